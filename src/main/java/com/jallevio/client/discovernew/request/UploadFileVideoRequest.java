/*
 * Uploads the file at fileInfo's path to the multipart chunk endpoint. The chunk count, current
 * chunk, chunk size, original name and file UUID are added to the default query parameters of the
 * URL. Only a UGCFileUploadRes reply is passed on to the callback, and setFileInfo must be called
 * before beforeRequest.
 */
package com.jallevio.client.discovernew.request;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.upload.UploadFileEntity;
import com.jallevio.client.discovernew.entities.UGCFileUploadRes;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.data.FileInfoBean;

import java.io.File;
import java.util.LinkedHashMap;

public class UploadFileVideoRequest extends BaseRequest {

    /**
     * Required by beforeRequest. getUploadUrl on its own tolerates null and then sends only the
     * default parameters.
     */
    public FileInfoBean fileInfo;

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        UploadFileEntity file = new UploadFileEntity();
        // The part always carries the file name fileInfoList and the name file; the real name
        // travels as originFileName in the URL.
        file.setFileName("fileInfoList");
        file.setFile(new File(fileInfo.getFilePath()));
        file.setName("file");
        httpRequest.addHeaders(JallevioDataUtils.getCookieHeader()).setUrl(getUploadUrl()).setStreaming(true).addUploadFile(file).setResponseClass(UGCFileUploadRes.class);
        return true;
    }

    @Override
    public void onSuccess(HttpResponse httpResponse, Callback callback) {
        if (null != httpResponse && null != httpResponse.getData()) {
            // Only a UGCFileUploadRes reply reaches the callback. A null response or other data is
            // dropped without notice.
            if (httpResponse.getData() instanceof UGCFileUploadRes) {
                UGCFileUploadRes fileUploadResponse = (UGCFileUploadRes) httpResponse.getData();
                callback.onSuccess(fileUploadResponse);
            }
        }
    }

    /**
     * 上传视频的url
     *
     * @return url
     */
    public final String getUploadUrl() {
        // Chunk fields are put after the defaults, so a default key with the same name would be
        // replaced by the fileInfo value.
        LinkedHashMap params = Utils.getDefaultParams();
        if (null != fileInfo) {
            params.put("totalChunk", fileInfo.getTotalChunk());
            params.put("currentChunk", fileInfo.getCurrentChunk());
            params.put("chunkSize", fileInfo.getChunkSize());
            params.put("originFileName", fileInfo.getOriginFileName());
            params.put("fileUUID", fileInfo.getFileUUID());
        }
        return Utils.buildUrlWithParams(URLConstants.BASE_URL + "ccs/ugcContent/uploadMultiPartFile", params);
    }

    /**
     * 设置待上传文件
     *
     * @param fileInfo 上传的文件信息
     */
    public void setFileInfo(FileInfoBean fileInfo) {
        this.fileInfo = fileInfo;
    }

    @Override
    public void onFail(int status, Object errorMessage) {
        super.onFail(status, errorMessage);
    }
}
