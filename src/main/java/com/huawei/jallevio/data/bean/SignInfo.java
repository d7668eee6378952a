/*
 * Groups the five values of one agreement sign request, namely agreement type, country, branch id,
 * language and an agree flag, which the constructor sets together and setters can change later.
 */
package com.huawei.jallevio.data.bean;

/**
 * Unlike SignInfoBean, this class is not Serializable and has no no-argument constructor, so each
 * instance starts from explicit constructor values.
 */
public class SignInfo {
    private int agrType;

    private String country;

    private int branchId;

    private String language;

    /**
     * Boxed Boolean, so it can hold null as well as true or false; unboxing a null getAgree()
     * result into a boolean throws NullPointerException.
     */
    private Boolean isAgree;

    public SignInfo(int agrType, String country, int branchId, String language, Boolean isAgree) {
        this.agrType = agrType;

        this.language = language;

        this.country = country;

        this.branchId = branchId;

        this.isAgree = isAgree;
    }

    public int getAgrType() {
        return agrType;
    }

    public int getBranchId() {
        return branchId;
    }

    public Boolean getAgree() {
        return isAgree;
    }

    public String getCountry() {
        return country;
    }

    public String getLanguage() {
        return language;
    }

    public void setAgrType(int agrType) {
        this.agrType = agrType;
    }

    public void setAgree(Boolean agree) {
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
}
