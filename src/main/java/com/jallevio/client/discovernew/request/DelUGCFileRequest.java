/*
 * Sends a delete request for one user content item. setContent supplies the item, and
 * beforeRequest serializes its result into a JSON list parameter sent with the cookie headers.
 * onSuccess hands the typed reply back with the same item attached.
 */
package com.jallevio.client.discovernew.request;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.discovernew.entities.UGCFileDelRes;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.ugc.entities.UGCContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 删除UGC文件请求
 */

public class DelUGCFileRequest extends BaseRequest {

    /**
     * Item to delete. It may be null, and then an empty list is sent.
     */
    public UGCContent mContent;

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        Map<String, String> headers = JallevioDataUtils.getCookieHeader();
        List<Object> mList = new ArrayList<>();
        // Without content the list stays empty and serializes as an empty JSON array.
        if (null != mContent) {
            mList.add(mContent.getResult());
        }
        httpRequest.addHeaders(headers).setUrl(getDeleteUrl()).addParam("fileResultList", gson.toJson(mList)).setStreaming(true).setMimeType(MINEType.MIME_TYPE_JSON).setResponseClass(UGCFileDelRes.class);
        return true;
    }

    @Override
    public void onSuccess(HttpResponse httpResponse, Callback callback) {
        if (null != httpResponse && null != httpResponse.getData()) {
            // Replies with no data or of any other type never reach the callback.
            if (httpResponse.getData() instanceof UGCFileDelRes) {
                UGCFileDelRes fileDelResponse = (UGCFileDelRes) httpResponse.getData();
                // Attaching mContent lets the callback tell which item the reply belongs to.
                fileDelResponse.setContent(mContent);
                callback.onSuccess(fileDelResponse);
            }
        }
    }

    /**
     * 删除UGC文件的url
     *
     * @return url
     */
    public final String getDeleteUrl() {
        return URLConstants.BASE_URL + "cms/ugcContent/delUgcContent4Obs";
    }

    /**
     * 设置待删除文件
     *
     * @param content 待删除文件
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
