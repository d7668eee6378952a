/*
 * Plain data holder for one product entry in a search list: ids, name, picture, prices, promotion
 * details, stock flag, status, path and rating figures. It has no constructor and no checks. Each
 * field is filled only through its setter and read back unchanged. Prices and ratings stay as
 * text, so any parsing or formatting is left to callers.
 */
package com.jallevio.client.common.entities;

public class SearchlistItem {

    private String prdId;

    private String skuId;

    /**
     * Read through isProm; nothing here links it to promPrice, so callers pick which price to
     * show.
     */
    private boolean prom;

    private String promPrice;

    /*原价*/
    private String price;

    private String promotionWord;

    private String name;

    private String picUrl;
    /*价格模式*/
    private Integer priceMode;
    /*标签图片地址*/
    private String tagPhotoUrl;

    /*是否库存充足*/
    private boolean isInventoryEnough;

    /*商品状态*/
    private int prdStatus;

    private String prdPath;
    
    private String goodRate;

    private String scoreAverage;

    private int rateCount;

    public String getGoodRate() {
        return goodRate;
    }

    public void setGoodRate(String goodRate) {
        this.goodRate = goodRate;
    }

    /**
     * Ids are read through obtainSkuId and obtainPrdId rather than get names, so code that looks
     * for getX methods does not see them as bean properties.
     */
    public String obtainSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String obtainPrdId() {
        return prdId;
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getScoreAverage() {
        return scoreAverage;
    }

    public void setScoreAverage(String scoreAverage) {
        this.scoreAverage = scoreAverage;
    }

    public int getRateCount() {
        return rateCount;
    }

    /**
     * rateCount defaults to 0 until this is called, whereas goodRate and scoreAverage are text and
     * start as null.
     */
    public void setRateCount(int rateCount) {
        this.rateCount = rateCount;
    }

    public void setProm(boolean prom) {
        this.prom = prom;
    }

    public boolean isProm() {
        return prom;
    }

    public String getPromPrice() {
        return promPrice;
    }

    public void setPromPrice(String promPrice) {
        this.promPrice = promPrice;
    }

    public String getPromotionWord() {
        return promotionWord;
    }

    public void setPromotionWord(String promotionWord) {
        this.promotionWord = promotionWord;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * priceMode is a boxed Integer, so getPriceMode returns null until this runs, while the int
     * fields default to 0.
     */
    public void setPriceMode(Integer priceMode) {
        this.priceMode = priceMode;
    }

    public Integer getPriceMode() {
        return priceMode;
    }

    public void setTagPhotoUrl(String tagPhotoUrl) {
        this.tagPhotoUrl = tagPhotoUrl;
    }

    public String getTagPhotoUrl() {
        return tagPhotoUrl;
    }

    /**
     * The field keeps its is prefix, which gives the accessor names setIsInventoryEnough and
     * isIsInventoryEnough; it defaults to false.
     */
    public void setIsInventoryEnough(boolean isInventoryEnough) {
        this.isInventoryEnough = isInventoryEnough;
    }

    public boolean isIsInventoryEnough() {
        return isInventoryEnough;
    }

    public void setPrdStatus(int prdStatus) {
        this.prdStatus = prdStatus;
    }

    public int getPrdStatus() {
        return prdStatus;
    }

    public String getPrdPath() {
        return prdPath;
    }

    public void setPrdPath(String prdPath) {
        this.prdPath = prdPath;
    }
}
