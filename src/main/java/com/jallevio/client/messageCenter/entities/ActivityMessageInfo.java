/*
 * Event posted by ActivityMsgRunnable. The load type is echoed back from the request, and the
 * entity is set only after a successful reply; otherwise it is null.
 */
package com.jallevio.client.messageCenter.entities;

public class ActivityMessageInfo {
    /**
     * 加载类型
     */
    private int type;
    /**
     * 活动消息实体
     */
    private SystemMessageEntity entity;

    public ActivityMessageInfo(int type) {
        this.type = type;
    }

    public ActivityMessageInfo(SystemMessageEntity entity, int type) {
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
