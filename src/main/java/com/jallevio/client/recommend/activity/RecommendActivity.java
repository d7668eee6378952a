/*
 * Shows a paged product list that can be switched between a ListView and a GridView, and loads the
 * pages through a RecommendPresenter. onCreate binds the views, wires the listeners and then makes
 * the first request, with doBusiness creating the presenter. Results come back through updateView
 * or showDefaultView, which add to productList, refresh the shared adapter and pick a screen state
 * through viewSwitch. Scrolling to the bottom requests the next page while the last page was full.
 * Row heights are recorded during scrolling to estimate the scroll offset for the back-to-top
 * button.
 */
package com.jallevio.client.recommend.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.jallevio.data.bean.RecommendPrdInfo;
import com.jallevio.client.R;
import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.view.LoadFootView;
import com.jallevio.client.framework.view.base.JallevioActionBar;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.CommonUtils2;
import unnamed.Logger2;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.PageUtils;
import unnamed.RecommendContract;
import unnamed.RecommendGridAdapter;
import unnamed.RecommendListAdapter;
import unnamed.RecommendPresenter;
import unnamed.RecommendPresenterImpl;
import unnamed.RecommendRepository;
import unnamed.StatusBarUtils;
import unnamed.DensityUtils;
import com.jallevio.client.framework.utils2.ViewUtils;

/**
 * 推荐页面
 */
public class RecommendActivity extends BaseActivity implements RecommendContract.RecommendView {

    /**
     * Every item received so far, across all pages. The list and grid adapters are both built over
     * this same list, so adding to it and calling notifyAdapters is how new rows appear.
     */
    private List<RecommendPrdInfo> productList;

    /**
     * The most recent page returned by the presenter. Its size decides whether scrolling to the
     * end asks for another page.
     */
    private List<RecommendPrdInfo> pageList;

    private ListView listView;

    private GridView gridView;

    private SlidingDrawer slidingDrawer;

    private LinearLayout progressLayout;

    private LinearLayout refreshLayout;

    private TextView refreshText;

    private TextView networkErrorText;

    private RelativeLayout serverErrorLayout;

    private RelativeLayout noResultLayout;

    private Button rightButton;

    private Button leftButton;

    private RelativeLayout buttonLayout;

    private ExpandableListView expandableListView;

    private ImageButton backToTopButton;

    private View topView;

    private View backView;

    private LoadFootView loadFootView;

    private String title = "首页推荐列表";

    /**
     * Adapter position of the first visible item, written by onScroll and read by getScrollY.
     */
    private int scrollPosition;

    /**
     * Set while a request is in flight so that the scroll listener does not start a second one. It
     * is cleared by updateView and showDefaultView.
     */
    private boolean isLoading = false;

    /**
     * Stays true until the user first scrolls to the end. It decides whether an empty result shows
     * the no-data screen or only hides the footer.
     */
    private boolean isFirstPage = true;

    /**
     * Maps an adapter position to an ItemRecord2 holding that row's last measured height and top.
     * It is cleared whenever the display style changes.
     */
    private SparseArray itemRecords = new SparseArray(0);

    /**
     * True for list display and false for grid display. The value is persisted under SEARCH_SHOW.
     */
    private boolean searchShow;

    /**
     * Whichever adapter fillDataToView built last, either list or grid, over productList.
     */
    private BaseAdapter adapter;

    private boolean hasFilter = false;

    private RelativeLayout.LayoutParams drawerLayoutParams = null;

    private RecommendPresenter presenter;
    /**
     * Passed to DensityUtils.showWithTimeout. Its pending messages are removed in onDestroy.
     */
    private Handler handler = new Handler();

    /**
     * Height and top offset of the child view that was first visible when a given position was at
     * the top.
     */
    static class ItemRecord2 {
        int height;

        int top;

        ItemRecord2() {
            Logger2.Companion.info("RecommendActivity$ItemRecod", "RecommendActivity$ItemRecod");
            height = 0;
            top = 0;
        }
    }

