/*
 * LatencyRecorder: one latency measurement (ping round trip in milliseconds) over TCP or UDP,
 * as kept in the service's latency history and shown by the latency icon and chart.
 */
package com.melretor.melretorAPI.net;

import com.melretor.melretorAPI.constants.ConnectionProtocol;

public class LatencyRecorder {

    private final ConnectionProtocol mType;
    private final long mLatency;

    public LatencyRecorder(ConnectionProtocol type, long latency) {
        mType = type;
        mLatency = latency;
    }

    public ConnectionProtocol getType() {
        return mType;
    }

    public long getLatency() {
        return mLatency;
    }
}
