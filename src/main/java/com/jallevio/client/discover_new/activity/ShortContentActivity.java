/*
 * Shows one short content item with its detail at the top and a paged list of recommended items
 * below it, all drawn by a card engine bound to a single RecyclerView. onCreate registers the cell
 * and card types, builds the engine and binds it. It then seeds the engine with one
 * short_content_view entry and sends the view-read, detail and first recommendation requests,
 * whose answers come back through onSuccess and onFail. Detail responses fill the header view and
 * the bottom bar, while recommendation responses go into recommends and either rebuild the engine
 * data or update the last two cards in place. Scrolling near the end asks for the next page, and
 * the activity also reports stay time, shows a home/search popup and reacts to login events on
 * EventBus.
 */
package com.jallevio.client.discover_new.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.jallevio.data.bean.discover.DiscoverContentDetail;
import com.huawei.jallevio.data.bean.discover.LoadMoreBean;
import com.huawei.jallevio.data.bean.uikit.DiscoverContentRecommendResponse;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.jallevio.client.discover_new.R;
import com.jallevio.client.discover_new.manager.DiscoverNewManager;
import com.jallevio.client.discover_new.manager.DiscoverSharedDataManager;
import com.jallevio.client.discover_new.view.DiscoverVideoBottomPublicEvent;
import com.jallevio.client.discover_new.view.ShortContentView;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.entity.LoginEventEntity;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.storage.entities.TabShowEventEntity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.view.ActionBarNew;
import com.jallevio.client.monitor.HiAnalytcsDiscover;
import com.jallevio.client.uikit.manager.UIKitDataManager;
import com.jallevio.client.uikit.manager.UIKitManager;
import com.jallevio.client.uikit.view.CategoryHeaderViewCn;
import com.jallevio.client.uikit.view.HotTipView;
import com.jallevio.client.uikit.view.MoreDataViewCn;
import com.jallevio.client.uikit.view.StaggeredContentViewCn;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.CellData;
import unnamed.CellRegistry;
import unnamed.ClickSupport;
import unnamed.ClickSupportFactory;
import unnamed.CommonUtils2;
import unnamed.ConfigProvider;
import unnamed.EngineEventListener;
import unnamed.EngineSupport;
import unnamed.ErrorViewHandler;
import unnamed.Logger2;
import unnamed.RequestCallback;
import unnamed.StaggeredLayout;
import unnamed.TangramEngine;

/**
 * Reached through this router path; the contentId and positionType string extras drive every
 * request the page sends.
 */
@Route(path = "/discoverNew/shortContent")
public class ShortContentActivity extends DiscoverBaseActivity implements View.OnClickListener, RequestCallback {

    private final String TAG = "ShortContentActivity";

    private ActionBarNew actionBar;
    private RecyclerView recommendContents;
    private PopupWindow menuPop;
    private ShortContentView contentView;
    private DiscoverVideoBottomPublicEvent bottomPublicEvent;
    private String contentId;
    private String positionId;
    private long startTime;
    private DiscoverContentDetail contentDetail;
    private View loadingGroup, errorView;
    /**
     * Cell and card types must be registered on this builder before build(), because the engine
     * can only create the types it knows.
     */
    protected CellRegistry.CellRegistryBuilder builder;
    protected TangramEngine engine;
    private ErrorViewHandler errorHandler;
    /**
     * Holds the single short_content_view entry, which stays as the first element whenever the
     * engine data is rebuilt.
     */
    private JSONArray viewJson;
    private final Gson gson = new Gson();

    /**
     * Every recommendation received so far, across all pages, in arrival order; it is also handed
     * to the shared data manager under this activity's hash code.
     */
    private List<DiscoverContentDetail> recommends = new ArrayList<>();
    /**
     * Number of the last page merged into recommends; the next load requests this value plus one.
     */
    private int currentRecommendPage = 1;
    private int pageSize = 20;
    /**
     * Set while a recommendation request is in flight, so the scroll listener does not send a
     * second one.
     */
    private boolean isLoading;
    /**
     * True only when the last page came back full (at least pageSize items), meaning more pages
     * may exist.
     */
    private boolean isCanLoad;

