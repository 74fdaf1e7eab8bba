/*
 * Contract for the pay agent's application hooks, called from the game's Application with
 * attachBaseContext before onCreate.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * 支付的 Application 代理基类：由游戏的 Application 调用
 */
public abstract class bv {
    public abstract int getPayType();

    public abstract void attachBaseContext(Application application, Context context);

    public abstract void onCreate(Application application);
}
