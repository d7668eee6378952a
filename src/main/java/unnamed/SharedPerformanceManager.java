/*
 * Wraps one private SharedPreferences file named "sharedMessage" behind a lazily created
 * singleton. Some values are stored as plain booleans and others as strings passed through encrypt
 * and read back through the decrypt-based getters. The two kinds must be paired: saveBoolean with
 * getBoolean, and saveLong, saveString, saveEncryptInt and saveEncryptBoolean with the getEncrypt
 * methods. updateToEncryptVersion migrates older files by keeping two flags, wiping the rest and
 * marking the file with "is_encrypted_sp". The cid, from and wi getters return stored values only
 * while the time stored under "cps_invalid_expired" lies in the future.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.huawei.jallevio.data.bean.ShareConfig;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.Map;
import java.util.Set;

/**
 * SharedPreferences框架层的SP存储数据
 *
 */
public class SharedPerformanceManager {

    /**
     * Application context used by encrypt, decrypt and key lookups; it stays null, like prefs,
     * when the constructor gets a null context.
     */
    public Context context;

    public ShareConfig shareConfig = null;

    public SharedPreferences prefs;

    /**
     * Checked twice in getInstanceOrCreate; volatile makes the unsynchronized first check see a
     * fully built instance.
     */
    public static volatile SharedPerformanceManager instance;

    /**
     * Creates the singleton with the application from AppGlobals; whichever of this method and
     * getInstanceOrCreate runs first decides the context.
     */
    public static SharedPerformanceManager getInstance() {
        synchronized (SharedPerformanceManager.class) {
            if (instance == null) {
                synchronized (SharedPerformanceManager.class) {
                    if (instance == null) {
                        instance = new SharedPerformanceManager("sharedMessage", AppGlobals.getApplication());
                    }
                }
            }
            return instance;
        }
    }

    /**
     * Once an instance exists, the context argument is ignored and no lock is taken.
     */
    public static SharedPerformanceManager getInstanceOrCreate(Context context) {
        if (instance == null) {
            synchronized (SharedPerformanceManager.class) {
                if (instance == null) {
                    instance = new SharedPerformanceManager("sharedMessage", context);
                }
            }
        }
        return instance;
    }



