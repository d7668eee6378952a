/*
 * Exposes four tables of the app's xUtils database to other components through a content provider.
 * The static UriMatcher maps each URI to a match code, and getTableName turns the code into a
 * table name. query, insert, update and delete then run the matching SQLiteDatabase call on that
 * table, fetching the database lazily through getDbHelper. Successful writes notify observers of
 * the URI through the ContentResolver. Unmatched URIs throw IllegalArgumentException, while
 * database errors are logged and become -1, null or an SQLException depending on the method.
 */
package com.jallevio.client.common.utils;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.huawei.jallevio.data.utils.DataBaseManager;
import com.jallevio.client.utils.Logger;

import org.xutils.DbManager;

public class JallevioContentProvider extends ContentProvider {
    private DbManager dbHelper;
    /**
     * Shared by every instance and filled once in the static block below; codes 3 to 6 each select
     * a table in getTableName.
     */
    private final static UriMatcher uriMatcher;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Code 1 is registered, but getTableName gives it no table, so a plain item URI is
        // rejected by every data method.
        uriMatcher.addURI("com.jallevio.client.storage.provider", "item", 1);
        uriMatcher.addURI("com.jallevio.client.storage.provider", "item/3", 3);
        uriMatcher.addURI("com.jallevio.client.storage.provider", "item/4", 4);
        uriMatcher.addURI("com.jallevio.client.storage.provider", "item/5", 5);
        uriMatcher.addURI("com.jallevio.client.storage.provider", "item/6", 6);
    }

    /**
     * Returns null for a null URI or any code outside 3 to 6, and callers treat null as an
     * unrecognized URI; for example item/5 matches code 5 and yields honorContent.
     */
    private static String getTableName(Uri uri) {
        String tableName = null;
        if (uri != null) {
            switch (uriMatcher.match(uri)) {
                case 3://message
                    tableName = "tbl_msg_center";
                    break;
                case 4:
                    tableName = "homeContent";
                    break;
                case 5:
                    tableName = "honorContent";
                    break;
                case 6:
                    tableName = "categoryContent";
                    break;
                default:
                    break;
            }
        }
        return tableName;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String tableName = getTableName(uri);
        if (tableName == null) {
            throw new IllegalArgumentException("Unrecognized URI:" + uri);
        }
        // Stays -1 when the database is unavailable or the delete throws, so the return value does
        // not tell those two cases apart; 0 means no row matched.
        int result = -1;
        try {
            SQLiteDatabase database = getDbHelper().getDatabase();
            if (database != null) {
                result = database.delete(tableName, selection, selectionArgs);
            } else {
                result = -1;
            }
            // Only a real row change notifies observers, so a delete that matches nothing leaves
            // registered cursors alone.
            if (result > 0) {
                getContext().getContentResolver().notifyChange(uri, null);
            }
        } catch (Exception e) {
            Logger.e("VMALLCONTENTPROVIDER", e.toString());
        }
        return result;
    }

    @Override
    public String getType(Uri uri) {
        // Only code 3 has a MIME type; the other table URIs, which query accepts, throw here.
        switch (uriMatcher.match(uri)) {
            case 3:
                return "vnd.android.cursor.dir/msg";
            default:
                throw new IllegalArgumentException("Unrecognized URI:" + uri);

        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        Uri returnUri = null;
        // Null or empty values return null before any URI check, so an insert with no columns
        // never throws, even on an unknown URI.
        if (contentValues == null || contentValues.size() == 0) {
            return returnUri;
        }
        if (uri != null) {
            String tableName = getTableName(uri);
            if (tableName == null) {
                throw new IllegalArgumentException("Unrecognized URI:" + uri);
            }
            long rowId = -1;
            try {
                SQLiteDatabase database = getDbHelper().getDatabase();
                if (database != null) {
                    rowId = database.insert(tableName, null, contentValues);
                } else {
                    rowId = -1;
                }
            } catch (Throwable e) {
                Logger.e("VMALLCONTENTPROVIDER", e.toString());
            }
            // SQLiteDatabase.insert returns -1 on failure, so only a positive id builds the result
            // URI; row 42 on item/3 gives item/3/42.
            if (rowId > 0) {
                returnUri = ContentUris.withAppendedId(uri, rowId);
                getContext().getContentResolver().notifyChange(uri, null);
            } else {
                throw new SQLException("Failed to insert row into " + uri);
            }
        }
        return returnUri;
    }

    @Override
    public boolean onCreate() {
        Logger.i("JallevioContentProvider", "onCreate");
        // Returns true without opening the database; getDbHelper connects on the first data call.
        return true;
    }

    /**
     * The holder is fetched once per provider instance, on the first call: xUtils gets its
     * application only in Application.onCreate, which runs after the providers are created.
     */
    private DbManager getDbHelper() {
        if (dbHelper == null) {
            dbHelper = DataBaseManager.getInstance(getContext());
        }
        return dbHelper;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String tableName = getTableName(uri);
        if (tableName == null) {
            throw new IllegalArgumentException("Unrecognized URI:" + uri);
        }
        try {
            SQLiteDatabase database = getDbHelper().getDatabase();
            if (database != null) {
                // The caller owns the returned cursor and must close it; null means no database or
                // a logged error.
                return database.query(tableName, projection, selection, selectionArgs, null, null, sortOrder);
            } else {
                return null;
            }
        } catch (Exception e) {
            Logger.e("VMALLCONTENTPROVIDER", e.toString());
        }
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String tableName = getTableName(uri);
        if (tableName == null) {
            throw new IllegalArgumentException("Unrecognized URI:" + uri);
        }
        // Same result rules as delete: -1 for no database or an error, 0 for no match, and a
        // notification only when at least one row changed.
        int result = -1;
        try {
            SQLiteDatabase database = getDbHelper().getDatabase();
            if (database != null) {
                result = database.update(tableName, values, selection, selectionArgs);
            } else {
                result = -1;
            }
            if (result > 0) {
                getContext().getContentResolver().notifyChange(uri, null);
            }
        } catch (Exception e) {
            Logger.e("VMALLCONTENTPROVIDER", e.toString());
        }
        return result;
    }
}
