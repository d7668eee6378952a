/*
 * Describes the request for POIs near a location: the constructor keeps the location string, and
 * beforeRequest fills in the URL, parameters, headers and response type before handing off to the
 * base class, whose result it returns.
 */
package com.jallevio.client.address.manager;

import com.huawei.jallevio.network.HttpRequest;

import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

import unnamed.BaseRequest2;
import unnamed.RequestCallback;
import unnamed.RequestHeaders;

public class RegionPoiListRequest extends BaseRequest2 {

    private static final String KEY_LOCATION = "location";
    private static final String KEY_BECODE = "beCode";

    private String location;

    public RegionPoiListRequest(String location) {
        this.location = location;
    }

    @Override
    public boolean beforeRequest(HttpRequest request, RequestCallback callback) {
        // The response is bound to RegionPoiListResp; beCode is always sent as "CN", and location
        // is sent as stored, with no check here.
        request.setUrl(URLConstants.rootUrl + "mcp/address/getRegionPoiListByLocation")
                .setResponseClass(RegionPoiListResp.class)
                .addParams(RequestHeaders.getCommonParams())
                .addParam(KEY_BECODE, "CN")
                .addParam(KEY_LOCATION, location)
                .addHeaders(RequestHeaders.getCommonHeaders())
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .setStreaming(true);
        return super.beforeRequest(request, callback);
    }
}
