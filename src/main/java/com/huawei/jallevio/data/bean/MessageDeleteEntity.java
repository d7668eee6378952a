package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;
import java.util.HashMap;

/**
 * MessageDeleteEntity：字段为调用方读写的服务端 JSON 字段
 */
public class MessageDeleteEntity extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The list row that was deleted; the list page removes it on success.
     */
    private HashMap<String, Object> msgHash;

    public HashMap<String, Object> getMsgHash() {
        return msgHash;
    }

    public void setMsgHash(HashMap<String, Object> msgHash) {
        this.msgHash = msgHash;
    }
}
