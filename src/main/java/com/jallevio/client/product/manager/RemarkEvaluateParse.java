/*
 * Turns remark JSON strings into result beans with Gson through three static parsers. Each parser
 * replaces a null result or a parse exception with a freshly constructed bean, so it never returns
 * null. The detail and score parsers also record the requested SKU id on the bean, including on
 * the fallback.
 */
package com.jallevio.client.product.manager;

import com.jallevio.client.framework.interceptor.utils.GsonUtils;
import com.jallevio.client.product.entities.RemarkEvaluateBeen;
import com.jallevio.client.product.entities.RemarkEvaluateScoreBeen;
import com.jallevio.client.product.entities.RemarkNumBeen;
import com.jallevio.client.service.parses.AbstractParse;
import com.jallevio.client.utils.Logger;

public class RemarkEvaluateParse extends AbstractParse {
    private static final String TAG = "RemarkEvaluateParse";


    /**
     * The fallback bean still receives skuId below, so a failed parse can be tied to the request
     * that produced it.
     */
    public static RemarkEvaluateBeen remarkEvaluateParse(String result, String skuId) {
        Logger.d(TAG, "start parse remark detail content = " + result);
        RemarkEvaluateBeen evaluateBeen = null;

        try {
            evaluateBeen = GsonUtils.fromJson(result, RemarkEvaluateBeen.class);

        } catch (Exception e) {
            Logger.e(TAG, "remarkEvaluateParse Exception" + e);
            evaluateBeen = null;
        }
        if (null == evaluateBeen) {
            evaluateBeen = new RemarkEvaluateBeen();
        }
        // Runs after the null fallback, so it is set on both parsed and empty beans.
        evaluateBeen.setRequestPrdId(skuId);
        Logger.d(TAG, "end parse remark detail");

        return evaluateBeen;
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
        RemarkEvaluateScoreBeen scoreBeen = null;

        try {
            scoreBeen = GsonUtils.fromJson(result, RemarkEvaluateScoreBeen.class);
        } catch (Exception e) {
            Logger.e(TAG, "remarkEvaluateScoreParse Exception" + e);
            scoreBeen = null;
        }
        if (null == scoreBeen) {
            scoreBeen = new RemarkEvaluateScoreBeen();
        }
        // Set on the fallback bean too, the same as in remarkEvaluateParse.
        scoreBeen.setRequestPrdId(skuId);
        Logger.d(TAG, "end parse remarkEvaluateScoreParse detail");

        return scoreBeen;
    }

    /**
     * Unlike the other two parsers, no SKU id is recorded, so callers get only the parsed or empty
     * counts bean.
     */
    public static RemarkNumBeen remarkSizeParse(String result) {
        Logger.d(TAG, "start parse remarkSizeParse  content = " + result);
        RemarkNumBeen numBeen = null;
        try {
            numBeen = GsonUtils.fromJson(result, RemarkNumBeen.class);

        } catch (Exception e) {
            Logger.e(TAG, "remarkSizeParse Exception" + e);
            numBeen = null;
        }
        if (null == numBeen) {
            numBeen = new RemarkNumBeen();
        }
        Logger.d(TAG, "end parse remarkSizeParse detail");

        return numBeen;
    }
}
