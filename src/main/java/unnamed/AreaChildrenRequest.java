/*
 * Requests the child areas of one region: setRegionId and setType are chained before the request
 * runs, beforeRequest builds a URL carrying regionId with the common parameters and declares
 * AreaMcpData as the response type, and onSuccess copies type onto a successful result before
 * passing it on.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.huawei.jallevio.data.bean.AreaMcpData;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.LinkedHashMap;

public class AreaChildrenRequest extends BaseRequest2 {

    public long regionId;
    /**
     * Not sent to the server; it is only stamped onto successful responses.
     */
    public int type;

    public AreaChildrenRequest setRegionId(long regionId) {
        this.regionId = regionId;
        return this;
    }

    public AreaChildrenRequest setType(int type) {
        this.type = type;
        return this;
    }

    public final String buildAddressUrl() {
        LinkedHashMap<String, String> params = AppUtils2.getCommonParamMap();
        params.put("regionId", String.valueOf(regionId));
        return AppUtils2.buildUrlWithParams(URLConstants.BASE_URL + "mcp/address/getAddressChildren", params);
    }

    @Override
    public boolean beforeRequest(HttpRequest request, RequestCallback callback) {
        request.setUrl(buildAddressUrl()).setResponseClass(AreaMcpData.class);
        return true;
    }

    @Override
    public void onSuccess(HttpResponse response, RequestCallback callback) {
        AreaMcpData areaData;
        if (response != null && response.getData() instanceof AreaMcpData) {
            areaData = (AreaMcpData) response.getData();
            if (areaData != null && areaData.isSuccess()) {
                areaData.setType(type);
            }
        } else {
            areaData = new AreaMcpData();
        }
        callback.onSuccess(areaData);
    }

}
