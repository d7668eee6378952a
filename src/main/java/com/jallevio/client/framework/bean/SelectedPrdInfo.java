package com.jallevio.client.framework.bean;

/**
 * A product picked for a UGC post; the list goes to and comes back from the product search page as JSON.
 */
public class SelectedPrdInfo {
    private String skuCode;
    private String name;
    private String productId;

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
