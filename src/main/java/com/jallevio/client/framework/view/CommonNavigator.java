/*
 * Builds a pager tab strip: a row of title views and an indicator supplied by a
 * CommonNavigatorAdapter, a separate index title or image, and a sliding title line. Page events
 * arrive through the PageChangeListener methods and are handed to NavigatorScrollHelper, which
 * calls back onEnter, onLeave, onSelected and onDeselected for single tabs. Those callbacks update
 * the title views, move the title line and post percent events on EventBus. Views are built by
 * initTitlesAndIndicator when the page attaches, when adapter data changes, or when the adapter is
 * cleared. Each onLayout then records every title's bounds in positionDataList, which the scroll
 * code reads, so the padding, text size and indicator-order setters only take effect at the next
 * build.
 */
package com.jallevio.client.framework.view;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DecodeFormat;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.entity.HomePercent;
import com.jallevio.client.framework.entity.PositionData;
import com.jallevio.client.framework.view.base.HorizonScrollView;
import com.jallevio.client.common.entities.ProductPercent;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;
import com.jallevio.client.framework.utils.CommonUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.view.adapter.CommonNavigatorAdapter;
import unnamed.PageChangeListener;
import unnamed.Logger2;

import org.greenrobot.eventbus.EventBus;

public class CommonNavigator extends FrameLayout implements PageChangeListener, NavigatorScrollHelper.ScrollListener {
    /**
     * Read at build time to pick the non-scrolling layout, and read again in onSelected, where
     * true turns off scrolling the selected title into view.
     */
    private boolean adjustMode;
    private CommonNavigatorAdapter adapter;
    private LinearLayout titleContainer;
    private LinearLayout indicatorContainer;
    private PagerIndicator pagerIndicator;
    private ViewPager viewPager;
    private HorizonScrollView scrollView;
    private boolean attachPager;
    /**
     * Titles given at construction. onPageSelected shows titles.get(position) as text, or as an
     * image when it starts with "http". The adapter count, not this list's size, sets how many
     * title views are built.
     */
    private List<String> titles;
    /**
     * Zero keeps the layout's own size; any other value is applied to indexTitle in dip at the
     * next build.
     */
    private float textSize;
    private int underlineColor;
    private View underline;
    private RelativeLayout titleLine;

    /**
     * Layout params of titleLine, cached at build time. moveTitleLine and onLeave move the line by
     * changing leftMargin and reassigning these params.
     */
    private FrameLayout.LayoutParams titleLineParams;
    private ImageView indicatorImage;
    private TextView indexTitle;

    private boolean enablePivotScroll;
    /**
     * Fraction of the strip's width where the focused tab's centre is placed when scrolling; 0.5
     * centres it.
     */
    private float scrollPivotX = 0.5f;
    private boolean smoothScroll = true;
    /**
     * When true, onPageScrolled scrolls the strip continuously during a swipe; when false,
     * onSelected scrolls once after selection.
     */
    private boolean followTouch = true;
    private boolean indicatorOnTop;
    private int rightPadding, leftPadding;

    private boolean reselectWhenLayout = true;
    /**
     * One entry per title position, cleared and refilled on every onLayout, so indices match page
     * positions.
     */
    private List<PositionData> positionDataList = new ArrayList<>();
    private NavigatorScrollHelper navigatorHelper = new NavigatorScrollHelper();
    /**
     * While true, onLeave neither moves the title line nor posts percent events; moveTitleLine
     * resets it to false.
     */
    private boolean ignoreScroll;
    /**
     * Enables the ProductPercent events that onLeave posts for moves between tabs 0 and 1.
     */
    private boolean postProductPercent = true;
    private boolean home;
    private boolean bigPadding;

    public CommonNavigator(Context context, List<String> titles, int underlineColor, ViewPager viewPager, boolean attachPager) {
        super(context);
        // Registered before anything else so the helper's per-tab callbacks reach this view. No
        // child views exist until onPageAttached or an adapter change builds them.
        navigatorHelper.setScrollListener(this);
        this.titles = titles;
        this.underlineColor = underlineColor;
        this.viewPager = viewPager;
        this.attachPager = attachPager;
        Logger2.INSTANCE.i("CommonNavigator", "CommonNavigator,underlineColor=" + underlineColor);
    }

