package unnamed;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.ViewUtils;

import java.util.List;
import java.util.Locale;

/**
 * The pages' everyday checks and measures under one name: empty checks, dp conversion, screen
 * size, network state, fast-click guard, price text and handler messages. Where the framework
 * already computes one, this hands on to it.
 */
public final class CommonUtils2 {
    /** Default gap under which a second click on the same id is ignored. */
    public static final long FAST_CLICK_INTERVAL = 500L;

    /** Time of the last accepted click, per click id. */
    public static final SparseArray<Long> LAST_CLICK_TIMES = new SparseArray<>();

    /** An image url of the page data in full: one without its host gets the image root path. */
    public static String formatUrl(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http")) {
            return url;
        }
        return com.jallevio.client.framework.utils.BaseImageUtils.withRootPath(url);
    }

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isEmpty(org.json.JSONArray array) {
        return array == null || array.length() == 0;
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isStringEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isTextEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isEmptyString(String str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    /** A url that is null, empty or only blanks. */
    public static boolean isEmptyUrl(String url) {
        return url == null || url.trim().isEmpty();
    }

    public static boolean isTextNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    public static boolean isListEmpty(List<?> list) {
        return BaseUtils.isListEmpty(list);
    }

    public static boolean isEmptyList(List<?> list) {
        return BaseUtils.isListEmpty(list);
    }

    public static boolean isArrayEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static int dpToPx(Context context, float dp) {
        return UIUtils.dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return UIUtils.dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return UIUtils.dpToPx(context, dp);
    }

    public static int pxToDp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return UIUtils.getScreenWidth(context);
    }

    public static int getScreenWidth() {
        return BaseUtils.getScreenWidth();
    }

    public static int getScreenHeight(Context context) {
        return UIUtils.getScreenHeight(context);
    }

    public static int getScreenHeight() {
        return BaseUtils.getScreenHeight();
    }

    public static boolean isNetworkConnected(Context context) {
        return BaseUtils.isNetworkConnected(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return BaseUtils.isNetworkAvailable(context);
    }

    public static boolean isPad(Context context) {
        return BaseUtils.isPadDevice(context);
    }

    public static boolean isPadDevice(Context context) {
        return BaseUtils.isPadDevice(context);
    }

    public static boolean isLandscape(Context context) {
        return UIUtils.isLandscape(context);
    }

    /**
     * True when the click with this id comes less than interval ms after the last accepted one;
     * an accepted click is remembered.
     */
    public static boolean isFastClick(long interval, int clickId) {
        long now = System.currentTimeMillis();
        Long last = LAST_CLICK_TIMES.get(clickId);
        if (last != null && now - last >= 0 && now - last < interval) {
            return true;
        }
        LAST_CLICK_TIMES.put(clickId, now);
        return false;
    }

    public static boolean isFastClick(int clickId) {
        return isFastClick(FAST_CLICK_INTERVAL, clickId);
    }

    public static boolean isFastClickWithin(long interval, int clickId) {
        return isFastClick(interval, clickId);
    }

    public static String formatPrice(String price) {
        return ViewUtils.formatPrice(price);
    }

    /** 0 for empty or unparsable text. */
    public static double parseDouble(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        try {
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            LogManager.logError("CommonUtils2", "parseDouble NumberFormatException");
            return 0;
        }
    }

    public static void sendMessage(Handler handler, int what, int arg1) {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(what, arg1, 0));
        }
    }

    public static void sendMessageDelayed(Handler handler, int what, int delayMillis) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(what, delayMillis);
        }
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            view.setLayoutParams(params);
        }
    }

    /**
     * True when the two measures are the same within float precision.
     */
    public static boolean isEqual(float first, float second) {
        return Math.abs(first - second) < 0.000001f;
    }

    /**
     * Width of one word of a two-column word grid: half the screen after 24dp margins on both sides.
     */
    public static int getItemWidth(Context context) {
        return (getScreenWidth(context) - dpToPx(context, 48.0f)) / 2;
    }

    /**
     * Records the current screen size in Constants, for pages that lay out by it.
     */
    public static void setupScreen(Context context) {
        com.jallevio.client.framework.constant.Constants.setScreenWidth(getScreenWidth(context));
        com.jallevio.client.framework.constant.Constants.setScreenHeight(getScreenHeight(context));
    }

    /**
     * Goes back to the launcher's home screen (its negative screen opened the page).
     */
    public static void backToNegativeScreen() {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_MAIN);
        intent.addCategory(android.content.Intent.CATEGORY_HOME);
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        AppGlobals.getApplication().startActivity(intent);
    }

    /**
     * The scan entry needs a camera: true when the device has one.
     */
    public static boolean isScanAvailable(Context context) {
        return context != null && context.getPackageManager()
                .hasSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_ANY);
    }

    /**
     * isScanAvailable for the application.
     */
    public static boolean isScanSupported() {
        return isScanAvailable(AppGlobals.getApplication());
    }

    /** Whether the device language is written right to left (Arabic, Hebrew, ...). */
    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * The trade-in (recycle) page that the user centre's menu last opened, kept by ServiceMenusEvent
     * under "cacheRecyclerURL"; "" before any.
     */
    public static String getRecyclerUrl(Context context) {
        return com.jallevio.client.framework.sp.SharedPerformanceManager.getInstance(context)
            .getEncryptString("cacheRecyclerURL", "");
    }

    /**
     * Whether a user-centre menu link leads to the trade-in (recycle) service.
     */
    public static boolean isRecyclerUrl(String url) {
        return url != null && url.contains("recycle");
    }
}
