/*
 * Shows a row of top-level tabs tied to a ViewPager2 of sub-tab fragments, both built from
 * container data. setSubContainerData runs initData, which makes one fragment per valid tangram
 * entry and wires adapter and mediator; onDataBound then attaches the mediator (which calls
 * onConfigureTab per page), reports exposure, registers tab and page listeners and may replay a
 * saved selection. A one-shot layout listener then sizes the pager and each tab. Click, scroll and
 * selection handlers share clickedTabs, pageIdle, lastUnselectedPosition and marginAppliedTabs to
 * pick scroll animation, report action and title margins. setHandler must come before
 * setSubContainerData, since initData hands the handler to each fragment.
 */
package com.jallevio.client.home.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.huawei.jallevio.data.bean.uikit.HomeSubContainerData;
import com.huawei.jallevio.data.bean.uikit.SubTabTangramData;
import com.huawei.jallevio.data.bean.uikit.TabItemData;
import com.jallevio.client.framework.view.base.ChildRecyclerView;
import com.jallevio.client.framework.view.base.JallevioProgressBar;
import com.jallevio.client.home.R;
import com.jallevio.client.home.view.HomeTabLayout;
import com.jallevio.client.home.view.RoundedTextView;
import com.jallevio.client.uikit.adapter.UIKitViewPagerAdapter;
import com.jallevio.client.uikit.bean.ReportMoudleBeanContent;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import unnamed.CommonUtils2;
import unnamed.Logger2;
import unnamed.PageInfo;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.framework.utils.UIUtils;
import unnamed.SubTabHost;

/**
 * 最外层的tab container view with sub tabs
 *
 */
public class SubTabContainerView extends LinearLayout implements ITangramViewLifeCycle, SubTabHost {

    private static final String TAG = "SubTabContainerView";
    /**
     * Red used for the selected title, the selected subtitle pill and the indicator when subtitles
     * are hidden.
     */
    private static final int selectedColor = Color.parseColor("#CE0E2D");
    /**
     * Grey strip background while this cell is selected; also used to blend the indicator into the
     * strip when subtitles are shown.
     */
    private static final int backgroundColor = Color.parseColor("#F6F6F6");
    // 主标题未选中时增加的上边距
    private int tabMargin = 0;
    // 主标题在选中与未选中字号下的尺寸差值
    private int tabWidthGap = 0;

    /**
     * One fragment per valid tangram entry, in pager order; cleared and rebuilt on every initData.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private Context context;
    private JallevioProgressBar progressBar;
    private HomeSubContainerData containerData;
    private HomeTabLayout subTab;
    private ViewPager2 viewPager;
    private TabLayoutMediator tabMediator;
    private UIKitViewPagerAdapter pagerAdapter;
    /**
     * Only written here; onSelectedChanged compares against it but takes no action.
     */
    private boolean lastVisibleState = true;
    private Handler handler;
    /**
     * Set in onTabUnselected, which TabLayout fires for the old tab before onTabSelected, so
     * reportTabSelected can tell scroll direction.
     */
    private int lastUnselectedPosition = 0;
    /**
     * True when the pager is idle, false from a drag until it settles back to idle;
     * reportTabSelected uses it to tell a click from a swipe.
     */
    private boolean pageIdle = true;
    /**
     * Read from the first tab's layout info by resolveTabs; when true the pager height leaves room
     * for the tab strip.
     */
    private boolean topFixed;
    /**
     * Recycler of the page most recently selected in the pager; null until the first
     * onPageSelected.
     */
    private ChildRecyclerView currentRecycler;
    private FragmentActivity hostActivity;
    /**
     * Page to select after binding; also overwritten by every onPageSelected so the host can read
     * the current page back.
     */
    private int initSelectedIndex = 0;
    /**
     * Read from the first tab's layout info; decides subtitle visibility, indicator colour and tab
     * strip height.
     */
    private boolean isSubTitleShow;

    /**
     * Marks a tab whose selection came from a direct click, so onTabSelected jumps without
     * animation and then clears the mark.
     */
    private Map<Integer, Boolean> clickedTabs = new HashMap<>();
    /**
     * True while a tab carries the extra top and bottom margins of the unselected style; this
     * stops the += margin steps from piling up on repeated unselects.
     */
    private Map<Integer, Boolean> marginAppliedTabs = new HashMap<>();
    /**
     * Raw indices into the tangram and tab lists for the valid pages; pager position p maps to raw
     * index validTabIndices.get(p).
     */
    private List<Integer> validTabIndices = new ArrayList<>();

