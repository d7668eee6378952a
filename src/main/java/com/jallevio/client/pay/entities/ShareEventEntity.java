/*
 * Carries one ShareEntity as its own EventBus event type; CheckShareGiftRunnable fills and posts
 * it, and subscribers read it through getEntity.
 */
package com.jallevio.client.pay.entities;

import com.jallevio.client.common.entities.ShareEntity;

public class ShareEventEntity {
    private ShareEntity entity;

    public ShareEntity getEntity() {
        return entity;
    }

    public void setEntity(ShareEntity entity) {
        this.entity = entity;
    }
}
