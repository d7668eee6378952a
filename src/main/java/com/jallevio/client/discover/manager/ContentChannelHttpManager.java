/*
 * Starts the channel page's network requests. Each public method builds one of the runnables in
 * this package with the stored context and hands it to BaseHttpManager.startThread. Results
 * therefore arrive later as EventBus posts from those runnables, not as return values. The two
 * page-level requests check the network first and, when offline, post an error ContentShow at once
 * instead of starting a runnable. The count and vote requests make no such check.
 */
package com.jallevio.client.discover.manager;

import android.content.Context;

import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.common.manager.LoginManager;
import com.jallevio.client.discover.entities.ContentShow;
import com.jallevio.client.discover.entities.ContentShowEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 发现频道Http网络请求管理类
 *
 */
public class ContentChannelHttpManager {
    private Context mContext;

    /**
     * 构造参数
     *
     * @param context 原界面的上下文
     */
    public ContentChannelHttpManager(Context context) {
        this.mContext = context;
    }

    /**
     * 请求发现频道默认页换一批文章信息
     *
     * @param pageNum  文章页码
     * @param pageSize 文章记录数
     */
    public void getMoreGoodStuffInfo(int pageNum, int pageSize) {
        if (!BaseUtils.isNetworkAvailable(mContext)) {
            postErrorEntity(true);
        } else {
            BaseHttpManager.startThread(new MoreContentInfoRunable(
                    mContext, pageNum, pageSize));
        }
    }

    /**
     * 获取文章阅读数接口
     *
     * @param contentShowEntitiesShow  频道页展示数据
     * @param cids cid list
     */
    public void getViewCount(List<ContentShowEntity> contentShowEntitiesShow, List<String> cids) {
        // The entity list is only tested for emptiness and is not passed on. If either list is
        // empty, no request starts and no event is posted.
        if(!BaseUtils.isListEmpty(cids) && !BaseUtils.isListEmpty(contentShowEntitiesShow)) {
            BaseHttpManager.startThread(new ContentGetViewCountRunnable(mContext, cids));
        }
    }

    /**
     * 请求发现频道页点赞数
     *
     */
    public void getVoteCount(List<ContentShowEntity> contentShowEntitiesShow, List<String> cids) {
        if(!BaseUtils.isListEmpty(cids) && !BaseUtils.isListEmpty(contentShowEntitiesShow)) {
            BaseHttpManager.startThread(new ContentGetVoteRunnable(mContext, cids));
        }
    }

    /**
     * 文章点赞接口
     * @param cid 文章id
     * @param uid 用户id
     */
    public void addVoteCount(String cid, String uid) {
        // Starts at once, with no network check and no check on cid or uid.
        BaseHttpManager.startThread(new ContentAddVoteCountRunnable(mContext, cid, uid));
    }

    /**
     * 请求发现频道默认页信息
     *
     */
    public void queryContentInfo() {
        if (!BaseUtils.isNetworkAvailable(mContext)) {
            postErrorEntity(false);
        } else {
            BaseHttpManager.startThread(new ContentRunnable(mContext));
        }
    }

    /**
     * 登录请求
     *
     */
    public void toLogin() {
        new LoginManager(mContext).nativeLogin(7);
    }

    /**
     * The offline error uses response code 2, apart from the code 1 that the runnables post on a
     * failed request. isChangeReq is copied into moreGoodStuff, so a subscriber can tell a failed
     * batch change (true) from a failed home load (false).
     */
    private void postErrorEntity(boolean isChangeReq) {
        ContentShow entity = new ContentShow();
        entity.setResponseCode(2);
        entity.setMoreGoodStuff(isChangeReq);
        EventBus.getDefault().post(entity);
    }
}
