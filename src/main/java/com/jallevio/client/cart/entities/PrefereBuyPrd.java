/*
 * Holds one product inside a preferential package: its identifiers, its price before and after the
 * offer, its display name and image data, and how many units the package contains.
 */
package com.jallevio.client.cart.entities;

import java.math.BigDecimal;

public class PrefereBuyPrd {
    /**
     * Three separate identifiers are stored for the product, and none of them is derived from
     * another here.
     */
    private String    sbomId;//外部sbom编码
    private String    sbomCode;
    private String    disPrdId;//分销商品ID
    /**
     * Both prices are BigDecimal and stay null until set. Nothing here relates the two, so the
     * caller must compute any discount itself; for example, 99.00 minus 79.00 gives 20.00.
     */
    private BigDecimal oriPrice;//优惠前价格
    private BigDecimal preferePrice;//优惠后价格
    private String shortName;//简称
    private String photoName;//图片标识
    private String photoPath;//图片路径
    private String prdName;//商品名称
    /**
     * An int, so an unset amount reads as 0; no range is enforced.
     */
    private int    amount;//套餐数量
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
