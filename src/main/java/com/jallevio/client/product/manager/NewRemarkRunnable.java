/*
 * Loads the newest review for one product, first from a local cache table and then from the
 * server, and posts each result on EventBus. getData posts the cached RemarkCommentListEntity when
 * prdId is non-empty and a cached row has status "1". It then asks the server for page 1 with page
 * size 1 as a callback-wrapped response, unwraps it and parses it. A fresh result is written back
 * to ProductCommentContentEntity rows keyed by requestPrdId and posted again, so subscribers can
 * get two events in one run. When neither source yields anything, a CommentExceptionEntity(3) is
 * posted instead.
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
import com.jallevio.client.product.entities.CommentData;
import com.jallevio.client.product.entities.CommentExceptionEntity;
import com.jallevio.client.product.entities.ProductCommentContentEntity;
import com.jallevio.client.product.entities.RemarkCommentListEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.ex.DbException;

/**
 * 获取最新评论内容.
 *
 */
public class NewRemarkRunnable extends BaseRunnable {
    /**
     * 回调方法名称.
     */
    private static final String CALLBACK_METHOD = "rmsCallback";
    /**
     * 打印标识.
     */
    private static final String TAG = "NewRemarkRunnable";
    /**
     * 商品编码.
     */
    private String prdId;

    /**
     * 构造方法.
     *
     * @param context context
     * @param prdId   商品编码
     */
    public NewRemarkRunnable(Context context, String prdId) {
        super(context, URLConstants.NEW_REMARK_EVALUATE);
        // prdId may be empty; getData then skips both the cache read and the cache write but still
        // sends the request with an empty pid.
        this.prdId = prdId;
    }

    /**
     * 获取最新评论内容.
     *
     * @return RemarkCommentListEntity 返回实体
     */
    private RemarkCommentListEntity getDBData() {
        RemarkCommentListEntity entity = null;
        try {
            ProductCommentContentEntity productCommentContentEntity = dbManager.selector(ProductCommentContentEntity.class)
                .where("requestPrdId", "=", prdId).findFirst();
            LogMaker.debug(TAG, "REMARK_NEW_REMARK productCommentContentEntity    " + productCommentContentEntity);
            // Only rows with status "1" are used. saveDBData writes exactly that status, so rows
            // holding any other value are ignored here.
            if (productCommentContentEntity != null && TextUtils.equals(productCommentContentEntity.obtainStatus(), "1")) {
                // 当成功时读取内容
                String remarkJson = productCommentContentEntity.getJsonContent();
                LogMaker.debug(TAG, "productCommentContentEntity into db get data 2 localNewRemark" + remarkJson);
                if (!TextUtils.isEmpty(remarkJson)) {
                    // Malformed cached JSON is caught below and the method returns null, as if
                    // nothing were cached.
                    entity = gson.fromJson(remarkJson, RemarkCommentListEntity.class);
                    LogMaker.debug(TAG, "REMARK_NEW_REMARK LOCAL");
                }
            }
        } catch (JsonSyntaxException e1) {
            LogMaker.error(TAG, "productCommentContentEntity into db get data error 2" + e1.toString());
        } catch (DbException e1) {
            LogMaker.error(TAG, "DbException " + e1.toString());
        }
        return entity;
    }

    /**
     * 获取最新评论内容.
     *
     * @return RemarkCommentListEntity 返回实体
     */
    private RemarkCommentListEntity getHttpData() {
        String reqTag = Utils.getCallerClazzName(TAG);
        String realValue = BaseHttpManager.synGet(getHttpUrl(), String.class, reqTag);
        if (!TextUtils.isEmpty(realValue)) {
            try {
                // The server wraps the JSON as rmsCallback(...). The substring drops the name plus
                // one character for "(" and the final character for ")". Example:
                // rmsCallback({"a":1}) becomes {"a":1}. A body without the prefix is parsed
                // unchanged.
                if (realValue.startsWith(CALLBACK_METHOD)) {
                    realValue = realValue.substring(CALLBACK_METHOD.length() + 1, realValue.length() - 1);
                }
                return gson.fromJson(realValue, RemarkCommentListEntity.class);
            } catch (JsonSyntaxException e1) {
                LogMaker.error(TAG, "JsonSyntaxException = " + e1.toString());
            }
        }
        return null;
    }

