/*
 * Base for payment agents. A subclass initialises itself, loads fee info from the asset file it
 * names, and marks itself inited. Each finished payment is then routed to the by singleton.
 */
package unnamed;

import android.app.Activity;

import java.io.InputStream;

/**
 * 支付代理基类：计费信息读自 assets 中的计费文件，支付结束后交给 by
 */
public abstract class bt {
    protected bw mFeeInfo;
    private boolean inited = false;

    public abstract boolean init(Activity activity);

    public abstract int getPayType();

    public abstract void pay(Activity activity, cs payParams);

    public abstract int getPayAttribute();

    public abstract String getFeeInfoFileName();

    /**
     * Any failure, including a missing asset or a bad item attribute, only prints a stack trace
     * and leaves mFeeInfo unchanged, which is null on the first call.
     */
    protected void initFeeInfo(Activity activity) {
        try {
            InputStream in = activity.getAssets().open(getFeeInfoFileName());
            try {
                mFeeInfo = new bw(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onInitFinish() {
        inited = true;
    }

    public boolean isInited() {
        return inited;
    }

    protected void onPayFinish(cs payParams) {
        by.getInstance().onPayFinish(payParams);
    }
}
