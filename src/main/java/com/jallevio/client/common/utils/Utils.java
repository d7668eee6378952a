/*
 * Collects static helpers used across the client. These include integrity checks that warn the
 * user with a toast, parsing of a pageName query parameter, and routing of battery and
 * buy-services URLs to an in-app H5 page through VMRouter. Others query the screen, memory and
 * network, and the nested UpShareImp forwards React Native share, camera and cart callbacks to
 * RnShareUtils and the system. The only shared state is the two public static screen sides that
 * initScreenSize fills. Many methods log failures and return a neutral 0, false or empty string
 * instead of throwing.
 */
package com.jallevio.client.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import com.android.logmaker.LogMaker;
import com.huawei.secure.android.common.detect.SD;
import com.huawei.secure.android.common.sign.HiPkgSignManager;
import com.huawei.jallevio.data.manager.CartNumberManager;
import com.jallevio.client.R;
import com.jallevio.client.framework.constant.Constants;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.fragment.AbstractFragment;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.share.RnShareCallBack;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.CommonUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils2.URLUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.view.base.JallevioDialogs;
import com.jallevio.client.home.fragment.MainPagesReactFragment;
import com.jallevio.client.rn.network.IRnNetwork;
import com.jallevio.client.share.utils.RnShareUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.List;

public class Utils {

    private static final String TAG_CLASS = "Utils";

    private static final String PARA_PAGENAME = "pageName";

    /**
     * Screen sides in pixels, 0 until initScreenSize has measured them; they are public and
     * mutable, so any code can read or overwrite them.
     */
    public static int shortSide = 0;
    public static int longSide = 0;

    /**
     * 补包检测
     *
     * @param context context
     * @return true 应用已被修改
     */
    public static boolean hasAppChanged(Context context) {
        // Fallback package name, used only when no context is passed.
        String currApp = "com.jallevio.client";
        if (context != null) {
            currApp = context.getPackageName();
        }
        boolean checkInstalledApk = false;
        // The app counts as changed when HiPkgSignManager.e returns false for
        // CommonUtils.PKG_SIGNATURE and the package, or when SD.irpj returns true. Because of the
        // short-circuit, SD.irpj runs only if the first call returned true. Either case shows the
        // app_Incomplete_tip toast.
        if (!HiPkgSignManager.e(context, CommonUtils.PKG_SIGNATURE, currApp) ||
                SD.irpj()) {
            checkInstalledApk = true;
            ToastUtils.getInstance().showShortToastResId(context, R.string.app_Incomplete_tip);
        }
        LogMaker.Companion.info("Utils", "app hasChanged? ---" + checkInstalledApk);
        return checkInstalledApk;
    }

    /**
     * openAboutPage
     *
     * @param context 上下文
     */
    public static void openAboutPage(Context context) {
        // Any exception from the router is logged and swallowed, so callers get no signal that the
        // About page did not open.
        try {
            VMRouter.navigation(context, new VMPostcard("/mine/about"));
        } catch (Exception e) {
            LogMaker.Companion.error(TAG_CLASS, "Exception in JallevioWapActivity.eventAboutUs");
        }
    }

    /**
     * 解析url中的pageName
     *
     * @param url url
     * @return pageName
     */
    public static String extractPageName(String url) {
        // The substring test is a cheap gate: a URL without "pageName" anywhere returns "" at
        // once, but passing it does not prove a pageName parameter exists.
        if (!BaseUtils.isEmpty(url) && url.contains(PARA_PAGENAME)) {
            String decodeUtf8 = "";
            try {
                decodeUtf8 = new StringBuffer().append(URLUtils.decodeUtf8(url)).toString();
            } catch (UnsupportedEncodingException e) {
                LogMaker.Companion.error(TAG_CLASS, "UnsupportedEncodingException :");
            }
            // If decoding failed, decodeUtf8 is still "", so start is 0, equals the length, and
            // the method returns "". With no '?', indexOf gives -1 and start 0, so the whole URL
            // is read as the query. A trailing '?' also makes start equal the length and returns
            // "".
            int start = decodeUtf8.indexOf("?") + 1;
            if (start >= decodeUtf8.length()) {
                return "";
            }
            String paras = decodeUtf8.substring(start);
            if (!paras.contains("&")) {
                String[] parts = paras.split("=");
                if (1 < parts.length) {
                    return parts[1];
                }
            }
            // Otherwise the first pair whose key is exactly "pageName" wins:
            // "?id=3&pageName=cart&pageName=x" gives "cart". "pageName=" splits to one element
            // because split drops trailing empty strings, so it is skipped like pairs without '='.
            String[] parts = paras.split("&");
            for (int k = 0; k < parts.length; k++) {
                String[] keys = parts[k].split("=");
                if (keys != null && keys.length > 1) {
                    if (PARA_PAGENAME.equals(keys[0])) {
                        return keys[1];
                    }
                } else {
                    continue;
                }
            }
        }
        return "";
    }

