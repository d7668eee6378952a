/*
 * Shows one topic screen. It reads a topic id from the launching intent, asks the presenter for
 * the topic's details, and then asks for pages of recommended content, which a card-layout engine
 * draws into a RecyclerView. Presenter callbacks drive all state: the details fill the header,
 * build optional tag chips and start the first list request; each list response appends to
 * mRecommendList, turns the whole list into engine JSON and redraws it. Paging rests on mPageNum,
 * mIsLoading, mIsOver and a scroll listener, and mStaleRequestCount drops responses that a tag
 * change has made obsolete. The last floor of the engine data carries a "hasMore" flag that is
 * rewritten to switch the footer between loading, retry and offline states.
 */
package com.jallevio.client.discover_new.activity;

import unnamed.PageUtils;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.uikit.hwimageview.widget.HwImageView;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;
import com.huawei.jallevio.data.bean.discover.DiscoverContentDetail;
import com.huawei.jallevio.data.bean.discover.TagDetail;
import com.huawei.jallevio.data.bean.discover.TopicDetail;
import com.huawei.jallevio.data.bean.uikit.DiscoverContentRecommendResponse;
import com.jallevio.client.discover_new.R;
import com.jallevio.client.discover_new.manager.DiscoverSharedDataManager;
import com.jallevio.client.discover_new.view.DiscoverTageText;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.bean.ToastModel;
import com.jallevio.client.framework.entity.LoginEventEntity;
import com.jallevio.client.framework.mvpbase.MvpBaseActivity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.view.AutoWrapLinearLayout;
import com.jallevio.client.framework.view.ExceptionLayout;
import com.jallevio.client.framework.view.NoScrollWebView;
import com.jallevio.client.monitor.HiAnalytcsDiscover;
import com.jallevio.client.uikit.manager.UIKitDataManager;
import com.jallevio.client.uikit.manager.UIKitLoginManager;
import com.jallevio.client.uikit.view.CategoryFooterView;
import com.jallevio.client.uikit.view.CategoryHeaderView;
import com.jallevio.client.uikit.view.CategoryHeaderViewCn;
import com.jallevio.client.uikit.view.CircleAddView;
import com.jallevio.client.uikit.view.CommonTitleView;
import com.jallevio.client.uikit.view.ContentHView;
import com.jallevio.client.uikit.view.ContentViewCn;
import com.jallevio.client.uikit.view.EmptyView;
import com.jallevio.client.uikit.view.GridIconView;
import com.jallevio.client.uikit.view.MoreDataView;
import com.jallevio.client.uikit.view.MoreDataViewCn;
import com.jallevio.client.uikit.view.PicAndDoubleTextView;
import com.jallevio.client.uikit.view.StaggeredContentViewCn;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CellRegistry;
import unnamed.TangramEngine;
import unnamed.CellData;
import unnamed.CellDataType;
import unnamed.ImageLoader;
import unnamed.EngineResultHolder;
import unnamed.DiscoverTopicPresenter;
import unnamed.DiscoverTopicView;
import unnamed.ContentPresenterProvider;
import unnamed.ClickSupportFactory;
import unnamed.UgcTypeUtils;
import unnamed.AppGlobals;
import com.bumptech.glide.Glide;
import unnamed.CornerRadiusTransform;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import unnamed.MoreTypeParser;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.web.JallevioWebViewClient;
import com.jallevio.client.framework.web.WebViewUtils;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.ContextHolder;
import unnamed.DefaultCellFactory;
import unnamed.ClickSupport;
import unnamed.DataManagerInterface;
import unnamed.LoginManagerInterface;
import unnamed.EngineEventListener;
import unnamed.CellSupportB;
import unnamed.ScrollLayout;
import unnamed.ScrollLayoutCardCn;
import unnamed.StaggeredLayout;
import unnamed.ClickListenerHolder;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseImageUtils;

/**
 * Other screens open this one through this route with a "topicId" string extra, as doClickAction
 * does for links to a different topic.
 */
@Route(path = "/discoverNew/topic")
public class DiscoverTopicActivity extends MvpBaseActivity<DiscoverTopicPresenter, DiscoverTopicView> implements View.OnClickListener, DiscoverTopicView {
    private static final String TAG = "DiscoverTopicActivity";

    /**
     * Caps how many tag chips fillTags creates; a topic with 14 usable tags gets chips for the
     * first 10 only.
     */
    private static final int TAG_MAX_NUM = 10;

    private static final int NUM_PER_PAGE = 10;

    /**
     * 长图文类型
     */
    private static final int LONG_PIC_TEXT = 0;

    /**
     * 短图文类型
     */
    private static final int SHORT_PIC_TEXT = 1;

    /**
     * Values compared with TopicDetail.getCategoryCode(): 1 can show the rules row and reports
     * source type 2, 2 builds tag chips and reports source type 3, and any other code reports
     * source type 1.
     */
    private static final int NORMAL_TOPIC = 0;

    private static final int MARKETING_TOPIC = 1;

    private static final int TAG_TOPIC = 2;

    private String mTopicId;

    private HwImageView mBackImg;

    private HwTextView mDeviceTitleTxt;

    private HwImageView mIconImg;

    private HwTextView mArticleNumTxt;

    private HwTextView mReadNumTxt;

    private HwTextView mNoteTxt;

    private RelativeLayout mRuleRl;

    private HwImageView mArrowImg;

    private AutoWrapLinearLayout mAutoWrapLinearLayout;

    private RelativeLayout mLoadingRl;

    private RelativeLayout mTopRl;

    private HwImageView mCreateImg;

    /**
     * Tags of the current topic after filterTag. Chip i in mAutoWrapLinearLayout matches entry i,
     * because fillTags adds the chips in list order.
     */
    private List<TagDetail> mTagList = new ArrayList<>();

