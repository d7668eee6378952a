/*
 * Bridges React Native voice recording requests to a pluggable IRnVoice implementation. Each
 * method logs, then forwards to the implementation set through setImpl. When no implementation is
 * set, it resolves the JS promise with an empty map so the caller is not left waiting. Only
 * authorizedRecording returns data: the boolean from authorizationVoice, under the key
 * authorizedVoice.
 */
package com.jallevio.client.rn.voice;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.jallevio.client.rn.communication.BaseNativeService;
import com.jallevio.client.rn.utils.RnLog;

public class RnVoiceService extends BaseNativeService {
    private static final String TAG = "RnVoiceService";

    /**
     * Stays null until setImpl is called; while it is null, every method answers with an empty map
     * and never reaches a recorder.
     */
    public IRnVoice mVoiceImpl;

    public IRnVoice getImpl() {
        return mVoiceImpl;
    }

    public void setImpl(IRnVoice impl) {
        this.mVoiceImpl = impl;
    }

    /**
     * StartRecording
     * @param args
     * @param promise
     */
    public void startRecording(ReadableMap args, final Promise promise){
        RnLog.i(TAG, "StartRecording");
        WritableMap jsonData = Arguments.createMap();
        if (mVoiceImpl == null) {
            RnLog.i(TAG, "StartRecording mCommonImpl is null");
            resolveData(jsonData, promise);
            return;
        }
        // Starting is delegated as is; the args map is never read by this method.
        mVoiceImpl.startVoice();
        resolveData(jsonData, promise);
    }

    /**
     * StopRecording
     * @param args
     * @param promise
     */
    public void stopRecording(ReadableMap args, final Promise promise){
        RnLog.i(TAG, "StopRecording");
        WritableMap jsonData = Arguments.createMap();
        if (mVoiceImpl == null) {
            RnLog.i(TAG, "StopRecording mCommonImpl is null");
            resolveData(jsonData, promise);
            return;
        }
        mVoiceImpl.stopVoice();
        resolveData(jsonData, promise);
    }

    /**
     * CancelRecording
     * @param args
     * @param promise
     */
    public void cancelRecording(ReadableMap args, final Promise promise){
        RnLog.i(TAG, "StopRecording");
        WritableMap jsonData = Arguments.createMap();
        if (mVoiceImpl == null) {
            RnLog.i(TAG, "CancelRecording mCommonImpl is null");
            resolveData(jsonData, promise);
            return;
        }
        mVoiceImpl.cancelVoice();
        resolveData(jsonData, promise);
    }

    /**
     * AuthorizedRecording
     * @param args
     * @param promise
     */
    public void authorizedRecording(ReadableMap args, final Promise promise){
        RnLog.i(TAG, "authorizedRecording");
        WritableMap jsonData = Arguments.createMap();
        // A null implementation yields a map without authorizedVoice, so JS sees the key missing
        // rather than false.
        if (mVoiceImpl == null) {
            RnLog.i(TAG, "authorizedRecording mCommonImpl is null");
            resolveData(jsonData, promise);
            return;
        }
        boolean isAuthorized = mVoiceImpl.authorizationVoice();
        jsonData.putBoolean("authorizedVoice", isAuthorized);
        resolveData(jsonData, promise);
    }
}
