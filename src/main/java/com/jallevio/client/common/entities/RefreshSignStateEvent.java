/*
 * Marker event without fields; its class is the only signal.
 */
package com.jallevio.client.common.entities;

/**
 * RefreshSignStateEvent
 *
 */
public class RefreshSignStateEvent {
    public RefreshSignStateEvent() {
    }
}
