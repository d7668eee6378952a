/*
 * Opens a SQLite database as soon as it is constructed and offers helpers that create its tables
 * on request. onCreate and onUpgrade are empty, so a new database file has no tables until callers
 * invoke the create methods with a database. Each create statement uses IF NOT EXISTS, making
 * repeated calls harmless, and an SQLException is logged instead of thrown. closeDb closes the
 * helper and clears mSqlDb.
 */
package com.jallevio.client.framework.base;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import unnamed.LogManager;

public class BaseDbOpenHelper extends SQLiteOpenHelper {
    private static final String TAG = "BaseDbOpenHelper";
    public static final String TABLE_ATTRIBUTION = "attributionDBEntity";
    public static final String TABLE_CACHE_INFO = "CacheInfoDB";
    public static final String TABLE_PAGE_INFO = "PageInfoDB";
    public static final String TABLE_COUPON_COUNT = "couponCountDBEntity";
    public static final String TABLE_PRODUCT_LIVE = "jallevio_product_live";
    public static final String TABLE_TEMPLATE_CONTENT_LIST = "templateContentList";
    public static final String TABLE_WHITELIST_ITEM = "whiteListItem";

    public SQLiteDatabase mSqlDb;

    public BaseDbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        // getWritableDatabase opens or creates the file right away, running the empty onCreate or
        // onUpgrade as needed, and fails here if the database cannot be opened.
        mSqlDb = this.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void createCacheInfoTable(SQLiteDatabase sqLiteDatabase) {
        try {
            // key is bracket-quoted because it is an SQL keyword; AUTOINCREMENT keeps _id values
            // of deleted rows from being reused.
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CACHE_INFO
                + "(_id " + "INTEGER PRIMARY KEY AUTOINCREMENT,content TEXT,[key] TEXT,paramValue TEXT,timeStamp INTEGER);");
        } catch (SQLException sqlException) {
            LogManager.Logger.logError(TAG, "createCacheInfoTable exception");
        }
    }

    public void createAttributionTable(SQLiteDatabase sqLiteDatabase) {
        try {
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_ATTRIBUTION
                + "(id " + "INTEGER PRIMARY KEY AUTOINCREMENT,adsRefId TEXT,optTime INTEGER,prdId TEXT);");
        } catch (SQLException sqlException) {
            LogManager.Logger.logError(TAG, "createAttributionTable exception");
        }
    }

    public void createPageInfoTable(SQLiteDatabase sqLiteDatabase) {
        try {
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_PAGE_INFO
                + "(_id " + "INTEGER PRIMARY KEY AUTOINCREMENT,alias TEXT,content TEXT,pageId TEXT,timeStamp INTEGER);");
        } catch (SQLException sqlException) {
            LogManager.Logger.logError(TAG, "createCacheInfoTable exception");
        }
    }

    public void createTemplateContentListTable(SQLiteDatabase sqLiteDatabase) {
        try {
            // INTEGER PRIMARY KEY without AUTOINCREMENT makes _id an alias of the rowid, so the id
            // of a deleted last row can be handed out again.
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_TEMPLATE_CONTENT_LIST
                    + "(_id " + "INTEGER PRIMARY KEY,TemplateContent TEXT,updateTime INTEGER);");
        } catch (SQLException sqlException) {
            LogManager.Logger.logError(TAG, "createTemplateContentListTable exception");
        }
    }

    public void createWhiteListItemTable(SQLiteDatabase sqLiteDatabase) {
        try {
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_WHITELIST_ITEM
                    + "(_id " + "INTEGER PRIMARY KEY,WhiteListContent TEXT,updateTime INTEGER);");
        } catch (SQLException sqlException) {
            LogManager.Logger.logError(TAG, "createWhiteListItemTable exception");
        }
    }

    public void closeDb() {
        close();
        // Nulled after closing, so code that reads mSqlDb must check for null; a fresh
        // getWritableDatabase call would reopen the file but not refill this field.
        mSqlDb = null;
    }
}
