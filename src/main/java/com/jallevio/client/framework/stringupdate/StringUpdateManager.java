/*
 * Keeps a locally stored translation table and a raw JSON document up to date from a remote
 * configuration, and answers lookups from them. store parses the configuration, records its enable
 * flag in encrypted preferences and, when enabled, calls downloadData, which skips a timestamp
 * already recorded and otherwise requests the file through VideoUtils.downloadFile. On a non-empty
 * result the timestamp and file name are saved, and clear() schedules loadCache on the thread
 * pool, which parses the file into cacheJson and its "apk" object into cache. lookup and read
 * answer from those two fields, and flush disables everything and removes the saved keys and
 * files.
 */
package com.jallevio.client.framework.stringupdate;

import unnamed.StringCallback;

import android.text.TextUtils;

import com.google.common.base.CaseFormat;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.stringupdate.data.StringConfigBean;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import unnamed.AppGlobals;
import unnamed.VideoUtils;
import unnamed.FileUtils;
import unnamed.LogManager;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.StorageBackend;

public class StringUpdateManager implements StorageBackend {
    public static final String TAG;
    /**
     * Pairs locale tags, as built in lookup, with cache table keys; the constructor copies them
     * into localeMap, so "zh-Hant-CN" and "zh-Hant-OTHER" both resolve to "zh_TW".
     */
    public static final String[][] LOCALE_MAP;
    public final List<String> excludedViews;
    /**
     * Null until isReady reads it from preferences with default 0; only 1 counts as enabled, and
     * store and flush also set it directly.
     */
    public Integer enableSwitch;

    /**
     * Maps a table key such as "zh_CN" to string keys and their text, taken from the "apk" object
     * of the loaded file; loadCache replaces it from a pool thread.
     */
    public volatile HashMap<String, HashMap<String, String>> cache;

    public volatile JsonObject cacheJson;

    public final HashMap<String, String> localeMap;

    public final List<String> regionCodes;

    public final List<String> chineseLocales;

    static {
        TAG = "a";
        LOCALE_MAP = new String[][]{{"zh", "zh_CN"}, {"zh-Hant-MO", "zh_HK"}, {"zh-Hant-HK", "zh_HK"}, {"zh-Hant-TW", "zh_TW"}, {"zh-Hant-CN", "zh_TW"}, {"zh-Hant-OTHER", "zh_TW"}, {"ug", "ug_CN"}, {"bo", "bo_CN"}, {"en", "en_US"}, {"zh-TW", "zh_TW"}, {"zh-MO", "zh_HK"}, {"zh-HK", "zh_HK"}};
    }

    public StringUpdateManager() {
        this.excludedViews = Arrays.asList("HwTextView", "JallevioButton");

        this.enableSwitch = null;

        this.cache = new HashMap();

        this.cacheJson = null;

        this.localeMap = new HashMap();

        this.regionCodes = Arrays.asList("HK", "MO", "TW", "CN", "OTHER");

        this.chineseLocales = Arrays.asList("zh-TW", "zh-MO", "zh-HK");


        this.localeMap.clear();

        for (String[] split : LOCALE_MAP)
            this.localeMap.put(split[0], split[1]);
    }

    /**
     * Deletes the same "resources" directory that getCacheFile looks in.
     */
    public static void clearResourceDir() {
        FileUtils.deleteDir(AppGlobals.getApplication().getFilesDir() + File.separator + "resources");
    }

    public final String getFileNameKey() {
        return "STRING_RESOURCE_FILE_NAME";
    }

    public final String getTimeStampKey() {
        return "TIME_STAMP";
    }

    /**
     * When enabled, schedules loadCache on the thread pool, so the cache fields change later; when
     * disabled it does nothing.
     */
    @Override
    public void clear() {
        if (isReady())
            JallevioThreadPool.submit(() -> loadCache());
    }

    @Override
    public String lookup(String query) {
        HashMap<String, HashMap<String, String>> translationsTableMap = this.getNestedMap();

        if (!TextUtils.isEmpty(query) && translationsTableMap != null && !translationsTableMap.isEmpty()) {
            Locale lc = Locale.getDefault();
            String ztLocale = lc.toLanguageTag();
            String lclCountry = lc.getCountry();
            String lclLanguage = lc.getLanguage();

            // Traditional Chinese tags are reduced to a known region; other tags fall back to the bare language
            if (ztLocale.contains("zh-Hant-")) {
                // For example zh-Hant-TW maps to zh_TW, and zh-Hant-SG, whose country is not in
                // regionCodes, becomes zh-Hant-OTHER, which also maps to zh_TW.
                ztLocale = "zh-Hant-" + (!this.regionCodes.contains(lclCountry) ? "OTHER" : lclCountry);
            } else if (!this.chineseLocales.contains(ztLocale)) {
                // zh-CN is cut to zh and gives zh_CN, en-GB gives en_US, and fr has no mapping, so
                // lookup returns "".
                ztLocale = lclLanguage;
            }

            String ztString = localeMap.get(ztLocale);

            if (TextUtils.isEmpty(ztString)) return "";

            HashMap translationsMap = translationsTableMap.get(ztString);

            // Missing tables or keys give "", never null.
            return translationsMap != null && translationsMap.containsKey(query) ? (String) translationsMap.get(query) : "";
        } else {
            return "";
        }
    }

