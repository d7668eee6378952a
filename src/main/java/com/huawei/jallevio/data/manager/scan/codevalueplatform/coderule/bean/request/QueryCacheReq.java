/*
 * Extends Request with paging fields, so its JSON holds the shared request fields plus startIdx
 * and pageSize.
 */
package com.huawei.jallevio.data.manager.scan.codevalueplatform.coderule.bean.request;

import com.google.gson.annotations.SerializedName;

public class QueryCacheReq extends Request {
    @SerializedName("startIdx")
    private int startIdx = 0;

    /**
     * Unless set, a query starts at index 0 with 250 entries per page.
     */
    @SerializedName("pageSize")
    private int pageSize = 250;

    public int getPageSize() {
        return this.pageSize;
    }

    public int getStartIdx() {
        return this.startIdx;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStartIdx(int startIdx) {
        this.startIdx = startIdx;
    }
}
