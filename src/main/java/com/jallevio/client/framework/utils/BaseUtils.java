/*
 * Static helpers for an Android shopping client: they fetch and cache an advertising identifier
 * off the main thread, throttle repeated clicks, build cookies, user agents and request parameters
 * from encrypted preferences, turn web URLs into in-app deep links or router postcards, and open
 * product, content and settings pages. Others mask personal text, set up dialogs, resize or
 * re-encode bitmaps, read network state and delete the WebView cache. Shared state sits in
 * unsynchronized public static fields such as the cached oaid, udid, fallback euid, WebView user
 * agent, click times and page URLs. requestOaid answers from the cache only after setOaid has run,
 * and getWebViewUa can return null before initWebViewUa stores an agent.
 */
package com.jallevio.client.framework.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.webkit.SslErrorHandler;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.huawei.hms.ads.identifier.AdvertisingIdClient;
import com.huawei.hms.utils.HMSPackageManager;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.constant.TargetRoute;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.entity.MapRuler;
import com.jallevio.client.framework.entity.Mapping;
import com.huawei.jallevio.data.manager.ErrorSendManager;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.data.IComponentData;
import com.jallevio.client.framework.view.BaseFilterCrashWebView;
import com.jallevio.client.rn.react.crashrecord.RnBusinessReportProxy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppGlobals;
import unnamed.BundleReader;
import unnamed.DeviceInfoHelper;
import unnamed.DeviceUtils;
import unnamed.FileUtils;
import com.bumptech.glide.Glide;
import com.huawei.secure.android.common.encrypt.hash.SHA;
import unnamed.HostUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.jallevio.client.framework.constant.BaseConstants;
import unnamed.ListUtils;
import unnamed.LogManager;
import unnamed.LoadingDialog;
import unnamed.LoginUtils;
import unnamed.NumberParser;
import com.jallevio.client.framework.utils.AppUtils;
import unnamed.PageUtils;
import com.huawei.secure.android.common.sign.HiPkgSignManager;
import unnamed.ResultCallback8;
import com.jallevio.client.framework.sec.SafeUriWrapper;
import unnamed.SecureRandomProvider;
import unnamed.SharedMessageStore;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.huawei.secure.android.common.ssl.WebViewSSLCheckThread;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.UIViewUtils;
import unnamed.UriUtils;
import unnamed.StringCodec;
import com.jallevio.client.framework.constant.EnvConstants;
import unnamed.JallevioDialogHelper;
import unnamed.ViewUtils3;

public class BaseUtils {
    /**
     * In a full match this accepts zero or more ASCII digits, so the empty string matches as well.
     */
    public static final Pattern digitsPattern = Pattern.compile("[0-9]*");
    /**
     * Plain static flag written by setPendingFlag and read by getPendingFlag; nothing in this
     * class resets it, so it keeps its value for the process unless set again.
     */
    public static boolean pendingFlag = false;

    /**
     * Last click time in milliseconds per event id, used by isRepeatClick. ArrayMap keeps its keys
     * sorted by hash code and an Integer's hash is its value, so the index-0 entry that
     * isRepeatClick evicts is the smallest event id, not the oldest click.
     */
    public static ArrayMap<Integer, Long> PlusOne = new ArrayMap<Integer, Long>(3);

    /**
     * Default WebView user agent cached for the process; null means not loaded yet. initWebViewUa
     * fills it, creating a WebView if needed, while getWebViewUa only reads the stored copy.
     */
    public static String webViewUserAgent;

    /**
     * Latest URL recorded per integer key (callers pass a hash code) by recordPageUrl and read by
     * getPageUrl; a plain HashMap with no locking.
     */
    public static Map<Integer, String> pageUrlMap = new HashMap();

    /**
     * Cached advertising id; the empty string means none fetched yet. setOaid writes it, and
     * requestOaid returns it without a new lookup when it is non-empty.
     */
    public static String oaid = "";

    /**
     * Set through setAppFlavorTag and null until then.
     */
    public static String appFlavorTag;

    /**
     * Session-scoped flag exposed as getSessionFlag and isPrivacyChecked; it is not persisted, so
     * it starts false in each process.
     */
    public static boolean sessionFlag = false;

    /**
     * Cache for the device id that getUdid reads by reflection; it is filled only when that call
     * returns a String and stays empty until then.
     */
    public static String udid = "";

    /**
     * Process-lifetime fallback for getEuid: a random UUID with hyphens removed, 32 hex
     * characters, created on first need and never written to preferences here.
     */
    public static String euid1 = "";

    /**
     * Full-match pattern for 11-digit numbers: 13 plus any digit, 15 plus a digit other than 4, or
     * 18 plus 0 or 5 to 9, then eight more digits. For example 13812345678 matches and 15412345678
     * does not.
     */
    public static Pattern phonePattern = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");

    /**
     * Full-match pattern for 1700, 1705 or 1709 followed by seven digits, 11 digits in all, such
     * as 17051234567; isPhoneNumber accepts a string matching either this or phonePattern.
     */
    public static Pattern virtualPhonePattern = Pattern.compile("^(170[0,5,9])\\d{7}$");

