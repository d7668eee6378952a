/*
 * Base for packages whose native modules need the ReactInstanceManager. The context-only
 * createNativeModules always throws, so subclasses provide their modules through
 * createInstanceNativeModules.
 */
package unnamed;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

@Deprecated
public abstract class ReactInstancePackage implements ReactPackage {

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    throw new RuntimeException("ReactInstancePackage must be passed in the ReactInstanceManager.");
  }

  public abstract List<NativeModule> createInstanceNativeModules(
      ReactApplicationContext catalystApplicationContext,
      ReactInstanceManager instanceManager);
}
