/*
 * Wires one activity to the SDK. onCreate stores the application context, initialises the
 * analytics, ad and pay agents, registers a pay-result logger with by, and builds two buttons that
 * start a reward video or a payment. Lifecycle callbacks are forwarded to the analytics agent, and
 * Back is handed to by instead of finishing the activity.
 */
package com.gamesdk.example;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fentenix.network.AppContextHolder;
import com.lanreLio.PayAgents.QihooAgent;
import com.melleTo.Agents.DateEyeAgent;
import com.norneVio.ADParam;
import com.norneVio.ADSourceParam;
import com.norneVio.ADAgents.Ad360Agent;

import unnamed.by;
import unnamed.cs;

/**
 * The game's part: hands the SDK its context, starts the agents and passes its lifecycle on.
 */
public class GameActivity extends Activity {
    static final String TAG = "Game";
    final DateEyeAgent analytics = new DateEyeAgent();
    final Ad360Agent ads = new Ad360Agent();
    final QihooAgent pay = new QihooAgent();
    final ADParam video = new ADParam(1, "demo_video_space");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any agent starts, since SDK code such as Utils reads the context from
        // AppContextHolder.
        AppContextHolder.getInstance().setContext(this);
        analytics.init(this);
        analytics.onCreate(this);
        ads.init(this);
        ads.loadAdSource(new ADSourceParam("demo_torch_app"));
        pay.init(this);
        by.getInstance().setPayResultCallback(p -> Log.i(TAG, "pay result " + p.getPayResult() + " code=" + p.getPayCode()
                + " desc=" + p.getPayDesc() + " payTimes=" + p.getPayTimes() + " reason=" + p.getReason()));

        LinearLayout layout = new LinearLayout(this);
        Button videoButton = new Button(this);
        videoButton.setText("Video");
        videoButton.setOnClickListener(v -> playVideo());
        Button payButton = new Button(this);
        payButton.setText("Pay");
        payButton.setOnClickListener(v -> payItem());
        layout.addView(videoButton);
        layout.addView(payButton);
        setContentView(layout);
    }

    /**
     * Loads and opens in one call; the outcome lands in the video slot's open result rather than
     * in a return value.
     */
    void playVideo() {
        ads.loadVideo(video);
        ads.openVideo(video);
    }

    /** Pays for item 1 of feedata_360.xml: 100 fen. */
    void payItem() {
        // bw.getFeeItem needs id and price to match together, so changing one of them without
        // changing the fee file finds no item.
        cs params = new cs();
        params.setContext(this);
        params.setPayId(1);
        params.setPayPrice(100);
        pay.pay(this, params);
    }

    /**
     * Back never finishes the activity here; by.exitGame either runs its exit callback or kills
     * the process.
     */
    @Override
    public void onBackPressed() {
        by.getInstance().exitGame();
    }

    @Override
    protected void onResume() {
        super.onResume();
        analytics.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        analytics.onPause(this);
    }

    @Override
    protected void onDestroy() {
        analytics.onDestroy(this);
        super.onDestroy();
    }
}
