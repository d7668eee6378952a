/*
 * Shows the about screen. It displays the app version with the number colored, clickable policy
 * links, an auto-update checkbox kept in preferences, and a share button in the action bar. Update
 * checks are started with target 2 and answered over EventBus through onEvent(UpdateInfo), which
 * maps each notify type to a dialog or a toast. The share-money flow runs from a
 * LoginSuccessEntity with source 41 to a config request, and the ShareMoneyConfigRsp reply opens
 * the share screen only while the activity is resumed. EventBus registration is done at the end of
 * onCreate and undone in onDestroy, and the NBS calls wrap the lifecycle methods for
 * instrumentation.
 */
package com.jallevio.client.login.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.ShareEntity;
import com.huawei.jallevio.data.bean.ShareMoneyConfigRsp;
import com.jallevio.client.framework.entity.UpdateInfo;
import com.jallevio.client.share.manager.ShareMoneyManager;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.jallevio.client.R;
import com.jallevio.client.base.fragment.BaseActivity;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.utils.HiAnalyticsControl;
import unnamed.ApkUpdater;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.utils.Utils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.policy.fragment.TmsPolicActivity;
import com.jallevio.client.service.CommonService;
import com.jallevio.client.service.DownLoadHandler;
import com.jallevio.client.share.helper.ShareActivityLauncher;
import com.jallevio.client.utils.PermissionUtils;
import com.jallevio.client.view.ShareDialogHelper;
import com.jallevio.client.view.JallevioActionBar;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 关于
 */
