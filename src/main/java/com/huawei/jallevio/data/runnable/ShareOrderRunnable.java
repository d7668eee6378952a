/*
 * Fetches the SKU codes for sharing one order and posts the result to the default EventBus.
 * getHttpsUrl merges the default parameters from Utils with the orderCode. getHttpData sends a
 * synchronous GET whose cookies are saved through SaveCookieCallback and parses the reply with the
 * inherited gson. getData posts the parsed entity, or a new empty entity when the reply was empty
 * or malformed, so exactly one event follows each run.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.ShareSkucodesEntity;
import com.huawei.jallevio.data.callback.SaveCookieCallback;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.HttpMethod;

@NBSInstrumented
public class ShareOrderRunnable extends BaseRunnable {

    private static final String TAG = "ShareOrderRunnable";
    /**
     * Set in the constructor; getHttpsUrl adds it to the query as orderCode.
     */
    private String mOrderCode;

    public ShareOrderRunnable(Context context, String orderCode) {
        super(context, URLConstants.MCP_URL + URLConstants.GET_SHARE_ORDER);
        this.context = context;
        mOrderCode = orderCode;
    }

    @Override
    public void getData() {
        ShareSkucodesEntity shareSkucodesEntity = getHttpData();
        if (shareSkucodesEntity != null) {
            EventBus.getDefault().post(shareSkucodesEntity);
            return;
        }
        // Subscribers tell failure apart from success only by the contents of this empty entity.
        EventBus.getDefault().post(new ShareSkucodesEntity());
    }


    private ShareSkucodesEntity getHttpData() {
        String caller = Utils.getCallerClazzName("ShareOrderRunnable");
        String result= BaseHttpManager.synRequest(HttpMethod.GET, getHttpsUrl(), null,
                new SaveCookieCallback(true,context), caller);
        Logger.i(TAG, result);
        ShareSkucodesEntity shareSkucodesEntity = null;
        if (!TextUtils.isEmpty(result)) {
            try {
                Gson gson = this.gson;
                shareSkucodesEntity = !(gson instanceof Gson)
                        ? gson.fromJson(result, ShareSkucodesEntity.class)
                        : NBSGsonInstrumentation.fromJson(gson, result, ShareSkucodesEntity.class);
            } catch (JsonSyntaxException e) {
                Logger.e(TAG, e.getMessage());
            }
        }
        return shareSkucodesEntity;
    }


    private String getHttpsUrl() {
        // orderCode is added after the default parameters. LinkedHashMap keeps insertion order, so
        // it comes last if buildUrlWithParams follows the map's order. The URL is built twice from
        // the same map, so the logged address matches the requested one.
        LinkedHashMap<String, String> urlMap = Utils.getDefaultParams();
        urlMap.put("orderCode", mOrderCode);
        Logger.i(TAG, Utils.buildUrlWithParams(url, urlMap));
        return Utils.buildUrlWithParams(url, urlMap);
    }
}
