/*
 * Carries one recommended product's identifiers, promotion text, prices, photo and rating figures.
 * It has getters but no setters or constructor arguments, so only means that write private fields
 * directly can fill it.
 */
package com.huawei.jallevio.data.bean.category;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One product that a shopping-guide tag recommends.
 */
public class TagGuideBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String productId;

    private String skuCode;

    private String name;

    private String promotionWord;

    /**
     * A boxed Integer, so an absent price mode stays null, and unboxing it into an int throws
     * NullPointerException.
     */
    private Integer priceMode;

    /**
     * BigDecimal keeps prices exact; compare prices with compareTo, because equals also compares
     * scale, so 1.0 and 1.00 are not equal.
     */
    private BigDecimal unitPrice;

    private BigDecimal originalPrice;

    private String photoPath;

    private String photoName;

    /**
     * Kept as a String rather than a number, so callers parse it themselves.
     */
    private String goodRate;

    /**
     * A primitive int, so a missing count reads as 0.
     */
    private int commentCount;

    public String getProductId() {
        return productId;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public String getName() {
        return name;
    }

    public String getPromotionWord() {
        return promotionWord;
    }

    public Integer getPriceMode() {
        return priceMode;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getPhotoName() {
        return photoName;
    }

    public String getGoodRate() {
        return goodRate;
    }

    public int getCommentCount() {
        return commentCount;
    }
}
