/*
 * Bundles a MessageListEntity with two ints, loadType and requestId, each 0 until set.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * MessageListInfo：字段为调用方读写的服务端 JSON 字段
 */
public class MessageListInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private int loadType;

    private MessageListEntity messageListEntity;

    /**
     * 0 is also the default, so an unset id cannot be told apart from a real id of 0.
     */
    private int requestId;

    public int getLoadType() {
        return loadType;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    public MessageListEntity getMessageListEntity() {
        return messageListEntity;
    }

    public void setMessageListEntity(MessageListEntity messageListEntity) {
        this.messageListEntity = messageListEntity;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }
}
