/*
 * Helpers for video screens. They detect rotated orientation, set or restore immersive system-UI
 * flags on an Activity's decor view, download a video into app-private storage and report its
 * path, and format a millisecond duration for display. The flag helpers branch on
 * EmuiUtils.hasHwStatusBarTint: when it is true they combine with the decor view's current flags,
 * otherwise they overwrite them. downloadVideo reports only success, through ThreadModeCallback.
 */
package com.jallevio.client.framework.utils2;

import android.app.Activity;
import android.content.Context;
import android.view.Surface;
import android.view.View;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpProgressCallback;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.core.ThreadModeCallback;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.callback.VideoCallback;
import com.jallevio.client.framework.utils.EmuiUtils;
import com.jallevio.client.framework.utils.FileUtils;

import unnamed.DefaultFileExtWhitelist;

import java.io.File;
import java.util.Formatter;
import java.util.IllegalFormatException;
import java.util.Locale;

public class VideoUtils {

    /**
     * Rotation is measured from the display's natural orientation, so this reports a 90 or 270
     * degree turn, not whether width exceeds height.
     */
    public static boolean isLandscape(Activity mActivity) {
        return mActivity.getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_90
                || mActivity.getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_270;
    }

    /**
     * The context must be an Activity, because it is cast without a check, unlike in
     * setSystemUiFlags. The tinted branch adds the immersive hide-navigation bits to the existing
     * flags. The other branch replaces all flags with just those three.
     */
    public static void setFullscreenFlags(Context context) {
        View decor = ((Activity) context).getWindow().getDecorView();
        if (EmuiUtils.hasHwStatusBarTint()) {
            decor.setSystemUiVisibility(
                    decor.getSystemUiVisibility()
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }

    /**
     * A non-Activity context is ignored. The tinted branch parses as flag | (current & ~three
     * bits) | LIGHT_NAVIGATION_BAR, because & binds tighter than |. Bits passed in flag therefore
     * survive even if they are among those cleared. The other branch sets exactly flag and drops
     * all other flags.
     */
    public static void setSystemUiFlags(Context context, int flag) {
        View decor = null;
        if (context instanceof Activity) {
            decor = ((Activity) context).getWindow().getDecorView();
        }
        if (null == decor) {
            return;
        }

        if (EmuiUtils.hasHwStatusBarTint()) {
            decor.setSystemUiVisibility(
                    flag | decor.getSystemUiVisibility()
                            & ~View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION // show NAVIGATION
                            & ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            & ~View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            );
        } else {
            decor.setSystemUiVisibility(flag);
        }
    }

    public static void downloadStartupVideoAd(String url, final String fileName, final VideoCallback callback) {
        downloadVideo(url, fileName, "startupVideoAd", callback);
    }

    /**
     * The target is filesDir/dirName/fileName. If the directory cannot be created or the path
     * fails FileUtils.isSafePath, the method returns without a callback. Failures and progress are
     * ignored, so callback.onVideoReady runs only for a non-null success response. callback must
     * not be null.
     */
    public static void downloadVideo(String url, final String fileName, final String dirName, final VideoCallback callback) {
        boolean success = true;
        final File basePath = BaseApplication.getApplication().getFilesDir();
        final File videoDir = new File(basePath, dirName);
        if (!videoDir.exists()) {
            success = videoDir.mkdirs();
        }
        if (success) {
            final File file = new File(videoDir, fileName);
            if (!FileUtils.isSafePath(file.getPath())) {
                return;
            }
            HttpRequest request = new HttpRequest();
            // The tag carries the target file path, the same path later reported to onVideoReady.
            request.setUrl(url).setTag(file.getPath());
            HttpManager.download(request, new HttpProgressCallback() {
                @Override
                public void onSuccess(HttpResponse response) {
                    if (response == null) {
                        return;
                    }
                    // The callback is posted through ThreadModeCallback, not invoked directly from
                    // the download callback.
                    ThreadModeCallback.execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.onVideoReady(file.getPath());
                        }
                    });
                }

                @Override
                public void progressing(long progress, long contentLength) {

                }

                @Override
                public void onFail(int errorCode, Object error) {

                }

                @Override
                public String[] getFileExtWhiteList() {
                    // Allowed file extensions come from DefaultFileExtWhitelist for this callback.
                    return DefaultFileExtWhitelist.getFileExtWhiteList(this);
                }
            });
        }
    }

    /**
     * The input is milliseconds. Values of zero or less, and of a full day (86,400,000) or more,
     * give "00:00". For example, 65,000 gives "01:05", and 3,725,000 gives hours 1, minutes 2,
     * seconds 5, so "1:02:05". Only the minutes and seconds are zero-padded.
     */
    public static String formatDuration(int duration) {
        int milliseconds = duration;
        if ((milliseconds <= 0) || (milliseconds >= 24 * 60 * 60 * 1000)) {
            return "00:00";
        }
        int totalSeconds = milliseconds / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        StringBuilder sb = new StringBuilder();
        // The formatter writes into sb with the default locale, so digit shapes follow the device
        // locale. It is closed in finally on every path.
        Formatter formatter = new Formatter(sb, Locale.getDefault());
        try {
            if (hours > 0) {
                return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
            } else {
                return formatter.format("%02d:%02d", minutes, seconds).toString();
            }
        } catch (IllegalFormatException exception) {
            LogMaker.Companion.info("VideoUtils", "format exe");
            return "";
        } finally {
            formatter.close();
        }
    }

}
