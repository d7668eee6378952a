/*
 * Extends React Native's main package so that a request for "FrescoModule" yields a
 * ReactNativeFrescoModule. Every other module name goes to MainReactPackage's own lookup.
 */
package com.jallevio.client.framework.rn;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import com.facebook.react.shell.MainPackageConfig;
import com.facebook.react.shell.MainReactPackage;

public class ReactNativeMainReactPackage extends MainReactPackage {
    private MainPackageConfig mConfig;

    public ReactNativeMainReactPackage(MainPackageConfig config) {
        super(config);
    }

    @Override
    @Nullable
    public NativeModule getModule(String name, ReactApplicationContext reactContext) {
        switch (name) {
            case "FrescoModule":
                // A null config makes the module build its default pipeline setup, with cache
                // clearing on host destroy enabled.
                return new ReactNativeFrescoModule(reactContext, true, null);
            default:
                return super.getModule(name, reactContext);
        }
    }
}
