package com.jallevio.client.framework.rn;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import unnamed.ReactBasePackage;
import unnamed.ReactPackageConfig;

public class ReactNativeMainReactPackage extends ReactBasePackage {
    private ReactPackageConfig mConfig;

    public ReactNativeMainReactPackage(ReactPackageConfig config) {
        super(config);
    }

    @Override
    @Nullable
    public NativeModule getModule(String name, ReactApplicationContext reactContext) {
        // "FrescoModule" is built here with clearOnDestroy true and a null config, so it uses the
        // default pipeline config.
        switch (name) {
            case "FrescoModule":
                return new ReactNativeFrescoModule(reactContext, true, null);
            default:
                return super.getModule(name, reactContext);
        }
    }
}
