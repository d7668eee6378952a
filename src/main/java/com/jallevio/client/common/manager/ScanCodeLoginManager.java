/*
 * Routes the text read from a scan. URLs ending in member/tcsProductIndex navigate to the
 * /service/getsn route. Mall URLs and order-confirm URLs are reported to analytics and then open
 * the /commonh5/singlepage route with the URL. Anything else is sent to an HMS activity through a
 * package-scoped intent. reportData collects the cid/padcid and wi/padwi query values, joins each
 * group with "|", URL-decodes them and sends them in one analytics event.
 */
package com.jallevio.client.common.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.utils.HMSPackageManager;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;

import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Locale;

import unnamed.ActivityLauncher;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.Logger2;
import unnamed.ReportParams;
import unnamed.UrlUtils;
import com.jallevio.client.framework.constant.URLConstants;

/**
 * 扫码登录管理
 */
public class ScanCodeLoginManager {
    private static final String TAG = "ScanCodeLoginManager";
    private static final String ACCTION_JUMP_FROM_QRCODE = "com.huawei.intent.action.QRCODE";
    private Context context;

    public ScanCodeLoginManager(Context context) {
        Logger2.LOG.info(TAG, "ScanCodeLoginManager");
        // Keeps the application context, so no activity is retained.
        this.context = context.getApplicationContext();
    }

    /**
     * 扫描的结果处理
     *
     * @param data 获取到的intent
     */
    public void dealScanResult(Intent data) {
        Logger2.LOG.info(TAG, "dealScanResult");
        if (data == null) {
            return;
        }
        try {
            HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
            if (null != obj) {
                String errContent = obj.getOriginalValue();
                // Null or empty scan text ends handling silently.
                if (TextUtils.isEmpty(errContent)) {
                    return;
                }
                // Non-URL text, and URLs that match neither route, fall through to the HMS intent
                // below.
                if (UrlUtils.isValidUrl(errContent)) {
                    if (errContent.endsWith("member/tcsProductIndex")) {
                        VMPostcard postcard = new VMPostcard("/service/getsn");
                        VMRouter.navigation(context, postcard);
                        return;
                    } else if (errContent.startsWith(URLConstants.getMallUrl())
                            || isOtherOrderConfirm(errContent)) {
                        // 来自商城的H5页面
                        reportData(errContent);
                        VMPostcard postcard = new VMPostcard("/commonh5/singlepage");
                        postcard.withString("url", errContent);
                        VMRouter.navigation(context, postcard);
                        return;
                    }
                }
                Intent intent = new Intent();
                intent.setAction(ACCTION_JUMP_FROM_QRCODE);
                // add package to avoid matching others
                intent.setPackage(
                        HMSPackageManager.getInstance(context.getApplicationContext()).getHMSPackageName());
                intent.putExtra("QRCode_errContent", errContent);
                ActivityLauncher.startActivity(context, intent);
            } else {
                Logger2.LOG.debug(TAG, "dealScanResult obj = null");
            }
        } catch (IllegalArgumentException e) {
            // Both this and any other exception are logged and swallowed, so a bad scan never
            // reaches the caller.
            Logger2.LOG.info(TAG, "IllegalArgumentException");
        } catch (Exception e) {
            Logger2.LOG.error(TAG, "Exception");
        }
    }

    private void appendString(StringBuilder sb, String str) {
        Logger2.LOG.info(TAG, "appendString");
        // 防止没有值时越界
        String[] wiSplit = str.split("=");
        // The value is the text between the first and second "=". Because split drops trailing
        // empty strings, "cid=" gives length 1 and is skipped. Example: "cid=a" then "padcid=b"
        // builds "a|b".
        if (wiSplit.length < 2) {
            return;
        }
        if (sb.length() > 0) {
            sb.append("|");
            sb.append(wiSplit[1]);
        } else {
            sb.append(wiSplit[1]);
        }
    }

    /**
     * 判断是否确认订单页面
     *
     * @param url 扫描获取到的url
     * @return true 是，false 否
     */
    private boolean isOtherOrderConfirm(String url) {
        Logger2.LOG.info(TAG, "isOtherOrderConfirm");
        // Accepts BASE_URL + "order/" + segment + "/confirm" only when the segment is one or more
        // ASCII letters or digits. Example: ".../order/abc123/confirm" gives true;
        // ".../order/a-b/confirm" and ".../order//confirm" give false.
        if (!url.startsWith(URLConstants.BASE_URL + "order/")) {
            return false;
        }
        if (!url.contains("/confirm")) {
            return false;
        }
        int beginIndex = (URLConstants.BASE_URL + "order/").length();
        int endIndex = url.indexOf("/confirm");
        String giftMall = url.substring(beginIndex, endIndex);
        if (!giftMall.matches("[a-zA-Z0-9]+")) {
            return false;
        }
        return true;
    }

    private void reportData(String url) {
        Logger2.LOG.info(TAG, "reportData");
        // The regex split cuts at every "?", so only the text between the first and second "?" is
        // parsed. With no query string, the event carries only scan=1.
        String[] pageName = url.split("\\?");
        StringBuilder cidsb = new StringBuilder();
        StringBuilder wisb = new StringBuilder();
        if (pageName.length > 1) {
            String[] para = pageName[1].split("&");
            Logger2.LOG.debug(TAG, "url after ? :" + pageName[1]);
            if (para.length > 0) {
                for (int i = 0; i < para.length; i++) {
                    if (null == para[i]) {
                        continue;
                    }
                    // cid= and wi= match case-sensitively; padcid= and padwi= match in any case
                    // because of the lower-casing.
                    if (para[i].startsWith("cid=")
                            || para[i].toLowerCase(Locale.getDefault())
                            .startsWith("padcid=")) {
                        appendString(cidsb, para[i]);
                    } else if (para[i].startsWith("wi=")
                            || para[i].toLowerCase(Locale.getDefault())
                            .startsWith("padwi=")) {
                        appendString(wisb, para[i]);
                    } else {
                        Logger2.LOG.debug(TAG, "reportData params[" + i + "] :" + para[i]);
                    }
                }
            }
        }
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("scan", "1");
        // A malformed escape makes the one-argument decode throw IllegalArgumentException. That
        // skips the remaining puts, but the event is still sent.
        try {
            if (cidsb.length() > 0) {
                // 取值的时候，进行解码
                map.put("cid", URLDecoder.decode(cidsb.toString()));
            }
            if (wisb.length() > 0) {
                // 取值的时候，进行解码
                map.put("wi", URLDecoder.decode(wisb.toString()));
            }
        } catch (IllegalArgumentException e) {
            Logger2.LOG.info(TAG, "reportData decode IllegalArgumentException");
        }

        ReportParams params = new ReportParams("com.jallevio.client.home.fragment.MainPagesFragment");

        HiAnalyticsControl.sendHiAnalyticsEvent(context, "100011802",
                map, params);
    }
}
