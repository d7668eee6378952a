/*
 * Describes one cart line to send or store: its code, type, id, quantity, selection, attributes as
 * both a string and a map, and nested sub-lines. The two-argument constructor leaves itemId null
 * and qty at 0, which suits entries known only by code and type. subs and attrsMap start null
 * rather than empty, and the setters keep the references they are passed.
 */
package com.jallevio.client.cart.entities;

import java.util.List;
import java.util.Map;

public class CartItem {
  private String attrs;
  private Map<String, String> attrsMap;
  private String itemCode;
  private String itemId;
  private int qty;
  private boolean selected;
  /**
   * Sub-lines use this same class, so they can carry their own subs to any depth; the field is
   * null when no sub-lines were set.
   */
  private List<CartItem> subs;
  private String itemType;

  public CartItem(String itemCode, String itemType) {
    this.itemCode = itemCode;
    this.itemType = itemType;
  }

  public CartItem(String itemId, String itemCode, String itemType, int qty) {
    this.itemId = itemId;
    this.itemCode = itemCode;
    this.itemType = itemType;
    this.qty = qty;
  }

  public String getAttrs() {
    return this.attrs;
  }

  public Map<String, String> getAttrsMap() {
    return this.attrsMap;
  }

  public String getItemCode() {
    return this.itemCode;
  }

  public String getItemId() {
    return this.itemId;
  }

  public String getItemType() {
    return this.itemType;
  }

  public int getQty() {
    return this.qty;
  }

  public List<CartItem> getSubs() {
    return this.subs;
  }

  public boolean isSelected() {
    return this.selected;
  }

  public void setAttrs(String attrs) {
    this.attrs = attrs;
  }

  public void setAttrsMap(Map<String, String> attrsMap) {
    this.attrsMap = attrsMap;
  }

  public void setItemCode(String itemCode) {
    this.itemCode = itemCode;
  }

  public void setItemId(String itemId) {
    this.itemId = itemId;
  }

  public void setItemType(String itemType) {
    this.itemType = itemType;
  }

  public void setQty(int qty) {
    this.qty = qty;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public void setSubs(List<CartItem> subs) {
    this.subs = subs;
  }
}
