/*
 * Shows a paged, searchable list of notices and opens a detail screen for a tapped row. getData
 * asks DiscoverManager for page pageNo, filtered by the current search title. The answer comes
 * back to onSuccess or onFail, which append rows to myDataList, set the footer state, and show the
 * list, an empty-result view or an error page. pageNo, isLoadingData and haveMoer are shared by
 * the scroll listener, the search callbacks and these handlers: a search resets pageNo to 1 so the
 * next response replaces the list, and reaching the bottom of the list requests the next page. Row
 * sizes recorded while scrolling estimate the scroll offset that shows or hides the back-to-top
 * and home buttons.
 */
package com.jallevio.client.discovernew.activity;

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
import com.jallevio.client.discovernew.R;
import com.jallevio.client.discovernew.manager.DiscoverManager;
import com.jallevio.client.discovernew.view.NoticeListAdapter;
import com.jallevio.client.discovernew.view.NoticeSearchBar;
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

import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.ErrorPageHelper;
import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.RequestCallback;
import unnamed.Logger2;
import unnamed.SearchClickCallback;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.UIUtils;

/**
 * 公告列表界面
 *
 */
@Route(path = "/discover/noticelist")
public class NoticeListActivity extends BaseActivity implements RequestCallback<NoticeListEntity>,AdapterView.OnItemClickListener {

    private static final String TAG = "NoticeListActivity";
    /**
     * Rows per request; also used with the server's total to decide whether another page exists.
     */
    private static final int PAGESIZE = 20;
    private RelativeLayout noticeListPageRl;
    /**
     * Position of the first visible row from the last onScroll; getScrollYr sums row heights up to
     * it.
     */
    private int mFirstItemIndex;
    private LinearLayout mProgressLayout;
    private ListView noticeListView;
    private NoticeListAdapter adapter;
    private LoadFootView footerView;
    private NoticeSearchBar noticeSearchBar;
    /**
     * True while a page request is outstanding; the scroll listener starts no new request while it
     * is set.
     */
    private boolean isLoadingData;
    /**
     * Set in onSuccess only when the server total exceeds the rows loaded so far; gates loading
     * the next page at the bottom of the list.
     */
    public boolean haveMoer = false;
    /**
     * Next page to request; page 1 replaces the list and uses the full-screen progress and error
     * views instead of toasts.
     */
    private int pageNo = 1;
    /**
     * Current search keyword sent with each request; null lists all notices.
     */
    private String title;
    private TextView searchNullText;
    private TextView backToHometv;
    private RelativeLayout searchNullView;
    private ImageButton backTopView;
    private ImageButton backHome;

