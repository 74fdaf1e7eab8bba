/*
 * Singleton wrapper over the 360 Matrix SDK that turns its single result callback into separate
 * interfaces: d for quit and f for pay.
 */
package unnamed;

import android.app.Activity;

import com.qihoo.gamecenter.sdk.matrix.Matrix;

/**
 * 360 游戏 SDK 的辅助类：初始化、退出与支付
 */
public class cz {
    public interface d {
        void onConfirmExit();

        void onCancelExit();
    }

    public interface f {
        void onPaySuccess(int code, String msg);

        void onPayFail(int code, String msg);

        void onPayCancel(int code, String msg);
    }

    private static cz instance;
    private Activity activity;

    public static synchronized cz getInstance() {
        if (instance == null) {
            instance = new cz();
        }
        return instance;
    }

    /**
     * Must run before doSdkQuit or doSdkPay, which use the stored activity.
     */
    public void init(Activity activity) {
        this.activity = activity;
        Matrix.init(activity);
    }

    public void doSdkQuit(final d callback) {
        Matrix.quit(activity, new Matrix.Callback() {
            @Override
            public void onFinished(int code, String msg) {
                // Only QUIT_CONFIRM confirms; every other code, errors included, counts as cancel.
                if (code == Matrix.QUIT_CONFIRM) {
                    callback.onConfirmExit();
                } else {
                    callback.onCancelExit();
                }
            }
        });
    }

    public void doSdkPay(String payId, String name, int price, final f callback) {
        Matrix.pay(activity, payId, name, price, new Matrix.Callback() {
            @Override
            public void onFinished(int code, String msg) {
                // PAY_SUCCESS and PAY_CANCEL map to their own methods; every other code is
                // reported as a failure with the original code and message.
                if (code == Matrix.PAY_SUCCESS) {
                    callback.onPaySuccess(code, msg);
                } else if (code == Matrix.PAY_CANCEL) {
                    callback.onPayCancel(code, msg);
                } else {
                    callback.onPayFail(code, msg);
                }
            }
        });
    }
}
