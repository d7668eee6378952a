/*
 * Carries a poster's three image strings and a start and an end value as plain fields. Nothing
 * checks that start comes before end or that any image is set.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

public class Poster implements Serializable
{
    /**
     * Fixed serialization id; changing it breaks reading of instances serialized earlier.
     */
    private static final long serialVersionUID = 7921724110288529901L;
    /**
     * A primitive long, so an unset value reads 0, the same as a real 0.
     */
    private long endDate;
    
    private String imgBig;
    
    private String imgNormal;
    
    private String imgWep;
    
    private long startDate;
    
    public long getEndDate()
    {
        return endDate;
    }
    
    public String getImgBig()
    {
        return imgBig;
    }
    
    public String getImgNormal()
    {
        return imgNormal;
    }
    
    public String getImgWep()
    {
        return imgWep;
    }
    
    public long getStartDate()
    {
        return startDate;
    }
    
    public void setEndDate(long endDate)
    {
        this.endDate = endDate;
    }
    
    public void setImgBig(String imgBig)
    {
        this.imgBig = imgBig;
    }
    
    public void setImgNormal(String imgNormal)
    {
        this.imgNormal = imgNormal;
    }
    
    public void setImgWep(String imgWep)
    {
        this.imgWep = imgWep;
    }
    
    public void setStartDate(long startDate)
    {
        this.startDate = startDate;
    }
}