    /**
     * One listener is shared by the list and the grid. It records row geometry for the scroll
     * estimate and starts the next page load.
     */
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
            Logger2.Companion.info("RecommendActivity", "onScroll");
            // Recorded before the null check, so getScrollY sees the new position even when there
            // is no child to measure.
            scrollPosition = firstVisibleItem;
            View v = view.getChildAt(0);
            // There is no child when nothing is laid out, for example with an empty adapter. In
            // that case no record is made and the back-to-top state is left unchanged.
            if (v == null) {
                return;
            }
            ItemRecord2 recod = null;
            if (itemRecords.get(firstVisibleItem) instanceof ItemRecord2) {
                recod = (ItemRecord2) itemRecords.get(firstVisibleItem);
            }
            if (recod == null) {
                recod = new ItemRecord2();
            }
            recod.height = v.getHeight();
            recod.top = v.getTop();
            // SparseArray.append replaces the value when the key is already present. That way a
            // position keeps a single record that is refreshed on each scroll.
            itemRecords.append(firstVisibleItem, recod);
            // The button appears once the estimated offset exceeds twice the screen height. With a
            // screen height of 1920 px, for example, that means more than 3840 px.
            if (getScrollY() > CommonUtils2.getScreenHeight(RecommendActivity.this) * 2) {
                backToTopButton.setVisibility(View.VISIBLE);
            } else {
                backToTopButton.setVisibility(View.GONE);
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            Logger2.Companion.info("RecommendActivity", "onScrollStateChanged");
            int lastVisibleIndex = view.getLastVisiblePosition();
            // Only checked when scrolling stops, to avoid firing a load on every fling frame.
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                if (!(isLoading)) {
                    // getCount includes the footer view added in initView, so this matches when
                    // the last entry, including the footer, is visible.
                    if (lastVisibleIndex == view.getCount() - 1) {
                        isFirstPage = false;
                        // A full page of 13 is taken as a sign that more may follow. The previous
                        // page must have held exactly 13 items, so a short page ends paging.
                        if (pageList != null && pageList.size() == 13) {
                            isFirstPage = false;
                            // Footer state 102 is set just before the next page is requested.
                            loadFootView.showState(102);
                            loadMoreData();
                        }
                    }
                }
            }
        }
    };

    /**
     * Both lists exist before onCreate, so the adapters and loadMoreData never see null lists.
     */
    public RecommendActivity() {
        Logger2.Companion.info("RecommendActivity", "RecommendActivity");
        this.productList = new ArrayList<>();
        this.pageList = new ArrayList<>();
    }


    public void setPresenter(RecommendPresenter recommendPresenter) {
        Logger2.Companion.info("RecommendActivity", "setPresenter");
        Logger2.Companion.info("RecommendActivity", "setPresenter");
        this.presenter = recommendPresenter;
    }

    @Override
    public void setPresenter(Object object) {
        Logger2.Companion.info("RecommendActivity", "setPresenter");
        // Throws ClassCastException if the argument is not a RecommendPresenter.
        setPresenter((RecommendPresenter) object);
    }

    private static final JoinPoint.StaticPart onCreateStaticPart;

    private static final JoinPoint.StaticPart onDestroyStaticPart;

    static {
        // Builds static join-point descriptions for onCreate and onDestroy. These are used to
        // notify PageMonitorAspect at the start of each of those methods.
        Factory factory = new Factory("RecommendActivity.java", RecommendActivity.class);
        onCreateStaticPart =
                factory.makeSJP("method-execution",
                        factory.makeMethodSig("4", "onCreate", "com.jallevio.client.recommend.activity.RecommendActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 0);
        onDestroyStaticPart =
                factory.makeSJP("method-execution",
                        factory.makeMethodSig("4", "onDestroy", "com.jallevio.client.recommend.activity.RecommendActivity", "", "", "", "void"), 0);
    }

    @Override
    public void onCreate(Bundle bundle) {
        JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, bundle);
        // The page monitor is notified before super.onCreate and before any view is set up.
        PageMonitorAspect.aspectOf().beforeBaseActivityOnCreate(joinPoint);
        Logger2.Companion.info("RecommendActivity", "onCreate");
        super.onCreate(bundle);
        setContentView(R.layout.recommend_layout);
        // Order matters here. initView must bind the views before listeners are attached, and
        // doBusiness needs the presenter and views in place before loading.
        initView();
        initViewListener();
        doBusiness();
    }

    private void initView() {
        Logger2.Companion.info("RecommendActivity", "initView");
        Logger2.Companion.info("RecommendActivity", "initView");
        // Defaults to list display when nothing has been stored yet.
        searchShow = (SharedPerformanceManager.getInstance(this).getBoolean2("SEARCH_SHOW", true));
        setTopViewStyle();
        listView = (ListView) findView(R.id.list_prd);
        gridView = (GridView) findView(R.id.grid_prd);
        slidingDrawer = (SlidingDrawer) findView(R.id.sliding_drawer);
        progressLayout = (LinearLayout) findView(R.id.progress_layout);
        refreshLayout = (LinearLayout) findView(R.id.refresh_layout);
        refreshText = (TextView) findView(R.id.refresh);
        networkErrorText = (TextView) findView(R.id.honor_channel_network_error);
        serverErrorLayout = (RelativeLayout) findView(R.id.honor_channel_server_error);
        noResultLayout = (RelativeLayout) findView(R.id.no_result_layout);
        rightButton = (Button) findView(R.id.rightBt);
        leftButton = (Button) findView(R.id.leftBt);
        buttonLayout = (RelativeLayout) findView(R.id.bt_layout);
        expandableListView = (ExpandableListView) findView(R.id.expandable_ListView);
        backToTopButton = ((ImageButton) findView(R.id.btn_to_top));
        backView = findView(R.id.back_view);
        if (StatusBarUtils.shouldShowBackView(this)) {
            backView.setVisibility(View.VISIBLE);
        } else {
            backView.setVisibility(View.GONE);
        }
        // A non-empty title_name extra from the launching intent replaces the default title.
        String nameTemp = new SafeIntent(super.getIntent()).getStringExtra("title_name");
        if (CommonUtils2.isNotEmpty(nameTemp)) {
            title = nameTemp;
        }
        mJallevioActionBar = (JallevioActionBar) findViewById(R.id.actionbar);
        mJallevioActionBar.setImageResource(new int[]{-1, R.drawable.search_showstyle_grid,
                R.drawable.filter, -1});
        mJallevioActionBar.setTitle(title);
        loadFootView = new LoadFootView(this);
        // The footer is added once here and reused for every page's loading or end state.
        // hideFooterView only hides it when it is visible.
        listView.addFooterView(loadFootView);
        hideFooterView();
        drawerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The drawer gets a negative right margin of 80 dp, converted to pixels, on all sides
        // full-size layout params.
        drawerLayoutParams.setMargins(0, 0, -CommonUtils2.dpToPx(this, 80.0F),
                0);
        slidingDrawer.setLayoutParams(drawerLayoutParams);
        // Attaches an adapter over the still-empty productList, so later pages only need
        // notifyDataSetChanged.
        fillDataToView();
    }

    private void initViewListener() {
        Logger2.Companion.info("RecommendActivity", "initViewListener");
        Logger2.Companion.info("RecommendActivity", "initViewListener");
        slidingDrawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
            @Override
            public void onDrawerClosed() {
                onSlidingDrawerClosed();
            }
        });
        slidingDrawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
            @Override
            public void onDrawerOpened() {
                onSlidingDrawerOpened();
            }
        });
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLeftClick(view);
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRightClick(view);
            }
        });
        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefreshClick(view);
            }
        });
        backToTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackToTopClick(view);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The list and the grid share one click handler. The position maps straight into
                // productList.
                onAdapterItemClick(adapterView, view, position, id);
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                onAdapterItemClick(adapterView, view, position, id);
            }
        });
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnJallevioActionBarItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType clickType) {
                Logger2.Companion.info("RecommendActivity", "onClick type:" + clickType);
                switch (clickType) {
                    case LEFT_BTN:
                        finish();
                        break;
                    case RIGHT_BTN1:
                        // RIGHT_BTN1 toggles list and grid display, and RIGHT_BTN2 opens or closes
                        // the sliding drawer.
                        clickShowStyle();
                        break;
                    case RIGHT_BTN2:
                        slidingDrawer.animateToggle();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void doBusiness() {
        Logger2.Companion.info("RecommendActivity", "doBusiness");
        Logger2.Companion.info("RecommendActivity", "doBusiness");
        // The presenter is created with this activity as its view, and it must exist before
        // loadMoreData calls presenter.loadData.
        presenter = new RecommendPresenterImpl(RecommendRepository.getInstance(), this);
        loadMoreData();
    }

    private void setTopViewStyle() {
        Logger2.Companion.info("RecommendActivity", "setTopViewStyle");
        Logger2.Companion.info("RecommendActivity", "setTopViewStyle");
        topView = findView(R.id.top_view);
    }

    public void showLoadingProgress() {
        Logger2.Companion.info("RecommendActivity", "showLoadingProgressBar");
        Logger2.Companion.info("RecommendActivity", "showLoadingProgress");
        // The handler passed here is the one cleared in onDestroy.
        DensityUtils.showWithTimeout(progressLayout, handler, 46000L);
        // Tells the base activity's dismiss listener that loading is showing. closeLoadingProgress
        // sends false through the same listener.
        if (null != mActivityDialogOnDismissListener) {
            mActivityDialogOnDismissListener.mActivityDialogOnDismissListener(true, null);
        }
    }

    @Override
    public void closeLoadingProgress() {
        Logger2.Companion.info("RecommendActivity", "cloaseLoadingProgressBar");
        Logger2.Companion.info("RecommendActivity", "closeLoadingProgress");
        ViewUtils.closeLoadingDialog(progressLayout);
        if (null != mActivityDialogOnDismissListener) {
            mActivityDialogOnDismissListener.mActivityDialogOnDismissListener(false, null);
        }
    }

    /**
     * Estimates the vertical scroll offset. It adds the recorded heights of all positions before
     * scrollPosition, skipping any with no record, and then subtracts the recorded top of the
     * first visible row. For example, rows 0 and 1 at 200 px each with row 2 at top -50 give 400 -
     * (-50) = 450.
     */
    private int getScrollY() {
        Logger2.Companion.info("RecommendActivity", "getScrollY");
        int c = 0;
        for (int i = 0; i < scrollPosition; i++) {
            ItemRecord2 itemRecod = null;
            if (itemRecords.get(i) instanceof ItemRecord2) {
                itemRecod = (ItemRecord2) itemRecords.get(i);
            }
            if (itemRecod == null) {
                continue;
            }
            c += itemRecod.height;
        }
        ItemRecord2 itemRecod = null;
        if (itemRecords.get(scrollPosition) instanceof ItemRecord2) {
            itemRecod = (ItemRecord2) itemRecords.get(scrollPosition);
        }
        if (itemRecod == null) {
            // A position with no record counts as top 0.
            itemRecod = new ItemRecord2();
        }
        return c - itemRecod.top;
    }

    @Override
    public void onDestroy() {
        JoinPoint joinPoint = Factory.makeJP(onDestroyStaticPart, this, this);
        // The page monitor is notified before super.onDestroy runs.
        PageMonitorAspect.aspectOf().beforeBaseActivityOnDestroy(joinPoint);
        Logger2.Companion.info("RecommendActivity", "onDestroy");
        super.onDestroy();
        progressLayout = null;
        // Drops anything still pending on the handler, including work scheduled through
        // showLoadingProgress. The handler is then nulled, so it must not be used after destroy.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    public void showDefaultView() {
        Logger2.Companion.info("RecommendActivity", "showDefaultView");
        Logger2.Companion.info("RecommendActivity", "showDefaultView");
        // Called when there is nothing to show. On the first page it switches to the no-data
        // screen (tag 3). On later pages the rows already loaded stay, and only the footer is
        // hidden.
        isLoading = false;
        int tag = 3;
        if (isFirstPage) {
            viewSwitch(tag);
        } else {
            hideFooterView();
        }
    }

    /**
     * showView
     *
     * @param tag :
     *            1 1loading
     *            2 show listView
     *            3 NoData
     *            4 Empty network
     *            5 Server error
     */
    private void viewSwitch(int tag) {
        Logger2.Companion.info("RecommendActivity", "viewSwitch");
        // Each case sets every state view explicitly, so the previous state does not matter. Tag 1
        // changes nothing.
        switch (tag) {
            case 1:
                break;
            case 2:
                noResultLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                networkErrorText.setVisibility(View.GONE);
                serverErrorLayout.setVisibility(View.GONE);
                refreshText.setVisibility(View.GONE);
                // Tag 2 shows whichever of the list or grid matches the current display style.
                if (searchShow) {
                    listView.setVisibility(View.VISIBLE);
                    gridView.setVisibility(View.GONE);
                } else {
                    listView.setVisibility(View.GONE);
                    gridView.setVisibility(View.VISIBLE);
                }
                showFilterActionBar(2);
                break;
            case 3:
                Logger2.Companion.info("RecommendActivity", "viewSwitch:tag=" + tag);
                listView.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                networkErrorText.setVisibility(View.GONE);
                serverErrorLayout.setVisibility(View.GONE);
                refreshText.setVisibility(View.GONE);
                // In the error and empty states, action bar flag 4 is used when a filter is active
                // and flag 3 otherwise.
                if (hasFilter) {
                    showFilterActionBar(4);
                } else {
                    showFilterActionBar(3);
                }
                break;
            case 4:
                listView.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                networkErrorText.setVisibility(View.VISIBLE);
                serverErrorLayout.setVisibility(View.GONE);
                refreshText.setVisibility(View.VISIBLE);
                if (hasFilter) {
                    showFilterActionBar(4);
                } else {
                    showFilterActionBar(3);
                }
                break;
            case 5:
                listView.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                networkErrorText.setVisibility(View.GONE);
                serverErrorLayout.setVisibility(View.VISIBLE);
                refreshText.setVisibility(View.VISIBLE);
                if (hasFilter) {
                    showFilterActionBar(4);
                } else {
                    showFilterActionBar(3);
                }
                break;
            default:
                break;
        }
    }

    private void hideFooterView() {
        Logger2.Companion.info("RecommendActivity", "hideFooterView");
        Logger2.Companion.info("RecommendActivity", "hideFooterView");
        // Only acts when the footer is visible. Its loading is stopped before it is hidden.
        if (loadFootView != null && loadFootView.getVisibility() == View.VISIBLE) {
            loadFootView.stopLoading();
            loadFootView.setVisibility(View.GONE);
            listView.setFooterDividersEnabled(false);
        }
    }

    /**
     * Sets the action bar button visibility for the given flag and refreshes the show-style icon.
     *
     * @param flag the flag
     */
    private void showFilterActionBar(int flag) {
        Logger2.Companion.info("RecommendActivity", "showFilterActionBar");
        Logger2.Companion.info("RecommendActivity", "showFilterActionBar flag = " + flag);
        if (null == super.mJallevioActionBar) {
            return;
        }
        // The values 0 and 8 equal View.VISIBLE and View.GONE. Flag 3 hides the buttons at indexes
        // 1 to 3, and flag 2 shows the style button while showing the filter button only when
        // hasFilter is set.
        switch (flag) {
            case 3:
                super.mJallevioActionBar.setButtonVisibility(new int[]{-1, 8, 8, 8});
                break;

            case 4:
                super.mJallevioActionBar.setButtonVisibility(
                        new int[]{-1, (hasFilter) ? 0 : 8, 0});
                break;
            case 1:
                super.mJallevioActionBar.setButtonVisibility(
                        new int[]{-1, 0, 0, 8});
                break;

            case 2:
                super.mJallevioActionBar.setButtonVisibility(
                        new int[]{-1, 0, (hasFilter) ? 0 : 8, 8});

                break;
            default:
                break;
        }
        // Runs for every flag, including unknown ones, so the style icon always matches
        // searchShow.
        changeViewBackGround(searchShow);
    }

    @Override
    public void updateView(Object object) {
        Logger2.Companion.info("RecommendActivity", "updateView");
        // Throws ClassCastException if the object is not a List.
        updateView((List) object);
    }

    public void updateView(List<RecommendPrdInfo> list) {
        Logger2.Companion.info("RecommendActivity", "updateView");
        Logger2.Companion.info("RecommendActivity", "updateView");
        isLoading = false;
        // Stored first so that the scroll listener can judge whether a further page exists.
        pageList = list;
        int tag;
        if (list != null) {
            hideFooterView();
            // Fewer than 13 items ends paging. For example, a last page of 7 sets footer state 103
            // and re-enables the footer divider.
            if (list.size() < 13) {
                Logger2.Companion.info("RecommendActivity", "updateView has no next page");
                loadFootView.showState(103);
                listView.setFooterDividersEnabled(true);
            } else {
                Logger2.Companion.info("RecommendActivity", "updateView has next page");
            }
            // New items are appended and not replaced, so the adapter grows page by page. Any
            // non-null list, even an empty one, leads to tag 2.
            productList.addAll(list);
            notifyAdapters();
            tag = 2;
        } else {
            Logger2.Companion.info("RecommendActivity", "updateView has no next page 2");
            loadFootView.showState(103);
            listView.setFooterDividersEnabled(true);
            if (isFirstPage) {
                tag = 3;
            } else {
                // A null result after the first page leaves the current rows on screen and skips
                // viewSwitch.
                return;
            }
        }
        viewSwitch(tag);
    }

    private void clickShowStyle() {
        Logger2.Companion.info("RecommendActivity", "clickShowStyle");
        Logger2.Companion.info("RecommendActivity", "clickShowStyle");
        searchShow = !(searchShow);
        SharedPerformanceManager.getInstance(this).putBoolean("SEARCH_SHOW", searchShow);
        // Recorded heights belong to the previous layout and would distort getScrollY after the
        // switch.
        itemRecords.clear();
        changeViewBackGround(searchShow);
        // Rebuilds the adapter for the new style over the same productList, so no data is
        // reloaded.
        fillDataToView();
    }

    private void fillDataToView() {
        Logger2.Companion.info("RecommendActivity", "fillDataToView");
        Logger2.Companion.info("RecommendActivity", "fillDataToView");
        // Each call creates a fresh adapter, and the field is replaced so that notifyAdapters
        // targets the one now attached.
        if (searchShow) {
            adapter = new RecommendListAdapter(this, productList);
        } else {
            adapter = new RecommendGridAdapter(this, productList);
        }
        if (searchShow) {
            // Visibility is only switched while the no-result screen is hidden, so an empty state
            // is not replaced by an empty list or grid.
            if (noResultLayout.getVisibility() == View.GONE) {
                listView.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
            }
            listView.setAdapter(adapter);
            listView.setOnScrollListener(scrollListener);
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        } else {
            if (noResultLayout.getVisibility() == View.GONE) {
                listView.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
            }
            gridView.setAdapter(adapter);
            gridView.setOnScrollListener(scrollListener);
            gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        topView.setVisibility(View.GONE);
    }

    private void onSlidingDrawerClosed() {
        Logger2.Companion.info("RecommendActivity", "onSlidingDrawerClosed");
        Logger2.Companion.info("RecommendActivity", "onSlidingDrawerClosed");
    }

    private void onSlidingDrawerOpened() {
        Logger2.Companion.info("RecommendActivity", "onSlidingDrawerOpened");
        Logger2.Companion.info("RecommendActivity", "onSlidingDrawerOpened");
    }

    private void loadMoreData() {
        Logger2.Companion.info("RecommendActivity", "loadMoreData");
        // Without a connection, the network-error screen (tag 4) is shown and no request is made.
        // isLoading is left unchanged.
        if (!CommonUtils2.isNetworkConnected(this)) {
            viewSwitch(4);
            return;
        }
        // The first load shows the progress view, clears pageList and hides back-to-top.
        // productList is not cleared here.
        if (isFirstPage) {
            showLoadingProgress();
            pageList.clear();
            notifyAdapters();
            backToTopButton.setVisibility(View.GONE);
        }
        // Set before the request so that a scroll stop during loading does not trigger another
        // load. It is reset when the result or the empty callback arrives.
        isLoading = true;
        presenter.loadData();


    }


    private void onLeftClick(View view) {
        Logger2.Companion.info("RecommendActivity", "onLeftClick");
        Logger2.Companion.info("RecommendActivity", "onLeftClick");
        hideFooterView();
    }

    private void onRightClick(View view) {
        Logger2.Companion.info("RecommendActivity", "onRightClick");
        Logger2.Companion.info("RecommendActivity", "onRightClick");
        hideFooterView();
    }

    private void onRefreshClick(View view) {
        Logger2.Companion.info("RecommendActivity", "onRefreshClick");
        Logger2.Companion.info("RecommendActivity", "onRefreshClick");
        // Hides the retry area and requests again with the current isFirstPage value.
        refreshLayout.setVisibility(View.GONE);
        loadMoreData();
    }

    private void onBackToTopClick(View view) {
        Logger2.Companion.info("RecommendActivity", "onBackToTopClick");
        Logger2.Companion.info("RecommendActivity", "onBackToTopClick");
        // Scrolls whichever view is currently in use back to position 0.
        if (searchShow) {
            listView.setSelection(0);
        } else {
            gridView.setSelection(0);
        }
        backToTopButton.setVisibility(View.GONE);
    }

    private void onAdapterItemClick(
            AdapterView<?> adapterView, View view, int position, long id) {
        Logger2.Companion.info("RecommendActivity", "onAdapterItemClick");
        Logger2.Companion.info("RecommendActivity", "onAdapterItemClick");
        // The bound check skips positions past the data, such as the footer row, whose position
        // equals productList.size().
        if (null != adapter && position < productList.size()) {
            RecommendPrdInfo prdInfo = productList.get(position);
            PageUtils.startProductDetailDefault(this, String.valueOf(prdInfo.getProductId()), null, prdInfo.getSkuCode());
        }
    }

    private void notifyAdapters() {
        Logger2.Companion.info("RecommendActivity", "notifyAdapters");
        // Does nothing before fillDataToView has created an adapter.
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 是否是列表展示
     *
     * @param isDefault
     */
    private void changeViewBackGround(boolean isDefault) {
        Logger2.Companion.info("RecommendActivity", "changeViewBackGround");
        Logger2.Companion.info("RecommendActivity", "changeViewBackGround isDefault:" + isDefault);
        if (null == mJallevioActionBar) {
            return;
        }
        // List mode shows the grid icon, and grid mode shows the list icon. So the icon shows the
        // style the button would switch to.
        mJallevioActionBar.setImageResource(new int[]{
                -1, isDefault ? R.drawable.search_showstyle_grid : R.drawable.search_showstyle_list,
                -1, -1
        });
    }
}
