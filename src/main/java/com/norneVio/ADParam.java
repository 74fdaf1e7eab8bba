/*
 * Mutable per-slot state that ad agents update and the game polls; nothing enforces an order
 * between status changes.
 */
package com.norneVio;

/**
 * 一个广告位：id 由游戏指定，code 为广告位ID；状态、展示结果与点击供游戏读取
 */
public class ADParam {
    public static final int ADItemStaus_Init = 0;
    public static final int ADItemStaus_LoadSuccess = 1;
    public static final int ADItemStaus_LoadFail = 2;
    public static final int ADItemStaus_Closing = 3;
    public static final int ADItemStaus_Closed = 4;

    private final int id;
    private final String code;
    /**
     * Starts at Init; the setters overwrite it in any order, so Closed can follow LoadFail
     * directly.
     */
    private int status = ADItemStaus_Init;
    /** null until an open result is recorded; for a video, whether the reward was earned */
    private Boolean openResult;
    /**
     * Latches true on the first click and is never reset by this class.
     */
    private boolean clicked;

    public ADParam(int id, String code) {
        this.id = id;
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public void setStatusLoadSuccess() {
        status = ADItemStaus_LoadSuccess;
    }

    public void setStatusLoadFail() {
        status = ADItemStaus_LoadFail;
    }

    public void setStatusClosed() {
        status = ADItemStaus_Closed;
    }

    /**
     * openSuccess and openFail overwrite each other, so the last call decides what getOpenResult
     * returns.
     */
    public void openSuccess() {
        openResult = Boolean.TRUE;
    }

    public void openFail() {
        openResult = Boolean.FALSE;
    }

    public Boolean getOpenResult() {
        return openResult;
    }

    public void onClicked() {
        clicked = true;
    }

    public boolean isClicked() {
        return clicked;
    }
}
