/*
 * Maps a video URL to a file path under the app's "video3d" directory and fetches the video only
 * if that file is missing. downloadVideo3d joins the directory from getVideoDirectory with the
 * file name from buildVideoFileName, then either reports the existing file at once or starts a
 * NetworkDownloadManager download. The static downloading flag, read and changed through
 * isDownloading and setDownloading, decides whether a finished download reaches the callback.
 * Results come back through the given Callback: the local path on success, or -1 and the error
 * message on failure.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.jallevio.network.download.NetworkDownloadManager;
import com.jallevio.client.framework.service.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class Media3DDownloader {

    /**
     * The file name joins the last three "/" segments, with no separator between them. Example:
     * "p/q/r/clip" gives "qrclip.mp4", and a plain "clip" gives "clip.mp4". Names already ending
     * in ".mp4" in any case are kept unchanged.
     */
    public static String buildVideoFileName(String videoUrl) {
        String[] resultArray = videoUrl.split("/");
        int index = resultArray.length;
        String fileName = (index - 3 >= 0 ? resultArray[index - 3] : "")
                + (index - 2 >= 0 ? resultArray[index - 2] : "")
                + (index - 1 >= 0 ? resultArray[index - 1] : "");
        if (!(fileName.toLowerCase(Locale.ROOT).endsWith(".mp4"))) {
            fileName += ".mp4";
        }
        return fileName;
    }

    public static String getVideoDirectory(Context context) {
        // The result of mkdir is not checked; the canonical path is still returned.
        File file = new File(context.getFilesDir(), "video3d");
        if (!file.exists()) {
            file.mkdir();
        }

        String path;
        try {
            path = file.getCanonicalPath();
        } catch (IOException exception) {
            LogManager.Companion.error("Media3DUtils", "get path failed.");
            // An empty directory makes getLocalVideoPath return File.separator followed by the
            // file name.
            path = "";
        }

        return path;
    }

    public static String getLocalVideoPath(Context context, String videoUrl) {
        String videoDir = getVideoDirectory(context);
        String videoFileName = buildVideoFileName(videoUrl);
        // Adds a separator only when the directory does not already end with one.
        String path = videoDir.endsWith(File.separator)
                ? videoDir + videoFileName : (videoDir + File.separator + videoFileName);
        return path;
    }

    public static Media3DDownloader instance = new Media3DDownloader();
    public static boolean downloading = false;

    public static Media3DDownloader getInstance() {
        // instance is created when the class loads, so this branch runs only if the field has been
        // set to null.
        synchronized (Media3DDownloader.class) {
            if (instance == null) {
                instance = new Media3DDownloader();
            }
        }
        return instance;
    }

    public static boolean isDownloading() {
        return downloading;
    }

    public static boolean setDownloading(boolean downloading) {
        Media3DDownloader.downloading = downloading;
        // Returns its argument, which is the new value of the flag.
        return downloading;
    }

    /**
     * download video3d
     *
     * @param context context
     * @param videoUrl videoUrl
     *
     */
    public static void downloadVideo3d(Context context, String videoUrl, Callback<String> callback) {
        // An empty or null URL returns without calling the callback.
        if (TextUtils.isEmpty(videoUrl)) {
            LogManager.Companion.debug("Media3DUtils", "page or video url invalid.");
            return;
        }

        String localPath = getLocalVideoPath(context, videoUrl);
        File file = new File(localPath);
        // Only existence is checked, so any file at that path counts as a finished download.
        if (file.exists()) {
            LogManager.Companion.debug("Media3DUtils", "video already downloaded. start play.");
            callback.onSuccess(localPath);
            return;
        }

        LogManager.Companion.debug("Media3DUtils", "video3d download start");
        // start download video resource
        NetworkDownloadManager.getInstance().startDownload(videoUrl, localPath, new NetworkDownloadManager.DownloadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress, long downloadLength, long totalLength) {
            }

            @Override
            public void onPaused() {
            }

            @Override
            public void onCanceled() {
            }

            @Override
            public void onFailure(Throwable throwable, int errorNo) {
                LogManager.Companion.error("Media3DUtils", "video3d download onFailure");
                if (callback != null) {
                    // The error code is always -1 here.
                    callback.onFail(-1, throwable.getMessage());
                }
            }

            @Override
            public void onSuccess() {
                // The caller is notified only when the flag is false. When the flag is true, or
                // callback is null, the flag is reset to false and no success is reported.
                if (callback != null && !isDownloading()) {
                    LogManager.Companion.debug("Media3DUtils", "video3d download finish. prepare play.");
                    callback.onSuccess(localPath);
                } else {
                    setDownloading(false);
                }
            }
        });
    }
}
