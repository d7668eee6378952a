/*
 * Response holder carrying a list of DiscoverContentDetail entries, an info string, a result code
 * and a count. Each field is exposed through a plain getter and setter.
 */
package com.huawei.jallevio.data.bean.discover;

import java.util.List;

public class FollowContentResponse {

    /**
     * Null until setContentDetailList is called, so callers must check for null before iterating.
     */
    private List<DiscoverContentDetail> contentDetailList;
    private String info;
    private String resultCode;
    /**
     * Starts at 0 instead of null, but setCount(null) stores null again, and unboxing getCount()
     * to an int then throws NullPointerException.
     */
    private Integer count = 0;

    public List<DiscoverContentDetail> getContentDetailList() {
        return contentDetailList;
    }

    public Integer getCount() {
        return count;
    }

    public String getInfo() {
        return info;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setContentDetailList(List<DiscoverContentDetail> contentDetailList) {
        this.contentDetailList = contentDetailList;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

}
