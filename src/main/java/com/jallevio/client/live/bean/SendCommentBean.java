/*
 * Holds a comment message with the hwId it is sent with; it is Serializable and has no no-argument
 * constructor.
 */
package com.jallevio.client.live.bean;

import java.io.Serializable;

/**
 * SendCommentBean 评论
 */
public class SendCommentBean implements Serializable {
    private static final long serialVersionUID = 2761116432253237625L;
    private String hwId;
    private String message;

    /**
     * Takes the message first and hwId second, the reverse of the field order, and swapping the
     * two arguments still compiles.
     */
    public SendCommentBean(String message, String hwId) {
        this.message = message;
        this.hwId = hwId;
    }

    public String getHwId() {
        return this.hwId;
    }

    public String getMessage() {
        return this.message;
    }

    public void setHwId(String hwId) {
        this.hwId = hwId;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
