/*
 * Adapts subclass-supplied ModuleSpec lists to the ReactPackage calls. Subclasses supply the
 * native-module specs and an info provider. getModuleHolders wraps both in a ModuleHolderIterable,
 * so modules with an info entry are not built during iteration. createNativeModules builds every
 * spec at once, and createViewManagers builds view managers from getViewManagerSpecs, which is
 * empty unless overridden.
 */
package unnamed;

import com.facebook.react.bridge.ModuleHolder;
import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.ReactMarkerConstants;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A {@link ReactPackage} built from lists of {@link ModuleSpec}.
 */
public abstract class ModuleSpecReactPackage implements ReactPackage {

    public abstract List<ModuleSpec> getModuleSpecs(ReactApplicationContext reactContext);

    public abstract ModuleInfoProvider getModuleInfoProvider();

    public List<ModuleSpec> getViewManagerSpecs(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    /**
     * Specs and infos are fetched once per call, so every iteration of the returned iterable walks
     * the same lists.
     */
    public Iterable<ModuleHolder> getModuleHolders(ReactApplicationContext reactContext) {
        final Map reactModuleInfos = getModuleInfoProvider().getReactModuleInfos();
        final List moduleSpecs = getModuleSpecs(reactContext);

        return new ModuleHolderIterable(this, moduleSpecs, reactModuleInfos);
    }

    @Override
    public final List<NativeModule> createNativeModules(ReactApplicationContext context) {
        List nativeModules = new ArrayList<>();

        for (ModuleSpec moduleSpec : getModuleSpecs(context)) {
            // Each build sits inside a trace section and React markers; both are closed in
            // finally, so a throwing provider leaves them balanced while the exception propagates.
            TraceSection.beginSection(0L, "createNativeModule").flush();

            ReactMarker.logMarker(ReactMarkerConstants.CREATE_MODULE_START, moduleSpec.getName());

            NativeModule nativeModule;
            try {
                nativeModule = (NativeModule) moduleSpec.getProvider().get();
            } finally {
                ReactMarker.logMarker(ReactMarkerConstants.CREATE_MODULE_END);
                TraceSection.endSection(0L).flush();
            }
            nativeModules.add(nativeModule);

        }

        return nativeModules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ModuleSpec> viewManagerSpecs = getViewManagerSpecs(reactContext);
        // A null or empty list yields Collections.emptyList(), which is immutable; otherwise one
        // ViewManager is built per spec, in spec order.
        if (viewManagerSpecs == null || viewManagerSpecs.isEmpty()) {
            return Collections.emptyList();
        }

        List viewManagerList = new ArrayList<>();

        for (ModuleSpec moduleSpec : viewManagerSpecs) {
            viewManagerList.add((ViewManager) moduleSpec.getProvider().get());
        }

        return viewManagerList;
    }

}
