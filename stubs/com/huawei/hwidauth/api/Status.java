// Stand-in for the HwID auth SDK com.huawei.hwidauth.api.Status: the outcome of an auth request, a code
// with its message; code 0 is success.
package com.huawei.hwidauth.api;

public class Status {
    public static final int SUCCESS = 0;

    private final int statusCode;

    private final String statusMessage;

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public boolean isSuccess() {
        return statusCode == SUCCESS;
    }
}
