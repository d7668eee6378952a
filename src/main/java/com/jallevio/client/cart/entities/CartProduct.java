/*
 * Holds one cart product and extends the ResponseBean base. It carries ids, names, BigDecimal
 * prices, quantity and limits, a start and end Date, and lists of warranty and accident products
 * of this same class plus CartGift entries. Lists and dates are kept by reference and may be null.
 * Numeric fields are primitives, so unset ones read as 0 rather than null, unlike CartGift, whose
 * limit and quantity fields are boxed.
 */
package com.jallevio.client.cart.entities;

import com.jallevio.client.common.entities.ResponseBean;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class CartProduct extends ResponseBean {
  /**
   * accidentList and extendList hold CartProduct entries, so each entry can carry its own lists;
   * nothing here limits how deep they nest.
   */
  private List<CartProduct> accidentList;
  /**
   * Stored as given; no method in this class interprets its value.
   */
  private int buttonMode;
  /**
   * ecshopPrice and skuPrice are separate values. Compare BigDecimal prices with compareTo,
   * because equals treats 1.0 and 1.00 as different.
   */
  private BigDecimal ecshopPrice;
  /**
   * Date is mutable and the getter returns the stored object, so changing the returned Date also
   * changes this product's end time; the same holds for startTime.
   */
  private Date endTime;
  private List<CartProduct> extendList;
  private List<CartGift> giftList;
  /**
   * id, mainSkuId and skuId are separate longs, each 0 until set.
   */
  private long id;
  private long mainSkuId;
  private String name;
  private String photoPath;
  private String prdSkuName;
  /**
   * productLimit and sbomLimit default to 0, and nothing here checks quantity against them.
   */
  private int productLimit;
  private int quantity;
  private int sbomLimit;
  private String skuBriefName;
  private String skuCode;
  private long skuId;
  private BigDecimal skuPrice;
  private Date startTime;

  public List<CartProduct> getAccidentList() {
    return this.accidentList;
  }

  public int getButtonMode() {
    return this.buttonMode;
  }

  public BigDecimal getEcshopPrice() {
    return this.ecshopPrice;
  }

  public Date getEndTime() {
    return this.endTime;
  }

  public List<CartProduct> getExtendList() {
    return this.extendList;
  }

  public List<CartGift> getGiftList() {
    return this.giftList;
  }

  public long getId() {
    return this.id;
  }

  public long getMainSkuId() {
    return this.mainSkuId;
  }

  public String getName() {
    return this.name;
  }

  public String getPhotoPath() {
    return this.photoPath;
  }

  public String getPrdSkuName() {
    return this.prdSkuName;
  }

  public int getProductLimit() {
    return this.productLimit;
  }

  public int getQuantity() {
    return this.quantity;
  }

  public int getSbomLimit() {
    return this.sbomLimit;
  }

  public String getSkuBriefName() {
    return this.skuBriefName;
  }

  public String getSkuCode() {
    return this.skuCode;
  }

  public long getSkuId() {
    return this.skuId;
  }

  public BigDecimal getSkuPrice() {
    return this.skuPrice;
  }

  public Date getStartTime() {
    return this.startTime;
  }

  public void setAccidentList(List<CartProduct> accidentList) {
    this.accidentList = accidentList;
  }

  public void setButtonMode(int buttonMode) {
    this.buttonMode = buttonMode;
  }

  public void setEcshopPrice(BigDecimal ecshopPrice) {
    this.ecshopPrice = ecshopPrice;
  }

  public void setEndTime(Date endTime) {
    this.endTime = endTime;
  }

  public void setExtendList(List<CartProduct> extendList) {
    this.extendList = extendList;
  }

  public void setGiftList(List<CartGift> giftList) {
    this.giftList = giftList;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setMainSkuId(long mainSkuId) {
    this.mainSkuId = mainSkuId;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPhotoPath(String photoPath) {
    this.photoPath = photoPath;
  }

  public void setPrdSkuName(String prdSkuName) {
    this.prdSkuName = prdSkuName;
  }

  public void setProductLimit(int productLimit) {
    this.productLimit = productLimit;
  }

  public void setQuantity(int quantity) {
    this.quantity = quantity;
  }

  public void setSbomLimit(int sbomLimit) {
    this.sbomLimit = sbomLimit;
  }

  public void setSkuBriefName(String skuBriefName) {
    this.skuBriefName = skuBriefName;
  }

  public void setSkuCode(String skuCode) {
    this.skuCode = skuCode;
  }

  public void setSkuId(long skuId) {
    this.skuId = skuId;
  }

  public void setSkuPrice(BigDecimal skuPrice) {
    this.skuPrice = skuPrice;
  }

  public void setStartTime(Date startTime) {
    this.startTime = startTime;
  }
}
