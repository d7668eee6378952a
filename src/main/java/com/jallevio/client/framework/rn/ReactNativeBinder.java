/*
 * Binds a React Native page to a host activity through lifecycle callbacks that the activity
 * forwards. onActivityCreate resolves the component and its bundle from the intent, asks the
 * subclass-supplied host for initial properties, and builds a ReactDelegate that reuses one
 * pre-made root view; that view is set as content at once and filled when the app loads. Loading
 * runs immediately when the host's React context exists, otherwise from a callback registered on
 * the host. In multi-load mode it first loads the branch's component bundle and then the page
 * bundle. Pause, resume, focus, back and destroy go to the delegate, and configuration changes are
 * reported to JS.
 */
package com.jallevio.client.framework.rn;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.ReactDelegate;
import com.facebook.react.ReactRootView;
import com.facebook.react.common.LifecycleState;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.jallevio.client.framework.rn.inter.IRnLifeCycle;
import com.jallevio.client.rn.multibundle.RnBundle;
import com.jallevio.client.rn.multibundle.RnModule;
import com.jallevio.client.rn.utils.RnUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.LogManager.LogFacade;
import unnamed.ViewUtils3;

public class ReactNativeBinder implements IRnLifeCycle {
    private static final String TAG = "ReactNativeBinder";
    /**
     * component name
     */
    private String mComponentName;

    private ReactNativeBaseHost mHost;

    private ReactDelegate mReactDelegate;

    private ReactRootView mReactRootView;

    private RnBundle mRnBundle;

    /**
     * Orientation recorded at creation and after each configuration change, and compared against
     * the next change.
     */
    private int beforeScreenOrientation;

    /**
     * load bundles once the react context is initialized
     */
    private void delayLoadBundles() {
        LogFacade.info(TAG, "delayLoadBundles");
        // The callback stays registered until onActivityDestroy passes null to the same setter.
        mHost.setReactInstanceEventCompat(() -> {
            LogFacade.info(TAG, "onReactContextInitialized mComponentName:" + mComponentName + " start-abc");
            //load component
            loadApp();
        });
    }

    private RnBundle getComponentBundle() {
        // Maps the host's branch to its shared component bundle: ms, bp, bp_cart and car each have
        // their own, and any other branch, including null, uses the default one.
        if ("ms".equals(mHost.getBranch())) {
            return RnModule.MSCOMPONENT.getBundle();
        }
        if ("bp".equals(mHost.getBranch())) {
            return RnModule.BPCOMPONENT.getBundle();
        }
        if ("bp_cart".equals(mHost.getBranch())) {
            return RnModule.BPCARTCOMPONENT.getBundle();
        }
        if ("car".equals(mHost.getBranch())) {
            return RnModule.CARCOMPONENT.getBundle();
        }
        return RnModule.COMPONENT.getBundle();
    }

    /**
     * load bundles
     */
    private void loadApp() {
        // In multi-load mode the branch's component bundle must load before the page bundle. A
        // failure in either stops here, before any root view is created.
        if (mHost.isMultiLoad) {
            LogFacade.info(TAG, "loadApp Component start-abc");
            RnBundle componentBundle = getComponentBundle();
            boolean result = ReactNativeMultiBundleLoadUtils.loadBundle(mHost, componentBundle);
            if (!result) {
                LogFacade.error(TAG, "loadBundle Component failed return.");
                return;
            }

            LogFacade.info(TAG, "loadApp load " + mRnBundle.getComponentName() + " start-abc");
            //load bundle
            result = ReactNativeMultiBundleLoadUtils.loadBundle(mHost, mRnBundle);
            if (!result) {
                LogFacade.error(TAG, "loadBundle failed return.");
                return;
            }
        }

        //根视图已存在时不再重复加载
        if (mReactDelegate.getReactRootView() != null) {
            LogFacade.error(TAG, "maybe has exception to recreate but should no loadApp");
            return;
        }
        //创建rootview
        LogFacade.info(TAG, "loadApp loadApp");
        mReactDelegate.loadApp();
        // The root view is the one already set as content, so it is asked to lay out again once
        // the app is attached.
        mReactRootView.requestLayout();
    }

