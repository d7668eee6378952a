package com.jallevio.client.storage.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.jallevio.client.JallevioApplication;
import com.jallevio.client.search.manager.GlobalSearchTask;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.Utils;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

public class GlobalSearchOnlineProvider extends ContentProvider {
	/**
	 * 本地tag
	 */
	private static final String TAG = "GlobalSearchOnlineProvider";

	/**
	 * 本地变量contentUri
	 */
	public static final Uri contentUri = Uri
			.parse("content://com.jallevio.client.storage.GlobalSearchOnlineProvider");

	/**
	 * 本地变量searchTasks
	 */
	private static ConcurrentHashMap<String, GlobalSearchTask> searchTasks = new ConcurrentHashMap<String, GlobalSearchTask>();

	/**
	 * 
	 * 搜索内容改变
	 * @param context context
	 */
	public static void notifySearchChanged(Context context) {
		// Observers registered on contentUri are told to query again for fresh results.
		context.getContentResolver().notifyChange(contentUri, null);
	}

	/**
	 * 
	 * 删除
	 * @param uri URI
	 * @param selection selection
	 * @param selectionArgs selectionArgs
	 * @return int
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	/**
	 * 获取类型
	 * @param uri URI
	 * @return String
	 */
	@Override
	public String getType(Uri uri) {
		return null;
	}

	/**
	 * 插入
	 * @param uri URI
	 * @param values values
	 * @return Uri
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	/**
	 * 
	 * @return boolean
	 */
	@Override
	public boolean onCreate() {
		return false;
	}

	/**
	 * 
	 * 查询
	 * @param uri URI
	 * @param projection projection
	 * @param selection selection
	 * @param selectionArgs selectionArgs
	 * @param sortOrder sortOrder
	 * @return Cursor
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		Cursor cursor = null;
		Logger.d(TAG, "query in");
		// APP未加载完成或者隐私政策未同意前，不做query
		if (!((JallevioApplication) getContext().getApplicationContext()).isAppReadyAndAgreed()) {
			Logger.i(TAG, "return null for app not ready or policy not agreed");
			return cursor;
		}

		String keyword = "";
		// Only the first selection argument is used as the keyword; a null or empty array leaves
		// it empty, which the next check rejects.
		if (null != selectionArgs && selectionArgs.length > 0) {
			keyword = selectionArgs[0];
		}
		// 检查关键字合法性
		if (Utils.isEmpty(keyword)) {
			Logger.i(TAG, "return null for illeagal keyword");
			return cursor;
		}
		// A keyword that already has a task gets that task's cursor. A new keyword first closes
		// and drops every other task, so only the latest keyword's task is kept.
		synchronized (searchTasks) {
			GlobalSearchTask oldTask = searchTasks.get(keyword);
			if (null == oldTask) {
				for (String key : searchTasks.keySet()) {
					GlobalSearchTask task = searchTasks.get(key);
					if (null != task) {
						try {
							task.close();
						} catch (IOException e) {
							Logger.e(TAG, "finish query task err : keyword = " + key);
						}
						// The task is removed even when close fails, so it is never reused.
						searchTasks.remove(key);
					}
				}
				// The first query for a new keyword returns null; results come only from a later query
				// with the same keyword.
				GlobalSearchTask query = new GlobalSearchTask(keyword, getContext());
				query.start();
				searchTasks.put(keyword, query);
			} else {
				cursor = oldTask.query();
			}
		}
		return cursor;
	}

	/**
	 * 
	 * 更新
	 * @param uri URI
	 * @param values values
	 * @param selection selection
	 * @param selectionArgs selectionArgs
	 * @return int
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return 0;
	}
}
