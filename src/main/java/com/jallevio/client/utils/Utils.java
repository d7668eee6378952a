/*
 * Static helpers used across the app. They build cookie headers and query strings from saved
 * preferences, download and install an update package, unwind WebView back stacks and tear
 * WebViews down, check the device, system version and network, format text and prices, and build
 * analytics event strings. Most methods stand alone, but several share static state:
 * notifyManager, updateBuilder and the dialog and context fields belong to the update flow,
 * lastClickTime backs filter, SCREEN_WIDTH caches the display width, and webViewUrlMap holds URLs
 * by sort key. The update flow runs downLoadApk, getFileFromServer, loadUpdateApk and then
 * installApk from the download callback, and it reports each stage to the caller's Handler as a
 * message code. Preferences are read and written through
 * SharedPerformanceManager.newInstance(context) with string keys such as uid.
 */
package com.jallevio.client.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.util.ArrayMap;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.android.os.BuildEx;
import com.huawei.cloudservice.CloudAccount;
import com.jallevio.client.R;
import com.jallevio.client.cart.entities.OrderItemReqArg;
import com.jallevio.client.common.config.DomainConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpCookie;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.http.request.HttpRequest;

/**
 * Public Util Methods
 */
public class Utils {

    /**
     * Upper-case hexadecimal digits, where each value 0 to 15 is its own index.
     */
    private static final char[] HEX_CHARS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    private static final String TAG = "Utils";

    /**
     * updateContext records which context opened updateJallevioDialog and updateDialog, so that
     * only that context can dismiss and clear them in clearUpdateDialog.
     */
    public static AlertDialog updateJallevioDialog = null;
    public static Dialog updateDialog = null;
    /**
     * Notification service handle for download progress. downLoadApk, notificationChanged and
     * cancelNotify fetch it when needed. It is reset to null after a cancel, an install, a
     * download error or a failed notify, so the next caller looks the service up again.
     */
    public static NotificationManager notifyManager = null;
    public static Context updateContext = null;
    /**
     * Progress notification builder. notificationChanged creates it once with the first context it
     * receives and afterwards only updates it.
     */
    private static NotificationCompat.Builder updateBuilder = null;
    /**
     * Markers searched for in a build-version system property by the isEmui checks. Each is
     * trimmed and matched as a substring.
     */
    private static final String EMOTIONUI_3 = "EmotionUI_3";
    private static final String EMOTIONUI_3_EXT = "EmotionUI 3";
    private static final String EMOTIONUI_4 = "EmotionUI_4";
    private static final String EMOTIONUI_4_EXT = "EmotionUI 4";
    /**
     * Time in epoch milliseconds of the last call that filter let through. Because it starts at 0,
     * the first call always passes.
     */
    private static long lastClickTime = 0;

    /**
     * key addToHeader
     *
     * @param context context
     * @param sb      sb
     * @param key     key
     */
    public static void addToHeader(Context context, StringBuffer sb, String key) {
        // A missing key returns the default "", so it is skipped below rather than written as
        // key=.
        String value = SharedPerformanceManager.newInstance(context).getString(key, "");
        Logger.i(TAG, "addToHeader : key: " + key + "value:  " + value);
        if (!value.isEmpty()) {
            // A semicolon goes only between pairs: adding uid=1 and then cartId=9 gives
            // uid=1;cartId=9.
            if (sb.length() > 0) {
                sb.append(";");
            }
            sb.append(key).append("=").append(value);
        }
    }

    public static String dealwithNull(String str) {
        // The literal text null in any case, such as NULL or Null, is treated the same as a null
        // or empty string.
        if (TextUtils.isEmpty(str) || "null".equals(str.toLowerCase(Locale.getDefault()))) {
            return "";
        } else {
            return str;
        }
    }

    /**
     * isCanShake
     *
     * @param context context
     * @param cnfDate cnfDate
     * @param expDate expDate
     * @param id      id
     */
    public static void isCanShake(Context context, String cnfDate, String expDate, String id) {
        try {
            long strTime = stringToTimestamp(cnfDate);
            long endTime = stringToTimestamp(expDate);
            long currentTime = System.currentTimeMillis();
            // Both bounds are inclusive, so a current time exactly equal to the start or the end
            // still enables shaking.
            if (currentTime >= strTime && currentTime <= endTime) {
                // The flag and the id under SHAKE_URL are always written as a pair, either enabled
                // with the id or disabled with "".
                SharedPerformanceManager.newInstance(context)
                        .saveBoolean("SHAKE_FLAG", true);
                SharedPerformanceManager.newInstance(context)
                        .saveString("SHAKE_URL", id);
            } else {
                SharedPerformanceManager.newInstance(context)
                        .saveBoolean("SHAKE_FLAG", false);
                SharedPerformanceManager.newInstance(context)
                        .saveString("SHAKE_URL", "");
            }
        } catch (Exception e) {
            // A date string that fails to parse clears the pair, the same as a time outside the
            // window.
            Logger.e(TAG, " isCanShake " + e.toString());
            SharedPerformanceManager.newInstance(context)
                    .saveBoolean("SHAKE_FLAG", false);
            SharedPerformanceManager.newInstance(context)
                    .saveString("SHAKE_URL", "");
        }
    }

    /**
     * @param strTime date
     */
    public static long stringToTimestamp(String strTime) throws ParseException {
        // A new formatter is built on every call and parses in the default time zone; text that
        // does not match the pattern throws ParseException to the caller.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.parse(strTime).getTime();
    }

    /**
     * @param handler Handler
     * @param message Message
     * @param id      id
     */
    public static void handlerSendMsg(Handler handler, android.os.Message message, int id) {
        if (handler != null) {
            // A null message sends an empty message with id. A non-null message is sent with its
            // own what, and id is ignored.
            if (message == null) {
                handler.sendEmptyMessage(id);
            } else {
                handler.sendMessage(message);
            }
        }
    }

    /**
     * loadUrl
     *
     * @param loadUrl loadUrl
     */
    public static void loadUrlWithSameThread(String loadUrl, Handler handler) {
        android.os.Message message = new android.os.Message();
        // The receiving Handler must handle what 15 and read the target from the Bundle key url.
        message.what = 15;
        Bundle data = new Bundle();
        data.putString("url", loadUrl);
        message.setData(data);
        Utils.handlerSendMsg(handler, message, message.what);
    }

