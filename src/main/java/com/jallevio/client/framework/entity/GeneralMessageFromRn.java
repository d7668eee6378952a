/*
 * EventEntity subclass carrying an RN event's name, its info and a sub info as three strings. All
 * three are given at construction and can still be changed through the setters afterwards.
 */
package com.jallevio.client.framework.entity;

import com.jallevio.client.common.entities.EventEntity;

/**
 * A message that an RN page sends to the native pages.
 */
public class GeneralMessageFromRn extends EventEntity {
    private String eventName;
    private String eventInfo;
    private String subEventInfo;

    /**
     * No argument is checked, so any of the three may be null and is stored as given.
     */
    public GeneralMessageFromRn(String eventName, String eventInfo, String subEventInfo) {
        this.eventName = eventName;
        this.eventInfo = eventInfo;
        this.subEventInfo = subEventInfo;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventInfo() {
        return eventInfo;
    }

    public void setEventInfo(String eventInfo) {
        this.eventInfo = eventInfo;
    }

    public String getSubEventInfo() {
        return subEventInfo;
    }

    public void setSubEventInfo(String subEventInfo) {
        this.subEventInfo = subEventInfo;
    }
}
