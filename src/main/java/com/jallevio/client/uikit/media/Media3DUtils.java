/*
 * Caches remote 3D videos as .mp4 files under filesDir/video3d, naming each one from the last
 * three URL path segments. downloadVideo reports the cached path at once when the file already
 * exists. Otherwise it downloads through NetworkDownloadManager and reports the path or the
 * failure through Callback. A static downloading flag gates the success report. While the flag is
 * true, a finished download is not reported and the flag is cleared. Besides the static methods,
 * the class offers a synchronized singleton accessor.
 */
package com.jallevio.client.uikit.media;

import android.content.Context;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.network.download.NetworkDownloadManager;
import com.jallevio.client.framework.service.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * media3d utils
 */
public class Media3DUtils {
    /**
     * Created eagerly, so the null branch in getInstance runs only if this public field was set to
     * null.
     */
    public static Media3DUtils instance = new Media3DUtils();

    /**
     * One flag shared by all downloads and read in every onSuccess.
     */
    public static boolean downloading = false;

    public static Media3DUtils getInstance()  {
        synchronized (Media3DUtils.class) {
            if(null == instance) {
                instance = new Media3DUtils();
            }
            return instance;
        }
    }

    public static String getVideoPath(Context context, String videoUrl) {
        String path = getVideoDir(context);
        String videoName = getVideoFileName(videoUrl);
        path = path.endsWith(File.separator)? path+videoName :
                path+File.separator+videoName;
        return path;
    }

    public static void downloadVideo(Context context, String videoUrl, Callback<String> callback) {
        // A null or empty URL returns without calling the callback.
        if(TextUtils.isEmpty(videoUrl)) {
            LogMaker.Companion.debug("Media3DUtils", "page or video url invalid.");
            return;
        }
        String filePath = Media3DUtils.getVideoPath(context,videoUrl);
        File media3d = new File(filePath);
        // Any existing file at the path counts as downloaded, and the callback runs on the
        // caller's thread before returning.
        if(media3d.exists()) {
            LogMaker.Companion.debug("Media3DUtils", "video already downloaded. start play.");
            callback.onSuccess(filePath);
            return;
        } else {
            LogMaker.Companion.debug("Media3DUtils", "video3d download start");
            NetworkDownloadManager.getInstance().startDownload(videoUrl, filePath, new NetworkDownloadManager.DownloadCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(int progress, long speed1000, long current) {
                }

                @Override
                public void onSuccess() {
                    // When downloading is true or callback is null, the success is not reported
                    // and the flag is set to false. So a true flag suppresses exactly one success.
                    if(null != callback && !isDownloading()) {
                        LogMaker.Companion.debug("Media3DUtils", "video3d download finish. prepare play.");
                        callback.onSuccess(filePath);
                    } else {
                        setDownloading(false);
                    }
                }

                @Override
                public void onFailure(Throwable throwable, int code) {
                    LogMaker.Companion.error("Media3DUtils", "video3d download onFailure");
                    if(null != callback) {
                        // Failures always arrive as code -1, with the throwable's message.
                        callback.onFail(-1, throwable.getMessage());
                    }
                }

                @Override
                public void onPaused() {
                }

                @Override
                public void onCanceled() {
                }
            });
        }
    }

    public static boolean isDownloading() {
        return downloading;
    }

    /**
     * Returns the value just stored, not the previous one.
     */
    public static boolean setDownloading(boolean downloading) {
        Media3DUtils.downloading = downloading;
        return downloading;
    }

    public static String getVideoDir(Context context) {
        File video3dDir = new File(context.getFilesDir(), "video3d");
        // mkdir creates only the last level; the files directory above it is provided by the
        // system. The result is ignored.
        if(!video3dDir.exists()) {
            video3dDir.mkdir();
        }
        String path = "";
        try {
            path = video3dDir.getCanonicalPath();
        } catch (IOException e) {
            LogMaker.Companion.error("Media3DUtils", "get path failed.");
        }
        return path;
    }

    /**
     * 取链接最后三段拼接为本地文件名，保证以.mp4结尾
     */
    public static String getVideoFileName(String videoUrl) {
        String[] splitArr = videoUrl.split("/");
        int splitLength = splitArr.length;
        String url = ((splitLength-3)<0?"":splitArr[splitLength-3])
                +((splitLength-2)<0?"":splitArr[splitLength-2])
                +((splitLength-1)<0?"":splitArr[splitLength-1]);
        return url.toLowerCase(Locale.ROOT).endsWith(".mp4")?
                url : url+".mp4";
    }
}
