/*
 * Deletes one content item: setContentId names it, beforeRequest sends it with the mall country as
 * areaCode in a JSON request with the cookie header, and onSuccess hands an EopCommonResponse to
 * requestCallback.
 */
package com.huawei.jallevio.data.requests.discover;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.uikit.EopCommonResponse;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.Constance;
import com.jallevio.client.framework.constant.URLConstants;

public class DiscoverDeleteContentRequest extends BaseRequest {
    /**
     * Starts as "", so a request built without setContentId still sends the parameter, with an
     * empty value.
     */
    public String contentId = "";

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    @Override
    public boolean beforeRequest(HttpRequest request, Callback callback) {
        request.setUrl(URLConstants.BASE_URL + "mcp/content/deleteContent")
                .setResponseClass(EopCommonResponse.class)
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .addHeaders(JallevioDataUtils.getCookieHeader())
                .setStreaming(true)
                .addParam("contentId", this.contentId)
                .addParam("areaCode", Constance.mallCountry);
        // Returns true directly rather than calling super.beforeRequest.
        return true;
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        EopCommonResponse eopCommonResponse;
        // A missing response or body becomes a new, empty EopCommonResponse, so the callback
        // always gets a non-null object and must inspect its contents to tell a real reply apart.
        if ((httpResponse != null) && (httpResponse.getData() != null)) {
            eopCommonResponse = (EopCommonResponse) httpResponse.getData();
        }
        else {
            eopCommonResponse = new EopCommonResponse();
        }
        this.requestCallback.onSuccess(eopCommonResponse);
    }
}
