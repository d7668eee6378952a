/*
 * Static helpers for an Android client's screens: status and navigation bar colour and icon
 * darkness, translucency, screen and window measurement, window dimming, dark and themed modes
 * read from encrypted preferences, loading overlays, WebView teardown and bitmap tinting. Many
 * checks probe the platform through reflection on hidden or vendor classes and system properties,
 * and fall back to false, zero or the given default when the probe throws. Shared state is held in
 * three public static fields: a per-activity dim counter map and two flags. setActivityDimming is
 * synchronized, and applyDimmingAsync routes dimming to the main thread. Status bar work flows
 * from setStatusBarTheme through setWindowStatusBarColor, setTranslucentWindow and
 * setDecorViewLightStatusBar, each branching on hasHwTint. Page responses flow from
 * handleCrossDressing to checkCrossDressing to applyCrossDressingStyle, which applies a style only
 * while crossDressingApplied is false.
 */
package unnamed;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

import com.jallevio.client.framework.utils.BuildEx;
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
import android.graphics.Color;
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
import android.text.TextUtils;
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

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.entity.ThemeEntity;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.rn.network.PageInfoResp;
import com.jallevio.client.rn.utils.RnUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 界面UI 类
 */
public class ViewUtils3 {
    /**
     * Outstanding dim requests per activity, keyed by Activity.toString(). setActivityDimming adds
     * or subtracts one per call and removeActivityDim drops the entry. A count that falls to zero
     * keeps its entry.
     */
    public static ConcurrentHashMap<String,Integer> activityDimCounts=new ConcurrentHashMap<>();
    /**
     * Public flag that enable() sets to true.
     */
    public static boolean enabled = false;
    /**
     * One-shot guard for applyCrossDressingStyle. It is set true only after a style parses with
     * both fill values present, and while it is true any later style data is skipped.
     */
    public static boolean crossDressingApplied = false;

    /**
     * Writes 0 into the hidden DecorView field mSemiTransparentStatusBarColor by reflection, so
     * the decor view's stored semi-transparent status bar colour becomes fully transparent. Each
     * reflection failure is only logged and leaves the window as it was.
     * applyStatusBarTransparency calls this on API 24 and above.
     */
    public static void clearDecorSemiTransparent(final Activity activity) {
        try {
            final Class decor = Class.forName("com.android.internal.policy.DecorView");
            final Field field = decor.getDeclaredField("mSemiTransparentStatusBarColor");
            // The field is private, so setAccessible must succeed before setInt. Otherwise the
            // write throws IllegalAccessException. It runs inside doPrivileged so that any
            // security manager check uses this class's permissions.
            AccessController.doPrivileged(new PrivilegedAction<Object>() {
                @Override
                public Object run() {
                    field.setAccessible(true);
                    return null;
                }
            });
            // This is an instance field, so the target must be a DecorView. A decor view of
            // another class throws IllegalArgumentException, which is caught below.
            field.setInt(activity.getWindow().getDecorView(), 0);
        } catch (ClassNotFoundException e) {
            LogManager.Companion.logInfo("ViewUtils", "getDecorView is error");
        } catch (NoSuchFieldException e) {
            LogManager.Companion.logInfo("ViewUtils", "getDecorView is error");
        } catch (IllegalArgumentException e) {
            LogManager.Companion.logInfo("ViewUtils", "getDecorView is error");
        } catch (IllegalAccessException e) {
            LogManager.Companion.logInfo("ViewUtils", "getDecorView is error");
        }
    }

    /**
     * Metrics of the default display. When the context gives no WindowManager, a freshly
     * constructed DisplayMetrics is returned without being filled in.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        WindowManager manager = null;
        if (context.getSystemService(Context.WINDOW_SERVICE) instanceof WindowManager) {
            manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        DisplayMetrics dm = new DisplayMetrics();
        if (manager != null) {
            manager.getDefaultDisplay().getMetrics(dm);
        }
        return dm;
    }
    /**
     * The hit rect is read inside parent.post so that it reflects the view's position after
     * layout. It is grown by margin pixels on every side and installed as the parent's
     * TouchDelegate. Example: a hit rect of (100,50,140,90) with margin 20 becomes
     * (80,30,160,110). A view whose parent is not a View is left unchanged. A parent holds one
     * delegate, so expanding a second child of the same parent replaces the first.
     */
    public static void expandTouchArea(final View view, final int margin) {
        if (view.getParent() instanceof View) {
            final View parent = (View) view.getParent();
            parent.post(new Runnable() {
                public void run() {
                    Rect bounds = new Rect();
                    view.getHitRect(bounds);
                    bounds.top = bounds.top - margin;
                    bounds.bottom = bounds.bottom + margin;
                    bounds.left = bounds.left - margin;
                    bounds.right = bounds.right + margin;
                    TouchDelegate delegate = new TouchDelegate(bounds, view);
                    parent.setTouchDelegate(delegate);
                }
            });
        }
    }

    public static void expandTouchAreaDefault(View v) {
        // 20 is passed straight through as pixels, not dp.
        expandTouchArea(v, 20);
    }

