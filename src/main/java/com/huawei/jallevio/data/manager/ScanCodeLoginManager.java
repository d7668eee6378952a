/*
 * Routes the text of a scanned code to a page. dealScanResult reads the scan result from the
 * returned Intent, stores the attribution values carried by certain mall URLs, then tries the
 * in-app whitelisted pages, the product preview links, the code-value rule engine and finally
 * wap-host URLs opened inside this app. The first handler that returns true ends the chain. If
 * none matches, the raw text goes out with the QRCODE action to the package HMSPackageManager
 * names. Navigation uses the application context kept at construction, except the preview and
 * product-URL pages, which start from the current activity.
 */
package com.huawei.jallevio.data.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.hms.utils.HMSPackageManager;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.jallevio.data.manager.scan.codevalueplatform.CodeValuePlatform;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.FilterUtil;
import com.jallevio.client.monitor.HiAnalyticsControl;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Locale;

import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.LogManager;
import unnamed.PageInfo;
import unnamed.PageUtils;
import com.jallevio.client.framework.sec.SafeUriWrapper;
import com.jallevio.client.framework.scan.ScanHelper;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.StringCodec;
import com.jallevio.client.framework.constant.EnvConstants;
import unnamed.UriUtils;

/**
 * ScanCodeLoginManager
 */
public class ScanCodeLoginManager {
    /**
     * The action for the fallback intent that carries unhandled scan text.
     */
    private static final String ACCTION_JUMP_FROM_QRCODE = "com.huawei.intent.action.QRCODE";
    private static final String TAG = "ScanCodeLoginManager";

    public ScanCodeLoginManager(Context context) {
        // Only the application context is kept, so an activity passed in is not retained by this
        // manager.
        this.context = context.getApplicationContext();
    }

    private Context context;

    /**
     * 组装原始扫描数据
     *
     * @param sb    原始值拼接
     * @param param 原始值
     */
    private void appendString(StringBuilder sb, String param) {
        // Split on every "=", keeping only the second piece: "cid=a=b" appends "a", and "cid="
        // splits to a single element because Java drops trailing empty strings, so nothing is
        // appended.
        String[] splitStr = param.split("=");
        if (splitStr.length < 2) {
            return;
        }
        // Values are joined with "|": appending "cid=12" and then "padcid=34" gives "12|34".
        if (sb.length() > 0) {
            sb.append("|");
            sb.append(splitStr[1]);
        } else {
            sb.append(splitStr[1]);
        }
    }

    private void gotoGuarantee() {
        VMPostcard mPostcard = new VMPostcard("/service/getsn");
        VMRouter.navigation(context, mPostcard);
    }

    private boolean isOrderConfirm(String url) {
        // True for any of the three configured confirm prefixes, or for the order/<id>/confirm
        // shape under BASE_URL or mallUrl.
        return url.startsWith(URLConstants.getOrderConfirmBaseUrl()) || isOtherOrderConfirm(url)
                || url.startsWith(URLConstants.getOrderConfirmMallUrl()) || isOtherWapOrderConfirm(url)
                || url.startsWith(URLConstants.getBpOrderConfirmUrl());
    }

    private boolean isOtherOrderConfirm(String url) {
        // The id between "order/" and the first "/confirm" must be letters and digits only:
        // "order/ab12/confirm" passes, while "order//confirm" (empty) and "order/a/b/confirm"
        // fail.
        if (url.startsWith(URLConstants.BASE_URL + "order/") && url.contains("/confirm")) {
            int start = (URLConstants.BASE_URL + "order/").length();
            int end = url.indexOf("/confirm");
            String indexMid = url.substring(start, end);
            return indexMid.matches("[a-zA-Z0-9]+");
        }
        return false;
    }

    private boolean isOtherWapOrderConfirm(String url) {
        if (url.startsWith(URLConstants.mallUrl + "order/") && url.contains("/confirm")) {
            int start = (URLConstants.mallUrl + "order/").length();
            int end = url.indexOf("/confirm");
            String indexMid = url.substring(start, end);
            return indexMid.matches("[a-zA-Z0-9]+");
        }
        return false;
    }

    private static boolean isWapHost(String wapUrl) {
        // Both scheme and host must match the wap host, so an http link to an https wap host is
        // not treated as wap.
        return (UriUtils.getSchemeFromString(wapUrl).equals(UriUtils.getSchemeFromString(EnvConstants.getWapHost()))
                && UriUtils.isSameHost(wapUrl, EnvConstants.getWapHost()));
    }

