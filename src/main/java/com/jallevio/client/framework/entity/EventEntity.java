package com.jallevio.client.framework.entity;

import org.greenrobot.eventbus.EventBus;

public class EventEntity {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    /**
     * Posts this instance to the default EventBus, so subscribers registered for this event type
     * receive it.
     */
    public void sendToTarget() {
        EventBus.getDefault().post(this);
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
