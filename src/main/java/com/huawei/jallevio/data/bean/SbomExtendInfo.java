/*
 * Describes one sbom entry: codes, ids, names, current and origin prices, a sub-product type and
 * name, a promotion word, sale portals, a privilege code and an int service type. The service type
 * starts at 1 and drives four boolean predicates, each testing it against one fixed code. The
 * other accessors store and return their values as given.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Sbom info.
 *
 */
public class SbomExtendInfo implements Serializable
{
    private static final long serialVersionUID = -4333722205734910365L;

    private String sbomCode;

    private String sbomId;

    /**
     * Primitive int, so it is never null; with the initial 1 a fresh instance answers true to
     * isExtend and false to isAccident, isCareU and isTecServ.
     */
    private int serviceType = 1; //默认延保

    private String sbomName;

    private BigDecimal price;

    private int subProductType;

    private String microPromWord;

    private String subProductName;

    private BigDecimal originPrice;

    /**
     * Held as a String here, unlike the Long and long used for disPrdId in the other beans, so
     * moving values between them needs conversion.
     */
    private String disPrdId;

    private List<String> salePortalList;

    private String privilegeCode;

    public String getDisPrdId()
    {
        return this.disPrdId;
    }

    public String getMicroPromWord()
    {
        return this.microPromWord;
    }

    public BigDecimal getOriginPrice()
    {
        return this.originPrice;
    }

    public BigDecimal getPrice()
    {
        return this.price;
    }

    public String getPrivilegeCode()
    {
        return this.privilegeCode;
    }

    public List<String> getSalePortalList()
    {
        return this.salePortalList;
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

    /**
     * Autoboxes the int into an Integer, so the result is never null.
     */
    public Integer getServiceType()
    {
        return this.serviceType;
    }

    public String getSubProductName()
    {
        return this.subProductName;
    }

    public int getSubProductType()
    {
        return this.subProductType;
    }

    /**
     * The four predicates compare serviceType with 6, 15, 1 and 13 respectively, so at most one is
     * true, and any other value such as 0 or 7 makes all four false.
     */
    public boolean isAccident()
    {
        return (this.serviceType == 6);
    }

    public boolean isCareU()
    {
        return (this.serviceType == 15);
    }

    public boolean isExtend()
    {
        return (this.serviceType == 1);
    }

    public boolean isTecServ()
    {
        return (this.serviceType == 13);
    }

    public void setDisPrdId(String disPrdId)
    {
        this.disPrdId = disPrdId;
    }

    public void setMicroPromWord(String microPromWord)
    {
        this.microPromWord = microPromWord;
    }

    public void setOriginPrice(BigDecimal originPrice)
    {
        this.originPrice = originPrice;
    }

    public void setPrice(BigDecimal price)
    {
        this.price = price;
    }

    public void setPrivilegeCode(String privilegeCode)
    {
        this.privilegeCode = privilegeCode;
    }

    public void setSalePortalList(List<String> salePortalList)
    {
        this.salePortalList = salePortalList;
    }

    public void setSbomCode(String sbomCode)
    {
        this.sbomCode = sbomCode;
    }

    public void setSbomId(String sbomId)
    {
        this.sbomId = sbomId;
    }

    public void setSbomName(String sbomName)
    {
        this.sbomName = sbomName;
    }

    /**
     * Unboxes the argument into the int field, so passing null throws NullPointerException and
     * keeps the old value; setServiceType(13) makes only isTecServ true.
     */
    public void setServiceType(Integer integer)
    {
        this.serviceType = integer;
    }

    public void setSubProductName(String subProductName)
    {
        this.subProductName = subProductName;
    }

    public void setSubProductType(int subProductType)
    {
        this.subProductType = subProductType;
    }

    /**
     * Leaves out subProductType, subProductName and microPromWord; quoted text fields print a null
     * as 'null'.
     */
    @Override
    public String toString()
    {
        return "SbomExtendInfo{" +
            "sbomCode='" + this.sbomCode +
            '\'' + ", sbomId='" + this.sbomId +
            '\'' + ", serviceType=" + this.serviceType +
            ", sbomName='" + this.sbomName +
            '\'' + ", price=" + this.price +
            ", originPrice=" + this.originPrice +
            ", disPrdId='" + this.disPrdId +
            '\'' + ", salePortalList=" + this.salePortalList +
            ", privilegeCode='" + this.privilegeCode +
            '\'' + '}';
    }
}
