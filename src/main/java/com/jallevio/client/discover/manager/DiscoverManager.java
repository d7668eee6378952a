package com.jallevio.client.discover.manager;

import com.huawei.jallevio.data.runnable.GetDevicesModeListRunnable;
import com.huawei.jallevio.data.runnable.GetLikeCountRunnable;
import com.huawei.jallevio.data.runnable.QueryContentListRunnable;
import com.huawei.jallevio.data.runnable.VoteContentRunnable;
import com.jallevio.client.framework.base.BaseHttpManager;

import java.util.List;

import unnamed.AppGlobals;
import unnamed.RequestCallback;

/**
 * The photography works' requests (works of a device model by page, the device models, the works'
 * votes, a vote) through the data layer's runnables. Each answer is posted on EventBus as its entity
 * (ContentChannelEntity tagged with fromWhere, DeviceListEntity, LikeCountEntity, VoteEntityMcp tagged
 * with the voting page); the callers subscribe to those entities with the same handlers that their
 * callbacks lead to, so the answer reaches them once, through the bus.
 */
public class DiscoverManager {
    private DiscoverManager() {
    }

    /**
     * @param type     the content type (3: photography works)
     * @param deviceId the device model, -1 for all
     */
    public static void queryContentListData(int pageSize, int pageNum, int type, int deviceId, int fromWhere,
        RequestCallback callback) {
        BaseHttpManager.startThread(new QueryContentListRunnable(AppGlobals.getApplication(), pageSize, pageNum, type,
            deviceId, fromWhere));
    }

    public static void getDeviceModeList(RequestCallback callback) {
        BaseHttpManager.startThread(new GetDevicesModeListRunnable(AppGlobals.getApplication()));
    }

    public static void getLikeCount(List<Long> ids, RequestCallback callback) {
        BaseHttpManager.startThread(new GetLikeCountRunnable(AppGlobals.getApplication(), ids));
    }

    public static void addVoteCount(String id, int fromPage, RequestCallback callback) {
        BaseHttpManager.startThread(new VoteContentRunnable(AppGlobals.getApplication(), id, fromPage));
    }
}
