/*
 * Shows one long-form content item: a scroll view with topic, title, release time and introduction
 * text above a web view that renders the item's HTML body, with a bottom action menu and an action
 * bar showing the author. onCreate inflates the layout, registers with EventBus, binds the views,
 * reads the content id from the intent and, through getData, asks the presenter for the detail and
 * the info. The ContentDetailView methods implemented here (setUserInfo, setTitleSummaryContent,
 * setWebViewContent, setBottomMenuInfo, setExceptionView) fill in those views or replace them with
 * an error state, and store the author and topic fields that the click handlers later read.
 * onStart and onStop time each visible stretch for an analytics event, and onDestroy unregisters
 * and releases the presenter, popups and dialog.
 */
package com.jallevio.client.discover_new.activity;

import unnamed.PageUtils;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.jallevio.data.bean.discover.DiscoverContentDetail;
import com.jallevio.client.discover_new.R;
import com.jallevio.client.discover_new.view.ContentFollowView;
import com.jallevio.client.discover_new.view.DiscoverVideoBottomPublicEvent;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.entity.LoginEventEntity;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.storage.entities.TabShowEventEntity;
import com.jallevio.client.framework.mvpbase.MvpBaseActivity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.component.home.IComponentHome;
import com.jallevio.client.framework.router.component.search.IComponentSearch;
import com.jallevio.client.framework.view.ActionBarNew;
import com.jallevio.client.framework.view.ExceptionLayout;
import com.jallevio.client.framework.view.LockableScrollView;
import com.jallevio.client.framework.view.NoScrollWebView;
import com.jallevio.client.framework.view.base.JallevioWebView;
import com.jallevio.client.monitor.HiAnalytcsDiscover;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ContentDetailPresenter;
import unnamed.ContentDetailView;
import unnamed.ContentPresenterProvider;
import unnamed.AppGlobals;
import unnamed.DiscoverNavigator;
import unnamed.ImageActionDialog;
import unnamed.ImageLoader;
import unnamed.Logger2;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.UrlConstants;
import com.jallevio.client.framework.web.JallevioWebViewClient;
import com.jallevio.client.framework.web.WebViewUtils;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * Long content detail page rendered in a web view
 */
