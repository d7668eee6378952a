package com.huawei.jallevio.data.bean;

/**
 * base实体
 */

public class BaseInfo {
    /**
     * Plain holder for account and locale fields. Each setter stores its argument unchanged and
     * nothing is checked, so any String getter may return null.
     */
    private String headPictureURL;
    private String languageCode;
    private String nationalCode;
    private String loginUserName;
    private String nickName;
    /**
     * srvNationalCode is held apart from nationalCode. Nothing here keeps the two in step.
     */
    private String srvNationalCode;
    /**
     * siteID and userState are primitives, so unset values read as 0, not null. Callers cannot
     * tell a missing value from a real zero.
     */
    private int siteID;
    private int userState;

    /**
     * <pre> setHeadPictureURL<br>
     * </pre>
     *
     * @param headPictureURL String
     */
    public void setHeadPictureURL(String headPictureURL) {
        this.headPictureURL = headPictureURL;
    }

    /**
     * <pre> getHeadPictureURL<br>
     * </pre>
     *
     * @return Types: String
     */
    public String getHeadPictureURL() {
        return headPictureURL;
    }

    /**
     * <pre> setLanguageCode<br>
     * </pre>
     *
     * @param languageCode String
     */
    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    /**
     * <pre> getLanguageCode<br>
     * </pre>
     *
     * @return Types: String
     */
    public String getLanguageCode() {
        return languageCode;
    }

    /**
     * <pre> setLoginUserName<br>
     * </pre>
     *
     * @param loginUserName String
     */
    public void setLoginUserName(String loginUserName) {
        this.loginUserName = loginUserName;
    }

    /**
     * <pre> getLoginUserName<br>
     * </pre>
     *
     * @return Types: String
     */
    public String getLoginUserName() {
        return loginUserName;
    }

    /**
     * <pre> setNationalCode<br>
     * </pre>
     *
     * @param nationalCode String
     */
    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    /**
     * <pre> getNationalCode<br>
     * </pre>
     *
     * @return Types: String
     */
    public String getNationalCode() {
        return nationalCode;
    }

    /**
     * <pre> setNickName<br>
     * </pre>
     *
     * @param nickName String
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * <pre> getNickName<br>
     * </pre>
     *
     * @return Types: String
     */
    public String getNickName() {
        return nickName;
    }

    /**
     * <pre> setSiteID<br>
     * </pre>
     *
     * @param siteID int
     */
    public void setSiteID(int siteID) {
        this.siteID = siteID;
    }

    /**
     * <pre> getSiteID<br>
     * </pre>
     *
     * @return Types: int
     */
    public int getSiteID() {
        return siteID;
    }

    /**
     * <pre> setSrvNationalCode<br>
     * </pre>
     *
     * @param srvNationalCode String
     */
    public void setSrvNationalCode(String srvNationalCode) {
        this.srvNationalCode = srvNationalCode;
    }

    /**
     * <pre> getSrvNationalCode<br>
     * </pre>
     *
     * @return Types: String
     */
    public String getSrvNationalCode() {
        return srvNationalCode;
    }

    /**
     * <pre> setUserState<br>
     * </pre>
     *
     * @param userState int
     */
    public void setUserState(int userState) {
        this.userState = userState;
    }

    /**
     * <pre> getUserState<br>
     * </pre>
     *
     * @return Types: int
     */
    public int getUserState() {
        return userState;
    }
}
