/*
 * A mutable holder for the details of a target to open: action, activity, package name, app id,
 * type and version, category, extra data, a flag, an intent id, a URL and a hash string. Every
 * field has a bare getter and setter with no checks, so strings stay null and ints stay 0 until
 * they are set.
 */
package com.huawei.vmall.data.manager.scan.codevalueplatform.coderule.bean.basebean;

public class IntentInfo {
    private String action;

    private String activity;

    private String appId;

    /**
     * An int, not a string, so an unset value reads as 0. Nothing here limits which values are
     * allowed.
     */
    private int appType;

    private String appVersion;

    private String category;

    /**
     * extra and extraValueKey are stored separately. Nothing in this class ties one to the other
     * or needs both to be set.
     */
    private String extra;

    private String extraValueKey;

    /**
     * The flag is kept as a String, and nothing in this class parses it into a number.
     */
    private String flag;

    private String intentId;

    private String packageName;

    /**
     * The value is stored exactly as given. Nothing in this class computes it or checks it against
     * any content.
     */
    private String sha256;

    private String url;

    /**
     * Like appType, this reads 0 until set, and its values are not checked here.
     */
    private int urlValueType;

    public String getAction() {
        return action;
    }

    public String getActivity() {
        return activity;
    }

    public String getAppId() {
        return appId;
    }

    public int getAppType() {
        return appType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getCategory() {
        return category;
    }

    public String getExtra() {
        return extra;
    }

    public String getExtraValueKey() {
        return extraValueKey;
    }

    public String getFlag() {
        return flag;
    }

    public String getIntentId() {
        return intentId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSha256() {
        return sha256;
    }

    public String getUrl() {
        return url;
    }

    public int getUrlValueType() {
        return urlValueType;
    }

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