    public static void adsDataReport(Context context, HashMap<String, String> ads_click_log) {
        // Each map entry becomes one event, with the key as the event name and the value as its
        // payload. An exception stops the remaining entries and is only logged.
        try {
            if (ads_click_log != null) {
                for (HashMap.Entry<String, String> entry : ads_click_log.entrySet()) {
                    HiAnalyticsControl.onEvent(context, entry.getKey(), entry.getValue());
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, " report data to BI : " + e.toString());
        }
    }

    /**
     * get get cookies
     *
     * @param context Context
     * @return Map
     */
    public static Map getCookies(Context context) {
        // Builds the same cookie string as initCookies, but returns it as a one-entry header map
        // for callers that set headers themselves.
        Map map = new HashMap();
        StringBuffer sb = new StringBuffer();
        // Keys are appended in the fixed order uid, __ukmc, euid, cartId; any key with no saved
        // value is left out.
        addToHeader(context, sb, "uid");
        addToHeader(context, sb, "__ukmc");
        addToHeader(context, sb, "euid");
        addToHeader(context, sb, "cartId");
        map.put("Cookie", sb.toString());
        return map;
    }

    /**
     * initCookies
     *
     * @param context     Context
     * @param requestHttp requestHttp
     */
    public static void initCookies(Context context, RequestParams requestHttp) {
        StringBuffer sb = new StringBuffer();
        addToHeader(context, sb, "uid");
        addToHeader(context, sb, "__ukmc");
        addToHeader(context, sb, "euid");
        addToHeader(context, sb, "cartId");
        // The request's own cookie handling is turned off, so the Cookie header set next, built
        // only from saved preferences, is what gets sent.
        requestHttp.setUseCookie(false);
        requestHttp.setHeader("Cookie", sb.toString());
    }

    /**
     * build a map holding the user id of the logged-in cloud account
     *
     * @param context Context
     * @return Map
     */
    public static Map<String, String> initurlUnreadMap(Context context) {
        // Returns an empty map when no uid is saved or no account matches it. Otherwise the uid
        // put in the map is the one taken from the account found.
        Map<String, String> map = new ArrayMap<>();
        String userId = SharedPerformanceManager.newInstance(context).getString("uid", "");
        CloudAccount account = null;
        if (userId != null && !userId.isEmpty()) {
            account = CloudAccount.getCloudAccountByUserID(context, userId);
        }
        if (account != null) {
            map.put("uid", account.getUserId());
        }
        return map;
    }

    public static String getVersionName(Context context, boolean isShowToast) {
        String versionName = "";
        // Returns "" when there is no context or package manager. A failed package lookup also
        // returns "", and shows an error toast if isShowToast is set.
        if (context == null || context.getPackageManager() == null) {
            return versionName;
        }
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(
                    context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            Logger.e(TAG, "get version name error e = " + e.toString());
            if (isShowToast) {
                ToastUtils.getInstance().showLongToast(context, R.string.get_version_error);
            }
        }
        return versionName;
    }

    public static int goBackStep(WebBackForwardList list) {
        int count = 1;
        if (list != null) {
            // Counts the entries up to and including the current one. At 1 there is nothing behind
            // the current page, so count stays 1.
            final int listsize = list.getCurrentIndex() + 1;
            if (listsize > 1) {
                String backUrl = list.getItemAtIndex(list.getCurrentIndex() - 1).getUrl();
                // Walks back while the candidate URL is blacklisted, and ++count runs before the
                // bound test. With current index 3 (listsize 4) and entries 2 and 1 blacklisted,
                // count goes 1, 2, 3 and the method returns 3, which reaches entry 0. count never
                // exceeds listsize.
                while (FilterUtil.isBackBlackList(backUrl) && listsize > ++count) {
                    backUrl = list.getItemAtIndex(list.getCurrentIndex() - count).getUrl();
                }
            }
        }
        return count;
    }

    /**
     * filter cdbc
     *
     * @param str str
     * @return String
     */
    public static String formatString(String str) {
        // Order matters here: toDBC runs first, so full-width ！ and ： are already ASCII when
        // stringFilter sees them. The bracket replacements in stringFilter still apply, because
        // those characters lie outside toDBC's range.
        return Utils.stringFilter(toDBC(str));
    }

    /**
     * 转义D  B   C
     * toDBC
     *
     * @param input input
     * @return String
     */
    public static String toDBC(String input) {
        // The ideographic space 12288 becomes a plain space. Code points 65281 to 65374 move down
        // by 65248, so full-width A (65313) becomes 65, ASCII A. All other characters are kept.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    /**
     * replace special characters
     *
     * @param str str
     * @return String
     */
    public static String stringFilter(String str) {
        // The punctuation replacements matter mostly to direct callers, since formatString has
        // already passed the text through toDBC.
        str = str.replaceAll("【", "[").replaceAll("】", "]").replaceAll("！", "!").replaceAll("：", ":");// 替换中文标号
        String regEx = "[『』]"; // 清除掉特殊字符
        // Characters in this class are deleted outright, and the result is then trimmed.
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * get Language
     *
     * @return String
     */
    public static String getLauguage() {
        // Returns "" rather than null, so isEn can compare the value without a null check.
        String language = "";
        Locale locale = Locale.getDefault();
        language = locale.getLanguage();
        if (language == null) {
            return "";
        }
        return language;
    }

    /**
     * isEn
     *
     * @return boolean
     */
    public static boolean isEn() {
        String lau = Utils.getLauguage();
        // Requires an exact match: only the language code en counts, whatever the country.
        if (!isEmpty(lau) && lau.equals("en")) {
            return true;
        }
        return false;
    }

    /***
     * download the update apk into the given file
     */
    private static void loadUpdateApk(final Context mContext, String url, final Handler mHandler, final File file) {

        RequestParams httpRequest = new RequestParams(url);
        // Auto-resume lets a repeated download continue at the same save path instead of starting
        // over.
        httpRequest.setAutoResume(true);
        httpRequest.setSaveFilePath(file.getPath());
        httpRequest.setUseCookie(false);
        // getCallerClazzName reports the class that called loadUpdateApk. That is
        // getFileFromServer, so both the header and the request tag carry this class's own name.
        httpRequest.addHeader("refer", Utils.getCallerClazzName("Utils"));
        BaseHttpManager.getData(httpRequest, new Callback.ProgressCallback<File>() {

            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable throwable, boolean arg1) {
                // Clearing notifyManager makes the next notification call fetch the service again.
                // The handler gets 57, the same code downLoadApk sends when starting the download
                // throws.
                notifyManager = null;
                mHandler.sendEmptyMessage(57);
                Logger.d(TAG, "error from downLoadApk() ：" + throwable.toString());
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                // Sizes are whole megabytes, found by integer division. A download at 15,728,640
                // of 31,457,280 bytes sends arg1 30 and arg2 15; anything under 1 MB sends 0.
                final int textSizeCurrent = (int) (current / (1024 * 1024));
                final int textSizeTotal = (int) (total / (1024 * 1024));
                android.os.Message message = new android.os.Message();
                message.what = 76;
                message.arg1 = textSizeTotal;
                message.arg2 = textSizeCurrent;
                mHandler.sendMessage(message);
            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onSuccess(File apkFile) {
                // The install is started before 77 is sent. A null file here makes installApk send
                // 59 first.
                Utils.installApk(mContext, apkFile, mHandler);
                mHandler.sendEmptyMessage(77);
            }

            @Override
            public void onWaiting() {

            }
        }, Utils.getCallerClazzName("Utils"));

    }

    /***
     * load http data
     *
     * @return File
     */
    private static File getFileFromServer(Context context, String uri, Handler handler) {
        // Both storage branches use this same file name, so each download overwrites the previous
        // package.
        String apkName = "shopupdate.apk";

        File file = null;
        String path = "";

        // From Android N the package goes into app-private storage under a files subfolder, which
        // installApk exposes through FileProvider. Older versions use the external storage root
        // and a file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            path = context.getFilesDir() + "/files";
            File tmpFile = new File(path);
            if (!tmpFile.exists()) {
                tmpFile.mkdirs();
            }
            file = new File(tmpFile, apkName);
            loadUpdateApk(context, uri, handler, file);
        } else {
            // 获取内置SD卡路径
            boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            if (sdCardExist) {
                file = new File(Environment.getExternalStorageDirectory(), apkName);
                loadUpdateApk(context, uri, handler, file);
            } else {
                // Without mounted external storage nothing is downloaded; the handler gets 93 and
                // the method returns null.
                handler.sendEmptyMessage(93);
            }
        }
        // The download runs asynchronously, so the returned File may not exist yet. Completion is
        // reported by the callback in loadUpdateApk.
        return file;
    }

    /**
     * install apk
     *
     * @param context Context
     * @param file    file
     */
    public static void installApk(Context context, File file, Handler handler) {
        if (file != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri data;
            // From Android N a file URI may not be passed to another app, so a content URI from
            // the FileProvider authority is used with read permission granted. The authority must
            // match a provider declared in the manifest.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                data = FileProvider.getUriForFile(context
                        , "com.jallevio.client.apkupdate.fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                data = Uri.fromFile(file);
            }
            intent.setDataAndType(data, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } else {
            // A null file is reported to the handler as 59 and no install is started.
            handler.sendEmptyMessage(59);
        }
        // Runs on both paths, so the next notification call looks the service up again.
        notifyManager = null;
    }

    /**
     * loading download
     *
     * @param context Context
     */
    public static void downLoadApk(Context context, String loadUrl, Handler handler) {
        // The service is fetched before the checks so that progress notifications can use it. It
        // is cleared again on the no-network path (code 28) and on failure (code 57).
        notifyManager = (NotificationManager) context
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        if (!isNetworkConnected(context)) {
            handler.sendEmptyMessage(28);
            notifyManager = null;
        } else {
            try {
                // Only exceptions thrown while starting the request reach this catch; download
                // errors arrive later through the callback.
                getFileFromServer(context, loadUrl, handler);
            } catch (Exception e) {
                handler.sendEmptyMessage(57);
                notifyManager = null;
                Logger.d(TAG, "error from downLoadApk() ：" + e.toString());
            }
        }
    }

    /**
     * notificationChanged
     *
     * @param context Context
     * @param total   total
     * @param current current
     */
    public static void notificationChanged(Context context, int total, int current) {
        String loadText = "";
        String titietext = "";
        // The id is fixed, so each call replaces the same progress notification, and
        // cancelNotify(context, 76) removes it.
        int id = 76;
        if (notifyManager == null) {
            notifyManager = (NotificationManager) context
                    .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        }
        try {
            // Computes an integer percent: current 3 of total 12 gives 25. A total of 0 throws
            // ArithmeticException, which the catch below logs while clearing notifyManager.
            int percent = current * 100 / total;
            loadText = context.getResources().getString(R.string.downloading)
                    + percent + "%";
            titietext = context.getResources().getString(R.string.up_grade);
            // The builder is kept across calls, so only the progress, title and text change
            // between updates.
            if (updateBuilder == null) {
                updateBuilder = new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.logo3_0)
                        .setProgress(total, current, false)
                        .setContentTitle(titietext).setContentText(loadText);
            } else {
                updateBuilder.setProgress(total, current, false).setContentTitle(titietext)
                        .setContentText(loadText);
            }
            notifyManager.notify(id, updateBuilder.build());
        } catch (Exception e) {
            Logger.e(TAG, e.toString());
            notifyManager = null;
        }
    }

    /**
     * cancelNotify notify
     *
     * @param context      Context
     * @param notifyNumber notifyNumber
     */
    public static void cancelNotify(Context context, int notifyNumber) {
        // Fetches the service if needed, cancels the given id, and then drops the cached handle.
        if (notifyManager == null) {
            notifyManager = (NotificationManager) context
                    .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        }
        notifyManager.cancel(notifyNumber);
        notifyManager = null;
    }

    /**
     * clearUpdateDialog
     *
     * @param context Context
     */
    public static void clearUpdateDialog(Context context) {
        // Only the context recorded in updateContext may clear the dialogs, matched by hashCode. A
        // different or null context leaves all three fields untouched.
        if (updateContext != null && context != null
                && updateContext.hashCode() == context.hashCode()) {
            if (updateJallevioDialog != null && updateJallevioDialog.isShowing()) {
                updateJallevioDialog.dismiss();
            }
            // References are dropped even when the dialog was not showing, so a stale dialog is
            // never reused.
            updateJallevioDialog = null;
            if (updateDialog != null && updateDialog.isShowing()) {
                updateDialog.dismiss();
            }
            updateDialog = null;
            updateContext = null;
        }
    }

    /**
     * time filter
     *
     * @param intervalTime intervalTime
     * @return boolean
     */
    public static boolean filter(long intervalTime) {
        // Returns false, meaning let the call through, only when more than intervalTime ms have
        // passed since the last accepted call; only then does lastClickTime move. With interval
        // 500, calls at 1000, 1300 and 1600 give false, true, false, because 1600 is measured from
        // 1000, not from 1300.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD > intervalTime) {
            lastClickTime = time;
            return false;
        }
        return true;
    }

