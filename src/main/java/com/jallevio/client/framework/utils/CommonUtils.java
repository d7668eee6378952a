/*
 * Static helpers with shared mutable state: the current activity, a current index, a share
 * callback and the last computed timestamp live in static fields that other code sets and reads.
 * requireLogin depends on currentActivity having been set through setCurrentActivity, and posts a
 * login event when no one is logged in. The pull-to-refresh image path comes from template JSON
 * cached in the database, used only if it is under two hours old. The remaining helpers set file
 * permissions, hide the keyboard, build a cookie header from a decrypted preference, and check
 * URLs and version codes.
 */
package com.jallevio.client.framework.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.logmaker.LogMaker;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.network.HttpRequest;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.base.DataBaseManager;
import com.jallevio.client.framework.bean.Account;
import com.jallevio.client.framework.bean.TemplateContent;
import com.jallevio.client.framework.bean.TemplateContentInfo;
import com.jallevio.client.framework.bean.TemplateContentList;
import com.jallevio.client.framework.constant.AppIdsConstants;
import com.huawei.jallevio.data.bean.ToLoginEntity;
import com.jallevio.client.framework.share.RnShareCallBack;
import com.jallevio.client.framework.utils2.URLUtils;
import com.jallevio.client.framework.utils2.ViewUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermission;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 公共工具类，所有方法均为静态方法
 *
 */
public class CommonUtils {
    private static final String TAG = "CommonUtils";

    /**
     * Evaluated once, when the class initializes.
     */
    public static final String COMFROM_FLAG = AppIdsConstants.getSourceId();

    /**
     * SHA-256 of the publisher's signing certificate, which the app's integrity check compares
     * with the installed package's. The publisher's certificate is not in this tree, so no
     * signature matches and the check reports the package as changed.
     */
    public static final String PKG_SIGNATURE = "";
    public static final String PROPAGANDA_COMFROM_FLAG = AppIdsConstants.getAdvertisingId();
    /**
     * Set through setCurrentActivity. While it is null, requireLogin always treats the user as
     * logged out.
     */
    public static Activity currentActivity;

    public static int currentIndex = 0;

    public static RnShareCallBack rnShareCallBack;

    /**
     * Written on every getCustomizedTimeText call. It holds the last value formatted there.
     */
    public static Long timestamp;

    /**
     * 返回是否登录，没有登录，弹窗
     *
     * @param fromPage 页面名称
     * @return true or fale
     */
    public static boolean requireLogin(final int fromPage) {
        // True only with a current activity and a logged-in user. Otherwise a ToLoginEntity
        // carrying fromPage goes to the default EventBus, and the result is false.
        if (currentActivity != null && com.jallevio.client.framework.login.LoginUtils.isLoggedIn(currentActivity)) {
            return true;
        } else {
            EventBus.getDefault().post(new ToLoginEntity(fromPage));
            return false;
        }
    }

    /**
     * @param html html中定义csrftoken="xxxxx"字符串， 例如：csrftoken="abc123-x1";
     * @return 解析出csrftoken="xxxxx"中的xxxxx （csrftoken），解析失败，则为空字符串。
     */
    public static String extractCsrfToken(String html) {
        String csrftoken = "";
        if (!TextUtils.isEmpty(html)) {
            // The token may contain only letters, digits and hyphens, followed by a semicolon.
            // Because the loop overwrites on each match, the last match in the html wins.
            String regex = "csrftoken\\s*=\\s*\"([a-zA-Z0-9-]+)\"\\s*;";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(html);
            while (matcher.find()) {
                csrftoken = matcher.group(1);
            }
        }
        return csrftoken;
    }

