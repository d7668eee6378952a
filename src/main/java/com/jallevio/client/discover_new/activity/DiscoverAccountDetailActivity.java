/*
 * Shows a user's profile with three sub-tabs: published and liked content, drawn as JSON cards
 * through the engine into recyclerView, and followed accounts, listed by AttentionAdapter in
 * recyclerview_attention. flag (0, 1, 2) and isPublish record the active tab. Content pages go
 * getData, getOtherData, the presenter, then ContentLoadCallback, which appends to publishs or
 * likes and redraws via updateRecycleView, channelDataChange and onDataInitialized. Followed
 * accounts page through queryAttentionList, mRecommendListAttentions, setDatas and setAdapterData
 * into mDatas, which the adapter shares. EventBus messages about likes, deletions, follows and
 * login keep these lists current while the page is open.
 */
package com.jallevio.client.discover_new.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.google.gson.JsonParseException;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.jallevio.data.bean.discover.AttentionContentDetail;
import com.huawei.jallevio.data.bean.discover.DiscoverContentDetail;
import com.huawei.jallevio.data.bean.uikit.CommonSubTabMemberData;
import com.huawei.jallevio.data.bean.uikit.EopCommonResponse;
import com.huawei.jallevio.data.bean.uikit.UserRelateContentDetailResponse;
import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.discover_new.R;
import com.jallevio.client.discover_new.manager.DiscoverNewManager;
import com.jallevio.client.discover_new.manager.DiscoverSharedDataManager;
import com.jallevio.client.discover_new.view.ContentFollowView;
import com.jallevio.client.discover_new.view.adapter.AttentionAdapter;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.constant.Constants;
import com.jallevio.client.framework.entity.LoginEventEntity;
import com.jallevio.client.framework.mvpbase.MvpBaseActivity;
import com.jallevio.client.framework.utils2.ImmersionUtil;
import com.jallevio.client.monitor.HiAnalytcsDiscover;
import com.jallevio.client.uikit.manager.UIKitDataManager;
import com.jallevio.client.uikit.manager.UIKitLoginManager;
import com.jallevio.client.uikit.view.CategoryFooterView;
import com.jallevio.client.uikit.view.CategoryHeaderView;
import com.jallevio.client.uikit.view.CategoryHeaderViewCn;
import com.jallevio.client.uikit.view.CircleAddView;
import com.jallevio.client.uikit.view.CommonSubTab;
import com.jallevio.client.uikit.view.CommonTitleView;
import com.jallevio.client.uikit.view.ContentHView;
import com.jallevio.client.uikit.view.ContentView;
import com.jallevio.client.uikit.view.DiscoverStaggeredContentViewCn;
import com.jallevio.client.uikit.view.EmptyView;
import com.jallevio.client.uikit.view.GridIconView;
import com.jallevio.client.uikit.view.MoreDataView;
import com.jallevio.client.uikit.view.MoreDataViewCn;
import com.jallevio.client.uikit.view.PicAndDoubleTextView;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CellData;
import unnamed.CellDataType;
import unnamed.CellRegistry;
import unnamed.CellSupportB;
import unnamed.ClickListenerHolder;
import unnamed.ClickSupport;
import unnamed.ClickSupportFactory;
import unnamed.CommonUtils2;
import unnamed.ContentPresenterProvider;
import unnamed.ContextHolder;
import unnamed.DataManagerInterface;
import unnamed.DefaultCellFactory;
import unnamed.DensityUtils;
import unnamed.DialogFactory;
import unnamed.DiscoverAccountPresenter;
import unnamed.DiscoverAccountView;
import unnamed.EngineEventListener;
import unnamed.EngineResultHolder;
import unnamed.ImageLoader;
import unnamed.Logger2;
import unnamed.LoginManagerInterface;
import unnamed.MarginUtils;
import unnamed.NumberUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.RequestCallback;
import unnamed.ScrollLayout;
import unnamed.ScrollLayoutCardCn;
import unnamed.ScrollableView;
import unnamed.StaggeredLayout;
import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.TangramEngine;
import unnamed.TangramInsertUtils;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * 发现博主详情页面
 */
