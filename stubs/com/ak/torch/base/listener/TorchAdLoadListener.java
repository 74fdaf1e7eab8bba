/* Stand-in for the 360 Torch ad SDK: what every ad listener hears (load, click). */
package com.ak.torch.base.listener;

public interface TorchAdLoadListener {
    void onAdLoadSuccess(String resourceId);

    void onAdLoadFailed(int errCode, String failedMsg);

    void onAdClick();
}
