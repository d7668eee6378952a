/*
 * Wraps one SharedPreferences file, normally "sharedMessage" through the newInstance singleton,
 * with typed getters and savers that each write with a synchronous commit. Some values carry a
 * time limit: saveExpireTimeCookie stores a value beside its save time under key + "_expire_time",
 * and getExpireTime and getProvinceString drop the value once it is too old, while getCid and
 * getWi check an absolute deadline in "cps_invalid_expired". Share configuration JSON stored by
 * saveShareMsgList is parsed lazily into the shareConfig cache by the first share lookup, and
 * every save clears that cache so the next lookup reparses it. sp stays null when the object is
 * built with a null Context.
 */
package com.jallevio.client.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.jallevio.client.framework.interceptor.utils.GsonUtils;
import com.jallevio.client.common.entities.ShareConfig;
import com.jallevio.client.common.entities.ShareConfigItem;
import com.jallevio.client.common.entities.ShareEntity;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 根据存放数据到设置信息中，同步数据
 *
 */
public class SharedPerformanceManager {

    /**
     * Lazily created by newInstance; only the Context from the first call is used, and later
     * Contexts are ignored.
     */
    private static SharedPerformanceManager mSharedPfManager;

    private SharedPreferences sp;
    /**
     * Parsed share config. Null means either not parsed yet or cleared by saveShareMsgList; a
     * failed parse also leaves it null, so the next lookup tries again.
     */
    private ShareConfig shareConfig = null;
    /**
     * Holds only the last boolean read. getIsCheckAndDownload and isNotRemindDialog both overwrite
     * it, from two different keys.
     */
    private Boolean isCheckAndDownload;

    /**
     * Takes the application context from the given Context, so no Activity passed in is kept by
     * the preferences handle.
     */
    public SharedPerformanceManager(String key, Context context) {
        if (null != context) {
            this.sp = context.getApplicationContext().getSharedPreferences(key, Context.MODE_PRIVATE);
        }
    }

    /**
     * 根据分享的URL获取分享内容，动态分享
     *
     * @param url 判断条件
     * @return ShareEntity
     */
    private synchronized ShareEntity getShareEntity(String url) {
        // Parses on first use only; later calls reuse the cached object until saveShareMsgList
        // clears it.
        if (null == shareConfig) {
            String shareconfigStr = sp.getString("shareConfig_content", "");
            if (!TextUtils.isEmpty(shareconfigStr)) {
                try {
                    shareConfig = GsonUtils.fromJson(shareconfigStr, ShareConfig.class);
                }catch (Exception e){
                    Logger.e("getShareMsgByURL", e.toString());
                }
            }
        }
        if (null != shareConfig && null != shareConfig.obtainShareConfigList()) {
            for (ShareConfigItem shareConfigItem : shareConfig.obtainShareConfigList()) {
                // Returns the first item in list order that matches. A null url matches the first
                // item whose type is 1 (the update share); a non-null url matches the first item
                // whose app url is a substring of it, e.g. "a/detail/7" matches an item with app
                // url "detail". With no match, the result is null.
                if (null != shareConfigItem &&
                        ((null == url && shareConfigItem.getType() == 1)
                                || (null != shareConfigItem.obtainAppUrl() && url != null && url.contains(shareConfigItem.obtainAppUrl())))) {
                    return getShareEntityParse(shareConfigItem);
                }
            }
        }
        return null;
    }

    /**
     * ShareEntity初始化数据
     *
     * @param shareConfigItem 分享配置项
     * @return ShareEntity
     */
    public static ShareEntity getShareEntityParse(ShareConfigItem shareConfigItem) {
        // Never returns null: for a null item the ShareEntity is returned as constructed, without
        // initData.
        ShareEntity shareEntity = new ShareEntity();
        if (null != shareConfigItem) {
            shareEntity.initData(1,
                    shareConfigItem.obtainShareWXTitle(),
                    shareConfigItem.obtainShareWapurl(),
                    shareConfigItem.obtainShareWXContent(),
                    shareConfigItem.obtainShareWXPic(),
                    shareConfigItem.obtainShareBlogContent(),
                    shareConfigItem.obtainShareBlogPic());
        }

        return shareEntity;
    }

