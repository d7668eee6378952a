/*
 * Serializable event carrying an int tag, a success flag and a login source; the public tag
 * constants 2, 5, 7 and 8 name the kinds of event.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

public class RefreshEvent implements Serializable
{

    /**
     * The constants are static, so they are not written when an event is serialized; only the
     * three instance fields are.
     */
    public static final int PRD_ARRIVE_REMIND = 2;
    private static final long serialVersionUID = 4006556260791440186L;
    public static final int PRDUCT_REFRSH_INVENTORY = 7;
    public static final int PRDUCT_REFRSH_FAIL_INVENTORY = 8;
    private boolean isSuccess;
    private int loginFrom;
    private int tag;
    
    public static final int RUSH_BUY_MODE_IS_LOADING = 5;

    public RefreshEvent(boolean isSuccess, int loginFrom, int tag)
    {
        this.isSuccess = isSuccess;
        this.loginFrom = loginFrom;
        this.tag = tag;
    }

    /**
     * Leaves isSuccess false and loginFrom 0, so a receiver of a tag-only event reads those
     * defaults.
     */
    public RefreshEvent(int tag)
    {
        this.tag = tag;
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

    public void setSuccess(boolean isSuccess)
    {
        this.isSuccess = isSuccess;
    }

    public void setTag(int tag)
    {
        this.tag = tag;
    }

}
