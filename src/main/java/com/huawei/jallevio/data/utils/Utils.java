/*
 * Collects stateless helpers used around requests and screens: adding common parameters and
 * cookies to request maps and xUtils RequestParams, building query strings, converting product
 * responses into SKU price objects, reading screen and network state, and small string, list and
 * date conversions. Most methods are independent; toSkuDetailDispInfoResp relies on
 * toSkuOrderPriceInfo for each product, and getDisplayWidth supplies the width that
 * ImageFileCache.decodeBitmap scales to. Values come from static constants, BaseUtils and the
 * framework application singleton, so results depend on what those hold at call time.
 */
package com.huawei.jallevio.data.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.android.logmaker.LogMaker;
import com.huawei.secure.android.common.encrypt.hash.SHA;
import com.huawei.jallevio.data.bean.QuerySkuDetailDispInfoResp;
import com.huawei.jallevio.data.bean.SKUDetailDispInfo;
import com.huawei.jallevio.data.bean.SKUOrderPriceInfo;
import com.huawei.jallevio.data.bean.product.Photo;
import com.huawei.jallevio.data.bean.product.ProductInfo;
import com.huawei.jallevio.data.bean.product.QuerySbomInfoResp;
import com.huawei.jallevio.data.bean.product.SbomBaseInfo;
import com.huawei.jallevio.data.constant.Constants;
import com.huawei.jallevio.data.init.InitCenter;
import com.jallevio.client.apm.AppStartState;
import com.jallevio.client.framework.Constance;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.cache.video.VideoCacheManager;
import com.jallevio.client.framework.constant.BaseConstants;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.login.LoginUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.DeviceUtils;
import com.jallevio.client.framework.utils2.URLUtils;
import com.jallevio.client.framework.utils2.ViewUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import org.xutils.http.RequestParams;

/**
 * 工具类
 */
public class Utils {
    private static final String TAG = "Utils";

    /**
     * putCommonParams
     *
     * @param params 请求参数
     */
    public static void putCommonParams(Map params) {
        // Overwrites portal, lang, country, version and beCode in the given map; the first four
        // match JallevioDataUtils.getCommonHeaders.
        params.put("portal", BaseConstants.deviceTypeCode);
        params.put("lang", "zh-CN");
        params.put("country", BaseConstants.appChannel);
        params.put("version", URLConstants.clientVersion);
        params.put("beCode", Constance.mallCountry);
    }

    /**
     * toStringArray
     *
     * @param list 参数
     * @return String[]
     */
    public static String[] toStringArray(List<String> list) {
        // A null list gives null rather than an empty array.
        String[] result = null;
        if (null != list) {
            result = list.toArray(new String[list.size()]);
        }
        return result;
    }

    /**
     * SHA转大写
     *
     * @param input 加密源字符串
     * @return String
     */
    public static String shaUpperCase(String input) {
        String cipher = SHA.b(input);
        return cipher.toUpperCase(Locale.getDefault());
    }

    /**
     * filterNonNull
     *
     * @param list 参数
     * @return List
     */
    public static <E> List<E> filterNonNull(List<E> list) {
        // Always returns a new list, never the argument itself, keeping the order of the non-null
        // elements: [a, null, b] gives [a, b].
        if (Utils.isListEmpty(list)) {
            return new ArrayList<>();
        }
        List<E> result = new ArrayList<>();
        for (E e : list) {
            if (e == null) {
                continue;
            }
            result.add(e);
        }
        return result;
    }

