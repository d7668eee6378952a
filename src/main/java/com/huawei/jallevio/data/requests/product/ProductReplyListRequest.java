/*
 * Loads one page of replies, ten per page, for the comment identified by pid and cid. onSuccess
 * always calls back with a ReplyListEntity. It uses the server's data only when resultCode is "0"
 * and data is present, and an empty entity otherwise. In both cases the requested pid and cid are
 * written onto the result.
 */
package com.huawei.jallevio.data.requests.product;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.ReplyListEntity;
import com.huawei.jallevio.data.bean.ReplyListResp;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

/**
 * 获取指定点评回复列表请求
 */
public class ProductReplyListRequest extends BaseRequest {
    public String pid;

    public String cid;

    public int pageNum;

    public ProductReplyListRequest setCid(String cid) {
        this.cid = cid;
        return this;
    }

    public ProductReplyListRequest setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    /**
     * setPid
     *
     * @param pid String
     * @return current Request
     */
    public ProductReplyListRequest setPid(String pid) {
        this.pid = pid;
        return this;
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        // The page size is fixed as the string "10"; only pageNum varies between calls.
        httpRequest.setUrl(URLConstants.BASE_URL + "rms/comment/getReplyList.json").addParam("pid", pid)
            .addParam("cid", cid)
            .addParam("pageNum", pageNum).addParam("pageSize", "10").setMimeType(MINEType.MIME_TYPE_JSON)
            .setResponseClass(ReplyListResp.class);
        return true;
    }

    @Override
    public void onSuccess(HttpResponse httpResponse, Callback callback) {
        ReplyListEntity replyListEntity = new ReplyListEntity();
        if (null != httpResponse && null != httpResponse.getData()) {
            ReplyListResp respListBean = (ReplyListResp) httpResponse.getData();
            // For example, resultCode "1" or a null data field leaves the fresh empty entity in
            // place, so the caller still gets an object.
            if (respListBean != null && "0".equals(respListBean.getResultCode()) && respListBean.getData() != null) {
                replyListEntity = respListBean.getData();
            }
        }
        // Save the requested IDs on the result
        replyListEntity.setRequestPrdId(pid);
        replyListEntity.setRequestCId(cid);
        callback.onSuccess(replyListEntity);
    }
}
