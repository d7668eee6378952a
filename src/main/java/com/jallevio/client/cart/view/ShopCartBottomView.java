/*
 * Drives the shopping cart's bottom bar: the select-all checkbox, the total price text and a
 * button that checks out in normal mode or deletes in edit mode. Select-all in normal mode updates
 * the valid items locally through PriceFormatter, then sends a select or deselect request through
 * CartManager. A checkout click runs a chain of checks: the employee-zone limit, an empty
 * selection, at most MAX_BUY_NUM items, the failure-goods dialog, and a local and then a server
 * login check. The server's answer arrives in postResult, which opens the buy page or the login
 * page. The view registers with EventBus when built, gets price totals through onEvent, and must
 * be released to unregister.
 */
package com.jallevio.client.cart.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.huawei.jallevio.data.bean.CartInfo;
import com.huawei.jallevio.data.bean.CartItemInfo;
import com.huawei.jallevio.data.bean.ExtendResEntity;
import com.huawei.jallevio.data.bean.QuerySbomDIYGift;
import com.huawei.jallevio.data.bean.QuerySbomDIYPackageResp;
import com.huawei.jallevio.data.manager.CartManager;
import com.jallevio.client.cart.R;
import com.jallevio.client.cart.analytcs.HiAnalytcsCart;
import com.jallevio.client.cart.entities.CalculatePrice;
import com.jallevio.client.cart.entities.CartCalcuPriceEntity;
import com.jallevio.client.common.entities.ResponseBean;
import com.huawei.jallevio.data.bean.MemberStatusResBean;
import com.jallevio.client.framework.constant.Constants;
import com.jallevio.client.monitor.HiAnalyticsCart;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.CommonDialogBuilder;
import unnamed.CommonUtils2;
import unnamed.DialogFactory;
import unnamed.LoginComponentUtils;
import unnamed.Logger2;
import unnamed.PriceFormatter;
import com.huawei.jallevio.network.HttpManager;
import com.jallevio.client.framework.callback.ITaskDataCallBack;
import com.jallevio.client.framework.runnable.LoginStatusRequest;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * 注意：
 * 1，底部结算用于显示所有选中商品的金额总和。
 */
public class ShopCartBottomView extends RelativeLayout implements ITaskDataCallBack {

    /**
     * A checkout with 31 chosen products shows the shop_buy_tip toast and stops, while 30 go on to
     * getFailPrds.
     */
    private static final int MAX_BUY_NUM = 30; // 购物车结算的时候最多能选择商品的个数

    private static String TAG = "ShopCartBottomView";

    /**
     * Passed as the interval to BaseUtils.isRepeatClick in the buy click handler, so a second tap
     * within one second is ignored.
     */
    private final Long INTERVAL_1S = 1000L;

    /**
     * Select-all state for normal mode, set by freshSelectAllBt and resetBottomViewInNormal;
     * isEditSelectAll holds the separate edit-mode state, which isEdit(true) resets to false.
     */
    private boolean isSelectAll;

    private boolean isEditSelectAll;

    private Context mContext;

    private ImageView vAllSelect;

    /**
     * 判断如果结算按钮显示时可用
     **/
    private boolean invalidState;

    private TextView vBuyText;

    private TextView deleteTextView;

    private TextView vPriceText;

    /**
     * 结算按钮
     **/
    private RelativeLayout vBuyButton;

    /**
     * 显示区分全选按钮与结算按钮
     **/
    private RelativeLayout vNormalPrice;

    private RelativeLayout buyButtonParent;

    private RelativeLayout selectAllLayout;

    private TextView mTvTotal;

    private TextView slectAllTv;

    /**
     * 结算事件。
     */
    private BottomClickListener buttomClickListener;

    private IActivityDialogShowChangeListener activityDialogShowChangeListener;

    /**
     * Last selected count passed to setPrice or resetBottomViewInNormal; isEdit(false) puts it
     * back on the button after editing.
     */
    private int productsNum;

    /**
     * Replaced by initBottomState, setChosenProducts, nativeCalutePrice and the buy click; while
     * it is null or empty, both setPrice overloads and onEvent show a zero price whatever total
     * they get.
     */
    private List<CartItemInfo> chosenProducts;