    @Override
    public List<String> listKeys() {
        return excludedViews;
    }

    @Override
    public String getDirectory() {
        return AppGlobals.getApplication().getString(R.string.app_name_space);
    }

    @Override
    public String getSavedData() {
        return AppGlobals.getApplication().getString(R.string.android_name_space);
    }

    /**
     * When disabled, a fresh empty map is returned, so lookup returns ""; when enabled, the live
     * cache itself is handed out.
     */
    @Override
    public HashMap<String, HashMap<String, String>> getNestedMap() {
        if (!this.isReady()) {
            return new HashMap();
        } else {
            return cache;
        }
    }

    /**
     * Setting enableSwitch to 0 keeps isReady false without a preference read. Dropping the
     * timestamp key forces the next enabled store to download again, and dropping the file name
     * key makes getCacheFile return null even before the pool deletes the directory.
     */
    @Override
    public void flush() {
        this.cacheJson = null;

        this.cache.clear();

        this.enableSwitch = 0;

        SharedPerformanceManager.getDefaultInstance().remove("PROMPT_UPDATE_SWITCH");

        SharedPerformanceManager.getDefaultInstance().remove(this.getTimeStampKey());

        SharedPerformanceManager.getDefaultInstance().remove(this.getFileNameKey());

        JallevioThreadPool.submit(StringUpdateManager::clearResourceDir);
    }

    /**
     * Returns "" when disabled, before loadCache has set cacheJson, when the member is absent, or
     * when it is not an object and getAsJsonObject throws.
     */
    @Override
    public String read(String query) {
        String address = "";

        if (!this.isReady()) return "";

        if (!TextUtils.isEmpty(query) && this.cacheJson != null) {
            try {
                // Cached entries are keyed in lower camel case with an "Rn" suffix
                query = CaseFormat.LOWER_UNDERSCORE.to(CaseFormat.LOWER_CAMEL, query) + "Rn";

                long startTime = System.currentTimeMillis();

                if (this.cacheJson.has(query))
                    address = this.cacheJson.getAsJsonObject(query).toString();

                long finishTime = System.currentTimeMillis();

                LogManager.LogFacade.logInfo(TAG, "getStringCacheStr" + query + " time:" + (finishTime - startTime));

                return address;
            } catch (Exception e) {
                LogManager.LogFacade.logError(TAG, "getStringCacheStr " + query + " error");

                address = "";
            }
        }

        return address;
    }

