/*
 * Static install and device lookups that read the context stored in AppContextHolder, so they need
 * the game to have set it first or they throw on a null context.
 */
package com.google.extra.platform;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.fentenix.network.AppContextHolder;

public class Utils {
    /**
     * 渠道号：取自清单的 meta-data CHANNEL，读不到时为 ""
     */
    public static String getChannel() {
        Context context = AppContextHolder.getInstance().getContext();
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // Returns "" when the manifest meta-data has no CHANNEL key.
            return appInfo.metaData.getString("CHANNEL", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 设备号：读不到（无权限或无电话模块）时为 ""
     */
    public static String get_imei() {
        Context context = AppContextHolder.getInstance().getContext();
        try {
            // Any exception, including a missing permission, becomes "", and a null id is mapped
            // to "" too, so callers never get null.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }
}
