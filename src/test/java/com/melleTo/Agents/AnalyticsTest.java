/*
 * Robolectric tests of DateEyeAgent, InitTask, TelephonyManagerFactory and SdkUpdateListener, each
 * judged by the SDK calls it causes. Those calls are read back in order from the messages logged
 * under x.TAG through Logs.take. setUp registers the application with AppContextHolder first and
 * then builds a resumed activity. Tests that care only about later calls drain the log first.
 */
package com.melleTo.Agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.dataeye.c.x;
import com.fentenix.network.AppContextHolder;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.Logs;
import unnamed.InitTask;
import unnamed.SdkUpdateListener;
import unnamed.TelephonyManagerFactory;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private Application app;
    private Activity activity;
    private final DateEyeAgent agent = new DateEyeAgent();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.getInstance().setContext(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void onCreateConfiguresTheSdkFromTheManifest() {
        agent.onCreate(activity);
        // Exactly these four calls, in this order; the next step shows that the report mode comes
        // from the DC_REPORT_MODE meta-data.
        assertEquals(List.of("setUploadInterval 60", "setReportMode 2",
                "initConfig appId=demo_dc_app channel=demo_channel",
                "tracking init appId=demo_dc_tracking channel=demo_channel"), Logs.take(x.TAG));

        // Removes DC_REPORT_MODE from the installed package's meta-data, after which onCreate is
        // expected to fall back to report mode 1.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.remove("DC_REPORT_MODE");
        agent.onCreate(activity);
        assertTrue(Logs.take(x.TAG).contains("setReportMode 1"));
    }

    @Test
    public void lifecycleAndDebugModeReachTheSdk() {
        agent.onResume(activity);
        agent.onPause(activity);
        agent.onDestroy(activity);
        agent.setDebugMode(true);
        // Each lifecycle call reaches both SDKs, and onDestroy is expected to end with uploadNow
        // after onKillProcessOrExit.
        assertEquals(List.of("onResume Activity", "tracking resume Activity", "onPause Activity",
                "tracking pause Activity", "onKillProcessOrExit", "uploadNow", "setDebugMode true"), Logs.take(x.TAG));
    }

    @Test
    public void paysReportTheAccountThatSignInsSet() {
        // The permission and device id let the agent read imei-7, the account expected for pays
        // before any sign-in.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("imei-7");
        agent.onCreate(activity);
        Logs.take(x.TAG);

        agent.pay(6.0, 1, 3);
        agent.profileSignIn("player-1");
        // Both money arguments are 12.0, so this step doesn't tell which one becomes the reported
        // amount.
        agent.pay(12.0, "gold", 1, 12.0, 4);
        agent.profileSignIn(null);
        // Both sign-ins are logged, yet the next pay still reports player-1, so neither a null
        // account nor this two-argument form replaces it.
        agent.profileSignIn("qq", "player-2");
        agent.pay(1.0, 1, 5);
        agent.profileSignOff();
        List<String> calls = Logs.take(x.TAG);
        // Order ids vary, so only their form is matched; the line itself serves as the failure
        // message.
        assertTrue(calls.get(0), calls.get(0).matches("paymentSuccess account=imei-7 order=\\d+ amount=6.0 currency=CNY payType=3"));
        assertEquals("login account=player-1", calls.get(1));
        assertTrue(calls.get(2), calls.get(2).matches("paymentSuccess account=player-1 .* amount=12.0 currency=CNY payType=4"));
        assertEquals("login account=null", calls.get(3));
        assertEquals("login account=player-2", calls.get(4));
        assertTrue(calls.get(5), calls.get(5).startsWith("paymentSuccess account=player-1 "));
        assertEquals("logout", calls.get(6));
    }

    @Test
    public void adShowTJSetsAnEffectPoint() {
        agent.adShowTJ("sid-9", "level_end", "video", "reward");
        String call = Logs.take(x.TAG).get(0);
        assertTrue(call, call.startsWith("effectPoint ad_video {"));
        for (String pair : new String[] {"sid=sid-9", "adPositionName=level_end", "type=video", "param=reward"}) {
            // The parameters are printed from a HashMap, whose order isn't fixed, so each pair is
            // checked on its own.
            assertTrue(call, call.contains(pair));
        }
    }

    @Test
    public void helpersStartTheSdkPickTelephonyAndUpload() {
        new InitTask(app, "key-1").run();
        assertEquals(List.of("start key=key-1 package=" + app.getPackageName()), Logs.take(x.TAG));
        new InitTask(null, "key-2").run();
        // With a null context, run finishes without starting anything.
        assertEquals(List.of(), Logs.take(x.TAG));

        assertNotNull(TelephonyManagerFactory.getTelephonyManager(app, "phone"));
        assertNull(TelephonyManagerFactory.getTelephonyManager(app, "SpreadDoubleSim"));
        assertNull(TelephonyManagerFactory.getTelephonyManager(app, null));
        List<String> calls = Logs.take(x.TAG);
        // A lookup by Context.TELEPHONY_SERVICE succeeds, while an unknown name or null gives
        // null; the first line these lookups log is the factory failure message.
        assertTrue(calls.get(0), calls.get(0).startsWith("Invoke TelephonyManagerFactory factory fail,"));

        new SdkUpdateListener().a();
        // The update callback logs itself and then uploads at once.
        assertEquals(List.of("Invoke DCUpdateListener.callback() by SDK", "uploadNow"), Logs.take(x.TAG));
    }
}
