/*
 * Response bean that carries one SKU identifier and the list of bundle entries returned for it,
 * read and written through obtain/set accessors on top of the fields inherited from ResponseBean.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.product.entities.BundleInfo;

import com.jallevio.client.common.entities.ResponseBean;

import java.util.ArrayList;

public class BundleInfos
    extends ResponseBean
{
    private static final long serialVersionUID = 7937844363112964338L;
    
    /**
     * Null until setBundleInfos runs; obtainBundleInfos returns this same list instance, so
     * changes a caller makes to it show up in this bean.
     */
    private ArrayList<BundleInfo> bundleInfos;
    
    private String skuId;
    
    public String obtainSkuId()
    {
        return skuId;
    }
    
    public void setSkuId(String skuId)
    {
        this.skuId = skuId;
    }
    
    public ArrayList<BundleInfo> obtainBundleInfos()
    {
        return bundleInfos;
    }
    
    public void setBundleInfos(ArrayList<BundleInfo> bundleInfos)
    {
        this.bundleInfos = bundleInfos;
    }
}
