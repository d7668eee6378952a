/*
 * Shows a web page in a WebView, loading the URL from the launching intent together with an sn
 * device parameter, and sends back actions through a check for the order-confirmation page. On
 * that page it asks the page script to close or leave, then after 100 ms shows a native confirm
 * dialog through a weakly held Handler. EventBus subscriptions, registered in onCreate and removed
 * in onDestroy, let other components refresh the title, hide the progress layout, reload after a
 * login, inject the udid, or exit to the home tab.
 */
package com.jallevio.client.base.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.jallevio.client.R;
import com.jallevio.client.framework.base.BaseWebActivity;
import com.jallevio.client.framework.bean.BasePageEvent;
import com.jallevio.client.framework.bean.DialogEntity;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.entity.EventExit;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.entity.SingleMsgEvent;
import com.jallevio.client.framework.jscallback.callback.WebviewCallBack;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.home.manager.WebViewPostClient;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DeviceUtils;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.LogManager;
import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.JallevioDialogHelper;
import com.jallevio.client.framework.callback.UserUdidCloudHandler;
import com.jallevio.client.framework.jscallback.BaseWebChromeClient;
import com.jallevio.client.framework.web.WebViewUtils;

public class BatteryServiceActivity extends BaseWebActivity {

    private static final String TAG = BatteryServiceActivity.class.getSimpleName();

    // 确认订单关闭界面
    private static final int ORDER_CONFIRM_CLOSE = 147;

    /**
     * Delayed ORDER_CONFIRM_CLOSE messages go through this handler; MessageHandler holds the
     * activity weakly so a pending message does not keep a finished activity alive.
     */
    public Handler handler = new MessageHandler(this);

    /**
     * Used by the order-confirm dialog: closes it and then leaves through backPressed, unlike
     * DismissClickListener, which only closes it.
     */
    private void onDialogDismiss(DialogInterface dialog, int which) {
        dialog.dismiss();
        backPressed();
    }

