/*
 * Supplies full-size pages for a list of discover video items, each drawn by the
 * VideoPagerItemView inside video_page_item. The item at the starting position is marked as
 * current and first shown only on its first bind. Items that carry a recommend app URL are kept
 * out of view recycling. Each bind also hands the shared click callback and close listener to the
 * page view.
 */
package com.jallevio.client.discover_new.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.bean.discover.DiscoverContentDetail;
import com.jallevio.client.discover_new.R;

import java.util.List;

import unnamed.VideoItemClickCallback;
import com.jallevio.client.framework.utils.BaseUtils;

public class VideoRecyclerAdapter extends RecyclerView.Adapter<VideoRecyclerAdapter.VideoHolder> {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<DiscoverContentDetail> mDataList;
    private VideoItemClickCallback mClickCallback;
    private View.OnClickListener mlistener;
    /**
     * Starting page, the only position that can be bound as current.
     */
    private int curPosition;
    /**
     * Cleared after the starting page's first bind, so rebinding it later passes false.
     */
    private boolean isFirstShowItem = true;

    public VideoRecyclerAdapter(Context context, List<DiscoverContentDetail> dataList,
                                int position, VideoItemClickCallback clickCallback, View.OnClickListener listener) {
        mContext = context;
        mDataList = dataList;
        curPosition = position;
        mInflater = LayoutInflater.from(mContext);
        mClickCallback = clickCallback;
        mlistener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list means an empty adapter.
        if (mDataList == null) {
            return 0;
        }
        return mDataList.size();
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View videoView = mInflater.inflate(R.layout.video_page_item, viewGroup, false);
        ViewGroup.LayoutParams params = videoView.getLayoutParams();
        // Forces the page to fill its parent in both directions, whatever the layout file
        // declares.
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        return new VideoHolder(videoView);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
        // An invalid index or a null item skips data binding, but the callbacks below are still
        // set.
        if (com.jallevio.client.framework.utils.CommonUtils.isValidIndex(mDataList, position)) {
            DiscoverContentDetail detailInfoVo = mDataList.get(position);
            if (detailInfoVo != null) {
                boolean isCurrent = false;
                boolean isFirstShow = false;
                // Example: with a starting position of 5, the first bind of 5 passes true for
                // current and first show; any later bind of 5 passes false for both.
                if (position == curPosition && isFirstShowItem) {
                    isCurrent = true;
                    isFirstShowItem = false;
                    isFirstShow = true;
                }
                if (detailInfoVo.getRecommendUrl() != null
                        && !BaseUtils.isEmpty(detailInfoVo.getRecommendUrl().getAppUrl())) {
                    // A holder marked non-recyclable is not reused for another item.
                    holder.setIsRecyclable(false); // 插入重推数据，不缓存
                }
                holder.videoPagerView.setFollowViewInvisible();
                holder.videoPagerView.initData(detailInfoVo, isCurrent, position, isFirstShow);
            }
        }
        // Set on every bind, so reused holders always carry this adapter's callbacks.
        holder.videoPagerView.setClickCallback(mClickCallback);
        holder.videoPagerView.setImgCloseListener(mlistener);
    }

    /**
     * Caches the page view found by its id once, when the holder is created.
     */
    public static class VideoHolder extends RecyclerView.ViewHolder {
        public VideoPagerItemView videoPagerView;

        public VideoHolder(@NonNull View itemView) {
            super(itemView);
            videoPagerView = itemView.findViewById(R.id.video_pager_item_view);
        }
    }
}
