/*
 * Configures an inventory lookup for a list of SKU codes: the caller supplies the endpoint through
 * setUrl, the SKU list is sent as one JSON array string under the skuCodes parameter, and the
 * reply is parsed into PrdInventory.
 */
package com.huawei.jallevio.data.requests.product;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.PrdInventory;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.MINEType;

import java.util.List;

public class PrdInventoryRequest extends BaseRequest {
    public String url;
    public List<String> skuCodes;

    @Override
    public boolean beforeRequest(final HttpRequest httpRequest, final Callback callback) {
        // url is used exactly as given, so setUrl must be called before the request runs.
        httpRequest.setUrl(url)
            .setResponseClass(PrdInventory.class)
            .addHeaders(JallevioDataUtils.getCookieHeader())
            .addParams(JallevioDataUtils.getCommonHeaders())
            .setMimeType(MINEType.MIME_TYPE_JSON)
            .addParam("skuCodes", gson.toJson(skuCodes));
        return super.beforeRequest(httpRequest, callback);
    }

    public PrdInventoryRequest setUrl(String url) {
        this.url = url;
        return this;
    }
}
