/*
 * Loads the home page grid and notice data, preferring the network and falling back to a JSON
 * snapshot cached in the database, then posts it on the default EventBus. A successful network
 * result replaces the cached snapshot, while data read from the cache is never written back. When
 * neither source yields data, a HomePageExceptionEvent is posted instead, so subscribers receive
 * one of the two events on every run. Each run ends with Utils.saveChangeConfig(context, false).
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.home.entities.GridInfoAndNoticeInfo;
import com.jallevio.client.home.entities.GridInfoAndNoticeInfoDB;
import com.jallevio.client.home.entities.HomeData;
import com.jallevio.client.home.entities.HomePageExceptionEvent;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.EventBus;
import org.xutils.ex.DbException;

@NBSInstrumented
public class IndexInfoRunnable extends BaseRunnable {
    private static final String TAG = "IndexInfoRunnable";


    /**
     * When true, only the database snapshot is read and no request is made.
     */
    private boolean mIsJustDB;

    public IndexInfoRunnable(Context context, boolean isJustDB) {
        super(context, "https://mw.store.example/store/home/appIndexInfoNew.json?version=490");
        mIsJustDB = isJustDB;
    }

    @Override
    public void getData() {
        GridInfoAndNoticeInfo gridInfoAndNoticeInfo = null;
        if (!mIsJustDB) {
            gridInfoAndNoticeInfo = getHttpData();
        }
        // The cache is used in DB-only mode or after any network failure: no body, malformed JSON,
        // or a reply whose isSuccess is false.
        if (gridInfoAndNoticeInfo == null) {
            gridInfoAndNoticeInfo = getDBData();
        } else {
            saveDBData(gridInfoAndNoticeInfo);
        }

        if (gridInfoAndNoticeInfo != null) {
            EventBus.getDefault().post(gridInfoAndNoticeInfo);
        } else {
            // Posted when both sources fail, including when the cached snapshot is missing or
            // cannot be parsed.
            HomePageExceptionEvent exceptionEvent = new HomePageExceptionEvent();
            EventBus.getDefault().post(exceptionEvent);
        }
        Utils.saveChangeConfig(context, false);
    }

    private GridInfoAndNoticeInfo getHttpData() {
        GridInfoAndNoticeInfo postParseData = null;
        String clazzName = Utils.getCallerClazzName(TAG);
        // Requests the constructor URL unchanged, with null headers and no added query parameters.
        String json = BaseHttpManager.synGet(url, null, null, String.class, false, true, clazzName);
        Logger.i(TAG, "GridInfoAndNoticeInfo " + json);
        try {
            if (json != null) {
                // This local named gson shadows the inherited field, which is why the parser is
                // reached through this.gson; only the data part of the reply is returned and
                // cached.
                HomeData gson = this.gson.fromJson(json, HomeData.class);
                if (gson != null) {
                    if (gson.isSuccess()) {
                        postParseData = gson.getData();
                    }
                }
            }
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, e.getMessage());
        }

        return postParseData;
    }

    private GridInfoAndNoticeInfo getDBData() {
        GridInfoAndNoticeInfo gridInfoAndNoticeInfo = null;
        try {
            GridInfoAndNoticeInfoDB gridInfoAndNoticeInfoDB = dbManager.findFirst(GridInfoAndNoticeInfoDB.class);
            // A row whose JSON column is null counts as an empty cache.
            if (gridInfoAndNoticeInfoDB != null && gridInfoAndNoticeInfoDB.getJson() != null) {
                String jsonData = gridInfoAndNoticeInfoDB.getJson();
                gridInfoAndNoticeInfo = gson.fromJson(jsonData, GridInfoAndNoticeInfo.class);
            }
        } catch (JsonSyntaxException jsonSyntaxException) {
            Logger.e(TAG, jsonSyntaxException.toString());
        } catch (DbException e) {
            Logger.e(TAG, e.getMessage());
        }
        return gridInfoAndNoticeInfo;
    }

    private void saveDBData(GridInfoAndNoticeInfo gridInfoAndNoticeInfo) {
        try {
            if (gridInfoAndNoticeInfo != null) {
                GridInfoAndNoticeInfoDB db = new GridInfoAndNoticeInfoDB();
                // The entity is stored as a JSON string inside GridInfoAndNoticeInfoDB, and
                // getDBData parses it back.
                db.setJson(gson.toJson(gridInfoAndNoticeInfo));
                // Clearing the table first leaves a single snapshot row for findFirst to return.
                dbManager.delete(GridInfoAndNoticeInfoDB.class);
                dbManager.save(db);
            }
        } catch (DbException e) {
            Logger.e(TAG, e.getMessage());
        }
    }
}