    /**
     * 数据回传.
     *
     * @param entity 返回实体
     */
    private void postData(RemarkCommentListEntity entity) {
        if (entity != null) {
            // Stamping requestPrdId lets subscribers tell which product the event belongs to, and
            // it replaces any value that came from the parsed JSON.
            entity.setRequestPrdId(prdId);
            EventBus.getDefault().post(entity);
        }
    }

    /**
     * 最新结果存入数据库.
     *
     * @param entity 最新评论实体
     */
    private void saveDBData(RemarkCommentListEntity entity) {
        try {
            CommentData data = entity.getData();
            List<ProductCommentContentEntity> list = dbManager.selector(ProductCommentContentEntity.class).findAll();
            // Once the table holds more than 500 rows, the first 100 returned by findAll are
            // deleted before writing. For example, 501 rows drop to 401 before the save or update.
            if (list != null && list.size() > 500) {
                dbManager.delete(list.subList(0, 100));
            }
            ProductCommentContentEntity productCommentContentEntity = dbManager.selector(ProductCommentContentEntity.class)
                .where("requestPrdId", "=", prdId).findFirst();
            ProductCommentContentEntity productCommentContent = new ProductCommentContentEntity();
            // The row key comes from the response's pid when data is present, and falls back to
            // prdId otherwise.
            if (data == null) {
                productCommentContent.setRequestPrdId(prdId);
            } else {
                productCommentContent.setRequestPrdId(String.valueOf(data.getPid()));
            }
            productCommentContent.setUpdateTime(DateUtil.formatDateTime(System.currentTimeMillis()));
            productCommentContent.setJsonContent(gson.toJson(entity));
            productCommentContent.setStatus(String.valueOf(1));
            // Reusing the existing row's id turns the write into an update, so the product keeps a
            // single cached row.
            if (productCommentContentEntity != null) {
                productCommentContent.setId(productCommentContentEntity.getId());
                dbManager.update(productCommentContent);
            } else {
                dbManager.save(productCommentContent);
            }
        } catch (Exception e) {
            // Any failure here is logged and swallowed, so a failed cache write does not stop
            // getData from posting the server result.
            LogMaker.error(TAG, "saveDBData Exception =" + e.toString());
        }
    }

    @Override
    public void getData() {
        RemarkCommentListEntity productCommentContentEntity = null;
        if (!TextUtils.isEmpty(prdId)) {
            productCommentContentEntity = getDBData();
            postData(productCommentContentEntity);
        }
        RemarkCommentListEntity data = getHttpData();
        // The error event is sent only when both the cache and the server produced nothing. If
        // only the server failed, the else branch calls postData(null), which posts nothing, and
        // the earlier cached event stands.
        if (data == null && productCommentContentEntity == null) {
            CommentExceptionEntity entity = new CommentExceptionEntity(3);
            EventBus.getDefault().post(entity);
        } else {
            if (!TextUtils.isEmpty(prdId) && data != null) {
                saveDBData(data);
            }
            postData(data);
        }
    }

    /**
     * 获取URL
     *
     * @return String 请求地址
     */
    public String getHttpUrl() {
        // Requests page 1 with page size 1, so only the newest review comes back. The t timestamp
        // makes successive URLs differ, and callback sets the wrapper name that getHttpData
        // strips.
        ArrayMap<String, String> requestMap = new ArrayMap<>();
        requestMap.put("pid", prdId);
        requestMap.put("extraType", String.valueOf(0));
        requestMap.put("pageNumber", String.valueOf(1));
        requestMap.put("pageSize", String.valueOf(1));
        requestMap.put("callback", CALLBACK_METHOD);
        requestMap.put("t", String.valueOf(System.currentTimeMillis()));
        return Utils.buildUrlWithParams(url, requestMap);
    }

}
