/*
 * Stand-in for the Qihoo 360 game SDK (billing): no billing service behind it. Its pay answers
 * unpaid unless a test's own call to setPayAnswer says otherwise; its quit shows a plain dialog.
 * Each call is logged under the tag Matrix.
 */
package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.util.Log;

public class Matrix {
    public static final String TAG = "Matrix";
    public static final int PAY_SUCCESS = 0;
    public static final int PAY_FAIL = -1;
    public static final int PAY_CANCEL = -2;
    public static final int QUIT_CONFIRM = 0;
    public static final int QUIT_CANCEL = 1;

    private static int payAnswer = PAY_FAIL;

    public interface Callback {
        void onFinished(int code, String msg);
    }

    public static void initInApplication(Application application) {
        Log.i(TAG, "initInApplication " + application.getPackageName());
    }

    public static void init(Activity activity) {
        Log.i(TAG, "init " + activity.getClass().getSimpleName());
    }

    /** For tests only: the answer of later pays. */
    public static void setPayAnswer(int code) {
        payAnswer = code;
    }

    public static void pay(Activity activity, String payId, String name, int price, Callback callback) {
        Log.i(TAG, "pay id=" + payId + " name=" + name + " price=" + price);
        String msg = payAnswer == PAY_SUCCESS ? "paid" : payAnswer == PAY_CANCEL ? "cancelled" : "unpaid";
        callback.onFinished(payAnswer, msg);
    }

    public static void quit(Activity activity, final Callback callback) {
        Log.i(TAG, "quit");
        new AlertDialog.Builder(activity).setMessage("Exit the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onFinished(QUIT_CONFIRM, "exit");
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onFinished(QUIT_CANCEL, "cancel");
                    }
                }).show();
    }
}
