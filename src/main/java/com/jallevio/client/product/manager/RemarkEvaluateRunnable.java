/*
 * Loads one page of product reviews for a product ID and delivers it over EventBus, optionally
 * serving a locally stored copy first. getData can read the stored first-page JSON from the
 * database and post it, then always requests the page over HTTP, unwraps the "app(...)" reply and
 * posts the parsed bean as well. Only a successful first-page reply for a non-empty product ID is
 * written back, replacing any existing row for that ID. When neither source yields data, a
 * CommentExceptionEntity is posted instead, flagged as a next-page failure for pages other than 1
 * and 2.
 */
package com.jallevio.client.product.manager;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.utils.constants.URLConstants;
import com.jallevio.client.framework.utils.DateUtil;
import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.product.entities.CommentExceptionEntity;
import com.jallevio.client.product.entities.ProductCommentContentEntity;
import com.jallevio.client.product.entities.RemarkEvaluateBeen;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 评论DB
 *
 */
public class RemarkEvaluateRunnable extends BaseRunnable {
    private static final String TAG = "RemarkEvaluateRunnable";

    /**
     * Product ID sent as "pid"; when null or empty, both the database read and the database write
     * are skipped.
     */
    private String prdId;

    private int remarkLevel;

    private int pageNumber;

    /**
     * When false, the database is not read and only the HTTP result can be posted.
     */
    private boolean needGetDbData;

    public RemarkEvaluateRunnable(Context context, String prdId, int remarkLevel, int pageNumber,
                                  boolean needGetDbData) {
        super(context, URLConstants.REMARK_QUERY_EVALUATE);
        this.prdId = prdId;
        this.remarkLevel = remarkLevel;
        this.pageNumber = pageNumber;
        this.needGetDbData = needGetDbData;
    }

    @Override
    public void getData() {
        RemarkEvaluateBeen remarkEvaluateBeen = null;
        // The stored copy is posted before the network request starts, so one call can post two
        // beans for the same product: the stored one, then the fresh one.
        if (!TextUtils.isEmpty(prdId) && needGetDbData) {
            remarkEvaluateBeen = getDBData();
            postData(remarkEvaluateBeen);
        }
        RemarkEvaluateBeen httpData = getHttpData();
        /**
         *db和http均为空，返回网络异常状态
         */
        if (httpData == null && remarkEvaluateBeen == null) {
            CommentExceptionEntity exception = new CommentExceptionEntity(0);
            // Pages 1 and 2 post the exception with the next-page flag left unset; any other page,
            // for example 3, sets it.
            if (!(1 == pageNumber || 2 == pageNumber)) {
                exception.setLoadNextPage(true);
            }
            EventBus.getDefault().post(exception);
        } else {
            /**
             * 第一页请求成功后，对数据进行存储
             */
            if (!TextUtils.isEmpty(prdId) && httpData != null && 1 == pageNumber) {
                // Only page 1 is stored, so content this class saves and getDBData later reads is
                // always a first page, whatever page is being requested.
                saveDBData(httpData);
            }
            // postData ignores null, so when only the stored bean existed nothing more is posted
            // here.
            postData(httpData);
        }
    }

    /**
     * The callback value "app" is the wrapper name that parseData and checkData expect around the
     * JSON reply.
     */
    public String getHttpUrl() {
        ArrayMap<String, String> postParam = new ArrayMap<String, String>();
        postParam.put("pid", prdId);
        postParam.put("remarkLevel", String.valueOf(remarkLevel));
        postParam.put("pageNumber", String.valueOf(pageNumber));
        postParam.put("callback", "app");
        return Utils.buildUrlWithParams(url, postParam);
    }

    /**
     * 获取本地数据库内容
     *
     * @return RemarkEvaluateBeen
     */
    private RemarkEvaluateBeen getDBData() {
        RemarkEvaluateBeen remarkEvaluateBeen = null;
        try {
            // Looks up the first row whose requestPrdId matches; only a row with status "0", the
            // value saveDBData writes, is decoded.
            ProductCommentContentEntity productCommentContentEntity = dbManager.selector(ProductCommentContentEntity.class)
                    .where("requestPrdId", "=", prdId)
                    .findFirst();
            if (null != productCommentContentEntity) {
                String status = productCommentContentEntity.obtainStatus();
                if (TextUtils.equals("0", status)) {
                    String content = productCommentContentEntity.getJsonContent();
                    remarkEvaluateBeen = gson.fromJson(content, RemarkEvaluateBeen.class);
                }
            }
        } catch (Exception e) {
            // Any failure, including malformed stored JSON, is logged and leaves the result null,
            // which getData treats as no stored data.
            LogMaker.error(TAG, "getDB data Exception " + e.toString());
        } finally {
            return remarkEvaluateBeen;
        }
    }