@Route(path = "/discoverNew/longContent")
public class ContentDetailWebActivity extends MvpBaseActivity<ContentDetailPresenter, ContentDetailView>
        implements View.OnClickListener, ContentDetailView, ActionBarNew.OnActionBarNewItemClickListener {
    /**
     * Built from the runtime class, so a subclass logs under its own simple name.
     */
    private final String TAG = getClass().getSimpleName();

    private View mTopView;
    private ActionBarNew actionBar;

    private LockableScrollView contentLayoutSv;

    private ExceptionLayout exceptionLayout;

    private TextView topicTV;

    private TextView titleTV;

    private TextView releaseTimeTV;

    private TextView introductionTV;

    private NoScrollWebView webView;

    private View fillLayout;

    private DiscoverVideoBottomPublicEvent bottomMenuView;

    private PopupWindow menuPop;

    /**
     * Wall-clock milliseconds set in each onStart and subtracted in onStop to get the time on
     * screen.
     */
    private long startTime;

    /**
     * At most one image dialog is kept; a new long press dismisses the old one before creating
     * another.
     */
    private ImageActionDialog bottomSaveImgDialog;

    protected LinearLayout progressLayoutRL;

    protected LinearLayout mProgressLayout;

    /**
     * uid, nickName, headUrl and source are stored by setUserInfo and only read when building the
     * parameters for the author page.
     */
    private String uid;

    private String nickName;

    private String headUrl;

    private String source;

    /**
     * Stays null when the launching intent is not a SafeIntent, which makes getData show the empty
     * state.
     */
    private String contentId;

    /**
     * Set by setTitleSummaryContent and sent with a tap on the topic label.
     */
    private String topicId;

    /**
     * Replaced on each setUserInfo call that has a follow flag of 0 or 1.
     */
    private ContentFollowView followView;

    /**
     * Assigned in onCreate before initView, which uses it for dp conversions.
     */
    private Context mContext;

    @Override
    @NonNull
    protected ContentDetailView createView() {
        // The activity is its own view, so the presenter's view calls land on the methods below.
        return this;
    }

    @Override
    @NonNull
    public ContentDetailPresenter createPresenter() {
        return ContentPresenterProvider.newContentDetailPresenter();
    }

    /**
     * onCreate
     *
     * @param savedInstanceState bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_detail_web);
        EventBus.getDefault().register(this);
        mContext = this;
        // Views must be bound before initData, because getData immediately toggles their
        // visibility.
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering the onEvent calls to a destroyed activity.
        EventBus.getDefault().unregister(this);
        if (null != mPresenter) {
            // The presenter is detached and then nulled, so a later getData call returns early
            // instead of issuing requests.
            mPresenter.detachView();
        }
        mPresenter = null;
        // Each popup and dialog is dismissed only if present, then nulled so the activity keeps no
        // reference to it.
        if (null != menuPop && menuPop.isShowing()) {
            menuPop.dismiss();
        }
        menuPop = null;
        if (null != bottomMenuView) {
            bottomMenuView.releasePopWindow();
        }
        bottomMenuView = null;
        if (null != bottomSaveImgDialog) {
            bottomSaveImgDialog.dismiss();
        }
        bottomSaveImgDialog = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != followView) {
            // Passes the resume on to the follow view, but only after setUserInfo has created one.
            followView.onResume();
        }
    }

    private void initView() {
        mTopView = findViewById(R.id.activity_content_detail_web_topView);
        actionBar = findViewById(R.id.activity_content_detail_web_actionBar);
        contentLayoutSv = findViewById(R.id.activity_content_detail_web_scrollView);
        contentLayoutSv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        topicTV = findViewById(R.id.activity_content_detail_web_topicTV);
        titleTV = findViewById(R.id.activity_content_detail_web_titleTV);
        releaseTimeTV = findViewById(R.id.activity_content_detail_web_releaseTimeTV);
        introductionTV = findViewById(R.id.activity_content_detail_web_introductionTV);
        webView = findViewById(R.id.activity_content_detail_web_webView);
        fillLayout = findViewById(R.id.activity_content_detail_fill_layout);
        bottomMenuView = findViewById(R.id.activity_content_detail_web_bottomMenu);
        exceptionLayout = findViewById(R.id.activity_content_detail_web_exceptionLayout);
        progressLayoutRL = findViewById(R.id.activity_content_detail_web_progressLayoutRootLayout);
        mProgressLayout = findViewById(R.id.activity_content_detail_web_progressLayout);
        // Each visibility is passed as 0, which is View.VISIBLE, so the right menu, user info and
        // back button are all shown.
        actionBar.setRightMenuVisibility(0).setUserInfoVisibility(0).setBackVisibility(0)
                .setOnActionBarNewItemClickListener(this);
        webView.setInterceptTouchEvent(false);
        webView.setVerticalScrollBarEnabled(false);
        exceptionLayout.setOnClickListener(this);
        topicTV.setOnClickListener(this);
        initStatusBar();
        initMenuPop();
        initWebView(webView);
        // On screen type 2 the scroll view gets 24dp of horizontal padding on both sides.
        if (2 == AppGlobals.getScreenType()) {
            contentLayoutSv.setPadding(CommonUtils2.dpToPx(mContext, 24.0f), 0,
                    CommonUtils2.dpToPx(mContext, 24.0f), 0);
        }
    }

    private void initWebView(final JallevioWebView jallevioWebView) {
        if (null == jallevioWebView) {
            return;
        }
        // Routing the web view through MyWebViewClient makes every link tap go through its
        // shouldOverrideUrlLoading.
        WebViewUtils configurator = new WebViewUtils(mContext, jallevioWebView);
        configurator.setWebViewClient(new MyWebViewClient());
        configurator.setupWebView();
        // With the wide viewport off, the page is laid out to the web view's own width rather than
        // a wider virtual width.
        jallevioWebView.getSettings().setUseWideViewPort(false);
        jallevioWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The hit test tells what was under the finger; only image and image-link hits
                // open the save dialog, and its extra holds the image URL.
                WebView.HitTestResult result = jallevioWebView.getHitTestResult();
                if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult
                        .SRC_IMAGE_ANCHOR_TYPE) {
                    String imgUrl = result.getExtra();
                    Logger2.Companion.info(true, TAG, "img url = " + imgUrl);
                    // Dismisses the earlier dialog first, so two image dialogs never stack.
                    if (null != bottomSaveImgDialog) {
                        bottomSaveImgDialog.dismiss();
                        bottomSaveImgDialog = null;
                    }
                    bottomSaveImgDialog = new ImageActionDialog(mContext, imgUrl, mActivityDialogOnDismissListener);
                    bottomSaveImgDialog.show();
                }
                // Returns false so the long press is not reported as consumed.
                return false;
            }
        });
    }

    /**
     * status bar
     */
    private void initStatusBar() {
        if (mTopView == null) {
            return;
        }
        // The top view is sized to the status bar height so that the content starts below the
        // translucent status bar.
        mTopView.setVisibility(View.VISIBLE);
        ViewUtils.setStatusBarColor(this, R.color.jallevio_white);
        ViewUtils.setWindowStatusBarTranslucent(getWindow(), true);
        ViewUtils.setViewHeightToStatusBar(mContext, mTopView);
        ViewUtils.setActivityLightStatusBar(this, true);
    }

    /**
     * menu pop
     */
    private void initMenuPop() {
        // Inflated with no parent, so margins are applied in code rather than taken from a
        // parent's layout params.
        View moreView = View.inflate(this, R.layout.more_popup_btns, null);
        // App type 2 gets a 13dp end margin on the menu.
        if (2 == JallevioFrameworkApplication.getInstance().getAppType()) {
            CommonUtils2.setMargins(moreView, 0, 0, CommonUtils2.dpToPx(mContext, 13.0f), 0);
        }

        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it.
        menuPop = new PopupWindow(moreView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        menuPop.setOutsideTouchable(true);
        menuPop.setFocusable(true);
        menuPop.setBackgroundDrawable(new BitmapDrawable());
        // Reports false to the shared dismiss listener, matching the true that showMenuPop reports
        // on opening.
        menuPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (null != mActivityDialogOnDismissListener) {
                    mActivityDialogOnDismissListener.mActivityDialogOnDismissListener(false, null);
                }
            }
        });
        // The home and search buttons share onClick(View) with the page's other views.
        View mbutton2 = moreView.findViewById(R.id.btn_home);
        View mbutton3 = moreView.findViewById(R.id.btn_search);
        mbutton2.setOnClickListener(this);
        mbutton3.setOnClickListener(this);
    }

    /**
     * init data
     */
    private void initData() {
        getIntentData();
        // Logs the open event with the content id (null if none was found) and a value of 1 before
        // any data is fetched.
        HiAnalyticsControl.onEvent(mContext, "100490101",
                new HiAnalytcsDiscover(contentId, Integer.valueOf(1)));
        getData();
    }

    private void getIntentData() {
        // The extra is read only from a SafeIntent; for any other intent contentId stays null.
        if (getIntent() instanceof SafeIntent) {
            contentId = ((SafeIntent) getIntent()).getStringExtra("contentId");
        }
    }

    private void getData() {
        // The presenter is null after onDestroy, so a retry tap arriving then does nothing.
        if (null == mPresenter) {
            return;
        }
        // The network check comes first, so an offline device shows the network error even when
        // the content id is empty.
        if (!CommonUtils2.isNetworkConnected(mContext)) {
            setExceptionView(ExceptionLayout.ExceptionType.NETWORK_EXCEPTION);
            return;
        }
        if (TextUtils.isEmpty(contentId)) {
            setExceptionView(ExceptionLayout.ExceptionType.EMPTY_EXCEPTION);
            return;
        }
        // Everything is hidden and only the progress view is shown; the two requests are issued
        // back to back, and content becomes visible only through the view callbacks.
        initAllLayout();
        progressLayoutRL.setVisibility(View.VISIBLE);
        mProgressLayout.setVisibility(View.VISIBLE);
        mPresenter.requestContentDetail(contentId);
        mPresenter.requestContentInfo(contentId);
    }

    /**
     * Also resets the author name and head image, so a retry from the error view starts from a
     * blank page.
     */
    private void initAllLayout() {
        if (contentLayoutSv == null) {
            return;
        }
        contentLayoutSv.setVisibility(View.GONE);
        topicTV.setVisibility(View.GONE);
        titleTV.setVisibility(View.GONE);
        releaseTimeTV.setVisibility(View.GONE);
        introductionTV.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
        bottomMenuView.setVisibility(View.GONE);
        exceptionLayout.setVisibility(View.GONE);
        progressLayoutRL.setVisibility(View.GONE);
        mProgressLayout.setVisibility(View.GONE);
        actionBar.setNickName("");
        actionBar.setUserHeadImage(R.drawable.icon_head_default);
    }

    @Override
    public void onClick(View v) {
        // Repeated taps within the isFastClick window are dropped.
        if (CommonUtils2.isFastClick(43)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_home) {
            startHomePage();
        } else if (id == R.id.btn_search) {
            startSearchPage();
        } else if (id == R.id.activity_content_detail_web_exceptionLayout) {
            // Tapping the error view reruns the whole load, including the network and id checks.
            getData();
        } else if (id == R.id.activity_content_detail_web_topicTV) {
            // The topic page opens even without a topic id, with an empty parameter map.
            Map<String, String> params = new HashMap<>();
            if (!TextUtils.isEmpty(topicId)) {
                params.put("topicId", topicId);
            }
            new DiscoverNavigator().toTopicPage(mContext, params);
        } else {
            Logger2.Companion.info(TAG, "onClick else");
        }
    }

    private void showMenuPop() {
        if (isFinishing()) {
            return;
        }
        if (actionBar == null) {
            return;
        }
        // Opens only if not already showing, 4dp below the action bar's right menu, and tells the
        // shared listener that a dialog is now open.
        if (null != menuPop && !menuPop.isShowing()) {
            menuPop.showAsDropDown(actionBar.getRightMenuRLView(), 0,
                    CommonUtils2.dpToPx(this, 4.0f));
            if (null != mActivityDialogOnDismissListener) {
                mActivityDialogOnDismissListener.mActivityDialogOnDismissListener(true, null);
            }
        }
    }

    private void startHomePage() {
        if (null != menuPop) {
            menuPop.dismiss();
        }
        // Sends a tab event built from 18, then opens the main page if the home component
        // resolves, and finishes this page in either case.
        TabShowEventEntity tabShowEventEntity = new TabShowEventEntity(18);
        tabShowEventEntity.sendToTarget();
        IComponentHome home = (IComponentHome) VMRouter.navigation("/component_home/home");
        if (home != null) {
            home.toMainPage(mContext, null);
        }
        finish();
    }

    private void startSearchPage() {
        if (null != menuPop) {
            menuPop.dismiss();
        }
        // If the search component does not resolve nothing opens, and unlike the home button this
        // page stays open.
        IComponentSearch search = (IComponentSearch) VMRouter.navigation("/component_search/search");
        if (search != null) {
            search.toHome(mContext, null);
        }
    }

    @Override
    public void backToTop() {
        super.backToTop();
        // Scrolling to the top is skipped while an activity dialog or the menu is marked as
        // showing.
        if (mActivityDialogIsShow) {
            return;
        }
        if (null != contentLayoutSv) {
            contentLayoutSv.scrollTo(0, 0);
        }
    }

    @Override
    public void onClick(ActionBarNew.ClickType state) {
        // Action bar taps use the same fast-click guard as view clicks.
        if (CommonUtils2.isFastClick(43)) {
            return;
        }
        switch (state) {
            case RIGHT_MENU:
                showMenuPop();
                return;
            case LEFT_USER_INFO:
                // Built from the fields stored by setUserInfo; each empty one is left out, so
                // before setUserInfo runs the author page gets an empty map.
                Map<String, String> params = new HashMap<>();
                if (!TextUtils.isEmpty(uid)) {
                    params.put("uid", uid);
                }
                if (!TextUtils.isEmpty(nickName)) {
                    params.put("nickName", nickName);
                }
                if (!CommonUtils2.isEmpty(headUrl)) {
                    params.put("headPictureURL", headUrl);
                }
                if (!CommonUtils2.isEmpty(source)) {
                    params.put("source", source);
                }
                new DiscoverNavigator().toDiscoverAccountActivityPage(mContext, params);
                return;
            case LEFT_BACK:
                backHandle();
                return;
            default:
                return;
        }
    }

    @Override
    public void setExceptionView(ExceptionLayout.ExceptionType exceptionType) {
        // A null bottom menu means onDestroy has already run, so the views are left untouched.
        if (bottomMenuView == null) {
            return;
        }
        progressLayoutRL.setVisibility(View.GONE);
        mProgressLayout.setVisibility(View.GONE);
        bottomMenuView.setVisibility(View.GONE);
        contentLayoutSv.setVisibility(View.GONE);
        // The scroll view and bottom menu are hidden, so only the error view is left showing.
        exceptionLayout.showException(exceptionType);
    }

    @Override
    public void setUserInfo(String profileHeadUrl, String profileNickName, boolean isSelf, String profileUid,
                            int profileSource, int followFlag) {
        if (actionBar == null) {
            return;
        }
        // The author fields are overwritten on every call, even with null values.
        this.uid = profileUid;
        this.nickName = profileNickName;
        this.headUrl = profileHeadUrl;
        // A negative source keeps the previous value, so -1 after an earlier 3 still leaves "3".
        if (0 <= profileSource) {
            source = String.valueOf(profileSource);
        }
        ImageView headIv = actionBar.getUserHeadView();
        // Your own profile always shows the default head image, and its name is anonymized before
        // display.
        if (TextUtils.isEmpty(profileHeadUrl) || isSelf) {
            actionBar.setUserHeadImage(R.drawable.icon_head_default);
        } else {
            ImageLoader.loadCircleCrop(mContext, profileHeadUrl, headIv, R.drawable.icon_head_default);
        }
        if (isSelf) {
            profileNickName = BaseUtils.anonymizeName(profileNickName);
        }
        if (!TextUtils.isEmpty(profileNickName)) {
            actionBar.setNickNameVisibility(View.VISIBLE);
            actionBar.setNickName(profileNickName);
        } else {
            actionBar.setNickNameVisibility(View.GONE);
        }
        // The old follow view is removed first, so repeated calls never stack follow buttons.
        if (null != followView && followView.getParent() instanceof ViewGroup) {
            ((ViewGroup) followView.getParent()).removeView(followView);
        }
        // Flag 1 builds a follow view in the followed state and 0 one in the unfollowed state; any
        // other flag returns here, leaving no follow view in the bar since the old one was already
        // removed.
        if (1 == followFlag) {
            followView = new ContentFollowView(this);
            followView.setFollowView(1000, true, profileUid, profileSource);
        } else if (0 == followFlag) {
            followView = new ContentFollowView(this);
            followView.setFollowView(1000, false, profileUid, profileSource);
        } else {
            Logger2.Companion.info(TAG, "setUserInfo else");
            return;
        }
        // Inserted at index 0 of the action bar's right-side views.
        actionBar.addRightView(followView, 0);
    }

    @Override
    public void setTitleSummaryContent(String topicName, String title, String releaseTime, String introduction,
                                       String profileTopicId) {
        // Callbacks that arrive while the page is finishing are ignored.
        if (isFinishing()) {
            return;
        }
        // Stored even when null, in which case a topic tap sends no topic id.
        this.topicId = profileTopicId;
        if (!TextUtils.isEmpty(topicName)) {
            topicTV.setText(topicName);
            topicTV.setVisibility(View.VISIBLE);
        } else {
            topicTV.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(title)) {
            titleTV.setText(title);
            titleTV.setVisibility(View.VISIBLE);
            // Anti-aliasing is turned on for the title's paint each time a title is shown.
            titleTV.getPaint().setAntiAlias(true);
        } else {
            titleTV.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(releaseTime)) {
            releaseTimeTV.setText(releaseTime);
            releaseTimeTV.setVisibility(View.VISIBLE);
        } else {
            releaseTimeTV.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(introduction)) {
            introductionTV.setText(introduction);
            introductionTV.setVisibility(View.VISIBLE);
        } else {
            introductionTV.setVisibility(View.GONE);
        }
    }

    /**
     * set web view text
     *
     * @param html htmlInfo
     */
    @Override
    public void setWebViewContent(String html) {
        if (null == webView) {
            return;
        }
        // An empty body replaces the whole page with the empty state, even if the title fields
        // were already filled.
        if (TextUtils.isEmpty(html)) {
            setExceptionView(ExceptionLayout.ExceptionType.EMPTY_EXCEPTION);
        } else {
            // A stored prefix read from encrypted preferences, empty by default, is placed before
            // the body.
            String patch = SharedPerformanceManager.getInstance(mContext).getEncryptString("APK_PRDDETAIL_CSS", "");
            StringBuilder stringBuilder = new StringBuilder(patch);
            // Each "<img" gets sizing attributes, so <img src="a.png"> becomes <img height="auto";
            // width="100%" src="a.png">.
            stringBuilder.append(html.replace("<img", "<img height=\"auto\"; width=\"100%\""));
            // Loaded with a null base URL as UTF-8 text/html.
            webView.loadDataWithBaseURL(null, stringBuilder.toString(), "text/html", "UTF-8", null);
            exceptionLayout.setVisibility(View.GONE);
            progressLayoutRL.setVisibility(View.GONE);
            mProgressLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            // This is the only callback that makes the content scroll view visible again after
            // getData hid it.
            contentLayoutSv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setBottomMenuInfo(DiscoverContentDetail profileDiscoverLongData) {
        if (bottomMenuView == null || profileDiscoverLongData == null) {
            return;
        }
        // Only published content gets the bottom menu (fed with 4 and 402) and the fill layout
        // under it; otherwise both are hidden.
        if (profileDiscoverLongData.isPublished()) {
            bottomMenuView.getData(profileDiscoverLongData, 4, 402);
            bottomMenuView.setVisibility(View.VISIBLE);
            fillLayout.setVisibility(View.VISIBLE);
        } else {
            bottomMenuView.setVisibility(View.GONE);
            fillLayout.setVisibility(View.GONE);
        }
    }

    /**
     * onStart
     */
    @Override
    public void onStart() {
        super.onStart();
        // Reset on each start, so each visible stretch is timed on its own.
        startTime = System.currentTimeMillis();
        Logger2.Companion.info(TAG, "onStart： startTime : " + startTime);
    }

    /**
     * onStop
     */
    @Override
    public void onStop() {
        super.onStop();
        long mOnStopTime = 0;
        long pageDisplayTime = System.currentTimeMillis() - startTime;
        // Only a positive duration with a known content id is logged; for example, a start at 1000
        // and a stop at 6000 logs 5000.
        if (pageDisplayTime > mOnStopTime && contentId != null) {
            Logger2.Companion.info(TAG, "onStop： stayTime : " + pageDisplayTime);
            HiAnalyticsControl.onEvent(mContext, "100490503",
                    new HiAnalytcsDiscover(contentId, pageDisplayTime));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEventEntity event) {
        if (event == null) {
            return;
        }

        Logger2.Companion.debug(TAG, "login event" + event.obtainEventFlag());

        // A login event with flag 211 resets the bottom menu's like state.
        if (event.obtainEventFlag() == 211) {
            if (bottomMenuView != null) {
                bottomMenuView.resetLikeState();
            }
        }
    }

    /**
     * onEvent
     *
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity event) {
        if (event == null) {
            return;
        }

        Logger2.Companion.debug(TAG, "login success 登录成功" + event.getLoginFrom());

        // A successful login from source 98 calls the bottom menu's like handler.
        if (event.getLoginFrom() == 98) {
            if (bottomMenuView != null) {
                bottomMenuView.onlikeclick();
            }
        }
    }

    /**
     * Web view client for the content page
     */
    class MyWebViewClient extends JallevioWebViewClient {
        @Override
        public void onPageFinished(WebView webView, String url) {
            // The base client runs first; this override only adds a debug log.
            super.onPageFinished(webView, url);
            Logger2.Companion.debug(TAG + "$MyWebViewClient", "onPageFinished");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Always returns true, so the web view never loads a link itself: empty URLs are
            // ignored, the coupon-center URL opens through startActivityByUrl, and every other URL
            // goes to the "/commonh5/singlepage" route.
            Logger2.Companion.info(true, TAG + "$MyWebViewClient", "shouldOverrideUrlLoading url=" + url);

            if (TextUtils.isEmpty(url)) {
                return true;
            }

            if (UrlConstants.CUSTOM_URL_COUPON_CENTER.equals(url)) {
                PageUtils.startActivityByUrl(mContext, url);
                return true;
            }

            PageUtils.navigateToPath(url, mContext, "/commonh5/singlepage", false, 0);
            return true;
        }
    }

}
