/*
 * A search screen for self-service content: the user enters or picks a word, and results load page
 * by page into a list whose footer row can fetch further pages. Searched words are kept as
 * encrypted JSON under one preference key, capped at 20 and pruned of entries older than 30 days
 * on load, and they are shown as tappable chips beside hot words fetched from the server. onCreate
 * reads an optional hint extra, then runs status bar setup, view binding, listener setup and data
 * loading in that order, because the later steps use views bound in initView. Every search path
 * (keyboard search action, search button, chip tap, scroll to the end, footer tap) ends in
 * doSearch, which updates history and queries with the shared page counter that handleSearchResult
 * advances.
 */
package com.jallevio.client.search.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.huawei.hms.ui.SafeIntent;
import com.huawei.jallevio.data.manager.SearchHttpManager;
import com.jallevio.client.framework.bean.HistoryKeyWordBean;
import com.jallevio.client.framework.data.QuerySelfServiceBean;
import com.jallevio.client.framework.data.QuerySelfServiceHotBean;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.DeliveryUtil;
import com.jallevio.client.framework.view.AutoWrapLinearLayout;
import com.jallevio.client.framework.view.LoadFootView;
import com.jallevio.client.framework.view.base.MeasureListView;
import com.jallevio.client.framework.view2.RootCustomView;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.search.R;
import com.jallevio.client.search.view.SelfHelpSearchAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.LogManager;
import unnamed.PageUtils;
import unnamed.ViewUtils3;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.RequestCallback;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

/**
 * Receives its own clicks for the back, delete-history, search and clear views through onClick,
 * which dispatches on the view id.
 */
