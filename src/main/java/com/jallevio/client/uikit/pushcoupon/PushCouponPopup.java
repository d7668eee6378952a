/*
 * Shows a server-driven push popup over an Activity as a separate window: an "upper" drop-down
 * banner for coupon or message content, or a centered "middle" dialog for message or media content
 * shown in a WebView. show() checks the response through canShow, inflates the layout for the
 * position, builds HTML from a stored stylesheet plus the content variant for this screen, adds
 * rootLayout to the WindowManager and schedules an auto-dismiss message on the Handler. A touch on
 * the content either dismisses it after an upward swipe or opens the stored URL. Exposures,
 * clicks, closes and swipes go to analytics with parameters derived from position and template.
 * popupShowing and rootLayout's attachment together gate show and dismiss; middle popups dim the
 * activity window while visible, and onConfigChanged resizes the window and rebuilds middle
 * content.
 */
package com.jallevio.client.uikit.pushcoupon;

import unnamed.ViewUtils3;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jallevio.client.common.uibase.app.CommonApplication;
import com.jallevio.client.framework.base.BaseFragmentActivity;
import com.jallevio.client.framework.rn.RnStrategyPopup;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.framework.view.NoScrollWebView;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.uikit.R;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import com.jallevio.client.framework.web.JallevioWebViewClient;
import unnamed.DeviceUtils;
import unnamed.HttpUtils;
import com.huawei.jallevio.network.HttpManager;
import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.LogManager;
import unnamed.LoginUtils;
import unnamed.PageInfo;
import unnamed.ScreenUtil;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.UIViewUtils;
import com.jallevio.client.framework.web.WebViewUtils;
import unnamed.AppUtils2;

/**
 * Only rootLayout is ever added to the window manager; this RelativeLayout itself holds the
 * popup's state and implements the RnStrategyPopup entry points show, dismiss and onConfigChanged.
 */
public class PushCouponPopup extends RelativeLayout implements RnStrategyPopup {
    private static final int DISMISS_ANIM_DURATION = 600;

    private static final int ANIM_DURATION = 1000;

    /**
     * Minimum upward travel in pixels between ACTION_DOWN and ACTION_UP that handleTouchUp treats
     * as a swipe rather than a tap.
     */
    private static final int SWIPE_UP_THRESHOLD = 50;

    /**
     * Activity window alpha while a middle popup shows in dark mode; getCoverValue picks between
     * this and WINDOW_DIM_ALPHA.
     */
    private static final float DIM_ALPHA_FULL_SCREEN = 0.6f;

    private static final float WINDOW_DIM_ALPHA = 0.8f;

    private static final String POSITION_MIDDLE = "middle";

    private static final String POSITION_UPPER = "upper";

    private static final String TEMPLATE_COUPONS = "coupons";

    private static final String TEMPLATE_MESSAGE = "message";

    private static final String TEMPLATE_MEDIA = "media";

    private static final String TEMPLATE_CAR = "car";

    /**
     * Handler message codes: DISMISS_MSG is sent delayed by autoCloseMillis and removed again by
     * dismiss and loadContent, while UPDATE_LAYOUT_MSG comes from the layout-change listener.
     */
    private static final int DISMISS_MSG = 10001;

    private static final int UPDATE_LAYOUT_MSG = 10002;

    /**
     * Auto-close delay in milliseconds used by show and loadContent whenever getAutoCloseSeconds
     * returns zero or less, whatever the template.
     */
    private static final int PODVIDEO_DEFAULT_AUTO_CLOSE = 10000;

    private static final int PAD_SCREEN_FULL_MARGIN = 16;

    private static final int PAD_SCREEN_NO_FULL_MARGIN = 24;

    private static final int PAD_SCREEN_LANDSCAPE_GAP = 12;

    private static final int PAD_SCREEN_PORTRAIT_GAP = 8;

    /**
     * Column counts and widths passed to calculateColumnWidth; FOLDED_SCREEN serves both as the
     * column count of compact screens and as the width in columns of compact middle popups.
     */
    private static final int PAD_SCREEN_FULL_COLUMN = 7;

    private static final int PAD_SCREEN_LANDSCAPE_COLUMN = 11;

    private static final int FOLDED_SCREEN = 3;

    private static final int PAD_SCREEN_BIG_PORTRAIT = 4;

    private static final int PAD_SCREEN_BIG_LANDSCAPE = 6;

    private static final int PAD_BIG_PORTRAIT_COLUMN = 6;

    private static final String REPORT_STATE_PUSH_BLOCKED = "2";

    private static final String REPORT_STATE_PUSH_SWIPE_UP = "9";

    private static final String REPORT_STATE_PUSH_SHOWN = "7";

    /**
     * Has the same value as REPORT_STATE_PUSH_BLOCKED, so reportAction handles clicks and closes
     * in one switch branch.
     */
    private static final String REPORT_STATE_PUSH_CLICK = "2";

    private static final String EVENT_ID_PUSH_EXPOSURE = "100020105";

    private static final String EVENT_ID_PUSH_CLICK = "100020106";

    private static final String EVENT_ID_PUSH_SWIPE_UP = "100020107";

    private static final String EVENT_ID_DIALOG_EXPOSURE = "110000104";

    private static final String EVENT_ID_DIALOG_CLICK = "110000105";

    private static final String EVENT_ID_DIALOG_CLOSE = "110000106";

    private static final String REPORT_KEY_GROUP_POLICY_ID = "groupPolicyId";

    private static final String REPORT_KEY_DROPDOWN_PUSH_TYPE = "DropdownpushType";

    private static final String REPORT_KEY_POPUP_CONTENT = "popupcontent";

    private static final String REPORT_KEY_URL = "URL";

    private static final String POPUP_COUPON_TYPE = "0";

    private static final String LOG_TAG = "PushCouponPopup";

    /**
     * Height-to-width ratio parsed from the video tag of the current content; when none is found
     * it is 0, which makes adjustWebViewLayout compute a WebView height of 0.
     */
    private float aspectRatio = 0F;

