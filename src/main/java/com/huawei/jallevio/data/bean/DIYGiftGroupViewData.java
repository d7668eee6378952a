/*
 * Wraps a DIYGiftGroup for display. The constructor copies the group's selected and open flags and
 * wraps each GiftInfoByP in a GiftInfoByPViewData. The flags can then be changed on this view and
 * written back with copySelectDataToSource. The group id and name are not copied; they are read
 * from the source on each call.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.LogManager;

public class DIYGiftGroupViewData
  implements Serializable, Cloneable
{
  private static final long serialVersionUID = -4227752916719773448L;
  private List<GiftInfoByPViewData> giftList;
  private boolean open;
  private boolean selected;
  private DIYGiftGroup sourceData;
  
  public DIYGiftGroupViewData(DIYGiftGroup sourceData)
  {
    // A null source leaves every field at its default: no source, both flags false and giftList
    // null. The id and name getters then return "".
    if (sourceData == null) {
      return;
    }
    this.sourceData = sourceData;
    this.selected = sourceData.selected;
    this.open = sourceData.open;
    List<GiftInfoByP> giftInfoList = sourceData.getGiftList();
    // When the source has no gift list, giftList stays null rather than becoming an empty list.
    if (giftInfoList != null)
    {
      this.giftList = new ArrayList<>();
      Iterator<GiftInfoByP> iterator = giftInfoList.iterator();
      while (iterator.hasNext())
      {
        GiftInfoByP giftInfo = iterator.next();
        this.giftList.add(new GiftInfoByPViewData(giftInfo));
      }
    }
  }
  
  /**
   * Writes back only the two flags, not any changes to the gift entries. A view built from null
   * has nothing to write to.
   */
  public void copySelectDataToSource()
  {
    if (this.sourceData == null) {
      return;
    }
    this.sourceData.setSelected(this.selected);
    this.sourceData.setOpen(this.open);
  }
  
  public String getGroupId()
  {
    if (this.sourceData == null) {
      return "";
    }
    return this.sourceData.getGroupId();
  }
  
  public String getGroupName()
  {
    if (this.sourceData == null) {
      return "";
    }
    return this.sourceData.getGroupName();
  }
  
  /**
   * Object.clone makes a shallow copy, so the clone shares sourceData and giftList with this
   * instance. If cloning fails, the error is logged and a view over a null source is returned
   * instead of null.
   */
  @Override
  public DIYGiftGroupViewData clone()
  {
    DIYGiftGroupViewData data = null;
    try
    {
      if ((super.clone() instanceof DIYGiftGroupViewData)) {
        data = (DIYGiftGroupViewData)super.clone();
      }
    }
    catch (CloneNotSupportedException exception)
    {
      LogManager.LogFacade.logError("diyGiftGroupViewData", "CloneNotSupportedException");
    }
    return data == null ? new DIYGiftGroupViewData(null) : data;
  }
  
  public List<GiftInfoByPViewData> getGiftList()
  {
    return this.giftList;
  }
  
  public boolean isOpen()
  {
    return this.open;
  }
  
  public boolean isSelected()
  {
    return this.selected;
  }
  
  public void setGiftList(List<GiftInfoByPViewData> giftList)
  {
    this.giftList = giftList;
  }
  
  public void setOpen(boolean open)
  {
    this.open = open;
  }
  
  public void setSelected(boolean selected)
  {
    this.selected = selected;
  }
}
