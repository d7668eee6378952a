/*
 * Plain holder for a SKU detail query result: the SBOM code list, the main commodity code and the
 * per-SKU display entries. It has no logic, and it neither copies the lists nor checks them for
 * null.
 */
package com.jallevio.client.live.bean;

import com.huawei.jallevio.data.bean.SKUDetailDispInfo;

import java.util.List;

public class QuerySkuDetailDispResp
{

    private List<String> sbomCodes;

    private String mMainCommCode;

    private List<SKUDetailDispInfo> detailDispInfos;

    public List<SKUDetailDispInfo> getDetailDispInfos ()
    {
        return detailDispInfos;
    }

    public List<String> getSbomCodes ()
    {
        return sbomCodes;
    }

    public String getmMainCommCode ()
    {
        return mMainCommCode;
    }

    public void setDetailDispInfos (List<SKUDetailDispInfo> detailDispInfos)
    {
        this.detailDispInfos = detailDispInfos;
    }

    public void setSbomCodes (List<String> sbomCodes)
    {
        this.sbomCodes = sbomCodes;
    }

    public void setmMainCommCode (String mMainCommCode)
    {
        this.mMainCommCode = mMainCommCode;
    }
}