    /**
     * priceFormat
     *
     * @param price price
     * @return String
     */
    public static String priceFormat(String price) {
        // Whole values lose their decimals and fractional values get exactly two: "12.0" gives 12,
        // "12.5" gives 12.50 and "3.456" gives 3.46. Null or empty input gives "". Non-numeric
        // text throws NumberFormatException from parseDouble.
        String priceFormat = "0.00";
        if (isEmpty(price)) {
            priceFormat = "";
        } else {
            double priceD = Double.parseDouble(price);
            if (0.0 == (priceD - Math.floor(priceD))) {
                priceFormat = "" + (int) priceD;
            } else {
                DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                priceFormat = decimalFormat.format(priceD);
            }
        }

        return priceFormat;
    }

    /***
     * judge isJsonResponse
     *
     * @param json Object
     */
    public static boolean isJsonResponse(String json) {
        // Null or empty input counts as JSON and returns true. Otherwise only text that parses as
        // a JSON object passes, so an array such as [1] returns false.
        boolean returnFlag = true;
        if (!isEmpty(json)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(json);
            } catch (JSONException e) {
                Logger.e(TAG, "JSONException: e = " + e.toString());
                returnFlag = false;
            }
        }
        return returnFlag;
    }

    /***
     * judge isEmpty
     *
     * @param str String
     */
    public static boolean isEmpty(String str) {
        // Only null and zero length count as empty; whitespace-only text counts as content.
        if (str == null || "".equals(str)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isListEmpty(List<?> list) {
        if (list == null || list.isEmpty()) {
            return true;
        }
        return false;
    }
    /**
     * parseInt
     *
     * @param obj obj
     * @return int
     */
    public static int parseInt(Object obj) {
        // The argument is typed Object, so this call resolves to parseInt(Object, int), not
        // parseInt(String, int). As a result " 5" is not trimmed and yields 0.
        return parseInt(obj, 0);
    }

    /**
     * parseInt
     *
     * @param obj obj
     * @param def def
     * @return int
     */
    public static int parseInt(Object obj, int def) {
        // Numbers are truncated with intValue, so 3.9 gives 3. Strings are parsed without
        // trimming. Any other type, or text that does not parse, returns def.
        int val = def;
        if (obj != null) {
            if (obj instanceof Number) {
                val = ((Number) obj).intValue();
            } else if (obj instanceof String) {
                try {
                    val = Integer.valueOf((String) obj);
                } catch (NumberFormatException e) {
                    Logger.e(TAG, " NumberFormatException, retrun defVal value");
                }
            }
        }
        return val;
    }

    /**
     * Create par map
     *
     * @param url           url
     * @param stringMap     stringMap
     * @param stringListMap stringListMap
     * @return String
     */
    public static String makeUrl(String url, Map<String, String> stringMap, Map<String, List<String>> stringListMap) {
        // A null stringMap returns url unchanged. Otherwise stringListMap's keys are iterated, so
        // that map must be non-null.
        if (null != stringMap) {
            StringBuilder sb = new StringBuilder();
            sb.append(url);
            sb.append("?");
            for (String key : stringMap.keySet()) {
                // A null or empty value drops the whole pair. Values are form-encoded, so a space
                // becomes +.
                if (!isEmpty(stringMap.get(key))) {
                    sb.append(key);
                    sb.append("=");
                    try {
                        sb.append(URLEncoder.encode(stringMap.get(key), "utf-8"));
                    } catch (UnsupportedEncodingException e) {
                        Logger.e(TAG, "make Url failed e: " + e);
                    }
                    sb.append("&");
                }
            }

            String temp_url = "";
            // Each list element adds the key again: id mapped to [1, 2] gives id=1&id=2.
            for (String key : stringListMap.keySet()) {
                List<String> valueList = stringListMap.get(key);
                if (null != valueList && !valueList.isEmpty()) {
                    for (String value : valueList) {
                        sb.append(key);
                        sb.append("=");
                        try {
                            sb.append(URLEncoder.encode(value, "utf-8"));
                        } catch (UnsupportedEncodingException e) {
                            Logger.e(TAG, "make Url failed e: " + e);
                        }
                        sb.append("&");
                    }
                }
            }
            temp_url = sb.toString();
            // Removes the separator after the last pair. If every value was skipped, the result
            // ends with ? as in url?.
            if (temp_url.endsWith("&")) {
                temp_url = temp_url.substring(0, sb.length() - 1);
            }
            return temp_url;
        }
        return url;
    }

    /**
     * Create par map
     *
     * @param url       url
     * @param stringMap stringMap
     * @return String
     */
    public static String makeUrl(String url, Map<String, String> stringMap) {
        // Encodes and skips values the same way as the three-argument makeUrl, without list
        // parameters: url a with {k: "x y", e: ""} gives a?k=x+y.
        if (null != stringMap) {
            StringBuilder sb = new StringBuilder();
            sb.append(url);
            sb.append("?");
            for (String key : stringMap.keySet()) {
                if (!isEmpty(stringMap.get(key))) {
                    sb.append(key);
                    sb.append("=");
                    try {
                        sb.append(URLEncoder.encode(stringMap.get(key), "utf-8"));
                    } catch (UnsupportedEncodingException e) {
                        Logger.e(TAG, "make Url failed e: " + e);
                    }
                    sb.append("&");
                }
            }

            String temp_url = sb.toString();
            if (temp_url.endsWith("&")) {
                temp_url = temp_url.substring(0, sb.length()-1);
            }
            return temp_url;
        }
        return url;
    }

    /**
     * Create par map
     *
     * @param url       url
     * @param stringMap stringMap
     * @return String
     */
    public static String makePrdUrl(String url, Map<String, String> stringMap) {
        if (null != stringMap) {
            StringBuilder sb = new StringBuilder();
            sb.append(url);
            sb.append("?");
            for (String key : stringMap.keySet()) {
                // Only null values are skipped, unlike makeUrl, so {k: ""} yields a?k=.
                if (null != stringMap.get(key)) {
                    sb.append(key);
                    sb.append("=");
                    try {
                        sb.append(URLEncoder.encode(stringMap.get(key), "utf-8"));
                    } catch (UnsupportedEncodingException e) {
                        Logger.e(TAG, "make Url failed e: " + e);
                    }
                    sb.append("&");
                }
            }

            String temp_url = sb.toString();
            if (temp_url.endsWith("&")) {
                Logger.i(TAG, "endsWith(Constants.SPLIT_AND)");
                temp_url = temp_url.substring(0, sb.length() - 1);
            }

            return temp_url;
        }
        return url;
    }

    /**
     * putParameter
     *
     * @param calendar map to put into
     * @param key      key
     * @param value    value, a trailing comma is removed
     */
    public static void putParameter(HashMap<String, String> calendar, String key, String value) {
        // An empty value is not stored at all.
        if (!value.isEmpty()) {
            // Only one trailing comma is removed, so 1,2,, becomes 1,2,.
            if (value.endsWith(",")) {
                value = value.substring(0, value.length() - 1);
            }
            calendar.put(key, value);
        }
    }

    /**
     * arrayList2Array
     *
     * @param arrayList arrayList
     * @return String[]
     */
    public static String[] arrayList2Array(ArrayList<String> arrayList) {
        // Null in gives null out. The array is sized to the list, so toArray fills it in place.
        if (arrayList != null) {
            return arrayList.toArray(new String[arrayList.size()]);
        } else {
            return null;
        }
    }

    /**
     * getIMEI
     *
     * @param context Context
     * @return String
     */
    public static String getIMEI(Context context) {
        String deviceId = null;
        if (context != null) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                // Returns null when context is null or the lookup throws, for example a
                // SecurityException when the phone-state permission is missing.
                deviceId = tm.getDeviceId();
            } catch (Exception e) {
                Logger.e(TAG, "Exception = " + e.toString());
            }
        }
        return deviceId;
    }

    /**
     * get the class name of the top activity
     *
     * @param context Context
     * @return String
     */
    public static String getActivityStackTopName(Context context) {
        String topRunningActivityName = null;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Asks for only the top task. An empty list makes get(0) throw, and the catch turns
            // that into a null result.
            List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
            ComponentName cn = null;
            if (list != null) {
                cn = list.get(0).topActivity;
            }
            if (cn != null) {
                topRunningActivityName = cn.getClassName();
            }
        } catch (Exception e) {
            Logger.e(TAG, "Exception getTopActivity error e = " + e.toString());
        }
        return topRunningActivityName;
    }

    /**
     * get the channel from the application meta data
     *
     * @param context Context
     * @return String
     */
    public static String getChannelMsg(Context context) {
        String applicationInfo = "";
        if (context != null && context.getPackageManager() != null) {
            try {
                // Reads the CHANNEL meta-data entry of this app. The result stays "" without a
                // context or package manager, and becomes null when the entry is absent.
                applicationInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                        .metaData.getString("CHANNEL");
            } catch (PackageManager.NameNotFoundException e) {
                Logger.e(TAG, "getChannelMsg.NameNotFoundException = " + e.toString());
            }
        }
        return applicationInfo;
    }

    /**
     * check EMUI 3 or 4 by system property
     *
     * @return boolean
     */
    public static boolean isEmui3Or4() {
        try {
            boolean boolean_return = false;
            String emui_s = null;
            // SystemProperties is reached by reflection. invoke is given the Class object, which a
            // static method ignores. Any failure, such as a missing class or method, returns
            // false.
            Class clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getDeclaredMethod("get", String.class);
            emui_s = (String) method.invoke(clazz, "ro.build.version.emui");
            Logger.d("isNeed2UseHwEmui", "isNeed2UseHwEmui :" + emui_s);
            // Each marker is tested as a substring, so any property text containing it matches,
            // whatever follows. Any one of the four markers sets the result.
            if ((emui_s != null) && (!(emui_s.trim().indexOf(EMOTIONUI_3.trim()) == -1))) {
                // 如果有单词“EmotionUI_3”,说明是 EMUI 系统
                boolean_return = true;
            }

            // 如果有单词“EmotionUI 3”,说明是 EMUI 系统
            if ((emui_s != null) && (!(emui_s.trim().indexOf(EMOTIONUI_3_EXT.trim()) == -1))) {
                boolean_return = true;
            }
            //EMUI4
            if ((emui_s != null) && (!(emui_s.trim().indexOf(EMOTIONUI_4.trim()) == -1))) {
                boolean_return = true;
            }
            //EMUI4
            if ((emui_s != null) && (!(emui_s.trim().indexOf(EMOTIONUI_4_EXT.trim()) == -1))) {
                boolean_return = true;
            }
            return boolean_return;
        } catch (Exception e) {
        }
        return false;

    }

    /**
     * check EMUI 3 by system property
     *
     * @return boolean
     */
    public static boolean isEmui3() {
        try {
            boolean boolean_return = false;
            String emui_s = null;
            // Uses the same reflective lookup as isEmui3Or4, but tests only EMOTIONUI_3 and
            // EMOTIONUI_3_EXT.
            Class clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getDeclaredMethod("get", String.class);
            emui_s = (String) method.invoke(clazz, "ro.build.version.emui");
            Logger.d("isNeed2UseHwEmui", "isNeed2UseHwEmui :" + emui_s);
            if ((emui_s != null) && (!(emui_s.trim().indexOf(EMOTIONUI_3.trim()) == -1))) {
                // 如果有单词“EmotionUI_3”,说明是 EMUI 系统
                boolean_return = true;
            }

            // 如果有单词“EmotionUI 3”,说明是 EMUI 系统
            if ((emui_s != null) && (!(emui_s.trim().indexOf(EMOTIONUI_3_EXT.trim()) == -1))) {
                boolean_return = true;
            }
            return boolean_return;
        } catch (Exception e) {
        }
        return false;

    }

    /**
     * check EMUI 4 by system property
     *
     * @return boolean
     */
    public static boolean isEmui4() {
        try {
            boolean boolean_return = false;
            String emui_s = null;
            Class clazz = Class.forName("android.os.SystemProperties");
            // Uses the same lookup, testing only the two 4 markers; isUpEmui3Ex1 and isUpEmui4 use
            // it as their fallback.
            Method method = clazz.getDeclaredMethod("get", String.class);
            emui_s = (String) method.invoke(clazz, "ro.build.version.emui");
            Logger.d("isNeed2UseHwEmui", "isNeed2UseHwEmui :" + emui_s);
            //EMUI4
            if ((emui_s != null) && (!(emui_s.trim().indexOf(EMOTIONUI_4.trim()) == -1))) {
                boolean_return = true;
            }
            //EMUI4
            if ((emui_s != null) && (!(emui_s.trim().indexOf(EMOTIONUI_4_EXT.trim()) == -1))) {
                boolean_return = true;
            }
            return boolean_return;
        } catch (Exception e) {
        }
        return false;

    }

    /**
     * isUpEmui3 3.0
     *
     * @return boolean
     */
    public static boolean isUpEmui3() {
        // A level of 0 is logged as UNKNOWN_EMUI in isUpEmui3Ex1, so the property string decides
        // instead. Otherwise level 7 or higher passes, which the logs there pair with 3.0.
        if (BuildEx.VERSION.EMUI_SDK_INT == 0) {
            return isEmui3Or4();
        } else {
            return BuildEx.VERSION.EMUI_SDK_INT >= 7;
        }
    }

    /**
     * isUpEmui3 3.0.5/3.1
     *
     * @return boolean
     */
    public static boolean isUpEmui3Ex1() {
        Logger.i(TAG, "version3.0 = 7");
        Logger.i(TAG, "version3.05 = 8");
        Logger.i(TAG, "version3.1 = 8");
        Logger.i(TAG, "version4.0 = 9");
        Logger.i(TAG, "UNKNOWN_EMUI = 0");
        Logger.i(TAG, "EMUI_SDK_INT = " + BuildEx.VERSION.EMUI_SDK_INT);
        // With level 0 the answer comes from isEmui4 alone. With a known level, 8 or higher
        // passes, which the logs pair with 3.05 and 3.1.
        if (BuildEx.VERSION.EMUI_SDK_INT == 0) {

            return isEmui4();
        } else {
            return BuildEx.VERSION.EMUI_SDK_INT >= 8;
        }
    }

    /**
     * isUpEmui4 4.0
     *
     * @return boolean
     */
    public static boolean isUpEmui4() {
        // Level 9 or higher passes, which the logs pair with 4.0; level 0 falls back to isEmui4.
        if (BuildEx.VERSION.EMUI_SDK_INT == 0) {
            return isEmui4();
        } else {
            return BuildEx.VERSION.EMUI_SDK_INT >= 9;
        }
    }

    /**
     * @param wv WebView
     */
    public static void releaseWebView(WebView wv) {
        if (wv != null) {
            ViewParent parent = wv.getParent();
            // The view is detached from its parent only on Lollipop and later; on earlier versions
            // it stays attached through teardown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (parent != null) {
                    ((ViewGroup) parent).removeView(wv);
                }
            }
            // Callbacks are cleared first, then loading stops, history and cache are cleared, and
            // destroy runs last. The WebView must not be used afterwards.
            wv.setDownloadListener(null);
            wv.setWebViewClient(null);
            wv.setWebChromeClient(null);
            wv.stopLoading();
            wv.clearHistory();
            wv.clearCache(true);
            wv.removeAllViews();
            wv.destroy();
        }
    }

    /**
     * setTranslucentStatus
     *
     * @param activity Activity
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTranslucentStatus(Activity activity, boolean translucentStatus) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (translucentStatus) {
            // Sets or clears only the translucent-status bit and leaves the other window flags
            // alone. The attributes take effect only once written back with setAttributes.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * screen width
     */
    public static int SCREEN_WIDTH = 0;

    /**
     * setWidth
     *
     * @param context Context
     */
    public static void setWidth(Context context) {
        // The width is measured only once. After the first non-zero value, later calls return at
        // once, so the cache is not refreshed after rotation.
        if (SCREEN_WIDTH == 0) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            SCREEN_WIDTH = wm.getDefaultDisplay().getWidth();
        }
    }

    /**
     * @param context Context
     * @return getStatusBarHeight
     */
    public static int getStatusBarHeight(Context context) {
        // Returns -1 when the platform dimen is not found. setHeight passes that value on, and -1
        // equals ViewGroup.LayoutParams.MATCH_PARENT.
        int result = -1;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * text followed by an image span
     *
     * @param context Context
     * @param text    text
     * @param resId   drawable resource
     * @return SpannableString
     */
    public static SpannableString getStrWithDrawable(Context context, String text, int resId) {
        // A null context returns null, so callers must handle a null span.
        if (context == null) {
            return null;
        }
        SpannableString spannableString = new SpannableString(text + "icon");
        // the image replaces the four placeholder characters "icon"
        spannableString.setSpan(new JallevioImageSpan(context, resId), text.length(), text.length() + 4,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * setHeight
     *
     * @param context Context
     * @param view    View
     */
    public static void setHeight(Context context, View view) {
        int statusHeight = Utils.getStatusBarHeight(context);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The view's existing layout parameters are modified rather than created, so the view must
        // already have them.
        layoutParams.height = statusHeight;
        view.setLayoutParams(layoutParams);
    }

    /**
     * getSDPath
     *
     * @return String
     */
    public static String getSDPath() {
        File sdDir = null;
        // Returns "" when external storage is not mounted.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory(); // 获取根目录
        }
        if (sdDir != null) {
            return sdDir.toString();
        }
        return "";
    }

    /**
     * resolve the file path of a file or content uri
     *
     * @param context Context
     * @param uri     uri
     * @return String
     */
    public static String getRealFilePath(Context context, Uri uri) {
        String data = null;
        if (uri == null) {
            return data;
        }
        // No scheme, or the file scheme, gives the path part of the uri. The content scheme
        // queries the _data column of the first row. Any other scheme gives null.
        String scheme = uri.getScheme();
        if (scheme == null) {
            data = uri.getPath();
        } else if ("file".equals(scheme)) {
            data = uri.getPath();
        } else if ("content".equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex("_data");
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row or the column was found.
                cursor.close();
            }
        }
        return data;
    }

    /**
     * @param view view
     * @return Bitmap
     */
    public static Bitmap getScreenBitmap(View view) {
        Bitmap bitmap = null;
        // A view with height 0 has not been laid out and gives null. Otherwise the drawing cache
        // is built and passed through createBitmap before the cache is disabled, because disabling
        // it discards the cached bitmap.
        if (view.getHeight() != 0) {
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache(true);
            Bitmap tmpBitmap = view.getDrawingCache();
            if (tmpBitmap != null) {
                bitmap = Bitmap.createBitmap(tmpBitmap);
                view.setDrawingCacheEnabled(false);
            }
        }
        return bitmap;
    }

    /**
     * camera save path
     *
     * @return String
     */
    public static String getCameraSavePath(Context context) {
        // Builds a path under the external storage Pictures folder, named after the package; it
        // does not create the directory.
        return Environment.getExternalStorageDirectory().getPath() + "/Pictures/" + context.getPackageName();
    }

    /**
     * sendtoJs
     *
     * @param dateStr date
     * @param name    name
     * @param locat   location
     * @param webView WebView
     */
    public static void sendtoJs(final String dateStr, final String name, final String locat, WebView webView) {
        if (webView != null) {
            // Each argument is escaped and wrapped in single quotes inside the javascript: URL. A
            // null webView does nothing.
            webView.loadUrl("javascript:ecWap.android.showSetAlarmDialogCallBack " + "('" + escapeJsString(dateStr) + "','"
                    + escapeJsString(name) + "','" + escapeJsString(locat) + "')");
        }
    }

    private static String escapeJsString(String value) {
        // A null value becomes the text null through String.valueOf.
        String str = String.valueOf(value);
        StringBuilder sb = new StringBuilder(str.length());
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c == ' ' || (Character.isLetterOrDigit(c) && c != '\u2028' && c != '\u2029')) {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.ENGLISH, "\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * @param date date
     * @return String
     */
    public static String getEstimateTime(Context context, int date) {
        String[] weekDays = context.getResources().getStringArray(R.array.week);
        String[] months = context.getResources().getStringArray(R.array.month);
        String time = "";
        Calendar now = Calendar.getInstance(Locale.getDefault());
        int mi = (now.get(Calendar.HOUR_OF_DAY));
        // From 23:00 onwards the base day moves to tomorrow; before that it is today.
        if (mi >= TWENTY_THREE_POINT) {
            now.add(Calendar.DATE, 1);
        }
        // date is a number of hours added to 23:00 of the base day. At 10:00 with date 48, the
        // result is 23:00 two days later.
        now.set(Calendar.HOUR_OF_DAY, TWENTY_THREE_POINT);
        now.add(Calendar.HOUR_OF_DAY, date);
        int dayOfWeek = now.get(Calendar.DAY_OF_WEEK);
        int dayOfMonth = now.get(Calendar.DAY_OF_MONTH);
        int month = now.get(Calendar.MONTH);
        // The month (0 to 11) and the day of week (1 to 7, hence the -1) index the string arrays,
        // so the arrays need 12 and 7 entries.
        time = MessageFormat.format(context.getResources().getString(R.string.expected_arrival_time), months[month],
                dayOfMonth, weekDays[dayOfWeek - 1]);

        return time;
    }

    /**
     * getSystemVersion
     *
     * @return String
     */
    public static String getSystemVersion() {
        String version = "";
        version = android.os.Build.VERSION.RELEASE;
        return version;
    }

    /**
     * getSystemModel
     *
     * @return String
     */
    public static String getSystemModel() {
        String version = "";
        version = android.os.Build.MODEL;
        return version;
    }

    /**
     * get CallerClazzName
     *
     * @param result name returned when the caller is a thread pool or cannot be found
     * @return String
     */
    public static String getCallerClazzName(String result) {
        String callerClass = null;
        try {
            // Index 0 of the stack is this method and index 1 its direct caller, so index 2 is the
            // caller's caller.
            Throwable t = new Throwable();
            StackTraceElement[] elements = t.getStackTrace();
            String callerClazzName = elements[2].getClassName();
            // A caller inside ThreadPoolExecutor, or any failure such as a stack too short for
            // index 2, returns result instead.
            if (callerClazzName.contains(ThreadPoolExecutor.class.getName())) {
                return result;
            }
            callerClass = callerClazzName;
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
            callerClass = result;
        }
        if (null == callerClass) {
            callerClass = "";
        }

        return callerClass;
    }

    /**
     * saveUserAgent
     *
     * @param context Context
     */
    public static void saveUserAgent(Context context) {
        String userAgentDetail = "";
        // A throwaway WebView supplies the platform user agent, and creating one generally needs
        // the UI thread. The WebView is released after the agent is saved.
        WebView webView = new WebView(context);
        webView.layout(0, 0, 0, 0);
        WebSettings mSettings = webView.getSettings();
        if (mSettings != null) {
            userAgentDetail = mSettings.getUserAgentString();
            if (TextUtils.isEmpty(userAgentDetail)) {
                userAgentDetail = "Shop " + Utils.getVersionName(context, false);
            } else {
                userAgentDetail = userAgentDetail + " " + "Shop " + Utils.getVersionName(context, false);
            }
            SharedPerformanceManager.newInstance(context).saveString("user-agent", userAgentDetail);
        }
        releaseWebView(webView);
    }

    /**
     * build the cps report value
     *
     * @param context Context
     * @return String
     */
    public static String getCpsReportValueString(Context context, String adsClickUrl, String itemId) {
        String reStr = "";
        if (!TextUtils.isEmpty(adsClickUrl)) {
            SharedPerformanceManager sp = SharedPerformanceManager.newInstance(context);
            String userId = sp.getString("uid", "");
            String channel = sp.getCid(context);
            String wi = sp.getWi();
            // Fields are joined with #, each followed by #. Item pages and commentNew include the
            // item id: itemdetail_5, item 7, uid u, channel c and wi w give itemdetail_5#7#u#c#w#.
            // Other sources omit the id, giving banner#u#c#w#. An empty adsClickUrl gives "".
            if (adsClickUrl.startsWith("itemdetail_") || adsClickUrl.equals("commentNew")) {
                reStr = String.format("%s#%s#%s#%s#%s#", adsClickUrl, itemId, userId, channel, wi);
            } else {
                reStr = String.format("%s#%s#%s#%s#", adsClickUrl, userId, channel, wi);
            }
        }
        return reStr;
    }

    /**
     * open the url with a browser chooser
     *
     * @param context Context
     * @param url     url
     */
    public static void showPageByBrowser(Context context, String url) {
        try {
            Uri immsgurl = Uri.parse(url);
            Intent mailIntent = new Intent(Intent.ACTION_VIEW, immsgurl);
            // Shows a chooser titled from campaign_browser_type only when some activity can handle
            // the URI; otherwise nothing happens.
            if (mailIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(Intent.createChooser(mailIntent, context.getString(R.string.campaign_browser_type)));
            }
        } catch (android.content.ActivityNotFoundException e) {
            Logger.e("Utils", "showPageByBrowser ActivityNotFoundException = " + e.toString());
        }
    }

    public static boolean isNetConnectWifi(Context context) {
        boolean isConnected = false;
        if (context != null) {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // True only for an active Wi-Fi network. A mobile network, no network or a null
            // context gives false.
            if (activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                isConnected = true;
            }
        }
        return isConnected;
    }

    /**
     * whether network connected
     *
     * @param context Context
     * @return boolean
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Uses the active network's availability flag. No active network gives false.
        return activeNetworkInfo != null ? activeNetworkInfo.isAvailable() : false;
    }

    public static final boolean isOpenGPS(Context context) {
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        // 通过GPS卫星定位，定位级别可以精确到街（通过24颗卫星定位，在室外和空旷的地方定位准确、速度快）
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 通过WLAN或移动网络(3G/2G)确定的位置（也称作AGPS，辅助GPS定位。主要用于在室内或遮盖物（建筑群或茂密的深山）密集的地方定位）
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // True when either the satellite provider or the network location provider is enabled.
        if (gps || network) {
            return true;
        }
        return false;
    }

    /**
     * Named numbers for the time helpers: hours, minutes, seconds and millisecond intervals. The
     * hour and minute values supply isSilenceTime's defaults of 23:00 to 8:59, and
     * TWENTY_THREE_POINT is the cut-off hour in getEstimateTime.
     */
    public static final int ZERO_POINT = 0;
    public static final int EIGHT_POINT = 8;
    public static final int TWENTY_THREE_POINT = 23;
    public static final int FIFTY_NINE_POINT = 59;
    public static final int SIXTY_SECONDS = 60;
    public static final int SIXTY_HUNDRED_SECONDS = 600;
    public static final int THIRTY_SIX_HUNDRED_SECONDS = 3600;
    public static final int EIGHTEEN_HUNDRED_SECONDS = 1800;
    public static final int ONE_DAY_SECONDS = 86400;
    public static final long INTERVAL_FIVE = 500L;
    public static final long INTERVAL_SEVEN = 700L;
    public static final int TWO_SECONDS = 2000;

    /**
     * @return true if the current time is within the configured silence period
     */
    public static boolean isSilenceTime(Context context) {
        // true is silence time
        boolean flag = false;
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // The silence window is read from preferences on every call, defaulting to 23:00 to 8:59.
        int startHour = SharedPerformanceManager.newInstance(context).getInt("start_time_hour", TWENTY_THREE_POINT);
        int startMinute = SharedPerformanceManager.newInstance(context).getInt("start_time_minute", ZERO_POINT);
        int endHour = SharedPerformanceManager.newInstance(context).getInt("end_time_hour", EIGHT_POINT);
        int endMinute = SharedPerformanceManager.newInstance(context).getInt("end_time_minute", FIFTY_NINE_POINT);

        // Whole hours strictly between start and end are silent, and a start hour above the end
        // hour wraps past midnight. With the defaults, 02:00 is silent and 12:00 is not. Equal
        // start and end hours leave only the minute checks below.
        if (startHour > endHour) {
            if (hour > startHour || hour < endHour) {
                flag = true;
            }
        } else if(startHour < endHour) {
            if (hour > startHour && hour < endHour) {
                flag = true;
            }
        }
        // Boundary hours are decided by minutes, with both bounds exclusive: with the defaults,
        // 23:00 and 8:59 are not silent but 23:30 and 8:58 are. These checks can only set the
        // flag, never clear it.
        if (hour == startHour && minute > startMinute ) {
            flag = true;
        }
        if (hour == endHour && minute < endMinute) {
            flag = true;
        }
        return flag;
    }

    public static void statusBarDarkMode(Activity activity, boolean isDark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            if (isDark) {
                // The light-status-bar flag draws dark icons on a light bar. setSystemUiVisibility
                // replaces all flags, so the false branch also clears the fullscreen-layout flag.
                // Below Android M nothing changes.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    public static void setWindowStatusBarColor(Activity activity, int colorResId) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                // setStatusBarColor takes effect only with the draws-system-bar-backgrounds flag
                // set. Exceptions such as an unknown color resource are printed and ignored.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(activity.getResources().getColor(colorResId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * open the app details page of the system settings
     *
     * @param context Context
     */
    public static void jumpToAppDetails(Context context) {
        // The package: URI selects this app's own details screen in system settings.
        Uri packageUri = Uri.parse("package:" + context.getPackageName());
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        context.startActivity(intent);
    }

    /**
     * to jump to phone setting.
     *
     * @param context mContext
     * @param action  action
     */
    public static void jumpToSettings(Context context, String action) {
        Intent intent = new Intent(action);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Any settings action string can be passed. If no activity handles it, the exception is
        // logged and nothing opens.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.e(TAG, "Exception: " + e.toString());
        }
    }

    /**
     * check is GPS or not
     *
     * @param mContext context
     */
    public static void startCheckGps(Context mContext) {
        // Opens the location source settings through jumpToSettings, so a missing settings screen
        // is only logged.
        Utils.jumpToSettings(mContext, android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    }

    /**
     * 提示打开定位服务的弹窗：确定执行 positiveListener（为空时打开系统定位设置），取消执行 negativeListener；
     * 弹窗显示与消失时通知 showChangeListener
     */
    public static Dialog showOpenGpsDialog(final Context context, DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnClickListener negativeListener,
            final com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener showChangeListener) {
        // The fallback listener dismisses the dialog before opening settings, using the context
        // captured here.
        DialogInterface.OnClickListener positive = positiveListener != null ? positiveListener
                : (dialog, which) -> {
                    dialog.dismiss();
                    startCheckGps(context);
                };
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.tips)
                .setMessage(R.string.open_gps_message)
                .setPositiveButton(R.string.setting, positive)
                .setNegativeButton(R.string.cancel, negativeListener)
                .create();
        if (showChangeListener != null) {
            // The listener gets true on show and false on dismiss. Both are registered only when
            // it is non-null.
            dialog.setOnShowListener(d -> showChangeListener.mActivityDialogOnDismissListener(true, d));
            dialog.setOnDismissListener(d -> showChangeListener.mActivityDialogOnDismissListener(false, d));
        }
        // The dialog is already showing when it is returned, so callers can dismiss it directly.
        dialog.show();
        return dialog;
    }

    /**
     * 解析整数，空或非数字时返回默认值
     */
    public static int parseInt(String value, int defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            // Trims before parsing, so " 42 " gives 42. This overload is picked only when the
            // argument's static type is String.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * stripUnderlines
     *
     * @param context mContext
     */
    public static void stripUnderlines(final Context context, TextView textView, String htmlString) {
        // Each URLSpan from the parsed HTML is replaced, over the same range, by a ClickableSpan
        // that starts the intent itself. LinkMovementMethod is needed for taps on the spans to
        // reach onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        Spannable s = new SpannableString(Html.fromHtml(htmlString));
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
        for (final URLSpan urlSpan : spans) {
            int start = s.getSpanStart(urlSpan);
            int end = s.getSpanEnd(urlSpan);
            s.removeSpan(urlSpan);
            s.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    String urlSpanURL = urlSpan.getURL();
                    Intent intent = null;
                    if (urlSpanURL.startsWith("http:")
                            || urlSpanURL.startsWith("https:")
                            || urlSpanURL.startsWith("www.")) {
                        Uri uri = Uri.parse(urlSpanURL);
                        intent = new Intent(Intent.ACTION_VIEW, uri);
                    } else if (urlSpanURL.startsWith("mailto:")) {
                        Uri uri = Uri.parse(urlSpanURL);
                        intent = new Intent(Intent.ACTION_SENDTO, uri);
                    } else {
                        Uri uri = Uri.parse(urlSpanURL);
                        intent = new Intent(Intent.ACTION_VIEW, uri);
                    }
                    if (intent != null && intent.resolveActivity(context.getPackageManager()) != null) {
                        try {
                            context.startActivity(intent);
                        } catch (android.content.ActivityNotFoundException e) {
                            Logger.e("mContext", "startActivity ActivityNotFoundException = " + e.toString());
                        }
                    }

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Keeps ClickableSpan's default drawing of the link unchanged.
                    super.updateDrawState(ds);
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(s);
    }

    public static String getCasLoginUrl(Context context, String finalLoginUrl) throws UnsupportedEncodingException {
        StringBuilder loginUrl = new StringBuilder();

        // The service value is the local login URL, which may already contain an encoded url
        // parameter, so that inner value ends up encoded twice. loginChannel and reqClientType are
        // appended as stored, without encoding.
        loginUrl.append(DomainConfig.CAS_LOGIN_URL)
                .append("?")
                .append("service=")   // "service" separator
                .append(URLEncoder.encode(Utils.getLocalLoginUrl(finalLoginUrl), "utf-8"))
                .append("&")
                .append("loginChannel=")
                .append(SharedPerformanceManager.newInstance(context).getLoginChannel())
                .append("&")
                .append("reqClientType=")
                .append(SharedPerformanceManager.newInstance(context).getReqClientType())
                .append("&")
                .append("loginUrl=" + URLEncoder.encode(Utils.getLocalLoginErrorUrl(finalLoginUrl), "utf-8"));

        Logger.i("AccountManager", "登录的url" + loginUrl.toString());

        return loginUrl.toString();
    }

    // return local account login url
    public static String getLocalLoginUrl(String loginUrl) throws UnsupportedEncodingException {
        StringBuilder s = new StringBuilder();
        s.append("https://mw.shop.example/");
        s.append("account/caslogin");
        // The target is added as an encoded url parameter unless loginUrl is empty or already
        // starts with account/caslogin. In those cases only the bare login path is returned.
        if ( ! TextUtils.isEmpty(loginUrl) ) {
            if ( ! loginUrl.startsWith("account/caslogin") ) {
                s.append("?isSecure=true&");
                s.append("url=");
                String param = URLEncoder.encode(loginUrl, "utf-8");
                s.append(param);
            }
        }
        return s.toString();
    }

    // 返回 account error login url
    public static String getLocalLoginErrorUrl(String loginUrl) {
        String param = "name=loginError";
        String finalUrl = loginUrl;
        // Drops the first character of loginUrl, which is expected to be a slash. /cart gives the
        // base plus cart?name=loginError, and an empty loginUrl gives the base plus
        // ?name=loginError.
        String url = TextUtils.isEmpty(finalUrl) ? "" : finalUrl.substring(1);
        String str_api = "https://mw.shop.example/" + url + '?' + param;

        return str_api;
    }

    public static void saveCookie(String urlStr, String key, String value) {
        try {
            if (!isEmpty(key) && !isEmpty(value)) {
                HttpCookie httpCookie = new HttpCookie(key, value);
                // The cookie is set on the parent domain, so it applies to the shop's subdomains.
                // An empty key or value is skipped, and failures such as a malformed urlStr are
                // only logged.
                httpCookie.setDomain(".shop.example");
                org.xutils.http.cookie.DbCookieStore.INSTANCE.add(java.net.URI.create(urlStr), httpCookie);
            }
        } catch (Exception e) {
            Logger.e("saveCookie", "saveCookie ex = " + e.toString());
        }
    }

    /**
     * whether the system allows a system app to read the device id
     *
     * @return boolean
     */
    public static boolean supportNewPermissionCheck() {
        boolean isGetDevice = false;
        try {
            Field field = null;
            final Class<?> telephontMgr = Class.forName("android.telephony.HwTelephonyManager");
            field = telephontMgr.getDeclaredField("SUPPORT_SYSTEMAPP_GET_DEVICEID");
            if (null != field) {
                field.setAccessible(true);
                // Reads a static int field, so the object passed to getInt is ignored. Only the
                // value 1 yields true; a missing class or field, or any access failure, yields
                // false.
                int SUPPORT_SYSTEMAPP_GET_DEVICEID = field.getInt(telephontMgr);
                if (1 == SUPPORT_SYSTEMAPP_GET_DEVICEID) {
                    isGetDevice = true;
                } else {
                    isGetDevice = false;
                }
            }
        } catch (NoSuchFieldException e) {
            Logger.d(TAG, "NoSuchFieldException = " + e.toString());
        } catch (IllegalAccessException e) {
            Logger.d(TAG, "IllegalAccessException = " + e.toString());
        } catch (IllegalArgumentException e) {
            Logger.d(TAG, "IllegalArgumentException = " + e.toString());
        } catch (Exception e) {
            Logger.d(TAG, "Exception = " + e.toString());
        }
        return isGetDevice;
    }

    public static boolean isSystemApp(Context mContext) {
        boolean isSysApp = false;
        try {
            String pkName = mContext.getPackageName();
            // Tests the FLAG_SYSTEM bit of this app's own ApplicationInfo. A lookup failure gives
            // false.
            if ((mContext.getPackageManager().getApplicationInfo(pkName, 0).flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                isSysApp = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(TAG, "isSystemApp.NameNotFoundException = " + e.toString());
        }
        return isSysApp;
    }

    /**
     * parse a boolean from a String, Boolean or Number
     */
    public static boolean parseBool(Object obj, boolean def) {
        boolean val = def;
        if (obj != null) {
            if (obj instanceof String) {
                // A String is true only for "true" in any case, so "1" gives false.
                val = Boolean.parseBoolean((String) obj);
            } else if (obj instanceof Boolean) {
                val = (Boolean) obj;
            } else if (obj instanceof Number) {
                // A Number is true when its int value is non-zero, so 0.5 truncates to 0 and gives
                // false. Any other type keeps def.
                val = ((Number) obj).intValue() != 0;
            }
        }
        return val;
    }

    public static final int OPEN_VALUE = 0;

    /**
     * tabIndexWrapper
     *
     * @param targetType targetType
     * @return int
     */
    public static int tabIndexWrapper(int targetType) {
        int tabIndex = 20;
        // Maps target type 18 to tab 0 and 19 to tab 3; every other type returns 20.
        if (18 == targetType) {
            tabIndex = 0;
        } else if (19 == targetType) {
            tabIndex = 3;
        }
        return tabIndex;
    }

    /**
     * encode chinese characters and spaces of a url
     *
     * @param url     url
     * @param charset charset
     * @return String
     */
    public static String encode(String url, String charset) {
        try {
            Matcher matcher = Pattern.compile("([\u4e00-\u9fa5]+)").matcher(url);
            StringBuffer sb = new StringBuffer();
            while (matcher.find()) {
                matcher.appendReplacement(sb, URLEncoder.encode(matcher.group(0), charset));
            }
            matcher.appendTail(sb);
            // Trimming runs before the space replacement, so only inner spaces become %20: "a 中 "
            // becomes a%20%E4%B8%AD with UTF-8.
            url = sb.toString().trim().replaceAll(" ", "%20");
        } catch (UnsupportedEncodingException e) {
            Logger.d(TAG, "UnsupportedEncodingException = " + e.toString());
        }
        return url;
    }

    public static String encrypt(String plaintext) {
        byte[] bum;
        String cipherText = "";
        try {
            bum = plaintext.getBytes("UTF-8");
            // Hashes the UTF-8 bytes with SHA-256 and returns 64 upper-case hex characters. On any
            // failure the result is "".
            MessageDigest df = MessageDigest.getInstance("SHA-256");
            df.update(bum);
            cipherText = Utils.bytes2Hex(df.digest());

        } catch (Exception e) {
            Logger.e("SHA256Util.Encrypt occur an exception.", e.toString());
        }
        return cipherText.toUpperCase(Locale.getDefault());
    }

    private static String bytes2Hex(byte[] bts) {
        StringBuilder des = new StringBuilder();
        String tmp;

        for (int i = 0; i < bts.length; i++) {
            // Masking with 0xFF turns signed bytes into 0 to 255, so -1 becomes ff. Single-digit
            // values get a leading zero, such as 10 giving 0a, keeping two characters per byte.
            tmp = (Integer.toHexString(bts[i] & 0xFF));
            if (tmp.length() == 1) {
                des.append("0");
                des.append(tmp);
            } else if (tmp.length() == 2) {
                des.append(tmp);
            }
        }
        return des.toString();
    }

    /**
     * copy text to clipboard
     *
     * @param context Context
     * @param text    text
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the trimmed text and then shows a confirmation toast.
        cmb.setText(text.trim());
        ToastUtils.getInstance().showShortToast(context, R.string.copy_to_clipboard);
    }

    /**
     * startSoundPool
     *
     * @param context   Context
     * @param resId     sound resource
     * @param soundPool SoundPool, created when null
     */
    public static void startSoundPool(Context context, final int resId, SoundPool soundPool) {
        if (soundPool == null) {
            // A pool created here plays one stream at a time on the music stream. For a passed-in
            // pool, the listener below replaces any listener the caller had set.
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }

        soundPool.load(context, resId, 0);
        // load()将指定音乐文件加载到SoundPool中，播放音乐
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Playback waits for the load callback, because a sample cannot play before it has
                // loaded. Each sample that finishes loading on this pool plays once at full
                // volume.
                soundPool.play(sampleId, 1, 1, 0, 0, 0);
            }
        });
    }

    public static Integer strToInteger(String s) {
        if (isEmpty(s)) {
            return null;
        } else {
            try {
                // Unlike parseInt, this returns null rather than a default for empty or
                // non-numeric text, and it does not trim.
                return Integer.parseInt(s);
            } catch (NumberFormatException e) {
                Logger.e("Utils", e.toString());
            }
            return null;
        }
    }

    public static void startActivityByBrowser(final Context context, String targetUrl) {
        if (!isEmpty(targetUrl)) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                String url = targetUrl;
                intent.setData(Uri.parse(url));
                // Starts only when some activity resolves the VIEW intent; an empty URL or a null
                // context does nothing.
                if (context != null && intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                }
            } catch (android.content.ActivityNotFoundException e) {
                Logger.e("Utils", "startActivityByBrowser ActivityNotFoundException = " + e.toString());
            }
        }
    }

    public static void toHiAnalytics(Context context, List<OrderItemReqArg> itemArray, int type) {
        StringBuilder value = new StringBuilder();
        //商品类型{购买方式}#操作类型_{商品ID}:#{用户id}#
        value.append("{").append(type).append("}#");
        // The value is {type}#, then itemType_{itemId}: for each non-null item, then #{uid}#. Type
        // 2 with items (1, 100) and (1, 200) and uid u gives {2}#1_{100}:1_{200}:#{u}#. itemArray
        // must not be null.
        for (OrderItemReqArg orderItem : itemArray) {
            if (orderItem != null) {
                value.append(orderItem.getLocalItemType()).append("_").append("{").append(orderItem.getItemId()).append("}").append(":");
            }
        }
        value.append("#{").append(SharedPerformanceManager.newInstance(context).getString("uid", "")).append("}#");
        Logger.i(TAG, "click_value   " + value);
        HiAnalyticsControl.onEvent(context, "click events", value.toString());
    }

    public static void toItemHiAnalytics(Context context, OrderItemReqArg orderItem) {
        if (orderItem == null) {
            return;
        }
        int operator = orderItem.getOperation();
        // Operations 1 and 2 are reported as 1, operation 3 as 0, and any other value unchanged.
        // The string then has the same shape as in toHiAnalytics with a single item.
        if (1 == operator || 2 == operator) operator = 1;
        if (3 == operator) operator = 0;
        StringBuilder value = new StringBuilder();
        value.append("{").append(operator).append("}#");
        value.append(orderItem.getLocalItemType()).append("_").append("{").append(orderItem.getItemId()).append("}").append(":");
        value.append("#{").append(SharedPerformanceManager.newInstance(context).getString("uid", "")).append("}#");
        Logger.i(TAG, "click_value   " + value);
        HiAnalyticsControl.onEvent(context, "click events", value.toString());
    }

    public static void toGiftHiAnalytics(Context context, long giftId, int operator) {
        StringBuilder value = new StringBuilder();
        value.append("{").append(operator).append("}#");
        // Uses the same shape with the item type fixed at 4: operator 1, gift 55 and uid u give
        // {1}#4_{55}:#{u}#.
        value.append(4).append("_").append("{").append(giftId).append("}").append(":");
        value.append("#{").append(SharedPerformanceManager.newInstance(context).getString("uid", "")).append("}#");
        Logger.i(TAG, "click_value   " + value);
        HiAnalyticsControl.onEvent(context, "click events", value.toString());
    }

    public static void toExtendModHiAnalytics(Context context, String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        StringBuilder value = new StringBuilder();
        // An empty uid sends nothing. Otherwise the operator is 0 and the item type 3, the given
        // uid fills the item slot, and the saved uid fills the user slot.
        value.append("{").append(0).append("}#");
        value.append(3).append("_").append("{").append(uid).append("}").append(":");
        value.append("#{").append(SharedPerformanceManager.newInstance(context).getString("uid", "")).append("}#");
        Logger.i(TAG, "click_value   " + value);
        HiAnalyticsControl.onEvent(context, "click events", value.toString());
    }

    public static void showProgressBar(final ProgressBar progressBar) {
        Logger.i(TAG, "showLoadingDialog");
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public static void showProgressBar(final ProgressBar progressBar, Handler handler) {
        Logger.i(TAG, "showLoadingDialog");
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // Schedules a hide after 10000 ms whatever later show or close calls happen, so a bar
        // shown again within that time is hidden by the earlier timer. handler must not be null.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressBar != null) {
                    Logger.i(TAG, "closeLoadingDialog by handler");
                    progressBar.setVisibility(View.GONE);
                }
            }
        }, 10000);
    }

    public static void closeProgressBar(final ProgressBar progressBar) {
        Logger.i(TAG, "closeLoadingDialog");
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * URLs stored by pushWebViewUrl, one per integer sort key, shared by all callers of this
     * class.
     */
    private static Map<Integer, String> webViewUrlMap = new HashMap<>();

    public static void pushWebViewUrl(int sort, String url) {
        // URLs that FilterUtil assigns to 21 are never stored.
        if (21 == FilterUtil.showInWhichActivity(url)) {
            return;
        }
        try {
            URL ufl = new URL(url);
            String host = ufl.getHost();
            String query = ufl.getQuery();

            // On shop hosts, a product-detail query is stored only when it also carries backUrl. A
            // malformed URL is logged and still stored.
            if (host.contains(".shop.example")) {
                if (query != null && query.contains("productDetail")) {
                    if (!query.contains("backUrl")) {
                        return;
                    }
                }
            }
        } catch (MalformedURLException e) {
            Logger.e(TAG, "MalformedURLException.e = " + e.toString());
        }

        // A later push for the same sort replaces the earlier URL.
        if (webViewUrlMap.containsKey(sort)) {
            webViewUrlMap.remove(sort);
        }
        webViewUrlMap.put(sort, url);
    }

    public static String popWebViewUrl(int sort) {
        // Reads without removing, so repeated calls return the same URL until it is replaced. An
        // unknown key gives null.
        return webViewUrlMap.get(sort);
    }

    /**
     * 图片Resize
     *
     * @return Resized Bitmap
     */
    public static Bitmap resizeImage(Bitmap bitmap, int w, int h) {
        Bitmap BitmapOrg = bitmap;
        try {
            int width = BitmapOrg.getWidth();
            int height = BitmapOrg.getHeight();
            int newWidth = w;
            int newHeight = h;

            // Each axis is scaled on its own to exactly w by h, so the aspect ratio can change:
            // 200x100 to 100x100 uses factors 0.5 and 1.0. Filtering is on for smoother scaling.
            float scaleWidth = ((float) newWidth) / width;
            float scaleHeight = ((float) newHeight) / height;

            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);

            Bitmap resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0,
                    width, height, matrix, true);

            return resizedBitmap;
        } catch (ClassCastException e) {
            Logger.e(TAG, "share pictrue resize" + e);
            return null;
        }


    }

    public static int saveBitmap(Context context, Bitmap bitmap, String path, String name) {
        try {
            // Returns 0 on success, -1 when the file cannot be opened and -2 on a write or close
            // error. The name gets a .JPEG suffix, and missing parent folders are created first.
            File savePath = new File(path, name + ".JPEG");
            if (!savePath.getParentFile().exists()) {
                savePath.getParentFile().mkdirs();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(savePath);
            // Compresses at quality 90 straight into the file stream, which is flushed and closed
            // before the media scan is requested.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            //直接通知相册更新
            Utils.send(context, savePath);
            return 0;
        }  catch (FileNotFoundException e) {
            return -1;
        } catch (IOException e) {
            return -2;
        }

    }

    public static void send(Context context, File file) {
        // Broadcasts a media-scanner request for the file so that gallery apps index it.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    public static int goBackStepForSkipLoginUrl(WebBackForwardList list) {
        int count = 1;
        if (list != null) {
            final String currentUrl = list.getItemAtIndex(list.getCurrentIndex()).getUrl();
            final int listsize = list.getCurrentIndex() + 1;
            if (listsize > 1) {
                String backUrl  = list.getItemAtIndex(list.getCurrentIndex() - count).getUrl();
                // Like goBackStep, but it also steps over the login page and entries equal to the
                // current URL, so a reload or a login redirect is skipped. The current entry is
                // read first, so list must have a current item.
                while ((FilterUtil.isBackBlackList(backUrl) || backUrl.startsWith(DomainConfig.LOGIN_PAGE_URL)
                        || backUrl.equals(currentUrl)) && listsize > ++count) {
                    backUrl = list.getItemAtIndex(list.getCurrentIndex() - count).getUrl();
                }
            }
        }
        return count;
    }

    public static void webviewTextZoomSetting(WebView webView) {
        // Fixes text zoom at 100 percent so page text keeps its designed size.
        webView.getSettings().setTextZoom(100);
    }
}
