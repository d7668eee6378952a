/*
 * Fetches the shake activity and records in shared preferences whether shaking is allowed now and
 * which page to open. getHttpData first clears SHAKE_FLAG, then sends a synchronous GET whose
 * cookies are saved through SaveCookieCallback and parses the reply. It keeps the entity only when
 * begin time, end time and activity URL are all present. isCanShake then checks the current time
 * against that window and writes SHAKE_FLAG and SHAKE_URL. getData posts the entity to the default
 * EventBus only when it survived, so on failure nothing is posted.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.base.entities.ShakeEntity;
import com.huawei.jallevio.data.callback.SaveCookieCallback;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.HttpMethod;

@NBSInstrumented
public class ShakeInfoRunnable extends BaseRunnable {
    /**
     * Taken from the runtime class, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getName();

    public ShakeInfoRunnable(final Context context) {
        super(context, "https://mw.shop.example/shop/activity/shake.json");
    }

    @Override
    public void getData() {
        ShakeEntity shakeEntity = getHttpData();
        if (null != shakeEntity) {
            EventBus.getDefault().post(shakeEntity);
        }
    }

    private ShakeEntity getHttpData() {
        ShakeEntity shakeEntity = null;
        // Cleared before the request so that a failed request or an incomplete reply leaves
        // shaking off instead of keeping a true value from an earlier run.
        spManager.saveBoolean("SHAKE_FLAG", false);
        String caller = Utils.getCallerClazzName(TAG);
        String json = BaseHttpManager.synRequest(
            HttpMethod.GET, url, null, new SaveCookieCallback(true, context), caller);
        Logger.i(TAG, json);
        if (!TextUtils.isEmpty(json)) {
            try {
                Gson gson = this.gson;
                shakeEntity = !(gson instanceof Gson)
                        ? gson.fromJson(json, ShakeEntity.class)
                        : NBSGsonInstrumentation.fromJson(gson, json, ShakeEntity.class);
                if (null != shakeEntity) {
                    String beginTime = shakeEntity.getBeginTime();
                    String endTime = shakeEntity.getEndTime();
                    String activityUrl = shakeEntity.getActivityUrl();
                    // An incomplete entity is dropped, so getData posts nothing and SHAKE_FLAG
                    // stays false from the clear above.
                    if (TextUtils.isEmpty(beginTime) || TextUtils.isEmpty(endTime) || TextUtils.isEmpty(activityUrl)) {
                        shakeEntity = null;
                    } else {
                        isCanShake(context, beginTime, endTime, activityUrl);
                    }
                }
            } catch (JsonSyntaxException e) {
                Logger.w(TAG, e.getMessage());
            }
        } else {
            Logger.w(TAG, "json is null, fail!");
        }
        return shakeEntity;
    }

    /**
     * The window is inclusive at both ends. With start 1000 and end 2000, a current time from 1000
     * through 2000 stores true and the URL. A current time of 2001 falls through and clears both
     * keys.
     */
    private void isCanShake(Context context, String startTimestamp, String endTimestamp, String activityUrl) {
        try {
            long startTime = Utils.stringToTimestamp(startTimestamp);
            long endTime = Utils.stringToTimestamp(endTimestamp);
            long currentTime = System.currentTimeMillis();
            if (currentTime >= startTime && currentTime <= endTime) {
                spManager.saveBoolean("SHAKE_FLAG", true);
                spManager.saveString("SHAKE_URL", activityUrl);
                return;
            }
        } catch (Exception e) {
            Logger.e(TAG, " isCanShake " + e.toString());
        }
        spManager.saveBoolean("SHAKE_FLAG", false);
        spManager.saveString("SHAKE_URL", "");
    }
}
