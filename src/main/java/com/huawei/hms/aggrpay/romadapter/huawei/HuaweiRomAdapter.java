/*
 * Sets the display side mode on an activity window through the Huawei framework's window layout
 * extension.
 */
package com.huawei.hms.aggrpay.romadapter.huawei;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.android.view.WindowManagerEx;
import com.huawei.hms.aggrpay.romadapter.RomAdapter;
import com.huawei.hms.support.log.HMSLog;

public class HuaweiRomAdapter implements RomAdapter {
    @Override
    public void applySideMode(Activity activity) {
        // A null activity is only logged, so callers get no exception.
        if (activity == null) {
            HMSLog.e("HuaweiRomAdapter", "activity is null");
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The vendor wrapper is built around the window's existing attributes and then set to
        // side-mode value 1.
        WindowManagerEx.LayoutParamsEx lpEx = new WindowManagerEx.LayoutParamsEx(lp);
        lpEx.setDisplaySideMode(1);
    }
}
