/*
 * Fetches user information. beforeRequest builds a URL carrying the common parameter map, also
 * adds the common params and headers, and expects a UserInfoResult. onSuccess forwards the data
 * only when checkRes accepts the response.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.huawei.jallevio.data.bean.UserInfoResult;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.LinkedHashMap;

public class UserInfoRequest extends BaseRequest2 {

    @Override
    public boolean beforeRequest(HttpRequest request,
                                 RequestCallback requestCallback) {
        String url = buildRequestUrl();
        request.setUrl(url).setResponseClass(UserInfoResult.class).addParams(RequestHeaders.getCommonParams())
                .addHeaders(RequestHeaders.getCommonHeaders());
        return true;
    }

    @Override
    public void onSuccess(HttpResponse response, RequestCallback requestCallback) {
        if (checkRes(response, requestCallback)) {
            requestCallback.onSuccess(response.getData());
        }
    }


    public final String buildRequestUrl() {
        // The query parameters come only from the shared common map; this request adds none of its
        // own.
        LinkedHashMap<String, String> map = AppUtils2.getCommonParamMap();
        return AppUtils2.buildUrlWithParams(URLConstants.rootUrl + "mcp/queryUserInfo", map);
    }
}
