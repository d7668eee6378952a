/*
 * Static helpers used across the client: app integrity checks (checkSecurity, isRepackaged,
 * checkAppModified, each of which may show a toast), router navigation to the about and service
 * pages, URL query parsing, screen and memory measurement, network state and RN fragment
 * notification. initScreenSize fills the static shortSide and longSide fields from getScreenWidth
 * and getScreenHeight, and other code then reads them. The nested ShareCallbackImpl answers RN
 * share, camera and cart requests by delegating to RnShareUtils, CartNumberManager and the system
 * camera.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import com.huawei.secure.android.common.detect.SD;
import com.huawei.secure.android.common.sign.HiPkgSignManager;
import com.huawei.jallevio.data.manager.CartNumberManager;
import com.jallevio.client.R;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.fragment.AbstractFragment;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.share.RnShareCallBack;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.home.fragment.MainPagesReactFragment;
import com.jallevio.client.rn.network.IRnNetwork;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.List;
import com.jallevio.client.framework.utils2.ToastUtils;

public class AppUtils3 {
    /**
     * Filled by initScreenSize; zero means the side is not yet measured or the measurement failed,
     * and in that case initScreenSize measures again.
     */
    public static int shortSide;// 屏幕短边
    public static int longSide;// 屏幕长边


    /**
     * 判断应用是否遭到篡改或被 rePackage
     *
     */
    public static boolean checkAppModified(Context context) {
        // Fallback used only when context is null; it is then passed to the signature check as is.
        String packageName = "com.jallevio.client";
        if (context != null) {
            packageName = context.getPackageName();
        }
        boolean isChanged = false;
        boolean checkSignature = HiPkgSignManager.e(context, com.jallevio.client.framework.utils.CommonUtils.PKG_SIGNATURE, packageName);
        // The app counts as changed when HiPkgSignManager.e returns false or SD.irpj returns true;
        // either one alone is enough.
        if (!checkSignature || SD.irpj()) {
            isChanged = true;
        }
        if (isChanged) {
            ToastUtils.getInstance().showToast(context, R.string.app_Incomplete_tip);
        }
        LogManager.LogFacade.logInfo("Utils","app hasChanged? ---" + isChanged);
        return isChanged;
    }

    public static void openAboutPage(Context context) {
        try {
            // 打开关于页面,打开失败的不做处理
            VMPostcard vmPostcard = new VMPostcard("/mine/about");
            VMRouter.navigation(context, vmPostcard);
        } catch (Exception ex) {
            LogManager.LogFacade.logError("Utils","Exception in JallevioWapActivity.eventAboutUs");
        }
    }

    public static String getPageName(String url) {
        if (!BaseUtils.isBlankString(url)) {
            // Stays empty if decoding fails, and the start check below then returns an empty
            // string.
            String data = "";
            // Checked on the raw url before decoding, so a percent-encoded key name will not match
            // here.
            if (url.contains("pageName")) {
                try {
                    StringBuffer decodeUrl = new StringBuffer();
                    data = decodeUrl.append(StringCodec.decodeUrl(url)).toString();
                } catch (UnsupportedEncodingException e) {
                    LogManager.LogFacade.logError("Utils","UnsupportedEncodingException :");
                }
                String result = "";
                // indexOf returns -1 when there is no '?', so start becomes 0 and the whole
                // decoded string is treated as the query.
                int start = data.indexOf("?") + 1;
                // A trailing '?' leaves nothing to read: for "a?" start is 2 and the length is 2,
                // so an empty string is returned.
                if (start >= data.length()) {
                    return result;
                }
                String query = data.substring(start);
                // Example: "x=1&pageName=home" splits into "x=1" and "pageName=home", and the
                // second pair yields "home"; the first matching pair wins.
                if (query.contains("&")) {
                    String[] strSplit = query.split("&");
                    for (int i = 0; i < strSplit.length; i++) {
                        // A value containing '=' is cut at that sign, so "pageName=a=b" returns
                        // "a"; "pageName=" has only one part and is skipped.
                        String[] pageName = strSplit[i].split("=");
                        if (pageName != null && pageName.length > 1 && "pageName".equals(pageName[0])) {
                            return pageName[1];
                        }
                    }
                } else {
                    // With a single pair the query must start with the key, e.g. "pageName=cart"
                    // returns "cart"; anything else falls through to the empty result.
                    String[] strSplit = query.split("=");
                    if (1 < strSplit.length && "pageName".equals(strSplit[0])) {
                        return strSplit[1];
                    }
                }
            }
        }
        return "";
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static int getRunningMemory(Activity act) {
        ActivityManager mActivityManager;
        int mem = 0;
        try {
            mActivityManager = (ActivityManager) act.getSystemService(Context.ACTIVITY_SERVICE);
            int[] myMempid = new int[]{android.os.Process.myPid()};
            Debug.MemoryInfo[] memoryInfoArray = mActivityManager.getProcessMemoryInfo(myMempid);
            if (memoryInfoArray.length > 0) {
                // Each summary stat is a string of kilobytes; a missing or non-numeric value makes
                // parseInt throw, and the catch below leaves mem at 0.
                int memJava = Integer.parseInt(memoryInfoArray[0].getMemoryStat("summary.java-heap"));
                int memNative = Integer.parseInt(memoryInfoArray[0].getMemoryStat("summary.native-heap"));
                int memGraphics = Integer.parseInt(memoryInfoArray[0].getMemoryStat("summary.graphics"));
                int memStack = Integer.parseInt(memoryInfoArray[0].getMemoryStat("summary.stack"));
                int memCode = Integer.parseInt(memoryInfoArray[0].getMemoryStat("summary.code"));
                int memOthers = Integer.parseInt(memoryInfoArray[0].getMemoryStat("summary.system"));
                int totalMem = memNative + memJava + memGraphics + memStack + memCode + memOthers;
                // Integer division truncates: a total of 153600 KB gives 150, and any total under
                // 1024 KB gives 0.
                mem = totalMem / 1024;//换算成M
            }
        } catch (Exception runEx) {
            LogManager.LogFacade.logError("Utils","getRunningMemory  Exception");
        }
        return mem;

    }

    /**
     * 方法描述：getScreenHeight 得到实际屏幕高度(包括NavigationBar)
     */
    public static int getScreenHeight(Activity mainActivity) {
        int dpi = 0;
        Display display = mainActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        Class<?> c;
        try {
            // getRealMetrics is reached by reflection, so any lookup or invocation failure is
            // caught and 0 is returned instead of a height.
            c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            dpi = dm.heightPixels;
        } catch (Exception e) {
            LogManager.LogFacade.logWarn("Utils","com.jallevio.client.common.utils.Utils.getScreenHeight(android.app.Activity)");
        }
        return dpi;
    }


    public static int getScreenWidth(Context context) {
        int width = 0;
        Object object = context.getSystemService(Context.WINDOW_SERVICE);
        if (object instanceof WindowManager) {
            WindowManager windowManager = (WindowManager) object;
            DisplayMetrics metrics = new DisplayMetrics();
            // getMetrics reports the area available to the app, which can exclude system bars,
            // unlike the getRealMetrics height used by getScreenHeight.
            windowManager.getDefaultDisplay().getMetrics(metrics);
            width = metrics.widthPixels;
        }
        // Stays 0 when the window service is not a WindowManager.
        return width;
    }

    public static boolean hasNotch(Context context) {
        boolean hasNotch = false;
        try {
            ClassLoader cl = context.getClassLoader();
            // The class is looked up by name at runtime; where it is absent the catch logs and
            // false is returned.
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // The Class object is passed as receiver, which is ignored for a static method; any
            // other failure falls into the generic catch.
            Object result = get.invoke(HwNotchSizeUtil);
            // A non-Boolean result leaves hasNotch false.
            if (result instanceof Boolean) {
                hasNotch = (Boolean) result;
            }
        } catch (ClassNotFoundException e) {
            LogManager.LogFacade.logError("Utils","hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            LogManager.LogFacade.logError("Utils","hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            LogManager.LogFacade.logError("Utils","hasNotchInScreen Exception");
        }
        return hasNotch;
    }


    public static boolean openBatteryService(String extraInfo, Context activity) {
        LogManager.LogFacade.logInfo("Utils","isBatterServerUrlStartActivity");
        // Returns false without navigating when the context is null, extraInfo is empty, or
        // extraInfo does not start with the battery service URL.
        if (activity == null || TextUtils.isEmpty(extraInfo) || !extraInfo.startsWith(URLConstants.getBatteryServiceUrl())) {
            return false;
        }
        // 电池延保页面
        VMPostcard vmPostcard = new VMPostcard("/commonh5/batteryservice");
        // The page receives the configured base URL, not extraInfo, so any query carried in
        // extraInfo is dropped.
        vmPostcard.withString("url", URLConstants.getBatteryServiceUrl());
        // Links containing "f=-1" open without the isInside flag; all others set it to true.
        if (!extraInfo.contains("f=-1")) {
            vmPostcard.withBoolean("isInside", true);
        }
        VMRouter.navigation(activity, vmPostcard);
        return true;
    }

    public static boolean openBuyServices(String extraInfo, Context activity) {
        LogManager.LogFacade.logInfo("Utils","isBuyServicesUrlStartActivity");
        if (activity == null || TextUtils.isEmpty(extraInfo) || !extraInfo.startsWith(URLConstants.getBuyServicesFaUrl())) {
            return false;
        }
        // Same route and flag rule as openBatteryService, but gated on and passing the buy
        // services URL.
        VMPostcard vmPostcard = new VMPostcard("/commonh5/batteryservice");
        vmPostcard.withString("url", URLConstants.getBuyServicesFaUrl());
        if (!extraInfo.contains("f=-1")) {
            vmPostcard.withBoolean("isInside", true);
        }
        VMRouter.navigation(activity, vmPostcard);
        return true;
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            // Returns false for a null context, a service that is not a ConnectivityManager, or no
            // active network.
            Object object = context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (object instanceof ConnectivityManager) {
                ConnectivityManager connectivityManager = (ConnectivityManager) object;
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    return networkInfo.isAvailable();
                }
            }
        }
        return false;
    }

    /**
     * 检测应用是否被re-package
     *
     */
    public static boolean isRepackaged(Context context) {
        boolean isRpj = SD.irpj();
        if (isRpj) {
            // The tip toast is shown only when repackaging is reported, as a side effect for the
            // caller.
            ToastUtils.getInstance().showToast(context, R.string.app_rpj_tip);
        }
        LogManager.LogFacade.logWarn("Utils","isRePackage is ---" + isRpj);
        return isRpj;
    }

    /**
     * 刷新当前页的子RN界面的方法
     *
     * @param list      子RN集合
     * @param isLogin   登录参数
     * @param eventCode 事件码
     */
    public static void notifyRnFragments(List<AbstractFragment> list, boolean isLogin, int eventCode) {
        LogManager.LogFacade.logInfo("Utils","notifyRnMessage");
        // list must not be null; only its first element is examined, and only when it is a
        // MainPagesReactFragment.
        if (list.size() == 0) {
            return;
        }
        if (list.get(0) instanceof MainPagesReactFragment) {
            MainPagesReactFragment mainPages = (MainPagesReactFragment) list.get(0);
            // Event codes: 0 sends the login state, 1 the page leave, 2 the home back with the
            // login state; other codes do nothing.
            switch (eventCode) {
                case 0:
                    mainPages.notifyLoginState(isLogin);
                    break;
                case 1:
                    mainPages.notifyPageLeave();
                    break;
                case 2:
                    mainPages.notifyHomeBack(isLogin);
                    break;
                default:
                    break;
            }
        }
    }

    public static boolean checkSecurity(Context context) {
        LogManager.LogFacade.logDebug("Utils","securityCheck");
        // Only the repackage result decides the return value.
        if (isRepackaged(context)) {
            LogManager.LogFacade.logDebug("Utils","securityCheck_repackage");
            return true;
        }
        // checkAppModified runs only here, inside the log message, when the app is not repackaged;
        // its toast may still appear, but its result does not change the false returned.
        LogManager.LogFacade.logDebug("Utils","checkInstalledApk=" + checkAppModified(context));
        return false;
    }

    /**
     * 方法功能描述：为沉浸式状态栏适配-》设置view的大小
     */
    public static void setViewHeight(Context context, View view) {
        if (view != null) {
            // The view must already have layout params, or setting height throws.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = ViewUtils3.getStatusBarHeight(context);
            view.setLayoutParams(params);
        }
    }

    public static void initScreenSize(Activity activity) {
        // Measures only while a side is still 0. Example: portrait with width 1080 and real height
        // 2340 gives shortSide 1080 and longSide 2340; in landscape the first branch assigns the
        // width to longSide.
        if (shortSide == 0 || longSide == 0) {
            if (getScreenWidth(activity) > getScreenHeight(activity)) {
                longSide = getScreenWidth(activity);
                shortSide = getScreenHeight(activity);
            } else {
                shortSide = getScreenWidth(activity);
                longSide = getScreenHeight(activity);
            }
        }
    }

    public static void showPageByBrowser(Context context, String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Nothing happens when no activity can handle the URI.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                // App-scheme links are started directly in a new task; every other URL goes
                // through JallevioDialogHelper.openWhitelistUrl.
                if (url.startsWith("jallevio://")) {
                    ActivitySkipUtils.startActivityNewTask(context, intent);
                } else {
                    JallevioDialogHelper.openWhitelistUrl(context, url, null);
                }
            }
        } catch (ActivityNotFoundException e) {
            LogManager.LogFacade.logError("Utils","showPageByBrowser ActivityNotFoundException = ");
        }
    }

    /**
     * 方法功能描述：判断字符串是否为空
     *
     * @param str 参数说明
     * @return boolean 返回类型
     */
    public static boolean isEmptyString(String str) {
        // Whitespace such as " " is not treated as empty.
        return str == null || "".equals(str);
    }

    public static boolean isActivityRunning(Context context, Class<?> cmdName) {
        return BaseUtils.isActivityRunning(context, cmdName);
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }


    /**
     * Callback given to RN sharing; each method delegates, and the share methods return the
     * delegate's result, except qqShareImg, which returns sharePlatform.
     */
    public static class ShareCallbackImpl implements RnShareCallBack {

        /**
         * Returned by qqShareImg whatever RnShareUtils.shareLink does.
         */
        public int sharePlatform = 2;

        @Override
        public void requestMessageNum() {
            RnShareUtils.requestMessageNum();
        }

        @Override
        public void requestSearch(IRnNetwork.IRnNetworkCallback callback, String url, boolean isGet) {
            RnShareUtils.requestNetwork(callback, url, isGet);
        }

        @Override
        public void openCamera(Activity activity, int requestCode) {
            Intent cameraIntent = new Intent();
            cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);

            Uri photoUri;
            File fileDir = FileUtils.getAppFilesDir(activity);
            // Named by the current time in milliseconds plus ".jpg", inside the app files
            // directory.
            File outFile = new File(fileDir, System.currentTimeMillis() + ".jpg");
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.Images.Media.DATA, outFile.getCanonicalPath());
                // The output URI is attached only when the provider check passes and the insert
                // runs; after IOException or SecurityException the intent is still launched,
                // without EXTRA_OUTPUT.
                if (BaseUtils.isTrustedProvider(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                    photoUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            contentValues);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                }
            } catch (IOException e) {
                LogManager.LogFacade.logError("Utils","openCamera -> IOException");
            } catch (SecurityException e) {
                LogManager.LogFacade.logError("Utils","openCamera -> SecurityException");
            }
            // The result returns to the activity with request code 101, which its onActivityResult
            // must match.
            activity.startActivityForResult(cameraIntent, 101);
        }

        @Override
        public void refreshCart(Context context, boolean forceUpdate) {
            CartNumberManager.getInstance().getCartNum(context, forceUpdate);
            // Sets the AndroidVersion refresh flag after requesting the cart count.
            AndroidVersion.setNeedRefresh(true);
        }

        @Override
        public int qqShareImg(String pathOrUrl, Bitmap bitmap, String extInfo, Context activity) {
            // bitmap is unused; only the path or URL and extInfo are shared, as a link.
            RnShareUtils.shareLink(pathOrUrl, extInfo, activity);
            return sharePlatform;
        }

        @Override
        public int weChatShareImg(String shareImg, Bitmap bitmap, Context activity) {

            return RnShareUtils.shareToWeChat(shareImg, bitmap, activity);
        }

        @Override
        public int weiBoShareImg(Bitmap bitmap, String extInfo, String pathOrUrl, Context activity) {
            return RnShareUtils.shareWeiBo(bitmap, extInfo, pathOrUrl, activity);
        }
    }
}
