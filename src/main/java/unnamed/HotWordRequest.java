/*
 * Prepares a hot-word query request: beforeRequest takes the common parameter map, adds the
 * display position, appends the parameters to the mcp/queryHotWord URL and sets
 * QuerySelfServiceHotBean as the response type.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;

import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.data.QuerySelfServiceHotBean;

import java.util.LinkedHashMap;

public class HotWordRequest extends BaseRequest2 {
    public String position;

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, RequestCallback callback) {
        LinkedHashMap<String, String> params = AppUtils2.getCommonParamMap();
        params.put("displayPosition", position);

        String url = AppUtils2.buildUrlWithParams(URLConstants.rootUrl + "mcp/queryHotWord", params);
        httpRequest.setUrl(url).setResponseClass(QuerySelfServiceHotBean.class);
        return true;
    }


    /**
     * Must be called before beforeRequest, because the position is read only there.
     */
    public void setPosition(String position) {
        this.position = position;
    }
}
