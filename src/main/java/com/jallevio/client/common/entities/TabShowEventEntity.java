/*
 * Extends EventEntity and adds a single int flag, set at construction and replaceable later.
 * BaseWebChromeClient builds one with flag 18 and calls sendToTarget on it.
 */
package com.jallevio.client.common.entities;

/**
 * TabShowEventEntity
 *
 */
public class TabShowEventEntity extends EventEntity {
    private int eventFlag;

    /**
     * TabShowEventEntity
     * @param evtFlag
     */
    public TabShowEventEntity(int evtFlag) {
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
