/*
 * Links a payment flow to the cz SDK wrapper: init loads fee data, initialises cz, and registers
 * with by an exit-game hook and a second-payment callback before calling onInitFinish. pay looks
 * up the fee item for a pay id and price, stores its code and description on the cs parameters,
 * and hands the request to cz's doSdkPay. Each of the three outcome callbacks writes a result
 * code, reason and reason code back onto that same cs and reports it through onPayFinish. The
 * second-payment callback feeds a copied cs back into pay, so both paths share the same result
 * handling.
 */
package com.lanreLio.PayAgents;

import android.app.Activity;

import unnamed.bt;
import unnamed.bw;
import unnamed.by;
import unnamed.cs;
import unnamed.cz;

public class QihooAgent extends bt{
    private static final String TAG = "QihooAgent";
    /**
     * PAYATTR and PAYTYPE are what getPayAttribute and getPayType return.
     */
    public static final int PAYATTR = 3;
    public static final int PAYTYPE = 103;
    @Override
    public boolean init(final Activity activity) {
        // A call after initialisation returns true at once without initialising cz again or
        // registering the by callbacks a second time.
        if(isInited()) {
            return true;
        }
        initFeeInfo(activity);
        cz.getInstance().init(activity);
        by.getInstance().setOpenExitGameCallback(new Runnable() {
            @Override
            public void run() {
                // On a confirmed exit, isOpenCMExitGameCallback picks between openCmExitGame and
                // onConfirmExitGame; a cancelled exit does nothing.
                cz.getInstance().doSdkQuit(new cz.d() {
                    @Override
                    public void onConfirmExit() {
                        if(by.getInstance().isOpenCMExitGameCallback()) {
                            by.getInstance().openCmExitGame();
                        } else {
                            by.getInstance().onConfirmExitGame();
                        }
                    }
                    @Override
                    public void onCancelExit() {}
                });
            }
        });
        by.getInstance().setSecondPay(2);
        by.getInstance().setPaySecondCallback(new by.c() {
            @Override
            public void onPay(cs payParams) {
                // Builds a fresh cs rather than reusing payParams, copying context, id, price and
                // description, marking it as payment number 2 and binding it to this agent before
                // it runs through the normal pay path.
                cs p = new cs();
                p.setContext(payParams.getContext());
                p.setPayId(payParams.getPayId());
                p.setPayPrice(payParams.getPayPrice());
                p.setPayDesc(payParams.getPayDesc());
                p.setPayTimes(2);
                p.setPayAgent(QihooAgent.this);
                pay(activity, p);
            }
        });
        onInitFinish();
        return true;
    }
    @Override
    public int getPayType() {
        return PAYTYPE;
    }
    @Override
    public void pay(final Activity activity, final cs payParams) {
        // A payment before init is reported at once with result -2 and never reaches doSdkPay.
        if(!isInited()) {
            payParams.setPayResult(-2);
            onPayFinish(payParams);
            return;
        }
        int payId = payParams.getPayId();
        int nPrice = payParams.getPayPrice();
        // The fee item is matched on both pay id and price, and its code and description overwrite
        // those on payParams.
        bw.a_2 info = mFeeInfo.getFeeItem(payId, nPrice);
        if(info != null) {
            String code = info.getCode();
            String name = info.getDesc();
            payParams.setPayCode(code);
            payParams.setPayDesc(name);
            // The pay id goes to the SDK as a decimal string, so 7 becomes "7". Result codes are 0
            // for success, 1 for failure and 2 for cancel, and the SDK's numeric code is stored as
            // a string reason code.
            cz.getInstance().doSdkPay(payId + "", name, nPrice, new cz.f() {
                @Override
                public void onPaySuccess(int resultCode, String resultMsg) {
                    payParams.setPayResult(0);
                    payParams.setReason(resultMsg);
                    payParams.setReasonCode(resultCode + "");
                    onPayFinish(payParams);
                }
                @Override
                public void onPayFail(int resultCode, String resultMsg) {
                    payParams.setPayResult(1);
                    payParams.setReason(resultMsg);
                    payParams.setReasonCode(resultCode + "");
                    onPayFinish(payParams);
                }
                @Override
                public void onPayCancel(int resultCode, String resultMsg) {
                    payParams.setPayResult(2);
                    payParams.setReason(resultMsg);
                    payParams.setReasonCode(resultCode + "");
                    onPayFinish(payParams);
                }
            });
        }
    }
    @Override
    public int getPayAttribute() {
        return PAYATTR;
    }
    @Override
    public String getFeeInfoFileName() {
        return "feedata_360.xml";
    }
}
