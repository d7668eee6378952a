/*
 * Gives the React Native voice bridge one process-wide entry point that forwards each call to an
 * IVoice implementation it owns. setMContext must come first: it stores the activity weakly, tears
 * down any previous implementation and builds a fresh RnVoiceManagerImpl with its recognizer and
 * intent ready. setHost must follow, since it is ignored while no implementation exists. After
 * that the start, stop, cancel, result and authorization calls each log and delegate.
 */
package com.jallevio.client.voice.manager;

import com.jallevio.client.framework.constant.AppIdsConstants;
import android.app.Activity;

import com.huawei.hms.mlsdk.common.MLApplication;
import com.jallevio.client.framework.rn.ReactNativeBaseHost;

import java.lang.ref.WeakReference;

import unnamed.LogManager;

/**
 * RN 语音实现
 */

public class RnVoiceManager {
    private final static String TAG = "RnVoiceManager";
    /**
     * Created lazily by getInstance and never reset, so every caller shares the same
     * implementation and activity.
     */
    private static RnVoiceManager mRnVoiceManager;
    private WeakReference<Activity> mActivity;
    private IVoice mRnVoiceManagerImpl;

    private RnVoiceManager() {
    }

    /**
     * 获取单例对象
     *
     * @return instance
     */
    public static RnVoiceManager getInstance() {
        if (mRnVoiceManager == null) {
            mRnVoiceManager = new RnVoiceManager();
        }
        return mRnVoiceManager;
    }

    private void initVoiceImpl() {
        LogManager.Companion.info(TAG, "initVoiceImpl");
        // Keeps a live implementation; setMContext clears it through release beforehand, so each
        // new activity gets its own.
        if (mRnVoiceManagerImpl == null) {
            mRnVoiceManagerImpl = new RnVoiceManagerImpl(mActivity.get());
            // The ML SDK API key is set before initAsrRecognizer creates the recognizer.
            MLApplication.getInstance().setApiKey(AppIdsConstants.getAppKey());
            mRnVoiceManagerImpl.initAsrRecognizer();
            mRnVoiceManagerImpl.initVoice();
        }
    }

    /**
     * 取消录音
     */
    public void cancelVoice() {
        LogManager.Companion.info(TAG, "cancelVoice");
        mRnVoiceManagerImpl.onCancel();
    }

    /**
     * 释放识别控件
     */
    public void destroyVoice() {
        LogManager.Companion.info(TAG, "destroyVoice");
        if (mRnVoiceManagerImpl != null) {
            mRnVoiceManagerImpl.onDestroyVoice();
        }
    }

    /**
     * 获取是否授权
     *
     * @return is authorization
     */
    public boolean getAuthorized() {
        LogManager.Companion.info(TAG, "getAuthorized");
        return mRnVoiceManagerImpl.isAuthorized();
    }

    /**
     * 获取语音转文字结果
     */
    public void getVoiceResult() {
        LogManager.Companion.info(TAG, "getVoiceResult");
        mRnVoiceManagerImpl.notifyVoiceResult();
    }

    /**
     * 初始化
     */
    public void initAsrRecognizer() {
        LogManager.Companion.info(TAG, "initAsrRecognizer");
        mRnVoiceManagerImpl.initAsrRecognizer();
    }

    /**
     * 初始化参数
     */
    public void initVoice() {
        LogManager.Companion.info(TAG, "initVoice");
        mRnVoiceManagerImpl.initVoice();
    }

    /**
     * 事件释放
     */
    public void release() {
        LogManager.Companion.info(TAG, "release");
        if (mRnVoiceManagerImpl != null) {
            mRnVoiceManagerImpl.release();
            // Nulling the field is what lets the next initVoiceImpl build a new implementation.
            mRnVoiceManagerImpl = null;
        }
    }

    /**
     * rn桥接实例
     *
     * @param host host
     */
    public void setHost(ReactNativeBaseHost host) {
        LogManager.Companion.info(TAG, "setHost");
        if (mRnVoiceManagerImpl != null) {
            mRnVoiceManagerImpl.setHost(host);
        }
    }

    /**
     * context 展示页面
     *
     * @param activity activity
     */
    public void setMContext(Activity activity) {
        LogManager.Companion.info(TAG, "setMContext");
        mActivity = new WeakReference<Activity>(activity);
        // Destroy runs before release because release drops the implementation reference that
        // destroyVoice needs to reach the recognizer.
        mRnVoiceManager.destroyVoice();
        mRnVoiceManager.release();
        initVoiceImpl();
    }

    /**
     * 开始录音
     */
    public void startVoice() {
        LogManager.Companion.info(TAG, "startVoice");
        mRnVoiceManagerImpl.onStart();
    }

    /**
     * stop
     */
    public void stopVoice() {
        LogManager.Companion.info(TAG, "stopVoice");
        mRnVoiceManagerImpl.onStop();
    }
}