    /**
     * Last code passed to dealWithErrorPage; 2 (no network) makes the error page open network
     * settings and lets onEvent retry.
     */
    private int responseCode;
    private List<NoticeDetailInfo> myDataList = new ArrayList<>();
    /**
     * Number of the latest page request; only its answer is passed to onSuccess or onFail.
     */
    private int requestSeq;
    /**
     * Per-position ItemRecord (height and top of a row), written by onScroll and read by
     * getScrollYr.
     */
    private SparseArray myRecordSp = new SparseArray(0);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);
        // Registered here and unregistered in onDestroy, so onEvent only receives events while
        // this screen exists.
        EventBus.getDefault().register(this);
        if (!ViewUtils.isDarkMode()) {
            ViewUtils.setActivityLightStatusBar(this, true);
        } else {
            ViewUtils.setActivityLightStatusBar(this, false);
        }
        initActionBar(getString(R.string.notice_title));
        // Must run before getData, because getData and the response callbacks use the progress
        // layout, footer and list that initViews assigns.
        initViews();
        getData();
    }

    /**
     * 数据请求界面初始化
     *
     * @param responseCode 响应码，1 或 2 时展示异常页面
     */
    private boolean dealWithErrorPage(int responseCode) {
        // Stored so responseErrorClick and onEvent know which error page is showing.
        this.responseCode = responseCode;
        // The helper is created once and cached as a tag on the root layout, so every later call
        // and onEvent reuse the same instance.
        ErrorPageHelper tag = (ErrorPageHelper) noticeListPageRl.getTag(R.id.home_exception);
        if (tag == null) {
            tag = new ErrorPageHelper(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    responseErrorClick(v);
                }
            });
            noticeListPageRl.setTag(R.id.home_exception, tag);
        }
        // Codes 1 (failed request) and 2 (no network) hide the list and the progress, inflate the
        // error page from the view stub and return false; any other code hides the error page,
        // shows the list and returns true.
        if (responseCode == 1 || responseCode == 2) {
            noticeListView.setVisibility(View.GONE);
            mProgressLayout.setVisibility(View.GONE);
            ViewStub stub = noticeListPageRl.findViewById(R.id.head_exception_viewstub);
            tag.bindView(this, noticeListPageRl, stub);
            tag.show();
            return false;
        } else {
            // 无异常数据展示
            tag.hide();
            noticeListView.setVisibility(View.VISIBLE);
        }
        return true;
    }

    /**
     * 响应错误界面的点击事件
     *
     * @param view view
     */
    private void responseErrorClick(View view) {
        // For the no-network page this sends the user to network settings; after a failed request
        // it hides the clicked view and requests the same page again.
        if (responseCode == 2) {
            ViewUtils.openSystemSettings(this);
        } else {
            view.setVisibility(View.GONE);
            getData();
        }
    }

    /**
     * 网络请求
     */
    private void getData() {
        // When offline, page 1 gets the full-screen no-network page, while a later page only
        // toasts and sets footer state 106, so rows already loaded stay visible.
        if (!BaseUtils.isNetworkConnected(this)) {
            if (pageNo == 1) {
                dealWithErrorPage(2);
            } else {
                ToastUtils.getInstance().showToast(this, R.string.info_common_outnetwork_pullwarning);
                footerView.setState(106);
            }
            return;
        }
        isLoadingData = true;
        // The full-screen progress appears only for the first page; later pages rely on the footer
        // state set by the scroll listener.
        if (pageNo == 1) {
            mProgressLayout.setVisibility(View.VISIBLE);
        }
        // The result of the latest request is delivered to this activity's onSuccess or onFail.
        final int requestId = ++requestSeq;
        DiscoverManager.getNoticeList(PAGESIZE, pageNo, title, 1, new RequestCallback<NoticeListEntity>() {
            @Override
            public void onSuccess(NoticeListEntity res) {
                if (requestId == requestSeq) {
                    NoticeListActivity.this.onSuccess(res);
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if (requestId == requestSeq) {
                    NoticeListActivity.this.onFail(errorCode, msg);
                }
            }
        });
    }

    /**
     * actionbar的初始化
     */
    private void initActionBar(String title) {
        mJallevioActionBar = findViewById(R.id.actionbar);
        mJallevioActionBar.setTitle(title);
        mJallevioActionBar.setVisibility(View.VISIBLE);
        int[] buttons = new int[]{-1, View.VISIBLE, View.GONE, View.GONE};
        mJallevioActionBar.setButtonVisibility(buttons);
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnJallevioActionBarItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType clickType) {
                // Only the left button is handled, and it acts like the system back key.
                if (JallevioActionBar.ClickType.LEFT_BTN == clickType) {
                    onBackPressed();
                }

            }
        });
    }

    /**
     * 点击事件初始化
     */
    private void initClickListener() {
        backTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(noticeListView != null) {
                    // Jumps straight to the first row without a smooth scroll.
                    noticeListView.setSelection(0);
                }
            }
        });

        backHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both home actions route to the first tab of the home screen with
                // FLAG_ACTIVITY_CLEAR_TOP and then close this activity.
                VMPostcard vmPostcard = new VMPostcard("/home/main");
                vmPostcard.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                vmPostcard.withInt("tabIndex", 0);
                VMRouter.navigation(NoticeListActivity.this , vmPostcard);
                finish();
            }
        });

        backToHometv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VMPostcard vmPostcard = new VMPostcard("/home/main");
                vmPostcard.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                vmPostcard.withInt("tabIndex", 0);
                VMRouter.navigation(NoticeListActivity.this ,vmPostcard);
                finish();
            }
        });
    }

    /**
     * 控件初始化
     */
    private void initViews() {
        ViewUtils.setViewHeightToStatusBar(this, findViewById(R.id.top_view));
        ViewUtils.setActivityStatusBarTranslucent(this, true);
        ViewUtils.setStatusBarColor(this, R.color.jallevio_white);
        noticeListPageRl = findViewById(R.id.rl_notice_list);
        mProgressLayout = findViewById(R.id.progress_layout);
        noticeListView = findViewById(R.id.notice_list_view);
        footerView = new LoadFootView(this);
        footerView.initView();
        // Tapping the footer requests the current pageNo again, which retries a later page that
        // failed.
        footerView.setFootOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        // The footer counts as a list item, so a last visible position equal to getCount() - 1
        // means the footer has been reached.
        noticeListView.addFooterView(footerView);
        noticeListView.setOnScrollListener(onScrollListener);
        noticeSearchBar = findViewById(R.id.notice_search_bar);
        // The search bar reports searches and clears through searchClickCallback, which resets
        // paging.
        noticeSearchBar.setClickCallback(searchClickCallback);
        noticeListView.setOnItemClickListener(this);
        searchNullText = findViewById(R.id.search_null_text);
        backToHometv = findViewById(R.id.back_to_home_tv);
        searchNullView = findViewById(R.id.search_null_view);
        backTopView = findViewById(R.id.back_top);
        backHome = findViewById(R.id.back_home);
        initClickListener();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On every touch-down the search bar gets the focused view and the touch to decide whether
        // to hide its input; the event is always passed on.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            noticeSearchBar.shouldOrHideInputEt(v, ev, this);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * ListView的滑动监听
     */
    private AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
        // 滑动之后调用该方法
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Records the first visible row's size under its position, then shows the back-to-top
            // and home buttons only when the estimated offset exceeds twice the screen height,
            // e.g. beyond 4000 px on a 2000 px screen.
            Logger2.INSTANCE.info(TAG," firstVisibleItem  " + firstVisibleItem + "visibleItemCount "+visibleItemCount+"totalItemCount:"+totalItemCount);
            mFirstItemIndex = firstVisibleItem;
            // Child 0 is the first visible row, so its measurements belong to firstVisibleItem.
            View scrollView = view.getChildAt(0);
            if (scrollView != null) {
                ItemRecord record = null;
                if(myRecordSp.get(firstVisibleItem) instanceof List) {
                    record = (ItemRecord)myRecordSp.get(firstVisibleItem);
                }
                if (record == null) {
                    record = new ItemRecord();
                }
                record.height = scrollView.getHeight();
                record.top = scrollView.getTop();
                // Overwrites any earlier record for this position, so each position keeps its
                // latest measurements.
                myRecordSp.append(firstVisibleItem, record);
                if(getScrollYr() > UIUtils.getScreenHeight(NoticeListActivity.this) * 2) {
                    backTopView.setVisibility(View.VISIBLE);
                    backHome.setVisibility(View.VISIBLE);
                } else {
                    backTopView.setVisibility(View.GONE);
                    backHome.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            // State 0 is the idle state: once scrolling stops on the footer with another page
            // available and no request running, the next page is requested.
            if (scrollState == 0) {
                footerView.setVisibility(View.VISIBLE);
                if (absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                    if (haveMoer && !isLoadingData) {
                        footerView.setState(101);
                        // Selecting past the last row keeps the footer in view while the next page
                        // loads.
                        noticeListView.setSelection(noticeListView.getCount());
                        Logger2.INSTANCE.info(TAG, "onScroller PULL_UP_REFRESH");
                        getData();
                    }

                }
            }
        }
    };

    /**
     * Sums the recorded heights of the rows above the first visible one, then subtracts that row's
     * top, which is negative once it is partly scrolled off. Example: rows 0 and 1 at 300 px each
     * and row 2 first with top -120 give 300 + 300 + 120 = 720. Positions never recorded add
     * nothing.
     */
    private int getScrollYr() {
        int height = 0;
        for (int i = 0; i < mFirstItemIndex; i++) {
            ItemRecord record = null;
            if (myRecordSp.get(i) instanceof ItemRecord) {
                record = (ItemRecord) myRecordSp.get(i);
            }
            if (record != null) {
                height += record.height;
            }
        }
        ItemRecord record = null;
        if (myRecordSp.get(mFirstItemIndex) instanceof ItemRecord) {
            record = (ItemRecord) myRecordSp.get(mFirstItemIndex);
        }
        if (record == null) {
            record = new ItemRecord();
        }
        return (height - record.top);
    }

    @Override
    public void onSuccess(NoticeListEntity res) {
        // The progress is hidden before any branch, whatever the response.
        mProgressLayout.setVisibility(View.GONE);
        if (res == null || !res.isSuccess()) {
            if (res == null) {
                return;
            }
            // A failure on a later page only toasts and sets footer 106; on page 1 the full error
            // page (code 1) replaces the list.
            if (res.getRequestPage() != 1) {
                ToastUtils.getInstance().showToast(this, R.string.error_common_timeout_toastwarning);
                footerView.setState(106);
            } else {
                Logger2.INSTANCE.info(TAG, "res.error");
                dealWithErrorPage(1);
            }
            isLoadingData = false;
            return;
        }
        List<NoticeDetailInfo> lastData = res.getNoticeInfos();
        haveMoer = false;
        // The page number comes from the response, so the page the server answered decides which
        // page is requested next.
        pageNo = res.getRequestPage();
        // Clears an error page left by an earlier failure before rows or the empty view are shown.
        dealWithErrorPage(0);    //这里需要对异常页面进行绘制
        if (BaseUtils.isListEmpty(lastData)) {
            showNullDataView(res);
        } else {
            // A first page replaces the list, so results of a new search or clear are not mixed
            // with earlier rows.
            if (pageNo == 1) {
                myDataList.clear();
            }
            myDataList.addAll(lastData);
            // The adapter is built once over myDataList; later pages change that same list and
            // only notify.
            if (adapter == null) {
                adapter = new NoticeListAdapter(this, myDataList);
                noticeListView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            // Example: totalRow 45 after page 2 (40 rows) gives 45 > 40, so more exist; after page
            // 3, 45 > 60 is false.
            if (res.getTotalRow() > pageNo * PAGESIZE) {
                haveMoer = true;
            }
            // Moves to the page the next scroll-to-bottom should request.
            pageNo++;
            searchNullText.setText(null);
            searchNullView.setVisibility(View.GONE);
            noticeListView.setVisibility(View.VISIBLE);
        }

        // Runs for empty results as well: footer state 102 when another page exists, otherwise
        // 103.
        if(haveMoer) {
            footerView.setState(102);
        } else {
            footerView.setState(103);
        }

        isLoadingData = false;
    }

    /**
     * 列表为空时，展示相应的样式
     *
     * @param res 数据请求响应的实体类
     */
    private void showNullDataView(NoticeListEntity res) {
        // Only an empty first page changes the view; an empty later page leaves the rows shown.
        // With a search keyword the text names it and the home link is hidden; without one the
        // list is simply empty and the home link is offered.
        if (pageNo == 1) {
            String title = res.getTitle();
            if (!BaseUtils.isEmpty(title)) {
                searchNullText.setText(getString(R.string.notice_search_null, title));
                searchNullText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.search_null, 0, 0);
                backToHometv.setVisibility(View.GONE);
            } else {
                searchNullText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.notice_list_null, 0, 0);
                searchNullText.setText(R.string.notice_list_null);
                backToHometv.setVisibility(View.VISIBLE);
            }
            searchNullView.setVisibility(View.VISIBLE);
            noticeListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFail(int errorCode, String msg) {
        mProgressLayout.setVisibility(View.GONE);
        // pageNo is only advanced on success, so here it is still the page that failed.
        if (pageNo != 1) {
            ToastUtils.getInstance().showToast(this, R.string.error_common_timeout_toastwarning);
            footerView.setState(106);
            isLoadingData = false;
        } else {
            Logger2.INSTANCE.info(TAG, "res.error");
            dealWithErrorPage(1);
            isLoadingData = false;
        }
    }

    private SearchClickCallback searchClickCallback = new SearchClickCallback() {
        @Override
        public void onClear() {
            // Clearing reloads only when a keyword was active, so clearing an empty box sends no
            // request.
            if (!BaseUtils.isEmpty(title)) {
                title = null;
                pageNo = 1;
                getData();
            }
        }

        @Override
        public void onSearch(String key) {
             // A new search restarts at page 1 so onSuccess replaces the list instead of
             // appending.
             title = key;
            pageNo = 1;
            getData();
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 防止快速点击
        if (BaseUtils.isRepeatClickDefault(40)) {
            return;
        }
        // The position counts the list's header views first; any result outside the data range (the
        // footer) is ignored.
        int dataPos = position - noticeListView.getHeaderViewsCount();
        if(dataPos >= 0 && dataPos < myDataList.size()) {
            NoticeDetailInfo mNoticeDetailInfo = myDataList.get(dataPos);
            Intent intent = new Intent(this, NoticeDetailActivity.class);
            // The selected notice is handed to NoticeDetailActivity under the key "notice_detail".
            intent.putExtra("notice_detail", mNoticeDetailInfo);
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserCenterRefreshEvent bt) {
        // Acts only while the no-network page is showing: hides it and requests the current page
        // again, on the main thread.
        if(responseCode == 2) {
            if(noticeListPageRl != null) {
                ErrorPageHelper tag = null;
                if(noticeListPageRl.getTag(R.id.home_exception) instanceof ErrorPageHelper) {
                    tag = (ErrorPageHelper)noticeListPageRl.getTag(R.id.home_exception);
                }
                if (tag != null) {
                    tag.hide();
                }
                getData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
