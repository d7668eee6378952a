/*
 * Stand-in for the HMS ML kit's speech recognition listener (com.huawei.hms.mlsdk.asr.MLAsrListener,
 * Huawei SDK, not served).
 */
package com.huawei.hms.mlsdk.asr;

import android.os.Bundle;

public interface MLAsrListener {
    void onResults(Bundle results);

    void onRecognizingResults(Bundle partialResults);

    void onError(int error, String errorMessage);

    void onStartListening();

    void onStartingOfSpeech();

    void onVoiceDataReceived(byte[] data, float energy, Bundle bundle);

    void onState(int state, Bundle params);
}
