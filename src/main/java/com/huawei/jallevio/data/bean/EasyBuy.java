/*
 * Serializable settings record: an app URL, a display text, start and end times kept as unparsed
 * strings, and two int fields, appEnabled and isEasyBuy, held as ints rather than booleans. The
 * class only stores and returns these values; it does not compare the times or check the URL.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

public class EasyBuy
  implements Serializable
{
  private static final long serialVersionUID = -4610968096579061419L;
  private int appEnabled;
  private String easyBuyAppUrl;
  private String easyBuyDisp;
  private String easyBuyEndTime;
  private String easyBuyStartTime;
  /**
   * Defaults to 0 until setIsEasyBuy is called, and any int is accepted.
   */
  private int isEasyBuy;
  
  public EasyBuy() {}
  
  public int getAppEnabled()
  {
    return this.appEnabled;
  }
  
  public String getEasyBuyAppUrl()
  {
    return this.easyBuyAppUrl;
  }
  
  public String getEasyBuyDisp()
  {
    return this.easyBuyDisp;
  }
  
  public String getEasyBuyEndTime()
  {
    return this.easyBuyEndTime;
  }
  
  public String getEasyBuyStartTime()
  {
    return this.easyBuyStartTime;
  }
  
  public int getIsEasyBuy()
  {
    return this.isEasyBuy;
  }
  
  public void setAppEnabled(int appEnabled)
  {
    this.appEnabled = appEnabled;
  }
  
  public void setEasyBuyAppUrl(String easyBuyAppUrl)
  {
    this.easyBuyAppUrl = easyBuyAppUrl;
  }
  
  public void setEasyBuyDisp(String easyBuyDisp)
  {
    this.easyBuyDisp = easyBuyDisp;
  }
  
  public void setEasyBuyEndTime(String easyBuyEndTime)
  {
    this.easyBuyEndTime = easyBuyEndTime;
  }
  
  public void setEasyBuyStartTime(String easyBuyStartTime)
  {
    this.easyBuyStartTime = easyBuyStartTime;
  }
  
  public void setIsEasyBuy(int isEasyBuy)
  {
    this.isEasyBuy = isEasyBuy;
  }
}
