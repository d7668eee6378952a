/*
 * Supplies one template entry, looked up by templateKey, from a cache-first source and posts it on
 * the default EventBus. getData first reads the cached template row through dbManager and uses it
 * only if it is under 7200000 ms (two hours) old and contains the key. Otherwise dispatchTemplate
 * fetches from the network, writes the whole response back to the cache through cacheTemplate, and
 * posts the entry if one exists. The cache holds a single row, whose id is reused on update.
 */
package com.huawei.jallevio.data.runnable2;

import android.content.Context;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.bean.TemplateContent;
import com.jallevio.client.framework.bean.TemplateContentInfo;
import com.jallevio.client.framework.bean.TemplateContentList;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.runnable.BaseRunnable;

import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QueryTemplateRunnable extends BaseRunnable {
    /**
     * Selects which entry of the template mapping is posted; an empty key means nothing is posted,
     * though the network path still refreshes the cache.
     */
    public final String templateKey;
    /**
     * Serialized to JSON and sent as the placeholder parameter of the query.
     */
    public final List<String> placeholders;

    public QueryTemplateRunnable(Context context, List<String> templates, String template) {
        super(context, URLConstants.rootUrl + "mcp/queryTemplate");
        placeholders = templates;
        templateKey = template;
    }

    /**
     * Returns null when there is no row, the content is empty, the row is too old or the JSON is
     * malformed. For example, a row updated 7199999 ms ago is used, while one updated 7200000 ms
     * ago is ignored.
     */
    public final TemplateContent readCachedTemplate() {
        TemplateContent templateContent = null;
        try {
            TemplateContentList templateContentList = dbManager.findFirstTemplateContentList();
            String content = null;

            if (null != templateContentList && !TextUtils.isEmpty(templateContentList.getContent())
                    && System.currentTimeMillis() - templateContentList.getUpdateTime() < 7200000) {
                content = templateContentList.getContent();
            }

            if (null != content) {
                templateContent = gson.fromJson(content, TemplateContent.class);
            }
        } catch (JsonSyntaxException e) {
            LogMaker.Companion.error("QueryTemplateRunnable", "JSONException");
        }
        return templateContent;
    }

    /**
     * The whole response is cached before the key is looked up, so the cache is refreshed even
     * when the key is empty or absent from the mapping. A response without a mapping is neither
     * cached nor posted.
     */
    public final void dispatchTemplate() {
        TemplateContent templateContent = fetchTemplate();
        if (null != templateContent && null != templateContent.getTemplateMapping()) {
            cacheTemplate(templateContent);
            if (!TextUtils.isEmpty(templateKey)) {
                TemplateContentInfo templateContentInfo = templateContent.getTemplateMapping().get(templateKey);
                if (null != templateContentInfo) {
                    EventBus.getDefault().post(templateContentInfo);
                }
            }
        }
    }

    @Override
    public HttpRequest buildHttpRequest(String queryUrl) {
        // The base request is prepared first; the request returned is the one from handleHeaders.
        super.buildHttpRequest(queryUrl);
        return handleHeaders();
    }

    public final TemplateContent fetchTemplate() {
        String queryUrl = buildQueryUrl();
        HttpRequest httpRequest = buildHttpRequest(queryUrl);
        HttpResponse httpResponse = HttpManager.executeSync(httpRequest);

        String result = "";
        if (null != httpResponse) {
            result = httpResponse.getText();
        }

        if (!TextUtils.isEmpty(result)) {
            // generateSpan is only called when a non-empty body arrived, and it receives a freshly
            // built query URL.
            generateSpan(buildQueryUrl());
            try {
                return gson.fromJson(result, TemplateContent.class);
            } catch (JsonSyntaxException e) {
                LogMaker.Companion.error("QueryTemplateRunnable", "JsonSyntaxException");
            }
        }
        return null;
    }

    public final String buildQueryUrl() {
        LinkedHashMap<String, String> params = Utils.getDefaultParams();

        String placeholder = toPlaceholderJson();
        params.put("placeholder", placeholder);

        return Utils.buildUrlWithParams(url, params);
    }

    public final String toPlaceholderJson() {
        String result = "";
        try {
            result = gson.toJson(placeholders);
        } catch (NullPointerException e) {
            LogMaker.Companion.error("QueryTemplateRunnable", "list to Json NullPointerException");
        }
        return result;
    }

    /**
     * Stores the template as JSON with the current time as its age stamp.
     */
    public final void cacheTemplate(TemplateContent templateContent) {
        TemplateContentList templateContentList = new TemplateContentList();
        templateContentList.setContent(gson.toJson(templateContent));
        templateContentList.setUpdateTime(System.currentTimeMillis());

        TemplateContentList temp = dbManager.findFirstTemplateContentList();
        // Taking the id of the first existing row turns the save into an update of that row, so
        // readCachedTemplate keeps finding the newest content.
        if (temp != null) {
            templateContentList.setId(temp.getId());
            dbManager.updateTemplateContentList(templateContentList);
        } else {
            dbManager.insertTemplateContentList(templateContentList);
        }

    }

    @Override
    public void getData() {
        TemplateContent templateContent = readCachedTemplate();
        // A fresh cache whose mapping lacks the key falls back to dispatchTemplate.
        // An empty key, or a missing, expired or mapping-less cache, also leads to
        // dispatchTemplate.
        TemplateContentInfo templateContentInfo = null;
        if (!TextUtils.isEmpty(templateKey) && null != templateContent && null != templateContent.getTemplateMapping()) {
            templateContentInfo = templateContent.getTemplateMapping().get(templateKey);
        }
        // A fresh cache hit posts directly and makes no network request.
        if (null != templateContentInfo) {
            EventBus.getDefault().post(templateContentInfo);
        } else {
            dispatchTemplate();
        }
    }
}