    /**
     * Reads the framework dimen "status_bar_height". The result is -1 when the resource id is 0,
     * and callers that subtract this value receive that -1 unchanged.
     */
    public static int getStatusBarHeight(Context context) {
        int result = -1;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * The on flag is honoured only on devices where hasHwTint is false. Tint devices always get
     * the transparent layout-fullscreen setup inside setTranslucentWindow.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTranslucentStatusBar(Activity activity, boolean on) {
        Window window = activity.getWindow();
        setTranslucentWindow(window, on);
    }

    /**
     * A page is a sub-tab page only when its first card's type is exactly "subTab". A null or
     * empty card list gives false, and a null card type also gives false because equals is called
     * on the literal.
     */
    public static boolean isSubTabPage(PageInfoResp.PageInfo pageInfo) {
        List<PageInfoResp.Card> cardList = pageInfo.getCards();
        if (cardList == null || cardList.size() == 0) {
            return false;
        } else {
            PageInfoResp.Card card = cardList.get(0);
            return "subTab".equals(card.getCardType());
        }
    }

    /*
     *  白天或黑夜模式下的状态栏设置
     */
    public static void setStatusBarTheme(Activity activity, boolean isDark) {
        // Night uses black for both system bars; day uses color_f1f3f5 with dark icons and the
        // vendor dark-mode flag. On tint devices setWindowStatusBarColor only sets icon darkness,
        // and because neither colour is jallevio_white it asks for light icons.
        // setStatusBarDarkIcons two lines later then sets the final icon state.
        if (activity == null) {
            return;
        }
        setWindowStatusBarColor(activity, isDark ? R.color.black : R.color.color_f1f3f5);
        setTranslucentStatusBar(activity, true);
        setMiuiStatusBarDarkMode(activity.getWindow(), !isDark);
        setStatusBarDarkIcons(activity, !isDark);
        // Runs last, so it decides the final status bar colour. It overrides the transparent 0
        // that setTranslucentWindow writes on tint devices and any colour set by
        // setWindowStatusBarColor.
        activity.getWindow().setStatusBarColor(
                activity.getResources().getColor(isDark ? R.color.black : R.color.color_f1f3f5));
        activity.getWindow().setNavigationBarColor(
                activity.getResources().getColor(isDark ? R.color.black : R.color.color_f1f3f5));
    }

    /**
     * Width in pixels by one of two paths. When isWindowBoundsUsable holds, it returns the current
     * window width minus the left and right system bar insets, taken ignoring visibility so that
     * hidden bars still count. Example: bounds 1080 with insets left 0 and right 126 gives 954.
     * Otherwise it returns display metrics width: real metrics (whole physical display) in
     * multi-window mode, app-area metrics otherwise. isGetContext true forces the second path, and
     * a missing WindowManager gives 0.
     */
    public static int getScreenWidth(Context context, boolean isGetContext) {
        WindowManager manager = null;
        if (context.getSystemService(Context.WINDOW_SERVICE) instanceof WindowManager) {
            manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        if (manager == null) {
            return 0;
        }
        int current;
        if (isWindowBoundsUsable(manager, isGetContext)) {
            current = manager.getCurrentWindowMetrics().getBounds().width();
            LogManager.Companion.logInfo("ViewUtils", "current ->" + current);
            Insets windowInsets =
                    manager.getCurrentWindowMetrics().getWindowInsets()
                            .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            if (manager.getCurrentWindowMetrics().getWindowInsets() == null || windowInsets == null) {
                return current;
            }
            LogManager.Companion.logInfo("ViewUtils",
                    "宽度 -> " + (current - windowInsets.right - windowInsets.left));
            return current - windowInsets.left - windowInsets.right;
        } else {
            DisplayMetrics dm = new DisplayMetrics();
            // In multi-window mode getMetrics would describe only the app's area, so the real
            // physical metrics are used instead.
            if (isInMultiWindowMode(context)) {
                manager.getDefaultDisplay().getRealMetrics(dm);
            } else {
                manager.getDefaultDisplay().getMetrics(dm);
            }
            LogManager.Companion.logInfo("ViewUtils", "metrics.widthPixels ->" + dm.widthPixels);
            return dm.widthPixels;
        }
    }

    /**
     * Short-edges mode lets window content extend into the display cutout on the short screen
     * edges. Below API 28 the window is not touched.
     */
    public static void enableCutoutMode(Window window) {
        if (window == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            android.view.WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }

    }

    /**
     * Dims or undims an activity window through its alpha, using a counter so that overlapping
     * requests nest. The window stays dimmed until as many undims as dims have arrived. Example:
     * two dims give counts 1 and 2; one undim leaves 1 and alpha stays 0.8 (0.6 in dark mode); a
     * second undim leaves 0 and alpha returns to 1.0. Non-activity contexts, destroyed activities
     * and null windows are ignored. The method is synchronized so that each get-then-put on the
     * map cannot interleave with another call.
     */
    public static synchronized void setActivityDimming(Context context, boolean isDimming){

        if (context instanceof Activity){
            Activity activity = (Activity) context;
            if (ActivityCleaner.isActivityDestroyed(activity)){
                return;
            }
            Window window = activity.getWindow();
            if (window == null) {
                return;
            }
            float alpha = 1.0f;
            // removeActivityDim looks up the same string, so both must derive the key from the
            // same object.
            String key = activity.toString();
            if (isDimming){
                // Dark mode dims harder (0.6 against 0.8), so the overlay stays visible against
                // dark content.
                alpha = isDarkMode()?0.6f:0.8f;
                if (activityDimCounts.get(key) != null){
                    Integer count = activityDimCounts.get(key);
                    activityDimCounts.put(key, count + 1);
                } else {
                    activityDimCounts.put(key, 1);
                }
            } else {
                // An undim for an activity with no entry leaves alpha at 1.0 and creates no entry.
                if (activityDimCounts.get(key) != null){
                    Integer count = activityDimCounts.get(key);
                    activityDimCounts.put(key, count - 1);
                    if ((count - 1) > 0) {
                        alpha = isDarkMode()?0.6f:0.8f;
                    }
                }
            }
            // The window is re-laid out with the new opacity; alpha 1.0 is fully opaque.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = alpha;
            window.setAttributes(lp);
        }
    }

    /**
     * Only the first PageInfo is inspected; a null or empty list is only logged. pageInfoResp must
     * be non-null, which handleCrossDressing checks before calling here.
     */
    public static void checkCrossDressing(PageInfoResp pageInfoResp) {
        LogManager.Companion.logInfo("ViewUtils", "hasCrossDressing");
        List<PageInfoResp.PageInfo> pageInfos = pageInfoResp.getPageInfos();
        if (pageInfos != null && pageInfos.size() > 0) {
            PageInfoResp.PageInfo pageInfo = pageInfos.get(0);
            applyCrossDressingStyle(pageInfo);
        } else {
            LogManager.Companion.logInfo("ViewUtils", "pageInfo = null");
        }
    }

    /**
     * On tint devices no colour is set at all. Only icon darkness changes, and icons are dark only
     * when colorResId is exactly R.color.jallevio_white.
     */
    public static void setWindowStatusBarColor(Activity activity, int colorResId) {
        if(hasHwTint()) {
            setStatusBarDarkIcons(activity,R.color.jallevio_white == colorResId);
        } else {
            try {
                Window window = activity.getWindow();
                // setStatusBarColor takes effect only while the window draws system bar
                // backgrounds, so that flag is added first. A missing colour resource is logged
                // and the bar keeps its previous colour.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(activity.getResources().getColor(colorResId));
            } catch (Resources.NotFoundException e) {
                LogManager.Companion.logWarn("ViewUtils", "com.jallevio.client.common.utils.Utils.setWindowStatusBarColor");
            }
        }
    }

    /**
     * Loads a vendor notch utility through the context's class loader and calls its static
     * hasNotchInScreen. The Class object is passed as receiver, which is ignored for a static
     * method. Any failure, including the class being absent, returns false.
     */
    public static boolean hasNotchInScreen(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class hwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = hwNotchSizeUtil.getMethod("hasNotchInScreen");
            // instanceof Object is false only for null, so a null result leaves ret false instead
            // of failing the boolean unboxing.
            if (get.invoke(hwNotchSizeUtil) instanceof Object) {
                ret = (boolean) get.invoke(hwNotchSizeUtil);
            }
        } catch (ClassNotFoundException e) {
            LogManager.Companion.logError("ViewUtils", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            LogManager.Companion.logError("ViewUtils", "hasNotchInScreen NoSuchMethodException");
        } catch (RuntimeException e) {
            LogManager.Companion.logError("ViewUtils", "hasNotchInScreen RuntimeException");
        } catch (Exception e) {
            LogManager.Companion.logError("ViewUtils", "hasNotchInScreen Exception");
        }
        return ret;
    }

    /**
     * On tint devices the on flag is ignored. The window always draws bar backgrounds, content
     * lays out under the status bar, and the bar colour becomes 0, fully transparent. Elsewhere
     * only the FLAG_TRANSLUCENT_STATUS bit is set or cleared, and every other window flag is
     * preserved.
     */
    public static void setTranslucentWindow(Window win, boolean on) {
        if (hasHwTint()) {
            win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int showStatus = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            win.getDecorView().setSystemUiVisibility(win.getDecorView().getSystemUiVisibility() | showStatus);
            win.setStatusBarColor(0);
        } else {
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if (on) {
                winParams.flags |= bits;
            } else {
                winParams.flags &= ~bits;
            }
            win.setAttributes(winParams);
        }
    }

    /**
     * True only when all five conditions hold: API 30 or above, an app id equal to 2, non-null
     * current window metrics and bounds, and isGetContext false. getCurrentWindowMetrics exists
     * only from API 30, and short-circuiting && keeps the SDK check ahead of it.
     */
    public static boolean isWindowBoundsUsable(WindowManager manager, boolean isGetContext) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && 2 == JallevioFrameworkApplication.getInstance2().getAppId()
                && manager.getCurrentWindowMetrics() != null
                && manager.getCurrentWindowMetrics().getBounds() != null
                && !isGetContext;
    }


    /**
     * The remote switch from isDarkModeConfigEnabled comes first; when it is off the app is always
     * light. After that, theme_mode 0 follows the system configuration from Resources.getSystem(),
     * not the app's, and 1 means dark. Any other stored value, such as 2, gives false.
     */
    public static boolean isDarkMode() {
        if (!isDarkModeConfigEnabled()) {
            return false;
        }

        // 0：跟随系统，1：深色
        int mode = SharedPerformanceManager.getDefaultInstance().getEncryptInt("theme_mode", 0);
        if (mode == 0) {
            Configuration systemConfig = Resources.getSystem().getConfiguration();
            return isNightConfig(systemConfig);
        }

        return mode == 1;
    }

    /**
     * The non-animated path maps every value except VISIBLE, including INVISIBLE, to GONE.
     */
    public static void setViewVisibilityAnimated(final Context context, final int visibility, final View view, boolean animated) {

        if (animated) {
            animateViewVisibility(context, visibility, view);
        } else {
            if (visibility == View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only the night bits of uiMode are compared. UI_MODE_NIGHT_UNDEFINED therefore counts as not
     * night.
     */
    public static boolean isNightConfig(Configuration config) {
        Configuration configuration = new Configuration(config);
        int uiMode = (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK);
        return uiMode == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * When showing, the view is made visible before prd_show_pop starts so that the animation is
     * drawn, and its end goes through handleAnimationEnd. When hiding, visibility changes only
     * when prd_dismiss_pop ends; changing it earlier would cut the dismiss animation off.
     */
    public static void animateViewVisibility(Context context, int visibility, final View view) {
        if (visibility == View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.prd_show_pop);
            view.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    // Delegates to hideAfterAnimationEnd. If this show animation is still the
                    // view's current one, it is cleared and the view stays visible. If another
                    // animation replaced it, the view is set GONE.
                    ViewUtils3.handleAnimationEnd(animation, view);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.prd_dismiss_pop);
            view.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    // The animation is cleared first so that the view does not keep its final
                    // animated transform once it becomes GONE.
                    view.clearAnimation();
                    view.setVisibility(View.GONE);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * Compares the finished animation with the view's current one. Example: a show animation ends
     * while still attached, so it is cleared and the view remains. If a dismiss animation was
     * started on top, the finished show no longer matches and the view is hidden.
     */
    public static void hideAfterAnimationEnd(Animation animation, View view) {

        if (animation.equals(view.getAnimation())) {
            view.clearAnimation();
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Dark mode is enabled remotely by DARK_MODE_CONF, a JSON object whose "Android" value is a
     * minimum numeric client version. The switch is on when the parsed CLIENT_VERSION is at least
     * that value. An empty string, a missing key or malformed JSON returns false, and so does a
     * non-integer "Android" value, because getInt throws JSONException.
     */
    public static boolean isDarkModeConfigEnabled() {
        String jsonString = SharedPerformanceManager.getDefaultInstance().getEncryptString("DARK_MODE_CONF", "");
        if (TextUtils.isEmpty(jsonString)) {
            return false;
        }

        try {
            JSONObject json = new JSONObject(jsonString);
            if (!json.has("Android")) {
                return false;
            }

            int minVersion = json.getInt("Android");
            int numericalVersion = NumberParser.parseVersion(URLConstants.CLIENT_VERSION);
            return numericalVersion >= minVersion;
        } catch (JSONException e) {
            LogManager.Companion.logError("ViewUtils", "JSONException");
            return false;
        }
    }

    /**
     * Only visibility changes; a null layout is ignored.
     */
    public static void showLoadingDialog(LinearLayout linearLayout) {
        LogManager.Companion.logInfo("ViewUtils", "showLoadingDialog");
        if (linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the system Settings screen as a new task. A device without a settings activity is
     * logged and nothing opens.
     */
    public static void openSystemSettings(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            ActivitySkipUtils.startActivityNewTask(context, intent);
        } catch (ActivityNotFoundException e) {
            LogManager.Companion.logError("ViewUtils", " sometime will happen !NOP!");
        }
    }

    /**
     * Exact width-and-height pixel pairs from getDeviceWidth and getDeviceHeight, checked in that
     * order, so a rotated size does not match the same pair. Anything else falls through to
     * isSpecialModel.
     */
    public static boolean isSpecialDevice(Context context) {
        if ((getDeviceWidth(context) == 2200 && getDeviceHeight(context) == 2358)
                || (getDeviceWidth(context) == 2480 && getDeviceHeight(context) == 2078)
                || (getDeviceWidth(context) == 2200 && getDeviceHeight(context) == 2480)) {
            return true;
        } else {
            return isSpecialModel(context);
        }
    }

    public static void setStatusBarDarkIcons(Activity activity, boolean dark) {
        setWindowLightStatusBar(activity.getWindow(), dark);
    }


    /**
     * Three more exact pixel pairs, or any fold device whose sides both exceed 1500 px. Example: a
     * fold device at 1800×2000 returns true; at 1400×2000 it returns false.
     */
    public static boolean isSpecialModel(Context context) {
        if ((getDeviceWidth(context) == 2200 && getDeviceHeight(context) == 2346) || (getDeviceWidth(context) == 2480 && getDeviceHeight(context) == 2066) || (getDeviceWidth(context) == 2480 && getDeviceHeight(context) == 2200) || (DeviceUtils.isFoldDevice() && getDeviceWidth(context) > 1500 && getDeviceHeight(context) > 1500)) {
            return true;
        }
        return false;
    }


    public static void sendLoadUrlMessage(Context mContext, String url, Handler handler, String tag) {

        // When offline, the caller's url is replaced by a bundled error page, so the handler loads
        // that page instead of the requested one.
        if (!BaseUtils.isNetworkAvailable(mContext)) {
            LogManager.Companion.logDebug(tag + "    loadUrl   ", "NET_ERROR_URL");
            url = "file:///android_asset/htmlResources/netError.html";
        }
        // The URL travels under the key "url" in a message with what set to 15, so the receiving
        // handler must match both. handler must be non-null.
        Message message = new Message();
        message.what = 15;
        Bundle urlBundle = new Bundle();
        urlBundle.putString("url", url);
        message.setData(urlBundle);
        handler.sendMessage(message);

    }

    /**
     * Flattens transparency onto white. A new bitmap of the given config is filled white and the
     * source is drawn over it at (0,0). Null input returns null.
     */
    public static Bitmap toOpaqueBitmap(Bitmap bitmap, final Bitmap.Config config) {
        if (bitmap == null) {
            return null;
        }
        final int w = bitmap.getWidth();
        final int h = bitmap.getHeight();

        Bitmap background = Bitmap.createBitmap(w, h,
                config);

        Canvas canvas = new Canvas(background);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, w, h, paint);
        canvas.drawBitmap(bitmap, 0, 0, null);
        // The source bitmap is recycled here, so the caller must not draw or read it after this
        // returns.
        bitmap.recycle();

        return background;
    }

    /**
     * Reads the boolean system property "ro.config.hw_magic_window_enable" through reflection on
     * the hidden android.os.SystemProperties class. A null result or any reflection failure gives
     * false.
     */
    public static boolean isMagicWindowEnabled() {
        try {
            Class properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getDeclaredMethod("getBoolean", String.class, boolean.class);
            if (get.invoke(properties, "ro.config.hw_magic_window_enable", Boolean.FALSE) instanceof Object) {
                return (boolean) get.invoke(properties, "ro.config.hw_magic_window_enable",
                        Boolean.FALSE);
            }
        } catch (ClassNotFoundException e) {
            LogManager.Companion.logError("ViewUtils", "ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            LogManager.Companion.logError("ViewUtils", "NoSuchMethodException");
        } catch (IllegalAccessException e) {
            LogManager.Companion.logError("ViewUtils", "IllegalAccessException");
        } catch (IllegalArgumentException e) {
            LogManager.Companion.logError("ViewUtils", "IllegalArgumentException");
        } catch (InvocationTargetException e) {
            LogManager.Companion.logError("ViewUtils", "InvocationTargetException");
        }
        return false;
    }


    /**
     * A pad showing in landscape; RN pages receive it as "isPadLandscape".
     */
    public static boolean isFullScreenGesture(Context context) {
        // A null context returns false before DeviceUtils is asked.
        return context != null && DeviceUtils.isTablet(context) && isLandscapeWindow(context);
    }

    /**
     * Compares the default display's width and height in pixels. A square screen, or a context
     * without a WindowManager where both stay 0, counts as not landscape.
     */
    public static boolean isLandscapeWindow(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        if (context.getSystemService(Context.WINDOW_SERVICE) instanceof WindowManager) {
            WindowManager managerDisplay = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            managerDisplay.getDefaultDisplay().getMetrics(dm);
        }
        return dm.widthPixels > dm.heightPixels;
    }


    /**
     * Asks a vendor activity manager, by reflection, for this activity's window mode. Only mode 1
     * counts as multi-window. Non-activity contexts return false. When any reflective step fails,
     * the mode stays -1 and the result is false.
     */
    public static boolean isInMultiWindowMode(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }

        int activityMode = -1;
        try {
            Class activityManager = Class.forName("com.huawei.android.app.ActivityManagerEx");
            // class.getMethod函数的第一个参数是要执行的函数名，第二个参数是这个函数需要传入的参数类
            Method getActivityWindowMode = activityManager.getMethod("getActivityWindowMode",
                    Activity.class);
            // method.invoke执行一个method函数，第一个参数是调用对象（静态方法为null），后面的参数为函数的参数
            activityMode = (int) getActivityWindowMode.invoke(null, (Activity) context);
        } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException
                | IllegalAccessException | SecurityException e) {
            LogManager.Companion.logError("ViewUtils", "isMultiWindowClosed");
        }
        if (1 == activityMode) {

            return true;
        }
        return false;
    }

    /**
     * Every SDK above API 28 returns true without probing. Older releases read the system property
     * "ro.config.hw_tint", and any failure there gives false. The result selects the branches in
     * setWindowStatusBarColor, setTranslucentWindow and setDecorViewLightStatusBar.
     */
    public static boolean hasHwTint() {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                return true;
            }
            Class properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getDeclaredMethod("getBoolean", String.class, boolean.class);
            if (get.invoke(properties, "ro.config.hw_tint", Boolean.FALSE) instanceof Object) {
                return (boolean) get.invoke(properties, "ro.config.hw_tint", Boolean.FALSE);
            }
        } catch (ClassNotFoundException e) {
            LogManager.Companion.logError("ViewUtils", "ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            LogManager.Companion.logError("ViewUtils", "NoSuchMethodException");
        } catch (IllegalAccessException e) {
            LogManager.Companion.logError("ViewUtils", "IllegalAccessException");
        } catch (IllegalArgumentException e) {
            LogManager.Companion.logError("ViewUtils", "IllegalArgumentException");
        } catch (InvocationTargetException e) {
            LogManager.Companion.logError("ViewUtils", "InvocationTargetException");
        }
        return false;
    }

    /**
     * Returns false for an empty URL. A case-sensitive ".gif" anywhere in the string marks it as
     * GIF, so "a.GIF" counts as not GIF. isGifUrl is the complement except that empty input gives
     * false from both.
     */
    public static boolean isNotGifUrl(String url) {
        return !TextUtils.isEmpty(url) && url.lastIndexOf(".gif") == -1;
    }

    /**
     * Build.MANUFACTURER is compared case-insensitively against two literal names.
     */
    public static boolean isOppoOrVivo() {
        String mMANUFACTURER = Build.MANUFACTURER;
        if ("oppo".equalsIgnoreCase(mMANUFACTURER)) {
            return true;
        }
        if ("vivo".equalsIgnoreCase(mMANUFACTURER)) {
            return true;
        }
        return false;
    }

    /**
     * Reads dark_mode_information and parses it only when it is non-blank, longer than 2
     * characters and contains "qingmingMode". The first and last characters are stripped and every
     * backslash is removed before Gson parses the text. Example: a stored value like
     * {\"qingmingMode\":\"Y\"} wrapped in one pair of quotes becomes {"qingmingMode":"Y"}.
     * Malformed JSON or any skipped case returns "N". A parsed entity with no mode returns null.
     */
    public static String getQingmingMode() {
        String sineMode;
        String darkModeInfo =
                SharedPerformanceManager.getDefaultInstance().getEncryptString("dark_mode_information", "");
        if (!BaseUtils.isBlankString(darkModeInfo) && (darkModeInfo.length() > 2)
                && darkModeInfo.contains("qingmingMode")) {
            String strQing = darkModeInfo.substring(1, darkModeInfo.length() - 1).replace("\\", "");
            try {
                Gson gtGson = new Gson();
                ThemeEntity themeEntity = gtGson.fromJson(strQing, ThemeEntity.class);
                if (themeEntity != null) {
                    sineMode = themeEntity.getQingmingMode();
                    return sineMode;
                }
            } catch (JsonSyntaxException exception) {
                LogManager.Companion.logDebug("ViewUtils", "JsonSyntaxException error");
            }
        }
        return "N";

    }

    /**
     * Only exactly "Y" counts, and a null mode gives false.
     */
    public static boolean isRnQingmingMode() {
        String mode = getQingmingMode();
        LogManager.Companion.logInfo("ViewUtils", "isRnUomQingmingMode mode:" + mode);
        return "Y".equals(mode);
    }


    /**
     * Decides the screen type and publishes it to AppGlobals. A stored non-zero screen_type is
     * reused without detection. Otherwise the type is 2 for the two listed models of the named
     * manufacturer, or whenever the curved-side property is non-empty, and 0 in all other cases.
     * Because 0 is also the preference default, a device of type 0 repeats detection on every
     * call. The one-element array only holds a mutable int.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT_WATCH)
    public static void detectSpecialScreen(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String name = activity.getClass().getSimpleName();
        if (DeviceUtils.isLollipopOrAbove()) {
            int[] screenType = {SharedPerformanceManager.getInstance(activity).getEncryptInt(
                    "screen_type", 0)};

            LogManager.Companion.logDebug("ViewUtils",
                    "isSpecialScreenPhone2: VERSION：" + BuildEx.VERSION.emuiApiLevel
                            + " screenType:" + screenType[0] + ";" + name);
            if (screenType[0] != 0) {
                LogManager.Companion.logDebug("ViewUtils", "isSpecialScreenPhone2: setScreenType："
                        + screenType[0] + ";" + name);
                AppGlobals.setScreenType(screenType[0]);
                return;
            }

            String mMANUFACTURER = Build.MANUFACTURER;

            String model = DeviceUtils.getDeviceModel();
            LogManager.Companion.logInfo("ViewUtils",
                    "isSpecialScreenPhone2:   MANUFACTURER:" + mMANUFACTURER + "  ;MODEL:" + model + ";"
                            + name);
            // 指定机型或曲面屏时记为类型2
            if ("HUAWEI".equalsIgnoreCase(mMANUFACTURER)) {
                if ("LIO-AL00".equalsIgnoreCase(model) || "LIO-AN00".equalsIgnoreCase(
                        model)) {
                    screenType[0] = 2;
                }
            }

            // The empty string is the fallback returned when the property cannot be read, so a
            // failed probe leaves the type unchanged.
            String curvedSide = getCurvedSideDisplay("");
            if (!TextUtils.isEmpty(curvedSide)) {
                screenType[0] = 2;
            }

            AppGlobals.setScreenType(screenType[0]);
            // The activity is checked again before the result is persisted, since the preference
            // is fetched through the activity.
            if (!activity.isFinishing()) {
                SharedPerformanceManager.getInstance(activity)
                        .putEncryptedInt(screenType[0], "screen_type");
            }
            LogManager.Companion.logInfo("ViewUtils",
                    "isSpecialScreenPhone2 screenType[0]:" + screenType[0]);
        }
    }

    /**
     * Reads the string system property "ro.config.hw_curved_side_disp" by reflection. The argument
     * is returned unchanged when reflection fails or the property call returns null.
     */
    public static String getCurvedSideDisplay(String curvedSideDisplay) {
        try {
            Class properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getDeclaredMethod("get", String.class);
            if (get.invoke(properties,
                    "ro.config.hw_curved_side_disp") instanceof Object) {
                curvedSideDisplay =
                        (String) get.invoke(properties, "ro.config.hw_curved_side_disp");
            }
        } catch (ClassNotFoundException e) {
            LogManager.Companion.logError("ViewUtils", "get curved_side_disp ClassNotFound");
        } catch (NoSuchMethodException e) {
            LogManager.Companion.logError("ViewUtils", "get curved_side_disp NoSuchMethod");
        } catch (IllegalAccessException e) {
            LogManager.Companion.logError("ViewUtils", "get curved_side_disp IllegalAccess");
        } catch (IllegalArgumentException e) {
            LogManager.Companion.logError("ViewUtils", "get curved_side_disp IllegalArgument");
        } catch (InvocationTargetException e) {
            LogManager.Companion.logError("ViewUtils", "get curved_side_disp InvocationTarget");
        }

        return curvedSideDisplay;
    }

    /**
     * Builds a full-screen FrameLayout holding custom_progressbar centred at 74×89 dp with the
     * loading text hidden, and adds it to android.R.id.content. Its empty click listener consumes
     * taps so that views below receive none. isWhite also paints the overlay with color_c33. The
     * overlay is returned even when no content root exists or adding failed, in which case it is
     * detached. removeFromParent takes it down. A null activity returns null.
     */
    public static View createLoadingOverlay(Activity activity, boolean isWhite) {
        if (activity == null) {
            return null;
        }
        FrameLayout coverLayout = new FrameLayout(activity);
        if (isWhite) {
            coverLayout
                    .setBackgroundColor(activity.getResources().getColor(R.color.color_c33));
        }

        View coverView = LayoutInflater.from(
                activity).inflate(R.layout.custom_progressbar, null, false);
        coverView.setVisibility(View.VISIBLE);

        View loadingText = coverView.findViewById(R.id.tv_loading);
        if (loadingText != null) {
            loadingText.setVisibility(View.GONE);
        }
        // dpToPx uses the application's density, not the activity's own resources.
        FrameLayout.LayoutParams loadingParams = new FrameLayout.LayoutParams(dpToPx(74), dpToPx(89));
        loadingParams.gravity = Gravity.CENTER;
        coverLayout.addView(coverView, loadingParams);

        coverLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拦截点击，防止穿透到下层
            }
        });

        ViewGroup addRedContainer = ViewUtils3.getContentRoot(activity);
        try {
            if (addRedContainer != null) {
                FrameLayout.LayoutParams params =
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                if (!isWhite) {
                    params.gravity = Gravity.CENTER;
                }
                addRedContainer.addView(coverLayout, params);
            }
        } catch (Exception e) {
            LogManager.Companion.logInfo("ViewUtils", "add cover error");
        }
        return coverLayout;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static boolean isFeatureSupported(Window w) {
        if (w == null) {
            return false;
        }
        ClassLoader classLoader = w.getContext().getClassLoader();
        try {
            Class ftClass = classLoader.loadClass("android.util.FtFeature");
            Method getNotch = ftClass.getMethod("isFeatureSupport", int.class);
            if (getNotch.invoke(ftClass, 32) instanceof Object) {
                return (boolean) getNotch.invoke(ftClass, 32);
            }
        } catch (ClassNotFoundException | InvocationTargetException | IllegalAccessException
                | NoSuchMethodException ignored) {

        }

        return false;
    }

    public static void addHorizontalPadding(View v) {
        if (v == null) {
            return;
        }
        int paddingLeft = v.getPaddingStart();
        int paddingRight = v.getPaddingEnd();
        int paddingTop = v.getPaddingTop();
        int paddingBottom = v.getPaddingBottom();

        int deltaPx = BaseUtils.dpToPx(v.getContext(), 8f);
        // Start and end paddings are each increased by 8 dp, and each call adds another 8.
        // Example: 16 dp padding becomes 24 dp, then 32 dp.
        v.setPadding(paddingLeft + deltaPx,
                paddingTop,
                paddingRight + deltaPx,
                paddingBottom);
    }

    public static boolean hasNavigationBar(Context activity) {
        // True whenever getNavigationBarSize finds a bar. For a bar on the right, y is the display
        // height and so is non-zero.
        return getNavigationBarSize(activity).y != 0;
    }

    /**
     * Reads a dark-mode flag constant from a vendor LayoutParams class and calls the window's
     * setExtraFlags(value, mask). Dark sets the flag bit, and light passes value 0 with the same
     * mask to clear it. Returns true only when every reflective step succeeds. A null window or a
     * platform without these classes returns false.
     */
    public static boolean setMiuiStatusBarDarkMode(Window window, boolean darkmode) {
        // 小米 MIUI
        if (window != null) {
            Class clazz = window.getClass();
            try {
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the object passed to getInt is ignored.
                int darkModeFlag = field.getInt(layoutParams);
                Class[] clsArray = new Class[2];
                clsArray[0] = int.class;
                clsArray[1] = int.class;
                Method extraFlagField = clazz.getMethod("setExtraFlags", clsArray);
                if (darkmode) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                return true;
            } catch (ClassNotFoundException | NoSuchFieldException | IllegalArgumentException
                    | NoSuchMethodException | SecurityException | IllegalAccessException
                    | InvocationTargetException e) {
                LogManager.Companion.logError("ViewUtils", "UIUtils#MIUISetStatusBarLightMode");
            }
        }
        return false;
    }

    public static void hideLoadingDialog(LinearLayout linearLayout) {
        LogManager.Companion.logInfo("ViewUtils", "closeLoadingDialog");
        if (linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Drops the counter without touching the window alpha, so the next dim request for this
     * context starts again from 1.
     */
    public static void removeActivityDim(Context context){

        if (context != null && activityDimCounts.containsKey(context.toString())){
            activityDimCounts.remove(context.toString());
        }
    }

    /**
     * @param tintColor    目标着色值
     * @param originBitmap 图片源
     * @return 着色后的图片
     */
    public static Bitmap tintBitmap(int tintColor, Bitmap originBitmap) {
        // The new bitmap is first filled with the tint colour, and the original is then drawn over
        // it with the same paint. The paint's alpha therefore also fades the drawn bitmap.
        // Example: a tint of 0x80FF0000 draws the original at alpha 128 over half-transparent red.
        // Unlike toOpaqueBitmap, the original is not recycled.
        if (originBitmap == null) {
            return null;
        }
        Paint paint = new Paint();
        paint.setColor(tintColor);
        Rect rect = new Rect(0, 0, originBitmap.getWidth(), originBitmap.getHeight());
        Bitmap resultBitmap =
                Bitmap.createBitmap(originBitmap.getWidth(), originBitmap.getHeight(),
                        originBitmap.getConfig());
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawRect(rect, paint);
        canvas.drawBitmap(originBitmap, rect, rect, paint);
        return resultBitmap;
    }

    /**
     * The view is detached from its parent before the clients are nulled and loading stops.
     * History, the application-wide cache including its disk files, and child views are then
     * cleared. destroy() runs only when requested, and a destroyed WebView must not be used again.
     */
    public static void releaseWebView(WebView webView, boolean destroy) {

        if (webView != null) {
            // 从父容器中移除
            removeWebViewFromParent(webView.getParent(), webView);

            webView.setDownloadListener(null);
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.stopLoading();
            webView.clearHistory();
            webView.clearCache(true);
            webView.removeAllViews();
            if (destroy) {
                webView.destroy();
            }
        }
    }

    /**
     * Window attributes are changed directly on the main thread. Other threads go through
     * ThreadModeCallback.post, so on those threads the change happens after this method returns.
     */
    public static void applyDimmingAsync(Context context, boolean isDimming) {

        // The main looper's thread is compared with the current thread. On the main thread the
        // dimming is applied synchronously.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            setActivityDimming(context, isDimming);
        } else {
            // The activity may be destroyed before this runs. setActivityDimming then returns
            // early through its isActivityDestroyed check.
            ThreadModeCallback.post(new Runnable() {
                @Override
                public void run() {
                    ViewUtils3.applyDimming(context,isDimming);
                }
            });
        }
    }

    public static void removeWebViewFromParent(ViewParent parent, WebView webView) {
        // A parent that is not a ViewGroup is left alone, and the WebView stays attached.
        if (parent != null && (parent instanceof ViewGroup)) {
            ((ViewGroup) parent).removeView(webView);
        }
    }

    /**
     * A null view or a view with no parent is a no-op.
     */
    public static void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewGroup parentView = (ViewGroup) view.getParent();
        if (parentView != null) {
            parentView.removeView(view);
        }
    }

    public static <T extends View> T findViewSafe(View containerView, int res) {
        // instanceof rejects a null lookup. The result is cast to the caller's inferred T, so
        // asking for the wrong type throws ClassCastException at the call site.
        if ((containerView != null) && (containerView.findViewById(res) instanceof View)) {
            return containerView.findViewById(res);
        } else {
            return null;
        }
    }

    /**
     * Display.getSize reports the app-usable area, which excludes system decorations such as the
     * navigation bar. getNavigationBarSize compares it with getRealScreenSize to find the bar.
     */
    public static Point getDisplaySize(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return point;
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // When the framework has no such dimen, the id is 0 and getDimensionPixelSize throws
        // Resources.NotFoundException to the caller.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * Style data comes from the first card on sub-tab pages and from the page itself otherwise. It
     * must be JSON whose bgFill and fontFill are integer strings. The dark flag is true only when
     * both are non-zero: "1" and "1" give true, "1" and "0" give false. A missing key throws
     * JSONException, which is logged, and the guard stays false so that a later page is tried
     * again.
     */
    public static void applyCrossDressingStyle(PageInfoResp.PageInfo pageInfo) {
        if (pageInfo != null) {
            String cssData;
            if (ViewUtils3.isSubTabPage(pageInfo)) {
                //获取风格变化样式数据
                cssData = pageInfo.getCards().get(0).getStyleChange();
            } else {
                //获取风格变化样式数据
                cssData = pageInfo.getStyleChange();
            }

            if (!TextUtils.isEmpty(cssData)) {
                // The guard is checked only once style data is known to be present, so pages
                // without style data do not use up the one-time application.
                if (crossDressingApplied) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(cssData);
                    //获取bgFill的值
                    String bgFillHex = json.getString("bgFill");
                    //获取fontFill的值
                    String fontFillHex = json.getString("fontFill");

                    if (!TextUtils.isEmpty(bgFillHex) && !TextUtils.isEmpty(fontFillHex)) {
                        int bgFill = Integer.parseInt(bgFillHex);
                        int fontFill = Integer.parseInt(fontFillHex);
                        boolean isDark = bgFill != 0 && fontFill != 0;
                        // The jump flag is set before the RN home listener is told to refresh its
                        // status colour.
                        PageUtils.setJumpPending(isDark);
                        notifyRnStatusColor();
                        crossDressingApplied = true;
                    }
                } catch (JSONException e) {
                    LogManager.Companion.logError("ViewUtils", "getCombinedCrossDressing JSONException2");
                }
            }
        }

    }

    /**
     * The provider reads width and height when the outline is requested, not when it is installed,
     * so calling this before layout is fine. Clipping to the outline rounds the drawn content as
     * well as the shadow.
     */
    public static void setRoundCorners(View view, int radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
                outline.setRoundRect(rect, radius);
            }
        });
        view.setClipToOutline(true); // 根据outline剪切
    }