    @Override
    public void onCreate(Bundle arg0) {
        // Any of the listed failures is only logged and the activity stays open, possibly half set
        // up.
        try {
            super.onCreate(arg0);
            setContentView(R.layout.fragment_sort_content);
            // Registered here and unregistered in onDestroy, so the two onEvent handlers only
            // receive events while the activity exists.
            EventBus.getDefault().register(this);
            SafeIntent intent = new SafeIntent(getIntent());
            contentId = intent.getStringExtra("contentId");
            positionId = intent.getStringExtra("positionType");
            HiAnalyticsControl.onEvent(this, "100480101", new HiAnalytcsDiscover(contentId, 1));
            UIKitManager.init(this, true, ConfigProvider.getConfig(), R.drawable.icon_no_pic);
            builder = CellRegistry.newBuilder(this);
            builder.registerCard("StaggeredLayout", StaggeredLayout.class);
            builder.registerCell("moreDataView", CellData.class, MoreDataViewCn.class);
            builder.registerCell("CategoryHeaderView", CellData.class, CategoryHeaderViewCn.class);
            builder.registerCell("hot_tip_item_view", CellData.class, HotTipView.class);
            builder.registerCell("StaggeredContentView", CellData.class, StaggeredContentViewCn.class);
            builder.registerView("short_content_view", ShortContentView.class);
            engine = builder.build();
            engine.setFeatureEnabled(false);
            engine.setEventListener(new EngineEventListener());
            engine.registerService(ClickSupport.class, ClickSupportFactory.create());
            // initView must run before getIntentData, because getIntentData uses the engine
            // binding and the errorHandler created in initView2.
            initView();
            getIntentData();
        } catch (ClassCastException | IllegalStateException | IndexOutOfBoundsException | OutOfMemoryError | NullPointerException
                | UnsupportedOperationException | SecurityException | JsonParseException | NumberFormatException e) {
            Logger2.logger.error(TAG, e.getMessage());
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Taken on each start, so stay time covers only the latest visible period, not the whole
        // lifetime.
        startTime = System.currentTimeMillis();
        Logger2.logger.info(TAG, "onStart： startTime :" + startTime);
    }


    @Override
    public void onStop() {
        super.onStop();
        long endTime = System.currentTimeMillis();
        long stayTime = (endTime - startTime);
        // Stay time is reported only for a known contentId and a positive duration, e.g. start
        // 1000 and stop 6000 gives 5000 ms.
        if (contentId != null && stayTime > 0) {
            Logger2.logger.info(TAG, "onStop： stayTime: " + stayTime);
            HiAnalyticsControl.onEvent(this, "100480602", new HiAnalytcsDiscover(contentId, stayTime));
        }
    }

    private void initView() {
        actionBar = (ActionBarNew) findView(R.id.short_content_action_bar);
        actionBar.getActionBarRootView().setBackgroundResource(R.color.ugc_background_color);
        actionBar
                .setIconVisibility(View.VISIBLE)
                .setTitleVisibility(View.GONE)
                .setMenuVisibility(View.VISIBLE)
                .setOnActionBarNewItemClickListener(new ActionBarNew.OnActionBarNewItemClickListener() {
                    @Override
                    public void onClick(ActionBarNew.ClickType clickType) {
                        if (clickType == ActionBarNew.ClickType.LEFT_BACK) {
                            backHandle();
                        }
                        if (clickType == ActionBarNew.ClickType.RIGHT_MENU) {
                            showMorePop();
                        }
                    }
                });

        recommendContents = (RecyclerView) findViewById(R.id.content_maybe_like);
        recommendContents.setNestedScrollingEnabled(false);
        recommendContents.setHasFixedSize(true);
        recommendContents.setFocusable(false);
        recommendContents.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The engine is told about every scroll, even when no further page is going to be
                // loaded.
                engine.onScrolled();
                if (!isCanLoad || isLoading) {
                    return;
                }

                LinearLayoutManager layoutManager = null;
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                }
                // Loading starts when the last fully visible item is within the final two, e.g.
                // with 22 items this fires once position 20 is fully shown.
                if (layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() >= (layoutManager.getItemCount() - 2)) {
                    loadMorePageData();
                }
            }
        });
        initView2();
    }

    private void initView2() {
        // Binding the engine to the list lets engine.setData and parseCells drive its contents.
        engine.bindView(recommendContents);
        engine.addSupport(new EngineSupport());
        loadingGroup = findView(R.id.short_content_loading_group);
        errorView = findView(R.id.short_content_exception_layout);
        bottomPublicEvent = (DiscoverVideoBottomPublicEvent) findViewById(R.id.short_content_bottom);
        // The error view is driven through this handler, both for a missing contentId and for
        // failure code 90001.
        errorHandler = new ErrorViewHandler(this, errorView, null);
    }

    private void getIntentData() {
        try {
            // The first engine entry is this header cell, which onSuccess later finds as the
            // list's child at index 0.
            String VIEW_STR = "[{\"type\": \"short_content_view\"}]";
            viewJson = new JSONArray(VIEW_STR);
        } catch (JSONException e) {
            Logger2.logger.info(TAG, "getIntentData JSONException");
        }
        // Data is set before any request goes out, so the header view can exist by the time the
        // detail response arrives.
        engine.setData(viewJson);

        // The error view is shown when the content id is empty. Otherwise the requests go out with
        // contentId as received.
        if (TextUtils.isEmpty(contentId)) {
            errorHandler.showError();
            return;
        }
        DiscoverNewManager.addContentViewReadRequest(contentId);
        DiscoverNewManager.queryContentDetail(contentId, this);
        DiscoverNewManager.RecommendRequestBean recommendRequestBean = new DiscoverNewManager.RecommendRequestBean();
        recommendRequestBean.pageNum = currentRecommendPage;
        recommendRequestBean.pageSize = pageSize;
        recommendRequestBean.pageType = 4;
        recommendRequestBean.positionType = 401;
        recommendRequestBean.contentDetailId = contentId;
        recommendRequestBean.contentDetailType = -1;
        recommendRequestBean.contentType = "mix";
        DiscoverNewManager.getRecommendContent(recommendRequestBean, this);
        // Blocks scroll-triggered loads until the first recommendation response clears the flag.
        isLoading = true;
    }

    /**
     * 加载更多推荐数据
     */
    private void loadMorePageData() {
        // Set before the request so that further scroll events are ignored until
        // dealContentRecommentResponse or onFail clears it.
        isLoading = true;
        DiscoverNewManager.RecommendRequestBean recommendRequestBean = new DiscoverNewManager.RecommendRequestBean();
        // currentRecommendPage is advanced only when the response is handled, so a failed page is
        // asked for again with the same number.
        recommendRequestBean.pageNum = currentRecommendPage + 1;
        recommendRequestBean.pageSize = pageSize;
        recommendRequestBean.pageType = 4;
        recommendRequestBean.positionType = 401;
        recommendRequestBean.contentDetailId = contentId;
        recommendRequestBean.contentDetailType = -1;
        recommendRequestBean.contentType = "mix";
        DiscoverNewManager.getRecommendContent(recommendRequestBean, this);
    }

    private void dealWithBtnSearch() {
        ARouter.getInstance()
                .build("/search/index")
                .navigation();
    }

    /**
     * 返回首页
     */
    private void backToHomePage() {
        VMPostcard postcard = new VMPostcard("/home/main");
        // CLEAR_TOP brings an existing home activity forward and drops the activities above it.
        postcard.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
        VMRouter.navigation(this, postcard);
        // Sent before finish so the home screen switches to tab 18.
        new TabShowEventEntity(18).sendToTarget();
        finish();
    }

    private void showMorePop() {
        View view = View.inflate(ShortContentActivity.this, R.layout.more_popup_btns, null);
        // For app id 2 the popup content gets a 13 dp right margin.
        if (2 == JallevioFrameworkApplication.getInstance().getAppId()) {
            CommonUtils2.setMargins(view, 0, 0, CommonUtils2.dpToPx(ShortContentActivity.this, 13.0f), 0);
        }
        // A new popup is created on every menu tap; menuPop keeps only the latest one for
        // onDestroy to dismiss.
        menuPop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        menuPop.setOutsideTouchable(true);
        menuPop.setFocusable(true);
        // A non-null background lets touches outside the popup dismiss it.
        menuPop.setBackgroundDrawable(new BitmapDrawable());
        menuPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // mActivityDialogOnDismissListener is inherited; it is told about the dismissal
                // only when one has been set.
                if (null != mActivityDialogOnDismissListener) {
                    mActivityDialogOnDismissListener
                            .mActivityDialogOnDismissListener(false, null);
                }
            }
        });
        View homeView = view.findViewById(R.id.btn_home);
        View searchView = view.findViewById(R.id.btn_search);
        homeView.setOnClickListener(this);
        searchView.setOnClickListener(this);
        menuPop.showAsDropDown(actionBar.getRightMenuRLView());
    }

    @Override
    public void onSuccess(Object data) {
        if (data instanceof DiscoverContentRecommendResponse) {
            DiscoverContentRecommendResponse response = (DiscoverContentRecommendResponse) data;
            dealContentRecommentResponse(response);
        } else if (data instanceof DiscoverContentDetail) {
            contentDetail = (DiscoverContentDetail) data;
            // The detail is bound only if the header view is currently attached as child 0; the
            // loading overlay is hidden in either case.
            View view = recommendContents.getChildAt(0);
            if (view instanceof ShortContentView) {
                contentView = (ShortContentView) view;
                contentView.initData(contentDetail);
                initBottomBar();
            }
            loadingGroup.setVisibility(View.GONE);
        } else {
            Logger2.logger.info(TAG, "onSuccess else");
        }
    }

    private void dealContentRecommentResponse(DiscoverContentRecommendResponse response) {
        // Cleared first so that a later scroll can request more even if this response is an error.
        isLoading = false;
        try {
            if (response.isSuccess()) {
                List<DiscoverContentDetail> contentDetails = response.getContentDetailList();
                if (contentDetails == null) {
                    nativeRefresh(null, isCanLoad);
                }
                if (contentDetails != null) {
                    // A full page keeps loading enabled, e.g. 20 items with pageSize 20 gives
                    // true, while 7 items gives false.
                    isCanLoad = contentDetails.size() >= pageSize;
                }
                // The page counter moves only when earlier items exist: the first response leaves
                // it at 1, the answer to the page-2 request raises it to 2, and so on.
                if (recommends.size() > 0) {
                    currentRecommendPage += 1;
                }
                if (contentDetails != null) {
                    recommends.addAll(response.getContentDetailList());
                }
                // Below three cards the whole engine data is rebuilt as the header entry followed
                // by the converted channel cards; otherwise only the last two cards are updated
                // through nativeRefresh.
                if (engine.getGroupAdapter().getCards().size() < 3) {
                    String channelData = UIKitDataManager.getInstance().channelDataChange(recommends,
                            isCanLoad ? 0 : 1, getHashCode(), "");
                    if (!TextUtils.isEmpty(channelData)) {
                        JSONArray contents = new JSONArray(channelData);
                        JSONArray jsonArray = new JSONArray();
                        jsonArray.put(viewJson.opt(0));
                        for (int i = 0; i < contents.length(); i++) {
                            jsonArray.put(contents.opt(i));
                        }
                        engine.setData(jsonArray);
                    }
                } else {
                    nativeRefresh(contentDetails, isCanLoad);
                }
                // Publishes the merged list under this activity's hash code; onDestroy repeats the
                // call with false.
                DiscoverSharedDataManager.getInstance().configPageContentDetails(recommends, true, getHashCode());
            } else {
                nativeRefresh(null, isCanLoad);
            }
            // Still true after the first response, so the recommend section of the header is shown
            // only if that response brought items.
            if (currentRecommendPage == 1) {
                View view = recommendContents.getChildAt(0);
                if (view instanceof ShortContentView) {
                    contentView = (ShortContentView) view;
                    if (recommends.size() == 0) {
                        contentView.setRecommendVisibility(View.GONE);
                    } else {
                        contentView.setRecommendVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (JSONException e) {
            Logger2.logger.error(TAG, e.getMessage());
        }
    }

    @Override
    public void onFail(int code, String message) {
        // Code 90001 replaces the loading overlay with the error view.
        if (code == 90001) {
            loadingGroup.setVisibility(View.GONE);
            errorHandler.showError();
        }
        // For code 50001 a failed first page hides the recommend section, while a later page marks
        // the load-more cell as failed; isCanLoad is kept, so scrolling can try again.
        if (code == 50001) {
            isLoading = false;
            if (currentRecommendPage == 1) {
                if (contentView != null) {
                    contentView.setRecommendVisibility(View.GONE);
                }
            } else {
                nativeRefresh(null, isCanLoad);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_home) {
            backToHomePage();
        } else if (v.getId() == R.id.btn_search) {
            dealWithBtnSearch();
        } else {
            Logger2.logger.info(TAG, "onClick else");
        }
    }

    public DiscoverContentDetail getContentDetail() {
        return contentDetail;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEventEntity eventEntity) {
        if (eventEntity == null) {
            return;
        }
        Logger2.logger.debug(TAG, "login event" + eventEntity.obtainEventFlag());
        // Event flag 211 resets the bottom bar's like state.
        if (eventEntity.obtainEventFlag() == 211 && bottomPublicEvent != null) {
            bottomPublicEvent.resetLikeState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity entity) {
        if (entity == null) {
            return;
        }
        // A login started from source 98 replays the like tap on the bottom bar.
        if (entity.getLoginFrom() == 98) {
            bottomPublicEvent.onlikeclick();
        }
    }

    @Override
    public void onDestroy() {
        // Tear-down order: the engine is destroyed and EventBus is unregistered before the
        // superclass, then the shared list entry and the popups are released.
        if (null != engine) {
            engine.destroy();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        DiscoverSharedDataManager.getInstance().configPageContentDetails(recommends, false, getHashCode());
        if (null != bottomPublicEvent) {
            bottomPublicEvent.releasePopWindow();
        }
        if (null != menuPop) {
            menuPop.dismiss();
        }
    }

    private int getHashCode() {
        // Used as the key for the shared data manager and the UI-kit conversions, so all of them
        // refer to this instance's entries.
        return hashCode();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (contentView != null) {
            contentView.onResume();
        }
    }

    public void initBottomBar() {
        bottomPublicEvent.setVisibility(View.VISIBLE);
        // Passes the loaded detail together with the fixed values 4 and 402; until onSuccess runs,
        // contentDetail is null.
        bottomPublicEvent.getData(contentDetail, 4, 402);
    }

    //更新请求到的数据
    private void nativeRefresh(List<DiscoverContentDetail> successDatas, boolean canLoad) {
        // 数据本地差量更新
        List<Card> cardList = engine.getGroupAdapter().getCards();
        // The code needs at least two cards: the second-to-last holds the recommended items and
        // the last holds the load-more cell.
        if (cardList.size() < 2) {
            return;
        }
        Card recommendCard = cardList.get(cardList.size() - 2);
        // 更新数据
        try {
            // Only the items of the newest page are converted, not the whole recommends list.
            JSONArray contents = UIKitDataManager.getInstance().getAddedItemJsonArray(successDatas, getHashCode(), "");
            recommendCard.b(engine.parseCells(contents));
        } catch (ClassCastException | IllegalStateException | IndexOutOfBoundsException | OutOfMemoryError | NullPointerException
                | UnsupportedOperationException | SecurityException | JsonParseException | NumberFormatException e) {
            Logger2.logger.error(TAG, e.getMessage());
        }
        LoadMoreBean loadMoreBean;
        // The load-more state is 2 for an error (null data), 1 when no more pages follow, and 0
        // when more can load.
        if (successDatas == null) {
            //出错
            loadMoreBean = new LoadMoreBean(2);
        } else {
            loadMoreBean = new LoadMoreBean(!canLoad ? 1 : 0);
        }
        // 更新加载更多
        try {
            JSONArray array = new JSONArray();
            // The bean is turned into JSON through Gson and parsed by the engine into cells, like
            // any other server data.
            String loadMoreBeanStr = gson.toJson(loadMoreBean);
            array.put(new JSONObject(loadMoreBeanStr));
            List<CellData> moreDataList = engine.parseCells(array);
            // The load-more cell always lives in the last card, which is updated with the newly
            // parsed cell.
            Card moreCard = cardList.get(cardList.size() - 1);
            moreCard.e();
            moreCard.b(moreDataList);
            moreCard.g();
        } catch (JSONException e) {
            Logger2.logger.error(TAG, e.getMessage());
        }
    }
}
