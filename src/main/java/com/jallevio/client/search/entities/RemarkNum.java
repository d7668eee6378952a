/*
 * Carries one product's review statistics: its id, the total review count, the average score, a
 * RemarkLevel list giving count and percentage for good, medium and bad reviews, and a StarNum
 * list giving people per star level. Both lists are stored and returned by reference, so a caller
 * that edits a returned list changes this object.
 */
package com.jallevio.client.search.entities;

import java.util.ArrayList;

public class RemarkNum {
    // 商品评论数 传输对象
    public RemarkNum() {
    }

    /**
     * 商品编号
     */
    private long productID;
    /**
     * 商品评论总数
     */
    private int totalPrdCount;
    /**
     * <好评 中评 差评 数量对象>
     */
    private java.util.ArrayList<RemarkLevel> rmkLevelList;
    /**
     * <星级 星级人数对象>
     */
    private java.util.ArrayList<StarNum> rmkStarNumList;
    /**
     * 平均评分
     */
    private double scoreAverage;
    /**
     * 待评价商品数 (the user centre asks for it: bought products not reviewed yet)
     */
    private int count;

    /**
     * Primitive int, so this returns 0 until count is filled.
     */
    public int getCount() {
        return count;
    }

    public long getProductID() {
        return productID;
    }

    /**
     * Null until set; no empty list is created by default.
     */
    public ArrayList<RemarkLevel> getRmkLevelList() {
        return rmkLevelList;
    }

    public ArrayList<StarNum> getRmkStarNumList() {
        return rmkStarNumList;
    }

    public double getScoreAverage() {
        return scoreAverage;
    }

    public int getTotalPrdCount() {
        return totalPrdCount;
    }

    public void setProductID(long productID) {
        this.productID = productID;
    }

    public void setRmkLevelList(ArrayList<RemarkLevel> rmkLevelList) {
        this.rmkLevelList = rmkLevelList;
    }

    public void setRmkStarNumList(ArrayList<StarNum> rmkStarNumList) {
        this.rmkStarNumList = rmkStarNumList;
    }

    public void setScoreAverage(double scoreAverage) {
        this.scoreAverage = scoreAverage;
    }

    public void setTotalPrdCount(int totalPrdCount) {
        this.totalPrdCount = totalPrdCount;
    }
}
