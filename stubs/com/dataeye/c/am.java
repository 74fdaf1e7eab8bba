/* Stand-in for the DataEye analytics SDK's system service lookup. */
package com.dataeye.c;

import android.content.Context;
import android.telephony.TelephonyManager;

public class am {
    public static TelephonyManager a(Context context, String name) {
        return (TelephonyManager) context.getSystemService(name);
    }
}
