/*
 * Result of a sub-channel category request: the data payload, a success flag and an error code
 * that callers compare with the SUCCESS, SERVER_ERR and NETWORK_ERR constants. The code's
 * accessors are named getErrCode and setErrCode, although the field itself is errorCode.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * SubChannelCategoryResp
 */
public class SubChannelCategoryResp implements Serializable {
    /**
     *  网络请求成功
     */
    public static final int SUCCESS = 0;

    /**
     * 网络请求错误或服务异常
     */
    public static final int SERVER_ERR = 1;

    /**
     * 网络异常
     */
    public static final int NETWORK_ERR = 2;

    private static final long serialVersionUID = -6791418053704606292L;

    private DataContent data;

    private boolean success;

    /**
     * Primitive, so until it is set it holds 0, which equals SUCCESS; nothing here checks it
     * against the three constants.
     */
    private int errorCode;

    public DataContent getData() {
        return data;
    }

    public int getErrCode() {
        return errorCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(DataContent data) {
        this.data = data;
    }

    public void setErrCode(int errCode) {
        this.errorCode = errCode;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
