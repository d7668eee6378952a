// Stand-in for the React Native runtime (the JS engine, the bridge and the native libraries behind
// com.facebook.react.ReactInstanceManager). The JS bundles aren't in this tree and the native
// libraries don't load in a JVM host, so this manager builds a Java-only ReactApplicationContext
// that holds the packages' native modules, hands it to the instance listeners, and runs no JS: no
// CatalystInstance exists, nothing is mounted and every root view stays empty. SoLoader is put in
// its no-op test mode first, so that nothing asks for a native library. It lives in RN's package
// because ReactInstanceManager's constructor is package-private.
package com.facebook.react;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.NativeModuleRegistry;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.devsupport.DefaultDevSupportManagerFactory;
import com.facebook.react.uimanager.ReactRoot;
import com.facebook.soloader.SoLoader;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class JavaOnlyReactInstanceManager extends ReactInstanceManager {
    private final Context mApplicationContext;
    private final List<ReactPackage> mHostPackages;
    private final List<com.facebook.react.ReactInstanceEventListener> mListeners = new CopyOnWriteArrayList<>();
    private volatile ReactApplicationContext mContext;
    private NativeModuleRegistry mModuleRegistry;
    private volatile boolean mStarted;
    private Activity mActivity;

    public JavaOnlyReactInstanceManager(Context applicationContext, List<ReactPackage> packages,
            boolean useDeveloperSupport) {
        super(noNativeLibraries(applicationContext), null, null, null, null, null, packages, useDeveloperSupport,
                new DefaultDevSupportManagerFactory(), true, null, LifecycleState.BEFORE_CREATE, null, null, false,
                null, 1, -1, null, null, null, null);
        mApplicationContext = applicationContext;
        mHostPackages = packages;
    }

    private static Context noNativeLibraries(Context context) {
        if (!SoLoader.isInitialized()) {
            SoLoader.setInTestMode();
        }
        return context;
    }

    /**
     * Like the real manager, the context is made later on the UI thread, once.
     */
    @Override
    public void createReactContextInBackground() {
        if (!mStarted) {
            mStarted = true;
            UiThreadUtil.runOnUiThread(this::setUpContext);
        }
    }

    @Override
    public void recreateReactContextInBackground() {
        mStarted = true;
        UiThreadUtil.runOnUiThread(() -> {
            if (mContext != null) {
                mContext.destroy();
            }
            setUpContext();
        });
    }

    private void setUpContext() {
        ReactApplicationContext context = new ReactApplicationContext(mApplicationContext);
        NativeModuleRegistryBuilder builder = new NativeModuleRegistryBuilder(context, this);
        for (ReactPackage reactPackage : mHostPackages) {
            builder.processPackage(reactPackage);
        }
        mModuleRegistry = builder.build();
        mContext = context;
        if (getLifecycleState() == LifecycleState.RESUMED && mActivity != null) {
            context.onHostResume(mActivity);
        }
        for (com.facebook.react.ReactInstanceEventListener listener : mListeners) {
            listener.onReactContextInitialized(context);
        }
    }

    /**
     * The modules of the current context, made from the host's packages.
     */
    public NativeModuleRegistry getNativeModuleRegistry() {
        return mModuleRegistry;
    }

    @Override
    public boolean hasStartedCreatingInitialContext() {
        return mStarted;
    }

    @Override
    public ReactContext getCurrentReactContext() {
        return mContext;
    }

    @Override
    public void addReactInstanceEventListener(com.facebook.react.ReactInstanceEventListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void removeReactInstanceEventListener(com.facebook.react.ReactInstanceEventListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void onHostResume(Activity activity) {
        mActivity = activity;
        super.onHostResume(activity);
    }

    /**
     * No JS runs, so no app is mounted: the root is let go at once and stays an empty view that
     * asks nothing of a bridge.
     */
    @Override
    public void attachRootView(ReactRoot reactRoot) {
        if (reactRoot instanceof ReactRootView) {
            ((ReactRootView) reactRoot).unmountReactApplication();
        }
    }

    @Override
    public void detachRootView(ReactRoot reactRoot) {
    }
}
