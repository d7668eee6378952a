/*
 * Serializable holder of four string values: a rate, a photo name and a product name, all prefixed
 * old, and a subsidy amount. Each is stored and returned as text with no parsing, so any number
 * formatting is left to the code that reads them. All four start null.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

public class DataEntity
  implements Serializable
{
  private static final long serialVersionUID = -4386012195854612351L;
  private String oldMachineRate;
  private String oldPhotoName;
  private String oldProductName;
  private String subsidyAmount;
  
  public DataEntity() {}
  
  public String getOldMachineRate()
  {
    return this.oldMachineRate;
  }
  
  public String getOldPhotoName()
  {
    return this.oldPhotoName;
  }
  
  public String getOldProductName()
  {
    return this.oldProductName;
  }
  
  public String getSubsidyAmount()
  {
    return this.subsidyAmount;
  }
  
  public void setOldMachineRate(String oldMachineRate)
  {
    this.oldMachineRate = oldMachineRate;
  }
  
  public void setOldPhotoName(String oldPhotoName)
  {
    this.oldPhotoName = oldPhotoName;
  }
  
  public void setOldProductName(String oldProductName)
  {
    this.oldProductName = oldProductName;
  }
  
  public void setSubsidyAmount(String subsidyAmount)
  {
    this.subsidyAmount = subsidyAmount;
  }
}
