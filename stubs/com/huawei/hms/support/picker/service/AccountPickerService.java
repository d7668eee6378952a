/*
 * Stand-in for the HMS account picker's service (Huawei SDK, not served): its sign-in intent names
 * the HMS Core account picker with the request as extras. No HMS Core is installed here, so nothing
 * answers it and the app's sign-in result never brings an account.
 */
package com.huawei.hms.support.picker.service;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.support.api.entity.auth.Scope;
import com.huawei.hms.support.picker.request.AccountPickerParams;
import com.huawei.hms.utils.HMSPackageManager;

import java.util.ArrayList;

public class AccountPickerService {
    private final Activity activity;

    private final AccountPickerParams params;

    private final int type;

    public AccountPickerService(Activity activity, AccountPickerParams params, int type) {
        this.activity = activity;
        this.params = params;
        this.type = type;
    }

    public Intent signIn() {
        ArrayList<String> scopes = new ArrayList<>();
        for (Scope scope : params.scopes) {
            scopes.add(String.valueOf(scope));
        }
        Intent intent = new Intent("com.huawei.hms.account.picker.SIGN_IN");
        intent.setPackage(HMSPackageManager.getInstance(activity).getHMSPackageName());
        intent.putStringArrayListExtra("scopes", scopes);
        intent.putExtra("grsAppName", params.grsAppName);
        intent.putExtra("deviceInfo", params.deviceInfo);
        intent.putExtra("uid", params.uid);
        intent.putExtra("authorizationCode", params.authorizationCode);
        intent.putExtra("type", type);
        return intent;
    }
}
