/*
 * Serializable product entry with sbom codes and names, sale and origin prices as BigDecimal, a
 * checked flag, an index and an inventory string. Several accessors are named differently from the
 * fields they touch, so go by the field. getPrdId and setPrdId use displayId, getSkuId and
 * setSkuId use sbomId, and getSellbyWareFlag and setSellbyWareFlag use isSaleByWare.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class EngravePrdInfo
  implements Serializable
{
  private static final long serialVersionUID = -8609147439954220208L;
  private String carrierCode;
  private long displayId;
  private String deliveryMode;
  /**
   * Starts at 0. setIndex accepts any int with no range check.
   */
  private int index = 0;
  private boolean isChecked;
  private int isSaleByWare;
  /**
   * Boolean-like text that defaults to the string "false". Code that tests it must compare
   * strings, and setLatestInventory accepts any value.
   */
  private String latestInventory = "false";
  /**
   * BigDecimal keeps the prices as exact decimal values. Both prices stay null until set.
   */
  private BigDecimal originPrice;
  private BigDecimal salePrice;
  private String sbomAbbr;
  private String sbomCode;
  private String sbomName;
  private long sbomId;
  
  public String getCarrierCode()
  {
    return this.carrierCode;
  }
  
  public String getDeliveryMode()
  {
    return this.deliveryMode;
  }
  
  public int getIndex()
  {
    return this.index;
  }
  
  public String getLatestInventory()
  {
    return this.latestInventory;
  }
  
  public BigDecimal getOriginPrice()
  {
    return this.originPrice;
  }
  
  /**
   * Returns displayId, the value stored by setPrdId.
   */
  public long getPrdId()
  {
    return this.displayId;
  }
  
  public BigDecimal getSalePrice()
  {
    return this.salePrice;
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
  
  public int getSellbyWareFlag()
  {
    return this.isSaleByWare;
  }
  
  /**
   * Returns sbomId, the long stored by setSkuId.
   */
  public long getSkuId()
  {
    return this.sbomId;
  }
  
  public boolean isChecked()
  {
    return this.isChecked;
  }
  
  public void setCarrierCode(String carrierCode)
  {
    this.carrierCode = carrierCode;
  }
  
  public void setChecked(boolean isChecked)
  {
    this.isChecked = isChecked;
  }
  
  public void setDeliveryMode(String deliveryMode)
  {
    this.deliveryMode = deliveryMode;
  }
  
  public void setIndex(int index)
  {
    this.index = index;
  }
  
  public void setLatestInventory(String latestInventory)
  {
    this.latestInventory = latestInventory;
  }
  
  public void setOriginPrice(BigDecimal originPrice)
  {
    this.originPrice = originPrice;
  }
  
  public void setPrdId(long displayId)
  {
    this.displayId = displayId;
  }
  
  public void setSalePrice(BigDecimal salePrice)
  {
    this.salePrice = salePrice;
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
  
  public void setSellbyWareFlag(int isSaleByWare)
  {
    this.isSaleByWare = isSaleByWare;
  }
  
  public void setSkuId(long sbomId)
  {
    this.sbomId = sbomId;
  }
}
