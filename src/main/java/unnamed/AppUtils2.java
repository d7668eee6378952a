/*
 * Static helpers shared across the app: string and list checks, locale and device queries, screen
 * size and network state, request parameter and URL building, date parsing, and conversion of
 * product query responses into SKU price display objects. The methods are independent of one
 * another, except that toSkuDetailDispInfoResp calls toOrderPriceInfo once per product.
 * resetAppState drives several app singletons in a fixed sequence.
 */
package unnamed;

import com.huawei.secure.android.common.encrypt.hash.SHA;
import com.jallevio.client.framework.Constance;
import com.jallevio.client.framework.constant.BaseConstants;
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

import com.huawei.jallevio.data.bean.QuerySkuDetailDispInfoResp;
import com.huawei.jallevio.data.bean.SKUDetailDispInfo;
import com.huawei.jallevio.data.bean.SKUOrderPriceInfo;
import com.huawei.jallevio.data.bean.product.Photo;
import com.huawei.jallevio.data.bean.product.ProductInfo;
import com.huawei.jallevio.data.bean.product.QuerySbomInfoResp;
import com.huawei.jallevio.data.bean.product.SbomBaseInfo;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.cache.video.VideoCacheManager;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AppUtils2 {
    
    /**
     * Adjust view height.
     * 
     * @param context The android context.
     * @param view The view need be adjust.
     */
    
    public static void adjustViewHeight(Context context, View view) {
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Sets the height to the status bar height. The view must already have layout params,
            // since they are read and changed in place.
            layoutParams.height = ViewUtils3.getStatusBarHeight(context);
            view.setLayoutParams(layoutParams);
        }
    }
    
    public static boolean isStringEmpty(String str) {
        if (str == null || "".equals(str)) {
            return true;
        }
        return false;
    }
    
    /**
     * 判断list对象是空的。
     * 
     * @param l an object of type List T.
     * @return boolean true if list is empty.
     */
    public static boolean isListEmpty(List<?> l) {
        return l == null || l.isEmpty();
    }
    
    /**
     * 
     * nullToEmpty.
     * 
     * @param strSrc param.
     * @return String.
     */
    public static String nullToEmpty(String strSrc) {
        String result = "";
        // Null, "" and the text "null" in any case (for example "NULL") all become "". The
        // lower-casing uses the default locale.
        if (TextUtils.isEmpty(strSrc) || "null".equals(strSrc.toLowerCase(Locale.getDefault()))) {
            result = "";
        } else {
            result = strSrc;
        }
        return result;
    }
    
    /**
     * get phone language
     * getLanguage.
     * 
     * @return String.
     */
    public static String getLanguage() {
        String language = Locale.getDefault().getLanguage();
        return language != null ? language : "";
    }
    
    /**
     * get phone name
     * 
     * @return String
     */
    public static String getDeviceInfo() {
        return DeviceUtils.getDeviceModel();
    }
    
    /**
     * Get common parameters.
     * 
     * @return {@link LinkedHashMap} An object of {@link LinkedHashMap}
     */
    public static LinkedHashMap<String, String> getCommonParamMap() {
        return BaseUtils.getBaseParams();
    }
    
    /**
     * get screen height.
     * 
     * @return the real screen height in pixels
     */
    public static int getScreenHeight(Activity act) {
        Display display = act.getWindowManager().getDefaultDisplay();
        int screenHeight = 0;
        DisplayMetrics metric = new DisplayMetrics();
        try {
            // getRealMetrics is looked up and invoked reflectively on the default display. If any
            // step throws, the failure is logged and 0 is returned.
            Class<?> c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, metric);
            screenHeight = metric.heightPixels;
        } catch (Exception e) {
            LogManager.getLogger().logWarn("Utils",
                    "com.jallevio.client.common.utils.Utils.getScreenHeight(android.app.Activity)");
        }
        return screenHeight;
    }
    
    /**
     * get screen width.
     * 
     * @return the screen width in pixels
     */
    public static int getScreenWidth(Context context) {
        int width = 0;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        width = dm.widthPixels;
        // Logs the width, height and density joined without separators; only the width is
        // returned.
        LogManager.getLogger().logInfo("Utils",
                "dm.widthPixels == " + dm.widthPixels + "dm.hieght = " + dm.heightPixels + dm.density);
        return width;
    }
    
    /**
     * 判断当前语言是否为英语
     * 
     * @return true if language is english.
     */
    public static boolean isEnglishLanguage() {
        String language = getLanguage();
        // Compares the bare language code, so any English locale such as en-US or en-GB matches,
        // and an empty code gives false.
        if (!isStringEmpty(language) && "en".equals(language)) {
            return true;
        }
        return false;
        
    }
    
    /**
     * 判断网络状况是否可用
     * 
     * @param context 上下文
     * 
     * @return boolean 状态
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean result = false;
        if (context == null) {
            return false;
        }
        
        // The instanceof test also rules out a null service. The result is true only when there is
        // an active network that reports itself available.
        if (context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE) instanceof ConnectivityManager) {
            ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null) {
                result = info.isAvailable();
            }
        }
        
        return result;
    }
    
    /**
     * set common parameters.
     * 
     * @param map map
     */
    public static void putCommonParams(Map map) {
        // Writes five keys into the caller's map and overwrites any existing values. "lang" is
        // always "zh-CN", whatever the device locale.
        map.put("portal", BaseConstants.deviceTypeCode);
        map.put("lang", "zh-CN");
        map.put("country", BaseConstants.appChannel);
        map.put("version", URLConstants.clientVersion);
        map.put("beCode", Constance.mallCountry);
        
    }
    
    /**
     * to string array.
     * 
     * @param list param.
     * @return String[].
     */
    public static String[] toStringArray(List<String> list) {
        if (list != null) {
            String[] array = new String[list.size()];
            // A correctly sized array lets toArray fill it and return it directly. A null list
            // gives null, not an empty array.
            return list.toArray(array);
        }
        return null;
    }

    /**
     * toUpperCase
     * @param str String
     * @return String
     */
    public static String toUpperCase2(String str) {
        // Passes str to SHA.b and upper-cases the result with the default locale.
        String celStr = SHA.b(str);
        return celStr.toUpperCase(Locale.getDefault());
    }

    /**
     * removeNulls
     * @param src src
     * @param <E> src type
     * @return list
     */
    public static <E> List<E> removeNulls(List<E> src) {
        // Always returns a new list and never the input. Null or empty input yields an empty list,
        // and the order of non-null items is kept.
        if (isListEmpty(src)) {
            return new ArrayList<>();
        }
        List<E> list = new ArrayList<>();
        for (E item : src) {
            if (item == null) {
                continue;
            }
            list.add(item);
        }
        return list;
    }

    public static String buildUrlWithParams(String baseUrl, Map<String, String> params) {
        if (params == null) {
            return baseUrl;
        }

        // Produces baseUrl + "?" + key=value pairs joined by "&", with values URL-encoded and
        // empty or null values skipped. For example, {a:"1", b:""} gives "base?a=1". An empty map
        // leaves "base?" with its bare "?".
        StringBuilder sb = new StringBuilder();
        sb.append(baseUrl);
        sb.append("?");

        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (isStringEmpty(entry.getValue())) {
                continue;
            }
            sb.append(entry.getKey());
            sb.append("=");
            try {
                sb.append(StringCodec.encodeUrl(entry.getValue()));
            } catch (UnsupportedEncodingException e) {
                LogManager.getLogger().logError("Utils",
                        "make Url failed UnsupportedEncodingException");
            }
            sb.append("&");
        }
        String url = sb.toString();
        if (url.endsWith("&")) {
            // Removes the last "&". sb.length() equals url.length() here because url was just
            // built from sb.
            url = url.substring(0, sb.length() - 1);
        }
        return url;
    }

    public static long parseTime(String time, String format) {
        Date date;
        SimpleDateFormat df;
        long timeStamp = 0L;
        // A new formatter on each call avoids sharing SimpleDateFormat, which is not thread-safe.
        // The method returns epoch milliseconds, or 0 when parsing fails or yields null.
        df = new SimpleDateFormat(format, Locale.CHINA);
        try {
            date = df.parse(time);
            if (date == null) {
                return timeStamp;
            }
            timeStamp = date.getTime();
        } catch (ParseException e) {
            LogManager.getLogger().logWarn("Utils", "ParseException");
        }
        return timeStamp;
    }

    public static QuerySkuDetailDispInfoResp toSkuDetailDispInfoResp(QuerySbomInfoResp info) {
        QuerySkuDetailDispInfoResp resp = new QuerySkuDetailDispInfoResp();
        // Null input yields null. Non-null input must have non-null data, since its values are
        // iterated directly.
        if (info == null) {
            return null;
        }

        Map<String, ProductInfo> map = info.getData();
        List<SKUDetailDispInfo> list = new ArrayList<>();
        // Each non-null product becomes one SKUDetailDispInfo carrying only its price info, in the
        // map's iteration order.
        for (ProductInfo skuInfo : map.values()) {
            if (skuInfo == null) {
                continue;
            }
            SKUDetailDispInfo detailDispInfo = new SKUDetailDispInfo();
            SKUOrderPriceInfo priceInfo = toOrderPriceInfo(skuInfo);
            detailDispInfo.setSkuPriceInfo(priceInfo);
            list.add(detailDispInfo);
        }
        resp.setDetailDispInfos(list);
        return resp;
    }

    public static void resetAppState(Activity activity) {
        // Sets the framework application to skip the splash with state 1, starts the video cache
        // preload, marks the startup timer invalid, then runs an upgrade check with 0, false and
        // true.
        JallevioFrameworkApplication.getInstance2().setSkipSplash(true);
        JallevioFrameworkApplication.getInstance2().setState(1);
        VideoCacheManager.getInstance(activity).preload();
        AppStartupTimer.getInstance().markInvalid();
        new UpgradeManager2().checkUpgrade(activity, 0, false, true);
    }

    @NonNull
    public static SKUOrderPriceInfo toOrderPriceInfo(ProductInfo skuInfo) {
        SKUOrderPriceInfo priceInfo = new SKUOrderPriceInfo();
        SbomBaseInfo product = skuInfo.getSbomBaseInfo();
        // Without base info the result is an empty but non-null object, which keeps the @NonNull
        // contract.
        if (product == null) {
            return priceInfo;
        }
        priceInfo.setSbomCode(product.getSbomCode());
        priceInfo.setSbomName(product.getSbomName());
        // The order price comes from the base info's origin price, and the unit price from the
        // separate price info's promo price. Both getSbomPriceInfo and getProductBaseInfo are
        // dereferenced directly, so the input product must have both.
        priceInfo.setOrderPrice(product.getOriginPrice());
        priceInfo.setUnitPrice(skuInfo.getSbomPriceInfo().getPromoPrice());
        priceInfo.setSbomPromoWord(product.getPromotionWord());
        priceInfo.setSbomAbbr(product.getSbomAbbr());
        Photo pictureInfo = product.getPhoto();
        if (pictureInfo != null) {
            priceInfo.setPhotoPath(pictureInfo.getPath());
            priceInfo.setPhotoName(pictureInfo.getName());
        }
        priceInfo.setSbomStatus(product.getStatus());
        priceInfo.setDisPrdId(product.getDisPrdId());
        priceInfo.setPriceMode(product.getPriceMode());
        priceInfo.setProductPageType(skuInfo.getProductBaseInfo().getProductPageType());
        return priceInfo;
    }
}
