/*
 * Holds the outcome of a finished payment: a success flag, code and message, an order-list URL, a
 * PaymentShare, total points, and the URL, banner and prize code of a pay-success activity. Every
 * field has a plain getter and setter with no validation. Until set, all fields hold Java
 * defaults: null, false or 0.
 */
package com.huawei.jallevio.data.bean;

import com.huawei.jallevio.data.bean.PaymentShare;

public class QueryFinishPayShareResp
{
    private String code;
    
    private boolean success;
    
    private String msg;
    
    /**
     * Kept as a String, not a boolean, so callers compare its text rather than test a flag, and
     * null means it was never set.
     */
    private String hasMpOrder;

    private String orderListUrl;
    
    private PaymentShare paymentShare;

    private int totalPoint;
    
    private String paySuccessActUrl;
    
    private String paySuccessActBanner;
    
    private String paySuccessPrizeCode;
    
    /**
     * Its accessors drop the "is" prefix in the setter, setFromSinglePage, while the getter is
     * isFromSinglePage, so code that pairs accessors by name must allow for this.
     */
    private boolean isFromSinglePage;
    
    /**
     * An int flag rather than a boolean, so any non-zero meaning is up to the caller; reads 0
     * until setIsTeamBuyOrder is called.
     */
    private int isTeamBuyOrder;

    public String getCode()
    {
        return code;
    }
    
    public String getHasMpOrder()
    {
        return hasMpOrder;
    }
    
    public int getIsTeamBuyOrder()
    {
        return isTeamBuyOrder;
    }
    
    public String getMsg()
    {
        return msg;
    }
    
    public String getOrderListUrl()
    {
        return orderListUrl;
    }
    
    public String getPaySuccessActBanner()
    {
        return paySuccessActBanner;
    }

    public String getPaySuccessActUrl()
    {
        return paySuccessActUrl;
    }

    public String getPaySuccessPrizeCode()
    {
        return paySuccessPrizeCode;
    }
    
    public PaymentShare getPaymentShare()
    {
        return paymentShare;
    }
    
    public int getTotalPoint()
    {
        return totalPoint;
    }
    
    public boolean isFromSinglePage()
    {
        return isFromSinglePage;
    }

    /**
     * Reads the field named success; only the getter carries the "is" prefix, unlike
     * isFromSinglePage, where the field carries it too.
     */
    public boolean isSuccess()
    {
        return success;
    }
    
    public void setCode(String code)
    {
        this.code = code;
    }

    public void setFromSinglePage(boolean isFromSinglePage)
    {
        this.isFromSinglePage = isFromSinglePage;
    }
    
    public void setHasMpOrder(String hasMpOrder)
    {
        this.hasMpOrder = hasMpOrder;
    }
    
    public void setIsTeamBuyOrder(int isTeamBuyOrder)
    {
        this.isTeamBuyOrder = isTeamBuyOrder;
    }
    
    public void setMsg(String msg)
    {
        this.msg = msg;
    }
    
    public void setOrderListUrl(String orderListUrl)
    {
        this.orderListUrl = orderListUrl;
    }
    
    public void setPaySuccessActBanner(String paySuccessActBanner)
    {
        this.paySuccessActBanner = paySuccessActBanner;
    }
    
    public void setPaySuccessActUrl(String paySuccessActUrl)
    {
        this.paySuccessActUrl = paySuccessActUrl;
    }

    public void setPaySuccessPrizeCode(String paySuccessPrizeCode)
    {
        this.paySuccessPrizeCode = paySuccessPrizeCode;
    }
    
    public void setPaymentShare(PaymentShare paymentShare)
    {
        this.paymentShare = paymentShare;
    }
    
    public void setSuccess(boolean success)
    {
        this.success = success;
    }
    
    public void setTotalPoint(int totalPoint)
    {
        this.totalPoint = totalPoint;
    }
}
