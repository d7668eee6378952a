/*
 * Persists small app settings and cached values in one private SharedPreferences file, keyed by
 * fixed strings or by caller-supplied keys. Setters write through an Editor and commit
 * synchronously, and getters fall back to a default when a key is missing. Several readers add
 * time rules on top of stored values: a 3000 ms throttle, a lifetime measured from a stored save
 * time, and an absolute deadline compared with the clock. Share configuration JSON is parsed once
 * into shareConfig and reused until saveShareMsgList clears it, so new content is seen only by
 * lookups made after that save.
 */
package com.jallevio.client.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jallevio.client.framework.interceptor.utils.GsonUtils;
import com.jallevio.client.JallevioApplication;
import com.jallevio.client.service.parses.ShareParse;
import com.jallevio.client.storage.entities.ShareConfig;
import com.jallevio.client.storage.entities.ShareConfigItem;
import com.jallevio.client.storage.entities.ShareEntity;

import java.util.List;
import java.util.Set;

/**
 * Callers normally share the "sharedMessage" file through newInstance; the public constructor can
 * open any other named file.
 */
public class SharedPerformanceManager {

    private Boolean isCheckAndDownload;
    private SharedPreferences sp;
    /**
     * Parsed form of the stored share config JSON; null means not parsed yet, parsing failed, or
     * saveShareMsgList cleared it.
     */
    private ShareConfig shareConfig = null;
    /**
     * Created lazily by newInstance, which holds the class lock so only one instance is built.
     */
    private static SharedPerformanceManager mSharedPfManager;

    public SharedPerformanceManager(String msg) {
        // If the application instance is not available yet, sp is left null.
        if (null != JallevioApplication.getInstance()) {
            sp = JallevioApplication.getInstance().getSharedPreferences(msg, Context.MODE_PRIVATE);
        }
    }

    public static synchronized SharedPerformanceManager newInstance() {
        if (null == mSharedPfManager) {
            mSharedPfManager = new SharedPerformanceManager("sharedMessage");
        }
        return mSharedPfManager;
    }

    /**
     * Returns true once at least 3000 ms have passed since the stored time; for example, stored
     * 10_000 and now 12_500 gives 2_500, which is below 3000, so false. With nothing stored, the
     * default 0 makes it true.
     */
    public synchronized boolean canWxSendResult() {
        long lastFinishedTime = sp.getLong("weixin_send_result_time", 0);
        return !(System.currentTimeMillis() - lastFinishedTime < 3000L);
    }

