/*
 * Runnable holding a ProductBasicManager reference, which release sets to null; run has an empty
 * body, so starting it performs no work.
 */
package com.jallevio.client.product.manager;

public class ProductInfoRunnable implements Runnable {

    public ProductInfoRunnable() {
        this.productBasicManager = productBasicManager;
    }

    /** 基础产品管理器 */
    ProductBasicManager productBasicManager;

    /**
     *获取传递过来的基础产品管理器
     * @param productBasicManager 基础产品管理器
     */
    public ProductInfoRunnable(ProductBasicManager productBasicManager) {
        this.productBasicManager = productBasicManager;
    }

    /**
    *释放内存
    */
    public void release() {
        productBasicManager = null;
    }

    @Override
    public void run() {

    }
}
