// The AR plug-in's own camera for face tracking with external input: written from its callers in
// AREngine. It opens the front camera and feeds the session's input surfaces.
package com.huawei.arengineplugin;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

/**
 * The setters have to run before open(). startCapture reads the surfaces and the viewport size
 * once, on the camera thread, when the device opens, so later changes do not reach a session that
 * is already running.
 */
public class CameraController {
    private static final String TAG = "CameraController";

    private final Activity mActivity;

    /**
     * Used only as the texture's default buffer size, and only when no preview surface is set.
     */
    private int mViewportWidth;

    private int mViewportHeight;

    private SurfaceTexture mTexture;

    private Surface mPreviewSurface;

    /**
     * Built from mTexture in startCapture and owned by this class, so release() frees it. Surfaces
     * passed in through the setters are never released here.
     */
    private Surface mTextureSurface;

    private Surface mVgaSurface;

    private Surface mDepthSurface;

    private int mFaceBeautyLevel;

    /**
     * A new thread is made on each successful camera lookup in open(). The device, session and
     * repeating-request callbacks all run on its handler.
     */
    private HandlerThread mCameraThread;

    private Handler mCameraHandler;

    /**
     * Set in onOpened and cleared on disconnect, error or release. startCapture and onConfigured
     * check it so they stop if the camera is gone.
     */
    private CameraDevice mCameraDevice;

    private CameraCaptureSession mCaptureSession;

    public CameraController(Activity activity) {
        mActivity = activity;
    }

    public void setViewportSize(int width, int height) {
        mViewportWidth = width;
        mViewportHeight = height;
    }

    public void setTexture(SurfaceTexture texture) {
        mTexture = texture;
    }

    public void setPreviewSurface(Surface surface) {
        mPreviewSurface = surface;
    }

    public void setVgaSurface(Surface surface) {
        mVgaSurface = surface;
    }

    public void setDepthSurface(Surface surface) {
        mDepthSurface = surface;
    }

    /**
     * The level is kept for getFaceBeautyLevel; the standard camera2 requests have no beauty
     * setting to pass it to.
     */
    public void setFaceBeautyLevel(int level) {
        mFaceBeautyLevel = level;
    }

    public int getFaceBeautyLevel() {
        return mFaceBeautyLevel;
    }

    /**
     * Starts opening the front camera; frames flow once it has opened. False when there is no
     * front camera or it can't be asked for.
     */
    public boolean open() {
        // getSystemService can return null, and then no camera is opened.
        CameraManager manager = (CameraManager) mActivity.getSystemService(Context.CAMERA_SERVICE);
        if (manager == null) {
            return false;
        }
        try {
            String cameraId = null;
            // Takes the first front-facing id in list order. Ids whose facing is null are skipped.
            for (String id : manager.getCameraIdList()) {
                Integer facing = manager.getCameraCharacteristics(id)
                        .get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    cameraId = id;
                    break;
                }
            }
            if (cameraId == null) {
                Log.e(TAG, "open : no front camera");
                return false;
            }
            // Started only after a front camera is found, so the no-front-camera return leaves no
            // thread behind.
            mCameraThread = new HandlerThread("CameraController");
            mCameraThread.start();
            mCameraHandler = new Handler(mCameraThread.getLooper());
            manager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice camera) {
                    mCameraDevice = camera;
                    // Capture starts as soon as the device opens, with whichever surfaces were set
                    // by then.
                    startCapture();
                }

                @Override
                public void onDisconnected(CameraDevice camera) {
                    // After a disconnect or an error the device is closed and forgotten, and
                    // nothing starts capture again.
                    camera.close();
                    mCameraDevice = null;
                }

                @Override
                public void onError(CameraDevice camera, int error) {
                    Log.e(TAG, "camera error : " + error);
                    camera.close();
                    mCameraDevice = null;
                }
            }, mCameraHandler);
            // True only means the open was requested. A later failure shows up in onError.
            return true;
        } catch (CameraAccessException | SecurityException e) {
            Log.e(TAG, "open : " + e.getMessage());
            return false;
        }
    }

    /**
     * The session's surfaces are the targets; the texture stands in for a missing preview surface.
     */
    private void startCapture() {
        final List<Surface> targets = new ArrayList<>();
        // The preview surface wins, and the texture is used only without one. For example, with no
        // preview surface, a texture set and a 1280x720 viewport, the texture's buffers become
        // 1280x720 and a new Surface wraps it.
        if (mPreviewSurface != null) {
            targets.add(mPreviewSurface);
        } else if (mTexture != null) {
            mTexture.setDefaultBufferSize(mViewportWidth, mViewportHeight);
            mTextureSurface = new Surface(mTexture);
            targets.add(mTextureSurface);
        }
        if (mVgaSurface != null) {
            targets.add(mVgaSurface);
        }
        if (mDepthSurface != null) {
            targets.add(mDepthSurface);
        }
        // With no targets the device stays open, but no session is made.
        if (targets.isEmpty() || mCameraDevice == null) {
            Log.e(TAG, "startCapture : nothing to capture into");
            return;
        }
        try {
            mCameraDevice.createCaptureSession(targets, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    // The camera may have closed while the session was being configured, and then
                    // the session is dropped.
                    if (mCameraDevice == null) {
                        return;
                    }
                    mCaptureSession = session;
                    try {
                        CaptureRequest.Builder builder =
                                mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                        // The request targets every surface in the session, so each one receives
                        // the frames.
                        for (Surface target : targets) {
                            builder.addTarget(target);
                        }
                        // The repeating preview request keeps frames flowing until the session
                        // closes. No capture callback is attached.
                        session.setRepeatingRequest(builder.build(), null, mCameraHandler);
                    } catch (CameraAccessException | IllegalStateException e) {
                        Log.e(TAG, "startCapture : " + e.getMessage());
                    }
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                    Log.e(TAG, "startCapture : configure failed");
                }
            }, mCameraHandler);
        } catch (CameraAccessException e) {
            Log.e(TAG, "startCapture : " + e.getMessage());
        }
    }

    /**
     * Ends the frame stream but keeps the device open. A second call does nothing because the
     * session is cleared.
     */
    public void stop() {
        if (mCaptureSession != null) {
            mCaptureSession.close();
            mCaptureSession = null;
        }
    }

    /**
     * Tears down in order: the session first, then the device, then the owned texture surface,
     * then the thread. quitSafely lets messages already queued be handled before the looper stops.
     */
    public void release() {
        stop();
        if (mCameraDevice != null) {
            mCameraDevice.close();
            mCameraDevice = null;
        }
        if (mTextureSurface != null) {
            mTextureSurface.release();
            mTextureSurface = null;
        }
        if (mCameraThread != null) {
            mCameraThread.quitSafely();
            mCameraThread = null;
            mCameraHandler = null;
        }
    }
}
