/*
 * Builds the React Native "topFocus" event for a view, with a payload holding only the view tag
 * under "target". These events are never coalesced.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

/**
 * Focus event of a view.
 */
public class FocusEvent extends AbstractViewEvent<FocusEvent> {

  @Override
  public String getEventName() {
    return "topFocus";
  }

  @Override
  @Nullable
  public WritableMap getEventData() {
    WritableMap eventData = Arguments.createMap();
    eventData.putInt("target", getViewTag());
    return eventData;
  }

  public FocusEvent(int viewId, int surfaceId) {
    super(viewId, surfaceId);
  }

  @Override
  public boolean canCoalesce() {
    return false;
  }
}
