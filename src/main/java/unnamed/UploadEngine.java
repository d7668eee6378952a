/*
 * Uploads one local file by HTTP POST through the HMS network file kit's UploadManager, held in a
 * lazily created shared instance. initUploadManager builds the manager with a common request
 * config. uploadForPost builds the headers and a one-file body request, creates the manager if it
 * is still missing, and starts the upload. Progress and results go to the caller's
 * FileUploadCallback; problems during setup are only logged.
 */
package unnamed;

import com.jallevio.client.framework.net.NetworkKitConfig;

import com.jallevio.client.framework.constant.EnvConstants;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.hms.network.file.api.GlobalRequestConfig;
import com.huawei.hms.network.file.api.RequestManager;
import com.huawei.hms.network.file.api.Result;
import com.huawei.hms.network.file.upload.api.BodyRequest;
import com.huawei.hms.network.file.upload.api.FileEntity;
import com.huawei.hms.network.file.upload.api.FileUploadCallback;
import com.huawei.hms.network.file.upload.api.UploadManager;
import com.jallevio.client.common.uibase.app.CommonApplication;
import com.jallevio.client.framework.constant.URLConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.huawei.jallevio.data.utils.JallevioDataUtils;

public class UploadEngine {


    public UploadManager uploadManager;

    /**
     * Holds the last request built; each upload replaces it.
     */
    public BodyRequest request;

    /**
     * volatile, so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    public volatile static UploadEngine instance = null;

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


    //初始化上传引擎
    public void initUploadManager(Context context) {
        //通用参数设置
        GlobalRequestConfig.Builder globalBuilder = RequestManager.newGlobalRequestConfigBuilder();
        // Every request from this manager is retried once; further settings come from
        // NetworkKitConfig.
        globalBuilder = globalBuilder.retryTimes(1);
        NetworkKitConfig requestConfigurer = new NetworkKitConfig();
        requestConfigurer.configureGlobal(globalBuilder);
        GlobalRequestConfig config = globalBuilder.build();


        // Each call replaces any manager built earlier.
        uploadManager = new UploadManager.Builder("upoloadManager").commonConfig(config).build(context);
    }

    public Map<String, String> buildHeaders() {
        // Adds the CSRF token, origin and referer headers to the common headers; User-Agent is
        // added only when it is non-empty.
        Map<String, String> headers = JallevioDataUtils.getCommonHeaders();
        headers.put("CsrfToken", TokenManager.getCsrfToken());
        String ua = UserAgentProvider.getUserAgent();
        if (!TextUtils.isEmpty(ua)) {
            headers.put("User-Agent", ua);
        }
        headers.put("refer", "jallevioClass");
        headers.put("Origin", EnvConstants.getHostUrl());
        headers.put("Referer", URLConstants.getRootUrl());
        return headers;
    }


    /**
     * @param uri      待上传文件的uri
     * @param url      上传地址
     * @param callback 上传回调
     */
    public void uploadForPost(Uri uri, String url, FileUploadCallback callback) {
        try {
            Map<String, String> headerMap = buildHeaders();

            // The display name is the last segment of the uri's path, while the entity still reads
            // the content through the uri.
            File file = new File(uri.getPath());
            FileEntity entity = new FileEntity(com.jallevio.client.framework.utils2.JallevioDataUtils.generateFileKey(file.getName()), file.getName(), uri, 0, -1);
            List<FileEntity> list = new ArrayList<>();
            list.add(entity);
            // The file is sent in the form field fileContent.
            request = UploadManager.newPostRequestBuilder()
                    .url(url)
                    .fileParams("fileContent", entity)
                    .headers(headerMap)
                    .build();

            // Falls back to the application context when initUploadManager was never called; the
            // request is built before this point, so it is the same either way.
            if (uploadManager == null) {
                LogManager.LogFacade.e("UploadEngine", "uploadManager is null, init it again");
                initUploadManager(CommonApplication.getInstance());
            }

            // A start result other than SUCCESS is only logged; this method sends no failure to
            // the callback itself.
            if (uploadManager.start(request, callback).getCode() != Result.SUCCESS) {
                LogManager.LogFacade.e("UploadEngine", "uploadManager.start failed");
            }

        } catch (Exception e) {
            // Any setup exception, such as one from a uri with no path, is logged without detail,
            // and the callback is not called.
            LogManager.LogFacade.e("UploadEngine", "uploadForPost exception");
        }


    }

}
