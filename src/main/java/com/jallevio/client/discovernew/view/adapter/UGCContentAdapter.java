/*
 * Shows photos and videos the user has picked as square grid tiles, with a null entry in the list
 * standing for an add tile. The tile side is the window width minus 48 dp divided over 3 columns,
 * or 6 in landscape; the constructor computes it and notifyDataChanged computes it again. Binding
 * wires an add tile to the listener's onUGCAddClick. Content tiles are filled through initData and
 * initClickAndAnim, which show a video duration and, by upload state, a spinning upload indicator
 * or a retry group, and pass delete and re-upload taps to the listener. setContents only swaps the
 * list, so a refresh call must follow it.
 */
package com.jallevio.client.discovernew.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallevio.client.discovernew.R;
import com.jallevio.client.discovernew.manager.UGCManager;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.ugc.entities.UGCContent;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;
import com.jallevio.client.framework.utils2.FontUtils;
import unnamed.UIViewUtils;

public class UGCContentAdapter extends RecyclerView.Adapter {

    private List<UGCContent> mContents = new ArrayList<>();
    private UGCContentAdapaterClickListener mAdapterClick;
    /**
     * Side length in pixels of each square tile, shared by every bound row.
     */
    private int size = 0;

    public UGCContentAdapter(UGCContentAdapaterClickListener clickListener) {
        mAdapterClick = clickListener;
        // The listener must be an Activity; this cast throws otherwise.
        Activity activity = (Activity) clickListener;
        // For example, a 1080 px wide window at density 3 loses 144 px to the 48 dp, leaving 936
        // px, so three columns give 312 px tiles and six give 156 px.
        size = (BaseUtils.getWindowWidth(activity) - BaseUtils.dpToPx(JallevioFrameworkApplication.getInstance(), 48)) / (UIViewUtils.isLandscape(activity) ? 6 : 3);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_ugc_content, parent, false);
        return new UGCContentViewHolder(view);
    }

    // 方向为2(横屏)时每行6个，否则3个
    public void notifyDataChanged(int orientation) {
        // Unlike the constructor, this checks before casting and leaves size unchanged when the
        // listener is not an Activity; the column count comes from the orientation argument rather
        // than from the window.
        if (mAdapterClick instanceof Activity) {
            size = (BaseUtils.getWindowWidth((Activity) mAdapterClick) - BaseUtils.dpToPx(JallevioFrameworkApplication.getInstance(), 48)) / (orientation == 2 ? 6 : 3);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder vh, int position) {
        UGCContentViewHolder holder = null;
        if (vh instanceof UGCContentViewHolder) {
            holder = (UGCContentViewHolder) vh;
        }
        final UGCContent content = mContents.get(position);
        // One params object, size by size, is used for this bind's add group or for its content
        // group and image.
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        if (holder == null) {
            return;
        }
        if (content == null) {
            holder.mAddGroup.setVisibility(View.VISIBLE);
            final UGCContentViewHolder finalHolder = holder;
            // The add tile's size is applied later through the view's message queue rather than
            // during binding.
            holder.mAddGroup.post(new Runnable() {
                @Override
                public void run() {
                    finalHolder.mAddGroup.setLayoutParams(params);
                }
            });
            holder.mAddGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAdapterClick != null) {
                        mAdapterClick.onUGCAddClick();
                    }
                }
            });
            holder.mContentGroup.setVisibility(View.GONE);
            // With current UGC type 0, 2 or 5 the photo counter is hidden; otherwise it shows the
            // item count minus the add tile out of 6, so three photos plus the add tile read
            // "(3/6)".
            if (UGCManager.getInstance().getCurrentUGCType() == 0
                    || UGCManager.getInstance().getCurrentUGCType() == 2
                    || UGCManager.getInstance().getCurrentUGCType() == 5) {
                holder.mAddPhotoTips.setVisibility(View.GONE);
                holder.mAddPhotoNum.setVisibility(View.GONE);
            } else {
                holder.mAddPhotoTips.setVisibility(View.VISIBLE);
                holder.mAddPhotoNum.setVisibility(View.VISIBLE);
                holder.mAddPhotoNum.setText("(" + (getItemCount() - 1) + "/6)");
            }
        } else {
            initData(holder, content, params);
        }
    }

    private void initData(UGCContentViewHolder holder, final UGCContent content, RelativeLayout.LayoutParams params) {
        holder.mContentGroup.setVisibility(View.VISIBLE);
        holder.mContentGroup.setLayoutParams(params);
        holder.mAddGroup.setVisibility(View.GONE);
        holder.mDeleteImg.setVisibility(View.VISIBLE);
        holder.mContentImg.setLayoutParams(params);
        Glide.with(JallevioFrameworkApplication.getInstance()).load(content.getUgcUri()).into(holder.mContentImg);
        // Types 5 and 2 show the content's video time; other types hide it, so a recycled tile
        // drops an old duration.
        if (content.getUgcType() == 5
                || content.getUgcType() == 2) {
            holder.mVideoTime.setVisibility(View.VISIBLE);
            holder.mVideoTime.setText(content.getVideoTime());

        } else {
            holder.mVideoTime.setVisibility(View.GONE);
        }
        initClickAndAnim(holder, content);
    }

    private void initClickAndAnim(final UGCContentViewHolder holder, final UGCContent content) {
        // One full turn around the view's centre every 2 seconds, repeated without end and kept at
        // its end state; it is built per bind and used both for upload state 1 and for the retry
        // tap.
        final Animation animation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        animation.setDuration(2 * 1000);
        animation.setRepeatCount(Animation.INFINITE);
        // Upload state 1 spins the indicator, state 2 shows the retry group, and any other state
        // shows neither; clearAnimation stops a spin left over on a recycled tile.
        if (content.getUploadState() == 1) {
            holder.mFailGroup.setVisibility(View.GONE);
            holder.mUploading.setVisibility(View.VISIBLE);
            holder.mUploading.startAnimation(animation);
        } else {
            if (content.getUploadState() == 2) {
                holder.mFailGroup.setVisibility(View.VISIBLE);
            } else {
                holder.mFailGroup.setVisibility(View.GONE);
            }
            holder.mUploading.clearAnimation();
            holder.mUploading.setVisibility(View.GONE);
        }
        holder.mDeleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapterClick.onCUGFileDelClick(content);
            }
        });
        // Tapping retry switches the tile to the uploading look at once, before the listener is
        // asked to upload again.
        holder.mFailGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.mFailGroup.setVisibility(View.GONE);
                holder.mUploading.setVisibility(View.VISIBLE);
                holder.mUploading.startAnimation(animation);
                mAdapterClick.onCUGFileReUpload(content);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mContents.size();
    }

    /**
     * Keeps the caller's list without notifying; onBindViewHolder reads it by position, so a
     * refresh such as notifyDataChanged has to follow any change.
     */
    public void setContents(List<UGCContent> contents) {
        this.mContents = contents;
    }

    public static class UGCContentViewHolder extends RecyclerView.ViewHolder {
        private View mContentGroup;
        private View mAddGroup;
        private ImageView mContentImg;
        private ImageView mDeleteImg;
        private TextView mAddPhotoTips;
        private TextView mAddPhotoNum;
        private ImageView mUploading;
        private TextView mVideoTime;
        private View mFailGroup;

        public UGCContentViewHolder(@NonNull View itemView) {
            super(itemView);
            mContentGroup = itemView.findViewById(R.id.ugc_content_group);
            mAddGroup = itemView.findViewById(R.id.ugc_add_group);
            mContentImg = itemView.findViewById(R.id.ugc_content_img);
            mDeleteImg = itemView.findViewById(R.id.ugc_del_btn);
            mAddPhotoTips = itemView.findViewById(R.id.ugc_add_photo_tips);
            mAddPhotoNum = itemView.findViewById(R.id.ugc_add_photo_num);
            mUploading = itemView.findViewById(R.id.ugc_uploading);
            mVideoTime = itemView.findViewById(R.id.video_time);
            mFailGroup = itemView.findViewById(R.id.ugc_re_uploadGroup);
            FontUtils.setTextSizeScaled(mAddPhotoTips, 10);
            FontUtils.setTextSizeScaled(mAddPhotoNum, 10);
        }
    }

    public interface UGCContentAdapaterClickListener {
        /**
         * UGC添加事件
         */
        void onUGCAddClick();

        /**
         * 删除文件
         *
         * @param ugcContent 文件内容
         */
        void onCUGFileDelClick(UGCContent ugcContent);

        /**
         * 重新上传
         *
         * @param ugcContent 文件内容
         */
        void onCUGFileReUpload(UGCContent ugcContent);
    }
}
