/*
 * Holds the fields of a sign-in result read from a JSON object (state, code, ticket and risks),
 * each read with a null fallback. A non-empty ticket also raises the isNotHuaweiId flag, so that
 * flag is meaningful only after fillFromJson has run.
 */
package com.huawei.hwidauth.api;

import android.text.TextUtils;

import org.json.JSONException;

import unnamed.JsonObjectWrapper;

public class AuthHuaweiId {
    private String state;
    private String code;
    private String ticket;
    private String risks;
    private boolean isNotHuaweiId;

    public static AuthHuaweiId fromJson(JsonObjectWrapper jsonObject) throws JSONException {
        AuthHuaweiId huaweiId = new AuthHuaweiId();
        huaweiId.fillFromJson(jsonObject);
        return huaweiId;
    }

    public void fillFromJson(JsonObjectWrapper jsonObject) throws JSONException {
        ticket = jsonObject.optString("ticket", null);
        code = jsonObject.optString("code", null);
        risks = jsonObject.optString("risks", null);
        state = jsonObject.optString("state", null);
        // The flag is only ever set to true here and never cleared, so refilling an instance whose
        // earlier JSON had a ticket keeps it true even when the new ticket is empty.
        if (!TextUtils.isEmpty(ticket)) {
            isNotHuaweiId = true;
        }
    }

    public String getCode() {
        return code;
    }

    public boolean getIsNotHuaweiId() {
        return isNotHuaweiId;
    }

    public String getRisks() {
        return risks;
    }

    public String getState() {
        return state;
    }

    public String getTicket() {
        return ticket;
    }
}
