/*
 * Resolves a template by id from a mapping of templates, answering from a database copy less than
 * two hours old before using the network. The cache is one row holding the whole mapping as JSON.
 * Each valid network response overwrites that row and refreshes its timestamp. The placeholders
 * list is sent as a JSON query parameter, and the callback receives only the entry for templateId.
 */
package com.huawei.jallevio.data.requests.product;

import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.base.DataBaseManager;
import com.jallevio.client.framework.bean.TemplateContent;
import com.jallevio.client.framework.bean.TemplateContentInfo;
import com.jallevio.client.framework.bean.TemplateContentList;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class QueryTemplateRequest extends BaseRequest {
    private static final String TAG = "QueryTemplateRequest";
    public List<String> placeholders = new ArrayList<>();
    public String templateId;

    /**
     * Returns the cached mapping, or null when there is no database manager or no row, the content
     * is empty, the content is two hours old or older, or the content fails to parse.
     */
    public final TemplateContent getDBData(){
        DataBaseManager dbManager = this.dbManager;
        if(null == dbManager){
            return null;
        }
        try {
            TemplateContentList templateContentList = dbManager.findFirstTemplateContentList();
            if(null == templateContentList){
                return null;
            }

            String content = templateContentList.getContent();
            if(TextUtils.isEmpty(content)){
                return null;
            }

            // 1000 * 60 * 60 * 2 is 7,200,000 ms. A row saved 7,199,999 ms ago is used; a row
            // saved 7,200,000 ms ago is not.
            if (System.currentTimeMillis() - templateContentList.getUpdateTime() < 1000 * 60 * 60 * 2){
                return gson.fromJson(content, TemplateContent.class);
            }
            return null;
        }catch (JsonSyntaxException e) {
            LogMaker.Companion.error(TAG, "getDBData JsonSyntaxException");
            return null;
        }catch (NullPointerException e) {
            LogMaker.Companion.error(TAG, "getDBData NullPointerException");
            return null;
        }
    }

    public final String buildUrl() {
        LinkedHashMap<String, String> params = Utils.getDefaultParams();
        params.put("placeholder", gson.toJson(placeholders));
        return Utils.buildUrlWithParams(URLConstants.rootUrl
                + "mcp/queryTemplate", params);
    }

    @Override
    public boolean beforeRequest(HttpRequest request, final Callback callback) {
        TemplateContent tpContent = getDBData();
        // The cache is consulted only when templateId is set; a cached mapping that lacks this id
        // also falls through to the network.
        if (!TextUtils.isEmpty(templateId) && tpContent != null && tpContent.getTemplateMapping() != null) {
            TemplateContentInfo tempInfo = tpContent.getTemplateMapping().get(templateId);
            if (tempInfo != null) {
                callback.onSuccess(tempInfo);
                // The early false return skips the network request setup below once the cache has
                // answered.
                return false;
            }
        }
        request.setUrl(buildUrl()).setResponseClass(TemplateContent.class);
        return super.beforeRequest(request, callback);
    }

    public final void saveToCache(TemplateContent content){
        if(null == dbManager){
            return;
        }
        TemplateContentList templateContentList = new TemplateContentList();
        templateContentList.setContent(gson.toJson(content));
        templateContentList.setUpdateTime(System.currentTimeMillis());

        // Reusing the existing row's id turns the save into an update, so responses overwrite the
        // first row instead of adding new ones.
        TemplateContentList templateContentListSaved = dbManager.findFirstTemplateContentList();
        if(null != templateContentListSaved){
            templateContentList.setId(templateContentListSaved.getId());
            dbManager.updateTemplateContentList(templateContentList);
        }else{
            dbManager.insertTemplateContentList(templateContentList);
        }
    }

    @Override
    public void onSuccess(HttpResponse response, Callback callback) {
        generateSpanSuccess();
        // The whole mapping is cached whenever it is present, even when templateId is empty.
        if (response != null && response.getData() instanceof TemplateContent) {
            TemplateContent content = (TemplateContent) response.getData();
            if (content != null && content.getTemplateMapping() != null) {
                saveToCache(content);

                if (!TextUtils.isEmpty(templateId)) {
                    // get returns null for an id missing from the mapping, and that null is passed
                    // on as the result.
                    callback.onSuccess(content.getTemplateMapping().get(templateId));
                }
            }
        }
    }

    public QueryTemplateRequest setPlaceholders(List<String> placeholders) {
        this.placeholders = placeholders;
        return this;
    }

    public QueryTemplateRequest setTemplateId(String templateId) {
        this.templateId = templateId;
        return this;
    }
}
