/*
 * Shows a paged, searchable list of notices and opens a detail screen for the tapped one. getData
 * checks the network and asks DiscoverManager for a page of PAGESIZE items filtered by title. The
 * result comes back through onSuccess or onFail, which merge rows into myDataList, advance pageNo
 * and switch between the list, an empty-result view and an error page. Scrolling to the last row
 * while more rows exist loads the next page, and a new or cleared search restarts at page 1. Row
 * heights recorded during scrolling give an estimated scroll offset that decides when the
 * back-to-top and home buttons appear.
 */
package com.jallevio.client.discover.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.jallevio.data.bean.NoticeDetailInfo;
import com.huawei.jallevio.data.bean.NoticeListEntity;
import com.jallevio.client.discover.R;
import com.jallevio.client.discover.manager.DiscoverManager;
import com.jallevio.client.discover.view.NoticeListAdapter;
import com.jallevio.client.discover.view.NoticeSearchBar;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.bean.ItemRecord;
import com.jallevio.client.framework.entity.UserCenterRefreshEvent;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.view.LoadFootView;
import com.jallevio.client.framework.view.base.JallevioActionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.RequestCallback;
import unnamed.SearchClickCallback;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.StatusBarUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.ErrorPageHelper;
import unnamed.LogManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.UIUtils;

/**
 * 公告列表Activity
 *
 */