@ContentView(R.layout.about)
@NBSInstrumented
public class AboutActivity extends BaseActivity {
    //日志打印对应类名
    private final String tag = getClass().getName();
    @ViewInject(R.id.aboutitem_version)
    private TextView versionText; // 版本号
    @ViewInject(R.id.checkbox_update)
    private CheckBox updateCheckBox; // 自动升级复选框
    @ViewInject(R.id.protocolTv)
    private TextView protocolText; // 隐私政策文字
    /**
     * Preferences wrapper holding the auto-update flag and the uid used for the share-money
     * request.
     */
    private SharedPerformanceManager prefs;
    /**
     * Set by a type 55 update event and read later in onRequestPermissionsResult to start the
     * download.
     */
    private String downloadUrl;
    private Context context;
    /**
     * Stays empty when the version lookup fails, and is still formatted into the label.
     */
    private String versionName = "";
    /**
     * Loaded in setupActionBar; while it is null the share button does nothing.
     */
    private ShareEntity shareEntity;
    /**
     * Kept by onPause and onResume so the share-money reply is ignored while the screen is not in
     * front.
     */
    private boolean paused;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateInfo updateInfo) {
        LogMaker.info(tag, "updateInfo=" + updateInfo);
        // Update results for other targets are only logged. This lets several pages share one
        // update service without reacting to each other's checks.
        if (2 == updateInfo.obtainTarget()) {  //判断是否为此页面的请求
            switch (updateInfo.obtainNotifyType()) {
                // Type 55 carries a download URL, and the dialog is shown only when that URL is
                // non-null; any exception is logged. Notify types not listed here are ignored.
                case 55:
                    try {
                        downloadUrl = updateInfo.obtainDownLoadUrl();
                        if (downloadUrl != null) {
                            CommonService.showUpdataDialog(this, updateInfo, downloadUrl, false);
                        }
                    } catch (Exception e) {
                        LogMaker.error(tag, e.getMessage());
                    }
                    break;
                case 56:
                    com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(this, R.string.get_messae_failed);
                    break;
                case 58:
                    com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(this, R.string.versionEqual);
                    break;
                case 60:
                    com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(this, R.string.get_version_error);
                    break;
            }
        } else {
            LogMaker.info(tag, "return=" + updateInfo);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        mActionBar.hide();
        // Binds the @ViewInject fields and @Event handlers, so it must run before loadVersion,
        // setupProtocolLinks and the checkbox use the views.
        x.view().inject(this);
        context = this;
        HiAnalyticsControl.onEvent(context, "loadpage events", getString(R.string.about));
        prefs = SharedPerformanceManager.newInstance(this);
        setupActionBar(getString(R.string.about));
        loadVersion();
        setupProtocolLinks();
        // The auto-update flag defaults to true when unset, and while it is on, opening the page
        // starts a version check at once.
        if (prefs.getBoolean("isCheckAndDownload", true)) {
            updateCheckBox.setChecked(true);
            CommonService.checkNewVersion(this, 2);
        } else {
            updateCheckBox.setChecked(false);
        }
        // Matched by the unregister in onDestroy; all three onEvent handlers are delivered on the
        // main thread.
        EventBus.getDefault().register(this);
        NBSTraceEngine.exitMethod();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void loadVersion() {
        String getVersion = Utils.getVersionName(this, true);
        // On an empty result a toast is shown and versionName keeps its empty default.
        if (!BaseUtils.isEmpty(getVersion)) {
            versionName = getVersion;
        } else {
            com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(this, R.string.get_version_error);
        }
        String versionStr = MessageFormat.format(context.getResources().getString(R.string.current_version), versionName);
        SpannableString spannableString = new SpannableString(versionStr);
        int length = spannableString.length();
        // The color span covers the last versionLength characters, so the version must end the
        // formatted string; for "Version 1.2.3" (13 chars) and "1.2.3" (5), the span runs from 8
        // to 13.
        int versionLength = getVersion.length();
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#007dff")), length - versionLength, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        versionText.setText(spannableString);
    }

    /**
     * 设置用户隐私政策协议的超链接
     */
    private void setupProtocolLinks() {
        protocolText.setMovementMethod(LinkMovementMethod.getInstance()); // 设置TextView可点击
        protocolText.setHighlightColor(0); // 设置高亮的背景颜色为透明
        CharSequence confirmAgreeContent = protocolText.getText(); // 获取TextView中的内容
        // Only styled text, such as a resource containing links, is rewritten; plain text is left
        // as it is.
        if (confirmAgreeContent instanceof Spannable) {
            int end = confirmAgreeContent.length();
            Spannable sp = (Spannable) confirmAgreeContent;
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder confirmAgreeStyle = new SpannableStringBuilder(confirmAgreeContent); // 创建SpannableStringBuilder
            // The original URLSpans are cleared so no link opens a web address, and each one is
            // replaced by a ClickableSpan over the same range, numbered from 1 in the order
            // getSpans returned them.
            confirmAgreeStyle.clearSpans();
            for (int i = 0; i < urls.length; i++) {
                final int index = i;
                final URLSpan url = urls[i];
                confirmAgreeStyle.setSpan(createPolicyLink(context, index + 1), sp.getSpanStart(url), sp.getSpanEnd(url),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            protocolText.setText(confirmAgreeStyle);
        }
    }

    /**
     * 创建自定义的链接
     *
     * @param index   第index个链接
     */
    private ClickableSpan createPolicyLink(final Context context, final int index) {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                if (context != null) {
                    Intent intent = new Intent();
                    // The first link opens TmsPolicActivity with flag 2 and the second with flag
                    // 0, both started for result with request code 116.
                    if (1 == index) {
                        intent.setClass(context, TmsPolicActivity.class);
                        intent.putExtra("flag", 2);
                    } else if (2 == index) {
                        intent.setClass(context, TmsPolicActivity.class);
                        intent.putExtra("flag", 0);
                    }
                    ((Activity) context).startActivityForResult(intent, 116);
                }
                NBSActionInstrumentation.onClickEventExit();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The link keeps the default link style and is always underlined.
                ds.setUnderlineText(true);
            }
        };
        return clickableSpan;
    }

    private void setupActionBar(String title) {
        if (mJallevioActionBar != null) {
            mJallevioActionBar.setTitle(title);
            // Looks up the share entity with a null URL; the result decides both the icon and what
            // the share button does.
            shareEntity = SharedPerformanceManager.newInstance(this).getShareEntityByUrl(null);
            mJallevioActionBar.setButtonVisibility(new int[]{-1, 0, 8, 8});
            // The same shareType check is repeated in onShareClicked, so the icon and the action
            // stay consistent.
            if (shareEntity != null && TextUtils.equals(shareEntity.obtainShareType(), "2")) { // shareType为2时加载分享赚钱图标
                mJallevioActionBar.setImageResource(new int[]{-1, R.drawable.share_money, 0, -1});
            } else {
                mJallevioActionBar.setImageResource(new int[]{-1, R.drawable.share_black, 0, -1});
            }
            mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnActionBarItemClickListener() {
                @Override
                public void onClick(JallevioActionBar.ClickType clickType) {
                    // The left button goes back and the first right button shares; other click
                    // types are ignored.
                    if (JallevioActionBar.ClickType.LEFT_BTN == clickType) {
                        onBackPressed();
                    } else if (JallevioActionBar.ClickType.RIGHT_BTN1 == clickType) {
                        onShareClicked();
                    }
                }
            });
        }
    }

    private void onShareClicked() {
        if (shareEntity != null) {
            if (TextUtils.equals(shareEntity.obtainShareType(), "2")) {
                // Source 41 is the value onEvent(LoginSuccessEntity) checks, which ties a login
                // started from here to the share-money request.
                ShareActivityLauncher.startShare(this, shareEntity, 41, null);
            } else {
                // 默认分享
                ShareDialogHelper.show(this, shareEntity);
            }
        }
    }

    @Event(R.id.about_btn_checknew)
    private void onClick(View v) {
        LogMaker.info(tag, "about_btn_checknew");
        // A manual check uses the same target 2, so its result reaches onEvent(UpdateInfo) on this
        // page.
        CommonService.checkNewVersion(this, 2);
    }

    @Event(value = R.id.checkbox_update, type = CompoundButton.OnCheckedChangeListener.class)
    private void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The saved value is read on the next onCreate to decide whether to check for updates
        // automatically.
        prefs.saveBoolean("isCheckAndDownload", isChecked);
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        HiAnalyticsControl.onResume(this);
        paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        HiAnalyticsControl.onPause(this);
        paused = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[]
            permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is cancelled, is ignored.
        if (PermissionUtils.isActivityPermissionResultEmpty(grantResults)) {
            return;
        }

        // Only the first permission result is checked. When it is granted, the download uses the
        // URL from the last type 55 event.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ApkUpdater.startDownload(context, downloadUrl, 0, new DownLoadHandler(this));
        } else {
            CommonService.showPermissionDenyDialog(context, requestCode);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity loginSuccessEntity) {
        // Only logins from source 41 fetch the share-money config, using the stored uid, or ""
        // when none is stored.
        switch (loginSuccessEntity.getLoginFrom()) {
            case 41:
                new ShareMoneyManager(this).getShareMoneyConfig(SharedPerformanceManager.newInstance(AboutActivity.this).getString("uid", ""));
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareMoneyConfigRsp shareMoneyConfig) {
        // A reply that arrives while paused is dropped, so the share screen is not launched from
        // the background.
        if (!paused) {
            ShareActivityLauncher.startShareMoney(this, shareMoneyConfig, shareEntity, 41);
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
