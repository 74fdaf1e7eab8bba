/*
 * Receives one probe outcome, called on DomainProber's probing thread.
 */
package com.fentenix.stats.probe;

public abstract class ProbeCallback {
    public abstract void onProbeSuccess(ProbeConfig probeConfig);

    public abstract void onProbeFailure(ProbeConfig probeConfig);
}
