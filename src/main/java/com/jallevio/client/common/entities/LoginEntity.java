/*
 * Mutable pair of ints, a login state and a current page flag; both stay 0 until set.
 */
package com.jallevio.client.common.entities;

/**
 * 新版url跳转登录
 */
public class LoginEntity {

    int loginState; //登录状态

    int currentFlag;//当前页

    public int obtainLoginState() {
        return loginState;
    }

    public void setLoginState(int loginState) {
        this.loginState = loginState;
    }

    public int obtainCurrentFlag() {
        return currentFlag;
    }

    public void setCurrentFlag(int currentFlag) {
        this.currentFlag = currentFlag;
    }
}
