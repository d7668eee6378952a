/*
 * Loads the home-page grid and notice data, trying the network unless skipNetwork is set and
 * falling back to a JSON copy kept in the database. The HTTP body is a HomeData wrapper whose data
 * is unwrapped only when it reports success. A fresh result is re-serialized and replaces the
 * cached row. The result is posted on the default EventBus, or a HomePageExceptionEvent is posted
 * when neither source has data, and onRequestFinished is called afterwards.
 */
package com.jallevio.client.home.manager;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.JallevioApplication;
import com.huawei.jallevio.data.utils.Utils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.home.entities.GridInfoAndNoticeInfo;
import com.jallevio.client.home.entities.GridInfoAndNoticeInfoDB;
import com.jallevio.client.home.entities.HomeData;
import com.jallevio.client.home.entities.HomePageExceptionEvent;

import org.greenrobot.eventbus.EventBus;
import org.xutils.ex.DbException;

/**
 * 首页信息.
 *
 */
public class IndexInfoRunnable extends BaseRunnable<GridInfoAndNoticeInfo> {
    /**
     * TAG.
     */
    private static final String TAG = "IndexInfoRunnable";

    /**
     * 构造方法.
     *
     * @param context context
     */
    public IndexInfoRunnable(Context context) {
        super(context, "https://mw.shop.example/shop/home/appIndexInfoNew.json?version=310");
    }

    private GridInfoAndNoticeInfo getDBData() {
        GridInfoAndNoticeInfo gridInfo = null;

        try {
            // The row stores the object as JSON text, so it is parsed here; a missing row or null
            // JSON yields null.
            GridInfoAndNoticeInfoDB gridInfoAndNoticeInfoDB = this.dbManager.findFirst(GridInfoAndNoticeInfoDB.class);
            if (gridInfoAndNoticeInfoDB != null && gridInfoAndNoticeInfoDB.getJson() != null) {
                String json = gridInfoAndNoticeInfoDB.getJson();
                gridInfo = gson.fromJson(json, GridInfoAndNoticeInfo.class);
            }
        } catch (JsonSyntaxException e) {
            // Corrupt cached JSON is logged and treated as no cache.
            LogMaker.error(TAG, e.toString());
        } catch (DbException e) {
            LogMaker.error(TAG, e.getMessage());
        }

        return gridInfo;
    }

    private GridInfoAndNoticeInfo getHttpData() {
        GridInfoAndNoticeInfo gridInfoAndNoticeInfo = null;
        String signToken = Utils.getCallerClazzName(TAG);
        String resultString = BaseHttpManager.synGet(this.url, null, null, String.class, false, true, signToken);
        // Logs the whole response body at debug level.
        LogMaker.debug(TAG, "GridInfoAndNoticeInfo " + resultString);
        if (resultString != null) {
            try {
                HomeData homeData = this.gson.fromJson(resultString, HomeData.class);
                if (homeData != null && homeData.isSuccess()) {
                    // An unsuccessful or unparsable reply gives null, which makes getData use the
                    // cache.
                    gridInfoAndNoticeInfo = homeData.getData();
                }
            } catch (JsonSyntaxException e) {
                LogMaker.error(TAG, e.getMessage());
            }
        }

        return gridInfoAndNoticeInfo;
    }

    private void saveDBData(GridInfoAndNoticeInfo gridInfoAndNoticeInfo) {
        if (gridInfoAndNoticeInfo != null) {
            try {
                GridInfoAndNoticeInfoDB gridInfoAndNoticeInfoDB = new GridInfoAndNoticeInfoDB();
                // Stored as JSON text, the same form getDBData parses back.
                gridInfoAndNoticeInfoDB.setJson(gson.toJson(gridInfoAndNoticeInfo));
                // Clearing the table first leaves only the newest copy for findFirst, and a failed
                // save after the delete leaves no cache at all.
                this.dbManager.delete(GridInfoAndNoticeInfoDB.class);
                this.dbManager.save(gridInfoAndNoticeInfoDB);

            } catch (DbException e) {
                LogMaker.error(TAG, e.getMessage());
            }

        }
    }

    /**
     * 获取首页信息：优先网络数据，失败时读取数据库缓存.
     */
    @Override
    public void getData() {
        GridInfoAndNoticeInfo gridInfoAndNoticeInfo = null;
        JallevioApplication.getInstance();
        if (!JallevioApplication.skipNetwork) {
            gridInfoAndNoticeInfo = this.getHttpData();
        }

        if (gridInfoAndNoticeInfo == null) {
            gridInfoAndNoticeInfo = this.getDBData();
        } else {
            this.saveDBData(gridInfoAndNoticeInfo);
        }

        if (gridInfoAndNoticeInfo != null) {
            EventBus.getDefault().post(gridInfoAndNoticeInfo);
        } else {
            HomePageExceptionEvent event = new HomePageExceptionEvent();
            // Sent so listeners learn that both sources failed, since no data object will arrive.
            EventBus.getDefault().post(event);
        }

        JallevioApplication.getInstance();
        // Called on every path, after posting.
        JallevioApplication.onRequestFinished();
    }
}
