/*
 * Builds a search request to sg/search/querySelfService from a keyword and page number set through
 * chained setters, with a fixed page size of 20.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;

import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.data.QuerySelfServiceBean;

public class SelfServiceSearchRequest extends BaseRequest2 {
    public String keyword;
    public int pageNum;

    public SelfServiceSearchRequest setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public SelfServiceSearchRequest setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, RequestCallback requestCallback) {
        // Only the common params are added, not the common headers. True is returned without
        // calling the base beforeRequest.
        httpRequest.setUrl(URLConstants.rootUrl + "sg/search/querySelfService").setResponseClass(QuerySelfServiceBean.class).addParams(RequestHeaders.getCommonParams()).setMimeType(MINEType.MIME_TYPE_JSON).addParam("keyword", this.keyword).addParam("pageNum", this.pageNum).addParam("pageSize", 20).setStreaming(true);
        return true;
    }

    @Override
    public void onFail(int errorCode, Object error) {
        // A null error becomes an empty string, so the callback always gets a String message.
        this.requestCallback.onFail(errorCode, error == null ? "" : error.toString());
    }
}
