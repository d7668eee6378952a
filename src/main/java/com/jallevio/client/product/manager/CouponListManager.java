/*
 * Sends coupon-list requests: each call builds a request from a type, page number and page size,
 * all strings, and passes it with the caller's callback to RequestSender. The manager keeps no
 * state between calls.
 */
package com.jallevio.client.product.manager;

import unnamed.Logger2;
import unnamed.RequestCallback;
import unnamed.RequestSender;

public class CouponListManager {
    private static final String TAG = "CouponListManager";

    private CouponListManager() {
    }

    /**
     * The instance is created when Holder is first initialised, normally on the first getInstance
     * call, and class initialisation makes that creation happen once.
     */
    public static class Holder {
        private static CouponListManager instance = new CouponListManager();
    }

    public static CouponListManager getInstance() {
        return Holder.instance;
    }

    public void getCouponlist(String type, String p, String pageSize, RequestCallback requestCallback) {
        CouponListRequest request = new CouponListRequest();
        request.setType(type);
        request.setPageNo(p);
        request.setPageSize(pageSize);
        RequestSender.send(request, requestCallback);
        Logger2.logger.debug(TAG, "getActivityMaincomm");
    }

    /**
     * Same as the four-argument form, except that isReSetStatus goes to the request's constructor.
     */
    public void getCouponlist(String type, String p, String pageSize, RequestCallback requestCallback, boolean isReSetStatus) {
        CouponListRequest request = new CouponListRequest(isReSetStatus);
        request.setType(type);
        request.setPageNo(p);
        request.setPageSize(pageSize);
        RequestSender.send(request, requestCallback);
        Logger2.logger.debug(TAG, "getActivityMaincomm");
    }
}
