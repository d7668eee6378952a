/*
 * Reports, as one int result code, whether the device can run face AR or world AR through AR
 * Engine. Each check first scans the camera list for a lens facing the needed way (front for face,
 * back for world), then asks whether the AR Engine service app is ready, then builds a session and
 * applies the matching config, mapping any exception from that step to a code. The world check
 * also reads the session's supported semantic modes as a bit mask. Both methods are static, hold
 * no shared state and can be called in any order.
 */
package com.huawei.arengineplugin;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Log;

import com.huawei.hiar.ARConfigBase;
import com.huawei.hiar.AREnginesApk;
import com.huawei.hiar.ARFaceTrackingConfig;
import com.huawei.hiar.ARSession;
import com.huawei.hiar.ARWorldTrackingConfig;
import com.huawei.hiar.exceptions.ARCameraNotAvailableException;
import com.huawei.hiar.exceptions.ARUnSupportedConfigurationException;
import com.huawei.hiar.exceptions.ARUnavailableException;
import com.huawei.hiar.exceptions.ARUnavailableServiceApkTooOldException;

public class AREnginePlugin {
    private static final String TAG = "AREnginePlugin";

    /**
     * The two checks return exactly one of these codes each time, and every value is distinct, so
     * a caller can tell each outcome apart.
     */
    public static final int RESULT_CODE_OK = 0x200;

    public static final int RESULT_CODE_UNSUPPORTED = 0x201;

    public static final int RESULT_CODE_CAMERA_ERROR = 0x202;

    public static final int RESULT_CODE_TOO_OLD = 0x203;

    public static final int RESULT_CODE_UNAVAILABLE = 0x204;

    public static final int RESULT_CODE_NOT_READY = 0x205;

    public static final int RESULT_CODE_NO_FACING_BACK = 0x206;

    public static final int RESULT_CODE_NO_FACING_FRONT = 0x207;

    /**
     * Returned for any exception thrown during session setup that no more specific handler caught.
     */
    public static final int RESULT_CODE_OTHERS = 0x300;

    /**
     * Returns RESULT_CODE_OK only when a front-facing camera exists, the AR Engine app reports
     * ready and a face-tracking config is applied without throwing; the first step that fails
     * decides the code.
     */
    public static int checkAREngineFaceARSupported(Context context) {

        Log.i(TAG, "checkAREngineFaceARSupported");

        // 获取相机管理类。
        boolean supportedBackCamera = false;
        // If the camera service is unavailable the scan is skipped and the flag stays false, so
        // the method returns RESULT_CODE_NO_FACING_FRONT.
        CameraManager cManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        // 获取可用的摄像头列表。
        if (cManager != null) {
            try {
                // Stops at the first front-facing lens; a CameraAccessException ends the scan
                // early, and unless a front lens was already found the result is
                // RESULT_CODE_NO_FACING_FRONT.
                for (String cameraId : cManager.getCameraIdList()) {
                    CameraCharacteristics cameraCharacteristics = cManager.getCameraCharacteristics(cameraId);
                    // 筛选前置摄像头。
                    Integer cOrientation = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
                    // LENS_FACING may be absent, and comparing a null Integer with an int would
                    // throw on unboxing, so the null test must come first.
                    if (cOrientation != null && cOrientation == CameraCharacteristics.LENS_FACING_FRONT) {
                        // Set here when a front-facing lens is found.
                        supportedBackCamera = true;
                        break;
                    }
                }
            } catch (CameraAccessException e) {
                Log.e(TAG, "Exception message : " + e.getMessage());
            }
        }
        // 不存在前置摄像头。
        if (!supportedBackCamera) {
            return RESULT_CODE_NO_FACING_FRONT;
        }

        // 查询AR Engine服务端是否安装，并且版本是否兼容。
        boolean apkReady = AREnginesApk.isAREngineApkReady(context);
        try {
            if (apkReady) {
                // 创建一个跟AR Engine Service交互的Session。
                ARSession arSession = new ARSession(context);
                // 获取Session的配置。
                ARConfigBase config = new ARFaceTrackingConfig(arSession);
                // Applying the config is the actual support test: it either returns, leading to
                // RESULT_CODE_OK, or throws one of the exceptions mapped below.
                arSession.configure(config);
            } else {
                // AR Engine Service不存在。
                return RESULT_CODE_NOT_READY;
            }
        } catch (ARUnSupportedConfigurationException exception) {
            // 该设备不支持当前配置。
            Log.e(TAG, "Exception message : " + exception.getMessage());
            return RESULT_CODE_UNSUPPORTED;
        } catch (ARCameraNotAvailableException exception) {
            // 相机不可用。
            Log.e(TAG, "Exception message : " + exception.getMessage());
            return RESULT_CODE_CAMERA_ERROR;
        } catch (ARUnavailableServiceApkTooOldException exception) {
            // AR Engine Server版本过低。
            Log.e(TAG, "Exception message : " + exception.getMessage());
            // Catch clauses are tried in order, so an exception matching an earlier clause never
            // reaches the ARUnavailableException handler or the generic Exception handler.
            return RESULT_CODE_TOO_OLD;
        } catch (ARUnavailableException exception) {
            // AR Engine不可用。
            Log.e(TAG, "Exception message : " + exception.getMessage());
            return RESULT_CODE_UNAVAILABLE;
        } catch (Exception exception) {
            // 其他异常。
            Log.e(TAG, "Exception message : " + exception.getMessage());
            return RESULT_CODE_OTHERS;
        } finally {
            // One should do the final resources destroy work, such as release the session instance,
            // otherwise the camera will always be occupied.
        }

        return RESULT_CODE_OK;
    }

