/* Stand-in for the DataEye analytics SDK's starter: logs the start for a key instead of contacting its servers. */
package com.dataeye.c;

import android.content.Context;

public class c {
    public static void a(Context context, String key) {
        x.a("start key=" + key + " package=" + context.getPackageName());
    }
}
