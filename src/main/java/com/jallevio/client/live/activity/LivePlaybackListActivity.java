/*
 * Shows a paged list of past live videos and opens a replay screen for the tapped entry. getData
 * requests pages of 15 through LiveActiveManager, with this activity as the callback. onSuccess
 * and onFail route results into handleVideoList, handleLoadError or updateExceptionView.
 * pageNumber, hasMore and loading are shared by these callbacks and the scroll listener, which
 * asks for the next page when scrolling stops at the bottom. Only the first page drives the
 * full-screen empty, error and no-network views, while later pages report only through toasts and
 * the footer.
 */
package com.jallevio.client.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.live.PlaysetBean;
import com.huawei.jallevio.data.bean.live.QueryPlaybackListResp;
import com.huawei.jallevio.data.bean.live.VideoResultBean;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.entity.UserCenterRefreshEvent;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.LoadFootView;
import com.jallevio.client.framework.view.base.MeasureListView;
import com.jallevio.client.live.R;
import com.jallevio.client.live.adapter.LivePlaybackListAdapter;
import com.jallevio.client.live.manager.LiveActiveManager;
import com.jallevio.client.live.util.LiveUtil;
import com.jallevio.client.live.util.TimeUtils;
import com.jallevio.client.monitor.HiAnalyticsContent;
import com.jallevio.client.monitor.HiAnalyticsControl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ExceptionViewHolder;
import unnamed.RequestCallback;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.ViewUtils3;
import unnamed.LogManager;

/**
 * 往期视频列表
 */
public class LivePlaybackListActivity extends BaseActivity implements RequestCallback<QueryPlaybackListResp> {
    private LoadFootView footView;
    private ImageButton backTopButton;
    private LivePlaybackListAdapter adapter;
    private TextView emptyText;
    private RelativeLayout emptyLayout;
    private MeasureListView listView;
    private LinearLayout progressLayout;
    private RelativeLayout listContainer;
    /**
     * 1-based page requested next. It advances only after a page that leaves hasMore true, so a
     * failed load retries the same page.
     */
    private int pageNumber;
    /**
     * Cleared once the server returns a short or empty page, or an entry fails the recency check.
     * While false, the scroll listener starts no more loads.
     */
    private boolean hasMore;
    /**
     * True while a request is in flight. The scroll listener checks it so the same page is not
     * requested twice.
     */
    private boolean loading;
    // 0: 无异常, 1: 服务异常, 2: 无网络
    private int exceptionState;
    /**
     * Accumulated entries; the adapter is built over this same list, so it is changed in place and
     * never reassigned.
     */
    private List<VideoResultBean> videoList;

    /**
     * Used both as the title's format argument and as the limit passed to
     * TimeUtils.isRecentlyDays, so the heading and the filter share one number.
     */
    private static final int MAX_LENGTH = 14;

    {
        // Starts on page 1, the page that controls the full-screen views, with hasMore true so the
        // first scroll to the bottom can load more.
        pageNumber = 1;
        hasMore = true;
        videoList = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_playback_list);

        // Registered here and unregistered in onDestroy, so onEvent only runs while the activity
        // is alive.
        EventBus.getDefault().register(this);

        if (ViewUtils3.isSpecialDevice(this)) {
            ViewUtils3.setScreenOrientation(this,true);
        } else {
            ViewUtils3.setScreenOrientation(this,false);
        }

        String actionTitle = getString(R.string.live_playback_list_title);
        // Locale.ROOT formats the number the same way whatever the device locale is.
        actionTitle = String.format(Locale.ROOT, actionTitle, MAX_LENGTH);
        initActionBar(actionTitle);

        // initViews must run before getData, because getData and its callbacks use progressLayout,
        // footView and listContainer.
        initViews();

        getData();

