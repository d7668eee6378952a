/*
 * Exposed as a service under the alias "/component_vr/vr", toGuiderScene opens the VR guide
 * screen. It checks connectivity first, accepts only vrType "2", copies every parameter into the
 * intent through setIntentParams and starts GuideWeShapeActivity. The returned VMRouteResponse is
 * false when there is no network, for any other vrType, or on ActivityNotFoundException, and true
 * once the activity has been started.
 */
package com.jallevio.client.vr.guide;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.android.logmaker.LogMaker;
import com.didi.drouter.annotation.Service;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.annotation.ComponentMethod;
import com.jallevio.client.framework.service.component.in.vr.IComponentVr;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.vr.guide.activity.GuideWeShapeActivity;

import java.util.Map;
import java.util.Set;

/**
 * vr组件对外方法
 */
@Service(alias = "/component_vr/vr", function = IComponent.class)
public class ComponentVrIn implements IComponentVr {
    private static final String TAG = "ComponentVrIn";

    @Override
    public void init(Context application) {

    }

    @ComponentMethod(snapshot = "guider")
    @Override
    public VMRouteResponse toGuiderScene(Context context, Map<String, String> parameter) {
        LogMaker.Companion.info(TAG, "toGuiderScene");
        try {
            // With no network it shows a toast and returns false without starting anything.
            if (!BaseUtils.isNetworkConnected(context)) {
                ToastUtils.getInstance().showToast(context, R.string.info_common_outnetwork_clickwarning);
                return new VMRouteResponse(false);
            }
            String vrType = parameter.get("vrType");
            // Only vrType "2" is handled; any other value, including a missing one, is logged and
            // returns false.
            if ("2".equals(vrType)) {
                Intent intent = new Intent(context, GuideWeShapeActivity.class);
                // Copies every parameter, vrType included, as extras; GuideWeShapeActivity reads
                // its page URL from the "vrUrl" extra.
                setIntentParams(intent, parameter);
                context.startActivity(intent);
            } else {
                LogMaker.Companion.info(TAG, "toGuiderScene, invalid vrType " + vrType);
                return new VMRouteResponse(false);
            }
        } catch (ActivityNotFoundException e) {
            // Only a missing activity is caught, and it returns false like the other failures.
            return new VMRouteResponse(false);
        }
        return new VMRouteResponse(true);
    }

    /**
     * Skips a null or empty map; otherwise each key and value becomes a String extra.
     */
    private void setIntentParams(Intent intent, Map<String, String> params) {
        if (params != null && !params.isEmpty()) {
            Set<Map.Entry<String, String>> entrySet = params.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
    }
}
