/*
 * Gathers module holders from packages into a name-keyed map and builds a NativeModuleRegistry
 * from it. addPackage gets holders in one of three ways depending on the package type, then
 * inserts them by name. A holder whose name is already present replaces the earlier one only if it
 * allows overriding; otherwise an exception is thrown. Call addPackage for every package before
 * build, which hands the map to the registry.
 */
package unnamed;

import com.facebook.react.bridge.ModuleHolder;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.NativeModuleRegistry;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds and validates a new {@link NativeModuleRegistry}. {@link ReactPackage}s should be merged
 * in the order of lowest to highest precedence. Higher precedence {@link ReactPackage}s should
 * override modules of packages with lower precedence.
 */
public class NativeModuleCollector {
    public final Map<String, ModuleHolder> moduleHolders = new HashMap<>();
    public final ReactApplicationContext reactContext;
    public final ReactInstanceManager instanceManager;

    public NativeModuleCollector(
            ReactApplicationContext reactContext, ReactInstanceManager instanceManager) {
        this.reactContext = reactContext;
        this.instanceManager = instanceManager;
    }

    public void addPackage(ReactPackage reactPackage) {
        Iterable<ModuleHolder> moduleHolders;
        // ModuleSpecReactPackage and BaseReactPackage supply holders themselves; any other package
        // goes through PackageModuleLoader.
        if (reactPackage instanceof ModuleSpecReactPackage) {
            moduleHolders = ((ModuleSpecReactPackage) reactPackage).getModuleHolders(reactContext);
        } else if (reactPackage instanceof BaseReactPackage) {
            moduleHolders =
                    ((BaseReactPackage) reactPackage).getNativeModuleIterator(reactContext);
        } else {
            moduleHolders =
                    PackageModuleLoader.loadModuleHolders(reactPackage, reactContext, instanceManager);
        }

        for (ModuleHolder moduleHolder : moduleHolders) {
            String name = moduleHolder.getName();
            // A repeated name inside the same package also reaches this check.
            if (this.moduleHolders.containsKey(name)) {
                ModuleHolder existingHolder = this.moduleHolders.get(name);
                // Check canOverrideExistingModule flag before overriding, if not true throw error
                if (!moduleHolder.getCanOverrideExistingModule()) {
                    // Holders inserted before the conflicting one, including ones from this
                    // package, stay in the map.
                    throw new IllegalStateException("Native module "
                            + name
                            + " tried to override "
                            + existingHolder.getClassName()
                            + ". Check the getPackages() method in MainApplication.java, it might be that module is being created twice. If this was your intention, set canOverrideExistingModule=true. This error may also be present if the package is present only once in getPackages() but is also automatically added later during build time by autolinking. Try removing the existing entry and rebuild.");
                }
                this.moduleHolders.remove(existingHolder);
            }
            // put replaces any holder under the same name, so the map keeps one holder per name:
            // the last one accepted.
            this.moduleHolders.put(name, moduleHolder);
        }
    }

    public NativeModuleRegistry build() {
        return new NativeModuleRegistry(reactContext, moduleHolders);
    }
}
