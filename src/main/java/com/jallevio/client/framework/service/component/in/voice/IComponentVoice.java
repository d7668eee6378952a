package com.jallevio.client.framework.service.component.in.voice;

import android.app.Activity;

import com.jallevio.client.framework.service.component.IComponent;

/**
 * IComponentVoice
 *
 */
public interface IComponentVoice extends IComponent {
    /**
     * startVoice
     */
    void startVoice();

    /**
     * initVoice
     */
    void initVoice();

    /**
     * stopVoice
     */
    void stopVoice();

    /**
     * destroyVoice
     */
    void destroyVoice();

    /**
     * authorizationVoice
     *
     * @return boolean
     */
    boolean authorizationVoice();

    /**
     * initAsrRecognizer
     */
    void initAsrRecognizer();

    /**
     * cancelVoice
     */
    void cancelVoice();

    /**
     * release
     */
    void release();

    /**
     * setHost
     *
     * @param host host
     * @param <T>  T class
     */
    <T> void setHost(T host);

    /**
     * setMContext
     *
     * @param activity              语音转换上下文
     */
    void setMContext(Activity activity);
}
