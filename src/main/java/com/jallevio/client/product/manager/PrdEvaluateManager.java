package com.jallevio.client.product.manager;

import android.content.Context;

import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询评论数据管理器.
 *
 */
public class PrdEvaluateManager extends EvaluateManager implements IPrdEvaluate {

    /**
     * 页面集合.
     */
    private ArrayList<Integer> pages = new ArrayList<Integer>();

    /**
     * 构造方法.
     *
     * @param context context
     */
    public PrdEvaluateManager(Context context) {
        super(context);
    }

    @Override
    public void getEvaluteScore(String prdId, boolean isRefresh) {
        BaseHttpManager.startThread(new EvaluteScoreRunnable(mContext, prdId, isRefresh));
    }

    @Override
    public void getRemarkEvaluate(String prdId, int pageSize, int evaluTePage, boolean isRefresh) {
        // Each page number is requested at most once per manager until isRefresh is passed, which
        // forgets the recorded pages. It is recorded when the thread starts.
        if (isRefresh) {
            pages.clear();
        }
        if (!pages.contains(evaluTePage)) {
            BaseHttpManager.startThread(new RemarkEvaluateRunnable(mContext, prdId, pageSize, evaluTePage, isRefresh));
            pages.add(evaluTePage);
        }
    }

    @Override
    public void getRemarkSize(String prdId) {
        if (!BaseUtils.isEmpty(prdId)) {
            BaseHttpManager.startThread(new RemarkSizeRunnable(mContext, prdId));
        }
    }

    /**
     * 资源释放.
     */
    public void release() {
        // pages is cleared and set to null only when it held entries. An empty list is kept.
        if (!BaseUtils.isListEmpty((List) pages)) {
            pages.clear();
            pages = null;
        }
    }
}
