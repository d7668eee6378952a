/*
 * Holds a computed cart: its item list, totals, prices, result and error codes, and three lists
 * that are built up one entry at a time. setCartItemId, setCheckedItems and setSbomCodes append
 * rather than replace, so passing the same value twice stores it twice. setMainSbomCodeList swaps
 * in a whole list instead. A null item list marks the cart as being in an exception state, and the
 * int-only constructor builds such a cart that carries only an error code.
 */
package com.jallevio.client.cart.entities;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CartInfo {
  private BigDecimal cashPay;
  /**
   * These lists start empty so the append setters can add without a null check;
   * setMainSbomCodeList(null) removes that guarantee for the sbom list.
   */
  private List<String> cartItemIdList = new ArrayList();
  private List<CartItemInfo> checkedItems = new ArrayList();
  private int resultCode;
  private BigDecimal discount;
  private int errorCode;
  private BigDecimal originalPrice;
  private int originalTotalNumber;
  private int totalNumber;
  private List<String> mainSbomCodeList = new ArrayList();
  /**
   * Stays null until setItemInfos is called, and isExceptionState tests exactly this null.
   */
  private List<CartItemInfo> itemInfos;
  /**
   * Public, so callers can write it directly as well as through setNeedRequestOthers.
   */
  public boolean needRequestOthers;

  public CartInfo() {}

  public CartInfo(int errorCode) {
    this.errorCode = errorCode;
  }

  public void setCartItemId(String cartItemId) {
    this.cartItemIdList.add(cartItemId);
  }

  public void setCheckedItems(CartItemInfo checkedItem) {
    this.checkedItems.add(checkedItem);
  }

  public void setSbomCodes(String sbomCode) {
    this.mainSbomCodeList.add(sbomCode);
  }

  public List<String> getCartItemIdList() {
    return this.cartItemIdList;
  }

  public List<CartItemInfo> getCheckedItems() {
    return this.checkedItems;
  }

  /**
   * Replacing the list drops every code that setSbomCodes added earlier; the getter then returns
   * this same list object, not a copy.
   */
  public void setMainSbomCodeList(List<String> mainSbomCodeList) {
    this.mainSbomCodeList = mainSbomCodeList;
  }

  public List<String> getMainSbomCodeList() {
    return this.mainSbomCodeList;
  }

  public int getTotalNumber() {
    return this.totalNumber;
  }

  public BigDecimal getDiscount() {
    return this.discount;
  }

  public BigDecimal getCashPay() {
    return this.cashPay;
  }

  public BigDecimal getOriginalPrice() {
    return this.originalPrice;
  }

  public int getOriginalTotalNumber() {
    return this.originalTotalNumber;
  }

  public int getResultCode() {
    return this.resultCode;
  }

  public void setTotalNumber(int totalNumber) {
    this.totalNumber = totalNumber;
  }

  public void setDiscount(BigDecimal discount) {
    this.discount = discount;
  }

  public void setCashPay(BigDecimal cashPay) {
    this.cashPay = cashPay;
  }

  public void setOriginalPrice(BigDecimal originalPrice) {
    this.originalPrice = originalPrice;
  }

  public void setOriginalTotalNumber(int originalTotalNumber) {
    this.originalTotalNumber = originalTotalNumber;
  }

  public void setResultCode(int resultCode) {
    this.resultCode = resultCode;
  }

  /**
   * True when setItemInfos was never called or was given null; an empty list counts as the normal
   * state.
   */
  public boolean isExceptionState() {
    return this.itemInfos == null;
  }

  public void setItemInfos(List<CartItemInfo> itemInfos) {
    this.itemInfos = itemInfos;
  }

  public List<CartItemInfo> getItemInfos() {
    return this.itemInfos;
  }

  public int obtainErrorCode() {
    return this.errorCode;
  }

  /**
   * Overwrites the error code that the int constructor stored.
   */
  public void resetErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  public boolean isNeedRequestOthers() {
    return this.needRequestOthers;
  }

  public void setNeedRequestOthers(boolean needRequestOthers) {
    this.needRequestOthers = needRequestOthers;
  }
}
