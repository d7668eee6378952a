/*
 * Carrier of a success flag that posts itself on the default EventBus, so subscribers to this type
 * receive it.
 */
package com.jallevio.client.home.entities;

import org.greenrobot.eventbus.EventBus;

public class EventEntity {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void sendToTarget()
    {
        EventBus.getDefault().post(this);
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
