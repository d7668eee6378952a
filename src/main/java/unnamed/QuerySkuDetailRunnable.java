/*
 * Fetches product details for a list of SKU or SBOM codes with one synchronous HTTP request and
 * posts the result on the EventBus. A host switch chooses both the query parameter name and the
 * response class. An SBOM response is converted to the SKU detail type, so subscribers always
 * receive one type. A failed request or an unparsable body still posts a response, marked
 * unsuccessful and tagged with the calling page.
 */
package unnamed;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.data.bean.QuerySkuDetailDispInfoResp;
import com.huawei.jallevio.data.bean.product.QuerySbomInfoResp;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QuerySkuDetailRunnable extends BaseHttpRunnable {

    public List<String> skuOrSbomCodes;

    /**
     * Copied onto the posted response so subscribers can tell which page made the request.
     */
    public int fromWhichPage;


    public boolean soldOutFlag;

    public QuerySkuDetailRunnable(Context context, List<String> skuOrSbomCodes, int fromWhichPage, boolean soldOutFlag) {
        super(context, URLConstants.rootUrl + URLConstants.getSkuDetailApi());

        this.skuOrSbomCodes = skuOrSbomCodes;
        this.fromWhichPage = fromWhichPage;
        this.soldOutFlag = soldOutFlag;
    }

    public final QuerySkuDetailDispInfoResp parseResponse() {
        HttpResponse response = HttpUtils.sendSyncRequest(buildHttpRequest(buildRequestUrl()));

        // A missing response leaves the body empty, and Gson parses an empty string to null on the
        // SKU branch.
        String responseString = "";
        if (response != null) {
            responseString = response.getBody();
        }

        if (responseString != null) {
            try {
                // Must make the same choice as buildRequestUrl, which reads the same switch to
                // name the parameter.
                if (HostUtils.isSbomDetailSwitchOn()) {
                    return AppUtils2.toSkuDetailDispInfoResp(gson.fromJson(responseString, QuerySbomInfoResp.class));
                }
                else {
                    return gson.fromJson(responseString, QuerySkuDetailDispInfoResp.class);
                }
            }
            catch (JsonSyntaxException e) {
                // On a parse error the method falls through and returns null.
                LogManager.LogFacade.e("QuerySkuDetailDispInfoRunnable", "JsonSyntaxException");
            }
        }
        return null;
    }

    public final String buildRequestUrl() {
        LinkedHashMap<String, String> commonParamMap = AppUtils2.getCommonParamMap();
        if (HostUtils.isSbomDetailSwitchOn()) {
            // The codes are sent as one JSON array string, for example ["A1","B2"].
            commonParamMap.put("sbomCodes", gson.toJson(skuOrSbomCodes));
        }
        else {
            commonParamMap.put("skuCodes", gson.toJson(skuOrSbomCodes));
        }

        // Added only when true; false is expressed by leaving the parameter out.
        if (soldOutFlag) {
            commonParamMap.put("soldOutFlag", String.valueOf(soldOutFlag));
        }

        String urlWithParams = AppUtils2.buildUrlWithParams(this.url, commonParamMap);
        return urlWithParams;
    }

    @Override
    public void getData() {
        QuerySkuDetailDispInfoResp response = parseResponse();
        if (response == null) {
            response = new QuerySkuDetailDispInfoResp();
            response.setSuccess(false);
        }
        else {
            response.setSuccess(true);
        }

        // Set on both paths, so failures also reach the page that asked.
        response.setFromWhichPage(this.fromWhichPage);
        EventBus.getDefault().post(response);
    }
}
