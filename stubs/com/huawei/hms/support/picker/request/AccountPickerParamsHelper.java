/*
 * Stand-in for the HMS account picker's request builder (com.huawei.hms.support.picker.request.
 * AccountPickerParamsHelper, Huawei SDK, not served).
 */
package com.huawei.hms.support.picker.request;

import com.huawei.hms.support.api.entity.auth.Scope;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AccountPickerParamsHelper {
    private final Set<Scope> scopes = new LinkedHashSet<>();

    private String grsAppName;

    private String deviceInfo;

    private boolean uid;

    private boolean authorizationCode;

    public AccountPickerParamsHelper(AccountPickerParams params) {
        scopes.addAll(params.scopes);
        grsAppName = params.grsAppName;
        deviceInfo = params.deviceInfo;
        uid = params.uid;
        authorizationCode = params.authorizationCode;
    }

    public AccountPickerParamsHelper setGrsAppName(String grsAppName) {
        this.grsAppName = grsAppName;
        return this;
    }

    public AccountPickerParamsHelper setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
        return this;
    }

    public AccountPickerParamsHelper setScopeList(List<Scope> scopeList) {
        if (scopeList != null) {
            scopes.addAll(scopeList);
        }
        return this;
    }

    public AccountPickerParamsHelper setUid() {
        uid = true;
        return this;
    }

    public AccountPickerParamsHelper setAuthorizationCode() {
        authorizationCode = true;
        return this;
    }

    public AccountPickerParams createParams() {
        return new AccountPickerParams(new ArrayList<>(scopes), grsAppName, deviceInfo, uid, authorizationCode);
    }
}