@Route(path = "/discover/noticelist")
public class NoticeListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
    RequestCallback<NoticeListEntity> {
    private static final String TAG = "NoticeListActivity";
    /**
     * Set only in onSuccess, when the server's total row count exceeds the rows received so far;
     * it decides whether reaching the bottom loads another page.
     */
    boolean haveMoer = false;
    /**
     * Number of the next page to request. Page 1 means a fresh load, which shows the full-screen
     * progress and, on failure, the error page instead of a toast.
     */
    private int pageNo = 1;
    private RelativeLayout noticeListPageRl;
    private LinearLayout mProgressLayout;
    private ListView noticeListView;
    private LoadFootView footerView;
    private List<NoticeDetailInfo> myDataList = new ArrayList<NoticeDetailInfo>();
    private static final int PAGESIZE = 20;
    private NoticeListAdapter adapter;
    private NoticeSearchBar noticeSearchBar;
    private String title;
    private TextView searchNullText;
    private RelativeLayout searchNullView;
    /**
     * Last code passed to dealWithErrorPage: 2 for no network, 1 for a failed request, 0 after a
     * success. The event handler and the error-page click read it.
     */
    private int responseCode;
    private TextView backToHometv;
    private ImageButton backTopView;
    private ImageButton backHome;
    /**
     * First visible adapter position from the last onScroll, used by getScrollYr.
     */
    private int mFirstItemIndex;
    /**
     * True from the request until a result handler clears it, so repeated idle scrolls at the
     * bottom do not send a second request for the same page.
     */
    private boolean isLoadingData;
    /**
     * Maps an adapter position to the ItemRecord holding that row's last measured height and top.
     */
    private SparseArray myRecordSp = new SparseArray(0);

    private AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Acts only when scrolling stops. If the last position (the footer) is visible and
            // more pages exist, it marks the footer as loading, jumps to it and requests the next
            // page.
            if (AbsListView.OnScrollListener.SCROLL_STATE_IDLE == scrollState) {
                footerView.setVisibility(View.VISIBLE);
                if (view.getLastVisiblePosition() == view.getCount() - 1) {
                    if (haveMoer && !isLoadingData) {
                        footerView.setFooterState(101);
                        noticeListView.setSelection(noticeListView.getCount());// 设置显示最后一条
                        LogManager.Companion.info(TAG, "onScroller PULL_UP_REFRESH");
                        getData();
                    }
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            LogManager.Companion.info(TAG, " firstVisibleItem  " + firstVisibleItem + "visibleItemCount "
                + visibleItemCount + "totalItemCount:" + totalItemCount);
            mFirstItemIndex = firstVisibleItem;

            // Records the first visible row's height and top under its position. Rows that were
            // never the first visible one stay unrecorded and add nothing to the offset.
            View childView = view.getChildAt(0);
            if (childView != null) {
                ItemRecord itemRecord = null;
                if (myRecordSp.get(firstVisibleItem) instanceof List) {
                    itemRecord = (ItemRecord) myRecordSp.get(firstVisibleItem);
                }
                if (itemRecord == null) {
                    itemRecord = new ItemRecord();
                }
                itemRecord.height = childView.getHeight();
                itemRecord.top = childView.getTop();
                myRecordSp.append(firstVisibleItem, itemRecord);
                // The buttons appear once the estimated offset passes two screen heights; for a
                // 1920-pixel screen that means more than 3840 pixels scrolled.
                if (getScrollYr() > UIUtils.getScreenHeight(NoticeListActivity.this) * 2) {
                    backTopView.setVisibility(View.VISIBLE);
                    backHome.setVisibility(View.VISIBLE);
                } else {
                    backTopView.setVisibility(View.GONE);
                    backHome.setVisibility(View.GONE);
                }
            }
        }
    };
    private SearchClickCallback searchClickCallback = new SearchClickCallback() {
        @Override
        public void onSearch(String search) {
            // A new search replaces the filter and restarts from page 1; onSuccess clears the old
            // rows when page 1 arrives.
            title = search;
            pageNo = 1;
            getData();
        }

        @Override
        public void onClear() {
            // Clearing reloads only when a filter was actually applied, which avoids a needless
            // fresh load of the unfiltered list.
            if (!BaseUtils.isEmpty(title)) {
                title = null;
                pageNo = 1;
                getData();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);
        // Registered here and unregistered in onDestroy, so onEvent is delivered only while the
        // activity exists.
        EventBus.getDefault().register(this);
        StatusBarUtils.setPadding(this, ViewUtils.getStatusBarHeight(this));
        initActionBar(getString(R.string.notice_title));
        initViews();
        // The first load runs with pageNo 1 and no title, so it requests the unfiltered list.
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 用户中心刷新时,若当前为无网络错误页则隐藏错误页并重新加载
     *
     * @param loginEvent loginEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserCenterRefreshEvent loginEvent) {
        // Acts only when the last error was the no-network page. A reload from there runs with
        // pageNo 1 and either fills the list or shows the error page again.
        if (responseCode == 2) {
            if (null != noticeListPageRl) {
                ErrorPageHelper errorPageHelper = null;
                if (noticeListPageRl.getTag(R.id.home_exception) instanceof ErrorPageHelper) {
                    errorPageHelper = (ErrorPageHelper) noticeListPageRl.getTag(R.id.home_exception);
                }
                if (null != errorPageHelper) {
                    errorPageHelper.hideErrorPage();
                }
                getData();
            }
        }
    }

    private void initActionBar(String title) {
        mJallevioActionBar = (JallevioActionBar) findViewById(R.id.actionbar);
        mJallevioActionBar.setTitle(title);
        mJallevioActionBar.setVisibility(View.VISIBLE);
        int[] btnsVisible = {-1, 0, View.GONE, View.GONE};
        mJallevioActionBar.setButtonVisibility(btnsVisible);
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(
            new JallevioActionBar.OnJallevioActionBarItemClickListener() {
                @Override
                public void onClick(JallevioActionBar.ClickType clickType) {
                    // Only the left button is handled; it behaves like the system back key.
                    if (JallevioActionBar.ClickType.LEFT_BTN == clickType) {
                        NoticeListActivity.this.onBackPressed();
                    }
                }
            });
    }

    private void initViews() {
        ViewUtils.setViewHeightToStatusBar(this, findViewById(R.id.top_view));
        ViewUtils.setActivityLightStatusBar(this, true);
        ViewUtils.setStatusBarColor(this, R.color.jallevio_white);
        noticeListPageRl = (RelativeLayout) findViewById(R.id.rl_notice_list);
        mProgressLayout = (LinearLayout) findViewById(R.id.progress_layout);
        noticeListView = (ListView) findViewById(R.id.notice_list_view);
        // The footer shows the load state of further pages. Tapping it calls getData with the
        // current pageNo, for example to retry after a failed page.
        footerView = new LoadFootView(this);
        footerView.initFooter();
        footerView.setFootOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData();
            }
        });
        // The footer is added before any adapter is set, so it takes the position after the last
        // notice; onItemClick excludes it through its bounds check.
        noticeListView.addFooterView(footerView);
        noticeListView.setOnScrollListener(onScrollListener);
        noticeSearchBar = (NoticeSearchBar) findViewById(R.id.notice_search_bar);
        noticeSearchBar.setClickCallback(searchClickCallback);
        noticeListView.setOnItemClickListener(this);
        searchNullText = (TextView) findViewById(R.id.search_null_text);
        backToHometv = (TextView) findViewById(R.id.back_to_home_tv);
        searchNullView = (RelativeLayout) findViewById(R.id.search_null_view);
        backTopView = (ImageButton) findViewById(R.id.back_top);
        backHome = (ImageButton) findViewById(R.id.back_home);
        initClickListener();
    }

    private void initClickListener() {
        backTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noticeListView != null) {
                    noticeListView.setSelection(0);
                }
            }
        });
        backHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both home shortcuts route to the main screen with tab 0, clearing the activities
                // above it, and then close this screen.
                VMPostcard postcard = new VMPostcard("/home/main");
                postcard.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                postcard.withInt("tabIndex", 0);
                VMRouter.navigation(NoticeListActivity.this, postcard);
                NoticeListActivity.this.finish();
            }
        });
        backToHometv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VMPostcard postcard = new VMPostcard("/home/main");
                postcard.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                postcard.withInt("tabIndex", 0);
                VMRouter.navigation(NoticeListActivity.this, postcard);
                NoticeListActivity.this.finish();
            }
        });
    }

    /**
     * Without network, page 1 shows the no-network error page. Later pages keep the loaded rows
     * and only show a toast and a footer state.
     */
    private void getData() {
        if (BaseUtils.isNetworkAvailable(this)) {
            isLoadingData = true;
            if (pageNo == 1) {
                mProgressLayout.setVisibility(View.VISIBLE);
            }
            DiscoverManager.getNoticeList(PAGESIZE, pageNo, title, 1, this);
        } else {
            if (pageNo == 1) {
                dealWithErrorPage(2);
            } else {
                ToastUtils.getInstance().showToast(this, R.string.info_common_outnetwork_pullwarning);
                footerView.setFooterState(106);
            }
        }
    }

    /**
     * Creates the error-page helper on first use and stores it as a tag on the root layout, so
     * later calls and onEvent reuse the same instance. Codes 1 and 2 hide the list and progress,
     * show the error page and return false; any other code hides the error page, shows the list
     * and returns true.
     */
    private boolean dealWithErrorPage(int responseCode) {
        this.responseCode = responseCode;
        ErrorPageHelper errorPageHelper =
            (ErrorPageHelper) noticeListPageRl.getTag(R.id.home_exception);
        if (null == errorPageHelper) {
            errorPageHelper = new ErrorPageHelper(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    responseErrorClick(view);
                }
            });

            noticeListPageRl.setTag(R.id.home_exception, errorPageHelper);
        }
        if (responseCode == 2 || responseCode == 1) {
            noticeListView.setVisibility(View.GONE);
            mProgressLayout.setVisibility(View.GONE);

            ViewStub viewStub = (ViewStub) noticeListPageRl.findViewById(R.id.head_exception_viewstub);
            errorPageHelper.showErrorPage(this, noticeListPageRl, viewStub);
            errorPageHelper.attachErrorPage();
            return false;
        }
        errorPageHelper.hideErrorPage();
        noticeListView.setVisibility(View.VISIBLE);
        return true;
    }

    /**
     * 无网络单击 打开网络设置
     */
    private void responseErrorClick(View errorView) {
        // On the no-network page a tap opens system settings instead of retrying. For other errors
        // the page is hidden and the load is retried.
        if (responseCode == 2) {
            ViewUtils.openSystemSettings((Context) this);
        } else {
            errorView.setVisibility(View.GONE);
            getData();
        }
    }

    /**
     * 按下时交给搜索栏判断是否隐藏输入法
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            noticeSearchBar.shouldOrHideInputEt(view, event, this);
        }
        // The event always reaches normal dispatch, so the check only adds keyboard handling and
        // never consumes a touch.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Estimates the vertical scroll offset by summing the recorded heights of positions above the
     * first visible one and subtracting that row's top. With rows 0 to 2 recorded at 100 pixels
     * and row 3 first visible at top -40, the result is 300 - (-40) = 340.
     */
    private int getScrollYr() {
        int height = 0;
        for (int i = 0; i < mFirstItemIndex; i++) {
            ItemRecord itemRecord = null;
            if (myRecordSp.get(i) instanceof ItemRecord) {
                itemRecord = (ItemRecord) myRecordSp.get(i);
            }
            if (itemRecord != null) {
                height += itemRecord.height;
            }
        }
        ItemRecord itemRecord = null;
        if (myRecordSp.get(mFirstItemIndex) instanceof ItemRecord) {
            itemRecord = (ItemRecord) myRecordSp.get(mFirstItemIndex);
        }
        // A first visible row with no record counts as top 0.
        if (itemRecord == null) {
            itemRecord = new ItemRecord();
        }
        return height - itemRecord.top;
    }

    @Override
    public void onSuccess(NoticeListEntity response) {
        mProgressLayout.setVisibility(View.GONE);
        // A null response only hides the progress. An unsuccessful response is handled by the page
        // it asked for: page 1 gets the error page and later pages get a toast.
        if (response == null || !response.isSuccess()) {
            if (response == null) {
                return;
            }
            if (response.getRequestPage() == 1) {
                LogManager.Companion.info(TAG, "res.error");
                dealWithErrorPage(1);
            } else {
                ToastUtils.getInstance().showToast(this, R.string.error_common_timeout_toastwarning);
                footerView.setFooterState(106);
            }
        } else {
            List<NoticeDetailInfo> onloadData = response.getNoticeInfos();
            haveMoer = false;
            // pageNo is taken from the response, so the choice between clearing and appending
            // follows the page that reply belongs to.
            pageNo = response.getRequestPage();
            dealWithErrorPage(0);
            if (!BaseUtils.isListEmpty(onloadData)) {
                if (pageNo == 1) {
                    myDataList.clear();
                }
                myDataList.addAll(onloadData);
                if (adapter == null) {
                    adapter = new NoticeListAdapter(NoticeListActivity.this, myDataList);
                    noticeListView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                // More pages exist while the total exceeds the rows up to this page. With 45
                // total, page 2 gives 45 > 40, so loading continues and pageNo becomes 3; page 3
                // gives 45 > 60, which is false.
                if (response.getTotalRow() > pageNo * PAGESIZE) {
                    haveMoer = true;
                }
                pageNo++;
                searchNullText.setText(null);
                searchNullView.setVisibility(View.GONE);
                noticeListView.setVisibility(View.VISIBLE);
            } else {
                // An empty page changes the view only on page 1. For a later page the rows stay,
                // and the footer gets the same state as when no pages remain.
                showNullDataView(response);
            }
            if (haveMoer) {
                footerView.setFooterState(102);
            } else {
                footerView.setFooterState(103);
            }
        }
        isLoadingData = false;
    }

    private void showNullDataView(NoticeListEntity response) {
        if (pageNo == 1) {
            // A filtered search with no hits names the search term and hides the home link. An
            // empty unfiltered list shows the home link instead.
            String title = response.getTitle();
            if (!BaseUtils.isEmpty(title)) {
                searchNullText.setText(getString(R.string.notice_search_null, title));
                searchNullText.setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.search_null, 0, 0);
                backToHometv.setVisibility(View.GONE);
            } else {
                searchNullText.setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.notice_list_null, 0, 0);
                searchNullText.setText(R.string.notice_list_null);
                backToHometv.setVisibility(View.VISIBLE);
            }
            searchNullView.setVisibility(View.VISIBLE);
            noticeListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        mProgressLayout.setVisibility(View.GONE);
        // pageNo still holds the page that was requested. A later-page failure keeps the rows and
        // only marks the footer; a page 1 failure shows the error page.
        if (pageNo != 1) {
            ToastUtils.getInstance().showToast(this, R.string.error_common_timeout_toastwarning);
            footerView.setFooterState(106);
            isLoadingData = false;
        } else {
            LogManager.Companion.info(TAG, "res.error");
            dealWithErrorPage(1);
            isLoadingData = false;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores taps repeated within the window checked by isRepeatClickDefault.
        if (BaseUtils.isRepeatClickDefault(40)) {
            return;
        }
        // Converts the list position to a data index. The bounds check also drops the footer,
        // whose position equals myDataList.size() when there are no headers.
        position = position - noticeListView.getHeaderViewsCount();
        if (position >= 0 && position < myDataList.size()) {
            NoticeDetailInfo item = myDataList.get(position);
            Intent intent = new Intent(this, NoticeDetailActivity.class);
            intent.putExtra("notice_detail", item);
            startActivity(intent);
        }
    }
}
