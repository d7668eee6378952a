/*
 * Describes one cart line as a Serializable entity: product and SKU identity, shop, photo, prices,
 * quantity limits, bundle data and client-side edit state. Gift, extended accidental and
 * preferred-SKU entries are lists of CartDelItem, so one item can carry others of its own type and
 * the data forms a tree. Most prices are BigDecimal, but bundlePrice is a String here. No method
 * computes or checks a value; each accessor only reads or writes its field.
 */
package com.jallevio.client.cart.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: CartDelItem
 * @Description:购物车商品
 */

public class CartDelItem implements Serializable {
    /**
     * Kept as text; nothing here parses it into a time.
     */
    private String addTime;
    /**
     * A String here, while CartBundle stores bundleId as a long.
     */
    private String bundleId;
    /**
     * An int that is separate from the boolean isHasGift below; nothing keeps the two in step.
     */
    private int hasGifts;
    private String bundleName;
    /**
     * Two separate attribute lists; the class sets no relation between this one and
     * skuAttrValuesOnly.
     */
    private List<String> skuAttrValues;
    private List<String> skuAttrValuesOnly;
    /**
     * A String, unlike the BigDecimal bundlePrice in CartBundle, so any arithmetic needs parsing
     * first.
     */
    private String bundlePrice;
    private Map<String, String> bundleProp;
    private long id;
    /**
     * A String flag, not a boolean, exposed through getIsBundle.
     */
    private String isBundle;
    /**
     * Stored as given, not computed here from salePrice and quantity.
     */
    private BigDecimal subtotal;
    private String miniCartSkuAttrValues;
    private String productType;
    /**
     * Serializing this item needs each CartItem in the list to be serializable.
     */
    private List<CartItem> skuList;
    private BigDecimal normalPrice;
    private BigDecimal originalPrice;
    private String photoFullUrl;
    private String photoName;
    private String photoPath; // 图片url
    private BigDecimal salePrice; // 促销价
    private int quantity; // 选购数量
    /**
     * Limits are only stored. setQuantity applies none of them and accepts zero or negative
     * values.
     */
    private int productLimit;
    private int sbomLimit;
    private String sbomCode;
    private BigDecimal totalBundlePrice;
    private BigDecimal totalDiscountPrice;
    private int invalidCauseReason;
    private int invalidCauseLeftValue;
    private String prdSkuName; // 商品名称
    private String shopCode; // 店铺code
    private String shopName;
    private long skuId;
    /**
     * The field is named isHasPreferSku, but its accessors are isHasPreferSku and setHasPreferSku.
     * Field-based mappers see the name isHasPreferSku, while bean-based tools see hasPreferSku.
     * The same split applies to the other isHas fields.
     */
    private boolean isHasPreferSku;
    /**
     * Holds items of this same type, so each nested entry can carry its own lists in turn.
     */
    private List<CartDelItem> preferSkuList;
    private boolean isHasPrefereBuy;
    private boolean isHasAccident;
    private boolean isHasGift;
    /**
     * Null until set; callers must check for null before iterating, as with the other lists.
     */
    private List<CartDelItem> giftList;
    private List<CartDelItem> extendAccidentList;// 搭售商品
    private List<PrefereBuyPrd> prefereBuyPrdList;// 优惠购
    /**
     * Object values must be serializable for this item to serialize.
     */
    private Map<String, Object> productProp;
    private String skuPromWord;
    private String uniqueId;
    /**
     * Separate from skuId; nothing here links an item to its main SKU.
     */
    private long mainSkuId;
    private int minLimit;
    private int disableDesc;
    /**
     * Starts at 0 and changes only through setTempQuantity. Its spelling differs from CartBundle's
     * tempQuanitity, so each class must be reached through its own accessors.
     */
    private int tempQuantity = 0;
    private int itemType;
    /**
     * Starts false for every new item until setInEditSelect changes it.
     */
    private boolean inEditSelect = false;

    public int getTempQuantity() {
        return tempQuantity;
    }

