/*
 * Holds one named region for Jackson to fill. It carries a type, a name, a display description, a
 * virtual category id and a list of ProductInfo entries, and unknown JSON properties are ignored.
 * A caller reads the products through obtainProductList and the other values through their
 * accessors. Anything absent from the JSON keeps its default: null for the strings and the list, 0
 * for the numbers.
 */
package com.jallevio.client.storage.entities;

import com.jallevio.client.common.entities.ResponseBean;
import com.jallevio.client.home.entities.ProductInfo;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RegionInfo extends ResponseBean
{
    private static final long serialVersionUID = -1514066641686730319L;
    private int type;
    
    private String name;
    
    private List<ProductInfo> productList;
    
    private String displayDesc;
    
    /**
     * Held as a long, so ids beyond the int range fit. It is 0 when the JSON omits it.
     */
    private long virtualCategoryId;
    
    public String getDisplayDesc()
    {
        return displayDesc;
    }
    
    public long getVirtualCategoryId()
    {
        return virtualCategoryId;
    }
    
    /**
     * obtainName
     * @return String
     */
    public String obtainName()
    {
        return name;
    }
    
    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up here. It
     * is null when no list was set.
     */
    public List<ProductInfo> obtainProductList()
    {
        return productList;
    }
    
    /**
     * obtainType
     * @return int
     */
    public int obtainType()
    {
        return type;
    }
    
    public void setDisplayDesc(String displayDesc)
    {
        this.displayDesc = displayDesc;
    }
    
    public void setName(String name)
    {
        this.name = name;
    }
    
    public void setProductList(List<ProductInfo> productList)
    {
        this.productList = productList;
    }
    
    /**
     * setType
     * @param type int
     */
    public void setType(int type)
    {
        this.type = type;
    }
    
    public void setVirtualCategoryId(long virtualCategoryId)
    {
        this.virtualCategoryId = virtualCategoryId;
    }
    
}