    /**
     * The view must already have layout params. If the status bar dimen is missing, the height
     * becomes -1, which is the value of MATCH_PARENT.
     */
    public static void setViewHeightToStatusBar(Context context, View view) {
        if (view != null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.height = getStatusBarHeight(context);
            view.setLayoutParams(lp);
        }
    }

    /**
     * Returns UIViewUtils' navigation bar height when getNavigationBarSize detects a bar, and 0
     * otherwise.
     */
    public static int getCutoutHeight(Context context) {
        int cutoutHeight = 0;
        if (hasNavigationBar(context)) {
            cutoutHeight = UIViewUtils.getNavigationBarHeight(context);
        }
        return cutoutHeight;
    }

    /**
     * The null check comes first so that checkCrossDressing can read the response without checking
     * for null.
     */
    public static void handleCrossDressing(PageInfoResp pageInfoResp) {
        if (null == pageInfoResp) {
            return;
        }
        LogManager.Companion.logInfo("ViewUtils", "hasCrossDressing");
        checkCrossDressing(pageInfoResp);
    }

    /**
     * barColor is a colour resource id, not an ARGB value. The translucent navigation flag is
     * cleared and bar backgrounds are enabled because setNavigationBarColor has no visible effect
     * without them. Non-activity contexts are ignored.
     */
    public static void setNavigationBarColor(Context ctx, int barColor) {
        if (ctx instanceof Activity) {
            Window window = ((Activity) ctx).getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(ctx.getResources().getColor(barColor));
        }
    }

