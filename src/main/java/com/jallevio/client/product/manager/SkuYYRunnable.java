/*
 * Decides whether the user must queue for a rush-buy activity and posts the answer on EventBus.
 * getData first checks values stored in shared preferences under keys built from the activity ID
 * and user ID, then falls back to an HTTP query, and stores a successful reply for later calls.
 * Stored values are ignored once the activity end time has passed. If both sources fail, a result
 * with isqueue set to 1 is posted, so a post is made on every call.
 */
package com.jallevio.client.product.manager;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.base.SslParamsBuilder;
import com.jallevio.client.JallevioApplication;
import com.huawei.jallevio.data.constant.URLConstants;
import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.product.entities.YYIsQueue;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品抢购排队状态
 *
 */
public class SkuYYRunnable extends BaseRunnable {
    private static final String TAG = "SkuYYRunnable";

    private long mActivityId;

    private long mEndTime;

    /**
     * Sent as "qid" in the queue query.
     */
    private String mQid;

    private String mUid;

    public SkuYYRunnable(Context context, long endTime, long activityId, String qid) {
        super(context, URLConstants.YY_URL + URLConstants.GET_USER_ISQUEUE_URL_SUF);
        this.mEndTime = endTime;
        this.mActivityId = activityId;
        this.mQid = qid;
        // The user ID is read once at construction, defaulting to an empty string; it is both a
        // request parameter and part of the stored keys.
        mUid = spManager.getString("uid", "");
    }

    @Override
    public void getData() {
        YYIsQueue result = getDBData();
        if (result == null) {
            result = getHttpData();
            if (result == null) {
                // This fallback is posted but never saved, so the next call tries the network
                // again.
                result = new YYIsQueue();
                result.setIsqueue(1);
            } else {
                saveDBData(result);
            }
        }
        EventBus.getDefault().post(result);
    }

    /**
     * 获取db数据
     *
     * @return YYIsQueue queue是否需要排队实体类
     */
    private YYIsQueue getDBData() {
        StringBuilder isqueueKey = new StringBuilder("isqueue");
        // For activity 42 and uid "u1", the keys are "isqueue-42-u1" and "queueSign-42-u1", so
        // stored values are kept per activity and per user.
        isqueueKey.append("-").append(mActivityId).append("-").append(mUid);
        StringBuilder queueSignKey = new StringBuilder("queueSign");
        queueSignKey.append("-").append(mActivityId).append("-").append(mUid);
        int isqueue = spManager.getInt(isqueueKey.toString(), 0);
        String queueSign = spManager.getString(queueSignKey.toString(), "");

        long current = System.currentTimeMillis();
        // A stored value counts only while the current time is not past mEndTime and both an
        // isqueue other than 0 and a non-empty sign are present.
        if (current > mEndTime || isqueue == 0 || TextUtils.isEmpty(queueSign)) {
            return null;
        } else {
            YYIsQueue result = new YYIsQueue();
            result.setIsqueue(isqueue);
            result.setQueueSign(queueSign);
            return result;
        }
    }

    /**
     * 获取http数据
     *
     * @return YYIsQueue
     */
    private YYIsQueue getHttpData() {
        YYIsQueue result = null;
        Map<String, String> sslMap = Utils.getCookies(JallevioApplication.getInstance());
        SslParamsBuilder sslParamsBuilder = new SslParamsBuilder();
        String cookie = Utils.getCallerClazzName(TAG);
        String responseJson = BaseHttpManager.synGet(getHttpUrl(), sslMap, sslParamsBuilder, String.class, false, cookie);
        if (!TextUtils.isEmpty(responseJson)) {
            final int prefixLen = "callbackqueue".length();
            // Drops the 13-character callback name that getHttpUrl sends, then removes every
            // parenthesis, turning "callbackqueue({...})" into "{...}".
            responseJson = responseJson.substring(prefixLen);
            responseJson = responseJson.replace("(", "").replace(")", "");
            try {
                result = gson.fromJson(responseJson, YYIsQueue.class);
            } catch (JsonSyntaxException e) {
                LogMaker.error(TAG, "JsonSyntaxException = " + e.toString());
            }
        }
        return result;
    }

    private String getHttpUrl() {
        ArrayMap<String, String> postParam = new ArrayMap<String, String>();
        postParam.put("callback", "callbackqueue");
        postParam.put("uid", mUid);
        postParam.put("qid", mQid);
        return Utils.buildUrlWithParams(url, postParam);
    }

    private void saveDBData(YYIsQueue yyIsQueue) {
        StringBuilder isqueueKey = new StringBuilder("isqueue");
        isqueueKey.append("-").append(mActivityId).append("-").append(mUid);
        StringBuilder queueSignKey = new StringBuilder("queueSign");
        queueSignKey.append("-").append(mActivityId).append("-").append(mUid);
        // Both values are written even if the reply lacked a sign; getDBData then ignores them
        // because the sign is empty.
        spManager.saveInt(yyIsQueue.getIsqueue(), isqueueKey.toString());
        spManager.saveString(queueSignKey.toString(), yyIsQueue.getQueueSign());
    }
}
