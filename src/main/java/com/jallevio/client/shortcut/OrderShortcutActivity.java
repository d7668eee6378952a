/*
 * Handles the orders shortcut. When no privacy agreement is pending, it targets the all-orders URL
 * and lets checkForceUpdate choose between the main page and that URL after the upgrade prompt;
 * the press is reported in every case. A RESULT_OK from a started activity opens the URL, and
 * RESULT_CANCELED just closes.
 */
package com.jallevio.client.shortcut;

import android.app.Activity;
import android.content.Intent;

import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.monitor.HiAnalytcsShortCut;
import com.jallevio.client.monitor.HiAnalyticsControl;

import unnamed.LogManager;
import unnamed.PageUtils;

/**
 * 点击订单菜单项
 */
public class OrderShortcutActivity extends ShortcutBaseActivity {

    @Override
    public void setupShortcut() {
        if (!isNeedShowRemindDialog()) {
            // Uses the same index 18 as the member and welcome shortcuts, but has no stored URL
            // override.
            shortIndex = 18;
            url = URLConstants.getAllOrdersUrl();
        }
        HiAnalyticsControl.reportHiAnalyticsValue(this, "100000201", new HiAnalytcsShortCut(1, "我的订单"));
        LogManager.Printer.i("Appear", "按压菜单 ——》position = 1 ; tabTitle = " + "我的订单");
    }

    @Override
    public void dispatchLaunch() {
        if (isNeedShowRemindDialog()) {
            LogManager.Printer.i("OrderShortcutActivity", "needShowRemindDialog is true");
            return;
        }
        init();
        checkForceUpdate();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            PageUtils.startActivityByPrdUrlDefault(OrderShortcutActivity.this, url);
            finish();
        } else if (resultCode == Activity.RESULT_CANCELED) {
            finish();
        }
    }
}
