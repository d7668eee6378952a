/*
 * Builds the discover page: one list view fed from two parallel row lists, one for phone layouts
 * and one for pad layouts, filled piece by piece as independent requests answer. getData sends a
 * banner query, a title-and-button-guide query, a headline navigation query and three content list
 * queries. Each callback goes to an onEvent handler that removes the old rows of its kind and
 * inserts new ones at a position found by scanning the rows already present. Four of these
 * handlers bump callBackCount, and checkShowErrorView uses that count with haveSuccessRequest to
 * end a pull refresh and to show an error page when none of them succeeded. setAdapterData gives
 * the adapter the list that matches a pad device outside multi-window mode, while scrolling drives
 * paging of the goodstuff list, the back-to-top button and the banner carousel.
 */
package com.jallevio.client.discover.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.jallevio.data.bean.AdvertisementInfo;
import com.jallevio.client.discover.entities.ButtonGuide;
import com.huawei.jallevio.data.bean.ContentButtonGuideAdsEntity;
import com.huawei.jallevio.data.bean.ContentChannelEntity;
import com.huawei.jallevio.data.bean.ContentDetail;
import com.huawei.jallevio.data.bean.ContentHeadlinesTypeListEntity;
import com.huawei.jallevio.data.bean.ContentScrollAdsEntity;
import com.huawei.jallevio.data.bean.ContentShowEntity;
import com.huawei.jallevio.data.bean.ContentTitleAndButtonGuideData;
import com.huawei.jallevio.data.bean.ScrollAds;
import com.huawei.jallevio.data.bean.TopContentTitle;
import com.huawei.jallevio.data.bean.ViewMap;
import com.huawei.jallevio.data.bean.VoteEntityMcp;
import com.huawei.jallevio.data.bean.VoteMap;
import com.jallevio.client.discover.R;
import com.jallevio.client.discover.manager.ContentChannelManager;
import com.jallevio.client.discover.manager.DiscoverManager;
import com.jallevio.client.discover.view.ContentChannelAdapter;
import com.jallevio.client.discover.view.ContentChannelClickListener;
import com.jallevio.client.discover.view.ContentScrollAdsEvent;
import com.jallevio.client.discover.view.ContentScrollTaskAssist;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.entity.UserCenterRefreshEvent;
import com.jallevio.client.framework.fragment.AbstractFragment;
import com.jallevio.client.framework.view.LoadFootView;
import com.jallevio.client.framework.view.WebSearchBar;
import com.jallevio.client.framework.view.base.MeasureListView;
import com.jallevio.client.monitor.HiAnalyticsFind;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.CommonUtils2;
import unnamed.ContentCallback;
import unnamed.ContentDataHelper;
import unnamed.ErrorPageHelper;
import unnamed.Logger2;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.RequestCallback;
import unnamed.ReportParams;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.constant.URLConstants;

@Route(path = "/discover/index")
public class ContentChannelFragment extends AbstractFragment implements ContentCallback {

    private static final String TAG = "ContentChannelFragment";
    /**
     * Whether a banner header sits above the list; adapterNotifyHaveScrollHead keeps it in step
     * with the adapter, and it is passed in when the adapter is first created.
     */
    boolean isHaveScrollHead = false;
    /**
     * Key into the advertisement map of the scroll-ads response whose banners fill the carousel
     * header.
     */
    private static final String APP_COP_TOP_SLIDER = "app_cop_top_slider";
    /**
     * Carousel header view; it stays null until banners are first shown, and every start and stop
     * of the carousel task checks that it exists.
     */
    View headView;

    /**
     * Page sizes sent with the list queries: 10 for the goodstuff list and its later pages, 5 for
     * the headline and photography queries.
     */
    private static int PAGE_BIG_SIZE = 10;
    private static int PAGE_SMALL_SIZE = 5;
    /**
     * Paging arithmetic uses this constant while the requests use PAGE_BIG_SIZE; both are 10, and
     * the page checks match what the server returns only while they stay equal.
     */
    public static final int GOODSTUFF_PAGE_SIZE = 10;

    protected WebSearchBar mSearchBar;

