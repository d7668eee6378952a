/*
 * Loads the hot search words from the network or from the app's xUtils database, where the
 * HotWordReturnEntity itself is stored as a table row, and replaces the cached row with fresh
 * data. Network results are returned as parsed, with no success check, so the caller decides
 * whether to cache them.
 */
package com.jallevio.client.home.manager;

import com.google.gson.Gson;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.JallevioApplication;
import com.jallevio.client.home.entities.HotWordReturnEntity;
import com.jallevio.client.utils.Utils;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class HotWordsManager {
    private static final String TAG = "HotWordsManager";

    private String url = "https://mw.shop.example/search/getHotWords.json";

    private DbManager dbManager;

    public HotWordsManager() {
         dbManager = JallevioApplication.getInstance().getDbManager();
    }

    /**
     * 通过网络请求获取数据结果集
     */
    public HotWordReturnEntity getHttpData() {

        String callerClazzName = Utils.getCallerClazzName(TAG);
        String result = BaseHttpManager.synGet(url, String.class, callerClazzName);
        HotWordReturnEntity hotWordReturnEntity;
        if (result != null) {
            try {
                // Returns whatever Gson parses; null comes back only for no response or a parse
                // error.
                hotWordReturnEntity = new Gson().fromJson(result, HotWordReturnEntity.class);
                return hotWordReturnEntity;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 通过数据库获取數據
     */
    public HotWordReturnEntity getDBData() {
        HotWordReturnEntity hotWordReturnEntity = null;
        try {
            // Stays null when the table is empty or the query fails.
            hotWordReturnEntity = dbManager.findFirst(HotWordReturnEntity.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return hotWordReturnEntity;
    }

    /**
     * 缓存DB数据
     */
    public void saveDBData(HotWordReturnEntity hotWordReturnEntity) {
        if (hotWordReturnEntity != null) {
            try {
                // Clearing the table first leaves a single cached row for findFirst to return; a
                // failure between delete and save leaves no cache.
                dbManager.delete(HotWordReturnEntity.class);
                dbManager.save(hotWordReturnEntity);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

}
