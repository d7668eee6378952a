/*
 * Uploads one local user content file with its own part headers. The upload name serves as the
 * part's file name, its part name and its fileName header. A type header is derived from the
 * content's UGC type, and a UGCFileUploadRes reply is handed to the callback. setContent must be
 * called first, because beforeRequest dereferences mContent.
 */
package com.jallevio.client.discovernew.request;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.upload.UploadFileEntity;
import com.jallevio.client.discovernew.entities.UGCFileUploadRes;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.ugc.entities.UGCContent;

import java.io.File;
import java.util.HashMap;

/**
 * UGC文件上传
 */

public class UploadUGCFileRequest extends BaseRequest {

    public UGCContent mContent;

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        UploadFileEntity file = new UploadFileEntity();
        file.setFile(new File(mContent.getUgcPath()));
        file.setFileName(mContent.getUpLoadName());
        file.setName(mContent.getUpLoadName());

        HashMap<String, String> headParams = new HashMap<>();
        headParams.put("fileName", mContent.getUpLoadName());

        // UGC types 2 and 5 send type 2; every other value, for example 1 or 3, sends type 1.
        if (mContent.getUgcType() == 2 || mContent.getUgcType() == 5) {
            headParams.put("type", "2");
        } else {
            headParams.put("type", "1");
        }

        file.setHeaders(headParams);

        httpRequest.addHeaders(JallevioDataUtils.getCookieHeader()).setUrl(getUploadUrl()).setStreaming(true).addUploadFile(file).setResponseClass(UGCFileUploadRes.class);
        return true;
    }

    @Override
    public void onSuccess(HttpResponse httpResponse, Callback callback) {
        // A null response ends here without a callback, and data of another type does the same
        // below.
        if (null == httpResponse) {
            return;
        }
        if (httpResponse.getData() instanceof UGCFileUploadRes) {
            UGCFileUploadRes fileUploadResponse = (UGCFileUploadRes) httpResponse.getData();
            callback.onSuccess(fileUploadResponse);
        }
    }

    /**
     * 上传UGC文件的url
     *
     * @return url
     */
    public final String getUploadUrl() {
        return URLConstants.BASE_URL + "cms/ugcContent/uploadUgcContent2Obs";
    }

    /**
     * 设置待上传文件
     *
     * @param content 上传的UGC文件内容
     */
    public void setContent(UGCContent content) {
        this.mContent = content;
    }

    @Override
    public void onFail(int status, Object errorMessage) {
        // Failure handling is left entirely to the base class.
        super.onFail(status, errorMessage);
    }
}
