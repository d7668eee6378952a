package com.jallevio.client.uikit.pushcoupon;

import java.io.Serializable;

/**
 * The answer to a coupon or points pick-up: the body code ("200" when accepted) and whether the
 * pick-up went through. Written from its callers.
 */
public class CouponPickupResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;
    private boolean data;
    private String message;

    public String getCode() {
        return code;
    }

    public boolean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
