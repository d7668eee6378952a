/*
 * Callback pair reporting either a loaded model or a failure with an integer code.
 */
package com.drasarex.jallevio.listener;

public interface ModelProcessListener {
    //是否获取到了模型
    void ModelLoaded();

    //获取模型失败
    void onError(int errorCode);
}
