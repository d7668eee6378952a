/*
 * A mutable record of one added comment: its own id, a comment id, and order, product and SKU
 * identifiers, plus content, score, day count, reply time and status. Values pass through getters
 * and setters unchanged and with no checks.
 */
package com.huawei.jallevio.data.bean;

public class AddComment {
    /**
     * A primitive long, so an unset id reads as 0 rather than null.
     */
    private long addlId;
    private String commentId;
    private String orderCode;
    private String productId;
    private String skuCode;
    private String content;
    /**
     * Score, days and status are boxed Integer values, so each is null until set, and unboxing one
     * into an int before its setter runs throws NullPointerException.
     */
    private Integer score;
    private Integer days;
    /**
     * The reply time is kept as a plain string, with no parsing or format check here.
     */
    private String replyTime;
    private Integer status;

    public long getAddlId() {
        return this.addlId;
    }

    public String getCommentId() {
        return this.commentId;
    }

    public String getContent() {
        return this.content;
    }

    public Integer getDays() {
        return this.days;
    }

    public String getOrderCode() {
        return this.orderCode;
    }

    public String getProductId() {
        return this.productId;
    }

    public String getReplyTime() {
        return this.replyTime;
    }

    public Integer getScore() {
        return this.score;
    }

    public String getSkuCode() {
        return this.skuCode;
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setAddlId(long addlId) {
        this.addlId = addlId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDays(Integer days) {
        this.days = days;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
