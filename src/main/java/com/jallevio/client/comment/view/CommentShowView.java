/*
 * Shows one follow-up comment. The constructor chain inflates a layout into this RelativeLayout,
 * bindViews caches its child views and scales their font sizes, and setData fills them from an
 * AddComment. setData overwrites a field only when its value is non-null, so a reused view keeps
 * earlier text for any field the new data leaves null. The container is made visible on every
 * setData call.
 */
package com.jallevio.client.comment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.AddComment;
import com.jallevio.client.comment.R;

import java.util.Locale;

import com.jallevio.client.framework.utils2.TimeUtil;
import com.jallevio.client.framework.utils2.FontUtils;

public class CommentShowView extends RelativeLayout {
    public TextView dayView;
    public TextView timeView;
    public TextView contentView;
    public TextView statusView;
    public RelativeLayout container;

    public CommentShowView(Context context) {
        this(context, null);
    }

    public CommentShowView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentShowView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root attaches the layout's children here, so bindViews can
        // find them through the returned view.
        View v = inflate(context, R.layout.activity_additional_comments_view, this);
        bindViews(v);
    }

    /**
     * Binds the child views and applies their text sizes
     * @param v layout view
     */
    public final void bindViews(View v) {
        dayView = v.findViewById(R.id.comment_top_day);
        timeView = v.findViewById(R.id.comment_top_time);
        contentView = v.findViewById(R.id.comment_text);
        statusView = v.findViewById(R.id.comment_review_status);
        container = v.findViewById(R.id.comment_view);
        // Sizes are applied only after binding, because setTextSizeScaled works on the views found
        // just above.
        applyTextSizes();
    }

    public final void applyTextSizes() {
        FontUtils.setTextSizeScaled(dayView, 14.0f);
        FontUtils.setTextSizeScaled(timeView, 12.0f);
        FontUtils.setTextSizeScaled(contentView, 14.0f);
        FontUtils.setTextSizeScaled(statusView, 14.0f);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    public final void updateStatus(Integer status) {
        // Status 0 or 3 shows evaluate_additional_review in color_ca141d, and every other value,
        // unknown ones included, shows evaluate_additional_audited. status must not be null,
        // because comparing it with 0 unboxes it; setData checks this before calling.
        if (status == 0 || status == 3) {
            statusView.setTextColor(getResources().getColor(com.jallevio.client.mine.R.color.color_ca141d));
            statusView.setText(getResources().getString(com.jallevio.client.mine.R.string.evaluate_additional_review));
        } else {
            statusView.setTextColor(getResources().getColor(com.jallevio.client.mine.R.color.color_e6000000));
            statusView.setText(getResources().getString(com.jallevio.client.mine.R.string.evaluate_additional_audited));
        }
    }

    /**
     * setData
     *
     * @param data data
     */
    public void setData(AddComment data) {
        container.setVisibility(VISIBLE);
        // A days value of 0 uses the separate one-day string instead of formatting 0 into the
        // template. For example, 5 is formatted into evaluate_additional_days using Locale.ROOT.
        if (data.getDays() != null) {
            if (data.getDays() != 0) {
                dayView.setText(String.format(Locale.ROOT, getResources().getString(com.jallevio.client.mine.R.string.evaluate_additional_days), data.getDays()));
            } else {
                dayView.setText(getResources().getString(com.jallevio.client.mine.R.string.evaluate_additional_oneday));
            }
        }
        if (data.getReplyTime() != null) {
            // The reply time is parsed and then re-formatted with the fixed pattern yyyy/MM/dd
            // HH:mm:ss, in 24-hour time.
            String time = TimeUtil.formatDate(TimeUtil.parseDate(data.getReplyTime()), "yyyy/MM/dd HH:mm:ss");
            timeView.setText(time);
        }
        if (data.getContent() != null) {
            contentView.setText(data.getContent());
        }
        if (data.getStatus() != null) {
            updateStatus(data.getStatus());
        }
    }
}
