/*
 * Holds a login status result: two independent flags, a code string and account details in
 * AccountInfoEntity. Nothing ties the flags together, so success true with login false is a state
 * this class can hold.
 */
package com.jallevio.client.framework.bean;

/**
 * LoginStatusResp
 *
 */
public class LoginStatusResp {
    private boolean success;
    private boolean login;
    private String code;
    /**
     * Null until setAccountInfo is called, so reading fields through getAccountInfo needs a null
     * check.
     */
    private AccountInfoEntity accountInfo;

    public AccountInfoEntity getAccountInfo() {
        return accountInfo;
    }

    public String getCode() {
        return code;
    }

    public boolean isLogin() {
        return login;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setAccountInfo(AccountInfoEntity accountInfo) {
        this.accountInfo = accountInfo;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static nested, so it can be created without an outer instance. isVpro and isPriorityBuy are
     * ints, not booleans, and read 0 when unset; this class defines no meaning for other values.
     */
    public static class AccountInfoEntity {
        private String userId;
        private int accountType;
        private int isVpro;
        private int isPriorityBuy;
        private String custExperience;

        public int getAccountType() {
            return accountType;
        }

        public String getCustExperience() {
            return custExperience;
        }

        public int getIsPriorityBuy() {
            return isPriorityBuy;
        }

        public int getIsVpro() {
            return isVpro;
        }

        public String getUserId() {
            return userId;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public void setCustExperience(String custExperience) {
            this.custExperience = custExperience;
        }

        public void setIsPriorityBuy(int isPriorityBuy) {
            this.isPriorityBuy = isPriorityBuy;
        }

        public void setIsVpro(int isVpro) {
            this.isVpro = isVpro;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
