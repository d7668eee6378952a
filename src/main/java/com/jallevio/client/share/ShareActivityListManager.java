/*
 * Fetches the share page's activity list configuration by building a ShareActivityListRequest and
 * handing it, with the caller's Callback typed for ShareActivityListConfigRsp, to
 * JallevioDataManager.startRequest.
 */
package com.jallevio.client.share;

import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.JallevioDataManager;
import com.huawei.jallevio.data.requests.share.ShareActivityListRequest;
import com.jallevio.client.framework.share.ShareActivityListConfigRsp;

/**
 * 分享页活动列表数据
 */
public class ShareActivityListManager {

    /**
     * 请求分享能力配置
     *
     * @param callBack Callback
     */
    public void requestShareActivityList(Callback<ShareActivityListConfigRsp> callBack) {
        ShareActivityListRequest request = new ShareActivityListRequest();
        JallevioDataManager.startRequest(request, callBack);
    }

}