    /**
     * The time must be epoch milliseconds, because canWxSendResult subtracts it from
     * System.currentTimeMillis().
     */
    public synchronized void setWxSendResultTime(long time) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("weixin_send_result_time", time);
        // commit writes synchronously; its boolean result is ignored here and in every other
        // setter.
        editor.commit();
    }

    /**
     * A null URL selects the first config item whose type is 1.
     */
    public synchronized ShareEntity getShareUpdateMsg() {
        return getShareEntity(null);
    }

    public synchronized ShareEntity getShareEntityByUrl(String curActivityUrl) {
        return getShareEntity(curActivityUrl);
    }

    /**
     * Items are checked in list order and the first match wins; null items are skipped.
     */
    private synchronized ShareEntity getShareEntity(String userDefinedAppUrl) {
        if (shareConfig == null) {
            String jsonStr = sp.getString("shareConfig_content", "");
            try {
                if (!TextUtils.isEmpty(jsonStr)) {
                    shareConfig = GsonUtils.fromJson(jsonStr, ShareConfig.class);
                }
            } catch (Exception e) {
                // Parse errors are only logged and shareConfig stays null, so the next call tries
                // to parse the same JSON again.
                Logger.e("getShareMsgByURL", e.toString());
            }
        }
        if (shareConfig != null && shareConfig.obtainShareConfigList() != null) {
            List<ShareConfigItem> shareConfigList = shareConfig.obtainShareConfigList();
            for (ShareConfigItem shareConfigItem : shareConfigList) {
                if (null == shareConfigItem) {
                    continue;
                }
                // Matching is by substring, so a URL "a/b/c?id=3" matches an item whose appUrl is
                // "b/c", and an empty appUrl matches any non-null URL. A null URL only uses the
                // type test, and a non-null URL only uses the substring test.
                if ((userDefinedAppUrl == null && shareConfigItem.getType() == 1)
                        || (null != shareConfigItem.obtainAppUrl() && null != userDefinedAppUrl
                        && userDefinedAppUrl.contains(shareConfigItem.obtainAppUrl()))) {
                    return ShareParse.getShareEntityParse(shareConfigItem);
                }
            }
        }
        // Null when nothing is stored, parsing failed, or no item matched.
        return null;
    }

    /**
     * 存储分享配置信息列表
     *
     */
    public synchronized void saveShareMsgList(String content) {
        // Dropping the cached config forces the next getShareEntity call to parse the newly saved
        // content.
        if (shareConfig != null) {
            shareConfig = null;
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("shareConfig_content", content);
        editor.commit();
    }

    /**
     * Besides the value, stores the current time in milliseconds as a decimal string under key +
     * "_expire_time"; this is the save moment that getExpireTime measures age from.
     */
    public synchronized void saveExpireTimeCookie(String key, String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.putString(key + "_expire_time", Long.toString(System.currentTimeMillis()));
        editor.commit();
    }

    /**
     * Returns the value only while its age is at most validTime ms. For example, saved at 1_000
     * with validTime 5_000, it is returned at 6_000 (age 5_000) and "" at 6_001. A missing value
     * or a missing save time also gives "".
     */
    public synchronized String getExpireTime(String key, long validTime) {
        String value = sp.getString(key, "");
        String expireTime = sp.getString(key + "_expire_time", "");
        if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(expireTime)) {
            long t = System.currentTimeMillis() - Long.parseLong(expireTime);
            if (t > validTime) {
                value = "";
            }
        } else {
            value = "";
        }
        return value;
    }

    /**
     * Unlike getExpireTime, "cps_invalid_expired" holds an absolute deadline in milliseconds; "wi"
     * is returned only while the current time is strictly before it, otherwise "".
     */
    public synchronized String getWi() {
        String expiredTime = sp.getString("cps_invalid_expired", "");
        String wi = "";
        if (!TextUtils.isEmpty(expiredTime)) {
            long time = Long.parseLong(expiredTime);
            if (System.currentTimeMillis() < time) {
                wi = sp.getString("wi", "");
            }
        }
        return wi;
    }

    /**
     * Uses the same deadline key as getWi, so both values stop being returned at the same moment.
     */
    public synchronized String getCid() {
        String expiredTime = sp.getString("cps_invalid_expired", "");
        String cid = "";
        if (!TextUtils.isEmpty(expiredTime)) {
            long time = Long.parseLong(expiredTime);
            if (System.currentTimeMillis() < time) {
                cid = sp.getString("cid", "");
            }
        }
        return cid;
    }

    public Boolean getIsCheckAndDownload() {
        // Defaults to true when never set; each read also overwrites the field.
        isCheckAndDownload = sp.getBoolean("isCheckAndDownload", true);
        return isCheckAndDownload;
    }

    public void setIsCheckAndDownload(Boolean isCheckAndDownload) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isCheckAndDownload", isCheckAndDownload);
        editor.commit();
    }

    /**
     * Defaults to false when never set.
     */
    public Boolean isNotRemindDialog() {
        isCheckAndDownload = sp.getBoolean("isNotRemind", false);
        return isCheckAndDownload;
    }

    public void setNotRemindDialog(Boolean isNotRemind) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isNotRemind", isNotRemind);
        editor.commit();
    }

    /**
     * The key is supplied by the caller; returns "" when absent.
     */
    public String getMsgLastUpdateDate(String key) {
        return sp.getString(key, "");
    }

    public void saveMsgLastUpdateDate(String key, String updateDate) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, updateDate);
        editor.commit();
    }

    public void savePushToken(String pushToken) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("pushToken", pushToken);
        editor.commit();
    }

    public String getPushToken() {
        return sp.getString("pushToken", "");
    }

    public String getUpdateDate() {
        return sp.getString("updateDate", "");
    }

    public void saveUpdateDate(String updateDate) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("updateDate", updateDate);
        editor.commit();
    }

    /**
     * Removes every entry whose key starts with "isqueue-" or "queueSign-", leaving all other keys
     * in place.
     */
    public void clearRushIsQueue() {
        // Keys come from the getAll snapshot, and removals go through the editor, not through this
        // set.
        Set<String> keySet = sp.getAll().keySet();
        SharedPreferences.Editor editor = sp.edit();
        for (String key : keySet) {

            if (key.startsWith("isqueue-") || key.startsWith("queueSign-")) {
                editor.remove(key);
            }
        }
        // All removals take effect together in this one commit.
        editor.commit();
    }

    public void deleteValue(String key) {
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * Returns "26" when no value has been saved.
     */
    public String getReqClientType() {
        return sp.getString("reqClientType", "26");
    }

    public void saveReqClientType(String reqClientType) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("reqClientType", reqClientType);
        editor.commit();
    }

    /**
     * 存储最后一次检查完成的时间
     *
     */
    public synchronized void saveLastCheckFinishedTime(long lastTime) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("last_check_finished_time", lastTime);
        editor.commit();
    }

    /**
     * 获取最后一次检查完成的时间
     */
    public synchronized long getLastCheckFinishedTime() {
        // Returns 0 when no check time has been saved.
        return sp.getLong("last_check_finished_time", 0);
    }


    /**
     * 存储最后一次登录的渠道
     *
     */
    public void saveLoginChannel(String loginChannel) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("loginChannel", loginChannel);
        editor.commit();
    }

    /**
     * 获取最后一次登录的渠道
     *
     */
    public String getLoginChannel() {
        // Returns the fixed default string when no channel has been saved.
        return sp.getString("loginChannel", "26000005");
    }

    /**
     * 存储跳转的url
     *
     */
    public void saveActivityUrl(String url) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("activityUrl", url);
        editor.commit();
    }

    /**
     * 获取跳转的url
     *
     */
    public String getActivityUrl() {
        return sp.getString("activityUrl", "");
    }

    public synchronized void saveString(String key, String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * filed is the default returned when the key is absent.
     */
    public synchronized String getString(String key, String filed) {
        return sp.getString(key, filed);
    }

    /**
     * The argument order is value then key, the reverse of the other setters.
     */
    public void saveInt(int value, String key) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public void saveSet(String key, Set<String> value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putStringSet(key, value);
        editor.commit();
    }

    public void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Returns null, not an empty set, when the key is absent.
     */
    public Set<String> getSet(String key) {
        return sp.getStringSet(key, null);
    }

    public boolean getBoolean(String key, boolean value) {
        return sp.getBoolean(key, value);
    }

    /**
     * 获得省的描述
     */
    public synchronized String getProvinceString() {
        // Reads the pair that saveExpireTimeCookie("user_province", ...) writes: the province text
        // and its save time.
        String expiredTime = sp.getString("user_province", "");
        String expireTime = sp.getString("user_province_expire_time", "");
        String provinceString = "";
        if (!TextUtils.isEmpty(expiredTime) && !TextUtils.isEmpty(expireTime)) {
            // Valid for two hours (7_200_000 ms): saved at 0, the text is returned at 7_200_000
            // and "" at 7_200_001, and either key being empty also gives "". The result matches
            // getExpireTime("user_province", 7_200_000).
            long time = Long.parseLong(expireTime);
            //两小时有效期
            if (System.currentTimeMillis() - time > 2 * 60 * 60 * 1000) {
                provinceString = "";
            } else {
                provinceString = expiredTime;
            }
        }
        return provinceString;
    }
}
