/*
 * Registers one native view manager with React Native: the package contributes no native modules,
 * only a LinearGradientManager, created anew each time the framework asks for view managers.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.BV.LinearGradient.LinearGradientManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class LinearGradientPackage implements ReactPackage {

    @Override
    @NonNull
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext context) {
        // Empty immutable list, because this package exposes no modules callable from JavaScript.
        return Collections.emptyList();
    }

    @Override
    @NonNull
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext context) {
        return Collections.<ViewManager>singletonList(new LinearGradientManager());
    }
}
