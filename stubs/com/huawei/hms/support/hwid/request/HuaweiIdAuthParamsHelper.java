/*
 * Stand-in for the HMS account kit's request builder (com.huawei.hms.support.hwid.request.
 * HuaweiIdAuthParamsHelper, Huawei SDK, not served).
 */
package com.huawei.hms.support.hwid.request;

import com.huawei.hms.support.api.entity.auth.Scope;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class HuaweiIdAuthParamsHelper {
    private final Set<Scope> scopes = new LinkedHashSet<>();

    private boolean accessToken;

    private boolean uid;

    private boolean authorizationCode;

    public HuaweiIdAuthParamsHelper(HuaweiIdAuthParams params) {
        scopes.addAll(params.scopes);
        accessToken = params.accessToken;
        uid = params.uid;
        authorizationCode = params.authorizationCode;
    }

    public HuaweiIdAuthParamsHelper setScopeList(List<Scope> scopeList) {
        if (scopeList != null) {
            scopes.addAll(scopeList);
        }
        return this;
    }

    public HuaweiIdAuthParamsHelper setAccessToken() {
        accessToken = true;
        return this;
    }

    public HuaweiIdAuthParamsHelper setUid() {
        uid = true;
        return this;
    }

    public HuaweiIdAuthParamsHelper setAuthorizationCode() {
        authorizationCode = true;
        return this;
    }

    public HuaweiIdAuthParams createParams() {
        return new HuaweiIdAuthParams(new java.util.ArrayList<>(scopes), accessToken, uid, authorizationCode);
    }
}
