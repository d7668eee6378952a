/*
 * Fetches the server time and stores the offset between the server and device clocks in
 * preferences. It then attaches the time result to the seckill entity given to the constructor and
 * posts that entity over EventBus.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.SeckillInfoEventEntity;
import com.jallevio.client.home.entities.SeckillServerTimeEntity;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class SeckillTimeRunnable extends BaseRunnable {
    private static String TAG = "SeckillTimeRunnable";

    private SeckillInfoEventEntity mEntity;

    /**
     * entity must not be null, because getData calls setTimeEntity on it unconditionally.
     */
    public SeckillTimeRunnable(Context context, SeckillInfoEventEntity entity) {
        super(context, "https://api.store.example/serverTime.json");
        mEntity = entity;
    }

    @Override
    public void getData() {
        long minus = 0;
        SeckillServerTimeEntity entity = getHttpData();
        if (entity != null && entity.isSuccess()) {
            // The server time is scaled by 1000 before the device's milliseconds are subtracted.
            // For example, server 1000 and device clock 999500 give an offset of 500. A missing or
            // unsuccessful response leaves the offset at 0, and that 0 is still saved.
            minus = entity.getServerTime() * 1000L - System.currentTimeMillis();
        }
        spManager.saveLong(minus, "seckill_servertime_minus");
        if (entity == null) {
            entity = new SeckillServerTimeEntity();
        }
        mEntity.setTimeEntity(entity);
        EventBus.getDefault().post(mEntity);
    }

    private SeckillServerTimeEntity getHttpData() {
        SeckillServerTimeEntity entity = null;
        String tag = Utils.getCallerClazzName(TAG);
        String result = BaseHttpManager.synGet(url, String.class, tag);
        boolean isEmpty = TextUtils.isEmpty(result);
        try {
            if (!isEmpty) {
                entity = gson.fromJson(result, SeckillServerTimeEntity.class);
            }
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, e.getMessage());
        }
        return entity;
    }

}
