/*
 * Singleton that logs ad statistics events.
 */
package com.norneVio;

import android.util.Log;

/**
 * 广告管理：onADTJ 为广告统计，type 0 加载、1 展示、2 点击，result 1 成功、0 失败
 */
public class ADManager {
    private static final String TAG = "ADManager";
    private static final String[] TYPES = {"load", "show", "click"};
    private static final ADManager instance = new ADManager();

    public static ADManager getInstance() {
        return instance;
    }

    public void onADTJ(ADParam adParam, int type, int result) {
        // type indexes TYPES, so only 0 to 2 are valid and any other value throws. result 1 logs
        // success and any other value logs fail; for example, (1, 1) logs "show success".
        Log.i(TAG, "onADTJ id=" + adParam.getId() + " code=" + adParam.getCode() + " " + TYPES[type]
                + (result == 1 ? " success" : " fail"));
    }
}
