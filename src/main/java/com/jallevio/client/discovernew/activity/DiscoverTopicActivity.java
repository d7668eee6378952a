/*
 * Shows one discussion topic: a header with title, description, counts and cover image, an
 * optional rules popup rendered as HTML in a web view, tag chips that filter the list, and a paged
 * list of recommended content. onCreate reads the topic id from the intent, binds the views, then
 * initData asks the presenter for the topic detail. onRequestTopicDetailSuccess fills the header,
 * builds the tags and requests page one; the recommendation callbacks append pages or show error
 * states, and the adapter's load-more callback requests the next page through loadMore. mPageNum,
 * mIsOver, mTopicDetail, mTagDetails and mRecommendList are shared by these callbacks, and a tag
 * click resets paging to page 1. EventBus is registered in onCreate and unregistered in onDestroy.
 */
package com.jallevio.client.discovernew.activity;

import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.uikit.hwimageview.widget.HwImageView;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;
import com.huawei.jallevio.data.bean.discover.DiscoverContentDetail;
import com.huawei.jallevio.data.bean.discover.TagDetail;
import com.huawei.jallevio.data.bean.discover.TopicDetail;
import com.huawei.jallevio.data.bean.uikit.DiscoverContentRecommendResponse;
import com.huawei.jallevio.data.bean.uikit.DiscoverContentTargetBeen;
import com.jallevio.client.discovernew.R;
import com.jallevio.client.discovernew.adapter.DiscoverTopicAdapter;
import com.jallevio.client.discovernew.view.DiscoverTageText;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.bean.ToastModel;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.entity.LoginEventEntity;
import com.jallevio.client.framework.mvpbase.MvpBaseActivity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.AutoWrapLinearLayout;
import com.jallevio.client.framework.view.ExceptionLayout;
import com.jallevio.client.framework.view.NoScrollWebView;
import com.jallevio.client.monitor.HiAnalytcsDiscover;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.uikit.manager.UIKitDataManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsBean;
import unnamed.ActivityCleaner;
import unnamed.AppGlobals;
import com.jallevio.client.framework.web.JallevioWebViewClient;
import unnamed.CornerRadiusTransform;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.discovernew.inter.IDiscoverTopicPresenter;
import com.jallevio.client.discovernew.inter.IDiscoverTopicView;
import unnamed.ImageLoader;
import unnamed.LoginComponentUtils;
import unnamed.LogManager;
import com.jallevio.client.discovernew.presenter.DiscoverFactory;
import unnamed.PageUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.UgcUtils;
import unnamed.ViewUtils3;
import com.jallevio.client.framework.web.WebViewUtils;

public class DiscoverTopicActivity extends MvpBaseActivity<IDiscoverTopicPresenter, IDiscoverTopicView> implements View.OnClickListener, IDiscoverTopicView {

  private static final String TAG = "DiscoverTopicActivity";

  private HwImageView mBackImg;

  private HwImageView mIconImg;

  private HwTextView mDeviceTitleTxt;

  private HwTextView mArticleNumTxt;

  private HwTextView mReadNumTxt;

  private HwTextView mNoteTxt;

  private RelativeLayout mRuleRl;

  private AutoWrapLinearLayout mAutoWrapLinearLayout;

  /**
   * Valid tags of the current topic after filterTag; the tag click listener walks this list by
   * index alongside the chip views in mAutoWrapLinearLayout.
   */
  private List<TagDetail> mTagList = new ArrayList<>();

  /**
   * Text of the currently selected tag chip, or null when no chip is selected.
   */
  private String mSelectTag;

  private HwImageView mArrowImg;

  /**
   * Tag filter sent with every loadRecommendList call. It is null after a topic loads without
   * valid tags, an empty list when tags exist but none is chosen, and after a click it holds the
   * tags whose name equals the selected chip text.
   */
  private List<TagDetail> mTagDetails = new ArrayList<>();

  private RecyclerView mRecyclerView;

  /**
   * Null until a topic detail load succeeds and reset to null on failure; loadMore, tag clicks and
   * reLoadData all check it before requesting the list.
   */
  private TopicDetail mTopicDetail;

  private String mTopicId;

  /**
   * 1-based page for the next list request; it grows by one for each successful response that
   * carries a content list, and a tag click resets it to 1.
   */
  private int mPageNum = 1;

  /**
   * isLoadComplete compares against twice this value, so a page with fewer than 20 items counts as
   * the last one.
   */
  private static final int NUM_PER_PAGE = 10;

  /**
   * Set once a successful response reports the last page; while true, loadMore and reLoadData
   * request nothing.
   */
  private boolean mIsOver = false;

  private DiscoverTopicAdapter discoverTopicAdapter;

  /**
   * Every item received so far across pages; the whole list is handed to the adapter on each
   * update.
   */
  private List<DiscoverContentTargetBeen> mRecommendList = new ArrayList<>();

  private HwImageView mCreateImg;

  /**
   * Latest rules popup; replaced on each showTopicRule call and dismissed in onDestroy if still
   * showing.
   */
  private PopupWindow popupWindow;

  private RelativeLayout mLoadingRl;

  private ExceptionLayout mExceptionLayout;

  /**
   * Becomes true the first time loadMore finds no network, so repeated offline load-more calls add
   * only one retry row.
   */
  private boolean mIsNetworkDisConnected;

  private RelativeLayout mTopRl;

  /**
   * Dimming view shown while the rules popup is open and hidden when it is dismissed.
   */
  private View mCoverView;

