package com.jallevio.client.voice.manager;

import android.os.Message;

import com.jallevio.client.framework.rn.ReactNativeBaseHost;

/**
 * rn voice call native interface
 */

public interface IVoice {
    /**
     * handler message
     *
     * @param msg msg
     */
    void handlerMessage(Message msg);

    /**
     * set Host
     *
     * @param host host
     */
    void setHost(ReactNativeBaseHost host);

    /**
     * initAsrRecognizer
     */
    void initAsrRecognizer();

    /**
     * initVoice
     */
    void initVoice();

    /**
     * release
     */
    void release();

    /**
     * notifyAudioSize
     *
     * @param audioSize audioSize
     */
    void notifyAudioSize(double audioSize);

    /**
     * voiceState
     *
     * @param errorCode errorCode
     */
    void voiceState(int errorCode);

    /**
     * onCancel
     */
    void onCancel();

    /**
     * onStop
     */
    void onStop();

    /**
     * onStart
     */
    void onStart();

    /**
     * isAuthorized
     *
     * @return boolean
     */
    boolean isAuthorized();

    /**
     * onDestroyVoice
     */
    void onDestroyVoice();

    /**
     * notifyVoiceResult
     */
    void notifyVoiceResult();
}