    /**
     * 点击最外层的标签事件
     */
    private final OnClickListener tabClickListener = (view) -> {
        // The tag is the pager position, set by configureTabView before the custom view is
        // attached.
        int position = (Integer) view.getTag();
        final TabLayout.Tab tabTemp = subTab.getTabAt(position);
        // Marked before select() so the synchronous onTabSelected sees it and switches pages
        // without smooth scrolling.
        clickedTabs.put(position, true);
        if (tabTemp != null) {
            tabTemp.select();
        }
    };


    /**
     * Each constructor inflates the layout and looks up the tab strip, pager and progress bar
     * through initView.
     */
    public SubTabContainerView(Context context) {
        super(context);
        this.initView(context);
        Logger2.INSTANCE.i(TAG, "SubTabContainerView1");
    }

    public SubTabContainerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
        Logger2.INSTANCE.i(TAG, "SubTabContainerView2");
    }

    public SubTabContainerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
        Logger2.INSTANCE.i(TAG, "SubTabContainerView3");
    }

    // find customView,set textView in a tabView item

    private void setTitleView(int childPosition, View childView, List<TabItemData> tabItemDatas) {
        // Every title starts as bold 16dp dark text; position 0 is the tab selected first, so only
        // it turns red.
        Logger2.INSTANCE.i(TAG, "setTitleView");
        TextView titleView = childView.findViewById(R.id.tab_text);
        titleView.setTextColor(0xE6000000);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        String title = tabItemDatas.get(childPosition).getMainTitle();
        titleView.setText(title);
        if (childPosition == 0) {
            titleView.setTextColor(selectedColor);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            // The size gap is measured once, from the first tab's title at 16dp and 14dp; with
            // measured values 50 and 44, tabWidthGap is 6 and tabMargin is 3.
            if (tabWidthGap == 0) {
                int originalOne = measureTextWidth(title, titleView.getPaint());
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                int unSelectedWidth = measureTextWidth(title, titleView.getPaint());
                tabWidthGap = originalOne - unSelectedWidth;
                tabMargin = tabWidthGap / 2;
                // Restores 16dp after the measurement, since tab 0 is shown selected.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            }
        } else {
            // Other tabs get the unselected padding only once; their text stays 16dp until
            // adjustTabWidths shrinks it to 14dp after the first layout.
            if (!(marginAppliedTabs.containsKey(childPosition) && marginAppliedTabs.get(childPosition) != null && marginAppliedTabs.get(childPosition))
                    && titleView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                // 为第一个tab设置缩小后的主标题，需要为恢复的标签设置margin，均分tab的宽度增长
                LayoutParams mainTitleLayoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
                // The gap is split between top and bottom so the smaller title stays centred where
                // the larger one was; with gap 7 and margin 3, top gets +3 and bottom +4.
                mainTitleLayoutParams.bottomMargin += tabWidthGap - tabMargin;
                mainTitleLayoutParams.topMargin += tabMargin;
                titleView.setLayoutParams(mainTitleLayoutParams);
                marginAppliedTabs.put(childPosition, true);
            }
        }
    }

    /**
     * Called from onTabUnselected; undoes the selected look applied by updateSelectedView.
     */
    private void styleUnselectedTab(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        TextView titleView = customView.findViewById(R.id.tab_text);
        titleView.setTextColor(0xE6000000);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        int position = tab.getPosition();
        // The flag check stops the margins from adding up each time the same tab is unselected;
        // updateSelectedView clears the flag.
        if (!(marginAppliedTabs.containsKey(position) && marginAppliedTabs.get(position) != null && marginAppliedTabs.get(position))) {
            // 为恢复的子标签设置margin，均分tab的宽度增加部分
            LayoutParams mainTitleLayoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            mainTitleLayoutParams.bottomMargin += tabWidthGap - tabMargin;
            mainTitleLayoutParams.topMargin += tabMargin;
            titleView.setLayoutParams(mainTitleLayoutParams);
            marginAppliedTabs.put(position, true);
        }
        // 恢复未选中副标题的样式
        RoundedTextView subTitle = customView.findViewById(R.id.tab_sub_text);
        LayoutParams subTitleLayoutParams = (LinearLayout.LayoutParams) subTitle.getLayoutParams();
        subTitle.setLayoutParams(subTitleLayoutParams);
        subTitle.setTextColor(0x99000000);
        subTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        // The subtitle pill takes the strip's current background so it reads as plain text; this
        // only works while that background is a ColorDrawable.
        Drawable sBgDrawable = subTab.getBackground();
        if (sBgDrawable instanceof ColorDrawable) {
            int color = ((ColorDrawable) sBgDrawable).getColor();
            subTitle.setRoundBackgroundColor(color);
        } else {
            Logger2.INSTANCE.e(TAG, "uncelected: unexpected background type." + sBgDrawable);
        }
    }


    private void reportTabSelected(TabLayout.Tab tab, TextView customText, HomeSubContainerData containerData) {
        Logger2.INSTANCE.i(TAG, "selectedReport");
        // The page number is reported 1-based, so the first tab sends "1".
        int ucSeriesPageNo = subTab.getSelectedTabPosition() + 1;
        Logger2.INSTANCE.i(TAG, "onTabSelected isClickEvent = " + pageIdle);
        // Action "2" means the pager was idle, so the change came from a click; otherwise moving
        // to a lower position (for example from 3 to 1 during a drag) gives "4" and moving higher
        // gives "3".
        String action = pageIdle ? "2" : (lastUnselectedPosition > tab.getPosition() ? "4" : "3");
        HiAnalyticsControl.sendHiAnalyticsEvent(context, "110000101", new ReportMoudleBeanContent(containerData.getCardComId(), "1", String.valueOf(ucSeriesPageNo), String.valueOf(ucSeriesPageNo), String.valueOf(ucSeriesPageNo), customText.getText().toString()), new PageInfo(context.getClass().getName(), BigInteger.valueOf(containerData.getPageId()).toString(), action));
    }


    private void initData(HomeSubContainerData containerData) {
        Logger2.INSTANCE.i(TAG, "initData");
        // Without tabs, tangram data or a FragmentActivity context, no adapter or mediator is
        // created and the pager stays empty.
        if (containerData == null || containerData.getTabs() == null || containerData.getTangramDatas() == null || !(context instanceof FragmentActivity)) {
            return;
        }
        List<SubTabTangramData> tangramData = containerData.getTangramDatas();
        int tabSize = containerData.getTangramDatas().size();
        fragments.clear();
        validTabIndices.clear();
        for (int i = 0; i < tabSize; i++) {
            // Invalid entries are skipped, so pager positions count only valid pages while setData
            // still gets the raw index i. Tab titles are looked up through the recorded raw index.
            if (isValidTangramData(tangramData.get(i))) {
                validTabIndices.add(i);
                MainIndexSubTabFragment subTabFragment = new MainIndexSubTabFragment();
                subTabFragment.setData(i, tangramData.get(i));
                subTabFragment.setHandler(handler);
                subTabFragment.setContainerView(this);
                fragments.add(subTabFragment);
            }
        }
        pagerAdapter = new UIKitViewPagerAdapter((FragmentActivity) context, fragments);
        viewPager.setAdapter(pagerAdapter);
        subTab.setBackgroundColor(backgroundColor);
        // The mediator is only built here; onDataBound attaches it, and that builds one tab per
        // adapter page through onConfigureTab.
        tabMediator = new TabLayoutMediator(subTab, viewPager, (tab, position) -> onConfigureTab(containerData, tab, position));
        onDataBound(containerData);
    }

    /**
     * Runs once per pager page while the mediator attaches, with position counting valid pages
     * only.
     */
    private void onConfigureTab(HomeSubContainerData containerData, TabLayout.Tab tab, int position) {
        Logger2.INSTANCE.i(TAG, "onConfigureTab position:" + position);
        // resolveTabs sets isSubTitleShow and topFixed, so it must run before configureTabView
        // reads the subtitle flag.
        List<TabItemData> tabItemDatas = resolveTabs(containerData);
        List<TabItemData> pageTabItems = new ArrayList<>();
        // Keeps the titles in step with the pages: with tangram entries [valid, empty, valid],
        // validTabIndices is [0, 2] and pager position 1 takes its titles from tab 2.
        for (int index : validTabIndices) {
            pageTabItems.add(tabItemDatas.get(index));
        }
        configureTabView(pageTabItems, tab, position);
        // With subtitles hidden the strip is shorter (44dp plus 4dp below) and a red indicator
        // marks the selection; with subtitles shown the indicator takes the background colour.
        if (!isSubTitleShow) {// 不展示副标题

            subTab.setSelectedTabIndicatorColor(selectedColor);
            LinearLayout.LayoutParams layoutParams = null;
            if (subTab.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                layoutParams = (LinearLayout.LayoutParams) subTab.getLayoutParams();
            }
            if (layoutParams != null) {
                layoutParams.height = UIUtils.dpToPx(getContext(), 44.0f);
                layoutParams.bottomMargin = UIUtils.dpToPx(getContext(), 4.0f);
                subTab.setLayoutParams(layoutParams);
            }
        } else {
            subTab.setSelectedTabIndicatorColor(backgroundColor);
        }
    }

    private void configureTabView(List<TabItemData> tabItemDatas, TabLayout.Tab tab, int position) {
        // Inflated with a null parent; adjustTabWidths later sets its width to wrap content once
        // it sits inside the tab view.
        View customView = LayoutInflater.from(context).inflate(R.layout.home_sub_tab_set_item, null);
        setTitleView(position, customView, tabItemDatas);
        setSubTitleView(position, customView, tabItemDatas);
        // The click listener goes on the tab view itself, so tabClickListener can mark the click
        // before selecting.
        tab.view.setOnClickListener(tabClickListener);
        tab.view.setTag(position);
        tab.setCustomView(customView);
    }

    private boolean isValidTangramData(SubTabTangramData subTabTangramData) {
        Logger2.INSTANCE.i(TAG, "checkTangramData");
        // An entry is valid only when it and its tangram payload are non-null and the payload is
        // non-empty.
        if (subTabTangramData == null || subTabTangramData.getTangramData() == null || subTabTangramData.getTangramData().length() == 0) {
            Logger2.INSTANCE.i(TAG, "subTabTangramData invalid");
            return false;
        }
        return true;
    }


    /**
     * Applies the selected style and returns the title view, whose text reportTabSelected sends as
     * the tab name.
     */
    private TextView updateSelectedView(TabLayout.Tab tab) {
        Logger2.INSTANCE.i(TAG, "updateSelectedView");
        View customView = tab.getCustomView();
        TextView titleView = customView.findViewById(R.id.tab_text);
        titleView.setTextColor(selectedColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        LayoutParams mainTitleLayoutParams;
        if (titleView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            mainTitleLayoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            // The selected title drops the split padding and keeps only a 1dp bottom margin;
            // clearing the flag lets styleUnselectedTab add the padding again later.
            mainTitleLayoutParams.bottomMargin = CommonUtils2.dp2px(getContext(), 1.0f);
            mainTitleLayoutParams.topMargin = 0;
            marginAppliedTabs.put(tab.getPosition(), false);
            titleView.setLayoutParams(mainTitleLayoutParams);
        }
        RoundedTextView selectedSubTitle = customView.findViewById(R.id.tab_sub_text);
        if (selectedSubTitle.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LayoutParams subTitleLayoutParams = (LinearLayout.LayoutParams) selectedSubTitle.getLayoutParams();
            selectedSubTitle.setLayoutParams(subTitleLayoutParams);
            selectedSubTitle.setTextColor(0xFFFFFFFF);
            selectedSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            // An empty subtitle gets no red pill, so no empty coloured shape is drawn.
            if (!TextUtils.isEmpty(selectedSubTitle.getText())) {
                selectedSubTitle.setRoundBackgroundColor(selectedColor);
            }
            if (!isSubTitleShow) {
                subTab.setSelectedTabIndicatorColor(selectedColor);
            }
            return titleView;
        }
        return titleView;
    }

    /**
     * Recolours the strip, the outer layout and every subtitle pill so the component follows the
     * cell's selected state.
     */
    private void applyBackgroundColor(int colors) {
        subTab.setBackgroundColor(colors);
        if (isSubTitleShow) {
            subTab.setSelectedTabIndicatorColor(colors);// 根据背景色设置指示器颜色
        }
        LinearLayout background = findViewById(R.id.sub_tab_set_layout);
        background.setBackgroundColor(colors);
        int currentSelection = subTab.getSelectedTabPosition();
        for (int i = 0; i < subTab.getTabCount(); i++) {
            View customView = null;
            TabLayout.Tab tabAt = subTab.getTabAt(i);
            if (tabAt != null) {
                customView = tabAt.getCustomView();
            }
            if (customView != null) {
                RoundedTextView subTitle = customView.findViewById(R.id.tab_sub_text);
                // Skips only the selected tab when its subtitle has text, so its red pill stays;
                // every other pill is painted the new background colour.
                if (!(i == currentSelection && !TextUtils.isEmpty(subTitle.getText()))) {
                    subTitle.setRoundBackgroundColor(colors);
                    subTitle.postInvalidate();
                }
            }
        }
    }

    // find childView, set subTextView in a tabView item

    private void setSubTitleView(int childPosition, View childView, List<TabItemData> tabItemDatas) {
        Logger2.INSTANCE.i(TAG, "setSubTitleView");
        RoundedTextView subTitle = childView.findViewById(R.id.tab_sub_text);
        subTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        subTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        subTitle.setTextColor(0x99000000);
        // Index is the pager position, into the list already filtered to valid pages.
        subTitle.setText(tabItemDatas.get(childPosition).getSubTitle());
        // Tab 0 is selected first, so it starts with white text on a red pill.
        if (childPosition == 0) {
            subTitle.setTextColor(0xFFFFFFFF);
            subTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            subTitle.setRoundBackgroundColor(selectedColor);
        }
        if (!isSubTitleShow) {
            subTitle.setVisibility(View.GONE);// 不展示副标题时隐藏
        }
    }

    /**
     * Runs once per initData after the adapter is set; the mediator must be attached before the
     * listeners and the delayed click can find tabs.
     */
    private void onDataBound(HomeSubContainerData containerData) {
        tabMediator.attach();
        reportExposure(containerData);
        registerTabListener(containerData);
        // Keeps every sub-page alive once created; with no fragments it falls back to -1,
        // ViewPager2's default limit.
        int offscreenPageLimit = fragments.size() > 0 ? fragments.size() : -1;
        viewPager.setOffscreenPageLimit(offscreenPageLimit);
        registerPageListener();
        // A local copy is taken because onPageSelected overwrites the field once the pager settles
        // on a page.
        int temp = initSelectedIndex;
        if (initSelectedIndex != 0) {
            // The 500ms delay lets the tabs be built and laid out first; going through
            // performClick routes the jump through tabClickListener, so it happens without
            // animation.
            viewPager.postDelayed(() -> performTabClick(temp), 500);
        }
    }


    /**
     * Layout flags come from the first tab only; with a null or empty tab list the flags keep
     * their previous values.
     */
    private List<TabItemData> resolveTabs(HomeSubContainerData containerData) {
        List<TabItemData> tabItemDatas = containerData.getTabs();
        if (tabItemDatas != null && tabItemDatas.size() != 0) {
            topFixed = tabItemDatas.get(0).getSubTabLayoutInfo().isTopFixed();
            isSubTitleShow = tabItemDatas.get(0).getSubTabLayoutInfo().isSubTitleShow();
        }
        return tabItemDatas;
    }

    private void performTabClick(int position) {
        TabLayout.Tab tabAt = subTab.getTabAt(position);
        if (tabAt != null) {
            tabAt.view.performClick();
        }
    }


    /**
     * The layout params are read once here and reused when the first layout runs.
     */
    private void setupLayoutListener() {
        Logger2.INSTANCE.i(TAG, "initSubTabParams");
        LinearLayout.LayoutParams subTabLayoutParams = (LinearLayout.LayoutParams) subTab.getLayoutParams();
        // 第一次绘制时初始化viewPager2的高度（需要等待外层高度获得后才能设置）
        subTab.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Logger2.INSTANCE.i(TAG, "onGlobalLayout mSubTab.getHeight():" + subTab.getHeight() + " subTabLayoutParams.bottomMargin:" + subTabLayoutParams.bottomMargin);
                // The strip height plus its bottom margin is the space the pager must leave when
                // the tabs are fixed at the top.
                updateViewPagerHeight(subTab.getHeight() + subTabLayoutParams.bottomMargin);

                // 在下一次循环中调整tab宽度
                subTab.post(SubTabContainerView.this::adjustTabWidths);
                // Removed after the first call so later layouts do not resize the pager or tabs
                // again.
                subTab.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void registerTabListener(HomeSubContainerData containerData) {
        subTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Boxed as Integer to match the keys of clickedTabs.
                Integer currentSelection = tab.getPosition();
                Logger2.INSTANCE.i(TAG, "onTabSelected" + currentSelection);
                // A click-driven selection jumps straight to the page and clears its mark; any
                // other selection, such as the mediator following a swipe, scrolls smoothly.
                if (clickedTabs.containsKey(currentSelection) && clickedTabs.get(currentSelection)) {
                    clickedTabs.put(currentSelection, false);
                    viewPager.setCurrentItem(tab.getPosition(), false);
                } else {
                    viewPager.setCurrentItem(tab.getPosition(), true);
                }
                // The style changes before the report because the report reads the title text from
                // the returned view.
                TextView selectedView = updateSelectedView(tab);
                reportTabSelected(tab, selectedView, containerData);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Logger2.INSTANCE.i(TAG, "onTabUnselected" + tab.getPosition());
                lastUnselectedPosition = tab.getPosition();
                styleUnselectedTab(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * Sizes each tab to its wider title plus 16dp; with a 120px title and a 90px subtitle the tab
     * becomes 121px plus 16dp in pixels.
     */
    private void adjustTabWidths() {

        try {
            int tabCount = subTab.getTabCount();
            for (int index = 0; index < tabCount; index++) {
                TabLayout.Tab tab = subTab.getTabAt(index);
                View customView = tab.getCustomView();
                TextView mainTitle = customView.findViewById(R.id.tab_text);
                RoundedTextView subTitle = customView.findViewById(R.id.tab_sub_text);
                int newWidth = Math.max(mainTitle.getWidth() + 1, subTitle.getWidth() + 1);
                // 自定义布局宽度自适应，tab宽度按标题宽度设置
                LayoutParams customLayoutParams;
                LayoutParams tabLayoutParams;
                if (customView.getLayoutParams() instanceof LayoutParams) {
                    customLayoutParams = (LinearLayout.LayoutParams) customView.getLayoutParams();
                    customLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    customView.setLayoutParams(customLayoutParams);
                }
                if (tab.view.getLayoutParams() instanceof LayoutParams) {
                    tabLayoutParams = (LinearLayout.LayoutParams) tab.view.getLayoutParams();
                    tabLayoutParams.width = newWidth + UIUtils.dpToPx(getContext(), 16.0f);
                    tab.view.setLayoutParams(tabLayoutParams);
                }

                // Tab 0 is still selected at this point, so only the others shrink to the
                // unselected 14dp.
                if (index > 0) {
                    mainTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                }
            }
        } catch (Exception e) {
            Logger2.INSTANCE.e(TAG, "init tab width exception： " + e.getLocalizedMessage());
        }
    }

    /**
     * report expousure
     */
    private void reportExposure(HomeSubContainerData containerData) {
        Logger2.INSTANCE.i(TAG, "expousureSubTab");
        // Action "7" marks exposure; it is sent once per data bind, before any selection.
        HiAnalyticsControl.sendHiAnalyticsEvent(context, "110000101", new ReportMoudleBeanContent(containerData.getCardComId()), new PageInfo(context.getClass().getName(), BigInteger.valueOf(containerData.getPageId()).toString(), "7"));
    }

    private void registerPageListener() {
        Logger2.INSTANCE.i(TAG, "registerPageChangeCallback");
        this.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                Logger2.INSTANCE.i(TAG, "onPageScrollStateChanged = " + state);
                // State 1 is dragging and 0 is idle; state 2, settling, leaves pageIdle as it was
                // so a swipe still counts as non-idle until it stops.
                if (1 == state) {
                    pageIdle = false;
                } else if (0 == state) {
                    pageIdle = true;
                } else {
                    Logger2.INSTANCE.i(TAG, "onPageScrollStateChanged = " + state);
                }

                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float arg1, int arg2) {
                super.onPageScrolled(position, arg1, arg2);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // 记录当前位置，用于数据绑定后选中对应的子tab
                initSelectedIndex = position;
                MainIndexSubTabFragment vf;
                Logger2.INSTANCE.i(TAG, "onPageSelected position:" + position);
                // Caches the shown page's recycler for getCurrentRecyclerView.
                if (fragments.get(position) instanceof MainIndexSubTabFragment) {
                    vf = (MainIndexSubTabFragment) fragments.get(position);
                    currentRecycler = vf.getRecyclerView();
                }
            }
        });
    }

    /**
     * Returns the text bounds' bottom plus their height for the given paint; setTitleView only
     * uses the difference between two such values.
     */
    public int measureTextWidth(String mainTitle, Paint p) {
        Rect bounds = new Rect();
        p.getTextBounds(mainTitle, 0, mainTitle.length(), bounds);
        return bounds.bottom + bounds.height();
    }


    public void showProgressBar() {
        if (progressBar != null) {
            this.progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posted to the main pager so its measured height is read after layout; with a 2000px parent
     * and 150px strip space, a fixed strip gives the pager 1850px, otherwise 2000px.
     */
    public void updateViewPagerHeight(final int subAbHeight) {
        Logger2.INSTANCE.i(TAG, "initViewPagerHeight mHostActivity:" + hostActivity);
        // Without a host activity or a main_pager view the height stays as set in the layout.
        if (hostActivity != null) {
            View mainPager = hostActivity.findViewById(R.id.main_pager);
            if (mainPager != null) {
                mainPager.post(new Runnable() {
                    @Override
                    public void run() {
                        int fatherHeight = mainPager.getMeasuredHeight();
                        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
                        params.height = topFixed ? fatherHeight - subAbHeight : fatherHeight;
                        viewPager.setLayoutParams(params);
                    }
                });
            }
        }

    }

    /**
     * 滑动视图下子tab组件的初始化
     */
    public void initView(Context context) {
        Logger2.INSTANCE.i(TAG, "initView");
        this.context = context;
        // Inflates into this view, so the strip, pager and progress bar become its children.
        inflate(context, R.layout.home_sub_tab_set, this);
        this.subTab = findViewById(R.id.sub_tab_set);
        this.viewPager = findViewById(R.id.viewpager);
        this.progressBar = findViewById(R.id.progress_bar);
    }

    @Override
    public void cellInited(BaseCell cellData) {
        Logger2.INSTANCE.i(TAG, "cellInited");
    }

    @Override
    public void onSelectedChanged(boolean isSelected) {
        // Selected cells get the grey background, unselected ones white.
        applyBackgroundColor(isSelected ? backgroundColor : Color.WHITE);
        if (isSelected == lastVisibleState) {

        }
    }

    public void hideProgressBar() {
        if (progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void postBindView(BaseCell cellData) {
        Logger2.INSTANCE.i(TAG, "postBindView");
    }


    /**
     * cancel event
     */

    public void cancelChildScrolls() {
        // Sends each page's recycler a synthetic cancel and stops its non-touch nested scroll, so
        // no page keeps reacting to a gesture or fling the parent has taken over.
        if (CommonUtils2.isEmpty(fragments)) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (!(fragment instanceof MainIndexSubTabFragment)) {
                continue;
            }
            ChildRecyclerView childRecyclerView = ((MainIndexSubTabFragment) fragment).getRecyclerView();
            if (childRecyclerView != null) {
                MotionEvent motionEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0);
                childRecyclerView.dispatchTouchEvent(motionEvent);
                childRecyclerView.stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }

    @Override
    public void postUnBindView(BaseCell cellData) {
        Logger2.INSTANCE.i(TAG, "postUnBindView");
    }

    @Override
    public HomeTabLayout getSubTab() {
        return subTab;
    }


    @Override
    public ViewPager2 getViewPager() {
        return viewPager;
    }

    public void setHandler(Handler mHandler) {
        this.handler = mHandler;
    }

    @Override
    public ChildRecyclerView getCurrentRecyclerView() {
        return currentRecycler;
    }

    public void setHostActivity(FragmentActivity activity) {
        hostActivity = activity;
    }

    public void setInitSelectedIndex(int index) {
        this.initSelectedIndex = index;
    }

    public int getInitSelectedIndex() {
        return initSelectedIndex;
    }

    /**
     * Entry point for data: binds the pages and tabs, then arms the one-shot layout sizing.
     */
    public void setSubContainerData(HomeSubContainerData containerData) {
        Logger2.INSTANCE.i(TAG, "setSubContainerData");
        this.containerData = containerData;
        initData(this.containerData);
        setupLayoutListener();
    }
}
