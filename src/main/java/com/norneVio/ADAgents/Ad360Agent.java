/*
 * Adapts a third-party ad SDK to BaseADAgent for interstitial, banner and rewarded-video ads.
 * loadAdSource must run first to initialise the SDK. Interstitial and video loaders are created in
 * the load methods, kept in maps keyed by ADParam id until the matching open method shows them,
 * and destroyed when the SDK reports the ad closed. Banners use one container and one loader
 * field, created in loadBanner and openBanner. Listener events update the ADParam status and call
 * ADManager.onADTJ with fixed codes: (0,1) load success, (0,0) load failure, (1,1) shown, (2,1)
 * clicked.
 */
package com.norneVio.ADAgents;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.ak.torch.base.listener.TorchAdRewordLoaderListener;
import com.ak.torch.base.listener.TorchAdViewLoaderListener;
import com.ak.torch.core.loader.view.banner.TorchRenderBannerAdLoader;
import com.ak.torch.core.loader.view.interstitial.TorchRenderInterstitialAdLoader;
import com.ak.torch.core.loader.view.reward.TorchRenderRewardAdLoader;
import com.ak.torch.shell.TorchAd;
import com.ak.torch.shell.base.TorchAdSpace;
import com.norneVio.ADManager;
import com.norneVio.ADParam;
import com.norneVio.ADSourceParam;
import com.norneVio.BaseADAgent;

import java.util.HashMap;

public class Ad360Agent extends BaseADAgent {
    private final static String AGENTNAME = "Ad360";
    private final static String TAG = "Ad360Agent";



    /**
     * At most one pending loader per ADParam id; an entry exists only between a load call and the
     * SDK's close callback.
     */
    HashMap<Integer, TorchRenderInterstitialAdLoader> interstitialMap = new HashMap<>();
    HashMap<Integer, TorchRenderRewardAdLoader> videoMap = new HashMap<>();

    @Override
    public String getAgentName() {
        return AGENTNAME;
    }


    @Override
    public void loadAdSource(ADSourceParam adSourceParam) {
        // Initialises the SDK against the agent's activity with the source's app id; later loaders
        // are created from mActivity.
        TorchAd.initSdk(mActivity, adSourceParam.getAppId(), false, false);
    }

    /**
     * 广告播放前，需要先调用这个居中加载网络数据。
     */
    @Override
    public void loadIntersitial(final ADParam adParam) {
        // Builds an interstitial loader for the ad slot code and starts loading; status changes
        // arrive asynchronously through the listener below.
        TorchAdSpace adSpace = new TorchAdSpace(adParam.getCode());
        TorchRenderInterstitialAdLoader renderInterstitialAdLoader = TorchAd.getRenderInterstitialAdLoader(mActivity, adSpace, new TorchAdViewLoaderListener() {
            @Override
            public void onAdLoadSuccess(String resourceId) {
                Log.e(TAG, "Interstitial onAdLoadSuccess: ");
                adParam.setStatusLoadSuccess();
                ADManager.getInstance().onADTJ(adParam, 0, 1);
            }

            @Override
            public void onAdLoadFailed(int errCode, String failedMsg) {
                Log.e(TAG, "Interstitial onAdLoadFailed: " + errCode + " : " + failedMsg);
                adParam.setStatusLoadFail();
                ADManager.getInstance().onADTJ(adParam, 0, 0);
            }

            @Override
            public void onAdShow() {
                Log.e(TAG, "Interstitial onAdShow: ");
                adParam.openSuccess();
                ADManager.getInstance().onADTJ(adParam, 1, 1);
            }

            @Override
            public void onAdClose() {
                Log.e(TAG, "onAdClose: ");
                adParam.setStatusClosed();
                // The loader is removed and destroyed on close, so opening the same id again fails
                // until loadIntersitial runs again.
                TorchRenderInterstitialAdLoader adLoader = interstitialMap.get(adParam.getId());
                interstitialMap.remove(adParam.getId());
                if (adLoader != null) {
                    Log.i(TAG, "open Plaque");
                    adLoader.destroy();
                }

            }


            @Override
            public void onAdClick() {
                Log.e(TAG, "Interstitial onAdClick: ");
                ADManager.getInstance().onADTJ(adParam, 2, 1);
                adParam.onClicked();
            }


        });
        renderInterstitialAdLoader.loadAds();
        // The loader is stored only after loadAds is called, so the map entry exists by the time
        // openIntersitial can find it; a loader stored earlier under the same id is destroyed.
        TorchRenderInterstitialAdLoader oldLoader = interstitialMap.put(adParam.getId(), renderInterstitialAdLoader);
        if (oldLoader != null) {
            oldLoader.destroy();
        }
    }


