/*
 * Empty marker event: no state, so its type is the message.
 */
package com.jallevio.client.common.entities;

/**
 * RefreshSignEvent
 *
 */
public class RefreshSignEvent {
    public RefreshSignEvent() {
    }
}
