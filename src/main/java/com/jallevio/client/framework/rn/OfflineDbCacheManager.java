/*
 * Caches response content in the SQLite table CacheInfoDB, keyed by a normalized URL plus a
 * parameter string, but only for URLs registered first through addCacheUrl. cacheOfflineInfo
 * upserts a row stamped with the current time, then deletes rows older than 24 hours.
 * getOfflineInfo reads the first matching row still inside that window and tags it with
 * fromCache=true. The URL whitelist lives only in the singleton's memory, so each process must
 * register URLs before writing or reading. The rows themselves persist in the OfflineInfoDB file.
 */
package com.jallevio.client.framework.rn;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseDbOpenHelper;
import com.jallevio.client.framework.bean.CacheInfoDB;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UriUtils;
import unnamed.LogManager;

public class OfflineDbCacheManager extends BaseDbOpenHelper {
    private static final String TAG = "OfflineDbCacheManager";
    private static final String DATABASE_NAME = "OfflineInfoDB";
    private static final int DB_VERSION = 1;
    /**
     * URLs are matched verbatim as callers pass them, before getSpecKey normalizes anything, so
     * each distinct URL string needs its own registration.
     */
    private final HashSet<String> mUrlSet = new HashSet<>();
    /**
     * 24 h = 86,400,000 ms, which fits in int; it bounds reads and sets the pruning cutoff.
     */
    private static final long DEFAULT_VALID_TIME = 24 * 60 * 60 * 1000;

    private OfflineDbCacheManager() {
        // Passes the full file path so the helper opens OfflineInfoDB in the app's database
        // directory; the application instance must exist when the singleton is first used.
        super(JallevioFrameworkApplication.getInstance(), getDatabasePath().getPath(), null, DB_VERSION);
    }

    /**
     * Holder idiom: the instance, and so the database helper, is built on the first getInstance
     * call, and class initialization runs it once.
     */
    public static class Holder {
        private static final OfflineDbCacheManager INSTANCE = new OfflineDbCacheManager();

        private Holder() {}
    }

    public static OfflineDbCacheManager getInstance() {
        return Holder.INSTANCE;
    }

    private static File getDatabasePath() {
        return JallevioFrameworkApplication.getInstance().getDatabasePath(DATABASE_NAME);
    }

    /**
     * 是否需要缓存，add过的url均需缓存
     */
    private boolean isNeedCache(String url) {
        return mUrlSet.contains(url);
    }

    /**
     * description 添加需要缓存的url地址
     * param addUrl 本地缓存的url路径
     */
    public void addCacheUrl(String addUrl) {
        // Empty or null URLs are ignored; duplicates are absorbed by the set.
        if (!TextUtils.isEmpty(addUrl)) {
            mUrlSet.add(addUrl);
        }
    }

    /**
     * @return 缓存接口数据，true成功，false失败
     */
    public boolean cacheOfflineInfo(String url, String paramValue, String content) {
        boolean ret = false;
        // Empty content is never written, and nothing is stored for unregistered URLs.
        if (TextUtils.isEmpty(content)) {
            return ret;
        }
        if (isNeedCache(url)) {
            LogManager.Companion.info(TAG, "cacheOfflineInfo start" + "-" + "abc");
            ret = updateDatabase(url, paramValue, content);
            LogManager.Companion.info(TAG, "cacheOfflineInfo success:" + ret);
        }
        return ret;
    }


    /**
     * @param url        缓存数据的key值
     * @param paramValue 参数
     * @return 根据key值获取离线结果，无，则返回空字符串
     */
    public String getOfflineInfo(String url, String paramValue) {
        if (isNeedCache(url)) {
            // Example: stored {"a":1} comes back as {"a":1,"fromCache":true}; unregistered URLs
            // and missing or stale rows give an empty string.
            return addCacheDataFlag(queryDatabase(url, paramValue));
        }
        return "";
    }

