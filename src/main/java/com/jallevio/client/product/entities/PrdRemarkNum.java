/*
 * Holds a product's review count and average score in package-private fields.
 */
package com.jallevio.client.product.entities;

/**
 * 商品评论数量
 */
public class PrdRemarkNum {
    int totalPrdCount;

    float scoreAverage;

    /**
     * 获取评分
     */
    public int getScoreAverage() {
        // The cast truncates toward zero, so a stored 4.7 is returned as 4.
        return (int) scoreAverage;
    }

    /**
     * 获取数量
     */
    public int obtainTotalPrdCount() {
        return totalPrdCount;
    }

    /**
     * 设置评分
     */
    public void setScoreAverage(int scoreAverage) {
        // The int widens to float, so values set through here carry no fraction.
        this.scoreAverage = scoreAverage;
    }

    /**
     * 设置数量
     */
    public void setTotalPrdCount(int totalPrdCount) {
        this.totalPrdCount = totalPrdCount;
    }
}
