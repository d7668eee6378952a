/*
 * Decodes review responses with GsonUtils into three bean types: review detail, score statistics
 * and review count. Each method logs the raw content, makes one decode attempt, and turns any
 * exception into null after logging it, so null is the only failure signal. None of them checks a
 * success flag.
 */
package com.jallevio.client.service.parses;

import com.jallevio.client.framework.interceptor.utils.GsonUtils;
import com.jallevio.client.service.Logger;
import com.jallevio.client.storage.entities.RemarkEvaluateBeen;
import com.jallevio.client.storage.entities.RemarkEvaluateScoreBeen;
import com.jallevio.client.storage.entities.RemarkNumBeen;

/**
 * product evaluate parse
 */
public class RemarkEvaluateParse extends AbstractParse {

    private static final String TAG = "RemarkEvaluateParse";

    /**
     * 产品评价信息
     *
     * @param content response result
     * @return remark evaluate entity.
     */
    public static RemarkEvaluateBeen remarkEvaluateParse(String content) {
        // The whole response body is logged at debug level before decoding.
        Logger.d(TAG, "start parse remark detail content = " + content);
        RemarkEvaluateBeen remarkEvaluateBeen;
        try {
            remarkEvaluateBeen = GsonUtils.fromJson(content, RemarkEvaluateBeen.class);
        } catch (Exception e) {
            Logger.e(TAG, "remarkEvaluateParse Exception" + e);
            remarkEvaluateBeen = null;
        }
        Logger.d(TAG, "end parse remark detail");
        return remarkEvaluateBeen;
    }

    /**
     * Same contract as remarkEvaluateParse. Unlike getEvaluateScoreParser, the content goes to
     * GsonUtils unsliced.
     */
    public static RemarkEvaluateScoreBeen remarkEvaluateScoreParse(String content) {
        Logger.d(TAG, "start parse remarkEvaluateScoreParse  content = " + content);
        RemarkEvaluateScoreBeen remarkEvaluateBeen;
        try {
            remarkEvaluateBeen = GsonUtils.fromJson(content, RemarkEvaluateScoreBeen.class);
        } catch (Exception e) {
            Logger.e(TAG, "remarkEvaluateScoreParse Exception" + e);
            remarkEvaluateBeen = null;
        }
        Logger.d(TAG, "end parse remarkEvaluateScoreParse detail");
        return remarkEvaluateBeen;
    }

    /**
     * Returns the decoded RemarkNumBeen, or null on any exception, not an int count like
     * parserTotalRemarkSize.
     */
    public static RemarkNumBeen remarkSizeParse(String content) {
        Logger.d(TAG, "start parse remarkSizeParse  content = " + content);
        RemarkNumBeen remarkNumBeen;
        try {
            remarkNumBeen = GsonUtils.fromJson(content, RemarkNumBeen.class);
        } catch (Exception e) {
            Logger.e(TAG, "remarkSizeParse Exception" + e);
            remarkNumBeen = null;
        }
        Logger.d(TAG, "end parse remarkSizeParse detail");
        return remarkNumBeen;
    }
}
