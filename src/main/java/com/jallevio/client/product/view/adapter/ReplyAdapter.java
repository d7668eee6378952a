/*
 * Shows the replies to one product comment as list rows, one inflated reply layout per row.
 * getView creates or reuses a row and hands it to bindHolder, which builds the "name：content"
 * text. A reply with type 0 gets a red name, a like count and a like button. Any other type is
 * shown as plain text with the like area hidden. The replies list, the parent comment and the
 * click listener are shared by all rows. The like button gets its data as view tags from
 * setReplyTags, and that one shared clickListener reads it.
 */
package com.jallevio.client.product.view.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.CommentReply;
import com.huawei.jallevio.data.bean.CommentsEntity;
import com.huawei.jallevio.data.manager.CommentToComplainWrapper;
import com.jallevio.client.framework.glide.GlideUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.CommonUtils;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.product.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies reply rows to an Android list view, optionally capped at three rows.
 */
public class ReplyAdapter extends BaseAdapter {
    public View.OnClickListener clickListener;
    public Context context;
    /**
     * Starts as an empty list, but either constructor or setReplies can replace it, and setReplies
     * can set it to null, which getCount treats as zero rows.
     */
    public List<CommentReply> replies = new ArrayList<>();
    public boolean enabled = true;
    /**
     * When true, getCount shows at most three rows, whatever the list size.
     */
    public boolean limited;
    public CommentsEntity comment;

    public ReplyAdapter(Context context, List<CommentReply> replies, CommentsEntity comment, boolean limited,
            View.OnClickListener clickListener) {
        this.context = context;
        this.replies = replies;
        this.comment = comment;
        this.limited = limited;
        this.clickListener = clickListener;
    }

    /**
     * Leaves comment null and replies as the empty default list; setReplyTags then skips the
     * comment id tags until setComment is called.
     */
    public ReplyAdapter(Context context, boolean limited,
            View.OnClickListener clickListener) {
        this.context = context;
        this.limited = limited;
        this.clickListener = clickListener;
    }

    public void addReplies(List<CommentReply> replies) {
        this.replies.addAll(replies);
    }

    public void clearReplies() {
        replies.clear();
    }

    public CommentsEntity getComment() {
        return comment;
    }

    @Override
    public int getCount() {
        // Capped preview: with 5 replies this returns 3, with 2 replies it returns 2.
        if (limited) {
            if (replies == null) {
                return 0;
            }
            return replies.size() > 3 ? 3 : replies.size();
        }

        return replies == null ? 0 : replies.size();
    }

    public List<CommentReply> getReplies() {
        return replies;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    @Override
    public Object getItem(int position) {
        // Returns null rather than throwing for a position outside the list, including when the
        // list is null.
        if (CommonUtils.isValidIndex(replies, position)) {
            return replies.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflation and font scaling run only for new rows; a recycled row keeps the holder and
        // sizing it got when it was first made.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.comment_reply_item, null);

            holder.userIcon = convertView.findViewById(R.id.comment_user_icon);
            holder.serviceReply = convertView
                    .findViewById(R.id.comment_service_reply);
            holder.serviceLikeLayout = convertView
                    .findViewById(R.id.reply_service_like);
            holder.likeImage = convertView
                    .findViewById(R.id.comment_reply_like_img);
            holder.likeNum = convertView.findViewById(R.id.service_like_num);
            holder.moreOption = convertView
                    .findViewById(R.id.iv_kf_more_opt);

            convertView.setTag(holder);

            if (FontUtils.isFontScaled()) {
                holder.serviceReply
                        .setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(12));
                // The icon's top margin grows with font scale but is capped at 5dp, e.g. scale 1.3
                // gives 2.6dp and scale 3 gives min(6, 5) = 5dp.
                float rStrokeWidth = 2 * FontUtils.getFontScale();
                float rStrokeWidthMax = 5.0f;
                float stroke = Math.min(rStrokeWidthMax, rStrokeWidth);
                if (holder.userIcon.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.userIcon.getLayoutParams();
                    params.topMargin = ViewUtils.dpToPx(stroke);
                    holder.userIcon.setLayoutParams(params);
                }
            }
        } else {
            if (convertView.getTag() instanceof ViewHolder) {
                holder = (ViewHolder) convertView.getTag();
            }
        }
        // A recycled view whose tag is not a ViewHolder is returned unbound.
        if (holder == null) {
            return convertView;
        }
        bindHolder(position, holder);
        return convertView;
    }

