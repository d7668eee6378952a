/*
 * Static Android helpers shared by UI code: WebView teardown, display and window measurement,
 * status and navigation bar styling, window dimming, price text rendering, visibility animations,
 * bitmap compositing and a one-time page style switch. Many device queries reach platform or
 * vendor internals by reflection and fall back to false or a default value when that fails. Two
 * pieces of static state are shared. activityDimCounts counts open dim requests per activity for
 * updateActivityAlpha until removeActivityAlpha drops the entry, and crossDressingApplied stops
 * applyPageStyle after its first success. Price display flows from setPriceViews through
 * setSinglePrice or setPriceWithDiscount into formatPrice, buildSpannableText and setTextOrHide,
 * and the status bar helpers branch on hasTintStatusBar.
 */
package com.jallevio.client.framework.utils2;

import com.huawei.jallevio.network.core.ThreadModeCallback;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.RequiresApi;

import com.android.logmaker.LogMaker;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.agconnect.apms.instrument.Instrumented;
import com.huawei.agconnect.apms.instrument.webview.APMSH5LoadInstrument;
import com.jallevio.client.common.uibase.utils.UIViewUtils;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.entity.ThemeEntity;
import com.jallevio.client.framework.parses.AbstractParse;
import unnamed.NumberParser;
import unnamed.ActivityCleaner;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.ActivityUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.BuildEx;
import com.jallevio.client.framework.utils.DeviceUtils;
import com.jallevio.client.rn.network.PageInfoResp;
import com.jallevio.client.rn.utils.RnUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static helpers plus the shared dim counter and two flags, so every caller in the
 * process sees the same state.
 */
@Instrumented
public class ViewUtils {
    private static final String TAG = "ViewUtils";
    // Number of active dim requests per activity, keyed by the activity's toString()
    public static ConcurrentHashMap<String, Integer> activityDimCounts = new ConcurrentHashMap<>();
    /**
     * Set to true by markInitialized; nothing in this class reads it back.
     */
    public static boolean initialized = false;
    /**
     * Latch for applyPageStyle: once a page style has been applied it stays true and every later
     * call returns early, since nothing in this class resets it.
     */
    public static boolean crossDressingApplied = false;

    /**
     * Full teardown: delegates with destroy set, so the WebView is also destroyed after being
     * detached and cleared.
     */
    public static void destroyWebViewAndRemove(WebView view) {
        destroyWebView(view, true);
    }

    /**
     * Detaches the view first, then drops the download listener, the web view client (through the
     * instrumentation helper) and the chrome client. It then stops loading and wipes history,
     * cache (disk files included, because of the true argument) and child views. With destroy
     * false the instance is cleared but not destroyed; a null view is ignored.
     */
    public static void destroyWebView(WebView view, boolean destroy) {
        if (view != null) {
            ViewParent parent = view.getParent();
            removeWebViewFromParent(parent, view);
            view.setDownloadListener(null);
            APMSH5LoadInstrument.setWebViewClient(view, null);
            view.setWebChromeClient(null);
            view.stopLoading();
            view.clearHistory();
            view.clearCache(true);
            view.removeAllViews();
            // destroy() comes last, after the WebView is already out of the view hierarchy, which
            // the platform expects before destroying it.
            if (destroy) {
                view.destroy();
            }
        }
    }

    /**
     * Removes the view only when its parent is a ViewGroup; a null parent already fails the
     * instanceof test, so a detached view is left as it is.
     */
    public static void removeWebViewFromParent(ViewParent parent, WebView view) {
        if ((parent instanceof ViewGroup) && parent != null) {
            ViewGroup viewGroup = (ViewGroup) parent;
            viewGroup.removeView(view);
        }
    }