    /**
     * 获取单例
     *
     * @param context
     * @return
     */
    public static synchronized SharedPerformanceManager newInstance(
            Context context) {
        // Synchronized so that concurrent first calls create only one instance.
        if (mSharedPfManager == null) {
            mSharedPfManager = new SharedPerformanceManager(
                    "sharedMessage", context);
        }
        return mSharedPfManager;
    }

    /**
     * 距上次微信发送结果是否已超过3秒
     *
     * @return canWxSendResult
     */
    public synchronized boolean canWxSendResult() {
        long wxRtnTime = sp.getLong("weixin_send_result_time",
                0);
        // A key that was never saved reads as 0, so the result is true. For a time saved at T and
        // a call at T + 2500 ms the gap is 2500, which is below 3000, so the result is false.
        return (System.currentTimeMillis() - wxRtnTime) >= 3000;
    }

    /**
     * Removes every key starting with "isqueue-" or "queueSign-" in one edit and one commit. Other
     * keys are kept.
     */
    public void clearRushIsQueue() {
        Map<String, ?> map = sp.getAll();
        Set keySet = map.keySet();
        Iterator it = keySet.iterator();
        Editor edit = sp.edit();
        while (it.hasNext()) {
            String spStr = (String) it.next();
            if (spStr.startsWith("isqueue-") || spStr.startsWith("queueSign-")) {
                edit.remove(spStr);
            }
        }
        edit.commit();
    }

    public void deleteValue(String key) {
        Editor edit = sp.edit();
        edit.remove(key);
        edit.commit();
    }

    /**
     * 获取activityUrl
     *
     * @return getActivityUrl
     */
    public String getActivityUrl() {
        return sp.getString("activityUrl", "");
    }

    /**
     * 根据key获取值
     *
     * @param key 键
     * @param def 默认值
     * @return getBoolean
     */
    public boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    /**
     * 获取cid
     *
     * @param ctx
     * @return getCid
     */
    public synchronized String getCid(Context ctx) {
        // Reads "new_cid" through the singleton from newInstance, not through this instance's sp.
        // A non-empty value is returned as is. Otherwise the stored "cid" is returned only while
        // the current time is before the millisecond deadline in "cps_invalid_expired", and "" is
        // returned in every other case.
        String newCid = newInstance(ctx).getString(
                "new_cid", "");
        if (TextUtils.isEmpty(newCid)) {
            String rcvTimeStr = sp.getString(
                    "cps_invalid_expired", "");
            if (!TextUtils.isEmpty(rcvTimeStr)) {
                // The deadline must be stored as a decimal millisecond string for parseLong to
                // accept it.
                long rcvTime = Long.parseLong(rcvTimeStr);
                if (System.currentTimeMillis() < rcvTime) {
                    return sp.getString("cid",
                            "");
                }
            }
            newCid = "";
        }
        return newCid;
    }

