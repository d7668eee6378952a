/*
 * Keeps one SQLite database file, jallevio.db, for the framework layer and maps its rows to and
 * from bean objects. Callers get the shared object through getInstance, which the nested holder
 * builds lazily; every read and write then goes through the inherited mSqlDb handle. Four tables
 * are read and written: a single-row white list, template content, attribution records keyed by
 * prdId with an optTime, and cached product basic info. onCreate builds the schema, and onUpgrade
 * runs it again at version 4 and then drops two tables that no code here reads.
 */
package com.jallevio.client.framework.base;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.bean.AttributionDBEntity;
import com.jallevio.client.framework.bean.ProductBasicInfoContent;
import com.jallevio.client.framework.bean.TemplateContentList;
import com.jallevio.client.framework.data.whitelist.WhiteListItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger2;

/**
 * Process-wide handle on jallevio.db. Every accessor returns early, or returns null, when mSqlDb is
 * null. SQLite and other exceptions are logged and swallowed, so callers get null, an empty result
 * or a silent no-op, never an exception.
 */
public class DataBaseManager extends BaseDbOpenHelper {
    /**
     * Passed to the helper as the schema version. onUpgrade rebuilds and drops tables only when
     * the target version equals this value, so raising it without also changing that check skips
     * the rebuild.
     */
    private static final int DB_VERSION = 4;
    private static final String DATABASE_NAME = "jallevio.db";
    private static final String TAG = "DataBaseManager";
    /**
     * Cached product basic info (ProductBasicInfoRequest): one row per requested prdId.
     */
    private static final String TABLE_PRODUCT_BASIC_INFO = "productBasicInfoContent";

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and class loading makes that
     * happen once across threads. JallevioFrameworkApplication.getInstance() must already return the
     * application by then.
     */
    public static class DataBaseHolder {
        /**
         * The name handed to the helper is the absolute path from getDatabasePath, not a bare file
         * name, and the cursor factory is always null.
         */
        private static final DataBaseManager INSTANCE = new DataBaseManager(JallevioFrameworkApplication.getInstance(), getDatabasePath(), null, DB_VERSION);

        private DataBaseHolder() {
        }
    }

    /**
     * Private, so the holder's INSTANCE is the only object of this class.
     */
    private DataBaseManager(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version) {
        super(context, name, cursorFactory, version);
    }

    /**
     * Context.getDir prefixes "app_", so the file lives in the private "app_databases" directory.
     */
    private static String getDatabasePath() {
        return JallevioFrameworkApplication.getInstance().getDir("databases", Context.MODE_PRIVATE).getAbsolutePath() + "/jallevio.db";
    }

    public static DataBaseManager getInstance() {
        return DataBaseHolder.INSTANCE;
    }

    /**
     * Each DROP uses IF EXISTS, so running this on a fresh file or running it twice is harmless.
     * Both statements share one try, so a failure in the first one skips the second.
     */
    private void dropUnusedTables(SQLiteDatabase db) {
        try {
            db.execSQL("DROP TABLE IF EXISTS  jallevio_product_live");
            db.execSQL("DROP TABLE IF EXISTS  couponCountDBEntity");
        } catch (SQLiteException unused) {
            Logger2.INSTANCE.e(TAG, "dropUnusedTable exception");
        }
    }

    /**
     * Rows whose optTime is strictly below time are removed. The number is joined into the clause, so
     * time=1000 gives "optTime <1000": 999 goes, 1000 stays.
     */
    public void deleteOverdueAttributionData(long time) {
        if (this.mSqlDb == null) {
            return;
        }
        try {
            this.mSqlDb.delete("attributionDBEntity", "optTime <" + time, null);
            Logger2.INSTANCE.d(TAG, "deleteOverdueAttributionData");
        } catch (SQLiteException unused) {
            Logger2.INSTANCE.e(TAG, "deleteOverdueAttributionData sqliteException");
        } catch (Exception unused2) {
            Logger2.INSTANCE.e(TAG, "deleteOverdueAttributionData exception");
        }
    }

