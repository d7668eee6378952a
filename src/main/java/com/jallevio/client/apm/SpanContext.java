/*
 * Plain mutable holder of nine string fields, each starting null. Each setter stores its argument
 * as given, with no checks or defaults, so any getter can return null until its setter has run.
 */
package com.jallevio.client.apm;

/**
 * 监控上下文：每条上报数据带上的客户端、设备、系统、网络与用户信息（AssembleDataProcessor 填写并读取）
 */
public class SpanContext {
    private String portalVersion;

    private String os;

    private String osv;

    private String modelName;

    private String modelVersion;

    private String ouv;

    private String uid;

    private String tid;

    private String nt;

    /**
     * Each getter and setter pair touches only its own field, so set calls may come in any order
     * and a later set simply replaces the earlier value.
     */
    public String getPortalVersion() {
        return portalVersion;
    }

    public void setPortalVersion(String portalVersion) {
        this.portalVersion = portalVersion;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getOsv() {
        return osv;
    }

    public void setOsv(String osv) {
        this.osv = osv;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelVersion() {
        return modelVersion;
    }

    public void setModelVersion(String modelVersion) {
        this.modelVersion = modelVersion;
    }

    public String getOuv() {
        return ouv;
    }

    public void setOuv(String ouv) {
        this.ouv = ouv;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setNt(String nt) {
        this.nt = nt;
    }
}
