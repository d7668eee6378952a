/*
 * Sets up the hot-city region request: the URL is the root URL plus a fixed path carrying the
 * common query parameters, common headers are added, and the response is parsed into
 * HotCitiesResp.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;

import com.huawei.jallevio.data.bean.HotCitiesResp;
import com.jallevio.client.framework.constant.URLConstants;

public class HotCitiesPrefetcher extends BaseRequest2 {
    public boolean beforeRequest(HttpRequest request, RequestCallback preBase) {
        request.setUrl(AppUtils2.buildUrlWithParams(URLConstants.rootUrl + "addr/v1/region/getHotCity.json", AppUtils2.getCommonParamMap())).addHeaders(RequestHeaders.getCommonHeaders()).setResponseClass(HotCitiesResp.class);
        return true;
    }
}
