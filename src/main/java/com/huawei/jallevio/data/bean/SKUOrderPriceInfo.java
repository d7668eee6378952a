/*
 * Holds the price and display details of one sku: text codes, names and promotion words,
 * BigDecimal order, unit and group prices, a photo location, status strings, a list of sale
 * portals, a Long id, a page type, a price mode and a nested TimingRushBuyRuleBean. Each getter
 * and setter returns or stores its value or reference as is, with no validation or defaults, so
 * every field starts as null. toString is the only method that reads more than one field.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Sku price info.
 *
 */
public class SKUOrderPriceInfo implements Serializable
{
    /**
     * Pinned stream version id; keeping it lets compatible field changes still read old streams,
     * while changing it makes them fail to load.
     */
    private static final long serialVersionUID = -7676048611549647124L;
    private String sbomCode;

    private String sbomName;

    /**
     * Prices are BigDecimal, whose equals also compares scale (5.0 and 5.00 are unequal) while
     * compareTo returns 0 for them; null means no price was set.
     */
    private BigDecimal orderPrice;

    private BigDecimal unitPrice;

    private String sbomPromoWord;

    private String sbomMicroPromoWord;

    private String promotionWord;

    private String promoLabel;

    private String sbomAbbr;

    private String photoPath;

    private String photoName;

    private String disPrdStatus;

    private String sbomStatus;

    /**
     * The list reference is stored and returned as given, so changes made through getSalePortals
     * show up in this object.
     */
    private List<String> salePortals;

    /**
     * Boxed Long that stays null until set; unboxing it to long while it is null throws
     * NullPointerException.
     */
    private Long disPrdId;

    private BigDecimal groupPrice;

    private String productPageType;

    // 价格模式
    private String priceMode;
    // 定时抢购信息
    private TimingRushBuyRuleBean timingRushBuyRule;

    public Long getDisPrdId()
    {
        return this.disPrdId;
    }

    public String getDisPrdStatus()
    {
        return this.disPrdStatus;
    }

    public BigDecimal getGroupPrice()
    {
        return this.groupPrice;
    }

    public BigDecimal getOrderPrice()
    {
        return this.orderPrice;
    }

    public String getPhotoName()
    {
        return this.photoName;
    }

    public String getPhotoPath()
    {
        return this.photoPath;
    }
    public String getPriceMode()
    {
        return this.priceMode;
    }

    public String getProductPageType()
    {
        return this.productPageType;
    }

    public String getPromoLabel()
    {
        return this.promoLabel;
    }

    public String getPromotionWord()
    {
        return this.promotionWord;
    }

    public List<String> getSalePortals()
    {
        return this.salePortals;
    }

    public String getSbomAbbr()
    {
        return this.sbomAbbr;
    }

    public String getSbomCode()
    {
        return this.sbomCode;
    }

    public String getSbomMicroPromoWord()
    {
        return this.sbomMicroPromoWord;
    }

    public String getSbomName()
    {
        return this.sbomName;
    }

    public String getSbomPromoWord()
    {
        return this.sbomPromoWord;
    }

    public String getSbomStatus()
    {
        return this.sbomStatus;
    }

    public TimingRushBuyRuleBean getTimingRushBuyRule()
    {
        return this.timingRushBuyRule;
    }

    public BigDecimal getUnitPrice()
    {
        return this.unitPrice;
    }

    public void setDisPrdId(Long disPrdId)
    {
        this.disPrdId = disPrdId;
    }

    public void setDisPrdStatus(String disPrdStatus)
    {
        this.disPrdStatus = disPrdStatus;
    }

    public void setGroupPrice(BigDecimal groupPrice)
    {
        this.groupPrice = groupPrice;
    }

    public void setOrderPrice(BigDecimal orderPrice)
    {
        this.orderPrice = orderPrice;
    }

    public void setPhotoName(String photoName)
    {
        this.photoName = photoName;
    }

    public void setPhotoPath(String photoPath)
    {
        this.photoPath = photoPath;
    }

    public void setPriceMode(String priceMode)
    {
        this.priceMode = priceMode;
    }

    public void setProductPageType(String productPageType)
    {
        this.productPageType = productPageType;
    }

    public void setPromoLabel(String promoLabel)
    {
        this.promoLabel = promoLabel;
    }

    public void setPromotionWord(String promotionWord)
    {
        this.promotionWord = promotionWord;
    }

    public void setSalePortals(List<String> salePortals)
    {
        this.salePortals = salePortals;
    }

    public void setSbomAbbr(String sbomAbbr)
    {
        this.sbomAbbr = sbomAbbr;
    }

    public void setSbomCode(String sbomCode)
    {
        this.sbomCode = sbomCode;
    }

    public void setSbomMicroPromoWord(String sbomMicroPromoWord)
    {
        this.sbomMicroPromoWord = sbomMicroPromoWord;
    }

    public void setSbomName(String sbomName)
    {
        this.sbomName = sbomName;
    }

    public void setSbomPromoWord(String sbomPromoWord)
    {
        this.sbomPromoWord = sbomPromoWord;
    }

    public void setSbomStatus(String sbomStatus)
    {
        this.sbomStatus = sbomStatus;
    }

    /**
     * Stores the nested rule by reference; Java serialization of this bean then also requires that
     * object, when non-null, to be serializable.
     */
    public void setTimingRushBuyRule(TimingRushBuyRuleBean timingRushBuyRule)
    {
        this.timingRushBuyRule = timingRushBuyRule;
    }

    public void setUnitPrice(BigDecimal unitPrice)
    {
        this.unitPrice = unitPrice;
    }

    /**
     * Concatenates the fields in declaration order, skipping groupPrice, productPageType and
     * timingRushBuyRule. Text fields are wrapped in single quotes, so a null one prints as 'null'
     * and looks the same as the literal text null. For example, sbomCode "A1" and orderPrice 99.00
     * with everything else null start the output as SKUOrderPriceInfo{sbomCode='A1',
     * sbomName='null', orderPrice=99.00, unitPrice=null, and so on.
     */
    @Override
    public String toString()
    {
        return "SKUOrderPriceInfo{"
            + "sbomCode='"
            + this.sbomCode
            + '\''
            + ", sbomName='"
            + this.sbomName
            + '\''
            + ", orderPrice="
            + this.orderPrice
            + ", unitPrice="
            + this.unitPrice
            + ", sbomPromoWord='"
            + this.sbomPromoWord
            + '\''
            + ", sbomMicroPromoWord='"
            + this.sbomMicroPromoWord
            + '\''
            + ", promotionWord='"
            + this.promotionWord
            + '\''
            + ", promoLabel='"
            + this.promoLabel
            + '\''
            + ", sbomAbbr='"
            + this.sbomAbbr
            + '\''
            + ", photoPath='"
            + this.photoPath
            + '\''
            + ", photoName='"
            + this.photoName
            + '\''
            + ", disPrdStatus='"
            + this.disPrdStatus
            + '\''
            + ", sbomStatus='"
            + this.sbomStatus
            + '\''
            + ", salePortals="
            + this.salePortals
            + ", disPrdId="
            + this.disPrdId
            + ", priceMode='"
            + this.priceMode
            + '\''
            + '}';
    }
}
