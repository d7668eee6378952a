/*
 * Reads and writes four app session values through a content provider whose authority is built
 * from the package name: started flag, end state, started time and paused time. Each save inserts
 * a ContentValues with a single key. Each load queries one column and keeps the value of the last
 * row returned. Loads fall back to defaults when there is no cursor or no row: 0 for the times and
 * true for the end state.
 */
package com.huawei.apms;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class StartEndDataStore {

    public ContentResolver resolver;

    public Uri endStateUri;
    public Uri pausedTimeUri;
    public Uri startedUri;
    public Uri startedTimeUri;


    public StartEndDataStore(Context context, String packageName) {
        resolver = context.getContentResolver();
        startedUri = Uri.parse("content://" + packageName + ".StartEndDataContentProvider/" + StartEndKeys.APP_STARTED.path);
        endStateUri = Uri.parse("content://" + packageName + ".StartEndDataContentProvider/" + StartEndKeys.APP_END_STATE.path);
        startedTimeUri = Uri.parse("content://" + packageName + ".StartEndDataContentProvider/" + StartEndKeys.APP_STARTED_TIME.path);
        pausedTimeUri = Uri.parse("content://" + packageName + ".StartEndDataContentProvider/" + StartEndKeys.APP_PAUSED_TIME.path);

    }


    public void savePausedTime(long time) {
        ContentValues cv = new ContentValues();
        cv.put("$app_paused_time", time);
        // Every write is an insert; how repeated inserts are stored is up to the provider, and
        // loads cope with several rows by reading the last one.
        resolver.insert(pausedTimeUri, cv);
    }

    public void saveStarted(boolean started) {
        ContentValues cv = new ContentValues();
        cv.put("$app_started", started);
        resolver.insert(startedUri, cv);

    }

    public long loadStartedTime() {
        long time = 0;
        Cursor cursor = resolver.query(startedTimeUri, new String[]{"$app_started_time"}, null, null, null);
        // With several rows, the loop overwrites time each time and keeps the last row's value.
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                time = cursor.getLong(0);
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        return time;
    }

    public void saveEndState(boolean state) {
        ContentValues cv = new ContentValues();
        cv.put("$app_end_state", state);
        resolver.insert(endStateUri, cv);

    }

    public long loadPausedTime() {
        long time = 0;
        Cursor cursor = resolver.query(pausedTimeUri, new String[]{"$app_paused_time"}, null, null, null);
        // A null cursor returns 0 at once, the same as an empty result.
        if (cursor == null) {
            return 0;
        }
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                time = cursor.getLong(0);
            }
        }

        cursor.close();
        return time;
    }

    public boolean loadEndState() {
        // Defaulting to true makes an empty store read as an ended session, so the tracker opens a
        // new session on the first start.
        boolean state = true;
        Cursor cursor = resolver.query(endStateUri, new String[]{"$app_end_state"}, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                // The boolean comes back as an integer, and any positive value counts as true.
                state = cursor.getInt(0) > 0;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return state;
    }

    public void saveStartedTime(long startedTime) {
        ContentValues cv = new ContentValues();
        cv.put("$app_started_time", startedTime);
        resolver.insert(startedTimeUri, cv);

    }
}
