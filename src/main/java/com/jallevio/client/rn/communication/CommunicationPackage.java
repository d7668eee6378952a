/*
 * Registers CommunicationModule with React Native and supplies no view managers; the
 * ICommunicationInvoke given to the constructor is handed to each module it creates.
 */
package com.jallevio.client.rn.communication;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * React Native 与 Native 通信
 */
public class CommunicationPackage implements ReactPackage {
    private static final String TAG = "CommunicationPackage";
    private ICommunicationInvoke mInvoke;
    public CommunicationModule mModule;

    /**
     * CommunicationPackage
     */
    public CommunicationPackage() {
    }

    /**
     * CommunicationPackage
     * @param invoke 响应业务类
     */
    public CommunicationPackage(ICommunicationInvoke invoke) {
        mInvoke = invoke;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        // Each call builds a new module and overwrites mModule, the public handle through which
        // native code reaches nativeCallReactAction. With the no-argument constructor, the module
        // gets a null invoke source and ignores JS calls.
        mModule = new CommunicationModule(reactContext, mInvoke);
        modules.add(mModule);
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
