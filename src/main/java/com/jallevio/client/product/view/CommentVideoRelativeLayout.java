/*
 * Compound view that inflates the comment video item layout into itself and then fills a thumbnail
 * image and a duration label. The instance initializer runs initViews before any constructor body,
 * so both child fields are set whichever constructor is used. bindVideo and setDurationText then
 * update those two children.
 */
package com.jallevio.client.product.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.Video;
import com.jallevio.client.product.R;

import unnamed.ImageLoader;

public class CommentVideoRelativeLayout extends RelativeLayout {

    public ImageView thumbnailView;

    public TextView durationView;

    {
        // Instance initializers run right after super(...) returns, so inflation happens once per
        // instance for all three constructors.
        initViews();
    }

    public CommentVideoRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CommentVideoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentVideoRelativeLayout(Context context) {
        super(context);
    }

    public final void initViews() {
        // Inflating with this as root attaches the new children to this layout and returns this
        // layout, so the findViewById calls search those children.
        View view = inflate(getContext(), R.layout.comment_item_video, this);
        thumbnailView = view.findViewById(R.id.comment_item_video_iv);
        durationView = view.findViewById(R.id.comment_item_video_tv);
    }

    /**
     * 绑定视频
     *
     * @param videoPictureURL Video对象内的videoPictureURL
     * @param video           Video
     */
    public void bindVideo(String videoPictureURL, Video video) {

        // With no picture URL, the empty URL is still passed as the primary source, with the VOD
        // URL preferred over the temp URL as fallback. If both are empty, nothing is loaded. video
        // must be non-null here.
        if (TextUtils.isEmpty(videoPictureURL)) {
            if (!TextUtils.isEmpty(video.getVodUrl())) {
                ImageLoader.loadWithFallbackUrl(getContext(), videoPictureURL, thumbnailView, video.getVodUrl());
            } else if (!TextUtils.isEmpty(video.getVideoTempURL())) {
                ImageLoader.loadWithFallbackUrl(getContext(), videoPictureURL, thumbnailView, video.getVideoTempURL());
            }
        }

        // This branch and the one above are exclusive: a non-empty picture URL loads with no
        // fallback.
        if (!TextUtils.isEmpty(videoPictureURL) && thumbnailView != null) {
            ImageLoader.loadWithFallbackUrl(getContext(), videoPictureURL, thumbnailView, null);
        }
    }

    /**
     * 设置视频长度
     *
     * @param duration 视频长度
     */
    public void setDurationText(Integer duration) {
        if (durationView != null) {
            if (duration == null) {
                durationView.setVisibility(GONE);
            } else {
                // duration both picks the plural form and fills the format, so a value of 1 and a
                // value of 5 can use different wordings.
                String formatDuration = getResources().getQuantityString(R.plurals.eval_video_duration_format, duration, duration);
                durationView.setText(formatDuration);
            }
        }
    }
}
