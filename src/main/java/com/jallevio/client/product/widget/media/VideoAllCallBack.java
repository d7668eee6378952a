package com.jallevio.client.product.widget.media;

/**
 * 视频播放的监听器
 **/
public interface VideoAllCallBack {
    /**
     * 播放开始
     *
     * @param url     播放的 url
     * @param objects objects
     */
    void onStart(String url, Object... objects);

    /**
     * 暂停
     *
     * @param url     播放的 url
     * @param objects objects
     */
    void onPause(String url, Object... objects);

    /**
     * 恢复播放
     *
     * @param url     播放的 url
     * @param objects objects
     */
    void onResume(String url, Object... objects);

    /**
     * 停止播放
     *
     * @param url     播放的 url
     * @param objects objects
     */
    void onStop(String url, Object... objects);
    /**
     * 播放错误
     *
     * @param url     播放的 url
     * @param objects objects
     */
    void onError(String url, Object... objects);

    /**
     * 播放完成
     *
     * @param url     播放的 url
     * @param objects objects
     */
    void onComplete(String url, Object... objects);

    /**
     * The events below follow the same convention: the url of the playing video plus extra values.
     * Because objects is varargs it may be an empty array, never implicitly null.
     */
    void onBuffering(String url, Object... objects);

    void onSeek(String url, Object... objects);

    void onProgress(String url, Object... objects);

    /**
     * Enter and exit are separate events so listeners can pair them. Small window events follow
     * the same pattern.
     */
    void onFullscreenEnter(String url, Object... objects);

    void onFullscreenExit(String url, Object... objects);

    void onSmallWindowEnter(String url, Object... objects);

    void onSmallWindowExit(String url, Object... objects);

    void onVolumeChange(String url, Object... objects);

    void onBrightnessChange(String url, Object... objects);

    void onLock(String url, Object... objects);
}
