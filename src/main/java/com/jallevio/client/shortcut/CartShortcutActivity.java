/*
 * Handles the cart shortcut. setupShortcut picks the shortcut index and URL and reports the press.
 * dispatchLaunch then shows the upgrade prompt and routes to the main page's cart tab instead of
 * opening url. Both steps are skipped while a privacy agreement is still pending, and
 * onActivityResult repeats the same navigation when a started activity returns RESULT_OK.
 */
package com.jallevio.client.shortcut;

import android.app.Activity;
import android.content.Intent;

import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.monitor.HiAnalytcsShortCut;
import com.jallevio.client.monitor.HiAnalyticsControl;

import unnamed.LogManager;

/**
 * 点击购物车OR手机镜像桌面菜单项
 *
 */
public class CartShortcutActivity extends ShortcutBaseActivity {

    @Override
    public void setupShortcut() {
        if (!isNeedShowRemindDialog()) {
            // Set only when no privacy agreement is pending; otherwise shortIndex keeps its
            // default 0, and onActivityResult would pass that 0 as short_index.
            shortIndex = 111;
            url = URLConstants.getCartUrl();
        }
        HiAnalyticsControl.reportHiAnalyticsValue(this, "100000201", new HiAnalytcsShortCut(2, "购物车"));
        LogManager.Printer.i("Appear", "按压菜单 ——》position = 2 ; tabTitle = " + "购物车");
    }

    @Override
    public void dispatchLaunch() {
        if (isNeedShowRemindDialog()) {
            LogManager.Printer.i("CartShortcutActivity", "needShowRemindDialog is true");
            return;
        }
        init();
        // This shortcut never calls checkForceUpdate, so after init it always routes to main tab
        // index 3 rather than opening url.
        VMPostcard postcard = new VMPostcard("/home/main");
        postcard.withInt("tabIndex", 3);
        postcard.withInt("short_index", shortIndex);
        VMRouter.navigation(CartShortcutActivity.this,postcard);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            VMPostcard postcard = new VMPostcard("/home/main");
            postcard.withInt("tabIndex", 3);
            postcard.withInt("short_index", shortIndex);
            VMRouter.navigation(CartShortcutActivity.this,postcard);
            finish();
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // Any result code other than OK or CANCELED leaves the activity open.
            LogManager.Printer.i("取消", "finish onCreate");
            finish();
        }
    }
}
