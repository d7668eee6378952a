/*
 * Shows a sticky sub-tab bar above a ViewPager2 of sub-tab fragments built from container data.
 * setSubContainerData drives it: initData makes one MainIndexSubTabFragment per valid tangram
 * entry and binds the TabLayout to the pager through a TabLayoutMediator whose callback styles
 * each tab. It then registers the selection and page callbacks, and initSubTabParams waits for the
 * first layout to size the pager and the tab widths. Shared fields (clickedTabs, marginApplied,
 * isNotDragging, lastSelectedPosition, offset) link tab clicks, swipes, restyling and reporting.
 * setHandler and setInitSelectedIndex must run before setSubContainerData, and setHostActivity
 * before the first layout, for their values to take effect.
 */
package com.jallevio.client.home.view;

import android.content.Context;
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
import com.jallevio.client.home.fragment.MainIndexSubTabFragment;
import com.jallevio.client.uikit.adapter.UIKitViewPagerAdapter;
import com.jallevio.client.uikit.bean.ReportMoudleBeanContent;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import o.AppUtils;
import o.ColorUtils;
import o.DebugLog;
import unnamed.DisplayUtils;
import unnamed.ReportManager;
import o.ReportPageInfo;
import o.u406u44f;
import o.u575u26a;

/**
 * Is passed as the listener to each fragment's setLifeCycleListener, so the three u406u44f
 * callbacks at the end of the class receive that fragment's events.
 */
