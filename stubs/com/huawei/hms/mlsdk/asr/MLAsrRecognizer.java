/*
 * Stand-in for the HMS ML kit's speech recognizer (com.huawei.hms.mlsdk.asr.MLAsrRecognizer, Huawei
 * SDK, not served). The recognition engine is a cloud service that this host cannot reach, so every
 * start answers on the main looper with error 11203, the code the app shows as "service is
 * unavailable".
 */
package com.huawei.hms.mlsdk.asr;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class MLAsrRecognizer {
    public static final int ERR_SERVICE_UNAVAILABLE = 11203;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private MLAsrListener listener;

    private boolean destroyed;

    private MLAsrRecognizer() {
    }

    public static MLAsrRecognizer createAsrRecognizer(Context context) {
        return new MLAsrRecognizer();
    }

    public void setAsrListener(MLAsrListener listener) {
        this.listener = listener;
    }

    public void startRecognizing(Intent intent) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onError(ERR_SERVICE_UNAVAILABLE, "speech recognition service unavailable");
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
