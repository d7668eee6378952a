/*
 * Hosts the online customer-service web page in a WebView. The page is loaded from the launching
 * intent's "url", and a new intent reloads it unless the URL is empty or equals the stored
 * "ipcc_url_4app" value. Back and the left action-bar button open either the product detail screen
 * or a single-page web screen for "lastUrl", then leave this activity alive for up to ten minutes
 * unless it resumes. Confirming exit loads the stored exit URL and finishes. Uploads go from an
 * UpLoadEvent through a storage-permission check to a file chooser, whose result is passed to
 * callbacks kept by the upload chrome client.
 */
package com.jallevio.client.customerService.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.jallevio.client.R;
import com.jallevio.client.JallevioApplication;
import com.jallevio.client.base.helper.FileChooserHelper;
import com.jallevio.client.base.fragment.BaseWebActivity;
import com.jallevio.client.base.fragment.SinglePageActivity;
import com.jallevio.client.utils.constants.Constants;
import com.android.logmaker.LogMaker;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.common.utils.WebViewHelper;
import com.jallevio.client.framework.bean.BasePageEvent;
import com.jallevio.client.common.entities.UpLoadEvent;
import com.jallevio.client.framework.jscallback.BaseWebViewClient;
import com.jallevio.client.common.manager.ChromeClientForUpload;
import com.jallevio.client.product.fragment.ProductDetailActivity;
import com.jallevio.client.service.CommonService;
import com.jallevio.client.service.callback.WebviewCallBack;
import com.jallevio.client.utils.PermissionUtils;
import com.jallevio.client.view.ShareDialogHelper;
import com.jallevio.client.view.JallevioActionBar;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 在线客服网页页面
 */
@NBSInstrumented
public class IPCCOnlineSeviceActivity extends BaseWebActivity {
    /**
     * Kept in a field so onDestroy can dismiss it if it is still showing.
     */
    private Dialog exitDialog;

    //返回上一个页面地址
    private String lastUrl;

    /**
     * These start as "" but are overwritten in onCreate by getStringExtra, which gives null for
     * missing extras. They are only passed on to the product detail screen.
     */
    private String prdId = "";
    private String skuId = "";
    private String skuCode = "";
    private String isPriorityBuy = "";

    //定时器
    private Timer finishTimer;

    /**
     * Loaded into the WebView when the user confirms exit; it falls back to a JavaScript URL when
     * no stored value exists.
     */
    private String exitUrl;

