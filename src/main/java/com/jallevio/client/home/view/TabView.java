/*
 * A tab strip tied to a ViewPager. It inflates a layout holding a MagicIndicator.
 * setupWithViewPager builds a CommonNavigator over the titles with a TabAdapter and registers one
 * page-change listener that relays pager events to the indicator. Tapping a tab switches the pager
 * without animation and selects it in the navigator. Tapping the same tab again within 800 ms goes
 * to the TabClickListener instead and leaves the page unchanged. selectTab and the adapter read
 * the titles list passed to setup.
 */
package com.jallevio.client.home.view;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jallevio.client.R;
import com.jallevio.client.common.utils.CommonUtils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.utils2.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Class: TabView
 */
public class TabView extends LinearLayout {

    private Context context;
    private MagicIndicator indicator;
    private CommonNavigator navigator;
    /**
     * The list starts empty, so selectTab ignores every index until setupWithViewPager stores the
     * caller's list.
     */
    private List<String> titles = new ArrayList<>();
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private TabClickListener tabClickListener;

    /**
     * 创建了当前view的实例类
     * @param context 上下文
     */
    public TabView(Context context) {
        this(context, null);
    }

    /**
     * 创建了当前view的实例类
     * @param context 上下文
     * @param attrs 属性的集合
     */
    public TabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 创建了当前view的实例类
     * @param context 上下文
     * @param attrs 属性的集合
     * @param defStyle 样式
     */
    public TabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.tab_view_layout, this);
        indicator = (MagicIndicator) ViewUtils.findViewByIdSafe(this, R.id.magic_indicator);
        // The listener is built once, so setup can remove it before adding it and calling setup
        // twice with the same pager does not register it twice.
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        };
    }

    /**
     * 选中选项卡
     * @param index int
     */
    public void selectTab(int index) {
        if (index >= 0 && index < titles.size()) {
            // Only the indicator is updated here; the ViewPager's current page does not move.
            indicator.onPageSelected(index);
        }
    }

    /**
     * 添加选项卡
     * @param context Context
     * @param titles 选项名称
     * @param viewPager 加载的容器
     */
    public void setupWithViewPager(Context context, List<String> titles, ViewPager viewPager) {
        this.titles = titles;
        this.viewPager = viewPager;
        // A new navigator is built on each setup, and indicator.setNavigator detaches the previous
        // one.
        navigator = new CommonNavigator(context, titles);
        navigator.setScrollPivotX(0.5f);
        navigator.setAdapter(new TabAdapter());
        indicator.setNavigator(navigator);
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * 设置tab列表点击事件
     * @param listener TabClickListener
     */
    public void setTabClickListener(TabClickListener listener) {
        tabClickListener = listener;
    }

    /**
     * TabAdapter
     */
    private class TabAdapter extends NavigatorAdapter {
        /**
         * These two fields are shared by every tab this adapter creates, so the double-tap check
         * compares taps across all tabs.
         */
        private long lastClickTime = 0;
        private int lastClickIndex = 0;

        @Override
        public int getCount() {
            // A null title list yields zero tabs.
            return titles == null ? 0 : titles.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            PagerTitleView simplePagerTitleView = new TabTitleView(context);
            String title = CommonUtils.getItem(titles, index);
            // Titles over 10 characters are cut to the first 10 plus "...", so a 12-character
            // title shows as 13 characters.
            if (title != null && 10 < title.length()) {
                title = title.substring(0, 10) + "...";
            }
            simplePagerTitleView.setText(title);

            simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            simplePagerTitleView.setNormalColor(context.getResources()
                    .getColor(R.color.empty_msg));
            simplePagerTitleView.setSelectedColor(context.getResources()
                    .getColor(R.color.main_title_red));
            simplePagerTitleView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example: tab 2 tapped at 5000 ms and again at 5600 ms gives an interval of
                    // 600 with the same index, so it goes to the listener. A tap on tab 3 at 5700
                    // ms switches pages.
                    long multiClickInterval = Math.abs(SystemClock.elapsedRealtime() - lastClickTime);
                    boolean fastClickSlide = multiClickInterval < 800 && index == lastClickIndex;
                    // The time and index are updated on every tap, so a run of quick taps on one
                    // tab keeps reaching the listener.
                    lastClickTime = SystemClock.elapsedRealtime();
                    lastClickIndex = index;
                    if (fastClickSlide) {
                        // 连续点击相同的选项卡时,认为是重复刷新无效条目，不再滑动
                        LogMaker.debug("IndicatorView", "Fast Click The Same index: " + index);
                        if (tabClickListener != null) {
                            tabClickListener.onTabClick(index);
                        }
                    } else {
                        // The pager switches without smooth scrolling, and the navigator's
                        // selection is also set directly.
                        viewPager.setCurrentItem(index, false);
                        if (navigator != null) {
                            navigator.setSelectedIndex(index);
                        }
                    }
                }
            });
            return simplePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            return null;
        }
    }

    /**
     * TabClickListener
     */
    public interface TabClickListener {
        /**
         * Tab点击事件回调
         * @param position 点击位置
         */
        void onTabClick(int position);
    }
}
