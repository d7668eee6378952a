/*
 * Builds a JSON request that sets the recommendation and personalised-ad switches, sending only
 * the flags that were given. On a successful reply it copies those flags into local preferences,
 * then hands the parsed response to the callback.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

import com.jallevio.client.framework.Constance;
import com.huawei.jallevio.data.bean.mine.QueryRecommendConfigResp;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

public class SetRecommendConfigRequest extends BaseRequest2 {
    /**
     * A value of -1 means unset: such a flag is neither sent nor stored locally.
     */
    public int recommendFlag = -1;
    public int adsFlag = -1;

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, RequestCallback requestCallback) {
        httpRequest.setUrl(URLConstants.rootUrl + "mcp/recommend/setRecommendConfig")
                .setResponseClass(QueryRecommendConfigResp.class).addParams(RequestHeaders.getCommonParams())
                .addParam("beCode", Constance.mallCountry).addHeaders(RequestHeaders.getCommonHeaders())
                .setMimeType(MINEType.MIME_TYPE_JSON).setStreaming(true);

        if (recommendFlag != -1) {
            httpRequest.addParam("recommendFlag", recommendFlag);
        }
        if (adsFlag != -1) {
            httpRequest.addParam("adsFlag", adsFlag);
        }
        return true;
    }

    @Override
    public void onSuccess(HttpResponse httpResponse, RequestCallback requestCallback) {
        QueryRecommendConfigResp msg = null;
        if (httpResponse != null && httpResponse.getData() != null) {
            msg = (QueryRecommendConfigResp) httpResponse.getData();
            // Local switches change only when the code is "0" and isSuccess holds; in every other
            // case the callback still receives the response.
            if (msg != null && "0".equals(msg.getCode()) && msg.isSuccess()) {
                if (recommendFlag != -1) {
                    // A flag of 1 stores true, and any other set value, such as 0, stores false.
                    SharedPerformanceManager.getDefaultInstance().putBoolean("APM_RECOMEND_SWITCH",
                            recommendFlag == 1);
                    // The same flag is also kept as encrypted text, so 1 becomes "1".
                    SharedPerformanceManager.getDefaultInstance()
                            .putEncryptedString("recommendFlag", "" + recommendFlag);
                }
                if (adsFlag != -1) {
                    SharedPerformanceManager.getDefaultInstance().putBoolean("PERSONAL_ADS_SWITCH",
                            adsFlag == 1);
                    SharedPerformanceManager.getDefaultInstance()
                            .putBoolean("personalAdsFlag", adsFlag == 1);
                }
            }
        }
        // The callback gets msg even when it is null or unsuccessful, so callers must check it
        // themselves.
        if (requestCallback != null) {
            requestCallback.onSuccess(msg);
        }
    }

    @Override
    public void onFail(int errCode, Object errMsg) {
    }

    /**
     * Must be called before beforeRequest runs, because that method reads the field to decide
     * which params to send.
     */
    public void setRecommendFlag(int recommendFlag) {
        this.recommendFlag = recommendFlag;
    }

    public void setAdsFlag(int adsFlag) {
        this.adsFlag = adsFlag;
    }
}
