/*
 * Shows one short post in a detail page: a paged image carousel that advances by itself, the
 * author row with a follow control, an optional topic label, a summary that collapses to three
 * lines, and the date and location. init() inflates the layout, binds the child views and the
 * listeners, and fills the view at once when it sits in a ShortContentActivity that already holds
 * a detail. initData() can also be called later, and it runs initLoopImgs(), initAccount() and
 * initDataOther() in that order. Carousel timing is shared through currentImageIndex, currentLoop
 * and loopable, which the page callbacks and loopNext() read and write.
 */
package com.jallevio.client.discovernew.view;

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
import com.jallevio.client.discovernew.R;
import com.jallevio.client.discovernew.activity.DiscoverAccountDetailActivity;
import com.jallevio.client.discovernew.activity.ShortContentActivity;
import com.jallevio.client.discovernew.view.adapter.LoopViewAdapter;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.widget.CreateTimeAndAddressView;
import com.jallevio.client.monitor.HiAnalytcsDiscover;
import com.jallevio.client.monitor.HiAnalyticsControl;

import java.text.SimpleDateFormat;
import java.util.List;

import unnamed.AnalyticsBean;
import unnamed.ImageUtils;
import unnamed.LogManager;
import com.jallevio.client.framework.utils2.FontUtils;
import unnamed.StringCodec;

public class ShortContentView extends LinearLayout implements View.OnClickListener {
    private static final String TAG = "ShortContentView";
    private DiscoverContentDetail contentDetail;
    private View imageGroup;
    private View userGroup;
    private ImageView userIcon;
    private TextView userName;
    private TextView contentTopic;
    private TextView contentDesc;
    private CreateTimeAndAddressView contentDate;
    private View expandGroup;
    private ImageView expandIcon;
    private TextView expandText;
    /**
     * True while the summary shows all its lines; expandContent() flips it after each change.
     */
    private boolean expanded = false;
    private TextView loopIndex;
    private ViewPager2 loopPager;
    private LoopViewAdapter loopAdapter;
    private List<PictureDetail> loopImgs;
    /**
     * Page last reported by onPageSelected; loopNext() counts on from it.
     */
    private int currentImageIndex;
    /**
     * Token of the newest scheduled auto-advance; a pending runnable whose time no longer matches
     * it does nothing.
     */
    private long currentLoop;
    /**
     * Cleared while the user drags or the pager settles, so an auto-advance never fires in the
     * middle of a swipe.
     */
    private boolean loopable = true;
    private AnalyticsBean mAnalyticsBean;
    private ShortContentActivity contentActivity;
    private ContentFollowView followView;
    private LinearLayout llHeadContent;
    private String portraitUri;
    private String name;
    private String uid;
    private String decodeStr;
    /**
     * Reset in initAccount() on each fill, so a topic id from an earlier post is not carried into
     * the analytics of the next one.
     */
    private String topicId = "";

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
     * Toggles between a three-line summary and the full text, swapping the label and arrow to
     * offer the opposite action.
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

    private void initAccount() {
        portraitUri = contentDetail.getAuthorAvatar();
        name = contentDetail.getAuthorName();
        uid = contentDetail.getUid();
        // Cleared before the check so a post without a topic reports an empty topic id.
        topicId = "";
        if (contentDetail.getTopicDetail() != null && !TextUtils.isEmpty(contentDetail.getTopicDetail().getTopicId())) {
            topicId = contentDetail.getTopicDetail().getTopicId();
        }
        mAnalyticsBean = new AnalyticsBean(contentDetail.getUid(), contentDetail.getContentType(),
                contentDetail.getContentCategory(), contentDetail.getSource(), topicId);
        followView.setHiAnalyticsDiscoverBean(mAnalyticsBean);
        // Follow state 0 and 1 select the unfollowed and followed display; any other value leaves
        // the follow view as it was.
        if (contentDetail.getFollowState() == 0) {
            followView.setFollowView(1001, false, uid, contentDetail.getSource());
        } else if (contentDetail.getFollowState() == 1) {
            followView.setFollowView(1001, true, uid, contentDetail.getSource());
        } else {
            LogManager.d(TAG, "initAccount else");
        }
        if (!TextUtils.isEmpty(name)) {
            userGroup.setVisibility(View.VISIBLE);
            // An anonymous value of 0 shows the default head icon and an anonymized name instead
            // of loading the avatar; onClick also ignores taps on the author row in this case.
            if (contentDetail.getAnonymous() == 0) {
                userIcon.setImageResource(R.drawable.icon_head_default);
                name = BaseUtils.anonymizeText(name);
            } else {
                ImageUtils.loadImage(getContext(), userIcon, portraitUri, R.drawable.icon_head_default);
            }
            userName.setText(name);
        }
    }

