/* Stand-in for the 360 Torch ad SDK's listener of rewarded videos. */
package com.ak.torch.base.listener;

public interface TorchAdRewordLoaderListener extends TorchAdLoadListener {
    void onAdVideoPlay();

    void onAdVideoStop();

    /** @param isFinish whether the video played to the end */
    void onAdClose(boolean isFinish);

    void onAdShow();
}
