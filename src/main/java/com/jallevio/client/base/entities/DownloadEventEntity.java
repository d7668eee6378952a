/*
 * Extends EventEntity with three ints describing a download event: a flag, plus a progress and max
 * pair for a notification. All three are 0 until set, and nothing here keeps progress within max.
 */
package com.jallevio.client.base.entities;

import com.jallevio.client.common.entities.EventEntity;

public class DownloadEventEntity extends EventEntity {
    private int eventFlag;
    private int notificationMax;
    private int notificationProgress;

    public int obtainEventFlag() {
        return this.eventFlag;
    }

    public int obtainNotificationMax() {
        return this.notificationMax;
    }

    public int obtainNotificationProgress() {
        return this.notificationProgress;
    }

    public void setEventFlag(int flag) {
        this.eventFlag = flag;
    }

    public void setNotificationMax(int max) {
        this.notificationMax = max;
    }

    public void setNotificationProgress(int progress) {
        this.notificationProgress = progress;
    }
}
