/*
 * A serializable batch result carrying a success flag, a code, a message and a list of comment
 * ids, with plain accessors and no logic.
 */
package com.huawei.jallevio.data.bean.comment;

import java.io.Serializable;
import java.util.List;

public class PrdCommentBatchRes implements Serializable {
    private static final long serialVersionUID = 1474262657673314683L;
    private String code = null;
    /**
     * Null until set, so callers must check before iterating, even when isSuccess is true.
     */
    private List<String> commentIdList = null;
    /**
     * Starts false, so a result whose flag is never set reads as unsuccessful.
     */
    private boolean isSuccess = false;
    private String msg;

    public boolean isSuccess() {
        return this.isSuccess;
    }

    /**
     * Bean tools that map by accessor name see this pair as a property called success, not
     * isSuccess.
     */
    public void setSuccess(boolean success) {
        this.isSuccess = success;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<String> getCommentIdList() {
        return this.commentIdList;
    }

    public void setCommentIdList(List<String> commentIdList) {
        this.commentIdList = commentIdList;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
