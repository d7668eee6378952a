/*
 * Fetches a page of content articles and posts a ContentChannelEntity on the default EventBus,
 * tagged with fromWhere. getHttpsUrl builds the query, getHttpsData performs the GET with cookies
 * and parses the body, and getData posts the result. When fromWhere is 1 the request also asks for
 * top items. The reply is then posted only if it holds exactly five items in the mix that
 * isReasonableData checks; otherwise nothing is posted.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.ContentChannelEntity;
import com.huawei.jallevio.data.bean.ContentDetail;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 查询体验文章列表信息
 */
public class QueryContentListRunnable extends BaseRunnable
{
    private static final String TAG = "QueryContentListRunnable";

    /**
     * The three getBeTop values that isReasonableData counts; any other value is ignored.
     */
    private static final int BIG_PIC_TYPE = 1;

    private static final int SMALL_PIC_TYPE = 2;

    private static final int LONG_PIC_TYPE = 3;

    private int pageSize;

    private int pageNum;

    /**
     * A negative value means no device filter: getHttpsUrl then omits the type parameter.
     */
    private int deviceID = -1;

    private int contentType;

    /**
     * The value 1 turns on top-item mode in both the query and the result check. Any other value
     * posts whatever came back.
     */
    private int fromWhere;

    /**
     * 构造方法
     *
     * @param context 上下文环境
     * @param pageSize 每页的个数
     * @param pageNum 页数
     * @param contentType 账号内容的类型
     * @param deviceID 设备类型
     * @param fromWhere 请求位置的标识
     */
    public QueryContentListRunnable(Context context, int pageSize, int pageNum, int contentType, int deviceID,
        int fromWhere)
    {
        super(context, URLConstants.MCP_URL + "mcp/discovery/queryContentList");
        this.pageSize = pageSize;
        this.pageNum = pageNum;
        this.contentType = contentType;
        this.deviceID = deviceID;
        this.fromWhere = fromWhere;
    }

    @Override
    public void getData()
    {
        ContentChannelEntity contentChannelEntity = getHttpsData();
        // Only reached when parsing yields null, since getHttpsData otherwise returns at least an
        // empty entity.
        if (null == contentChannelEntity)
        {
            contentChannelEntity = new ContentChannelEntity();
            contentChannelEntity.setSuccess(false);
        }

        // In top mode a null or empty list fails the check, so a failed request in this mode posts
        // no event at all.
        if (1 == fromWhere)
        {
            List<ContentDetail> contentDetailList = contentChannelEntity.getContentDetailList();
            if (Utils.isListEmpty(contentDetailList) || contentDetailList.size() != 5
                || !isReasonableData(contentDetailList))
            {
                return;
            }
        }

        contentChannelEntity.setFromWhere(fromWhere);
        EventBus.getDefault().post(contentChannelEntity);
    }

    /**
     * 获取文章列表的数据
     *
     * @return 文章列表的数据对象
     */
    private ContentChannelEntity getHttpsData()
    {
        // Starts non-null, so an empty body or a syntax error returns this empty entity instead of
        // null.
        ContentChannelEntity contentChannelEntity = new ContentChannelEntity();
        String clazzName = Utils.getCallerClazzName(TAG);
        Map<String, String> headers = Utils.getCookies(context);

        String response = BaseHttpManager.synGet(getHttpsUrl(), headers, null, String.class, false, clazzName);
        Logger.i(TAG, response);
        if (!TextUtils.isEmpty(response))
        {
            try
            {
                contentChannelEntity = gson.fromJson(response, ContentChannelEntity.class);
            }
            catch (JsonSyntaxException e)
            {
                Logger.e(TAG, e.toString());
            }
        }
        return contentChannelEntity;
    }

    /**
     * 获取资讯列表的请求的url
     *
     * @return 请求url
     */
    private String getHttpsUrl()
    {
        LinkedHashMap<String, String> urlParam = Utils.getDefaultParams();
        if (this.deviceID >= 0)
        {
            urlParam.put("type", this.deviceID + ""); // 设备类型
        }
        urlParam.put("pageSize", this.pageSize + ""); // 每页请求的资讯列表的个数
        urlParam.put("pageNum", this.pageNum + ""); // 请求的页数
        urlParam.put("contentType", this.contentType + ""); // 账号内容的类型

        // Asks for the top items that getData then validates.
        if (1 == fromWhere)
        {
            urlParam.put("beTop", "true"); // 来自于账号页面账号资讯
        }
        Logger.i(TAG, Utils.buildUrlWithParams(url, urlParam));
        return Utils.buildUrlWithParams(url, urlParam);
    }

    /**
     * 如果数据请求有动态推荐位，对动态推荐位数据进行判断
     *
     * @param contentDetailList 推荐数据的列表
     * @return true表示数据合理 false表示数据不合理
     */
    private boolean isReasonableData(List<ContentDetail> contentDetailList)
    {
        int samllPicSize = 0;
        int bigPicSize = 0;
        int longPicSize = 0;
        boolean reasonable = true;

        // Tallies each item's getBeTop value; only 1, 2 and 3 are counted.
        for (ContentDetail contentDetail : contentDetailList)
        {
            Logger.i(TAG, "contentDetail.getBeTop()" + contentDetail.getBeTop());
            switch (contentDetail.getBeTop())
            {
                case BIG_PIC_TYPE:
                    bigPicSize++;
                    break;
                case SMALL_PIC_TYPE:
                    samllPicSize++;
                    break;
                case LONG_PIC_TYPE:
                    longPicSize++;
                    break;
                default:
                    break;
            }
        }
        Logger.i(TAG, "smallPicSize : " + samllPicSize + "bigPicSize :" + bigPicSize + "longPicSize " + longPicSize);
        // Requires exactly three small, one big and one long item. Example: beTop values 1,2,2,2,3
        // give three small, one big and one long, so they pass. Values 1,1,2,2,3 give two small
        // and two big, so they fail. With the size-5 check in getData, this means all five items
        // must carry one of the three counted values.
        if (samllPicSize != 3 || bigPicSize != 1 || longPicSize != 1)
        {
            reasonable = false;
        }
        return reasonable;
    }
}
