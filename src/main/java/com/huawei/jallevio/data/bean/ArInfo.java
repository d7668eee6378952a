/*
 * Holds one record of AR data: a path, three scene URLs, and a size and version stored as long.
 * Every field has a plain getter and setter with no checks, so unset strings stay null and unset
 * numbers stay 0.
 */
package com.huawei.jallevio.data.bean;

public class ArInfo {
    private String arPath;
    private String sceneWebUrl;
    private String sceneWapUrl;
    private String sceneAppUrl;
    /**
     * Size and version default to 0 until set, and nothing here checks that they are positive.
     */
    private long arSize;
    private long arVersion;

    public String getArPath() {
        return arPath;
    }

    public long getArSize() {
        return arSize;
    }

    public long getArVersion() {
        return arVersion;
    }

    public String getSceneAppUrl() {
        return sceneAppUrl;
    }

    public String getSceneWapUrl() {
        return sceneWapUrl;
    }

    public String getSceneWebUrl() {
        return sceneWebUrl;
    }

    public void setArPath(String arPath) {
        this.arPath = arPath;
    }

    public void setArSize(long arSize) {
        this.arSize = arSize;
    }

    public void setArVersion(long arVersion) {
        this.arVersion = arVersion;
    }

    public void setSceneAppUrl(String sceneAppUrl) {
        this.sceneAppUrl = sceneAppUrl;
    }

    public void setSceneWapUrl(String sceneWapUrl) {
        this.sceneWapUrl = sceneWapUrl;
    }

    public void setSceneWebUrl(String sceneWebUrl) {
        this.sceneWebUrl = sceneWebUrl;
    }

}
