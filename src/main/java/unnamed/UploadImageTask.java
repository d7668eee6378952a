/*
 * Uploads one image file as the multipart field imageByte and reports the outcome as an
 * UploadEntity. The entity is posted on the default EventBus and tagged with the caller's
 * position. getData calls getHttpData, which checks the path, builds the request and starts the
 * upload. The upload callbacks hand off through ThreadModeCallback.post to handleResponse or
 * handleFailure. Result codes: -100 for a throwable or a null response, -101 for a missing or
 * unparsable body on a 2xx status, the HTTP status when it is outside 2xx, or the failure
 * callback's own code.
 */
package unnamed;

import com.huawei.jallevio.network.upload.UploadFileEntity;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpProgressCallback;

import com.huawei.jallevio.network.core.ThreadModeCallback;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.data.bean.UploadBean;
import com.jallevio.client.localAlbum.entities.UploadEntity;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.runnable.BaseRunnable;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class UploadImageTask extends BaseRunnable {
    public String imagePath;
    public int position;

    public UploadImageTask(Context context, String imagePath, int position) {
        // The base class receives the full upload URL, which getHttpData later reads back as url.
        super(context, URLConstants.rootUrl + "rms/uploadImage");
        this.imagePath = imagePath;
        this.position = position;
    }

    @Override
    public void getData() {
        getHttpData();
    }

    @Override
    public HttpRequest buildHttpRequest(String theUrl) {
        // The response class is set before the base class builds mHttpRequest. handleResponse
        // casts the response data to UploadBean.
        setResDataClass(UploadBean.class);
        super.buildHttpRequest(theUrl);

        // The header reads "Secure=true;HttpOnly=true;euid=" followed by the stored euid, which is
        // the empty string when nothing is stored.
        StringBuffer rCookie = new StringBuffer();
        rCookie.append("Secure=true;").append("HttpOnly=true;");
        String euid = "euid";
        String value = spManager.getEncryptString(euid, "");
        rCookie.append(euid).append("=").append(value);
        mHttpRequest.addHeader("Cookie", rCookie.toString())
                .setDebug(true)
                .addUploadFile(buildFileEntity());
        return mHttpRequest;
    }

    public final UploadFileEntity buildFileEntity() {
        LogManager.Printer.info("UploadImageRunnable", "getFileEntity");
        UploadFileEntity mFileEntity = new UploadFileEntity();
        mFileEntity.setName("imageByte");
        mFileEntity.setFile(new File(imagePath));
        return mFileEntity;
    }

    public final void getHttpData() {
        // A path that fails isDeletablePath ends the task silently, and no event is posted for
        // that position.
        if (!FileUtils.isDeletablePath(imagePath)) {
            return;
        }
        try {
            HttpManager.uploadFiles(buildHttpRequest(url), new HttpProgressCallback() {
                @Override
                public void onSuccess(final HttpResponse response) {
                    LogManager.Printer.info("UploadImageRunnable", "postUploadImage onSuccess");
                    ThreadModeCallback.post(new Runnable() {
                        @Override
                        public void run() {
                            handleResponse(response);
                        }
                    });
                }

                @Override
                public void onFail(final int resultCode, Object object) {
                    LogManager.Printer.error("UploadImageRunnable", "postUploadImage onFail");
                    ThreadModeCallback.post(new Runnable() {
                        @Override
                        public void run() {
                            handleFailure(resultCode);
                        }
                    });
                }

                @Override
                public void progressing(long rate, long total) {

                }

                @Override
                public String[] getFileExtWhiteList() {
                    return ContentFlags.getLabels(this);
                }
            });
        } catch (Throwable throwable) {
            LogManager.Printer.error("UploadImageRunnable", "upload request has throwable");
            UploadEntity uploadEntity = new UploadEntity();
            uploadEntity.setResultCode(-100);
            uploadEntity.setPosition(position);
            uploadEntity.setException(true);
            EventBus.getDefault().post(uploadEntity);
            LogManager.LogFacade.logError("UploadImageRunnable", "getHttpData throwable.getStackTrace()");
        }
    }

    public final void handleResponse(HttpResponse response) {
        UploadEntity uploadEntity = new UploadEntity();
        if (response == null) {
            LogManager.Printer.error("UploadImageRunnable", "upload request onSuccess httpResponse is null");
            uploadEntity.setResultCode(-100);
            uploadEntity.setException(true);
        } else {
            UploadBean uploadBean = (UploadBean) response.getData();
            // When there is no bean or voJson is empty, a status outside 2xx is passed through as
            // the code and a 2xx status becomes -101. For example, 500 stays 500 and 200 becomes
            // -101.
            if (uploadBean == null || TextUtils.isEmpty(uploadBean.getVoJson())) {
                LogManager.Printer.error("UploadImageRunnable", "upload request onSuccess getResObject is null");
                uploadEntity.setException(true);
                int httpResultCode = response.getStatusCode();
                if (httpResultCode < 200 || httpResultCode >= 300) {
                    LogManager.Printer.error("UploadImageRunnable",
                            "upload request onSuccess httpResultCode is :" + httpResultCode);
                    uploadEntity.setResultCode(httpResultCode);
                } else {
                    uploadEntity.setResultCode(-101);
                }

                if (response.getError() != null) {
                    LogManager.LogFacade.logError("UploadImageRunnable","response.getThrowable != null");
                }
            } else {
                Gson gson = new Gson();
                // Starting from null lets a JSON syntax error fall through to the -101 default
                // below. Unlike the other error branches, this one does not set the exception
                // flag.
                uploadEntity = null;
                try {
                    uploadEntity = gson.fromJson(uploadBean.getVoJson(), UploadEntity.class);
                } catch (JsonSyntaxException jsonException) {
                    LogManager.Printer.error("UploadImageRunnable", "JsonSyntaxException");
                }

                if (uploadEntity == null) {
                    uploadEntity = new UploadEntity();
                    uploadEntity.setResultCode(-101);
                }
            }

        }
        // Each branch reaches this point with a non-null entity. The position here overwrites any
        // value that came from the JSON.
        uploadEntity.setPosition(position);
        EventBus.getDefault().post(uploadEntity);
    }

    /**
     * The callback's code becomes the result code, and the exception flag is set.
     */
    public final void handleFailure(int resultCode) {
        UploadEntity uploadEntity = new UploadEntity();
        uploadEntity.setResultCode(resultCode);
        uploadEntity.setPosition(position);
        uploadEntity.setException(true);
        EventBus.getDefault().post(uploadEntity);
    }
}
