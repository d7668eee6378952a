/*
 * Declares the review requests that EvaluateManager forwards: label scores with an optional cache
 * read, remark lists and remark counts.
 */
package com.jallevio.client.product.manager;

/**
 * function：关于请求评论
 *
 */

public interface IPrdEvaluate {
    void getEvaluteScore(String prdId, boolean needGetDbData);

    void getRemarkEvaluate(String prdId,int pid,int type,boolean isUpdate );

    void getRemarkSize(String prdId);

}
