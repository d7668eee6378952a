/*
 * Plain holder of two strings, a login channel and a request client type, with no checks; both
 * start as null.
 */
package com.jallevio.client.common.entities;

public class CasInfo {
    String loginChannel;

    String reqClientType;

    public String getLoginChannel() {
        return loginChannel;
    }

    public String getReqClientType() {
        return reqClientType;
    }

    public void setLoginChannel(String loginChannel) {
        this.loginChannel = loginChannel;
    }

    public void setReqClientType(String reqClientType) {
        this.reqClientType = reqClientType;
    }
}
