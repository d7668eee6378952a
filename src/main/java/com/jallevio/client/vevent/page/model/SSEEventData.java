/*
 * Serializable holder for one SSE event: the event name, the unique id of the page it belongs to,
 * and its data kept as a raw string.
 */
package com.jallevio.client.vevent.page.model;

import java.io.Serializable;

/**
 * RN端SSE事件数据类
 */

public class SSEEventData implements Serializable{
    /**
     * 序列id
     */
    private static final long serialVersionUID = -2990158116950345808L;

    /**
     * SSE事件名
     */
    private String event;

    /**
     * RN端页面唯一id
     */
    private String uniqueId;

    /**
     * SSE事件数据
     */
    private String data;

    public String getData() {
        return data;
    }

    public String getEvent() {
        return event;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    /**
     * The payload is stored as given; nothing here parses or checks it.
     */
    public void setData(String data) {
        this.data = data;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
