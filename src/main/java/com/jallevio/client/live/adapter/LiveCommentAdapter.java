/*
 * RecyclerView adapter that shows live comments, each as a name plus a message whose first line is
 * indented by the measured width of the name. Text size, padding and the indent cap are static
 * fields. They are converted from dp on the first onCreateViewHolder and then shared by every
 * adapter instance. onBindViewHolder masks the names of comments whose custom field is "anonymous"
 * with maskName. It then replaces the name of any comment whose title contains 官方 with a string
 * resource.
 */
package com.jallevio.client.live.adapter;

import com.jallevio.client.framework.utils.StringUtils;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.live.R;
import com.jallevio.client.live.bean.LiveComment;

import java.util.List;

import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.ViewUtils3;

public class LiveCommentAdapter extends RecyclerView.Adapter {
    /**
     * Pixel values shared across all instances; a textSize of 0 means they have not been set yet.
     */
    public static int maxIndent;
    public static int padding;
    public static int textSize;
    public List<LiveComment> comments;
    public Context context;


    /**
     * 匿名账号的名字用*遮挡
     */
    public final String maskName(String string) {
        // Blank names become "". A single character, or two characters that
        // StringUtils.containsSurrogatePair accepts, become one '*'.
        if (BaseUtils.isBlankString(string)) {
            return "";
        }
        if (string.length() == 1 || (string.length() == 2 && StringUtils.containsSurrogatePair(string))) {
            return "*";
        }
        String newString = string.substring(0, 2);
        // needHide counts the trailing chars to replace; when the first two chars pass the check,
        // both are kept so a surrogate pair stays whole. Example: for "abcd" with "ab" rejected,
        // needHide = 3 and the result is "a***".
        int needHide = StringUtils.containsSurrogatePair(newString) ? string.length() - 2 : string.length() - 1;
        StringBuilder sb = new StringBuilder(string.substring(0, string.length() - needHide));
        for (int i = 0; i < needHide; i++) {
            sb.append('*');
        }
        return sb.toString();
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Only the first call converts dp to px with this context's density; later calls reuse the
        // static values.
        if (0 == textSize) {
            setTextSize(ViewUtils3.dipToPx(context, 12.0F));
            setPadding(ViewUtils3.dipToPx(context, 4.0F));
            setMaxIndent(ViewUtils3.dipToPx(context, 96.0F));
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_comment_item, parent, false);
        return new CommentViewHolder(view);
    }

    public void setComments(List<LiveComment> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An out-of-range position returns early and leaves the holder showing its previous text.
        if (!CommonUtils.isValidIndex(comments, position)) {
            return;
        }
        LiveComment comment = comments.get(position);
        if (comment != null) {
            String name = comment.getName();
            String msg = comment.getMessage();
            String title = comment.getTitle();
            if ("anonymous".equals(comment.getCustom()) && name != null) {
                name = maskName(name);
            }
            // 对官方账号特殊处理
            if (title.contains("官方")) {
                // Applied after masking, so a title containing 官方 always shows the resource
                // string, whether or not the comment is anonymous.
                name = context.getString(R.string.official_streamer);
            }
            TextPaint paint = new TextPaint();
            paint.setTextSize(textSize);
            // Example: a name measuring 50 px with a padding of 8 px gives an indent of 66 px; any
            // result above maxIndent is capped at maxIndent.
            int indent = (int) paint.measureText(name == null ? "" : name) + padding * 2;
            indent = indent > maxIndent ? maxIndent : indent;
            // Indents only the message's first line by indent, and every wrapped line by 0.
            LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan.Standard(indent, 0);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(msg);
            spannableStringBuilder.setSpan(leadingMarginSpan, 0, msg.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            if (holder instanceof CommentViewHolder) {
                ((CommentViewHolder) holder).messageView.setText(spannableStringBuilder);
                ((CommentViewHolder) holder).nameView.setText(name);
            }
        }
    }

    /**
     * Writes a static field, so the change affects every adapter instance and is not reset by
     * onCreateViewHolder once textSize is nonzero.
     */
    public static void setMaxIndent(int maxIndent) {
        LiveCommentAdapter.maxIndent = maxIndent;
    }

    public static void setPadding(int padding) {
        LiveCommentAdapter.padding = padding;
    }

    public static void setTextSize(int textSize) {
        LiveCommentAdapter.textSize = textSize;
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {
        public TextView messageView;
        public TextView nameView;

        public CommentViewHolder(View itemView) {
            super(itemView);
            messageView = itemView.findViewById(R.id.live_comment_msg);
            nameView = itemView.findViewById(R.id.live_comment_name);
        }
    }
}
