/*
 * Keeps one timestamp, made volatile so probe threads and readers see the latest value.
 */
package com.fentenix.stats.config;

/**
 * Records when the probe chain last settled ProbeDefaults.activeUrl.
 */
public class ProbeTimer {
    public static volatile long settledAt;

    /**
     * @param elapsed 距选定活跃URL已过去的毫秒数
     */
    public static void reset(long elapsed) {
        // Back-dates the timestamp: elapsed 0 marks now, and elapsed 60000 marks one minute ago.
        settledAt = System.currentTimeMillis() - elapsed;
    }
}
