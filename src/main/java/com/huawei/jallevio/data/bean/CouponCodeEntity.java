/*
 * Holds a coupon-claim response: activity and batch codes, tip texts for the app, PC and WAP
 * channels, a raw string code and success flag, and an integer returnCode that callers read
 * through obtainReturnCode. operateCoupon turns the raw string fields into that returnCode, so it
 * must run after success and code are set for a failure to show up in the result. The int
 * constants name return-code values, and PARAMETER_ERROR's value is the one operateCoupon falls
 * back to.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

public class CouponCodeEntity
  implements Serializable
{
  /**
   * Equals the default returnCode of 0, so a new entity reads as a success until a code is set.
   */
  public static final int COUPON_SUCCESS = 0;
  public static final int GAME_OVER = 9205;
  public static final int PARAMETER_ERROR = 9201;
  public static final int SYSTEM_ERROR = 9200;
  public static final int UNBOUND_PHONE = 9208;
  public static final int USER_NO_COUPON = 9212;
  public static final int USER_NO_LOGIN = 9206;
  public static final int USER_NO_REAL_NAME = 9209;
  private static final long serialVersionUID = -2116888554070140228L;
  private String activityCode;
  private String appReviceFinishTip;
  private String appReviceSuccTip;
  private String batchCode;
  private String batchName;
  private String code;
  private String errorTip;
  private String msg;
  private String pcReviceFinishTip;
  private String pcReviceSuccTip;
  /**
   * Starts at 0, the COUPON_SUCCESS value. Only the int constructor, setReturnCode and
   * operateCoupon change it.
   */
  private int returnCode = 0;
  private int state;
  /**
   * Kept as a string. operateCoupon tests it only for the exact lowercase text "false", so any
   * other value, including null or "FALSE", counts as not failed.
   */
  private String success;
  /**
   * Defaults to -1 rather than 0 until setSurplusReceiveNumber is called.
   */
  private int surplusReceiveNumber = -1;
  private String wapReviceFinishTip;
  private String wapReviceSuccTip;
  /**
   * Defaults to 1 until setReceiveChannel is called.
   */
  private int receiveChannel = 1;
  private boolean isPoint = false;
  
  /**
   * Changes returnCode only when success is exactly "false". It then parses code as a decimal int,
   * so a code of "9205" gives 9205. In every other case returnCode is left as it was. A null or
   * non-numeric code such as "abc" makes parseInt throw NumberFormatException, and returnCode
   * becomes 9201, the PARAMETER_ERROR value.
   */
  public void operateCoupon()
  {
    if ("false".equals(this.success)) {
      try
      {
        setReturnCode(Integer.parseInt(this.code));
        return;
      }
      catch (NumberFormatException exception)
      {
        setReturnCode(9201);
        return;
      }
    }
  }
  
  public CouponCodeEntity() {}
  
  /**
   * Builds a result that carries only a return code, such as new CouponCodeEntity(SYSTEM_ERROR),
   * with every other field at its default.
   */
  public CouponCodeEntity(int returnCode)
  {
    this.returnCode = returnCode;
  }
  
  public String getAppReviceFinishTip()
  {
    return this.appReviceFinishTip;
  }
  
  public String getBatchName()
  {
    return this.batchName;
  }
  
  public String getCode()
  {
    return this.code;
  }
  
  public String getMsg()
  {
    return this.msg;
  }
  
  public String getPcReviceFinishTip()
  {
    return this.pcReviceFinishTip;
  }
  
  public String getPcReviceSuccTip()
  {
    return this.pcReviceSuccTip;
  }
  
  public int getReceiveChannel()
  {
    return this.receiveChannel;
  }
  
  public String getSuccess()
  {
    return this.success;
  }
  
  public int getSurplusReceiveNumber()
  {
    return this.surplusReceiveNumber;
  }
  
  public String getWapReviceFinishTip()
  {
    return this.wapReviceFinishTip;
  }
  
  public String getWapReviceSuccTip()
  {
    return this.wapReviceSuccTip;
  }
  
  public boolean isPoint()
  {
    return this.isPoint;
  }
  
  public String obtainActivityCode()
  {
    return this.activityCode;
  }
  
  public String obtainAppReviceSuccTip()
  {
    return this.appReviceSuccTip;
  }
  
  public String obtainBatchCode()
  {
    return this.batchCode;
  }
  
  public String obtainErrorTip()
  {
    return this.errorTip;
  }
  
  public int obtainReturnCode()
  {
    return this.returnCode;
  }
  
  public int obtainState()
  {
    return this.state;
  }
  
  public void setActivityCode(String activityCode)
  {
    this.activityCode = activityCode;
  }
  
  public void setAppReviceFinishTip(String appReviceFinishTip)
  {
    this.appReviceFinishTip = appReviceFinishTip;
  }
  
  public void setAppReviceSuccTip(String appReviceSuccTip)
  {
    this.appReviceSuccTip = appReviceSuccTip;
  }
  
  public void setBatchCode(String batchCode)
  {
    this.batchCode = batchCode;
  }
  
  public void setBatchName(String batchName)
  {
    this.batchName = batchName;
  }
  
  public void setCode(String code)
  {
    this.code = code;
  }
  
  public void setErrorTip(String errorTip)
  {
    this.errorTip = errorTip;
  }
  
  public void setIsPoint(boolean isPoint)
  {
    this.isPoint = isPoint;
  }
  
  public void setMsg(String msg)
  {
    this.msg = msg;
  }
  
  public void setPcReviceFinishTip(String pcReviceFinishTip)
  {
    this.pcReviceFinishTip = pcReviceFinishTip;
  }
  
  public void setPcReviceSuccTip(String pcReviceSuccTip)
  {
    this.pcReviceSuccTip = pcReviceSuccTip;
  }
  
  public void setReceiveChannel(int receiveChannel)
  {
    this.receiveChannel = receiveChannel;
  }
  
  public void setReturnCode(int returnCode)
  {
    this.returnCode = returnCode;
  }
  
  public void setState(int state)
  {
    this.state = state;
  }
  
  public void setSuccess(String success)
  {
    this.success = success;
  }
  
  public void setSurplusReceiveNumber(int surplusReceiveNumber)
  {
    this.surplusReceiveNumber = surplusReceiveNumber;
  }
  
  public void setWapReviceFinishTip(String wapReviceFinishTip)
  {
    this.wapReviceFinishTip = wapReviceFinishTip;
  }
  
  public void setWapReviceSuccTip(String wapReviceSuccTip)
  {
    this.wapReviceSuccTip = wapReviceSuccTip;
  }
}
