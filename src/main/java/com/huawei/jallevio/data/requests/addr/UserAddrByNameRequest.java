/*
 * Fetches the child regions of one region. The caller sets regionId and type through the chained
 * setters, beforeRequest points the request at a URL carrying the default parameters plus
 * regionId, and onSuccess tags a successful AreaMcpData with type before handing it on. The
 * callback always receives a non-null AreaMcpData through onSuccess, never a failure, from this
 * method.
 */
package com.huawei.jallevio.data.requests.addr;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.AreaMcpData;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.LinkedHashMap;

/**
 * UserAddrByNameRequest
 * 根据地域获取下级地址列表
 */
public class UserAddrByNameRequest extends BaseRequest {
    /**
     * 地域id
     */
    public long regionId;

    /**
     * Copied onto the response in onSuccess, and only when that response reports success.
     */
    public int type;

    public final String getAddressChildrenUrl() {
        // regionId is sent as its decimal string, e.g. 110000 becomes "110000"; a region id never
        // set goes out as "0".
        LinkedHashMap map = Utils.getDefaultParams();
        map.put("regionId", String.valueOf(this.regionId));
        return Utils.buildUrlWithParams(URLConstants.BASE_URL + "mcp/address/getAddressChildren", map);
    }

    @Override
    public void onSuccess(HttpResponse httpResponse, Callback requestCallback) {
        AreaMcpData data;
        // instanceof also rules out a null body, so data is non-null inside this branch; a missing
        // response or a body of another type falls to the empty AreaMcpData below, which never
        // gets a type set.
        if (httpResponse != null && httpResponse.getData() instanceof AreaMcpData) {
            data = (AreaMcpData) httpResponse.getData();
            if (data != null && data.isSuccess()) {
                // 设置地址列表类型
                data.setType(this.type);
            }
        } else {
            data = new AreaMcpData();
        }
        requestCallback.onSuccess(data);
    }

    public UserAddrByNameRequest setRegionId(long regionId) {
        this.regionId = regionId;
        return this;
    }

    @Override
    public boolean beforeRequest(HttpRequest request, Callback requestCallback) {
        request.setUrl(getAddressChildrenUrl()).setResponseClass(AreaMcpData.class);
        return true;
    }

    public UserAddrByNameRequest setType(int type) {
        this.type = type;
        return this;
    }
}