public class SubTabContainerView extends LinearLayout implements u406u44f {
    /**
     * fragments and pageTabs are parallel lists indexed by pager position: entry k of each
     * describes the same page, and both are cleared and refilled on every initData.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<TabItemData> pageTabs = new ArrayList<>();
    private UIKitViewPagerAdapter viewPagerAdapter;
    private HomeSubContainerData subContainerData;
    private Context context;
    private boolean initialized = true;
    private static final int selectedColor;
    private FragmentActivity hostActivity;
    private TabLayoutMediator tabLayoutMediator;
    /**
     * Handed to every fragment in initData, so it must be set before the data arrives; fragments
     * created earlier keep a null handler.
     */
    private Handler handler;
    HomeTabLayout subTab;// 子栏目吸顶
    private ViewPager2 viewPager;
    /**
     * Refreshed by onPageSelected from the selected fragment and exposed through
     * getCurrentRecyclerView to the code coordinating nested scrolling.
     */
    private ChildRecyclerView currentRecyclerView;// 嵌套滑动到哪个fragment中recyclerview
    private JallevioProgressBar progressBar;
    /**
     * Set false while the pager reports a drag and true when it returns to idle; reportTabSelected
     * uses it to tell a swipe from a click.
     */
    private boolean isNotDragging = true;// 是手动滑动还是拖动引起；
    /**
     * Written in onTabUnselected, which TabLayout dispatches before onTabSelected, so during
     * reporting it holds the previously selected tab.
     */
    private int lastSelectedPosition = 0;// 上一个选中的位置
    private static final int backgroundColor;
    private boolean topFixed;// 是否固定
    private boolean subTitleShow;// 是否展示副标题
    /**
     * Computed once from the first tab's title and applied as extra top and bottom margins on
     * unselected 14 dp titles, so their text lines up vertically with the selected 16 dp title.
     */
    private int offset = 0;// 16号与14号字体的文本高度差
    private int halfOffset = 0; // offset / 2
    /**
     * Every call adds another callback to the pager, and initData makes this call each time it
     * runs.
     */
    private void registerPageChangeCallback() {
        DebugLog.logger.d("SubTabContainerView", "registerPageChangeCallback");
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset,
                        positionOffsetPixels);

            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps initSelectedIndex tracking the live page, so getInitSelectedIndex returns
                // the current position once the user has switched pages.
                initSelectedIndex = position;
                DebugLog.logger.d("SubTabContainerView", "onPageSelected position:" + position);
                // Only fragments of this type expose a ChildRecyclerView; for any other page
                // currentRecyclerView keeps its previous value.
                if (fragments.get(position) instanceof MainIndexSubTabFragment) {
                    currentRecyclerView = ((MainIndexSubTabFragment) fragments.get(position)).getRecyclerView();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                DebugLog.logger.d("SubTabContainerView", "onPageScrollStateChanged = " + state);
                // State 1 is the ViewPager2 dragging state and 0 the idle state; the settling
                // state only logs and leaves isNotDragging unchanged.
                if (1 == state) {
                    isNotDragging = false;
                } else if (state == 0) {
                    isNotDragging = true;
                } else {
                    DebugLog.logger.d("SubTabContainerView", "onPageScrollStateChanged = " + state);
                }
                super.onPageScrollStateChanged(state);
            }
        });
    }
    /**
     * Set true by tabClickListener and consumed by onTabSelected, which then jumps to the page
     * without the slide animation and resets the entry to false.
     */
    private Map<Integer, Boolean> clickedTabs = new HashMap<>(); // 存储每个tab的点击状态
    /**
     * True means the offset margins have already been added to that tab's title, preventing the
     * increments from stacking; selectTab resets the entry to false when it zeroes the margins.
     */
    private Map<Integer, Boolean> marginApplied = new HashMap<>(); // 存储每个tab已经设置过margin的状态
    static {
        selectedColor = ColorUtils.parseColor("#CE0E2D");
        backgroundColor = ColorUtils.parseColor("#F6F6F6");
    }

    /**
     * Read by initData to schedule an initial tab click, then overwritten by onPageSelected with
     * each selected page.
     */
    private int initSelectedIndex = 0;

    public int getInitSelectedIndex() {
        return initSelectedIndex;
    }

    public void setInitSelectedIndex(int initSelectedIndex) {
        this.initSelectedIndex = initSelectedIndex;
    }

    /**
     * The tag is the pager position stored by configureTab; marking it in clickedTabs before
     * select() lets onTabSelected see that this selection came from a click.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // 获取被点击的tab的tag（这里用position作为tag）
            int position = (int) view.getTag();

            // 获取对应的tab
            TabLayout.Tab tab = subTab.getTabAt(position);
            // 标记这个tab是通过点击来切换的
            clickedTabs.put(position, true);
            // getTabAt returns null for a position outside the current tab count; in that case the
            // click only leaves a stale true entry in clickedTabs.
            if (tab != null) {
                // 选中被点击的tab
                tab.select();
            }
        }
    };

    public SubTabContainerView(Context context) {
        super(context);
        initView(context);
        DebugLog.logger.d("SubTabContainerView", "SubTabContainerView1");
    }

    public SubTabContainerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        DebugLog.logger.d("SubTabContainerView", "SubTabContainerView2");
    }

    public SubTabContainerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        DebugLog.logger.d("SubTabContainerView", "SubTabContainerView3");
    }

    /**
     * Inflates the layout into this view and caches the tab bar, pager and progress bar; every
     * constructor calls it, so these fields are set before any data is applied.
     */
    public void initView(Context context) {
        DebugLog.logger.d("SubTabContainerView", "initView");
        this.context = context;
        inflate(context, R.layout.home_sub_tab_set, this);
        subTab = findViewById(R.id.sub_tab_set);
        viewPager = findViewById(R.id.viewpager);
        progressBar = findViewById(R.id.progress_bar);
    }


    // 设置子容器数据
    public void setSubContainerData(HomeSubContainerData subContainerData) {
        DebugLog.logger.d("SubTabContainerView", "setSubContainerData");
        this.subContainerData = subContainerData;
        // Builds the pages first, then sizes them; initSubTabParams relies on topFixed, which
        // onConfigureTab sets while the mediator fills in the tabs.
        initData(subContainerData);
        initSubTabParams();
    }

    // 展示加载状态
    public void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 布局完成后初始化viewPager的高度和Tab的宽度
     * */
    private void initSubTabParams() {
        DebugLog.logger.d("SubTabContainerView", "initSubTabParams");
        // 当前视图布局
        LinearLayout.LayoutParams subTabLayoutParams = (LayoutParams) subTab.getLayoutParams();
        // 监听布局完成
        subTab.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // subTabLayoutParams was captured before the listener ran, but its bottomMargin is
                // read here at layout time, so a margin set later by onConfigureTab is included in
                // the tab bar height.
                DebugLog.logger.d("SubTabContainerView", "onGlobalLayout mSubTab.getHeight():" + subTab.getHeight() + " subTabLayoutParams.bottomMargin:" + subTabLayoutParams.bottomMargin);
                // 初始化viewpage2高度
                initViewPagerHeight(subTab.getHeight() + subTabLayoutParams.bottomMargin);
                // 监听自己开始绘制，防止开始的时候没有getMeasuredWidth()为0的情况
                subTab.post(() -> initTabWidth());
                // 布局完成之后移除监听
                subTab.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * 初始化页面数据
     * @param data 组件数据
     * */
    private void initData(HomeSubContainerData data) {
        DebugLog.logger.d("SubTabContainerView", "initData");
        // 组件和需要的数据不能为空
        if (data != null && data.getTabs() != null && data.getTangramDatas() != null) {
            // 子组件数据
            List<SubTabTangramData> tangramDatas = data.getTangramDatas();
            // Pages are counted from the tangram list, but tab data is read from getTabs() at the
            // same index j, so the tabs list must have at least as many entries as the tangram
            // list.
            int fragmentNumber = data.getTangramDatas().size();
            // The adapter needs a FragmentActivity; any other context leaves the pager without
            // pages and skips every later step.
            if (context instanceof FragmentActivity) {
                fragments.clear();
                pageTabs.clear();
                for (int j = 0; j < fragmentNumber; j++) {
                    // 校验数据有效性
                    if (!isTangramDataValid(tangramDatas.get(j))) {
                        // Invalid entries get no page and no tab. The page keeps its original
                        // index j, and its tab data is kept at its pager position in pageTabs.
                        continue;
                    }
                    MainIndexSubTabFragment regionChildFragment = new MainIndexSubTabFragment();
                    // Receives the original index j, not the pager position, so a skipped entry
                    // earlier in the list makes the two differ.
                    regionChildFragment.setTangramData(j, tangramDatas.get(j));
                    regionChildFragment.setHandler(handler);
                    regionChildFragment.setLifeCycleListener(this);
                    fragments.add(regionChildFragment);
                    pageTabs.add(data.getTabs().get(j));
                }
                // 构建ViewPagerAdapter
                viewPagerAdapter = new UIKitViewPagerAdapter((FragmentActivity) context, fragments);
                // The adapter must be set before TabLayoutMediator.attach, because the mediator
                // builds one tab per adapter item.
                viewPager.setAdapter(viewPagerAdapter);
                // 吸顶栏背景色
                subTab.setBackgroundColor(backgroundColor);
                // 子栏目吸顶和viewpager2进行绑定
                tabLayoutMediator = new TabLayoutMediator(subTab, viewPager,
                        (tab, position) -> onConfigureTab(data, tab, position));
                // On attach the mediator creates the tabs in order 0..n-1 and calls onConfigureTab
                // for each, so tab 0 computes offset before later tabs use it.
                tabLayoutMediator.attach();
                reportExposure(data);
                addTabSelectedListener(data);
                // ViewPager2 rejects limits below 1 other than -1, so an empty page list falls
                // back to -1, the default; otherwise every page is kept alive.
                if (fragments.size() > 0) {
                    viewPager.setOffscreenPageLimit(fragments.size());
                } else {
                    viewPager.setOffscreenPageLimit(-1);
                }
                // viewpager2的页面切换监听
                registerPageChangeCallback();
                int selectedIndex = initSelectedIndex;
                // A nonzero index is clicked after 500 ms, which goes through tabClickListener and
                // so switches without animation; index 0 is already selected by default.
                if (selectedIndex != 0) {
                    viewPager.postDelayed(() -> clickTab(selectedIndex), 500L);
                }
            }
        }
    }

    /**
     * Runs once per tab; when subtitles are hidden, each call gives the tab bar a 44 dp height, a
     * 4 dp bottom margin and the selected-colour indicator.
     */
    private void onConfigureTab(HomeSubContainerData data, TabLayout.Tab tab, int position) {
        DebugLog.logger.d("SubTabContainerView", "onConfigureTab position:" + position);
        updateTabFlags(data);
        // 配置每个 Tab
        configureTab(pageTabs, tab, position);
        // Tab 栏不用展示副标题
        if (!subTitleShow) {
            // When subtitles are hidden, the red indicator marks the selected tab; when they are
            // shown, the indicator takes the bar background colour and the selected subtitle pill
            // marks the tab.
            subTab.setSelectedTabIndicatorColor(selectedColor);
            LinearLayout.LayoutParams subTabLayoutParams = (LinearLayout.LayoutParams) subTab.getLayoutParams();
            subTabLayoutParams.height = DisplayUtils.dpToPx(getContext(), 44.0F);
            subTabLayoutParams.bottomMargin = DisplayUtils.dpToPx(getContext(), 4.0F);
            subTab.setLayoutParams(subTabLayoutParams);
        } else {
            subTab.setSelectedTabIndicatorColor(backgroundColor);
        }
    }


    /**
     * Looks up the tab by its pager position; the null check covers an index at or beyond the tab
     * count.
     */
    private void clickTab(int initSelectedIndex) {
        TabLayout.Tab tab = subTab.getTabAt(initSelectedIndex);
        if (tab != null) {
            // Assumes the tab was configured through configureTab, which always sets the click
            // listener on the tab view.
            tab.view.performClick();
        }
    }

    /**
     * 配置 Tab 标题
     */
    private void configureTab(List<TabItemData> tabs, TabLayout.Tab tab, int i) {
        // Inflated with a null parent, so the custom view gets its layout params only when
        // TabLayout adds it; initTabWidth later replaces the width.
        View customView = ((LayoutInflater) LayoutInflater.from(this.context)).inflate(R.layout.home_sub_tab_set_item, null);
        // 1、设置 Tab 大标题
        setTitleView(i, customView, tabs);
        // 2、设置 Tab 副标题
        setSubTitleView(i, customView, tabs);
        // 3、为TabItem点击设置点击事件监听
        tab.view.setOnClickListener(tabClickListener);
        // This tag is the position read back by tabClickListener, and it must be an Integer for
        // that cast to work.
        tab.view.setTag(i);
        // 4、设置自定义 View
        tab.setCustomView(customView);
    }


    /**
     * 动态设置 TabItem的宽度, 大标题和副标题中较长的宽度
     */
    final void initTabWidth() {
        // Any failure, such as a tab without a custom view, is logged and stops sizing at the tab
        // that failed; the tabs after it keep their default widths.
        try {
            for (int i = 0; i < subTab.getTabCount(); i++) {
                TabLayout.Tab tab = subTab.getTabAt(i);
                View customView = tab.getCustomView();
                TextView tabView = customView.findViewById(R.id.tab_text);
                RoundedTextView subTextView = customView.findViewById(R.id.tab_sub_text);
                // Takes the wider of title and subtitle plus one pixel each, then adds 16 dp; for
                // example, a 120 px title and a 90 px subtitle give 121 px plus 16 dp converted to
                // pixels.
                int textWidth = Math.max(tabView.getWidth() + 1, subTextView.getWidth() + 1);

                if (customView.getLayoutParams() instanceof LayoutParams) {
                    LayoutParams params = (LayoutParams) customView.getLayoutParams();
                    params.width = LayoutParams.WRAP_CONTENT;
                    customView.setLayoutParams(params);
                }
                if (tab.view.getLayoutParams() instanceof LayoutParams) {
                    LayoutParams params = (LayoutParams) tab.view.getLayoutParams();
                    params.width = textWidth + DisplayUtils.dpToPx(getContext(), 16.0F);
                    tab.view.setLayoutParams(params);
                }
                // Tab 0 keeps its 16 dp selected size from setTitleView; this only holds when tab
                // 0 is still the selected tab at this point.
                if (i > 0) {
                    // 未选中Tab统一字体大小
                    tabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                }
            }
        } catch (Exception e) {
            DebugLog.logger.e("SubTabContainerView", "init tab width exception： " + e.getLocalizedMessage());
        }
    }

    /**
     * 更新Tab栏标识位
     * @param data 子容器数据
     * */
    private void updateTabFlags(HomeSubContainerData data) {
        // Called for every configured tab, but the flags come only from the first tab's layout
        // info; a null or empty list leaves the previous flags in place.
        List<TabItemData> tabs = data.getTabs();
        // 1、Tab 数据不能为空
        if (tabs != null && tabs.size() != 0) {
            // 2、 更新 Tab 栏相关的标志位
            topFixed = tabs.get(0).getSubTabLayoutInfo().isTopFixed();
            subTitleShow = tabs.get(0).getSubTabLayoutInfo().isSubTitleShow();
        }
    }

    /**
     * An entry is usable only when it exists and its tangram data string is non-null and
     * non-empty.
     */
    private boolean isTangramDataValid(SubTabTangramData data) {
        DebugLog.logger.d("SubTabContainerView", "checkTangramData");
        if (data == null || data.getTangramData() == null || data.getTangramData().length() == 0) {
            DebugLog.logger.d("SubTabContainerView", "subTabTangramData invalid");
            return false;
        }
        return true;
    }

    /**
     * Each call adds a new listener, and the listener keeps the data object it was created with
     * for its reports.
     */
    private void addTabSelectedListener(HomeSubContainerData data) {
        subTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // TabLayout positions equal pager positions because the mediator builds one tab
                // per page.
                Integer currentTab = tab.getPosition();
                DebugLog.logger.d("SubTabContainerView", "onTabSelected" + currentTab);

                // 通过点击来切换的，则不执行滑动动画
                if (clickedTabs.containsKey(currentTab) && clickedTabs.get(currentTab)) {
                    clickedTabs.put(currentTab, false); // 标记为未通过点击切换
                    viewPager.setCurrentItem(tab.getPosition(), false); // 不使用滑动动画
                } else {
                    // 正常的使用滑动动画切换tab
                    viewPager.setCurrentItem(tab.getPosition(), true);
                }
                // 1、设置 Tab 选中样式
                TextView tabText = selectTab(tab);
                // 2、 选中触发上报
                reportTabSelected(tab, tabText, data);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                DebugLog.logger.d("SubTabContainerView", "onTabUnselected" + tab.getPosition());
                // Records the tab being left before the newly selected tab's report reads it to
                // work out the swipe direction.
                lastSelectedPosition = tab.getPosition();
                // 设置 Tab 未选择样式
                unselectTab(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    // 设置 Tab 未选中样式
    private void unselectTab(TabLayout.Tab tab) {
        // 获取 TabItem 自定义 view
        View customView = tab.getCustomView();
        // Restores the unselected title at 14 dp and adds the centring margins, undoing what
        // selectTab set for the selected state.
        TextView tabText = customView.findViewById(R.id.tab_text);
        tabText.setTextColor(-436207616);
        tabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // 让未选中的tabText和选中的tabText居中
        int position = tab.getPosition();
        // A missing or false entry means the margins are not currently applied; the increment runs
        // once, and selectTab resets the entry when it zeroes the margins.
        if (!(marginApplied.containsKey(position) && marginApplied.get(position) != null && marginApplied.get(position))) {
            LinearLayout.LayoutParams tabTextParams = (LinearLayout.LayoutParams) tabText.getLayoutParams();
            tabTextParams.bottomMargin += (offset  - halfOffset);
            tabTextParams.topMargin += halfOffset;
            tabText.setLayoutParams(tabTextParams);
            marginApplied.put(position, true); // 更新状态
        }

        // 获取副大标题 view
        RoundedTextView subText = customView.findViewById(R.id.tab_sub_text);
        subText.setLayoutParams((LinearLayout.LayoutParams) subText.getLayoutParams());
        subText.setTextColor(-1728053248);
        subText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        // The subtitle pill takes the bar's current background colour, so an unselected pill
        // blends into the bar; only a ColorDrawable background provides that colour, and any other
        // type is logged.
        Drawable background = subTab.getBackground();
        if (background instanceof ColorDrawable) {
            int backgroundColor = ((ColorDrawable) background).getColor();
            subText.setRoundBackgroundColor(backgroundColor);
        } else {
            DebugLog.logger.e("SubTabContainerView", "uncelected: unexpected background type." + background);
        }
    }

    /**
     * Applies the selected style (16 dp red title, pill behind a non-empty subtitle) and returns
     * the title view so the caller can report its text.
     */
    private TextView selectTab(TabLayout.Tab tab) {
        DebugLog.logger.d("SubTabContainerView", "updateSelectedView");
        // 获取 TabItem 自定义 view
        View customView = tab.getCustomView();
        TextView tabText = customView.findViewById(R.id.tab_text);
        tabText.setTextColor(selectedColor);
        tabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        if (tabText.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams tabTextParams = (LinearLayout.LayoutParams) tabText.getLayoutParams();
            // Overwrites both margins with fixed values instead of subtracting the offset, so the
            // marginApplied entry is set to false to let unselectTab add the offset again.
            tabTextParams.bottomMargin = AppUtils.dpToPx(getContext(), 1.0F);
            tabTextParams.topMargin = 0;
            marginApplied.put(tab.getPosition(), false);
            tabText.setLayoutParams(tabTextParams);
        }
        // 获取副大标题 view
        RoundedTextView subText = customView.findViewById(R.id.tab_sub_text);
        if (subText.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            subText.setLayoutParams((LinearLayout.LayoutParams) subText.getLayoutParams());
            subText.setTextColor(-1);
            subText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            // An empty subtitle gets no red pill, which matches applyBackgroundColor repainting
            // empty pills with the bar colour.
            if (!TextUtils.isEmpty(subText.getText())){
                subText.setRoundBackgroundColor(selectedColor);
            }
            // Tab 栏不用展示副标题，设置tab栏选中时的指示颜色
            if (!subTitleShow) {
                subTab.setSelectedTabIndicatorColor(selectedColor);
            }
        }

        return tabText;
    }

    /**
     * The position in the report is 1-based: the third tab is reported as "3" in each position
     * field of the content.
     */
    private void reportTabSelected(TabLayout.Tab tab, TextView tabText, HomeSubContainerData data) {
        DebugLog.logger.d("SubTabContainerView", "selectedReport");
        int tabPosition = subTab.getSelectedTabPosition() + 1;
        DebugLog.logger.d("SubTabContainerView", "onTabSelected isClickEvent = " + isNotDragging);
        // Not dragging gives "2"; while dragging, moving to a lower position than
        // lastSelectedPosition gives "4", and otherwise "3".
        String moveTag = isNotDragging ? "2" : (lastSelectedPosition > tab.getPosition() ? "4" : "3");
        ReportManager.report(context, "110000101", new ReportMoudleBeanContent(data.getCardComId(), "1", String.valueOf(tabPosition), String.valueOf(tabPosition), String.valueOf(tabPosition), tabText.getText().toString()), new ReportPageInfo(context.getClass().getName(), BigInteger.valueOf(data.getPageId()), moveTag));

    }



    /**
     * 设置viewPager的高
     * */
    public void initViewPagerHeight(int tabBarHeight) {
        DebugLog.logger.d("SubTabContainerView", "initViewPagerHeight mHostActivity:" + hostActivity);
        // Without a host activity or a main_pager view, the pager keeps its layout height.
        if (hostActivity != null) {
            View mainPager = hostActivity.findViewById(R.id.main_pager);
            if (mainPager != null) {
                // Posted so the main pager's height is read after it has been measured; reading it
                // directly during layout could return 0.
                mainPager.post(new Runnable() {
                    @Override
                    public void run() {
                        int mainPagerHeight = mainPager.getMeasuredHeight();
                        ViewGroup.LayoutParams viewPagerCardParams = viewPager.getLayoutParams();
                        // With a sticky tab bar, the pages fill the main pager minus the bar; for
                        // example, a 2000 px main pager and a 152 px bar (height plus bottom
                        // margin) give 1848 px.
                        if (topFixed) {
                            // 设置viewPager的高度为总高度减去tab栏的高度
                            viewPagerCardParams.height = mainPagerHeight - tabBarHeight;
                        } else {
                            viewPagerCardParams.height = mainPagerHeight;
                        }
                        // 设置viewPager的高度
                        viewPager.setLayoutParams(viewPagerCardParams);
                    }
                });
            }
        }
    }


    // 设置 Tab 栏目的大标题
    private void setTitleView(int i, View customView, List<TabItemData> tabs) {
        // Every title starts in the unselected colour at 16 dp bold; tab 0 then gets the selected
        // colour, and later tabs are shrunk to 14 dp by initTabWidth.
        DebugLog.logger.d("SubTabContainerView", "setTitleView");
        TextView tabText = customView.findViewById(R.id.tab_text);
        tabText.setTextColor(-436207616);
        tabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        tabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        String title = tabs.get(i).getMainTitle();
        tabText.setText(title);
        if (i == 0) {
            tabText.setTextColor(selectedColor);
            tabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            // offset is measured once, from the first title only; a measured difference of 0
            // leaves it at 0, so the next configuration of tab 0 measures again.
            if (offset == 0) {
                int measureHeight16 = measureTextHeight(title, tabText.getPaint()); //测量字体大小为16的text的高度
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                int measureHeight14 = measureTextHeight(title, tabText.getPaint()); //测量字体大小为14的text的高度
                offset = measureHeight16 - measureHeight14;
                // Splits the difference between the two margins; for example, an offset of 5 px
                // gives halfOffset 2, which adds 2 px to the top margin and 3 px to the bottom.
                halfOffset = offset / 2;
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16); // 恢复为未改变的状态下
            }
        } else {
            // 其余位置的margin
            if (!(marginApplied.containsKey(i) && marginApplied.get(i) != null && marginApplied.get(i))){ // 未设置过margin
                // Uses offset as it stands when this tab is configured, which is why tab 0 must be
                // configured first.
                if (tabText.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams tabTextParams = (LinearLayout.LayoutParams) tabText.getLayoutParams();
                    tabTextParams.bottomMargin += (offset - halfOffset);
                    tabTextParams.topMargin += halfOffset;
                    tabText.setLayoutParams(tabTextParams);
                    marginApplied.put(i, true); // 标记已设置
                }
            }
        }

    }

    /**
     * 用指定的画笔测量字符串的高度
     *
     * @param text  指定的字符串
     * @param paint 用于测量的画笔
     */
    public int measureTextHeight(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        // Adds the bounds' bottom (the descent below the baseline) to their full height; only the
        // difference between two sizes of the same string is used, in setTitleView.
        return rect.bottom + rect.height();
    }

    /**
     * Styles the subtitle like an unselected tab, except tab 0, which starts selected with the red
     * pill; with subtitles off the view is GONE, so initTabWidth measures it as 0 wide.
     */
    private void setSubTitleView(int i, View customView, List<TabItemData> tabs) {
        DebugLog.logger.d("SubTabContainerView", "setSubTitleView");
        RoundedTextView subText = customView.findViewById(R.id.tab_sub_text);
        subText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        subText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        subText.setTextColor(0x99000000);
        subText.setText(tabs.get(i).getSubTitle());
        if (i == 0) {
            subText.setTextColor(-1);
            subText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            subText.setRoundBackgroundColor(selectedColor);
        }
        if (!subTitleShow) {
            subText.setVisibility(View.GONE);
        }
    }

    /*
     *  有数据曝光上报
     *
     */
    private void reportExposure(HomeSubContainerData data) {
        // Sent once per initData; unlike the selection report, it carries only the card id and
        // fixed tag "7".
        DebugLog.logger.d("SubTabContainerView", "expousureSubTab");
        ReportManager.report(context, "110000101", new ReportMoudleBeanContent(data.getCardComId()), new ReportPageInfo(context.getClass().getName(), BigInteger.valueOf(data.getPageId()), "7"));
    }

    /*
     *   高亮逻辑
     * */
    public void setTabBarHighlight(boolean isShowChange) {
        // true restores the bar's default background colour, and false paints the bar with -1.
        if (isShowChange) {
            applyBackgroundColor(backgroundColor);
        } else {
            applyBackgroundColor(-1);
        }

        if (isShowChange == initialized) {
        }
    }

    private void applyBackgroundColor(int color) {
        subTab.setBackgroundColor(color);
        // With subtitles shown, the indicator is kept the same colour as the background so it
        // stays invisible.
        if (subTitleShow) {
            subTab.setSelectedTabIndicatorColor(color);
        }
        LinearLayout tabLayout = findViewById(R.id.sub_tab_set_layout);
        tabLayout.setBackgroundColor(color);

        // Only the selected tab's non-empty subtitle keeps its red pill; every other pill is
        // repainted with the new colour.
        int selectedTabPosition = subTab.getSelectedTabPosition();

        for (int i = 0; i < subTab.getTabCount(); i++) {
            TabLayout.Tab tab = subTab.getTabAt(i);
            View customView = tab != null ? tab.getCustomView() : null;
            if (customView != null) {
                RoundedTextView tabSubText = customView.findViewById(R.id.tab_sub_text);
                // The selected tab's subtitle is skipped only when it has text, since an empty
                // subtitle never received the red pill.
                if (i != selectedTabPosition || TextUtils.isEmpty(tabSubText.getText())) {
                    tabSubText.setRoundBackgroundColor(color);
                    tabSubText.postInvalidate();
                }
            }
        }
    }

    /**
     * 设置handler
     *
     * @param mHandler
     */
    public void setHandler(Handler mHandler) {
        // Read only when initData creates fragments, so a later call does not reach pages that
        // already exist.
        handler = mHandler;
    }


    /**
     * 设置宿主Activity
     *
     * @param mainActivity
     */
    public void setHostActivity(FragmentActivity mainActivity) {
        // Read from the posted layout callback, so it must be set before the tab bar's first
        // layout for the pager height to be applied.
        hostActivity = mainActivity;
    }

    /**
     * Null until a MainIndexSubTabFragment page has been selected.
     */
    public ChildRecyclerView getCurrentRecyclerView() {
        return currentRecyclerView;
    }

    /**
     * Each of the three u406u44f callbacks only logs the event.
     */
    @Override
    public void ι(u575u26a cell) {
        DebugLog.logger.d("SubTabContainerView", "cellInited");
    }


    @Override
    public void ǃ(u575u26a cell) {
        DebugLog.logger.d("SubTabContainerView", "postBindView");
    }

    @Override
    public void ɩ(u575u26a cell) {
        DebugLog.logger.d("SubTabContainerView", "postUnBindView");
    }

    // 取消所有嵌套滑动
    public void cancelNestedScrolls() {
        // Sends every sub-tab list a synthetic cancel event and stops its non-touch nested scroll,
        // ending any touch or fling in progress.
        if (AppUtils.isEmpty(fragments)) return;
        for (Fragment fragment : fragments) {
            if (!(fragment instanceof MainIndexSubTabFragment)) continue;
            ChildRecyclerView recyclerView = ((MainIndexSubTabFragment) fragment).getRecyclerView();
            if (recyclerView == null) continue;
            // The cancel event ends the current touch sequence inside the list, and stopping
            // TYPE_NON_TOUCH ends a fling that is still running.
            recyclerView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
            recyclerView.stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
        }
    }

    public HomeTabLayout getSubTab() {
        return subTab;
    }

    public ViewPager2 getViewPager() {
        return viewPager;
    }
}
