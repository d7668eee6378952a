/*
 * Base event with a success flag that posts itself on the default EventBus; subclasses add their
 * payload and inherit sendToTarget.
 */
package com.jallevio.client.storage.entities;

import org.greenrobot.eventbus.EventBus;

/**
 * <发送给目标处理的事件>
 */
public class EventEntity {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void sendToTarget() {
        EventBus bus = EventBus.getDefault();
        bus.post(this);
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
