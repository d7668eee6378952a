/*
 * Groups what is shown for one sku: package and promotion-rule lists, a price bean, a tag photo
 * and a selection flag. Accessors store and return the same references without copying, so a list
 * changed through a getter changes this object too.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.framework.bean.TagPhoto;

import java.io.Serializable;
import java.util.List;

/**
 * Sku detail bean.
 *
 */
public class SKUDetailDispInfo implements Serializable
{
    private static final long serialVersionUID = -4167283511330974168L;

    private List<PackageInfo> packageInfos;

    private List<SKUPromotionRuleInfo> promoRuleList;

    /**
     * The accessors setSelect and isSelect make this the bean property select; it starts false and
     * is not part of toString.
     */
    private boolean isSelect;

    private SKUOrderPriceInfo skuPriceInfo;

    private TagPhoto tagPhoto;

    /**
     * get package info list.
     *
     * @return list
     */
    public List<PackageInfo> getPackageInfos()
    {
        return this.packageInfos;
    }

    public List<SKUPromotionRuleInfo> getPromoRuleList()
    {
        return this.promoRuleList;
    }

    /**
     * get sku price info.
     *
     * @return sku price info
     */
    public SKUOrderPriceInfo getSkuPriceInfo()
    {
        return this.skuPriceInfo;
    }

    public TagPhoto getTagPhoto()
    {
        return this.tagPhoto;
    }

    public boolean isSelect()
    {
        return this.isSelect;
    }

    public void setPackageInfos(List<PackageInfo> packageInfos)
    {
        this.packageInfos = packageInfos;
    }

    public void setPromoRuleList(List<SKUPromotionRuleInfo> promoRuleList)
    {
        this.promoRuleList = promoRuleList;
    }

    public void setSelect(boolean isSelect)
    {
        this.isSelect = isSelect;
    }

    /**
     * set the sku price info.
     *
     * @param skuPriceInfo sku price info
     */
    public void setSkuPriceInfo(SKUOrderPriceInfo skuPriceInfo)
    {
        this.skuPriceInfo = skuPriceInfo;
    }

    public void setTagPhoto(TagPhoto tagPhoto)
    {
        this.tagPhoto = tagPhoto;
    }

    /**
     * Builds its text from the nested objects' own toString calls and leaves out packageInfos and
     * isSelect; an instance whose only set field is an empty promoRuleList prints
     * SKUDetailDispInfo{skuPriceInfo=null, promoRuleList=[], tagPhoto=null}.
     */
    @Override
    public String toString()
    {
        return "SKUDetailDispInfo{" + "skuPriceInfo=" + this.skuPriceInfo +
            ", promoRuleList=" + this.promoRuleList +
            ", tagPhoto=" + this.tagPhoto +
            '}';
    }
}
