// Stand-in for the HwID auth SDK com.huawei.hwidauth.api.ApiStatusResult: the fault code and text of a
// failed auth answer.
package com.huawei.hwidauth.api;

public class ApiStatusResult {
    private final int statusCode;

    private final String statusMessage;

    public ApiStatusResult(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }
}
