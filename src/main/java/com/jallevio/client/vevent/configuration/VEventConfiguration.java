/*
 * Sends the record's integer color mode under the colorMode key in the color-mode event. A null
 * record is logged with the shared tag and no event is sent.
 */
package com.jallevio.client.vevent.configuration;

import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.jallevio.client.vevent.NativeVEventEmitter;
import com.jallevio.client.vevent.VEventNativeType;
import com.jallevio.client.vevent.configuration.model.ColorModeData;

public class VEventConfiguration {
    public static void emitColorMode(ColorModeData colorModeData){
        if (colorModeData==null){
            Log.e(VEventNativeType.tag,"colorModeData == null");
            return;
        }
        WritableMap eventData = Arguments.createMap();
        eventData.putInt("colorMode",colorModeData.getColorMode());
        NativeVEventEmitter.send(VEventNativeType.colorModeEvent,eventData);
    }
}
