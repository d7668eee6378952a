// Stand-in body for the React Native library packages that ReactNativeBaseHost registers under
// generic names (AddonReactPackage, CommonReactPackage, …): the tree holds none of their code and no
// registry serves them. No JS runs in this host, so they register no native modules and no view managers.
package unnamed;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class NoModulesReactPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
