/*
 * Holds one payment-page ad, a picture URL and a product URL, in public fields that start as empty
 * strings rather than null.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * PayMentAds
 * 支付广告位
 */

public class PayMentAds implements Serializable {
    private static final long serialVersionUID = -8603157521916380483L;

    /**
     * 广告图url
     */
    public String adPicUrl = "";

    /**
     * 商品链接
     */
    public String adPrdUrl = "";
}
