/*
 * Holds one gift entry with its target conditions: ids, sale portals, status and isCod texts,
 * display type, weight, several BigDecimal prices, quantity, names, start and end times, target
 * label, level, models, group and promotion, a photo location and GbomAttr options. Only sbomId
 * has a setter, and every other field has only a getter. Those fields are filled only by code that
 * writes fields directly, such as Java deserialization or reflection, and otherwise read null.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 查转化赠品组实体。
 *
 */
public class SbomTargetGiftInfo implements Serializable
{
    private static final long serialVersionUID = 6899920251510326312L;

    private Long disPrdId;

    private List<String> salePortalList;

    private String status;

    /**
     * Kept as a String rather than a boolean; the getter returns the text unchanged.
     */
    private String isCod;

    private String sbomAbbr;

    /**
     * displayType and quantity are boxed Integers, so they may be null, and unboxing a null one to
     * int throws NullPointerException.
     */
    private Integer displayType;

    private BigDecimal weight;

    private BigDecimal price;

    private Integer quantity;

    private String sbomName;

    private String sbomCode;

    /**
     * Start and end times are raw strings; nothing here parses them or checks that start comes
     * before end.
     */
    private String startTime;

    private String endTime;

    private BigDecimal purchasePrice;

    private String targetLabel;

    private String targetLevel;

    private BigDecimal giftPrice;

    private List<String> targetModels;

    private List<String> targetGroup;

    private String photoPath;

    private String photoName;

    private String sbomId;

    private String targetPromotion;

    /**
     * Declared as the concrete ArrayList, and getGbomAttrList returns this same reference rather
     * than a copy.
     */
    private ArrayList<GbomAttr> gbomAttrList;

    public Long getDisPrdId()
    {
        return this.disPrdId;
    }

    public Integer getDisplayType()
    {
        return this.displayType;
    }

    public String getEndTime()
    {
        return this.endTime;
    }

    public ArrayList<GbomAttr> getGbomAttrList()
    {
        return this.gbomAttrList;
    }

    public BigDecimal getGiftPrice()
    {
        return this.giftPrice;
    }

    public String getIsCod()
    {
        return this.isCod;
    }

    public String getPhotoName()
    {
        return this.photoName;
    }

    public String getPhotoPath()
    {
        return this.photoPath;
    }

    public BigDecimal getPrice()
    {
        return this.price;
    }

    public BigDecimal getPurchasePrice()
    {
        return this.purchasePrice;
    }

    public Integer getQuantity()
    {
        return this.quantity;
    }

    public List<String> getSalePortalList()
    {
        return this.salePortalList;
    }

    public String getSbomAbbr()
    {
        return this.sbomAbbr;
    }

    public String getSbomCode()
    {
        return this.sbomCode;
    }

    public String getSbomId()
    {
        return this.sbomId;
    }

    public String getSbomName()
    {
        return this.sbomName;
    }

    public String getStartTime()
    {
        return this.startTime;
    }

    public String getStatus()
    {
        return this.status;
    }

    public List<String> getTargetGroup()
    {
        return this.targetGroup;
    }

    public String getTargetLabel()
    {
        return this.targetLabel;
    }

    public String getTargetLevel()
    {
        return this.targetLevel;
    }

    public List<String> getTargetModels()
    {
        return this.targetModels;
    }

    public String getTargetPromotion()
    {
        return this.targetPromotion;
    }

    public BigDecimal getWeight()
    {
        return this.weight;
    }

    public void setSbomId(String sbomId)
    {
        this.sbomId = sbomId;
    }
}
