/*
 * Fetches tag photos for a list of product ids and posts the parsed result on the default
 * EventBus. The ids go as one JSON-array parameter; getData blocks on the HTTP GET and posts only
 * when Gson produced an object.
 */
package com.jallevio.client.coupon.manager;

import android.content.Context;
import java.util.Map;
import android.support.v4.util.ArrayMap;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.common.constants.ApiUrls;
import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.coupon.entities.QueryTagPhotoResp;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QueryTagPhotoRunnable extends BaseRunnable {

    private static final String TAG = "QueryTagPhotoRunnable";

    private List<Long> productsIdList;

    public QueryTagPhotoRunnable(Context context, List<Long> productsIdList) {
        super(context, ApiUrls.QUERY_TAG_PHOTO);
        // Keeps the caller's list, read later by getHttpUrl when the request runs.
        this.productsIdList = productsIdList;
    }

    @Override
    public void getData() {
        QueryTagPhotoResp data = getHttpData();
        // On a missing body or parse error nothing is posted, so subscribers receive no event at
        // all for a failed request.
        if (data != null) {
            EventBus.getDefault().post(data);
        }
    }

    /**
     * 同步方法
     */
    private QueryTagPhotoResp getHttpData() {
        QueryTagPhotoResp queryTagPhotoResp = null;
        String tag = Utils.getCallerClazzName(TAG);
        String res = BaseHttpManager.synGet(getHttpUrl(), String.class, tag);
        if (res != null) {
            try {
                // A JsonSyntaxException is logged and leaves the result null, which getData then
                // drops.
                queryTagPhotoResp = gson.fromJson(res, QueryTagPhotoResp.class);
            } catch (JsonSyntaxException e) {
                LogMaker.error(TAG,e.getMessage());
            }
        }
        return queryTagPhotoResp;
    }


    private String getHttpUrl() {
        Map<String, String> param = BaseUtils.getBaseParams();
        // Gson writes the Long ids as JSON numbers, e.g. ids 101 and 102 become [101,102] as the
        // productIDs value.
        param.put("productIDs", gson.toJson(productsIdList));
        return Utils.buildUrlWithParams(url, param);
    }
}
