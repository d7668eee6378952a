package com.jallevio.client.framework.entity;

import android.os.Message;

/**
 * An EventBus event that carries a handler Message and its what code. The kind tells the
 * subclasses apart: 1 for SingleMsgEvent, 2 for UserCenterMsgEvent.
 */
public class MessageEvent {
    private final Message message;
    private final int what;
    private final int kind;

    public MessageEvent(Message message, int what, int kind) {
        this.message = message;
        this.what = what;
        this.kind = kind;
    }

    public Message getMessage() {
        return message;
    }

    public int getWhat() {
        return what;
    }
}
