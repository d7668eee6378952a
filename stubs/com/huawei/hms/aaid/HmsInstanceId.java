/*
 * Stand-in for the HMS push kit's token source (com.huawei.hms.aaid.HmsInstanceId, Huawei SDK, not
 * served). No push server issues tokens here: a token is made on this device the first time the app
 * asks for one for an app id and scope, kept in the app's preferences, and the same one is given
 * from then on. Nothing is sent anywhere.
 */
package com.huawei.hms.aaid;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;

import java.util.UUID;

public class HmsInstanceId {
    private static final String PREFERENCES = "hms_instance_id";

    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) throws ApiException {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(scope)) {
            throw new ApiException(new Status(-1, "app id and scope are needed"));
        }
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String key = appId + "/" + scope;
        synchronized (HmsInstanceId.class) {
            String token = preferences.getString(key, null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
                preferences.edit().putString(key, token).apply();
            }
            return token;
        }
    }
}
