/*
 * Extends ResponseBean with a single signIn boolean that reads false until set.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;

/**
 * IsSignInReq：字段为调用方读写的服务端 JSON 字段
 */
public class IsSignInReq extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean signIn;

    public boolean isSignIn() {
        return signIn;
    }

    public void setSignIn(boolean signIn) {
        this.signIn = signIn;
    }
}
