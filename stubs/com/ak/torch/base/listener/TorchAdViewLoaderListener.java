/* Stand-in for the 360 Torch ad SDK's listener of banner and interstitial ads. */
package com.ak.torch.base.listener;

public interface TorchAdViewLoaderListener extends TorchAdLoadListener {
    void onAdShow();

    void onAdClose();
}