    private boolean jumpCodeValuePlatform(String scanValue) {
        // The intent is built from locally cached code rules, and null means no rule matched. A
        // start failure is logged and returns false, so dealScanResult goes on to the single-page
        // step.
        Intent intent = CodeValuePlatform.tryCreateJumpIntent(scanValue, CodeValuePlatform.getLocalCacheCodeRules());
        if (intent != null) {
            try {
                ActivitySkipUtils.startActivityNewTask(context, intent);
                return true;
            } catch (Exception e) {
                LogManager.getInstance().logError(TAG, "codeValuePlatform jump error");
                return false;
            }
        } else {
            LogManager.getInstance().logInfo(TAG, "can't find rule for " + scanValue);
            return false;
        }
    }

    private boolean jumpPage(String url) {
        // Only whitelisted URLs are considered, and the branches are checked in order, so a URL
        // that fits several takes the first.
        if (FilterUtil.isInUrlFilterList(url)) {
            if (url.contains("/product/cardetail/index.html") || url.contains("/sc/shop/index.html")) {
                PageUtils.startActivityByPrdUrlDefault(CommonUtils.getCurrentActivity(), url);
                return true;
            } else if ((PageUtils.isSamePath(url, "/index.html")
                    || UriUtils.isSameResource(url, EnvConstants.getWapHost() + "portal/category/index.html"))
                    && url.contains("preview=true")) {
                PageUtils.startActivityByPrdUrlDefault(CommonUtils.getCurrentActivity(), url);
                return true;
            } else if (url.endsWith("member/tcsProductIndex")) {
                // 跳转前配无忧链路
                gotoGuarantee();
                return true;
            } else if (isOrderConfirm(url)) {
                // 处理来源
                reportData(url);
                // 结算页
                VMPostcard mPostcard = new VMPostcard("/commonh5/singlepage");
                mPostcard.withString("url", url);
                VMRouter.navigation(context, mPostcard);
                return true;
            } else if (url.startsWith(URLConstants.getBuyServicesFwUrl())
                    || url.startsWith(URLConstants.getServiceProductUrl())) {
                VMPostcard mPostcard = new VMPostcard("/commonh5/singlepage");
                mPostcard.withString("url", url);
                VMRouter.navigation(context, mPostcard);
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    private boolean jumpPrdPreviewPage(String url) {
        // A car detail preview is rebuilt as the carpreview route, with the query string produced
        // by StringCodec.buildQueryString appended after "?".
        if (url.startsWith("jallevio://com.jallevio.client/product/cardetail/preview")) {
            String scanUrl = StringCodec.buildQueryString(url);
            String newScanUrl = "jallevio://com.jallevio.client/product/carpreview?" + scanUrl;
            VMRouter.navigation(CommonUtils.getCurrentActivity(), newScanUrl);
            LogManager.getInstance().logInfo(TAG, "jumpPrdPreviewPage car preview");
            return true;
        } else if (url.startsWith("jallevio://com.jallevio.client/product/preview")) {
            VMRouter.navigation(CommonUtils.getCurrentActivity(), url);
            LogManager.getInstance().logInfo(TAG, "jumpPrdPreviewPage product preview");
            return true;
        } else if (UriUtils.isSameResource(url, EnvConstants.getWapHost() + "car/products/car/subscribe/preview")) {
            VMRouter.navigation(CommonUtils.getCurrentActivity(), url);
            return true;
        }
        return false;
    }

    private boolean jumpToSinglePage(String url) {
        // Non-wap URLs return false, which lets dealScanResult reach the fallback intent.
        if (!isWapHost(url)) {
            LogManager.getInstance().logInfo(TAG, "jumpToSinglePage is not wapurl");
            return false;
        } else {
            LogManager.getInstance().logInfo(TAG, "jumpToSinglePage is wapurl");
            return jumpToStartAdsActivity(url);
        }
    }

    private boolean jumpToStartAdsActivity(String url) {
        try {
            // The explicit package keeps the VIEW intent resolving only to this app's activities.
            Intent intent = new SafeIntent(new Intent(Intent.ACTION_VIEW));
            intent.setPackage(context.getPackageName());
            intent.setData(Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivitySkipUtils.startActivityNewTask(context, intent);
            return true;
        } catch (Exception e) {
            LogManager.getInstance().logError(TAG, "jumpToSinglePage error");
            return false;
        }
    }

    private void reportData(String url) {
        // Only the part between the first and second "?" is parsed: "a?b?c" reads "b".
        String[] urls = url.split("\\?");
        StringBuilder cidStr = new StringBuilder();
        StringBuilder wiStr = new StringBuilder();
        if (urls.length > 1) {
            LogManager.getInstance().logDebug(TAG, "url after ? :");
            String[] params = urls[1].split("&");
            if (params.length > 0) {
                collectCidAndWi(params, wiStr, cidStr);
            }
        }
        LinkedHashMap<String, Object> hiMap = new LinkedHashMap<String, Object>();
        hiMap.put("scan", "1");
        try {
            // cid and wi are added only when found. If decoding throws, any later key is skipped,
            // but the event is still reported with scan=1.
            if (cidStr.length() > 0) {
                hiMap.put("cid", StringCodec.decodeUrl(cidStr.toString()));
            }
            if (wiStr.length() > 0) {
                hiMap.put("wi", StringCodec.decodeUrl(wiStr.toString()));
            }
        } catch (UnsupportedEncodingException e) {
            LogManager.getInstance().logError(TAG, "UnsupportedEncodingException");
        }
        HiAnalyticsControl.reportMap(context, "100011802",
                hiMap, new PageInfo("com.jallevio.client.home.fragment.MainPagesFragment"));
    }

    private void collectCidAndWi(String[] params, StringBuilder wiStr, StringBuilder cidStr) {
        for (int i = 0; i < params.length; ++i) {
            if (params[i] != null) {
                // The cid and wi prefixes are case-sensitive, while padcid and padwi are matched
                // after lowercasing: "padCid=1" matches, but "CID=1" does not.
                if (params[i].startsWith("cid=") || params[i].toLowerCase(Locale.getDefault()).startsWith("padcid=")) {
                    appendString(cidStr, params[i]);
                } else if (params[i].startsWith("wi=") || params[i].toLowerCase(Locale.getDefault()).startsWith("padwi=")) {
                    appendString(wiStr, params[i]);
                } else {
                    LogManager.getInstance().logDebug(TAG, "reportData params");
                }
            }
        }
    }

    private void savePadCidPadWi(String url) {
        if (url.startsWith(URLConstants.getOrderConfirmMallUrl()) ||
                url.startsWith(URLConstants.getBpOrderConfirmUrl())) {
            // The check is a substring test on the whole URL, and all three names must appear.
            // Note that saveCidAndWi takes wi before cid.
            if (url.contains("padCid") && url.contains("padWi") && url.contains("from")) {
                Uri uri = Uri.parse(url);
                String padCid = SafeUriWrapper.getQueryParameterSafe(uri, "padCid");
                String padWi = SafeUriWrapper.getQueryParameterSafe(uri, "padWi");
                String from = SafeUriWrapper.getQueryParameterSafe(uri, "from");
                BaseUtils.saveCidAndWi(context, padWi, padCid);
                SharedPerformanceManager.getInstance(context).putEncryptedString("from", from);
            }
        }
        if (url.startsWith(URLConstants.mallUrl + "member/buyServicesIndexFW")) {
            // Also a substring test, so any URL containing "cid" and "wi" qualifies, even when a
            // parameter read back is absent.
            if (url.contains("cid") && url.contains("wi")) {
                Uri uri = Uri.parse(url);
                String cid = SafeUriWrapper.getQueryParameterSafe(uri, "cid");
                String wi = SafeUriWrapper.getQueryParameterSafe(uri, "wi");
                BaseUtils.saveCidAndWi(context, wi, cid);
            }
        }
    }

    /**
     * dealScanResult
     *
     * @param data 扫码结果
     */
    public void dealScanResult(Intent data) {
        // A null intent or an empty scan result returns without opening anything.
        if (null == data) {
            return;
        }
        try {
            String url = ScanHelper.getInstance().getScanResult(data);
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // 保存padCid和padWi值
            savePadCidPadWi(url);
            // 跳转
            if (jumpPage(url)) {
                return;
            }
            // 预览跳转
            if (jumpPrdPreviewPage(url)) {
                return;
            }
            // 扫码规则引擎
            if (jumpCodeValuePlatform(url)) {
                return;
            }
            // 单页面跳转
            if (jumpToSinglePage(url)) {
                return;
            }
            // The fallback when no handler claims the URL: the raw text goes out as the
            // QRCODE_errContent extra.
            Intent intent = new Intent();
            // 设置Action
            intent.setAction(ACCTION_JUMP_FROM_QRCODE);
            // 设置HMS包名
            intent.setPackage(HMSPackageManager.getInstance(context.getApplicationContext()).getHMSPackageName());
            intent.putExtra("QRCode_errContent", url);
            ActivitySkipUtils.startActivityNewTask(context, intent);
        } catch (IllegalArgumentException e) {
            LogManager.getInstance().logInfo(TAG, "IllegalArgumentException");
        } catch (Exception e) {
            LogManager.getInstance().logError(TAG, "Exception");
        }
    }
}
