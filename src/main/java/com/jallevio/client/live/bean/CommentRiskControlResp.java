/*
 * Carries the result of a risk check on comment content: ids for the message and the check
 * sequence, a risk level string, and a status code, status message and success flag.
 */
package com.jallevio.client.live.bean;

/**
 * 评论内容风控结果类
 */
public class CommentRiskControlResp {
    private  String messageId;
    private String riskLevel;
    private String seqNo;
    /**
     * Boxed Long, so it stays null until set, and unboxing it without a check throws
     * NullPointerException.
     */
    private Long statusCode;
    private String  statusMessage;
    /**
     * Primitive, so it reads false until set.
     */
    private boolean success;

    public String getMessageId() {
        return messageId;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public Long getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public void setStatusCode(Long statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
