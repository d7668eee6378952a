/*
 * Sends the window size event with height and width as doubles, plus optional extraData. A null
 * record is logged and dropped.
 */
package com.jallevio.client.vevent.screen;

import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.jallevio.client.vevent.NativeVEventEmitter;
import com.jallevio.client.vevent.VEventNativeType;
import com.jallevio.client.vevent.screen.model.WindowData;

public class VEventScreen {
    public static void emitWindowSize(WindowData windowData){
        if (windowData==null){
            Log.e(VEventNativeType.tag, "emitWindowSize screenData == null");
            return;
        }
        WritableMap eventData = Arguments.createMap();
        // Zero is treated as missing: a height or width of 0 is omitted. For example, a record
        // with height 800 and width 0 sends only windowHeight.
        if (windowData.getWindowHeight() != 0) {
            eventData.putDouble("windowHeight", windowData.getWindowHeight());
        }
        if (windowData.getWindowWidth() != 0) {
            eventData.putDouble("windowWidth", windowData.getWindowWidth());
        }
        if (windowData.getExtraData()!=null){
            eventData.putMap("extraData",windowData.getExtraData());
        }
        NativeVEventEmitter.send(VEventNativeType.windowSizeEvent,eventData);
    }
}
