/*
 * Declares the single RMS remark request that EvaluateManager forwards for a product.
 */
package com.jallevio.client.product.manager;

/**
 * function：关于请求商品RMS 标签信息
 *
 */

public interface IPrdRMSEvaluate {
    void getNewRemarkData(String prdId);
}
