/*
 * Fetches the detail of one content item by cid and posts a ContentDetailEntity on the default
 * EventBus. getHttpsUrl adds cid to the default parameters. getHttpsData performs a GET with
 * session cookies and parses the body, then decodes the detail's summary string, which is itself
 * JSON, into a string map stored on the ContentDetail. getData replaces a null result with an
 * empty entity, so each run posts one event.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.ContentDetail;
import com.huawei.jallevio.data.bean.ContentDetailEntity;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 体验查询内容详情
 */
public class QueryContentDetailRunnable extends BaseRunnable
{
    private static final String TAG = "QueryContentDetailRunnable";

    private String mCid;

    /**
     * 构造函数
     *
     * @param context 上下文环境
     * @param cid 内容id
     */
    public QueryContentDetailRunnable(Context context, String cid)
    {
        super(context, URLConstants.MCP_URL + "mcp/discovery/queryContentDetail");
        mCid = cid;
    }

    @Override
    public void getData()
    {
        ContentDetailEntity contentDetailEntity = getHttpsData();
        // Only a null parse result gets here, because getHttpsData otherwise returns at least an
        // empty entity.
        if (null == contentDetailEntity)
        {
            contentDetailEntity = new ContentDetailEntity();
        }
        EventBus.getDefault().post(contentDetailEntity);
    }

    /**
     * 获取资讯详情的数据
     *
     * @return 资讯详情的数据
     */
    private ContentDetailEntity getHttpsData()
    {
        // Starts non-null, so an empty response or a syntax error in the outer JSON returns this
        // empty entity.
        ContentDetailEntity contentDetailEntity = new ContentDetailEntity();
        String clazzName = Utils.getCallerClazzName(TAG);
        Map<String, String> headers = Utils.getCookies(context);

        String response = BaseHttpManager.synGet(getHttpsUrl(), headers, null, String.class, false, clazzName);
        Logger.i(TAG, response);
        if (!TextUtils.isEmpty(response))
        {
            try
            {
                contentDetailEntity = gson.fromJson(response, ContentDetailEntity.class);
                if (null != contentDetailEntity)
                {
                    ContentDetail contentDetail = contentDetailEntity.getContentDetail();
                    if (null != contentDetail)
                    {
                        String summary = contentDetail.getSummary();
                        // The summary is a JSON object held in a string and is parsed here into
                        // the map. A syntax error in it is caught below. The outer entity is
                        // already assigned by then and is still returned, with its summary map
                        // left unset.
                        HashMap<String, String> summaryMap = gson.fromJson(summary, HashMap.class);
                        contentDetail.setSummaryMap(summaryMap);
                    }
                }
            }
            catch (JsonSyntaxException e)
            {
                Logger.e(TAG, e.toString());
            }
        }
        return contentDetailEntity;
    }

    /**
     * 组装资讯详情的请求路径
     *
     * @return 请求路径
     */
    private String getHttpsUrl()
    {
        LinkedHashMap<String, String> urlParam = Utils.getDefaultParams();
        urlParam.put("cid", mCid);
        Logger.i(TAG, Utils.buildUrlWithParams(url, urlParam));
        return Utils.buildUrlWithParams(url, urlParam);
    }
}
