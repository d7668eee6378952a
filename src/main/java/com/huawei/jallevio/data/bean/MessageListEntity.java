package com.huawei.jallevio.data.bean;

import com.jallevio.client.framework.base.ResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * MessageListEntity：字段为调用方读写的服务端 JSON 字段
 */
public class MessageListEntity extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<Object> messageList;

    public List<Object> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<Object> messageList) {
        this.messageList = messageList;
    }
}
