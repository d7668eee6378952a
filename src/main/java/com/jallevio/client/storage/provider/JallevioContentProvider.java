/*
 * Routes CRUD calls on item/N content URIs to tables in jallevio.db. Each operation first asks
 * getTableName for a table and throws IllegalArgumentException when there is none. It then takes a
 * readable or writable database from the helper built in onCreate. Writes that change at least one
 * row notify observers of that URI. Delete, update and query log database exceptions and return -1
 * or null, while insert throws SQLException when no row was written.
 */
package com.jallevio.client.storage.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.jallevio.client.storage.DatabaseHelper;
import com.jallevio.client.utils.Logger;

/**
 * Maps item/3 to item/6 URIs to tables in jallevio.db. The bare item URI matches DOWNLOAD_TABLE but
 * has no table, so every operation rejects it.
 */
public class JallevioContentProvider extends ContentProvider {
	/**
	 * 本地tag
	 */
	private static final String TAG = "VMALLCONTENTPROVIDER";

	/**
	 * 本地下载table
	 */
	private static final int DOWNLOAD_TABLE = 1;

	/**
	 * 本地msg center table
	 */
	private static final int MSGCENTER_TABLE = 3;

	/**
	 * 本地首页table
	 */
	private static final int HOME_TABLE = 4;

	/**
	 * 本地荣耀table
	 */
	private static final int HONOR_TABLE = 5;

	/**
	 * 本地分类table
	 */
	private static final int CATEGORY_TABLE = 6;

	/**
	 * 本地URI_MATCHER
	 */
	private static final UriMatcher uriMatcher;
	/**
	 * Set once in onCreate from the shared helper for jallevio.db. Every CRUD method reaches it
	 * inside its try block, so a failure there is logged rather than thrown.
	 */
	private DatabaseHelper dbHelper;

	static {
		// NO_MATCH is the root code, so any URI that is not registered below matches -1 and gets
		// no table.
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		// Paths must match exactly, so a URI with an extra id segment, such as item/3/12, matches
		// none of these entries.
		uriMatcher.addURI("com.jallevio.client.storage.provider", "item", DOWNLOAD_TABLE);
		uriMatcher.addURI("com.jallevio.client.storage.provider", "item/3", MSGCENTER_TABLE);

		uriMatcher.addURI("com.jallevio.client.storage.provider", "item/4", HOME_TABLE);

		uriMatcher.addURI("com.jallevio.client.storage.provider", "item/5", HONOR_TABLE);

		uriMatcher.addURI("com.jallevio.client.storage.provider", "item/6", CATEGORY_TABLE);
	}

	/**
	 * Null for a null URI, for a URI that does not match, and for the bare item code. For example,
	 * item/5 gives honorContent and item/7 gives null.
	 */
	private static String getTableName(Uri uri) {
		int tableFlag = -1;
		String tableName = null;
		if (uri != null) {
			tableFlag = uriMatcher.match(uri);
			switch (tableFlag) {
				case MSGCENTER_TABLE:
					tableName = "tbl_msg_center";
					break;
				case HOME_TABLE:
					tableName = "homeContent";
					break;
				case HONOR_TABLE:
					tableName = "honorContent";
					break;
				case CATEGORY_TABLE:
					tableName = "categoryContent";
					break;
				default:
					break;
			}
		}
		return tableName;
	}

	/**
	 * 删除
	 * @param uri URI
	 * @param where String
	 * @param whereArgs String[]
	 * @return int
	 */
	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {
		String tableName = getTableName(uri);

		if (tableName == null) {
			throw new IllegalArgumentException("Unrecognized URI:" + uri);
		}
		// Stays -1 when there is no database or the delete throws. It is 0 when no rows matched,
		// and observers are notified only when the count is above 0.
		int count = -1;
		try {
			SQLiteDatabase sqLiteDatabase = dbHelper.getDatabaseManager().getWritableDb();
			if (sqLiteDatabase != null) {
				count = sqLiteDatabase.delete(tableName, where, whereArgs);
			}
			if (count > 0) {
				getContext().getContentResolver().notifyChange(uri, null);
			}
		} catch (Exception ex) {
			Logger.e(TAG, ex.toString());
		}
		return count;
	}

