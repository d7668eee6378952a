/*
 * Provides a base activity that wires back-key handling, status-bar-tap broadcasts, memory
 * trimming and permission results into app-wide helpers. onCreate reads a one-shot back-key mode
 * from encrypted preferences into haveF, and onKeyDown routes the back key through backHandle
 * according to that mode. onResume and onPause register and unregister the status-bar receiver as
 * a pair, with mHasRegisterReceiver tracking whether an unregister is due. AspectJ join-point
 * descriptors built in the static initializer let PageMonitorAspect observe onCreate and
 * onDestroy.
 */
package com.jallevio.client.framework.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.huawei.secure.android.common.activity.SafeActivity;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.common.uibase.breakpoint.JallevioBreakpointSystem;
import com.jallevio.client.storage.entities.TabShowEventEntity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.service.component.in.upgrade.IComponentUpgrade;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.ActivityCleaner;
import unnamed.AppGlobals;
import com.jallevio.client.framework.screenshot.MediaContentManager;
import unnamed.DeviceUtils;
import com.bumptech.glide.Glide;
import unnamed.LogManager;
import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.ViewUtils3;

public class BaseBlankActivity extends SafeActivity {
    private static final String TAG = "BaseBlankActivity";
    private static final String CLICK_STATUS_BAR_ACTION = "com.huawei.intent.action.CLICK_STATUSBAR";
    private static final String CLICKSTATUSBAR_BROADCAST = "huawei.permission.CLICK_STATUSBAR_BROADCAST";
    /**
     * Static AspectJ descriptors for onCreate and onDestroy, filled by ajc$preClinit from the
     * static block before any instance exists, so makeJP never gets a null descriptor.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    /**
     * 返回键处理方式标识
     */
    public int haveF;
    /**
     * 是否有ActivityDialog弹出
     */
    public boolean mActivityDialogIsShow = false;
    public boolean privacyCheckable = true;
    public boolean mHasRegisterReceiver = false;
    /**
     * Empty until a subclass or caller assigns it, and returned as-is by getE2eId.
     */
    public String e2eId = "";

