/*
 * Wraps the payment ad list in a public field that stays null until assigned.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * PayMentAdsInfo
 * 支付广告位列表
 */
public class PayMentAdsInfo implements Serializable {
    private static final long serialVersionUID = 2474775103640826293L;

    public List<PayMentAds> paymentAds;
}
