/*
 * Process-wide holder for one Context that SDK code reads instead of taking it as a parameter.
 */
package com.fentenix.network;

import android.content.Context;

/**
 * Holds the app's context for the SDK's modules; the game sets it at start.
 */
public class AppContextHolder {
    private static final AppContextHolder instance = new AppContextHolder();
    private Context context;

    public static AppContextHolder getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        // Keeps the application context rather than the caller, so an Activity passed in is not
        // retained; a null argument throws.
        this.context = context.getApplicationContext();
    }
}
