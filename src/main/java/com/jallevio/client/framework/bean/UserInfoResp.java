/*
 * Models a user-info response: a code string, a success flag and a nested UserInfoEntity holding
 * the profile. The outer class and the entity are plain holders with no logic, and success is
 * stored as given, not derived from code. The entity carries display data such as nickname and
 * avatar, several status flags kept as strings, and numeric grade and membership values.
 */
package com.jallevio.client.framework.bean;

/**
 * UserInfoResp描述:存储用户信息
 */
public class UserInfoResp {

    private String code;

    private boolean success;

    /**
     * Null until setUserInfo is called; getUserInfo returns it as is.
     */
    private UserInfoEntity userInfo;

    private String isBindPhone;

    public String getCode() {
        return code;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * A static nested class, so it can be created without an outer UserInfoResp instance.
     */
    public static class UserInfoEntity {
        private String isHuaweiEmail;
        private String nickName;
        private String isBindPhone;
        /**
         * firstLoginFlag, isBindPhone and mobileStatus are Strings rather than booleans, so
         * callers compare their text, and each is null when unset.
         */
        private String firstLoginFlag;
        private String mobileStatus;
        private String uid;
        private String custHeaderImg;
        /**
         * Primitive boolean, false when unset.
         */
        private boolean authCust;
        /**
         * Kept as a String, not a number.
         */
        private String consumeYear;
        /**
         * custGrad and isVpro are primitive ints that read 0 when absent, so 0 cannot be told
         * apart from an explicit zero.
         */
        private int custGrad;
        private int isVpro;

        public String getConsumeYear() {
            return consumeYear;
        }

        public int getCustGrad() {
            return custGrad;
        }

        public String getCustHeaderImg() {
            return custHeaderImg;
        }

        public String getFirstLoginFlag() {
            return firstLoginFlag;
        }

        public String getIsBindPhone() {
            return isBindPhone;
        }

        public String getIsHuaweiEmail() {
            return isHuaweiEmail;
        }

        public int getIsVpro() {
            return isVpro;
        }

        public String getMobileStatus() {
            return mobileStatus;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUid() {
            return uid;
        }

        public boolean isAuthCust() {
            return authCust;
        }

        public void setAuthCust(boolean authCust) {
            this.authCust = authCust;
        }

        public void setConsumeYear(String consumeYear) {
            this.consumeYear = consumeYear;
        }

        public void setCustGrad(int custGrad) {
            this.custGrad = custGrad;
        }

        public void setCustHeaderImg(String custHeaderImg) {
            this.custHeaderImg = custHeaderImg;
        }

        public void setFirstLoginFlag(String firstLoginFlag) {
            this.firstLoginFlag = firstLoginFlag;
        }

        public void setIsBindPhone(String isBindPhone) {
            this.isBindPhone = isBindPhone;
        }

        public void setIsHuaweiEmail(String isHuaweiEmail) {
            this.isHuaweiEmail = isHuaweiEmail;
        }

        public void setIsVpro(int isVpro) {
            this.isVpro = isVpro;
        }

        public void setMobileStatus(String mobileStatus) {
            this.mobileStatus = mobileStatus;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
