package com.jallevio.client.cart.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.cloudservice.CloudAccountManager;
import com.huawei.cloudservice.CloudRequestHandler;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.jallevio.data.bean.BindPhoneSession;
import com.jallevio.client.cart.entities.CartDelReturnEntity;
import com.huawei.jallevio.data.bean.CartDiyGiftGroup;
import com.huawei.jallevio.data.bean.CartInfo;
import com.jallevio.client.cart.entities.CartItem;
import com.huawei.jallevio.data.bean.CartItemInfo;
import com.huawei.jallevio.data.bean.CartPostDataEntity;
import com.huawei.jallevio.data.bean.CartPrdInstallmentFlagEntitiy;
import com.huawei.jallevio.data.bean.CartShowLoadingEvent;
import com.huawei.jallevio.data.bean.CouponCodeEntity;
import com.huawei.jallevio.data.bean.DIYGroup;
import com.huawei.jallevio.data.bean.Extend;
import com.huawei.jallevio.data.bean.ExtendResEntity;
import com.huawei.jallevio.data.bean.InstallmentInfosBean;
import com.huawei.jallevio.data.bean.OrderItemReqArg;
import com.huawei.jallevio.data.bean.PrdRecommendResponse;
import com.jallevio.client.product.entities.QueryCouponBySbomEntity;
import com.huawei.jallevio.data.bean.QuerySbomDIYGift;
import com.huawei.jallevio.data.bean.QuerySbomDIYPackageResp;
import com.huawei.jallevio.data.manager.CartManager;
import com.huawei.jallevio.data.manager.CartNumberManager;
import com.jallevio.client.cart.R;
import com.jallevio.client.cart.analytcs.HiAnalytcsCart;
import com.jallevio.client.cart.bean.AddQtyInNomal;
import com.jallevio.client.cart.entities.CalculatePrice;
import com.jallevio.client.cart.bean.CouponListEntity;
import com.jallevio.client.cart.bean.DIYPackageGroupEntity;
import com.jallevio.client.cart.bean.DiyGiftGroupEntity;
import com.jallevio.client.cart.bean.DiyPrdNumChange;
import com.jallevio.client.cart.event.CloseDialogEvent;
import com.jallevio.client.cart.manager.FreshCart;
import com.jallevio.client.cart.manager.FreshCurrentState;
import com.jallevio.client.cart.view.BottomClickListener;
import com.jallevio.client.cart.view.CartDiyGiftSelectView;
import com.jallevio.client.cart.view.CartTopBar;
import com.jallevio.client.cart.view.IFragmentCallback;
import com.jallevio.client.cart.view.LongClickDeletePopupWindow;
import com.jallevio.client.cart.view.ShopCartBottomView;
import com.jallevio.client.cart.view.ShopCartDiyPackageSelectView;
import com.jallevio.client.cart.view.ShopCartEmptyView;
import com.jallevio.client.cart.view.ShopCartExtendInfoView;
import com.jallevio.client.cart.view.ShopCartListener;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.bean.CartEventEntity;
import com.jallevio.client.framework.bean.CouponCodeData;
import com.jallevio.client.framework.bean.ShopCartNumEventEntity;
import com.jallevio.client.framework.constant.Constants;
import com.jallevio.client.framework.entity.LoginEntity;
import com.jallevio.client.framework.entity.LoginError;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.entity.RefreshCouponEvent;
import com.jallevio.client.framework.entity.TabSelectEvent;
import com.jallevio.client.storage.entities.TabShowEventEntity;
import com.jallevio.client.framework.entity.UserCenterRefreshEvent;
import com.jallevio.client.framework.fragment.AbstractFragment;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.view.RefreshScrollView;
import com.jallevio.client.framework.view.base.MeasureListView;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountUtils;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.BundleReader;
import unnamed.CartBackToTopBtnListener;
import unnamed.CartEventHandler;
import unnamed.CartPriceUtils;
import com.jallevio.client.framework.constant.BaseConstants;
import unnamed.CommonUtils2;
import unnamed.DensityUtils;
import unnamed.AppGlobals;
import unnamed.DialogFactory;
import unnamed.DiyPopClickListener;
import unnamed.ExtendListener;
import com.jallevio.client.framework.utils.CommonUtils;
import com.jallevio.client.framework.utils2.ProgressDialogUtil;
import unnamed.LogManager;
import unnamed.Logger2;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.PriceFormatter;
import unnamed.RequestCallback;
import unnamed.StatusBarUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.TabHostActivity;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils2.LiteSDKUtils;
import com.jallevio.client.framework.utils2.PageUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.utils.UIUtils;
import com.jallevio.client.framework.constant.URLConstants;

/**
 * 购物车页面
 */
