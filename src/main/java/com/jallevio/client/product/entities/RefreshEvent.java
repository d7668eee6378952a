package com.jallevio.client.product.entities;

import java.io.Serializable;

/**
 * Product Detail event notifies / pass tag int
 *
 */
public class RefreshEvent implements Serializable
{
    /**
     * Notification request was successful / failed
     */
    boolean isSuccess;
    /**
     * Log in where the request is made
     */
    int loginFrom;
    /**
     * Marker
     */
    int tag;

    /**
     * Product arrival reminder
     */
    public static final int PRD_ARRIVE_REMIND = 2;
    
    /**
     * Rush-buy mode is loading
     */
    public static final int RUSH_BUY_MODE_IS_LOADING = 5;
    
    /**
     * Update the product's inventory status
     */
    public static final int PRDUCT_REFRSH_INVENTORY = 7;

    /**
     * Fields are package-private, so classes in this package can also read and write them
     * directly.
     */
    public RefreshEvent(boolean isSuccess, int loginFrom, int tag)
    {
        this.isSuccess = isSuccess;
        this.loginFrom = loginFrom;
        this.tag = tag;
    }

    /**
     * Sets only the tag. isSuccess stays false and loginFrom stays 0.
     */
    public RefreshEvent(int type)
    {
        this.tag = type;
    }

    public int getLoginFrom()
    {
        return loginFrom;
    }

    public int getTag()
    {
        return tag;
    }

    public boolean isSuccess()
    {
        return isSuccess;
    }

    public void setLoginFrom(int loginFrom)
    {
        this.loginFrom = loginFrom;
    }

    public void setSuccess(boolean success)
    {
        isSuccess = success;
    }

    public void setTag(int tag)
    {
        this.tag = tag;
    }
}
