/*
 * Initialises the Qihoo Matrix SDK when the Application is created, reports pay type 0, and does
 * nothing in attachBaseContext.
 */
package com.lanreLio.PayAgents;

import android.app.Application;
import android.content.Context;

import com.qihoo.gamecenter.sdk.matrix.Matrix;

import unnamed.bv;

public class QihooApplicationAgent extends bv {
    public QihooApplicationAgent() {
    }

    @Override
    public int getPayType() {
        return 0;
    }

    @Override
    public void attachBaseContext(Application application, Context context) {
    }

    @Override
    public void onCreate(Application application) {
        Matrix.initInApplication(application);
    }
}
