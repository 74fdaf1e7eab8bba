/* Stand-in for the DataEye analytics SDK's account calls: logged under the tag DataEye. */
package com.dataeye;

import com.dataeye.c.x;

public class DCAccount {
    public static void logout() {
        x.a("logout");
    }
}
