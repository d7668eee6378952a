/*
 * Response for second-level channel categories, holding the data, a success flag and an error
 * code. The code takes one of three constants: success, server error or network error.
 */
package com.jallevio.client.category.entities;

import com.jallevio.client.channel.entities.DataContent;

import java.io.Serializable;

/**
 * <二级频道商品分类的响应数据>
 */
public class SubChannelCategoryResp implements Serializable {

    /**
     * These are the values for errorCode. The shown code does not derive success from errorCode,
     * so the two must be kept consistent by whoever sets them.
     */
    public static final int SUCCESS = 0;

    public static final int SERVER_ERR = 1;

    public static final int NETWORK_ERR = 2;

    private static final long serialVersionUID = -6791418053704606292L;

    private DataContent data;

    private boolean success;

    /**
     * This field has package access but is read and written through getErrCode and setErrCode. Its
     * default of 0 equals SUCCESS.
     */
    int errorCode;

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

    public void setErrCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
