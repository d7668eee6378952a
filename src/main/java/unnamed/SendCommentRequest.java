package unnamed;

import com.huawei.jallevio.data.bean.comment.CommentDrawPrizeBean;
import com.huawei.jallevio.data.bean.comment.PrdCommentBatchRes;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves the reviews of the products of one order in one request: each review with the activity
 * code of the draw prize it takes part in (rush: at least one does). The answer lists the ids of
 * the saved reviews; a refused save reaches the callback as onFail with the server's code.
 */
public class SendCommentRequest extends BaseRequest2 {
    public boolean rush;

    public List<CommentDrawPrizeBean> commentList;

    public SendCommentRequest(boolean rush, List<CommentDrawPrizeBean> list) {
        this.rush = rush;
        this.commentList = list == null ? new ArrayList<CommentDrawPrizeBean>() : list;
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, RequestCallback requestCallback) {
        httpRequest.setUrl(URLConstants.rootUrl + "rms/v1/comment/batchSaveComment")
                .setResponseClass(PrdCommentBatchRes.class)
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .addHeaders(RequestHeaders.getCommonHeaders())
                .addParams(RequestHeaders.getCommonParams())
                .addParam("rush", rush)
                .addParam("commentList", gson.toJson(commentList));
        return super.beforeRequest(httpRequest, requestCallback);
    }

    @Override
    public void onSuccess(HttpResponse response, RequestCallback callback) {
        if (callback == null) {
            return;
        }
        if (!checkRes(response, callback) || !(response.getData() instanceof PrdCommentBatchRes)) {
            callback.onFail(-1, "SendCommentRequest response error!");
            return;
        }
        PrdCommentBatchRes res = (PrdCommentBatchRes) response.getData();
        if (res.isSuccess()) {
            callback.onSuccess(res);
        } else {
            int code;
            try {
                code = Integer.parseInt(res.getCode());
            } catch (NumberFormatException e) {
                code = -1;
            }
            callback.onFail(code, res.getMsg());
        }
    }
}
