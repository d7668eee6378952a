/*
 * Carries a request or result for loading messages of one major type. It holds how the load was
 * made and, once available, the query response.
 */
package com.huawei.jallevio.data.bean;

public class AllTypeMessageListInfo {
    private int loadType;
    private String majorType;
    private QueryMsgByTypeResp queryMsgByTypeResp;

    /**
     * This constructor leaves queryMsgByTypeResp null, so getQueryMsgByTypeResp returns null until
     * the setter is called.
     */
    public AllTypeMessageListInfo(String majorType, int loadType) {
        this.majorType = majorType;
        this.loadType = loadType;
    }

    public AllTypeMessageListInfo(String majorType, QueryMsgByTypeResp queryMsgByTypeResp, int loadType) {
        this.majorType = majorType;
        this.queryMsgByTypeResp = queryMsgByTypeResp;
        this.loadType = loadType;
    }

    public int getLoadType() {
        return this.loadType;
    }

    public String getMajorType() {
        return this.majorType;
    }

    public QueryMsgByTypeResp getQueryMsgByTypeResp() {
        return this.queryMsgByTypeResp;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    public void setMajorType(String majorType) {
        this.majorType = majorType;
    }

    public void setQueryMsgByTypeResp(QueryMsgByTypeResp queryMsgByTypeResp) {
        this.queryMsgByTypeResp = queryMsgByTypeResp;
    }
}
