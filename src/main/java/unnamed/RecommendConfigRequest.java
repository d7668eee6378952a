/*
 * Fetches the recommendation and personalised-ads configuration and stores the result as switches
 * in SharedPerformanceManager. beforeRequest sets the URL from getRecommendConfigUrl, the response
 * class and the common headers, then lets the base class continue. onSuccess maps the response
 * flags to stored switches. onFail and error responses turn all switches on through
 * setDefaultSwitches. Both outcomes end by posting a ShowToastEventEntity with code 242.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

import com.jallevio.client.framework.Constance;
import com.huawei.jallevio.data.bean.mine.QueryRecommendConfigResp;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.common.entities.ShowToastEventEntity;

import java.util.Map;

public class RecommendConfigRequest extends BaseRequest2 {

    /**
     * 构建请求URL
     * @return 请求URL
     */
    public final String getRecommendConfigUrl() {
        // Takes the common query parameters and adds beCode set to the mall country.
        // buildUrlWithParams then appends them to rootUrl plus the endpoint path.
        Map<String, String> params = RequestHeaders.getCommonParams();
        params.put("beCode", Constance.mallCountry);

        // 拼接URL和参数
        String apiEndpoint = "mcp/recommend/queryRecommendConfig";
        String rootUrl = URLConstants.rootUrl;
        String fullApiUrl = rootUrl + apiEndpoint;
        return AppUtils2.buildUrlWithParams(fullApiUrl, params);
    }

    //推荐开关和个性化广告开关全部置为开
    public final void setDefaultSwitches() {
        SharedPerformanceManager.getDefaultInstance().putBoolean("APM_RECOMEND_SWITCH", true);
        SharedPerformanceManager.getDefaultInstance().putEncryptedString("recommendFlag", "1");
        SharedPerformanceManager.getDefaultInstance().putBoolean("PERSONAL_ADS_SWITCH", true);
        SharedPerformanceManager.getDefaultInstance().putBoolean("personalAdsFlag", true);
    }

    @Override
    public boolean beforeRequest(HttpRequest request, final RequestCallback requestCallback) {
        request.setUrl(getRecommendConfigUrl())
                .setResponseClass(QueryRecommendConfigResp.class)
                .addHeaders(RequestHeaders.getCommonHeaders());
        return super.beforeRequest(request, requestCallback);
    }

    @Override
    public void onSuccess(HttpResponse httpResponse, RequestCallback requestCallback) {
        QueryRecommendConfigResp resp;
        // A missing response or body writes no switches and hands null to the callback.
        if (httpResponse == null || httpResponse.getData() == null) {
            resp = null;
        } else {
            resp = (QueryRecommendConfigResp) httpResponse.getData();
            // Only code "0" together with isSuccess counts as a valid answer. Anything else falls
            // to the all-on defaults.
            if (resp != null && "0".equals(resp.getCode()) && resp.isSuccess()) {
                if (resp.getRecommendFlag() == -1) { //-1 时存开
                    SharedPerformanceManager.getDefaultInstance().putBoolean("APM_RECOMEND_SWITCH", true);
                    SharedPerformanceManager.getDefaultInstance().putEncryptedString("recommendFlag", "1");
                } else {
                    // Any flag other than -1 is stored as its number, and the switch is on only
                    // for 1. For example, flag 0 stores the switch as false and recommendFlag as
                    // "0".
                    SharedPerformanceManager.getDefaultInstance().putBoolean("APM_RECOMEND_SWITCH",
                            resp.getRecommendFlag() == 1);
                    SharedPerformanceManager.getDefaultInstance().putEncryptedString("recommendFlag", resp.getRecommendFlag() + "");
                }
                if (resp.getAdsFlag() == -1) { //-1 时存开
                    SharedPerformanceManager.getDefaultInstance().putBoolean("PERSONAL_ADS_SWITCH", true);
                    SharedPerformanceManager.getDefaultInstance().putBoolean("personalAdsFlag", true);
                } else {
                    // The same rule applies to ads. A flag of -1 or 1 turns both ads keys on, and
                    // any other value turns both off.
                    SharedPerformanceManager.getDefaultInstance().putBoolean("PERSONAL_ADS_SWITCH", resp.getAdsFlag() == 1);
                    SharedPerformanceManager.getDefaultInstance().putBoolean("personalAdsFlag", resp.getAdsFlag() == 1);
                }

            } else { //返回错误时全部开
                setDefaultSwitches();
            }
        }

        // The callback receives resp on every success path, including null bodies and error
        // responses that were replaced by defaults.
        if (requestCallback != null) {
            requestCallback.onSuccess(resp);
        }
        new ShowToastEventEntity(242).sendToTarget();
    }

    @Override
    public void onFail(int code, Object error) {
        //请求失败时全部开
        setDefaultSwitches();
        // The all-on defaults are written before the base failure handling runs.
        super.onFail(code, error);
        new ShowToastEventEntity(242).sendToTarget();
    }
}
