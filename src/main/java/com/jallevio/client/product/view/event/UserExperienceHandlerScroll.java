/*
 * Reports which video item of a RecyclerView was left in view after scrolling stops. When the
 * scroll state turns idle, it takes the first and last completely visible positions from a linear
 * or staggered-grid layout manager. It scans that range for the first item with content type 2 and
 * posts that position to adapter.setExposurePosition after 300 ms. Each new post cancels the
 * pending one, so quick successive stops report only the last. pendingPosition is shared by
 * schedulePosition and the runnable, and -1 is passed on when no video is found.
 */
package com.jallevio.client.product.view.event;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.bean.ContentDetail;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.product.view.adapter.UserExperienceProductAdapter;

public class UserExperienceHandlerScroll {
    private static final String TAG = "UserExperienceHandlerScroll";

    public UserExperienceProductAdapter adapter;

    /**
     * Read by the runnable when it fires, not when it is posted, so the latest scheduled value
     * wins.
     */
    public int pendingPosition = 0;

    /**
     * Created in the constructor with the calling thread's looper, so the runnable runs on that
     * thread.
     */
    public Handler handler;
    public MyRunnable scrollRunnable;

    /**
     * 过滤滚动过快数据
     */
    public class MyRunnable implements Runnable {

        private MyRunnable() {}

        @Override
        public void run() {
            adapter.setExposurePosition(pendingPosition);
        }
    }

    public UserExperienceHandlerScroll(UserExperienceProductAdapter adapter) {
        this.handler = new Handler();
        this.scrollRunnable = new MyRunnable();
        this.adapter = adapter;
    }

    /**
     * 开始查找
     */
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            //每次滚动完毕
            case RecyclerView.SCROLL_STATE_IDLE:
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int firstVisible = -1;
                int lastVisible = -1;
                // GridLayoutManager extends LinearLayoutManager and also takes this branch; either
                // call returns -1 when no item is completely visible.
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    firstVisible = linearManager.findFirstCompletelyVisibleItemPosition();
                    lastVisible = linearManager.findLastCompletelyVisibleItemPosition();

                    //获取最前面的视频位置
                    int position = findFirstVideoPosition(firstVisible, lastVisible);

                    LogMaker.Companion.info(TAG,"曝光视频位置:" + position);

                    schedulePosition(position);
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager staggerManager = (StaggeredGridLayoutManager) layoutManager;
                    int spanCount = staggerManager.getSpanCount();
                    // One slot per span, because a staggered grid reports a position per column.
                    int[] fistArray = new int[spanCount];
                    int[] lastArray = new int[spanCount];

                    fistArray = staggerManager.findFirstCompletelyVisibleItemPositions(fistArray);
                    firstVisible = findFirstVisible(fistArray);

                    lastArray = staggerManager.findLastCompletelyVisibleItemPositions(lastArray);
                    lastVisible = findLastVisible(lastArray);

                    //获取最前面的视频位置
                    int position = findFirstVideoPosition(firstVisible, lastVisible);
                    LogMaker.Companion.info(TAG,"曝光视频位置:" + position);


                    schedulePosition(position);
                } else {
                    // For any other layout manager a pending report is cancelled and nothing new
                    // is posted.
                    handler.removeCallbacks(scrollRunnable);
                }
                break;
            // Other states are ignored, so a report posted at an earlier stop still fires while a
            // new drag is going on.
            default:
                break;
        }
    }


    public final void schedulePosition( int position) {
        pendingPosition = position;
        // Removing before posting keeps a single pending report; two stops 100 ms apart report
        // only the second, 300 ms after it.
        handler.removeCallbacks(scrollRunnable);
        handler.postDelayed(scrollRunnable, 300L);
    }

    /**
     * 获取最前面一个item的position
     */
    public final int findFirstVisible(int[] positions) {
        // An empty or null array gives -1, matching the no-position result of the linear path.
        if (positions == null || positions.length < 1) {
            return -1;
        }
        return findExtremePosition(positions, true);
    }

    /**
     * 获取最后面一个item的position
     */
    public final int findLastVisible(int[] positions) {
        if (positions == null || positions.length < 1) {
            return -1;
        }
        return findExtremePosition(positions, false);
    }

    /**
     * params isFirst 是否是最前面的item
     */
    public final int findExtremePosition(int[] positions, boolean isFirst) {
        // Entries of -1 or below are skipped. For example, [4, 3, 5] gives 3 as first and 5 as
        // last, while [4, -1, 2] gives 2 as first and 4 as last.
        int extremePosition = positions[0];
        // Index 0 is taken as the start even if negative; for [-1, 6, 2] the first search moves
        // from -1 to 6 to 2, and the last search gives 6.
        for (int i = 1; i < positions.length; i++) {
            if (positions[i] <= -1) {
                continue;
            }
            if (isFirst) {
                //求小
                if (positions[i] < extremePosition || extremePosition <= -1) {
                    extremePosition = positions[i];
                }
            } else {
                //求大
                if (positions[i] > extremePosition) {
                    extremePosition = positions[i];
                }
            }

        }
        return extremePosition;
    }


    /**
     * 查找当前显示列表中第一个视频的位置
     *
     * @param firstVisible 第一个完整显示的项目位置
     * @param lastCompletely 最后一个完整显示的项目位置
     * @return 视频位置，如果没找到则返回-1
     */
    public final int findFirstVideoPosition(int firstVisible, int lastCompletely) {
        // -1 at either end means no item is completely visible.
        if (firstVisible == -1 || lastCompletely == -1) {
            return -1;
        }

        // 从第一个完整显示的项目开始向后查找第一个视频
        for (int i = firstVisible; i <= lastCompletely; i++) {
            if (isVideoItem(i)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 检查指定位置的项目是否是视频
     *
     * @param position 项目位置
     * @return 如果是视频项目返回true，否则返回false
     */
    public final boolean isVideoItem( int position) {


        // A missing adapter or an empty list treats every position as not a video.
        if ( adapter == null || BaseUtils.isListEmpty( adapter.getDataList())) {
            return false;
        }
        // Only the upper bound is checked, and the null check comes before the comparison with 2
        // so a missing content type is treated as not a video.
        if ( adapter.getDataList().size() > position
                &&  adapter.getDataList().get(position).getContentType() != null
                &&  adapter.getDataList().get(position).getContentType() == 2) {
            return true;
        } else {
            return false;
        }

    }
}
