/*
 * Carries a boolean for a React Native view event named topChange; getEventData puts the view tag
 * under target and the boolean under value.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

public class ChangeEvent extends AbstractViewEvent<ChangeEvent> {

    public final boolean value;

    /**
     * i and i2 go unchanged to the AbstractViewEvent constructor.
     */
    public ChangeEvent(int i, int i2, boolean value) {
        super(i, i2);
        this.value = value;
    }

    @Override
    @Nullable
    public WritableMap getEventData() {
        WritableMap eventData = Arguments.createMap();
        eventData.putInt("target", getViewTag());
        eventData.putBoolean("value", getValue());
        return eventData;
    }

    public boolean getValue() {
        return this.value;
    }

    @Override
    public String getEventName() {
        return "topChange";
    }
}
