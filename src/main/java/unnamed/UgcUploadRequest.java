/*
 * Builds a streaming file upload of user-generated content to the content upload endpoint and
 * passes the typed response to the callback. setUgcContent must be called before the request runs,
 * because beforeRequest reads the file path, upload name and type from that content.
 */
package unnamed;

import com.huawei.jallevio.network.upload.UploadFileEntity;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.jallevio.client.discovernew.entities.UGCFileUploadRes;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.ugc.entities.UGCContent;

import java.io.File;
import java.util.HashMap;

public class UgcUploadRequest extends BaseRequest2 {

    public UGCContent ugcContent;

    public void setUgcContent(UGCContent ugcContent) {
        this.ugcContent = ugcContent;
    }

    @Override
    public boolean beforeRequest(HttpRequest request, RequestCallback callback) {
        UploadFileEntity uploadFile = new UploadFileEntity();
        uploadFile.setFile(new File(ugcContent.getUgcPath()));
        uploadFile.setFileName(ugcContent.getUpLoadName());
        uploadFile.setName(ugcContent.getUpLoadName());
        HashMap<String, String> params = new HashMap<>();
        params.put("fileName", ugcContent.getUpLoadName());
        // Content types 2 and 5 are sent as upload type "2"; any other type is sent as "1".
        if (ugcContent.getUgcType() == 2 || ugcContent.getUgcType() == 5) {
            params.put("type", "2");
        } else {
            params.put("type", "1");
        }
        // The file name and type go as headers on the file part, not as request parameters.
        uploadFile.setHeaders(params);
        request.addHeaders(RequestHeaders.getCommonHeaders()).setUrl(getUploadUrl()).setStreaming(true).addUploadFile(uploadFile).setResponseClass(UGCFileUploadRes.class);
        return true;
    }

    @Override
    public void onSuccess(HttpResponse resp, RequestCallback callback) {
        if (resp == null) {
            return;
        }
        // A null response, or a body that is not a UGCFileUploadRes, reaches neither onSuccess nor
        // a failure callback here.
        Object body = resp.getData();
        if (body instanceof UGCFileUploadRes) {
            callback.onSuccess((UGCFileUploadRes) body);
        }
    }

    @Override
    public void onFail(int errCode, Object msg) {
        super.onFail(errCode, msg);
    }

    public final String getUploadUrl() {
        return URLConstants.rootUrl + "cms/ugcContent/uploadUgcContent2Obs";
    }
}