    private String addCacheDataFlag(String content) {
        String result = "";
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        try {
            // Content must parse as a JSON object; an array or plain text throws JSONException and
            // the result stays empty.
            JSONObject jsonObject = new JSONObject(content);
            jsonObject.putOpt("fromCache", true);
            result = jsonObject.toString();
        } catch (JSONException e) {
            LogManager.Companion.error( TAG, "addCacheDataFlag error");
        }
        return result;
    }

    private String queryDatabase(String url, String paramValue) {
        LogManager.Companion.info(TAG, "queryDatabase start" + "-" + "abc");
        File databaseFile = getDatabasePath();
        if (databaseFile == null) {
            LogManager.Companion.error( TAG, "queryDatabase databaseFile is null");
            return "";
        }
        if (TextUtils.isEmpty(url)) {
            LogManager.Companion.debug(TAG, "queryDatabase error" + " " + "no info");
            return "";
        }
        String content = "";
        String specKey =  getSpecKey(url);
        // With an empty paramValue only the key is matched, so the first row for that key is used
        // whatever its stored parameters; otherwise both must match.
        CacheInfoDB cacheInfoDB = queryCacheInfoData(TextUtils.isEmpty(paramValue) ? "key=?" : "key=? and paramValue=?",
                TextUtils.isEmpty(paramValue) ? new String[]{specKey} : new String[]{specKey, paramValue});
        // Freshness is checked here as well, since rows past 24 hours stay in the table until the
        // next successful write runs deleteExpireData.
        if (cacheInfoDB != null && System.currentTimeMillis() - cacheInfoDB.getTimeStamp() < DEFAULT_VALID_TIME) {
            LogManager.Companion.info(TAG, "queryDatabase success");
            content = cacheInfoDB.getContent() == null ? content : cacheInfoDB.getContent();
        } else {
            LogManager.Companion.debug(TAG, "queryDatabase no result");
                    content = "";
        }
        return content;
    }

    @SuppressLint("Range")
    private CacheInfoDB queryCacheInfoData(String selection, String[] selectionArgs) {
        // mSqlDb comes from the base helper; when it is absent the lookup reports no row.
        if (mSqlDb == null) {
            return null;
        }
        Cursor cur = null;
        CacheInfoDB cacheInfoDB = null;
        try {
            cur = mSqlDb.query("CacheInfoDB", null, selection, selectionArgs, null, null, null, null);
            // Only the first matching row is read; getColumnIndex may return -1 for a missing
            // column, the case the suppressed Range check flags, and any resulting exception is
            // caught below and yields null.
            if (cur != null && cur.moveToFirst()) {
                String key = cur.getString(cur.getColumnIndex("key"));
                String paramValue = cur.getString(cur.getColumnIndex("paramValue"));
                long timeStamp = cur.getLong(cur.getColumnIndex("timeStamp"));
                String content = cur.getString(cur.getColumnIndex("content"));
                cacheInfoDB = new CacheInfoDB(key, paramValue, timeStamp, content);
            }
        } catch (SQLiteException sqliteException) {
            LogManager.Companion.error( TAG, "queryCacheInfoData sqliteException");
        } catch (Exception exception) {
            LogManager.Companion.error( TAG, "queryCacheInfoData exception");
        } finally {
            // The cursor is closed on every path, including after a caught exception.
            if (cur != null) {
                cur.close();
            }
        }
        return cacheInfoDB;
    }

