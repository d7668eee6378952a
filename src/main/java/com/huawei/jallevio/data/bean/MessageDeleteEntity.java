package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;

/**
 * MessageDeleteEntity：字段为调用方读写的服务端 JSON 字段
 */
public class MessageDeleteEntity extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String msgHash;

    public String getMsgHash() {
        return msgHash;
    }

    public void setMsgHash(String msgHash) {
        this.msgHash = msgHash;
    }
}
