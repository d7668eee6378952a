/*
 * Drives a search screen: typed and voice input, hot, history and link words, paged results,
 * sorting, recommended products and discover content, all on one activity base class that shares
 * many fields with SearchActivityCommon. A typed or tapped search flows through startSearch, then
 * searchByInput or searchWithHint, then searchWithLabel, doSearch, requestSearchData and
 * sendSearchRequest, where pageStep and lastScrollState decide whether a request is sent at all.
 * Scroll listeners drive the paging of recommended products and discover content, guarded by
 * isPendingLoad and isSearchIdle. Voice input runs through startVoiceRecognition,
 * recognizeAndSearch, showVoiceResult and onVoiceGoToSearch, timed by delayed uiHandler messages
 * that are removed before being re-sent, so at most one of each kind is queued.
 */
package com.jallevio.client.search.activity;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.huawei.jallevio.data.bean.PriceInterval;
import com.huawei.jallevio.data.bean.ProductLabel;
import com.huawei.jallevio.data.bean.ProductRecommendEntity;
import com.huawei.jallevio.data.bean.QueryActiveContentResp;
import com.huawei.jallevio.data.bean.SearchDiscoverContent;
import com.huawei.jallevio.data.bean.SearchDiscoverContentResponse;
import com.huawei.jallevio.data.bean.SearchLabel;
import com.huawei.jallevio.data.bean.SearchResultData;
import com.huawei.jallevio.data.bean.SearchVoiceGuideWordEntity;
import com.huawei.jallevio.data.bean.SearchWordData;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.bean.ProductModelInfo;
import com.jallevio.client.framework.data.HotWord;
import com.huawei.jallevio.data.bean.QueryHotWordResp;
import com.jallevio.client.framework.view.AutoWrapLinearLayout;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.framework.view.base.JallevioProgressBar;
import com.jallevio.client.monitor.HiAnalytcsSearch;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.search.R;
import com.jallevio.client.search.view.GridViewForScrollView;
import com.jallevio.client.search.view.WaveLineView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActiveContentHolder;
import unnamed.ActivityRecorder;
import unnamed.CommonUtils;
import unnamed.CommonUtils2;
import unnamed.DiscoverAdapter;
import unnamed.ExposureReporter;
import unnamed.IntentUtils;
import unnamed.ListBoundsUtils;
import unnamed.LogManager;
import unnamed.PageLoadHelper;
import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.RangeUtils;
import unnamed.RequestCallback;
import unnamed.RequestManager;
import unnamed.SearchHandler;
import unnamed.StatusBarUtils;
import com.jallevio.client.framework.utils.UIUtils;
import unnamed.SwitchManager;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * Acts as both the label listener for the discover adapter and the RequestCallback passed to the
 * search and recommend managers; its own onSuccess and onFail are empty, so those responses reach
 * this class through other methods.
 */
public class SearchActivityBase extends SearchActivityCommon implements DiscoverAdapter.LabelListener, RequestCallback {
  /**
   * Carries every delayed message and runnable this class posts; onDestroy clears it and sets it
   * to null, so the methods that test it for null do nothing after destruction.
   */
  public SearchHandler uiHandler;

