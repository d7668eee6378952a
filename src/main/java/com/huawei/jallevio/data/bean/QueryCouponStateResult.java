/*
 * Pairs an activity code and a batch code with an integer receive state for one coupon batch,
 * using the same two code fields as QueryCouponStateReq.
 */
package com.huawei.jallevio.data.bean;

public class QueryCouponStateResult
{
    private String activityCode;
    
    private String batchCode;
    
    /**
     * Reads 0 until setReceiveStates is called; the code here gives no meaning to any value, so
     * senders and readers must agree on them.
     */
    private int receiveStates;

    public String getActivityCode()
    {
        return activityCode;
    }

    public String getBatchCode()
    {
        return batchCode;
    }

    public int getReceiveStates()
    {
        return receiveStates;
    }

    public void setActivityCode(String activityCode)
    {
        this.activityCode = activityCode;
    }

    public void setBatchCode(String batchCode)
    {
        this.batchCode = batchCode;
    }

    public void setReceiveStates(int receiveStates)
    {
        this.receiveStates = receiveStates;
    }
}
