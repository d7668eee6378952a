/*
 * Keeps a downloaded string-override file and answers text lookups from it. putString parses a
 * JSON config and stores its on/off switch in memory and preferences. When the switch is on, it
 * may download the file into the app's "resources" directory. The download callback records the
 * timestamp and file name, then clearCache has loadCache reparse the file on a pool thread,
 * filling cacheJson and apkStrings for getStringByKey and getFallbackString. When the switch is
 * off, reloadConfig empties both caches, removes the stored keys and deletes the directory.
 */
package com.jallevio.client.framework.stringupdate;

import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.google.common.base.CaseFormat;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.stringupdate.data.StringConfigBean;
import com.jallevio.client.framework.stringupdate.interfaces.FileCallBack;
import com.jallevio.client.framework.stringupdate.interfaces.IStringUpdateConfig;
import com.jallevio.client.framework.stringupdate.utils.StringFileUtils;
import com.jallevio.client.framework.utils.FileUtils;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class StringConfigOperate implements IStringUpdateConfig {
    public static final String TAG = "StringConfigOperate";

    /**
     * Returned as-is by getViewNames.
     */
    public final List<String> ignoredViewNames = Arrays.asList("HwTextView", "JallevioButton");

    /**
     * Null means not yet read from preferences; only the value 1 counts as enabled.
     */
    public Integer promptUpdateSwitch = null;

    /**
     * Maps a resource directory name such as "zh_CN" to that locale's key-to-text map, filled from
     * the file's "apk" object. loadCache replaces the reference, while reloadConfig clears it in
     * place.
     */
    public HashMap<String, HashMap<String, String>> apkStrings = new HashMap<>();

    /**
     * Null until loadCache parses a file, and again after reloadConfig.
     */
    public JsonObject cacheJson = null;

    /**
     * Locale tag to resource directory name, filled from LANGUAGE_MAP by the instance initializer
     * below.
     */
    public final HashMap<String, String> localeToResDir = new HashMap<>();

    /**
     * A zh-Hant tag keeps its country only if the country is listed here; any other country
     * becomes "OTHER".
     */
    public final List<String> REGION_CODES = Arrays.asList("HK", "MO", "TW", "CN", "OTHER");
    /**
     * These tags are looked up unchanged; every other tag without "zh-Hant-" is reduced to its
     * bare language.
     */
    public final List<String> HANT_LANGUAGE = Arrays.asList("zh-TW", "zh-MO", "zh-HK");

    // 这里需要注意: localeToResDir Map 的 Key 值 (即二维数组 LANGUAGE_MAP 的第一个值) 根据当前支持的语种补全
    public static final String[][] LANGUAGE_MAP = {
            {"zh","zh_CN"},
            {"zh-Hant-MO","zh_HK"},
            {"zh-Hant-HK","zh_HK"},
            {"zh-Hant-TW","zh_TW"},
            {"zh-Hant-CN","zh_TW"},
            {"zh-Hant-OTHER","zh_TW"},
            {"ug", "ug_CN"},
            {"bo", "bo_CN"},
            {"en", "en_US"},
            {"zh-TW", "zh_TW"},
            {"zh-MO", "zh_HK"},
            {"zh-HK", "zh_HK"},
    };

    {
        // LANGUAGE_MAP keys are distinct, so each entry survives the copy.
        localeToResDir.clear();
        for(String[] map : LANGUAGE_MAP) {
            localeToResDir.put(map[0], map[1]);
        }
    }

    @Override
    public void clearCache() {
        // While disabled the file is not reparsed, so cached strings stay as they were.
        if(!isEnabled()) {
            return;
        }
        // 子线程加载缓存
        JallevioThreadPool.submit(() -> loadCache());
    }

    @Override
    public String getStringByKey(String key) {
        // getStringMap yields an empty map when disabled, so every lookup then returns "".
        HashMap<String, HashMap<String, String>> stringMap = getStringMap();
        if(TextUtils.isEmpty(key) || stringMap == null || stringMap.isEmpty()) {
            return "";
        }

        Locale locale = Locale.getDefault();
        String languageTag = locale.toLanguageTag();
        String country = locale.getCountry();
        String language = locale.getLanguage();

        // For example, zh-Hant-TW keeps TW and maps to zh_TW, and zh-Hant-SG becomes
        // zh-Hant-OTHER, also zh_TW. zh-HK stays zh-HK and maps to zh_HK, and en-GB becomes en,
        // which maps to en_US.
        if (languageTag.contains("zh-Hant-")) {
            String countryCode = REGION_CODES.contains(country) ? country : "OTHER";
            languageTag = "zh-Hant-" + countryCode;
        } else if (!HANT_LANGUAGE.contains(languageTag)) {
            languageTag = language;
        }

        // A language absent from LANGUAGE_MAP, such as fr, gives no directory and so returns "".
        String resDir = localeToResDir.get(languageTag);
        if (TextUtils.isEmpty(resDir)) {
            return "";
        }

        // A missing locale map or key returns "" rather than null.
        HashMap<String, String> localeStrings = stringMap.get(resDir);
        if(localeStrings == null || !localeStrings.containsKey(key)){
            return "";
        }

        return localeStrings.get(key);
    }

    @Override
    public HashMap<String, HashMap<String, String>> getStringMap() {
        if(!isEnabled()) {
            return new HashMap<>();
        }
        return apkStrings;
    }

    /**
     * 清空缓存与配置, 并删除旧的资源文件
     */
    @Override
    public void reloadConfig() {
        // In-memory caches are emptied first, so lookups return "" at once, before the
        // asynchronous file deletion finishes.
        cacheJson = null;
        apkStrings.clear();

        // Setting 0 rather than null keeps isEnabled false without rereading preferences.
        promptUpdateSwitch = 0;
        SharedPerformanceManager.getDefaultInstance().remove("PROMPT_UPDATE_SWITCH");
        // Removing the timestamp lets a later config with the same timestamp download again.
        SharedPerformanceManager.getDefaultInstance().remove(getTimeStampKey());
        SharedPerformanceManager.getDefaultInstance().remove(getFileNameKey());

        // 子线程清除旧的资源文件
        JallevioThreadPool.submit(StringConfigOperate::clearResourceCache);
    }

    @Override
    public String getFallbackString(String key) {
        if(!isEnabled()) {
           return "";
        }
        if(TextUtils.isEmpty(key) || cacheJson == null) {
            return "";
        }
        try {
            // For example, "home_title" becomes "homeTitleRn". A value that is not a JSON object
            // makes getAsJsonObject throw, which the catch turns into "".
            key = CaseFormat.LOWER_UNDERSCORE.to(CaseFormat.LOWER_CAMEL, key) + "Rn";

            long startTime = System.currentTimeMillis();
            String result = cacheJson.has(key) ? cacheJson.getAsJsonObject(key).toString() : "";
            LogMaker.Companion.info(TAG, "getStringCacheStr" + key + " time:" + (System.currentTimeMillis() - startTime));

            return result;
        }catch (Exception e) {
            LogMaker.Companion.error(TAG, "getStringCacheStr " + key + " error");
        }
        return "";
    }

    @Override
    public void putString(String config, String timeStamp) {
        if (TextUtils.isEmpty(config) || TextUtils.isEmpty(timeStamp)) {
            LogMaker.Companion.info(TAG, "dealConfig bbd config isEmpty");
            return;
        }
        try {
            // Any parse failure or null bean lands in the catch, leaving the switch unchanged.
            StringConfigBean bean = new Gson().fromJson(config, StringConfigBean.class);

            // 使用传入的时间戳覆盖配置中的时间戳
            bean.setTimeStamp(timeStamp);

            // The switch is updated before the check below, so isEnabled sees the new value.
            promptUpdateSwitch = bean.getEnable();
            SharedPerformanceManager.getDefaultInstance().putEncryptedInt(bean.getEnable(), "PROMPT_UPDATE_SWITCH");
            LogMaker.Companion.info(TAG, "dealConfig isEnable : " + promptUpdateSwitch);

            if(isEnabled()) {
                downloadDataSource(bean);
            } else {
                // Disabling wipes caches, stored keys and downloaded files.
                reloadConfig();
            }
        } catch (Exception e) {
            LogMaker.Companion.error(TAG, "dealConfig downDataSourceFromCDN error");
        }
    }

    @Override
    public boolean isEnabled() {
        if(promptUpdateSwitch == null) {
            // Read lazily once, defaulting to 0, meaning disabled.
            promptUpdateSwitch = SharedPerformanceManager.getDefaultInstance().getEncryptInt("PROMPT_UPDATE_SWITCH", 0);
        }
        return promptUpdateSwitch == 1;
    }

    /**
     * 用于清理缓存的资源文件
     */
    public static void clearResourceCache() {
        // The same directory that downloadDataSource writes into and getCacheFile reads from.
        FileUtils.deleteDir(BaseApplication.getApplication().getFilesDir() + File.separator + "resources");
    }

    public final void downloadDataSource(final StringConfigBean bean) {
        if(bean == null) {
            return;
        }
        final String timeStamp = bean.getTimeStamp();

        // An empty stored timestamp never matches, so the first config always proceeds to
        // download.
        String oldTimeStamp = SharedPerformanceManager.getDefaultInstance().getEncryptString(getTimeStampKey(), "");
        if(!TextUtils.isEmpty(oldTimeStamp) && oldTimeStamp.equals(timeStamp)) {
            LogMaker.Companion.info(TAG, "downDataSourceFromCDN same time not download data");
            return;
        }

        String cdnUrl = bean.getCdnUrl();
        if (TextUtils.isEmpty(cdnUrl)) {
            return;
        }
        // The timestamp is appended as a query string, so a URL U with timestamp T becomes U?T.
        cdnUrl = TextUtils.isEmpty(timeStamp) ? cdnUrl : cdnUrl + "?" + timeStamp;

        File filesDir = BaseApplication.getApplication().getFilesDir();
        final File file = new File(filesDir, "resources");

        LogMaker.Companion.info(TAG, "downDataSourceFromCDN start download data");
        final String filename = "tips.json";
        // The result is handled on the main thread. An empty result returns early without
        // recording the timestamp, so the next putString retries the download.
        StringFileUtils.downloadStringFile(cdnUrl, file, filename, (FileCallBack<String>) result -> JallevioThreadPool.submitToMain(()->{
            if(TextUtils.isEmpty(result)) {
                return;
            }

            LogMaker.Companion.info(TAG, "downDataSourceFromCDN onSuccess");

            // 记录下载时间戳
            SharedPerformanceManager.getDefaultInstance().putEncryptedString(getTimeStampKey(), bean.getTimeStamp());
            // 记录下载文件名
            SharedPerformanceManager.getDefaultInstance().putEncryptedString(getFileNameKey(), filename);

            // 重新加载缓存
            clearCache();
        }));
    }

    /**
     * Synchronized so that overlapping reloads from clearCache run one at a time.
     */
    public final synchronized void loadCache() {
        FileReader fileReader = null;
        try {
            File cacheFile = getCacheFile();
            if(cacheFile == null) {
                LogMaker.Companion.info(TAG, "getCache file: " + " not exit");
                return;
            }
            long startTime = System.currentTimeMillis();

            JsonParser parser = new JsonParser();
            fileReader = new FileReader(cacheFile.getCanonicalPath());

            // If the root is not a JSON object, the cast throws before assignment and cacheJson
            // keeps its earlier value.
            cacheJson = (JsonObject) parser.parse(fileReader);

            // Gson returns null for an absent "apk" member, and apkStrings then keeps its previous
            // contents.
            JsonElement dynamicStringsRN = cacheJson.getAsJsonObject("apk");
            Type mapType = new TypeToken<HashMap<String, HashMap<String, Object>>>() {}.getType();
            if(dynamicStringsRN != null) {
                apkStrings = new Gson().fromJson(dynamicStringsRN.toString(), mapType);
            }

            LogMaker.Companion.info(TAG, "getCache object size " + cacheJson.size());
            LogMaker.Companion.info(TAG, "getCache time: " + (System.currentTimeMillis() - startTime));
        } catch (Exception e) {
            LogMaker.Companion.error(TAG, "getCache error");
        }finally {
            // Closing here runs on every exit path, including the early return and parse errors.
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (IOException e) {
                    LogMaker.Companion.error(TAG, "close file error");
                }
            }
        }
    }

    /**
     * 根据记录的文件名拿到下载的资源文件
     */
    public final File getCacheFile() {
        File filesDir = BaseApplication.getApplication().getFilesDir();
        final File file = new File(filesDir, "resources");

        // Empty until a download has succeeded or after reloadConfig removes it.
        String filename = SharedPerformanceManager.getDefaultInstance().getEncryptString(getFileNameKey(), "");
        // 目录或文件名不存在时返回 null
        if(!file.exists() || TextUtils.isEmpty(filename)) {
            return null;
        }

        File cacheFile = new File(file, filename);
        // A recorded name whose file is gone yields null, which loadCache treats as nothing to
        // load.
        return cacheFile.exists() ? cacheFile : null;
    }

    public final String getFileNameKey() {
        // Preference key for the downloaded file name, written after a download and removed by
        // reloadConfig.
        return "STRING_RESOURCE_FILE_NAME";
    }

    public final String getTimeStampKey() {
        // Preference key for the last downloaded timestamp, compared in downloadDataSource to skip
        // repeat downloads.
        return "TIME_STAMP";
    }

    @Override
    public List<String> getViewNames() {
        return ignoredViewNames;
    }

    @Override
    public String getDefaultNamespace() {
        // Read from the app's string resources on each call.
        return BaseApplication.getApplication().getString(R.string.app_name_space);
    }

    @Override
    public String getCustomNamespace() {
        return BaseApplication.getApplication().getString(R.string.android_name_space);
    }

}
