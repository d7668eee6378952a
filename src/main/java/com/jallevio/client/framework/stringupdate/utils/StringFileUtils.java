/*
 * Downloads a string file into a cache directory and reports its local path. downloadStringFile
 * validates its inputs and creates the parent directory if needed. It then canonicalizes the
 * target path and checks it with FileUtils.isSafePath before starting a download whose extension
 * whitelist allows only json. The callback runs only after a successful, non-null response;
 * invalid input, a failed directory creation, a rejected path or a failed download all end without
 * calling it.
 */
package com.jallevio.client.framework.stringupdate.utils;

import android.text.TextUtils;

import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpProgressCallback;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.core.ThreadModeCallback;
import com.jallevio.client.framework.stringupdate.interfaces.FileCallBack;
import com.jallevio.client.framework.utils.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * 文件操作工具
 *
 */
public class StringFileUtils {

    /**
     * 文件下载
     *
     * @param url 下载地址
     * @param file 缓存父目录
     * @param childPathName 缓存子目录
     * @param callBack 回调接口
     */
    public static void downloadStringFile(String url, File file, String childPathName,
        FileCallBack<String> callBack) {
        if (TextUtils.isEmpty(url) || file == null || TextUtils.isEmpty(childPathName)) {
            return;
        }
        boolean isError = false;
        if (!file.exists()) {
            // A parent that already exists, even as a regular file, passes this check.
            isError = !file.mkdirs();
        }
        if (isError) {
            return;
        }
        String filePath = getCanonicalPath(new File(file, childPathName));
        if (!FileUtils.isSafePath(filePath)) {
            return;
        }
        HttpRequest request = new HttpRequest();
        request.setUrl(url).setTag(filePath);
        HttpManager.download(request, new HttpProgressCallback() {
            @Override
            public void progressing(long total, long current) {
            }

            @Override
            public void onSuccess(HttpResponse info) {
                if (info != null) {
                    // The callback receives the canonical path computed before the request, not
                    // data from the response.
                    ThreadModeCallback.post(() -> deliver(callBack, filePath));
                }
            }

            @Override
            public void onFail(int code, Object error) {

            }

            /**
             * 下载成功
             *
             * @param callback 回调接口
             * @param path 下载路径
             */
            private void deliver(FileCallBack callback, String path) {
                callback.onResult(path);
            }

            @Override
            public String[] getFileExtWhiteList() {
                return new String[] {"json"};
            }
        });
    }


    /**
     * 获取文件的路径
     *
     * @param file 目标对象
     * @return 返回路径
     */
    public static String getCanonicalPath(File file) {
        // An empty string is returned for a null file or a path that cannot be resolved.
        if (file == null) {
            return "";
        }
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            return "";
        }
    }

}
