/*
 * Tab bar that binds a list of titles to a ViewPager through a MagicIndicator and a
 * CommonNavigator. The constructor reads the text size, colours and margin from attributes and
 * inflates the indicator. setupNavigator then builds the navigator, adapter and pager listener,
 * and most other methods do nothing or depend on state it sets. Scroll events flow from the pager
 * to the listener, then the indicator, then the navigator. A tap either reports a quick repeat on
 * the same tab, or switches the pager and selects the tab on the navigator, at once or after a 100
 * ms handler delay when smooth scrolling.
 */
package com.jallevio.client.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.jallevio.client.R;
import com.jallevio.client.common.util.CommonUtils2;
import com.android.logmaker.LogMaker;
import com.jallevio.client.utils.UIUtils;
import com.jallevio.client.framework.utils2.ViewUtils;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class TabView extends LinearLayout {
    private MagicIndicator indicator;
    private ViewPager viewPager;
    /**
     * setupNavigator replaces this list; the adapter reads it for the count and the titles, and
     * selectTab bounds-checks against it.
     */
    private List<String> titles = new ArrayList<>();
    private CommonNavigator navigator;
    private OnItemClickListener itemClickListener;
    private OnTabClickListener tabClickListener;
    /**
     * When false, tab taps are ignored entirely, including the quick-repeat callback.
     */
    private boolean clickEnabled = true;

    private float textSize;
    private int normalColor;
    private int selectedColor;
    private int tabMargin;
    private Context context;

    /**
     点击切换页面时是否平滑滚动
     */
    private boolean supportScroll;

    public TabView(final Context context) {
        this(context, null);
    }

    public TabView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TabView);
        // The dimension arrives in pixels and is converted with pxToDp, because
        // SimplePagerTitleView.setTextSize applies it in dip units.
        textSize = UIUtils.pxToDp(context, (int) ta.getDimension(0, 0));
        normalColor = ta.getColor(1, 0);
        selectedColor = ta.getColor(2, 0);
        LogMaker.debug("IndicatorView", "TabView textSelectedColor=" + selectedColor);
        // The default of 0 means no margin; any nonzero value switches the navigator to adjust
        // mode in setupNavigator.
        tabMargin = ta.getLayoutDimension(3, 0);
        ta.recycle();
        initViews();
    }

    public void setTabClickListener(final OnTabClickListener listener) {
        tabClickListener = listener;
    }

    public void setItemClickListener(final OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     初始化导航栏
     @param supportScroll 点击切换页面时是否平滑滚动
     @param titles        title信息
     @param viewPager     viewPager
     */
    public void setupNavigator(final Context context, final boolean supportScroll, final List<String>
            titles, final ViewPager viewPager) {
        this.supportScroll = supportScroll;
        this.titles = titles;
        this.viewPager = viewPager;
        navigator = new CommonNavigator(context, titles, selectedColor, viewPager, !supportScroll);
        navigator.setScrollPivotX(0.5F);
        navigator.setAdapter(new TabAdapter());
        if (tabMargin != 0) { //有设置margin 就设置平均
            navigator.setAdjustMode(true);
            navigator.setDefineMargin(tabMargin);
        }
        navigator.setTextSize(textSize);
        indicator.setNavigator(navigator);
        // Removing the listener first keeps repeated setupNavigator calls on the same pager from
        // registering it twice.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    public void applyColorChange(final boolean isBlackBg) {
        if (navigator != null) {
            // On a dark background the indicator turns white; otherwise it goes back to the
            // attribute colour. Before setupNavigator this does nothing.
            navigator.setIndicatorColor(isBlackBg ? Color.WHITE : selectedColor);
            navigator.setChangeColor(isBlackBg);
        }
    }

    public void selectTab(final int pos) {
        NBSActionInstrumentation.onPageSelectedEnter(pos, this);
        // Only the indicator moves; the pager's current item stays as it is. Out-of-range
        // positions are ignored.
        if (pos >= 0 && pos < titles.size()) {
            indicator.onPageSelected(pos);
        }
        NBSActionInstrumentation.onPageSelectedExit();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.tab_view_layout, this);
        indicator = (MagicIndicator) ViewUtils.findViewByIdSafe(this, R.id.magic_indicator);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(final int position, final float positionOffset, final int
                positionOffsetPixels) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(final int position) {
            NBSActionInstrumentation.onPageSelectedEnter(position, this);
            indicator.onPageSelected(position);
            NBSActionInstrumentation.onPageSelectedExit();
        }

        @Override
        public void onPageScrollStateChanged(final int state) {
            indicator.onPageScrollStateChanged(state);
        }
    };

    /**
     滑动到指定条目
     */
    public void scrollToTab(final int num) {
        // The navigator is flagged as click-driven first, and the handler selects the tab 100 ms
        // later, with the index carried in msg.what.
        if (navigator != null) {
            navigator.setScrollByClick(true);
        }
        handler.sendEmptyMessageDelayed(num, 100);
    }

    private class TabAdapter extends CommonNavigatorAdapter {

        @Override
        public int getCount() {
            // A null list yields zero tabs.
            return titles == null ? 0 : titles.size();
        }

        @Override
        public PagerIndicator getIndicator(final Context context) {
            return null;
        }

        @Override
        public PagerTitleView getTitleView(final Context context, final int index) {
            // tabMargin goes to each title view's constructor; in SimplePagerTitleView a nonzero
            // margin removes the 15 dp side padding.
            SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context, tabMargin);
            String title = CommonUtils2.getItem(titles, index);
            if (title == null) {
                title = "";
            }
            //判断是否是以http开头的，如果是，再做处理
            if (title.startsWith("http")) {
                // For an image URL the text is hidden and the image loaded in its place; the size
                // and colour settings below are not applied.
                titleView.setShowText(false);
                titleView.loadImage(title);
            } else {
                LogMaker.debug("IndicatorView", "index=" + index);
                titleView.setShowText(true);
                // Titles longer than 10 characters are cut to 10 plus three dots, so a
                // 12-character title becomes 13 characters.
                if (10 < title.length()) {
                    title = title.substring(0, 10) + "...";
                }
                titleView.setText(title);
                // Zero means the attribute was not set, so the title view keeps whatever default
                // it already has.
                if (textSize != 0) {
                    titleView.setTextSize(textSize);
                }
                if (normalColor != 0) {
                    titleView.setNormalColor(normalColor);
                }
                if (selectedColor != 0) {
                    titleView.setSelectedColor(selectedColor);
                }
            }

            // The tag carries the index back to the shared click listener.
            titleView.setTag(index);
            titleView.setOnClickListener(clickListener);
            return titleView;
        }


        /**
         * One listener serves every title of this adapter, so the repeat-tap state below is shared
         * across tabs and starts fresh whenever setupNavigator makes a new adapter.
         */
        private View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (!clickEnabled) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                int index = (int) v.getTag();
                // Time and index are updated on every tap, including a fast one. Example: tab 2
                // tapped at 1000 ms and again at 1500 ms counts as a repeat; a third tap at 2200
                // ms is compared with 1500 and also counts as a repeat.
                boolean fastClick = Math.abs(SystemClock.elapsedRealtime()
                        - lastClickTime) < 800 && index == lastClickIndex;
                lastClickTime = SystemClock.elapsedRealtime();
                lastClickIndex = index;
                if (fastClick) { //同一个tab，800毫秒之内，快速点击
                    LogMaker.debug("IndicatorView", "Fast Click The Same index: " + index);
                    if (tabClickListener != null) {
                        tabClickListener.onTabClick(index);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(index);
                }
                // The pager animates only when supportScroll is true; either branch below then
                // updates the navigator to match.
                viewPager.setCurrentItem(index, supportScroll);
                if (supportScroll) {
                    scrollToTab(index);
                } else {
                    if (navigator != null) {
                        navigator.selectIndex(index);
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };

        private long lastClickTime = 0;
        private int lastClickIndex = 0;
    }


    public interface OnItemClickListener {
        /**
         条目点击的事件
         */
        void onItemClick(int position);
    }

    public interface OnTabClickListener {

        /**
         快速重复点击同一标题的事件
         */
        void onTabClick(int position);
    }

    /**
     滚动到指定条目
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // The no-argument Handler runs on the looper of the thread that constructs the view.
        @Override
        public void handleMessage(final Message msg) {
            // msg.what is the tab index posted by scrollToTab.
            if (navigator != null) {
                navigator.selectIndex(msg.what);
            }
            super.handleMessage(msg);
        }
    };

    public void setClickEnabled(final boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
    }


    public void setSupportTransparent(final boolean supportTransparent) {
        // The call is passed on only once setupNavigator has created the navigator; earlier calls
        // are dropped, not stored.
        if (navigator != null) {
            navigator.setSupportTransparent(supportTransparent);
        }
    }

    public void setFromHome(final boolean fromeHome) {
        // Calls made before setupNavigator are likewise dropped.
        if (navigator != null) {
            navigator.setHome(fromeHome);
        }
    }

}
