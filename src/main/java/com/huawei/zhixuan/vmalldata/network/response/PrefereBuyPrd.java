/*
 * Holds one product entry of a preferential purchase offer as plain data: ids and codes for the
 * item, its display and short names, a quantity, an original and a preferential price, and the
 * path and file name of its photo. Every field is private and is reached only through its getter
 * and setter, and nothing is checked or derived on the way in or out.
 */
package com.huawei.zhixuan.vmalldata.network.response;

import java.math.BigDecimal;

public class PrefereBuyPrd {
    /**
     * Both prices are BigDecimal, so arithmetic between oriPrice and preferePrice keeps exact
     * decimal scale. Both stay null until set, so any calculation must test for null first.
     */
    private BigDecimal oriPrice;
    /**
     * A primitive int reads 0 when never set, so an unset amount cannot be told apart from a real
     * zero.
     */
    private int amount;
    private String sbomId;
    private String disPrdId;
    private String prdName;
    private String shortName;
    private String sbomCode;
    private BigDecimal preferePrice;
    /**
     * photoPath and photoName are stored apart, and no method here joins them into one address, so
     * callers concatenate them themselves.
     */
    private String photoName;
    private String photoPath;

    public int getAmount() {
        return amount;
    }

    public String getDisPrdId() {
        return disPrdId;
    }

    public BigDecimal getOriPrice() {
        return oriPrice;
    }

    public String getPhotoName() {
        return photoName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getPrdName() {
        return prdName;
    }

    public BigDecimal getPreferePrice() {
        return preferePrice;
    }

    public String getSbomCode() {
        return sbomCode;
    }

    public String getSbomId() {
        return sbomId;
    }

    public String getShortName() {
        return shortName;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setDisPrdId(String disPrdId) {
        this.disPrdId = disPrdId;
    }

    public void setOriPrice(BigDecimal oriPrice) {
        this.oriPrice = oriPrice;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setPrdName(String prdName) {
        this.prdName = prdName;
    }

    public void setPreferePrice(BigDecimal preferePrice) {
        this.preferePrice = preferePrice;
    }

    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }

    public void setSbomId(String sbomId) {
        this.sbomId = sbomId;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
