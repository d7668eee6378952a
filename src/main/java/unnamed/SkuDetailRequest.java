/*
 * Requests detail records for a list of codes and passes one QuerySkuDetailDispInfoResp to the
 * callback. HostUtils.isSbomDetailSwitchOn decides, separately in each step, the query parameter
 * name, the response class and whether onSuccess converts a QuerySbomInfoResp. These three agree
 * only while the switch keeps its value. The codes and mainCommCode set beforehand are copied onto
 * the result before delivery.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.huawei.jallevio.data.bean.QuerySkuDetailDispInfoResp;
import com.huawei.jallevio.data.bean.product.QuerySbomInfoResp;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 获取sku详情网络请求
 *
 */

public class SkuDetailRequest extends BaseRequest2 {

    /**
     * sbomCodes or skuCodes
     */
    public List<String> sbomCodes;

    public String mainCommCode;


    public final String buildRequestUrl() {
        LinkedHashMap linkedHashMap = AppUtils2.getCommonParamMap();
        if (HostUtils.isSbomDetailSwitchOn()) {
            // Gson writes the list as a JSON array, e.g. ["A1","B2"], and a null list as the text
            // null.
            linkedHashMap.put("sbomCodes", gson.toJson(sbomCodes));
        } else {
            linkedHashMap.put("skuCodes", gson.toJson(sbomCodes));
        }
        linkedHashMap.put("soldOutFlag", null);

        return AppUtils2.buildUrlWithParams(URLConstants.rootUrl + URLConstants.getSkuDetailApi(), linkedHashMap);
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, RequestCallback callback) {
        httpRequest.setUrl(buildRequestUrl())
            .addParams(RequestHeaders.getCommonParams())
            .setResponseClass(HostUtils.isSbomDetailSwitchOn() ?
                QuerySbomInfoResp.class : QuerySkuDetailDispInfoResp.class);
        return super.beforeRequest(httpRequest, callback);
    }

    @Override
    public void onSuccess(HttpResponse response) {
        generateSpanSuccess();
        if (response != null && response.getData() != null) {
            QuerySkuDetailDispInfoResp querySkuDetailDispInfoResp;
            if (HostUtils.isSbomDetailSwitchOn()) {
                querySkuDetailDispInfoResp
                    = AppUtils2.toSkuDetailDispInfoResp((QuerySbomInfoResp) response.getData());
            } else {
                querySkuDetailDispInfoResp = (QuerySkuDetailDispInfoResp) response.getData();
            }

            if (requestCallback != null) {
                // A null conversion result still reaches onSuccess, just without the codes
                // attached.
                if (querySkuDetailDispInfoResp != null) {
                    querySkuDetailDispInfoResp.setSbomCodes(sbomCodes);
                    querySkuDetailDispInfoResp.setmMainCommCode(mainCommCode);
                }
                requestCallback.onSuccess(querySkuDetailDispInfoResp);
            }
        } else if (requestCallback != null) {
            // With no response at all, the failure carries status -1 and "Unknown error"; with a
            // response but no data, its own status and message are used.
            requestCallback.onFail(response != null ? response.getStatusCode() : -1,
                response != null ? response.getMessage() : "Unknown error");
        }
    }



    public void setMainCommCode(String mainCommCode) {
        this.mainCommCode = mainCommCode;
    }

    public SkuDetailRequest setSbomCodes(List<String> sbomCodes) {
        this.sbomCodes = sbomCodes;
        return this;
    }
}
