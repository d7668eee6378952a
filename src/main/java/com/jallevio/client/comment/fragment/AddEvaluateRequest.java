/*
 * Saves an additional comment on an order's product by posting it as JSON to the comment service,
 * then acts on the reply. beforeRequest builds the request from the AddlComment given to the
 * constructor. On success, onSuccess opens a page built from that comment's order, product and
 * comment ids; otherwise it shows a toast chosen by the result code.
 */
package com.jallevio.client.comment.fragment;

import android.content.Context;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.AddlComment;
import com.huawei.jallevio.data.bean.comment.SaveCommentResponse;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.comment.R;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.constant.URLManager;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.utils.HostUtils;
import com.jallevio.client.framework.utils2.ToastUtils;

import java.util.Locale;

public class AddEvaluateRequest extends BaseRequest {
    /**
     * Used both to resolve string resources and as the navigation and toast context in onSuccess.
     */
    public Context context;
    public AddlComment addlComment;

    public AddEvaluateRequest(Context context, AddlComment addlComment) {
        this.context = context;
        this.addlComment = addlComment;
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        if (httpRequest != null) {
            // The whole comment is serialized with the inherited gson into one "addlComment"
            // parameter, next to the cookie and common headers. CAS parameters are added after the
            // builder chain, and the method returns true even when httpRequest is null.
            httpRequest.setUrl(URLConstants.BASE_URL + "rms/v1/comment/saveAddlComment").setResponseClass(SaveCommentResponse.class).addHeaders(JallevioDataUtils.getCookieHeader()).addParam("addlComment", this.gson.toJson(this.addlComment)).setTimeout(10000).addParams(JallevioDataUtils.getCommonHeaders()).setMimeType(MINEType.MIME_TYPE_JSON).setStreaming(true);
            HostUtils.addCasParams(httpRequest);
        }
        return true;
    }

    @Override
    public void onFail(int errorCode, Object error) {
        super.onFail(errorCode, error);
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        SaveCommentResponse saveCommentResponse = (SaveCommentResponse) httpResponse.getData();
        // A reply counts as success only when its result code is exactly "0"; a null reply falls
        // through both branches and nothing is shown.
        if (saveCommentResponse != null && saveCommentResponse.getResultCode() != null && saveCommentResponse.getResultCode().equals("0")) {
            String orderCode = this.addlComment.getOrderCode();
            String productId = this.addlComment.getProductId();
            String commentId = this.addlComment.getCommentId();
            if (saveCommentResponse.getData() != null) {
                commentId = chooseCommentId(commentId, saveCommentResponse.getData().getCommentId());
            }
            // Locale.ROOT keeps formatting independent of the device locale. The resource template
            // receives orderCode, productId and commentId in that order, and the result is
            // appended to the base URL and opened in the single-page H5 route.
            String format = String.format(Locale.ROOT, this.context.getString(R.string.add_evaluate_success_params), orderCode, productId, commentId);
            String url = URLConstants.BASE_URL + format;
            VMPostcard postcard = new VMPostcard("/commonh5/singlepage");
            postcard.withString("url", url);
            VMRouter.navigation(this.context, postcard);
        } else if (saveCommentResponse != null) {
            // Codes 10100 and 42100 map to fixed messages; any other failure shows the server's
            // info text, and a reply without info is only logged.
            if ("10100".equals(saveCommentResponse.getResultCode())) {
                ToastUtils.getInstance().showToastResId(this.context, R.string.evaluate_has_invalid_content);
            } else if ("42100".equals(saveCommentResponse.getResultCode())) {
                ToastUtils.getInstance().showToastResId(this.context, R.string.evaluate_fail_wind);
            } else if (saveCommentResponse.getInfo() != null) {
                ToastUtils.getInstance().showLongToast(this.context, saveCommentResponse.getInfo());
            } else {
                LogMaker.Companion.info("AddEvaluateRequest", "else");
            }
        }
    }

    // Falls back to the server's comment id when the local one is missing.
    public final String chooseCommentId(String localId, String serverId) {
        // Example: local "" with server "c7" yields "c7"; local "c1" keeps "c1"; local null with
        // server null yields null.
        return ((localId != null && !localId.equals("")) || serverId == null) ? localId : serverId;
    }
}
