/*
 * Sends an additional review comment to the server and reacts to the reply. beforeRequest fills
 * the request with the comment as JSON, the common headers and params, CAS params and a 10-second
 * timeout. The framework then calls onSuccess or onFail. On result code "0", onSuccess opens a
 * success page in a single-page web view, with the order code, product id and comment id appended
 * to its URL. Other result codes show a toast.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import android.content.Context;

import com.huawei.jallevio.data.bean.AddlComment;
import com.huawei.jallevio.data.bean.comment.SaveCommentResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.comment.R;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;

import java.util.Locale;
import com.jallevio.client.framework.utils2.ToastUtils;

public class AddEvaluateRequest extends BaseRequest2 {
    public Context context;

    public AddlComment comment;

    public AddEvaluateRequest(Context context, AddlComment comment) {
        this.context = context;
        this.comment = comment;
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, RequestCallback requestCallback) {
        if (httpRequest != null) {
            // The endpoint is relative to the configured root URL, so it follows whichever host
            // rootUrl points at.
            String url = URLConstants.rootUrl + "rms/v1/comment/saveAddlComment";
            httpRequest.setUrl(url)
                    .setResponseClass(SaveCommentResponse.class)
                    .addHeaders(RequestHeaders.getCommonHeaders())
                    .addParam("addlComment", gson.toJson(comment))
                    .setTimeout(10000)
                    .addParams(RequestHeaders.getCommonParams())
                    .setMimeType(MINEType.MIME_TYPE_JSON)
                    .setStreaming(true);
            // CAS params are added after the builder chain, on top of the common params.
            HostUtils.putCasParams(httpRequest);
        }
        // Returns true even when httpRequest is null, in which case nothing was configured.
        return true;
    }
    @Override
    public void onSuccess(HttpResponse httpResponse) {

        Object object = httpResponse.getData();
        SaveCommentResponse data = (SaveCommentResponse) object;
        // Only the string "0" counts as success; a null response body skips both branches
        // silently.
        if (data != null && data.getResultCode() != null && data.getResultCode().equals("0")) {
            String orderCode = comment.getOrderCode();
            String productId = comment.getProductId();
            String commentId = comment.getCommentId();
            if (data.getData() != null) {
                commentId = pickCommentId(commentId, data.getData().getCommentId());
            }

            // The three values fill the format string's placeholders in the order: order code,
            // product id, comment id.
            String param = String.format(Locale.ROOT, context.getString(R.string.add_evaluate_success_params), orderCode, productId, commentId);
            String url = MemberUrlBuilder.getInstance().getEvaluateSuccessUrl() + param;
            VMPostcard postcard = new VMPostcard("/commonh5/singlepage");
            postcard.withString("url", url);
            VMRouter.navigation(context, postcard);
        } else if (data != null) {
            // Two known codes map to fixed messages; any other failure shows the server's info
            // text, or is only logged when that text is absent.
            if ("10100".equals(data.getResultCode())) {
                ToastUtils.getInstance().showToast(context, R.string.evaluate_has_invalid_content);
            } else if ("42100".equals(data.getResultCode())){
                ToastUtils.getInstance().showToast(context, R.string.evaluate_fail_wind);
            } else if (data.getInfo() != null) {
                ToastUtils.getInstance().showToast(context, data.getInfo());
            } else {
                LogManager.Logger.logInfo("AddEvaluateRequest", "else");
            }
        }
    }

    /**
     * Keeps the local id unless it is null or empty, e.g. ("", "123") gives "123", ("45", "123")
     * gives "45", (null, null) gives null.
     */
    public final String pickCommentId(String commentId, String responseCommentId) {
        if ((commentId == null || commentId.equals("")) && responseCommentId != null) {
            commentId = responseCommentId;
        }
        return commentId;
    }

    @Override
    public void onFail(int errorCode, Object error) {
        super.onFail(errorCode, error);

    }
}
