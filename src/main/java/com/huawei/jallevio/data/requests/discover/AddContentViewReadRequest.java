/*
 * Reports a view of one content item: the constructor takes the item id, beforeRequest sends it
 * with the mall country as beCode in a JSON request and asks for the reply as a plain String, and
 * onSuccess forwards that String to requestCallback.
 */
package com.huawei.jallevio.data.requests.discover;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.Constance;
import com.jallevio.client.framework.constant.URLConstants;

public class AddContentViewReadRequest extends BaseRequest {
    public String itemId;

    public AddContentViewReadRequest(String itemId) {
        this.itemId = itemId;
    }

    @Override
    public boolean beforeRequest(HttpRequest request, Callback callback) {
        request.setUrl(URLConstants.BASE_URL + "mcp/content/view")
                .setResponseClass(String.class)
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .setStreaming(true)
                .addParam("itemID", this.itemId)
                .addParam("beCode", Constance.mallCountry)
                .addParams(JallevioDataUtils.getCommonHeaders())
                .addHeaders(JallevioDataUtils.getCookieHeader());
        // Returns true directly rather than calling super.beforeRequest.
        return true;
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        // A missing response or body triggers no callback at all, so a caller waiting on this
        // request hears nothing in that case.
        if (httpResponse != null) {
            if (httpResponse.getData() != null) {
                String result = (String) httpResponse.getData();
                this.requestCallback.onSuccess(result);
            }
        }
    }
}