    /**
     * As above, for a TabView whose big_padding attribute is set (such a TabView keeps the
     * scrolling layout).
     */
    public CommonNavigator(Context context, List<String> titles, int underlineColor, ViewPager viewPager, boolean attachPager, boolean bigPadding) {
        this(context, titles, underlineColor, viewPager, attachPager);
        this.bigPadding = bigPadding;
    }

    @Override
    public void onPageDetached() {
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    /**
     * Moving the observer means only the current adapter can trigger a rebuild. With a new adapter
     * the views are rebuilt only if they already exist (titleContainer set); otherwise
     * onPageAttached builds them later. Clearing to null rebuilds at once with a count
     * of zero.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(adapterObserver);
        }
        this.adapter = adapter;

        if (this.adapter != null) {
            Logger2.INSTANCE.i("CommonNavigator", "setAdapter mAdapter=" + this.adapter);
            this.adapter.registerDataSetObserver(adapterObserver);
            navigatorHelper.setTotalCount(this.adapter.getCount());
            if (titleContainer != null) {
                this.adapter.notifyDataSetChanged();
            }
        } else {
            navigatorHelper.setTotalCount(0);
            initTitlesAndIndicator();
        }
    }

    /**
     * Registered only on the current adapter (see setAdapter). Each change resets the helper's
     * count and rebuilds every child view, discarding all title views and the indicator.
     */
    private DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            navigatorHelper.setTotalCount(adapter.getCount());
            Logger2.INSTANCE.i("CommonNavigator", "onChanged");
            initTitlesAndIndicator();
        }

