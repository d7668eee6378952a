/*
 * Holds a page of Shop entries for Jackson to fill, together with a result code and a total row
 * count, as a ResponseBean subtype. Unknown JSON properties are ignored.
 */
package com.jallevio.client.storage.entities;

import com.jallevio.client.common.entities.ResponseBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Shops extends ResponseBean
{
    private static final long serialVersionUID = 1L;
    
    private int resultCode;
    
    /**
     * Stored as received. Nothing here checks it against the size of the shops list, so it may
     * count rows beyond this page.
     */
    private int totalrows;
    
    private List<Shop> shops;
    
    public int getResultCode()
    {
        return resultCode;
    }
    
    public List<Shop> obtainShops()
    {
        // Returns the stored list itself, or null if none was set.
        return shops;
    }
    
    /**
     * obtainTotalrows
     * @return int
     */
    public int obtainTotalrows()
    {
        return totalrows;
    }
    
    public void setResultCode(int resultCode)
    {
        this.resultCode = resultCode;
    }
    
    public void setShops(List<Shop> shops)
    {
        this.shops = shops;
    }
    
    /**
     * setTotalrows
     * @param totalrows int
     */
    public void setTotalrows(int totalrows)
    {
        this.totalrows = totalrows;
    }
    
}
