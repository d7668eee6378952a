/*
 * Holds one agreement sign status: branch, country, language and agreement type, whether it was
 * agreed, the signed version, the latest version, a matched version string, a sign time and a
 * needSign flag. It is Serializable, and each field keeps its Java default until its setter runs.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

public class SignInfoBean implements Serializable {
    private static final long serialVersionUID = 3474652116981445069L;

    private int branchId;

    private String country;

    private String language;

    /**
     * A primitive boolean, unlike the Boolean in SignInfo, so it is never null and reads as false
     * until setAgree runs.
     */
    private boolean isAgree;

    private int version;

    /**
     * Stored as a plain long, 0 until set; nothing here converts it to or from a date.
     */
    private long signTime;

    private int agrType;

    private int latestVersion;

    /**
     * Text, while version and latestVersion are int; nothing here converts or compares them.
     */
    private String matchedVersion;

    /**
     * Stored on its own through setNeedSign and never derived from the version fields, so it can
     * disagree with them.
     */
    private boolean needSign;

    public int getBranchId() {
        return branchId;
    }

    public String getCountry() {
        return country;
    }

    public String getLanguage() {
        return language;
    }

    public int getLatestVersion() {
        return latestVersion;
    }

    public int getAgrType() {
        return agrType;
    }

    public int getVersion() {
        return version;
    }

    public String getMatchedVersion() {
        return matchedVersion;
    }

    public long getSignTime() {
        return signTime;
    }

    public boolean isAgree() {
        return isAgree;
    }

    public boolean isNeedSign() {
        return needSign;
    }

    public void setAgree(boolean agree) {
        isAgree = agree;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setAgrType(int agrType) {
        this.agrType = agrType;
    }

    public void setLatestVersion(int latestVersion) {
        this.latestVersion = latestVersion;
    }

    public void setMatchedVersion(String matchedVersion) {
        this.matchedVersion = matchedVersion;
    }

    public void setNeedSign(boolean needSign) {
        this.needSign = needSign;
    }

    public void setSignTime(long signTime) {
        this.signTime = signTime;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
