/*
 * Forwards pre-order configuration from React Native to native receivers: sendconfig wraps the
 * parameter map in a PreOrderConfig and sends it as a local broadcast with action
 * action_send_preorder under the extra preOrderConfig, ignoring a null map.
 */
package com.jallevio.client.framework.rn;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.bean.PreOrderConfig;
import com.jallevio.client.rn.onlinecar.IRnOnlineCar;

import java.util.Map;

import unnamed.LogManager;

public class ReactNativeOnlineCarService implements IRnOnlineCar {
    private static final String TAG = "ReactNativeOnlineCarService";

    /**
     * The context is not stored; the broadcast uses the application instance instead.
     */
    public ReactNativeOnlineCarService(Context context) {

    }

    @Override
    public void sendconfig(Map<String, Object> params) {
        LogManager.Companion.logDebug(TAG, "sendconfig");
        if (params == null) {
            return;
        }
        PreOrderConfig preOrderConfig = new PreOrderConfig(params);
        Intent intent = new Intent();
        intent.setAction("action_send_preorder");
        intent.putExtra("preOrderConfig", preOrderConfig);
        LocalBroadcastManager
                .getInstance(JallevioFrameworkApplication.getInstance2()).sendBroadcast(intent);
    }
}
