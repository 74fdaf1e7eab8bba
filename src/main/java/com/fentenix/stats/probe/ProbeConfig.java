/*
 * Immutable value passed from DomainProber to its callback; on failure ips is empty, and domain is
 * null for HTTP DNS probes.
 */
package com.fentenix.stats.probe;

/**
 * 一次探测的配置与结果：被探测的URL、解析出的IP列表（以","分隔）和域名
 */
public class ProbeConfig {
    private final String url;
    private final String ips;
    private final String domain;

    public ProbeConfig(String url, String ips, String domain) {
        this.url = url;
        this.ips = ips;
        this.domain = domain;
    }

    public String getUrl() {
        return url;
    }

    public String getIps() {
        return ips;
    }

    public String getDomain() {
        return domain;
    }
}
