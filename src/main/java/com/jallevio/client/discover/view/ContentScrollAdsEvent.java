/*
 * Sets up a looping banner carousel in a content page and keeps its indicator dots and auto-scroll
 * in step with it. initView sizes the gallery, attaches an adapter over the ad list, starts the
 * selection deep in a virtual range so the user can swipe either way, and builds one dot per ad.
 * When the selection changes, the gallery position is reduced modulo the ad count to pick the dot
 * to highlight. A tap opens the ad's product link and sends an analytics event. Auto-scroll timing
 * belongs to the ContentScrollTaskAssist passed in, which setScrollFlag stops or restarts. Both
 * listeners read fields that initView fills, so it must run first.
 */
package com.jallevio.client.discover.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.huawei.jallevio.data.bean.ScrollAds;
import com.jallevio.client.discover.R;
import com.jallevio.client.framework.view.AdsGallery;
import com.jallevio.client.monitor.HiAnalyticsFind;

import java.util.ArrayList;
import java.util.List;

import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.CommonUtils2;
import unnamed.AppGlobals;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.PageUtils;
import unnamed.ReportParams;
import unnamed.StatusBarUtils;

/**
 * 中间广告实现类
 *
 */
public class ContentScrollAdsEvent implements AdsGallery.ScrollFlagListener {
    private static final String TAG = "ContentScrollAdsEvent";
    /**
     * 348 and 147 are the banner's width and height proportions. The phone height below is
     * computed as usable width * 147 / 348.
     */
    private static final int FACTOR_348 = 348;
    private static final int FACTOR_147 = 147;
    private static final int FACTOR_98 = 98;
    private static final int FACTOR_152 = 152;
    private static final int FACTOR_360 = 360;
    private static final int FACTOR_467 = 467;
    /**
     * Number of ads in the carousel. It stays zero until initView succeeds, and both listeners
     * check it before using it as a modulo divisor.
     */
    private int contentTopScrollAdsLength;
    private ContentScrollTaskAssist contentScrollTaskAssist;
    private FrameLayout scrollADsView;
    private LinearLayout mContentADsDotLayout;
    private AdsGallery mContentAdsView;
    private ImageView[] mDot;
    private double width = FACTOR_348;
    private double high = FACTOR_147;
    /**
     * The width and high initializers above run before this one, so the value is 348 / 147 ≈
     * 2.367.
     */
    private final double WIDTH_HEIGHT_SCALE = width / high;
    private Context context;

    public ContentScrollAdsEvent(Context context, ContentScrollTaskAssist contentScrollTaskAssist) {
        this.contentScrollTaskAssist = contentScrollTaskAssist;
        this.context = context;
    }

