/*
 * Sends page-show and page-leave events built from the same kind of lifecycle record. Both methods
 * log and drop a null record and always put uniqueId. They add pageName only when it is non-empty
 * and extraData only when it is non-null, so the two events carry the same keys and differ only in
 * event name.
 */
package com.jallevio.client.vevent.lifecycle;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.jallevio.client.vevent.NativeVEventEmitter;
import com.jallevio.client.vevent.VEventNativeType;
import com.jallevio.client.vevent.lifecycle.model.PageLifecycleData;

public class VEventLifecycle {
    public static void emitPageShow(PageLifecycleData lifecycleData){
        if (lifecycleData==null){
            Log.e(VEventNativeType.tag,"emitPageShow lifecycleData == null");
            return;
        }
        WritableMap eventData = Arguments.createMap();
        // Unlike pageName, uniqueId is put with no emptiness check, so it is written even when the
        // record's id is empty.
        eventData.putString("uniqueId",lifecycleData.getUniqueId());
        if (!TextUtils.isEmpty(lifecycleData.getPageName())){
            eventData.putString("pageName",lifecycleData.getPageName());
        }
        if (lifecycleData.getExtraData()!=null){
            eventData.putMap("extraData",lifecycleData.getExtraData());
        }
        NativeVEventEmitter.send(VEventNativeType.pageShowEvent,eventData);
    }

    public static void emitPageLeave(PageLifecycleData lifecycleData){
        if (lifecycleData==null){
            Log.e(VEventNativeType.tag,"emitPageLeave lifecycleData == null");
            return;
        }
        WritableMap eventData = Arguments.createMap();
        // The same uniqueId rule applies here. extraData and pageName are added in a different
        // order than in emitPageShow, but they end up as the same keys in the map.
        eventData.putString("uniqueId",lifecycleData.getUniqueId());
        if (lifecycleData.getExtraData()!=null){
            eventData.putMap("extraData",lifecycleData.getExtraData());
        }
        if (!TextUtils.isEmpty(lifecycleData.getPageName())){
            eventData.putString("pageName",lifecycleData.getPageName());
        }
        NativeVEventEmitter.send(VEventNativeType.pageLeaveEvent,eventData);
    }
}