    /**
     * Range is suppressed because getColumnIndex returns -1 for an absent column. The query has no
     * selection and no ORDER BY, so the row read is whichever one SQLite scans first, and an empty
     * table gives null.
     */
    @SuppressLint({"Range"})
    public TemplateContentList findFirstTemplateContentList() {
        Cursor cursor = null;
        if (this.mSqlDb == null) {
            return null;
        }
        TemplateContentList templateContentList = null;
        try {
            cursor = this.mSqlDb.query("templateContentList", null, null, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                templateContentList = new TemplateContentList();
                templateContentList.setId(cursor.getLong(cursor.getColumnIndex("_id")));
                templateContentList.setContent(cursor.getString(cursor.getColumnIndex("TemplateContent")));
                templateContentList.setUpdateTime(cursor.getLong(cursor.getColumnIndex("updateTime")));
            }
        } catch (SQLiteException unused) {
            Logger2.INSTANCE.e(TAG, "findFirstTemplateContentList sqLiteException.");
        } catch (Exception unused2) {
            Logger2.INSTANCE.e(TAG, "findFirstTemplateContentList exception.");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return templateContentList;
    }

    /**
     * The read runs inside a transaction that finally always ends. A failure partway through still
     * returns the rows read before it, and the list is empty, never null, once mSqlDb exists.
     */
    @SuppressLint({"Range"})
    public List<AttributionDBEntity> getAllAttributionList() {
        Cursor cursor = null;
        if (this.mSqlDb == null) {
            return null;
        }
        List<AttributionDBEntity> arrayList = new ArrayList<>();
        try {
            this.mSqlDb.beginTransaction();
            cursor = this.mSqlDb.query("attributionDBEntity", null, null, null, null, null, null, null);
            if (cursor != null) {
                // A fresh cursor sits before the first row, so moveToNext visits every row, and an
                // empty table skips the loop.
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    String prdId = cursor.getString(cursor.getColumnIndex("prdId"));
                    String adsRefId = cursor.getString(cursor.getColumnIndex("adsRefId"));
                    long optTime = cursor.getLong(cursor.getColumnIndex("optTime"));
                    AttributionDBEntity attributionDBEntity = new AttributionDBEntity();
                    attributionDBEntity.setId(id);
                    attributionDBEntity.setPrdId(prdId);
                    attributionDBEntity.setAdsRefId(adsRefId);
                    attributionDBEntity.setOptTime(optTime);
                    arrayList.add(attributionDBEntity);
                }
            }
            // The transaction only reads, so committing it or not changes no rows. The call only
            // lets endTransaction finish without a rollback.
            this.mSqlDb.setTransactionSuccessful();
        } catch (SQLiteException unused) {
            Logger2.INSTANCE.e(TAG, "getAllAttributionList sqliteException");
        } catch (Exception unused2) {
            Logger2.INSTANCE.e(TAG, "getAllAttributionList exception");
        } finally {
            this.mSqlDb.endTransaction();
            if (cursor != null) {
                cursor.close();
            }
        }
        return arrayList;
    }