    /***********根据获取运行内存值***************************************************************/

    /**
     * 根据获取运行内存值
     *
     * @param context context
     * @return 运行内存值
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static int getRunningMemory(Activity context) {
        // Stays 0 when there is no memory info or any stat is missing or unparsable, because the
        // catch covers the whole sum.
        int memoryInfo = 0;
        try {
            ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            Debug.MemoryInfo[] memoryInfoArr = activityManager.getProcessMemoryInfo(new int[]{android.os.Process.myPid()});
            if (memoryInfoArr.length > 0) {
                // The six summary stats are kilobyte counts given as strings. Their sum is divided
                // by 1024 with integer division, so 204800 gives 200 and 1023 gives 0.
                memoryInfo = (Integer.parseInt(memoryInfoArr[0].getMemoryStat("summary.java-heap")) +
                        Integer.parseInt(memoryInfoArr[0].getMemoryStat("summary.native-heap")) +
                        Integer.parseInt(memoryInfoArr[0].getMemoryStat("summary.graphics")) +
                        Integer.parseInt(memoryInfoArr[0].getMemoryStat("summary.stack")) +
                        Integer.parseInt(memoryInfoArr[0].getMemoryStat("summary.code")) +
                        Integer.parseInt(memoryInfoArr[0].getMemoryStat("summary.system"))) / 1024;
            }
        } catch (Exception e) {
            LogMaker.Companion.error(TAG_CLASS, "getRunningMemory  Exception");
        }
        return memoryInfo;
    }

    /***********刘海屏适配***************************************************************/

    /**
     * whether the screen has a notch, false if the notch sdk cannot be queried
     *
     * @param context context
     * @return true if the screen has a notch
     */
    public static boolean hasNotch(Context context) {
        // Stays false when the context's class loader cannot find HwNotchSizeUtil or its
        // hasNotchInScreen method, when the call throws, or when it returns anything but a
        // Boolean.
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            String HwNotchSizeUtilClass = "com.huawei.android.util.HwNotchSizeUtil";
            Class HwNotchSizeUtil = classLoader.loadClass(HwNotchSizeUtilClass);
            String hasNotchInScreenMethod = "hasNotchInScreen";
            Method get = HwNotchSizeUtil.getMethod(hasNotchInScreenMethod);
            Object object = get.invoke(HwNotchSizeUtil);
            if (object instanceof Boolean) {
                ret = (Boolean)object;
            }
        } catch (ClassNotFoundException e) {
            LogMaker.Companion.error(TAG_CLASS, "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            LogMaker.Companion.error(TAG_CLASS, "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            LogMaker.Companion.error(TAG_CLASS, "hasNotchInScreen Exception");
        }
        return ret;
    }

    /***********分辨率适配***************************************************************/

