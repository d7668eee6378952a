/*
 * Serializable bean for one activity message. It is listed in ActivityMsgVO and so travels inside
 * AllMsgTypes. Every field is a String, and no accessor parses, checks or defaults its value.
 * Times, status and style stay as the raw text that was set.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

public class ActivityMessage implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable as long as the fields stay
     * compatible. Changing it makes older serialized data fail to load.
     */
    private static final long serialVersionUID = 904497954735559575L;
    /**
     * Link and image addresses come in three variants: app-prefixed, wap-prefixed and plain. Each
     * has its own getter and setter, and no fallback from one variant to another happens here.
     */
    private String appGotoUrl;
    private String appPhotoUrl;
    private String code;
    private String content;
    /**
     * createTime and ineffectiveTime are held as text. Any comparison or date parsing is left to
     * the caller.
     */
    private String createTime;
    private String gotoUrl;
    private String id;
    private String ineffectiveTime;
    private String msgStyle;
    private String photoUrl;
    /**
     * receiveStatus is a String here, unlike the int receiveStates of ActivityCouponInfo.
     */
    private String receiveStatus;
    private String title;
    private String wapGotoUrl;
    private String wapPhotoUrl;

    public String getAppGotoUrl() {
        return this.appGotoUrl;
    }

    public String getAppPhotoUrl() {
        return this.appPhotoUrl;
    }

    public String getCode() {
        return this.code;
    }

    public String getContent() {
        return this.content;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getGotoUrl() {
        return this.gotoUrl;
    }

    public String getId() {
        return this.id;
    }

    public String getIneffectiveTime() {
        return this.ineffectiveTime;
    }

    public String getMsgStyle() {
        return this.msgStyle;
    }

    public String getPhotoUrl() {
        return this.photoUrl;
    }

    public String getReceiveStatus() {
        return this.receiveStatus;
    }

    public String getTitle() {
        return this.title;
    }

    public String getWapGotoUrl() {
        return this.wapGotoUrl;
    }

    public String getWapPhotoUrl() {
        return this.wapPhotoUrl;
    }

    public void setAppGotoUrl(String appGotoUrl) {
        this.appGotoUrl = appGotoUrl;
    }

    public void setAppPhotoUrl(String appPhotoUrl) {
        this.appPhotoUrl = appPhotoUrl;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGotoUrl(String gotoUrl) {
        this.gotoUrl = gotoUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIneffectiveTime(String ineffectiveTime) {
        this.ineffectiveTime = ineffectiveTime;
    }

    public void setMsgStyle(String msgStyle) {
        this.msgStyle = msgStyle;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setReceiveStatus(String receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWapGotoUrl(String wapGotoUrl) {
        this.wapGotoUrl = wapGotoUrl;
    }

    public void setWapPhotoUrl(String wapPhotoUrl) {
        this.wapPhotoUrl = wapPhotoUrl;
    }
}