    /**
     * Valid items from initBottomState; the select-all request sends their SKU list and
     * nativeCalutePrice recomputes over them.
     */
    private List<CartItemInfo> normalProducts;

    /**
     * Created on first use and kept, so later calls show the same dialog instance.
     */
    private Dialog deleteDialog;

    private Dialog alertDialog;

    private boolean isEditModel = false;

    private FailureGoodsView mCartFailPrdsEvent;

    /**
     * 购物车信息。
     */
    private CartInfo cartInfo;

    /**
     * Set by getFailPrds: non-null when the failure-goods view reported failed items, null
     * otherwise; postResult uses it to pick removeAndBuy or goToBuy.
     */
    private HiAnalytcsCart hiAnalytcsCart;

    private ExtendResEntity mExtendAndAccidentData;

    private QuerySbomDIYPackageResp querySbomDIYPackageResp;

    private QuerySbomDIYGift querySbomDIYGift;

    /**
     * Both flags are recomputed on each checkout click by isErroInCartItemInfos and are only read
     * right after it.
     */
    private boolean isErro;

    private boolean isHasChooseEmployee;

    private List<CartItemInfo> cartItemInfos;

    /**
     * 购买按钮监听事件。
     */
    private OnClickListener buttonClickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            // Taps within INTERVAL_1S of the last one are dropped before any state is read.
            if (BaseUtils.isRepeatClick(INTERVAL_1S, 23)) {
                return;
            }

