/*
 * Handles the user-channel shortcut. setupShortcut resolves the target URL and reports the press.
 * dispatchLaunch shows the upgrade prompt, then lets checkForceUpdate either return to the main
 * page or open that URL. Nothing is resolved or launched while a privacy agreement is pending, and
 * a started activity returning RESULT_OK opens the same URL.
 */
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
 * 点击用户频道菜单项
 */
public class MemberShortcutActivity extends ShortcutBaseActivity {

    @Override
    public void setupShortcut() {
        if (!isNeedShowRemindDialog()) {
            shortIndex = 18;
            url = URLConstants.getMemberPrivilegeUrl();
            // A stored, non-empty MEMBER_URL overrides the built-in member privilege URL; a null
            // or empty value keeps the default.
            String memberUrlTmp = SharedPerformanceManager.getInstance(MemberShortcutActivity.this).getEncryptString(
                    "MEMBER_URL", null);//获取用户频道url
            if (BaseUtils.isNotEmpty(memberUrlTmp)) {
                url = memberUrlTmp;
            }
        }
        HiAnalyticsControl.reportHiAnalyticsValue(this, "100000201", new HiAnalytcsShortCut(4, "用户频道"));
        LogManager.Printer.i("Appear", "按压菜单 ——》position = 4 ; tabTitle = " + "用户频道");
    }

    @Override
    public void dispatchLaunch() {
        if (isNeedShowRemindDialog()) {
            LogManager.Printer.i("MemberShortcutActivity", "needShowRemindDialog is true");
            return;
        }
        init();
        checkForceUpdate();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // url is whatever setupShortcut chose; a result code other than OK or CANCELED leaves
            // the activity open.
            PageUtils.startActivityByPrdUrlDefault(MemberShortcutActivity.this, url);
            finish();
        } else if (resultCode == Activity.RESULT_CANCELED) {
            finish();
        }
    }
}
