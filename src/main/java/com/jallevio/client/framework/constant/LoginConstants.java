package com.jallevio.client.framework.constant;

/**
 * Each method rebuilds its URL from authHost on every call, with no caching, so a later
 * setAuthHost takes effect immediately. Because every path starts with "/", authHost must not end
 * with one.
 */
public class LoginConstants {
    public static String getLoginAccountUrl() {
        return EnvConstants.getAuthHost() + "/auth/account/loginaccount";
    }

    public static String getMobileFlagUrl() {
        return EnvConstants.getAuthHost() + "/auth/account/mobile.flag";
    }

    public static String getBaseProfileUrl() {
        return EnvConstants.getAuthHost() + "/auth/account/base.profile";
    }

    public static String getMobileNumberUrl() {
        return EnvConstants.getAuthHost() + "/auth/account/mobile.number";
    }

    public static String getGenderUrl() {
        return EnvConstants.getAuthHost() + "/auth/account/gender";
    }

    public static String getBirthdayUrl() {
        return EnvConstants.getAuthHost() + "/auth/account/birthday";
    }

    public static String getAgeRangeUrl() {
        return EnvConstants.getAuthHost() + "/auth/account/age.range";
    }

    public static String getRealNameStateUrl() {
        return EnvConstants.getAuthHost() + "/auth/account/realname/state";
    }

    public static String getRealNameCtfTypeUrl() {
        return EnvConstants.getAuthHost() + "/auth/account/realname/ctf.type";
    }

    public static String getDeviceInfoUrl() {
        return EnvConstants.getAuthHost() + "/auth/account/deviceinfo";
    }

    public static String getRealNameIdentityUrl() {
        return EnvConstants.getAuthHost() + "/auth/account/realname/identity";
    }

    public static String getAccountListUrl() {
        return EnvConstants.getAuthHost() + "/auth/account/accountlist";
    }
}
