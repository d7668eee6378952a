/*
 * Routes the address component's page requests to RnAddressActivity. Both page methods copy the
 * caller's string map into the launch Intent's extras and start the activity from the given
 * context. obtainAddreessPage skips the launch when context is null, and every path returns a
 * VMRouteResponse built with true.
 */
package com.jallevio.client.address;

import android.content.Context;
import android.content.Intent;

import com.jallevio.client.address.activity.RnAddressActivity;
import com.jallevio.client.framework.service.component.annotation.ComponentMethod;
import com.jallevio.client.framework.service.component.in.address.IComponentAddress;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

import java.util.Map;

public class ComponentAddressIn implements IComponentAddress {
    /**
     * 插叙数据设置到Acitivity Intent
     */
    private void setIntentParams(Intent intent, Map<String, String> param) {
        // A null or empty map starts the activity with no extras. Otherwise each entry becomes a
        // string extra under its own key.
        if (param == null || param.isEmpty()) {
            return;
        }
        for (Map.Entry<String, String> entry : param.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public void init(Context context) {
    }

    @Override
    @ComponentMethod(snapshot = "index")
    public VMRouteResponse obtainAddreessPage(Context context, Map<String, String> data) {
        if (null != context) {
            return toRnAddressActivity(context, data);
        }
        return new VMRouteResponse(true);
    }

    @Override
    @ComponentMethod(snapshot = "rnAddress")
    public VMRouteResponse toRnAddressActivity(Context context, Map<String, String> data) {
        // This method has no null check of its own, so context must be non-null because
        // startActivity is called on it. obtainAddreessPage applies that guard for its callers.
        VMRouteResponse response = new VMRouteResponse(true);
        Intent intent = new Intent(context, RnAddressActivity.class);
        setIntentParams(intent, data);
        context.startActivity(intent);
        return response;
    }
}
