/*
 * Forwards each voice call of the component interface to the RnVoiceManager singleton, which keeps
 * the recognizer's state between calls, so every instance of this class drives the same
 * recognizer.
 */
package com.jallevio.client.voice;

import android.app.Activity;
import android.content.Context;

import com.jallevio.client.framework.rn.ReactNativeBaseHost;
import com.jallevio.client.framework.service.component.in.voice.IComponentVoice;
import com.jallevio.client.voice.manager.RnVoiceManager;

/**
 * 语音组件对外方法: the provider that the voice route tables name (/component_voice/voice); each
 * call goes to RnVoiceManager, which owns the recognizer.
 */
public class ComponentVoiceIn implements IComponentVoice {
    /**
     * The context is not used; the manager gets its activity through setMContext instead.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void startVoice() {
        RnVoiceManager.getInstance().startVoice();
    }

    @Override
    public void initVoice() {
        RnVoiceManager.getInstance().initVoice();
    }

    @Override
    public void stopVoice() {
        RnVoiceManager.getInstance().stopVoice();
    }

    @Override
    public void destroyVoice() {
        RnVoiceManager.getInstance().destroyVoice();
    }

    @Override
    public boolean authorizationVoice() {
        // Reports the manager's authorization flag as it stands; nothing is requested here.
        return RnVoiceManager.getInstance().getAuthorized();
    }

    @Override
    public void initAsrRecognizer() {
        RnVoiceManager.getInstance().initAsrRecognizer();
    }

    @Override
    public void cancelVoice() {
        RnVoiceManager.getInstance().cancelVoice();
    }

    @Override
    public void release() {
        RnVoiceManager.getInstance().release();
    }

    @Override
    public <T> void setHost(T host) {
        // Only a React Native host is passed on; a host of any other type is ignored without an
        // error.
        if (host instanceof ReactNativeBaseHost) {
            RnVoiceManager.getInstance().setHost((ReactNativeBaseHost) host);
        }
    }

    @Override
    public void setMContext(Activity activity) {
        RnVoiceManager.getInstance().setMContext(activity);
    }
}
