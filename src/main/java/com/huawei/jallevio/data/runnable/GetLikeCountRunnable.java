/*
 * Fetches vote counts for a list of content ids and posts the parsed reply on the default
 * EventBus. getData drives the flow: getHttpUrl serializes the ids into the query, and getHttpData
 * performs a synchronous GET with cookie headers and parses the body. Only a non-null entity whose
 * isSuccess is true is posted, after being tagged with the caller's fromWhere value. Every failure
 * posts nothing, so subscribers get no event on error.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.LikeCountEntity;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class GetLikeCountRunnable extends BaseRunnable {
    private static final String TAG = "GetLikeCountRunnable";

    /**
     * Sent as the Cids query parameter after gson turns the list into a JSON array, e.g. ids 12
     * and 34 become [12,34].
     */
    private List<Long> mCids;

    /**
     * Copied onto the posted entity and never sent to the server; it stays 0 when the two-argument
     * constructor is used.
     */
    private int mFromWhere;

    public GetLikeCountRunnable(Context context, List<Long> ids) {
        super(context, URLConstants.MCP_URL + "mcp/discovery/queryContentVoteQuantities");
        mCids = ids;
    }

    public GetLikeCountRunnable(Context context, List<Long> ids, int fromWhere) {
        super(context, URLConstants.MCP_URL + "mcp/discovery/queryContentVoteQuantities");
        mCids = ids;
        mFromWhere = fromWhere;
    }

    @Override
    public void getData() {
        LikeCountEntity likeCountEntity = getHttpData();
        // A missing body, malformed JSON or a reply whose isSuccess is false all end here with no
        // event posted.
        if (likeCountEntity != null && likeCountEntity.isSuccess()) {
            likeCountEntity.setFromWhere(mFromWhere);
            EventBus.getDefault().post(likeCountEntity);
        }
    }

    private LikeCountEntity getHttpData() {
        LikeCountEntity likeCountEntity = null;
        String clazzName = Utils.getCallerClazzName(TAG);
        Logger.i(TAG, getHttpUrl());
        Map<String, String> requestHeader = Utils.getCookies(context);
        // Runs synchronously and returns the body as a String, with the cookies from
        // Utils.getCookies sent as request headers.
        String json = BaseHttpManager.synGet(getHttpUrl(), requestHeader, null, String.class, false, clazzName);
        Logger.i(TAG, "json = " + json);
        // A null or empty body skips parsing and returns null; malformed JSON is logged and also
        // yields null.
        if (!TextUtils.isEmpty(json)) {
            try {
                likeCountEntity = gson.fromJson(json, LikeCountEntity.class);
            } catch (JsonSyntaxException cannotSerializeNull) {
                Logger.e(TAG, "JsonSyntaxException = " + cannotSerializeNull.toString());
            }
        }
        return likeCountEntity;
    }

    private String getHttpUrl() {
        LinkedHashMap<String, String> params = Utils.getDefaultParams();
        params.put("Cids", gson.toJson(mCids));
        return Utils.buildUrlWithParams(url, params);
    }
}
