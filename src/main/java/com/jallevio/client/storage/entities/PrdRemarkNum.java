package com.jallevio.client.storage.entities;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 产品点评数
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PrdRemarkNum {

    /**
     * 产品点评数
     */
    int totalPrdCount;

    /**
     * 产品评分
     */
    int scoreAverage;

    /**
     * @return the scoreAverage
     * {@link #scoreAverage}
     */
    public int getScoreAverage() {
        return scoreAverage;
    }

    /**
     * @return the totalPrdCount
     * {@link #totalPrdCount}
     */
    public int obtainTotalPrdCount() {
        // Named obtain rather than get, so Jackson does not write it out. Both counts are 0 until
        // their setters run.
        return totalPrdCount;
    }

    /**
     * @param scoreAverage
     *            {@link #scoreAverage}
     */
    public void setScoreAverage(int scoreAverage) {
        this.scoreAverage = scoreAverage;
    }

    /**
     * @param totalPrdCount
     *            {@link #totalPrdCount}
     */
    public void setTotalPrdCount(int totalPrdCount) {
        this.totalPrdCount = totalPrdCount;
    }

}
