package com.jallevio.client.discovernew.manager;

import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.JallevioDataManager;
import com.huawei.vmall.data.bean.NoticeDetailEntity;
import com.huawei.jallevio.data.requests.discover.GetNoticeDetailRequest;

/**
 * @Description: 发现 频道相关manager
 */

public class DiscoverManager {

    private static final String TAG = "DiscoverManager";

    /**
     * 获取公告详情
     *
     * @param id       公告id
     * @param listener 结果回调接口
     */
    public static void getNoticeDetial(String id, Callback<NoticeDetailEntity> listener) {
        // Static helper that needs no instance; the request is built from the notice id alone.
        GetNoticeDetailRequest getNoticeDetailRequest = new GetNoticeDetailRequest(id);
        // The result or failure is delivered to the listener, typed as NoticeDetailEntity.
        JallevioDataManager.startRequest(getNoticeDetailRequest, listener);
    }
}
