/*
 * Sends a pre-request described by a parameter map, routes its result to subclass callbacks, and
 * stores page-info responses in the page cache. preRequestNetwork reads url and method from the
 * map, builds a GeneralRequest and hands it to HttpManager; on success the subclass's
 * onRequestSuccess runs before cacheInfo2Db. mReqCount counts calls, so subclasses can use it to
 * index mCaches and to chain further requests up to mMaxReqCount.
 */
package com.jallevio.client.framework.rn.cache;

import com.huawei.jallevio.network.HttpManager;

import android.content.Context;

import com.jallevio.client.framework.BaseRequest;
import com.jallevio.client.framework.rn.PageCacheManager;
import com.jallevio.client.framework.rn.RnNetworkUtils;
import com.jallevio.client.framework.runnable.GeneralRequest;
import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.Map;

import unnamed.LogManager;

public abstract class BaseCacheRequest {
    private static final String TAG = "BaseCacheRequest";
    public int mReqCount;
    public int mMaxReqCount;
    public String[] mCaches;
    private Context mContext;

    public BaseCacheRequest(Context context) {
        this.mContext = context;
    }

    /**
     * 缓存数据至Db
     *
     * @param responseObj 响应结果
     * @param url 接口地址
     * @param params 请求参数
     */
    private static void cacheInfo2Db(
            Object responseObj, String url, Map<String, Object> params) {
        // Caching needs both a URL accepted by checkPageInfoRequest and a params "data" map
        // holding a String pageId; that id is registered and the response's string form is stored
        // under it.
        if (!RnNetworkUtils.checkPageInfoRequest(url)) {
            return;
        }

        if (params.get("data") instanceof Map) {
            Map map = (Map) params.get("data");
            if (map != null && map.get("pageId") instanceof String) {
                String cachePageId = (String) map.get("pageId");
                PageCacheManager.getInstance().addCachePageId(cachePageId);

                PageCacheManager.getInstance()
                        .cachePageInfo(cachePageId, null, responseObj.toString());
            }
        }
    }

    public String[] getCaches() {
        return mCaches;
    }

    public abstract String getTag();

    /**
     * 请求错误处理回调
     */
    public abstract void onRequestFail(int code, String errorMsg);

    /**
     * 请求成功回调
     */
    public abstract void onRequestSuccess(Object response);

    /**
     * 预请求接口
     */
    public void preRequestNetwork(Map<String, Object> paramsMap) {
        // Counted before the URL check, so a call with a missing or blank url still uses up a step
        // in mReqCount.
        mReqCount++;
        String url = null;
        if (paramsMap.get("url") instanceof String) {
            url = (String) paramsMap.get("url");
        }

        LogManager.getInstance().logInfo(TAG, getTag() + " startRequest");
        if (BaseUtils.isBlankString(url)) {
            return;
        }
        final long startTime = System.currentTimeMillis();
        final Map<String, Object> params = paramsMap;
        BaseRequest baseRequest = new GeneralRequest(mContext, params, url, startTime);
        final String finalUrl = url;
        baseRequest.setRequestCallback(new Callback() {

            @Override
            public void onFail(int nErrCode, String pErrMsg) {
                LogManager.getInstance().logInfo(TAG, getTag() + " onFail start-abc");
                onRequestFail(nErrCode, pErrMsg);
            }

            @Override
            public void onSuccess(Object result) {
                LogManager.getInstance().logInfo(TAG, getTag() + " onSuccess start-abc");
                // The subclass sees the response before it is cached; cacheInfo2Db works from this
                // request's own url and params, captured as finals.
                onRequestSuccess(result);
                cacheInfo2Db(result, finalUrl, params);
            }
        });

        String method = null;
        if (paramsMap.get("method") instanceof String) {
            method = (String) paramsMap.get("method");
        }

        // The match is case-insensitive: only "POST" in any case goes through submit, and
        // everything else, including a missing method, goes through enqueue; both shown subclasses
        // send "get".
        if ("POST".equalsIgnoreCase(method)) {
            HttpManager.submit(baseRequest.getHttpRequest(),
                    baseRequest.getHttpCallback());
        } else {
            HttpManager.enqueue(baseRequest.getHttpRequest(),
                    baseRequest.getHttpCallback());
        }
    }
}
