/*
 * Plain holder for one product row in a search result list: identifiers, name, prices, picture and
 * tag addresses, rating figures, and stock and promotion flags. Each accessor reads or writes its
 * field directly, and the two identifier getters are named obtainPrdId and obtainSkuId rather than
 * get.
 */
package com.huawei.jallevio.data.bean;

import java.math.BigDecimal;

public class SearchlistItem
{
    private String prdId;
    
    private String name;
    
    /**
     * Prices are BigDecimal, so amounts keep their decimal digits exactly; compare them with
     * compareTo, because equals also compares scale, which makes 2.0 unequal to 2.00.
     */
    private BigDecimal price;
    
    /**
     * Promotional price, held apart from price; either one is null until it is set.
     */
    private BigDecimal promPrice;
    
    private String picUrl;
    
    private String scoreAverage;
    
    /**
     * A boxed Integer, so it can be null, where the int fields default to 0; unboxing a null value
     * into an int throws NullPointerException.
     */
    private Integer priceMode;
    
    private String skuId;
    
    private String promotionWord;
    
    /**
     * The accessors keep the field's is prefix, giving isIsInventoryEnough and
     * setIsInventoryEnough.
     */
    private boolean isInventoryEnough;
    
    private boolean prom;
    
    /**
     * An int status that starts at 0 and is stored as given, with no range check.
     */
    private int prdStatus;
    
    private String tagPhotoUrl;
    
    /**
     * The good rate is kept as text, while rateCount beside it is an int that starts at 0.
     */
    private String goodRate;

    private int rateCount;
    
    private String prdPath;
    
    public String obtainPrdId()
    {
        return prdId;
    }
    
    public void setPrdId(String prdId)
    {
        this.prdId = prdId;
    }
    
    public String getPrdPath()
    {
        return prdPath;
    }
    
    public void setPrdPath(String prdPath)
    {
        this.prdPath = prdPath;
    }
    
    public String getName()
    {
        return name;
    }
    
    public void setName(String name)
    {
        this.name = name;
    }
    
    public BigDecimal getPrice()
    {
        return price;
    }
    
    public void setPrice(BigDecimal price)
    {
        this.price = price;
    }
    
    public BigDecimal getPromPrice()
    {
        return promPrice;
    }
    
    public void setPromPrice(BigDecimal promPrice)
    {
        this.promPrice = promPrice;
    }
    
    public String getPicUrl()
    {
        return picUrl;
    }
    
    public void setPicUrl(String picUrl)
    {
        this.picUrl = picUrl;
    }
    
    public String getScoreAverage()
    {
        return scoreAverage;
    }
    
    public void setScoreAverage(String scoreAverage)
    {
        this.scoreAverage = scoreAverage;
    }
    
    public Integer getPriceMode()
    {
        return priceMode;
    }
    
    public void setPriceMode(Integer priceMode)
    {
        this.priceMode = priceMode;
    }
    
    public String obtainSkuId()
    {
        return skuId;
    }
    
    public void setSkuId(String skuId)
    {
        this.skuId = skuId;
    }
    
    public String getPromotionWord() {
        return promotionWord;
    }
    
    public void setPromotionWord(String promotionWord) {
        this.promotionWord = promotionWord;
    }
    
    public boolean isIsInventoryEnough() {
        return isInventoryEnough;
    }
    
    public void setIsInventoryEnough(boolean isInventoryEnough) {
        this.isInventoryEnough = isInventoryEnough;
    }
    
    public boolean isProm() {
        return prom;
    }
    
    public void setProm(boolean prom) {
        this.prom = prom;
    }
    
    public int getPrdStatus() {
        return prdStatus;
    }
    
    public void setPrdStatus(int prdStatus) {
        this.prdStatus = prdStatus;
    }
    
    public String getTagPhotoUrl() {
        return tagPhotoUrl;
    }
    
    public void setTagPhotoUrl(String tagPhotoUrl) {
        this.tagPhotoUrl = tagPhotoUrl;
    }
    
    public String getGoodRate() {
        return goodRate;
    }
    
    public void setGoodRate(String goodRate) {
        this.goodRate = goodRate;
    }

    public int getRateCount()
    {
        return rateCount;
    }
    
    public void setRateCount(int rateCount)
    {
        this.rateCount = rateCount;
    }
    
}
