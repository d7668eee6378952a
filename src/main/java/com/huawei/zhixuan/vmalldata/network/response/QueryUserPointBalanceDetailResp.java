/*
 * Points balance result for a user: the current balance, points pending and last expiry figures, a
 * status string, paging counts and a list of PointHisDetail entries. Values are supplied all at
 * once through the only constructor and can be changed later through setters. The getters return
 * them unchanged, including the list reference.
 */
package com.huawei.zhixuan.vmalldata.network.response;

import com.huawei.braderen.vmalldata.network.response.PointHisDetail;

import java.util.List;

public class QueryUserPointBalanceDetailResp extends BaseResponse {

    /**
     * 积分余额
     */
    private long pointBlance;

    /**
     * 状态码
     */
    private String status;

    /**
     * 本次返回的数据条数
     */
    private int  count;

    /**
     * 总页面数
     */
    private int  pageCount;

    /**
     * 多少积分待生效
     */
    private String pointAmount;

    /**
     * pointAmount 对应的时间
     */
    private String lastExpireTime;

    /**
     * 最近一次到期清零的积分数量
     */

    private long lastExpirePointValue;

    /**
     * 积分待生效明细
     */

    private List<PointHisDetail> pointHisDetail;

    /**
     * Because this is the only constructor, the class has no no-argument constructor. The
     * parameter order differs from the field order (balance, pointAmount, lastExpirePointValue,
     * lastExpireTime, status, count, pageCount, list), so callers passing positional values must
     * follow this signature. Nothing is validated, and a null list is stored as null.
     */
    public QueryUserPointBalanceDetailResp(long pointBlance, String pointAmount, long lastExpirePointValue, String lastExpireTime, String status, int count, int pageCount, List<PointHisDetail> pointHisDetail) {
        this.pointBlance = pointBlance;
        this.pointAmount = pointAmount;
        this.lastExpirePointValue = lastExpirePointValue;
        this.lastExpireTime = lastExpireTime;
        this.status = status;
        this.count = count;
        this.pageCount = pageCount;
        this.pointHisDetail = pointHisDetail;
    }

    public int getCount() {
        return count;
    }

    public long getLastExpirePointValue() {
        return lastExpirePointValue;
    }

    public String getLastExpireTime() {
        return lastExpireTime;
    }

    public int getPageCount() {
        return pageCount;
    }

    public String getPointAmount() {
        return pointAmount;
    }

    public long getPointBlance() {
        return pointBlance;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this object.
     */
    public List<PointHisDetail> getPointHisDetail() {
        return pointHisDetail;
    }

    public String getStatus() {
        return status;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLastExpirePointValue(long lastExpirePointValue) {
        this.lastExpirePointValue = lastExpirePointValue;
    }

    public void setLastExpireTime(String lastExpireTime) {
        this.lastExpireTime = lastExpireTime;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPointAmount(String pointAmount) {
        this.pointAmount = pointAmount;
    }

    public void setPointBlance(long pointBlance) {
        this.pointBlance = pointBlance;
    }

    public void setPointHisDetail(List<PointHisDetail> pointHisDetail) {
        this.pointHisDetail = pointHisDetail;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
