/*
 * Requests Android runtime permissions and reports the outcome through a single
 * PermissionCallback. requestPermissions asks the system only for permissions not yet granted; the
 * answer arrives later through onRequestPermissionsResult, which turns it into either a refusal
 * carrying the denied names or a success. destory drops the callback so later results are silently
 * discarded.
 */
package com.drasarex.jallevio.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    private PermissionCallback mCallback;

    public PermissionHelper(PermissionCallback callback) {
        mCallback = callback;
    }

    public void destory() {
        // After this, both entry points still run but report nothing.
        mCallback = null;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<String> errorPermission = new ArrayList<>();
        // grantResults and permissions are read as parallel arrays. Any value other than
        // PERMISSION_GRANTED counts as refused. requestCode is not checked.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                errorPermission.add(permissions[i]);
            }
        }
        // An empty grantResults array produces no refusals and falls through to success.
        if (errorPermission.size() > 0) {
            if (mCallback != null) {
                // Only the denied names are passed, in the order they appeared in the result.
                mCallback.onPermissionRefuse(errorPermission.toArray(new String[errorPermission.size()]));
            }
            return;
        }
        if (mCallback != null) {
            mCallback.onPermissionSuccess();
        }

    }

    public void requestPermissions(Activity act, String[] permissions) {
        // Below Android M permissions are granted at install time, so success is reported without
        // checking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (mCallback != null) {
                mCallback.onPermissionSuccess();
            }
            return;
        }
        List<String> permissionList = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // For example, with camera granted and storage not, only storage is placed in the
            // request.
            if (act.checkSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permissions[i]);
            }
        }
        if (permissionList.size() > 0) {
            // Request code 0 is used for every request; the outcome is reported only when
            // onRequestPermissionsResult is later called with the system's answer.
            act.requestPermissions(permissionList.toArray(new String[permissionList.size()]), 0);
            return;
        }
        // Reached only when every permission is already granted, so no dialog is shown.
        if (mCallback != null) {
            mCallback.onPermissionSuccess();
        }
    }
}
