/*
 * Tracks one network connection snapshot (connected flag, APN name, access point, network type),
 * built from an Android NetworkInfo, and drives a chain of probes that picks the URL statistics
 * are sent to. fallBack() is the engine: each call bumps failCount and starts the next stage. Each
 * stage ends either in success, which sets ProbeDefaults.activeUrl, or in another fallBack() call,
 * made directly or from IpProbeListener/HostProbeListener. A successful host probe goes through
 * applyProbeUrl, which caches the IP-based URL in SharedPreferences under the original URL; later
 * runs read it back in probeStoredUrl. failCount only grows in this class, so once it passes 6
 * every further fallBack() goes straight to the reachability check.
 */
package com.fentenix.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.fentenix.stats.config.ProbeDefaults;
import com.fentenix.stats.config.ProbeTimer;
import com.fentenix.stats.probe.DomainProber;
import com.fentenix.stats.probe.ProbeCallback;
import com.fentenix.stats.probe.ProbeConfig;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

public class NetworkState {
    private NetworkInfo networkInfo;
    /**
     * Lazily created by getInstance() with the no-arg constructor, so the singleton starts
     * disconnected with type and access point NONE.
     */
    private static NetworkState instance = null;
    /**
     * Shared result of fromNetworkInfo(null); one object is returned for every null input.
     */
    private static final NetworkState EMPTY = new NetworkState(false, null, AccessPoint.NONE, NetworkType.NONE);
    /**
     * Stage counter for fallBack(): 1 and 2 read cached URLs, 3 and 4 resolve by IP, 5 and 6 use
     * HTTP DNS, and 7 or more checks reachability.
     */
    private int failCount = 0;
    private boolean connected = false;
    private String apnName = null;
    private NetworkType type = NetworkType.NONE;
    private AccessPoint accessPoint = AccessPoint.NONE;

    /**
     * Both listeners are bound to this instance at construction and passed to DomainProber, so
     * probe results always come back to the object that started the chain.
     */
    private IpProbeListener ipListener = new IpProbeListener(this);
    private HostProbeListener hostListener = new HostProbeListener(this);

    /**
     * The method is already synchronized, so the inner block on NetworkState.class rechecks under
     * a second lock; either way only one instance is ever built.
     */
    public static synchronized NetworkState getInstance() {
        if (instance == null) {
            synchronized (NetworkState.class) {
                if (instance == null) {
                    instance = new NetworkState();
                }
            }
        }

        return instance;
    }