    /**
     * 根据失效时间获取值
     *
     * @param key 键
     * @param interval 失效时间
     * @return String
     */
    public synchronized String getExpireTime(String key, long interval) {
        // Expects the value and its timestamp as written by saveExpireTimeCookie; interval is in
        // milliseconds. Example: saved at T with interval 60000, a read at T + 60000 still returns
        // the value, while a read at T + 60001 returns "".
        String value = sp.getString(key, "");
        String valueExpireTime = sp.getString(key + "_expire_time", "");
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(valueExpireTime)) {
            value = "";
        } else {
            long validTime = System.currentTimeMillis() - Long.parseLong(valueExpireTime);
            if (validTime > interval) {
                value = "";
            }
        }
        return value;
    }

    /**
     * 获取int
     *
     * @param key 键
     * @param intDefault 默认值
     * @return getInt
     */
    public int getInt(String key, int intDefault) {
        // A type mismatch on the key, such as a string stored under it, throws from getInt; the
        // catch turns this into intDefault.
        int result = intDefault;
        try {
            result = sp.getInt(key, intDefault);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 获取是否可以检查下载
     *
     * @return isCheckAndDownload
     */
    public Boolean getIsCheckAndDownload() {
        // Defaults to true when the flag was never saved.
        isCheckAndDownload = sp.getBoolean("isCheckAndDownload", true);
        return isCheckAndDownload;
    }

    /**
     * 获取上次更新信息的时间
     *
     * @return 上次更新信息的时间
     */
    public synchronized long getLastCheckFinishedTime() {
        return sp.getLong("last_check_finished_time", 0);
    }

    /**
     * 获取登录渠道
     *
     * @return 登录渠道
     */
    public String getLoginChannel() {
        return sp.getString("loginChannel", "26000005");
    }

    /**
     * 根据key获取值
     *
     * @param key 键
     * @param def 默认值
     * @return long
     */
    public long getLong(String key, long def) {
        return sp.getLong(key, def);
    }

    /**
     * 根据key获取消息最后一次的更新日期
     *
     * @param key
     * @return getMsgLastUpdateDate
     */
    public String getMsgLastUpdateDate(String key) {
        return sp.getString(key, "");
    }

    /**
     * 获取省份
     *
     * @return String
     */
    public synchronized String getProvinceString() {
        // Same rule as getExpireTime with the key "user_province" and a fixed limit of 7200000 ms
        // (two hours).
        String provinceStr = sp.getString(
                "user_province", "");
        String provinceValidTimeStr = sp.getString(
                "user_province_expire_time", "");
        if (TextUtils.isEmpty(provinceStr)
                || TextUtils.isEmpty(provinceValidTimeStr)) {
            provinceStr = "";
        } else {
            long validTime = System.currentTimeMillis() - Long.parseLong(provinceValidTimeStr);
            if (validTime > 7200000L) {
                provinceStr = "";
            }
        }
        return provinceStr;
    }

    /**
     * 获取推送Token
     *
     * @return String
     */
    public String getPushToken() {
        return sp.getString("pushToken", "");
    }

    /**
     * 获取ReqClientType
     *
     * @return getReqClientType
     */
    public String getReqClientType() {
        return sp.getString("reqClientType", "26");
    }

    /**
     * 获取Set集合
     *
     * @param key 键
     * @return getSet
     */
    public Set<String> getSet(String key) {
        // Returns null, not an empty set, when the key is absent.
        return sp.getStringSet(key, null);
    }

    /**
     * 根据分享的URL获取分享内容，动态分享
     *
     * @param url 判断条件
     * @return ShareEntity
     */
    public synchronized ShareEntity getShareEntityByUrl(String url) {
        // Takes the same monitor as getShareEntity, so a lookup never overlaps with
        // saveShareMsgList clearing the cache.
        return getShareEntity(url);
    }

    /**
     * 获取app更新分享的数据
     *
     * @return ShareEntity
     */
    public synchronized ShareEntity getShareUpdateMsg() {
        // A null url selects the type 1 item rather than matching by url.
        return getShareEntity(null);
    }

    /**
     * 不带时间判断的方式获取status
     *
     * @param key 键
     * @param def 默认值
     * @return String
     */
    public synchronized String getString(String key, String def) {
        return sp.getString(key, def);
    }

    /**
     * 获取日期
     *
     * @return getUpdateDate
     */
    public String getUpdateDate() {
        return sp.getString("updateDate", "");
    }

    /**
     * 获取wi
     *
     * @return getWi
     */
    public synchronized String getWi() {
        // Unlike getCid there is no override key: "wi" is returned only before the
        // "cps_invalid_expired" deadline, and "" otherwise.
        String newWi = "";
        String rcvTimeStr = sp.getString("cps_invalid_expired", "");
        if (!TextUtils.isEmpty(rcvTimeStr)) {
            long rcvTime = Long.parseLong(rcvTimeStr);
            if (System.currentTimeMillis() < rcvTime) {
                newWi = sp.getString("wi", "");
            }
        }
        return newWi;
    }

    /**
     * 是否提示更新对话框
     *
     * @return isNotRemindDialog
     */
    public Boolean isNotRemindDialog() {
        Boolean notRemind;
        // The stored "isNotRemind" flag counts only when PROTOCOL_VERSION_CODE is exactly 1; any
        // other value, including an absent one (0), gives false.
        int protocolVersionCode = sp.getInt("PROTOCOL_VERSION_CODE", 0);
        if (protocolVersionCode != 1) {
            notRemind = false;
        } else {
            isCheckAndDownload = sp.getBoolean("isNotRemind", false);
            notRemind = isCheckAndDownload;
        }
        return notRemind;
    }

    public void saveActivityUrl(String value) {
        // commit writes synchronously and blocks the calling thread until the write is done.
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("activityUrl", value);
        editor.commit();
    }

    /**
     * boolean类型数据保存
     *
     * @param key 键
     * @param value 值
     */
    public void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * 保存cookie，取cookie的时间是否过期
     *
     * @param key 键
     * @param value 值
     */
    public synchronized void saveExpireTimeCookie(String key, String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // Stores the save time as a decimal string because getExpireTime and getProvinceString
        // read it back with Long.parseLong.
        editor.putString(key + "_expire_time", Long.toString(System.currentTimeMillis()));
        editor.commit();
    }

    /**
     * int类型数据保存
     *
     * @param value 值
     * @param key 键
     */
    public void saveInt(int value, String key) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * 添加个人信息检查完成的时间值
     *
     * @param currentTime 时间
     */
    public synchronized void saveLastCheckFinishedTime(long currentTime) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("last_check_finished_time", currentTime);
        editor.commit();
    }

    /**
     * 保存登录渠道
     *
     * @param loginChannel 登录渠道
     */
    public void saveLoginChannel(String loginChannel) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("loginChannel", loginChannel);
        editor.commit();
    }

    /**
     * long类型数据保存
     *
     * @param value 值
     * @param key 键
     */
    public void saveLong(long value, String key) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * 根据不同的message标识保存不同的更新日期
     *
     * @param key
     * @param value
     */
    public void saveMsgLastUpdateDate(String key, String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * 存储推送Token
     *
     * @param pushToken
     */
    public void savePushToken(String pushToken) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("pushToken", pushToken);
        editor.commit();
    }

    /**
     * 保存ReqClientType
     *
     * @param strValue 值
     */
    public void saveReqClientType(String strValue) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("reqClientType", strValue);
        editor.commit();
    }

    /**
     * 保存set
     *
     * @param key   键
     * @param value 值
     */
    public void saveSet(String key, Set<String> value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putStringSet(key, value);
        editor.commit();
    }

    /**
     * 保存分享配置信息
     *
     * @param jsonShareMsgList
     */
    public synchronized void saveShareMsgList(String jsonShareMsgList) {
        // Drops the cached parse before writing, so the next share lookup parses the new JSON.
        if (null != shareConfig) {
            shareConfig = null;
        }
        Editor et = sp.edit();
        et.putString("shareConfig_content",
                jsonShareMsgList);
        et.commit();
    }

    /**
     * 存储key对应的status
     *
     * @param key
     * @param status
     */
    public synchronized void saveString(String key, String status) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, status);
        editor.commit();
    }

    /**
     * 保存日期
     *
     * @param date 日期
     */
    public void saveUpdateDate(String date) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("updateDate", date);
        editor.commit();
    }

    /**
     * 设置是否可以检查下载
     *
     * @param isCheckAndDownload 时候可以检查下载
     */
    public void setIsCheckAndDownload(Boolean isCheckAndDownload) {
        SharedPreferences.Editor editor = sp.edit();
        // The Boolean is unboxed for putBoolean, so a null argument throws here; the same holds
        // for setNotRemindDialog.
        editor.putBoolean("isCheckAndDownload", isCheckAndDownload);
        editor.commit();
    }

    /**
     * 设置是否提示更新
     *
     * @param isNotRemind 是否提示更新
     */
    public void setNotRemindDialog(Boolean isNotRemind) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isNotRemind", isNotRemind);
        editor.commit();
    }

    /**
     * 获取当前的时间存储下。作为微信发送结果的判断标识
     */
    public synchronized void setWxSendResultTime(long recordTime) {
        // recordTime should be in System.currentTimeMillis units, because canWxSendResult
        // subtracts it from the current time.
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("weixin_send_result_time", recordTime);
        editor.commit();
    }
}
