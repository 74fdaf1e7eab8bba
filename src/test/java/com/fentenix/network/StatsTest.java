package com.fentenix.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.fentenix.stats.config.ProbeDefaults;
import com.fentenix.stats.probe.JsonPostRequest;
import com.fentenix.stats.probe.callback.JsonResponseCallback;
import com.sun.net.httpserver.HttpServer;

import httpdns.HttpDnsServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class StatsTest {
    private Context app;
    private HttpServer stats;
    private String base;
    /**
     * Written on the server's handler thread and read by the test thread, hence volatile.
     */
    private volatile String postedType;

    /** A stats server on 127.0.0.1: "/fail" answers 500, every other path echoes the body it was sent. */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.getInstance().setContext(app);
        // Port 0 lets the OS pick a free port, and base is built from the port actually bound.
        stats = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        stats.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            postedType = exchange.getRequestHeaders().getFirst("Content-Type");
            boolean fail = exchange.getRequestURI().getPath().equals("/fail");
            exchange.getResponseHeaders().set("Content-Type", "text/plain");
            // For an empty body, -1 tells HttpServer to send no body; otherwise the echo length is
            // declared up front.
            exchange.sendResponseHeaders(fail ? 500 : 200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        stats.start();
        base = "http://127.0.0.1:" + stats.getAddress().getPort();
    }

    @After
    public void tearDown() {
        stats.stop(0);
    }

    /**
     * Builds a NetworkInfo whose extra info is the APN and lets NetworkState classify it;
     * connected sets both the detailed state and the connected flag.
     */
    private static NetworkState snapshot(int type, int subtype, String apn, boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, subtype, true, connected);
        shadowOf(info).setExtraInfo(apn);
        return NetworkState.getInstance().fromNetworkInfo(info);
    }

    @Test
    public void fromNetworkInfoClassifiesAndEqualsComparesConnectedTypeAndApn() {
        assertEquals(NetworkType.WIFI, snapshot(ConnectivityManager.TYPE_WIFI, 0, null, true).getType());
        assertEquals(NetworkType.MOBILE_2G, snapshot(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, "cmwap", true).getType());
        assertEquals(NetworkType.MOBILE_3G, snapshot(ConnectivityManager.TYPE_MOBILE_HIPRI, TelephonyManager.NETWORK_TYPE_UMTS, "3gnet", true).getType());
        NetworkState lte = snapshot(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, "CMNET", true);
        assertEquals(NetworkType.MOBILE_4G, lte.getType());
        assertTrue(lte.toString(), lte.toString().contains("accessPoint=CMNET"));
        assertEquals(NetworkType.OTHERS, snapshot(ConnectivityManager.TYPE_ETHERNET, 0, null, true).getType());
        NetworkState none = NetworkState.getInstance().fromNetworkInfo(null);
        assertFalse(none.isConnected());
        assertEquals(NetworkType.NONE, none.getType());
        assertTrue(none.toString(), none.toString().contains("accessPoint=NONE"));

        // Same access point but lowercase APN text: the test expects toString to show CMNET yet
        // equals to fail, so equality looks at the raw APN. A TYPE_MOBILE_DUN snapshot with
        // identical text still equals the TYPE_MOBILE one.
        NetworkState other = snapshot(ConnectivityManager.TYPE_MOBILE_DUN, TelephonyManager.NETWORK_TYPE_LTE, "cmnet", true);
        assertTrue(other.toString(), other.toString().contains("accessPoint=CMNET"));
        assertNotEquals(lte, other);
        assertEquals(lte, snapshot(ConnectivityManager.TYPE_MOBILE_DUN, TelephonyManager.NETWORK_TYPE_LTE, "CMNET", true));
        assertNotEquals(lte, snapshot(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, "CMNET", false));
    }

    /** Runs one fallBack on a new NetworkState and waits until the chain settles ProbeDefaults.activeUrl. */
    private static String settle(NetworkState state) throws Exception {
        // Cleared first so a URL left by an earlier run cannot satisfy the wait.
        ProbeDefaults.activeUrl = null;
        state.fallBack();
        // Polls every 50 ms for up to 200 rounds, about 10 s, because probes report from their own
        // threads; a chain that never settles returns null.
        for (int i = 0; i < 200 && ProbeDefaults.activeUrl == null; i++) {
            Thread.sleep(50);
        }
        return ProbeDefaults.activeUrl;
    }

    private static NetworkState freshState() throws Exception {
        // Clears the private static field named instance by reflection, so getInstance builds a
        // new object without earlier probe state; renaming that field breaks this.
        Field instance = NetworkState.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return NetworkState.getInstance();
    }

    @Test
    public void fallBackWalksTheChainAndCachesWhatItFinds() throws Exception {
        int port = stats.getAddress().getPort();
        // Wrapped in ConcurrentHashMap because Map.of is immutable and the DNS server's thread
        // reads the map while the test clears it.
        Map<String, List<String>> records = new ConcurrentHashMap<>(Map.of("stats.invalid", List.of("127.0.0.1")));
        HttpDnsServer dns = new HttpDnsServer("127.0.0.1", 0, records);
        try {
            ProbeDefaults.httpDnsServer = dns.getAddress();
            ProbeDefaults.primaryUrl = "http://stats.invalid:" + port + "/s";
            ProbeDefaults.secondaryUrl = "http://backup.invalid:" + port + "/s";
            // stats.invalid resolves only through the HTTP DNS record, and the expected URL has
            // its host replaced by the returned IP.
            assertEquals(base + "/s", settle(freshState()));
            // The settled URL is expected in the statistics_preference file under the primary URL
            // as key.
            assertEquals(base + "/s", app.getSharedPreferences("statistics_preference", 0).getString(ProbeDefaults.primaryUrl, null));

            records.clear();
            // With the record gone, the same answer is still expected, so it must come from that
            // cache.
            assertEquals(base + "/s", settle(freshState()));

            ProbeDefaults.primaryUrl = "http://localhost:" + port + "/s";
            // localhost resolves through the system resolver and is also expected in its IP form.
            assertEquals(base + "/s", settle(freshState()));

            ProbeDefaults.primaryUrl = "http://stats2.invalid:" + port + "/s";
            NetworkState state = freshState();
            // No record, no cache and no resolution for stats2.invalid, so the chain is expected
            // to fall back to the secondary URL unchanged.
            assertEquals(ProbeDefaults.secondaryUrl, settle(state));
            ProbeDefaults.primaryUrl = "http://localhost:" + port + "/s";
            // Reusing that state with a reachable primary is expected to return the primary URL as
            // written, not rewritten to an IP.
            assertEquals(ProbeDefaults.primaryUrl, settle(state));
        } finally {
            dns.stop();
        }
    }

    private String post(String path, String body) throws Exception {
        // One-slot array so the anonymous callback can hand its result back.
        final String[] answer = new String[1];
        JsonPostRequest request = new JsonPostRequest(Request.Method.POST, base + path, new JsonResponseCallback() {
            @Override
            public void onResponse(JSONObject response) {
                answer[0] = response.toString();
            }

            @Override
            public void onErrorResponse(int code, String msg) {
                answer[0] = code + " \"" + msg + "\"";
            }
        });
        request.setBody(body);
        RequestQueue queue = Volley.newRequestQueue(app);
        queue.add(request);
        // Volley delivers on the main looper, which Robolectric runs only when idled, so the loop
        // idles it between sleeps.
        for (int i = 0; i < 200 && answer[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        queue.stop();
        assertNotNull(answer[0]);
        return answer[0];
    }

    @Test
    public void jsonPostRequestDeliversTheBodyOrTheErrorStatus() throws Exception {
        // The server echoes the body, and JsonPostRequest is expected to wrap the raw text as the
        // response field with retcode 0.
        assertEquals("{\"retcode\":0,\"response\":\"{\\\"n\\\":1}\"}", post("/upload", "{\"n\":1}"));
        assertEquals("application/json; charset=UTF-8", postedType);
        // A 500 status is expected to reach onErrorResponse with an empty message even though the
        // server echoed a body.
        assertEquals("500 \"\"", post("/fail", "x"));
    }
}
