/*
 * Runs a product search screen: it shows hot words while idle, fetches keyword suggestions, and
 * pages product results into a list or a grid. Every network call goes through
 * searchManager.getData with a request ID, and each reply comes back as a SearchResponseEntity on
 * the main thread to onEvent, which dispatches on that ID. A search takes two hops: the result
 * reply triggers a remark request for the same products, and only the remark reply (or its
 * failure) reaches handleSearchResult, which appends to searchItems and picks the visible panel
 * through showState. Paging state (currentPage, hasNextPage, reachedPageLimit, keyword,
 * defaultRequest) is shared by the search entry points, the sort tabs and the reply handler, and
 * every loading overlay is paired with a delayed timeout task.
 */
package com.jallevio.client.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.jallevio.client.R;
import com.jallevio.client.JallevioApplication;
import com.jallevio.client.service.DownLoadHandler;
import com.jallevio.client.service.HiAnalyticsControl;
import com.jallevio.client.service.Logger;
import com.jallevio.client.service.SearchManager;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.service.parses.SearchParser;
import com.jallevio.client.storage.entities.HotSearchEntity;
import com.jallevio.client.storage.entities.SearchResponseEntity;
import com.jallevio.client.storage.entities.SearchResultEntity;
import com.jallevio.client.storage.entities.SearchlistItem;
import com.jallevio.client.storage.entities.UpdateInfo;
import com.jallevio.client.utils.PermissionUtils;
import com.jallevio.client.utils.UIUtils;
import com.jallevio.client.utils.Utils;
import com.jallevio.client.utils.constants.Constants;
import com.jallevio.client.view.AutoWrapLinearLayout;
import com.jallevio.client.view.CloumNavigator;
import com.jallevio.client.view.NavTabItem;
import com.jallevio.client.view.ShareHelper;
import com.jallevio.client.view.SortChangeListener;
import com.jallevio.client.view.adapter.ProductListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.searchlayout)
public class SearchActivity extends BaseActivity implements SortChangeListener {
    /**
     * Shown only in state 3, the no-results case; states 0, 2, 4 and 5 hide it, and so do the
     * search button and the IME search action.
     */
    @ViewInject(R.id.search_result)
    private LinearLayout searchResultLayout;

    /**
     * List-mode view. It and resultGridView share searchItems through whichever adapter
     * setupResultView built last, and showState keeps just one of them visible.
     */
    @ViewInject(R.id.lvItem)
    ListView resultListView;
    @ViewInject(R.id.gvItem)
    private GridView resultGridView;
    /**
     * Set to this in onCreate; used for toasts, adapters, dp conversion and system services.
     */
    private Context context;
    /**
     * 商品显示适配器
     */
    private ProductListAdapter resultAdapter;
    /**
     * Latest search reply. It is kept across the remark round trip so handleSearchResult can still
     * run on it if the remark request fails, and it is replaced by the remark-bound copy from
     * SearchParser on success.
     */
    SearchResultEntity searchResult;
    /**
     * Inflated once in onCreate; each search reply and resetPaging remove it from the list and
     * hide it.
     */
    View footerView;
    ProgressBar footerProgress;
    /**
     * 当前页的指针位置
     */
    private int currentPage = 1;
    /**
     * Cleared just before handleSearchResult chains an automatic follow-up page request. A reply
     * with a null product list then shows the empty state only while this is still true. Every new
     * search or sort resets it to true.
     */
    boolean hasNextPage = true;
    /**
     * Backing list handed to every ProductListAdapter built here, so appends followed by
     * notifyDataSetChanged show in both list and grid modes. It is cleared only when a page-1
     * request starts.
     */
    private List<SearchlistItem> searchItems = new ArrayList<SearchlistItem>();
    /**
     * 到达最大的页数
     */
    private boolean reachedPageLimit = false;
    /**
     * Shares its view ID with resultPanel; its visibility decides the backgrounds that
     * updateContainerBackground picks.
     */
    @ViewInject(R.id.activityView)
    RelativeLayout resultContainer;
    /**
     * true:当前为列表模式 false:当前为网格模式
     */
    private boolean listMode;
    /**
     * Holds the list/grid choice under "SEARCH_SHOW" and the no-remind flag that onCreate reads
     * for the protocol check.
     */
    private SharedPerformanceManager preferences;
    /**
     * True for the comprehensive order, in which case getSearchResultData leaves out the sort
     * parameters. It is stored after each request so retries and follow-up pages keep the same
     * order.
     */
    boolean defaultRequest = true;
    /**
     * 商品显示排序的方式 1:按价格排序，2:按销量排序，3:按新品排序
     */
    private int sortItem = 2;
    /**
     * 商品显示的顺序 desc:降序 asc:升序
     */
    private String sortOrder;
    /**
     * Direction state for the price tab in onSortSelected. Any non-price tab resets it to true,
     * and each price tap flips it; true gives desc.
     */
    private boolean sortToggle = true;
    /**
     * Hidden when a page-1 search starts, when setupResultView rebuilds the view mode, and after
     * it scrolls the results back to the top.
     */
    @ViewInject(R.id.backTopBtn)
    ImageButton backToTopButton;
    /**
     * Kept so that onDestroy can dismiss it if it is still showing.
     */
    Dialog protocolDialog;
    /**
     * Records which request failed last: true for hot words, false for search or remark. The error
     * panel click uses it to retry the matching request.
     */
    private boolean useDefaultSearch = true;
    /**
     * Set from an update event and reused by onRequestPermissionsResult for request code 3 to
     * start the download once permission is granted.
     */
    private String downloadUrl;
    /**
     * 每页显示多少条数据
     */
    private String pageSize = "12";
    /**
     * Used here only to post and remove timeoutTask.
     */
    private Handler handler = new ResultMessageHandler(this);
    /**
     * 请求搜索结果接口时，供EventBus回调使用
     */
    private static final int REQUEST_ID_GET_SEARCH_RESULT = 0x2;
    /**
     * Created in onCreate. It runs requests keyed by the REQUEST_ID constants and quits them by
     * the same IDs.
     */
    SearchManager searchManager;
    /** 商品评论请求标识 **/
    private static final int REQUEST_ID_GET_REMARK = 0x7;
    /**
     * Rebuilt from scratch on each hot-word reply, with one TextView per word.
     */
    @ViewInject(R.id.visiblebar)
    private AutoWrapLinearLayout hotWordLayout;
    /**
     * 供EventBus回调使用，请求关键词联想接口
     */
    private static final int REQUEST_ID_LINKWORD = 0x1;
    /**
     * 区分搜索方式
     */
    boolean manualSearch = true;
    /**
     * 搜索请求无响应超时（毫秒）
     */
    private static final int LOADING_TIMEOUT_MILLIS = 10000;
    /**
     * Posted LOADING_TIMEOUT_MILLIS after each showLoading and removed by hideLoading.
     * Handler.removeCallbacks drops every pending post of this runnable, so two showLoading calls
     * in a row are cleared together.
     */
    private Runnable timeoutTask = new LoadingTimeoutRunnable(this);

