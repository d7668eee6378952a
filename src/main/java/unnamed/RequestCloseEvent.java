/*
 * React Native view event named "topRequestClose", carrying an empty payload. The tag and id pass
 * straight to the base event.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

public class RequestCloseEvent extends AbstractViewEvent<RequestCloseEvent> {

    public RequestCloseEvent(int tag, int id) {
        super(tag, id);
    }

    @Nullable
    @Override
    public WritableMap getEventData() {
        // A fresh empty map is built on every call.
        return Arguments.createMap();
    }

    @Override
    public String getEventName() {
        return "topRequestClose";
    }
}
