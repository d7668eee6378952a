/*
 * Renders each product comment as a list row and routes taps on its media to a full-screen comment
 * page. getView inflates a row once, stores its views in a ViewHolder set as the row's tag, and
 * then bindItem fills that row through helper methods for rating, media, SKU text, private lock,
 * actions, replies and the appended comment. Taps on the video, a single image or a grid cell
 * resolve a start index and call startCommentPage. That method hands the shared comment list and
 * change listener to a singleton and copies the paging state from applyPageParams into the intent.
 * Like, reply and look-all-reply taps go to listeners given to the constructor, and each row's
 * data travels in view tags. The more-options tap keeps a complaint wrapper in a field that
 * release() frees.
 */
package com.jallevio.client.product.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.bean.AddlComment;
import com.huawei.jallevio.data.bean.CommentReply;
import com.huawei.jallevio.data.bean.CommentsEntity;
import com.jallevio.client.product.entities.ImagesEntity;
import com.huawei.jallevio.data.bean.SkuInfo;
import com.huawei.jallevio.data.bean.Video;
import com.huawei.jallevio.data.manager.CommentToComplainWrapper;
import com.jallevio.client.framework.bean.CommentPageEntity;
import com.jallevio.client.framework.glide.GlideUtils;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.CommonUtils;
import com.jallevio.client.framework.utils.DateUtil;
import com.jallevio.client.framework.utils.DeviceUtils;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.view.RatingBar;
import com.jallevio.client.framework.view.base.MyListView;
import com.jallevio.client.framework.view.base.JallevioGridView;
import com.jallevio.client.framework.widget.CreateTimeAndAddressView;
import com.jallevio.client.product.R;
import com.jallevio.client.product.fragment.CommentPageActivity;
import com.jallevio.client.product.listener.IDataSetChanged;
import com.jallevio.client.product.utils.CommentsEntityListUtils;
import com.jallevio.client.product.utils.ProductDataManager;
import com.jallevio.client.product.utils.ProductUtil;
import com.jallevio.client.product.view.CommentVideoRelativeLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * One instance of each click listener serves every row, so per-row data is always set as view tags
 * during binding rather than captured in the listener.
 */
public class CommentAdapter extends BaseAdapter {
    public Context context;
    /**
     * Held by reference from setComments and may be null, in which case getCount reports 0 and no
     * row is bound; the same list object is later handed to the comment page.
     */
    public List<CommentsEntity> comments;
    public View.OnClickListener likeClickListener;
    /**
     * Read only when the lock icon is tapped, so a value set after binding still picks the toast
     * shown on the next tap.
     */
    public int privateCommentSize;
    /**
     * These paging defaults are what the comment page receives as extras if applyPageParams is
     * never called.
     */
    public int extraType = 1;
    public int pageNum = 1;
    public int pageSum = 0;
    /**
     * Sent unchanged as the click-tag id extra until applyPageParams replaces it.
     */
    public long clickTagId = -10L;
    public boolean isClickTag = false;
    public String productId;
    public boolean isJustCurrent;
    public SkuInfo skuInfo = null;
    public String commentId;
    public int pageSize;
    public IDataSetChanged dataSetChangedListener;
    /**
     * Holds only the wrapper from the most recent more-options tap; each new tap releases the
     * previous one before replacing it.
     */
    public CommentToComplainWrapper complainWrapper;

    /**
     * The comment list stays null until setComments, so the adapter reports no rows right after
     * construction.
     */
    public CommentAdapter(Context context, View.OnClickListener likeClickListener, View.OnClickListener replyClickListener,
                          View.OnClickListener lookAllReplyClickListener, IDataSetChanged dataSetChangedListener) {
        this.context = context;
        this.likeClickListener = likeClickListener;
        this.replyClickListener = replyClickListener;
        this.lookAllReplyClickListener = lookAllReplyClickListener;
        this.dataSetChangedListener = dataSetChangedListener;
    }

    /**
     * Frees the last complaint wrapper; the owner should call this when the list goes away,
     * because rows only release a wrapper when they replace it.
     */
    public void release() {
        if (complainWrapper != null) {
            complainWrapper.release();
        }
    }

    /**
     * Stores the paging and filter state that startCommentPage later copies into intent extras, so
     * it must be called before a media tap for the page to open with current values.
     */
    public void applyPageParams(boolean isJustCurrent, SkuInfo skuInfo, String productId, int extraType, int pageNum,
                                int pageSum, boolean isClickTag, long clickTagId, String commentId, int pageSize) {
        this.isJustCurrent = isJustCurrent;
        this.skuInfo = skuInfo;
        this.productId = productId;
        this.extraType = extraType;
        this.pageNum = pageNum;
        this.pageSum = pageSum;
        this.isClickTag = isClickTag;
        this.clickTagId = clickTagId;
        this.commentId = commentId;
        this.pageSize = pageSize;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give a count of 0.
        if (comments != null && !comments.isEmpty()) {
            return comments.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position gives null instead of throwing.
        if (CommonUtils.isValidIndex(comments, position)) {
            return comments.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup paramViewGroup) {
        ViewHolder viewHolder;
        // Binding of views and font sizes happens only when a row is first inflated; a recycled
        // row keeps both and only gets new data.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating against the parent with attach set to false gives the row layout params
            // from the parent without adding it twice.
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_product_commnet_item, paramViewGroup, false);
            bindViews(viewHolder, convertView);
            applyFontSizes(viewHolder);
        } else {
            // bindViews stores the holder as the row tag, which is how a recycled row finds its
            // views again.
            Object holderTag = convertView.getTag();
            viewHolder = holderTag instanceof ViewHolder ? (ViewHolder) holderTag : new ViewHolder();
        }
        // Every call rebinds all row content, because a recycled row still shows the previous
        // comment's state.
        bindItem(pos, viewHolder);
        return convertView;
    }

    public void setPrivateCommentSize(int privateCommentSize) {
        this.privateCommentSize = privateCommentSize;
    }

