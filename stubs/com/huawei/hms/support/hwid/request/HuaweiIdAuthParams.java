/*
 * Stand-in for the HMS account kit's sign-in request (com.huawei.hms.support.hwid.request.
 * HuaweiIdAuthParams, Huawei SDK, not served): the scopes and the fields a sign-in asks for.
 */
package com.huawei.hms.support.hwid.request;

import com.huawei.hms.support.api.entity.auth.Scope;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HuaweiIdAuthParams {
    public static final HuaweiIdAuthParams DEFAULT_AUTH_REQUEST_PARAM =
        new HuaweiIdAuthParams(Collections.<Scope>emptyList(), false, false, false);

    final List<Scope> scopes;

    final boolean accessToken;

    final boolean uid;

    final boolean authorizationCode;

    HuaweiIdAuthParams(List<Scope> scopes, boolean accessToken, boolean uid, boolean authorizationCode) {
        this.scopes = Collections.unmodifiableList(new ArrayList<>(scopes));
        this.accessToken = accessToken;
        this.uid = uid;
        this.authorizationCode = authorizationCode;
    }
}
