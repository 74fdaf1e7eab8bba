/*
 * Stand-in for the 360 Torch ad SDK's rewarded video loader: shows a placeholder video dialog that
 * counts as played to the end after PLAY_MILLIS.
 */
package com.ak.torch.core.loader.view.reward;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.ak.torch.base.listener.TorchAdRewordLoaderListener;
import com.ak.torch.shell.TorchAd;
import com.ak.torch.shell.base.TorchAdSpace;

public class TorchRenderRewardAdLoader {
    public static final long PLAY_MILLIS = 5000;
    private final Activity activity;
    private final TorchAdSpace adSpace;
    private final TorchAdRewordLoaderListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;
    private boolean finished;
    private Dialog dialog;

    public TorchRenderRewardAdLoader(Activity activity, TorchAdSpace adSpace, TorchAdRewordLoaderListener listener) {
        this.activity = activity;
        this.adSpace = adSpace;
        this.listener = listener;
    }

    public void loadAds() {
        ready = TorchAd.load(adSpace, listener);
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
        final Runnable end = new Runnable() {
            @Override
            public void run() {
                finished = true;
                listener.onAdVideoStop();
            }
        };
        dialog = TorchAd.showAdDialog(activity, "VIDEO AD", listener, new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(end);
                listener.onAdClose(finished);
            }
        });
        listener.onAdShow();
        listener.onAdVideoPlay();
        handler.postDelayed(end, PLAY_MILLIS);
    }

    public void destroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
