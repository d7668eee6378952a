package com.jallevio.client.product.manager;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.product.entities.CouponInfoResp;

import unnamed.BaseRequest2;
import unnamed.RequestCallback;
import unnamed.RequestHeaders;

/**
 * 我的优惠券: one page of the user's coupons in one state (type "1" not used, "2" used, "3"
 * expired). A request made to reload the list after a code was redeemed marks its answer as such
 * (isExchange), so the list replaces its rows instead of adding to them.
 */
public class CouponListRequest extends BaseRequest2 {
    private String type;

    private String pageNo;

    private String pageSize;

    private boolean isReSetStatus;

    public CouponListRequest() {
    }

    public CouponListRequest(boolean isReSetStatus) {
        this.isReSetStatus = isReSetStatus;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, RequestCallback requestCallback) {
        httpRequest.setUrl(URLConstants.BASE_URL + "mcp/coupon/queryUserCouponList")
            .setResponseClass(CouponInfoResp.class)
            .addParams(RequestHeaders.getCommonParams())
            .addParam("type", type)
            .addParam("pageNo", pageNo)
            .addParam("pageSize", pageSize)
            .addHeaders(RequestHeaders.getCommonHeaders())
            .setMimeType(MINEType.MIME_TYPE_JSON)
            .setStreaming(true);
        return super.beforeRequest(httpRequest, requestCallback);
    }

    @Override
    public void onSuccess(HttpResponse response, RequestCallback requestCallback) {
        if (response != null && response.getData() instanceof CouponInfoResp) {
            ((CouponInfoResp) response.getData()).setExchange(isReSetStatus);
        }
        super.onSuccess(response, requestCallback);
    }
}
