/*
 * Event posted for search requests: type 2 marks a search result, errCode separates the outcomes
 * and entity holds the parsed result.
 */
package com.jallevio.client.search.entities;

public class SearchResponseEntity {
    private String searchKey;
    int errCode;//程序错误码
    int type; //结果类型，2为搜索结果
    Object entity; //结果实体

    public SearchResponseEntity() {
    }

    public Object obtainEntity() {
        return entity;
    }

    /**
     * Defaults to 0; SearchHttpManager sets -2 when offline and SearchResultRunnable sets -1 when
     * a fetch fails.
     */
    public int obtainErrCode() {
        return errCode;
    }

    public int obtainType() {
        return type;
    }

    public void setEntity(Object entity) {
        this.entity = entity;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setType(int type) {
        this.type = type;
    }
}
