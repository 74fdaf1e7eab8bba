/* Stand-in for the DataEye tracking SDK's event points: each call is logged under the tag DataEye. */
package com.dataeye.tracking.sdk.trackingAPI;

import com.dataeye.c.x;

import java.util.HashMap;

public class DCTrackingPoint {
    public static void paymentSuccess(String accountId, String orderId, double amount, String currency, String payType) {
        x.a("paymentSuccess account=" + accountId + " order=" + orderId + " amount=" + amount
                + " currency=" + currency + " payType=" + payType);
    }

    public static void login(String accountId) {
        x.a("login account=" + accountId);
    }

    public static void setEffectPoint(String effectId, HashMap<String, String> params) {
        x.a("effectPoint " + effectId + " " + params);
    }
}
