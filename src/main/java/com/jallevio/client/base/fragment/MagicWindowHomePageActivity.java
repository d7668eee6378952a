/*
 * Opens a React fragment activity on the fixed channel page with its layout hidden, and requires a
 * second back press within two seconds before the app exits.
 */
package com.jallevio.client.base.fragment;

import android.provider.Settings;
import android.view.KeyEvent;

import com.jallevio.client.R;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.home.activity.ReactFragmentActivity;

import unnamed.LogManager;
import com.jallevio.client.framework.utils2.ToastUtils;

/**
 * MagicWindowHomePageActivity.
 */
public class MagicWindowHomePageActivity extends ReactFragmentActivity {
    /**
     * Used as the page name, both in pageNameParam and in the "pn" launch extra.
     */
    public final String channel = "xinpinpindao";
    public long lastBackPressTime = 0; // 上一次按下返回按钮的时间

    @Override
    public void readIntentExtras() {
        super.readIntentExtras();
        LogManager.Logger.logInfo("MagicWindowHomePageActivity", "getIntentData");
        pageNameParam = channel;
        componentName = "Activity";
        launchBundle.putBoolean("isShowLayout", false);
        launchBundle.putString("pn", pageNameParam);
    }

    @Override
    public boolean interceptBack(boolean virtualKeyExitClick) {
        // 点两下返回键，直接退出到launcher
        if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
            LogManager.Logger.logInfo("MagicWindowHomePageActivity", "exitToast for the first time");

            int toastResId = R.string.exit_pressed_again;
            // The toast changes when the secure gesture-navigation setting is non-zero and the
            // press did not come from the virtual key.
            if (Settings.Secure.getInt(this.getContentResolver(),
                    "secure_gesture_navigation", 0) != 0 && !virtualKeyExitClick) {
                toastResId = R.string.exit_pressed_hw;
            }
            ToastUtils.getInstance().showToast(this, toastResId);
            lastBackPressTime = System.currentTimeMillis();
            return true;
        } else {
            LogManager.Logger.logInfo("MagicWindowHomePageActivity", "exitToast finish");
            JallevioFrameworkApplication.getInstance().onAppResumed();
            BaseUtils.finishAllActivities();
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed here, so super never sees it and the activity is not
            // finished by the default handling.
            interceptBack(false);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
