/* Stand-in for the DataEye analytics SDK's logger; the real SDK sends each call to its servers, this one logs it. */
package com.dataeye.c;

import android.util.Log;

public class x {
    public static final String TAG = "DataEye";

    public static void a(String message) {
        Log.i(TAG, message);
    }
}
