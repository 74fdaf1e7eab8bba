/* Stand-in for the DataEye tracking SDK: each call is logged under the tag DataEye instead of being sent to its servers. */
package com.dataeye.tracking.sdk.trackingAPI;

import android.content.Context;

import com.dataeye.c.x;

public class DCTrackingAgent {
    public static void initWithAppIdAndChannelId(Context context, String appId, String channel) {
        x.a("tracking init appId=" + appId + " channel=" + channel);
    }

    public static void resume(Context context) {
        x.a("tracking resume " + context.getClass().getSimpleName());
    }

    public static void pause(Context context) {
        x.a("tracking pause " + context.getClass().getSimpleName());
    }
}
