/*
 * Carries the product id, sku id and type as public fields with matching getters and setters, on
 * top of whatever BaseContent supplies.
 */
package com.jallevio.client.framework.bean;

/**
 * productBasicInfoRequest data.
 */
public class ProductBasicInfoContent extends BaseContent {
    /**
     * This id only matters if BaseContent makes the class Serializable; in that case, changing it
     * stops data written with the old value from being read back.
     */
    private static final long serialVersionUID = -6340893881607453231L;
    /**
     * request prdid.
     */
    public String requestPrdId;
    /**
     * request skuid.
     */
    public String skuId;
    /**
     * type.
     */
    public String type;

    public String getRequestPrdId() {
        return requestPrdId;
    }

    public void setRequestPrdId(String requestPrdId) {
        this.requestPrdId = requestPrdId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
