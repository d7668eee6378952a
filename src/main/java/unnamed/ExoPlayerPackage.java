/*
 * Registers one React view manager, ReactExoplayerViewManager, built around a LoadPolicyProvider,
 * and no native modules.
 */
package unnamed;

import com.brentvatne.exoplayer.ReactExoplayerViewManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Collections;
import java.util.List;

public class ExoPlayerPackage implements ReactPackage {
    public LoadPolicyProvider viewFactory;
    @Override
    public List createViewManagers(
            final ReactApplicationContext reactContext) {
        // The factory is created lazily on the first call and then reused. A provider assigned to
        // the public field beforehand is kept instead of being replaced.
        if (viewFactory == null) {
            viewFactory = new LoadPolicyFactory(reactContext);
        }

        return Collections.singletonList(new ReactExoplayerViewManager(viewFactory));
    }

    @Override
    public List<NativeModule> createNativeModules(
            final ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
