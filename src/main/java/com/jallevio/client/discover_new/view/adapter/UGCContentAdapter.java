/*
 * Lays out a square grid of picked media for a post, where a null list entry stands for an add
 * tile and other entries show a thumbnail with delete, upload-progress and retry controls. Cell
 * size comes from size, worked out from the screen width in the constructor and again in
 * notifyDataChanged. onBindViewHolder chooses between the add tile and initData, which sizes and
 * fills the content tile and then calls initClickAndAnim for upload state and clicks. User actions
 * go back through the UGCContentAdapaterClickListener given to the constructor, which is also cast
 * to Activity to read the screen width.
 */
package com.jallevio.client.discover_new.view.adapter;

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

import com.jallevio.client.discover_new.R;
import com.jallevio.client.discover_new.entities.UGCContent;
import com.jallevio.client.discover_new.manager.UGCManager;
import com.jallevio.client.framework.JallevioFrameworkApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils2;
import com.bumptech.glide.Glide;

public class UGCContentAdapter extends RecyclerView.Adapter {

    private List<UGCContent> mContents = new ArrayList<>();
    private UGCContentAdapaterClickListener mAdapterClick;
    /**
     * Side length in pixels of each square cell, shared by every bind until it is recomputed.
     */
    private int size = 0;

    public UGCContentAdapter(UGCContentAdapaterClickListener listener) {
        this.mAdapterClick = listener;
        // Three cells per row: the screen width minus dpToPx of 48 dp, integer-divided by three;
        // for example a 1080-pixel width with 144 pixels for the 48 dp gives (1080 - 144) / 3 =
        // 312.
        size = (CommonUtils2.getScreenWidth((Activity) mAdapterClick) - CommonUtils2.dpToPx(JallevioFrameworkApplication.getInstance(), 48f)) / 3;
    }

    @Override
    public int getItemCount() {
        return mContents.size();
    }

