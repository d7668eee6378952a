/*
 * Static helpers that share no state: a clock read, a check that a web address may be opened
 * inside the app, and a check that a context can still be used.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.jallevio.client.framework.utils2.PageUtils;

/**
 * 应用包相关工具类: the members that stand nowhere else; version, install and restart calls use
 * com.jallevio.client.framework.utils.AppUtils.
 */
public class PackageUtils {

    /**
     * 当前时间值(毫秒)
     */
    public static long getDateValue() {
        return System.currentTimeMillis();
    }

    /**
     * h5地址能否在应用内打开: http(s)地址, 且当前版本满足其targetVersion
     */
    public static boolean canOpenApp(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        // An address without a scheme gives null here, which fails both comparisons and returns
        // false.
        String scheme = Uri.parse(url).getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return false;
        }
        return PageUtils.checkTargetVersion(context, url);
    }

    /**
     * context可用: 非空, 且为Activity时未销毁/未结束
     */
    public static boolean isContextValid(Context context) {
        // An activity is judged by ActivityCleaner; any other context counts as valid when it is
        // not null.
        if (context instanceof Activity) {
            return !ActivityCleaner.isActivityDestroyed((Activity) context);
        }
        return context != null;
    }
}
