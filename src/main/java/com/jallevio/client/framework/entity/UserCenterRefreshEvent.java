/*
 * Marker event with no fields, so its class alone carries the meaning.
 */
package com.jallevio.client.framework.entity;

public class UserCenterRefreshEvent {
}
