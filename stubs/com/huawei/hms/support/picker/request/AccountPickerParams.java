/*
 * Stand-in for the HMS account picker's request (com.huawei.hms.support.picker.request.
 * AccountPickerParams, Huawei SDK, not served): the scopes and fields the picker asks for.
 */
package com.huawei.hms.support.picker.request;

import com.huawei.hms.support.api.entity.auth.Scope;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AccountPickerParams {
    public static final AccountPickerParams DEFAULT_AUTH_REQUEST_PARAM =
        new AccountPickerParams(Collections.<Scope>emptyList(), null, null, false, false);

    public final List<Scope> scopes;

    public final String grsAppName;

    public final String deviceInfo;

    public final boolean uid;

    public final boolean authorizationCode;

    AccountPickerParams(List<Scope> scopes, String grsAppName, String deviceInfo, boolean uid,
        boolean authorizationCode) {
        this.scopes = Collections.unmodifiableList(new ArrayList<>(scopes));
        this.grsAppName = grsAppName;
        this.deviceInfo = deviceInfo;
        this.uid = uid;
        this.authorizationCode = authorizationCode;
    }
}
