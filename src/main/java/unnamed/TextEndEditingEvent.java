/*
 * View event named topEndEditing that carries a text string along with the view tag of its target.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

public class TextEndEditingEvent extends AbstractViewEvent<TextEndEditingEvent> {

    public String text;

    public TextEndEditingEvent(
            int surfaceId,
            int viewId,
            String text) {
        super(surfaceId, viewId);
        this.text = text;
    }


    @Nullable
    @Override
    public WritableMap getEventData() {
        // The payload holds the view tag as target and the stored text, which may be null.
        WritableMap eventData = Arguments.createMap();
        eventData.putInt("target", getViewTag());
        eventData.putString("text", text);
        return eventData;
    }


    @Override
    public boolean canCoalesce() {
        return false;
    }

    
    @Override
    public String getEventName() {
        return "topEndEditing";
    }
}
