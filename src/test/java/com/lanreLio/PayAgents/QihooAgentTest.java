/*
 * Robolectric tests that drive QihooAgent and QihooApplicationAgent and compare what they return
 * with the Matrix calls read back through Logs.take. Before each test, setUp clears the static
 * instance fields of by and cz, resets Matrix's pay answer to PAY_FAIL and registers the results
 * list as the pay result callback. Tests therefore set a different answer only where they need
 * one.
 */
package com.lanreLio.PayAgents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;

import com.qihoo.gamecenter.sdk.matrix.Matrix;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import testutil.Logs;
import unnamed.by;
import unnamed.cs;
import unnamed.cz;

@RunWith(RobolectricTestRunner.class)
public class QihooAgentTest {
    private Activity activity;
    private final QihooAgent agent = new QihooAgent();
    private final List<cs> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // set(null, ...) only works on static fields, and clearing them keeps objects made by
        // earlier tests out of this one.
        for (Class<?> singleton : new Class<?>[] {by.class, cz.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Matrix.setPayAnswer(Matrix.PAY_FAIL);
        by.getInstance().setPayResultCallback(results::add);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Returns the same cs it paid, so the test can read the result the agent left on it.
     */
    private cs pay(int payId, int price) {
        cs params = new cs();
        params.setContext(activity);
        params.setPayId(payId);
        params.setPayPrice(price);
        agent.pay(activity, params);
        return params;
    }

    @Test
    public void applicationAgentStartsTheSdk() {
        new QihooApplicationAgent().onCreate(RuntimeEnvironment.getApplication());
        assertEquals(List.of("initInApplication " + activity.getPackageName()), Logs.take(Matrix.TAG));
    }

    @Test
    public void payBeforeInitGivesMinusTwo() {
        // Before init the test expects result -2, one callback and no Matrix call.
        assertEquals(-2, pay(1, 100).getPayResult());
        assertEquals(1, results.size());
        assertEquals(List.of(), Logs.take(Matrix.TAG));
    }

    @Test
    public void initStartsTheSdkOnceAndPaysGiveTheirResults() {
        assertTrue(agent.init(activity));
        assertTrue(agent.init(activity));
        // Two inits give one init line, so Matrix.init runs only once.
        assertEquals(List.of("init Activity"), Logs.take(Matrix.TAG));

        Matrix.setPayAnswer(Matrix.PAY_SUCCESS);
        cs paid = pay(2, 600);
        assertEquals(0, paid.getPayResult());
        // Pay id 2 at price 600 should go out as 360_002 named 600 Gold, and answer 0 with message
        // paid should come back as result 0, reason code 0 and reason paid.
        assertEquals("360_002", paid.getPayCode());
        assertEquals("600 Gold", paid.getPayDesc());
        assertEquals("0", paid.getReasonCode());
        assertEquals("paid", paid.getReason());
        assertEquals(List.of("pay id=2 name=600 Gold price=600"), Logs.take(Matrix.TAG));

        Matrix.setPayAnswer(Matrix.PAY_CANCEL);
        // Matrix's -2 and cancelled are expected back as result 2 and reason cancelled.
        assertEquals(2, pay(3, 1200).getPayResult());
        assertEquals(2, results.size());
        assertEquals(2, results.get(1).getPayResult());
        assertEquals("cancelled", results.get(1).getReason());
        assertEquals("Starter Pack", results.get(1).getPayDesc());
    }

    @Test
    public void unpaidFirstPayIsPaidAgainOnceBeforeTheGameHearsOfIt() {
        agent.init(activity);
        Logs.take(Matrix.TAG);
        cs first = pay(1, 100);
        // Two identical pay lines: an unpaid first attempt goes to Matrix once more before any
        // result is reported.
        assertEquals(List.of("pay id=1 name=100 Gold price=100", "pay id=1 name=100 Gold price=100"), Logs.take(Matrix.TAG));
        assertEquals(1, results.size());
        cs second = results.get(0);
        // The callback gets another object: it counts two attempts while first still counts one,
        // and it carries the second answer, -1 and unpaid.
        assertEquals(2, second.getPayTimes());
        assertEquals(1, second.getPayResult());
        assertEquals("-1", second.getReasonCode());
        assertEquals("unpaid", second.getReason());
        assertEquals(1, first.getPayTimes());
    }

    @Test
    public void exitAsksTheSdkAndOnlyConfirmEndsTheProcess() {
        agent.init(activity);
        by.getInstance().exitGame();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs work the click posted to the main looper, so a pending kill shows up before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        by.getInstance().exitGame();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
