/*
 * Builds the HTTP request that asks the server which comment prize draws are available for a set
 * of product codes, and routes the typed response to a callback. The constructor copies the
 * caller's codes into its own list. beforeRequest serializes that list to a JSON string, sends it
 * as the sbomCodeList parameter and then defers to the base class. onSuccess checks the response
 * type and result code before reporting success or failure.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.jallevio.data.bean.comment.CommentDrawPrizeRes;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentDrawPrizeInfoRequest extends BaseRequest2 {
    public List<String> sbomCodeList;

    public CommentDrawPrizeInfoRequest(List<String> list) {
        // A fresh list is always made, so a null or empty argument leaves an empty list, and later
        // additions to or removals from the caller's list do not reach this request.
        this.sbomCodeList = new ArrayList();
        if (!BaseUtils.isListEmpty(list)) {
            this.sbomCodeList.addAll(list);
        }
    }

    /**
     * Serializes the codes as a JSON array, e.g. ["A1","B2"]. On any Gson failure it logs and
     * returns an empty string, so beforeRequest still goes on.
     */
    public final String getSbomCodeJson() {
        try {
            return new Gson().toJson(this.sbomCodeList);
        } catch (Exception e) {
            LogManager.logError("CommentDrawPrizeInfoRequest", "getParamSbomData exception");
            return "";
        }
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, RequestCallback requestCallback) {
        // Without a request object, setup stops here and the base class is never reached.
        if (httpRequest == null) {
            return false;
        }
        httpRequest.setUrl(URLConstants.rootUrl + "ams/realdraw/queryAvailableCommentDrawPrizeInfo").setResponseClass(CommentDrawPrizeRes.class).setStreaming(true).setMimeType(MINEType.MIME_TYPE_JSON).addHeaders(RequestHeaders.getCommonHeaders()).addParams(RequestHeaders.getCommonParams()).addParam("sbomCodeList", getSbomCodeJson());
        httpRequest.addParams(RequestHeaders.getCommonParams());
        return super.beforeRequest(httpRequest, requestCallback);
    }

    @Override
    public void onSuccess(HttpResponse httpResponse, RequestCallback requestCallback) {
        if (!checkRes(httpResponse, requestCallback)) {
            if (requestCallback != null) {
                requestCallback.onFail(-1, "CommentDrawPrizeInfoRequest error!");
            }
        } else if (!(httpResponse.getData() instanceof CommentDrawPrizeRes)) {
            requestCallback.onFail(-1, "CommentDrawPrizeInfoRequest response error!");
        } else {
            CommentDrawPrizeRes commentDrawPrizeRes = (CommentDrawPrizeRes) httpResponse.getData();
            // Only a result code of exactly "0" counts as success; any other code, including null,
            // goes to onFail with -1.
            if (TextUtils.equals(commentDrawPrizeRes.getResultCode(), "0")) {
                requestCallback.onSuccess(commentDrawPrizeRes);
            } else {
                requestCallback.onFail(-1, "CommentDrawPrizeInfoRequest failed!");
            }
        }
    }
}
