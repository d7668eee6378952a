/*
 * Reports a drawer opening under the event name topDrawerOpen for the given view and surface. Each
 * getEventData call returns a fresh, empty map, so no payload is sent.
 */
package unnamed;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

public class DrawerOpenEvent extends AbstractViewEvent<DrawerOpenEvent> {
    public DrawerOpenEvent(int viewId, int surfaceId) {
        super(viewId, surfaceId);
    }

    @Override
    public String getEventName() {
        return "topDrawerOpen";
    }

    @Override
    public WritableMap getEventData() {
        WritableMap eventData = Arguments.createMap();
        return eventData;
    }
}
