/*
 * Callback contract for SKU changes and coupon lookups by SBOM.
 */
package com.jallevio.client.product.manager;

public interface ProductSkuChangerListener {
    public void skuChanger();

    public boolean isNeedQueryCouponBySbom();

    public void queryCouponBySbom();
}