    /**
     * Resolves the screen type and publishes it to BaseApplication. The value is cached as an
     * encrypted int under "screen_type", where 0 means not yet computed. Returns at once for a
     * null or finishing activity or when DeviceUtils.isEmui() is false, so BaseApplication is not
     * updated in those cases.
     */
    @RequiresApi(api = 20)
    public static void checkSpecialScreenType(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            String activityName = activity.getClass().getSimpleName();
            if (!DeviceUtils.isEmui()) {
                return;
            }
            // A one-element array holds the type so the detection steps below can overwrite it in
            // place.
            int[] screenType = new int[]{SharedPerformanceManager.getInstance(activity).getEncryptInt("screen_type", 0)};
            LogMaker.Companion.debug(TAG, "isSpecialScreenPhone2: VERSION：" + BuildEx.VERSION.emuiApiLevel + " screenType:" + screenType[0] + ";" + activityName);
            // Cache miss: detect the type now. A computed value of 0 is stored as 0 too, so
            // detection runs again on every call until a non-zero type is found.
            if (screenType[0] == 0) {
                String MANUFACTURER = Build.MANUFACTURER;
                String MODEL = DeviceUtils.getDeviceModel();
                LogMaker.Companion.info(TAG, "isSpecialScreenPhone2:   MANUFACTURER:" + MANUFACTURER + "  ;MODEL:" + MODEL + ";" + activityName);
                // The type becomes 2 for the listed manufacturer with either of the two model
                // names, or, in the next check, whenever the curved-side property is non-empty;
                // otherwise it stays 0.
                if ("HUAWEI".equalsIgnoreCase(MANUFACTURER) && ("LIO-AL00".equalsIgnoreCase(MODEL) || "LIO-AN00".equalsIgnoreCase(MODEL))) {
                    screenType[0] = 2;
                }
                if (!TextUtils.isEmpty(getCurvedSideDisplay(""))) {
                    screenType[0] = 2;
                }
                BaseApplication.setScreenType(screenType[0]);
                // Persisting is skipped if the activity started finishing in the meantime, though
                // the type has already been published above.
                if (!activity.isFinishing()) {
                    SharedPerformanceManager.getInstance(activity).putEncryptedInt(screenType[0], "screen_type");
                }
                LogMaker.Companion.info(TAG, "isSpecialScreenPhone2 screenType[0]:" + screenType[0]);
                return;
            }
            // Cache hit: the stored type is published without detecting again.
            LogMaker.Companion.debug(TAG, "isSpecialScreenPhone2: setScreenType：" + screenType[0] + ";" + activityName);
            BaseApplication.setScreenType(screenType[0]);
        }
    }

    /**
     * Size of the default display without system decorations such as a navigation bar, in pixels;
     * getRealScreenSize includes them. "window" is Context.WINDOW_SERVICE.
     */
    public static Point getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService("window");
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    /**
     * Full physical size of the default display in pixels, or null when the context yields no
     * window manager.
     */
    public static Point getRealScreenSize(Context context) {
        WindowManager wm = null;
        if (context.getSystemService("window") != null) {
            wm = (WindowManager) context.getSystemService("window");
        }
        if (wm == null) {
            return null;
        }
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);
        return size;
    }

    /**
     * Adds a full-screen overlay with a centred 74x89 dp progress view on top of the activity's
     * content view and returns it; to hide it again the returned view has to be detached, for
     * example with removeFromParent. The loading text inside the progress layout is hidden.
     * Returns null for a null activity, and returns the unattached cover when the content view is
     * missing or adding fails.
     */
    public static View showLoadingCover(Activity activity, boolean transparent) {
        if (activity == null) {
            return null;
        }
        FrameLayout mCover = new FrameLayout(activity);
        // The background colour is set only when transparent is true; with false the cover has no
        // background.
        if (transparent) {
            mCover.setBackgroundColor(activity.getResources().getColor(R.color.color_c33));
        }
        // Inflated without a parent, so the layout's own root size is ignored and coverBarLp
        // decides the size.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.custom_progressbar, (ViewGroup) null, false);
        contentView.setVisibility(View.VISIBLE);
        View progressBarText = contentView.findViewById(R.id.tv_loading);
        if (progressBarText != null) {
            progressBarText.setVisibility(View.GONE);
        }
        FrameLayout.LayoutParams coverBarLp = new FrameLayout.LayoutParams(dpToPx(74.0f), dpToPx(89.0f));
        coverBarLp.gravity = Gravity.CENTER;
        mCover.addView(contentView, coverBarLp);
        // Swallow clicks so they don't reach the views below the cover
        mCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The cover is added as the last child, so it is drawn over the existing content.
        ViewGroup mContainer = getContentView(activity);
        if (mContainer != null) {
            FrameLayout.LayoutParams lp = null;
            try {
                lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                // Gravity is only set on the cover without background.
                if (!transparent) {
                    lp.gravity = Gravity.CENTER;
                }
                mContainer.addView(mCover, lp);
            } catch (Exception e) {
                LogMaker.Companion.info(TAG, "add cover error");
            }
        }
        return mCover;
    }

    /**
     * Applies an absolute size span (in dip, because of the true flag) to [start, end) and, when
     * styleSpan is given, that style to the same range plus bold (StyleSpan(1) is Typeface.BOLD)
     * from end to the end of the text. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE. Example: "A99", 0, 1,
     * 12 and a style span give "A" at 12 dip with the style and "99" bold. The price helpers pass
     * start = end = 0 and no style, so their span covers nothing. start and end must lie within
     * the text or setSpan throws; empty or null input gives an empty string.
     */
    public static SpannableString buildSpannableText(String value, int start, int end, int txtSize, StyleSpan styleSpan) {
        if (BaseUtils.isEmpty(value)) {
            return new SpannableString("");
        }
        SpannableString spannableStrings = new SpannableString(value);
        spannableStrings.setSpan(new AbsoluteSizeSpan(txtSize, true), start, end, 33);
        if (styleSpan != null) {
            spannableStrings.setSpan(styleSpan, start, end, 33);
            spannableStrings.setSpan(new StyleSpan(1), end, value.length(), 33);
        }
        LogMaker.Companion.info(TAG, "spannableStrings:styleSpan");
        return spannableStrings;
    }

    /**
     * Visibility is applied first and unconditionally; the text is replaced only when the view is
     * made VISIBLE and the new text is non-empty, so hiding or passing an empty text leaves the
     * previous text in place. A null view is ignored.
     */
    public static void setTextOrHide(TextView textView, int visibility, SpannableString spannableString) {
        if (textView != null) {
            textView.setVisibility(visibility);
            if (visibility != View.VISIBLE || TextUtils.isEmpty(spannableString)) {
                return;
            }
            textView.setText(spannableString);
        }
    }

    /**
     * Same rule as setTextOrHide for a plain string: hiding or passing an empty string keeps the
     * old text.
     */
    public static void setStringOrHide(TextView textView, int visibility, String strPrice) {
        if (textView != null) {
            textView.setVisibility(visibility);
            if (visibility != View.VISIBLE || TextUtils.isEmpty(strPrice)) {
                return;
            }
            textView.setText(strPrice);
        }
    }

    /**
     * Asks the home listener registered in RnUtils, if any, to refresh its status bar colour;
     * without a listener nothing happens.
     */
    public static void notifyRnStatusColor() {
        LogMaker.Companion.info(TAG, "setStatusColor");
        RnUtils.RnHomeListener mRnHomeListener = RnUtils.getRnHomeListener();
        if (mRnHomeListener != null) {
            mRnHomeListener.setStatusColor();
        }
    }

    /**
     * Reads a style JSON from the first card of a sub-tab page, or from the page itself, and
     * applies it at most once per process through crossDressingApplied. Both "bgFill" and
     * "fontFill" must be present; a missing key throws JSONException, which is only logged. The
     * page flag is true only when both parse to non-zero numbers, e.g.
     * {"bgFill":"1","fontFill":"0"} gives false. The latch is set only after a successful parse,
     * so a page with a bad style leaves later pages a chance.
     */
    public static void applyPageStyle(PageInfoResp.PageInfo pageInfo) {
        String styleChange;
        if (pageInfo != null) {
            if (isSubTabPage(pageInfo)) {
                // isSubTabPage has already checked that the card list is non-empty, so get(0) is
                // in range.
                styleChange = pageInfo.getCards().get(0).getStyleChange();
            } else {
                styleChange = pageInfo.getStyleChange();
            }
            if (TextUtils.isEmpty(styleChange)) {
                return;
            }
            if (crossDressingApplied) {
                return;
            }
            try {
                JSONObject colorInfo = new JSONObject(styleChange);
                String bgFill = colorInfo.getString("bgFill");
                String fontFill = colorInfo.getString("fontFill");
                if (!TextUtils.isEmpty(bgFill) && !TextUtils.isEmpty(fontFill)) {
                    int bgFillValue = Integer.parseInt(bgFill);
                    int fontFillValue = Integer.parseInt(fontFill);
                    PageUtils.setPageFlag(!(bgFillValue == 0 || fontFillValue == 0));
                    notifyRnStatusColor();
                    crossDressingApplied = true;
                }
            } catch (JSONException e) {
                LogMaker.Companion.error(TAG, "getCombinedCrossDressing JSONException2");
            }
        }
    }

    /**
     * True only when the first card's type is exactly "subTab"; a null or empty card list gives
     * false. cardPageInfo itself must not be null.
     */
    public static boolean isSubTabPage(PageInfoResp.PageInfo cardPageInfo) {
        List<PageInfoResp.Card> cards = cardPageInfo.getCards();
        if (cards != null && cards.size() != 0) {
            return "subTab".equals(cards.get(0).getCardType());
        }
        return false;
    }

    /**
     * The SDK check comes first so short-circuiting keeps getCurrentWindowMetrics, an API 30 call,
     * from running on older systems. All must hold: API 30 or later, application screen mode 2,
     * non-null current window bounds, and isMagicTablet false.
     */
    public static boolean shouldUseWindowMetrics(WindowManager windowManager, boolean isMagicTablet) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && 2 == JallevioFrameworkApplication.getInstance().getScreenMode() && windowManager.getCurrentWindowMetrics() != null && windowManager.getCurrentWindowMetrics().getBounds() != null && !isMagicTablet;
    }

    /**
     * Thin alias: isDark is passed on unchanged as setLightStatusBar's isLightStatus.
     */
    public static void setWindowLightStatusBar(Window window, boolean isDark) {
        setLightStatusBar(window, isDark);
    }

    /**
     * Below API 23 nothing is done. 1024 is SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN and 8192 is
     * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which gives dark icons on a light bar. With a tint-capable
     * status bar the flags are merged into the current visibility so other flags survive;
     * otherwise the visibility is overwritten with 9216 (both flags) or 0, which drops every other
     * system UI flag.
     */
    public static void setLightStatusBar(Window window, boolean isLightStatus) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = window.getDecorView();
        boolean hasTintStatusBar = hasTintStatusBar();
        if (isLightStatus) {
            if (hasTintStatusBar) {
                int vis = decorView.getSystemUiVisibility() | 1024;
                decorView.setSystemUiVisibility((vis | 8192) & (-1));
                return;
            }
            decorView.setSystemUiVisibility(9216);
        } else if (hasTintStatusBar) {
            // -8193 is ~8192: only the light-status-bar bit is cleared, the layout flag and all
            // other bits are kept.
            decorView.setSystemUiVisibility((-8193) & decorView.getSystemUiVisibility());
        } else {
            decorView.setSystemUiVisibility(0);
        }
    }

    /**
     * With a tint-capable status bar isTranslucent is ignored: the window draws its own bar
     * background, lays out behind the bar (1024) and gets a fully transparent bar colour 0.
     * Otherwise the FLAG_TRANSLUCENT_STATUS bit (67108864) is set or cleared; -67108865 is its
     * complement, so other window flags are kept.
     */
    public static void setWindowStatusBarTranslucent(Window window, boolean isTranslucent) {
        if (hasTintStatusBar()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | 1024);
            window.setStatusBarColor(0);
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (isTranslucent) {
            layoutParams.flags |= 67108864;
        } else {
            layoutParams.flags &= -67108865;
        }
        window.setAttributes(layoutParams);
    }

    /**
     * Applies setWindowStatusBarTranslucent to the activity's window; the activity must not be
     * null.
     */
    @TargetApi(19)
    public static void setActivityStatusBarTranslucent(Activity activity, boolean on) {
        setWindowStatusBarTranslucent(activity.getWindow(), on);
    }

    /**
     * Converts a pixel size to an int dp value through BaseUtils.pxToDpInt.
     */
    public static int getScaledSize(Context context, int size) {
        return BaseUtils.pxToDpInt(context, size);
    }

    /**
     * Delegates to UIViewUtils.setViewMargins, so the four values go to that helper rather than to
     * View.setPadding.
     */
    public static void setViewPaddingsCompat(View view, int left, int top, int right, int bottom) {
        UIViewUtils.setViewMargins(view, left, top, right, bottom);
    }

    /**
     * Reaches the platform's internal DecorView class by reflection and sets its private
     * mSemiTransparentStatusBarColor field to 0 on this activity's decor view. setAccessible runs
     * inside doPrivileged. A missing class or field, or a failed write of the caught kinds, only
     * writes a log line.
     */
    public static void clearSemiTransparentStatusBarColor(Activity activity) {
        try {
            Class cls = Class.forName("com.android.internal.policy.DecorView");
            Field colorField = cls.getDeclaredField("mSemiTransparentStatusBarColor");
            AccessController.doPrivileged(new PrivilegedAction<Object>() {
                @Override
                public Object run() {
                    colorField.setAccessible(true);
                    return null;
                }
            });
            colorField.setInt(activity.getWindow().getDecorView(), 0);
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
            LogMaker.Companion.info(TAG, "getDecorView is error");
        }
    }

    /**
     * The reflective clear is only attempted on API 24 and later.
     */
    public static void clearSemiTransparentStatusBarIfNeeded(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            clearSemiTransparentStatusBarColor(activity);
        }
    }

    /**
     * Dims or restores the activity window through its alpha, keeping a count of open dim requests
     * per activity so nested callers do not undo each other. Dimmed alpha is 0.6 in dark mode and
     * 0.8 otherwise. Example: two dim calls set the count to 2; the first restore drops it to 1
     * and keeps the window dimmed; the second drops it to 0 and sets alpha 1.0. A restore with no
     * entry sets alpha 1.0 and leaves the map unchanged. Synchronized on the class so the
     * read-modify-write of the count cannot interleave.
     */
    public static synchronized void updateActivityAlpha(Context context, boolean showBlackFilter) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        // Destroyed activities, like non-activity contexts, return without touching the counter or
        // the window.
        if (ActivityCleaner.isActivityDestroyed(activity)) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        float alpha = 1.0f;
        String destroyActivityName = activity.toString();
        if (showBlackFilter) {
            alpha = isDarkMode() ? 0.6f : 0.8f;
            if (activityDimCounts.get(destroyActivityName) != null) {
                Integer count = activityDimCounts.get(destroyActivityName);
                activityDimCounts.put(destroyActivityName, count + 1);
            } else {
                activityDimCounts.put(destroyActivityName, 1);
            }
        } else if (activityDimCounts.get(destroyActivityName) != null) {
            Integer dimCount = activityDimCounts.get(destroyActivityName);
            activityDimCounts.put(destroyActivityName, dimCount - 1);
            if (dimCount - 1 > 0) {
                alpha = isDarkMode() ? 0.6f : 0.8f;
            }
        }
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.alpha = alpha;
        window.setAttributes(wl);
    }

    /**
     * 16908290 is android.R.id.content, the frame that holds the activity's layout. Returns null
     * when that view is missing or is not a ViewGroup.
     */
    public static ViewGroup getContentView(Activity activity) {
        View rootView = activity.findViewById(16908290);
        if (rootView instanceof ViewGroup) {
            return (ViewGroup) activity.findViewById(16908290);
        }
        return null;
    }

    /**
     * Returns metrics of the default display, or an all-zero DisplayMetrics when the context has
     * no window manager, so the result is never null.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        WindowManager wm = null;
        if (context.getSystemService("window") instanceof WindowManager) {
            wm = (WindowManager) context.getSystemService("window");
        }
        DisplayMetrics metrics = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        return metrics;
    }

    /**
     * Returns width converted from px to dp through BaseUtils.pxToDp, as a double.
     */
    public static double getScaleFactor(Context cxt, int width) {
        return BaseUtils.pxToDp(cxt, width);
    }

    /**
     * Window width in pixels. When shouldUseWindowMetrics holds, the current window bounds minus
     * the left and right system-bar insets are used; those insets ignore visibility, so a hidden
     * bar still counts. Example: bounds width 2200, left inset 0, right inset 120 gives 2080.
     * Otherwise the default display is read: real metrics in multi-window mode, app metrics
     * otherwise. Returns 0 without a window manager.
     */
    public static int getScreenWidth(Context context, boolean isMagicTablet) {
        WindowManager wm = null;
        if (context.getSystemService("window") instanceof WindowManager) {
            wm = (WindowManager) context.getSystemService("window");
        }
        if (wm == null) {
            return 0;
        }
        if (shouldUseWindowMetrics(wm, isMagicTablet)) {
            int current = wm.getCurrentWindowMetrics().getBounds().width();
            LogMaker.Companion.info(TAG, "current ->" + current);
            Insets rimsets = wm.getCurrentWindowMetrics().getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            if (wm.getCurrentWindowMetrics().getWindowInsets() != null && rimsets != null) {
                LogMaker.Companion.info(TAG, "宽度 -> " + (current - rimsets.right - rimsets.left));
                current = current - rimsets.left - rimsets.right;
            }
            return current;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        if (isInMultiWindowMode(context)) {
            wm.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        LogMaker.Companion.info(TAG, "metrics.widthPixels ->" + metrics.widthPixels);
        return metrics.widthPixels;
    }

    /**
     * Asks a vendor class, by reflection, for the activity's window mode and returns true only
     * when the reported mode is 1. Any caught reflective failure leaves the id at -1 and so yields
     * false, as does a non-activity context.
     */
    public static boolean isInMultiWindowMode(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        int activityWindowModeId = -1;
        try {
            Class activityManagerEx = Class.forName("com.huawei.android.app.ActivityManagerEx");
            Method getActivityWindowModemethod = activityManagerEx.getMethod("getActivityWindowMode", Activity.class);
            activityWindowModeId = (Integer) getActivityWindowModemethod.invoke(null, (Activity) context);
        } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException | SecurityException e) {
            LogMaker.Companion.error(TAG, "isMultiWindowClosed");
        }
        return 1 == activityWindowModeId;
    }

    /**
     * getRealWidthPx, getScreenWidthPx and the two height counterparts delegate to the same
     * BaseUtils window width or height calls, so the real and screen variants return equal values.
     */
    public static int getRealWidthPx(Context context) {
        return BaseUtils.getWindowWidth(context);
    }

    public static int getRealHeightPx(Context context) {
        return BaseUtils.getWindowHeight(context);
    }

    public static int getScreenWidthPx(Context context) {
        return BaseUtils.getWindowWidth(context);
    }

    public static int getScreenHeightPx(Context context) {
        return BaseUtils.getWindowHeight(context);
    }

    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    /**
     * Reads the night flag from the application's configuration rather than from any activity's.
     */
    public static boolean isNightMode() {
        Context appContext = BaseApplication.getApplication();
        Configuration appConfig = appContext.getResources().getConfiguration();
        return isNightConfig(appConfig);
    }

    /**
     * 48 is UI_MODE_NIGHT_MASK and 32 is UI_MODE_NIGHT_YES: uiMode 0x21 masked with 0x30 gives
     * 0x20, so true. The configuration is copied before reading, leaving the argument untouched.
     */
    public static boolean isNightConfig(Configuration config) {
        return (new Configuration(config).uiMode & 48) == 32;
    }

    /**
     * True for three exact real pixel sizes (width x height) or for a tablet whose real width and
     * height both exceed 1500. Sizes are compared exactly, so the rotated form of a listed pair,
     * such as 2346x2200, does not match.
     */
    public static boolean isSpecialScreenPhone(Context context) {
        return getRealWidthPx(context) == 2200 && getRealHeightPx(context) == 2346 || getRealWidthPx(context) == 2480 && getRealHeightPx(context) == 2066 || getRealWidthPx(context) == 2480 && getRealHeightPx(context) == 2200 || (DeviceUtils.isTablet(context) && getRealWidthPx(context) > 1500 && getRealHeightPx(context) > 1500);
    }

    /**
     * Checks three more exact sizes, 2200x2358, 2480x2078 and 2200x2480, then falls back to
     * isSpecialScreenPhone. Each comparison queries BaseUtils for width or height again.
     */
    public static boolean isSpecialScreen(Context context) {
        if (getRealWidthPx(context) != 2200 || getRealHeightPx(context) != 2358) {
            if ((getRealWidthPx(context) == 2480 && getRealHeightPx(context) == 2078) || (getRealWidthPx(context) == 2200 && getRealHeightPx(context) == 2480)) {
                return true;
            }
            return isSpecialScreenPhone(context);
        }
        return true;
    }

    /**
     * Same tablet rule as the last clause of isSpecialScreenPhone, using the screen-size getters,
     * which return the same values as the real-size ones.
     */
    public static boolean isLargeScreenPad(Context context) {
        return DeviceUtils.isTablet(context) && getScreenWidthPx(context) > 1500 && getScreenHeightPx(context) > 1500;
    }

    /**
     * Compares default-display metrics; without a window manager the metrics stay 0x0 and the
     * result is false. A square display also gives false.
     */
    public static boolean isLandscape(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        if (context.getSystemService("window") instanceof WindowManager) {
            ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(dm);
        }
        return dm.widthPixels > dm.heightPixels;
    }

    /**
     * true lets the user rotate freely under SCREEN_ORIENTATION_FULL_USER; false locks the
     * activity to portrait.
     */
    public static void setLandscapeOrientation(Activity activity, boolean isLandscape) {
        if (isLandscape) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * The outline is rebuilt from the view's current size each time the platform asks for it, so
     * the corners follow resizing; setClipToOutline makes the view's drawing follow the rounded
     * rectangle. radius is in pixels.
     */
    public static void setRoundedCorners(View view, final int radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override // android.view.ViewOutlineProvider
            public void getOutline(View view2, Outline outline) {
                outline.setRoundRect(0, 0, view2.getWidth(), view2.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }

    public static void markInitialized() {
        initialized = true;
    }

    /**
     * Reads the stored theme JSON and returns its qingmingMode field, "N" by default. The first
     * and last characters are cut and every backslash removed, so a stored
     * "{\"qingmingMode\":\"Y\"}" wrapped in quotes becomes {"qingmingMode":"Y"} and yields "Y".
     * Values of two characters or fewer, or without the key, are not parsed. Malformed JSON is
     * logged and gives "N"; a parsed entity whose field is null returns null.
     */
    public static String getQingmingModeConfig() {
        String json = SharedPerformanceManager.getDefaultInstance().getEncryptString("dark_mode_information", "");
        if (!BaseUtils.isEmpty(json) && json.length() > 2 && json.contains("qingmingMode")) {
            // Stored value is a quoted, escaped JSON string
            String unwrappedJson = json.substring(1, json.length() - 1).replace("\\", "");
            try {
                Gson gson = new Gson();
                ThemeEntity themeEntity = gson.fromJson(unwrappedJson, ThemeEntity.class);
                if (themeEntity != null) {
                    return themeEntity.getQingmingMode();
                }
            } catch (JsonSyntaxException e) {
                LogMaker.Companion.debug(TAG, "JsonSyntaxException error");
            }
        }
        return "N";
    }

    /**
     * True only for exactly "Y"; "N", null or anything else is false.
     */
    public static boolean isRnQingmingMode() {
        String mode = getQingmingModeConfig();
        LogMaker.Companion.info(TAG, "isRnUomQingmingMode mode:" + mode);
        return "Y".equals(mode);
    }

    /**
     * Posts a message with what 15 and the URL under the "url" key to handler; while offline the
     * URL is replaced by the bundled netError.html asset page, so the receiver always gets a page
     * to load. The handler has to recognise what 15.
     */
    public static void sendLoadUrlMessage(Context context, String url, Handler handler, String tag) {
        if (!BaseUtils.isNetworkConnected(context)) {
            LogMaker.Companion.debug(tag + "    loadUrl   ", "NET_ERROR_URL");
            url = "file:///android_asset/htmlResources/netError.html";
        }
        Message msg = new Message();
        msg.what = 15;
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * Estimates the navigation bar size as the difference between real and app-visible display
     * size, minus the status bar height. Example: real 1080x2400, visible 1080x2268, status bar 80
     * gives (1080, 52). When only the width differs the result is (width difference minus status
     * bar, visible height). If both differ, the height branch runs last and wins. Equal sizes give
     * (0, 0), as does a null context.
     */
    public static Point getNavigationBarSize(Context context) {
        if (context == null) {
            return new Point();
        }
        Point res = new Point();
        Point realSize = getRealScreenSize(context);
        Point screenSize = getScreenSize(context);
        int statusBarHeight = getStatusBarHeight(context);
        LogMaker.Companion.info(TAG, "getNavigationBarSize " + realSize.y + " " + screenSize.y + " " + statusBarHeight);
        if (screenSize.x < realSize.x) {
            res = new Point(realSize.x - screenSize.x - statusBarHeight, screenSize.y);
        }
        if (screenSize.y < realSize.y) {
            res = new Point(screenSize.x, realSize.y - screenSize.y - statusBarHeight);
        }
        return res;
    }

    /**
     * Looks up the platform's status_bar_height dimension; returns -1 when the resource does not
     * exist.
     */
    public static int getStatusBarHeight(Context context) {
        int result = -1;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            Resources resources = context.getResources();
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Any size difference counts: the width branch stores the visible height as y, so a bar found
     * there also makes this true.
     */
    public static boolean hasNavigationBar(Context context) {
        Point size = getNavigationBarSize(context);
        return size.y != 0;
    }

    /**
     * Reads the platform's navigation_bar_height dimension whether or not a bar is shown;
     * getNavigationBarHeightIfShown adds that check.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int heightId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(heightId);
    }

    /**
     * The height comes from UIViewUtils.getNavBarHeight rather than getNavigationBarHeight; 0 when
     * hasNavigationBar is false.
     */
    public static int getNavigationBarHeightIfShown(Context context) {
        if (hasNavigationBar(context)) {
            return UIViewUtils.getNavBarHeight(context);
        }
        return 0;
    }

    /**
     * Screen width in px converted to dp through getScaledSize.
     */
    public static int getUsableWidth(Context context) {
        int screenWidth = getScreenWidthPx(context);
        return getScaledSize(context, screenWidth);
    }

    /**
     * Screen height minus the status bar and navigation bar heights, converted to dp; the
     * navigation bar height is subtracted whether or not a bar is shown.
     */
    public static int getUsableHeight(Context context) {
        int usableHeight = BaseUtils.getScreenHeight() - getStatusBarHeight(context) - getNavigationBarHeight(context);
        return getScaledSize(context, usableHeight);
    }

    /**
     * Uses the application's display density and rounds by adding 0.5 before truncating: density
     * 2.75 and 74 dp give 203.5 + 0.5, so 204 px. Negative dp values truncate toward zero, e.g. -1
     * dp at density 3 gives -2.
     */
    public static int dpToPx(float dp) {
        Resources resources = JallevioFrameworkApplication.getInstance().getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        return (int) ((displayMetrics.density * dp) + 0.5f);
    }

    public static int dipToPx(Context cxt, float dipValue) {
        return BaseUtils.dpToPx(cxt, dipValue);
    }

    public static boolean isNavigationBarVisible(Context activity) {
        return UIViewUtils.hasNavigationBarView(activity);
    }

    public static void setActivityLightStatusBar(Activity activity, boolean isLightStatus) {
        setWindowLightStatusBar(activity.getWindow(), isLightStatus);
    }

    /**
     * Looks up a vendor window flag by reflection and calls the window's setExtraFlags(value,
     * mask). Dark mode passes the flag as both value and mask to set it; otherwise 0 with the flag
     * as mask clears only that bit. Returns true only when every reflective step succeeded; a null
     * window or any caught failure gives false.
     */
    public static boolean setMiuiStatusBarDarkMode(Window window, boolean darkMode) {
        if (window != null) {
            Class clazz = window.getClass();
            try {
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", Integer.TYPE, Integer.TYPE);
                if (darkMode) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                return true;
            } catch (ClassNotFoundException | NoSuchFieldException | IllegalArgumentException | NoSuchMethodException | SecurityException | IllegalAccessException | InvocationTargetException e) {
                LogMaker.Companion.error(TAG, "UIUtils#MIUISetStatusBarLightMode");
            }
        }
        return false;
    }

    /**
     * 0 shows the bar without setting progress, 100 hides it, and any other value sets the
     * progress and turns a GONE bar visible; an INVISIBLE bar stays invisible.
     */
    public static void updateProgressBar(ProgressBar bar, int progress) {
        if (progress != 0) {
            if (progress != 100) {
                if (View.GONE == bar.getVisibility()) {
                    bar.setVisibility(View.VISIBLE);
                }
                bar.setProgress(progress);
                return;
            }
            bar.setVisibility(View.GONE);
            return;
        }
        bar.setVisibility(View.VISIBLE);
    }

    /**
     * colorNavigationBar is a colour resource id, not an ARGB value. The translucent-navigation
     * flag is cleared and bar-background drawing enabled so the colour shows; non-activity
     * contexts are ignored.
     */
    public static void setNavigationBarColor(Context context, int colorNavigationBar) {
        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(context.getResources().getColor(colorNavigationBar));
        }
    }

    /**
     * On a tint-capable status bar no colour is set here; only the icon mode changes, light-status
     * (dark icons) exactly when the resource id equals the white colour resource it is compared
     * with. Otherwise the resolved colour is applied and a missing resource is logged.
     */
    public static void setStatusBarColor(Activity activity, int colorStatusBar) {
        if (hasTintStatusBar()) {
            setActivityLightStatusBar(activity, R.color.jallevio_white == colorStatusBar);
            return;
        }
        try {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(colorStatusBar));
        } catch (Resources.NotFoundException e) {
            LogMaker.Companion.warn(TAG, "com.jallevio.client.common.utils.Utils.setWindowStatusBarColor");
        }
    }

    /**
     * On API 28 and later the window may extend into short-edge display cutouts; older versions
     * and a null window are left unchanged.
     */
    public static void enableCutoutMode(Window window) {
        if (window == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
    }

    /**
     * Calls a vendor static hasNotchInScreen method loaded through the context's class loader and
     * returns its boxed result; any exception, including a missing class or method, gives false.
     */
    public static boolean hasNotchInScreen(Context context) {
        try {
            Class<?> HwNotchSizeUtil = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            if (get.invoke(HwNotchSizeUtil) instanceof Object) {
                return (Boolean) get.invoke(HwNotchSizeUtil);
            }
            return false;
        } catch (ClassNotFoundException e) {
            LogMaker.Companion.error(TAG, "hasNotchInScreen ClassNotFoundException");
            return false;
        } catch (NoSuchMethodException e2) {
            LogMaker.Companion.error(TAG, "hasNotchInScreen NoSuchMethodException");
            return false;
        } catch (RuntimeException e3) {
            LogMaker.Companion.error(TAG, "hasNotchInScreen RuntimeException");
            return false;
        } catch (Exception e4) {
            LogMaker.Companion.error(TAG, "hasNotchInScreen Exception");
            return false;
        }
    }

    /**
     * Calls the static isFeatureSupport(32) of a platform class loaded through the window's class
     * loader and returns its result. A null window or any of the caught reflective failures gives
     * false, without logging.
     */
    @RequiresApi(api = 26)
    public static boolean hasFtFeatureSupport(Window window) {
        if (window == null) {
            return false;
        }
        ClassLoader classLoader = window.getContext().getClassLoader();
        try {
            Class<?> ftFeatureUtil = classLoader.loadClass("android.util.FtFeature");
            Method getPhoneBrand = ftFeatureUtil.getMethod("isFeatureSupport", Integer.TYPE);
            if (getPhoneBrand.invoke(ftFeatureUtil, 32) instanceof Object) {
                return (Boolean) getPhoneBrand.invoke(ftFeatureUtil, 32);
            }
        } catch (ClassNotFoundException | InvocationTargetException | IllegalAccessException | NoSuchMethodException e) {
        }
        return false;
    }

    /**
     * Every system above API 28 counts as tint-capable without further checks. On older systems
     * the boolean system property ro.config.hw_tint is read through the hidden SystemProperties
     * class, defaulting to false, and any caught reflective failure also yields false. The result
     * picks the path taken by the status bar helpers.
     */
    public static boolean hasTintStatusBar() {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                return true;
            }
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method get = systemPropertiesClass.getDeclaredMethod("getBoolean", String.class, Boolean.TYPE);
            if (get.invoke(systemPropertiesClass, "ro.config.hw_tint", false) instanceof Object) {
                return (Boolean) get.invoke(systemPropertiesClass, "ro.config.hw_tint", false);
            }
            return false;
        } catch (ClassNotFoundException e) {
            LogMaker.Companion.error(TAG, "ClassNotFoundException");
            return false;
        } catch (NoSuchMethodException e2) {
            LogMaker.Companion.error(TAG, "NoSuchMethodException");
            return false;
        } catch (IllegalAccessException e3) {
            LogMaker.Companion.error(TAG, "IllegalAccessException");
            return false;
        } catch (IllegalArgumentException e4) {
            LogMaker.Companion.error(TAG, "IllegalArgumentException");
            return false;
        } catch (InvocationTargetException e5) {
            LogMaker.Companion.error(TAG, "InvocationTargetException");
            return false;
        }
    }

    /**
     * Reads the boolean system property ro.config.hw_magic_window_enable on every API level; false
     * when unset or when reflection fails.
     */
    public static boolean isMagicWindowEnabled() {
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method get = systemPropertiesClass.getDeclaredMethod("getBoolean", String.class, Boolean.TYPE);
            if (get.invoke(systemPropertiesClass, "ro.config.hw_magic_window_enable", false) instanceof Object) {
                return (Boolean) get.invoke(systemPropertiesClass, "ro.config.hw_magic_window_enable", false);
            }
            return false;
        } catch (ClassNotFoundException e) {
            LogMaker.Companion.error(TAG, "ClassNotFoundException");
            return false;
        } catch (NoSuchMethodException e2) {
            LogMaker.Companion.error(TAG, "NoSuchMethodException");
            return false;
        } catch (IllegalAccessException e3) {
            LogMaker.Companion.error(TAG, "IllegalAccessException");
            return false;
        } catch (IllegalArgumentException e4) {
            LogMaker.Companion.error(TAG, "IllegalArgumentException");
            return false;
        } catch (InvocationTargetException e5) {
            LogMaker.Companion.error(TAG, "InvocationTargetException");
            return false;
        }
    }

    /**
     * Case-insensitive match of Build.MANUFACTURER against the two names in the code.
     */
    public static boolean isOppoOrVivo() {
        String phone_manufacturer = Build.MANUFACTURER;
        if ("oppo".equalsIgnoreCase(phone_manufacturer)) {
            return true;
        }
        return "vivo".equalsIgnoreCase(phone_manufacturer);
    }

    /**
     * Starts the system settings screen as a new task; a device without that screen is logged and
     * ignored.
     */
    public static void openSystemSettings(Context context) {
        try {
            ActivitySkipUtils.startActivityNewTask(context, new Intent("android.settings.SETTINGS"));
        } catch (ActivityNotFoundException e) {
            LogMaker.Companion.error(TAG, " sometime will happen !NOP!");
        }
    }

    /**
     * Returns the string system property ro.config.hw_curved_side_disp through reflection, or
     * defaultValue on a caught reflective failure. checkSpecialScreenType treats any non-empty
     * result as screen type 2.
     */
    public static String getCurvedSideDisplay(String defaultValue) {
        try {
            Class<?> SystemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method get = SystemPropertiesClass.getDeclaredMethod("get", String.class);
            if (get.invoke(SystemPropertiesClass, "ro.config.hw_curved_side_disp") instanceof Object) {
                return (String) get.invoke(SystemPropertiesClass, "ro.config.hw_curved_side_disp");
            }
            return defaultValue;
        } catch (ClassNotFoundException e) {
            LogMaker.Companion.error(TAG, "get curved_side_disp ClassNotFound");
            return defaultValue;
        } catch (NoSuchMethodException e2) {
            LogMaker.Companion.error(TAG, "get curved_side_disp NoSuchMethod");
            return defaultValue;
        } catch (IllegalAccessException e3) {
            LogMaker.Companion.error(TAG, "get curved_side_disp IllegalAccess");
            return defaultValue;
        } catch (IllegalArgumentException e4) {
            LogMaker.Companion.error(TAG, "get curved_side_disp IllegalArgument");
            return defaultValue;
        } catch (InvocationTargetException e5) {
            LogMaker.Companion.error(TAG, "get curved_side_disp InvocationTarget");
            return defaultValue;
        }
    }

    /**
     * Reads the secure setting display_notch_status, 0 when the setting is absent.
     */
    public static int getDisplayNotchStatus(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), "display_notch_status", 0);
    }

    /**
     * Whole numbers lose their decimals and others get exactly two: "12.0" gives "12", "12.5"
     * gives "12.50". Text that is not a number is logged and returned unchanged; null or empty
     * gives "". Values beyond the long range are clamped by the (long) cast.
     */
    public static String formatPrice(String price) {
        if (BaseUtils.isEmpty(price)) {
            return "";
        }
        try {
            double parseDouble = Double.parseDouble(price);
            // Whole numbers are shown without decimals, others with two
            if (0.0 == parseDouble - Math.floor(parseDouble)) {
                price = "" + (long) parseDouble;
            } else {
                price = new DecimalFormat("#0.00").format(parseDouble);
            }
        } catch (NumberFormatException e) {
            LogMaker.Companion.error(TAG, "priceFormat.NumberFormatException");
        }
        return price;
    }

    /**
     * Shows the real price alone and hides the market view; prices[0] receives the formatted
     * string. prdPriceReal must not be null.
     */
    public static void setPriceNoDiscount(TextView prdPriceTxt, TextView prdPriceMarketTxt, BigDecimal prdPriceReal, String[] prices) {
        prices[0] = formatPrice(prdPriceReal.toString());
        setTextOrHide(prdPriceTxt, View.VISIBLE, buildSpannableText(prices[0], 0, 0, 12, null));
        setStringOrHide(prdPriceMarketTxt, View.GONE, "");
    }

    /**
     * A zero or null price hides both views; otherwise it is shown alone and written to prices[0].
     */
    public static void setSinglePrice(TextView prdPriceTxt, TextView prdPriceMarketTxt, BigDecimal prdPriceFt, String[] prices) {
        if (isZeroPrice(prdPriceFt)) {
            setStringOrHide(prdPriceTxt, View.GONE, "");
            setStringOrHide(prdPriceMarketTxt, View.GONE, "");
            return;
        }
        prices[0] = formatPrice(prdPriceFt.toString());
        setTextOrHide(prdPriceTxt, View.VISIBLE, buildSpannableText(prices[0], 0, 0, 12, null));
        setStringOrHide(prdPriceMarketTxt, View.GONE, "");
    }

    /**
     * Equal prices by compareTo, which ignores scale (129.0 equals 129), show only the real price.
     * Otherwise the real price goes to the main view and prices[0], and the original price,
     * prefixed with the currency sign string, goes struck through to the market view and
     * prices[1]. Example: real 99 and original 129 show "99" and the sign followed by "129". Both
     * values must be non-null.
     */
    public static void setPriceWithOriginal(TextView prdPriceTxt, TextView prdPriceMarketTxt, BigDecimal prdPriceReal, BigDecimal prdPriceFt, String[] prices) {
        String strPriceReal = formatPrice(prdPriceReal.toString());
        String strPriceFt = formatPrice(prdPriceFt.toString());
        if (prdPriceReal.compareTo(prdPriceFt) == 0) {
            prices[0] = strPriceReal;
            setTextOrHide(prdPriceTxt, View.VISIBLE, buildSpannableText(prices[0], 0, 0, 12, null));
            setStringOrHide(prdPriceMarketTxt, View.GONE, "");
            return;
        }
        prices[0] = strPriceReal;
        setTextOrHide(prdPriceTxt, View.VISIBLE, buildSpannableText(prices[0], 0, 0, 12, null));
        prices[1] = strPriceFt;
        setStringOrHide(prdPriceMarketTxt, View.VISIBLE, JallevioFrameworkApplication.getInstance().getString(R.string.common_cny_signal) + prices[1]);
        if (null != prdPriceMarketTxt) {
            // Strike-through for the original price
            prdPriceMarketTxt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            prdPriceMarketTxt.getPaint().setAntiAlias(true);
        }
    }

    /**
     * A zero or null original price falls back to the real price alone; otherwise both prices are
     * compared and shown.
     */
    public static void setPriceWithDiscount(TextView prdPriceTxt, TextView prdPriceMarketTxt, BigDecimal prdPriceReal, BigDecimal prdPriceFt, String[] prices) {
        if (isZeroPrice(prdPriceFt)) {
            setPriceNoDiscount(prdPriceTxt, prdPriceMarketTxt, prdPriceReal, prices);
        } else {
            setPriceWithOriginal(prdPriceTxt, prdPriceMarketTxt, prdPriceReal, prdPriceFt, prices);
        }
    }

    /**
     * With isStorage true the change is animated; otherwise any value other than VISIBLE,
     * INVISIBLE included, becomes GONE.
     */
    public static void setViewVisibilityAnimated(Context context, int visibility, View view, boolean isStorage) {
        if (isStorage) {
            animateViewVisibility(context, visibility, view);
        } else if (visibility == View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Showing makes the view visible first so the show animation can be seen, and its end clears
     * the animation through clearAnimationOnEnd. Hiding plays the dismiss animation and sets GONE
     * only when it ends, so the view stays visible while it runs. Any value other than VISIBLE
     * takes the hide path.
     */
    public static void animateViewVisibility(Context context, int visibility, final View view) {
        if (visibility == View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
            Animation show = AnimationUtils.loadAnimation(context, R.anim.prd_show_pop);
            view.startAnimation(show);
            show.setAnimationListener(new Animation.AnimationListener() {
                @Override // android.view.animation.Animation.AnimationListener
                public void onAnimationStart(Animation animation) {
                }

                @Override // android.view.animation.Animation.AnimationListener
                public void onAnimationEnd(Animation animation) {
                    // If a newer animation has replaced this one meanwhile, clearAnimationOrHide
                    // hides the view instead of clearing.
                    ViewUtils.clearAnimationOnEnd(animation, view);
                }

                @Override // android.view.animation.Animation.AnimationListener
                public void onAnimationRepeat(Animation animation) {
                }
            });
            return;
        }
        Animation dismiss = AnimationUtils.loadAnimation(context, R.anim.prd_dismiss_pop);
        view.startAnimation(dismiss);
        dismiss.setAnimationListener(new Animation.AnimationListener() {
            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationStart(Animation animation) {
            }

            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
                view.setVisibility(View.GONE);
            }

            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public static void clearAnimationOnEnd(Animation animation, View view) {
        clearAnimationOrHide(animation, view);
    }

    /**
     * Clears the animation only while it is still the view's current one; otherwise the view is
     * set GONE.
     */
    public static void clearAnimationOrHide(Animation animation, View view) {
        if (animation.equals(view.getAnimation())) {
            view.clearAnimation();
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses among the price layouts. prices[0] is the real price and prices[1] the original one,
     * so the array needs at least two entries. Status "2" shows only the no-price view, whose
     * existing text is kept because an empty string is passed. Otherwise a zero or null real price
     * shows the original price alone, and a non-zero one goes through setPriceWithDiscount;
     * strPrice collects the formatted strings for those helpers.
     */
    public static void setPriceViews(TextView prdPriceTxt, TextView prdPriceEditionTxt, TextView TxtPriceNull, String priceChangeStatus, BigDecimal[] prices) {
        String[] strPrice = new String[2];
        BigDecimal prdPriceReal = prices[0];
        BigDecimal prdPriceFt = prices[1];
        if ("2".equals(priceChangeStatus)) {
            setStringOrHide(TxtPriceNull, View.VISIBLE, "");
            setStringOrHide(prdPriceTxt, View.GONE, "");
            setStringOrHide(prdPriceEditionTxt, View.GONE, "");
            return;
        }
        setStringOrHide(TxtPriceNull, View.GONE, "");
        if (isZeroPrice(prdPriceReal)) {
            setSinglePrice(prdPriceTxt, prdPriceEditionTxt, prdPriceFt, strPrice);
        } else {
            setPriceWithDiscount(prdPriceTxt, prdPriceEditionTxt, prdPriceReal, prdPriceFt, strPrice);
        }
    }

    /**
     * null counts as zero, and compareTo ignores scale, so 0.00 is zero too.
     */
    public static boolean isZeroPrice(BigDecimal price) {
        return price == null || price.compareTo(BigDecimal.ZERO) == 0;
    }

    /**
     * Returns a new bitmap of the same size and config: the area is first filled with color, then
     * the input is drawn on top with the same paint, so the paint's alpha, taken from color, also
     * fades the input. The input bitmap is not changed; null gives null.
     */
    public static Bitmap tintBitmap(int color, Bitmap inBitmap) {
        if (inBitmap == null) {
            return null;
        }
        Paint paint = new Paint();
        paint.setColor(color);
        Rect rect = new Rect(0, 0, inBitmap.getWidth(), inBitmap.getHeight());
        Bitmap outBitmap = Bitmap.createBitmap(inBitmap.getWidth(), inBitmap.getHeight(), inBitmap.getConfig());
        Canvas canvas = new Canvas(outBitmap);
        canvas.drawRect(rect, paint);
        canvas.drawBitmap(inBitmap, rect, rect, paint);
        return outBitmap;
    }

    /**
     * The remote config gate is checked first. Then stored theme_mode 1 forces dark, 0 follows the
     * system night flag, and any other value means light.
     */
    public static boolean isDarkMode() {
        boolean isDarkCanShow = isDarkModeConfigEnabled();
        if (!isDarkCanShow) {
            return false;
        }
        int theme = SharedPerformanceManager.getDefaultInstance().getEncryptInt("theme_mode", 0);
        return theme == 1 || (theme == 0 && isNightConfig(Resources.getSystem().getConfiguration()));
    }

    /**
     * The stored DARK_MODE_CONF JSON needs an integer "Android" entry no greater than the client
     * version parsed by NumberParser.parseVersion; for instance an entry of 5 passes when the
     * parsed version is 7. An empty config, a missing key or invalid JSON all give false.
     */
    public static boolean isDarkModeConfigEnabled() {
        String config = SharedPerformanceManager.getDefaultInstance().getEncryptString("DARK_MODE_CONF", "");
        if (TextUtils.isEmpty(config)) {
            return false;
        }
        try {
            JSONObject configJSONObject = new JSONObject(config);
            if (!configJSONObject.has("Android")) {
                return false;
            }
            int configAndroidVersion = configJSONObject.getInt("Android");
            return NumberParser.parseVersion(URLConstants.CLIENT_VERSION) >= configAndroidVersion;
        } catch (JSONException e) {
            LogMaker.Companion.error(TAG, "JSONException");
            return false;
        }
    }

    /**
     * Adds 8 dp to the current start and end padding on every call, so repeated calls keep growing
     * it; top and bottom stay as they are. The start and end values are written back as left and
     * right through setPadding.
     */
    public static void addHorizontalPadding(View view) {
        if (view == null) {
            return;
        }
        int paddingLeft = view.getPaddingStart();
        int paddingRight = view.getPaddingEnd();
        int paddingTop = view.getPaddingTop();
        int paddingBottom = view.getPaddingBottom();
        int horizontalPadding = BaseUtils.dpToPx(view.getContext(), 8.0f);
        int newLeft = paddingLeft + horizontalPadding;
        int newRight = paddingRight + horizontalPadding;
        view.setPadding(newLeft, paddingTop, newRight, paddingBottom);
    }

    /**
     * Drops the dim counter for this context so a later dim under the same key starts again from
     * 1; the window alpha itself is not changed.
     */
    public static void removeActivityAlpha(Context context) {
        if (context != null && activityDimCounts.containsKey(context.toString())) {
            activityDimCounts.remove(context.toString());
        }
    }

    /**
     * Runs updateActivityAlpha directly on the main thread and posts it there otherwise, since it
     * changes window attributes. The posted call goes through updateActivityAlphaSafe, which only
     * delegates.
     */
    public static void updateActivityAlphaOnMain(final Context context, final boolean showBlackFilter) {
        Thread cur = Thread.currentThread();
        Thread mainThread = Looper.getMainLooper().getThread();
        if (mainThread == cur) {
            updateActivityAlpha(context, showBlackFilter);
        } else {
            ThreadModeCallback.runOnMainThread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    ViewUtils.updateActivityAlphaSafe(context, showBlackFilter);
                }
            });
        }
    }

    public static void updateActivityAlphaSafe(Context context, boolean isShow) {
        updateActivityAlpha(context, isShow);
    }

    /**
     * Replaces the alpha byte of color and keeps its RGB: alpha 0.5 gives 127.5 + 0.5 = 128 =
     * 0x80, so 0xFF112233 becomes 0x80112233. alpha is expected in [0, 1]; larger values overflow
     * the byte.
     */
    @ColorInt
    public static int withAlpha(int color, @FloatRange(from = 0.0d, to = 1.0d) float alpha) {
        return (0xffffff & color) | (((int) ((255.0f * alpha) + 0.5d)) << 24);
    }

    /**
     * True when UIViewUtils.getRealScreenHeight exceeds BaseUtils.getScreenHeight; both values are
     * heights and are compared directly.
     */
    public static boolean isScreenAspectTall(Context context) {
        int currentWidth = UIViewUtils.getRealScreenHeight(context);
        int standardWidth = BaseUtils.getScreenHeight();
        return currentWidth > standardWidth;
    }

    public static void applyStatusBarTheme(Activity activity, boolean isDarkMode) {
        if (activity == null) {
            return;
        }
        // With a tint-capable status bar this only sets light or dark icons, because R.color.black
        // is not R.color.jallevio_white. The color itself is applied further down.
        setStatusBarColor(activity, isDarkMode ? R.color.black : R.color.color_f1f3f5);
        // With a tint-capable status bar this sets the status bar color to 0. The explicit
        // window.setStatusBarColor call below must therefore stay last, or the themed color is
        // lost.
        setActivityStatusBarTranslucent(activity, true);
        // The vendor dark-icon flag is set for the light theme; on windows without that flag the
        // call just returns false.
        setMiuiStatusBarDarkMode(activity.getWindow(), !isDarkMode);
        // The light theme gets the light-status-bar flag, which means dark icons.
        setActivityLightStatusBar(activity, !isDarkMode);
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(isDarkMode ? R.color.black : R.color.color_f1f3f5));
        // The navigation bar gets the same themed colour as the status bar.
        activity.getWindow().setNavigationBarColor(activity.getResources().getColor(isDarkMode ? R.color.black : R.color.color_f1f3f5));
    }

    /**
     * The default margin of 20 is in pixels, not dp, because the hit rect is measured in pixels.
     */
    public static void expandTouchAreaDefault(View view) {
        expandTouchArea(view, 20);
    }

    /**
     * Grows the view's touch target by margins pixels on each side by installing a TouchDelegate
     * on its parent. The work is posted to the parent so the hit rect is read after layout. A
     * parent holds a single TouchDelegate, so expanding a second child of the same parent replaces
     * the first one's; a view without a parent is skipped.
     */
    public static void expandTouchArea(final View rootView, final int margins) {
        if (!(rootView.getParent() instanceof ViewParent)) {
            return;
        }
        final View view = (View) rootView.getParent();
        view.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                Rect bounds = new Rect();
                rootView.getHitRect(bounds);
                bounds.top -= margins;
                bounds.bottom += margins;
                bounds.left -= margins;
                bounds.right += margins;
                view.setTouchDelegate(new TouchDelegate(bounds, rootView));
            }
        });
    }

    /**
     * Returns null for a null view or when no descendant has the id; the result is cast unchecked
     * to T, so a wrong type surfaces at the caller.
     */
    public static <T extends View> T findViewByIdSafe(View view, int id) {
        if (view != null && (view.findViewById(id) instanceof View)) {
            return view.findViewById(id);
        }
        return null;
    }

    /**
     * Detaches the view if it has a parent; the parent is cast to ViewGroup.
     */
    public static void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
    }

    /**
     * Sets the layout height to the status bar height; the view must already have layout params.
     */
    public static void setViewHeightToStatusBar(Context context, View view) {
        if (view != null) {
            ViewGroup.LayoutParams viewLayoutParams = view.getLayoutParams();
            viewLayoutParams.height = getStatusBarHeight(context);
            view.setLayoutParams(viewLayoutParams);
        }
    }

    /**
     * Draws the bitmap over an opaque white fill (-1 is 0xFFFFFFFF) into a new bitmap of the given
     * config, then recycles the original, so callers must not use it afterwards.
     */
    public static Bitmap withWhiteBackground(Bitmap originalBitmap, Bitmap.Config config) {
        if (originalBitmap == null) {
            return null;
        }
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();
        Bitmap bitmapWithWhiteBackground = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmapWithWhiteBackground);
        Paint paint = new Paint();
        paint.setColor(-1);
        canvas.drawRect(0.0f, 0.0f, width, height, paint);
        canvas.drawBitmap(originalBitmap, 0.0f, 0.0f, null);
        originalBitmap.recycle();
        return bitmapWithWhiteBackground;
    }

    /**
     * Matches ".gif" anywhere in the string, case-sensitively: "a.gif?x=1" is true, "a.GIF" is
     * false.
     */
    public static boolean isGifUrl(String imgUrl) {
        return !TextUtils.isEmpty(imgUrl) && imgUrl.lastIndexOf(".gif") != -1;
    }

    /**
     * Not the plain negation of isGifUrl: an empty or null URL is false for both.
     */
    public static boolean isNotGifUrl(String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl) && imgUrl.lastIndexOf(".gif") == -1) {
            return true;
        }
        return false;
    }

    public static boolean isLargeLayout(Context context) {
        return UIViewUtils.isTablet(context) || UIViewUtils.isMidSizeScreen(context);
    }

    public static void showLoadingDialog(LinearLayout loadingLayout) {
        LogMaker.Companion.info(TAG, "showLoadingDialog");
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    public static void closeLoadingDialog(LinearLayout loadingLayout) {
        LogMaker.Companion.info(TAG, "closeLoadingDialog");
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Null-guards before handleCrossDressing, which dereferences its argument directly.
     */
    public static void handleCrossDressingIfPresent(PageInfoResp pageInfo) {
        if (pageInfo == null) {
            return;
        }
        LogMaker.Companion.info(TAG, "hasCrossDressing");
        handleCrossDressing(pageInfo);
    }

    /**
     * Only the first page info is styled; an empty or null list is only logged.
     */
    public static void handleCrossDressing(PageInfoResp pageInfo) {
        LogMaker.Companion.info(TAG, "hasCrossDressing");
        List<PageInfoResp.PageInfo> pageInfoList = pageInfo.getPageInfos();
        if (pageInfoList != null && pageInfoList.size() > 0) {
            PageInfoResp.PageInfo firstPageInfo = pageInfoList.get(0);
            applyPageStyle(firstPageInfo);
            return;
        }
        LogMaker.Companion.info(TAG, "pageInfo = null");
    }

    /**
     * Exact, case-sensitive match of the simple class name against the two names in the code.
     */
    public static boolean isSplashActivity(String className) {
        if ("SplashActivity".equals(className) || "StartAdsActivity".equals(className)) {
            return true;
        }
        return false;
    }
}
