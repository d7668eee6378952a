/*
 * Fetches the server's current time and stores how far it is from the device clock in encrypted
 * preferences under "seckill_servertime_minus". It then posts the caller's event entity on the
 * EventBus, carrying the time entity. getHttpData makes a synchronous request and parses the JSON.
 * getData computes the offset and posts the event on every path, including a failed request or
 * parse.
 */
package com.huawei.jallevio.data.runnable2;

import android.content.Context;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.data.bean.SeckillInfoEventEntity;
import com.jallevio.client.home.entities.SeckillServerTimeEntity;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.runnable.BaseRunnable;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.HostUtils;

import org.greenrobot.eventbus.EventBus;

public class SeckillTimeRunnable extends BaseRunnable {

    /**
     * Supplied by the caller, filled with the time entity in getData and posted as this same
     * instance.
     */
    public SeckillInfoEventEntity eventEntity;

    public SeckillTimeRunnable(final Context context, final SeckillInfoEventEntity eventEntity) {
        super(context, URLConstants.BASE_URL + "serverTime.json");
        this.eventEntity = eventEntity;
    }

    /**
     * Returns null when there is no response, the body is empty or the JSON is malformed; getData
     * treats null as failure.
     */
    public final SeckillServerTimeEntity getHttpData() {
        HttpRequest httpRequest = buildHttpRequest(HostUtils.appendQueryParams(url,
            BaseUtils.getBaseParams()));
        HttpResponse httpResponse = HttpManager.executeSync(httpRequest);
        String responseText = "";
        if (null != httpResponse) {
            responseText = httpResponse.getText();
        }

        if (!TextUtils.isEmpty(responseText)) {
            try {
                return gson.fromJson(responseText, SeckillServerTimeEntity.class);
            } catch (JsonSyntaxException e) {
                LogMaker.Companion.error("SeckillTimeRunnable", "JsonSyntaxException");
            }
        }

        return null;
    }

    @Override
    public void getData() {
        SeckillServerTimeEntity serverTimeEntity = getHttpData();
        // offset between server time and local time, in milliseconds
        long timeMinus = 0;
        if (null != serverTimeEntity && serverTimeEntity.isSuccess()) {
            // The server value is scaled by 1000 before subtracting the local milliseconds, and
            // the 1000L keeps the product in long arithmetic. For example, a server value of
            // 1,000,000 gives 1,000,000,000, and a local clock of 999,998,500 gives an offset of
            // +1500, meaning the server is ahead.
            timeMinus = serverTimeEntity.getServerTime() * 1000L - System.currentTimeMillis();
        }

        // Written even on failure, so a failed or unsuccessful request resets the stored offset to
        // 0 instead of keeping an old one.
        spManager.putEncryptedLong(timeMinus, "seckill_servertime_minus");
        // Subscribers never receive a null time entity; a failed request is delivered as an empty
        // one.
        if (serverTimeEntity == null) {
            serverTimeEntity = new SeckillServerTimeEntity();
        }

        eventEntity.setTimeEntity(serverTimeEntity);
        EventBus.getDefault().post(eventEntity);
    }
}