    /**
     * Maps a TelephonyManager subtype to a generation bucket: for example NETWORK_TYPE_HSPA gives
     * MOBILE_3G, NETWORK_TYPE_LTE gives MOBILE_4G, and any subtype not listed, such as
     * NETWORK_TYPE_UNKNOWN, gives OTHERS.
     */
    private static NetworkType generationOf(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return NetworkType.MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NetworkType.MOBILE_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkType.MOBILE_4G;
            default:
                return NetworkType.OTHERS;
        }
    }

    /**
     * 私有无参构造
     */
    private NetworkState() {
    }

    /**
     * @param connected 已连接
     * @param apnName 接入点名称
     * @param accessPoint 接入点
     * @param type 接入类型
     */
    private NetworkState(boolean connected, String apnName, AccessPoint accessPoint, NetworkType type) {
        // Goes through the setters so this constructor and fromNetworkInfo fill fields the same
        // way.
        this.setConnected(connected);
        this.setApnName(apnName);
        this.setAccessPoint(accessPoint);
        this.setType(type);
    }

    /**
     * Final step of a host or IP probe: success applies the probed URL, failure advances the
     * fallback chain. The weak reference means that once the owner is collected, the callback does
     * nothing and the chain stops there.
     */
    static class HostProbeListener extends ProbeCallback {

        private WeakReference<NetworkState> owner;

        public HostProbeListener(NetworkState networkState) {
            this.owner = new WeakReference<>(networkState);
        }

        @Override
        public void onProbeSuccess(ProbeConfig probeConfig) {
            NetworkState networkState = owner.get();
            if (networkState == null) {
                return ;
            }
            networkState.applyProbeUrl(probeConfig);
        }

        @Override
        public void onProbeFailure(ProbeConfig probeConfig) {
            NetworkState networkState = owner.get();
            if (networkState == null) {
                return ;
            }
            networkState.fallBack();
        }

    }

    /**
     * Receives HTTP DNS results from probeByDns; a success hands the returned config to
     * probeByHost for a second, domain-level probe rather than applying it directly.
     */
    static class IpProbeListener extends ProbeCallback {

        private WeakReference<NetworkState> owner;

        public IpProbeListener(NetworkState networkState) {
            this.owner = new WeakReference<>(networkState);
        }

        @Override
        public void onProbeSuccess(ProbeConfig probeConfig) {
            NetworkState networkState = owner.get();
            if (networkState == null) {
                return ;
            }
            networkState.probeByHost(probeConfig);
        }

        @Override
        public void onProbeFailure(ProbeConfig probeConfig) {
            NetworkState networkState = owner.get();
            if (networkState == null) {
                return ;
            }
            networkState.fallBack();
        }

    }

    /**
     * 设置可用IP地址到URL中
     *
     * @param probeConfig 活跃测速配置
     */
    private void applyProbeUrl(ProbeConfig probeConfig) {
        String ip = "";
        String ips = probeConfig.getIps();
        String primaryUrl = "";
        String url = "";
        try {
            primaryUrl = probeConfig.getUrl();
            URL primary = new URL(primaryUrl);
            // "," splits to an empty array and "" splits to [""]; both fail this check and fall
            // back instead of building a host-less URL.
            String[] list = ips.split(",");
            if (list.length < 1 || TextUtils.isEmpty(list[0])) {
                // 若IP地址列表为空，则执行回退
                fallBack();
                return;
            }
            ip = list[0];
            // When the primary URL has no explicit port, getPort() is -1, and the resulting URL
            // also has no port, so the scheme's default is used.
            URL destination = new URL(primary.getProtocol(), ip, primary.getPort(), primary.getFile());
            url = destination.toString();
            // 保存实测成功的URL
            saveProbeUrl(url, primaryUrl);
            // Setting activeUrl and resetting the timer to 0 ends the chain; no further fallBack()
            // is called on this path.
            ProbeDefaults.activeUrl = url;
            ProbeTimer.reset(0L);
        } catch (MalformedURLException e) {
            // 若IP地址转换失败，则执行回退
            fallBack();
        }
    }

    /**
     * 保存实测成功的URL
     *
     * @param probeUrl 实测成功的URL
     * @param primaryUrl 未实测前的初始级URL
     *
     */
    private void saveProbeUrl(String probeUrl, String primaryUrl) {
        // Without an application context the cache write is skipped, but applyProbeUrl still sets
        // activeUrl.
        Context context = AppContextHolder.getInstance().getContext();
        if (context == null) {
            // 上下文为空，则忽略缓存
            return;
        }
        // 保存实测成功的URL
        SharedPreferences sp = context.getSharedPreferences("statistics_preference", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor ed = sp.edit();
        // The key is the original URL and the value is the IP-based one; probeStoredUrl looks
        // entries up by the same key.
        ed.putString(primaryUrl, probeUrl);
        // commit() writes synchronously on the calling thread; its boolean result is not checked.
        ed.commit();
    }

    /**
     * 根据域名配置数据实测
     *
     * @param probeConfig 域名配置数据
     */
    private void probeByHost(ProbeConfig probeConfig) {
        // An empty domain advances the chain at once; otherwise the result arrives later through
        // hostListener.
        String domain = probeConfig.getDomain();
        if (TextUtils.isEmpty(domain)) {
            // 若域名为空，则直接跳过测域名
            fallBack();
        } else {
            // 实测域名
            Context context = AppContextHolder.getInstance().getContext();
            DomainProber.probe(context, domain, probeConfig.getUrl(), hostListener);
        }
    }

    /**
     * 探测URL是否可达
     *
     * @param url 被探测的URL
     * 
     * @return true 可达
     *         <br>
     *         false 不可达
     */
    private boolean canReach(String url) {
        // Makes a full blocking HTTP request on the calling thread; any exception, including a bad
        // URL or an I/O error, counts as unreachable, and only a completed getContent() returns
        // true.
        boolean result = true;
        try {
            URL lURL = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) lURL.openConnection();
            Object content = conn.getContent();
            if (content instanceof Closeable) {
                ((Closeable) content).close();
            }
            conn.disconnect();
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * 访问实测优化后的URL数据
     *
     * @param key 初始URL值
     *
     */
    private void probeStoredUrl(String key) {
        // Reads the URL cached by saveProbeUrl under key and probes that URL's host, passing key
        // as the URL to report against; a missing context or a missing entry advances the chain.
        String url;
        Context context = AppContextHolder.getInstance().getContext();
        if (context == null) {
            // 若上下文为空，则忽略保存后的数据
            fallBack();
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("statistics_preference", Context.MODE_MULTI_PROCESS);
        url = sp.getString(key, "");
        if (!TextUtils.isEmpty(url)) {
            URL u = null;
            try {
                u = new URL(url);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                fallBack();
            }
            DomainProber.probe(AppContextHolder.getInstance().getContext(), u.getHost(), key, hostListener);
        } else {
            // 若缓存无数据，则执行回退
            fallBack();
        }
    }

    /**
     * 根据提供的URL进行IP地址实测
     *
     * @param url 初始级URL
     *
     */
    final void probeByIp(String url) {
        // InetAddress.getByName does a blocking DNS lookup, which is why fallBack runs this method
        // on a new thread; the resolved address is then probed through hostListener.
        String ip = null;
        try {
            URL lURL = new URL(url);
            String host = lURL.getHost();
            if (!TextUtils.isEmpty(host)) {
                InetAddress address = InetAddress.getByName(host);
                if (address != null) {
                    ip = address.getHostAddress();
                }
            }
            if (!TextUtils.isEmpty(ip)) {
                DomainProber.probe(AppContextHolder.getInstance().getContext(), ip, url, hostListener);
            } else {
                // 若IP地址为空则执行回退
                fallBack();
            }
        } catch (UnknownHostException | MalformedURLException e) {
            fallBack();
        }
    }

    /**
     * 通过DNS方式解析获取主备域名实测IP地址
     *
     * @param url 初始URL
     */
    private void probeByDns(String url) {
        // Builds an HTTP DNS query to ProbeDefaults.httpDnsServer that names the host with a
        // trailing dot (host a.b gives dn=a.b.); the answer goes to ipListener, so a success
        // continues in probeByHost.
        URL lURL;
        try {
            lURL = new URL(url);
            String domain = lURL.getHost();
            String params = "dn=" + domain + ".&ip=1.1.1.1";
            String path = "http://" + ProbeDefaults.httpDnsServer + "/d?" + params;
            DomainProber.probeDns(AppContextHolder.getInstance().getContext(), path, url, ipListener);
        } catch (MalformedURLException e) {
            fallBack();
        }
    }

    /**
     * Does not read or change this instance; it returns a fresh state for a non-null NetworkInfo.
     * For example, TYPE_MOBILE with subtype LTE gives MOBILE_4G, and TYPE_WIFI gives WIFI whatever
     * the subtype.
     */
    public NetworkState fromNetworkInfo(NetworkInfo networkInfo) {
        if (networkInfo == null) {
            return EMPTY;
        } else {
            NetworkType networkType;
            NetworkState ret = new NetworkState();
            ret.setConnected(networkInfo.isConnected());
            ret.setApnName(networkInfo.getExtraInfo());
            ret.setAccessPoint(AccessPoint.fromApnName(ret.getApnName()));

            switch (networkInfo.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    networkType = NetworkType.WIFI;
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                case ConnectivityManager.TYPE_MOBILE_DUN:
                case ConnectivityManager.TYPE_MOBILE_HIPRI:
                case ConnectivityManager.TYPE_MOBILE_MMS:
                case ConnectivityManager.TYPE_MOBILE_SUPL:
                    networkType = generationOf(networkInfo.getSubtype());
                    break;
                default:
                    networkType = NetworkType.OTHERS;
                    break;
            }
            ret.setType(networkType);
            ret.setNetworkInfo(networkInfo);
            return ret;
        }
    }

    public void setAccessPoint(AccessPoint accessPoint) {
        this.accessPoint = accessPoint;
    }

    public void setType(NetworkType type) {
        this.type = type;
    }

    public void setApnName(String apnName) {
        this.apnName = apnName;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setNetworkInfo(NetworkInfo networkInfo) {
        this.networkInfo = networkInfo;
    }

    public boolean isConnected() {
        return connected;
    }

    public String getApnName() {
        // Never returns null, so equals can call equals on the APN name even when it was never
        // set.
        return (null == apnName) ? "" : apnName;
    }

    public NetworkType getType() {
        return type;
    }

    /**
     * 按优先级执行探测，直至成功
     *
     * 主URL缓存 -> 备选URL缓存 -> 主URL的IP -> 备选URL的IP -> 主URL的DNS -> 备选URL的DNS -> 可达性检测
     *
     */
    public void fallBack() {
        // Stages 1, 2, 5 and 6 start on the caller's thread and 3 and 4 on new threads; each
        // stage's failure path calls fallBack() again, so one call to this method can lead to the
        // whole sequence running.
        failCount++;
        if (failCount == 1) {
            // 实测主URL的缓存结果
            probeStoredUrl(ProbeDefaults.primaryUrl);
        } else if (failCount == 2) {
            // 实测备选URL的缓存结果
            probeStoredUrl(ProbeDefaults.secondaryUrl);
        } else if (failCount == 3) {
            // 主URL的IP地址实测
            new Thread(new Runnable() {
                @Override
                public void run() {
                    probeByIp(ProbeDefaults.primaryUrl);
                }
            }).start();
        } else if (failCount == 4) {
            // 备选URL的IP地址实测
            new Thread(new Runnable() {
                @Override
                public void run() {
                    probeByIp(ProbeDefaults.secondaryUrl);
                }
            }).start();
        } else if (failCount == 5) {
            // 主URL的DNS实测
            probeByDns(ProbeDefaults.primaryUrl);
        } else if (failCount == 6) {
            // 备选URL的DNS实测
            probeByDns(ProbeDefaults.secondaryUrl);
        } else {
            // 主URL可达则使用主URL，否则使用备选URL
            String activeUrl;
            // Runs canReach's blocking request on whatever thread called fallBack(); if the
            // primary URL fails, the secondary URL is chosen without being checked.
            if (canReach(ProbeDefaults.primaryUrl)) {
                activeUrl = ProbeDefaults.primaryUrl;
            } else {
                activeUrl = ProbeDefaults.secondaryUrl;
            }
            ProbeDefaults.activeUrl = activeUrl;
            ProbeTimer.reset(0L);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Two states are equal when connected, type and APN name match; access point and the
        // stored NetworkInfo are ignored, and a null APN name equals "".
        if (obj == this) {
            return true;
        } else if (obj instanceof NetworkState) {
            NetworkState state = (NetworkState) obj;
            return (state.isConnected() == this.isConnected() && state.getType().equals(this.getType())
                            && state.getApnName().equals(this.getApnName()));
        }

        return false;
    }

    @Override
    public String toString() {
        // Prints the raw apnName field, so an unset name shows as null here although getApnName()
        // returns "".
        return "NetworkState [connected=" + connected + ", apnName=" + apnName + ", type=" + type + ", accessPoint="
                        + accessPoint + "]";
    }
}
