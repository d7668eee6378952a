/*
 * Shows one sub-tab of the home page as a card list in a RecyclerView driven by a TangramEngine,
 * and pages in more content as the user nears the end. onCreate maps layout and cell type strings
 * to classes and builds the engine. The first onResume either shows the tab's prepared Tangram
 * JSON or queries recommended products and builds cards from them. Scrolling close to the bottom
 * requests the next page, whose cells go into the second-to-last card while the last card shows
 * the load-more state. The fields loaded, loading and loadState gate these requests. setData and
 * setContainerView must be called before the fragment resumes.
 */
package com.jallevio.client.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jallevio.client.cart.entities.CartItem;
import com.huawei.jallevio.data.bean.discover.LoadMoreBean;
import com.huawei.jallevio.data.bean.home.RecommendRespEntity;
import com.huawei.jallevio.data.bean.uikit.BaseUIData;
import com.huawei.jallevio.data.bean.uikit.CardAttr;
import com.huawei.jallevio.data.bean.uikit.CardInfo;
import com.huawei.jallevio.data.bean.uikit.FloorInfo;
import com.huawei.jallevio.data.bean.uikit.PageInfo;
import com.huawei.jallevio.data.bean.uikit.RecommendPageParam;
import com.huawei.jallevio.data.bean.uikit.RecommendProductAddition;
import com.huawei.jallevio.data.bean.uikit.RecommentPrdDapReport;
import com.huawei.jallevio.data.bean.uikit.SubTabTangramData;
import com.huawei.jallevio.data.manager.CartManager;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;
import com.jallevio.client.framework.view.base.ChildRecyclerView;
import com.jallevio.client.home.R;
import com.jallevio.client.uikit.manager.UIKitDataManager;
import com.jallevio.client.uikit.manager.UIKitLoginManager;
import com.jallevio.client.uikit.view.CategoryHeaderView;
import com.jallevio.client.uikit.view.CircleAddView;
import com.jallevio.client.uikit.view.CommonTitleView;
import com.jallevio.client.uikit.view.ContentHViewCn;
import com.jallevio.client.uikit.view.ContentViewCn;
import com.jallevio.client.uikit.view.CustomBannerView;
import com.jallevio.client.uikit.view.EmptyView;
import com.jallevio.client.uikit.view.GridIconView;
import com.jallevio.client.uikit.view.MoreDataViewCn;
import com.jallevio.client.uikit.view.PicAndDoubleTextView;
import com.jallevio.client.uikit.view.PicView;
import com.jallevio.client.uikit.view.PrdSimpleView;
import com.jallevio.client.uikit.view.ProductHView;
import com.jallevio.client.uikit.view.ProductView;
import com.jallevio.client.uikit.view.ProductWrapView;
import com.jallevio.client.uikit.view.StaggeredContentViewCn;
import com.jallevio.client.uikit.view.ThreeProductView;
import com.jallevio.client.uikit.view.JallevioLinearScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CellRegistry;
import unnamed.CellData;
import unnamed.CellDataType;
import unnamed.ClickListener;
import unnamed.ClickListenerHolder;
import unnamed.ClickSupportRegistry;
import unnamed.ColumnCountCell;
import unnamed.ContextHolder;
import unnamed.DataManagerInterface;
import unnamed.DefaultCellFactory;
import unnamed.EngineResultHolder;
import unnamed.EngineSupport;
import unnamed.IoScheduler;
import unnamed.JsonSubscriber;
import unnamed.LoginManagerInterface;
import unnamed.Logger2;
import unnamed.MainThreadScheduler;
import unnamed.PageUtils;
import unnamed.RecommendDataManager;
import unnamed.RecommendReportHelper;
import unnamed.RequestCallback;
import unnamed.TangramEngine;
import unnamed.CellSupportA;
import unnamed.CellSupportB;
import unnamed.BannerLayout;
import unnamed.OneColumnLayout;
import unnamed.TwoColumnLayout;
import unnamed.ThreeColumnLayout;
import unnamed.FourColumnLayout;
import unnamed.FiveColumnLayout;
import unnamed.SixColumnLayout;
import unnamed.SevenColumnLayout;
import unnamed.EightColumnLayout;
import unnamed.NineColumnLayout;
import unnamed.TenColumnLayout;
import unnamed.TwelveColumnLayout;
import unnamed.FifteenColumnLayout;
import unnamed.ScrollLayout;
import unnamed.StaggeredLayout;
import unnamed.OnePlusNLayout;
import unnamed.CommonUtils2;

