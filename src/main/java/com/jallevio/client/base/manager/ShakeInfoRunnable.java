/*
 * Fetches the shake activity config and checks whether the current time is inside its begin and
 * end window. It records the result in shared preferences under SHAKE_FLAG and SHAKE_URL, then
 * posts the parsed ShakeEntity on the EventBus. The flag is cleared before every request, so an
 * empty, malformed or incomplete response leaves shaking off. SHAKE_URL is rewritten only when the
 * entity has all three fields, and otherwise keeps its earlier value.
 */
package com.jallevio.client.base.manager;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.base.entities.ShakeEntity;
import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.utils.DateUtil;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.common.manager.SaveCookieCallback;
import com.jallevio.client.home.entities.GridInfoAndNoticeInfo;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.HttpMethod;

public class ShakeInfoRunnable extends BaseRunnable<GridInfoAndNoticeInfo> {

    /**
     * Uses the runtime class name, so a subclass logs under its own name.
     */
    private final String TAG = this.getClass().getName();

    public ShakeInfoRunnable(Context context) {
        super(context, "https://mw.shop.example/shop/activity/shake.json");
    }

    private ShakeEntity getHttpData() {
        // Reset first, so any early exit below leaves the flag false rather than stale.
        spManager.saveBoolean("SHAKE_FLAG", false);
        ShakeEntity sEntity = null;
        String session = Utils.getCallerClazzName(TAG);
        String jsonStr = BaseHttpManager.synRequest(HttpMethod.GET, url, null, new SaveCookieCallback(true), session);
        LogMaker.debug(TAG, jsonStr);
        if (!BaseUtils.isEmpty(jsonStr)) {
            try {
                sEntity = gson.fromJson(jsonStr, ShakeEntity.class);
                if (sEntity != null) {
                    String beginTime = sEntity.getBeginTime();
                    String endTime = sEntity.getEndTime();
                    String shakeUrl = sEntity.getActivityUrl();
                    // All three fields must be non-empty, or the entity is dropped and getData
                    // posts nothing. An entity outside its time window is still returned and
                    // posted, so SHAKE_FLAG, not the event, tells whether shaking is active.
                    if (!BaseUtils.isEmpty(beginTime) && !BaseUtils.isEmpty(endTime)
                            && !BaseUtils.isEmpty(shakeUrl)) {
                        isCanShake(context, beginTime, endTime, shakeUrl);
                    } else {
                        sEntity = null;
                    }
                }
            } catch (JsonSyntaxException jse) {
                LogMaker.error(TAG, jse.getMessage());
            }
        } else {
            LogMaker.error(TAG, "json is null, fail!");
        }
        return sEntity;
    }

    /**
     * Both bounds are inclusive. With begin 1000 and end 2000 ms, any time from 1000 to 2000 sets
     * the flag true and stores the URL, while 999 or 2001 sets it false and clears the URL.
     */
    private void isCanShake(Context mContext, String beginTime,
                            String endTime, String shakeUrl) {
        try {
            long begin = DateUtil.parseDateTimeToMillis(beginTime);
            long end = DateUtil.parseDateTimeToMillis(endTime);
            long curTime = System.currentTimeMillis();
            if (curTime >= begin && curTime <= end) {
                spManager.saveBoolean("SHAKE_FLAG", true);
                spManager.saveString("SHAKE_URL", shakeUrl);
            } else {
                spManager.saveBoolean("SHAKE_FLAG", false);
                spManager.saveString("SHAKE_URL", "");
            }
        } catch (Exception e) {
            LogMaker.warn(TAG, " isCanShake " + e.toString());
            spManager.saveBoolean("SHAKE_FLAG", false);
            spManager.saveString("SHAKE_URL", "");
        }
    }

    public void getData() {
        ShakeEntity entity = getHttpData();
        if (entity != null) {
            EventBus.getDefault().post(entity);
        }
    }
}
