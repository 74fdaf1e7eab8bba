/*
 * Drives the example game through one session on the Robolectric main looper. The application
 * agent is created, GameActivity is built and resumed, and the Video button plays a reward ad that
 * is then dismissed. The Pay button then starts a payment, and Back asks to exit. Each step
 * depends on the view order GameActivity builds and on the SDK showing dialogs, so changing either
 * breaks the casts and child indexes used here.
 */
package com.gamesdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;
import android.view.ViewGroup;

import com.ak.torch.core.loader.view.reward.TorchRenderRewardAdLoader;
import com.lanreLio.PayAgents.QihooApplicationAgent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

/**
 * Starts the example game under Robolectric (the Android host here) and prints what the SDK did.
 * It asserts nothing: run it with mvn -B -ntp test -Dtest=ExampleRunner
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRunner {
    @Test
    public void run() {
        ShadowLog.stream = System.out;
        // Runs the application agent's onCreate on the Robolectric application before any activity
        // exists.
        new QihooApplicationAgent().onCreate(RuntimeEnvironment.getApplication());
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity game = controller.get();

        // Child 0 of the content frame is the LinearLayout GameActivity sets; its child 0 is Video
        // and child 1 is Pay.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        buttons.getChildAt(0).performClick();
        // Advances the main looper's clock by the loader's play time, so timed work scheduled by
        // the video runs before the ad dialog is touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TorchRenderRewardAdLoader.PLAY_MILLIS));
        Dialog ad = ShadowDialog.getLatestDialog();
        ((ViewGroup) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        System.out.println("VIDEO OPEN RESULT: " + game.video.getOpenResult());

        buttons.getChildAt(1).performClick();

        // Back goes to by.exitGame. The cast below expects an exit callback to show an
        // AlertDialog, because without one exitGame kills the process at once.
        game.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // ShadowProcess records killProcess calls instead of ending the JVM, so this reports
        // whether confirming the exit reached by.onConfirmExitGame.
        System.out.println("EXIT CONFIRMED, process ended: " + ShadowProcess.wasKilled(Process.myPid()));
        controller.pause().stop().destroy();
    }
}
