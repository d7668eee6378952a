/*
 * Holds one search-result product for Jackson to fill: ids, name, image and tag image URLs,
 * status, price and promotion fields, rating figures and an inventory flag. Most numeric-looking
 * values are kept as Strings, so callers parse them and get them in whatever form the JSON sent.
 * Unknown JSON properties are ignored.
 */
package com.jallevio.client.storage.entities;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchlistItem
{
    
    /**
     * The SKU and product ids are Strings here, unlike the int id in RelatedProductNew.
     */
    private String skuId;
    
    private String prdId;
    private String prdPath;
    
    private String name;
    
    private String picUrl;
    
    /**
     * A primitive boolean, so a missing JSON property reads as false.
     */
    private boolean prom;
    
    /**
     * A primitive int, so a missing JSON property reads as 0.
     */
    private int prdStatus;
    
    /**
     * This field, the count, both prices and the score average are text, not numbers. Comparing or
     * adding them needs parsing, which may fail on empty or non-numeric values.
     */
    private String goodRemarkPercent;
    
    private String totalPrdCount;
    
    private String price;
    
    private String promPrice;
    
    /**
     * Boxed, so null tells an absent mode apart from 0, unlike the primitive prdStatus.
     */
    private Integer priceMode;
    
    private String promotionWord;
    
    private String tagPhotoUrl;
    
    private String scoreAverage;
    
    /**
     * Jackson names this property from setIsInventoryEnough, so the JSON key is isInventoryEnough.
     * A missing key leaves it false.
     */
    private boolean isInventoryEnough;
    
    /**
     * getGoodRemarkPercent
     * @return String
     */
    public String getGoodRemarkPercent()
    {
        return goodRemarkPercent;
    }
    
    public String getName()
    {
        return name;
    }
    
    public String getPicUrl()
    {
        return picUrl;
    }
    
    public String getPrdPath()
    {
        return prdPath;
    }
    
    public int getPrdStatus()
    {
        return prdStatus;
    }
    
    public String getPrice()
    {
        return price;
    }
    
    public Integer getPriceMode()
    {
        return priceMode;
    }
    
    public String getPromPrice()
    {
        return promPrice;
    }
    
    public String getPromotionWord()
    {
        return promotionWord;
    }
    
    public String getScoreAverage()
    {
        return scoreAverage;
    }
    
    public String getTagPhotoUrl()
    {
        return tagPhotoUrl;
    }
    
    public String getTotalPrdCount()
    {
        return totalPrdCount;
    }
    
    /**
     * The doubled "isIs" comes from the is prefix added to a field already named
     * isInventoryEnough.
     */
    public boolean isIsInventoryEnough()
    {
        return isInventoryEnough;
    }
    
    public boolean isProm()
    {
        return prom;
    }
    
    /**
     * Under Jackson's default detection, the obtain prefix is not read as a getter. The id still
     * arrives through setPrdId.
     */
    public String obtainPrdId()
    {
        return prdId;
    }
    
    /**
     * obtainSkuId
     * @return String
     */
    public String obtainSkuId()
    {
        return skuId;
    }
    
    /**
     * setGoodRemarkPercent
     * @param goodRemarkPercent String
     */
    public void setGoodRemarkPercent(String goodRemarkPercent)
    {
        this.goodRemarkPercent = goodRemarkPercent;
    }
    
    /**
     * setIsInventoryEnough
     * @param isInventoryEnough boolean
     */
    public void setIsInventoryEnough(boolean isInventoryEnough)
    {
        this.isInventoryEnough = isInventoryEnough;
    }
    
    public void setName(String name)
    {
        this.name = name;
    }
    
    public void setPicUrl(String picUrl)
    {
        this.picUrl = picUrl;
    }
    
    public void setPrdId(String prdId)
    {
        this.prdId = prdId;
    }
    
    /**
     * setPrdPath
     * @param prdPath String
     */
    public void setPrdPath(String prdPath)
    {
        this.prdPath = prdPath;
    }
    
    /**
     * setPrdStatus
     * @param prdStatus int
     */
    public void setPrdStatus(int prdStatus)
    {
        this.prdStatus = prdStatus;
    }
    
    /**
     * setPrice
     * @param price String
     */
    public void setPrice(String price)
    {
        this.price = price;
    }
    
    public void setPriceMode(Integer priceMode)
    {
        this.priceMode = priceMode;
    }
    
    public void setProm(boolean prom)
    {
        this.prom = prom;
    }
    
    public void setPromPrice(String promPrice)
    {
        this.promPrice = promPrice;
    }
    
    /**
     * setPromotionWord
     * @param promotionWord String
     */
    public void setPromotionWord(String promotionWord)
    {
        this.promotionWord = promotionWord;
    }
    
    /**
     * setScoreAverage
     * @param scoreAverage String
     */
    public void setScoreAverage(String scoreAverage)
    {
        this.scoreAverage = scoreAverage;
    }
    
    public void setSkuId(String skuId)
    {
        this.skuId = skuId;
    }
    
    /**
     * setTagPhotoUrl
     * @param tagPhotoUrl String
     */
    public void setTagPhotoUrl(String tagPhotoUrl)
    {
        this.tagPhotoUrl = tagPhotoUrl;
    }
    
    public void setTotalPrdCount(String totalPrdCount)
    {
        this.totalPrdCount = totalPrdCount;
    }
    
}