    /**
     * Same flow as the face check, but it needs a back-facing lens and, after configuring, tests
     * semantic-mode support; RESULT_CODE_OK is returned only from inside the try.
     */
    public static int checkAREngineWorldARSupported(Context context) {

        Log.i(TAG, "checkAREngineWorldARSupported");

        // 获取相机管理类。
        boolean supportedBackCamera = false;
        CameraManager cManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        // 获取可用的摄像头列表。
        if (cManager != null) {
            try {
                for (String cameraId : cManager.getCameraIdList()) {
                    CameraCharacteristics cameraCharacteristics = cManager.getCameraCharacteristics(cameraId);
                    // 筛选后置摄像头。
                    Integer cOrientation = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
                    // Only a back-facing lens ends the scan with success; otherwise the result is
                    // RESULT_CODE_NO_FACING_BACK.
                    if (cOrientation != null && cOrientation == CameraCharacteristics.LENS_FACING_BACK) {
                        supportedBackCamera = true;
                        break;
                    }
                }
            } catch (CameraAccessException e) {
                Log.e(TAG, "Exception message : " + e.getMessage());
            }
        }
        // 不存在后置摄像头。
        if (!supportedBackCamera) {
            return RESULT_CODE_NO_FACING_BACK;
        }

        // 查询AR Engine服务端是否安装，并且版本是否兼容。
        boolean apkReady = AREnginesApk.isAREngineApkReady(context);
        try {
            if (apkReady) {
                // 创建一个跟AR Engine Service交互的Session。
                ARSession arSession = new ARSession(context);
                // 获取Session的配置。
                ARWorldTrackingConfig config = new ARWorldTrackingConfig(arSession);
                // 设置场景语义识别模式。
                config.setSemanticMode(1);
                // If configure throws, the semantic-mode check below is never reached and the
                // exception is mapped by the handlers.
                arSession.configure(config);

                // 检查当前使用的模式
                int wantedFeatureMode = 1;
                int supportedSemanticMode = arSession.getSupportedSemanticMode();
                Log.d(TAG, "supportedSemanticMode:" + supportedSemanticMode);

                // The supported value is tested as a bit mask: for example 3 & 1 = 1 gives
                // RESULT_CODE_OK, while 2 & 1 = 0 gives RESULT_CODE_UNSUPPORTED.
                if ((supportedSemanticMode & wantedFeatureMode) == wantedFeatureMode) {
                    return RESULT_CODE_OK;
                } else {
                    return RESULT_CODE_UNSUPPORTED;
                }
            } else {
                // AR Engine Service不存在。
                return RESULT_CODE_NOT_READY;
            }
        } catch (ARUnSupportedConfigurationException exception) {
            // 该设备不支持当前配置。
            Log.e(TAG, "Exception message : " + exception.getMessage());
            return RESULT_CODE_UNSUPPORTED;
        } catch (ARCameraNotAvailableException exception) {
            // 相机不可用。
            Log.e(TAG, "Exception message : " + exception.getMessage());
            return RESULT_CODE_CAMERA_ERROR;
        } catch (ARUnavailableServiceApkTooOldException exception) {
            // AR Engine Server版本过低。
            Log.e(TAG, "Exception message : " + exception.getMessage());
            return RESULT_CODE_TOO_OLD;
        } catch (ARUnavailableException exception) {
            // AR Engine不可用。
            Log.e(TAG, "Exception message : " + exception.getMessage());
            return RESULT_CODE_UNAVAILABLE;
        } catch (Exception exception) {
            // 其他异常。
            Log.e(TAG, "Exception message : " + exception.getMessage());
            return RESULT_CODE_OTHERS;
        } finally {
            // One should do the final resources destroy work, such as release the session instance,
            // otherwise the camera will always be occupied.
        }
    }

}