    public SharedPerformanceManager(String perfName, Context context) {
        super();
        if (context == null) {
            return;
        }
        // Keeps the application context rather than the given one, so the singleton does not hold
        // a shorter-lived context.
        this.context = context.getApplicationContext();
        prefs = context.getApplicationContext().getSharedPreferences(perfName, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据到SharedPreferences
     *
     * @param input    输入值（Long）

     * @param FileName 快速访问的内容
     */
    @SuppressLint("CommitPrefEdits")
    public void saveLong(long input, String FileName) {

        // The long is stored as text through encrypt and read back with getEncryptLong; apply
        // writes asynchronously.
        SharedPreferences.Editor editor = prefs.edit();

        String encryptValue = encrypt(String.valueOf(input));

        editor.putString(FileName, encryptValue);

        editor.apply();
    }


    @SuppressLint("CommitPrefEdits")
    public synchronized void saveString(String key, String value) {
        // Empty or null keys are ignored; a null value is stored as the text "null" because
        // String.valueOf turns it into that.
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences.Editor editor = prefs.edit();
            String encryptValue = encrypt(String.valueOf(value));
            editor.putString(key, encryptValue);
            editor.apply();
        }
    }

    /**
     * Saves the flag first, then informs the application in this order; a null argument fails when
     * it is unboxed for saveBoolean.
     */
    public synchronized void setNotRemind(Boolean notRemind) {
        saveBoolean("isNotRemind", notRemind);
        JallevioFrameworkApplication.getInstance2().setHasLaunched(notRemind);
        JallevioFrameworkApplication.getInstance2().isEnabled();
        JallevioFrameworkApplication.getInstance2().onAppForeground();
        JallevioFrameworkApplication.getInstance2().onBackgroundChanged(notRemind);
    }

    public synchronized void setShowedRemind(Boolean isShowed) {
        saveBoolean("isShowedRemind", isShowed);
    }

    public synchronized void updateToEncryptVersion() {

        // Runs the migration only when the marker does not read as true through getEncryptBoolean
        // and the file holds at least one entry.
        if (!getEncryptBoolean("is_encrypted_sp", false)
            && prefs.getAll() != null && prefs.getAll().size() != 0) {
            boolean isNotRemind = false;
            if (prefs.contains("is_encrypted_sp")) {
                try {
                    isNotRemind = prefs.getBoolean("isNotRemind", false);
                } catch (Exception e) {
                    LogManager.logError("updateToEncryptVersion", "getString(IS_NOT_REMIND) failed0");
                }
            } else {
                try {
                    isNotRemind = prefs.getBoolean("isNotRemind", false);
                } catch (Exception e) {
                    LogManager.logError("updateToEncryptVersion", "getBoolean(IS_NOT_REMIND) failed2");
                }
            }
            // Only isNotRemind and agree_privacy_policy survive the wipe below; every other key is
            // lost.
            boolean agreePrivacyPolicy = prefs.getBoolean("agree_privacy_policy", false);

            LogManager.logWarn("updateToEncryptVersion", "clear old data");
            // commit clears synchronously, so the two flags saved next land in an emptied file.
            prefs.edit().clear().commit();

            saveBoolean("isNotRemind", isNotRemind);
            saveBoolean("agree_privacy_policy", agreePrivacyPolicy);

            JallevioFrameworkApplication.getInstance2().setHasLaunched(isNotRemind);
        }

        // The marker is saved encrypted so that later getEncryptBoolean calls read true and skip
        // the migration.
        if (!prefs.contains("is_encrypted_sp")) {
            saveEncryptBoolean("is_encrypted_sp", true);
        }

        // One-time removal of uid and up_lite_rt, guarded by a plain flag that stays set
        // afterwards.
        if (!prefs.contains("isCleaned_1103")) {
            removeKey("uid");
            removeKey("up_lite_rt");
            saveBoolean("isCleaned_1103", true);
        }

    }

    /**
     * 清理排队号获取标识
     */
    public void clearQueueSigns() {
        // Removes keys starting with isqueue- or queueSign- in one editor and one synchronous
        // commit, e.g. queueSign-42 is removed and mySign stays.
        Map<String, ?> all = prefs.getAll();
        Set<String> strings = all.keySet();
        SharedPreferences.Editor editor = prefs.edit();
        for (String pattern : strings) {
            if (pattern != null && (pattern.startsWith("isqueue-") || pattern.startsWith("queueSign-"))) {
                editor.remove(pattern);
            }
        }
        editor.commit();
    }

    /**
     * 清理以small或large结尾的key
     */
    public void clearSizeKeys() {
        // Matches by suffix only: icon_small and bglarge are removed, smaller is kept.
        Map<String, ?> all = prefs.getAll();
        Set<String> strings = all.keySet();
        SharedPreferences.Editor editor = prefs.edit();
        for (String pattern : strings) {
            if (pattern != null && (pattern.endsWith("small") || pattern.endsWith("large"))) {
                editor.remove(pattern);
            }
        }
        editor.commit();
    }

    public synchronized void clearWebViewCache() {
        // Runs on the thread pool; the flag is saved only after clearing succeeds, so a failed
        // attempt is retried on the next call and a successful one never repeats.
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                if (!getBoolean("is_clear_webview_cache", false)) {
                    try {
                        BaseUtils.clearWebViewCache(AppGlobals.getApplication());
                        saveBoolean("is_clear_webview_cache", true);
                    } catch (Exception e) {
                        LogManager.logInfo("SharedPerformanceManager", "exception");
                    }
                }
            }
        });
    }

    /**
     * 判断键是否存在于缓存中
     *
     * @param key 键值
     * @return 存在为true,不存在为false
     */
    public boolean contains(String key) {
        boolean result = false;
        // Returns false for a null prefs or an empty key instead of throwing.
        if (prefs != null && !TextUtils.isEmpty(key)) {
            result = prefs.contains(key);
        }
        return result;
    }

    /**
     * 删除指定数据
     *
     * @param key 键值
     */
    public void remove(String key) {
        // Unlike removeKey, passes the key straight to the editor without an emptiness check.
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.commit();
    }


    public void removeKey(String key) {

        if (!TextUtils.isEmpty(key)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(key);
            editor.commit();
        }
    }



    @SuppressLint("CommitPrefEdits")
    public void saveBoolean(String key, boolean input) {
        // Stored unencrypted. Read it with getBoolean, not getEncryptBoolean.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, input);
        editor.apply();
    }

    @SuppressLint("CommitPrefEdits")
    public void saveEncryptBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        // Stored as an encrypted string. getBoolean on this key meets a type mismatch and returns
        // its default.
        String encryptValue = encrypt(String.valueOf(value));
        editor.putString(key, encryptValue);
        editor.apply();
    }

    /**
     * 获取是否不再提醒
     *
     * @return Boolean
     */
    public synchronized Boolean isNotRemind() {
        // Read plainly, matching how setNotRemind and updateToEncryptVersion store this key.
        return getBoolean("isNotRemind", false);
    }

    /**
     * 获取是否展示过提醒
     *
     * @return Boolean
     */
    public synchronized Boolean isShowedRemind() {
        return getBoolean("isShowedRemind", false);
    }

    /*
     * 获取CID
     *
     * @return String
     */
    public synchronized String getCid() {
        // A non-empty page name from AppGlobals takes priority over any stored cid.
        String cid = AppGlobals.getPageName();
        if (!TextUtils.isEmpty(cid)) {
            return cid;
        }

        String exTimeStr = getEncryptString("cps_invalid_expired", "");
        if (!TextUtils.isEmpty(exTimeStr)) {
            try {
                long time = Long.parseLong(exTimeStr);
                // The expiry is an epoch-millisecond value: with 5000 stored, a read at 4999
                // returns cid, while one at 5000 clears cid to an empty string and falls through.
                if (System.currentTimeMillis() < time) {
                    return getEncryptString("cid", "");
                } else {
                    saveString("cid", "");
                }
            } catch (NumberFormatException e) {
                // An unparsable expiry leaves cid untouched and yields an empty string.
                LogManager.logError("SharedPerformanceManager", "getCid.NumberFormatException");
            }
        }
        return "";
    }

    /**
     * 获取From
     *
     * @return String
     */
    public synchronized String getFrom() {
        // Same expiry gate as getCid, but an expired value is left stored rather than cleared.
        String exTimeStr = getEncryptString("cps_invalid_expired", "");
        if (!TextUtils.isEmpty(exTimeStr)) {
            try {
                long time = Long.parseLong(exTimeStr);
                if (System.currentTimeMillis() < time) {
                    return getEncryptString("from", "");
                }
            } catch (NumberFormatException e) {
                LogManager.logError("SharedPerformanceManager", "getWi.NumberFormatException");
            }
        }
        return "";
    }

    /*
     * 获取Wi
     *
     * @return String
     */
    public synchronized String getWi() {
        String exTimeStr = getEncryptString("cps_invalid_expired", "");
        if (!TextUtils.isEmpty(exTimeStr)) {
            try {
                long time = Long.parseLong(exTimeStr);
                if (System.currentTimeMillis() < time) {
                    return getEncryptString("wi", "");
                }
            } catch (NumberFormatException e) {
                LogManager.logError("SharedPerformanceManager", "getWi.NumberFormatException");
            }
        }
        return "";
    }

    /**
     * 保存数据及其保存时间
     */
    public synchronized void saveStringWithExpireTime(String key, String value) {
        // Writes the value and its save time in milliseconds under key plus "_expire_time", both
        // encrypted, in one synchronous commit; key "cid" also writes "cid_expire_time".
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, encrypt(value));
        edit.putString(key + "_expire_time", encrypt(Long.toString(System.currentTimeMillis())));

        edit.commit();
    }

    /*
     * 保存Int数据
     * @param input 输入值（Int））
     * @param FileName 快速访问的内容
     */
    @SuppressLint("CommitPrefEdits")
    public void saveEncryptInt(int input, String FileName) {

        // Stored as encrypted text; read it back with getEncryptInt.
        SharedPreferences.Editor editor = prefs.edit();
        String encryptValue = encrypt(String.valueOf(input));
        editor.putString(FileName, encryptValue);
        editor.apply();
    }



    @SuppressLint("CommitPrefEdits")
    public static void clearPreferences(Context context, String name) {

        // Clears any named preferences file synchronously, independent of the singleton.
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        sharedPreferences.edit().clear().commit();
    }

    /**
     * 加密
     *
     * @param originData 原始数据
     * @return 加密后的数据
     */
    public final String encrypt(String originData) {
        return SpDecryptUtils.decryptDefault(context, originData);
    }

    /**
     * 解密
     *
     * @param targetValue 需要解密的值
     * @param defaultValue 默认值
     * @return 解密后的值或者读取失败时候设置默认值返回
     */
    public final String decrypt(String targetValue, String defaultValue) {
        return SpDecryptUtils.decryptValue(context, targetValue, defaultValue);
    }

    public boolean getBoolean(String FileName, boolean defestr) {
        try {
            return prefs.getBoolean(FileName, defestr);
        } catch (Exception e) {
            return defestr;
        }
    }

    /*
     * 获取bool型内部加密的数据
     * @param FileName 快速访问的内容
     * @return bool型的数据
     */
    public boolean getEncryptBoolean(String FileName, boolean defestr) {
        try {
            // Always decrypts first with the below-Android-6 key; below API 23 that result is the
            // answer.
            String belowAndroid6Value = AesGcmHelper.decryptOrDefault(
                prefs.getString(FileName, String.valueOf(defestr))
                , String.valueOf(defestr)
                , SpDecryptUtils.getBelowAndroid6Key(context));
            // On API 23 and above, an empty first result falls back to decrypt, while a non-empty
            // one triggers a second decryption of the stored text with getKey.
            String version = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? (TextUtils.isEmpty(belowAndroid6Value) ? decrypt(prefs.getString(FileName, String.valueOf(defestr)), String.valueOf(defestr)) :
                AesGcmHelper.decryptOrDefault(
                    prefs.getString(FileName, String.valueOf(defestr)), String.valueOf(defestr), SpDecryptUtils.getKey(context)))
                : belowAndroid6Value;
            // parseBoolean gives true only for "true" in any letter case, so any other text,
            // including an empty one, gives false.
            return Boolean.parseBoolean(version);
        } catch (RuntimeException e) {
            // A RuntimeException is logged and ends at the default, while other exceptions retry
            // the key as a plain boolean.
            LogManager.logInfo("SharedPerformanceManager", "com.jallevio.client.framework.sp.SharedPerformanceManager.getEncryptBoolean");
        } catch (Exception e) {
            try {
                return prefs.getBoolean(FileName, defestr);
            } catch (ClassCastException exception) {
                return defestr;
            }
        }
        return defestr;
    }

    public int getEncryptInt(String name, int defStr) {
        try {
            // A decrypted value that is not a number falls back to reading the key as a plain int,
            // then to defStr on a type mismatch.
            return Integer.parseInt(decrypt(prefs.getString(name, String.valueOf(defStr)), String.valueOf(defStr)));
        } catch (NumberFormatException e) {
            try {
                return prefs.getInt(name, defStr);
            } catch (ClassCastException exception) {
                return defStr;
            }
        }
    }

    public long getEncryptLong(String name, long defStr) {
        try {
            // Same fallback chain as getEncryptInt, with long parsing and a plain long read.
            return Long.parseLong(decrypt(prefs.getString(name, String.valueOf(defStr)), String.valueOf(defStr)));
        } catch (NumberFormatException e) {
            try {
                return prefs.getLong(name, defStr);
            } catch (ClassCastException exception) {
                return defStr;
            }
        }
    }


    public synchronized String getEncryptString(String key, String defaultString) {
        try {
            // Any exception during the read or the decryption returns defaultString.
            String encrypt = prefs.getString(key, defaultString);
            return decrypt(encrypt, defaultString);
        } catch (Exception e) {
            return defaultString;
        }
    }

    //是否需求签署协议
    public synchronized boolean needsSignAgreement() {
        // Reads through the static instance rather than this object: agreement is needed when
        // isNotRemind is false or either sign flag is set.
        return (!instance.isNotRemind()) ||
            instance.getBoolean("need_sign_protocol", false) ||
            instance.getBoolean("need_sign_privacy_statement", false);
    }
}
