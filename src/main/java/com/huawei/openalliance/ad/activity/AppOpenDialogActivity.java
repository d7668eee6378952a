/*
 * Shows a dialog asking whether to open or download an app for an ad, and reports the user's
 * choice. onCreate reads the AppInfo, the download source and the ContentRecord from the launching
 * intent. If either object is missing, it closes. If the download mode is 2, it starts the
 * download at once without showing the dialog. Otherwise it wires PPSAppOpenView to this listener
 * and creates the click reporter. The lifecycle overrides wrap the super calls with NBS tracing
 * begin and end calls.
 */
package com.huawei.openalliance.ad.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.huawei.openalliance.ad.R;
import com.huawei.openalliance.ad.report.DownloadClickHandler;
import com.huawei.openalliance.ad.db.bean.ContentRecord;
import com.huawei.openalliance.ad.log.AdLog;
import com.huawei.openalliance.ad.inter.data.AppInfo;
import com.huawei.openalliance.ad.download.app.AppDownloadStarter;
import com.huawei.openalliance.ad.listener.ActivityDownloadCallback;
import com.huawei.openalliance.ad.listener.base.AppDownloadCallback;
import com.huawei.openalliance.ad.processor.helper.DownloadPathHelper;
import com.huawei.openalliance.ad.utils.DeviceUtil;
import com.huawei.openalliance.ad.views.PPSAppOpenView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class AppOpenDialogActivity extends BaseAdActivity implements PPSAppOpenView.AppOpenListener {

    /**
     * tag
     */
    private static final String TAG = "AppOpenDialogActivity";

    /**
     * app info
     */
    private AppInfo appInfo;

    /**
     * content record
     */
    private ContentRecord contentRecord;

    /**
     * app open View
     */
    private PPSAppOpenView openView;

    /**
     * reporter
     */
    private DownloadClickHandler reporter;

    /**
     * 是否已上报点击取消（关闭）事件
     */
    private boolean reportedCancel;

    /**
     * 应用下载相关
     */
    private int downloadSource;

    /**
     * on cancel
     *
     * @param view view
     */
    @Override
    public void onCancel(View view) {
        // Reported before closing. The reportedCancel flag keeps a later back press from sending a
        // second cancel report.
        reportCancel();
        closeActivity();
    }

    /**
     * on open
     *
     * @param view view
     */
    @Override
    public void onOpen(View view) {
        // downloadApp already calls finish(), but finish does not stop this method, so the open
        // report is still sent afterwards.
        downloadApp();
        reportOpen();
    }

    /**
     * on back pressed
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The cancel is reported after the default back handling. If onCancel already reported it,
        // the flag turns this call into a log line.
        reportCancel();
    }

    /**
     * on create
     *
     * @param bundle Bundle
     */
    @Override
    protected void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        openView = (PPSAppOpenView) findViewById(R.id.app_open_view);
        try {
            Intent intent = getIntent();
            if (null != intent) {
                appInfo = (AppInfo) intent.getSerializableExtra("appinfo");
                // Falls back to source 1 when the intent has no such extra.
                downloadSource = intent.getIntExtra("app_download_source", 1);
                contentRecord = (ContentRecord) intent.getSerializableExtra("contentRecord");
            }
        } catch (ClassCastException e) {
            AdLog.warn(TAG, "fail to get app info, class cast exception");
            // Each early exit calls activityCreateEndIns before returning, so the trace started at
            // the top of onCreate is closed on every path.
            closeActivity();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        } catch (Exception e) {
            AdLog.warn(TAG, "fail to get app info");
            closeActivity();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        // Both objects are required by the download and by the reporter. With either one missing,
        // nothing is shown and no event is reported.
        if (null == appInfo || null == contentRecord) {
            closeActivity();
        } else if (appInfo.getDownloadMode() == 2) {
            downloadApp();
        } else {
            // The reporter is created only when the dialog is shown, so reportOpen and
            // reportCancel do nothing on the other paths.
            reporter = new DownloadClickHandler(this);
            openView.setClickListener(this);
            openView.setAppInfo(appInfo);
            openView.setVisibility(View.VISIBLE);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void initLayout() {
        // Status bar colouring needs API 21. Dark status bar icons are requested only in light
        // mode, so they stay readable against the background colour.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.emui_color_bg));
            if (!DeviceUtil.isDarkMode(this)) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        setContentView(R.layout.hiad_activity_app_open_dialog);
        // rootLayout is inherited from BaseAdActivity and is assigned here from the dialog layout.
        rootLayout = (ViewGroup) findViewById(R.id.hiad_app_open_layout);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);

    }

    /**
     * app下载
     */
    private void downloadApp() {
        // Without both objects no download starts, but the activity still finishes below in every
        // case.
        if (null != contentRecord && null != appInfo) {
            AppDownloadCallback callback = new ActivityDownloadCallback(
                    this, DownloadPathHelper.getPath(this, contentRecord.getContentId()));
            callback.setContentRecord(contentRecord);
            new AppDownloadStarter().start(
                    this, appInfo, callback, downloadSource);
        }
        finish();
    }

    /**
     * 关闭页面
     */
    private void closeActivity() {
        finish();
    }

    /**
     * 上报取消事件
     */
    private void reportCancel() {
        if (reportedCancel) {
            AdLog.info(TAG, "has report cancel event");
            return;
        }
        // The flag is set even when reporter is null, so one cancel attempt is the most that is
        // ever made.
        reportedCancel = true;
        //上报
        if (reporter != null) {
            reporter.onCancelClick(contentRecord);
        }
    }

    /**
     * 上报打开事件
     */
    private void reportOpen() {
        //上报点击打开事件
        if (reporter != null) {
            reporter.onOpenClick(contentRecord);
        }
    }


    @Override
    protected void onStart() {
        // The state monitor is told about the start before super runs; the start trace is closed
        // after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * onResume
     */
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    public NBSTraceUnit _nbs_trace;
}
