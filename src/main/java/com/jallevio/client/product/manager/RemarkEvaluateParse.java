package com.jallevio.client.product.manager;

import com.jallevio.client.framework.interceptor.utils.GsonUtils;
import com.jallevio.client.product.entities.RemarkEvaluateBeen;
import com.jallevio.client.product.entities.RemarkEvaluateScoreBeen;
import com.jallevio.client.product.entities.RemarkNumBeen;
import com.jallevio.client.service.parses.AbstractParse;
import com.jallevio.client.utils.Logger;

/**
 * Each parser always returns a non-null object. A parse failure or null result yields an empty
 * instance.
 */
public class RemarkEvaluateParse extends AbstractParse {
    private static final String TAG = "RemarkEvaluateParse";


    public static RemarkEvaluateBeen remarkEvaluateParse(String result, String skuId) {
        Logger.d(TAG, "start parse remark detail content = " + result);
        RemarkEvaluateBeen obj = null;

        try {
            obj = GsonUtils.fromJson2(result, RemarkEvaluateBeen.class);

        } catch (Exception e) {
            Logger.e(TAG, "remarkEvaluateParse Exception" + e);
            obj = null;
        }
        if (null == obj) {
            obj = new RemarkEvaluateBeen();
        }
        // The sku id is set even on the empty fallback instance.
        obj.setRequestPrdId(skuId);
        Logger.d(TAG, "end parse remark detail");

        return obj;
    }

    /**
     * 商品评价Parse
     *
     * @param result 返回值String
     * @param skuId
     * @return RemarkEvaluateScoreBeen
     */
    public static RemarkEvaluateScoreBeen remarkEvaluateScoreParse(String result, String skuId) {
        Logger.d(TAG, "start parse remarkEvaluateScoreParse  content = " + result);
        RemarkEvaluateScoreBeen obj = null;

        try {
            obj = GsonUtils.fromJson2(result, RemarkEvaluateScoreBeen.class);
        } catch (Exception e) {
            Logger.e(TAG, "remarkEvaluateScoreParse Exception" + e);
            obj = null;
        }
        if (null == obj) {
            obj = new RemarkEvaluateScoreBeen();
        }
        obj.setRequestPrdId(skuId);
        Logger.d(TAG, "end parse remarkEvaluateScoreParse detail");

        return obj;
    }

    /**
     * Unlike the other two parsers, no request id is set on this result.
     */
    public static RemarkNumBeen remarkSizeParse(String result) {
        Logger.d(TAG, "start parse remarkSizeParse  content = " + result);
        RemarkNumBeen obj = null;
        try {
            obj = GsonUtils.fromJson2(result, RemarkNumBeen.class);

        } catch (Exception e) {
            Logger.e(TAG, "remarkSizeParse Exception" + e);
            obj = null;
        }
        if (null == obj) {
            obj = new RemarkNumBeen();
        }
        Logger.d(TAG, "end parse remarkSizeParse detail");

        return obj;
    }
}
