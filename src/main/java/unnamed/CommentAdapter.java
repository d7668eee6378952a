/*
 * Binds a list of comment entities to the rows of a list view, and opens a full comment viewer
 * when a row's media is tapped. Each row shows the author, rating, text, SKU attributes, like and
 * reply controls, a reply list and a follow-up comment. It also shows either one video with up to
 * two image previews, or an image layout chosen by image count. getView inflates a row once,
 * stores its child views in a ViewHolder2 kept as the row tag, and hands it to bindComment, which
 * calls the bind helpers in a fixed order. Media clicks go through the shared listeners into
 * openCommentPageBy*, which start CommentPageActivity with the paging values stored by
 * setCommentParams; setComments must have supplied the list first.
 */
package unnamed;

import com.jallevio.client.framework.utils2.FontUtils;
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

import com.huawei.jallevio.data.bean.AddlComment;
import com.huawei.jallevio.data.bean.CommentReply;
import com.huawei.jallevio.data.bean.CommentsEntity;
import com.jallevio.client.product.entities.ImagesEntity;
import com.huawei.jallevio.data.bean.SkuInfo;
import com.huawei.jallevio.data.bean.Video;
import com.huawei.jallevio.data.manager.CommentToComplainWrapper;
import com.jallevio.client.framework.bean.CommentPageEntity;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.RatingBar;
import com.jallevio.client.framework.view.base.MyListView;
import com.jallevio.client.framework.view.base.JallevioGridView;
import com.jallevio.client.framework.widget.CreateTimeAndAddressView;
import com.jallevio.client.product.R;
import com.jallevio.client.product.fragment.CommentPageActivity;
import com.jallevio.client.product.view.CommentVideoRelativeLayout;
import com.jallevio.client.product.view.adapter.ReplyAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import com.jallevio.client.framework.utils2.ToastUtils;

public class CommentAdapter extends BaseAdapter {
    private static final String TAG = "CommentAdapter";

    /**
     * Sentinel held in clickTagId until setCommentParams gives a real tag id; the value is only
     * ever forwarded as the "comment_click_tag_id" extra.
     */
    private static final long INVALID_TAG_ID = -10L;
    /**
     * Threshold for the "look all replies" button: a reply count of 4 shows it, a count of 3 or
     * fewer hides it.
     */
    private static final int REPLY_COLLAPSED_COUNT = 3;
    /**
     * Minimum size handed to FontUtils.setTextSizeScaled for the date and like-count views,
     * applied only when the system font is scaled.
     */
    private static final float DATE_MIN_TEXT_SIZE = 10f;
    /**
     * Video tile width in dp when the video has exactly one companion image; bindVideo also sets
     * the height equal to the width, so the tile is square.
     */
    private static final int SINGLE_IMAGE_WIDTH = 146;
    /**
     * Video tile width in dp when the video has no companion images or two or more; also used as
     * the height.
     */
    private static final int MULTI_IMAGE_WIDTH = 197;
    /**
     * Column width in dp for the JallevioGridView used for image counts other than 1 or 4.
     */
    private static final int COLUMN_WIDTH = 96;

    /**
     * Used for inflation, resources, toasts and image loading; the shared-element transition in
     * startCommentPage is used only when this is an Activity.
     */
    private Context context;
    /**
     * Held by reference and may be null, in which case getCount reports 0; the same list is
     * searched with indexOf on media clicks and is handed to the comment viewer.
     */
    private List<CommentsEntity> comments;
    /**
     * Shared by every row's like layout and by each ReplyAdapter; it has no position, so it reads
     * the comment tags that bindActions sets on the clicked view.
     */
    private View.OnClickListener likeClickListener;
    /**
     * Attached to each row's reply button, which carries the comment id and product id as tags.
     */
    private View.OnClickListener replyClickListener;
    /**
     * Attached to the all-replies button only when bindReplies makes it visible; it reads the
     * comment id and entity from that button's tags.
     */
    private View.OnClickListener allReplyClickListener;
    /**
     * At most one wrapper is kept: each "more" click releases the previous one before creating a
     * new one for the tapped comment.
     */
    private CommentToComplainWrapper complainWrapper;

    /**
     * Fields from here down to currentPageSize are only copied into intent extras by
     * startCommentPage and never affect how a row is bound.
     */
    private int extraType = 1;
    private boolean isJustCurrent;
    private int pageNum = 1;
    private int pageSum = 0;
    private int currentPageSize;
    /**
     * Set by setCommentSize and read only by the lock icon's toast; a value above 2 chooses the
     * three-or-more variant of the message.
     */
    private int commentSize;
    private long clickTagId = INVALID_TAG_ID;
    private boolean isClickTag = false;
    private String productId;
    private String commentId;
    private SkuInfo skuInfo = null;
    /**
     * Refresh callback passed to CommentCache whenever the comment viewer opens, so the viewer can
     * ask the list owner to refresh.
     */
    private Refreshable2 cache;

    /**
     * Caches one row's child views so that findViewById runs only when the row is inflated. The
     * fields are private and are reached only through the static setters and getters, each of
     * which takes the holder as an argument.
     */
    private static class ViewHolder2 {
        private LinearLayout contentLayout;
        private TextView userName;
        private RatingBar rating;
        private TextView commentText;
        private RelativeLayout itemLayout;
        private ImageView firstImage;
        private ImageView secondImage;
        private TextView secondText;
        private ImageView thirdImage;
        private RelativeLayout imageContainer;
        private ImageView imageOne;
        private GridView imageFour;
        private JallevioGridView imageOther;
        private TextView commentDate;
        private TextView skuAttrs;
        private CreateTimeAndAddressView addressView;
        private LinearLayout likeLayout;
        private ImageView likeIcon;
        private TextView likeCount;
        private View replyButton;
        private ImageView moreButton;
        private MyListView replyList;
        private TextView allReplyButton;
        private View bottomView;
        private RelativeLayout customerServiceLayout;
        private RelativeLayout appendDateLayout;
        private TextView appendDayNum;
        private TextView appendUser;
        private CommentVideoRelativeLayout videoLayout;
        private ImageView userIcon;
        private ImageView lockIcon;

        /**
         * Each setter stores the view and returns the same view, so a caller could use the result
         * inline; bindViews ignores it.
         */
        public static LinearLayout setContentLayout(ViewHolder2 holder, LinearLayout linearLayout) {
            holder.contentLayout = linearLayout;
            return linearLayout;
        }

