/*
 * Pairs the message type of an update request with its reply. UpdateMsgRunnable creates one only
 * when the reply reports success.
 */
package com.jallevio.client.messageCenter.entities;

/**
 * 消息更新信息
 */
public class MessageUpdateInfo {
    /**
     * 消息类型
     */
    private int type;
    /**
     * 更新成功对象的实体
     */
    private MessageUpdateEntity entity;

    public MessageUpdateInfo(int type, MessageUpdateEntity entity) {
        this.type = type;
        this.entity = entity;
    }

    public MessageUpdateEntity obtainEntity() {
        return entity;
    }

    public int obtainType() {
        return type;
    }
}
