/*
 * Asks a queue service whether the current user is queued for a reservation activity, and posts a
 * YYIsQueue on the default EventBus every time getData runs. A live reply is unwrapped from JSONP,
 * parsed, and written to shared preferences under keys built from the activity id and uid. When
 * the request yields nothing, the stored values are used instead, but only up to the end time
 * given to the constructor. If neither source gives a result, a default with isqueue set to 1 is
 * posted.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.base.SslParamsBuilder;
import com.huawei.jallevio.data.bean.YYIsQueue;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 查询预约排队状态
 *
 */
public class SkuYYRunnable extends BaseRunnable {
    private static final String TAG = "SkuYYRunnable";

    /**
     * Compared directly with System.currentTimeMillis in getDBData, so it must be in epoch
     * milliseconds; stored data is ignored once the clock passes it.
     */
    private long mEndTime;
    private long mActivityId;
    private String mQid;
    private String mUid;

    /**
     * 构造函数
     *
     * @param context context
     * @param endTime endTime
     * @param activityId activityId
     * @param qid qid
     */
    public SkuYYRunnable(Context context, long endTime, long activityId, String qid) {
        super(context, URLConstants.YY_URL + "ivy/isqueue.jsp");

        this.mEndTime = endTime;
        this.mActivityId = activityId;
        this.mQid = qid;
        // Read once at construction, with an empty string when no uid is stored. It is used both
        // as a query value and inside both cache keys.
        this.mUid = spManager.getString("uid", "");
    }

    @Override
    public void getData() {
        YYIsQueue yyIsQueue = getHttpData();
        if (yyIsQueue == null) {
            yyIsQueue = getDBData();
            if (yyIsQueue == null) {
                yyIsQueue = new YYIsQueue();
                // Used only when neither the network nor a still-valid stored entry gives a
                // result.
                yyIsQueue.setIsqueue(1);
            }
        } else {
            // Only a parsed network reply is stored, so stored and default values are never
            // written back.
            saveDBData(yyIsQueue);
        }

        EventBus.getDefault().post(yyIsQueue);
    }

    private YYIsQueue getHttpData() {
        YYIsQueue yyIsQueue = null;
        Map<String, String> header = Utils.getCookies(context);
        String callerClazzName = Utils.getCallerClazzName(TAG);
        String json = BaseHttpManager.synGet(getHttpUrl(), header, new SslParamsBuilder(),
                String.class, false, callerClazzName);

        // With the callback name callbackqueue set in getHttpUrl, a body such as
        // callbackqueue({"isqueue":1}) loses its first 13 characters to give ({"isqueue":1}).
        // Removing every parenthesis then leaves {"isqueue":1}.
        if (!TextUtils.isEmpty(json)) {
            // 去掉JSONP回调外壳
            json = json.substring(13).replace("(", "").replace(")", "");

            try {
                yyIsQueue = gson.fromJson(json, YYIsQueue.class);
            } catch (JsonSyntaxException e) {
                Logger.e(TAG, "JsonSyntaxException = " + e.toString());
            }
        }

        return yyIsQueue;
    }

    private YYIsQueue getDBData() {
        YYIsQueue yyIsQueue = null;

        StringBuilder isqueueBuilder = new StringBuilder("isqueue-");
        isqueueBuilder.append(mActivityId).append("-").append(mUid);

        StringBuilder queueSignBuilder = new StringBuilder("queueSign-");
        queueSignBuilder.append(mActivityId).append("-").append(mUid);

        // A stored status of 0 counts as no entry, since 0 is the default read here and the check
        // below rejects it.
        int isqueue = spManager.getInt(isqueueBuilder.toString(), 0);
        String queueSign = spManager.getString(queueSignBuilder.toString(), "");

        // All three must hold: the activity has not ended, a non-zero status was stored, and a
        // non-empty sign was stored.
        if (System.currentTimeMillis() <= mEndTime && isqueue != 0 && !TextUtils.isEmpty(queueSign)) {
            yyIsQueue = new YYIsQueue();
            yyIsQueue.setIsqueue(isqueue);
            yyIsQueue.setQueueSign(queueSign);
        }

        return yyIsQueue;
    }

    private void saveDBData(YYIsQueue yyIsQueue) {
        // Keys have the form isqueue-<activityId>-<uid> and queueSign-<activityId>-<uid>, the same
        // ones getDBData reads; for example, activity 42 and uid u1 give isqueue-42-u1.
        StringBuilder isqueueBuilder = new StringBuilder("isqueue-");
        isqueueBuilder.append(mActivityId).append("-").append(mUid);

        StringBuilder queueSignBuilder = new StringBuilder("queueSign-");
        queueSignBuilder.append(mActivityId).append("-").append(mUid);

        spManager.saveInt(yyIsQueue.getIsqueue(), isqueueBuilder.toString());
        spManager.saveString(queueSignBuilder.toString(), yyIsQueue.getQueueSign());
    }

    private String getHttpUrl() {
        ArrayMap<String, String> requestMap = new ArrayMap<>();
        // This callback name sets the wrapper that getHttpData strips off the reply.
        requestMap.put("callback", "callbackqueue");
        requestMap.put("uid", mUid);
        requestMap.put("qid", mQid);
        return Utils.buildUrlWithParams(url, requestMap);
    }
}
