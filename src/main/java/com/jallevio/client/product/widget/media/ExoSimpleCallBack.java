/*
 * Implements every VideoAllCallBack event as an empty method, so any event delivered here does
 * nothing. A subclass can override only the callbacks it needs and inherit no-ops for the rest.
 */
package com.jallevio.client.product.widget.media;

/**
 * 播放监听
 */
public class ExoSimpleCallBack implements VideoAllCallBack {

    /**
     * The first argument is the value the interface calls url; every override in this class
     * ignores it and the extra objects.
     */
    @Override
    public void onStart(String skin, Object... objects) {

    }

    @Override
    public void onPause(String skin, Object... objects) {

    }

    @Override
    public void onResume(String skin, Object... objects) {

    }

    @Override
    public void onStop(String skin, Object... objects) {

    }

    @Override
    public void onError(String skin, Object... objects) {

    }

    @Override
    public void onComplete(String skin, Object... objects) {

    }

    @Override
    public void onBuffering(String skin, Object... objects) {

    }

    @Override
    public void onSeek(String skin, Object... objects) {

    }

    @Override
    public void onProgress(String skin, Object... objects) {

    }

    @Override
    public void onFullscreenEnter(String skin, Object... objects) {

    }

    @Override
    public void onFullscreenExit(String skin, Object... objects) {

    }

    @Override
    public void onSmallWindowEnter(String skin, Object... objects) {

    }

    @Override
    public void onSmallWindowExit(String skin, Object... objects) {

    }

    @Override
    public void onVolumeChange(String skin, Object... objects) {

    }

    @Override
    public void onBrightnessChange(String skin, Object... objects) {

    }

    @Override
    public void onLock(String skin, Object... objects) {

    }
}
