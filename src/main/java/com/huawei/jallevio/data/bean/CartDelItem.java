/*
 * Represents one cart line as a serializable value: product and SKU ids, names, photos, limits,
 * quantities, bundle data and BigDecimal prices. Gift and extended-accident entries nest as lists
 * of CartDelItem, so one item can form a tree of lines, while skuList holds CartItem objects.
 * Setters store each value as given, including list and map references. No field is derived from
 * another.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.cart.entities.CartItem;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class CartDelItem implements Serializable {

    /**
     * Nested CartDelItem lists serialize with the same class, so this id applies at every level of
     * the tree.
     */
    private static final long serialVersionUID = 895736980230409950L;

    /**
     * A String that is not parsed into a date here.
     */
    private String addTime;

    private String bundleId;

    private String bundleName;

    /**
     * A String, while totalBundlePrice is a BigDecimal; no conversion between them happens here.
     */
    private String bundlePrice;

    /**
     * Maps strings to strings and is stored by reference, with no copy made.
     */
    private Map<String, String> bundleProp;

    /**
     * disableDesc, invalidCauseLeftValue and invalidCauseReason are plain ints that default to 0;
     * this class gives their values no meaning.
     */
    private int disableDesc;

    /**
     * Entries are of this same type, so each may carry its own gift and accident lists; the field
     * is null until set.
     */
    private List<CartDelItem> extendAccidentList;

    private List<CartDelItem> giftList;

    /**
     * An int kept apart from the boolean isHasGift; setting one does not change the other.
     */
    private int hasGifts;

    private long id;

    private int invalidCauseLeftValue;

    private int invalidCauseReason;

    /**
     * The field names begin with is, so setHasAccident and setHasGift assign them, and
     * isHasAccident and isHasGift read them.
     */
    private boolean isHasAccident;

    private boolean isHasGift;

    /**
     * A String, not a boolean, and this class never compares it.
     */
    private String isBundle;

    private int itemType;

    /**
     * Stored apart from skuId; nothing here requires the two to differ or to match.
     */
    private long mainSkuId;

    /**
     * minLimit, productLimit and sbomLimit are stored as given, and quantity is not checked
     * against any of them.
     */
    private int minLimit;

    private String miniCartSkuAttrValues;

    /**
     * Each BigDecimal price stays null until set, and subtotal is not computed here from salePrice
     * and quantity.
     */
    private BigDecimal normalPrice;

    private BigDecimal originalPrice;

    /**
     * photoFullUrl, photoName and photoPath are three separate strings, and none is built from the
     * others here.
     */
    private String photoFullUrl;

    private String photoName;

    private String photoPath;

    private String prdSkuName;

    private int productLimit;

    /**
     * Values are typed Object; Java serialization fails if any of them is not serializable.
     */
    private Map<String, Object> productProp;

    private String productType;

    /**
     * quantity and tempQuantity are separate ints; setting one leaves the other unchanged.
     */
    private int quantity;

    /**
     * Starts at 0 explicitly, the same value an int field gets by default.
     */
    private int tempQuantity=0;

    private BigDecimal salePrice;

    private String sbomCode;

    private int sbomLimit;

    private String shopCode;

    private String shopName;

    /**
     * skuAttrValues and skuAttrValuesOnly are two independent lists, while miniCartSkuAttrValues
     * holds a single String.
     */
    private List<String> skuAttrValues;

    private List<String> skuAttrValuesOnly;

    private long skuId;

    /**
     * Holds CartItem objects from the cart entities package; Java serialization needs the list and
     * its entries to be serializable.
     */
    private List<CartItem> skuList;

    private String skuPromWord;

    private BigDecimal subtotal;

    private BigDecimal totalBundlePrice;

    private BigDecimal totalDiscountPrice;

    /**
     * A String stored as given; this class does not check that it is unique.
     */
    private String uniqueId;

    public String getAddTime() {
        return addTime;
    }

    public String getBundleId() {
        return bundleId;
    }

    public String getBundleName() {
        return bundleName;
    }

    public String getBundlePrice() {
        return bundlePrice;
    }

    public Map<String, String> getBundleProp() {
        return bundleProp;
    }

    public int getDisableDesc() {
        return disableDesc;
    }

    public List<CartDelItem> getExtendAccidentList() {
        return extendAccidentList;
    }

    public List<CartDelItem> getGiftList() {
        return giftList;
    }

    public int getHasGifts() {
        return hasGifts;
    }

    public long getId() {
        return id;
    }

    public int getInvalidCauseLeftValue() {
        return invalidCauseLeftValue;
    }

    public int getInvalidCauseReason() {
        return invalidCauseReason;
    }

    public String getIsBundle() {
        return isBundle;
    }

    public int getItemType() {
        return itemType;
    }

    public long getMainSkuId() {
        return mainSkuId;
    }

    public int getMinLimit() {
        return minLimit;
    }

    public String getMiniCartSkuAttrValues() {
        return miniCartSkuAttrValues;
    }

    public BigDecimal getNormalPrice() {
        return normalPrice;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public String getPhotoFullUrl() {
        return photoFullUrl;
    }

    public String getPhotoName() {
        return photoName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getPrdSkuName() {
        return prdSkuName;
    }

    public int getProductLimit() {
        return productLimit;
    }

    public Map<String, Object> getProductProp() {
        return productProp;
    }

    public String getProductType() {
        return productType;
    }

    public int getQuantity() {
        return quantity;
    }

    public BigDecimal getSalePrice() {
        return salePrice;
    }

    public String getSbomCode() {
        return sbomCode;
    }

    public int getSbomLimit() {
        return sbomLimit;
    }

    public String getShopCode() {
        return shopCode;
    }

    public String getShopName() {
        return shopName;
    }

    public List<String> getSkuAttrValues() {
        return skuAttrValues;
    }

    public List<String> getSkuAttrValuesOnly() {
        return skuAttrValuesOnly;
    }

    public long getSkuId() {
        return skuId;
    }

    public List<CartItem> getSkuList() {
        return skuList;
    }

    public String getSkuPromWord() {
        return skuPromWord;
    }

    public BigDecimal getSubtotal() {
        return subtotal;
    }

    public int getTempQuantity() {
        return tempQuantity;
    }

    public BigDecimal getTotalBundlePrice() {
        return totalBundlePrice;
    }

    public BigDecimal getTotalDiscountPrice() {
        return totalDiscountPrice;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public boolean isHasAccident() {
        return isHasAccident;
    }

    public boolean isHasGift() {
        return isHasGift;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public void setBundlePrice(String bundlePrice) {
        this.bundlePrice = bundlePrice;
    }

    public void setBundleProp(Map<String, String> bundleProp) {
        this.bundleProp = bundleProp;
    }

    public void setDisableDesc(int disableDesc) {
        this.disableDesc = disableDesc;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show
     * through this item.
     */
    public void setExtendAccidentList(List<CartDelItem> extendAccidentList) {
        this.extendAccidentList = extendAccidentList;
    }

    public void setGiftList(List<CartDelItem> giftList) {
        this.giftList = giftList;
    }

    public void setHasAccident(boolean hasAccident) {
        isHasAccident = hasAccident;
    }

    public void setHasGift(boolean hasGift) {
        isHasGift = hasGift;
    }

    public void setHasGifts(int hasGifts) {
        this.hasGifts = hasGifts;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInvalidCauseLeftValue(int invalidCauseLeftValue) {
        this.invalidCauseLeftValue = invalidCauseLeftValue;
    }

    public void setInvalidCauseReason(int invalidCauseReason) {
        this.invalidCauseReason = invalidCauseReason;
    }

    public void setIsBundle(String isBundle) {
        this.isBundle = isBundle;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMainSkuId(long mainSkuId) {
        this.mainSkuId = mainSkuId;
    }

    public void setMinLimit(int minLimit) {
        this.minLimit = minLimit;
    }

    public void setMiniCartSkuAttrValues(String miniCartSkuAttrValues) {
        this.miniCartSkuAttrValues = miniCartSkuAttrValues;
    }

    public void setNormalPrice(BigDecimal normalPrice) {
        this.normalPrice = normalPrice;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPhotoFullUrl(String photoFullUrl) {
        this.photoFullUrl = photoFullUrl;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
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

    public void setProductProp(Map<String, Object> productProp) {
        this.productProp = productProp;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * Accepts any int, including zero or negative values, with no check against the limit fields.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSalePrice(BigDecimal salePrice) {
        this.salePrice = salePrice;
    }

    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }

    public void setSbomLimit(int sbomLimit) {
        this.sbomLimit = sbomLimit;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setSkuAttrValues(List<String> skuAttrValues) {
        this.skuAttrValues = skuAttrValues;
    }

    public void setSkuAttrValuesOnly(List<String> skuAttrValuesOnly) {
        this.skuAttrValuesOnly = skuAttrValuesOnly;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public void setSkuList(List<CartItem> skuList) {
        this.skuList = skuList;
    }

    public void setSkuPromWord(String skuPromWord) {
        this.skuPromWord = skuPromWord;
    }

    public void setSubtotal(BigDecimal subtotal) {
        this.subtotal = subtotal;
    }

    /**
     * Sets only tempQuantity; quantity keeps its value.
     */
    public void setTempQuantity(int tempQuantity) {
        this.tempQuantity = tempQuantity;
    }

    public void setTotalBundlePrice(BigDecimal totalBundlePrice) {
        this.totalBundlePrice = totalBundlePrice;
    }

    public void setTotalDiscountPrice(BigDecimal totalDiscountPrice) {
        this.totalDiscountPrice = totalDiscountPrice;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
