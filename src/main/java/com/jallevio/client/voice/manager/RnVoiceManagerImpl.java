/*
 * Runs one speech-recognition session with the ML SDK ASR recognizer and reports progress to React
 * Native through the host's communication module. onStart resets the session flags and starts
 * recognizing; the listener records partial and final text, arms a 40-second limit timer and
 * reports audio level, errors and states. A final result or an external onStop schedules a send
 * 700 ms later on MyHandler, and that send or the expired timer destroys the recognizer and pushes
 * the text as a voiceResult event. The flags below are shared between listener callbacks and
 * handler messages and decide whether a result is sent at all.
 */
package com.jallevio.client.voice.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.WritableNativeMap;
import com.huawei.hms.mlsdk.asr.MLAsrListener;
import com.huawei.hms.mlsdk.asr.MLAsrRecognizer;
import com.jallevio.client.framework.rn.ReactNativeBaseHost;

import java.lang.ref.WeakReference;

import unnamed.LogManager;
import com.jallevio.client.framework.utils2.PermissionUtils;
import com.huawei.secure.android.common.intent.SafeBundle;

/**
 * RN 语音实现
 */

public class RnVoiceManagerImpl implements IVoice {
    private static final String TAG = "RnVoiceManagerImpl";
    private ReactNativeBaseHost mHost;
    private MLAsrRecognizer mSpeechRecognizer;
    private MyHandler myHandler;
    private Activity mActivity;
    private Intent voiceIntent;
    private String voiceResults;
    /**
     * Set when the recognizer reports state 3 or 6; together with voiceOnError it makes
     * notifyVoiceResult send nothing.
     */
    private boolean silenceInSeconds;
    private boolean voiceOnError;
    /**
     * Set only when the 40-second timer fires, so the sent result carries voiceState 4.
     */
    private boolean isVoiceRegLimit;
    /**
     * Once set, onStartListening no longer arms the timer and onResults no longer schedules a
     * send.
     */
    private boolean recognizerHasDestroy;
    private boolean voiceOnRecognizingResults;
    private final int voiceState = 4;
    private final int voiceTime = 1;
    private final int voiceSend = 2;

    public RnVoiceManagerImpl(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Called at every onStart so flags from an earlier session cannot suppress or alter the new
     * result.
     */
    private void resetVoiceRecognize() {
        voiceResults = "";
        silenceInSeconds = false;
        voiceOnError = false;
        isVoiceRegLimit = false;
        recognizerHasDestroy = false;
        voiceOnRecognizingResults = false;
    }

    /**
     * The recognizer is destroyed and both pending messages removed before sending, so neither
     * message can trigger a second send for this session.
     */
    private void sendVoice() {
        this.onDestroyVoice();
        this.notifyVoiceResult();
    }

    private void timerVoiceRecognize() {
        // Removing first keeps one pending timer; a second call restarts the 40000 ms countdown
        // instead of adding another.
        myHandler.removeMessages(voiceTime);
        myHandler.sendEmptyMessageDelayed(voiceTime, 40000);
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case voiceTime:
                isVoiceRegLimit = true;
                sendVoice();
                break;
            case voiceSend:
                sendVoice();
                break;
            default:
                break;
        }
    }

    @Override
    public void initAsrRecognizer() {
        LogManager.Companion.info(TAG, "initAsrRecognizer");
        // The recognizer, its listener and myHandler are created together, and only while no
        // recognizer exists.
        if (mSpeechRecognizer == null) {
            mSpeechRecognizer = MLAsrRecognizer.createAsrRecognizer(mActivity);
            mSpeechRecognizer.setAsrListener(new SpeechRecognitionListener());
            myHandler = new MyHandler(this);
        }
    }

    @Override
    public void initVoice() {
        LogManager.Companion.info(TAG, "initVoice");
        if (voiceIntent == null) {
            voiceIntent = new Intent("com.huawei.hms.mlsdk.action.RECOGNIZE_SPEECH");
            voiceIntent.putExtra("LANGUAGE", "zh")
                    .putExtra("FEATURE", 11)
                    .putExtra("scenes", "shopping");
        }
    }