    @Override
    public void openIntersitial(ADParam adParam) {
        // Shows whatever loader is stored for the id without checking whether it has finished
        // loading; with no stored loader the open fails at once.
        TorchRenderInterstitialAdLoader adLoader = interstitialMap.get(adParam.getId());
        if (adLoader != null) {
            Log.i(TAG, "open Plaque");
            adLoader.show();
        } else {
            adParam.openFail();
        }
    }

    /**
     * Left empty: interstitials close only through the SDK's own onAdClose callback.
     */
    @Override
    public void closeIntersitial(ADParam adParam) {


    }

    FrameLayout bannerContainer;
    private TorchRenderBannerAdLoader bannerAdLoader;

    @Override
    public void loadBanner(final ADParam adParam) {
        // The container is made once, full width and pinned to the bottom centre of the activity
        // content, and is reused by every later banner.
        if (bannerContainer == null) {
            bannerContainer = new FrameLayout(mActivity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            mActivity.addContentView(bannerContainer, params);
        }


        // No network request happens here; the real load is done in openBanner, so a banner is
        // always reported as loaded.
        adParam.setStatusLoadSuccess();

    }


    @Override
    public void openBanner(final ADParam adParam) {
        // Depends on loadBanner having created bannerContainer before the first open.
        TorchAdSpace adSpace = new TorchAdSpace(adParam.getCode());
        bannerContainer.setVisibility(View.VISIBLE);

        // Each open creates a new loader and replaces bannerAdLoader, whose earlier value is
        // destroyed first.
        if (bannerAdLoader != null) {
            bannerAdLoader.destroy();
        }
        bannerAdLoader = TorchAd.getRenderBannerAdLoader(mActivity, adSpace, bannerContainer, new TorchAdViewLoaderListener() {
            @Override
            public void onAdLoadSuccess(String s) {
                Log.e(TAG, "Banner onAdLoadSuccess: ");
                // If the banner was closed while this load was in flight, the container is hidden
                // so the late ad does not appear.
                if (adParam.getStatus() == ADParam.ADItemStaus_Closed || adParam.getStatus() == ADParam.ADItemStaus_Closing){
                    bannerContainer.setVisibility(View.INVISIBLE);
                }
                ADManager.getInstance().onADTJ(adParam, 0, 1);
            }


            @Override
            public void onAdLoadFailed(int i, String s) {
                Log.e(TAG, "Banner onAdLoadFailed: " + s);
                ADManager.getInstance().onADTJ(adParam, 0, 0);
            }

            @Override
            public void onAdShow() {
                Log.e(TAG, "Banner onAdShow: ");
                ADManager.getInstance().onADTJ(adParam, 1, 1);
            }

            @Override
            public void onAdClose() {
                Log.e(TAG, "Banner onAdClose: ");
            }


            @Override
            public void onAdClick() {
                Log.e(TAG, "Banner onAdClick: ");
                ADManager.getInstance().onADTJ(adParam, 2, 1);
                adParam.onClicked();
            }
        });

        if (bannerAdLoader != null) {
            bannerAdLoader.loadAds();
        }
    }

    @Override
    public void closeBanner(final ADParam adParam) {
        // 注销广告
        bannerContainer.removeAllViews();
        bannerAdLoader.destroy();
        adParam.setStatusClosed();
    }

    /**
     * Splash and offer-wall calls are empty, so they change no status and trigger no callback in
     * this agent.
     */
    @Override
    public void loadSplash(ADParam adParam) {

    }

    @Override
    public void openSplash(ADParam adParam) {

    }

    @Override
    public void loadOfferWall(ADParam adParam) {

    }

    @Override
    public void openOfferWall(ADParam adParam) {

    }

    /**
     * 广告播放前，需要先调用这个函数加载网络数据。
     */
    @Override
    public void loadVideo(final ADParam adParam) {


        // Same pattern as loadIntersitial: the loader is created here and stored by id after
        // loadAds so openVideo can find it.
        TorchAdSpace adSpace = new TorchAdSpace(adParam.getCode());
        TorchRenderRewardAdLoader renderRewardAdLoader = TorchAd.getRenderRewardAdLoader(mActivity, adSpace, new TorchAdRewordLoaderListener() {
            @Override
            public void onAdVideoPlay() {
                Log.e(TAG, "Video onAdVideoPlay: ");
            }

            @Override
            public void onAdVideoStop() {
                Log.e(TAG, "Video onAdVideoStop: ");
            }

            @Override
            public void onAdClick() {
                Log.e(TAG, "Video onAdClick: ");
                ADManager.getInstance().onADTJ(adParam, 2, 1);
                adParam.onClicked();       //点击广告回调
            }

            @Override
            public void onAdClose(boolean isFinish) {


                // Only a fully watched video counts as success and is reported as shown; stopping
                // early shows a toast and fails the open.
                if (isFinish) {
                    //isFinish - 视频是否完整播放，true 视频完整播放完毕
                    Log.e(TAG, "Video onAdClose: 视频播放完成");

                    adParam.openSuccess();
                    ADManager.getInstance().onADTJ(adParam, 1, 1);
                } else {
                    Log.e(TAG, "Video onAdClose: 视频未播放完成");
                    Toast.makeText(mActivity, "视频未播放完无法获取奖励哦", Toast.LENGTH_SHORT).show();
                    adParam.openFail();
                }
                // Either way the param ends closed and the loader is removed and destroyed, so
                // each loadVideo serves a single playback.
                adParam.setStatusClosed();


                TorchRenderRewardAdLoader torchAdRewordAdLoader = videoMap.get(adParam.getId());
                videoMap.remove(adParam.getId());
                if (torchAdRewordAdLoader != null) {
                    //销毁视频播放广告资源。
                    torchAdRewordAdLoader.destroy();
                }


            }

            @Override
            public void onAdLoadSuccess(String resourceId) {
                Log.e(TAG, "Video onAdLoadSuccess: ");

                adParam.setStatusLoadSuccess();
                ADManager.getInstance().onADTJ(adParam, 0, 1);
            }

            @Override
            public void onAdLoadFailed(int errCode, String failedMsg) {
                Log.e(TAG, "Video onAdLoadFailed: errCode:" + errCode + " : " + failedMsg);

                adParam.setStatusLoadFail();
                ADManager.getInstance().onADTJ(adParam, 0, 0);
            }

            @Override
            public void onAdShow() {
                Log.e(TAG, "Video onAdShow: ");
            }
        });
        renderRewardAdLoader.loadAds();
        // A loader already stored under this id is replaced and destroyed, keeping one per id.
        TorchRenderRewardAdLoader oldLoader = videoMap.put(adParam.getId(), renderRewardAdLoader);
        if (oldLoader != null) {
            oldLoader.destroy();
        }
    }


    @Override
    public void openVideo(ADParam adParam) {


        // Unlike interstitials, video also requires isReady(); otherwise the param is failed and
        // closed at once.
        TorchRenderRewardAdLoader torchAdRewordAdLoader = videoMap.get(adParam.getId());
        if (torchAdRewordAdLoader != null && torchAdRewordAdLoader.isReady()) {
            torchAdRewordAdLoader.show();
            Log.i(TAG, "show video");
        } else {
            adParam.openFail();
            adParam.setStatusClosed();
        }
    }

    /**
     * Left empty: video closing is handled in the listener's onAdClose.
     */
    @Override
    public void closeVideo(ADParam adParam) {


    }

}
