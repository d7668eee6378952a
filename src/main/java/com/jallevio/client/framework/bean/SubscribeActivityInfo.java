/*
 * Serializable result of a subscription request: a success flag, a code string and a message, each
 * read and written through plain accessors.
 */
package com.jallevio.client.framework.bean;

import java.io.Serializable;

public class SubscribeActivityInfo implements Serializable {

    /**
     * Fixed serialization id; changing it breaks reading instances that were serialized earlier.
     */
    private static final long serialVersionUID = -3765266129264905115L;

    private boolean success;

    private String newCode;

    private String msg;

    public String getMsg() {
        return msg;
    }

    public String getNewCode() {
        return newCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNewCode(String newCode) {
        this.newCode = newCode;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
