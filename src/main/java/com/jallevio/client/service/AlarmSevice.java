/*
 * Runs as a started, unbound service that loops the device's default alarm sound until the service
 * is destroyed. Each start command releases any current player and starts a fresh one. onDestroy
 * stops and releases it, and playback errors are only logged.
 */
package com.jallevio.client.service;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;

import com.huawei.secure.android.common.activity.SafeService;
import com.huawei.secure.android.common.intent.SafeIntent;

import unnamed.Logger2;

/**
 * 循环播放闹铃提示音的service
 *
 */
public class AlarmSevice extends SafeService {

    private static final String TAG = "AlarmSevice";

    private MediaPlayer mediaPlayer;

    public AlarmSevice() {
        super();
        Logger2.logger.info(TAG, "AlarmSevice");
    }

    /**
     * 播放提示音
     */
    private void mediaPlay() {
        Logger2.logger.info(TAG, "mediaPlay");
        // A new player is made on every call; onStartCommand releases the previous one first so
        // that two players do not overlap.
        mediaPlayer = new MediaPlayer();
        Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        try {
            Logger2.logger.info(TAG, "mediaPlay1");
            // When no default alarm sound exists, nothing plays and the new player is left
            // unprepared until it is released.
            if (alert != null) {
                Logger2.logger.info(TAG, "mediaPlay2");
                mediaPlayer.setDataSource(this, alert);
                //设置为通知音频流
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                // 设置为循环模式
                mediaPlayer.setLooping(true);
                // prepare is synchronous, so start runs only after the data source is ready.
                mediaPlayer.prepare();
                mediaPlayer.start();
            }
        } catch (Exception e) {
            // Any setup or playback failure is logged and the service keeps running silently.
            Logger2.logger.error(TAG, "com.jallevio.client.service.AlarmSevice#mediaPlay");
        }
    }

    /**
     * 关闭播放
     */
    private void stopAndReleasePlayer() {
        Logger2.logger.info(TAG, "stopAndReleasePlayer");
        try {
            if (mediaPlayer != null) {
                // stop is called only while playing; release runs either way.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                // Clearing the field makes later calls do nothing.
                mediaPlayer = null;
            }
        } catch (Exception ex) {
            Logger2.logger.error("Alarm", "Exception: com.jallevio.client.service.AlarmSevice.stopAndReleasePlayer");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger2.logger.info(TAG, "onBind");
        // Binding is not supported; the service is driven only by start commands.
        return null;
    }

    @Override
    public void onCreate() {
        Logger2.logger.info(TAG, "onCreate");
        super.onCreate();
        Logger2.logger.info(TAG, "onCreate");
    }

    @Override
    public void onDestroy() {
        Logger2.logger.info(TAG, "onDestroy");
        super.onDestroy();
        // Ensures the looping sound ends when the service is destroyed.
        stopAndReleasePlayer();
        Logger2.logger.info(TAG, "onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger2.logger.info(TAG, "onStartCommand");
        stopAndReleasePlayer();
        mediaPlay();
        Logger2.logger.info(TAG, "onStartCommand");

        // The incoming intent is wrapped in a SafeIntent before the base class handles it.
        return super.onStartCommand(new SafeIntent(intent), flags, startId);
    }
}
