/*
 * Serializable pair of an sbom code and its list of CartDiyGiftGroup entries, with toString
 * printing both and the list printed through its own toString.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.List;

public class DIYGift
  implements Serializable
{
  private static final long serialVersionUID = -4333722205734910364L;
  private List<CartDiyGiftGroup> groupList;
  private String sbomCode;
  
  public DIYGift() {}
  
  public List<CartDiyGiftGroup> getGroupList()
  {
    return this.groupList;
  }
  
  public String getSbomCode()
  {
    return this.sbomCode;
  }
  
  public void setGroupList(List<CartDiyGiftGroup> groupList)
  {
    this.groupList = groupList;
  }
  
  public void setSbomCode(String sbomCode)
  {
    this.sbomCode = sbomCode;
  }
  
  @Override
  public String toString()
  {
    // A null sbomCode or groupList prints as the text null.
    return "DIYGift{sbomCode='" + this.sbomCode + '\'' + ", groupList=" + this.groupList + '}';
  }
}