        reportPageLoad();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reacts only after a no-network failure (state 2), and only once updateExceptionView has
     * stored its holder on listContainer. It then hides the error view and reloads the same page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserCenterRefreshEvent event) {
        if (exceptionState != 2) {
            return;
        }
        if (listContainer == null ) {
            return;
        }
        if (listContainer.getTag(R.id.home_exception) instanceof ExceptionViewHolder) {
            ExceptionViewHolder holder = (ExceptionViewHolder) listContainer.getTag(R.id.home_exception);
            if (null != holder) {
                holder.hide();
            }
            getData();
        }
    }

    /**
     * Without network, page 1 shows the full-screen no-network view, while later pages keep the
     * loaded list and only toast and set the footer. loading is not set on that path, so a later
     * scroll can try again. Otherwise loading is set before the request so the scroll listener
     * cannot start a duplicate, and the progress overlay appears only for the first page.
     */
    private void getData() {
        if (!BaseUtils.isNetworkAvailable(this)) {
            if (pageNumber == 1) {
                updateExceptionView(2);
            } else {
                ToastUtils.getInstance().showToast(this,R.string.info_common_outnetwork_pullwarning);
                footView.setState(106);
            }
            return;
        }
        loading = true;
        if (pageNumber == 1) {
            progressLayout.setVisibility(View.VISIBLE);
        }

        // The page size 15 must match the short-page test in handleVideoList.
        LiveActiveManager.getInstance().getPlaybackList(pageNumber, 15, this);
    }

    /**
     * A null response, or one that is not successful, is handled like a request error. loading is
     * cleared after either branch.
     */
    @Override
    public void onSuccess(QueryPlaybackListResp returnObj) {
        progressLayout.setVisibility(View.GONE);
        if (returnObj == null || !returnObj.isSuccess()) {
            handleLoadError();
        } else {
            handleVideoList(returnObj);
        }
        loading = false;
    }

    /**
     * Same split as handleLoadError: later pages toast and set the footer, while the first page
     * replaces the list with the service-error view. pageNumber stays the same, so a retry asks
     * for the same page.
     */
    @Override
    public void onFail(int errorCode, String errMsg) {
        progressLayout.setVisibility(View.GONE);
        if (pageNumber != 1) {
            ToastUtils.getInstance().showToast(this,R.string.error_common_timeout_toastwarning);
            footView.setState(106);
            loading = false;
        } else {
            LogManager.getInstance().logInfo("LivePlaybackListActivity", "res.error");
            updateExceptionView(1);
            loading = false;
        }
    }

    /**
     * Appends entries in order until one whose name has an empty third segment or fails the
     * recency check. That entry and all after it are dropped and hasMore is cleared. Entries
     * without a playset are skipped without stopping the scan. Example: for A (recent), B (no
     * playset), C (old), A is kept, B is skipped and C stops the loop at position 2, so only A is
     * shown and no further pages are requested.
     */
    private void handleVideoList(QueryPlaybackListResp returnObj) {
        List<VideoResultBean> tempList = returnObj.getVideoDataList();
        hasMore = true;
        // A successful response first clears any earlier error view, even if the page then turns
        // out to be empty.
        updateExceptionView(0);
        if (!BaseUtils.isListEmpty(tempList)) {
            if (pageNumber == 1) {
                // Page 1 replaces earlier content, which matters when a retry reloads the first
                // page.
                videoList.clear();
            }
            int position = -1;
            for (int i = 0; i < tempList.size(); i++) {
                VideoResultBean bean = tempList.get(i);
                if (bean == null || bean.getPlayset() == null || bean.getPlayset().size() <= 0) {
                    continue;
                }
                String title = LiveUtil.getThirdSegment(bean.getName());
                if (TextUtils.isEmpty(title) || !TimeUtils.isRecentlyDays(title, MAX_LENGTH)) {
                    position = i;
                    hasMore = false;
                    break;
                }

                videoList.add(bean);
            }

            // position indexes the server page, not videoList. A value of 0 on page 1 means the
            // very first entry failed the check, so the empty view is shown and the method returns
            // before the footer is updated.
            if (pageNumber == 1 && !hasMore && position == 0) {
                showEmptyView();
                return;
            }

            // The adapter is created once over videoList; later pages only notify it, relying on
            // the shared list being changed in place.
            if (adapter == null) {
                adapter = new LivePlaybackListAdapter(this, videoList);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

            // Example: a page with fewer than 15 entries means the server ran out, so this is the
            // last page.
            if (hasMore && tempList.size() < 15) {
                hasMore = false;
            }
            if (hasMore) {
                pageNumber ++;
            }

            emptyText.setText(null);
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);

        } else {
            // An empty page ends paging. showEmptyView acts only on page 1, so on later pages the
            // loaded items stay and only the footer changes.
            hasMore = false;
            showEmptyView();
        }

        // The footer state is chosen only by whether more pages may follow.
        footView.setState(hasMore ? 102 : 103);
    }

    /**
     * Only page 1 can blank the screen; on later pages this does nothing, so items already loaded
     * stay visible.
     */
    private void showEmptyView() {
        if (pageNumber == 1) {
            emptyText.setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.ic_empty_list, 0, 0);
            emptyText.setText(R.string.live_playback_list_null);
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * Same branching as onFail; here onSuccess clears loading after this returns.
     */
    private void handleLoadError() {
        if (pageNumber != 1) {
            ToastUtils.getInstance().showToast(this,R.string.error_common_timeout_toastwarning);
            footView.setState(106);
        } else {
            LogManager.getInstance().logInfo("LivePlaybackListActivity", "res.error");
            updateExceptionView(1);
        }
    }

    private void initActionBar(String actionTitle) {
        // The type check also covers a missing view, since findViewById then returns null and
        // instanceof is false.
        if (findViewById(R.id.action_bar_title) instanceof TextView) {
            ((TextView) findViewById(R.id.action_bar_title)).setText(actionTitle);
        }
        findViewById(R.id.action_bar_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initViews() {
        View topView = findViewById(R.id.top_view);
        ViewUtils3.setViewHeightToStatusBar(this, topView);

        listContainer = findViewById(R.id.rl_live_list);
        progressLayout = findViewById(R.id.progress_layout);

        listView = findViewById(R.id.live_list_view);
        footView = new LoadFootView(this);
        footView.setDefaultBackground();
        // Tapping the footer calls getData directly, without the hasMore and loading checks the
        // scroll listener applies.
        footView.setFootOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        listView.addFooterView(footView);
        listView.setScrollCallback(scrollListener);

        emptyText = ((TextView) findViewById(R.id.content_null_text));
        emptyLayout = ((RelativeLayout) findViewById(R.id.content_null_layout));

        backTopButton = findViewById(R.id.back_top);
        initClickListener();
    }

    /**
     * Assigned at construction, so it already exists when initViews hands it to the list. It
     * shares hasMore, loading and footView with the load callbacks.
     */
    private MeasureListView.ScrollCallback scrollListener = new MeasureListView.ScrollCallback() {

        @Override
        public void onDistanceScrolled(int scrollHeight) {
            // Example: with a window height of 1920 px, the back-to-top button shows once the list
            // has scrolled past 3840 px and hides again below that.
            int threshold = BaseUtils.getWindowHeight(LivePlaybackListActivity.this) * 2;
            if (scrollHeight > threshold) {
                backTopButton.setVisibility(View.VISIBLE);
            } else {
                backTopButton.setVisibility(View.GONE);
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                footView.setVisibility(View.VISIBLE);
                //停止滚动且已滑到最后一条时，若还有数据且未在加载，则自动加载下一页
                if (view.getLastVisiblePosition() == (view.getCount() - 1) && hasMore
                        && !loading) {
                    footView.setState(101);
                    // Selecting the item count moves the list to its end, keeping the footer's
                    // loading state in view.
                    int selectIndex = listView.getCount();
                    listView.setSelection(selectIndex);
                    LogManager.getInstance().logInfo("LivePlaybackListActivity", "onScroller PULL_UP_REFRESH");
                    getData();

                }

            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };

    private void initClickListener() {
        backTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listView != null) {
                    listView.setSelection(0);
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Returns early when BaseUtils reports a repeated click, so rapid taps open one
                // replay screen.
                if (BaseUtils.isRepeatClickDefault(0x33)) {
                    return;
                }
                // List positions are shifted by one against videoList. Position 0, and any
                // position past the list such as the footer, are ignored.
                int index = position - 1;
                if (index < 0 || index >= videoList.size()) {
                    return;
                }
                VideoResultBean bean = videoList.get(index);
                reportTitleClick(parseBeanTitle(bean));
                String url = "";
                List<PlaysetBean> list = bean.getPlayset();
                if (list != null && list.size() > 0) {
                    // Every playset entry is scanned and the last one whose resolution is "Origin"
                    // wins. If none matches, the replay screen receives an empty URL.
                    for (int i = 0; i < list.size(); i++) {
                        PlaysetBean item = list.get(i);
                        if (item == null) {
                            continue;
                        }
                        if (TextUtils.equals("Origin", item.getResolution())) {
                            url = item.getUrl();
                        }
                    }
                }

                Intent intent = new Intent(LivePlaybackListActivity.this, LiveReplayActivity.class);
                intent.putExtra("video_url",url);
                startActivity(intent);
            }
        });
    }

    /**
     * Returns the middle segment only when LiveUtil.splitSegments yields exactly three. A null
     * bean, a null split result or any other count gives an empty string.
     */
    private String parseBeanTitle(VideoResultBean bean) {
        String title = "";
        if (bean == null) {
            return title;
        }

        String[] beanTitle = LiveUtil.splitSegments(bean.getName());
        if (beanTitle != null && beanTitle.length == 3) {
            title = beanTitle[1];
        }
        return title;
    }

    /**
     * In the no-network state the button opens system settings and does not reload. In other
     * states it hides the clicked view and reloads the current page.
     */
    private void onExceptionRetry(View view) {
        if (exceptionState == 2) {
            ViewUtils3.openSystemSettings(this);
        } else {
            view.setVisibility(View.GONE);
            getData();
        }
    }

    /**
     * Records the state for onEvent and onExceptionRetry. One ExceptionViewHolder is created on
     * first use and kept as a tag on listContainer, so later calls and onEvent reuse it. States 1
     * and 2 hide the list and progress and show the error view from the view stub; any other value
     * hides the error view and shows the list. Returns true only when no error view is shown.
     */
    private boolean updateExceptionView(int exceptionType) {
        exceptionState = exceptionType;
        ExceptionViewHolder errHolder = (ExceptionViewHolder) listContainer.getTag(R.id.home_exception);
        if (errHolder == null) {
            errHolder = new ExceptionViewHolder(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onExceptionRetry(v);
                }
            });
            listContainer.setTag(R.id.home_exception, errHolder);
        }

        if (2 == exceptionType || 1 == exceptionType) {
            listView.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
            errHolder.bindViews(this, listContainer, (ViewStub) listContainer
                    .findViewById(R.id.head_exception_viewstub));
            errHolder.refreshErrorState();
            return false;
        } else {
            errHolder.hide();
            listView.setVisibility(View.VISIBLE);
            return true;
        }
    }

    private void reportPageLoad() {
        LinkedHashMap<String, Object> valueMap = new LinkedHashMap<String, Object>();
        // Sends a page-load event whose count is always 1.
        valueMap.put("load", String.valueOf(1));
        HiAnalyticsControl.reportHiAnalyticsValue(this, "100320803", new HiAnalyticsContent(valueMap));
    }

    /**
     * Reports the clicked title with a click count of 1. The title is empty when parseBeanTitle
     * could not find three segments.
     */
    private void reportTitleClick(String title) {
        LinkedHashMap<String, Object> valueMap = new LinkedHashMap<String, Object>();
        valueMap.put("title", title);
        valueMap.put("click", String.valueOf(1));
        HiAnalyticsControl.reportHiAnalyticsValue(this, "100320804",
            new HiAnalyticsContent(valueMap));
    }
}
