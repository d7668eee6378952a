/*
 * Wraps an Android Message as a MessageEvent, always passing 2 as the third superclass argument.
 */
package com.jallevio.client.base.entities;

import android.os.Message;

import com.jallevio.client.framework.entity.MessageEvent;

/**
 * 个人中心消息事件
 */
public class UserCenterMsgEvent extends MessageEvent {
    public UserCenterMsgEvent(Message msg, int what) {
        super(msg, what, 2);
    }
}