    private void loadAppAndSetContentView(String componentName, Activity activity) {

        // Three release paths. If the context is already created, load now. If creation has
        // started but there is no context yet, wait for the callback. If creation has not started,
        // register the callback first and then start creation, so the callback is in place before
        // creation begins.
        if (!mHost.getUseDeveloperSupport()) {
            if (mHost.getReactNativeHost().getReactInstanceManager().hasStartedCreatingInitialContext()) {
                if (mHost.getReactContext() == null) {
                    LogFacade.info(TAG, "onActivityCreate maybe wait by host restart from exception componentName:" + componentName + " start-abc");
                    delayLoadBundles();
                } else {
                    LogFacade.info(TAG, "onActivityCreate has preload Basic componentName:" + componentName + " start-abc");
                    //load component and bundle
                    loadApp();
                }
            } else {
                LogFacade.info(TAG, "onActivityCreate componentName:" + componentName + " start-abc");
                delayLoadBundles();
                //create bundle asyc
                mHost.getReactNativeHost().getReactInstanceManager().createReactContextInBackground();
            }
        } else {
            LogFacade.info(TAG, "onActivityCreate for debug");
            // With developer support the delegate loads directly, without waiting for the context
            // or loading bundles separately.
            mReactDelegate.loadApp();
        }
        //set contentview
        activity.setContentView(mReactRootView);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        LogFacade.info(TAG, "onActivityCreate");
        Configuration newConfig = activity.getResources().getConfiguration();
        beforeScreenOrientation = newConfig.orientation;
        SafeIntent safeIntent = new SafeIntent(activity.getIntent());
        String componentName = safeIntent.getStringExtra("componentName");
        // Without a componentName extra, the name comes from getMainComponentName, which returns
        // the stored mComponentName. On a first creation that is still null unless a subclass
        // overrides it.
        if (TextUtils.isEmpty(componentName)) {
            componentName = getMainComponentName();
        }
        mComponentName = componentName;
        LogFacade.info(TAG, "onActivityCreate componentName:" + mComponentName + " start-abc");
        try {
            // Example: "shop" is looked up as the RnModule constant SHOP. An unknown or null name
            // throws, and the fallback bundle is built from the name and the bundleName extra.
            mRnBundle = RnModule.valueOf(componentName.toUpperCase(Locale.ROOT)).getBundle();
        } catch (Exception e) {
            LogFacade.error(TAG, "get mRnBundle exception");
            mRnBundle = new RnBundle(componentName, safeIntent.getStringExtra("bundleName"), null);
        }

        Bundle bundle = safeIntent.getExtras();
        // Only an existing extras bundle gets module_name and component_name; a fresh empty bundle
        // is passed on without them.
        if (bundle != null) {
            bundle.putString("module_name", mRnBundle.getBundleName());
            bundle.putString("component_name", mRnBundle.getComponentName());
        } else {
            bundle = new Bundle();
        }
        extraBundle(bundle);
        // The base getHost returns null, so without a subclass override creation stops here and no
        // view is set.
        mHost = getHost();
        if (mHost == null) {
            return;
        }
        String pageId = bundle.getString("pageId");
        Bundle initialProperties = mHost.getInitialProperties(pageId, activity, false, bundle);
        //initial view
        mReactRootView = new ReactRootView(activity);
        // createRootView hands back the pre-made view, so the delegate renders into the same view
        // that is set as content. onHostPause goes straight to the instance manager.
        mReactDelegate = new ReactDelegate(activity, mHost.getReactNativeHost(), componentName, initialProperties) {
            @Override
            public ReactRootView createRootView() {
                return ReactNativeBinder.this.mReactRootView;
            }
            @Override
            public void onHostPause() {
                ReactNativeBinder.this.mHost.getReactNativeHost().getReactInstanceManager().onHostPause();
            }
        };
        loadAppAndSetContentView(componentName, activity);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        LogFacade.error(TAG, "onActivityDestroy");
        if (mHost != null) {
            mHost.setReactInstanceEventCompat(null);
        }
        if (mReactDelegate != null) {
            mReactDelegate.onHostDestroy();
        }
    }

