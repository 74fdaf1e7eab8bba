/*
 * Contract for ad networks. Each slot type has load and open calls taking an ADParam.
 * Interstitial, banner and video also have close, while splash and offer wall do not. The Activity
 * must be supplied through init first.
 */
package com.norneVio;

import android.app.Activity;

/**
 * Base of the ad agents: the game hands its Activity through init, then loads and opens ads by ADParam.
 */
public abstract class BaseADAgent {
    /**
     * Null until init runs, so load and open calls made before init find no Activity here.
     */
    protected Activity mActivity;

    /**
     * Always reports success; it only stores the Activity.
     */
    public boolean init(Activity activity) {
        mActivity = activity;
        return true;
    }

    public abstract String getAgentName();

    public abstract void loadAdSource(ADSourceParam adSourceParam);

    public abstract void loadIntersitial(ADParam adParam);

    public abstract void openIntersitial(ADParam adParam);

    public abstract void closeIntersitial(ADParam adParam);

    public abstract void loadBanner(ADParam adParam);

    public abstract void openBanner(ADParam adParam);

    public abstract void closeBanner(ADParam adParam);

    public abstract void loadSplash(ADParam adParam);

    public abstract void openSplash(ADParam adParam);

    public abstract void loadOfferWall(ADParam adParam);

    public abstract void openOfferWall(ADParam adParam);

    public abstract void loadVideo(ADParam adParam);

    public abstract void openVideo(ADParam adParam);

    public abstract void closeVideo(ADParam adParam);
}