	/**
	 * 类型
	 * @param uri URI
	 * @return String
	 */
	@Override
	public String getType(Uri uri) {
		// Only the message-center URI has a MIME type. Every other URI throws here, including URIs
		// that do map to a table.
		switch (uriMatcher.match(uri)) {
			case MSGCENTER_TABLE:
				return "vnd.android.cursor.dir/msg";
			default:
				throw new IllegalArgumentException("Unrecognized URI:" + uri);
		}
	}

	/**
	 * 插入
	 * @param uri URI
	 * @param values values
	 * @return Uri
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// This check runs before the URI is resolved, so an unknown URI with empty values returns
		// null instead of throwing.
		if (values == null || values.size() == 0 || uri == null) {
			return null;
		}
		String tableName = getTableName(uri);
		if (tableName == null) {
			throw new IllegalArgumentException("Unrecognized URI:" + uri);
		}
		long rowId = -1;
		try {
			SQLiteDatabase sqLiteDatabase = dbHelper.getDatabaseManager().getWritableDb();
			if (sqLiteDatabase != null) {
				rowId = sqLiteDatabase.insert(tableName, null, values);
			}
		} catch (Exception sqle) {
			Logger.e(TAG, sqle.toString());
		} catch (Throwable thr) {
			Logger.e(TAG, thr.toString());
		}

		if (rowId > 0) {
			getContext().getContentResolver().notifyChange(uri, null);
			return ContentUris.withAppendedId(uri, rowId);

		}
		throw new SQLException("Failed to insert row into " + uri);
	}

	/**
	 * 创建
	 * @return boolean
	 */
	@Override
	public boolean onCreate() {
		Logger.i("JallevioContentProvider", "onCreate");
		if (dbHelper == null) {
			dbHelper = DatabaseHelper.getInstance("jallevio.db", getContext());
		}
		// Returns true only if the helper was obtained.
		return (dbHelper != null);
	}

	/**
	 * 查询
	 * @param uri URI
	 * @param projection String[]
	 * @param where String
	 * @param whereArgs String[]
	 * @param sortOrder String
	 * @return Cursor
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String where,
			String[] whereArgs, String sortOrder) {
		String tableName = getTableName(uri);
		if (tableName == null) {
			throw new IllegalArgumentException("Unrecognized URI:" + uri);
		}
		try {
			// Uses the readable database. The cursor goes back open, and the caller must close it.
			// A null result means there was no database or the query failed.
			SQLiteDatabase sqLiteDatabase = dbHelper.getDatabaseManager().getReadableDb();
			if (sqLiteDatabase != null) {
				return sqLiteDatabase.query(tableName, projection, where,
						whereArgs, null, null, sortOrder);
			}
		} catch (Exception ex) {
			Logger.e(TAG, ex.toString());
		}
		return null;
	}

	/**
	 * 更新
	 * @param uri URI
	 * @param values ContentValues
	 * @param where String
	 * @param whereArgs String[]
	 * @return int
	 */
	@Override
	public int update(Uri uri, ContentValues values, String where,
			String[] whereArgs) {
		String tableName = getTableName(uri);
		if (tableName == null) {
			throw new IllegalArgumentException("Unrecognized URI:" + uri);
		}
		// Same rule as in delete: -1 on failure, otherwise the number of changed rows, with a
		// notification only when rows changed.
		int count = -1;
		try {
			SQLiteDatabase sqLiteDatabase = dbHelper.getDatabaseManager().getWritableDb();
			if (sqLiteDatabase != null) {
				count = sqLiteDatabase
						.update(tableName, values, where, whereArgs);
			}
			if (count > 0) {
				getContext().getContentResolver().notifyChange(uri, null);
			}
		} catch (Exception ex) {
			Logger.e(TAG, ex.toString());
		}
		return count;
	}
}
