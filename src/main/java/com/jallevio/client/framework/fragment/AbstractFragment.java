/*
 * Tracks whether a fragment is the one the user currently sees and gives subclasses empty hooks to
 * override. onResume and onPause set or clear a top-visible flag. onHiddenChanged and
 * setUserVisibleHint record the latest hidden and visible-hint state, plus whether each signal has
 * ever fired, and mPageIsTopVisible combines these flags. Between onStart and onStop a receiver
 * for a status-bar click broadcast is registered, and it calls backToTop. The class also holds a
 * shortcut URL and index and per-tab loaded flags. onDestroy runs release and then drops the
 * listener and the receiver.
 */
package com.jallevio.client.framework.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;

import unnamed.DeviceUtils;
import unnamed.FragmentHostActivity;
import unnamed.LogManager;

public class AbstractFragment extends BaseFragment {
    private static final String TAG = "AbstractFragment";

    public FragmentHostActivity mActivity;

    private String shortCutUrl;

    private int shortIndex;

    /**
     * Copies ifAdd into mFragmentDialogIsShow; nothing in this class reads that flag, and
     * onDestroy drops this reference.
     */
    public IActivityDialogShowChangeListener mFragmentDialogOnDismissListener = new IActivityDialogShowChangeListener() {
        @Override
        public void mActivityDialogOnDismissListener(boolean ifAdd, DialogInterface dialog) {
            mFragmentDialogIsShow = ifAdd;
        }
    };
    /**
     * Set only after registerReceiver returns normally, so unregisterStatusBarClickReceiver skips
     * the call when registration failed or never ran.
     */
    public boolean mHasRegisterReceiver = false;
    public boolean mFragmentTopVisible = false; //fragment是否在最上层
    public boolean mFragmentHiddenChanged = false;  //设置隐藏状态
    public boolean mFragmentUserVisibleHint = false; //设置用户可见状态
    /**
     * Each *IsChanged flag turns true the first time its callback runs and is never reset here;
     * until then mPageIsTopVisible ignores the matching state flag.
     */
    public boolean mFHiddenIsChanged = false;    //hidden是否改变
    public boolean mFUserVisibleHintIsChanged = false;  //visibleHint状态是否改变
    public boolean mFragmentDialogIsShow = false; //是否有dialog
    public BroadcastReceiver statusBarClickReceiver = new SafeBroadcastReceiver() {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            // The action is checked again here even though the registration filter already names
            // it.
            if ("com.huawei.intent.action.CLICK_STATUSBAR".equals(intent.getAction())) {
                LogManager.LogFacade.logDebug(TAG, "onReceiveMsg: CLICK_STATUS_BAR_ACTION");
                backToTop();
            }
        }
    };
    /**
     * Keyed by tab id; only setLoadDataFlag writes to it, always with true, and nothing in this
     * class removes entries, so a marked tab stays marked.
     */
    private SparseBooleanArray array = new SparseBooleanArray();

    public boolean isCanLoadData() {
        LogManager.LogFacade.logInfo(TAG, "isCanLoadData " + isAdded());
        // mActivity is assigned in onAttach only when the host is a FragmentHostActivity, so under
        // any other host this always returns false.
        return mActivity != null && isAdded();
    }

    public void loginEvent(int type) {
    }

    public boolean isActivityExsit() {
        // The checks short-circuit in this order, so getActivity() is dereferenced only after
        // isAdded() and the null check pass.
        return isAdded() && getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed();
    }

    public boolean isPad() {
        return DeviceUtils.isTablet(getActivity());
    }

    public boolean mPageIsTopVisible() {
        // Before either hidden or visible-hint callbacks have run, only the resume/pause flag
        // decides.
        if (!mFHiddenIsChanged && !mFUserVisibleHintIsChanged) {
            return mFragmentTopVisible;
        } else {
            // Example: resumed (top true), then onHiddenChanged(false) sets mFragmentHiddenChanged
            // true, so this gives true; after onHiddenChanged(true) it gives false unless a
            // setUserVisibleHint(true) has also been recorded, because the two signals are ORed.
            return mFragmentTopVisible
                    && ((mFHiddenIsChanged && mFragmentHiddenChanged) || (mFUserVisibleHintIsChanged
                    && mFragmentUserVisibleHint));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogManager.LogFacade.logDebug(TAG, "onActivityCreated()");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LogManager.LogFacade.logDebug(TAG, "onAttach()");
        if (activity instanceof FragmentHostActivity) {
            mActivity = (FragmentHostActivity) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogManager.LogFacade.logDebug(TAG, "onCreate()");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        LogManager.LogFacade.logDebug(TAG, "onCreateView()");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogManager.LogFacade.logDebug(TAG, "onDestroy()");
        // release runs before the listener and receiver fields are nulled, so subclass cleanup
        // still sees them.
        release();
        mFragmentDialogOnDismissListener = null;
        statusBarClickReceiver = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogManager.LogFacade.logDebug(TAG, "onDestroyView()");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogManager.LogFacade.logDebug(TAG, "onDetach");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogManager.LogFacade.logDebug(TAG, "onHiddenChanged()");
        mFHiddenIsChanged = true;
        if (hidden) {
            // mFragmentHiddenChanged holds "currently shown": true when hidden is false.
            mFragmentHiddenChanged = false;
        } else {
            mFragmentHiddenChanged = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared on pause so mPageIsTopVisible returns false whenever the fragment is not
        // resumed.
        mFragmentTopVisible = false;
        LogManager.LogFacade.logDebug(TAG, "onPause()");
    }

    @Override
    public void onResume() {
        super.onResume();
        mFragmentTopVisible = true;
        LogManager.LogFacade.logDebug(TAG, "onResume()");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStart/onStop, so the receiver is live only while the
        // fragment is started, and only when the DeviceUtils check passes.
        if (DeviceUtils.isHuawei()) {
            registerStatusBarClickReceiver();
        }
        LogManager.LogFacade.logDebug(TAG, "onStart()");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogManager.LogFacade.logDebug(TAG, "onStop()");
        unregisterStatusBarClickReceiver();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        LogManager.LogFacade.logDebug(TAG, "onViewStateRestored()");
    }

    public void singleOrDoubleClickEvent(boolean flag) {
    }

    public void refreshLandscape(boolean ifLandscape) {
    }

    public void startScroll() {
    }

    public void stopScroll() {
    }

    public void backToTop() {
    }

    public void setUnreadShow(int unreadStatus) {
    }

    public void refreshPage(String url, int scrollHeight) {
    }

    public void receiveCoupon() {
    }

    public void getData() {
    }

    public void release() {
    }

    public void loadNextPageData() {
    }

    public String obtainShortCutUrl() {
        return shortCutUrl;
    }

    public void resetShortCutUrl(String shortCutUrl) {
        this.shortCutUrl = shortCutUrl;
    }

    public int obtainShortIndex() {
        return shortIndex;
    }

    public void resetShortIndex(int shortIndex) {
        this.shortIndex = shortIndex;
    }

    public boolean hasLoadData(int tab) {
        // SparseBooleanArray.get returns false for a tab that was never marked.
        return array.get(tab);
    }

    public void setLoadDataFlag(int tab) {
        array.put(tab, true);
    }

    public void onLoginOrOut() {
    }

    public void backTop() {
    }

    /**
     * 注册点击通知栏广播
     */
    public void registerStatusBarClickReceiver() {
        try {
            IntentFilter intentFilter = new IntentFilter("com.huawei.intent.action.CLICK_STATUSBAR");
            // With the permission argument, only senders holding that permission can deliver this
            // broadcast; the null handler means onReceiveMsg runs on the main thread.
            getActivity().registerReceiver(statusBarClickReceiver, intentFilter,
                    "huawei.permission.CLICK_STATUSBAR_BROADCAST", null);
            mHasRegisterReceiver = true;
        } catch (NullPointerException e) {
            mHasRegisterReceiver = false;
            LogManager.LogFacade.logError(TAG, TAG + ".registerStatusBarClickReceiver");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogManager.LogFacade.logDebug(TAG, "setUserVisibleHint()");
        mFUserVisibleHintIsChanged = true;
        // Reads back the value stored by the superclass rather than using the parameter directly.
        if (getUserVisibleHint()) {
            mFragmentUserVisibleHint = true;
        } else {
            mFragmentUserVisibleHint = false;
        }
    }

    /**
     * 注销点击通知栏广播
     */
    public void unregisterStatusBarClickReceiver() {
        // Guarded so onStop is a no-op when nothing was registered or the fragment has no
        // activity; if unregistering throws, the flag stays true and the next onStop tries again.
        if (mHasRegisterReceiver && getActivity() != null) {
            try {
                getActivity().unregisterReceiver(statusBarClickReceiver);
                mHasRegisterReceiver = false;
            } catch (Exception e) {
                LogManager.LogFacade.logError(TAG, TAG + ".unregisterStatusBarClickReceiver");
            }
        }
    }
}
