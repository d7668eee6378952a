/*
 * Event entity that carries one integer flag for a simulated toast message; Jackson
 * deserialization skips unknown JSON properties.
 */
package com.jallevio.client.storage.entities;

import com.jallevio.client.home.entities.EventEntity;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * ShowToastEventType，模拟弹消息
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShowToastEventEntity extends EventEntity {
    /**
     * Written by the constructor or setEventFlag and read back through obtainEventFlag.
     */
    private int eventFlag;

    public ShowToastEventEntity(int eventFlag) {
        this.eventFlag = eventFlag;
    }

    public int obtainEventFlag() {
        return eventFlag;
    }
    public void setEventFlag(int eventFlag) {
        this.eventFlag = eventFlag;
    }
}