    /**
     * Set by initView and indexed by the click listener. A position is first reduced to an index
     * in 0..size-1.
     */
    List<ScrollAds> topScrollAds;
    private AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int selectposition, long id) {
            // Skipped while there are no ads, which avoids a division by zero in the modulo below.
            if (contentTopScrollAdsLength != 0) {
                LinearLayout dotLayout;
                ImageView[] homeDot;
                // The dot layout and dot array come from tags that initView puts on the gallery.
                // If a tag is missing or has the wrong type, null is passed on instead.
                if (parent.getTag(R.id.home_ad_layout) instanceof LinearLayout) {
                    dotLayout = (LinearLayout) parent.getTag(R.id.home_ad_layout);
                } else {
                    dotLayout = null;
                }
                if (parent.getTag(R.id.home_dot) instanceof ImageView[]) {
                    homeDot = (ImageView[]) parent.getTag(R.id.home_dot);
                } else {
                    homeDot = null;
                }
                // The gallery position is virtual and far larger than the ad count, so the modulo
                // maps it to a dot. For example, with 5 ads, position 252 selects dot 2.
                StatusBarUtils.updateDotState(selectposition % contentTopScrollAdsLength, dotLayout, homeDot,
                        R.drawable.dot_oval_white_normal, R.drawable.dot_oval_white_selected);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };
    private AdsGallery.ItemListener onItemListener = new AdsGallery.ItemListener() {

        @Override
        public void onItemClick(int position) {
            // 自动滚动的条目点击事件，处理
            if (contentTopScrollAdsLength > 0) {
                // Same mapping as for the dots. For example, with 5 ads, position 251 gives index
                // 1, which is reported below as slot "2" because of the +1.
                int index = position % contentTopScrollAdsLength;
                // The second argument animates the gallery to the tapped position before the link
                // is opened.
                mContentAdsView.setSelection(position, true);
                if (CommonUtils.isValidIndex(topScrollAds, index)) {
                    ScrollAds scrollAds = topScrollAds.get(index);
                    PageUtils.startActivityByPrdUrlDefault(context, scrollAds.getAdPrdUrl());
                    // The event carries the ad's picture URL, its product link and its 1-based
                    // slot number as a string.
                    HiAnalyticsFind analyticsFind =
                            new HiAnalyticsFind(0, scrollAds.getAdPicUrl(), null, scrollAds.getAdPrdUrl(),
                                    String.valueOf(index + 1), "1");
                    ReportParams reportParams =
                            new ReportParams("com.jallevio.client.discover.fragment.ContentChannelFragment");
                    String advEventId = "100080201";
                    HiAnalyticsControl.sendHiAnalyticsEvent(context, advEventId, analyticsFind, reportParams);
                }
            }
        }
    };

    /**
     * 中间顶部轮播图的布局实现
     *
     * @param topScrollAds 轮播图数据传参
     */
    public void initView(View view, ArrayList<ScrollAds> topScrollAds) {
        // On a null view or an empty list, nothing is bound and the fields keep whatever values
        // they had.
        if (view == null || CommonUtils2.isEmpty(topScrollAds)) {
            return;
        }
        this.topScrollAds = topScrollAds;
        contentTopScrollAdsLength = topScrollAds.size();
        scrollADsView = (FrameLayout) view.findViewById(R.id.content_scroll_ads_layout);
        scrollADsView.setVisibility(View.VISIBLE);
        mContentAdsView = (AdsGallery) view.findViewById(R.id.content_ads_gallery);
        mContentADsDotLayout = (LinearLayout) view.findViewById(R.id.content_ads_dot);
        // The assist needs this gallery before addDotView runs, because startAdsTask reads the
        // gallery's adapter count. The adapter is also set before addDotView for the same reason.
        if (contentScrollTaskAssist != null) {
            contentScrollTaskAssist.resetAdsView(mContentAdsView);
        }
        if (mContentAdsView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams linearParams =
                    (FrameLayout.LayoutParams) mContentAdsView.getLayoutParams();
            if (CommonUtils2.isPad(context)) {
                // On a pad the banner height is screen width / (2.367 * 2). For example, a 1600 px
                // wide screen gives about 337 px, sized as if the banner spans half the screen
                // width.
                linearParams.height = (int) (CommonUtils2.getScreenWidth(context) / (WIDTH_HEIGHT_SCALE * 2));
                mContentADsDotLayout.setGravity(Gravity.CENTER);
            } else {
                if (2 == AppGlobals.getScreenType()) {
                    // For screen type 2, a 28 dp margin is taken off before scaling. Multiplying
                    // before dividing keeps integer precision. For example, 1080 px at 3x density
                    // gives (1080 - 84) * 147 / 348 = 420 px.
                    linearParams.height = (CommonUtils2.getScreenWidth(context)
                            - CommonUtils2.dpToPx(context, 28)) * FACTOR_147 / FACTOR_348;
                } else {
                    // For other phone screens, only a 12 dp margin is removed. For example, (1080
                    // - 36) * 147 / 348 = 441 px.
                    linearParams.height = (CommonUtils2.getScreenWidth(context)
                            - CommonUtils2.dpToPx(context, 12)) * FACTOR_147 / FACTOR_348;
                }
                // Dots are right-aligned on phones and centered on pads.
                mContentADsDotLayout.setGravity(Gravity.RIGHT);
            }
            mContentAdsView.setLayoutParams(linearParams);
        }
        mContentAdsView.setMix(true);
        // The gallery reports through setScrollFlag when auto-scroll should pause or resume.
        mContentAdsView.setScrollFlagListener(this);
        mContentAdsView.setAdapter(new ContentAdsGalleryAdapter(context, topScrollAds));
        if (contentTopScrollAdsLength > 1) {
            // Starting at length * 50 allows about 50 full rounds of swiping left. Since length *
            // 50 % length is 0, the first ad shows, matching the first dot that addDotView
            // selects. A single ad gets no offset.
            mContentAdsView.setSelection(contentTopScrollAdsLength * 50);
        }
        mContentAdsView.setOnItemSelectedListener(onItemSelectedListener);
        mContentAdsView.setItemListener(onItemListener);
        // Clears dots from an earlier bind so that repeated initView calls do not add extra dots.
        mContentADsDotLayout.removeAllViews();
        addDotView(contentTopScrollAdsLength);
        // Tags are set after addDotView so they hold the newly built array. With a single ad, mDot
        // keeps whatever array it held before.
        mContentAdsView.setTag(R.id.home_ad_layout, mContentADsDotLayout);
        mContentAdsView.setTag(R.id.home_dot, mDot);
    }

    /**
     * 通过广告图的数目增加广告点的显示，并控制广告点，默认显示第一个点
     *
     * @param length 广告图的个数
     */
    private void addDotView(int length) {
        // 通过广告图数量增加广告点
        if (length > 1) {
            // For two or more ads, one dot is created per ad with the first one selected, and then
            // the auto-scroll timer is started. One ad hides the dot row and starts no timer. A
            // length of zero does nothing.
            if (null != mContentADsDotLayout) {
                mDot = new ImageView[length];
                for (int i = 0; i < length; i++) {
                    mDot[i] = new ImageView(context);
                    // The right padding comes from the font3 dimension and spaces the dots apart.
                    mDot[i].setPadding(0, 0, context.getResources().getDimensionPixelOffset(R.dimen.font3), 0);
                    if (i == 0) {
                        mDot[i].setImageResource(R.drawable.dot_oval_white_selected);
                    } else {
                        mDot[i].setImageResource(R.drawable.dot_oval_white_normal);
                    }
                    mContentADsDotLayout.addView(mDot[i]);
                }
                mContentADsDotLayout.setVisibility(View.VISIBLE);
            }
            if (contentScrollTaskAssist != null) {
                contentScrollTaskAssist.startAdsTask();
            }
        } else if (length == 1) {
            // A lone ad needs no indicator.
            mContentADsDotLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 控制自动滚动的停止和开启
     *
     * @param flag true 停止自动滚动，false 开启自动滚动
     */
    @Override
    public void setScrollFlag(boolean flag) {
        // true stops the timer and false restarts it. Without an assist the call does nothing.
        if (contentScrollTaskAssist == null) {
            return;
        }
        if (flag) {
            contentScrollTaskAssist.stopAdsTask();
        } else {
            contentScrollTaskAssist.startAdsTask();
        }
    }

}
