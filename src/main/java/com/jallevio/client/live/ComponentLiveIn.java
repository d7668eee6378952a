/*
 * Implements the live module's component interface. The main job is saving live-related values
 * from a server config object into encrypted shared preferences. The home and room routes both
 * open LiveActivity, passing an optional liveId extra. init does nothing, and the newest-detail
 * call is handed straight to LiveActiveManager.
 */
package com.jallevio.client.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jallevio.client.framework.service.component.annotation.ComponentMethod;
import com.jallevio.client.framework.service.component.in.live.IComponentLive;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.live.activity.LiveActivity;
import com.jallevio.client.live.manager.LiveActiveManager;

import java.util.Map;

import unnamed.LogManager;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.SystemConfigs;

public class ComponentLiveIn implements IComponentLive {
    private static final String TAG = "ComponentLiveIn";

    @Override
    public void init(Context context) {

    }

    /**
     * Reads three keys from the config object through SystemConfigs. The iframe URL is stored when
     * non-blank and removed otherwise, so a config that drops it clears the old value. The two
     * timeouts are stored only when they parse as int, and a blank or malformed value leaves any
     * stored value untouched. Example: "30" stores 30, while "30s" only logs
     * NumberFormatException. Note that putEncryptedInt takes the value before the key.
     */
    @Override
    public void saveBackBbdConfig(Object object) {
        if (object == null) {
            LogManager.getInstance().logError(TAG, "Bdd res == null");
            return;
        }
        String res = SystemConfigs.getConfigValue(object, "LIVE_IFRAME_URL");
        if (!BaseUtils.isBlankString(res)) {
            SharedPerformanceManager.getDefaultInstance().putEncryptedString("LIVE_IFRAME_URL", res);
        } else {
            SharedPerformanceManager.getDefaultInstance().remove("LIVE_IFRAME_URL");
        }

        String liveVideoTime = SystemConfigs.getConfigValue(object, "APK_LIVE_MUDU_TIMEOUT");
        if (!BaseUtils.isBlankString(liveVideoTime)) {
            Integer videoTime;
            try {
                videoTime = Integer.parseInt(liveVideoTime);
                SharedPerformanceManager.getDefaultInstance().putEncryptedInt(videoTime, "APK_LIVE_MUDU_TIMEOUT");
            } catch (NumberFormatException e) {
                LogManager.getInstance().logError(TAG, "NumberFormatException");
            }
        }

        String liveCacheTime = SystemConfigs.getConfigValue(object, "APK_LIVE_CACHE_TIME");
        // Because this is the last step, returning here skips only the cache time and keeps
        // whatever was stored before.
        if (BaseUtils.isBlankString(liveCacheTime)) {
            return;
        }
        Integer cacheTime;
        try {
            cacheTime = Integer.parseInt(liveCacheTime);
            SharedPerformanceManager.getDefaultInstance().putEncryptedInt(cacheTime, "APK_LIVE_CACHE_TIME");
        } catch (NumberFormatException e) {
            LogManager.getInstance().logError(TAG, "NumberFormatException");
        }
    }

    @Override
    @ComponentMethod(snapshot = "home")
    public VMRouteResponse toHomePage(Context context, Map<String, String> requestData) {
        LogManager.getInstance().logInfo(TAG, "toHomePage");
        // Home and room routes open the same screen; only the log line and the snapshot annotation
        // differ.
        return toRoomPage(context, requestData);
    }

    /**
     * Builds an explicit intent for LiveActivity. The liveId extra is added only when the map is
     * non-null and its value non-empty; otherwise the activity starts without it. The response
     * reports success once startActivity has returned.
     */
    @Override
    @ComponentMethod(snapshot = "room")
    public VMRouteResponse toRoomPage(Context context, Map<String, String> requestData) {
        LogManager.getInstance().logInfo(TAG, "toRoomPage");
        Intent intent = new Intent(context, LiveActivity.class);
        if (requestData != null && !TextUtils.isEmpty(requestData.get("liveId"))) {
            intent.putExtra("liveId", requestData.get("liveId"));
        }
        context.startActivity(intent);
        return new VMRouteResponse(true);
    }

    @Override
    public void getLiveActivityForNewestDetail() {
        LiveActiveManager.getInstance().getLiveActivityForNewestDetail(null);
    }

    @Override
    public boolean isLiveActivity(Activity activity) {
        // True for LiveActivity and its subclasses; a null activity gives false.
        return activity instanceof LiveActivity;
    }
}
