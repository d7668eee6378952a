/*
 * Stand-in for the HMS account picker's entry (com.huawei.hms.support.picker.AccountPickerManager,
 * Huawei SDK, not served): gives the picker service for a request.
 */
package com.huawei.hms.support.picker;

import android.app.Activity;

import com.huawei.hms.support.picker.request.AccountPickerParams;
import com.huawei.hms.support.picker.service.AccountPickerService;

public class AccountPickerManager {
    public static AccountPickerService getService(Activity activity, AccountPickerParams params, int type) {
        return new AccountPickerService(activity, params, type);
    }
}
