/*
 * Process-wide singleton between the pay agents and the game; it holds the exit callbacks and
 * decides where each finished payment goes.
 */
package unnamed;

/**
 * 支付管理：退出游戏与支付结果（含未付费时的二次支付）
 */
public class by {
    public interface c {
        void onPay(cs payParams);
    }

    private static by instance;
    private Runnable openExitGameCallback;
    private Runnable openCMExitGameCallback;
    private int secondPay;
    private c paySecondCallback;
    private c payResultCallback;

    /**
     * Lazily created under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized by getInstance() {
        if (instance == null) {
            instance = new by();
        }
        return instance;
    }

    public void setOpenExitGameCallback(Runnable callback) {
        openExitGameCallback = callback;
    }

    public void setOpenCMExitGameCallback(Runnable callback) {
        openCMExitGameCallback = callback;
    }

    public boolean isOpenCMExitGameCallback() {
        return openCMExitGameCallback != null;
    }

    /**
     * Runs the CM callback without a null check, so call isOpenCMExitGameCallback first.
     */
    public void openCmExitGame() {
        openCMExitGameCallback.run();
    }

    /**
     * 游戏请求退出：有退出回调时交给它，否则直接确认退出
     */
    public void exitGame() {
        if (openExitGameCallback != null) {
            openExitGameCallback.run();
        } else {
            onConfirmExitGame();
        }
    }

    public void onConfirmExitGame() {
        // Kills the current process, so no code after this call runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public void setSecondPay(int times) {
        secondPay = times;
    }

    public void setPaySecondCallback(c callback) {
        paySecondCallback = callback;
    }

    public void setPayResultCallback(c callback) {
        payResultCallback = callback;
    }

    /**
     * 未付费（结果非0）且支付次数未到 secondPay 时再付一次，其余结果交给游戏
     */
    void onPayFinish(cs payParams) {
        // Example with secondPay 2: a result of 1 on payTimes 1 goes to paySecondCallback, and on
        // payTimes 2 it goes to payResultCallback. secondPay starts at 0, so no retry happens
        // until setSecondPay is called. With no matching callback set, the result is dropped.
        if (payParams.getPayResult() != 0 && payParams.getPayTimes() < secondPay && paySecondCallback != null) {
            paySecondCallback.onPay(payParams);
        } else if (payResultCallback != null) {
            payResultCallback.onPay(payParams);
        }
    }
}
