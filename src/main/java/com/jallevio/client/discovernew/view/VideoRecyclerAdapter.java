/*
 * Supplies the full-screen pages of a vertically paged video feed, each holding one
 * VideoPagerItemView filled from a DiscoverContentDetail. The constructor takes the list, the
 * start position and the callbacks. Each bind passes the item, its position and the positionType
 * last set through setPositionType() to the page view. Only the first bind of the start position
 * is flagged as the first visible one, so that page alone gets its first-show setup.
 */
package com.jallevio.client.discovernew.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.bean.discover.DiscoverContentDetail;
import com.jallevio.client.discovernew.R;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.List;

import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.VideoPageCallback;

/**
 * Video RecyclerAdapter
 */
public class VideoRecyclerAdapter extends RecyclerView.Adapter<VideoRecyclerAdapter.VideoHolder> {
    private List<DiscoverContentDetail> mDataList;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Start position from the constructor; only it can receive the first-show flags.
     */
    private int curPosition;
    /**
     * One-shot flag: cleared on the first bind of curPosition, so later binds of that page, after
     * recycling for example, are treated as ordinary ones.
     */
    private boolean isFirstShowItem = true;
    private VideoPageCallback mClickCallback;
    private View.OnClickListener mlistener;
    /**
     * Forwarded to every page on bind; a change reaches only pages bound after it.
     */
    private int positionType;

    /**
     * VideoRecyclerAdapter
     *
     * @param context        context
     * @param list           list
     * @param clickCallback  clickCallback
     * @param listener       listener
     * @param curPostiontion postiontion
     */
    public VideoRecyclerAdapter(Context context, List<DiscoverContentDetail> list, int curPostiontion, VideoPageCallback clickCallback, View.OnClickListener listener) {
        this.mContext = context;
        this.mDataList = list;
        this.curPosition = curPostiontion;
        mInflater = LayoutInflater.from(context);
        mClickCallback = clickCallback;
        this.mlistener = listener;
    }

    @Override
    public int getItemCount() {
        if (mDataList == null) {
            return 0;
        }
        return mDataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
        // The click callback and close listener are set even when the position is out of range or
        // the item is null.
        holder.videoPagerView.setClickCallback(mClickCallback);
        if (CommonUtils.isValidIndex(mDataList, position)) {
            DiscoverContentDetail item = mDataList.get(position);
            if (item != null) {
                boolean isFirstVisiablity = false;
                boolean isFirstInitview = false;
                if (position == curPosition && isFirstShowItem) {
                    isFirstShowItem = false;
                    isFirstVisiablity = true;
                    isFirstInitview = true;
                }
                // A page whose recommendation has a non-blank app URL is kept out of the recycle
                // pool, so its holder is never reused for another item.
                if (item.getRecommendUrl() != null && !BaseUtils.isBlankString(item.getRecommendUrl().getAppUrl())) {
                    holder.setIsRecyclable(false);
                }
                holder.videoPagerView.setFollowViewInvisible();
                holder.videoPagerView.initData(item, isFirstInitview, position, isFirstVisiablity, positionType);
            }
        }
        holder.videoPagerView.setImgCloseListener(mlistener);
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.video_page_item, parent, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The inflated item layout is forced to fill the parent, which makes each page take the
        // whole pager.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        return new VideoHolder(view);
    }

    public void setPositionType(int positionType) {
        this.positionType = positionType;
    }

    /**
     * VideoHolder
     */
    public static class VideoHolder extends RecyclerView.ViewHolder {
        public VideoPagerItemView videoPagerView;

        public VideoHolder(@NonNull View itemView) {
            super(itemView);
            videoPagerView = itemView.findViewById(R.id.video_pager_item_view);
        }
    }
}