        public static TextView setUserName(ViewHolder2 holder, TextView textView) {
            holder.userName = textView;
            return textView;
        }

        public static RatingBar setRating(ViewHolder2 holder, RatingBar ratingBar) {
            holder.rating = ratingBar;
            return ratingBar;
        }

        public static TextView setCommentText(ViewHolder2 holder, TextView textView) {
            holder.commentText = textView;
            return textView;
        }

        public static RelativeLayout setItemLayout(ViewHolder2 holder, RelativeLayout relativeLayout) {
            holder.itemLayout = relativeLayout;
            return relativeLayout;
        }

        public static ImageView setFirstImage(ViewHolder2 holder, ImageView imageView) {
            holder.firstImage = imageView;
            return imageView;
        }

        public static ImageView setSecondImage(ViewHolder2 holder, ImageView imageView) {
            holder.secondImage = imageView;
            return imageView;
        }

        public static TextView setSecondText(ViewHolder2 holder, TextView textView) {
            holder.secondText = textView;
            return textView;
        }

        public static ImageView setThirdImage(ViewHolder2 holder, ImageView imageView) {
            holder.thirdImage = imageView;
            return imageView;
        }

        public static RelativeLayout setImageContainer(ViewHolder2 holder, RelativeLayout relativeLayout) {
            holder.imageContainer = relativeLayout;
            return relativeLayout;
        }

        public static ImageView setImageOne(ViewHolder2 holder, ImageView imageView) {
            holder.imageOne = imageView;
            return imageView;
        }

        public static GridView setImageFour(ViewHolder2 holder, GridView gridView) {
            holder.imageFour = gridView;
            return gridView;
        }

        public static JallevioGridView setImageOther(ViewHolder2 holder, JallevioGridView jallevioGridView) {
            holder.imageOther = jallevioGridView;
            return jallevioGridView;
        }

        public static TextView setCommentDate(ViewHolder2 holder, TextView textView) {
            holder.commentDate = textView;
            return textView;
        }

        public static TextView setSkuAttrs(ViewHolder2 holder, TextView textView) {
            holder.skuAttrs = textView;
            return textView;
        }

        public static CreateTimeAndAddressView setAddressView(ViewHolder2 holder, CreateTimeAndAddressView createTimeAndAddressView) {
            holder.addressView = createTimeAndAddressView;
            return createTimeAndAddressView;
        }

        public static LinearLayout setLikeLayout(ViewHolder2 holder, LinearLayout linearLayout) {
            holder.likeLayout = linearLayout;
            return linearLayout;
        }

        public static ImageView setLikeIcon(ViewHolder2 holder, ImageView imageView) {
            holder.likeIcon = imageView;
            return imageView;
        }

        public static TextView setLikeCount(ViewHolder2 holder, TextView textView) {
            holder.likeCount = textView;
            return textView;
        }

        public static View setReplyButton(ViewHolder2 holder, View view) {
            holder.replyButton = view;
            return view;
        }

        public static ImageView setMoreButton(ViewHolder2 holder, ImageView imageView) {
            holder.moreButton = imageView;
            return imageView;
        }

        public static MyListView setReplyList(ViewHolder2 holder, MyListView myListView) {
            holder.replyList = myListView;
            return myListView;
        }

        public static TextView setAllReplyButton(ViewHolder2 holder, TextView textView) {
            holder.allReplyButton = textView;
            return textView;
        }

        public static View setBottomView(ViewHolder2 holder, View view) {
            holder.bottomView = view;
            return view;
        }

        public static RelativeLayout setCustomerServiceLayout(ViewHolder2 holder, RelativeLayout relativeLayout) {
            holder.customerServiceLayout = relativeLayout;
            return relativeLayout;
        }

        public static RelativeLayout setAppendDateLayout(ViewHolder2 holder, RelativeLayout relativeLayout) {
            holder.appendDateLayout = relativeLayout;
            return relativeLayout;
        }

        public static TextView setAppendDayNum(ViewHolder2 holder, TextView textView) {
            holder.appendDayNum = textView;
            return textView;
        }

        public static TextView setAppendUser(ViewHolder2 holder, TextView textView) {
            holder.appendUser = textView;
            return textView;
        }

        public static CommentVideoRelativeLayout setVideoLayout(ViewHolder2 holder, CommentVideoRelativeLayout commentVideoRelativeLayout) {
            holder.videoLayout = commentVideoRelativeLayout;
            return commentVideoRelativeLayout;
        }

        public static ImageView setUserIcon(ViewHolder2 holder, ImageView imageView) {
            holder.userIcon = imageView;
            return imageView;
        }

        public static ImageView setLockIcon(ViewHolder2 holder, ImageView imageView) {
            holder.lockIcon = imageView;
            return imageView;
        }

        public static TextView getUserName(ViewHolder2 holder) {
            return holder.userName;
        }

        public static TextView getCommentDate(ViewHolder2 holder) {
            return holder.commentDate;
        }

        public static CreateTimeAndAddressView getAddressView(ViewHolder2 holder) {
            return holder.addressView;
        }

        public static ImageView getFirstImage(ViewHolder2 holder) {
            return holder.firstImage;
        }

        public static ImageView getSecondImage(ViewHolder2 holder) {
            return holder.secondImage;
        }

        public static TextView getSecondText(ViewHolder2 holder) {
            return holder.secondText;
        }

        public static ImageView getThirdImage(ViewHolder2 holder) {
            return holder.thirdImage;
        }

        public static RelativeLayout getImageContainer(ViewHolder2 holder) {
            return holder.imageContainer;
        }

        public static TextView getAppendDayNum(ViewHolder2 holder) {
            return holder.appendDayNum;
        }

        public static TextView getAppendUser(ViewHolder2 holder) {
            return holder.appendUser;
        }

        private ViewHolder2() {
        }


        public static ImageView getLockIcon(ViewHolder2 holder) {
            return holder.lockIcon;
        }

        public static ImageView getLikeIcon(ViewHolder2 holder) {
            return holder.likeIcon;
        }

        public static LinearLayout getLikeLayout(ViewHolder2 holder) {
            return holder.likeLayout;
        }

        public static ImageView getMoreButton(ViewHolder2 holder) {
            return holder.moreButton;
        }

        public static TextView getAllReplyButton(ViewHolder2 holder) {
            return holder.allReplyButton;
        }

        public static View getBottomView(ViewHolder2 holder) {
            return holder.bottomView;
        }

