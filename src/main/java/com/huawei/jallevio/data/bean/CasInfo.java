/*
 * Mutable holder for two strings, a login channel and a request client type, read and written only
 * through plain getters and setters.
 */
package com.huawei.jallevio.data.bean;

public class CasInfo {
    String loginChannel;
    String reqClientType;

    public String getLoginChannel() {
        return loginChannel;
    }

    public void setLoginChannel(String loginChannel) {
        this.loginChannel = loginChannel;
    }

    public String getReqClientType() {
        return reqClientType;
    }

    public void setReqClientType(String reqClientType) {
        this.reqClientType = reqClientType;
    }
}
