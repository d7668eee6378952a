/*
 * Shared flow for home-screen shortcut entries. onCreate prepares app state, then calls the
 * subclass's setupShortcut to fill url and shortIndex and its dispatchLaunch to act on them. Most
 * subclasses call init and checkForceUpdate, whose callback returns to the main page on a forced
 * update and otherwise opens url through openUrlAndFinish. Upgrade-dialog visibility, reported
 * through a callback registered with RouterUtil, decides whether the activity finishes at once or
 * waits.
 */
package com.jallevio.client.shortcut;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.jallevio.data.manager.ABTestManager;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseBlankActivity;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.router.util.RouterUtil;
import com.jallevio.client.framework.service.component.in.upgrade.CommonCallBack;
import com.jallevio.client.framework.service.component.in.upgrade.CommonForceUpdateCallBack;

import com.jallevio.client.init.function.GrsInit;
import unnamed.ActivityCleaner;
import unnamed.LogManager;
import unnamed.PageUtils;
import com.jallevio.client.framework.constant.PullUpConstant;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.UpgradeManager2;

/**
 * 镜像桌面基类
 *
 */

public abstract class ShortcutBaseActivity extends BaseBlankActivity {

    /**
     * Written by the callback from registerUpgradeCallBack; when it is true after url opens,
     * openUrlAndFinish keeps the activity alive until the dialog reports hidden.
     */
    public boolean upgradeDialogShown = false;

    /**
     * Target page chosen by setupShortcut; stays null if a privacy agreement was pending.
     */
    public String url;

    /**
     * Sent as short_index only by the cart shortcut; stays 0 when setup was skipped.
     */
    public int shortIndex;

    /**
     * 获取intent
     *
     * @return intent
     */
    @Override
    public Intent getIntent() {
        // Wraps the launch intent anew on every call, so reads such as getAction in onCreate go
        // through SafeIntent.
        return new SafeIntent(super.getIntent());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The network config init and the background A/B test fetch run only when no privacy
        // agreement is required.
        if (!isNeedShowRemindDialog()) {
            GrsInit.init(this);
            JallevioThreadPool.submit(new Runnable() {
                @Override
                public void run() {
                    ABTestManager.getInstance().getABTestInfo();
                }
            });
        }
        // These are set on every shortcut launch regardless of the privacy check, and the
        // showed-remind flag is reset to false each time.
        JallevioFrameworkApplication.getInstance2().setSkipSplash(true);
        SharedPerformanceManager.getInstance(ShortcutBaseActivity.this).setShowedRemind(Boolean.FALSE);
        JallevioFrameworkApplication.getInstance2().setState(1);
        super.onCreate(savedInstanceState);
        LogManager.Printer.i("ShortcutBaseActivity", "onCreate");

        // Referrer and action are recorded only when no referrer is stored yet; any exception is
        // logged and the launch continues.
        if (PullUpConstant.getReferrer() == null) {
            try {
                PullUpConstant.setReferrer(ActivityCleaner.getReferrerUrl(this));
                PullUpConstant.setAction(getIntent().getAction());
            } catch (Exception ex) {
                LogManager.Printer.e("ShortcutBaseActivity", "getReferrer=exception");
            }
        }
        // Order matters: setupShortcut fills url and shortIndex, which dispatchLaunch and later
        // result handling read.
        setupShortcut();
        dispatchLaunch();
    }

    /**
     * init 触发升级检测
     */
    public void init() {
        UpgradeManager2 upgradeManager2 = new UpgradeManager2();
        upgradeManager2.showUpgradeDialog(ShortcutBaseActivity.this, 0, false, true);
    }

    /**
     * 设置镜像桌面对参数
     */
    public abstract void setupShortcut();


    /**
     * 镜像桌面跳转逻辑
     */
    public void dispatchLaunch() {
        // do nothing
    }

    /**
     * openUrlAndFinish
     */
    public void openUrlAndFinish() {
        // The callback is registered before the page opens, and upgradeDialogShown is read right
        // after. If it is true, the activity stays, and the callback later unregisters itself and
        // leaves through forwardToMain once the dialog is hidden.
        registerUpgradeCallBack();
        PageUtils.startActivityByPrdUrlDefault(ShortcutBaseActivity.this, url);
        if (upgradeDialogShown) {
            return;
        }

        RouterUtil.unRegisterUpgradeCallBack();
        finish();
    }

    /**
     * 检查强制升级：强制升级时回到首页，否则打开url
     */
    public void checkForceUpdate() {
        UpgradeManager2 upgradeManager2 = new UpgradeManager2();
        // The callback is attached before checkUpdate starts under the same request code 0. For
        // example, true goes to the main page, and false opens url.
        upgradeManager2.setForceUpdateCallBack(0, new CommonForceUpdateCallBack() {

            @Override
            public void isForceUpdate(final boolean isforcupdate) {
                if (isforcupdate) {
                    forwardToMain();
                } else {
                    openUrlAndFinish();
                }
            }
        });
        upgradeManager2.checkUpdate(ShortcutBaseActivity.this, 0);
    }

    /**
     * 判断是否显示隐私弹窗提示
     *
     * @return 判断是否显示隐私弹窗提示
     */
    public boolean isNeedShowRemindDialog() {
        // Every call also writes isFirstStart as 1 or 0 from isNotRemind, and one launch calls
        // this several times; only needsPrivacySign decides the result.
        boolean needSignAgreement = SharedPerformanceManager.getDefaultInstance().needsPrivacySign();
        LogManager.Printer.i("ShortcutBaseActivity", "needShowRemindDialog");
        if (!SharedPerformanceManager.getDefaultInstance().isNotRemind()) {
            SharedPerformanceManager.getDefaultInstance().putEncryptedString("isFirstStart", "1");
        } else {
            SharedPerformanceManager.getDefaultInstance().putEncryptedString("isFirstStart", "0");
        }
        return needSignAgreement;
    }

    /**
     * forwardToMain
     */
    public final void forwardToMain() {
        VMPostcard postcard = new VMPostcard("/home/main");
        // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing main page in the task
        // instead of stacking a new one on top.
        postcard.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
        VMRouter.navigation(this,postcard);
        finish();
    }

    /**
     * 注册升级回调
     */
    public final void registerUpgradeCallBack() {
        RouterUtil.registerUpgradeCallBack(new CommonCallBack() {
            @Override
            public void dialogListener(boolean isShow) {
                // A true isShow only records the visible dialog. A hidden one makes the callback
                // unregister itself and return to the main page, which also finishes this
                // activity.
                upgradeDialogShown = isShow;
                if (isShow) {
                    return;
                }
                RouterUtil.unRegisterUpgradeCallBack();
                forwardToMain();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases request code 0, the same code passed to setForceUpdateCallBack, checkUpdate and
        // showUpgradeDialog.
        UpgradeManager2 upgradeManager2 = new UpgradeManager2();
        upgradeManager2.release(0);
    }
}
