/*
 * Keeps page JSON in a single-table SQLite cache whose rows expire after one day, and gates it
 * with two in-memory sets of registered page ids and aliases. Callers first register pages through
 * the add methods. After that, cachePageInfo and the two-argument getPageInfo act only for
 * registered pages, while getDbPageInfo and the one-argument getPageInfo read the table without
 * that check. Writes go through updateDatabase, which updates or inserts a row stamped with the
 * current time and then purges expired rows. Reads go through queryPageInfoDb and queryDatabase,
 * which drop stale rows, and addCacheDataFlag, which marks returned JSON with fromCache.
 */
package com.jallevio.client.framework.rn;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseDbOpenHelper;
import com.jallevio.client.framework.bean.PageInfoDB;

import java.io.File;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogManager.LogFacade;

public class PageCacheManager extends BaseDbOpenHelper {

    private static final int DB_VERSION = 1;

    private static final String TAG = "PageCacheManager";

    /**
     * One day in milliseconds: 24*60*60*1000 = 86,400,000. This fits in int arithmetic before it
     * is widened to long.
     */
    private static final long DEFAULT_VALID_TIME = 24 * 60 * 60 * 1000;

    private static final String DATABASE_NAME = "pageInfoDB";

    /**
     * Lazy holder: the JVM creates INSTANCE once, when getInstance first touches this class.
     */
    public static class Holder {
        private static final PageCacheManager INSTANCE = new PageCacheManager();

        private Holder() {
        }
    }

    /**
     * Page ids registered for caching. Entries are never removed and empty ids are never added, so
     * contains(null) is false. The set starts empty with each new instance.
     */
    private final HashSet<String> mPageIdSet = new HashSet<>();

    private final HashSet<String> mPageAliasSet = new HashSet<>();

    /**
     * The file path comes from the application's getDatabasePath for the name pageInfoDB, so the
     * application instance must exist before getInstance is first called.
     */
    private PageCacheManager() {
        super(JallevioFrameworkApplication.getInstance(), getDatabasePath().getPath(), null, DB_VERSION);
    }

    private static File getDatabasePath() {
        return JallevioFrameworkApplication.getInstance().getDatabasePath(DATABASE_NAME);
    }

    public static PageCacheManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 缓存页面id
     *
     * @param pageId 页面id
     */
    public void addCachePageId(String pageId) {
        if (TextUtils.isEmpty(pageId)) {
            LogFacade.error(TAG, "addCachePageId pageId is empty!");
            return;
        }
        mPageIdSet.add(pageId);
    }

    /**
     * 缓存页面别名
     *
     * @param alias 页面别名
     */
    public void addCachePageAlias(String alias) {
        if (TextUtils.isEmpty(alias)) {
            LogFacade.error(TAG, "addCachePageAlias alias is empty!");
            return;
        }
        mPageAliasSet.add(alias);
    }

    /**
     * Registers the id when present, otherwise the alias. With both given, only the id goes in;
     * with neither, nothing happens and nothing is logged.
     */
    public void addCachePage(String pageId, String alias) {
        if (!TextUtils.isEmpty(pageId)) {
            LogFacade.info(TAG, "addCachePage add pageId");
            mPageIdSet.add(pageId);
        } else if (!TextUtils.isEmpty(alias)) {
            LogFacade.info(TAG, "addCachePage add alias");
            mPageAliasSet.add(alias);
        }
    }

    /**
     * 保存页面信息
     *
     * @param pageId  页面id
     * @param alias   页面别名
     * @param content 页面内容
     */
    public boolean cachePageInfo(String pageId, String alias, String content) {
        // Empty content is never written. A page registered only by alias passes isNeedCache, but
        // updateDatabase still needs a non-empty pageId, so it returns false.
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        if (isNeedCache(pageId, alias)) {
            boolean result = updateDatabase(pageId, alias, content);
            LogFacade.info(TAG, "cachePageInfo success:" + result);
            return result;
        }
        return false;
    }

