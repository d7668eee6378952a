/*
 * Request argument that names a gift by its SBOM code, optionally with a promotion id. The code
 * can be changed later, but the promotion id is set only by the two-argument constructor.
 */
package com.huawei.jallevio.data.bean;

/**
 * 礼品
 *
 */
public class GiftReqArg {
    private Long actId;

    private String sbomCode;

    /**
     * Leaves both sbomCode and actId null.
     */
    public GiftReqArg() {
    }

    /**
     * 构造器
     *
     * @param sbomCode SBOM编码
     */
    public GiftReqArg(String sbomCode) {
        this.sbomCode = sbomCode;
    }

    /**
     * 构造器
     *
     * @param sbomCode SBOM编码
     * @param actId    促销ID
     */
    public GiftReqArg(String sbomCode, Long actId) {
        this.sbomCode = sbomCode;
        this.actId = actId;
    }

    public Long getActId() {
        return actId;
    }

    public String getSbomCode() {
        return sbomCode;
    }

    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }
}
