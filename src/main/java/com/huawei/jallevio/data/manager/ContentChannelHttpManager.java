package com.huawei.jallevio.data.manager;

import android.content.Context;

import com.jallevio.client.framework.base.BaseHttpManager;

import java.util.List;

import support.AddContentMessageTask;
import support.AddContentTopReadTask;
import support.AddVoteMessageTask;
import support.AddVoteTask;
import support.CommonUtils;
import support.ContentDataTask;
import support.ContentInfoTask;
import support.ContentListTask;
import support.ContentScrollAdsTask;
import support.DeviceModeTask;
import support.GoodRemarkListTask;
import support.LikeCountTask;
import support.PhotoClubDetailTask;
import support.VoteCountTask;
import support.ViewCountTask;

/**
 * Singleton that hands each request to BaseHttpManager.startThread; no method returns a result to
 * the caller.
 */
public class ContentChannelHttpManager {
    private Context mContext;
    private static ContentChannelHttpManager instance;

    /**
     * Page size for the first two list requests in queryContentInfo; the third uses 10.
     */
    private static int PAGE_SIZE = 5;

    public static ContentChannelHttpManager getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, not the caller's, so the long-lived instance does not
            // hold on to an Activity.
            instance = new ContentChannelHttpManager(context.getApplicationContext());
        }
        return instance;
    }

    private ContentChannelHttpManager(Context context) {
        mContext = context;
    }

    /**
     * Starts five separate tasks in one call. The list requests differ only in their constructor
     * arguments.
     */
    public void queryContentInfo() {
        BaseHttpManager.startThread(new ContentInfoTask(mContext));
        BaseHttpManager.startThread(new ContentDataTask(mContext));
        BaseHttpManager.startThread(new ContentListTask(mContext, PAGE_SIZE, 1,
                1, -1, 2));
        // 摄影工作室
        BaseHttpManager.startThread(new ContentListTask(mContext,PAGE_SIZE, 1,
                3,-1,1));
        // 手机摄影的好物
        BaseHttpManager.startThread(new ContentListTask(mContext, 10, 1,
                2,-1,3));
    }

    public void getPhotoStudioList(int page, int pageSize, int flag) {
        BaseHttpManager.startThread(new ContentListTask(mContext, pageSize, page,
                3, flag, 0));
    }

    public void getDeviceModeList() {
        BaseHttpManager.startThread(new DeviceModeTask(mContext));
    }

    // 手机摄影的好物接口
    public void getMoreGoodStuffInfo(int pageNo, int flag) {
        // When offline this returns without starting a task. flag is never passed on. Apart from
        // the page number, the request matches the third list request in queryContentInfo.
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            return;
        }
        BaseHttpManager.startThread(new ContentListTask(mContext, 10, pageNo, 2,
                -1,3));
    }

    public void getVoteCount(List<String> topicIds) {
        // An empty list starts no request.
        if (!CommonUtils.isEmpty(topicIds)) {
            BaseHttpManager.startThread(new VoteCountTask(mContext, topicIds));
        }
    }

    // 围观点赞
    public void addVoteCount(String surrounder, int defaultSurrenderCount) {
        BaseHttpManager.startThread(new AddVoteTask(mContext, surrounder, defaultSurrenderCount));
    }

    public void getViewCount(List<String> topicIds) {
        if (!CommonUtils.isEmpty(topicIds)) {
            BaseHttpManager.startThread(new ViewCountTask(mContext, topicIds));
        }
    }

    // 获取旅行摄影和手机摄影的详情
    public void getPhotoClubDatail(String id) {
        BaseHttpManager.startThread(new PhotoClubDetailTask(mContext, id));
    }

    // 获取评论列表
    public void getGoodRemarkList(String commentDataId) {
        BaseHttpManager.startThread(new GoodRemarkListTask(mContext, commentDataId));
    }

    public void queryContentScrollAdsData() {
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            return;
        }
        BaseHttpManager.startThread(new ContentScrollAdsTask(mContext));
    }

    public void getLikeCount(List<Long> topicIds) {
        if (!CommonUtils.isEmpty(topicIds)) {
            BaseHttpManager.startThread(new LikeCountTask(mContext, topicIds));
        }
    }

    /**
     * Same as the overload above, but also passes tag to LikeCountTask.
     */
    public void getLikeCount(List<Long> topicIds,int tag) {
        if (!CommonUtils.isEmpty(topicIds)) {
            BaseHttpManager.startThread(new LikeCountTask(mContext, topicIds, tag));
        }
    }

    /**
     * Starts the same AddVoteTask as addVoteCount; only the parameter name differs.
     */
    public void addVoteContent(String goodsId, int defaultSurrenderCount) {
        BaseHttpManager.startThread(new AddVoteTask(mContext, goodsId, defaultSurrenderCount));
    }

    //留言点赞
    public void addVoteContentMessage(String messageId, String value) {
        BaseHttpManager.startThread(new AddVoteMessageTask(mContext, messageId, value));
    }

    public void addContentMessage(String actionId, String type) {
        BaseHttpManager.startThread(new AddContentMessageTask(mContext, actionId, type));
    }

    //每日一读 置顶
    public void addContentTopRead(String type) {
        BaseHttpManager.startThread(new AddContentTopReadTask(mContext, type));
    }

}
