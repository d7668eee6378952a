/*
 * Carries the fields that describe one intent target, such as action, activity, package name, URL
 * and extras, in a mutable bean with plain getters and setters and no checks or logic of its own.
 */
package com.huawei.jallevio.data.manager.scan.codevalueplatform.coderule.bean.basebean;

public class IntentInfo {
    private String action;

    private String activity;

    private String appId;

    /**
     * appType and the other int field, urlValueType, read 0 until set, and each String field reads
     * null; nothing here tells an unset value from a real 0.
     */
    private int appType;

    private String appVersion;

    private String category;

    private String extra;

    /**
     * Held apart from extra; the two are not linked or checked against each other in this class.
     */
    private String extraValueKey;

    private String flag;

    private String intentId;

    private String packageName;

    /**
     * Stored exactly as passed to setSha256; no hashing or format check happens here.
     */
    private String sha256;

    private String url;

    /**
     * A bare int, so the meaning of its values lies with the code that sets and reads it.
     */
    private int urlValueType;

    public String getAction() {
        return this.action;
    }

    public String getActivity() {
        return this.activity;
    }

    public String getAppId() {
        return this.appId;
    }

    public int getAppType() {
        return this.appType;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public String getCategory() {
        return this.category;
    }

    public String getExtra() {
        return this.extra;
    }

    public String getExtraValueKey() {
        return this.extraValueKey;
    }

    public String getFlag() {
        return this.flag;
    }

    public String getIntentId() {
        return this.intentId;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getSha256() {
        return this.sha256;
    }

    public String getUrl() {
        return this.url;
    }

    public int getUrlValueType() {
        return this.urlValueType;
    }

    /**
     * Each setter overwrites its field unconditionally and accepts null or empty strings.
     */
    public void setAction(String action) {
        this.action = action;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setExtraValueKey(String extraValueKey) {
        this.extraValueKey = extraValueKey;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setIntentId(String intentId) {
        this.intentId = intentId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSha256(String sha256) {
        this.sha256 = sha256;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlValueType(int urlValueType) {
        this.urlValueType = urlValueType;
    }
}
