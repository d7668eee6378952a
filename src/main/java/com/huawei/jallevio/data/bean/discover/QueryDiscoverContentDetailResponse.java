/*
 * Response wrapper holding a result code, one DiscoverContentDetail and a follow status.
 */
package com.huawei.jallevio.data.bean.discover;

/**
 * 根据稿件 code ,返回发现内容的详情
 */
public class QueryDiscoverContentDetailResponse {
    private DiscoverContentDetail contentDetail;

    private int code;

    /**
     * There is no setter for this field, so within this class it keeps -1; it is separate from the
     * follow status stored inside DiscoverContentDetail.
     */
    private int followStatus = -1;

    public int getCode() {
        return code;
    }

    public DiscoverContentDetail getContentDetail() {
        return contentDetail;
    }

    public int getFollowState() {
        return followStatus;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setContentDetail(DiscoverContentDetail contentDetail) {
        this.contentDetail = contentDetail;
    }
}
