/*
 * Ad list response that extends ResponseBean with its own int result code and a list of Adinfo
 * entries, which it stores in the shopAds field. It is a plain holder with no logic.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.store.honor.entities.Adinfo;

import com.jallevio.client.common.entities.ResponseBean;

import java.util.List;

/**
 * 广告信息
 *
 */
public class Adinfos extends ResponseBean
{
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * 结果代码
     */
    private int resultCode;

    /**
     * 广告信息集合
     */
    private List<Adinfo> shopAds;

    /**
     * getResultCode:将结果代码进行返回
     * 
     * @return 返回结果代码
     */
    public int getResultCode()
    {
        // Defaults to 0 when never set. This field belongs to this class and is distinct from
        // anything in ResponseBean.
        return resultCode;
    }

    /**
     * obtainAdinfos:将广告信息集合进行返回
     * 
     * @return 返回广告信息集合
     */
    public List<Adinfo> obtainAdinfos()
    {
        // Returns the shopAds list itself rather than a copy. It is null until setAdinfos is
        // called.
        return shopAds;
    }

    /**
     * setAdinfos:将广告信息集合进行设置
     * 
     * @param adinfos 设置广告信息集合
     */
    public void setAdinfos(List<Adinfo> adinfos)
    {
        this.shopAds = adinfos;
    }

    /**
     * setResultCode:将结果代码进行设置
     * 
     * @param resultCode 设置结果代码
     */
    public void setResultCode(int resultCode)
    {
        this.resultCode = resultCode;
    }
}
