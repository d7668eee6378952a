/*
 * Turns window-size data into a React Native map and sends it as the window-size-changed event
 * through the native event emitter; null input is logged and nothing is sent.
 */
package unnamed;

import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.jallevio.client.vevent.NativeVEventEmitter;
import com.jallevio.client.vevent.screen.model.WindowData;

/**
 * 发送窗口尺寸变更事件
 */
public class WindowSizeEmitter {
    /**
     * 发送screen 变更事件
     * @param screenData screen 变更时的数据
     */
    public static void emitWindowSize(WindowData screenData){
        if (screenData == null){
            Log.e(EventNames.TAG,"emitWindowSize screenData == null" );
            return;
        }
        WritableMap event = Arguments.createMap();
        // A zero dimension is left out of the map, so an event may carry one size, both or
        // neither.
        if (screenData.getWindowHeight() != 0) { // 只发送不为 0 的宽高
            event.putDouble("windowHeight", screenData.getWindowHeight());
        }
        if (screenData.getWindowWidth()!=0){
            event.putDouble("windowWidth", screenData.getWindowWidth());
        }

        if (screenData.getExtraData() != null){
            event.putMap("extraData", screenData.getExtraData());
        }

        NativeVEventEmitter.send(EventNames.WINDOW_SIZE_CHANGED, event);
    }

}
