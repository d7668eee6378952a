/*
 * Full-screen camera screen that takes a photo or records a video with CameraX, shows it for
 * review, and returns its path to the caller through the launching intent. onCreate builds the
 * views, reads the launch extras and asks for the camera provider; when it arrives, preview, image
 * capture and video capture are bound together to this activity's lifecycle. A photo is saved to a
 * cache file on a background executor, copied to the gallery on a pool thread and then shown by
 * showPreview. A video is written straight to MediaStore, and its Finalize event triggers a query
 * for the newest video row, which is then played back. Fields such as filePath, fileName,
 * outputFile, isVideoMode and isRecording carry state between these steps, and a one-second
 * recordTimerTask posted on handler drives the countdown until recording stops at maxSeconds.
 */
package com.jallevio.client.photo.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.core.ZoomState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.FallbackStrategy;
import androidx.camera.video.MediaStoreOutputOptions;
import androidx.camera.video.PendingRecording;
import androidx.camera.video.Quality;
import androidx.camera.video.QualitySelector;
import androidx.camera.video.Recorder;
import androidx.camera.video.Recording;
import androidx.camera.video.VideoCapture;
import androidx.camera.video.VideoRecordEvent;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;
import com.huawei.secure.android.common.activity.SafeAppCompatActivity;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.JallevioPhotoView;
import com.jallevio.client.photo.R;
import com.jallevio.client.photo.view.CameraTabView;
import com.jallevio.client.photo.view.CustomVideoView;
import com.jallevio.client.photo.view.TakePhotoView;
import com.jallevio.client.photo.view.TakeVideoRingProgress;

import java.io.File;
import java.sql.Date;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

import unnamed.ImageLoader;
import unnamed.JallevioDialogHelper;
import unnamed.FileUtils;
import unnamed.ViewUtils3;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.LogManager;

public class CameraCanViedoActivity extends SafeAppCompatActivity implements View.OnClickListener, ScaleGestureDetector.OnScaleGestureListener {

    private static final String TAG = "CameraCanViedoActivity";
    /**
     * Request code for the write-storage request; onRequestPermissionsResult matches on it to
     * resume or drop a pending photo.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 0;
    // Timestamp pattern used as the display name of recorded videos
    private static final String DURATION_FORMAT = "{0,date,yyyyMMdd_HHmmss}";
    private static final String VIDEO_MIME_TYPE = "video/mp4";
    /**
     * Used in three places: the shortest recording that toggleVideoRecording will stop, the
     * smallest accepted maxVideoTime extra, and the shortest video that finishWithResult accepts.
     */
    private static final int MIN_VIDEO_SECONDS = 3;
    private static final int MILLISECONDS_PER_SECOND = 1000;
    /**
     * Below this many seconds, formatCountdown adds a leading zero.
     */
    private static final int TAKE_VIDEO_TIME_TEN = 10;
    private static final long FLASH_TIP_HIDE_DELAY_MS = 2000L;

    // UI: shutter button and recording progress
    public TakePhotoView takePhotoView;
    public TakeVideoRingProgress takeVideoProgress;

    // State: front/back camera selection
    public boolean isBackCamera = true;
    public ImageView switchCameraIv;

    // CameraX core objects
    public Preview preview;
    public ImageCapture imageCapture;
    public VideoCapture<Recorder> videoCapture;
    public Recording recording;
    public ProcessCameraProvider cameraProvider;
    public Camera camera;
    public CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;

    // Photo: view, save path, and flash
    public PreviewView previewView;
    /**
     * Set by processRecordedFile (photo) or playLatestVideo (video), and returned to the caller as
     * "path".
     */
    public String filePath = "";
    public String fileName = "";
    /**
     * Cache file that the current photo is written to. It is deleted after a successful gallery
     * copy, a capture error or a denied storage request.
     */
    public File outputFile = null;
    public TextView flashText;
    public ImageView flashIv;
    public boolean isTorchOn;
    public boolean isVideoMode;
    /**
     * True when idle. takePhoto clears it so a second tap is ignored until the current capture has
     * been handled.
     */
    public boolean isCapturing = true;