    /**
     * 获取屏幕高度
     *
     * @param activity 上下文对象
     * @return 高度
     */
    public static int getRealScreenHeight(Activity activity) {
        int height = 0;
        // Calls Display.getRealMetrics through reflection so the height covers the whole display,
        // not only the app area; any failure is logged and 0 is returned.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        try {
            Class<?> c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            height = dm.heightPixels;
        } catch (Exception e) {
            LogMaker.Companion.warn(TAG, "com.jallevio.client.common.utils.Utils.getScreenHeight(android.app.Activity)");
        }
        return height;
    }

    /**
     * 转换为SKUOrderPriceInfo
     *
     * @param productInfo 参数
     * @return SKUOrderPriceInfo
     */
    @NonNull
    public static SKUOrderPriceInfo toSkuOrderPriceInfo(ProductInfo productInfo) {
        // Never null: without SbomBaseInfo the result is an empty SKUOrderPriceInfo. Once base
        // info exists, getSbomPriceInfo and getProductBaseInfo are dereferenced without checks, so
        // both must be present.
        SKUOrderPriceInfo priceInfo = new SKUOrderPriceInfo();
        SbomBaseInfo resSBOM = productInfo.getSbomBaseInfo();
        if (resSBOM == null) {
            return priceInfo;
        }
        priceInfo.setSbomCode(resSBOM.getSbomCode());
        priceInfo.setSbomName(resSBOM.getSbomName());
        // Order price takes the original price, while unit price two lines down takes the
        // promotion price.
        priceInfo.setOrderPrice(resSBOM.getOriginPrice());

        priceInfo.setUnitPrice(productInfo.getSbomPriceInfo().getPromoPrice());
        priceInfo.setSbomPromoWord(resSBOM.getPromotionWord());
        priceInfo.setSbomAbbr(resSBOM.getSbomAbbr());

        Photo photo = resSBOM.getPhoto();
        // Photo path and name stay unset when the SKU has no photo.
        if (photo != null) {
            priceInfo.setPhotoPath(photo.getPath());
            priceInfo.setPhotoName(photo.getName());
        }

        priceInfo.setSbomStatus(resSBOM.getStatus());
        priceInfo.setDisPrdId(resSBOM.getDisPrdId());
        priceInfo.setPriceMode(resSBOM.getPriceMode());
        priceInfo.setProductPageType(productInfo.getProductBaseInfo().getProductPageType());
        return priceInfo;
    }

    /**
     * 重新启动应用初始化
     */
    public static void restartAppInit(Activity context) {
        // Sets the restart flag and state 1 on the framework application, rebuilds the video cache
        // data source factory and marks app start finished, all before InitCenter.init runs.
        JallevioFrameworkApplication.getInstance().setRestartFlag(true);
        JallevioFrameworkApplication.getInstance();
        JallevioFrameworkApplication.setState(1);
        VideoCacheManager.getInstance(context).createDataSourceFactory();
        AppStartState.getInstance().markFinished();
        InitCenter initCenter = new InitCenter();
        initCenter.init(context, 0, false, true);
    }

    public static boolean isEnglishLocale() {
        String language = getSystemLanguage();
        String english = "en";
        boolean ret = false;
        // True only for the exact language code "en", so en-US and en-GB qualify while zh does
        // not; getSystemLanguage never returns null.
        if (!isEmptyString(language) && english.equals(language)) {
            ret = true;
        }
        return ret;
    }

    /**
     * 获取网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        if (null == context) {
            return false;
        }
        // The instanceof test also fails on a null service, so a missing ConnectivityManager gives
        // false; with no active network the result is false too.
        if (context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE) instanceof ConnectivityManager) {
            ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (null != connectivity) {
                // Get connection manager status
                NetworkInfo netInfo = connectivity.getActiveNetworkInfo();
                if (netInfo != null) {
                    return netInfo.isAvailable();
                }
            }
        }
        return false;
    }

    /**
     * 通过url+map组装url
     *
     * @param url 传递过来的url
     * @param map 要添加的键值对
     * @return 组装后的url
     */
    public static String buildUrlWithParams(String url, Map<String, String> map) {
        // A null map returns url unchanged. Entries with null or empty values are skipped, and
        // only values are encoded. Example: url "u" with {a=1, b="", c=2} gives "u?a=1&c=2"; an
        // empty map or all-empty values leaves "u?". If encoding throws, the key= part stays
        // without a value.
        if (null == map) {
            return url;
        }
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(url);
        urlBuilder.append("?");
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (!isEmptyString(entry.getValue())) {
                urlBuilder.append(entry.getKey()).append("=");
                try {
                    urlBuilder.append(URLUtils.encodeUtf8(entry.getValue()));
                } catch (UnsupportedEncodingException e) {
                    LogMaker.Companion.error(TAG, "make Url failed UnsupportedEncodingException");
                }
                urlBuilder.append("&");
            }
        }
        String temp = urlBuilder.toString();
        // Removes the single & left after the last kept entry; temp and urlBuilder have the same
        // length here.
        if (temp.endsWith("&")) {
            temp = temp.substring(0,urlBuilder.length() - 1);

        }
        return temp;
    }

    /**
     * 获取默认参数
     *
     * @return 默认参数
     */
    public static LinkedHashMap<String, String> getDefaultParams() {
        return BaseUtils.getBaseParams();
    }

    /**
     * 字符串是否是空
     * @param temp 字符串
     * @return 是否是空
     */
    public static boolean isEmptyString(String temp) {
        // Whitespace-only strings count as non-empty.
        return (temp == null || "".equals(temp));
    }

    /**
     * parseDateToMillis
     *
     * @param date      字符串
     * @param formatter 时间格式化的标准
     * @return long
     */
    public static long parseDateToMillis(String date, String formatter) {
        // Parsing uses Locale.CHINA for month and day names and the default time zone; a
        // ParseException or a null result gives 0.
        DateFormat dateFormat = new SimpleDateFormat(formatter, Locale.CHINA);
        long dateMillis;
        try {
            Date parsed = dateFormat.parse(date);
            if (parsed == null) {
                return 0;
            }
            dateMillis = parsed.getTime();
        } catch (ParseException e) {
            LogMaker.Companion.warn(TAG, "ParseException");
            dateMillis = 0;
        }
        return dateMillis;
    }

    /**
     * 获取当前系统语言
     *
     * @return 当前系统语言
     */
    public static String getSystemLanguage() {
        String language = Locale.getDefault().getLanguage();
        // Keeps the result non-null so callers such as isEnglishLocale can compare it directly.
        if (language == null) {
            language = "";
        }
        return language;
    }

    /**
     * 获取当前设备类型
     *
     * @return 当前设备类型
     */
    public static String getDeviceType() {
        return BaseConstants.getDeviceType();
    }

    /**
     * toSkuDetailDispInfoResp
     *
     * @param resp 参数
     * @return QuerySkuDetailDispInfoResp
     */
    public static QuerySkuDetailDispInfoResp toSkuDetailDispInfoResp(QuerySbomInfoResp resp) {
        QuerySkuDetailDispInfoResp respResult = new QuerySkuDetailDispInfoResp();
        // A null response gives null, not an empty result. Null products are skipped, and the list
        // follows the iteration order of the map returned by getData.
        if (resp == null) {
            return null;
        }
        Map<String, ProductInfo> map = resp.getData();
        List<SKUDetailDispInfo> detailList = new ArrayList<>();
        for (ProductInfo productInfo : map.values()) {
            if (productInfo == null) {
                continue;
            }
            SKUDetailDispInfo detailDispInfo = new SKUDetailDispInfo();
            SKUOrderPriceInfo priceInfo = toSkuOrderPriceInfo(productInfo);
            detailDispInfo.setSkuPriceInfo(priceInfo);
            detailList.add(detailDispInfo);
        }
        respResult.setDetailDispInfos(detailList);
        return respResult;
    }

    /**
     * 获取屏幕被宽
     *
     * @param context context
     * @return displayWidth
     */
    public static int getDisplayWidth(Context context) {
        // Width in pixels from the current display metrics, used by ImageFileCache.decodeBitmap as
        // the sample-size divisor; the log line also prints height and density.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        LogMaker.Companion.info(TAG, "dm.widthPixels == " + dm.widthPixels + "dm.hieght = " + dm.heightPixels + dm.density);
        return dm.widthPixels;
    }

    /**
     * 让view高度等于屏幕高度
     *
     * @param mContext context
     * @param view     子view
     */
    public static void fitViewHeight(Context mContext, View view) {
        if (view != null) {
            // The view must already have layout params, since lp is dereferenced directly; its
            // height becomes the screen height from ViewUtils.
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.height = ViewUtils.getScreenHeightPx(mContext);
            view.setLayoutParams(lp);
        }
    }

    /**
     * nullToEmpty
     *
     * @param str 参数
     * @return String
     */
    public static String nullToEmpty(String str) {
        // Null, "" and the text "null" in any case give "": "NULL" returns "", while "nil" is
        // returned as is.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        if ("null".equals(str.toLowerCase(Locale.getDefault()))) {
            return "";
        }
        return str;
    }

    /**
     * 判断list是否为空
     *
     * @param list 校验的list
     * @return true-空
     */
    public static boolean isListEmpty(final List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * 调用者类名：线程池中运行或取不到时返回 result
     *
     * @param result 默认名
     * @return 调用者类名
     */
    public static String getCallerClazzName(String result) {
        String callerClass;
        try {
            // Stack element 0 is this method and 1 its caller, so index 2 is the class that called
            // that caller. When that frame belongs to ThreadPoolExecutor the fallback result is
            // returned directly; a too-short stack or any other exception also falls back to
            // result.
            StackTraceElement[] elements = new Throwable().getStackTrace();
            String callerClazzName = elements[2].getClassName();
            if (callerClazzName.contains(ThreadPoolExecutor.class.getName())) {
                return result;
            }
            callerClass = callerClazzName;
        } catch (Exception e) {
            LogMaker.Companion.error(TAG, "getCallerClazzName failed");
            callerClass = result;
        }
        // Only this path maps null to ""; the ThreadPoolExecutor branch above returns result as
        // given.
        return callerClass == null ? "" : callerClass;
    }

    /**
     * 请求头中的 Cookie
     *
     * @param context 上下文
     * @return 只含 Cookie 一项的请求头
     */
    public static Map<String, String> getCookies(Context context) {
        return BaseUtils.getCookieMap(context);
    }

    /**
     * 给 xUtils 请求设置 Cookie 头
     *
     * @param context     上下文
     * @param requestHttp 请求，可为 null
     * @return 只含 Cookie 一项的请求头
     */
    public static Map<String, String> initCookies(Context context, RequestParams requestHttp) {
        Map<String, String> cookies = getCookies(context);
        if (requestHttp != null) {
            // Turns off the request's own cookie handling and sets the Cookie header from the same
            // map that is returned; a null request is left alone.
            requestHttp.setUseCookie(false);
            requestHttp.setHeader("Cookie", cookies.get("Cookie"));
        }
        return cookies;
    }

    /**
     * 给 xUtils 请求加上公共参数
     *
     * @param requestParams 请求
     */
    public static void addRequestParams(RequestParams requestParams) {
        // Each default parameter from BaseUtils.getBaseParams is added in that map's iteration
        // order.
        for (Map.Entry<String, String> entry : getDefaultParams().entrySet()) {
            requestParams.addParameter(entry.getKey(), entry.getValue());
        }
    }

    /**
     * 取已存的 TID，没有时新建并保存
     *
     * @param context 上下文
     * @return TID
     */
    public static String getOrCreateTid(Context context) {
        return BaseUtils.getShareTid(context);
    }

    /**
     * 手机型号
     *
     * @return 型号
     */
    public static String getSystemModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 记下配置是否有变
     *
     * @param context 上下文
     * @param changed 是否有变
     */
    public static void saveChangeConfig(Context context, boolean changed) {
        SharedPerformanceManager.newInstance(context).saveBoolean(Constants.ISCHANGECONFIG, changed);
    }

    /**
     * list 是否含有 value
     *
     * @param list  列表
     * @param value 值
     * @return 是否含有
     */
    public static boolean isListContain(List<String> list, String value) {
        // A null list gives false instead of throwing.
        return list != null && list.contains(value);
    }

    /**
     * 把 list 按 size 个一组切开，末组可少于 size
     *
     * @param list 列表
     * @param size 每组个数
     * @return 各组
     */
    public static List<List<String>> splitList(List<String> list, int size) {
        List<List<String>> groups = new ArrayList<>();
        // A null list, or a size of zero or less, gives an empty list of groups.
        if (list == null || size <= 0) {
            return groups;
        }
        for (int start = 0; start < list.size(); start += size) {
            // Each group is copied out of subList, so groups stay valid if the source list changes
            // later. Example: [a, b, c, d, e] with size 2 gives [a, b], [c, d], [e].
            groups.add(new ArrayList<>(list.subList(start, Math.min(start + size, list.size()))));
        }
        return groups;
    }

    /**
     * 毫秒时间戳字符串转 long
     *
     * @param timestamp 时间戳字符串
     * @return 毫秒数
     */
    public static long stringToTimestamp(String timestamp) {
        // Surrounding whitespace is trimmed first; null or non-numeric text throws rather than
        // returning 0.
        return Long.parseLong(timestamp.trim());
    }

    /**
     * 是否已登录
     *
     * @param context 上下文
     * @return 是否已登录
     */
    public static boolean getLoginState(Context context) {
        return LoginUtils.isLoginSuccess();
    }

    /**
     * 值不为空时放入参数
     *
     * @param params 参数
     * @param key    键
     * @param value  值
     */
    public static void putParameter(Map<String, String> params, String key, String value) {
        // Null or empty values are skipped, so an existing entry for key keeps its old value.
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }
}
