/*
 * Describes a drawer-closed event named topDrawerClose, built from a drawer layout id and a target
 * that both go to the base event, with an empty payload.
 */
package unnamed;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

/**
 * Event that signals the drawer was closed
 *
 */
public class DrawerCloseEvent extends AbstractViewEvent<DrawerCloseEvent> {

    public DrawerCloseEvent(int drawerLayoutId, int target) {
        super(drawerLayoutId, target);
    }

    @Override
    public String getEventName() {
        return "topDrawerClose";
    }

    @Override
    public WritableMap getEventData() {
        // Builds a new empty map on each call, because the event carries nothing beyond its name.
        return Arguments.createMap();
    }

}