    // Recording: state, indicator, and countdown timer
    public ImageView recordDot;
    public boolean isRecording;
    /**
     * Counts timer ticks since recording started. recordTimerTask increments it once per second,
     * and stopVideoRecording resets it to 0.
     */
    public int recordSeconds;
    /**
     * Recording limit in seconds. readIntentExtras may raise or lower it, but never below
     * MIN_VIDEO_SECONDS.
     */
    public int maxSeconds = 10;
    public TextView countDownText;
    /**
     * X position of the last ACTION_DOWN. handleMove compares later moves against it to detect a
     * horizontal swipe.
     */
    public float downX;
    /**
     * Set to the launching intent in initView, so the result carries the caller's own extras as
     * well as the ones added in finishWithResult.
     */
    public Intent resultIntent;
    public ImageView cancelIv;
    public ImageView confirmIv;
    public JallevioPhotoView previewPhoto;
    public CustomVideoView previewVideo;
    public RelativeLayout cameraPreviewLayout;
    public RelativeLayout cameraVideoLayout;
    public CameraTabView tabView;
    public Handler handler;
    public ImageView backIv;

    public ScaleGestureDetector scaleDetector;
    /**
     * Scale factor from the previous onScale call. 0 means none has been recorded yet.
     */
    public float lastScale = 0f;


    /**
     * Formats the current time with the DURATION_FORMAT date pattern, giving a yyyyMMdd_HHmmss
     * string. java.sql.Date is used here only as a java.util.Date.
     */
    private static String createTimeStamp() {
        return MessageFormat.format(DURATION_FORMAT, new Date(System.currentTimeMillis()));
    }

