/*
 * Extends ResponseBean with a list of MsgModelWithStyle items, null until set. Each item can copy
 * itself into a row map through addMsgToMap.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * MessageListEntity：字段为调用方读写的服务端 JSON 字段
 */
public class MessageListEntity extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<MsgModelWithStyle> messageList;

    public List<MsgModelWithStyle> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<MsgModelWithStyle> messageList) {
        this.messageList = messageList;
    }
}
