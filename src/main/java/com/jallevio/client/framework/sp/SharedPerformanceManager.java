/*
 * Wraps one SharedPreferences file, named "sharedMessage" for the shared instance, with typed
 * readers and writers. Most values are stored as strings passed through encrypt and read back
 * through decrypt, both delegating to SpDecryptUtils with the application context. Readers fall
 * back to the plain stored type or the default when decoding fails. On top of this sit a one-time
 * migration that wipes old data, bulk removal of keys by prefix or suffix, privacy flags whose
 * setter also starts application services, and CPS fields that are valid only until a stored
 * expiry time. Both getInstance methods fill the same static instance, so whichever runs first
 * fixes the context.
 */
package com.jallevio.client.framework.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.huawei.jallevio.data.bean.ShareConfig;
import com.jallevio.client.framework.utils.AesCbcUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.SpDecryptUtils;

import java.util.Set;

public class SharedPerformanceManager {

    /**
     * Application context taken in the constructor; it is also the source of the SpDecryptUtils
     * keys.
     */
    public Context context;

    public ShareConfig shareConfig = null;

    public static volatile SharedPerformanceManager instance;

    public SharedPreferences sharedPreferences;

    /**
     * A null context leaves both fields null, so every method except contains would then throw.
     */
    public SharedPerformanceManager(String name, Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
            sharedPreferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        }
    }

    public static SharedPerformanceManager getDefaultInstance() {
        // Always takes the class lock, unlike getInstance, and uses the application object rather
        // than a caller's context.
        synchronized (SharedPerformanceManager.class) {
            if (instance == null) {
                synchronized (SharedPerformanceManager.class) {
                    if (instance == null) {
                        instance = new SharedPerformanceManager("sharedMessage", BaseApplication.getApplication());
                    }
                }
            }
            return instance;
        }
    }

    public static SharedPerformanceManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SharedPerformanceManager.class) {
                if (instance == null) {
                    instance = new SharedPerformanceManager("sharedMessage", context);
                }
            }
        }
        return instance;
    }

    /**
     * 主要用于升级前老数据迁移，不可直接使用。
     * 清除所有旧数据，保留isNotRemind和agree_privacy_policy，
     * 并标记is_encrypted_sp（加密过的字段，值都为String）。
     */
    public synchronized void migrateToEncryptedVersion() {
        // Migration runs only when the "is_encrypted_sp" marker does not decode to true and the
        // file holds entries, so on a fresh install only the markers below are written.
        if (!getEncryptBoolean("is_encrypted_sp", false) && sharedPreferences.getAll() != null && sharedPreferences.getAll().size() != 0) {
            boolean isNotRemind;
            if (sharedPreferences.contains("is_encrypted_sp")) {
                try {
                    // In both branches isNotRemind is read as a plain boolean, and false is used
                    // if it is stored as another type.
                    isNotRemind = sharedPreferences.getBoolean("isNotRemind", false);
                } catch (Exception e) {
                    LogMaker.Companion.error("updateToEncryptVersion", "getString(IS_NOT_REMIND) failed0");
                    isNotRemind = false;
                }
            } else {
                try {
                    isNotRemind = sharedPreferences.getBoolean("isNotRemind", false);
                } catch (Exception e) {
                    LogMaker.Companion.error("updateToEncryptVersion", "getBoolean(IS_NOT_REMIND) failed2");
                    isNotRemind = false;
                }
            }
            boolean isAgreePrivacyStatement = sharedPreferences.getBoolean("agree_privacy_policy", false);
            LogMaker.Companion.info("updateToEncryptVersion", "clear old data");
            // commit clears synchronously, so the old data is gone before the two kept flags are
            // written back with apply.
            sharedPreferences.edit().clear().commit();
            putBoolean("isNotRemind", isNotRemind);
            putBoolean("agree_privacy_policy", isAgreePrivacyStatement);
            JallevioFrameworkApplication.getInstance().setHasLaunched(isNotRemind);
        }
        if (!sharedPreferences.contains("is_encrypted_sp")) {
            putEncryptedBoolean("is_encrypted_sp", true);
        }

        // One-time cleanup: "uid" and "up_lite_rt" are removed once, and the isCleaned_1103 marker
        // stops later runs from doing it again.
        if (!sharedPreferences.contains("isCleaned_1103")) {
            removeKey("uid");
            removeKey("up_lite_rt");
            putBoolean("isCleaned_1103", true);
        }
    }

    public void clearQueueData() {
        // Removals are collected in one editor and written with a single commit, so the key set
        // being iterated is not changed during the loop.
        Set<String> keys = sharedPreferences.getAll().keySet();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (String key : keys) {
            if (key != null && (key.startsWith("isqueue-") || key.startsWith("queueSign-"))) {
                editor.remove(key);
            }
        }
        editor.commit();
    }

    public void clearSizeVariants() {
        Set<String> keys = sharedPreferences.getAll().keySet();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (String key : keys) {
            // Matching is by case-sensitive suffix, so "img_small" is removed but "smallImg" and
            // "imgSmall" are kept.
            if (key != null && (key.endsWith("small") || key.endsWith("large"))) {
                editor.remove(key);
            }
        }
        editor.commit();
    }

    /**
     * 清理webview缓存，只执行一次
     */
    public synchronized void clearWebViewCache() {
        // Only the submission is synchronized; the check and the clearing run later on the pool
        // thread.
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                boolean isCleared = getBoolean2("is_clear_webview_cache", false);
                if (!isCleared) {
                    try {
                        BaseUtils.clearWebViewCache(BaseApplication.getApplication());
                        // The flag is written only after a successful clear, so a failed attempt
                        // is tried again on the next call.
                        putBoolean("is_clear_webview_cache", true);
                    } catch (Exception e) {
                        LogMaker.Companion.warn("SharedPerformanceManager", "exception");
                    }
                }
            }
        });
    }

    public boolean contains(String key) {
        if (sharedPreferences != null && !TextUtils.isEmpty(key)) {
            return sharedPreferences.contains(key);
        }
        return false;
    }

    /**
     * Unlike removeKey, this does not skip an empty key; both write synchronously with commit.
     */
    public void remove(String key) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.commit();
    }

    public void removeKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.remove(key);
            editor.commit();
        }
    }

    /**
     * Stored as a plain boolean, not encrypted.
     */
    public synchronized Boolean isNotRemind() {
        return getBoolean2("isNotRemind", false);
    }

    public synchronized Boolean isShowedRemind() {
        return getBoolean2("isShowedRemind", false);
    }

    /**
     * The value is persisted first with apply. The application is then updated and notified in
     * this order; once agreed, the network, the session and the React Native hosts start as at a later start.
     */
    public synchronized void setNotRemind(Boolean notRemind) {
        putBoolean("isNotRemind", notRemind);
        JallevioFrameworkApplication.getInstance().setHasLaunched(notRemind);
        JallevioFrameworkApplication.getInstance().isEnabled();
        JallevioFrameworkApplication.getInstance().initAppStartSpan();
        JallevioFrameworkApplication.getInstance().beginProcSpan();
        JallevioFrameworkApplication.getInstance().requestAbTest(notRemind);
        JallevioFrameworkApplication.getInstance().onAppForeground();
        JallevioFrameworkApplication.getInstance().onBackgroundChanged(notRemind);
    }

    public synchronized void setShowedRemind(Boolean isShowed) {
        putBoolean("isShowedRemind", isShowed);
    }

    /**
     * The companion key holds the time of writing in epoch milliseconds, encrypted, and both keys
     * are written in one commit.
     */
    public synchronized void putEncryptedStringWithExpire(String key, String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, encrypt(value));
        editor.putString(key + "_expire_time", encrypt(Long.toString(System.currentTimeMillis())));
        editor.commit();
    }

    public synchronized String getCid() {
        // A source tag set on the application always wins over the stored cid.
        String uncategorizedKey = BaseApplication.getSourceTag();
        if (!TextUtils.isEmpty(uncategorizedKey)) {
            return uncategorizedKey;
        }
        // "cps_invalid_expired" holds an expiry in epoch milliseconds. With an expiry of 5000 and
        // a current time of 4000, the stored cid is returned; at 6000, cid is overwritten with an
        // encrypted empty string and "" is returned. An unparsable expiry is logged, and cid is
        // kept.
        String expiredStr = getEncryptString("cps_invalid_expired", "");
        if (!TextUtils.isEmpty(expiredStr)) {
            try {
                long expired = Long.parseLong(expiredStr);
                long now = System.currentTimeMillis();
                if (now < expired) {
                    return getEncryptString("cid", "");
                } else {
                    putEncryptedString("cid", "");
                }
            } catch (NumberFormatException e) {
                LogMaker.Companion.error("SharedPerformanceManager", "getCid.NumberFormatException");
            }
        }
        return "";
    }

    /**
     * Same expiry check as getCid, but an expired "from" value is left in storage.
     */
    public synchronized String getFromSource() {
        String expiredStr = getEncryptString("cps_invalid_expired", "");
        if (!TextUtils.isEmpty(expiredStr)) {
            try {
                long expired = Long.parseLong(expiredStr);
                long now = System.currentTimeMillis();
                if (now < expired) {
                    return getEncryptString("from", "");
                }
            } catch (NumberFormatException e) {
                LogMaker.Companion.error("SharedPerformanceManager", "getWi.NumberFormatException");
            }
        }
        return "";
    }

    /**
     * Same expiry check, for the "wi" key.
     */
    public synchronized String getWi() {
        String expiredStr = getEncryptString("cps_invalid_expired", "");
        if (!TextUtils.isEmpty(expiredStr)) {
            try {
                long expired = Long.parseLong(expiredStr);
                long now = System.currentTimeMillis();
                if (now < expired) {
                    return getEncryptString("wi", "");
                }
            } catch (NumberFormatException e) {
                LogMaker.Companion.error("SharedPerformanceManager", "getWi.NumberFormatException");
            }
        }
        return "";
    }

    public synchronized boolean needsPrivacySign() {
        // Reads through the static instance rather than this object. Signing is needed while the
        // reminder is not dismissed, or while either sign flag is set.
        return !instance.isNotRemind()
                || instance.getBoolean2("need_sign_protocol", false)
                || instance.getBoolean2("need_sign_privacy_statement", false);
    }

    /**
     * Whether WeChat pay's answers are taken (WXPayEntryActivity): on, unless the flag
     * "wxPayEnabled" was stored as false.
     */
    public boolean isWxPayEnabled() {
        return getBoolean2("wxPayEnabled", true);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        // apply updates memory at once and writes to disk in the background, so a process kill
        // right after may lose the value.
        editor.apply();
    }

    /**
     * Any read error, such as the key holding another type, returns the default instead of
     * throwing.
     */
    public boolean getBoolean2(String key, boolean defValue) {
        try {
            return sharedPreferences.getBoolean(key, defValue);
        } catch (Exception e) {
            return defValue;
        }
    }

    public void putEncryptedBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, encrypt(String.valueOf(value)));
        editor.apply();
    }

    public boolean getEncryptBoolean(String key, boolean defValue) {
        try {
            // A value is first decoded with the key used below Android 6. On Android 6 and later,
            // an empty result is decoded again through decrypt, and otherwise with the newer key.
            String value = AesCbcUtils.decryptIfNeeded(sharedPreferences.getString(key,
                    String.valueOf(defValue)), String.valueOf(defValue),
                    SpDecryptUtils.getKeyBelowAndroid6(context));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (TextUtils.isEmpty(value)) {
                    value = decrypt(sharedPreferences.getString(key, String.valueOf(defValue)), String.valueOf(defValue));
                } else {
                    value = AesCbcUtils.decryptIfNeeded(sharedPreferences.getString(key,
                            String.valueOf(defValue)), String.valueOf(defValue),
                            SpDecryptUtils.getKey(context));
                }
            }
            // Only "true", in any letter case, gives true; any other decoded text gives false.
            return Boolean.valueOf(value);
        } catch (RuntimeException e) {
            LogMaker.Companion.warn("SharedPerformanceManager",
                    "com.jallevio.client.framework.sp.SharedPerformanceManager.getEncryptBoolean");
            return defValue;
        } catch (Exception e) {
            // A checked failure falls back to reading a plain boolean from older data, and to the
            // default if the key holds another type.
            try {
                return sharedPreferences.getBoolean(key, defValue);
            } catch (ClassCastException cce) {
                return defValue;
            }
        }
    }

    public synchronized void putEncryptedString(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // String.valueOf turns a null value into the text "null", which is stored encrypted;
            // an empty key writes nothing.
            editor.putString(key, encrypt(String.valueOf(value)));
            editor.apply();
        }
    }

    public synchronized String getEncryptString(String key, String defValue) {
        try {
            return decrypt(sharedPreferences.getString(key, defValue), defValue);
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * The value comes before the key here and in putEncryptedLong, unlike the other writers.
     */
    public void putEncryptedInt(int value, String key) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, encrypt(String.valueOf(value)));
        editor.apply();
    }

    public int getEncryptInt(String key, int defValue) {
        try {
            String s = sharedPreferences.getString(key, String.valueOf(defValue));
            return Integer.parseInt(decrypt(s, String.valueOf(defValue)));
        } catch (NumberFormatException e) {
            // A decoded value that is not a number falls back to a plain int from older data, and
            // a key holding another type gives the default.
            try {
                return sharedPreferences.getInt(key, defValue);
            } catch (ClassCastException cce) {
                return defValue;
            }
        }
    }

    public void putEncryptedLong(long value, String key) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, encrypt(String.valueOf(value)));
        editor.apply();
    }

    public long getEncryptLong(String key, long defValue) {
        try {
            String s = sharedPreferences.getString(key, String.valueOf(defValue));
            return Long.parseLong(decrypt(s, String.valueOf(defValue)));
        } catch (NumberFormatException e) {
            // Same fallback as getEncryptInt, for longs.
            try {
                return sharedPreferences.getLong(key, defValue);
            } catch (ClassCastException cce) {
                return defValue;
            }
        }
    }

    /**
     * Clears any named preferences file, not only the one this instance wraps, and writes
     * synchronously.
     */
    public static void clearPreferences(Context context, String name) {
        SharedPreferences shareData = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        shareData.edit().clear().commit();
    }

    /**
     * Every encrypted reader decodes through this method, with the given default passed on to
     * SpDecryptUtils.decryptWithIv.
     */
    public final String decrypt(String cipherText, String defValue) {
        return SpDecryptUtils.decryptWithIv(context, cipherText, defValue);
    }

    /**
     * Every encrypted writer stores this method's result, so changing it changes the stored format
     * of all encrypted keys and of values already on the device.
     */
    public final String encrypt(String plainText) {
        return SpDecryptUtils.decrypt(context, plainText);
    }
}
