/*
 * Holds one boolean, sendRequest, which is set at construction and can be changed later through
 * its setter.
 */
package com.jallevio.client.home.entities;

public class GetAddrByIp {
    boolean sendRequest;

    public GetAddrByIp(boolean sendRequest) {
        this.sendRequest = sendRequest;
    }

    public boolean isSendRequest() {
        return sendRequest;
    }

    public void setSendRequest(boolean sendRequest) {
        this.sendRequest = sendRequest;
    }

}
