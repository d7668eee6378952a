/*
 * Static helpers for a video player: checking for landscape rotation, setting system UI flags on
 * an activity's decor view, downloading files into a folder under the app files directory, and
 * formatting millisecond durations as clock text. Downloads go through HttpManager with a
 * DownloadCallback, which later passes the saved file's path to the caller's StringCallback.
 */
package unnamed;

import com.jallevio.client.framework.utils.EmuiUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpManager;

import android.app.Activity;
import android.content.Context;
import android.view.Surface;
import android.view.View;

import java.io.File;
import java.util.Formatter;
import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * VideoPlayer module
 *
 */
public class VideoUtils {

    /**
     * 判断是否是横屏
     *
     * @param activity Activity
     * @return boolean
     */
    public static boolean isLandscape(Activity activity) {
        // The result comes from display rotation, not window size, so ROTATION_0 and ROTATION_180
        // both give false.
        return activity.getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_90
                || activity.getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_270;

    }

    /**
     * 设置沉浸式样式
     *
     * @param context Context
     */
    public static void setFullScreenFlags(Context context) {
        // The cast throws ClassCastException if context is not an Activity, whereas
        // setSystemUiFlags checks the type first.
        final View contentView = ((Activity) context).getWindow().getDecorView();
        // When tint support is present, the three flags are added to the current ones; otherwise
        // they replace every existing flag.
        if (EmuiUtils.hasHwStatusBarTint()) {
            contentView
                    .setSystemUiVisibility(contentView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
        } else {
            contentView
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * 设置全屏或者小屏幕
     *
     * @param context context
     * @param flags   状态
     */
    public static void setSystemUiFlags(Context context, int flags) {
        View contentView = null;
        if (context instanceof Activity) {
            contentView = ((Activity) context).getWindow().getDecorView();
        }
        if (contentView == null) {
            return;
        }
        if (EmuiUtils.hasHwStatusBarTint()) {
            // Because & binds tighter than |, the current flags first lose the three immersive
            // bits, and then flags and LIGHT_NAVIGATION_BAR are ORed in.
            contentView.setSystemUiVisibility(flags | contentView.getSystemUiVisibility()
                    & ~View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    & ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    & ~View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        } else {
            // Here the passed flags replace everything, so earlier immersive bits are dropped
            // unless flags includes them.
            contentView.setSystemUiVisibility(flags);
        }
    }

    /**
     * 下载视频文件
     *
     * @param tag      标签
     * @param fileName 文件名
     * @param dir      目录名
     * @param callback 下载后回调
     */
    public static void downloadFile(String tag, String fileName, String dir, StringCallback callback) {
        File deleteFile = null;
        boolean isDirCreate = false;
        File filesDir = AppGlobals.getApplication().getFilesDir();
        File positionFile = new File(filesDir, dir);
        // 如果文件夹不存在，则mkdir
        if (!positionFile.exists()) {
            // If mkdirs fails, deleteFile stays null, no download starts and the callback is never
            // called.
            isDirCreate = positionFile.mkdirs();
        } else {
            isDirCreate = true;
        }
        // 目录可用时确定目标文件
        if (isDirCreate) {
            deleteFile = new File(positionFile, fileName);
        }
        // 路径可用时发起下载
        if (deleteFile != null && FileUtils.isDeletablePath(deleteFile.getPath())) {
            HttpRequest request = new HttpRequest();
            // The tag argument becomes the request URL, and the target file path becomes the
            // request tag.
            request.setUrl(tag).setTag(deleteFile.getPath());
            HttpManager.download(request, new DownloadCallback(callback, deleteFile));
        }
    }

    /**
     * 转换时长
     *
     * @param timeMs 时间
     * @return String
     */
    public static String formatDuration(int timeMs) {
        // Zero, negative values and anything of a full day or more all return 00:00.
        if (timeMs <= 0 || timeMs >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }

        // For example, 3725000 ms gives 3725 s, split into 1 h, 2 min and 5 s, formatted as
        // 1:02:05; 65000 ms gives 01:05.
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        StringBuilder stringBuilder = new StringBuilder();
        // The default locale decides how digits are rendered.
        Formatter mFormatter = new Formatter(stringBuilder, Locale.getDefault());
        String retText = "";
        try {
            if (hours > 0) {
                retText = mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
            } else {
                retText = mFormatter.format("%02d:%02d", minutes, seconds).toString();
            }
        } catch (IllegalFormatException e) {
            // On a format error the method returns the empty string.
            LogManager.Printer.info("VideoUtils", "format exe");
        } finally {
            mFormatter.close();
        }
        return retText;
    }

    /**
     * 下载开屏体验预置视频
     *
     * @param tag      标签
     * @param fileName 文件名
     * @param callback 下载后回调
     */
    public static void downloadStartupVideo(String tag, String fileName, StringCallback callback) {
        // Same as downloadFile, with the folder name fixed to startupVideoAd.
        downloadFile(tag, fileName, "startupVideoAd", callback);
    }
}
