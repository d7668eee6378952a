/*
 * Carries the selection start and end of a native text input to JavaScript under the event name
 * topSelectionChange.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

/** Event emitted by native side to communicate change in text selection on the native TextInputs. */
public class TextSelectionEvent extends AbstractViewEvent<TextSelectionEvent> {

  public int selectionStart;
  public int selectionEnd;

  public TextSelectionEvent(
      int surfaceId,
      int viewTag,
      int selectionStart,
      int selectionEnd
  ) {
    super(surfaceId, viewTag);
    this.selectionStart = selectionStart;
    this.selectionEnd = selectionEnd;
  }

  @Override
  public String getEventName() {
    return "topSelectionChange";
  }

  @Override
  @Nullable
  public WritableMap getEventData() {
    // The data is nested as {selection: {start, end}}; for example, a caret at offset 5 sends
    // start 5 and end 5.
    WritableMap eventData = Arguments.createMap();
    WritableMap selectionData = Arguments.createMap();
    selectionData.putInt("end", selectionEnd);
    selectionData.putInt("start", selectionStart);
    eventData.putMap("selection", selectionData);
    return eventData;
  }
}