    /**
     * 获取屏幕宽度
     *
     * @param context 上下文
     * @return 屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        // Returns 0 when the window service is not a WindowManager. getMetrics reports the area
        // available to apps, which can be smaller than the physical display.
        int width = 0;
        Object windowManager = context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager instanceof WindowManager) {
            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager)windowManager).getDefaultDisplay().getMetrics(dm);
            width = dm.widthPixels;
        }
        return width;
    }

    /**
     * 获取屏幕高度
     *
     * @param context 上下文
     * @return 屏幕高度
     */
    public static int getScreenHeight(Context context) {
        // Same lookup as getScreenWidth but returns the height, which is also 0 without a
        // WindowManager.
        int height = 0;
        Object windowManager = context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager instanceof WindowManager) {
            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager)windowManager).getDefaultDisplay().getMetrics(dm);
            height = dm.heightPixels;
        }
        return height;
    }

    /**
     * 获取真实的屏幕高度
     *
     * @param activity 上下文
     * @return height
     */
    public static int getRealScreenHeight(Activity activity) {
        int height = 0;
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metric = new DisplayMetrics();
        try {
            // getRealMetrics is reached by reflection, so any failure to find or call it leaves
            // the height at 0 instead of throwing. Unlike getScreenHeight, the result covers the
            // full display.
            Class<?> clazz = Class.forName("android.view.Display");
            Method method = clazz.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(defaultDisplay, metric);
            height = metric.heightPixels;
        } catch (Exception e) {
            LogMaker.Companion.warn("Utils", "com.jallevio.client.common.utils.Utils.getScreenHeight(android.app.Activity)");
        }
        return height;
    }

    //**********RN分享使用start**********//
    public static class UpShareImp implements RnShareCallBack {
        /**
         * qqShareImg returns this value as it stands. It starts at 2, nothing in this class
         * assigns it, and being public it can be changed by any holder of the instance.
         */
        public int shareResultCode = 2;

        /**
         * 分享文件类型为图片
         *
         * @param path     path
         * @param b        b
         * @param Rntoken  rntoken
         * @param activity activity
         * @return 返回码
         */
        @Override
        public int weiBoShareImg(Bitmap path, String b, String Rntoken, Context activity) {
            // The return code comes straight from RnShareUtils.shareWeiBoImg.
            return RnShareUtils.shareWeiBoImg(path, b, Rntoken, activity);
        }

        /**
         * 请求消息数量
         */
        @Override
        public void requestMessageNum() {
            RnShareUtils.requestMessageNum();
        }

        /**
         * qq分享
         *
         * @param path     path
         * @param bitmap   bitmap
         * @param rnToken  rnToken
         * @param activity activity
         * @return shareResultCode
         */
        @Override
        public int qqShareImg(String path, Bitmap bitmap, String rnToken, Context activity) {
            // The QQ share call's own outcome is not read; the caller always gets the current
            // shareResultCode.
            RnShareUtils.shareQQ(path, rnToken, activity);
            return shareResultCode;
        }

        /**
         * 微信分享
         *
         * @param path     path
         * @param bitmap   bitmap
         * @param activity activity
         * @return 分享结果
         */
        @Override
        public int weChatShareImg(String path, Bitmap bitmap, Context activity) {
            // The return code comes straight from RnShareUtils.shareWeChatCard.
            return RnShareUtils.shareWeChatCard(path, bitmap, activity);
        }

        /**
         * 调用摄像头
         *
         * @param activity    activity
         * @param requestCode requestCode
         */
        @Override
        public void openCamera(Activity activity, int requestCode) {

            Intent intent = new Intent();
            // 指定开启系统相机的Action
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            // The photo target is named from the current millisecond time plus ".jpg" at the root
            // of external storage. Only its canonical path is used, as the DATA column of a new
            // MediaStore row.
            File file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.Images.Media.DATA, file.getCanonicalPath());
                // EXTRA_OUTPUT is set only when BaseUtils.isTrustedProvider accepts the MediaStore
                // images URI. If it does not, or if getting the path or inserting the row throws,
                // the camera still starts, without an output URI.
                if (BaseUtils.isTrustedProvider(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues));
                }
            } catch (IOException e) {
                LogMaker.Companion.error(TAG_CLASS, "openCamera -> IOException");
            } catch (SecurityException e) {
                LogMaker.Companion.error(TAG_CLASS, "openCamera -> SecurityException");
            }
            // The result comes back to the activity's onActivityResult under requestCode.
            activity.startActivityForResult(intent, requestCode);
        }

        /**
         * 录音
         *
         * @param activity    activity
         * @param requestCode requestCode
         */
        public void openRecord(Activity activity, int requestCode) {
            // Opens the system sound recorder; its result reaches onActivityResult under
            // requestCode.
            Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
            activity.startActivityForResult(intent, requestCode);
        }

        /**
         * H5搜索展示热词
         *
         * @param iRnNetworkCallback iRnNetworkCallback
         * @param url                url
         * @param city               city
         */
        @Override
        public void requestSearch(IRnNetwork.IRnNetworkCallback iRnNetworkCallback, String url, boolean city) {
            // Callback, url and city flag go to RnShareUtils.queryHotWord unchanged.
            RnShareUtils.queryHotWord(iRnNetworkCallback, url, city);
        }

        /**
         * 刷新购物车数量
         *
         * @param context context
         * @param flag    flag
         */
        @Override
        public void refreshCart(Context context, boolean flag) {
            // Besides requesting the cart count with flag passed through, every call switches
            // Constants logging on.
            CartNumberManager.getInstance().getCartNum(context, flag);
            Constants.setLoggingEnabled(true);
        }
    }
    //**********RN分享使用end**********//

    /**
     * handleBatteryServiceUrl
     *
     * @param url     url
     * @param context context
     * @return boolean boolean true 处理成功
     */
    public static boolean handleBatteryServiceUrl(String url, Context context) {
        // Routes only URLs that start with the configured battery-service URL. The page gets that
        // base URL, not the incoming one, so the incoming query is not forwarded. isInside is set
        // unless "f=-1" appears anywhere in the URL, so "...?f=-1" opens without it. True means
        // the URL was routed.
        LogMaker.Companion.info(TAG_CLASS, "isBatterServerUrlStartActivity");
        boolean handler = false;
        if (null != context && !TextUtils.isEmpty(url) && url.startsWith(URLConstants.getBatteryServiceUrl())) {
            handler = true;
            VMPostcard vMPostcard = new VMPostcard("/commonh5/batteryservice");
            vMPostcard.withString("url", URLConstants.getBatteryServiceUrl());
            if (!url.contains("f=-1")) {
                vMPostcard.withBoolean("isInside", true);
            }
            VMRouter.navigation(context, vMPostcard);
        }
        return handler;
    }

    /**
     * handleServicesUrl
     *
     * @param url     url
     * @param context context
     * @return boolean boolean true 处理成功
     */
    public static boolean handleBuyServicesUrl(String url, Context context) {
        // Same flow and the same /commonh5/batteryservice route as handleBatteryServiceUrl, but it
        // matches and forwards the buy-services URL instead.
        LogMaker.Companion.info(TAG_CLASS, "isBuyServicesUrlStartActivity");
        boolean handler = false;
        if (null != context && !TextUtils.isEmpty(url) && url.startsWith(URLConstants.getBuyServicesFaUrl())) {
            handler = true;
            VMPostcard vMPostcard = new VMPostcard("/commonh5/batteryservice");
            vMPostcard.withString("url", URLConstants.getBuyServicesFaUrl());
            if (!url.contains("f=-1")) {
                vMPostcard.withBoolean("isInside", true);
            }
            VMRouter.navigation(context, vMPostcard);
        }
        return handler;
    }

    /**
     * 网络是否可用
     *
     * @param context context
     * @return boolean true 可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // False for a null context, a missing connectivity service or no active network; otherwise
        // the active network's isAvailable decides. The lookup goes through the application
        // context.
        if (context != null) {
            Object connectivityManager = context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager instanceof ConnectivityManager) {
                NetworkInfo networkInfo = ((ConnectivityManager)connectivityManager).getActiveNetworkInfo();
                if (networkInfo != null) {
                    return networkInfo.isAvailable();
                }
            }
        }
        return false;
    }

    /**
     * showPageByBrowser
     *
     * @param context 上下文
     * @param url     跳转连
     */
    public static void showPageByBrowser(Context context, String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            PackageManager packageManager = context.getPackageManager();
            if (intent.resolveActivity(packageManager) != null) {
                if (url.startsWith("jallevio://")) {
                    ActivitySkipUtils.startActivityNewTask(context, intent);
                } else {
                    JallevioDialogs.openThirdPartyLink(context, url, null);
                }
            }

        } catch (ActivityNotFoundException e) {
            LogMaker.Companion.error(TAG_CLASS, "showPageByBrowser ActivityNotFoundException = ");
        }
    }

    /**
     * isNullOrEmpty
     *
     * @param args args
     * @return boolean true 空
     */
    public static boolean isNullOrEmpty(String args) {
        // Only null and "" count as empty; whitespace such as " " does not.
        return args == null || "".equals(args);
    }

    /**
     * adjustViewHeight
     *
     * @param context 上下文
     * @param view    view
     */
    public static void adjustViewHeight(Context context, View view) {
        // The view must already have layout params, or the height assignment throws. The height
        // becomes the status bar height from ViewUtils.
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = ViewUtils.getStatusBarHeight(context);
            view.setLayoutParams(layoutParams);
        }
    }

    /****
     * 手机界面尺寸初始化
     *
     * @param activity 上下文
     * **/
    public static void initScreenSize(Activity activity) {
        // Measures only while either side is still 0, so after one good run later calls do
        // nothing. A failed real-height read leaves a side at 0, and the next call tries again.
        // Width comes from getMetrics and height from getRealMetrics. Example: 1080 wide and 2340
        // tall gives shortSide 1080 and longSide 2340; when the width is larger the two are
        // swapped.
        if (0 == shortSide || 0 == longSide) {
            int screenWidth = getScreenWidth(activity);
            int screenHeight = getRealScreenHeight(activity);
            if (screenWidth > screenHeight) {
                longSide = getScreenWidth(activity);
                shortSide = getRealScreenHeight(activity);
            } else {
                shortSide = getScreenWidth(activity);
                longSide = getRealScreenHeight(activity);
            }
        }
    }

    /**
     * isClassRunning
     *
     * @param context context
     * @param clazz   clazz
     * @return boolean true 运行中
     */
    public static boolean isClassRunning(Context context, Class<?> clazz) {
        return BaseUtils.isActivityRunning(context, clazz);
    }

    /**
     * 判断列表是否为空
     *
     * @param resultlist list
     * @return boolean
     */
    public static boolean isListEmpty(List<?> resultlist) {
        return resultlist == null || resultlist.isEmpty();
    }

    /**
     * 判断android安全是否有安全问题
     *
     * @param context context
     * @return 是否存在补包状态
     */
    public static boolean securityCheck(Context context) {
        // Only repackaging decides the result. If isRepackaged is true, the method returns at once
        // and hasAppChanged is skipped. Otherwise hasAppChanged still runs inside the log call, so
        // its toast can appear, but false is returned whatever it finds.
        LogMaker.Companion.debug(TAG_CLASS, "securityCheck");
        boolean rePackage = isRepackaged(context);
        if (rePackage) {
            LogMaker.Companion.debug(TAG_CLASS, "securityCheck_repackage");
            return true;
        }
        LogMaker.Companion.debug(TAG_CLASS, "checkInstalledApk=" + hasAppChanged(context));
        return false;
    }

    /**
     * 判断是否重打包
     *
     * @param context context
     * @return boolean true 重打包
     */
    public static boolean isRepackaged(Context context) {
        // A true SD.irpj result also shows the app_rpj_tip toast; the value is logged either way.
        boolean rePackage = SD.irpj();
        if (rePackage) {
            ToastUtils.getInstance().showShortToastResId(context, R.string.app_rpj_tip);
        }
        LogMaker.Companion.warn(TAG_CLASS, "isRePackage is ---" + rePackage);
        return rePackage;
    }

    /**
     * 从客户端中获取判断是否切换登录状态
     *
     * @param fragments   fragments
     * @param isLogin     isLogin
     * @param messageType messageType
     */
    public static void notifyRnFragment(List<AbstractFragment> fragments, boolean isLogin, int messageType) {
        LogMaker.Companion.info(TAG_CLASS, "notifyRnMessage");
        // fragments must not be null, and an empty list returns at once. Only the first fragment
        // is checked, and nothing happens unless it is a MainPagesReactFragment.
        if (fragments.size() == 0) {
            return;
        }
        if (fragments.get(0) instanceof MainPagesReactFragment) {
            MainPagesReactFragment mainPagesReactFragment = (MainPagesReactFragment)fragments.get(0);
            // messageType 0 reports a login change, 1 a leave of the home tab and 2 a return
            // home. Other values are ignored.
            if (messageType == 0) {
                mainPagesReactFragment.notifyLoginState(isLogin);
            } else if (messageType == 1) {
                mainPagesReactFragment.notifyPageLeave();
            } else if (messageType == 2) {
                mainPagesReactFragment.notifyHomeBack(isLogin);
            }
        }
    }
}
