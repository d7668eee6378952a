// Stand-in for the HwID auth SDK com.huawei.hwidauth.api.SignInResult: an OAuth sign-in's status and,
// on success, its authorization code.
package com.huawei.hwidauth.api;

public class SignInResult {
    private final Status status;

    private final String authorizationCode;

    public SignInResult(Status status, String authorizationCode) {
        this.status = status;
        this.authorizationCode = authorizationCode;
    }

    public Status getStatus() {
        return status;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }
}
