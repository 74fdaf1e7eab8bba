/*
 * Immutable app id handed to an ad agent's loadAdSource before ads are loaded.
 */
package com.norneVio;

/**
 * 广告源配置
 */
public class ADSourceParam {
    private final String appId;

    public ADSourceParam(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
