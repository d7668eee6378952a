/*
 * Stand-in for the HMS account kit's signed-in account (com.huawei.hms.support.hwid.result.
 * AuthHuaweiId, Huawei SDK, not served). The stand-in sign-in service holds no account, so none is
 * ever handed out; the type is what the app's listeners receive.
 */
package com.huawei.hms.support.hwid.result;

public class AuthHuaweiId {
    private final String uid;

    private final String accessToken;

    private final String authorizationCode;

    public AuthHuaweiId(String uid, String accessToken, String authorizationCode) {
        this.uid = uid;
        this.accessToken = accessToken;
        this.authorizationCode = authorizationCode;
    }

    public String getUid() {
        return uid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }
}
