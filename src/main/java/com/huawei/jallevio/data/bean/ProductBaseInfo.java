/*
 * Serializable, read-only holder for one display product and the sbom it carries: names, status,
 * category, photo, prices, button text, point-sale settings, purchase limits and a list of
 * GbomAttr. The class declares no setters and no constructor, so in ordinary code its fields can
 * only be filled by reflective mapping or Java deserialization; otherwise every field keeps its
 * Java default.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ProductBaseInfo implements Serializable {
    /**
     * Keep this value fixed so that instances serialized earlier still deserialize into this
     * class.
     */
    private static final long serialVersionUID = 8429193044802717958L;

    private long disPrdId;

    private String disPrdName;

    /**
     * price is a double, while cashPrice and pointPrice are BigDecimal, so any sum or comparison
     * across them needs an explicit conversion.
     */
    private double price;

    private BigDecimal cashPrice;

    private BigDecimal pointPrice;

    private String promotionWord;

    private String disPrdStatus;

    private String categoryCode;

    /**
     * startTime and endTime are kept as raw strings; nothing here parses or checks them.
     */
    private String startTime;

    private String endTime;

    private String photoPath;

    private String photoName;

    private String sbomId;

    private String sbomCode;

    private String sbomName;

    private String sbomStatus;

    private String sbomAbbr;

    /**
     * 现货标识
     */
    private int consignment;

    /**
     * 1为点金星，2为点折扣
     */
    private int pointMode;

    private String buttonMode;

    private String buttonText;

    private int pointSaleFlag;

    /**
     * 先卖会员价标识 0: 先卖，1:会员优先，2:先买后卖，3会员专享
     */
    private String priceMode;

    /**
     * 运营商码
     */
    private String carrierCode;

    /**
     * 缺省的状态 1为是，0为否
     */
    private int defaultSbom;

    private String prdBriefName;

    private int isVirtual;

    private String microPromWord;

    private List<GbomAttr> gbomAttrList;

    /**
     * These three limits are boxed Integers and stay null when absent, so unboxing one into an int
     * throws NullPointerException.
     */
    private Integer productLimit;

    private Integer sbomLimit;

    private Integer productType;

    public String getMicroPromWord() {
        return microPromWord;
    }

    public int getIsVirtual() {
        return isVirtual;
    }

    public String getPrdBriefName() {
        return prdBriefName;
    }

    public int getDefaultSbom() {
        return defaultSbom;
    }

    public String getCarrierCode() {
        return carrierCode;
    }

    public String getPriceMode() {
        return priceMode;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this object.
     */
    public List<GbomAttr> getGbomAttrList() {
        return gbomAttrList;
    }

    public int getPointSaleFlag() {
        return pointSaleFlag;
    }

    public String getButtonMode() {
        return buttonMode;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getPointMode() {
        return pointMode;
    }

    public long getDisPrdId() {
        return disPrdId;
    }

    public double getPrice() {
        return price;
    }

    public int getConsignment() {
        return consignment;
    }

    public String getPromotionWord() {
        return promotionWord;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getSbomId() {
        return sbomId;
    }

    public String getDisPrdName() {
        return disPrdName;
    }

    public BigDecimal getCashPrice() {
        return cashPrice;
    }

    public BigDecimal getPointPrice() {
        return pointPrice;
    }

    public String getDisPrdStatus() {
        return disPrdStatus;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getSbomCode() {
        return sbomCode;
    }

    public String getPhotoName() {
        return photoName;
    }

    public String getSbomAbbr() {
        return sbomAbbr;
    }

    public String getSbomName() {
        return sbomName;
    }

    public String getSbomStatus() {
        return sbomStatus;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * May return null; see the limit fields above.
     */
    public Integer getProductLimit() {
        return productLimit;
    }

    public Integer getSbomLimit() {
        return sbomLimit;
    }

    public Integer getProductType() {
        return productType;
    }
}
