/*
 * Turns page show and page leave data into React Native maps and sends them through
 * NativeVEventEmitter under the PAGE_SHOW and PAGE_LEAVE event names. Both events always put
 * uniqueId, and add pageName and extraData only when present. A null input is logged and nothing
 * is sent.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.jallevio.client.vevent.NativeVEventEmitter;
import com.jallevio.client.vevent.lifecycle.model.PageLifecycleData;

public class PageLifecycleEmitter {
    public static void emitPageShow(PageLifecycleData pageLifecycleData) {
        if (pageLifecycleData == null) {
            Log.e(EventNames.TAG, "emitPageShow lifecycleData == null");
            return;
        }
        // A new map is built for every event; uniqueId is put without any check.
        WritableMap createMap = Arguments.createMap();
        createMap.putString("uniqueId", pageLifecycleData.getUniqueId());
        // An empty page name is left out of the map rather than sent as a blank value.
        if (!TextUtils.isEmpty(pageLifecycleData.getPageName())) {
            createMap.putString("pageName", pageLifecycleData.getPageName());
        }
        if (pageLifecycleData.getExtraData() != null) {
            createMap.putMap("extraData", pageLifecycleData.getExtraData());
        }
        NativeVEventEmitter.send(EventNames.PAGE_SHOW,createMap);
    }

    /**
     * Puts the same fields as emitPageShow but in a different order; each key is still written at
     * most once.
     */
    public static void emitPageLeave(PageLifecycleData pageLifecycleData) {
        if (pageLifecycleData == null) {
            Log.e(EventNames.TAG, "emitPageLeave lifecycleData == null");
            return;
        }
        WritableMap createMap = Arguments.createMap();
        createMap.putString("uniqueId", pageLifecycleData.getUniqueId());
        if (pageLifecycleData.getExtraData() != null) {
            createMap.putMap("extraData", pageLifecycleData.getExtraData());
        }
        if (!TextUtils.isEmpty(pageLifecycleData.getPageName())) {
            createMap.putString("pageName", pageLifecycleData.getPageName());
        }
        NativeVEventEmitter.send(EventNames.PAGE_LEAVE,createMap);
    }
}
