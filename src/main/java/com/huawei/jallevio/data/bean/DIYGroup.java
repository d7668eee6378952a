/*
 * Serializable description of a DIY group: a Long id, a name, quantity bounds held in maxQuantity
 * and minQuantiry, a LinkedHashMap from string keys to lists of SbomDIYPackageInfo, and a list of
 * strings in disPrdList. Its members are plain getters and setters, and toString prints every
 * field.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

public class DIYGroup
  implements Serializable
{
  private static final long serialVersionUID = 6641546118924782483L;
  private List<String> disPrdList;
  /**
   * A boxed Long, so it stays null until set, and toString then prints null.
   */
  private Long groupId;
  private String groupName;
  private int maxQuantity;
  private int minQuantiry;
  /**
   * A LinkedHashMap keeps its keys in insertion order, so iteration and toString follow the order
   * in which entries were put in.
   */
  private LinkedHashMap<String, List<SbomDIYPackageInfo>> packageMap;
  
  public DIYGroup() {}
  
  public List<String> getDisPrdList()
  {
    return this.disPrdList;
  }
  
  public Long getGroupId()
  {
    return this.groupId;
  }
  
  public String getGroupName()
  {
    return this.groupName;
  }
  
  public int getMaxQuantity()
  {
    return this.maxQuantity;
  }
  
  public int getMinQuantiry()
  {
    return this.minQuantiry;
  }
  
  public LinkedHashMap<String, List<SbomDIYPackageInfo>> getPackageMap()
  {
    return this.packageMap;
  }
  
  public void setDisPrdList(List<String> disPrdList)
  {
    this.disPrdList = disPrdList;
  }
  
  public void setGroupId(Long groupId)
  {
    this.groupId = groupId;
  }
  
  public void setGroupName(String groupName)
  {
    this.groupName = groupName;
  }
  
  public void setMaxQuantity(int maxQuantity)
  {
    this.maxQuantity = maxQuantity;
  }
  
  public void setMinQuantiry(int minQuantiry)
  {
    this.minQuantiry = minQuantiry;
  }
  
  public void setPackageMap(LinkedHashMap<String, List<SbomDIYPackageInfo>> packageMap)
  {
    this.packageMap = packageMap;
  }
  
  @Override
  public String toString()
  {
    return "DIYGroup{groupId=" + this.groupId + ", groupName='" + this.groupName + '\'' + ", minQuantiry=" + this.minQuantiry + ", maxQuantity=" + this.maxQuantity + ", packageMap=" + this.packageMap + ", disPrdList=" + this.disPrdList + '}';
  }
}
