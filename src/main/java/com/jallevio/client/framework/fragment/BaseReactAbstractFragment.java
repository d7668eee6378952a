/*
 * Embeds a React Native component in a tab fragment. onCreate looks up the host by getHostName,
 * registers for error recreation and builds a ReactDelegate that renders into the fragment's own
 * root view. runApp is the one entry that starts the app: isRnLoaded guards it, and when no pageId
 * argument exists the AB state gates it too. If the host's init latch is still open, runApp defers
 * to a pool thread; realRunApp then loads the bundle, adds launch options and span ids, and calls
 * loadApp on the UI thread. Lifecycle and visibility callbacks forward pause and resume to React
 * and tell JS when tab visibility changes.
 */
package com.jallevio.client.framework.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.facebook.react.ReactDelegate;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.WritableNativeMap;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.rn.ReactNativeBaseHost;
import com.jallevio.client.framework.rn.ReactNativeMultiBundleLoadUtils;
import com.jallevio.client.framework.rn.JallevioRnManager;
import com.jallevio.client.framework.rn.fragment.AbstractFragmentRn;
import com.jallevio.client.framework.rn.inter.IAbRequest;
import com.jallevio.client.rn.multibundle.RnModule;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import unnamed.AnalyticsControl;
import unnamed.TabHost;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import unnamed.ViewUtils3;
import com.jallevio.client.framework.utils2.PermissionUtils;
import unnamed.LogManager;

/**
 * 抽象rnFragment，负责rn的生命周期管理和业务逻辑区分.
 */
