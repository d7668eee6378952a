/*
 * Wraps the home page reply as a list of HomeRegionInfo, each naming a region and holding the
 * HomePrd entries shown in it. HomePrd carries a product's ids, prices, promotion words, dates and
 * int flags, and builds its picture address from a base the caller passes plus its own photo path
 * and name. Both nested classes are static, so they can be created without an outer instance.
 */
package com.huawei.braderen.vmalldata.network.response;

import com.huawei.zhixuan.vmalldata.network.response.BaseResponse;

import com.huawei.braderen.vmalldata.network.constants.RequestUrl;

import java.util.List;

/**
 * 首页,返回首页相关数据
 */

public class HomeRegionInfoResponse extends BaseResponse {

    /**
     * Null until setHomeRegionInfos is called; the getter returns it without a null check.
     */
    private List<HomeRegionInfo> homeRegionInfos;

    public List<HomeRegionInfo> getHomeRegionInfos() {
        return homeRegionInfos;
    }

    public void setHomeRegionInfos(List<HomeRegionInfo> homeRegionInfos) {
        this.homeRegionInfos = homeRegionInfos;
    }

    public static class HomePrd {
        /**
         * beginDate, endDate, the three int flags, microPromWord, prdStatus and timerPromWord have
         * getters but no setters in this class.
         */
        private String beginDate;

        private String displayPhotoName;

        private String displayPhotoPath;

        private String endDate;

        /**
         * This and the next two int flags are only stored and returned here; no method in this
         * class reads their values.
         */
        private int isCustomImage;

        private int isDisplayPrice;

        private int isSupportTimerProm;

        private String microPromWord;

        private String prdCurrentPrice;

        private String prdDescription;

        private String prdId;

        private String prdName;

        private String prdUnitPrice;

        /**
         * skuId is a long and skuCode a String; they are separate fields and no method keeps them
         * in step.
         */
        private long skuId;

        private String skuCode;

        private int prdStatus;

        private int type;

        private String timerPromWord;

        public String getBeginDate() {
            return beginDate;
        }

        public String getDisplayPhotoName() {
            return displayPhotoName;
        }

        public String getDisplayPhotoPath() {
            return displayPhotoPath;
        }

        public String getEndDate() {
            return endDate;
        }

        public int getIsCustomImage() {
            return isCustomImage;
        }

        public int getIsDisplayPrice() {
            return isDisplayPrice;
        }

        public int getIsSupportTimerProm() {
            return isSupportTimerProm;
        }

        public String getMicroPromWord() {
            return microPromWord;
        }

        /**
         * Joins the parts with plain concatenation and no separator, so slashes must already be in
         * them. With path "base/", displayPhotoPath "p/" and displayPhotoName "x.jpg", true gives
         * "base/p/x.jpg", while false puts RequestUrl.SEARCH_IMAGE_SIZE between "p/" and "x.jpg".
         * A null part becomes the text "null" through Java string concatenation.
         */
        public String getPicUrl(String path, boolean isFullPath) {
            return isFullPath ? path + displayPhotoPath + displayPhotoName
                    : path + displayPhotoPath + RequestUrl.SEARCH_IMAGE_SIZE + displayPhotoName;
        }

        public String getPrdCurrentPrice() {
            return prdCurrentPrice;
        }

        public String getPrdDescription() {
            return prdDescription;
        }

        public String getPrdId() {
            return prdId;
        }

        public String getPrdName() {
            return prdName;
        }

        public int getPrdStatus() {
            return prdStatus;
        }

        public String getPrdUnitPrice() {
            return prdUnitPrice;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public long getSkuId() {
            return skuId;
        }

        public String getTimerPromWord() {
            return timerPromWord;
        }

        public int getType() {
            return type;
        }

        public void setDisplayPhotoName(String displayPhotoName) {
            this.displayPhotoName = displayPhotoName;
        }

        public void setDisplayPhotoPath(String displayPhotoPath) {
            this.displayPhotoPath = displayPhotoPath;
        }

        public void setPrdCurrentPrice(String prdCurrentPrice) {
            this.prdCurrentPrice = prdCurrentPrice;
        }

        public void setPrdDescription(String prdDescription) {
            this.prdDescription = prdDescription;
        }

        public void setPrdId(String prdId) {
            this.prdId = prdId;
        }

        public void setPrdName(String prdName) {
            this.prdName = prdName;
        }

        public void setPrdUnitPrice(String prdUnitPrice) {
            this.prdUnitPrice = prdUnitPrice;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }

        public void setSkuId(long skuId) {
            this.skuId = skuId;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * One home region: a name, a description, an int type, a virtual category id and the products
     * shown in it.
     */
    public static class HomeRegionInfo {
        private String displayDescription;

        private String name;

        /**
         * Stored as the caller's reference; null until setShowPrdList is called.
         */
        private List<HomePrd> showPrdList;

        private int type;

        private int virtualCategoryId;

        public String getDisplayDescription() {
            return displayDescription;
        }

        public String getName() {
            return name;
        }

        public List<HomePrd> getShowPrdList() {
            return showPrdList;
        }

        public int getType() {
            return type;
        }

        public int getVirtualCategoryId() {
            return virtualCategoryId;
        }

        public void setDisplayDescription(String displayDescription) {
            this.displayDescription = displayDescription;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShowPrdList(List<HomePrd> showPrdList) {
            this.showPrdList = showPrdList;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVirtualCategoryId(int virtualCategoryId) {
            this.virtualCategoryId = virtualCategoryId;
        }

    }

}
