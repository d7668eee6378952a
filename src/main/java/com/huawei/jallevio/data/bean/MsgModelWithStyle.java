/*
 * Holds one message's id, title, content, creation time, ineffectTimeStr and read flag, and copies
 * them into a caller's map on request.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.HashMap;

/**
 * MsgModelWithStyle：字段为调用方读写的服务端 JSON 字段
 */
public class MsgModelWithStyle implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * title, content, createTime, ineffectTimeStr and isRead have no setters, so only direct field
     * writes, such as reflection-based parsing, can fill them.
     */
    private String title;

    private String content;

    private String createTime;

    private String ineffectTimeStr;

    private boolean isRead;

    public String getTitle() {
        return title;
    }

    public boolean isRead() {
        return isRead;
    }

    /**
     * Puts the message into the row map under the keys that the message list's rows read.
     */
    public void addMsgToMap(HashMap<String, Object> map) {
        // All six keys are put even when a value is null. createTime goes under "date" and isRead
        // under "isreaded", so readers must use those keys.
        map.put("id", id);
        map.put("title", title);
        map.put("content", content);
        map.put("date", createTime);
        map.put("ineffectTimeStr", ineffectTimeStr);
        // The boolean is boxed to a Boolean in the map.
        map.put("isreaded", isRead);
    }
}