    public void setTempQuantity(int tempQuantity) {
        this.tempQuantity = tempQuantity;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getBundleId() {
        return bundleId;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public String getBundleName() {
        return bundleName;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public String getBundlePrice() {
        return bundlePrice;
    }

    public void setBundlePrice(String bundlePrice) {
        this.bundlePrice = bundlePrice;
    }

    public Map<String, String> getBundleProp() {
        return bundleProp;
    }

    public void setBundleProp(Map<String, String> bundleProp) {
        this.bundleProp = bundleProp;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIsBundle() {
        return isBundle;
    }

    public void setIsBundle(String isBundle) {
        this.isBundle = isBundle;
    }

    public String getMiniCartSkuAttrValues() {
        return miniCartSkuAttrValues;
    }

    public void setMiniCartSkuAttrValues(String miniCartSkuAttrValues) {
        this.miniCartSkuAttrValues = miniCartSkuAttrValues;
    }

    public List<CartItem> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<CartItem> skuList) {
        this.skuList = skuList;
    }

    public BigDecimal getNormalPrice() {
        return normalPrice;
    }

    public void setNormalPrice(BigDecimal normalPrice) {
        this.normalPrice = normalPrice;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getPhotoFullUrl() {
        return photoFullUrl;
    }

    public void setPhotoFullUrl(String photoFullUrl) {
        this.photoFullUrl = photoFullUrl;
    }

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public List<String> getSkuAttrValues() {
        return skuAttrValues;
    }

    public void setSkuAttrValues(List<String> skuAttrValues) {
        this.skuAttrValues = skuAttrValues;
    }

    public List<String> getSkuAttrValuesOnly() {
        return skuAttrValuesOnly;
    }

    public void setSkuAttrValuesOnly(List<String> skuAttrValuesOnly) {
        this.skuAttrValuesOnly = skuAttrValuesOnly;
    }

    public BigDecimal getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(BigDecimal subtotal) {
        this.subtotal = subtotal;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getSbomCode() {
        return sbomCode;
    }

    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }

    public int getProductLimit() {
        return productLimit;
    }

    public void setProductLimit(int productLimit) {
        this.productLimit = productLimit;
    }

    public int getSbomLimit() {
        return sbomLimit;
    }

    public void setSbomLimit(int sbomLimit) {
        this.sbomLimit = sbomLimit;
    }

    public BigDecimal getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(BigDecimal salePrice) {
        this.salePrice = salePrice;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Stores the value as is; productLimit, sbomLimit and minLimit are not applied.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getPrdSkuName() {
        return prdSkuName;
    }

    public void setPrdSkuName(String prdSkuName) {
        this.prdSkuName = prdSkuName;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public boolean isHasPreferSku() {
        return isHasPreferSku;
    }

    public void setHasPreferSku(boolean isHasPreferSku) {
        this.isHasPreferSku = isHasPreferSku;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this item.
     */
    public List<CartDelItem> getPreferSkuList() {
        return preferSkuList;
    }

    public void setPreferSkuList(List<CartDelItem> preferSkuList) {
        this.preferSkuList = preferSkuList;
    }

    public boolean isHasAccident() {
        return isHasAccident;
    }

    public void setHasAccident(boolean isHasAccident) {
        this.isHasAccident = isHasAccident;
    }

    public boolean isHasGift() {
        return isHasGift;
    }

    public void setHasGift(boolean isHasGift) {
        this.isHasGift = isHasGift;
    }

    /**
     * Returns the stored list, or null if it was never set.
     */
    public List<CartDelItem> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<CartDelItem> giftList) {
        this.giftList = giftList;
    }

    public List<CartDelItem> getExtendAccidentList() {
        return extendAccidentList;
    }

    public void setExtendAccidentList(List<CartDelItem> extendAccidentList) {
        this.extendAccidentList = extendAccidentList;
    }

    public Map<String, Object> getProductProp() {
        return productProp;
    }

    public void setProductProp(Map<String, Object> productProp) {
        this.productProp = productProp;
    }

    public String getSkuPromWord() {
        return skuPromWord;
    }

    public void setSkuPromWord(String skuPromWord) {
        this.skuPromWord = skuPromWord;
    }

    public BigDecimal getTotalBundlePrice() {
        return totalBundlePrice;
    }

    public void setTotalBundlePrice(BigDecimal totalBundlePrice) {
        this.totalBundlePrice = totalBundlePrice;
    }

    public BigDecimal getTotalDiscountPrice() {
        return totalDiscountPrice;
    }

    public void setTotalDiscountPrice(BigDecimal totalDiscountPrice) {
        this.totalDiscountPrice = totalDiscountPrice;
    }

    public int getInvalidCauseReason() {
        return invalidCauseReason;
    }

    public void setInvalidCauseReason(int invalidCauseReason) {
        this.invalidCauseReason = invalidCauseReason;
    }

    public int getInvalidCauseLeftValue() {
        return invalidCauseLeftValue;
    }

    public void setInvalidCauseLeftValue(int invalidCauseLeftValue) {
        this.invalidCauseLeftValue = invalidCauseLeftValue;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public List<PrefereBuyPrd> getPrefereBuyPrdList() {
        return prefereBuyPrdList;
    }

    public void setPrefereBuyPrdList(List<PrefereBuyPrd> prefereBuyPrdList) {
        this.prefereBuyPrdList = prefereBuyPrdList;
    }

    public boolean isHasPrefereBuy() {
        return isHasPrefereBuy;
    }

    public void setHasPrefereBuy(boolean isHasPrefereBuy) {
        this.isHasPrefereBuy = isHasPrefereBuy;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public int getHasGifts() {
        return hasGifts;
    }

    public void setHasGifts(int hasGifts) {
        this.hasGifts = hasGifts;
    }

    public long getMainSkuId() {
        return mainSkuId;
    }

    public void setMainSkuId(long mainSkuId) {
        this.mainSkuId = mainSkuId;
    }

    public int getMinLimit() {
        return minLimit;
    }

    public void setMinLimit(int minLimit) {
        this.minLimit = minLimit;
    }

    public int getDisableDesc() {
        return disableDesc;
    }

    public void setDisableDesc(int disableDesc) {
        this.disableDesc = disableDesc;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isInEditSelect() {
        return inEditSelect;
    }

    public void setInEditSelect(boolean inEditSelect) {
        this.inEditSelect = inEditSelect;
    }

}
