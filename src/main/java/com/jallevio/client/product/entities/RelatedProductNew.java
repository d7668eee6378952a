/*
 * Holds the id, name and default image path of one product as a serializable bean with plain
 * getters and setters.
 */
package com.jallevio.client.product.entities;

import java.io.Serializable;

public class RelatedProductNew implements Serializable
{
    /**
     * A long, so it reads 0 until setPrdId is called, while both strings stay null until set.
     */
    private long prdId;
    private String defaultImgPath;
    private String prdName;

    public String getDefaultImgPath()
    {
        return defaultImgPath;
    }

    public long getPrdId()
    {
        return prdId;
    }

    public String getPrdName()
    {
        return prdName;
    }

    public void setDefaultImgPath(String defaultImgPath)
    {
        this.defaultImgPath = defaultImgPath;
    }

    public void setPrdId(long prdId)
    {
        this.prdId = prdId;
    }

    public void setPrdName(String prdName)
    {
        this.prdName = prdName;
    }
}
