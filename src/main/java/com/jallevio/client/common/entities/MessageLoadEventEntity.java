/*
 * Event entity with two ints. The event flag is fixed by the constructor and can be replaced
 * through setEventFlag. The tab index starts at 0 and changes only through resetTabIndex.
 */
package com.jallevio.client.common.entities;

/**
 * MessageLoadEventEntity
 *
 */
public class MessageLoadEventEntity extends EventEntity {
    /**
     * Keeps any int with no range check, and stays at the Java default 0 until resetTabIndex is
     * called.
     */
    private int tabIndex;
    private int eventFlag;

    /**
     * obtainTabIndex
     * @return
     */
    public int obtainTabIndex() {
        return tabIndex;
    }

    /**
     * resetTabIndex
     * @param tabIndex
     */
    public void resetTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    /**
     * MessageLoadEventEntity
     * @param mEventFlag
     */
    public MessageLoadEventEntity(int mEventFlag) {
        this.eventFlag = mEventFlag;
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
     * @param evtFlag
     */
    public void setEventFlag(int evtFlag) {
        this.eventFlag = evtFlag;
    }
}
