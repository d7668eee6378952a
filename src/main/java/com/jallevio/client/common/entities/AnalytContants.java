/*
 * Shared analytics strings: an event name for clicks and a key prefix for share types.
 */
package com.jallevio.client.common.entities;

public interface AnalytContants {
    String EVENT_CLICK = "click events";

    String SHARE_TYPE = "shareType_";//分享
}
