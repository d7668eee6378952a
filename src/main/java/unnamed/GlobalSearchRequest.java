/*
 * Reads a product search page from caller-given strings, asks for the raw body text, parses it
 * with Gson itself and reports the outcome to the callback through its success path. A failed
 * parse and a parsed answer that does not report success are folded into one error code, so
 * callers can tell failure only by that code.
 */
package unnamed;

import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.vmall.data.bean.SearchResponseEntity;
import com.jallevio.client.common.entities.SearchResultEntity;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.LinkedHashMap;

/**
 * 全局搜索: the launcher's search asks for the products matching a keyword. The answer reaches the
 * callback as a SearchResponseEntity of type 2, holding the parsed result, or errCode -1 when the
 * request or its answer failed.
 */
public class GlobalSearchRequest extends BaseRequest {
    private static final String TAG = "GlobalSearchRequest";

    public String keyword;

    public String pageSize;

    public String pageNum;

    public String searchChannel;

    public GlobalSearchRequest(String keyword, String pageSize, String pageNum, String searchChannel) {
        this.keyword = keyword;
        this.pageSize = pageSize;
        this.pageNum = pageNum;
        this.searchChannel = searchChannel;
    }

    /**
     * The linked map keeps insertion order, so the query always lists keyword, page, page size,
     * channel, model and TID in that order; TID comes from encrypted preferences with an empty
     * default.
     */
    public final String buildUrl() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("keyword", keyword);
        params.put("mPage", pageNum);
        params.put("mPageSize", pageSize);
        params.put("searchChannel", searchChannel);
        params.put("terminalType", Utils.getSystemModel());
        params.put("TID", spManager.getEncryptString("TID", ""));
        return Utils.buildUrlWithParams(URLConstants.BASE_URL + "search.json", params);
    }

    /**
     * The URL is built here, at send time, so changes to the public fields made before sending
     * still reach the query.
     */
    @Override
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        // The body is parsed here, so the raw text is asked for.
        httpRequest.setUrl(buildUrl()).setResponseClass(String.class).addHeaders(JallevioDataUtils.getCookieHeader());
        return super.beforeRequest(httpRequest, callback);
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        SearchResponseEntity responseEntity = new SearchResponseEntity();
        responseEntity.setType(2);
        SearchResultEntity resultEntity = null;
        // A null response or empty text skips parsing and leaves the result null, which counts as
        // failure below.
        String text = httpResponse == null ? null : httpResponse.getText();
        if (!TextUtils.isEmpty(text)) {
            try {
                resultEntity = gson.fromJson(text, SearchResultEntity.class);
            } catch (JsonSyntaxException e) {
                LogMaker.Companion.error(TAG, "JsonSyntaxException = " + e.toString());
            }
        }
        if (resultEntity != null && resultEntity.isSuccess()) {
            responseEntity.setEntity(resultEntity);
        } else {
            responseEntity.setErrCode(-1);
        }
        // Without a callback the built entity is dropped.
        if (requestCallback != null) {
            requestCallback.onSuccess(responseEntity);
        }
    }
}