    /**
     * True from construction and again after each onResume, false after each onPause.
     */
    private boolean inShowStatus = true;
    /**
     * Runs backToTop on a status-bar tap; the action check drops any other intent delivered to
     * this receiver.
     */
    public BroadcastReceiver statusBarClickReceiver = new SafeBroadcastReceiver() {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if (CLICK_STATUS_BAR_ACTION.equals(intent.getAction())) {
                LogManager.Logger.logDebug(TAG, "onReceiveMsg: CLICK_STATUS_BAR_ACTION");
                backToTop();
            }
        }
    };
    /**
     * 当弹窗显示状态发生变化时，本Activity的回调方法
     */
    public IActivityDialogShowChangeListener mActivityDialogOnDismissListener = new IActivityDialogShowChangeListener() {
        @Override
        public void mActivityDialogOnDismissListener(boolean mActivityDialogIsShow, DialogInterface dialog) {
            // Copies the reported state, true or false, into the outer field, so the flag tracks
            // the latest show or dismiss event.
            BaseBlankActivity.this.mActivityDialogIsShow = mActivityDialogIsShow;
        }
    };

    public boolean isActivityExist() {
        return !isFinishing() && !isDestroyed();
    }

    /**
     * Sends a tab event, routes to the home page with FLAG_ACTIVITY_CLEAR_TOP so activities
     * stacked above an existing home instance are removed, then finishes this activity.
     */
    private void baseBlankBackToHomePage() {
        TabShowEventEntity tabShowEventEntity = new TabShowEventEntity(18);
        tabShowEventEntity.sendToTarget();
        VMPostcard postcard = new VMPostcard("/home/main");
        postcard.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP);
        VMRouter.navigation(this, postcard);
        finish();

    }

    /**
     * Does nothing here; subclasses override it to react to status-bar taps.
     */
    public void backToTop() {

    }

    /**
     * 处理返回键的逻辑方法
     */
    public boolean backHandle() {
        // With the stored default of 2, neither branch matches and the else path calls
        // onBackPressed; only mode 0 returns true, marking the key as consumed.
        if (haveF == 0) {
            finish();
            return true;
        } else if (haveF == 1) {
            baseBlankBackToHomePage();
            return false;
        } else {
            onBackPressed();
            return false;
        }
    }

    public void dealDownLoadPermission(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 6 is handled here; any other code returns without touching the upgrade
        // component.
        if (requestCode != 6) {
            return;
        }
        if (PermissionUtils.handleEmptyResults(grantResults)) {
            LogManager.Logger.logInfo(TAG, "grantResults empty");
            return;
        }
        Object componentUpgradeObj = VMRouter.navigation("/component_upgrade/upgrade");
        if (!(componentUpgradeObj instanceof IComponentUpgrade)) {
            LogManager.Logger.logWarn(TAG, "componentUpgrade is null");
            return;
        }
        IComponentUpgrade upgrade = (IComponentUpgrade) componentUpgradeObj;
        // Starts the download only when no permission was denied; otherwise the denied dialog
        // decides, and a false result cancels the download.
        if (!PermissionUtils.isAnyPermissionDenied(grantResults)) {
            upgrade.startDownLoad();
            return;
        }
        PermissionUtils.showDeniedDialogIfNeeded(activity, permissions, grantResults, (permissionsResult, dialog) -> {
            if (!permissionsResult) {
                upgrade.denyDownLoad();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Every back-key press goes through backHandle, so the stored haveF mode decides the
            // outcome.
            return backHandle();
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean getAtyIsInShowStatus() {
        return inShowStatus;
    }

    @Override
    public void onDestroy() {
        // The aspect is notified before super.onDestroy, while the activity is still intact.
        PageMonitorAspect.aspectOf().beforeBaseBlankActivityOnDestroy(Factory.makeJP(ajc$tjp_1, this, this));
        super.onDestroy();
        Glide.get(this).clearMemory();
        // Dropping these references is done after onPause has already unregistered the receiver,
        // so nothing still needs them.
        mActivityDialogOnDismissListener = null;
        statusBarClickReceiver = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        inShowStatus = false;
        // Unregistering here pairs with the register in onResume, so the receiver is only active
        // while the activity is in the foreground.
        unregisterStatusBarClickReceiver();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogManager.Logger.logInfo(TAG, "onActivityResult requestCode:" + requestCode);
        ActivityCleaner.dispatchActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // When the UI is hidden the whole Glide memory cache is cleared; other levels are passed
        // on for Glide to trim in proportion.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        } else {
            Glide.get(this).trimMemory(level);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.handlePermissionResult(requestCode, permissions, grantResults);
        // Generic permission handling runs first, then the upgrade-download case, which itself
        // ignores other request codes.
        dealDownLoadPermission(this, requestCode, permissions, grantResults);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The base context is wrapped before being attached so the UI-mode configuration applies
        // to all resources this activity loads.
        super.attachBaseContext(ActivityCleaner.applyUiModeConfig(newBase, this));
    }

    @Override
    public void onResume() {
        super.onResume();
        JallevioBreakpointSystem.init(this);
        inShowStatus = true;
        // The receiver is only registered on EMUI devices; elsewhere mHasRegisterReceiver stays
        // false and onPause skips the unregister.
        if (DeviceUtils.isEmotionUi()) {
            registerStatusBarClickReceiver();
        }
    }

    /**
     * 当手机的配置发生变化的时候回调此方法
     * @param newConfig 新的配置
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 注册切换横竖屏断点工具
        JallevioBreakpointSystem.init(this);
        MediaContentManager.getInstance().dismiss();
        ActivityCleaner.adjustForPad(this);
    }

    public void registerStatusBarClickReceiver() {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(CLICK_STATUS_BAR_ACTION);
            // The permission argument restricts delivery to senders that hold it.
            registerReceiver(statusBarClickReceiver, intentFilter, CLICKSTATUSBAR_BROADCAST, null);
            mHasRegisterReceiver = true;
        } catch (Exception e) {
            // Reset on failure so a later unregister is not tried on a receiver that was never
            // registered, which would throw.
            mHasRegisterReceiver = false;
            LogManager.Logger.logError(TAG, "BaseBlankActivity.registerStatusBarClickReceiver");
        }
    }

    public void unregisterStatusBarClickReceiver() {
        if (mHasRegisterReceiver) {
            try {
                unregisterReceiver(statusBarClickReceiver);
                // Cleared only on success, so a failed unregister is retried on the next call.
                mHasRegisterReceiver = false;
            } catch (Exception e) {
                LogManager.Logger.logError(TAG, "BaseBlankActivity.unregisterStatusBarClickReceiver");
            }
        }
    }

    public String getE2eId() {
        return e2eId;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BaseBlankActivity.java", BaseBlankActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.jallevio.client.framework.base.BaseBlankActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 138);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "com.jallevio.client.framework.base.BaseBlankActivity", "", "", "",
                "void"), 155);
    }

    static {
        ajc$preClinit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The aspect and the current-activity record are set before super.onCreate, so both are in
        // place during the rest of creation.
        PageMonitorAspect.aspectOf().beforeBaseBlankActivityOnCreate(Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState));
        AppGlobals.setCurrentActivity(this);
        super.onCreate(savedInstanceState);
        // A night configuration forces the dark status-bar style; otherwise the style follows
        // isDarkMode.
        if (ViewUtils3.isNightConfig(getResources().getConfiguration())) {
            ViewUtils3.setStatusBarTheme(this, true);
        } else {
            ViewUtils3.setStatusBarTheme(this, ViewUtils3.isDarkMode());
        }
        // A subclass can skip the privacy check by clearing this flag before this method runs.
        if (privacyCheckable) {
            ActivityCleaner.checkPrivacy(this);
        }
        JallevioBreakpointSystem.init(this);
        // 首先获取sp存值
        SharedPerformanceManager spManager = SharedPerformanceManager.getDefaultInstance();
        haveF = spManager.getEncryptInt("isHaveF", 2);
        // The key is removed right after reading, so a stored mode affects only the next activity
        // that creates, and later ones fall back to 2.
        spManager.remove("isHaveF");
    }

    @Override
    public Intent getIntent() {
        // Each call wraps the current intent in a new SafeIntent, so callers get the wrapper
        // rather than the raw intent.
        return new SafeIntent(super.getIntent());
    }
}
