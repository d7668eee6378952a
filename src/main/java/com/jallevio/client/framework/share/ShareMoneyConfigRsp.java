package com.jallevio.client.framework.share;

import java.io.Serializable;

/**
 * Posted on EventBus even on failure; code and data are then both null.
 */
public class ShareMoneyConfigRsp implements Serializable {

  private String code;
  private ShareMoneyConfig data;

  public String getCode() {
    return code;
  }

  public ShareMoneyConfig getData() {
    return data;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setData(ShareMoneyConfig data) {
    this.data = data;
  }
}
