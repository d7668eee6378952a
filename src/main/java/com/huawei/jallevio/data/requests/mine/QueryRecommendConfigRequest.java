/*
 * Reads the server's personalised recommendation and ads settings and copies them into the default
 * SharedPerformanceManager. Any failure calls resetRecommendSwitches, which sets all four stored
 * switches back to on: onFail, a missing body, a code other than "0", or an unsuccessful result.
 * Both onSuccess and onFail end by sending a ShowToastEventEntity built with 242. onSuccess also
 * passes the response object, or null, to the callback when one is given.
 */
package com.huawei.jallevio.data.requests.mine;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.mine.QueryRecommendConfigResp;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.Constance;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.common.entities.ShowToastEventEntity;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

import java.util.Map;

public class QueryRecommendConfigRequest extends BaseRequest {
    public final String buildRecommendConfigUrl() {
        // beCode carries the mall country. It is put into the common header map before that map is
        // turned into URL parameters.
        Map params = JallevioDataUtils.getCommonHeaders();
        params.put("beCode", Constance.mallCountry);
        return Utils.buildUrlWithParams(URLConstants.rootUrl +
                "mcp/recommend/queryRecommendConfig", params);
    }

    /**
     * Writes the default state: recommendation on (boolean true plus encrypted string "1") and
     * personalised ads on under both ads keys.
     */
    public final void resetRecommendSwitches() {
        SharedPerformanceManager.getDefaultInstance().putBoolean("APM_RECOMEND_SWITCH", true);
        SharedPerformanceManager.getDefaultInstance().putEncryptedString("recommendFlag", "1");
        SharedPerformanceManager.getDefaultInstance().putBoolean("PERSONAL_ADS_SWITCH", true);
        SharedPerformanceManager.getDefaultInstance().putBoolean("personalAdsFlag", true);
    }

    @Override
    public boolean beforeRequest(HttpRequest request, Callback requestCallback) {
        request.setUrl(buildRecommendConfigUrl()).setResponseClass(QueryRecommendConfigResp.class)
                .addHeaders(JallevioDataUtils.getCookieHeader());
        return true;
    }

    @Override
    public void onFail(int code, Object data) {
        // The defaults are written before super.onFail runs, so the preferences already hold them
        // during the base failure handling.
        resetRecommendSwitches();
        super.onFail(code, data);
        new ShowToastEventEntity(242).sendToTarget();
    }

    @Override
    public void onSuccess(HttpResponse response, Callback callback) {
        QueryRecommendConfigResp respInfo = null;
        if (null != response && null != response.getData()) {
            respInfo = (QueryRecommendConfigResp) response.getData();
            // A null response or null body skips this block: the defaults are restored and the
            // callback gets null.
            if (respInfo == null || !"0".equals(respInfo.getCode()) || !respInfo.isSuccess()) {
                resetRecommendSwitches();
            } else {
                // A flag of -1 is treated like 1, meaning recommendation on. Any other value is
                // stored as it comes, e.g. 0 gives APM_RECOMEND_SWITCH false and recommendFlag
                // "0", and 2 gives false and "2".
                if (respInfo.getRecommendFlag() == -1) {
                    SharedPerformanceManager.getDefaultInstance().putBoolean("APM_RECOMEND_SWITCH", true);
                    SharedPerformanceManager.getDefaultInstance().putEncryptedString("recommendFlag", "1");
                } else {
                    SharedPerformanceManager.getDefaultInstance().putBoolean("APM_RECOMEND_SWITCH", respInfo.getRecommendFlag() == 1);
                    SharedPerformanceManager.getDefaultInstance().putEncryptedString("recommendFlag", "" + respInfo.getRecommendFlag());
                }

                // The same rule applies to ads: -1 or 1 turn both ads keys on, and any other value
                // turns them off.
                if (respInfo.getAdsFlag() == -1) {
                    SharedPerformanceManager.getDefaultInstance().putBoolean("PERSONAL_ADS_SWITCH", true);
                    SharedPerformanceManager.getDefaultInstance().putBoolean("personalAdsFlag", true);
                } else {
                    SharedPerformanceManager.getDefaultInstance().putBoolean("PERSONAL_ADS_SWITCH", respInfo.getAdsFlag() == 1);
                    SharedPerformanceManager.getDefaultInstance().putBoolean("personalAdsFlag", respInfo.getAdsFlag() == 1);
                }
            }

        } else {
            resetRecommendSwitches();
        }
        // When the body was present but unsuccessful, the callback still gets the response object
        // through onSuccess, not onFail.
        if (null != callback) {
            callback.onSuccess(respInfo);
        }
        new ShowToastEventEntity(242).sendToTarget();
    }
}
