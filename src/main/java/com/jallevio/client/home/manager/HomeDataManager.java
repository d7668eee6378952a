/*
 * Loads the home page grid and notice data either from the network or from a one-row cache table
 * in the app's xUtils database, and writes fresh data back to that cache. The cache stores the
 * whole GridInfoAndNoticeInfo as one Gson JSON string in GridInfoAndNoticeInfoDB, so getDBData and
 * saveDBData round-trip through the same serialization.
 */
package com.jallevio.client.home.manager;

import com.google.gson.Gson;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.JallevioApplication;
import com.jallevio.client.home.entities.GridInfoAndNoticeInfo;
import com.jallevio.client.home.entities.GridInfoAndNoticeInfoDB;
import com.jallevio.client.home.entities.HomeData;
import com.jallevio.client.utils.Utils;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class HomeDataManager {
    private static final String TAG = "HomeDataManager";

    private String url = "https://mw.shop.example/shop/home/appIndexInfoNew.json?version=220";
    private DbManager dbManager;

    public HomeDataManager() {
        // The application instance and its DbManager must already exist when this is constructed.
        dbManager = JallevioApplication.getInstance().getDbManager();
    }

    /**
     * 通过网络请求获取数据结果集
     */
    public GridInfoAndNoticeInfo getHttpData() {

        String callerClazzName = Utils.getCallerClazzName(TAG);
        String result = BaseHttpManager.synGet(url, String.class, callerClazzName);
        HomeData homeData;
        GridInfoAndNoticeInfo info = null;
        // Null comes back for no response, an unsuccessful reply or a parse error, which is only
        // printed; synGet is synchronous, so this method blocks until the reply arrives.
        if (result != null) {
            try {
                homeData = new Gson().fromJson(result, HomeData.class);
                if (homeData.isSuccess()) {
                    info = homeData.getData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return info;
    }

    /**
     * 通过数据库获取數據
     */
    public GridInfoAndNoticeInfo getDBData() {
        GridInfoAndNoticeInfo info = null;
        try {
            GridInfoAndNoticeInfoDB infoDB = dbManager.findFirst(GridInfoAndNoticeInfoDB.class);
            // An empty table or a row without JSON returns null, just as a read or parse error
            // does.
            if (infoDB != null && infoDB.getJson() != null) {
                String gridAndNoticeInfoJson = infoDB.getJson();
                Gson gson = new Gson();
                info = gson.fromJson(gridAndNoticeInfoJson, GridInfoAndNoticeInfo.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * 缓存DB数据
     */
    public void saveDBData(GridInfoAndNoticeInfo info) {
        if (info != null) {
            try {
                GridInfoAndNoticeInfoDB infoDB = new GridInfoAndNoticeInfoDB();
                Gson gson = new Gson();
                String json = gson.toJson(info);
                infoDB.setJson(json);
                // Deleting every row before saving keeps at most one cached entry, which findFirst
                // in getDBData relies on; a DbException between the two calls leaves the table
                // empty.
                dbManager.delete(GridInfoAndNoticeInfoDB.class);
                dbManager.save(infoDB);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }
}
