/*
 * Stand-in for the HMS account picker's signed-in account (com.huawei.hms.support.picker.result.
 * AuthAccountPicker, Huawei SDK, not served): the account fields the app copies.
 */
package com.huawei.hms.support.picker.result;

public class AuthAccountPicker {
    private final String uid;

    private final String displayName;

    private final String avatarUriString;

    private final String authorizationCode;

    private final String ageRange;

    public AuthAccountPicker(String uid, String displayName, String avatarUriString, String authorizationCode,
        String ageRange) {
        this.uid = uid;
        this.displayName = displayName;
        this.avatarUriString = avatarUriString;
        this.authorizationCode = authorizationCode;
        this.ageRange = ageRange;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getAvatarUriString() {
        return avatarUriString;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public String getAgeRange() {
        return ageRange;
    }
}
