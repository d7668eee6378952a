// Stand-in for the HMS network kit (com.huawei.hms.network): written from the app's callers; requests go out through OkHttp.
package com.huawei.hms.network.httpclient;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;

/**
 * Connection timings (wall-clock milliseconds, 0 when the step did not happen), recorded from
 * OkHttp's events.
 */
public class RequestFinishedInfo {
    static final EventListener.Factory RECORDER = new EventListener.Factory() {
        @Override
        public EventListener create(Call call) {
            final RequestFinishedInfo info = call.request().tag(RequestFinishedInfo.class);
            if (info == null) {
                return EventListener.NONE;
            }
            return new EventListener() {
                @Override
                public void dnsStart(Call call, String domainName) {
                    info.metricsRealTime.dnsStartTime = System.currentTimeMillis();
                }

                @Override
                public void dnsEnd(Call call, String domainName, List<InetAddress> addresses) {
                    info.metricsRealTime.dnsEndTime = System.currentTimeMillis();
                }

                @Override
                public void connectStart(Call call, InetSocketAddress address, Proxy proxy) {
                    info.metricsRealTime.connectStartTime = System.currentTimeMillis();
                }

                @Override
                public void secureConnectStart(Call call) {
                    info.metricsRealTime.secureConnectStartTime = System.currentTimeMillis();
                }

                @Override
                public void secureConnectEnd(Call call, Handshake handshake) {
                    info.metricsRealTime.secureConnectEndTime = System.currentTimeMillis();
                }

                @Override
                public void connectEnd(Call call, InetSocketAddress address, Proxy proxy, Protocol protocol) {
                    info.metricsRealTime.connectEndTime = System.currentTimeMillis();
                }
            };
        }
    };

    private final Metrics metrics = new Metrics();
    private final MetricsRealTime metricsRealTime = new MetricsRealTime();

    public Metrics getMetrics() {
        return metrics;
    }

    public MetricsRealTime getMetricsRealTime() {
        return metricsRealTime;
    }

    public static class Metrics {
        /**
         * Names resolve through the system resolver.
         */
        public String getDnsType() {
            return "LocalDns";
        }
    }

    public static class MetricsRealTime {
        volatile long dnsStartTime;
        volatile long dnsEndTime;
        volatile long connectStartTime;
        volatile long connectEndTime;
        volatile long secureConnectStartTime;
        volatile long secureConnectEndTime;

        public long getDnsStartTime() {
            return dnsStartTime;
        }

        public long getDnsEndTime() {
            return dnsEndTime;
        }

        public long getConnectStartTime() {
            return connectStartTime;
        }

        public long getConnectEndTime() {
            return connectEndTime;
        }

        public long getSecureConnectStartTime() {
            return secureConnectStartTime;
        }

        public long getSecureConnectEndTime() {
            return secureConnectEndTime;
        }
    }
}
