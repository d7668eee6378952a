/*
 * Shows a web page given by the "url" intent extra and keeps the action bar's share button in step
 * with the page being viewed, driven by EventBus events that arrive on the main thread.
 * refreshShareState decides the share button from a stored share entity for the URL or from a
 * content-detail URL pattern. While the activity is paused, it saves the URL in pendingShareUrl
 * and onResume replays it. Tapping share picks the share-money flow, a share dialog, or the page's
 * own javascript share(). The activity registers with EventBus in onCreate and unregisters in
 * onDestroy, so the handlers run only in between.
 */
package com.jallevio.client.discover.activities;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.huawei.jallevio.data.bean.ShareEntity;
import com.huawei.jallevio.data.bean.ShareMoneyConfigRsp;
import com.jallevio.client.share.manager.ShareMoneyManager;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.jallevio.client.R;
import com.jallevio.client.base.fragment.BaseWebActivity;
import com.android.logmaker.LogMaker;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.bean.BasePageEvent;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.discover.entities.DiscoverShareEvent;
import com.jallevio.client.share.helper.ShareActivityLauncher;
import com.jallevio.client.share.ShareDialog;
import com.jallevio.client.view.JallevioActionBar;
import com.jallevio.client.view.ShareDialogHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class DiscoverPageActivity extends BaseWebActivity {
    /**
     * Created only by the DiscoverShareEvent handler, and dismissed and released in onDestroy.
     */
    private ShareDialog shareDialog;
    /**
     * Entity found by the last unpaused refresh; null means the page's javascript share() handles
     * a share tap.
     */
    private ShareEntity shareEntity;
    /**
     * False between onResume and onPause; while true, share refreshes are deferred and share-money
     * config replies are ignored.
     */
    private boolean paused;
    /**
     * Only the newest URL requested while paused is kept, because each paused call overwrites it.
     */
    private String pendingShareUrl;
    /**
     * Read by the share-tap handler; a tap does nothing while this is false.
     */
    boolean shareVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover_page);
        loadURL = getIntent().getStringExtra("url");
        // Registering before the first load lets page events raised during loading reach the
        // onEvent handlers.
        EventBus.getDefault().register(this);
        initViews();
        initRefreshLayout();
        initActionBar();
        initWebSettings();
        BaseUtils.recordPageUrl(131, loadURL);
        loadWebView(loadURL);

        NBSTraceEngine.exitMethod();
    }


    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        paused = false;
        // Clearing pendingShareUrl before replaying makes the deferred refresh run once, since
        // paused is false and the refresh will not store it again.
        if (pendingShareUrl != null) {
            String url = pendingShareUrl;
            pendingShareUrl = null;
            shareVisible = refreshShareState(url);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message msg) {
        // Only what == 25 is handled; its toast text comes from the message's data bundle, and any
        // failure is logged rather than thrown.
        switch (msg.what) {
            case 25:  // 显示Toast
                try {
                    String attrMsg = msg.getData().getString("toastMessage");
                    com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(this, attrMsg);
                } catch (Throwable e) {
                    LogMaker.error("DiscoverPageActivity", "SHOW_TOAST error : " + e);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void dealActionBar() {
        // Index 1 is the share slot, the same slot refreshShareState later shows, hides or gives a
        // new icon.
        mJallevioActionBar.setImageResource(new int[]{-1, R.drawable.share_black, R.drawable.ok_bg,R.drawable.ic_contact});
        shareVisible = refreshShareState(loadURL);

        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnActionBarItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType clickType) {
                if (JallevioActionBar.ClickType.RIGHT_BTN1 == clickType) {
                    if (shareVisible) {
                        if (shareEntity != null) {
                            // Code 37 is also the login origin that the LoginSuccessEntity handler
                            // answers by fetching the share-money config.
                            if (TextUtils.equals(shareEntity.obtainShareType(), "2")) {
                                ShareActivityLauncher.shareMoney(DiscoverPageActivity.this, shareEntity, 37, null);
                            } else {
                                ShareDialogHelper.showShareDialog(DiscoverPageActivity.this, shareEntity);
                            }
                        } else {
                            // 由页面自身处理分享
                            wbView.loadUrl("javascript:share()", true);
                        }
                    }

                } else if (JallevioActionBar.ClickType.LEFT_BTN == clickType) {
                    exitPage();
                }

            }
        });
    }

    // eventbus调用，分享赚赚进入分享弹窗
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareMoneyConfigRsp shareMoneyConfigRsp) {
        // A reply that arrives while paused is dropped, not deferred as URL refreshes are.
        if (!paused) {
            ShareActivityLauncher.showShareMoneyDialog(this, shareMoneyConfigRsp, shareEntity, 37);
        }
    }

    /**
     * 刷新页面以及分享信息
     *
     * @param url 新的url
     */
    private boolean refreshShareState(String url) {
        // Seeding the result with shareVisible means a paused call returns the current state, so
        // callers that assign it leave shareVisible unchanged.
        boolean sharePreEntityState = shareVisible;
        // While paused, nothing is refreshed and the current share state is returned; the URL is
        // kept and refreshed on resume.
        if (!paused) {
            shareEntity = SharedPerformanceManager.newInstance(DiscoverPageActivity.this).getShareEntityByUrl(url);
            // For example, a URL containing "jallevio.com/content/detail?" with no stored entity
            // still shows the button (0 is View.VISIBLE) and returns true, while any other URL
            // with no entity hides it (8 is View.GONE) and returns false.
            sharePreEntityState = !BaseUtils.isEmpty(url) && url.contains("jallevio.com/content/detail?");
            if (shareEntity != null || sharePreEntityState) {
                mJallevioActionBar.setButtonVisibility(new int[]{-1, 0, -1, -1});
                sharePreEntityState = true;
            } else {
                mJallevioActionBar.setButtonVisibility(new int[]{-1, 8, -1, -1});
            }
            // The icon changes only when an entity exists, so a detail URL with no entity keeps
            // whichever icon was set before.
            if (shareEntity != null) {
                if (TextUtils.equals(shareEntity.obtainShareType(), "2")) {
                    mJallevioActionBar.setImageResource(new int[]{-1, R.drawable.share_money, -1, -1});
                } else {
                    mJallevioActionBar.setImageResource(new int[]{-1, R.drawable.share_black, -1, -1});
                }
            }
        } else {
            pendingShareUrl = url;
        }
        return sharePreEntityState;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasePageEvent basePageEvent) {
        if (basePageEvent != null) {
            // Type 1 refreshes the share state for the page's current URL and retitles from the
            // web view; type 2 only hides the progress bar.
            switch (basePageEvent.getEventType()) {
                case 1:
                    shareVisible = refreshShareState(basePageEvent.getCurrentURL());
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiscoverShareEvent discoverShareEvent) {
        // An event that arrives while a dialog is showing is ignored, so dialogs never stack.
        if (discoverShareEvent != null && (shareDialog == null || !shareDialog.isShowing())) {
            shareDialog = new ShareDialog(this, discoverShareEvent.getEntity(), 0, false, false, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    if (shareDialog != null && shareDialog.isShowing()) {
                        shareDialog.dismiss();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            shareDialog.show();
        }
    }


    @Override
    public void onDestroy() {
        // Unregistering first stops handlers from touching the dialog or views while they are
        // being torn down.
        EventBus.getDefault().unregister(this);
        if (shareDialog != null) {
            if (shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
            shareDialog.release();
        }
        shareDialog = null;
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        exitPage();
    }

    private void exitPage() {
        // Refreshes the action bar for the starting URL; the result is not stored, so shareVisible
        // keeps its current value.
        refreshShareState(loadURL);
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        // backPressed comes from BaseWebActivity and performs the actual exit.
        backPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity loginSuccessEntity) {
        // Origin 37 fetches the share-money config for the stored "uid", or for "" when none is
        // saved, and origin 43 reloads the web view.
        switch (loginSuccessEntity.getLoginFrom()) {
            case 37:
                new ShareMoneyManager(this).getShareMoneyConfig(SharedPerformanceManager.newInstance(this).getString("uid", ""));
                break;
            case 43:
                wbView.reload();
                break;
            default:
                break;
        }
    }

    /**
     * This and the lifecycle overrides below report each stage to the NBS instrumentation, then
     * defer to the superclass.
     */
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
        // The start and stop reports bracket the visible period that the application state monitor
        // tracks.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
