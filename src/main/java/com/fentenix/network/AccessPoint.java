/*
 * Maps APN names to carrier access points. fromApnName matches case-insensitively, so "CMNET" and
 * "cmnet" both give CMNET. A null or unknown name gives NONE, whose null apn is never matched
 * itself.
 */
package com.fentenix.network;

/**
 * 运营商接入点
 */
public enum AccessPoint {
    NONE(null), CMNET("cmnet"), CMWAP("cmwap"), UNINET("uninet"), UNIWAP("uniwap"),
    NET_3G("3gnet"), WAP_3G("3gwap"), CTNET("ctnet"), CTWAP("ctwap");

    private final String apn;

    AccessPoint(String apn) {
        this.apn = apn;
    }

    public static AccessPoint fromApnName(String name) {
        for (AccessPoint ap : values()) {
            if (ap.apn != null && ap.apn.equalsIgnoreCase(name)) {
                return ap;
            }
        }
        return NONE;
    }
}
