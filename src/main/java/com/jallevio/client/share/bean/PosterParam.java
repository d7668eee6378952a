/*
 * Serializable holder for the values a poster is drawn from: product name, picture, prices,
 * promotion words, a link and a nested MpScene of identifiers. createPosterParam fills the
 * product-related subset from a ShareEntity and returns the same object so it can be chained after
 * the constructor. Every other field stays null until its setter is called.
 */
package com.jallevio.client.share.bean;

import com.jallevio.client.framework.share.ShareEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 海报data
 *
 */
public class PosterParam implements Serializable {
    /**
     * Fixed serialization version; changing it stops earlier serialized instances from
     * deserializing.
     */
    private static final long serialVersionUID = 6409239123808957146L;
    private String activityPicUrl;
    private String iconText;
    private String keyInfo;
    /**
     * Optional nested identifiers; stays null unless setMpScene is called, since createPosterParam
     * never fills it.
     */
    private MpScene mpScene;
    private String mpType;
    /**
     * Held by reference, as the setter stores the caller's list without copying it.
     */
    private List<String> mutilPrds;
    private String originalPrice;
    private String posterMsg;
    private String prdName;
    private String prdPicUrl;
    private String promWords;
    private String scanCodeType;
    private String unitPrice;
    private String wapUrl;

    /**
     * Serializable group of five string identifiers, each with a plain getter and setter and no
     * checks.
     */
    public static class MpScene implements Serializable {
        /**
         * Separate serialization version for the nested class, needed because it is serialized as
         * part of PosterParam.
         */
        private static final long serialVersionUID = -6089089720649828258L;
        private String cid;
        private String prdId;
        private String skuCode;
        private String teamCode;
        private String wi;

        public String getCid() {
            return this.cid;
        }

        public String getPrdId() {
            return this.prdId;
        }

        public String getSkuCode() {
            return this.skuCode;
        }

        public String getTeamCode() {
            return this.teamCode;
        }

        public String getWi() {
            return this.wi;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        /**
         * The parameter is named prd but is stored in prdId.
         */
        public void setPrdId(String prd) {
            this.prdId = prd;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }

        public void setTeamCode(String teamCode) {
            this.teamCode = teamCode;
        }

        public void setWi(String wi) {
            this.wi = wi;
        }
    }

    /**
     * Copies six values in order: picture URL, original price, SKU name, promotion words, the
     * fixed scan code type "1" and the product URL.
     */
    public PosterParam createPosterParam(ShareEntity shareEntity) {
        if (shareEntity == null) {
            // A null entity leaves every field unchanged and still returns this, so a chained call
            // never gets null.
            return this;
        }
        setPrdPicUrl(shareEntity.obtainPictureUrl());
        setOriginalPrice(shareEntity.getProductOriginalPrice());
        setPrdName(shareEntity.getProductSkuName());
        setPromWords(shareEntity.getPromWords());
        // This value is the same for every entity and ignores the ShareEntity.
        setScanCodeType("1");
        setWapUrl(shareEntity.getProductUrl());
        // Fields not copied above, such as unitPrice, keyInfo and mutilPrds, keep whatever value
        // they held before the call.
        return this;
    }

    public String getActivityPicUrl() {
        return this.activityPicUrl;
    }

    public String getIconText() {
        return this.iconText;
    }

    public String getKeyInfo() {
        return this.keyInfo;
    }

    public MpScene getMpScene() {
        return this.mpScene;
    }

    public String getMpType() {
        return this.mpType;
    }

    public List<String> getMutilPrds() {
        return this.mutilPrds;
    }

    public String getOriginalPrice() {
        return this.originalPrice;
    }

    public String getPosterMsg() {
        return this.posterMsg;
    }

    public String getPrdName() {
        return this.prdName;
    }

    public String getPrdPicUrl() {
        return this.prdPicUrl;
    }

    public String getPromWords() {
        return this.promWords;
    }

    public String getScanCodeType() {
        return this.scanCodeType;
    }

    public String getUnitPrice() {
        return this.unitPrice;
    }

    public String getWapUrl() {
        return this.wapUrl;
    }

    public void setActivityPicUrl(String activityPicUrl) {
        this.activityPicUrl = activityPicUrl;
    }

    public void setIconText(String iconText) {
        this.iconText = iconText;
    }

    public void setKeyInfo(String keyInfo) {
        this.keyInfo = keyInfo;
    }

    public void setMpScene(MpScene mpScene) {
        this.mpScene = mpScene;
    }

    public void setMpType(String mpType) {
        this.mpType = mpType;
    }

    public void setMutilPrds(List<String> mutilPrds) {
        this.mutilPrds = mutilPrds;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPosterMsg(String posterMsg) {
        this.posterMsg = posterMsg;
    }

    public void setPrdName(String prdName) {
        this.prdName = prdName;
    }

    public void setPrdPicUrl(String prdPicUrl) {
        this.prdPicUrl = prdPicUrl;
    }

    public void setPromWords(String promWords) {
        this.promWords = promWords;
    }

    public void setScanCodeType(String scanCodeType) {
        this.scanCodeType = scanCodeType;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setWapUrl(String wapUrl) {
        this.wapUrl = wapUrl;
    }
}
