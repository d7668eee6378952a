package com.jallevio.client.login.bean;

import com.huawei.hms.support.picker.result.AuthAccountPicker;

/**
 * Plain holder for the signed-in account. Nothing is validated, and each field stays null, or 0
 * for siteId, until it is set.
 */
public class LocalAccountInfo {
    /**
     * The spelling "acccessToken" is shared by the field, its getter and its setter. Rename them
     * together.
     */
    private String acccessToken;

    private String atCode;

    private String loginUserName;

    private String accountName;

    private String headerPictuerUrl;

    private String userId;

    private String ageRange;

    /**
     * Stays 0 until setSiteId is called, so an unset site and site 0 look the same.
     */
    private int siteId;

    private String deviceId;

    /**
     * Copies five values from hwid, which must not be null. The access token, account name, site
     * id and device id keep their previous values. Calling it again overwrites only those five.
     */
    public void initData(AuthAccountPicker hwid){
        setAtCode(hwid.getAuthorizationCode());
        setHeaderPictuerUrl(hwid.getAvatarUriString());
        setLoginUserName(hwid.getDisplayName());
        setUserId(hwid.getUid());
        setAgeRange(hwid.getAgeRange());

    }

    /**
     * getAcccessToken
     * @return String
     */
    public String getAcccessToken() {
        return acccessToken;
    }

    /**
     * getAccountName
     * @return String
     */
    public String getAccountName() {
        return accountName;
    }

    /**
     * getAgeRange
     * @return String
     */
    public String getAgeRange() {
        return ageRange;
    }

    /**
     * getAtCode
     * @return String
     */
    public String getAtCode() {
        return atCode;
    }

    /**
     * getDeviceId
     * @return String
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * getHeaderPictuerUrl
     * @return String
     */
    public String getHeaderPictuerUrl() {
        return headerPictuerUrl;
    }

    /**
     * getLoginUserName
     * @return String
     */
    public String getLoginUserName() {
        return loginUserName;
    }

    /**
     * getSiteId
     * @return int
     */
    public int getSiteId() {
        return siteId;
    }

    /**
     * getUserId
     * @return String
     */
    public String getUserId() {
        return userId;
    }

    /**
     * setAcccessToken
     * @param acccessToken String
     */
    public void setAcccessToken(String acccessToken) {
        this.acccessToken = acccessToken;
    }

    /**
     * setAccountName
     * @param accountName String
     */
    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    /**
     * setAgeRange
     * @param ageRange String
     */
    public void setAgeRange(String ageRange) {
        this.ageRange = ageRange;
    }

    /**
     * setAtCode
     * @param atCode String
     */
    public void setAtCode(String atCode) {
        this.atCode = atCode;
    }

    /**
     * setDeviceId
     * @param deviceId String
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * setHeaderPictuerUrl
     * @param headerPictuerUrl String
     */
    public void setHeaderPictuerUrl(String headerPictuerUrl) {
        this.headerPictuerUrl = headerPictuerUrl;
    }

    /**
     * setLoginUserName
     * @param loginUserName String
     */
    public void setLoginUserName(String loginUserName) {
        this.loginUserName = loginUserName;
    }

    /**
     * setSiteId
     * @param siteId int
     */
    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    /**
     * setUserId
     * @param userId String
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