    /**
     * 0 shows the bar without resetting its progress, so it shows the previous value until the
     * next update. 100 hides it. Any other value re-shows a GONE bar and sets the progress.
     * Example: 0 makes it visible, 35 sets progress 35, and 100 sets it GONE.
     */
    public static void updateProgressBar(ProgressBar progressBar, int newProgress) {
        switch (newProgress) {
            case 0:
                progressBar.setVisibility(View.VISIBLE);
                break;
            case 100:
                progressBar.setVisibility(View.GONE);
                break;
            default:
                if (View.GONE == progressBar.getVisibility()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
        }
    }

    public static void setScreenOrientation(Activity activity, boolean isLandscape) {
        try {
            // FULL_USER lets the sensor choose any orientation the user allows rather than forcing
            // landscape; false locks portrait. An IllegalStateException from the framework is only
            // logged.
            if (isLandscape) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

        } catch (IllegalStateException e) {
            LogManager.logError("ViewUtils", "setRequestedOrientation failed:");
        }
    }

    /**
     * Infers the navigation bar by comparing the real screen size with the app display size. A
     * shorter display means a bottom bar whose height also has the status bar height subtracted.
     * Example: real 1080×2400, display 1080×2206 and status bar 80 give (1080, 114). A narrower
     * display means a right-side bar. A null context or equal sizes give (0,0).
     */
    public static Point getNavigationBarSize(Context context) {
        Point point = new Point();
        if (context == null) {
            return point;
        }

        // 获取屏幕的真实尺寸
        Point realSize = getRealScreenSize(context);
        Point displaySize = getDisplaySize(context);
        int statusBarHeight = getStatusBarHeight(context);
        LogManager.Companion.logInfo("ViewUtils", "getNavigationBarSize " + realSize.y + " " + displaySize.y + " "
                + statusBarHeight);
        if (displaySize.y < realSize.y) {
            // 导航栏在底部
            return new Point(displaySize.x, realSize.y - displaySize.y - statusBarHeight);
        } else if (displaySize.x < realSize.x) {
            // 导航栏在右侧
            return new Point(realSize.x - displaySize.x - statusBarHeight, displaySize.y);
        } else {
            return point;
        }
    }

    /**
     * Physical display size including system bars. instanceof Object filters out only a null
     * service.
     */
    public static Point getRealScreenSize(Context context) {
        WindowManager manager = null;
        if (context.getSystemService(Context.WINDOW_SERVICE) instanceof Object) {
            manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        if (manager == null) {
            return null;
        }
        Display display = manager.getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        return point;
    }

    /**
     * The hidden decor field is cleared only on API 24 and above.
     */
    public static void applyStatusBarTransparency(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            clearDecorSemiTransparent(activity);
        }
    }

    /**
     * Requires API 23; older releases are not touched. darkColor true sets the light-status-bar
     * flag, which gives dark icons. On tint devices it is ORed into the existing flags; elsewhere
     * all flags are replaced by exactly LIGHT_STATUS_BAR and LAYOUT_FULLSCREEN. For light icons,
     * tint devices clear just that bit, while other devices reset visibility to 0, which also
     * drops LAYOUT_FULLSCREEN and every other flag.
     */
    public static void setDecorViewLightStatusBar(Window window, boolean darkColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            boolean hasTintAttr = ViewUtils3.hasHwTint();
            if (darkColor) {
                if (hasTintAttr) {
                    int tint =
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | tint);
                } else {
                    decorView.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            } else {
                if (hasTintAttr) {
                    decorView.setSystemUiVisibility(
                            decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    decorView.setSystemUiVisibility(0);
                }
            }
        }
    }

    public static ViewGroup getContentRoot(Activity activity) {
        // The content frame is returned only when it is a ViewGroup; otherwise null, and
        // createLoadingOverlay then skips attaching.
        if (activity.findViewById(android.R.id.content) instanceof ViewGroup) {
            return (ViewGroup) activity.findViewById(android.R.id.content);
        }
        return null;
    }

    public static boolean isSplashOrAdsActivity(String activityName) {
        // Exact, case-sensitive simple class names.
        return "SplashActivity".equals(activityName) || "StartAdsActivity".equals(activityName);
    }

    public static void notifyRnStatusColor() {
        LogManager.Companion.logInfo("ViewUtils", "setStatusColor");
        RnUtils.RnHomeListener rnHomeListener = RnUtils.getRnHomeListener();
        if (rnHomeListener != null) {
            // Without a registered listener nothing is refreshed.
            rnHomeListener.setStatusColor();
        }
    }

    public static int getHeightBelowStatusBarDp(Context context) {
        // Screen height from BaseUtils minus the status bar height, converted to dp by BaseUtils.
        return px2dp(context, BaseUtils.getScreenHeight() - getStatusBarHeight(context));
    }

    public static void setWindowLightStatusBar(Window window, boolean dark) {
        setDecorViewLightStatusBar(window, dark);
    }

    public static boolean isLargeFoldScreen(Context context) {
        // The same 1500-pixel threshold as the fold clause in isSpecialModel; both sides must
        // exceed it.
        return DeviceUtils.isFoldDevice() && getWindowWidth(context) > 1500 && getWindowHeight(context) > 1500;
    }

    public static boolean isGifUrl(String url) {
        // Case-sensitive: "x.GIF" is not a GIF by this test.
        return !TextUtils.isEmpty(url) && url.lastIndexOf(".gif") != -1;
    }

    // The device that the adapted layouts match is a tablet; the window is a magic window.
    public static boolean isDeviceMatched(Context context) {
        return UIViewUtils.isTablet(context);
    }

    public static void handleAnimationEnd(Animation animation, View view) {
        hideAfterAnimationEnd(animation, view);
    }

    /**
     * Synchronous path used by applyDimmingAsync's posted task.
     */
    public static void applyDimming(Context context, boolean isDimming) {
        setActivityDimming(context, isDimming);
    }

    public static boolean isRealHeightExceeded(Context context) {
        // Compares two different screen-height sources, UIViewUtils' and BaseUtils'.
        return UIViewUtils.getScreenHeight(context) > BaseUtils.getScreenHeight();
    }

    public static int px2dp(Context context, int px) {
        return BaseUtils.pxToDpInt(context, px);
    }

    /**
     * 将颜色的透明度替换为指定值
     */
    @ColorInt
    public static int applyAlpha(int color, @FloatRange(from = 0.0, to = 1.0) float alpha) {
        // Keeps the RGB bits and replaces the alpha with alpha×255 rounded half up. Example:
        // 0xFF336699 with 0.5 gives 127.5+0.5, truncated to 128 (0x80), so the result is
        // 0x80336699. 1.0 gives 255, which sets the sign bit as every opaque ARGB int does.
        return (color & 0xffffff) | ((int) (alpha * 255.0f + 0.5) << 24);
    }

    public static double px2dpDouble(Context context, int px) {
        return BaseUtils.pxToDp(context, px);
    }

    public static int dpToPx(float dp) {
        // Rounds half up with the application's density. Example: 74 dp at density 2.75 is 203.5,
        // plus 0.5 truncated gives 204 px.
        return (int) (dp * JallevioFrameworkApplication.getInstance2().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(Context context, float dp) {
        return BaseUtils.dpToPx(context, dp);
    }

    public static void destroyWebView(WebView webView) {
        // Full teardown: detach, clear and then destroy.
        releaseWebView(webView, true);
    }

    public static int getDeviceHeight(Context context) {
        return UIViewUtils.getScreenHeightPixels(context);
    }

    public static int getDeviceWidth(Context context) {
        return UIViewUtils.getScreenWidthPixels(context);
    }

    /**
     * Same source as getDeviceHeight, so isLargeFoldScreen and isSpecialModel see identical
     * numbers.
     */
    public static int getWindowHeight(Context context) {
        return UIViewUtils.getScreenHeightPixels(context);
    }

    public static int getWindowWidth(Context context) {
        return UIViewUtils.getScreenWidthPixels(context);
    }

    public static int getOrientation(Context context) {
        // Returns the Configuration orientation constant from this context's resources, which may
        // be undefined as well as portrait or landscape.
        return context.getResources().getConfiguration().orientation;
    }

    public static boolean isSystemNightMode() {
        // Reads the application's configuration, whereas isDarkMode's follow-system branch reads
        // Resources.getSystem().
        return isNightConfig(AppGlobals.getApplication().getResources().getConfiguration());
    }

    public static void setViewMargins(View view, int left, int top, int right, int bottom) {
        UIViewUtils.setMargins(view, left, top, right, bottom);
    }

    public static boolean isWindowMatched(Context context) {
        return UIViewUtils.isInMagicWindow(context);
    }

    public static int getNotchStatus(Context context) {
        // Secure setting "display_notch_status", or 0 when it is unset.
        return Settings.Secure.getInt(context.getContentResolver(), "display_notch_status", 0);
    }

    public static void enable() {
        enabled = true;
    }

    public static int getContentHeightDp(Context context) {
        // Screen height minus the status bar and navigation bar heights, converted to dp. Example:
        // 2400−80−126 gives 2194 px before BaseUtils.pxToDpInt converts it.
        return px2dp(context, BaseUtils.getScreenHeight() - getStatusBarHeight(context) - getNavigationBarHeight(context));
    }

    /**
     * True while the activity's task is pinned to the screen (lock task mode), so it must not be
     * finished to make room.
     */
    public static boolean isPinned(Activity activity) {
        // getLockTaskModeState is available from API 23. Any state other than NONE, whether locked
        // or pinned, counts as pinned. A null activity or an older release returns false.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        android.app.ActivityManager manager =
            (android.app.ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        return manager != null
            && manager.getLockTaskModeState() != android.app.ActivityManager.LOCK_TASK_MODE_NONE;
    }
}