/**
 * One instance per sub-tab. Its data, handler and container arrive through setters rather than a
 * Bundle, so they hold only what the owner set on this object.
 */
public class MainIndexSubTabFragment extends Fragment {
    /**
     * Optional. The scroll listener skips its messages while this is null.
     */
    private Handler handler;

    private ChildRecyclerView recyclerView;

    /**
     * Built in onCreate and bound to the list in onCreateView. That order works because onCreate
     * always runs before onCreateView.
     */
    private TangramEngine engine;

    private View rootView;

    private CellRegistry.CellRegistryBuilder registryBuilder;

    /**
     * Only ever appended to in the code shown here, so products from every recommend response pile
     * up in this list.
     */
    List<PrdRecommendDetailEntity> productList = new ArrayList<>();

    private SubTabContainerView containerView;

    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Header taken from the first element of the tab's Tangram data. It is kept across responses
     * and passed to every product-card build.
     */
    private JSONObject headerJson;

    private int tabIndex = 0;

    /**
     * Set before the first load starts, so onResume loads at most once per instance. It also lets
     * scroll paging start only after that load.
     */
    private boolean loaded = false;

    /**
     * 0 means another page may follow; 1 means paging is finished. Load more is requested only
     * while this is 0.
     */
    private int loadState = 1;

    /**
     * True while a request is in flight, so the scroll listener cannot start a second one.
     */
    private boolean loading = false;

    /**
     * Taken from the first floor in processFirstPageData and passed to the product-card builder.
     */
    private String floorType;

    private String componentType;

    private SubTabTangramData subTabData;

    public MainIndexSubTabFragment() {
        Logger2.INSTANCE.info("MainIndexSubTabFragment", "MainIndexSubTabFragment");
    }