    /**
     * Recomputes size before refreshing, so a changed screen width takes effect on the rebind;
     * this step is skipped when the listener is not an Activity.
     */
    public void notifyDataChanged() {
        if (mAdapterClick instanceof Activity) {
            size = (CommonUtils2.getScreenWidth((Activity) mAdapterClick) - CommonUtils2.dpToPx(JallevioFrameworkApplication.getInstance(), 48f)) / 3;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final UGCContentViewHolder ugcContentViewHolder;
        if (holder instanceof UGCContentViewHolder) {
            ugcContentViewHolder = (UGCContentViewHolder) holder;
        } else {
            ugcContentViewHolder = null;
        }
        final UGCContent content = mContents.get(position);
        // A new params object on each bind, shared by the tile group and the image so both get the
        // same square.
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
        if (ugcContentViewHolder == null) {
            return;
        }
        // A null entry marks the add tile; its content group is hidden so a recycled holder that
        // showed media does not keep showing it.
        if (content == null) {
            ugcContentViewHolder.mAddGroup.setVisibility(View.VISIBLE);
            // The add tile's params are applied in a posted Runnable, which runs on the view's
            // thread after this bind returns, while the content branch sets them directly.
            ugcContentViewHolder.mAddGroup.post(new Runnable() {
                @Override
                public void run() {
                    ugcContentViewHolder.mAddGroup.setLayoutParams(layoutParams);
                }
            });
            ugcContentViewHolder.mAddGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mAdapterClick != null) {
                        mAdapterClick.onUGCAddClick();
                    }
                }
            });
            ugcContentViewHolder.mContentGroup.setVisibility(View.GONE);
            //判断当前UGC帖子类型
            if (UGCManager.getInstance().getCurrentUGCType() != 0
                    && UGCManager.getInstance().getCurrentUGCType() != 2
                    && UGCManager.getInstance().getCurrentUGCType() != 5) {
                ugcContentViewHolder.mAddPhotoTips.setVisibility(View.VISIBLE);
                ugcContentViewHolder.mAddPhotoNum.setVisibility(View.VISIBLE);
                // getItemCount also counts the null add entry, so one is subtracted; with three
                // media entries plus the add entry the label reads (3/6).
                ugcContentViewHolder.mAddPhotoNum.setText("(" + (getItemCount() - 1) + "/6)");
            } else {
                ugcContentViewHolder.mAddPhotoTips.setVisibility(View.GONE);
                ugcContentViewHolder.mAddPhotoNum.setVisibility(View.GONE);
            }
        } else {

            initData(ugcContentViewHolder, content, layoutParams);

        }
    }

    /**
     * Fills a tile for a real entry: it shows the content group, hides the add group, gives the
     * group and the image the same size and loads getUgcUri into the image with Glide, then sets
     * up the controls.
     */
    private void initData(final UGCContentViewHolder ugcContentViewHolder, final UGCContent content,
                          RelativeLayout.LayoutParams layoutParams) {
        ugcContentViewHolder.mContentGroup.setVisibility(View.VISIBLE);
        ugcContentViewHolder.mContentGroup.setLayoutParams(layoutParams);
        ugcContentViewHolder.mAddGroup.setVisibility(View.GONE);
        ugcContentViewHolder.mDeleteImg.setVisibility(View.VISIBLE);
        ugcContentViewHolder.mContentImg.setLayoutParams(layoutParams);

        // 显示内容
        Glide.with(JallevioFrameworkApplication.getInstance()).load(content.getUgcUri()).into(
                ugcContentViewHolder.mContentImg);

        //视频布局
        if (content.getUgcType() == 5 || content.getUgcType() == 2) {
            // Types 5 and 2 get the duration label; other types hide it so a recycled holder does
            // not keep a stale time.
            ugcContentViewHolder.mVideoTime.setVisibility(View.VISIBLE);
            ugcContentViewHolder.mVideoTime.setText(content.getVideoTime());
        } else {
            ugcContentViewHolder.mVideoTime.setVisibility(View.GONE);
        }

        initClickAndAnim(ugcContentViewHolder, content);
    }

    private void initClickAndAnim(final UGCContentViewHolder ugcContentViewHolder,
                                  final UGCContent content) {
        // One full turn about the view's centre every 2000 ms, repeating without end (-1), used as
        // the uploading spinner; the retry click reuses this same instance.
        final Animation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setFillAfter(true);
        animation.setDuration(2000);
        animation.setRepeatCount(-1);
        // 1: uploading, 2: upload failed
        if(content.getUploadState() == 1){
            ugcContentViewHolder.mFailGroup.setVisibility(View.GONE);
            ugcContentViewHolder.mUploading.setVisibility(View.VISIBLE);
            ugcContentViewHolder.mUploading.startAnimation(animation);
        }else{
            if(content.getUploadState() == 2){
                ugcContentViewHolder.mFailGroup.setVisibility(View.VISIBLE);
            }else{
                ugcContentViewHolder.mFailGroup.setVisibility(View.GONE);
            }
            // Cleared because holders are recycled and an earlier bind may have left the spinner
            // rotating.
            ugcContentViewHolder.mUploading.clearAnimation();
            ugcContentViewHolder.mUploading.setVisibility(View.GONE);
        }
        // The delete and retry clicks capture this bind's content, so the listener receives the
        // entry that was shown when the tile was bound.
        ugcContentViewHolder.mDeleteImg.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mAdapterClick.onCUGFileDelClick(content);
                    }
                });
        // 重新发布按钮
        ugcContentViewHolder.mFailGroup.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Retry switches the tile to the uploading look at once, before the
                        // listener is told to upload again.
                        ugcContentViewHolder.mFailGroup.setVisibility(View.GONE);
                        ugcContentViewHolder.mUploading.setVisibility(View.VISIBLE);
                        ugcContentViewHolder.mUploading.startAnimation(animation);
                        mAdapterClick.onCUGFileReUpload(content);
                    }
                });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_ugc_content, parent, false);
        return new UGCContentViewHolder(rootView);
    }

    /**
     * Stores the caller's list without notifying; the grid only redraws after a notify call such
     * as notifyDataChanged.
     */
    public void setContents(List<UGCContent> contents) {
        mContents = contents;
    }

    public static class UGCContentViewHolder extends RecyclerView.ViewHolder {
        private View mContentGroup;
        private View mAddGroup;
        private ImageView mContentImg;
        private View mAddPhotoTips;
        private TextView mAddPhotoNum;
        private ImageView mDeleteImg;
        private TextView mVideoTime;
        private View mFailGroup;
        private ImageView mUploading;

        public UGCContentViewHolder(@NonNull View view) {
            super(view);
            mContentGroup = view.findViewById(R.id.ugc_content_group);
            mAddGroup = view.findViewById(R.id.ugc_add_group);
            mContentImg = (ImageView) view.findViewById(R.id.ugc_content_img);
            mDeleteImg = (ImageView) view.findViewById(R.id.ugc_del_btn);
            mAddPhotoTips = view.findViewById(R.id.ugc_add_photo_tips);
            mAddPhotoNum = (TextView) view.findViewById(R.id.ugc_add_photo_num);
            mUploading = (ImageView) view.findViewById(R.id.ugc_uploading);
            mVideoTime = (TextView) view.findViewById(R.id.video_time);
            mFailGroup = view.findViewById(R.id.ugc_re_uploadGroup);
        }
    }

    /**
     * Callbacks for the add tile, a delete tap and a retry tap; the last two receive the tapped
     * entry.
     */
    public interface UGCContentAdapaterClickListener {
        void onUGCAddClick();

        void onCUGFileDelClick(UGCContent content);

        void onCUGFileReUpload(UGCContent content);
    }
}
