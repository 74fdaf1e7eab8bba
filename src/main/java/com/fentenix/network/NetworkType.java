/*
 * Coarse network classes that NetworkState reports as its type.
 */
package com.fentenix.network;

public enum NetworkType {
    NONE, WIFI, MOBILE_2G, MOBILE_3G, MOBILE_4G, OTHERS
}
