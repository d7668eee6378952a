/*
 * Holds two emitters for network changes. One forwards a host string under hostStr in the
 * refresh-host event; the other forwards a connected flag under isConnect in the network-state
 * event. Each logs and returns without sending when given null.
 */
package com.jallevio.client.vevent.network;

import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.jallevio.client.vevent.NativeVEventEmitter;
import com.jallevio.client.vevent.VEventNativeType;
import com.jallevio.client.vevent.network.model.HostData;
import com.jallevio.client.vevent.network.model.NetworkData;

public class VEventNetwork {
    public static void emitRefreshHost(HostData hostData){
        if (hostData==null){
            Log.e(VEventNativeType.tag, "hostData == null");
            return;
        }
        WritableMap eventData = Arguments.createMap();
        // The host string is put with no emptiness check, so an empty host still produces a
        // refresh-host event.
        eventData.putString("hostStr",hostData.getHostStr());
        NativeVEventEmitter.send(VEventNativeType.refreshHostEvent,eventData);
    }

    public static void emitNetworkState(NetworkData networkData){
        if (networkData==null){
            Log.e(VEventNativeType.tag, "networkData == null");
            return;
        }
        WritableMap eventData = Arguments.createMap();
        eventData.putBoolean("isConnect",networkData.isConnect());
        NativeVEventEmitter.send(VEventNativeType.networkStateEvent,eventData);
    }
}
