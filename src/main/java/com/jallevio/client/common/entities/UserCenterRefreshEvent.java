/*
 * Empty marker event with no data; its class is the message.
 */
package com.jallevio.client.common.entities;

/**
 * UserCenterRefreshEvent
 *
 */
public class UserCenterRefreshEvent {
    public UserCenterRefreshEvent() {
    }
}
