/*
 * Extends EventEntity and adds one int flag. The constructor sets the flag and setEventFlag can
 * replace it later, with no check on its value.
 */
package com.jallevio.client.common.entities;


/**
 * ShowToastEventEntity
 *
 */
public class ShowToastEventEntity extends EventEntity {
    private int eventFlag;

    /**
     * ShowToastEventEntity
     * @param evtFlag
     */
    public ShowToastEventEntity(int evtFlag) {
        this.eventFlag = evtFlag;
    }

    /**
     * obtainEventFlag
     * @return
     */
    public int obtainEventFlag() {
        return this.eventFlag;
    }

    /**
     * setEventFlag
     * @param eventFlag
     */
    public void setEventFlag(int eventFlag) {
        this.eventFlag = eventFlag;
    }
}
