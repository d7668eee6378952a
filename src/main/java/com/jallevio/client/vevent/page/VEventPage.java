/*
 * Builds and sends page-level events: a per-page popup strategy, a full-screen gallery close, view
 * close and refresh, page refresh and server-sent-event messages. Each method rejects a null
 * record with a log line and copies the record's getters into a fresh WritableMap under fixed
 * keys. It then hands the map to NativeVEventEmitter.send with its own event name. emitCloseView
 * and emitRefreshView build identical maps and differ only in the event they send.
 */
package com.jallevio.client.vevent.page;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.jallevio.client.vevent.NativeVEventEmitter;
import com.jallevio.client.vevent.VEventNativeType;
import com.jallevio.client.vevent.page.model.DpmStrategyData;
import com.jallevio.client.vevent.page.model.GalleryData;
import com.jallevio.client.vevent.page.model.PageData;
import com.jallevio.client.vevent.page.model.SSEEventData;
import com.jallevio.client.vevent.page.model.ViewData;

public class VEventPage {
    public static void emitDpmStrategy(DpmStrategyData dpmStrategyData){
        if (dpmStrategyData==null){
            Log.e(VEventNativeType.tag, "emitDpmStrategy dpmStrategyData == null");
            return;
        }
        WritableMap eventData = Arguments.createMap();
        // Both strategy fields are passed through unchecked, so empty values are still written
        // under their keys.
        eventData.putString("popStrategies",dpmStrategyData.getPopStrategies());
        eventData.putString("pageId",dpmStrategyData.getPageId());
        NativeVEventEmitter.send(VEventNativeType.dpmStrategyEvent,eventData);
    }

    public static void emitCloseGallery(GalleryData galleryData){
        if (galleryData==null){
            Log.e(VEventNativeType.tag, "emitCloseGallery galleryData == null");
            return;
        }
        WritableMap eventData = Arguments.createMap();
        if (!TextUtils.isEmpty(galleryData.getPageType())){
            eventData.putString("pageType",galleryData.getPageType());
        }
        // index is always sent, even when pageType was left out because it was empty.
        eventData.putInt("index",galleryData.getIndex());
        GalleryData.VideoInfo videoInfo = galleryData.getVideoInfo();
        if (videoInfo!=null){
            // Video details travel as a nested map under videoInfo, which is added only when the
            // record has video info.
            WritableMap videoInfoEventData = Arguments.createMap();

            // -1 marks an unset value: a position or state of -1 is left out of the nested map,
            // while 0 is still sent. For example, position 0 with state -1 gives a map that has
            // position but no state.
            if (videoInfo.getPosition()!=-1){
                videoInfoEventData.putInt("position",videoInfo.getPosition());
            }
            if (videoInfo.getState()!=-1){
                videoInfoEventData.putInt("state",videoInfo.getState());
            }
            // The two flags have no unset value and are always written.
            videoInfoEventData.putBoolean("isExit",videoInfo.isExit());
            videoInfoEventData.putBoolean("isRnMute",videoInfo.isRnMute());

            eventData.putMap("videoInfo",videoInfoEventData);
        }

        NativeVEventEmitter.send(VEventNativeType.galleryFullCloseEvent,eventData);
    }

    public static void emitCloseView(ViewData viewData){
        if (viewData==null){
            Log.e(VEventNativeType.tag, "emitCloseView viewData == null");
            return;
        }
        WritableMap eventData = Arguments.createMap();
        eventData.putString("viewName",viewData.getViewName());
        // extraData is put here without the null check that emitRefreshPage applies.
        eventData.putMap("extraData",viewData.getExtraData());
        NativeVEventEmitter.send(VEventNativeType.closeViewEvent,eventData);
    }

    public static void emitRefreshPage(PageData pageData){
        if (pageData==null){
            Log.e(VEventNativeType.tag, "emitRefreshPage pageData == null");
            return;
        }
        WritableMap eventData = Arguments.createMap();
        // Every field of the refresh-page event is optional. With an empty pageType, an empty
        // uniqueId and null extraData, the event is still sent, carrying an empty map.
        if (!TextUtils.isEmpty(pageData.getPageType())){
            eventData.putString("pageType",pageData.getPageType());
        }
        if (!TextUtils.isEmpty(pageData.getUniqueId())){
            eventData.putString("uniqueId",pageData.getUniqueId());
        }
        if (pageData.getExtraData()!=null){
            eventData.putMap("extraData",pageData.getExtraData());
        }
        NativeVEventEmitter.send(VEventNativeType.refreshPageEvent,eventData);
    }

    public static void emitRefreshView(ViewData viewData){
        if (viewData==null){
            Log.e(VEventNativeType.tag, "emitRefreshView numData == null");
            return;
        }
        WritableMap eventData = Arguments.createMap();
        eventData.putString("viewName",viewData.getViewName());
        eventData.putMap("extraData",viewData.getExtraData());
        NativeVEventEmitter.send(VEventNativeType.refreshViewEvent,eventData);
    }

    public static void emitSSEResult(SSEEventData sseData){
        if (sseData==null){
            Log.e(VEventNativeType.tag, "emitSSEResult sseData is null");
            return;
        }
        WritableMap writableMap = Arguments.createMap();
        // The SSE event name, data and uniqueId are forwarded as-is, with no emptiness checks.
        writableMap.putString("event",sseData.getEvent());
        writableMap.putString("data",sseData.getData());
        writableMap.putString("uniqueId",sseData.getUniqueId());
        NativeVEventEmitter.send(VEventNativeType.sseMessageEvent, writableMap);
    }
}
