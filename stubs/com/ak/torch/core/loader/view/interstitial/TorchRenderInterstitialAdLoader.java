/* Stand-in for the 360 Torch ad SDK's interstitial loader: shows a placeholder ad dialog. */
package com.ak.torch.core.loader.view.interstitial;

import android.app.Activity;
import android.app.Dialog;

import com.ak.torch.base.listener.TorchAdViewLoaderListener;
import com.ak.torch.shell.TorchAd;
import com.ak.torch.shell.base.TorchAdSpace;

public class TorchRenderInterstitialAdLoader {
    private final Activity activity;
    private final TorchAdSpace adSpace;
    private final TorchAdViewLoaderListener listener;
    private boolean loaded;
    private Dialog dialog;

    public TorchRenderInterstitialAdLoader(Activity activity, TorchAdSpace adSpace, TorchAdViewLoaderListener listener) {
        this.activity = activity;
        this.adSpace = adSpace;
        this.listener = listener;
    }

    public void loadAds() {
        loaded = TorchAd.load(adSpace, listener);
    }

    public void show() {
        if (!loaded) {
            return;
        }
        dialog = TorchAd.showAdDialog(activity, "AD", listener, new Runnable() {
            @Override
            public void run() {
                listener.onAdClose();
            }
        });
        listener.onAdShow();
    }

    public void destroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