    private boolean updateDatabase(String url, String paramValue, String content) {
        if (mSqlDb == null || TextUtils.isEmpty(url)) {
            LogManager.Companion.error( TAG, "mSqlDb or url or paramValue is null");
            return false;
        }
        File databaseFile = getDatabasePath();
        if (databaseFile == null) {
            LogManager.Companion.error( TAG, "databaseFile is null");
            return false;
        }

        String specKey =  getSpecKey(url);
        ContentValues values = new ContentValues();
        values.put("key", specKey);
        values.put("paramValue", paramValue);
        values.put("timeStamp", System.currentTimeMillis());
        values.put("content", content);
        try {
            // Upsert: update the row with the same key and parameter string, and insert a new row
            // only when none matched.
            int updatedRows = mSqlDb.update("CacheInfoDB", values, "key=? and paramValue=?", new String[]{specKey, paramValue});
            LogManager.Companion.debug(TAG, "updateDatabase update");
            if (updatedRows == 0) {
                 mSqlDb.insert("CacheInfoDB", null, values);
                 LogManager.Companion.debug(TAG, "updateDatabase insert");
            }
            LogManager.Companion.debug(TAG, "updateDatabase success");
        } catch (SQLiteException sqliteException) {
            LogManager.Companion.error( TAG, "updateDatabase sqliteException");
            return false;
        } catch (Exception exception) {
            LogManager.Companion.error( TAG, "updateDatabase exception");
            return false;
        }
        // Pruning runs only after a successful write, so reads alone never shrink the table.
        deleteExpireData();
        return true;
    }

    /**
     * Example: a map {page=1} serializes to {"page":1}; a null or empty map gives the empty
     * string, which queryDatabase treats as matching on key alone.
     */
    public static String getParamValue(Map<String, Object> params) {
        String paramValue = "";
        if (params != null && !params.isEmpty()) {
            paramValue = new Gson().toJson(params);
        }
        return paramValue;
    }

    /**
     * 删除过期数据
     */
    private void deleteExpireData() {
        if (mSqlDb == null) {
            return;
        }
        // The cutoff is now minus 24 hours; it is a long concatenated into the SQL text, so no
        // bind arguments are needed.
        long expireDate = System.currentTimeMillis() - DEFAULT_VALID_TIME;
        try {
            mSqlDb.delete("CacheInfoDB", "timeStamp < " + expireDate, null);
            LogManager.Companion.debug(TAG, "deleteExpireData delete");
        } catch (SQLiteException sqliteException) {
            LogManager.Companion.error( TAG, "deleteExpireData  sqliteException");
        } catch (Exception exception) {
            LogManager.Companion.error( TAG, "deleteExpireData  exception");
        }
    }

    @Override
    public void onCreate(SQLiteDatabase rwdb) {
        super.onCreate(rwdb);
        // The table is created only when the database file is first made; onUpgrade adds no schema
        // change at version 1.
        createCacheInfoTable(rwdb);
        LogManager.Companion.debug(TAG, "onCreate");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        LogManager.Companion.debug(TAG, "onUpgrade");
    }

    /**
     * Normalizes URLs whose dataSourceList query parameter holds a JSON array: the list is sorted
     * and appended to host and path from UriUtils, so ["b","a"] and ["a","b"] give one key. URLs
     * without the parameter, or whose value fails to parse, are used unchanged.
     */
    private String getSpecKey(String url) {
        try {
            Uri uri = Uri.parse(url);
            String dataSourceList = uri.getQueryParameter("dataSourceList");
            if (TextUtils.isEmpty(dataSourceList)) {
                return url;
            }
            Gson gson = new Gson();
            List<String> dataSourceListArray = gson.fromJson(dataSourceList, ArrayList.class);
            Collections.sort(dataSourceListArray);
            for (String tmp : dataSourceListArray) {
            }
            return UriUtils.getHostFromString(url) + UriUtils.getPathFromString(url) + gson.toJson(dataSourceListArray);
        } catch (JsonSyntaxException e) {
            LogManager.Companion.error( TAG, "getSpecKey JsonSyntaxException");
        } catch (UnsupportedOperationException e) {
            LogManager.Companion.error( TAG, "getSpecKey UnsupportedOperationException");
        } catch (ClassCastException e) {
            LogManager.Companion.error( TAG, "getSpecKey ClassCastException");
        }
        return url;
    }
}
