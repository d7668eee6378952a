/*
 * Opens the camera screen for a result, passing either a picture-mode flag or the calling page's
 * name as an extra. Both entry points return silently when the activity is null or when
 * BaseUtils.isRepeatClick reports a repeat with the 1500 window, so a quick double tap launches
 * only one screen.
 */
package com.jallevio.client.photo.utils;

import android.app.Activity;
import android.content.Intent;

import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.photo.activity.CameraCanViedoActivity;

public class CameraUtil {
    public static void startCamera(Activity activity, int requestCode, boolean isPicture) {
        if (activity == null) {
            return;
        }
        if (BaseUtils.isRepeatClick(1500L, 66)) {
            return;
        }
        Intent intent = new Intent(activity, CameraCanViedoActivity.class);
        intent.putExtra("isPicture", isPicture);
        ActivitySkipUtils.startActivityForResultSafely(activity, intent, requestCode);
    }

    public static void startCameraFromPage(Activity activity, int requestCode, String page) {
        if (activity == null) {
            return;
        }
        if (BaseUtils.isRepeatClick(1500L, 66)) {
            return;
        }
        // Unlike startCamera, this intent carries no isPicture extra, only fromPage.
        Intent intent = new Intent(activity, CameraCanViedoActivity.class);
        intent.putExtra("fromPage", page);
        ActivitySkipUtils.startActivityForResultSafely(activity, intent, requestCode);
    }
}
