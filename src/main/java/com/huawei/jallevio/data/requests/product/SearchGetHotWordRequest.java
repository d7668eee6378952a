/*
 * Requests search hot words for one display position. The position is added to the default
 * parameters as a query parameter. The method returns true without calling the base beforeRequest.
 */
package com.huawei.jallevio.data.requests.product;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.network.HttpRequest;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.data.QuerySelfServiceHotBean;

import java.util.LinkedHashMap;

/**
 * 获取搜索热词
 */
public class SearchGetHotWordRequest extends BaseRequest {

    public String displayPosition;

    @Override
    public boolean beforeRequest(HttpRequest request, Callback callback) {
        LinkedHashMap<String, String> params = Utils.getDefaultParams();
        // The map is a LinkedHashMap, so displayPosition follows the default parameters in the
        // built URL.
        params.put("displayPosition", displayPosition);

        String url = URLConstants.rootUrl + "mcp/queryHotWord";
        request.setUrl(
                Utils.buildUrlWithParams(url, params)).setResponseClass(QuerySelfServiceHotBean.class);

        return true;
    }

    public void setDisplayPosition(String displayPosition) {
        this.displayPosition = displayPosition;
    }

}
