/*
 * Fetches up to 200 quality remarks for one content item and posts a ContentGoodRemarkEntity on
 * the default EventBus. getHttpsUrl adds cid, pageSize and sortType to the default parameters.
 * getHttpsData performs a GET with session cookies and parses the body. getData replaces a null
 * result with an empty entity, so each run posts one event.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.ContentGoodRemarkEntity;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 查询体验文章优质评论信息
 */
public class QueryContentRemarkListRunnable extends BaseRunnable
{
    private static final String TAG = "QueryContentRemarkListRunnable";

    private String mCid;

    /**
     * 每次请求条数
     */
    private static final String COUNT_SIZE = "200";

    /**
     * 每次请求条数的键值
     */
    private static final String COUNT = "pageSize";

    /**
     * 先按类型再按id降序排 键值
     */
    private static final String SORTTYPE = "sortType";

    /**
     * 先按类型再按id降序排 键值对应的值
     */
    private static final String SORTTYPE_VALUE = "2";


    /**
     * QueryContentRemarkListRunnable
     * 
     * @param context 上下文环境
     * @param cid 内容id
     */
    public QueryContentRemarkListRunnable(Context context, String cid)
    {
        super(context, URLConstants.MCP_URL + "mcp/discovery/queryContentRemarkList");
        mCid = cid;
    }

    @Override
    public void getData()
    {
        ContentGoodRemarkEntity contentGoodRemarkEntity = getHttpsData();
        // Only a null parse result gets here, because getHttpsData otherwise returns at least an
        // empty entity.
        if (null == contentGoodRemarkEntity)
        {
            contentGoodRemarkEntity = new ContentGoodRemarkEntity();
        }
        EventBus.getDefault().post(contentGoodRemarkEntity);
    }

    /**
     * 查询优质评论的体验文章列表
     *
     * @return 优质评论的体验文章列表
     */
    private ContentGoodRemarkEntity getHttpsData()
    {
        // Starts non-null, so an empty body or a syntax error yields this empty entity rather than
        // null.
        ContentGoodRemarkEntity contentGoodRemarkEntity = new ContentGoodRemarkEntity();
        String clazzName = Utils.getCallerClazzName(TAG);
        Map<String, String> headers = Utils.getCookies(context);

        String response = BaseHttpManager.synGet(getHttpsUrl(), headers, null, String.class, false, clazzName);
        Logger.i(TAG, response);
        if (!TextUtils.isEmpty(response))
        {
            try
            {
                contentGoodRemarkEntity = gson.fromJson(response, ContentGoodRemarkEntity.class);
            }
            catch (JsonSyntaxException e)
            {
                Logger.e(TAG, e.toString());
            }
        }
        return contentGoodRemarkEntity;
    }

    /**
     * 请求地址
     *
     * @return 请求地址
     */
    private String getHttpsUrl()
    {
        LinkedHashMap<String, String> urlParam = Utils.getDefaultParams();
        urlParam.put("cid", mCid);
        // The count is fixed at COUNT_SIZE, and unlike the other list queries here no page number
        // is added.
        urlParam.put(COUNT, COUNT_SIZE);
        urlParam.put(SORTTYPE, SORTTYPE_VALUE);
        Logger.i(TAG, Utils.buildUrlWithParams(url, urlParam));
        return Utils.buildUrlWithParams(url, urlParam);
    }
}
