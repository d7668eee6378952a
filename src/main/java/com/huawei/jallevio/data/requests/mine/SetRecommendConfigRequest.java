/*
 * Sends the user's recommendation and ads switch choices to the server as a JSON, streaming
 * request. Only after the server answers with code "0" and success does it write the same values
 * into the default SharedPerformanceManager. A flag left at -1 is neither sent nor stored, so
 * callers set only the switch they are changing.
 */
package com.huawei.jallevio.data.requests.mine;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.mine.QueryRecommendConfigResp;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.Constance;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

public class SetRecommendConfigRequest extends BaseRequest {
    /**
     * -1 means unchanged. Any other value is sent; 1 is stored as on and every other value as off.
     */
    public int recommendFlag = -1;//个性化推荐总开关标识
    public int adsFlag = -1; //大数据ADS标识

    public void setRecommendFlag(int recommendFlag) {
        this.recommendFlag = recommendFlag;
    }

    public void setAdsFlag(int adsFlag) {
        this.adsFlag = adsFlag;
    }

    @Override
    public boolean beforeRequest(HttpRequest request, Callback requestCallback) {
        request.setUrl(URLConstants.rootUrl + "mcp/recommend/setRecommendConfig")
                .setResponseClass(QueryRecommendConfigResp.class)
                .addParams(JallevioDataUtils.getCommonHeaders())
                .addParam("beCode", Constance.mallCountry)
                .addHeaders(JallevioDataUtils.getCookieHeader())
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .setStreaming(true);
        // Optional flags are added after the common parameters and beCode; with both flags at -1
        // the request carries only those.
        if (recommendFlag != -1) {
            request.addParam("recommendFlag", recommendFlag);
        }
        if (adsFlag != -1) {
            request.addParam("adsFlag", adsFlag);
        }
        return true;
    }

    @Override
    public void onSuccess(HttpResponse response, Callback callback) {
        QueryRecommendConfigResp respInfo = null;
        if (null != response && null != response.getData()) {
            respInfo = (QueryRecommendConfigResp) response.getData();
            // Local state comes from the fields that were sent, not from the response body, e.g.
            // recommendFlag 0 stores APM_RECOMEND_SWITCH false and recommendFlag "0".
            if (respInfo != null && "0".equals(respInfo.getCode()) && respInfo.isSuccess()) {
                if (recommendFlag != -1) {
                    SharedPerformanceManager.getDefaultInstance().putBoolean("APM_RECOMEND_SWITCH", recommendFlag == 1);
                    SharedPerformanceManager.getDefaultInstance().putEncryptedString("recommendFlag", recommendFlag + "");
                }
                if (adsFlag != -1) {
                    SharedPerformanceManager.getDefaultInstance().putBoolean("PERSONAL_ADS_SWITCH", adsFlag == 1);
                    SharedPerformanceManager.getDefaultInstance().putBoolean("personalAdsFlag", adsFlag == 1);
                }
            }
        }
        // In every case the callback gets the response object or null through onSuccess; a
        // rejected setting is not reported through onFail.
        if (null != callback) {
            callback.onSuccess(respInfo);
        }
    }

    /**
     * No preference is changed and no callback is called when the request fails.
     */
    @Override
    public void onFail(int code, Object data) {

    }
}
