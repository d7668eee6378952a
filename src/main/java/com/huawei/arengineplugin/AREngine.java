/*
 * Connects a Godot scene to the AR Engine SDK. A script calls register with its instance id and a
 * mode: 0 for plane tracking with anchors, 1 for image tracking, 2 for face tracking, 3 for object
 * tracking. register builds and configures an ARSession for that mode. On each GL frame,
 * onGLDrawFrame updates the session, sends the camera state, then sends the mode's results back to
 * that instance through GodotLib.calldeferred. Main-thread lifecycle callbacks pause, resume and
 * tear down the session, and in face mode also a camera the plugin opens itself. Screen captures
 * are read on the GL thread, saved on a worker thread and previewed on the main thread, with a
 * flag guarded by mLock handing the request between threads.
 */
package com.huawei.arengineplugin;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.media.Image;
import android.net.Uri;
import android.opengl.Matrix;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.huawei.hiar.ARAnchor;
import com.huawei.hiar.ARAugmentedImage;
import com.huawei.hiar.ARCamera;
import com.huawei.hiar.ARConfigBase;
import com.huawei.hiar.AREnginesApk;
import com.huawei.hiar.ARFace;
import com.huawei.hiar.ARFaceGeometry;
import com.huawei.hiar.ARFaceTrackingConfig;
import com.huawei.hiar.ARFrame;
import com.huawei.hiar.ARHitResult;
import com.huawei.hiar.ARObject;
import com.huawei.hiar.ARPlane;
import com.huawei.hiar.ARPose;
import com.huawei.hiar.ARSession;
import com.huawei.hiar.ARTrackable;
import com.huawei.hiar.ARWorldTrackingConfig;
import com.huawei.hiar.common.CloudServiceState;
import com.huawei.hiar.exceptions.ARFatalException;
import com.huawei.hiar.exceptions.ARUnSupportedConfigurationException;
import com.huawei.hiar.exceptions.ARUnavailableClientSdkTooOldException;
import com.huawei.hiar.exceptions.ARUnavailableDeviceNotCompatibleException;
import com.huawei.hiar.exceptions.ARUnavailableEmuiNotCompatibleException;
import com.huawei.hiar.exceptions.ARUnavailableServiceApkTooOldException;
import com.huawei.hiar.exceptions.ARUnavailableServiceNotInstalledException;
import com.huawei.hiar.exceptions.ARUnavailableUserDeclinedInstallationException;
import com.huawei.hiar.listener.CloudServiceEvent;
import com.huawei.hiar.listener.CloudServiceListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Collection;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.godotengine.godot.Godot;
import org.godotengine.godot.GodotLib;
import org.godotengine.godot.plugin.GodotPlugin;

/**
 * Most fields are read on the GL thread in onGLDrawFrame and written from lifecycle callbacks and
 * script calls. Only the capture request is guarded by mLock.
 */
public final class AREngine extends GodotPlugin {
    /**
     * Also returned as the plugin name, so Godot scripts see this plugin under the simple class
     * name.
     */
    private static final String TAG = AREngine.class.getSimpleName();

    /**
     * Marks that no Godot instance is registered. onGLDrawFrame checks for this value and skips
     * all work while instanceId holds it.
     */
    private static final int INSTANCE_ID_INVALID = -1;

    /**
     * Default clip planes for every getProjectionMatrix call until a script calls
     * cameraNearFarBoundary. Both the plane manager's matrix and the one sent in _set_camera_state
     * use the current pair.
     */
    private static final float DEFAULT_NEAR_BOUNDARY = 0.05f;

    private static final float DEFAULT_FAR_BOUNDARY = 100.0f;

    /**
     * Means no display rotation has been read yet. Because it never equals a real rotation code,
     * the first frame with a rotation helper always takes the change branch in onGLDrawFrame.
     */
    private static final int ROTATION_INVALID = -1;

    /**
     * ImageSaverRunnable builds the save path from the external storage root, this folder, the
     * prefix, a generated name and the suffix, in that order.
     */
    private static final String CAPTURE_PICTURE_PATH = "/DCIM/Camera/";

    private static final String CAPTURE_PICTURE_PREFIX = "RealityStudio_";

    private static final String CAPTURE_PICTURE_SUFFIX = ".jpg";

    /**
     * Holds the semantic mode read back from the config after plane mode requests mode 1. It stays
     * 0 when the session's supported mask lacks its lowest bit.
     */
    private int modeSet = 0;

    /**
     * Godot object id that receives every per-frame calldeferred callback. Set by register.
     */
    private int instanceId = INSTANCE_ID_INVALID;

    /**
     * Godot object id that asked for the latest capture. It gets _set_ui_visible when the preview
     * fade ends, and is then reset to the invalid marker.
     */
    private int mCaptureInstanceId = INSTANCE_ID_INVALID;

    /**
     * Chooses both the session config in initARSession and the per-frame branch in onGLDrawFrame.
     * Values outside 0 to 3 create a bare session and do no per-frame mode work.
     */
    private int arMode = 0;

    private Context mContext = null;

    /**
     * When true, face mode sets the session to external image input, and setCamera opens the
     * camera through CameraController. Nothing in this class sets it false.
     */
    private boolean isOpenCameraOutside = true;

    private CameraController mCamera;

    /**
     * initSurface fills these input surfaces from the face-tracking config by type. setCamera
     * hands the preview, VGA and depth surfaces to the camera.
     */
    private Surface mPreViewSurface;

    private Surface mVgaSurface;

    private Surface mDepthSurface;

    private Surface mMetaDataSurface;

    /**
     * Created in onMainCreate only on API 23 and above. Every use therefore checks for null
     * together with that version.
     */
    private DisplayRotationHelper mDisplayRotationHelper;

    /**
     * Exists only in mode 0, from initARSession until stop or onMainDestroy. The plane query
     * methods return defaults while it is null.
     */
    private PlaneManager mPlaneManager;

    private ARSession mSession;

    /**
     * Last frame returned by the session on the GL thread. Hit tests and plane point queries read
     * it, so they reflect the most recently drawn frame and get defaults before the first one.
     */
    private ARFrame frame;

    /**
     * Config built for the current mode. The image database calls cast it to
     * ARWorldTrackingConfig, and initSurface reads the external input surfaces from it.
     */
    private ARConfigBase mARConfig;

    private int mCurrentRotate = ROTATION_INVALID;

    /**
     * False until a drawn frame has pushed display geometry to both the session and Godot. stop
     * clears it so the next session gets geometry on its first frame.
     */
    private boolean isUpdateGeometry = false;

    private float mCameraNearBoundary = DEFAULT_NEAR_BOUNDARY;

    private float mCameraFarBoundary = DEFAULT_FAR_BOUNDARY;

    /**
     * GL surface size from onGLSurfaceChanged. It is sent to Godot, set on the session, and also
     * sizes the capture readback buffer and the saved bitmap.
     */
    private int mViewportWidth;

    private int mViewportHeight;

    /**
     * GL texture name for the camera background, set from script through setBackgroundTexId. The
     * value -1 means unset, and setCamera refuses to run while it holds.
     */
    private int mTextureId = -1;

    /**
     * Capture request set by doCapturePicture and consumed by the next drawn frame. It is read and
     * written only inside mLock.
     */
    private boolean isTakePicture = false;

    /**
     * Size of the session's preview image, probed on frames where either value is still zero.
     * After that it is only logged.
     */
    private int mPreviewWidth;

    private int mPreviewHeight;

    /**
     * Guards isTakePicture and mCaptureInstanceId between the caller of doCapturePicture and the
     * GL thread.
     */
    private Object mLock = new Object();

    /**
     * Worker thread whose handler saves captures off the GL thread. Both are created in
     * onMainCreate and torn down in onMainDestroy.
     */
    private HandlerThread mHandlerThread;

    private Handler mWorkHandler;

    /**
     * Main-thread handler for error toasts, the capture preview, the delayed fade and the exit
     * path. initARSession's error path posts to it, so onMainCreate must run before register.
     */
    private Handler mMainHandler;

    private ImageView mPreviewView;

    private View mBlurView;

