/*
 * A single screen that shows a live Android camera preview and lets the user either take a JPEG
 * photo or record an MP4 video, then review the result and return its path to the caller. The
 * SurfaceHolder callbacks own the Camera: it is opened in surfaceCreated, configured and previewed
 * in surfaceChanged, and released in surfaceDestroyed. Switching cameras replaces that shared
 * instance, and so does the Activity teardown. A photo is shown at once and written to disk on a
 * thread pool. A recording runs under a one-second ticking runnable that stops it automatically,
 * after which the clip loops in a preview. Confirm packs the file details into the launching
 * Intent and finishes; touches drive zoom, swipe-based mode changes and focus, and accelerometer
 * jolts also trigger autofocus.
 */
package com.jallevio.client.localAlbum.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.client.R;
import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.view.JallevioPhotoView;
import com.jallevio.client.web.CustomVideoView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.ImageLoader4;
import unnamed.FolderUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.DeviceUtil;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.utils.Utils;

/**
 * 拍照页面，可以【拍照】和【拍视频】
 *
 */
public class CameraCanViedoActivity extends BaseActivity implements SensorEventListener, SurfaceHolder.Callback, View.OnClickListener {
    /**
     * Number of one-second ticks of countDownRunnable after which a recording is stopped
     * automatically; with the arithmetic there, the visible countdown runs from 9 down to 0.
     */
    private static final int READY_TO_SHOOT = 11;
    private ImageView backView;
    private ImageView flashView;
    private ImageView mBackView;
    private SurfaceHolder surfaceHolder;
    private MediaRecorder mediaRecorder;
    private boolean flashOn;
    private Intent resultIntent;
    private String saveDir;
    private String filePath = "";
    private String fileName = "";
    private TextView pictureModeView;
    private TextView videoModeView;
    private TextView countDownView;
    private ImageView shutterView;
    private ImageView bigPointView;
    private RelativeLayout previewLayout;
    private RelativeLayout videoLayout;
    private ImageView cancelView;
    private ImageView confirmView;
    private JallevioPhotoView previewPhotoView;
    private CustomVideoView previewVideoView;
    private Camera camera;
    /**
     * Ticks elapsed in the current recording, advanced once per second by countDownRunnable and
     * reset to 0 by stopVideo; toggleVideo refuses to stop until it exceeds 2.
     */
    private int countDown;
    private int screenWidth;
    private int screenHeight;
    /**
     * Last accelerometer readings, truncated to int, kept between sensor events so each event can
     * measure the jump since the previous one.
     */
    private int lastDuration;
    private int lastX;
    private int lastY;
    private int lastZ;
    private Calendar calendar;
    private SurfaceView cameraView;
    /**
     * recording is true only between a successful startVideo and stopVideo; videoMode selects what
     * the shutter does, and pictureMode tracks the same choice for re-laying out the mode tabs on
     * configuration changes.
     */
    private boolean recording;
    private boolean videoMode;
    private boolean pictureMode = true;
    private boolean backCamera = true;
    private File videoFile;
    private long lastFocusTime = 0; // 上一次对焦时间
    private static final int FOCUS_DELAY = 30; // 两次对焦间隔时间，毫秒
    private float downX;
    /**
     * Finger distance from the previous multi-touch event; starts at 1.0 and is replaced on each
     * pointer-down or move so pinchZoom can tell spreading from pinching.
     */
    private float lastFingerSpacing = 1.0f;
    /**
     * Created in initView on the main thread, so the countdown runnable posted to it runs on the
     * UI thread and may touch views.
     */
    private Handler handler;
    private Sensor sensor;
    private SensorManager sensorManager;
    private TextView flashTipView;
    private static JoinPoint.StaticPart onCreateJoinPoint = null;
    private static JoinPoint.StaticPart onDestroyJoinPoint = null;

    public CameraCanViedoActivity(){
        Logger2.Companion.i("CameraCanViedoActivity", "CameraCanViedoActivity");
    }

    private int getMaxValue(int now, int now1, int now2) {
        Logger2.Companion.i("CameraCanViedoActivity", "getMaxValue");
        // Returns the strictly largest of the three values, or 0 when the largest value is shared;
        // for example (3, 3, 0) matches no branch and yields 0, which onSensorChanged then treats
        // as no movement.
        int value = 0;
        if (now > now1 && now > now2) { // 检查最大值
            value = now;
        } else if (now1 > now && now1 > now2) {
            value = now1;
        } else if (now2 > now && now2 > now1) {
            value = now2;
        }

        return value;
    }