  private View mTopView;

  private RecyclerView.OnScrollListener mOnScrollListener;

  /**
   * Order matters: views must exist before initViews looks them up, mTopicId must be read before
   * initData uses it, and the fields bound in initViews are used by setFontSize and
   * initViewListener.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_discover_topic);
    setStatusBackground(R.color.ugc_background_color);
    getIntentData();
    initViews();
    setFontSize();
    controlStatusBar();
    initViewListener();
    initData();
    // Subscribes the ToastModel and LoginEventEntity handlers; the matching unregister is in
    // onDestroy.
    EventBus.getDefault().register(this);
    // Runs last in onCreate, choosing light status bar icons in dark mode and dark icons
    // otherwise.
    if (ViewUtils3.isDarkMode()){
      ViewUtils3.setStatusBarDarkIcons(this,false);
    }else{
      ViewUtils3.setStatusBarDarkIcons(this,true);
    }
  }

  private void controlStatusBar(){
    ViewUtils3.setWindowStatusBarColor(this, R.color.jallevio_white);
    ViewUtils3.setMiuiStatusBarDarkMode(getWindow(), true);
    ViewUtils3.setTranslucentStatusBar(this, true);
  }

  /**
   * Description:设置状态栏背景色
   *
   * @param resBack 状态栏背景色
   */
  private void setStatusBackground(int resBack) {
    // A NullPointerException here is only logged, so a missing window or colour does not stop
    // onCreate.
    try {
      getWindow().setStatusBarColor(getResources().getColor(resBack));
    } catch (NullPointerException ignore) {
      LogManager.getInstance().logInfo("DiscoverTopicActivity", "NullPointerException");
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    // Dismissing here keeps the popup from staying attached to a window whose activity is gone.
    if (popupWindow != null && popupWindow.isShowing()) {
      popupWindow.dismiss();
    }
  }

  /**
   * Neither check returns early: the presenter calls still run, and because the empty-id check
   * comes second, its EMPTY exception type replaces the NETWORK one when both apply.
   */
  private void initData() {
    LogManager.getInstance().logInfo("DiscoverTopicActivity","initData");
    //网络连接判断
    if (!BaseUtils.isNetworkAvailable(this)) {
      //如果断网就显示异常展示界面
      showExceptionLayout(ExceptionLayout.ExceptionType.NETWORK_EXCEPTION);
    }
    if (TextUtils.isEmpty(mTopicId)) {
      showExceptionLayout(ExceptionLayout.ExceptionType.EMPTY_EXCEPTION);
    }
    mPresenter.addContentViewRead(mTopicId);
    mPresenter.loadTopicDetail(mTopicId);
  }

  /**
   * Description:设置页面字体大小
   */
  private void setFontSize() {
    FontUtils.setTextSizeScaled((TextView) findViewById(R.id.txt_topic_title), 20.0F);
    FontUtils.setTextSizeScaled((TextView) findViewById(R.id.txt_activity_rule), 16.0F);
    FontUtils.setTextSizeScaled(mDeviceTitleTxt, 16.0F);
    FontUtils.setTextSizeScaled(mArticleNumTxt, 12.0F);
    FontUtils.setTextSizeScaled(mReadNumTxt, 12.0F);
    FontUtils.setTextSizeScaled(mNoteTxt, 12.0F);
  }

  private void initViewListener() {
    mBackImg.setOnClickListener(this);
    mArrowImg.setOnClickListener(this);
    mCreateImg.setOnClickListener(this);
    mIconImg.setOnClickListener(this);
    mRuleRl.setOnClickListener(this);
    // The load-more callback ignores its boolean argument; loadMore applies its own guards on
    // mIsOver, mTopicDetail and the network.
    discoverTopicAdapter = new DiscoverTopicAdapter(this);
    discoverTopicAdapter.setLoadMoreListener(needLoad -> loadMore());
    mRecyclerView.setAdapter(discoverTopicAdapter);
  }

  private void initViews() {
    mTopView = findView(R.id.top_title);
    int statusHeight = ViewUtils3.getStatusBarHeight(this);
    // Top padding equals the status bar height so the title row is not drawn under the translucent
    // status bar set in controlStatusBar.
    ViewUtils.setViewPaddingsCompat(mTopView, 0, statusHeight, 0, 0);
    mCoverView = findView(R.id.view_cover);
    mTopRl = (RelativeLayout) findView(R.id.rl_top);
    mLoadingRl = (RelativeLayout) findView(R.id.rl_loading);
    mBackImg = (HwImageView) findView(R.id.img_back_arrow);
    mIconImg = (HwImageView) findView(R.id.img_icon);
    mDeviceTitleTxt = (HwTextView) findView(R.id.txt_device_title);
    mArticleNumTxt = (HwTextView) findView(R.id.txt_article);
    mReadNumTxt = (HwTextView) findView(R.id.txt_read);
    // The counts stay hidden until dealTopicDetail fills them with real numbers.
    mArticleNumTxt.setVisibility(View.GONE);
    mReadNumTxt.setVisibility(View.GONE);
    mNoteTxt = (HwTextView) findView(R.id.txt_note);
    mRuleRl = (RelativeLayout) findView(R.id.rl_rule);
    mArrowImg = (HwImageView) findView(R.id.img_arrow);
    mAutoWrapLinearLayout = (AutoWrapLinearLayout) findView(R.id.ll_tags);
    mAutoWrapLinearLayout.setCommentLine(false);
    // Chips wrap within the screen width minus 10dp, spaced 8dp to the left and below each chip.
    mAutoWrapLinearLayout.setLayoutWidth(BaseUtils.getScreenWidth() - BaseUtils.dpToPx(this, 10.0F));
    mAutoWrapLinearLayout.setItemMarginBottom(BaseUtils.dpToPx(this, 8.0F));
    mAutoWrapLinearLayout.setItemMarginLeft(BaseUtils.dpToPx(this, 8.0F));
    mRecyclerView = (RecyclerView) findView(R.id.topic_recyclerview);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    mCreateImg = (HwImageView) findView(R.id.img_create);
    // Only when the app type is 2 does the create button get an 8dp right margin; any other type
    // keeps the margins from the layout.
    boolean isOversea = 2 == JallevioFrameworkApplication.getInstance2().getAppType();
    if (isOversea) {
      RelativeLayout.LayoutParams layoutParams = null;
      if (mCreateImg.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
        layoutParams = (RelativeLayout.LayoutParams) mCreateImg.getLayoutParams();

      }
      if (layoutParams != null) {
        layoutParams.setMargins(0, 0, BaseUtils.dpToPx(this, 8.0F), 0);
      }
      mCreateImg.setLayoutParams(layoutParams);
    }
    mExceptionLayout = findViewById(R.id.exception_layout);
  }

  private void getIntentData() {
    // Null when the extra is missing, in which case initData shows the empty-state layout.
    mTopicId = getIntent().getStringExtra("topicId");
  }

  /**
   * Shared listener for the header views and the exception layout. Clicks that
   * BaseUtils.isRepeatClick reports inside the 600 ms window are dropped. Every click then also
   * goes to doClickAction, which handles the ids this first chain does not, so at most one action
   * runs per click.
   */
  @Override public void onClick(View view) {
    if (BaseUtils.isRepeatClick(600L, 46)) {
      return;
    }

    if (view.getId() == R.id.img_arrow || view.getId() == R.id.rl_rule) {
      showTopicRule();

    } else if (view.getId() == R.id.img_back_arrow) {
      finish();

    } else if (view.getId() == R.id.img_create) {
      createTopic();

    } else {
      LogManager.getInstance().logDebug(TAG,"onClick else");
    }
    doClickAction(view);
  }

  @Override public void onConfigurationChanged(@NonNull Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Rebinds every list item so it is redrawn with the new configuration.
    discoverTopicAdapter.notifyDataSetChanged();
  }

  /**
   * The views it handles carry their DiscoverContentDetail in the view tag; anything else in the
   * tag is ignored.
   */
  private void doClickAction(View view) {
    if (view.getId() == R.id.tv_topic) {
      Object object = view.getTag();
      if (object instanceof DiscoverContentDetail) {
        DiscoverContentDetail discoverContentDetail = (DiscoverContentDetail) object;
        if (discoverContentDetail.getTopicDetail() != null &&
                discoverContentDetail.getTopicDetail().getTopicId() != null) {
          // Nothing opens when the tapped topic is the one already shown, or when this page's
          // topic has not loaded yet; for example, tapping topic "A" while on topic "A" returns
          // here.
          if (mTopicDetail == null ||
                  discoverContentDetail.getTopicDetail().getTopicId().equals(mTopicDetail.getTopicId())) {
            return;
          }
          VMPostcard vmPostcard = new VMPostcard("/discoverNew/topic");
          vmPostcard.withString("topicId", discoverContentDetail.getTopicDetail().getTopicId());
          VMRouter.navigation(this, vmPostcard);
        }
      }
    } else if (view.getId() == R.id.iv_play_icon) {
      Object object = view.getTag();
      if (object instanceof DiscoverContentDetail) {
        DiscoverContentDetail discoverContentDetail = (DiscoverContentDetail) object;
        VMPostcard vmPostcard = new VMPostcard("/discoverNew/video");
        vmPostcard.withString("contentId", discoverContentDetail.getContentId());
        // The activity's hash code, the same value passed to oneColumnDataChange when the list
        // items were built.
        vmPostcard.withString("positionType", String.valueOf(getHashCode()));
        VMRouter.navigation(this, vmPostcard);
      }
    } else if (view.getId() == R.id.content_pic) {
      Object object = view.getTag();
      jumpContent(object);
    } else if (view.getId() == R.id.exception_layout) {
      reLoadData();
    } else {
      LogManager.getInstance().logDebug(TAG,"doClickAction else");
    }
  }

  /**
   * Description:按内容类型跳转到对应详情页并上报点击
   *
   * @param object 被点击视图的tag
   */
  private void jumpContent(Object object) {
    // Reports the click before navigating. Content type 0 opens long content, 1 opens short
    // content, and any other value opens the video page; a missing topic id is reported as "".
    if (object instanceof DiscoverContentDetail) {
      DiscoverContentDetail discoverContentDetail = (DiscoverContentDetail) object;
      int contentType = discoverContentDetail.getContentType();
      String topicId = discoverContentDetail.getTopicDetail() != null
              && discoverContentDetail.getTopicDetail().getTopicId() != null
              ? discoverContentDetail.getTopicDetail().getTopicId() : "";
      AnalyticsBean analyticsBean = new AnalyticsBean(discoverContentDetail.getUid(), topicId, contentType);
      HiAnalyticsControl.reportHiAnalyticsValue(this, "100470103",
              new HiAnalytcsDiscover(discoverContentDetail.getContentId()).addNewParams(analyticsBean));
      int hashCode = getHashCode();
      if (contentType == 0) {
        VMRouter.navigation(this,
                "jallevio://com.jallevio.client/discoverNew/longContent?contentId=" + discoverContentDetail.getContentId()
                        + "&positionType=" + hashCode);
      } else if (contentType == 1) {
        VMRouter.navigation(this,
                "jallevio://com.jallevio.client/discoverNew/shortContent?contentId=" + discoverContentDetail.getContentId()
                        + "&positionType=" + hashCode);
      } else {
        VMRouter.navigation(this,
                "jallevio://com.jallevio.client/discoverNew/video?contentId=" + discoverContentDetail.getContentId()
                        + "&positionType=" + hashCode);
      }
    }
  }

  /**
   * Object.hashCode of this activity instance, so it stays the same for the activity's lifetime.
   */
  private int getHashCode() {
    return hashCode();
  }

  /**
   * Offline shows a network toast; online but not logged in starts the native login; otherwise it
   * opens the creation page.
   */
  private void createTopic() {
    if (BaseUtils.isNetworkAvailable(this)) {
      if (!BaseUtils.isLoggedIn(this)) {
        LoginComponentUtils.nativeLogin(this);
      } else {
        VMRouter.navigation(this, "jallevio://com.jallevio.client/discoverNew/ugcCreate");
      }
    } else {
      Toast.makeText(this, getString(com.jallevio.client.uikit.R.string.net_error), Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Builds a new popup on every call, which becomes the popupWindow that onDestroy dismisses.
   */
  private void showTopicRule() {
    //加载布局view
    LayoutInflater inflater = LayoutInflater.from(this);
    View rootView = inflater.inflate(R.layout.topic_rule_view, null);

    AppGlobals.getScreenType();
    NoScrollWebView mWebView = rootView.findViewById(R.id.webview_rule);
    // Without rules the web view is hidden, but the popup still opens with its close button.
    if (mTopicDetail != null && BaseUtils.isNotEmpty(mTopicDetail.getRules())) {
      mWebView.setInterceptTouchEvent(false);
      mWebView.setVerticalScrollBarEnabled(false);
      WebViewUtils rc = new WebViewUtils(this, mWebView);
      mWebView.setWebViewClient(new RuleWebViewClient());
      rc.setupWebView();
      mWebView.getSettings().setUseWideViewPort(false);
      mWebView.setInterceptTouchEvent(false);

      String css = SharedPerformanceManager.getInstance(this).
              getEncryptString("APK_PRDDETAIL_CSS", "");
      // The page starts with the stored CSS string (default ""), and the css variable is then
      // reused to hold the rules HTML appended after it.
      StringBuilder stringBuilder = new StringBuilder(css);
      css = mTopicDetail.getRules();
      if (!TextUtils.isEmpty(css)) {
        // Each "<img" is rewritten with size attributes so images follow the popup width, e.g.
        // "<img src=a>" becomes "<img height=\"auto\"; width=\"100%\" src=a>".
        css = css.replace("<img", "<img height=\"auto\"; width=\"100%\"");
      }
      if (css.endsWith("</div>")) {
        // Adds a line break before the final closing div only, e.g. "<div>a</div><div>b</div>"
        // becomes "<div>a</div><div>b<br></div>".
        css = replaceLast(css, "</div>", "<br></div>");
      }

      stringBuilder.append(css);
      // A null base URL is used, and link taps go to RuleWebViewClient, which handles every URL
      // itself.
      mWebView.loadDataWithBaseURL(null, stringBuilder.toString(), "text/html", "UTF-8", null);
    } else {
      mWebView.setVisibility(View.GONE);
    }

    popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT,
            (int) (BaseUtils.getWindowHeight(this) * 0.6F));
    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    popupWindow.setAnimationStyle(R.style.BuyParametesAnimation);
    // An empty ColorDrawable gives the popup a background, which PopupWindow uses to dismiss on
    // outside touches.
    popupWindow.setBackgroundDrawable(new ColorDrawable());
    popupWindow.setOutsideTouchable(true);
    popupWindow.setFocusable(true);
    // Every way of dismissing, whether outside touch, back key or the close button, ends here and
    // hides the cover view.
    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        popupWindow.dismiss();
        showOrHideCoverView(View.GONE);
      }
    });

    HwImageView imgClose = rootView.findViewById(R.id.img_rule_close);
    imgClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        popupWindow.dismiss();
        showOrHideCoverView(View.GONE);
      }
    });

    // Anchored to the bottom of the decor view; the cover view is faded in only after the popup is
    // showing.
    popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    ActivityCleaner.animateTopMargin(popupWindow.getContentView());
    showOrHideCoverView(View.VISIBLE);
  }

  /**
   * The regex matches the occurrence of toReplace that no later occurrence follows, which is the
   * last one; (?s) lets that lookahead cross newlines. Both arguments are read as regex and
   * replacement syntax, so they must not contain metacharacters such as $ or \; "</div>" and
   * "<br></div>" contain none.
   */
  private String replaceLast(String string, String toReplace, String replacement) {
    return string.replaceFirst("(?s)"+toReplace+"(?!.*?"+toReplace+")", replacement);
  }

  private void showOrHideCoverView(int visibility) {
    ViewUtils3.setViewVisibilityAnimated(this, visibility, mCoverView, true);
  }

  /**
   * Requests page mPageNum only while more pages remain and a topic is loaded. Offline, the first
   * call adds a retry row and later offline calls return without another.
   */
  private void loadMore() {
    LogManager.getInstance().logInfo("DiscoverTopicActivity","loadMore mPageNum:"+mPageNum);
    if (!mIsOver && mTopicDetail != null) {
      if (!BaseUtils.isNetworkAvailable(this)) {
        if (mIsNetworkDisConnected) {
          return;
        }
        mIsNetworkDisConnected = true;
        discoverTopicAdapter.addRetryView();
        return;
      }
      mPresenter.loadRecommendList(mPageNum, mTopicId, mTopicDetail.getRawTitle(), mTagDetails);
    }
  }

  /**
   * The list and create button stay hidden until the first recommendation response arrives and
   * shows them.
   */
  @Override public void onRequestTopicDetailSuccess(TopicDetail topicDetail) {
    LogManager.getInstance().logInfo("DiscoverTopicActivity", "onRequestDataSuccess");
    mLoadingRl.setVisibility(View.GONE);
    mTopRl.setVisibility(View.VISIBLE);
    mExceptionLayout.setVisibility(View.GONE);
    mRecyclerView.setVisibility(View.GONE);
    mCreateImg.setVisibility(View.GONE);
    mTopicDetail = topicDetail;
    if (mTopicDetail != null) {
      //活动详情信息加载
      dealTopicDetail(mTopicDetail);
      //封面图片加载
      String thumbnailUrl = mTopicDetail.getThumbnailUri();
      if (BaseUtils.isNotEmpty(thumbnailUrl)) {
        CornerRadiusTransform cornerRadiusTransform = new CornerRadiusTransform(this,
                ViewUtils3.dipToPx(this, 8.0F));
        cornerRadiusTransform.setCorners(true, true, true, true);
        ImageLoader.loadWithTransform(this, UgcUtils.fillRandomPlaceholder(thumbnailUrl),
                mIconImg, cornerRadiusTransform, R.drawable.icon_no_pic);
      } else {
        mIconImg.setImageResource(R.drawable.icon_no_pic);
      }

      //活动规则添加
      int rateNum = mTopicDetail.getCategoryCode();
      int positionType = 1;
      // Reset before makeTags, which replaces it with an empty list only when the topic has valid
      // tags, so the first request sends either null or an empty list.
      mTagDetails = null;
      // Category 1 shows the rules row when rules exist and reports position 2; category 2 reports
      // position 3 and gets tag chips in makeTags; any other category reports position 1.
      if (rateNum == 1) {
        if (mTopicDetail != null && BaseUtils.isNotEmpty(mTopicDetail.getRules())) {
          mRuleRl.setVisibility(View.VISIBLE);
        }
        positionType = 2;
      } else if (2 == rateNum) {
        positionType = 3;
      } else {
        LogManager.getInstance().logDebug(TAG,"onRequestTopicDetailSuccess else");
      }

      makeTags(topicDetail, rateNum);
      HiAnalyticsControl.reportHiAnalyticsValue(
              this, "100470101",
              new HiAnalytcsDiscover("1", positionType,
                      mTopicDetail.getTopicId(), mTopicDetail.getTitle()));
      mPresenter.loadRecommendList(mPageNum, mTopicId, mTopicDetail.getRawTitle(), mTagDetails);
    } else {
      // A successful call that returns no detail shows the empty-state layout.
      showExceptionLayout(ExceptionLayout.ExceptionType.EMPTY_EXCEPTION);
    }

  }

  /**
   * Description:初始化标签
   *
   * @param topicDetail 数据
   * @param category    类别
   */
  private void makeTags(TopicDetail topicDetail, int category) {
    // Every category with valid tags gets an empty filter list, but only category 2 gets chips
    // drawn.
    mTagList = topicDetail.getTags();
    mTagList = filterTag(mTagList);
    if (mTagList.size() > 0) {
      mTagDetails = new ArrayList<>();
      if (category == 2) {
        fillTags();
      }
    }
  }

  /**
   * Description:过滤掉空标签和标签名为空的标签
   *
   * @param tagList 原始标签
   * @return 有效标签
   */
  private List<TagDetail> filterTag(List<TagDetail> tagList) {
    // Returns a new list, never null; null or empty input gives an empty list, and null tags or
    // tags with empty names are dropped.
    List<TagDetail> validTags = new ArrayList<>();
    if (tagList != null && tagList.size() != 0) {
      for (int i = 0; i < tagList.size(); i++) {
        TagDetail tagDetail = tagList.get(i);
        if (tagDetail != null && BaseUtils.isNotEmpty(tagDetail.getTagName())) {
          validTags.add(tagDetail);
        }
      }
    }
    return validTags;
  }

  private static final int TAG_MAX_NUM = 10;

  private void fillTags() {
    DiscoverTageText discoverSureTopicText;
    // At most 10 chips are drawn, e.g. 15 tags give 10 chips.
    int showNum = mTagList.size() > TAG_MAX_NUM ? TAG_MAX_NUM : mTagList.size();
    if (showNum > 0) {
      for (int i = 0; i < showNum; i++) {
        TagDetail tagDetail = mTagList.get(i);
        mAutoWrapLinearLayout.setVisibility(View.VISIBLE);
        // The first inflation is used only for the type check; the chip that gets added comes from
        // a second inflation of the same layout.
        View tagItemView =
                View.inflate(this, R.layout.discover_tage_button_item, null);
        if (tagItemView instanceof DiscoverTageText) {
          discoverSureTopicText =
                  (DiscoverTageText) View.inflate(this, R.layout.discover_tage_button_item, null);

        } else {
          discoverSureTopicText = null;
        }
        if (discoverSureTopicText == null) {
          continue;
        }
        discoverSureTopicText.setText(tagDetail.getTagName());
        FontUtils.setTextSizeScaled(discoverSureTopicText, 12.0F);
        discoverSureTopicText.setSelected(false);
        discoverSureTopicText.setOnClickListener(mTagClickListener);
        mAutoWrapLinearLayout.addView(discoverSureTopicText);
      }
    } else {
      mAutoWrapLinearLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Description:点击标签监听
   */
  private View.OnClickListener mTagClickListener = new View.OnClickListener() {

    @Override
    public void onClick(View v) {
      if (BaseUtils.isRepeatClick(600L, 46)) {
        return;
      }

      if (mTopicDetail == null) {
        return;
      }

      //判断点击的是否是TextView，如果不是，直接return
      DiscoverTageText text;
      if (v instanceof DiscoverTageText) {
        text = (DiscoverTageText) v;
      } else {
        text = null;
      }
      if (text == null) {
        return;
      }
      // A fresh list on every click, so deselecting a chip leaves an empty filter.
      mTagDetails = new ArrayList<>();
      if (text.isSelected()) {
        text.setSelected(false);
        mSelectTag = null;
      } else {
        mSelectTag = text.getText().toString();
        //获取被点击视图的父视图
        AutoWrapLinearLayout parent;
        if (text.getParent() instanceof AutoWrapLinearLayout) {
          parent = (AutoWrapLinearLayout) text.getParent();
        } else {
          parent = null;
        }
        if (parent == null) {
          return;
        }
        //遍历ViewGroup中的所有标签，对其进行逐个判断
        for (int tagIndex = 0; tagIndex < mTagList.size(); tagIndex++) {
          DiscoverTageText textView =
                  parent.getChildAt(tagIndex) instanceof DiscoverTageText ? (DiscoverTageText) parent.getChildAt(tagIndex)
                          : null;
          dealTargetText(tagIndex, textView);
        }
      }

      mLoadingRl.setVisibility(View.VISIBLE);
      mExceptionLayout.setVisibility(View.GONE);
      mPageNum = 1;
      clearData();
      // Uses mPageNum after the reset above, so the request always asks for page 1.
      mPresenter.loadRecommendList(mPageNum, mTopicId, mTopicDetail.getRawTitle(), mTagDetails);
    }

  };

  /**
   * The list is hidden but keeps its space and is scrolled to the top; the adapter keeps showing
   * old items until the next success calls setItems.
   */
  private void clearData() {
    mRecommendList.clear();
    mRecyclerView.setVisibility(View.INVISIBLE);
    mRecyclerView.scrollToPosition(0);
  }

  /**
   * Chips are matched by their text, so every chip whose text equals mSelectTag is selected and
   * its tag added; the analytics position is 1-based, so the third chip reports 3.
   */
  private void dealTargetText(int tagIndex, DiscoverTageText textView) {
    if (mSelectTag != null && textView != null && textView.getText() != null && mSelectTag.equals(
            textView.getText().toString())) {
      textView.setSelected(true);
      mTagDetails.add(mTagList.get(tagIndex));
      //点击的是该tag
      HiAnalyticsControl.reportHiAnalyticsValue(
              this, "100470102",
              new HiAnalytcsDiscover(tagIndex + 1, mSelectTag));
    } else if (textView != null) {
      textView.setSelected(false);
    }
  }

  /**
   * handleTipView.
   *
   * @param type DiscoverMineType
   */
  private void handleTipView(DiscoverAccountDetailActivity.DiscoverMineType type) {
    LogManager.getInstance().logInfo("DiscoverTopicActivity","handleTipView type:handleTipView");
    mRecyclerView.setVisibility(DiscoverAccountDetailActivity.DiscoverMineType.NORMAL == type ? View.VISIBLE : View.GONE);
    switch (type) {
      case NORMAL:
      case SHOW_EMPTY:
        mExceptionLayout.setVisibility(View.GONE);
        mLoadingRl.setVisibility(View.GONE);
        break;
      default:
        handleLoadingOrErrorTipView(type);
        break;
    }
  }

  private void handleLoadingOrErrorTipView(DiscoverAccountDetailActivity.DiscoverMineType type) {
    LogManager.getInstance().logInfo("DiscoverTopicActivity","handleTipView2");
    switch (type) {
      // Loading and generic error states switch only between the spinner and the exception view,
      // without changing the exception type.
      case SHOW_LOADING:
        mExceptionLayout.setVisibility(View.GONE);
        mLoadingRl.setVisibility(View.VISIBLE);
        break;
      case SHOW_ERROR:
        mExceptionLayout.setVisibility(View.VISIBLE);
        mLoadingRl.setVisibility(View.GONE);
        break;
      // The network-error state hides the loading view and shows the exception view for retry.
      case SHOW_NET_ERROR:
        mExceptionLayout.setVisibility(View.VISIBLE);
        mExceptionLayout.setExceptionType(ExceptionLayout.ExceptionType.NETWORK_EXCEPTION);
        mExceptionLayout.setOnClickListener(this);
        mLoadingRl.setVisibility(View.GONE);
        break;
      default:
        break;
    }
  }

  //解析活动头部信息
  private void dealTopicDetail(TopicDetail topicDetail) {
    // A "#" is added when missing, e.g. "Camera" becomes "#Camera", while "#Camera" is kept; an
    // empty title leaves the existing text unchanged.
    String deviceTitle = topicDetail.getTitle();
    LogManager.getInstance().logInfo("DiscoverTopicActivity","onRequestDataSuccess title");
    if (BaseUtils.isNotEmpty(deviceTitle)) {
      if (!deviceTitle.startsWith("#")) {
        deviceTitle = "#" + deviceTitle;
      }
      mDeviceTitleTxt.setText(deviceTitle);
    }

    String deviceNote = topicDetail.getDescription();
    if (BaseUtils.isNotEmpty(deviceNote)) {
      mNoteTxt.setVisibility(View.VISIBLE);
      mNoteTxt.setText(deviceNote);
    } else {
      mNoteTxt.setVisibility(View.GONE);
    }

    // Null counts are shown as "0"; Locale.ROOT keeps the formatting the same on every device
    // locale.
    String articleNum = topicDetail.getContentCount() == null ? "0" : topicDetail.getContentCount();
    String readNum = topicDetail.getViewCount() == null ? "0" : topicDetail.getViewCount();
    mArticleNumTxt.setVisibility(View.VISIBLE);
    mReadNumTxt.setVisibility(View.VISIBLE);
    mArticleNumTxt.setText(
            String.format(Locale.ROOT, getString(R.string.article_num), articleNum));
    mReadNumTxt.setText(String.format(Locale.ROOT, getString(R.string.total_heat), readNum));

  }

  /**
   * Clears the topic so that a retry through reLoadData requests the detail again instead of the
   * list.
   */
  @Override public void onRequestTopicDetailFailed(int errCode, String errMsg) {
    mTopicDetail = null;
    mLoadingRl.setVisibility(View.GONE);
    mTopRl.setVisibility(View.GONE);
    mRecyclerView.setVisibility(View.GONE);
    mCreateImg.setVisibility(View.GONE);
    // The exception type depends on connectivity at the moment of failure: server error when
    // online, network error when offline.
    boolean isHasNet = BaseUtils.isNetworkAvailable(this);
    if (isHasNet) {
      mExceptionLayout.setExceptionType(ExceptionLayout.ExceptionType.SERVER_EXCEPTION);
    } else {
      mExceptionLayout.setExceptionType(ExceptionLayout.ExceptionType.NETWORK_EXCEPTION);
    }
    // Tapping the exception layout goes through onClick and doClickAction to reLoadData.
    mExceptionLayout.setOnClickListener(this);
  }

  /**
   * Does nothing once the last page is reached. Otherwise it reloads the topic detail if none is
   * loaded, or else the current page with the current tag filter.
   */
  private void reLoadData() {
    LogManager.getInstance().logInfo("DiscoverTopicActivity","reLoadData");
    if (mIsOver) {
      return;
    }
    mLoadingRl.setVisibility(View.VISIBLE);
    mExceptionLayout.setVisibility(View.GONE);
    if (mTopicDetail == null) {
      mPresenter.loadTopicDetail(mTopicId);
    } else {
      mPresenter.loadRecommendList(mPageNum, mTopicId, mTopicDetail.getRawTitle(), mTagDetails);
    }
  }

  /**
   * With items already shown, a retry row is appended to the list; with none, the whole list area
   * is replaced by the exception layout.
   */
  @Override public void onRequestRecommendListFailed(int errCode, String errMsg) {
    LogManager.getInstance().logInfo("DiscoverTopicActivity","onRequestRecommendListFailed");
    mLoadingRl.setVisibility(View.GONE);
    mTopRl.setVisibility(View.VISIBLE);
    if (mRecommendList != null && mRecommendList.size() > 0) {
      discoverTopicAdapter.addRetryView();
    } else {
      if (!BaseUtils.isNetworkAvailable(this)) {
        mExceptionLayout.setExceptionType(ExceptionLayout.ExceptionType.NETWORK_EXCEPTION);
      } else {
        mExceptionLayout.setExceptionType(ExceptionLayout.ExceptionType.SERVER_EXCEPTION);

      }
      mExceptionLayout.setOnClickListener(this);
      mRecyclerView.setVisibility(View.GONE);
      mCreateImg.setVisibility(View.GONE);
    }
  }

  /**
   * Responses arriving while offline are dropped; the network error view is shown only if nothing
   * has loaded yet.
   */
  @Override public void onRequestRecommendListSuccess(DiscoverContentRecommendResponse response) {
    LogManager.getInstance().logInfo("DiscoverTopicActivity","onRequestRecommendListSuccess");
    mLoadingRl.setVisibility(View.GONE);
    mTopRl.setVisibility(View.VISIBLE);
    if (response == null) {
      return;
    }
    if (!BaseUtils.isNetworkAvailable(this)) {
      if (mRecommendList == null || mRecommendList.size() == 0) {
        handleTipView(DiscoverAccountDetailActivity.DiscoverMineType.SHOW_NET_ERROR);
      }
      return;
    }
    // Computed before the success check; a failed response leaves mIsOver false so retry can load.
    int rateNum = isLoadComplete(response);
    mIsOver = response.isSuccess() && rateNum == 1;
    if (!response.isSuccess()) {
      // On failure, page 1 gets the full error view and later pages get a retry row.
      if (mPageNum == 1) {
        handleTipView(DiscoverAccountDetailActivity.DiscoverMineType.SHOW_ERROR);
      } else {
        discoverTopicAdapter.addRetryView();
      }
      return;
    }
    // The page advances whenever a content list is present, even if converting it yields no items.
    if (response.getContentDetailList() != null) {
      mPageNum += 1;
      List<DiscoverContentTargetBeen> discoverContentDetails =
              UIKitDataManager.getInstance().oneColumnDataChange(response.getContentDetailList(), getHashCode());
      if (!BaseUtils.isListEmpty(discoverContentDetails)) {
        mRecommendList.addAll(discoverContentDetails);
      }
    }
    // An empty result after appending, e.g. a first page with no items, shows the empty-state
    // layout instead of the list.
    if (mRecommendList == null || mRecommendList.size() == 0) {
      mRecyclerView.setVisibility(View.GONE);
      mCreateImg.setVisibility(View.GONE);
      mExceptionLayout.setVisibility(View.VISIBLE);
      mExceptionLayout.setExceptionType(ExceptionLayout.ExceptionType.EMPTY_EXCEPTION);
      return;
    }
    mRecyclerView.setVisibility(View.VISIBLE);
    mCreateImg.setVisibility(View.VISIBLE);
    mExceptionLayout.setVisibility(View.GONE);
    // Passes rateNum so the adapter adds its extra view only after the last page.
    updateRecycleView(mRecommendList, rateNum);
  }

  /**
   * 是否加载完成
   *
   * @param response DiscoverContentRecommendResponse
   * @return 加载状态，1为加载完成，0为可继续加载
   */
  private int isLoadComplete(DiscoverContentRecommendResponse response) {
    int rateNum = 0;
    //数据加载完毕
    if (response.isSuccess()) {
      List<DiscoverContentDetail> discoverContentDetails = response.getContentDetailList();
      boolean isEmpty = BaseUtils.isListEmpty(discoverContentDetails);
      if (isEmpty) {
        rateNum = 1;
      }
      if (discoverContentDetails == null || discoverContentDetails.size() < NUM_PER_PAGE * 2) {
        rateNum = 1;
      }
    } else {
      rateNum = 1;
      if (mPageNum == 1) {
        handleTipView(DiscoverAccountDetailActivity.DiscoverMineType.SHOW_ERROR);
      }
    }
    return rateNum;
  }

  /**
   * Hands the full accumulated list to the adapter on every call, not just the new page.
   */
  private void updateRecycleView(List<DiscoverContentTargetBeen> recommendList, int rateNum) {
    LogManager.getInstance().logInfo("DiscoverTopicActivity","updateRecycleView");
    if (BaseUtils.isListEmpty(recommendList)) {
      handleTipView(DiscoverAccountDetailActivity.DiscoverMineType.SHOW_EMPTY);
    } else {
      handleTipView(DiscoverAccountDetailActivity.DiscoverMineType.NORMAL);
      discoverTopicAdapter.setItems(recommendList);
      if (rateNum == 1) {
        discoverTopicAdapter.addLoadingView();
      }
    }
  }

  /**
   * Any ToastModel event shows the same failure toast whatever the event holds.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ToastModel toastModel) {
    LogManager.getInstance().logInfo("DiscoverTopicActivity","onEvent ToastModel");
    ToastUtils.getInstance().showToast(this, R.string.bottom_public_fail);
  }

  @Override
  public void onPointerCaptureChanged(boolean hasCapture) {}

  /**
   * Returns true for every URL, so the rules web view never loads a link itself. An empty URL is
   * ignored, the base URL opens messages or home, and any other URL is routed to the single-page
   * H5 path.
   */
  public class RuleWebViewClient extends JallevioWebViewClient {
    public RuleWebViewClient() {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      if (TextUtils.isEmpty(url)) {
        return true;
      }
      if (URLConstants.BASE_URL.equals(url)) {
        com.jallevio.client.framework.utils2.PageUtils.openMessageOrHome(DiscoverTopicActivity.this);
        return true;
      }

      PageUtils.navigateToPath(url, DiscoverTopicActivity.this, "/commonh5/singlepage", false, 0);
      return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
    }

  }

  /**
   * showExceptionLayout
   *
   * @param exceptionType show type
   */
  private void showExceptionLayout(ExceptionLayout.ExceptionType exceptionType) {
    mLoadingRl.setVisibility(View.GONE);
    mTopRl.setVisibility(View.GONE);
    mRecyclerView.setVisibility(View.GONE);
    mCreateImg.setVisibility(View.GONE);
    mExceptionLayout.setExceptionType(exceptionType);
    mExceptionLayout.setOnClickListener(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(LoginEventEntity loginEventEntity) {
    if (loginEventEntity == null) {
      return;
    }
    LogManager.getInstance().logInfo("DiscoverTopicActivity","login event" + loginEventEntity.obtainEventFlag());
    // Only event flag 211 is handled: every item's liked state is cleared and the list is redrawn,
    // with the footer state taken from mIsOver.
    if (loginEventEntity.obtainEventFlag() == 211) {
      if (mRecommendList != null && mRecommendList.size() > 0) {
        for (DiscoverContentTargetBeen tmpLikeNumBean : mRecommendList) {
          if (tmpLikeNumBean != null) {
            tmpLikeNumBean.setIsHaveLiked(false);
          }
        }
        updateRecycleView(mRecommendList, mIsOver ? 1 : 0);
      }
    }
  }

  @Override public IDiscoverTopicPresenter createPresenter() {
    // The presenter comes from DiscoverFactory, and createView returns this activity as the view
    // that receives its callbacks.
    return DiscoverFactory.newDiscoverTopicPresenter();
  }

  @NonNull @Override public IDiscoverTopicView createView() {
    return this;
  }
}