    @Override
    public boolean isAuthorized() {
        if (PermissionUtils.checkAndRequestPermission(mActivity, Manifest.permission.RECORD_AUDIO, 144)) {
            LogManager.Companion.debug(TAG, "ASR: onLongClick  -> showVoice");
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void notifyAudioSize(double audioSize) {
        WritableNativeMap map = new WritableNativeMap();
        map.putDouble("audioSize", audioSize);
        map.putString("flag", "voice");
        // Any exception from the bridge call, including one caused by a missing host, is logged
        // and dropped so recognition carries on.
        try {
            mHost.getCommunicationReactPackage().mModule.nativeCallReactAction(map, "voiceFrequency", "voice");
        } catch (Exception e) {
            LogManager.Companion.info(TAG, "updateOnInit");
        }
    }

    @Override
    public void notifyVoiceResult() {
        LogManager.Companion.debug(TAG, "ASR:notifyVoiceResult");
        WritableNativeMap map = new WritableNativeMap();
        // After an error or a state 3 or 6, voiceState has already sent a voiceProcess event, so
        // no voiceResult follows.
        if (voiceOnError || silenceInSeconds) { // 异常情况
            LogManager.Companion.debug(TAG, "ASR: ACTION_UP  break");
            return;
        }
        // A null or empty text still sends a voiceResult, carrying only the flag and no voiceData.
        if (voiceResults == null || "".equals(voiceResults)) { // 无识别结果
            map.putString("flag", "voice");
        } else { // 语音成功
            if (isVoiceRegLimit) {
                map.putInt("voiceState", voiceState);
            }
            map.putString("flag", "voice");
            map.putString("voiceData", voiceResults);
        }
        try {
            mHost.getCommunicationReactPackage().mModule.nativeCallReactAction(map, "voiceResult", "voice");
        } catch (Exception e) {
            LogManager.Companion.info(TAG, "updateOnInit");
        }
    }

    @Override
    public void onCancel() {
        LogManager.Companion.info(TAG, "onCancel");
        this.onDestroyVoice();
    }

    @Override
    public void onDestroyVoice() {
        LogManager.Companion.info(TAG, "onDestroyVoice");
        // Both messages are removed first so neither a delayed send nor the timer fires for a
        // session that has ended.
        myHandler.removeMessages(voiceSend);
        myHandler.removeMessages(voiceTime);
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.destroy();
            mSpeechRecognizer = null;
            recognizerHasDestroy = true;
        }
    }

    @Override
    public void onStart() {
        LogManager.Companion.info(TAG, "onStart");
        resetVoiceRecognize();
        // A session that ended destroyed the recognizer; a new one is built for this session.
        initAsrRecognizer();
        mSpeechRecognizer.startRecognizing(voiceIntent);
    }

    @Override
    public void onStop() {
        LogManager.Companion.info(TAG, "onStop");
        // The send happens 700 ms later; a repeated onStop replaces the pending send rather than
        // queueing another.
        myHandler.removeMessages(voiceSend);
        myHandler.sendEmptyMessageDelayed(voiceSend, 700);
    }

    @Override
    public void release() {
        if (mActivity != null) {
            mActivity = null;
        }
        if (myHandler != null) {
            myHandler = null;
        }
        if (mHost != null) {
            mHost = null;
        }
    }

    @Override
    public void setHost(ReactNativeBaseHost host) {
        this.mHost = host;
    }

    @Override
    public void voiceState(int errorCode) {
        LogManager.Companion.debug(TAG, "voiceState");
        WritableNativeMap map = new WritableNativeMap();
        map.putString("flag", "voice");
        // Codes 11202, 11203, 11204 and 6 pass through unchanged and 3 is reported as 6; any other
        // code sends only the flag.
        switch (errorCode) {
            case 11202:
                map.putInt("voiceState", 11202);
                break;
            case 11203:
                map.putInt("voiceState", 11203);
                break;
            case 3:
                map.putInt("voiceState", 6);
                break;
            case 11204:
                map.putInt("voiceState", 11204);
                break;
            case 6:
                map.putInt("voiceState", 6);
                break;
            default:
                break;
        }
        try {
            mHost.getCommunicationReactPackage().mModule.nativeCallReactAction(map, "voiceProcess", "voice");
        } catch (Exception e) {
            LogManager.Companion.info(TAG, "voiceState");
        }
        // Every state report ends the session by destroying the recognizer, whatever the code.
        this.onDestroyVoice();
    }

    public class SpeechRecognitionListener implements MLAsrListener {
        @Override
        public void onError(int error, String errorMessage) {
            voiceOnError = true;
            LogManager.Companion.info(TAG, "ASR:error:" + error + "Message:" + errorMessage);
            voiceState(error);
        }

        @Override
        public void onRecognizingResults(Bundle partialResults) {
            if (partialResults != null) {
                voiceOnRecognizingResults = true;
                // Each partial replaces the previous text; the flag set here is required before
                // onResults schedules a send.
                voiceResults = partialResults.getString("results_recognizing");
                LogManager.Companion.debug(TAG, "ASR:onRecognizingResults result = " + voiceResults);
            }
        }

        @Override
        public void onResults(Bundle results) {
            String result = new SafeBundle(results).getString("results_recognized");
            // results are limited to 200 characters
            if (result != null && !"".equals(result) && 200 < new
                    StringBuffer(result).length()) {
                // A 250-character text becomes its first 200 characters; texts of 200 or fewer
                // pass unchanged.
                result = result.substring(0, 200);
            }
            voiceResults = result;
            LogManager.Companion.debug(TAG, "ASR:onResults result = " + result);
            // A final result that arrives after destruction, or without any partial result before
            // it, is stored but not sent from here.
            if (recognizerHasDestroy || !voiceOnRecognizingResults) {
                LogManager.Companion.debug(TAG, "ASR:onResults | recognizerHasDestroy | !voiceOnRecognizingResults -> return");
                return;
            }
            onStop();
        }

        @Override
        public void onStartListening() {
            LogManager.Companion.info(TAG, "ASR:onStartListening");
            if (!recognizerHasDestroy) {
                // The timer is armed only for a live recognizer, but the text is cleared either
                // way.
                timerVoiceRecognize();
            }
            voiceResults = "";
        }

        @Override
        public void onStartingOfSpeech() {
            LogManager.Companion.info(TAG, "ASR:onStartingOfSpeech");
        }

        @Override
        public void onState(int state, Bundle params) {
            LogManager.Companion.info(TAG, "ASR:onState:" + state);
            switch (state) {
                case 1:
                    voiceResults = "";
                    break;
                // States 3 and 6 clear the text, set silenceInSeconds and are reported, which
                // destroys the recognizer; state 1 only clears the text.
                case 3:
                case 6:
                    silenceInSeconds = true;
                    voiceResults = "";
                    voiceState(state);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onVoiceDataReceived(byte[] data, float energy, Bundle bundle) {
            if (data != null) {
                double decibels = 0;
                final double compare = Double.compare(energy, 0);
                // Positive energy becomes 10 × log10(energy), so energy 100 gives 20.0; zero or
                // negative energy reports 0.
                if (compare > 0) {
                    decibels = 10.0 * Math.log10(energy);
                }
                notifyAudioSize(decibels);
            }
        }
    }

    /**
     * Static and holding the IVoice only weakly, so pending delayed messages do not keep the
     * implementation reachable; once it is collected, messages are dropped.
     */
    public static class MyHandler extends Handler {
        private WeakReference<IVoice> mVoice;

        public MyHandler(IVoice iVoiceHandler) {
            mVoice = new WeakReference<IVoice>(iVoiceHandler);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            IVoice mIVoice = mVoice.get();
            if (mIVoice != null) {
                mIVoice.handlerMessage(msg);
            }
        }
    }
}
