/*
 * Models one gift item: a product id, price, quantity, names, a photo location, a list of GbomAttr
 * options, the chosen GbomAttr and a checked flag. Each accessor only stores or returns its field,
 * so nothing links selectedAttr to gbomAttrList or checks quantity or price. There is no toString,
 * so printing an instance shows the Object default.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 搭配赠品组实体
 *
 */
public class SbomGift implements Serializable
{
    private static final long serialVersionUID = 334613379212751378L;

    /**
     * Primitive long, so it reads 0 until set and can never be null, unlike the Long id in
     * SKUOrderPriceInfo.
     */
    private long disPrdId;

    private List<GbomAttr> gbomAttrList;

    /**
     * The accessors setCheck and isCheck make this the bean property check; it starts false.
     */
    private boolean isCheck;

    private String photoName;

    private String photoPath;

    private BigDecimal price;

    /**
     * Starts at 0 with no lower bound; negative values are stored as given.
     */
    private int quantity;

    private String sbomAbbr;

    private String sbomCode;

    private String sbomName;

    /**
     * Set independently of gbomAttrList, so it may be null or an object that is not in that list.
     */
    private GbomAttr selectedAttr;

    public long getDisPrdId()
    {
        return this.disPrdId;
    }

    public List<GbomAttr> getGbomAttrList()
    {
        return this.gbomAttrList;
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

    public int getQuantity()
    {
        return this.quantity;
    }

    public String getSbomAbbr()
    {
        return this.sbomAbbr;
    }

    public String getSbomCode()
    {
        return this.sbomCode;
    }

    public String getSbomName()
    {
        return this.sbomName;
    }

    public GbomAttr getSelectedAttr()
    {
        return this.selectedAttr;
    }

    public boolean isCheck()
    {
        return this.isCheck;
    }

    public void setCheck(boolean isCheck)
    {
        this.isCheck = isCheck;
    }

    public void setDisPrdId(long disPrdId)
    {
        this.disPrdId = disPrdId;
    }

    public void setGbomAttrList(List<GbomAttr> gbomAttrList)
    {
        this.gbomAttrList = gbomAttrList;
    }

    public void setPhotoName(String photoName)
    {
        this.photoName = photoName;
    }

    public void setPhotoPath(String photoPath)
    {
        this.photoPath = photoPath;
    }

    public void setPrice(BigDecimal price)
    {
        this.price = price;
    }

    public void setQuantity(int quantity)
    {
        this.quantity = quantity;
    }

    public void setSbomAbbr(String sbomAbbr)
    {
        this.sbomAbbr = sbomAbbr;
    }

    public void setSbomCode(String sbomCode)
    {
        this.sbomCode = sbomCode;
    }

    public void setSbomName(String sbomName)
    {
        this.sbomName = sbomName;
    }

    public void setSelectedAttr(GbomAttr selectedAttr)
    {
        this.selectedAttr = selectedAttr;
    }
}
