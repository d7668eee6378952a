// Stand-in for the HwID auth SDK com.huawei.hwidauth.api.SignOutResult: the status of leaving the
// account manager page.
package com.huawei.hwidauth.api;

public class SignOutResult {
    private final Status status;

    public SignOutResult(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