            // In edit mode the button deletes, and the deletion is left to the listener from
            // addSelectAllListener, which must be set by then.
            if (isEditModel) {
                // 如果是在编辑模式下
                buttomClickListener.doDelete();
            } else {
                if (cartInfo != null) {
                    // The selection and item list are refreshed from cartInfo at each click; with
                    // a null cartInfo the older chosenProducts still feeds the count check below.
                    chosenProducts = cartInfo.getCheckedItems();
                    cartItemInfos = cartInfo.getItemInfos();
                    if (!CommonUtils2.isListEmpty(cartItemInfos)) {
                        handleHiAnalytics();// 结算时的商品数据上报
                        isErroInCartItemInfos();
                        // The employee-zone check comes before the empty-selection check, so a
                        // blocked employee-zone selection gets the purchase-limit toast rather
                        // than the dialog.
                        if (isErro && isHasChooseEmployee) {
                            ToastUtils.getInstance().showToast(mContext, R.string.exceeds_the_purchase_limit);
                            return;
                        }
                        // With no checked items the prompt dialog is prepared and checkout stops
                        // here.
                        if (CommonUtils2.isListEmpty(chosenProducts)) { // 如果没有选中的商品，提示
                            showNoProNotifyDialog(); // 提示用户选择需要购买的商品
                            return;
                        }
                    }
                }
                if (chosenProducts != null && chosenProducts.size() > MAX_BUY_NUM) {
                    ToastUtils.getInstance().showToast(mContext, R.string.shop_buy_tip);
                    return;
                }
                // Only reached once every earlier check has passed; the failure-goods and login
                // steps go on from here.
                getFailPrds();
            }
        }
    };

    /**
     * 全选按钮监听事件。
     */
    private OnClickListener selectAllClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            Logger2.logger.info(TAG, "selectAllClick " + isEditModel + invalidState);

            // Reports the action rather than the state: "0" when the current mode's box is
            // checked, so the click clears it, and "1" when it is not.
            String isSelect = (isEditModel ? isEditSelectAll : isSelectAll) ? "0" : "1";
            HiAnalyticsCart analytcs = new HiAnalyticsCart(isSelect, "1");
            // 全选按钮
            HiAnalyticsControl.onEvent(getContext(), "100031201", analytcs);

            // Edit mode only toggles the local edit-selection flag and tells the listener; no
            // server request is sent.
            if (isEditModel) {
                // 编辑状态，编辑界面全选按钮点击。
                initSelectAll(!isEditSelectAll);
                buttomClickListener.isSelectAll(isEditSelectAll);
            } else {
                // invalidState is true only after initBottomState got a non-empty list of valid
                // items, so with none the click does nothing.
                if (!invalidState) {
                    return;
                }
                if (CommonUtils2.isFastClick(20)) {
                    return;
                }
                // 多商品全选/反选
                if (isSelectAll) {
                    // 已经全选则全部反选
                    nativeCalutePrice();
                    // The branch uses isSelectAll as read before nativeCalutePrice, which may
                    // change it through freshSelectAllBt. The local price and checkbox update
                    // first, and the server request for every valid SKU follows.
                    CartManager.getInstance(getContext()).disselectCartItemReq(
                            PriceFormatter.toSkuList(normalProducts), mExtendAndAccidentData,
                            querySbomDIYPackageResp, querySbomDIYGift);
                } else {
                    // 未全选则全部选中
                    nativeCalutePrice();
                    CartManager.getInstance(getContext()).selectCartItemReq(
                            PriceFormatter.toSkuList(normalProducts), mExtendAndAccidentData, 
                            querySbomDIYPackageResp, querySbomDIYGift);
                }
                // Posted after either request so subscribers recalculate, marked as coming from a
                // select-all action.
                CalculatePrice calculatePrice = new CalculatePrice();
                calculatePrice.resetFromCheckAll(true);
                EventBus.getDefault().post(calculatePrice);
            }
        }
    };

    /**
     * 构造函数。
     *
     * @param context 上下文。
     */
    public ShopCartBottomView(Context context) {
        this(context, null);
    }

    /**
     * 构造函数。
     *
     * @param context 上下文。
     * @param attrs 属性集。
     */
    public ShopCartBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造函数。
     *
     * @param context 上下文。
     * @param attrs 属性集。
     * @param defStyleAttr 风格。
     */
    public ShopCartBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Field initializers run right after super(), so both click listeners exist before
        // addListener. initView must run before addListener because it looks up the layouts the
        // listeners attach to.
        this.mContext = context;
        initView();
        addListener();
    }

    private void addListener() {
        selectAllLayout.setOnClickListener(selectAllClickListener);
        buyButtonParent.setOnClickListener(buttonClickListener);
    }

    /**
     * 组件购买参数。
     *
     * @return HiAnalytcsCart 分析事件对象参数。
     */
    private HiAnalytcsCart buyParameters() {
        // Builds the analytics parameters from the current chosenProducts; getFailPrds keeps the
        // result in hiAnalytcsCart.
        return PriceFormatter.buildAnalyticsParams(chosenProducts);
    }

    private void checkLoginState() {
        // A local logged-out state opens login right away; otherwise the server is asked, and the
        // answer comes back to postResult, or to onError on failure.
        if (!BaseUtils.isLoggedIn(getContext())) {
            toLogin();
        } else {
            // 已经登录则发起登录状态校验请求
            LoginStatusRequest request = new LoginStatusRequest(this, mContext);
            HttpManager.enqueue(request.prepareRequest(), request.getHttpCallback());
        }
    }

    /**
     * 点击购物车商品结算时的检查。 <br/>
     * 1，首先检查失效商品。<br/>
     * 2，是否登录账号。<br/>
     */
    private void getFailPrds() {
        // Built once and reused; its settlement button closes the dialog and runs the same login
        // check as the direct path.
        if (mCartFailPrdsEvent == null) {
            mCartFailPrdsEvent = new FailureGoodsView(mContext, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = v.getId();
                    if (id == R.id.cancel_bt) {
                        mCartFailPrdsEvent.dissDialog();
                    } else if (id == R.id.settlement_bt) {
                        // 结算时的登录状态检测，没有登录进入登录页面。
                        mCartFailPrdsEvent.dissDialog();
                        checkLoginState();
                    } else {
                        Logger2.logger.warn(TAG, "getFailPrds else");
                    }
                }
            }, activityDialogShowChangeListener);
        }

        // A false result means no failed products, so login checking starts at once. A true result
        // leaves the next step to the dialog's settlement button and keeps analytics parameters so
        // postResult takes the removeAndBuy route.
        if (!mCartFailPrdsEvent.getFailPrds(cartInfo)) {
            hiAnalytcsCart = null;
            // 进入检查状态。
            checkLoginState();
        } else {
            hiAnalytcsCart = buyParameters();
        }
    }

    /**
     * 登录状态查询结果的处理，需要在主线程进行。
     *
     * @param responseBaseBean 返回的对象。
     */
    @Override
    public void postResult(final ResponseBean responseBaseBean) {
        // The result is dropped unless the context is an Activity, because an Activity is needed
        // to get back onto the UI thread.
        if (mContext == null) {
            return;
        }

        if (!(mContext instanceof Activity)) {
            return;
        }

        Activity activity = (Activity) mContext;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() { // SUPPRESS CHECKSTYLE

                // Any other response type, or null, is ignored without opening login.
                if (responseBaseBean == null || !(responseBaseBean instanceof MemberStatusResBean)) {
                    return;
                }

                MemberStatusResBean memberStatusResBean = (MemberStatusResBean) responseBaseBean;

                // A successful member status opens the buy page, on either route; any other status
                // sends the user to login.
                if (memberStatusResBean.isSuccess()) {
                    // 去结算
                    if (hiAnalytcsCart != null) {
                        removeAndBuy(hiAnalytcsCart);
                    } else {
                        goToBuy();
                    }
                } else {
                    Logger2.logger.info(TAG, "loginStatus is false ");
                    // 进入登录界面
                    toLogin();
                }
            }
        });
    }

    /**
     * 去结算。
     */
    private void goToBuy() {
        // Clears the cart refresh flag before leaving for the buy page.
        Constants.setCartNeedRefresh(false);
        PriceFormatter.buildAnalyticsParams(chosenProducts);
        PriceFormatter.goToBuyPage(mContext);
    }

    /**
     * 进入订单页。
     *
     * @param hiAnalytcsCart 统计对象。
     */
    private void removeAndBuy(HiAnalytcsCart hiAnalytcsCart) {
        // 进入订单页
        Constants.setCartNeedRefresh(false);
        PriceFormatter.goToBuyPage(mContext);
    }

    /**
     * 处理购物车里面数据。
     */
    private void handleHiAnalytics() { // 购物车结算按钮商品数据上报
        // Only non-null, selected items are reported, so the report can be empty when nothing is
        // checked.
        List<CartItemInfo> cartListItem = new ArrayList<>();
        // 从购物车中获取已经选中的商品进行上报
        int cartItemInfosSize = cartItemInfos.size();
        for (int i = 0; i < cartItemInfosSize; i++) {
            CartItemInfo cartItemInfo = cartItemInfos.get(i);
            if (cartItemInfo == null) {
                continue;
            }
            if (cartItemInfo.isSelected()) {
                cartListItem.add(cartItemInfo);
            }
        }
        PriceFormatter.reportItems(mContext, cartListItem, "100030401", null);
    }

    private void initView() {
        // Registered for the view's whole life; release must be called, or the bus keeps this view
        // and its context reachable.
        EventBus.getDefault().register(this);
        setOnClickListener(null); // 防止事件向下传递
        setBackgroundColor(getResources().getColor(R.color.jallevio_white));

        // The layout must be inflated into this view before the findViewById calls below can find
        // its children.
        inflate(mContext, R.layout.view_shopcart_bottom, this);
        vAllSelect = findViewById(R.id.shopcart_select_all_btn);

        vNormalPrice = findViewById(R.id.shopcart_normal_price_view);
        vPriceText = findViewById(R.id.shopcart_price_text);

        vBuyButton = findViewById(R.id.shopcart_buy_btn);
        vBuyText = findViewById(R.id.shopcart_buy_txt);
        deleteTextView = findViewById(R.id.shopcart_delete_txt);
        buyButtonParent = findViewById(R.id.rel_shopcart_buy_btn);
        selectAllLayout = findViewById(R.id.rel_select_all);
        mTvTotal = findViewById(R.id.tv_total);
        slectAllTv = findViewById(R.id.textView);
    }

    /**
     * 购物车校验。
     * <p>
     * 只有为员工专享区的时候才提示
     */
    private void isErroInCartItemInfos() {
        // Starts true and is cleared by the first selected item whose invalid cause is not 8. The
        // employee-zone flag starts false and is set by any selected item of type "HE".
        isErro = true;
        isHasChooseEmployee = false;
        // Example: the only selected items are an "HE" item and an item with invalid cause 8, so
        // both flags end true and checkout is blocked. Adding a selected item with cause 0 clears
        // isErro and lets checkout go on.
        for (CartItemInfo cart : cartItemInfos) {
            if ("HE".equals(cart.getItemType()) && cart.isSelected()) {
                isHasChooseEmployee = true;
            }
            // 选中项中存在失效原因不为 8 的商品时不算错误
            if (cart.getInvalidCauseReason() == 8 && cart.isSelected() || !cart.isSelected()) {
                continue;
            }
            isErro = false;
        }
    }

    private void nativeCalutePrice() {
        // Flips the selection of every valid item to the opposite of the current select-all state,
        // then reads the recalculated map.
        PriceFormatter.selectAllItems(normalProducts, !isSelectAll);
        ArrayMap<String, Object> arrayMap;
        arrayMap = PriceFormatter.calculate(normalProducts, cartInfo);

        Object isAllSelected = arrayMap.get("allSelected");
        if (isAllSelected instanceof Boolean) {
            freshSelectAllBt((Boolean) isAllSelected);
        }

        Object selecteList = arrayMap.get("selecteList");
        // A value that is missing or not a List becomes null, which makes setPrice show a zero
        // price.
        setChosenProducts(selecteList instanceof List ? (List<CartItemInfo>) selecteList : null);

        Object totolPrice = arrayMap.get("totolPrice");
        // The selected count is unboxed directly from the map, so the calculation has to supply
        // "selectTotalSize" as an Integer.
        setPrice(totolPrice instanceof BigDecimal ? (BigDecimal) totolPrice : null,
                (int) arrayMap.get("selectTotalSize"));
    }

    /**
     * 添加按钮监听事件。
     *
     * @param buttomClickListener 底部页面点击事件。
     * @param dialogListener 顶层页面对话框监听事件。
     */
    public void addSelectAllListener(BottomClickListener buttomClickListener,
                                     IActivityDialogShowChangeListener dialogListener) {
        // Both listeners are needed before delete, select-all in edit mode, or any dialog that
        // reports its dismissal.
        this.buttomClickListener = buttomClickListener;
        this.activityDialogShowChangeListener = dialogListener;
    }

    /**
     * 关闭弹出事件。
     */
    public void closeDialog() {
        if (mCartFailPrdsEvent != null) {
            mCartFailPrdsEvent.dissDialog();
        }
    }

    /**
     * 更新全选按钮。
     *
     * @param isSelect 是否选择。
     */
    public void freshSelectAllBt(boolean isSelect) {
        // Stores the state as well as updating the icon, so the next select-all click chooses its
        // branch from it.
        this.isSelectAll = isSelect;
        if (isSelectAll) {
            vAllSelect.setImageResource(R.drawable.cbtn_check_on_normal);
        } else {
            vAllSelect.setImageResource(R.drawable.cbtn_check_off_normal);
        }
    }

    /**
     * 控制全选文字的显示。
     */
    public void handleShowSelectAll() {
        // The "select all" label is hidden when a large system font is on, so it does not crowd
        // the bar.
        slectAllTv.setVisibility(!FontUtils.isLargeFont() ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化底部信息。
     *
     * @param chosenProducts 选中项。
     * @param normalItems 有效商品项。
     * @param selectedCodes 用于判断是否全选的编码列表。
     * @param selectTotalSize 数量。
     */
    public void initBottomState(List<CartItemInfo> chosenProducts, List<CartItemInfo> normalItems,
                                List<String> selectedCodes, int selectTotalSize) {
        // Set from selectTotalSize first; in the non-empty branch resetBottomViewInNormal then
        // overwrites it with PriceFormatter.getTotalNum().
        updateButtonNum(selectTotalSize);

        // With no valid items the bar is disabled, and an empty price event is posted so onEvent
        // refreshes the price text.
        if (CommonUtils2.isListEmpty(normalItems)) {
            invalidState = false;
            vAllSelect.setImageResource(R.drawable.cbtn_check_disable);
            EventBus.getDefault().post(new CartCalcuPriceEntity());
        } else {
            invalidState = true;
            this.chosenProducts = chosenProducts;
            normalProducts = normalItems;
            // Whether every valid item counts as selected is worked out from the code list that
            // was passed in.
            boolean isAllSelected = PriceFormatter.isAllSelected(normalProducts, selectedCodes);
            resetBottomViewInNormal(isAllSelected, this.chosenProducts, PriceFormatter.getTotalNum());
        }
    }

    /**
     * 全选按钮更新。
     *
     * @param isSelect 是否选中。
     */
    public void initSelectAll(final boolean isSelect) {
        // Changes only the edit-mode flag and icon; isSelectAll is left as it was for when editing
        // ends.
        isEditSelectAll = isSelect;
        vAllSelect.setImageResource(isEditSelectAll ? R.drawable.cbtn_check_on_normal
                : R.drawable.cbtn_check_off_normal);
    }

    /**
     * 切换编辑按钮。<br/>
     * 切换底部页面显示状态。
     *
     * @param isEdit true 编辑， false 结束编辑。
     */
    public void isEdit(boolean isEdit) {
        // Entering edit mode always starts with the edit select-all cleared and hides the price
        // area; leaving it restores the icon and count from the normal-mode fields.
        isEditModel = isEdit;

        if (isEdit) {
            // 切换编辑删除状态
            vBuyButton.setBackground(mContext.getResources().getDrawable(
                    R.drawable.cart_btn_edit_delete_bg));

            isEditSelectAll = false;
            vAllSelect.setImageResource(R.drawable.cbtn_check_off_normal);

            vBuyText.setText(getResources().getString(R.string.go_delete));

            deleteTextView.setVisibility(View.VISIBLE);
            vBuyText.setVisibility(View.GONE);
            vNormalPrice.setVisibility(View.GONE);
        } else {
            vBuyButton.setBackground(mContext.getResources().getDrawable(R.drawable.cart_btn_go_buy_bg));

            deleteTextView.setVisibility(View.GONE);
            vBuyText.setVisibility(View.VISIBLE);

            // A bar with no valid items comes back disabled with a zero count, whatever
            // productsNum holds.
            if (!invalidState) {
                // 不可操作状态
                vAllSelect.setImageResource(R.drawable.cbtn_check_disable);
                updateButtonNum(0);
                vNormalPrice.setVisibility(View.VISIBLE);
            } else {
                // 正常状态
                if (isSelectAll) {
                    vAllSelect.setImageResource(R.drawable.cbtn_check_on_normal);
                } else {
                    vAllSelect.setImageResource(R.drawable.cbtn_check_off_normal);
                }

                updateButtonNum(productsNum);
                vNormalPrice.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError() {
        ToastUtils.getInstance().showToast(mContext, mContext.getString(R.string.service_error));
    }

    /**
     * 更新订单结算总金额。
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartCalcuPriceEntity event) {
        // Example: a total of 12.5 with chosen products shows the currency sign followed by
        // "12.50"; a null total or no chosen products shows "0.00", and a null event shows only
        // the sign.
        StringBuilder priceInfo = new StringBuilder(getResources().getString(R.string.common_cny_signal));
        if (event != null) {
            priceInfo.append(event.obtainTotalPrice() != null && !CommonUtils2.isListEmpty(chosenProducts) ? String
                    .valueOf(event.obtainTotalPrice().setScale(2)) : "0.00");
        }
        vPriceText.setText(priceInfo.toString());
    }

    /**
     * 释放EventBus。
     */
    public void release() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 重新设置结算按钮的状态。
     *
     * @param isLeftFloat 是否为宽屏布局。
     * @param isLastItem 非宽屏布局时是否使用较大边距。
     */
    public void resetGoBuyBtn(boolean isLeftFloat, boolean isLastItem) {
        Logger2.logger.info(TAG, "resetGoBuyBtn=isFxScreen" + isLeftFloat);
        // Wide layout: 270dp minimum button width, 24dp start padding, 16dp right margin. Narrow
        // last item: 90dp, 28dp, 20dp. Other narrow cases: 90dp, 20dp, 12dp.
        int goBuyBtnMagRight = CommonUtils2.dp2px(mContext, 16f);
        int defaultGoBuyBtnMagRight = CommonUtils2.dp2px(mContext, 12f);
        int paddingStart = CommonUtils2.dp2px(mContext, 20f);
        int defaultPaddingStartFx = CommonUtils2.dp2px(mContext, 24f);

        RelativeLayout.LayoutParams layoutParams;

        int buyBtnMinWidth;

        if (isLeftFloat) {
            buyBtnMinWidth = CommonUtils2.dp2px(mContext, 270f);
            paddingStart = defaultPaddingStartFx;
        } else {
            buyBtnMinWidth = CommonUtils2.dp2px(mContext, 90f);
            if (isLastItem) {
                goBuyBtnMagRight = CommonUtils2.dp2px(mContext, 20f);
                paddingStart = CommonUtils2.dp2px(mContext, 28f);
            } else {
                goBuyBtnMagRight = defaultGoBuyBtnMagRight;
            }
        }

        if (vBuyText != null) {
            vBuyText.setMinWidth(buyBtnMinWidth);
        }

        if (deleteTextView != null) {
            deleteTextView.setMinWidth(buyBtnMinWidth);
        }

        if (mCartFailPrdsEvent != null) {
            mCartFailPrdsEvent.refreshDialog();
        }

        if (vBuyButton != null) {
            if (vBuyButton.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                layoutParams = (RelativeLayout.LayoutParams) vBuyButton.getLayoutParams();
            } else {
                layoutParams = null;
            }

            // When the buy button's layout params are not RelativeLayout params the method returns
            // here, so the select-all padding below is not applied either.
            if (layoutParams == null) {
                return;
            }

            layoutParams.rightMargin = goBuyBtnMagRight;
            vBuyButton.setLayoutParams(layoutParams);
        }

        if (selectAllLayout != null) {
            selectAllLayout.setPadding(paddingStart, 0, 0, 0);
        }
    }

    /**
     * 设置button是否可用。
     *
     * @param enable true可用，false不可用。
     */
    public void setButtonState(boolean enable) {
        // Enables both the button and its parent, since the parent holds the click listener.
        vBuyButton.setEnabled(enable);
        buyButtonParent.setEnabled(enable);
    }

    /**
     * 全局购物车项。
     *
     * @param cartInfo cartInfo。
     */
    public void setCartInfo(CartInfo cartInfo) {
        this.cartInfo = cartInfo;
    }

    /**
     * @param chosenProducts 选中的项目。
     */
    public void setChosenProducts(List<CartItemInfo> chosenProducts) {
        // Price text and the checkout flow read this list, so setting it to empty makes both
        // setPrice overloads show a zero price.
        this.chosenProducts = chosenProducts;
    }

    /**
     * 适配文字大小。
     */
    public void setDisplayView(Activity activity) {
        FontUtils.adaptTextSize(mTvTotal, 15.0F, 12.0F);
        FontUtils.adaptTextSize(vPriceText, 17.0F, 12.0F);
    }

    public void setExtendAndAccidentData(ExtendResEntity extendAndAccidentData) {
        mExtendAndAccidentData = extendAndAccidentData;
    }

    /**
     * 设置订单结算底部总金额。
     */
    public void setPrice() {
        // Needs cartInfo to be set first. Unlike onEvent, the fallback here is "0", and the button
        // count comes from cartInfo rather than productsNum.
        StringBuilder priceInfo = new StringBuilder(getResources().getString(R.string.common_cny_signal));
        priceInfo.append(
                cartInfo.getCashPay() != null && !CommonUtils2.isListEmpty(chosenProducts) ? CommonUtils2
                        .formatPrice(String.valueOf(cartInfo.getCashPay())) : "0");
        vPriceText.setText(priceInfo.toString());
        updateButtonNum(cartInfo.getTotalNumber());
    }

    /**
     * 设置订单结算底部总金额。
     *
     * @param totalPrice 商品总额。
     * @param selectTotalSize 商品选择个数。
     */
    public void setPrice(BigDecimal totalPrice, int selectTotalSize) {
        StringBuilder priceInfo = new StringBuilder(getResources().getString(R.string.common_cny_signal));

        priceInfo.append(totalPrice != null && !CommonUtils2.isListEmpty(chosenProducts) ? CommonUtils2
                .formatPrice(String.valueOf(totalPrice)) : "0");
        vPriceText.setText(priceInfo.toString());
        // Stored so that isEdit(false) can restore this count on the button.
        this.productsNum = selectTotalSize;
        updateButtonNum(productsNum);
    }

    /**
     * querySbomDIYGiftResp。
     *
     * @param querySbomDIYGift DIY组合赠品。
     */
    public void setQuerySbomDIYGift(QuerySbomDIYGift querySbomDIYGift) {
        this.querySbomDIYGift = querySbomDIYGift;
    }

    /**
     * querySbomDIYPackageResp。
     *
     * @param querySbomDIYPackageResp DIY组合购。
     */
    public void setQuerySbomDIYPackageResp(QuerySbomDIYPackageResp querySbomDIYPackageResp) {
        this.querySbomDIYPackageResp = querySbomDIYPackageResp;
    }

    /**
     * 删除确认对话框。
     */
    public void showDeleteConfirmDialog() {
        // Built once and then reused; the confirm button refreshes through the listener and toasts
        // "all deleted" when the edit select-all is checked, "one deleted" otherwise.
        if (deleteDialog == null) {
            deleteDialog = DialogFactory.createDialog(mContext,
                    mContext.getString(R.string.cart_confirm_delete), R.string.ok, R.string.cancel,
                    100, 13, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteDialog.dismiss();
                            buttomClickListener.refreshView();
                            if (isEditSelectAll) {
                                ToastUtils.getInstance().showToast(mContext,
                                        mContext.getResources().getString(R.string.shopping_cart_delete_all));
                            } else {
                                ToastUtils.getInstance().showToast(mContext,
                                        mContext.getResources().getString(R.string.shopping_cart_delete_one));
                            }
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteDialog.dismiss();
                        }
                    }, activityDialogShowChangeListener);
        }
        deleteDialog.show();
    }

    /**
     * 正常（非编辑）状态下的底部布局。<br/>
     *
     * @param isSelect 是否全选。
     * @param chosenProducts 选中项。
     * @param productsNum 总数量。
     */
    private void resetBottomViewInNormal(boolean isSelect, List<CartItemInfo> chosenProducts, int productsNum) {
        Logger2.logger.info(TAG, "resetBottomViewInNormal");
        this.isSelectAll = isSelect;
        this.productsNum = productsNum;
        if (isSelectAll) {
            vAllSelect.setImageResource(R.drawable.cbtn_check_on_normal);
        } else {
            vAllSelect.setImageResource(R.drawable.cbtn_check_off_normal);
        }
        this.chosenProducts = chosenProducts;
        updateButtonNum(productsNum);
    }

    /**
     * 没有选中弹出确认提示框。
     */
    private void showNoProNotifyDialog() {
        // Built only when none is cached and cannot be cancelled; its button clears the cache, so
        // the next call builds a new dialog.
        if (alertDialog == null) {
            // 弹出购买确认对话框
            CommonDialogBuilder builder = new CommonDialogBuilder(mContext, 14);
            builder.setTitle(R.string.cart_dialog_title);
            builder.setMarginTop(100);
            builder.setPositiveButton(R.string.car_btton_roger, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.dismiss();
                    alertDialog = null;
                }
            });
            builder.setOnDismissListener(activityDialogShowChangeListener);
            alertDialog = builder.create();
            alertDialog.setCancelable(false);
        }
    }

    /**
     * 进入登录页面。
     */
    private void toLogin() {
        LoginComponentUtils.nativeLogin(mContext);
    }

    /**
     * 更新结算按钮的上方商品数量。
     */
    private void updateButtonNum(int productsNum) {
        // Example: 0 shows the plain go_buy label, 5 fills the go_buy_num format with 5, and 120
        // shows the fixed go_buy_num99 label.
        if ((productsNum == 0)) {
            vBuyText.setText(getResources().getString(R.string.go_buy));
        } else {
            if (productsNum > 99) {
                vBuyText.setText(getResources().getString(R.string.go_buy_num99));
            } else {
                vBuyText.setText(getResources().getString(R.string.go_buy_num, productsNum));
            }
        }
    }
}
