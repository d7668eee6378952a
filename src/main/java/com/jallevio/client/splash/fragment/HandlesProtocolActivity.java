/*
 * Splash screen that decides from stored flags and a launch extra whether to show a first-run
 * notice, a terms or privacy update dialog, or go straight on to startup. processData reads the
 * not-remind flag plus "need_sign_protocol" and "need_sign_privacy_statement" to choose dialog
 * mode 1 (both), 2 (protocol only) or 3 (privacy only), or to call initData directly. Every agree
 * and decline path ends in handleSignResult, which stores the acceptance, turns on reporting,
 * preloading and crash collection, and calls initData. initData starts background checks and
 * schedules the jump to the home route 1500 ms later. The back key exits only once canExit is set,
 * 400 ms after onResume; onPause clears it, and exit and destroy cancel any pending jump.
 */
package com.jallevio.client.splash.fragment;

import com.jallevio.client.framework.utils2.PullUpUtils;
import com.jallevio.client.framework.utils.EmuiUtils;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.huawei.jallevio.data.manager.ABTestManager;
import com.jallevio.client.R;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseFragmentActivity;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.cache.video.VideoCacheManager;
import com.jallevio.client.framework.data.whitelist.WhiteListEntity;
import com.jallevio.client.framework.login.HmiLoginReportUtil;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.privacy.IComponentPrivacy;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.monitor.HiAnalyticsContent;
import com.jallevio.client.monitor.HiAnalyticsControl;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import unnamed.LoginComponentUtils;
import unnamed.ActivityCleaner;
import unnamed.AndroidVersion;
import com.jallevio.client.init.function.GrsInit;
import unnamed.AppStartupTimer;
import unnamed.AppUtils3;
import unnamed.CasLogoutRequest;
import unnamed.DeviceInfoHelper;
import unnamed.DeviceUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.LaunchReporter;
import unnamed.LogManager.Logger;
import unnamed.LoginUtils;
import unnamed.RequestCallback;
import com.jallevio.client.framework.callback.CallBackInterface;
import unnamed.RequestSender;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.SpanReporter;
import unnamed.UpgradeManager2;
import unnamed.JallevioDialogHelper;
import unnamed.ViewUtils3;

