/* Stand-in for the DataEye analytics SDK: each call is logged under the tag DataEye instead of being sent to its servers. */
package com.dataeye;

import android.content.Context;

import com.dataeye.c.af;
import com.dataeye.c.x;

public class DCAgent {
    public static void setUploadInterval(int seconds) {
        x.a("setUploadInterval " + seconds);
    }

    public static void setReportMode(int mode) {
        x.a("setReportMode " + mode);
    }

    public static void initConfig(Context context, String appId, String channel) {
        x.a("initConfig appId=" + appId + " channel=" + channel);
    }

    public static void onResume(Context context) {
        x.a("onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        x.a("onPause " + context.getClass().getSimpleName());
    }

    public static void onKillProcessOrExit() {
        x.a("onKillProcessOrExit");
    }

    public static void uploadNow() {
        af.k();
    }

    public static void setDebugMode(boolean debug) {
        x.a("setDebugMode " + debug);
    }
}
