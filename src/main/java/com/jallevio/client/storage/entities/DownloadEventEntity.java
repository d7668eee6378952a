/*
 * Serves as an event carrying a download notification's flag, progress and maximum as ints, parsed
 * from JSON with unknown fields skipped. All three start at 0 and are stored as given with no
 * range check, so keeping progress within the maximum is up to whoever sets them.
 */
package com.jallevio.client.storage.entities;

import com.jallevio.client.common.entities.EventEntity;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * DownloadEventEntity.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DownloadEventEntity extends EventEntity {
    /**
     * eventFlag.
     */
    private int eventFlag;
    /**
     * notificationMax.
     */
    private int notificationMax;
    /**
     * notificationProgress.
     */
    private int notificationProgress;

    /**
     * All three readers use obtain rather than get, so Jackson leaves these values out when
     * serializing while still filling them through the setters.
     */
    public int obtainEventFlag() {
        return eventFlag;
    }

    public int obtainNotificationMax() {
        return notificationMax;
    }

    public int obtainNotificationProgress() {
        return notificationProgress;
    }

    /**
     * setEventFlag.
     *
     * @param eventFlag eventFlag
     */
    public void setEventFlag(int eventFlag) {
        this.eventFlag = eventFlag;
    }

    /**
     * setNotificationMax.
     *
     * @param notificationMax notificationMax
     */
    public void setNotificationMax(int notificationMax) {
        this.notificationMax = notificationMax;
    }

    /**
     * setNotificationProgress.
     *
     * @param notificationProgress notificationProgress
     */
    public void setNotificationProgress(int notificationProgress) {
        this.notificationProgress = notificationProgress;
    }
}
