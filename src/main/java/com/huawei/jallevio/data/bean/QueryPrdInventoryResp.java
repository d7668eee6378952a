/*
 * Holds stock counts keyed by SKU code in a map given to the constructor, plus a free-form isFrom
 * string; the map can be replaced later through its setter.
 */
package com.huawei.jallevio.data.bean;

import java.util.Map;

public class QueryPrdInventoryResp
{
    /**
     * key为skucode号，value为该skucode号库存
     */
    private Map<String, Integer> prdInventoryMap;
    
    private String isFrom;

    /**
     * Stores the given map reference as it is, so null is accepted and later changes to the
     * caller's map show through here.
     */
    public QueryPrdInventoryResp(Map<String, Integer> prdInventoryMap)
    {
        super();
        this.prdInventoryMap = prdInventoryMap;
    }

    public String getIsFrom()
    {
        return isFrom;
    }

    public Map<String, Integer> getPrdInventoryMap()
    {
        return prdInventoryMap;
    }

    public void setIsFrom(String isFrom)
    {
        this.isFrom = isFrom;
    }

    public void setPrdInventoryMap(Map<String, Integer> prdInventoryMap)
    {
        this.prdInventoryMap = prdInventoryMap;
    }
}
