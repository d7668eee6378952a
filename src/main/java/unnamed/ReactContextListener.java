package unnamed;

import com.facebook.react.bridge.ReactContext;

public interface ReactContextListener {
    /**
     * Called with the ReactContext once it is ready for use.
     */
    void onContextReady(ReactContext reactContext);
}
