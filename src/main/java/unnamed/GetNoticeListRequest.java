/*
 * Asks for one page of notices with the cookie header and has the body parsed as a
 * NoticeListEntity. That entity goes to the callback, and any other outcome goes to its onFail.
 */
package unnamed;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.NoticeListEntity;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.LinkedHashMap;

/**
 * Fetches page pageNum of the notice list, pageSize notices a page, filtered by title when one is
 * given.
 */
public class GetNoticeListRequest extends BaseRequest {
    public int pageSize;
    public int pageNum;
    public String title;
    public int languageId;

    public GetNoticeListRequest(int pageSize, int pageNum, String title, int languageId) {
        this.pageSize = pageSize;
        this.pageNum = pageNum;
        this.title = title;
        this.languageId = languageId;
    }

    public final String buildUrl() {
        // The default parameters come first, and the map keeps insertion order, so the query lists
        // them before the paging and language values.
        LinkedHashMap params = Utils.getDefaultParams();
        params.put("pageSize", String.valueOf(this.pageSize));
        params.put("pageNum", String.valueOf(this.pageNum));
        params.put("languageId", String.valueOf(this.languageId));
        // No title lists every notice.
        if (!BaseUtils.isEmpty(this.title)) {
            params.put("title", this.title);
        }
        return Utils.buildUrlWithParams(URLConstants.BASE_URL + "mcp/notice/queryNoticeList", params);
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        httpRequest.setUrl(buildUrl()).setResponseClass(NoticeListEntity.class).addHeaders(JallevioDataUtils.getCookieHeader());
        // Returns true directly, without the base class's beforeRequest, so the request always
        // goes ahead.
        return true;
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        // Without a callback, the response is dropped.
        if (this.requestCallback == null) {
            return;
        }
        if (httpResponse == null || !(httpResponse.getData() instanceof NoticeListEntity)) {
            // Reports -1 when no response arrived at all. A body that did not parse as
            // NoticeListEntity is reported with the response's status code and an empty message.
            this.requestCallback.onFail(httpResponse == null ? -1 : httpResponse.getStatusCode(), "");
            return;
        }
        this.requestCallback.onSuccess(httpResponse.getData());
    }
}
