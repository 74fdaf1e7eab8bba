/*
 * Mutable parameters of one payment, filled by the game, carried through the pay agent and read
 * back in the result callback.
 */
package unnamed;

import android.content.Context;

/**
 * 一次支付的参数与结果；payPrice 以分计，首次支付 payTimes 为 1
 */
public class cs {
    private Context context;
    private int payId;
    /**
     * In fen, like the price attribute of the fee file.
     */
    private int payPrice;
    private String payDesc;
    /**
     * Starting at 1 means a first attempt meets by's payTimes < secondPay check only when
     * secondPay is at least 2.
     */
    private int payTimes = 1;
    private bt payAgent;
    /**
     * Starts at 0, the value by.onPayFinish treats as paid, so an agent reporting a failure must
     * set a nonzero result.
     */
    private int payResult;
    private String payCode;
    private String reason;
    private String reasonCode;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public int getPayId() {
        return payId;
    }

    public void setPayId(int payId) {
        this.payId = payId;
    }

    public int getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(int payPrice) {
        this.payPrice = payPrice;
    }

    public String getPayDesc() {
        return payDesc;
    }

    public void setPayDesc(String payDesc) {
        this.payDesc = payDesc;
    }

    public int getPayTimes() {
        return payTimes;
    }

    public void setPayTimes(int payTimes) {
        this.payTimes = payTimes;
    }

    public void setPayAgent(bt payAgent) {
        this.payAgent = payAgent;
    }

    public int getPayResult() {
        return payResult;
    }

    public void setPayResult(int payResult) {
        this.payResult = payResult;
    }

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }
}
