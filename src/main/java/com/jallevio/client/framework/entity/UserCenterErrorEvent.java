package com.jallevio.client.framework.entity;

import android.os.Message;

/**
 * UserCenterErrorEvent
 * 
 */
public class UserCenterErrorEvent {
    /**
     * Keeps the given Message reference itself, which may be null.
     */
    private Message msg;

    /**
     * UserCenterErrorEvent
     * 
     * @param mMsg
     */
    public UserCenterErrorEvent(Message mMsg) {
        this.msg = mMsg;
    }

    /**
     * obtainMsg
     * 
     * @return
     */
    public Message obtainMsg() {
        return this.msg;
    }

    /**
     * setMsg
     * 
     * @param msg
     */
    public void setMsg(Message msg) {
        this.msg = msg;
    }
}
