/*
 * Wraps runtime permission checks for API 23 and later. checkPermission and checkPermissions
 * return true when nothing needs asking. Otherwise they call requestPermissions and return false,
 * and the answer later reaches the activity's permission result callback with the same request
 * code. Below API 23 every public check returns true. createPermissionText maps those request
 * codes to a denial message.
 */
package com.jallevio.client.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.jallevio.client.R;
import com.jallevio.client.framework.utils.BaseUtils;
import com.android.logmaker.LogMaker;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理6.0以上权限管理
 */

public class PermissionUtils {

    /**
     * 是否需要动态检测权限
     *
     * @return Boolean
     */
    private static boolean isNeedCheck() {
        // Runtime permissions exist from API 23. Below that, grants are made at install time, so
        // callers treat the check as passed.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }


    @SuppressLint("NewApi")
    public static boolean checkPermission(Activity callActivity, String permission, int requestCode) {
        if (!isNeedCheck()) {
            LogMaker.debug("checkSelfPermission", "isNeedCheck noDialog");
            return true;
        } else if (permission.equals(Manifest.permission.READ_PHONE_STATE) && BaseUtils.isSystemApp(callActivity) && com.jallevio.client.framework.utils2.PermissionUtils.isSystemAppDeviceIdSupported()) {
            return true;
        } else {
            // A missing grant sends a single-permission request and returns false, so the caller
            // must wait for the result callback with requestCode. A granted permission returns
            // true without any dialog.
            if (callActivity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                if (callActivity.shouldShowRequestPermissionRationale(permission)) {
                }
                callActivity.requestPermissions(new String[]{permission}, requestCode);
                return false;
            }
            LogMaker.debug("checkSelfPermission", "true");
            return true;
        }
    }

    /**
     * 检测权限组（具有相同组的权限是一起授权的）
     *
     * @param activity            activity
     * @param requestCode         requestCode
     * @param permissionGroupArgs String...权限
     * @return boolean
     */
    @SuppressLint("NewApi")
    public static boolean checkPermissions(Activity activity, int requestCode, String... permissionGroupArgs) {
        // On API 23 and later, result stays false unless every permission is already granted. A
        // null argument array also returns false without making any request.
        boolean result = false;
        if (isNeedCheck()) {
            List<String> needRequestPermissionList = new ArrayList<>();
            List<String> needExplainList = new ArrayList<>();
            if (null != permissionGroupArgs) {
                // Each permission that is not granted goes into the request list. Those whose
                // rationale flag is set are also collected in needExplainList.
                for (String permission : permissionGroupArgs) {
                    if (addPermissionAndShouldShowRationale(activity, needRequestPermissionList, permission)) {
                        needExplainList.add(permission);
                    }
                }
                // For example, with storage granted and camera not, the list holds only camera, so
                // only camera is requested and false is returned.
                if (needRequestPermissionList.size() == 0) {
                    return true;
                }
                if (needExplainList.size() != 0) {
                }
                // All missing permissions go out in one request, so a single callback with
                // requestCode reports them together.
                activity.requestPermissions(needRequestPermissionList.toArray(new String[needRequestPermissionList.size()]), requestCode);
            }
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 弹出提示信息
     *
     * @param activity    activity
     * @param requestCode requestCode
     */
    private static void explainPermission(Activity activity, int requestCode) {
        // Maps request codes to fixed toast messages. Codes not listed show nothing.
        switch (requestCode) {
            case 0:
            case 1:
            case 2:
                com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(activity, "需要使用sd卡读写权限");
                break;
            case 16:
                com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(activity, "需要使用您的拨打电话号码权限");
                break;
            case 32:
            case 33:
            case 34:
                com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(activity, "需要使用读取手机状态的权限");
                break;
            case 48:
            case 64:
                com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(activity, "需要使用您的位置权限");
                break;
            case 80:
                com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(activity, "如果您勾选了\"不再询问\"，并点击了拒绝，将只能在设置->应用->示例应用->权限中开启对应权限,才可以使用该服务");
                break;
            default:
                break;
        }
    }

    /**
     * 根据授权码  返回拒绝时候的提示语
     *
     * @param mContext
     * @param mRequestCode
     * @return
     */
    public static String createPermissionText(Context mContext, int mRequestCode) {
        String permissionStorage;

        // Several codes share one string. For example, 33 falls through to the phone text, while
        // 81 hits default and returns an empty string.
        switch (mRequestCode) {
            case 0:
            case 1:
            case 2:
            case 3:
                permissionStorage = mContext.getString(R.string.permission_storage);
                break;
            case 16:
            case 32:
            case 33:
            case 34:
                permissionStorage = mContext.getString(R.string.permission_phone);
                break;
            case 48:
            case 64:
                permissionStorage = mContext.getString(R.string.permission_location);
                break;
            case 80:
                permissionStorage = mContext.getString(R.string.permission_multiple);
                break;
            case 96:
                permissionStorage = mContext.getString(R.string.camera_no_permission);
                break;
            case 112:
                permissionStorage = mContext.getString(R.string.contacts);
                break;
            default:
                permissionStorage = "";
                break;
        }
        return permissionStorage;
    }

    /**
     * 是不是权限授权的返回
     *
     * @param grantResults
     * @return
     */
    public static boolean isActivityPermissionResultEmpty(int[] grantResults) {
        // Null or zero-length results count as empty. The platform can deliver an empty array when
        // a request is interrupted.
        return grantResults == null || grantResults.length == 0;
    }


    /**
     * @param activity                  activity
     * @param needRequestPermissionList 需要请求的权限
     * @param permission                权限组（具有相同组的权限是一起授权的）
     * @return 是否需要请求该权限
     */
    @SuppressLint("NewApi")
    private static boolean addPermissionAndShouldShowRationale(Activity activity, List<String> needRequestPermissionList,
                                                               String permission) {
        // Returns true only for a permission that is both missing and flagged for a rationale. A
        // granted permission is neither added nor flagged.
        if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            needRequestPermissionList.add(permission);
            return activity.shouldShowRequestPermissionRationale(permission);
        }
        return false;
    }

    /**
     * 是否已经有了该权限
     *
     * @param activity   activity
     * @param permission 权限
     * @return
     */
    public static boolean hasPermission(Activity activity, String permission) {
        // Returns true below API 23 without checking. Otherwise it reflects the current grant and
        // never requests anything.
        return !isNeedCheck() || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

}