    /**
     * Capture overlay returned from onMainCreate. The two animation stages in initAniamtor drive
     * the preview and blur views inside it.
     */
    private View mPreviewLayout;

    private ObjectAnimator mPreviewViewScaleXAnimator;

    private ObjectAnimator mPreviewViewScaleYAnimator;

    private AnimatorSet mScaleAnimatorSet;

    private ObjectAnimator mBlurPreviewViewAlphaAnimator;

    private ObjectAnimator mPreviewViewAlphaAnimator;

    private AnimatorSet mAlphaAnimatorSet;

    /**
     * Cloud credential, passed to the session only when mode 3 builds it. setAuthInfo must
     * therefore be called before register to take effect.
     */
    private String authInfo;

    /**
     * Last cloud state the listener saw, used so that each state change is logged only once.
     */
    private CloudServiceState currentState = null;

    /**
     * Maps script-chosen anchor ids to live anchors. hitCreateAnchor adds or replaces entries,
     * detachAnchor removes them, and updateAnchorsPose reports tracking ones every frame in mode
     * 0.
     */
    public Map<Integer, ARAnchor> mARAnchors = new HashMap<Integer, ARAnchor>();

    /**
     * Registered with the session only in mode 3, and only logs what it receives. A null or
     * unchanged state is ignored. A new state is stored in currentState and mapped to a short
     * text. States without a case log an empty text.
     */
    public class CloudServiceListenerImpl implements CloudServiceListener {
        public CloudServiceListenerImpl() {
        }

        @Override
        public void handleEvent(EventObject event) {
            Log.i(TAG, "CloudImageServiceListener calling");
            String strtype = "";

            CloudServiceState state = null;
            if (event instanceof CloudServiceEvent) {
                state = ((CloudServiceEvent) event).getCloudServiceState();
            }
            // Comparing against the stored state drops repeats, so a steady error logs once rather
            // than on every event.
            if (null != state && state != currentState) {
                currentState = state;
                Log.d(TAG, "handleEvent: CloudImage :" + state);
                switch (currentState) {
                    case CLOUD_SERVICE_ERROR_NETWORK_UNAVAILABLE:
                        strtype = "network unavailable";
                        break;
                    case CLOUD_SERVICE_ERROR_CLOUD_SERVICE_UNAVAILABLE:
                        strtype = "cloud service unavailable";
                        break;
                    case CLOUD_SERVICE_ERROR_NOT_AUTHORIZED:
                        strtype = "cloud service not authorized";
                        break;
                    case CLOUD_SERVICE_ERROR_SERVER_VERSION_TOO_OLD:
                        strtype = "cloud server version too old";
                        break;
                    case CLOUD_SERVICE_ERROR_TIME_EXHAUSTED:
                        strtype = "time exhausted";
                        break;
                    case CLOUD_SERVICE_ERROR_INTERNAL:
                        strtype = "cloud service gallery invalid";
                        break;
                    case CLOUD_OBJECT_ERROR_OBJECT_MODEL_INVALID:
                        strtype = "cloud object error, object invalid";
                        break;
                    case CLOUD_OBJECT_ERROR_OBJECT_RECOGNIZE_FAILE:
                        strtype = "cloud object recognize fail";
                        break;
                    default:
                        break;
                }
                Log.i(TAG, "Current Service Status: " + strtype);
            }
        }
    }

    public AREngine(Godot godot) {
        super(godot);
    }

    @Override
    @NonNull
    public String getPluginName() {
        return TAG;
    }

    @Override
    @NonNull
    public List<String> getPluginMethods() {
        // Godot exposes only these names to scripts, looking them up on this class. A method
        // renamed or added without updating this list cannot be called from GDScript.
        return Arrays.asList(
                "register",
                "update",
                "stop",
                "pause",
                "resume",
                "cameraNearFarBoundary",
                "hitCreateAnchor",
                "generateImageDatabase",
                "deserializeImageDatabase",
                "addImage",
                "addImageByStream",
                "updateFacePose",
                "detachAnchor",
                "doCapturePicture",
                "updateFaceAnchor",
                "setAuthInfo",
                "setFaceBeautyLevel",
                "getFaceBeautyLevel",
                "setBackgroundTexId",
                "getAllARPlaneSize",
                "getARPlaneCenterPose",
                "getARPlaneExtentX",
                "getARPlaneExtentZ",
                "getARPlaneLabel",
                "getARPlanePolygon",
                "getARPlaneVertexProjectionArray",
                "getARPlaneType",
                "isInARPlaneExtents",
                "isInARPlanePolygon");
    }

