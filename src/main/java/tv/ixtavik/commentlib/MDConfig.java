/*
 * Holds the activity id and account key in process-wide static fields and mirrors them to
 * persistent storage through MDCommonUtil. Getters reload from storage when the in-memory value is
 * empty and a context is known. Only the setters supply that context, so one must run before a
 * reload can happen.
 */
package tv.ixtavik.commentlib;

import android.content.Context;
import android.text.TextUtils;

import tv.ixtavik.commentlib.utils.MDCommonUtil;

public class MDConfig {

    /**
     * The context most recently passed to either setter, cleared by destroy.
     */
    private static Context context;
    private static String activityIdKey = "MUDU_LOCAL_ACT_ID_KEY";
    private static String accountKeyKey = "MUDU_LOCAL_ACCOUNT_KEY_KEY";

    private static String activityId = "";
    private static String accountKey = "";

    public static String getAccountKey() {
        if (context != null && TextUtils.isEmpty(accountKey)) {
            accountKey = MDCommonUtil.getStorage(context, accountKeyKey);
        }
        return accountKey;
    }

    public static String getActivityId() {
        // While the value is empty, storage is read on every call until a non-empty value is
        // found.
        if (context != null && TextUtils.isEmpty(activityId)) {
            activityId = MDCommonUtil.getStorage(context, activityIdKey);
        }
        return activityId;
    }

    public static void setAccountKey(Context context, String accountKey) {
        MDConfig.accountKey = accountKey;
        MDConfig.context = context;
        if (context != null && !TextUtils.isEmpty(accountKey)) {
            MDCommonUtil.saveStorage(context, accountKeyKey, accountKey);
        }
    }

    public static void setActivityId(Context context, String channelId) {
        MDConfig.activityId = channelId;
        MDConfig.context = context;
        // An empty id is kept in memory but not stored. The old stored id therefore survives, and
        // the next getActivityId reloads it.
        if (context != null && !TextUtils.isEmpty(channelId)) {
            MDCommonUtil.saveStorage(context, activityIdKey, channelId);
        }
    }

    /**
     * Clears the activity id in memory and storage and tears down the activity manager.
     * getInstance creates a manager first if none exists. The account key stays in memory and
     * storage.
     */
    public static void destroy() {
        activityId = "";
        MDActivityManager.getInstance().destroy();
        if (context != null) {
            MDCommonUtil.removeStorage(context, activityIdKey);
        }
        context = null;
    }
}
