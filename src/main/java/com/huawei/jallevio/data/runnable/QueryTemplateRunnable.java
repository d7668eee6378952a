/*
 * Resolves the template for one type, caching the whole server response as JSON in a single
 * database row for two hours. getData reads the cache through getDBData and posts the cached entry
 * for mType. On a miss, getFromHttp requests templates for the placeholder list, overwrites the
 * cached row and posts the entry from the fresh response. Only TemplateContentInfo objects are
 * posted. Nothing is posted when the type has no entry or when a request, parse or save fails.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.framework.bean.TemplateContent;
import com.jallevio.client.framework.bean.TemplateContentInfo;
import com.huawei.jallevio.data.bean.TemplateContentList;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.ex.DbException;

/**
 * 查询模板，结果在DB中缓存
 */
public class QueryTemplateRunnable extends BaseRunnable {
    private static final String TAG = "QueryTemplateRunnable";

    /**
     * Sent as a JSON array in the placeholder parameter; the constructor replaces this initial
     * empty list with the caller's list.
     */
    private List<String> mPlaceholderList = new ArrayList<>();

    private String mType;

    /**
     * 查询模板
     *
     * @param context         上下文
     * @param placeholderList 占位符列表
     * @param type            模板类型
     */
    public QueryTemplateRunnable(Context context, List<String> placeholderList, String type) {
        super(context, URLConstants.MCP_URL + "mcp/queryTemplate");
        mPlaceholderList = placeholderList;
        mType = type;
    }

    @Override
    public void getData() {
        TemplateContent oldContent = getDBData();
        // The cache is used only when mType is non-empty. With an empty mType the network is
        // always queried. A cached mapping without an entry for mType falls back to the network.
        TemplateContentInfo info = null;
        if (!TextUtils.isEmpty(mType) && oldContent != null && oldContent.getTemplateMapping() != null) {
            info = oldContent.getTemplateMapping().get(mType);
        }
        if (info != null) {
            EventBus.getDefault().post(info);
        } else {
            getFromHttp();
        }
    }

    private void getFromHttp() {
        TemplateContent httpContent = getHttpData();
        // The response is cached even when mType is empty or has no entry, so later lookups of
        // other types can hit the cache. A DbException from saving also skips the post.
        if (httpContent != null && httpContent.getTemplateMapping() != null) {
            try {
                saveDBData(httpContent);
                if (!TextUtils.isEmpty(mType)) {
                    TemplateContentInfo info = httpContent.getTemplateMapping().get(mType);
                    if (info != null) {
                        EventBus.getDefault().post(info);
                    }
                }
            } catch (DbException e) {
                Logger.i(TAG, e.toString());
            }
        }
    }

    private String getHttpUrl() {
        LinkedHashMap<String, String> urlMap = Utils.getDefaultParams();
        // For placeholders a and b, the parameter value is ["a","b"].
        urlMap.put("placeholder", gson.toJson(mPlaceholderList));
        return Utils.buildUrlWithParams(url, urlMap);
    }

    private TemplateContent getHttpData() {
        TemplateContent content = null;
        String callerName = Utils.getCallerClazzName(TAG);
        String json = BaseHttpManager.synGet(getHttpUrl(), String.class, callerName);
        Logger.i(TAG, "json " + json);
        // A null or empty body, or one Gson cannot parse, yields null and leaves the cache
        // untouched.
        if (!TextUtils.isEmpty(json)) {
            try {
                content = gson.fromJson(json, TemplateContent.class);
            } catch (JsonSyntaxException e) {
                Logger.e(TAG, "JsonSyntaxException = " + e.toString());
                content = null;
            }
        }
        return content;
    }

    private void saveDBData(TemplateContent templateContent) throws DbException {
        TemplateContentList newContent = new TemplateContentList();
        newContent.setContent(gson.toJson(templateContent));
        newContent.setUpdateTime(System.currentTimeMillis());

        // Only one row is kept: when a row exists, its id is copied so update overwrites it;
        // otherwise a new row is inserted.
        TemplateContentList oldContent = dbManager.findFirst(TemplateContentList.class);
        if (oldContent != null) {
            newContent.setId(oldContent.getId());
            dbManager.update(newContent);
        } else {
            dbManager.save(newContent);
        }
    }

    private TemplateContent getDBData() {
        TemplateContent templateContent = null;
        String contString = null;
        long timeStamp = 0;
        try {
            TemplateContentList content = dbManager.findFirst(TemplateContentList.class);
            if (content != null) {
                contString = content.getContent();
                timeStamp = content.getUpdateTime();
                // An empty stored string counts as no cache.
                if (TextUtils.isEmpty(contString)) {
                    contString = null;
                }
                // 缓存超过2小时视为失效
                if (System.currentTimeMillis() - timeStamp >= 2 * 60 * 60 * 1000) {
                    // 2 * 60 * 60 * 1000 is 7,200,000 ms, so a row written at time t is discarded
                    // from t + 7,200,000 onward, the boundary included.
                    contString = null;
                }
            }
            if (contString != null) {
                templateContent = gson.fromJson(contString, TemplateContent.class);
            }
        } catch (DbException e) {
            Logger.w(TAG, e.getMessage());
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, "JSONException: e = " + e.toString());
            templateContent = null;
        }
        return templateContent;
    }
}
