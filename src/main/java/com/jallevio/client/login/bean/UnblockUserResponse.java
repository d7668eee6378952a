/*
 * Serializable response for an unblock-user request, holding a sequence number, a status code and
 * message, and a nested Results with risk level and risk-tips type. Accessors are plain and do no
 * checks, so statusCode reads 0 and the other fields read null until they are set.
 */
package com.jallevio.client.login.bean;

import java.io.Serializable;

public class UnblockUserResponse implements Serializable {
    /**
     * The fixed serialVersionUID keeps earlier serialized instances readable after compatible
     * field changes, as long as this value is left unchanged.
     */
    private static final long serialVersionUID = 2169211760179699931L;
    private String seqNo;

    private String statusMessage;

    private int statusCode;

    /**
     * May be null when the response carried no results, so callers should check it before reading
     * risk fields.
     */
    private Results results;

    /**
     * getResults
     * @return Results
     */
    public Results getResults() {
        return results;
    }

    /**
     * getSeqNo
     * @return String
     */
    public String getSeqNo() {
        return seqNo;
    }

    /**
     * getStatusCode
     * @return int
     */
    public int getStatusCode() {
        return statusCode;
    }

    /**
     * getStatusMessage
     * @return String
     */
    public String getStatusMessage() {
        return statusMessage;
    }

    /**
     * setResults
     * @param results Results
     */
    public void setResults(Results results) {
        this.results = results;
    }

    /**
     * setSeqNo
     * @param seqNo String
     */
    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    /**
     * setStatusCode
     * @param statusCode int
     */
    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * setStatusMessage
     * @param statusMessage String
     */
    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    /**
     * Static and Serializable, so a response together with its results can be serialized without a
     * reference to an enclosing instance.
     */
    public static class Results implements Serializable {
        private static final long serialVersionUID = 6874658646658003266L;
        private String riskLevel;

        private String riskTipsType;

        /**
         * getRiskLevel
         * @return String
         */
        public String getRiskLevel() {
            return riskLevel;
        }

        /**
         * getRiskTipsType
         * @return String
         */
        public String getRiskTipsType() {
            return riskTipsType;
        }

        /**
         * setRiskLevel
         * @param riskLevel String
         */
        public void setRiskLevel(String riskLevel) {
            this.riskLevel = riskLevel;
        }

        /**
         * setRiskTipsType
         * @param riskTipsType String
         */
        public void setRiskTipsType(String riskTipsType) {
            this.riskTipsType = riskTipsType;
        }
    }
}
