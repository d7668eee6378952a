/*
 * Binds a list of ContentDetail photos into RecyclerView cards with three layouts, chosen by
 * comparing each item's image height with pixel bounds of 171 dp and 220 dp. getItemViewType and
 * onCreateViewHolder pick the layout. onBindViewHolder casts the holder by the same height test
 * and passes its views to setDataIntoView, which sets the text, vote state, click tags and card
 * height. A bind with a payload refreshes only the vote count and icon. Like-area clicks go to the
 * listener passed in, while photo clicks are handled by the holder, which opens
 * PhotoClubDetailActivity and logs an analytics event.
 */
package com.jallevio.client.discover.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.bean.ContentDetail;
import com.jallevio.client.discover.R;
import com.jallevio.client.discover.activities.PhotoClubDetailActivity;
import com.jallevio.client.discover.activity.PhotoStudioListActivity;
import com.jallevio.client.monitor.HiAnalyticsFind;

import java.util.List;

import unnamed.ImageLoader;
import unnamed.ImageUrlBuilder;
import unnamed.CommonUtils2;
import unnamed.ThumbsUpFormatter;
import com.jallevio.client.framework.utils.CommonUtils;
import com.jallevio.client.monitor.HiAnalyticsControl;

public class PhotoListAdapter extends RecyclerView.Adapter {
    private static final String TAG = "PhotoListAdapter";

    /**
     * 图片高度小于最小高度
     **/
    private static final int TYPE_MIN_HEIGHT = 0;
    /**
     * 图片高度大于最大高度
     **/
    private static final int TYPE_MAX_HEIGHT = 1;

    /**
     * 图片高度介于最小与最大高度之间
     **/
    private static final int TYPE_NORMAL = 2;
    /**
     * Starts false and becomes true the first time any holder is recycled. Only setDeletedView
     * sets it back.
     */
    private boolean isDeletedView;
    /**
     * Holds the caller's list itself, not a copy. setData swaps it without notifying the
     * RecyclerView, so the caller must trigger the refresh.
     */
    private List<ContentDetail> mPhotos;
    private Context mContext;
    private PhotoStudioListActivity activity;
    /**
     * Prefix joined in front of each thumbnail name to build the image URL.
     */
    private String imagePath;
    /**
     * Resource text placed before the recommender name on every card.
     */
    private String bySpace;
    /**
     * Receives clicks on the like layout and the vote count, which carry the item and position in
     * the vote_data and vote_data_index tags.
     */
    private View.OnClickListener mlistener;
    /**
     * Compared with the clicked photo's x position on screen to choose one field of the analytics
     * event.
     */
    private int mWidth;

    public PhotoListAdapter(PhotoStudioListActivity context, Context mContext, List<ContentDetail> optimize, View.OnClickListener listener, int width) {
        this.activity = context;
        this.mWidth = width;
        isDeletedView = false;
        this.mContext = mContext;
        bySpace = this.mContext.getResources().getString(R.string.by_space);
        imagePath = ImageUrlBuilder.getImagePrefix();
        mPhotos = optimize;
        // Both bounds are pixels compared directly with getImgHeight(). At a density of 3,
        // max_height is 660 px and min_height is 513 px.
        max_height = CommonUtils2.dpToPx(this.mContext, 220f);
        min_height = CommonUtils2.dpToPx(this.mContext, 171f);
        mlistener = listener;
    }

    /**
     * Assigned in the constructor. getViewType, onBindViewHolder and setDataIntoView all test
     * against these same bounds.
     */
    private int min_height;
    private int max_height;