    /**
     * Tags sent with every list request. A chip click rebuilds it to hold the selected tag or
     * nothing. onRequestTopicDetailSuccess sets it to null and then to an empty list when the
     * topic has usable tags.
     */
    private List<TagDetail> mTagDetails = new ArrayList<TagDetail>();

    /**
     * Text of the selected chip, or null when no chip is selected; chips are matched to it by
     * their text.
     */
    private String mSelectTag;

    private TopicDetail mTopicDetail;

    /**
     * Next page to request, starting at 1. It advances only when a response carries a non-null
     * list, and a tag change resets it to 1.
     */
    private int mPageNum = 1;

    /**
     * Set once a successful response is judged the last page; after that loadMore and reLoadData
     * do nothing.
     */
    private boolean mIsOver = false;

    /**
     * True while a list request is pending; loadMore and reLoadData return early while it is set.
     */
    private boolean mIsLoading;

    private RecyclerView mRecyclerView;

    /**
     * Items of every page loaded so far; each update converts this whole list, not just the new
     * page.
     */
    private List<DiscoverContentDetail> mRecommendList = new ArrayList<DiscoverContentDetail>();

    /**
     * 是否断网
     */
    private boolean mIsNetworkDisConnected;

    private ExceptionLayout mExceptionLayout;

    private RecyclerView.OnScrollListener mOnScrollListener;

    private View mTopView;

    private View mCoverView;

    /**
     * Kept in a field so the dismiss handlers and onDestroy can reach the rules popup.
     */
    private PopupWindow popupWindow;

    private CellRegistry.CellRegistryBuilder mBuilder;

    private TangramEngine mEngine;

    /**
     * Last non-empty JSON array handed to the engine by onDataInitialized, null before the first
     * page. getMoreType and updateLastMoreFloor read and rewrite its footer flag in place.
     */
    private JSONArray mPageData;

    /**
     * Count of pending list requests whose responses must be ignored. Example: page 2 is loading
     * when a chip is tapped, so the count becomes 1; the page-2 response then only lowers it back
     * to 0, and the tag request's response is shown.
     */
    private int mStaleRequestCount;

    /**
     * Toggles the tapped chip and restarts paging from page 1 with the new tag filter.
     */
    private View.OnClickListener mTagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Drops repeated taps, using the same guard as onClick.
            if (CommonUtils2.isFastClick(600, 46)) {
                return;
            }

            // The request needs the topic's raw title, so nothing happens before the details have
            // loaded.
            if (mTopicDetail == null) {
                return;
            }

            DiscoverTageText textView = null;

            if (view instanceof DiscoverTageText) {
                textView = (DiscoverTageText) view;
            }
            if (textView == null) {
                return;
            }

            // A fresh list, so a deselect sends no tag and a new selection sends only the one just
            // chosen.
            mTagDetails = new ArrayList<TagDetail>();

            if (textView.isSelected()) {
                textView.setSelected(false);
                mSelectTag = null;
            } else {
                mSelectTag = textView.getText().toString();
                AutoWrapLinearLayout wrapLinearLayout = null;
                if (textView.getParent() instanceof AutoWrapLinearLayout) {
                    wrapLinearLayout = (AutoWrapLinearLayout) textView.getParent();
                }
                if (wrapLinearLayout == null) {
                    return;
                }
                // Walks the tag indices and updates the chip at the same child index. Indices past
                // the chips that were added give null views, which dealTargetText accepts.
                for (int i = 0; i < mTagList.size(); i++) {
                    textView = null;
                    if (wrapLinearLayout.getChildAt(i) instanceof DiscoverTageText) {
                        textView = (DiscoverTageText) wrapLinearLayout.getChildAt(i);
                    }

                    dealTargetText(i, textView);
                }

            }

