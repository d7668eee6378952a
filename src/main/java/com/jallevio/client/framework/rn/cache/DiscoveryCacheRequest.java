/*
 * Pre-loads the discovery page with a single page-info request for the discovery page id of the
 * "cp" host and its strategy ids. The success callback only stores the response in mCaches at
 * index mReqCount - 1 and never issues another request, so with maxReqCount 1 the result sits in
 * mCaches[0].
 */
package com.jallevio.client.framework.rn.cache;

import android.content.Context;

import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.manager.ABTestInfoManager;
import com.jallevio.client.framework.rn.JallevioRnManager;

import java.util.HashMap;
import java.util.Map;

import unnamed.LogManager;

public class DiscoveryCacheRequest extends BaseCacheRequest {
    private static final String TAG = "DiscoveryCacheRequest";

    public DiscoveryCacheRequest(Context mContext, int maxReqCount) {
        super(mContext);
        this.mMaxReqCount = maxReqCount;
        this.mCaches = new String[maxReqCount];
    }

    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * 请求错误处理回调
     */
    @Override
    public void onRequestFail(int code, String errorMsg) {
        LogManager.getInstance().logInfo(TAG, "onRequestFail");
    }

    /**
     * 请求成功回调
     */
    @Override
    public void onRequestSuccess(Object response) {
        LogManager.getInstance().logInfo(TAG, "onRequestSuccess: ");
        String responseObj = response.toString();
        // No parsing happens here; the same response is also cached by page id through the base
        // class's cacheInfo2Db when its url qualifies.
        mCaches[mReqCount - 1] = responseObj;
    }

    /**
     * 获取配置接口
     */
    public void startRequest() {
        LogManager.getInstance().logInfo(TAG, "startRequest start-abc");
        Map<String, Object> requestMap = new HashMap<>();
        Map<String, Object> reqDataMap = new HashMap<>();
        reqDataMap.put("pageId", JallevioRnManager.getInstance()
                .getLocalHostByName("cp").getDiscoveryPageId());
        reqDataMap.put("strategyIdList", ABTestInfoManager.getDiscoveryPageStrategyIds());
        requestMap.put("data", reqDataMap);
        requestMap.put("method", "get");
        requestMap.put("url", URLConstants.rootUrl + "mcp/content/getPageInfoListAsync");
        preRequestNetwork(requestMap);
    }
}
