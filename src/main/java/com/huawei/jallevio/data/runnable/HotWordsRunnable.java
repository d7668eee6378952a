/*
 * Loads the default search hot words, preferring the network and falling back to a copy cached in
 * the database, then posts the result on the default EventBus. A usable server reply replaces the
 * single cached row and is also written as JSON to preferences under searchDefaultWord. A DB-only
 * run skips the network entirely. getHttpData treats a reply with an empty default-word list as no
 * reply, so such a response never overwrites the cache. Every run ends with
 * Utils.saveChangeConfig(context, false), whether or not anything was posted.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.HotWordReturnEntity;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.xutils.ex.DbException;

@NBSInstrumented
public class HotWordsRunnable extends BaseRunnable {
    private static final String TAG = "HotWordsRunnable";

    /**
     * When true, getData reads only the database cache and performs no request.
     */
    private boolean mIsJustDB;

    public HotWordsRunnable(Context context, boolean isJustDB) {
        super(context, URLConstants.MCP_URL + "mcp/queryDefaultSearchWords");
        mIsJustDB = isJustDB;
    }

    @Override
    public void getData() {
        HotWordReturnEntity entity = null;

        if (!mIsJustDB) {
            entity = getHttpData();
        }

        // Null here means DB-only mode or a network reply that was missing, malformed or had no
        // default words; the cached row is used instead and may itself be null.
        if (entity == null) {
            entity = getDBData();
        } else {
            // Only fresh network data reaches this branch, so a value read from the cache is never
            // written back.
            saveDBData(entity);
            // 本地保存搜索框默认热词
            if (!Utils.isListEmpty(entity.getDefaultSearchWordsVO())) {
                try {
                    Gson gson = new Gson();
                    // The whole entity, not only its word list, is serialized and stored as one
                    // string.
                    String json = gson.toJson(entity);
                    if (!TextUtils.isEmpty(json)) {
                        spManager.saveString("searchDefaultWord", json);
                    }
                } catch (JsonSyntaxException e) {
                    Logger.e(TAG, e.getMessage());
                }
            }
        }

        if (entity != null) {
            EventBus.getDefault().post(entity);
        } else {
            Logger.e(TAG, "HotWordReturnEntity is null");
        }
        // Reached on every path, including when no entity is posted.
        Utils.saveChangeConfig(context, false);
    }

    private String getHttpUrl() {
        LinkedHashMap<String, String> params = Utils.getDefaultParams();
        return Utils.buildUrlWithParams(url, params);
    }

    private HotWordReturnEntity getHttpData() {
        HotWordReturnEntity hotWordReturnEntity = null;
        String clazzName = Utils.getCallerClazzName(TAG);
        String json = BaseHttpManager.synGet(getHttpUrl(), String.class, clazzName);
        try {
            // A null body skips parsing and leaves the result null.
            if (json != null) {
                hotWordReturnEntity = gson.fromJson(json, HotWordReturnEntity.class);
                if (hotWordReturnEntity != null) {
                    // A reply with no default words is dropped, making getData fall back to the
                    // cache instead of overwriting it with an empty list.
                    if (Utils.isListEmpty(hotWordReturnEntity.getDefaultSearchWordsVO())) {
                        hotWordReturnEntity = null;
                    }
                }
            }
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, e.getMessage());
        }

        return hotWordReturnEntity;
    }

    private HotWordReturnEntity getDBData() {
        HotWordReturnEntity hotWordReturnEntity = null;
        try {
            hotWordReturnEntity = dbManager.findFirst(HotWordReturnEntity.class);
        } catch (DbException e) {
            Logger.e(TAG, e.getMessage());
        }
        return hotWordReturnEntity;
    }

    private void saveDBData(HotWordReturnEntity hotWordReturnEntity) {
        if (hotWordReturnEntity != null) {
            try {
                // Clearing the table before saving keeps one cached row, which getDBData reads
                // back with findFirst.
                dbManager.delete(HotWordReturnEntity.class);
                dbManager.save(hotWordReturnEntity);
            } catch (DbException e) {
                Logger.e(TAG, e.getMessage());
            }
        }
    }

}
