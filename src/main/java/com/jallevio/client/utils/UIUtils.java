/*
 * Static helpers for opening app pages and adjusting the screen and window. startActivityByPrdUrl
 * sorts a URL by the number FilterUtil.getRouteType returns. It then hands the URL to one of three
 * places: a page-specific helper (product detail parsing, photo club, search), a native route via
 * toNative, or startWebPageWithUrl with a chosen activity class. startWebPageWithUrl itself passes
 * non-HTTP URLs on to PageUtils. The navigation methods stop early when CommonUtils2.isFastClick
 * reports a fast click. The other helpers measure the screen, set orientation and margins, and
 * read system settings through reflection. No mutable state is shared; the fields are constants.
 */
package com.jallevio.client.utils;

import unnamed.PageUtils;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jallevio.client.R;
import com.jallevio.client.base.fragment.NewProcessWebActivity;
import com.jallevio.client.base.fragment.SinglePageActivity;
import com.jallevio.client.discover.activity.DiscoverPageActivity;
import com.jallevio.client.discover.activities.PhotoClubDetailActivity;
import com.jallevio.client.common.entities.ShowToastEventEntity;
import com.jallevio.client.storage.entities.TabShowEventEntity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.router.page.PageToPathTable;
import com.jallevio.client.framework.router.util.RouterUtil;
import com.jallevio.client.search.activity.SearchActivity;
import com.jallevio.client.service.activity.OnlineSeviceActivity;
import com.jallevio.client.service.activity.RobotOnlineSeviceActivity;
import com.jallevio.client.utils.pays.PayActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import com.jallevio.client.framework.utils.ActivitySkipUtils;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils.FilterUtil;
import com.jallevio.client.framework.utils.HostUtils;
import unnamed.TargetMarketDialog;
import unnamed.HomeTargetTag;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.BaseUtils;

public final class UIUtils {

    /**
     * Added before the int cast in dpToPx so the result rounds to nearest: 10dp at density 2.75
     * gives 27.5 + 0.5 = 28.0, so 28 rather than the truncated 27.
     */
    private static final float OFFSET = 0.5f;

    private static final String TAG = "UIUtils";
    /**
     * Interval given to CommonUtils2.isFastClick by the navigation methods; when that check
     * reports a fast click, the method returns without navigating.
     */
    public static final long INTERVAL_800MS = 800;