    /**
     * Holds the pending file-upload callbacks that the permission and activity-result handlers
     * read and clear.
     */
    private ChromeClientForUpload uploadChromeClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_page);
        // Registration is undone in onDestroy; without it the two @Subscribe onEvent methods
        // receive nothing.
        EventBus.getDefault().register(this);
        JallevioApplication.getInstance().addActivity(this);
        loadURL = getIntent().getStringExtra("url");
        exitUrl = SharedPerformanceManager.newInstance(this).getString("ipcc_close_url_4app", "javascript:pageConsole.endPage()");
        LogMaker.debug("IPCCOnlineSeviceActivity", "onCreate loadURL = " + loadURL);
        LogMaker.debug("IPCCOnlineSeviceActivity", "exitUrl = " + exitUrl);

        lastUrl =  getIntent().getStringExtra("lastUrl");
        prdId =  getIntent().getStringExtra("prdId");
        skuId =  getIntent().getStringExtra("skuId");
        isPriorityBuy = getIntent().getStringExtra("isPriorityBuy");
        skuCode = getIntent().getStringExtra("skuCode");

        // wbView is handed to the helper only after initViews, and both clients are set before
        // initWebView and the first loadWebView.
        initViews();
        initRefreshLayout();
        initActionBar();
        WebViewHelper webViewUtils = new WebViewHelper(this, wbView);
        webViewUtils.setWebViewClient(new BaseWebViewClient(this));
        uploadChromeClient = new ChromeClientForUpload(this);
        webViewUtils.setWebChromeClient(uploadChromeClient);
        webViewUtils.setWebviewCallBack(new WebviewCallBack(this));
        webViewUtils.initWebView();
        loadWebView(loadURL);
        NBSTraceEngine.exitMethod();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String url = intent.getStringExtra("url");
        String sysCfgUrl = SharedPerformanceManager.newInstance(this).getString("ipcc_url_4app", "");
        // Example: an intent whose url equals "ipcc_url_4app" keeps the page the user is on, while
        // any other non-empty url replaces loadURL and reloads.
        if (!TextUtils.isEmpty(url)) {
            if (!url.equals(sysCfgUrl)) {
                loadURL = url;
                LogMaker.debug("IPCCOnlineSeviceActivity", "onNewIntent loadURL = " + loadURL);
                loadWebView(loadURL);
            }
        }
    }

    @Override
    protected void dealActionBar() {
        mJallevioActionBar.setImageResource(new int[]{R.drawable.back_black, -1, R.drawable.cancel_bg, -1});
        mJallevioActionBar.setButtonVisibility(new int[]{-1, 0, 0, -1});
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnActionBarItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType clickType) {
                // Only RIGHT_BTN2 (exit with confirmation) and LEFT_BTN (go back) are acted on;
                // other click types do nothing.
                if (JallevioActionBar.ClickType.RIGHT_BTN2 == clickType) {
                    showExitDialog();
                } else if (JallevioActionBar.ClickType.LEFT_BTN == clickType) {
                    returnToPrevious();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The dialog is dismissed only if still showing, then dropped so the activity is not
        // referenced after destroy.
        if (exitDialog != null) {
            if (exitDialog.isShowing()) {
                exitDialog.dismiss();
            }
            exitDialog = null;
        }
        JallevioApplication.getInstance().removeActivity(this);

        // Cancels any pending auto-finish so finish is not called on a destroyed activity.
        if(finishTimer != null){
            finishTimer.cancel();
            finishTimer = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasePageEvent basePageEvent) {
        if (basePageEvent != null) {
            // Type 1 refreshes the title from the WebView, type 2 hides the progress bar, and
            // other types are ignored.
            switch (basePageEvent.getEventType()) {
                case 1:
                    receivedTitle(wbView.getTitle());
                    break;
                case 2:
                    progressBar.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly; it navigates away and relies on the
        // ten-minute timer.
        returnToPrevious();
    }

    private void showExitDialog() {
        // Confirm loads exitUrl and then finishes; cancel only dismisses. The result is stored so
        // onDestroy can close it.
        exitDialog = ShareDialogHelper.showDialog(this, R.string.onlineservice_exit_title, R.string.onlineservice_exit_message, R.string.ok,
                R.string.cancel, 100, 13, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {  // 确认
                        dialogInterface.dismiss();
                        // The exit URL is loaded before finish so the page receives it while the
                        // WebView is still alive.
                        loadWebView(exitUrl);
                        finish();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) { // 取消
                        dialogInterface.dismiss();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpLoadEvent upLoadEvent) {
        // Request code 0 matches the case in onRequestPermissionsResult, which opens the chooser
        // once permission is granted.
        boolean hasPermission = PermissionUtils.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 0);
        if (hasPermission) {
            FileChooserHelper.openFileChooser(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //检查请求权限返回的结果是否有效
        if (!PermissionUtils.isActivityPermissionResultEmpty(grantResults)) {
            switch (requestCode) {
                case 0:
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        FileChooserHelper.openFileChooser(this);
                    } else {
                        // On denial the pending upload callbacks are cleared as well, so the
                        // page's file request gets a result instead of waiting.
                        CommonService.showPermissionDenyDialog(this, requestCode);
                        FileChooserHelper.clearUploadCallbacks(uploadChromeClient.getUploadFilePathUp5(), uploadChromeClient.getUploadFilePathBelow5());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // JavaScript is switched on again for any result before the upload outcome is handled.
        if (wbView != null) {
            wbView.getSettings().setJavaScriptEnabled(true);
        }
        // A null data intent clears both callbacks. Otherwise only request code 1 is handled, and
        // other codes with data are ignored.
        if (data == null) {
            FileChooserHelper.clearUploadCallbacks(uploadChromeClient.getUploadFilePathUp5(), uploadChromeClient.getUploadFilePathBelow5());
        } else if (1 == requestCode) {
            // Lollipop and later use the Up5 callback and older versions the Below5 one. The used
            // callback is set to null afterwards so it is not reused.
            if (Constants.ANDROID_SDK_VERSION >= Build.VERSION_CODES.LOLLIPOP) {
                FileChooserHelper.handleResultUp5(resultCode, data, uploadChromeClient.getUploadFilePathUp5());
                uploadChromeClient.setUploadFilePathUp5(null);
            } else {
                FileChooserHelper.handleResultBelow5(this, resultCode, data, uploadChromeClient.getUploadFilePathBelow5());
                uploadChromeClient.setUploadFilePathBelow5(null);
            }
        }
    }

    /**
     * 返回上一个页面
     */
    private void returnToPrevious(){
        Intent intent = null;
        // Example: an empty lastUrl opens ProductDetailActivity with the product extras and
        // onlinefrom=true; "lastUrl" set opens SinglePageActivity with that url and
        // onlineStartSinglePage=true.
        if(TextUtils.isEmpty(lastUrl)){
            intent = new Intent(this, ProductDetailActivity.class);
            intent.putExtra("prdId",prdId);
            intent.putExtra("skuId",skuId);
            intent.putExtra("skuCode",skuCode);
            intent.putExtra("onlinefrom",true);
            intent.putExtra("isPriorityBuy",isPriorityBuy);
        }else{
            intent = new Intent(this, SinglePageActivity.class);
            intent.putExtra("url",lastUrl);
            intent.putExtra("onlineStartSinglePage",true);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        // The timer is started only after the next screen is launched, so this activity lingers in
        // the background.
        scheduleAutoFinish();

    }

    private void scheduleAutoFinish(){
        //定时器，十分钟自动回收
        if(finishTimer != null){
            finishTimer.cancel();
        }
        finishTimer = new Timer();
        finishTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, not the main thread, 600000 ms (ten minutes)
                // after scheduling.
                finish();
                LogMaker.debug("IPCCOnlineSeviceActivity", " is finished");
            }
        }, 600000L);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Coming back to the page within ten minutes stops the auto-finish. The field is not
        // nulled, so later cancels in scheduleAutoFinish or onDestroy repeat harmlessly.
        if(finishTimer != null){
            finishTimer.cancel();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