  /**
   * Grid taps are resolved against recommendProducts by adapter position, so the grid's adapter
   * must keep the same order as that list.
   */
  public AdapterView.OnItemClickListener recommendItemClickListener = new AdapterView.OnItemClickListener() {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      openProductAt(recommendProducts, position);
    }
  };

  /**
   * Scroll listener for the recommend list: only the start of a finger drag matters here, and it
   * calls toggleSoftInput(0); the per-frame onScroll callback is left empty.
   */
  public AbsListView.OnScrollListener recommendScrollListener = new AbsListView.OnScrollListener() {
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
      if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
        toggleSoftInput(0);
      }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
  };

  /**
   * NestedScrollView calls this with (scrollX, scrollY, oldScrollX, oldScrollY), so i2 is the new
   * vertical offset; onScrollChanged runs under SearchActivityCommon.syncLock so it never overlaps
   * other code that holds the same lock.
   */
  public NestedScrollView.OnScrollChangeListener nestedScrollChangeListener = new NestedScrollView.OnScrollChangeListener() {
    @Override public void onScrollChange(NestedScrollView nestedScrollView, int i, int i2, int i3, int i4) {
      synchronized (SearchActivityCommon.syncLock) {
        onScrollChanged(i2);
      }
    }
  };
  /**
   * Posted by showLoadingDelayed with a 10000 ms delay; dismissBackLoading, startSearch,
   * closeLoadingDialog and onDestroy remove it, so it only fires if the loading layout was not
   * dismissed in time.
   */
  public Runnable hideLoadingRunnable = new Runnable() {
    @Override
    public void run() {
      // Restores loadingText, which showLoadingDelayed hides, so the next plain loading display
      // shows its text again.
      if (loadingLayout != null) {
        loadingLayout.setVisibility(View.GONE);
        if (loadingText != null) {
          loadingText.setVisibility(View.VISIBLE);
        }
      }
    }
  };
  /**
   * Moves voiceTipText by setting its top margin to the animated value, which is a pixel position,
   * not a 0 to 1 fraction; it is attached to slideInAnimator in startVoiceAnimation.
   */
  public ValueAnimator.AnimatorUpdateListener voiceResultMoveListener = new ValueAnimator.AnimatorUpdateListener() {
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
      float fraction = (Float) animation.getAnimatedValue();
      // The cast is only safe when the parent is a RelativeLayout, so other layout params are left
      // untouched and the text does not move.
      if (voiceTipText != null && voiceTipText.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) (voiceTipText.getLayoutParams());
        layoutParams.topMargin = (int) fraction;
        voiceTipText.setLayoutParams(layoutParams);
      }
    }
  };
  //语音转文字按钮监听事件
  public View.OnLongClickListener voiceLongClickListener = new View.OnLongClickListener() {
    // Always returns true, so a long press never falls through to a normal click, whichever branch
    // runs.
    @Override
    public boolean onLongClick(View v) {
      //判断语音转文字展示的布局是否展示，不展示直接break
      if (voiceRootLayout.getVisibility() == View.GONE) {
        LogManager.Companion.debug("SearchActivityBase","ASR: onLongClick  voiceRootLayout(gone)  -> return");
        return true;
      }
      //正在识别中，直接break
      if (isRecognizing) {
        LogManager.Companion.debug("SearchActivityBase","ASR: onLongClick  isRecognizing  -> return");
        return true;
      }
      //ACTION_UP,直接break;
      if (isSpeakingDone) {
        LogManager.Companion.debug("SearchActivityBase","ASR: onLongClick  isActionUp  -> return");
        // isSpeakingDone is a one-shot flag: the first long press after it is set is swallowed and
        // the flag is cleared, so the next long press can start recognition.
        isSpeakingDone = false;
        return true;
      }
      // Recognition starts only if the record-audio permission check passes; 144 is the request
      // code handed to PermissionUtils. When the check fails nothing else happens here.
      if(PermissionUtils.checkAndRequestPermission(SearchActivityBase.this,"android.permission.RECORD_AUDIO", 144)){
        LogManager.Companion.debug("SearchActivityBase","ASR: onLongClick  -> showVoice");
        //显示识别中的布局
        startVoiceRecognition();
      }
      LogManager.Companion.debug("SearchActivityBase","ASR: onLongClick   return true");
      return true;
    }
  };
  /**
   * Only afterTextChanged does work: every edit marks the next suggestion request as allowed
   * (isRelevanceSort) and goes through the 500 ms throttle in searchThrottled.
   */
  public TextWatcher searchTextWatcher = new TextWatcher() {
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
      // doSearch resets isRelevanceSort to false, so link words are requested again only after the
      // user edits the text once more.
      isRelevanceSort = true;
      searchThrottled();
    }
  };


  /**
   * Click handler for the chips that bindHistoryWords builds; the search word is read from the
   * chip's tag, set to the word text when the chip was created.
   */
  public View.OnClickListener historyWordClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View word) {
      // A view whose tag is not a String searches with an empty word, which startSearch then
      // routes to searchWithHint.
      String wordStr = "";
      if (word.getTag() instanceof String) {
        wordStr = (String) word.getTag();
      }
      rankingListView.setVisibility(View.GONE);
      searchResultLayout.setVisibility(View.VISIBLE);
      filterLayout.setVisibility(View.GONE);
      searchResultLayout.setBackgroundResource(R.color.transparent);
      searchIcon.setVisibility(View.VISIBLE);
      // The view switch happens before the search starts, so the result layout is already visible
      // when the loading dialog and request begin.
      onSetupDone();
      // 上报点击关键字埋点
      reportKeywordClick("3",wordStr,"1");
      startSearch(wordStr, false, null);
      queryActiveContent(wordStr);
    }
  };

  /**
   * Scroll listener for the list-mode result view; it hides the back-to-top button whenever there
   * are no results or the list is moving, and re-evaluates it only when scrolling stops.
   */
  public AbsListView.OnScrollListener listScrollListener = new AbsListView.OnScrollListener() {
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
      if (searchResult == null || CommonUtils2.isListEmpty(searchResult.getResultList())) {
        clearButton.setVisibility(View.GONE);
        return;
      }
      if (scrollState == SCROLL_STATE_IDLE) {
        updateBackTopVisibility(view);
      } else {
        clearButton.setVisibility(View.GONE);
      }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      if (view.equals(resultListView)) {
        // More recommended products are loaded only once the last visible row lies past the search
        // results in productList, i.e. inside the recommend rows appended below them;
        // canLoadMoreRecommend may also clear prdRecommendEntity as a side effect.
        if (canLoadMoreRecommend(prdRecommendEntity) && view.getLastVisiblePosition() > productList.size()) {
          loadMoreProducts();
        }
      }
      // Discover paging is checked on every scroll frame; checkDiscoverLoadMore itself requires
      // the list to be fully scrolled to the bottom and isSearchIdle to be true.
      checkDiscoverLoadMore(false, view, totalItemCount);
    }
  };

  /**
   * Scroll listener for the grid-mode result view; besides paging it keeps a per-position record
   * of the first visible child's height and top, reusing an existing record for that position when
   * one exists.
   */
  public AbsListView.OnScrollListener gridScrollListener = new AbsListView.OnScrollListener() {
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      firstVisiblePosition = firstVisibleItem;
      View firstChild = view.getChildAt(0);
      if (firstChild != null) {
        // 记录首个可见条目的高度和位置，用于计算滚动距离
        SearchActivity.ChildViewInfo childViewInfo = null;
        if (itemRecords.get(firstVisibleItem) instanceof SearchActivity.ChildViewInfo) {
          childViewInfo = (SearchActivity.ChildViewInfo) itemRecords.get(firstVisibleItem);
        }
        if (childViewInfo == null) {
          childViewInfo = new SearchActivity.ChildViewInfo();
        }
        childViewInfo.height = firstChild.getHeight();
        childViewInfo.top = firstChild.getTop();
        // The record is written back on every scroll frame, so the stored height and top always
        // reflect the latest layout of that item.
        itemRecords.append(firstVisibleItem, childViewInfo);
        // Back-to-top appears once the measured scroll passes twice the screen height; for example
        // on a 2340 px tall screen it shows past 4680 px. searchType 11 always hides it.
        if (getScrollYr() > UIUtils.getScreenHeight(SearchActivityBase.this) * 2) {
          if (searchType != 11) {
            clearButton.setVisibility(View.VISIBLE);
          } else {
            clearButton.setVisibility(View.GONE);
          }
        } else {
          clearButton.setVisibility(View.GONE);
        }
      }
      if (view.equals(resultGridView)) {
        // Unlike the list listener, the grid calls loadMoreRecommend, which applies its own
        // position check through PageLoadHelper.
        if (canLoadMoreRecommend(prdRecommendEntity)) {
          loadMoreRecommend(view);
        }
      }
      checkDiscoverLoadMore(true, view, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
      if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
        toggleSoftInput(0);
      } else if (scrollState == SCROLL_STATE_IDLE && view.equals(resultGridView)
          && resultGridView.getLastVisiblePosition() < productList.size()) {
        reportListExposure(view);
      }
    }
  };

  /**
   * Click handler for the hot-word chips built by refreshHotWords; besides the word it reads the
   * word type, stored under the R.id.hot_grid_view_word_type tag key, for the analytics report.
   */
  public View.OnClickListener hotWordClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View word) {
      int wordTypeKey = R.id.hot_grid_view_word_type;
      // Missing or non-String type tags are reported as an empty string rather than failing the
      // click.
      String wordType = word.getTag(wordTypeKey) instanceof String ? (String) word.getTag(wordTypeKey) : "";
      String wordStr = "";
      filterLayout.setVisibility(View.VISIBLE);
      rankingListView.setVisibility(View.GONE);
      searchResultLayout.setVisibility(View.VISIBLE);
      filterLayout.setVisibility(View.GONE);
      searchResultLayout.setBackgroundResource(R.color.transparent);
      searchIcon.setVisibility(View.VISIBLE);
      onSetupDone();
      if (word.getTag() instanceof String) {
        wordStr = (String) word.getTag();
      }
      // 上报点击热词埋点
      reportHotWordClick("2", wordStr, "1", wordType);
      startSearch(wordStr, false, null);
      queryActiveContent(wordStr);
    }
  };

  /**
   * Closes the loading layout only when isBackLoadingShown confirms it was opened by
   * showLoadingDelayed, and cancels the pending hide runnable so it cannot run later.
   */
  public void dismissBackLoading() {
    LogManager.Companion.debug("SearchActivityBase", "dealBackLoading >>>");
    if (!isBackLoadingShown()) {
      return;
    }
    if (loadingLayout != null) {
      if (loadingText != null) {
        loadingText.setVisibility(View.VISIBLE);
      }
      loadingLayout.setVisibility(View.GONE);
      // Clearing isRecognizerStopped here makes isBackLoadingShown return false until
      // showLoadingDelayed sets it again.
      isRecognizerStopped = false;
    }
    if (uiHandler != null) {
      uiHandler.removeCallbacks(hideLoadingRunnable);
    }
  }

  /**
   * Clears all voice-session flags; startVoiceRecognition calls it first, so every recognition
   * attempt begins from the same state.
   */
  public void resetVoiceFlags() {
    isSpeakingDone = false;
    isVoiceStarted = false;
    isVoiceEnabled = false;
    isCollapsed = false;
    isVoiceRecording = false;
    isPermissionGranted = false;
    isRecognizerDestroyed = false;
    isRecognizing = false;
    isVoiceCancelled = false;
  }
  /**
   * Maps a sort tab position to sortType, sortOrder and pageIndex and then searches; positions 0
   * to 3 are sort orders and 4 opens the filter drawer. The order matters: applySortOption sets
   * pageStep to 1 and lastScrollState to 0 so that doSearch does not skip the request, and sets
   * isFirstPage only for position 0.
   */
  public void selectSortOption(int position) {
    switch (position) {
      case 0:
        // For position 0 isFirstPage becomes true, so requestSearchData ignores pageIndex and
        // sortOrder and sends page "0" with sort "desc".
        pageIndex = 0;
        sortOrder = "desc";
        sortType = "relevance";
        notifyLabelChanged();
        applySortOption(position);
        searchWithFlags(true, true, ExposureReporter.getInstance().getSelectedLabel());
        break;
      case 1:
        sortType = "newes";
        notifyLabelChanged();
        applySortOption(position);
        pageIndex = 2;
        sortOrder = "desc";
        searchWithFlags(true, true, ExposureReporter.getInstance().getSelectedLabel());
        break;
      case 2:
        sortType = "popularity";
        notifyLabelChanged();
        applySortOption(position);
        pageIndex = 3;
        sortOrder = "desc";
        searchWithFlags(true, true, ExposureReporter.getInstance().getSelectedLabel());
        break;
      // Price sorting toggles: applySortOption flips isSortDefault before sortOrder is derived.
      // First tap from relevance gives isSortDefault true, sortType "pricedown", sortOrder "desc";
      // a second tap gives false, "priceup", "asc".
      case 3:
        pageIndex = 1;
        applySortOption(position);
        notifyLabelChanged();
        sortOrder = isSortDefault ? "desc" : "asc";
        setPriceSort(sortOrder, false);
        searchWithFlags(true, true, ExposureReporter.getInstance().getSelectedLabel());
        break;
      case 4:
        // The filter drawer opens from the end edge, which is left or right depending on the
        // layout direction.
        drawerLayout.openDrawer(GravityCompat.END);
        // 打开筛选项埋点
        HiAnalytcsSearch.setSearchType(null);
        HiAnalyticsControl.onEvent(context, "100090201", new HiAnalytcsSearch(keyword, "1"));
        break;
      default:
        break;
    }
  }
  /**
   * Reads the device mode from the application (mode 2 sets isDarkMode) and applies the matching
   * button styles, an 8 dp right margin and 8 dp left padding; otherwise margins and padding are
   * zero.
   */
  public void applyRingPadding() {
    isDarkMode =
        2 == JallevioFrameworkApplication.getInstance().getAppId();
    LogManager.Companion.info("SearchActivityBase", "init:isRing=" + isDarkMode);
    RangeUtils.setButtonStyle(sortText, true, this, isDarkMode);
    RangeUtils.setButtonStyle(leftOkButton, false, this, isDarkMode);
    // The margin is only changed when rightLayout sits in a RelativeLayout; other parents keep
    // their current margin.
    if (rightLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rightLayout.getLayoutParams();
      layoutParams.rightMargin = isDarkMode ? (BaseUtils.dpToPx(context, 8)) : 0;
      rightLayout.setLayoutParams(layoutParams);
    }
    if (isDarkMode) {
      if (productTab != null) {
        productTab.setPadding(BaseUtils.dpToPx(context, 8), 0, 0, 0);
      }
      navigatorView.setPadding(BaseUtils.dpToPx(context, 8), 0, 0, 0);
    } else {
      if (productTab != null) {
        productTab.setPadding(BaseUtils.dpToPx(context, 0), 0, 0, 0);
      }
      navigatorView.setPadding(0, 0, 0, 0);
    }

  }

  /**
   * Called when a list stops scrolling: reports exposure for the list view while its last visible
   * row is still inside productList, then decides the back-to-top button from the scroll offset.
   */
  public void updateBackTopVisibility(AbsListView view) {

    if (view.equals(resultListView)
        && resultListView.getLastVisiblePosition() < productList
        .size()) {
      reportListExposure(view);
    }
    // Uses StatusBarUtils.getScrollY here, while the grid listener uses getScrollYr, so the two
    // views measure their offset in different ways.
    int scrollY = StatusBarUtils.getScrollY(view);
    LogManager.Companion.info("SearchActivityBase", "scrollY = " + scrollY);
    //滚动超过两屏时显示回到顶部按钮
    if (scrollY > UIUtils.getScreenHeight(SearchActivityBase.this) * 2 && searchType != 11) {
      clearButton.setVisibility(View.VISIBLE);
    } else {
      clearButton.setVisibility(View.GONE);
    }
  }
  /**
   * 发现请求是否可以加载更多
   *
   * @param view  AbsListView
   * @param total 条目总数
   */

  public void checkDiscoverLoadMore(boolean success, AbsListView view, int total) {
    // Invisible views never page, so a list hidden behind another mode cannot trigger discover
    // requests.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    float v = view.getHeight(); // ListView 高度
    int count = total;
    // All four conditions must hold: items exist, the last item is visible, the bottom of the last
    // child lines up with the list height within CommonUtils.isEqual, and no discover request is
    // in flight (isSearchIdle).
    if (count > 0 && view.getLastVisiblePosition() == count - 1
        && CommonUtils.isEqual(v, view.getChildAt(view.getChildCount() - 1).getBottom()) && isSearchIdle) {
      if (discoverResponse != null && !BaseUtils.isListEmpty(discoverResponse
          .getDiscoveryContentList())) {
        // isSearchIdle is set false before the request so later scroll frames do not send
        // duplicates; updateDiscoverAndFooter sets it back to true when a search response is
        // bound.
        isSearchIdle = false;
        // retryCount starts at 1 for a new search, becomes 2 after the first discover page and
        // grows by one for each full page of 20; at 10 or more, or when isLoadMoreIdle says so,
        // only the loading state 1 is set and no request is sent.
        if (retryCount >= 10 || isLoadMoreIdle(success)) {
          setSortLoading(success, 1);
        } else {
          setSortLoading(success, 0);
          refreshAdapters(null);
          requestContentSearch(retryCount);
        }
      }
    }
  }

  /**
   * Writes the result count into loadMoreText using a plural resource; a zero total or resultType
   * 2 shows zero, and a toast about no products appears only while the filter drawer is open.
   */
  public void updateResultCount(boolean success) {
    if (searchResult != null) {
      updateLabels(success, searchResult);
      if (searchResult.getTotalCount() != 0 && searchResult.getResultType() != 2) {
        loadMoreText.setText(getResources().getQuantityString(R.plurals.search_count, searchResult.getTotalCount(),
            searchResult.getTotalCount()));
      } else {
        loadMoreText.setText(getResources().getQuantityString(R.plurals.search_count, 0, 0));
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
          ToastUtils.getInstance().showToast(SearchActivityBase.this,
              getResources().getString(R.string.search_no_prd));
        }
      }
    } else {
      loadMoreText.setText(getResources().getQuantityString(R.plurals.search_count, 0, 0));
      if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
        ToastUtils.getInstance().showToast(SearchActivityBase.this, getResources().getString(R.string.search_no_prd));
      }
    }
    //商品列表请求回调埋点
    LinkedHashMap<String, String> params = new LinkedHashMap<>();
    // The analytics flag is derived from the result list, not the total count: "1" when any
    // product came back, otherwise "0".
    if (searchResult == null || BaseUtils.isListEmpty(searchResult.getResultList())) {
      params.put("result", "0");
    } else {
      params.put("result", "1");
    }
    params.put("load", "1");
    HiAnalyticsControl.reportEvent(context, "100090207", params);
  }

  /**
   * 显示搜索结果界面
   */
  public void showResultsView() {
    filterLayout.setVisibility(View.GONE);
    resultLayout.setVisibility(View.GONE);
    resultCountText.setVisibility(View.GONE);
    // bindHistoryWords returns at once for anything other than View.VISIBLE, so this call changes
    // nothing on screen.
    bindHistoryWords(View.GONE);
    searchResultLayout.setVisibility(View.VISIBLE);
    if (!isCategoryMode) {
      noResultActionBar.setVisibility(View.GONE);
      productTab.setVisibility(View.VISIBLE);
    } else {
      noResultActionBar.setVisibility(View.VISIBLE);
      noResultActionBar.setButtonVisibility(new int[]{-1, -1, -1, -1});
      productTab.setVisibility(View.GONE);
    }
    contentView.setVisibility(View.VISIBLE);
    onSetupDone();
    showNoResult(View.GONE);
    setRecommendVisibility(View.VISIBLE);
    resultListView.setVisibility(View.GONE);
    showGridList(View.GONE);
    navigatorLayout.setVisibility(View.GONE);
    headerLayout.setVisibility(View.GONE);
    listView.setVisibility(View.GONE);
    coordinatorLayout.setVisibility(View.GONE);
    // setRightMargin(16) here is undone by setRightMargin(0) in showHistoryView and showHotLayout.
    setRightMargin(16);
  }

  /**
   * Sends message 2 to uiHandler when there is input and message 1 when the input is empty; link
   * words are requested only while isRelevanceSort is true, i.e. after a user edit.
   */
  public void requestSearchSuggestions() {
    String input = getEditText(searchInput);
    if (!BaseUtils.isEmpty(input)) {
      if (isRelevanceSort) {
        //请求词条提示接口，条件：isRelevanceSort
        requestLinkWords(input);
      }
      uiHandler.sendEmptyMessage(2);
    } else {
      Message message = Message.obtain();
      message.what = 1;
      uiHandler.sendMessage(message);
    }
  }

  /**
   * Shows the no-result state: the drawer stays visible, showNoResult is passed View.VISIBLE, and
   * the result lists and recommend section are hidden.
   */
  public void showHistoryLayout() {
    drawerLayout.setVisibility(View.VISIBLE);
    filterLayout.setVisibility(View.GONE);
    resultLayout.setVisibility(View.GONE);
    bindHistoryWords(View.GONE);
    searchResultLayout.setVisibility(View.VISIBLE);
    onSetupDone();
    showNoResult(View.VISIBLE);
    setRecommendVisibility(View.GONE);
    resultListView.setVisibility(View.GONE);
    showGridList(View.GONE);
    navigatorLayout.setVisibility(View.GONE);
    headerLayout.setVisibility(View.GONE);
    listView.setVisibility(View.GONE);
    resultCountText.setVisibility(View.VISIBLE);
    coordinatorLayout.setVisibility(View.GONE);
  }

  /**
   * At most one suggestion request starts per 500 ms; edits inside that window are dropped, not
   * deferred. With keystrokes at 0, 300 and 600 ms, only those at 0 and 600 ms trigger a request.
   */
  public void searchThrottled() {
    //每500毫秒触发一次搜索提示词
    if (System.currentTimeMillis() - lastReportMillis > 500) {
      lastReportMillis = System.currentTimeMillis();
      resetLinkWordsLayout();
      requestSearchSuggestions();
    }
  }

  /**
   * Handles the voice time limit: marks recording as done, destroys the recognizer, and finishes
   * with recognizeAndSearch(false, false, false) unless a recognition result is already being
   * processed.
   */
  public void handleVoiceLimitReached() {

    isVoiceRecording = true;
    LogManager.Companion.debug("SearchActivityBase","ASR:handleMsg  -> SEARCH_VOICE_RECOGNIZE_LIMIT");
    destroyRecognizer();
    if (isRecognizing) {
      LogManager.Companion.debug("SearchActivityBase","ASR:handleMsg  -> SEARCH_VOICE_RECOGNIZE_LIMIT  isRecognizing -> break");
      return;
    }
    LogManager.Companion.debug("SearchActivityBase","ASR:handleMsg  -> SEARCH_VOICE_RECOGNIZE_LIMIT  -> recognizeAndSearch");
    recognizeAndSearch(false, false, false);
  }

  /**
   * The loading dialog is closed from a hot-word response only before any search request;
   * requestSearchData sets isLayoutDirty, after which this response leaves the loading state
   * alone.
   */
  public void applyHotWordHint(QueryHotWordResp queryHotWordResp) {
    if(!isLayoutDirty){
      closeLoadingDialog();
      headerLayout.setVisibility(View.GONE);
    }
    // Hint precedence: searchSource when it is non-empty, then the first hot word, then the
    // default search string when the list is empty. lastSearchText is updated in every non-null
    // case.
    if (queryHotWordResp != null) {
      List<HotWord> hotWords = queryHotWordResp.getHotWordList();
      if (BaseUtils.isListEmpty(hotWords)) {
        lastSearchText = getResources().getString(R.string.search_product);
      } else {
        lastSearchText = hotWords.get(0).getWord();
      }
      if (!TextUtils.isEmpty(searchSource)) {
        searchInput.setHint(searchSource);
      } else {
        searchInput.setHint(lastSearchText);
      }
    }
  }

  /**
   * Resets sort, paging and exposure state for a fresh search and then runs it. The text watcher
   * is removed for the whole call so programmatic text changes cannot start suggestion requests,
   * and is added back at the end.
   */
  public void startSearch(String searchText, boolean isFromUrl, String voiceFlag) {
    // A caller-supplied voiceFlag (as searchFromVoiceText passes "3") keeps the voiceText field it
    // already set; without one the flag is recomputed from category mode.
    if (BaseUtils.isEmpty(voiceFlag)) {
      voiceText = getSearchTypeFlag();
    }
    searchSid = "";
    navigatorView.resetSelection();
    searchInput.removeTextChangedListener(searchTextWatcher);
    listView.setVisibility(View.GONE);
    if (uiHandler != null) {
      uiHandler.removeCallbacks(hideLoadingRunnable);
    }
    headerLayout.setVisibility(View.GONE);
    this.showLoadingDialog();
    isSortDefault = true;
    isInitialExposure = true;
    sortType = "relevance";
    // pageStep 1 with lastScrollState 0 is what lets doSearch clear productList and send the
    // request instead of returning early.
    pageStep = 1;
    lastScrollState = 0;
    isFirstPage = true;
    keyword = searchText;
    // Passed false for doSearch, so the call only sets isInitialExposure and sends nothing.
    searchWithFlags(false,false, null);
    ExposureReporter.getInstance().setSelectedLabel(null);
    // An empty keyword falls back to searching with the input's hint text.
    if(!CommonUtils2.isEmpty(keyword)){
      searchByInput(isFromUrl);
    }else{
      searchWithHint();
    }
    searchInput.addTextChangedListener(searchTextWatcher);
  }

  /**
   * Keeps the previous voice guide words when the new response is null or has an empty list, so
   * bindLinkWords keeps showing the last non-empty set.
   */
  public void setVoiceGuideWords(SearchVoiceGuideWordEntity
      searchVoiceGuideWordEntity) {
    if (searchVoiceGuideWordEntity == null) {
      return;
    }
    if (!BaseUtils.isListEmpty(searchVoiceGuideWordEntity
        .getResultList())) {
      voiceKeywords = searchVoiceGuideWordEntity.getResultList();
    }
  }

  /**
   * Builds one chip per non-null hot word and adds it to historyTagsView after layoutHotTags. The
   * maximum text width is the screen width minus two side margins (48 dp each when isDarkMode,
   * else 32 dp) minus 8 dp; at density 3 on a 1080 px screen that is 1080 - 192 - 24 = 864 px.
   */
  public void refreshHotWords() {
    layoutHotTags();

    int totalWidth;
    int padding;
    if (isDarkMode) {
      totalWidth = UIUtils.getScreenWidth(this)
          - BaseUtils.dpToPx(this, 48) * 2;
      padding = BaseUtils.dpToPx(this, 8);
    } else {
      totalWidth = UIUtils.getScreenWidth(this)
          - BaseUtils.dpToPx(this, 32) * 2;
      padding = BaseUtils.dpToPx(this, 8);
    }
    int maxWidth = totalWidth - padding;
    int size = hotWords.size();
    for (int entryIndex = 0; entryIndex < size; entryIndex++) {
      if (hotWords.get(entryIndex) != null) {
        View item = LayoutInflater.from(this).inflate(R.layout.hot_word, null);
        TextView wordView = (TextView) item.findViewById(R.id.tv_hot_word);
        String key = hotWords.get(entryIndex).getWord();
        wordView.setMaxWidth(maxWidth);
        // The word goes into the tag of both the item and its TextView; hotWordClickListener reads
        // it from the clicked item.
        item.setTag(key);
        wordView.setTag(key);
        wordView.setText(key);

        // 上报关键字类型
        String type = hotWords.get(entryIndex).getWordType();
        item.setTag(R.id.hot_grid_view_word_type, type);

        item.setOnClickListener(hotWordClickListener);
        historyTagsView.addView(item);
      }
    }
  }

  /**
   * Searches with the hint text as the keyword. An empty hint shows a toast, hides the result
   * layout and drawer and closes the loading dialog without searching.
   */
  public void searchWithHint() {
    CharSequence currentHint = searchInput.getHint();
    if (!TextUtils.isEmpty(currentHint)) {
      showLoadingDialog();
      searchInput.removeTextChangedListener(searchTextWatcher);
      setKeyword(currentHint.toString());
      searchIcon.setVisibility(View.VISIBLE);
      searchWithLabel(isFirstPage, currentHint.toString(), false, null, true);
    } else {
      ToastUtils.getInstance().showToast(this, R.string.input_search_word);
      searchResultLayout.setVisibility(View.GONE);
      drawerLayout.closeDrawer(GravityCompat.END);
      drawerLayout.setVisibility(View.GONE);
      closeLoadingDialog();
    }
  }

  /**
   * Index 0 is the darkest black and each later index is lighter (alpha cc, b3, 99, 80), with
   * every index of 4 or more sharing the lightest 66 alpha.
   */
  public void setLinkWordColor(int index, TextView view) {
    if (index == 0) {
      view.setTextColor(Color.parseColor("#cc000000"));
    } else if (index == 1) {
      view.setTextColor(Color.parseColor("#b3000000"));
    } else if (index == 2) {
      view.setTextColor(Color.parseColor("#99000000"));
    } else if (index == 3) {
      view.setTextColor(Color.parseColor("#80000000"));
    } else {
      view.setTextColor(Color.parseColor("#66000000"));
    }
  }


  /**
   * Get the drawer is opend on the side
   *
   * @return true/false
   */
  @Override
  public boolean isDrawerOpened() {
    // isDrawerVisible is also true while the drawer is only partly open during a slide, so this
    // returns true mid-animation as well.
    return this.drawerLayout.isDrawerOpen(GravityCompat.END)
        || this.drawerLayout.isDrawerVisible(GravityCompat.END);
  }
  /**
   * Ends the recording visuals and shows the recognised text. With no text it shows an error hint,
   * clears isRecognizing and schedules message 7 after 3000 ms.
   */
  public void showVoiceResult() {
    voiceHintLayout.setVisibility(View.GONE);
    waveLineView.stopAnim();
    waveLineView.setVisibility(View.GONE);
    uiHandler.removeMessages(12);
    if (BaseUtils.isEmpty(searchKeywordCache)) {
      isRecognizing = false;
      voiceEntryLayout.setVisibility(View.VISIBLE);
      bindLinkWords();
      voiceHintText.setVisibility(View.VISIBLE);
      voiceHintText.setText(context.getResources().getString(R.string.no_voice_detecetd));
      voiceHintText.setTextColor(getResources().getColor(R.color.huawei_red));
      scheduleVoiceTimeout(3000);
      return;
    }
    voiceFinalText = searchKeywordCache;
    // Text longer than 200 characters is cut to its first 200 before display.
    int length = new StringBuffer(voiceFinalText).length();
    if (200 < length) {
      voiceFinalText = voiceFinalText.substring(0, 200);
    }
    voiceTipText.setVisibility(View.VISIBLE);
    voiceTipText.setText(voiceFinalText);
    startVoiceAnimation();

    // Removing message 10 before re-sending it keeps only one pending; it is delivered 1500 ms
    // later, once the 500 ms slide-in has finished.
    uiHandler.removeMessages(10);
    uiHandler.sendEmptyMessageDelayed(10, 1500L);
  }

  /**
   * 调整联想词行数
   */
  public void adjustLinkWordLines() {
    final ViewTreeObserver observer = historyTagLayout.getViewTreeObserver();
    observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        if (historyTagLayout.getTop() != 0) {
          historyTagLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        if (recognizeState == 0) {
          recognizeState = voiceInputLayout.getTop() - historyTagLayout.getTop();
        }
        // Example at density 3: 27 dp is 81 px; a 300 px gap gives 3 whole lines, raised by one to
        // 4. A gap under 81 px gives 0 lines and is not raised.
        int CONTENT_LINES_H = UIUtils.dpToPx(SearchActivityBase.this, 27);//每行27(联想词内容高度与间距之和)
        int contentLinesCount = recognizeState / CONTENT_LINES_H;//能放几行
        if (contentLinesCount >= 1) {
          contentLinesCount = contentLinesCount + 1;
        }
        //根据实际高度判断应该显示的行数
        historyTagLayout.setMaxLines(contentLinesCount);
      }
    });
  }

  /**
   * Handles touch-down on the voice button. It returns true to stop handling when the voice layout
   * is hidden, a result is being processed or the permission check fails, setting
   * isActionDownCancel in each case; it returns false only when recording may proceed.
   */
  public boolean onVoiceDown() {
    isSpeakingDone = false;
    isActionDownCancel = false;
    //判断语音转文字展示的布局是否展示，不展示直接break
    if (voiceRootLayout.getVisibility() == View.GONE) {
      LogManager.Companion.debug("SearchActivityBase","ASR: ACTION_DOWN  voiceRootLayout(gone)  -> break");
      isActionDownCancel = true;
      return true;
    }
    voiceButton.setBackgroundResource(R.drawable.voice_button_background_enable);
    //正在识别中
    if (isRecognizing) {
      LogManager.Companion.debug("SearchActivityBase","ASR: ACTION_DOWN  isRecognizing  -> break");
      isActionDownCancel = true;
      return true;
    }
    //累计语音时间开始
    voiceStartTime = System.currentTimeMillis();
    LogManager.Companion.debug("SearchActivityBase","ASR: ACTION_DOWN");
    // Pending voice timeouts (messages 6, 7, 9 and 10) are dropped so a new press cannot be cut
    // short by timers from the previous session.
    removeVoiceMessages();
    RangeUtils.onVoiceTouch(this);
    if (PermissionUtils.checkAndRequestPermission(SearchActivityBase.this,"android.permission.RECORD_AUDIO", 144)) {
      return false;
    } else {
      isActionDownCancel = true;
      return true;
    }
  }

  /**
   * Replaces all voice input views with the entry layout and an error line in the given color
   * resource, and re-lists the guide words under it.
   */
  public void showVoiceError(String errorMsg, int resultColor) {
    voiceInputLayout.setVisibility(View.GONE);
    voiceTipText.setVisibility(View.GONE);
    voiceWaveLayout.setVisibility(View.GONE);
    voiceHintLayout.setVisibility(View.GONE);
    voiceEntryLayout.setVisibility(View.VISIBLE);
    bindLinkWords();
    voiceHintText.setVisibility(View.VISIBLE);
    voiceHintText.setText(errorMsg);
    voiceHintText.setTextColor(getResources().getColor(resultColor));
  }


  /**
   * Builds the page and sort parameters and sends the search. On a first search the page is "0"
   * and the sort "desc" whatever pageIndex and sortOrder hold; otherwise those two fields are
   * used.
   */
  public void requestSearchData(boolean first, String input, boolean isSourceUrl, SearchLabel SearchLabel, boolean reset, boolean isDataSourceDisabled, PriceInterval priceInterval) {
    // Recording pageStep in lastScrollState makes doSearch skip a later call for the same step
    // until something resets lastScrollState.
    lastScrollState = pageStep;
    String page;
    String sort;
    if (first) {
      page = String.valueOf(0);

      navigatorView.resetSelection();
      setPriceSort("asc", true);

      // Labels are cleared only for a first search that is not URL-driven and is on step 1, so
      // filtering inside a result set keeps its labels.
      if (!BaseUtils.isListEmpty(labelList) && !isSourceUrl && pageStep == 1) {
        labelList.clear();
        attributeInfo.refresh(isSearchShowEnabled());
      }
      sort = "desc";
    } else {
      LogManager.Companion.info("SearchActivityBase", "this is not defaut request");
      page = String.valueOf(pageIndex);
      sort = sortOrder;
    }

    // voiceBuffer is the input, page and sort joined with no separator; for input "phone", page
    // "0" and sort "desc" it holds "phone0desc", passed on as a request field.
    voiceBuffer = new StringBuilder(input).append(page).append(sort);
    isLayoutDirty = true;

    // voiceText is only defaulted when empty, so a voice search's "3" survives until startSearch
    // or searchCurrentInput resets it.
    if (BaseUtils.isEmpty(voiceText)) {
      voiceText = isCategoryMode ? "1" : "0";
    }
    if (!isSourceUrl && !reset) {
      voiceResultText = null;
    }
    sendSearchRequest(input, isSourceUrl, SearchLabel, reset, isDataSourceDisabled, priceInterval, page, sort);
    // keyword and isFirstPage are updated after the request is sent, so sendSearchRequest still
    // sees the previous values of both.
    keyword = input;
    isFirstPage = first;
  }

  /**
   * Sends the request with a page size of 20 and pageStep as a string; searchId comes from
   * preferences and is an empty string when absent. When isDataSourceDisabled is true all
   * recommendation state is cleared and the adapters are refreshed with the emptied list.
   */
  public void sendSearchRequest(String input, boolean isSourceUrl, SearchLabel SearchLabel, boolean reset, boolean isDataSourceDisabled, PriceInterval priceInterval, String page, String sort) {
    String searchId = SharedPerformanceManager.getInstance(this).getEncryptString("searchId", "");
    getSearchManager().requestSearchResult(input, page, sort, String.valueOf(20), String.valueOf(pageStep), searchId, "1", voiceBuffer.toString(), isSourceUrl, SearchLabel, reset, voiceText, searchSid, isDataSourceDisabled, priceInterval, this);
    if (isDataSourceDisabled) {
      isPendingLoad = false;
      prdRecommendEntity = null;
      recommendEntity = null;
      if (recommendDetails != null) {
        recommendDetails.clear();
      }
      refreshAdapters(recommendDetails);
    }
  }
  /**
   * Always passes fromSearch as true, so the discover branch of updateDiscoverAndFooter runs on
   * every call.
   */
  public void requestDiscover(boolean search, boolean discoverMore) {
    updateDiscoverAndFooter(true, search, discoverMore);
  }

  /**
   * 请求发现内容
   * @param retryCount
   */
  public void requestContentSearch(int retryCount) {
    getSearchManager().getContentSearchRequest(getEditText(searchInput),
        retryCount, this);
  }


  /**
   * With discoverMore the current page-1 discover response is bound; with search it is also bound
   * and discover paging restarts (retryCount 2, no stored later page, isSearchIdle true); with
   * neither, the stored later page is bound. The footer is then set from searchResult.
   */
  public void updateDiscoverAndFooter(boolean fromSearch, boolean search, boolean discoverMore) {
    if (fromSearch) {
      if (discoverMore) {
        if (discoverResponse != null && discoverResponse.isSuccess() && !CommonUtils2.isListEmpty(discoverResponse
            .getDiscoveryContentList())) {
          bindDiscoverContent(discoverResponse, true);
        }
      }
      if (search) {
        if (discoverResponse != null && discoverResponse.isSuccess() && !CommonUtils2.isListEmpty(discoverResponse
            .getDiscoveryContentList())) {
          bindDiscoverContent(discoverResponse, true);
          retryCount = 2;
          lastDiscoverResponse = null;
          isSearchIdle = true;
        }
      }
      if (!discoverMore && !search) {
        bindDiscoverContent(lastDiscoverResponse, false);
      }
    }
    //分页是否下一页
    SearchResultData SearchResultData = searchResult;
    // The footer stays visible in both cases: the load-more state while the result has a next
    // page, state 103 otherwise.
    if (SearchResultData != null && SearchResultData.isHasNextPage()) {
      recommendFootView.setVisibility(View.VISIBLE);
      recommendFootView.showLoadMore();
    } else {
      recommendFootView.setVisibility(View.VISIBLE);
      recommendFootView.setFooterState(103);
    }
    refreshAdapters(null);
  }

  public void onLabelUpdated(ProductLabel label) {
  }


  /**
   * Returns an empty string when reading the text throws for any reason, including a null
   * EditText, so callers never see null.
   */
  public String getEditText(EditText editText) {
    String textStr = "";
    try {
      textStr = editText.getText().toString();
    } catch (Exception localException) {
      LogManager.Companion.error("SearchActivityBase", "getEditTextString Exception");
    }
    return textStr;
  }

  /**
   * isPendingLoad stays true after a short recommend page, so this shows the end footer (state
   * 103) once paging has stopped.
   */
  public void showFooterIfPending() {
    if (isPendingLoad) {
      recommendFootView.setFooterState(103);
      recommendFootView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * 请求词条提示接口
   */
  public void requestLinkWords(String key) {
    getSearchManager().querySearchLinkRequest(key, this);
  }

  /**
   * Only when isAsrSilent is set and the input has just become empty: the flag is cleared and the
   * delayed loading layout is shown once.
   */
  public void resetLinkWordsLayout() {
    if (isAsrSilent && searchInput != null && TextUtils.isEmpty(searchInput.getText())) {
      isAsrSilent = false;
      showLoadingDelayed();
    }
  }

  public int getCurrentPage() {
    return recommendPage;
  }

  /**
   * Hides the loading text, shows the loading layout and sets isRecognizerStopped, which
   * isBackLoadingShown requires; after 10000 ms hideLoadingRunnable hides it unless dismissed
   * first.
   */
  public void showLoadingDelayed() {
    //显示loading
    if (loadingLayout != null) {
      if (loadingText != null) {
        loadingText.setVisibility(View.GONE);
      }
      loadingLayout.setVisibility(View.VISIBLE);
      isRecognizerStopped = true;
    }
    if (uiHandler != null) {
      uiHandler.postDelayed(hideLoadingRunnable, 10000);
    }
  }

  /**
   * Always passes reset as false; the last argument reaches doSearch as isDataSourceDisabled.
   */
  public void searchWithLabel(boolean first, String input, boolean isSourceUrl, SearchLabel SearchLabel, boolean useAfferted) {
    doSearch(first, input, isSourceUrl, SearchLabel, false, useAfferted);
  }

  /**
   * this function is used to get recommend result
   *
   * @param view AbsListView
   */
  public void loadMoreRecommend(AbsListView view) {
    if (view.getLastVisiblePosition() > PageLoadHelper.getLoadPosition(
        productList) && PageLoadHelper
        .canLoadMore(resultGridView.getLastVisiblePosition(), true, productList, parsePageNum(recommendEntity
                    .getPageNum())) && !isPendingLoad) {
      int page = recommendDetails.size() / 20 + 1;
      recommendManager.getRecommendProduectDetail(page, recommendEntity
          .getSid(), this);
      // isPendingLoad blocks further requests until onRecommendLoaded clears it for a later page.
      isPendingLoad = true;
    }
  }


  /**
   * Entry point for every result search. On step 1 it clears products, discover state and footer
   * before checking for a duplicate; any exception is logged and swallowed, so a failure leaves
   * the view without a request.
   */
  public void doSearch(boolean isDefaultSort, String input, boolean isSourceUrl, SearchLabel SearchLabel, boolean reset, boolean isDataSourceDisabled) {
    try {
      toggleSoftInput(0);
      isRelevanceSort = false;

      if (pageStep == 1) {
        productList.clear();
        retryCount = 1;
        discoverResponse = null;
        lastDiscoverResponse = null;
        recommendFootView.resetFooter();
        recommendFootView.setFooterState(104);
        refreshAdapters(null);
        clearButton.setVisibility(View.GONE);
        // 商品列表等待框请求埋点
        if (!isCategoryMode) {
          HiAnalytcsSearch.setSearchType(null);
          HiAnalyticsControl.onEvent(this, "100090002", new HiAnalytcsSearch(input, "1"));
        }
      }

      LogManager.Companion.info("SearchActivityBase", "lastPage : " + lastScrollState + " mPage : " + pageStep);
      // Returns when this step was already requested, e.g. when loadNextPage runs twice without
      // pageStep changing.
      if (lastScrollState == pageStep) {
        LogManager.Companion.info("SearchActivityBase", "return");
        return;
      }
      requestSearchData(isDefaultSort, input, isSourceUrl, SearchLabel, reset, isDataSourceDisabled, ExposureReporter.getInstance().getPriceInterval());
    } catch (Exception e) {
      LogManager.Companion.error("SearchActivityBase", "com.jallevio.client.search.activity.SearchActivity#getSearchResultData ");
    }
  }

  /**
   * Page 1 replaces recommendDetails and any other page appends to it. A total that is not a
   * multiple of 20 marks the last page: 20 + 20 + 7 = 47 leaves 47 % 20 = 7, so isPendingLoad
   * stays true and no further page is asked for.
   */
  public void onRecommendLoaded(ProductRecommendEntity productRecommendEntity) {
    if (canLoadMoreRecommend(productRecommendEntity)) {
      // On page 1 isPendingLoad is not cleared, so a page-1 result of exactly 20 leaves it as it
      // was before the response.
      if (1 == parsePageNum(productRecommendEntity.getPageNum())) {
        recommendDetails = productRecommendEntity.getProductList();
      } else {
        recommendDetails.addAll(productRecommendEntity.getProductList());
        isPendingLoad = false;
      }
      if (recommendDetails.size() % 20 != 0) {
        isPendingLoad = true;
      }
      bindRecommend(productRecommendEntity);
      refreshAdapters(recommendDetails);
      showFooterIfPending();
    }
  }

  public String getLastVoiceText() {
    return voiceResultText;
  }

  /**
   * Starts a fresh recognition session: resets the voice flags, clears the cached and final texts
   * and the input field, shows the inputting layout and the wave animation, then starts the
   * recogniser with asrIntent.
   */
  public void startVoiceRecognition() {
    resetVoiceFlags();
    voiceInputtingLayout.setVisibility(View.VISIBLE);
    searchKeywordCache = "";
    voiceFinalText = "";
    voiceTipText.setVisibility(View.GONE);
    voiceHintLayout.setVisibility(View.GONE);
    voiceWaveLayout.setVisibility(View.GONE);
    voiceEntryLayout.setVisibility(View.VISIBLE);
    voiceHintText.setVisibility(View.GONE);
    voiceInputLayout.setVisibility(View.VISIBLE);
    voiceButton.setBackgroundResource(R.drawable.voice_button_background_enable);
    //大圆背景设置为灰色
    voiceIdleLayout.setBackgroundResource(R.color.color_c32);
    bindLinkWords();
    LogManager.Companion.debug("SearchActivityBase","ASR:startRecognizing");
    asrRecognizer.startRecognizing(asrIntent);
    noSearchLayoutI.setVisibility(View.GONE);
    listView.setVisibility(View.GONE);
    // The input is emptied before listening so the recognised text later replaces it rather than
    // being appended.
    searchInput.setText("");
    searchInput.setCursorVisible(false);
    keyword = "";
    //显示动效
    waveLineView.setVisibility(View.VISIBLE);
    waveLineView.prepareAnim();
    waveLineView.startAnim();
  }

  /**
   * The parameter voiceText shadows the field of the same name, hence this.voiceText; the field is
   * set to "3" and passed to startSearch so it is not overwritten there.
   */
  public void searchFromVoiceText(String voiceText) {
    //隐藏热词布局
    rankingListView.setVisibility(View.GONE);
    //显示搜索结果试图
    searchResultLayout.setVisibility(View.VISIBLE);
    filterLayout.setVisibility(View.GONE);
    //设置 搜索列表背景色为 透明
    searchResultLayout.setBackgroundResource(R.color.transparent);
    //清除图标 设置为 显示
    searchIcon.setVisibility(View.VISIBLE);
    //设置搜索方式为语音搜索
    this.voiceText="3";

    onSetupDone();
    // The recognised text is saved as a search word before the search starts.
    RangeUtils.saveSearchWord(voiceText, this);
    startSearch(voiceText, false, this.voiceText);
    // The active-content query reads the input field, so it depends on the caller having already
    // put the text there, as onVoiceGoToSearch does.
    queryActiveContent(getEditText(searchInput));
  }
  /**
   * Prepares a sort change: hides the result views, shows the loading dialog and resets paging so
   * doSearch sends a new request. For index 3 it also flips or sets the price direction.
   */
  public void applySortOption(int index) {
    showGridList(View.INVISIBLE);
    resultListView.setVisibility(View.INVISIBLE);
    filterLayout.setVisibility(View.GONE);
    resultLayout.setVisibility(View.GONE);
    bindHistoryWords(View.GONE);
    this.showLoadingDialog();
    pageStep = 1;
    isFirstPage = index == 0;
    //点击价格
    if (3 == index) {
      // A repeated price tap flips the direction; coming from any other sort it always starts with
      // pricedown.
      if ("pricedown".equals(sortType) || "priceup".equals(sortType)) {
        isSortDefault = !isSortDefault;
      } else {
        isSortDefault = true;
      }
      sortType = (isSortDefault ? "pricedown" : "priceup");
    }
    lastScrollState = 0;

    // Non-price sorts reset the price control with the current sortOrder, which is still the
    // previous value for tabs 1 and 2 because selectSortOption sets sortOrder after this call.
    if (3 != index) {
      setPriceSort(sortOrder, true);
    }
    if (3 == index) {
      reportHotClick(String.valueOf(index + 1));
    }
  }
  /**
   * Closes the voice UI, stops its animations and searches with voiceFinalText; if that is empty
   * it calls onVoiceResultEmpty, which is empty here. Button backgrounds, isRecognizing and
   * pending voice messages are reset either way.
   */
  public void onVoiceGoToSearch() {
    //语音识别布局隐藏
    voiceRootLayout.setVisibility(View.GONE);
    //语音转文字布局隐藏
    voiceInputtingLayout.setVisibility(View.GONE);
    //停止动画
    cancelAnimators();
    if (!BaseUtils.isEmpty(voiceFinalText) && searchInput != null) {
      //设置查询框的内容
      searchInput.setText(voiceFinalText);
      //用语音文字搜索
      searchFromVoiceText(voiceFinalText);
    } else {
      LogManager.Companion.debug("SearchActivityBase","ASR:handleMsg  -> SEARCH_GOTOSEARCH  -> voiceResultsLast is empty");
      onVoiceResultEmpty();
    }
    voiceButton.setBackgroundResource(R.drawable.voice_button_background);
    voiceIdleLayout.setBackgroundResource(R.drawable.search_voice_background);
    isRecognizing = false;
    removeVoiceMessages();
  }

  /**
   * The slide-in animator is created inside post() so the layout and text heights are measured
   * before use. Example: a 1000 px layout and a 60 px text move the top margin from 650 to 470 px
   * over 500 ms. The fade-in animator starts at once.
   */
  public void startVoiceAnimation() {
    voiceTipText.post(new Runnable() {
      @Override
      public void run() {
        // 设置动画
        int layoutHeight = voiceInputtingLayout.getBottom() - voiceInputtingLayout.getTop();
        int voiceTipTextHeight = voiceTipText.getMeasuredHeight();
        slideInAnimator = ValueAnimator.ofFloat(layoutHeight / 2 + 150,
            layoutHeight / 2 - voiceTipTextHeight / 2);
        slideInAnimator.setDuration(500L); // 时间
        slideInAnimator.setInterpolator(new LinearInterpolator());
        slideInAnimator.addUpdateListener(voiceResultMoveListener); // 设置监听
        slideInAnimator.start(); // 开始执行动画
      }
    });
    // 设置动画
    slideOutAnimator = ValueAnimator.ofFloat(0, 1);
    slideOutAnimator.setDuration(500L);// 执行时间
    slideOutAnimator.setInterpolator(new LinearInterpolator());
    slideOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (Float) animation.getAnimatedValue();
        if (voiceTipText != null) {
          voiceTipText.setAlpha(fraction);
        }
      }
    });
    slideOutAnimator.start();
  }

  /**
   * Stores the list in activeList so setRecommendVisibility can bind it later, then binds each
   * holder only while its container is on screen and hides it otherwise; noResultHolder is always
   * bound when present.
   */
  public void bindActiveContent(QueryActiveContentResp activeContent) {
    activeList = activeContent.getResultList();
    if (noResultHolder != null) {
      noResultHolder.bindData(activeContent.getResultList());
    }
    if (discoverHolder != null && recommendView.isShown()) {
      discoverHolder.bindData(activeContent.getResultList());
      LogManager.Companion.warn("SearchActivityBase", "onSuccess: no Recomend", Boolean.TRUE);
    } else if (discoverHolder != null) {
      discoverHolder.setVisibility(View.GONE);
    }
    if (activeHolder != null && noResultView.isShown()) {
      activeHolder.bindData(activeContent.getResultList());
      LogManager.Companion.warn("SearchActivityBase", "onSuccess: no search", Boolean.TRUE);
    } else if (activeHolder != null) {
      activeHolder.setVisibility(View.GONE);
    }
  }

  /**
   * Restarts a single 40000 ms timeout, message 9, by removing any pending one first.
   */
  public void onDestroyVoiceTimeout() {
    if (uiHandler != null) {
      uiHandler.removeMessages(9);
      uiHandler.sendEmptyMessageDelayed(9, 40000L);

    }
  }
  /**
   * Shows the history chips and hides the search layouts; setRightMargin(0) undoes the 16 used by
   * showResultsView.
   */
  public void showHistoryView() {
    bindHistoryWords(View.VISIBLE);
    hideSearchLayouts();
    setRightMargin(0);
  }

  /**
   * If the text matches a keyword the matched value is opened as a URL; otherwise the word at
   * index linkWordsSize in hotSearchWords is searched. An out-of-range index or an empty keyword
   * returns without any search.
   */
  public void onLinkWordClick(int linkWordsSize, String
      wordText) {
    String itemText = wordText;
    if (!BaseUtils.isEmpty(itemText) && matchKeyword(itemText)) {
      LogManager.Companion.info("SearchActivityBase", "onItemClick:key=");
      IntentUtils.openUrl(this, matchedValue);
      // 点关联词进详情页上报埋点
      reportKeywordClick("4", getEditText(searchInput), "2");
    } else {
      searchResultLayout.setVisibility(View.VISIBLE);
      onSetupDone();
      lastScrollState = 0;
      String input;
      if (linkWordsSize < hotSearchWords.size()) {
        SearchWordData searchWord = hotSearchWords.get(linkWordsSize);
        if (searchWord == null || BaseUtils.isEmpty(searchWord.getKeyWord())) {
          return;
        }
        // The highlight font tags are stripped so only the plain keyword is searched and reported.
        input = searchWord.getKeyWord().replace("<font color='#CA141D'>", "").replace("</font>", "");
        // 上报点击关键字埋点
        reportKeywordClick("4", input, "1");
      } else {
        return;
      }

      startSearch(input, false, null);
      queryActiveContent(input);
    }
  }
  /**
   * Shows the no-search state with the hot layout; hideSearchLayouts also closes and hides the
   * drawer.
   */
  public void showHotLayout() {
    filterLayout.setVisibility(View.VISIBLE);
    resultLayout.setVisibility(View.VISIBLE);
    noSearchLayoutI.setVisibility(View.VISIBLE);
    hideSearchLayouts();
    setRightMargin(0);
  }
  /**
   * Shows the result lists in list or grid mode according to isSearchShowEnabled, with the
   * navigator, and hides the recommend and no-result sections; in category mode the action bar
   * replaces the second input view.
   */
  public void showSearchResultLayout() {
    searchResultLayout.setVisibility(View.VISIBLE);
    searchResultLayout.setBackgroundResource(R.color.transparent);
    contentView.setVisibility(View.GONE);
    if (isCategoryMode) {
      mJallevioActionBar.setVisibility(View.VISIBLE);
      secondSearchInputView.setVisibility(View.GONE);
    }
    coordinatorLayout.setVisibility(View.VISIBLE);
    filterLayout.setVisibility(View.GONE);
    resultLayout.setVisibility(View.GONE);
    bindHistoryWords(View.GONE);

    resultCountText.setVisibility(View.GONE);
    historyAdapter.setHeaderVisibility(View.VISIBLE);
    historyAdapter.setListMode(isSearchShowEnabled());
    drawerLayout.setVisibility(View.VISIBLE);
    onSetupDone();
    resultLayout.setBackgroundResource(R.color.transparent);
    if (isSearchShowEnabled()) {
      resultListView.setVisibility(View.VISIBLE);
      showGridList(View.GONE);
    } else {
      showGridList(View.VISIBLE);
      resultListView.setVisibility(View.GONE);
    }
    navigatorLayout.setVisibility(View.VISIBLE);
    showNoResult(View.GONE);
    setRecommendVisibility(View.GONE);
    headerLayout.setVisibility(View.GONE);
    listView.setVisibility(View.GONE);
  }
  /**
   * Hides the results, drawer, recommend and no-result sections; the drawer is closed before being
   * hidden so it is not left open when shown again.
   */
  public void hideSearchLayouts() {
    resultCountText.setVisibility(View.VISIBLE);
    coordinatorLayout.setVisibility(View.GONE);
    searchResultLayout.setVisibility(View.GONE);
    drawerLayout.closeDrawer(GravityCompat.END);
    drawerLayout.setVisibility(View.GONE);
    onSetupDone();
    showNoResult(View.GONE);
    setRecommendVisibility(View.GONE);
    headerLayout.setVisibility(View.GONE);
    listView.setVisibility(View.GONE);
  }


  /**
   * The recommend stub is inflated only on first use, while recommendView is still null; a
   * ViewStub can be inflated once, so later calls reuse the stored views.
   */
  public void setRecommendVisibility(int visibility) {
    if (recommendView == null) {
      View inflate = recommendStub.inflate();
      recommendView = inflate;
      clearHintText = (TextView) inflate.findViewById(R.id.recommend_tv);
      scrollView = (NestedScrollView) recommendView.findViewById(R.id.scroll_recomm_grid);
      gridView = (GridViewForScrollView) recommendView.findViewById(R.id.search_recommend_grid);
      gridView.setOnItemClickListener(recommendItemClickListener);
      emptyTipLayout = (RelativeLayout) recommendView.findViewById(R.id.rel_active_content);
      discoverHolder = new ActiveContentHolder(emptyTipLayout);
      discoverHolder.init();
    }
    // Tablet mode uses 4 columns with 16 dp side padding; otherwise 2 columns with 14 dp padding
    // when isDarkMode and 16 dp when not. The columns are reapplied on every call.
    if (isTabletMode(context)) {
      gridView.setPadding(BaseUtils.dpToPx(context, 16), 0, BaseUtils.dpToPx(context, 16), 0);
      gridView.setNumColumns(4);
    } else {
      gridView.setNumColumns(2);
      int padding = 0;
      if (isDarkMode){
        padding = 14;
      } else {
        padding = 16;
      }
      gridView.setPadding(BaseUtils.dpToPx(context,
          padding), 0, BaseUtils.dpToPx(context, padding), 0);
    }
    // activeList is bound only when showing, so content fetched while the view was hidden appears
    // the next time it is made visible.
    if (discoverHolder != null && visibility
        == View.VISIBLE) {
      discoverHolder.bindData(activeList);
    }
    recommendView.setVisibility(visibility);
    //隐藏的时候，滚动到顶部
    if (visibility == View.GONE && scrollView !=
        null) {
      scrollView.scrollTo(0, 0);
    }
  }

  /**
   * Returns "1" in category mode and "0" otherwise; used as the default voiceText search flag.
   */
  public String getSearchTypeFlag() {
    return isCategoryMode ? "1" : "0";
  }

  /**
   * close LodingDialog
   */
  public void closeLoadingDialog() {
    LogManager.Companion.info("SearchActivityBase","closeLoadingDialog");
    if (loadingLayout != null) {
      if (loadingText != null) {
        loadingText.setVisibility(View.VISIBLE);
      }
      loadingLayout.setVisibility(View.GONE);
    }
    if (progressBar != null) {
      progressBar.setVisibility(View.GONE);
    }
    mActivityDialogIsShow = false;
    if (uiHandler != null) {
      uiHandler.removeCallbacks(hideLoadingRunnable);
    }
  }

  /**
   * Does nothing unless visible is View.VISIBLE and historyWords has entries; callers passing
   * View.GONE get no change. Otherwise it adds one chip per non-null word to hotTagsView and shows
   * filterLayout.
   */
  public void bindHistoryWords(int visible) {
    if (visible != View.VISIBLE) {
      return;
    }
    if (BaseUtils.isListEmpty(historyWords)) {
      return;
    }
    layoutHistoryTags();
    LayoutInflater inflater = LayoutInflater.from(this);
    int maxWidth;
    int padding;
    if (isDarkMode) {
      // The chip width limit is the screen width minus two margins (72 dp each when isDarkMode,
      // else 56 dp) minus 8 dp; at density 3 on a 1080 px screen: 1080 - 336 - 24 = 720 px.
      maxWidth = UIUtils.getScreenWidth(this) - BaseUtils.dpToPx(this, 72) * 2;
      padding = BaseUtils.dpToPx(this, 8);
    } else {
      maxWidth = UIUtils.getScreenWidth(this) - BaseUtils.dpToPx(this, 56) * 2;
      padding = BaseUtils.dpToPx(this, 8);
    }
    final int valueWidth = maxWidth - padding;
    // The delete listener is set again on each call, replacing the previous one.
    deleteHistoryLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        clearSearchHistory();
      }
    });
    int size = historyWords.size();
    for (int i = 0; i < size; i++) {
      if (historyWords.get(i) != null) {
        View convertView = inflater.inflate(R.layout.search_word, null);
        TextView tvSearchWord = (TextView) convertView.findViewById(R.id.search_word_tv);
        final String value = historyWords.get(i).getKeyWord();
        tvSearchWord.setMaxWidth(valueWidth);
        convertView.setTag(value);
        tvSearchWord.setTag(value);
        tvSearchWord.setText(value);

        convertView.setOnClickListener(historyWordClickListener);
        hotTagsView.addView(convertView);
      }
    }
    filterLayout.setVisibility(View.VISIBLE);
  }

  /**
   * Inflates the history header and result-count footer and binds the voice views. It must run
   * after searchIcon is assigned, as initView2 does before calling it, because it sets an
   * accessibility delegate on searchIcon.
   */
  public void initHistoryAndResultViews() {
    getLayoutInflater();
    headerView = LayoutInflater.from(this).inflate(R.layout.search_history_layout, null);
    historyTitleLayout = (RelativeLayout) headerView.findViewById(R.id.search_history);
    deleteHistoryLayout = (LinearLayout) headerView.findViewById(R.id.delete_history);
    hotTagsView = (AutoWrapLinearLayout) headerView.findViewById(R.id.search_history_gridview);
    filterLayout = (LinearLayout) headerView.findViewById(R.id.no_search_layout);
    resultLayout = (RelativeLayout) headerView.findViewById(R.id.hot_layout);
    historyTagsView = (AutoWrapLinearLayout) headerView.findViewById(R.id.hot_gridview);

    getLayoutInflater();
    emptyFooterView = LayoutInflater.from(this).inflate(R.layout.search_results_layout, null);
    footerView = emptyFooterView.findViewById(R.id.title_search_results);

    historyTagLayout = (AutoWrapLinearLayout) findViewById(R.id.link_words_layout);

    voiceInputtingLayout = (RelativeLayout) findViewById(R.id.voice_inputting_rootLayoutRL);//语音输入
    voiceRootLayout = (RelativeLayout) findViewById(R.id.voice_layout);
    voiceHintText = (TextView) findViewById(R.id.title_voice);
    //语音输入中
    voiceInputLayout = (LinearLayout) findViewById(R.id.voice_inputting_instructionsLL);
    waveLineView = (WaveLineView) findViewById(R.id.voice_print);
    voiceSlideTipText = (TextView) findViewById(R.id.voice_action_tipTV);
    voiceResultHint = (TextView) findViewById(R.id.try_to_say);
    voiceEntryLayout = (RelativeLayout) findViewById(R.id.voice_input_tipRL);
    voiceHintLayout = (LinearLayout) findViewById(R.id.voice_recognizer_loading);
    voiceTipText = (TextView) findViewById(R.id.voice_result);
    voiceWaveLayout = (LinearLayout) findViewById(R.id.voice_recognizer_short);

    //语音识别无结果自动滚动
    voiceHintText.setEllipsize(TextUtils.TruncateAt.END);
    voiceHintText.setSelected(true);
    voiceHintText.setFocusable(true);
    voiceHintText.setFocusableInTouchMode(true);

    // Both delegates replace the spoken text of their views with fixed Chinese labels, for
    // clearing history and for clearing the input.
    deleteHistoryLayout.setAccessibilityDelegate(new View.AccessibilityDelegate() {
      @Override
      public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setText("清空搜索记录");
      }
    });
    searchIcon.setAccessibilityDelegate(new View.AccessibilityDelegate() {
      @Override
      public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setText("清空");
      }
    });

  }

  /**
   * Shows the voice guide words one per line in historyTagLayout, each screen-wide, centred,
   * single-line at 14 dp and colored by position. With no words the hint is made invisible,
   * keeping its space.
   */
  public void bindLinkWords() {
    if (BaseUtils.isListEmpty(voiceKeywords)) {
      voiceResultHint.setVisibility(View.INVISIBLE);
      return;
    }
    int width = UIUtils.getScreenWidth(this);
    historyTagLayout.setContentWidth(width);
    // The line limit listener is attached before the words are added, so it applies once the new
    // views are laid out.
    adjustLinkWordLines();
    historyTagLayout.removeAllViews();
    TextView linkWordsTextView;
    for (int i = 0; i < voiceKeywords.size(); ++i) {
      if (voiceKeywords.get(i) != null) {
        linkWordsTextView = new TextView(this);
        linkWordsTextView.setWidth(width);
        linkWordsTextView.setGravity(Gravity.CENTER);
        int topPadding = UIUtils.dpToPx(this, 8);
        linkWordsTextView.setPadding(0, topPadding, 0, 0);
        linkWordsTextView.setSingleLine(true);
        linkWordsTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        linkWordsTextView.setText(voiceKeywords.get(i));
        setLinkWordColor(i, linkWordsTextView);
        RangeUtils.bindVoiceWordClick(i, linkWordsTextView, this);
        historyTagLayout.addView(linkWordsTextView);
      }
    }
    voiceResultHint.setVisibility(View.VISIBLE);
  }

  /**
   * Runs a typed search. A keyword that is only spaces shows a toast and closes the result views;
   * otherwise the text watcher is removed and the trimmed keyword is searched.
   */
  public void searchByInput(boolean isFormUrl) {
    if ("".equals(keyword.trim())) {
      ToastUtils.getInstance().showToast(this, R.string.input_search_word);
      searchResultLayout.setVisibility(View.GONE);
      drawerLayout.closeDrawer(GravityCompat.END);
      drawerLayout.setVisibility(View.GONE);
      closeLoadingDialog();
    } else {
      this.showLoadingDialog();
      searchInput.removeTextChangedListener(searchTextWatcher);
      // For URL-driven searches the input text is not replaced with the keyword.
      if (!isFormUrl) {
        setKeyword(keyword);
      }
      searchWithLabel(isFirstPage, keyword.trim(), false, null, true);
    }
  }

  /**
   * True only while the loading layout is visible and isRecognizerStopped is set; when the layout
   * is hidden the flag is also cleared, so this has a side effect on each call.
   */
  public boolean isBackLoadingShown() {
    boolean loadShow = loadingLayout != null && loadingLayout.getVisibility() == View.VISIBLE;
    if (!loadShow){
      isRecognizerStopped = false;
    }
    if (loadShow && isRecognizerStopped) {
      LogManager.Companion.debug("SearchActivityBase","isBackLoadingShown true");
      return true;
    } else {
      LogManager.Companion.debug("SearchActivityBase","isBackLoadingShown false");
      return false;
    }
  }

  /**
   * Empty voice text is never treated as matching, even when the input is empty too.
   */
  public boolean isSameAsInput(String voiceText) {
    boolean isSame = false;
    if (!CommonUtils2.isEmpty(voiceText)) {
      isSame = voiceText.equals(getEditText(searchInput));
    }
    return isSame;
  }

  /**
   * Binds the main views of the screen, then initHistoryAndResultViews. loadingText is looked up
   * inside loadingLayout, so progress_layout must exist in the content view.
   */
  public void initView2() {
    networkErrorLayout = (LinearLayout) findViewById(R.id.honor_channel_network_error);
    serverErrorLayout = (LinearLayout) findViewById(R.id.honor_channel_server_error);
    mJallevioActionBar = (JallevioActionBar) findViewById(R.id.actionbar);
    noResultActionBar = (JallevioActionBar) findViewById(R.id.noResultActionBar);
    searchInput = (EditText) findViewById(R.id.search_input_Et);
    loadingLayout = (LinearLayout) findViewById(R.id.progress_layout);
    loadingText = (TextView) loadingLayout.findViewById(R.id.tv_loading);
    listView = (ListView) findViewById(R.id.link_listView);
    productTab = findViewById(R.id.search_input_view);
    contentView = findViewById(R.id.navibar);
    secondSearchInputView = findViewById(R.id.search_input_view_ii);
    noSearchLayoutI = (LinearLayout) findViewById(R.id.no_search_layout_i);
    headerLayout = (LinearLayout) findViewById(R.id.refresh_layout);
    priceText = (TextView) findViewById(R.id.refresh);
    resultCountText = (TextView) findViewById(R.id.search_logo);
    searchIcon = (ImageView) findViewById(R.id.delete_view);
    noResultStub = (ViewStub) findViewById(R.id.search_no_result_vs);
    recommendStub = (ViewStub) findViewById(R.id.search_recomend_vs);
    searchResultLayout = (RelativeLayout) findViewById(R.id.search_result_layout);
    drawerLayout = (DrawerLayout) findViewById(R.id.leftDrawerLayout);
    searchBarLayout = (RelativeLayout) findViewById(R.id.search_left_layout);
    //对于排序的处理
    leftSelectLayout = (LinearLayout) findViewById(R.id.left_select_layout);
    leftOkButton = (LinearLayout) findViewById(R.id.left_ok_button);
    sortText = (TextView) findViewById(R.id.left_reset);
    loadMoreText = (TextView) findViewById(R.id.tv_left_count);
    progressBar = (JallevioProgressBar) findViewById(R.id.left_progress_bar);
    clearButton = (ImageButton) findViewById(R.id.s_backtop);
    rankingListView = (ListView) findViewById(R.id.hot_search_results_listView);

    initHistoryAndResultViews();
  }

  /**
   * Decides whether recommended products may be shown or paged. With no search results the answer
   * depends on the field prdRecommendEntity, not the argument; with 1 to 9 results, on whether the
   * argument has products; with 10 or more it clears prdRecommendEntity and returns false.
   */
  public boolean canLoadMoreRecommend(ProductRecommendEntity productRecommendEntity) {
    if (searchResult == null || productRecommendEntity == null) {
      return false;
    }

    List<ProductModelInfo> resultList = searchResult.getResultList();
    if (BaseUtils.isListEmpty(resultList)) {
      return prdRecommendEntity != null;
    } else if (resultList.size() < 10) {
      return !BaseUtils.isListEmpty(productRecommendEntity.getProductList());
    }

    prdRecommendEntity = null;
    return false;
  }

  /**
   * Sets the item handler for the ranking list; the keyword is captured at setup time and reported
   * with each click.
   */
  public void setHotItemClickListener(final String keyword) {
    rankingListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions are shifted by two before indexing rankingList; onHotSearchItemClick
        // checks the shifted index with ListBoundsUtils.isValidIndex before use.
        int positionTemp = position - 2;
        if (!BaseUtils.isListEmpty(rankingList)) {
          onHotSearchItemClick(positionTemp, keyword);
        }
      }
    });
  }

  /**
   * Requests the next result page only when the current result says one exists, using the selected
   * label and isSearchPending as the URL flag; doSearch still skips it unless pageStep differs
   * from lastScrollState, which this method does not change.
   */
  public void loadNextPage() {
    if (searchResult != null) {
      // 分页是否下一页
      if (searchResult.isHasNextPage()) {
        recommendFootView.setFooterState(101);
        searchWithLabel(isFirstPage, keyword, isSearchPending, ExposureReporter.getInstance().getSelectedLabel(), false);
      }
    }
  }

  /**
   * Shows the progress bar only while isDiscoverLoaded is false, and records that in
   * mActivityDialogIsShow.
   */
  public void showProgressDialog() {
    if (!isDiscoverLoaded) {
      if (progressBar != null) {
        progressBar.setVisibility(View.VISIBLE);
        mActivityDialogIsShow = true;
      }
    }
  }

  /**
   * this function is used to refresh data to list or grid
   */
  public void refreshListAdapter() {
    if (isSearchShowEnabled()) {
      ListAdapter recommendListAdapter = resultListView.getAdapter();
      if (isTabletMode(context)) {
        if (RangeUtils.isSameAdapter(recommendListAdapter, productAdapter.getClass(), pageStep) && pageStep
            != 1) {
          productAdapter.notifyDataSetChanged();
        } else {
          resultListView.setAdapter(productAdapter);
        }
      } else {
        if (RangeUtils.isSameAdapter(recommendListAdapter, hotTagAdapter.getClass(), pageStep) && pageStep
            != 1) {
          hotTagAdapter.notifyDataSetChanged();
        } else {
          resultListView.setAdapter(hotTagAdapter);
        }
      }
      checkInitialExposure(resultListView);
    } else {
      ListAdapter recommendAdapter = resultGridView.getAdapter();
      if (isTabletMode(context)) {
        if (RangeUtils.isSameAdapter(recommendAdapter, listAdapter.getClass(), pageStep)
            && pageStep != 1) {
          listAdapter.notifyDataSetChanged();
        } else {
          resultGridView.setAdapter(listAdapter);
        }
      } else {
        if (RangeUtils.isSameAdapter(recommendAdapter, recommendGridAdapter.getClass(), pageStep)
            && pageStep != 1) {
          recommendGridAdapter.notifyDataSetChanged();
        } else {
          resultGridView.setAdapter(recommendGridAdapter);
        }
      }
      checkInitialExposure(resultGridView);
    }
    refreshAdapters(null);
  }

  /**
   * Only the first label of a successful page-1 result is used; its category must be non-null and
   * non-empty and labelList non-empty for the update to happen.
   */
  public void updateLabels(boolean success, SearchResultData SearchResultData) {
    if (success && SearchResultData
        .getPageNum() == 1) {
      List<ProductLabel> labels = SearchResultData.getLabelList();
      if (BaseUtils.isListEmpty(labels)) {
        return;
      }
      ProductLabel label = labels.get(0);
      if (label == null || label.getCategory() == null) {
        return;
      }
      String category = label.getCategory();
      if (!BaseUtils.isListEmpty(labelList) && !BaseUtils.isEmpty(category)) {
        updateLabelCategory(label, category);
      }
    }
  }

  /**
   * Releases resources in order: request manager, switches, collectors, then the handler, which is
   * emptied and set to null so no queued message or runnable runs afterwards. Voice resources,
   * adapters and the drawer follow before super.onDestroy.
   */
  @Override
  public void onDestroy() {
    // 回收系统资源
    if (!isDestroyed()) {
      RequestManager.with(this).onDestroy();
    }
    if(SwitchManager.isEnabled()){
      SwitchManager.setEnabled(false);
    }
    // The active switch is turned off only when the screen was not reached from a detail page.
    if(!IntentUtils.isFromDetail()){
      SwitchManager.setActive(false);
    }
    if (recommendManager != null) {
      recommendManager = null;
    }
    if (attributeCollector != null) {
      attributeCollector.release();
    }
    // 释放handler
    if (uiHandler != null) {
      uiHandler.removeCallbacks(hideLoadingRunnable);
      uiHandler.removeCallbacksAndMessages(null);
      uiHandler = null;
    }
    toggleSoftInput(0);
    unregisterFinishReceiver();
    EventBus.getDefault().unregister(SearchActivityBase.this);
    JallevioFrameworkApplication.getInstance().removeActivity(this);
    ActivityRecorder.remove(this);
    destroyRecognizer();
    noSearchLayoutI.setVisibility(View.VISIBLE);
    if (isVoiceModeOn) {
      voiceHelper.release();
    }
    if (discoverAdapter != null) {
      discoverAdapter.release();
    }
    if (drawerLayout != null) {
      drawerLayout.closeDrawer(GravityCompat.END);
    }
    ExposureReporter.getInstance().setSelectedLabel(null);
    waveLineView.stopAnim();
    waveLineView.release();
    super.onDestroy();
  }

  @Override
  public void onFail(int errCode, String failContent) {
  }

  @Override
  public void onSuccess(Object object) {
  }

  /**
   * Page 1 becomes discoverResponse and is bound as a fresh list; later pages go to
   * lastDiscoverResponse and are bound as additions. Message 5 is sent to uiHandler 300 ms later
   * in both cases.
   */
  public void onEvent(SearchDiscoverContentResponse discoverResponse) {
    if (discoverResponse == null) {
      return;
    }
    if (discoverResponse.getPageNum() == 1) {
      this.discoverResponse = discoverResponse;
      requestDiscover(false, true);
    } else {
      lastDiscoverResponse = discoverResponse;
      requestDiscover(false, false);
    }
    if (uiHandler != null) {
      uiHandler.sendEmptyMessageDelayed(5, 300);
    }
    List<SearchDiscoverContent> contentList = discoverResponse
        .getDiscoveryContentList();

    if (!CommonUtils2.isListEmpty(contentList)) {
      //只有当取满20个的时候，才加载更多
      if (contentList.size() >= 20) {
        retryCount = retryCount + 1;
      }
      // Content ids that are empty are skipped before the analytics event is sent with the
      // keyword.
      List<String> discoverContentIds = new ArrayList<>();
      for (SearchDiscoverContent discoverId :
          contentList) {
        if (!TextUtils.isEmpty(discoverId.getContentId())) {
          discoverContentIds.add(
              discoverId.getContentId());
        }
      }
      HiAnalyticsControl.onEvent(this, "100090104", new HiAnalytcsSearch(discoverContentIds, "1", keyword));
    }
  }

  /**
   * Pausing stops the wave animation and hides it, pauses the collectors and adapter, and shows
   * noSearchLayoutI again.
   */
  @Override
  public void onPause() {
    isVoiceRunning = false;
    if (attributeCollector != null) {
      attributeCollector.pause();
    }
    noSearchLayoutI.setVisibility(View.VISIBLE);
    toggleSoftInput(0);
    if (discoverAdapter != null) {
      discoverAdapter.pause();
    }
    waveLineView.stopAnim();
    waveLineView.setVisibility(View.GONE);
    super.onPause();
  }

  /**
   * Copies the new label contents into the first entry of labelList whose category equals the
   * given one and stops there; no entry is added when none matches.
   */
  public void updateLabelCategory(ProductLabel label, String category) {
    for (int i = 0; i < labelList.size(); i++) {
      ProductLabel temp = labelList.get(i);
      if (temp != null && category.equals(temp.getCategory())) {
        temp.setLabelContentList(label
            .getLabelContentList());
        onLabelUpdated(temp);
        String clickKey = temp.getCategoryName();
        if (discoverAdapter != null) {
          discoverAdapter.updateLabel(clickKey, temp, this);
        }
        break;
      }
    }
  }

  /**
   * Sets isVoiceRunning after super.onResume, the reverse of onPause which clears it before
   * super.onPause.
   */
  @Override
  public void onResume() {
    super.onResume();
    isVoiceRunning = true;
    if (discoverAdapter != null) {
      discoverAdapter.resume();
    }
  }

  /**
   * keywordMap is replaced with a single title to URL entry before matchKeyword runs. With a URL,
   * a match opens it and any other title is searched; with no URL the title is always searched,
   * and both search paths hide the ranking list.
   */
  public void onHotSearchItemClick(int positionTemp, String keyword) {
    if(!ListBoundsUtils.isValidIndex(rankingList, positionTemp)) return;
    String key = rankingList.get(positionTemp).getTitle();
    String openUrl = rankingList.get(positionTemp).getOpenURL();
    keywordMap = new HashMap<>();
    keywordMap.put(key, openUrl);
    if (!BaseUtils.isEmpty(openUrl)) {
      // releaseExposureReporter runs only on the URL path, before the match check.
      releaseExposureReporter();
      if (matchKeyword(key)) {
        IntentUtils.openUrl(this, openUrl);
        // 推荐热词 item进入详情或者活动页面埋点
        reportKeywordPosition(key, keyword, "2", 1);
      } else {
        searchIcon.setVisibility(View.VISIBLE);
        // 推荐热词，带链接，点item搜索商品埋点
        reportKeywordPosition(key, keyword, "1", 1);
        startSearch(key, false, null);
        queryActiveContent(key);
        rankingListView.setVisibility(View.GONE);
      }
    } else {
      searchIcon.setVisibility(View.VISIBLE);
      // 推荐热词，无链接，搜索商品埋点
      reportKeywordPosition(key, keyword, "1", 1);
      startSearch(key, false, null);
      queryActiveContent(key);
      rankingListView.setVisibility(View.GONE);
    }
  }

  /**
   * Any failure hides all three active-content holders; the error text is not used.
   */
  public void onActiveContentFail(String error) {
    LogManager.Companion.warn("SearchActivityBase", "onFail:error msg", Boolean.TRUE);
    if (noResultHolder != null) {
      noResultHolder.setVisibility(View.GONE);
    }
    if (discoverHolder != null) {
      discoverHolder.setVisibility(View.GONE);
    }
    if (activeHolder != null) {
      activeHolder.setVisibility(View.GONE);
    }
  }

  /**
   * Same rule as loadMoreRecommend, but the flag is set before the request is sent, and the page
   * is derived from the held items: 20 items give page 2.
   */
  public void loadMoreProducts() {
    if (PageLoadHelper
        .canLoadMore(resultListView.getLastVisiblePosition(), false, productList, parsePageNum(recommendEntity
            .getPageNum())) && !isPendingLoad) {
      isPendingLoad = true;
      int page = recommendDetails.size() / 20 + 1;
      recommendManager.getRecommendProduectDetail(page, recommendEntity
          .getSid(), this);
    }
  }

  /**
   * Null responses are ignored, so the holders keep whatever they showed before.
   */
  public void onActiveContentSuccess(QueryActiveContentResp activeContent) {
    LogManager.Companion.warn("SearchActivityBase", "queryActiveContent:onSuccess", Boolean.TRUE);
    if (activeContent != null) {
      bindActiveContent(activeContent);
    }
  }

  /**
   * Returns 0 when the text is not a number; Integer.parseInt also throws NumberFormatException
   * for null, so null gives 0 too. Callers therefore treat bad input as page 0.
   */
  public int parsePageNum(String pageNum) {
    int page = 0;
    try {
      page = Integer.parseInt(pageNum);
    } catch (NumberFormatException e) {
      LogManager.Companion.error("SearchActivityBase", "parsePageNum NumberFormatException");
    }
    return page;
  }

  /**
   * 语音识别动画结束
   */
  public void cancelAnimators() {
    if (slideOutAnimator != null) {
      slideOutAnimator.cancel();
    }
    if (slideInAnimator != null) {
      slideInAnimator.cancel();
    }
  }

  /**
   * Skipped for an empty key or when the network is unavailable; results arrive through
   * onActiveContentSuccess and onActiveContentFail.
   */
  public void queryActiveContent(String key) {
    if (BaseUtils.isEmpty(key)
        || !BaseUtils.isNetworkAvailable(this)) {
      return;
    }
    getSearchManager().queryActiveContentRequest(context, key, new RequestCallback<QueryActiveContentResp>() {
      @Override
      public void onSuccess(QueryActiveContentResp activeContent) {
        onActiveContentSuccess(activeContent);
      }

      @Override
      public void onFail(int errCode, String failContent) {
        onActiveContentFail(failContent);
      }
    });
  }

  /**
   * Keeps one pending message 3 by removing it before sending it again 1000 ms later.
   */
  public void timer() {
    if (uiHandler != null) {
      uiHandler.removeMessages(3);
      uiHandler.sendEmptyMessageDelayed(3, 1000);
    }
  }

  public void requestSearchHistory(){
    getSearchManager().getSearchHistoryRequest(this);
  }

  /**
   * Restarts message 7 with the given delay; removing it first means a later call replaces the
   * earlier timeout instead of adding a second one.
   */
  public void scheduleVoiceTimeout(long voiceTimeout) {
    if (uiHandler != null) {
      uiHandler.removeMessages(7);
      uiHandler.sendEmptyMessageDelayed(7,  voiceTimeout);
    }
  }
  /**
   * The FROM_UCG intent extra, false when absent, decides whether search results are requested;
   * when true the footer title is hidden instead.
   */
  public void requestSearchResults(){
    boolean noResult = getIntent().getBooleanExtra("FROM_UCG", false);
    if (!noResult) {
      getSearchManager().getSearchResultsRequest(currentPage, pageSize,
          nextPage,this);
    } else {
      footerView.setVisibility(View.GONE);
    }
  }
  /**
   * 设置网络为故障
   *
   * @param mode 5为服务器为故障
   */
  public void updateNetworkErrorState(int mode) {
    switch (mode) {
      case 5:
        filterLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        bindHistoryWords(View.GONE);
        searchResultLayout.setVisibility(View.GONE);
        drawerLayout.closeDrawer(GravityCompat.END);
        onSetupDone();
        showNoResult(View.GONE);
        setRecommendVisibility(View.GONE);
        headerLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        networkErrorLayout.setVisibility(View.GONE);
        serverErrorLayout.setVisibility(View.VISIBLE);
        priceText.setVisibility(View.VISIBLE);
        resultCountText.setVisibility(View.VISIBLE);
        coordinatorLayout.setVisibility(View.GONE);
        break;
      case 4:
        filterLayout.setVisibility(View.GONE);
        searchResultLayout.setVisibility(View.GONE);
        drawerLayout.closeDrawer(GravityCompat.END);
        resultLayout.setVisibility(View.GONE);
        bindHistoryWords(View.GONE);
        onSetupDone();
        showNoResult(View.GONE);
        setRecommendVisibility(View.GONE);
        networkErrorLayout.setVisibility(View.VISIBLE);
        serverErrorLayout.setVisibility(View.GONE);
        priceText.setVisibility(View.VISIBLE);
        headerLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        resultCountText.setVisibility(View.VISIBLE);
        coordinatorLayout.setVisibility(View.GONE);
        break;
      default:
        break;
    }
  }
  /**
   * 请求语音推荐词.
   */
  public void requestVoiceWords() {
    getSearchManager().getSearchVoiceWordRequest(this);
  }


  /**
   * Clears the local list and the chips before the server request; its callbacks only log, so a
   * failed request still leaves the history cleared on screen.
   */
  public void clearSearchHistory() {
    bindHistoryWords(View.GONE);
    // 搜索历史清除了，提示文字也要隐藏
    historyTitleLayout.setVisibility(View.GONE);
    historyListAdapter.notifyDataSetChanged();
    if(historyWords!= null){
      historyWords.clear();
    }
    hotTagsView.removeAllViews();
    hotTagsView.resetLineCount();
    getSearchManager().clearSearchHitoryRequest(new RequestCallback<String>() {
      @Override
      public void onSuccess(String responseBean) {
        LogManager.Companion.debug("SearchActivityBase","clearSearchHistory,onSuccess");
      }

      @Override
      public void onFail(int errCode, String failContent) {
        LogManager.Companion.debug("SearchActivityBase","clearSearchHistory,onFail");
      }
    });
  }

  /**
   * Finishes a recording. Nothing happens except stopping the wave when a close is requested and
   * recognition has finished or a result is already being processed. With showVoiceIcon the
   * short-speech view is shown with a 3000 ms timeout; with a close the result is shown at once;
   * otherwise the processing hint appears and message 6 follows in 700 ms.
   */
  public void recognizeAndSearch(boolean showVoiceIcon, boolean closeRequested, boolean onRecognitionFinished) {
    voiceButton.setBackgroundResource(R.drawable.voice_button_background);
    waveLineView.stopAnim();
    waveLineView.setVisibility(View.GONE);
    uiHandler.removeMessages(12);
    if ((closeRequested && onRecognitionFinished) || (closeRequested && isRecognizing)) {
      LogManager.Companion.debug("SearchActivityBase","ASR: recognizeAndSearch  ->  return");
    } else {
      // isRecognizing is set here and cleared again in the two branches that end the session, so
      // only the waiting branch keeps it true.
      isRecognizing = true;
      voiceEntryLayout.setVisibility(View.GONE);
      voiceInputLayout.setVisibility(View.GONE);
      voiceTipText.setVisibility(View.GONE);
      voiceHintText.setVisibility(View.GONE);
      if (showVoiceIcon) {
        isRecognizing = false;
        destroyRecognizer();
        noSearchLayoutI.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        voiceInputtingLayout.setVisibility(View.VISIBLE);
        voiceHintLayout.setVisibility(View.GONE);
        voiceWaveLayout.setVisibility(View.VISIBLE);
        //大圆背景设置为灰色
        voiceIdleLayout.setBackgroundResource(R.color.color_c32);
        scheduleVoiceTimeout(3000);
      } else {
        voiceWaveLayout.setVisibility(View.GONE);
        if (closeRequested) {
          isRecognizing = false;
          destroyRecognizer();
          showVoiceResult();
        } else {
          voiceHintLayout.setVisibility(View.VISIBLE);
          uiHandler.removeMessages(6);
          uiHandler.sendEmptyMessageDelayed(6, 700);
        }
      }
    }
  }
  /**
   * 搜索键入内容.
   */
  public void searchCurrentInput() {
    rankingListView.setVisibility(View.GONE);
    releaseExposureReporter();
    pageStep = 1;
    lastScrollState = 0;
    searchSid = "";
    voiceText = getSearchTypeFlag();
    searchWithLabel(true, keyword, false, null, false);
  }

  /**
   * Removes the voice messages 6, 7, 9 and 10 together; message 12 is removed separately where
   * recording stops.
   */
  public void removeVoiceMessages() {
    if (uiHandler != null) {
      LogManager.Companion.debug("SearchActivityBase","ASR:removeDelayVoiceMessages");
      uiHandler.removeMessages(6);
      uiHandler.removeMessages(7);
      uiHandler.removeMessages(9);
      uiHandler.removeMessages(10);
    }
  }
  /**
   * 关闭语音识别器
   */
  public void closeVoiceOnError(String failContent, int textColor, long voiceTimeout) {
    LogManager.Companion.debug("SearchActivityBase","ASR:closeVoiceRecognizeWhenError isVoiceShort = " + isPermissionGranted + " recognizerHasDestroy = " + isRecognizerDestroyed + " isRecognizing = " + isRecognizing);
    if (!isPermissionGranted && !isRecognizerDestroyed && !isRecognizing) {
      destroyRecognizer();
      removeVoiceMessages();
      showVoiceError(failContent, textColor);
      scheduleVoiceTimeout(voiceTimeout);
    } else {
      LogManager.Companion.debug("SearchActivityBase","ASR:closeVoiceRecognizeWhenError");
    }
  }
  /**
   * Always marks the next result set for initial exposure; a search is sent only when doSearch is
   * true, using the current keyword and isFirstPage.
   */
  public void searchWithFlags(boolean doSearch, boolean isSourceUrl, SearchLabel SearchLabel) {
    isInitialExposure = true;
    if (doSearch) {
      searchWithLabel(isFirstPage, keyword, isSourceUrl, SearchLabel, false);
    }
  }

  public void onVoiceResultEmpty() {
  }
}
