/*
 * Loads honor channel data and honor accessory lists for the UI on background AsyncTasks run on
 * TaskExecutor.EXECUTOR. Each task reports its outcome through the inherited onSuccess, onFail and
 * onNetError callbacks. For the channel, the downloaded JSON is first written through the content
 * provider at StorageContract.CONTENT_URI and then read back through HonorChannelStore. The parsed
 * channel therefore always comes from the stored copy, and an earlier copy still serves when the
 * device is offline or the request fails. The accessory list is parsed straight from the response
 * and is never stored, and both tasks reset and read the inherited netErrorFlag to tell a missing
 * connection apart from other failures.
 */
package com.jallevio.client.service;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.ProgressBar;

import com.jallevio.client.task.TaskExecutor;
import com.jallevio.client.service.parses.HonorParse;
import com.jallevio.client.storage.bean.HonorChannelRecord;
import com.jallevio.client.storage.dao.HonorChannelStore;
import com.jallevio.client.storage.StorageContract;
import com.jallevio.client.storage.entities.HonorAccessoryEntity;
import com.jallevio.client.storage.entities.HonorChannelEntity;
import com.jallevio.client.utils.DateUtil;
import com.jallevio.client.utils.Utils;

import java.util.List;

public class HonorManager extends AbstractManager {

    private static final String TAG = "HonorManager";

    /**
     * Kept in addition to being passed to the superclass; every content resolver call, network
     * check and parser in this class uses it.
     */
    Context mContext;

