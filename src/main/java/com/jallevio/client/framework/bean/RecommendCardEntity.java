/*
 * Bean for one product card in which every field is a String: picture path, name, description,
 * current and original price, stock state, and display settings for the add-to-cart button, a more
 * tag and a tag with its own text and color. Every field stays null until set, and nothing here
 * converts or checks a value.
 */
package com.jallevio.client.framework.bean;

/**
 * One product of a recommend card; the show flags are "0" (hidden) or "1" (shown).
 */
public class RecommendCardEntity {
    /**
     * Path of the product picture, stored as given.
     */
    private String photoPath;
    private String productName;
    private String productDes;
    /**
     * Prices are kept as text, so any formatting comes with the value and nothing here parses it.
     */
    private String productPrice;
    private String productOriginalPrice;
    /**
     * Stock state is text as well; nothing here turns it into a boolean.
     */
    private String productOutStock;
    /**
     * A show flag that was never set is null, neither "0" nor "1", so readers must handle that
     * case apart from the two values.
     */
    private String showAddCart;
    private String showMoreTag;
    /**
     * showTag decides whether the tag appears, and showTagText and showTagColor give its label and
     * color, each read exactly as delivered.
     */
    private String showTag;
    private String showTagText;
    private String showTagColor;

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDes() {
        return productDes;
    }

    public void setProductDes(String productDes) {
        this.productDes = productDes;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductOriginalPrice() {
        return productOriginalPrice;
    }

    public void setProductOriginalPrice(String productOriginalPrice) {
        this.productOriginalPrice = productOriginalPrice;
    }

    public String getProductOutStock() {
        return productOutStock;
    }

    public void setProductOutStock(String productOutStock) {
        this.productOutStock = productOutStock;
    }

    public String getShowAddCart() {
        return showAddCart;
    }

    public void setShowAddCart(String showAddCart) {
        this.showAddCart = showAddCart;
    }

    public String getShowMoreTag() {
        return showMoreTag;
    }

    public void setShowMoreTag(String showMoreTag) {
        this.showMoreTag = showMoreTag;
    }

    public String getShowTag() {
        return showTag;
    }

    public void setShowTag(String showTag) {
        this.showTag = showTag;
    }

    public String getShowTagText() {
        return showTagText;
    }

    public void setShowTagText(String showTagText) {
        this.showTagText = showTagText;
    }

    public String getShowTagColor() {
        return showTagColor;
    }

    public void setShowTagColor(String showTagColor) {
        this.showTagColor = showTagColor;
    }
}