    /**
     * externalKey replaces the parsed timeStamp; malformed JSON, or JSON that Gson turns into
     * null, only logs in the catch.
     */
    @Override
    public void store(String address, String externalKey) {

        if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(externalKey)) {
            try {
                Gson gson = new Gson();

                StringConfigBean configBean = gson.fromJson(address, StringConfigBean.class);

                configBean.setTimeStamp(externalKey);

                // Set before isReady so the check sees the new flag rather than the stored one;
                // any value but 1 leads to flush.
                this.enableSwitch = configBean.getEnable();

                SharedPerformanceManager.getDefaultInstance().putEncryptedInt(configBean.getEnable(), "PROMPT_UPDATE_SWITCH");
                LogManager.LogFacade.logInfo(TAG, "dealConfig isEnable : " + this.enableSwitch);
                if (!this.isReady()) {
                    this.flush();
                    return;
                }

                this.downloadData(configBean);
            } catch (Exception e) {
                LogManager.LogFacade.logError(TAG, "dealConfig downDataSourceFromCDN error");
            }

        } else {
            LogManager.LogFacade.logInfo(TAG, "dealConfig bbd config isEmpty");
        }
    }

    @Override
    public boolean isReady() {
        if (this.enableSwitch == null)
            this.enableSwitch = SharedPerformanceManager.getDefaultInstance().getEncryptInt("PROMPT_UPDATE_SWITCH", 0);

        return this.enableSwitch == 1;
    }

    /**
     * Returns early when the saved timestamp equals the new one or the URL is empty; a timestamp
     * such as "42" is appended to the URL as "?42".
     */
    public final void downloadData(StringConfigBean config) {
        if (config == null) return;

        String originalFileTime = SharedPerformanceManager.getDefaultInstance().getEncryptString(this.getTimeStampKey(), "");

        if (!TextUtils.isEmpty(originalFileTime) && originalFileTime.equals(config.getTimeStamp())) {
            LogManager.LogFacade.logInfo(TAG, "downDataSourceFromCDN same time not download data");
            return;
        }

        String timeStamp = config.getTimeStamp();
        String cdnUrl = config.getCdnUrl();

        if (TextUtils.isEmpty(cdnUrl)) return;

        if (!TextUtils.isEmpty(timeStamp)) cdnUrl = cdnUrl + "?" + timeStamp;

        File dirName = AppGlobals.getApplication().getFilesDir();

        File dirAddress = new File(dirName, "resources");

        LogManager.LogFacade.logInfo(TAG, "downDataSourceFromCDN start download data");

        String fileName = "tips.json";

        // Saves the result as tips.json in the "resources" directory that getCacheFile reads.
        VideoUtils.downloadFile(cdnUrl, fileName, dirAddress.getName(), new StringCallback() {


            @Override
            public void onResult(String resultString) {
                // The timestamp is saved only after a non-empty result, so after an empty one the
                // next store with the same timestamp tries again.
                JallevioThreadPool.submitToMain(() -> {

                    onDownloadSuccess(resultString, config, fileName);
                });
            }

            private void onDownloadSuccess(String resultString, StringConfigBean config, String fileName) {
                if (TextUtils.isEmpty(resultString)) return;

                LogManager.LogFacade.logInfo(StringUpdateManager.getTag(), "downDataSourceFromCDN onSuccess");
                SharedPerformanceManager.getDefaultInstance().putEncryptedString(StringUpdateManager.getTimeStampKeyOf(StringUpdateManager.this), config.getTimeStamp());
                SharedPerformanceManager.getDefaultInstance().putEncryptedString(StringUpdateManager.getFileNameKeyOf(StringUpdateManager.this), fileName);

                // Both keys are saved first so that the scheduled loadCache finds the new file.
                StringUpdateManager.this.clear();
            }


        });
    }

    /**
     * Synchronized so two scheduled reloads never parse at once. cacheJson is set as soon as
     * parsing succeeds, so read works even without an "apk" member; cache is replaced only when
     * "apk" is present. Failures are logged and the reader is closed in finally.
     */
    public final synchronized void loadCache() {
        FileReader reader = null;

        try {
            File cacheFile = this.getCacheFile();

            if (cacheFile == null) {
                LogManager.LogFacade.logInfo(TAG, "getCache file:  not exit");
                return;
            }

            long time = System.currentTimeMillis();

            JsonParser parser = new JsonParser();

            reader = new FileReader(cacheFile.getCanonicalPath());

            JsonObject cacheJsonTmp = cacheJson = (JsonObject) parser.parse(reader);

            final JsonObject apkObject = cacheJsonTmp.getAsJsonObject("apk");

            final Type nestedMapType = new TypeToken<HashMap<String, HashMap<String, Object>>>() {
            }.getType();

            if (apkObject != null) this.cache = new Gson().fromJson(apkObject.toString(), nestedMapType);

            LogManager.LogFacade.logInfo(TAG, "getCache object size " + cacheJson.size());
            long endTime = System.currentTimeMillis();
            LogManager.LogFacade.logInfo(TAG, "getCache time: " + (endTime - time));
        } catch (Exception ex) {

            LogManager.LogFacade.logError(TAG, "getCache error");
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    LogManager.LogFacade.logError(TAG, "close file error");
                }
            }

        }

    }

    /**
     * Null when the directory is missing, no file name is saved, or that file is absent; loadCache
     * then loads nothing.
     */
    public final File getCacheFile() {
        File filesDir = AppGlobals.getApplication().getFilesDir();
        File resourcePath = new File(filesDir, "resources");
        String fileName = SharedPerformanceManager.getDefaultInstance().getEncryptString(this.getFileNameKey(), "");

        if (!resourcePath.exists() || TextUtils.isEmpty(fileName)) return null;

        File cacheFile = new File(resourcePath, fileName);
        return (!cacheFile.exists()) ? null : cacheFile;
    }

    public static String getTag() {
        return TAG;
    }

    public static String getTimeStampKeyOf(StringUpdateManager manager) {
        return manager.getTimeStampKey();
    }

    public static String getFileNameKeyOf(StringUpdateManager manager) {
        return manager.getFileNameKey();
    }
}
