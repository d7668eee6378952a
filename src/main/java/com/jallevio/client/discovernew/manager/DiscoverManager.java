package com.jallevio.client.discovernew.manager;

import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.JallevioDataManager;
import com.huawei.jallevio.data.bean.NoticeListEntity;
import com.huawei.vmall.data.bean.NoticeDetailEntity;
import com.huawei.jallevio.data.requests.discover.GetNoticeDetailRequest;

import unnamed.GetNoticeListRequest;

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

    /**
     * 获取公告列表
     *
     * @param pageSize   每页条数
     * @param pageNum    页码，从1开始
     * @param title      搜索的标题，为空时查询全部
     * @param languageId 语言
     * @param listener   结果回调接口
     */
    public static void getNoticeList(int pageSize, int pageNum, String title, int languageId, Callback<NoticeListEntity> listener) {
        GetNoticeListRequest getNoticeListRequest = new GetNoticeListRequest(pageSize, pageNum, title, languageId);
        JallevioDataManager.startRequest(getNoticeListRequest, listener);
    }
}
