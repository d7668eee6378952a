/*
 * Broadcast receiver that tracks connectivity and passes changes to a static list of listeners.
 * Wi-Fi state broadcasts are only logged. Connectivity broadcasts read the NetworkInfo extra and
 * update this instance's connected flag and network type. Listeners hear about a newly connected
 * network type and about the first loss after being connected. The listener list is static and so
 * is shared by every receiver instance, while the connection state belongs to each instance.
 */
package com.huawei.jallevio.network.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

import java.util.ArrayList;

import unnamed.LogUtils;

public class NetworkStatusWatcher extends BroadcastReceiver {
    /**
     * Static, so listeners added once are notified by whichever receiver instance gets the
     * broadcast. Adding the same listener twice makes it hear each event twice, and remove drops
     * only its first occurrence.
     */
    private static ArrayList<NetworkChangeListener> listeners = new ArrayList<>();
    private boolean connected;
    /**
     * Starting at NONE with connected false means the first broadcast that reports a connected
     * mobile or Wi-Fi network counts as a change and notifies.
     */
    private NET_TYPE netType = NET_TYPE.NET_TYPE_NONE;

    public interface NetworkChangeListener {
        void onNetworkChanged(boolean connected, NET_TYPE netType);
    }

    public enum NET_TYPE {
        NET_TYPE_NONE,
        NET_TYPE_MOBILE,
        NET_TYPE_WIFI
    }

    public static void addListener(NetworkChangeListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(NetworkChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.net.wifi.WIFI_STATE_CHANGED".equals(intent.getAction())) {
            try {
                // A missing wifi_state extra reads as 0. The value is only logged and changes no
                // state.
                LogUtils.log("NetworkStatusWatcher", "wifiState:" + intent.getIntExtra("wifi_state", 0));
            } catch (Exception e) {
                LogUtils.logException("NetworkStatusWatcher", e);
            }
        }
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            try {
                // When the extra is absent, the broadcast changes nothing.
                NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra("networkInfo");
                if (networkInfo != null) {
                    // Only a network that is both CONNECTED and available counts as connected.
                    // Every other state falls through to the loss branch below.
                    if (NetworkInfo.State.CONNECTED == networkInfo.getState() && networkInfo.isAvailable()) {
                        NET_TYPE previousType = this.netType;
                        this.connected = true;
                        // Type 0 is mobile and 1 is Wi-Fi, matching the platform's connectivity
                        // type constants. Any other type leaves netType as it was. For example, if
                        // Wi-Fi was current, a connected network of another type keeps WIFI and
                        // notifies no one.
                        switch (networkInfo.getType()) {
                            case 0:
                                this.netType = NET_TYPE.NET_TYPE_MOBILE;
                                break;
                            case 1:
                                this.netType = NET_TYPE.NET_TYPE_WIFI;
                                break;
                        }
                        // listeners are only notified when the network type actually changes
                        if (this.netType != previousType) {
                            // Iterates by index over the live static list, calling each listener
                            // in the order it was added.
                            for (int i = 0; i < listeners.size(); i++) {
                                listeners.get(i).onNetworkChanged(this.connected, this.netType);
                            }
                            return;
                        }
                        return;
                    }
                    // Only the first loss after a connection notifies. Repeated disconnected
                    // broadcasts find connected already false and stay silent.
                    if (this.connected) {
                        for (int i = 0; i < listeners.size(); i++) {
                            listeners.get(i).onNetworkChanged(false, NET_TYPE.NET_TYPE_NONE);
                        }
                    }
                    // Resetting to NONE makes a reconnection count as a type change. For example,
                    // Wi-Fi, then lost, then Wi-Fi again notifies (false, NONE) and then (true,
                    // WIFI).
                    this.connected = false;
                    this.netType = NET_TYPE.NET_TYPE_NONE;
                }
            } catch (Exception e) {
                // A failure is logged and not rethrown, so a bad broadcast can't stop the
                // receiver.
                LogUtils.logException("NetworkStatusWatcher", e);
            }
        }
    }
}
