/*
 * Holds a user's sales-information settings as text: email, push, SMS and inner-message choices, a
 * confirmation value, the user id and an update date, with plain getters and setters and no
 * parsing.
 */
package com.jallevio.client.framework.bean;

public class SaleConfigVO {
    private String sendEmail;
    private String saleinfoConfirm;
    private String sendPushMsg;
    private String sendSms;
    private String userID;
    private String sendInnerMsg;
    /**
     * Stored as received; no date parsing or format check happens here.
     */
    private String updateDate;
    private String transLogistics;
    private String serviceNotify;

    public String getTransLogistics() {
        return transLogistics;
    }

    public String getServiceNotify() {
        return serviceNotify;
    }

    public String getSaleinfoConfirm() {
        return saleinfoConfirm;
    }

    public String getSendEmail() {
        return sendEmail;
    }

    public String getSendInnerMsg() {
        return sendInnerMsg;
    }

    public String getSendPushMsg() {
        return sendPushMsg;
    }

    public String getSendSms() {
        return sendSms;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    /**
     * The accessors use the spelling UserId while the backing field is userID, so anything
     * matching on field names sees userID.
     */
    public String getUserId() {
        return userID;
    }

    public void setSaleinfoConfirm(String saleinfoConfirm) {
        this.saleinfoConfirm = saleinfoConfirm;
    }

    public void setSendEmail(String sendEmail) {
        this.sendEmail = sendEmail;
    }

    public void setSendInnerMsg(String sendInnerMsg) {
        this.sendInnerMsg = sendInnerMsg;
    }

    public void setSendPushMsg(String sendPushMsg) {
        this.sendPushMsg = sendPushMsg;
    }

    public void setSendSms(String sendSms) {
        this.sendSms = sendSms;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setUserId(String userID) {
        this.userID = userID;
    }
}
