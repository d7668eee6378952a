/*
 * Wraps an estimated price response: a result code, an error message and reason, and the list of
 * per-item EstPriceDetail entries, with plain getters and setters.
 */
package com.huawei.jallevio.data.bean.product;

import java.util.List;

public class EstPriceBean {

    private String errorMsg;

    private String errorReason;

    private List<EstPriceDetail> estPriceDetails;

    private String resultCode;

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public String getErrorReason() {
        return this.errorReason;
    }

    /**
     * Returns the stored list itself, which is null until set; callers that iterate it should
     * check for null first.
     */
    public List<EstPriceDetail> getEstPriceDetails() {
        return this.estPriceDetails;
    }

    public String getResultCode() {
        return this.resultCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }

    public void setEstPriceDetails(List<EstPriceDetail> estPriceDetails) {
        this.estPriceDetails = estPriceDetails;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