    /**
     * Holds four tabs with indices 0 to 3, added in onCreate. Tab 3 is price, and its label
     * carries the direction icon.
     */
    @ViewInject(R.id.sort_plate)
    private CloumNavigator sortNavigator;

    /**
     * Its text is what the search button and the IME search action search for; the TextWatcher
     * attached in onCreate reacts to edits.
     */
    @ViewInject(R.id.searchInput)
    EditText searchInput;
    @ViewInject(R.id.loadingView)
    RelativeLayout loadingLayout;

    /**
     * Suggestion list. State 1 shows it, states 0 and 2 to 5 hide it, and so does each new keyword
     * search.
     */
    @ViewInject(R.id.document_search_list)
    private ListView linkWordList;
    /**
     * Its background is switched by updateContainerBackground according to whether results are
     * visible.
     */
    @ViewInject(R.id.hot_list_container)
    private RelativeLayout hotWordContainer;

    /**
     * 结果区域容器
     */
    @ViewInject(R.id.activityView)
    RelativeLayout resultPanel;

    /**
     * 搜索默认显示热词显示区域容器
     */
    @ViewInject(R.id.hotSearchLayout)
    private RelativeLayout hotSearchPanel;
    /**
     * 失败区域容器
     */
    @ViewInject(R.id.error_layout)
    private LinearLayout errorLayout;
    /**
     * 失败区域文字
     */
    @ViewInject(R.id.errorText)
    private TextView errorText;

    /**
     * 失败区域标题
     */
    @ViewInject(R.id.errorTitle)
    private TextView errorTitle;
    /**
     * Visible in state 5 only; state 4 hides it and shows errorTitle instead.
     */
    @ViewInject(R.id.error_retry_container)
    private RelativeLayout errorRetryLayout;
    /**
     * 搜索按钮
     */
    @ViewInject(R.id.retryBtn)
    private Button retryButton;
    /**
     * 列表/网格切换按钮
     */
    @ViewInject(R.id.filterBtn)
    private Button sortButton;
    /**
     * 搜索关键字
     */
    String keyword;
    /**
     * 热词
     */
    List<Map<String, String>> hotWords;
    /**
     * Last suggestion reply. onItemClick reads the "link_word" key at the tapped position, and a
     * null value makes suggestion taps do nothing.
     */
    private List<Map<String, String>> linkWords;
    /**
     * 联想词adapter
     */
    private SimpleAdapter linkWordAdapter;
    /**
     * 清除输入框button
     */
    @ViewInject(R.id.input_cancel)
    ImageView clearButton;
    /**
     * Remark endpoint, queried with the comma-joined product IDs of each non-empty search reply.
     */
    private static final String Remark_URL = "https://remark.shop.example/remark/queryPrdinfoEvaluateScoreList.json";
    /**
     * 默认搜索词
     */
    private String defaultSearchWord;
    /**
     * Search endpoint. Utils.makeUrl adds keyword, page and page size and, outside the default
     * order, the sort parameters.
     */
    private static final String SEARCH_URL = "https://mw.shop.example/search.json";
    /**
     * Suggestion endpoint; it takes the typed text as "query".
     */
    private static final String SEARCH_KEYWORD_URL = "https://mw.shop.example/search/autoGetIndex.json";
    /**
     * Hot-word endpoint, requested without parameters.
     */
    private static final String HOTWORD_URL = "https://mw.shop.example/search/getHotWords.json";
    /**
     * The IDs 0x0, 0x1, 0x2 and 0x7 must stay distinct, because onEvent matches replies and
     * quitTask matches requests by them.
     */
    private static final int REQUEST_ID_HOTWORD = 0x0;
    private static final String TAG_SEARCH_ACTIVITY = "SearchActivity";
    /**
     * Opaque white in ARGB, set on the hot-search panel when suggestions show.
     */
    private static final int COLOR_ID_WHITE = 0XFFFFFFFF;
    /**
     * 用户输入KeyWord变化的监听类
     */
    private TextWatcher inputWatcher = new SearchInputWatcher(this);
    /**
     * 上拉加载
     */
    private AbsListView.OnScrollListener scrollListener = new ResultScrollListener(this);
    /*
     * 接收FINISH_ACTIVITY广播
     */
    private BroadcastReceiver finishReceiver = new FinishActivityReceiver(this);

