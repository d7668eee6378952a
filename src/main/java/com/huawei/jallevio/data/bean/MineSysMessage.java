package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * 消息实体
 */
public class MineSysMessage implements Serializable {

    /**
     * Fixed so serialized messages stay readable after the class changes. The TYPE_ constants
     * above are strings, so compare them with equals, not ==.
     */
    private static final long serialVersionUID = 3413243095012216055L;

    /**
     * 文本消息
     */
    public static final String TYPE_COMMON = "4";

    /**
     * 图文消息
     */
    public static final String TYPE_SINGLE_IMG = "5";

    /**
     * Id
     */
    private long id;

    /**
     * 消息已读
     */
    private String isRead;

    /**
     * 消息发送成功
     */
    private String isSendsuccess;

    /*
     * 消息
     */
    private String message;

    /**
     * 消息服务类型
     */
    private String serviceType;

    /**
     * 消息表题
     */
    private String title;

    /**
     * 消息所属userid
     */
    private String receiveUserid;

    /**
     * 消息token
     */
    private String pushToken;

    /**
     * 消息requstId
     */
    private String requestId;

    /**
     * sendError is kept as raw text, like isRead and isSendsuccess. Nothing here maps any of them
     * to a boolean or code.
     */
    private String sendError;

    /**
     * 消息发送时间
     */
    private String sendTime;
    /**
     * dispalyTime is separate from sendTime, and setting one never updates the other. Both are
     * plain strings with no format enforced here.
     */
    private String dispalyTime;
    private String disMobilePicUrl;
    /**
     * This field is not transient. Whatever object it holds must itself be Serializable, or
     * serializing this message throws NotSerializableException; null is fine.
     */
    private MineExtendParam mineExtendParam;

    /**
     * extendparam and mineExtendParam are set independently. Nothing here parses one into the
     * other, so the two can disagree.
     */
    private String extendparam;

    /**
     * skuCode
     */
    private String skuCode;

    /**
     * @return getId
     */
    public long getId() {
        // id is a primitive long, so a message whose id was never set reports 0.
        return id;
    }

    /**
     * sets id
     *
     * @param id
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * @return getIsRead
     */
    public String getIsRead() {
        // Returns text, not a boolean. Callers must compare the string value and handle null.
        return isRead;
    }

    /**
     * sets isRead
     *
     * @param isRead
     */
    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    /**
     * @return getIsSendsuccess
     */
    public String getIsSendsuccess() {
        return isSendsuccess;
    }

    /**
     * sets isSendsuccess
     *
     * @param isSendsuccess
     */
    public void setIsSendsuccess(String isSendsuccess) {
        this.isSendsuccess = isSendsuccess;
    }

    /**
     * @return getMessage
     */
    public String getMessage() {
        return message;
    }

    /**
     * sets message
     *
     * @param message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @return getServiceType
     */
    public String getServiceType() {
        return serviceType;
    }

    /**
     * sets serviceType
     *
     * @param serviceType
     */
    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * @return getTitle
     */
    public String getTitle() {
        return title;
    }

    /**
     * sets title
     *
     * @param title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * sets receiveUserid
     *
     * @param receiveUserid
     */
    public void setReceiveUserid(String receiveUserid) {
        this.receiveUserid = receiveUserid;
    }

    /**
     * @return getPushToken
     */
    public String getPushToken() {
        return pushToken;
    }

    /**
     * sets pushToken
     *
     * @param pushToken
     */
    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    /**
     * @return getRequestId
     */
    public String getRequestId() {
        return requestId;
    }

    /**
     * sets requestId
     *
     * @param requestId
     */
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * @return getSendError
     */
    public String getSendError() {
        return sendError;
    }

    /**
     * sets sendError
     *
     * @param sendError
     */
    public void setSendError(String sendError) {
        this.sendError = sendError;
    }

    /**
     * sets sendTime
     *
     * @param sendTime
     */
    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    /**
     * @return getDispalyTime
     */
    public String getDispalyTime() {
        return dispalyTime;
    }

    /**
     * sets dispalyTime
     *
     * @param dispalyTime
     */
    public void setDispalyTime(String dispalyTime) {
        this.dispalyTime = dispalyTime;
    }

    /**
     * @return getDisMobilePicUrl
     */
    public String getDisMobilePicUrl() {
        return disMobilePicUrl;
    }

    /**
     * sets disMobilePicUrl
     *
     * @param disMobilePicUrl
     */
    public void setDisMobilePicUrl(String disMobilePicUrl) {
        this.disMobilePicUrl = disMobilePicUrl;
    }

    /**
     * @return receiveUserid
     */
    public String getReceiveUserid() {
        // Returns the stored value unchanged, or null if setReceiveUserid was never called.
        return receiveUserid;
    }

    /**
     * <get sendTime >
     *
     * @return getSendTime
     */
    public String getSendTime() {
        return sendTime;
    }

    /**
     * @return String skuCode
     */
    public String getSkuCode() {
        return skuCode;
    }

    /**
     * sets sku
     *
     * @param skuCode
     */
    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    /**
     * @param mineExtendParam
     */
    public void setMineExtendParam(MineExtendParam mineExtendParam) {
        this.mineExtendParam = mineExtendParam;
    }

    /**
     * @return MineExtendParam
     */
    public MineExtendParam getMineExtendParam() {
        return mineExtendParam;
    }

    /**
     * @return String extendparam
     */
    public String getExtendparam() {
        return extendparam;
    }

    /**
     * sets extendparam
     *
     * @param extendparam
     */
    public void setExtendparam(String extendparam) {
        this.extendparam = extendparam;
    }
}
