/*
 * Bridges the React Native voice interface to RnVoiceManager. Each call logs its name and
 * forwards to the matching start, stop, cancel or authorization method, and the class keeps no
 * state of its own.
 */
package com.jallevio.client.framework.rn;

import android.content.Context;

import com.jallevio.client.rn.voice.IRnVoice;
import com.jallevio.client.voice.manager.RnVoiceManager;

import unnamed.Logger2;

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
        RnVoiceManager.getInstance().startVoice();
    }

    @Override
    public void stopVoice() {
        Logger2.INSTANCE.debug(TAG, "stopVoice");
        RnVoiceManager.getInstance().stopVoice();
    }

    @Override
    public void cancelVoice() {
        Logger2.INSTANCE.debug(TAG, "cancelVoice");
        RnVoiceManager.getInstance().cancelVoice();
    }

    @Override
    public boolean authorizationVoice() {
        Logger2.INSTANCE.debug(TAG, "authorizationVoice");
        // Returns exactly what RnVoiceManager.getAuthorized reports.
        return RnVoiceManager.getInstance().getAuthorized();
    }
}
