/*
 * Lists available view manager names and creates a manager by name, which may return null.
 */
package unnamed;

import com.facebook.react.uimanager.ViewManager;

import java.util.Collection;

import javax.annotation.Nullable;

public interface ViewManagerRegistry {
  Collection<String> getViewManagerNames();

  @Nullable
  ViewManager createViewManager(String viewManagerName);
}
