/*
 * Builds and fills the two menu sections of a user-center screen, the jallevio section and the
 * service section, and routes taps on their entries. Each section is inflated from a ViewStub and
 * stays hidden until menu data arrives. That data comes either from an EventBus post or from a
 * request made after a user-info event, and both paths go through onEvent(MenuData). refreshData
 * trims each list with getDiffMenus, and loadData splits it into a top grid of four and a bottom
 * grid for the rest. A tap goes through replaceUrl and then, by URL and login state, to a route,
 * the browser, the recycler flow or native login. The constructor registers with EventBus, so
 * release() must be called to unregister.
 */
package com.jallevio.client.mine.fragment;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.data.bean.MenuData;
import com.huawei.jallevio.data.bean.MenuInfo;
import com.huawei.jallevio.data.bean.RecyclerEntity;
import com.huawei.jallevio.data.bean.UserInfoResult;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.constant.LoginConstants;
import com.jallevio.client.framework.entity.LogicEvent;
import com.jallevio.client.common.entities.ShowToastEventEntity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.mine.R;
import com.jallevio.client.common.entities.HideViewMsg;
import com.jallevio.client.mine.manager.UserCenterManager;
import com.jallevio.client.mine.view.ServiceMenuAdapter;
import com.jallevio.client.monitor.HiAnalyticsUserCenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.RequestCallback;
import unnamed.RequestSender;
import unnamed.RecyclerRequest;
import unnamed.UrlConstants;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import unnamed.AccountUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.constant.EnvConstants;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils.CommonUtils;
import com.jallevio.client.framework.utils.FilterUtil;
import unnamed.PageUtils;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.Logger2;
import com.huawei.jallevio.data.constant.URLConstants;

/**
 * A LogicEvent that owns the inflated section views, their grids and the lists shown in them, and
 * shares them across the data, layout and click paths.
 */
public class ServiceMenusEvent extends LogicEvent {

    private static final String TAG = "ServiceMenusEvent";
    private final Context mContext;

    private View mMyJallevio;
    private View mMyService;
    private View mChangeLayout;
    private ServiceMenuAdapter mJallevioAdapter;
    private ServiceMenuAdapter mServiceAdapter;
    private GridView mJallevioGrid;
    private GridView mJallevioGridBottom;
    private GridView mMyServiceGrid;
    private GridView mMyServiceGridBottom;
    /**
     * Holds this object's own copies of the last non-empty menu lists; onEvent clears and refills
     * these lists rather than replacing them.
     */
    private MenuData mMenuData;
    private ServiceMenuAdapter mServiceAdapterBottom;
    private ServiceMenuAdapter mJallevioAdapterBottom;
    /**
     * The service list's first entry, taken out by getDiffMenus to drive the section's "more"
     * title; it stays null until the service section has been refreshed with data.
     */
    private MenuInfo menuMore;
    /**
     * These four lists are reused, only cleared and refilled, so a click listener that captured
     * one of them in initData reads the current items after a reload.
     */
    private List<MenuInfo> mListJallevioTop = new ArrayList<MenuInfo>();
    private List<MenuInfo> mListServiceTop = new ArrayList<MenuInfo>();
    private List<MenuInfo> mListJallevioBottom = new ArrayList<MenuInfo>();
    private List<MenuInfo> mListServiceBottom = new ArrayList<MenuInfo>();

    /**
     * Registers with EventBus before anything else and creates empty lists inside mMenuData,
     * because onEvent later clears and adds to those lists and would fail on nulls.
     */
    public ServiceMenusEvent(Context context, View rootView, UserCenterManager mUserCenterManager) {
        EventBus.getDefault().register(this);
        mContext = context;
        mMenuData = new MenuData();
        mMenuData.setMyJallevio(new ArrayList<MenuInfo>());
        mMenuData.setMyService(new ArrayList<MenuInfo>());
        initView(rootView);
    }
    /**
     * Both stubs are inflated with the same section layout; only the isService flag and the title
     * text tell the jallevio section apart from the service section.
     */
    private void initView(View rootView) {
        Logger2.LOG.debug(TAG, "user_center: initView");
        if (rootView != null) {
            initMenuView(rootView, false, R.id.my_jallevio, mContext.getResources().getText(
                    R.string.my_jallevio));
        }
        if (rootView != null) {
            initMenuView(rootView, true, R.id.my_service, mContext.getResources().getText(
                    R.string.my_service));
        }
    }

