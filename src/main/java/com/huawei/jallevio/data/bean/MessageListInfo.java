package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * MessageListInfo：字段为调用方读写的服务端 JSON 字段
 */
public class MessageListInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private int loadType;

    private String messageListEntity;

    private String requestId;

    public int getLoadType() {
        return loadType;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    public String getMessageListEntity() {
        return messageListEntity;
    }

    public void setMessageListEntity(String messageListEntity) {
        this.messageListEntity = messageListEntity;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
