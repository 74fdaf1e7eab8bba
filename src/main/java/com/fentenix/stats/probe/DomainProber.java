/*
 * Runs reachability probes on a new thread per call and reports to the ProbeCallback from that
 * thread, not the caller's. probe resolves a name with the system resolver and opens a TCP
 * connection. probeDns asks an HTTP DNS endpoint for addresses. Both pass a ProbeConfig to report:
 * the filled one on success, otherwise a failure config with empty ips.
 */
package com.fentenix.stats.probe;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;

/**
 * 在独立线程中实测域名与HTTP DNS，结果交给回调
 */
public class DomainProber {
    /**
     * Milliseconds, used for the connect timeout and, in probeDns, also for the read timeout.
     */
    private static final int TIMEOUT = 3000;

    /**
     * 解析域名（或IP）并以TCP连接其第一个地址上URL的端口
     */
    public static void probe(Context context, final String domain, final String url, final ProbeCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ProbeConfig result = null;
                try {
                    URL lURL = new URL(url);
                    int port = lURL.getPort() == -1 ? lURL.getDefaultPort() : lURL.getPort();
                    // Throws when the name cannot be resolved, which lands in the catch and
                    // reports failure; a literal IP needs no lookup.
                    InetAddress[] addresses = InetAddress.getAllByName(domain);
                    String[] ips = new String[addresses.length];
                    for (int i = 0; i < addresses.length; i++) {
                        ips[i] = addresses[i].getHostAddress();
                    }
                    Socket socket = new Socket();
                    try {
                        // Only the first address is tried; reaching it is the whole test, and the
                        // socket is closed right after, even if connect throws.
                        socket.connect(new InetSocketAddress(addresses[0], port), TIMEOUT);
                    } finally {
                        socket.close();
                    }
                    result = new ProbeConfig(url, TextUtils.join(",", ips), domain);
                } catch (Exception e) {
                    // 解析、连接或请求失败即为探测失败
                }
                // The failure config keeps the domain so the callback can tell which name failed.
                report(callback, result, new ProbeConfig(url, "", domain));
            }
        }).start();
    }

    /**
     * 请求HTTP DNS，应答为以";"分隔的IP地址，成功时 domain 为其中第一个
     */
    public static void probeDns(Context context, final String path, final String url, final ProbeCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ProbeConfig result = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
                    conn.setConnectTimeout(TIMEOUT);
                    conn.setReadTimeout(TIMEOUT);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // An HTTP error status makes getInputStream throw, so it is reported as
                    // failure.
                    InputStream in = conn.getInputStream();
                    byte[] buffer = new byte[1024];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                    String answer = out.toString("UTF-8").trim();
                    if (!TextUtils.isEmpty(answer)) {
                        String[] ips = answer.split(";");
                        result = new ProbeConfig(url, TextUtils.join(",", ips), ips[0]);
                    }
                } catch (Exception e) {
                    // 解析、连接或请求失败即为探测失败
                }
                // HTTP DNS failures carry a null domain.
                report(callback, result, new ProbeConfig(url, "", null));
            }
        }).start();
    }

    private static void report(ProbeCallback callback, ProbeConfig result, ProbeConfig failed) {
        if (result != null) {
            callback.onProbeSuccess(result);
        } else {
            callback.onProbeFailure(failed);
        }
    }
}
