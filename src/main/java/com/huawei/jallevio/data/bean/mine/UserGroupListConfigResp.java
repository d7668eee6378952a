/*
 * Carries a user group list response: the group id list plus code, message, result code and
 * success flag, as a serializable holder with plain accessors.
 */
package com.huawei.jallevio.data.bean.mine;

import java.io.Serializable;
import java.util.List;

public class UserGroupListConfigResp implements Serializable {
    /**
     * Fixed serialization version; altering it breaks reading instances serialized before the
     * change.
     */
    private static final long serialVersionUID = 5245472744265512179L;
    private String code;
    private List<Long> groupIds;
    private String msg;
    private String resultCode;
    private boolean success;

    public String getCode() {
        return this.code;
    }

    public List<Long> getGroupIds() {
        return this.groupIds;
    }

    public String getMsg() {
        return this.msg;
    }

    public String getResultCode() {
        return this.resultCode;
    }

    /**
     * success is a primitive boolean, so it reads false when never set, which cannot be told apart
     * from an explicit false.
     */
    public boolean isSuccess() {
        return this.success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setGroupIds(List<Long> groupIds) {
        this.groupIds = groupIds;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