    public static class DismissClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_discover_page);
        EventBus.getDefault().register(this);

        if (getIntent() != null) {
            // isInside later decides in exitToHome whether all activities are finished; mLoadUrl
            // is both the page to load and the URL handleBackNavigation compares against.
            isInside = getIntent().getBooleanExtra("isInside", false);
            mLoadUrl = getIntent().getStringExtra("url");
        }

        LogManager.Logger.logInfo(TAG, "onCreate:isInside=" + isInside);
        initViews();
        initRefreshLayout();
        initActionBar();
        initWebViewConfig();
        //首页地址版本匹配
        if (URLConstants.getBatteryServiceUrl().equals(mLoadUrl) || URLConstants.getBuyServicesFaUrl().equals(mLoadUrl)) {
            // For the two home URLs the client version is appended as a query, so a URL U becomes
            // U?version= followed by URLConstants.clientVersion; this changed value is what
            // handleBackNavigation later compares with.
            mLoadUrl = mLoadUrl + "?version=" + URLConstants.clientVersion;
        }
        wbView.setVerticalScrollBarEnabled(false);
        // READ_PHONE_STATE is checked only when the device name is unknown; if it must be
        // requested under code 110, loading waits for onRequestPermissionsResult, and meanwhile
        // the web view is shown with the error and refresh views hidden.
        if (DeviceUtils.isUnknownDeviceName()) {
            // 检测是否具有READ_PHONE_STATE权限
            if (PermissionUtils.checkAndRequestPermission(BatteryServiceActivity.this, Manifest.permission.READ_PHONE_STATE, 110)) {
                String snCode = buildSnParam();
                postUrlWebView(mLoadUrl, snCode);
            } else {
                wbView.setVisibility(View.VISIBLE);
                mNetworkErrorAlert.setVisibility(View.GONE);
                mServerErrorAlert.setVisibility(View.GONE);
                refresh.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
            }
        } else {
            String snCode = buildSnParam();
            postUrlWebView(mLoadUrl, snCode);
        }
    }

    public final void initWebViewConfig() {
        WebViewUtils webViewConfigurator = new WebViewUtils(this, this.wbView);
        webViewConfigurator.setWebViewClient(new WebViewPostClient(this));
        webViewConfigurator.setChromeClient(new BaseWebChromeClient(this));
        webViewConfigurator.setJsCallback(new WebviewCallBack(this));
        webViewConfigurator.setupWebView();
    }

    /**
     * Builds the parameter string passed to postUrlWebView, sn= followed by
     * DeviceUtils.getDefaultValue(); the denied-permission path sends a bare sn= instead.
     */
    public final String buildSnParam() {
        return "sn=" + DeviceUtils.getDefaultValue();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void backToTop() {
        super.backToTop();
        // No scroll happens while an activity dialog is showing or when the web view is absent.
        if (!mActivityDialogIsShow && wbView != null) {
            wbView.scrollTo(0, 0);
        }
    }

    @Override
    public void dealActionBar() {
        LogManager.Logger.logInfo(TAG, "dealActionBar: ");
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType type) {
				// With web history, the left button goes through handleBackNavigation, which
				// finishes on the start URL; without history it goes straight to the order-page
				// check.
				if (JallevioActionBar.ClickType.LEFT_BTN == type) {
					if (wbView.canGoBack()) {
						handleBackNavigation();
					} else {
						goBackOrConfirm();
					}
				}
            }
        });
		int[] imageArr = {-1, R.drawable.icon_more_share, R.drawable.ok_bg, R.drawable.ic_contact};
		mJallevioActionBar.setImageResource(imageArr);
    }

    @Override
    public void onBackPressed() {
        // System back always runs the order-confirmation check instead of the default behaviour.
        goBackOrConfirm();
    }

    public final void goBackOrConfirm() {
        String title = wbView.getTitle();
        // Both conditions must hold: the URL contains BASE_URL plus order/ and the title is
        // exactly 确认订单; any other page falls back to backPressed.
        if (CommonUtils.containsText(
                wbView.getUrl(), URLConstants.BASE_URL + "order/")
                && "确认订单".equals(title)) {
            // 当前url为确认订单页面。点击后弹出窗口提醒用户
            wbView.loadUrl("javascript:ecWap.orderSubmitComfirm.closeOrLeave()", true);
            // The dialog is shown by handleMessage 100 ms after the script call is issued, not
            // inside this call.
            handler.sendEmptyMessageDelayed(ORDER_CONFIRM_CLOSE, 100);
        } else {
            backPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Returns early when handleEmptyResults reports nothing usable, so grantResults[0] below
        // is read only after that check.
        if (PermissionUtils.handleEmptyResults(grantResults)) {
            return;
        }
        switch (requestCode) {
            case 110:
                String snCode;
                // Only the first result is read; on denial the page still loads, with an empty sn
                // value.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    PermissionUtils.dismissPermissionDialog();
                    snCode = "sn=";
                } else {
                    snCode = buildSnParam();
                }
                postUrlWebView(mLoadUrl, snCode);
                break;
            default:
                break;
        }
    }

    public final void handleBackNavigation() {
        // On the start URL (mLoadUrl, including any appended version query) the activity finishes
        // without the order check; on any other URL the order check runs.
        if (wbView.getUrl().equals(mLoadUrl)) {
            finish();
        } else {
            goBackOrConfirm();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogManager.Logger.logInfo(TAG, "onPause: ");
    }

    @Override
    public void onDestroy() {
        LogManager.Logger.logInfo(TAG, "onDestroy: ");
        // EventBus is unregistered before super.onDestroy, matching the register call in onCreate,
        // so no further events reach this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 退出到首页我的部分，并且finish当前页面
     *
     * @param eventExit EventExit
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final EventExit eventExit) {
        if (eventExit == null) {
            return;
        }
        int myEvent = eventExit.getEvent();
        // Only event code 12 leads to exitToHome; other codes are ignored.
        if (myEvent == 12) {
            exitToHome();
        }
    }

    public final void exitToHome() {
        LogManager.Logger.logInfo(TAG, "eventExit");
        // 通过SCHEME前往我的部分
        final VMPostcard vmPostcard = new VMPostcard("/home/main");
        // CLEAR_TOP removes activities above an existing home activity, and tabIndex 4 selects the
        // tab it shows.
        vmPostcard.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        vmPostcard.withInt("tabIndex", 4);
        VMRouter.navigation(this, vmPostcard);
        // 当为负一屏拉起详情页的判断，判断是否是负一屏拉起
        boolean isFromNegativeScreen =
                SharedPerformanceManager.getInstance(this).getBoolean2("isFromNegativeScreen", false);
        // 需退出到之前页面的标记位
        if (isFromNegativeScreen && !isInside) {
            // When the negative-screen flag is set and isInside is false, all activities are
            // finished, not just this one; this activity then finishes in every case.
            BaseUtils.finishAllActivities();
        }
        finish();
    }

    /**
     * eventbus
     *
     * @param event BasePageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final BasePageEvent event) {
        if (event == null) {
            return;
        }
        int eventType = event.getEventType();
        switch (eventType) {
            // Type 1 refreshes the title from the web view's current title, type 2 hides the
            // progress layout, and other types are ignored.
            case 1:
                receivedTitle(wbView.getTitle());
                break;
            case 2:
                progressLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * eventbus
     *
     * @param event LoginSuccessEntity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final LoginSuccessEntity event) {
        if (event == null) {
            return;
        }
        // Only logins with source code 70 reload the page.
        if (event.getLoginFrom() == 70) {
            wbView.reload();
        }
    }

    public final void showDialog() {
        LogManager.Logger.logInfo(TAG, "showOrderConfirmDialog");
        // DismissClickListener only closes the dialog, while the lambda closes it and leaves the
        // page through onDialogDismiss; the negative button carries the
        // order_confirm_dialog_positive text and the positive button the cancel text.
        JallevioDialogHelper.createEntityDialog(this,
                new DialogEntity.Builder().setContent(R.string.order_confirm_dialog_content)
                        .setNegativeButtonTextID(R.string.order_confirm_dialog_positive)
                        .setPositiveButtonTextID(R.string.cancel)
                        .setPositiveButtonStyle(100)
                        .setNegativeButtonStyle(13)
                        .build(), new DismissClickListener(),
                (dialog, which) -> onDialogDismiss(dialog, which), mActivityDialogOnDismissListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final SingleMsgEvent pageMsgEvent) {
        if (pageMsgEvent == null) {
            return;
        }
        WebView pageMsgEventWebView = pageMsgEvent.getWebView();
        // Events naming another web view are ignored; events with no web view are handled here.
        if (pageMsgEventWebView != null && !pageMsgEventWebView.equals(wbView)) {
            return;
        }
        int webViewWhat = getWhatByMsg(pageMsgEvent);
        // Code 183 (the page asked for the udid) hands this web view the udid; other codes do nothing here.
        if (183 == webViewWhat) {
            new UserUdidCloudHandler(wbView).injectUserUdid();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here only when the web view has history, via
        // handleBackNavigation; otherwise the default key handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && wbView.canGoBack()) {
            handleBackNavigation();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static class MessageHandler extends Handler {

        public WeakReference<BatteryServiceActivity> activityRef;

        public MessageHandler(BatteryServiceActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has been garbage collected, the message is dropped.
            BatteryServiceActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }

    }

    public final void handleMessage(Message message) {
        // Only ORDER_CONFIRM_CLOSE is handled; other message codes are ignored.
        if (ORDER_CONFIRM_CLOSE == message.what) {
            showDialog();
        }
    }
}
