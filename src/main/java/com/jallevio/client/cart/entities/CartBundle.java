/*
 * Holds one cart bundle as a ResponseBean: its name, type, properties, SKU list, BigDecimal
 * prices, gift and invalid-cause codes, and two quantities. Apart from plain accessors,
 * quantity(int) is its only logic. It returns either the stored quantity or the difference between
 * the temporary and stored quantities.
 */
package com.jallevio.client.cart.entities;

import com.jallevio.client.common.entities.ResponseBean;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * pojo for CART BUNDLE INFO
 */
public class CartBundle extends ResponseBean {
    /**
     * Free-form string properties of the bundle; nothing here reads specific keys.
     */
    private Map<String, String> bundleProp;

    private String miniCartSkusDesc;

    private String productType;

    private String bundleName;

    /**
     * The bundle's member items as CartItem objects; null until set.
     */
    private List<CartItem> skuList;

    /**
     * A long here, whereas CartDelItem keeps bundleId as a String, so matching the two needs a
     * conversion.
     */
    private long bundleId;
    
    /**
     * Prices are BigDecimal, so amounts keep exact decimal digits instead of binary
     * approximations.
     */
    private BigDecimal bundlePrice;
    
    private BigDecimal originalPrice;
    
    private BigDecimal totalBundlePrice;
    
    private BigDecimal totalDiscountPrice;
    
    /**
     * Kept as raw int codes; this class gives them no meaning and does no checks.
     */
    private int invalidCauseReason;
    
    private int invalidCauseLeftValue; 
    
    /**
     * An int rather than a boolean; the class does not limit its range.
     */
    private int hasGifts;
    
    /**
     * Spelled tempQuanitity in both the field and its accessors; keep them in step when renaming.
     */
    private int tempQuanitity;
    
    private int quantity;
    
    /**
     * For type 2 it returns tempQuanitity minus quantity: temp 5 and quantity 3 give 2, and temp 1
     * with quantity 3 gives -2. Any other type returns quantity unchanged.
     */
    public int quantity(int type) {
        if (type == 2) {
            return tempQuanitity - quantity;
        } else {
            return quantity;
        }
    }

    public Map<String, String> getBundleProp() {
        return bundleProp;
    }

    public void setBundleProp(Map<String, String> bundleProp) {
        this.bundleProp = bundleProp;
    }

    public String getMiniCartSkusDesc() {
        return miniCartSkusDesc;
    }

    public void setMiniCartSkusDesc(String miniCartSkusDesc) {
        this.miniCartSkusDesc = miniCartSkusDesc;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getBundleName() {
        return bundleName;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public List<CartItem> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<CartItem> skuList) {
        this.skuList = skuList;
    }

    public long getBundleId() {
        return bundleId;
    }

    public void setBundleId(long bundleId) {
        this.bundleId = bundleId;
    }

    public BigDecimal getBundlePrice() {
        return bundlePrice;
    }

    public void setBundlePrice(BigDecimal bundlePrice) {
        this.bundlePrice = bundlePrice;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    public BigDecimal getTotalDiscountPrice() {
        return totalDiscountPrice;
    }

    public void setTotalDiscountPrice(BigDecimal totalDiscountPrice) {
        this.totalDiscountPrice = totalDiscountPrice;
    }

    public BigDecimal getTotalBundlePrice() {
        return totalBundlePrice;
    }

    public void setTotalBundlePrice(BigDecimal totalBundlePrice) {
        this.totalBundlePrice = totalBundlePrice;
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

    public int getHasGifts() {
        return hasGifts;
    }

    public void setHasGifts(int hasGifts) {
        this.hasGifts = hasGifts;
    }

    public int getTempQuanitity() {
        return tempQuanitity;
    }

    public void setTempQuanitity(int tempQuanitity) {
        this.tempQuanitity = tempQuanitity;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
