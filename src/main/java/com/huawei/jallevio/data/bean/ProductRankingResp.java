/*
 * Carries a ranking response as a serializable value object: an error code and message, a numeric
 * result code and success flag, and the id, title and position of one ranking shelf, with
 * accessors that only read or write fields.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * 商品排行榜 返回的BEAN
 */
public class ProductRankingResp implements Serializable {

    /**
     * Changing this identifier stops previously serialized instances from deserializing.
     */
    private static final long serialVersionUID = 995551356795795069L;

    /**
     * 返回的错误码
     */
    private String code;

    /**
     * 位置
     */
    private Integer index;

    /**
     * 返回的错误信息
     */
    private String info;

    /**
     * 货架id
     */
    private String rankingId;

    /**
     * 货架标题
     */
    private String rankingName;

    /**
     * 返回结果码
     */
    private Integer resultCode;

    /**
     * 返回结果标识
     */
    private boolean success;

    public String getCode() {
        return code;
    }

    /**
     * index is an Integer and may be null; unboxing it into an int throws NullPointerException.
     */
    public Integer getIndex() {
        return index;
    }

    public String getInfo() {
        return info;
    }

    public String getRankingId() {
        return rankingId;
    }

    public String getRankingName() {
        return rankingName;
    }

    /**
     * resultCode is numeric and separate from the String code; nothing here keeps the two
     * consistent.
     */
    public Integer getResultCode() {
        return resultCode;
    }

    /**
     * success is a primitive boolean, so an unset flag reads false, the same as an explicit
     * failure.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setRankingId(String rankingId) {
        this.rankingId = rankingId;
    }

    public void setRankingName(String rankingName) {
        this.rankingName = rankingName;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