    /**
     * Delivers the advertising id to callback8; a null context or callback is only logged. A
     * cached id is delivered synchronously on the caller's thread with the limit-tracking flag
     * false; otherwise the lookup runs on JallevioThreadPool and the callback fires on that worker
     * thread, so callers must switch threads before touching views.
     */
    public static void requestOaid(final Context context, final ResultCallback8 callback8) {
        if (context == null || callback8 == null) {
            LogManager.logWarn("BaseUtils", "invalid input param");
            return;
        }
        if(!TextUtils.isEmpty(oaid)) {
            callback8.onSuccuss(oaid, false);
            return;
        }
        // 异步获取oaid
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // This blocking client call is why the work runs on a pool thread; an
                    // IOException becomes onFail with a fixed message.
                    AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    if(idInfo != null) {
                        callback8.onSuccuss(idInfo.getId(), idInfo.isLimitAdTrackingEnabled());
                        // The cache is written after the callback returns, so a second requestOaid
                        // arriving meanwhile starts its own lookup. A null id is stored as null,
                        // which TextUtils.isEmpty treats as not cached.
                        setOaid(idInfo.getId());
                    } else {
                        callback8.onFail("oaid is null");
                    }
                } catch (IOException e) {
                    LogManager.logError("BaseUtils", "getAdvertisingIdInfo IOException");
                    callback8.onFail("getAdvertisingIdInfo IOException");
                }
            }
        });
    }

    /**
     * 判断是否是重复点击
     *
     * @param newTime 新点击时间差阈值,单位ms
     * @param event 区分事件id
     * @return boolean 是否重复点击
     */
    public static boolean isRepeatClick(long newTime, int event) {
        // Trace with a 300 ms threshold for event 5: a click at 1000 stores 1000 and returns
        // false; one at 1200 gives a difference of 200, stores 1200 and returns true; one at 1600
        // gives 400 and returns false. The time is refreshed even on a repeat, so a steady stream
        // of taps closer than the threshold keeps reporting repeats.
        long currentTime = System.currentTimeMillis();
        Long oldTime = PlusOne.get(event);

        // 记录达到3条时清理0点位的数据，保证以前的数据不会连续堆积进来
        if (PlusOne.size() >= 3) {
            PlusOne.removeAt(0);
        }

        LogManager.logInfo("BaseUtils", "isRepeatClick event = " + event);

        if (oldTime == null) {
            PlusOne.put(event, currentTime);
            return false;
        }
        long newValue = currentTime - oldTime;

        LogManager.logInfo("BaseUtils", "isRepeatClick D-Value = " + newValue + " event = " + event);
        PlusOne.put(event, currentTime);
        if (newValue <= newTime) {
            return true;
        }

        return false;
    }

    /**
     * 默认间隔时间为300ms的防重复点击判断
     *  @param event
     * @return
     */
    public static boolean isRepeatClickDefault(int event) {
        // Uses the same PlusOne state as isRepeatClick, so one event id checked with different
        // thresholds shares a single timestamp.
        return isRepeatClick(300L, event);
    }

    public static boolean isFastClick(long newTime, int event) {
        return isRepeatClick(newTime, event);
    }

    public static boolean isFastClick(int event) {
        return isRepeatClickDefault(event);
    }

    /**
     * 获取存储的euid，没有时使用本进程内生成的随机值
     */
    public static String getEuid(Context context) {
        // A non-empty stored euid always wins. Without one, every call in this process returns the
        // same euid1, but since this method never writes it to preferences, a new process without
        // a stored euid gets a different value. getCookieHeaders relies on this when asked to
        // generate an euid.
        SharedPerformanceManager manager = SharedPerformanceManager.getInstance(context);
        String euid = manager.getEncryptString("euid", "");
        if(TextUtils.isEmpty(euid)) {
            if(TextUtils.isEmpty(euid1)) {
                euid1 = UUID.randomUUID().toString().replace("-", "");
            }
            euid = euid1;
        }
        return euid;
    }

    public static int dpToPx(Context context, float dp) {
        return UIViewUtils.dpToPx(context, dp);
    }

    /**
     * Returns the same int as dpToPx; no fractional pixels are kept.
     */
    public static int dpToPxFloat(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static boolean isPhoneServiceInstalled() {
        // True only when the package manager returns info with a package name; a missing package
        // (NameNotFoundException) or a runtime failure from the package service gives false.
        PackageManager packageManager = AppGlobals.getApplication().getPackageManager();
        String phoneServicePkgName = "com.huawei.phoneservice";
        try {
            PackageInfo pkgInfo = packageManager.getPackageInfo(phoneServicePkgName, 0);
            if (pkgInfo != null && !TextUtils.isEmpty(pkgInfo.packageName)) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            LogManager.logError("BaseUtils", "isServiceAppInstalled");
        }
        return false;
    }

    public static JSONObject buildShareJson(String title, String description, String linkUrl, String imgUrl) {
        // Builds the share payload with fixed type and PC-display values. org.json's put removes a
        // key when the value is null, so a null title, description or URL leaves that key out
        // instead of writing null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("title", title);
            jsonObject.put("desc", description);
            jsonObject.put("sourceURL", linkUrl);
            jsonObject.put("uri", imgUrl);
            jsonObject.put("shareType", "image-txt");
            jsonObject.put("isPCDisplay", "1");
        } catch (JSONException e) {
            LogManager.logInfo("BaseUtils", "getJsonObject JSONException");
        }

        return jsonObject;
    }

    public static boolean isSystemApp(Context context) {
        ApplicationInfo appInfo;

        try {
            // Reads the FLAG_SYSTEM bit of this app's own ApplicationInfo, which is set for apps
            // on the system image, so a normally installed build returns false.
            String pkName = context.getPackageName();
            appInfo = context.getPackageManager().getApplicationInfo(pkName, 0);
            if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            LogManager.logError("BaseUtils", "isSystemApp.NameNotFoundException");
        }

        return false;
    }

    public static void requestOaidSafely(final Context context, final ResultCallback8 callBack) {
        // Three gates must pass before any lookup: the device check in DeviceUtils.isEmotionUi, an
        // agreed privacy policy, and no pending protocol or statement signing. Each refusal, here
        // and below, calls onFail with an empty message, and a null callBack is tolerated in these
        // branches.
        if (!DeviceUtils.isEmotionUi() || !isPrivacyAgreed() || needSignPolicy()) {

            if(callBack != null) {
                callBack.onFail("");
            }
            return;
        }
        // The data component is found by router path; anything that is not an IComponentData, null
        // included, counts as a failure. Only a true recommendation setting leads to fetchOaid,
        // which reuses the cached id when present.
        IComponent component = VMRouter.navigation("/component_data/data");
        if (component instanceof IComponentData) {
            ((IComponentData)component).getRecommendConfig(context, new CallBackListener<Boolean>() {
                @Override
                public void listener(Boolean isRecommendEnabled) {
                    if(isRecommendEnabled) {
                        fetchOaid(context, callBack);
                    } else {
                        if(callBack != null) {
                            callBack.onFail("");
                        }
                    }
                }
            });
        } else {
            LogManager.warn("BaseUtils", "getOaid component error!");
            if(callBack != null) {
                callBack.onFail("");
            }
        }
    }

    public static <T> T getListItem(List<T> list, int position) {
        // Returns null for a null or empty list and for any index outside 0 to size - 1, such as
        // position 3 in a 3-item list, instead of throwing.
        if (!isListEmpty(list) && position >= 0 && position < list.size()) {
            return list.get(position);
        } else {
            return null;
        }
    }
    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isUxImprovementAgreed(Context context) {
        // A stored uxImprovementService of 1 means agreed. When nothing is stored, the default
        // comes from agree_privacy_policy, itself defaulting to true: with no stored values at all
        // the result is true, and with the privacy flag stored false it is false.
        SharedPerformanceManager manager = SharedPerformanceManager.getInstance(context);
        return manager.getEncryptInt("uxImprovementService", manager.getBoolean2("agree_privacy_policy", true) ? 1 : 0) == 1;
    }

    public static String buildUserAgent(Context context, String bt, boolean isHwRp) {
        // The version name follows the optional browser string after one space; the HWRP segment
        // is added only when isHwRp is set; the device model is always wrapped between mdlType=
        // and mdlType/; and the environment suffix is appended after a space only when it is
        // non-empty.
        String strBt;
        if (TextUtils.isEmpty(bt)) {
            // For example, bt "Mozilla/5.0", version "1.2", isHwRp true and model "X" give
            // "Mozilla/5.0 JalleVio-APK/1.2/HWRP/19/mdlType=XmdlType/", plus the configured suffix.
            strBt = "JalleVio-APK/" + AppUtils.getVersionName(context);
        } else {
            strBt = bt + " JalleVio-APK/" + AppUtils.getVersionName(context);
        }

        if (isHwRp) {
            strBt = strBt + "/HWRP/19";
        }
        strBt = strBt + "/mdlType=" + getDeviceModel() + "mdlType/";

        if (!TextUtils.isEmpty(EnvConstants.getUaSuffix())) {
            strBt = strBt + " " + EnvConstants.getUaSuffix();
        }
        return strBt;
    }

    public static int getDimenPixelSize(Context context, int id) {
        // Resolves through the application context's resources, so the pixel size follows the
        // app-level configuration rather than any configuration of the passed context.
        return context.getApplicationContext().getResources().getDimensionPixelSize(id);
    }

    /**
     * judge cid is correct.
     *
     * @param cid cid String
     * @return true or false
     */
    public static boolean isValidCid(String cid) {
        // A null or empty cid counts as valid so that saveCidAndWi can store it and clear the old
        // value. Otherwise up to 100 characters of [A-Za-z0-9_] or hyphen are allowed: "abc_1-2"
        // passes, "a b" and "a.b" do not.
        if (isBlankString(cid)) {
            return true;
        }
        String correctStr = "^[\\w\\-]{0,100}$";
        return Pattern.matches(correctStr, cid);
    }

    /**
     * judge wi is correct.
     * ^[\w:,&\-]{0,100}$
     *
     * @param wi wi String
     * @return true or false
     */
    public static boolean isValidWi(String wi) {
        // Blank input is valid as in isValidCid; the allowed set adds colon, comma and ampersand,
        // so "a:b,c&d" passes while "a/b" or any 101-character value fails.
        if (isBlankString(wi)) {
            return true;
        }
        String correctStr = "^[\\w:,&\\-]{0,100}$";
        return Pattern.matches(correctStr, wi);
    }

    /**
     * check string is null or ""
     *
     * @param str String
     * @return boolean
     */
    public static boolean isBlankString(String str) {
        // Only null and the empty string count as blank; whitespace such as " " does not.
        return str == null || "".equals(str);
    }
    public static String getUrlParam(String url, String param) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String value = "";
        // A URL without '?' gives "". The query text is used as it stands, so a fragment stays
        // attached and nothing is URL-decoded: "p?id=7#x" with "id" gives "7#x".
        String[] strUrl = url.split("\\?");
        if (strUrl.length < 2) {
            return value;
        }
        String[] strs = strUrl[1].split("&");

        for (int i = 0; i < strs.length; i++) {
            // Only a key equal to param matches. When several pairs match, the last one wins. The
            // value stops at the next '=', and only the text between the first and second '?' is
            // searched. For example, "a?x=1&xy=2" with "x" gives "1".
            if (strs[i].startsWith(param + "=") && strs[i].split("=").length > 1) {
                value = strs[i].split("=")[1];
            }
        }
        return value;
    }

    public static boolean isTrustedProvider(Context context, Uri uri) {
        // Trust needs three things: the URI's authority resolves to an installed provider, that
        // provider reports its ApplicationInfo, and isTrustedPackage accepts the owning package. A
        // null context or URI, or an authority no provider claims, gives false.
        boolean isTrusted = false;
        if (null == context || null == uri) {
            return false;
        }
        String pkgName = null;
        ApplicationInfo ai = null;
        PackageManager pm = context.getPackageManager();
        ProviderInfo pi = pm.resolveContentProvider(uri.getAuthority(), 0);
        if (null != pi) {
            ai = pi.applicationInfo;
            if (null == ai) {
                return false;
            }
            pkgName = ai.packageName;
            LogManager.logInfo("BaseUtils", "Target provider service's package name is : ");
            if (null != pkgName && isTrustedPackage(context, pm, ai, pkgName)) {
                isTrusted = true;
            }
        } else {
            LogManager.logError("BaseUtils", "Invalid param");
        }
        LogManager.logInfo("BaseUtils", "Target provider service's result is : " + isTrusted);
        return isTrusted;
    }

    public static String getPicturesDir(Context context) {
        return FileUtils.getExternalFilesPath(context, Environment.DIRECTORY_PICTURES);
    }

    public static String getCachedPicPath(Context context, String imgUrl, int screenWidth, int screenHeight) {
        // Blocks until Glide has downloaded the image at the given size, so call it off the main
        // thread. Returns the canonical path of the cached file, "NotFound" when the failure
        // message mentions FileNotFoundException, and "" on interruption or other errors; the
        // second get() returns the already completed result.
        String imgCachedPath = "";
        Future futureTarget = Glide.with(context)
                .load(imgUrl)
                .downloadOnly(screenWidth, screenHeight);
        try {
            if (futureTarget.get() instanceof File) {
                File targetFile = (File) futureTarget.get();
                imgCachedPath = targetFile.getCanonicalPath();
            }
        } catch (InterruptedException e) {
            LogManager.logInfo("BaseUtils", "getPicCachedPath exception");
        } catch (ExecutionException e) {
            LogManager.logInfo("BaseUtils", "getPicCachedPath exception2");
            if (e.getMessage() != null && e.getMessage().contains("FileNotFoundException")) {
                imgCachedPath = "NotFound";
            }
        } catch (IOException e) {
            LogManager.logInfo("BaseUtils", "getPicCachedPath exception3");
        }
        return imgCachedPath;
    }

    /**
     * 判断是否是走vmall://精简域名
     *
     * @param link String
     * @return Boolean
     */
    public static boolean isJallevioDeepLink(String link) {
        if (TextUtils.isEmpty(link)) {
            return false;
        }

        if (link.startsWith("jallevio://com.jallevio.client")) {
            return true;
        }
        return false;
    }

    public static String replaceRandomPlaceholder(String cid) {
        // Every {...} group is replaced by one digit from 0 to 9, the same digit for all groups.
        // nextInt() % 10 lies between -9 and 9 and the sign is dropped: a draw of -23 gives -3,
        // then 3, turning "c{a}_{b}" into "c3_3".
        if (isBlankString(cid)) {
            return "";
        }
        if (isNotEmpty(cid)) {
            int random = SecureRandomProvider.secureRandom().nextInt() % 10;
            if (random <= 0) {
                random = -random;
            }
            cid = cid.replaceAll("\\{([^}]*)\\}", "" + random);
        }
        return cid;
    }

    public static Object newReflectInstance(Class clazz, WindowManager.LayoutParams layoutParams) {
        // Calls the first declared constructor with the layout params, bypassing access checks.
        // Java returns declared constructors in no particular order, so this relies on index 0
        // accepting a single WindowManager.LayoutParams; a mismatch is logged and null returned.
        if (clazz == null) {
            LogManager.logError("BaseUtils", "getReflectConstructor is null");
            return null;
        }
        Constructor[] constructors = clazz.getDeclaredConstructors();
        Object instance = null;
        constructors[0].setAccessible(true);
        try {
            instance = constructors[0].newInstance(layoutParams);
        } catch (IllegalAccessException ee) {
            LogManager.logError("BaseUtils", "UIUtils#getReflectConstructor IllegalAccessException");
        } catch (IllegalArgumentException ee) {
            LogManager.logError("BaseUtils", "UIUtils#getReflectConstructor IllegalArgumentException");
        } catch (InstantiationException ee) {
            LogManager.logError("BaseUtils", "UIUtils#getReflectConstructor InstantiationException");
        } catch (InvocationTargetException ee) {
            LogManager.logError("BaseUtils", "UIUtils#getReflectConstructor InvocationTargetException");
        }
        return instance;
    }

    /**
     * 根据meta-data中的android.owns设置窗口的side mode
     *
     * @param context Activity
     */
    public static void setDisplaySideMode(Activity context) {
        // Only on Lollipop or later: reads the integer meta-data android.owns from this app's
        // manifest, wraps the window attributes in LayoutParamsEx through reflection and calls its
        // setDisplaySideMode with 1 when the value is 0 and with 0 otherwise. When the class or
        // method is missing, the exception is logged and nothing is invoked.
        if (null == context) {
            return;
        }
        if(DeviceUtils.isLollipopOrAbove()){
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);
                BundleReader br = new BundleReader(info.metaData);
                int mRingManufacturer = br.getInt("android.owns");
                Class mArrayManager = Class.forName("com.huawei.android.view.WindowManagerEx$LayoutParamsEx");

                // The first construction only tests that wrapping works; the second instance is
                // the one the mode is set on.
                if (BaseUtils.newReflectInstance(mArrayManager, context.getWindow().getAttributes()) == null){
                    LogManager.logError("BaseUtils", "setDisplaySideMode getReflectConstructor is null");
                    return;
                }
                Object mArrayManagerInstance = BaseUtils.newReflectInstance(mArrayManager, context.getWindow().getAttributes());

                Method setDisplaySideMode = mArrayManager.getMethod("setDisplaySideMode", new Class[]{Integer.TYPE});

                if (mRingManufacturer == 0) {
                    setDisplaySideMode.invoke(mArrayManagerInstance, new Object[]{1});
                    LogManager.logDebug("BaseUtils", "setDisplaySideMode = " + context.getClass().getSimpleName() +
                            "  " + "Ring");
                } else {
                    setDisplaySideMode.invoke(mArrayManagerInstance, new Object[]{0});
                    LogManager.logDebug("BaseUtils", "setDisplaySideMode = " + context.getClass().getSimpleName()
                            + "  " + "NO Ring");
                }
            } catch (RuntimeException e) {
                LogManager.logError("BaseUtils", "setDisplaySideMode.ClassNotFoundException = UIUtils.setDisplaySideMode");
            } catch (Exception e) {
                LogManager.logError("BaseUtils", "setDisplaySideMode.ClassNotFoundException = UIUtils.setDisplaySideMode");
            }
        }
    }

    public static boolean isProductUrl(String url) {
        // url must be non-null. It is matched against three prefixes: the product base URL, the
        // main host plus product/, and the item host plus product/.
        return url.startsWith(URLConstants.getProductBaseUrl()) || url.startsWith(EnvConstants.getMainHost() + "product/") || url.startsWith(EnvConstants.getWebItemHost() + "product/");
    }

    public static Bitmap captureViewBitmap(View view) {
        // A zero height (view not laid out yet) gives null. The drawing cache is copied with
        // Bitmap.createBitmap so the result stays valid after caching is switched off.
        if (view.getHeight() == 0) {
            return null;
        }
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap viewBitmap = view.getDrawingCache();
        Bitmap bmSnapShot = null;
        if (viewBitmap != null) {
            bmSnapShot = Bitmap.createBitmap(viewBitmap);
            view.setDrawingCacheEnabled(false);
        }
        return bmSnapShot;

    }

    public static void startProductDetail(String url, Context context) {
        Map recMap = new HashMap<>();
        Intent mIntent = new Intent();
        putUrlParamsToIntent(mIntent, url);

        String prdId = extractProductId(url);// 进入详情页的传过来的prdId
        String disPrdId = "";
        // An id containing ord- is handled as a SKU code: "ord-789" puts 789 under skuCode and
        // sbomCode by dropping the first four characters.
        if (CommonUtils.containsText(prdId, "ord-")) {
            String skuCode = prdId.substring(4);
            mIntent.putExtra("skuCode", skuCode);
            mIntent.putExtra("sbomCode", skuCode);
            LogManager.logInfo("BaseUtils", "skuCode:" + skuCode);
        } else {
            disPrdId = prdId;
            mIntent.putExtra("prdId", prdId);
            recMap.put("prdId", disPrdId);
            LogManager.logInfo("BaseUtils", "disPrdId:" + disPrdId);
        }

        String skuId = "";
        // The SKU is the text after the last '#', ending before the last '?' when the URL has one:
        // "...html#456?x=1" and "...html#456" both give 456.
        if (CommonUtils.containsText(url,".html#")) {
            if (url.contains("?")) {
                int index1 = url.lastIndexOf("#");
                int index2 = url.lastIndexOf("?");
                skuId = url.substring(index1 + 1, index2);
            } else {
                int index = url.lastIndexOf("#");
                skuId = url.substring(index + 1);
            }
            mIntent.putExtra("skuId", skuId);

            LogManager.logInfo("BaseUtils", "URL skuId" + skuId);
            mIntent.putExtra("skuCode", skuId);
            mIntent.putExtra("sbomCode", skuId);
        }
        putAdsRefId(mIntent, url);

        Uri uri = Uri.parse(url);
        String productPageType = SafeUriWrapper.getQueryParameterSafe(uri, "productPageType");
        String sbomCode = SafeUriWrapper.getQueryParameterSafe(uri, "sbomCode");
        String skuCode = skuId;
        // A non-blank sbomCode query parameter overrides the fragment SKU for navigation; with
        // neither, an empty SKU is passed.
        if (!isBlankString(sbomCode)) {
            skuCode = sbomCode;
        }
        PageUtils.jumpProductDetail(context, prdId, skuCode, productPageType);
    }

    public static int getScreenHeight() {
        // Reads the default display's metrics through the application instance, so no Activity is
        // needed; the value is in pixels.
        WindowManager windowManager = (WindowManager) JallevioFrameworkApplication.getInstance2()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metric);
        return metric.heightPixels;
    }

    public static VMPostcard buildAccountPostcard(String url) {
        // Both accountCode and accountType must be present, or null is returned. When accountCode
        // equals the stored uid the postcard also carries the cached nickname and avatar URL:
        // "?accountCode=42&accountType=1" with stored uid 42 yields uid 42, source 1 and both
        // profile fields.
        String accountCode = getUrlParam(url, "accountCode");
        String accountType = getUrlParam(url, "accountType");

        if (TextUtils.isEmpty(accountCode) || TextUtils.isEmpty(accountType)) {
            return null;
        }
        VMPostcard accountPostcard = new VMPostcard("/discoverNew/account");
        if (accountCode.equals(SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance2())
                .getEncryptString("uid", ""))) {
            String nickName = SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance2())
                    .getEncryptString("nickName", "");
            String headPrictureURL = SharedPerformanceManager.getInstance(
                            JallevioFrameworkApplication.getInstance2())
                    .getEncryptString("headPictureURL", "");
            accountPostcard.withString("nickName", nickName);
            accountPostcard.withString("headPictureURL", headPrictureURL);
        }
        accountPostcard.withString("uid", accountCode);
        accountPostcard.withString("source", accountType);
        return accountPostcard;
    }

    public static void openAppSettings(Context context) {
        // The package: URI targets this app's own details page; the activity starts through
        // ActivitySkipUtils.startActivityNewTask and, unlike startSettingsAction, no
        // ActivityNotFoundException is caught here.
        Uri packageURI = Uri.parse("package:" + context.getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        ActivitySkipUtils.startActivityNewTask(context, intent);
    }

    /**
     * 获取屏幕的宽度（px）
     *
     * @return 屏幕的宽度（px）
     */
    public static int getScreenWidth() {
        WindowManager windowManager = (WindowManager) JallevioFrameworkApplication.getInstance2()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metric);
        return metric.widthPixels;
    }

    public static void startSettingsAction(Context context, String action) {
        // Any settings action string can be passed; a missing handler is logged instead of thrown,
        // which openLocationSettings relies on.
        Intent intent = new Intent(action);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            ActivitySkipUtils.startActivityNewTask(context, intent);
        } catch (ActivityNotFoundException e) {
            LogManager.logError("BaseUtils", "Exception: com.jallevio.client.common.utils.Utils.jumpToSettings");
        }
    }

    public static String appendCallappParam(Uri oldUrl, String targetVersion) {
        String urlString = oldUrl.toString();
        String callapp = SafeUriWrapper.getQueryParameterSafe(oldUrl, "callapp");

        // String.replace changes every occurrence of callapp=<value> anywhere in the URL, not only
        // the query parameter.
        if (isNotEmpty(callapp)) {
            urlString = urlString.replace("callapp=" + callapp, "callapp=no");
        }

        StringBuilder builder = new StringBuilder();
        builder.append(urlString);
        // An empty value such as "?callapp=" also counts as absent, so another callapp=no is
        // appended after it; '&' is used when the URI already has query names and '?' otherwise.
        if(isBlankString(callapp)) {
            Set<String> keys = SafeUriWrapper.getQueryParameterNamesSafe(oldUrl);
            if (keys != null && keys.size() > 0) {
                builder.append("&");
            } else {
                builder.append("?");
            }
            builder.append("callapp");
            builder.append("=");
            builder.append("no");
        }
        // targetVersion is always joined with '&'; the callapp step above guarantees a query
        // already exists.
        if(isNotEmpty(targetVersion)) {
            builder.append("&");
            builder.append("targetVersion");
            builder.append("=");
            builder.append(targetVersion);
        }
        LogManager.logInfo("BaseUtils", "modifyUrl");
        return builder.toString();
    }

    public static boolean isNotEmpty(String message) {
        // Inverse of isBlankString, so whitespace-only text counts as not empty.
        return !isBlankString(message);
    }

    public static boolean isEmpty(String message) {
        return isBlankString(message);
    }

    public static String getShareTid(Context context) {
        // A stored TID is cut at its first underscore, so "abc_123" becomes "abc"; with none
        // stored a new 32-character hex UUID is made. The result is always written back, so the
        // first call fixes the value later calls return.
        String TID;
        if (isBlankString(SharedPerformanceManager.getInstance(context)
                .getEncryptString("TID", ""))) {
            TID = UUID.randomUUID().toString().replaceAll("-", "");
            LogManager.logInfo("BaseUtils", "share中没有tid");
        } else {
            TID = SharedPerformanceManager.getInstance(context).getEncryptString("TID", "");
            if (TID.contains("_")) {
                TID = TID.substring(0, TID.indexOf("_"));
            }
            LogManager.logInfo("BaseUtils", "share中有tid ");
        }
        SharedPerformanceManager.getInstance(context).putEncryptedString("TID", TID);
        return TID;
    }

    public static String getUdid() {
        // Returns "" until the privacy policy is agreed. After that a cached udid is reused;
        // otherwise the static getUDID of the platform class BuildEx is called by reflection. Only
        // a String result is cached, so a failed or non-String call yields "" now and is retried
        // next time.
        String udIdValue = "";
        try {
            boolean isAgreePolicy = SharedPerformanceManager.getDefaultInstance()
                    .getBoolean2("agree_privacy_policy", false);
            if (!isAgreePolicy) {
                return "";
            }
            if (!TextUtils.isEmpty(udid)) {
                return udid;
            }
            Class<?> buildExClass = Class.forName("com.huawei.android.os.BuildEx");
            Method myMethod = buildExClass.getMethod("getUDID");
            Object tmpObject = myMethod.invoke(null);


            if (tmpObject instanceof String) {
                udIdValue = (String) tmpObject;
                udid = udIdValue;
            }
        } catch (ClassNotFoundException e) {
            LogManager.logError("BaseUtils", "obtainUdId:ClassNotFoundException");
        } catch (InvocationTargetException e) {
            LogManager.logError("BaseUtils", "obtainUdId:InvocationTargetException");
        } catch (IllegalAccessException e) {
            LogManager.logError("BaseUtils", "obtainUdId:IllegalAccessException");
        } catch (NoSuchMethodException e) {
            LogManager.logError("BaseUtils", "obtainUdId:NoSuchMethodException");
        }
        return udIdValue;
    }

    public static String mapAppLink(Context context, int version, final String nativeUrl) {
        String json = SharedPerformanceManager.getInstance(context).getEncryptString("APP_LINK_MAP", "");

        String appPath;
        if (isBlankString(json)) {
            LogManager.logError("BaseUtils", "parseMapJson appLinkMap is null");
            return nativeUrl;
        }

        Gson gson = new Gson();
        List<MapRuler> mapRulers = new ArrayList<MapRuler>();

        try {
            Type myType = new TypeToken<List<MapRuler>>() {
            }.getType();
            // Malformed JSON is logged and leaves the empty list, and Gson can also return null
            // for empty input; both end with the URL returned unchanged below.
            mapRulers = gson.fromJson(json, myType);
        } catch (JsonSyntaxException e) {
            LogManager.logError("BaseUtils", "parseMapJson JsonSyntaxException");
        }

        if (null == mapRulers || mapRulers.isEmpty()) {
            LogManager.logError("BaseUtils", "parseMapJson mapRulers is null");
            return nativeUrl;
        }

        for (MapRuler mapRuler : mapRulers) {
            int ruleVersion = NumberParser.parseInt(mapRuler.getFrom());
            List<Mapping> mappings = mapRuler.getMapping();
            if (version < ruleVersion || null == mappings || mappings.isEmpty()) {
                LogManager.logInfo("BaseUtils", "parseMapJson from: " + ruleVersion);
                continue;
            }
            for (Mapping mapping : mappings) {
                Uri uri = Uri.parse(nativeUrl);
                String path = uri.getPath();
                String h5 = mapping.getH5();
                appPath = mapping.getApp();
                // A URL without a path, such as an opaque URI, never matches.
                if (!isBlankString(path) && path.startsWith(h5) && !PageUtils.isNativeH5Path(h5)) {
                    LogManager.logInfo("BaseUtils", "parseMapJson from: " + ruleVersion + " nariveUrl");
                    return buildJallevioDeepLink(appPath, nativeUrl);
                }
            }
        }

        LogManager.logInfo("BaseUtils", "parseMapJson not map url");
        return nativeUrl;
    }

    public static String buildTraceRequest(String api, String errorType, String description) {
        // Without UX-improvement consent the trace id is the bare api and device_id is empty. With
        // consent, non-empty parts are joined by underscores and the uid is added: login, timeout
        // and retry with uid 12345 give
        // {"metrics_data":{"trace_id":"login_timeout_retry","device_id":"12345"}}, and a
        // logged-out user gives device_id "-1".
        String uid = "";
        String newApi = api;
        if (isUxImprovementAgreed(AppGlobals.getApplication())) {
            if (isNotEmpty(errorType)) {
                newApi = api + "_" + errorType;
            }

            if (isNotEmpty(description)) {
                newApi = newApi + "_" + description;
            }

            uid = "" + getUidLong();
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("trace_id", newApi);
            jsonObject.put("device_id", uid);
            JSONObject params = new JSONObject();
            params.put("metrics_data", jsonObject);
            return params.toString();
        } catch (JSONException e) {
            LogManager.logError("BaseUtils", "createRequest JSONException");
            return "";
        }
    }

    public static void putUrlParamsToIntent(Intent intent, String url) {
        // Copies the query of an absolute URL into string extras. A URL that java.net.URL cannot
        // parse, or one without a query, adds nothing, and a query that fails to decode is still
        // used undecoded.
        URL newUrl = null;
        try {
            newUrl = new URL(url);
        } catch (MalformedURLException e) {
            LogManager.logError("BaseUtils", "parse uri: MalformedURLException");
        }

        if (null == newUrl) {
            return;
        }

        String query = newUrl.getQuery();
        if (isBlankString(query)) {
            return;
        }
        try {
            // Decoding by StringCodec.decodeUrl happens before the split, so any '&' or '=' it
            // produces also separates pieces.
            query = StringCodec.decodeUrl(query);
        } catch (UnsupportedEncodingException e) {
            LogManager.logError("BaseUtils", "parse decode: UnsupportedEncodingException");
        }

        // "&amp;" is treated as '&'. For example, "a=1&amp;b=2" puts extras a=1 and b=2. Only the
        // text between the first and second '=' becomes the value, and later duplicate keys
        // overwrite earlier extras.
        String[] params = query.replaceAll("&amp;", "&").split("&");
        if (params == null) {
            return;
        }
        for (String param : params) {
            // A piece containing productDetail anywhere, in key or value, is skipped.
            if (!isNotEmpty(param) || param.contains("productDetail")) {
                continue;
            }
            String[] paramsTemp = param.split("=");
            if (paramsTemp != null && paramsTemp.length > 1 && paramsTemp[0] != null && paramsTemp[1] != null) {
                intent.putExtra(paramsTemp[0], paramsTemp[1]);
            }
        }
    }

    public static Dialog createDefaultDialog(Context mContext, View dialog_view, int styleId,
                                      IActivityDialogShowChangeListener listener) {
        return createCenterDialog(false, mContext, dialog_view, styleId, listener);

    }

    public static Dialog createCenterDialog(boolean isLiveShareDialog, Context mContext, View dialogView, int styleId,
                                             final IActivityDialogShowChangeListener listener) {
        Dialog mHistoryDialog;
        if (isLiveShareDialog) {
            mHistoryDialog = new LoadingDialog(mContext, R.style.bottom_save_message_Center_diglog);
        } else {
            mHistoryDialog = new Dialog(mContext, R.style.bottom_save_message_Center_diglog);
        }
        mHistoryDialog.setContentView(dialogView);
        mHistoryDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (null != listener) {
                    listener.mActivityDialogOnDismissListener(true, dialog);
                }
            }
        });
        mHistoryDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (null != listener) {
                    listener.mActivityDialogOnDismissListener(false, dialog);
                }
            }
        });
        setDialogWindow(styleId, mHistoryDialog);
        return mHistoryDialog;
    }
    public static LoadingDialog createLiveShareDialog(Context mContext, View dialogView, int styleId,
                                                      IActivityDialogShowChangeListener listener) {
        LoadingDialog mHistoryDialog = new LoadingDialog(mContext, R.style.liveShareDialog);
        mHistoryDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mHistoryDialog.setContentView(dialogView);
        JallevioDialogHelper.bindShowDismissListeners(listener, mHistoryDialog);
        setDialogWindow(styleId, mHistoryDialog);
        return mHistoryDialog;
    }
    public static void setDialogWindow(int styleId, Dialog dialog) {
        // A null dialog or window is ignored. Width comes from getDialogWidth, the full window
        // width in pixels; gravity is bottom; and styleId -1 keeps the default window animations.
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams win_layout_params = window.getAttributes();
        if (win_layout_params != null) {
            Context dialog_context = dialog.getContext();
            win_layout_params.width = BaseUtils.getDialogWidth(dialog_context);
            window.setAttributes(win_layout_params);
        }

        //Set dialog fragment bottom position
        window.setGravity(Gravity.BOTTOM);

        if (styleId != -1) {
            window.setWindowAnimations(styleId);
        }
    }

    public static String buildJallevioDeepLink(String pageOrder, String url) {
        StringBuilder deepLink = new StringBuilder();
        deepLink.append("jallevio://com.jallevio.client");
        deepLink.append(pageOrder);
        String param = StringCodec.buildQueryString(url);
        if (!isBlankString(param)) {
            deepLink.append("?");
            deepLink.append(param);
        }
        return deepLink.toString();
    }

    public static boolean needPrivacySign(Context context) {
        // True when the not-remind flag is unset or either signing flag is set. Unlike
        // needSignPolicy, it reads the instance for the given context and also counts the
        // not-remind flag.
        SharedPerformanceManager util = SharedPerformanceManager.getInstance(context);
        return !util.isNotRemind() || util.getBoolean2("need_sign_protocol", false) || util.getBoolean2("need_sign_privacy_statement", false);

    }

    public static String dealAppLinkMap(Context context, Uri uri) {
        // The target URL is the url query parameter, or the whole URI when that is blank. Mapping
        // runs when targetVersion parses to 0 or the app version code reaches it: version 120 with
        // targetVersion 130 skips mapping, with 110 applies it. An https result then receives
        // callapp=no and the raw targetVersion string.
        String nativeUrl = SafeUriWrapper.getQueryParameterSafe(uri, "url");
        if (isBlankString(nativeUrl)) {
            nativeUrl = uri.toString();
        }

        int version = NumberParser.parseInt(AppUtils.getVersionCode(context));
        String settingVersion = SafeUriWrapper.getQueryParameterSafe(uri, "targetVersion");
        int targetVersion = NumberParser.parseInt(settingVersion);
        LogManager.logInfo("BaseUtils", "dealAppLinkMap version: " + version + " targetVersion: " + targetVersion);
        if (targetVersion == 0 || version >= targetVersion) {
            nativeUrl = mapAppLink(context, version, nativeUrl);
        }

        LogManager.logInfo("BaseUtils", "dealAppLinkMap newUrl");
        Uri newUri = Uri.parse(nativeUrl);
        String scheme = newUri.getScheme();
        if ("https".equals(scheme)) {
            nativeUrl = appendCallappParam(newUri, settingVersion);
        }
        LogManager.logInfo("BaseUtils", "dealAppLinkMap newUrl");
        return nativeUrl;
    }

    public static String changeUrlIfNeed(Context context, Uri uri, int targetVersion) {
        // Unlike dealAppLinkMap, an https URI is mapped whenever the version code is at least
        // targetVersion, so a target of 0 always maps, and otherwise only gains callapp=no. The
        // /commonh5/singlepage path maps its url query parameter only for a non-zero, reached
        // target. Every other URI is returned unchanged, and any exception returns the original
        // string.
        try {
            String version = AppUtils.getVersionCode(context);
            LogManager.logInfo("BaseUtils", "changeUrlIfNeed version:" + version + " targetVersion:" + targetVersion);
            int versionDiff = NumberParser.parseInt(version) - targetVersion;
            LogManager.logInfo("BaseUtils", "changeUrlIfNeed value:" + versionDiff);
            String scheme = uri.getScheme();
            String path = uri.getPath();
            String url = uri.toString();
            if ("https".equals(scheme)) {
                if (versionDiff >= 0) {
                    url = mapAppLink(context, NumberParser.parseInt(version), url);
                } else {
                    url = appendCallappParam(uri, null);
                }
            } else if ("/commonh5/singlepage".equals(path) && versionDiff >= 0 && targetVersion != 0) {
                url = mapAppLink(context, NumberParser.parseInt(version), SafeUriWrapper.getQueryParameterSafe(uri, "url"));
            } else {
                LogManager.logInfo("BaseUtils", "changeUrlIfNeed else");
            }
            LogManager.logInfo("BaseUtils", "changeUrlIfNeed url: targetVersion:" + targetVersion + " version:" + version);
            return url;
        } catch (Exception e) {
            LogManager.logInfo("BaseUtils", "changeUrlIfNeed exception:");
            return uri.toString();
        }
    }

    public static void putAdsRefId(Intent intent, String newUrl) {
        // Acts only when the URL mentions adsRefId. Removing every '#' lets a parameter placed
        // after a fragment marker be read as a query value: ...html#sku?adsRefId=9 becomes
        // ...htmlsku?adsRefId=9 and puts extra adsRefId=9.
        if (TextUtils.isEmpty(newUrl)) {
            return;
        }
        if (!CommonUtils.containsText(newUrl, "adsRefId")) {
            return;
        }
        Uri uri = Uri.parse(CommonUtils.containsText(newUrl, "#") ? newUrl.replace("#", "") : newUrl);
        String adsRefId = SafeUriWrapper.getQueryParameterSafe(uri, "adsRefId");
        if (!TextUtils.isEmpty(adsRefId)) {
            intent.putExtra("adsRefId", adsRefId);
        }
    }

    /**
     * 保存cid和wi，任一有效值被保存时刷新过期时间并清除from
     */
    public static void saveCidAndWi(Context context, String wi, String cid) {
        // At least one argument must be non-empty. An empty or null cid is valid, so it clears the
        // stored cid and the source tag, while an invalid cid such as "a b" leaves both untouched.
        // For example, cid "" with wi "w1" stores cid "" and wi "w1".
        LogManager.logInfo("BaseUtils", "saveCidAndWi wi");
        if (!TextUtils.isEmpty(cid) || !TextUtils.isEmpty(wi)) {
            boolean cidSaved = false;
            SharedPerformanceManager manager = SharedPerformanceManager.getInstance(context);
            // This special cid becomes the source tag only, which getCid prefers. It is not written
            // to preferences and does not count as a change below.
            if ("96664".equals(cid)) {
                BaseApplication.setSourceTag(cid);
            } else if (isValidCid(cid)) {
                BaseApplication.clearSourceTag();
                manager.putEncryptedString("cid", cid == null ? "" : cid);
                cidSaved = true;
            }
            boolean changed = cidSaved;
            if (isValidWi(wi)) {
                manager.putEncryptedString("wi", wi == null ? "" : wi);
                changed = true;
            }
            if (changed) {
                // 259200000 ms is 72 hours, so any saved value restarts a three-day window, stored
                // as an absolute time in milliseconds, and the stored from value is dropped.
                manager.putEncryptedString("cps_invalid_expired", Long.toString(System.currentTimeMillis() + 259200000L));
                manager.remove("from");
            }
        }
    }

    /**
     * The channel id (cid) that saveCidAndWi stored, while it has not expired.
     */
    public static String getChannelId(Context context) {
        return SharedPerformanceManager.getInstance(context).getCid();
    }

    /**
     * The sub-channel id (wi) that saveCidAndWi stored, while it has not expired.
     */
    public static String getSubChannelId(Context context) {
        return SharedPerformanceManager.getInstance(context).getWi();
    }

    public static void handleSslError(Context context, SslErrorHandler handler, SslError error) {
        // WebViewSSLCheckThread decides whether the handler proceeds or cancels. If it cannot be
        // created or started, the load is cancelled, and when an error object exists it is
        // reported and a toast shown. A null error fails on getUrl and so takes the cancel path
        // with no report or toast.
        try {
            new WebViewSSLCheckThread(handler, error.getUrl(), context).start();
        } catch (Exception e) {
            handler.cancel();
            if (error != null) {
                new ErrorSendManager().sendSslErrorInfo(context, error.getPrimaryError(), error.getUrl());
                ToastUtils.getInstance().showToast(context, context.getString(R.string.sslerror_toast_new));
            }
        }
    }

    public static String extractProductId(String productUrl) {
        if (TextUtils.isEmpty(productUrl)) {
            return "";
        }
        int prefixIndex = productUrl.indexOf("product/");
        int endIndex = productUrl.indexOf(".html");

        if (prefixIndex >= 0 && endIndex >= 0) {
            int from = prefixIndex + 8;
            int end = endIndex;
            if (from >= end) {
                LogManager.logInfo("BaseUtils", "position is error");
                return "";
            }
            return productUrl.substring(from, end);
        }

        LogManager.logInfo("BaseUtils", "can't find some position");
        return "";
    }

    public static Map<String, String> parseQueryMap(String query) {
        // Keeps only pieces that split into exactly two parts on '=', which needs a non-empty
        // value: "a=1&b&c=2=3&d=" gives {a=1}, since "d=" splits to one part. Later duplicate keys
        // overwrite earlier ones and nothing is decoded.
        Map<String, String> paraMap = new HashMap<String, String>(0);
        if (TextUtils.isEmpty(query)) {
            return paraMap;
        }
        String[] queryArray = query.split("&");
        for (int i = 0; i < queryArray.length; i++) {
            String[] split = queryArray[i].split("=");
            if (split.length == 2) {
                paraMap.put(split[0], split[1]);
            }
        }
        return paraMap;
    }

    public static long getUidLong() {
        // -1 when logged out or when the stored uid is not a decimal long, an empty one included;
        // otherwise the parsed uid.
        Application app = AppGlobals.getApplication();
        if (LoginUtils.isUserLoggedIn(app)) {
            String uid = SharedPerformanceManager.getInstance(app).getEncryptString("uid", "");
            try {
                return Long.parseLong(uid);
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return -1;
    }

    public static void recordPageUrl(int hasCode, String url) {

        if (21 == FilterUtil.getRouteType(url)) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(url)) {
                URI uri = new URI(url.trim());
                String host = UriUtils.getHostFromString(url);
                String query = uri.getQuery();
                if (HostUtils.isAllowedDomain(URLConstants.getMallDomain(), host) && query != null) {
                    if (query.contains("productDetail") && !query.contains("backUrl")) {
                        return;
                    }
                }
            }
        } catch (URISyntaxException e) {
            LogManager.logError("BaseUtils", "URISyntaxException.e = URISyntaxException");
        }
        if (pageUrlMap.containsKey(hasCode)) {
            pageUrlMap.remove(hasCode);
        }
        pageUrlMap.put(hasCode, url);
    }

    public static String getPageUrl(int hasCode) {
        // null when nothing was recorded for the key.
        return pageUrlMap.get(hasCode);
    }

    public static String getWebViewUa(Context context) {
        // Reads only the stored copy and never creates a WebView, so it returns null when none has
        // been stored yet; a null result leaves the cache empty and is looked up again next call.
        if (webViewUserAgent == null) {
            webViewUserAgent = SharedPerformanceManager.getInstance(context).getEncryptString("WebView-UA", null);
        }
        return webViewUserAgent;
    }

    public static void setAppFlavorTag(String tag) {
        appFlavorTag = tag;
    }

    /**
     * The app's package name as the start-up configuration gives it.
     */
    public static String packageName;

    public static void setPackageName(String name) {
        packageName = name;
    }

    public static String extractImageRatio(String imageUrl) {
        // Returns the first path segment of the form digits, x, digits, so .../800x600/a.jpg gives
        // 800x600; otherwise "1:1", which uses a colon instead. An uppercase X passes the quick
        // check but fails the pattern, so 800X600 is skipped.
        if (isBlankString(imageUrl)) {
            return "1:1";
        }
        String pattern = "^[0-9]+x[0-9]+$";
        String[] params = imageUrl.split("/");
        for (int i = 0; i < params.length; i++) {
            if (!params[i].contains("x") && !params[i].contains("X")) {
                continue;
            }
            if (!Pattern.compile(pattern).matcher(params[i]).matches()) {
                continue;
            }
            return params[i];
        }
        return "1:1";
    }

    /**
     * @param context
     * @param pxValue
     * @return double , 2 effective bits
     */
    public static double pxToDp(Context context, int pxValue) {
        // Divides by the display density and rounds to two decimals: 301 px at density 3 is
        // 100.333..., times 100 rounds to 10033, giving 100.33.
        final float scale = context.getResources().getDisplayMetrics().density;
        return Math.round(pxValue / scale * 100.0) / 100.0;
    }

    public static int pxToDpInt(Context context, int pxValue) {
        return UIViewUtils.pxToDp(context, pxValue);
    }

    public static void finishAllActivities() {
        // Calls finish on every activity the application reports as visible; finish only schedules
        // destruction, so they close after this returns.
        List<Activity> mActivities = JallevioFrameworkApplication.getInstance2().getVisibleActivities();
        if (isListEmpty(mActivities)) {
            return;
        }
        for (Activity activity : mActivities) {
            activity.finish();
        }
    }

    /**
     * 上报接口问题病历
     *
     * @param context context
     * @param address 异常地址
     * @param code    异常状态码
     * @param msg     异常信息
     */
    public static void reportInterfaceError(Context context, String address, int code, String msg) {

        // address must be non-null. The page-info endpoint is reported as NetInterfaceEvent,
        // overwriting the default type, and also carries the code as status; the map then goes to
        // RnBusinessReportProxy.
        LogManager.logInfo("BaseUtils", "reportAgcCrash");
        Map<String, String> map = new HashMap<>();
        map.put("requestAddress", address);
        map.put("exceptionType", "InterfaceException");
        map.put("errorCode", String.valueOf(code));
        map.put("msg", msg);
        if (address.contains("mcp/content/getPageInfoListAsync")) {
            map.put("exceptionType", "NetInterfaceEvent");
            map.put("status", String.valueOf(code));
        }
        RnBusinessReportProxy.getInstance().report(context, map);
    }

    public static VMPostcard buildPostcardFromUrl(String url) {
        // The checks run in order and a later match replaces an earlier postcard, so precedence is
        // faq/search, then accountDetail, content/create, topic detail and content detail. A URL
        // with both content/detail and content/create yields ugcCreate, and an accountDetail match
        // can replace a postcard with null.
        VMPostcard postcard = null;
        //跳转 content/detail
        if (CommonUtils.containsText(url, "content/detail")) {
            String pageType = getUrlParam(url, "pageType");
            if (!TextUtils.isEmpty(pageType)) {
                postcard = buildContentPostcard(url, pageType);
            }
        }

        //跳转话题详情页
        if (CommonUtils.containsText(url, "content/topicDetail") || FilterUtil.matchesTargetRoute(url, URLConstants.getMallUrl() + "portal/discover/index.html", TargetRoute.TOPIC_DETAIL.getValue())) {
            String topicId = getUrlParam(url, "topicId");
            if (!TextUtils.isEmpty(topicId)) {
                postcard = new VMPostcard("/discoverNew/topic");
                postcard.withString("topicId", topicId);
            }
        }

        //discover  发表
        if (CommonUtils.containsText(url, "content/create")) {
            postcard = new VMPostcard("/discoverNew/ugcCreate");
        }

        if (CommonUtils.containsText(url, "content/accountDetail")) {
            postcard = buildAccountPostcard(url);
        }
        // searchWord is decoded before use; if decoding fails the postcard is returned without it.
        if (CommonUtils.containsText(url, "faq/search")) {
            postcard = new VMPostcard("/search/selfHelpSearch");
            String searchWord = getUrlParam(url, "searchWord");
            try {
                searchWord = StringCodec.decodeUrl(searchWord);
                postcard.withString("searchWord", searchWord);
            } catch (UnsupportedEncodingException e) {
                LogManager.logError("BaseUtils", e.toString());
            }
        }
        return postcard;
    }
    public static Bitmap resizeBitmap(Bitmap bitmap, int w, int h) {
        // bitmap must be non-null. It is scaled to exactly w by h, ignoring aspect ratio: 200x100
        // to 100x100 uses factors 0.5 and 1.0.
        Bitmap BitmapOrg = null;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int newWidth = w;
            int newHeight = h;

            float scaleWidth = ((float) newWidth) / width;
            float scaleHeight = ((float) newHeight) / height;

            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            BitmapOrg = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            return BitmapOrg;
        } catch (ClassCastException e) {
            LogManager.logError("BaseUtils", "share pictrue resize " + "com.jallevio.client.common.utils.Utils#resizeImage");
        }
        return BitmapOrg;
    }

    public static boolean isNetworkConnected(Context context) {
        // True only when an active network exists and is connected; a null context or missing
        // connectivity service gives false.
        if (context != null) {
            Context appContext = context.getApplicationContext();
            ConnectivityManager cm = null;
            if (appContext.getSystemService(Context.CONNECTIVITY_SERVICE) instanceof ConnectivityManager) {
                cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            }
            if (cm != null) {
                NetworkInfo ni = cm.getActiveNetworkInfo();
                return ni != null && ni.isConnected();
            }
        }
        return false;
    }

    public static boolean isWifiConnected(Context context) {
        // Checks only that the active network is of Wi-Fi type, not whether it is connected.
        if (context != null) {
            ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = connectivity.getActiveNetworkInfo();
            if (netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
        }
        return false;
    }

    public static byte[] stringToBytes(String str, String charSet) {
        // Never returns null: an unknown charset, a null string or any other failure yields an
        // empty array.
        try {
            return str.getBytes(charSet);
        } catch (UnsupportedEncodingException e) {
            return new byte[0];
        } catch (NullPointerException e) {
            return new byte[0];
        } catch (Exception e) {
            return new byte[0];
        }

    }

    /**
     * Whether the app runs in a basic (limited-service) mode, in which it starts no location. This
     * version of the app has no such mode, so it is never on.
     */
    public static boolean isBasicMode() {
        return false;
    }

    public static boolean isNetworkAvailable(Context context) {
        // Uses isAvailable, which can be true while the network is still connecting, so it can
        // differ from isNetworkConnected.
        if (context != null) {
            Context appContext = context.getApplicationContext();
            ConnectivityManager connectivity = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = connectivity.getActiveNetworkInfo();
            if (netInfo != null) {
                return netInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 判断包是否可信：系统应用、预置的hwid或与本应用签名一致
     */
    public static boolean isTrustedPackage(Context context, PackageManager pm, ApplicationInfo ai, String pkgName) {
        // The checks run in order and the first that holds returns true: the system flag needs no
        // signature comparison; the one named package also needs HiPkgSignManager.e to return true
        // for ListUtils.hwidPreinstallKey; any other package must share this app's signature.
        int appFlg = ApplicationInfo.FLAG_SYSTEM;
        boolean isSystemApk = (ai.flags & appFlg) == appFlg;
        if (isSystemApk) {
            // 系统apk跳过签名校验
            return true;
        } else if (pkgName.equals("com.huawei.hwid") && HiPkgSignManager.e(context,
                ListUtils.hwidPreinstallKey, pkgName)) {
            // Preset hwid is no signature check
            return true;
        } else if (PackageManager.SIGNATURE_MATCH == pm.checkSignatures(context.getPackageName(),
                pkgName)) {
            return true;
        }
        return false;
    }

    /**
     * clear the webview cache files of the app.
     *
     * use the stack to deal with the file
     */
    public static void clearWebViewCache(Context mContext) {
        // The path is built by hand under /data/data. Only its top-level entries are pushed, so
        // app_webview itself remains while clearFileStack empties each entry. A missing directory
        // does nothing, and exceptions are logged.
        File appFile = new File("/data/data/" + mContext.getPackageName() + "/app_webview");
        if (!appFile.isDirectory()) {
            return;
        }

        try {
            List<File> stackFlieList = new ArrayList<File>();
            File[] fss = appFile.listFiles();
            if (fss != null) {
                for (File fs : fss) {
                    stackFlieList.add(fs);
                }
            }
            BaseUtils.clearFileStack(stackFlieList);
        } catch (RuntimeException e) {
            LogManager.logError("BaseUtils", "error RuntimeException");
        } catch (Exception e) {
            LogManager.logInfo("BaseUtils", "Failed to clean the cache");
        }
    }


    /**
     * Deletes a directory tree without recursion, using the list as a stack whose top is the last
     * element. A file leaves the stack after one delete() attempt. A directory that refuses
     * deletion because it still has children stays on the stack with its children pushed above
     * it, so it is retried once after they are handled and then leaves the stack.
     */
    public static void clearFileStack(List<File> stackFlieList) {
        Set<File> expandedDirs = new HashSet<File>();
        while (stackFlieList.size() > 0) {
            LogManager.logInfo("BaseUtils", "clearing the stack - " + stackFlieList.size());
            File currentFile = stackFlieList.get(stackFlieList.size() - 1);
            if (currentFile.isDirectory()) {
                // Trace for stack [d] where d holds file f: the first visit adds d to
                // expandedDirs, its delete fails and f is pushed, giving [d, f]; f is deleted and
                // popped; d is visited again, already in the set, so it is deleted and popped,
                // leaving [].
                if (expandedDirs.add(currentFile)) {
                    deleteDirectoryEntry(stackFlieList, currentFile);
                } else {
                    currentFile.delete();
                    stackFlieList.remove(stackFlieList.size() - 1);
                }
            } else {
                // A file that cannot be deleted is still popped, so the loop always advances.
                if (!currentFile.delete()) {
                    LogManager.logError("BaseUtils", "--del success");
                }
                stackFlieList.remove(stackFlieList.size() - 1);
            }
        }
    }

    /**
     * 删除目录，失败时把子文件压入栈中
     */
    public static void deleteDirectoryEntry(List<File> stackFlieList, File currentFile) {
        // Expects currentFile to be the top of the stack. An empty directory is deleted and popped
        // at once. If deletion fails and listFiles gives null or nothing, as without read access,
        // nothing is pushed and the directory stays on top for clearFileStack's second visit.
        if (!currentFile.delete()) {
            File[] fss = currentFile.listFiles();
            if (fss != null && fss.length != 0) {
                for (File fs : fss) {
                    stackFlieList.add(fs);
                }
            }
        } else {
            stackFlieList.remove(stackFlieList.size() - 1);
        }
    }

    public static boolean isActivityRunning(Context context, Class<?> clsActivity) {
        // Resolves the activity's component, then looks for it as the base activity of up to 10
        // running tasks. On current Android versions getRunningTasks reports only the caller's own
        // tasks, and an activity that is not a task root is never found.
        ComponentName cmpName = new Intent(context, clsActivity).resolveActivity(context.getPackageManager());
        boolean isRunning = false;
        if (cmpName == null) {
            return false;
        }
        Object activityManager = context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager instanceof ActivityManager) {
            List<ActivityManager.RunningTaskInfo> taskInfoList = ((ActivityManager) activityManager).getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) {
                    isRunning = true;
                    break;
                }
            }
        }
        return isRunning;
    }

    /**
     * 根据内容详情url生成路由
     *
     * @param url
     * @param pageType
     * @return
     */
    public static VMPostcard buildContentPostcard(String url, String pageType) {
        // Needs a non-empty discoverNewId; shortContent, longContent and videoContent map to their
        // routes, video also taking tagId, and the id goes under contentId. Example:
        // ?discoverNewId=9&tagId=3 with videoContent gives /discoverNew/video with contentId 9 and
        // tagId 3; other page types give null.
        String discoverNewId = getUrlParam(url, "discoverNewId");

        VMPostcard postcard = null;
        if (!TextUtils.isEmpty(discoverNewId) && !TextUtils.isEmpty(pageType)) {
            if ("shortContent".equals(pageType)) {
                postcard = new VMPostcard("/discoverNew/shortContent");
            } else if ("longContent".equals(pageType)) {
                postcard = new VMPostcard("/discoverNew/longContent");
            } else if ("videoContent".equals(pageType)) {
                postcard = new VMPostcard("/discoverNew/video");
                String tagId = getUrlParam(url, "tagId");
                if (!TextUtils.isEmpty(tagId)) {
                    postcard.withString("tagId", tagId);
                }
            } else {
                LogManager.logError("", "");
            }
            if (postcard != null) {
                postcard.withString("contentId", discoverNewId);
            }
        }
        return postcard;
    }
    public static boolean tryStartContentActivity(String url, Context mContext) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        VMPostcard postcard = buildPostcardFromUrl(url);
        if (postcard != null)     {
            try {
                postcard.enterAnim = R.anim.enter_show;
                postcard.exitAnim = R.anim.enter_dimiss;
                VMRouter.navigation(mContext, postcard);
                return true;
            } catch (Exception e) {
                LogManager.logError("BaseUtils", "com.jallevio.client.framework.utils.BaseUtils.isContentUrlStartActivity2");
            }
        }
        try {
            String decodeUrl = StringCodec.decodeUrl(url);
            if (CommonUtils.containsText(decodeUrl, "discoverNew/ugcCreate")) {
                // The parameter is read from the undecoded URL and decoded separately, so an
                // encoded inner URL is not cut by getUrlParam's split on '&' and '='.
                String newUrl = getUrlParam(url, "url");
                String decodeNewUrl = StringCodec.decodeUrl(newUrl);
                if (CommonUtils.containsText(decodeNewUrl, "jallevio://")) {
                    VMRouter.navigation(mContext, decodeNewUrl);
                    return true;
                }
            }
        } catch (UnsupportedEncodingException e) {
            LogManager.logError("BaseUtils", "UnsupportedEncodingException");
        }
        return false;
    }

    public static void initWebViewUa(Context context) {
        // Fills webViewUserAgent once per process: first from the stored value, otherwise by
        // creating a BaseFilterCrashWebView and reading its default agent, which is stored so
        // later processes need no WebView. Since a WebView is created, call it on the UI thread.
        if (webViewUserAgent == null) {
            SharedPerformanceManager util = SharedPerformanceManager.getInstance(context);
            webViewUserAgent = util.getEncryptString("WebView-UA", null);
            if (webViewUserAgent == null) {
                BaseFilterCrashWebView webView = new BaseFilterCrashWebView(context);
                String tmpString = webView.getSettings().getUserAgentString();
                webViewUserAgent = tmpString;
                util.putEncryptedString("WebView-UA", tmpString);
            }
        }
    }
    /**
     * 把Bitmap绘制到白色背景上
     *
     * @param context
     * @param bitmap
     * @return
     */
    public static Bitmap drawBitmapOnWhite(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            // A null input yields a blank 200x200 ARGB bitmap, which starts fully transparent.
            // Otherwise a same-size copy is filled white and the source drawn at the origin, so
            // transparent areas turn white.
            return Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        }
        Bitmap whiteBackBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvasTemp = new Canvas(whiteBackBitmap);
        canvasTemp.drawColor(context.getResources().getColor(android.R.color.white));
        canvasTemp.drawBitmap(bitmap, 0, 0, new Paint());
        return whiteBackBitmap;
    }

    public static Map<String, String> getCookieHeaders(Context context, HttpRequest request, boolean generateEuid) {
        // Builds one Cookie string: it starts with Secure=true;HttpOnly=true, then appends, each
        // after ';', the uid part from SharedMessageStore, TID when privacy is agreed, __ukmc,
        // cartId and euid, skipping empty stored values. With generateEuid the euid comes from
        // getEuid and is always present. Example: only cartId c1 stored and no uid part gives
        // Secure=true;HttpOnly=true;cartId=c1. The string goes to request when non-null and is
        // also returned in a map.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("Secure=true;");
        stringBuffer.append("HttpOnly=true");
        SharedMessageStore.getInstance(context).appendUidParam(stringBuffer);
        if (DeviceInfoHelper.isPrivacyAgreed()) {
            appendCookieItem(context, stringBuffer, "TID");
        }
        appendCookieItem(context, stringBuffer, "__ukmc");
        appendCookieItem(context, stringBuffer, "cartId");
        if (!generateEuid) {
            appendCookieItem(context, stringBuffer, "euid");
        } else {
            String euid = getEuid(context);
            if (stringBuffer.length() > 0) {
                stringBuffer.append(";");
            }
            stringBuffer.append("euid");
            stringBuffer.append("=");
            stringBuffer.append(euid);
        }
        if (request != null) {
            request.addHeader("Cookie", stringBuffer.toString());
        }
        Map<String, String> cookieMap = new HashMap<>();
        cookieMap.put("Cookie", stringBuffer.toString());
        return cookieMap;
    }

    public static void setRequestCookie(Context context, HttpRequest request, boolean withEuid, boolean withOtherCookies) {
        // Same cookie format as getCookieHeaders, but euid comes first, only when withEuid is set
        // and only from storage with no random fallback; withOtherCookies adds the uid part, TID
        // with privacy agreed, __ukmc and cartId. Nothing is returned.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("Secure=true;");
        stringBuffer.append("HttpOnly=true");
        if (withEuid) {
            appendCookieItem(context, stringBuffer, "euid");
        }
        if (withOtherCookies) {
            SharedMessageStore.getInstance(context).appendUidParam(stringBuffer);
            if (DeviceInfoHelper.isPrivacyAgreed()) {
                appendCookieItem(context, stringBuffer, "TID");
            }
            appendCookieItem(context, stringBuffer, "__ukmc");
            appendCookieItem(context, stringBuffer, "cartId");
        }
        if (request != null) {
            request.addHeader("Cookie", stringBuffer.toString());
        }
    }

    public static Map getCookieMap(Context context) {
        // Cookie map without a request, using only a stored euid.
        return getCookieHeaders(context, null, false);
    }

    public static void appendCookieItem(Context context, StringBuffer sb, String key) {
        // Looks up the encrypted preference with the same name as the cookie key and appends
        // key=value after ';' with no space; an empty value adds nothing, and a null context or
        // buffer is ignored.
        if (context == null || sb == null) {
            return;
        }
        String name = key;
        SharedPerformanceManager manager = SharedPerformanceManager.getInstance(context);
        String value = manager.getEncryptString(name, "");
        if (!value.isEmpty()) {
            if (sb.length() > 0) {
                sb.append(";");
            }
            sb.append(key);
            sb.append("=");
            sb.append(value);
        }
    }

    public static LinkedHashMap<String, String> getBaseParams() {
        // LinkedHashMap keeps insertion order, so portal, lang, country and version always come
        // out in that order; lang is fixed to zh-CN while the others come from constants.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("portal", BaseConstants.deviceTypeCode);
        params.put("lang", "zh-CN");
        params.put("country", BaseConstants.appChannel);
        params.put("version", URLConstants.clientVersion);
        return params;
    }

    public static void scanMediaFile(Context context, File file) {
        try {
            // Asks the media scanner to index the file by its canonical path so media apps can
            // list it; a path error or scanner failure is only logged.
            MediaScannerConnection.scanFile(context, new String[]{file.getCanonicalPath()}, null, null);
        } catch (Exception e) {
            LogManager.logError("BaseUtils", "send scanFile fail");
        }
    }

    public static boolean tryStartProductDetail(String url, Context context) {
        // Requires .html and a product base URL, otherwise false. cardetail/preview is tested
        // before cardetail, so the more specific route wins; other product URLs go to
        // startProductDetail. Once the URL is recognised the result is true even if navigation
        // threw, since exceptions are only logged.
        if (!TextUtils.isEmpty(url) && CommonUtils.containsText(url,".html")) {
            if (isProductUrl(url) || url.startsWith(URLConstants.getProductBaseAltUrl())) {
                try {
                    if (isUrlWithPath(url, "cardetail/preview")) {

                        PageUtils.navigateWithParams(context, url, "jallevio://com.jallevio.client/product/carpreview");
                        LogManager.logInfo("BaseUtils", "isProductDetailUrlStartActivity car preview");
                        return true;
                    } else if (isUrlWithPath(url, "cardetail")) {

                        PageUtils.navigateWithParams(context, url, "jallevio://com.jallevio.client/product/cardetail");
                        LogManager.logInfo("BaseUtils", "isProductDetailUrlStartActivity car detail");
                        return true;
                    } else if (isUrlWithPath(url, "preview")) {

                        PageUtils.navigateWithParams(context, url, "jallevio://com.jallevio.client/product/preview");
                        LogManager.logInfo("BaseUtils", "isProductDetailUrlStartActivity product preview");
                        return true;
                    } else if (isUrlWithPath(url, "comdetail")) {

                        PageUtils.navigateWithParams(context, url, "jallevio://com.jallevio.client/product/comdetail");
                        LogManager.logInfo("BaseUtils", "isProductDetailUrlStartActivity product detail");
                        return true;
                    }

                    startProductDetail(url, context);
                } catch (RuntimeException e) {
                    LogManager.logError("BaseUtils", "error RuntimeException");
                } catch (Exception e) {
                    LogManager.logError("BaseUtils", "com.jallevio.client.common.utils.Utils#isProductDetailUrlStartActivity");
                }
                return true;
            }
            return false;
        }
        return false;
    }

    public static boolean isUrlWithPath(String url, String path) {
        // Pure prefix test against three bases followed by path, so "preview" also matches
        // previewX; url must be non-null.
        return url.startsWith(URLConstants.getProductBaseUrl() + path) || url.startsWith(EnvConstants.getWebItemHost() + "product/" + path) || url.startsWith(EnvConstants.getMainHost() + "product/" + path);
    }


    public static boolean isLoggedIn(Context application) {
        return LoginUtils.isUserLoggedIn(application);
    }

    /** Hears whether the user is logged in. */
    public interface LoginStateCallBack {
        void onLoginStatus(boolean isLogin);
    }

    /** Tells the callback at once whether the user is logged in (isLoggedIn). */
    public static void checkLoginStatus(Context context, LoginStateCallBack callBack) {
        // callBack must be non-null; it is called synchronously on the caller's thread.
        callBack.onLoginStatus(isLoggedIn(context));
    }

    /**
     * Sets the list's height to the sum of its item heights and dividers, so it shows every item
     * inside a scrolling parent. A list without an adapter is left as it is.
     */
    public static void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView == null ? null : listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED in both directions, so each item takes its natural
            // size regardless of the list's width, and wrapping text can measure short. Example:
            // three 50 px items with 2 px dividers give 150 + 2 x 2 = 154 px.
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }

    public static String getImageCacheDir() {
        File file = JallevioFrameworkApplication.getInstance2().getCacheDir();
        // Only builds the path cacheDir/image; the directory is not created here.
        return file.getPath() + File.separator + "image";
    }

    public static int getWindowHeight(Context context) {
        return UIViewUtils.getScreenHeightPixels(context);
    }

    public static int getStatusBarHeight(Context context) {
        return UIViewUtils.getStatusBarHeight(context);
    }

    public static int getUsableWidth(Context context) {
        return UIViewUtils.getUsableWidth(context);
    }

    public static int getUsableScreenWidth(Context context) {
        // Same value as getUsableWidth.
        return getUsableWidth(context);
    }

    public static String getDeviceModel() {
        return DeviceUtils.getDeviceModel();
    }

    public static int getAppLaunchState(Context context) {
        // Compares the stored process id with the current one: no stored id gives 0, the same id 2
        // (a repeat call in this process), a different id 1. Trace: a first run as pid 100 gives 0
        // and stores 100, a later call there gives 2, and a restart as pid 200 gives 1 and stores
        // 200. A recycled pid reads as 2.
        int oldPid = SharedPerformanceManager.getInstance(context).getEncryptInt("APPPid", -1);
        int state = -1;
        int currentProcessId = Process.myPid();
        LogManager.logInfo("BaseUtils", "lastPid:currentProcessId:");
        if (oldPid < 0) {
            state = 0;
        } else if (oldPid == currentProcessId) {
            state = 2;
        } else {
            state = 1;
        }
        if (oldPid != currentProcessId) {
            SharedPerformanceManager.getInstance(context).putEncryptedInt(currentProcessId, "APPPid");
        }
        return state;

    }

    public static boolean isEmailAddress(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        String regex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        return email.matches(regex);
    }

    public static String anonymizeMobile(String mobile) {
        // null and "" come back unchanged, strings of up to six characters become "", and longer
        // ones get their first six characters replaced by six '*': 13812345678 gives ******45678.
        String ans = "";
        try {
            if (isBlankString(mobile)) {
                return mobile;
            }
            if (mobile.length() <= 6) {
                return ans;
            }
            ans = "******" + mobile.substring(6);
        } catch (Exception e) {
            Log.i("BaseUtils", "anonymizationStr is Exception");
        }
        return ans;
    }

    public static void setSessionFlag(boolean flag) {
        sessionFlag = flag;
    }

    public static String anonymizeName(String info) {
        String returnName = info;
        try {
            if (isEmailAddress(info)) {
                String[] emailsInfo = info.split("@");
                if (emailsInfo.length <= 1) {
                    return returnName;
                }
                int name = emailsInfo[0].length();
                if (name <= 4) {
                    returnName = emailsInfo[0].substring(0, emailsInfo[0].length() - 1) + "*@" + emailsInfo[1];
                } else {
                    returnName = maskEmail(emailsInfo[0], emailsInfo[1]);
                }
            } else if (isPhoneNumber(info)) {
                returnName = info.substring(0, 3) + "****" + info.substring(7, info.length());
            } else {
                int length = info.length();
                int replaceLen = length / 2;
                int left = replaceLen / 2;
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < left; i++) {
                    stringBuffer.append("*");
                }
                stringBuffer.append(info.substring(left, info.length() - replaceLen));
                for (int i = 0; i < replaceLen - left; i++) {
                    stringBuffer.append("*");
                }
                returnName = String.valueOf(stringBuffer);
            }
        } catch (RuntimeException runtimeException) {
            LogManager.logError("BaseUtils", "error RuntimeException");
        } catch (Exception e) {
            LogManager.logError("BaseUtils", "com.jallevio.client.framework.utils.BaseUtils.anonymizationName");
        }
        return returnName;

    }
    public static String anonymizeText(String information) {
        String returnName = information;
        if (isBlankString(information)) {
            return "";
        }

        // Text already containing **** counts as masked and is returned as is; a single character
        // becomes *, and null or "" gives "".
        if (information.contains("****")) {
            return information;
        }
        if (information.length() == 1) {
            returnName = "*";
        } else {
            returnName = anonymizeName(information);
        }

        return returnName;
    }


    public static String maskEmail(String emailName, String maskEmail) {
        // Needs at least four characters. Keeps the first n-4 characters and appends n-4 stars,
        // dropping the last four: abcdefg with x.com gives abc***@x.com.
        StringBuffer stringBuffer = new StringBuffer(emailName.substring(0, emailName.length() - 4));
        for (int i = 0; i < emailName.length() - 4; i++) {
            stringBuffer.append("*");
        }
        stringBuffer.append("@").append(maskEmail);
        return stringBuffer.toString();
    }

    public static boolean isPadDevice(Context context) {
        return ViewUtils3.isSpecialDevice(context);
    }

    /**
     * Whether the screen is in the unfolded (mid-size) state, where dialogs keep a fixed width.
     */
    public static boolean checkViewState(Context context) {
        return com.jallevio.client.framework.utils.DeviceUtils.isFoldLayout(context);
    }

    public static void setPendingFlag(boolean pendingFlag0) {
        pendingFlag = pendingFlag0;
    }


    public static boolean getSessionFlag() {
        return sessionFlag;
    }

    public static String getDid(Context context) {
        // A stored DID always wins. Otherwise the Android ID is used when the privacy policy is
        // agreed, falling back to a random UUID; the value goes through toUpperCaseHash and is
        // stored, so later calls return it unchanged.
        SharedPerformanceManager manager = SharedPerformanceManager.getInstance(context);
        String deviceId = manager.getEncryptString("DID", "");
        if (TextUtils.isEmpty(deviceId)) {
            if (context == null) {
                return "";
            }

            String imei = "";
            try {
                if (SharedPerformanceManager.getDefaultInstance().getBoolean2("agree_privacy_policy", false))
                    imei = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                LogManager.logError("BaseUtils", "getIMEI:Exception = " + "BaseUtils.getIMEI");
            }

            imei = TextUtils.isEmpty(imei) ? UUID.randomUUID().toString() : imei;
            deviceId = BaseUtils.toUpperCaseHash(imei);
            manager.putEncryptedString("DID", deviceId);
        }
        return deviceId;
    }

    public static boolean getPendingFlag() {
        return pendingFlag;
    }

    public static boolean isPhoneNumber(String phone) {


        // phone must be non-null; the result is true when either phonePattern or
        // virtualPhonePattern matches the whole string.
        Matcher m = phonePattern.matcher(phone);

        Matcher m2 = virtualPhonePattern.matcher(phone);

        boolean matches = m.matches();

        boolean virtualMatches = m2.matches();

        return matches || virtualMatches;

    }
    public static void openLocationSettings(Context context) {
        startSettingsAction(context, Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    }

    public static boolean isPrivacyChecked() {
        // Reports the in-memory sessionFlag, not the stored agreement that isPrivacyAgreed reads.
        return getSessionFlag();
    }

    public static boolean isPrivacyAgreed() {
        // Stored agreement flag, false when never written.
        return SharedPerformanceManager.getDefaultInstance().getBoolean2("agree_privacy_policy", false);
    }
    public static boolean isHwidInstalled() {
        // The package name comes from HMSPackageManager rather than a constant; installed means
        // the package manager returns info with a name, and lookup failures give false.
        PackageManager packageManager = AppGlobals.getApplication().getPackageManager();
        String hwidPkgName = HMSPackageManager.getInstance(AppGlobals.getApplication()).getHMSPackageName();
        try {
            PackageInfo pkgInfo = packageManager.getPackageInfo(hwidPkgName, 0);
            if (pkgInfo != null && !TextUtils.isEmpty(pkgInfo.packageName)) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            LogManager.logError("BaseUtils", "isHwidInstalled");
        }
        return false;
    }
    public static Bitmap scaleBitmap(Bitmap target, double newWidth, double newHeight) {
        // Scales to the requested size with a matrix, ignoring aspect ratio; createBitmap rounds
        // the mapped size, so 1000x500 scaled to 707.1x353.6 gives 707x354.
        float width = target.getWidth();
        float height = target.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / width, (float) newHeight / height);
        return Bitmap.createBitmap(target, 0, 0, (int) width, (int) height, matrix, true);
    }
    public static Bitmap compressBitmapToSize(Bitmap bitmap, double maxSize) {
        // Encodes once as JPEG at quality 100 to measure the size in KB. If above maxSize, both
        // sides are divided by the square root of the ratio, dividing the pixel count by the
        // ratio: 400 KB against 100 gives ratio 4 and scale 2, so 1000x800 becomes 500x400. There
        // is a single pass, so the result can still exceed maxSize; a bitmap within the limit is
        // returned unchanged.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            double dataSize = byteArrayOutputStream.toByteArray().length / 1024.0;

            if (dataSize > maxSize) {

                double scale = Math.sqrt(dataSize / (maxSize));

                if (scale > 0) {

                    bitmap = scaleBitmap(bitmap, (bitmap.getWidth() / scale), (bitmap.getHeight() / scale));
                }
            }
        } finally {
            try {
                byteArrayOutputStream.close();
            } catch (IOException e) {
                LogManager.logError("BaseUtils", "imageZoom.IOException");
            }
        }
        return bitmap;
    }

    /**
     * 压缩bitmap，直到字节数不超过maxKb KB或质量降到0
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, int maxKb) {
        // Tries PNG first; while the bytes exceed maxKb KB it re-encodes as JPEG at quality 100,
        // 90 and so on down to 10, then stops. The result can be PNG or JPEG and can still exceed
        // the limit; a null bitmap gives null.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        if (bitmap == null) {
            try {
                byteArrayOutputStream.close();
            } catch (IOException e) {
                LogManager.logError("BaseUtils", "bitmap2Bytes.IOException");
            }
            return null;
        }
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            int maxBytes = maxKb * 1024;
            for (int options = 100; byteArrayOutputStream.toByteArray().length > maxBytes && options > 0; options -= 10) {
                byteArrayOutputStream.reset();
                LogManager.logInfo("BaseUtils", "options = " + options);
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, byteArrayOutputStream);
            }
            LogManager.logInfo("BaseUtils", "final length = " + byteArrayOutputStream.toByteArray().length / 1024);
            return byteArrayOutputStream.toByteArray();
        } finally {
            try {
                byteArrayOutputStream.close();
            } catch (IOException e) {
                LogManager.logError("BaseUtils", "bitmap2Bytes.IOException");
            }
        }
    }

    public static String toUpperCaseHash(String text) {
        // The result of SHA.b is upper-cased with the default locale, so case mapping follows the
        // device locale.
        return SHA.b(text).toUpperCase(Locale.getDefault());
    }

    public static boolean needSignPolicy() {
        // True when either signing flag is set in the default instance; unlike needPrivacySign,
        // the not-remind flag is ignored.
        return SharedPerformanceManager.getDefaultInstance().getBoolean2("need_sign_protocol", false) || SharedPerformanceManager.getDefaultInstance().getBoolean2("need_sign_privacy_statement", false);
    }
    /**
     * get dialog width
     *
     * @param context Context
     * @return int
     */
    public static int getDialogWidth(Context context) {
        // 0 for a null context or resources; otherwise the full window width in pixels from
        // getWindowWidth.
        int dialogWidth = 0;
        if (context == null || context.getResources() == null) {
            return dialogWidth;
        }
        int parentWdith = getWindowWidth(context);
        dialogWidth = parentWdith;

        return dialogWidth;
    }
    public static Bitmap base64ToBitmap(String base64) {
        // Decodes NO_WRAP Base64 and then the image bytes. Invalid Base64, out-of-range data and
        // out-of-memory are logged and give null; bytes that are not an image also give null, from
        // BitmapFactory.
        byte[] bytes;
        try {
            bytes = Base64.decode(base64, Base64.NO_WRAP);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException err3) {
            LogManager.logDebug("base64ToBitmap", "err3 " + "IllegalArgumentException");
        } catch (ArrayIndexOutOfBoundsException err3) {
            LogManager.logDebug("base64ToBitmap", "err3 " + "ArrayIndexOutOfBoundsException");
        } catch (OutOfMemoryError err3) {
            LogManager.logDebug("base64ToBitmap", "err3 " + "outOfMemoryError");
        }
        return null;
    }

    public static int getWindowWidth(Context context) {
        return UIViewUtils.getScreenWidthPixels(context);
    }

    public static void fetchOaid(Context context, ResultCallback8 callback8) {
        // Skips the consent and device gates of requestOaidSafely.
        requestOaid(context, callback8);
    }

    public static String setOaid(String newOaid) {
        // Returns its argument so a caller can store and use the id in one expression.
        BaseUtils.oaid = newOaid;
        return newOaid;
    }

}