    @Override
    public void onGLSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        super.onGLSurfaceCreated(gl10, eglConfig);
        Log.i(TAG, "onGLSurfaceCreated");
    }

    /**
     * Records the viewport size. When a session and rotation helper already exist, it pushes
     * rotation and size to both the session and the registered instance. Without a session, the
     * isUpdateGeometry branch of the first drawn frame pushes them later.
     */
    @Override
    public void onGLSurfaceChanged(GL10 gl10, int width, int height) {
        super.onGLSurfaceChanged(gl10, width, height);
        Log.i(TAG, "onGLSurfaceChanged : width : " + width + ", height : " + height);
        mViewportWidth = width;
        mViewportHeight = height;
        if (mDisplayRotationHelper != null && mSession != null) {
            mCurrentRotate = mDisplayRotationHelper.getRotation();
            mSession.setDisplayGeometry(mCurrentRotate, mViewportWidth, mViewportHeight);
            GodotLib.calldeferred(
                    instanceId, "_set_display_geometry",
                    new Object[]{mCurrentRotate, (float) mViewportWidth, (float) mViewportHeight});
        }
    }

    /**
     * Runs once per rendered frame on the GL thread. It needs both a session and a registered
     * instance. Each frame it keeps the display geometry current, updates the session, sends
     * camera state, serves any pending capture, and then runs the work for the current mode.
     */
    @Override
    public void onGLDrawFrame(GL10 gl10) {
        super.onGLDrawFrame(gl10);
        if (mSession == null) {
            return;
        }
        // Same value as INSTANCE_ID_INVALID, so nothing is sent to Godot before register.
        if (instanceId == -1) {
            return;
        }
        if (mDisplayRotationHelper != null) {
            // Any rotation change updates the session, but Godot is told only on a half turn,
            // between codes 0 and 2 or between 1 and 3. For example, 0 to 2 sends
            // _set_display_geometry, while 0 to 1 only updates the session here.
            int rotationId = mDisplayRotationHelper.getRotation();
            if (mCurrentRotate != rotationId) {
                if ((mCurrentRotate == 0 && 2 == rotationId)
                        || (2 == mCurrentRotate && 0 == rotationId)) {
                    GodotLib.calldeferred(
                            instanceId, "_set_display_geometry",
                            new Object[]{rotationId, (float) mViewportWidth,
                                    (float) mViewportHeight});
                } else if ((1 == mCurrentRotate && 3 == rotationId)
                        || (3 == mCurrentRotate && 1 == rotationId)) {
                    GodotLib.calldeferred(
                            instanceId, "_set_display_geometry",
                            new Object[]{rotationId, (float) mViewportWidth,
                                    (float) mViewportHeight});
                }
                mCurrentRotate = rotationId;
                mSession.setDisplayGeometry(rotationId, mViewportWidth, mViewportHeight);
            }
        }

        // Runs once per session, on its first drawn frame or after stop. It forces geometry to
        // both sides even if no rotation change was seen, using whatever rotation and sizes are
        // stored.
        if (!isUpdateGeometry) {
            mSession.setDisplayGeometry(mCurrentRotate, mViewportWidth, mViewportHeight);
            GodotLib.calldeferred(
                    instanceId, "_set_display_geometry",
                    new Object[]{mCurrentRotate, (float) mViewportWidth, (float) mViewportHeight});
            isUpdateGeometry = true;
        }
        try {
            // Keeping the frame in a field lets hit tests and plane queries made between draws use
            // the latest tracking state.
            ARFrame arFrame = mSession.update();
            this.frame = arFrame;
            ARCamera arCamera = arFrame.getCamera();
            // The size is probed only while a dimension is zero, and the image is closed straight
            // after reading it. If the session cannot give it, the whole frame is abandoned,
            // camera state included, and the next frame retries.
            if (mPreviewWidth == 0 || mPreviewHeight == 0) {
                try {
                    Image image = arFrame.acquirePreviewImage();
                    mPreviewWidth = image.getWidth();
                    mPreviewHeight = image.getHeight();
                    image.close();
                    Log.i(TAG, "onDrawFrame : preview width : " + mPreviewWidth + ", " +
                            "height : " + mPreviewHeight);
                } catch (ARFatalException e) {
                    Log.w(TAG, "can't get ar image width & height");
                    return;
                }
            }

            generateCameraState(arCamera);

            // Save picture.
            synchronized (mLock) {
                // Testing and clearing the flag inside the same lock means a concurrent
                // doCapturePicture is either served this frame or left for the next, never lost
                // halfway.
                if (isTakePicture) {
                    // Four bytes per RGBA pixel. A 1080 x 2340 viewport needs 1080 * 2340 * 4 =
                    // 10,108,800 bytes.
                    ByteBuffer pixelBuffer =
                            ByteBuffer.allocate(mViewportWidth * mViewportHeight * 4)
                                    .order(ByteOrder.nativeOrder());
                    // The read must happen here on the GL thread while this frame's framebuffer is
                    // current. The bitmap is then handed to the worker, so scaling and file
                    // writing stay off the render loop.
                    gl10.glReadPixels(0, 0, mViewportWidth, mViewportHeight, GL10.GL_RGBA,
                            GL10.GL_UNSIGNED_BYTE, pixelBuffer);
                    Bitmap surfaceBitmap =
                            Bitmap.createBitmap(mViewportWidth, mViewportHeight,
                                    Bitmap.Config.ARGB_8888);
                    surfaceBitmap.copyPixelsFromBuffer(pixelBuffer);
                    if (mWorkHandler != null) {
                        mWorkHandler.post(new ImageSaverRunnable(mContext, this, surfaceBitmap,
                                mViewportWidth, mViewportHeight));
                    }
                    // Cleared even when no worker exists, so each request is served or dropped by
                    // exactly one frame.
                    isTakePicture = false;
                }
            }

            // Mode 0 builds its own projection with the current clip planes and gives the planes,
            // the display-oriented pose and that matrix to the plane manager before reporting
            // anchors. Mode 1 refreshes image tracking from the frame and then reports it. Modes 2
            // and 3 report faces or objects. Other values do nothing per frame.
            switch (arMode) {
                case 0:
                    float[] projectionMatrix = new float[16];
                    arCamera.getProjectionMatrix(projectionMatrix, 0, mCameraNearBoundary,
                            mCameraFarBoundary);
                    mPlaneManager.update(mSession.getAllTrackables(ARPlane.class),
                            arCamera.getDisplayOrientedPose(),
                            projectionMatrix);
                    updateAnchorsPose();

                    break;
                case 1:
                    ImageTrackerManager.update(arFrame);
                    generateImageTrackInfo();
                    break;
                case 2:
                    updateFaceAnchor();
                    break;
                case 3:
                    updateObjectStatus();
                    break;
                default:
                    break;
            }
        } catch (Throwable t) {
            Log.e(TAG, "Exception on the OpenGL thread", t);
            t.printStackTrace();
        }
    }

    /**
     * Sends one _update_anchors_pose call per anchor that is currently tracking. Each call carries
     * 8 floats: position x, y, z, the four rotation values, and the anchor id in slot 7 as a
     * float. Anchors that are paused or stopped stay in the map but are not reported that frame.
     */
    public void updateAnchorsPose() {
        for (Map.Entry<Integer, ARAnchor> anchorEntry : mARAnchors.entrySet()) {
            float[] anchorPoses = new float[8];
            getObjectTransform(anchorEntry.getValue().getPose(), anchorPoses, 0);
            anchorPoses[7] = anchorEntry.getKey();
            if (ARTrackable.TrackingState.TRACKING ==
                    anchorEntry.getValue().getTrackingState()) {
                GodotLib.calldeferred(
                        instanceId,
                        "_update_anchors_pose",
                        new Object[]{anchorPoses});
            }
        }
    }

    /**
     * Packs the camera's display-oriented pose and raw pose (7 floats each), the view matrix, and
     * the projection with the current clip planes into one _set_camera_state call. It also sends a
     * tracking code: 2 for tracking, 1 for paused, and 0 for any other state.
     */
    private void generateCameraState(ARCamera arCamera) {
        float[] display_ori_pose = new float[7];
        float[] camera_pose = new float[7];
        float[] view_mat = new float[16];
        float[] projection_mat = new float[16];
        getObjectTransform(arCamera.getDisplayOrientedPose(), display_ori_pose, 0);
        getObjectTransform(arCamera.getPose(), camera_pose, 0);
        arCamera.getViewMatrix(view_mat, 0);
        arCamera.getProjectionMatrix(projection_mat, 0, mCameraNearBoundary, mCameraFarBoundary);
        // Only face mode changes the matrix. Each branch builds a new 16-element copy with one
        // entry negated. In portrait (orientation value 1), that entry is element 5, the Y scale
        // in column-major order; otherwise it is element 0, the X scale. A portrait Y scale of 1.8
        // is sent as -1.8.
        if (2 == arMode) {
            // Portrait orientation flips Y, otherwise X is mirrored.
            if (1 == getGodot().getResources().getConfiguration().orientation) {
                projection_mat = new float[]{projection_mat[0], projection_mat[1],
                        projection_mat[2], projection_mat[3], projection_mat[4],
                        -projection_mat[5], projection_mat[6], projection_mat[7],
                        projection_mat[8], projection_mat[9], projection_mat[10],
                        projection_mat[11], projection_mat[12], projection_mat[13],
                        projection_mat[14], projection_mat[15]};
            } else {
                projection_mat = new float[]{-projection_mat[0], projection_mat[1],
                        projection_mat[2], projection_mat[3], projection_mat[4],
                        projection_mat[5], projection_mat[6], projection_mat[7],
                        projection_mat[8], projection_mat[9], projection_mat[10],
                        projection_mat[11], projection_mat[12], projection_mat[13],
                        projection_mat[14], projection_mat[15]};
            }
        } else {
            // Other modes send an unchanged copy of the matrix.
            projection_mat = new float[]{projection_mat[0], projection_mat[1], projection_mat[2],
                    projection_mat[3], projection_mat[4], projection_mat[5],
                    projection_mat[6], projection_mat[7], projection_mat[8],
                    projection_mat[9], projection_mat[10], projection_mat[11],
                    projection_mat[12], projection_mat[13], projection_mat[14],
                    projection_mat[15]};
        }

        int trackingState = 0;
        switch (arCamera.getTrackingState()) {
            case PAUSED:
                trackingState = 1;
                break;
            case TRACKING:
                trackingState = 2;
                break;
            default:
        }

        GodotLib.calldeferred(instanceId,"_set_camera_state",
                new Object[]{display_ori_pose, camera_pose, projection_mat, view_mat, trackingState}
        );
    }

    /**
     * Writes the float's IEEE bits into four bytes, low byte first. offset counts floats rather
     * than bytes, so offset 2 fills bytes 8 to 11. For 1.0f, the bits 0x3F800000 become 00 00 80
     * 3F. The array must hold at least (offset + 1) * 4 bytes.
     */
    public void floatToByteArray(byte[] byteArray, float floatValue, int offset) {
        int intValue = Float.floatToIntBits(floatValue);
        byteArray[offset * 4] = (byte) (intValue);
        byteArray[offset * 4 + 1] = (byte) (intValue >> 8);
        byteArray[offset * 4 + 2] = (byte) (intValue >> 16);
        byteArray[offset * 4 + 3] = (byte) (intValue >> 24);
    }

    /**
     * Uses the same low-byte-first layout for an int. For example, 258 at offset 1 writes 02 01 00
     * 00 into bytes 4 to 7.
     */
    public void intToByteArray(byte[] byteArray, int iterator, int offset) {
        byteArray[offset * 4] = (byte) (iterator);
        byteArray[offset * 4 + 1] = (byte) (iterator >> 8);
        byteArray[offset * 4 + 2] = (byte) (iterator >> 16);
        byteArray[offset * 4 + 3] = (byte) (iterator >> 24);
    }

    /**
     * Copies a pose into seven consecutive floats starting at offset: translation x, y, z, then
     * the four quaternion values in the order the pose returns them. With offset 8, slots 8 to 10
     * get the position and 11 to 14 the rotation. Callers that use 8-float records keep slot
     * offset + 7 for an id or flag.
     */
    private void getObjectTransform(ARPose pose, float[] objectPose, int offset) {
        float[] trans = new float[3];
        pose.getTranslation(trans, 0);
        float[] rotation = new float[4];
        pose.getRotationQuaternion(rotation, 0);
        for (int i = offset; i < offset + 3; i++) {
            objectPose[i] = trans[i - offset];
        }
        for (int i = offset + 3; i < offset + 7; i++) {
            objectPose[i] = rotation[i - 3 - offset];
        }
    }

    // Uses the given position instead of the pose translation.
    private void getObjectTransform(ARPose pose, float[] objectPose, float[] position, int offset) {
        // Uses the same slot layout as the other overload. position must hold at least three
        // values.
        float[] rotation = new float[4];
        pose.getRotationQuaternion(rotation, 0);
        for (int i = offset; i < offset + 3; i++) {
            objectPose[i] = position[i - offset];
        }
        for (int i = offset + 3; i < offset + 7; i++) {
            objectPose[i] = rotation[i - 3 - offset];
        }
    }

    /**
     * Converts each face's mesh vertices to world space and sends them, with the triangle indices,
     * as little-endian byte arrays in one _update_face_vertices call per face. The index list is
     * extended with FaceMeshIndices.EXTRA_TRIANGLE_INDICES. The loop returns at the first face
     * that is not tracking, or whose first three indices are all zero, so later faces get no call.
     */
    public void getFaceVertices() {
        for (ARFace face : mSession.getAllTrackables(ARFace.class)) {
            if (face.getTrackingState() == ARTrackable.TrackingState.TRACKING) {
                ARFaceGeometry geometry = face.getFaceGeometry();
                float[] center_pose = convertVertices(geometry.getVertices().array(), face.getPose());
                // Four bytes per float. For example, 1,000 vertices give 3,000 floats and 12,000
                // bytes.
                byte[] array = new byte[center_pose.length * 4];

                for (int i = 0; i < center_pose.length; ++i) {
                    floatToByteArray(array, center_pose[i], i);
                }

                int[] indices = geometry.getTriangleIndices().array();
                // A first triangle of 0, 0, 0 is taken to mean the index data isn't usable yet.
                if ((indices[0] != 0) || (indices[1] != 0) || (indices[2] != 0)) {
                    // The session's indices come first and the extra ones are appended after them,
                    // so the extra indices start at position indices.length.
                    int[] total_indices = new int[indices.length + FaceMeshIndices.EXTRA_TRIANGLE_INDICES.length];
                    for (int i = 0; i < indices.length; ++i) {
                        total_indices[i] = indices[i];
                    }
                    for (int i = 0; i < FaceMeshIndices.EXTRA_TRIANGLE_INDICES.length; ++i) {
                        total_indices[indices.length + i] = FaceMeshIndices.EXTRA_TRIANGLE_INDICES[i];
                    }
                    byte[] array1 = new byte[total_indices.length * 4];
                    for (int i = 0; i < total_indices.length; ++i) {
                        intToByteArray(array1, total_indices[i], i);
                    }
                    Log.i(TAG, "updateFaceAnchor SIZE" + center_pose.length);
                    GodotLib.calldeferred(
                            instanceId, "_update_face_vertices", new Object[]{array, array1});
                } else {
                    return;
                }
            } else {
                return;
            }
        }
    }

    /**
     * Returns 8 floats per face in collection order, tracked or not: position, rotation, and slot
     * 7 left at 0. With no faces, the array is empty. It reads mSession directly, so a live
     * session is required.
     */
    public float[] updateFacePose() {
        float[] result;
        Collection<ARFace> faces = mSession.getAllTrackables(ARFace.class);
        result = new float[faces.size() * 8];

        int iter = 0;
        for (ARFace face : faces) {
            float[] faceCenterPose = new float[8];
            getObjectTransform(face.getPose(), faceCenterPose, 0);
            for (int i = 0; i < faceCenterPose.length; i++) {
                result[iter * 8 + i] = faceCenterPose[i];
            }
            iter++;
        }
        return result;
    }

    /**
     * Builds, for each face, a block of (L + 1) 8-float records, where L is the landmark count.
     * The first L records hold one landmark's world position with the face's rotation, and the
     * last holds the face's own pose. With L = 2, face 0 fills floats 0 to 23, with landmarks at 0
     * and 8 and the pose at 16; face 1 starts at 24. Slot 7 of each record stays 0.
     */
    public void updateFaceAnchor() {
        Collection<ARFace> faces = mSession.getAllTrackables(ARFace.class);
        float[] result = new float[faces.size() * (FaceMeshIndices.LANDMARK_VERTEX_INDICES.length + 1) * 8];
        int[] trackedFaces = new int[faces.size()];
        int face_iter = 0, mesh_iter = 0;
        for (ARFace face : faces) {
            float[] temp = new float[3];
            ARFaceGeometry geometry = face.getFaceGeometry();
            float[] vertices = geometry.getVertices().array();
            for (int i = 0; i < FaceMeshIndices.LANDMARK_VERTEX_INDICES.length; ++i) {
                // Vertices are flat x, y, z triples, so landmark vertex k sits at k * 3 through k
                // * 3 + 2. convertPosition then moves it from face space into world space.
                temp[0] = vertices[FaceMeshIndices.LANDMARK_VERTEX_INDICES[i] * 3];
                temp[1] = vertices[FaceMeshIndices.LANDMARK_VERTEX_INDICES[i] * 3 + 1];
                temp[2] = vertices[FaceMeshIndices.LANDMARK_VERTEX_INDICES[i] * 3 + 2];
                getObjectTransform(face.getPose(), result,
                        convertPosition(temp, face.getPose()),
                        face_iter * (FaceMeshIndices.LANDMARK_VERTEX_INDICES.length + 1) * 8
                                + i * 8);
            }
            getObjectTransform(face.getPose(), result,
                    face_iter * (FaceMeshIndices.LANDMARK_VERTEX_INDICES.length + 1) * 8 +
                            FaceMeshIndices.LANDMARK_VERTEX_INDICES.length * 8);
            // 0 means tracking and 1 means any other state. mesh_iter advances together with
            // face_iter, so trackedFaces[n] describes block n of result.
            if (face.getTrackingState() == ARTrackable.TrackingState.TRACKING) {
                trackedFaces[mesh_iter++] = 0;
            } else {
                trackedFaces[mesh_iter++] = 1;
            }
            face_iter++;
            // Released only after its vertex array has been read. Nothing uses the geometry after
            // this point.
            geometry.release();
        }
        // Sent every frame in face mode, as two empty arrays when no faces exist.
        GodotLib.calldeferred(
                instanceId,"_update_face_anchor",
                new Object[]{result, trackedFaces});

        Log.i(TAG, "updateFaceAnchor");
    }

    /**
     * Reports every object the session knows as three parallel arrays indexed alike. The first
     * holds 8-float records from each object's center pose, with slot 7 left at 0; the others hold
     * object ids and names. It is sent every frame in mode 3 and is empty when there are no
     * objects.
     */
    public void updateObjectStatus() {
        Collection<ARObject> objects = mSession.getAllTrackables(ARObject.class);
        float[] result = new float[objects.size() * 8];
        int[] classifications = new int[objects.size()];
        String[] object_names = new String[objects.size()];

        int obj_iter = 0;
        for (ARObject object : objects) {
            float[] objCenterPose = new float[8];

            getObjectTransform(object.getCenterPose(), objCenterPose, 0);
            for (int i = 0; i < 8; i++) {
                result[obj_iter * 8 + i] = objCenterPose[i];
            }
            classifications[obj_iter] = object.getObjectID();
            object_names[obj_iter] = object.getName();
            obj_iter++;
        }
        GodotLib.calldeferred(
                instanceId, "_update_object_status",
                new Object[]{result,
                        classifications, object_names});
    }

    /**
     * The values are not validated. They go straight into every later getProjectionMatrix call,
     * including the plane manager's matrix in mode 0.
     */
    public void cameraNearFarBoundary(float cameraNearBoundary, float cameraFarBoundary) {
        Log.i(TAG, "cameraNearFarBoundary : near : " +
                cameraNearBoundary + ", far : " + cameraFarBoundary);
        this.mCameraNearBoundary = cameraNearBoundary;
        this.mCameraFarBoundary = cameraFarBoundary;
    }

    /**
     * The plane queries below forward to PlaneManager with a plane id. They return null or 0 when
     * no manager exists, which is the case in every mode but 0 and after stop.
     */
    public float[] getARPlaneCenterPose(int id) {
        if (mPlaneManager != null) {
            return mPlaneManager.getPlaneCenterPose(id);
        }
        return null;
    }

    public int getARPlaneType(int id) {
        if (mPlaneManager != null) {
            return mPlaneManager.getPlaneType(id);
        }
        return 0;
    }

    public float getARPlaneExtentX(int id) {
        if (mPlaneManager != null) {
            return mPlaneManager.getPlaneExtentX(id);
        }
        return 0;
    }

    public float getARPlaneExtentZ(int id) {
        if (mPlaneManager != null) {
            return mPlaneManager.getPlaneExtentZ(id);
        }
        return 0;
    }

    public float[] getARPlanePolygon(int id) {
        if (mPlaneManager != null) {
            return mPlaneManager.getPlanePolygon(id);
        }
        return null;
    }

    public int getAllARPlaneSize() {
        if (mPlaneManager != null) {
            return mPlaneManager.getPlaneCount();
        }
        return 0;
    }

    public int getARPlaneLabel(int id) {
        if (mPlaneManager != null) {
            return mPlaneManager.getPlaneLabel(id);
        }
        return 0;
    }

    /**
     * Both screen-point checks also need a drawn frame. They return -1 before the first frame or
     * without a plane manager.
     */
    public int isInARPlaneExtents(float xPixel, float yPixel) {
        if (frame != null && mPlaneManager != null) {
            return mPlaneManager.isInExtents(frame, xPixel, yPixel);
        }
        return -1;
    }

    public int isInARPlanePolygon(float xPixel, float yPixel) {
        if (frame != null && mPlaneManager != null) {
            return mPlaneManager.isInPolygon(frame, xPixel, yPixel);
        }
        return -1;
    }

    public float[] getARPlaneVertexProjectionArray(int id) {
        if (mPlaneManager != null) {
            return mPlaneManager.getPlaneVertexProjectionArray(id);
        }
        return null;
    }

    /**
     * Moves one point from the pose's local space into world space. It forms (x, y, z, 1),
     * multiplies by the pose matrix with Matrix.multiplyMV in column-major order, and drops w. For
     * a pose that only translates by (1, 2, 3), the point (0.1, 0, 0) becomes (1.1, 2, 3).
     */
    public float[] convertPosition(float[] uv, ARPose pose) {
        float[] mat = new float[16];
        pose.toMatrix(mat, 0);
        float[] points = new float[]{uv[0], uv[1], uv[2], 1.0f};
        float[] result_vector = new float[4];
        float[] res = new float[3];

        Matrix.multiplyMV(result_vector, 0, mat, 0, points, 0);
        res[0] = result_vector[0];
        res[1] = result_vector[1];
        res[2] = result_vector[2];

        return res;
    }

    /**
     * Applies the same transform to a flat x, y, z array and returns a new array of the same
     * length. Only whole triples are converted, so with 10 floats the first 9 are transformed and
     * the last stays 0.
     */
    public float[] convertVertices(float[] vertices, ARPose pose) {
        float[] mat = new float[16];
        pose.toMatrix(mat, 0);

        float[] temp;
        float[] res = new float[vertices.length];

        for (int i = 0; i < vertices.length / 3; ++i) {
            temp = new float[4];
            float[] v = new float[]{vertices[i * 3], vertices[i * 3 + 1],
                    vertices[i * 3 + 2], 1.0f};
            Matrix.multiplyMV(temp, 0, mat, 0, v, 0);

            res[i * 3] = temp[0];
            res[i * 3 + 1] = temp[1];
            res[i * 3 + 2] = temp[2];
        }
        return res;
    }

    /**
     * Hit tests the last drawn frame at a screen point and anchors the first hit that lies on a
     * plane inside that plane's polygon. It returns 8 floats: the anchor pose, with 1.0 in slot 7
     * on success. With no frame or no qualifying hit, all eight are 0, so slot 7 works as the
     * success flag.
     */
    public float[] hitCreateAnchor(float xPixel, float yPixel, int anchorId) {
        float[] anchorPose = new float[8];
        if (frame == null) {
            return anchorPose;
        }
        List<ARHitResult> hitResults = frame.hitTest(xPixel, yPixel);
        Log.i(TAG, "hitResultLength:" + hitResults.size());
        for (int i = 0; i < hitResults.size(); i++) {
            ARHitResult arHitResult = hitResults.get(i);
            ARTrackable trackable = arHitResult.getTrackable();
            if ((trackable instanceof ARPlane) &&
                    ((ARPlane) trackable).isPoseInPolygon(arHitResult.getHitPose())) {
                ARAnchor mARAnchor = arHitResult.createAnchor();
                // Reusing an id replaces the stored anchor, and the old one is detached so the
                // session stops tracking it. This keeps at most one live anchor per id.
                ARAnchor oldAnchor = mARAnchors.put(anchorId, mARAnchor);
                if (oldAnchor != null) {
                    oldAnchor.detach();
                }

                getObjectTransform(mARAnchor.getPose(), anchorPose, 0);
                anchorPose[7] = 1.0f;
                return anchorPose;
            }
        }
        return anchorPose;
    }

    /**
     * The four image database calls below act only in mode 1 and log an error otherwise. Each
     * hands the work to ImageTrackerManager, passing this session and config where needed.
     */
    public void generateImageDatabase() {
        if (arMode == 1) {
            ImageTrackerManager.generateDatabase(mSession, (ARWorldTrackingConfig) mARConfig);
        } else {
            Log.e(TAG, "The AR Mode Must Set to IMAGE AR");
        }
    }

    public void deserializeImageDatabase(String datasetPath) {
        if (arMode == 1) {
            ImageTrackerManager.loadDatabase(getActivity(), datasetPath, mSession, (ARWorldTrackingConfig) mARConfig);
        } else {
            Log.e(TAG, "The AR Mode Must Set to IMAGE AR");
        }
    }

    public void addImage(String imagePath, String arPath) {
        if (arMode == 1) {
            ImageTrackerManager.addImage(getActivity(), imagePath, arPath);
        } else {
            Log.e(TAG, "The AR Mode Must Set to IMAGE AR");
        }
    }

    public void addImageByStream(String name, byte[] imgbuff, int imgheight, int imgwidth) {
        if (arMode == 1) {
            ImageTrackerManager.addImageByStream(name, imgbuff, imgheight, imgwidth);
        } else {
            Log.e(TAG, "The AR Mode Must Set to IMAGE AR");
        }
    }

    /**
     * Unknown ids are ignored. A known anchor is detached in the session and then removed, so
     * updateAnchorsPose stops reporting it.
     */
    public void detachAnchor(int anchorId) {
        if (mARAnchors.containsKey(anchorId)) {
            mARAnchors.get(anchorId).detach();
            mARAnchors.remove(anchorId);
        }
    }

    /**
     * Only records the request; the pixels are read on the next drawn frame. A second request
     * before that frame replaces the stored instance id and still produces a single capture.
     */
    public void doCapturePicture(int instanceID) {
        Log.i(TAG, "doCapturePicture : " + instanceID);
        synchronized (mLock) {
            isTakePicture = true;
            mCaptureInstanceId = instanceID;
        }
    }

    /**
     * Sends one _set_image_track_info call per entry in ImageTrackerManager.trackedImages, every
     * frame in mode 1. Each call carries the image index, its name, a state code and the anchor's
     * 7-float pose. The state codes are 0 for paused, 1 for tracking, 2 for stopped and -1 for
     * anything else.
     */
    private void generateImageTrackInfo() {
        Log.i(TAG, "generateImageTrackInfo");
        ARAugmentedImage image = null;
        for (Pair<ARAugmentedImage, ARAnchor> pair :
                ImageTrackerManager.trackedImages.values()) {
            image = pair.first;
            ARAnchor anchor = ImageTrackerManager.trackedImages.get(image.getIndex()).second;
            float[] pose = new float[7];
            getObjectTransform(anchor.getPose(), pose, 0);
            int arImageState = -1;
            switch (image.getTrackingState()) {
                case PAUSED:
                    arImageState = 0;
                    break;
                case TRACKING:
                    arImageState = 1;
                    break;
                case STOPPED:
                    arImageState = 2;
                    break;
            }
            // The image info is passed as a single array argument.
            GodotLib.calldeferred(
                    instanceId, "_set_image_track_info",
                    new Object[]{new Object[]{image.getIndex(), image.getName(), arImageState, pose}});
        }
    }

    /**
     * Creates and configures a session for the mode, but only while mSession is null, so a later
     * call with another mode keeps the first session. Without camera permission it requests it and
     * returns; onMainRequestPermissionsResult calls back here once permission is granted. Every
     * caught failure becomes a toast on the main thread, and the session is stopped and cleared so
     * onGLDrawFrame stays idle.
     */
    private void initARSession(int arMode) {
        Log.i(TAG, "initARSession : mode : " + arMode);
        String message = null;
        Exception exception = null;

        try {
            // Check whether AR Engine service APK is running on the device.
            if (!AREnginesApk.isAREngineApkReady(getActivity())) {
                // Remind you to install HUAWEI AR Engine Server when using the AR Engine.
                Log.i(TAG, "Please Install AREngine Server!");
            }
            // Returning here leaves mSession null, so frames are skipped until the permission
            // callback comes back in.
            if (!PermissionHelper.hasCameraPermission(getActivity())) {
                Log.e(TAG, "initARSession : has no camera permission");
                PermissionHelper.requestCameraPermission(getActivity());
                return;
            }
            // Devices below API 26 throw the SDK's device-not-compatible exception here, so they
            // get the same toast as an incompatible device.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                throw new ARUnavailableDeviceNotCompatibleException();
            }
            if (mSession == null) {
                mSession = new ARSession(getActivity());
                switch (arMode) {
                    case 0:
                        mPlaneManager = new PlaneManager();
                        mARConfig = new ARWorldTrackingConfig(mSession);
                        ((ARWorldTrackingConfig) mARConfig)
                                .setFocusMode(ARConfigBase.FocusMode.AUTO_FOCUS);
                        // Semantic mode 1 is turned on only when the lowest bit of the supported
                        // mask is set. A mask of 3 qualifies and a mask of 2 does not. The value
                        // read back is kept in modeSet.
                        int supportedMode = mSession.getSupportedSemanticMode();
                        Log.d(TAG, "supportedSemanticMode:" + supportedMode);
                        if (1 == (1 & supportedMode)) {
                            Log.d(TAG, "supported mode:" + supportedMode);
                            mARConfig.setSemanticMode(1);
                            modeSet = mARConfig.getSemanticMode();
                            Log.d(TAG, "supportedSemanticMode:" + modeSet);
                        }
                        mSession.configure(mARConfig);
                        break;
                    case 1:
                        mARConfig = new ARWorldTrackingConfig(mSession);
                        ((ARWorldTrackingConfig) mARConfig)
                                .setFocusMode(ARConfigBase.FocusMode.AUTO_FOCUS);
                        break;
                    case 2:
                        mARConfig = new ARFaceTrackingConfig(mSession);
                        // External input makes the session read images from its input surfaces.
                        // setCamera later connects those surfaces to CameraController.
                        if (isOpenCameraOutside) {
                            mARConfig.setImageInputMode(ARConfigBase.ImageInputMode
                                    .EXTERNAL_INPUT_ALL);
                        }
                        mSession.configure(mARConfig);
                        break;
                    case 3:
                        mARConfig = new ARWorldTrackingConfig(mSession);
                        ((ARWorldTrackingConfig) mARConfig)
                                .setFocusMode(ARConfigBase.FocusMode.AUTO_FOCUS);
                        ((ARWorldTrackingConfig) mARConfig)
                                .setEnableItem(1024L);
                        mSession.configure(mARConfig);
                        // The listener and credential are attached after configure. authInfo is
                        // read only here, so a later setAuthInfo has no effect on this session.
                        mSession.addServiceListener(new CloudServiceListenerImpl());
                        mSession.setCloudServiceAuthInfo(authInfo);
                        // falls through
                    default:
                        Log.w(TAG, "Unsupport AR mode!!!");
                        break;
                }
            }
        } catch (ARUnavailableServiceNotInstalledException e) {
            exception = e;
            message = "Please install HuaweiARService.apk";
        } catch (ARUnavailableServiceApkTooOldException e) {
            exception = e;
            message = "Please update HuaweiARService.apk";
        } catch (ARUnavailableClientSdkTooOldException e) {
            exception = e;
            message = "Please update this app";
        } catch (ARUnavailableDeviceNotCompatibleException e) {
            exception = e;
            message = "This device does not support Huawei AR Engine ";
        } catch (ARUnavailableEmuiNotCompatibleException e) {
            exception = e;
            message = "Please update EMUI version";
        } catch (ARUnavailableUserDeclinedInstallationException e) {
            exception = e;
            message = "Please agree to install!";
        } catch (ARUnSupportedConfigurationException e) {
            exception = e;
            message = "The configuration is not supported by the device!";
        } catch (Exception e) {
            exception = e;
            message = "exception throwed";
        }

        // Any catch sets a message, so a non-null message means failure. This posts through
        // mMainHandler, which exists only after onMainCreate.
        if (message != null) {
            Log.e(TAG, "Creating sesson", exception);
            final String messageTemp = message;
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, messageTemp, Toast.LENGTH_LONG).show();
                }
            });
            // Clearing the session also makes any later initARSession build a fresh one instead of
            // keeping the failed one.
            if (mSession != null) {
                mSession.stop();
                mSession = null;
            }
        }
    }

    /**
     * Acts only in face mode with the external camera, and only after setCamera has created the
     * controller. Otherwise the call is logged or silently dropped.
     */
    public void setFaceBeautyLevel(int level) {
        if (2 == arMode
                && isOpenCameraOutside) {
            if (mCamera != null) {
                Log.i(TAG, "setFaceBeautyLevel : " + level);
                mCamera.setFaceBeautyLevel(level);
            }
        } else {
            Log.i(TAG, "setFaceBeautyLevel : don't need open camera");
        }
    }

    /**
     * Returns 0 whenever there is no external camera to ask, so 0 cannot tell "unset" apart from
     * "unavailable".
     */
    public int getFaceBeautyLevel() {
        if (2 == arMode
                && isOpenCameraOutside) {
            if (mCamera != null) {
                Log.i(TAG, "getFaceBeautyLevel");
                return mCamera.getFaceBeautyLevel();
            }
        } else {
            Log.i(TAG, "getFaceBeautyLevel : don't need open camera");
        }
        return 0;
    }

    /**
     * Entry point from script. It stores the instance that receives every callback and the mode,
     * then builds the session. Until this runs, instanceId is -1 and frames are skipped.
     */
    public void register(int instanceId, int arMode) {
        Log.i(TAG, "register : ar mode is " + arMode);
        this.instanceId = instanceId;
        this.arMode = arMode;
        initARSession(arMode);
    }

    /**
     * Releases the external camera entirely, so resume must open a new one through setCamera. Then
     * it pauses rotation tracking and the session.
     */
    public void pause() {
        Log.i(TAG, "The AREngine is Pause!");
        if (isOpenCameraOutside) {
            if (mCamera != null) {
                mCamera.stop();
                mCamera.release();
                mCamera = null;
            }
        }
        if (mDisplayRotationHelper != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mDisplayRotationHelper.onPause();
        }
        if (mSession != null) {
            mSession.pause();
        }
    }

    /**
     * Reopens the external camera first so its input surfaces are live, then rebinds the
     * background texture and resumes the session. onMainResume also calls this.
     */
    public void resume() {
        Log.i(TAG, "The AREngine is Resume!");
        if (mSession != null) {
            setCamera();
            mSession.setCameraTextureName(mTextureId);
            mSession.resume();
        }
        if (mDisplayRotationHelper != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mDisplayRotationHelper.onResume();
        }
    }

    /**
     * Ends the session and plane manager but keeps the registered instance, mode and anchor map.
     * register must run again before frames do any work. Clearing isUpdateGeometry makes the next
     * session receive display geometry on its first frame.
     */
    public void stop() {
        Log.i(TAG, "The AREngine is stop!");
        if (mSession != null) {
            mSession.stop();
            mSession = null;
        }
        if (mPlaneManager != null) {
            mPlaneManager.release();
            mPlaneManager = null;
        }
        isUpdateGeometry = false;
    }

    /**
     * Pairs the config's surface types with its surfaces by position, so both lists must have the
     * same order, and the surface list must be at least as long as the type list. Each known type
     * overwrites its field, and unknown types are only logged.
     */
    private void initSurface() {
        List<ARConfigBase.SurfaceType> typeList = mARConfig.getImageInputSurfaceTypes();
        List<Surface> surfaceList = mARConfig.getImageInputSurfaces();
        Log.i(TAG, "surfaceList size : " + surfaceList.size());
        int size = typeList.size();
        for (int i = 0; i < size; i++) {
            ARConfigBase.SurfaceType type = typeList.get(i);
            Surface surface = surfaceList.get(i);
            if (ARConfigBase.SurfaceType.PREVIEW.equals(type)) {
                mPreViewSurface = surface;
            } else if (ARConfigBase.SurfaceType.VGA.equals(type)) {
                mVgaSurface = surface;
            } else if (ARConfigBase.SurfaceType.METADATA.equals(type)) {
                mMetaDataSurface = surface;
            } else if (ARConfigBase.SurfaceType.DEPTH.equals(type)) {
                mDepthSurface = surface;
            } else {
                Log.i(TAG, "Unknown type.");
            }
            Log.i(TAG, "list[" + i + "] get surface : " + surface + ", type : " + type);
        }
    }

    /**
     * Connects the external camera in face mode. It needs camera permission, a session and a
     * background texture; if any is missing it returns, and a later resume or setBackgroundTexId
     * retries. The controller is created once and sized to the viewport at that moment. Every call
     * wraps the texture in a new SurfaceTexture, refreshes the input surfaces and opens the
     * camera.
     */
    private void setCamera() {
        if (2 == arMode
                && isOpenCameraOutside) {
            if (!PermissionHelper.hasCameraPermission(getActivity())) {
                Log.e(TAG, "setCamera : has no camera permission");
                return;
            }
            if (mSession == null) {
                Log.e(TAG, "setCamera : ARSession is null");
                return;
            }
            if (-1 == mTextureId) {
                Log.e(TAG, "setCamera : external texture is not ready");
                return;
            }
            Log.i(TAG, "setCamera : text id : " + mTextureId);
            if (mCamera == null) {
                Log.i(TAG, "new Camera");
                mCamera = new CameraController(getActivity());
                Log.i(TAG, "setCamera : width : " + mPreviewWidth
                        + ", height : " + mPreviewHeight);
                mCamera.setViewportSize(mViewportWidth, mViewportHeight);
            }
            mSession.setCameraTextureName(mTextureId);
            initSurface();
            SurfaceTexture texture = new SurfaceTexture(mTextureId);
            mCamera.setTexture(texture);
            mCamera.setPreviewSurface(mPreViewSurface);
            mCamera.setVgaSurface(mVgaSurface);
            mCamera.setDepthSurface(mDepthSurface);
            // If the camera fails to open, the main thread shows a toast and finishes the activity
            // through ExceptionExitRunnable.
            if (!mCamera.open()) {
                Log.e(TAG, "Open camera failed!");
                mMainHandler.post(new ExceptionExitRunnable(this, "Open camera failed!"));
            }
        } else {
            Log.i(TAG, "setCamera : don't need open camera");
        }
    }

    /**
     * Builds the two-stage capture preview. The preview first shrinks from full size to 0.8 over
     * 500 ms. After a further 600 ms, the preview and blur fade to transparent over 500 ms, about
     * 1.6 s in all. When the fade ends, the overlay is hidden, scale and alpha are reset for the
     * next capture, and the shown bitmap is recycled.
     */
    private void initAniamtor() {
        mPreviewViewScaleXAnimator = ObjectAnimator
                .ofFloat(mPreviewView, View.SCALE_X, 1f, 0.8f);
        mPreviewViewScaleYAnimator = ObjectAnimator
                .ofFloat(mPreviewView, View.SCALE_Y, 1f, 0.8f);
        mBlurPreviewViewAlphaAnimator = ObjectAnimator
                .ofFloat(mBlurView, View.ALPHA, 1.0f, 0.0f);
        mPreviewViewAlphaAnimator = ObjectAnimator
                .ofFloat(mPreviewView, View.ALPHA, 1.0f, 0.0f);
        mScaleAnimatorSet = new AnimatorSet();
        mScaleAnimatorSet.play(mPreviewViewScaleXAnimator).with(mPreviewViewScaleYAnimator);
        mScaleAnimatorSet.setDuration(500);
        mScaleAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The delay keeps the shrunk preview on screen before the fade. The runnable runs
                // on the main thread, like the animators.
                mMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAlphaAnimatorSet.start();
                    }
                }, 600);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mAlphaAnimatorSet = new AnimatorSet();
        mAlphaAnimatorSet.play(mPreviewViewAlphaAnimator).with(mBlurPreviewViewAlphaAnimator);
        mAlphaAnimatorSet.setDuration(500);
        mAlphaAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Restores the blur, scale and alpha that the animators changed, so the next
                // capture starts from full size and full opacity.
                mPreviewLayout.setVisibility(View.GONE);
                mBlurView.setAlpha(1.0f);
                BitmapDrawable bitmapDrawable = (BitmapDrawable) mPreviewView.getDrawable();
                // The drawable is detached from the view before its bitmap is recycled, so the
                // view never draws a recycled bitmap.
                mPreviewView.setImageDrawable(null);
                if (bitmapDrawable != null) {
                    Bitmap bitmap = bitmapDrawable.getBitmap();
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                }
                mPreviewView.setScaleX(1f);
                mPreviewView.setScaleY(1f);
                mPreviewView.setAlpha(1.0f);
                // Tells the instance that requested the capture that the preview is gone.
                GodotLib.calldeferred(mCaptureInstanceId, "_set_ui_visible", new Object[]{});
                mCaptureInstanceId = INSTANCE_ID_INVALID;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public void setAuthInfo(String authInfo) {
        Log.i(TAG, "setAuthInfo");
        this.authInfo = authInfo;
    }

    /**
     * Supplying the texture is what allows setCamera to run in face mode. After that, the texture
     * is bound and the session resumed, as in resume.
     */
    public void setBackgroundTexId(int id) {
        Log.i(TAG, "setBackgroundTexId : " + id);
        mTextureId = id;
        setCamera();
        if (mSession != null) {
            mSession.setCameraTextureName(mTextureId);
            mSession.resume();
        }
        if (mDisplayRotationHelper != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mDisplayRotationHelper.onResume();
        }
    }

    /**
     * Runs on the worker thread. It holds the context and engine weakly so a queued save does not
     * keep them alive, and gives up if either has been collected. It scales the captured bitmap to
     * the viewport size, recycles the original, posts the preview to the main thread, then writes
     * the file and asks the media scanner to index it.
     */
    public static class ImageSaverRunnable implements Runnable {
        public WeakReference<Context> mContextWeakReference;
        public WeakReference<AREngine> mEngineWeakReference;
        public final Bitmap bitmap;
        public final int viewportWidth;
        public final int viewportHeight;

        public ImageSaverRunnable(Context context, AREngine engine, Bitmap surfaceBitmap,
                           int width, int height) {
            mContextWeakReference = new WeakReference<>(context);
            mEngineWeakReference = new WeakReference<>(engine);
            bitmap = surfaceBitmap;
            viewportWidth = width;
            viewportHeight = height;
        }

        @Override
        public void run() {
            if (mContextWeakReference == null) {
                Log.e(TAG, "ImageSaverRunnable : mContextWeakReference is null");
                return;
            }
            Context context = mContextWeakReference.get();
            if (context == null) {
                Log.e(TAG, "ImageSaverRunnable : context is null");
                return;
            }
            if (mEngineWeakReference == null) {
                Log.e(TAG, "ImageSaverRunnable : mEngineWeakReference is null");
                return;
            }
            AREngine engine = mEngineWeakReference.get();
            if (engine == null) {
                Log.e(TAG, "ImageSaverRunnable : engine is null");
                return;
            }
            if (bitmap == null) {
                Log.e(TAG, "ImageSaverRunnable : bitmap is null");
                return;
            }
            // From here on only saveBitmap may be used, since the source bitmap is recycled. Both
            // the preview and the file use saveBitmap.
            Bitmap saveBitmap = BitmapScaler.scale(bitmap, viewportWidth, viewportHeight);
            bitmap.recycle();
            if (saveBitmap != null) {
                // The full path is the storage root, then the DCIM/Camera folder, the prefix, a
                // generated name and .jpg.
                String fileName = CAPTURE_PICTURE_PREFIX + FileNameHelper.createFileName()
                        + CAPTURE_PICTURE_SUFFIX;
                StringBuilder builder = new StringBuilder();
                builder.append(Environment.getExternalStorageDirectory());
                builder.append(CAPTURE_PICTURE_PATH);
                builder.append(fileName);
                String filePath = builder.toString();
                if (engine.mMainHandler != null) {
                    // The preview is posted before the file is written, so it appears even when
                    // saving fails.
                    engine.mMainHandler.post(new PreviewRunnable(engine, saveBitmap));
                }
                if (BitmapFileSaver.save(saveBitmap, filePath)) {
                    // The broadcast asks the media scanner to index the new file so it shows up in
                    // galleries.
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(new File(filePath))));
                    Toast.makeText(context,
                            context.getResources().getString(R.string.toast_save_picture),
                            Toast.LENGTH_SHORT).show();
                } else {
                    Log.e(TAG, "ImageSaverRunnable : save image failed");
                }
            } else {
                Log.e(TAG, "ImageSaverRunnable : save bitmap is null");
            }
        }
    }

    /**
     * Posted to the main thread when the external camera cannot open. It shows the message if it
     * is non-empty, then finishes the activity, unless the engine has already been collected.
     */
    public static class ExceptionExitRunnable implements Runnable {
        public WeakReference<AREngine> mEngineWeakReference;
        public String message;

        public ExceptionExitRunnable(AREngine engine, String message) {
            mEngineWeakReference = new WeakReference<>(engine);
            this.message = message;
        }

        @Override
        public void run() {
            if (mEngineWeakReference == null) {
                Log.e(TAG, "ExceptionExitRunnable : mEngineWeakReference is null");
                return;
            }
            AREngine engine = mEngineWeakReference.get();
            if (engine == null) {
                Log.e(TAG, "ExceptionExitRunnable : engine is null");
                return;
            }
            if (engine.mContext != null && message != null && message.length() > 0) {
                Toast.makeText(engine.mContext, message, Toast.LENGTH_LONG).show();
            }
            if (engine.getActivity() != null) {
                engine.getActivity().finish();
            }
        }
    }

    /**
     * Runs on the main thread. It shows the overlay with the captured image and starts the scale
     * stage, whose end schedules the fade and the cleanup. If the overlay views are missing, it
     * only logs.
     */
    public static class PreviewRunnable implements Runnable {
        public WeakReference<AREngine> mEngineWeakReference;
        public final Bitmap bitmap;

        public PreviewRunnable(AREngine engine, Bitmap bitmap) {
            mEngineWeakReference = new WeakReference<AREngine>(engine);
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            if (mEngineWeakReference == null) {
                Log.e(TAG, "PreviewRunnable : mEngineWeakReference is null");
                return;
            }
            AREngine engine = mEngineWeakReference.get();
            if (engine == null) {
                Log.e(TAG, "PreviewRunnable : engine is null");
                return;
            }
            if (bitmap == null) {
                Log.e(TAG, "PreviewRunnable : bitmap is null");
                return;
            }
            if (engine.mPreviewLayout != null && engine.mPreviewView != null) {
                engine.mPreviewLayout.setVisibility(View.VISIBLE);
                engine.mPreviewView.setImageBitmap(bitmap);
                engine.mScaleAnimatorSet.start();
            } else {
                Log.e(TAG, "PreviewRunnable : preview layout is null");
            }
        }
    }

    /**
     * Godot calls this when the activity is created and places the returned overlay in its layout.
     * It sets mContext, builds the preview overlay and its animators, and starts the worker thread
     * and main-thread handler that capture and error reporting depend on.
     */
    @Override
    public View onMainCreate(Activity activity) {
        Log.i(TAG, "onMainCreate");
        mContext = activity;
        // Only API 23 and above get a rotation helper, matching the version checks around its
        // later uses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mDisplayRotationHelper = new DisplayRotationHelper(mContext);
        }
        mPreviewLayout = LayoutInflater.from(mContext)
                .inflate(R.layout.content_preview_layout, null, false);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mPreviewLayout.setLayoutParams(layoutParams);
        mBlurView = mPreviewLayout.findViewById(R.id.bv_blur);
        mPreviewView = mPreviewLayout.findViewById(R.id.iv_preview);
        initAniamtor();

        mHandlerThread = new HandlerThread("AREngineWork");
        mHandlerThread.start();
        mWorkHandler = new Handler(mHandlerThread.getLooper());
        mMainHandler = new Handler(mContext.getMainLooper());
        return mPreviewLayout;
    }

    /**
     * Every permission result is handled the same way. Without camera permission, the app shows a
     * toast and finishes. With it, the session is built for the stored mode.
     */
    @Override
    public void onMainRequestPermissionsResult(int i, String[] strings, int[] ints) {
        super.onMainRequestPermissionsResult(i, strings, ints);
        Log.i(TAG, "onMainRequestPermissionsResult");
        if (!PermissionHelper.hasCameraPermission(getActivity())) {
            Toast.makeText(getActivity(), "This application needs camera permission.",
                    Toast.LENGTH_LONG).show();
            getActivity().finish();
        } else {
            initARSession(arMode);
        }
    }

    @Override
    public void onMainResume() {
        super.onMainResume();
        Log.i(TAG, "onMainResume");
        resume();
    }

    @Override
    public void onMainPause() {
        super.onMainPause();
        Log.i(TAG, "onMainPause");
        pause();
    }

    /**
     * Tears down in order: the session, the plane manager, pending worker messages and the worker
     * thread, then pending main-thread posts. This drops queued saves, previews, delayed fades and
     * exit requests. quitSafely still lets messages that are already due finish on the worker.
     */
    @Override
    public void onMainDestroy() {
        super.onMainDestroy();
        Log.i(TAG, "onMainDestroy");
        if (mSession != null) {
            mSession.stop();
            mSession = null;
        }
        if (mPlaneManager != null) {
            mPlaneManager.release();
            mPlaneManager = null;
        }
        if (mWorkHandler != null) {
            mWorkHandler.removeCallbacksAndMessages(null);
            mWorkHandler = null;
        }
        if (mHandlerThread != null) {
            mHandlerThread.quitSafely();
            mHandlerThread = null;
        }
        if (mMainHandler != null) {
            mMainHandler.removeCallbacksAndMessages(null);
            mMainHandler = null;
        }
        mDisplayRotationHelper = null;
    }
}
