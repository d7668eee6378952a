/*
 * Hosts a React Native component inside a fragment. init() builds a host and a ReactDelegate, and
 * view creation, lifecycle, activity results and permission results are then forwarded to that
 * delegate. init() must run before onCreateView and the lifecycle overrides, because each of them
 * dereferences reactDelegate without a null check. Selection reaches JavaScript through
 * notifyReactSelect, which sends a "selectStatus" action with onSelect=true through the
 * communication module; updateData, updateOnResume and updateOnVisible all lead into it. A
 * permission callback is held from requestPermissions until its result arrives, and it is dropped
 * once it reports that it handled that result.
 */
package com.jallevio.client.home.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.facebook.react.ReactDelegate;
import com.facebook.react.bridge.WritableNativeMap;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.jallevio.client.framework.fragment.AbstractFragmentEx;
import com.jallevio.client.framework.rn.ReactNativeBaseHost;
import com.jallevio.client.framework.rn.host.CPReactHost;
import com.jallevio.client.rn.communication.CommunicationModule;
import com.jallevio.client.rn.communication.INativeService;
import com.jallevio.client.rn.env.RnCommonService;
import com.jallevio.client.rn.multibundle.RnBundle;
import com.jallevio.client.rn.multibundle.RnModule;

import java.util.Map;

import unnamed.LogManager;
import unnamed.PermissionCallback;
import unnamed.PermissionRequester;
import com.jallevio.client.framework.utils2.PermissionUtils;

public class BaseReactFragment extends AbstractFragmentEx implements PermissionRequester {
    /**
     * Read from the "arg_component_name" argument in init(); a null value makes init() throw, so
     * callers must supply it.
     */
    public String componentName;

    /**
     * Optional initial props from "arg_launch_options", passed as is to the ReactDelegate; it
     * stays null when absent.
     */
    public Bundle launchOptions;

    public ReactNativeBaseHost reactHost;

    public ReactDelegate reactDelegate;

    @Nullable
    public PermissionCallback permissionListener;

    public RnBundle rnBundle;

    /**
     * Static, so one value is shared by every instance; init() copies it into the common native
     * service, so it must be set before init() to reach that service.
     */
    public static String pageId;

    public BaseReactFragment() {
    }

    /**
     * Returns null before init() has created the host.
     */
    public CommunicationModule getCommunicationModule(){
        return reactHost != null ? reactHost.getCommunicationReactPackage().mModule : null;
    }

    public final void notifyReactSelect(){
        LogManager.LogFacade.i("BaseReactFragment", "notifyReactSelect");

        WritableNativeMap writableMap = new WritableNativeMap();
        writableMap.putBoolean("onSelect", true);

        // A null module before the host is ready, or any bridge failure, is caught and only
        // logged, so a lost select event does not stop the fragment.
        try {
            CommunicationModule mModule = getCommunicationModule();
            mModule.nativeCallReactAction(writableMap, "selectStatus", "subTab");
        } catch (Exception e) {
            LogManager.LogFacade.i("BaseReactFragment", "updateOnInit Exception:");
        }
    }

    public static void dispatchReactSelect(BaseReactFragment fragment) {
        fragment.notifyReactSelect();
    }

    @Override
    public void init() {
        // The host and rnBundle both use the SMARTHOME bundle; the host is created first because
        // the native service map read next comes from it.
        RnBundle bundle = RnModule.SMARTHOME.getBundle();
        reactHost = new CPReactHost(getActivity(), bundle);
        Map<String, INativeService> nativeServiceMap = reactHost.getRnSoul().getNativeServiceMap();
        // instanceof is false for null, so a missing "common" entry simply skips the page id.
        if (nativeServiceMap.get("common") instanceof RnCommonService) {
            ((RnCommonService) nativeServiceMap.get("common")).getImpl().setPageId(pageId);
        }
        if (getArguments() != null) {
            componentName = getArguments().getString("arg_component_name");
            launchOptions = getArguments().getBundle("arg_launch_options");
        }
        rnBundle = RnModule.SMARTHOME.getBundle();
        // Checked after the arguments are read, so a fragment created without arguments fails
        // here, before any ReactDelegate exists.
        if (componentName == null) {
            throw new IllegalStateException("Cannot loadApp if component name is null");
        }

        reactDelegate = new ReactDelegate(getActivity(), reactHost.getReactNativeHost(), componentName, launchOptions);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The delegate receives the SafeIntent wrapper, not the raw result intent.
        SafeIntent safeIntent = new SafeIntent(data);
        reactDelegate.onActivityResult(requestCode, resultCode, safeIntent, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        LogManager.LogFacade.i("BaseReactFragment", "onCreateView BaseReactFragment");

        // loadApp starts the component named in init(); its root view becomes this fragment's
        // view.
        reactDelegate.loadApp();

        return reactDelegate.getReactRootView();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        reactDelegate.onHostDestroy();
        LogManager.LogFacade.i("BaseReactFragment", "onDestroy BaseReactFragment");
    }

    @Override
    public void onDestroyView() {
        LogManager.LogFacade.i("BaseReactFragment", "onDestroyView BaseReactFragment");

        // Runs before super.onDestroyView, while the view still exists; onDestroy calls
        // onHostDestroy again later.
        reactDelegate.onHostDestroy();

        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();

        LogManager.LogFacade.i("BaseReactFragment", "onPause BaseReactFragment");

        reactDelegate.onHostPause();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The shared utility sees every result first; the stored listener then gets it, and a true
        // return means it consumed the result, so it is cleared.
        PermissionUtils.handlePermissionResult(requestCode, permissions, grantResults);

        if ((permissionListener != null)
                && (permissionListener.onRequestPermissionsResult(
                requestCode, permissions, grantResults))) {
            LogManager.LogFacade.i("BaseReactFragment", "mPermissionListener = null");
            permissionListener = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        LogManager.LogFacade.i("BaseReactFragment", "onResume BaseReactFragment");

        reactDelegate.onHostResume();
    }

    @Override
    @TargetApi(23)
    public void requestPermissions(String[] permission, int requestCode, PermissionCallback listener) {
        // Stored before asking the platform so onRequestPermissionsResult can route the answer
        // back; a later request replaces a listener that is still pending.
        permissionListener = listener;
        requestPermissions(permission, requestCode);
    }


    @Override
    public void updateData()
    {
        LogManager.LogFacade.i("BaseReactFragment", "updateOnInit");

        // If any link from host to module is missing, the select notification is retried once
        // after 800 ms on a Handler for the calling thread's looper; the retry does not check
        // again, so a module still missing ends in the logged exception.
        if (reactHost == null || reactHost.getCommunicationReactPackage() == null || reactHost.getCommunicationReactPackage().mModule == null) {
            LogManager.LogFacade.i("BaseReactFragment", "updateOnInit delay");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyReactSelect();
                }
            }, 800);
        } else {
            notifyReactSelect();
        }
    }

    @Override
    public void updateOnResume()
    {
        LogManager.LogFacade.i("BaseReactFragment", "updateOnResume");

        // Resume and visibility resend the same select payload without the delayed retry used in
        // updateData.
        notifyReactSelect();
    }

    @Override
    public void updateOnVisible()
    {
        LogManager.LogFacade.i("BaseReactFragment", "updateOnVisible");

        notifyReactSelect();
    }
}
