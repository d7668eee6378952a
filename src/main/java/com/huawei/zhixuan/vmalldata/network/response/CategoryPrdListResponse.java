/*
 * Deserialized page of products grouped by a string key, with paging fields (current page, page
 * size, whether another page exists) set by the caller or the parser. Product entries are plain
 * holders in SearchPrdInfo; nothing here computes or checks values.
 */
package com.huawei.zhixuan.vmalldata.network.response;

import java.util.List;
import java.util.Map;

public class CategoryPrdListResponse extends BaseResponse {

    /**
     * Each key maps to its own product list; the map is null when absent from the response, and
     * callers must check before iterating.
     */
    private Map<String, List<SearchPrdInfo>> cidPrdMap;

    private int currentPage;

    /**
     * A primitive boolean, so it reads false when the response omits it; isHasNextPage keeps the
     * field name with an is prefix.
     */
    private boolean hasNextPage;

    private int pageSize;

    public Map<String, List<SearchPrdInfo>> getCidPrdMap() {
        return cidPrdMap;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setCidPrdMap(
            Map<String, List<SearchPrdInfo>> cidPrdMap) {
        this.cidPrdMap = cidPrdMap;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * One product row; prices, ratings and paths are kept as received, with money values held as
     * strings and not parsed here.
     */
    public static class SearchPrdInfo {

        private String goodRate;

        private String name;

        private String photoName;

        private String photoPath;

        private String picUrl;

        private String prdPath;

        /**
         * A primitive int, so a missing value reads as 0 and cannot be told apart from a real 0.
         */
        private int prdStatus;

        private String price;

        /**
         * Boxed Integer, unlike the int fields, so it stays null when the response omits it;
         * unboxing it into an int without a null check would throw.
         */
        private Integer priceMode;

        /**
         * Checked through isProm; promPrice and promotionWord are separate strings and may be null
         * even when this is true, since nothing here links them.
         */
        private boolean prom;

        private String promPrice;

        private String promotionWord;

        /**
         * Both rating fields are primitives, defaulting to 0 and 0.0 when absent, while goodRate
         * is a string that stays null.
         */
        private int rateCount;

        private double scoreAverage;


        private String skuCode;

        public String getGoodRate() {
            return goodRate;
        }

        public String getName() {
            return name;
        }

        public String getPhotoName() {
            return photoName;
        }

        public String getPhotoPath() {
            return photoPath;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getPrdPath() {
            return prdPath;
        }

        public int getPrdStatus() {
            return prdStatus;
        }

        public String getPrice() {
            return price;
        }

        public Integer getPriceMode() {
            return priceMode;
        }

        public String getPromPrice() {
            return promPrice;
        }

        public String getPromotionWord() {
            return promotionWord;
        }

        public int getRateCount() {
            return rateCount;
        }

        public double getScoreAverage() {
            return scoreAverage;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public boolean isProm() {
            return prom;
        }

        public void setGoodRate(String goodRate) {
            this.goodRate = goodRate;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhotoName(String photoName) {
            this.photoName = photoName;
        }

        public void setPhotoPath(String photoPath) {
            this.photoPath = photoPath;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setPrdPath(String prdPath) {
            this.prdPath = prdPath;
        }

        public void setPrdStatus(int prdStatus) {
            this.prdStatus = prdStatus;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPriceMode(Integer priceMode) {
            this.priceMode = priceMode;
        }

        public void setProm(boolean prom) {
            this.prom = prom;
        }

        public void setPromPrice(String promPrice) {
            this.promPrice = promPrice;
        }

        public void setPromotionWord(String promotionWord) {
            this.promotionWord = promotionWord;
        }

        public void setRateCount(int rateCount) {
            this.rateCount = rateCount;
        }

        public void setScoreAverage(double scoreAverage) {
            this.scoreAverage = scoreAverage;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }

    }

}