    /**
     * 拼接商品ID，以逗号分隔
     */
    private static String joinPrdIds(List<SearchlistItem> items) {
        // Example: IDs 101, 202 and 303 give "101,202,303"; an empty list gives an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < items.size(); ++i) {
            stringBuilder.append(items.get(i).getPrdId());
            // Skips the separator after the last ID so the parameter has no trailing comma.
            if (i != items.size() - 1) {
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Example: page 1 returns 5 items and reports a next page, so currentPage becomes 2, 5 is
     * under 12, and page 2 is requested at once. If that page returns 8 more, the 13 items reach
     * the limit, the results show and reachedPageLimit is set.
     */
    private void handleSearchResult(SearchResultEntity searchResultEntity) {
        if (searchResultEntity.getPrdList() != null) {
            // The next page number comes from the page the server reports, not from a local
            // counter, so a chained request continues where the reply left off.
            currentPage = searchResultEntity.getCurrentPage() + 1;
            if (!reachedPageLimit) {
                searchItems.addAll(searchResultEntity.getPrdList());
                resultAdapter.notifyDataSetChanged();
                int allCount = searchItems.size();
                // 12 matches pageSize. Fewer items than that on screen triggers an automatic fetch
                // of the next page instead of showing a short list.
                if (allCount >= 12) {
                    showState(2);
                    reachedPageLimit = true;
                } else if (searchResultEntity.isHasNextPage()) {
                    // Cleared before the chained request, so that if its reply has no product list
                    // the no-results panel is not shown over the items already collected.
                    hasNextPage = false;
                    getSearchResultData(defaultRequest, keyword);
                } else {
                    if (allCount > 0) {
                        showState(2);
                        reachedPageLimit = true;
                    } else {
                        showState(3);
                    }
                }
            } else {
                // Once the limit is reached, replies come from later pages. The results stay shown
                // and items are only appended, and an empty page that still reports a next page is
                // skipped by requesting again.
                showState(2);
                if (searchResultEntity.isHasNextPage()) {
                    if (searchResultEntity.getPrdList().size() > 0) {
                        searchItems.addAll(searchResultEntity.getPrdList());
                        resultAdapter.notifyDataSetChanged();
                    } else {
                        hasNextPage = false;
                        getSearchResultData(defaultRequest, keyword);
                    }
                } else {
                    if (searchResultEntity.getPrdList().size() > 0) {
                        searchItems.addAll(searchResultEntity.getPrdList());
                        resultAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            // A missing product list shows the no-results panel unless a chained request has
            // cleared hasNextPage.
            if (hasNextPage) {
                showState(3);
            }
        }
        // The analytics event fires on every call, whether or not items were added.
        HiAnalyticsControl.onEvent(SearchActivity.this,
                "click events",
                "searchlist_page");
    }

    /**
     * 发起关键词联想接口请求
     *
     * @param text
     */
    private void requestAutoComplete(String text) {
        // The typed text is sent as "query" and is also passed as the third getData argument.
        Map<String, String> params = new HashMap<String, String>();
        params.put("query", text);
        String linkWordUrl = SEARCH_KEYWORD_URL;
        linkWordUrl = Utils.makeUrl(linkWordUrl, params);
        Logger.i(TAG_SEARCH_ACTIVITY, linkWordUrl);
        searchManager.getData(linkWordUrl, REQUEST_ID_LINKWORD, text);
    }

    /**
     * isDefault picks the neutral icon whatever sortOrder holds. Otherwise "desc" selects the
     * descending icon, and any other value, null included, selects the ascending one.
     */
    private void updateSortLabel(String sortOrder, boolean isDefault) {
        String label = getString(R.string.priceWithIcon);
        int drawableId;
        Context context = this.context;
        if (isDefault) {
            drawableId = R.drawable.btn_default;
        } else {
            drawableId = "desc".equals(sortOrder) ? R.drawable.btn_price_descending : R.drawable.btn_price_ascending;
        }
        SpannableString str = Utils.getStrWithDrawable(context, label, drawableId);
        // Index 3 is the price tab added in onCreate.
        sortNavigator.setTabText(str, 3);
    }

    /**
     * Removes the footer only while it is visible. When callRequest is true it then requests the
     * page already set in currentPage, with the stored keyword and order.
     */
    private void resetPaging(boolean callRequest) {
        hasNextPage = true;
        if (footerView != null && footerView.getVisibility() == View.VISIBLE) {
            resultListView.removeFooterView(footerView);
            footerView.setVisibility(View.GONE);
        }
        if (callRequest) {
            getSearchResultData(defaultRequest, keyword);
        }
    }

    private void getSearchResultData(boolean defaultSearch, String searchKeyword) {
        try {
            hideKeyboard();
            manualSearch = true;
            // Only a first-page request wipes the collected items and the limit flag, so later
            // pages append to what is shown.
            if (currentPage == 1) {
                reachedPageLimit = false;
                searchItems.clear();
                if (resultAdapter != null) {
                    resultAdapter.notifyDataSetChanged();
                }
                backToTopButton.setVisibility(View.GONE);
            }
            // Pending search and remark tasks are quit by ID before the new request is issued,
            // since both reply paths feed the same searchItems.
            searchManager.quitTask(REQUEST_ID_GET_SEARCH_RESULT);
            searchManager.quitTask(REQUEST_ID_GET_REMARK);
            Map<String, String> params = new HashMap<String, String>();
            params.put("keyword", searchKeyword);
            params.put("mPage", currentPage + "");
            params.put("mPageSize", pageSize);
            // Sort parameters go out only for non-default orders. Example: the sales tab sends
            // mSortItem=2 and sortType=desc.
            if (!defaultSearch) {
                Logger.i(TAG_SEARCH_ACTIVITY, "this is not defaut request");
                params.put("mSortItem", sortItem + "");
                params.put("sortType", sortOrder);
            }
            String searchUrl = SEARCH_URL;
            searchUrl = Utils.makeUrl(searchUrl, params);
            Logger.i(TAG_SEARCH_ACTIVITY, searchUrl);
            searchManager.getData(searchUrl, REQUEST_ID_GET_SEARCH_RESULT, null);
            // Keyword and order are stored only after the request is issued, so an exception
            // thrown earlier leaves the previous values in place for a retry.
            keyword = searchKeyword;
            defaultRequest = defaultSearch;
        } catch (Exception e) {
            Logger.e(TAG_SEARCH_ACTIVITY, " getSearchResultData " + e);
        }
    }

    final void getHotwordData() {
        // The overlay shown here is hidden by onEvent when the hot-word reply or its failure
        // arrives.
        showLoading();
        String hotwordUrl = HOTWORD_URL;
        searchManager.getData(hotwordUrl, REQUEST_ID_HOTWORD, null);
    }


    private void searchKeyword(String keyword) {
        // Starts a fresh search from page 1 in the default order. Sort tabs, paging flags and the
        // footer are reset before any request.
        sortNavigator.resetSelection();
        linkWordList.setVisibility(View.GONE);
        showLoading();
        sortToggle = true;
        hasNextPage = true;
        currentPage = 1;
        defaultRequest = true;
        this.keyword = keyword;
        manualSearch = false;
        resetPaging(false);
        // Example: "  shoes " passes the empty check, is shown untrimmed in the input and is
        // searched as "shoes"; "   " only shows a toast and sends nothing.
        if (!Utils.isEmpty(this.keyword)) {
            if (this.keyword.trim().equals("")) {
                Toast.makeText(context, R.string.search_text, Toast.LENGTH_LONG).show();
            } else {
                showLoading();
                searchInput.setText(this.keyword);
                searchInput.setSelection(this.keyword.length());
                getSearchResultData(defaultRequest, this.keyword.trim());
            }
        } else if (!Utils.isEmpty(defaultSearchWord)) {
            showLoading();
            searchInput.setText(defaultSearchWord);
            searchInput.setSelection(defaultSearchWord.length());
            getSearchResultData(defaultRequest, defaultSearchWord);
        }
    }

    /**
     * 初始化箭射适配器
     *
     * @param columnIndex
     */
    private void setupResultView(boolean columnIndex) {
        // true builds list mode and false builds grid mode. Each call makes a new adapter over the
        // same searchItems, so switching keeps the loaded products and moves the scroll listener
        // to the view being shown.
        if (columnIndex) {
            resultListView.setVisibility(View.VISIBLE);
            resultGridView.setVisibility(View.GONE);
            resultAdapter = new ProductListAdapter(context, searchItems, columnIndex);
            resultListView.setAdapter(resultAdapter);
            resultListView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
            resultListView.setOnScrollListener(scrollListener);
        } else {
            resultListView.setVisibility(View.GONE);
            resultGridView.setVisibility(View.VISIBLE);
            resultAdapter = new ProductListAdapter(context, searchItems, columnIndex);
            resultGridView.setAdapter(resultAdapter);
            resultGridView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
            resultGridView.setOnScrollListener(scrollListener);
        }
        backToTopButton.setVisibility(View.GONE);
    }

    /**
     * 显示loading View
     */
    private void showLoading() {
        Logger.i(TAG_SEARCH_ACTIVITY, "showLoadingDialog");
        // The timeout is posted only when the overlay exists, pairing each display with a delayed
        // task that hideLoading removes.
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
            handler.postDelayed(timeoutTask, LOADING_TIMEOUT_MILLIS);
        }
    }

    /**
     * result显示成功列表显示，失败列表显示，错误提示
     *
     * @param type
     */
    private void showState(int type) {
        // States: 0 hot words, 1 suggestions, 2 results, 3 no results, 4 error with title, 5 error
        // with retry area, 6 hides both result views, 7 changes nothing on its own. Cases 1, 3, 4,
        // 5 and 7 reach the tail that shows retryButton and hides sortButton; 0, 2, 6 and unknown
        // codes return before it.
        switch (type) {
            case 0:
                hotSearchPanel.setVisibility(View.VISIBLE);
                retryButton.setVisibility(View.VISIBLE);
                sortButton.setVisibility(View.GONE);
                resultContainer.setVisibility(View.GONE);
                // updateContainerBackground reads resultContainer's visibility, so it must run
                // after that visibility has been set.
                updateContainerBackground();
                searchResultLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                linkWordList.setVisibility(View.GONE);
                return;
            case 1:
                // Only reveals suggestions; hiding the other panels is left to the caller, as the
                // suggestion reply does.
                linkWordList.setVisibility(View.VISIBLE);
                hotSearchPanel.setBackgroundResource(R.color.wap_white_e8ffffff);
                break;
            case 2:
                hotSearchPanel.setVisibility(View.GONE);
                retryButton.setVisibility(View.GONE);
                sortButton.setVisibility(View.VISIBLE);
                // The toggle button's drawable follows listMode, store_tab_three for list and
                // store_tab_three1 for grid.
                if (listMode) {
                    sortButton.setBackgroundResource(R.drawable.store_tab_three);
                } else {
                    sortButton.setBackgroundResource(R.drawable.store_tab_three1);
                }
                resultContainer.setVisibility(View.VISIBLE);
                updateContainerBackground();
                hotSearchPanel.setBackgroundResource(R.color.wap_white_e8ffffff);
                if (listMode) {
                    resultListView.setVisibility(View.VISIBLE);
                    resultGridView.setVisibility(View.GONE);
                } else {
                    resultGridView.setVisibility(View.VISIBLE);
                    resultListView.setVisibility(View.GONE);
                }
                sortNavigator.setVisibility(View.VISIBLE);
                searchResultLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                linkWordList.setVisibility(View.GONE);
                return;
            case 3:
                hotSearchPanel.setVisibility(View.GONE);
                resultContainer.setVisibility(View.VISIBLE);
                updateContainerBackground();
                searchResultLayout.setVisibility(View.VISIBLE);
                resultListView.setVisibility(View.GONE);
                resultGridView.setVisibility(View.GONE);
                sortNavigator.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                linkWordList.setVisibility(View.GONE);
                break;
            case 4:
                hotSearchPanel.setVisibility(View.GONE);
                resultContainer.setVisibility(View.GONE);
                updateContainerBackground();
                searchResultLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                linkWordList.setVisibility(View.GONE);
                errorTitle.setVisibility(View.VISIBLE);
                errorRetryLayout.setVisibility(View.GONE);
                errorText.setVisibility(View.VISIBLE);
                break;
            case 5:
                hotSearchPanel.setVisibility(View.GONE);
                resultContainer.setVisibility(View.GONE);
                updateContainerBackground();
                searchResultLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                linkWordList.setVisibility(View.GONE);
                errorTitle.setVisibility(View.GONE);
                errorRetryLayout.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.VISIBLE);
                break;
            case 6:
                resultListView.setVisibility(View.GONE);
                resultGridView.setVisibility(View.GONE);
                return;
            case 7:
                break;
            default:
                return;
        }
        retryButton.setVisibility(View.VISIBLE);
        sortButton.setVisibility(View.GONE);
    }

    private void startSearch(String defaultKeyword) {
        // Entry used at creation. Unlike searchKeyword it does not reset the sort tabs, page or
        // flags, and it always requests the default order. With no keyword and no default word it
        // loads hot words instead.
        if (Utils.isEmpty(defaultKeyword)) {
            if (!Utils.isEmpty(defaultSearchWord)) {
                manualSearch = false;
                showLoading();
                searchInput.setText(defaultSearchWord);
                searchInput.setSelection(defaultSearchWord.length());
                getSearchResultData(true, defaultSearchWord);
            } else {
                getHotwordData();
            }
        } else {
            // A whitespace-only keyword only shows a toast; otherwise the trimmed keyword is
            // searched while the input shows it untrimmed.
            if (defaultKeyword.trim().equals("")) {
                Toast.makeText(context, R.string.search_text,
                        Toast.LENGTH_LONG).show();
            } else {
                manualSearch = false;
                showLoading();
                searchInput.setText(defaultKeyword);
                searchInput.setSelection(defaultKeyword.length());
                getSearchResultData(true, defaultKeyword.trim());
            }
        }
    }

    /**
     * 关闭loading图
     */
    final void hideLoading() {
        Logger.i(TAG_SEARCH_ACTIVITY, "closeLoadingDialog");
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        // Removes the timeout even when the overlay view is null.
        handler.removeCallbacks(timeoutTask);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard attached to searchInput's window; flag 0 requests no special
        // behaviour.
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(),
                0); // 隐藏键盘
    }

    private void showProtocolDialog() {
        ProtocolAgreeCallback agreeCallback = new ProtocolAgreeCallback(SearchActivity.this);
        new ProtocolDisagreeCallback(SearchActivity.this);
        // ShareHelper builds the dialog from preferences and the agree callback, and the returned
        // dialog is kept for dismissal in onDestroy.
        protocolDialog = ShareHelper.showProtocolDialog(SearchActivity.this, preferences,
                agreeCallback);
    }

    /**
     * 刷新更新背景色
     */
    final void updateContainerBackground() {
        int visibility = resultContainer.getVisibility();
        // Hidden or invisible results paint the hot-word container with the body colour. Visible
        // results paint both result views with it and switch the container to translucent white.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            hotWordContainer
                    .setBackgroundResource(R.color.search_page_body_background);
        } else if (visibility == View.VISIBLE) {
            resultListView.setBackgroundResource(R.color.search_page_body_background);
            resultGridView.setBackgroundResource(R.color.search_page_body_background);
            hotWordContainer
                    .setBackgroundResource(R.color.wap_white_e8ffffff);
        }
    }

    @Event({R.id.backTopBtn, R.id.error_layout, R.id.toSearchPage,
            R.id.retryBtn, R.id.filterBtn, R.id.input_cancel,
            R.id.searchInput, R.id.backBtn})
    private void onClick(View v) {
        switch (v.getId()) {
            // Retry after an error: useDefaultSearch chooses between reloading hot words and
            // rerunning the last search from page 1 with its stored keyword and order.
            case R.id.error_layout:
                errorLayout.setVisibility(View.GONE);
                showLoading();
                if (useDefaultSearch) {
                    getHotwordData();
                } else {
                    currentPage = 1;
                    getSearchResultData(defaultRequest, keyword);
                }
                break;
            case R.id.retryBtn:
                // Search button: shows the results area and searches the input text from scratch.
                HiAnalyticsControl.onEvent(this,
                        "click events",
                        "app_index_search");
                searchResultLayout.setVisibility(View.GONE);
                resultContainer.setVisibility(View.VISIBLE);
                updateContainerBackground();
                searchKeyword(searchInput.getText().toString());
                break;
            case R.id.filterBtn:
                // The mode switches only when Utils.filter() returns false. The choice is saved
                // under SEARCH_SHOW and the adapter is rebuilt for the newly visible view.
                if (!Utils.filter()) {
                    if (listMode) {
                        listMode = false;
                        sortButton.setBackgroundResource(R.drawable.store_tab_three1);
                    } else {
                        listMode = true;
                        sortButton.setBackgroundResource(R.drawable.store_tab_three);
                    }
                    this.preferences.saveBoolean("SEARCH_SHOW", listMode);
                    setupResultView(listMode);
                }
                break;
            case R.id.backTopBtn:
                if (listMode) {
                    resultListView.setSelection(0);
                } else {
                    resultGridView.setSelection(0);
                }
                backToTopButton.setVisibility(View.GONE);
                break;
            case R.id.backBtn:
                // When this is the only activity in its task, going back opens JallevioWapActivity
                // instead of leaving the app.
                if (isTaskRoot()) {
                    Intent backIntent = new Intent(this, JallevioWapActivity.class);
                    backIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(backIntent);
                    finish();
                } else {
                    onBackPressed();
                }
                break;
            case R.id.searchInput:
                // Tapping the input asks for suggestions for its text unless the list is already
                // showing. State 7 then shows the search button and hides the mode toggle.
                if (!searchInput.getText().toString().equals("")) {
                    if (linkWordList.getVisibility() != View.VISIBLE) {
                        requestAutoComplete(searchInput.getText().toString());
                    }
                }
                showState(7);
                break;
            case R.id.input_cancel:
                searchInput.setText(null);
                // Clearing the stored keyword too means the next search from an empty input falls
                // back to the default word.
                keyword = "";
                break;
            default:
                break;
        }
    }

    @Event(value = {R.id.searchInput}, type = TextView.OnEditorActionListener.class)
    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean consumed = false;
        // Only the IME search action is consumed; other actions return false so they keep their
        // normal handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                hideKeyboard();
            }
            searchResultLayout.setVisibility(View.GONE);
            resultContainer.setVisibility(View.VISIBLE);
            updateContainerBackground();
            searchKeyword(searchInput.getText().toString());
            consumed = true;
        }
        return consumed;
    }

    @Event(value = {R.id.lvItem, R.id.gvItem, R.id.document_search_list}, type = AdapterView.OnItemClickListener.class)
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.lvItem:
            case R.id.gvItem:
                // Positions past the product count, such as a list footer, are ignored.
                if (position < resultAdapter.getProductList()
                        .size()) {
                    UIUtils
                            .startActivityByPrdId(this,
                                    ((SearchlistItem) resultAdapter.getProductList().get(position))
                                            .getPrdId(), ((SearchlistItem) resultAdapter.getProductList()
                                            .get(position)).getSkuId(), null);
                }
                break;
            case R.id.document_search_list:
                // A suggestion tap runs a full fresh search for the chosen word.
                if (linkWords != null) {
                    resultContainer.setVisibility(View.VISIBLE);
                    updateContainerBackground();
                    searchKeyword(linkWords.get(position).get(
                            "link_word"));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onSortSelected(int sortIndex) {
        // Tab 0 is comprehensive and, through defaultRequest, sends no sort parameters. Tab 1 sets
        // sortItem 2, tab 2 sets 3, and tab 3 (price) sets 1 with a direction.
        showLoading();
        currentPage = 1;
        defaultRequest = sortIndex == 0;
        // The price tab flips sortToggle and the other tabs reset it to true. Example: the first
        // price tap turns true to false, giving asc, and the second gives desc; picking sales in
        // between restores true, so the next price tap is asc again.
        sortToggle = 3 != sortIndex || !sortToggle;
        if (3 != sortIndex) {
            // Non-price tabs reset the price label to its neutral icon; the old sortOrder passed
            // here is ignored because isDefault is true.
            updateSortLabel(sortOrder, true);
        }
        switch (sortIndex) {
            case 1:
                sortItem = 2;
                sortOrder = "desc";
                break;
            case 2:
                sortItem = 3;
                sortOrder = "desc";
                break;
            case 3:
                sortItem = 1;
                sortOrder = sortToggle ? "desc" : "asc";
                updateSortLabel(sortOrder, false);
                break;
            default:
                break;
        }
        // The page was set to 1 above, so this starts the new order from the first page.
        resetPaging(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        searchManager = new SearchManager();
        preferences = SharedPerformanceManager
                .newInstance(JallevioApplication.getInstance());
        // Defaults to list mode when nothing has been saved yet.
        listMode = preferences.getBoolean("SEARCH_SHOW", true);
        // Injection must run before any use of the annotated views below.
        x.view().inject(this);
        footerView = View.inflate(context,
                R.layout.main_listfooter, null);
        footerProgress = (ProgressBar) footerView
                .findViewById(R.id.main_listfooter_progress);
        searchInput.addTextChangedListener(inputWatcher);
        // The tab order here fixes the indices that onSortSelected and updateSortLabel rely on.
        String[] labels = new String[4];
        labels[0] = getResources().getString(R.string.comprehensive_sort);
        labels[1] = getResources().getString(R.string.sold_sort);
        labels[2] = getResources().getString(R.string.new_sort);
        labels[3] = getResources().getString(R.string.priceWithIcon);
        for (int i = 0; i < 4; ++i) {
            NavTabItem item = new NavTabItem();
            item.setIndex(i);
            item.setTitle(labels[i]);
            sortNavigator.addItem(item);
        }
        // Starts the price tab with its neutral icon.
        updateSortLabel("asc", true);
        sortNavigator.setSortChangeListener(this);
        setupResultView(listMode);
        // A local FINISH_ACTIVITY broadcast reaches finishReceiver; onDestroy unregisters it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jallevio.client.broadcast.FINISH_ACTIVITY");
        LocalBroadcastManager.getInstance(this).registerReceiver(
                this.finishReceiver, filter);
        Intent searchIntent = getIntent();
        if (searchIntent != null) {
            // searchFlag decides whether the protocol check applies, and keyWord seeds the first
            // search. With no intent, nothing is searched.
            String target = searchIntent.getStringExtra("searchFlag");
            keyword = searchIntent.getStringExtra("keyWord");
            // Searches opened from inside the app skip the protocol check. Otherwise the search
            // starts only when the dialog is not needed or, with JallevioWapActivity.activityContext
            // present, when the agreement was already clicked.
            if (!"searchFromInside".equals(target)) {
                if (JallevioWapActivity.activityContext == null) {
                    if (!preferences.isNotRemindDialog()) {
                        Logger.i(TAG_SEARCH_ACTIVITY, "null == vmallwap context need show protocol");
                        showProtocolDialog();
                    } else {
                        Logger.i(TAG_SEARCH_ACTIVITY, "null == vmallwap context do not need show protocol");
                        startSearch(keyword);
                    }
                } else {
                    if (!preferences.isNotRemindDialog()) {
                        Logger.i(TAG_SEARCH_ACTIVITY, "null != vmallwap context need show protocol");
                        if (!Constants.isClickAgreeProtocol()) {
                            Logger.i(TAG_SEARCH_ACTIVITY, "null != vmallwap context need show protocol do not click agree");
                            showProtocolDialog();
                        } else {
                            Logger.i(TAG_SEARCH_ACTIVITY, "null != vmallwap context need show protocol click agree ");
                            startSearch(keyword);
                        }
                    } else {
                        Logger.i(TAG_SEARCH_ACTIVITY, "null != vmallwap context do not need show protocol");
                        startSearch(keyword);
                    }
                }
            } else {
                startSearch(keyword);
            }
        }
        // Records the page-load and search-page analytics events and triggers a report.
        HiAnalyticsControl.onEvent(this, "loadpage events",
                "SearchActivity.this");
        HiAnalyticsControl.onReport(this);
        HiAnalyticsControl.onEvent(this, "click events", "search_page");

        JallevioApplication.getInstance().addActivity(this);
        // Registers for the main-thread reply events; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the start-from-product flag on exit.
        if (true == Constants.isStartAppFromProduct()) {
            Constants.setStartAppFromProduct(false);
        }
        // When this screen ran without JallevioWapActivity.activityContext, the agreement flag read
        // in onCreate does not outlive it.
        if (JallevioWapActivity.activityContext == null) {
            Constants.setClickAgreeProtocol(false);
        }
        // Quits the hot-word, suggestion and search requests by their IDs.
        this.searchManager.quitTask(REQUEST_ID_HOTWORD);
        this.searchManager.quitTask(REQUEST_ID_LINKWORD);
        this.searchManager.quitTask(REQUEST_ID_GET_SEARCH_RESULT);
        if (protocolDialog != null && protocolDialog.isShowing()) {
            protocolDialog.dismiss();
        }
        // Unregistration mirrors the registrations made in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
                this.finishReceiver);
        EventBus.getDefault().unregister(this);
        JallevioApplication.getInstance().removeActivity(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchResponseEntity event) {
        // Replies are handled in three branches: error code -2, a usable reply (a code other than
        // -1 and a non-null entity), and everything else.
        int reqId = event.getType();
        int reqCode = event.getErrCode();
        Object reqObj = event.getEntity();

        // -2 leads to state 4, the titled error panel, and useDefaultSearch remembers which kind
        // of request failed.
        if (-2 == reqCode) {
            hideLoading();
            if (reqId == REQUEST_ID_HOTWORD) {// 默认热词请求失败
                showState(4);
                useDefaultSearch = true;
            }
            if (REQUEST_ID_GET_SEARCH_RESULT == reqId) {// 搜索结果请求失败
                showState(4);
                useDefaultSearch = false;
            }
            // A failed remark request still shows the products already received, without remarks.
            if (REQUEST_ID_GET_REMARK == reqId) {// 搜索结果数据中的评论
                if (searchResult != null) {
                    handleSearchResult(searchResult);
                } else {
                    showState(4);
                }
                useDefaultSearch = false;
            }
            return;
        }
        if (-1 != reqCode && null != reqObj) {
            if (reqId == REQUEST_ID_HOTWORD) {// 默认热词
                hideLoading();
                this.hotSearchPanel.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                HotSearchEntity hotSearch = new HotSearchEntity();
                hotSearch = (HotSearchEntity) reqObj;
                if (hotSearch != null) {
                    // A missing default word falls back to a string resource; the word becomes the
                    // input hint and the fallback for empty searches.
                    defaultSearchWord = hotSearch.getDefalutSearchWord();
                    if (TextUtils.isEmpty(defaultSearchWord)) {
                        defaultSearchWord = getResources()
                                .getString(R.string.default_search_word);
                    }
                    searchInput.setHint(defaultSearchWord);
                    hotWords = SearchManager.convertHotSearchEntityToList(hotSearch);

                    if (hotWords != null) {
                        // Items use 4dp spacing between them and 8dp horizontal and 6dp vertical
                        // padding.
                        hotWordLayout.setMaxLineWidth(UIUtils.screenWidth(this));
                        int hotMarginHeight = UIUtils.dpToPx(context, 4);
                        int hotPadding = UIUtils.dpToPx(context, 16);
                        hotWordLayout.setHorizontalSpacing(hotMarginHeight);
                        hotWordLayout.setVerticalSpacing(hotMarginHeight);
                        hotWordLayout
                                .setItemHorizontalPadding(UIUtils.dpToPx(context, 8));
                        hotWordLayout.setItemVerticalPadding(UIUtils.dpToPx(context, 6));
                        int length = hotWords.size();
                        hotWordLayout.removeAllViews();
                        LayoutInflater inflater = LayoutInflater.from(this);
                        for (int i = 0; i < length; i++) {

                            TextView tvHotItem = (TextView) inflater.inflate(
                                    R.layout.p301_hot_item, null);
                            final String text = hotWords.get(i).get("hot_word");
                            tvHotItem.setTag(text);
                            tvHotItem.setText(text);
                            // Example: on a 1080px-wide screen at 3 pixels per dp, 16dp is 48px,
                            // so each word is capped at 1080 - 96 = 984px.
                            tvHotItem.setMaxWidth(UIUtils
                                    .screenWidth(this) - 2 * hotPadding);
                            tvHotItem.setHeight(UIUtils.dpToPx(context, 24));
                            tvHotItem
                                    .setOnClickListener(new HotWordClickListener(SearchActivity.this));
                            hotWordLayout.addView(tvHotItem);
                        }
                        showState(0);
                    }
                }
            }
            if (REQUEST_ID_GET_SEARCH_RESULT == reqId) {// 搜索结果
                searchResult = (SearchResultEntity) reqObj;
                // The footer is removed before the reply is inspected, whatever it contains.
                resultListView.removeFooterView(footerView);
                footerView.setVisibility(View.GONE);
                if (searchResult != null) {
                    // An empty page shows state 2 if earlier pages already filled the adapter, and
                    // state 3 otherwise. For a non-empty page, loading stays up until the remark
                    // reply.
                    if (searchResult.getPrdList() == null || searchResult.getPrdList().size() <= 0) {
                        hideLoading();
                        if (resultAdapter != null && resultAdapter.getCount() != 0) {
                            showState(2);
                        } else {
                            showState(3);
                        }
                    } else {
                        final int targetRequest = REQUEST_ID_GET_REMARK;
                        SearchResultEntity content = searchResult;
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("pid", joinPrdIds(content.getPrdList()));
                        // The remark reply arrives as a String, which SearchParser binds onto
                        // searchResult.
                        params.put("callback", "jsonp");
                        String url = Remark_URL;
                        url = Utils.makeUrl(url, params);
                        Logger.i(TAG_SEARCH_ACTIVITY, url);
                        searchManager.getData(url, targetRequest, null);
                    }
                }
            }
            if (REQUEST_ID_GET_REMARK == reqId) {// 搜索结果数据中的评论
                hideLoading();
                resultListView.removeFooterView(footerView);
                footerView.setVisibility(View.GONE);
                String result = (String) reqObj;
                // An empty remark reply leaves searchResult without remarks, but it is still
                // displayed.
                if (!Utils.isEmpty(result)) {
                    searchResult = SearchParser.productListBindRemarkList(
                            result, searchResult);
                }
                handleSearchResult(searchResult);
            }

            if (REQUEST_ID_LINKWORD == reqId) {// 联想词
                hideLoading();
                // The entity is cast to a list of maps keyed by "link_word", the key the adapter
                // below maps to the item text.
                List<Map<String, String>> linkWordList = (List<Map<String, String>>) reqObj;
                this.linkWords = linkWordList;
                if (this.linkWords != null && linkWordList.size() > 0) {
                    this.linkWordAdapter = new SimpleAdapter(context,
                            this.linkWords, R.layout.search_linkitem,
                            // 供SimpleAdapter使用的Key值
                            new String[]{"link_word"},
                            new int[]{R.id.search_linkword});
                    this.linkWordList.setAdapter(this.linkWordAdapter);
                    showState(1);
                    resultContainer.setVisibility(View.GONE);
                    hotSearchPanel.setVisibility(View.GONE);
                    hotSearchPanel.setBackgroundColor(COLOR_ID_WHITE);
                } else {
                    // With no suggestions, both the list and the results area are hidden and the
                    // results background becomes transparent.
                    this.linkWordList.setVisibility(View.GONE);
                    resultContainer.setVisibility(View.GONE);
                    resultContainer.setBackgroundResource(android.R.color.transparent);
                }
            }
        } else {
            // Code -1 or a missing entity leads to state 5, the panel with the retry area.
            hideLoading();
            if (reqId == REQUEST_ID_HOTWORD) { // 默认热词服务器错误
                showState(5);
                useDefaultSearch = true;
            }
            if (REQUEST_ID_GET_SEARCH_RESULT == reqId) {// 搜索结果服务器错误
                showState(5);
                useDefaultSearch = false;
            }
            if (REQUEST_ID_GET_REMARK == reqId) {// 搜索结果数据中的评论
                if (searchResult != null) {
                    handleSearchResult(searchResult);
                } else {
                    showState(5);
                }
                useDefaultSearch = false;
            }
        }
    }

    /**
     * 更新EventBus消息
     *
     * @param event 接收到的应用升级提示消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateInfo event) {
        // Only events with target 4 and notify type 62 are handled; all others are ignored.
        if ((4 == event.getTarget()) && (62 == event.getNotifyType())) {
            try {
                downloadUrl = event.getDownLoadUrl();
                if (downloadUrl != null) {
                    Utils.showForceUpdateDialog(SearchActivity.this,
                            downloadUrl);
                }
                return;
            } catch (Exception e) {
                // A failure while showing the dialog is logged and otherwise ignored.
                Logger.e("SearchActivity", "Utils.showUpdataDialog is error" + e);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.i(TAG_SEARCH_ACTIVITY, "onNewIntent");
        if (intent != null) {
            // keyWord is stored even when the flag does not ask for a search.
            keyword = intent.getStringExtra("keyWord");
            String target = intent.getStringExtra("searchFlag");
            // 从外部跳转过来的搜索
            if ("searchFromOutside".equals(target)) {
                // Runs a full reset search, so the sort tabs and paging restart.
                searchKeyword(keyword);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the soft keyboard from staying open after the screen is left.
        hideKeyboard();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Returns before grantResults[0] is read whenever PermissionUtils reports the result as
        // empty.
        if (PermissionUtils.isActivityPermissionResultEmpty(grantResults)) {
            return;
        }
        switch (requestCode) {
            case 1:
                // Request code 1 needs nothing further when granted; a denial shows the deny
                // dialog.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                UIUtils.showPermissionDenyDialog(context, requestCode);
                return;
            case 3:
                // Request code 3 starts the download of the stored downloadUrl when granted,
                // provided an update event has set it.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (downloadUrl != null) {
                        Utils.downLoadApk(SearchActivity.this, downloadUrl, new DownLoadHandler());
                    }
                    return;
                }
                // Other request codes fall out of the switch without any action.
                UIUtils.showPermissionDenyDialog(context, requestCode);
        }
    }
}
