/*
 * Holds a gift attached to a cart line and extends the ResponseBean base. Every field is a boxed
 * type, so a field that was never set reads as null rather than zero. Unboxing getQuantity() or
 * either limit straight into an int throws NullPointerException in that case, so callers must
 * check for null first.
 */
package com.jallevio.client.cart.entities;

import com.jallevio.client.common.entities.ResponseBean;

public class CartGift extends ResponseBean {
	private static final long serialVersionUID = 3964568247590968907L;
  private Long giftId;
  private String giftName;
  private String giftSkuCode;
  private Long giftSkuId;
  private String photoPath;
  /**
   * productLimit, quantity and sbomLimit are stored exactly as given; nothing in this class checks
   * quantity against either limit.
   */
  private Integer productLimit;
  private Integer quantity;
  private Integer sbomLimit;
  private Long skuId;

  public Long getGiftId() {
    return this.giftId;
  }

  public String getGiftName() {
    return this.giftName;
  }

  public String getGiftSkuCode() {
    return this.giftSkuCode;
  }

  public Long getGiftSkuId() {
    return this.giftSkuId;
  }

  public String getPhotoPath() {
    return this.photoPath;
  }

  public Integer getProductLimit() {
    return this.productLimit;
  }

  public Integer getQuantity() {
    return this.quantity;
  }

  public Integer getSbomLimit() {
    return this.sbomLimit;
  }

  public Long getSkuId() {
    return this.skuId;
  }

  public void setGiftId(Long giftId) {
    this.giftId = giftId;
  }

  public void setGiftName(String giftName) {
    this.giftName = giftName;
  }

  public void setGiftSkuCode(String giftSkuCode) {
    this.giftSkuCode = giftSkuCode;
  }

  public void setGiftSkuId(Long giftSkuId) {
    this.giftSkuId = giftSkuId;
  }

  public void setPhotoPath(String photoPath) {
    this.photoPath = photoPath;
  }

  public void setProductLimit(Integer productLimit) {
    this.productLimit = productLimit;
  }

  public void setQuantity(Integer quantity) {
    this.quantity = quantity;
  }

  public void setSbomLimit(Integer sbomLimit) {
    this.sbomLimit = sbomLimit;
  }

  public void setSkuId(Long skuId) {
    this.skuId = skuId;
  }
}