    /**
     * Returns true only when there are images but the group's layout params are not LinearLayout
     * params, which makes initData() stop before the author and text are filled. Otherwise the
     * height is the window width times the first image's ratio; for a 1080 px window and a "3:4"
     * picture that is (int) (1080 × 1.33) = 1436 px, and for any other size 1080 px.
     */
    private boolean initLoopImgs() {
        if (!BaseUtils.isListEmpty(loopImgs)) {
            // 图片赋值计算比例
            imageGroup.setVisibility(View.VISIBLE);
            LayoutParams params = null;
            if (imageGroup.getLayoutParams() instanceof LayoutParams) {
                params = (LayoutParams) imageGroup.getLayoutParams();
            }
            if (params == null) {
                return true;
            }
            PictureDetail firstImg = loopImgs.get(0);
            params.height = (int) (BaseUtils.getWindowWidth(getContext()) * getImageRation(firstImg));
            imageGroup.setLayoutParams(params);
            // The adapter exists only when the context is an Activity; without it the pager is
            // still given a null adapter.
            if (loopAdapter != null) {
                if ("1:1".equals(firstImg.getPictureSize())) {
                    loopAdapter.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                loopAdapter.setDataSource(loopImgs);
            }
            loopPager.setAdapter(loopAdapter);
        }
        return false;
    }

    private void initDataOther(DiscoverContentDetail contentDetail) {
        TopicDetail topicDetail = contentDetail.getTopicDetail();
        // 话题内容显示
        if (topicDetail != null) {
            contentTopic.setVisibility(View.VISIBLE);
            contentTopic.setText(topicDetail.getTitle());
        }
        // 文章描述
        try {
            // If decoding throws, the summary is shown as it is.
            decodeStr = StringCodec.decodeUrl(contentDetail.getSummary());
        } catch (Exception e) {
            LogManager.e("decode", "initDataOther Exception");
            decodeStr = contentDetail.getSummary();
        }
        contentDesc.setText(decodeStr);
        // The line count is known only after the text is laid out, so the check runs 50 ms later,
        // and only text longer than three lines is cut and gets the expand toggle.
        contentDesc.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (contentDesc.getLineCount() > 3) {
                    contentDesc.setMaxLines(3);
                    expandGroup.setVisibility(View.VISIBLE);
                }
            }
        }, 50);
        String strDate;
        // A creation time of 0 or less gives an empty date instead of a formatted epoch date.
        if (contentDetail.getCreateTime() > 0) {
            SimpleDateFormat forMat = new SimpleDateFormat("yyyy-MM-dd");
            strDate = forMat.format(contentDetail.getCreateTime());
        } else {
            strDate = "";
        }
        contentDate.setTimeAndAddress(strDate, contentDetail.getIpLocation(), 1);
        //左右循环轮播
        loopNext(System.currentTimeMillis());
    }

    private void initListener() {
        loopPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Reaching idle restarts the three-second wait from now; any other state pauses
                // auto-advance.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    loopable = true;
                    loopNext(System.currentTimeMillis());
                } else {
                    loopable = false;
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentImageIndex = position;
                // The label is updated in a posted runnable; page 2 of 5 reads "2/5".
                loopPager.post(new Runnable() {
                    @Override
                    public void run() {
                        loopIndex.setText(((currentImageIndex + 1)) + "/" + loopImgs.size());
                    }
                });
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        });
        userGroup.setOnClickListener(this);
        expandGroup.setOnClickListener(this);
        contentTopic.setOnClickListener(this);
    }

    private void init() {
        // Only a ShortContentActivity context enables auto-advance in loopNext() and the immediate
        // fill at the end of init().
        if (getContext() instanceof ShortContentActivity) {
            contentActivity = (ShortContentActivity) getContext();
        }
        // Inflation has to come first, because every findViewById below looks inside the inflated
        // layout.
        inflate(getContext(), R.layout.view_short_content, this);
        imageGroup = findViewById(R.id.content_image_group);
        userGroup = findViewById(R.id.short_content_user_info_group);
        userIcon = findViewById(R.id.content_user_icon);
        userName = findViewById(R.id.content_user_name);
        contentTopic = findViewById(R.id.content_topic);
        contentDesc = findViewById(R.id.content_desc);
        contentDate = findViewById(R.id.content_date_address);
        expandGroup = findViewById(R.id.expand_group);
        expandIcon = findViewById(R.id.expand_icon);
        expandText = findViewById(R.id.expand_text);
        loopIndex = findViewById(R.id.loop_index);
        loopPager = findViewById(R.id.loop_image_pager);
        loopPager.setFocusable(false);
        followView = findViewById(R.id.follow);
        llHeadContent = findViewById(R.id.ll_head_content);
        setFontSize();
        initListener();
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            loopAdapter = new LoopViewAdapter(activity);
        }
        // The adapter is created above this call so that initLoopImgs() can fill it during this
        // first fill.
        if (contentActivity != null && contentActivity.getContentDetail() != null) {
            initData(contentActivity.getContentDetail());
        }
    }

    /**
     * Schedules one advance in 3000 ms and makes loopTime the current token, so any earlier
     * pending advance is ignored. The runnable also stops if the activity is missing or fully
     * finished, or while the user is scrolling. With three images and index 2, next is 3, which
     * wraps to 0.
     */
    private void loopNext(final long loopTime) {
        currentLoop = loopTime;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (contentActivity == null || contentActivity.isFullFinished()) {
                    return;
                }
                if (loopTime != currentLoop) {
                    return;
                }
                if (!loopable) {
                    return;
                }
                int next = currentImageIndex + 1;
                if (loopImgs != null && next >= loopImgs.size()) {
                    next = 0;
                }
                loopPager.setCurrentItem(next);
            }
        }, 3000);
    }

    private void setFontSize() {
        FontUtils.setTextSizeScaled(loopIndex, 11f);
        FontUtils.setTextSizeScaled(userName, 14f);
        FontUtils.setTextSizeScaled(contentTopic, 10f);
        FontUtils.setTextSizeScaled(contentDesc, 14f);
        FontUtils.setTextSizeScaled(expandText, 14f);
    }

    /**
     * Height to width ratio for the carousel: 1.33 for a "3:4" picture, square for every other
     * size.
     */
    private float getImageRation(PictureDetail img) {
        if ("3:4".equals(img.getPictureSize())) {
            return 1.33f;
        } else {
            return 1;
        }
    }

    /**
     * A null or empty result hides the header group and keeps the earlier content. Any listed
     * exception, OutOfMemoryError included, is only logged, so a failure partway leaves the view
     * partly filled.
     */
    public void initData(DiscoverContentDetail mContentDetail) {
        this.contentDetail = mContentDetail;
        if (contentDetail == null || contentDetail.isResultEmpty()) {
            llHeadContent.setVisibility(View.GONE);
            return;
        }
        try {
            llHeadContent.setVisibility(View.VISIBLE);
            loopImgs = contentDetail.getPictures();
            if (initLoopImgs()) {
                return;
            }
            initAccount();
            initDataOther(contentDetail);
        } catch (ClassCastException | IllegalStateException | IndexOutOfBoundsException | OutOfMemoryError |
                NullPointerException | UnsupportedOperationException | SecurityException | JsonParseException |
                NumberFormatException e) {
            LogManager.e(TAG, "initData getException");
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that the shared repeat check rejects within 600 for this view's hash code are
        // dropped.
        if (BaseUtils.isRepeatClick(600, hashCode())) {
            return;
        }
        if (v.getId() == R.id.expand_group) {
            expandContent();
        } else if (v.getId() == R.id.short_content_user_info_group) {
            if (contentDetail.getAnonymous() == 0) {
                return;
            }
            HiAnalyticsControl.reportHiAnalyticsValue(getContext(), "100480701",
                    new HiAnalytcsDiscover(contentDetail.getContentId()).addNewParams(mAnalyticsBean));
            Intent intent = new Intent(getContext(), DiscoverAccountDetailActivity.class);
            intent.putExtra("uid", uid);
            intent.putExtra("nickName", name);
            intent.putExtra("headPictureURL", portraitUri);
            intent.putExtra("source", String.valueOf(contentDetail.getSource()));
            getContext().startActivity(intent);
        } else if (v.getId() == R.id.content_topic) {
            HiAnalyticsControl.reportHiAnalyticsValue(getContext(), "100480702",
                    new HiAnalytcsDiscover(contentDetail.getContentId()).addNewParams(mAnalyticsBean));
            VMPostcard postcard = new VMPostcard("/discoverNew/topic");
            // Reads the topic from the detail rather than the cached topicId; the label is shown
            // only when a topic detail exists.
            postcard.withString("topicId", contentDetail.getTopicDetail().getTopicId());
            VMRouter.navigation(getContext(), postcard);
        } else {
            LogManager.d(TAG, "onClick else");
        }
    }

    /**
     * Passes the host's resume on to the follow view so it can refresh its state.
     */
    public void onResume() {
        if (followView != null) {
            followView.onResume();
        }
    }
}
