/*
 * Sets the display side mode on an activity window through the Honor framework's window layout
 * extension.
 */
package com.huawei.hms.aggrpay.romadapter.honor;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import com.hihonor.android.view.WindowManagerEx;
import com.huawei.hms.aggrpay.romadapter.RomAdapter;
import com.huawei.hms.support.log.HMSLog;

public class HonorRomAdapter implements RomAdapter {
    @Override
    public void applySideMode(Activity activity) {
        // A null activity is logged and ignored rather than throwing.
        if (activity == null) {
            HMSLog.e("HonorRomAdapter", "activity is null");
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Wraps the window's current layout attributes in the vendor extension so that the
        // side-mode value 1 can be set on them.
        WindowManagerEx.LayoutParamsEx lpEx = new WindowManagerEx.LayoutParamsEx(lp);
        lpEx.setDisplaySideMode(1);
    }
}
