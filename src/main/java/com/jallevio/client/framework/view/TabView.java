/*
 * Horizontal tab strip that inflates tab_view_layout, finds a scroll view and a MagicIndicator in
 * it, and links the indicator to a ViewPager. The constructor reads styling from XML attributes.
 * setupWithViewPager then builds a CommonNavigator backed by TabPagerAdapter and registers one
 * page-change listener that forwards pager events to the indicator. Every tab cell shares one
 * click handler. It either reports a double tap, or it moves the pager and the underline, at once
 * or 100 ms later through messageHandler. Call the padding setters before setupWithViewPager, or
 * they have no effect.
 */
package com.jallevio.client.framework.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.view.CommonNavigator;
import com.jallevio.client.framework.view.base.MagicIndicator;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.view.adapter.CommonNavigatorAdapter;
import com.jallevio.client.framework.utils.BaseUtils;

public class TabView extends LinearLayout {
    private Context context;
    private MagicIndicator magicIndicator;

    private ItemClickListener itemClickListener;
    private TabClickListener tabClickListener;

    /**
     * Starts empty so that selectTab and getCount work before setup. setupWithViewPager replaces
     * it with the caller's own list, not a copy, and only when that list is non-empty.
     */
    private List<String> titles = new ArrayList<>();
    private boolean smoothSwitch;
    private ViewPager viewPager;
    private CommonNavigator navigator;
    private float textSize;
    private int normalColor;
    private int selectedColor;
    /**
     * Read only inside setupWithViewPager, so changes made after setup do not reach an existing
     * navigator.
     */
    private int leftPadding;
    private int titleMargin;
    private boolean bigPadding;
    private int rightPadding;
    private ScrollView scrollView;
    private boolean clickable = true;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TabView);
        // An attribute value of 0 means not set: the adapter skips textSize, normalColor and
        // selectedColor when they are 0. The text size dimension arrives in pixels, is cast to int
        // and goes through CommonUtils2.pxToDp before it is stored.
        textSize = CommonUtils2.pxToDp(context, (int) ta.getDimension(R.styleable.TabView_text_size, 0));
        normalColor = ta.getColor(R.styleable.TabView_text_nomarl_color, 0);
        selectedColor = ta.getColor(R.styleable.TabView_text_selected_color, 0);
        titleMargin = ta.getLayoutDimension(R.styleable.TabView_title_margin, 0);
        bigPadding = ta.getBoolean(R.styleable.TabView_big_padding, false);
        ta.recycle();
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.tab_view_layout, this);
        scrollView = (ScrollView) ViewUtils.findViewByIdSafe(this, R.id.scrooll_tab);
        magicIndicator = (MagicIndicator) ViewUtils.findViewByIdSafe(this, R.id.magic_indicator);
        // There is one listener instance per TabView, so setupWithViewPager can remove it and add
        // it again without ever registering it twice on the same pager.
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.dispatchPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.dispatchPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.dispatchPageSelected(position);
            }
        };
    }

    /**
     * 1.需要先setupWithViewPager，无数据不设置
     * <p>
     * 2.手动设置当前选中的tab
     *
     * @param index 位置
     */
    public void selectTab(int index) {
        // Before setup, titles is empty, so every index is rejected. With 3 titles, only 0, 1 and
        // 2 reach the indicator. Only the indicator is told: the ViewPager page does not change.
        if (index < 0 || index >= titles.size()) {
            return;
        }
        magicIndicator.dispatchPageSelected(index);
    }


    /**
     * setLeftRightPadding
     *
     * @param leftPadding  leftPadding
     * @param rightPadding rightPadding
     */
    public void setLeftRightPadding(int leftPadding, int rightPadding) {
        this.leftPadding = leftPadding;
        this.rightPadding = rightPadding;
    }

    /**
     * setupWithViewPager
     *
     * @param context    context
     * @param titlesData titles
     * @param pager      viewPager
     */
    public void setupWithViewPager(Context context, boolean swit, List<String> titlesData, ViewPager pager) {
        // A null context, a null pager, or titles that CommonUtils2.isListEmpty reports as empty
        // leave all earlier state untouched, including any previous navigator.
        if (CommonUtils2.isListEmpty(titlesData) || context == null || pager == null) {
            return;
        }
        smoothSwitch = swit;
        titles = titlesData;
        viewPager = pager;
        navigator = new CommonNavigator(context, titles, selectedColor, pager, !swit, bigPadding);
        navigator.setScrollPivotX(0.5f);
        navigator.setAdapter(new TabPagerAdapter());
        // Adjust mode is turned on only when a title margin attribute was set and big padding is
        // off.
        if (titleMargin != 0 && !bigPadding) {
            navigator.setAdjustMode(true);
        }
        navigator.setLeftPadding(leftPadding);
        navigator.setRightPadding(rightPadding);
        navigator.setTextSize(textSize);
        magicIndicator.setNavigator(navigator);
        // Removing the listener first means repeated setup calls on the same pager do not stack
        // duplicate forwarding.
        pager.removeOnPageChangeListener(pageChangeListener);
        pager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * setTabTextHighlight
     *
     * @param highlight highlight
     */
    public void setTabTextHighlight(boolean highlight) {
        if (navigator != null) {
            // As an ARGB int, -1 is 0xFFFFFFFF, so highlight mode paints the underline opaque
            // white and switches the navigator to its white theme. Turning highlight off restores
            // the configured selected color.
            navigator.changeUnderlineColor(highlight ? -1 : selectedColor);
            navigator.setWhiteTheme(highlight);
        }
    }

    /**
     * scheduleTabSelect
     *
     * @param position position
     */
    public void scheduleTabSelect(int position) {
        if (navigator != null) {
            navigator.setIgnoreScroll(true);
        }
        // The message's what field carries the tab index, and messageHandler moves the underline
        // there 100 ms later. Earlier pending messages are not cancelled, so several quick calls
        // each fire in turn.
        messageHandler.sendEmptyMessageDelayed(position, 100);

    }

    /**
     * setTabClickable
     *
     * @param click click
     */
    public void setTabClickable(boolean click) {
        this.clickable = click;
    }

    /**
     * clickTab
     *
     * @param pos pos
     */
    public void clickTab(int pos) {
        if (navigator != null) {
            // Calls performClick on the navigator's title view at pos. For views built by
            // TabPagerAdapter this runs tabClickHandler, so the clickable and double-tap checks
            // still apply.
            navigator.getTitleView(pos).performClick();
        }
    }

    /**
     * setFollowTouch
     *
     * @param followTouch followTouch
     */
    public void setFollowTouch(boolean followTouch) {
        if (navigator != null) {
            navigator.setFollowTouch(followTouch);
        }
    }

    /**
     * setHomeMode
     *
     * @param home home
     */
    public void setHomeMode(boolean home) {
        if (navigator != null) {
            navigator.setHome(home);
        }
    }

    public int getTitleMargin() {
        return titleMargin;
    }

    class TabPagerAdapter extends CommonNavigatorAdapter {

        /**
         * These are shared by all tabs, so each tap is compared with the previous tap, whichever
         * tab that one hit.
         */
        private long lastClickTime = 0;
        private int lastClickTag = 0;

        @Override
        public int getCount() {
            return titles == null ? 0 : titles.size();
        }

        @Override
        public PagerIndicator getIndicator(Context context) {
            return null;
        }

        /**
         * getTitleView
         *
         * @param context context
         * @param index   index
         * @return IPagerTitleView
         */
        @Override
        public PagerTitleView getTitleView(Context context, final int index) {
            SimplePagerTitleView colorTransitionPagerTitleView = new
                ColorTransitionPagerTitleView(context, titleMargin);
            String tabTitle = BaseUtils.getListItem(titles, index);
            if (tabTitle == null) {
                tabTitle = "";
            }
            // A title starting with "http" is treated as an icon URL: the cell shows only the
            // image, and text size and colors are not set for it.
            if (tabTitle.startsWith("http")) {
                colorTransitionPagerTitleView.showTextOrIcon(false);
                colorTransitionPagerTitleView.loadIcon(tabTitle);
            } else {
                colorTransitionPagerTitleView.showTextOrIcon(true);
                // A title longer than 10 characters is cut to its first 10 plus "...": a
                // 12-character title becomes 13 characters, while one of exactly 10 stays whole.
                colorTransitionPagerTitleView.setText(10 < tabTitle.length() ? tabTitle.substring(0, 10) + "..." :
                                                          tabTitle);
                if (textSize != 0) {
                    colorTransitionPagerTitleView.setTextSize(textSize);
                }
                if (normalColor != 0) {
                    colorTransitionPagerTitleView.setNormalColor(normalColor);
                }
                if (selectedColor != 0) {
                    colorTransitionPagerTitleView.setSelectedColor(selectedColor);
                }
            }

            // The index is stored as the view tag and tabClickHandler casts it back to int, so the
            // tag must stay an Integer.
            colorTransitionPagerTitleView.setTag(index);
            colorTransitionPagerTitleView.setOnClickListener(tabClickHandler);
            return colorTransitionPagerTitleView;
        }

        private View.OnClickListener tabClickHandler = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!clickable ) {
                    return;
                }
                int tag = (int) v.getTag();

                // A double tap is a tap on the same tab within 800 ms of the previous tap. The
                // time is updated on every tap, so taps on tab 2 at 0, 500 and 1100 ms count as
                // single, double, double. A double tap only notifies tabClickListener and leaves
                // the pager where it is.
                boolean isDoubleClick = Math.abs(SystemClock.elapsedRealtime() - lastClickTime) < 800 && tag == lastClickTag;
                lastClickTime = SystemClock.elapsedRealtime();
                lastClickTag = tag;
                if (isDoubleClick) {
                    if (tabClickListener != null) {
                        tabClickListener.onTabClick(tag);
                    }
                    return;
                }
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(tag);
                }
                // The item listener hears of the tap before the pager moves. With smooth switching
                // the underline move is deferred through scheduleTabSelect; otherwise the
                // underline jumps at once.
                viewPager.setCurrentItem(tag, smoothSwitch);
                if (smoothSwitch) {
                    scheduleTabSelect(tag);
                } else {
                    if (navigator != null) {
                        navigator.moveTitleLine(tag);
                    }
                }
            }
        };
    }

    /**
     * setItemClickListener
     */
    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int pos);
    }


    /**
     * setTabClickListener
     */
    public void setTabClickListener(TabClickListener listener) {
        tabClickListener = listener;
    }

    public interface TabClickListener {
        void onTabClick(int pos);
    }

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (navigator != null) {
                navigator.moveTitleLine(msg.what);
            }
            super.handleMessage(msg);
        }
    };
}
