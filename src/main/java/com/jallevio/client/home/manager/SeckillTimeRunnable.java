/*
 * Fetches the server clock for a flash-sale entity, stores its offset from the local clock and
 * reposts the entity with the time attached. HomeManager starts this only while the entity has no
 * time entity. Attaching one here, even an empty one on failure, keeps the repost from starting
 * another request.
 */
package com.jallevio.client.home.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.utils.Utils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.home.entities.SeckillInfoEventEntity;
import com.jallevio.client.home.entities.SeckillServerTimeEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取限时抢购的服务器时间.
 */
public class SeckillTimeRunnable extends BaseRunnable<SeckillServerTimeEntity> {

    private static String TAG = "SeckillTimeRunnable";

    private SeckillInfoEventEntity mEntity;

    public SeckillTimeRunnable(Context context, SeckillInfoEventEntity entity) {
        super(context, "https://mw.shop.example/serverTime.json");
        this.mEntity = entity;
    }

    private SeckillServerTimeEntity getHttpData() {
        String signToken = Utils.getCallerClazzName(TAG);
        String resultString = BaseHttpManager.synGet(url, String.class, signToken);
        if (!TextUtils.isEmpty(resultString)) {
            try {
                return gson.fromJson(resultString, SeckillServerTimeEntity.class);
            } catch (JsonSyntaxException e1) {
                LogMaker.error(TAG, e1.getMessage());
            }
        }
        return null;
    }

    @Override
    public void getData() {
        long minus = 0L;
        SeckillServerTimeEntity entity = getHttpData();

        // 服务器时间（秒）与本地时间（毫秒）的差值
        if (entity != null && entity.isSuccess()) {
            // Server time is in seconds and local time in milliseconds, so the server value is
            // scaled first; for example, 1000 s against a local 999000 ms gives 1000 ms.
            minus = entity.getServerTime() * 1000 - System.currentTimeMillis();
        }

        // Saved on every run, so a failed fetch resets the stored offset to 0.
        spManager.saveLong(minus, "seckill_servertime_minus");

        if (entity == null) {
            entity = new SeckillServerTimeEntity();
        }

        mEntity.setTimeEntity(entity);
        EventBus.getDefault().post(mEntity);

    }
}