    /**
     * Sends an empty message with the given what to the handler after delayMillis; a null handler
     * sends nothing.
     */
    public static void sendEmptyMsg(android.os.Handler handler, int what, long delayMillis) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(what, delayMillis);
        }
    }

    /**
     * Shorthand for the five-argument overload with isFromSearch set to false.
     */
    public static void startActivityByPrdId(Context context, String prdID, String skuID, String skuCode) {
        startActivityByPrdId(context, prdID, skuID, skuCode, false);
    }

    /**
     * startActivityByPrdId
     * 打开商品详情页
     *
     * @param context 上下文
     * @param prdID prdID
     * @param skuID skuID
     * @param skuCode skuCode
     * @param isFromSearch isFromSearch
     */
    public static void startActivityByPrdId(Context context, String prdID, String skuID, String skuCode,
        boolean isFromSearch) {
        // The click check runs first, so a repeated tap returns silently before the network check
        // can post a toast.
        if (CommonUtils2.isFastClick(INTERVAL_800MS, 15)) {
            return;
        }

        // When offline, posts ShowToastEventEntity(28) and opens nothing.
        if (!BaseUtils.isNetworkConnected(context)) {
            new ShowToastEventEntity(28).sendToTarget();
            return;
        }

        // The route path is looked up from the activity's simple name; the four extras are
        // attached under the keys the detail route receives.
        VMPostcard postcard =
                new VMPostcard(PageToPathTable.getPathByActivity("ProductDetailActivity"));
        postcard.withString("prdId", prdID);
        postcard.withString("skuId", skuID);
        postcard.withString("skuCode", skuCode);
        postcard.withBoolean("isFromSearch", isFromSearch);
        VMRouter.navigation(context, postcard);
    }

    /**
     * 跳转商详
     *
     * @param context context
     * @param prdID   商品编码
     * @param skuID skuID
     */
    public static void adsStartActivityByPrdId(Context context, String prdID, String skuID, String skuCode,
                                            boolean isFromSearch) {
        // Unlike startActivityByPrdId, this skips the network check and uses the fixed route
        // "/product" / "detail" instead of a table lookup.
        if (CommonUtils2.isFastClick(INTERVAL_800MS, 15)) {
            return;
        }
        VMPostcard postcard =
                new VMPostcard("/product", "detail");
        postcard.withString("prdId", prdID);
        postcard.withString("skuId", skuID);
        postcard.withString("skuCode", skuCode);
        postcard.withBoolean("isFromSearch", isFromSearch);
        VMRouter.navigation(context, postcard);
    }

    /**
     * startPhotoClubActivityByUrl
     *
     * @param context 上下文
     * @param url url
     */
    public static void startPhotoClubActivityByUrl(Context context, String url) {
        Intent intentPhotoClubDetail = new Intent(context, PhotoClubDetailActivity.class);
        intentPhotoClubDetail.putExtra("url", url);
        ActivitySkipUtils.startActivityNewTask(context, intentPhotoClubDetail);
    }

    public static void startPublicTest(Context context) {
        RouterUtil.skipRouter(context, ARouter.getInstance()
                .build(PageToPathTable.getPathByActivity("OpenTestListsActivity")));
    }

    /**
     * 一级二级分类页跳转
     *
     * @param context 上下文
     * @param channelType channelType
     */
    public static void startToSubChannelCategory(Context context, int channelType) {
        // Called from toNative with 1 for type 136 and 2 for type 137; the value travels as the
        // "category_type" extra.
        VMPostcard postcard = new VMPostcard("/category/subchannel");
        postcard.withInt("category_type", channelType);
        VMRouter.navigation(context, postcard);
    }

    /**
     * startActivityByPrdUrl
     *
     * @param context 上下文
     * @param getUrl getUrl
     */
    public static void startActivityByPrdUrl(Context context, String getUrl) {
        // Defaults isFromSearch to false and requestCode to 0, so startWebPageWithUrl takes its
        // new-task branch.
        startActivityByPrdUrl(context, getUrl, false, 0);
    }

    /**
     * startActivityByPrdUrl
     *
     * @param context 上下文
     * @param getUrl getUrl
     * @param isFromSearch isFromSearch
     * @param requestCode requestCode
     */
    public static void startActivityByPrdUrl(Context context, String getUrl, boolean isFromSearch, int requestCode) {
        // A null or empty URL returns before any other check.
        if (TextUtils.isEmpty(getUrl)) {
            return;
        }
        if (CommonUtils2.isFastClick(INTERVAL_800MS, 15)) {
            return;
        }
        // Un-escapes HTML ampersands before the URL is classified and parsed, so "a=1&amp;b=2"
        // becomes "a=1&b=2".
        String url = getUrl.replaceAll("&amp;", "&");
        // This overload checks CommonUtils2.isNetworkAvailable, while startActivityByPrdId uses
        // BaseUtils.isNetworkConnected; both post the same toast.
        if (!CommonUtils2.isNetworkAvailable(context)) {
            new ShowToastEventEntity(28).sendToTarget();
            return;
        }
        // The default target, used when no branch below picks another class or returns.
        Class c = SinglePageActivity.class;
        int urlType = FilterUtil.getRouteType(url);
        // Branch order matters: the "/content" substring test sits between the numeric checks. A
        // URL containing "/content" whose type is not 72, 173, 121 or 127 therefore opens
        // DiscoverPageActivity, even if its type is 138, 151, 94 or one that toNative handles.
        if (urlType == 72) {
            toDetailPage(context, url);
            return;
        } else if (urlType == 173) {
            startPhotoClubActivityByUrl(context, url);
            return;
        } else if (urlType == 121) {
            c = NewProcessWebActivity.class;
        } else if (urlType == 127) {
            c = PayActivity.class;
        } else if (url.contains("/content")) {
            c = DiscoverPageActivity.class;
        } else if (urlType == 138) {
            gotoSearch(context, url);
            return;
        } else if (toNative(urlType, context)) {
            Logger2.logger.info(TAG, "to other native page");
            return;
        } else if (urlType == 151) {
            c = RobotOnlineSeviceActivity.class;
        } else if (urlType == 94) {
            c = OnlineSeviceActivity.class;
        }
        // Reached with whatever class the branches chose, or SinglePageActivity.
        startWebPageWithUrl(url, context, c, isFromSearch, requestCode);
    }

    /**
     * 跳转商详
     *
     * @param context context
     * @param url     url
     */
    private static void toDetailPage(Context context, String url) {
        // 拆URL
        try {
            // A string without a known protocol makes the URL constructor throw
            // MalformedURLException; it is logged below and no page opens.
            URL url1 = new URL(url);
            String query = url1.getQuery();
            Map<String, String> params = new HashMap<>();
            String[] querys = query.split("&");
            if (querys.length > 0) {
                for (String q : querys) {
                    // Each pair splits on '='. "prdId=123" gives prdId → 123, while "flag" or "k="
                    // yield fewer than two parts and are skipped. "a=b=c" keeps only "b", a later
                    // duplicate key overwrites an earlier one, and values are not URL-decoded.
                    String[] param = q.split("=");
                    if (param.length < 2 || param[1] == null || param[0] == null) {
                        continue;
                    }
                    params.put(param[0], param[1]);
                }
            }
            // The parsed map goes to PageUtils.toDetailPage with false as its third argument.
            PageUtils.toDetailPage(context, params, false);
        } catch (MalformedURLException e) {
            Logger2.logger.info("product", e.getMessage());
        }
    }

    /**
     * Returns true only for the five type numbers it handles, each of which it has already acted
     * on; any other type returns false with no effect.
     */
    private static boolean toNative(int urlType, Context context) {
        switch (urlType) {
            case 136:
                //一级分类页
                startToSubChannelCategory(context, 1);
                return true;
            case 137:
                //二级分类页
                startToSubChannelCategory(context, 2);
                return true;
            case 142:
                startPublicTest(context);
                return true;
            case 111:
                // Types 111 and 128 start no activity; instead they post a TabShowEventEntity
                // carrying the same number.
                new TabShowEventEntity(111).sendToTarget();
                return true;
            case 128:
                new TabShowEventEntity(128).sendToTarget();
                return true;
            default:
                return false;
        }
    }

    /**
     * 跳转网页页面
     *
     * @param context   context
     * @param url       url
     * @param cz        cz
     * @param isFromSearch isFromSearch
     * @param requestCode  requestCode
     */
    public static void startWebPageWithUrl(String url, Context context, Class<?> cz, boolean isFromSearch,
        int requestCode) {
        // URLs that are not web URLs are handed to PageUtils.startActivityByPrdUrlDefault and never reach the web
        // page route.
        if (!HostUtils.isHttpUrl(url)) {
            PageUtils.startActivityByPrdUrlDefault(context, url);
            return;
        }
        // The route comes from the class's simple name, so PayActivity.class is looked up as
        // "PayActivity".
        VMPostcard postcard = new VMPostcard(PageToPathTable.getPathByActivity(cz.getSimpleName()));
        //小程序来源的链接带上applets标记
        if (com.jallevio.client.framework.utils.CommonUtils.containsText(url, "orderSource=mp")) {
            // Any URL containing "orderSource=mp" anywhere gets the extra applets = "1".
            postcard.withString("applets", "1");
        }
        postcard.withString("url", url);
        // In the search branch, navigation with requestCode happens only when context is an
        // Activity; with any other context nothing opens. This branch never adds
        // isSystemMessageOpen.
        if (isFromSearch) {
            if (context instanceof Activity) {
                VMRouter.navigation(context, postcard, requestCode);
            }
        } else {
            if (com.jallevio.client.framework.utils.CommonUtils.containsText(url, "isFromSysMsg")) {
                postcard.withBoolean("isSystemMessageOpen", true);
            }
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; the
            // assignment replaces any flags the postcard already had.
            postcard.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
            VMRouter.navigation(context, postcard);
        }
    }

    /**
     * 跳转搜索页
     *
     * @param context 上下文
     * @param url     url
     */
    public static void gotoSearch(Context context, String url) {
        Intent intent = new Intent(context, SearchActivity.class);
        if (!BaseUtils.isEmpty(url)) {
            // The keyword is everything after the first '='. "…?keyword=red%20shoes" decodes to
            // "red shoes", while "k=a&b=c" keeps "a&b=c". If decoding fails the extra is the empty
            // string, and a URL without '=' opens search with no keyword extra.
            if (url.contains("=")) {
                url = url.substring(url.indexOf("=") + 1);
                String tempKey = "";
                try {
                    tempKey = URLDecoder.decode(url, "UTF-8");
                } catch (Exception e) {
                    //Nothing
                }
                intent.putExtra("curKeyWord", tempKey);
            }
        }
        ActivitySkipUtils.startActivityNewTask(context, intent);
    }

    /**
     * 切换屏幕方向
     */
    public static void setRequestedOrientation(Activity context, boolean initFlag) {
        // True lets the activity follow the user's rotation choice through
        // SCREEN_ORIENTATION_FULL_USER; false locks it to portrait.
        if (initFlag) {
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
        } else {
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 设置Margins
     *
     * @param v v
     * @param l l
     * @param t t
     * @param r r
     * @param b b
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        if (v != null) {
            // Only views whose layout params are MarginLayoutParams are changed; a null view or
            // other param types are left alone. requestLayout makes the new margins take effect.
            if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                p.setMargins(l, t, r, b);
                v.requestLayout();
            }
        }
    }

    public static boolean isLandscape(Context context) {
        // If the window service is not a WindowManager, the metrics stay zero and 0 > 0 reports
        // portrait.
        DisplayMetrics outMetrics = new DisplayMetrics();
        Object windowService = context.getSystemService(Context.WINDOW_SERVICE);
        if (windowService instanceof WindowManager) {
            Display display = ((WindowManager) windowService).getDefaultDisplay();
            display.getMetrics(outMetrics);
        }
        return outMetrics.widthPixels > outMetrics.heightPixels;
    }

    /**
     * 获取屏幕宽度
     *
     * @return width
     */
    public static int screenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Logs width, height and density on every call, including each call made through isSpecial
        // and isFxScreen.
        Logger2.logger.info("UIUtils", "dm.widthPixels == " + dm.widthPixels + "dm.hieght = " + dm.heightPixels + dm.density);
        return dm.widthPixels;
    }

    /**
     * 获取屏幕高度
     *
     * @return height
     */
    public static int screenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 判断屏幕高宽比是否大于1.8
     *
     * @param activity activity
     * @return result
     */
    public static boolean isSpecial(Activity activity) {
        int width = screenWidth(activity);
        // The zero-width guard avoids dividing by zero. For example, 1080×2340 gives 2.17 > 1.8,
        // so true, and 1080×1920 gives 1.78, so false.
        if (width == 0) {
            return false;
        }
        int height = screenHeight(activity);
        return (double) height / width > 1.8;
    }

    /**
     * isFxScreen
     *
     * @param activity activity
     * @return result
     */
    public static boolean isFxScreen(Context activity) {
        //按宽高pixels判断是否为指定的屏幕尺寸
        return (screenWidth(activity) == 2200 && screenHeight(activity) == 2358) || (screenWidth(activity)
            == 2480 && screenHeight(activity) == 2078) || (screenWidth(activity) == 2200 && screenHeight(
                activity) == 2480) || (screenWidth(activity) == 2480 && screenHeight(activity) == 2200);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     *
     * @param context  上下文
     * @param dpValue dp值
     * @return 像素值
     */
    public static int dpToPx(Context context, float dpValue) {

        // A null context or null resources yield 0 rather than an exception.
        if (context == null || context.getResources() == null) {
            return 0;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + OFFSET);
    }

    /**
     * Builds an instance by calling the first declared constructor with params as its only
     * argument. A null class, or a failed or mismatched call, is logged and yields null.
     */
    public static Object getReflectConstructor(Class<?> clazz, WindowManager.LayoutParams params) {
        if (clazz == null) {
            Logger2.logger.error("UIUtils", "getReflectConstructor is null");
            return null;
        }
        Constructor<?>[] cons = clazz.getDeclaredConstructors();
        cons[0].setAccessible(true);
        Object object = null;
        try {
            object = cons[0].newInstance(params);
        } catch (RuntimeException e) {
            Logger2.logger.error("UIUtils", e.getMessage());
        } catch (Exception e) {
            Logger2.logger.error("UIUtils", "UIUtils#getReflectConstructor");
        }
        return object;
    }

    /**
     * 设置miui状态栏是否是白底黑字模式
     *
     * @param window window
     * @param dark   是否深色模式
     * @return 是否成功
     */
    public static boolean miUISetStatusBarLightMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                // Where this class cannot be found, Class.forName throws, the exception is caught
                // below, and false is returned.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                // The flag is always the second argument; the first is the flag when dark is true
                // and 0 otherwise. Reaching the next line is the only way result becomes true.
                extraFlagField.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
                result = true;
            } catch (RuntimeException e) {
                Logger2.logger.error("UIUtils", e.getMessage());
            } catch (Exception e) {
                Logger2.logger.error("UIUtils", "UIUtils#MIUISetStatusBarLightMode");
            }
        }
        return result;
    }

    /**
     * 判断是否有虚拟键bar
     *
     * @param context context
     * @return boolean
     */
    @TargetApi(14)
    public static boolean hasNavBar(Context context) {
        Resources res = context.getResources();
        // An identifier of 0 means the platform resource is absent, and the check falls back to
        // whether the device has a permanent menu key.
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id != 0) {
            boolean hasNav = res.getBoolean(id);
            String sNavBarOverride = getNavBarOverride();
            // A property value of "1" forces false and "0" forces true; null or any other value
            // keeps the resource's answer.
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }
            return hasNav;
        } else {
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }

    /**
    * 获取底栏属性
    **/
    private static String getNavBarOverride() {
        String sNavBarOverride = null;
        // Below KitKat no property is read, so null is returned and hasNavBar keeps the resource
        // value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                //本类是系统类
                Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
                @SuppressWarnings("unchecked")
                Method get = systemPropertiesClass.getDeclaredMethod("get", String.class);
                get.setAccessible(true);
                // The method is static, hence the null receiver. Any Throwable along the way is
                // logged and leaves the result null.
                Object ret = get.invoke(null, "qemu.hw.mainkeys");
                if (ret instanceof String) {
                    sNavBarOverride = (String) ret;
                }
            } catch (Throwable e) {
                Logger2.logger.error("UIUtils", "onDestroy = " + e.toString());
            }
        }
        return sNavBarOverride;
    }

    /**
     * 隐藏弹框
     */
    public static void showTargetMarketDialog(TargetMarketDialog targetMarketDialog) {
        // Only dismisses the dialog; a null dialog or one not showing is left untouched.
        if (targetMarketDialog != null && targetMarketDialog.isShowing()) {
            targetMarketDialog.dismiss();
        }
    }

    /**
     * 展示目标市场view
     */
    public static void showTargetView(View getCartView, boolean show) {
        Logger2.logger.info(TAG, "showTargetView");
        // Acts only when the view carries a HomeTargetTag under R.id.home_target; otherwise it
        // returns after logging. The view itself must be non-null.
        HomeTargetTag tag = getCartView.getTag(R.id.home_target) instanceof HomeTargetTag ? (HomeTargetTag) getCartView
            .getTag(R.id.home_target) : null;
        if (tag == null) {
            return;
        }
        if (!show) {
            tag.hide();
        } else {
            tag.show();
        }
    }
}