            // Shows the loader, clears the old items and resets the page so the filtered list
            // starts from its first page.
            mLoadingRl.setVisibility(View.VISIBLE);
            mExceptionLayout.setVisibility(View.GONE);
            mPageNum = 1;
            clearData();
            // A request already in flight has its coming response marked stale; mIsLoading stays
            // true for the new request.
            if (mIsLoading) {
                mStaleRequestCount++;
            }
            mIsLoading = true;
            mPresenter.requestRecommendList(mPageNum, mTopicId, mTopicDetail.getRawTitle(), mTagDetails);
        }
    };

    /**
     * Empties the accumulated items and hides the list; INVISIBLE keeps its layout space while the
     * new page loads.
     */
    private void clearData() {
        mRecommendList.clear();
        mRecyclerView.setVisibility(View.INVISIBLE);
    }

    /**
     * Selects the chip whose text equals mSelectTag and adds the tag at the same index to
     * mTagDetails; every other chip is deselected. Two tags with the same name would both be
     * selected and both sent.
     */
    private void dealTargetText(int index, DiscoverTageText textView) {
        if (mSelectTag != null && textView != null && textView.getText() != null && mSelectTag.equals(textView.getText().toString())) {

            textView.setSelected(true);

            mTagDetails.add(mTagList.get(index));

            // Reports the 1-based chip position with the tag text, so the third chip is reported
            // as 3.
            HiAnalyticsControl.reportEvent(this, "100470102",
                new HiAnalytcsDiscover(index + 1, mSelectTag));
        } else {
            if (textView != null) {
                textView.setSelected(false);
            }
        }
    }

    /**
     * The presenter comes from ContentPresenterProvider, and this activity itself serves as the
     * view it calls back.
     */
    @Override
    public DiscoverTopicPresenter createPresenter() {
        return ContentPresenterProvider.provide();
    }

    @NonNull
    @Override
    protected DiscoverTopicView createView() {
        return this;
    }

    /**
     * In tablet mode the engine is given its own data again so the cards lay out for the new
     * configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (UIUtils.isTabletMode() && mEngine.getData() != null) {
            mEngine.setData(mEngine.getData());
        }
    }

    /**
     * Order matters: the topic id must be read before initData requests it, and initViews must run
     * before initViewListener and before initEngine binds mRecyclerView. The EventBus registration
     * is undone in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover_topic);
        setStatusBackground(R.color.ugc_background_color);
        getIntentData();
        initViews();
        controlStatusBar();
        initViewListener();
        initData();
        EventBus.getDefault().register(this);
    }

    /**
     * Makes the status bar white with dark icons and lets content draw under it; initViews pads
     * the title bar by the status bar height to match.
     */
    private void controlStatusBar() {
        ViewUtils.setStatusBarColor(this, R.color.jallevio_white);
        ViewUtils.setLightStatusBar(getWindow(), true);
        ViewUtils.setActivityStatusBarTranslucent(this, true);
    }

    /**
     * Before Lollipop no status bar color can be set, so the system UI is only made visible; a
     * NullPointerException from the window is logged and ignored.
     */
    private void setStatusBackground(int colorResource) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(colorResource));
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        } catch (NullPointerException e) {
            Logger2.logger.info(TAG, "NullPointerException");
        }
    }

    private void getIntentData() {
        mTopicId = getIntent().getStringExtra("topicId");
    }

    /**
     * A missing network or an empty topic id shows an error layout, but initTopic and
     * requestTopicDetail are still called afterwards.
     */
    private void initData() {
        Logger2.logger.info(TAG, "initData");
        initEngine();
        if (!CommonUtils2.isNetworkAvailable(this)) {
            showExceptionLayout(ExceptionLayout.ExceptionType.NETWORK_EXCEPTION);
        }
        if (TextUtils.isEmpty(mTopicId)) {
            showExceptionLayout(ExceptionLayout.ExceptionType.EMPTY_EXCEPTION);
        }
        mPresenter.initTopic(mTopicId);
        mPresenter.requestTopicDetail(mTopicId);
    }

    /**
     * Registers the image loader, the layout and cell types and the services the engine needs,
     * then binds the engine to the list. The cell names are the type names the converted content
     * JSON refers to.
     */
    private void initEngine() {
        CellRegistry.init(getApplicationContext(), new ImageLoader() {
            @Override
            public <IMAGE extends ImageView> void doLoadImageUrl(
                    IMAGE into, @Nullable String url) {
                // Relative image paths get the root path added before Glide loads them into the
                // cell's ImageView.
                String fullUrl = BaseImageUtils.withRootPath(url);
                Glide.with(getApplicationContext()).load(fullUrl).into(into);
            }
        }, ImageView.class);
        mBuilder = CellRegistry.builder(this);
        mBuilder.registerLayout("ScrollLayout", ScrollLayout.class);
        mBuilder.registerLayout("StaggeredLayout", StaggeredLayout.class);
        mBuilder.registerLayout("ScrollLayout", ScrollLayoutCardCn.class);
        mBuilder.registerCell("commonTitleView", CellData.class, CommonTitleView.class);
        mBuilder.registerCell("contentView", CellData.class, ContentViewCn.class);
        mBuilder.registerCell("contentHView", CellData.class, ContentHView.class);
        mBuilder.registerCell("CategoryHeaderView", CellData.class, CategoryHeaderView.class);
        mBuilder.registerCell("CategoryFooterView", CellData.class, CategoryFooterView.class);
        mBuilder.registerCell("EmptyView", CellData.class, EmptyView.class);
        mBuilder.registerCell("moreDataView", CellData.class, MoreDataView.class);

        mBuilder.registerCell("icon_text_list", CellData.class, PicAndDoubleTextView.class);
        mBuilder.registerCell("gridIconView", CellData.class, GridIconView.class);
        mBuilder.registerCell("CircleAddView", CellData.class, CircleAddView.class);

        mBuilder.registerCell("moreDataView", CellData.class, MoreDataViewCn.class);
        mBuilder.registerCell("CategoryHeaderView", CellData.class, CategoryHeaderViewCn.class);
        mBuilder.registerCell("StaggeredContentView", CellData.class, StaggeredContentViewCn.class);

        mEngine = mBuilder.build();

        mEngine.registerService(DataManagerInterface.class, UIKitDataManager.getInstance());
        mEngine.registerService(LoginManagerInterface.class, UIKitLoginManager.getInstance());
        mEngine.registerService(ClickSupport.class, ClickSupportFactory.create());
        mEngine.setCacheEnabled(true);
        mEngine.setClickListener(ClickListenerHolder.DEFAULT);
        mEngine.addCellSupport(new CellSupportB());
        mEngine.addCellSupport(new EngineEventListener());
        mEngine.registerService(CellDataType.class, new DefaultCellFactory());
        // The result holder comes from the built engine and gets a ContextHolder wrapping this
        // activity.
        EngineResultHolder engineResultHolder = mEngine.getService(EngineResultHolder.class);
        engineResultHolder.setContextHolder(new ContextHolder(this));
        // Needs mRecyclerView, which is why onCreate runs initViews before initData.
        mEngine.bindRecyclerView(mRecyclerView);
    }

    private void initViewListener() {
        mBackImg.setOnClickListener(this);
        mArrowImg.setOnClickListener(this);
        mCreateImg.setOnClickListener(this);
        mIconImg.setOnClickListener(this);
        mRuleRl.setOnClickListener(this);
        mOnScrollListener = new RecyclerView.OnScrollListener() {
            // Asks for the next page whenever the last adapter item is fully visible. This fires
            // on every scroll step, so loadMore relies on its own mIsLoading and mIsOver guards.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = null;
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                }
                if (linearLayoutManager != null) {
                    int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    if (linearLayoutManager.getItemCount() > 0 && lastVisibleItemPosition == linearLayoutManager.getItemCount() - 1) {
                        loadMore();
                    }
                }
            }
        };

        mRecyclerView.addOnScrollListener(mOnScrollListener);
    }

    /**
     * Requests the next page and first fixes the footer state. Offline, it marks the footer as "2"
     * once per offline spell and sends nothing. Back online, or after a failure left "2", it sets
     * the footer back to "0" before sending. mPageNum only moves in the success callback.
     */
    private void loadMore() {
        Logger2.logger.info(TAG, "loadMore mPageNum:" + mPageNum + " mIsLoading:" + mIsLoading);
        if (mIsLoading || mIsOver) {
            return;
        }
        if (mTopicDetail == null) {
            return;
        }

        if (!CommonUtils2.isNetworkAvailable(this)) {
            if (!mIsNetworkDisConnected) {
                mIsNetworkDisConnected = true;
                // mIsNetworkDisConnected keeps repeated scrolls while offline from redrawing the
                // footer again and again.
                updateLastMoreFloor(mPageData, 2);
                mEngine.setData(mPageData);
            }
            return;
        }
        if (mIsNetworkDisConnected) {
            mIsNetworkDisConnected = false;
            updateLastMoreFloor(mPageData, 0);
            mEngine.setData(mPageData);
        } else if (getMoreType() == 2) {
            updateLastMoreFloor(mPageData, 0);
            mEngine.setData(mPageData);
        } else {
            Logger2.logger.warn(TAG, "loadMore else");
        }

        mIsLoading = true;
        mPresenter.requestRecommendList(mPageNum, mTopicId, mTopicDetail.getRawTitle(), mTagDetails);
    }

    /**
     * Finds the views and sets up the title padding and the tag row. The article and read counts
     * stay hidden until dealTopicDetail fills them.
     */
    private void initViews() {
        mTopView = findView(R.id.top_title);
        int statusBarHeight = ViewUtils.getStatusBarHeight((Context) this);
        ViewUtils.setViewPaddingsCompat(mTopView, 0, statusBarHeight, 0, 0);
        mCoverView = findView(R.id.view_cover);
        mTopRl = (RelativeLayout) findView(R.id.rl_top);
        mLoadingRl = findView(R.id.rl_loading);
        mBackImg = findView(R.id.img_back_arrow);
        mIconImg = findView(R.id.img_icon);
        mDeviceTitleTxt = findView(R.id.txt_device_title);
        mArticleNumTxt = findView(R.id.txt_article);
        mReadNumTxt = findView(R.id.txt_read);
        mArticleNumTxt.setVisibility(View.GONE);
        mReadNumTxt.setVisibility(View.GONE);
        mNoteTxt = findView(R.id.txt_note);
        mRuleRl = findView(R.id.rl_rule);
        mArrowImg = findView(R.id.img_arrow);
        mAutoWrapLinearLayout = findView(R.id.ll_tags);
        mAutoWrapLinearLayout.setCommentLine(false);
        // A tag line may use the screen width minus 10dp, with 8dp between chips in both
        // directions.
        mAutoWrapLinearLayout.setLineMaxWidth(CommonUtils2.getScreenWidth() -
                CommonUtils2.dpToPx(this, 10.0F));
        mAutoWrapLinearLayout.setHorizontalSpacing(CommonUtils2.dpToPx(this, 8.0F));
        mAutoWrapLinearLayout.setVerticalSpacing(CommonUtils2.dpToPx(this, 8.0F));
        mRecyclerView = findView(R.id.topic_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        mCreateImg = findView(R.id.img_create);

        // When the app id is 2, the create button gets an 8dp right margin.
        int appMode = JallevioFrameworkApplication.getInstance().getAppId();
        boolean isBuild = appMode == 2;

        if (isBuild) {
            RelativeLayout.LayoutParams layoutParams = null;
            if (mCreateImg.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                layoutParams = (RelativeLayout.LayoutParams) mCreateImg.getLayoutParams();
            }

            if (layoutParams != null) {
                layoutParams.setMargins(0, 0, CommonUtils2.dpToPx(this, 8), 0);
            }
            mCreateImg.setLayoutParams(layoutParams);
        }

        mExceptionLayout = (ExceptionLayout) findViewById(R.id.exception_layout);
    }

    /**
     * Handles header clicks. Every click, including one on the exception layout, then also goes
     * through doClickAction.
     */
    @Override
    public void onClick(View v) {

        if (CommonUtils2.isFastClick(600, 46)) {
            return;
        }

        if (v.getId() == R.id.img_arrow || v.getId() == R.id.rl_rule) {
            showTopicRule();
        } else if (v.getId() == R.id.img_back_arrow) {
            finish();
        } else if (v.getId() == R.id.img_create) {
            createTopic();
        } else {
            Logger2.logger.warn(TAG, "onClick else");
        }
        doClickAction(v);
    }

    /**
     * Offline shows a toast; a user who is not logged in is sent to native login; otherwise it
     * opens the content creation screen.
     */
    private void createTopic() {
        if (CommonUtils2.isNetworkAvailable(this)) {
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
     * Handles ids of views set up elsewhere that carry a DiscoverContentDetail as their tag. A
     * topic link opens only when it points to a different topic than the one shown. Tapping the
     * exception layout retries through reLoadData.
     */
    private void doClickAction(View v) {
        VMPostcard vmPostcard = null;
        if (v.getId() == R.id.tv_topic) {
            Object object = v.getTag();
            if (!(object instanceof DiscoverContentDetail)) {
                return;
            }
            DiscoverContentDetail discoverContentDetail = (DiscoverContentDetail) object;
            if (discoverContentDetail.getTopicDetail() != null && discoverContentDetail.getTopicDetail().getTopicId() != null && mTopicDetail != null && !discoverContentDetail.getTopicDetail().getTopicId().equals(mTopicDetail.getTopicId())) {
                vmPostcard = new VMPostcard("/discoverNew/topic");
                vmPostcard.withString("topicId", discoverContentDetail.getTopicDetail().getTopicId());
            } else {
                return;
            }
        } else if (v.getId() == R.id.iv_play_icon) {
            Object object = v.getTag();
            if (!(object instanceof DiscoverContentDetail)) {
                return;
            }
            DiscoverContentDetail discoverContentDetail = (DiscoverContentDetail) object;
            vmPostcard = new VMPostcard("/discoverNew/video");
            vmPostcard.withString("contentId", discoverContentDetail.getContentId());
            // positionType is this activity's hash code, the same value passed to
            // channelOneColumnDataChange and configPageContentDetails.
            vmPostcard.withString("positionType", getHashCode() + "");
        } else if (v.getId() == R.id.content_pic) {
            jumpContent(v.getTag());
        } else if (v.getId() == R.id.exception_layout) {
            reLoadData();
        } else {
            Logger2.logger.warn(TAG, "doClickAction else");
        }
        if (vmPostcard != null) {
            VMRouter.navigation(this, vmPostcard);
        }
    }

    /**
     * Retries after an error. Without topic details it starts again from requestTopicDetail;
     * otherwise it asks again for mPageNum, which a failure never advances. Does nothing while
     * loading or after the last page.
     */
    private void reLoadData() {
        Logger2.logger.info(TAG, "reLoadData");
        if (mIsLoading || mIsOver) {
            return;
        }
        mLoadingRl.setVisibility(View.VISIBLE);
        mExceptionLayout.setVisibility(View.GONE);
        if (mTopicDetail == null) {
            mIsLoading = false;
            mPresenter.requestTopicDetail(mTopicId);
        } else {
            mIsLoading = true;
            mPresenter.requestRecommendList(mPageNum, mTopicId, mTopicDetail.getRawTitle(), mTagDetails);
        }
    }

    /**
     * Opens a content item by type: 0 opens the long form, 1 the short form, and any other value
     * the video screen. Example: type 1 with id "42" gives
     * ".../shortContent?contentId=42&positionType=" followed by this activity's hash code.
     */
    private void jumpContent(Object obj) {
        if (obj instanceof DiscoverContentDetail) {
            DiscoverContentDetail discoverContentDetail = (DiscoverContentDetail) obj;
            HiAnalyticsControl.reportEvent(this, "100470103",
                    new HiAnalytcsDiscover(discoverContentDetail.getContentId()));
            String url;
            if (discoverContentDetail.getContentType() == LONG_PIC_TEXT) {
                url = "jallevio://com.jallevio.client/discoverNew/longContent?contentId=" + discoverContentDetail.getContentId();
            } else if (discoverContentDetail.getContentType() == SHORT_PIC_TEXT) {
                url = "jallevio://com.jallevio.client/discoverNew/shortContent?contentId=" + discoverContentDetail.getContentId();
            } else {
                url = "jallevio://com.jallevio.client/discoverNew/video?contentId=" + discoverContentDetail.getContentId();
            }
            url = url + "&positionType=" + getHashCode();
            VMRouter.navigation(this, url);
        }
    }

    private int getHashCode() {
        return hashCode();
    }


    /**
     * Shows the topic rules in a popup 60% of the screen high, full width on phones and screen
     * width minus 16dp on tablets. A dimming cover view is shown while it is open.
     */
    private void showTopicRule() {
        Logger2.logger.info(TAG, "showTopicRule");
        View view = LayoutInflater.from(this).inflate(R.layout.topic_rule_view, null);

        boolean isTablet = 2 == AppGlobals.getScreenType();

        NoScrollWebView ruleWebView = view.findViewById(R.id.webview_rule);
        if (null != mTopicDetail && CommonUtils2.isNotEmpty(mTopicDetail.getRules())) {
            ruleWebView.setInterceptTouchEvent(false);
            ruleWebView.setVerticalScrollBarEnabled(false);
            WebViewUtils webSettingData = new WebViewUtils(this, ruleWebView);
            ruleWebView.setWebViewClient(new TopicRuleWebViewClient());
            webSettingData.setupWebView();
            ruleWebView.getSettings().setUseWideViewPort(false);
            ruleWebView.setInterceptTouchEvent(false);
            // A stored CSS string, empty by default, goes in front of the rules HTML. Each "<img"
            // is widened so pictures fill the width, for example "<img src=a>" becomes "<img
            // height=\"auto\"; width=\"100%\" src=a>".
            String interceptImg = SharedPerformanceManager.getInstance(this).getEncryptString("APK_PRDDETAIL_CSS", "");
            interceptImg += mTopicDetail.getRules().replace("<img", "<img height=\"auto\"; width=\"100%\"");
            ruleWebView.loadDataWithBaseURL(null, interceptImg, "text/html", "UTF-8", null);
        } else {
            ruleWebView.setVisibility(View.GONE);
        }
        popupWindow = new PopupWindow(view, isTablet ? CommonUtils2.getScreenWidth() - CommonUtils2.dpToPx(this, 16) : ViewGroup.LayoutParams.MATCH_PARENT, (int) (CommonUtils2.getScreenHeight(this) * 0.6F));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.BuyParametesAnimation);
        // PopupWindow needs a background drawable for outside touches to dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Both the dismiss listener and the close button hide the cover view, so it also goes away
        // when the popup is dismissed by an outside touch.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
                showOrHideCoverView(View.GONE);
            }
        });
        HwImageView imgRuleClose = view.findViewById(R.id.img_rule_close);
        imgRuleClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                showOrHideCoverView(View.GONE);
            }
        });
        popupWindow.showAsDropDown(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        showOrHideCoverView(View.VISIBLE);
    }

    /**
     * Shows the header and keeps the list and create button hidden until list data arrives. A null
     * topic shows the empty state; otherwise it fills the header, icon, rules row and tags,
     * reports the view, and starts the first list request.
     */
    @Override
    public void onRequestTopicDetailSuccess(TopicDetail topicDetail) {
        Logger2.logger.info(TAG, "onRequestDataSuccess");
        mLoadingRl.setVisibility(View.GONE);
        mTopRl.setVisibility(View.VISIBLE);
        mExceptionLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mCreateImg.setVisibility(View.GONE);
        mTopicDetail = topicDetail;
        if (topicDetail == null) {
            showExceptionLayout(ExceptionLayout.ExceptionType.EMPTY_EXCEPTION);
            return;
        }

        dealTopicDetail(topicDetail);

        String thumbnailUri = topicDetail.getThumbnailUri();
        if (CommonUtils2.isNotEmpty(thumbnailUri)) {
            CornerRadiusTransform option = new CornerRadiusTransform(this, UIUtils.dpToPx(this, 8.0F));
            option.setCorners(true, true, true, true);
            ImageLoader.loadWithTransform(this, UgcTypeUtils.formatUrl(thumbnailUri), mIconImg, option, R.drawable.icon_no_pic);
        } else {
            mIconImg.setImageResource(R.drawable.icon_no_pic);
        }

        int categoryCode = topicDetail.getCategoryCode();
        // makeTags replaces this null with an empty list only when the topic has usable tags, so
        // topics without tags request with null.
        mTagDetails = null;

        int sourceType = 2;
        if (categoryCode == MARKETING_TOPIC) {
            if (mTopicDetail != null && CommonUtils2.isNotEmpty(mTopicDetail.getRules())) {
                mRuleRl.setVisibility(View.VISIBLE);
            }
        } else if (TAG_TOPIC == categoryCode) {
            sourceType = 3;
        } else {
            Logger2.logger.warn(TAG, "onRequestTopicDetailSuccess else");
            sourceType = 1;
        }

        makeTags(topicDetail, categoryCode);

        HiAnalyticsControl.reportEvent(this, "100470101",
                new HiAnalytcsDiscover("1", sourceType, topicDetail.getTopicId(), topicDetail.getTitle()));

        mIsLoading = true;
        mPresenter.requestRecommendList(mPageNum, mTopicId, mTopicDetail.getRawTitle(), mTagDetails);
    }

    /**
     * Fills the header text: a title without a leading "#" gets one, so "Travel" is shown as
     * "#Travel". A missing description hides its text, and null counts are shown as "0".
     */
    private void dealTopicDetail(TopicDetail topicDetail) {
        String title = topicDetail.getTitle();
        Logger2.logger.info(TAG, "onRequestDataSuccess title:" + title);
        if (CommonUtils2.isNotEmpty(title)) {
            if (!title.startsWith("#")) {
                title = "#" + title;
            }
            mDeviceTitleTxt.setText(title);
        }
        String description = topicDetail.getDescription();
        if (CommonUtils2.isNotEmpty(description)) {
            mNoteTxt.setVisibility(View.VISIBLE);
            mNoteTxt.setText(description);
        } else {
            mNoteTxt.setVisibility(View.GONE);
        }
        String contentCount = (topicDetail.getContentCount() == null ? "0" : topicDetail.getContentCount());
        String viewCount = (topicDetail.getViewCount() == null ? "0" : topicDetail.getViewCount());
        mArticleNumTxt.setVisibility(View.VISIBLE);
        mReadNumTxt.setVisibility(View.VISIBLE);
        // Locale.ROOT keeps the number formatting the same whatever the device language.
        mArticleNumTxt.setText(String.format(Locale.ROOT, getString(R.string.article_num), contentCount));
        mReadNumTxt.setText(String.format(Locale.ROOT, getString(R.string.read_num), viewCount));
    }

    /**
     * Stores the filtered tags. A non-empty result starts an empty tag selection, but chips are
     * built only for tag topics.
     */
    private void makeTags(TopicDetail topicDetail, int categoryCode) {
        mTagList = topicDetail.getTags();
        mTagList = filterTag(mTagList);
        if (mTagList.size() > 0) {
            mTagDetails = new ArrayList<>();
            if (categoryCode == TAG_TOPIC) {
                fillTags();
            }
        }
    }

    /**
     * Keeps only tags that are non-null and have a non-empty name. Always returns a new list,
     * empty for null or empty input.
     */
    private List<TagDetail> filterTag(List<TagDetail> tagDetails) {
        List<TagDetail> tempList = new ArrayList<>();
        if (tagDetails != null && tagDetails.size() != 0) {
            for (int i = 0; i < tagDetails.size(); i++) {
                TagDetail tag = tagDetails.get(i);
                if (tag != null && CommonUtils2.isNotEmpty(tag.getTagName())) {
                    tempList.add(tag);
                }
            }
        }
        return tempList;
    }

    /**
     * Adds up to TAG_MAX_NUM chips, unselected and wired to mTagClickListener. With no tags the
     * row is hidden.
     */
    private void fillTags() {
        int num;
        if (mTagList.size() > TAG_MAX_NUM) {
            num = TAG_MAX_NUM;
        } else {
            num = mTagList.size();
        }
        if (num > 0) {
            View view;
            DiscoverTageText textView;
            for (int i = 0; i < num; i++) {
                TagDetail tag = mTagList.get(i);

                mAutoWrapLinearLayout.setVisibility(View.VISIBLE);
                // The first inflation only checks the root type; the chip that is added comes from
                // a second inflation of the same layout.
                view = View.inflate(this, R.layout.discover_tage_button_item, null);

                textView = null;
                if (view instanceof DiscoverTageText) {
                    textView = (DiscoverTageText) View.inflate(this, R.layout.discover_tage_button_item, null);
                }

                if (textView != null) {
                    textView.setText(tag.getTagName());

                    textView.setSelected(false);
                    textView.setOnClickListener(mTagClickListener);
                    mAutoWrapLinearLayout.addView(textView);
                }
            }
        } else {
            mAutoWrapLinearLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Hides the header, list and create button and shows a server or network error depending on
     * connectivity. A tap on the error layout reaches reLoadData, which asks for the details again
     * because mTopicDetail is now null.
     */
    @Override
    public void onRequestTopicDetailFailed(int code, String msg) {
        mTopicDetail = null;
        mLoadingRl.setVisibility(View.GONE);
        mTopRl.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mCreateImg.setVisibility(View.GONE);
        if (CommonUtils2.isNetworkAvailable(this)) {
            mExceptionLayout.showException(ExceptionLayout.ExceptionType.SERVER_EXCEPTION);
        } else {
            mExceptionLayout.showException(ExceptionLayout.ExceptionType.NETWORK_EXCEPTION);
        }
        mExceptionLayout.setOnClickListener(this);
    }

    /**
     * Stale responses only lower the counter. With nothing loaded yet, a full-screen error
     * replaces the list; otherwise the existing items stay and the footer is set to "2", which the
     * next loadMore sets back to "0" before retrying.
     */
    @Override
    public void onRequestRecommendListFailed(int code, String msg) {
        Logger2.logger.info(TAG, "onRequestRecommendListFailed");
        if (mStaleRequestCount > 0) {
            mStaleRequestCount--;
            return;
        }
        mIsLoading = false;
        mLoadingRl.setVisibility(View.GONE);
        mTopRl.setVisibility(View.VISIBLE);
        if (mRecommendList == null || mRecommendList.size() <= 0) {
            if (!CommonUtils2.isNetworkAvailable(this)) {
                mExceptionLayout.showException(ExceptionLayout.ExceptionType.NETWORK_EXCEPTION);
            } else {
                mExceptionLayout.showException(ExceptionLayout.ExceptionType.SERVER_EXCEPTION);
            }
            mExceptionLayout.setOnClickListener(this);
            mRecyclerView.setVisibility(View.GONE);
            mCreateImg.setVisibility(View.GONE);
            return;
        }
        updateLastMoreFloor(mPageData, 2);
        mEngine.setData(mPageData);
    }

    /**
     * Stale responses only lower the counter. A response that arrives while offline is dropped,
     * and the network error is shown only if nothing is loaded yet. Otherwise the items are
     * appended and the whole list is redrawn, or the empty state is shown.
     */
    @Override
    public void onRequestRecommendListSuccess(DiscoverContentRecommendResponse response) {
        Logger2.logger.info(TAG, "onRequestRecommendListSuccess");
        if (mStaleRequestCount > 0) {
            mStaleRequestCount--;
            return;
        }
        mLoadingRl.setVisibility(View.GONE);
        mTopRl.setVisibility(View.VISIBLE);
        mIsLoading = false;
        if (response == null) {
            return;
        }
        if (!CommonUtils2.isNetworkAvailable(this)) {
            if (mRecommendList == null || mRecommendList.size() == 0) {
                handleTipView(DiscoverAccountDetailActivity.DiscoverMineType.SHOW_NET_ERROR);
            }
            return;
        }

        int status = isLoadComplete(response);
        // mIsOver is worked out before mPageNum moves on, so a failed response on page 1 can still
        // show the error tip from isLoadComplete. A failed response leaves mIsOver false so retry
        // can load.
        mIsOver = response.isSuccess() && (status == 1);
        if (null != response.getContentDetailList()) {
            // The page advances only for a non-null list, so a response without one is asked for
            // again on the next load.
            mPageNum += 1;
            mRecommendList.addAll(response.getContentDetailList());
        }
        if (mRecommendList == null || mRecommendList.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            mCreateImg.setVisibility(View.GONE);
            mExceptionLayout.setVisibility(View.VISIBLE);
            mExceptionLayout.showException(ExceptionLayout.ExceptionType.EMPTY_EXCEPTION);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mCreateImg.setVisibility(View.VISIBLE);
            mExceptionLayout.setVisibility(View.GONE);
            // mPageNum reaches 2 right after the first page lands, for example after a tag change,
            // so the list scrolls back to the top.
            if (mPageNum == 2) {
                mRecyclerView.scrollToPosition(0);
            }
            updateRecycleView(mRecommendList, status);
        }
    }

    /**
     * Converts the full list and end status into the engine's JSON for this activity's hash code
     * and draws it; an empty result just clears the engine. The list is also stored in
     * DiscoverSharedDataManager under the same key.
     */
    private void updateRecycleView(List<DiscoverContentDetail> discoverContentDetailList, int status) {
        String uiKitData = UIKitDataManager.getInstance().channelOneColumnDataChange(discoverContentDetailList, status, getHashCode(), "");
        Logger2.logger.info(TAG, "updateRecycleView");
        if (CommonUtils2.isEmpty(uiKitData)) {
            handleTipView(DiscoverAccountDetailActivity.DiscoverMineType.SHOW_EMPTY);
        } else {
            handleTipView(DiscoverAccountDetailActivity.DiscoverMineType.NORMAL);
            onDataInitialized(string2JSONArray(uiKitData));
        }

        DiscoverSharedDataManager.getInstance().configPageContentDetails(discoverContentDetailList, true, getHashCode());
    }

    /**
     * json串转JSONArray
     */
    private JSONArray string2JSONArray(String jsonArrayStr) {
        // Returns null when the text is not a valid JSON array; onDataInitialized ignores null.
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(jsonArrayStr);
        } catch (JSONException e) {
            Logger2.logger.info(TAG, "exception");
        }
        return jsonArray;
    }

    /**
     * 更新JSONArrry最下层是否展示moreView
     */
    private void updateLastMoreFloor(JSONArray jsonArray, int hasMore) {
        // Writes hasMore as a string into the first item of the last floor, so after a call with 2
        // that item holds "2". The values used here are 0 and 2, and getMoreType reads the flag
        // back from the same place.
        try {
            Object object = jsonArray.get(jsonArray.length() - 1);
            if (object instanceof JSONObject) {
                JSONArray items = ((JSONObject) object).optJSONArray("items");
                if (items != null && items.length() > 0 && items.get(0) instanceof JSONObject) {
                    ((JSONObject) items.get(0)).put("hasMore", "" + hasMore);
                }
            }
        } catch (JSONException e) {
            Logger2.logger.warn(TAG, e.getMessage());
        }
    }

    /**
     * Returns 1 when paging should stop and 0 otherwise. A successful response with 20 items gives
     * 0, while 7 items or none give 1. A failed response also gives 1 and, on page 1, shows the
     * error tip.
     */
    private int isLoadComplete(DiscoverContentRecommendResponse response) {
        boolean over = false;
        if (response.isSuccess()) {
            List<DiscoverContentDetail> contentDetailList = response.getContentDetailList();
            if (CommonUtils2.isEmpty(contentDetailList) || contentDetailList.size() < 20) {
                over = true;
            }
        } else {
            if (mPageNum == 1) {
                handleTipView(DiscoverAccountDetailActivity.DiscoverMineType.SHOW_ERROR);
            }
            over = true;
        }

        if (over) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Every call first clears the engine to an empty array; onDataInitialized sets the real data
     * right after its NORMAL call. Types other than NORMAL and SHOW_EMPTY go on to handleTipView2.
     */
    private void handleTipView(DiscoverAccountDetailActivity.DiscoverMineType type) {
        Logger2.logger.info(TAG, "handleTipView type:" + type);
        mEngine.setData(string2JSONArray("[]"));
        switch (type) {
            case NORMAL:
                mExceptionLayout.setVisibility(View.GONE);
                mLoadingRl.setVisibility(View.GONE);
                break;
            case SHOW_EMPTY:
                mExceptionLayout.setVisibility(View.GONE);
                mLoadingRl.setVisibility(View.GONE);
                break;
            default:
                handleTipView2(type);
                break;
        }
    }

    /**
     * Shows the loader or the error layout for the remaining types; only the network case sets the
     * exception type and makes it tappable for a retry.
     */
    private void handleTipView2(DiscoverAccountDetailActivity.DiscoverMineType type) {
        Logger2.logger.info(TAG, "handleTipView2");
        switch (type) {
            case SHOW_LOADING:
                mExceptionLayout.setVisibility(View.GONE);
                mLoadingRl.setVisibility(View.VISIBLE);
                break;
            case SHOW_ERROR:
                mExceptionLayout.setVisibility(View.VISIBLE);
                mLoadingRl.setVisibility(View.GONE);
                break;
            case SHOW_NET_ERROR:
                mExceptionLayout.setVisibility(View.VISIBLE);
                mExceptionLayout.showException(ExceptionLayout.ExceptionType.NETWORK_EXCEPTION);
                mExceptionLayout.setOnClickListener(this);
                mLoadingRl.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Stores the final item list for this hash code, closes an open rules popup and releases the
     * engine.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        DiscoverSharedDataManager.getInstance().configPageContentDetails(mRecommendList, true, getHashCode());
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (mEngine != null) {
            mEngine.release();
        }
    }

    /**
     * Any posted ToastModel shows the same fixed failure message; the event's contents are not
     * read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToastModel toastModel) {
        Logger2.logger.info(TAG, "onEvent ToastModel");
        ToastUtils.getInstance().showToast(this, R.string.bottom_public_fail);
    }

    /**
     * For event flag 211, every loaded item is marked not liked and the list is redrawn with the
     * current end status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEventEntity loginEventEntity) {
        if (loginEventEntity == null) {
            return;
        }
        Logger2.logger.info(TAG, "login event" + loginEventEntity.obtainEventFlag());
        if (loginEventEntity.obtainEventFlag() == 211) {
            if (mRecommendList != null && mRecommendList.size() > 0) {
                for (DiscoverContentDetail discoverContentDetail : mRecommendList) {
                    if (discoverContentDetail != null) {
                        discoverContentDetail.setLike(false);
                    }
                }
                updateRecycleView(mRecommendList, mIsOver ? 1 : 0);
            }
        }
    }

    /**
     * Reads the footer flag that updateLastMoreFloor writes, parsed by MoreTypeParser. It returns
     * 0 when the structure or the flag is missing or the JSON access fails.
     */
    private int getMoreType() {
        try {
            Object object = mPageData.get(mPageData.length() - 1);
            if (object instanceof JSONObject) {
                JSONArray items = ((JSONObject) object).optJSONArray("items");
                if (items != null && items.length() > 0) {
                    Object object1 = items.get(0);
                    if (object1 instanceof JSONObject) {
                        return MoreTypeParser.parseHasMore(((JSONObject) object1).optString("hasMore"));
                    }
                }
            }
        } catch (JSONException e) {
            Logger2.logger.info(TAG, "exception");
        }
        return 0;
    }

    /**
     * 数据获取完成
     */
    private void onDataInitialized(JSONArray data) {
        // Null or empty data is ignored, so mPageData always keeps the last array that had floors.
        if (data == null || data.length() == 0) {
            return;
        }
        mPageData = data;
        Logger2.logger.info(TAG, "onDataInitialized size:" + data.length());
        handleTipView(DiscoverAccountDetailActivity.DiscoverMineType.NORMAL);
        mEngine.setData(data);
    }


    /**
     * Hides the loader, header, list and create button and shows the given error, which can be
     * tapped to retry through onClick.
     */
    private void showExceptionLayout(ExceptionLayout.ExceptionType exceptionType) {
        mLoadingRl.setVisibility(View.GONE);
        mTopRl.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mCreateImg.setVisibility(View.GONE);
        mExceptionLayout.showException(exceptionType);
        mExceptionLayout.setOnClickListener(this);
    }

    /**
     * Fades the dimming layer behind the rules popup in or out.
     */
    private void showOrHideCoverView(int visibility) {
        ViewUtils.setViewVisibilityAnimated(this, visibility, mCoverView, true);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Handles links tapped inside the rules HTML and always returns true, so the web view never
     * navigates by itself. An empty url is ignored, the base url opens the home screen at tab 0,
     * and any other url opens in a single web page screen.
     */
    class TopicRuleWebViewClient extends JallevioWebViewClient {

        private TopicRuleWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (TextUtils.isEmpty(url)) {
                return true;
            }

            if (URLConstants.getBaseUrl().equals(url)) {
                VMRouter.navigation(DiscoverTopicActivity.this, "jallevio://com.jallevio.client/home/main?tabIndex=0");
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
}
