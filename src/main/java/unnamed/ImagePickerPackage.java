/*
 * Registers one native module named ImagePicker through React Native's TurboReactPackage: the info
 * provider describes it, and getModule builds an ImagePickerModule only when that exact name is
 * requested, returning null for any other name.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.facebook.react.TurboReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.module.model.ReactModuleInfoProvider;
import com.imagepicker.ImagePickerModule;

import java.util.HashMap;
import java.util.Map;

public class ImagePickerPackage extends TurboReactPackage {

    public static Map<String, ReactModuleInfo> getReactModuleInfos() {
        Map<String, ReactModuleInfo> map = new HashMap<>();
        // Name and class name are both "ImagePicker", and getModule matches on the same string, so
        // the two must change together.
        map.put("ImagePicker", new ReactModuleInfo("ImagePicker", "ImagePicker", false, false, true, false, false));
        return map;
    }

    @Override
    @Nullable
    public NativeModule getModule(String name, ReactApplicationContext reactContext) {
        if (name.equals("ImagePicker")) {
            return new ImagePickerModule(reactContext);
        }
        return null;
    }

    @Override
    public ReactModuleInfoProvider getReactModuleInfoProvider() {
        // Each call of the provider builds a fresh map through getReactModuleInfos.
        return () -> getReactModuleInfos();
    }
}
