/*
 * Exposes file operations to React Native, but only deleteFile does any work; cacheFile and
 * getFileInfo log and resolve NOT_SUPPORTED whatever source they get. Every outcome is resolved
 * rather than rejected, with a status constant and the host branch as domain.
 */
package com.jallevio.client.framework.rn.vapi;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.jallevio.client.framework.rn.ReactNativeBaseHost;
import com.jallevio.client.rn.vapi.NativeVFileModuleSpec;

import java.io.File;

import unnamed.LogManager;

public class NativeVFileModule extends NativeVFileModuleSpec {

    private static final String TAG = "NativeVFileModule";

    private final ReactNativeBaseHost mHost;

    public NativeVFileModule(ReactApplicationContext reactContext, ReactNativeBaseHost bridge) {
        super(reactContext);
        this.mHost = bridge;
    }

    @Override
    public void cacheFile(ReadableMap source, Promise promise) {
        LogManager.LogFacade.i(TAG, "cacheFile");
        VApiUtils.resolveData(promise, VApiConstants.IRnMessage.NOT_SUPPORTED, mHost.getBranch());
    }

    @Override
    public void deleteFile(String uri, Promise promise) {
        LogManager.LogFacade.i(TAG, "deleteFile");
        if (TextUtils.isEmpty(uri)) {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
            return;
        }
        File file = new File(Uri.parse(uri).getPath());
        // A missing file resolves FILE_NOT_EXIST and a failed delete resolves FAILED, so the JS
        // side can tell the two cases apart.
        if (!file.exists()) {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.FILE_NOT_EXIST, mHost.getBranch());
        } else {
            if (file.delete()) {
                VApiUtils.resolveData(promise, VApiConstants.IRnMessage.SUCCESS, mHost.getBranch());
            } else {
                VApiUtils.resolveData(promise, VApiConstants.IRnMessage.FAILED, mHost.getBranch());
            }
        }
    }

    @Override
    public void getFileInfo(ReadableMap source, Promise promise) {
        LogManager.LogFacade.i(TAG, "getFileInfo");
        VApiUtils.resolveData(promise, VApiConstants.IRnMessage.NOT_SUPPORTED, mHost.getBranch());
    }
}
