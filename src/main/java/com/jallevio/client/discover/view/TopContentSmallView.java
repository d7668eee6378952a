/*
 * Fills a top-section RecyclerView from a ContentShowEntity, choosing the display by its type.
 * Type 3 builds a horizontal phone guide strip with TopContentBtnGuideAdapter. Type 11 builds
 * horizontal pad cards with TopContentPadAdapter, type 12 builds a two-column grid with
 * GoodStuffPadAdapter, and any other type does nothing. Adapters are cached in fields and reused
 * with setData plus notify. initView stores the context and listener that the show methods read,
 * so those methods only work after initView. The type-3 and type-11 paths share one divider field,
 * so only the first of them to run on an instance sets the layout manager and divider.
 */
package com.jallevio.client.discover.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.bean.ContentDetail;
import com.huawei.jallevio.data.bean.ContentShowEntity;
import com.jallevio.client.discover.R;
import com.jallevio.client.framework.view.base.RecycleViewDivider;

import java.util.List;

import com.jallevio.client.framework.utils.DeviceUtils;
import unnamed.ViewFinder;

/**
 * 首屏控制类
 */
public class TopContentSmallView {
    private TopContentBtnGuideAdapter mBtnGuidAdapter;
    private RecycleViewDivider mRecycleViewDivider;
    private TopContentPadAdapter topContentPadAdapter;
    private GoodStuffPadAdapter goodStuffPadAdapter;
    private ContentChannelClickListener clickListener;
    private Context context;

    public TopContentSmallView() {
    }

    /**
     * A new two-column GridLayoutManager replaces the previous one on every call. Its vertical
     * scrolling is turned off, so the grid never scrolls itself.
     */
    private void showGoodStuff(List<ContentDetail> topContentSmallList, RecyclerView recyclerView) {
        if (goodStuffPadAdapter == null) {
            goodStuffPadAdapter = new GoodStuffPadAdapter(context, topContentSmallList, clickListener);
            recyclerView.setAdapter(goodStuffPadAdapter);
        } else {
            goodStuffPadAdapter.setData(topContentSmallList);
            goodStuffPadAdapter.notifyDataSetChanged();
        }

        recyclerView.setLayoutManager(new GridLayoutManager(context, 2) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        });
    }

    private void showTop(List<ContentDetail> topContentSmallList, RecyclerView recyclerView) {
        if (topContentPadAdapter == null) {
            topContentPadAdapter = new TopContentPadAdapter(context, topContentSmallList, clickListener);
            recyclerView.setAdapter(topContentPadAdapter);
        } else {
            topContentPadAdapter.setData(topContentSmallList);
            topContentPadAdapter.notifyDataSetChanged();
        }
        // Spacing comes from the font3 dimension, and the divider's count from the list size on
        // the first call.
        if (null == mRecycleViewDivider) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            mRecycleViewDivider = new RecycleViewDivider(1, context.getResources().getDimensionPixelSize(R.dimen.font3), context.getResources().getColor(R.color.jallevio_white), topContentSmallList.size());
            recyclerView.addItemDecoration(mRecycleViewDivider);
        }
    }

    /**
     * forPad is the entity type: 11 picks the card strip, 12 picks the grid, and any other value
     * leaves the view untouched.
     */
    private void showView(int forPad, List<ContentDetail> topContentSmallList, RecyclerView recyclerView) {
        switch (forPad) {
            case 11:
                showTop(topContentSmallList, recyclerView);
                break;
            case 12:
                showGoodStuff(topContentSmallList, recyclerView);
                break;
            default:
                break;
        }

    }

    /**
     * 初始化首屏
     *
     * @param context       上下文
     * @param topView       首屏布局
     * @param showEntity    数据
     * @param clickListener 点击事件
     */
    public void initView(final Context context, final View topView, ContentShowEntity showEntity, final ContentChannelClickListener clickListener) {
        // A null context or view returns before any field is updated.
        if (context == null || topView == null) {
            return;
        }
        this.context = context;
        this.clickListener = clickListener;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(topView, R.id.recyclerview);
        if (showEntity != null && 3 == showEntity.getType()) {
            topView.setBackgroundResource(R.color.jallevio_white);
            View bottomSpace = ViewFinder.findView(topView, R.id.bottom_space);
            // For the guide strip the bottom spacer is shown and the left spacer is removed.
            bottomSpace.setVisibility(View.VISIBLE);
            ViewFinder.findView(topView, R.id.left_space).setVisibility(View.GONE);
            // A payload that is not a List stops the method after the layout changes above have
            // been applied.
            if (!(showEntity.getShowEntity() instanceof List)) {
                return;
            }
            List btnGuideList = (List) showEntity.getShowEntity();

            if (mBtnGuidAdapter == null) {
                mBtnGuidAdapter = new TopContentBtnGuideAdapter(context, btnGuideList, clickListener);
                // The column width is set before setAdapter, so mWidth is ready for the first
                // bind.
                mBtnGuidAdapter.initColumnWidth(DeviceUtils.isLargeScreen(context));
                recyclerView.setAdapter(mBtnGuidAdapter);
            } else {
                // In the reuse branch the width is recomputed before the notify, so rebinding uses
                // the current screen size.
                mBtnGuidAdapter.initColumnWidth(DeviceUtils.isLargeScreen(context));
                mBtnGuidAdapter.setData(btnGuideList);
                mBtnGuidAdapter.notifyDataSetChanged();
            }


            if (null == mRecycleViewDivider) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                // The divider spacing is 0 here; the gaps between icons come from the adapter's
                // own margins.
                mRecycleViewDivider = new RecycleViewDivider(1, 0,
                        context.getResources().getColor(R.color.jallevio_white), btnGuideList.size());
                recyclerView.addItemDecoration(mRecycleViewDivider);
            }
        } else {
            // A null entity or a non-List payload in the non-type-3 branch leaves the view
            // unchanged.
            if (showEntity != null && showEntity.getShowEntity() instanceof List) {
                List topContentSmallList = (List) showEntity.getShowEntity();
                showView(showEntity.getType(), topContentSmallList, recyclerView);
            }
        }


    }
}
