/*
 * Serializable wrapper around one list of AndroidCategory objects. The list starts empty, is also
 * public, and can be replaced through the setter, including with null.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.category.entities.AndroidCategory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataContent
  implements Serializable
{
  private static final long serialVersionUID = 3227819472078079564L;
  public List<AndroidCategory> virtualCategoryList = new ArrayList<>();
  
  public DataContent() {}
  
  public List<AndroidCategory> getVirtualCategoryList()
  {
    return this.virtualCategoryList;
  }
  
  public void setVirtualCategoryList(List<AndroidCategory> virtualCategoryList)
  {
    this.virtualCategoryList = virtualCategoryList;
  }
}
