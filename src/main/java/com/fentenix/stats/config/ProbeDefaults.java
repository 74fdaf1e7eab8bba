/*
 * Static, unsynchronised settings shared by the probe chain and the game; tests overwrite them
 * directly.
 */
package com.fentenix.stats.config;

/**
 * 统计上报地址：主URL与备选URL由游戏在启动时设置，activeUrl 为探测链选定的地址
 */
public class ProbeDefaults {
    public static String primaryUrl;
    public static String secondaryUrl;
    public static String activeUrl;
    /** HTTP DNS 服务器地址（host[:port]） */
    public static String httpDnsServer = "119.29.29.29";
}
