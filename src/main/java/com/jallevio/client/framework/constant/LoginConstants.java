/*
 * Builds account-service URLs and the table of pages that open after sign-in. Each URL getter
 * appends a fixed path to EnvConstants.getAuthHost() at call time, so it follows the latest
 * setAuthHost or setUpHost. The page table is filled on first request and then handed out as the
 * same shared map.
 */
package com.jallevio.client.framework.constant;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LoginConstants {
    public static String getLoginAccountUrl() {
        // With authHost set to H this returns H + "/auth/account/loginaccount"; while authHost is
        // still "", only the relative path comes back. The getters below follow the same pattern.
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

    /**
     * The user centre's menu pages that need a signed-in user, by the login index that the menu
     * signs in with (ServiceMenusEvent#getIndex): after that sign-in the page opens.
     */
    private static final Map<Integer, String> LOGIN_URL_MAP = new LinkedHashMap<>();

    /** The login indexes whose pages wait for a sign-in to open. */
    private static final List<Integer> LOGIN_INDEXES = new ArrayList<>();

    /**
     * Synchronized so that two first callers cannot both fill the map. It is filled only while
     * empty, so later calls return it unchanged, and insertion order keeps keys 61 to 67 in
     * sequence. The URL values are read from the constant classes at the moment of filling.
     */
    public static synchronized Map<Integer, String> getLoginUrlMap() {
        // Because the check is on emptiness, a caller that clears the returned map causes the next
        // call to fill it again.
        if (LOGIN_URL_MAP.isEmpty()) {
            LOGIN_URL_MAP.put(61, com.huawei.jallevio.data.constant.URLConstants.MEMBER_ALL_ORDERS);
            LOGIN_URL_MAP.put(62, com.huawei.jallevio.data.constant.URLConstants.ADDRESS_MANAGER_URL);
            LOGIN_URL_MAP.put(63, unnamed.UrlConstants.MY_ATTENTION_URL);
            LOGIN_URL_MAP.put(64, com.huawei.jallevio.data.constant.URLConstants.URL_TEAM_BUY_MENU);
            LOGIN_URL_MAP.put(65, com.huawei.jallevio.data.constant.URLConstants.USER_MY_POINTS);
            LOGIN_URL_MAP.put(66, com.huawei.jallevio.data.constant.URLConstants.USER_DISCOUNT_COUPON);
            LOGIN_URL_MAP.put(67, unnamed.UrlConstants.GIFT_CARD_URL);
        }
        return LOGIN_URL_MAP;
    }

    /**
     * Returns the live list, not a copy; it starts empty, and anything added through the returned
     * reference is seen by every later caller.
     */
    public static List<Integer> getLoginIndexes() {
        return LOGIN_INDEXES;
    }
}
