/*
 * Mutable holder for two integer login values; the fields are public, so the obtain and set
 * methods are accessors over the same state.
 */
package com.jallevio.client.framework.entity;

public class LoginEntity {

    public int loginState;

    public int currentFlag;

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