public abstract class BaseReactAbstractFragment extends AbstractFragmentRn implements PermissionAwareActivity,
        ReactNativeBaseHost.ErrorRecreateListener, IAbRequest {
    private static final String TAG = "BaseReactAbstractFragment";

    /**
     * bundle.
     */
    public Bundle mLaunchOptions = new Bundle();

    /**
     * Set by the three-argument requestPermissions and cleared only once the listener returns true
     * for a result; only one is held, so a second request replaces the first.
     */
    @Nullable
    private PermissionListener mPermissionListener;

    /**
     * RN业务加载结束标记位.
     */
    public boolean isRnLoaded;

    /**
     * pageId重要判断元素.
     */
    public String mPageId;

    /**
     * rnModule.
     */
    public RnModule mRnModule;

    /**
     * Last visibility sent to JS; notifyLeaveOrCome skips repeats, and because it starts false, an
     * initial "hidden" notification is never sent.
     */
    private boolean isVisible = false;

    /**
     * Created in addExtraData and passed to removeUselessSpan on destroy and recreate; it stays
     * null if the app never reached addExtraData.
     */
    private String mE2eId;

    /**
     * Id returned for the entry span; it is sent to JS as parentSpanId and becomes the parent of
     * the rnBundleLoad span.
     */
    private String mSpanId;

    /**
     * 获得pageType.
     * @return String
     */
    public String getPageType() {
        // The base returns null; the value feeds generateE2eId and the log line.
        return null;
    }

    private void addExtraData() {
        // Runs only from realRunApp before loadApp; the host's initial properties go in first, so
        // decorateBundle below can overwrite any of their keys.
        mLaunchOptions.putAll(mHost.getInitialProperties(mPageId, getContext(), false, null));

        // 下放给子类
        decorateBundle(mLaunchOptions);

        // 极简模式
        int enableAdvancedFeature = 0;
        // isPageIdReady sets this flag from the AB result, so FAILED gives enableAdvancedFeature 0
        // and SUCCESS gives 1.
        if (!JallevioRnManager.getInstance().getLocalHostByName("cp").isSimpleRn) {
            enableAdvancedFeature = 1;
        }
        mLaunchOptions.putInt("enableAdvancedFeature", enableAdvancedFeature);

        // 打点参数
        HashMap<String, Object> content = new HashMap<>();
        // The same e2eId links the entry span and the rnBundleLoad span; the entry span is the
        // root, with parentSpanId "0".
        mE2eId = AnalyticsControl.generateE2eId(getPageType());
        content.put("e2eId", mE2eId);
        content.put("parentSpanId", "0");
        content.put("name", "entry");
        content.put("stage", "begin");
        mSpanId = AnalyticsControl.hmiLog(getContext(), content);
        mLaunchOptions.putString("e2eId", mE2eId);
        mLaunchOptions.putString("parentSpanId", mSpanId);
        LogManager.Companion.info(TAG, "addExtraData pageType:" + getPageType() + " " + mE2eId + " " + mSpanId);

        // A second begin span, the child of the entry span; the id it returns is not kept.
        HashMap<String, Object> bundleLoadContent = new HashMap<>();
        bundleLoadContent.put("e2eId", mE2eId);
        bundleLoadContent.put("parentSpanId", mSpanId);
        bundleLoadContent.put("stage", "begin");
        bundleLoadContent.put("name", "rnBundleLoad");
        AnalyticsControl.hmiLog(getContext(), bundleLoadContent);
    }

    /**
     * 下放给不同的业务fragment子类。
     */
    public void decorateBundle(Bundle bundle) {
        // 给子类实现
    }

    /**
     * 获取RN host名称.
     *
     * @return String.
     */
    public abstract String getHostName();

    /**
     * True only for a non-null array with no null or empty element, so an empty array passes and
     * {"a", ""} fails.
     */
    public boolean checkCacheValid(String[] args) {
        if (args == null) {
            return false;
        }
        for (String item : args) {
            if (TextUtils.isEmpty(item)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds a fresh root view and delegate; onRecreate calls it again to replace both. mHost and
     * mRnModule are read here and must already be set.
     */
    public void init() {
        mReactRootView = new ReactRootView(getContext());
        mReactDelegate = new ReactDelegate(
                getActivity(),
                mHost.getReactNativeHost(),
                mRnModule.getBundle().getComponentName(),
                mLaunchOptions) {
            // Hands React the fragment's own view, so the view placed in onCreateView is the one
            // it renders into.
            @Override
            public ReactRootView createRootView() {
                return BaseReactAbstractFragment.this.mReactRootView;
            }

            // Pause goes directly to the host's React instance manager.
            @Override
            public void onHostPause() {
                BaseReactAbstractFragment.this.mHost.getReactNativeHost().getReactInstanceManager().onHostPause();
            }
        };
        // Index 5 marks itself visible at creation; mReactDelegate is set by now, so
        // setUserVisibleHint reaches runApp.
        if (mCurrentIndex == 5) {
            setUserVisibleHint(true);
        }
    }

    /**
     * AB complete callback.
     */
    @Override
    public void onComplete() {
        LogManager.Companion.info(TAG, "onAbComplete start-abc");
        // runApp touches views, so a call from another thread is posted to the UI thread; with no
        // activity the result is dropped and isRnLoaded stays false, so a later call can still
        // start the app.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(() -> {
                LogManager.Companion.info(TAG, "onAbComplete in " + BaseReactAbstractFragment.this + " runApp start-abc");
                runApp();
            });
        } else {
            runApp();
        }
    }

    @Override
    public boolean isNeedToWaitOnComplete() {
        // Waiting is needed only while the fragment is marked visible.
        return mFragmentUserVisibleHint;
    }

    /**
     * 判断当前是否是可见的Fragment.
     */
    private boolean isCurrentIndex() {
        // Returns false when the activity is not a TabHost.
        return getActivity() instanceof TabHost
                && ((TabHost) getActivity()).getCurrentTabIndex() == BaseReactAbstractFragment.this.mCurrentIndex;
    }

    /**
     * onCreate方法.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: pageId is read first, and init needs mHost from the lookup.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPageId = getArguments().getString("pageId");
        }
        mHost = JallevioRnManager.getInstance().getLocalHostByName(getHostName());
        // Paired with removeErrorRecreateHolder in onDestroy, keyed by mCurrentIndex and the
        // activity.
        mHost.addErrorRecreateHolder(new ReactNativeBaseHost.ErrorRecreateHolder(mCurrentIndex, getActivity(), this));
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogManager.Companion.info(TAG, "onCreateView");
        // The selected tab starts its app already while its view is being created.
        if (isCurrentIndex()) {
            runApp();
        }
        FrameLayout rootLayout = new FrameLayout(getActivity());
        // Tab index 2 shows the layout from initNativeRefreshLayout instead of adding the root
        // view directly.
        if (mCurrentIndex == 2) {
            rootLayout.addView(initNativeRefreshLayout(inflater, container));
        } else if (mReactRootView != null) {
            rootLayout.addView(mReactRootView);
        }
        return rootLayout;
    }

    /**
     * onDestroy 方法.
     */
    @Override
    public void onDestroy() {
        LogManager.Companion.info(TAG, "onDestroy");
        super.onDestroy();
        mReactDelegate.onHostDestroy();
        mHost.removeErrorRecreateHolder(mCurrentIndex, getActivity());
        AnalyticsControl.removeUselessSpan(mE2eId);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogManager.Companion.info(TAG, "onPause " + getSubClass());
        // The React host is paused only when this activity is the host's current one, and not
        // during a full-screen gesture.
        if (getActivity() == JallevioRnManager.getInstance().getLocalHostByName(getHostName()).getCurrentActivity()) {
            if (!ViewUtils3.isFullScreenGesture(getActivity())) {
                mReactDelegate.onHostPause();
            }
            LogManager.Companion.info(TAG, "onPause onHostPause " + getSubClass());
        } else {
            LogManager.Companion.info(TAG, "onPause not onHostPause " + getSubClass());
        }
        // A leave event is sent only while this fragment is still the selected tab.
        if (isCurrentIndex()) {
            notifyLeaveOrCome(false);
        }
    }

    @Override
    public void onRecreate() {
        LogManager.Companion.info(TAG, "onRecreate exception-process " + getSubClass());
        // Requires the root view to be attached; removeAllViews clears every child of that parent,
        // not just the root view.
        ViewGroup parent = (ViewGroup) mReactRootView.getParent();
        parent.removeAllViews();
        init();
        parent.addView(mReactRootView);
        // The old span is dropped; the next addExtraData makes a new e2eId.
        AnalyticsControl.removeUselessSpan(mE2eId);
        isRnLoaded = false;
        if (mFragmentUserVisibleHint) {
            runApp();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Results go to PermissionUtils first, then to any pending React listener.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.handlePermissionResult(requestCode, permissions, grantResults);

        if (mPermissionListener != null && mPermissionListener.onRequestPermissionsResult(requestCode,
                permissions, grantResults)) {
            mPermissionListener = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogManager.Companion.info(TAG, "onResume " + getSubClass());
        // Index 5 never gets onHostResume here.
        if (mCurrentIndex != 5) {
            mReactDelegate.onHostResume();
        }
        if (isCurrentIndex()) {
            notifyLeaveOrCome(true);
        }
    }

    public int checkPermission(String permission, int pid, int uid) {
        return getActivity().checkPermission(permission, pid, uid);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public int checkSelfPermission(String permission) {
        return getActivity().checkSelfPermission(permission);
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        // Keeps the listener, then makes the Fragment's two-argument request, whose result comes
        // back through onRequestPermissionsResult.
        mPermissionListener = listener;
        requestPermissions(permissions, requestCode);
    }

    /**
     * do not override.
     */
    public void runApp() {
        LogManager.Companion.info(TAG, "runApp start-abc isRnLoaded:" + isRnLoaded + " componentName:"
                + mRnModule.getBundle().getComponentName() + " start-abc");

        if (isRnLoaded) {
            return;
        }

        // Returns without setting isRnLoaded, so a later onComplete can start the app once AB
        // finishes.
        if (!isPageIdReady()) {
            LogManager.Companion.error(TAG, "runApp isPageIdReady false maybe to wait ab start-abc");
            return;
        }

        // Set before the async wait so repeat calls from onCreateView, visibility or onComplete
        // don't start a second load; every failure path resets it.
        isRnLoaded = true;
        // A count above zero means the host is not ready; the wait runs on a pool thread to keep
        // the UI thread free.
        if (mHost.getInitializedCountDownLatch().getCount() > 0) {
            JallevioThreadPool.submit(() -> waitAndRunApp());
        } else {
            realRunApp();
        }
    }

    /**
     * With a pageId this is true at once; otherwise AB decides: SUCCESS and FAILED set simple mode
     * and the launch-options hook, then return true, while WAIT returns false.
     */
    private boolean isPageIdReady() {
        if (TextUtils.isEmpty(mPageId)) {
            AbState abState = getAbState();
            switch (abState) {
                case SUCCESS:
                    JallevioRnManager.getInstance().getLocalHostByName("cp").isSimpleRn = false;
                    setLunchOptions(AbState.SUCCESS);
                    break;
                case FAILED:
                    JallevioRnManager.getInstance().getLocalHostByName("cp").isSimpleRn = true;
                    setLunchOptions(AbState.FAILED);
                    return true;
                case WAIT:
                    return false;
                default:
                    throw new IllegalStateException("Unrecognized state: " + abState);
            }
        }
        return true;
    }

    /**
     * Hook called with SUCCESS or FAILED from isPageIdReady.
     */
    public void setLunchOptions(AbState abState) {
        // 子类可以拓展
    }

    /**
     * 子类名，用于日志.
     */
    public abstract String getSubClass();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogManager.Companion.debug(TAG, "setUserVisibleHint " + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        // 如果获取不到ReactDelegate就不要运行以下代码
        if (mReactDelegate == null) {
            return;
        }
        if (isVisibleToUser) {
            LogManager.Companion.info(TAG, "setUserVisibleHint 1");
            runApp();
            LogManager.Companion.info(TAG, "setUserVisibleHint 2");
        }

        // Both showing and hiding are reported, but only changes reach JS.
        notifyLeaveOrCome(isVisibleToUser);
    }

    /**
     * 依赖子类实现获取AB结果.
     *
     * @return AbState
     */
    public abstract AbState getAbState();

    /**
     * Runs on the UI thread, called directly by runApp or posted by waitAndRunApp.
     */
    private void realRunApp() {
        if (mHost == null) {
            LogManager.Companion.error(TAG, "realRunApp host null return.");
            return;
        }

        if (mHost.isMultiLoad) {
            // A failed bundle load resets isRnLoaded so a later runApp can retry.
            if (!ReactNativeMultiBundleLoadUtils.loadBundle(mHost, mRnModule.getBundle())) {
                LogManager.Companion.error(TAG, "loadBundle failed return.");
                isRnLoaded = false;
                return;
            }
        }

        LogManager.Companion.info(TAG, "realRunApp start-abc");
        // Tabs with index 5 or above skip the extra launch options and spans.
        if (mCurrentIndex < 5) {
            addExtraData();
        }
        LogManager.Companion.info(TAG, "realRunApp loadApp");
        mReactDelegate.loadApp();
        mReactRootView.requestLayout();
    }

    private void waitAndRunApp() {
        LogManager.Companion.info(TAG, "waitAndRunApp start-abc");
        boolean initDone;
        try {
            // Runs on a pool thread and blocks for at most 3000 ms for host initialisation. On
            // timeout or interrupt the app is not loaded, and isRnLoaded is reset so a later
            // runApp can retry.
            initDone = mHost.getInitializedCountDownLatch().await(3000L,
                    TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            LogManager.Companion.error(TAG, "wait thread exception: InterruptedException");
            isRnLoaded = false;
            return;
        }
        if (!initDone) {
            LogManager.Companion.error(TAG, "wait host init done timeout");
            isRnLoaded = false;
            return;
        }

        // The fragment lost its activity during the wait, so nothing can be posted; the reset
        // allows a later retry.
        if (getActivity() == null) {
            isRnLoaded = false;
            return;
        }

        getActivity().runOnUiThread(() -> realRunApp());
    }

    /**
     * notifyLeaveOrCome.
     *
     * @param isCurrentIndex whether this tab is now visible
     */
    private void notifyLeaveOrCome(boolean isCurrentIndex) {
        // Does nothing without a host or when visibility has not changed.
        if (mHost == null || isVisible == isCurrentIndex) {
            return;
        }

        try {
            // Updated before sending, so a send that throws is not tried again for the same state.
            isVisible = isCurrentIndex;
            WritableNativeMap writableMap = new WritableNativeMap();
            writableMap.putBoolean("isCurrentIndex", isCurrentIndex);
            writableMap.putInt("currentIndex", mCurrentIndex);
            LogManager.Companion.info(TAG, "isCurrentIndex = " + isCurrentIndex
                    + " currentIndex = " + mCurrentIndex);
            // Sends the tabCurrent action to module tabFragment; showing tab 2 sends
            // {isCurrentIndex: true, currentIndex: 2}.
            mHost.getCommunicationReactPackage().mModule
                    .nativeCallReactAction(writableMap,
                            "tabCurrent", "tabFragment");
        } catch (IllegalStateException | NullPointerException e) {
            // Failures are only logged; the fragment keeps working.
            LogManager.Companion.error(TAG, "notifyLeaveOrCome Exception");
        }
    }
}
