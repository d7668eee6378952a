/*
 * Pre-loads the category page as a chain: first the page-info request, then a product-list request
 * built from the data source codes in its response. Each response is stored in mCaches at index
 * mReqCount - 1, and onRequestSuccess issues the next request only while mReqCount is below
 * mMaxReqCount. With maxReqCount 2, the page info lands in mCaches[0] and triggers the product
 * request, whose response lands in mCaches[1] and ends the chain.
 */
package com.jallevio.client.framework.rn.cache;

import android.content.Context;

import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.manager.ABTestInfoManager;
import com.jallevio.client.framework.rn.JallevioRnManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogManager;

public class CategoryCacheRequest extends BaseCacheRequest {
    private static final String TAG = "CategoryCacheRequest";

    public CategoryCacheRequest(Context mContext, int maxReqCount) {
        super(mContext);
        this.mMaxReqCount = maxReqCount;
        this.mCaches = new String[maxReqCount];
    }

    /**
     * Null or zero length counts as empty; msg is logged in that case and true is returned so the
     * caller can stop.
     */
    private boolean assertEmpty(JSONArray jsonArray, String msg) {
        boolean flag = jsonArray == null || jsonArray.length() <= 0;
        if (flag) {
            LogManager.getInstance().logError(TAG, msg);
        }

        return flag;
    }

    /**
     * Returns the dataSourceCode of the first dataSourceList entry, or "" when the list is empty;
     * a missing list or malformed configInfo throws JSONException to the caller.
     */
    private String getDataSourceCode(String configInfo) throws JSONException {
        JSONObject jsonObject = new JSONObject(configInfo);
        JSONArray dataSourceJsonArray = jsonObject.getJSONArray("dataSourceList");
        if (assertEmpty(dataSourceJsonArray, "dataSourceList null or size 0")) {
            return "";
        }
        JSONObject dataSourceJsonObject = dataSourceJsonArray.getJSONObject(0);
        return dataSourceJsonObject.optString("dataSourceCode");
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
        LogManager.getInstance().logError(TAG, "onRequestFail");
    }

    /**
     * 请求成功回调
     */
    @Override
    public void onRequestSuccess(Object response) {
        LogManager.getInstance().logInfo(TAG, "onRequestSuccess: ");
        try {
            String responseObj = response.toString();
            mCaches[mReqCount - 1] = responseObj;

            // After the response is stored, any empty pageInfos, categoryList or subCategoryList
            // stops the chain with no further request, and a JSONException is only logged.
            if (mReqCount < mMaxReqCount) {
                JSONObject jsonObject = new JSONObject(responseObj);
                JSONArray pageInfoList = jsonObject.getJSONArray("pageInfos");
                if (assertEmpty(pageInfoList, "pageInfos null or size 0")) {
                    return;
                }
                JSONObject pageInfoObject = pageInfoList.getJSONObject(0);
                JSONArray categoryListJsonArray = pageInfoObject.getJSONArray("categoryList");
                if (assertEmpty(categoryListJsonArray, "categoryList null or size 0")) {
                    return;
                }
                // Builds a JSON-style string array from the first category's code followed by each
                // subcategory's code, e.g. codes A, B and C give ["A","B","C"]; an empty code
                // still adds an empty quoted entry.
                StringBuffer dataSourceListStr = new StringBuffer();
                dataSourceListStr.append("[\"");
                JSONObject oneCategory = categoryListJsonArray.getJSONObject(0);
                String configInfo = oneCategory.optString("configInfo", "{}");
                dataSourceListStr.append(getDataSourceCode(configInfo));
                JSONArray subCategoryListJsonArray = categoryListJsonArray.getJSONObject(0).getJSONArray("subCategoryList");
                if (assertEmpty(subCategoryListJsonArray, "subCategoryList null or size 0")) {
                    return;
                }
                for (int j = 0; j < subCategoryListJsonArray.length(); j++) {
                    dataSourceListStr.append("\",\"");
                    dataSourceListStr.append(getDataSourceCode(subCategoryListJsonArray.getJSONObject(j).optString("configInfo", "{}")));
                }
                dataSourceListStr.append("\"]");
                LogManager.getInstance().logInfo(TAG, "onRequestSuccess dataSourceListStr");
                Map<String, Object> getProdListRequestMap = new HashMap<>();
                Map<String, Object> reqDataMap = new HashMap<>();
                // The StringBuffer itself goes into the map as dataSourceList; this data map has
                // no pageId, so cacheInfo2Db stores nothing for the product request.
                reqDataMap.put("dataSourceList", dataSourceListStr);
                getProdListRequestMap.put("data", reqDataMap);
                getProdListRequestMap.put("method", "get");
                getProdListRequestMap.put("url", URLConstants.rootUrl + "mcp/content/getProdInfoListWithPage");
                preRequestNetwork(getProdListRequestMap);
            }
        } catch (JSONException ignored) {
            LogManager.getInstance().logError(TAG, "onRequestSuccess JSONException");
        }
    }

    /**
     * 获取配置接口
     */
    public void startRequest() {
        LogManager.getInstance().logInfo(TAG, "startRequest start-abc");
        Map<String, Object> requestMap = new HashMap<>();
        Map<String, Object> reqDataMap = new HashMap<>();
        // The page id comes from the host named "cp", paired with the category page strategy ids
        // from ABTestInfoManager.
        reqDataMap.put("pageId", JallevioRnManager.getInstance()
                .getLocalHostByName("cp").getCategoryPageId());
        reqDataMap.put("strategyIdList", ABTestInfoManager.getCategoryPageStrategyIds());
        requestMap.put("data", reqDataMap);
        requestMap.put("method", "get");
        requestMap.put("url", URLConstants.rootUrl + "mcp/content/getPageInfoListAsync");
        preRequestNetwork(requestMap);
    }
}
