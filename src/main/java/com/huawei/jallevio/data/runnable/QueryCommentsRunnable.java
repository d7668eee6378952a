/*
 * Loads one page of product comments with a JSON POST and posts a RemarkCommentListEntity on the
 * default EventBus. The entity is tagged with the requested product id, filter type and
 * first-request flag, so subscribers can tell replies apart. getRequestParams builds the body,
 * getHttpData sends it and parses the reply, and postData adds the tags and posts. The page size
 * is fixed at ten.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.base.SslParamsBuilder;
import com.huawei.jallevio.data.bean.CommentExceptionEntity;
import com.huawei.jallevio.data.bean.RemarkCommentListEntity;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * 开放接口商品评论列表
 */
public class QueryCommentsRunnable extends BaseRunnable
{
    private static final String TAG = "QueryCommentsRunnable";

    /**
     * Sent as the pageSize parameter of every request.
     */
    private static final String PAGE_SIZE = "10";

    private String pid;

    private int pageNum;

    /**
     * Changed by postData when a request fails, so it reflects what was last reported rather than
     * only the constructor value.
     */
    private boolean isFirstReq;

    private int extraType;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param pid 产品id
     * @param pageNum 页数
     * @param extraType 过滤类型
     * @param firstReq 是否第一次请求
     */
    public QueryCommentsRunnable(Context context, String pid, int pageNum, int extraType, boolean firstReq)
    {
        super(context, URLConstants.MCP_URL + "rms/comment/getCommentList.json");
        this.pid = pid;
        this.pageNum = pageNum;
        this.extraType = extraType;
        this.isFirstReq = firstReq;
    }

    @Override
    public void getData()
    {
        RemarkCommentListEntity result = getHttpData();
        postData(result);
    }

    /**
     * 获取商品评论列表的数据
     *
     * @return 商品评论数据对象
     */
    private RemarkCommentListEntity getHttpData()
    {
        RemarkCommentListEntity listEntity = null;
        String clazzName = Utils.getCallerClazzName(TAG);
        RequestParams params = getRequestParams();
        String result = BaseHttpManager.synPost(params, false, false, String.class, clazzName);
        if (!TextUtils.isEmpty(result))
        {
            try
            {
                listEntity = gson.fromJson(result, RemarkCommentListEntity.class);
            }
            catch (JsonSyntaxException e)
            {
                Logger.e(TAG, "JsonSyntaxException = " + e.toString());
            }
        }

        return listEntity;
    }

    /**
     * 上抛商品评论列表的数据
     *
     * @param listEntity 商品评论数据对象
     */
    private void postData(RemarkCommentListEntity listEntity)
    {
        // When nothing could be parsed, a first request also posts a CommentExceptionEntity first.
        // An empty list entity follows in every failure case.
        if (null == listEntity)
        {
            if (isFirstReq)
            {
                CommentExceptionEntity entity = new CommentExceptionEntity(3);
                EventBus.getDefault().post(entity);
            }
            listEntity = new RemarkCommentListEntity();
            // Cleared so the empty fallback entity is never reported as a first request, even when
            // the failed request was one.
            isFirstReq = false;
        }
        listEntity.setRequestPrdId(pid);
        listEntity.setFirstReq(isFirstReq);
        listEntity.setExtraType(extraType);
        EventBus.getDefault().post(listEntity);
    }

    /**
     * 组装请求的数据
     *
     * @return 请求的参数
     */
    private RequestParams getRequestParams()
    {
        // Parameters go as a JSON body holding pid, extraType, pageNum and pageSize; pageSize is
        // the string constant while pageNum and extraType are ints.
        RequestParams params = new RequestParams(url, new SslParamsBuilder(), null, null);
        params.setAsJsonContent(true);
        params.addParameter("pid", pid);
        params.addParameter("extraType", extraType);
        params.addParameter("pageNum", pageNum);
        params.addParameter("pageSize", PAGE_SIZE);
        return params;
    }
}
