/*
 * Holds one remark record with a getter and setter per field. It covers the text, author name and
 * name status, creation date, score, level and grade code, a label list and a list of MsgReply
 * entries.
 */
package com.jallevio.client.product.entities;

import java.util.List;

/**
 * Remark
 *
 */

public class Remark {
    private String gradeCode;
    private String remarkLevel;
    private String content;
    private String productId;
    private String custName;
    /**
     * The creation date is a string, so it is stored exactly as given and is neither parsed nor
     * checked here.
     */
    private String createDate;
    /**
     * A float, so a fractional score is kept as given. It reads 0.0 if never set.
     */
    private float score;
    private String id;
    /**
     * Both lists stay null until set. Their getters return the stored list itself, so a caller
     * that adds to or clears the list changes this remark too.
     */
    private List<String> labelList;
    private String custNameStatus;
    private List<MsgReply> msgReplyList;

    public String getContent() {
        return this.content;
    }

    public String getCreateDate() {
        return this.createDate;
    }

    public String getCustName() {
        return this.custName;
    }

    public String getCustNameStatus() {
        return this.custNameStatus;
    }

    public String getGradeCode() {
        return this.gradeCode;
    }

    public String getId() {
        return this.id;
    }

    public List<String> getLabelList() {
        return this.labelList;
    }

    public List<MsgReply> getMsgReplyList() {
        return this.msgReplyList;
    }

    public String getProductId() {
        return this.productId;
    }

    public String getRemarkLevel() {
        return this.remarkLevel;
    }

    public float getScore() {
        return this.score;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setCustNameStatus(String custNameStatus) {
        this.custNameStatus = custNameStatus;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabelList(List<String> labelList) {
        this.labelList = labelList;
    }

    public void setMsgReplyList(List<MsgReply> msgReplyList) {
        this.msgReplyList = msgReplyList;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setRemarkLevel(String remarkLevel) {
        this.remarkLevel = remarkLevel;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
