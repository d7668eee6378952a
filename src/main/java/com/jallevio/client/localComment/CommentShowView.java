/*
 * Compound view that inflates a comment layout into itself and shows one AddComment: a day label,
 * a reply time, the text and a review status. Each constructor chains into the three-argument one,
 * so the layout is inflated and the child views looked up once per instance. setData fills only
 * the fields that are non-null; a null field leaves whatever text that child view already showed.
 */
package com.jallevio.client.localComment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.AddComment;
import com.jallevio.client.R;

import java.util.Locale;

import unnamed.DateUtil;
import unnamed.Logger2;

public class CommentShowView extends RelativeLayout {

    private TextView dayText;
    private TextView timeText;
    private TextView contentText;
    private TextView statusText;
    private RelativeLayout commentView;

    public CommentShowView(Context context) {
        this(context, null);
        Logger2.INSTANCE.trace("CommentShowView", "CommentShowView");
    }

    public CommentShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Logger2.INSTANCE.trace("CommentShowView", "CommentShowView");
    }

    public CommentShowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Logger2.INSTANCE.trace("CommentShowView", "CommentShowView");
        // Passing this as root attaches the inflated children directly under this view, which is
        // what lets init find them by id.
        View view = View.inflate(context, R.layout.activity_additional_comments_view, this);
        init(view);
    }

    private void init(View view){
        Logger2.INSTANCE.trace("CommentShowView", "init");
        dayText = (TextView) view.findViewById(R.id.comment_top_day);
        timeText = (TextView) view.findViewById(R.id.comment_top_time);
        contentText = (TextView) view.findViewById(R.id.comment_text);
        statusText = (TextView) view.findViewById(R.id.comment_review_status);
        commentView = (RelativeLayout) view.findViewById(R.id.comment_view);
    }

    public void setData(AddComment addComment) {
        Logger2.INSTANCE.trace("CommentShowView", "setData");
        commentView.setVisibility(View.VISIBLE);
        //设置天数
        if (addComment.getDays() != null) {
            // Zero days uses a fixed one-day string; any other value, including a negative one, is
            // formatted into the days template with Locale.ROOT so the digits do not follow the
            // device locale.
            if(addComment.getDays().intValue() != 0) {
                dayText.setText(String.format(Locale.ROOT, getResources().getString(R.string.evaluate_additional_days), addComment.getDays()));
            } else {
                dayText.setText(getResources().getString(R.string.evaluate_additional_oneday));
            }
        }
        //设置日期
        if (addComment.getReplyTime() != null) {
            // The reply time is parsed by DateUtil.toDate and rendered again as year/month/day
            // with a 24-hour clock and seconds.
            String time = DateUtil.format(DateUtil.toDate(addComment.getReplyTime()), "yyyy/MM/dd HH:mm:ss");
            timeText.setText(time);
        }
        //设置内容
        if (addComment.getContent() != null) {
            contentText.setText(addComment.getContent());
        }
        //设置状态
        if (addComment.getStatus() != null) {
            isShowTextColor(addComment.getStatus());
        }
    }

    private void isShowTextColor(Integer status){
        Logger2.INSTANCE.trace("CommentShowView", "isShowTextColor");
        // Unboxes the status; 0 and 3 share the under-review text and color, and every other value
        // shows the audited text and color.
        if (status == 0 || status == 3) {
            statusText.setTextColor(getResources().getColor(R.color.color_ca141d));
            statusText.setText(getResources().getString(R.string.evaluate_additional_review));
        } else {
            statusText.setTextColor(getResources().getColor(R.color.color_e6000000));
            statusText.setText(getResources().getString(R.string.evaluate_additional_audited));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
