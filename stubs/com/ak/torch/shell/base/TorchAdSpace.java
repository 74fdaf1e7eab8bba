/* Stand-in for the 360 Torch ad SDK's ad space: one ad space id. */
package com.ak.torch.shell.base;

public class TorchAdSpace {
    private final String spaceId;

    public TorchAdSpace(String spaceId) {
        this.spaceId = spaceId;
    }

    public String getSpaceId() {
        return spaceId;
    }
}
