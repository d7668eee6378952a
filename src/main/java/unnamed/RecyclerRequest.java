package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.jallevio.client.framework.constant.URLConstants;

/**
 * Asks for the trade-in (recycle) service's page. The callback receives the JSON text of the answer
 * (code, success, recyclerUrl), which ServiceMenusEvent reads as a RecyclerEntity.
 */
public class RecyclerRequest extends BaseRequest2 {
    @Override
    public boolean beforeRequest(HttpRequest httpRequest, RequestCallback requestCallback) {
        httpRequest.setUrl(AppUtils2.buildUrlWithParams(URLConstants.rootUrl + "mcp/recycle/queryRecyclerUrl",
                AppUtils2.getCommonParamMap()))
                .setResponseClass(String.class)
                .addHeaders(RequestHeaders.getCommonHeaders());
        return super.beforeRequest(httpRequest, requestCallback);
    }
}