    public final void bindHolder(int position, ViewHolder holder) {
        if (!CommonUtils.isValidIndex(replies, position)) {
            return;
        }
        CommentReply reply = replies.get(position);
        GlideUtils.loadCircleCropSimple(context, reply.getHeadImage(), holder.userIcon, R.drawable.user_icon);
        String replyName;
        //名字超过30个字符时截取前30个字符
        if (!TextUtils.isEmpty(reply.getReplyerName()) && reply.getReplyerName().length() > 30) {
            replyName = reply.getReplyerName().substring(0, 30) + "：";
        } else {
            replyName = reply.getReplyerName() + "：";
        }

        String replyContent = replyName + (BaseUtils.isEmpty(reply.getReplyContent())
                ? "" : reply.getReplyContent());

        // Type 0 marks a reply from customer service. When the replyer name is empty, the
        // localized customer-service label replaces the name. The avatar is hidden whenever there
        // is no head image.
        if (reply.getType() == 0) {
            //客服回复
            if (TextUtils.isEmpty(reply.getReplyerName()) && TextUtils.isEmpty(reply.getHeadImage())) {
                holder.userIcon.setVisibility(View.GONE);
                replyName = context.getString(R.string.customer_service) + "：";
                replyContent = replyName + (BaseUtils.isEmpty(reply.getReplyContent())
                        ? "" : reply.getReplyContent());
            } else if (TextUtils.isEmpty(reply.getReplyerName())) {
                holder.userIcon.setVisibility(View.VISIBLE);
                replyName = context.getString(R.string.customer_service) + "：";
                replyContent = replyName + (BaseUtils.isEmpty(reply.getReplyContent())
                        ? "" : reply.getReplyContent());
            } else if (TextUtils.isEmpty(reply.getHeadImage())) {
                holder.userIcon.setVisibility(View.GONE);
            } else {
                holder.userIcon.setVisibility(View.VISIBLE);
            }
            // Taken after the name may have been replaced, so the red span from 0 to startIndex
            // covers exactly the name and its colon, e.g. "Ann：" gives a span over 0..4.
            int startIndex = replyName.length();

            int color = context.getResources().getColor(
                    R.color.color_prd_comment_red);
            SpannableString spannableString = new SpannableString(
                    replyContent);
            ForegroundColorSpan foreSpan = new ForegroundColorSpan(color);
            spannableString.setSpan(foreSpan, 0, startIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.serviceReply.setText(spannableString);
            holder.likeNum.setText(String.valueOf(reply.getLikes()));

            setReplyTags(position, holder, reply);

            // All rows share one listener, which tells rows apart only through the tags just set
            // by setReplyTags.
            holder.serviceLikeLayout.setOnClickListener(clickListener);
            holder.moreOption.setOnClickListener(
                    new CommentToComplainWrapper(context, comment, reply));
            // The like icon is picked from the reply's own liked state each time a row is bound,
            // so a recycled row never shows the previous reply's state.
            holder.likeImage.setBackgroundResource(reply.isAlreadyLike() ?
                    R.drawable.vote_photo_success
                    : R.drawable.vote_photo_detail);
            holder.serviceLikeLayout.setVisibility(View.VISIBLE);
        } else {
            holder.userIcon.setVisibility(View.VISIBLE);
            holder.serviceReply.setText(replyContent);
            holder.moreOption.setOnClickListener(
                    new CommentToComplainWrapper(context, comment, reply));
            holder.serviceLikeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Empties the reply list and drops the click listener, so rows bound afterwards get no like
     * handler.
     */
    public void release() {
        clearReplies();
        if (clickListener != null) {
            clickListener = null;
        }
    }

    public void setComment(CommentsEntity comment) {
        this.comment = comment;
    }

    public void setReplies(List<CommentReply> replies) {
        this.replies = replies;
    }

    /**
     * Stores the like button's context as tags on the like layout: comment id, the comment's
     * product id under the reply_id key, reply id, a fixed type of 1, the liked flag and the row
     * position.
     */
    public final void setReplyTags(int position, ViewHolder holder, CommentReply reply) {
        if (comment != null) {
            holder.serviceLikeLayout.setTag(R.id.comment_id, comment.getCommentId());
            holder.serviceLikeLayout.setTag(R.id.reply_id, String.valueOf(comment.getProductId()));
        }
        holder.serviceLikeLayout.setTag(R.id.comment_reply_id, String.valueOf(reply.getReplyId()));
        holder.serviceLikeLayout.setTag(R.id.comment_type, 1);
        holder.serviceLikeLayout.setTag(R.id.comment_is_like, reply.isAlreadyLike());
        holder.serviceLikeLayout.setTag(R.id.comment_reply_position, position);
    }

    /**
     * Caches the row's child views so a recycled row is not searched again with findViewById.
     */
    public class ViewHolder {
        private ImageView userIcon;

        private TextView serviceReply;

        private LinearLayout serviceLikeLayout;

        private ImageView likeImage;

        private TextView likeNum;

        private ImageView moreOption;
    }
}
