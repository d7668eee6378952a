/*
 * Shows a user's profile page with three tabs: published cards, liked cards and followed accounts;
 * the tab bar appears only on the viewer's own profile, so other profiles show just the published
 * tab. The published and liked tabs share one staggered grid and swap two card adapters on it,
 * loaded page by page through the presenter. The followed tab has its own linear list, fed by
 * DiscoverNewManager.queryAttentionList into mDatas. The field flag records the selected tab, and
 * every response is checked against it so that late results from a tab the user has left are
 * dropped. EventBus messages, registered in initData and unregistered in onDestroy, drive the
 * delete dialog, liked-list resets and follow changes, while handleTipView switches the progress,
 * empty and error overlays.
 */
package com.jallevio.client.discovernew.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.JsonParseException;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.jallevio.data.bean.discover.AttentionContentDetail;
import com.huawei.jallevio.data.bean.discover.DiscoverContentDetail;
import com.huawei.jallevio.data.bean.uikit.CommonSubTabMemberData;
import com.huawei.jallevio.data.bean.uikit.DiscoverContentTargetBeen;
import com.huawei.jallevio.data.bean.uikit.EopCommonResponse;
import com.huawei.jallevio.data.bean.uikit.UserRelateContentDetailResponse;
import com.jallevio.client.discovernew.R;
import com.jallevio.client.discovernew.adapter.DiscoverCardAdapter;
import com.jallevio.client.discovernew.manager.DiscoverNewManager;
import com.jallevio.client.discovernew.view.ContentFollowView;
import com.jallevio.client.discovernew.view.adapter.AttentionAdapter;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.bean.DialogEntity;
import com.jallevio.client.framework.entity.LoginEventEntity;
import com.jallevio.client.framework.mvpbase.MvpBaseActivity;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.ImmersionUtil;
import com.jallevio.client.monitor.HiAnalytcsDiscover;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.uikit.manager.UIKitDataManager;
import com.jallevio.client.uikit.view.CommonSubTab;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.jallevio.client.discovernew.inter.IDiscoverMinePresenter;
import com.jallevio.client.discovernew.inter.IDiscoverMineView;
import unnamed.ImageUtils;
import com.jallevio.client.common.utils.LanguageUtils;
import unnamed.LogManager;
import com.jallevio.client.discovernew.presenter.DiscoverFactory;
import unnamed.RequestCallback;
import unnamed.ScreenUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils2.FontUtils;
import unnamed.ThumbsUpFormatter;
import unnamed.UIViewUtils;
import unnamed.ViewUtils3;
import unnamed.JallevioDialogHelper;
import unnamed.AppUtils2;

/**
 * Serves as its own MVP view, returned from createView, and as the listener for clicks, tab
 * changes, follow-state changes and follow-list row removals; mPresenter is built by
 * createPresenter.
 */
public class DiscoverAccountDetailActivity extends MvpBaseActivity<IDiscoverMinePresenter, IDiscoverMineView> implements IDiscoverMineView, View.OnClickListener, CommonSubTab.OnPositionChangedListener, ContentFollowView.FollowStateChangeListener, ContentFollowView.FollowPostionListener {
    private static final String TAG = "DiscoverAccountDetailActivity";
    private String source;
    private Toast mToast;
    private String jumpFrom;
    private RelativeLayout actionBar;
    private RecyclerView recyclerView;
    private ViewGroup progressView;
    private LinearLayout errorLayout;
    private RelativeLayout emptyLayout, netErrorLayout;
    private DiscoverCardAdapter pubAdapter;
    private String uid;
    private String userName;
    private String headUrl;
    private ImageView headerImgView;
    private DiscoverCardAdapter likeAdapter;
    private int followerNum;
    private boolean isPubLoading;
    private boolean isLikeLoading;
    /**
     * Both page counters start at 1 and advance only after a non-empty page is appended, so
     * isFirstPage decides between a full-screen empty or error state and a footer added under
     * cards already shown.
     */
    private int pubPageNum = 1;
    private int likePageNum = 1;
    private int mCurrentPostion;
    /**
     * Stays true until the first attention load that goes through the isFristClickRight branch of
     * getData.
     */
    private boolean isFristClickRight = true;

    private boolean isPause;

    private TextView userNameView, fansNumView,tvIpAddress;
    private LinearLayout fansRootView,ipAddressRoot;
    private ContentFollowView followView;

    private RecyclerView recyclerviewAttention;
    private AttentionAdapter attentionAdapter;
    private RecyclerView.OnScrollListener mAttentionOnScrollListener;
    private CommonSubTab subTab;

    /**
     * getOtherData hands this value to each ContentDetailCallback, which later compares its own
     * value against the current one to drop stale responses.
     */
    private int flag = 0; //0 is pub, 1 is like , 2 is attentions

    /**
     * Backs the attention list: initView2Other passes this list to AttentionAdapter, and rows are
     * then appended or removed here, each time followed by an adapter notify call.
     */
    private List<AttentionContentDetail.UserFollowVoListBean> mDatas;
    /**
     * When set, getData's last attention branch requests again instead of reusing rows already
     * loaded; the error-layout click sets it on the attention tab.
     */
    private boolean isNeedRefrenshAttention = true;
    /**
     * True while the published tab is active and false after selecting likes or attention; it
     * chooses the conversion key in getHashCode and gates the IP row, header backfill and delete
     * dialog.
     */
    private boolean isPublish = true;
    /**
     * Starts true so the first attention selection requests data; an attention success clears it,
     * and the SHOW_ERROR and SHOW_NET_ERROR overlays set it again so the next getData on that tab
     * requests again.
     */
    private boolean isPostFail = true;
    /**
     * Attention page number, separate from the card tabs' counters; requestFail lowers it again
     * when a later page fails, so a retry asks for the same page.
     */
    private int pageNum = 1;
    /**
     * Guards the attention scroll listener against a second request while one is in flight; both
     * attention callbacks and requestFail clear it.
     */
    public boolean isLoading = false;
    /**
     * Goes false after the attention tab is opened, so that returning to a card tab skips the
     * early return in onClickLeft or onClickMiddle and reattaches that tab's adapter.
     */
    private boolean isFollowDisable = true;

    private View leftBtn;
    private Dialog mDialog;