    /**
     * 获取视频的最优分辨率，本例中获得视频最大分辨率
     */
    private Camera.Size getBestSupportedSize(List<Camera.Size> sizes) {
        // Picks the size with the largest width times height, keeping the earlier entry on equal
        // areas; for 1280x720 (921,600) and 1920x1080 (2,073,600) it returns 1920x1080. The list
        // must hold at least one entry, because element 0 is read before the loop.
        Logger2.Companion.i("CameraCanViedoActivity", "getBestSupportedSize");
        Camera.Size bestSize = sizes.get(0);
        int largestArea = sizes.get(0).height * sizes.get(0).width;
        for (Camera.Size s : sizes) {
            int area = s.width * s.height;
            if (area > largestArea) {
                bestSize = s;
                largestArea = area;
            }
        }
        return bestSize;
    }

    /**
     * 初始化界面布局信息
     */
    private void initView() {
        Logger2.Companion.i("CameraCanViedoActivity", "initView");
        cameraView = findViewById(R.id.camera_main);
        surfaceHolder = cameraView.getHolder();
        flashTipView = findViewById(R.id.flash_tv);
        backView = findViewById(R.id.back_iv);
        backView.setOnClickListener(this);
        flashView = findViewById(R.id.flash_iv);
        flashView.setOnClickListener(this);
        pictureModeView = findViewById(R.id.tack_picture_tv);
        pictureModeView.setOnClickListener(this);
        videoModeView = findViewById(R.id.video_tv);
        videoModeView.setOnClickListener(this);
        shutterView = findViewById(R.id.tack_iv);
        shutterView.setOnClickListener(this);
        mBackView = findViewById(R.id.mBack_iv);
        mBackView.setOnClickListener(this);
        bigPointView = findViewById(R.id.big_point);
        countDownView = findViewById(R.id.count_down_tv);
        cancelView = findViewById(R.id.cancel_tv);
        cancelView.setOnClickListener(this);
        confirmView = findViewById(R.id.confirm_tv);
        confirmView.setOnClickListener(this);
        previewPhotoView = findViewById(R.id.preview_iv);
        previewVideoView = findViewById(R.id.preview_vv);
        previewLayout = findViewById(R.id.camera_preview_main);
        videoLayout = findViewById(R.id.camera_canVideo);

        screenWidth = UIUtils.getScreenWidth(this);
        screenHeight = UIUtils.getScreenHeight(this);

        // Holds the launching Intent itself, so confirm adds result extras to it and hands that
        // same object back to setResult.
        resultIntent = getIntent();

        // The handler carries only the recording countdown, so it must exist before any recording
        // starts.
        handler = new PolicyHandler(this);
        saveDir = Utils.getCameraSavePath(this);

        // Registering this Activity as the surface callback is what leads to the Camera being
        // opened once the surface exists.
        surfaceHolder.addCallback(this);

        // Every touch on the preview goes through onZoom and is consumed by returning true, so the
        // view receives the whole gesture stream, including the move and pointer events.
        cameraView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onZoom(event);
                return true;
            }
        });
    }

    /***
     * onZoom
     * @param event event
     */

    private void onZoom(MotionEvent event) {
        Logger2.Companion.i("CameraCanViedoActivity", "onZoom");
        // A second finger landing triggers a focus attempt; after that, multi-finger events go to
        // pinch zoom and single-finger events go to the swipe handler.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                setAutofocus();
                break;
        }
        if (event.getPointerCount() > 1) {
            pinchZoom(event);
        } else {
            move(event);
        }
    }

    /***
     * openOrCloseFlashlight
     * @param open open
     */

    private void openOrCloseFlashlight(boolean open) {
        Logger2.Companion.i("CameraCanViedoActivity", "openOrCloseFlashlight");
        // With no open camera the call does nothing, so neither the icon nor flashOn changes.
        if (camera != null) {
            Camera.Parameters params = camera.getParameters();
            if (open) {
                // Torch mode keeps the light on continuously rather than firing only at capture,
                // so it also lights video recording and the preview.
                params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH); // 开启
                flashView.setImageResource(R.drawable.flash_on);
                flashTipView.setText(R.string.flash_open);
                flashTipView.setVisibility(View.VISIBLE);
                flashOn = true;
            } else {
                params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF); // 关闭
                flashView.setImageResource(R.drawable.flash_off);
                flashTipView.setText(R.string.flash_close);
                flashTipView.setVisibility(View.VISIBLE);
                flashOn = false;
            }
            camera.setParameters(params);
            // The tip text stays visible for 2000 ms, then hideFlashRunnable hides it; each toggle
            // posts another hide.
            flashTipView.postDelayed(hideFlashRunnable, 2000);
        }
    }

    /***
     * handleZoom
     * @param isZoomIn isZoomIn
     * @param camera camera
     */

    private void handleZoom(boolean isZoomIn, Camera camera) {
        Logger2.Companion.i("CameraCanViedoActivity", "handleZoom");
        Logger2.Companion.i("CameraCanViedoActivity", "进入缩小放大方法");
        // Each call moves zoom by exactly one step and clamps it to 0..getMaxZoom(), so a pinch
        // zooms as many steps as it delivers move events; at max zoom a zoom-in writes the same
        // value back.
        Camera.Parameters params = camera.getParameters();
        if (params.isZoomSupported()) {
            int maxZoom = params.getMaxZoom();
            int zoom = params.getZoom();
            if (isZoomIn && zoom < maxZoom) {
                Logger2.Companion.i("Camera", "进入放大方法zoom=" + zoom);
                zoom++;
            } else if (!isZoomIn && zoom > 0) {
                Logger2.Companion.i("Camera", "进入缩小方法zoom=" + zoom);
                zoom--;
            }
            params.setZoom(zoom);
            camera.setParameters(params);
        } else {
            Logger2.Companion.i("CameraCanViedoActivity", "zoom not supported");
        }
    }

    private void initSensor() {
        Logger2.Companion.i("CameraCanViedoActivity", "initSensor");
        // If the service is missing or not a SensorManager, no listener is registered and
        // onSensorChanged is never called.
        Object objSensor = getSystemService(SENSOR_SERVICE);
        if (objSensor instanceof SensorManager) {
            sensorManager = (SensorManager) objSensor; // 传感器管理器
        }

        if (sensorManager == null) {
            return;
        }
        // 注册加速度传感器
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Registered with this Activity as the listener; onDestroy unregisters it.
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /***
     * move
     * @param event event
     */

    private void move(MotionEvent event) {
        Logger2.Companion.i("CameraCanViedoActivity", "move");
        // Swipes are ignored while recording, so the mode cannot change mid-clip.
        if (!recording) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The horizontal offset from the down position is compared with the system
                    // double-tap slop. A rightward drag beyond it switches to picture mode. The
                    // else branch is reached only when the offset is at most the slop, so its
                    // absolute-value test catches only a leftward drag beyond it, which switches
                    // to video mode.
                    if (event.getX() - downX > ViewConfiguration.get(CameraCanViedoActivity.this).getScaledDoubleTapSlop()) {
                        if (videoMode) {
                            changeToPicture();
                        }
                    } else if (Math.abs(event.getX() - downX) > ViewConfiguration.get(CameraCanViedoActivity.this).getScaledDoubleTapSlop()) {
                        if (!videoMode) {
                            changeToVideo();
                        }
                    }
                    break;

                default:
                    Logger2.Companion.e("CameraCanViedoActivity", "----move default");
                    break;
            }
        }
    }

    /***
     * toggleVideo
     */

    private void toggleVideo() {
        Logger2.Companion.i("CameraCanViedoActivity", "video");
        // A stop request is honoured only after more than two countdown ticks, so a tap in the
        // first seconds of a recording leaves it running. Stopping swaps the capture layout for
        // the preview layout and starts the new clip.
        if (recording && countDown > 2) {
            stopVideo();
            videoLayout.setVisibility(View.GONE);
            previewLayout.setVisibility(View.VISIBLE);
            previewVideoView.setVisibility(View.VISIBLE);
            previewVideoView.setZOrderMediaOverlay(true);
            try {
                previewVideoView.setVideoPath(videoFile.getCanonicalPath());
                previewVideoView.start();
            } catch (IOException e) {
                Logger2.Companion.e("CameraCanViedoActivity", "IOException:" + e.getMessage());
            }
            // Restarting playback on completion makes the preview loop until cancel or confirm
            // stops it.
            previewVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    previewVideoView.start();
                }
            });
        } else if (!recording) {
            startVideo();
        }
    }

    /***
     * blowUp
     * @param event event
     */

    private void pinchZoom(MotionEvent event) {
        Logger2.Companion.i("CameraCanViedoActivity", "blowUp");
        float newFingerSpacing;//新距离
        // The pointer-down event only records the starting spacing. Each move event compares the
        // new spacing with the previous one and zooms one step in or out. Any other action keeps
        // the old spacing, so the next move compares against it.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN://多个触碰点down
                newFingerSpacing = getFingerSpacing(event);
                break;

            case MotionEvent.ACTION_MOVE://触点移动
                newFingerSpacing = getFingerSpacing(event);
                if (newFingerSpacing > lastFingerSpacing) {
                    Logger2.Companion.i("CameraCanViedoActivity", "进入放大手势");
                    handleZoom(true, camera);
                } else if (newFingerSpacing < lastFingerSpacing) {
                    Logger2.Companion.i("CameraCanViedoActivity", "进入缩小手势");
                    handleZoom(false, camera);
                }
                break;
            default:
                Logger2.Companion.e("CameraCanViedoActivity", "blow up default");
                newFingerSpacing = lastFingerSpacing;
                break;
        }
        lastFingerSpacing = newFingerSpacing;
    }

    /***
     * getFingerSpacing
     * @param event event
     * @return return
     */

    private float getFingerSpacing(MotionEvent event) {
        Logger2.Companion.i("CameraCanViedoActivity", "getFingerSpacing");
        // Straight-line distance between the first two pointers; for pointers at (0,0) and (30,40)
        // it is 50.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        Logger2.Companion.i("CameraCanViedoActivity", "getFingerSpacing \uFF0C计算距离 = " + (float) Math.sqrt(x * x + y * y));
        return (float) Math.sqrt(x * x + y * y);
    }

    private void stopVideo() {
        Logger2.Companion.i("CameraCanViedoActivity", "stopVideo");
        // If stop throws, which MediaRecorder does when it captured no valid data, the reference
        // is cleared and release is skipped. The UI reset below runs either way.
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            mediaRecorder = null;
        }
        if (mediaRecorder != null) {
            mediaRecorder.release();
        }
        // Removing the pending tick keeps the countdown from calling toggleVideo again after a
        // manual stop.
        handler.removeCallbacks(countDownRunnable);
        // The tick count is kept in lastDuration before countDown is reset to 0 for the next
        // recording.
        lastDuration = countDown;
        countDown = 0;
        recording = false;
        bigPointView.setVisibility(View.GONE);
        countDownView.setVisibility(View.GONE);
        pictureModeView.setVisibility(View.VISIBLE);
        countDownView.setText(R.string.count_down_start);
        shutterView.setImageResource(R.drawable.start_video);
    }

    /***
     * startVideo
     */

    private void startVideo() {
        Logger2.Companion.i("CameraCanViedoActivity", "startVideo");
        try {
            // The file name is built from the current time, for example "video20240101_120000.mp4"
            // for that moment, and is placed under the directory from Utils.getCameraSavePath.
            fileName = "video" + MessageFormat.format("{0,date,yyyyMMdd_HHmmss}", new java.sql.Date(System.currentTimeMillis())) + ".mp4";
            filePath = saveDir + File.separator + fileName;
            videoFile = new File(filePath);
            // getSupportedVideoSizes returns null on cameras without separate video sizes, in
            // which case the largest preview size is used instead.
            List<Camera.Size> videoSizes = camera.getParameters().getSupportedVideoSizes();
            Camera.Size size = getBestSupportedSize(videoSizes != null ? videoSizes : camera.getParameters().getSupportedPreviewSizes());
            int width = size.width;
            int height = size.height;
            Logger2.Companion.i("CameraCanViedoActivity", "width:" + width + "  ; height:" + height);
            // The camera must be unlocked before MediaRecorder.setCamera so the recorder can use
            // it; the catch block locks it again if setup fails.
            camera.unlock();
            mediaRecorder = new MediaRecorder();// 创建mediaRecorder
            mediaRecorder.setCamera(camera);
            if (videoFile.createNewFile()) {
                Logger2.Companion.i("CameraCanViedoActivity", "---------");
            }
            // MediaRecorder requires this order: preview surface and sources first, then output
            // format, then size, bit rate and encoders, then the output file, and prepare before
            // start. Calling them out of order throws IllegalStateException, which the catch below
            // handles.
            mediaRecorder.setPreviewDisplay(cameraView.getHolder().getSurface());
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);// 视视频源
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);// 音频源
            // 为录制文件设置格式
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setVideoSize(width, height);
            // The bit rate is 5 * 1024 * 1024 = 5,242,880 bits per second.
            mediaRecorder.setVideoEncodingBitRate(5 * 1024 * 1024);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);// 视频编码方式
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);// 音频编码方式
            // 设置视频录制的最长时间
            mediaRecorder.setMaxDuration(1000000);
            // 设置文件的输出路径--命名
            mediaRecorder.setOutputFile(videoFile.getCanonicalPath());
            // The hint only tags the file's rotation: 90 degrees for the back camera and 270 for
            // the front, the same angles used for photos.
            if (backCamera) {
                // 设置视频方向旋转90度
                mediaRecorder.setOrientationHint(90);
            } else {
                mediaRecorder.setOrientationHint(270);
            }

            mediaRecorder.prepare();// 准备录制
            mediaRecorder.start();// 开始录制
            // The first countdown tick runs immediately and makes countDownView visible; each
            // later tick follows one second after the previous one.
            handler.post(countDownRunnable);
            recording = true;
            pictureModeView.setVisibility(View.INVISIBLE);
            shutterView.setImageResource(R.drawable.video_button);
        } catch (IOException | IllegalStateException e) {
            Logger2.Companion.e("CameraCanViedoActivity", e.getMessage());
            // On any setup failure the recorder is released and dropped and the camera is locked
            // again, and recording stays false.
            if (mediaRecorder != null) {
                mediaRecorder.release();
                mediaRecorder = null;
            }
            camera.lock();
        }
    }



    private void takePicture() {
        Logger2.Companion.i("CameraCanViedoActivity", "takePicture");
        // Only in picture mode; the result arrives asynchronously in pictureCallback.
        if (!videoMode) {
            camera.takePicture(null, null, pictureCallback);// 拍照
        }
    }

    private void initCreateFile() {
        Logger2.Companion.i("CameraCanViedoActivity", "initCreateFile");
        // PUSH_BUFFERS is the legacy surface type required for camera preview on old platform
        // versions; newer versions ignore it.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }


    private void switchCamera() {
        Logger2.Companion.i("CameraCanViedoActivity", "onChange");
        // The old camera is released before the other one is opened, since the hardware allows
        // only one open instance. onClick calls this only while not recording.
        if (camera != null) {
            camera.release();
            camera = null;
        }
        if (backCamera) {
            // Opening the other camera clears any flash and zoom settings, and the preview is
            // rebuilt on the existing surface.
            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
            try {
                camera.setPreviewDisplay(cameraView.getHolder());
            } catch (IOException e) {
                Logger2.Companion.e("CameraCanViedoActivity", e.getMessage());
            }
            camera.startPreview();
            backCamera = false;
        } else {
            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
            try {
                camera.setPreviewDisplay(cameraView.getHolder());
            } catch (IOException e) {
                Logger2.Companion.e("CameraCanViedoActivity", e.getMessage());
            }
            camera.startPreview();
            backCamera = true;
        }
        // Portrait display needs a 90-degree rotation for both cameras here; picture and video
        // output handle the front camera's 270 degrees separately.
        camera.setDisplayOrientation(90);
    }

    /***
     * confirm
     */
    @SuppressLint("StringFormatMatches")
    private void confirm() {
        Logger2.Companion.i("CameraCanViedoActivity", "onfirm");
        // getDuration is in milliseconds and is divided with integer division: a 2999 ms clip
        // gives 2 and is rejected with a toast and a return to capture, while 3000 ms gives 3 and
        // is accepted.
        if (videoMode && 3 > previewVideoView.getDuration() / 1000) {
            ToastUtils.getInstance().showToast(CameraCanViedoActivity.this, getString(R.string.re_recording, 3));
            cancel();
            return;
        }
        // The caller receives the file path, whether it is a video, the bare file name, the size
        // reported by FolderUtils.getFolderSize, and, for video, the duration in ms. If the size
        // lookup throws, the size extra is simply left out.
        resultIntent.putExtra("path", filePath);
        resultIntent.putExtra("isVideo", videoMode);
        resultIntent.putExtra("returnName", fileName);
        try {
            resultIntent.putExtra("fileSize", FolderUtils.getFolderSize(new File(filePath)));
        } catch (Exception e) {
            Logger2.Companion.i("CameraCanViedoActivity", "getFolderSize exception");
        }
        if (videoMode) {
            resultIntent.putExtra("duration", previewVideoView.getDuration());
        }
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    private void cancel() {
        Logger2.Companion.i("CameraCanViedoActivity", "cancel");
        // Hides every preview and restores the capture layout; stopping playback also ends the
        // looping started by toggleVideo. The captured file is left on disk.
        previewVideoView.setVisibility(View.GONE);
        previewPhotoView.setVisibility(View.GONE);
        previewLayout.setVisibility(View.GONE);
        videoLayout.setVisibility(View.VISIBLE);
        previewVideoView.stopPlayback();
    }

    /***
     * changeToPicture
     */

    private void changeToPicture() {
        Logger2.Companion.i("CameraCanViedoActivity", "changeToPicture");
        shutterView.setImageResource(R.drawable.camera_button);
        videoMode = false;
        // Re-centres the picture tab, undoing the left margin rule set by setCameraLayoutParams
        // for video mode.
        if (pictureModeView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pictureModeView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            pictureModeView.setLayoutParams(layoutParams);
        }
        pictureMode = true;
    }

    /***
     * changeToVideo
     */
    private void changeToVideo() {
        Logger2.Companion.i("CameraCanViedoActivity", "changeToVideo");
        pictureMode = false;
        // If a recording is already running, the shutter shows the in-progress icon rather than
        // the start icon.
        shutterView.setImageResource(recording ? R.drawable.video_button : R.drawable.start_video);
        videoMode = true;
        setCameraLayoutParams();
    }

    /**
     * 自动对焦
     */
    private void setAutofocus() {
        Logger2.Companion.i("CameraCanViedoActivity", "setAutofocus");
        if (camera != null) {
            try {
                // A failed autoFocus call, for example while the camera is unlocked for recording
                // or not previewing, is logged and ignored.
                camera.autoFocus(new MyAutoFocusCallback());
            } catch (RuntimeException e) {
                Logger2.Companion.e("CameraCanViedoActivity", "setAutofocus error" + e.getMessage());
            }
        }
    }

    private void setCameraLayoutParams() {
        Logger2.Companion.i("CameraCanViedoActivity", "setCameraLayoutParams");
        // Posted so that it runs after layout, when both tabs have measured widths.
        videoModeView.post(new Runnable() {
            @Override
            public void run() {
                if (pictureModeView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pictureModeView.getLayoutParams();
                    // leftMargin = screenWidth / 2 - 28dp - pictureWidth - videoWidth / 2. On a
                    // 1080 px screen at density 3 with both tabs 120 px wide, that is 540 - 84 -
                    // 120 - 60 = 276 px; centring is dropped so the margin takes effect.
                    layoutParams.leftMargin = DeviceUtil.getScreenWidth(CameraCanViedoActivity.this) / 2 -
                            DeviceUtil.dpToPx(CameraCanViedoActivity.this, 28.0F) - pictureModeView.getWidth() - videoModeView.getWidth() / 2;
                    layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                    pictureModeView.setLayoutParams(layoutParams);
                }
            }
        });
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @SuppressLint({"StringFormatInvalid"})
    @Override
    public void onClick(View view) {
        Logger2.Companion.i("CameraCanViedoActivity", "onClick");
        // The shutter's meaning depends on videoMode, and switching cameras is blocked while a
        // recording holds the camera.
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.flash_iv:
                openOrCloseFlashlight(!flashOn);
                break;
            case R.id.tack_picture_tv:
                changeToPicture();
                break;
            case R.id.video_tv:
                changeToVideo();
                break;
            case R.id.tack_iv:
                if (videoMode) {
                    toggleVideo();
                } else {
                    takePicture();
                }
                break;
            case R.id.mBack_iv:
                if (!recording) {
                    switchCamera();
                }
                break;
            case R.id.cancel_tv:
                cancel();
                break;
            case R.id.confirm_tv:
                confirm();
                break;
            default:
                Logger2.Companion.i("CameraCanViedoActivity", "没找到对应id");
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger2.Companion.i("CameraCanViedoActivity", "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        // After a rotation the screen width changes, so the tab position is recomputed for the
        // current mode.
        if (pictureMode) {
            if (pictureModeView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pictureModeView.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                pictureModeView.setLayoutParams(layoutParams);
            }
        } else {
            setCameraLayoutParams();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The page monitor aspect is notified before any lifecycle work, using the join point
        // prepared in initJoinPoints.
        JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
        PageMonitorAspect.aspectOf().beforeBaseActivityOnCreate(joinPoint);
        Logger2.Companion.i("CameraCanViedoActivity", "onCreate");
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.black));
        }
        setContentView(R.layout.camera_canvideo);
        // initView must come first because initSensor and the rest use its views and handler. The
        // surface callbacks it registers open the camera later, once the surface exists.
        initView();
        initSensor();
        initCreateFile();
        Intent intent = getIntent();
        // Callers open the screen in video mode by passing isPicture=false; if the extra is
        // missing, picture mode is used.
        boolean isPicture = intent.getBooleanExtra("isPicture", true);
        if (!isPicture) {
            changeToVideo();
        }
    }

    /***
     * onDestroy
     */
    @Override
    public void onDestroy() {
        JoinPoint joinPoint = Factory.makeJP(onDestroyJoinPoint, this, this);
        PageMonitorAspect.aspectOf().beforeBaseActivityOnDestroy(joinPoint);
        Logger2.Companion.i("CameraCanViedoActivity", "onDestroy");
        // The pending countdown tick is removed before handler is nulled, since a tick running
        // after that point would dereference it.
        handler.removeCallbacks(countDownRunnable);
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        handler = null;
        // The recorder and camera are released here as a last resort; surfaceDestroyed normally
        // releases the camera earlier and nulls it.
        if (mediaRecorder != null) {
            mediaRecorder.release();
        }
        if (camera != null) {
            camera.stopPreview();
            camera.release();
        }
        if (null != previewVideoView) {
            previewVideoView.stopPlayback();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        Logger2.Companion.i("CameraCanViedoActivity", "onPause");
        // A recording in progress is finished normally when the screen leaves the foreground, so
        // the file is closed properly. The flash is turned off as well.
        if (recording) {
            stopVideo();
        }
        if (flashOn) {
            openOrCloseFlashlight(false);
        }
        if (previewVideoView != null) {
            previewVideoView.pause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        Logger2.Companion.i("CameraCanViedoActivity", "onResume");
        super.onResume();
        // Resuming restarts the review clip if one is loaded and makes the picture tab visible
        // again, since startVideo hides it.
        pictureModeView.setVisibility(View.VISIBLE);
        if (previewVideoView != null) {
            previewVideoView.start();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        Logger2.Companion.i("CameraCanViedoActivity", "onSensorChanged");
        if (event.sensor == null) {
            return;
        }

        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Readings are truncated to whole m/s², so only jumps of at least 3 units on one axis
            // count. Going from x=0 to x=4 gives 4 > 2 and refocuses, as long as more than
            // FOCUS_DELAY ms have passed since the last refocus.
            int sensorX = (int) event.values[0];
            int sensorY = (int) event.values[1];
            int sensorZ = (int) event.values[2];

            calendar = Calendar.getInstance();
            long stamp = calendar.getTimeInMillis();

            int maxVal = getMaxValue(Math.abs(lastX - sensorX), Math.abs(lastY - sensorY), Math.abs(lastZ - sensorZ));
            if (maxVal > 2 && (stamp - lastFocusTime) > FOCUS_DELAY) {
                lastFocusTime = stamp;
                setAutofocus();
            }

            // The previous values are updated on every event, so the jump measured is always
            // relative to the previous sample, not to the last focus.
            lastX = sensorX;
            lastY = sensorY;
            lastZ = sensorZ;
        }
    }

    /**
     * The picture size is matched to the current preview size, and the focus mode is set to
     * continuous picture focus when the camera supports it.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger2.Companion.i("CameraCanViedoActivity", "surfaceChanged");
        // Assumes surfaceCreated has already opened the camera. Preview starts before the
        // parameters are read so that getPreviewSize reflects the active preview.
        camera.startPreview();
        Camera.Parameters parameters = camera.getParameters();
        // The picture size is set to the preview size, for example 1920x1080, so the saved photo
        // matches what was framed; the device must also support that size as a picture size or
        // setParameters may throw.
        parameters.setPictureSize(parameters.getPreviewSize().width, parameters.getPreviewSize().height);
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(parameters);
        setAutofocus();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger2.Companion.i("CameraCanViedoActivity", "surfaceCreated");
        if (camera == null) {
            // Opens whichever camera backCamera names, so after returning from the background the
            // last chosen camera comes back.
            camera = Camera.open(backCamera ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT);
            try {
                camera.setPreviewDisplay(holder);
                camera.setDisplayOrientation(90);
            } catch (IOException e) {
                Logger2.Companion.e("CameraCanViedoActivity", e.getMessage());
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger2.Companion.i("CameraCanViedoActivity", "surfaceDestroyed");
        // Stopping and releasing the camera here, and setting the field to null, lets
        // surfaceCreated reopen it when the surface comes back.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * 相机自动对焦回调
     */
    static class MyAutoFocusCallback implements Camera.AutoFocusCallback {

        /**
         * constructor
         */
        private MyAutoFocusCallback(){
            // Created once per autofocus request and holds no reference to the Activity.
            Logger2.Companion.i("CameraCanViedoActivity$MyAutoFocusCallback", "CameraCanViedoActivity$MyAutoFocusCallback");
        }

        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            Logger2.Companion.i("CameraCanViedoActivity$MyAutoFocusCallback", "onAutoFocus");
            // After a successful focus the focus lock is cancelled, so continuous-picture focus
            // can resume tracking; a failure there is only logged.
            if (success) {
                try {
                    camera.cancelAutoFocus();
                } catch (RuntimeException e) {
                    Logger2.Companion.i("CameraCanViedoActivity", "onAutoFocus error");
                }
            }

        }
    }

    public static class PolicyHandler extends Handler {

        PolicyHandler(CameraCanViedoActivity activity) {
            // The activity argument is not stored; the handler is a plain Handler bound to the
            // looper of the thread that creates it.
            Logger2.Companion.i("CameraCanViedoActivity$PolicyHandler", "CameraCanViedoActivity$PolicyHandler");
        }
    }

    private Runnable countDownRunnable = new Runnable() {
        @SuppressLint({"StringFormatInvalid", "StringFormatMatches"})
        @Override
        public void run() {
            // Each tick toggles the red recording dot, so it blinks at one-second intervals.
            if (bigPointView.getVisibility() == View.GONE) {
                bigPointView.setVisibility(View.VISIBLE);
            } else {
                bigPointView.setVisibility(View.GONE);
            }

            // Trace: tick 0 shows the counter; ticks 1 to 10 show 10 - countDown, that is 9 down
            // to 0; tick 11 hides it and calls toggleVideo. Because countDown is then 11 > 2, the
            // recording stops and the clip preview opens.
            if (countDown == 0) {
                countDownView.setVisibility(View.VISIBLE);
            } else if (READY_TO_SHOOT - countDown == 0) {
                countDownView.setVisibility(View.GONE);
                toggleVideo();
                return;
            } else {
                countDownView.setText(getString(R.string.count_down, READY_TO_SHOOT - 1 - countDown));
            }
            countDown += 1;

            // Each tick schedules the next one until stopVideo removes it or tick 11 returns
            // early.
            handler.postDelayed(countDownRunnable, 1000);
        }
    };

    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(final byte[] data, Camera camera) {
            // The photo name uses the current time to the second, so two shots in the same second
            // get the same path and the later write replaces the earlier file.
            fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
            filePath = saveDir + File.separator + fileName;

            //拍照时会调动这里的代码，在这里处理照片数据。
            if (backCamera) {
                // The preview is drawn straight from the JPEG bytes on the UI thread, rotated 90
                // degrees for the back camera and 270 for the front, while the full decode and
                // save run separately.
                ImageLoader4.showPreview(CameraCanViedoActivity.this, data, previewPhotoView, 90.0F, screenWidth, screenHeight, videoLayout, previewLayout,previewPhotoView);
            } else {
                ImageLoader4.showPreview(CameraCanViedoActivity.this, data, previewPhotoView, 270.0F, screenWidth, screenHeight, videoLayout, previewLayout,previewPhotoView);
            }
            // The path and orientation are copied into finals so the background save keeps this
            // shot's values even if another photo or a camera switch changes the fields first.
            final String savePath = filePath;
            final boolean rotateBack = backCamera;
            JallevioThreadPool.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        File file = new File(savePath);
                        // Decodes, rotates by the same angle as the preview, and writes JPEG at
                        // quality 85. Failures are only logged, so the caller may still confirm a
                        // path whose file was never written.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                        Matrix matrix = new Matrix();//创建操作图片用的Matrix对象
                        if (rotateBack) {
                            matrix.setRotate(90);//设置转换的角度
                        } else {
                            matrix.setRotate(270);//设置转换的角度
                        }
                        //执行图片的旋转动作
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, bos);
                        bos.flush(); //将输出流缓冲区的数据全部都输出到相应的文件中
                        bos.close();//关闭输出流并释放系统资源
                        bitmap.recycle();
                    } catch (FileNotFoundException e) {
                        Logger2.Companion.e("CameraCanViedoActivity", e.getMessage());
                    } catch (IOException e) {
                        Logger2.Companion.e("CameraCanViedoActivity", e.getMessage());
                    }
                }
            });
            // The camera stops its preview after takePicture, so it is restarted here to keep the
            // capture view live behind the review layout.
            camera.stopPreview();   //关闭预览
            camera.startPreview();  //开启预览
        }
    };

	private final int flag=0;

    private Runnable hideFlashRunnable = new Runnable() {
        @Override
        public void run() {
            // Hides the flash tip posted by openOrCloseFlashlight two seconds after each toggle.
            flashTipView.setVisibility(View.GONE);
        }
    };

    static {
        // Runs once when the class loads, so the join points exist before the first onCreate.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Builds the static AspectJ join-point descriptors for onCreate and onDestroy. Those
        // methods wrap them with the current instance and arguments before calling
        // PageMonitorAspect.
        Factory factory = new Factory("CameraCanViedoActivity.java", CameraCanViedoActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.jallevio.client.localAlbum.activity.CameraCanViedoActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 0);
        onDestroyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.jallevio.client.localAlbum.activity.CameraCanViedoActivity", "", "", "", "void"), 0);
    }
}
