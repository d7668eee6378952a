/*
 * Loads seckill info from the network or from a single-row database cache and posts it over
 * EventBus. getData chooses between getHttpData and getDBData. It refreshes the cache through
 * saveDBData after a successful response that carries new seckill info, and clears the cache after
 * an unsuccessful one. Every run ends by calling Utils.saveChangeConfig with false.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.SeckillErrorEvent;
import com.huawei.jallevio.data.bean.SeckillInfoDB;
import com.huawei.jallevio.data.bean.SeckillInfoEventEntity;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.ex.DbException;

public class SeckillInfoRunnable extends BaseRunnable {

    private static String TAG = "SeckillInfoRunnable";

    private boolean mIsJustDB;

    /**
     * When isJustDB is true the network is skipped and only the cached copy is read.
     */
    public SeckillInfoRunnable(Context context, boolean isJustDB) {
        super(context, "https://api.store.example/jallevio/home/seckill.json?version=490");
        mIsJustDB = isJustDB;
    }

    @Override
    public void getData() {
        SeckillInfoEventEntity entity = null;
        if (!mIsJustDB) {
            entity = getHttpData();
        }
        // There are three cases. A null result (network skipped, empty body or parse error) falls
        // back to the cache. Success with new info overwrites the cache and posts. Success without
        // new info posts but leaves the cache as it was.
        if (entity == null) {
            entity = getDBData();
        } else if (entity.isSuccess()) {
            if (entity.obtainNewSeckillInfo() != null) {
                saveDBData(entity);
            }
        } else {
            // An unsuccessful response clears the cache and posts SeckillErrorEvent instead of any
            // entity.
            entity = null;
            // Saving null stores Gson's "null" JSON, which getDBData later parses back to null, so
            // a later cache-only run posts nothing.
            saveDBData(null);
            EventBus.getDefault().post(new SeckillErrorEvent());
        }
        if (entity != null) {
            EventBus.getDefault().post(entity);
        }
        Utils.saveChangeConfig(context, false);
    }

    private SeckillInfoEventEntity getHttpData() {
        SeckillInfoEventEntity entity = null;
        String tag = Utils.getCallerClazzName(TAG);
        String result = BaseHttpManager.synGet(url, String.class, tag);
        Logger.i(TAG, "SeckillInfoRunnable " + result);

        boolean isEmpty = TextUtils.isEmpty(result);
        try {
            if (!isEmpty) {
                entity = gson.fromJson(result, SeckillInfoEventEntity.class);
            }
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, e.getMessage());
        }
        return entity;
    }

    private SeckillInfoEventEntity getDBData() {
        SeckillInfoEventEntity entity = null;
        SeckillInfoDB dbEntity;
        try {
            dbEntity = dbManager.findFirst(SeckillInfoDB.class);
            if (dbEntity != null && dbEntity.getJson() != null) {
                String json = dbEntity.getJson();
                entity = gson.fromJson(json, SeckillInfoEventEntity.class);
            }
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, e.getMessage());
        } catch (DbException e) {
            Logger.e(TAG, e.getMessage());
        }
        return entity;
    }

    /**
     * save data to the database
     * 
     * @param entity the whole data info
     */
    private void saveDBData(SeckillInfoEventEntity entity) {
        SeckillInfoDB dbEntity;
        try {
            dbEntity = new SeckillInfoDB();
            dbEntity.setJson(gson.toJson(entity));
            // Every row is deleted before saving, which keeps the table at one row; findFirst in
            // getDBData relies on that.
            dbManager.delete(SeckillInfoDB.class);
            dbManager.save(dbEntity);
        } catch (DbException e) {
            Logger.e(TAG, e.getMessage());
        }
    }
}
