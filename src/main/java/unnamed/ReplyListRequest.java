/*
 * Builds the request that fetches one page of replies for a product and category, and turns the
 * server reply into a ReplyListEntity. The chained setters fill the shared fields, and
 * beforeRequest reads them, so they must be set first. onSuccess later tags the result with the
 * same productId and categoryId.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.huawei.jallevio.data.bean.ReplyListEntity;
import com.huawei.jallevio.data.bean.ReplyListResp;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

/**
 * 获取评论
 */
public class ReplyListRequest extends BaseRequest2 {
    public String categoryId;
    public String productId;

    public int pageNum;

    public ReplyListRequest setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public ReplyListRequest setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public ReplyListRequest setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, RequestCallback responseCallback) {
        // Page size is fixed at "10", so pageNum picks which block of ten replies comes back. The
        // response is parsed into ReplyListResp, which onSuccess casts back.
        httpRequest.setUrl(URLConstants.rootUrl + "rms/comment/getReplyList.json")
                .addParam("pid", productId)
                .addParam("cid", categoryId)
                .addParam("pageNum", pageNum)
                .addParam("pageSize", "10")
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .setResponseClass(ReplyListResp.class);
        return true;
    }

    @Override
    public void onSuccess(HttpResponse response, RequestCallback responseCallback) {
        // The callback still gets an empty entity when the response or its data is null or
        // resultCode is not "0".
        ReplyListEntity replyListEntity = new ReplyListEntity();
        if (null != response && null != response.getData()) {
            ReplyListResp resp = (ReplyListResp) response.getData();
            if (null != resp && "0".equals(resp.getResultCode()) && null != resp.getData()) {
                replyListEntity = resp.getData();
            }
        }
        // Stamps the requested ids on the result so the receiver can match it to its query.
        replyListEntity.setRequestPrdId(productId);
        replyListEntity.setRequestCId(categoryId);
        responseCallback.onSuccess(replyListEntity);
    }
}