    /**
     * Stores the tab index and its data. Both are read later by onResume and the load paths, so
     * this must be called first.
     */
    public void setData(int index, SubTabTangramData tangramData) {
        tabIndex = index;
        subTabData = tangramData;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setContainerView(SubTabContainerView containerView) {
        this.containerView = containerView;
    }

    /**
     * Registers every card layout and cell view by its type string before the engine is built.
     * Data whose type is not registered here cannot be mapped to a class by this registry.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.INSTANCE.info("MainIndexSubTabFragment", "onCreate");
        registryBuilder = CellRegistry.newBuilder(getContext());
        // Card layouts are keyed by the same names as their classes.
        registryBuilder.registerCard("OneColumnLayout", OneColumnLayout.class);
        registryBuilder.registerCard("TwoColumnLayout", TwoColumnLayout.class);
        registryBuilder.registerCard("ThreeColumnLayout", ThreeColumnLayout.class);
        registryBuilder.registerCard("FourColumnLayout", FourColumnLayout.class);
        registryBuilder.registerCard("FiveColumnLayout", FiveColumnLayout.class);
        registryBuilder.registerCard("SixColumnLayout", SixColumnLayout.class);
        registryBuilder.registerCard("SevenColumnLayout", SevenColumnLayout.class);
        registryBuilder.registerCard("EightColumnLayout", EightColumnLayout.class);
        registryBuilder.registerCard("NineColumnLayout", NineColumnLayout.class);
        registryBuilder.registerCard("TenColumnLayout", TenColumnLayout.class);
        registryBuilder.registerCard("TwelveColumnLayout", TwelveColumnLayout.class);
        registryBuilder.registerCard("FifteenColumnLayout", FifteenColumnLayout.class);
        registryBuilder.registerCard("BannerLayout", BannerLayout.class);
        registryBuilder.registerCard("ScrollLayout", ScrollLayout.class);
        registryBuilder.registerCard("StaggeredLayout", StaggeredLayout.class);
        registryBuilder.registerCard("OnePlusNLayout", OnePlusNLayout.class);
        // Each cell type uses the same CellData model and differs only in the view class used to
        // draw it.
        registryBuilder.registerCell("picView", CellData.class, PicView.class);
        registryBuilder.registerCell("productHView", CellData.class, ProductHView.class);
        registryBuilder.registerCell("threeProductView", CellData.class, ThreeProductView.class);
        registryBuilder.registerCell("productView", CellData.class, ProductView.class);
        registryBuilder.registerCell("productWrapView", CellData.class, ProductWrapView.class);
        registryBuilder.registerCell("prdSimpleView", CellData.class, PrdSimpleView.class);
        registryBuilder.registerCell("commonTitleView", CellData.class, CommonTitleView.class);
        registryBuilder.registerCell("contentView", CellData.class, ContentViewCn.class);
        registryBuilder.registerCell("contentHView", CellData.class, ContentHViewCn.class);
        registryBuilder.registerCell("StaggeredContentView", CellData.class, StaggeredContentViewCn.class);
        registryBuilder.registerCell("CategoryHeaderView", CellData.class, CategoryHeaderView.class);
        registryBuilder.registerCell("EmptyView", CellData.class, EmptyView.class);
        registryBuilder.registerCell("moreDataView", CellData.class, MoreDataViewCn.class);
        registryBuilder.registerCell("icon_text_list", CellData.class, PicAndDoubleTextView.class);
        registryBuilder.registerCell("gridIconView", CellData.class, GridIconView.class);
        registryBuilder.registerCell("CircleAddView", CellData.class, CircleAddView.class);
        // The banner and linear-scroll views are each registered under two keys, so either form of
        // the type in the data picks the same view.
        registryBuilder.registerIntTypeView(-2, CustomBannerView.class);
        registryBuilder.registerView("container-banner", CustomBannerView.class);
        registryBuilder.registerView("-3", JallevioLinearScrollView.class);
        registryBuilder.registerView("container-scroll", JallevioLinearScrollView.class);
        // Must follow the registrations, because initEngine builds the engine from this builder.
        initEngine();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Logger2.INSTANCE.info("MainIndexSubTabFragment", "onCreateView");
        rootView = inflater.inflate(R.layout.main_index_recommend_layout, container, false);
        recyclerView = (ChildRecyclerView) rootView.findViewById(R.id.recyclerview);
        // Nested scrolling stays off until data has been set on the engine. Both load paths switch
        // it back on.
        recyclerView.setNestedScrollingEnabled(false);
        engine.bindView(recyclerView);
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The handler is optional, so scroll-state messages are simply skipped when none
                // was set.
                if (handler == null) {
                    return;
                }
                // On idle, any pending 107 is removed before it is re-posted 1000 ms later. A
                // burst of idle states therefore sends only one delayed message. Any other state
                // sends 106 at once.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    handler.removeMessages(107);
                    handler.sendEmptyMessageDelayed(107, 1000);
                } else {
                    handler.sendEmptyMessage(106);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The engine is told about every scroll before the paging check runs, even for
                // non-linear layout managers.
                engine.onScrolled();
                if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastPos = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                // Fires when the last fully visible item is within two of the end. For example,
                // with 20 items, position 18 or 19 triggers it. The request starts only when more
                // pages may follow, nothing is loading, and the first load has begun.
                if (lastPos >= linearLayoutManager.getItemCount() - 2 && loadState == 0 && !loading && loaded) {
                    // A touch cancel is posted 100 ms later, so the gesture under way when paging
                    // starts is ended while new cells are added.
                    scheduleCancelTouch();
                    loadMorePageData(tabIndex);
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.INSTANCE.info("MainIndexSubTabFragment", "onResume mIsLoaded:" + loaded);
        // Runs the first time only. It clears the views, sets empty data and a fresh recycled view
        // pool, then marks the tab loaded before starting the first-page load.
        if (!loaded) {
            // containerView is used without a null check here, so setContainerView must come
            // before the fragment resumes.
            containerView.showProgressBar();
            recyclerView.removeAllViewsInLayout();
            engine.setData(new JSONArray());
            recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
            loaded = true;
            processFirstPageData();
        }
    }

    /**
     * Requests the next page for this tab, sending the index as a string parameter. loading is set
     * before the call and cleared in both callbacks, so scrolling cannot start a duplicate request
     * meanwhile.
     */
    private void loadMorePageData(final int index) {
        Logger2.INSTANCE.info("MainIndexSubTabFragment", "loadMorePageData tabIndex:" + index);
        PageInfo pageInfo = subTabData.getPageInfo();
        Map<String, String> extraParam = new HashMap<>();
        extraParam.put("tabIndex", index + "");
        loading = true;
        RecommendDataManager.getInstance().loadPageData(pageInfo, extraParam, new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                // The result is cast without a check and must be a list of BaseUIData.
                handleLoadMore((List<BaseUIData>) result);
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure, loading is cleared so a later scroll can retry, and the placeholder
                // card shows state 2.
                loading = false;
                markLoadFailed();
            }

            // Updates loadState from the page info first, so the placeholder reflects whether more
            // pages remain. If pageInfo is null, loadState keeps its old value.
            public void handleLoadMore(List<BaseUIData> result) {
                List<Card> cardList = engine.getAdapter().getGroups();
                if (pageInfo != null) {
                    if (pageInfo.isLoadComplete()) {
                        loadState = 1;
                    } else {
                        loadState = 0;
                    }
                }
                // The engine's groups are read as product card second from the end and load-more
                // placeholder last. At least two groups are required, so nothing is added while
                // fewer exist.
                int loadMorePlaceHolderCardIndex = 2;
                if (cardList.size() > 0 && cardList.size() >= loadMorePlaceHolderCardIndex) {
                    Card card = cardList.get(cardList.size() - loadMorePlaceHolderCardIndex);
                    // Padding runs before the cells are added, so the new rows of a multi-column
                    // card come out full.
                    padWithEmptyViews(result, card);
                    Card loadMorePlaceHolderCard = cardList.get(cardList.size() - 1);
                    updateAddedData(result, card, loadMorePlaceHolderCard);
                }
                loading = false;
            }
        });
    }

    /**
     * Gives the same listener to the five product cell types, so a tap on any of them adds to the
     * cart or opens product detail in one way.
     */
    private void registerClicks(TangramEngine engine) {
        Logger2.INSTANCE.info("MainIndexSubTabFragment", "registerClicks");
        ClickListener clickListener = new ClickListener() {
            @Override
            public void addToCart(String productId, CellData cellData) {
                // Each add puts one unit of the product into the cart, with the fixed second
                // argument "S0".
                CartItem item = new CartItem(productId, "S0");
                item.setQty(1);
                CartManager.getInstance(getContext()).addShoppingCart(getContext(), item);
            }

            @Override
            public void openProduct(String pdUrl, String productId, String preloadData, CellData cellData) {
                // A non-empty product URL opens the page directly. Otherwise product detail opens
                // by id, with an empty second argument and the given preload data.
                if (!TextUtils.isEmpty(pdUrl)) {
                    PageUtils.startActivityByPrdUrlDefault(getContext(), pdUrl);
                } else {
                    PageUtils.startProductDetailDefault(getContext(), productId, "", preloadData);
                }
            }
        };
        ClickSupportRegistry clickSupportRegistry = new ClickSupportRegistry();
        clickSupportRegistry.register("productView", clickListener);
        clickSupportRegistry.register("productHView", clickListener);
        clickSupportRegistry.register("threeProductView", clickListener);
        clickSupportRegistry.register("prdSimpleView", clickListener);
        clickSupportRegistry.register("productWrapView", clickListener);
        engine.register(ClickSupportRegistry.class, clickSupportRegistry);
    }

    /**
     * Sets loadState from the size of the response and appends its products to productList. An
     * empty or missing list ends paging and adds nothing.
     */
    private void handleRecommendEntity(RecommendRespEntity recommendRespEntity, int pageSize) {
        if (recommendRespEntity.getProductList() == null || recommendRespEntity.getProductList().size() <= 0) {
            loadState = 1;
            return;
        }

        // A short page is treated as the last one. For example, a page size of 20 with 12 products
        // sets loadState to 1, while 20 products set 0.
        if (recommendRespEntity.getProductList().size() < pageSize) {
            loadState = 1;
        } else {
            loadState = 0;
        }
        // Failures here, such as a page info with no cards, are logged and ignored. The products
        // are still appended.
        try {
            if (loadState == 0) {
                // While more pages may follow, the first card of the page info becomes the
                // load-more card and load-more is switched on.
                subTabData.getPageInfo().setLoadMoreCard(
                        subTabData.getPageInfo().getCards().get(0));
                subTabData.getPageInfo().setLoadMore(true);
            }
        } catch (Exception e) {
            Logger2.INSTANCE.info("MainIndexSubTabFragment", "exception e:" + e.toString());
        }
        productList.addAll(recommendRespEntity.getProductList());
    }

    /**
     * Queries recommended products on the IO scheduler and handles the result on the main thread.
     * On success, it replaces all engine data with cards built from the response.
     */
    private void loadRecommendData(RecommendProductAddition localAddition, final int pageSize,
                                   final RecommentPrdDapReport recommentPrdDapReport) {
        loading = true;
        Logger2.INSTANCE.info("MainIndexSubTabFragment", "loadRecommendData >>");
        RecommendPageParam param = new RecommendPageParam(tabIndex);
        RecommendDataManager.getInstance()
                .queryRecommendProducts(localAddition, pageSize, param)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new JsonSubscriber() {
                    @Override
                    public void onNext(Object data) {
                        handleResponse((JSONObject) data);
                    }

                    // The JSON is turned into an entity by serialising it to a string and parsing
                    // it with Gson. If parsing fails, the response is null, and only the progress
                    // bar and the loading flag are updated.
                    public void handleResponse(JSONObject jsonObject) {
                        super.onNext(jsonObject);
                        Logger2.INSTANCE.info("MainIndexSubTabFragment", "loadRecommendData onNext");
                        containerView.hideProgressBar();
                        RecommendRespEntity response = null;
                        try {
                            response = new Gson().fromJson(jsonObject.toString(), RecommendRespEntity.class);
                        } catch (JsonSyntaxException exception1) {
                            Logger2.INSTANCE.warn("MainIndexSubTabFragment", "loadRecommendData JsonSyntaxException");
                        }

                        if (response != null) {
                            handleRecommendEntity(response, pageSize);
                            String recommendId = response.getSid();
                            // The response sid is stored per tab index in the shared sid map.
                            RecommendDataManager.getInstance().getSidMap().put(tabIndex, recommendId);
                            JSONArray his = subTabData.getTangramData();
                            try {
                                // The header is read only when the first element of the tab's
                                // Tangram data is a JSONObject with a JSONObject under "header".
                                // Otherwise the previous headerJson stays. A JSONException, such
                                // as from an empty array, is only logged.
                                if (his.get(0) instanceof JSONObject) {
                                    JSONObject headCell = (JSONObject) his.get(0);
                                    if (headCell.get("header") instanceof JSONObject) {
                                        headerJson = (JSONObject) headCell.get("header");
                                    }
                                }
                            } catch (JSONException exception) {
                                Logger2.INSTANCE.info("MainIndexSubTabFragment", "loadRecommendData get header error");
                            }
                            CardAttr attribute = getCardAttr();
                            // The card builder receives the current loadState, so a last page is
                            // built with its end state.
                            JSONArray prdInSubTab = RecommendDataManager.buildProductCards(response.getProductList(),
                                    floorType, componentType, loadState, headerJson, attribute,
                                    recommentPrdDapReport, response.getSid(), response.getRuleId());
                            if (prdInSubTab != null) {
                                // Replaces all engine data rather than appending. It then enables
                                // nested scrolling, which was switched off in onCreateView.
                                engine.setData(prdInSubTab);
                                recyclerView.setNestedScrollingEnabled(true);
                            }
                        }
                        loading = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both onError and onComplete clear loading and hide the progress bar, so
                        // the screen is never left waiting after the stream ends.
                        super.onError(e);
                        loading = false;
                        containerView.hideProgressBar();
                        Logger2.INSTANCE.info("MainIndexSubTabFragment", "loadRecommendData onError e:" + e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        loading = false;
                        containerView.hideProgressBar();
                        Logger2.INSTANCE.info("MainIndexSubTabFragment", "loadRecommendData onComplete");
                    }
                });
    }

    /**
     * Builds a single "moreDataView" cell from a LoadMoreBean carrying the given state, then hands
     * the parsed cells to the card. If the JSON conversion fails, the array stays empty and an
     * empty cell list is passed to the card.
     */
    private void appendLoadMoreCell(Card card, int result) {
        LoadMoreBean loadMoreBean = new LoadMoreBean(result, "moreDataView");
        JSONArray loadMoreUiArray = new JSONArray();
        try {
            loadMoreUiArray.put(new JSONObject(new Gson().toJson(loadMoreBean)));
        } catch (JSONException exception) {
            Logger2.INSTANCE.info("MainIndexSubTabFragment", "exception1:" + exception.toString());
        }
        List<CellData> moreCardList = engine.parseComponent(loadMoreUiArray);
        card.e();
        card.b(moreCardList);
        card.g();
    }

    // Fills the last row of the card with empty cells so it is complete.
    private void padWithEmptyViews(List<BaseUIData> result, Card card) {
        if (!CommonUtils2.isEmpty(result)) {
            if (card instanceof ColumnCountCell) {
                int columnCount = ((ColumnCountCell) card).getColumnCount();
                // With 7 new items in a 3-column card, the remainder is 1, so 2 EmptyView cells
                // are added to make 9. Exact multiples and cards that do not report a column count
                // get no padding.
                int remainder = result.size() % columnCount;
                if (remainder != 0) {
                    for (int k = 0; k < columnCount - remainder; k++) {
                        BaseUIData fillView = new BaseUIData();
                        fillView.setType("EmptyView");
                        result.add(fillView);
                    }
                }
            }
        }
    }

    /**
     * Sets the placeholder state first: 0 while more pages may follow, 1 once loadState is not 0.
     * It then appends the new items to the product card.
     */
    private void updateAddedData(List<BaseUIData> result, @NonNull Card cardA,
                                 @NonNull Card loadMorePlaceHolderCard) {
        Logger2.INSTANCE.info("MainIndexSubTabFragment", "updateAddedData");
        int loadMoreState = 0;
        if (loadState != 0) {
            loadMoreState = 1;
        }
        appendLoadMoreCell(loadMorePlaceHolderCard, loadMoreState);
        if (result != null && result.size() > 0) {
            JSONArray productUiArray = new JSONArray();
            try {
                // Each item is turned into JSON with Gson and parsed back. A JSONException stops
                // the loop, and only the items put before it are passed to parseComponent.
                for (int k = 0; k < result.size(); k++) {
                    productUiArray.put(new JSONObject(new Gson().toJson(result.get(k))));
                }
            } catch (JSONException exception) {
                Logger2.INSTANCE.info("MainIndexSubTabFragment", "exception e:" + exception.toString());
            }
            List<CellData> addedCellDataList = engine.parseComponent(productUiArray);
            cardA.b(addedCellDataList);
            cardA.g();
        }
    }

    /**
     * Builds the engine from the registry and registers the data manager, login manager, click
     * handling, cell supports and factory. The engine must exist before onCreateView binds it.
     */
    private void initEngine() {
        engine = registryBuilder.build();
        engine.register(DataManagerInterface.class, UIKitDataManager.getInstance());
        engine.register(LoginManagerInterface.class, UIKitLoginManager.getInstance());
        registerClicks(engine);
        engine.setEnabled(true);
        engine.setClickListenerHolder(ClickListenerHolder.INSTANCE);
        engine.setCellSupportB(new CellSupportB());
        engine.setCellSupportA(new CellSupportA());
        engine.register(CellDataType.class, new DefaultCellFactory());
        engine.register(EngineSupport.class, new EngineSupport());

        // The result-holder service is fetched from the engine and cast without a check. It then
        // gets a ContextHolder wrapping this fragment's context at onCreate time.
        EngineResultHolder resultHolder = (EngineResultHolder) engine.getService(EngineResultHolder.class);
        ContextHolder contextHolder = new ContextHolder(getContext());
        resultHolder.setContextHolder(contextHolder);
    }

    // Cancels the ongoing touch gesture of the list.
    private Runnable cancelTouchTask = new Runnable() {
        @Override
        public void run() {
            // The cancel event is stamped with the current uptime for both down and event time, at
            // coordinates 0,0. It is recycled right after dispatch because MotionEvent.obtain
            // takes it from a shared pool.
            MotionEvent cancelEvent = MotionEvent.obtain(
                    SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL,
                    0, 0, 0);
            recyclerView.dispatchTouchEvent(cancelEvent);
            cancelEvent.recycle();
        }
    };

    /**
     * Before onCreateView, recyclerView is null and nothing is posted.
     */
    private void scheduleCancelTouch() {
        if (recyclerView != null) {
            recyclerView.postDelayed(cancelTouchTask, 100);
        }
    }

    /**
     * Sets state 2 on the last card, the load-more placeholder. This happens only when at least
     * two groups exist.
     */
    private void markLoadFailed() {
        List<Card> cardList = engine.getAdapter().getGroups();
        if (cardList.size() > 0 && cardList.size() >= 2) {
            int result = 2;
            Card loadMorePlaceHolderCard = cardList.get(cardList.size() - 1);
            appendLoadMoreCell(loadMorePlaceHolderCard, result);
        }
    }

    /**
     * Reads the type and component type of the first floor, then sets the starting loadState. Tabs
     * without recommend info show their Tangram data directly; all other tabs fetch recommended
     * products. If pageInfo is null, it returns before either path.
     */
    private void processFirstPageData() {
        Logger2.INSTANCE.info("MainIndexSubTabFragment", "processFirstPageData");
        List<FloorInfo> floorInfoList = subTabData.getFloorInfoList();
        PageInfo pageInfo = subTabData.getPageInfo();
        if (pageInfo == null) {
            return;
        }
        if (floorInfoList != null && floorInfoList.size() > 0) {
            FloorInfo currentFloorInfo = floorInfoList.get(0);
            floorType = currentFloorInfo.getType();
            componentType = currentFloorInfo.getComponentType();
        }
        // Paging starts enabled only when the page asks for load more and is not already complete.
        // For example, loadMore true with loadComplete false gives 0, and any other pair gives 1.
        if (pageInfo.isLoadMore() && !pageInfo.isLoadComplete()) {
            loadState = 0;
        } else {
            loadState = 1;
        }
        if (TextUtils.isEmpty(pageInfo.getRecommendInfo())) {
            Logger2.INSTANCE.info("MainIndexSubTabFragment", "launchExtra0");
            containerView.hideProgressBar();
            engine.setData(subTabData.getTangramData());
            recyclerView.setNestedScrollingEnabled(true);
            // The engine is refreshed 500 ms after the data is set, once the list has had a chance
            // to lay it out.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    engine.refresh();
                }
            }, 500);
            return;
        }
        RecommendProductAddition localAddition = null;
        String attribution = pageInfo.getRecommendInfo();
        try {
            Logger2.INSTANCE.info("MainIndexSubTabFragment", "launchExtra1");
            // The recommend info is JSON describing a RecommendProductAddition. If it is
            // malformed, the error is logged and null is passed on to the query.
            localAddition = new Gson().fromJson(
                    attribution, RecommendProductAddition.class);
        } catch (JsonSyntaxException jsonSyntaxException) {
            Logger2.INSTANCE.error("MainIndexSubTabFragment", "parse launchExtra err : "
                    + jsonSyntaxException.toString());
        }
        RecommentPrdDapReport abtestDap = RecommendReportHelper.buildDapReport(pageInfo);
        loadRecommendData(localAddition, pageInfo.getPageSize(), abtestDap);
    }

    /**
     * Returns the attribute of the first card in the page info. It gives null as soon as the
     * sub-tab data, page info, card list or first card is missing.
     */
    private CardAttr getCardAttr() {
        Logger2.INSTANCE.info("MainIndexSubTabFragment", "getCardAttr");
        if (subTabData == null) {
            return null;
        }
        PageInfo pageInfo = subTabData.getPageInfo();
        if (pageInfo == null) {
            return null;
        }
        List<CardInfo> cards = pageInfo.getCards();
        if (CommonUtils2.isEmpty(cards)) {
            return null;
        }
        CardInfo cardInfo = cards.get(0);
        if (cardInfo == null) {
            return null;
        }
        return cardInfo.getAttribute();
    }

    /**
     * Returns null before onCreateView has run.
     */
    public ChildRecyclerView getRecyclerView() {
        return recyclerView;
    }
}