    /**
     * Pull-to-refresh entry. Offline, the refresh header closes at once with a toast. Online, a
     * second pull while one is in flight is ignored, and the reload starts 500 ms later through
     * msgHandler. isPullRefreshing stays true until checkShowErrorView sees all four counted
     * callbacks; while it is set the progress layout stays hidden and setTopContentData clears the
     * old headline rows.
     */
    MeasureListView.OnRefreshListener onRefreshListener = new MeasureListView.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (!CommonUtils2.isNetworkAvailable(getActivity())) {
                ToastUtils.getInstance().showToast(getActivity(), R.string.info_common_outnetwork_pullwarning);
                contentDataListView.stopRefresh();
            } else {
                if (!isPullRefreshing) {
                    isPullRefreshing = true;
                    msgHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Logger2.Companion.info(TAG, "发现页下拉刷新");
                            getData();
                        }
                    }, 500);
                } else {
                    Logger2.Companion.info(TAG, "OnRefreshListener其他情况");
                }
            }
        }
    };

    /**
     * Jumps to the first row and hides the button; on API level 25 and below, focus is taken from
     * touch before setSelection(0).
     */
    View.OnClickListener mBackToTopListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (android.os.Build.VERSION.SDK_INT <= 25) {
                contentDataListView.requestFocusFromTouch();
            }
            contentDataListView.setSelection(0);
            mBackTopBtn.setVisibility(View.GONE);
        }
    };

    private ImageButton mBackTopBtn;
    private View parentView;
    private MeasureListView contentDataListView;
    private List<String> voteCidList = new ArrayList<>();
    private List<String> viewCountCidList = new ArrayList<>();
    /**
     * Phone rows by type, as this class builds them: 1 button guides, 2 title, 3 headline
     * navigation, 4 one headline item, 6 more-link row, 7 goodstuff header, 8 one goodstuff item,
     * 15 photography club block.
     */
    private List<ContentShowEntity> mContentShowEntities = new ArrayList<>();
    /**
     * Pad rows by type: 1 button guides, 13 title, 14 navigation, 11 the whole headline batch in
     * one row, 7 goodstuff header, 12 all goodstuff items in one row, 15 photography club block.
     */
    private List<ContentShowEntity> mContentShowPadEntities = new ArrayList<>();
    private List<ContentDetail> goodstuffPadDataList = new ArrayList<>();

    private SparseArray recordSp = new SparseArray(0);
    /**
     * Starts true, so scroll-driven carousel control in startScrollTaskAssist stays off until
     * startScroll clears it; stopScroll sets it again.
     */
    private boolean isStopScroll = true;

    private LoadFootView footerView;
    /**
     * True only while another goodstuff page may exist and no page request is pending. It is
     * cleared before queryContentMore so the many onScroll calls at the bottom send only one
     * request.
     */
    private boolean isShowMore;
    private boolean isPullRefreshing = false;
    private ReportParams analytcsCommon = new ReportParams(this.getClass().getName());
    /**
     * Last photography club response; insertList wraps it in every type-15 row it adds.
     */
    private ContentChannelEntity photographyClubEntity;
    /**
     * Handler bound to the looper of the thread that creates the fragment. Message 1 redraws the
     * adapter; freshPage sends it 400 ms after a vote animation starts, and onDestroy sets the
     * handler to null.
     */
    private Handler msgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Last goodstuff page merged, 1-based. Load-more asks for goodstuffPageNum + 1, and only that
     * page is accepted.
     */
    private int goodstuffPageNum;
    /**
     * Total goodstuff items reported by the server; more pages exist while it exceeds
     * goodstuffPageNum × GOODSTUFF_PAGE_SIZE.
     */
    private int goodstuffCount;
    private LinearLayout mProgressLayout;
    private ContentChannelManager manager;
    /**
     * 获取列表点击事件
     */
    private ContentChannelClickListener mOnClickListener;
    private ContentChannelAdapter mAdapter;
    /**
     * Scrolled distance reported by the list, compared against twice the screen width when
     * scrolling comes to rest.
     */
    private int currentPageToTopHeight;
    private boolean mIsPad;
    /**
     * Banner data of the carousel. It is kept even when landscape shows no header, so
     * onConfigurationChanged can rebuild the header after rotation.
     */
    ArrayList<ScrollAds> bannerInfos;
    ContentScrollTaskAssist contentScrollTaskAssist;
    /**
     * 当前屏幕方向
     */
    private int mCurrentOrientation;

    /**
     * Vote animation started by freshPage; onDestroy and release only drop the reference.
     */
    private AnimationDrawable voteAnimation;
    /**
     * Per-load bookkeeping that getData resets. haveSuccessRequest turns true when any counted
     * handler succeeds. callBackCount counts the four handlers that report: button guides,
     * navigation, headline list and first goodstuff page. responseCode remembers the error page
     * shown: 2 offline, 1 all failed, 0 none.
     */
    private boolean haveSuccessRequest;
    private int responseCode;
    private int callBackCount;

    /**
     * Sets the flag and redraws, so the adapter lays out rows with or without room for the banner
     * header.
     */
    private void adapterNotifyHaveScrollHead(boolean isTrue) {
        isHaveScrollHead = isTrue;
        if (null != mAdapter) {
            mAdapter.setHaveScrollHead(isHaveScrollHead);
            mAdapter.notifyDataSetChanged();
        }
    }

    private MeasureListView.ScrollListener mOnScrollListener = new MeasureListView.ScrollListener() {
        @Override
        public void onScrollHeightChanged(int scrollStateTop) {
            Logger2.Companion.info(TAG, "onScrollStateChanged BackTopBtn scrollState: " + scrollStateTop);
            currentPageToTopHeight = scrollStateTop;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            Logger2.Companion.info(TAG, "onScrollStateChanged BackTopBtn scrollState: " + scrollState);
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && getContext() != null && mBackTopBtn != null) {
                // The button appears once the list has scrolled more than two screen widths; on a
                // 1080-pixel-wide screen that means beyond 2160. Each branch returns early when
                // the button already has the target visibility.
                if (currentPageToTopHeight > UIUtils.getScreenWidth(getContext()) * 2) {
                    if (mBackTopBtn.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    Logger2.Companion.info(TAG, "onScrollStateChanged BackTopBtn VISIBLE ");
                    mBackTopBtn.setVisibility(View.VISIBLE);
                } else {
                    if (mBackTopBtn.getVisibility() == View.GONE) {
                        return;
                    }
                    Logger2.Companion.info(TAG, "onScrollStateChanged BackTopBtn GONE");
                    mBackTopBtn.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            int height = view.getHeight();
            // Loads the next goodstuff page only when the last row is visible with its bottom
            // exactly on the list's bottom edge, more pages exist, and no pull refresh runs.
            // isShowMore is cleared first so later onScroll calls fire no duplicate request;
            // setGoodstuffMoreData or queryContentMore sets it back.
            if (totalItemCount > 0 && view.getLastVisiblePosition() == totalItemCount - 1 && height == view.getChildAt(view.getChildCount() - 1).getBottom() && isShowMore
                    && !isPullRefreshing) {
                footerView.setVisibility(View.VISIBLE);
                footerView.setState(102);
                isShowMore = false;
                // 列表加载更多数据
                queryContentMore();
            }
            // Runs on every scroll callback, so the carousel starts or stops as the top row comes
            // into view or leaves it.
            startScrollTaskAssist(firstVisibleItem);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger2.Companion.info(TAG, "onCreateView");
        // Any null dereference during setup is caught and logged, and the method then returns null
        // instead of a view.
        try {
            parentView = inflater.inflate(R.layout.content_channel, container, false);
            footerView = new LoadFootView(getActivity());
            // Registering only when not yet registered keeps a recreated view from registering
            // twice, which EventBus rejects with an exception.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            mIsPad = isPad();
            mCurrentOrientation = getResources().getConfiguration().orientation;
            mSearchBar = parentView.findViewById(R.id.search_bar);
            contentDataListView = parentView.findViewById(R.id.content_list);

            mProgressLayout = parentView.findViewById(R.id.progress_layout);
            mBackTopBtn = parentView.findViewById(R.id.back_top);

            mBackTopBtn.setOnClickListener(mBackToTopListener);
            contentDataListView.setScrollListener(mOnScrollListener);

            mSearchBar.showTitleOnly();
            mSearchBar.setAlpha(1);
            mSearchBar.setProgressVisibility(View.GONE);
            // The search hint is read from stored preferences under searchDefaultWord, with the
            // product search string as fallback; setUserVisibleHint reads it again each time the
            // page becomes visible.
            mSearchBar.setHint(SharedPerformanceManager.getInstance(getActivity()).getEncryptString("searchDefaultWord", getActivity().getResources().getString(R.string.search_product)));

            manager = new ContentChannelManager(getActivity());
            // The click listener holds the manager and this fragment as callback; later it
            // supplies the clicked item and its image for voting.
            mOnClickListener = new ContentChannelClickListener(getActivity(), manager, this, mFragmentDialogOnDismissListener);

            // The carousel assistant must exist before any banner header is built, because each
            // ContentScrollAdsEvent receives it.
            contentScrollTaskAssist = new ContentScrollTaskAssist(mSearchBar);

            contentDataListView.setOnRefreshListener(onRefreshListener);
            return parentView;
        } catch (NullPointerException e) {
            Logger2.Companion.error(TAG, e.getMessage());
            return null;
        }
    }

    @Override
    public void getData() {
        // Offline, no request is sent and the offline error page (code 2) is shown instead.
        if (!CommonUtils2.isNetworkAvailable(getActivity())) {
            dealWithErrorPage(2);
            return;
        }
        // Counters are reset before any request leaves, so the callbacks of this round count from
        // zero up to four.
        responseCode = 0;
        haveSuccessRequest = false;
        callBackCount = 0;
        // A pull refresh shows its own header, so the centre progress layout appears only for
        // other loads.
        if (!isPullRefreshing && mProgressLayout != null) {
            mProgressLayout.setVisibility(View.VISIBLE);
        }
        HiAnalyticsControl.sendHiAnalyticsEvent(getActivity(), "100080100", new HiAnalyticsFind("1"), analytcsCommon);
        // Six requests go out at once and may answer in any order; each handler places its rows
        // relative to the rows already present.
        queryContentScrollAdsData();
        queryContentButtonGuideData();
        queryContentHeadlinesTypeListData();
        // Arguments are page size, page number, content type and source: headline list (source 2),
        // photography club (source 1), then the first goodstuff page of ten (source 3).
        queryContentListData(PAGE_SMALL_SIZE, 1, 1, 2);
        queryContentListData(PAGE_SMALL_SIZE, 1, 3, 1);
        queryContentListData(PAGE_BIG_SIZE, 1, 2, 3);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // When banners are loaded the header is always removed. It is then inflated again and
        // re-added unless the screen is in landscape outside multi-window mode, where no carousel
        // is shown.
        if (!CommonUtils2.isEmpty(bannerInfos)) {
            contentDataListView.removeHeaderView(headView);
            if (ViewUtils.getOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE&&!ViewUtils.isInMultiWindowMode(getActivity())) {
                if (mAdapter != null) {
                    mAdapter.setHaveScrollHead(false);
                }
            } else {
                if (mAdapter != null) {
                    mAdapter.setHaveScrollHead(true);
                }
                headView = LayoutInflater.from(getContext()).inflate(R.layout.content_head_carousel_ads, null);
                ContentScrollAdsEvent contentScrollAdsEvent = new ContentScrollAdsEvent(getContext(), contentScrollTaskAssist);
                contentScrollAdsEvent.initView(headView, bannerInfos);
                contentDataListView.addHeaderView(headView);
            }
        }

        // Pad rows are used only on a pad device outside multi-window mode, the same rule
        // setAdapterData applies.
        int mpaditemcount = 0;
        if (BaseUtils.isPadDevice((Context) getActivity()) && !ViewUtils.isInMultiWindowMode(getActivity())) {
            mpaditemcount = 1;
        }
        if (mAdapter != null) {
            mAdapter.setData(mpaditemcount == 1 ? mContentShowPadEntities : mContentShowEntities);
            mAdapter.notifyDataSetChanged();
        }
        // A visible back-to-top button is hidden and shown again; a hidden one stays hidden.
        if (mBackTopBtn != null && mBackTopBtn.getVisibility() == View.VISIBLE) {
            mBackTopBtn.setVisibility(View.GONE);
            mBackTopBtn.setVisibility(View.VISIBLE);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContentChannelEntity photographyClubEntity) {
        // Sources are handled separately: 1 photography club, 2 headline list, 3 goodstuff list;
        // any other value is ignored. Failed list requests also arrive here, as empty entities
        // that carry source and page.
        if (photographyClubEntity == null) {
            return;
        }
        Logger2.Companion.info(TAG, "摄影馆数据/商城头条列表/口碑好货列表");
        // 摄影馆数据
        if (photographyClubEntity.getFromWhere() == 1) {
            Logger2.Companion.info(TAG, "摄影馆数据");
            if (!CommonUtils2.isEmpty(photographyClubEntity.getContentDetailList())) {
                // Positions are 1-based, so three items get positions 1, 2 and 3, and their ids go
                // to analytics.
                int size = photographyClubEntity.getContentDetailList().size();
                String[] ids = new String[size];
                for (int index = 0; index < size; index++) {
                    ContentDetail detail = (ContentDetail) photographyClubEntity.getContentDetailList().get(index);
                    detail.setPosition(index + 1);
                    ids[index] = ((ContentDetail) photographyClubEntity.getContentDetailList().get(index)).getId() + "";
                }
                HiAnalyticsControl.sendHiAnalyticsEvent(getActivity(), "100080502", new HiAnalyticsFind(ids, "2", "发现首页新摄汇列表", "1", "1"),
                    analytcsCommon);
            }
            this.photographyClubEntity = photographyClubEntity;
            // Old type-15 rows are dropped from both lists before the new block is inserted, so
            // after a reload each list holds at most one.
            removeOldListItemContentEntity(15, 15);
            insertPhotographyClubDataPad();
            insertPhotographyClubData();
        }
        // 商城头条列表
        if (photographyClubEntity.getFromWhere() == 2) {
            setTopContentData(photographyClubEntity);
        }
        // 口碑好货列表
        if (photographyClubEntity.getFromWhere() == 3) {
            // Page 1 replaces the goodstuff section; any later page appends to it.
            if (photographyClubEntity.getPageNum() == 1) {
                setGoodstuffData(photographyClubEntity);
            } else {
                setGoodstuffMoreData(photographyClubEntity);
            }
        }
    }

    private void setGoodstuffData(ContentChannelEntity photographyClubEntity) {
        Logger2.Companion.info(TAG, "第一次添加口碑好货数据");
        // Counted whether or not the response succeeded, as one of the four callbacks
        // checkShowErrorView waits for.
        callBackCount++;
        if (photographyClubEntity.isSuccess()) {
            goodstuffPadDataList.clear();
            voteCidList.clear();
            // Removes the old goodstuff header, then every old goodstuff row: type 8 on phones and
            // type 12 on pads.
            removeOldOneItemContentEntity(7, 7);
            // The index steps back after each removal so the element that slides into its place is
            // not skipped.
            for (int i = 0; i < mContentShowEntities.size(); i++) {
                ContentShowEntity item = mContentShowEntities.get(i);
                if (item.getType() == 8) {
                    mContentShowEntities.remove(item);
                    i--;
                }
            }
            for (int i = 0; i < mContentShowPadEntities.size(); i++) {
                ContentShowEntity item = mContentShowPadEntities.get(i);
                if (item.getType() == 12) {
                    mContentShowPadEntities.remove(item);
                    i--;
                }
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            haveSuccessRequest = true;
            goodstuffPageNum = 1;
            goodstuffCount = photographyClubEntity.getCount();
            // Removing the footer before adding it keeps a single footer after repeated loads.
            contentDataListView.removeFooterView(footerView);
            // With 23 items reported, 23 > 1 × 10 and paging stays on; with 8, the footer goes
            // straight to state 103 and paging is off.
            if (goodstuffCount > goodstuffPageNum * GOODSTUFF_PAGE_SIZE) {
                isShowMore = true;
                footerView.setVisibility(View.VISIBLE);
            } else {
                isShowMore = false;
                footerView.setVisibility(View.VISIBLE);
                footerView.setState(103);
            }
            contentDataListView.addFooterView(footerView);
            // Rows are added only on success; checkShowErrorView below runs either way.
            getContentDetailListAction(photographyClubEntity);
        }
        checkShowErrorView();
    }

    private void getContentDetailListAction(ContentChannelEntity photographyClubEntity) {
        int size;
        List<ContentDetail> contentDetailList;
        // Items are numbered 1 to n and reported to analytics as page 1.
        if (!CommonUtils2.isEmpty(photographyClubEntity.getContentDetailList())) {
            size = photographyClubEntity.getContentDetailList().size();
            String[] ids = new String[size];
            for (int index = 0; index < size; index++) {
                ContentDetail detail = (ContentDetail) photographyClubEntity.getContentDetailList().get(index);
                detail.setPosition(index + 1);
                ids[index] = ((ContentDetail) photographyClubEntity.getContentDetailList().get(index)).getId() + "";
            }
            HiAnalyticsControl.sendHiAnalyticsEvent(getActivity(), "100080502", new HiAnalyticsFind(ids, "3", "发现首页口碑好货列表", "1", "1"),
                analytcsCommon);
        }
        contentDetailList = photographyClubEntity.getContentDetailList();
        // Nothing is added when the first page is empty, not even the header.
        if (!CommonUtils2.isEmpty(contentDetailList)) {
            // The header goes at the end of both lists, so the goodstuff section follows the rows
            // added before it.
            mContentShowEntities.add(new ContentShowEntity<>(7,
                getActivity().getString(R.string.top_content_goodstuff)));
            mContentShowPadEntities.add(new ContentShowEntity<>(7,
                getActivity().getString(R.string.top_content_goodstuff)));

            size = contentDetailList.size();
            for (int index = 0; index < size; index++) {
                // Each item's id is collected so vote counts can be fetched now and fetched again
                // later through refreshData.
                voteCidList.add(Long.toString(contentDetailList.get(index).getId()));
                mContentShowEntities.add(new ContentShowEntity<>(8, contentDetailList.get(index)));
            }
            // goodstuffPadDataList holds the same ContentDetail objects that the phone type-8 rows
            // wrap; onEvent(VoteMap) merges vote counts only into this list. The pad gets a single
            // type-12 row for it, and later pages only append to the list.
            goodstuffPadDataList.addAll(contentDetailList);
            mContentShowPadEntities.add(new ContentShowEntity<>(12,
                goodstuffPadDataList));
            getVoteCount(voteCidList);
            setAdapterData();
        }
    }

    /**
     * Only the fourth counted callback can show the error page, and only when none of the four
     * succeeded; it then shows page 1. That same fourth callback closes a running pull refresh.
     * Any other call resets responseCode to 0.
     */
    private void checkShowErrorView() {
        Logger2.Companion.info(TAG, "callBackCount=" + callBackCount + ",haveSuccessRequest=" + haveSuccessRequest);
        if (4 == callBackCount && !haveSuccessRequest) {
            dealWithErrorPage(1);
        } else {
            responseCode = 0;
        }
        if (4 == callBackCount) {
            if (isPullRefreshing) {
                isPullRefreshing = false;
                contentDataListView.stopRefresh();
            }
        }
    }

    private void setGoodstuffMoreData(ContentChannelEntity photographyClubEntity) {
        Logger2.Companion.info(TAG, "添加口碑好货更多数据");
        // Paging is turned back on for every response, failed or not, so the user can ask for the
        // next page again.
        isShowMore = true;
        if (photographyClubEntity.isSuccess()) {
            int pageNum = photographyClubEntity.getPageNum();
            // Only the page right after the last merged one is taken: with page 2 merged, a page-3
            // response is merged and a late duplicate page 2 is dropped.
            if (goodstuffPageNum + 1 != pageNum) {
                return;
            }
            goodstuffPageNum = photographyClubEntity.getPageNum();
            goodstuffCount = photographyClubEntity.getCount();
            // With 25 items and page 3 merged, 25 <= 30, so paging ends and the footer shows state
            // 103.
            if (goodstuffCount <= goodstuffPageNum * GOODSTUFF_PAGE_SIZE) {
                isShowMore = false;
                footerView.setVisibility(View.VISIBLE);
                footerView.setState(103);
            }
            List<ContentDetail> contentDetailList;
            int size;
            if (!CommonUtils2.isEmpty(photographyClubEntity.getContentDetailList())) {
                size = photographyClubEntity.getContentDetailList().size();
                String[] ids = new String[size];
                for (int index = 0; index < size; index++) {
                    ContentDetail detail = (ContentDetail) photographyClubEntity.getContentDetailList().get(index);
                    // Positions continue across pages: index 0 of page 3 gets (3 − 1) × 10 + 0 + 1
                    // = 21.
                    detail.setPosition((pageNum - 1) * GOODSTUFF_PAGE_SIZE + index + 1);
                    ids[index] = ((ContentDetail) photographyClubEntity.getContentDetailList().get(index)).getId() + "";
                }
                HiAnalyticsControl.sendHiAnalyticsEvent(getActivity(), "100080502", new HiAnalyticsFind(ids, "3", "发现首页口碑好货列表", pageNum + "",
                    "1"), analytcsCommon);
            }
            contentDetailList = photographyClubEntity.getContentDetailList();
            if (!CommonUtils2.isEmpty(contentDetailList)) {
                size = contentDetailList.size();
                for (int index = 0; index < size; index++) {
                    voteCidList.add(Long.toString(contentDetailList.get(index).getId()));
                    mContentShowEntities.add(new ContentShowEntity<>(8, contentDetailList.get(index)));
                }
                goodstuffPadDataList.addAll(contentDetailList);
            } else {
                return;
            }
            getVoteCount(voteCidList);
            setAdapterData();
        } else {
            // On failure the footer is hidden and a toast shown; page number and count keep their
            // old values.
            footerView.setVisibility(View.GONE);
            ToastUtils.getInstance().showToast(getActivity(), R.string.fans_too_hot);
        }
    }

    private void setTopContentData(ContentChannelEntity photographyClubEntity) {
        Logger2.Companion.info(TAG, "设置商城头条数据++" + photographyClubEntity.isSuccess());
        callBackCount++;
        if (photographyClubEntity.isSuccess()) {
            // During a pull refresh the old headline rows are removed first, because
            // addTopContentItem only inserts.
            if (isPullRefreshing) {
                isPullRefreshingAction();
            }
            haveSuccessRequest = true;
            List<ContentDetail> contentDetailList;
            int index;
            int size;
            if (!CommonUtils2.isEmpty(photographyClubEntity.getContentDetailList())) {
                size = photographyClubEntity.getContentDetailList().size();
                String[] ids = new String[size];
                for (index = 0; index < size; index++) {
                    ContentDetail detail = (ContentDetail) photographyClubEntity.getContentDetailList().get(index);
                    detail.setPosition(index + 1);
                    ids[index] = ((ContentDetail) photographyClubEntity.getContentDetailList().get(index)).getId() + "";
                }
                HiAnalyticsControl.sendHiAnalyticsEvent(getActivity(), "100080502", new HiAnalyticsFind(ids, "1", "发现首页商城头条列表", "1", "1"),
                    analytcsCommon);
            }

            contentDetailList = photographyClubEntity.getContentDetailList();
            if (!CommonUtils2.isEmpty(contentDetailList)) {
                Logger2.Companion.info(TAG, "设置商城头条数据" + contentDetailList.size());
                // The scan has no break, so the last title (type 2) and the last navigation row
                // (type 3) win; -1 means the row is absent.
                int titleIndex = -1;
                int gidelineIndex = -1;
                size = mContentShowEntities.size();
                for (index = 0; index < size; index++) {
                    int type = mContentShowEntities.get(index).getType();
                    if (2 == type) {
                        titleIndex = index;
                    }
                    if (3 == type) {
                        gidelineIndex = index;
                    }
                }
                addTopContentItem(contentDetailList, titleIndex, gidelineIndex);
                // addTopContentItem has just refilled viewCountCidList with the ids of this batch.
                getViewCount(viewCountCidList);
                setAdapterData();
            }
        }
        checkShowErrorView();
    }

    /**
     * View counts are fetched on JallevioThreadPool. Nothing is requested for an empty id list.
     * Results are dropped once the fragment is detached or its activity is finishing or destroyed.
     */
    private void getViewCount(final List<String> cidList) {
        if (CommonUtils2.isEmpty(cidList)) {
            return;
        }
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                DiscoverManager.getViewCount(cidList, new RequestCallback<ViewMap>() {
                    @Override
                    public void onSuccess(ViewMap object) {
                        onResult(object);
                    }

                    public void onResult(ViewMap viewMap) {
                        // onSuccess is the only caller; a failure leaves the shown counts as they
                        // were.
                        if (isDetached() || getActivity().isFinishing() || getActivity().isDestroyed() || viewMap == null) {
                            return;
                        }
                        onEvent(viewMap);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {

                    }
                });
            }
        });
    }

    /**
     * Unlike getViewCount, this calls DiscoverManager directly rather than through the thread pool
     * and has no empty check. A vote map that arrives after the fragment is gone is dropped.
     */
    private void getVoteCount(List<String> voteCidList) {
        DiscoverManager.getVoteCount(voteCidList, new RequestCallback<VoteMap>() {
            @Override
            public void onSuccess(VoteMap object) {
                onResult(object);
            }

            public void onResult(VoteMap voteMap) {
                if (isDetached() || getActivity().isFinishing() || getActivity().isDestroyed() || voteMap == null) {
                    return;
                }
                onEvent(voteMap);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {

            }
        });
    }

    /**
     * 商城头条添加头item及接下来的数据
     */
    private void addTopContentItem(List<ContentDetail> contentDetails, int titleIndex, int giudelineIndex) {
        // Rows go after the navigation row when it exists, else after the title, else at the top
        // (anchor -1). With navigation at index 2 and five items, type-4 rows fill indices 3 to 7,
        // the more-link row (type 6) lands at 8, and the pad gets one type-11 row at 3.
        int size = contentDetails.size();
        // Cleared first so the id list holds only the current headlines.
        viewCountCidList.clear();
        if (giudelineIndex != -1) {
            for (int i = 0; i < size; i++) {
                viewCountCidList.add(Long.toString(contentDetails.get(i).getId()));
                mContentShowEntities.add(giudelineIndex + i + 1, new ContentShowEntity<>(4,
                    contentDetails.get(i)));
            }
            // The anchor index found in the phone list is reused for the pad list; it lines up
            // only while both lists hold the same number of rows before the anchor.
            mContentShowPadEntities.add(giudelineIndex + 1, new ContentShowEntity<>(11,
                contentDetails));
            mContentShowEntities.add(giudelineIndex + size + 1, new ContentShowEntity<>(6, URLConstants.getContentChannelUrl()));
        } else {
            for (int i = 0; i < size; i++) {
                viewCountCidList.add(Long.toString(contentDetails.get(i).getId()));
                mContentShowEntities.add(titleIndex + i + 1, new ContentShowEntity<>(4,
                    contentDetails.get(i)));
            }
            mContentShowPadEntities.add(titleIndex + 1, new ContentShowEntity<>(11,
                contentDetails));
            mContentShowEntities.add(titleIndex + size + 1, new ContentShowEntity<>(6, URLConstants.getContentChannelUrl()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContentButtonGuideAdsEntity contentButtonGuideAdsEntity) {
        // Counted as one of the four callbacks, null and failed responses included.
        callBackCount++;
        if (contentButtonGuideAdsEntity != null && contentButtonGuideAdsEntity.isSuccess()) {
            // 删除原有广告列表
            removeOldOneItemContentEntity(1, 1);
            // 广告列表显示
            haveSuccessRequest = true;
            List<ButtonGuide> contentButtonGuideAdsEntities = contentButtonGuideAdsEntity.getTopAds();
            // A success with no guides returns early after the check, leaving no type-1 row, yet
            // still counts as a success.
            if (CommonUtils2.isEmpty(contentButtonGuideAdsEntities)) {
                checkShowErrorView();
                return;
            }
            List<ButtonGuide> contentButtonGuideAdsEntitiesNew = new ArrayList<>();
            // At most four guides are kept: of seven, subList(0, 4) keeps the first four; of
            // three, all stay. An extra ButtonGuide of ads type 1 is always appended, so the row
            // holds two to five entries.
            if (contentButtonGuideAdsEntities.size() >= 5) {
                contentButtonGuideAdsEntitiesNew.addAll(contentButtonGuideAdsEntities.subList(0, 4));
            } else {
                contentButtonGuideAdsEntitiesNew.addAll(contentButtonGuideAdsEntities);
            }

            ButtonGuide buttonGuide = new ButtonGuide();
            buttonGuide.setTopAdsType(1);
            contentButtonGuideAdsEntitiesNew.add(buttonGuide);
            // Inserted at index 0 of both lists so the guide row leads, ahead of the title row
            // added just before it.
            mContentShowEntities.add(0, new ContentShowEntity<>(1, contentButtonGuideAdsEntitiesNew));
            mContentShowPadEntities.add(0, new ContentShowEntity<>(1, contentButtonGuideAdsEntitiesNew));
            setAdapterData();
        }
        checkShowErrorView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContentHeadlinesTypeListEntity contentHeadlinesTypeListEntity) {
        // Counted like the button guide handler, null and failed responses included.
        callBackCount++;
        if (contentHeadlinesTypeListEntity != null && contentHeadlinesTypeListEntity.isSuccess()) {
            haveSuccessRequest = true;
            // 删除导航item
            removeOldOneItemContentEntity(3, 14);
            // 添加导航item
            List contentHeadinesTypeEntityList = contentHeadlinesTypeListEntity.getHeadlinesTypeList();
            // Old navigation is removed only on success. The new row goes right after the first
            // title row (type 2), or at index 0 when there is no title, and the phone index is
            // reused for the pad list.
            if (!CommonUtils2.isEmpty(contentHeadinesTypeEntityList)) {
                // 找到“商城头条”item的角标
                int titleLocation = -1;
                for (int i = 0; i < mContentShowEntities.size(); i++) {
                    if (2 == mContentShowEntities.get(i).getType()) {
                        titleLocation = i;
                        break;
                    }
                }
                mContentShowEntities.add(titleLocation + 1, new ContentShowEntity<>(3,
                    contentHeadinesTypeEntityList));
                mContentShowPadEntities.add(titleLocation + 1, new ContentShowEntity<>(14,
                    contentHeadinesTypeEntityList));
                // 列表显示
                setAdapterData();
            }
        }
        // 判断是不是显示错误页面
        checkShowErrorView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TopContentTitle topContentTitle) {
        // Not counted toward callBackCount. A null title becomes an empty one, so a title row with
        // the more-link URL is always shown.
        removeOldOneItemContentEntity(2, 13);
        if (null == topContentTitle) {
            topContentTitle = new TopContentTitle();
        }
        topContentTitle.setMoreUrl(URLConstants.getContentChannelUrl());
        if (CommonUtils2.isEmpty(mContentShowEntities)) {
            mContentShowEntities.add(new ContentShowEntity<>(2, topContentTitle));
            mContentShowPadEntities.add(new ContentShowEntity<>(13, topContentTitle));
        } else {
            // The title goes after a leading button guide row, otherwise first.
            // queryContentButtonGuideData delivers the title before the guides, whose handler then
            // puts the new guide row at index 0 above it.
            if (1 == mContentShowEntities.get(0).getType()) {
                mContentShowEntities.add(1, new ContentShowEntity<>(2, topContentTitle));
                mContentShowPadEntities.add(1, new ContentShowEntity<>(13, topContentTitle));
            } else {
                mContentShowEntities.add(0, new ContentShowEntity<>(2, topContentTitle));
                mContentShowPadEntities.add(0, new ContentShowEntity<>(13, topContentTitle));
            }

        }
        // Only redraws an adapter that already exists; other handlers first show the list through
        // setAdapterData.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 去除原来list的item
     *
     * @param showEntityType 需要去除的item
     */
    private void removeOldListItemContentEntity(int showEntityType, int pad) {
        // Removes every row of the given type from the phone list and every row of type pad from
        // the pad list. An empty phone list returns early and leaves the pad list untouched too.
        if (CommonUtils2.isEmpty(mContentShowEntities)) {
            return;
        }
        for (int i = 0; i < mContentShowEntities.size(); i++) {
            ContentShowEntity item = mContentShowEntities.get(i);
            if (item.getType() == showEntityType) {
                mContentShowEntities.remove(item);
                i--;
            }
        }
        for (int i = 0; i < mContentShowPadEntities.size(); i++) {
            ContentShowEntity item = mContentShowPadEntities.get(i);
            if (item.getType() == pad) {
                mContentShowPadEntities.remove(item);
                i--;
            }
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Like removeOldListItemContentEntity, but each scan stops at the first goodstuff row (type 8
     * on phones, 12 on pads), so rows inside the goodstuff section are kept. For phone rows [1, 2,
     * 3, 7, 8, 8] and type 3, the scan drops the navigation row and ends at the first 8.
     */
    private void removeOldOneItemContentEntity(int showEntityType, int pad) {
        if (CommonUtils2.isEmpty(mContentShowEntities)) {
            return;
        }
        for (int i = 0; i < mContentShowEntities.size(); i++) {
            ContentShowEntity item = mContentShowEntities.get(i);
            if (item.getType() == showEntityType) {
                mContentShowEntities.remove(item);
                i--;
            }
            if (item.getType() == 8) {
                break;
            }
        }
        for (int i = 0; i < mContentShowPadEntities.size(); i++) {
            ContentShowEntity item = mContentShowPadEntities.get(i);
            if (item.getType() == pad) {
                mContentShowPadEntities.remove(item);
                i--;
            }
            if (item.getType() == 12) {
                break;
            }
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置Item的值
     */
    private void setAdapterData() {
        // The pad list is chosen only on a pad device outside multi-window mode; the choice is
        // made again on every call, so a change in either condition takes effect on the next
        // update.
        int mpaditemcount = 0;
        if (BaseUtils.isPadDevice((Context) getActivity()) && !ViewUtils.isInMultiWindowMode(getActivity())) {
            mpaditemcount = 1;
        } else {
            mpaditemcount = 0;
        }
        if (mAdapter == null) {
            // The first call creates the adapter and attaches it; later calls swap its data set.
            mAdapter = new ContentChannelAdapter(getActivity(), mpaditemcount == 1 ? mContentShowPadEntities : mContentShowEntities,
                mOnClickListener, isHaveScrollHead);
            contentDataListView.setAdapter(mAdapter);
        } else {
            mAdapter.setData(mpaditemcount == 1 ? mContentShowPadEntities : mContentShowEntities);
            mAdapter.notifyDataSetChanged();
        }
        // Each batch that reaches this point hides the progress layout and shows the list, even
        // while other requests are still out.
        mProgressLayout.setVisibility(View.GONE);
        contentDataListView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置摄影馆数据现实
     */
    private void insertPhotographyClubData() {
        // The photography block goes right after an existing more-link row (type 6) as soon as one
        // is met. Otherwise the anchor is the last headline item (4), else the last navigation row
        // (3), else the last title (2), else the last button guide (1), else the top of the list.
        if (photographyClubEntity != null && !CommonUtils2.isEmpty(photographyClubEntity.getContentDetailList())) {
            int type = 0;
            int bigPictureLocation = -1;
            int guidelineLocation = -1;
            int titleLocation = -1;
            int advertiseLocation = -1;
            // size is read once, before any insertion, and passed to insertList as the row count.
            int size = mContentShowEntities.size();
            for (int i = 0; i < size; i++) {
                type = mContentShowEntities.get(i).getType();
                if (type == 6) {
                    insertList(mContentShowEntities, i, size);
                    return;
                }
                if (type == 2) {
                    titleLocation = i;
                }
                if (type == 3) {
                    guidelineLocation = i;
                }
                if (type == 4) {
                    bigPictureLocation = i;
                }
                if (type == 1) {
                    advertiseLocation = i;
                }
            }
            Logger2.Companion.info(TAG, "bigPicIndex= " + bigPictureLocation + ",guideIndex=" + guidelineLocation + ",titleIndex=" + titleLocation
                + ",advertiseIndex=" + advertiseLocation);
            if (bigPictureLocation != -1) {
                // 有大图角标，插入摄影馆数据在大图角标下面
                insertList(mContentShowEntities, bigPictureLocation, size);
            } else {
                if (guidelineLocation != -1) {
                    // 有导航，插入摄影馆数据在导航下面
                    insertList(mContentShowEntities, guidelineLocation, size);
                } else {
                    if (titleLocation != -1) {
                        // 有标题，插入摄影馆数据在标题下面
                        insertList(mContentShowEntities, titleLocation, size);
                    } else {
                        if (advertiseLocation != -1) {
                            // 有广告，插入摄影馆数据在广告下面
                            insertList(mContentShowEntities, advertiseLocation, size);
                        } else {
                            insertList(mContentShowEntities, -1, size);
                        }
                    }
                }
            }

        }
    }

    /**
     * 设置摄影馆现实
     */
    private void insertPhotographyClubDataPad() {
        // Same placement on pad rows: right after the headline list row (11) when one is met, else
        // after the last navigation (14), title (13) or button guide (1) row, else at the top.
        if (photographyClubEntity != null && !CommonUtils2.isEmpty(photographyClubEntity.getContentDetailList())) {
            int type = 0;
            int discuessLocation = -1;
            int guidelineLocation = -1;
            int advertiseLocation = -1;
            int size = mContentShowPadEntities.size();
            for (int i = 0; i < size; i++) {
                type = mContentShowPadEntities.get(i).getType();
                if (type == 11) {
                    insertList(mContentShowPadEntities, i, size);
                    return;
                }
                if (type == 14) {
                    guidelineLocation = i;
                }
                if (type == 13) {
                    discuessLocation = i;
                }
                if (type == 1) {
                    advertiseLocation = i;
                }
            }
            if (guidelineLocation != -1) {
                // 没有大图角标，但有导航，插入摄影馆数据在导航下面
                insertList(mContentShowPadEntities, guidelineLocation, size);
            } else {
                if (discuessLocation != -1) {
                    // 有标题，插入摄影馆数据在标题下面
                    insertList(mContentShowPadEntities, discuessLocation, size);
                } else {
                    if (advertiseLocation != -1) {
                        // 有广告，插入摄影馆数据在广告下面
                        insertList(mContentShowPadEntities, advertiseLocation, size);
                    } else {
                        insertList(mContentShowPadEntities, -1, size);
                    }
                }
            }

        }
    }

    /**
     * 添加元素到列表中
     *
     * @param data             原数据
     * @param pictureLocation  要插入的位置
     * @param viewLocationSize 视图元素的真实大小
     */
    private void insertList(List<ContentShowEntity> data, int pictureLocation, int viewLocationSize) {

        // Inserts one type-15 row right after the anchor. When a row follows the anchor it is
        // checked first, so an existing photography row there is not doubled. When the anchor is
        // the last row, or is -1 in an empty list, the row is appended. With size 5 and anchor 4,
        // 5 > 5 fails and the row is added at index 5.
        if (viewLocationSize > pictureLocation + 1) {
            if (data.get(pictureLocation + 1).getType() != 15) {
                data.add(pictureLocation + 1, new ContentShowEntity<>(15, photographyClubEntity));
            }
        } else {
            data.add(pictureLocation + 1, new ContentShowEntity<>(15, photographyClubEntity));
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            Logger2.Companion.info(TAG, "mAdapter.notifyDataSetChanged();");
        }
    }

    /**
     * 根据错误码显示网络异常或网络错误页面
     */
    private boolean dealWithErrorPage(int responseCode) {
        // The code is kept for responseErrorClick and for the login-refresh handler.
        this.responseCode = responseCode;
        ErrorPageHelper errView;
        // One ErrorPageHelper is created per root view and kept in its tag under home_exception;
        // its click handler either reloads or opens settings.
        errView = (ErrorPageHelper) parentView.getTag(R.id.home_exception);
        if (errView == null) {
            errView = new ErrorPageHelper(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    responseErrorClick(v);
                }
            });
            parentView.setTag(R.id.home_exception, errView);
        }

        // Codes 1 and 2 hide list and progress, show the error stub and return false; any other
        // code hides the error page, shows the list and returns true.
        if (2 == responseCode
            || 1 == responseCode) {
            contentDataListView.setVisibility(View.GONE);
            mProgressLayout.setVisibility(View.GONE);
            ViewStub stubhead = parentView.findViewById(R.id.head_exception_viewstub);
            errView.show(getContext(), parentView, stubhead);
            errView.refresh();
            return false;
        } else {
            errView.hide();
            contentDataListView.setVisibility(View.VISIBLE);
            return true;
        }

    }

    /**
     * 点击错误页面的事件
     */
    private void responseErrorClick(View v) {
        // Offline (code 2), the button opens system settings; otherwise the error view is hidden
        // and a full reload starts.
        if (responseCode == 2) {
            ViewUtils.openSystemSettings((Context) getActivity());
        } else {
            v.setVisibility(View.GONE);
            getData();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Hint rotation restarts on each resume; the carousel restarts only when a header exists.
        if (mSearchBar != null) {
            mSearchBar.startHintRotation();
        }
        if (null != contentScrollTaskAssist && null != headView) {
            contentScrollTaskAssist.startTask();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mSearchBar) {
            mSearchBar.stopHintRotation();
        }
        if (null != contentScrollTaskAssist && null != headView) {
            contentScrollTaskAssist.stopAdsTask();
        }
    }

    /**
     * 控制发现首页科图片滚动任务
     */
    private void startScrollTaskAssist(int firstVisibleItem) {
        Logger2.Companion.error(TAG, "startScrollTaskAssist firstVisibleItem = " + firstVisibleItem + ";isStopScroll=" + isStopScroll);
        // Acts only between startScroll and stopScroll and only when a banner header exists. The
        // carousel runs while the first visible position is 0 and stops once the list scrolls away
        // from it.
        if (null != contentScrollTaskAssist && null != headView && !isStopScroll) {
            if (0 == firstVisibleItem) {
                contentScrollTaskAssist.startTask();
            } else {
                contentScrollTaskAssist.stopTask();
            }
        }
    }

    /**
     * 注销控件元素
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus deliveries. Pending handler messages and callbacks,
        // including a delayed pull-refresh reload, are cleared and the handler is dropped.
        EventBus.getDefault().unregister(this);
        if (msgHandler != null) {
            msgHandler.removeCallbacksAndMessages(null);
            msgHandler = null;
        }
        if (voteAnimation != null) {
            voteAnimation = null;
        }
    }

    /**
     * 释放控件元素
     */
    @Override
    public void release() {
        // Releases the carousel assistant even when no header was ever built.
        super.release();
        if (voteAnimation != null) {
            voteAnimation = null;
        }
        if (null != contentScrollTaskAssist) {
            contentScrollTaskAssist.release();
        }
    }

    @Override
    public void stopScroll() {
        super.stopScroll();
        // Turns off scroll-driven carousel control and pauses hint rotation and the banner task.
        isStopScroll = true;
        if (mSearchBar != null) {
            mSearchBar.stopHintRotation();
        }
        if (null != contentScrollTaskAssist && null != headView) {
            contentScrollTaskAssist.stopAdsTask();
        }
    }

    @Override
    public void startScroll() {
        super.startScroll();
        // Turns scroll-driven carousel control back on, so startScrollTaskAssist reacts to
        // scrolling again.
        isStopScroll = false;
        if (mSearchBar != null) {
            mSearchBar.startHintRotation();
        }
        if (null != contentScrollTaskAssist && null != headView) {
            contentScrollTaskAssist.startTask();
        }
    }

    @Override
    public void refreshLandscape(boolean isLandscape) {
        super.refreshLandscape(isLandscape);
    }

    /**
     * 查询商城头条标题和按钮导航数据
     */
    private void queryContentButtonGuideData() {
        // One response carries both the title and the button guides. A null body or a failure
        // still feeds an empty title and an empty guide entity to the handlers, so the guide
        // handler is still counted and a default title row is shown.
        DiscoverManager.queryContentButtonGuideData(new RequestCallback<ContentTitleAndButtonGuideData>() {
            @Override
            public void onSuccess(ContentTitleAndButtonGuideData object) {
                onResult(object);
            }

            public void onResult(ContentTitleAndButtonGuideData data) {
                // Responses that arrive after detach, or while the activity is finishing or
                // destroyed, are dropped.
                if (isDetached() || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }
                if (null != data) {
                    TopContentTitle topContentTitle = data.getTopContentTitle();
                    ContentButtonGuideAdsEntity contentButtonGuideAdsEntity = data.getButtonGuideAdsEntity();
                    // Title first, then guides: the guide handler inserts at index 0 and so ends
                    // up above the title.
                    ContentChannelFragment.this.onEvent(topContentTitle);
                    ContentChannelFragment.this.onEvent(contentButtonGuideAdsEntity);
                } else {
                    ContentChannelFragment.this.onEvent(new TopContentTitle());
                    ContentChannelFragment.this.onEvent(new ContentButtonGuideAdsEntity());
                }

            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                if (isDetached() || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }
                ContentChannelFragment.this.onEvent(new TopContentTitle());
                ContentChannelFragment.this.onEvent(new ContentButtonGuideAdsEntity());
            }
        });
    }

    private void queryContentHeadlinesTypeListData() {
        // A failure sends an empty entity through the same handler so it is still counted.
        DiscoverManager.queryContentHeadlinesTypeListData(new RequestCallback<ContentHeadlinesTypeListEntity>() {
            @Override
            public void onSuccess(ContentHeadlinesTypeListEntity object) {
                onResult(object);
            }

            public void onResult(ContentHeadlinesTypeListEntity contentHeadlinesTypeListEntity) {
                if (isDetached() || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }
                // A null body goes straight to the handler, which counts it and skips the insert.
                ContentChannelFragment.this.onEvent(contentHeadlinesTypeListEntity);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                if (isDetached() || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }
                ContentChannelFragment.this.onEvent(new ContentHeadlinesTypeListEntity());
            }
        });
    }


    /**
     * 上拉加载更多数据
     */
    private void queryContentMore() {
        // No request is sent offline. isShowMore is set back and the footer hidden, so a later
        // scroll can load the page again.
        if (!CommonUtils2.isNetworkConnected(getActivity())) {
            isShowMore = true;
            footerView.setVisibility(View.GONE);
            return;
        }
        // Asks for the next page of ten goodstuff items; onEvent routes the result to
        // setGoodstuffMoreData.
        queryContentListData(PAGE_BIG_SIZE, goodstuffPageNum + 1, 2, 3);
    }


    /**
     * 单品点赞
     */
    public void freshAddVote() {
        Logger2.Companion.info(TAG, "freshAddVote");
        // View and vote counts are fetched again first. Then the item held by the click listener
        // gets a vote, only if it has none yet; 6 is the page code that onEvent(VoteEntityMcp)
        // accepts.
        refreshData();
        ContentDetail contentDetail = mOnClickListener.obtainContentKeyInfo();
        if (contentDetail != null && !contentDetail.isVoteStatus()) {
            addVoteCount(Long.toString(contentDetail.getId()), 6);
        }
    }


    /**
     * 查询张贴图广告列表
     */
    private void queryContentScrollAdsData() {
        // Failures are ignored: the banner state stays as it was, and because this handler is not
        // counted the error page logic is unaffected.
        DiscoverManager.queryContentScrollAdsData(new RequestCallback<ContentScrollAdsEntity>() {
            @Override
            public void onSuccess(ContentScrollAdsEntity object) {
                onResult(object);
            }

            public void onResult(ContentScrollAdsEntity contentScrollAdsEntity) {
                if (isDetached() || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }
                ContentChannelFragment.this.onEvent(contentScrollAdsEntity);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {

            }
        });
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Fetches view counts for the current headline ids and vote counts for the loaded
        // goodstuff ids.
        getViewCount(viewCountCidList);
        getVoteCount(voteCidList);
    }

    /**
     * 添加点赞数
     */
    @Override
    public void addVoteCount(final String cid, final int fromWhichPage) {
        // A null body or a failure is replaced by an entity that carries only fromWhichPage, so
        // the page filter in onEvent still lets it through.
        DiscoverManager.addVoteCount(cid, fromWhichPage, new RequestCallback<VoteEntityMcp>() {
            @Override
            public void onSuccess(VoteEntityMcp object) {
                onResult(object);
            }

            public void onResult(VoteEntityMcp voteEntityMcp) {
                if (isDetached() || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }
                if (voteEntityMcp == null) {
                    voteEntityMcp = new VoteEntityMcp();
                    voteEntityMcp.setFromWhichPage(fromWhichPage);
                }
                onEvent(voteEntityMcp);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                if (isDetached() || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }
                VoteEntityMcp voteEntityMcp = new VoteEntityMcp();
                voteEntityMcp.setFromWhichPage(fromWhichPage);
                onEvent(voteEntityMcp);
            }
        });
    }


    /**
     * Swaps the image for the vote animation and starts it, then redraws the adapter 400 ms later
     * through msgHandler message 1.
     */
    private void freshPage(ImageView imageView) {
        imageView.setImageResource(R.drawable.vote_anim);
        if (imageView.getDrawable() instanceof AnimationDrawable) {
            voteAnimation = (AnimationDrawable) imageView.getDrawable();
        }
        voteAnimation.start();
        Message message = Message.obtain();
        message.what = 1;
        if (msgHandler != null) {
            msgHandler.sendMessageDelayed(message, 400);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the page becomes visible, the search hint is read again and view and vote
        // counts are fetched again. The two visibility flags set below are inherited fields, not
        // declared here.
        if (isVisibleToUser) {
            if (mSearchBar != null) {
                mSearchBar.setHint(SharedPerformanceManager.getInstance(getActivity()).getEncryptString("searchDefaultWord", getActivity().getResources().getString(R.string.search_product)));
            }
        }

        if (isVisibleToUser) {
            refreshData();
        }

        mFUserVisibleHintIsChanged = true;
        if (isVisibleToUser) {
            mFragmentUserVisibleHint = true;
        } else {
            mFragmentUserVisibleHint = false;
        }
    }

    @Override
    public void backToTop() {
        super.backToTop();
        // Acts only when the page top is visible, no fragment dialog is open and the list exists;
        // it takes the same API-25 focus step as the button.
        if (mPageIsTopVisible() && !mFragmentDialogIsShow && contentDataListView != null) {
            if (Build.VERSION.SDK_INT <= 25) {
                contentDataListView.requestFocusFromTouch();
            }
            contentDataListView.setSelection(0);
            if (mBackTopBtn != null && mBackTopBtn.getVisibility() == View.VISIBLE) {
                mBackTopBtn.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContentScrollAdsEntity contentScrollAdsEntity) {
        // Null is ignored. A failed response leaves any header in place and only turns the banner
        // flag off. A success drops the old banners and header, then shows the new ones, or turns
        // the flag off when the map is empty.
        if (contentScrollAdsEntity == null) {
            return;
        }
        if (!contentScrollAdsEntity.isSuccess()) {
            adapterNotifyHaveScrollHead(false);
            return;
        }
        bannerInfos = null;
        if (null != headView) {
            contentDataListView.removeHeaderView(headView);
        }
        Map<String, AdvertisementInfo> advertisementInfoMap = contentScrollAdsEntity.getAdvertisementInfos();
        if (advertisementInfoMap != null && !advertisementInfoMap.isEmpty()) {
            showHandContentScrollAds(contentScrollAdsEntity);
        } else {
            bannerInfos = null;
            adapterNotifyHaveScrollHead(false);
        }
    }


    private void showHandContentScrollAds(ContentScrollAdsEntity contentScrollAdsEntity) {
        Map<String, AdvertisementInfo> advertisementInfoMap = contentScrollAdsEntity.getAdvertisementInfos();
        // Only the slot under APP_COP_TOP_SLIDER is used; a missing slot or an empty banner list
        // turns the flag off.
        AdvertisementInfo advertisementInfo = advertisementInfoMap.get(APP_COP_TOP_SLIDER);
        if (advertisementInfo == null) {
            adapterNotifyHaveScrollHead(false);
            return;
        }
        bannerInfos = advertisementInfo.getBannerInfos();
        if (CommonUtils2.isEmpty(bannerInfos)) {
            adapterNotifyHaveScrollHead(false);
            return;
        }
        // In landscape outside multi-window mode, bannerInfos is kept but no header is built and
        // the flag is left as it was; onConfigurationChanged builds the header after rotating
        // back.
        if (ViewUtils.getOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE&&!ViewUtils.isInMultiWindowMode(getActivity())) {

        } else {
            headView = LayoutInflater.from(getContext()).inflate(R.layout.content_head_carousel_ads, null);
            ContentScrollAdsEvent contentScrollAdsEvent = new ContentScrollAdsEvent(getContext(), contentScrollTaskAssist);
            // Each header gets a new ContentScrollAdsEvent bound to the shared carousel assistant.
            contentScrollAdsEvent.initView(headView, bannerInfos);
            if (null != contentDataListView) {
                contentDataListView.addHeaderView(headView);
            }
            adapterNotifyHaveScrollHead(true);
        }


    }

    /**
     * 请求列表数据
     *
     * @param pageSize 每页大小
     * @param pageNum  页数
     * @param type     内容类型
     * @param fromWhere 请求接口标识 1 摄影馆;2 商城头条列表；3 口碑好货列表
     */
    private void queryContentListData(int pageSize, int pageNum, int type, int fromWhere) {
        // Through requestContentListError, a null body or a failure becomes an empty entity with
        // the same source and page, so the matching handler still runs and, for first pages of
        // sources 2 and 3, is counted.
        DiscoverManager.queryContentListData(pageSize, pageNum, type, -1, fromWhere, new RequestCallback<ContentChannelEntity>() {
            @Override
            public void onSuccess(ContentChannelEntity object) {
                onResult(object);
            }

            public void onResult(ContentChannelEntity contentChannelEntity) {
                if (isDetached() || getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }
                if (contentChannelEntity != null) {
                    ContentChannelFragment.this.onEvent(contentChannelEntity);
                } else {
                    requestContentListError(fromWhere, pageNum);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                if (isDetached() || getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }
                requestContentListError(fromWhere, pageNum);
            }
        });
    }

    //获取列表错误时生产新的ContentChannelEntity对象回调至相应接口
    private void requestContentListError(int fromWhere, int pageNum) {
        // A failed goodstuff page 3, for example, yields source 3 and page 3, which onEvent sends
        // to setGoodstuffMoreData; a failed first headline page reaches setTopContentData and is
        // counted.
        ContentChannelEntity contentChannelEntity = new ContentChannelEntity();
        contentChannelEntity.setFromWhere(fromWhere);
        contentChannelEntity.setPageNum(pageNum);
        ContentChannelFragment.this.onEvent(contentChannelEntity);
    }


    public void doubleClickRefresh() {
        // Only once all four counted callbacks of the last load have arrived and no pull refresh
        // runs; it then scrolls to the top and starts the list's refresh header.
        if (!isPullRefreshing && callBackCount == 4) {
            contentDataListView.setSelection(0);
            contentDataListView.resetRefreshHeader();
            contentDataListView.showRefreshHeader();
            contentDataListView.startRefresh();
        }
    }

    /**
     * view更新
     *
     * @param viewMap view更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ViewMap viewMap) {
        // ContentDataHelper merges the view counts into both row lists, then the adapter redraws.
        ContentDataHelper.mergeViewCount(viewMap, mContentShowEntities, mContentShowPadEntities);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 口碑好货列表点赞统计
     *
     * @param voteMap
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VoteMap voteMap) {
        // Vote counts are merged only into goodstuffPadDataList, whose ContentDetail objects are
        // the ones the phone goodstuff rows were built from.
        ContentDataHelper.mergeVoteCount(voteMap, goodstuffPadDataList);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 点赞
     *
     * @param voteEntityMcp voteEntityMcp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final VoteEntityMcp voteEntityMcp) {
        if (voteEntityMcp == null) {
            return;
        }
        // Only vote results tagged with page 6 are handled here.
        if (6 != voteEntityMcp.getFromWhichPage()) {
            return;
        }
        ContentDetail contentKeyInfo = mOnClickListener.obtainContentKeyInfo();
        ImageView imageView = mOnClickListener.obtainImageView();
        if (voteEntityMcp.isSuccess() && contentKeyInfo != null) {
            // The shown count is server votes plus the item's base count: 12 votes on a base of 30
            // shows 42.
            int voteQuantities = voteEntityMcp.getVoteQuantities();
            int baseVoteup = contentKeyInfo.getBaseVoteup();
            contentKeyInfo.setVoteStatus(true);
            contentKeyInfo.setIconDesc(Integer.toString(voteQuantities + baseVoteup));
            // When the clicked image is known, the animation plays and the adapter redraws later;
            // otherwise a vote event goes to analytics and the list redraws at once.
            if (imageView != null) {
                freshPage(imageView);
            } else {
                HiAnalyticsControl.sendHiAnalyticsEvent(getActivity(), "100080505",
                    new HiAnalyticsFind(contentKeyInfo.getId() + "", "3", "发现首页口碑好货列表", contentKeyInfo.getPosition() + "", 1, 1), analytcsCommon);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // Result code 200916 opens the login flow instead of the failure toast.
            if (voteEntityMcp.getResultCode() == 200916) {
                // 弹出登录页面
                manager.toLogin(7);
                return;
            }
            ToastUtils.getInstance().showToast(getContext(), R.string.vote_fail);
        }
    }

    /**
     * 用户登陆状态的更新
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserCenterRefreshEvent event) {

        // Reloads only when the last error page was the offline one (code 2); the cached error
        // page is hidden first.
        if (responseCode == 2) {
            if (null == parentView) {
                return;
            }
            ErrorPageHelper errView = null;
            if (parentView.getTag(R.id.home_exception) instanceof ErrorPageHelper) {
                errView = (ErrorPageHelper) parentView.getTag(R.id.home_exception);
            }
            if (errView != null) {
                errView.hide();
            }
            getData();
        }
    }

    /**
     * Before a refreshed headline list is inserted, removes the old headline items (4) and the
     * more-link row (6) on phones and the headline list row (11) on pads. Each scan stops at the
     * goodstuff header (7), so the goodstuff section is never touched.
     */
    private void isPullRefreshingAction() {
        for (int i = 0; i < mContentShowEntities.size(); i++) {
            ContentShowEntity item = mContentShowEntities.get(i);
            if (item.getType() == 4) {
                mContentShowEntities.remove(item);
                i--;
            }
            if (item.getType() == 6) {
                mContentShowEntities.remove(item);
            }
            if (item.getType() == 7) {
                break;
            }
        }
        for (int i = 0; i < mContentShowPadEntities.size(); i++) {
            ContentShowEntity item = mContentShowPadEntities.get(i);
            if (item.getType() == 11) {
                mContentShowPadEntities.remove(item);
                i--;
            }
            if (item.getType() == 7) {
                break;
            }
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
