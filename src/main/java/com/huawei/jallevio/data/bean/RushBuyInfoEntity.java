/*
 * Holds a rush-buy result: a current time value, a retry flag, a success flag and a per-SKU list,
 * with plain accessors.
 */
package com.huawei.jallevio.data.bean;

import java.util.List;

/**
 * 抢购
 * 
 */
public class RushBuyInfoEntity
{
    /**
     * A primitive long, so it reads 0 when never set.
     */
    private long currentTime;
    
    /**
     * Like success, defaults to false when never set.
     */
    private boolean retryYY;
    
    private List<SkuRushBuyInfo> skuRushBuyInfoList;
    
    private boolean success;
    
    public long getCurrentTime()
    {
        return currentTime;
    }
    
    public List<SkuRushBuyInfo> getSkuRushBuyInfoList()
    {
        return skuRushBuyInfoList;
    }
    
    public boolean isRetryYY()
    {
        return retryYY;
    }
    
    public boolean isSuccess()
    {
        return success;
    }
    
    public void setCurrentTime(long currentTime)
    {
        this.currentTime = currentTime;
    }
    
    public void setRetryYY(boolean retryYY)
    {
        this.retryYY = retryYY;
    }
    
    public void setSkuRushBuyInfoList(List<SkuRushBuyInfo> skuRushBuyInfoList)
    {
        this.skuRushBuyInfoList = skuRushBuyInfoList;
    }
    
    public void setSuccess(boolean success)
    {
        this.success = success;
    }
}
