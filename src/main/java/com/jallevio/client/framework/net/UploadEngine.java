/*
 * Uploads one local file as a POST request through the network kit's UploadManager, which a lazily
 * created singleton holds. initUploadManager builds the manager with one retry and the shared
 * NetworkKitConfig settings. uploadForPost gets cookie, CSRF, user-agent and origin headers from
 * buildHeaders, wraps the file in a FileEntity under the form field fileContent, and starts the
 * upload; if init never ran, it creates the manager first. The caller gets no return value or
 * exception, so anything beyond log lines comes through the FileUploadCallback.
 */
package com.jallevio.client.framework.net;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.huawei.hms.network.file.api.GlobalRequestConfig;
import com.huawei.hms.network.file.api.RequestManager;
import com.huawei.hms.network.file.api.Result;
import com.huawei.hms.network.file.upload.api.BodyRequest;
import com.huawei.hms.network.file.upload.api.FileEntity;
import com.huawei.hms.network.file.upload.api.FileUploadCallback;
import com.huawei.hms.network.file.upload.api.UploadManager;
import com.jallevio.client.common.uibase.app.CommonApplication;
import com.jallevio.client.framework.constant.EnvConstants;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.interceptor.netkit.CSRFTokenInterceptorNew;
import com.jallevio.client.framework.interceptor.netkit.HeaderInterceptorNew;
import com.jallevio.client.framework.utils2.JallevioDataUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * UploadEngine 上传文件引擎，使用networkkit上传文件
 */
public class UploadEngine {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built engine.
     */
    public static volatile UploadEngine instance = null;

    /**
     * Null until initUploadManager runs; uploadForPost checks it and initialises it with the
     * application context when needed.
     */
    public UploadManager uploadManager;

    /**
     * Holds the request built by the latest uploadForPost call; each call replaces it.
     */
    public BodyRequest bodyRequest;

    /**
     * UploadEngine
     *
     * @return UploadEngine
     */
    public static UploadEngine getInstance() {
        if (instance == null) {
            synchronized (UploadEngine.class) {
                if (instance == null) {
                    instance = new UploadEngine();
                }
            }
        }
        return instance;
    }

    /**
     * initUploadManager
     *
     * @param context context
     */
    public void initUploadManager(Context context) {
        // Global settings have to reach the builder before build(), so NetworkKitConfig runs
        // between creating and building it.
        final GlobalRequestConfig.Builder globalConfigBuilder = RequestManager.newGlobalRequestConfigBuilder()
            .retryTimes(1);
        new NetworkKitConfig().configureGlobal(globalConfigBuilder);
        final GlobalRequestConfig globalRequestConfig = globalConfigBuilder.build();
        uploadManager = new UploadManager.Builder("upoloadManager").commonConfig(globalRequestConfig).build(context);
    }

    public Map<String, String> buildHeaders() {
        // Headers are added straight into the cookie map, so that map must be mutable, and each
        // key put here replaces any same-named entry already in it.
        Map<String, String> headers = JallevioDataUtils.getCookieHeader();
        headers.put("CsrfToken", CSRFTokenInterceptorNew.getCsrfToken());
        String userAgent = HeaderInterceptorNew.getUserAgent();
        // User-Agent is sent only when one is available; an empty value leaves the header out.
        if (!TextUtils.isEmpty(userAgent)) {
            headers.put("User-Agent", userAgent);
        }

        // 添加Refer请求头参数
        headers.put("refer", "jallevioClass");
        headers.put("Origin", EnvConstants.getHostUrl());
        headers.put("Referer", URLConstants.getRootUrl());
        return headers;
    }

    /**
     * uploadForPost
     *
     * @param filePath           filePath 要上传文件的本地路径
     * @param url                url 上传地址
     * @param fileUploadCallback fileUploadCallback
     */
    public void uploadForPost(Uri filePath, String url, FileUploadCallback fileUploadCallback) {
        try {
            Map<String, String> headers = buildHeaders();
            // The File object only supplies the file name, which feeds both the entity key and its
            // display name; the entity itself carries the Uri.
            File file = new File(filePath.getPath());
            FileEntity fileEntity = new FileEntity(JallevioDataUtils.generateFileKey(file.getName()), file.getName(), filePath, 0L, -1L);
            List<FileEntity> fileEntities = new ArrayList<>();
            fileEntities.add(fileEntity);
            bodyRequest = UploadManager.newPostRequestBuilder().url(url)
                .fileParams("fileContent", fileEntity)
                .headers(headers)
                .build();
            if (null == uploadManager) {
                LogMaker.Companion.error("UploadEngine", "uploadManager is null, init it again");
                initUploadManager(CommonApplication.getInstance());
            }
            // A non-SUCCESS result is only logged and this method does not call the callback
            // itself, so the caller is not told here.
            Result result = uploadManager.start(bodyRequest, fileUploadCallback);
            if (result.getCode() != Result.SUCCESS) {
                LogMaker.Companion.error("UploadEngine", "uploadManager.start failed");
            }
        } catch (Exception e) {
            // Any exception is caught and logged, for example when the Uri has no path, so
            // uploadForPost never throws.
            LogMaker.Companion.error("UploadEngine", "uploadForPost exception");
        }
    }

    private UploadEngine() {
    }
}
