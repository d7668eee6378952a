/*
 * Request body carrying the five sales-information settings to be saved, with the same setting
 * names SaleConfigVO reads but without its user id or update date.
 */
package com.jallevio.client.framework.bean;

public class SetSaleInfoReq {
    /**
     * Fields are public, so they can be assigned directly as well as through the setters; both
     * paths write the same field.
     */
    public String sendEmail;
    public String saleinfoConfirm;
    public String sendPushMsg;
    public String sendSms;
    public String sendInnerMsg;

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

    public String transLogistics;
    public String serviceNotify;

    public String getTransLogistics() {
        return transLogistics;
    }

    public String getServiceNotify() {
        return serviceNotify;
    }

    public void setTransLogistics(String transLogistics) {
        this.transLogistics = transLogistics;
    }

    public void setServiceNotify(String serviceNotify) {
        this.serviceNotify = serviceNotify;
    }

}