    /**
     * Lays out the video tile and any images beside it, then binds the cover, duration and click
     * handling of the video tile.
     */
    public final void bindVideo(ViewHolder holder, List<ImagesEntity> images, Video video, CommentsEntity commentsEntity) {
        ViewHolder.getVideo(holder).setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = null;
        // Sizing needs RelativeLayout params; with any other type the method stops after making
        // the video visible, leaving cover, size and click unbound.
        if (ViewHolder.getVideo(holder).getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            layoutParams = (RelativeLayout.LayoutParams) ViewHolder.getVideo(holder).getLayoutParams();
        }
        if (layoutParams == null) {
            return;
        }
        // With no images the tile takes the wide 197dp size and all image slots beside it are
        // hidden.
        if (BaseUtils.isListEmpty(images)) {
            layoutParams.width = BaseUtils.dpToPxFloat(context, 197.0F);
            ViewHolder.getFirstImage(holder).setVisibility(View.GONE);
            ViewHolder.getSecondImage(holder).setVisibility(View.GONE);
            ViewHolder.getSecondText(holder).setVisibility(View.GONE);
            ViewHolder.getThirdImage(holder).setVisibility(View.GONE);
        } else if (1 == images.size()) {
            layoutParams.width = BaseUtils.dpToPxFloat(context, 146.0F);
            bindSingleImage(holder, images, commentsEntity, video);
        } else {
            layoutParams.width = BaseUtils.dpToPxFloat(context, 197.0F);
            bindMultipleImages(holder, images, commentsEntity, video);
        }
        // Height copies width, so the video tile is always square.
        layoutParams.height = layoutParams.width;
        // openCommentVideo reads this tag to find which comment was tapped.
        ViewHolder.getVideo(holder).setTag(R.id.category_obj, commentsEntity);
        ViewHolder.getVideo(holder).setLayoutParams(layoutParams);
        ViewHolder.getVideo(holder).setCover(video.getCoverUrl(), video);
        ViewHolder.getVideo(holder).setDuration(video.getDuration());
        ViewHolder.getVideo(holder).setOnClickListener(imageClickListener);
    }

    /**
     * Shows only the third image slot, used for the one-image-plus-video layout, and tags it so a
     * tap opens the right media index.
     */
    public final void bindSingleImage(ViewHolder holder, List<ImagesEntity> images, CommentsEntity commentsEntity, Video video) {
        ViewHolder.getFirstImage(holder).setVisibility(View.GONE);
        ViewHolder.getSecondImage(holder).setVisibility(View.GONE);
        ViewHolder.getSecondText(holder).setVisibility(View.GONE);
        ViewHolder.getThirdImage(holder).setVisibility(View.VISIBLE);
        ViewHolder.getThirdImage(holder).setTag(R.id.category_obj, commentsEntity);
        // With a playable video the image is tagged index 1, because the video counts as item 0 in
        // the media order; otherwise it is index 0.
        if (ProductUtil.hasPlayableVideo(video)) {
            ViewHolder.getThirdImage(holder).setTag(R.id.remark_position, 1);
        } else {
            ViewHolder.getThirdImage(holder).setTag(R.id.remark_position, 0);
        }
        ViewHolder.getThirdImage(holder).setOnClickListener(imageClickListener);
        // The list is known to be non-empty here since bindVideo sends only exactly one image; a
        // null entry or empty URL leaves the slot without a new load.
        ImagesEntity firstImage = images.get(0);
        if (null != firstImage && !BaseUtils.isEmpty(firstImage.getLarge())) {
            GlideUtils.loadWithFallbackUrl(context, firstImage.getLarge(),
                    ViewHolder.getThirdImage(holder), null);
        }
    }

    /**
     * Shows the first two images next to the video tile plus a count label, and hides the third
     * slot used by the single-image layout.
     */
    public final void bindMultipleImages(ViewHolder holder, List<ImagesEntity> images, CommentsEntity commentsEntity, Video video) {
        ViewHolder.getFirstImage(holder).setVisibility(View.VISIBLE);
        ViewHolder.getFirstImage(holder).setTag(R.id.category_obj, commentsEntity);
        ViewHolder.getFirstImage(holder).setOnClickListener(imageClickListener);
        ViewHolder.getSecondImage(holder).setVisibility(View.VISIBLE);
        ViewHolder.getSecondText(holder).setVisibility(View.VISIBLE);
        ViewHolder.getSecondImage(holder).setTag(R.id.category_obj, commentsEntity);
        ViewHolder.getSecondImage(holder).setOnClickListener(imageClickListener);
        ViewHolder.getThirdImage(holder).setVisibility(View.GONE);
        // Indexes shift by one when a playable video exists, giving first image 1 and second 2, so
        // tap indexes line up with the media order where the video is first.
        if (ProductUtil.hasPlayableVideo(video)) {
            ViewHolder.getFirstImage(holder).setTag(R.id.remark_position, 1);
            ViewHolder.getSecondImage(holder).setTag(R.id.remark_position, 2);
        } else {
            ViewHolder.getFirstImage(holder).setTag(R.id.remark_position, 0);
            ViewHolder.getSecondImage(holder).setTag(R.id.remark_position, 1);
        }
        // The second image is loaded only if the list has one, matching the earlier isValidIndex
        // guard; a null entry or empty URL skips loading.
        ImagesEntity firstImage = images.get(0);
        if (null != firstImage && !BaseUtils.isEmpty(firstImage.getLarge())) {
            GlideUtils.loadWithFallbackUrl(context, firstImage.getLarge(),
                    ViewHolder.getFirstImage(holder), null);
        }
        if (CommonUtils.isValidIndex(images, 1)) {
            ImagesEntity secondImage = images.get(1);
            if (null != secondImage && !BaseUtils.isEmpty(secondImage.getLarge())) {
                GlideUtils.loadWithFallbackUrl(context, secondImage.getLarge(),
                        ViewHolder.getSecondImage(holder), null);
            }
        }
        // The label counts the video too: with 5 images it shows a count of 6, passed both as the
        // plural quantity and as the format argument.
        int imagesCount = images.size() + 1;
        ViewHolder.getSecondText(holder).setText(
                context.getResources().getQuantityString(R.plurals.eval_pic_num_format,
                        imagesCount, imagesCount));
    }

