/*
 * Holds the result of a subscription-activity query as one serializable object: a success flag, a
 * status, a code and a message.
 */
package com.jallevio.client.framework.bean;

import java.io.Serializable;

public class QuerySubscribeActivityInfo implements Serializable {
    private static final long serialVersionUID = -3765266129264905115L;
    private boolean success;//true-查询成功  false-查询失败

    /**
     * Boxed, so it is null when no status was set; unboxing it into an int without checking first
     * throws NullPointerException.
     */
    private Integer subScribeStatus;

    private String newCode;
    private String msg;

    public String getMsg() {
        return msg;
    }

    public String getNewCode() {
        return newCode;
    }

    public Integer getSubScribeStatus() {
        return subScribeStatus;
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

    public void setSubScribeStatus(Integer subScribeStatus) {
        this.subScribeStatus = subScribeStatus;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
