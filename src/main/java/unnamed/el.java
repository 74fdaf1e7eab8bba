/*
 * Contract for analytics backends. It covers lifecycle hooks mirroring an activity's, a debug
 * switch and GL context, and game events: level progress, purchases, payments, item use, bonuses,
 * sign-in, player level, ad display and custom events with an optional label or map.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

/**
 * Base of the analytics agents: the game calls these from its activities and game logic.
 */
public abstract class el {
    public abstract boolean init(Activity activity);

    public abstract void onCreate(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void setOpenGLContext(GL10 gl10);

    public abstract void setDebugMode(boolean isDebug);

    public abstract void startLevel(String levelId);

    public abstract void finishLevel(String levelId, String result);

    public abstract void failLevel(String levelId, String reason);

    public abstract void buy(String item, int amount, double price);

    public abstract void pay(double cash, double number, int payChannel);

    public abstract void pay(double cash, String item, int amount, double price, int payChannel);

    public abstract void use(String item, int amount, double price);

    public abstract void bonus(double coin, int bonusType);

    public abstract void bonus(String item, int amount, double price, int bonusType);

    public abstract void profileSignIn(String account);

    public abstract void profileSignIn(String provider, String account);

    public abstract void profileSignOff();

    public abstract void setPlayerLevel(int level);

    public abstract void adShowTJ(String adid, String adPositionName, String adBage, String type);

    public abstract void event(Context context, String eventId);

    public abstract void event(Context context, String eventId, String label);

    public abstract void event(Context context, String eventId, HashMap<String, String> map);

    /**
     * Unlike the map form of event, this also carries an integer duration.
     */
    public abstract void eventValue(Context context, String eventId, HashMap<String, String> map, int duration);
}
