/*
 * Shows one short post as a vertical layout: an image carousel that advances by itself, the author
 * row with follow state, an optional topic, a body text that collapses to three lines, and the
 * creation date. When the view sits inside a ShortContentActivity that already holds a content
 * detail, init binds it at once; otherwise a caller passes one to initData. initData sizes the
 * image area from the first picture, then initAccount and initDataOther fill in the rest, and the
 * last step starts the carousel timer. loopNext keeps the latest timestamp in currentLoop so that
 * only the newest scheduled advance runs. A drag on the pager pauses advancing, and the timer
 * restarts once scrolling is idle. Clicks toggle the text or open the author or topic screens.
 */
package com.jallevio.client.discover_new.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonParseException;
import com.huawei.jallevio.data.bean.discover.DiscoverContentDetail;
import com.huawei.jallevio.data.bean.discover.PictureDetail;
import com.huawei.jallevio.data.bean.discover.TopicDetail;
import com.jallevio.client.discover_new.R;
import com.jallevio.client.discover_new.activity.DiscoverAccountDetailActivity;
import com.jallevio.client.discover_new.activity.DiscoverTopicActivity;
import com.jallevio.client.discover_new.activity.ShortContentActivity;
import com.jallevio.client.discover_new.view.adapter.LoopViewAdapter;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.List;

import unnamed.ImageLoader;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.BaseUtils;

public class ShortContentView extends LinearLayout implements View.OnClickListener {
    private static final String TAG = "ShortContentView";
    /**
     * Set only when the context is a ShortContentActivity; while it is null, loopNext never moves
     * the pager.
     */
    private ShortContentActivity contentActivity;
    private View imageGroup;
    private View userGroup;
    private ImageView userIcon;
    private TextView userName;
    private TextView contentTopic;
    private TextView contentDesc;
    private TextView contentDate;
    private View expandGroup;
    private ImageView expandIcon;
    private TextView expandText;

    /**
     * URL-decoded body text, or the raw text when decoding throws.
     */
    private String decodeStr;
    private String portraitUri; // 用户头像
    private String name;
    private String uid;
    private TextView loopIndex;
    private ViewPager2 loopPager;
    private LoopViewAdapter loopAdapter;
    private List<PictureDetail> loopImgs;
    /**
     * Last page reported by onPageSelected; loopNext advances from this index.
     */
    private int currentImageIndex;
    /**
     * Timestamp of the newest loopNext call; a pending advance whose own timestamp differs does
     * nothing.
     */
    private long currentLoop;

    /**
     * False while the body is clamped to three lines.
     */
    private boolean expanded = false;
    /**
     * False while the user drags or the pager settles, so timed advances are skipped.
     */
    private boolean loopable = true;
    private DiscoverContentDetail contentDetail;
    private View recommendTips;
    private ContentFollowView followView;

    public ShortContentView(Context context) {
        super(context);
        init();
    }

    public ShortContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShortContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Toggles the body. If it is currently open, it restores the three-line clamp and the "expand"
     * label and arrow. Otherwise it removes the clamp. The flag flips last, so each branch tests
     * the state from before the click.
     */
    private void expandContent() {
        if (expanded) {
            expandText.setText(R.string.short_content_expand);
            expandIcon.setImageResource(R.drawable.arrow_expand);
            contentDesc.setMaxLines(3);
        } else {
            expandText.setText(R.string.short_content_pack_up);
            expandIcon.setImageResource(R.drawable.arrow_shrink);
            contentDesc.setMaxLines(Integer.MAX_VALUE);
        }
        expanded = !expanded;
    }

    /**
     * Returns height divided by width for the picture area: "3:4" gives 1.33, and any other size
     * string, or none, gives 1.
     */
    private float getImageRation(PictureDetail pictureDetail) {
        float ration = 1;
        if ("3:4".equals(pictureDetail.getPictureSize())) {
            ration = 1.33f;
        }
        return ration;
    }

    private static final int MAX_NAME_LENGTH = 15;