    public static String getCustomizedTimeText(Context context, long time) {
        // The resolved millisecond value is stored in the static timestamp, then formatted as a
        // date with the year.
        if (String.valueOf(time).contains("+")) {
            timestamp = Long.valueOf(DateUtil.toMillisString(String.valueOf(time),
                    "EEE MMM dd HH:mm:ss z yyyy"));
        } else {
            timestamp = time;
        }
        LogMaker.Companion.info(TAG, "getCustomizedTimeText: ===" + android.text.format.DateUtils
                .formatDateTime(context, time, android.text.format.DateUtils.FORMAT_SHOW_DATE
                        | android.text.format.DateUtils.FORMAT_SHOW_YEAR));
        return android.text.format.DateUtils
                .formatDateTime(context, timestamp, android.text.format.DateUtils.FORMAT_SHOW_DATE
                        | android.text.format.DateUtils.FORMAT_SHOW_YEAR);
    }

    /**
     * 判断下标是否在列表范围内
     *
     * @return boolean
     */
    public static boolean isValidIndex(List list, int index) {
        // Negative indexes and a null list give false. Example: size 3 accepts 0 to 2 and rejects
        // 3.
        if (index < 0) {
            return false;
        }
        return null != list && index < list.size();
    }

    public static boolean isConsumeYearValid(Account account) {
        if (account == null) {
            return false;
        }
        // Only the exact strings "1" and "2" count. Null gives false.
        return "1".equals(account.getConsumeYear())
                || "2".equals(account.getConsumeYear());
    }

    public static int getCurrentIndex() {
        return currentIndex;
    }

    public static void setCurrentIndex(int currentIndex) {
        CommonUtils.currentIndex = currentIndex;
    }

    public static TemplateContent getTemplateContent() {
        TemplateContent templateContent = null;
        try {
            DataBaseManager dm = DataBaseManager.getInstance();
            TemplateContentList templateContentList = dm.findFirstTemplateContentList();
            String result = null;
            if (templateContentList != null && (!TextUtils.isEmpty(templateContentList.getContent()))) {
                // The cache is used only if updated under 2 hours ago, that is 7200000 ms.
                // Example: a row updated 3 hours ago gives null without parsing.
                if (System.currentTimeMillis() - templateContentList.getUpdateTime() < 2 * 60 * 60 * 1000) {
                    result = templateContentList.getContent();
                }
            }
            if (result != null) {
                Gson gson = new Gson();
                // Malformed JSON is caught and gives null, as does an empty, missing or stale row.
                templateContent = gson.fromJson(result, TemplateContent.class);
            }
        } catch (JsonSyntaxException e) {
            LogMaker.Companion.error(TAG, "JSONException");
        }
        return templateContent;
    }

    /**
     * Current activity standard.
     *
     * @return Current activity standard.
     */
    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static void setCurrentActivity(Activity currentActivity) {
        CommonUtils.currentActivity = currentActivity;
    }

    public static RnShareCallBack getShareCallback() {
        return rnShareCallBack;
    }

    public static void setShareCallback(RnShareCallBack rnShareCallBack) {
        CommonUtils.rnShareCallBack = rnShareCallBack;
    }

    public static String getPullRefreshImagePath(boolean isNight) {
        String filePath = "";
        final TemplateContent templateContent = getTemplateContent();
        if (templateContent == null) {
            return filePath;
        }
        // Night and day modes read different template keys. A missing template or key gives "".
        if (isNight) {
            final TemplateContentInfo content =
                    templateContent.getTemplateMapping().get("Pull_Down_Refresh_Night");
            if (content != null) {
                filePath = content.getContent();
            }
        } else {
            final TemplateContentInfo content =
                    templateContent.getTemplateMapping().get("Pull_Down_Refresh");
            if (content != null) {
                filePath = content.getContent();
            }
        }
        return filePath;
    }

    /**
     * 获取当前夜间模式的一些模板配置数据，目前使用的其中一项是:
     * 1，下拉刷新控件的图片路径。
     *
     * @return 下拉刷新控件的图片路径
     */
    public static String getCurrentPullRefreshImagePath() {
        return getPullRefreshImagePath(ViewUtils.isNightMode());
    }

