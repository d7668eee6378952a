/*
 * Holds a related product's int id, its name and the path of its default image, for Jackson to
 * fill. Unknown JSON properties are ignored.
 */
package com.jallevio.client.storage.entities;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RelatedProductNew implements Serializable
{
    /**
     * The id is an int here, unlike the String product ids in SearchlistItem.
     */
    private int prdId;
    
    private String prdName;
    
    private String defaultImgPath;
    
    public String getDefaultImgPath()
    {
        return defaultImgPath;
    }
    
    public int getPrdId()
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
    
    public void setPrdId(int prdId)
    {
        this.prdId = prdId;
    }
    
    public void setPrdName(String prdName)
    {
        this.prdName = prdName;
    }
    
}
