/*
 * Hosts the shared behaviour of a live-stream screen: the player view, the overlay controls, the
 * comment list, and the side panels and popups for products, coupons, stream lines and prize
 * draws. Subclasses supply the prize-draw panel through showLuckDrawPanel, and the methods here
 * rely on initView having bound every view field first. Each update* method derives one view's
 * visibility from the same shared flags: uiHidden, isLargeScreen(), showLiveUi and the comment
 * flags. toggleUiHidden and updateOrientationLayout re-run that set whenever one of those inputs
 * changes. toggleSideView picks between an animated side panel, which shrinks rlRoot's width
 * through animatePanel, and a popup, based on the current breakpoint. A connectivity receiver,
 * sensor-driven orientation toggles and performance spans keyed by spanId complete the shared
 * state.
 */
package com.jallevio.client.live.activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.webkit.WebChromeClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.jallevio.data.bean.BindPhoneSession;
import com.jallevio.client.base.fragment.JallevioWapActivity;
import com.jallevio.client.common.uibase.breakpoint.JallevioBreakpointSystem;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.bean.Account;
import com.jallevio.client.framework.bean.SystemConfig;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.component.uikit.IComponentUiKit;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.live.IComponentLive;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.utils.ActivityUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.live.R;
import com.jallevio.client.live.bean.LineBean;
import com.jallevio.client.live.callback.LoginStatusCallback;
import com.jallevio.client.live.bean.LiveActivityCouponInfo;
import com.jallevio.client.live.bean.LiveActivityShareInfo;
import com.jallevio.client.live.bean.LiveMaincommInfoResp;
import com.huawei.jallevio.data.bean.live.LiveRelatedPrizeInfo;
import com.jallevio.client.live.bean.QueryLiveActivityInfoResp;
import com.jallevio.client.live.manager.LiveManager;
import com.jallevio.client.live.manager.LivePlayerManager;
import com.jallevio.client.live.util.LiveUtil;
import com.jallevio.client.live.view.ChangeLineView;
import com.jallevio.client.live.view.CouponView;
import com.jallevio.client.live.view.LivePlayerView;
import com.jallevio.client.live.view.LiveMoreToolPopWindow;
import com.jallevio.client.live.view.LuckDrawView;
import com.jallevio.client.live.view.LuckdrawWindow;
import com.jallevio.client.live.view.PrdView;
import com.jallevio.client.live.view.JallevioLiveCommentView;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.monitor.HiAnalyticsLive;
import com.jallevio.client.monitor.HmiLogControl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppUtils2;
import unnamed.CouponPopupWindow;
import unnamed.DeviceUtils;
import com.jallevio.client.live.callback.WebViewShowCustomCallback;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.LiveLayoutHelper;
import unnamed.LiveProductPopup;
import unnamed.LogManager;
import unnamed.LoginComponent;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import unnamed.LuckDrawDialog;
import unnamed.MainCouponDialog;
import com.jallevio.client.framework.utils2.PermissionUtils;
import unnamed.PlayErrorCallback;
import unnamed.ProgressDialogUtil;
import unnamed.RequestCallback;
import unnamed.RequestSender;
import unnamed.ShareDialog;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.SingleSystemConfigRequest;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.UIViewUtils;
import unnamed.UriUtils;
import unnamed.VideoUtils;
import unnamed.ViewUtils3;
import unnamed.JallevioDialogHelper;
import unnamed.WebSocketManager;

