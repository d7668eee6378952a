// Stand-in for react-native-image-picker's ImagePickerModule (an npm package, not served by
// Maven). No JS runs in this host, so the module only registers under the name ImagePickerPackage
// checks; it exposes no picker methods.
package com.imagepicker;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class ImagePickerModule extends ReactContextBaseJavaModule {
    public static final String NAME = "ImagePicker";

    public ImagePickerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
