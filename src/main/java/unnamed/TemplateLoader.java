/*
 * Fetches template definitions from mcp/queryTemplate, with a database cache in front. Callers set
 * templateKeys, which are sent in the URL, and templateKey, which selects the entry returned.
 * beforeRequest first tries the cached TemplateContent and answers the callback directly on a hit.
 * Otherwise cacheTemplate stores the network response and the keyed entry is delivered.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.jallevio.client.framework.bean.TemplateContent;
import com.jallevio.client.framework.bean.TemplateContentInfo;
import com.jallevio.client.framework.bean.TemplateContentList;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class TemplateLoader extends BaseRequest2 {
    public List<String> templateKeys = new ArrayList<>();
    public String templateKey;

    /**
     * Returns null unless the first stored row holds fresh, non-empty content; JSON or
     * null-pointer failures are logged and also give null.
     */
    public final TemplateContent loadCachedTemplate() {
        if (dbManager == null)
            return null;
        TemplateContent content = null;
        try {
            final TemplateContentList dbList = dbManager.findFirstTemplateContentList();
            String contentStr = dbList == null ? null : dbList.getContent();
            // cached content older than two hours is ignored
            if (TextUtils.isEmpty(contentStr) || System.currentTimeMillis() - dbList.getUpdateTime() >= 7200000L) {
                contentStr = null;
            }
            if (contentStr != null)
                content = gson.fromJson(contentStr, TemplateContent.class);
        } catch (JsonSyntaxException jsonException) {
            LogManager.Companion.logError("QueryTemplateRequest", "getDBData JsonSyntaxException");
        } catch (NullPointerException nullPointerException) {
            LogManager.Companion.logError("QueryTemplateRequest", "getDBData NullPointerException");
        }
        return content;
    }

    public final String buildTemplateUrl() {
        final LinkedHashMap<String, String> commonParams = AppUtils2.getCommonParamMap();
        final String placeholder = "placeholder";
        // An empty key list still serialises to the array string [].
        commonParams.put(placeholder, gson.toJson(templateKeys));
        final String url = URLConstants.rootUrl + "mcp/queryTemplate";
        return AppUtils2.buildUrlWithParams(url, commonParams);
    }

    @Override
    public boolean beforeRequest(HttpRequest request, RequestCallback callback) {
        final TemplateContent templateContent = loadCachedTemplate();
        // A hit needs a non-empty templateKey and a mapping entry for it. The callback gets that
        // entry, and false returns before the URL is set or super.beforeRequest runs.
        if (!TextUtils.isEmpty(templateKey) && templateContent != null && templateContent.getTemplateMapping() != null) {
            TemplateContentInfo templateInfo = templateContent.getTemplateMapping().get(templateKey);
            if (templateInfo != null) {
                callback.onSuccess(templateInfo);
                return false;
            }
        }

        request.setUrl(buildTemplateUrl())
                .setResponseClass(TemplateContent.class);
        return super.beforeRequest(request, callback);
    }

    /**
     * Keeps one cached row, stamped with the current time: if a row exists its id is reused so it
     * is updated in place, otherwise a new row is inserted.
     */
    public final void cacheTemplate(TemplateContent content) {
        if (dbManager == null)
            return;
        TemplateContentList contentList = new TemplateContentList();
        contentList.setContent(gson.toJson(content));
        contentList.setUpdateTime(System.currentTimeMillis());
        TemplateContentList dbList = dbManager.findFirstTemplateContentList();
        if (dbList != null) {
            contentList.setId(dbList.getId());
            dbManager.updateTemplateContentList(contentList);
        } else {
            dbManager.insertTemplateContentList(contentList);
        }
    }

    @Override
    public void onSuccess(HttpResponse response, RequestCallback callback) {
        // Runs before any check, so it fires even for responses that are then ignored.
        generateSpanSuccess();
        if (response == null || !(response.getData() instanceof TemplateContent))
            return;
        TemplateContent responseEntity = (TemplateContent) response.getData();
        if (responseEntity != null && responseEntity.getTemplateMapping() != null) {
            cacheTemplate(responseEntity);
            // With an empty templateKey the content is still cached, but the callback is not
            // called.
            if (!TextUtils.isEmpty(templateKey))
                callback.onSuccess(responseEntity.getTemplateMapping().get(templateKey));
        }
    }

    public TemplateLoader setTemplateKeys(List<String> templateKeys) {
        this.templateKeys = templateKeys;
        return this;
    }

    public TemplateLoader setTemplateKey(String templateKey) {
        this.templateKey = templateKey;
        return this;
    }
}
