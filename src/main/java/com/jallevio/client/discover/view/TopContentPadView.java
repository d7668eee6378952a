/*
 * Fills the pad first-screen guide row from a ContentShowEntity whose payload is a list. The first
 * call creates a TopContentPadGuideAdapter and attaches it to the layout's RecyclerView. Later
 * calls reuse that adapter with setData and notifyDataSetChanged. The horizontal layout manager
 * and divider are added only once, the first time a non-null list arrives, so repeated calls do
 * not stack item decorations.
 */
package com.jallevio.client.discover.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.bean.ContentShowEntity;
import com.jallevio.client.discover.R;
import com.jallevio.client.framework.view.base.RecycleViewDivider;

import java.util.List;

import unnamed.ViewFinder;

/**
 * pad首屏
 */
public class TopContentPadView {
    private TopContentPadGuideAdapter topContentPadGuideAdapter;
    private RecycleViewDivider recycleViewDivider;

    public TopContentPadView() {
    }

    /**
     * 初始化pad首屏
     *
     * @param context        上下文
     * @param padView        pad首屏布局
     * @param showEntity     数据
     * @param clickListener  点击事件
     */
    public void initView(final Context context, final View padView, ContentShowEntity showEntity, final ContentChannelClickListener clickListener) {
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(padView, R.id.recyclerview);
        // The background is set before the null check, so the layout turns white even when there
        // is no data.
        padView.setBackgroundResource(R.color.jallevio_white);
        if (showEntity == null) {
            return;
        }
        // A payload that is not a List is passed to the adapter as null.
        List btnGuideList = showEntity.getShowEntity() instanceof List ? (List) showEntity.getShowEntity() : null;
        if (topContentPadGuideAdapter == null) {
            topContentPadGuideAdapter = new TopContentPadGuideAdapter(context, btnGuideList, clickListener);
            recyclerView.setAdapter(topContentPadGuideAdapter);
        } else {
            topContentPadGuideAdapter.setData(btnGuideList);
            topContentPadGuideAdapter.notifyDataSetChanged();
        }

        // The divider's item count is taken from the list on the first call and is not updated by
        // later calls.
        if (null == recycleViewDivider) {
            if (btnGuideList != null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                recycleViewDivider = new RecycleViewDivider(1, context.getResources().getDimensionPixelSize(R.dimen.font5), context.getResources().getColor(R.color.jallevio_white), btnGuideList.size());
                recyclerView.addItemDecoration(recycleViewDivider);
            }
        }
    }


}
