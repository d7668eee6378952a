/*
 * Parses an authentication response string into a success flag plus either the signed-in account
 * or a status code and message. fromJson fills this instance in place and returns it for chaining,
 * and getException supplies a placeholder status when none was parsed.
 */
package com.huawei.hwidauth.api;

import android.text.TextUtils;

import org.json.JSONException;

import unnamed.JsonObjectWrapper;

public class HuaweiIdAuthResult {
    private boolean success;
    private AuthHuaweiId huaweiId;
    private ApiStatusResult exception;

    public HuaweiIdAuthResult() {
    }

    public HuaweiIdAuthResult fromJson(String jsonStr) throws JSONException {
        // A null or empty string leaves every field at its default: success is false and there is
        // no account or status.
        if (TextUtils.isEmpty(jsonStr)) {
            return this;
        }
        JsonObjectWrapper jsonObject = new JsonObjectWrapper(jsonStr);
        success = jsonObject.getBoolean("result");
        JsonObjectWrapper person = jsonObject.optJsonObject("signInHuaweiId");
        if (success) {
            if (person != null) {
                huaweiId = AuthHuaweiId.fromJson(person);
            }
        } else if (person != null) {
            int faultcode = person.getInt("stateCode");
            String faultstring = person.getString("stateMessage");
            exception = new ApiStatusResult(faultcode, faultstring);
        }
        return this;
    }

    public ApiStatusResult getException() {
        if (exception == null) {
            // Lazily creates a fallback status with code 404, so this getter never returns null
            // and later calls return the same instance.
            exception = new ApiStatusResult(404, "new exe");
        }
        return exception;
    }

    public AuthHuaweiId getHuaweiId() {
        return huaweiId;
    }

    public boolean isSuccess() {
        return success;
    }
}
