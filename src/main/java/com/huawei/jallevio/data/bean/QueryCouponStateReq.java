/*
 * Carries the activity code and batch code that pick out a coupon batch for a state query; both
 * start null and are set separately, with no checks.
 */
package com.huawei.jallevio.data.bean;

public class QueryCouponStateReq
{
    private String activityCode;
    
    private String batchCode;

    public String getActivityCode()
    {
        return activityCode;
    }

    public String getBatchCode()
    {
        return batchCode;
    }

    public void setActivityCode(String activityCode)
    {
        this.activityCode = activityCode;
    }

    public void setBatchCode(String batchCode)
    {
        this.batchCode = batchCode;
    }
}