    private void initMenuView(View rootView, boolean isService, int id, CharSequence charSequence) {
        View view = null;
        // When no stub with this id is found, nothing is inflated and the section's view and grid
        // fields stay null.
        ViewStub viewStub = rootView.findViewById(id);
        if (viewStub != null) {
            viewStub.setLayoutResource(R.layout.center_my_jallevio);
            if (isService) {
                mMyService = viewStub.inflate();
                view = mMyService;
            } else {
                mMyJallevio = viewStub.inflate();
                view = mMyJallevio;
            }
            initDetailView(view, isService, charSequence);
        }
    }

    /**
     * Binds the title and both grids of one inflated section to the fields for that section and
     * starts the section hidden. The fold-screen grid padding set here (40 dp sides, 6 dp top, 9
     * dp bottom) matches what configChange sets later.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private void initDetailView(View view, boolean isService, CharSequence charSequence) {
        TextView title = view.findViewById(R.id.center_title);
        GridView gridMenus = view.findViewById(R.id.grid_menus);
        GridView gridBottom = view.findViewById(R.id.grid_menus_bottom);
        // Hidden until onEvent/refreshData decides whether there is anything to show.
        view.setVisibility(View.GONE);
        if (isService) {
            mMyServiceGrid = gridMenus;
            mMyServiceGridBottom = gridBottom;
        } else {
            mJallevioGrid = gridMenus;
            mJallevioGridBottom = gridBottom;
            // On device type 2 the jallevio section gets the ring background and 8 dp extra padding
            // on the left and right, on top of its existing padding.
            if (JallevioFrameworkApplication.getInstance().getDeviceType() == 2) {
                view.setBackgroundResource(R.drawable.bg_usercenter_item_ring);
                view.setPadding(view.getPaddingLeft() + UIUtils.dpToPx(mContext, 8.0f),
                        view.getPaddingTop(), view.getPaddingRight() + UIUtils.dpToPx(mContext,
                                8.0f), view.getPaddingBottom());
            }
        }
        // The same padding goes on both grids, so the top row and the bottom rows line up on fold
        // screens.
        if (UIUtils.isFoldScreenResolution(mContext)) {
            gridMenus.setPadding(UIUtils.dpToPx(mContext, 40.0f), UIUtils.dpToPx(mContext,
                    6.0f), UIUtils.dpToPx(mContext, 40.0f),
                    UIUtils.dpToPx(mContext, 9.0f));
            gridBottom.setPadding(UIUtils.dpToPx(mContext, 40.0f), UIUtils.dpToPx(mContext,
                    6.0f), UIUtils.dpToPx(mContext, 40.0f),
                    UIUtils.dpToPx(mContext, 9.0f));
        }
        title.setText(charSequence);
    }

    /**
     * Shows up to four entries in the top grid and any further entries in the bottom grid. For
     * example, 7 items give 4 on top and 3 below with both grids visible, and 3 items give 3 on
     * top with the bottom grid hidden. The lists are copied into the reused field lists, so the
     * grids never hold the subList views.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    private void loadData(List<MenuInfo> menus,boolean isService) {

        // The service list can be empty here, because a one-item list loses its only item to the
        // "more" entry. The jallevio list that reaches this method always has at least one item, so
        // only this branch checks.
        if (isService) {
            if (CommonUtils2.isListEmpty(menus)) {
                mMyServiceGridBottom.setVisibility(View.GONE);
                mMyServiceGrid.setVisibility(View.GONE);
            } else {
                // Four or fewer items fall through to the else branch, which hides the bottom grid
                // so that rows from an earlier, longer list do not stay on screen.
                if (menus.size() > 4) {
                    mListServiceTop.clear();
                    mListServiceTop.addAll(menus.subList(0, 4));
                    initData(mServiceAdapter, mListServiceTop, mMyServiceGrid);

                    mListServiceBottom.clear();
                    mListServiceBottom.addAll(menus.subList(4, menus.size()));
                    initData(mServiceAdapterBottom, mListServiceBottom, mMyServiceGridBottom);
                    mMyServiceGridBottom.setVisibility(View.VISIBLE);
                    mMyServiceGrid.setVisibility(View.VISIBLE);

                } else {
                    mListServiceTop.clear();
                    mListServiceTop.addAll(menus.subList(0, menus.size()));
                    initData(mServiceAdapter, mListServiceTop, mMyServiceGrid);
                    mMyServiceGridBottom.setVisibility(View.GONE);
                    mMyServiceGrid.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (menus.size() > 4) {
                mListJallevioTop.clear();
                mListJallevioTop.addAll(menus.subList(0, 4));
                initData(mJallevioAdapter, mListJallevioTop, mJallevioGrid);

                mListJallevioBottom.clear();
                mListJallevioBottom.addAll(menus.subList(4, menus.size()));
                initData(mJallevioAdapterBottom, mListJallevioBottom, mJallevioGridBottom);
                mJallevioGridBottom.setVisibility(View.VISIBLE);
                mJallevioGrid.setVisibility(View.VISIBLE);
            } else {
                mListJallevioTop.clear();
                mListJallevioTop.addAll(menus.subList(0, menus.size()));
                initData(mJallevioAdapter, mListJallevioTop, mJallevioGrid);
                mJallevioGridBottom.setVisibility(View.GONE);
                mJallevioGrid.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 初始化页面
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private void initData(ServiceMenuAdapter adapter, final List<MenuInfo> menus,
                          final GridView gridView) {
        // With no adapter yet, a new adapter and a click listener are created. Otherwise the
        // existing adapter only gets the new list and is set again, and the listener attached
        // earlier keeps working.
        if (adapter == null) {
            gridView.setAdapter(new ServiceMenuAdapter(mContext, menus));
            // The listener captures the list passed in, which is one of the reused field lists, so
            // position maps to the item currently shown.
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Logger2.LOG.info(TAG, "onItemClick position:" + position);
                    // Guards against a position that is no longer in the list after it has been
                    // refilled.
                    if (CommonUtils.isValidIndex(menus, position)) {
                        MenuInfo menuInfo = menus.get(position);
                        // Offline taps only raise the toast event and return early, so no
                        // navigation and no analytics event happen.
                        if (!CommonUtils2.isNetworkConnected(mContext)) {
                            new ShowToastEventEntity(28).sendToTarget();
                            return;
                        }
                        // The URL may be swapped for the order-list URL first, so every check
                        // below looks at the rewritten URL.
                        String mUrl = replaceUrl(menuInfo);
                        // Checks run in order and the first match wins: the insurance-buy URL
                        // posts an event, the battery-service URLs go to their own route with the
                        // URL attached, and everything else goes through the login-aware handling
                        // in dealSkipPage.
                        if (!TextUtils.isEmpty(mUrl) && mUrl.contains("member/tcsProductIndex")) {
                            intentInsureBuy();
                        } else if (!TextUtils.isEmpty(mUrl)
                                && (mUrl.contains("member/batteryServiceIndex")
                                || mUrl.contains("member/buyServicesIndexFA"))) {
                            VMPostcard postcard = new VMPostcard("/commonh5/batteryservice");
                            postcard.withString("url", mUrl);
                            VMRouter.navigation(mContext, postcard);
                        } else {
                            // isLoginConst is true when the URL is one of the values in the shared
                            // login URL map. dealFans is true for link type 2, which sends
                            // filtered URLs to the fans route.
                            boolean isLoginConst = LoginConstants.getLoginUrlMap().containsValue(mUrl);
                            boolean isLogined = LoginUtils.isUserLoggedIn(mContext);
                            dealSkipPage(mUrl, isLoginConst, isLogined, menuInfo.getLinkType() == 2);
                        }
                        // Sent after whichever navigation branch ran, including the event-post and
                        // route branches.
                        sendHiAnalytics(menuInfo);
                    }
                }
            });
        } else {
            // The adapter gets the new list before it is set on the grid, so the grid is bound
            // with the current data.
            adapter.setMenuData(menus);
            gridView.setAdapter(adapter);
        }
    }

    /**
     * Reports one tapped grid entry with its title, subtitle, full icon URL (image host plus icon
     * path), link and the 1-based position set by getJallevioMenus.
     */
    private void sendHiAnalytics(MenuInfo menuInfo) {
        String name = menuInfo.getTitle();
        String needSet=menuInfo.getSubTitle();
        String iconPath = EnvConstants.getImageHost()+menuInfo.getIconPath();
        String url = menuInfo.getLinkUrl();
        String key = "";
        int location=menuInfo.getLocationType();
        // Location type 2 and 1 each choose an event key; any other type leaves the key as the
        // empty string.
        if(2==location)
        { key = "100142402";}
        else if(1==location)
        {
            key="100142301";
        }
        HiAnalyticsUserCenter hiAnalytics = new HiAnalyticsUserCenter(String.valueOf(menuInfo.getPosition()), name, needSet,iconPath,url, "1");
        HiAnalyticsControl.onEvent(mContext, key, hiAnalytics);
    }