        public static RelativeLayout getCustomerServiceLayout(ViewHolder2 holder) {
            return holder.customerServiceLayout;
        }

        public static MyListView getReplyList(ViewHolder2 holder) {
            return holder.replyList;
        }

        public static View getReplyButton(ViewHolder2 holder) {
            return holder.replyButton;
        }

        public static CommentVideoRelativeLayout getVideoLayout(ViewHolder2 holder) {
            return holder.videoLayout;
        }

        public static TextView getCommentText(ViewHolder2 holder) {
            return holder.commentText;
        }

        public static RatingBar getRating(ViewHolder2 holder) {
            return holder.rating;
        }

        public static RelativeLayout getAppendDateLayout(ViewHolder2 holder) {
            return holder.appendDateLayout;
        }

        public static GridView getImageFour(ViewHolder2 holder) {
            return holder.imageFour;
        }

        public static ImageView getUserIcon(ViewHolder2 holder) {
            return holder.userIcon;
        }

        public static ImageView getImageOne(ViewHolder2 holder) {
            return holder.imageOne;
        }

        public static TextView getLikeCount(ViewHolder2 holder) {
            return holder.likeCount;
        }

        public static LinearLayout getContentLayout(ViewHolder2 holder) {
            return holder.contentLayout;
        }

        public static RelativeLayout getItemLayout(ViewHolder2 holder) {
            return holder.itemLayout;
        }

        public static JallevioGridView getImageOther(ViewHolder2 holder) {
            return holder.imageOther;
        }

        public static TextView getSkuAttrs(ViewHolder2 holder) {
            return holder.skuAttrs;
        }
    }

