package com.jallevio.client.product.view.adapter;

import com.jallevio.client.framework.utils.StringUtils;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.huawei.jallevio.data.bean.ContentDetail;
import com.huawei.jallevio.data.utils.ProductBasicInfoLogic;
import com.jallevio.client.framework.exo.ExoVideoView;
import com.jallevio.client.framework.glide.CropTransformation;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.base.CircleBorderImageView;
import com.jallevio.client.product.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ExperienceTracker;
import com.bumptech.glide.Glide;
import unnamed.LogManager;
import com.jallevio.client.framework.utils2.FontUtils;
import unnamed.ViewUtils3;

public class UserExperienceProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Tag for every LogManager call in this adapter.
     */
    private static final String TAG = "UserExperienceProductAdapter";
    public Context context;
    /**
     * The caller's list is stored by reference, not copied, so getItemCount and binding read the
     * caller's current contents.
     */
    public List<ContentDetail> contentList;
    /**
     * No code here assigns it, so it is only set through the public field. The footer click and
     * horizontal tracking pass it to ExperienceTracker.
     */
    public ProductBasicInfoLogic productInfoLogic;
    /**
     * Called by the footer click after the click has been tracked.
     */
    public OnWatchMoreListener moreClickListener;
    /**
     * Index of the card allowed to play a preview; the default of 0 lets the first item play once
     * it is bound.
     */
    public int selectedPosition = 0;
    public int layoutType = 0; //0:横向 1:竖向
    /**
     * Written in bindContent when a preview starts; getPlayingVideoView reads its videoView.
     */
    public ContentViewHolder playingHolder;
    /**
     * Filled by setProductParams and used as tracking parameters when layoutType is 1.
     */
    public Map<String, String> extraParams = new HashMap<>();

    /**
     * productInfoLogic and moreClickListener are not set here.
     */
    public UserExperienceProductAdapter(Context context, List<ContentDetail> contentList, int layoutType) {
        this.context = context;
        this.contentList = contentList;
        this.layoutType = layoutType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // viewType comes from getItemViewType: 0 for a content card, 1 for a footer.
        if (viewType == 0) {
            View view;
            if (layoutType == 0) { //横向
                view =  LayoutInflater.from(context).inflate(R.layout.user_experient_h_item,
                        parent, false);
            } else {
                view =  LayoutInflater.from(context).inflate(R.layout.user_experient_v_item,
                        parent, false);
            }
            holder = new ContentViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_product_experience_more,
                    parent, false);
            holder = new FooterViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the position, and the instanceof checks keep a holder
        // of the wrong class from being cast.
        if (getItemViewType(position) == 0) {
            if (holder instanceof ContentViewHolder) {
                bindContent((ContentViewHolder) holder, position);
            }
        } else {
            if (holder instanceof FooterViewHolder) {
                bindFooter((FooterViewHolder) holder);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        LogManager.Companion.info(TAG, "" + holder.getAdapterPosition());
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            // getAdapterPosition returns -1 when the holder no longer maps to an item, so the
            // range check keeps contentList.get from throwing.
            int pos = contentViewHolder.getAdapterPosition();
            if (pos > -1 && pos < contentList.size()) {
                // A layout without a video view has no playback to reset.
                if (contentViewHolder.videoView == null) {
                    return;
                }
                ContentDetail contentDetail = contentList.get(pos);
                // showCover stops any running preview and brings the cover back, so a card
                // scrolled out of view does not keep playing.
                showCover(contentViewHolder, contentDetail);
            }
        }
    }

    /**
     * bind Footer
     *
     * @param holder Footer Item
     */
    public final void bindFooter(FooterViewHolder holder) {
        holder.watchMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns without doing anything when BaseUtils.isRepeatClick reports a repeat
                // within the 800 ms window for these arguments.
                if (BaseUtils.isRepeatClick(800L, 67)) {
                    return;
                }
                ExperienceTracker.trackShowAllClick(context, productInfoLogic, 2);
                OnWatchMoreListener onWatchMoreListener = moreClickListener;
                onWatchMoreListener.onWatchMoreClick();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Footer entries are counted because a footer is itself an item in the list.
        return contentList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The flag on each item decides its cell type, so a footer can sit at any position where
        // the data puts it.
        if (contentList.get(position).isShowFooter()) {
            return 1;
        }
        return 0;
    }

    /**
     * get content list
     *
     * @return content list
     */
    public List<ContentDetail> getContentList() {
        return contentList;
    }

    /**
     * OnWatchMoreListener for watch more
     */
    public interface OnWatchMoreListener {
        /**
         * 点击查看更多
         */
        void onWatchMoreClick();
    }

    /**
     * Inner, not static, because it reads the adapter's layoutType and context while it sets up
     * its views.
     */
    public class ContentViewHolder extends RecyclerView.ViewHolder {
        public CircleBorderImageView coverImage;
        public CircleBorderImageView avatarImage;
        public TextView usernameText;
        public TextView titleText;
        public TextView viewCountText;
        public RelativeLayout imageContainer;
        public LinearLayout videoFlagLayout;
        public ExoVideoView videoView;
        public LinearLayout userInfoLayout;
        public RelativeLayout userInfoContainer;
        public View parentLayout;

        public ContentViewHolder(View view) {
            super(view);
            parentLayout = view.findViewById(R.id.lin_parent);
            coverImage = view.findViewById(R.id.img);
            avatarImage = view.findViewById(R.id.img_user);
            usernameText = view.findViewById(R.id.txt_username);
            titleText = view.findViewById(R.id.txt_title);
            viewCountText = view.findViewById(R.id.txt_num);
            imageContainer = view.findViewById(R.id.rl_img);
            videoFlagLayout = view.findViewById(R.id.lin_video_flag);
            videoView = view.findViewById(R.id.img_video);
            userInfoLayout = view.findViewById(R.id.lin_user_info);
            userInfoContainer = view.findViewById(R.id.rl_user_info);

            // 标题可变大字体
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(14));
            // With a large font, horizontal cards are made taller: 162 dp for extra-large fonts
            // and 120 dp otherwise.
            if (FontUtils.isLargeFont() && layoutType == 0) { //横向
                // The early return only skips the resize, because the rounded corners below apply
                // to layoutType 1, which never enters this branch.
                if (!(parentLayout.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
                    return;
                }
                RecyclerView.LayoutParams layoutParams
                        = (RecyclerView.LayoutParams) parentLayout.getLayoutParams();
                layoutParams.height =
                        ViewUtils3.dpToPx(FontUtils.isExtraLargeFont() ? 162 : 120);
                parentLayout.setLayoutParams(layoutParams);
            }
            if (layoutType == 1) { //竖向
                // Vertical cards get 8 dp rounded corners, converted to pixels for this context.
                ViewUtils3.setRoundCorners(parentLayout, BaseUtils.dpToPx(context, 8));
            }
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout watchMoreLayout;

        public FooterViewHolder(View view) {
            super(view);
            watchMoreLayout = view.findViewById(R.id.rl_watch_more);
            // Uses the same height rule as the content cards so the footer lines up with them in a
            // horizontal row.
            if (FontUtils.isLargeFont() && layoutType == 0) { //横向
                if (!(watchMoreLayout.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
                    return;
                }
                RecyclerView.LayoutParams layoutParams
                        = (RecyclerView.LayoutParams) watchMoreLayout.getLayoutParams();
                layoutParams.height =
                        ViewUtils3.dpToPx(FontUtils.isExtraLargeFont() ? 162 : 120);
                watchMoreLayout.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * bind content
     *
     * @param holder content Item
     * @param position Item position
     */
    public final void bindContent(ContentViewHolder holder, int position) {
        // Text and avatar are rebound every time, because recycled holders still carry the
        // previous item's views.
        ContentDetail contentDetail = contentList.get(position);
        holder.titleText.setText(contentDetail.getTitle());
        holder.usernameText.setText(contentDetail.getAuthorName());
        holder.viewCountText.setText(contentDetail.getViewCount());
        Glide.with(context).load(contentDetail.getAuthorAvatar())
                .placeholder(R.drawable.placeholder_white)
                .error(R.drawable.placeholder_white)
                .into(holder.avatarImage);
        // Stores the adapter position on the item itself for later use by whoever reads it.
        contentDetail.setPosition(position);
        if (position == selectedPosition) {
            // A preview plays only when all three conditions hold: the card is selected, its type
            // is 2 and it has a non-empty preview URL.
            if (contentDetail.getContentType() != null && contentDetail.getContentType() == 2
                    && !TextUtils.isEmpty(contentDetail.getPreviewVideoUrl())) {
                holder.coverImage.setVisibility(View.GONE);
                holder.videoFlagLayout.setVisibility(View.GONE);
                holder.videoView.setVisibility(View.VISIBLE);
                // The ratio comes from the image container's current size and is 0 if the
                // container has not been laid out yet.
                holder.videoView.setResizeMode(7, aspectRatioOf(holder.imageContainer));
                holder.videoView.setVideoPath(contentDetail.getPreviewVideoUrl(), true);
                playingHolder = holder;
                // Resets the start position to 0 so a rebind plays the preview from the beginning.
                holder.videoView.setLastPosition(0);
                holder.videoView.start();
                // Muting happens after start, and the log records the resulting mute state.
                holder.videoView.setMute(true);
                LogManager.Companion.info(TAG,"是否静音:"+ holder.videoView.isMute());
            } else {
                showCover(holder, contentDetail);
            }
        } else {
            showCover(holder, contentDetail);
        }
        // Listeners are set again on every bind so they capture this item rather than one the
        // holder showed before.
        bindClickListeners(holder, contentDetail);
    }

    /**
     * Width divided by height, for example 320 by 180 gives about 1.78. A height of 0 returns 0
     * instead of dividing by zero.
     */
    public final float aspectRatioOf(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        float aspectRatio = 0f;
        if (0 != height) {
            aspectRatio = (float) width / (float) height;
        }
        return aspectRatio;
    }

    public final void bindClickListeners(ContentViewHolder holder, ContentDetail contentDetail) {
        // The user row goes through handleJump, which chooses between the content page and the
        // author page.
        holder.userInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseUtils.isRepeatClick(800L, 67)) {
                    return;
                }
                handleJump(contentDetail);
            }
        });
        holder.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing the click on to userInfoLayout makes the avatar share the same debounce
                // and jump logic.
                holder.userInfoLayout.performClick();
            }
        });
        holder.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseUtils.isRepeatClick(800L, 67)) {
                    return;
                }
                openContentItem(contentDetail);
            }
        });
        // The video and the user-info container both pass their click to the cover, so each of
        // them opens the content page.
        holder.videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.coverImage.performClick();
            }
        });
        holder.userInfoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.coverImage.performClick();
            }
        });
    }

    /**
     * Logs the jump and then hands the decision to handleItemClick.
     */
    public final void handleJump(ContentDetail contentDetail) {
        LogManager.Companion.info(TAG, "handlerJump");
        handleItemClick(contentDetail);
    }

    public final void handleItemClick(ContentDetail contentDetail) {
        // An item whose anonymous value is 0 opens the content page. Any other value opens the
        // author account page.
        if (isNotAnonymous(contentDetail)) {
            openContent(contentDetail);
        } else {
            openAuthorAccount(contentDetail);
        }
    }


    public final void openContentItem(ContentDetail contentDetail) {
        openContent(contentDetail);
    }


    /**
     * True only when getAnonymous() equals 0.
     */
    public final boolean isNotAnonymous(ContentDetail contentDetail) {
        return contentDetail.getAnonymous() == 0;
    }

    public final void openAuthorAccount(ContentDetail contentDetail) {
        // Horizontal cards report product parameters built from productInfoLogic with 0. Vertical
        // cards report extraParams with 1.
        if (layoutType == 0) { //横向
            ExperienceTracker.trackContentClick(context, contentDetail,
                    ExperienceTracker.buildProductParams(productInfoLogic), 0);
        } else {
            ExperienceTracker.trackContentClick(context, contentDetail,
                    extraParams, 1);
        }
        // Builds the author-page link from uid, nickname, avatar URL and source, in that order.
        StringBuilder builder = new StringBuilder();
        // The nickname and avatar URL are encoded; uid and source go into the link as they are.
        builder.append("jallevio://com.jallevio.client/discoverNew/account?uid=")
                .append(contentDetail.getUid())
                .append("&nickName=").append(StringUtils.encodeUrlParam(contentDetail.getAuthorName()))
                .append("&headPictureURL=").append(StringUtils.encodeUrlParam(contentDetail.getAuthorAvatar()))
                .append("&source=").append(contentDetail.getSource());
        VMRouter.navigation(context, builder.toString());
    }

    public final void openContent(ContentDetail contentDetail) {
        if (layoutType == 0) { //横向
            ExperienceTracker.trackContentItemClick(context, contentDetail,
                    ExperienceTracker.buildProductParams(productInfoLogic), 0);
        } else {
            ExperienceTracker.trackContentItemClick(context, contentDetail,
                    extraParams, 1);
        }
        // 0 opens the long-content page, 1 the short-content page, and any other value, or no
        // value, the video page.
        Integer type = contentDetail.getContentType();
        // positionType holds this adapter's identity hash, not the item index, so every item from
        // one adapter sends the same value.
        int position = this.hashCode();
        // For example, type 0 with contentId 42 navigates to the longContent route with
        // contentId=42 and positionType set to this hash.
        if (type != null && 0 == type) {
            StringBuilder builder = new StringBuilder();
            builder.append("jallevio://com.jallevio.client/discoverNew/longContent?contentId=").
                    append(contentDetail.getContentId())
                    .append("&positionType=").append(position);
            VMRouter.navigation(context, builder.toString());
        } else if (type != null && 1 == type) {
            StringBuilder builder = new StringBuilder();
            builder.append("jallevio://com.jallevio.client/discoverNew/shortContent?contentId=").
                    append(contentDetail.getContentId())
                    .append("&positionType=").append(position);
            VMRouter.navigation(context, builder.toString());
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append("jallevio://com.jallevio.client/discoverNew/video?contentId=").
                    append(contentDetail.getContentId())
                    .append("&positionType=").append(position);
            VMRouter.navigation(context, builder.toString());
        }
    }

    public final void showCover(ContentViewHolder holder, ContentDetail contentDetail) {
        // The video badge depends only on the content type, so a type 2 item without a preview URL
        // still shows it.
        if (contentDetail.getContentType() != null && contentDetail.getContentType() == 2) {
            holder.videoFlagLayout.setVisibility(View.VISIBLE);
        } else {
            holder.videoFlagLayout.setVisibility(View.GONE);
        }
        if (layoutType == 0) { //横向
            // Horizontal covers are cropped to 120 by 120 dp, keeping the top of the image.
            RequestOptions requestOptions =
                    RequestOptions.bitmapTransform(new CropTransformation(ViewUtils3.dpToPx(120), ViewUtils3.dpToPx(120),
                            CropTransformation.CropType.TOP));
            Glide.with(context).load(contentDetail.getCoverUri())
                    .placeholder(R.drawable.icon_no_pic)
                    .error(R.drawable.icon_no_pic)
                    .apply(requestOptions)
                    .into(holder.coverImage);
        } else {
            Glide.with(context).load(contentDetail.getCoverUri())
                    .placeholder(R.drawable.icon_no_pic)
                    .error(R.drawable.icon_no_pic)
                    .into(holder.coverImage);
        }
        // Playback is stopped before the video view is hidden, so a hidden preview is not left
        // running.
        holder.videoView.stopPlayback();
        holder.coverImage.setVisibility(View.VISIBLE);
        holder.videoView.setVisibility(View.GONE);
    }

    /**
     * set selected position
     *
     * @param position selected position
     */
    public void setSelectedPosition(int position) {
        // Selecting the same position again does nothing if no preview has been started or if it
        // is still playing. Otherwise the list is rebound so the stopped preview starts again.
        if (position == selectedPosition) {
            // same position: nothing to do without a video view or while it is playing
            if (getPlayingVideoView() == null || getPlayingVideoView().isPlaying()) {
                return;
            }
            notifyDataSetChanged();
        }
        // Rebinding every item lets the old selected card fall back to its cover while the new one
        // may start its preview.
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public ExoVideoView getPlayingVideoView() {
        // Returns null until some bind has started a preview, or if that holder's layout has no
        // video view.
        if (playingHolder != null && playingHolder.videoView != null) {
            return playingHolder.videoView;
        }
        return null;
    }

    public void setProductParams(String spuCode, String skuCode) {
        // The spuCode is stored under "productId" and the skuCode under "skuCode", replacing any
        // earlier values for those keys.
        extraParams.put("productId", spuCode);
        extraParams.put("skuCode", skuCode);
    }
}