    /**
     * @Description: 获取数据库接口缓存
     */
    public String getDbPageInfo(String pageId, String alias) {
        LogFacade.info(TAG, "getDbPageInfo start-abc");
        // Unlike the two-argument getPageInfo, this skips the registration check and returns
        // whatever unexpired row matches.
        return addCacheDataFlag(queryDatabase(pageId, alias));
    }

    /**
     * 获取页面缓存内容
     *
     * @param pageId 页面id
     * @return 页面缓存内容
     */
    public String getPageInfo(String pageId) {
        // Looks up by id alone, with no registration check. An empty id yields an empty string.
        return addCacheDataFlag(queryDatabase(pageId, null));
    }

    /**
     * 获取页面缓存内容
     *
     * @param pageId 页面id
     * @param alias  页面别名
     * @return 页面缓存内容
     */
    public String getPageInfo(String pageId, String alias) {
        // Unregistered pages read as empty even when a row exists in the table.
        if (!isNeedCache(pageId, alias)) {
            return "";
        }
        return addCacheDataFlag(queryDatabase(pageId, alias));
    }

    /**
     * 是否需要缓存
     *
     * @param pageId 页面id
     * @param alias  页面别名
     * @return 是否需要缓存
     */
    public boolean isNeedCache(String pageId, String alias) {
        // The id is checked first, so a registered id wins regardless of the alias. A null
        // argument matches nothing.
        if (mPageIdSet.contains(pageId)) {
            return true;
        }
        return mPageAliasSet.contains(alias);
    }

    /**
     * 获取对应页面缓存内容
     *
     * @param pageId 页面id
     * @param alias  页面别名
     * @return 页面缓存内容
     */
    private String queryDatabase(String pageId, String alias) {
        String result = "";
        LogFacade.info(TAG, "queryDatabase start-abc");
        PageInfoDB pageInfoDb = queryPageInfoDb(pageId, alias);
        // Freshness example: a row stamped at T is returned up to T+86,399,999 ms and dropped from
        // T+86,400,000 ms. Expired rows are not deleted here, only on the next write.
        if (pageInfoDb != null && System.currentTimeMillis() - pageInfoDb.getTimeStamp() < DEFAULT_VALID_TIME) {
            LogFacade.info(TAG, "queryDatabase success");
            // A row with null content reads as an empty string, the same as a miss.
            return pageInfoDb.getContent() != null ? pageInfoDb.getContent() : result;
        } else {
            LogFacade.debug(TAG, "queryDatabase no result");
        }
        return "";
    }

    /**
     * Suppresses the lint warning that getColumnIndex may return -1. A missing column would make
     * the getter throw, and the generic catch turns that into a null result.
     */
    @SuppressLint("Range")
    private PageInfoDB queryPageInfoDb(String pageId, String alias) {
        // Returns null when the database is unavailable or both keys are empty, so one of the
        // selection branches below always has a key.
        if (mSqlDb == null
                || TextUtils.isEmpty(pageId) && TextUtils.isEmpty(alias)) {
            return null;
        }
        Cursor cursor = null;
        PageInfoDB pageInfoDB = null;
        String selection;
        String[] selectionArgs;
        // The id takes priority: with both keys given, the alias is ignored in the query.
        if (!TextUtils.isEmpty(pageId)) {
            selection = "pageId=?";
            selectionArgs = new String[]{pageId};
        } else if (!TextUtils.isEmpty(alias)) {
            selection = "alias=?";
            selectionArgs = new String[]{alias};
        } else {
            selection = null;
            selectionArgs = null;
        }
        try {
            cursor = mSqlDb.query("PageInfoDB", null, selection, selectionArgs, null, null, null, null);
            // Only the first row is read. If several rows share a pageId with different aliases,
            // which one comes back depends on the query's order.
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                String pageIdT = cursor.getString(cursor.getColumnIndex("pageId"));
                String aliasT = cursor.getString(cursor.getColumnIndex("alias"));
                long timeStamp = cursor.getLong(cursor.getColumnIndex("timeStamp"));
                String content = cursor.getString(cursor.getColumnIndex("content"));
                pageInfoDB = new PageInfoDB(pageIdT, aliasT, timeStamp, content);
                pageInfoDB.setId(id);
            }
        } catch (SQLiteException e) {
            LogFacade.error(TAG, "queryPageInfoDb sqliteException");
        } catch (Exception e) {
            LogFacade.error(TAG, "queryPageInfoDb exception");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return pageInfoDB;
    }

