/*
 * Downloads a splash GIF into the app's private "startupGifAd" directory, using the md5 string as
 * the file name, and reports the outcome. On success the path runs from downloadGif through
 * HttpManager.download, onSuccess, handleGifResponse and postGifResult. postGifResult then posts
 * notifyGifResult through ThreadModeCallback, and that calls imageCallback.onPostResult(null) only
 * when the response data is a File. On failure an error report with code 111 is posted instead.
 * That report holds the URL and the failure object's text.
 */
package com.jallevio.client.splash.utils;

import android.content.Context;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpProgressCallback;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.core.ThreadModeCallback;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.callback.ImageCallback;
import com.huawei.jallevio.data.manager.ErrorSendManager;
import com.jallevio.client.framework.utils.FileUtils;

import java.io.File;

import unnamed.DefaultFileExtWhitelist;

/**
 * 启动页工具类
 *
 */
public class SplashUtils {
    /**
     * The callback receives null, not the file, so it learns only that a file arrived. Any other
     * data type produces no callback at all.
     */
    public static void notifyGifResult(HttpResponse httpResponse, ImageCallback imageCallback) {
        if(httpResponse.getData() instanceof File) {
            imageCallback.onPostResult(null);
        }
    }
    public static void downloadGif(final Context context, String url, String md5, final ImageCallback imageCallback) {
        // 确保本地下载目录存在
        File file = new File(BaseApplication.getApplication().getFilesDir(), "startupGifAd");
        if(!file.exists()) {
            if(!file.mkdirs()) {
                return;
            }
        }
        // The md5 string is used as the file name as given, with no extension, so the same md5
        // always maps to the same path.
        File downLoadFile = new File(file , md5);
        // The download starts only when FileUtils.isSafePath accepts the path; otherwise nothing
        // happens and no callback fires.
        if(FileUtils.isSafePath(downLoadFile.getPath())){
            HttpRequest request = new HttpRequest()
                    .setUrl(url)
                    .setTag(downLoadFile.getPath());

            HttpManager.download(request, new HttpProgressCallback() {
                @Override
                public String[] getFileExtWhiteList() {
                    return DefaultFileExtWhitelist.getFileExtWhiteList(this);
                }

                @Override
                public void onSuccess(HttpResponse response) {
                    handleGifResponse(response, imageCallback);
                }

                @Override
                public void onFail(int code, Object obj) {
                    // The report text is url + "," + obj text. For example, a null obj with url
                    // "u" gives "u,".
                    ThreadModeCallback.post(() -> reportDownloadFailure(context, url,  obj));
                }

                private void reportDownloadFailure(Context context, String url, Object obj) {
                    new ErrorSendManager().sendSslErrorInfo(context, 111, url + "," + (obj != null ? obj.toString() : ""));
                }

                @Override
                public void progressing(long currentSize, long totalSize) {
                    LogMaker.Companion.info("SplashUtils", "startDownLoadGif progressing");
                }
            });
        }
    }

    /**
     * Forwards to postGifResult, which drops null responses.
     */
    public static void handleGifResponse(HttpResponse response, ImageCallback callback) {
        postGifResult(response, callback);
    }

    public static void postGifResult(HttpResponse response, ImageCallback imageCallback) {
        if(null != response) {
            ThreadModeCallback.post(() -> notifyGifResult(response,imageCallback));
        }
    }
}
