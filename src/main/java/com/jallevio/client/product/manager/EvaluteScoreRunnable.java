/*
 * Loads the review label scores for one product, showing a cached copy first and then fresh data
 * from a JSONP-style GET. getData can post the row cached in the local database first, then
 * fetches from the network, saves a successful result back to the database and posts it. parseData
 * strips the "app(...)" wrapper that getHttpUrl asks for. Every posted RemarkEvaluateScoreBeen is
 * tagged with the requested product ID so subscribers can ignore stale answers.
 */
package com.jallevio.client.product.manager;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.utils.constants.URLConstants;
import com.huawei.jallevio.data.utils.Utils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.utils.DateUtil;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.product.entities.CommentExceptionEntity;
import com.jallevio.client.product.entities.ProductCommentLabelScoreEntity;
import com.jallevio.client.product.entities.RemarkEvaluateScoreBeen;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EvaluteScoreRunnable extends BaseRunnable {

    private static final String TAG = "EvaluteScoreRunnable";
    private String prdId;
    /**
     * When true, subscribers may receive two score events for one run: the cached one first, then
     * the network one.
     */
    private boolean needGetDbData;

    public EvaluteScoreRunnable(Context context, String prdId, boolean needGetDbData) {
        super(context, URLConstants.REMARK_EVALUTE_SCORE);
        this.prdId = prdId;
        this.needGetDbData = needGetDbData;
    }

    @Override
    public void getData() {
        //1、从数据库中取数据
        RemarkEvaluateScoreBeen dbBeen = null;
        if (!TextUtils.isEmpty(prdId)) {
            if (needGetDbData) {
                dbBeen = getDBData();
                postData(dbBeen);
            }
        }
        //2、请求数据
        RemarkEvaluateScoreBeen httpBeen = getHttpData();
        // The error event goes out only when neither source produced data. If only the network
        // fails, the cached result posted earlier stays on screen, because postData ignores a null
        // bean.
        if (httpBeen == null && dbBeen == null) {
            CommentExceptionEntity entity = new CommentExceptionEntity(2);
            EventBus.getDefault().post(entity);
        } else {
            //插入数据库最新数据
            if (!TextUtils.isEmpty(prdId) && httpBeen != null) {
                // Skipped for an empty product ID, which would give the row no key.
                saveDBData(httpBeen);
            }
            //更新ui
            postData(httpBeen);
        }

    }

    private RemarkEvaluateScoreBeen getHttpData() {
        String tag = Utils.getCallerClazzName(TAG);
        String result = BaseHttpManager.synGet(getHttpUrl(), String.class, tag);
        RemarkEvaluateScoreBeen been = null;
        if (!TextUtils.isEmpty(result)) {
            been = parseData(result);
        }
        return been;
    }

    private RemarkEvaluateScoreBeen parseData(String result) {
        RemarkEvaluateScoreBeen been = null;
        try {
            if (checkData(result)) {
                // Drops the four characters "app(" and the final ")", so "app({...})" becomes
                // "{...}". checkData's length over 4 keeps both indexes valid, and a
                // five-character input yields an empty string.
                result = result.substring(4, result.length() - 1);
                been = gson.fromJson(result, RemarkEvaluateScoreBeen.class);
            }
        } catch (JsonSyntaxException e) {
            LogMaker.error(TAG, "JsonSyntaxException = " + e.toString());
        }
        return been;
    }

    /**
     * 更新ui数据
     * @param been
     */
    private void postData(RemarkEvaluateScoreBeen been) {
        if (been != null) {
            been.setRequestPrdId(prdId);
            EventBus.getDefault().post(been);
        }
    }

    private RemarkEvaluateScoreBeen getDBData() {
        RemarkEvaluateScoreBeen scoreBeen = null;
        try {
            ProductCommentLabelScoreEntity scoreEntity = dbManager.selector(ProductCommentLabelScoreEntity.class)
                    .where("requestPrdId", "=", prdId).findFirst();
            // Only rows saved with status "0" are parsed, and saveDBData always writes that
            // status.
            if (scoreEntity != null && TextUtils.equals(scoreEntity.obtainStatus(), "0")) {
                scoreBeen = parseData(scoreEntity.getJsonContent());
            }
        } catch (Exception e) {
            LogMaker.error(TAG, "getDB data Exception " + e.toString());
        } catch (Throwable e) {
            // 其他错误忽略，按无缓存处理
        }
        return scoreBeen;
    }

    private void saveDBData(RemarkEvaluateScoreBeen evaluteBeen) {
        try {
            List<ProductCommentLabelScoreEntity> dbCount = dbManager.selector(ProductCommentLabelScoreEntity.class).findAll();
            int maxDBLength = 500;//数据库最大保存数量
            int subLength = 100;//超过数量抛弃时截取的列表最大数量
            // The cap triggers only above 500 rows. With 501 rows, the first 100 returned by
            // findAll are deleted, leaving 401 before the new row is saved.
            if (dbCount != null && dbCount.size() > maxDBLength) {
                dbManager.delete(dbCount.subList(0, subLength));
            }
            ProductCommentLabelScoreEntity scoreEntity = dbManager.selector(ProductCommentLabelScoreEntity.class)
                    .where("requestPrdId", "=", prdId)
                    .findFirst();
            long currTime = System.currentTimeMillis();
            ProductCommentLabelScoreEntity evaluategEntity = new ProductCommentLabelScoreEntity();
            evaluategEntity.setRequestPrdId(prdId);
            evaluategEntity.setUpdateTime(DateUtil.formatDateTime(currTime));
            evaluategEntity.setJsonContent(gson.toJson(evaluteBeen));
            evaluategEntity.setStatus(String.valueOf(0));
            if (scoreEntity != null) {
                //存在则更新
                evaluategEntity.setId(scoreEntity.getId());
                dbManager.update(evaluategEntity);
            } else {
                //不存在则插入数据
                dbManager.save(evaluategEntity);
            }
        } catch (Exception e) {
            LogMaker.error(TAG, "saveDBData Exception =" + e.toString());
        }
    }

    /**
     * 检查数据合法性
     *
     * @param result 拿到的结果集
     * @return boolean true为数据合法
     */
    boolean checkData(String result) {
        // Requires more than four characters, starting with the callback name "app" set in
        // getHttpUrl.
        return result != null && result.length() > 4 && result.startsWith("app");
    }

    public String getHttpUrl() {
        ArrayMap<String, String> paramsMap = new ArrayMap<String, String>();
        paramsMap.put("pid", prdId);
        paramsMap.put("callback", "app");
        return Utils.buildUrlWithParams(url, paramsMap);
    }
}
