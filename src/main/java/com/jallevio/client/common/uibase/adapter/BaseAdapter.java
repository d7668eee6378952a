/*
 * Base RecyclerView adapter whose rows are optional header rows, then the data items, then one
 * load-more row; when there are no items and an empty or error view is set, a single row with that
 * view replaces everything. The load-more row is one shared RelativeLayout whose only child is
 * swapped among headerView, a loading view and retryView, and which child is showing decides
 * whether a scroll may request more data. On attachment it adjusts grid span sizes and installs a
 * scroll listener that calls checkLoadMore on each scroll and triggerLoadMore when scrolling stops
 * at the bottom; loadMoreRequested, loadComplete and footerShown carry state between these calls.
 * Subclasses supply data view types and create and bind the data rows.
 */
package com.jallevio.client.common.uibase.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseAdapter
 *
 * @param <T> model you want to show in the RecyclerView.
 *            <p>
 *            自定义空布局，增加加载更多监听回调
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 空布局：item为空
     */
    private static final int VIEW_TYPE_EMPTY_HOLDER = 100003;
    /**
     * 加载更多布局
     */
    private static final int VIEW_TYPE_LOAD_MORE_HOLDER = 100002;
    /**
     * 数据为空且无其它布局时的占位布局
     */
    private static final int VIEW_TYPE_BLANK_HOLDER = 100004;
    /**
     * 错误布局
     */
    private static final int VIEW_TYPE_ERROR_HOLDER = 100005;
    public Context context;
    public List<T> items;
    /**
     * Created on first use and reused as the content of every load-more row; addToFooterContainer
     * keeps it to one child.
     */
    public RelativeLayout footerContainer;
    /**
     * 是否加载更多
     */
    public boolean loadMoreEnabled;
    public LoadMoreListener loadMoreListener;
    /**
     * 是否加载完成
     */
    public boolean loadComplete;
    public View headerView;
    /**
     * 空布局
     */
    public View emptyView;
    /**
     * 错误布局
     */
    public View errorView;
    public View retryView;
    /**
     * 是否自动加载更多
     */
    public boolean autoLoadMore;
    /**
     * 是否被请求
     */
    public boolean loadMoreRequested;
    /**
     * 保存header布局
     */
    public SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    /**
     * 是否开启header机制
     */
    public boolean headerEnabled = true;
    /**
     * footer是否已显示
     */
    public boolean footerShown;

    /**
     * BaseAdapter constructor
     *
     * @param context        context object
     * @param items          a list of model objects
     * @param loadMoreEnable if enable load more function?
     */
    public BaseAdapter(Context context, List<T> items, boolean loadMoreEnable) {
        this.context = context;
        // A non-null list is kept by reference, so the adapter and the caller share it and
        // setItems and reset change the caller's list too.
        this.items = items == null ? new ArrayList<>() : items;
        this.loadMoreEnabled = loadMoreEnable;
    }

    /**
     * A type found in headerViews is resolved first; the fixed special types wrap prepared views,
     * and any other type returns null here, so subclasses must create data rows themselves, as
     * CommonBaseAdapter does.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        ViewHolder vh = null;
        if (headerEnabled && headerViews.get(type) != null) {
            return ViewHolder.wrap(headerViews.get(type));
        }
        switch (type) {
            case VIEW_TYPE_LOAD_MORE_HOLDER:
                // The same container instance is wrapped every time, created here or in
                // addToFooterContainer, whichever runs first.
                if (footerContainer == null) {
                    footerContainer = new RelativeLayout(context);
                }
                vh = ViewHolder.wrap(footerContainer);
                break;
            case VIEW_TYPE_EMPTY_HOLDER:
                // getItemViewType returns the empty and error types only while the matching view
                // is non-null.
                vh = ViewHolder.wrap(emptyView);
                break;
            case VIEW_TYPE_BLANK_HOLDER:
                vh = ViewHolder.wrap(new View(context));
                break;
            case VIEW_TYPE_ERROR_HOLDER:
                vh = ViewHolder.wrap(errorView);
                break;
            default:
                break;
        }
        return vh;
    }

    /**
     * 重置adapter
     */
    public void reset() {
        // headerView is put back in the footer because triggerLoadMore fires only while the footer
        // shows headerView or retryView.
        if (headerView != null) {
            addToFooterContainer(headerView);
        }
        loadMoreRequested = false;
        footerShown = false;
        // No notify call follows, so the RecyclerView is not told about the cleared items here.
        items.clear();
    }

    public final void applySpanSizeLookup(final GridLayoutManager layoutManager) {
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //当是header或加载更多item时，让这item独占一排
                if (isLoadMorePosition(position) || isHeaderPosition(position)) {
                    // Full-width rows use the manager's span count at call time, e.g. all 3 spans
                    // in a 3-column grid.
                    return layoutManager.getSpanCount();
                }
                //其它的item按照之前的默认大小显示
                return 1;
            }
        });
    }

    /**
     * getDataViewType
     *
     * @param position
     * @param obj
     * @return
     */
    public abstract int getDataViewType(int position, T obj);

    /**
     * Any type other than the four special ones and below 200000 counts as a data row; header keys
     * of 200000 or more are therefore kept apart from data types.
     */
    public boolean isDataViewType(int type) {
        return type != VIEW_TYPE_EMPTY_HOLDER && type != VIEW_TYPE_LOAD_MORE_HOLDER
                && type != VIEW_TYPE_BLANK_HOLDER && type != VIEW_TYPE_ERROR_HOLDER && type < 200000;
    }

    /**
     * 清空footer布局
     */
    public final void clearFooterContainer() {
        // Assumes footerContainer exists; addToFooterContainer creates it before calling this.
        footerContainer.removeAllViews();
    }

    /**
     * add view to footer container
     *
     * @param view should add in container
     */
    public final void addToFooterContainer(View view) {
        if (view == null) {
            return;
        }
        if (footerContainer == null) {
            footerContainer = new RelativeLayout(context);
        }
        // Clearing first leaves exactly one child, so triggerLoadMore's getChildAt(0) sees the
        // view added last.
        clearFooterContainer();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerContainer.addView(view, params);
    }

    /**
     * 添加LoadingView
     */
    public void addLoadingView() {
        // Without a custom loading view an empty View is shown; either way the footer then holds
        // neither headerView nor retryView, so triggerLoadMore returns early until one of them is
        // put back.
        if (loadingView != null) {
            addToFooterContainer(loadingView);
        } else {
            addToFooterContainer(new View(context));
        }
    }

    /**
     * custom loading view
     */
    public View loadingView;

    /**
     * 设置headerView，并将其放入footer容器中显示
     *
     * @param view headerview
     */
    public void addHeaderView(View view) {
        // The view is placed in the footer container, not in headerViews; it is the footer content
        // under which triggerLoadMore may fire.
        this.headerView = view;
        addToFooterContainer(headerView);
    }

    /**
     * add a retry load item
     */
    public void addRetryView() {
        // retryView must be set through setRetryView first: a null one is skipped by
        // addToFooterContainer but then dereferenced by setOnClickListener. A click calls
        // onLoadMore(true) directly, without triggerLoadMore's checks, after showing headerView
        // and setting loadMoreRequested.
        loadMoreRequested = false;
        addToFooterContainer(retryView);
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addToFooterContainer(headerView);
                if (loadMoreListener != null) {
                    loadMoreRequested = true;
                    loadMoreListener.onLoadMore(true);
                }
            }
        });
    }

    /**
     * set custom loading view
     *
     * @param loadingView loading view
     */
    public void setLoadingView(View loadingView) {
        this.loadingView = loadingView;
    }

    /**
     * set custom retry view
     *
     * @param retryView retry view
     */
    public void setRetryView(View retryView) {
        this.retryView = retryView;
    }

    /**
     * set the items of Adapter.
     *
     * @param items a list of data objects
     */
    public void setItems(List<T> items) {
        // Only with load more enabled does a new list clear the completion and request flags and
        // drop the empty and error views; otherwise those views stay and can still replace the
        // list.
        if (loadMoreEnabled) {
            if (loadComplete) {
                loadComplete = false;
            }
            errorView = null;

            loadMoreRequested = false;
            emptyView = null;
        }
        this.items.clear();
        // items must not be null; passing the adapter's own list, as returned by getItems, leaves
        // it empty because clear runs before addAll.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * 将数据插入到指定的位置
     *
     * @param items    数据
     * @param position 插入的位置
     */
    public void insertItemsAt(List<T> items, int position) {
        // A position equal to the current size appends; any position outside 0..size is ignored
        // without notice.
        if (position > this.items.size() || position < 0) {
            return;
        }
        this.items.addAll(position, items);
        // Positions are offset by the header count. With 2 headers, 5 items and 3 inserted at
        // index 1, rows 3 to 5 are inserted and 7 rows from 3 are marked changed: the 3 new items
        // plus the 4 shifted ones.
        notifyItemRangeInserted(getHeaderCount() + position, items.size());
        notifyItemRangeChanged(getHeaderCount() + position, this.items.size() - position);
    }

    /**
     * append more items
     *
     * @param items will be added
     */
    public void appendItems(List<T> items) {
        // Clearing the flag before inserting lets the next scroll to the bottom request another
        // page.
        loadMoreRequested = false;
        insertItemsAt(items, this.items.size());
    }

    /**
     * get Adapter items
     *
     * @return data items list
     */
    public List<T> getItems() {
        return items;
    }

    /**
     * get the data item count，not including loadmore item if the items is empty.
     *
     * @return item count
     */
    public int getDataCount() {
        return items.size();
    }

    public final int getLoadMoreItemCount() {
        // No load-more row while the list is empty, so an empty list never shows the footer.
        return loadMoreEnabled && !items.isEmpty() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // With no items, a set empty or error view becomes the only row, hiding headers as well.
        if (items.isEmpty() && (emptyView != null || errorView != null)) {
            return 1;
        }
        // For example 2 headers, 5 items and load more enabled give 8 rows: headers at 0 and 1,
        // items at 2 to 6, load-more at 7.
        return items.size() + getLoadMoreItemCount() + getHeaderCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            if (emptyView != null) {
                return VIEW_TYPE_EMPTY_HOLDER;
            } else if (errorView != null) {
                return VIEW_TYPE_ERROR_HOLDER;
            } else if (headerEnabled && isHeaderPosition(position)) {
                // headerViews is keyed by view type, and the header at index i in the map is shown
                // at adapter position i; SparseArrayCompat orders keys ascending, so headers
                // appear in key order.
                return headerViews.keyAt(position);
            } else {
                return VIEW_TYPE_BLANK_HOLDER;
            }
        } else {
            if (headerEnabled && isHeaderPosition(position)) {
                return headerViews.keyAt(position);
            } else if (isLoadMorePosition(position)) {
                return VIEW_TYPE_LOAD_MORE_HOLDER;
            }
            // Data positions are shifted by the header count, e.g. with 2 headers adapter position
            // 4 maps to items index 2.
            return getDataViewType(position - getHeaderCount(), items.get(position - getHeaderCount()));
        }
    }

    /**
     * 获取RecyclerView的最后可见item position
     *
     * @param layoutManager RecyclerView.layoutManager
     * @return -1 if not found
     */
    public final int findLastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        // GridLayoutManager extends LinearLayoutManager, so it takes this branch; layout managers
        // of any other kind give -1.
        int lastVisitPos = -1;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisitPos = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // With null the manager returns a new array with one entry per span, and the largest
            // entry is the last visible position.
            int[] lastPosArr = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
            lastVisitPos = findMaxValue(lastPosArr);
        }
        return lastVisitPos;
    }

    public final int findMaxValue(int[] nums) {
        // nums must have at least one element; for example [7, 9, 8] gives 9.
        int max = nums[0];

        for (int num : nums) {
            if (num > max) {
                max = num;
            }
        }
        return max;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The layout manager is read once here, so it must be set on the RecyclerView before this
        // adapter; with none, the grid lookup is skipped and scroll checks always see -1.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        //针对GridLayoutManager进行loadmore的适配
        if (layoutManager instanceof GridLayoutManager) {
            applySpanSizeLookup((GridLayoutManager) layoutManager);
        }
        attachLoadMoreScroll(recyclerView, layoutManager);
    }

    public final void attachLoadMoreScroll(RecyclerView recyclerView, final RecyclerView.LayoutManager layoutManager) {
        // No scroll listener is installed unless load more is enabled and a listener was set
        // before attachment; setting them later does not add one.
        if (!loadMoreEnabled || loadMoreListener == null) {
            return;
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //RecyclerView已经停止滚动
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    // 触发条件：1.刚滑动到最底部了；2.footer已经显示出来了。
                    if (footerShown && findLastVisiblePosition(layoutManager) + 1 == getItemCount()) {
                        triggerLoadMore();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                checkLoadMore(layoutManager);
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        // Header and load-more rows span the full width in staggered grids, matching what
        // applySpanSizeLookup does for GridLayoutManager.
        if (isLoadMorePosition(position) || isHeaderPosition(position)) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }
    }

    /**
     * 判断item是否被设置为loadmore类型
     *
     * @param position 位置
     * @return 是否为loadmore类型
     */
    public final boolean isLoadMorePosition(int position) {
        // True for the final adapter position, e.g. 7 when there are 8 rows; it does not check
        // that items exist, so in a header-only list the last header also matches.
        return loadMoreEnabled && position >= getItemCount() - 1;
    }

    /**
     * 判断position是否属于header
     *
     * @param position
     * @return
     */
    public final boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    public int getHeaderCount() {
        // Disabling headers removes them from every count and position calculation, not only from
        // view creation.
        if (!headerEnabled) {
            return 0;
        }
        return headerViews.size();
    }

    public final boolean isEmptyStateShown() {
        // && binds tighter than ||, so headers count as an empty state only when they are enabled
        // and the list is empty.
        return emptyView != null || errorView != null
                || headerViews.size() > 0 && headerEnabled && items.isEmpty();
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * listener to process the click event of the load more button
     */
    public interface LoadMoreListener {
        /**
         * when loading more, the method is called.
         *
         * @param isRetry is try load more for the failed request
         */
        void onLoadMore(boolean isRetry);
    }

    /**
     * 检查是否需要加载更多数据
     *
     * @param layoutManager RecyclerView.layoutManager
     */
    public final void checkLoadMore(RecyclerView.LayoutManager layoutManager) {
        // The last visible position plus one equals the row count only when the final row is on
        // screen, e.g. last visible 7 with 8 rows.
        if (findLastVisiblePosition(layoutManager) + 1 == getItemCount()) {
            // 有空布局等其它情况，直接不添加了
            if (isEmptyStateShown()) {
                return;
            }

            // In auto mode the first arrival at the bottom requests the next page at once, without
            // showing the loading view, and footerShown stays false on this path.
            if (autoLoadMore && !footerShown) {
                triggerLoadMore();
            } else {
                // 未显示footer时先显示loading
                if (!footerShown) {
                    addLoadingView();
                    footerShown = true;
                } else {
                    footerShown = true;
                }
            }
        } else {
            // Every path except the empty-state return and the auto-load branch leaves footerShown
            // true, including scrolls that end away from the bottom.
            footerShown = true;
        }
    }

    /**
     * 触发加载更多回调
     */
    public final void triggerLoadMore() {
        // The checks run in order: completion, then the footer's content, then the
        // outstanding-request flag; each returns without notice.
        if (loadComplete) {
            return;
        }
        // 仅当footer中显示的是headerView或retryView时才触发
        View firstChild = footerContainer == null ? null : footerContainer.getChildAt(0);
        // A null or empty container gives a null firstChild, which passes this test when
        // headerView or retryView is also null.
        if (firstChild != headerView && firstChild != retryView) {
            return;
        }
        // 自动加载更多的时候，需要避免loadmore多次触发的情况
        if (loadMoreRequested) {
            return;
        }

        if (loadMoreListener != null) {
            // The flag is set before the callback and stays set until appendItems, reset,
            // addRetryView or setItems with load more enabled clears it.
            loadMoreRequested = true;
            loadMoreListener.onLoadMore(false);
        }
    }
}
