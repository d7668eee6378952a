/*
 * Event type with no fields; constructing one only writes a trace log entry.
 */
package com.jallevio.client.common.entities;

import unnamed.Logger2;

/**
 * Netstate event
 *
 */
public class NetStateEvent {

    public NetStateEvent() {
        Logger2.instance.trace("NetStateEvent",
                "NetStateEvent");
    }
}
