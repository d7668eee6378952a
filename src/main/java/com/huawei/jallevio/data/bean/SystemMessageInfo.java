/*
 * Pairs an int type with an optional SystemMessageEntity; when built with only a type,
 * obtainEntity returns null.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.messageCenter.entities.SystemMessageEntity;

public class SystemMessageInfo {
    private int type;

    private SystemMessageEntity entity;

    public SystemMessageInfo(int type) {
        this.type = type;
    }

    public SystemMessageInfo(SystemMessageEntity entity, int type) {
        // Chains to the one-argument constructor so the type is set before the entity.
        this(type);
        this.entity = entity;
    }

    public int obtainType() {
        return type;
    }

    public SystemMessageEntity obtainEntity() {
        return entity;
    }
}