    private Activity activity;

    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * creates the popup; the delayed DISMISS_MSG calls dismiss there, and UPDATE_LAYOUT_MSG moves
     * the resize out of the onLayoutChange callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_LAYOUT_MSG:
                    adjustWebViewLayout();
                    break;
                case DISMISS_MSG:
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    private ViewGroup couponContent;

    private TextView promotionText;

    private TextView timeText;

    private NoScrollWebView webView;

    private TextView pickupButton;

    private TextView titleText;

    private String pageName;

    private WindowManager windowManager;

    private LinearLayout messageParent;

    private WindowManager.LayoutParams layoutParams;

    private FrameLayout rootLayout;

    private String template;

    private String position;

    private ImageView closeButton;

    private ValueAnimator coverAnimator;

    private ValueAnimator contentAnimator;

    private int orientation;

    private PageContentResponse response;

    /**
     * Y of the last ACTION_DOWN in the touched view's own coordinates; shared by the root and
     * WebView listeners and compared with the ACTION_UP Y in handleTouchUp.
     */
    private float touchStartY;

    /**
     * Target opened on a tap; only showMessageContent assigns it, so coupon popups leave it null
     * and a tap on them navigates nowhere.
     */
    private String url;

    /**
     * Sent as groupPolicyId in every report and, together with batchCode, in the coupon pickup
     * request; batchCode is only set for the coupons template.
     */
    private String activityCode;

    private String batchCode;

    private View contentView;

    /**
     * True from the moment showWindow adds the window until dismiss, the detach listener or the
     * end of the dismiss animation clears it; canShow and dismiss check it alongside
     * rootLayout.isAttachedToWindow().
     */
    private boolean popupShowing = false;

    /**
     * Makes the layout-change listener request adjustWebViewLayout once per content load;
     * adjustWebViewLayout sets it and loadContent clears it for each reload of media content.
     */
    private boolean layoutUpdated;

    /**
     * Milliseconds until the scheduled DISMISS_MSG; set by show before showWindow uses it and
     * recomputed by loadContent.
     */
    private int autoCloseMillis;

    private OnClickListener clickListener = this::onPickupClick;

    private void onPickupClick(View view) {
        if (view.getId() == R.id.pickup_coupon) {
            pickupCoupon();
        }
    }

