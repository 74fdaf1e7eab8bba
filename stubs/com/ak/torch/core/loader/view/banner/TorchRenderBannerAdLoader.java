/* Stand-in for the 360 Torch ad SDK's banner loader: puts a placeholder ad into the container. */
package com.ak.torch.core.loader.view.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ak.torch.base.listener.TorchAdViewLoaderListener;
import com.ak.torch.shell.TorchAd;
import com.ak.torch.shell.base.TorchAdSpace;

public class TorchRenderBannerAdLoader {
    private final Activity activity;
    private final TorchAdSpace adSpace;
    private final ViewGroup container;
    private final TorchAdViewLoaderListener listener;
    private View adView;

    public TorchRenderBannerAdLoader(Activity activity, TorchAdSpace adSpace, ViewGroup container, TorchAdViewLoaderListener listener) {
        this.activity = activity;
        this.adSpace = adSpace;
        this.container = container;
        this.listener = listener;
    }

    public void loadAds() {
        if (!TorchAd.load(adSpace, listener)) {
            return;
        }
        adView = TorchAd.adView(activity, "AD", listener);
        container.addView(adView);
        listener.onAdShow();
    }

    public void destroy() {
        container.removeView(adView);
    }
}