    /**
     * Shared by the single grid image, the video tile and the three image slots beside a video.
     */
    public View.OnClickListener imageClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (R.id.comment_image_one == v.getId()) {
                // 单张是通过imagesOne实现  多张时是通过imagesFour或imagesOther
                openCommentImage(v, 0);
            } else if (R.id.comment_item_cvr == v.getId()) {
                // The video tile is the only view with this id and always opens at media index 0.
                openCommentVideo(v, 0);
            } else {
                // Reaches only the first, second and third image slots, and each bind that
                // attaches this listener to them also sets the remark_position tag read here.
                openCommentImage(v, (Integer) v.getTag(R.id.remark_position));
            }
        }
    };

    /**
     * Finds the tapped comment in the list, converts the slot index into a page index across all
     * comments, and opens the comment page.
     */
    public final void openCommentImage(View view, int currentIndex) {
        if (BaseUtils.isListEmpty(comments)) {
            return;
        }
        // The row tag must be a comment from the current list; the cast is not checked here.
        CommentsEntity comment = (CommentsEntity) view.getTag(R.id.category_obj);
        List<CommentPageEntity> commentPages = null;
        // Built only to test that the comment has images; the page itself gets the whole comment
        // list, not this list.
        commentPages = ProductUtil.appendImagePages(commentPages, comment.getImages());
        // indexOf uses the comment's equality; a comment not in the current list opens nothing.
        int targetCommentIndex = comments.indexOf(comment);
        if (targetCommentIndex == -1) {
            return;
        }
        // ProductUtil.countMediaItems turns the index within one comment plus the comment position
        // into the start index the page uses.
        int pageCurrentIndex = ProductUtil.countMediaItems(currentIndex, targetCommentIndex, comments);
        if (!BaseUtils.isListEmpty(commentPages)) {
            startCommentPage(view, pageCurrentIndex, targetCommentIndex);
        }
    }

    /**
     * Same flow as openCommentImage, but it requires a first video on the comment instead of
     * images.
     */
    public final void openCommentVideo(View view, int currentIndex) {
        if (BaseUtils.isListEmpty(comments)) {
            return;
        }
        CommentsEntity comment = (CommentsEntity) view.getTag(R.id.category_obj);
        int commentIndex = comments.indexOf(comment);
        List<CommentPageEntity> videoPages = null;
        // Only the first video is considered, matching bindImages, which also shows just
        // videos[0].
        if (!BaseUtils.isListEmpty(comment.getVideos())) {
            videoPages = ProductUtil.appendVideoPage(videoPages, (Video) comment.getVideos().get(0));
        }
        // A comment missing from the list opens nothing, even if the video page was built.
        if (commentIndex == -1) {
            return;
        }
        int pageCurrentIndex = ProductUtil.countMediaItems(currentIndex, commentIndex, comments);
        if (!BaseUtils.isListEmpty(videoPages)) {
            startCommentPage(view, pageCurrentIndex, commentIndex);
        }
    }

    /**
     * @param view           点击的控件
     * @param currentItem    startCommentPage的index重新定义（视频会占一张图片位置）主要用于跳转时，根据点击的item选中图片还是视频
     * @param commentIndex   评论的position
     */
    public final void startCommentPage(View view, int currentItem, int commentIndex) {
        // Large layouts and non-Activity contexts get an empty options bundle; only an Activity on
        // a normal layout gets a shared-element transition from the tapped view.
        Bundle bundle;
        if (ViewUtils.isLargeLayout(context)) {
            bundle = new Bundle();
        } else if (context instanceof Activity) {
            bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    (Activity) context, view, "CommentAdapter")
                    .toBundle();
        } else {
            bundle = new Bundle();
        }
        Intent intent = new Intent(context, CommentPageActivity.class);
        intent.putExtra("index", currentItem);
        intent.putExtra("remark_index", commentIndex);
        intent.putExtra("isFromCommentAdapter", true);
        // The full list and change listener go through a singleton rather than the intent, so the
        // page can read the same objects and report changes back.
        CommentsEntityListUtils.getInstance().setComments(comments);
        CommentsEntityListUtils.getInstance().setListener(dataSetChangedListener);
        // The SKU is kept in ProductDataManager under its hashCode as a string, and only that key
        // is put in the intent; with no SKU no key is sent.
        if (skuInfo != null) {
            ProductDataManager.getInstance().putSkuInfo("" + skuInfo.hashCode(), skuInfo);
            intent.putExtra("comment_skuInfo_hash", "" + skuInfo.hashCode());
        }
        // These extras are copied from the fields set by applyPageParams, or their defaults when
        // it was never called.
        intent.putExtra("comment_productId", productId);
        intent.putExtra("comment_extraType", extraType);
        intent.putExtra("comment_page_num", pageNum);
        intent.putExtra("comment_page_sum", pageSum);
        intent.putExtra("comment_is_click_tag", isClickTag);
        intent.putExtra("comment_click_tag_id", clickTagId);
        intent.putExtra("comment_is_just_current", isJustCurrent);
        intent.putExtra("comment_comment_id", commentId);
        intent.putExtra("comment_current_pageSize", pageSize);
        ActivitySkipUtils.startActivityWithOptions(context, intent, bundle);
    }

    public View.OnClickListener replyClickListener;

    public View.OnClickListener lookAllReplyClickListener;
    /**
     * Grid cells forward the cell position, which openGridImage uses as the index within the
     * comment's images.
     */
    public AdapterView.OnItemClickListener gridItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            openGridImage(view, position);
        }
    };

    /**
     * Opens the comment page from a grid cell; unlike openCommentImage it checks the tag type
     * first and does nothing when the cell has no comment tag.
     */
    public final void openGridImage(View view, int position) {

        if (BaseUtils.isListEmpty(comments)) {
            return;
        }

        CommentsEntity comment = null;
        // The tag is read from the tapped cell view, so the grid's item adapter must set it there
        // for taps to open anything.
        if (view.getTag(R.id.category_obj) instanceof CommentsEntity) {
            comment = (CommentsEntity) view.getTag(R.id.category_obj);
        }
        if (comment == null) {
            return;
        }
        List<CommentPageEntity> commentPages = null;
        commentPages = ProductUtil.appendImagePages(commentPages, comment.getImages());
        int commentIndex = comments.indexOf(comment);
        if (commentIndex == -1) {
            return;
        }
        // The grid position is passed straight through as the in-comment index, as no video shares
        // the grid with images.
        int pageCurrentIndex = ProductUtil.countMediaItems(position, commentIndex, comments);
        if (!BaseUtils.isListEmpty(commentPages)) {
            startCommentPage(view, pageCurrentIndex, commentIndex);
        }
    }

    /**
     * Stores the reference without copying; call notifyDataSetChanged afterwards for the list to
     * redraw.
     */
    public void setComments(List<CommentsEntity> comments) {
        this.comments = comments;
    }

    /**
     * Returns date2 minus date1 in whole days, or 0 if either string fails to parse, which also
     * covers an empty string.
     */
    public long daysBetween(String date1, String date2) {
        long l = 0;
        // parse(String) reads from the start and ignores trailing text, so a date followed by a
        // time still parses by its date part.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d1;
        try {
            d1 = sdf.parse(date1);
            Date d2 = sdf.parse(date2);
            // Each time is cut to a whole-day index by dividing by 86,400,000 ms before
            // subtracting, so times of day on the same calendar date give 0 and an earlier date2
            // gives a negative count.
            l = d2.getTime() / (24 * 60 * 60 * 1000) - d1.getTime() / (24 * 60 * 60 * 1000);
        } catch (ParseException e) {
            LogMaker.Companion.error("CommentAdapter", "-----date2Date ParseException ");
        }
        return l;
    }

    /**
     * Shows the normalized creation date or hides the date view when it is missing, and passes
     * only the IP location to the address view.
     */
    public final void bindTimeAndLocation(ViewHolder holder, CommentsEntity comment) {
        if (!TextUtils.isEmpty(comment.getCreationTime())) {
            ViewHolder.getDate(holder).setText(DateUtil.normalizeDate(comment.getCreationTime()));
            ViewHolder.getDate(holder).setVisibility(View.VISIBLE);
        } else {
            ViewHolder.getDate(holder).setVisibility(View.GONE);
        }
        // A missing location becomes an empty string, so the address view always gets a non-null
        // value.
        String loction = "";
        if (!TextUtils.isEmpty(comment.getIpLocation())) {
            loction = comment.getIpLocation();
        }
        // Time is passed empty here because the creation date has its own TextView.
        ViewHolder.getAddress(holder).setTimeAndAddress("", loction, 1);
    }

    public final void bindPrivateTip(ViewHolder holder, CommentsEntity comment) {
        // 如果是非公开的商品评论，则隐藏点赞模块和更多选项模块，其他情况显示点赞模块和更多选项模块，
        // 非公开时，显示右上角的锁，否则就隐藏右上角的锁
        if (comment.getIsShow() == null) {
            ViewHolder.getLock(holder).setVisibility(View.VISIBLE);
            ViewHolder.getLikeLayout(holder).setVisibility(View.GONE);
            ViewHolder.getMoreOption(holder).setVisibility(View.GONE);
        } else {
            ViewHolder.getLock(holder).setVisibility(View.INVISIBLE);
            ViewHolder.getLikeLayout(holder).setVisibility(View.VISIBLE);
            ViewHolder.getMoreOption(holder).setVisibility(View.VISIBLE);
        }
        // A new listener is set on each bind so the lock always has a handler, whether or not it
        // is visible.
        ViewHolder.getLock(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // More than 2 private comments, that is 3 or more, picks the first message; 0 to 2
                // pick the other.
                if (privateCommentSize > 2) {
                    ToastUtils.getInstance().showLongToast(context, context.getString(R.string.private_comment_size_3_tip));
                } else {
                    ToastUtils.getInstance().showLongToast(context, context.getString(R.string.private_comment_size_tip));
                }
            }
        });
    }

    /**
     * Looks up every row view once and stores them in the holder; getView calls this only for
     * newly inflated rows.
     */
    public final void bindViews(ViewHolder holder, View convertView) {
        ViewHolder.setContentLayout(holder, convertView.findViewById(R.id.content_layout));
        ViewHolder.setUserName(holder, convertView.findViewById(R.id.comment_user_name));
        ViewHolder.setRating(holder, convertView.findViewById(R.id.comment_rating));
        ViewHolder.setContent(holder, convertView.findViewById(R.id.user_comment));
        ViewHolder.setItemImage(holder, convertView.findViewById(R.id.comment_item_image));
        ViewHolder.setImageOne(holder, convertView.findViewById(R.id.comment_image_one));
        ViewHolder.setImageFour(holder, convertView.findViewById(R.id.comment_image_four));
        ViewHolder.setImageOther(holder, convertView.findViewById(R.id.comment_image_other));
        ViewHolder.setDate(holder, convertView.findViewById(R.id.comment_date));
        ViewHolder.setAddress(holder, convertView.findViewById(R.id.comment_address));
        ViewHolder.setLikeLayout(holder, convertView.findViewById(R.id.comment_like));
        ViewHolder.setLikeImage(holder, convertView.findViewById(R.id.comment_like_img));
        ViewHolder.setLikeNum(holder, convertView.findViewById(R.id.comment_like_num));
        ViewHolder.setReplyButton(holder, convertView.findViewById(R.id.btn_reply));
        ViewHolder.setMoreOption(holder, convertView.findViewById(R.id.iv_more_opt));
        ViewHolder.setBottom(holder, convertView.findViewById(R.id.comment_bottom));
        ViewHolder.setReplyList(holder, convertView.findViewById(R.id.reply_list));
        ViewHolder.setUserIcon(holder, convertView.findViewById(R.id.comment_user_icon));
        ViewHolder.setSkuAttrs(holder, convertView.findViewById(R.id.skuattrs));
        ViewHolder.setCustomerService(holder, convertView.findViewById(R.id.comment_item_customer_service));
        ViewHolder.setAllReply(holder, convertView.findViewById(R.id.btn_all_reply));
        ViewHolder.setItemRl(holder, convertView.findViewById(R.id.comment_item_rl));
        ViewHolder.setVideo(holder, convertView.findViewById(R.id.comment_item_cvr));
        ViewHolder.setFirstImage(holder, convertView.findViewById(R.id.comment_item_iv_first));
        ViewHolder.setSecondImage(holder, convertView.findViewById(R.id.comment_item_iv_second));
        ViewHolder.setSecondText(holder, convertView.findViewById(R.id.comment_item_tv_second));
        ViewHolder.setThirdImage(holder, convertView.findViewById(R.id.comment_item_iv_third));
        ViewHolder.setAppendDate(holder, convertView.findViewById(R.id.append_comment_item_date));
        ViewHolder.setAppendDayNum(holder, convertView.findViewById(R.id.append_comment_day_num));
        ViewHolder.setAppendUser(holder, convertView.findViewById(R.id.append_commnent_user));
        ViewHolder.setLock(holder, convertView.findViewById(R.id.iv_lock));
        // The holder is stored as the row tag so getView can reuse it when the row is recycled.
        convertView.setTag(holder);
    }

    /**
     * Runs only on inflation, so a font-scale change reaches only rows inflated after it.
     */
    public final void applyFontSizes(ViewHolder holder) {
        // When the font is not scaled the sizes from the layout stay as they are.
        if (FontUtils.isFontScaled()) {
            ViewHolder.getContent(holder).setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(13));
            ViewHolder.getAppendDayNum(holder).setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(14));
            ViewHolder.getAppendUser(holder).setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(13));
            ViewHolder.getSkuAttrs(holder).setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(12));
            ViewHolder.getAllReply(holder).setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(12));
            FontUtils.setTextSizeScaled(ViewHolder.getDate(holder), 10.0F);
            FontUtils.setTextSizeScaled(ViewHolder.getLikeNum(holder), 10.0F);
        }
    }

    /**
     * Positions outside the list leave the row untouched, keeping whatever the recycled view
     * showed.
     */
    public final void bindItem(int pos, ViewHolder viewHolder) {
        if (CommonUtils.isValidIndex(comments, pos)) {
            final CommentsEntity commentsEntity = comments.get(pos);
            // Only the value "1" shows the reply button; null, empty, "0" and any other value hide
            // it.
            if (TextUtils.isEmpty(commentsEntity.getCanReply()) || "0".equals(commentsEntity.getCanReply())) {
                ViewHolder.getReplyButton(viewHolder).setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(commentsEntity.getCanReply()) && "1".equals(commentsEntity.getCanReply())) {
                ViewHolder.getReplyButton(viewHolder).setVisibility(View.VISIBLE);
            } else {
                ViewHolder.getReplyButton(viewHolder).setVisibility(View.GONE);
            }
            // 晒物评论 显示用户名和星级
            {
                // A missing user name is shown as empty text so a recycled row does not keep the
                // previous name.
                String userName = BaseUtils.isEmpty(commentsEntity.getUserName()) ? "" : commentsEntity.getUserName();
                ViewHolder.getUserName(viewHolder).setText(userName);
                ViewHolder.getRating(viewHolder).setStar(commentsEntity.getScore());
                ViewHolder.getContent(viewHolder).setText(commentsEntity.getContent()); // 显示晒评中的内容
                bindImages(viewHolder, commentsEntity);
            }
            // SKU text is hidden when empty so the row does not leave a blank line.
            if (!TextUtils.isEmpty(commentsEntity.getSkuAttrs())) {
                ViewHolder.getSkuAttrs(viewHolder).setText(commentsEntity.getSkuAttrs());
                ViewHolder.getSkuAttrs(viewHolder).setVisibility(View.VISIBLE);
            } else {
                ViewHolder.getSkuAttrs(viewHolder).setVisibility(View.GONE);
            }
            // Runs before bindCommentActions, which sets more like-layout state but does not
            // change the visibility set here.
            bindPrivateTip(viewHolder, commentsEntity);
            bindCommentActions(pos, viewHolder, commentsEntity);
            // 追评点评 用户有追评才展示
            bindAppendComment(commentsEntity, viewHolder);
        }
    }

    /**
     * Binds the time, like, reply, more-options, divider, replies and avatar for one row, putting
     * the data each shared listener needs into tags.
     */
    public final void bindCommentActions(int pos, ViewHolder viewHolder, CommentsEntity commentsEntity) {
        bindTimeAndLocation(viewHolder, commentsEntity);
        // These tags carry the comment id, an empty reply id, type 0, the current like state and
        // the product id, since one like listener handles every row.
        ViewHolder.getLikeLayout(viewHolder).setTag(R.id.comment_id, commentsEntity.getCommentId());
        ViewHolder.getLikeLayout(viewHolder).setTag(R.id.comment_reply_id, "");
        ViewHolder.getLikeLayout(viewHolder).setTag(R.id.comment_type, 0); // 点赞为 0
        ViewHolder.getLikeLayout(viewHolder).setTag(R.id.comment_is_like, commentsEntity.isAlreadyLike());
        ViewHolder.getLikeLayout(viewHolder).setTag(R.id.reply_id, String.valueOf(commentsEntity.getProductId()));
        // The like icon reflects isAlreadyLike and the count shows getLikes; both are rebound each
        // time because rows are recycled.
        ViewHolder.getLikeImage(viewHolder).setBackgroundResource(commentsEntity.isAlreadyLike() ? R.drawable.vote_photo_success : R.drawable.vote_photo_detail);
        ViewHolder.getLikeNum(viewHolder).setText(String.valueOf(commentsEntity.getLikes()));
        ViewHolder.getLikeLayout(viewHolder).setOnClickListener(likeClickListener);
        // The content area carries the comment id and row position as tags for whatever handles
        // taps on it.
        ViewHolder.getContentLayout(viewHolder).setTag(R.id.comment_id, commentsEntity.getCommentId());
        ViewHolder.getContentLayout(viewHolder).setTag(R.id.comment_position, pos);
        ViewHolder.getReplyButton(viewHolder).setTag(R.id.comment_id, commentsEntity.getCommentId());
        ViewHolder.getReplyButton(viewHolder).setTag(R.id.reply_id, "" + commentsEntity.getProductId());
        ViewHolder.getReplyButton(viewHolder).setOnClickListener(replyClickListener);
        ViewHolder.getAllReply(viewHolder).setTag(R.id.comment_canreply, commentsEntity.getCanReply());
        // The wrapper is created lazily on tap with the comment captured by this row's listener,
        // so each tap works on the comment bound at that time.
        ViewHolder.getMoreOption(viewHolder).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Releasing first keeps at most one wrapper alive across all rows.
                release();
                complainWrapper = new CommentToComplainWrapper(context, commentsEntity);
                complainWrapper.onClick(v);
            }
        });
        // 最后一条不显示分隔线
        final int isLast = (pos + 1) == comments.size() ? 1 : 0;
        // The last row hides its divider but keeps its space; rows with a visible look-all-replies
        // button change this below.
        ViewHolder.getBottom(viewHolder).setVisibility(isLast == 1 ? View.INVISIBLE : View.VISIBLE);
        // 是否需要回复框
        List<CommentReply> replies = commentsEntity.getReplies();
        // With no replies the reply box is hidden and bindReplies is skipped, so the look-all
        // button keeps its last visibility from a recycled row.
        if (BaseUtils.isListEmpty(replies)) {
            ViewHolder.getCustomerService(viewHolder).setVisibility(View.GONE);
        } else {
            ViewHolder.getCustomerService(viewHolder).setVisibility(View.VISIBLE);
            bindReplies(viewHolder, replies, commentsEntity);
            // Relies on bindReplies having just set the look-all button; when it shows, the last
            // row's divider is removed from layout instead of kept as blank space.
            if (ViewHolder.getAllReply(viewHolder).getVisibility() == View.VISIBLE) {
                ViewHolder.getBottom(viewHolder).setVisibility(isLast == 1 ? View.GONE : View.VISIBLE);
            }
        }
        // 默认头像
        GlideUtils.loadCircleCropSimple(context,
                commentsEntity.getHeadImage(), ViewHolder.getUserIcon(viewHolder), R.drawable.user_icon);
    }

    /**
     * Picks the media area: the video layout when a first video exists, else the image grid when
     * images exist, else neither.
     */
    public final void bindImages(ViewHolder holder, CommentsEntity commentsEntity) {
        List<ImagesEntity> images = commentsEntity.getImages();
        Video video = null;
        // Only the first video is used; a null or empty video list falls through to the image
        // path.
        if (CommonUtils.isValidIndex(commentsEntity.getVideos(), 0)) {
            video = (Video) commentsEntity.getVideos().get(0);
        }
        if (video != null) {  // 有视频时隐藏图片栏
            ViewHolder.getItemRl(holder).setVisibility(View.VISIBLE);
            ViewHolder.getItemImage(holder).setVisibility(View.GONE);
            bindVideo(holder, images, video, commentsEntity);
        } else {
            // Without a video the video layout is hidden so a recycled row does not show a
            // previous comment's video.
            ViewHolder.getItemRl(holder).setVisibility(View.GONE);
            // 有评论图片就显示
            if (BaseUtils.isListEmpty(images)) {
                ViewHolder.getItemImage(holder).setVisibility(View.GONE);
            } else {
                ViewHolder.getItemImage(holder).setVisibility(View.VISIBLE);
                bindImageGrid(holder, images, commentsEntity);
            }
        }
    }

    /**
     * Sets up the look-all-replies button and a fresh reply adapter for the row's nested reply
     * list.
     */
    public final void bindReplies(ViewHolder holder, List<CommentReply> replies, CommentsEntity commentsEntity) {
        int count = 0;
        if (commentsEntity != null) {
            // The total comes from getReplyCount, not the size of the replies list given here, so
            // the button can show a count larger than the replies listed.
            count = commentsEntity.getReplyCount();
        }
        // More than 3 replies, such as a count of 7, shows the look-all button with 7 in its text;
        // 3 or fewer hide it.
        if (count > 3) {
            ViewHolder.getAllReply(holder).setText(context.getResources().getString(R.string.look_all_reply, count));
            if (commentsEntity != null) {
                ViewHolder.getAllReply(holder).setTag(R.id.comment_id, commentsEntity.getCommentId());
            }
            // The whole comment goes in the tag so the look-all listener has the comment, not only
            // its id.
            ViewHolder.getAllReply(holder).setTag(R.id.comment_remark, commentsEntity);
            ViewHolder.getAllReply(holder).setOnClickListener(lookAllReplyClickListener);
            ViewHolder.getAllReply(holder).setVisibility(View.VISIBLE);
        } else {
            ViewHolder.getAllReply(holder).setVisibility(View.GONE);
        }
        // A new adapter per bind makes the nested list show only this comment's replies after
        // recycling.
        ReplyAdapter adapter = new ReplyAdapter(context, replies, commentsEntity, true, likeClickListener);
        ViewHolder.getReplyList(holder).setAdapter(adapter);
    }

    /**
     * Shows the appended comment with a day-gap label when one exists, and hides the whole block
     * otherwise.
     */
    public final void bindAppendComment(CommentsEntity commentsEntity, ViewHolder viewHolder) {
        AddlComment appendComment = commentsEntity.getAddlComment();
        if (appendComment != null) {
            ViewHolder.getAppendDate(viewHolder).setVisibility(View.VISIBLE);
            ViewHolder.getAppendUser(viewHolder).setText(appendComment.getContent());
            // An empty creation time makes daysBetween fail to parse and return 0, which leads to
            // the current-day label.
            String createTime = BaseUtils.isEmpty(commentsEntity.getCreationTime()) ? "" : commentsEntity.getCreationTime();
            long replyDayNum = daysBetween(createTime, appendComment.getReplyTime());
            // The long is turned into an int through its decimal text, which throws
            // NumberFormatException if the count is outside int range.
            int replyDayNumber = Integer.parseInt(Long.toString(replyDayNum));
            // Gaps of 2 days or more use the plural text, e.g. 5 gives quantity 5 and argument 5;
            // 0, 1 and negative gaps all use the current-day text.
            if (replyDayNum > 1) {
                String mainString = context.getResources().getQuantityString(R.plurals.append_comment_day, replyDayNumber, replyDayNumber);
                ViewHolder.getAppendDayNum(viewHolder).setText(mainString);
            } else {
                ViewHolder.getAppendDayNum(viewHolder).setText(R.string.append_comment_current_day);
            }
        } else {
            ViewHolder.getAppendDate(viewHolder).setVisibility(View.GONE);
        }
    }

    /**
     * Shows one of three image layouts by count: a single image view for 1, the four-image grid
     * for 4, and the other grid for any other count.
     */
    public final void bindImageGrid(ViewHolder holder, List<ImagesEntity> images, CommentsEntity commentsEntity) {
        int imageNumber = images.size();
        // All three are hidden first so a recycled row shows only the layout for this comment's
        // count.
        ViewHolder.getImageOne(holder).setVisibility(View.GONE);
        ViewHolder.getImageFour(holder).setVisibility(View.GONE);
        ViewHolder.getImageOther(holder).setVisibility(View.GONE);
        // Only the single image gets its click through imageClickListener; both grids use
        // gridItemClickListener.
        if (1 == imageNumber) {
            ViewHolder.getImageOne(holder).setVisibility(View.VISIBLE);
            ViewHolder.getImageOne(holder).setTag(R.id.category_obj, commentsEntity);
            ImagesEntity commentImg = images.get(0);
            if (null != commentImg && !BaseUtils.isEmpty(commentImg.getLarge())) {
                GlideUtils.loadWithFallbackUrl(context, commentImg.getLarge(),
                        ViewHolder.getImageOne(holder), null);
            }
            ViewHolder.getImageOne(holder).setOnClickListener(imageClickListener);
        } else if (4 == imageNumber) {
            ViewHolder.getImageFour(holder).setVisibility(View.VISIBLE);
            CommentImageAdapter adapter = new CommentImageAdapter(context, images, commentsEntity);
            ViewHolder.getImageFour(holder).setAdapter(adapter);
            ViewHolder.getImageFour(holder).setOnItemClickListener(gridItemClickListener);
        } else {
            ViewHolder.getImageOther(holder).setVisibility(View.VISIBLE);
            CommentImageAdapter adapter = new CommentImageAdapter(context, images, commentsEntity);
            ViewHolder.getImageOther(holder).setAdapter(adapter);
            ViewHolder.getImageOther(holder).setOnItemClickListener(gridItemClickListener);
            // Tablets get 5 columns without stretching, phones get 3 columns with spacing
            // stretched to fill the width.
            if (DeviceUtils.isTablet(context)) {
                ViewHolder.getImageOther(holder).setStretchMode(GridView.NO_STRETCH);
                ViewHolder.getImageOther(holder).setNumColumns(5);
            } else {
                ViewHolder.getImageOther(holder).setStretchMode(GridView.STRETCH_SPACING);
                ViewHolder.getImageOther(holder).setNumColumns(3);
            }
            ViewHolder.getImageOther(holder).setGravity(Gravity.LEFT);
            // Column width is 96dp in both cases; on phones the stretched spacing takes the
            // remaining width.
            ViewHolder.getImageOther(holder).setColumnWidth(ViewUtils.dipToPx(context, 96.0F));
        }
    }

    /**
     * Caches one row's views; static getters and setters wrap the fields, and each setter returns
     * the view passed in.
     */
    public static class ViewHolder {

        // 评价晒单用的item

        public LinearLayout contentLayout;
        public TextView userName;
        public RatingBar rating;
        public TextView content;
        public RelativeLayout itemImage;
        public ImageView imageOne;
        public GridView imageFour;
        public JallevioGridView imageOther;
        public TextView date;
        public CreateTimeAndAddressView address;
        public LinearLayout likeLayout;
        public ImageView likeImage;
        public TextView likeNum;
        public ImageView moreOption;
        public View replyButton;

        public MyListView replyList;
        public View bottom;
        public RelativeLayout customerService;
        public ImageView userIcon;
        public TextView skuAttrs;
        public TextView allReply;

        public RelativeLayout itemRl;
        public CommentVideoRelativeLayout video;
        public ImageView firstImage, secondImage;
        public TextView secondText;
        public ImageView thirdImage;

        public RelativeLayout appendDate;
        public TextView appendDayNum;
        public TextView appendUser;
        public ImageView lock;

        /**
         * Private, yet the adapter can still create holders because it encloses this class.
         */
        private ViewHolder() {
        }

        public static ImageView getImageOne(ViewHolder holder) {
            return holder.imageOne;
        }

        public static ImageView setImageOne(ViewHolder holder, ImageView imageOne) {
            holder.imageOne = imageOne;
            return imageOne;
        }

        public static GridView getImageFour(ViewHolder holder) {
            return holder.imageFour;
        }

        public static GridView setImageFour(ViewHolder holder, GridView imageFour) {
            holder.imageFour = imageFour;
            return imageFour;
        }

        public static JallevioGridView getImageOther(ViewHolder holder) {
            return holder.imageOther;
        }

        public static JallevioGridView setImageOther(ViewHolder holder, JallevioGridView imageOther) {
            holder.imageOther = imageOther;
            return imageOther;
        }

        public static MyListView getReplyList(ViewHolder holder) {
            return holder.replyList;
        }

        public static MyListView setReplyList(ViewHolder holder, MyListView replyList) {
            holder.replyList = replyList;
            return replyList;
        }

        public static CommentVideoRelativeLayout getVideo(ViewHolder holder) {
            return holder.video;
        }

        public static CommentVideoRelativeLayout setVideo(ViewHolder holder, CommentVideoRelativeLayout video) {
            holder.video = video;
            return video;
        }

        public static ImageView getFirstImage(ViewHolder holder) {
            return holder.firstImage;
        }

        public static ImageView setFirstImage(ViewHolder holder, ImageView firstImage) {
            holder.firstImage = firstImage;
            return firstImage;
        }

        public static ImageView getSecondImage(ViewHolder holder) {
            return holder.secondImage;
        }

        public static ImageView setSecondImage(ViewHolder holder, ImageView secondImage) {
            holder.secondImage = secondImage;
            return secondImage;
        }

        public static RatingBar getRating(ViewHolder holder) {
            return holder.rating;
        }

        public static TextView getSecondText(ViewHolder holder) {
            return holder.secondText;
        }

        public static TextView setSecondText(ViewHolder holder, TextView secondText) {
            holder.secondText = secondText;
            return secondText;
        }

        public static RatingBar setRating(ViewHolder holder, RatingBar rating) {
            holder.rating = rating;
            return rating;
        }

        public static ImageView getThirdImage(ViewHolder holder) {
            return holder.thirdImage;
        }

        public static ImageView setThirdImage(ViewHolder holder, ImageView thirdImage) {
            holder.thirdImage = thirdImage;
            return thirdImage;
        }

        public static RelativeLayout getAppendDate(ViewHolder holder) {
            return holder.appendDate;
        }

        public static RelativeLayout setAppendDate(ViewHolder holder, RelativeLayout appendDate) {
            holder.appendDate = appendDate;
            return appendDate;
        }

        public static TextView getAppendDayNum(ViewHolder holder) {
            return holder.appendDayNum;
        }

        public static TextView setAppendDayNum(ViewHolder holder, TextView appendDayNum) {
            holder.appendDayNum = appendDayNum;
            return appendDayNum;
        }

        public static TextView getAppendUser(ViewHolder holder) {
            return holder.appendUser;
        }

        public static TextView setAppendUser(ViewHolder holder, TextView appendUser) {
            holder.appendUser = appendUser;
            return appendUser;
        }

        public static View getReplyButton(ViewHolder holder) {
            return holder.replyButton;
        }

        public static TextView getContent(ViewHolder holder) {
            return holder.content;
        }

        public static View setReplyButton(ViewHolder holder, View replyButton) {
            holder.replyButton = replyButton;
            return replyButton;
        }

        public static TextView setContent(ViewHolder holder, TextView content) {
            holder.content = content;
            return content;
        }

        public static RelativeLayout getItemRl(ViewHolder holder) {
            return holder.itemRl;
        }

        public static TextView getSkuAttrs(ViewHolder holder) {
            return holder.skuAttrs;
        }

        public static RelativeLayout setItemRl(ViewHolder holder, RelativeLayout itemRl) {
            holder.itemRl = itemRl;
            return itemRl;
        }

        public static TextView setSkuAttrs(ViewHolder holder, TextView skuAttrs) {
            holder.skuAttrs = skuAttrs;
            return skuAttrs;
        }

        public static RelativeLayout getItemImage(ViewHolder holder) {
            return holder.itemImage;
        }

        public static ImageView getLock(ViewHolder holder) {
            return holder.lock;
        }

        public static RelativeLayout setItemImage(ViewHolder holder, RelativeLayout itemImage) {
            holder.itemImage = itemImage;
            return itemImage;
        }

        public static ImageView setLock(ViewHolder holder, ImageView lock) {
            holder.lock = lock;
            return lock;
        }

        public static ImageView getLikeImage(ViewHolder holder) {
            return holder.likeImage;
        }

        public static LinearLayout getLikeLayout(ViewHolder holder) {
            return holder.likeLayout;
        }

        public static ImageView setLikeImage(ViewHolder holder, ImageView likeImage) {
            holder.likeImage = likeImage;
            return likeImage;
        }

        public static LinearLayout setLikeLayout(ViewHolder holder, LinearLayout likeLayout) {
            holder.likeLayout = likeLayout;
            return likeLayout;
        }

        public static TextView getLikeNum(ViewHolder holder) {
            return holder.likeNum;
        }

        public static ImageView getMoreOption(ViewHolder holder) {
            return holder.moreOption;
        }

        public static TextView setLikeNum(ViewHolder holder, TextView likeNum) {
            holder.likeNum = likeNum;
            return likeNum;
        }

        public static ImageView setMoreOption(ViewHolder holder, ImageView moreOption) {
            holder.moreOption = moreOption;
            return moreOption;
        }

        public static LinearLayout getContentLayout(ViewHolder holder) {
            return holder.contentLayout;
        }

        public static LinearLayout setContentLayout(ViewHolder holder, LinearLayout contentLayout) {
            holder.contentLayout = contentLayout;
            return contentLayout;
        }

        public static TextView getAllReply(ViewHolder holder) {
            return holder.allReply;
        }

        public static TextView setAllReply(ViewHolder holder, TextView allReply) {
            holder.allReply = allReply;
            return allReply;
        }

        public static View getBottom(ViewHolder holder) {
            return holder.bottom;
        }

        public static View setBottom(ViewHolder holder, View bottom) {
            holder.bottom = bottom;
            return bottom;
        }

        public static RelativeLayout getCustomerService(ViewHolder holder) {
            return holder.customerService;
        }

        public static RelativeLayout setCustomerService(ViewHolder holder, RelativeLayout customerService) {
            holder.customerService = customerService;
            return customerService;
        }

        public static TextView getUserName(ViewHolder holder) {
            return holder.userName;
        }

        public static ImageView getUserIcon(ViewHolder holder) {
            return holder.userIcon;
        }

        public static ImageView setUserIcon(ViewHolder holder, ImageView userIcon) {
            holder.userIcon = userIcon;
            return userIcon;
        }

        public static TextView setUserName(ViewHolder holder, TextView userName) {
            holder.userName = userName;
            return userName;
        }

        public static TextView getDate(ViewHolder holder) {
            return holder.date;
        }

        public static TextView setDate(ViewHolder holder, TextView date) {
            holder.date = date;
            return date;
        }

        public static CreateTimeAndAddressView getAddress(ViewHolder holder) {
            return holder.address;
        }

        public static CreateTimeAndAddressView setAddress(ViewHolder holder, CreateTimeAndAddressView address) {
            holder.address = address;
            return address;
        }
    }
}