    /**
     * Binds the views first, because initListener and initData use them. A LoopViewAdapter is
     * built only when the context is an Activity; otherwise initData gives the pager a null
     * adapter.
     */
    private void init() {
        if (getContext() instanceof ShortContentActivity) {
            this.contentActivity = (ShortContentActivity) getContext();
        }
        View.inflate(getContext(), R.layout.view_sort_content, this);
        imageGroup = findViewById(R.id.content_image_group);
        userGroup = findViewById(R.id.short_content_user_info_group);
        userIcon = findViewById(R.id.content_user_icon);
        userName = findViewById(R.id.content_user_name);
        contentTopic = findViewById(R.id.content_topic);
        contentDesc = findViewById(R.id.content_desc);
        contentDate = findViewById(R.id.content_date);
        expandGroup = findViewById(R.id.expand_group);
        expandIcon = findViewById(R.id.expand_icon);
        expandText = findViewById(R.id.expand_text);
        loopIndex = findViewById(R.id.loop_index);
        loopPager = findViewById(R.id.loop_image_pager);
        loopPager.setFocusable(false);
        recommendTips = findViewById(R.id.recommend_tips);
        followView = findViewById(R.id.follow);

        // Must run after the findViewById calls above, because it registers on loopPager,
        // userGroup, expandGroup and contentTopic.
        initListener();

        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            loopAdapter = new LoopViewAdapter(activity);
        }
        // Binds data here only when the host activity already has a detail; other hosts must call
        // initData.
        if (contentActivity != null && contentActivity.getContentDetail() != null) {
            initData(contentActivity.getContentDetail());
        }
    }

    /**
     * Copies the author fields used later by onClick. A follow state of 0 sets up the follow view
     * as not followed, 1 sets it up as followed, and any other value is only logged. The author
     * row is shown only for a non-empty name. When getAnonymous() is 0, the default head icon and
     * the BaseUtils.anonymizeName form of the name are shown in place of the avatar.
     */
    private void initAccount() {
        portraitUri = contentDetail.getAuthorAvatar();
        name = contentDetail.getAuthorName();
        uid = contentDetail.getUid();
        if (contentDetail.getFollowState() == 0) {
            followView.setFollowView(1001, false, uid, contentDetail.getSource());
        } else if (contentDetail.getFollowState() == 1) {
            followView.setFollowView(1001, true, uid, contentDetail.getSource());
        } else {
            Logger2.INSTANCE.info(TAG, "initAccount else");
        }
        if (!TextUtils.isEmpty(name)) {
            userGroup.setVisibility(View.VISIBLE);
            if (contentDetail.getAnonymous() == 0) {
                userIcon.setImageResource(R.drawable.icon_head_default);
                name = BaseUtils.anonymizeName(name);
            } else {
                ImageLoader.loadWithOptions(getContext(), userIcon, portraitUri, R.drawable.icon_head_default, false, false);
            }
            userName.setText(name);
        }
    }

    private void initDataOther(DiscoverContentDetail item) {
        String showContent;
        TopicDetail topicDetail = item.getTopicDetail();
        if (topicDetail != null) {
            contentTopic.setVisibility(View.VISIBLE);
            contentTopic.setText(topicDetail.getTitle());
        }
        // An empty content falls back to the summary.
        if (TextUtils.isEmpty(item.getContent())) {
            showContent = item.getSummary();
        } else {
            showContent = item.getContent();
        }
        try {
            // URLDecoder turns '+' into a space and %XX into bytes. A malformed escape or a null
            // text throws, and the catch then shows the raw text.
            decodeStr = URLDecoder.decode(showContent, "UTF-8");
        } catch (Exception e) {
            Logger2.INSTANCE.error("decode", e.toString());
            decodeStr = showContent;
        }
        contentDesc.setText(decodeStr);
        // Line count is only known after layout, so the check runs 50 ms later; text over three
        // lines is clamped and the expand control is shown.
        contentDesc.postDelayed(() -> {
            if (contentDesc.getLineCount() > 3) {
                contentDesc.setMaxLines(3);
                expandGroup.setVisibility(View.VISIBLE);
            }
        }, 50);
        // A create time of null or 0 or less leaves the date field as inflated; a positive value
        // is taken as epoch milliseconds by DateFormat.format.
        if (item.getCreateTime() != null && item.getCreateTime() > 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            contentDate.setText(sdf.format(item.getCreateTime()));
        }

        // Starts the first three-second auto-advance.
        loopNext(System.currentTimeMillis());
    }

    private void initListener() {
        loopPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // On idle it re-enables looping and schedules a fresh advance, whose new timestamp
                // cancels any older pending one.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    loopable = true;
                    loopNext(System.currentTimeMillis());
                } else {
                    loopable = false;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Example: position 0 of four pictures shows "1/4".
                currentImageIndex = position;
                loopPager.post(() -> loopIndex.setText((currentImageIndex + 1)
                        + "/" + loopImgs.size()));
            }
        });
        userGroup.setOnClickListener(this);
        expandGroup.setOnClickListener(this);
        contentTopic.setOnClickListener(this);
    }

    /**
     * Stores the timestamp, then after 3000 ms moves to the next page only if the host activity is
     * not fully finished, no newer call has replaced the timestamp, and no drag is in progress.
     * For example, index 3 of 4 gives 4, which wraps to 0. The smooth scroll from setCurrentItem
     * ends in SCROLL_STATE_IDLE, and that callback schedules the next advance, which keeps the
     * carousel cycling.
     */
    private void loopNext(final long time) {
        currentLoop = time;
        postDelayed(() -> {
            if (contentActivity != null && !contentActivity.isFullFinished()
                    && time == currentLoop && loopable) {
                int index = currentImageIndex + 1;
                if (loopImgs != null && index >= loopImgs.size()) {
                    index = 0;
                }
                loopPager.setCurrentItem(index);
            }
        }, 3000);
    }

    /**
     * Stores the detail; a null detail binds nothing. The carousel is set up only for a non-empty
     * picture list. If the image group's params are not LinearLayout.LayoutParams, it returns
     * before the author and text are bound. Any of the caught exceptions is logged, which can
     * leave the view partly filled.
     */
    public void initData(DiscoverContentDetail contentDetail) {
        this.contentDetail = contentDetail;
        if (contentDetail != null) {
            try {
                loopImgs = contentDetail.getPictures();
                if (!BaseUtils.isListEmpty(loopImgs)) {
                    imageGroup.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams = null;
                    if (imageGroup.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                        layoutParams = (LinearLayout.LayoutParams) imageGroup.getLayoutParams();
                    }
                    if (layoutParams == null) {
                        return;
                    }
                    PictureDetail pictureDetail = loopImgs.get(0);
                    float ration = getImageRation(pictureDetail);
                    // Height follows screen width: a 3:4 first picture on a 1080 px wide screen
                    // gives (int)(1.33 × 1080) = 1436 px.
                    layoutParams.height = (int) (ration * getResources().getDisplayMetrics().widthPixels);
                    imageGroup.setLayoutParams(layoutParams);
                    if (loopAdapter != null) {
                        // Only a 1:1 first picture switches the adapter to CENTER_CROP; other
                        // sizes keep the adapter's own scale type.
                        if ("1:1".equals(pictureDetail.getPictureSize())) {
                            loopAdapter.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                        loopAdapter.setDataSource(loopImgs);
                    }
                    loopPager.setAdapter(loopAdapter);
                }
                initAccount();
                initDataOther(contentDetail);
            } catch (ClassCastException | IllegalStateException | IndexOutOfBoundsException | OutOfMemoryError
                    | NullPointerException | UnsupportedOperationException | SecurityException
                    | JsonParseException | NumberFormatException e) {
                Logger2.INSTANCE.error(TAG, e.getMessage());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // BaseUtils.isRepeatClick, given 600 and this view's hashCode, decides whether the click
        // is dropped.
        if (BaseUtils.isRepeatClick(600, hashCode())) {
            return;
        }
        Intent intent;
        if (v.getId() == R.id.expand_group) {
            expandContent();
        } else if (v.getId() == R.id.short_content_user_info_group) {
            // When getAnonymous() is 0, the author stays hidden, so no profile screen opens.
            if (0 == contentDetail.getAnonymous()) {
                return;
            } else {
                intent = new Intent(getContext(), DiscoverAccountDetailActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("nickName", name);
                intent.putExtra("headPictureURL", portraitUri);
                // The source is passed as a String, not as its numeric value.
                intent.putExtra("source", String.valueOf(contentDetail.getSource()));
            }
            getContext().startActivity(intent);
        } else if (v.getId() == R.id.content_topic) {
            intent = new Intent(getContext(), DiscoverTopicActivity.class);
            intent.putExtra("topicId", contentDetail.getTopicDetail().getTopicId());
            getContext().startActivity(intent);
        } else {
            Logger2.INSTANCE.info(TAG, "onClick else");
        }
    }

    /**
     * Forwards the host's resume to the follow view; the hosting screen must call this for the
     * follow state to be updated.
     */
    public void onResume() {
        if (followView != null) {
            followView.onResume();
        }
    }

    /**
     * 设置重推提示可见性
     *
     * @param visibility 可见性
     */
    public void setRecommendVisibility(int visibility) {
        recommendTips.setVisibility(visibility);
    }
}
