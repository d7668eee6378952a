/*
 * Serializable response bean with a code, an info text and a nullable success flag.
 */
package com.jallevio.client.cache.bean;

import java.io.Serializable;

public class BusinessResp implements Serializable {
    private String code;

    private String info;

    private Boolean success;

    public String getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    /**
     * A null flag, whether never set or set to null, reads as false instead of failing on
     * unboxing.
     */
    public boolean isSuccess() {
        return success != null ? success : false;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
