/*
 * Content provider that answers global search queries with online product suggestions; only query
 * does real work, and the other operations log and return 0, null or false. Each keyword owns one
 * GlobalSearchTask in a static map. The first query for a new keyword closes every other task,
 * starts one for that keyword and returns null. Later queries return whatever cursor that task has
 * reached. Callers learn of progress through change notifications the task posts, and must query
 * again to receive rows.
 */
package com.jallevio.client.search.manager;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.jallevio.client.JallevioApplication;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.Logger2;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * 联想搜索
 */
public class GlobalSearchOnlineProvider extends ContentProvider {
    private final String TAG = getClass().getName();

    /**
     * Keyword-to-task map shared by all provider instances. Starting a task for a new keyword
     * removes every other entry first.
     */
    private static ConcurrentHashMap<String, GlobalSearchTask> tasks = new ConcurrentHashMap<String, GlobalSearchTask>();

    public GlobalSearchOnlineProvider() {
        Logger2.logger.info("GlobalSearchOnlineProvider", "GlobalSearchOnlineProvider");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Logger2.logger.info("GlobalSearchOnlineProvider", "delete");
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        Logger2.logger.info("GlobalSearchOnlineProvider", "getType");
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Logger2.logger.info("GlobalSearchOnlineProvider", "insert");
        return null;
    }

    @Override
    public boolean onCreate() {
        Logger2.logger.info("GlobalSearchOnlineProvider", "onCreate");
        return false;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        Logger2.logger.info("GlobalSearchOnlineProvider", "query");
        Logger2.logger.debug(TAG, "query in");
        /* 如果app未就绪或隐私策略未同意全局搜索不显示搜索结果 */
        Context context = getContext().getApplicationContext();
        // The readiness check applies only when the application object is a JallevioApplication;
        // otherwise the query goes ahead.
        if (context instanceof JallevioApplication) {
            if (!((JallevioApplication) context).isAppReady()) {
                Logger2.logger.info(TAG, "return null for app not ready or policy not agreed");
                return null;
            }
        }
        /* 准备关键字 */
        String keyword = selectionArgs != null && selectionArgs.length > 0 ? selectionArgs[0] : "";
        /* 校验关键字 */
        if (BaseUtils.isEmpty(keyword)) {
            Logger2.logger.info(TAG, "return null for illeagal keyword");
            return null;
        } else {
            /* 检查任务是否存在，有任务获取任务结果返回，否则关闭旧任务并开始新任务 */
            GlobalSearchTask task = tasks.get(keyword);
            // A new keyword cancels all other tasks, so only the latest text keeps downloading.
            // Removing entries while iterating is allowed by the ConcurrentHashMap's weakly
            // consistent entry set.
            if (task == null) {
                for (Map.Entry<String, GlobalSearchTask> entry : tasks.entrySet()) {
                    task = tasks.get(entry.getKey());
                    if (task != null) {
                        try {
                            task.close();
                        } catch (IOException e) {
                            Logger2.logger.error(TAG, "finish query task err ");
                        }
                        tasks.remove(entry.getKey());
                    }
                }
                // The new task sends its request and this query returns null. Rows arrive on a
                // later query, after the task posts a change notification.
                task = new GlobalSearchTask(keyword, getContext());
                task.start();
                tasks.put(keyword, task);
                return null;
            } else {
                // An existing task answers from its current status. After delivering its final
                // cursor, the task closes itself but stays in the map, so a further query for the
                // same keyword sends its request again.
                return task.query();
            }

        }

    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Logger2.logger.info("GlobalSearchOnlineProvider", "update");
        return 0;
    }

}