    /**
     * 获取http额数据
     *
     * @return RemarkEvaluateBeen
     */
    private RemarkEvaluateBeen getHttpData() {
        RemarkEvaluateBeen remarkEvaluateBeen = null;
        String cookie = Utils.getCallerClazzName(TAG);
        String responseJson = BaseHttpManager.synGet(getHttpUrl(), String.class, cookie);
        if (!TextUtils.isEmpty(responseJson)) {
            remarkEvaluateBeen = parseData(responseJson);
        }
        return remarkEvaluateBeen;
    }

    /**
     * 解析json数据
     *
     * @param responseJson json数据
     * @return RemarkEvaluateBeen
     */
    private RemarkEvaluateBeen parseData(String responseJson) {
        RemarkEvaluateBeen remarkEvaluateBeen = null;
        // For the reply "app({})", the 4-character prefix and 1-character suffix are cut, so
        // substring(4, 6) leaves "{}".
        final int prefixLen = "app(".length();
        final int suffixLen = ")".length();
        if (checkData(responseJson)) {
            responseJson = responseJson.substring(prefixLen, responseJson.length() - suffixLen);
            try {
                remarkEvaluateBeen = gson.fromJson(responseJson, RemarkEvaluateBeen.class);
            } catch (JsonSyntaxException e) {
                // A parse failure is logged and null is returned, which getData counts as a failed
                // request.
                LogMaker.error(TAG, "JsonSyntaxException = " + e.toString());
            }
        }
        return remarkEvaluateBeen;
    }

    /**
     * 送至主线程
     *
     * @param remarkEvaluateBeen 数据
     */
    private void postData(RemarkEvaluateBeen remarkEvaluateBeen) {
        if (remarkEvaluateBeen != null) {
            // Stamps the bean with this runnable's product ID before posting it.
            remarkEvaluateBeen.setRequestPrdId(prdId);
            EventBus.getDefault().post(remarkEvaluateBeen);
        }
    }

    /**
     * 保存评论信息
     *
     * @param remarkEvaluateBeen 数据
     */
    private void saveDBData(RemarkEvaluateBeen remarkEvaluateBeen) {
        try {
            /*
            删除不需要数据
             */
            List<ProductCommentContentEntity> all = dbManager.selector(ProductCommentContentEntity.class).findAll();
            // Once the table holds more than 500 rows, the first 100 rows in findAll order are
            // deleted; for example 501 rows drop to 401 before the new row is written.
            if (null != all && all.size() > 500) {
                dbManager.delete(all.subList(0, 100));
            }
            ProductCommentContentEntity productCommentContentEntity = dbManager
                    .selector(ProductCommentContentEntity.class)
                    .where("requestPrdId", "=", prdId)
                    .findFirst();
            ProductCommentContentEntity insertProductCommentContentEntity = new ProductCommentContentEntity();
            insertProductCommentContentEntity.setRequestPrdId(prdId);
            // Status "0" marks the row as readable by getDBData.
            insertProductCommentContentEntity.setUpdateTime(DateUtil.formatDateTime(System.currentTimeMillis()));
            insertProductCommentContentEntity.setJsonContent(gson.toJson(remarkEvaluateBeen));
            insertProductCommentContentEntity.setStatus(String.valueOf(0));
            if (null != productCommentContentEntity) {
                // Reusing the existing row's id makes update overwrite it, so each product ID
                // keeps a single stored page.
                insertProductCommentContentEntity.setId(productCommentContentEntity.getId());
                dbManager.update(insertProductCommentContentEntity);
            } else {
                dbManager.save(insertProductCommentContentEntity);
            }
        } catch (Exception e) {
            LogMaker.error(TAG, "saveDBData Exception =" + e.toString());
        }
    }

    /**
     * Accepts only non-null text longer than 4 characters that starts with "app"; "app()" (length
     * 5) passes and parses as empty content.
     */
    boolean checkData(String data) {
        return !(data == null || data.length() <= 4 || !data.startsWith("app"));
    }
}
