package unnamed;

import com.facebook.react.uimanager.PointerEvents;

public interface PointerEventsSource {
  PointerEvents getPointerEvents();
}
