/*
 * Asks the server to delete the search history for the searchId held in spManager. beforeRequest
 * sends that id with cookie headers and common values as a JSON streaming request whose body is
 * read as a String, and onSuccess passes nothing to requestCallback.
 */
package com.huawei.jallevio.data.requests.search;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

public class SearchHistoryDeleteRequest extends BaseRequest {

    /**
     * Returns true without calling super.beforeRequest. searchId is read from spManager at each
     * call, with an empty default.
     */
    @Override
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        httpRequest.setUrl(URLConstants.rootUrl + "mcp/v1/deleteQueryHis")
                .setResponseClass(String.class)
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .setStreaming(true)
                .addHeaders(JallevioDataUtils.getCookieHeader())
                .addParam("searchId", spManager.getEncryptString("searchId", ""))
                .addParams(JallevioDataUtils.getCommonHeaders());
        return true;
    }

    /**
     * onSuccess
     *
     * @param httpResponse HttpResponse
     */
    @Override
    public void onSuccess(HttpResponse httpResponse) {
    }
}
