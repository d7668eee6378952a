/*
 * Models a line of the displayed cart: prices, quantity, selection, invalid-cause values, and
 * sub-items. classifySubItem sorts the sub-items by type code into gift, warranty/accident, prefer
 * and new-bundle lists and sets a has-flag for each kind it finds. delCartExtend later removes S1
 * or S6 entries from the warranty/accident list. During editing, tempQuantity sits beside qty, and
 * quantity(2) reports the difference between them.
 */
package com.jallevio.client.cart.entities;

import android.support.v4.util.ArrayMap;

import com.jallevio.client.framework.utils.BaseUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CartItemInfo {
  private ArrayMap<String, String> attrsMap;
  private BigDecimal discount;
  private int invalidCauseLeftValue;
  /**
   * Zero means no invalid cause. isInvalidCauseReasonOutTime is true for any nonzero value, while
   * isExceptionByPro is true only for values 1 to 6.
   */
  private int invalidCauseReason;
  private boolean isHasAccident;
  private boolean isHasGift;
  private boolean isHasNewPage;
  private boolean isHasPreferSku;
  private boolean isHasPrefereBuy;
  private boolean isHasextendAccidentPrd;
  private String itemCode;
  private String itemId;
  private String itemName;
  private String itemType;
  private String mainItemCode;
  private long mainSkuId;
  private int minLimit;
  private BigDecimal originalPrice;
  private int qty;
  private BigDecimal salePrice;
  private CartSbomInfo sbom;
  private boolean selected;
  private long skuId;
  private List<CartItemInfo> subItems;
  private BigDecimal subtotal;
  private Long updateTime;
  /**
   * Written only by set(...); no method in this class reads it back.
   */
  private int viewItemType;
  /**
   * These lists start empty. classifySubItem appends to the first four without clearing them, so a
   * second call adds every matching sub-item again. prefereBuyPrdList is filled only through its
   * setter.
   */
  private List<CartItemInfo> giftList = new ArrayList();
  private List<CartItemInfo> extendAccidentList = new ArrayList();
  private List<CartItemInfo> preferSkuList = new ArrayList();
  private List<CartItemInfo> newBundleList = new ArrayList();
  private List<PrefereBuyPrd> prefereBuyPrdList = new ArrayList();
  private boolean inEditSelect = false;
  private boolean inEditChangeNum = false;
  /**
   * Starts at 0, so quantity(2) called before setTempQuantity returns minus qty; for example, qty
   * 3 gives -3.
   */
  private int tempQuantity = 0;

  // type 1 removes extended-warranty items, type 6 removes accident-protection items
  private void removeExtend(int type, CartItemInfo item)
  {
    // Any other type, or an item whose own type does not match the requested one, leaves the list
    // unchanged.
    if (type == 1) {
      if (!item.isExtendType()) return;
      this.extendAccidentList.remove(item);
    } else {
      if (type != 6) return;
      if (!item.isAccidentType()) return;
      this.extendAccidentList.remove(item);
    }
  }

  public void classifySubItem() {
    if (BaseUtils.isListEmpty(this.subItems)) return;
    for (CartItemInfo subItem : this.subItems) {
      if (subItem.getItemType().equals("G")) {
        setHasGift(true);
        this.giftList.add(subItem);
      }
      if (subItem.getItemType().equals("S1") || subItem.getItemType().equals("S6")) {
        setHasextendAccidentPrd(true);
        this.extendAccidentList.add(subItem);
      }
      if (subItem.getItemType().equals("J")) {
        setHasPreferSku(true);
        this.preferSkuList.add(subItem);
      }
      if (subItem.getItemType().equals("P")) {
        setHasNewPage(true);
        this.newBundleList.add(subItem);
      }
    }
  }

  /**
   * Checks every entry, walking a copy so removals do not shift the ones still to be checked.
   * Example, type 1: [S1, S6, S1] and [S1, S1] lose every S1 entry.
   */
  public void delCartExtend(int type) {
    // Each removal goes through List.remove, which drops the first entry equal to the item. This
    // class does not override equals, so equal means the very same object.
    for (CartItemInfo item : new ArrayList<CartItemInfo>(getExtendAccidentList())) removeExtend(type, item);
  }

  public ArrayMap<String, String> getAttrsMap() {
    return this.attrsMap;
  }

  public BigDecimal getDiscount() {
    return this.discount;
  }

  public List<CartItemInfo> getExtendAccidentList() {
    return this.extendAccidentList;
  }

  public List<CartItemInfo> getGiftList() {
    return this.giftList;
  }

  public int getInvalidCauseLeftValue() {
    return this.invalidCauseLeftValue;
  }

  public int getInvalidCauseReason() {
    return this.invalidCauseReason;
  }

  public String getItemCode() {
    return this.itemCode;
  }

  public String getItemId() {
    return this.itemId;
  }

  public String getItemName() {
    return this.itemName;
  }

  public String getItemType() {

		// An empty type comes back as "" so that isCartBundle, isCartItem and isNewBudle can call
		// equals on the result. isExtendType, isAccidentType, isGift and isPrefer read the field
		// directly with the constant first, so a missing type simply fails to match.
		return BaseUtils.isEmpty(this.itemType) ? ""
				: this.itemType;

	}

  public String getMainItemCode() {
    return this.mainItemCode;
  }

  public long getMainSkuId() {
    return this.mainSkuId;
  }

  public List<CartItemInfo> getNewBundleList() {
    return this.newBundleList;
  }

  public BigDecimal getOriginalPrice() {
    return this.originalPrice;
  }

  public List<CartItemInfo> getPreferSkuList() {
    return this.preferSkuList;
  }

  public List<PrefereBuyPrd> getPrefereBuyPrdList() {
    return this.prefereBuyPrdList;
  }

  public int getQty() {
    return this.qty;
  }

  public BigDecimal getSalePrice() {
    return this.salePrice;
  }

  public CartSbomInfo getSbom() {
    return this.sbom;
  }

  public long getSkuId() {
    return this.skuId;
  }

  public List<CartItemInfo> getSubItems() {
    return this.subItems;
  }

  public BigDecimal getSubtotal() {
    return this.subtotal;
  }

  public int getTempQuantity() {
    return this.tempQuantity;
  }

  public Long getUpdateTime() {
    return this.updateTime;
  }

  public void init(CartItemInfo info) {
    // A null argument leaves this item untouched. Otherwise only the code, sku id and item id are
    // copied, and the other item's warranty/accident entries are appended as shared references,
    // not copies.
    if (info == null) return;
    this.itemCode = info.getItemCode();
    this.skuId = info.getSkuId();
    this.itemId = info.getItemId();
    getExtendAccidentList().addAll(info.getExtendAccidentList());
  }

  public void init(String itemName, BigDecimal originalPrice, long mainSkuId, long skuId, String itemCode, int invalidCauseReason, String itemType)
  {
    // Sets these seven fields in one call; qty, salePrice, the lists and the flags keep their
    // current values.
    this.itemName = itemName;
    this.originalPrice = originalPrice;
    this.mainSkuId = mainSkuId;
    this.skuId = skuId;
    this.itemCode = itemCode;
    this.invalidCauseReason = invalidCauseReason;
    this.itemType = itemType;
  }

  public void initMainSkuId(String mainSkuId) {
    // Long.parseLong throws NumberFormatException for non-numeric text such as "12a"; "0042"
    // yields 42.
    this.mainSkuId = Long.parseLong(mainSkuId);
  }

  public boolean isAccidentType() {
    return "S6".equals(this.itemType);
  }

  public boolean isCartBundle() {
    return getItemType().equals("B");
  }

  public boolean isCartItem()
  {
    // True only for types S0 and I; a bundle B or any sub-item type gives false.
    if (getItemType().equals("S0")) return true;
    if (getItemType().equals("I")) return true;
    return false;
  }

  public boolean isExceptionByPro() {
    int reason = this.invalidCauseReason;
    // Reasons 1 to 6 only; for example, reason 7 still makes isInvalidCauseReasonOutTime true but
    // returns false here.
    return reason == 1 || reason == 2 || reason == 3 || reason == 4 || reason == 5 || reason == 6;
  }

  public boolean isExtendType() {
    return "S1".equals(this.itemType);
  }

  public boolean isGift() {
    return "G".equals(this.itemType);
  }

  public boolean isHasAccident() {
    return this.isHasAccident;
  }

  public boolean isHasGift() {
    return this.isHasGift;
  }

  public boolean isHasNewPage() {
    return this.isHasNewPage;
  }

  public boolean isHasPreferSku() {

		return this.isHasPreferSku;

	}

  public boolean isHasPrefereBuy() {
    return this.isHasPrefereBuy;
  }

  public boolean isHasextendAccidentPrd() {
    return this.isHasextendAccidentPrd;
  }

  public boolean isInEditChangeNum() {
    return this.inEditChangeNum;
  }

  public boolean isInEditSelect() {
    return this.inEditSelect;
  }

  public boolean isInvalidCauseReasonOutTime()
  {
    return this.invalidCauseReason != 0;
  }

  public boolean isNewBudle() {
    return getItemType().equals("P");
  }

  public boolean isPrefer() {
    return "J".equals(this.itemType);
  }

  public boolean isSelected() {
    return this.selected;
  }

  // mode 2 yields the difference between the edited and the current quantity
  public int quantity(int mode)
  {
    // Any mode other than 2 returns qty. For example, with qty 3 and tempQuantity 5, mode 2 gives
    // 2 and mode 1 gives 3.
    if (mode != 2) return this.qty;
    return this.tempQuantity - this.qty;
  }

  public void resetInEditChangeNum(boolean inEditChangeNum) {
    // This is the only method in the class that writes inEditChangeNum; resetInEditSelect works
    // the same way as setInEditSelect.
    this.inEditChangeNum = inEditChangeNum;
  }

  public void resetInEditSelect(boolean inEditSelect) {
    this.inEditSelect = inEditSelect;
  }

  public void set(boolean isHasextendAccidentPrd, boolean isHasAccident, boolean isHasGift, boolean isHasPreferSku, boolean isHasPrefereBuy, int viewItemType)
  {
    // Writes five has-flags and the view type in one call, overwriting any flags classifySubItem
    // set earlier; isHasNewPage is not among them.
    this.isHasextendAccidentPrd = isHasextendAccidentPrd;
    this.isHasAccident = isHasAccident;
    this.isHasGift = isHasGift;
    this.isHasPreferSku = isHasPreferSku;
    this.isHasPrefereBuy = isHasPrefereBuy;
    this.viewItemType = viewItemType;
  }

  public void setDiscount(BigDecimal discount) {
    this.discount = discount;
  }

  public void setExtendAccidentList(List<CartItemInfo> extendAccidentList) {
    // The new list must not be null, because classifySubItem, init and delCartExtend all add to it
    // or copy it.
    this.extendAccidentList = extendAccidentList;
  }

  public void setGiftList(List<CartItemInfo> giftList) {
    this.giftList = giftList;
  }

  public void setHasAccident(boolean isHasAccident) {
    this.isHasAccident = isHasAccident;
  }

  public void setHasGift(boolean isHasGift) {
    this.isHasGift = isHasGift;
  }

  public void setHasNewPage(boolean isHasNewPage) {
    this.isHasNewPage = isHasNewPage;
  }

  public void setHasPreferSku(boolean isHasPreferSku) {

		this.isHasPreferSku = isHasPreferSku;

	}

  public void setHasPrefereBuy(boolean isHasPrefereBuy) {
    this.isHasPrefereBuy = isHasPrefereBuy;
  }

  public void setHasextendAccidentPrd(boolean isHasextendAccidentPrd) {
    this.isHasextendAccidentPrd = isHasextendAccidentPrd;
  }

  public void setInEditSelect(boolean inEditSelect) {
    this.inEditSelect = inEditSelect;
  }

  public void setInvalidCauseLeftValue(int invalidCauseLeftValue) {
    this.invalidCauseLeftValue = invalidCauseLeftValue;
  }

  public void setInvalidCauseReason(int invalidCauseReason) {
    this.invalidCauseReason = invalidCauseReason;
  }

  public void setItemCode(String itemCode) {
    this.itemCode = itemCode;
  }

  public void setItemId(String itemId) {
    this.itemId = itemId;
  }

  public void setItemName(String itemName) {
    this.itemName = itemName;
  }

  public void setItemType(String itemType) {
    this.itemType = itemType;
  }

  public void setMainItemCode(String mainItemCode) {
    this.mainItemCode = mainItemCode;
  }

  public void setNewBundleList(List<CartItemInfo> newBundleList) {
    this.newBundleList = newBundleList;
  }

  public void setOriginalPrice(BigDecimal originalPrice) {
    this.originalPrice = originalPrice;
  }

  public void setPreferSkuList(List<CartItemInfo> preferSkuList) {

		this.preferSkuList = preferSkuList;

	}

  public void setPrefereBuyPrdList(List<PrefereBuyPrd> prefereBuyPrdList) {
    this.prefereBuyPrdList = prefereBuyPrdList;
  }

  public void setQty(int qty) {
    this.qty = qty;
  }

  public void setSalePrice(BigDecimal salePrice) {
    this.salePrice = salePrice;
  }

  public void setSbom(CartSbomInfo sbom) {
    this.sbom = sbom;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public void setSkuId(long skuId) {
    this.skuId = skuId;
  }

  public void setSubItems(List<CartItemInfo> subItems) {
    this.subItems = subItems;
  }

  public void setSubtotal(BigDecimal subtotal) {
    this.subtotal = subtotal;
  }

  public void setTempQuantity(int tempQuantity) {
    this.tempQuantity = tempQuantity;
  }

  public void setUpdateTime(Long updateTime) {
    this.updateTime = updateTime;
  }
}