    /**
     * prdId is matched through a bound argument. If several rows share it, only the first one
     * scanned is returned; if none match, the result is null.
     */
    @SuppressLint({"Range"})
    public AttributionDBEntity getAttributionByPrdId(String prdId) {
        Cursor cursor = null;
        if (this.mSqlDb == null) {
            return null;
        }
        AttributionDBEntity attributionDBEntity = null;
        try {
            cursor = this.mSqlDb.query("attributionDBEntity", null, "prdId=?", new String[]{prdId}, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String storedPrdId = cursor.getString(cursor.getColumnIndex("prdId"));
                String adsRefId = cursor.getString(cursor.getColumnIndex("adsRefId"));
                long optTime = cursor.getLong(cursor.getColumnIndex("optTime"));
                attributionDBEntity = new AttributionDBEntity();
                attributionDBEntity.setId(id);
                attributionDBEntity.setPrdId(storedPrdId);
                attributionDBEntity.setAdsRefId(adsRefId);
                attributionDBEntity.setOptTime(optTime);
            }
        } catch (SQLiteException unused) {
            Logger2.INSTANCE.e(TAG, "getAttributionByPrdId sqliteException");
        } catch (Exception unused2) {
            Logger2.INSTANCE.e(TAG, "getAttributionByPrdId exception");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return attributionDBEntity;
    }

    /**
     * Only the first row is read, matching saveWhiteListData, which keeps the table to one row. An
     * empty table gives null.
     */
    @SuppressLint({"Range"})
    public WhiteListItem getWhiteListData() {
        Cursor cursor = null;
        if (this.mSqlDb == null) {
            return null;
        }
        WhiteListItem whiteListItem = null;
        try {
            cursor = this.mSqlDb.query("whiteListItem", null, null, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                whiteListItem = new WhiteListItem();
                whiteListItem.setId(cursor.getLong(cursor.getColumnIndex("_id")));
                whiteListItem.setContent(cursor.getString(cursor.getColumnIndex("WhiteListContent")));
                whiteListItem.setUpdateTime(cursor.getLong(cursor.getColumnIndex("updateTime")));
            }
        } catch (SQLiteException unused) {
            Logger2.INSTANCE.e(TAG, "getWhiteListData sqliteException");
        } catch (Exception unused2) {
            Logger2.INSTANCE.e(TAG, "getWhiteListData exception");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return whiteListItem;
    }

    /**
     * id is left out, so the table assigns it. Nothing here stops a second row with the same
     * prdId; updateAttributionData would then rewrite both, and getAttributionByPrdId would return
     * only one.
     */
    public void insertAttributionData(AttributionDBEntity attributionDBEntity) {
        if (this.mSqlDb == null || attributionDBEntity == null) {
            return;
        }
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("prdId", attributionDBEntity.getPrdId());
            contentValues.put("adsRefId", attributionDBEntity.getAdsRefId());
            contentValues.put("optTime", attributionDBEntity.getOptTime());
            // SQLiteDatabase.insert reports a constraint failure by returning -1 rather than
            // throwing, and that result is not checked, so such a failure passes silently.
            this.mSqlDb.insert("attributionDBEntity", null, contentValues);
        } catch (SQLiteException unused) {
            Logger2.INSTANCE.e(TAG, "insertAttributionData sqliteException");
        } catch (Exception unused2) {
            Logger2.INSTANCE.e(TAG, "insertAttributionData exception");
        }
    }

    /**
     * id is not written and the new row id from insert is discarded, so the bean keeps its old id.
     * Read the row back, for example with findFirstTemplateContentList, before passing it to
     * updateTemplateContentList.
     */
    public void insertTemplateContentList(TemplateContentList templateContentList) {
        if (this.mSqlDb == null || templateContentList == null) {
            return;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("TemplateContent", templateContentList.getContent());
        contentValues.put("updateTime", templateContentList.getUpdateTime());
        try {
            this.mSqlDb.insert("templateContentList", null, contentValues);
        } catch (SQLiteException unused) {
            Logger2.INSTANCE.e(TAG, "insertTemplateContentList sqliteException");
        } catch (Exception unused2) {
            Logger2.INSTANCE.e(TAG, "insertTemplateContentList exception");
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The base class's creation runs first, then the four tables here, each in its own helper.
        super.onCreate(db);
        createWhiteListItemTable(db);
        createTemplateContentListTable(db);
        createAttributionTable(db);
        createProductBasicInfoTable(db);
        Logger2.INSTANCE.d(TAG, "onCreate");
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger2.INSTANCE.d(TAG, "onDowngrade");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        Logger2.INSTANCE.d(TAG, "onUpgrade");
        // onCreate runs again on an existing file here, so every CREATE statement it issues must
        // tolerate a table that is already present, as createProductBasicInfoTable does with IF
        // NOT EXISTS. It runs before the drops, so a failed drop cannot skip table creation.
        if (newVersion == DB_VERSION) {
            onCreate(db);
            dropUnusedTables(db);
        }
    }

    public void saveWhiteListData(WhiteListItem whiteListItem) {
        if (this.mSqlDb == null) {
            return;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("WhiteListContent", whiteListItem.getContent());
        contentValues.put("updateTime", whiteListItem.getUpdateTime());
        Cursor cursor = null;
        try {
            // All rows are fetched only to learn whether any exist. getCount decides between
            // update and insert.
            cursor = this.mSqlDb.query("whiteListItem", null, null, null, null, null, null);
            if (cursor != null) {
                // The table holds a single row: update it when present, otherwise insert it.
                if (cursor.getCount() > 0) {
                    // The update always targets _id 1, not the row the query found, so the single
                    // stored row is expected to carry id 1.
                    this.mSqlDb.update("whiteListItem", contentValues, "_id=?", new String[]{"1"});
                } else {
                    this.mSqlDb.insert("whiteListItem", null, contentValues);
                }
            }
        } catch (SQLiteException unused) {
            Logger2.INSTANCE.e(TAG, "saveWhiteListData sqliteException");
        } catch (Exception unused2) {
            Logger2.INSTANCE.e(TAG, "saveWhiteListData exception");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Every row whose prdId equals the bean's is rewritten, including its id column, which is set
     * to the bean's id. Because prdId is both the key and a written value, this method cannot
     * change a row's prdId.
     */
    public void updateAttributionData(AttributionDBEntity attributionDBEntity) {
        if (this.mSqlDb == null) {
            return;
        }
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("id", attributionDBEntity.getId());
            contentValues.put("prdId", attributionDBEntity.getPrdId());
            contentValues.put("adsRefId", attributionDBEntity.getAdsRefId());
            contentValues.put("optTime", attributionDBEntity.getOptTime());
            this.mSqlDb.update("attributionDBEntity", contentValues, "prdId=?", new String[]{attributionDBEntity.getPrdId()});
        } catch (SQLiteException unused) {
            Logger2.INSTANCE.e(TAG, "updateAttributionData sqliteException");
        } catch (Exception unused2) {
            Logger2.INSTANCE.e(TAG, "updateAttributionData exception");
        }
    }

    /**
     * The update is keyed by the bean's id, so the bean must come from a stored row. An id that
     * matches nothing updates zero rows without any error.
     */
    public void updateTemplateContentList(TemplateContentList templateContentList) {
        if (this.mSqlDb == null || templateContentList == null) {
            return;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", templateContentList.getId());
        contentValues.put("TemplateContent", templateContentList.getContent());
        contentValues.put("updateTime", templateContentList.getUpdateTime());
        try {
            this.mSqlDb.update("templateContentList", contentValues, "_id=?", new String[]{String.valueOf(templateContentList.getId())});
        } catch (SQLiteException unused) {
            Logger2.INSTANCE.e(TAG, "updateTemplateContentList sqliteException");
        } catch (Exception unused2) {
            Logger2.INSTANCE.e(TAG, "updateTemplateContentList exception");
        }
    }

    private void createProductBasicInfoTable(SQLiteDatabase db) {
        try {
            // updateTime is TEXT here, unlike the long updateTime columns read elsewhere, because
            // ProductBasicInfoContent carries it as a String. _id AUTOINCREMENT keeps ids rising,
            // which the _id ordering below relies on.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_PRODUCT_BASIC_INFO
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,requestPrdId TEXT,skuId TEXT,type TEXT,jsonContent TEXT,updateTime TEXT);");
        } catch (SQLiteException unused) {
            Logger2.INSTANCE.e(TAG, "createProductBasicInfoTable sqliteException");
        }
    }

    @SuppressLint({"Range"})
    private ProductBasicInfoContent readProductBasicInfo(Cursor cursor) {
        ProductBasicInfoContent content = new ProductBasicInfoContent();
        content.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        content.setRequestPrdId(cursor.getString(cursor.getColumnIndex("requestPrdId")));
        content.setSkuId(cursor.getString(cursor.getColumnIndex("skuId")));
        content.setType(cursor.getString(cursor.getColumnIndex("type")));
        content.setJsonContent(cursor.getString(cursor.getColumnIndex("jsonContent")));
        content.setUpdateTime(cursor.getString(cursor.getColumnIndex("updateTime")));
        return content;
    }

    /**
     * _id is left out, so insert gets a fresh autoincrement id and update leaves the row's id
     * unchanged.
     */
    private ContentValues toContentValues(ProductBasicInfoContent content) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("requestPrdId", content.getRequestPrdId());
        contentValues.put("skuId", content.getSkuId());
        contentValues.put("type", content.getType());
        contentValues.put("jsonContent", content.getJsonContent());
        contentValues.put("updateTime", content.getUpdateTime());
        return contentValues;
    }

    /**
     * The oldest row cached for prdId, or null when there is none or the query fails.
     */
    public ProductBasicInfoContent findFirstProductBasicInfoContent(String prdId) {
        if (this.mSqlDb == null || prdId == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            // Ordered by _id with a limit of "1", so among several rows for one prdId the lowest
            // id wins. Example: rows with ids 3 and 7 for the same prdId return the row with id 3.
            cursor = this.mSqlDb.query(TABLE_PRODUCT_BASIC_INFO, null, "requestPrdId=?", new String[]{prdId}, null, null, "_id", "1");
            if (cursor != null && cursor.moveToFirst()) {
                // finally closes the cursor before this value reaches the caller. This is safe
                // because readProductBasicInfo has already copied every column into the bean.
                return readProductBasicInfo(cursor);
            }
        } catch (SQLiteException unused) {
            Logger2.INSTANCE.e(TAG, "findFirstProductBasicInfoContent sqliteException");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Every cached row, oldest first; null only when the database is absent.
     */
    public List<ProductBasicInfoContent> findAllProductBasicInfoContent() {
        if (this.mSqlDb == null) {
            return null;
        }
        List<ProductBasicInfoContent> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The _id ordering gives insertion order, so index 0 holds the oldest entry.
            cursor = this.mSqlDb.query(TABLE_PRODUCT_BASIC_INFO, null, null, null, null, null, "_id");
            // A failure partway through still returns the rows read before it.
            while (cursor != null && cursor.moveToNext()) {
                list.add(readProductBasicInfo(cursor));
            }
        } catch (SQLiteException unused) {
            Logger2.INSTANCE.e(TAG, "findAllProductBasicInfoContent sqliteException");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Each entry is deleted by its id in its own statement, not in a transaction. A failure stops
     * the loop with earlier rows already gone, and an empty list does nothing.
     */
    public void deleteProductBasicInfoList(List<ProductBasicInfoContent> list) {
        if (this.mSqlDb == null || list == null) {
            return;
        }
        try {
            for (ProductBasicInfoContent content : list) {
                this.mSqlDb.delete(TABLE_PRODUCT_BASIC_INFO, "_id=?", new String[]{String.valueOf(content.getId())});
            }
        } catch (SQLiteException unused) {
            Logger2.INSTANCE.e(TAG, "deleteProductBasicInfoList sqliteException");
        }
    }

    /**
     * Rewrites the row with the content's id.
     */
    public void updateProductBasicInfo(ProductBasicInfoContent content) {
        if (this.mSqlDb == null || content == null) {
            return;
        }
        try {
            this.mSqlDb.update(TABLE_PRODUCT_BASIC_INFO, toContentValues(content), "_id=?", new String[]{String.valueOf(content.getId())});
        } catch (SQLiteException unused) {
            Logger2.INSTANCE.e(TAG, "updateProductBasicInfo sqliteException");
        }
    }

    /**
     * Adds a new row even when one with the same requestPrdId exists. To keep one row per prdId,
     * look it up with findFirstProductBasicInfoContent and update it by its id instead.
     */
    public void insertProductBasicInfo(ProductBasicInfoContent content) {
        if (this.mSqlDb == null || content == null) {
            return;
        }
        try {
            this.mSqlDb.insert(TABLE_PRODUCT_BASIC_INFO, null, toContentValues(content));
        } catch (SQLiteException unused) {
            Logger2.INSTANCE.e(TAG, "insertProductBasicInfo sqliteException");
        }
    }
}