public class SelfHelpSearchActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "SelfHelpSearchActivity";
    /**
     * Preference key that holds the whole history list as encrypted JSON; the delete-history click
     * removes this same key.
     */
    private static final String SEARCH_HISTORY_KEY = "APP_SELF_HELP_SEARCH";
    /**
     * Cap kept by doSearch: with 20 stored words a new one is inserted at the front, giving 21,
     * and the last entry is dropped, leaving the 20 newest.
     */
    private static final int MAX_HISTORY_SIZE = 20;
    /**
     * 30 days in milliseconds: 30 * 24 * 60 * 60 * 1000 = 2,592,000,000, which is above the int
     * maximum, so the leading long literal keeps the product from overflowing.
     */
    private static final long HISTORY_EXPIRE_MS = 30L * 24 * 60 * 60 * 1000;
    /**
     * Hint passed in the intent extra; when it is non-blank it replaces the input's hint, and a
     * blank query then falls back to that hint.
     */
    public String searchHint = "";
    public View topView;
    public RootCustomView rootView;
    /**
     * Most recent word first; initData replaces this list with the decoded JSON list, so code must
     * read the field each time rather than keep the old reference.
     */
    public List<HistoryKeyWordBean> historyWords = new ArrayList();
    public AutoWrapLinearLayout historyWordsLayout;
    public AutoWrapLinearLayout hotWordsLayout;
    public EditText searchInput;
    public MeasureListView listView;
    public View historyLayout;
    public View hotLayout;
    public View clearButton;
    /**
     * Replaced by the server's hot-word list in initData and may then be null, which is why the
     * focus handler checks for null.
     */
    public List<String> hotWords = new ArrayList();
    public SearchHttpManager searchManager;
    public SelfHelpSearchAdapter adapter;
    public LoadFootView footView;
    /**
     * Next page number to request; set to 1 by a new search and increased only by
     * handleSearchResult when more items remain.
     */
    public int page = 1;

    /**
     * Loads the next page when scrolling stops at the last row, unless the footer is in state 103
     * (set when every item is loaded) or 101 (set here as a load starts), which keeps one request
     * in flight at a time.
     */
    public MeasureListView.ScrollCallback scrollListener = new MeasureListView.ScrollCallback() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                SelfHelpSearchActivity.this.footView.setVisibility(View.VISIBLE);
                // The count includes the footer row, so this is true only when the footer itself
                // is the last visible row.
                if (view.getLastVisiblePosition() == view.getCount() - 1) {
                    if (SelfHelpSearchActivity.this.footView.getState() == 103 || SelfHelpSearchActivity.this.footView.getState() == 101) {
                        return;
                    }
                    SelfHelpSearchActivity.this.footView.setState(101);
                    // Jumps to the end so the footer in its loading state stays in view.
                    SelfHelpSearchActivity.this.listView
                            .setSelection(SelfHelpSearchActivity.this.listView.getCount());
                    LogManager.i(TAG, "onScroller PULL_UP_REFRESH");
                    SelfHelpSearchActivity.this.doSearch(false);
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
        }

        @Override
        public void onDistanceScrolled(int scrollDistance) {
        }
    };

    /**
     * A footer tap requests the current page without resetting it, so after a failed page the same
     * page is tried again.
     */
    private void onFootClick(View view) {
        doSearch(false);
    }

    private void focusSearchInput() {
        searchInput.requestFocus();
        DeliveryUtil.setSoftInputShown(searchInput, true);
    }

    /**
     * Consumes only the keyboard search action by returning true; any other action returns false
     * so the editor keeps its default handling.
     */
    private boolean onSearchAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            DeliveryUtil.setSoftInputShown(searchInput, false);
            String query = searchInput.getText().toString().trim();
            // A blank input falls back to the hint and writes it into the field, because doSearch
            // reads the query from the field and not from a parameter.
            if (BaseUtils.isBlankString(query) && searchInput.getHint() != null) {
                query = searchInput.getHint().toString().trim();
                searchInput.setText(query);
            }
            if (BaseUtils.isBlankString(query)) {
                ToastUtils.getInstance().showToast(SelfHelpSearchActivity.this,
                        R.string.input_search_word_important);
                return true;
            }
            trackSearchClick(query, "1");
            doSearch(true);
            return true;
        }
        return false;
    }

    /**
     * Only gaining focus matters: the result container is hidden and the history and hot panels
     * come back if they have words; doSearch clears focus itself before showing results.
     */
    private void onSearchFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus) return;
        if (historyWords.size() > 0) {
            historyLayout.setVisibility(View.VISIBLE);
        }
        if (hotWords != null && hotWords.size() > 0) {
            hotLayout.setVisibility(View.VISIBLE);
        }
        rootView.setVisibility(View.GONE);
    }

    /**
     * Reads the adapter item at position - 1, so list position 1 maps to item 0; the raw position
     * is what gets reported as the location.
     */
    private void onResultItemClick(AdapterView parent, View view, int position, long id) {
        QuerySelfServiceBean.SelfServiceContentListDTO
                item =
                adapter.getItems().get(position - 1);
        trackResultClick(searchInput.getText().toString().trim(),
                item.getTitle(), item.getAppLink(), position + "");
        // Opens the item's app link; the fallback path and request code are passed through
        // unchanged.
        PageUtils.navigateToPath(item.getAppLink(),
                SelfHelpSearchActivity.this, "/commonh5/singlepage", false, 111);
    }

    /**
     * Only afterTextChanged acts: it shows the clear button for non-blank text, and that
     * visibility is what onClick and onKeyDown check before clearing text instead of leaving.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            LogManager.i(TAG, "onTextChanged");
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            LogManager.i(TAG, "beforeTextChanged");
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (BaseUtils.isBlankString(searchInput.getText().toString())) {
                clearButton.setVisibility(View.GONE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Type values used in this class: "1" for a typed query or search button, "2" for a hot word,
     * "3" for a history word; a blank keyword reports nothing.
     */
    public final void trackSearchClick(String keyword, String type) {
        if (BaseUtils.isBlankString(keyword)) return;
        LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("click", "1");
        map.put("type", type);
        map.put("searchWord", keyword);
        HiAnalyticsControl.reportMapValue(SelfHelpSearchActivity.this, "100090901", map);
    }

    /**
     * The location is the list position as a string; nothing is reported for a blank keyword.
     */
    public final void trackResultClick(String keyword, String title, String url, String location) {
        if (BaseUtils.isBlankString(keyword)) return;
        LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("click", "1");
        map.put("title", title);
        map.put("URL", url);
        map.put("location", location);
        map.put("searchWord", keyword);
        HiAnalyticsControl.reportMapValue(SelfHelpSearchActivity.this, "100091001", map);
    }

    /**
     * Called once from onCreate with the hint extra, so nothing is reported when no hint was
     * passed.
     */
    public final void trackLoad(String keyword) {
        if (BaseUtils.isBlankString(keyword)) return;
        LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("load", "1");
        map.put("searchWord", keyword);
        HiAnalyticsControl.reportMapValue(SelfHelpSearchActivity.this, "100090801", map);
    }

    /**
     * Called on every successful query response, first page included.
     */
    public final void trackLoadMore(String keyword) {
        if (BaseUtils.isBlankString(keyword)) return;
        LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("load", "1");
        map.put("searchWord", keyword);
        HiAnalyticsControl.reportMapValue(SelfHelpSearchActivity.this, "100090802", map);
    }

    /**
     * Created lazily once, then reused for the hot-word request and every search query.
     */
    public final SearchHttpManager getSearchManager() {
        if (searchManager == null) {
            searchManager = new SearchHttpManager();
        }
        return searchManager;
    }

    private void onHistoryItemClick(View view) {
        searchByTag(view, "3");
    }

    private void onHotItemClick(View view) {
        searchByTag(view, "2");
    }

    /**
     * The tag is the keyword set by refreshHistoryViews or showHotWords; a missing or non-string
     * tag is ignored. Setting the text also fires the text watcher, which shows the clear button.
     */
    public final void searchByTag(View clickView, String searchType) {
        if (clickView.getTag() == null || !(clickView.getTag() instanceof String)) return;
        String keyword = clickView.getTag().toString();
        searchInput.getText().clear();
        searchInput.setText(keyword);
        trackSearchClick(keyword, searchType);
        doSearch(true);
    }

    /**
     * Items may span the dialog width minus 32 dp, with 4 dp side margins, 8 dp below and at most
     * two rows; existing children are removed first.
     */
    public final void configureWordLayout(AutoWrapLinearLayout layout) {
        layout.setLayoutWidth(BaseUtils.getDialogWidth(this) - BaseUtils.dpToPx(this, 32));
        layout.setItemMarginLeft(BaseUtils.dpToPx(this, 4));
        layout.setItemMarginRight(BaseUtils.dpToPx(this, 4));
        layout.setItemMarginTop(BaseUtils.dpToPx(this, 0));
        layout.setItemMarginBottom(BaseUtils.dpToPx(this, 8));
        layout.setMaxLines(2);
        layout.removeAllViews();
    }

    /**
     * Icons are dark when the configuration is not night mode and light otherwise; the navigation
     * bar gets the same color resource name from this module.
     */
    public final void initStatusBar() {
        topView = findViewById(R.id.top_view);
        ViewUtils3.setViewHeightToStatusBar(this, topView);
        boolean isDarkMode = ViewUtils3.isNightConfig(getResources().getConfiguration());
        ViewUtils3.setWindowStatusBarColor(this, com.jallevio.client.framework.R.color.color_c32);
        ViewUtils3.setTranslucentStatusBar(this, true);
        ViewUtils3.setMiuiStatusBarDarkMode(getWindow(), !isDarkMode);
        ViewUtils3.setStatusBarDarkIcons(this, !isDarkMode);
        getWindow().setNavigationBarColor(getResources().getColor(
                com.jallevio.client.search.R.color.color_c32));
    }

    /**
     * Runs after initStatusBar and reapplies the status bar with another color and forced dark
     * icons, so these values are the ones left in place. It needs initView to have run, since it
     * uses searchInput.
     */
    public final void initListeners() {
        ViewUtils3.setViewHeightToStatusBar(this, topView);
        ViewUtils3.setWindowStatusBarColor(this,
                com.jallevio.client.search.R.color.home_goods_hot_bg_color);
        ViewUtils3.setMiuiStatusBarDarkMode(getWindow(), true);
        ViewUtils3.setStatusBarDarkIcons(this, true);

        if (!BaseUtils.isBlankString(searchHint)) {
            searchInput.setHint(searchHint);
        }
        // The no-argument Handler posts on the current thread's looper, so focus and the keyboard
        // are requested 300 ms later on the UI thread.
        new Handler().postDelayed(this::focusSearchInput, 300);
        searchInput.setOnEditorActionListener(this::onSearchAction);
        searchInput.setOnFocusChangeListener(this::onSearchFocusChanged);
    }

    /**
     * Rebuilds every history chip from scratch, skipping null entries. Chip text may span the
     * dialog width minus 2 × 56 dp minus 8 dp; for a 360 dp width that is 360 − 112 − 8 = 240 dp.
     */
    public final void refreshHistoryViews() {
        historyWordsLayout.removeAllViews();
        int maxWidth = BaseUtils.getDialogWidth(this) - BaseUtils.dpToPx(this, 56) * 2
                - BaseUtils.dpToPx(this, 8);
        for (int index = 0; index < historyWords.size(); index++) {
            if (historyWords.get(index) == null) continue;
            View wordView = LayoutInflater.from(this).inflate(R.layout.search_word, null);
            TextView wordText = wordView.findViewById(R.id.search_word_tv);
            String keyword = historyWords.get(index).getKeyWord();
            wordText.setMaxWidth(maxWidth);
            // Both views carry the keyword, and the click listener on the outer view reads its tag
            // through searchByTag.
            wordView.setTag(keyword);
            wordText.setTag(keyword);
            wordText.setText(keyword);
            wordView.setOnClickListener(this::onHistoryItemClick);
            historyWordsLayout.addView(wordView);
        }
    }

    /**
     * The hot panel is hidden when there are no words or the input already holds text, so hot
     * words appear only for an empty field.
     */
    public final void showHotWords(List<String> items) {
        if (items == null || items.size() == 0 || !BaseUtils.isBlankString(
                searchInput.getText().toString())) {
            hotLayout.setVisibility(View.GONE);
            return;
        }
        hotLayout.setVisibility(View.VISIBLE);
        int maxWidth = BaseUtils.getDialogWidth(this) - BaseUtils.dpToPx(this, 56) * 2
                - BaseUtils.dpToPx(this, 8);
        for (int index = 0; index < items.size(); index++) {
            if (items.get(index) == null) continue;
            View wordView = LayoutInflater.from(this).inflate(R.layout.search_word, null);
            TextView wordText = wordView.findViewById(R.id.search_word_tv);
            String keyword = items.get(index);
            wordText.setMaxWidth(maxWidth);
            wordView.setTag(keyword);
            wordText.setTag(keyword);
            wordText.setText(keyword);
            wordView.setOnClickListener(this::onHotItemClick);
            hotWordsLayout.addView(wordView);
        }
    }

    /**
     * With isNewSearch true, paging restarts at page 1 and the loading state is shown; with false,
     * the current page is requested and appended. A blank field makes this a no-op.
     */
    public final void doSearch(final boolean isNewSearch) {
        final String keyword = searchInput.getText().toString().trim();
        if (BaseUtils.isBlankString(keyword)) return;
        DeliveryUtil.setSoftInputShown(searchInput, false);
        searchInput.clearFocus();

        // The timestamp stored here is what initData later compares against the 30-day limit.
        final HistoryKeyWordBean historyItem = new HistoryKeyWordBean(
                Calendar.getInstance().getTimeInMillis(), keyword);
        // Moves a repeated word to the front: any entry equal to the new one, as
        // HistoryKeyWordBean's equals decides, is taken out before the insert.
        if (historyWords.contains(historyItem)) {
            historyWords.remove(historyItem);
        }
        historyWords.add(0, historyItem);
        if (historyWords.size() > MAX_HISTORY_SIZE) {
            historyWords.remove(historyWords.size() - 1);
        }
        // The full list is rewritten on every search, not only the new entry.
        SharedPerformanceManager.getDefaultInstance().putEncryptedString(SEARCH_HISTORY_KEY, new Gson().toJson(historyWords));
        // Chips are rebuilt now but the panel stays hidden until the input regains focus.
        refreshHistoryViews();
        historyLayout.setVisibility(View.GONE);
        hotLayout.setVisibility(View.GONE);
        rootView.setVisibility(View.VISIBLE);
        if (isNewSearch) {
            page = 1;
            footView.reset();
            rootView.showLoading();
        }
        // The keyword is captured per request, while page is read again inside the callbacks when
        // the response arrives.
        getSearchManager().querySelfService(keyword, page, new RequestCallback<QuerySelfServiceBean>() {
            public void onSuccess(QuerySelfServiceBean bean) {
                SelfHelpSearchActivity.this.trackLoadMore(keyword);
                SelfHelpSearchActivity.this.handleSearchResult(bean);
            }

            public void onFail(int errorCode, String errorMsg) {
                // A failure on the first page shows the empty state; on a later page the footer
                // goes to state 106, which is neither 101 nor 103, so a later scroll or tap
                // retries.
                if (page == 1) {
                    rootView.showEmpty();
                } else {
                    footView.setState(106);
                }
            }
        });
    }

    /**
     * A null or empty list counts as no results. Items from page 1 replace the adapter contents,
     * later pages are appended, and the page counter moves on only while fewer items than the
     * total are held.
     */
    public final void handleSearchResult(QuerySelfServiceBean bean) {
        if (bean == null || bean.getSelfServiceContentList() == null || bean.getSelfServiceContentList().size() == 0) {
            if (page == 1) {
                rootView.showEmpty();
            } else {
                footView.setState(106);
            }
        } else {
            if (page == 1) {
                adapter.getItems().clear();
            }
            adapter.getItems().addAll(bean.getSelfServiceContentList());
            adapter.notifyDataSetChanged();
            rootView.showContent();
            // Example with a total of 25 and 10 items per page: after page 1 the adapter holds 10,
            // so page becomes 2; after page 2 it holds 20, page becomes 3; page 3 adds 5, giving
            // 25 ≥ 25, and the footer goes to state 103.
            if (adapter.getItems().size() >= bean.getTotalCount()) {
                footView.setState(103);
            } else {
                page++;
                footView.reset();
            }
        }
    }

    /**
     * Routes both back views to onClick and gives the back, clear and delete-history controls
     * fixed spoken text for screen readers.
     */
    public final void setupAccessibility(View deleteBtn) {
        View backLayout = findViewById(R.id.back_button_layout);
        View backButton = findViewById(R.id.back_button);
        backLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        backLayout.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setText("\u8fd4\u56de");
            }
        });
        clearButton.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setText("\u6e05\u7a7a");
            }
        });
        deleteBtn.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setText("\u6e05\u7a7a\u641c\u7d22\u8bb0\u5f55");
            }
        });
    }

    /**
     * History is restored only when stored JSON exists; a parse error is logged and leaves the
     * current list unchanged. The hot-word request runs in every case.
     */
    public final void initData() {
        String historyJson = SharedPerformanceManager.getDefaultInstance().getEncryptString(SEARCH_HISTORY_KEY, null);
        if (historyJson != null) {
            try {
                historyWords = new Gson().fromJson(historyJson,
                        new TypeToken<List<HistoryKeyWordBean>>() {
                        }.getType());
            } catch (JsonSyntaxException e) {
                LogManager.e(TAG, "initData JsonSyntaxException");
            }
            // Drop history entries older than 30 days
            for (int i = historyWords.size() - 1; i >= 0; --i) {
                HistoryKeyWordBean item = historyWords.get(i);
                // Example: an entry saved 31 days ago gives an elapsed time of 2,678,400,000 ms,
                // which is over 2,592,000,000, so it is removed. The loop walks backwards so
                // removals don't shift entries it has not yet checked.
                long elapsed = Calendar.getInstance().getTimeInMillis() - item.getHistoryTimeMillis();
                if (elapsed > HISTORY_EXPIRE_MS) {
                    historyWords.remove(item);
                }
            }
            refreshHistoryViews();
            // The history panel is shown only when words remain after pruning and the input is
            // still empty.
            if (historyWords.size() == 0 || !BaseUtils.isBlankString(
                    searchInput.getText().toString())) {
                historyLayout.setVisibility(View.GONE);
            } else {
                historyLayout.setVisibility(View.VISIBLE);
            }
        }
        // Keeps the returned list in hotWords so the focus handler can show the panel again later;
        // a failed request leaves the hot panel as it was.
        getSearchManager().requestGetHotSearch("2",
                new RequestCallback<QuerySelfServiceHotBean>() {
                    @Override
                    public void onSuccess(QuerySelfServiceHotBean bean) {
                        if (bean == null || bean.getRuHotWord() == null) return;
                        showHotWords(hotWords = bean.getRuHotWord().getResultList());
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                    }
                });
    }

    /**
     * Binds every view the other init steps and handlers use, so it must run before initListeners
     * and initData.
     */
    public final void initView() {
        View rightLayout = findViewById(R.id.right_layout);
        View deleteBtn = findViewById(R.id.delete_history);
        deleteBtn.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        rootView = findViewById(R.id.rootView);
        historyLayout = findViewById(R.id.search_history);
        searchInput = findViewById(R.id.search_input_Et);
        historyWordsLayout = findViewById(R.id.search_history_gridview);
        hotWordsLayout = findViewById(R.id.hot_gridview);
        hotLayout = findViewById(R.id.hot_layout);
        clearButton = findViewById(R.id.delete_view);
        listView = findViewById(R.id.searchListView);
        clearButton.setOnClickListener(this);
        searchInput.addTextChangedListener(textWatcher);

        configureWordLayout(historyWordsLayout);
        configureWordLayout(hotWordsLayout);

        footView = new LoadFootView(this);
        footView.setDefaultBackground();
        footView.setFootBackgroundColor(ContextCompat.getColor(this,
                com.jallevio.client.search.R.color.transparent));
        footView.setFootOnClickListener(this::onFootClick);
        // The footer is added before setAdapter, which ListView requires on older platform
        // versions.
        listView.addFooterView(footView);
        adapter = new SelfHelpSearchAdapter(this);
        listView.setAdapter(adapter);
        listView.setScrollCallback(scrollListener);
        listView.setOnItemClickListener(this::onResultItemClick);
        setupAccessibility(deleteBtn);
    }

    /**
     * Back clears the text and reopens the keyboard while the clear button is visible, and
     * finishes only otherwise. The search button follows the same hint fallback and blank check as
     * the keyboard search action.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.back_button_layout || viewId == R.id.back_button) {
            if (clearButton.getVisibility() == View.VISIBLE) {
                searchInput.setText("");
                searchInput.requestFocus();
                DeliveryUtil.setSoftInputShown(searchInput, true);
                return;
            }
            finish();
        } else if (viewId == R.id.delete_history) {
            // Removes the stored key and empties the in-memory list, so the next search starts a
            // new history.
            SharedPerformanceManager.getDefaultInstance().remove(SEARCH_HISTORY_KEY);
            historyWords.clear();
            historyLayout.setVisibility(View.GONE);
        } else if (viewId == R.id.right_layout) {
            String query = searchInput.getText().toString().trim();
            if (BaseUtils.isBlankString(query) && searchInput.getHint() != null) {
                query = searchInput.getHint().toString().trim();
                searchInput.setText(query);
            }
            if (BaseUtils.isBlankString(query)) {
                ToastUtils.getInstance().showToast(SelfHelpSearchActivity.this,
                        R.string.input_search_word_important);
                return;
            }
            trackSearchClick(query, "1");
            doSearch(true);
        } else if (viewId == R.id.delete_view) {
            // Clearing the text triggers the text watcher, which hides the clear button again.
            searchInput.setText("");
            searchInput.requestFocus();
        } else {
            LogManager.i(TAG, "default");
        }
    }

    /**
     * Night mode and the window feature are set before super.onCreate and setContentView, which
     * they must precede to take effect.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (!ViewUtils3.isDarkMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        supportRequestWindowFeature(1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_help_search);
        try {
            // If reading the extra throws, searchHint keeps its empty default.
            searchHint = new SafeIntent(getIntent()).getStringExtra("searchWord");
        } catch (Exception e) {
            LogManager.e(TAG, "getStringExtra Exception");
        }
        trackLoad(searchHint);
        // Order matters: initListeners uses topView from initStatusBar and the views bound by
        // initView.
        initStatusBar();
        initView();
        initListeners();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the watcher that initView added to the input.
        searchInput.removeTextChangedListener(textWatcher);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key clears the typed text first instead of leaving the page
        if (keyCode == KeyEvent.KEYCODE_BACK && clearButton.getVisibility() == View.VISIBLE) {
            searchInput.setText("");
            searchInput.requestFocus();
            DeliveryUtil.setSoftInputShown(searchInput, true);
            return false;
        }
        // Every other key, and back while the clear button is hidden, gets the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
