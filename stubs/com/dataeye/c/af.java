/* Stand-in for the DataEye analytics SDK's uploader: logs the upload instead of sending to its servers. */
package com.dataeye.c;

public class af {
    public static void k() {
        x.a("uploadNow");
    }
}
