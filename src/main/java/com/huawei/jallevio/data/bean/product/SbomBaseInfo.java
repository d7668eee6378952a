/*
 * Describes one sbom item: its code, name, abbreviation, price mode, promotion word, original
 * price, display product id, status and photo. It is a plain holder whose accessors read and write
 * fields with no checks.
 */
package com.huawei.jallevio.data.bean.product;

import java.math.BigDecimal;

/**
 * sbom
 *
 */
public class SbomBaseInfo {

    private String sbomCode;

    private String sbomName;

    private String sbomAbbr;

    private String priceMode;

    private String promotionWord;

    private BigDecimal originPrice;

    /**
     * disPrdId is a boxed Long, so it is null when unset and must be checked before unboxing to
     * long.
     */
    private Long disPrdId;

    /**
     * status and priceMode are free strings; no allowed values are enforced here.
     */
    private String status;

    private Photo photo;

    public Long getDisPrdId() {
        return disPrdId;
    }

    /**
     * Returns a BigDecimal that can be null; compare prices with compareTo, since equals also
     * compares scale.
     */
    public BigDecimal getOriginPrice() {
        return originPrice;
    }

    public Photo getPhoto() {
        return photo;
    }


    public String getPriceMode() {
        return priceMode;
    }


    public String getPromotionWord() {
        return promotionWord;
    }


    public String getSbomAbbr() {
        return sbomAbbr;
    }


    public String getSbomCode() {
        return sbomCode;
    }


    public String getSbomName() {
        return sbomName;
    }

    public String getStatus() {
        return status;
    }

    public void setDisPrdId(Long disPrdId) {
        this.disPrdId = disPrdId;
    }

    public void setOriginPrice(BigDecimal originPrice) {
        this.originPrice = originPrice;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public void setPriceMode(String priceMode) {
        this.priceMode = priceMode;
    }

    public void setPromotionWord(String promotionWord) {
        this.promotionWord = promotionWord;
    }

    public void setSbomAbbr(String sbomAbbr) {
        this.sbomAbbr = sbomAbbr;
    }


    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }

    public void setSbomName(String sbomName) {
        this.sbomName = sbomName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
