/*
 * Serializable holder of public string fields describing a completed payment and its related
 * banner, prize and card details.
 */
package com.jallevio.client.framework.bean;

import java.io.Serializable;

public class PaySuccessfulInfo implements Serializable {
    public String paySuccessActBanner;
    public String getHonorCardUrl;
    public String orderPrice;
    public String paySuccessPrizeCode;
    public String honorCardTips;
    public String orderCode;
}