@Route(path = "/cart/index")
public class CartFragment extends AbstractFragment implements RequestCallback, FreshCart, FreshCurrentState,
    IFragmentCallback {
    /**
     * 3秒
     */
    public static final long INTERVAL_1000MS = 3000L;

    /**
     * URL-encoded with UTF-8 and appended as the c_url query value of the member auth page that
     * goToAuthName opens.
     */
    private static final String SHOP_URL = "/order/shoppingCart";

    /**
     * Recommendation page size. A page holding at least this many products allows another page
     * (isEmptyLoadMore), and the empty view's scroll listener uses it to find the trigger child:
     * index 9 on page 1 (0 * 20 + 9) and index 29 on page 2 (1 * 20 + 9).
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Passed unchanged to getRecommendPrdList by both shopCartNoData and emptyLoadMore, so both
     * requests describe the same page.
     */
    private static final int PAGE_TYPE = 9;

    /**
     * Passed unchanged alongside PAGE_TYPE in every recommendation request.
     */
    private static final int POSITION_TYPE = 901;

    /**
     * Handler message that posts CartShowLoadingEvent(false). It is sent 5000 ms after a loading
     * event whose ismIsFromJiesuan() is true, so that loading state is cleared after five seconds
     * even if nothing else ends it.
     */
    private static final int CLOSE_LOADING = 2;

    /**
     * 优惠券弹窗消息
     */
    public static final int COUPON_DIALOG = 188;

    /**
     * Handler message that scrolls the empty-cart scroll view to the top. It is sent by
     * doScroll2Top in state 2, 300 ms after the first recommendation page is shown, and when the
     * fragment becomes visible with the empty layout showing.
     */
    private static final int MSG_SCROLL_TOP = 1;

    private final String TAG = "CartFragment";

    /**
     * Bottom bar holding price, count, select-all and delete. Every local price recalculation ends
     * in a setPrice call on it, and only normalShopCart makes it visible after a cart answer.
     */
    private ShopCartBottomView vBottomView;

    private TextView title;

    /**
     * Sku and bundle ids gathered from selected DP and new bundles while createChooseList runs;
     * initBundleList clears it, or creates it, at the start of each run.
     */
    private ArrayList<String> bundleList;

    private View homeView;

    /**
     * True when display density is at most 3: density 3.0 gives true and 3.5 gives false. Passed
     * to both adapters when they are created.
     */
    private boolean isLarge;

    /**
     * The CartManager instance for this context; cart, coupon, recommendation and installment
     * requests go through it, and release quits its handler thread.
     */
    private CartManager mShortCartManager;

    /**
     * Last installment flag answer. When a cart answer has isNeedRequestOthers false,
     * onEvent(CartInfo) applies these stored flags again instead of asking the server.
     */
    private CartPrdInstallmentFlagEntitiy cartPrdInstallmentFlaginfo;

    private ImageButton mBackBtn;

    /**
     * Normal-mode list. It carries the pull-to-refresh header, the recommendation footer and the
     * scroll callback that toggles the back-to-top button.
     */
    private MeasureListView shopcartList;

    /**
     * Edit-mode list. It has a 95 dp empty footer, and its scroll listener records row heights for
     * getScrollYr.
     */
    private ListView shopcartListInEdit;

    /**
     * Latest cart answer accepted by onEvent(CartInfo). It is assigned only after
     * preDealOutOfStockPrd returns false, so an answer that triggered a deselect request never
     * replaces it.
     */
    private CartInfo cartInfo;

    /**
     * Items of the latest cart answer, taken from cartInfo.getItemInfos() in
     * setCartBPInfoAllAdapter; coupon lists, quantity sums and delete ids are all read from it.
     */
    private List<CartItemInfo> cartBPInfoAll;

    /**
     * Rows shown in edit mode. addAll puts the same item objects as cartBPInfoAll into it, so the
     * two adapters render shared objects; dealEditSelect removes the deleted rows from it.
     */
    private List<CartItemInfo> cartBPInfoEdit;

    /**
     * Subset of cartBPInfoAll returned by PriceFormatter.getNormalList, used as input to every
     * local price calculation.
     */
    private List<CartItemInfo> cartBPInfoNormal;

    // 勾选的cartiteminfo
    private List<CartItemInfo> cartBPInfoCheck;

    private List<String> checkedCartIdList; // 未编辑时勾选的list

    private ArrayList<String> skuCodeList; // 编辑时选中商品的skuCode

    private List<String> checkedCartIdListEdit; // 编辑时勾选的list

    /**
     * initEditNum counts one per row plus each sub-item of a DP bundle, for example a plain row
     * and a DP bundle of three give 1 + 1 + 3 = 5. Edit select-all turns on when
     * checkedCartIdListEdit reaches this size.
     */
    private int editTotalNum; // 编辑时商品总数量

    /**
     * Normal-mode adapter, created on the first non-empty cart and then reused through
     * initListData; release calls releaseObj on it.
     */
    private ShopCartAdapter mShopCartAdapter;

    /**
     * Edit-mode adapter, created by refreshEditAdapter in state 1. Once it exists, every onResume
     * reloads the cart.
     */
    private ShopCartAdapter mShopCartAdapterEdit;

    private LinearLayout emptyLayout;

    private ShopCartEmptyView mEmptyView;

    /**
     * Recommendation section inside the footer of the normal list; queryData hides it before each
     * request that is not a pull refresh.
     */
    private View recommendView;

    private LinearLayout editLayout;

    /**
     * Empty-cart paging stops once pageNum reaches this value, even if the last page was full.
     */
    private final int MAX_PAGE = 10;

    /**
     * 1-based recommendation page number. A page 1 answer goes to onEvent(PrdRecommendResponse),
     * which replaces the data, and later pages go to onEventLoadMore. onFail with code 7778 steps
     * it back so the same page is requested next time.
     */
    private int pageNum = 1;

    /**
     * Sent back with each recommendation request. shopCartNoData and an empty-cart refresh reset
     * it to empty, and each response replaces it with getSid().
     */
    private String mSid = "";

    /**
     * Filled in shopCartNoData from BaseUtils.getDid and reused by emptyLoadMore for later pages.
     */
    private String tId = "";

    private String deviceType = "";

    /**
     * True only when the last page held at least PAGE_SIZE products and pageNum had not reached
     * MAX_PAGE; the scroll listener loads the next page only while it is true.
     */
    private boolean isEmptyLoadMore = false;

    private int currentState = 0; // 0未进入编辑，1编辑状态，2空购物车

    protected TextView mNetworkErrorAlert;

    protected RelativeLayout mServerErrorAlert;

    protected TextView refreshServer;

    protected TextView refreshNet;

    protected LinearLayout mProgressLayout;

    private LinearLayout nomalLayout;

    private LinearLayout refreshLayout;

    private RecyclerView recommend_listview; // 购物车推荐列表

    private boolean mIsPad;

    private int mCurrentOrientation;

    /**
     * 0 after a normal query, 1 set by serverErrorShow, 2 set by netErrorShow. refreshErrorView
     * opens system settings for 2 and re-requests otherwise, and a UserCenterRefreshEvent reloads
     * only for 2.
     */
    private int responseCode; // 网络状态

    private CartTopBar cartTopBar;

    private ImageButton mBackTopBtn; // 返回顶部按钮

    private ImageButton mEmptyToTop; // 空购物车返回顶部按钮

    /**
     * Sku code from the fragment arguments. When it is set, getBundleIntent adds it to the cart at
     * once, getData skips its own query, and a null CartPostDataEntity triggers a query while
     * cartInfo is still null.
     */
    private String mSkuCode;

    /**
     * Copy of the last CartItemInfo event; in edit mode its sku id keys the serverListPre entry.
     */
    private CartItemInfo selectCartItem;

    /**
     * First visible position of the edit list, written by mOnScrollListener and read by
     * getScrollYr.
     */
    private int mFirstItemIndex;

    private ShopCartExtendInfoView extendInfoView;

    private ShopCartDiyPackageSelectView diyPackageSelectView;

    // 延保和意外数据的返回
    private ExtendResEntity extendAndAccidentData;

    private QuerySbomDIYGift querySbomDIYGift; //diy赠品的返回

    private QuerySbomDIYPackageResp querySbomDIYPackageResp;//diy套餐的返回

    private CartDiyGiftSelectView diyGiftSelectView;

    /**
     * createChooseList deletes every edit row id when this is true, and only the ids from
     * handleEditDeleteItemCode when it is false.
     */
    private boolean editingSelectAll;// 编辑态当前是否选择全部

    /**
     * The extend, DIY package and DIY gift pop-ups do not open while this cover is VISIBLE, and
     * the coupon handler message dismisses the coupon panel once it is GONE.
     */
    private View viewCover;// 遮罩层

    /**
     * Forwards clicks with currentState read at click time, so the one listener serves both the
     * normal and the edit adapter.
     */
    private View.OnClickListener viewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            shopCartListener.onClick(v, currentState);
        }
    };

    /**
     * Only the popup from the latest long press is kept; netErrorShow, serverErrorShow, flow
     * control, pull refresh, resume and configuration changes all dismiss it.
     */
    private LongClickDeletePopupWindow deletePopupWindow;

    /**
     * Set in onPause and cleared in onResume. While it is true, coupon answers, coupon events,
     * coupon queries and receiveCoupon do nothing.
     */
    private boolean isPaused = false;

    /**
     * Last CouponCodeData event while not paused; receiveCoupon requests this coupon after a login
     * with state 1.
     */
    private CouponCodeData coupon;

    /**
     * Coupons for the whole cart, rebuilt from each complete coupon answer and matched to items by
     * sbom code; a pull refresh clears it.
     */
    private List<CouponCodeData> couponCodeDatas = new ArrayList<>();

    /**
     * While true, queryData keeps the current layout and hides only the progress view.
     * stopPullRefresh clears it when the cart answer arrives.
     */
    private boolean isPullRefreshing = false;

    /**
     * Same role as isPullRefreshing for the empty-cart scroll view; set by EmptyRefreshListener
     * before its query.
     */
    private boolean isPullRefreshingEmpty = false;

    /**
     * Set by the first cart answer. onResume and setUserVisibleHint act on the global refresh flag
     * only after that.
     */
    private boolean isInitializated = false; // 是否初始化

    /**
     * True when AppGlobals.getScreenType() returns 2; recomputed on configuration change and
     * pushed to both adapters and the bottom bar.
     */
    private boolean isRing = false;

    // 记录列表每一项的高度和位置
    static class ScrollRecord {
        /**
         * Height of the row the last time it was the first visible row.
         */
        int itemHeight = 0;

        /**
         * Top offset of that row inside the list; it is zero or negative once the row is partly
         * scrolled off.
         */
        int itemTop = 0;
    }

    /**
     * ScrollRecords keyed by list position. A position gets an entry only after it has been the
     * first visible row, so getScrollYr counts only rows that were seen in that place.
     */
    private SparseArray recordSp = new SparseArray(0);

    /**
     * 判断是否做了优惠券相关处理，true为处理过
     */
    private boolean isDealCouponData = false;

    /**
     * Item list of the latest accepted cart answer, used only to rebuild sbomCodes.
     */
    private List<CartItemInfo> listSkuid = null;

    /**
     * Static and recreated at each pull refresh; onRefreshData fills it with item codes, and the
     * refresh runnable reports it when non-empty.
     */
    private static List<String> similarList;// 记录商品id,相似商品

    /**
     * Filled the same way as similarList but for items isValued marks; reported by the same
     * refresh runnable.
     */
    private static List<String> reselectionList;// 记录商品id,重选规格

    /**
     * Item codes of the latest cart in item order. They are sent for installment flags, and
     * handlePrdInstallmentFlag applies the answer by index, so this order must match the cart's
     * item order.
     */
    private List<String> sbomCodes = new ArrayList<String>();

    /**
     * Coupons shown in the top-bar coupon panel for one item. Coupon receive answers update the
     * state of the entry whose batch and activity codes match.
     */
    private List<CouponCodeData> mCouponCodeDataLocal = new ArrayList<CouponCodeData>();

    private boolean mUseInActivity = false;

    /**
     * Collects coupon pages until the answer marked last arrives; it is cleared after the combined
     * list is applied.
     */
    private List<com.jallevio.client.common.entities.CouponCodeData> list = new ArrayList<>();

    /**
     * When true, the back button finishes the activity whatever haveF holds.
     */
    private boolean isFromNegativeScreen = false;

    /**
     * 返回键处理：0、2直接关闭页面，1回到首页
     */
    private int haveF = 2;

    /**
     * When true, handleCartInfoReturnNext reports the cart items 400 ms after the answer. Each
     * pull refresh sets it again, and the background task clears it.
     */
    private boolean isFirstLoadOrRefresh = true;

    /**
     * Index of the item whose coupons the top bar is showing, from CouponListEntity. It stays -1
     * until then, which fails the isValidIndex check in setCouponVisibile.
     */
    private int pos = -1;

    /**
     * Created at field initialisation with the no-argument Handler constructor, so it uses the
     * looper of the thread that builds the fragment. release removes its messages and sets it to
     * null.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger2.Companion.info(TAG, "handleMessage " + msg.what);
            // Scrolls twice: scrollTo jumps at once, and smoothScrollTo(0, 0) then stops any
            // scroll animation already running toward another offset.
            if (msg.what == MSG_SCROLL_TOP) {
                if (mEmptyView.getScroll() != null) {
                    mEmptyView.getScroll().scrollTo(0, 0);
                    mEmptyView.getScroll().smoothScrollTo(0, 0);
                }
            } else if (msg.what == COUPON_DIALOG) {
                // Runs 200 ms after the coupon panel is shown. The panel is dismissed when the tab
                // host's current tab is not index 3, when the host activity no longer exists, or,
                // below, when the cover has already been hidden.
                if (getActivity() instanceof TabHostActivity) {
                    if (3 != ((TabHostActivity) getActivity()).getCurrentTab()) {
                        cartTopBar.dismissCoupon();
                    }
                } else {
                    if (!isActivityExsit()) {
                        cartTopBar.dismissCoupon();
                    }
                }
                // Checked in every host case, so a cover hidden during the 200 ms delay always
                // closes the panel.
                if (View.GONE == viewCover.getVisibility()) {
                    cartTopBar.dismissCoupon();
                }
            } else if (msg.what == CLOSE_LOADING) {
                EventBus.getDefault().post(new CartShowLoadingEvent(false));
            } else {
                Logger2.Companion.warn(TAG, "handleMessage else");
            }
        }
    };

    /*
     * 编辑状态的数据
     */
    private List<OrderItemReqArg> editingList = new ArrayList<OrderItemReqArg>();

    /**
     * Requests built for rows about to be deleted. dealEditSelect feeds it through editingProduct
     * with state 3, and cartTopBar.dealDoneEvent receives it.
     */
    private List<OrderItemReqArg> editChooseList = new ArrayList<OrderItemReqArg>();

    /**
     * Per main sku id, the add, update or delete requests that align the item's extend, accident
     * and care services with the server. initAccidentList replaces an entry, and dealEditSelect
     * removes it when the row is deleted.
     */
    private HashMap<String, ArrayList<OrderItemReqArg>> serverList = new HashMap<String, ArrayList<OrderItemReqArg>>();

    /**
     * Per main sku id, a snapshot of the server's service items, started empty on the first extend
     * event for that sku in edit mode. dealEditFragment clears it.
     */
    private HashMap<String, ArrayList<CartItemInfo>> serverListPre =
        new HashMap<String, ArrayList<CartItemInfo>>();

    /**
     * Sku ids of server service items that differ from the client's choice. dealEditFragment drops
     * each from PriceFormatter's server record and then empties the list.
     */
    private ArrayList<String> serverIdList = new ArrayList<String>();

    /**
     * The top bar's button of type 1, if it is a TextView; its tag is reset to 0 before an edit
     * delete runs.
     */
    private TextView doneTv;

    public static CartFragment newInstance() {
        return new CartFragment();
    }

    private View.OnClickListener viewCoverClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Logger2.Companion.info(TAG, "view ....GONE");
            // Returns without hiding when CommonUtils2.isFastClick reports a repeat within 3000 ms
            // for any of the three keys checked.
            if (CommonUtils2.isFastClick(INTERVAL_1000MS, 22) || CommonUtils2.isFastClick(INTERVAL_1000MS, 37)
                || CommonUtils2.isFastClick(INTERVAL_1000MS, 42)) {
                return; // 防止重复点击
            }
            viewCover.setVisibility(View.GONE);
        }
    };

    private CartEventHandler checkListener = new CartEventHandler() {
        @Override
        public void addSelected(String cartItemId) {
            // Totals are recomputed locally before the request goes out, so the bottom bar follows
            // the tap at once. Each key of the returned map is type-checked first, so a missing
            // key leaves a null list, a zero count, a null price or the select-all button
            // unchanged.
            ArrayMap<String, Object> map =
                PriceFormatter.calculate(cartBPInfoNormal, cartInfo);

            List<CartItemInfo> cartBPInfoCheckNow = null;
            if (map.get("selecteList") instanceof List) {
                cartBPInfoCheckNow = (List<CartItemInfo>) map.get("selecteList");
            }
            vBottomView.setChosenProducts(cartBPInfoCheckNow);

            int selectTotalSize = 0;
            // Only a null check guards this cast, so the value stored under selectTotalSize must
            // be an Integer.
            if (map.get("selectTotalSize") != null) {
                selectTotalSize = (int) map.get("selectTotalSize");
            }
            BigDecimal totolPrice = null;
            if (map.get("totolPrice") instanceof BigDecimal) {
                totolPrice = (BigDecimal) map.get("totolPrice");
            }
            vBottomView.setPrice(totolPrice, selectTotalSize);
            if (map.get("allSelected") instanceof Boolean) {
                boolean allSelected = (boolean) map.get("allSelected");
                vBottomView.freshSelectAllBt(allSelected);
            }
            adapterNotify();
            // The current extend, DIY package and DIY gift data go with the request; the cart
            // answer that follows arrives through onEvent(CartInfo).
            CartManager.getInstance(getContext())
                .selectCartItemReq(cartItemId, extendAndAccidentData, querySbomDIYPackageResp, querySbomDIYGift);
        }

        @Override
        public void removeSelected(String cartItemId) {
            ArrayMap<String, Object> map =
                PriceFormatter.calculate(cartBPInfoNormal, cartInfo);

            List<CartItemInfo> cartBPInfoCheckNow = null;
            if (map.get("selecteList") instanceof List) {
                cartBPInfoCheckNow = (List<CartItemInfo>) map.get("selecteList");
            }
            vBottomView.setChosenProducts(cartBPInfoCheckNow);

            int selectTotalSize = 0;
            if (map.get("selectTotalSize") != null) {
                selectTotalSize = (int) map.get("selectTotalSize");
            }
            BigDecimal totolPrice = null;
            if (map.get("totolPrice") instanceof BigDecimal) {
                totolPrice = (BigDecimal) map.get("totolPrice");
            }
            vBottomView.setPrice(totolPrice, selectTotalSize);
            if (map.get("allSelected") instanceof Boolean) {
                boolean allSelected = (boolean) map.get("allSelected");
                vBottomView.freshSelectAllBt(allSelected);
            }
            adapterNotify();
            // Same flow as addSelected, ending in the deselect request.
            CartManager.getInstance(getContext())
                .disselectCartItemReq(cartItemId, extendAndAccidentData, querySbomDIYPackageResp, querySbomDIYGift);
        }

        @Override
        public void addEditSelected(String cartItemId) {
            if (TextUtils.isEmpty(cartItemId)) {
                return;
            }
            // A duplicate id is ignored, so tapping the same row twice never inflates the checked
            // count.
            if (checkedCartIdListEdit != null && !checkedCartIdListEdit.contains(cartItemId)) {
                checkedCartIdListEdit.add(cartItemId);
                // Select-all turns on only when the checked count equals editTotalNum, for example
                // 5 of 5; 4 of 5 leaves it off.
                vBottomView.initSelectAll(editTotalNum == checkedCartIdListEdit.size());
                editingSelectAll = editTotalNum == checkedCartIdListEdit.size();
                Logger2.Companion.info(TAG,
                    "addEdit " + cartItemId + "--editTotalNum=" + editTotalNum + "--checkedCartIdListEdit.size()="
                        + checkedCartIdListEdit.size());
                if (mShopCartAdapterEdit != null) {
                    mShopCartAdapterEdit.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void removeEditSelected(String cartItemId) {
            if (TextUtils.isEmpty(cartItemId)) {
                return;
            }
            // Removing any checked id turns select-all off; an id that is not in the list changes
            // nothing.
            if (checkedCartIdListEdit != null && !checkedCartIdListEdit.isEmpty()) {
                if (checkedCartIdListEdit.contains(cartItemId)) {
                    checkedCartIdListEdit.remove(cartItemId);
                    vBottomView.initSelectAll(false);
                    editingSelectAll = false;
                    Logger2.Companion.info(TAG,
                        "removeEdit:id=" + cartItemId + "--checkedCartIdListEdit.size" + checkedCartIdListEdit.size());
                    if (mShopCartAdapterEdit != null) {
                        mShopCartAdapterEdit.notifyDataSetChanged();
                    }
                }
            }
        }
    };

    private ShopCartListener shopCartListener;

    private PopupWindow.OnDismissListener dismiss = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            // A refresh requested while the popup was open runs now. The global flag is cleared
            // first so onResume and the tab handlers do not run it again.
            if (Constants.isCartNeedRefresh()) {
                Constants.setCartNeedRefresh(false);
                queryData(false);
            }
            Logger2.Companion.info(TAG, "view ....GONE1");
            showHideViewCover(View.GONE);
            // Tells the host, through the shared dismiss listener, that no fragment dialog is
            // showing.
            if (null != mFragmentDialogOnDismissListener) {
                mFragmentDialogOnDismissListener.mActivityDialogOnDismissListener(false, null);
            }
        }
    };

    private MeasureListView.ScrollCallback
        onListViewScrollingListener = new MeasureListView.ScrollCallback() {
            @Override
            public void onDistanceScrolled(final int previousFirstPosition) {
                if (getActivity() != null) {
                    // The back-to-top button shows once the reported value exceeds twice the
                    // screen height, for example above 3200 on a 1600 px tall screen.
                    if (previousFirstPosition > CommonUtils2.getScreenHeight(getActivity()) * 2) {
                        mBackTopBtn.setVisibility(View.VISIBLE);
                    } else {
                        mBackTopBtn.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // nothing to do
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                int visibleItemCount, int totalItemCount) {
                // nothing to do
            }
        };

    // 编辑列表滚动时记录位置，控制返回顶部按钮
    private AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Saved for getScrollYr, which sums the rows above this position.
            mFirstItemIndex = firstVisibleItem;
            View firstView = view.getChildAt(0);
            if (firstView != null) {
                ScrollRecord itemRecord = null;
                // An existing record for this position is reused, so its height and top are simply
                // refreshed.
                if (recordSp.get(firstVisibleItem) instanceof ScrollRecord) {
                    itemRecord = (ScrollRecord) recordSp.get(firstVisibleItem);
                }
                if (itemRecord == null) {
                    itemRecord = new ScrollRecord();
                }
                itemRecord.itemHeight = firstView.getHeight();
                itemRecord.itemTop = firstView.getTop();
                // SparseArray.append also covers keys out of order, so revisiting a lower position
                // updates its entry in place.
                recordSp.append(firstVisibleItem, itemRecord);
                // The threshold matches the normal list: the button shows above twice the screen
                // height.
                int scrollY = getScrollYr();
                if (getActivity() != null) {
                    if (scrollY > CommonUtils2.getScreenHeight(getActivity()) * 2) {
                        mBackTopBtn.setVisibility(View.VISIBLE);
                    } else {
                        mBackTopBtn.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // nothing to do
        }
    };

    private View.OnClickListener mBackToTopListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            doScroll2Top();
        }
    };

    /**
     * The empty view reports through this interface when its own back-to-top button should show or
     * hide.
     */
    private CartBackToTopBtnListener mCartBackToTopBtnListener = new CartBackToTopBtnListener() {
        @Override
        public void showBackTop() {
            if (mEmptyToTop != null) {
                mEmptyToTop.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void hideBackTop() {
            if (mEmptyToTop != null) {
                mEmptyToTop.setVisibility(View.GONE);
            }
        }
    };

    private DialogInterface.OnClickListener goToAuthName = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            try {
                // URLEncoder can throw UnsupportedEncodingException, caught below; the dialog
                // closes only after encoding succeeds, so a failure leaves it open.
                String enCodeURL = URLEncoder.encode(SHOP_URL, "utf-8");
                dialog.dismiss();
                PageUtils.startActivityByPrdUrl(getActivity(), URLConstants.getMemberAuthUrl()
                    + "?c_url=" + enCodeURL, true, 1001);
            } catch (UnsupportedEncodingException e) {
                Logger2.Companion.error(TAG, "detailAuthNameUrl err : " + e.toString());
            }
        }
    };

    /**
     * 获取已验证手机号后回调
     */
    private CloudRequestHandler cloudHandler = new CloudRequestHandler() {
        @Override
        public void onError(ErrorStatus errorStatus) {
            Logger2.Companion.info(TAG, "up check onError");
        }

        @Override
        public void onFinish(Bundle bundle) {
            // A null bundle stops the flow before the progress dialog appears.
            if (bundle == null) {
                Logger2.Companion.info(TAG, "onFinish bundle is null");
                return;
            }
            // The progress dialog stays up until doBindPhoneSession or onFail dismisses it.
            ProgressDialogUtil.showProgressDialog(getActivity(), R.string.loading, false, false,
                mFragmentDialogOnDismissListener);
            // The session check answers through this callback: onSuccess casts the result to
            // BindPhoneSession, and onFail shows the bind-failure toast.
            mShortCartManager.isSessionOK(new RequestCallback() {
                public void handleSession(BindPhoneSession bindPhoneSession) {
                    // The activity is checked for finishing or destroyed before any toast runs.
                    if (!getActivity().isFinishing() && !getActivity().isDestroyed()) {
                        doBindPhoneSession(bindPhoneSession);
                    }
                }

                @Override
                public void onSuccess(Object result) {
                    handleSession((BindPhoneSession) result);
                }

                @Override
                public void onFail(int errCode, String msg) {
                    // Dismissed before the toast, so a failure never leaves the dialog up.
                    ProgressDialogUtil.dismissProgressDialog();
                    ToastUtils.getInstance().showToast(getActivity(), R.string.bind_phone_fail);
                }
            });
        }
    };

    private DialogInterface.OnClickListener goToAuthPhone = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Without the lite session, the encrypted uid is read from preferences and the
            // verified phone or email is requested, with the answer going to cloudHandler;
            // otherwise the default secure-mobile binding screen opens.
            if (!LiteSDKUtils.isLiteSessionNeeded()) {
                String uid =
                    SharedPerformanceManager.getInstance(getActivity()).getEncryptString("uid", "");
                Bundle options;
                options = new Bundle();
                CloudAccountManager.getVerifiedPhoneOrEmail(getActivity(),
                    uid, cloudHandler, options);
            } else {
                LoginComponentUtils.bindSecurityMobileDefault(getActivity());
            }
            // The dialog closes whichever path ran.
            dialog.dismiss();
        }
    };

    private void doBindPhoneSession(BindPhoneSession bindPhoneSession) {
        if (bindPhoneSession == null) {
            return;
        }
        ProgressDialogUtil.dismissProgressDialog();
        if (bindPhoneSession.isSuccess()) {
            ToastUtils.getInstance().showToast(getActivity(), R.string.bind_success);
        } else {
            ToastUtils.getInstance().showToast(getActivity(), R.string.bind_phone_fail);
        }
    }

    private Dialog authNameDialog;

    private Dialog authPhoneDialog;

    /**
     * Replaced with the single pressed item on each long press; the popup's delete click reads
     * these lists when it fires.
     */
    private List<String> longDeleteMainItemIds = new ArrayList<>();
    private List<CartItemInfo> longDeleteItem = new ArrayList<>();
    private View.OnLongClickListener deleteLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            handleLongClickDelete(v);
            // Returning false reports the long click as not consumed.
            return false;
        }
    };

    private BottomClickListener selectAllListener = new BottomClickListener() {
        @Override
        public void isSelectAll(boolean isSelectAll) {
            // Select-all in the bottom bar changes rows only in edit mode (state 1).
            if (currentState == 1) {
                editingSelectAll(isSelectAll);
            }
        }

        @Override
        public void doDelete() {
            // The confirm dialog opens only when at least one edit row is checked; otherwise a
            // toast asks the user to choose.
            if (CommonUtils2.isListEmpty(checkedCartIdListEdit)) {
                ToastUtils.getInstance().showToast(
                    getActivity(),
                    getString(R.string.cart_delete_choose));
            } else {
                vBottomView.showDeleteConfirmDialog();
            }

        }

        @Override
        public void refreshView() {
            // The done button's tag is reset to 0 before the delete runs.
            if (doneTv != null) {
                doneTv.setTag(0);
            }
            // Runs the edit delete: reports, builds requests, removes rows and calls
            // CartManager.deleteCart.
            createChooseList();
        }
    };

    // 延保和意外选择事件
    private ExtendListener onClickExtendListener = new ExtendListener() {
        // Matches the changed item against edit rows by item code. The first match gets its
        // serverList entry rebuilt and its service list replaced, and the edit list redraws; a
        // null or empty request list, or a null edit list, changes nothing.
        @Override
        public void onAccidentChanged(final CartItemInfo cartItemInfo,
            final ArrayList<OrderItemReqArg> orderItemReqArg) {
            if (CommonUtils2.isListEmpty(orderItemReqArg)
                    || cartBPInfoEdit == null || cartItemInfo == null) {
                return;
            }
            // Stops at the first row with a matching item code, so only one row is updated even if
            // two share a code.
            int size = cartBPInfoEdit.size();
            for (int i = 0; i < size; i++) {
                CartItemInfo editCartItemInfo = cartBPInfoEdit.get(i);
                if (editCartItemInfo == null) {
                    continue;
                }
                if (TextUtils.equals(editCartItemInfo.getItemCode(),
                    cartItemInfo.getItemCode())) {
                    // Rebuilds the requests under the row's sku id from the changed item's service
                    // list, before that list is copied to the row.
                    initAccidentList(String.valueOf(editCartItemInfo.getSkuId()), cartItemInfo.getExtendAccidentList());
                    editCartItemInfo.setExtendAccidentList(cartItemInfo.getExtendAccidentList());
                    if (mShopCartAdapterEdit != null) {
                        mShopCartAdapterEdit.notifyDataSetChanged();
                    }
                    return;
                }
            }
        }

        @Override
        public void showViewCover(int from) {
            Logger2.Companion.info(TAG, "view ...." + from);
            showHideViewCover(from);
        }

        @Override
        public void showLoading() {
            // Posts a loading event only while the progress view is hidden, so a second call does
            // not post it again.
            if (mProgressLayout.getVisibility() == View.GONE) {
                EventBus.getDefault().post(new CartShowLoadingEvent(true));
            }
        }
    };

    //Diy点击事件
    private DiyPopClickListener diyPopClickListener = new DiyPopClickListener() {
        // Same cover and loading behaviour as the extend listener, used by the DIY package and DIY
        // gift pop-ups.
        @Override
        public void showViewCover(int from) {
            showHideViewCover(from);
        }

        @Override
        public void showLoading() {
            if (mProgressLayout.getVisibility() == View.GONE) {
                EventBus.getDefault().post(new CartShowLoadingEvent(true));
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until release unregisters; onDestroyView does not unregister.
        EventBus.getDefault().register(this);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindow().getWindowManager()
            .getDefaultDisplay().getMetrics(dm);
        // Density 3 or less counts as large: 2.75 gives true, 3.5 gives false.
        isLarge = !(dm.density > 3);
        mShortCartManager = CartManager.getInstance(getContext());
        // Built with the current extendAndAccidentData; later answers reach the listener through
        // setmExtendAndAccidentData in onEvent(ExtendResEntity).
        shopCartListener = new ShopCartListener(getContext(), checkListener, extendAndAccidentData, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        Logger2.Companion.info(TAG, "onCreateView " + mUseInActivity);
        // The layout is inflated unattached, so homeView is the layout root and the returned view
        // is attached by the host.
        homeView = inflater.inflate(R.layout.fragment_shop_cart, container, false);
        // initView fills every view field, so event handlers that touch views rely on onCreateView
        // having run.
        initView();
        return homeView;
    }

    // 判断该位置是列表可见的第一项（0）还是最后一项（1）
    private int isItemVisibleFirstLast(int position) {
        Logger2.Companion.warnIf(true, TAG, "isItemVisibleAll:position=" + position);
        // A single visible row, where first equals last, returns 0, so only the top-bar test
        // applies to it.
        if (shopcartList != null && shopcartList.getFirstVisiblePosition() == position) {
            return 0;
        } else if (shopcartList != null && shopcartList.getLastVisiblePosition() == position) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * Returns true when the row is not on screen, when it is the first visible row and its top
     * does not lie below the top bar's bottom, or when it is the last visible row and its bottom
     * does not lie above the bottom bar's top. For example, a first row with top 180 under a top
     * bar ending at 200 counts as covered.
     */
    private boolean isViewCovered(View view, int position) {
        // 是否被购物车顶部或底部覆盖住了
        if (view == null) {
            return false;
        }
        Rect shopCartItemRect = new Rect();
        boolean bottomViewTop = true;
        Rect bottomRect = new Rect();
        boolean topViewDown = true;
        Rect topRect = new Rect();
        if (vBottomView != null) {
            vBottomView.getGlobalVisibleRect(bottomRect);
        }
        if (cartTopBar != null) {
            cartTopBar.getGlobalVisibleRect(topRect);
        }
        // 返回当前视图在屏幕上是否可见
        boolean globalVisibility = view.getGlobalVisibleRect(shopCartItemRect);
        // A missing bar leaves its Rect at zero, so with no top bar the first-row test passes for
        // any row below y = 0.
        if (isItemVisibleFirstLast(position) == 0) {
            topViewDown = shopCartItemRect.top > topRect.bottom;
        } else if (isItemVisibleFirstLast(position) == 1) {
            bottomViewTop = shopCartItemRect.bottom < bottomRect.top;
        } else {
            Logger2.Companion.warn(TAG, "isViewCovered else");
        }
        if (globalVisibility && topViewDown && bottomViewTop) {
            return false;
        } else {
            return true;
        }
    }

    // 显示隐藏蒙层
    private void showHideViewCover(final int from) {
        // The from value is handed through as the visibility argument; the dismiss listener passes
        // View.GONE.
        ViewUtils.animateViewVisibility(getActivity(), from, viewCover);
    }

    private void initView() {
        Logger2.Companion.info(TAG, "initView");
        mIsPad = isPad();
        mCurrentOrientation = getResources().getConfiguration().orientation;
        isRing = AppGlobals.getScreenType() == 2;
        // initView1 must run first, because initTopBar and the list lookups below use viewCover,
        // nomalLayout and editLayout found there.
        initView1();

        // 初始化底部购买
        vBottomView = (ShopCartBottomView) homeView
            .findViewById(R.id.cart_bottomview);
        vBottomView.addSelectAllListener(selectAllListener, mFragmentDialogOnDismissListener);
        // The go-buy button layout depends on the screen shape and isRing; onConfigurationChanged
        // calls this again.
        vBottomView.resetGoBuyBtn(UIUtils.isFxScreen(getActivity()), isRing);
        vBottomView.setDisplayView(getActivity());
        vBottomView.handleShowSelectAll();
        // 适配顶部状态栏
        View topView = homeView.findViewById(R.id.top_view);
        ViewUtils.setViewHeightToStatusBar(getContext(), topView);
        // 初始化topbar编辑/完成
        initTopBar();
        // Draws the title bar for the starting state 0 before any data arrives.
        cartTopBar.refreshAll(currentState);

        // nomal listview
        shopcartList = (MeasureListView) nomalLayout
            .findViewById(R.id.shopcart_list);
        shopcartList.setScrollCallback(onListViewScrollingListener);
        // edit listview
        shopcartListInEdit = (ListView) editLayout
            .findViewById(R.id.shopcart_list);
        shopcartListInEdit.setOnScrollListener(mOnScrollListener);
        // 推荐商品 listview
        View recommend = LayoutInflater.from(getContext()).inflate(R.layout.shopcart_recmnd_layout, null, false);
        recommend_listview = recommend.findViewById(R.id.recommend_listview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recommend_listview.setLayoutManager(linearLayoutManager);

        recommendView = recommend.findViewById(R.id.recommend_view);
        // Footers must be added before setAdapter, which refreshNormalAdapter calls later.
        shopcartList.addFooterView(recommend);
        initeditFootView();
        // The pull refresh on the normal list rebuilds the analytics lists and then reloads after
        // 500 ms.
        shopcartList.setOnRefreshListener(new PullRefreshListener());

        // 初始化空购物车
        emptyLayout = homeView.findViewById(R.id.empty_stub);
        mEmptyView = new ShopCartEmptyView(
            getContext(), this,
            new EmptyRefreshListener(), isRing, mCartBackToTopBtnListener, new RefreshScrollView.ScrollYListener() {
            @Override
            public void onScrollY(int scrolly) {
                // The trigger child for the next page is (pageNum - 1) * PAGE_SIZE + 9. On page 2
                // that is child 29, and once scrollY reaches that child's y minus the list's own
                // y, page 3 is requested.
                View item = mEmptyView.getmRecommendList().getChildAt((pageNum - 1)
                    * PAGE_SIZE + 9);
                float y = mEmptyView.getmRecommendList().getY();

                if (item != null && scrolly >= item.getY() - y) {
                    // pageNum is increased before the request, so onSuccess sends the answer to
                    // onEventLoadMore because pageNum is above 1.
                    if (isEmptyLoadMore) {
                        pageNum++;
                        emptyLoadMore();
                    }

                }
            }
        });
        mEmptyView.initView(emptyLayout);
        cartTopBar.setEmptyLayout(emptyLayout);
        // Runs last because getBundleIntent posts a loading event whose handler uses cartTopBar,
        // vBottomView and mProgressLayout.
        getBundleIntent();
    }

    private void getBundleIntent() {
        Bundle bundle = getArguments();
        if (bundle != null && isActivityExsit()) {
            BundleReader reader = new BundleReader(bundle);
            mSkuCode = reader.getString("skuCode");
            // A sku code in the arguments is added at once with quantity 1 and type "S0"; state 0
            // is set first, and loading is shown until the add result arrives.
            if (CommonUtils2.isTextNotEmpty(mSkuCode)) {
                CartItem cartItem = new CartItem(mSkuCode, "S0");
                cartItem.setQty(1);
                setCurrentState(0);
                EventBus.getDefault().post(new CartShowLoadingEvent(true));
                CartManager.getInstance(getActivity()).addShoppingCart(getActivity(), cartItem);
            }
        }
    }

    private void initView1() {
        mNetworkErrorAlert = (TextView) homeView
            .findViewById(R.id.honor_channel_network_error);
        mServerErrorAlert = (RelativeLayout) homeView
            .findViewById(R.id.honor_channel_server_error);
        refreshServer = homeView.findViewById(R.id.refresh_server);
        refreshNet = homeView.findViewById(R.id.refresh_net);
        mProgressLayout = (LinearLayout) homeView
            .findViewById(R.id.progress_layout);
        refreshLayout = (LinearLayout) homeView
            .findViewById(R.id.refresh_layout);
        nomalLayout = (LinearLayout) homeView
            .findViewById(R.id.normal_layout);
        editLayout = homeView.findViewById(R.id.edit_layout);
        // 初始化返回顶部按钮
        mBackTopBtn = homeView.findViewById(R.id.back_top);
        mBackTopBtn.setOnClickListener(mBackToTopListener);
        mEmptyToTop = homeView.findViewById(R.id.back_top_inempty);
        mEmptyToTop.setOnClickListener(mBackToTopListener);
        viewCover = homeView.findViewById(R.id.view_cover);

        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshErrorView();
            }
        });
        viewCover.setOnClickListener(viewCoverClickListener);
    }

    private void refreshErrorView() {
        if (responseCode == 2) { // 网络连接错误
            ViewUtils.openSystemSettings(getActivity());
        } else { // 服务器错误，重新加载一次接口请求
            getData();
        }
    }

    private void dealEditFragment() {
        if (mBackTopBtn != null) {
            mBackTopBtn.setVisibility(View.GONE);
        }
        editingSelectAll = false;
        // Each sku id whose service choice differed from the server is dropped from
        // PriceFormatter's server record before the list is emptied.
        if (!CommonUtils2.isListEmpty(serverIdList)) {
            for (String primaryKey : serverIdList) {
                PriceFormatter.removeServerRecord(getContext(), primaryKey);
            }
            serverIdList.clear();
        }
        Logger2.Companion.info(TAG, "add editChooseList  size=" + editChooseList.size());
        // The top bar performs the done step with the edit rows, requests, checked ids and
        // serverList, and decides the new state.
        cartTopBar.dealDoneEvent(cartBPInfoEdit, editingList, checkedCartIdList, editChooseList, serverList, false);
        if (serverListPre.size() > 0) {
            serverListPre.clear();
        }
        // The state is read back from the top bar rather than set here, so the two stay the same.
        currentState = cartTopBar.getCurrentState();
        adapterNotify();
    }

    private void topBarClickListener() {
        cartTopBar.initTopBarClickListener(new CartTopBar.TopBarClickListener() {
            @Override
            public void editingFragmentProduct(CartItemInfo cartItemInfo, int currentState) {
                editingProduct(cartItemInfo, currentState);
            }

            @Override
            public void refreshFragment(int callback) {
                // With no edit rows, the edit list is not shown.
                if (cartBPInfoEdit == null || cartBPInfoEdit.isEmpty()) {
                    return;
                }
                if (checkedCartIdListEdit == null) {
                    checkedCartIdListEdit = new ArrayList<String>();
                }
                refreshEditAdapter(cartBPInfoEdit);
                vBottomView.isEdit(true);
            }

            @Override
            public void resetFragmentEditingList() {
                cartTopBar.resetEditingList(checkedCartIdListEdit, cartBPInfoEdit);
            }

            @Override
            public void getFragmentCoupon() {
                cartTopBar.showCoupon();
                // The delayed COUPON_DIALOG message checks after 200 ms whether the coupon panel
                // should stay open.
                mHandler.sendEmptyMessageDelayed(COUPON_DIALOG, 200);
            }

            @Override
            public void updateCartFragment(List<OrderItemReqArg> mChooseList) {
                // The passed list is not used; the whole cart is re-queried and the answer arrives
                // through onEvent(CartInfo).
                mShortCartManager.queryCartInfo();
            }

            @Override
            public void toEditFragment() {
                dealEditFragment();
            }
        });
    }

    private void initTopBar() {
        Logger2.Companion.info(TAG, "initTopBar");
        cartTopBar = homeView.findViewById(R.id.cart_topbar);
        // The done button is captured only when type 1 returns a TextView; otherwise doneTv stays
        // null and refreshView skips its tag reset.
        if (cartTopBar.getBtnByType(1) instanceof TextView) {
            doneTv = (TextView) cartTopBar.getBtnByType(1);
        }

        mBackBtn = cartTopBar.getBackBtn();
        title = cartTopBar.gettext();
        // Only inside an activity whose simple name is CartActivity does the bar get a 40 dp
        // height, an 18 dip title and a visible back button.
        if (getActivity() != null && !getActivity().isFinishing() && "CartActivity".equals(getActivity().getClass().getSimpleName())) {
            cartTopBar.getRootLayout().getLayoutParams().height = CommonUtils2.dp2px(getActivity(), 40);
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            mBackBtn.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            // setMargins takes pixels, so the 190 left margin is not scaled by screen density.
            layoutParams.setMargins(190, 0, 0, 0);
            title.setLayoutParams(layoutParams);
            mBackBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger2.Companion.info(TAG, "cart finish");
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        // Finishes when opened from the negative screen or when haveF is 0 or 2,
                        // goes to the home page when haveF is 1, and only logs for any other
                        // value.
                        if (isFromNegativeScreen || haveF == 0 || haveF == 2) {
                            getActivity().finish();
                        } else if (haveF == 1) {
                            backToHomePage();
                        } else {
                            Logger2.Companion.warn(TAG, "mBackBtn else");
                        }
                    }
                }
            });
        }
        cartTopBar.initView(getActivity(), viewCover, this, dismiss, nomalLayout, editLayout,
            mFragmentDialogOnDismissListener);

        topBarClickListener();
    }

    private void backToHomePage() {
        // A TabShowEventEntity(18) is sent before routing to the home page; the activity then
        // finishes.
        TabShowEventEntity tabShowEventEntity = new TabShowEventEntity(18);
        tabShowEventEntity.sendToTarget();
        VMPostcard postcard = new VMPostcard("/home/main");
        // CLEAR_TOP makes the router reuse an existing home activity and close the activities
        // above it.
        postcard.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
        VMRouter.navigation(getActivity(), postcard);
        getActivity().finish();
    }

    // 初始化编辑页底部布局
    private void initeditFootView() {
        // Adds 95 dp of empty, non-clickable space below the last edit row; -1 is MATCH_PARENT, so
        // it spans the full width.
        ImageButton foot_view = new ImageButton(getContext());
        foot_view.setLayoutParams(new AbsListView.LayoutParams(-1, CommonUtils2.dp2px(getContext(), 95)));
        foot_view.setClickable(false);
        foot_view.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
        shopcartListInEdit.addFooterView(foot_view);
    }

    // 计算编辑列表的滚动距离
    private int getScrollYr() {
        // Adds the recorded heights of the rows above the first visible one and subtracts that
        // row's top. With rows 0 and 1 recorded at 300 and 250 and row 2 first with top -40, the
        // result is 550 + 40 = 590; rows never recorded add 0.
        int height = 0;
        ScrollRecord itemRecord;
        for (int i = 0; i < mFirstItemIndex; i++) {
            itemRecord = null;
            if (recordSp.get(i) instanceof ScrollRecord) {
                itemRecord = (ScrollRecord) recordSp.get(i);
            }
            if (itemRecord != null) {
                height += itemRecord.itemHeight;
            }
        }
        itemRecord = null;
        if (recordSp.get(mFirstItemIndex) instanceof ScrollRecord) {
            itemRecord = (ScrollRecord) recordSp.get(mFirstItemIndex);
        }
        if (itemRecord == null) {
            itemRecord = new ScrollRecord();
        }
        // A position with no record yet uses a fresh record whose top is 0.
        return height - itemRecord.itemTop;
    }

    private void queryData(boolean isOnResume) {
        Logger2.Companion.info(TAG, "queryData " + isOnResume);
        // Cleared before any check, so a successful query leaves no stale error code for
        // refreshErrorView.
        responseCode = 0; // 还原服务器异常错误码
        if (CommonUtils2.isNetworkConnected(this.getContext())) {
            // Outside a pull refresh the screen is reset to state 0 and locked. A resume with
            // items already loaded keeps the old list under a progress view with disabled buttons;
            // any other case hides the bottom bar.
            if ((!isPullRefreshing) && (!isPullRefreshingEmpty)) {
                cartTopBar.setEditTvEnable(false);
                cartTopBar.setOperaLayoutVisibility(View.GONE);
                currentState = 0;
                cartTopBar.refreshAll(currentState);
                // A resume with an already loaded cart keeps the bottom bar visible, so the old
                // list stays readable while the new answer loads.
                if (isOnResume && cartBPInfoAll != null && cartBPInfoAll.size() > 0) {
                    vBottomView.setVisibility(View.VISIBLE);
                    vBottomView.setButtonState(false);
                    mProgressLayout.setVisibility(View.VISIBLE);
                } else {
                    vBottomView.setVisibility(View.GONE);
                }
                recommendView.setVisibility(View.GONE);
                Logger2.Companion.info(TAG, "vBottomView.setVisibility(View.GONE);");
            } else {
                // During a pull refresh the header shows progress, so the full-screen progress
                // view is hidden.
                mProgressLayout.setVisibility(View.GONE);
                currentState = 0;
            }
            responseCode = 0;
            // The answer arrives later as a CartInfo event on the main thread.
            mShortCartManager.queryCartInfo();
        } else {
            // Without a network the error view shows, and every listener receives a cart count of
            // 0.
            netErrorShow();
            Logger2.Companion.error(TAG, " NO NetworkConnected");
            CartNumberManager.getInstance().putCartNum(0);
            EventBus.getDefault().post(new ShopCartNumEventEntity(0));
        }
    }

    /**
     * 网络异常
     */
    private void netErrorShow() {
        // Code 2 makes refreshErrorView open system settings and makes a UserCenterRefreshEvent
        // retry the query.
        Logger2.Companion.info(TAG, "netErrorShow");
        responseCode = 2;
        refreshNet.setVisibility(View.VISIBLE);
        refreshServer.setVisibility(View.GONE);
        mProgressLayout.setVisibility(View.GONE);
        mServerErrorAlert.setVisibility(View.GONE);
        mNetworkErrorAlert.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.VISIBLE);
        cartTopBar.setCouponVisibility(View.GONE);
        cartTopBar.setOperaLayoutVisibility(View.GONE);
        vBottomView.setVisibility(View.GONE);
        if (deletePopupWindow != null) {
            deletePopupWindow.dismissPopup();
        }
    }

    private void emptyLoadMore() {
        // The APM_RECOMEND_SWITCH preference is read again for each page, so a change applies from
        // the next request on.
        boolean isSwitchAPM = SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance()).getBoolean2("APM_RECOMEND_SWITCH", false);
        mShortCartManager.getRecommendPrdList(pageNum, PAGE_SIZE, tId, mSid, deviceType, PAGE_TYPE, POSITION_TYPE, isSwitchAPM, this);
    }

    /**
     * 流量控制
     */
    private void dealflowControl() {
        // The flow-control view replaces the cart: recommendations hide, the popup closes, the
        // item lists empty and the empty view shows the blocking message.
        Logger2.Companion.error(TAG, "CartInfo FLOW_CONTROL");
        recommendView.setVisibility(View.GONE);
        if (deletePopupWindow != null) {
            deletePopupWindow.dismissPopup();
        }
        flowControl();
        // Both list clears run before the message is set, so no stale items stay behind the empty
        // view.
        clearCurrentList();
        mEmptyView.setRemindMsg(R.string.shop_cart_blocking);

        // 购物车数量清零
        CartNumberManager.getInstance().putCartNum(0);
        EventBus.getDefault().post(new ShopCartNumEventEntity(0));
    }

    /**
     * 流量控制的处理
     */
    private void flowControl() {
        // Shows only the empty layout; every error view, refresh hint and bar is hidden.
        mServerErrorAlert.setVisibility(View.GONE);
        mNetworkErrorAlert.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
        cartTopBar.setCouponVisibility(View.GONE);
        cartTopBar.setOperaLayoutVisibility(View.GONE);
        vBottomView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        refreshNet.setVisibility(View.GONE);
        refreshServer.setVisibility(View.GONE);
    }

    /**
     * 重置购物车
     */
    private void clearCurrentList() {
        // Empties the full and normal item lists and redraws the normal list; the edit list and
        // the checked ids are left as they are.
        if (cartBPInfoAll != null) {
            cartBPInfoAll.clear();
        }
        if (mShopCartAdapter != null) {
            mShopCartAdapter.notifyDataSetChanged();
        }
        if (cartBPInfoNormal != null) {
            cartBPInfoNormal.clear();
        }

    }

    /**
     * 刷新购物车list
     */
    private void onRefreshData() {
        // Set before the query so queryData keeps the current layout while the header spins.
        isPullRefreshing = true;
        Logger2.Companion.info(TAG, "非空购物车下拉刷新");
        // Coupons are dropped so the next complete coupon answer rebuilds them for the new items.
        List<CouponCodeData> mCouponCodeLocal = couponCodeDatas;
        if (mCouponCodeLocal != null) {
            mCouponCodeLocal.clear();
        }
        if ((deletePopupWindow != null) && deletePopupWindow.isPopShow()) {
            deletePopupWindow.dismissPopup();
        }
        if (cartInfo != null) {
            List<CartItemInfo> priceList = cartInfo.getItemInfos();
            if (!CommonUtils2.isListEmpty(priceList)) {

                boolean isNeedPurchase;
                boolean isDifferential;
                boolean isValued;

                // Each item is classed once: differential items go to similarList, otherwise
                // isValued items go to reselectionList. Both lists must exist already, which
                // onRefresh ensures.
                for (CartItemInfo bp1 : priceList) {
                    isNeedPurchase = CartPriceUtils.isNeedPurchase(bp1);
                    isDifferential = CartPriceUtils.isDifferential(bp1, isNeedPurchase);
                    isValued = CartPriceUtils.isValued(bp1, isNeedPurchase);
                    // Only items that would be greyed out are recorded.
                    if (isDifferential || isValued) {
                        if (isDifferential) {
                            similarList.add(bp1.getItemCode());
                        } else if (isValued) {
                            reselectionList.add(bp1.getItemCode());
                        }
                    }
                }
            }
        }
    }

    private void stopPullRefresh() {
        // Each kind of refresh is stopped only if it was running, so a plain query leaves the
        // headers alone.
        if (isPullRefreshing) {
            isPullRefreshing = false;
            shopcartList.hideHeader();
        }
        if (isPullRefreshingEmpty) {
            isPullRefreshingEmpty = false;
            if (mEmptyView != null) {
                mEmptyView.stopRefresh();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final CartInfo cartInfo) {
        Logger2.Companion.info(TAG, "onEvent CartInfo:" + getActivity());
        responseCode = 0;
        // The add-success toast shows before any other check, even if this answer is dropped
        // below.
        if (cartInfo.isAddToCart()) {
            ToastUtils.getInstance().showShortToastResId(getActivity(), R.string.add_prd_succ);
        }
        // If selected greyed-out items were found, a deselect request has gone out; this answer is
        // dropped, and cartInfo keeps its previous value until the next answer.
        if (preDealOutOfStockPrd(cartInfo)) {
            return;
        }

        this.cartInfo = cartInfo;

        // Later handlers read this list from the accepted answer.
        listSkuid = this.cartInfo.getItemInfos(); // 获取购物车里面商品列表信息

        // Rebuilt from scratch in item order, so installment flags match items by index.
        sbomCodes.clear();
        if (listSkuid != null && listSkuid.size() > 0) {
            for (int i = 0; i < listSkuid.size(); i++) {
                sbomCodes.add(String.valueOf(listSkuid.get(i).getItemCode()));
            }
        }

        // The refresh headers stop as soon as an answer is accepted, whatever its error code.
        stopPullRefresh();

        // From this point the global refresh flag is acted on by onResume and setUserVisibleHint.
        isInitializated = true;

        // Skipped when the fragment is not attached to an activity; the answer then stays stored
        // but nothing is drawn.
        if (isCanLoadData()) {
            if (this.cartInfo != null) {
                // 获取分期免息标记信息
                if (this.cartInfo.isNeedRequestOthers()) {
                    // The flag answer arrives in onSuccess and is applied by index to this
                    // answer's items.
                    getfreeInstallmentFlag(sbomCodes);
                } else {
                    handlePrdInstallmentFlag(cartPrdInstallmentFlaginfo);
                }

                Logger2.Companion.error(TAG, "CartInfo null != cartInfo");
                mProgressLayout.setVisibility(View.GONE);

                mProgressLayout.setVisibility(View.GONE);
                // Hidden here; only normalShopCart shows it again, so every other error code
                // leaves the bottom bar hidden.
                vBottomView.setVisibility(View.GONE);
                // cartBPInfoAll still holds the previous answer's items at this point, so the
                // empty view is reset, scrolled up and paging restarted at 1 only when the cart
                // was empty before.
                if (CommonUtils2.isListEmpty(cartBPInfoAll)) {
                    if (mEmptyView != null) {
                        mEmptyView.getScroll().scrollTo(0, 0);
                        mEmptyView.getScroll().smoothScrollTo(0, 0);
                        mEmptyView.clearData();
                        mEmptyView.hideView();
                        pageNum = 1;
                    }
                }
                // Chooses the view from the error code; the list fields are rebuilt inside it.
                handleCartInfoReturn();
            }
            mProgressLayout.setVisibility(View.GONE);
            // Re-enables the bottom buttons after any drawn answer, including error answers.
            vBottomView.setButtonState(true);
        } else {
            Logger2.Companion.error(TAG, "CartInfo return");
        }

    }

    /**
     * 处理服务器返回值
     */
    private void handleCartInfoReturn() {
        // 0 draws the cart, 1 the empty cart with recommendations, 2 the server error, 3 the
        // network error and 4 flow control; 31201 starts a native login with request code 51 when
        // an account exists and otherwise shows the empty cart. Other codes change nothing.
        int errorCode = cartInfo.obtainErrorCode();
        switch (errorCode) {
            case 0:
                normalShopCart();
                break;
            case 1:
                Logger2.Companion.error(TAG, "CartInfo SHOPCART_NO_DATA");
                shopCartNoData();
                break;
            case 2:
                Logger2.Companion.error(TAG, "CartInfo SHOPCART_SERVER_ERROR");
                serverErrorShow();
                clearCurrentList();
                adapterNotify();
                CartNumberManager.getInstance().putCartNum(0);
                EventBus.getDefault().post(new ShopCartNumEventEntity(0));
                break;
            case 3: // 没网
                netErrorShow();
                clearCurrentList();
                adapterNotify();
                CartNumberManager.getInstance().putCartNum(0);
                EventBus.getDefault().post(new ShopCartNumEventEntity(0));
                break;
            case 4: // 流量控制
                dealflowControl();
                break;
            // Login success with request code 51 reloads the cart in onEvent(LoginSuccessEntity).
            case 31201:
                if (AccountUtils.hasAccount(getContext())) {
                    LoginComponentUtils.nativeLoginForResult(getActivity(), 51);
                } else {
                    shopCartNoData();
                }
                break;
            default:
                break;
        }
        // Runs for every error code, so the first answer after a load or refresh is reported even
        // when it is an error.
        handleCartInfoReturnNext();
    }

    /***
     * 首次加载或刷新后上报一次购物车商品
     */
    private void handleCartInfoReturnNext() {
        if (isFirstLoadOrRefresh) {
            // Runs on the pool thread: it waits 400 ms, reports the items of cartInfo as it is
            // then, and clears the flag only if the sleep was not interrupted.
            JallevioThreadPool.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The item list is read after the wait, so a newer answer that arrived
                        // meanwhile is the one reported.
                        Thread.sleep(400);
                        PriceFormatter.reportItems(getContext(), cartInfo.getItemInfos(), "100030001", null);
                        // The flag is written from the pool thread, so the next answer on the main
                        // thread normally sees false.
                        isFirstLoadOrRefresh = false;
                    } catch (InterruptedException e) {
                        LogManager.info(TAG, "InterruptedException");
                    }
                }
            });

        }
    }

    /**
     * 正常购物车
     */
    private void normalShopCart() {
        // Draws a non-empty cart. Coupons are requested first (unless paused), the lists and
        // bottom state are rebuilt, the count is published, and the extend and DIY gift queries
        // run when the answer asks for them.
        Logger2.Companion.error(TAG, "CartInfo SHOPCART_NORMAL " + getActivity());
        // The coupon answer comes back in pages through onEvent(QueryCouponBySbomEntity), which
        // ignores them while paused.
        if (!isPaused) {
            mShortCartManager.queryCouponBySbomsList(cartInfo.getMainSbomCodeList(), LoginUtils.isUserLoggedIn(getContext()));
        }
        vBottomView.setCartInfo(cartInfo);
        // 非空购物车，默认可编辑
        cartTopBar.setEditTvEnable(true);
        // Buttons are enabled before the lists are rebuilt, so the bottom bar is usable as soon as
        // it shows.
        vBottomView.setButtonState(true);
        // 正常购物车标题状态
        if (currentState == 0) {
            // In edit mode the title bar is left as it is, so the edit controls stay.
            cartTopBar.setOperaLayoutVisibility(View.VISIBLE);
            cartTopBar.showView(cartInfo.obtainErrorCode(), refreshLayout, mEmptyView);
            cartTopBar.refreshAll(currentState);
        }

        Logger2.Companion.error(TAG, "currentState " + currentState);

        // Items that are selected but greyed out are left out of this list.
        checkedCartIdList = getCheckList(cartInfo);//只是记录了从接口返回的选中的商品
        setCartBPInfoAllAdapter(cartInfo);

        setTotalNum(cartInfo.getOriginalTotalNumber());
        // A full answer starts the extend and DIY gift queries, whose results arrive as events;
        // otherwise gift items are marked as chosen at once.
        if (cartInfo.isNeedRequestOthers()) {
            mShortCartManager.queryPrdExtends(cartInfo);
            mShortCartManager.querySbomDIYGift(cartInfo);
        } else {
            // Marks each item with a chosen gift list as having a gift.
            isDiyGift(true);
        }
        vBottomView.setVisibility(View.VISIBLE);

        // In state 0 the server's cash total and count are shown; edit mode keeps the bottom bar
        // as it is.
        if (currentState == 0) {
            vBottomView.setPrice(cartInfo.getCashPay(), cartInfo.getTotalNumber());
        }
    }

    /**
     * 设置有diy赠品的商品是否已选赠品
     */
    private void isDiyGift(boolean hasSelectDiyGift) {
        // Only items with a non-empty selected gift list get the flag; the others are not touched.
        for (final CartItemInfo info : cartBPInfoAll) {
            if (!CommonUtils2.isListEmpty(info.getSelectDiyGiftList())) {
                info.setHasSelectDiyGift(hasSelectDiyGift);
            }
        }
    }

    /**
     * Posts the count for listeners, such as a tab badge, and stores it in CartNumberManager for
     * later reads.
     */
    private void setTotalNum(int TotalNumber) {
        Logger2.Companion.error(TAG, "setTotalNum " + TotalNumber);
        EventBus.getDefault().post(new ShopCartNumEventEntity(TotalNumber));
        CartNumberManager.getInstance().putCartNum(TotalNumber);
    }

    /**
     * 购物车无数据
     */
    private void shopCartNoData() {
        // With a network, recommendation page pageNum is requested with a fresh device id and an
        // empty mSid; without one, the network error view shows.
        if (CommonUtils2.isNetworkConnected(getContext())) {
            if (deletePopupWindow != null) {
                deletePopupWindow.dismissPopup();
            }
            refreshLayout.setVisibility(View.GONE);
            mProgressLayout.setVisibility(View.VISIBLE);
            tId = BaseUtils.getDid(getContext());
            deviceType = BaseConstants.getDeviceType();
            // Cleared so the server starts a new recommendation sequence for the empty cart.
            mSid = "";
            boolean isSwitchAPM = SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance()).getBoolean2("APM_RECOMEND_SWITCH", false);
            // The answer comes back through onSuccess; page 1 goes to
            // onEvent(PrdRecommendResponse).
            mShortCartManager.getRecommendPrdList(pageNum, PAGE_SIZE, tId, mSid, deviceType, PAGE_TYPE,
                POSITION_TYPE, isSwitchAPM, this);
            responseCode = 0;
        } else { // 空购物车，没网
            netErrorShow();
        }
        // Both paths empty the item lists and publish a count of 0.
        clearCurrentList();
        adapterNotify();

        // 购物车数量清零
        CartNumberManager.getInstance().putCartNum(0);
        EventBus.getDefault().post(new ShopCartNumEventEntity(0));
    }

    /**
     * 服务器错误
     */
    private void serverErrorShow() {
        Logger2.Companion.info(TAG, "serverErrorShow");
        // Code 1 makes refreshErrorView re-run getData when the refresh layout is tapped.
        responseCode = 1;
        mProgressLayout.setVisibility(View.GONE);
        mServerErrorAlert.setVisibility(View.VISIBLE);
        mNetworkErrorAlert.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        cartTopBar.setCouponVisibility(View.GONE);
        cartTopBar.setOperaLayoutVisibility(View.GONE);
        vBottomView.setVisibility(View.GONE);
        refreshNet.setVisibility(View.GONE);
        refreshServer.setVisibility(View.VISIBLE);
        if (deletePopupWindow != null) {
            deletePopupWindow.dismissPopup();
        }
    }

    /**
     * 处理每次分页的数据
     *
     * @param response
     */
    private void onEventLoadMore(PrdRecommendResponse response) {
        // Shows a later recommendation page. A page holding at least PAGE_SIZE products allows
        // another, for example 20 of 20 does and 12 does not; a null product list keeps the
        // previous mSid and flag.
        if (response.getProductDetailList() != null) {
            isEmptyLoadMore = response.getProductDetailList().size() >= PAGE_SIZE;
            mSid = response.getSid();
        }
        // pageNum was already increased before the request, so paging stops after page 10 comes
        // in.
        if (pageNum == MAX_PAGE) {
            isEmptyLoadMore = false;
        }
        mEmptyView.loadMore(response, isEmptyLoadMore);
    }

    /**
     * 设置正常/编辑列表数据
     *
     * @param cartInfo 购物车数据
     */
    private void setCartBPInfoAllAdapter(CartInfo cartInfo) {
        // Takes the new item list, then rebuilds the edit rows, normal adapter, normal list,
        // checked list and coupon lists in that order.
        cartBPInfoAll = cartInfo.getItemInfos();
        Logger2.Companion.info(TAG, "setCartBPInfoAllAdapter");
        if (currentState == 1) { // 编辑态保留原有的选中状态
            // Edit selections are kept by position only when the new list has the same size. For
            // example, rows 0 to 3 with row 2 checked keep row 2 checked if four items come back;
            // with three items, each item keeps whatever edit state it arrived with.
            List<CartItemInfo> editTemp = new ArrayList<>();
            // The old rows are copied first because cartBPInfoEdit is cleared next.
            editTemp.addAll(cartBPInfoEdit);
            if (!CommonUtils2.isListEmpty(cartBPInfoEdit)) {
                cartBPInfoEdit.clear();
            } else {
                cartBPInfoEdit = new ArrayList<>();
            }
            cartBPInfoEdit.addAll(cartBPInfoAll);
            // A size match is the only test; items are not compared by id, so a reordered list
            // moves selections to other items.
            if (editTemp.size() == cartBPInfoEdit.size()) {
                for (int i = 0; i < editTemp.size(); i++) {
                    cartBPInfoEdit.get(i).resetInEditSelect(editTemp.get(i).isInEditSelect());
                }
            }

            refreshEditAdapter(cartBPInfoEdit);
        }

        // Outside edit mode the edit rows are a fresh copy of the item references.
        if (currentState == 0) {
            if (!CommonUtils2.isListEmpty(cartBPInfoEdit)) {
                cartBPInfoEdit.clear();
            } else {
                cartBPInfoEdit = new ArrayList<>();
            }
            cartBPInfoEdit.addAll(cartBPInfoAll);
        } else if (currentState == 1 && cartInfo.isUpdateDiyGift()) {
            handleEditDiyGift();
        } else {
            Logger2.Companion.warn(TAG, "setCartBPInfoAllAdapter else");
        }

        // For an empty cart, only the adapters redraw; the normal list and checked list keep their
        // old contents.
        if (!CommonUtils2.isListEmpty(cartBPInfoAll)) {
            refreshNormalAdapter(cartBPInfoAll);

            // The normal list comes from the full list, and the checked list is filtered from it
            // by the ids the server marked selected.
            cartBPInfoNormal = PriceFormatter.getNormalList(cartBPInfoAll);
            cartBPInfoCheck = PriceFormatter.getCheckedList(cartBPInfoNormal, checkedCartIdList);

            if (currentState == 0) {
                vBottomView.initBottomState(cartBPInfoCheck, cartBPInfoNormal,checkedCartIdList, PriceFormatter.getTotalNum());
            }

        } else {
            adapterNotify();
        }
        // Coupons are attached to the new items right away if coupon data is already loaded.
        processCartBp();
    }

    private void handleEditDiyGift() {
        // Copies gifts by index and skips edit rows past the end of the new list.
        for (int i = 0; i < cartBPInfoEdit.size(); i++) {
            if (!CommonUtils.isValidIndex(cartBPInfoAll, i)) {
                continue;
            }
            cartBPInfoEdit.get(i).setDiyGift(cartBPInfoAll.get(i).getDiyGift());
        }
    }

    /**
     * Pull-to-refresh handler for the normal cart list.
     */
    class PullRefreshListener
            implements MeasureListView.RefreshListener { // 正常购物车界面

        /**
         * 刷新
         */
        @Override
        public void onRefresh() {
            // New lists are created before the network check, so onRefreshData can always append
            // to them.
            similarList = new ArrayList<>();
            reselectionList = new ArrayList<>();
            // Without a network the header closes at once with a toast, and any delete popup
            // closes.
            if (!CommonUtils2.isNetworkConnected(getActivity())) {
                ToastUtils.getInstance().showShortToastResId(getActivity(), R.string.info_common_outnetwork_pullwarning);
                shopcartList.hideHeader();
                if (deletePopupWindow != null && deletePopupWindow.isPopShow()) {
                    deletePopupWindow.dismissPopup();
                }
            } else {
                // After 500 ms the refresh classifies greyed items for analytics, reports them,
                // marks the next answer for reporting, and reloads the cart.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onRefreshData();
                        // 上报相似商品
                        if (similarList.size() > 0) {
                            HiAnalyticsControl.onEvent(getContext(), "100031401", new HiAnalytcsCart(similarList, 1));
                        }
                        // 上报重选规格商品
                        if (reselectionList.size() > 0) {
                            HiAnalyticsControl.onEvent(getContext(), "100031301", new HiAnalytcsCart(reselectionList, 1));
                        }
                        // The answer to this query is reported again through
                        // handleCartInfoReturnNext.
                        isFirstLoadOrRefresh = true;
                        queryData(false);

                    }
                }, 500);

            }
        }
    }

    /**
     * 返回顶部
     */
    private void doScroll2Top() {
        // State 0 scrolls the normal list and state 1 the edit list; state 2 uses the handler to
        // scroll the empty view, and any other state does nothing.
        Logger2.Companion.info(TAG, "scroll2Top:currentState=" + currentState);
        if (mBackTopBtn != null) {
            mBackTopBtn.setVisibility(View.GONE);
        }
        ListView listView;
        switch (currentState) {
            case 0:
                listView = shopcartList;
                break;
            case 1:
                listView = shopcartListInEdit;
                break;
            case 2:
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(MSG_SCROLL_TOP);
                }
                return;
            default:
                return;
        }
        listViewScrollTop(listView);
    }

    // ListView列置顶
    private void listViewScrollTop(ListView lv) {
        // Jumps only when the list is not already at the top, meaning the first visible position
        // is not 0 or the first child is offset.
        if (null != lv && null != lv.getChildAt(0)
                && (lv.getFirstVisiblePosition() != 0 || lv.getChildAt(0).getTop() != 0)) {

            Logger2.Companion.info(TAG, "listViewScrollTop");
            lv.setSelection(0);
        }
    }

    /**
     * 生成编辑商品的请求参数
     */
    private void editingProduct(CartItemInfo prddetailInfo, int currentState) {
        // Bundle and DP bundle rows become one bundle request with no service requests. A plain
        // item with quantity 0 is skipped; otherwise it gets an item request plus one request per
        // service item, all built for the state passed in, which hides the field of the same name.
        if (prddetailInfo.isCartBundle()) {
            OrderItemReqArg bespeakreq = PriceFormatter.createBundleArg(
                    prddetailInfo, currentState, false);
            initEditingList(bespeakreq, currentState);
            return;
        } else if (prddetailInfo.isDPBudle()) { // 自选套餐
            OrderItemReqArg mainargs = PriceFormatter.createBundleArg(prddetailInfo, currentState, true);
            initEditingList(mainargs, currentState);
            return;
        }
        // quantity(currentState) gives the count for this state; zero means no request at all,
        // services included.
        int buynum = prddetailInfo.quantity(currentState);
        if (buynum == 0) {
            return;
        }
        OrderItemReqArg nodebespeakreq = PriceFormatter.createItemArg(prddetailInfo, currentState, buynum);
        initEditingList(nodebespeakreq, currentState);

        // Services are built with the item's quantity, so a quantity of 3 gives each service
        // request a count of 3.
        List<CartItemInfo> accidentList = prddetailInfo.getExtendAccidentList();
        createArgs(accidentList, buynum, currentState);

    }

    private void createArgs(List<CartItemInfo> list, int buynum, int currentState) {
        if (CommonUtils2.isListEmpty(list)) {
            return;
        }
        // In state 2 no service requests are built.
        if (currentState == 2) {
            return;
        }
        for (CartItemInfo ext : list) {
            OrderItemReqArg temp = PriceFormatter
                    .createExtendArg(ext, currentState, buynum);
            initEditingList(temp, currentState);
        }
    }

    private void initEditingList(OrderItemReqArg bespeakreq, int currentState) {
        if (bespeakreq == null) {
            return;
        }
        // State 2 collects into editingList; every other state goes to editChooseList through
        // chooseListRemoveChidProduct.
        if (currentState == 2) {
            editingList.add(bespeakreq);
        } else {
            Logger2.Companion.info(TAG, "add editChooseList 0");
            chooseListRemoveChidProduct(bespeakreq);
        }
    }

    private void chooseListRemoveChidProduct(OrderItemReqArg bespeakReq) {
        // A request with no main item id is always appended. One with a main item id returns if
        // its main item is already in the list and is appended only while the list is empty.
        if (CommonUtils2.isTextEmpty(bespeakReq.getMainItemid())) {
            editChooseList.add(bespeakReq);
        } else {
            if (editChooseList.size() > 0) {
                for (int i = 0; i < editChooseList.size(); i++) {
                    // The comparison calls equals on each stored item id, so every request in the
                    // list must have a non-null item id.
                    if (editChooseList.get(i).getItemId().equals(bespeakReq.getMainItemid())) {
                        return;
                    }
                }
            } else {
                editChooseList.add(bespeakReq);
            }
        }

    }

    private void initAccidentList(String skuId, List<CartItemInfo> accidentList) {
        ArrayList<OrderItemReqArg> accidentAdps = new ArrayList<OrderItemReqArg>();

        CartItemInfo careuAdp = null;
        CartItemInfo extendAdp = null;
        CartItemInfo values = null;
        // Sorts the client's services into accident, extend and care slots and tags each with the
        // main sku id; if two items share a type, the last one wins.
        if (!CommonUtils2.isListEmpty(accidentList)) {
            for (CartItemInfo item : accidentList) {
                if (item.isAccidentType()) {
                    item.initMainSkuId(skuId);
                    values = item;
                } else if (item.isExtendType()) {
                    item.initMainSkuId(skuId);
                    extendAdp = item;
                } else if (item.isCareUType()) {
                    item.initMainSkuId(skuId);
                    careuAdp = item;
                } else {
                    Logger2.Companion.warn(TAG, "initAccidentLists else");
                }

            }
        }
        CartItemInfo accidentSerItem = null; // 服务器返回的
        CartItemInfo extendSerItem = null;
        CartItemInfo careuSerItem = null;
        // Reads the server snapshot for this sku the same way; a missing or empty snapshot leaves
        // all three server slots null.
        if (!CommonUtils2.isListEmpty(serverListPre.get(skuId))) {
            for (CartItemInfo tempItem : serverListPre.get(skuId)) { // 服务器返回的延保和意外
                if (tempItem.isAccidentType()) {
                    accidentSerItem = tempItem;
                } else if (tempItem.isExtendType()) {
                    extendSerItem = tempItem;
                } else if (tempItem.isCareUType()) { // 碎屏
                    careuSerItem = tempItem;
                } else {
                    Logger2.Companion.warn(TAG, "initAccidentList else");
                }
            }
        }
        // 当前客户端的延保和意外和服务器返回的是否一致，一致不操作，不一致，更新参数
        initServerArg(extendSerItem, extendAdp, accidentAdps);
        // Extend, accident and care are compared in that order, so the request list always has the
        // same order.
        initServerArg(accidentSerItem, values, accidentAdps);
        initServerArg(careuSerItem, careuAdp, accidentAdps);
        // Replaces any earlier entry for this sku, so only the latest comparison is kept.
        serverList.put(skuId, accidentAdps);
    }

    /**
     * Compares one service slot. Client only gives a request of type 1, server only gives a type 3
     * request built from the server item, and both present but unequal gives a type 2 request from
     * the client item with the server sku id recorded. Both equal, or both null, adds nothing.
     */
    private void initServerArg(CartItemInfo extendSerItem, CartItemInfo extendAdp,
                               ArrayList<OrderItemReqArg> accidentAdps) {
        // 服务器返回的延保为空，客户端有-》添加
        if (extendSerItem == null) {
            // With neither side present, nothing is added.
            if (extendAdp != null) {
                OrderItemReqArg a = PriceFormatter
                        .createExtendArg(extendAdp, 1, 1);
                accidentAdps.add(a);
            }
        } else { // 服务器返回的延保不为空
            // The delete request is built from the server item, since the client has none.
            if (extendAdp == null) { // 客户端端延保为空-》删除
                OrderItemReqArg a = PriceFormatter
                        .createExtendArg(extendSerItem, 3, 1); // 删除延保
                accidentAdps.add(a);
            } else { // 客户端端延保不为空，服务器和客户端都有
                // equals decides whether both sides hold the same service; when they are equal, no
                // request is made.
                if (!extendAdp.equals(extendSerItem)) { // 客户端服务器延保不同更新
                    String extkey = String.valueOf(extendSerItem.getSkuId());
                    // Each server sku id is recorded once, and dealEditFragment clears its server
                    // record later.
                    if (!serverIdList.contains(extkey)) {
                        serverIdList.add(extkey);
                    }
                    OrderItemReqArg a = PriceFormatter
                        .createExtendArg(extendAdp, 2, 1); // 更新延保 客户端
                    accidentAdps.add(a);
                }
            }
        }
    }

    /**
     * 长按delete处理 1.判断popwindow是否展示，消失 2.选中该item，记录mainitemid, 3.出现popwindow
     *
     * @param view view
     */
    private void handleLongClickDelete(View view) {
        // Long presses in edit mode are ignored, and only the right-side row layout opens the
        // delete popup.
        Logger2.Companion.info(TAG, "handleLongClickDelete:currentState=" + currentState);
        int id = view.getId();
        if (currentState == 1) {
            return;
        }
        if (id == R.id.right_click_layout) {
            if (deletePopupWindow != null) {
                // The old popup reference is dropped, not dismissed; a new one is built in
                // handleClickEvent.
                deletePopupWindow = null;
            }
            // The row's position tag plus one is compared with the list's visible positions. A
            // covered row gets no popup, and a missing tag would make this unboxing throw.
            if (isViewCovered(view, (Integer) view.getTag(R.id.list_tag_position) + 1)) {
                return;
            }
            // Reads the anchor views from the row's tags and builds the popup.
            handleDelete(view);
        }
    }

    private void handleDelete(View view) {
        // Every view is read from a tag, and a tag of the wrong type is treated as absent.
        Object itemInfoObj = view.getTag(R.id.list_tag_object);
        Object anchorViewLimitObj = view.getTag(R.id.cart_anchorView_limit);
        Object anchorViewCouponObj = view.getTag(R.id.cart_anchorView_coupon);
        Object anchorViewObj = view.getTag(R.id.cart_anchorView);
        Object popViewObj = view.getTag(R.id.all_layout_item);
        Object anchorViewItemViewObj = view.getTag(R.id.cart_anchorItem_View);
        CartItemInfo cartItemInfo = null;
        LinearLayout anchorViewLimit = null;
        LinearLayout anchorViewCoupon = null;
        View anchorView = null;
        View anchorItemView = null;
        View popView = null;
        if (itemInfoObj instanceof CartItemInfo) {
            cartItemInfo = (CartItemInfo) itemInfoObj;
        }
        if (anchorViewLimitObj instanceof LinearLayout) {
            anchorViewLimit = (LinearLayout) anchorViewLimitObj;
        }
        if (anchorViewCouponObj instanceof LinearLayout) {
            anchorViewCoupon = (LinearLayout) anchorViewCouponObj;
        }
        if (anchorViewObj instanceof View) {
            anchorView = (View) anchorViewObj;
        }
        if (anchorViewItemViewObj instanceof View) {
            anchorItemView = (View) anchorViewItemViewObj;
        }
        if (popViewObj instanceof View) {
            popView = (View) popViewObj;
        }

        // Without the full item layout the size cannot be measured, so no popup is built.
        if (popView == null) {
            return;
        }
        int popHeight;
        int popWidth;
        // When the limit or coupon strip is visible, the height is computed without them and the
        // popup anchors to cart_anchorView; otherwise it uses the full layout height and the item
        // anchor view.
        if ((anchorViewLimit != null && anchorViewLimit.getVisibility() == View.VISIBLE)
                || (anchorViewCoupon != null && anchorViewCoupon.getVisibility() == View.VISIBLE)) {
            Logger2.Companion.info(TAG, "anchorViewLimit or anchorViewCoupon visible");
            popHeight = getPopHeight(view, cartItemInfo, anchorViewLimit, anchorViewCoupon, popView);
            anchorItemView = anchorView;
        } else {
            popHeight = popView.getHeight();
        }
        popWidth = popView.getWidth();
        // Both the item and an anchor are needed; without either no popup is built.
        if (cartItemInfo == null || anchorItemView == null) {
            return;
        }
        handleClickEvent(popHeight, popWidth, cartItemInfo, anchorItemView);
    }

    /**
     * Items with sub-products take their height from the row view; others take the full layout
     * height minus the height of the visible strips, as PriceFormatter measures it.
     */
    private int getPopHeight(View view, CartItemInfo cartItemInfo,
        LinearLayout anchorViewLimit, LinearLayout anchorViewCoupon, View popView) {
        int popHeight;
        if (PriceFormatter.hasSubProduct(cartItemInfo)) {
            popHeight = haveSubProduct(view, anchorViewLimit, anchorViewCoupon);
        } else {
            Logger2.Companion.info(TAG, "no sub");
            popHeight = popView.getHeight() - PriceFormatter.getAnchorHeight(getContext(), anchorViewLimit, anchorViewCoupon);
        }
        return popHeight;
    }

    /**
     * Returns the row height minus 7 dp when both the coupon and the limit strip show, and the row
     * height otherwise. At density 3, a 300 px row gives 300 - 21 = 279.
     */
    private int haveSubProduct(View view, LinearLayout anchorViewLimit, LinearLayout anchorViewCoupon) {
        int popHeight;
        Logger2.Companion.info(TAG, "has sub");
        // Both strips must be non-null and VISIBLE for the 7 dp cut.
        if (anchorViewCoupon != null && anchorViewCoupon.getVisibility() == View.VISIBLE
            && anchorViewLimit != null && anchorViewLimit.getVisibility() == View.VISIBLE) {
            popHeight = view.getHeight() - CommonUtils2.dp2px(getContext(), 7);
        } else {
            popHeight = view.getHeight();
        }
        return popHeight;
    }

    private void handleClickEvent(int popHeight, int popWidth, CartItemInfo cartItemInfo, View anchorView) {
        // The lists are replaced, not added to, so the popup deletes only the item that was
        // pressed.
        longDeleteMainItemIds.clear();
        longDeleteMainItemIds.add(cartItemInfo.getItemId());

        longDeleteItem.clear();
        longDeleteItem.add(cartItemInfo);
        // The popup's delete click reports the item, sends the delete with the current service and
        // DIY data, and closes the popup; the result comes back as a CartDelReturnEntity.
        deletePopupWindow =
            new LongClickDeletePopupWindow(getContext(), anchorView, cartItemInfo, popHeight, popWidth,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The report runs before the delete request, so it still describes the
                        // item being removed.
                        PriceFormatter.reportItems(getContext(), longDeleteItem, "100030101", "4");
                        CartManager.getInstance(getContext()).deleteCart(longDeleteMainItemIds, extendAndAccidentData
                          ,querySbomDIYPackageResp, querySbomDIYGift);
                        deletePopupWindow.dismissPopup();
                    }
                });
    }

    private void handleCoupon(CouponCodeEntity couponCodeEntity) {
        int resultCode = couponCodeEntity.obtainReturnCode();
        // 9208 opens the phone-binding dialog, 9209 the name-auth dialog, 9206 a native login with
        // request code 34, and 0 the success path; any other code updates the local coupon state
        // and shows the server's tip or a generic message.
        switch (resultCode) {
            case 9208:
                showAuthPhoneDialog();
                break;
            case 9209:
                showAuthNameDialog();
                break;
            case 9206:
                LoginComponentUtils.nativeLoginForResult(getActivity(), 34);
                break;
            case 0:
                handleCouponSuccess(couponCodeEntity);
                break;
            default:
                // The first local coupon whose batch and activity codes both match gets the new
                // state; at most one entry changes.
                String sbomCode = couponCodeEntity.obtainBatchCode();
                String actCode = couponCodeEntity.obtainActivityCode();
                int count = mCouponCodeDataLocal.size();
                for (int i = 0; i < count; i++) {
                    CouponCodeData couponCodeData = mCouponCodeDataLocal.get(i);
                    if (TextUtils.equals(sbomCode, couponCodeData.obtainBatchCode()) && TextUtils.equals(actCode,
                        couponCodeData.obtainActivityCode())) {
                        couponCodeData.state = couponCodeEntity.obtainState();
                        break;
                    }
                }
                // An empty error tip falls back to the generic update message.
                String durTime = couponCodeEntity.obtainErrorTip();
                if (!TextUtils.isEmpty(durTime)) {
                    ToastUtils.getInstance().showToast(getActivity(), durTime);
                } else {
                    ToastUtils.getInstance().showToast(
                        getActivity(),
                        getActivity().getString(R.string.shop_cart_update_info));
                }
                break;
        }
    }

    /**
     * 提示优惠券领取成功
     */
    private void handleCouponSuccess(CouponCodeEntity couponCodeEntity) {
        // Posts RefreshCouponEvent, updates the first matching local coupon's state, and shows the
        // server's success tip, or the default text when the tip is null.
        EventBus.getDefault().post(new RefreshCouponEvent());// 刷新优惠券列表
        String sbomCode;
        String actCode;
        sbomCode = couponCodeEntity.obtainBatchCode();
        actCode = couponCodeEntity.obtainActivityCode();
        int count = mCouponCodeDataLocal.size();
        for (int i = 0; i < count; i++) {
            CouponCodeData couponCodeData = mCouponCodeDataLocal.get(i);
            if (TextUtils.equals(sbomCode, couponCodeData.obtainBatchCode()) && TextUtils.equals(actCode,
                couponCodeData.obtainActivityCode())) {
                couponCodeData.state = couponCodeEntity.obtainState();
                break;
            }
        }
        // A non-null tip of any type is shown through String.valueOf.
        if (couponCodeEntity.obtainAppReviceSuccTip() != null) {
            ToastUtils.getInstance().showToast(getActivity(),
                String.valueOf(couponCodeEntity.obtainAppReviceSuccTip()));
        } else {
            ToastUtils.getInstance().showToast(getActivity(),
                getContext().getResources().getString(R.string.coupon_success));
        }
    }

    /**
     * 获取编辑态需要删除的商品id
     *
     * @return
     */
    private List<String> handleEditDeleteItemCode() {
        // For each current item, finds the edit rows with the same item id. A selected row adds
        // its id. For a DP bundle row that is not selected itself, each selected sub-item adds the
        // id of the current bundle's sub-item with the same name.
        List<String> editAllItemIds = new ArrayList<String>();
        for (CartItemInfo bpInfo : cartBPInfoAll) {
            // Each pair of current item and edit row is compared, so the cost grows with the
            // product of the two list sizes.
            for (CartItemInfo editInfo : cartBPInfoEdit) {
                if (editInfo.getItemId().equals(bpInfo.getItemId())) {
                    if (editInfo.isInEditSelect()) {
                        editAllItemIds.add(editInfo.getItemId());
                    }

                    // Only DP bundles with sub-items can add sub-item ids, and only when the
                    // bundle row itself is not selected.
                    if (editInfo.isDPBudle() && !CommonUtils2.isListEmpty(editInfo.getDpBundleList())) {
                        for (CartItemInfo subInfo : editInfo.getDpBundleList()) {
                            for (CartItemInfo newInfo : bpInfo.getDpBundleList()) {
                                // Sub-items are matched by name, not id, so the id sent for
                                // deletion is the one from the current server answer.
                                if (subInfo.isInEditSelect() && !editInfo.isInEditSelect() && subInfo.getItemName().equals(newInfo.getItemName())) {
                                    Logger2.Companion.info(TAG, "自选套餐 isInEditSelect()=" + editInfo.isInEditSelect());
                                    editAllItemIds.add(newInfo.getItemId());
                                }

                            }
                        }
                    }
                }
            }
        }
        Logger2.Companion.info(TAG, "handleEditDelteItemCode:editAllItemIDs.size()=" + editAllItemIds.size() + "--editAllItemIDs=" + editAllItemIds);
        return editAllItemIds;
    }


    /**
     * Deletes the checked edit rows. It reports and collects ids before any row is removed,
     * removes the selected rows from the end, redraws the edit list, sets state 0 and sends one
     * delete request, either for every row or for the selected ids.
     */
    private void createChooseList() {
        StringBuilder sb = new StringBuilder();
        // Starts at the last row; an empty edit list gives -1, so both loops do nothing.
        int position = cartBPInfoEdit.size() - 1;
        List<String> editAllItemIds = new ArrayList<String>();//记录编辑列表中所有商品id
        List<String> toDeleteProduction = handleEditDeleteItemCode(); // 需要删除的商品
        // Reports the selected rows before dealEditSelect removes them.
        initEditSelectedItem(position);
        initBundleList();
        // Walking from the end keeps remove(position) from shifting rows that have not been
        // visited yet.
        for (; position >= 0; position--) { // 商品
            CartItemInfo dbp = cartBPInfoEdit.get(position);//商品
            editAllItemIds.add(dbp.getItemId());
            if (dbp.isInEditSelect()) {
                sb.append(PriceFormatter.getSkuCodeText(dbp));
                if (dbp.isDPBudle() || dbp.isNewBudle()) {
                    List<String> skuandbundleid = PriceFormatter.getSkuAndBundleIds(dbp);
                    PriceFormatter.addBundleIds(skuandbundleid, bundleList);
                }
                dealEditSelect(dbp, position);
            }
        }
        String value = sb.toString();
        // Drops one trailing comma from the joined sku text, for example "a,b," becomes "a,b".
        if (value.endsWith(",")) {
            value = value.substring(0, value.length() - 1);
        }
        // The list is cleared and then holds exactly one joined string.
        initSkuAndbundleList();
        skuCodeList.add(value);
        Logger2.Companion.info(TAG, "createChooseList:skuCodeList=" + skuCodeList + "--bundleList=" + bundleList);
        List<String> rightNewKeyList = new ArrayList<String>();
        refreshEditAdapter(cartBPInfoEdit);
        // State 0 is set before the request, so the cart answer that follows is drawn as a normal
        // cart.
        currentState = 0;
        // With select-all, the ids of every edit row are sent, including rows that were not
        // selected; otherwise only the ids from handleEditDeleteItemCode are sent.
        if (editingSelectAll) {
            CartManager.getInstance(getContext())
                .deleteCart(editAllItemIds, extendAndAccidentData, querySbomDIYPackageResp, querySbomDIYGift);
        } else {
            rightNewKeyList.addAll(toDeleteProduction);
            CartManager.getInstance(getContext())
                .deleteCart(rightNewKeyList, extendAndAccidentData, querySbomDIYPackageResp, querySbomDIYGift);
        }
        Logger2.Companion.info(TAG, "createChooseList:editingSelectAll=" + editingSelectAll + "--editTotalNum=" + editTotalNum
            + "--checkedCartIdListEdit=" + checkedCartIdListEdit.size() + "--editAllPrdItemIDs="
            + editAllItemIds.size() + "--" + editAllItemIds + "--editingSelectAll=" + editingSelectAll);
        // Checked ids are cleared after the request, so the next edit starts with nothing checked.
        checkedCartIdListEdit.clear();
    }


    /**
     * Reuses the existing list when there is one.
     */
    private void initSkuAndbundleList() {
        if (skuCodeList != null) {
            skuCodeList.clear();
        } else {
            skuCodeList = new ArrayList<String>();
        }
    }


    private void dealEditSelect(CartItemInfo dbp, int position) {
        // State 3 is not 2, so the request goes to editChooseList.
        editingProduct(dbp, 3);
        // Safe inside the backward loop, since the removed index is the current one.
        cartBPInfoEdit.remove(position);
        // 移除延保和意外
        if (dbp.isCartItem()) {
            // Only plain cart items have service requests to drop, keyed by their sku id.
            String cartskuId = String.valueOf(dbp.getSkuId());
            serverList.remove(cartskuId);
        }

    }

    private void editingSelectAll(boolean editingSelectAll) {
        // Needs edit rows and an existing edit adapter; otherwise nothing changes, including the
        // flag.
        if (!cartBPInfoEdit.isEmpty() && mShopCartAdapterEdit != null) {
            this.editingSelectAll = editingSelectAll;
            // Cleared first, so a deselect leaves the list empty and a select refills it with
            // every id.
            checkedCartIdListEdit.clear();
            for (CartItemInfo info : cartBPInfoEdit) {
                Logger2.Companion.info(TAG, "editingSelectAll:allSelect=" + editingSelectAll);
                info.resetInEditSelect(editingSelectAll);
                updateEditList(info, editingSelectAll);
            }
            adapterNotify();
        }
    }

    private void updateEditList(CartItemInfo info, boolean allSelect) {
        Logger2.Companion.info(TAG, "updateEditList:allSelect=" + allSelect);
        // Every row adds its own id; cart items and bundles also mark and add each sub-item in
        // their DP bundle list.
        if (!info.isCartItem() && !info.isNewBudle() && !info.isDPBudle()) {
            initSelectList(allSelect, String.valueOf(info.getItemId()));
        } else {
            initSelectList(allSelect, String.valueOf(info.getItemId()));
            List<CartItemInfo> dpBundleList = info.getDpBundleList();
            if (!CommonUtils2.isListEmpty(dpBundleList)) {
                for (CartItemInfo subInfo : dpBundleList) {
                    subInfo.resetInEditSelect(allSelect);
                    initSelectList(allSelect, String.valueOf(subInfo.getItemId()));
                }
            }
        }
    }

    private void initSelectList(boolean isSelect, String itemId) {
        // Only selecting adds ids; a deselect relies on the clear in editingSelectAll.
        if (isSelect) {
            checkedCartIdListEdit.add(itemId);
        }
    }

    private void refreshEditAdapter(List<CartItemInfo> cartBPInfoEdit) {

        // Created once in state 1 and reused afterwards, with the list and state set again on each
        // call.
        if (mShopCartAdapterEdit == null) {
            mShopCartAdapterEdit =
                    new ShopCartAdapter(getContext(), cartBPInfoEdit, viewClickListener, checkListener,
                            UIUtils.isFxScreen(getActivity()), isRing, isLarge, this, deleteLongClickListener);
            mShopCartAdapterEdit.initState(1);
            shopcartListInEdit.setAdapter(mShopCartAdapterEdit);
        } else {
            mShopCartAdapterEdit.initListData(cartBPInfoEdit);
            mShopCartAdapterEdit.initState(1);
            mShopCartAdapterEdit.notifyDataSetChanged();
        }
        // The count is recomputed on every refresh so select-all compares against the current
        // rows.
        initEditNum(cartBPInfoEdit);
        // The normal adapter also redraws, because both lists show the same item objects.
        if (mShopCartAdapter != null) {
            mShopCartAdapter.notifyDataSetChanged();
        }

    }

    private void initEditNum(List<CartItemInfo> cartBPInfoEdit) {
        // Counts one per row plus each DP bundle's sub-items, for example rows A, B and a DP
        // bundle of 2 give 5.
        editTotalNum = 0;
        for (CartItemInfo cart : cartBPInfoEdit) {
            editTotalNum += 1;
            if (cart.isDPBudle()) {
                editTotalNum += cart.getDpBundleList().size();
            }
        }
    }

    private void initEditSelectedItem(int position) {
        List<CartItemInfo> itemInfoList = new ArrayList<CartItemInfo>();
        // Collects the selected rows from last to first, the same order createChooseList removes
        // them in.
        for (; position >= 0; position--) {
            CartItemInfo dbp = cartBPInfoEdit.get(position);
            if (dbp.isInEditSelect()) {
                itemInfoList.add(dbp);
            }
        }
        // The event id and type "3" tag this as an edit delete; a long-press delete uses type "4".
        PriceFormatter.reportItems(getContext(), itemInfoList, "100030101", "3");
    }

    private void initBundleList() {
        if (bundleList != null) {
            bundleList.clear();
        } else {
            bundleList = new ArrayList<String>();
        }
    }

    //初始化DiyGift数据
    private void initDiyGift() {
        // These holders received the gift data when they were built, so each one gets the new
        // answer here.
        if (shopCartListener != null) {
            shopCartListener.setQuerySbomDIYGift(querySbomDIYGift);
        }
        if (extendInfoView != null) {
            extendInfoView.setQuerySbomDIYGift(querySbomDIYGift);
        }

        if (vBottomView != null) {
            vBottomView.setQuerySbomDIYGift(querySbomDIYGift);
        }
    }

    //初始化DIY套装
    private void initDiyPackage() {
        // Same update for the DIY package answer.
        if (shopCartListener != null) {
            shopCartListener.setQuerySbomDIYPackageResp(querySbomDIYPackageResp);
        }

        if (extendInfoView != null) {
            extendInfoView.setQuerySbomDIYPackageResp(querySbomDIYPackageResp);
        }

        if (vBottomView != null) {
            vBottomView.setQuerySbomDIYPackageResp(querySbomDIYPackageResp);
        }

    }

    /**
     * The coupons of a coupon answer as the cart's lines hold them: the answer parses them into the
     * product pages' coupon class, the lines take the framework's, which has the same fields.
     */
    private static List<CouponCodeData> toCartCoupons(List<com.jallevio.client.common.entities.CouponCodeData> coupons) {
        // Converts by a JSON round-trip, so fields are matched by name and a field the target
        // class lacks is dropped.
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(coupons), new TypeToken<List<CouponCodeData>>() { }.getType());
    }

    private void setCouponVisibile(QueryCouponBySbomEntity couponBySbomEntity) {
        // The local name refers to the same list as couponCodeDatas, so it is cleared and refilled
        // in place.
        List<CouponCodeData> couponCodeGetData = couponCodeDatas;
        if (couponCodeGetData != null) {
            couponCodeGetData.clear();
            couponCodeDatas.addAll(toCartCoupons(couponBySbomEntity.getCouponCodeData()));
        }


        // Attaches coupons to items only when no attach pass is marked in progress. If the top
        // bar's coupon panel is open on a valid item, it then gets that item's updated coupons.
        if (cartInfo != null && !isDealCouponData) {
            final List<CartItemInfo> priceList = cartInfo.getItemInfos();
            setCouponVisibleProcess(priceList);
            // pos comes from the last CouponListEntity and must be a valid index into the current
            // items.
            if (cartTopBar != null && cartTopBar.isShowCoupon() && CommonUtils.isValidIndex(priceList, pos)) {
                cartTopBar.notifyCouponData(priceList.get(pos).getCouponCodeDataLocal());
            }
            adapterNotify();
            // Reset after every pass, so a later answer can attach again.
            isDealCouponData = false;
        }

    }

    private void setCouponVisibleProcess(List<CartItemInfo> priceList) {
        // Each item gets a new list of the coupons whose sbom code equals its item code. With
        // items A and B and two coupons for A, A gets 2 and B an empty list. With no items or no
        // coupons, every item gets null.
        if (!CommonUtils2.isListEmpty(priceList)
            && priceList.size() > 0 && !CommonUtils2.isListEmpty(couponCodeDatas)) {
            List<CouponCodeData> temp2;
            isDealCouponData = true;
            // Marks the pass in progress before any item is touched.
            for (int i = 0; i < priceList.size(); i++) {
                temp2 = new ArrayList<>();
                String sbomCode = priceList.get(i).getItemCode();
                if (couponCodeDatas != null) {
                    for (int j = 0; j < couponCodeDatas.size(); j++) {
                        if (sbomCode.equals(couponCodeDatas.get(j).getSbomCode())) {
                            temp2.add(couponCodeDatas.get(j));
                        }
                    }
                }
                priceList.get(i).setCouponCodeDataLocal(temp2);
            }

        } else {
            // A null item list would make this loop throw, so callers pass a list.
            for (int i = 0; i < priceList.size(); i++) {
                priceList.get(i).setCouponCodeDataLocal(null);
            }

        }
    }


    /**
     * 已勾选且需要置灰的商品，先取消勾选
     *
     * @param cartInfo
     * @return 是否发起了取消勾选请求
     */
    private boolean preDealOutOfStockPrd(CartInfo cartInfo) {
        // Collects items that are both greyed out and selected and sends one deselect request for
        // all of them. It returns true only when that request was sent, so the caller drops the
        // current answer and waits for the next.
        boolean isNeedPurchase;
        boolean isDifferential;
        boolean isValued;
        // A null item list sends nothing and returns false.
        List<CartItemInfo> priceList = cartInfo.getItemInfos();
        List<String> outofStockList = new ArrayList<>();
        if (priceList != null) {
            for (CartItemInfo bp : priceList) {
                isNeedPurchase = CartPriceUtils.isNeedPurchase(bp);
                isDifferential = CartPriceUtils.isDifferential(bp, isNeedPurchase);
                isValued = CartPriceUtils.isValued(bp, isNeedPurchase);
                //商品需要置灰并且是勾选情况
                if ((isDifferential || isValued) && bp.isSelected()) {
                    outofStockList.add(bp.getItemId());
                }
            }
        }
        // One request carries every such item, for example two greyed selected items give one
        // request with two ids.
        if (!CommonUtils2.isListEmpty(outofStockList)) {
            CartManager.getInstance(getContext()).disselectCartItemReq(outofStockList, extendAndAccidentData
              ,querySbomDIYPackageResp, querySbomDIYGift);
            return true;
        }
        return false;
    }

    private void refreshNormalAdapter(List<CartItemInfo> priceList) {
        // Created once with the first list and reused afterwards with the new list.
        if (mShopCartAdapter == null) {
            mShopCartAdapter =
                    new ShopCartAdapter(getContext(), priceList, viewClickListener,
                            checkListener, UIUtils.isFxScreen(getActivity()), isRing, isLarge,
                            this, deleteLongClickListener);
            shopcartList.setAdapter(mShopCartAdapter);
        } else {
            mShopCartAdapter.initListData(priceList);
            mShopCartAdapter.notifyDataSetChanged();
        }
        // The edit adapter redraws as well, since both show the same item objects.
        if (mShopCartAdapterEdit != null) {
            mShopCartAdapterEdit.notifyDataSetChanged();
        }
    }

    private void adapterNotify() {
        if (mShopCartAdapterEdit != null) {
            mShopCartAdapterEdit.notifyDataSetChanged();
        }
        if (mShopCartAdapter != null) {
            mShopCartAdapter.notifyDataSetChanged();
        }
    }

    private void processCartBp() {
        // Runs the same sbom code match as setCouponVisibleProcess over cartBPInfoAll; an item
        // with no matching coupon gets an empty list here, and null when there are no coupons at
        // all.
        if (!CommonUtils2.isListEmpty(cartBPInfoAll) && !CommonUtils2.isListEmpty(couponCodeDatas) && couponCodeDatas.size() > 0 && !isDealCouponData) {
            isDealCouponData = true;

            for (int i = 0; i < cartBPInfoAll.size(); i++) {
                List<CouponCodeData> temp = new ArrayList<>();
                String sbomCode = cartBPInfoAll.get(i).getItemCode();
                for (int j = 0; j < couponCodeDatas.size(); j++) {
                    if (sbomCode.equals(couponCodeDatas.get(j).getSbomCode())) {
                        temp.add(couponCodeDatas.get(j));
                    }
                }

                cartBPInfoAll.get(i).setCouponCodeDataLocal(temp);
            }
            adapterNotify();
            isDealCouponData = false;
        } else {
            // With no coupons, or a pass already marked in progress, every item's coupon list is
            // set to null.
            for (int i = 0; i < cartBPInfoAll.size(); i++) {
                cartBPInfoAll.get(i).setCouponCodeDataLocal(null);
                adapterNotify();
                isDealCouponData = false;
            }
        }
    }

    /**
     * 获取可选商品的选择状态的list
     *
     * @param cartInfo cartInfo
     * @return list
     */
    private List<String> getCheckList(CartInfo cartInfo) {
        // Keeps the ids of items that are selected and not greyed out; an item the server marks
        // selected but greys out is left unchecked.
        List<String> checkedCartIdList = new ArrayList<String>();
        if (cartInfo != null && !CommonUtils2.isListEmpty(cartInfo.getItemInfos())) {
            for (CartItemInfo priceInfo : cartInfo.getItemInfos()) {
                // 勾选且未置灰的商品
                if (priceInfo != null && priceInfo.isSelected()
                    && !CartPriceUtils.isDifferential(priceInfo, CartPriceUtils.isNeedPurchase(priceInfo))
                    && !CartPriceUtils.isValued(priceInfo, CartPriceUtils.isNeedPurchase(priceInfo))) {
                    checkedCartIdList.add(priceInfo.getItemId());
                }
            }
        }
        return checkedCartIdList;
    }

    private void getfreeInstallmentFlag(List<String> sbomCodeList) {
        // The answer reaches onSuccess as a CartPrdInstallmentFlagEntitiy.
        mShortCartManager.getinterestfreeInstallment(sbomCodeList, this);
    }

    @Override
    public void onSuccess(Object response) {

        // Installment flags and recommendation pages share this callback; the answer's type
        // chooses the handler.
        if (response instanceof CartPrdInstallmentFlagEntitiy) {
            onEvent((CartPrdInstallmentFlagEntitiy) response);
        }

        if (response instanceof PrdRecommendResponse) {
            // pageNum 1 replaces the recommendations; any later page appends.
            if (pageNum == 1) {
                onEvent((PrdRecommendResponse) response);
            } else {
                Logger2.Companion.info(TAG, "onSuccess   onEventLoadMore");
                onEventLoadMore((PrdRecommendResponse) response);
            }
        }
    }

    @Override
    public void onFail(int failCode, String failMsg) {
        Logger2.Companion.info(TAG, "onFail   code" + failCode + "      msg" + failMsg);
        // Only code 7778 is handled; other failures are just logged.
        if (failCode == 7778) {
            if (cartInfo.obtainErrorCode() == 1) {
                emptyLayout.setVisibility(View.VISIBLE);
                cartTopBar.setOperaLayoutVisibility(View.GONE);
                mEmptyView.setRecommendData(null);
            }
            // The page number steps back so the failed page is requested again; page 1 stays 1.
            if (pageNum > 1) {
                pageNum--;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartItemInfo cartItemInfo) {
        Logger2.Companion.info(TAG, "onEvent CartItemInfo");
        if (!isActivityExsit()) {
            return;
        }
        // A copy is kept, so later changes to the event object do not change selectCartItem.
        selectCartItem = new CartItemInfo();
        selectCartItem.init(cartItemInfo);
        if (cartItemInfo != null) {
            Extend extendItemInfo = cartItemInfo.getExtendItem();
            String activityName = getActivity().getClass().getSimpleName();
            boolean canLoadData = false;
            // The event is handled only when its parent activity name matches the host activity's
            // simple name.
            if (CommonUtils2.isTextNotEmpty(activityName)
                && activityName.equals(cartItemInfo.getParentActivity())) {
                // In CartActivity, visibility alone allows loading; in the tab host, the fragment
                // must also be listed there and tab index 3 must be current.
                if ("CartActivity".equals(getActivity().getClass().getSimpleName())) {
                    canLoadData = getUserVisibleHint();
                } else {
                    // Any host other than CartActivity is cast to TabHostActivity.
                    TabHostActivity tabHostActivity = (TabHostActivity) getActivity();
                    if (getUserVisibleHint()
                        && tabHostActivity.getFragments().contains(this)
                        && 3 == tabHostActivity.getCurrentTab()) {
                        canLoadData = true;
                    }
                }
            }

            if (canLoadData && null != extendItemInfo) {
                // In edit mode the first event for a sku creates an empty snapshot under it;
                // containsKey keeps later events from replacing it.
                if (currentState == 1
                    && !serverListPre.containsKey(String.valueOf(selectCartItem
                    .getSkuId()))) {

                    ArrayList<CartItemInfo> oldaccidentAdapterLists =
                        new ArrayList<CartItemInfo>();
                    serverListPre.put(
                        String.valueOf(cartItemInfo.getSkuId()),
                        oldaccidentAdapterLists);
                }
                // Opens the extend and accident chooser with the item's extend info built from its
                // current service list.
                showExtendView(
                    extendItemInfo
                        .getExtendInfoMessage(cartItemInfo
                            .getExtendAccidentList()), cartItemInfo);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartDelReturnEntity cartDelReturnEntity) {
        // A null entity counts as failure, which hides the progress view and shows the failure
        // toast.
        if (cartDelReturnEntity != null && cartDelReturnEntity.isSuccess()) {
            ToastUtils.getInstance().showToast(getActivity(),
                R.string.cart_del_success);
        } else {
            mProgressLayout.setVisibility(View.GONE);
            ToastUtils.getInstance().showToast(getActivity(),
                R.string.cart_del_fail);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartPostDataEntity cartPostDataEntity) {
        Logger2.Companion.info(TAG, "onEvent CartPostDataEntity entity:" + cartPostDataEntity + " " + getActivity());
        if (!isActivityExsit()) {
            return;
        }
        Logger2.Companion.info(TAG, "onEvent CartPostDataEntity mSkuCode:" + mSkuCode + " cartInfo:" + cartInfo);
        // A null entity re-queries only on the add-by-sku path before any cart answer has arrived.
        if (null == cartPostDataEntity) {
            if (CommonUtils2.isTextNotEmpty(mSkuCode) && cartInfo == null && null != mShortCartManager) {
                mShortCartManager.queryCartInfo();
            }
            return;
        }
        String activityName = getActivity().getClass().getSimpleName();
        Logger2.Companion.info(TAG,
                "onEvent CartPostDataEntity activity:" + activityName + " parentActivity:"
                        + cartPostDataEntity.getParentActivity());
        // Only events from this host activity count, so other cart screens do not react.
        if (CommonUtils2.isTextNotEmpty(activityName) && activityName
                .equals(cartPostDataEntity.getParentActivity())) {
            int actionType = cartPostDataEntity.getWhat();
            Logger2.Companion.info(TAG, "onEvent CartPostDataEntity what:" + actionType);
            // Only action 101 is handled. Success re-queries the cart; failure shows the too-full
            // toast for 31301, the blocking message otherwise, and ends the loading state.
            if (actionType == 101) {
                if (cartPostDataEntity.isSuccess()) {
                    mShortCartManager.queryCartInfo();
                    ToastUtils.getInstance().showToast(getContext(),
                            getString(R.string.add_prd_succ));
                } else {
                    // 31301 selects the too-full message; any other failure code shows the
                    // blocking text.
                    if (31301 == cartPostDataEntity.obtainResultCode()) {
                        ToastUtils.getInstance().showToast(getContext(),
                                getString(R.string.add_prd_too_full_new));
                    } else {
                        ToastUtils.getInstance().showToast(getContext(),
                                getString(R.string.shop_cart_blocking));
                    }
                    // Loading ends only on failure, because success leads to a new cart answer
                    // that ends it.
                    EventBus.getDefault().post(new CartShowLoadingEvent(false));
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartShowLoadingEvent cartShowLoadingEvent) {
        Logger2.Companion.info(TAG, "onEvent");
        // Showing loading disables editing and the bottom buttons; hiding it enables them again.
        if (cartShowLoadingEvent != null && cartShowLoadingEvent.isShowLoading()) {
            cartTopBar.setEditTvEnable(false);
            vBottomView.setButtonState(false);
            mProgressLayout.setVisibility(View.VISIBLE);
            // A loading event flagged by ismIsFromJiesuan closes itself after 5000 ms through
            // CLOSE_LOADING.
            if (cartShowLoadingEvent.ismIsFromJiesuan()) {
                mHandler.sendEmptyMessageDelayed(CLOSE_LOADING, 5000);
            }
        } else {
            cartTopBar.setEditTvEnable(true);
            vBottomView.setButtonState(true);
            mProgressLayout.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CouponCodeEntity couponCodeEntity) {
        if (!isPaused && couponCodeEntity != null) {
            // Only answers whose receive channel is 3 are handled here.
            if (3 != couponCodeEntity.getReceiveChannel()) {
                return;
            }
            handleCoupon(couponCodeEntity);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final QuerySbomDIYGift querySbomDIYGift) {
        // An empty gift list clears the flag on gift items and keeps the stored gift data.
        if (CommonUtils2.isListEmpty(querySbomDIYGift.getDiyGiftList())) {
            isDiyGift(false);
        } else {
            isDiyGift(true);
            // Stored first so the holders and adapters read the new answer.
            this.querySbomDIYGift = querySbomDIYGift;
            initDiyGift();
            if (this.querySbomDIYGift != null) {
                adapterNotify();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QuerySbomDIYPackageResp querySbomDIYPackageResp) {
        // Stored even when null, and then pushed to the holders.
        this.querySbomDIYPackageResp = querySbomDIYPackageResp;
        initDiyPackage();
        if (this.querySbomDIYPackageResp != null) {
            adapterNotify();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final AddQtyInNomal addQtyInNomal) {
        if (addQtyInNomal != null) {
            // When a request is needed, the quantity update goes to the server and the cart answer
            // follows; otherwise totals are recomputed locally and the summed quantity is
            // published.
            if (addQtyInNomal.ismNeedSendRequest()) {
                CartManager.getInstance(getContext()).updateNum(addQtyInNomal.getmCartIntemInfo(), addQtyInNomal.getRequestNum(),
                  extendAndAccidentData,querySbomDIYPackageResp, querySbomDIYGift);
            } else {
                // The recalculation uses the normal list, but the count below sums every item.
                ArrayMap<String, Object> map =
                        PriceFormatter.calculate(cartBPInfoNormal, cartInfo);
                BigDecimal totolPrice = null;
                if (map.get("totolPrice") instanceof BigDecimal) {
                    totolPrice = (BigDecimal) map.get("totolPrice");
                }
                vBottomView.setPrice(totolPrice, (int) map.get("selectTotalSize"));
                Logger2.Companion.info(TAG, "AddQtyInNomal:totolPrice=" + map.get("totolPrice"));
                // Sums getQty over all items, for example quantities 2, 1 and 3 publish 6.
                int goodNum = 0;
                if (!CommonUtils2.isListEmpty(cartBPInfoAll)) {
                    for (CartItemInfo i : cartBPInfoAll) {
                        goodNum += i.getQty();
                    }
                }
                setTotalNum(goodNum);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CalculatePrice calculatePrice) {
        // Ignored while detached.
        if (!isCanLoadData()) {
            return;
        }
        // Only recalculations started by check-all redraw the lists.
        if (calculatePrice != null && calculatePrice.isFromCheckAll()) {
            adapterNotify();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final DiyGiftGroupEntity diyGiftGroupEntity) {
        Logger2.Companion.info(TAG, "onEvent DiyGiftGroupEntity");
        if (!isActivityExsit()) {
            return;
        }
        String activityName = getActivity().getClass().getSimpleName();
        // Opens only for this host activity and a non-empty gift group list.
        if (CommonUtils2.isTextNotEmpty(activityName) && activityName
                .equals(diyGiftGroupEntity.getParentActivity()) && !CommonUtils2.isListEmpty(diyGiftGroupEntity.getDiyGiftGroupList())) {
            showDiyGiftPop(diyGiftGroupEntity.getDiyGiftGroupList(), diyGiftGroupEntity.getMainCartItem());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final DIYPackageGroupEntity diyPackageGroupEntity) {
        Logger2.Companion.info(TAG, "onEvent DIYPackageGroupEntity");
        if (!isActivityExsit()) {
            return;
        }
        String activityName = getActivity().getClass().getSimpleName();
        // Opens only for this host activity and a non-empty DIY group list.
        if (CommonUtils2.isTextNotEmpty(activityName) && activityName
                .equals(diyPackageGroupEntity.getParentActivity()) && !CommonUtils2.isListEmpty(diyPackageGroupEntity.getDiyGroups())) {
            showDiyPoP(diyPackageGroupEntity.getDiyGroups(), diyPackageGroupEntity.getCartItemInfo(), diyPackageGroupEntity.getPackageCode());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final DiyPrdNumChange diyPrdNumChange) {
        Logger2.Companion.info(TAG, "onEvent DiyPrdNumChange");
        if (diyPrdNumChange == null) {
            return;
        }
        if (!isActivityExsit()) {
            return;
        }
        // A change that needs a request is sent only for this host activity; a local change
        // recomputes totals whatever the parent.
        if (diyPrdNumChange.isNeedSendRequest()) {
            String activityName = getActivity().getClass().getSimpleName();
            if (CommonUtils2.isTextNotEmpty(activityName) && activityName
                    .equals(diyPrdNumChange.getParentActivity())) {
                Logger2.Companion.info(TAG, "onEvent DiyPrdNumChange update");
                CartManager.getInstance(getContext()).updateDiyPrdNum(diyPrdNumChange.getCartIntemInfo(), extendAndAccidentData,querySbomDIYPackageResp, querySbomDIYGift);
            }
        } else {
            // Same local recalculation and quantity sum as AddQtyInNomal.
            ArrayMap<String, Object> map =
                    PriceFormatter.calculate(cartBPInfoNormal, cartInfo);
            BigDecimal totolPrice = null;
            if (map.get("totolPrice") instanceof BigDecimal) {
                totolPrice = (BigDecimal) map.get("totolPrice");
            }
            vBottomView.setPrice(totolPrice, (int) map.get("selectTotalSize"));
            Logger2.Companion.info(TAG, "DiyPrdNumChange:totolPrice=" + map.get("totolPrice"));
            int goodNum = 0;
            if (!CommonUtils2.isListEmpty(cartBPInfoAll)) {
                for (CartItemInfo i : cartBPInfoAll) {
                    goodNum += i.getQty();
                }
            }
            setTotalNum(goodNum);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ExtendResEntity extendAndAccidentData) {
        // Hidden before the null check, so even an empty answer ends the progress view.
        mProgressLayout.setVisibility(View.GONE);
        if (extendAndAccidentData == null) {
            return;
        }
        this.extendAndAccidentData = extendAndAccidentData;
        // Each holder kept the older data, so the new answer is pushed to each one.
        if (shopCartListener != null) {
            shopCartListener.setmExtendAndAccidentData(extendAndAccidentData);
        }
        if (extendInfoView != null) {
            extendInfoView.setmExtendAndAccidentData(extendAndAccidentData);
        }
        if (vBottomView != null) {
            vBottomView.setExtendAndAccidentData(extendAndAccidentData);
        }
    }

    /**
     * Not annotated with Subscribe, so only onSuccess calls it, for page 1. It switches to state 2
     * and shows the first recommendation page, or the server error view for a null answer.
     */
    public void onEvent(PrdRecommendResponse response) {
        Logger2.Companion.info(TAG, new Gson().toJson(response));

        mProgressLayout.setVisibility(View.GONE);
        mProgressLayout.setVisibility(View.GONE);
        vBottomView.setVisibility(View.GONE);
        // The progress view and bottom bar are hidden before this check, even when detached.
        if (!isCanLoadData()) {
            return;
        }
        // A null page 1 is treated as a server error.
        if (response == null) {
            serverErrorShow();
            return;
        }
        responseCode = 0;
        // State 2 makes double-click and back-to-top act on the empty view.
        currentState = 2;
        mSid = response.getSid();
        if (response.getProductDetailList() != null) {
            // A null product list keeps the previous flag.
            isEmptyLoadMore = response.getProductDetailList().size() >= PAGE_SIZE;
        }
        mEmptyView.setRecommendData(response);
        mEmptyView.setRemindMsg(R.string.cart_empty_2);
        cartTopBar.refreshAll(currentState);
        // The bottom bar is reset with no items and a count of 0.
        vBottomView.initBottomState(null, null, checkedCartIdList, 0);
        // Waits 300 ms so the new content is laid out before scrolling to the top.
        mHandler.sendEmptyMessageDelayed(MSG_SCROLL_TOP, 300);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginError loginError) {
        // Every login error except 3002 reloads the cart.
        if (loginError.getErrorCode() != 3002) {
            mShortCartManager.queryCartInfo();
        }
    }

    /**
     * 显示延保和意外选择
     *
     * @param extendItem extendItem
     */
    private void showExtendView(ArrayList<Extend> extendItem, CartItemInfo itemInfo) {
        // Does nothing while the cover is visible, so only one pop-up shows at a time.
        if (viewCover.getVisibility() == View.VISIBLE) {
            return;
        }
        // Built once with the data held at that time; later calls update the item, edit flag and
        // extend list, then refresh it.
        if (extendInfoView == null) {
            extendInfoView =
                    new ShopCartExtendInfoView(getContext(), mShortCartManager,
                            extendAndAccidentData, mFragmentDialogOnDismissListener,
                            onClickExtendListener);
            extendInfoView.setExtendInfos(extendItem);
            extendInfoView.initView();
            extendInfoView.setmExtendAndAccidentData(extendAndAccidentData);
            extendInfoView.setQuerySbomDIYPackageResp(querySbomDIYPackageResp);
            extendInfoView.setQuerySbomDIYGift(querySbomDIYGift);
            extendInfoView.initCarItem(itemInfo);
            extendInfoView.resetIsEdit(currentState == 0);
        } else {
            // The item and edit flag are set before the extend list and refresh, so the refresh
            // draws the new item.
            extendInfoView.initCarItem(itemInfo);
            extendInfoView.resetIsEdit(currentState == 0);
            extendInfoView.setExtendInfos(extendItem);
            extendInfoView.refresh();
        }
        extendInfoView.show();
    }

    private void showDiyPoP(List<DIYGroup> lstDiyGroup, CartItemInfo cartItemInfo, String packageCode) {
        Logger2.Companion.info(TAG, "showDiyPoP");
        if (viewCover.getVisibility() == View.VISIBLE) {
            return;
        }
        // An empty package code is passed as null.
        packageCode = CommonUtils2.isTextEmpty(packageCode) ? null : packageCode;

        // A new view is built on every call, so the old reference is simply dropped.
        if (diyPackageSelectView != null) {
            diyPackageSelectView = null;
        }

        // The view receives the current service, package and gift data plus the shared dismiss
        // listener.
        diyPackageSelectView = new ShopCartDiyPackageSelectView(getContext(), getActivity().getSupportFragmentManager(),
                extendAndAccidentData, cartItemInfo, lstDiyGroup, packageCode, querySbomDIYPackageResp, diyPopClickListener, querySbomDIYGift, mFragmentDialogOnDismissListener);
    }

    private void showDiyGiftPop(List<CartDiyGiftGroup> cartDiyGiftGroupList, CartItemInfo cartItemInfo) {
        Logger2.Companion.info(TAG, "showDiyGiftPop");
        // Blocked while the cover is visible, like the other pop-ups.
        if (viewCover.getVisibility() == View.VISIBLE) {
            return;
        }
        if (diyGiftSelectView != null) {
            diyGiftSelectView = null;
        }
        // Built fresh for each event with the current service, package and gift data.
        diyGiftSelectView = new CartDiyGiftSelectView(getContext(), extendAndAccidentData, cartItemInfo,
                cartDiyGiftGroupList, querySbomDIYPackageResp, diyPopClickListener, querySbomDIYGift, mFragmentDialogOnDismissListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BindPhoneSession bindPhoneSession) {
        // Used both for bus events and for the session callback started in cloudHandler.
        doBindPhoneSession(bindPhoneSession);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Screen shape and ring state are read again and pushed to both adapters and the bottom
        // bar.
        boolean isFxScreen = UIUtils.isFxScreen(getActivity());
        isRing = (AppGlobals.getScreenType() == 2);
        boolean isLandscape = false;
        if (!isFxScreen) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                isLandscape = true;
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                isLandscape = false;
            } else {
                Logger2.Companion.warn(TAG, "onConfigurationChanged else");
            }
        }
        // The adapters store the new values and then redraw through adapterNotify.
        if (mShopCartAdapterEdit != null) {
            mShopCartAdapterEdit.setFXScreen(isFxScreen);
            mShopCartAdapterEdit.setRing(isRing);
        }
        if (mShopCartAdapter != null) {
            mShopCartAdapter.setFXScreen(isFxScreen);
            mShopCartAdapter.setRing(isRing);
        }
        adapterNotify();
        Logger2.Companion.info(TAG, "onConfigurationChanged:isFXScreen=" + isFxScreen + "--isLandscape=" + isLandscape);
        if (vBottomView != null) {
            vBottomView.resetGoBuyBtn(UIUtils.isFxScreen(getActivity()), isRing);
            vBottomView.handleShowSelectAll();
        }

        // An open delete popup is closed on any configuration change.
        if (deletePopupWindow != null && deletePopupWindow.isPopShow()) {
            deletePopupWindow.dismissPopup();
        }
        // The new screen size goes to the top bar, extend view and DIY gift view so they can
        // resize.
        int width = CommonUtils2.getScreenWidth(getActivity());
        int height = CommonUtils2.getScreenHeight(getActivity());

        if (cartTopBar != null) {
            cartTopBar.notifyIsLandWidth(width, height);
        }

        if (extendInfoView != null) {
            extendInfoView.notifyIsLandWidth(width, height, isPad());
        }

        if (diyGiftSelectView != null) {
            diyGiftSelectView.notifyIsLandWidth(width, height);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the extend view, bottom bar dialog and DIY package view; EventBus stays
        // registered until release.
        if (extendInfoView != null) {
            extendInfoView.dismiss();
        }
        if (vBottomView != null) {
            vBottomView.closeDialog();
        }
        if (diyPackageSelectView != null) {
            diyPackageSelectView.release();
        }
    }

    public void onEvent(CartPrdInstallmentFlagEntitiy installmentFlagEntitiy) {
        // Not annotated with Subscribe; onSuccess calls it, and the stored value is reused for
        // answers that do not request flags.
        cartPrdInstallmentFlaginfo = installmentFlagEntitiy;
        handlePrdInstallmentFlag(installmentFlagEntitiy);
    }

    /**
     * 处理服务器返回的分期免息标记数据
     *
     * @param cartPrdInstallmentFlaginfo
     */
    private void handlePrdInstallmentFlag(CartPrdInstallmentFlagEntitiy cartPrdInstallmentFlaginfo) {
        // Flags are applied by index: flag i goes to item i of cartInfo, a null flag gives 0, and
        // flags beyond the item count are ignored. For example, 3 flags for 2 items set two items.
        if (cartPrdInstallmentFlaginfo != null &&
                (!CommonUtils2.isListEmpty(cartPrdInstallmentFlaginfo.getInstallmentInfos())) && cartInfo.getItemInfos() != null) {
            List<InstallmentInfosBean> cartPrdInstallmentFlag = cartPrdInstallmentFlaginfo.getInstallmentInfos();
            if (cartPrdInstallmentFlag != null) {
                for (int i = 0; i < cartPrdInstallmentFlag.size(); i++) {
                    // Each index is checked against the current items, so a shorter cart never
                    // overflows.
                    if (CommonUtils.isValidIndex(cartInfo.getItemInfos(), i) && cartInfo.getItemInfos().get(i) != null) {
                        cartInfo.getItemInfos().get(i).
                                setInstallmentFlag(cartPrdInstallmentFlag.get(i) == null ? 0 : cartPrdInstallmentFlag.get(i).getInstallmentFlag());
                    }
                }
                // Only the normal adapter redraws, since flags show in normal mode.
                mShopCartAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Once the edit adapter exists, resuming always reloads the cart. In JallevioWapActivity, a
     * non-empty list reloads unless StatusBarUtils.shouldSkipRefresh says otherwise.
     */
    @Override
    public void onResume() {
        // Clears the pause flag, closes any delete popup, and reloads the cart whenever the edit
        // adapter exists or the global refresh flag is set after the first answer. In the activity
        // named in the check, a non-empty list reloads unless shouldSkipRefresh says otherwise.
        super.onResume();
        if (isPaused) {
            isPaused = false;
        }
        // A popup left open across a pause is closed.
        if (deletePopupWindow != null && deletePopupWindow.isPopShow()) {
            deletePopupWindow.dismissPopup();
        }
        if (mShopCartAdapterEdit != null) {
            // 刷新
            Constants.setCartNeedRefresh(true);
            queryData(true);
        }
        if (Constants.isCartNeedRefresh() && isInitializated) {
            Logger2.Companion.error(TAG, "onResume刷新购物车");
            Constants.setCartNeedRefresh(false);
            queryData(true);
        } else {
            // A NullPointerException during this check is logged and skips the reload.
            try {
                if (isActivityExsit() && getActivity().getClass().getSimpleName().equals("JallevioWapActivity")) {
                    if (mShopCartAdapter != null && !StatusBarUtils.shouldSkipRefresh(getContext())) {
                        if (!CommonUtils2.isListEmpty(mShopCartAdapter.getCartBPInfoList())) {
                            Logger2.Companion.info(TAG, "onResume refresh");
                            queryData(true);
                        }
                    }
                }
            } catch (NullPointerException e) {
                Logger2.Companion.info(TAG, "onResume exception");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // From here on, coupon handlers and receiveCoupon do nothing until onResume.
        isPaused = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEntity loginEntity) {
        if (loginEntity == null) {
            return;
        }
        // Only flag 5 is handled. State 1 refreshes coupons and requests the pending coupon; state
        // 0 starts a native login with request code 34.
        if (5 == loginEntity.obtainCurrentFlag()) {
            // The coupon query is sent before the receive request.
            if (1 == loginEntity.obtainLoginState()) {
                refreshCoupon();
                Logger2.Companion.warnIf(true, TAG, "entity.obtainLoginState()=" + loginEntity.obtainLoginState());
                receiveCoupon();
            } else if (loginEntity.obtainLoginState() == 0) {
                Logger2.Companion.warnIf(true, TAG, "entity.obtainLoginState()=" + loginEntity.obtainLoginState());
                LoginComponentUtils.nativeLoginForResult(getActivity(), 34);
            } else {
                Logger2.Companion.warn(TAG, "onEvent else");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity loginSuccessEntity) {
        if (loginSuccessEntity == null) {
            return;
        }
        Logger2.Companion.error(TAG, "login success 登录成功" + loginSuccessEntity.getLoginFrom());
        // Any running loading state ends on login success.
        EventBus.getDefault().post(new CartShowLoadingEvent(false));
        // 46, 51 and 10099 reload the cart, where 51 is the code passed when a cart answer needs
        // login; 34, the coupon login code, refreshes coupons.
        switch (loginSuccessEntity.getLoginFrom()) {
            case 46:
            case 51:
            case 10099:
                queryData(false);
                break;
            case 34:
                refreshCoupon();
                break;
            default:
                break;
        }
        // A cart-check login reloads as well, so with code 51 the cart can be queried twice.
        if (loginSuccessEntity.isCartCheck()) {
            queryData(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TabSelectEvent tabSelectEvent) {
        // Only a select of this fragment at position 3 acts, and only when the global refresh flag
        // is set; the flag is cleared before the query.
        if (tabSelectEvent != null && tabSelectEvent.getFragment() instanceof CartFragment) {
            if (tabSelectEvent.currentPosition() == 3) {
                if (Constants.isCartNeedRefresh()) {
                    Logger2.Companion.error(TAG, "onEvent TabSelectEvent 刷新购物车");
                    Constants.setCartNeedRefresh(false);
                    queryData(false);
                }
            }
        }
    }

    @Override
    public void getData() {
        Logger2.Companion.info(TAG, "getData mSkuCode:" + mSkuCode);
        // With a sku code from the arguments, the add-to-cart path drives loading, so no query
        // runs here.
        if (CommonUtils2.isTextEmpty(mSkuCode)) {
            if (mProgressLayout != null) {
                mProgressLayout.setVisibility(View.VISIBLE);
            }
            queryData(false);
        }
    }

    @Override
    public boolean isCanLoadData() {
        Logger2.Companion.info(TAG, "isCanLoadData " + getActivity() + " " + isAdded());
        // Attached to an activity and added; many handlers skip drawing when this is false.
        return getActivity() != null && isAdded();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartEventEntity cartEventEntity) {
        if (cartEventEntity != null) {
            int requestCode = cartEventEntity.obtainRequest();
            // Only request 2 redraws the lists.
            if (2 == requestCode) {
                adapterNotify();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CouponCodeData couponCodeData) {
        if (isPaused) {
            return;
        }
        // Stored for receiveCoupon; events during a pause are ignored.
        coupon = couponCodeData;
    }

    @Override
    public void setPrice() {
        // Delegates to the bottom bar's own recalculation.
        if (vBottomView != null) {
            vBottomView.setPrice();
        }
    }

    @Override
    public void isEdit(boolean isVisible) {
        if (vBottomView != null) {
            vBottomView.isEdit(isVisible);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CouponListEntity couponListEntity) {
        Logger2.Companion.info(TAG, "onEvent couponCodeDataLocal");
        if (couponListEntity == null || !isActivityExsit()) {
            return;
        }
        final List<CouponCodeData> couponCodeData = couponListEntity.getCouponCodeData();
        if (CommonUtils2.isListEmpty(couponCodeData)) {
            return;
        }

        // pos is taken before the activity check, so it is updated even for another screen's
        // event.
        pos = couponListEntity.getPos();
        String activityName = getActivity().getClass().getSimpleName();
        // Only this host activity's events fill the panel; the panel then opens and is checked
        // again after 200 ms.
        if (CommonUtils2.isTextNotEmpty(activityName) && activityName
                .equals(couponListEntity.getParentActivity())) {
            mCouponCodeDataLocal = couponCodeData;
            cartTopBar.initCouponCodeDatas(mCouponCodeDataLocal);
            cartTopBar.showCoupon();
            mHandler.sendEmptyMessageDelayed(COUPON_DIALOG, 200);
        }

    }


    /**
     * 显示添加实名制认证dialog
     */
    private void showAuthNameDialog() {
        // Built once and shown again later; CloseDialogEvent and the dismiss listener go with it.
        if (authNameDialog == null) {
            authNameDialog = DialogFactory.showDialog(getActivity(),
                R.string.pop_cancel,
                R.string.pop_auth, R.string.coupon_no_name, goToAuthName,
                new CloseDialogEvent(), mFragmentDialogOnDismissListener);
        } else {
            authNameDialog.show();
        }
    }

    /**
     * 显示绑定手机dialog
     */
    private void showAuthPhoneDialog() {
        // Same pattern as showAuthNameDialog, using goToAuthPhone as the positive action.
        if (authPhoneDialog == null) {
            authPhoneDialog = DialogFactory.showDialog(
                    getActivity(), R.string.pop_cancel, R.string.pop_bind,
                    R.string.coupon_unbound_phone, goToAuthPhone,
                    new CloseDialogEvent(), mFragmentDialogOnDismissListener);
        } else {
            authPhoneDialog.show();
        }
    }

    /**
     * 领取优惠券
     */
    @Override
    public void receiveCoupon() {
        // Needs a stored coupon and an active fragment; the answer arrives as a CouponCodeEntity
        // through handleCoupon.
        if (coupon != null && !isPaused) {
            mShortCartManager.getCouponCode(coupon.obtainActivityCode(), coupon.obtainBatchCode()
                , LoginUtils.isUserLoggedIn(getContext()));
        }
    }

    public void refreshCoupon() {
        // Requests coupons for the main sbom codes with the logged-in flag fixed to true.
        if (cartInfo != null && !isPaused) {
            mShortCartManager.queryCouponBySbomsList(cartInfo.getMainSbomCodeList(), true);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserCenterRefreshEvent userCenterRefreshEvent) {
        // Only a network error (code 2) reloads on this event.
        if (responseCode == 2) {
            refreshData();
        }
    }

    private void refreshData() {
        // Shows the progress view first, since queryData hides only the bottom bar.
        mProgressLayout.setVisibility(View.VISIBLE);
        queryData(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QueryCouponBySbomEntity couponBySbomEntity) {
        // Pages are ignored while paused, so a pause between pages loses the earlier ones.
        if (isPaused) {
            return;
        }
        // 分页返回的优惠券先累积，最后一页返回后统一处理
        if (couponBySbomEntity != null && couponBySbomEntity.isSuccess()
            && couponBySbomEntity.getWhichPage() == 1 && currentState == 0 && list != null) {
            // Only successful answers of page type 1 in state 0 count, and each non-empty page is
            // appended.
            if (!CommonUtils2.isListEmpty(couponBySbomEntity.getCouponCodeData())) {
                list.addAll(couponBySbomEntity.getCouponCodeData());
            }
            // Waits for the page marked last; a last page with nothing collected changes nothing.
            if (!couponBySbomEntity.getIsLast() || list.isEmpty()) {
                return;
            }
            // The answer's data is replaced with all collected pages before the coupons are
            // attached.
            couponBySbomEntity.setCouponCodeData(list);
            setCouponVisibile(couponBySbomEntity);
            // Cleared after setCouponVisibile has copied the coupons through toCartCoupons, so the
            // next sequence starts empty.
            list.clear();
        }
    }

    @Override
    public void setCurrentState(int currentState) {
        // Lets the top bar and other views change the state directly; no view is redrawn here.
        this.currentState = currentState;
    }

    class EmptyRefreshListener implements RefreshScrollView.RefreshListener { // 空购物车界面刷新


        @Override
        public void onRefresh() {
            // Without a network a toast shows and the empty view's refresh stops at once.
            if (!CommonUtils2.isNetworkConnected(getActivity())) {
                ToastUtils.getInstance().showShortToastResId(getActivity(), R.string.info_common_outnetwork_pullwarning);
                mEmptyView.stopNetErrorRefresh();
            } else {
                // After 500 ms, paging restarts at page 1 with an empty mSid, and the next answer
                // is marked for reporting.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Logger2.Companion.info(TAG, "空购物车下拉刷新");
                        mEmptyView.hideView();
                        // Resetting here means shopCartNoData requests page 1 when the empty
                        // answer arrives.
                        pageNum = 1;
                        mSid = "";
                        isPullRefreshingEmpty = true;
                        isFirstLoadOrRefresh = true;
                        queryData(false);
                    }
                }, 500);
            }

        }
    }

    @Override
    public void setFreshcart(boolean isFreshcart, int parent) {
        // The parent value is not used; any true request reloads.
        if (isFreshcart) {
            queryData(false);
        }
    }

    public void scroll2Top() {
        doScroll2Top();
    }

    @Override
    public void backToTop() {
        // Scrolls only when the page top is visible and no fragment dialog is showing.
        super.backToTop();
        // doScroll2Top picks the list from currentState.
        if (mPageIsTopVisible() && !mFragmentDialogIsShow) {
            doScroll2Top();
        }
    }

    @Override
    public void release() {
        Logger2.Companion.info(TAG, "release");
        // Unregistered first, so no bus event reaches the fragment while its parts are released.
        EventBus.getDefault().unregister(this);
        super.release();
        if (vBottomView != null) {
            vBottomView.release();
        }
        if (mShortCartManager != null) {
            // The manager's handler thread is quit here as well.
            mShortCartManager.quitHandlerThread();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            // The handler is set to null after its messages are removed, and later uses check it
            // for null.
            mHandler = null;
        }
        if (cartTopBar != null) {
            cartTopBar.dismissCoupon();
        }
        if (mShopCartAdapter != null) {
            mShopCartAdapter.releaseObj();
        }
    }

    // 双击刷新购物车
    public void doubleClickRefresh() {
        Logger2.Companion.info(TAG, "doubleClickRefresh:currentState=" + currentState);
        // State 0 jumps to the top and starts the list refresh, state 2 starts the empty view
        // refresh, and edit mode does nothing.
        switch (currentState) {
            case 0:
                shopcartList.setSelection(0);
                shopcartList.startRefreshing();
                break;
            case 2:
                mEmptyView.startRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshLandscape(boolean isLandscape) {
        super.refreshLandscape(isLandscape);
    }

    @Override
    public void refreshTimingRush(int position) {
        // Clears the timed-rush rule of the item at the given index and redraws both lists; the
        // index must be valid for the current items.
        if (cartInfo != null && cartInfo.getItemInfos() != null) {
            cartInfo.getItemInfos().get(position).setTimingRushBuyRule(null);
            adapterNotify();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        Logger2.Companion.info(TAG, "isVisibleToUser" + isVisibleToUser);
        // On becoming visible with the empty layout shown, the empty view scrolls to the top.
        if (isVisibleToUser) {
            if (null != emptyLayout && emptyLayout.getVisibility() == View.VISIBLE) {
                mHandler.sendEmptyMessage(MSG_SCROLL_TOP);
            }
        }

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("setUserVisibleHint\u5237\u65b0\u8D2D\u7269\u8F66").append(Constants.isCartNeedRefresh());
        Logger2.Companion.info(TAG, stringBuilder.toString());
        // A pending global refresh runs only after the first answer, and the flag is cleared
        // before the query.
        if (Constants.isCartNeedRefresh() && isInitializated) {
            Constants.setCartNeedRefresh(false);
            queryData(false);
        }
    }

    public void setHaveFAndFromNegativeScreen(int f, boolean negaive) {
        // haveF drives the back button: 0 or 2 finishes, 1 goes to the home page.
        this.haveF = f;
        this.isFromNegativeScreen = negaive;
    }
}
