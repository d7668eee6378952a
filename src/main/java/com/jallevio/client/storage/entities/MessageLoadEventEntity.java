/*
 * Message-load event identified by a flag that is set in the constructor and can be changed later,
 * with an optional tab index.
 */
package com.jallevio.client.storage.entities;

import com.jallevio.client.common.entities.EventEntity;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageLoadEventEntity extends EventEntity {

    private int eventFlag;

    /**
     * Stays 0 until resetTabIndex is called, which is its only setter.
     */
    private int tabIndex;

    public MessageLoadEventEntity(int eventFlag) {
        this.eventFlag = eventFlag;
    }

    public int obtainEventFlag() {
        return eventFlag;
    }

    public int obtainTabIndex() {
        return tabIndex;
    }

    public void resetTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public void setEventFlag(int eventFlag) {
        this.eventFlag = eventFlag;
    }

}