    /**
     * 添加缓存标记
     */
    private String addCacheDataFlag(String content) {
        // Empty input and content that fails to parse as a JSON object both come back as an empty
        // string.
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        String result = "";
        try {
            JSONObject jsonObject = new JSONObject(content);
            // Example: {"title":"x"} becomes an object with title plus fromCache true. An existing
            // fromCache key is overwritten.
            jsonObject.putOpt("fromCache", Boolean.TRUE);
            result = jsonObject.toString();
        } catch (JSONException e) {
            LogFacade.error(TAG, "addCacheDataFlag error");
        }
        return result;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        super.onCreate(sqLiteDatabase);
        // The table is created after the base helper's own setup, when the database file is first
        // made.
        createPageInfoTable(sqLiteDatabase);
        LogFacade.debug(TAG, "onCreate");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // With DB_VERSION at 1 there is no migration step of this helper's own; only the base
        // behavior runs.
        super.onUpgrade(sqLiteDatabase, oldVersion, newVersion);
        LogFacade.debug(TAG, "onUpgrade");
    }

    /**
     * 更新或插入数据
     *
     * @param pageId  页面id
     * @param alias   页面别名
     * @param content 页面内容
     * @return 是否成功
     */
    private boolean updateDatabase(String pageId, String alias, String content) {
        // Every write requires a pageId; the alias may be empty.
        if (mSqlDb == null || TextUtils.isEmpty(pageId)) {
            LogFacade.error(TAG, "sqlDb or pageId is null!");
            return false;
        }
        try {
            ContentValues values = new ContentValues();
            values.put("pageId", pageId);
            values.put("alias", alias);
            values.put("timeStamp", System.currentTimeMillis());
            values.put("content", content);

            // Without an alias, the update matches every row for that id; with one, it matches
            // only the exact id-alias pair. So caching (p1, a2) when only (p1, a1) exists updates
            // nothing and inserts a second row for p1.
            String whereClause = TextUtils.isEmpty(alias) ? "pageId=?"
                    : "pageId=? and alias=?";
            String[] whereArgs = TextUtils.isEmpty(alias) ? new String[]{pageId}
                    : new String[]{pageId, alias};
            int updateNumber = mSqlDb.update("PageInfoDB", values, whereClause, whereArgs);
            // Zero updated rows means no match, so the same values are inserted. The insert's
            // result is not checked, and the method still returns true.
            if (0 == updateNumber) {
                mSqlDb.insert("PageInfoDB", null, values);
                LogFacade.debug(TAG, "updateDatabase save");
            }
            LogFacade.debug(TAG, "updateDatabase success");
            // Expired rows are purged after each successful write, so the table only shrinks when
            // something is cached.
            deleteExpireData();
            return true;
        } catch (SQLiteException e) {
            LogFacade.error(TAG, "updateDatabase sqliteException");
            return false;
        } catch (Exception e) {
            LogFacade.error(TAG, "updateDatabase exception");
            return false;
        }
    }

    /**
     * 删除过期数据
     */
    private void deleteExpireData() {
        if (mSqlDb == null) {
            return;
        }
        //判断时间
        long timeStamp = System.currentTimeMillis() - DEFAULT_VALID_TIME;

        try {
            // Deletes every row stamped before now minus one day. The cutoff is a long built into
            // the clause, so no arguments are bound.
            mSqlDb.delete("PageInfoDB", "timeStamp < " + timeStamp, null);
            LogFacade.debug(TAG, "deleteExpireData delete");
        } catch (SQLiteException sqliteException) {
            LogFacade.error(TAG, "deleteExpireData sqliteException");
        } catch (Exception e) {
            LogFacade.error(TAG, "deleteExpireData exception");
        }
    }

}
