/*
 * Sends a streaming JSON search request with common headers, the keyword, the page number and a
 * fixed page size of 20. It returns true without calling the base beforeRequest. Failures are
 * passed on with the error converted to text.
 */
package com.huawei.jallevio.data.requests.product;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.data.QuerySelfServiceBean;

/**
 * 搜索接口
 */
public class QuerySelfServiceRequest extends BaseRequest {

    public String keyword;

    public int pageNum;

    @Override
    public boolean beforeRequest(HttpRequest request, Callback callback) {
        String url = URLConstants.rootUrl + "sg/search/querySelfService";
        request.setUrl(url).setResponseClass(QuerySelfServiceBean.class)

                .addParams(JallevioDataUtils.getCommonHeaders()).setMimeType(MINEType.MIME_TYPE_JSON).addParam("keyword", keyword).addParam("pageNum", pageNum).addParam("pageSize",
                20).setStreaming(true);

        return true;
    }

    public QuerySelfServiceRequest setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public QuerySelfServiceRequest setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    @Override
    public void onFail(int errorCode, Object error) {
        // A null error reaches the callback as an empty string instead of null.
        requestCallback.onFail(errorCode, error == null ? "" : error.toString());
    }

}