    /**
     * Change the file permissions.
     *
     * @param file Change the files to be viewed.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static void changeFilePermission(File file) {
        if (file == null) {
            return;
        }
        try {
            // The canonical path resolves symbolic links and relative parts before the permissions
            // change. An IOException is only logged.
            String pathAbsolute = file.getCanonicalPath();
            setOwnerReadWrite(pathAbsolute);
        } catch (IOException e) {
            LogMaker.Companion.error(TAG, "changeFilePermission permission failed.");
        }
    }

    /**
     * Change the file permissions to enable read and write operations.
     *
     * @param pathAbsolute Absolute path of the file.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static void setOwnerReadWrite(String pathAbsolute) {
        // Below API 26 nothing changes. setPosixFilePermissions replaces the whole set, so group,
        // other and execute bits are cleared and only owner read and write remain.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Set<PosixFilePermission> permissions = new HashSet<>();
            permissions.add(PosixFilePermission.OWNER_READ);
            permissions.add(PosixFilePermission.OWNER_WRITE);
            try {
                Files.setPosixFilePermissions(Paths.get(pathAbsolute), permissions);
            } catch (IOException e) {
                LogMaker.Companion.error(TAG, "changeFilePermission permission failed.IOException");
            } catch (UnsupportedOperationException e) {
                LogMaker.Companion.error(TAG, "changeFilePermission permission failed.UnsupportedOperationException");
            }
        }
    }

    public static void hideSoftKeyboard(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = null;
        // Only an Activity context has a focused view. For any other context, or when no view has
        // focus, the keyboard is left alone.
        if (context instanceof Activity) {
            view = ((Activity) context).getCurrentFocus();
        }
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    view.getWindowToken(), 0);
        }
    }

    public static void setCookieHeader(Context context, HttpRequest httpRequest) {
        // The result is "Secure=true;HttpOnly=true;euid=<value>", where the euid is decrypted from
        // the shared cookie preferences and defaults to "". The header is added only when a
        // request is given.
        StringBuffer cookie =
                new StringBuffer()
                        .append("Secure")
                        .append("=")
                        .append("true;")
                        .append("HttpOnly")
                        .append("=")
                        .append("true;");
        String euid = CookieShareManager.getInstance(context).getDecryptedString("euid", "");
        cookie.append("euid").append("=").append(euid);
        if (httpRequest != null) {
            httpRequest.addHeader("Cookie", cookie.toString());
        }
    }

    public static boolean isHardwareKeyboardPresent(Context context) {
        boolean isHardKeyboardPresent = false;
        if (context != null) {
            Configuration config = context.getResources().getConfiguration();
            // Either condition is enough: a QWERTY keyboard type, or a hardware keyboard that is
            // not hidden.
            if (config.keyboard == Configuration.KEYBOARD_QWERTY ||
                    config.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
                isHardKeyboardPresent = true;
            }
        }
        return isHardKeyboardPresent;
    }

    public static boolean isPullMyHuaweiUrl(String url) {
        boolean shouldPull = false;
        if (TextUtils.isEmpty(url)) {
            return shouldPull;
        }
        String decodeUrl = null;
        try {
            decodeUrl = URLUtils.decodeUtf8(url);
        } catch (UnsupportedEncodingException e) {
            LogMaker.Companion.error(TAG, "common utils encode exception");
        }
        // A decode failure leaves decodeUrl null, which gives false.
        if ((!TextUtils.isEmpty(decodeUrl)) && decodeUrl.contains("pullMyHuawei=myhuawei://")) {
            String version = AppUtils.getVersionCodeOf(BaseApplication.getApplication(), "com.huawei.phoneservice");
            // The package must be installed and its version code must be at least the threshold.
            // The codes are compared as numbers.
            if (!TextUtils.isEmpty(version) && Long.parseLong(version) >= 1201009100L) {
                shouldPull = true;
            }
        }
        return shouldPull;
    }

    public static boolean containsText(String source, String target) {
        // False if either argument is null. An empty target matches any non-null source, because
        // indexOf("") is 0.
        return null != source && null != target && -1 != source.indexOf(target);
    }
}