public class HandlesProtocolActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Created once by initNoticeLayout; onConfigurationChanged uses it only when it is non-null.
     */
    private JallevioNoticeEvent noticeController;

    /**
     * Set only by initNoticeLayout; handleSignResult with signPage 0 dereferences this and
     * startLayout, so that path needs the notice layout set up first.
     */
    private LinearLayout noticeLayout;

    private LinearLayout startLayout;

    private Dialog protocolDialog;

    /**
     * Set by the first-run sign path and read once by reportNormalLaunch, which reports a first
     * launch and then clears it.
     */
    private boolean firstLaunchApp;

    /**
     * Assigned only in showSplashView, so it is still null if processData goes straight to
     * initData.
     */
    private Context context;

    private SharedPerformanceManager sharedPerformanceManager;

    /**
     * Shared by the delayed jump and by the runnable that onResume posts to enable canExit.
     */
    private Handler handler = new Handler();

    /**
     * Kept so that exitApp and onDestroy can cancel a pending jump.
     */
    private Runnable jumpRunnable = null;

    /**
     * True only when the launching intent explicitly passes "not_remind_dialog" as false.
     */
    private boolean needRemindDialog = false;

    /**
     * Back presses are ignored while this is false: while paused, and for 400 ms after each
     * resume.
     */
    private boolean canExit = false;

    /**
     * Returns false so the dialog still handles the key itself after exitApp runs.
     */
    private DialogInterface.OnKeyListener dialogKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
            if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0
                    && canExit) {
                exitApp();
            }
            return false;
        }
    };

    /**
     * Dismisses the dialog, notifies the app of exit and cancels the jump before finishing, so a
     * queued jump cannot navigate after exit.
     */
    private void exitApp() {
        Logger.i("HandlesProtocolActivity", "exitApp");
        if (!canExit) {
            return;
        }
        dismissDialog();
        JallevioFrameworkApplication.getInstance().onAppExit();
        if (handler != null && jumpRunnable != null) {
            handler.removeCallbacks(jumpRunnable);
        }
        finish();
    }

    /**
     * A failed launch report is logged and does not stop the jump from being scheduled 1500 ms
     * later.
     */
    private void getIntentData() {
        Logger.i("HandlesProtocolActivity", "getIntentData");
        final Intent intent = getIntent();
        try {
            reportNormalLaunch();
        } catch (Exception e) {
            Logger.i("HandlesProtocolActivity", "reportNormalLaunch exception");
        }
        ViewUtils3.setNavigationBarColor(this, R.color.splash_bg_start);
        jumpRunnable = new Runnable() {
            @Override
            public void run() {
                Logger.i("HandlesProtocolActivity", "getIntentData jump2");
                jump(intent);
            }
        };
        handler.postDelayed(jumpRunnable, 1500);
    }

    /**
     * jump to next activity after delaying times
     */
    private void jump(Intent intent) {
        Logger.i("HandlesProtocolActivity", "jump");
        try {
            toMainPage(intent);
        } catch (Exception e) {
            Logger.i("HandlesProtocolActivity", "jump Exception");
            // Retried once; if the retry also throws, the exception escapes the posted runnable.
            toMainPage(intent);
        }
    }

    /**
     * Sends a logout request and continues to onUpdateFinished on both success and failure, so the
     * sign result is recorded either way.
     */
    public void requestProtocolUpdate(final boolean isAgree, final int whichUpgrade) {
        HmiLoginReportUtil.reportLogout("HandlesProtocolActivity whichUpdate " + whichUpgrade);
        CasLogoutRequest mCasLogoutRequest = new CasLogoutRequest();
        RequestSender.attachCallbackAndCancel(mCasLogoutRequest, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                onUpdateFinished(isAgree, whichUpgrade);
            }

            @Override
            public void onFail(int errorCode, String errorDesc) {
                onUpdateFinished(isAgree, whichUpgrade);
            }
        });
    }

    /**
     * Logs the user out locally, then applies the choice as an update-dialog result (signPage 1).
     */
    private void onUpdateFinished(boolean isAgree, int whichUpgrade) {
        LoginComponentUtils.logout(this);
        switchPrivacyState(isAgree);
        handleSignResult(1, whichUpgrade, isAgree);
    }

    /**
     * Maps the upgrade mode to a report type: 1 gives "3", 2 gives "1", 3 gives "2", the same
     * codes saveSignResult reports on agree. Any other mode reports nothing, but the remind dialog
     * is still shown.
     */
    private DialogInterface.OnClickListener getNegativeOnClickListener(final int whichUpgrade) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                String eventCode = null;
                switch (whichUpgrade) {
                    case 1:
                        eventCode = "3";
                        break;
                    case 2:
                        eventCode = "1";
                        break;
                    case 3:
                        eventCode = "2";
                        break;
                    default:
                        break;
                }
                if (eventCode != null) {
                    reportProtocolClick(eventCode, "disagree", null);
                }
                showRemindDialog(whichUpgrade);
            }
        };
    }

    /**
     * Builds an insertion-ordered map of type, option, marketing (left out when null or empty) and
     * click "1"; every caller here passes null for marketing.
     */
    private void reportProtocolClick(String type, String option, String mktAgree) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("type", type);
        map.put("option", option);
        if (!TextUtils.isEmpty(mktAgree)) {
            map.put("marketing", mktAgree);
        }
        map.put("click", "1");
        HiAnalyticsControl.reportMapValue(context, "100000801",
                map);
    }

    /**
     * The reference is cleared even when the dialog is not showing, so later null checks see no
     * dialog.
     */
    private void dismissDialog() {
        if (protocolDialog != null && protocolDialog.isShowing()) {
            protocolDialog.dismiss();
        }
        protocolDialog = null;
    }

    /**
     * signPage 0 is the first-run notice and 1 is an update dialog. The not-remind flag, sign
     * time, agreed mark, span reporting, video preload and crash collection are set the same way
     * whatever isAgree is. Example: signPage 1 with mode 2 clears "need_sign_protocol", reports
     * type "1", writes sign_result false, then starts initData.
     */
    private void handleSignResult(final int signPage, final int whichUpgrade, final boolean isAgree) {
        if (sharedPerformanceManager == null) {
            sharedPerformanceManager = SharedPerformanceManager.getInstance(this);
        }
        sharedPerformanceManager.setNotRemind(Boolean.TRUE);
        sharedPerformanceManager.putEncryptedLong(System.currentTimeMillis(),
                "sign_local_time");
        AndroidVersion.markAgreed(true);
        SpanReporter.getInstance().setReportEnabled(true);
        VideoCacheManager.getInstance(this).preload();
        HiAnalyticsControl.getCrashReporter().setCrashCollection(true);
        // First-run path: swaps the notice for the start layout and sets firstLaunchApp, so the
        // coming reportNormalLaunch reports a first launch.
        if (signPage == 0) {
            startLayout.setVisibility(View.VISIBLE);
            noticeLayout.setVisibility(View.GONE);
            firstLaunchApp = true;
            String eventCode = "0";
            reportProtocolClick(eventCode, isAgree ? "agree" : "disagree", null);
            HiAnalyticsControl.reportHiAnalyticsValue(this, "100000003",
                    new HiAnalyticsContent(false, true,
                            "native",
                            "/common/start"));
        } else {
            saveSignResult(whichUpgrade);
            sharedPerformanceManager.putBoolean("sign_result", false);
        }
        initData();
    }

    /**
     * The AB test fetch and the upgrade check run on the thread pool while getIntentData schedules
     * the jump on the calling thread. An exception from getIntentData is only logged, so in that
     * case no jump is scheduled.
     */
    private void initData() {
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                Logger.i("HandlesProtocolActivity", "initData initializingApp");
                ABTestManager.getInstance().getABTestInfo();
                UpgradeManager2 upgrade = new UpgradeManager2();
                upgrade.checkUpgrade(HandlesProtocolActivity.this,
                        8, false, true);
            }
        });
        try {
            getIntentData();
        } catch (BadParcelableException e) {
            Logger.e("HandlesProtocolActivity", "BadParcelableException");
        } catch (Exception e) {
            Logger.e("HandlesProtocolActivity",
                    "com.jallevio.client.splash.fragment.StartAdsActivity#initData; Exception=");
        }
    }

    /**
     * Mode 1 clears both flags, 2 only the protocol flag and 3 only the privacy flag, each with
     * its report. Any other value writes and reports nothing.
     */
    private void saveSignResult(int whichUpgrade) {
        switch (whichUpgrade) {
            case 1:
                sharedPerformanceManager.putBoolean("need_sign_privacy_statement",
                        false);
                sharedPerformanceManager.putBoolean("need_sign_protocol", false);
                reportProtocolClick("3", "agree", null);
                break;
            case 2:
                sharedPerformanceManager.putBoolean("need_sign_protocol", false);
                reportProtocolClick("1", "agree", null);
                break;
            case 3:
                sharedPerformanceManager.putBoolean(
                        "need_sign_privacy_statement", false);
                reportProtocolClick("2", "agree", null);
                break;
            default:
                break;
        }
    }

    /**
     * Order of checks matters: an unset not-remind flag wins over the update flags, and missing
     * flags read as false. Example: not-remind true, protocol true, privacy false shows dialog
     * mode 2; all flags clear goes straight to initData.
     */
    private void processData() {
        Logger.i("HandlesProtocolActivity", "processData");
        if (sharedPerformanceManager == null) {
            sharedPerformanceManager = SharedPerformanceManager.getInstance(this);
        }
        boolean isProtocolSign = sharedPerformanceManager.getBoolean2("need_sign_protocol", false);
        boolean isPrivacySign = sharedPerformanceManager.getBoolean2("need_sign_privacy_statement", false);
        if (!sharedPerformanceManager.isNotRemind()) {
            Logger.i("HandlesProtocolActivity", "loadData1");
            showSplashView();
            initNoticeLayout();
        } else if (isProtocolSign && isPrivacySign) {
            Logger.i("HandlesProtocolActivity", "loadData2");
            showSplashView();
            showProtocolDialog(1);
        } else if (isProtocolSign) {
            Logger.i("HandlesProtocolActivity", "hasNewUpdateProtocal is true");
            showSplashView();
            showProtocolDialog(2);
        } else if (isPrivacySign) {
            Logger.i("HandlesProtocolActivity", "loadData4");
            showSplashView();
            showProtocolDialog(3);
        } else {
            Logger.i("HandlesProtocolActivity", "loadData5");
            initData();
        }
    }


    /**
     * report app launch, this is not the matter of whether it is cold/hot startup
     */
    private void reportNormalLaunch() {
        Logger.i("HandlesProtocolActivity", "reportNormalLaunch");
        if (JallevioFrameworkApplication.getInstance() == null) {
            return;
        }
        // The value passed to the launch reports as versionCode comes from getAccessibilityMode.
        int versionCode = EmuiUtils.getAccessibilityMode(this);
        String source = PullUpUtils.getPullUpUrlFromIntent(getIntent());
        // Cleared after the first report, so any later call reports an ordinary launch.
        if (firstLaunchApp) {
            Logger.i("HandlesProtocolActivity", "reportNormalLaunch mFirstLaunchApp is true");
            LaunchReporter.reportFirstLaunch(this, source, versionCode);
            firstLaunchApp = false;
        } else {
            Logger.i("HandlesProtocolActivity", "reportNormalLaunch mFirstLaunchApp is false");
            LaunchReporter.reportLaunch(this, source, versionCode);
        }
        // Marks the launch as reported on the application; this runs for both branches.
        JallevioFrameworkApplication.getInstance().setHasReport(true);
        Logger.i("HandlesProtocolActivity", "reportNormalLaunch2");
    }

    /**
     * Positive leads to agree, negative to the remind dialog, and back goes through
     * dialogKeyListener. The extra callback runs GrsInit.init whenever the dialog delivers a
     * value.
     */
    private void showProtocolDialog(final int whichUpgrade) {
        protocolDialog = JallevioDialogHelper.createPrivacyDialog(this,
                getPositiveOnClickListener(whichUpgrade),
                getNegativeOnClickListener(whichUpgrade), dialogKeyListener, whichUpgrade,
                new CallBackInterface<String>() {
                    @Override
                    public void onNext(String value) {
                        GrsInit.init(HandlesProtocolActivity.this);
                    }

                });
    }

    /**
     * whichUpgrade -1 means the first-run notice. If the router returns no privacy component,
     * nothing happens and the user stays on this screen.
     */
    private void showRemindDialog(final int whichUpgrade) {
        IComponent iComponent = VMRouter.navigation(
                "/component_privacy/privacy");
        if (!(iComponent instanceof IComponentPrivacy)) {
            Logger.i("HandlesProtocolActivity", "show remind dialog fail ");
            return;
        }
        IComponentPrivacy componentPrivacy = (IComponentPrivacy) iComponent;
        componentPrivacy.showPrivacyRemindDialog(this, new CallBackListener<Boolean>() {
            @Override
            public void listener(Boolean isAgree) {
                GrsInit.init(HandlesProtocolActivity.this);
                // For update modes, a logged-in user who declines is logged out through
                // requestProtocolUpdate before the result is applied; anyone else has the result
                // applied at once.
                if (whichUpgrade != -1) {
                    if (!isAgree && LoginUtils.isUserLoggedIn(HandlesProtocolActivity.this)) {
                        requestProtocolUpdate(false, whichUpgrade);
                    } else {
                        switchPrivacyState(isAgree);
                        handleSignResult(1, whichUpgrade, isAgree);
                    }
                } else {
                    switchPrivacyState(isAgree);
                    handleSignResult(0, -1, isAgree);
                }
            }
        });
        // Back is disabled in the remind dialog only for update modes; the first-run remind dialog
        // keeps it.
        if (whichUpgrade != -1) {
            componentPrivacy.disAbleBackKey();
        }
    }

    /**
     * Same steps as the dialog agree, but as a first-run result (signPage 0), then tells the
     * privacy component the user signed if it is available.
     */
    private View.OnClickListener getAgreeClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GrsInit.init(HandlesProtocolActivity.this);
                switchPrivacyState(true);
                handleSignResult(0, -1, true);
                // when clicking 'Agree' btn
                final IComponent iComponent = VMRouter.navigation(
                        "/component_privacy/privacy");
                if (iComponent instanceof IComponentPrivacy) {
                    ((IComponentPrivacy) iComponent).signResult(true);
                }
            }
        };
    }

    /**
     * Agree from an update dialog: records the sign for the given mode as signPage 1.
     */
    private DialogInterface.OnClickListener getPositiveOnClickListener(final int whichUpgrade) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                Logger.i("HandlesProtocolActivity", "onClick");
                GrsInit.init(HandlesProtocolActivity.this);

                switchPrivacyState(true);
                handleSignResult(1, whichUpgrade, true);
            }
        };
    }

    @Override
    public void onConfigurationChanged(@NonNull @NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On tablets a showing dialog is dismissed and processData runs again, which resets the
        // content view and builds a new dialog. On other devices the dialog is left as it is.
        if (protocolDialog != null && protocolDialog.isShowing()) {
            if (DeviceUtils.isTablet(this)) {
                protocolDialog.dismiss();
                processData();
            }
        }
        // The notice padding is adjusted only after the notice controller and layout exist.
        if (noticeController != null) {
            if (noticeLayout != null) {
                noticeController.adjustPadding(this, noticeLayout);
            }
        }
    }

    /**
     * Needs the content view and context from showSplashView first, or findViewById finds nothing.
     * The controller is built once and kept across later calls.
     */
    private void initNoticeLayout() {
        noticeLayout = findViewById(R.id.notice_layout);
        startLayout = findViewById(R.id.start_layout);
        noticeLayout.setVisibility(View.VISIBLE);
        startLayout.setVisibility(View.GONE);
        if (noticeController == null) {
            noticeController = new JallevioNoticeEvent(context, noticeLayout, this);
        }
    }

    /**
     * A non-zero "short_index" extra takes the shortcut path. The default 0 opens "/home/main"
     * with first_entry set; for example, short_index 2 goes to toShortCut instead.
     */
    private void toMainPage(Intent intent) {
        Logger.i("HandlesProtocolActivity", "toMainPage");
        if (null != intent) {
            int shortIndex = intent.getIntExtra("short_index", 0);
            if (shortIndex != 0) {
                toShortCut(intent, shortIndex);
                return;
            }
        }
        VMPostcard postcard = new VMPostcard("/home/main");
        postcard.withBoolean("first_entry", true);
        VMRouter.navigation(this, postcard);
        finish();
    }

    /**
     * Returns RESULT_OK to the caller and finishes without opening the home route.
     */
    private void toShortCut(Intent intent, int shortIndex) {
        Logger.i("HandlesProtocolActivity", "toShortCut");
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Called on every resume, so the fullscreen flag and dark status bar are applied again each
     * time.
     */
    private void setImmersiveWindow() {
        //hide status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewUtils3.setWindowStatusBarColor(this, R.color.black);
        ViewUtils.setLightStatusBar(getWindow(), false);
    }

    /**
     * Each branch that shows UI calls this first. It registers the activity with the application
     * (removed in onDestroy) and sets privacy to not agreed until the user accepts.
     */
    private void showSplashView() {
        Logger.i("HandlesProtocolActivity", "HandlesProtocolActivity showSplashView");
        setContentView(R.layout.start_ads_layout);
        JallevioFrameworkApplication.getInstance().addActivity(this);
        context = this;
        ViewUtils3.setScreenOrientation(this, isPad());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewUtils3.detectSpecialScreen(this);
        DeviceInfoHelper.setPrivacyAgreed(false);
    }

    /**
     * requestWindowFeature must run before any content is set, and privacyCheckable is set before
     * super.onCreate. If the security check passes, the activity finishes at once. Any exception
     * is logged and leaves the screen as it is.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            privacyCheckable = false;

            super.onCreate(savedInstanceState);
            Logger.i("HandlesProtocolActivity", "onCreate");
            AppStartupTimer.getInstance().markInvalid();
            if (AppUtils3.checkSecurity(this)) {
                finish();
                return;
            }

            BaseUtils.getShareTid(this);

            EventBus.getDefault().register(this);

            // The extra defaults to true, so a launch without it goes through processData.
            if (getIntent().getBooleanExtra("not_remind_dialog", true)) {
                needRemindDialog = false;
            } else {
                needRemindDialog = true;
            }
            Logger.i("HandlesProtocolActivity", "HandlesProtocolActivity onCreate mNeedRemindDialog:" + needRemindDialog);
            if (needRemindDialog) {
                showSplashView();
                initNoticeLayout();
            } else {
                processData();
            }
        } catch (RuntimeException e) {
            Logger.i("HandlesProtocolActivity", "HandlesProtocolActivity RuntimeException");
        } catch (Exception e) {
            Logger.i("HandlesProtocolActivity", "exception attach by intent");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WhiteListEntity whiteListEntity) {
    }

    @Override
    public void onDestroy() {
        // Cancels the pending jump so it cannot navigate after destroy, and undoes the EventBus
        // and application registrations made earlier.
        super.onDestroy();
        if (handler != null && jumpRunnable != null) {
            handler.removeCallbacks(jumpRunnable);
        }
        Logger.i("HandlesProtocolActivity", "onDestroy");
        EventBus.getDefault().unregister(this);

        JallevioFrameworkApplication.getInstance().removeActivity(this);
        dismissDialog();
        ActivityCleaner.releaseActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume: back is disabled until the next delayed enable fires.
        canExit = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runnable is not stored, so it is never cancelled and still sets canExit 400 ms
        // later.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                canExit = true;
            }
        }, 400);
        Logger.i("HandlesProtocolActivity", "onResume");
        setImmersiveWindow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // exitApp returns early while canExit is false; the key still reaches
                // super.onKeyDown either way.
                exitApp();
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        // Notice buttons: positive agrees as first run, and negative opens the remind dialog in
        // first-run mode (-1).
        int viewId = view.getId();
        if (viewId == R.id.button_positive) {
            getAgreeClickListener().onClick(view);
        } else if (viewId == R.id.button_negative) {
            showRemindDialog(-1);
        }
    }

    /**
     * Every agree, decline and remind result passes through here before handleSignResult.
     */
    private void switchPrivacyState(boolean isAgree) {
        DeviceInfoHelper.setPrivacyAgreed(isAgree);
    }
}
