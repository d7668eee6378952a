/*
 * Routes the product-page review queries to two handlers supplied from outside. Score, count and
 * remark queries go to the IPrdEvaluate handler, and the new RMS remark query goes to the
 * IPrdRMSEvaluate handler. Each handler must be set through its put method before the matching
 * query method runs, because the query methods call it without a null check.
 */
package com.jallevio.client.product.manager;

import android.content.Context;

/**
 * function：评论管理类
 *
 */
public class EvaluateManager {
    protected Context mContext;

    private IPrdEvaluate iPrdEvaluate;
    private IPrdRMSEvaluate iPrdRMSEvaluate;

    public EvaluateManager(Context context) {
        mContext = context;
    }

    public void putIPrdEvaluate(IPrdEvaluate iPrdEvaluate) {
        this.iPrdEvaluate = iPrdEvaluate;
    }

    public void putIPrdRMSEvaluate(IPrdRMSEvaluate iPrdRMSEvaluate) {
        this.iPrdRMSEvaluate = iPrdRMSEvaluate;
    }

    /**
     * function: 查询评论标签及评价分数
     */
    public void queryEvaluteScore(String prdId, boolean isUpdate4Evaluate) {
        iPrdEvaluate.getEvaluteScore(prdId, isUpdate4Evaluate);
    }

    /**
     * function:  查询评论信息总条数（带标签和不带标签）
     */
    public void queryRemarkSize(String prdId) {
        iPrdEvaluate.getRemarkSize(prdId);
    }

    /**
     * function:  查询评论信息
     */
    public void queryRemarkEvaluate(String prdId, int pid, int type, boolean isUpdate) {
        iPrdEvaluate.getRemarkEvaluate(prdId, pid, type, isUpdate);
    }

    /**
     * function:  查询新评论 RMS
     */
    public void queryNewRemarkData(String prdId) {
        iPrdRMSEvaluate.getNewRemarkData(prdId);
    }

}
