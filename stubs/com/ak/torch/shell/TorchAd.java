/*
 * Stand-in for the 360 Torch ad SDK: no ad server; a load succeeds once the SDK is inited and the
 * space id isn't empty, and the ads it shows are plain placeholders.
 */
package com.ak.torch.shell;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ak.torch.base.listener.TorchAdLoadListener;
import com.ak.torch.base.listener.TorchAdRewordLoaderListener;
import com.ak.torch.base.listener.TorchAdViewLoaderListener;
import com.ak.torch.core.loader.view.banner.TorchRenderBannerAdLoader;
import com.ak.torch.core.loader.view.interstitial.TorchRenderInterstitialAdLoader;
import com.ak.torch.core.loader.view.reward.TorchRenderRewardAdLoader;
import com.ak.torch.shell.base.TorchAdSpace;

public class TorchAd {
    private static String appId;

    public static void initSdk(Context context, String appId, boolean debug, boolean useLocation) {
        TorchAd.appId = appId;
    }

    public static TorchRenderInterstitialAdLoader getRenderInterstitialAdLoader(Activity activity, TorchAdSpace adSpace, TorchAdViewLoaderListener listener) {
        return new TorchRenderInterstitialAdLoader(activity, adSpace, listener);
    }

    public static TorchRenderBannerAdLoader getRenderBannerAdLoader(Activity activity, TorchAdSpace adSpace, ViewGroup container, TorchAdViewLoaderListener listener) {
        return new TorchRenderBannerAdLoader(activity, adSpace, container, listener);
    }

    public static TorchRenderRewardAdLoader getRenderRewardAdLoader(Activity activity, TorchAdSpace adSpace, TorchAdRewordLoaderListener listener) {
        return new TorchRenderRewardAdLoader(activity, adSpace, listener);
    }

    /** Loads an ad of this space and tells the listener; it fails before initSdk or for an empty space id. */
    public static boolean load(TorchAdSpace adSpace, TorchAdLoadListener listener) {
        String error = TextUtils.isEmpty(appId) ? "sdk not inited"
                : TextUtils.isEmpty(adSpace.getSpaceId()) ? "empty ad space id" : null;
        if (error != null) {
            listener.onAdLoadFailed(-1, error);
            return false;
        }
        listener.onAdLoadSuccess(adSpace.getSpaceId());
        return true;
    }

    /** The placeholder ad: a solid amber block with a dark label; a tap on it is the listener's click. */
    public static TextView adView(Context context, String label, final TorchAdLoadListener listener) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.rgb(255, 193, 7));
        view.setMinHeight(150);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        return view;
    }

    /** A placeholder ad dialog: a tap on the ad is the listener's click, the close button closes and runs onClose. */
    public static Dialog showAdDialog(Activity activity, String label, TorchAdLoadListener listener, final Runnable onClose) {
        final Dialog dialog = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView ad = adView(activity, label, listener);
        ad.setMinHeight(600);
        Button close = new Button(activity);
        close.setText("Close");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.DKGRAY);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onClose.run();
            }
        });
        layout.addView(ad);
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
