/*
 * Uploads one local image file under the form field "imageByte", with an euid cookie, and reports
 * the outcome as an UploadEntity on the EventBus. Each posted entity is tagged with the caller's
 * position. getHttpData checks the path, builds the request and starts HttpManager.upload. The
 * success and failure callbacks hand off through ThreadModeCallback to handleUploadResponse or
 * postFailure. Failures are posted with resultCode -100 when there is no response or a throwable,
 * -101 for a 2xx reply whose body is empty or unparsable, otherwise the HTTP status or the failure
 * code. A path rejected by isSafePath posts nothing.
 */
package com.huawei.jallevio.data.runnable2;

import android.content.Context;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.data.bean.UploadBean;
import com.jallevio.client.localAlbum.entities.UploadEntity;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpProgressCallback;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.core.ThreadModeCallback;
import com.huawei.jallevio.network.log.Logger;
import com.huawei.jallevio.network.upload.UploadFileEntity;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.runnable.BaseRunnable;
import com.jallevio.client.framework.utils.FileUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import unnamed.DefaultFileExtWhitelist;

/**
 * UploadImageRunnable 上传图片任务
 */
public class UploadImageRunnable extends BaseRunnable {
    public String filePath;

    /**
     * Copied into every posted UploadEntity so subscribers can match each result to its image.
     */
    public int position;

    public UploadImageRunnable(final Context context, final String filePath, final int position) {
        super(context, URLConstants.BASE_URL + "rms/uploadImage");

        this.filePath = filePath;
        this.position = position;
    }

    @Override
    public HttpRequest buildHttpRequest(final String url) {
        // Declares UploadBean as the response data class; handleUploadResponse casts getData() to
        // it.
        setResDataClass(UploadBean.class);
        super.buildHttpRequest(url);
        // Produces, for example, "Secure=true;HttpOnly=true;euid=abc" with the stored euid value.
        StringBuffer cookies = new StringBuffer().append("Secure=true;").append("HttpOnly=true;").append("euid")
            .append("=").append(spManager.getEncryptString("euid", ""));

        mHttpRequest.addHeader("Cookie", cookies.toString())
            .setStreaming(true)
            .addUploadFile(buildFileEntity());
        return mHttpRequest;
    }

    /**
     * The file is not checked here; getHttpData validates the path before the request is built.
     */
    public final UploadFileEntity buildFileEntity() {
        LogMaker.Companion.info("UploadImageRunnable", "getFileEntity");

        UploadFileEntity uploadFileEntity = new UploadFileEntity();
        uploadFileEntity.setName("imageByte");
        uploadFileEntity.setFile(new File(filePath));
        return uploadFileEntity;
    }

    /**
     * 将response返回来的响应取出，并告诉调用者，相关的错误码
     */
    public final void handleUploadResponse(HttpResponse response) {
        // Reads the upload reply and posts one UploadEntity.
        UploadEntity gotEntity = new UploadEntity();
        if (response == null) {
            LogMaker.Companion.error("UploadImageRunnable", "upload request onSuccess httpResponse is null");
            gotEntity.setResultCode(-100);
            gotEntity.setException(true);
        } else {
            UploadBean uploadBean = (UploadBean) response.getData();
            if (null == uploadBean || TextUtils.isEmpty(uploadBean.getVoJson())) { // 空图
                LogMaker.Companion.error("UploadImageRunnable", "upload request onSuccess getResObject is null");
                gotEntity.setException(true);
                final int httpResultCode = response.getStatusCode();
                // For example, a 200 reply with no voJson gives -101, and a 500 reply gives 500.
                if ((httpResultCode >= 200) && (httpResultCode < 300)) {
                    gotEntity.setResultCode(-101);
                } else {
                    LogMaker.Companion.error("UploadImageRunnable", "upload request onSuccess httpResultCode is :"
                        + httpResultCode);
                    gotEntity.setResultCode(httpResultCode);
                }
                // A transport error is only logged; it does not change the result code already
                // chosen.
                if (null != response.getError()) {
                    Logger.logError("UploadImageRunnable", "response.getThrowable != null");
                }
            } else {
                Gson gson = new Gson();
                UploadEntity result = null;
                try {
                    result = gson.fromJson(uploadBean.getVoJson(), UploadEntity.class);
                } catch (JsonSyntaxException e) {
                    LogMaker.Companion.error("UploadImageRunnable", "JsonSyntaxException");
                }

                // On a successful parse the server's entity replaces the local one entirely, so
                // its own result code and exception flag are kept.
                if (result != null) {
                    gotEntity = result;
                } else {
                    gotEntity.setResultCode(-101);
                }
            }
        }
        // Set on every path, including the one where the parsed server entity was used.
        gotEntity.setPosition(position);
        EventBus.getDefault().post(gotEntity);
    }

    /**
     * Used for the upload's onFail callback; the failure code is passed through unchanged as the
     * result code.
     */
    public final void postFailure(int code) {
        UploadEntity errorEntity = new UploadEntity();
        errorEntity.setResultCode(code);
        errorEntity.setPosition(position);
        errorEntity.setException(true);
        EventBus.getDefault().post(errorEntity);
    }

    public final void getHttpData() {
        // A rejected path returns without posting any event, so no result arrives for this
        // position.
        if (!FileUtils.isSafePath(filePath)) {
            return;
        }
        try {
            HttpRequest httpRequest = buildHttpRequest(url);
            HttpManager.upload(httpRequest, new HttpProgressCallback() {
                @Override
                public void onFail(final int code, final Object error) {
                    LogMaker.Companion.error("UploadImageRunnable", "postUploadImage onFail");
                    // Both outcome handlers go through ThreadModeCallback.dispatch instead of
                    // running directly inside the upload callback.
                    ThreadModeCallback.dispatch(new Runnable() {
                        @Override
                        public void run() {
                            postFailure(code);
                        }
                    });
                }

                @Override
                public void onSuccess(final HttpResponse response) {
                    LogMaker.Companion.info("UploadImageRunnable", "postUploadImage onSuccess");
                    ThreadModeCallback.dispatch(new Runnable() {
                        @Override
                        public void run() {
                            handleUploadResponse(response);
                        }
                    });
                }

                @Override
                public String[] getFileExtWhiteList() {
                    // The allowed file extensions are delegated to DefaultFileExtWhitelist for
                    // this callback.
                    return DefaultFileExtWhitelist.getFileExtWhiteList(this);
                }

                // Progress updates are ignored.
                @Override
                public void progressing(final long progress, final long total) {
                }
            });
        } catch (Throwable throwable) {
            // Any throwable while building or starting the upload is reported like a missing
            // response, as -100 with the exception flag set.
            LogMaker.Companion.error("UploadImageRunnable", "upload request has throwable");
            UploadEntity gotEntity = new UploadEntity();
            gotEntity.setResultCode(-100);
            gotEntity.setPosition(position);
            gotEntity.setException(true);
            EventBus.getDefault().post(gotEntity);
            Logger.logError("UploadImageRunnable", "getHttpData throwable.getStackTrace()");
        }
    }

    @Override
    public void getData() {
        getHttpData();
    }
}