    @Override
    public void onActivityPause(Activity activity) {
        LogFacade.info(TAG, "onActivityPause");
        // Pauses only when this activity is the host's current one, so an activity that no longer
        // owns the host does not pause it.
        if (getHost() != null && activity == getHost().getCurrentActivity()) {
            if (mReactDelegate != null) {
                mReactDelegate.onHostPause();
            }
        }
    }

    @Override
    public void onActivityResume(Activity activity) {
        LogFacade.info(TAG, "onActivityResume");
        if (mHost == null) {
            LogFacade.error(TAG, "mHost null!");
            return;
        }
        if (mReactDelegate != null) {
            mReactDelegate.onHostResume();
        }
    }

    @Override
    public void onActivityWindowFocusChanged(Activity activity, boolean hasFocus) {
        LogFacade.info(TAG, "onActivityWindowFocusChanged");
        if (hasFocus && mReactDelegate != null) {


            // The state is read before forcing a resume, so onHostResume is called only when the
            // instance manager was not already resumed.
            LifecycleState lifecycleState = mReactDelegate.getReactInstanceManager().getLifecycleState();

            // Force update
            RnUtils.forceResumeCurrentActivity(mReactDelegate, activity);

            if (lifecycleState != LifecycleState.RESUMED) {
                mReactDelegate.onHostResume();
            }
        }

    }

    @Override
    public void onBackPressed() {
        LogFacade.info(TAG, "onBackPressed");
        if (mReactDelegate != null) {
            mReactDelegate.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig, Activity activity) {
        LogFacade.info(TAG, "onConfigurationChanged");
        Map<String, Double> orientationParams = new HashMap<>();
        // screenOrientation is 0.0 when the orientation changed, otherwise 1.0 with full-screen
        // gestures and 2.0 without. Example: portrait to landscape sends 0.0, and a later change
        // that stays landscape sends 1.0 or 2.0.
        if (beforeScreenOrientation != newConfig.orientation) {
            orientationParams.put("screenOrientation", 0.0);
        } else {
            if (ViewUtils3.isFullScreenGesture(activity)) {
                orientationParams.put("screenOrientation", 1.0);
            } else {
                orientationParams.put("screenOrientation", 2.0);
            }
        }
        beforeScreenOrientation = newConfig.orientation;
        // The window size is converted from pixels to dp before it is sent to JS.
        int windowWidth = ViewUtils3.getDisplayMetrics(activity).widthPixels;
        int windowHeight = ViewUtils3.getDisplayMetrics(activity).heightPixels;
        orientationParams.put("windowWidth",
                ViewUtils3.px2dpDouble(activity, windowWidth));
        orientationParams.put("windowHeight",
                ViewUtils3.px2dpDouble(activity, windowHeight));
        // The event is sent even when mHost is null; only the host notification below is guarded.
        RnNotifyJsUtils.getInstance().notifyScreenRelatedAction(mHost, "rnScreenOrientation",
                null, orientationParams);
        if (mHost != null) {
            mHost.noticeConfigurationChanged();
        }
    }

    /**
     * host difference by businesses
     *
     * @return host
     */
    public ReactNativeBaseHost getHost() {
        return null;
    }

    public String getMainComponentName() {
        return mComponentName;
    }

    /**
     * Hook run on the extras bundle before the host is fetched; this base version leaves the
     * bundle unchanged.
     */
    public void extraBundle(Bundle bundle) {

    }
}
