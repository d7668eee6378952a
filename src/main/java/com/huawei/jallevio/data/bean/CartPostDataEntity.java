/*
 * Reports the outcome of a cart operation as a ResponseBean with an int tag, what, a
 * parentActivity string and a resultCode.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;

/**
 * CartPostDataEntity：字段为调用方读写的服务端 JSON 字段
 */
public class CartPostDataEntity extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int what;

    private String parentActivity;

    private int resultCode;

    public CartPostDataEntity() {
    }

    /**
     * Builds a result on the client: what tags the request, while success, code and msg go through
     * the inherited ResponseBean setters.
     */
    public CartPostDataEntity(int what, boolean success, String code, String msg) {
        this.what = what;
        setSuccess(success);
        setCode(code);
        setMsg(msg);
    }

    /**
     * resultCode has no setter in this class, so it reads 0 unless something else fills it.
     */
    public int obtainResultCode() {
        return resultCode;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public String getParentActivity() {
        return parentActivity;
    }

    public void setParentActivity(String parentActivity) {
        this.parentActivity = parentActivity;
    }
}