    /**
     * Opens the recycler page. A cached non-empty URL is opened at once; otherwise one is
     * requested. Callers pass true from the logged-in path and false from the logged-out path of
     * dealSkipPage, and that flag picks the open call below.
     */
    private void jumpRecycle(boolean isLoginConst) {
        String recycleUrl = CommonUtils2.getRecyclerUrl(mContext);
        if (!TextUtils.isEmpty(recycleUrl)) {
            PageUtils.startActivityByPrdUrlDefault(mContext, recycleUrl);
        } else {
            // Every failure on this path, whether a failed request, a JSON parse error or a
            // rejected response, falls back to the main home route, so a tap always leads
            // somewhere.
            RequestSender.send(new RecyclerRequest(), new RequestCallback() {
                @Override
                public void onSuccess(Object data) {
                    String recycleJson = String.valueOf(data);
                    Gson gson = new Gson();
                    try {
                        RecyclerEntity recyclerEntity = gson.fromJson(recycleJson, RecyclerEntity.class);
                        // A response is only used when it parses, its code is "0", it reports
                        // success and it has a non-empty recycler URL; anything else counts as
                        // rejected.
                        if (recyclerEntity != null && "0".equals(recyclerEntity.getCode())
                                && recyclerEntity.isSuccess()
                                && !TextUtils.isEmpty(recyclerEntity.getRecyclerUrl())) {
                            String recyclerUrl = recyclerEntity.getRecyclerUrl();
                            // Stores the click time and the URL in encrypted preferences before
                            // opening the page, so later taps can use the cached URL.
                            SharedPerformanceManager help = SharedPerformanceManager.getInstance(mContext);
                            help.putEncryptedLong(System.currentTimeMillis(),"lastRecyclerClickTime");
                            help.putEncryptedString("cacheRecyclerURL", recyclerUrl);
                            // The true path uses the default open; the false path uses the variant
                            // called with true and 10001, the same arguments used elsewhere for
                            // logged-out opens.
                            if (isLoginConst) {
                                PageUtils.startActivityByPrdUrlDefault(mContext, recyclerUrl);
                            } else {
                                PageUtils.startActivityByPrdUrl(mContext, recyclerUrl, true, 10001);
                            }
                        } else {
                            jumpMainPage();
                        }
                    } catch (JsonSyntaxException e) {
                        jumpMainPage();
                    }
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                    jumpMainPage();
                }
            });
        }
    }

