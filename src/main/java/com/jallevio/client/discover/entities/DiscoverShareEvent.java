/*
 * Wraps one ShareEntity as an event object; neither the constructor nor the setter checks for
 * null, so getEntity may return null.
 */
package com.jallevio.client.discover.entities;

import com.huawei.jallevio.data.bean.ShareEntity;

/**
 * @Package: com.jallevio.client.discover.entities
 * @ClassName: DiscoverShareEvent
 * @Description: 社区分享事件
 */
public class DiscoverShareEvent {
    ShareEntity entity;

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
