/*
 * Response holding one page of product comments and the summary figures shown beside them: counts
 * per category, rate strings, an average score, five score counters, hot and system tags and
 * paging data. Every field comes straight from setters or from the deserializer, and nothing here
 * computes one value from another, so the counts, rates and list are not cross-checked. Six fields
 * have getters but no setters, so only reflection-based deserialization fills them.
 */
package com.jallevio.client.product.entities;

import com.huawei.jallevio.data.bean.CommentTagEntity;
import com.huawei.jallevio.data.bean.CommentsEntity;
import com.huawei.jallevio.data.bean.Page;
import com.jallevio.client.common.entities.ResponseBean;
import com.jallevio.client.framework.bean.SystemTag;

import java.util.List;

public class CommentData extends ResponseBean {
    private Page page;
    private int resultCode;
    /**
     * This list holds the imported CommentsEntity from the data bean package, not the class of the
     * same name in this entities package; the two are not interchangeable.
     */
    private List<CommentsEntity> comments;
    private int count;
    private String info;
    private int goodCount;
    private int hasImageCount;
    private int normalCount;
    private int badCount;
    /**
     * Rates arrive as strings and are not derived from the counts, so a rate may disagree with
     * goodCount, normalCount or badCount.
     */
    private String badRate;
    private String goodRate;
    private String normalRate;
    /**
     * Stored as float so a fractional average survives deserialization, though the getter and
     * setter both work in int.
     */
    private float averageScore;
    /**
     * Five independent counters; nothing checks that they add up to count.
     */
    private int score1Count;
    private int score2Count;
    private int score3Count;
    private int score4Count;
    private int score5Count;
    private int topCount;
    private long pid;
    private List<HotTags> hotTags;
    /**
     * Null when the answer has no foldCount field.
     */
    private Integer foldCount;
    /**
     * These primitive ints read 0 both when the answer omits them and when it sends 0, unlike
     * foldCount, which can tell the two apart.
     */
    private int hasVideoCount;
    private int hasContentCount;
    private int defaultGoodCount;
    private List<SystemTag> systemTagList;
    private List<CommentTagEntity> systemTagCommentList;

    /**
     * The cast truncates toward zero, e.g. a stored 4.8 returns 4 and 0.9 returns 0, so a rounded
     * or fractional value cannot be read here.
     */
    public int getAverageScore() {
        return (int) averageScore;
    }

    public int getBadCount() {
        return badCount;
    }

    public String getBadRate() {
        return badRate;
    }

    public List<CommentsEntity> getComments() {
        return comments;
    }

    public int getCount() {
        return count;
    }

    public int getGoodCount() {
        return goodCount;
    }

    public String getGoodRate() {
        return goodRate;
    }

    public int getHasImageCount() {
        return hasImageCount;
    }

    public List<HotTags> getHotTags() {
        return hotTags;
    }

    public String getInfo() {
        return info;
    }

    public int getNormalCount() {
        return normalCount;
    }

    public String getNormalRate() {
        return normalRate;
    }

    public Page getPage() {
        return page;
    }

    public long getPid() {
        return pid;
    }

    public int getResultCode() {
        return resultCode;
    }

    public int getScore1Count() {
        return score1Count;
    }

    public int getScore2Count() {
        return score2Count;
    }

    public int getScore3Count() {
        return score3Count;
    }

    public int getScore4Count() {
        return score4Count;
    }

    public int getScore5Count() {
        return score5Count;
    }

    public int getTopCount() {
        return topCount;
    }

    /**
     * The int is widened to float, so an average set this way never has a fraction.
     */
    public void setAverageScore(int averageScore) {
        this.averageScore = averageScore;
    }

    public void setBadCount(int badCount) {
        this.badCount = badCount;
    }

    public void setBadRate(String badRate) {
        this.badRate = badRate;
    }

    public void setComments(List<CommentsEntity> comments) {
        this.comments = comments;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGoodCount(int goodCount) {
        this.goodCount = goodCount;
    }

    public void setGoodRate(String goodRate) {
        this.goodRate = goodRate;
    }

    public void setHasImageCount(int hasImageCount) {
        this.hasImageCount = hasImageCount;
    }

    public void setHotTags(List<HotTags> hotTags) {
        this.hotTags = hotTags;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setNormalCount(int normalCount) {
        this.normalCount = normalCount;
    }

    public void setNormalRate(String normalRate) {
        this.normalRate = normalRate;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setScore1Count(int score1Count) {
        this.score1Count = score1Count;
    }

    public void setScore2Count(int score2Count) {
        this.score2Count = score2Count;
    }

    public void setScore3Count(int score3Count) {
        this.score3Count = score3Count;
    }

    public void setScore4Count(int score4Count) {
        this.score4Count = score4Count;
    }

    public void setScore5Count(int score5Count) {
        this.score5Count = score5Count;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    /**
     * Unboxing the result into an int throws NullPointerException when the field was absent, so
     * test for null first.
     */
    public Integer getFoldCount() {
        return foldCount;
    }

    public int getHasVideoCount() {
        return hasVideoCount;
    }

    public int getHasContentCount() {
        return hasContentCount;
    }

    public int getDefaultGoodCount() {
        return defaultGoodCount;
    }

    public List<SystemTag> getSystemTagList() {
        return systemTagList;
    }

    public List<CommentTagEntity> getSystemTagCommentList() {
        return systemTagCommentList;
    }
}
