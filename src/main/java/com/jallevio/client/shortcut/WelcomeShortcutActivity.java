package com.jallevio.client.shortcut;

import android.app.Activity;
import android.content.Intent;

import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.monitor.HiAnalytcsShortCut;
import com.jallevio.client.monitor.HiAnalyticsControl;

import unnamed.LogManager;
import unnamed.PageUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

/**
 * 点击新人有礼菜单项
 */
public class WelcomeShortcutActivity extends ShortcutBaseActivity {
    @Override
    public void setupShortcut() {
        // The default url is replaced by the stored WELCOME_GIFTS_URL only when that value is
        // non-empty, so a null or empty value keeps the default.
        if (!isNeedShowRemindDialog()) {
            shortIndex = 18;
            url = URLConstants.getNewUserChannelUrl();
            String tmpUrl = SharedPerformanceManager.getInstance(WelcomeShortcutActivity.this).getEncryptString(
                    "WELCOME_GIFTS_URL", null);//获取新人有礼url
            if (BaseUtils.isNotEmpty(tmpUrl)) {
                url = tmpUrl;
            }
        }
        // Reported even while the agreement is still pending.
        HiAnalyticsControl.reportHiAnalyticsValue(this, "100000201", new HiAnalytcsShortCut(3, "新人有礼"));
        LogManager.Printer.i("Appear", "按压菜单 ——》position = 3 ; tabTitle = " + "新人有礼");
    }

    @Override
    public void dispatchLaunch() {
        if (isNeedShowRemindDialog()) {
            LogManager.Printer.i("WelcomeShortcutActivity", "needShowRemindDialog is true");
            return;
        }
        // The upgrade dialog comes first; checkForceUpdate then chooses between the main page and
        // url.
        init();
        checkForceUpdate();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than OK or CANCELED leaves the activity open.
        if (resultCode == Activity.RESULT_OK) {
            PageUtils.startActivityByPrdUrlDefault(WelcomeShortcutActivity.this, url);
            finish();
        } else if (resultCode == Activity.RESULT_CANCELED) {
            finish();
        }
    }

}
