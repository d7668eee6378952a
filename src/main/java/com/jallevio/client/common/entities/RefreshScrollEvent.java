/*
 * Field-less marker event; receivers react to its class alone.
 */
package com.jallevio.client.common.entities;

/**
 * refresh event
 *
 */
public class RefreshScrollEvent {
    public RefreshScrollEvent() {
    }
}
