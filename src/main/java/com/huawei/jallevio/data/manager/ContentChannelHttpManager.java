/*
 * Starts background requests for a content channel: each request method builds a runnable from the
 * stored application context and its arguments, hands it to BaseHttpManager.startThread, and
 * returns at once without a result. A single lazily created instance holds that context. Some
 * methods first check CommonUtils2.isNetworkAvailable or CommonUtils2.isEmpty and start nothing
 * when the check fails; the rest start their task unconditionally.
 */
package com.huawei.jallevio.data.manager;

import android.content.Context;

import com.jallevio.client.framework.base.BaseHttpManager;

import java.util.List;

import com.huawei.jallevio.data.runnable.AddContentMessageRunnable;
import com.huawei.jallevio.data.runnable.AddContentTopReadRunnable;
import com.huawei.jallevio.data.runnable.ContentGetViewCountRunnable;
import com.huawei.jallevio.data.runnable.ContentGetVoteRunnable;
import com.huawei.jallevio.data.runnable.ContentRunnable;
import com.huawei.jallevio.data.runnable.ContentScrollSystemRunable;
import com.huawei.jallevio.data.runnable.GetDevicesModeListRunnable;
import com.huawei.jallevio.data.runnable.GetLikeCountRunnable;
import com.huawei.jallevio.data.runnable.QueryContentDetailRunnable;
import com.huawei.jallevio.data.runnable.QueryContentListRunnable;
import com.huawei.jallevio.data.runnable.QueryContentRemarkListRunnable;
import com.huawei.jallevio.data.runnable.VoteContentMessageRunnable;
import com.huawei.jallevio.data.runnable.VoteContentRunnable;
import unnamed.CommonUtils2;

public class ContentChannelHttpManager {
    private Context mContext;
    private static ContentChannelHttpManager instance;

    /**
     * Page size for the first two list requests in queryContentInfo; the other list requests pass
     * their own size.
     */
    private static int PAGE_SIZE = 5;

    /**
     * Creates the instance on the first call only; later calls ignore their context argument and
     * return the same object.
     */
    public static ContentChannelHttpManager getInstance(Context context) {
        if (instance == null) {
            // Stores the application context instead of the passed one, so holding it in a static
            // field does not keep an Activity alive.
            instance = new ContentChannelHttpManager(context.getApplicationContext());
        }
        return instance;
    }

    private ContentChannelHttpManager(Context context) {
        mContext = context;
    }

    /**
     * Starts four separate tasks in one call. The list requests differ only in their constructor
     * arguments.
     */
    public void queryContentInfo() {
        // ContentRunnable loads the channel's info and data in one request.
        BaseHttpManager.startThread(new ContentRunnable(mContext));
        // After the context, QueryContentListRunnable takes page size and page number, as
        // getPhotoStudioList's parameter names show, then three more ints with the flag in the
        // middle; all three lists here fetch page 1 with flag -1.
        BaseHttpManager.startThread(new QueryContentListRunnable(mContext, PAGE_SIZE, 1,
                1, -1, 2));
        // 摄影工作室
        BaseHttpManager.startThread(new QueryContentListRunnable(mContext,PAGE_SIZE, 1,
                3,-1,1));
        // 手机摄影的好物
        BaseHttpManager.startThread(new QueryContentListRunnable(mContext, 10, 1,
                2,-1,3));
    }

    /**
     * Uses the same fourth argument 3 as the second startup list, but the caller picks page, size
     * and flag, and the last argument is 0 instead of 1.
     */
    public void getPhotoStudioList(int page, int pageSize, int flag) {
        BaseHttpManager.startThread(new QueryContentListRunnable(mContext, pageSize, page,
                3, flag, 0));
    }

    public void getDeviceModeList() {
        BaseHttpManager.startThread(new GetDevicesModeListRunnable(mContext));
    }

    // 手机摄影的好物接口
    public void getMoreGoodStuffInfo(int pageNo, int flag) {
        // With no network this returns before creating a task; otherwise it fetches page pageNo
        // with the same size 10 and fixed arguments 2, -1, 3 as the third startup list.
        if (!CommonUtils2.isNetworkAvailable(mContext)) {
            return;
        }
        BaseHttpManager.startThread(new QueryContentListRunnable(mContext, 10, pageNo, 2,
                -1,3));
    }

    public void getVoteCount(List<String> topicIds) {
        // A list that isEmpty reports as empty starts no task, so no vote request is sent for it.
        if (!CommonUtils2.isEmpty(topicIds)) {
            BaseHttpManager.startThread(new ContentGetVoteRunnable(mContext, topicIds));
        }
    }

    // 围观点赞
    public void addVoteCount(String surrounder, int defaultSurrenderCount) {
        BaseHttpManager.startThread(new VoteContentRunnable(mContext, surrounder, defaultSurrenderCount));
    }

    public void getViewCount(List<String> topicIds) {
        if (!CommonUtils2.isEmpty(topicIds)) {
            BaseHttpManager.startThread(new ContentGetViewCountRunnable(mContext, topicIds));
        }
    }

    // 获取旅行摄影和手机摄影的详情
    public void getPhotoClubDatail(String id) {
        BaseHttpManager.startThread(new QueryContentDetailRunnable(mContext, id));
    }

    // 获取评论列表
    public void getGoodRemarkList(String commentDataId) {
        BaseHttpManager.startThread(new QueryContentRemarkListRunnable(mContext, commentDataId));
    }

    public void queryContentScrollAdsData() {
        // Same offline guard as getMoreGoodStuffInfo: no task is created when CommonUtils2 reports
        // no network.
        if (!CommonUtils2.isNetworkAvailable(mContext)) {
            return;
        }
        BaseHttpManager.startThread(new ContentScrollSystemRunable(mContext));
    }

    public void getLikeCount(List<Long> topicIds) {
        // Takes Long ids, unlike getVoteCount and getViewCount, which take String ids; an empty
        // list starts nothing.
        if (!CommonUtils2.isEmpty(topicIds)) {
            BaseHttpManager.startThread(new GetLikeCountRunnable(mContext, topicIds));
        }
    }

    /**
     * Same as the overload above, but also passes tag to GetLikeCountRunnable.
     */
    public void getLikeCount(List<Long> topicIds,int tag) {
        if (!CommonUtils2.isEmpty(topicIds)) {
            BaseHttpManager.startThread(new GetLikeCountRunnable(mContext, topicIds, tag));
        }
    }

    /**
     * Starts the same VoteContentRunnable as addVoteCount; only the parameter name differs.
     */
    public void addVoteContent(String goodsId, int defaultSurrenderCount) {
        BaseHttpManager.startThread(new VoteContentRunnable(mContext, goodsId, defaultSurrenderCount));
    }

    //留言点赞
    public void addVoteContentMessage(String messageId, String value) {
        BaseHttpManager.startThread(new VoteContentMessageRunnable(mContext, messageId, value));
    }

    public void addContentMessage(String actionId, String type) {
        BaseHttpManager.startThread(new AddContentMessageRunnable(mContext, actionId, type));
    }

    //每日一读 置顶
    public void addContentTopRead(String type) {
        BaseHttpManager.startThread(new AddContentTopReadRunnable(mContext, type));
    }

}
