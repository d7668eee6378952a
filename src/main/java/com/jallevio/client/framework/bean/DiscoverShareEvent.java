/*
 * Event wrapper around one ShareEntity; the field is public, so the getter and setter reach the
 * same reference.
 */
package com.jallevio.client.framework.bean;

import com.jallevio.client.framework.share.ShareEntity;

/**
 * DiscoverShareEvent
 *
 */
public class DiscoverShareEvent {
    public ShareEntity entity;
    public DiscoverShareEvent(ShareEntity entity) {
        this.entity = entity;
    }
    public ShareEntity getEntity() {
        return entity;
    }
    public void setEntity(ShareEntity entity) {
        this.entity = entity;
    }
}
