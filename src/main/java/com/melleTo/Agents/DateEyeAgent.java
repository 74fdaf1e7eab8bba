/*
 * Forwards game lifecycle and analytics calls to the DataEye DCAgent and tracking SDKs. onCreate
 * reads the app id, tracking app id and report mode from the manifest meta-data through
 * getApplicationMetaData, and seeds accountId from Utils.get_imei(). profileSignIn may later
 * replace that id, and both pay overloads send it with every payment report. Resume and pause are
 * mirrored to both SDKs and ad displays become custom tracking events, while the level, item,
 * bonus, player-level and generic event hooks are empty.
 */
package com.melleTo.Agents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.dataeye.DCAccount;
import com.dataeye.DCAgent;
import com.dataeye.tracking.sdk.trackingAPI.DCTrackingAgent;
import com.dataeye.tracking.sdk.trackingAPI.DCTrackingPoint;
import com.google.extra.platform.Utils;

import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

import unnamed.el;

public class DateEyeAgent extends el{
    /**
     * Account sent with payment events: null until onCreate runs, then the IMEI-based id unless a
     * non-null sign-in account replaces it.
     */
    private String accountId = null;
    /**
     * Returns "" when the package lookup fails or the manifest has no meta-data bundle, but a key
     * missing from an existing bundle yields null instead.
     */
    private static String getApplicationMetaData(Context context, String metaDataName) {
        String value = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null) {
                value = (String) appInfo.metaData.get(metaDataName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    @Override
    public boolean init(Activity activity) {
        return true;
    }

    @Override
    public void onCreate(Activity activity) {
        String channel = Utils.getChannel();
        // The upload interval and report mode are both set before initConfig is called.
        DCAgent.setUploadInterval(60);// 设置上传间隔
        accountId = Utils.get_imei();
        String reportModeString = DateEyeAgent.getApplicationMetaData(activity, "DC_REPORT_MODE");
        // Calling equals on the constant keeps a missing or null setting from throwing; any value
        // other than DC_AFTER_LOGIN selects report mode 1.
        if ("DC_AFTER_LOGIN".equals(reportModeString)) {
            DCAgent.setReportMode(2);
        } else {
            DCAgent.setReportMode(1);
        }
        DCAgent.initConfig(activity, DateEyeAgent.getApplicationMetaData(activity, "DC_APPID"), channel);

        DCTrackingAgent.initWithAppIdAndChannelId(activity, DateEyeAgent.getApplicationMetaData(activity, "DC_TRACKING_APPID"), channel);
    }

    @Override
    public void onResume(Activity activity) {
        DCAgent.onResume(activity);
        DCTrackingAgent.resume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        DCAgent.onPause(activity);
        DCTrackingAgent.pause(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        // Signals process exit first, then asks for an immediate upload.
        DCAgent.onKillProcessOrExit();
        DCAgent.uploadNow();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void setOpenGLContext(GL10 gl10) {

    }

    @Override
    public void setDebugMode(boolean isDebug) {
        DCAgent.setDebugMode(isDebug);
    }

    @Override
    public void startLevel(String levelId) {

    }

    @Override
    public void finishLevel(String levelId, String result) {

    }

    @Override
    public void failLevel(String levelId, String reason) {

    }

    @Override
    public void buy(String item, int amount, double price) {

    }

    @Override
    public void pay(double cash, double number, int payChannel) {
        // The current time in milliseconds serves as the order id and the currency is fixed to
        // CNY; a payChannel of 3 is sent as "3".
        DCTrackingPoint.paymentSuccess(accountId,String.valueOf(System.currentTimeMillis()),cash,"CNY",payChannel+"");
    }

    @Override
    public void pay(double cash, String item, int amount, double price, int payChannel) {
        // Sends the same payment report as the overload above, built only from cash and
        // payChannel.
        DCTrackingPoint.paymentSuccess(accountId,String.valueOf(System.currentTimeMillis()),cash,"CNY",payChannel+"");
    }

    @Override
    public void use(String item, int amount, double price) {

    }

    @Override
    public void bonus(double coin, int bonusType) {

    }

    @Override
    public void bonus(String item, int amount, double price, int bonusType) {

    }

    @Override
    public void profileSignIn(String account) {
        // A null account leaves the previous accountId in place, although login still receives the
        // value that was passed in.
        if (account != null) {
            accountId = account;
        }

        DCTrackingPoint.login(account);

    }

    @Override
    public void profileSignIn(String provider, String account) {
        // provider is not passed on, and accountId is left unchanged by this overload.
        DCTrackingPoint.login(account);

    }

    @Override
    public void profileSignOff() {
        // Only the DCAccount is logged out; accountId keeps its last value.
        DCAccount.logout();
    }

    @Override
    public void setPlayerLevel(int level) {

    }

    //创建自定义事件id
    public void createEffectPoint( String effectId, HashMap<String, String> paras)
    {

        // paras becomes the attribute map of the custom event with the given effect id.
        DCTrackingPoint.setEffectPoint(effectId,paras);



    }

    @Override
    public void adShowTJ(String adid,String  adPositionName,String adBage,String type){
        HashMap<String,String> dictionary = new HashMap<String,String>();
        // The event id is derived from adBage, so adBage "video" gives "ad_video". adBage is also
        // stored under the key type, while the type argument goes under param.
        String effectId = "ad_" + adBage;
        dictionary.put("sid", adid);
        dictionary.put("adPositionName", adPositionName);
        dictionary.put("type", adBage);
        dictionary.put("param", type);


        createEffectPoint(effectId,dictionary);
    }

    @Override
    public void event(Context context, String eventId) {

    }

    @Override
    public void event(Context context, String eventId, String label) {

    }

    @Override
    public void event(Context context, String eventId, HashMap<String, String> map) {

    }

    @Override
    public void eventValue(Context context, String eventId, HashMap<String, String> map, int duration) {

    }
}
