/*
 * One analytics record that implements ReportEvent: 41 string fields, an int dat and a content
 * map, each written through its own setter. Only cpsId and content can be read back here. Each
 * setter stores the value as given, null included, and a later call overwrites the earlier one.
 * Fields never set keep the Java defaults: null for the strings and the map, 0 for dat.
 */
package com.jallevio.client.monitor;

import java.util.Map;

import unnamed.ReportEvent;

/**
 * 上报事件：一条打点记录，按字段名序列化后批量上报
 */
public class ReportInfo implements ReportEvent {
    /**
     * The string fields stay null until their setter runs, so a record holds only what the caller
     * chose to fill.
     */
    private String uid;
    private String tid;
    private String time;
    private String appVersionName;
    private String channel;
    private String deviceId;
    private String deviceType;
    private String co;
    private String os;
    private String osv;
    private String dm;
    private String ouv;
    private String sr;
    private String ln;
    private String nt;
    private String nn;
    private String ia;
    private String wf;
    private String ac;
    private String udid;
    private String cpsId;
    private String wi;
    private String appPath;
    private String actionName;
    private String actionCode;
    private String appid;
    private String at;
    private String bn;
    private String bv;
    private String idsite;
    private String referer;
    private String url;
    private String ua;
    private String webPushToken;
    private String eventType;
    private String pageId;
    private String pageCatCode;
    private String pageCatName;
    private String resSiteCode;
    private String resSiteName;
    /**
     * Unlike the other fields it is named in capitals, and its setter, setSTRATEGIES, keeps the
     * same spelling.
     */
    private String STRATEGIES;
    /**
     * The only numeric field, so an unset dat reads as 0 rather than null.
     */
    private int dat;
    /**
     * Holds the event's own key/value data; whatever reads the record sees exactly the map that
     * was passed in.
     */
    private Map<String, Object> content;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setCo(String co) {
        this.co = co;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsv(String osv) {
        this.osv = osv;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setOuv(String ouv) {
        this.ouv = ouv;
    }

    public void setSr(String sr) {
        this.sr = sr;
    }

    public void setLn(String ln) {
        this.ln = ln;
    }

    public void setNt(String nt) {
        this.nt = nt;
    }

    public void setNn(String nn) {
        this.nn = nn;
    }

    public void setIa(String ia) {
        this.ia = ia;
    }

    public void setWf(String wf) {
        this.wf = wf;
    }

    public void setAc(String ac) {
        this.ac = ac;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    /**
     * Null until setCpsId runs.
     */
    public String getCpsId() {
        return cpsId;
    }

    public void setCpsId(String cpsId) {
        this.cpsId = cpsId;
    }

    public void setWi(String wi) {
        this.wi = wi;
    }

    public void setAppPath(String appPath) {
        this.appPath = appPath;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAt(String at) {
        this.at = at;
    }

    public void setBn(String bn) {
        this.bn = bn;
    }

    public void setBv(String bv) {
        this.bv = bv;
    }

    public void setIdsite(String idsite) {
        this.idsite = idsite;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public void setWebPushToken(String webPushToken) {
        this.webPushToken = webPushToken;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPageCatCode(String pageCatCode) {
        this.pageCatCode = pageCatCode;
    }

    public void setPageCatName(String pageCatName) {
        this.pageCatName = pageCatName;
    }

    public void setResSiteCode(String resSiteCode) {
        this.resSiteCode = resSiteCode;
    }

    public void setResSiteName(String resSiteName) {
        this.resSiteName = resSiteName;
    }

    public void setSTRATEGIES(String STRATEGIES) {
        this.STRATEGIES = STRATEGIES;
    }

    public void setDat(int dat) {
        this.dat = dat;
    }

    /**
     * Returns the stored map itself, so changes made through it change this record; null if
     * setContent was never called.
     */
    public Map<String, Object> getContent() {
        return content;
    }

    /**
     * Keeps the caller's map by reference, so later changes the caller makes to that map show up
     * in this record.
     */
    public void setContent(Map<String, Object> content) {
        this.content = content;
    }
}