    @NonNull
    public static ContentValues createVideoValues(String name) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        contentValues.put(MediaStore.Video.Media.MIME_TYPE, VIDEO_MIME_TYPE);
        return contentValues;
    }

    /**
     * Runs on a JallevioThreadPool thread. If the gallery copy succeeds, the cache file is deleted
     * and the gallery copy is previewed. If the returned path is empty, the cache file stays and
     * is previewed instead.
     */
    private void processRecordedFile() {
        // The helper's return value decides the branch below: a non-empty path means the gallery
        // copy exists, and it becomes the path returned to the caller.
        filePath = FileUtils.saveImageFileToGallery(CameraCanViedoActivity.this, outputFile, fileName);
        if (!TextUtils.isEmpty(filePath)) {
            FileUtils.deleteFile(outputFile);
            File file = new File(filePath);
            showPreview(file);
        } else {
            showPreview(outputFile);
        }
        isCapturing = true;
    }

    /**
     * Only the final event is acted on. Start, status and pause events are ignored. A finalize
     * event with an error returns the screen to the live camera.
     */
    private void onVideoRecordEvent(VideoRecordEvent videoRecordEvent) {
        if (videoRecordEvent instanceof VideoRecordEvent.Finalize) {
            VideoRecordEvent.Finalize finalizeEvent = (VideoRecordEvent.Finalize) videoRecordEvent;
            if (finalizeEvent.hasError()) {
                LogManager.getLogger().logInfo(TAG, "----outputFileResults=");
                resetToCameraView();
            } else {
                // On success the file is not taken from the event. playLatestVideo looks it up in
                // MediaStore instead.
                playLatestVideo();
            }
        }
    }

    /**
     * Called on the first setup and again on each camera switch. It returns early if the provider
     * future has not completed yet.
     */
    public final void bindCameraUseCases() {
        if (cameraProvider == null) {
            return;
        }
        // The old bindings are cleared first, because all three use cases are re-bound for the
        // newly chosen lens.
        cameraProvider.unbindAll();
        // The returned Camera is what setTorch and onScale use. Until this line runs, camera is
        // null and both of them do nothing.
        camera = cameraProvider.bindToLifecycle(CameraCanViedoActivity.this, cameraSelector, imageCapture, videoCapture, preview);
    }

    /**
     * Handler subclass that only logs on creation and does not keep the activity it is given. Its
     * implicit no-argument Handler constructor ties it to the creating thread's looper, which is
     * the main thread when initView builds it.
     */
    public static class PolicyHandler extends Handler {
        public PolicyHandler(CameraCanViedoActivity activity) {
            LogManager.getLogger().logInfo(TAG, "PolicyHandler");
        }
    }

    @SuppressLint("StringFormatMatches")
    public final void finishWithResult() {
        // The duration is treated as milliseconds and divided to whole seconds, so 2900 becomes 2
        // and counts as too short when the minimum is 3. A photo never trips this check.
        boolean isTimeOut = isVideoMode && MIN_VIDEO_SECONDS > (previewVideo.getDuration() / MILLISECONDS_PER_SECOND);
        if (isTimeOut) {
            ToastUtils.getInstance().showToast(CameraCanViedoActivity.this,
                    getString(R.string.re_recording, MIN_VIDEO_SECONDS));
            resetToCameraView();
        } else {
            resultIntent.putExtra("path", filePath);
            resultIntent.putExtra("isVideo", isVideoMode);
            resultIntent.putExtra("returnName", fileName);
            // A failure to read the size is only logged. The result is still sent, just without
            // "fileSize".
            try {
                resultIntent.putExtra("fileSize", FileUtils.getFolderSize(new File(filePath)));
            } catch (Exception ex) {
                LogManager.getLogger().logInfo(TAG, "getFolderSize exception");
            }
            if (isVideoMode) {
                // Duration is added only for videos, in the units previewVideo reports.
                resultIntent.putExtra("duration", previewVideo.getDuration());
            }
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    /**
     * Returns from review to the live camera. It is used by cancel, by a failed recording and by a
     * video that is too short on confirm.
     */
    public final void resetToCameraView() {
        previewVideo.setVisibility(View.GONE);
        previewPhoto.setVisibility(View.GONE);
        cameraPreviewLayout.setVisibility(View.GONE);
        cameraVideoLayout.setVisibility(View.VISIBLE);
        previewVideo.stopPlayback();
        takeVideoProgress.reset();
    }

    public final void switchToPhotoMode() {
        // Switching to photo is refused while recording. Switching to video is not guarded here,
        // but the tabs are disabled during recording.
        if (isRecording) {
            return;
        }
        isVideoMode = false;
        setCaptureMode(false);
    }

    public final void switchToVideoMode() {
        // Only swaps which shutter control is visible. isVideoMode is set after it.
        setCaptureMode(true);
        isVideoMode = true;
    }

    public final void setCaptureMode(boolean videoMode) {
        if (videoMode) {
            takePhotoView.setVisibility(View.GONE);
            takeVideoProgress.setVisibility(View.VISIBLE);
        } else {
            takePhotoView.setVisibility(View.VISIBLE);
            takeVideoProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Only the seconds are formatted, with a fixed "00:" prefix. For example, 5 gives "00:05" and
     * 30 gives "00:30".
     */
    public final String formatCountdown(int remainSeconds) {
        return (remainSeconds < TAKE_VIDEO_TIME_TEN) ? ("00:" + "0" + remainSeconds) : "00:" + remainSeconds;
    }

    public final void readIntentExtras() {
        String fromPage = getIntent().getStringExtra("fromPage");
        // With this fromPage the tabs are hidden and every other extra is skipped, so the default
        // 10-second limit and the current mode stay.
        if ("chgOrReturn".equals(fromPage)) {
            tabView.setVisibility(View.GONE);
        } else {
            String maxDuration = getIntent().getStringExtra("maxVideoTime");
            if (!TextUtils.isEmpty(maxDuration)) {
                try {
                    int seconds = Integer.parseInt(maxDuration);
                    // Values under the minimum are ignored. "15" sets a 15-second limit and shows
                    // "00:15"; "2" leaves the default of 10. Text that is not a number is logged
                    // and ignored.
                    if (seconds >= MIN_VIDEO_SECONDS) {
                        maxSeconds = seconds;
                        takeVideoProgress.setTotalTime(maxSeconds);
                        countDownText.setText(formatCountdown(maxSeconds));
                    }
                } catch (NumberFormatException ex) {
                    LogManager.getLogger().logError(TAG, "parse max video time error");
                }
            }

            String takeType = getIntent().getStringExtra("takeType");
            // An explicit take type hides the tabs and fixes the mode. An unknown value only hides
            // the tabs.
            if (!TextUtils.isEmpty(takeType)) {
                tabView.setVisibility(View.GONE);
                // A "video" take type also sets isVideoMode, so the result reports a video.
                if ("picture".equals(takeType)) {
                    takePhotoView.setVisibility(View.VISIBLE);
                    takeVideoProgress.setVisibility(View.GONE);
                } else if ("video".equals(takeType)) {
                    isVideoMode = true;
                    takeVideoProgress.setVisibility(View.VISIBLE);
                    takePhotoView.setVisibility(View.GONE);
                }
            } else {
                boolean isPicture = getIntent().getBooleanExtra("isPicture", true);
                if (isPicture) {
                    // Tab index 0 is photo and 1 is video, matching the titles order set in
                    // initTabs.
                    tabView.setTabSelected(0);
                } else {
                    // Posting defers the selection until the tab view's queued work runs, after
                    // onCreate has finished.
                    tabView.post(new Runnable() {
                        @Override
                        public void run() {
                            tabView.setTabSelected(1);
                        }
                    });
                }
            }
        }
    }

    /**
     * Sizes the top spacer to the status bar height, makes the bar translucent and sets its color
     * to black.
     */
    public final void setupStatusBar() {
        ViewUtils3.setViewHeightToStatusBar(this, findViewById(R.id.top_view));
        ViewUtils3.setTranslucentStatusBar(this, true);
        ViewUtils3.setWindowStatusBarColor(this, R.color.black);
    }

    public final void initTabs() {
        tabView = findViewById(R.id.action_list);
        String tabTakePhoto = getString(R.string.CloudSetting_take_picture);
        String tabVideo = getString(R.string.video);
        // The order here fixes the tab indices used elsewhere: 0 is take photo and 1 is video.
        String[] titles = {tabTakePhoto, tabVideo};
        tabView.setTitles(titles);
        tabView.setOnItemClickListener(new CameraTabView.OnItemClickListener() {
            @Override
            public void onItemSelected(int pos) {
                if (pos == 1) {
                    switchToVideoMode();
                } else {
                    switchToPhotoMode();
                }
            }
        });
        tabView.setTouchEnabled(true);
    }

    @SuppressLint("RestrictedApi")
    public final void initCameraUseCases() {
        if (previewView == null) {
            return;
        }
        preview = new Preview.Builder().build();
        preview.setSurfaceProvider(previewView.getSurfaceProvider());

        imageCapture = new ImageCapture.Builder().build();

        // Tries full HD first, then HD, then SD. If none is supported, the fallback picks a
        // quality below SD, or above it if there is nothing lower.
        List<Quality> qualities = Arrays.asList(Quality.FHD, Quality.HD, Quality.SD);
        QualitySelector qualitySelector = QualitySelector.fromOrderedList(qualities, FallbackStrategy.lowerQualityOrHigherThan(Quality.SD));
        Recorder recorder = new Recorder.Builder().setQualitySelector(qualitySelector).build();
        // The camera is bound right after the use cases are built. A null previewView above skips
        // the whole setup, leaving camera unbound.
        videoCapture = VideoCapture.withOutput(recorder);
        bindCameraUseCases();
    }

    public final void initCameraProvider() {
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(CameraCanViedoActivity.this);
        // The listener runs on the main executor, so cameraProvider and the use case fields are
        // set on the UI thread that reads them.
        future.addListener(new Runnable() {
            @Override
            public void run() {
                try {
                    cameraProvider = future.get();
                    initCameraUseCases();
                } catch (InterruptedException | ExecutionException | IllegalArgumentException e) {
                    // CameraX 1.5 starts on a device without cameras and reports none at binding
                    // (IllegalArgumentException), where older versions failed the provider future.
                    LogManager.getLogger().logInfo(TAG, "create cameraProvider exception");
                }
            }
        }, ContextCompat.getMainExecutor(CameraCanViedoActivity.this));
    }

    public final void initView() {
        // Must run first, because later code in this method and in readIntentExtras uses tabView.
        initTabs();

        takePhotoView = findViewById(R.id.take_photo);
        takeVideoProgress = findViewById(R.id.take_video);
        takePhotoView.setOnClickListener(this);
        takeVideoProgress.setOnClickListener(this);
        previewView = findViewById(R.id.camera_main);

        flashText = findViewById(R.id.flash_tv);

        backIv = findViewById(R.id.back_iv);
        backIv.setOnClickListener(this);

        flashIv = findViewById(R.id.flash_iv);
        flashIv.setOnClickListener(this);

        switchCameraIv = findViewById(R.id.mBack_iv);
        switchCameraIv.setOnClickListener(this);
        recordDot = findViewById(R.id.big_point);
        countDownText = findViewById(R.id.count_down_tv);

        cancelIv = findViewById(R.id.cancel_tv);
        cancelIv.setOnClickListener(this);

        confirmIv = findViewById(R.id.confirm_tv);
        confirmIv.setOnClickListener(this);
        previewPhoto = findViewById(R.id.preview_iv);
        previewVideo = findViewById(R.id.preview_vv);
        cameraPreviewLayout = findViewById(R.id.camera_preview_main);
        cameraVideoLayout = findViewById(R.id.camera_canVideo);
        resultIntent = getIntent();
        handler = new PolicyHandler(CameraCanViedoActivity.this);
        // Every touch on the preview is consumed and routed by pointer count, either to pinch zoom
        // or to swipe-to-switch-mode.
        previewView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                dispatchTouch(event);
                return true;
            }
        });
    }

    /**
     * Returns true when saving the photo must wait for permission. Android Q and later never need
     * write storage here. If read is granted but write is not, write is requested and true is
     * returned. Otherwise the result is the inverse of what the permission helper returns.
     */
    public final boolean needsStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return false;
        }
        boolean hasWritePermission = com.jallevio.client.framework.utils2.PermissionUtils.hasAllPermissions(CameraCanViedoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LogManager.logDebug(TAG, "request write Permissions hasWritePermission1: " + hasWritePermission);
        if (hasWritePermission) {
            return false;
        }
        if (com.jallevio.client.framework.utils2.PermissionUtils.hasAllPermissions(CameraCanViedoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
            }
            return true;
        }
        return !com.jallevio.client.framework.utils2.PermissionUtils.checkAndRequestPermission(CameraCanViedoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_STORAGE_PERMISSION);
    }

    public final void handleMove(MotionEvent motionEvent) {
        float moveDistance = motionEvent.getX() - downX;
        // A swipe right past the double-tap slop switches from video to photo. A left swipe past
        // the same distance switches from photo to video. A right swipe in photo mode enters the
        // first branch and does nothing.
        if (moveDistance > ViewConfiguration.get(CameraCanViedoActivity.this).getScaledDoubleTapSlop()) {
            if (isVideoMode) {
                tabView.setTabSelected(0);
                switchToPhotoMode();
            }
        } else if (Math.abs(motionEvent.getX() - downX) > ViewConfiguration.get(CameraCanViedoActivity.this).getScaledDoubleTapSlop()
                && !isVideoMode) {
            tabView.setTabSelected(1);
            switchToVideoMode();
        }
    }

    /**
     * Swipes are ignored while recording so the mode cannot change mid-take. Pointer actions other
     * than down and move fall through to the default branch.
     */
    public final void handleSingleTouch(MotionEvent motionEvent) {

        if (isRecording) {
            return;
        }
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = motionEvent.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                handleMove(motionEvent);
                break;
            default:
                LogManager.getLogger().logError(TAG, "----move default");
                break;
        }
    }

    public final void toggleCamera() {
        isBackCamera = !isBackCamera;
        // The flash button only works on the back camera, so a torch that was lit is turned off
        // when switching to the front lens.
        cameraSelector = isBackCamera ? CameraSelector.DEFAULT_BACK_CAMERA : CameraSelector.DEFAULT_FRONT_CAMERA;
        bindCameraUseCases();
        if (isTorchOn && !isBackCamera) {
            setTorch(false);
        }
    }

    /**
     * Only runs if preview has been built. The last row of the video query, ordered by ID, is
     * taken as the new recording.
     */
    @SuppressLint("Range")
    public final void playLatestVideo() {
        if (preview != null) {
            // Returns early when BaseUtils.isTrustedProvider rejects the video content URI,
            // leaving the preview empty.
            if (!BaseUtils.isTrustedProvider(this, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
                return;
            }
            String[] proj = {
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DISPLAY_NAME
            };
            Cursor cursor = null;
            try {
                // Sorted by _ID ascending, so moveToLast lands on the row inserted most recently.
                // If the query finds no rows, fileName and filePath keep whatever they held
                // before.
                cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, null, null, MediaStore.Video.Media._ID + " ASC");
                if (cursor != null) {
                    if (cursor.moveToLast()) {
                        fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                        filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    }
                }
            } catch (Exception ex) {
                LogManager.getLogger().logError(TAG, "playVideo: ");
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            if (TextUtils.isEmpty(filePath)) {
                LogManager.logError(TAG, "invalid filePath");
                return;
            }
            // onVideoRecordEvent already runs on the main executor, so this posts only when called
            // from another thread. The media overlay Z-order keeps the playback surface above the
            // camera preview surface.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        previewVideo.setZOrderMediaOverlay(true);
                        previewVideo.setVideoPath(filePath);
                        previewVideo.start();
                    } catch (Exception ex) {
                        LogManager.getLogger().logError(TAG, "play video error");
                    }
                }
            });

        }
    }

    public final void setTorch(boolean enable) {
        // Before the camera is bound, the call returns without changing isTorchOn or the icons.
        if (camera == null) {
            return;
        }
        if (enable) {
            camera.getCameraControl().enableTorch(true);
            flashIv.setImageResource(R.drawable.camera_flash_on);
            flashText.setText(R.string.flash_open);
            flashText.setVisibility(View.VISIBLE);
            isTorchOn = true;
        } else {
            camera.getCameraControl().enableTorch(false);
            flashIv.setImageResource(R.drawable.camera_flash_off);
            flashText.setText(R.string.flash_close);
            flashText.setVisibility(View.VISIBLE);
            isTorchOn = false;
        }
        // The on/off tip is hidden about two seconds later. Each call queues its own hide task.
        flashText.postDelayed(hideFlashTipTask, FLASH_TIP_HIDE_DELAY_MS);
    }

    @SuppressLint({"RestrictedApi", "MissingPermission"})
    public final void startVideoRecording() {
        try {
            String timestamp = createTimeStamp();
            // The MediaStore display name is the timestamp alone; the MIME type comes from
            // createVideoValues.
            String videoName = timestamp;

            if (!BaseUtils.isTrustedProvider(this, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
                return;
            }

            MediaStoreOutputOptions mediaStoreOutputOptions = new MediaStoreOutputOptions.Builder(getContentResolver(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
                    .setContentValues(createVideoValues(videoName))
                    .build();

            PendingRecording pendingRecording = videoCapture.getOutput().prepareRecording(CameraCanViedoActivity.this, mediaStoreOutputOptions);
            // Audio is recorded too. The MissingPermission lint is suppressed here, so the app
            // must already hold the record-audio permission when this runs.
            pendingRecording = pendingRecording.withAudioEnabled();
            // Each event is delivered on the main thread to onVideoRecordEvent, which handles the
            // Finalize event that follows stop().
            recording = pendingRecording.start(ContextCompat.getMainExecutor(this), videoRecordEvent -> onVideoRecordEvent(videoRecordEvent));

            // The timer and UI state are set only after start() succeeds. If anything above
            // throws, the exception is logged and isRecording stays false.
            handler.post(recordTimerTask);
            isRecording = true;
            switchCameraIv.setVisibility(View.GONE);
            takeVideoProgress.start();
            tabView.setTouchEnabled(false);
        } catch (Exception e) {
            LogManager.getLogger().logInfo(TAG, "startVideo Exception");
        }
    }

    @SuppressLint("RestrictedApi")
    public final void stopVideoRecording() {
        if (recording != null) {
            // stop() finalizes the file asynchronously. The resulting Finalize event then loads
            // and plays the video.
            recording.stop();
        }
        handler.removeCallbacks(recordTimerTask);
        recordSeconds = 0;
        isRecording = false;
        switchCameraIv.setVisibility(View.VISIBLE);
        recordDot.setVisibility(View.GONE);
        countDownText.setVisibility(View.GONE);
        // The countdown label goes back to the full limit, ready for the next recording.
        countDownText.setText(formatCountdown(maxSeconds));
        takeVideoProgress.reset();
        tabView.setTouchEnabled(true);
    }

    public Runnable recordTimerTask = new Runnable() {
        @Override
        @SuppressLint({"StringFormatInvalid", "StringFormatMatches"})
        public void run() {
            // Flash the recording indicator dot between visible/hidden
            if (recordDot.getVisibility() == View.GONE) {
                recordDot.setVisibility(View.VISIBLE);
            } else {
                recordDot.setVisibility(View.GONE);
            }
            // With maxSeconds 10: tick 0 shows the label, ticks 1 to 10 show "00:09" down to
            // "00:00", and tick 11 gives isSurplus 0 and stops, about 11 seconds after start.
            if (recordSeconds == 0) {
                countDownText.setVisibility(View.VISIBLE);
            } else {
                int isSurplus = maxSeconds - recordSeconds + 1;
                if (isSurplus <= 0) {
                    countDownText.setVisibility(View.GONE);
                    // At this point recordSeconds is past the minimum, so toggleVideoRecording
                    // takes its stop branch.
                    toggleVideoRecording();
                    return;
                }
                countDownText.setText(formatCountdown(maxSeconds - recordSeconds));
            }
            recordSeconds++;
            // The task reposts itself every second until stopVideoRecording or onDestroy removes
            // it.
            handler.postDelayed(recordTimerTask, MILLISECONDS_PER_SECOND);
        }
    };

    /**
     * Ignored in video mode and before the use cases exist. isCapturing is true when idle and is
     * cleared until the capture has been handled.
     */
    public final void takePhoto() {

        if (isVideoMode) {
            return;
        }
        if (imageCapture == null) {
            return;
        }
        if (isCapturing) {
            isCapturing = false;
        } else {
            return;
        }

        // The name has no separators, for example yyyyMMddHHmmss plus ".jpg". This local filePath
        // is only the cache location. The field of the same name is set later by
        // processRecordedFile.
        fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + ".jpg";
        String filePath = BaseUtils.getImageCacheDir() + File.separator + fileName;
        outputFile = new File(filePath);
        // Creates the cache directory on first use so the capture has somewhere to write.
        if (outputFile.getParentFile() != null && !outputFile.getParentFile().exists()) {
            outputFile.getParentFile().mkdirs();
        }
        ImageCapture.OutputFileOptions outputOpts = new ImageCapture.OutputFileOptions.Builder(outputFile).build();
        // The callbacks run on a fresh single-thread executor, not on the UI thread. Any view work
        // is therefore done through showPreview's runOnUiThread.
        imageCapture.takePicture(outputOpts, Executors.newSingleThreadExecutor(), new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onError(@NonNull ImageCaptureException exception) {
                // Deletes the partial cache file and re-enables the shutter on a pool thread.
                JallevioThreadPool.submit(() -> deleteCapturedFile());
                LogManager.getLogger().logInfo(TAG, "-----------ImageCaptureException1");
            }

            private void deleteCapturedFile() {
                FileUtils.deleteFile(outputFile);
                isCapturing = true;
            }

            @Override
            public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
                // If storage permission is still pending, isCapturing is reset now. The photo
                // stays in the cache until onRequestPermissionsResult either processes or deletes
                // it.
                if (needsStoragePermission()) {
                    LogManager.logDebug(TAG, "CameraCanVideoActivity-permission denied");
                    isCapturing = true;
                    return;
                }
                submitProcessing();
            }
        });
    }

    public final void submitProcessing() {
        // Moves the gallery copy and the file deletion off the calling thread.
        JallevioThreadPool.submit(() -> processRecordedFile());
    }

    public final void showPreview(final File file) {
        // runOnUiThread is required because processRecordedFile calls this from a pool thread, and
        // the views passed on belong to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ImageLoader.loadFileWithVisibility(CameraCanViedoActivity.this,
                        file,
                        previewPhoto,
                        previewView.getWidth(),
                        previewView.getHeight(),
                        cameraVideoLayout,
                        cameraPreviewLayout,
                        previewPhoto);
            }
        });
    }

    public final void toggleVideoRecording() {
        // Tapping during the first MIN_VIDEO_SECONDS of a recording matches neither branch and
        // does nothing. The timer's auto-stop always arrives past that point.
        if (isRecording && recordSeconds >= MIN_VIDEO_SECONDS) {
            stopVideoRecording();
            cameraVideoLayout.setVisibility(View.GONE);
            cameraPreviewLayout.setVisibility(View.VISIBLE);
            previewVideo.setVisibility(View.VISIBLE);
            // Restarts playback on completion, so the review video loops until the screen leaves
            // review.
            previewVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    LogManager.getLogger().logError(TAG, "-----------play video complete");
                    previewVideo.start();
                }
            });
        } else if (!isRecording) {
            startVideoRecording();
        }
    }

    @Override
    @SuppressLint("StringFormatInvalid")
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_iv) {
            finish();
        } else if (id == R.id.flash_iv) {
            // Flash is ignored on the front camera.
            if (isBackCamera) {
                setTorch(!isTorchOn);
            }
        } else if (id == R.id.take_photo) {
            takePhoto();
        } else if (id == R.id.take_video) {
            toggleVideoRecording();
        } else if (id == R.id.mBack_iv) {
            // Switching lenses is blocked while recording, because rebinding would detach the
            // running video capture.
            if (!isRecording) {
                toggleCamera();
            }
        } else if (id == R.id.cancel_tv) {
            resetToCameraView();
        } else if (id == R.id.confirm_tv) {
            finishWithResult();
        } else {
            LogManager.getLogger().logInfo(TAG, "没找到对应id");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: views must exist before readIntentExtras touches them. The camera
        // provider resolves later, on the main executor.
        setContentView(R.layout.camera_canvideo);
        setupStatusBar();
        initView();
        initCameraProvider();
        readIntentExtras();
        // Created last. dispatchTouch uses it only for multi-pointer events.
        scaleDetector = new ScaleGestureDetector(this, this);
    }

    @Override
    public void onDestroy() {
        // Pending timer ticks are removed before handler is nulled, so none can run against a
        // torn-down screen.
        handler.removeCallbacks(recordTimerTask);
        handler = null;

        if (cameraProvider != null) {
            // Releases every bound use case from this lifecycle before the references are dropped.
            cameraProvider.unbindAll();
            cameraProvider = null;
        }
        if (camera != null) {
            camera = null;
        }
        if (previewVideo != null) {
            previewVideo.stopPlayback();
        }
        if (takeVideoProgress != null) {
            takeVideoProgress.stop();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (isRecording) {
            // Leaving the screen stops an active recording. Its Finalize event then still loads
            // the file into previewVideo.
            stopVideoRecording();

        }
        if (isTorchOn) {
            // The torch is switched off while paused, and its icon and tip are updated to match.
            setTorch(false);
        }

        if (previewVideo != null) {
            previewVideo.pause();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array returns before any request code is checked.
        if (com.jallevio.client.framework.utils2.PermissionUtils.handleEmptyResults(grantResults)) {
            return;
        }
        switch (requestCode) {
            case REQUEST_STORAGE_PERMISSION:
                if (com.jallevio.client.framework.utils2.PermissionUtils.isAnyPermissionDenied(grantResults)) {
                    // Denied: the pending photo's cache file is dropped and the denial dialog is
                    // shown. Granted: the saved photo continues through processRecordedFile.
                    FileUtils.deleteFile(outputFile);
                    JallevioDialogHelper.showPermissionDenyById(CameraCanViedoActivity.this, requestCode, null);
                } else {
                    submitProcessing();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (previewVideo != null) {
            // Resumes any review playback that onPause paused.
            previewVideo.start();
        }
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (camera == null || null == scaleDetector) {
            return false;
        }
        ZoomState zoomState = camera.getCameraInfo().getZoomState().getValue();
        if (zoomState == null) {
            return false;
        }
        float currentZoomRatio = zoomState.getZoomRatio();
        float minZoomRatio = zoomState.getMinZoomRatio();
        float maxZoomRatio = zoomState.getMaxZoomRatio();
        float factor = scaleDetector.getScaleFactor();
        // When the factor's sign differs from the last stored one, this event only clears
        // lastScale and does not zoom.
        if (lastScale != 0 && Math.signum(factor) != Math.signum(lastScale)) {
            lastScale = 0;
            return true;
        }
        // The new ratio is clamped to the camera's range. For example, current 2.0 times factor
        // 1.5 gives 3.0, which becomes 2.5 if the maximum is 2.5.
        float newZoomRatio = Math.max(minZoomRatio, Math.min(currentZoomRatio * factor, maxZoomRatio));
        camera.getCameraControl().setZoomRatio(newZoomRatio);
        lastScale = factor;
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    public final void dispatchTouch(MotionEvent motionEvent) {
        int touchCount = motionEvent.getPointerCount();
        // Two or more fingers go to pinch zoom. A single finger goes to swipe handling.
        if (touchCount > 1) {
            scaleDetector.onTouchEvent(motionEvent);
        } else {
            handleSingleTouch(motionEvent);
        }
    }

    /**
     * Posted by setTorch to hide the flash on/off tip after its delay.
     */
    public Runnable hideFlashTipTask = new Runnable() {
        @Override
        public void run() {
            flashText.setVisibility(View.GONE);
        }
    };
}