@Route(path = "/discoverNew/account")
public class DiscoverAccountDetailActivity extends
    MvpBaseActivity<DiscoverAccountPresenter, DiscoverAccountView>
    implements View.OnClickListener, DiscoverAccountView, ScrollableView,
    ContentFollowView.FollowPostionListener,
    ContentFollowView.FollowStateChangeListener,
    CommonSubTab.OnPositionChangedListener {
    private final static String TAG = "DiscoverAccountDetailActivity";
    private ImageView headerImgView;
    private RecyclerView recyclerView;
    private LinearLayout errorLayout;
    private ViewGroup progressView;
    private RelativeLayout actionBar;
    private View left_btn;
    private CellRegistry.Builder builder;
    private TangramEngine engine;
    private TextView userNameView;
    private TextView exp_msg_textview;
    private String uid;
    private String userName;
    private String headUrl;
    private Dialog mDialog;

    private AttentionAdapter attentionAdapter;
    private RecyclerView recyclerview_attention;
    /**
     * Guards followed-accounts paging. It is set when the next page is requested on scroll and
     * cleared by both paths of mRecommendListAttentions, so a second bottom-reach during a request
     * is ignored.
     */
    boolean isLoading = false;
    /**
     * Backing list for AttentionAdapter, handed to it by reference in initView2Other. Every append
     * or removal here is followed by an adapter notify call, and a removal that empties it
     * switches the page to the empty tip.
     */
    private List<AttentionContentDetail.UserFollowVoListBean> mDatas;
    private ContentFollowView followView;
    /**
     * Fan count shown in fansNumView. upDateTitleInfo seeds it from the server response and
     * isFollowStateChange moves it by one per follow or unfollow, e.g. 41 becomes 42 on a follow.
     */
    private int followerNum;
    private LinearLayout fansRootView;
    private TextView fansNumView;
    /**
     * Callback for followed-accounts pages. Success clears isPostFail, so getData on that tab
     * stops forcing a reload; setLoading(flag, false) only logs while flag is 2. A null or
     * unsuccessful response goes the same way as a transport failure, through requestFail.
     */
    RequestCallback<AttentionContentDetail> mRecommendListAttentions = new RequestCallback<AttentionContentDetail>() {
        @Override
        public void onSuccess(AttentionContentDetail attentionListDetail) {
            isPostFail = false;
            isLoading = false;
            setLoading(flag, false);
            if (attentionListDetail != null && attentionListDetail.isSuccess()) {
                setDatas(attentionListDetail);
            } else {
                requestFail();
            }
        }

        @Override
        public void onFail(int returnCode, String errMsg) {
            requestFail();
            Logger2.INSTANCE.d(TAG, errMsg);
        }
    };


    /**
     * The presenter comes from ContentPresenterProvider; createView returns this activity because
     * it implements DiscoverAccountView itself.
     */
    @Override
    @NonNull
    public DiscoverAccountPresenter createPresenter() {
        return ContentPresenterProvider.getAccountPresenter();
    }

    @Override
    @NonNull
    protected DiscoverAccountView createView() {
        return this;
    }

    /**
     * Set from EventBus message 215 when arg2 is 1; onResume on the attention tab consumes it by
     * removing the row at mLastPostion.
     */
    private boolean isCancleFollow = false;
    private RelativeLayout empty_layout;
    private RelativeLayout net_error_layout;
    private CommonSubTab subTab;
    /**
     * 当前第几页
     */
    private int pubPageNum = 1;
    /**
     * Next likes page to request; pubPageNum does the same for publishes. It starts at 1 and
     * advances only when a page comes back non-empty, and a response for page 1 clears the stored
     * list first, so a reload replaces rather than appends.
     */
    private int likePageNum = 1;
    /**
     * Set once a publish page comes back empty or with fewer than 20 items. getOtherData then
     * drops scroll-triggered requests for that tab but still lets a tab click through;
     * likeLoadComplete works the same for likes.
     */
    private boolean pubLoadComplete;
    private boolean likeLoadComplete;
    /**
     * In-flight flags per content tab, raised in getOtherData before the request and cleared by
     * ContentLoadCallback through setLoading.
     */
    private boolean isPubLoading;
    private boolean isLikeLoading;
    /**
     * Allows one more attention fetch on the path where the last attention request did not fail;
     * getData clears it after that fetch.
     */
    private boolean isFristClickRight = true;
    /**
     * Active tab: 0 published, 1 liked, 2 followed accounts, matching the sub-tab positions built
     * in initView2. Only onClickLeft, onClickMiddle and onClickRight assign it.
     */
    private int flag = 0;
    /**
     * When false, getData on the attention tab skips the request and only shows the empty tip if
     * mDatas is empty; a tap on an error view sets it back to true to force a refetch.
     */
    private boolean isNeedRefrenshAttention = true;
    private RecyclerView.OnScrollListener mOnScrollListener;
    /**
     * Intent extra sent with every publish request and parsed as an int for the follow button in
     * upDateTitleInfo.
     */
    private String source;
    /**
     * Pages received so far for each content tab; getCurContents, getContents and getOtherContents
     * choose between them by isPublish.
     */
    private List<DiscoverContentDetail> publishs = new ArrayList<>();
    private List<DiscoverContentDetail> likes = new ArrayList<>();
    /**
     * Whether the followed-accounts list may have another page. setDatas sets it from each page's
     * size, and the attention scroll listener only requests while it is true.
     */
    private boolean isLoadMore;
    /**
     * 点击tab切换时为true
     */
    private boolean bSwitch;

    /**
     * Liked items added locally by likeSuccess. onClickMiddle removes them from a copy of likes,
     * so a likes list holding only these still triggers a first server load.
     */
    private List<DiscoverContentDetail> insertedLikes = new ArrayList<>();
    /**
     * 默认是“我的发布”tab
     */
    private boolean isPublish = true;

    /**
     * Set in onPause and cleared in onResume; showTipDialog skips the delete dialog while it is
     * true.
     */
    private boolean isPause;
    /**
     * 页面的点击位置
     */
    private int mCurrentPostion;
    /**
     * 跳转来源
     */
    private String jumpFrom;
    /**
     * 请求失败标志位
     */
    private boolean isPostFail = true;
    /**
     * Attention row index recorded from message 215 and removed in onResume when isCancleFollow is
     * set.
     */
    private int mLastPostion;

    /**
     * Static join-point descriptors built once in initJoinPoints; onCreate and onDestroy wrap them
     * into join points for PageMonitorAspect before calling super.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint;
    private static JoinPoint.StaticPart onDestroyJoinPoint;

    /**
     * 上次加载的内容数目
     */
    private int prePubCount = 0;
    /**
     * Item count of the staggered layout after the last render of the likes tab; prePubCount holds
     * the same for publishes. onDataInitialized subtracts it from the new count to find how many
     * trailing items are new, and setPrePublish updates it afterwards.
     */
    private int preLikeCount = 0;
    /**
     * Followed-accounts page last requested. The scroll listener increments it before asking,
     * requestFail rolls it back when a later page fails, and setDatas treats 1 as the first page.
     */
    private int pageNum = 1;
    private RecyclerView.OnScrollListener mAttentionOnScrollListener;

    /**
     * True except while the attention tab is active. onClickLeft and onClickMiddle return early
     * only when their tab is already current and this is true, so leaving the attention tab, where
     * isPublish is false, still redraws the likes view.
     */
    private boolean isFollowDisable = true;

    static {
        initJoinPoints();
    }

    /**
     * Describes onCreate and onDestroy by name, declaring class, parameter and return type, so the
     * join points built from them carry those signatures.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("DiscoverAccountDetailActivity.java", DiscoverAccountDetailActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.jallevio.client.discover_new.activity.DiscoverAccountDetailActivity",
            "android.os.Bundle", "savedInstanceState", "", "void"), 345);
        onDestroyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.jallevio.client.discover_new.activity.DiscoverAccountDetailActivity",
            "", "", "", "void"), 402);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The monitoring aspect runs before super.onCreate, so it sees the page before any setup.
        JoinPoint point = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
        PageMonitorAspect.aspectOf().beforeBaseActivityOnCreate(point);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discover_mine_page);
        // Order matters: initTipView finds the views that initView2 attaches listeners to, and
        // initData builds the engine that initView attaches recyclerView to.
        initTipView();
        initData();
        initView();
    }

    private void initData() {
        EventBus.getDefault().register(this);
        initEngine();
        // Extras are read through the SafeIntent returned by getIntent; a missing position falls
        // back to 0.
        uid = getIntent().getStringExtra("uid");
        userName = getIntent().getStringExtra("nickName");
        headUrl = getIntent().getStringExtra("headPictureURL");
        source = getIntent().getStringExtra("source");
        jumpFrom = getIntent().getStringExtra("from");
        mCurrentPostion = getIntent().getIntExtra("position", 0);
        // First request: isExecutePostInitialize forces the published list whatever flag holds,
        // and it is sent before initView has found the content views.
        getData(true, false);
        // Analytics page value: 1 when viewing one's own profile, 2 for anyone else's.
        int currentPage = 1;
        boolean isCurrenSelf = isMine(uid);
        if (!isCurrenSelf) {
            currentPage = 2;
        }
        HiAnalyticsControl.onEvent(this, "100460101", new HiAnalytcsDiscover("1", currentPage, uid, userName));
    }

    private void initEngine() {
        // Image cells load through Glide with the application context, after
        // CommonUtils2.formatImageUrl rewrites the URL.
        CellRegistry.init(this.getApplicationContext(), new ImageLoader() {

            @Override
            public <IMAGE extends ImageView> void doLoadImageUrl(IMAGE imageView, @Nullable String s) {
                String url = CommonUtils2.formatImageUrl(s);
                Glide.with(getApplicationContext()).load(url).into(imageView);
            }
        }, ImageView.class);
        // Cards and cells are registered by the type names that the card JSON refers to;
        // ScrollLayout, moreDataView and CategoryHeaderView each get a second class registered
        // under the same name.
        builder = CellRegistry.newBuilder(this);
        builder.registerCard("ScrollLayout", ScrollLayout.class);
        builder.registerCard("StaggeredLayout", StaggeredLayout.class);
        builder.registerCard("ScrollLayout", ScrollLayoutCardCn.class);

        builder.registerCell("commonTitleView", CellData.class, CommonTitleView.class);
        builder.registerCell("contentView", CellData.class, ContentView.class);
        builder.registerCell("contentHView", CellData.class, ContentHView.class);
        builder.registerCell("CategoryHeaderView", CellData.class, CategoryHeaderView.class);
        builder.registerCell("CategoryFooterView", CellData.class, CategoryFooterView.class);
        builder.registerCell("EmptyView", CellData.class, EmptyView.class);
        builder.registerCell("moreDataView", CellData.class, MoreDataView.class);
        builder.registerCell("icon_text_list", CellData.class, PicAndDoubleTextView.class);
        builder.registerCell("gridIconView", CellData.class, GridIconView.class);
        builder.registerCell("CircleAddView", CellData.class, CircleAddView.class);
        builder.registerCell("moreDataView", CellData.class, MoreDataViewCn.class);
        builder.registerCell("CategoryHeaderView", CellData.class, CategoryHeaderViewCn.class);
        builder.registerCell("StaggeredContentView", CellData.class, DiscoverStaggeredContentViewCn.class);

        engine = builder.build();
        engine.a(DataManagerInterface.class, UIKitDataManager.getInstance());
        engine.a(LoginManagerInterface.class, UIKitLoginManager.getInstance());
        engine.a(ClickSupport.class, ClickSupportFactory.getInstance());
        engine.a(true);
        engine.a(ClickListenerHolder.INSTANCE);
        engine.a(new CellSupportB());
        engine.a(new EngineEventListener());
        engine.a(CellDataType.class, new DefaultCellFactory());
        EngineResultHolder holder = (EngineResultHolder) engine.a(EngineResultHolder.class);
        holder.register(new ContextHolder(this));
    }

    /**
     * Page predicates for the visible content tab. The counter advances before rendering, so
     * isSecondPubPage is true while the first page just received is drawn: page 1 arrives,
     * pubPageNum goes from 1 to 2, and onDataInitialized replaces the whole view. The first-page
     * checks hold only before any non-empty page has arrived.
     */
    private boolean isFirstPubPage() {
        return isPublish && pubPageNum == 1;
    }

    private boolean isSecondPubPage() {
        return isPublish && pubPageNum == 2;
    }

    private boolean isFirstLikePage() {
        return !isPublish && likePageNum == 1;
    }

    private boolean isSecondLikePage() {
        return !isPublish && likePageNum == 2;
    }

    private void handleTipView(DiscoverMineType type) {
        // On the content tabs, any state other than NORMAL first hands the engine an empty JSON
        // array, provided its b() is non-null; the attention tab is skipped since its list lives
        // in a separate view.
        if (type != DiscoverMineType.NORMAL && flag != 2 && engine.b() != null) {
            engine.a(string2JSONArray("[]"));
        }

        switch (type) {
            // Both error states set isPostFail, which makes the next getData on the attention tab
            // refetch instead of reusing cached state; the network error also hides the
            // followed-accounts list.
            case SHOW_ERROR:
                isPostFail = true;
                setLayoutState(View.GONE, View.GONE, View.VISIBLE, View.GONE);
                break;
            case SHOW_NET_ERROR:
                isPostFail = true;
                setLayoutState(View.GONE, View.GONE, View.GONE, View.VISIBLE);
                recyclerview_attention.setVisibility(View.GONE);
                break;
            case SHOW_LOADING:
                setLayoutState(View.VISIBLE, View.GONE, View.GONE, View.GONE);
                break;
            case SHOW_EMPTY:
                setLayoutState(View.GONE, View.VISIBLE, View.GONE, View.GONE);
                break;
            case NORMAL:
                setLayoutState(View.GONE, View.GONE, View.GONE, View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Argument order is progress, empty, error, network error; each handleTipView case makes at
     * most one of the four visible.
     */
    private void setLayoutState(int progressViewState, int emptyLayoutState, int errorLayoutState, int netErrorLayoutState) {
        progressView.setVisibility(progressViewState);
        empty_layout.setVisibility(emptyLayoutState);
        errorLayout.setVisibility(errorLayoutState);
        net_error_layout.setVisibility(netErrorLayoutState);
    }

    /**
     * Same selection as getContents; both return the live list, not a copy.
     */
    private List<DiscoverContentDetail> getCurContents() {
        return isPublish ? publishs : likes;
    }


    /**
     * 初始化tip视图
     */
    private void initTipView() {
        // Found before initView runs, because initView2 attaches click listeners to errorLayout
        // and net_error_layout and initView2Other copies layout params onto
        // recyclerview_attention.
        errorLayout = findViewById(R.id.uikit_fragment_exception_layout);
        progressView = findViewById(R.id.uikit_progress_bar);
        empty_layout = findViewById(R.id.empty_layout);
        net_error_layout = findViewById(R.id.net_error_layout);
        recyclerview_attention = findViewById(R.id.recyclerview_attention);
    }

    private void initView() {
        // mDatas must exist before initView2Other hands it to AttentionAdapter.
        mDatas = new ArrayList<>();
        initView2();
        /**
         * 状态栏透明
         */
        makeStatusBarTransparent(this);
        ImmersionUtil.setImmersive(this, true);
        // The empty-tip text starts with the publish tab's wording.
        configSelectStatus(0);
        ImageLoader.loadCircleCrop(this, headUrl, headerImgView, R.drawable.icon_head_default);
        engine.a(recyclerView);
        // Content list: each scroll event calls the engine's g(), and whenever the last item is
        // fully visible another page is asked for; repeated asks are dropped by the in-flight and
        // load-complete guards in getOtherData.
        mOnScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                engine.g();
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                    getData(false, false);
                }
            }
        };
        // Followed-accounts list: paging happens only when scrolling stops at the bottom
        // (isVisBottom), no request is running and setDatas reported more pages. Example: with
        // pageNum 1 and isLoadMore true, reaching the bottom sets adapter state 0 and asks for
        // page 2.
        mAttentionOnScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (isVisBottom(recyclerView)) {
                    if (isLoading) {
                        return;
                    }
                    if (!isLoadMore) {
                        return;
                    }
                    isLoading = true;
                    attentionAdapter.changeState(0);
                    pageNum++;
                    DiscoverNewManager.queryAttentionList(pageNum, mRecommendListAttentions);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        };
        recyclerview_attention.addOnScrollListener(mAttentionOnScrollListener);
        recyclerView.addOnScrollListener(mOnScrollListener);
        // The status bar height is read after the views exist so initViewOther can offset the
        // action bar and the content list.
        initViewOther(ViewUtils.getStatusBarHeight((Context) this));
    }

    private void initView2() {
        recyclerView = findViewById(R.id.recyclerview);
        actionBar = findViewById(R.id.actionbar);
        left_btn = findViewById(R.id.left_btn);
        userNameView = findViewById(R.id.username);
        exp_msg_textview = findViewById(R.id.exp_msg_textview);
        headerImgView = findViewById(R.id.headerImg);
        subTab = findViewById(R.id.sub_tab);
        fansRootView = findViewById(R.id.fans_rootView);
        fansNumView = findViewById(R.id.fans_num);
        followView = findViewById(R.id.account_detail_follow);
        errorLayout.setOnClickListener(this);
        net_error_layout.setOnClickListener(this);
        left_btn.setOnClickListener(this);
        // Tab order publish, like, attention gives positions 0, 1 and 2, the same numbers
        // getPosition and flag use.
        ArrayList<CommonSubTabMemberData> commonSubTabMemberDataList = new ArrayList<>();
        CommonSubTabMemberData commonSubTabMemberData1 = new CommonSubTabMemberData();
        commonSubTabMemberData1.setSubTabName(getResources().getString(R.string.mine_my_publish));
        CommonSubTabMemberData commonSubTabMemberData2 = new CommonSubTabMemberData();
        commonSubTabMemberData2.setSubTabName(getResources().getString(R.string.mine_my_like));
        CommonSubTabMemberData commonSubTabMemberData3 = new CommonSubTabMemberData();
        commonSubTabMemberData3.setSubTabName(getResources().getString(R.string.mine_my_attention));
        commonSubTabMemberDataList.add(commonSubTabMemberData1);
        commonSubTabMemberDataList.add(commonSubTabMemberData2);
        commonSubTabMemberDataList.add(commonSubTabMemberData3);
        subTab.setSubTabData(commonSubTabMemberDataList);
        initView2Other();
    }

    private void initView2Other() {
        // The followed-accounts list takes the content list's layout params so both occupy the
        // same area; getPosition shows one and hides the other.
        recyclerview_attention.setLayoutParams(recyclerView.getLayoutParams());
        // The listener stays registered, so setSmallHeight runs after every layout pass of the
        // sub-tab and keeps clamping its children.
        subTab.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                setSmallHeight(subTab);
            }
        });
        subTab.setOnPositionChangedListener(this);
        boolean isMe = isMine(uid);
        // On one's own profile the fan count and follow button are hidden and the name loses its
        // top margin.
        if (isMe) {
            fansRootView.setVisibility(View.GONE);
            followView.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams mMarginLayoutParams = null;
            if (userNameView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                mMarginLayoutParams = (ViewGroup.MarginLayoutParams) userNameView.getLayoutParams();
            }
            if (mMarginLayoutParams != null) {
                mMarginLayoutParams.topMargin = CommonUtils2.dpToPx(this, 0f);
            }
        }
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerview_attention.setLayoutManager(mLinearLayoutManager);
        followView.addFollowStateChangeListener(this);
        followView.addFollowPostionListener(this);
        // The adapter gets mDatas by reference and this activity as both its state-change and
        // position listener, the same roles it has for followView.
        attentionAdapter = new AttentionAdapter(getApplicationContext(), mDatas);
        attentionAdapter.setChangeListener(this);
        attentionAdapter.setPostionListener(this);
        recyclerview_attention.setAdapter(attentionAdapter);
    }

    private boolean isMine(String uid) {
        // Compares the uid extra with the uid stored in encrypted preferences; false when either
        // is empty, so an unknown viewer never gets the own-profile layout.
        SharedPerformanceManager helper = SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance());
        String curUid = helper.getEncryptString("uid", "");
        if (!CommonUtils2.isTextEmpty(uid) && !CommonUtils2.isTextEmpty(curUid)) {
            return uid.equals(curUid);
        }
        return false;
    }

    /**
     * 根据选中的tab设置空页面提示
     *
     * @param position 选中的tab位置
     */
    private void configSelectStatus(int position) {
        // Position 0 shows a different prompt on one's own profile than on someone else's;
        // positions 1 and 2 use fixed text and icons, and any other value only logs.
        ImageView iv_write = findViewById(R.id.iv_write);
        TextView toast_text = findViewById(R.id.toast_text);
        if (position == 0) {
            toast_text.setText(getString(isMine(uid) ? R.string.account_not_publish : R.string.no_publish));
            iv_write.setImageResource(R.drawable.write);
        } else if (position == 1) {
            toast_text.setText(R.string.account_not_like);
            iv_write.setImageResource(R.drawable.write_like);
        } else if (position == 2) {
            toast_text.setText(R.string.discovery_empty_content_txt);
            iv_write.setImageResource(R.drawable.discover_empty_content_icon);
        } else {
            Logger2.INSTANCE.d(TAG, "configSelectStatus else");
        }
    }


    private void initViewOther(int statusBarHeight) {
        // Top offset of the content list. heightResult stays 0 unless the status bar height
        // exceeds 72, when it becomes DensityUtils.dpToPx of that height minus 24. Example: a
        // status bar of 60 leaves 0, so others' profiles get MarginUtils.toPx(-96) and one's own
        // toPx(-60).
        int bottomHeight = 72;
        int topHeight = 60;
        int heightResult = 0;
        if (statusBarHeight > 72) {
            heightResult = DensityUtils.dpToPx(this, statusBarHeight) - 24;
        }
        boolean isMe = isMine(uid);
        // Others' profiles have no sub-tabs, so 96 is subtracted here rather than the 60 used for
        // one's own profile.
        if (!isMe) {
            subTab.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = null;
            lp = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            bottomHeight = 72 + 24;
            heightResult -= bottomHeight;
            lp.topMargin = MarginUtils.toPx(heightResult);
            recyclerView.setLayoutParams(lp);
        }

        if (isMe) {
            RelativeLayout.LayoutParams lp = null;
            if (recyclerView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                lp = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            }
            if (lp != null) {
                topHeight = 36 + 24;
                heightResult -= topHeight;
                lp.topMargin = MarginUtils.toPx(heightResult);
            }
            recyclerView.setLayoutParams(lp);
        }
        Logger2.INSTANCE.d("lyh_statusheight", "" + statusBarHeight);
        // The action bar gets a top margin equal to the status bar height so it sits below the
        // transparent status bar set up in initView.
        LinearLayout.LayoutParams lp = null;
        if (actionBar.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            lp = (LinearLayout.LayoutParams) actionBar.getLayoutParams();
        }
        if (lp != null) {
            lp.topMargin = statusBarHeight;
        }
        actionBar.setLayoutParams(lp);
    }

    /**
     * 状态栏透明化
     *
     * @param activity 当前页面
     */
    public static void makeStatusBarTransparent(Activity activity) {
        // Below KitKat the window is left as is. From Lollipop the app draws the status bar with
        // color 0 and lays content out full-screen beneath it; on KitKat only the
        // translucent-status flag is added.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int visibility = window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(visibility);
            window.setStatusBarColor(0);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    protected void onDataInitialized(JSONArray array) {
        // A null array, as the string parsers return on bad JSON, or an empty one changes nothing.
        if (array == null || array.length() == 0) {
            return;
        }
        // itemsArray is the first StaggeredLayout's items, the content cards whose count is
        // compared with the previous render.
        JSONArray itemsArray = getItems(array);

        if (array != null) {
            handleTipView(DiscoverMineType.NORMAL);

            // Full replace when the first page has just been received (see isSecondPubPage) or
            // when a tab switch set bSwitch; the flag is cleared so later pages go back to
            // insertion.
            if (isSecondPubPage()
                    || isSecondLikePage()
                    || bSwitch) {
                engine.a(array);

                if (bSwitch) {
                    bSwitch = false;
                }
            } else {
                // Otherwise only the trailing new items are inserted. Example: prePubCount 20 and
                // 35 items now gives insertedCount 15, so items 20 to 34 go into insertArray,
                // passed to TangramInsertUtils together with the array's last card in a
                // one-element array.
                JSONArray insertArray = new JSONArray();
                int insertedCount = isPublish ?
                        (itemsArray.length() - prePubCount)
                        : (itemsArray.length() - preLikeCount);
                Logger2.INSTANCE.d(TAG, "insertedCount =" + insertedCount);
                for (int i = itemsArray.length() - insertedCount; i < itemsArray.length(); i++) {
                    insertArray.put(itemsArray.optJSONObject(i));
                }
                if (array.length() > 0) {
                    // When nothing new arrived, e.g. a deletion shrank 20 items to 19,
                    // insertedCount is 0 or less and the whole array is handed over instead.
                    if (insertedCount > 0) {
                        try {
                            JSONObject lastLoadCard = new JSONObject();
                            // If the last entry is not a JSONObject, an empty object is sent in
                            // its place.
                            if (array.get(array.length() - 1) instanceof JSONObject) {
                                lastLoadCard = (JSONObject) array.get(array.length() - 1);
                            }
                            JSONArray lastLoadCardArray = new JSONArray();
                            lastLoadCardArray.put(lastLoadCard);
                            TangramInsertUtils.insertData(engine, insertArray, lastLoadCardArray);
                        } catch (JSONException | NullPointerException e) {
                            Logger2.INSTANCE.d(TAG, e.getMessage());
                        }
                    } else {
                        engine.a(array);
                    }
                }
            }
            // Records this render's item count for the active tab, the base for the next
            // insertion.
            setPrePublish(itemsArray);
        } else {
            handleTipView(DiscoverMineType.SHOW_ERROR);
        }
    }

    private void setPrePublish(JSONArray array) {
        if (isPublish) {
            prePubCount = array.length();
        } else {
            preLikeCount = array.length();
        }
    }

    public JSONArray getItems(JSONArray layouts) {
        try {
            // Scans in order and returns the items of the first StaggeredLayout that has any; null
            // when none does, or when an entry throws one of the listed exceptions, such as a
            // non-object entry whose null layout throws NullPointerException.
            for (int i = 0; i < layouts.length(); i++) {
                JSONObject layout = layouts.optJSONObject(i);
                String type = layout.optString("type");
                if (type != null && type.equals("StaggeredLayout")) {
                    JSONArray items = layout.optJSONArray("items");
                    if (items != null && items.length() > 0) {
                        return items;
                    }
                }
            }
        } catch (ClassCastException | IllegalStateException | IndexOutOfBoundsException | OutOfMemoryError | NullPointerException | UnsupportedOperationException | SecurityException
                | JsonParseException | NumberFormatException e) {
            Logger2.INSTANCE.d(TAG, e.getMessage());
        }
        return null;
    }

    public void onDataSuccess(List<DiscoverContentDetail> data, boolean more) {

    }


    @Override
    public void getPosition(int position, int positionOffset, String accountDetailJumpKey, boolean from,
                            boolean isAccountDetailActivity) {
        // Sub-tab selection. For positions 0 and 1 the tab switch runs before the tips are reset
        // and the progress view is not among them, so a spinner started by onClickLeft or
        // onClickMiddle stays visible; for position 2 onClickRight runs last, so its tip state
        // wins.
        subTab.setScrollPosition(position, 0.0F, 0);
        if (position == 0) {
            onClickLeft();
            net_error_layout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerview_attention.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            empty_layout.setVisibility(View.GONE);
        } else if (position == 1) {
            onClickMiddle();
            net_error_layout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            recyclerview_attention.setVisibility(View.GONE);
            empty_layout.setVisibility(View.GONE);
        } else if (position == 2) {
            net_error_layout.setVisibility(View.GONE);
            recyclerview_attention.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            empty_layout.setVisibility(View.GONE);
            onClickRight();
        } else {
            Logger2.INSTANCE.d(TAG, "getPosition else");
        }
        configSelectStatus(position);
    }


    private void getData(boolean isExecutePostInitialize, boolean isClickSubTab) {
        // Attention tab. isPostFail starts true, so the first visit skips to the unconditional
        // fetch below; after a fetch succeeds, the next call uses up isFristClickRight for one
        // more fetch, and later calls with isNeedRefrenshAttention false only show the empty tip
        // when mDatas is empty. A failed fetch or an error-view tap falls through to fetch page
        // pageNum again.
        if (flag == 2) {
            if (!isPostFail) {
                if (isFristClickRight) {
                    attentionAdapter.changeState(3);
                    isNeedRefrenshAttention = false;
                    handleTipView(DiscoverMineType.SHOW_LOADING);
                    DiscoverNewManager.queryAttentionList(pageNum, mRecommendListAttentions);
                    isFristClickRight = false;
                    return;
                }
                if (!isNeedRefrenshAttention) {
                    if (mDatas.size() < 1) {
                        attentionAdapter.changeState(3);
                        handleTipView(DiscoverMineType.SHOW_EMPTY);
                    }
                    return;
                }
            }
            attentionAdapter.changeState(3);
            isNeedRefrenshAttention = false;
            handleTipView(DiscoverMineType.SHOW_LOADING);
            DiscoverNewManager.queryAttentionList(pageNum, mRecommendListAttentions);
        } else {
            // Content tabs go through getOtherData and its duplicate-request guards.
            getOtherData(isExecutePostInitialize, isClickSubTab);
        }
    }

    private boolean allowUpdateUI(UserRelateContentDetailResponse data) {
        // Decides whether a content response belongs to the visible tab: userRelatedType 0 marks a
        // publish response, any other value a likes response. On the attention tab every response
        // counts as current.
        if (2 == flag) {
            return true;
        }
        if (isPublish && data.getUserRelatedType() == 0) {
            return true;
        }
        return !isPublish && data.getUserRelatedType() != 0;
    }

    private int configLoadCompleteAndClearContentsIfFirstPage(UserRelateContentDetailResponse data, List<DiscoverContentDetail> currentList) {
        List<DiscoverContentDetail> tmpList = data.getContentDetailList();
        // Page size is 20: a page that is empty or shorter marks its tab complete. Example: 20
        // items gives 0, so more may follow; 7 items gives 1. The value is stored in the tab's
        // load-complete flag and returned for channelDataChange.
        int loadComplete = CommonUtils2.isListEmpty(tmpList) ? 1 : 0;
        if (tmpList != null && tmpList.size() < 20) {
            loadComplete = 1;
        }
        // Must run before the page is appended: page 1 clears the list so a reload replaces it,
        // and the counter moves on only for a non-empty page.
        if (data.getUserRelatedType() == 0) {
            if (pubPageNum == 1) {
                currentList.clear();
            }
            if (!CommonUtils2.isListEmpty(tmpList)) {
                pubPageNum++;
            }
            pubLoadComplete = loadComplete == 1;
        } else {
            if (likePageNum == 1) {
                currentList.clear();
            }
            if (!CommonUtils2.isListEmpty(tmpList)) {
                likePageNum++;
            }
            likeLoadComplete = loadComplete == 1;
        }
        return loadComplete;
    }

    private void setLoading(int type, boolean isLoading) {
        // Type 0 is publishes and 1 likes; any other value, such as flag 2 from the attention
        // callback, only logs.
        if (type == 0) {
            isPubLoading = isLoading;
        } else if (type == 1) {
            isLikeLoading = isLoading;
        } else {
            Logger2.INSTANCE.d(TAG, "setLoading else");
        }
    }

    class ContentLoadCallback implements RequestCallback<UserRelateContentDetailResponse> {
        /**
         * requestType copies flag at construction, so onFail clears the loading flag of the tab
         * that sent the request even if the user has switched tabs since.
         */
        private final int requestType = flag;

        @Override
        public void onSuccess(UserRelateContentDetailResponse data) {
            // The checks run in a fixed order, each returning once it handles the response: a
            // response for the hidden tab, no network, a server error, an empty page. Only then is
            // the page counted, appended, shared and drawn.
            List<DiscoverContentDetail> currentList = getCurContents();

            // Cleared by the response's own type rather than flag, so a late response for the
            // hidden tab releases the guard of the tab that asked.
            setLoading(data.getUserRelatedType(), false);


            if (updateOtherContents(data)) {
                return;
            }

            if (handleNetworkError(currentList)) {
                return;
            }

            if (handleResponseError(data, currentList)) {
                return;
            }

            if (handleEmptyContent(data, currentList)) {
                return;
            }

            int loadComplete = configLoadCompleteAndClearContentsIfFirstPage(data, currentList);

            if (data.getContentDetailList() != null) {
                // The list is shared under the per-tab key from getHashCode after every append.
                currentList.addAll(data.getContentDetailList());

                DiscoverSharedDataManager
                        .getInstance()
                        .configPageContentDetails(
                                getContents(), true, getHashCode());
            }

            // Header info is refreshed from every successful page, then the whole list, not just
            // the new page, is drawn; onDataInitialized works out which items are new.
            upDateTitleInfo(data, currentList);

            updateRecycleView(currentList, loadComplete);
        }

        private boolean updateOtherContents(UserRelateContentDetailResponse data) {
            // A response for the tab that is not showing is counted and appended to that tab's
            // list without drawing, so a later switch shows it from memory.
            boolean isCurrent = allowUpdateUI(data);

            if (!isCurrent) {
                List<DiscoverContentDetail> contents = getOtherContents();
                configLoadCompleteAndClearContentsIfFirstPage(data, contents);
                if (data.getContentDetailList() != null) {
                    contents.addAll(data.getContentDetailList());
                }
                // The name label is shown here too, with no top margin, since upDateUerNameLayout
                // acts only on its first call.
                upDateUerNameLayout(false);
                return true;
            }
            return false;
        }

        private boolean handleNetworkError(List<DiscoverContentDetail> currentList) {
            // Connectivity is checked when the response arrives. Before any page has loaded the
            // full-page network tip shows; otherwise the loaded items stay and are redrawn with
            // the ERROR code through showTangramError.
            if (!CommonUtils2.isNetworkConnected(DiscoverAccountDetailActivity.this)) {
                if (isFirstPubPage() || isFirstLikePage()) {
                    handleTipView(DiscoverMineType.SHOW_NET_ERROR);
                } else {
                    showTangramError(currentList, Constants.TangramMoreCode.ERROR.ordinal());
                }
                upDateUerNameLayout(false);
                return true;
            }
            return false;
        }

        private boolean handleResponseError(UserRelateContentDetailResponse data, List<DiscoverContentDetail> currentList) {
            // A positive result code or a false success flag counts as failure; on the attention
            // tab the response is dropped silently.
            if (data.getResultCode() > 0 || !data.isSuccess()) {
                if (2 == flag) {
                    return true;
                }
                if (isFirstPubPage() || isFirstLikePage()) {
                    handleTipView(DiscoverMineType.SHOW_ERROR);
                } else {
                    showTangramError(currentList, Constants.TangramMoreCode.ERROR.ordinal());
                }
                upDateUerNameLayout(false);
                return true;
            }
            return false;
        }

        private boolean handleEmptyContent(UserRelateContentDetailResponse data, List<DiscoverContentDetail> currentList) {
            // An empty page shows the empty tip before any page has loaded, otherwise the list is
            // redrawn with the END code. Page counters and load-complete flags are not touched
            // here.
            if (CommonUtils2.isListEmpty(data.getContentDetailList())) {
                if (2 == flag) {
                    return true;
                }
                if (isFirstPubPage() || isFirstLikePage()) {
                    handleTipView(DiscoverMineType.SHOW_EMPTY);
                } else {
                    showTangramError(currentList, Constants.TangramMoreCode.END.ordinal());
                }
                // On a still-empty publish tab the header is filled in when a name is known; when
                // jumpFrom equals account_detail_mine_follow the name first goes through
                // BaseUtils.anonymizeName. With the empty list upDateUserInfo changes nothing, but
                // fan count and follow button are still set.
                if (isFirstPubPage()) {
                    if (TextUtils.isEmpty(userName)) {
                        return true;
                    }
                    if ("account_detail_mine_follow".equals(jumpFrom)) {
                        userName = BaseUtils.anonymizeName(userName);
                    }
                    upDateTitleInfo(data, data.getContentDetailList());
                }
                return true;

            }
            return false;
        }

        @Override
        public void onFail(int returnCode, String errMsg) {
            // Transport failure: same tips as handleResponseError, except that later pages are
            // redrawn with the END code rather than ERROR.
            Logger2.INSTANCE.d(TAG, "onFail" + errMsg);
            setLoading(requestType, false);
            if (2 == flag) {
                return;
            }
            if (isFirstPubPage() || isFirstLikePage()) {
                handleTipView(DiscoverMineType.SHOW_ERROR);
            } else {
                showTangramError(getCurContents(), Constants.TangramMoreCode.END.ordinal());
            }
            upDateUerNameLayout(false);
        }
    }

    private List<DiscoverContentDetail> getOtherContents() {
        return isPublish ? likes : publishs;
    }

    private List<DiscoverContentDetail> getContents() {
        return isPublish ? publishs : likes;
    }


    private void getOtherData(boolean isExecutePostInitialize, boolean isClickSubTab) {
        /**
         * 处理相同tab切换重复请求，在加载过程中也不需要重复的请求
         */
        if (pubLoadComplete
                && flag == 0
                && !isClickSubTab) {
            return;
        }
        if (likeLoadComplete
                && flag == 1
                && !isClickSubTab) {
            return;
        }
        // In-flight guard: a second request for the same tab is dropped even on a tab click, while
        // a tab click does pass the load-complete checks above. flag 2 never reaches this method
        // because getData handles it.
        if (isPubLoading && flag == 0) {
            return;
        }
        if (isLikeLoading && flag == 1) {
            return;
        }
        // The loading flag is raised before the callback is built, and the callback copies flag as
        // its requestType.
        setLoading(flag, true);
        ContentLoadCallback callback = new ContentLoadCallback();
        // The initial call from initData always asks for publishes, whatever flag holds.
        if (isExecutePostInitialize) {
            ((DiscoverAccountPresenter) mPresenter).queryPublishList(pubPageNum, uid, source, callback);
            return;
        }
        if (flag == 0) {
            ((DiscoverAccountPresenter) mPresenter).queryPublishList(pubPageNum, uid, source, callback);
        } else if (flag == 1) {
            ((DiscoverAccountPresenter) mPresenter).queryLikeList(likePageNum, uid, callback);
        } else {
            Logger2.INSTANCE.d(TAG, "getOtherData else");
        }
    }

    public void upDataFail(int errCode, String errMsg) {
    }

    private void updateRecycleView(List<DiscoverContentDetail> detailList, int loadComplete) {
        // channelDataChange turns the list, load-complete code and per-tab key into card JSON. An
        // empty result means nothing to draw and shows the empty tip; otherwise the tips are
        // cleared and the cards drawn. The list is shared again afterwards, so deletions and local
        // likes reach DiscoverSharedDataManager.
        String result = UIKitDataManager.getInstance().channelDataChange(detailList, loadComplete, getHashCode(), "");
        if (CommonUtils2.isTextEmpty(result)) {
            handleTipView(DiscoverMineType.SHOW_EMPTY);
        } else {
            handleTipView(DiscoverMineType.NORMAL);
            onDataInitialized(string2JSONArray(result));
        }
        DiscoverSharedDataManager.getInstance().configPageContentDetails(getContents(), true, getHashCode());
    }

    private JSONArray string2JSONArray(String json) {
        // Returns null on malformed JSON, which onDataInitialized treats as nothing to draw.
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            Logger2.INSTANCE.d("string2JSONArray", e.getMessage());
            return null;
        }
    }

    private JSONArray stringToJSON(String json) {
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            Logger2.INSTANCE.d("stringToJSON", e.getMessage());
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_btn) {
            finish();
        } else if (id == R.id.uikit_fragment_exception_layout
                || id == R.id.net_error_layout) {
            // Tapping either error view retries with a spinner; on the attention tab
            // isNeedRefrenshAttention is set so getData fetches rather than only showing the empty
            // tip.
            handleTipView(DiscoverMineType.SHOW_LOADING);
            if (flag == 2) {
                isNeedRefrenshAttention = true;
            }
            getData(false, false);
        } else {
            Logger2.INSTANCE.d(TAG, "onClick else");
        }
    }

    /**
     * 配置切换后刷新内容
     *
     * @param newConfig Configuration
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Returns early only when magic-window mode is off and the attention tab is active; the
        // content tabs always go on to the engine call below when h() is non-null.
        if (!ViewUtils.isMagicWindowEnabled() && flag > 1) {
            Logger2.INSTANCE.i(TAG, "onConfigurationChanged: not magic or flag>1");
            return;
        }
        if (this.engine.h() != null) {
            Logger2.INSTANCE.i(TAG, "onConfigurationChanged: refresh data");
            this.engine.a(this.engine.h());
        }
    }

    private void setDatas(AttentionContentDetail response) {
        if (pageNum == 1) {
            // First followed-accounts page: a null or empty list shows the empty tip and stops
            // paging; a full page of 20 allows more, a shorter one does not.
            if (response.getUserFollowVoList() == null || response.getUserFollowVoList().size() < 1) {
                isLoadMore = false;
                handleTipView(DiscoverMineType.SHOW_EMPTY);
                attentionAdapter.changeState(3);
            } else {
                empty_layout.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
                if (response.getUserFollowVoList().size() < 20) {
                    isLoadMore = false;
                } else {
                    isLoadMore = true;
                }
                attentionAdapter.changeState(1);
                setAdapterData(response);
            }
        } else {
            // Later pages: paging stays on when the page has exactly 1 entry or at least 20, and
            // stops for null or for 0 or 2 to 19 entries. Example: 20 continues, 5 stops.
            isLoadMore = !(response.getUserFollowVoList() == null
                    || (response.getUserFollowVoList().size() != 1
                    && response.getUserFollowVoList().size() < 20));
            setAdapterData(response);
            // Adapter state 1 is set when the total falls short of 20 per requested page, e.g. 55
            // rows after page 3 is under 60.
            if (mDatas.size() < 20 * pageNum) {
                attentionAdapter.changeState(1);
            }
        }
    }

    @Override
    public void onDestroy() {
        JoinPoint point = Factory.makeJP(onDestroyJoinPoint, this, this);
        // Aspect hook first, then teardown: EventBus unregistration, the current list shared with
        // false under this tab's key, and the engine's e() if it was built.
        PageMonitorAspect.aspectOf().beforeBaseActivityOnDestroy(point);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        DiscoverSharedDataManager
            .getInstance()
            .configPageContentDetails(getContents(), false, getHashCode());
        if (null != engine) {
            engine.e();
        }
    }

    /**
     * 处理登录事件
     *
     * @param event 登录事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEventEntity event) {
        // Login event 211 closes the page when it shows one's own profile; otherwise each
        // published item is marked not liked and the publish view redrawn if it is showing.
        if (event.obtainEventFlag() == 211) {
            if (isMine(uid)) {
                finish();
            } else {
                for (DiscoverContentDetail detailTemp : publishs) {
                    detailTemp.setLike(false);
                }
                if (isPublish) {
                    updateRecycleView(publishs, pubLoadComplete ? 1 : 0);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message msg) {
        // Message codes: 205 asks to confirm a deletion, 209 and 210 carry like changes with arg1
        // as the kind, 215 records an attention row and whether it was unfollowed, and 214 removes
        // the attention row whose position is in obj.
        if (msg.what == 205) {
            showTipDialog(msg);
        }
        if (msg.what == 209
                || msg.what == 210) {
            dealWithLikeEvent(msg.obj, msg.arg1);
        }
        // This activity posts 215 itself from isFollowStateChange, and being registered it
        // receives that post too, with arg1 taken from the intent position.
        if (msg.what == 215) {
            int postion = msg.arg1;
            int type = msg.arg2;
            mLastPostion = postion;
            if (1 == type) {
                isCancleFollow = true;
            } else {
                isCancleFollow = false;
            }
            Logger2.INSTANCE.i(TAG, "arg1 : " + postion + "  arg2  : " + type);
        }
        if (msg.what == 214) {
            // obj must be an Integer here; the row is removed and the adapter is told both about
            // the single removal and the full change.
            int postion = (int) msg.obj;
            mDatas.remove(postion);
            attentionAdapter.notifyItemRemoved(postion);
            attentionAdapter.notifyDataSetChanged();
            if (mDatas.size() < 1) {
                handleTipView(DiscoverMineType.SHOW_EMPTY);
                recyclerview_attention.setVisibility(View.GONE);

            }
        }
    }

    private void dealWithLikeEvent(Object obj, int eventFlag) {
        // A null payload is ignored. arg1 3 routes to likeSuccess and 4 to likeCancel, other
        // values do nothing, and listed runtime exceptions from either path are only logged.
        if ((obj == null)
                || likes == null) {
            return;
        }

        try {
            if (eventFlag == 3) {
                likeSuccess(obj);
            }

            if (eventFlag == 4) {
                likeCancel(obj);
            }
        } catch (ClassCastException | IllegalStateException | IndexOutOfBoundsException | OutOfMemoryError |
            NullPointerException | UnsupportedOperationException | SecurityException
            | JsonParseException | NumberFormatException e) {
            Logger2.INSTANCE.d("lyh_maker", e.getMessage());

        }
    }

    private void likeCancel(Object obj) {

        // Removes the first liked item whose content id equals obj and redraws if the likes tab is
        // showing; an unknown id changes nothing.
        int index = -1;
        for (int i = 0; i < likes.size(); i++) {
            if (likes.get(i).getContentId().equals(obj)) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            likes.remove(index);
            if (!isPublish) {
                updateRecycleView(likes, likeLoadComplete ? 1 : 0);
            }
        }
    }

    private void likeSuccess(Object obj) {
        // obj is stringified and parsed into a content detail; a null result is ignored. An item
        // already in likes only gets its like count refreshed, while a new one goes to the front,
        // is remembered in insertedLikes and is drawn when the likes tab is showing.
        DiscoverContentDetail detail = DiscoverSharedDataManager.getInstance().parseContentDetail("" + obj);
        if (detail != null) {
            boolean insert = true;
            for (int i = 0; i < likes.size(); i++) {
                DiscoverContentDetail temp = likes.get(i);
                Logger2.INSTANCE.d("lyh_index", "" + i);
                if (temp.getContentId().equals(detail.getContentId())) {
                    insert = false;
                    temp.setLikeCount(detail.getLikeCount());
                    break;
                }
            }
            if (insert) {
                detail.setMyPublishTab(isPublish);
                likes.add(0, detail);

                insertedLikes.add(detail);
                if (!isPublish) {
                    updateRecycleView(likes, likeLoadComplete ? 1 : 0);
                }
            }
        }

    }

    /**
     * 删除内容确认弹框
     *
     * @param msg 删除内容的消息
     */
    private void showTipDialog(Message msg) {
        // The confirmation opens only for a String content id, while the page is not paused, on
        // the publish tab and on one's own profile. Confirming calls deleteContent and, on
        // success, removes the item locally; a failed delete leaves the list untouched.
        final Object obj = msg.obj;
        if (obj instanceof String && (!isPause)) {
            if (!isPublish) {
                return;
            }
            if ((!isMine(uid))) {
                return;
            }
            mDialog = DialogFactory.showDialog(
                this,
                R.string.delete_des,
                R.string.cancel,
                R.string.ok,
                100,
                13,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ((DiscoverAccountPresenter) mPresenter).deleteContent("" + obj, new RequestCallback<EopCommonResponse>() {

                            @Override
                            public void onSuccess(EopCommonResponse response) {
                                deleteValueWithContentId(obj.toString());
                            }

                            @Override
                            public void onFail(int returnCode, String errMsg) {
                            }
                        });
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                },
                mActivityDialogOnDismissListener);
            mDialog.setOnKeyListener(new DialogKeyListener());
        }
    }


    /**
     * 从列表中删除内容
     *
     * @param objContentId 从列表中删除内容的内容id
     */
    private void deleteValueWithContentId(String objContentId) {
        // Uses the list of whichever tab is current when the delete succeeds. The load-complete
        // argument picks that tab's flag: on the publish tab with pubLoadComplete true it is 1.
        // The view is redrawn even when no item matched.
        List<DiscoverContentDetail> detailList = isPublish ? publishs : likes;
        if (CommonUtils2.isListEmpty(detailList)) {
            return;
        }
        DiscoverContentDetail removeTarget = null;
        for (DiscoverContentDetail detail : detailList) {
            if (detail.getContentId().equals(objContentId)) {
                removeTarget = detail;
                break;
            }
        }
        if (removeTarget != null) {
            detailList.remove(removeTarget);
        }
        updateRecycleView(detailList, isPublish ? pubLoadComplete ? 1 : 0 : likeLoadComplete ? 1 : 0);
    }

    class DialogKeyListener implements DialogInterface.OnKeyListener {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Back dismisses the dialog but returns false, so the key event is not consumed and
            // still reaches the dialog's own handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && null != mDialog) {
                mDialog.dismiss();
            }
            return false;
        }
    }

    private void showTangramError(List<DiscoverContentDetail> contentDetails, int errCode) {
        // Draws the given list with a TangramMoreCode ordinal in place of the load-complete value,
        // so items already loaded stay while the card JSON carries the error or end code.
        String result = UIKitDataManager.getInstance().channelDataChange(contentDetails, errCode, getHashCode(), "");
        onDataInitialized(stringToJSON(result));
    }

    private void setSmallHeight(View v) {
        // Recursively gives the view and all its descendants a transparent background and caps any
        // child taller than 36dp at 36dp. Example: a 48dp child is set to 36dp, a 30dp one is
        // left. Listed runtime exceptions stop the walk and are only logged.
        try {
            if (v instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) v;
                v.setBackgroundColor(getResources().getColor(R.color.transparent));
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View view = viewGroup.getChildAt(i);
                    view.setBackgroundColor(getResources().getColor(R.color.transparent));
                    if (view.getHeight() > DensityUtils.dpToPx(DiscoverAccountDetailActivity.this, 36.0F)) {
                        ViewGroup.LayoutParams layoutParams = null;
                        if (view.getLayoutParams() instanceof ViewGroup.LayoutParams) {
                            layoutParams = view.getLayoutParams();
                        }
                        if (layoutParams != null) {
                            layoutParams.height = DensityUtils.dpToPx(DiscoverAccountDetailActivity.this, 36.0F);
                        }
                        view.setLayoutParams(layoutParams);
                    }
                    if (view instanceof ViewGroup) {
                        setSmallHeight(view);
                    }
                }
                return;
            }
            return;
        } catch (ClassCastException | IllegalStateException | IndexOutOfBoundsException | OutOfMemoryError |
            NullPointerException | UnsupportedOperationException | SecurityException
            | JsonParseException | NumberFormatException e) {
            Logger2.INSTANCE.d("setSmallHeight", e.getMessage());

        }
    }


    @Override
    public void isFollowPostion(int position) {
        // Removes the attention row at position when the list is not empty, and switches to the
        // empty tip when that was the last row.
        Logger2.INSTANCE.i(TAG, "isFollowPostion ： " + position);
        if (mDatas != null && mDatas.size() > 0) {
            Logger2.INSTANCE.i(TAG, "mDatas size ： " + mDatas.size());
            mDatas.remove(position);
            attentionAdapter.notifyItemRemoved(position);
            attentionAdapter.notifyDataSetChanged();
            if (mDatas.size() < 1) {
                handleTipView(DiscoverMineType.SHOW_EMPTY);
                recyclerview_attention.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void isFollowStateChange(String uid, boolean isCurrent, boolean isFollow) {
        // Counts only when the fan row is showing, which upDateTitleInfo does for others' profiles
        // that have a follower count, and when the change is for this profile. The count moves by
        // one and a 215 message is posted with the intent position and arg2 0 for follow, 1 for
        // unfollow.
        if (fansRootView.getVisibility() == View.VISIBLE && isCurrent) {
            Logger2.INSTANCE.i(TAG, "follow : " + isFollow);
            if (isFollow) {
                followerNum++;
            } else {
                followerNum--;
            }
            fansNumView.setText(NumberUtils.formatNumber("" + followerNum));
            Message message = Message.obtain();
            message.what = 215;
            message.arg1 = mCurrentPostion;
            message.arg2 = isFollow ? 0 : 1;
            EventBus.getDefault().post(message);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming clears isPause. On the attention tab, an unfollow recorded by message 215
        // removes the row at mLastPostion once and then clears the flag.
        if (followView != null) {
            followView.onResume();
        }
        isPause = false;
        if (flag == 2) {
            Logger2.INSTANCE.i(TAG, "mFollow : " + isCancleFollow + "  mCurrentPostion : " + mLastPostion);
            if (isCancleFollow) {
                isCancleFollow = false;
                mDatas.remove(mLastPostion);
                attentionAdapter.notifyItemRemoved(mLastPostion);
                attentionAdapter.notifyDataSetChanged();
                if (mDatas.size() < 1) {
                    handleTipView(DiscoverMineType.SHOW_EMPTY);
                    recyclerview_attention.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void updateLastMoreFloor(JSONArray afterProcessLayouts, int loadComplete) {
        try {
            // Acts only when some StaggeredLayout has items. The last layout entry then gets
            // hasMore set to loadComplete as text, e.g. 1 becomes "1"; if that entry is not a
            // JSONObject it is removed instead.
            boolean isTrue = false;
            for (int i = 0; i < afterProcessLayouts.length(); i++) {
                JSONObject layout = afterProcessLayouts.optJSONObject(i);
                String type = layout.optString("type");
                if (type != null && type.equals("StaggeredLayout")) {
                    JSONArray items = layout.optJSONArray("items");
                    if (items != null && items.length() > 0) {
                        isTrue = true;
                        break;
                    }
                }
            }
            if (isTrue) {
                boolean ok = false;
                Object currentObj = afterProcessLayouts.get(afterProcessLayouts.length() - 1);
                if (currentObj instanceof JSONObject) {
                    ok = true;
                    JSONObject current = (JSONObject) currentObj;
                    if (current instanceof JSONObject) {
                        current.put("hasMore", loadComplete + "");
                    }
                }
                if (!ok) {
                    afterProcessLayouts.remove(afterProcessLayouts.length() - 1);
                }
            }
        } catch (JSONException e) {
            Logger2.INSTANCE.d(TAG, e.getMessage());
        }

    }

    public static boolean isVisBottom(RecyclerView recyclerView) {
        // Bottom test for the followed-accounts list: true only when at least one child is
        // attached, the last visible position is the last item and scrolling has stopped. Example:
        // 25 items, last visible 24, idle gives true. Without a LinearLayoutManager every count
        // stays 0 and the answer is false.
        LinearLayoutManager linearLayoutManager = null;

        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }
        int lastVisibleItemPosition = 0;
        if (linearLayoutManager != null) {
            lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        }
        int visibleItemCount = 0;
        if (linearLayoutManager != null) {
            visibleItemCount = linearLayoutManager.getChildCount();
        }
        int totalItemCount = 0;
        if (linearLayoutManager != null) {
            totalItemCount = linearLayoutManager.getItemCount();
        }
        int state = recyclerView.getScrollState();
        if (visibleItemCount > 0
            && lastVisibleItemPosition == totalItemCount - 1
            && state == RecyclerView.SCROLL_STATE_IDLE) {
            return true;
        }
        return false;
    }

    private int getHashCode() {
        // Key for this page's data in UIKitDataManager and DiscoverSharedDataManager: hashCode
        // plus 1 for publishes, plus 2 for likes, so the two tabs never share an entry. It reads
        // isPublish, so the key follows the tab that is current at the call.
        int originHashCode = hashCode();
        return isPublish ? originHashCode + 1 : originHashCode + 2;
    }

    @Override
    public Intent getIntent() {
        // Each call wraps the platform intent in a new SafeIntent, so the extras read in initData
        // go through that wrapper.
        return new SafeIntent(super.getIntent());
    }

    /**
     * 点击我的发布
     */
    private void onClickLeft() {
        // flag is set before the early return, so a repeat tap on the publish tab still restores
        // it. With no published items loaded a first request is sent; otherwise the stored list is
        // redrawn in full, because bSwitch is set.
        flag = 0;
        if (isPublish && isFollowDisable) {
            return;
        }
        isFollowDisable = true;
        isPublish = true;
        bSwitch = true;
        if (publishs.size() == 0) {
            handleTipView(DiscoverMineType.SHOW_LOADING);
            getData(false, true);
        } else {
            updateRecycleView(publishs, pubLoadComplete ? 1 : 0);
        }
    }

    /**
     * 点击我的点赞
     */
    private void onClickMiddle() {
        // The likes list counts as empty when it holds only items added by likeSuccess; then a
        // server load starts instead of drawing those alone.
        flag = 1;
        if (!isPublish && isFollowDisable) {
            return;
        }
        isFollowDisable = true;

        isPublish = false;
        bSwitch = true;
        List<DiscoverContentDetail> list = new ArrayList<>();
        list.addAll(likes);
        DiscoverSharedDataManager.getInstance().removeList(list, insertedLikes);
        if (list.size() == 0) {
            handleTipView(DiscoverMineType.SHOW_LOADING);
            getData(false, true);
        } else {
            updateRecycleView(likes, likeLoadComplete ? 1 : 0);
        }
    }

    /**
     * 点击我的关注
     */
    private void onClickRight() {
        // isPublish becomes false here, so on the attention tab getCurContents and getHashCode
        // point at the likes list. A first visit fetches; returning with rows already loaded only
        // clears the tips.
        flag = 2;
        isFollowDisable = false;
        isPublish = false;
        if (mDatas.size() == 0) {
            getData(false, false);
        } else {
            handleTipView(DiscoverMineType.NORMAL);
        }
    }

    @Override
    public void scrollTop() {
        // Scrolls only the content list; the followed-accounts list keeps its position.
        if (recyclerView != null) {
            RecyclerView.LayoutManager linearLayoutManager = recyclerView.getLayoutManager();
            linearLayoutManager.scrollToPosition(0);
        }
    }

    /**
     * 请求失败
     */
    private void requestFail() {
        // isLoading is always released. A failed later page shows adapter state 2 and undoes the
        // page increment, so the next bottom reach retries the same page; a failed first page
        // shows the error tip, or the network tip when offline.
        isLoading = false;
        if (pageNum > 1) {
            attentionAdapter.changeState(2);
            pageNum--;
        } else {
            handleTipView(CommonUtils2.isNetworkConnected(this) ? DiscoverMineType.SHOW_ERROR : DiscoverMineType.SHOW_NET_ERROR);
        }
    }

    /**
     * 刷新适配器内容
     *
     * @param attentionListDetail 关注列表
     */
    private void setAdapterData(AttentionContentDetail attentionListDetail) {
        // Entries lacking both a portrait and a name are dropped. The insert range starts at the
        // old size: 20 rows plus 18 kept entries notifies positions 20 to 37.
        List<AttentionContentDetail.UserFollowVoListBean> items = new ArrayList<>();
        List<AttentionContentDetail.UserFollowVoListBean> datas = attentionListDetail.getUserFollowVoList();
        if (datas != null && datas.size() > 0) {
            for (AttentionContentDetail.UserFollowVoListBean userFollowVoListBean : datas) {
                if (!TextUtils.isEmpty(userFollowVoListBean.getPortraitUri()) || !TextUtils.isEmpty(userFollowVoListBean.getUserName())) {
                    items.add(userFollowVoListBean);
                }
            }
        }
        mDatas.addAll(items);
        Logger2.INSTANCE.i(TAG, "size : " + mDatas.size());
        attentionAdapter.notifyItemRangeInserted(mDatas.size() - items.size(), items.size());
    }

    /**
     * 更新关注的粉丝描述
     *
     * @param data            用户关联的内容详情
     * @param discoverDetails 发现详情值
     */
    private void upDateTitleInfo(UserRelateContentDetailResponse data, List<DiscoverContentDetail> discoverDetails) {
        // One's own profile only shows the name. Otherwise a follower count, when present, is
        // stored, shown and gives the name a 10dp top margin; the follow button shows when a
        // follow status is present and is set as followed only for status 1. A source that does
        // not parse as an int, null included, lands in the catch and leaves the button visible
        // without setFollowView.
        boolean isMine = isMine(uid);
        if (isMine) {
            upDateUerNameLayout(false);
            return;
        }
        boolean isLiked = false;
        Integer isFollow = data.getFollowStatus();
        // 关注人数
        Integer followNum = data.getFollowerNum();
        if (followNum != null) {
            followerNum = followNum;
            fansRootView.setVisibility(View.VISIBLE);
            fansNumView.setText(NumberUtils.formatNumber(followNum + ""));
        } else {
            fansRootView.setVisibility(View.GONE);
        }
        upDateUerNameLayout(followNum != null);
        if (isFollow != null) {
            followView.setVisibility(View.VISIBLE);
            try {
                isLiked = isFollow == 1;
                followView.setFollowView(1004, isLiked, uid, Integer.parseInt(source));
            } catch (NumberFormatException e) {
                Logger2.INSTANCE.e(TAG, "NumberFormatException");
            }
        } else {
            followView.setVisibility(View.GONE);
        }
        upDateUserInfo(discoverDetails);
    }

    /**
     * 更新用户信息
     *
     * @param discoverDetails 发现详情
     */
    private void upDateUserInfo(List<DiscoverContentDetail> discoverDetails) {
        // Fills a missing name or avatar from the first item's author, only on the publish tab and
        // only while one of them is still empty; an empty author field leaves the current value.
        if (CommonUtils2.isListEmpty(discoverDetails)) {
            return;
        }
        if (!isPublish) {
            return;
        }
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(headUrl)) {
            DiscoverContentDetail data = discoverDetails.get(0);
            String authorName = data.getAuthorName();
            String authorAvatar = data.getAuthorAvatar();
            if (!TextUtils.isEmpty(authorName)) {
                userName = authorName;
                userNameView.setText(userName);
            }
            if (!TextUtils.isEmpty(authorAvatar)) {
                headUrl = authorAvatar;
                ImageLoader.loadCircleCrop(this, headUrl, headerImgView, R.drawable.icon_head_default);
            }
        }
    }

    private void upDateUerNameLayout(boolean hasFans) {
        // Acts only once: after the label becomes visible every later call returns, so the first
        // caller's hasFans decides the margin, 10dp with fans and 0 without.
        if (userNameView == null) {
            return;
        }
        if (userNameView.getVisibility() == View.VISIBLE) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) userNameView.getLayoutParams();
        layoutParams.topMargin = CommonUtils2.dpToPx(this, hasFans ? 10f : 0f);
        userNameView.setLayoutParams(layoutParams);
        userNameView.setText(userName);
        userNameView.setVisibility(View.VISIBLE);
    }

    /**
     * Tip states handled by handleTipView; NORMAL hides all four tip views.
     */
    public enum DiscoverMineType {
        /**
         * 网络加载异常
         */
        SHOW_ERROR,
        /**
         * 无数据
         */
        SHOW_EMPTY,
        /**
         * 异步加载中
         */
        SHOW_LOADING,
        /**
         * 网络不可用
         */
        SHOW_NET_ERROR,
        /**
         * 正常状态
         */
        NORMAL;
    }
}
