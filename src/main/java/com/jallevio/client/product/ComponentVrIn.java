/*
 * Launches the guide-scene activity for VR route requests: it checks the network, accepts only
 * vrType "2", copies every route parameter into the intent and starts GuideWeShapeActivity.
 * Offline devices, any other vrType or a missing activity yield a false response.
 */
package com.jallevio.client.product;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.jallevio.client.framework.service.component.annotation.ComponentMethod;
import com.jallevio.client.framework.service.component.in.product.IComponentVr;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.product.guider.GuideWeShapeActivity;

import java.util.Iterator;
import java.util.Map;

import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.LogManager;

/**
 * 获取某个页面的组件实现类
 * 此类为IComponentVr的具体实现
 */
public class ComponentVrIn implements IComponentVr {
    private static final String TAG = "ComponentVrIn";

    @Override
    public void init(Context context) {

    }

    @Override
    @ComponentMethod(snapshot = "guider")
    public VMRouteResponse toGuiderScene(Context context, Map<String, String> params) {
        LogManager.Companion.info(TAG, "toGuiderScene");

        try {
            // With no network a toast is shown and false returned before params are read.
            if (!BaseUtils.isNetworkConnected(context)) {
                ToastUtils.getInstance().showToast(context, R.string.info_common_outnetwork_clickwarning);
                return new VMRouteResponse(false);
            }
            String vrType = params.get("vrType");

            // Only the string "2" is handled; any other value, including null, logs and returns
            // false.
            if ("2".equals(vrType)) {
                Intent mIntent = new Intent(context, GuideWeShapeActivity.class);
                setIntentParams(mIntent, params);
                context.startActivity(mIntent);
                return new VMRouteResponse(true);
            } else {
                LogManager.Companion.info(TAG, "toGuiderScene, invalid vrType " + vrType);
                return new VMRouteResponse(false);
            }
        } catch (ActivityNotFoundException e) {
            return new VMRouteResponse(false);
        }
    }

    /**
     * Copies every entry, vrType included, as a string extra; a null or empty map adds nothing.
     */
    private void setIntentParams(Intent mIntent, Map<String, String> mMap) {
        if (mMap == null || mMap.isEmpty()) {
            return;
        }

        Iterator<Map.Entry<String, String>> mIterator = mMap.entrySet().iterator();
        while (mIterator.hasNext()) {
            Map.Entry<String, String> mEntry = mIterator.next();
            mIntent.putExtra(mEntry.getKey(), mEntry.getValue());
        }
    }
}