    /**
     * Always returns false, so the WebView or root layout still handles every event itself; the
     * listener only records the down position and acts on the release.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchStartY = motionEvent.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    handleTouchUp(motionEvent);
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    /**
     * A detach clears popupShowing, so a window removed without going through dismiss does not
     * block the next canShow.
     */
    private View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View view) {
            LogManager.d("PushCouponPopup", "attached to window.");
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            LogManager.d("PushCouponPopup", "detached from window.");
            popupShowing = false;
        }
    };

    /**
     * Fires on every layout pass but posts UPDATE_LAYOUT_MSG only until adjustWebViewLayout has
     * run and only once the WebView has a non-zero height, because the resize needs its measured
     * width.
     */
    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
            LogManager.d("PushCouponPopup", "onLayoutChange " + view.getHeight() + "  " + view.getWidth());
            if (!layoutUpdated && (view.getHeight() > 0)) {
                handler.sendEmptyMessage(UPDATE_LAYOUT_MSG);
            }
        }
    };

    /**
     * Creates the popup for the given page content.
     *
     * @param activity activity
     * @param pageName pageName
     * @param response response
     */
    public PushCouponPopup(Activity activity, String pageName, PageContentResponse response) {
        super(activity);
        LogManager.d(LOG_TAG, "init PushCouponPopup");
        this.response = response;
        this.pageName = pageName;
        this.activity = activity;
        rootLayout = new FrameLayout(activity);
        // Cached here and refreshed only by onConfigChanged; all orientation-dependent width,
        // content and auto-close choices read this field, not the live configuration.
        orientation = getOrientation();
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // Only the fixed window attributes are set here; width, height and flags are filled in by
        // showWindow and onConfigChanged, and show switches gravity for middle popups.
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        layoutParams.windowAnimations = android.R.style.Animation_Toast;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
    }

    /**
     * The cast requires the WebView's parent in the inflated layout to be a RelativeLayout; the
     * top alignment keeps the shrunk WebView at the top of that parent.
     */
    private void resizeWebView(int newHeight, int newWidth) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
        layoutParams.height = newHeight;
        layoutParams.width = newWidth;
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        LogManager.d("PushCouponPopup", "newLayoutParams " + newHeight + "  " + newWidth);
        webView.setLayoutParams(layoutParams);
    }

    /**
     * Changes the alpha of the activity's own window, not the popup's, and only for middle popups;
     * for upper popups the calls from the animators and from dismiss do nothing.
     */
    private void setWindowAphla(float alpha) {
        if (POSITION_MIDDLE.equals(position)) {
            WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
            layoutParams.alpha = alpha;
            activity.getWindow().setAttributes(layoutParams);
        }
    }

    private int getOrientation() {
        return CommonApplication.getInstance().getResources().getConfiguration().orientation;
    }

    /**
     * Height the media popup may use: the screen height from AppUtils2, minus the status bar
     * height when isNavigationBarHidden reports the bar hidden, otherwise the full screen height.
     */
    private int getValidScreenHeight() {
        return AppUtils2.getScreenHeight(activity) - (isNavigationBarHidden(activity) ? ViewUtils3.getStatusBarHeight(
            activity) : 0);
    }

    /**
     * Fits a media WebView on screen: the height implied by its width is aspectRatio × width, and
     * if that exceeds the usable height the WebView gets the usable height and a width scaled down
     * to keep the ratio. Example: ratio 1.5, width 1000 gives 1500; with a usable height of 1200
     * the new size is 1200 high and 800 wide. Shorter content is left alone.
     */
    private void adjustWebViewLayout() {
        layoutUpdated = true;
        int webViewHeight = (int) (aspectRatio * webView.getWidth());
        int screenVaildHeight = getValidScreenHeight();
        LogManager.d(LOG_TAG,
            "updateWebViewLayout screenHeight = " + AppUtils2.getScreenHeight(
                activity) + ", webViewHeight = " + webViewHeight + ", screenVaildHeight = " + screenVaildHeight);
        if (webViewHeight > screenVaildHeight) {
            int newWidth = (int) (screenVaildHeight / aspectRatio);
            // Posted to the WebView so the new layout params are applied after the current layout
            // pass instead of inside it.
            webView.post(() -> resizeWebView(screenVaildHeight, newWidth));
        }
    }

    /**
     * Returns the pixel width of columnNum grid columns, or 0 for a count of zero or less. The
     * margins and gaps are subtracted as given, without any dp conversion, from the device width
     * reported by ViewUtils3.
     */
    private int calculateColumnWidth(int columnNum) {
        if (columnNum <= 0) {
            return 0;
        }
        boolean isLandscape = (orientation == Configuration.ORIENTATION_LANDSCAPE);
        int gapDetail;
        // The wider gap applies only to large-screen tablets that are not fold devices; every
        // other device uses the narrower one.
        if (DeviceUtils.isTablet(activity) && !DeviceUtils.isFoldDevice() && ViewUtils.isLargeScreenPad(activity)) {
            gapDetail = PAD_SCREEN_LANDSCAPE_GAP;
        } else {
            gapDetail = PAD_SCREEN_PORTRAIT_GAP;
        }
        // Grid size: compact screens and non-tablet phones use 3, landscape tablets that are
        // neither compact nor medium use 11, and medium screens and other tablets keep the default
        // of 7.
        int maxItemNum = PAD_SCREEN_FULL_COLUMN;
        if (UIViewUtils.isCompactScreen(activity)) {
            maxItemNum = FOLDED_SCREEN;
        } else if (!UIViewUtils.isMediumScreen(activity)) {
            if (DeviceUtils.isTablet(activity)) {
                if (isLandscape) {
                    maxItemNum = PAD_SCREEN_LANDSCAPE_COLUMN;
                }
            } else {
                maxItemNum = FOLDED_SCREEN;
            }
        }
        int screenMargin = DeviceUtils.isTablet(activity) ? PAD_SCREEN_NO_FULL_MARGIN : PAD_SCREEN_FULL_MARGIN;
        // Worked example on a compact phone 1080 wide: margin 16, gap 8, 3 items give (1080 − 32 −
        // 24) / 4 = 256 per column; three columns are 3 × 256 + 2 × 8 = 784 and four are 1024 + 24
        // = 1048.
        return Math.round((ViewUtils3.getDeviceWidth(activity) - screenMargin * 2 - gapDetail * maxItemNum)
            / (maxItemNum + 1) * columnNum + (columnNum - 1) * gapDetail);
    }

    /**
     * Chooses the HTML variant for the screen class: compact screens and phones get the default
     * content, medium screens the pad portrait variant, and large tablets the landscape or
     * portrait variant by the cached orientation. An empty variant falls back to getContent, so
     * the pad variants are optional.
     */
    private String getDisplayContent(PageContentResponse.ExtendParams extendParams) {
        boolean isLandscape = (orientation == Configuration.ORIENTATION_LANDSCAPE);
        String displayContent;
        if (UIViewUtils.isCompactScreen(activity)) {
            displayContent = extendParams.getContent();
        } else {
            if (UIViewUtils.isMediumScreen(activity)) {
                displayContent = extendParams.getPadPortraitContent();
            } else {
                if (DeviceUtils.isTablet(activity)) {
                    if (isLandscape) {
                        displayContent = extendParams.getPadLandscapeContent();
                    } else {
                        displayContent = extendParams.getPadPortraitContent();
                    }
                } else {
                    displayContent = extendParams.getContent();
                }
            }
        }
        if (TextUtils.isEmpty(displayContent)) {
            displayContent = extendParams.getContent();
        }
        return displayContent;
    }

    /**
     * Only media popups use the pad-specific auto-close values; every other template takes
     * getAutoCloseSeconds. A pad value of 0 also falls back to the default value, and callers turn
     * a final 0 or below into PODVIDEO_DEFAULT_AUTO_CLOSE.
     */
    private int getAutoCloseSeconds(PageContentResponse.ExtendParams extendParams) {
        boolean isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        int rt;
        if (!TEMPLATE_MEDIA.equals(template)) {
            rt = extendParams.getAutoCloseSeconds();
        } else if (UIViewUtils.isCompactScreen(activity)) {
            rt = extendParams.getAutoCloseSeconds();
        } else if (UIViewUtils.isMediumScreen(activity)) {
            rt = extendParams.getPadPortraitAutoCloseSeconds();
        } else if (DeviceUtils.isTablet(activity)) {
            if (isLandscape) {
                rt = extendParams.getPadLandscapeAutoCloseSeconds();
            } else {
                rt = extendParams.getPadPortraitAutoCloseSeconds();
            }
        } else {
            rt = extendParams.getAutoCloseSeconds();
        }
        if (rt == 0) {
            rt = extendParams.getAutoCloseSeconds();
        }
        return rt;
    }

    /**
     * Base analytics parameters for the current popup; keys from extra are added last and so
     * replace base keys of the same name, while a null or empty extra leaves the base map.
     */
    private Map<String, String> buildStatParams(Map<String, String> extra) {
        Map<String, String> result = new HashMap<>();
        result.put(REPORT_KEY_GROUP_POLICY_ID, activityCode);
        if (POSITION_MIDDLE.equals(position)) {
            // Middle popups report popupcontent "2" for media and "1" for message; upper popups
            // report DropdownpushType instead.
            result.put(REPORT_KEY_POPUP_CONTENT, TEMPLATE_MEDIA.equals(template) ? "2" : "1");
        } else {
            result.put(REPORT_KEY_DROPDOWN_PUSH_TYPE, mapPushTypeCode(template));
        }
        if (extra != null && extra.size() > 0) {
            result.putAll(extra);
        }
        return result;
    }

    /**
     * coupons maps to "1", message to "2", and any other template, including null, to
     * POPUP_COUPON_TYPE.
     */
    private String mapPushTypeCode(String template) {
        String result = POPUP_COUPON_TYPE;
        if (TEMPLATE_COUPONS.equals(template)) {
            result = "1";
        } else if (TEMPLATE_MESSAGE.equals(template)) {
            result = "2";
        }
        return result;
    }

    /**
     * Width applied to the WebView of message popups and to the window of upper popups; middle
     * windows use MATCH_PARENT instead.
     */
    private int getPopupWidth(Activity activity) {
        if (POSITION_MIDDLE.equals(position)) {
            return getMiddleWidth(activity);
        }
        return getDropdownWidth(activity);
    }

    /**
     * Compact screens and phones get a three-column-wide dialog, medium screens and tablets a
     * four-column one.
     */
    private int getMiddleWidth(Activity activity) {
        if (UIViewUtils.isCompactScreen(this.activity)) {
            return calculateColumnWidth(FOLDED_SCREEN);
        } else if (UIViewUtils.isMediumScreen(activity)) {
            return calculateColumnWidth(PAD_SCREEN_BIG_PORTRAIT);
        } else if (DeviceUtils.isTablet(activity)) {
            return calculateColumnWidth(PAD_SCREEN_BIG_PORTRAIT);
        } else {
            return calculateColumnWidth(FOLDED_SCREEN);
        }
    }

    /**
     * Drop-down banners are four columns wide on compact screens and phones, six on medium screens
     * and portrait tablets, and eight on landscape tablets.
     */
    private int getDropdownWidth(Activity activity) {
        boolean isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (UIViewUtils.isCompactScreen(this.activity)) {
            return calculateColumnWidth(FOLDED_SCREEN + 1);
        } else if (UIViewUtils.isMediumScreen(activity)) {
            return calculateColumnWidth(PAD_SCREEN_BIG_LANDSCAPE);
        } else if (DeviceUtils.isTablet(activity)) {
            if (isLandscape) {
                return calculateColumnWidth(PAD_SCREEN_LANDSCAPE_COLUMN - 3);
            } else {
                return calculateColumnWidth(PAD_BIG_PORTRAIT_COLUMN);
            }
        } else {
            return calculateColumnWidth(FOLDED_SCREEN + 1);
        }
    }

    /**
     * The Y difference is positive when the finger moved up. Example: down at 300, up at 200 gives
     * 100 > 50, a swipe; down at 300, up at 280 gives 20, a tap. Only upper popups dismiss on a
     * swipe, and a middle popup ignores it; every other release, including a downward swipe, is
     * treated as a click.
     */
    private void handleTouchUp(MotionEvent event) {
        float endY = event.getY();
        if (touchStartY - endY > SWIPE_UP_THRESHOLD) {
            if (!POSITION_MIDDLE.equals(position)) {
                dismiss();
                report(REPORT_STATE_PUSH_SWIPE_UP, EVENT_ID_PUSH_SWIPE_UP, null);
            }
        } else {
            if (webView != null) {
                // The dismiss runs 100 ms later on the WebView's queue, after this handler has
                // returned, whereas the click report and the navigation below happen right away.
                webView.postDelayed(this::dismissFromWebView, 100L);
                Map<String, String> params = new HashMap<>();
                params.put(REPORT_KEY_URL, this.url == null ? "" : this.url);
                if (POSITION_MIDDLE.equals(position)) {
                    report(REPORT_STATE_PUSH_BLOCKED, EVENT_ID_DIALOG_CLICK, params);
                } else {
                    report(REPORT_STATE_PUSH_BLOCKED, EVENT_ID_PUSH_CLICK, params);
                }
            }
            if (!TextUtils.isEmpty(url)) {
                VMRouter.navigation(activity, url);
            }
        }
    }

    private void dismissFromWebView() {
        dismiss();
    }

    /**
     * Middle popups accept the media and message templates, upper popups the coupons and message
     * templates, and any other position is refused.
     */
    private boolean isSupportedTemplate() {
        if (POSITION_MIDDLE.equals(position) || POSITION_UPPER.equals(position)) {
            if (POSITION_MIDDLE.equals(position)) {
                return TEMPLATE_MEDIA.equals(template) || TEMPLATE_MESSAGE.equals(template);
            } else {
                return !POSITION_UPPER.equals(position) || TEMPLATE_COUPONS.equals(template)
                    || TEMPLATE_MESSAGE.equals(template);
            }
        }
        return false;
    }

    /**
     * Reports with isAutoClose false, so for middle popups a close-type state is labelled as a
     * click.
     */
    private void report(String state, String eventId, Map<String, String> extra) {
        reportAction(state, eventId, extra, false);
    }

    /**
     * Builds the parameters, tags the page info with the activity class, the page name and an
     * action name chosen by state and position, and sends the event with the parameters serialized
     * as a JSON string; unknown states are sent without an action name.
     */
    private void reportAction(String state, String eventId, Map<String, String> extra, boolean isAutoClose) {
        Map<String, String> params = buildStatParams(extra);
        PageInfo pageInfo = new PageInfo(activity.getClass().getName(), state);
        pageInfo.setPageName(pageName);
        switch (state) {
            case REPORT_STATE_PUSH_SHOWN:
                if (POSITION_MIDDLE.equals(position)) {
                    pageInfo.setActionName("弹框曝光");
                } else {
                    pageInfo.setActionName("下拉push曝光");
                }
                break;
            case REPORT_STATE_PUSH_BLOCKED:
                reportCloseAction(isAutoClose, pageInfo);
                break;
            case REPORT_STATE_PUSH_SWIPE_UP:
                pageInfo.setActionName("下拉push被上滑");
                break;
            default:
                break;
        }
        HiAnalyticsControl.sendStringEvent(activity, eventId, new JSONObject(params).toString(), pageInfo);
    }

    /**
     * isAutoClose is only true for the close button of middle popups, which picks the closed label
     * there; all other middle reports get the clicked label, and upper popups always get the same
     * action name.
     */
    private void reportCloseAction(boolean isAutoClose, PageInfo pageInfo) {
        if (POSITION_MIDDLE.equals(position)) {
            if (isAutoClose) {
                pageInfo.setActionName("弹框被关闭");
            } else {
                pageInfo.setActionName("弹框被点击");
            }
        } else {
            pageInfo.setActionName("下拉push被点击");
        }
    }

    /**
     * Does nothing for a null WebView. Media pages get a transparent background so only the HTML
     * content shows over the dimmed activity.
     */
    private void setupWebView(NoScrollWebView noScrollWebView) {
        if (noScrollWebView == null) {
            return;
        }
        noScrollWebView.setVerticalScrollBarEnabled(false);
        noScrollWebView.setOnTouchListener(touchListener);
        noScrollWebView.setInterceptTouchEvent(false);
        if (TEMPLATE_MEDIA.equals(template)) {
            noScrollWebView.setBackgroundColor(Color.TRANSPARENT);
        }
        WebViewUtils configurator = new WebViewUtils(activity, noScrollWebView);
        configurator.setWebViewClient(new JallevioWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Middle popups stay hidden until the page has loaded and then fade in through
                // startCoverAnimation; upper popups just become visible.
                if (POSITION_MIDDLE.equals(position)) {
                    startCoverAnimation();
                } else {
                    webView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogManager.d("PushCouponPopup", "shouldOverrideUrlLoading");
                if (TextUtils.isEmpty(url)) {
                    return true;
                } else {
                    VMRouter.navigation(activity, url);
                    return true;
                }
            }
        });
        // The settings below run after WebViewUtils.setupWebView and so replace whatever that call
        // set for the same properties: JavaScript, geolocation and content access off and text
        // zoom fixed at 100 percent.
        configurator.setupWebView();
        WebSettings webSettings = noScrollWebView.getSettings();
        webSettings.setUseWideViewPort(false);
        webSettings.setJavaScriptEnabled(false);
        webSettings.setGeolocationEnabled(false);
        webSettings.setAllowContentAccess(false);
        webSettings.setTextZoom(100);
    }

    /**
     * Must run before setupWebView, showWindow and the animations, because it assigns webView,
     * closeButton, messageParent and the coupon views they use; views absent from the chosen
     * layout keep their previous values.
     */
    private void inflateViews() {
        if (POSITION_MIDDLE.equals(position)) {
            this.contentView = LayoutInflater.from(this.activity).inflate(R.layout.push_coupon_popup_middle,
                this.rootLayout, false);
            // Removing first keeps the listener registered once when loadContent inflates again
            // into the same rootLayout.
            rootLayout.removeOnAttachStateChangeListener(attachListener);
            rootLayout.addOnAttachStateChangeListener(attachListener);
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
            rootLayout.addView(this.contentView);
            messageParent = rootLayout.findViewById(R.id.push_message_content_middle_parent);
            if (TEMPLATE_MEDIA.equals(template)) {
                webView = rootLayout.findViewById(R.id.push_message_content_middle_media);
                closeButton = contentView.findViewById(R.id.push_message_close_media);
            } else {
                webView = rootLayout.findViewById(R.id.push_message_content_middle_message);
                closeButton = contentView.findViewById(R.id.push_message_close_message);
            }
            // The close button reports with isAutoClose true, so the close label is used, and then
            // dismisses.
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportAction(REPORT_STATE_PUSH_CLICK, EVENT_ID_DIALOG_CLOSE, null, true);
                    dismiss();
                }
            });
            webView.setOnTouchListener(touchListener);
        } else {
            this.contentView = LayoutInflater.from(this.activity).inflate(R.layout.push_coupon_popup, this.rootLayout,
                false);
            rootLayout.addOnAttachStateChangeListener(attachListener);
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
            rootLayout.addView(this.contentView);
            this.webView = rootLayout.findViewById(R.id.push_message_content_upper);
            this.couponContent = rootLayout.findViewById(R.id.push_coupon_content);
            this.promotionText = rootLayout.findViewById(R.id.coupon_promotion);
            this.pickupButton = rootLayout.findViewById(R.id.pickup_coupon);
            this.pickupButton.setOnClickListener(clickListener);
            this.titleText = rootLayout.findViewById(R.id.coupon_title);
            this.timeText = rootLayout.findViewById(R.id.coupon_time);
            // Title and time sizes go through FontUtils.scaleFontSize with base sizes of 14 and 12
            // dp and a factor of 1.75.
            this.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                FontUtils.scaleFontSize(14.0F, 1.75F));
            this.timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                FontUtils.scaleFontSize(12.0F, 1.75F));
            rootLayout.setOnTouchListener(touchListener);
        }
    }

    /**
     * Rebuilds middle content after a configuration change: stops the fade animators, clears
     * rootLayout, inflates and configures it again, then loads the stylesheet plus the display
     * content picked for the new orientation.
     */
    private void loadContent() {
        cancelAnimators();
        rootLayout.removeAllViews();
        inflateViews();
        setupWebView(webView);
        String content = SharedPerformanceManager.getInstance(
            activity).getEncryptString("APK_PRDDETAIL_CSS", "");
        StringBuilder stringBuilder = new StringBuilder(content);
        // The same display content supplies both the HTML to load and the video tag that
        // aspectRatio is parsed from.
        String aspectRatioContent = getDisplayContent(response.getExtendParams());
        String virtualContent = getDisplayContent(response.getExtendParams());
        stringBuilder.append(virtualContent);
        if (TEMPLATE_MEDIA.equals(template)) {
            // Cleared so the first layout of the reloaded WebView triggers one new resize for the
            // new screen size.
            layoutUpdated = false;
            aspectRatio = parseAspectRatio(aspectRatioContent);
            LogManager.d("PushCouponPopup", "onConfigChanged. aspectRatio = " + aspectRatio);
            webView.loadDataWithBaseURL(null, stringBuilder.toString(), "text/html", "UTF-8", null);
            // Hidden until onPageFinished starts the cover animation, which makes it visible
            // again.
            webView.setVisibility(View.INVISIBLE);
            webView.addOnLayoutChangeListener(layoutChangeListener);
            if (getAutoCloseSeconds(response.getExtendParams()) > 0) {
                autoCloseMillis = getAutoCloseSeconds(response.getExtendParams()) * 1000;
            } else {
                autoCloseMillis = PODVIDEO_DEFAULT_AUTO_CLOSE;
            }
            // The pending timer is replaced by one with the full delay, so every configuration
            // change extends a media popup's lifetime.
            if (handler.hasMessages(DISMISS_MSG)) {
                handler.removeMessages(DISMISS_MSG);
            }
            handler.sendEmptyMessageDelayed(DISMISS_MSG, autoCloseMillis);
        } else {
            webView.loadDataWithBaseURL(null, stringBuilder.toString(), "text/html", "UTF-8", null);
            // Message content keeps wrap-content height and a column-based width recomputed for
            // the new orientation.
            ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
            layoutParams.width = getPopupWidth(activity);
            layoutParams.height = LayoutParams.WRAP_CONTENT;
            webView.setLayoutParams(layoutParams);
        }
    }

    /**
     * The popup is dismissed before the login check; a user who is not logged in only gets the
     * failure toast, with no request and no report.
     */
    private void pickupCoupon() {
        dismiss();
        if (!LoginUtils.isLoggedIn()) {
            ToastUtils.getInstance().showToast(activity, R.string.push_coupon_pickup_failed);
            return;
        }
        // Success and failure both show a toast and report a click with obtainstatus set to
        // success or fail.
        CouponPickupRequest request = new CouponPickupRequest(batchCode, activityCode);
        request.setRequestCallback(new Callback() {
            @Override
            public void onSuccess(Object object) {
                ToastUtils.getInstance().showToast(activity, R.string.push_coupon_pickup_success);
                Map<String, String> params = new HashMap<>();
                params.put("obtainstatus", "success");
                report(REPORT_STATE_PUSH_BLOCKED, EVENT_ID_PUSH_CLICK, params);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ToastUtils.getInstance().showToast(activity, R.string.push_coupon_pickup_failed);
                Map<String, String> params = new HashMap<>();
                params.put("obtainstatus", "fail");
                report(REPORT_STATE_PUSH_BLOCKED, EVENT_ID_PUSH_CLICK, params);
            }
        });
        HttpManager.submit(request.getHttpRequest(), request.getHttpCallback());
    }

    /**
     * Takes the first video tag that has a data-aspect-ratio attribute and parses that value as a
     * float. Example: data-aspect-ratio="0.5625" gives 0.5625, so a 1000-pixel-wide WebView gets a
     * 562-pixel height; a missing tag or an unparsable value gives 0.
     */
    private float parseAspectRatio(String content) {
        String pattern = "<video[^>]+data-aspect-ratio=\"([^\"]+)\"[^>]*>";
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(content);
        String ratioString = "";
        if (matcher.find()) {
            ratioString = matcher.group(1);
        }
        float ratio;
        try {
            ratio = Float.parseFloat(ratioString);
        } catch (NumberFormatException e) {
            ratio = 0F;
        }
        return ratio;
    }

    /**
     * Checked in this order: media on a compact screen, an already shown or attached popup, a
     * finishing or destroyed activity, the car template, missing extend params, an open activity
     * dialog, and finally the position and template pair. show relies on the extend-params check,
     * since it reads them right after this returns true.
     */
    private boolean canShow(PageContentResponse response) {
        if (UIViewUtils.isCompactScreen(activity) && TEMPLATE_MEDIA.equals(template)) {
            LogManager.d(LOG_TAG, "isPadLandscape");
            return false;
        }
        // Either the flag or the attachment blocks a second show, so a window still fading out
        // after dismiss cannot be added twice.
        if (popupShowing || rootLayout.isAttachedToWindow()) {
            LogManager.d(LOG_TAG, "push coupon already show.");
            return false;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            LogManager.d(LOG_TAG, "activity state invalid.");
            return false;
        }

        if (TEMPLATE_CAR.equals(response.getTemplate())) {
            LogManager.d(LOG_TAG, "show popup, skip car template.");
            return false;
        }
        if (response.getExtendParams() == null) {
            LogManager.d(LOG_TAG, "invalid data.");
            return false;
        }
        if (activity instanceof BaseFragmentActivity) {
            if (((BaseFragmentActivity) activity).getMActivityDialogIsShow()) {
                return false;
            }
        }
        return isSupportedTemplate();
    }

    /**
     * Fades the activity window from full alpha down to the cover value and fades the content from
     * 0 to 1, both over ANIM_DURATION; the animators are stored so cancelAnimators can stop them
     * before a reload.
     */
    private void startCoverAnimation() {
        coverAnimator = ValueAnimator.ofFloat(1.0f, getCoverValue());
        coverAnimator.setDuration(ANIM_DURATION);
        coverAnimator.start();
        coverAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                setWindowAphla((Float) animation.getAnimatedValue());
            }
        });
        contentAnimator = ValueAnimator.ofFloat(0f, 1f);
        contentAnimator.setDuration(ANIM_DURATION);
        contentAnimator.start();
        contentAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                if (TEMPLATE_MEDIA.equals(template)) {
                    webView.setAlpha((Float) animation.getAnimatedValue());
                    closeButton.setAlpha((Float) animation.getAnimatedValue());
                } else {
                    messageParent.setAlpha((Float) animation.getAnimatedValue());
                }
            }
        });
        // Message dialogs show their parent container here; media dialogs fade the WebView and
        // close button instead.
        if (POSITION_MIDDLE.equals(position) && TEMPLATE_MESSAGE.equals(template)) {
            messageParent.setVisibility(View.VISIBLE);
        }
        adjustCloseButton();
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * Only affects middle popups. For media, the close button is aligned right with a 24 dp right
     * margin and a top margin of roughly the status bar height in pixels plus 68 on medium screens
     * and tablets or plus 120 elsewhere; the 68 and 120 are added after dipToPx and so are raw
     * pixels.
     */
    private void adjustCloseButton() {
        if (!POSITION_MIDDLE.equals(position)) {
            return;
        }
        if (TEMPLATE_MEDIA.equals(template)) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            if (UIViewUtils.isMediumScreen(activity) || DeviceUtils.isTablet(activity)) {
                layoutParams.setMargins(layoutParams.leftMargin,
                    ViewUtils3.dipToPx(activity, UIViewUtils.pxToDp(activity, UIViewUtils.getStatusBarHeight(activity))) + 68,
                    ViewUtils3.dipToPx(activity, 24f), layoutParams.bottomMargin);
            } else {
                layoutParams.setMargins(layoutParams.leftMargin,
                    ViewUtils3.dipToPx(activity, UIViewUtils.pxToDp(activity, UIViewUtils.getStatusBarHeight(activity))) + 120, ViewUtils3.dipToPx(activity, 24f), layoutParams.bottomMargin);
            }
            closeButton.setLayoutParams(layoutParams);
        }
        closeButton.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the first content on show. Media content stays invisible until onPageFinished and
     * resizes once through the layout listener; middle message content gets its column width, and
     * upper message content is made visible before loading.
     */
    private void showMessageContent(PageContentResponse response) {
        url = response.getExtendParams().getUrl();
        setupWebView(webView);
        String content = SharedPerformanceManager.getInstance(
            activity).getEncryptString("APK_PRDDETAIL_CSS", "");
        StringBuilder stringBuilder = new StringBuilder(content);
        String aspectRatioContent = getDisplayContent(this.response.getExtendParams());
        aspectRatio = parseAspectRatio(aspectRatioContent);
        LogManager.d("PushCouponPopup", "showPop. aspectRatio = " + aspectRatio);
        stringBuilder.append(aspectRatioContent);
        if (TEMPLATE_MEDIA.equals(template)) {
            webView.loadDataWithBaseURL(null, stringBuilder.toString(), "text/html", "UTF-8", null);
            webView.setVisibility(View.INVISIBLE);
            webView.addOnLayoutChangeListener(layoutChangeListener);
        } else if (TEMPLATE_MESSAGE.equals(template)) {
            ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
            if (POSITION_MIDDLE.equals(position)) {
                layoutParams.width = getPopupWidth(activity);
                layoutParams.height = LayoutParams.WRAP_CONTENT;
                webView.setLayoutParams(layoutParams);
            }
            if (POSITION_UPPER.equals(position)) {
                webView.setVisibility(View.VISIBLE);
            }
            webView.loadDataWithBaseURL(null, stringBuilder.toString(), "text/html", "UTF-8", null);
        }
    }

    /**
     * Fills template-specific content, sizes and flags the window, adds rootLayout, starts the
     * auto-close timer, marks the popup as showing and reports the exposure; an unknown template
     * returns before anything is added or reported.
     */
    private void showWindow(PageContentResponse response) {
        if (TEMPLATE_COUPONS.equals(template)) {
            batchCode = response.getExtendParams().getBatchCode();
            promotionText.setText(response.getExtendParams().getPromotion());
            couponContent.setVisibility(View.VISIBLE);
        } else if (TEMPLATE_MESSAGE.equals(template) || TEMPLATE_MEDIA.equals(template)) {
            showMessageContent(response);
        } else {
            LogManager.d("PushCouponPopup", "invalid template ");
            return;
        }
        // Upper banners are column-wide and wrap their height; middle windows fill the width, and
        // their height is the usable screen height for media or the first value from
        // ScreenUtil.loadScreenSize for message.
        layoutParams.width = POSITION_UPPER.equals(position) ? getPopupWidth(activity) : LayoutParams.MATCH_PARENT;
        layoutParams.height = POSITION_UPPER.equals(position) ? LayoutParams.WRAP_CONTENT
            : (TEMPLATE_MEDIA.equals(template) ? getValidScreenHeight() : ScreenUtil.loadScreenSize(activity)[1]);
        // FLAG_NOT_FOCUSABLE keeps key focus with the activity and FLAG_NOT_TOUCH_MODAL lets
        // touches outside the popup window reach the windows behind it; media windows also get
        // FLAG_TRANSLUCENT_STATUS.
        if (TEMPLATE_MEDIA.equals(template)) {
            layoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        } else {
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        }
        windowManager.addView(rootLayout, layoutParams);
        // Scheduled only after the window is added, so the delay counts from when the popup
        // appears.
        handler.sendEmptyMessageDelayed(DISMISS_MSG, autoCloseMillis);
        if (!TEMPLATE_MEDIA.equals(template)) {
            webView.setVisibility(View.VISIBLE);
        }
        popupShowing = true;
        report(REPORT_STATE_PUSH_SHOWN, POSITION_MIDDLE.equals(position) ? EVENT_ID_DIALOG_EXPOSURE
            : EVENT_ID_PUSH_EXPOSURE, null);
    }

    @Override
    public void dismiss() {
        // Returns early when the flag is clear or rootLayout is detached, so a second call from
        // the timer, a tap, the close button or the pickup returns at once.
        if (!popupShowing || !rootLayout.isAttachedToWindow()) {
            LogManager.d("PushCouponPopup", "push coupon already removed.");
            return;
        }
        // Removing the pending timer prevents a second dismiss when the popup is closed by the
        // user first.
        if (handler.hasMessages(DISMISS_MSG)) {
            handler.removeMessages(DISMISS_MSG);
        }
        // Middle popups are removed from the window manager only when the fade-out ends; upper
        // popups are removed synchronously. The flag is cleared at once in both cases.
        if (POSITION_MIDDLE.equals(position)) {
            popupShowing = false;
            startDismissAnimation();
        } else {
            setWindowAphla(1f);
            windowManager.removeViewImmediate(rootLayout);
            popupShowing = false;
        }
    }

    @Override
    public void onConfigChanged(Configuration newConfig) {
        // Does nothing unless a popup is showing, since layoutParams and rootLayout only belong to
        // a window while it is added.
        if (!popupShowing) {
            return;
        }
        orientation = newConfig.orientation;
        // Only upper banners change width with orientation; middle windows stay MATCH_PARENT, so
        // for them this update normally does nothing and the height updates below apply instead.
        int width = POSITION_MIDDLE.equals(position) ? ViewGroup.LayoutParams.MATCH_PARENT
            : getPopupWidth(activity);
        if (width != layoutParams.width) {
            layoutParams.width = width;
            windowManager.updateViewLayout(rootLayout, layoutParams);
        }
        if (POSITION_MIDDLE.equals(position) && TEMPLATE_MESSAGE.equals(template)) {
            layoutParams.height = ScreenUtil.loadScreenSize(activity)[1];
            windowManager.updateViewLayout(rootLayout, layoutParams);
        }
        if (POSITION_MIDDLE.equals(position) && TEMPLATE_MEDIA.equals(template)) {
            layoutParams.height = getValidScreenHeight();
            windowManager.updateViewLayout(rootLayout, layoutParams);
        }
        // A media dialog that no longer fits the screen class, a compact screen, is dismissed
        // instead of being rebuilt; other middle popups reload their content for the new size.
        if (POSITION_MIDDLE.equals(position)) {
            if (TEMPLATE_MEDIA.equals(template) && UIViewUtils.isCompactScreen(activity)) {
                dismiss();
            } else {
                loadContent();
            }
        }
    }

    @Override
    public void show() {
        // Position and template are read from the response before canShow, because its checks and
        // every later branch compare against these fields.
        if (response == null) {
            return;
        }
        this.position = response.getPosition();
        this.template = response.getTemplate();
        if (!canShow(response)) {
            return;
        }
        inflateViews();
        // Example: 5 seconds gives 5000 ms; 0 or a negative value gives the 10000 ms default.
        if (getAutoCloseSeconds(response.getExtendParams()) > 0) {
            autoCloseMillis = getAutoCloseSeconds(response.getExtendParams()) * 1000;
        } else {
            autoCloseMillis = PODVIDEO_DEFAULT_AUTO_CLOSE;
        }
        if (POSITION_MIDDLE.equals(position)) {
            // Replaces the top gravity set in the constructor so the dialog is centered
            // vertically; upper banners keep the top position.
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
        }
        this.activityCode = response.getActivityCode();
        showWindow(response);
    }

    /**
     * 判断导航条是否隐藏
     *
     * @param context 上下文
     * @return 是否隐藏
     */
    public boolean isNavigationBarHidden(Context context) {
        // The bar counts as hidden when the content height plus the bar height exceeds the
        // physical display height. Example: real height 2400, content 2400, bar 120 gives 2520 >
        // 2400, hidden; content 2280 gives 2400, not greater, so the bar is visible.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        // 获得显示尺寸
        Point realSize = new Point();
        display.getRealSize(realSize);

        // 获得内容尺寸
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        // 导航条实际高度
        int navigationBarHeight = UIViewUtils.getNavigationBarHeight(activity);

        // 判断是否隐藏
        return (displayMetrics.heightPixels + navigationBarHeight) > realSize.y;
    }

    /**
     * Stops only the field animators started by startCoverAnimation and detaches their listeners,
     * so they stop writing alpha to views that loadContent is about to replace; the dismiss
     * animators are locals and are not affected.
     */
    private void cancelAnimators() {
        if (coverAnimator != null) {
            coverAnimator.cancel();
            coverAnimator.removeAllUpdateListeners();
            coverAnimator.removeAllListeners();
        }
        if (contentAnimator != null) {
            contentAnimator.cancel();
            contentAnimator.removeAllUpdateListeners();
            contentAnimator.removeAllListeners();
        }
    }

    /**
     * Runs the fade-in in reverse over DISMISS_ANIM_DURATION: the activity window returns from the
     * cover value to full alpha and the content fades from 1 to 0. The window itself is removed
     * only when the content animation ends.
     */
    private void startDismissAnimation() {
        ValueAnimator coverAnimator = ValueAnimator.ofFloat(getCoverValue(), 1.0f);
        coverAnimator.setDuration(DISMISS_ANIM_DURATION);
        coverAnimator.start();
        coverAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                setWindowAphla((Float) animation.getAnimatedValue());
            }
        });
        ValueAnimator contentAnimator = ValueAnimator.ofFloat(1f, 0f);
        contentAnimator.setDuration(DISMISS_ANIM_DURATION);
        contentAnimator.start();
        contentAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                // Message dialogs fade their parent container; media dialogs fade the WebView and
                // close button.
                if (TEMPLATE_MESSAGE.equals(template)) {
                    messageParent.setAlpha((Float) animation.getAnimatedValue());
                } else {
                    webView.setAlpha((Float) animation.getAnimatedValue());
                    closeButton.setAlpha((Float) animation.getAnimatedValue());
                }
            }
        });
        contentAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                try {
                    // Removal is skipped only when the activity is both destroyed and finishing;
                    // any exception from removing the view is caught and logged, so the end
                    // callback never throws.
                    if (!activity.isDestroyed() || !activity.isFinishing()) {
                        windowManager.removeViewImmediate(rootLayout);
                        popupShowing = false;
                    }
                } catch (Exception e) {
                    LogManager.d("PushCouponPopup", "dismiss——Exception");
                }
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {
            }
        });
    }

    /**
     * Dark mode dims the activity window further, to 0.6 instead of 0.8.
     */
    private float getCoverValue() {
        return ViewUtils3.isDarkMode() ? DIM_ALPHA_FULL_SCREEN : WINDOW_DIM_ALPHA;
    }
}