    public HonorManager(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Reads the stored record through HonorChannelStore; getHonorInfo treats a null record or a
     * null content as no cached data.
     */
    final HonorChannelRecord getHonorChannelFromDB() {
        return HonorChannelStore.get(mContext);
    }

    // Updates the stored honor channel row, or inserts it when none exists yet.
    final void saveHonorChannelToDB(String content) {
        // Every write sets status to the text "true" and stamps updateTime with the current
        // wall-clock time, so the row reflects the last non-empty download.
        ContentValues values = new ContentValues();
        values.put("jsonContent", content);
        values.put("updateTime", DateUtil.millisToTimeStr(System.currentTimeMillis()));
        values.put("status", "true");
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(StorageContract.CONTENT_URI, null, null,
                    null, null);
            if (cursor != null && 0 != cursor.getCount()) {
                // With a null selection the update applies to every row the provider holds under
                // this URI, not to one chosen row.
                mContext.getContentResolver().update(StorageContract.CONTENT_URI, values, null,null);
                mContext.getContentResolver().notifyChange(StorageContract.CONTENT_URI, null);
            } else {
                ContentResolver resolver = mContext.getContentResolver();
                Cursor cd = null;
                try {
                    // The insert runs only if this second query yields a non-null cursor; when the
                    // provider returns null, nothing is written and nothing is logged.
                    cd = resolver.query(StorageContract.CONTENT_URI, null, null, null, null);
                    if (cd != null) {
                        resolver.insert(StorageContract.CONTENT_URI, values);
                        resolver.notifyChange(StorageContract.CONTENT_URI, null);
                    }
                } catch (IllegalStateException e) {
                    Logger.e("HonorChannleDbHelper", "cursor insert error" + e.toString());
                } catch (CursorIndexOutOfBoundsException e) {
                    Logger.e("HonorChannleDbHelper", "cursor insert error" + e.toString());
                } catch (SQLiteException e) {
                    Logger.e("HonorChannleDbHelper", "cursor insert error" + e.toString());
                } finally {
                    if (cd != null) {
                        cd.close();
                    }
                }
            }
        } catch (IllegalStateException e) {
            Logger.e("HonorChannleDbHelper", "cursor update error" + e.toString());
        } catch (CursorIndexOutOfBoundsException e) {
            Logger.e("HonorChannleDbHelper", "cursor update error" + e.toString());
        } catch (SQLiteException e) {
            Logger.e("HonorChannleDbHelper", "cursor update error" + e.toString());
        } finally {
            // Closed in finally so the cursor is released whether the update, the insert or a
            // caught exception ended the block; other exception types still propagate after the
            // close.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
    public void getHonorAccessoryListInfo(final String url, final ProgressBar progressBar,final Handler agetHandler) {
        // Shown at once on the calling thread; the closeProgressBar call in onPostExecute is its
        // counterpart.
        showProgressBar(progressBar,agetHandler);
        AsyncTask<Void, Void, List<HonorAccessoryEntity>> task = new AsyncTask<Void, Void, List<HonorAccessoryEntity>>() {
            @Override
            protected List<HonorAccessoryEntity> doInBackground(Void... params) {
                List<HonorAccessoryEntity> honorAccessoryEntityList = null;
                // Reset on every run because the flag outlives the task; overlapping calls on one
                // manager share it, so the last writer decides what onPostExecute sees.
                netErrorFlag = 0;
                if (Utils.isNetworkConnected(mContext)) {
                    try {
                        String jsonStr = getGetData(url);
                        HonorParse honorParse = new HonorParse(mContext);
                        honorAccessoryEntityList = honorParse.honorAccessoryListParse(jsonStr);
                        return honorAccessoryEntityList;
                    } catch (Throwable e) {
                        Logger.d(TAG, "Error get HonorAccessoryListInfo from url");
                    }
                } else {
                    netErrorFlag = -1;
                }
                return honorAccessoryEntityList;
            }

            @Override
            protected void onPostExecute(List<HonorAccessoryEntity> honorAccessoryEntityList) {
                closeProgressBar(progressBar);
                if (-1 == netErrorFlag) {
                    onNetError();
                } else {
                    if (honorAccessoryEntityList == null) {
                        onFail("");
                    }else{
                        // The error code is read through a static HonorParse method, not from the
                        // parser instance built in doInBackground, so a non-null list can still
                        // end in onFail with HonorParse.getErrorMsg().
                        if(HonorParse.getErrorCode() == 0){
                            onSuccess(honorAccessoryEntityList);
                        }else{
                            onFail(HonorParse.getErrorMsg());
                        }
                    }
                }
            }

        };
        // Runs on the shared TaskExecutor.EXECUTOR instead of through AsyncTask.execute.
        task.executeOnExecutor(TaskExecutor.EXECUTOR);
    }

    public void getHonorInfo(final String url, final ProgressBar progressBar,final Handler agetHandler, final boolean isRefresh) {
        // A refresh skips showing the progress bar, but onPostExecute still calls closeProgressBar
        // with the same argument.
        if(!isRefresh) {
            showProgressBar(progressBar,agetHandler);
        }
        AsyncTask<Void, Void, HonorChannelEntity> task = new AsyncTask<Void, Void, HonorChannelEntity>() {
            @Override
            protected HonorChannelEntity doInBackground(Void... params) {
                // Elapsed-realtime start mark, passed to keepMinLoadTime only once the stored
                // content has parsed.
                long startTime = SystemClock.elapsedRealtime();
                netErrorFlag = 0;
                if (Utils.isNetworkConnected(mContext)) {
                    try {
                        String jsonStr = getGetData(url);
                        // An empty body keeps the previous stored copy instead of overwriting it;
                        // a thrown error is only logged, and the task goes on to read the
                        // database.
                        if (!Utils.isEmpty(jsonStr)) {
                            saveHonorChannelToDB(jsonStr);
                        }
                    } catch (Throwable e) {
                        Logger.d(TAG, "Error get HonorInfo from url");
                    }
                } else {
                    netErrorFlag = -1;
                }
                // Read back in every case, including offline, so with a stored copy the result is
                // the cached channel and a netErrorFlag of -1 is not reported.
                HonorChannelRecord honorChannelRecord = getHonorChannelFromDB();
                HonorChannelEntity channelEntity = null;
                boolean hasChannel = honorChannelRecord != null && honorChannelRecord.getContent() != null;
                if (hasChannel) {
                    try {
                        HonorParse honorParse = new HonorParse(mContext);
                        channelEntity = honorParse.honorParse(honorChannelRecord.getContent());
                        keepMinLoadTime(startTime);
                        return channelEntity;
                    } catch (Exception e) {
                        Logger.d(TAG, "Error parse HonorInfo json content");
                        channelEntity = null;
                    }
                } else {
                    Logger.d(TAG, "HonorInfo db don't have content");
                }
                return channelEntity;
            }

            @Override
            protected void onPostExecute(HonorChannelEntity honorChannelEntity) {
                closeProgressBar(progressBar);
                if (honorChannelEntity == null) {
                    if(netErrorFlag == -1){
                        onNetError();
                    }else{
                        onFail("");
                    }
                } else {
                    // A parsed entity can still carry a nonzero server error code; in that case
                    // its own error message goes to onFail.
                    if(honorChannelEntity.getErrCode() == 0){
                        onSuccess(honorChannelEntity);
                    }else{
                        onFail(honorChannelEntity.getErrMsg());
                    }
                }
            }
        };
        task.executeOnExecutor(TaskExecutor.EXECUTOR);
    }
}