    /**
     * Shared fallback for the recycler flow; it goes to the main home route.
     */
    private void jumpMainPage() {
        VMPostcard postcard = new VMPostcard("/home/main");
        VMRouter.navigation(mContext, postcard);
    }

    /**
     * Shows or hides one section from its list. An empty or null list hides the section. A
     * non-empty list trims it, fills the grids and sets up the section header. A null layout (stub
     * not found) makes this a no-op.
     */
    private void refreshData(final View layout, List<MenuInfo> menuList, final boolean isMyService) {
        if (layout != null) {
            // Only the service section posts a HideViewMsg: 1 when it hides and 3 when it shows.
            // The jallevio section posts nothing either way.
            if (CommonUtils2.isListEmpty(menuList)) {
                layout.setVisibility(View.GONE);
                if (isMyService) {
                    HideViewMsg hideMsg = new HideViewMsg(1);
                    EventBus.getDefault().post(hideMsg);
                }
            } else {
                layout.setVisibility(View.VISIBLE);
                if (isMyService) {
                    HideViewMsg hideMsg = new HideViewMsg(3);
                    EventBus.getDefault().post(hideMsg);
                }

                // The service branch of getDiffMenus sets menuMore, and the header code below
                // reads it, so this call must come before the header setup.
                List<MenuInfo> diffMenuList = getDiffMenus(menuList, isMyService);
                loadData(diffMenuList, isMyService);

                // The header's "more" text is only shown for the service section, where it takes
                // the title of menuMore.
                TextView stTextView = layout.findViewById(R.id.center_more);
                View moreLayout = layout.findViewById(R.id.title_more);
                if (isMyService) {
                    stTextView.setVisibility(View.VISIBLE);
                    stTextView.setText(menuMore.getTitle());
                    // The "more" tap re-reads menuMore when it fires, so it uses whatever entry
                    // the latest refresh stored.
                    moreLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!CommonUtils2.isNetworkConnected(mContext)) {
                                new ShowToastEventEntity(28).sendToTarget();
                                return;
                            }
                            if (menuMore != null) {
                                boolean login = LoginUtils.isUserLoggedIn(mContext);
                                int type = menuMore.getLinkType();
                                String url = menuMore.getLinkUrl();
                                // Link type 2 goes to the fans route and any other type to the
                                // single-page route, with the login state deciding which dealClick
                                // variant runs.
                                if (2 == type) {
                                    dealClick(login, url,"/common/FansActivity");
                                } else {
                                    dealClick(login, url, "/commonh5/singlepage");
                                }
                                HiAnalyticsUserCenter hiAnalytics = new HiAnalyticsUserCenter(url, "1");
                                HiAnalyticsControl.onEvent(mContext, "100142401", hiAnalytics);
                            }
                        }
                    });
                } else {
                    stTextView.setVisibility(View.GONE);
                    // Jallevio section styling here matches configChange: 16 dp side padding on fold
                    // screens and 12 dp otherwise, with 8 dp more on each side on device type 2.
                    if (UIUtils.isFoldScreenResolution(mContext)) {
                        layout.setBackground(mContext.getResources()
                                .getDrawable(R.drawable.mx_bg_usercenter_item));
                        layout.setPadding(UIUtils.dpToPx(mContext, 16.0f), 0, UIUtils.dpToPx(mContext, 16.0f), 0);
                    } else {
                        layout.setBackground(mContext.getResources()
                                .getDrawable(R.drawable.bg_usercenter_item_emui));
                        layout.setPadding(UIUtils.dpToPx(mContext, 12.0f), 0, UIUtils.dpToPx(mContext, 12.0f), 0);
                        if (JallevioFrameworkApplication.getInstance().getDeviceType() == 2) {
                            layout.setBackgroundResource(R.drawable.bg_usercenter_item_ring);
                            layout.setPadding(layout.getPaddingLeft() + UIUtils.dpToPx(mContext, 8.0f),
                                    layout.getPaddingTop(), layout.getPaddingRight() + UIUtils.dpToPx(mContext,
                                            8.0f), layout.getPaddingBottom());
                        }
                    }
                    // Only the jallevio layout is remembered, so configChange does nothing until this
                    // section has been refreshed once.
                    mChangeLayout = layout;
                }
            }
        }
    }

    /**
     * For the service section, item 0 becomes the "more" entry and up to 8 items after it are
     * shown. For the jallevio section, up to the first 8 items are shown. For example, 12 service
     * items give menuMore = item 0 and items 1 to 8 shown, while 5 service items show items 1 to
     * 4.
     */
    private List<MenuInfo> getDiffMenus(List<MenuInfo> menuList, boolean isMyService) {
        // menuList is non-empty here because refreshData only calls this for non-empty lists, so
        // get(0) has an element.
        List<MenuInfo> list = null;
        if (isMyService) {
            menuMore = menuList.get(0);
            list = getJallevioMenus(menuList, 1, 9);
        } else {
            list = getJallevioMenus(menuList, 0, 8);
        }
        return list;
    }

    /**
     * Returns a subList view from index up to the smaller of length and the list size, then
     * numbers its non-null items from 1. Because the view shares elements with the list it came
     * from, setPosition changes the MenuInfo objects held in mMenuData. For example, a 9-item list
     * with index 1 and length 9 gives items 1 to 8 at positions 1 to 8.
     */
    private List<MenuInfo> getJallevioMenus(List<MenuInfo> menuList, int index, int length) {
        if (!CommonUtils2.isListEmpty(menuList)) {
            int size = menuList.size();
            // When size equals length, the else branch gives the same range, so exactly length
            // minus index items remain.
            if (size > length) {
                menuList = menuList.subList(index, length);
            } else {
                menuList = menuList.subList(index, size);
            }
        }
        // Positions are 1-based and follow the order in the trimmed list, so they match the grid
        // cell order that sendHiAnalytics reports.
        for (int i = 0; i < menuList.size(); i++) {
            MenuInfo menuInfo = menuList.get(i);
            if (menuInfo != null) {
                menuInfo.setPosition(i + 1);
            }
        }
        return menuList;
    }

    /**
     * Reapplies the jallevio section's background and padding, and the padding of all four grids,
     * for the current screen shape. It relies on refreshData having stored mChangeLayout; the
     * grids are set up during construction.
     */
    public void configChange() {
        if (mChangeLayout == null) {
            return;
        }
        // Fold screens get 16 dp section padding and 40 dp grid side padding. Other screens get 12
        // dp section padding and no grid side padding.
        if (UIUtils.isFoldScreenResolution(mContext)) {
            mChangeLayout.setBackgroundResource(R.drawable.mx_bg_usercenter_item);
            mChangeLayout.setPadding(UIUtils.dpToPx(mContext, 16.0f), 0, UIUtils.dpToPx(mContext, 16.0f), 0);
            mJallevioGrid.setPadding(UIUtils.dpToPx(mContext, 40.0f), UIUtils.dpToPx(mContext, 6.0f), UIUtils.dpToPx(mContext, 40.0f), UIUtils.dpToPx(mContext, 9.0f));
            mJallevioGridBottom.setPadding(UIUtils.dpToPx(mContext, 40.0f), UIUtils.dpToPx(mContext, 6.0f), UIUtils.dpToPx(mContext, 40.0f), UIUtils.dpToPx(mContext, 9.0f));
            mMyServiceGrid.setPadding(UIUtils.dpToPx(mContext, 40.0f), UIUtils.dpToPx(mContext, 6.0f), UIUtils.dpToPx(mContext, 40.0f), UIUtils.dpToPx(mContext, 9.0f));
            mMyServiceGridBottom.setPadding(UIUtils.dpToPx(mContext, 40.0f), UIUtils.dpToPx(mContext, 6.0f), UIUtils.dpToPx(mContext, 40.0f), UIUtils.dpToPx(mContext, 9.0f));
        } else {
            mChangeLayout.setBackgroundResource(R.drawable.bg_usercenter_item_emui);
            mChangeLayout.setPadding(UIUtils.dpToPx(mContext, 12.0f), 0, UIUtils.dpToPx(mContext, 12.0f), 0);
            // The extra 8 dp is added to the 12 dp just set, so device type 2 ends up with 20 dp
            // on each side.
            if (JallevioFrameworkApplication.getInstance().getDeviceType() == 2) {
                mChangeLayout.setBackgroundResource(R.drawable.bg_usercenter_item_ring);
                mChangeLayout.setPadding(mChangeLayout.getPaddingLeft() + UIUtils.dpToPx(mContext, 8.0f),
                        mChangeLayout.getPaddingTop(), mChangeLayout.getPaddingRight() + UIUtils.dpToPx(mContext,
                                8.0f), mChangeLayout.getPaddingBottom());
            }
            // Off fold screens the bottom grids get 10 dp bottom padding and the top grids 9 dp.
            mJallevioGrid.setPadding(0, UIUtils.dpToPx(mContext, 6.0f), 0, UIUtils.dpToPx(mContext, 9.0f));
            mJallevioGridBottom.setPadding(0, UIUtils.dpToPx(mContext, 6.0f), 0, UIUtils.dpToPx(mContext, 10.0f));
            mMyServiceGrid.setPadding(0, UIUtils.dpToPx(mContext, 6.0f), 0, UIUtils.dpToPx(mContext, 9.0f));
            mMyServiceGridBottom.setPadding(0, UIUtils.dpToPx(mContext, 6.0f), 0, UIUtils.dpToPx(mContext, 10.0f));
        }
    }

    /**
     * Maps a login-gated URL to an index for the native login call. Exact matches give 61 to 67,
     * prefix matches give 88 or 89, and any other non-empty URL gives 2. The first match in order
     * wins.
     */
    private int getIndex(String url, boolean isLoginConst) {
        int index= 2;
        // An empty URL returns 2 at once and leaves the shared login index list alone.
        if (TextUtils.isEmpty(url)) {
            return index;
        } else if (url.equals(URLConstants.MEMBER_ALL_ORDERS)) {
            index = 61;
        } else if (url.equals(URLConstants.ADDRESS_MANAGER_URL)) {
            index = 62;
        } else if (url.equals(UrlConstants.MY_ATTENTION_URL)) {
            index = 63;
        } else if (url.equals(URLConstants.URL_TEAM_BUY_MENU)) {
            index = 64;
        } else if (url.equals(URLConstants.USER_MY_POINTS)) {
            index = 65;
        } else if (url.equals(URLConstants.USER_DISCOUNT_COUPON)) {
            index = 66;
        } else if (url.equals(UrlConstants.GIFT_CARD_URL)) {
            index = 67;
        } else if (url.startsWith(UrlConstants.INSTALLATION_URL)) {
            index = 88;
        }else if (url.startsWith(UrlConstants.APPLY_REPLACE_SCREEN_URL)) {
            index = 89;
        }

        // With isLoginConst true, the shared login index list is cleared and left holding only
        // this index.
        if (isLoginConst) {
            LoginConstants.getLoginIndexes().clear();
            LoginConstants.getLoginIndexes().add(index);
        }
        return index;
    }

    /**
     * When logged in, the path opens with false and 0. Otherwise it opens with true and 10001, the
     * arguments used elsewhere in this class for logged-out opens.
     */
    private void dealClick(boolean login, String url, String activityName) {
        if (login) {
            PageUtils.navigateToPath(url, mContext, activityName, false, 0);
        } else {
            PageUtils.navigateToPath(url, mContext, activityName, true, 10001);
        }
    }

    /**
     * Fetches all menus and hands the result to onEvent(MenuData), the same handler that EventBus
     * posts reach. A failed request changes nothing on screen.
     */
    public void getMenuData() {
        UserCenterManager.getInstance(mContext).getAllMenus(new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                onMenuData((MenuData) data);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {

            }

            // Casts the callback data to MenuData and sends it to the shared handler, so the fetch
            // result and posted data are handled the same way.
            public void onMenuData(MenuData data) {
                onEvent(data);
            }
        });
    }

    /**
     * Runs on the main thread for posted events and on the callback's thread when called from
     * getMenuData. Failed or null data hides the jallevio section and passes null to refreshData
     * for the service section.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MenuData data) {
        if (data != null && data.isSuccess()) {
            // The incoming list is copied into mMenuData's own list, and refreshData gets that
            // retained copy rather than the caller's list.
            if (!CommonUtils2.isListEmpty(data.getMyJallevio())) {
                mMenuData.getMyJallevio().clear();
                mMenuData.getMyJallevio().addAll(data.getMyJallevio());
                refreshData(mMyJallevio, mMenuData.getMyJallevio(), false);
            } else {
                mMyJallevio.setVisibility(View.GONE);
            }
            // An empty service list still goes through refreshData with null, so the section hides
            // and its HideViewMsg is posted.
            if (!CommonUtils2.isListEmpty(data.getMyService())) {
                mMenuData.getMyService().clear();
                mMenuData.getMyService().addAll(data.getMyService());
                refreshData(mMyService, mMenuData.getMyService(), true);
            } else {
                refreshData(mMyService, null, true);
            }
        } else {
            refreshData(mMyService, null, true);
            mMyJallevio.setVisibility(View.GONE);
        }
    }

    /**
     * Refetches menus only when the result has user info with a non-empty mpUid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoResult result) {
        if (result != null && result.getUserInfo() != null && !TextUtils.isEmpty(result.getUserInfo().getMpUid())) {
            getMenuData();
        }
    }

    /**
     * Returns the item's link URL, except when the encrypted "H5_CONFIG_ORDER" setting is "1"
     * (also its default when unset) and the URL contains the order path; then the order-list URL
     * from the framework constants is returned instead.
     */
    private String  replaceUrl(MenuInfo menuInfo) {
        String mUrl = menuInfo.getLinkUrl();
         String configtype = SharedPerformanceManager.getInstance(mContext).getEncryptString("H5_CONFIG_ORDER",
                 "1");
        Logger2.LOG.error("MineOrderEvent", "配置项 configtype =="+configtype);
         if(configtype.equals("1")){
            if(!CommonUtils2.isTextEmpty(mUrl) && mUrl.contains("member/mp/order?orderSource=mp&clientVersion="))
            {
                mUrl= com.jallevio.client.framework.constant.URLConstants.getOrderListReactUrl();
            }
        }
        return mUrl;
    }

    /**
     * Undoes the registration made in the constructor, so this object no longer gets MenuData or
     * UserInfoResult events.
     */
    @Override
    public void release() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Chooses how to open a menu URL. When logged in, a URL outside the filter list opens in the
     * browser. A filtered URL goes to the recycler flow, the product-page open or the fans route.
     * When logged out, a login-map URL starts native login and any other URL follows the same
     * branches using the logged-out open calls.
     */
    private void dealSkipPage(String mUrl, boolean isLoginConst, boolean isLogined,boolean dealFans) {
        if (isLogined) {
            if (!FilterUtil.isInUrlFilterList(mUrl)) {
                PageUtils.startActivityByBrowser(mContext, mUrl);
            } else {
                if (!dealFans) {
                    // The recycler flow is used only when the encrypted "ENABLE_MULTIPLE_RECYCLER"
                    // setting is exactly "1" and the URL is recognised as a recycler URL.
                    if (("1").equals(SharedPerformanceManager.getInstance(mContext).getEncryptString("ENABLE_MULTIPLE_RECYCLER", "")) && CommonUtils2.isRecyclerUrl(mUrl))
                        jumpRecycle(true);
                    else {
                        PageUtils.startActivityByPrdUrlDefault(mContext, mUrl);
                    }
                } else {

                    dealClick(isLogined, mUrl, "/common/FansActivity");
                }
            }
        } else {
            // Login-map URLs are not opened here. Native login starts with the index from
            // getIndex, which also stores that index in the shared login index list.
            if (isLoginConst) {
                LoginComponentUtils.nativeLoginForResult(mContext, getIndex(mUrl,isLoginConst));
            } else {
                if (!FilterUtil.isInUrlFilterList(mUrl)) {
                    PageUtils.startActivityByBrowser(mContext, mUrl);
                } else {
                    // Same choice as the logged-in branch, but the calls here pass false or the
                    // 10001 variant because the user is logged out.
                    if (!dealFans) {
                        if (("1").equals(SharedPerformanceManager.getInstance(mContext).getEncryptString("ENABLE_MULTIPLE_RECYCLER", "")) && CommonUtils2.isRecyclerUrl(mUrl))
                            jumpRecycle(false);
                        else {
                            PageUtils.startActivityByPrdUrl(mContext, mUrl, true, 10001);
                        }
                    } else {

                        dealClick(isLogined, mUrl, "/common/FansActivity");
                    }

                }
            }
        }
    }

    /**
     * Asks for the insurance-buy flow by posting an Android Message with what set to 109 on
     * EventBus, rather than sending it to a Handler; an EventBus subscriber for Message handles
     * it.
     */
    private void intentInsureBuy() {
        Logger2.LOG.info("ServiceMenusEvent", "intentInsureBuy");
        Message msg = new Message();
        msg.what = 109;
        EventBus.getDefault().post(msg);
    }
}