    /**
     * One listener is shared by the single-image view, the video tile and the three preview
     * images, and it tells them apart by view id. The single image always opens slot 0 and the
     * video opens slot 0. The preview images open the slot in their remark_position tag, which
     * bindMultiPicture or bindSinglePicture set before attaching this listener.
     */
    private View.OnClickListener imageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int i = R.id.comment_image_one;
            if (i == view.getId()) {
                openCommentPageByImage(view, 0);
            } else if (R.id.comment_item_cvr == view.getId()) {
                openCommentPageByVideo(view, 0);
            } else {
                // With a video present, remark_position is shifted by one (1 and 2 instead of 0
                // and 1) because the video takes slot 0 of the comment's media.
                openCommentPageByImage(view, (Integer) view.getTag(R.id.remark_position));
            }
        }
    };

    /**
     * Used by both image grids: the tapped cell position becomes the per-comment media slot, and
     * the comment itself comes from the cell's category_obj tag.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            openCommentPageByTag(view, position);
        }
    };

    /**
     * The refresh callback of a caller that names it refreshAdapter; the comment viewer calls it
     * through Refreshable2.refresh.
     */
    public interface OperateHelpListener extends Refreshable2 {
        void refreshAdapter();

        @Override
        default void refresh() {
            // Routes the generic refresh call into refreshAdapter, so an implementer only writes
            // refreshAdapter.
            refreshAdapter();
        }
    }

    /**
     * Only listeners and the refresh callback are stored here; the comment list arrives later
     * through setComments, and until then getCount is 0.
     */
    public CommentAdapter(Context context, View.OnClickListener likeClickListener, View.OnClickListener replyClickListener, View.OnClickListener allReplyClickListener, Refreshable2 cache2) {
        this.context = context;
        this.likeClickListener = likeClickListener;
        this.replyClickListener = replyClickListener;
        this.allReplyClickListener = allReplyClickListener;
        this.cache = cache2;
    }

    /**
     * Does nothing if no "more" menu has been opened yet; the list owner can call it to release
     * the last wrapper.
     */
    public void releaseComplain() {
        if (complainWrapper != null) {
            complainWrapper.release();
        }
    }

    /**
     * Only stores the values for later intent extras and does not redraw; call it before any media
     * click so the viewer gets current paging and filter state.
     */
    public void setCommentParams(boolean isJustCurrent, SkuInfo skuInfo, String productId, int extraType, int pageNum, int pageSum, boolean isClickTag, long clickTagId, String commentId, int currentPageSize) {
        this.isJustCurrent = isJustCurrent;
        this.skuInfo = skuInfo;
        this.productId = productId;
        this.extraType = extraType;
        this.pageNum = pageNum;
        this.pageSum = pageSum;
        this.isClickTag = isClickTag;
        this.clickTagId = clickTagId;
        this.commentId = commentId;
        this.currentPageSize = currentPageSize;
    }

    /**
     * Stores the list as given without copying, so later changes to it show after the caller
     * invokes notifyDataSetChanged.
     */
    public void setComments(List<CommentsEntity> list) {
        this.comments = list;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both count as zero rows.
        if (comments == null || comments.isEmpty()) {
            return 0;
        }
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions rejected by ListUtils.isIndexValid return null rather than throwing.
        if (ListUtils.isIndexValid(comments, position)) {
            return comments.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row position is the id, so ids are not stable when the list changes.
        return (long) position;
    }

    /**
     * A null isShow marks a private comment: the lock icon is shown and the like and "more"
     * controls are removed. Otherwise the lock is made INVISIBLE, so it keeps its space, and like
     * and "more" are shown again for recycled rows.
     */
    private void bindPrivateState(ViewHolder2 holder, CommentsEntity bean) {
        if (bean.getIsShow() == null) {
            ViewHolder2.getLockIcon(holder).setVisibility(View.VISIBLE);
            ViewHolder2.getLikeLayout(holder).setVisibility(View.GONE);
            ViewHolder2.getMoreButton(holder).setVisibility(View.GONE);
        } else {
            ViewHolder2.getLockIcon(holder).setVisibility(View.INVISIBLE);
            ViewHolder2.getLikeLayout(holder).setVisibility(View.VISIBLE);
            ViewHolder2.getMoreButton(holder).setVisibility(View.VISIBLE);
        }
        ViewHolder2.getLockIcon(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A comment size of 3 or more picks the alternate tip string; 0 to 2 pick the
                // default tip.
                if (commentSize > 2) {
                    ToastUtils.getInstance().showToast(context, context.getString(R.string.private_comment_size_3_tip));
                } else {
                    ToastUtils.getInstance().showToast(context, context.getString(R.string.private_comment_size_tip));
                }
            }
        });
    }

    /**
     * Shows the follow-up comment and labels it with the whole days elapsed from the original
     * creation time to the follow-up's reply time; the section is removed when there is no
     * follow-up.
     */
    private void bindAddlComment(CommentsEntity commentsEntity, ViewHolder2 holder) {
        AddlComment addlComment = commentsEntity.getAddlComment();
        if (addlComment != null) {
            ViewHolder2.getAppendDateLayout(holder).setVisibility(View.VISIBLE);
            ViewHolder2.getAppendUser(holder).setText(addlComment.getContent());
            // A blank creation time stays "", which cannot be parsed, so daysBetween returns 0 and
            // the "current day" label is used.
            String date1 = "";
            if (!BaseUtils.isBlankString(commentsEntity.getCreationTime())) {
                date1 = commentsEntity.getCreationTime();
            }
            String date2 = addlComment.getReplyTime();
            long timeDiff = daysBetween(date1, date2);
            String timeDiffString = Long.toString(timeDiff);
            // The long day count is turned into an int because getQuantityString takes int values
            // for both the plural choice and the format argument.
            int timeDiffInt = Integer.parseInt(timeDiffString);
            // Only a gap of 2 or more days uses the plural string; for example, a reply 4 days
            // after creation formats with 4. A gap of 0, 1 or a negative value shows the
            // current-day string.
            if (timeDiff > 1) {
                ViewHolder2.getAppendDayNum(holder).setText(context.getResources()
                        .getQuantityString(R.plurals.append_comment_day, timeDiffInt, timeDiffInt));
            } else {
                ViewHolder2.getAppendDayNum(holder).setText(R.string.append_comment_current_day);
            }
        } else {
            ViewHolder2.getAppendDateLayout(holder).setVisibility(View.GONE);
        }
    }

    /**
     * Layout depends on the image count. One image uses a single ImageView, exactly four use the
     * fixed GridView, and any other count uses the JallevioGridView. All three are hidden first so
     * that a recycled row never shows a stale layout.
     */
    private void bindImages(ViewHolder2 holder, List<ImagesEntity> imageEntities, CommentsEntity bean) {
        int size = imageEntities.size();
        ViewHolder2.getImageOne(holder).setVisibility(View.GONE);
        ViewHolder2.getImageFour(holder).setVisibility(View.GONE);
        ViewHolder2.getImageOther(holder).setVisibility(View.GONE);
        if (1 == size) {
            ViewHolder2.getImageOne(holder).setVisibility(View.VISIBLE);
            // The comment entity is tagged on the view so that the click handler can find its
            // index in the list with indexOf.
            ViewHolder2.getImageOne(holder).setTag(R.id.category_obj, bean);
            ImagesEntity imageEntity = imageEntities.get(0);
            if (imageEntity != null && !BaseUtils.isBlankString(imageEntity.getLarge())) {
                ImageLoader.loadWithFallbackUrl(context, imageEntity.getLarge(), ViewHolder2.getImageOne(holder), null);
            }
            ViewHolder2.getImageOne(holder).setOnClickListener(imageClickListener);
        } else if (4 == size) {
            ViewHolder2.getImageFour(holder).setVisibility(View.VISIBLE);
            // A fresh CommentImageAdapter is built on every bind, so a recycled grid never keeps
            // the previous comment's images.
            CommentImageAdapter commentImageAdapter = new CommentImageAdapter(context, imageEntities, bean);
            ViewHolder2.getImageFour(holder).setAdapter(commentImageAdapter);
            ViewHolder2.getImageFour(holder).setOnItemClickListener(itemClickListener);
        } else {
            ViewHolder2.getImageOther(holder).setVisibility(View.VISIBLE);
            CommentImageAdapter commentImageAdapter = new CommentImageAdapter(context, imageEntities, bean);
            ViewHolder2.getImageOther(holder).setAdapter(commentImageAdapter);
            ViewHolder2.getImageOther(holder).setOnItemClickListener(itemClickListener);
            // Tablets get five columns with stretch mode 0 (no stretching); phones get three
            // columns with mode 1, which stretches the spacing. Both use a 96 dp column width.
            if (DeviceUtils.isTablet(context)) {
                ViewHolder2.getImageOther(holder).setStretchMode(0);
                ViewHolder2.getImageOther(holder).setNumColumns(5);
            } else {
                ViewHolder2.getImageOther(holder).setStretchMode(1);
                ViewHolder2.getImageOther(holder).setNumColumns(3);
            }
            ViewHolder2.getImageOther(holder).setGravity(Gravity.LEFT);
            ViewHolder2.getImageOther(holder).setColumnWidth(ViewUtils3.dipToPx(context, COLUMN_WIDTH));
        }
    }

    /**
     * The reply list is always rebound, while the all-replies button appears only for a total
     * reply count above REPLY_COLLAPSED_COUNT. The total comes from the comment's replyCount, not
     * from the size of the reply list, and is 0 when the comment is null.
     */
    private void bindReplies(ViewHolder2 holder, List<CommentReply> commentReplies, CommentsEntity commentsRemark) {
        int allReplyCount = 0;
        if (commentsRemark != null) {
            allReplyCount = commentsRemark.getReplyCount();
        }
        if (allReplyCount > REPLY_COLLAPSED_COUNT) {
            ViewHolder2.getAllReplyButton(holder).setText(context.getResources()
                    .getString(R.string.look_all_reply, allReplyCount));
            if (commentsRemark != null) {
                // The comment id and entity are tagged on the button because allReplyClickListener
                // is shared by every row.
                ViewHolder2.getAllReplyButton(holder).setTag(R.id.comment_id, commentsRemark.getCommentId());
            }
            ViewHolder2.getAllReplyButton(holder).setTag(R.id.comment_remark, commentsRemark);
            ViewHolder2.getAllReplyButton(holder).setOnClickListener(allReplyClickListener);
            ViewHolder2.getAllReplyButton(holder).setVisibility(View.VISIBLE);
        } else {
            ViewHolder2.getAllReplyButton(holder).setVisibility(View.GONE);
        }
        ReplyAdapter commentReplyAdapter = new ReplyAdapter(context, commentReplies, commentsRemark, true, likeClickListener);
        ViewHolder2.getReplyList(holder).setAdapter(commentReplyAdapter);
    }

    /**
     * Binds the time and address, like state, reply and "more" actions, the bottom divider,
     * replies and avatar. It does not change the like or "more" visibility, so the private state
     * set by bindPrivateState stays in effect.
     */
    private void bindActions(int position, ViewHolder2 holder, CommentsEntity commentsEntity) {
        bindCreationTime(holder, commentsEntity);
        // These tags describe the comment to the shared like listener: comment id, an empty reply
        // id, type 0, the current liked flag, and the product id as a string.
        ViewHolder2.getLikeLayout(holder).setTag(R.id.comment_id, commentsEntity.getCommentId());
        ViewHolder2.getLikeLayout(holder).setTag(R.id.comment_reply_id, "");
        ViewHolder2.getLikeLayout(holder).setTag(R.id.comment_type, 0);
        ViewHolder2.getLikeLayout(holder).setTag(R.id.comment_is_like, commentsEntity.isAlreadyLike());
        ViewHolder2.getLikeLayout(holder).setTag(R.id.reply_id, String.valueOf(commentsEntity.getProductId()));
        // The like icon and count come from the entity as loaded; nothing here changes them after
        // a click.
        ViewHolder2.getLikeIcon(holder).setBackgroundResource(commentsEntity.isAlreadyLike() ? R.drawable.vote_photo_success : R.drawable.vote_photo_detail);
        ViewHolder2.getLikeCount(holder).setText(String.valueOf(commentsEntity.getLikes()));
        ViewHolder2.getLikeLayout(holder).setOnClickListener(likeClickListener);
        ViewHolder2.getContentLayout(holder).setTag(R.id.comment_id, commentsEntity.getCommentId());
        ViewHolder2.getContentLayout(holder).setTag(R.id.comment_position, position);
        ViewHolder2.getReplyButton(holder).setTag(R.id.comment_id, commentsEntity.getCommentId());
        ViewHolder2.getReplyButton(holder).setTag(R.id.reply_id, commentsEntity.getProductId() + "");
        ViewHolder2.getReplyButton(holder).setOnClickListener(replyClickListener);
        ViewHolder2.getAllReplyButton(holder).setTag(R.id.comment_canreply, commentsEntity.getCanReply());
        // The click captures this row's entity; it releases any earlier wrapper before creating
        // one for this comment, so only one wrapper is live at a time.
        ViewHolder2.getMoreButton(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                releaseComplain();
                complainWrapper = new CommentToComplainWrapper(context, commentsEntity);
                complainWrapper.onClick(view);
            }
        });
        // On the last row the divider is set to 4 (INVISIBLE), which keeps its space; other rows
        // get 0 (VISIBLE).
        boolean isLast = position + 1 == comments.size();
        ViewHolder2.getBottomView(holder).setVisibility(isLast ? 4 : 0);
        List<CommentReply> commentReplies = commentsEntity.getReplies();
        if (BaseUtils.isListEmpty(commentReplies)) {
            // The whole reply section is removed when the comment has no replies, and bindReplies
            // is then skipped, so the all-replies button keeps whatever state the recycled row
            // had.
            ViewHolder2.getCustomerServiceLayout(holder).setVisibility(View.GONE);
        } else {
            ViewHolder2.getCustomerServiceLayout(holder).setVisibility(View.VISIBLE);
            bindReplies(holder, commentReplies, commentsEntity);
            // When the all-replies button is showing, the last row's divider becomes GONE instead
            // of INVISIBLE, so no blank gap is left under the button.
            if (ViewHolder2.getAllReplyButton(holder).getVisibility() == View.VISIBLE) {
                ViewHolder2.getBottomView(holder).setVisibility(isLast ? View.GONE : View.VISIBLE);
            }
        }
        // The avatar is loaded as a circle, with user_icon passed as the placeholder.
        ImageLoader.loadCircle(context, commentsEntity.getHeadImage(), ViewHolder2.getUserIcon(holder), R.drawable.user_icon);
    }

    /**
     * Only the first video counts, and it takes priority: with a video, the video tile and its
     * previews fill the item layout and the image container is hidden. Without a video, a
     * non-empty image list goes to bindImages; otherwise both areas are hidden.
     */
    private void bindMedia(ViewHolder2 holder, CommentsEntity commentsEntity) {
        List<ImagesEntity> images = commentsEntity.getImages();
        Video video = null;
        // The index check also covers a null or empty video list.
        if (ListUtils.isIndexValid(commentsEntity.getVideos(), 0)) {
            video = commentsEntity.getVideos().get(0);
        }
        if (video != null) {
            ViewHolder2.getItemLayout(holder).setVisibility(View.VISIBLE);
            ViewHolder2.getImageContainer(holder).setVisibility(View.GONE);
            bindVideo(holder, images, video, commentsEntity);
        } else {
            ViewHolder2.getItemLayout(holder).setVisibility(View.GONE);
            if (BaseUtils.isListEmpty(images)) {
                ViewHolder2.getImageContainer(holder).setVisibility(View.GONE);
            } else {
                ViewHolder2.getImageContainer(holder).setVisibility(View.VISIBLE);
                bindImages(holder, images, commentsEntity);
            }
        }
    }

    /**
     * Bind comment data to views
     */
    private void bindComment(int position, ViewHolder2 holder) {
        // An out-of-range position returns without touching the row, so a recycled view keeps its
        // previous content.
        if (!ListUtils.isIndexValid(comments, position)) {
            return;
        }

        CommentsEntity commentsEntity = comments.get(position);
        // Only the exact string "1" shows the reply button; null, empty, "0" and any other value
        // hide it.
        if (TextUtils.isEmpty(commentsEntity.getCanReply()) || "0".equals(commentsEntity.getCanReply())) {
            ViewHolder2.getReplyButton(holder).setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(commentsEntity.getCanReply()) && "1".equals(commentsEntity.getCanReply())) {
            ViewHolder2.getReplyButton(holder).setVisibility(View.VISIBLE);
        } else {
            ViewHolder2.getReplyButton(holder).setVisibility(View.GONE);
        }

        // user name
        ViewHolder2.getUserName(holder).setText(
                BaseUtils.isBlankString(commentsEntity.getUserName()) ? "" : commentsEntity.getUserName());

        // rating
        ViewHolder2.getRating(holder).setStar(commentsEntity.getScore());

        // comment content
        ViewHolder2.getCommentText(holder).setText(commentsEntity.getContent());

        bindMedia(holder, commentsEntity);

        // sku attrs
        if (!TextUtils.isEmpty(commentsEntity.getSkuAttrs())) {
            ViewHolder2.getSkuAttrs(holder).setText(commentsEntity.getSkuAttrs());
            ViewHolder2.getSkuAttrs(holder).setVisibility(View.VISIBLE);
        } else {
            ViewHolder2.getSkuAttrs(holder).setVisibility(View.GONE);
        }

        // Runs before bindActions so the like and "more" visibility decided here is final for the
        // row.
        bindPrivateState(holder, commentsEntity);
        bindActions(position, holder, commentsEntity);
        bindAddlComment(commentsEntity, holder);

    }

    /**
     * The raw creation time is shown through DateUtils.normalizeDate and the date view is hidden
     * when it is empty. The address view receives an empty time and the IP location, or "" when
     * that is empty.
     */
    private void bindCreationTime(ViewHolder2 holder, CommentsEntity commentsEntity) {
        if (!TextUtils.isEmpty(commentsEntity.getCreationTime())) {
            ViewHolder2.getCommentDate(holder).setText(DateUtils.normalizeDate(commentsEntity.getCreationTime()));
            ViewHolder2.getCommentDate(holder).setVisibility(View.VISIBLE);
        } else {
            ViewHolder2.getCommentDate(holder).setVisibility(View.GONE);
        }
        String city = "";
        if (!TextUtils.isEmpty(commentsEntity.getIpLocation())) {
            city = commentsEntity.getIpLocation();
        }
        ViewHolder2.getAddressView(holder).setTimeAndAddress("", city, 1);
    }

    /**
     * Uses a shared-element transition named TAG from the tapped view, but only when the context
     * is an Activity and the device is not using full-screen gesture navigation; otherwise empty
     * options are used. The comment list and refresh callback are too large or unparcelable for
     * extras, so they are placed in CommentCache before launch.
     */
    private void startCommentPage(View view, int remarkPos, int commentPos) {
        Bundle opts;
        if (ViewUtils3.isFullScreenGesture(context)) {
            opts = new Bundle();
        } else {
            if (context instanceof Activity) {
                ActivityOptionsCompat opt = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, view, TAG);
                opts = opt.toBundle();
            } else {
                opts = new Bundle();
            }
        }
        Intent intent = new Intent(context, CommentPageActivity.class);
        // "index" is the slot resolved across the whole list by CommentMediaUtils.countCommentMedia.
        // "remark_index" is the comment's position in this adapter.
        intent.putExtra("index", remarkPos);
        intent.putExtra("remark_index", commentPos);
        intent.putExtra("isFromCommentAdapter", true);
        CommentCache.getInstance().cacheComments(comments);
        CommentCache.getInstance().cacheRefreshable(cache);
        if (skuInfo != null) {
            // The SkuInfo object is stored in SkuInfoCache under its hashCode string, and only
            // that key travels in the intent.
            SkuInfoCache.getInstance().putSkuInfo(skuInfo.hashCode() + "", skuInfo);
            intent.putExtra("comment_skuInfo_hash", skuInfo.hashCode() + "");
        }
        intent.putExtra("comment_productId", productId);
        intent.putExtra("comment_extraType", extraType);
        intent.putExtra("comment_page_num",pageNum);
        intent.putExtra("comment_page_sum",pageSum);
        intent.putExtra("comment_is_click_tag", isClickTag);
        intent.putExtra("comment_click_tag_id", clickTagId);
        intent.putExtra("comment_is_just_current", isJustCurrent);
        intent.putExtra("comment_comment_id", commentId);
        intent.putExtra("comment_current_pageSize", currentPageSize);
        ActivitySkipUtils.startActivityWithOptions(context, intent, opts);
    }

    /**
     * The video tile's category_obj tag is set in bindVideo and always holds the row's entity, so
     * this cast follows that binding. The viewer starts only when the list is non-empty, the
     * entity is still in it, and the first video produced at least one page.
     */
    private void openCommentPageByVideo(View view, int remarkPos) {
        if (BaseUtils.isListEmpty(comments)) {
            return;
        }
        Object tag = view.getTag(R.id.category_obj);
        CommentsEntity commentsEntity = (CommentsEntity) tag;
        // indexOf returns -1 when the list was replaced after the row was bound, and the click is
        // then ignored.
        int currentEntityPos = comments.indexOf(commentsEntity);
        List<CommentPageEntity> pageEntities = null;
        if (!BaseUtils.isListEmpty(commentsEntity.getVideos())) {
            pageEntities = CommentMediaUtils.appendVideoPage(null, commentsEntity.getVideos().get(0));
        }
        if (currentEntityPos == -1) {
            return;
        }
        // Turns the slot within this comment into an index across the media of the whole list, as
        // explained beside the "index" extra.
        int pos = CommentMediaUtils.countCommentMedia(remarkPos, currentEntityPos, comments);
        if (!BaseUtils.isListEmpty(pageEntities)) {
            startCommentPage(view, pos, currentEntityPos);
        }
    }

    /**
     * The preview images and the single-image view all carry a category_obj tag from their bind
     * method, which this cast relies on; the viewer opens only when the comment's images produce
     * at least one page.
     */
    private void openCommentPageByImage(View view, int remarkPos) {
        if (BaseUtils.isListEmpty(comments)) {
            return;
        }
        Object tag = view.getTag(R.id.category_obj);
        CommentsEntity commentsEntity = (CommentsEntity) tag;
        List<CommentPageEntity> pageEntities = CommentMediaUtils.appendImagePages(null, commentsEntity.getImages());
        int currentEntityPos = comments.indexOf(commentsEntity);
        if (currentEntityPos == -1) {
            return;
        }
        int pos = CommentMediaUtils.countCommentMedia(remarkPos, currentEntityPos, comments);
        if (!BaseUtils.isListEmpty(pageEntities)) {
            startCommentPage(view, pos, currentEntityPos);
        }
    }

    /**
     * Grid cells may not carry a CommentsEntity tag, so the instanceof check makes such clicks a
     * no-op instead of a failed cast.
     */
    private void openCommentPageByTag(View view, int remarkPos) {
        if (BaseUtils.isListEmpty(comments)) {
            return;
        }
        Object tag = view.getTag(R.id.category_obj);
        CommentsEntity commentsEntity = null;
        if (tag instanceof CommentsEntity) {
            commentsEntity = (CommentsEntity) tag;
        }
        if (commentsEntity == null) {
            return;
        }
        List<CommentPageEntity> pageEntities = CommentMediaUtils.appendImagePages(null, commentsEntity.getImages());
        int currentEntityPos = comments.indexOf(commentsEntity);
        if (currentEntityPos == -1) {
            return;
        }
        int pos = CommentMediaUtils.countCommentMedia(remarkPos, currentEntityPos, comments);
        if (!BaseUtils.isListEmpty(pageEntities)) {
            startCommentPage(view, pos, currentEntityPos);
        }
    }

    /**
     * Shows two image previews beside the video and hides the third. The second preview's overlay
     * counts the images plus the video, so 3 images give 4. Its callers pass at least two images,
     * which the get(0) below relies on.
     */
    private void bindMultiPicture(ViewHolder2 holder, List<ImagesEntity> imageEntities, CommentsEntity bean, Video video) {
        ViewHolder2.getFirstImage(holder).setVisibility(View.VISIBLE);
        ViewHolder2.getFirstImage(holder).setTag(R.id.category_obj, bean);
        ViewHolder2.getFirstImage(holder).setOnClickListener(imageClickListener);

        ViewHolder2.getSecondImage(holder).setVisibility(View.VISIBLE);
        ViewHolder2.getSecondText(holder).setVisibility(View.VISIBLE);
        ViewHolder2.getSecondImage(holder).setTag(R.id.category_obj, bean);
        ViewHolder2.getSecondImage(holder).setOnClickListener(imageClickListener);

        ViewHolder2.getThirdImage(holder).setVisibility(View.GONE);

        if (CommentMediaUtils.hasVideo(video)) {
            // The video is slot 0, so the previews open slots 1 and 2; without a video they would
            // open slots 0 and 1.
            ViewHolder2.getFirstImage(holder).setTag(R.id.remark_position, 1);
            ViewHolder2.getSecondImage(holder).setTag(R.id.remark_position, 2);
        } else {
            ViewHolder2.getFirstImage(holder).setTag(R.id.remark_position, 0);
            ViewHolder2.getSecondImage(holder).setTag(R.id.remark_position, 1);
        }

        // load image
        ImagesEntity firstImageEntity = imageEntities.get(0);
        if (firstImageEntity != null && !BaseUtils.isBlankString(firstImageEntity.getLarge())) {
            ImageLoader.loadWithFallbackUrl(context, firstImageEntity.getLarge(), ViewHolder2.getFirstImage(holder), null);
        }

        // load other image
        if (ListUtils.isIndexValid(imageEntities, 1)) {
            ImagesEntity secondImageEntity = imageEntities.get(1);
            if (secondImageEntity != null && !BaseUtils.isBlankString(secondImageEntity.getLarge())) {
                ImageLoader.loadWithFallbackUrl(context, secondImageEntity.getLarge(), ViewHolder2.getSecondImage(holder), null);
            }
        }

        int imageAndVideoSize = imageEntities.size() + 1;
        ViewHolder2.getSecondText(holder).setText(context.getResources()
                .getQuantityString(R.plurals.eval_pic_num_format, imageAndVideoSize, imageAndVideoSize));

    }

    /**
     * With exactly one companion image, the layout uses the third image view alone and hides the
     * first and second previews along with the count overlay.
     */
    private void bindSinglePicture(ViewHolder2 holder, List<ImagesEntity> imageEntities, CommentsEntity bean, Video video) {
        ViewHolder2.getFirstImage(holder).setVisibility(View.GONE);
        ViewHolder2.getSecondImage(holder).setVisibility(View.GONE);
        ViewHolder2.getSecondText(holder).setVisibility(View.GONE);

        ViewHolder2.getThirdImage(holder).setVisibility(View.VISIBLE);
        ViewHolder2.getThirdImage(holder).setTag(R.id.category_obj, bean);

        if (CommentMediaUtils.hasVideo(video)) {
            ViewHolder2.getThirdImage(holder).setTag(R.id.remark_position, 1);
        } else {
            ViewHolder2.getThirdImage(holder).setTag(R.id.remark_position, 0);
        }

        ViewHolder2.getThirdImage(holder).setOnClickListener(imageClickListener);

        // load image
        ImagesEntity firstImageEntity = imageEntities.get(0);
        if (firstImageEntity != null && !BaseUtils.isBlankString(firstImageEntity.getLarge())) {
            ImageLoader.loadWithFallbackUrl(context, firstImageEntity.getLarge(), ViewHolder2.getThirdImage(holder), null);
        }
    }

    /**
     * Returns before binding anything if the tile's layout params are not RelativeLayout params.
     * The tile width depends on the image count: 197 dp for none, 146 dp for one and 197 dp for
     * two or more. The height is then set to match, and the cover, duration and click listener are
     * bound.
     */
    private void bindVideo(ViewHolder2 holder, List<ImagesEntity> imageEntities, Video video, CommentsEntity bean) {
        ViewHolder2.getVideoLayout(holder).setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = null;
        if (ViewHolder2.getVideoLayout(holder).getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            params = (RelativeLayout.LayoutParams) ViewHolder2.getVideoLayout(holder).getLayoutParams();
        }
        if (params == null) {
            return;
        }
        // With no images, all four preview views are hidden so that a recycled row does not show
        // old previews.
        if (BaseUtils.isListEmpty(imageEntities)) {
            params.width = BaseUtils.dpToPx(context, MULTI_IMAGE_WIDTH);
            ViewHolder2.getFirstImage(holder).setVisibility(View.GONE);
            ViewHolder2.getSecondImage(holder).setVisibility(View.GONE);
            ViewHolder2.getSecondText(holder).setVisibility(View.GONE);
            ViewHolder2.getThirdImage(holder).setVisibility(View.GONE);
        } else if (1 == imageEntities.size()) {
            params.width = BaseUtils.dpToPx(context, SINGLE_IMAGE_WIDTH);
            bindSinglePicture(holder, imageEntities, bean, video);
        } else {
            params.width = BaseUtils.dpToPx(context, MULTI_IMAGE_WIDTH);
            bindMultiPicture(holder, imageEntities, bean, video);
        }
        params.height = params.width;
        ViewHolder2.getVideoLayout(holder).setTag(R.id.category_obj, bean);
        ViewHolder2.getVideoLayout(holder).setLayoutParams(params);
        ViewHolder2.getVideoLayout(holder).bindVideo(video.getCoverUrl(), video);
        ViewHolder2.getVideoLayout(holder).setDurationText(video.getDuration());
        ViewHolder2.getVideoLayout(holder).setOnClickListener(imageClickListener);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder = null;
        View view = null;
        if (convertView == null) {
            holder = new ViewHolder2();
            view = LayoutInflater.from(context).inflate(R.layout.fragment_product_commnet_item, parent, false);
            bindViews(holder, view);
            applyTextSizes(holder);
        } else {
            view = convertView;
            if (view.getTag() instanceof ViewHolder2) {
                holder = (ViewHolder2) view.getTag();
            } else {
                // A reused view without a ViewHolder2 tag gets a new, empty holder.
                holder = new ViewHolder2();
            }
        }

        bindComment(position, holder);

        return view;
    }

    /**
     * Looks up every child view once and stores the holder as the view's tag; getView relies on
     * that tag to skip these lookups when a row is recycled.
     */
    private void bindViews(ViewHolder2 holder, View view) {
        ViewHolder2.setContentLayout(holder, (LinearLayout) view.findViewById(R.id.content_layout));
        ViewHolder2.setUserName(holder, (TextView) view.findViewById(R.id.comment_user_name));
        ViewHolder2.setRating(holder, (RatingBar) view.findViewById(R.id.comment_rating));
        ViewHolder2.setCommentText(holder, (TextView) view.findViewById(R.id.user_comment));
        ViewHolder2.setImageContainer(holder, (RelativeLayout) view.findViewById(R.id.comment_item_image));
        ViewHolder2.setImageOne(holder, (ImageView) view.findViewById(R.id.comment_image_one));
        ViewHolder2.setImageFour(holder, (GridView) view.findViewById(R.id.comment_image_four));
        ViewHolder2.setImageOther(holder, (JallevioGridView) view.findViewById(R.id.comment_image_other));
        ViewHolder2.setCommentDate(holder, (TextView) view.findViewById(R.id.comment_date));
        ViewHolder2.setAddressView(holder, (CreateTimeAndAddressView) view.findViewById(R.id.comment_address));
        ViewHolder2.setLikeLayout(holder, (LinearLayout) view.findViewById(R.id.comment_like));
        ViewHolder2.setLikeIcon(holder, (ImageView) view.findViewById(R.id.comment_like_img));
        ViewHolder2.setLikeCount(holder, (TextView) view.findViewById(R.id.comment_like_num));
        ViewHolder2.setReplyButton(holder, view.findViewById(R.id.btn_reply));
        ViewHolder2.setMoreButton(holder, (ImageView) view.findViewById(R.id.iv_more_opt));
        ViewHolder2.setBottomView(holder, view.findViewById(R.id.comment_bottom));
        ViewHolder2.setReplyList(holder, (MyListView) view.findViewById(R.id.reply_list));
        ViewHolder2.setUserIcon(holder, (ImageView) view.findViewById(R.id.comment_user_icon));
        ViewHolder2.setSkuAttrs(holder, (TextView) view.findViewById(R.id.skuattrs));
        ViewHolder2.setCustomerServiceLayout(holder, (RelativeLayout) view.findViewById(R.id.comment_item_customer_service));
        ViewHolder2.setAllReplyButton(holder, (TextView) view.findViewById(R.id.btn_all_reply));
        ViewHolder2.setItemLayout(holder, (RelativeLayout) view.findViewById(R.id.comment_item_rl));
        ViewHolder2.setVideoLayout(holder, (CommentVideoRelativeLayout) view.findViewById(R.id.comment_item_cvr));
        ViewHolder2.setFirstImage(holder, (ImageView) view.findViewById(R.id.comment_item_iv_first));
        ViewHolder2.setSecondImage(holder, (ImageView) view.findViewById(R.id.comment_item_iv_second));
        ViewHolder2.setSecondText(holder, (TextView) view.findViewById(R.id.comment_item_tv_second));
        ViewHolder2.setThirdImage(holder, (ImageView) view.findViewById(R.id.comment_item_iv_third));
        ViewHolder2.setAppendDateLayout(holder, (RelativeLayout) view.findViewById(R.id.append_comment_item_date));
        ViewHolder2.setAppendDayNum(holder, (TextView) view.findViewById(R.id.append_comment_day_num));
        ViewHolder2.setAppendUser(holder, (TextView) view.findViewById(R.id.append_commnent_user));
        ViewHolder2.setLockIcon(holder, (ImageView) view.findViewById(R.id.iv_lock));
        view.setTag(holder);
    }

    /**
     * Runs only when FontUtils reports a scaled font. Five text views get dip sizes from
     * FontUtils.getExtraLargeFontSize for base sizes 12, 13 or 14, and the date and like count use
     * setTextSizeScaled with the 10 minimum.
     */
    private void applyTextSizes(ViewHolder2 holder) {
        if (FontUtils.isFontScaled()) {
            ViewHolder2.getCommentText(holder).setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(13));
            ViewHolder2.getAppendDayNum(holder).setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(14));
            ViewHolder2.getAppendUser(holder).setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(13));
            ViewHolder2.getSkuAttrs(holder).setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(12));
            ViewHolder2.getAllReplyButton(holder).setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(12));
            FontUtils.setTextSizeScaled(ViewHolder2.getCommentDate(holder), DATE_MIN_TEXT_SIZE);
            FontUtils.setTextSizeScaled(ViewHolder2.getLikeCount(holder), DATE_MIN_TEXT_SIZE);
        }
    }

    /**
     * Parses both strings with the yyyy-MM-dd pattern. parse(String) reads from the start and
     * ignores trailing text, so a time part after the date is allowed. Each instant is divided by
     * 86,400,000 ms into a whole day number, and the result is the second day number minus the
     * first. It returns 0 when either string fails to parse, and a negative value when date2 is
     * earlier.
     */
    public long daysBetween(String date1, String date2) {
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
        Date oldDate = null;
        Date currentDate = null;
        try {
            oldDate = myFormatter.parse(date1);
            currentDate = myFormatter.parse(date2);
        } catch (ParseException e) {
            LogManager.getInstance().logError(TAG, "-----date2Date ParseException ");
            return 0;
        }
        long oldTime = oldDate.getTime();
        long currentTime = currentDate.getTime();
        // 24 * 60 * 60 * 1000 is 86,400,000, which fits in an int before the long division.
        long oldTimeDay = oldTime / (24 * 60 * 60 * 1000);
        long currentTimeDay = currentTime / (24 * 60 * 60 * 1000);
        return (currentTimeDay - oldTimeDay);
    }

    /**
     * Only affects which tip the lock icon shows on later clicks; rows are not redrawn.
     */
    public void setCommentSize(int commentSize) {
        this.commentSize = commentSize;
    }
}
