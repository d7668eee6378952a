package unnamed;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collection;

/**
 * Provides view managers by name.
 */
public interface ViewManagerProvider {

    /** @return names of the view managers this provider can create. */
    Collection<String> getViewManagerNames(ReactApplicationContext reactContext);

    /**
     * @return the view manager corresponding to the name, or null
     */
    @Nullable
    ViewManager createViewManager(ReactApplicationContext reactContext, String viewManagerName);
}
