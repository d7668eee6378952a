/*
 * Event posted by SystemMsgRunnable. The load type is echoed back from the request, and the entity
 * is present only after a successful reply; otherwise it is null.
 */
package com.jallevio.client.messageCenter.entities;

/**
 * 系统消息信息
 */
public class SystemMessageInfo {
    /**
     * 加载类型
     */
    private int type;
    /**
     * 系统消息实体
     */
    private SystemMessageEntity entity;

    public SystemMessageInfo(int type) {
        this.type = type;
    }

    public SystemMessageInfo(SystemMessageEntity entity, int type) {
        this(type);
        this.entity = entity;
    }

    public SystemMessageEntity obtainEntity() {
        return entity;
    }

    public int obtainType() {
        return type;
    }
}
