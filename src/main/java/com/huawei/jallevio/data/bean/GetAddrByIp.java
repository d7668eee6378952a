/*
 * Holds a single flag saying whether a request should be sent.
 */
package com.huawei.jallevio.data.bean;

public class GetAddrByIp {
    /**
     * The field has package access, so classes in the same package can change it without the
     * setter.
     */
    boolean sendRequest;

    public GetAddrByIp(boolean sendRequest) {
        this.sendRequest = sendRequest;
    }

    public boolean isSendRequest() {
        return this.sendRequest;
    }

    public void setSendRequest(boolean sendRequest) {
        this.sendRequest = sendRequest;
    }
}
