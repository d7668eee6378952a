package com.jallevio.client.storage.entities;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 优惠券实体类.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CouponCodeData implements Serializable {

    /**
     * 优惠券.
     */
    public static final int REMEMBER_DATA = 789;

    /**
     * Changing this value stops instances serialized under the old value from being deserialized.
     */
    private static final long serialVersionUID = -7988985265281075003L;

    /**
     * 活动编码.
     */
    private String activityCode;

    /**
     * 优惠券金额.
     */
    private String amount;

    /**
     * 批次编码.
     */
    private String batchCode;

    /**
     * 批次名称.
     */
    private String batchName;

    /**
     * 有效开始日期.
     */
    private String beginDate;

    /**
     * 有效结束日期.
     */
    private String endDate;

    /**
     * 系统编码.
     */
    private String sbomCode;

    /**
     * 系统名称.
     */
    private String sbomName;

    /**
     * 优惠券状态.
     */
    public int state;

    /**
     * 获取优惠券金额.
     *
     * @return 优惠券金额
     */
    public String getAmount() {
        // The amount and both dates are kept as raw strings and are not parsed here. A missing
        // value is null, and callers must not assume a format.
        return amount;
    }

    /**
     * 获取批次名称.
     *
     * @return 批次名称
     */
    public String getBatchName() {
        return batchName;
    }

    /**
     * 获取有效开始日期.
     *
     * @return 有效开始日期
     */
    public String getBeginDate() {
        return beginDate;
    }

    /**
     * 获取有效结束日期.
     *
     * @return 有效结束日期
     */
    public String getEndDate() {
        return endDate;
    }

    /**
     * 获取系统编码.
     *
     * @return 系统编码
     */
    public String getSbomCode() {
        return sbomCode;
    }

    /**
     * 获取系统名称.
     *
     * @return 系统名称
     */
    public String getSbomName() {
        return sbomName;
    }

    /**
     * 获取活动编码.
     *
     * @return 活动编码
     */
    public String obtainActivityCode() {
        // Jackson does not treat obtain-prefixed accessors as getters. activityCode and batchCode
        // are still read from JSON through their setters.
        return activityCode;
    }

    /**
     * 获取批次编码.
     *
     * @return 批次编码
     */
    public String obtainBatchCode() {
        return batchCode;
    }

    /**
     * 获取优惠券状态.
     *
     * @return 优惠券状态
     */
    public int obtainState() {
        // state is a public field, so Jackson can fill it directly even though there is no
        // setState. It defaults to 0.
        return state;
    }

    /**
     * 设置活动编码.
     *
     * @param activityCode 活动编码
     */
    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    /**
     * 设置优惠券金额.
     *
     * @param amount 优惠券金额
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * 设置批次编码.
     *
     * @param batchCode 批次编码
     */
    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    /**
     * 设置批次名称.
     *
     * @param batchName 批次名称
     */
    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }

    /**
     * 设置有效开始日期.
     *
     * @param beginDate 有效开始日期
     */
    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    /**
     * 设置有效结束日期.
     *
     * @param endDate 有效结束日期
     */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * 设置系统编码.
     *
     * @param sbomCode 系统编码
     */
    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }

    /**
     * 设置系统名称.
     *
     * @param sbomName 系统名称
     */
    public void setSbomName(String sbomName) {
        this.sbomName = sbomName;
    }
}