    /**
     * Set by setDatas from the size of the last attention page; when false, reaching the bottom of
     * the list requests nothing more.
     */
    private boolean isLoadMore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The setup order matters: initTipView finds views that initView2 wires up, initData reads
        // uid and headUrl before initView uses them, and getData(true) runs last with flag still
        // 0, so it requests the first published page.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discover_mine_page);
        initTipView();
        initData();
        initView();
        getData(true);
    }

    private void initData() {
        // Registering here pairs with the unregister in onDestroy, and must happen before any view
        // work so no event is lost.
        EventBus.getDefault().register(this);
        // These extras are read through the overridden getIntent, which wraps the launch intent in
        // a SafeIntent.
        uid = getIntent().getStringExtra("uid");
        userName = getIntent().getStringExtra("nickName");
        headUrl = getIntent().getStringExtra("headPictureURL");
        source = getIntent().getStringExtra("source");
        jumpFrom = getIntent().getStringExtra("from");
        mCurrentPostion = getIntent().getIntExtra("position", 0);
        // The analytics event marks the page as type 1 for the viewer's own profile and 2 for
        // anyone else's.
        int pageType = isMine(uid) ? 1 : 2;
        HiAnalyticsControl.reportHiAnalyticsValue(this, "100460101",
                new HiAnalytcsDiscover("1", pageType, uid, userName));
    }

    private void initTipView() {
        // These overlay views must be found before initView2 sets click listeners on them and
        // before initView2Other copies layout params onto recyclerviewAttention.
        errorLayout = findViewById(R.id.uikit_fragment_exception_layout);
        progressView = findViewById(R.id.uikit_progress_bar);
        emptyLayout = findViewById(R.id.empty_layout);
        netErrorLayout = findViewById(R.id.net_error_layout);
        recyclerviewAttention = findViewById(R.id.recyclerview_attention);
    }

    private void initView() {
        // The list must exist before initView2 runs, because initView2Other gives this same
        // instance to AttentionAdapter.
        mDatas = new ArrayList<>();
        initView2();
        makeStatusBarTransparent(this);
        ImmersionUtil.setDarkStatusBar(this, !ViewUtils3.isDarkMode());
        configSelectStatus(0);
        ImageUtils.loadImage(this, headerImgView, headUrl, R.drawable.icon_head_default);
        // Once the attention list rests at its last row, with no request in flight and isLoadMore
        // set, this listener puts the adapter into state 0, raises pageNum and requests that page;
        // isLoading is cleared by the callbacks or requestFail.
        mAttentionOnScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (isVisBottom(recyclerView) && !isLoading) {
                    // isLoadMore is false after a short or empty page, so scrolling to the bottom
                    // then sends nothing.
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
        recyclerviewAttention.addOnScrollListener(mAttentionOnScrollListener);

        pubAdapter = new DiscoverCardAdapter(this);
        likeAdapter = new DiscoverCardAdapter(this);
        // Only the published adapter pages at first because tab 0 is the default; onClickLeft and
        // onClickMiddle move this listener between the two adapters.
        pubAdapter.setLoadMoreListener(refresh -> getData(false));

        // setSpanCount installs the staggered layout manager before an adapter is attached;
        // onConfigurationChanged calls it again.
        setSpanCount();
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(pubAdapter);

        // The status bar height in pixels sets the action bar's top margin, needed because
        // makeStatusBarTransparent lets the layout extend under the status bar.
        int height = ViewUtils3.getStatusBarHeight(this);

        initViewOther(height);

        setFontSize();
    }

    private void initView2() {
        recyclerView = findViewById(R.id.recyclerview);
        actionBar = findViewById(R.id.actionbar);
        leftBtn = findViewById(R.id.left_btn);
        userNameView = findViewById(R.id.username);
        headerImgView = findViewById(R.id.headerImg);
        subTab = findViewById(R.id.sub_tab);
        fansRootView = findViewById(R.id.fans_rootView);
        fansNumView = findViewById(R.id.fans_num);
        ipAddressRoot = findViewById(R.id.ll_ip_root);
        tvIpAddress = findViewById(R.id.tv_ip_address);
        followView = findViewById(R.id.account_detail_follow);
        errorLayout.setOnClickListener(this);
        netErrorLayout.setOnClickListener(this);
        leftBtn.setOnClickListener(this);

        // This local list shadows the field mDatas; it only holds the three tab labels, in the
        // order published, liked, attention, matching flag values 0, 1 and 2.
        ArrayList<CommonSubTabMemberData> mDatas = new ArrayList<>();
        CommonSubTabMemberData commonSubTabMemberData = new CommonSubTabMemberData();
        commonSubTabMemberData.setSubTabName(getResources().getString(R.string.mine_my_publish));
        CommonSubTabMemberData commonSubTabMemberData1 = new CommonSubTabMemberData();
        commonSubTabMemberData1.setSubTabName(getResources().getString(R.string.mine_my_like));
        CommonSubTabMemberData commonSubTabMemberData2 = new CommonSubTabMemberData();
        commonSubTabMemberData2.setSubTabName(getResources().getString(R.string.mine_my_attention));
        mDatas.add(commonSubTabMemberData);
        mDatas.add(commonSubTabMemberData1);
        mDatas.add(commonSubTabMemberData2);
        subTab.setMemberData(mDatas);

        initView2Other();
    }

    private void initView2Other() {
        // The attention list copies the grid's layout params so both lists fill the same area and
        // getPosition can simply swap which one is visible.
        recyclerviewAttention.setLayoutParams(recyclerView.getLayoutParams());
        // The listener stays registered, so setSmallHeight runs again on every layout pass of the
        // tab bar and keeps its children flattened to 36 dp.
        subTab.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                setSmallHeight(subTab);
            }
        });
        subTab.setOnPositionChangedListener(this);
        // On the viewer's own profile the follower count and follow button are hidden, and the
        // name loses its top margin because nothing sits above it.
        if (isMine(uid)) {
            fansRootView.setVisibility(View.GONE);
            followView.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams layoutParams = null;
            if (userNameView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                layoutParams = (ViewGroup.MarginLayoutParams) userNameView.getLayoutParams();
            }
            if (layoutParams != null) {
                layoutParams.topMargin = BaseUtils.dpToPx(this, 0.0F);
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerviewAttention.setLayoutManager(layoutManager);
        // The activity listens both to the header follow button and, through the adapter, to every
        // follow button in the attention rows.
        followView.addFollowStateChangeListener(this);
        followView.addFollowPostionListener(this);
        attentionAdapter = new AttentionAdapter(this, mDatas);
        attentionAdapter.setChangeListener(this);
        attentionAdapter.setPostionListener(this);
        recyclerviewAttention.setAdapter(attentionAdapter);
    }

    private void initViewOther(int height) {
        // Status bars of 72 px or less give secHeight 0, which puts the grid's top margin at -96
        // dp on another user's profile and -60 dp on one's own; taller bars add their height in dp
        // less 24.
        int secHeight = height > 72 ? ScreenUtils.pxToDp(this, height) - 24 : 0;

        // Other users' profiles hide the tab bar, so their grid starts 36 dp higher than on the
        // viewer's own profile.
        if (!isMine(uid)) {
            subTab.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            layoutParams.topMargin = BaseUtils.dpToPx(this, secHeight - 96);
            recyclerView.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = null;
            if (recyclerView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            }
            if (layoutParams != null) {
                layoutParams.topMargin = BaseUtils.dpToPx(this, secHeight - 60);
            }
            recyclerView.setLayoutParams(layoutParams);
        }

        LogManager.Logger.d(TAG, "" + height);
        LinearLayout.LayoutParams layoutParams = null;
        if (actionBar.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            layoutParams = (LinearLayout.LayoutParams) actionBar.getLayoutParams();
        }
        if (layoutParams != null) {
            // The action bar starts below the status bar, which stays transparent over the
            // content.
            layoutParams.topMargin = height;
        }
        actionBar.setLayoutParams(layoutParams);
        // The toast appears only when nobody is logged in and no uid was passed in the intent.
        if (!BaseUtils.isLoggedIn(this) && TextUtils.isEmpty(uid)) {
            mToast = Toast.makeText(this, getString(com.jallevio.client.framework.R.string.no_login), Toast.LENGTH_LONG);
            mToast.show();
        }
    }

    /**
     * Compares the given uid with the uid kept in encrypted preferences; if either is blank the
     * answer is false, so a logged-out viewer never gets the own-profile layout.
     */
    private boolean isMine(String uid) {
        String mineUid = SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance()).getEncryptString("uid", "");
        if (BaseUtils.isBlankString(uid) || BaseUtils.isBlankString(mineUid)) {
            return false;
        }
        return uid.equals(mineUid);
    }

    /**
     * Returns true only when a LinearLayoutManager is attached, at least one child is laid out,
     * the last visible position is the last adapter index and scrolling has stopped; any other
     * layout manager yields zero counts and so false, for example 20 rows with row 19 visible
     * while idle gives true.
     */
    public static boolean isVisBottom(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager =
                recyclerView.getLayoutManager() instanceof LinearLayoutManager ? (LinearLayoutManager) recyclerView.getLayoutManager() : null;
        //屏幕中最后一个可见子项的position
        int lastVisibleItemPosition = layoutManager != null ? layoutManager.findLastVisibleItemPosition() : 0;
        //当前屏幕所看到的子项个数
        int visibleItemCount = layoutManager != null ? layoutManager.getChildCount() : 0;
        //当前RecyclerView的所有子项个数
        int totalItemCount = layoutManager != null ? layoutManager.getItemCount() : 0;
        //RecyclerView的滑动状态
        int state = recyclerView.getScrollState();
        if (visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1 && state == RecyclerView.SCROLL_STATE_IDLE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Walks the view tree, making every background transparent and cutting any child taller than
     * 36 dp down to 36 dp, then recurses into child groups; any listed exception is logged and the
     * rest of the walk is skipped.
     */
    private void setSmallHeight(View view) {
        try {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                view.setBackgroundColor(getResources().getColor(R.color.transparent));
                for (int k = 0; k < viewGroup.getChildCount(); k++) {
                    View childView = viewGroup.getChildAt(k);
                    childView.setBackgroundColor(getResources().getColor(R.color.transparent));
                    if (childView.getHeight() > ScreenUtils.dpToPx(this, 36.0F)) {
                        ViewGroup.LayoutParams childLayoutParams = null;
                        // The instanceof test only rejects a null layout params object, since
                        // every layout params type is a ViewGroup.LayoutParams.
                        if (childView.getLayoutParams() instanceof ViewGroup.LayoutParams) {
                            childLayoutParams = childView.getLayoutParams();
                        }
                        if (childLayoutParams != null) {
                            childLayoutParams.height = ScreenUtils.dpToPx(this, 36.0F);
                        }
                        childView.setLayoutParams(childLayoutParams);
                    }
                    if (childView instanceof ViewGroup) {
                        setSmallHeight(childView);
                    }
                }
            }
        } catch (ClassCastException | IllegalStateException | IndexOutOfBoundsException | OutOfMemoryError |
                NullPointerException | UnsupportedOperationException | SecurityException |
                JsonParseException | NumberFormatException e) {
            LogManager.Logger.d(TAG, "setSmallHeight exception");
        }
    }

    private void setFontSize() {
        // All six follower and IP labels receive the same 10 sp base size through FontUtils
        // scaling.
        TextView titleFansTv = findViewById(R.id.fans_title);
        TextView followTitleTv = findViewById(R.id.fans_title_slip);
        TextView followNumTv = fansNumView;
        TextView ipAddressTxt = findViewById(R.id.tv_ip_address_txt);
        TextView ipAddressColon = findViewById(R.id.tv_ip_address_colon);
        FontUtils.setTextSizeScaled(titleFansTv, 10.0F);
        FontUtils.setTextSizeScaled(followTitleTv, 10.0F);
        FontUtils.setTextSizeScaled(followNumTv, 10.0F);
        FontUtils.setTextSizeScaled(ipAddressTxt, 10.0F);
        FontUtils.setTextSizeScaled(ipAddressColon, 10.0F);
        FontUtils.setTextSizeScaled(tvIpAddress, 10.0F);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The column count depends on screen class, so a configuration change rebuilds the grid's
        // layout manager.
        setSpanCount();
    }

    /**
     * Scans the published items from the end and removes only the first match it meets, then
     * refreshes the adapter; if this empties the list while the published tab is shown, the page
     * counter resets to 1 and the empty overlay appears.
     */
    private void deleteValueWithContentId(String contentId) {
        List<DiscoverContentTargetBeen> items = pubAdapter.getItems();
        if (BaseUtils.isListEmpty(items)) {
            return;
        }
        for (int i = items.size() - 1; i >= 0; i--) {
            DiscoverContentTargetBeen discoverContentTargetBeen = items.get(i);
            if (discoverContentTargetBeen != null && contentId.equals(discoverContentTargetBeen.getId())) {
                items.remove(i);
                pubAdapter.notifyDataSetChanged();
                break;
            }
        }
        if (BaseUtils.isListEmpty(items) && flag == 0) {
            pubPageNum = 1;
            handleTipView(DiscoverMineType.SHOW_EMPTY);
        }
    }

    private void getData(boolean isRefresh) {
        // On the attention tab all three branches request page pageNum, and isRefresh is ignored;
        // the branch chosen only decides whether a request is sent at all.
        if (flag == 2) {
            // isPostFail is true at start and after an error overlay, so the first visit and every
            // retry after a failure send a request.
            if (isPostFail) {
                attentionAdapter.changeState(3);
                isNeedRefrenshAttention = false;
                handleTipView(DiscoverMineType.SHOW_LOADING);
                DiscoverNewManager.queryAttentionList(pageNum, mRecommendListAttentions);
            } else if (isFristClickRight) {
                attentionAdapter.changeState(3);
                isNeedRefrenshAttention = false;
                handleTipView(DiscoverMineType.SHOW_LOADING);
                DiscoverNewManager.queryAttentionList(pageNum, mRecommendListAttentions);
                isFristClickRight = false;
            } else {
                // With rows already present and no refresh asked for, nothing is sent; an empty
                // cached list shows the empty overlay without a request.
                if (isNeedRefrenshAttention) {
                    attentionAdapter.changeState(3);
                    isNeedRefrenshAttention = false;
                    handleTipView(DiscoverMineType.SHOW_LOADING);
                    DiscoverNewManager.queryAttentionList(pageNum, mRecommendListAttentions);
                } else {
                    if (mDatas.size() < 1) {
                        attentionAdapter.changeState(3);
                        handleTipView(DiscoverMineType.SHOW_EMPTY);
                    }
                }
            }
            return;
        }
        // The published and liked tabs load through the presenter in getOtherData.
        getOtherData(isRefresh);
    }

    private void getOtherData(boolean isRefresh) {
        // Each card tab blocks its own second request while one is pending, so paging listeners
        // firing repeatedly send only one request per tab.
        if(isPubLoading && flag == 0){
            return;
        }
        if(isLikeLoading && flag == 1){
            return;
        }
        setLoading(flag,true);
        // The callback keeps the tab value from request time so the response can be checked
        // against flag when it arrives.
        ContentDetailCallback contentDetailCallback = new ContentDetailCallback(flag);

        // A refresh always asks for published content whatever the tab; only onCreate requests a
        // refresh, and flag is 0 at that point.
        if (isRefresh) {
            mPresenter.queryUserPublishContent(pubPageNum, uid, source, contentDetailCallback);
        } else {
            if (flag == 0) {
                mPresenter.queryUserPublishContent(pubPageNum, uid, source, contentDetailCallback);
            } else if (flag == 1) {
                mPresenter.queryUserLikeContent(likePageNum, uid, contentDetailCallback);
            } else {
                // Tab 2 never reaches here because getData returns first.
                LogManager.Logger.d(TAG,"getOtherData else");
            }
        }
    }

    /**
     * Only tabs 0 and 1 keep a loading flag; the attention tab uses isLoading instead.
     */
    private void setLoading(int loadType,boolean isLoading){
        if(loadType == 0){
            isPubLoading = isLoading;
        }else if(loadType == 1){
            isLikeLoading = isLoading;
        }else {
            LogManager.Logger.d(TAG,"setLoading else");
        }
    }

    /**
     * An empty first page fills the screen with the empty overlay, while an empty later page keeps
     * the cards and adds a footer through addLoadingView.
     */
    private void loadEmptyView(int loadType) {
        if (isPub(loadType)) {
            if (isFirstPage(pubPageNum)) {
                handleTipView(DiscoverMineType.SHOW_EMPTY);
            } else {
                handleTipView(DiscoverMineType.NORMAL);
                pubAdapter.addLoadingView();
            }
        } else {
            if (isFirstPage(likePageNum)) {
                handleTipView(DiscoverMineType.SHOW_EMPTY);
            } else {
                handleTipView(DiscoverMineType.NORMAL);
                likeAdapter.addLoadingView();
            }
        }
    }

    private boolean isFirstPage(int pageNum) {
        return pageNum == 1;
    }


    /**
     * Like loadEmptyView, but the first page shows the network-error overlay and later pages get a
     * retry footer.
     */
    private void loadFailView(int loadType) {
        if (isPub(loadType)) {
            if (isFirstPage(pubPageNum)) {
                handleTipView(DiscoverMineType.SHOW_NET_ERROR);
            } else {
                handleTipView(DiscoverMineType.NORMAL);
                pubAdapter.addRetryView();
            }
        } else {
            if (isFirstPage(likePageNum)) {
                handleTipView(DiscoverMineType.SHOW_NET_ERROR);
            } else {
                handleTipView(DiscoverMineType.NORMAL);
                likeAdapter.addRetryView();
            }
        }
    }

    /**
     * Called when a page holds fewer than 20 items, so the cards stay shown with a footer after
     * them.
     */
    private void loadEndView(int loadType) {
        if (isPub(loadType)) {
            handleTipView(DiscoverMineType.NORMAL);
            pubAdapter.addLoadingView();
        } else {
            handleTipView(DiscoverMineType.NORMAL);
            likeAdapter.addLoadingView();
        }
    }

    private boolean isPub(int loadType) {
        return loadType == 0;
    }

    /**
     * One instance is created per card request; loadType is the tab that was selected when the
     * request was sent.
     */
    public class ContentDetailCallback implements RequestCallback<UserRelateContentDetailResponse> {
        public int loadType;

        public ContentDetailCallback(int loadType) {
            this.loadType = loadType;
        }

        @Override
        public void onSuccess(UserRelateContentDetailResponse userRelateContentDetailResponse) {
            // The loading flag is cleared for the tab the response reports, before the stale
            // check, so a tab left before its answer arrived can request again later.
            setLoading(userRelateContentDetailResponse.getUserRelatedType(),false);
            // A response for a tab the user has left is dropped without touching the page
            // counters, so that page is asked for again when it is needed.
            if(flag != loadType){
                return;
            }
            // Failures are handled first, then empty lists, and only a non-empty success appends
            // cards, updates the header and reports analytics.
            if (handleRequestFailure(userRelateContentDetailResponse,loadType)) {
                return;
            }
            if (handleEmptyContent(userRelateContentDetailResponse,loadType)) {
                return;
            }

            configLoadCompleteAndClearContentsIfFirstPage(userRelateContentDetailResponse,loadType);

            upDateTitleInfo(userRelateContentDetailResponse, userRelateContentDetailResponse.getContentDetailList());

            hiReportAccountDetailContent(userRelateContentDetailResponse.getContentDetailList());
        }

        @Override
        public void onFail(int resultCode, String message) {
            LogManager.Logger.d(TAG, "onFail" + resultCode);
            setLoading(loadType,false);
            if(flag != loadType){
                return;
            }
            loadFailView(loadType);
            upDateUerNameLayout(false);

        }

        /**
         * An empty list shows the empty state; on the first published page it still fills the
         * header with follow status and IP, as long as a user name is known, and masks that name
         * when the page was opened from the own follow list.
         */
        public final boolean handleEmptyContent(UserRelateContentDetailResponse userRelateContentDetailResponse,int loadType) {
            List<DiscoverContentDetail> contentDetailList = userRelateContentDetailResponse.getContentDetailList();
            if (BaseUtils.isListEmpty(contentDetailList)) {
                loadEmptyView(loadType);
                if (loadType == 0 && pubPageNum == 1) {
                    if (TextUtils.isEmpty(userName)) {
                        return true;
                    }
                    if ("account_detail_mine_follow".equals(jumpFrom)) {
                        userName = BaseUtils.anonymizeText(userName);
                    }
                    upDateTitleInfo(userRelateContentDetailResponse, userRelateContentDetailResponse.getContentDetailList());
                }
                return true;
            }
            return false;
        }

        /**
         * A null response, a positive result code or an unsuccessful flag counts as failure, shown
         * as a network error when offline and as empty when online; an empty list is treated as
         * failure only when offline, otherwise it falls through to handleEmptyContent.
         */
        public final boolean handleRequestFailure(UserRelateContentDetailResponse userRelateContentDetailResponse,int loadType) {
            if (userRelateContentDetailResponse == null ||
                    userRelateContentDetailResponse.getResultCode() > 0 ||
                    !userRelateContentDetailResponse.isSuccess()) {
                if (!AppUtils2.isNetworkAvailable(DiscoverAccountDetailActivity.this)) {
                    loadFailView(loadType);
                } else {
                    loadEmptyView(loadType);
                }
                upDateUerNameLayout(false);

                return true;
            }

            List<DiscoverContentDetail> list = userRelateContentDetailResponse.getContentDetailList();
            if (BaseUtils.isListEmpty(list)) {
                if (!AppUtils2.isNetworkAvailable(DiscoverAccountDetailActivity.this)) {
                    loadFailView(loadType);
                    upDateUerNameLayout(false);

                    return true;
                }
            }
            return false;
        }
    }

    /**
     * A page under 20 items adds the end footer, while a full page shows the grid normally; for
     * example, 20 items on the first published page leave the overlays hidden and move pubPageNum
     * from 1 to 2.
     */
    private void configLoadCompleteAndClearContentsIfFirstPage(UserRelateContentDetailResponse userRelateContentDetailResponse,int loadType){
        List<DiscoverContentDetail> list = userRelateContentDetailResponse.getContentDetailList();
        if (BaseUtils.isListEmpty(list)) {
            loadEmptyView(loadType);
            return;
        }
        if (list.size() < 20) {
            loadEndView(loadType);
        } else {
            handleTipView(DiscoverMineType.NORMAL);
        }
        // Items are converted with a key from getHashCode, so published and liked cards receive
        // different keys.
        ArrayList<DiscoverContentTargetBeen> discoverContentTargetBeens =
                UIKitDataManager.getInstance().dataChangeList(list, getHashCode());
        // The target adapter and page counter are chosen by the type the response reports, not by
        // loadType.
        if (0 == userRelateContentDetailResponse.getUserRelatedType()) {
            if(!BaseUtils.isListEmpty(list)){
                pubPageNum++;
            }
            pubAdapter.appendItems(discoverContentTargetBeens);
        } else {
            if(!BaseUtils.isListEmpty(list)){
                likePageNum++;
            }
            likeAdapter.appendItems(discoverContentTargetBeens);
        }
    }

    /**
     * Adds 1 to the activity's hash code while the published tab is active and 2 otherwise; if the
     * hash code is Integer.MAX_VALUE the sum wraps around to a negative number.
     */
    private int getHashCode() {
        int hashCode;
        hashCode = hashCode();
        if (isPublish) {
            hashCode++;
        } else {
            hashCode = hashCode + 2;
        }
        return hashCode;
    }

    private void handleTipView(DiscoverMineType type) {
        // On the attention tab the grid stays hidden whatever state is shown, so only the overlays
        // change.
        if (flag != 2) {
            recyclerView.setVisibility(type == DiscoverMineType.NORMAL ? View.VISIBLE : View.GONE);
        }

        switch (type) {
            case NORMAL:
                errorLayout.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                netErrorLayout.setVisibility(View.GONE);
                break;
            // SHOW_ERROR shows the empty layout, not errorLayout, and marks isPostFail so the next
            // attention visit requests again.
            case SHOW_ERROR:
                isPostFail = true;
                errorLayout.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                netErrorLayout.setVisibility(View.GONE);
                break;
            case SHOW_EMPTY:
                errorLayout.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                netErrorLayout.setVisibility(View.GONE);
                break;
            case SHOW_LOADING:
                errorLayout.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                netErrorLayout.setVisibility(View.GONE);
                break;
            // The network error also hides the attention list, so it covers every tab.
            case SHOW_NET_ERROR:
                isPostFail = true;
                errorLayout.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                recyclerviewAttention.setVisibility(View.GONE);
                netErrorLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void upDateTitleInfo(UserRelateContentDetailResponse userRelateContentDetailResponse,
                                 List<DiscoverContentDetail> list) {
        // On the viewer's own profile only the IP row and the name are set; follower count and
        // follow button stay hidden.
        if (isMine(uid)) {
            manageIpAddress(userRelateContentDetailResponse);
            upDateUerNameLayout(false);
            return;
        }
        Integer followStatus = userRelateContentDetailResponse.getFollowStatus();
        Integer followerNum = userRelateContentDetailResponse.getFollowerNum();
        if (followerNum != null) {
            // The count is kept in a field so isFollowStateChange can raise or lower it locally
            // without another request.
            this.followerNum = followerNum;
            fansRootView.setVisibility(View.VISIBLE);
            fansNumView.setText(ThumbsUpFormatter.formatCount(followerNum + ""));
        } else {
            fansRootView.setVisibility(View.GONE);
        }
        manageIpAddress(userRelateContentDetailResponse);
        upDateUerNameLayout(followerNum != null);
        if (followStatus != null) {
            followView.setVisibility(View.VISIBLE);
            // Integer.parseInt throws NumberFormatException for a null or non-numeric source, so
            // the button stays visible but unconfigured and only a log entry is written.
            try {
                followView.setFollowView(1004,
                        followStatus == 1,
                        uid,
                        Integer.parseInt(source));
            } catch (NumberFormatException e) {
                LogManager.Logger.e(TAG, "NumberFormatException");
            }
        } else {
            followView.setVisibility(View.GONE);
        }
        // Fills in a missing name or avatar from the first card.
        upDateUserInfo(list);
    }

    private void manageIpAddress(UserRelateContentDetailResponse userRelateContentDetailResponse){
        // The IP row is only changed while the published tab is active; on the liked tab it keeps
        // whatever state it had.
        if(flag == 1 || !isPublish){
            //喜欢
        }else {
            //作品
            if(!TextUtils.isEmpty(userRelateContentDetailResponse.getIpLocation())){
                ipAddressRoot.setVisibility(View.VISIBLE);
                tvIpAddress.setText(userRelateContentDetailResponse.getIpLocation());
            }else {
                ipAddressRoot.setVisibility(View.GONE);
            }
            // Even a non-empty IP location is hidden unless the locale tag equals zh_CN, ignoring
            // case.
            if(!"zh_CN".equalsIgnoreCase(LanguageUtils.getLocaleTag())) {
                ipAddressRoot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 根据选中的标签设置空页面的提示文字和图标
     */
    private void configSelectStatus(int position) {
        TextView toastText = findViewById(R.id.toast_text);
        TextView toastTextSec = findViewById(R.id.toast_second_text);
        ImageView writeView = findViewById(R.id.iv_write);
        if (position == 0) {
            String description;
            if (isMine(uid)) {
                description = getString(R.string.account_not_publish);
                toastTextSec.setVisibility(View.GONE);
            } else {
                description = getString(R.string.no_publish);
                toastTextSec.setVisibility(View.GONE);

            }
            toastText.setText(description);
            writeView.setImageResource(R.drawable.write);
        } else if (position == 1) {
            toastText.setText(getString(R.string.account_not_like));
            writeView.setImageResource(R.drawable.write_like);
            toastTextSec.setVisibility(View.GONE);
        } else if (position == 2) {
            toastText.setText(getString(R.string.account_not_attention));
            writeView.setImageResource(R.drawable.discover_empty_content_icon);
            toastTextSec.setVisibility(View.GONE);
            toastTextSec.setText(getString(R.string.click_surprises));
        } else {
            LogManager.Logger.d(TAG, "configSelectStatus else");
        }
    }

    @Override
    public void getPosition(int selectPosition, int preselectPosition, String selectComment, boolean selectState, boolean fromUser) {
        // For tabs 0 and 1 the switch method runs before the visibility reset, so the grid ends up
        // visible with the empty and error layouts hidden even if loading was just shown; the
        // progress view is not touched here. For tab 2 the reset comes first, so onClickRight
        // decides the final state.
        subTab.setScrollOffset(selectPosition, 0.0F, 0);
        if (selectPosition == 0) {
            onClickLeft();
            netErrorLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerviewAttention.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
        } else if (selectPosition == 1) {
            onClickMiddle();
            netErrorLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            recyclerviewAttention.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
        } else if (selectPosition == 2) {
            netErrorLayout.setVisibility(View.GONE);
            recyclerviewAttention.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            onClickRight();
        } else {
            LogManager.Logger.d(TAG, "getPosition else");
        }
        // The empty-overlay wording and icon follow the newly selected tab.
        configSelectStatus(selectPosition);
    }

    /**
     * flag is set before the early return so requests and callbacks see the published tab even
     * when nothing else changes; the return happens only when the published adapter is already
     * attached and the attention tab was not opened since.
     */
    private void onClickLeft() {
        flag = 0;
        if (isPublish && isFollowDisable) {
            return;
        }
        isPublish = true;
        isFollowDisable = true;
        // The paging listener moves to the published adapter so only the visible grid triggers
        // more loads.
        pubAdapter.setLoadMoreListener(refresh -> getData(false));
        likeAdapter.setLoadMoreListener(null);
        recyclerView.setAdapter(pubAdapter);

        // An adapter with no cards loads now; one that already has cards is shown as it stands.
        if (pubAdapter.getDataCount() == 0) {
            handleTipView(DiscoverMineType.SHOW_LOADING);
            getData(false);
        } else {
            handleTipView(DiscoverMineType.NORMAL);
        }
    }

    /**
     * Mirrors onClickLeft for the liked tab, attaching likeAdapter and moving the paging listener
     * onto it.
     */
    private void onClickMiddle() {
        flag = 1;
        if (!isPublish && isFollowDisable) {
            return;
        }

        isPublish = false;
        isFollowDisable = true;

        pubAdapter.setLoadMoreListener(null);
        likeAdapter.setLoadMoreListener(refresh -> getData(false));
        recyclerView.setAdapter(likeAdapter);
        if (likeAdapter.getDataCount() == 0) {
            handleTipView(DiscoverMineType.SHOW_LOADING);
            getData(false);
        } else {
            handleTipView(DiscoverMineType.NORMAL);
        }
    }

    private void onClickRight() {
        flag = 2;
        // Clearing both flags makes the next published or liked selection reattach its adapter,
        // since the attention tab never changes the grid's adapter.
        isFollowDisable = false;
        isPublish = false;
        // The first visit loads, after which getData's branches decide whether to request again.
        if (mDatas.size() == 0) {
            getData(false);
        } else {
            handleTipView(DiscoverMineType.NORMAL);
        }
    }

    /**
     * Runs its body only once: after the name view becomes visible, later calls return at once, so
     * the margin and text are fixed by the first response or failure.
     */
    private void upDateUerNameLayout(boolean isFollow) {
        if (null == userNameView || userNameView.getVisibility() == View.VISIBLE) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) userNameView.getLayoutParams();
        // A 2 dp top margin is used when the follower row is shown and none otherwise.
        if (isFollow) {
            layoutParams.topMargin = BaseUtils.dpToPx(this, 2.0F);
        } else {
            layoutParams.topMargin = BaseUtils.dpToPx(this, 0.0F);
        }
        userNameView.setLayoutParams(layoutParams);
        userNameView.setText(userName);
        userNameView.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the first card's author name and avatar only on the published tab and only when the
     * name or avatar URL passed in the intent is missing; either field is replaced only when the
     * card gives a non-empty value.
     */
    private void upDateUserInfo(List<DiscoverContentDetail> list) {
        if (BaseUtils.isListEmpty(list)) {
            return;
        }
        if (!isPublish) {
            return;
        }
        boolean hasUserId = !TextUtils.isEmpty(userName);
        boolean hasImgUrl = !TextUtils.isEmpty(headUrl);
        if (hasUserId && hasImgUrl) {
            return;
        }
        DiscoverContentDetail discoverContentDetail = list.get(0);

        String userId = discoverContentDetail.getAuthorName();
        String imgUrl = discoverContentDetail.getAuthorAvatar();
        if (!TextUtils.isEmpty(userId)) {
            userName = userId;
            userNameView.setText(userId);
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            headUrl = imgUrl;
            ImageUtils.loadImage(this, headerImgView, imgUrl, R.drawable.icon_head_default);
        }
    }

    /**
     * Sends one analytics event per non-null card, keyed by content id.
     */
    private void hiReportAccountDetailContent(List<DiscoverContentDetail> list) {
        for (DiscoverContentDetail discoverContentDetail : list) {
            if (discoverContentDetail == null) {
                continue;
            }
            final LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
            linkedHashMap.put("dataCode", discoverContentDetail.getContentId());
            HiAnalyticsControl.reportMapValue(DiscoverAccountDetailActivity.this, "110000103", linkedHashMap);
        }
    }

    /**
     * 关注取消关注监听
     */
    @Override
    public void isFollowStateChange(String targetId, boolean isfollow, boolean isFollow) {
        // Reacts only when the follower row is shown, which means another user's profile with a
        // known count, and only when the first boolean is true; the count then goes up on follow
        // and down on unfollow.
        if (fansRootView.getVisibility() == View.VISIBLE) {
            if (isfollow) {
                LogManager.Logger.i(TAG, "follow : " + isFollow);
                if (isFollow) {
                    followerNum++;
                } else {
                    followerNum--;
                }
                fansNumView.setText(ThumbsUpFormatter.formatCount(followerNum + ""));
                // Message 215 carries the launch position in arg1 and 1 in arg2 for an unfollow or
                // 0 for a follow; this activity receives it too through its own subscriber.
                Message handerMessage = Message.obtain();
                handerMessage.what = 215;
                handerMessage.arg1 = mCurrentPostion;
                if (!isFollow) {
                    handerMessage.arg2 = 1;
                } else {
                    handerMessage.arg2 = 0;
                }
                EventBus.getDefault().post(handerMessage);
            }
        }
    }

    @NonNull
    @Override
    public IDiscoverMinePresenter createPresenter() {
        return DiscoverFactory.newDiscoverMinePresenter();
    }

    @NonNull
    @Override
    public IDiscoverMineView createView() {
        // The activity itself is the view, so the presenter calls back into this instance.
        return this;
    }

    /**
     * Empty; results of this activity's card requests arrive through ContentDetailCallback
     * instead.
     */
    public void onDataSuccess(List<DiscoverContentDetail> data, boolean isFirst) {
    }

    /**
     * Empty for the same reason as onDataSuccess.
     */
    public void upDataFail(int resultCode, String error) {
    }

    @Override
    public void isFollowPostion(int postion) {
        LogManager.Logger.i(TAG, "isFollowPostion ： " + postion);
        if (this.mDatas != null && mDatas.size() > 0) {
            LogManager.Logger.i(TAG, "mDatas size ： " + this.mDatas.size());
            mDatas.remove(postion);
            attentionAdapter.notifyItemRemoved(postion);
            attentionAdapter.notifyDataSetChanged();
            if (mDatas.size() < 1) {
                handleTipView(DiscoverMineType.SHOW_EMPTY);
                recyclerviewAttention.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Back finishes the page; tapping either error layout shows loading and retries the current
     * tab, and on the attention tab it forces a refresh so getData sends a request even after an
     * earlier success.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_btn) {
            finish();
        } else if (id == R.id.uikit_fragment_exception_layout || id == R.id.net_error_layout) {
            handleTipView(DiscoverMineType.SHOW_LOADING);
            if (flag == 2) {
                isNeedRefrenshAttention = true;
            }
            getData(false);
        } else {
            LogManager.Logger.d(TAG, "onClick else");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // showTipDialog checks this flag so no delete dialog opens while the page is in the
        // background.
        isPause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (followView != null) {
            followView.onResume();
        }
        isPause = false;
        // A pending unfollow recorded by a 215 event is applied on return to the attention tab by
        // removing the row at mLastPostion.
        if (flag == 2) {
            LogManager.Logger.i(TAG, "mFollow : " + isCancleFollow + "  mCurrentPostion : " + mLastPostion);
            if (isCancleFollow) {
                isCancleFollow = false;
                mDatas.remove(mLastPostion);
                attentionAdapter.notifyItemRemoved(mLastPostion);
                attentionAdapter.notifyDataSetChanged();
                if (mDatas.size() < 1) {
                    handleTipView(DiscoverMineType.SHOW_EMPTY);
                    recyclerviewAttention.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Both fields are written by the 215 event handler and read in onResume.
     */
    private boolean isCancleFollow = false;
    private int mLastPostion;

    /**
     * Shared callback for every attention request; both paths clear isLoading, and a success also
     * clears isPostFail.
     */
    public RequestCallback<AttentionContentDetail> mRecommendListAttentions = new RequestCallback<AttentionContentDetail>() {
        @Override
        public void onSuccess(AttentionContentDetail response) {
            isPostFail = false;
            isLoading = false;
            // A result reaching another tab is dropped, but a later page still goes through
            // requestFail, which lowers pageNum; for example, page 3 arriving after a switch to
            // the published tab leaves pageNum at 2, so the next scroll asks for page 3 again.
            if(flag != 2){
                if (pageNum > 1) {
                    requestFail();
                }
                return;
            }
            if (response != null && response.isSuccess()) {
                setDatas(response);
            } else {
                requestFail();
            }
        }

        @Override
        public void onFail(int resultCode, String error) {
            if(flag != 2){
                isLoading = false;
                if (pageNum > 1) {
                    requestFail();
                }
                return;
            }
            requestFail();
            LogManager.Logger.d(TAG, error);
        }
    };

    /**
     * A failed later page sets the adapter to state 2 and steps pageNum back; a failed first page
     * shows the network error when offline and SHOW_ERROR otherwise.
     */
    private void requestFail() {
        isLoading = false;
        if (pageNum > 1) {
            attentionAdapter.changeState(2);
            pageNum--;
        } else {
            if (!AppUtils2.isNetworkAvailable(this)) {
                handleTipView(DiscoverMineType.SHOW_NET_ERROR);
            } else {
                handleTipView(DiscoverMineType.SHOW_ERROR);
            }
        }
    }

    /**
     * Overlay states for handleTipView; SHOW_ERROR shows the empty layout, and NORMAL hides every
     * overlay.
     */
    public enum DiscoverMineType {
        SHOW_ERROR,
        SHOW_EMPTY,
        SHOW_LOADING,
        SHOW_NET_ERROR,
        NORMAL
    }

    /**
     * On page 1 a non-empty list shows the attention list and enables paging only for 20 or more
     * rows, while an empty one shows the empty overlay; a later page keeps paging on when it has
     * exactly 1 row or at least 20.
     */
    private void setDatas(AttentionContentDetail response) {
        if (pageNum == 1) {
            if (response.getUserFollowVoList() != null && response.getUserFollowVoList().size() >= 1) {
                emptyLayout.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
                netErrorLayout.setVisibility(View.GONE);
                recyclerviewAttention.setVisibility(View.VISIBLE);
                // Both branches set state 1; only isLoadMore differs.
                if(response.getUserFollowVoList().size()<20) {
                    isLoadMore = false;
                    attentionAdapter.changeState(1);
                }else {
                    isLoadMore = true;
                    attentionAdapter.changeState(1);
                }
                setAdapterData(response);
            } else {
                isLoadMore = false;
                handleTipView(DiscoverMineType.SHOW_EMPTY);
                attentionAdapter.changeState(3);
            }
        } else {
            isLoadMore = response.getUserFollowVoList() != null && (response.getUserFollowVoList().size() == 1 || response.getUserFollowVoList().size() >= 20);
            setAdapterData(response);
            // Checks the total against full pages: after two pages of 20 and 5 rows, mDatas holds
            // 25, which is below 40, so state 1 is set; with 40 rows the state is left as it was.
            if (mDatas.size() < pageNum * 20) {
                attentionAdapter.changeState(1);
            }
        }
    }

    /**
     * Skips rows that have neither portrait nor name, appends the rest, and reports the insert
     * starting at the old size; for example, 30 existing rows and 20 received with 2 skipped
     * notify 18 rows from position 30.
     */
    private void setAdapterData(AttentionContentDetail response) {
        List<AttentionContentDetail.UserFollowVoListBean> arrayList = new ArrayList<>();
        List<AttentionContentDetail.UserFollowVoListBean> userFollowVoList = response.getUserFollowVoList();
        if (userFollowVoList != null && userFollowVoList.size() > 0) {
            for (int i = 0; i < userFollowVoList.size(); i++) {
                AttentionContentDetail.UserFollowVoListBean userFollowVoListBean = userFollowVoList.get(i);
                if (TextUtils.isEmpty(userFollowVoListBean.getPortraitUri()) && TextUtils.isEmpty(userFollowVoListBean.getUserName())) {
                    continue;
                }else {
                    arrayList.add(userFollowVoListBean);
                }
            }
        }
        mDatas.addAll(arrayList);
        LogManager.Logger.i(TAG, "size : " + mDatas.size());
        attentionAdapter.notifyItemRangeInserted(mDatas.size() - arrayList.size(), arrayList.size());
    }

    private void setSpanCount() {
        // Medium screens and tablets get three columns, every other screen two.
        int spanCount = UIViewUtils.isMediumScreen(this) || UIViewUtils.isTablet(this) ? 3 : 2;
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message msg) {
        // Each code is checked in its own if, so one message runs at most the branch for its own
        // code.
        if (msg.what == 205) {
            showTipDialog(msg);
        }
        if (msg.what == 210) {
            // Only the viewer's own profile clears its liked cards on this event.
            if (!isMine(uid)) {
                return;
            }
            likeAdapter.reset();
            likeAdapter.notifyDataSetChanged();
            // Resetting the page counter makes the next liked load start again at page 1; the
            // request goes out at once only if the liked tab is visible.
            likePageNum = 1;
            if (flag != 1) {
                return;
            }
            handleTipView(DiscoverMineType.SHOW_LOADING);
            getData(false);
        }
        // Only records the follow change here; onResume applies it when the attention tab is
        // showing.
        if (msg.what == 215) {
            int position = msg.arg1;
            int unfollowFlag = msg.arg2;
            mLastPostion = position;
            if (1 == unfollowFlag) {
                isCancleFollow = true;
            } else {
                isCancleFollow = false;
            }
            LogManager.Logger.i(TAG, "arg1 : " + position + "  arg2  : " + unfollowFlag);
        }
        if (msg.what == 214) {
            // obj must hold an Integer position, which is unboxed and used to remove that
            // attention row.
            int position = (int) msg.obj;
            mDatas.remove(position);
            attentionAdapter.notifyItemRemoved(position);
            attentionAdapter.notifyDataSetChanged();
            if (mDatas.size() < 1) {
                handleTipView(DiscoverMineType.SHOW_EMPTY);
                recyclerviewAttention.setVisibility(View.GONE);
            }
        }
    }

    private void showTipDialog(Message msg) {
        final Object contentId = msg.obj;
        final int approvalStatus = msg.arg1;
        // The content id must come as a String in obj, and arg1 carries the approval status used
        // for analytics.
        if (!(contentId instanceof String)) {
            return;
        }
        // The dialog opens only while the page is in the foreground, on the published tab, on the
        // viewer's own profile.
        if (isPause || !isPublish || !isMine(uid)) {
            return;
        }

        mDialog = JallevioDialogHelper.createEntityDialog(
                this,
                new DialogEntity.Builder()
                        .setContent(R.string.delete_des)
                        .setNegativeButtonTextID(R.string.cancel)
                        .setPositiveButtonTextID(R.string.ok)
                        .setPositiveButtonStyle(100)
                        .setNegativeButtonStyle(13)
                        .build(),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Deletion starts only after the confirm button has closed the dialog.
                        deleteContent(contentId, approvalStatus);
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                },
                mActivityDialogOnDismissListener);

        // The back key closes the dialog through BackKeyListener.
        mDialog.setOnKeyListener(new DiscoverAccountDetailActivity.BackKeyListener());
    }

    /**
     * Dismisses the current dialog on the back key and returns false, leaving the key event
     * unconsumed.
     */
    public class BackKeyListener implements DialogInterface.OnKeyListener {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
            return false;
        }
    }

    private void deleteContent(final Object contentId, final int approvalStatus) {
        // The content id is turned into a string for the request; on success the card is removed
        // and the deletion reported, while a failure leaves the grid unchanged.
        mPresenter.deleteContent(contentId + "", new RequestCallback<EopCommonResponse>() {
            @Override
            public void onSuccess(EopCommonResponse eopCommonResponse) {
                deleteValueWithContentId(contentId.toString());
                reportDelete(contentId.toString(), approvalStatus);
            }

            @Override
            public void onFail(int resultCode, String error) {
            }
        });
    }

    private void reportDelete(String contentId, int approvalStatus) {
        // The analytics event carries the deleted content id and its approval status.
        HiAnalyticsControl.reportHiAnalyticsValue(this, "100460109", new HiAnalytcsDiscover(contentId).addApprovalStatus(approvalStatus));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEventEntity entity) {
        // Event flag 211 closes the page when it shows the viewer's own profile, judged by the uid
        // stored at the moment the event arrives.
        if (entity.obtainEventFlag() == 211) {
            if (isMine(uid)) {
                finish();
            }
            return;
        }
        LogManager.Logger.i(TAG, "onEvent(LoginEventEntity");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The status bar becomes transparent and content is laid out beneath it; the action bar's top
     * margin in initViewOther keeps the header clear of it.
     */
    private void makeStatusBarTransparent(@NonNull Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int uiOptions = window.getDecorView().getSystemUiVisibility();
        uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(uiOptions);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData so no event reaches the page after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Intent getIntent() {
        // Each call wraps the launch intent in a new SafeIntent, so the extras read in initData
        // come through that wrapper.
        return new SafeIntent(super.getIntent());
    }
}
