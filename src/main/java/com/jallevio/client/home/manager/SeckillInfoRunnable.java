/*
 * Loads the flash-sale list from the network unless skipNetwork is set, or else from a JSON copy
 * in the database, and posts the entity on the default EventBus, where HomeManager adds server
 * time. Success is judged in getData rather than while parsing, and the reply decides what happens
 * to the cache. A successful non-empty list replaces it, an empty list leaves it alone, and a
 * failed reply overwrites it and posts SeckillException instead of data.
 */
package com.jallevio.client.home.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.JallevioApplication;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.home.entities.SeckillException;
import com.jallevio.client.home.entities.SeckillInfoDB;
import com.jallevio.client.home.entities.SeckillInfoEventEntity;

import org.greenrobot.eventbus.EventBus;
import org.xutils.ex.DbException;

/**
 * 限时抢购列表.
 *
 */
public class SeckillInfoRunnable extends BaseRunnable<SeckillInfoEventEntity> {
    /**
     * TAG.
     */
    private static String TAG = "SeckillInfoRunnable";

    public SeckillInfoRunnable(Context context) {
        super(context, "https://mw.shop.example/shop/home/seckill.json?version=310");
    }

    private SeckillInfoEventEntity getDBData() {
        SeckillInfoEventEntity seckillInfoEventEntity = null;

        try {
            SeckillInfoDB seckillInfoDB = this.dbManager.findFirst(SeckillInfoDB.class);
            if (seckillInfoDB != null && seckillInfoDB.getJson() != null) {
                String json = seckillInfoDB.getJson();
                seckillInfoEventEntity = this.gson.fromJson(json, SeckillInfoEventEntity.class);
            }
        } catch (JsonSyntaxException e) {
            LogMaker.error(TAG, e.getMessage());
        } catch (DbException e) {
            LogMaker.error(TAG, e.getMessage());
        }

        return seckillInfoEventEntity;
    }

    private SeckillInfoEventEntity getHttpData() {
        String signToken = Utils.getCallerClazzName(TAG);
        String resultString = BaseHttpManager.synGet(this.url, String.class, signToken);
        LogMaker.debug(TAG, "SeckillInfoRunnable " + resultString);
        // Null and empty bodies are both skipped, and the parsed entity is returned whatever its
        // success flag says.
        if (!TextUtils.isEmpty(resultString)) {
            try {
                return this.gson.fromJson(resultString, SeckillInfoEventEntity.class);
            } catch (JsonSyntaxException e) {
                LogMaker.error(TAG, e.getMessage());
            }
        }

        return null;
    }

    private void saveDBData(SeckillInfoEventEntity seckillInfoEventEntity) {
        // 写入数据库
        try {
            SeckillInfoDB seckillInfoDB = new SeckillInfoDB();
            // Gson turns a null entity into the text null, which getDBData later parses back to
            // null, so after a failed reply the cache yields nothing.
            seckillInfoDB.setJson(gson.toJson(seckillInfoEventEntity));
            this.dbManager.delete(SeckillInfoDB.class);
            this.dbManager.save(seckillInfoDB);
        } catch (DbException e) {
            LogMaker.error(TAG, e.getMessage());
        }

    }

    /**
     * 获取限时抢购数据：优先网络数据，失败时读取数据库缓存.
     */
    @Override
    public void getData() {
        SeckillInfoEventEntity seckillInfoEventEntity = null;

        JallevioApplication.getInstance();
        if (!JallevioApplication.skipNetwork) {
            seckillInfoEventEntity = this.getHttpData();
        }

        if (seckillInfoEventEntity == null) {
            // Cached data is not checked for success here; it is posted as read.
            seckillInfoEventEntity = this.getDBData();
        } else if (seckillInfoEventEntity.isSuccess()) {
            // An empty list is still posted but not cached, so the last non-empty list stays in
            // the database.
            if (!BaseUtils.isListEmpty(seckillInfoEventEntity.obtainSeckillList())) {
                this.saveDBData(seckillInfoEventEntity);
            }
        } else {
            this.saveDBData((SeckillInfoEventEntity) null);
            EventBus.getDefault().post(new SeckillException());
            // Cleared so the failed reply is not posted as data, and listeners get only
            // SeckillException.
            seckillInfoEventEntity = null;
        }

        if (seckillInfoEventEntity != null) {
            EventBus.getDefault().post(seckillInfoEventEntity);
        }

        JallevioApplication.getInstance();
        // Runs on every path.
        JallevioApplication.onRequestFinished();
    }
}
