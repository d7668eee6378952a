/*
 * Carries the product, SKU and SBOM codes of the item to buy; all three are final and only the
 * constructor sets them.
 */
package com.jallevio.client.live.bean;

/**
 * LiveGoToBuy  直播间点击购买时经 EventBus 发出的商品：商品编码、SKU 编码、SBOM 编码
 */
public class LiveGoToBuy {
    private final String productId;
    private final String skuCode;
    private final String sbomCode;

    public LiveGoToBuy(String productId, String skuCode, String sbomCode) {
        this.productId = productId;
        this.skuCode = skuCode;
        this.sbomCode = sbomCode;
    }
}
