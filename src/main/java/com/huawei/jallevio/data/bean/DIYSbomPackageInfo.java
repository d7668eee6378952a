/*
 * Holds one selectable package item: sbom identity and names, prices and discount as strings,
 * photo fields, delivery and carrier codes, attribute lists, sub-package attributes, and the
 * public isInGroup and isSelect flags. getAttrName finds a display value by matching
 * defaultAttrName against the names in gbomAttrList, and clone returns a shallow copy. The other
 * members are plain accessors.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.framework.utils.BaseUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.LogManager;

public class DIYSbomPackageInfo
  implements Serializable, Cloneable
{
  private static final String TAG = "DIYSbomPackageInfo";
  private static final long serialVersionUID = 1133194524527586109L;
  private SubPackageAttr backupSubPackageAttr;
  private String carrierCode;
  private String defaultAttrName;
  private String deliveryMode;
  private long disPrdId;
  private String discount;
  private List<SkuAttrValue> gbomAttrList;
  private boolean isCheckSubPackage;
  /**
   * Public mutable flags that are read and written directly rather than through accessors. Both
   * start false.
   */
  public boolean isInGroup = false;
  public boolean isSelect = false;
  /**
   * Stored as an int rather than a boolean, and getIsSaleByWare returns it unchanged.
   */
  private int isSaleByWare;
  private String originalPrice;
  private String photoName;
  private String photoPath;
  private String price;
  private String sbomAbbr;
  private String sbomCode;
  private String sbomId;
  private String sbomName;
  private SubPackageAttr selectedAttr;
  private ArrayList<SkuAttrValue> skuAttrValueList;
  private String skuId;
  private List<SubPackageAttr> subPackageAttrList;
  /**
   * Starts as an empty ArrayList, unlike subPackageAttrList and the other lists, which stay null
   * until set. The setter can still replace it with null.
   */
  private List<SubPackageAttr> subPackageAttrShowList = new ArrayList<>();
  private String unitPrice;
  
  public DIYSbomPackageInfo() {}
  
  /**
   * Object.clone copies field by field, so the copy shares every list and SubPackageAttr object
   * with this instance, and changes made through one are seen through the other. Primitives and
   * the two flags are copied and become independent. If cloning fails, the error is logged and a
   * new empty instance is returned, so the result is never null.
   */
  @Override
  public Object clone()
  {
    DIYSbomPackageInfo info = null;
    try
    {
      if ((super.clone() instanceof DIYSbomPackageInfo)) {
        info = (DIYSbomPackageInfo)super.clone();
      }
    }
    catch (CloneNotSupportedException exception)
    {
      LogManager.LogFacade.logError("DIYSbomPackageInfo", "CloneNotSupportedException ");
    }
    return info == null ? new DIYSbomPackageInfo() : info;
  }
  
  /**
   * Returns the attrValue of the first non-null entry in gbomAttrList whose obtainAttrName equals
   * defaultAttrName. If there is no such entry, it returns the fixed fallback label.
   */
  public String getAttrName()
  {
    // A defaultAttrName that BaseUtils.isBlankString calls blank returns the fallback without
    // touching gbomAttrList. Past this check, gbomAttrList is iterated with no null check, so it
    // must be set whenever defaultAttrName is not blank.
    if (BaseUtils.isBlankString(this.defaultAttrName)) {
      return "默认";
    }
    Iterator<SkuAttrValue> iterator = this.gbomAttrList.iterator();
    while (iterator.hasNext())
    {
      SkuAttrValue value = iterator.next();
      // Null entries are skipped. For example, a defaultAttrName of "color" with entries
      // ("size","M") and ("color","Black") returns "Black".
      if ((value != null) && (this.defaultAttrName.equals(value.obtainAttrName()))) {
        return value.getAttrValue();
      }
    }
    // Reached when the list is empty or no entry's name matches.
    return "默认";
  }
  
  public SubPackageAttr getBackupSubPackageAttr()
  {
    return this.backupSubPackageAttr;
  }
  
  public String getCarrierCode()
  {
    return this.carrierCode;
  }
  
  public String getDefaultAttrName()
  {
    return this.defaultAttrName;
  }
  
  public String getDeliveryMode()
  {
    return this.deliveryMode;
  }
  
  public long getDisPrdId()
  {
    return this.disPrdId;
  }
  
  public String getDiscount()
  {
    return this.discount;
  }
  
  public List<SkuAttrValue> getGbomAttrList()
  {
    return this.gbomAttrList;
  }
  
  public int getIsSaleByWare()
  {
    return this.isSaleByWare;
  }
  
  public String getOriginalPrice()
  {
    return this.originalPrice;
  }
  
  public String getPhotoName()
  {
    return this.photoName;
  }
  
  public String getPhotoPath()
  {
    return this.photoPath;
  }
  
  public String getPrice()
  {
    return this.price;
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
  
  public SubPackageAttr getSelectedAttr()
  {
    return this.selectedAttr;
  }
  
  public ArrayList<SkuAttrValue> getSkuAttrValueList()
  {
    return this.skuAttrValueList;
  }
  
  public String getSkuId()
  {
    return this.skuId;
  }
  
  public List<SubPackageAttr> getSubPackageAttrList()
  {
    return this.subPackageAttrList;
  }
  
  public List<SubPackageAttr> getSubPackageAttrShowList()
  {
    return this.subPackageAttrShowList;
  }
  
  public String getUnitPrice()
  {
    return this.unitPrice;
  }
  
  public boolean isCheckSubPackage()
  {
    return this.isCheckSubPackage;
  }
  
  public void setBackupSubPackageAttr(SubPackageAttr backupSubPackageAttr)
  {
    this.backupSubPackageAttr = backupSubPackageAttr;
  }
  
  public void setCarrierCode(String carrierCode)
  {
    this.carrierCode = carrierCode;
  }
  
  public void setCheckSubPackage(boolean isCheckSubPackage)
  {
    this.isCheckSubPackage = isCheckSubPackage;
  }
  
  public void setDefaultAttrName(String defaultAttrName)
  {
    this.defaultAttrName = defaultAttrName;
  }
  
  public void setDeliveryMode(String deliveryMode)
  {
    this.deliveryMode = deliveryMode;
  }
  
  public void setDisPrdId(long disPrdId)
  {
    this.disPrdId = disPrdId;
  }
  
  public void setDiscount(String discount)
  {
    this.discount = discount;
  }
  
  public void setGbomAttrList(List<SkuAttrValue> gbomAttrList)
  {
    this.gbomAttrList = gbomAttrList;
  }
  
  public void setIsSaleByWare(int isSaleByWare)
  {
    this.isSaleByWare = isSaleByWare;
  }
  
  public void setOriginalPrice(String originalPrice)
  {
    this.originalPrice = originalPrice;
  }
  
  public void setPhotoName(String photoName)
  {
    this.photoName = photoName;
  }
  
  public void setPhotoPath(String photoPath)
  {
    this.photoPath = photoPath;
  }
  
  public void setPrice(String price)
  {
    this.price = price;
  }
  
  public void setSbomAbbr(String sbomAbbr)
  {
    this.sbomAbbr = sbomAbbr;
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
  
  public void setSelectedAttr(SubPackageAttr selectedAttr)
  {
    this.selectedAttr = selectedAttr;
  }
  
  public void setSkuAttrValueList(ArrayList<SkuAttrValue> skuAttrValueList)
  {
    this.skuAttrValueList = skuAttrValueList;
  }
  
  public void setSkuId(String skuId)
  {
    this.skuId = skuId;
  }
  
  public void setSubPackageAttrList(List<SubPackageAttr> subPackageAttrList)
  {
    this.subPackageAttrList = subPackageAttrList;
  }
  
  public void setSubPackageAttrShowList(List<SubPackageAttr> subPackageAttrShowList)
  {
    this.subPackageAttrShowList = subPackageAttrShowList;
  }
  
  public void setUnitPrice(String unitPrice)
  {
    this.unitPrice = unitPrice;
  }
}
