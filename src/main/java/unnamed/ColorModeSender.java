/*
 * Forwards a color mode to the React Native side as an event whose payload holds one integer under
 * the key colorMode.
 */
package unnamed;

import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.jallevio.client.vevent.NativeVEventEmitter;
import com.jallevio.client.vevent.configuration.model.ColorModeData;

public class ColorModeSender {
    /**
     * 发送模式颜色模式
     *
     * @param colorModeData 数据
     */
    public static void sendColorMode(ColorModeData colorModeData) {
        // A null argument only logs an error, and no event is sent.
        if (colorModeData == null) {
            Log.e(VEventConstants.TAG, "colorModeData == null");
            return;
        }
        WritableMap params = Arguments.createMap();
        params.putInt("colorMode", colorModeData.getColorMode());
        // The event name comes from VEventConstants.SEND_COLOR_MODE.
        NativeVEventEmitter.send(VEventConstants.SEND_COLOR_MODE, params);
    }
}