public abstract class LiveBaseActivity extends BaseActivity implements View.OnClickListener, RequestCallback,
        WebViewShowCustomCallback, IActivityDialogShowChangeListener {
    /**
     * Static, so every instance in the process shares it. It is passed to the product panel, the
     * product popup and the stream-playing report.
     */
    public static String liveId;

    /**
     * Set outside this class. Many methods dereference it without a check, and releasePlayer sets
     * it back to null.
     */
    public LivePlayerManager playerManager;
    public LivePlayerView playerView;
    public Handler handler;
    /**
     * Holds the one running panel-width animation. onVideoSizeChanged ignores size reports while
     * it runs, so a layout pass cannot fight the animation.
     */
    public ValueAnimator sizeAnimator;

    /**
     * Filled from the resource configuration in initOrientationListener and not changed afterwards
     * here.
     */
    public int orientation = 0;
    /**
     * Tracks the configuration orientation. applyConfiguration rewrites it before the background
     * and window-flag steps that read it.
     */
    public boolean landscape = false;
    /**
     * Last reported video size. Every panel animation frame and layout pass reapplies it through
     * setLiveVideoLayout.
     */
    public int videoWidth = 0;
    public int videoHeight = 0;
    public OrientationEventListener orientationListener;
    /**
     * Gates several paths: sensor rotation on small widths, revealing the UI, hiding the web
     * custom view, the main coupon timer and the background choice.
     */
    public boolean activityVisible = false;

    /**
     * Becomes true once the "end" entry span is reported. From then on both span methods return at
     * once.
     */
    public boolean hmiEnded;

    public TextView tvTitle;
    public TextView tvViewCount;
    public View liveTitleGroup;
    public RelativeLayout rlTop;
    public RelativeLayout rlBubble;
    public RelativeLayout rlBottom;
    public RelativeLayout rlBottomLike;
    public RelativeLayout rlRoot;
    public RelativeLayout inputLayout;
    public RelativeLayout rlCommentContainer;
    public RelativeLayout inputContainer;
    public RelativeLayout rlSend;
    public RelativeLayout rlLuckDraw;
    public RelativeLayout rlCoupon;
    public ImageView ivBack;
    public ImageView ivHead;
    public ImageView ivProduct;
    public ImageView ivShare;
    public ImageView ivMore;
    public ImageView ivSend;
    public ImageView ivStar;
    public LottieAnimationView lottieThumbsUp;
    public TextView tvPraiseCount;
    public LinearLayout llLuckyCoupon;
    public LinearLayout llRightView;
    public String pictureUrl;
    public String liveHeadUrl;
    public String activityCode;
    public String liveHomeId;
    public String spanId;
    public String firstScreenSpanId; //第一个视频画面的spanId
    public String otherSpanId; //其它视频画面的spanId
    public JallevioLiveCommentView commentView;
    public ShareDialog shareDialog;
    public ShareEntity shareEntity;
    /**
     * One list shared by the coupon popup and the coupon side panel, so both show the same
     * entries.
     */
    public List<LiveActivityCouponInfo> couponList = new ArrayList<>();
    public PrdView prdView;
    public CouponView couponView;

    public Dialog authNameDialog;
    public Dialog authPhoneDialog;
    public LiveProductPopup productPopup;
    public CouponPopupWindow couponPopup;

    public List<String> sbomCodes;
    public Dialog loadingDialog;
    /**
     * The stream lines shown in the line picker. At most one is marked selected by
     * selectLineByUrl.
     */
    public List<LineBean> lineBeans = new ArrayList<>();
    /**
     * Index into lineBeans of the selected line. It is left unchanged when no line matches.
     */
    public int selectedLineIndex;
    /**
     * Set from the queried account. While true, setCommentHandleState keeps comment handling
     * blocked whatever it is asked.
     */
    public boolean childAccount = false;

    public LiveMoreToolPopWindow linePopup;
    public ChangeLineView changeLineView;
    public QueryLiveActivityInfoResp activityInfo;
    public LuckDrawView luckDrawView;
    public MainCouponDialog mainCouponManager;

    public WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Last sensor bucket seen by the rotation toggles. An empty value means the next reading is
     * only recorded and does not rotate the screen.
     */
    public String rotationState;
    public boolean customViewShowing = false;
    /**
     * Derived from the video size, not the device: 720x1280 gives true, while 1920x1080 gives
     * false.
     */
    public boolean portraitLayout = false;   //判断当前是否为竖屏

    /**
     * Flipped by toggleUiHidden. Every update* method hides its view while it is true, and it also
     * forces the fullscreen window flag.
     */
    public boolean uiHidden = false;
    public boolean firstLoading = true;
    public boolean isReplay;
    public boolean liveInfoLoaded;
    public boolean liveNotStarted;
    public boolean manualRotate;

    /**
     * Cleared by hideLiveFunctionViews. The title, product, more and thumbs-up views then stay
     * hidden.
     */
    public boolean showLiveUi = true;
    public LuckdrawWindow floatPopup;
    public LuckDrawDialog interactionPopup;
    /**
     * Null until the first updateOrientationLayout, so that first call always runs the full
     * visibility refresh.
     */
    public Boolean lastLargeScreen = null;
    /**
     * Set when connectivity drops. restartIfPending clears it only after a restart is actually
     * attempted.
     */
    public boolean pendingRestart = false;

    public TextView tvMianName;
    public TextView priceSymbolText;
    public TextView priceText;
    public ImageView ivMianProduct;
    public LinearLayout productPopView;
    public LinearLayout llMianCommLayout;
    public boolean mainCouponEnabled = false;
    public boolean mainCouponDisabled = false;
    public EditText commentInput;
    /**
     * True when comment messages are not handled. setCommentHandleState recomputes it as
     * childAccount || !enable.
     */
    public boolean handleMsgBlocked;
    public ConstraintLayout clBottomParent;
    public ConstraintLayout clBottomSub;
    public ImageView ivRotateScreen;
    public String shareTitle = "";
    public View viewCover;
    public boolean hasCoupon = false;
    public boolean hasPrize = false;
    public boolean titleBorderShown;
    /**
     * Comes from the server's enable-comment value. It hides the comment list and, together with a
     * single line, the more button.
     */
    public boolean commentDisabled;
    /**
     * Last enable-comment value acted on. Because it starts false, a first response with comments
     * disabled matches it and changes nothing.
     */
    public boolean lastEnableComment;

    /**
     * Registered by registerConnectivityReceiver. Broadcasts with no action, or with any action
     * other than a connectivity change, are ignored.
     */
    public final BroadcastReceiver connectivityReceiver = new SafeBroadcastReceiver() {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            String action = intent.getAction();
            if (BaseUtils.isEmpty(action)) {
                return;
            }
            LogManager.Companion.logInfo("BaseActivity", "onReceiveMsg");
            if (!action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                return;
            }
            // A lost network only marks a restart as pending. A regained one tries the restart
            // straight away.
            if (AppUtils2.isNetworkAvailable(context)) {
                restartIfPending();
            } else {
                pendingRestart = true;
            }
        }
    };

    /**
     * Negative button of both authentication dialogs.
     */
    public DialogInterface.OnClickListener dismissListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };

    /**
     * Positive button of the unbound-phone dialog. Logged-in users are sent to account settings,
     * and others go to the default security-mobile binding flow.
     */
    public DialogInterface.OnClickListener bindPhoneListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (LoginUtils.isLoggedIn()) {
                LoginComponent.openAccountSettings(LiveBaseActivity.this, 0);
            } else {
                LoginComponentUtils.bindSecurityMobileDefault(LiveBaseActivity.this);
            }
            dialog.dismiss();
        }
    };

    /**
     * Passed to the line popup as its comment toggle. The current handleMsgBlocked, not the
     * argument, decides the direction, so each call flips comment handling.
     */
    public CallBackListener<Boolean> commentStateListener = new CallBackListener<Boolean>() {
        @Override
        public void listener(Boolean isEnable) {
            if (handleMsgBlocked) {
                // A child account stays blocked, so re-enabling is refused and the popup is left
                // as it was.
                if (childAccount) {
                    return;
                }
                setCommentHandleState(0, true);
                linePopup.showCloseComment();
            } else {
                setCommentHandleState(0, false);
                linePopup.showOpenComment();
            }
        }
    };

    /**
     * Tears the embedded web player down only for a loaded, visible web player whose response
     * carries no third-party relation id. In any other case the player is left running.
     */
    public void handleStopIframe(LiveMaincommInfoResp res) {
        if (res == null) {
            LogManager.Companion.logInfo("BaseActivity", "handleStopIframe res == null");
            return;
        }
        if (playerView != null && playerView.isWebLoaded() && BaseUtils.isEmpty(res.getThirdLiveRelId())
                && playerManager != null && playerView.isContentVisible()) {
            playerManager.stopIframe();
            playerView.destroyWeb();
        }
    }

    /**
     * If the line popup is prepared it is rebound. A popup that is showing is closed and reopened
     * through toggleSideView, which picks popup or side panel for the current layout.
     */
    public void refreshLineChange() {

        // Rebinds the popup's data and shows it again as a drop-down from the more button.
        if (null != linePopup && linePopup.isPrepared()) {
            showLinePopup();
        }

        if (null != linePopup && linePopup.isShowing()) {
            linePopup.dismiss();
            toggleSideView(changeLineView);
        }
    }

    /**
     * Receives true from the side-panel path of toggleSideView and false from its popup path.
     */
    public abstract void showLuckDrawPanel(boolean show);

    /**
     * Overridden to only log, so orientation here is driven by initOrientationListener and
     * updateOrientationLock instead.
     */
    @Override
    public void initOrientation() {
        LogManager.Companion.logInfo("BaseActivity", "live not initOrientation");
    }

    /**
     * Lets content draw behind a transparent status bar and into the display cutout.
     * setStatusBarColor needs API 21.
     */
    @TargetApi(21)
    public void setFullScreenWindow(Window window) {
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        ViewUtils3.enableCutoutMode(window);
    }

    public void clearLiveBackground() {
        playerManager.setLiveBackground(null);
    }

    /**
     * Example: a portrait video in landscape with the UI shown stays non-fullscreen, while a
     * landscape video in landscape, or any hidden-UI state, sets FLAG_FULLSCREEN.
     */
    public void updateWindowFlags(boolean isLandscape) {
        if (isLandscape) {
            VideoUtils.setFullScreenFlags(this);
        } else {
            VideoUtils.setSystemUiFlags(this, 0);
        }
        boolean shouldFullscreen = uiHidden || (!portraitLayout && isLandscape);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags = shouldFullscreen ? params.flags | WindowManager.LayoutParams.FLAG_FULLSCREEN : params.flags & ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(params);
    }

    public String getSpanId() {
        return spanId;
    }

    public String getActivityCode() {
        return activityCode;
    }

    /**
     * Paired with unregisterConnectivityReceiver, which swallows the exception thrown when the
     * receiver was never registered.
     */
    public void registerConnectivityReceiver() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);
    }

    /**
     * Dismisses the popups and dialogs and drops most of their references, so the next show call
     * builds a fresh instance. updateOrientationLayout calls it on large screens, where side
     * panels replace popups.
     */
    public void releaseAllPopups() {
        if (mainCouponManager != null) {
            mainCouponManager.releaseDialog();
            mainCouponManager = null;
        }
        if (couponPopup != null) {
            if (couponPopup.isShowing()) {
                couponPopup.dismiss();
            }
            couponPopup = null;
        }
        if (productPopup != null) {
            if (productPopup.isShowing()) {
                productPopup.dismiss();
            }
            productPopup = null;
        }
        if (floatPopup != null) {
            if (floatPopup.isShowing()) {
                floatPopup.dismiss();
            }
            floatPopup.release();
            floatPopup = null;
        }
        if (luckDrawView != null) {
            luckDrawView.releaseAdapter();
        }
        // The interaction popup is dismissed and dropped only when it is showing. Otherwise it is
        // kept.
        if (interactionPopup != null && interactionPopup.isShowing()) {
            interactionPopup.dismiss();
            interactionPopup = null;
        }

        if (authNameDialog != null) {
            authNameDialog.dismiss();
            authNameDialog = null;
        }

        if (authPhoneDialog != null) {
            authPhoneDialog.dismiss();
            authPhoneDialog = null;
        }
        // The line popup is released even when hidden, unlike the showing-only check in
        // dismissPopups.
        if (linePopup != null) {
            linePopup.release();
            linePopup = null;
        }
        clearPanelAnimation();
    }

    /**
     * Hides the comment list and input and stops message handling in the live manager. It does not
     * change handleMsgBlocked.
     */
    public void disableCommentPanel() {
        LiveManager.getInstance().setHandleMsg(false);
        rlCommentContainer.setVisibility(View.GONE);
        inputLayout.setVisibility(View.GONE);
    }

    /**
     * Stops the thumbs-up view's animation and any panel-width animation. The animator is dropped
     * so animatePanel starts from scratch.
     */
    public final void clearPanelAnimation() {
        lottieThumbsUp.clearAnimation();
        if (sizeAnimator != null) {
            sizeAnimator.cancel();
            sizeAnimator = null;
        }
    }

    /**
     * Swaps the rotate icon and recomputes back-button visibility. The overlay is then redrawn for
     * the new orientation.
     */
    public void applyLandscapeLayout() {
        ivRotateScreen.setBackgroundResource(R.drawable.icon_live_landscape);
        updateBackButton();
        if (playerView != null) {
            playerView.refreshOverlay();
        }
    }

    /**
     * Registered by initView as the comment view's data callback. It ignores every change.
     */
    public static class NoOpCommentDataListener implements JallevioLiveCommentView.DataLoadedCallback {
        @Override
        public void onDataChanged(boolean loaded) {
        }
    }

    /**
     * Re-sizes the comment, bottom and bubble areas, then the video. landscape must be set before
     * the background and window-flag steps that read it.
     */
    public void applyConfiguration(Configuration newConfig) {
        updateLayoutHeight();
        LiveLayoutHelper.adjustCommentLayout(this, ivBack, rlCommentContainer, llMianCommLayout);
        LiveLayoutHelper.adjustBottomLayout(this, clBottomSub, ivProduct);
        LiveLayoutHelper.adjustBubbleLayout(this, rlBubble, ivRotateScreen);
        playerManager.setLiveVideoLayout(videoWidth, videoHeight);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscape = true;
            applyLandscapeLayout();
        } else {
            landscape = false;
            applyPortraitLayout();
        }
        if (productPopup != null) {
            productPopup.updateSize();
        }
        updateLiveBackground(activityInfo);
        updateWindowFlags(landscape);
    }

    /**
     * Sends the stay-prompt analytics event with the activity code and the live home id.
     */
    public void reportLiveStayAction() {
        HashMap<String, String> entries = new HashMap<>();
        entries.put("LiveactivityID", activityCode);
        entries.put("liveId", liveHomeId);
        HiAnalyticsControl.reportHiAnalyticsValue(this, "100321101", new HiAnalyticsLive(entries));

    }

    /**
     * Reads the never-show preference at report time, so the event records the value stored when
     * the user answered.
     */
    public void reportStayChoice(boolean ifContinue) {
        HashMap<String, String> map = new HashMap<>();
        map.put("LiveactivityID", activityCode);
        map.put("click", "1");
        map.put("ifContinue", ifContinue ? "Y" : "N");
        boolean isChecked = SharedPerformanceManager.getDefaultInstance().getBoolean2("live_stay_never_show", false);
        map.put("ifNeverShow", isChecked ? "Y" : "N");
        map.put("liveId", liveHomeId);
        HiAnalyticsControl.reportHiAnalyticsValue(this, "100321102", new HiAnalyticsLive(map));
    }

    /**
     * Called when the web player enters fullscreen. The callback is kept so hideCustomView can
     * tell the web content the view was closed.
     */
    @Override
    public void showCustom(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        this.customViewCallback = customViewCallback;
        customViewShowing = true;
        playerView.setCustomView(View.VISIBLE, view);
        setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (null != playerView) {
            playerView.refreshOverlay();
        }
        // Fullscreen web video always runs with the overlay hidden. The UI is toggled only if it
        // is currently shown.
        if (!uiHidden) {
            toggleUiHidden();
        }
    }

    /**
     * Creates the sensor listener without enabling it. enableOrientationListener and
     * updateOrientationLock switch it on and off.
     */
    public void initOrientationListener() {
        orientation = getResources().getConfiguration().orientation;
        landscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                // With system auto-rotate off, sensor readings are dropped and the screen does not
                // follow the device.
                if (!com.jallevio.client.framework.utils.DeviceUtils.isAutoRotateEnabled(LiveBaseActivity.this)) {
                    LogManager.logDebug("BaseActivity", "isAutoRotateOn false");
                    return;
                }
                if (isTabletWidth() && !activityVisible) {
                    return;
                }
                // Each angle bucket goes to its own toggle, which records the bucket or requests a
                // rotation.
                if (DeviceUtils.isPortraitAngle(orientation)) {
                    togglePortraitRotation();
                } else if (DeviceUtils.isLandscapeAngle(orientation)) {
                    toggleLandscapeRotation();
                } else if (DeviceUtils.isReverseLandscapeAngle(orientation)) {
                    toggleReverseLandscape();
                }
            }
        };
    }

    /**
     * The custom view is removed at once, and the web callback is told 100 ms later on the
     * handler. Both steps are skipped for MuDu streams or while the activity is not visible.
     */
    public final void hideCustomViewDelayed() {
        if (LiveManager.getInstance().isMuDu() || !activityVisible) {
            return;
        }
        handler.postDelayed(() -> hideCustomView(), 100L);
        if (null != playerView) {
            playerView.setCustomView(View.GONE, null);
        }
    }

    /**
     * Does nothing when no fullscreen web view was ever shown.
     */
    private void hideCustomView() {
        if (null != customViewCallback) {
            customViewCallback.onCustomViewHidden();
        }
    }

    public void setOrientation(int orientation) {
        setSafeRequestedOrientation(orientation);
    }

    public void setPortraitOrientation() {
        setSafeRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Rotates to landscape only when the layout is portrait and a different bucket was recorded.
     * The state is then cleared so the next reading only records.
     */
    public final void toggleLandscapeRotation() {
        // Example: portrait layout with "rotation_potrait" recorded, sensor reports a landscape
        // angle: landscape is requested and rotationState becomes "".
        if (landscape || TextUtils.isEmpty(rotationState) || TextUtils.equals(rotationState, "rotation_landscape")) {
            rotationState = "rotation_landscape";
        } else {
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            customViewShowing = false;
            rotationState = "";
        }
    }

    /**
     * Mirror of toggleLandscapeRotation for portrait, keyed on the recorded string
     * "rotation_potrait".
     */
    public final void togglePortraitRotation() {
        if (!landscape || TextUtils.isEmpty(rotationState) || TextUtils.equals(rotationState, "rotation_potrait")) {
            rotationState = "rotation_potrait";
        } else {
            setPortraitOrientation();
            customViewShowing = false;
            rotationState = "";
        }
    }

    /**
     * Same rule as toggleLandscapeRotation, but requests reverse landscape.
     */
    public final void toggleReverseLandscape() {
        if (landscape || TextUtils.isEmpty(rotationState) || TextUtils.equals(rotationState, "rotation_reverse_landscape")) {
            rotationState = "rotation_reverse_landscape";
        } else {
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            customViewShowing = false;
            rotationState = "";
        }
    }


    /**
     * Static listener holding only the activity passed in. It opens the member authentication page
     * with an empty c_url parameter.
     */
    public static class AuthNameClickListener implements DialogInterface.OnClickListener {
        public Activity activity;

        public AuthNameClickListener(Activity act) {
            activity = act;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            Bundle bundle = new Bundle();
            bundle.putString("url", URLConstants.getMemberAuthUrl() + "?c_url=");
            bundle.putBoolean("couponStartSinglePage", false);
            LoginComponent.openSinglePage(activity, bundle, 0);
            dialog.dismiss();
        }

    }

    /**
     * Must run before any method that reads these fields. It also wires the player's callbacks to
     * this activity.
     */
    public final void initTopViews() {
        rlTop = findViewById(R.id.rl_top);
        ivHead = findViewById(R.id.img_head);
        tvTitle = findViewById(R.id.txt_title);
        tvViewCount = findViewById(R.id.txt_view_count);
        ivBack = findViewById(R.id.iv_live_back);
        llLuckyCoupon = findViewById(R.id.ll_live_lucky_coupon);
        rlCoupon = findViewById(R.id.img_coupon);
        rlRoot = findViewById(R.id.rl_root);
        llRightView = findViewById(R.id.live_right_view);

        rlBottom = findViewById(R.id.rl_bottom);
        ivProduct = findViewById(R.id.img_product);
        inputLayout = findViewById(R.id.rl_input);
        commentInput = findViewById(R.id.edt_input);
        inputContainer = findViewById(R.id.rl_action);
        rlSend = findViewById(R.id.rl_send);
        ivSend = findViewById(R.id.img_send);
        ivShare = findViewById(R.id.img_share);
        rlBottomLike = findViewById(R.id.ll_bottom_like);
        ivMore = findViewById(R.id.img_more);
        tvPraiseCount = findViewById(R.id.txt_praise_count_ten);
        ivStar = findViewById(R.id.img_star);
        lottieThumbsUp = findViewById(R.id.thumbsUpview);
        rlBubble = findViewById(R.id.rl_bubble);
        clBottomParent = findViewById(R.id.bottom_parent);
        playerView = findViewById(R.id.lpv_live);
        playerView.setCallBackListener(this);
        playerView.setOverlayViews(rlTop, rlBottom);
        // Every touch-down toggles the overlay. Returning false lets the player still receive the
        // event.
        playerView.setOnTouchEvent(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    toggleUiHidden();
                }
                return false;
            }
        });
        playerView.setPlayError(new PlayErrorCallback() {

            // Reapplies the background tint only while a side panel is open.
            @Override
            public void onRecover() {
                if (getVisibleChildView() != null) {
                    if (null != playerView) {
                        playerView.applyBackgroundTint();
                    }
                }
            }

            @Override
            public void onError() {
                // A playback error closes every popup and side panel.
                closeAllPanels();
            }
        });
    }

    /**
     * Uses findView with casts, unlike the findViewById calls above.
     */
    public final void initMianCommViews() {
        rlCommentContainer = findViewById(R.id.rl_live_comment2);
        viewCover = findViewById(R.id.view_cover);
        productPopView = (LinearLayout) findView(R.id.ll_miancomm);
        ivMianProduct = (ImageView) findView(R.id.img_miancomm);
        tvMianName = (TextView) findView(R.id.name_miancomm);
        priceSymbolText = (TextView) findView(R.id.yuan_miancomm);
        priceText = (TextView) findView(R.id.price_miancomm);
        liveTitleGroup = findView(R.id.live_title_group);
        llMianCommLayout = (LinearLayout) findView(R.id.miancomm_layout);
        clBottomSub = (ConstraintLayout) findView(R.id.rl_bottom_sub);
        rlLuckDraw = (RelativeLayout) findView(R.id.img_luckdraw);
        ivRotateScreen = (ImageView) findView(R.id.iv_rotate_screen);
    }

    public final void initPrdViews() {
        prdView = findViewById(R.id.live_prd_view);
        couponView = findViewById(R.id.live_coupon_view);
        changeLineView = findViewById(R.id.live_change_line_view);
        luckDrawView = findViewById(R.id.live_luck_draw_view);

    }

    /**
     * Runs when the account query returns. A child account loses comments, the bubble and likes
     * for this screen.
     */
    private void onAccountQueried(Account account) {
        childAccount = CommonUtils.isConsumeYearValid(account);
        if (!childAccount) {
            return;
        }
        LiveManager.getInstance().setChildAccount(true);
        disableCommentPanel();
        if (null != rlBubble) {
            rlBubble.setVisibility(View.GONE);
        }
        if (null != rlBottomLike) {
            rlBottomLike.setVisibility(View.GONE);
        }
        if (null != tvPraiseCount) {
            tvPraiseCount.setVisibility(View.GONE);
        }
        // With the like button gone, the share icon gets a 58 dp right margin to fill the gap.
        if (null != ivShare && ivShare.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivShare.getLayoutParams();
            layoutParams.rightMargin = BaseUtils.dpToPx(this, 58.0F);
            ivShare.setLayoutParams(layoutParams);
        }
    }

    /**
     * Posted one second after a comment-area resize, so the list is rebuilt at the new size.
     */
    private void refreshComments() {
        commentView.clearComments();
    }

    private void onCloseClicked(View view) {
        hideVisiblePanel();
    }

    /**
     * Releases the prize list's adapter before the panel slides shut.
     */
    private void onLuckDrawCloseClicked(View view) {
        luckDrawView.releaseAdapter();
        hideVisiblePanel();
    }

    /**
     * Repeat clicks within 300 ms are dropped. When a panel is already open, the click closes that
     * panel instead of opening the line picker.
     */
    private void onLineSwitchClicked(View view) {
        if (BaseUtils.isFastClick(300L, 56)) {
            return;
        }
        linePopup.resetState();
        if (hideVisiblePanel()) {
            return;
        }
        changeLineView.selectLine(lineBeans, selectedLineIndex);
        toggleSideView(changeLineView);
    }

    /**
     * Returns true for a null, empty or one-entry list, and in that case also closes any open line
     * popup or line panel without animation.
     */
    public final boolean checkSingleLine(List<LineBean> lines) {
        boolean singleLine = BaseUtils.isListEmpty(lines) || lines.size() == 1;
        if (singleLine) {
            if (null != linePopup) {
                if (linePopup.isShowing()) {
                    linePopup.dismiss();
                }
            }
            if (View.VISIBLE == changeLineView.getVisibility()) {
                hidePanel(changeLineView, false);
            }
        }
        return singleLine;
    }

    /**
     * Marks each line by exact URL match. If nothing matches, every line ends up unselected and
     * selectedLineIndex keeps its old value.
     */
    public final void selectLineByUrl(String url) {
        for (int i = 0; i < lineBeans.size(); i++) {
            if (lineBeans.get(i).getIframeUrl().equals(url)) {
                lineBeans.get(i).setSelect(true);
                selectedLineIndex = i;
            } else {
                lineBeans.get(i).setSelect(false);
            }
        }
    }

    /**
     * True when the screen width in dp falls in the small-width breakpoint.
     */
    public boolean isTabletWidth() {
        return JallevioBreakpointSystem.isSmallWidth(UIViewUtils.pxToDp(this, UIViewUtils.getScreenWidth(this)));
    }


    public boolean isLogin() {
        // the callback writes the result into the array
        boolean[] result = {false};
        LoginUtils.dispatchLoginStateWithCallback(this, 85, new LoginStatusCallback(result));
        // Returns whatever the array holds when the dispatch call returns, which starts as false.
        return result[0];
    }

    /**
     * setRequestedOrientation can throw IllegalStateException. The exception is logged and the
     * request is dropped.
     */
    public final void setSafeRequestedOrientation(int orientation) {
        try {
            setRequestedOrientation(orientation);
        } catch (IllegalStateException e) {
            LogManager.Companion.logError("BaseActivity", "setSafeRequestedOrientation IllegalStateException");
        }
    }

    /**
     * A portrait video on a small-width or large-width medium-height screen locks portrait and
     * stops the sensor. Otherwise the user's rotation is allowed, unless a web fullscreen view
     * holds landscape.
     */
    public void updateOrientationLock() {
        if (portraitLayout && (isTabletWidth() || JallevioBreakpointSystem.isLgWidthMdHeight())) {
            setSafeRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            customViewShowing = false;
            enableOrientationListener(false);
        } else {
            if (customViewShowing) {
                return;
            }
            // Small widths may only turn between the portrait directions, and other widths follow
            // the user's full rotation setting.
            setSafeRequestedOrientation(isTabletWidth() ? ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
            enableOrientationListener(!(isTabletWidth() && portraitLayout));
        }
    }

    /**
     * System config is loaded only when JallevioWapActivity is not already in the activity stack.
     */
    public void queryBbdIfNeeded() {
        // Class.forName can fail in theory, which is why the check is wrapped. The failure is only
        // logged.
        try {
            if (!BaseUtils.isActivityRunning(this, Class.forName(JallevioWapActivity.class.getName()))) {
                loadSystemConfig();
            }
        } catch (ClassNotFoundException e) {
            LogManager.Companion.logError("BaseActivity", "isQueryBbd ClassNotFoundException");
        }
    }

    /**
     * Requests three config keys. On success the result goes to the live component resolved
     * through the router, and a failure is only logged.
     */
    public final void loadSystemConfig() {
        SingleSystemConfigRequest request = new SingleSystemConfigRequest();
        List<String> list = new ArrayList<>();
        list.add("LIVE_IFRAME_URL");
        list.add("APK_LIVE_CACHE_TIME");
        list.add("APK_LIVE_MUDU_TIMEOUT");
        request.setKeys(list);
        RequestSender.attachCallback(request, new RequestCallback<SystemConfig>() {
            @Override
            public void onSuccess(SystemConfig systemConfig) {
                IComponent component = VMRouter.navigation("/component_live/live");
                if (component instanceof IComponentLive) {
                    IComponentLive liveComponent = (IComponentLive) component;
                    liveComponent.saveBackBbdConfig(systemConfig);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                LogManager.Companion.logError("BaseActivity", "Bdd onFail");
            }
        });
    }

    /**
     * Only ever hides the input container. Showing it again is left to other code.
     */
    public void hideActionBar() {
        if (uiHidden || isLargeScreen()) {
            inputContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The full visibility pass runs only on the first call or when the large-screen state changes.
     * Popups are released on every call while the screen is large.
     */
    public void updateOrientationLayout() {
        if (lastLargeScreen == null || lastLargeScreen != isLargeScreen()) {
            updateBackButton();
            updateTitleGroupVisibility();
            updateMoreButton();
            updateSideViews();
            updateBubbleVisibility();
            updateThumbsUp();
            updateBottomBar();
            updateProductButton();
            updateCommentVisibility();
            hideActionBar();
            updateMianCommVisibility();
        }
        if (isLargeScreen()) {
            releaseAllPopups();
        }
        lastLargeScreen = isLargeScreen();
    }


    /**
     * Clears the background first, then restarts playback on the main stream or calls
     * switchingBackLive otherwise.
     */
    public final void refreshLive() {
        if (playerManager != null) {
            clearLiveBackground();
            if (playerManager.isMain()) {
                LogManager.Companion.logInfo("BaseActivity", "\u4e3b\u76f4\u64ad \u5237\u65b0");
                playerManager.restartLivePlay();
            } else {
                LogManager.Companion.logInfo("BaseActivity", "\u5907\u4efd\u76f4\u64ad \u5237\u65b0");
                playerManager.switchingBackLive();
            }
        }
    }

    public void refreshAllViews() {
        updateThumbsUp();
        updateBottomBar();
        updateCommentVisibility();
        updateProductButton();
        updateMoreButton();
    }

    /**
     * Reuses an existing popup and only refreshes its coupon list. The dimming cover fades in here
     * and fades out from the popup's dismiss listener.
     */
    public void showCouponPopup() {
        LogManager.Companion.logInfo("BaseActivity", "showCouponPop");


        if (null == couponPopup) {
            couponPopup = new CouponPopupWindow(this, activityCode, new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ViewUtils3.animateViewVisibility(LiveBaseActivity.this, View.GONE, viewCover);
                }
            }, this, couponList);
            couponPopup.loadCoupons(getResources().getString(R.string.coupon));
            couponPopup.setLiveHomeId(liveHomeId);
            couponPopup.setReceivingCouponCallback(this);
        } else {
            couponPopup.setCouponList(couponList);
        }
        couponPopup.showPopup(null);
        ViewUtils3.animateViewVisibility(this, View.VISIBLE, viewCover);
        HiAnalyticsControl.reportHiAnalyticsValue(this, "100320301", new HiAnalyticsLive(activityCode, liveHomeId));
    }

    /**
     * Shows the child-account dialog through the UI component with a dismiss listener that does
     * nothing.
     */
    public void showChildrenDialog(Account account) {
        IComponent component = VMRouter.navigation("/component_uikit/ui");
        if (component instanceof IComponentUiKit) {
            IComponentUiKit kit = (IComponentUiKit) component;
            kit.showChildrenDialog(this, new IActivityDialogShowChangeListener() {
                @Override
                public void mActivityDialogOnDismissListener(boolean isShow, DialogInterface dialogInterface) {

                }
            }, account.getConsumeYear());
        }
    }

    /**
     * The first call builds the dialog through the helper. Later calls re-show the cached
     * instance.
     */
    public void showAuthNameDialog() {
        LogManager.Companion.logInfo("BaseActivity", "showAuthNameDialog");
        if (authNameDialog == null) {
            authNameDialog = JallevioDialogHelper.createResIdDialog(LiveBaseActivity.this, R.string.pop_cancel,
                    R.string.pop_auth, R.string.coupon_no_name, new AuthNameClickListener(LiveBaseActivity.this),
                    dismissListener, mActivityDialogOnDismissListener);
        } else {
            authNameDialog.show();
        }
    }

    public void showAuthPhoneDialog() {
        LogManager.Companion.logInfo("BaseActivity", "showAuthPhoneDialog");
        if (authPhoneDialog == null) {
            authPhoneDialog = JallevioDialogHelper.createResIdDialog(LiveBaseActivity.this, R.string.pop_cancel,
                    R.string.pop_bind, R.string.coupon_unbound_phone, bindPhoneListener, dismissListener, mActivityDialogOnDismissListener);
        } else {
            authPhoneDialog.show();
        }
    }

    /**
     * Hidden on large-width medium-height screens, and on large screens while the UI is hidden.
     */
    public void updateBackButton() {
        if (JallevioBreakpointSystem.isLgWidthMdHeight() || (isLargeScreen() && uiHidden)) {
            ivBack.setVisibility(View.GONE);
        } else {
            ivBack.setVisibility(View.VISIBLE);
        }
    }

    public void updateMoreButton() {
        // && binds tighter than ||, so the condition is (single line && comments disabled) ||
        // uiHidden || large screen || !showLiveUi. checkSingleLine also closes an open line picker
        // as a side effect.
        if (checkSingleLine(lineBeans) && commentDisabled || uiHidden || isLargeScreen() || !showLiveUi) {
            ivMore.setVisibility(View.GONE);
        } else {
            ivMore.setVisibility(View.VISIBLE);
        }
    }

    public final void updateSideViews() {
        updateLuckDrawVisibility();
        updateCouponVisibility();
    }

    /**
     * The bubble area shows only with the UI visible on a non-large screen.
     */
    public void updateBubbleVisibility() {
        if (!uiHidden && !isLargeScreen()) {
            rlBubble.setVisibility(View.VISIBLE);
        } else {
            rlBubble.setVisibility(View.GONE);
        }
    }

    /**
     * Also hidden when the live function views have been turned off.
     */
    public void updateThumbsUp() {
        lottieThumbsUp.setVisibility(showLiveUi && !uiHidden && !isLargeScreen() ? View.VISIBLE : View.GONE);
    }

    public void updateBottomBar() {
        if (!uiHidden && !isLargeScreen())
            rlBottom.setVisibility(View.VISIBLE);
        else
            rlBottom.setVisibility(View.GONE);
    }

    public void updateProductButton() {
        if (!uiHidden && !isLargeScreen() && showLiveUi) {
            ivProduct.setVisibility(View.VISIBLE);
        } else {
            ivProduct.setVisibility(View.GONE);
        }
    }

    /**
     * The comment list needs the UI shown, a non-large screen, message handling on and comments
     * allowed by the server.
     */
    public void updateCommentVisibility() {
        boolean hidden = uiHidden || isLargeScreen() || handleMsgBlocked || commentDisabled;
        rlCommentContainer.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    /**
     * Sizes the comment list from the breakpoint and from whether the main product card is
     * showing. Layout params of any other type leave it untouched.
     */
    public void updateLayoutHeight() {
        if (!(rlCommentContainer.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlCommentContainer.getLayoutParams();
        boolean mainCommShown = productPopView.getVisibility() == View.VISIBLE
                && llMianCommLayout.getVisibility() == View.VISIBLE;
        int windowWidth = UIViewUtils.getUsableWidth(this);
        int screenHeight = ViewUtils3.getDeviceHeight(this);
        int heightRes = mainCommShown ? R.dimen.font120 : R.dimen.font192;
        int widthRes = R.dimen.font260;
        // Small-width high or mid ratio keeps the defaults: width font260 and height font120 or
        // font192.
        if (!JallevioBreakpointSystem.isSmWidthHighRatio(windowWidth, screenHeight)
                && !JallevioBreakpointSystem.isSmWidthMidRatio(windowWidth, screenHeight)) {
            // Medium-width small-height and large-width medium-height keep width font260 but use
            // height font88 or font144.
            if (!JallevioBreakpointSystem.isMdWidthSmHeight() && !JallevioBreakpointSystem.isLgWidthMdHeight()) {
                // Example: medium width with medium height and the product card shown gives width
                // font380 and height font192.
                if (!JallevioBreakpointSystem.isMdWidthLgHeight() && !JallevioBreakpointSystem.isMdWidthMdHeight()) {
                    widthRes = R.dimen.font380;
                } else {
                    heightRes = mainCommShown ? R.dimen.font192 : R.dimen.font256;
                    widthRes = R.dimen.font380;
                }
            } else {
                heightRes = mainCommShown ? R.dimen.font88 : R.dimen.font144;
            }
        } else {
            LogManager.logVerbose("BaseActivity", "heightDp -> " + heightRes + "  widthDp -> " + widthRes);
        }
        layoutParams.height = getResources().getDimensionPixelSize(heightRes);
        layoutParams.width = getResources().getDimensionPixelSize(widthRes);
        rlCommentContainer.setLayoutParams(layoutParams);
        if (handler == null) {
            return;
        }
        // Without a handler the resize still applies, but the delayed comment rebuild is skipped.
        handler.postDelayed(() -> refreshComments(), 1000L);
    }

    /**
     * Message 191 is queued one second out when the product area shows and removed when it hides,
     * so it never fires while hidden.
     */
    public void updateMianCommVisibility() {
        if (!uiHidden && !isLargeScreen()) {
            llMianCommLayout.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(191, 1000L);
        } else {
            llMianCommLayout.setVisibility(View.GONE);
            handler.removeMessages(191);
        }
    }

    /**
     * Shows the coupon entry only when coupons exist and the UI is visible on a non-large screen.
     */
    public void updateCouponVisibility() {
        if (!isLargeScreen() && !uiHidden) {
            if (hasCoupon) {
                rlCoupon.setVisibility(View.VISIBLE);
            } else {
                rlCoupon.setVisibility(View.GONE);
            }
            return;
        }
        rlCoupon.setVisibility(View.GONE);
    }

    /**
     * True whenever no custom background should be drawn: no info, no images, portrait video,
     * landscape, or a hidden activity.
     */
    public final boolean isLargeScreenLayout(QueryLiveActivityInfoResp info) {
        // Example: portrait device, landscape video, images present and activity visible gives
        // false, so updateLiveBackground sets the background.
        return info == null || BaseUtils.isListEmpty(info.getBackGroundImages()) || portraitLayout || landscape
                || !activityVisible;
    }

    /**
     * Hidden while the UI is hidden, on large screens, or once the live function views are turned
     * off.
     */
    public void updateTitleGroupVisibility() {
        if (!uiHidden && !isLargeScreen() && showLiveUi) {
            liveTitleGroup.setVisibility(View.VISIBLE);
        } else {
            liveTitleGroup.setVisibility(View.GONE);
        }
    }

    public void updateLuckDrawVisibility() {
        if (!isLargeScreen() && !uiHidden) {
            if (hasPrize) {
                rlLuckDraw.setVisibility(View.VISIBLE);
            } else {
                rlLuckDraw.setVisibility(View.GONE);
            }
            return;
        }
        rlLuckDraw.setVisibility(View.GONE);
    }

    /**
     * The breakpoints listed here get the animated side panel. All others use popups.
     */
    public boolean useSidePanel() {
        return JallevioBreakpointSystem.isLgWidthMdHeight() || JallevioBreakpointSystem.isLgWidthSmHeight()
                || JallevioBreakpointSystem.isXlWidthMdHeight() || JallevioBreakpointSystem.isMdWidthSmHeight();
    }

    public final void showLineSwitchPopup() {
        if (linePopup != null) {
            linePopup.showChangeLineDialog(landscape);
        }
    }

    /**
     * Returning to portrait also ends any web fullscreen view, through the delayed hide.
     */
    public void applyPortraitLayout() {
        ivRotateScreen.setBackgroundResource(R.drawable.icon_live_portrait);
        updateBackButton();
        if (playerView != null) {
            playerView.refreshOverlay();
        }
        hideCustomViewDelayed();
    }

    /**
     * Pauses the main coupon timer only when the coupon manager is active and enabled and the
     * activity is visible.
     */
    public void pauseMainCoupon() {
        if (mainCouponManager != null && !mainCouponDisabled && mainCouponEnabled && activityVisible) {
            mainCouponManager.cancelShowTimer();
        }
    }

    /**
     * visibility is applied to the input only when handling is allowed. Callers pass 0, which is
     * View.VISIBLE.
     */
    public void setCommentHandleState(int visibility, boolean enable) {
        handleMsgBlocked = childAccount || !enable;
        LiveManager.getInstance().setHandleMsg(!handleMsgBlocked);
        updateCommentVisibility();
        inputLayout.setVisibility(handleMsgBlocked ? View.GONE : visibility);
    }

    /**
     * Scrolls a product panel back to the top so it reopens at its first item.
     */
    public final void resetPrdView(View view) {
        if (view instanceof PrdView) {
            ((PrdView) view).scrollToTop();
        }
    }

    /**
     * A pending coupon dialog resumes its timer. Otherwise the dialog is shown for the first time.
     */
    public void resumeMainCoupon() {
        if (mainCouponManager != null && !mainCouponDisabled && mainCouponEnabled && activityVisible) {
            if (mainCouponManager.isDialogPending()) {
                LogManager.logVerbose("BaseActivity", "mActivityDialogOnDismissListener mainCoupon reStart");
                mainCouponManager.resumeShowTimer();
            } else {
                LogManager.logVerbose("BaseActivity", "mActivityDialogOnDismissListener first Start");
                mainCouponManager.showDialog();
            }
        }
    }

    /**
     * Closes popups first, then the open side panel without animation.
     */
    public final void closeAllPanels() {
        dismissPopups();
        View view = getVisibleChildView();
        if (view != null) {
            hidePanel(view, false);
        }
    }

    /**
     * The popup is created once and then refilled on each call. The line-switch listener is
     * reattached every time.
     */
    public void showLinePopup() {
        if (linePopup == null) {
            linePopup = new LiveMoreToolPopWindow(this, commentStateListener, this);
        }
        linePopup.updateView(lineBeans, commentDisabled, handleMsgBlocked);
        linePopup.showPopupAsDropDown(ivMore);
        linePopup.setChangeLineClickListener(view -> onLineSwitchClicked(view));
    }

    /**
     * Drops only the popups that are showing. The line popup is also released once it is prepared.
     */
    public final void dismissPopups() {
        if (couponPopup != null && couponPopup.isShowing()) {
            couponPopup.dismiss();
            couponPopup = null;
        }
        if (productPopup != null && productPopup.isShowing()) {
            productPopup.dismiss();
            productPopup = null;
        }
        if (floatPopup != null && floatPopup.isShowing()) {
            floatPopup.dismiss();
            floatPopup = null;
        }
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismissDialog();
            shareDialog = null;
        }
        if (linePopup != null && linePopup.isShowing()) {
            linePopup.dismiss();
        }
        if (linePopup != null && linePopup.isPrepared()) {
            linePopup.release();
            linePopup = null;
        }
    }

    /**
     * Runs the shared visibility pass plus the title, comment size and side entry updates.
     */
    public void refreshViewLayout() {
        refreshAllViews();
        updateTitleGroupVisibility();
        updateLayoutHeight();
        updateSideViews();
    }

    /**
     * Calls within 300 ms of the last one are dropped. A null view is ignored.
     */
    public void hidePanel(View view, boolean animate) {
        if (BaseUtils.isFastClick(300L, 38)) {
            return;
        }
        if (view == null) {
            return;
        }
        resetPrdView(view);
        // Closing any panel resumes the main coupon countdown, which toggleSideView paused when
        // the panel opened.
        resumeMainCoupon();
        // The non-animated path restores the full-width root at once and resets every panel offset
        // in the layout helper, so the video lays out as if no panel ever opened.
        if (!animate) {
            ViewGroup.LayoutParams layoutParams = rlRoot.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rlRoot.setLayoutParams(layoutParams);
            view.setVisibility(View.GONE);
            LiveLayoutHelper.setPanelOpen(false);
            LiveLayoutHelper.setCachedOffset(0);
            LiveLayoutHelper.setPanelOffset(0);
            playerManager.setLiveVideoLayout(videoWidth, videoHeight);
            playerView.refreshOverlay();
            LiveLayoutHelper.setPanelFraction(0.0F);
            playerView.resetScroll();
            return;
        }
        // Animates from the cached offset, or the current root width, back out by one panel width.
        int rootWidth = LiveLayoutHelper.getCachedOffset() != 0 ? LiveLayoutHelper.getCachedOffset() : rlRoot.getWidth();
        animatePanel(LiveLayoutHelper.getPanelWidth(this), rootWidth, false, view);
    }

    /**
     * Plays only the first line marked selected. If none is marked, nothing loads.
     */
    public final void playSelectedLine(List<LineBean> list) {
        for (int i = 0; i < list.size(); i++) {
            LineBean bean = list.get(i);
            if (!bean.isSelect()) {
                continue;
            }
            selectedLineIndex = i;
            playerManager.setPlayIframeHost(UriUtils.getHostFromString(bean.getIframeUrl()));
            Map<String, String> map = new HashMap<>();
            map.put("mode", "iframe");
            map.put("resSiteCode", "r_liveRoomStreamPlaying");
            map.put("comid", "liveRoomStreamPlaying");
            // Reads activityInfo, so that field must be set before a line is played.
            playerManager.reportHmilogInfo(activityInfo.getActivityCode(), liveId, "", "", map, true);
            String iframeUrl = bean.getIframeUrl();
            playerView.loadWebUrl(iframeUrl);
            updateRotateButton(iframeUrl);
            break;
        }
    }

    /**
     * Returns true when a panel was open and has started closing. Callers then skip their own
     * action, so a tap closes the panel first.
     */
    public boolean hideVisiblePanel() {
        View view = getVisibleChildView();
        if (view != null) {
            hidePanel(view, true);
            return true;
        }
        return false;
    }

    /**
     * Calling it when the receiver is not registered throws. The exception is logged and
     * swallowed.
     */
    public void unregisterConnectivityReceiver() {
        try {
            unregisterReceiver(connectivityReceiver);
        } catch (Exception e) {
            LogManager.Companion.logError("BaseActivity", "Exception: e = unregisterConnectivityRecevier");
        }
    }

    /**
     * A tap first closes any open panel. The UI is not revealed while the activity is not visible.
     */
    public void toggleUiHidden() {
        if (hideVisiblePanel()) {
            return;
        }
        if (!uiHidden && !activityVisible) {
            return;
        }
        uiHidden = !uiHidden;
        updateBackButton();
        updateTitleGroupVisibility();
        updateMoreButton();
        updateSideViews();
        updateBubbleVisibility();
        updateThumbsUp();
        updateBottomBar();
        updateProductButton();
        updateCommentVisibility();
        hideActionBar();
        updateMianCommVisibility();
        // The comment area is resized only when it is being shown.
        if (!uiHidden) {
            updateLayoutHeight();
        }
        LiveLayoutHelper.adjustTitlePadding(this, rlTop, landscape, portraitLayout);
        // Message handling follows the comment list's new visibility, so hidden comments are not
        // processed.
        LiveManager.getInstance().setHandleMsg(rlCommentContainer.getVisibility() == View.VISIBLE);
        if (playerView != null) {
            playerView.refreshOverlay();
        }
        updateWindowFlags(landscape);
    }

    /**
     * Replaces the line list with the response's list and reselects by URL. The more button's
     * visibility is then rechecked.
     */
    public final void updateLines(LiveMaincommInfoResp resp, String url) {
        lineBeans.clear();
        lineBeans.addAll(resp.getIframeUrlList());
        selectLineByUrl(url);
        updateMoreButton();
    }

    /**
     * Destroys the web player and drops the share dialog and loading dialog along with their
     * references.
     */
    public void releasePlayer() {
        if (playerView != null) {
            playerView.destroyWeb();
            playerView = null;
        }
        playerManager = null;
        shareEntity = null;
        if (shareDialog != null) {
            shareDialog.release();
            shareDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void updateRoomNumber(String count) {
        tvViewCount.setVisibility(View.VISIBLE);
        // Example: count "12345" gives 12345 / 10000 = 1.2345, rounded half-up to 1.23 and shown
        // through the view_count2 plural. Counts below 10000 use view_count directly.
        if (Integer.parseInt(count) >= 10000) {
            String formatted = LiveUtil.formatDecimal(BigDecimal.valueOf(new BigDecimal(Integer.parseInt(count))
                    .divide(new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_UP).doubleValue()));
            tvViewCount.setText(getResources().getQuantityString(R.plurals.view_count2, Integer.parseInt(count), formatted));
        } else {
            String quantityString = getResources()
                    .getQuantityString(R.plurals.view_count, Integer.parseInt(count), Integer.parseInt(count));
            tvViewCount.setText(quantityString);
        }
        showTitleBorder();
        LiveLayoutHelper.alignTitle(tvViewCount, tvTitle);
    }

    /**
     * Closes and drops the manager only while its dialog is showing.
     */
    public void closeMainCouponDialog() {
        LogManager.Companion.logInfo("BaseActivity", "mainCouponDialog close");
        if (mainCouponManager != null && mainCouponManager.isShowing()) {
            mainCouponManager.closeDialog();
            mainCouponManager = null;
        }
    }

    /**
     * Sets the border background only once per activity.
     */
    public void showTitleBorder() {
        if (!titleBorderShown) {
            titleBorderShown = true;
            liveTitleGroup.setBackgroundResource(R.drawable.title_border);
        }
    }

    /**
     * Does nothing before initOrientationListener has created the listener.
     */
    public void enableOrientationListener(boolean enable) {
        if (orientationListener == null) {
            return;
        }
        if (enable) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    /**
     * Passes the screen width and the height minus the status bar, both in dp, to the wide-layout
     * breakpoint check.
     */
    public boolean isLargeScreen() {
        return JallevioBreakpointSystem.shouldUseWideLayout(UIViewUtils.pxToDp(this, UIViewUtils.getScreenWidth(this)),
                UIViewUtils.pxToDp(this, ViewUtils3.getDeviceHeight(this) - UIViewUtils.getStatusBarHeight(this)));
    }

    /**
     * A "begin" stage starts a new end-to-end id. An "end" stage closes the current span and stops
     * all further span reporting.
     */
    public void reportEntrySpan(String stage, Map<String, Object> content) {
        if (hmiEnded) {
            return;
        }
        if ("begin".equals(stage)) {
            e2eId = HmiLogControl.buildPageId("live");
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("e2eId", e2eId);
        map.put("parentSpanId", "0");
        map.put("stage", stage);
        map.put("name", "entry");
        map.put("content", content);
        if ("end".equals(stage)) {
            hmiEnded = true;
            map.put("spanId", spanId);
            map.put("reportNow", "true");
        }
        // The returned id replaces spanId, and it is the parent for markScreenStage.
        spanId = HmiLogControl.generateSpanFromRn(this, map);
    }

    /**
     * Keeps two span chains, one for the first screen and one for other screens. An "end" stage
     * closes that chain's last span, under the current entry span.
     */
    public void markScreenStage(String stage, String name) {
        if (hmiEnded) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("e2eId", e2eId);
        map.put("parentSpanId", spanId);
        map.put("stage", stage);
        map.put("name", name);
        if ("end".equals(stage)) {
            map.put("spanId", "firstScreen".equals(name) ? firstScreenSpanId : otherSpanId);
        }
        if ("firstScreen".equals(name)) {
            firstScreenSpanId = HmiLogControl.generateSpanFromRn(this, map);
        } else {
            otherSpanId = HmiLogControl.generateSpanFromRn(this, map);
        }
    }

    /**
     * Hides every live function view and clears showLiveUi, so later refreshes keep them hidden.
     */
    public void hideLiveFunctionViews() {
        showLiveUi = false;
        liveTitleGroup.setVisibility(View.GONE);
        llMianCommLayout.setVisibility(View.GONE);
        updateLayoutHeight();
        rlLuckDraw.setVisibility(View.GONE);
        rlCoupon.setVisibility(View.GONE);
        ivShare.setVisibility(View.GONE);
        rlBottomLike.setVisibility(View.GONE);
        refreshAllViews();
    }

    /**
     * Returns the first visible child of the right-side container, or null when no panel is open.
     * Child order decides which one wins.
     */
    public View getVisibleChildView() {
        int childCount = llRightView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = llRightView.getChildAt(i);
            if (childAt.getVisibility() == View.VISIBLE) {
                return childAt;
            }
        }
        return null;
    }

    /**
     * Slides the view left by the parent's width over one second. It is marked GONE right after
     * the animation starts.
     */
    public void slideOut(View view) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0F,
                Animation.RELATIVE_TO_PARENT, -1.0F, Animation.RELATIVE_TO_PARENT, 0.0F,
                Animation.RELATIVE_TO_PARENT, 0.0F);
        animation.setDuration(1000L);
        animation.setInterpolator(AnimationUtils.loadInterpolator(this,
                android.R.anim.accelerate_decelerate_interpolator));
        view.startAnimation(animation);
        view.setVisibility(View.GONE);
    }

    /**
     * The analytics click is reported even when there is no head URL to open.
     */
    public void onLiveHeadClick() {
        LogManager.Companion.logInfo("BaseActivity", "livehead");
        if (!TextUtils.isEmpty(liveHeadUrl)) {
            VMPostcard postcard = new VMPostcard("/commonh5/singlepage");
            postcard.withString("url", liveHeadUrl);
            VMRouter.navigation(this, postcard);
        }
        HiAnalyticsControl.reportHiAnalyticsValue(this, "100320201", new HiAnalyticsLive(liveHomeId, 1));
    }

    public void notifyCommentAdapter() {
        if (commentView != null && commentView.getAdapter() != null) {
            commentView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Leaves web fullscreen: hides the custom view, returns to portrait and reveals the UI if it
     * was hidden.
     */
    @Override
    public void hideCustom() {
        hideCustomViewDelayed();
        setPortraitOrientation();
        customViewShowing = false;
        if (playerView != null) {
            playerView.refreshOverlay();
        }
        if (uiHidden) {
            toggleUiHidden();
        }
    }

    /**
     * Makes the view visible first, then slides it in from the left over one second.
     */
    public void slideIn(View view) {
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0F,
                Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0F,
                Animation.RELATIVE_TO_PARENT, 0.0F);
        animation.setDuration(1000L);
        animation.setInterpolator(AnimationUtils.loadInterpolator(this,
                android.R.anim.accelerate_decelerate_interpolator));
        view.startAnimation(animation);
    }

    @SuppressWarnings("unchecked")
    public void onLineOkClick(View view) {
        // The picker stores its edited line list as a tag under bt_ok. When the tag is present it
        // replaces lineBeans.
        Object tag = view.getTag(R.id.bt_ok);
        if (tag instanceof List) {
            lineBeans = (List<LineBean>) tag;
        }
        LogManager.Companion.logInfo("BaseActivity", "okOnClick position -> ");
        if (linePopup != null) {
            linePopup.setLineList(lineBeans);
            linePopup.dismiss();
            linePopup.resetState();
        }
        // Closes the line panel without animation before the new line starts playing.
        if (getVisibleChildView() != null) {
            hidePanel(changeLineView, false);
        }
        playSelectedLine(lineBeans);
    }

    /**
     * Binds all views first, then adds a notch-dependent top margin of 40, 56 or 72 px to the top
     * bar before sizing the comment area.
     */
    @SuppressLint("WrongViewCast")
    public void initView() {
        LogManager.Companion.logInfo("BaseActivity", "initView");
        initTopViews();
        commentView = findViewById(R.id.rl_live_comment);
        commentView.setDataLoadedCallback(new NoOpCommentDataListener());
        initMianCommViews();
        initPrdViews();
        if (DeviceUtils.isNotchPhone(this)) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlTop.getLayoutParams();
            layoutParams.topMargin += 40;
            rlTop.setLayoutParams(layoutParams);
        } else if (DeviceUtils.isNotchLongPhone(this)) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlTop.getLayoutParams();
            layoutParams.topMargin += 56;
            rlTop.setLayoutParams(layoutParams);
        } else if (DeviceUtils.isNotchLongPhoneVariant(this)) {
            // Only this branch checks the layout params type before casting.
            if (rlTop.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlTop.getLayoutParams();
                layoutParams.topMargin += 72;
                rlTop.setLayoutParams(layoutParams);
            }
        } else {
            LogManager.Companion.logInfo("BaseActivity", "initView else");
        }
        updateLayoutHeight();
        LiveLayoutHelper.adjustCommentLayout(this, ivBack, rlCommentContainer, llMianCommLayout);
        LiveLayoutHelper.adjustBottomLayout(this, clBottomSub, ivProduct);
    }

    /**
     * Ignores a null response or a missing activity code. Comment state is still updated before
     * the top-activity check.
     */
    public void handleActivityChange(LiveMaincommInfoResp resp) {
        if (resp == null || BaseUtils.isEmpty(activityCode) || BaseUtils.isEmpty(resp.getActivityCode())) {
            LogManager.Companion.logInfo("BaseActivity", "handleActivityChange res == null");
            return;
        }
        updateCommentState(resp);
        if (!"com.jallevio.client.live.activity.LiveActivity".equals(ActivityUtils.getTopActivityName(this))) {
            LogManager.Companion.logInfo("BaseActivity", "activityStackTop != LiveActivity");
            return;
        }
        // A different activity code means a new live session, so the stream is refreshed and all
        // panels close.
        if (!activityCode.equals(resp.getActivityCode())) {
            refreshLive();
            closeAllPanels();
        }
        if (BaseUtils.isListEmpty(resp.getIframeUrlList()) || BaseUtils.isListEmpty(lineBeans)) {
            LogManager.Companion.logInfo("BaseActivity", "handleActivityChange res.getIframeUrlList() == null || lineBeans == null");
            return;
        }
        String selectedUrl = "";
        for (LineBean bean : lineBeans) {
            if (bean.isSelect()) {
                selectedUrl = bean.getIframeUrl();
                break;
            }
        }
        boolean found = false;
        for (LineBean bean : resp.getIframeUrlList()) {
            if (selectedUrl.equals(bean.getIframeUrl())) {
                found = true;
                break;
            }
        }
        // Example: the selected URL is missing from the new list, so the response's video URL
        // plays and the list is rebuilt with it selected.
        if (!found) {
            String hwVideoUrl = resp.getHwVideoUrl();
            playerView.loadWebUrl(hwVideoUrl);
            updateRotateButton(hwVideoUrl);
            updateLines(resp, hwVideoUrl);
            return;
        }
        // List.equals compares the entries pairwise, so an identical list leaves the current lines
        // alone.
        if (resp.getIframeUrlList().equals(lineBeans)) {
            return;
        }
        updateLines(resp, selectedUrl);
    }

    /**
     * Example: 1920x1080 sets portraitLayout to false. The orientation lock, rotate button,
     * background, visibility and window flags then all follow the new size.
     */
    public void onVideoSizeChanged(int width, int height) {
        if (sizeAnimator != null && sizeAnimator.isRunning()) {
            return;
        }
        playerManager.setLiveVideoLayout(width, height);
        portraitLayout = width <= height;
        updateOrientationLock();
        refreshRotateButton();
        LiveLayoutHelper.adjustTitlePadding(this, rlTop, landscape, portraitLayout);
        LiveLayoutHelper.adjustBubbleLayout(this, rlBubble, ivRotateScreen);
        updateLiveBackground(activityInfo);
        updateOrientationLayout();
        updateWindowFlags(landscape);
    }

    /**
     * Always dismisses the progress dialog. A null session counts as a failure.
     */
    public void onBindPhoneResult(BindPhoneSession session) {
        ProgressDialogUtil.dismissProgress();
        if (session != null && session.isSuccess()) {
            ToastUtils.getInstance().showToast(this, R.string.bind_success);
        } else {
            ToastUtils.getInstance().showToast(this, R.string.bind_phone_fail);
        }
    }

    /**
     * Fills the line panel for the current orientation. Its OK button and close button are wired
     * to this activity's handlers.
     */
    public final void showChangeLineView() {
        changeLineView.setVisibility(View.VISIBLE);
        changeLineView.setTitleMargin(this, landscape, portraitLayout);
        changeLineView.setViewBackground(null);
        changeLineView.setEmptyViewVisible(false);
        changeLineView.adjustContainer();
        changeLineView.setListHeight(landscape, true);
        changeLineView.setLines(lineBeans);
        changeLineView.setOkOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLineOkClick(view);
            }
        });
        changeLineView.setCloseClick(view -> onCloseClicked(view));
    }

    /**
     * Reports the coupon click with the coupon's activity and batch codes.
     */
    public void reportCouponClick(LiveActivityCouponInfo info) {
        HiAnalyticsLive.LiveBean bean = new HiAnalyticsLive.LiveBean();
        bean.setLiveactivityID(activityCode);
        bean.setActivityID(info.getCouponActivityCode());
        bean.setBatchcode(info.getCouponBatchCode());
        bean.setClick("1");
        bean.setLoad(null);
        bean.setLiveID(liveHomeId);
        HiAnalyticsControl.reportHiAnalyticsValue(this, "100320401", new HiAnalyticsLive(bean));
    }

    /**
     * Sets up the coupon panel with the shared coupon list and queries each coupon's state.
     */
    public final void showCouponView() {
        couponView.setVisibility(View.VISIBLE);
        couponView.setViewBackground(null);
        LiveLayoutHelper.adjustTitlePadding(this, couponView.getTitleLayout(), landscape, portraitLayout);
        couponView.setmLiveActivityCouponInfoList(couponList);
        couponView.setTitleText(getResources().getString(R.string.coupon));
        couponView.setLiveHomeId(liveHomeId);
        couponView.setmActivityCode(activityCode);
        couponView.setReceivingCouponCallback(this);
        couponView.refreshAdapter();
        couponView.queryCouponStates();
        couponView.bindUpdateClick();
        couponView.setCloseClick(this);
    }

    /**
     * Acts only when the enable-comment value changes, and never for MuDu streams.
     */
    public final void updateCommentState(LiveMaincommInfoResp resp) {
        if (lastEnableComment != resp.isEnableComment() && !LiveManager.getInstance().isMuDu()) {
            lastEnableComment = resp.isEnableComment();
            commentDisabled = !resp.isEnableComment();
            if (!resp.isEnableComment()) {
                disableCommentPanel();
                WebSocketManager.getInstance().initSocket();
                tvViewCount.setVisibility(View.GONE);
            } else {
                // Passing !handleMsgBlocked keeps the user's own blocked choice. Only a child
                // account forces it to blocked.
                setCommentHandleState(0, !handleMsgBlocked);
                playerManager.startSocket(resp.getLiveHomeInfo().getMhwLiveId(), resp.getActivityCode(),
                        playerManager.isMain(), resp.getNewThirdLiveRelId());
                tvViewCount.setVisibility(View.VISIBLE);
            }
            LiveLayoutHelper.alignTitle(tvViewCount, tvTitle);
            updateMoreButton();
        }
    }

    /**
     * Hidden when the URL contains "showOwnFullBtn=0" or the app is in multi-window mode.
     */
    public void updateRotateButton(String iframeUrl) {
        ivRotateScreen.setVisibility(!iframeUrl.contains("showOwnFullBtn=0") && !DeviceUtils.isInMultiWindow(this)
                ? View.VISIBLE : View.GONE);
        LiveLayoutHelper.adjustBubbleLayout(this, rlBubble, ivRotateScreen);
    }

    /**
     * Sizes the prize list to the side-panel width.
     */
    public void showLuckDrawView(List<LiveRelatedPrizeInfo> list) {
        luckDrawView.setVisibility(View.VISIBLE);
        LiveLayoutHelper.adjustTitlePadding(this, luckDrawView.getTitleLayout(), landscape, portraitLayout);
        luckDrawView.setViewBackground(null);
        luckDrawView.setPrizeList(LiveLayoutHelper.getPanelWidth(this), list);
        luckDrawView.setCloseOnClick(view -> onLuckDrawCloseClicked(view));
    }

    /**
     * Clears the background whenever isLargeScreenLayout says none should show. Otherwise the
     * response is applied.
     */
    public void updateLiveBackground(QueryLiveActivityInfoResp resp) {
        if (isLargeScreenLayout(resp)) {
            clearLiveBackground();
            return;
        }
        playerManager.setLiveBackground(resp);
    }

    /**
     * Example: opening with offset 400 from base 2000 shrinks the root width from 2000 to 1600.
     * Closing from 1600 grows it back, then restores MATCH_PARENT and hides the panel.
     */
    public final void animatePanel(int offset, int baseWidth, boolean opening, View panel) {
        if (sizeAnimator != null) {
            // The old animator's listeners are removed before cancelling, so its final frame
            // cannot hide a panel that is now opening.
            sizeAnimator.removeAllUpdateListeners();
            sizeAnimator.cancel();
            sizeAnimator = null;
        }
        LiveLayoutHelper.setPanelOpen(opening);
        sizeAnimator = ValueAnimator.ofInt(0, offset);
        sizeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int intValue = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = rlRoot.getLayoutParams();
                layoutParams.width = opening ? baseWidth - intValue : baseWidth + intValue;
                LiveLayoutHelper.setPanelOffset(intValue);
                playerManager.setLiveVideoLayout(videoWidth, videoHeight);
                playerView.refreshOverlay();
                LiveLayoutHelper.setPanelFraction(opening ? animation.getAnimatedFraction()
                        : 1.0F - animation.getAnimatedFraction());
                playerView.applyBackgroundTint();
                // The last frame cancels the animator. Only a closing run resets the width and
                // offsets.
                if (intValue == offset) {
                    animation.cancel();
                    if (!opening) {
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        panel.setVisibility(View.GONE);
                        LiveLayoutHelper.setCachedOffset(0);
                        LiveLayoutHelper.setPanelOffset(0);
                    }
                }
                rlRoot.setLayoutParams(layoutParams);
            }
        });
        sizeAnimator.setInterpolator(new DecelerateInterpolator());
        sizeAnimator.setDuration(300L);
        sizeAnimator.start();
    }

    /**
     * Only request code 4 with a denied permission shows the denied-permission dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (!PermissionUtils.isAnyPermissionDenied(grantResults)) {
            return;
        }
        if (requestCode == 4) {
            PermissionUtils.showDeniedDialogIfNeeded(this, permissions, grantResults, mActivityDialogOnDismissListener);
        }
    }

    public void updateLineData(QueryLiveActivityInfoResp resp) {
        // A null response counts as comments disabled.
        if (resp == null) {
            commentDisabled = true;
            LogManager.Companion.logError("BaseActivity", "resp == null");
            return;
        }
        commentDisabled = !resp.isEnableComment();
        if (checkSingleLine(resp.getIframeUrlList()) && commentDisabled) {
            ivMore.setVisibility(View.GONE);
        }
        // An empty line list keeps the previous lineBeans.
        if (BaseUtils.isListEmpty(resp.getIframeUrlList())) {
            LogManager.Companion.logError("BaseActivity", "resp.getIframeUrlList() == null");
            return;
        }
        lineBeans = resp.getIframeUrlList();
        selectLineByUrl(resp.getHwVideoUrl());
    }

    /**
     * Sets up the product panel with the current codes and loads its data. The same codes are used
     * for retry on an empty result.
     */
    public final void showPrdView() {
        prdView.setVisibility(View.VISIBLE);
        prdView.setTitles("", "");
        LiveLayoutHelper.adjustTitlePadding(this, prdView.getTitleLayout(), landscape, portraitLayout);
        prdView.setPrdBackground(null);
        prdView.setLiveHomeId(liveHomeId);
        prdView.setSbomCodes(sbomCodes);
        prdView.setmActivityCode(activityCode);
        prdView.setLiveId(liveId);
        prdView.getData();
        prdView.setEmptyRetry(sbomCodes);
        prdView.setCloseClick(this);
    }

    /**
     * A null share info only shows a toast. Otherwise the share entity is refreshed each time,
     * even when a dialog is already showing.
     */
    public void showShareDialog(LiveActivityShareInfo info) {
        LogManager.Companion.logInfo("BaseActivity", "------------------LiveActivityShareInfo-----------------");
        if (info == null) {
            ToastUtils.getInstance().showToast(this, getResources().getString(R.string.wait_refresh));
            return;
        }
        if (shareEntity == null) {
            shareEntity = new ShareEntity();
        }
        shareEntity.setProductUrl(info.getShareUrl());
        shareEntity.setShareContent(info.getDescription());
        shareEntity.setShareSinaContent(info.getDescription());
        shareEntity.setPictureUrl(!TextUtils.isEmpty(pictureUrl) ? pictureUrl : "");
        shareEntity.setShareTitle(shareTitle);
        shareEntity.setShareTo("1,2,3,4");
        shareEntity.setShareActivityId(activityCode);
        shareEntity.setInitType(4396);
        shareEntity.setLiveHomeId(liveHomeId);
        if (shareDialog != null && shareDialog.isShowing()) {
            return;
        }
        shareDialog = new ShareDialog(this, shareEntity, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shareDialog != null && shareDialog.isShowing()) {
                    shareDialog.dismissDialog();
                }
            }
        }, mActivityDialogOnDismissListener, null);
        shareDialog.setShareOptions(0, false);
        shareDialog.show();
        HiAnalyticsControl.reportHiAnalyticsValue(this, "100320601", new HiAnalyticsLive(activityCode, liveHomeId));
    }

    /**
     * On side-panel breakpoints, a second tap while a panel is open closes it instead. The main
     * coupon timer pauses until hidePanel resumes it.
     */
    public void toggleSideView(View view) {
        if (useSidePanel()) {
            if (hideVisiblePanel()) {
                return;
            }
            pauseMainCoupon();
            int screenWidth = UIViewUtils.getScreenWidth(this);
            int panelWidth = LiveLayoutHelper.getPanelWidth(this);
            ViewGroup.LayoutParams layoutParams = llRightView.getLayoutParams();
            layoutParams.width = panelWidth;
            llRightView.setLayoutParams(layoutParams);
            if (view instanceof PrdView) {
                showPrdView();
            } else if (view instanceof CouponView) {
                showCouponView();
            } else if (view instanceof ChangeLineView) {
                showChangeLineView();
            } else if (view instanceof LuckDrawView) {
                showLuckDrawPanel(true);
            }
            // The root starts at the full screen width and shrinks by the panel width, making room
            // for the panel on the right.
            animatePanel(panelWidth, screenWidth, true, view);
        } else if (view instanceof PrdView) {
            showProductPopup();
        } else if (view instanceof CouponView) {
            showCouponPopup();
        } else if (view instanceof ChangeLineView) {
            showLineSwitchPopup();
        } else if (view instanceof LuckDrawView) {
            showLuckDrawPanel(false);
        }
    }

    /**
     * Restarts only when the retry view is showing. Otherwise the flag stays set for the next
     * connectivity broadcast.
     */
    public final void restartIfPending() {
        if (pendingRestart) {
            if (playerView != null && playerView.isRetryShown()) {
                if (playerManager != null) {
                    LogManager.Companion.logInfo("BaseActivity", "onReceiveMsg restartLivePlay");
                    playerManager.restartLivePlay();
                }
                pendingRestart = false;
            }
        }
    }

    /**
     * Skips taps that arrive while the thumbs-up animation is still playing.
     */
    public void playPraiseAnimation() {
        if (lottieThumbsUp.isAnimating()) {
            return;
        }
        lottieThumbsUp.playAnimation();
    }

    /**
     * Hidden for a portrait video on a small-width screen, and in multi-window mode.
     */
    public void refreshRotateButton() {
        if (portraitLayout && JallevioBreakpointSystem.isSmallWidth(UIViewUtils.pxToDp(this, UIViewUtils.getScreenWidth(this)))) {
            ivRotateScreen.setVisibility(View.GONE);
            return;
        }
        if (DeviceUtils.isInMultiWindow(this)) {
            ivRotateScreen.setVisibility(View.GONE);
            return;
        }
        ivRotateScreen.setVisibility(View.VISIBLE);
    }

    /**
     * Created once. Each call re-sizes it, fades in the cover, updates the live id and reloads its
     * data.
     */
    public void showProductPopup() {
        LogManager.Companion.logInfo("BaseActivity", "product");
        if (productPopup == null) {
            productPopup = new LiveProductPopup(this, activityCode, sbomCodes, new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ViewUtils3.animateViewVisibility(LiveBaseActivity.this, View.GONE, viewCover);
                }
            }, this);
            productPopup.setPrdIds("", "");
            productPopup.setHomeId(liveHomeId);
        }
        productPopup.updateSize();
        ViewUtils3.animateViewVisibility(this, View.VISIBLE, viewCover);
        productPopup.setLiveId(liveId);
        productPopup.show(null);
        productPopup.refreshData();
        HiAnalyticsControl.reportHiAnalyticsValue(this, "100320501", new HiAnalyticsLive(activityCode, liveHomeId));
    }

    public void unregisterAndRefreshLines() {
        refreshLineChange();
    }

    public void reportLiveStay() {
        reportLiveStayAction();
    }

    public void queryUserLoginMsg() {
        // The account callback may hide the comment and like views once the query returns.
        LoginComponentUtils.queryUserInfo(account -> onAccountQueried(account));
    }
}
