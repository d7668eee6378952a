/*
 * Holds an ad product string, an ad picture string and a SearchAd, which is itself Serializable,
 * so the whole object can be serialized.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

public class SearchAdInfo implements Serializable
{
    private static final long serialVersionUID = 3678373522668449185L;
    
    private String adPrdUrl;
    
    /**
     * The explicit null only restates the default for object fields.
     */
    private String adPicUrl = null;

    private SearchAd reportClickToBI;
    
    public String getAdPicUrl()
    {
        return adPicUrl;
    }
    
    public String getAdPrdUrl()
    {
        return adPrdUrl;
    }
    
    public void setAdPicUrl(final String adPicUrl)
    {
        this.adPicUrl = adPicUrl;
    }
    
    public void setAdPrdUrl(final String adPrdUrl)
    {
        this.adPrdUrl = adPrdUrl;
    }
    
}
