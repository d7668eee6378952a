/*
 * A paged request that adds a start index and a page size to the common Request fields. Gson
 * serializes all of them together.
 */
package com.huawei.vmall.data.manager.scan.codevalueplatform.coderule.bean.request;

import com.google.gson.annotations.SerializedName;

public class QueryCacheReq extends Request {
    /**
     * Without setter calls, the request asks for the first page of 250 entries. The setters accept
     * any int, including negative ones.
     */
    @SerializedName("startIdx")
    private int startIdx = 0;

    @SerializedName("pageSize")
    private int pageSize = 250;

    public int getPageSize() {
        return pageSize;
    }

    public int getStartIdx() {
        return startIdx;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStartIdx(int startIdx) {
        this.startIdx = startIdx;
    }
}
