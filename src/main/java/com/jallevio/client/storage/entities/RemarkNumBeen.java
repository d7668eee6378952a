/*
 * Wraps a product's review summary: an average score and a total count held in the nested
 * PrdRemarkNum.
 */
package com.jallevio.client.storage.entities;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RemarkNumBeen implements Serializable {

    private static final long serialVersionUID = 7143900501612453808L;
    /**
     * Null when the response lacks this key, so check it before reading the nested counts.
     */
    private PrdRemarkNum prdRemarkNum;

    public PrdRemarkNum getPrdRemarkNum() {
        return prdRemarkNum;
    }

    public void setPrdRemarkNum(PrdRemarkNum prdRemarkNum) {
        this.prdRemarkNum = prdRemarkNum;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PrdRemarkNum {
        /**
         * Both counts are package-private ints, so the average has no fractional part here, and a
         * missing key leaves 0.
         */
        int scoreAverage;
        int totalPrdCount;

        public int getScoreAverage() {
            return scoreAverage;
        }

        public int getTotalPrdCount() {
            return totalPrdCount;
        }

        public void setScoreAverage(int scoreAverage) {
            this.scoreAverage = scoreAverage;
        }

        public void setTotalPrdCount(int totalPrdCount) {
            this.totalPrdCount = totalPrdCount;
        }

    }
}
