/*
 * Bridges the React Native voice interface to VoiceController. Each call logs its name and
 * forwards to the matching static start, stop, cancel or authorize method, and the class keeps no
 * state of its own.
 */
package com.jallevio.client.framework.rn;

import android.content.Context;

import com.jallevio.client.rn.voice.IRnVoice;

import unnamed.Logger2;
import unnamed.VoiceController;

/**
 * 语音服务
 *
 */
public class ReactNativeVoiceService implements IRnVoice {
    private static final String TAG = "ReactNativeVoiceService";

    /**
     * Accepts a context to fit how callers construct it, but does not keep it.
     */
    public ReactNativeVoiceService(Context context){}

    @Override
    public void startVoice() {
        Logger2.INSTANCE.debug(TAG, "startVoice");
        VoiceController.start();
    }

    @Override
    public void stopVoice() {
        Logger2.INSTANCE.debug(TAG, "stopVoice");
        VoiceController.stop();
    }

    @Override
    public void cancelVoice() {
        Logger2.INSTANCE.debug(TAG, "cancelVoice");
        VoiceController.cancel();
    }

    @Override
    public boolean authorizationVoice() {
        Logger2.INSTANCE.debug(TAG, "authorizationVoice");
        // Returns exactly what VoiceController.authorize reports.
        return VoiceController.authorize();
    }
}