        @Override
        public void onInvalidated() {

        }
    };

    /**
     * Inflates a fresh layout into this view and re-reads every cached child reference. State set
     * on old children, such as colours from setWhiteTheme or the underline drawable from
     * changeUnderlineColor, is lost with them.
     */
    private void initTitlesAndIndicator() {
        Logger2.INSTANCE.i("CommonNavigator", "init:mAdjustMode=" + adjustMode + "--underlineColor=" + underlineColor);
        // Inflating with this view as root appends to it, so old children must go first or two
        // layouts would stack.
        removeAllViews();
        View root;
        if (adjustMode) {
            root = LayoutInflater.from(getContext()).inflate(R.layout.pager_navigator_layout_no_scroll, this);
        } else {
            root = LayoutInflater.from(getContext()).inflate(R.layout.pager_navigator_layout, this);
        }

        scrollView = (HorizonScrollView) ViewUtils.findViewByIdSafe(root, R.id.scroll_view);
        underline = ViewUtils.findViewByIdSafe(root, R.id.view_underline);
        // instanceof is also false for null, so edge fading is wired only when the layout has a
        // scroll view.
        if (scrollView instanceof HorizonScrollView) {
            EdgeFadeLayout edgefadelayout = (EdgeFadeLayout) ViewUtils.findViewByIdSafe(root, R.id.edge_fade_layout);
            scrollView.setEdgeListener(new ScrollEdgeFadeListener(edgefadelayout));
        }

        titleContainer = (LinearLayout) ViewUtils.findViewByIdSafe(root, R.id.title_container);
        // Padding from setLeftPadding and setRightPadding reaches the views only here.
        titleContainer.setPadding(leftPadding, 0, rightPadding, 0);

        indicatorContainer = (LinearLayout) ViewUtils.findViewByIdSafe(root, R.id.indicator_container);
        titleLine = (RelativeLayout) ViewUtils.findViewByIdSafe(root, R.id.title_line);

        indexTitle = (TextView) ViewUtils.findViewByIdSafe(root, R.id.index_title);
        indicatorImage = (ImageView) ViewUtils.findViewByIdSafe(root, R.id.index_img);

        if (textSize != 0) {
            indexTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        }

        // The cast requires titleLine's parent to be a FrameLayout.
        titleLineParams = (FrameLayout.LayoutParams) titleLine.getLayoutParams();

        // Moves the indicator after its siblings in drawing order, so it draws over them.
        if (indicatorOnTop) {
            indicatorContainer.getParent().bringChildToFront(indicatorContainer);
        }

        initTitles();

        if (attachPager) {
            scrollView.setupIndicator(titles.size(), titleContainer, viewPager);
        }
    }

    /**
     * Turns the scroll view's edge state into an EdgeFadeLayout direction: 8 at an edge and 12
     * otherwise. A null layout is ignored.
     */
    static class ScrollEdgeFadeListener implements HorizonScrollView.OnEdgeListener {
        private EdgeFadeLayout fadeLayout;

        public ScrollEdgeFadeListener(EdgeFadeLayout fadeLayout) {
            this.fadeLayout = fadeLayout;
        }

        @Override
        public void onEdgeStateChanged(boolean isEdge) {
            if (fadeLayout != null) {
                fadeLayout.setDirection(isEdge ? 8 : 12);
            }
        }
    }

    /**
     * Creates one title view per position, up to the helper's count. A title that is not a View is
     * skipped, and every later child index then lags its page position by one.
     */
    private void initTitles() {
        Logger2.INSTANCE.i("CommonNavigator", "initTitlesAndIndicator");
        int count = navigatorHelper.getTotalCount();
        for (int j = 0; j < count; j++) {
            PagerTitleView v = adapter.getTitleView(getContext(), j);
            if (v instanceof View) {
                View view = (View) v;
                // WRAP_CONTENT width lets each title take its natural width, so a long row can
                // overflow and scroll.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                titleContainer.addView(view, lp);
            }
        }

        if (adapter != null) {
            pagerIndicator = adapter.getIndicator(getContext());
            if (pagerIndicator instanceof View) {
                FrameLayout.LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                indicatorContainer.addView((View) pagerIndicator, lp);
            }
        }
    }

    /**
     * After each layout, re-measures title bounds and passes the fresh list to the indicator. When
     * bounds changed and the pager is idle, the current selection is replayed with zero offset, so
     * the indicator and strip land on the current tab's new position.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter != null) {
            fillPositionData();
            PagerIndicator indicator = pagerIndicator;
            if (indicator != null) {
                indicator.setPositionDataList(positionDataList);
            }
            if (changed && reselectWhenLayout) {
                if (navigatorHelper.getScrollState() == ViewPager.SCROLL_STATE_IDLE) {
                    onPageSelected(navigatorHelper.getCurrentIndex());
                    onPageScrolled(navigatorHelper.getCurrentIndex(), 0.0f, 0);
                }
            }
        }
    }

    private void fillPositionData() {
        positionDataList.clear();
        int count = navigatorHelper.getTotalCount();
        for (int j = 0; j < count; j++) {
            PositionData data = new PositionData();
            // A missing child still adds an unfilled entry, so later entries keep matching their
            // page positions.
            View view = titleContainer.getChildAt(j);
            if (view != null) {
                data.modifyPosition(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                // Titles that report content bounds give the indicator the text extent; other
                // views just call fillPosition.
                if (view instanceof MeasurableTitleView) {
                    MeasurableTitleView pagerTitleView = (MeasurableTitleView) view;
                    data.modifyContentPosition(pagerTitleView.getContentLeft(), pagerTitleView.getContentTop(),
                            pagerTitleView.getContentRight(), pagerTitleView.getContentBottom());
                } else {
                    data.fillPosition();
                }
            }
            positionDataList.add(data);
        }
    }

    /**
     * Interpolates the strip's scroll between the pivot positions of tabs position and position+1.
     * Example: strip width 400, pivot 0.5, centres 500 and 700, offset 0.25 gives 300 + (500 −
     * 300) × 0.25 = 350.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (adapter != null) {
            navigatorHelper.onPageScrolled(position, positionOffset);
            if (pagerIndicator != null) {
                pagerIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
            if (scrollView != null && positionDataList.size() > 0 && position >= 0 && CommonUtils.isValidIndex(positionDataList, position)) {
                if (followTouch) {
                    int m = Math.min(positionDataList.size() - 1, position);
                    // On the last tab n is clamped to the same tab, so the target stays put
                    // however large the offset is.
                    int n = Math.min(positionDataList.size() - 1, position + 1);
                    if (CommonUtils.isValidIndex(positionDataList, m) && CommonUtils.isValidIndex(positionDataList, n)) {
                        PositionData current = positionDataList.get(m);
                        PositionData next = positionDataList.get(n);
                        float currentCenterX = current.horizontalCenter() - scrollView.getWidth() * scrollPivotX;
                        float nextCenterX = next.horizontalCenter() - scrollView.getWidth() * scrollPivotX;
                        if (smoothScroll) {
                            scrollView.
                                    smoothScrollTo((int) (currentCenterX + (nextCenterX - currentCenterX) * positionOffset), 0);
                        } else {
                            scrollView.
                                    scrollTo((int) (currentCenterX + (nextCenterX - currentCenterX) * positionOffset), 0);
                        }
                    }
                }
            }
        }
    }

    public float getScrollPivotX() {
        return scrollPivotX;
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    /**
     * Shows the selected title in the index area. A title starting with "http" is loaded as an
     * image. Any other title over 10 characters is cut to its first 10 plus "...", so a
     * 12-character title shows 10 characters and a 10-character title shows in full.
     */
    @Override
    public void onPageSelected(int position) {
        if (adapter != null) {
            navigatorHelper.onPageSelected(position);
            if (pagerIndicator != null) {
                pagerIndicator.onPageSelected(position);
            }
            // Bounds are checked against titles, not the adapter count, since the two can differ.
            if (position >= 0 && position < titles.size()) {
                String titleText = titles.get(position);

                if (titleText.startsWith("http")) {
                    indexTitle.setVisibility(GONE);
                    indicatorImage.setVisibility(VISIBLE);

                    // The tag holds the URL last requested, so selecting the same image title
                    // again does not reload it.
                    if (!titleText.equals(indicatorImage.getTag())) {
                        indicatorImage.setTag(titleText);
                        RequestOptions options = new RequestOptions()
                                .format(DecodeFormat.PREFER_ARGB_8888)
                                .dontAnimate();

                        final String tag = titleText;
                        Glide.with(getContext()).load(titleText)
                                .apply(options)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        // A load that finishes after another URL was tagged is
                                        // dropped, so a slow earlier image cannot replace a newer
                                        // one.
                                        if (indicatorImage.getTag().equals(tag)) {
                                            indicatorImage.setScaleType(ImageView.ScaleType.FIT_XY);
                                            indicatorImage.setImageDrawable(resource);
                                        }
                                    }
                                });
                        indicatorImage.setTag(titleText);
                    }
                } else {
                    indexTitle.setVisibility(VISIBLE);
                    indicatorImage.setVisibility(GONE);
                    int maxLength = 10;
                    String showText = maxLength < titleText.length() ? titleText.substring(0, maxLength) + "..." : titleText;
                    indexTitle.setText(showText);
                }
            }
        }
    }

    /**
     * Snaps the title line's left edge to the tab at position and lets onLeave move it again. It
     * does nothing before the views are built or when position has no child.
     */
    public void moveTitleLine(int position) {
        if (titleContainer != null && titleLine != null) {
            View view = titleContainer.getChildAt(position);
            if (view == null) {
                return;
            }
            titleLineParams.leftMargin = view.getLeft();
            titleLine.setLayoutParams(titleLineParams);
            ignoreScroll = false;
        }
    }

    @Override
    public void onPageScrollStateChanged(int position) {
        if (adapter != null) {
            // The helper keeps this state; onLayout replays the selection only while it is
            // SCROLL_STATE_IDLE.
            navigatorHelper.onPageScrollStateChanged(position);
            if (pagerIndicator != null) {
                pagerIndicator.onPageScrollStateChanged(position);
            }
        }
    }

    @Override
    public void onPageAttached() {
        initTitlesAndIndicator();
        Logger2.INSTANCE.i("CommonNavigator", "onPageScrollStateChanged:onAttachToMagicIndicator");
    }

    public PagerIndicator getPagerIndicator() {
        return pagerIndicator;
    }

    public void setEnablePivotScroll(boolean enablePivotScroll) {
        this.enablePivotScroll = enablePivotScroll;
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (titleContainer == null) {
            return;
        }
        View titleView = titleContainer.getChildAt(index);
        if (titleView instanceof PagerTitleView) {
            PagerTitleView iPagerTitleView = (PagerTitleView) titleView;
            iPagerTitleView.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }

    /**
     * Moves the title line in step with the tab being left, unless the move is a slide or
     * ignoreScroll is set. For moves between tabs 0 and 1, it also posts progress on EventBus.
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight, boolean isSlide) {
        if (titleContainer == null) {
            return;
        }
        View titleView = titleContainer.getChildAt(index);
        if (titleView == null) {
            return;
        }
        if (titleView instanceof PagerTitleView) {
            PagerTitleView iPagerTitleView = (PagerTitleView) titleView;
            iPagerTitleView.onLeave(index, totalCount, leavePercent, leftToRight);
        }

        if (isSlide || ignoreScroll) {
            return;
        }
        if (leftToRight) {
            // Example: leaving a tab at left 100 with width 80 at 0.5 gives a margin of 100 + 40 =
            // 140.
            titleLineParams.leftMargin = (int) (leavePercent * titleView.getWidth()) + titleView.getLeft();
            titleLine.setLayoutParams(titleLineParams);
            // Leaving tab 0 to the right posts leavePercent, and leaving tab 1 to the left posts 1
            // − leavePercent. Both report the same value: 0 at tab 0 and 1 at tab 1.
            boolean needPost = postProductPercent && (index == 0);
            if (needPost) {
                EventBus.getDefault().post(new ProductPercent(leavePercent));
                if (home)
                    EventBus.getDefault().post(new HomePercent(leavePercent, home));
            }
        } else {
            // Tab 0 has no tab to its left, and the guard also keeps getChildAt from being called
            // with −1. Example: tab left 180, left neighbour width 80, 0.5 gives 180 − 40 = 140.
            if (index > 0) {
                View nextTitleView = titleContainer.getChildAt(index - 1);
                titleLineParams.leftMargin = titleView.getLeft() - (int) (leavePercent * nextTitleView.getWidth());
                titleLine.setLayoutParams(titleLineParams);
            }
            boolean needPost = postProductPercent && (index == 1);
            if (needPost) {
                EventBus.getDefault().post(new ProductPercent(1 - leavePercent));
                if (home)
                    EventBus.getDefault().post(new HomePercent(1 - leavePercent, home));
            }
        }
    }

    public void setSmoothScroll(boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
    }

    public void setFollowTouch(boolean followTouch) {
        this.followTouch = followTouch;
    }

    public void setHome(boolean home) {
        this.home = home;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (titleContainer == null) {
            return;
        }
        View titleView = titleContainer.getChildAt(index);
        if (titleView instanceof PagerTitleView) {
            PagerTitleView iPagerTitleView = (PagerTitleView) titleView;
            iPagerTitleView.onSelected(index, totalCount);
        }

        // 不跟随手势滚动时，将选中的标题滚动到可见位置
        if (!adjustMode && !followTouch && scrollView != null && positionDataList.size() > 0) {
            int current = Math.min(positionDataList.size() - 1, index);
            if (CommonUtils.isValidIndex(positionDataList, current)) {
                PositionData currentPositionData = positionDataList.get(current);
                if (enablePivotScroll) {
                    // Puts the selected tab's centre at the pivot fraction of the strip's width,
                    // for example centre 500 with width 400 and pivot 0.5 gives 300.
                    float currentPivot = currentPositionData.horizontalCenter() - scrollView.getWidth() * scrollPivotX;
                    if (smoothScroll) {
                        scrollView.smoothScrollTo((int) currentPivot, 0);
                    } else {
                        scrollView.scrollTo((int) currentPivot, 0);
                    }
                } else {
                    ensureTitleVisible(currentPositionData);
                }
            }
        }
    }

    /**
     * Scrolls by the least amount that brings the tab fully into view: its left edge when it
     * starts before the viewport, else its right edge when it ends past it. Example: scrollX 0,
     * width 360, tab right 420 gives a scroll to 60. The viewport width is this view's width, not
     * the scroll view's.
     */
    private void ensureTitleVisible(PositionData current) {
        if (scrollView.getScrollX() > current.mLeft) {
            if (smoothScroll) {
                scrollView.smoothScrollTo(current.mLeft, 0);
            } else {
                scrollView.scrollTo(current.mLeft, 0);
            }
        } else if (scrollView.getScrollX() + getWidth() < current.mRight) {
            if (smoothScroll) {
                scrollView.smoothScrollTo(current.mRight - getWidth(), 0);
            } else {
                scrollView.scrollTo(current.mRight - getWidth(), 0);
            }
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (titleContainer == null) {
            return;
        }
        View titleView = titleContainer.getChildAt(index);
        if (titleView instanceof PagerTitleView) {
            PagerTitleView iPagerTitleView = (PagerTitleView) titleView;
            iPagerTitleView.onDeselected(index, totalCount);
        }
    }

    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    public int getRightPadding() {
        return rightPadding;
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
    }

    public int getLeftPadding() {
        return leftPadding;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

    public void setIndicatorOnTop(boolean indicatorOnTop) {
        this.indicatorOnTop = indicatorOnTop;
    }

    public void setReselectWhenLayout(boolean reselectWhenLayout) {
        this.reselectWhenLayout = reselectWhenLayout;
    }

    public void setIgnoreScroll(boolean ignoreScroll) {
        this.ignoreScroll = ignoreScroll;
    }

    public void setPostProductPercent(boolean postProductPercent) {
        this.postProductPercent = postProductPercent;
    }

    /**
     * Must run after the views are built. Every title child is cast to SimplePagerTitleView, and a
     * later rebuild brings back the default colours.
     */
    public void setWhiteTheme(boolean isWhiteTheme) {
        int count = navigatorHelper.getTotalCount();
        for (int j = 0; j < count; j++) {
            SimplePagerTitleView simplePagerTitleView = (SimplePagerTitleView) titleContainer.getChildAt(j);
            simplePagerTitleView.setNormalColor(isWhiteTheme ? Color.WHITE : getResources().getColor(R.color.tab_view_normal_color));
            simplePagerTitleView.setSelectedColor(isWhiteTheme ? Color.WHITE : getResources().getColor(R.color.tab_view_select_color));
        }
    }


    /**
     * Zero and every colour except white select the default underline drawable. Only white changes
     * the look, through the white drawable and the scroll view's flag. scrollView and underline
     * must already exist.
     */
    public void changeUnderlineColor(int color) {
        Logger2.INSTANCE.i("CommonNavigator", "changeUnderlineColor:color=" + color);
        if (color != 0) {
            underlineColor = color;
            if (underlineColor == Color.WHITE) {
                scrollView.setUnderlineWhite(true);
                underline.setBackground(getResources().getDrawable(R.drawable.tab_view_underline_white_shpe));
            } else {
                scrollView.setUnderlineWhite(false);
                underline.setBackground(getResources().getDrawable(R.drawable.tab_view_underline_shap));
            }
        } else {
            scrollView.setUnderlineWhite(false);
            underline.setBackground(getResources().getDrawable(R.drawable.tab_view_underline_shap));
        }
    }

    /**
     * Returns null before the first build or for an index with no child.
     */
    public View getTitleView(int index) {
        if (titleContainer != null) {
            return titleContainer.getChildAt(index);
        }
        return null;
    }
}