    /**
     * 根据图片高度获取item的类型
     */
    private int getViewType(int position) {
        // An out-of-range position falls back to the normal layout.
        if (CommonUtils.isValidIndex(mPhotos, position)) {
            ContentDetail detail = mPhotos.get(position);
            int img_height = detail.getImgHeight();
            // At density 3, heights of 400, 600 and 800 give TYPE_MIN_HEIGHT, TYPE_NORMAL and
            // TYPE_MAX_HEIGHT.
            if (img_height < min_height) {
                return TYPE_MIN_HEIGHT;
            } else if (img_height > max_height) {
                return TYPE_MAX_HEIGHT;
            } else {
                return TYPE_NORMAL;
            }
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    /**
     * 获取数据源
     */
    public List<ContentDetail> getData() {
        return mPhotos;
    }

    /**
     * 更新数据源
     */
    public void setData(List<ContentDetail> photoList) {
        mPhotos = photoList;
    }

    /**
     * 获取当前适配器下的view是否全新的或者是已经被删除过的view
     */
    public boolean isDeletedView() {
        return isDeletedView;
    }

    /**
     * 设置是否将当前适配器下的view设定为全新的
     */
    public void setDeletedView(boolean deletedView) {
        isDeletedView = deletedView;
    }

    @Override
    public int getItemCount() {
        // A null or empty list shows no items.
        return CommonUtils2.isListEmpty(mPhotos) ? 0 : mPhotos.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts below repeat getViewType's height tests, which is why each cast matches the
        // holder created for this position. Changing one test without the other would throw
        // ClassCastException.
        if (CommonUtils.isValidIndex(mPhotos, position)) {
            ContentDetail detail = mPhotos.get(position);
            int img_height = detail.getImgHeight();
            TextView titleTv;
            TextView userNameTv;
            RelativeLayout likeLayout;
            ImageView cardPhotoImg;
            TextView voteCountTv;
            CardView cardView;
            ImageView likeIconImg;
            if (img_height < min_height) {
                MinHeightViewHolder hd = (MinHeightViewHolder) holder;
                titleTv = hd.titleView;
                userNameTv = hd.userNameView;
                likeLayout = hd.likeLayout;
                cardPhotoImg = hd.imageView;
                voteCountTv = hd.likeCountView;
                cardView = hd.cardView;
                likeIconImg = hd.likeIconView;
            } else if (img_height > max_height) {
                MaxHeightViewHolder hd = (MaxHeightViewHolder) holder;
                titleTv = hd.titleView;
                userNameTv = hd.userNameView;
                likeLayout = hd.likeLayout;
                cardPhotoImg = hd.imageView;
                voteCountTv = hd.likeCountView;
                cardView = hd.cardView;
                likeIconImg = hd.likeIconView;
            } else {
                NormalViewHolder hd = (NormalViewHolder) holder;
                titleTv = hd.titleView;
                userNameTv = hd.userNameView;
                likeLayout = hd.likeLayout;
                cardPhotoImg = hd.imageView;
                voteCountTv = hd.likeCountView;
                cardView = hd.cardView;
                likeIconImg = hd.likeIconView;
            }
            setDataIntoView(detail, titleTv, userNameTv, likeLayout, cardPhotoImg, voteCountTv, cardView, likeIconImg, position);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // An empty payload list means a full bind. Any payload refreshes only the vote count and
        // like icon and leaves the image untouched.
        if (CommonUtils2.isListEmpty(payloads)) {
            onBindViewHolder(holder, position);
        } else {
            if (position < mPhotos.size()) {
                Object object = mPhotos.get(position);
                if (object instanceof ContentDetail) {
                    ContentDetail detailEntity = (ContentDetail) object;
                    int vote = detailEntity.getVoteup();
                    boolean isVote = detailEntity.isUserIsSetVote();
                    // Here the holder type is found with instanceof rather than by image height.
                    if (holder instanceof MaxHeightViewHolder) {
                        MaxHeightViewHolder maxHeightViewHolder = (MaxHeightViewHolder) holder;
                        setVote(maxHeightViewHolder.likeCountView, vote);
                        setVoteDrawble(isVote, maxHeightViewHolder.likeIconView);
                    } else if (holder instanceof MinHeightViewHolder) {
                        MinHeightViewHolder minHeightViewHolder = (MinHeightViewHolder) holder;
                        setVote(minHeightViewHolder.likeCountView, vote);
                        setVoteDrawble(isVote, minHeightViewHolder.likeIconView);
                    } else if (holder instanceof NormalViewHolder) {
                        NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
                        setVote(normalViewHolder.likeCountView, vote);
                        setVoteDrawble(isVote, normalViewHolder.likeIconView);
                    }
                }
            }
        }
    }

    /**
     * 赋值
     */
    private void setDataIntoView(ContentDetail detail, TextView titleTv, TextView userNameTv, RelativeLayout likeLayout, ImageView cardPhotoImg, TextView voteCountTv, CardView cardView, ImageView likeIconImg, int position) {
        // Tags the photo, vote count and like layout with the item and its position, so the click
        // handlers can find the data without reaching into the list.
        titleTv.setText(detail.getTitle());
        userNameTv.setText(bySpace + detail.getRecommenderName());
        setVote(voteCountTv, detail.getVoteup());
        setVoteDrawble(detail.isUserIsSetVote(), likeIconImg);
        cardPhotoImg.setTag(R.id.img_click_tag, detail);
        cardPhotoImg.setTag(R.id.img_click_tag_index, position);
        likeLayout.setOnClickListener(mlistener);
        voteCountTv.setOnClickListener(mlistener);
        voteCountTv.setTag(R.id.vote_data, detail);
        voteCountTv.setTag(R.id.vote_data_index, position);
        likeLayout.setTag(R.id.vote_data, detail);
        likeLayout.setTag(R.id.vote_data_index, position);
        // The card is sized and its image loaded only when the card has LinearLayout params.
        // Otherwise the card keeps its layout height and no image is requested.
        LinearLayout.LayoutParams param = null;
        if (cardView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            param = (LinearLayout.LayoutParams) cardView.getLayoutParams();
        }
        if (param != null) {
            // Heights up to min_height are raised to min_height, heights between the bounds are
            // used as they are, and heights of max_height or more are capped at max_height. Images
            // in the raised or capped cases are loaded resized to that card height.
            if (detail.getImgHeight() <= min_height) {
                param.height = min_height;
                cardView.setLayoutParams(param);
                int img_width = detail.getImgWidth();
                if (img_width <= 0) {
                    // A missing width falls back to half the screen after three 6 dp gaps. On a
                    // 1080 px screen at density 3 this is (1080 - 3 × 18) / 2 = 513 px.
                    img_width = (CommonUtils2.getScreenWidth(mContext) - (CommonUtils2.dpToPx(mContext, 6f) * 3)) / 2;
                }
                if (!TextUtils.isEmpty(detail.getThumbnail())) {
                    ImageLoader.loadResized(mContext, imagePath + detail.getThumbnail(), cardPhotoImg, img_width, min_height, true);
                }
            } else if (detail.getImgHeight() < max_height) {
                // At density 3, a 600 px image gives a 600 px card and loads the image without
                // resizing.
                param.height = detail.getImgHeight();
                cardView.setLayoutParams(param);
                if (!TextUtils.isEmpty(detail.getThumbnail())) {
                    ImageLoader.loadString(mContext, imagePath + detail.getThumbnail(), cardPhotoImg);
                }
            } else {
                param.height = max_height;
                cardView.setLayoutParams(param);
                if (!TextUtils.isEmpty(detail.getThumbnail())) {
                    ImageLoader.loadResized(mContext, imagePath + detail.getThumbnail(), cardPhotoImg, detail.getImgWidth(), max_height, true);
                }

            }
        }

    }

    /**
     * Shows the red icon when the user has voted and the normal icon otherwise, set as the
     * background rather than the image source.
     */
    private void setVoteDrawble(boolean isVote, ImageView likeIconImg) {
        if (isVote) {
            likeIconImg.setBackgroundResource(R.drawable.like_icon_small_red);
        } else {
            likeIconImg.setBackgroundResource(R.drawable.like_icon_small_normal);
        }
    }

    private void setVote(TextView voteCountTv, int vote) {
        // A zero or negative count hides the text with INVISIBLE, so the row keeps its space.
        if (vote > 0) {
            voteCountTv.setVisibility(View.VISIBLE);
            voteCountTv.setText(ThumbsUpFormatter.formatCount(String.valueOf(vote)));
        } else {
            voteCountTv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == TYPE_MIN_HEIGHT) {
            View minHeightView = LayoutInflater.from(mContext).inflate(R.layout.activity_photo_studio_item_min, parent, false);
            viewHolder = new MinHeightViewHolder(minHeightView);
        } else if (viewType == TYPE_MAX_HEIGHT) {
            View maxHeightView = LayoutInflater.from(mContext).inflate(R.layout.activity_photo_studio_item_max, parent, false);
            viewHolder = new MaxHeightViewHolder(maxHeightView);
        } else {
            View normalView = LayoutInflater.from(mContext).inflate(R.layout.activity_photo_studio_item, parent, false);
            viewHolder = new NormalViewHolder(normalView);
        }
        return viewHolder;

    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Set on every recycle and never cleared in this class.
        isDeletedView = true;
    }

    class MinHeightViewHolder extends BaseViewHolder {
        public MinHeightViewHolder(View view) {
            super(view);
        }
    }

    class MaxHeightViewHolder extends BaseViewHolder {
        public MaxHeightViewHolder(View view) {
            super(view);
        }
    }

    class NormalViewHolder extends BaseViewHolder {
        public NormalViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Looks up the same seven view ids in all three layouts, so each layout must contain them. The
     * holder handles photo clicks itself.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView cardView;
        ImageView imageView;
        TextView titleView;
        TextView userNameView;
        TextView likeCountView;
        ImageView likeIconView;
        RelativeLayout likeLayout;

        public BaseViewHolder(View view) {
            super(view);
            cardView = view.findViewById(R.id.card_photo);
            imageView = view.findViewById(R.id.img_photo);
            titleView = view.findViewById(R.id.tv_photo_title);
            userNameView = view.findViewById(R.id.tv_user_name);
            likeCountView = view.findViewById(R.id.tv_like_count);
            likeIconView = view.findViewById(R.id.icon_like);
            likeLayout = view.findViewById(R.id.like_layout);
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Stops when CommonUtils2.isFastClick(800L, 0x20) returns true.
            if (CommonUtils2.isFastClick(800L, 0x20))
                return;
            Object object = view.getTag(R.id.img_click_tag);
            // The index tag is unboxed to int, so the photo must have been bound by
            // setDataIntoView before it can be clicked.
            int index = (int) view.getTag(R.id.img_click_tag_index);
            if (null != object && object instanceof ContentDetail) {
                ContentDetail detail = (ContentDetail) object;
                Intent intent = new Intent(activity, PhotoClubDetailActivity.class);
                // The id is passed as a string under "cid" and the position under "postion".
                intent.putExtra("cid", "" + detail.getId());
                intent.putExtra("from", true);
                intent.putExtra("postion", index);
                activity.startActivity(intent);
                int[] location = new int[2];
                view.getLocationInWindow(location);
                // Only the screen location is kept, because this call overwrites the window
                // location in the same array.
                view.getLocationOnScreen(location);
                // A photo whose left edge is left of mWidth sends "1" in the event, otherwise "2".
                // The other fields come from the item.
                if (mWidth > location[0]) {
                    HiAnalyticsControl.onEvent(activity, "100370302", new HiAnalyticsFind("" + detail.getId(), "", "" + detail.getNewstypeid(), detail.getNewstypeName(), "1", "1", 2));
                } else {
                    HiAnalyticsControl.onEvent(activity, "100370302", new HiAnalyticsFind("" + detail.getId(), "", "" + detail.getNewstypeid(), detail.getNewstypeName(), "2", "1", 2));
                }
            }
        }
    }
}
