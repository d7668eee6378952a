package com.jallevio.client.product.view;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.ProductButtonMode;
import com.jallevio.client.product.entities.PromoDepositSku;
import com.huawei.jallevio.data.bean.SKUOrderPriceInfo;
import com.huawei.jallevio.data.bean.SkuInfo;
import com.huawei.jallevio.data.bean.SkuRushBuyInfo;
import com.huawei.jallevio.data.bean.TeamBuyInfo;
import com.huawei.jallevio.data.bean.TimingRushBuyRuleBean;
import com.huawei.jallevio.data.bean.product.ReservationInfoVO;
import com.huawei.jallevio.data.utils.ProductBasicInfoLogic;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.view.base.RadiusJallevioButton;
import com.jallevio.client.product.R;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.Date;

import unnamed.AccountUtils;
import unnamed.LoginUtils;
import unnamed.BuyAmountViewHandler;
import unnamed.CommonUtils2;
import unnamed.AppUtils2;
import unnamed.AuthCallback;
import unnamed.DateUtils;
import unnamed.Logger2;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.PriceFormatter2;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils.StringUtils;
import com.jallevio.client.framework.utils2.TimeUtil;
import com.jallevio.client.utils.DateUtil;

/**
 * ProductBuyBar.
 *
 *  product buy bar control
 * 
 * 详情页底部按钮布局
 * 这里的分离的按钮和组合的按钮都放在这里
 */
public class ProductBuyBar extends LinearLayout implements View.OnClickListener, AuthCallback {
    private static final String TAG = "ProductBuyBar";

    // 点击事件监听回调
    private OnEventListener clickListener;

    /**
     * Refreshed from the SkuInfo in bindSkuInfo and settable through setDepositRequestBack; while
     * it is false, button mode 22 shows the disabled loading text instead of the not-for-sale
     * button.
     */
    private boolean depositRequestBack;

    /**
     * Only set through setOpenTestRequestBack; for button modes 32 and 14 it chooses between
     * handleOpenTest and the loading button, so it must be true before the bind that should show
     * the real state.
     */
    private boolean openTestRequestBack;

    /**
     * Read by checkInventory: when it is true and PriceFormatter2.isSpecialSku accepts the SKU, an
     * out-of-stock SKU still passes the stock check instead of switching to the arrival-reminder
     * or full-amount button.
     */
    private boolean sincerityAllowed = false;

    /**
     * Gate for everything around the main button: when false, the hint line, rush header,
     * countdown, easy-buy, cart, home and service views are not shown, and setBtnPadding keeps the
     * full left padding. It is read only when those views are shown, so changing it does not hide
     * views that are already visible.
     */
    private boolean showHintOrBtns = true;

    // 是否在弹窗中显示
    private boolean showedInPopWindow = false;

    /**
     * OnEventListener.
     *
     *  event listener
     */
    public interface OnEventListener {
        /**
         * 统一处理提供事件的回调接口.
         * 
         * @param view 枚举定义的视图
         */
        void onEvent(ClickView view);
    }

    /**
     * The enum Click view.
     *
     *  view type
     */
    public enum ClickView {
        /**
         * Tag for informational buttons; disabled buttons cannot be tapped, but enabled ones such
         * as the reservation sale-time texts still send DEFAULT to the listener.
         */
        DEFAULT,
        ONLINE_SERVICE,
        HOME_PAGE,
        SHOP_CART,
        SINCERITY_BUY,
        SET_DEFAULT_ADDR,
        BUY,
        ADD_CART,
        BUY_PRIORITY,
        RUSH_NORMAL_BUY,
        RUSH_EARLY_LOGIN,
        RUSH_LOGIN_NOW,
        RUSH_BUY_NOW,
        RUSH_BUY2_NOW,
        ARRIVE_REMIND,
        PAY_DEPOSIT,
        NEW_PAY_DEPOSIT2,
        PRD_SET_REMINDER,
        BOOK_NOW,
        BUY_HBK,

        /**
         * 触发购买赠品点击
         */
        BUY_GIFT,

        /**
         * 体验购加入体验时点击
         */
        OPEN_DOING,

        /**
         * 拼团购买点击
         */
        GROUP_BUYING,

        /**
         * 直接购买
         */
        BUY_NOW,

        /**
         * 刻字购买
         */
        BUY_ENGRAVE,

        /**
         * 电池模式,立即购买
         */
        BATTERY_MODE_BUY_NOW,

        /**
         * Raised by the single buy-now button drawn for button mode 6.
         */
        STATUE_EXTENDED_WARRANTY_BUY_MOW,

        /**
         * 我要预约
         */
        RESERVATION_NOW,

        /**
         * 点击了登录
         */
        RESERVATION_LOGIN
    }

    /**
     * Kept from construction; login checks use it, and the countdown's onTick tests it for a
     * finishing or destroyed Activity.
     */
    private Context context;

    // 购买栏头部布局
    private RelativeLayout topLayout;

    // 产品信息
    private TextView productSelectText;

    // productsize
    private TextView productSizeText;

    // 抢购头部布局
    private RelativeLayout topLayoutRush;

    // 选择地址点击视图
    private TextView rightTextRush;

    // 倒计时布局
    private RelativeLayout countDownLayout;

    // 抢购时间
    private TextView rushStartTime;

    // 距离抢购时间
    private TextView rushCountTime;

    /**
     * 温馨提示视图
     */
    private TextView singleHintTv;

    /**
     * 便捷购名称
     */
    private TextView easyNameTv;

    // 底部按钮布局包含左侧三个小布局的布局
    private RelativeLayout normalBuyButtonLayout;

    // 点击客服
    private RelativeLayout onlineServiceLayout;

    // 点击首页
    private RelativeLayout homePageLayout;

    // 点击购物车按钮
    private RelativeLayout shopCartLayout;

    // 购物车数字视图
    private TextView cartNum;

    // 便捷购布局
    private RelativeLayout sincerityBuyLayout;

    // 点击立即购买等按钮
    private RadiusJallevioButton buySingle;

    // 立即购买、加入购物车
    private LinearLayout buyContent;

    // 立即购买按钮
    private RadiusJallevioButton buyButton;

    // 加入购物车按钮
    private RadiusJallevioButton addCartButton;

    /**
     * Only ever changed by hideCountDownDivider, which uses INVISIBLE so the divider keeps its
     * space in the layout.
     */
    private View countDownDivider;

    // 加入购物车动画
    private Animation buttonAnimation;

    // 原价购买
    private LinearLayout originalPrice;

    // 拼团
    private LinearLayout spellPrice;

    // 原价购买价格
    private TextView originalPriceTv1;

    // 原价购买文字
    private TextView originalPriceTv2;

    // 拼团价格
    private TextView spellPriceTv1;

    // 开团&参团
    private TextView spellPriceTv2;

    // 拼团结束
    private TextView spellGroupEndTv;

    /**
     * Holds the original-price and group-price halves; shown for ordinary group buying in
     * showTeamBuyState and hidden by initAll and for the lucky variant.
     */
    private LinearLayout spellGroupBottom;

    // 幸运拼团
    private LinearLayout luckSpellGroupBtn;

    /**
     * 幸运拼价格
     */
    private TextView luckSpellPrice;

    /**
     * 拼团状态
     */
    private TextView luckSpellStatus;

    /**
     * Replaced from the SkuInfo on every bindSkuInfo; a null value makes showGroupBuyButton fall
     * back to a loading text or a plain buy button.
     */
    private TeamBuyInfo teamBuyInfo;

    /**
     * Store of the per-SKU, per-user arrival-reminder flags read by handleArriveRemind.
     */
    private SharedPerformanceManager sharedPrefs;

    /**
     * Consulted only for button mode 23; when false no buy button is drawn, so the single button
     * stays hidden as setDefault left it and only the cart entry shows.
     */
    private boolean rushBuyAllowed = true;

    // 抢购倒计时
    private PrdCountDownTimer countDownTimer;

    /**
     * Called from the countdown's onFinish before the buttons are redrawn.
     */
    private OnRushFinishListener rushFinishListener;

    /**
     * Set by the page through setTeamCode; a non-empty value makes the group half read as joining
     * a group instead of starting one the next time showTeamBuyPrice runs.
     */
    private String teamCode;

    /**
     * The product whose buttons the bar shows, as the page hands it in.
     */
    private ProductBasicInfoLogic productBasicInfoLogic;

    /**
     * The single pending line-count check on productSelectText; showSelectedProInfo removes the
     * previous one before registering a new one, so only the latest selection text is measured.
     */
    private ViewTreeObserver.OnPreDrawListener preDrawListener;

    /**
     * ProductBuyBar construction.
     * 
     * @param context 上下文环境
     */
    public ProductBuyBar(Context context) {
        this(context, null, 0);
    }

    /**
     * ProductBuyBar construction.
     * 
     * @param context 上下文环境
     * @param attrs 样式类型
     */
    public ProductBuyBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * ProductBuyBar construction.
     * 
     * @param context 上下文环境
     * @param attrs 样式类型
     * @param defStyleAttr 默认样式
     */
    public ProductBuyBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each constructor ends here; the children are looked up once and the bar itself starts
        // GONE, and no method in this class makes it visible again.
        initView(context);
    }

    // 初始化视图
    private void initView(Context context) {
        this.context = context;
        // 设置隐藏
        setVisibility(View.GONE);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(context.getResources().getColor(R.color.white_ninty));
        // Inflating with this as root attaches the layout under this LinearLayout, so the returned
        // view and this view find the same children.
        View view = inflate(context, R.layout.prd_buy_layout, this);
        // 商品选择区头部布局
        topLayout = view.findViewById(R.id.top_layout);
        // 商品选择区颜色、尺寸等选择信息
        productSelectText = view.findViewById(R.id.product_select_text);
        productSizeText = view.findViewById(R.id.product_size_text);
        // 抢购头部布局
        topLayoutRush = view.findViewById(R.id.top_layout_rush);
        // 选择地址点击视图
        rightTextRush = view.findViewById(R.id.right_text_rush);
        rightTextRush.setTag(ClickView.SET_DEFAULT_ADDR);
        rightTextRush.setOnClickListener(this);
        // 获取倒计时布局相关数据
        countDownLayout = view.findViewById(R.id.count_down_releative);
        rushStartTime = view.findViewById(R.id.prd_rush_start_time);
        rushCountTime = view.findViewById(R.id.prd_rush_count_time);
        // 温馨提示视图
        singleHintTv = view.findViewById(R.id.single_hint_tv);
        // 便捷购名称
        easyNameTv = view.findViewById(R.id.tv_easy_name);
        // 底部按钮根布局
        normalBuyButtonLayout = view.findViewById(R.id.normal_buybutton_layout);
        // 底部在线客服按钮布局
        onlineServiceLayout = view.findViewById(R.id.online_service_layout);
        onlineServiceLayout.setTag(ClickView.ONLINE_SERVICE);
        onlineServiceLayout.setOnClickListener(this);
        // 底部 去到主页btn
        homePageLayout = view.findViewById(R.id.home_page_layout);
        homePageLayout.setTag(ClickView.HOME_PAGE);
        homePageLayout.setOnClickListener(this);
        // 底部去到购物车 btn
        shopCartLayout = view.findViewById(R.id.product_shopping_cart);
        shopCartLayout.setTag(ClickView.SHOP_CART);
        shopCartLayout.setOnClickListener(this);
        // 获取购物车数字视图
        cartNum = view.findViewById(R.id.cart_num);
        // 便捷购布局
        sincerityBuyLayout = view.findViewById(R.id.sincerity_buy);
        sincerityBuyLayout.setTag(ClickView.SINCERITY_BUY);
        sincerityBuyLayout.setOnClickListener(this);
        // 单个button
        buySingle = view.findViewById(R.id.buy_single);
        // Unlike the other clickable children, buySingle gets no tag here; onClick ignores
        // untagged views, so it raises nothing until showSingleButton gives it a ClickView.
        buySingle.setOnClickListener(this);
        // 购买和加入购物车按钮组合布局
        buyContent = view.findViewById(R.id.buy_content);
        // 立即购买btn
        buyButton = view.findViewById(R.id.buy_button);
        // Style numbers go to RadiusJallevioButton.setStyle; this class uses 0 and 1 for the
        // add-cart/buy pair and 2 to 7 for the single button, and handleAddCartMode re-applies 0
        // and 1 when it shows the pair.
        buyButton.setStyle(1);
        buyButton.setTag(ClickView.BUY);
        buyButton.setOnClickListener(this);
        // 加入购物车btn
        addCartButton = view.findViewById(R.id.add_cart);
        addCartButton.setStyle(0);
        addCartButton.setTag(ClickView.ADD_CART);
        addCartButton.setOnClickListener(this);
        // 倒计时分隔线
        countDownDivider = view.findViewById(R.id.prd_count_down_time_divider);
        // 团购价格外层布局
        spellGroupBottom = view.findViewById(R.id.spell_group_bottom);
        // 原价购买
        originalPrice = view.findViewById(R.id.original_price);
        // The original-price half of the group bar raises the same BUY event as the plain buy
        // button, while both group-buying buttons below raise GROUP_BUYING.
        originalPrice.setTag(ClickView.BUY);
        originalPrice.setOnClickListener(this);
        // 拼团获取团购视图
        spellPrice = view.findViewById(R.id.spell_price);
        spellPrice.setTag(ClickView.GROUP_BUYING);
        spellPrice.setOnClickListener(this);

        // 原价视图
        originalPriceTv1 = view.findViewById(R.id.original_price_tv1);
        // 购买
        originalPriceTv2 = view.findViewById(R.id.original_price_tv2);
        // 拼团价格
        spellPriceTv1 = view.findViewById(R.id.spell_price_tv1);
        // 开团
        spellPriceTv2 = view.findViewById(R.id.spell_price_tv2);

        // 拼团结束
        spellGroupEndTv = view.findViewById(R.id.spell_groupend_tv);
        // 幸运拼团获取视图
        luckSpellGroupBtn = view.findViewById(R.id.luck_spell_group_btn);
        luckSpellGroupBtn.setTag(ClickView.GROUP_BUYING);
        luckSpellGroupBtn.setOnClickListener(this);
        // 幸运价格
        luckSpellPrice = view.findViewById(R.id.luck_spell_price);
        // 幸运拼团状态
        luckSpellStatus = view.findViewById(R.id.luck_spell_status);
        // 加入购物车动画
        buttonAnimation = AnimationUtils.loadAnimation(context, R.anim.button_shop_scale);
        sharedPrefs = SharedPerformanceManager.getInstance(context);
        // Screen mode 2, the same value setBtnPadding treats as horizontal, adds horizontal
        // padding to the header, hint, countdown and group-ended rows; each view is null-checked
        // before padding.
        if (2 == JallevioFrameworkApplication.getInstance().getScreenMode()) {
            if (null != topLayout) {
                ViewUtils.addHorizontalPadding(topLayout);
            }
            if (null != topLayoutRush) {
                ViewUtils.addHorizontalPadding(topLayoutRush);
            }
            if (null != countDownLayout) {
                ViewUtils.addHorizontalPadding(countDownLayout);
            }
            if (null != singleHintTv) {
                ViewUtils.addHorizontalPadding(singleHintTv);
            }
            if (null != spellGroupEndTv) {
                ViewUtils.addHorizontalPadding(spellGroupEndTv);
            }
            // The button parent gets an 8dp left padding in this mode while its other paddings are
            // read back and kept unchanged.
            RelativeLayout buyParent = view.findViewById(R.id.buy_parent);
            if (null != buyParent) {
                int end = buyParent.getPaddingEnd();
                int top = buyParent.getPaddingTop();
                int bottom = buyParent.getPaddingBottom();
                buyParent.setPadding(CommonUtils2.dpToPx(buyParent.getContext(), 8.0F), top, end, bottom);
            }
        }
    }

    private void removePreDrawListener(ViewTreeObserver.OnPreDrawListener preDrawListener) {
        // Used both to drop the previous listener before a new one is added and, from inside
        // onPreDraw, to unregister the listener after its first measured pass.
        productSelectText.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    // 根据按钮模式刷新按钮
    private void refreshButtons(SkuInfo info, int hBKFlg, String inventoryFlg, int rushLimitQty, int newCard, int buttonModeExtendStatus) {
        // Entry of the button table. Modes 25 and 30 go to rush handling when the SKU has a
        // deposit SKU and to the general table otherwise; 28 hides the whole button row; any other
        // mode with a non-zero extended status goes to rush handling for 8 and 29 or to
        // handleStatusWithTime; mode 10 is the timed sale; the rest go to the general table. The
        // int flag from bindSkuInfo arrives as hBKFlg, its rushEarlyStartTime string as
        // inventoryFlg and its rushBuyFlag as rushLimitQty.
        ProductButtonMode productButtonMode = info.productButton();
        int skuStatus = productButtonMode.getButtonModeExtendNew();
        int buttonMode = productButtonMode.obtainButtonMode();
        String inventoryFlag = info.getLatestInventory();
        // The rush button mode, with values such as 255 to 268, is what handleRushMode switches
        // on; resetRushAndRefresh may have overwritten it just before this bind.
        int rOptionButtonFlag = info.getRushBuyButtonMode();
        PromoDepositSku depositSku = info.getPromoDepositSku();
        // Example: mode 30 with a deposit SKU and rush flag 259 goes to handleRushMode as a
        // deposit sale and shows the start time or, inside the rush window, the login or
        // pay-deposit button.
        if (25 == buttonMode || 30 == buttonMode) {
            long rushEarlyStart = 0;
            if (null != info.getSkuRushBuyInfo()) {
                rushEarlyStart = info.getSkuRushBuyInfo().getStartTime();
            }
            if (depositSku != null) {
                handleRushMode(info, rOptionButtonFlag, true, inventoryFlg, rushLimitQty, rushEarlyStart);
            } else {
                handleButtonModeExtended(hBKFlg, buttonMode, inventoryFlag, info, rOptionButtonFlag, productButtonMode.getButtonName(), inventoryFlg,
                    rushLimitQty, rushEarlyStart, newCard, buttonModeExtendStatus);
            }
        } else if (28 == buttonMode) {
            normalBuyButtonLayout.setVisibility(View.GONE);
        } else {
            if (0 != skuStatus) {
                // 扩展状态
                long rushEarlyStart = 0;
                // A rush start time is taken only when rush info exists; otherwise 0 is passed,
                // which the start-time displays skip.
                if (8 == buttonMode || 29 == buttonMode) {
                    if (null != info.getSkuRushBuyInfo()) {
                        rushEarlyStart = info.getSkuRushBuyInfo().getStartTime();
                    }
                    handleRushMode(info, rOptionButtonFlag, true, inventoryFlg, rushLimitQty, rushEarlyStart);
                } else {
                    if (null != info.getPromoDepositSku()) {
                        // For deposit status handling the start comes from the deposit SKU as text
                        // in the yyyy.MM.dd HH:mm pattern; only status 2 in handleStatusWithTime
                        // shows it, and only when it is not 0.
                        rushEarlyStart = AppUtils2.parseTime(info.getPromoDepositSku().getStartTime(), "yyyy.MM.dd HH:mm");
                    }
                    handleStatusWithTime(skuStatus, inventoryFlag, info, inventoryFlg, rushLimitQty, rushEarlyStart);
                }

            } else {
                if (10 == buttonMode) {
                    // 定时开抢按钮
                    setShopCartVisible(true);
                    showEasyBuy(true, info);
                    // Timed sale: cart and easy-buy are shown first, then handleTimingToBuy picks
                    // reminder, countdown, buy choice or ended state from the server times.
                    handleTimingToBuy(productButtonMode.getIsShowReminder(), productButtonMode.getStartTime(), productButtonMode.getEndTime(),
                        productButtonMode.getNowTime(), productButtonMode.getAppRushCountDown(), inventoryFlag, info, newCard);
                } else {
                    long rushEarlyStart = 0;
                    if (null != info.getSkuRushBuyInfo()) {
                        rushEarlyStart = info.getSkuRushBuyInfo().getStartTime();
                    }
                    handleButtonModeExtended(hBKFlg, buttonMode, inventoryFlag, info, rOptionButtonFlag, productButtonMode.getButtonName(),
                        inventoryFlg, rushLimitQty, rushEarlyStart, newCard, buttonModeExtendStatus);
                }
            }
        }
    }

    // 刷新展示主按钮
    private void handleButtonMode(int hBKFlg, int buttonMode, String inventoryFlag, SkuInfo info, int rOptionButtonFlag, String buttonName,
        String inventoryFlg, int rushLimitQty, long rushEarlyStart, int newCard) {
        // Second half of the general table, reached from handleButtonModeExtended for modes it
        // does not handle itself.
        if (11 == buttonMode) {
            // 购物车
            setShopCartVisible(false);
            // 便捷购
            showEasyBuy(false, info);
            // showButton makes the single button visible and disabled, and the next line hides it,
            // so mode 11 ends with no main button while the text set here stays readable through
            // getSingleBtnTxt.
            showButton(false, R.string.prd_only_buy_pc, 4);
            buySingle.setVisibility(GONE);
        } else if (29 == buttonMode || 8 == buttonMode) {
            // Modes 29 and 8 go to rush handling with the rush button mode, unless hBKFlg is 4,
            // which draws a plain enabled rush button beside the cart instead.
            if (4 != hBKFlg) {
                handleRushMode(info, rOptionButtonFlag, false, inventoryFlg, rushLimitQty, rushEarlyStart);
                return;
            }
            setShopCartVisible(true);
            showButtonWithText(true, R.string.prd_rush_buy, 3, ClickView.RUSH_NORMAL_BUY);
        } else if (9 == buttonMode) {
            // 温馨提示文字
            showHintText(R.string.prd_sale_remind_hint);
            // 购物车按钮
            setShopCartVisible(true);
            // 便捷购
            showEasyBuy(true, info);
            // 显示提醒按钮
            showButtonWithText(true, R.string.prd_sale_remind, 2, ClickView.PRD_SET_REMINDER);
        } else if (31 == buttonMode) {
            if (!checkInventory(inventoryFlag, info)) {
                return;
            }
            setShopCartVisible(true);
            // The server button name becomes the label; showBookNow falls back to the default
            // book-now text when it is empty. Mode 31 checks stock first, while mode 7 below does
            // not.
            showBookNow(info, buttonName);
        } else if (7 == buttonMode) {
            // 购物车按钮
            setShopCartVisible(true);
            showBookNow(info, buttonName);
        } else {
            // handleDepActivity receives the button mode in its parameter named newCard and this
            // method's newCard in its parameter named hBKFlg.
            handleDepActivity(buttonMode, inventoryFlag, info, newCard);
        }
    }

    // 处理其余按钮模式
    private void handleButtonModeExtended(int hBKFlg, int buttonMode, String inventoryFlag, SkuInfo info, int rOptionButtonFlag,
        String buttonName, String inventoryFlg, int rushLimitQty, long rushEarlyStart, int newCard, int buttonModeExtendStatus) {
        // Modes 17, 2, 4 and 15 hide the cart and easy-buy and show a disabled not-for-sale
        // button; mode 5 below does the same but then hides the main button as well.
        if (17 == buttonMode || 2 == buttonMode || 4 == buttonMode || 15 == buttonMode) {
            // 购物车按钮
            setShopCartVisible(false);
            showEasyBuy(false, info);
            showButton(false, R.string.prd_not_sale, 4);
        } else if (1 == buttonMode || 3 == buttonMode) {
            setShopCartVisible(true);
            // Ordinary buying: newCard picks between the buy/add-cart pair and single ok or
            // buy-now buttons inside handleAddCartMode.
            handleAddCartMode(inventoryFlag, info, newCard);
        } else if (5 == buttonMode) {
            // 购物车按钮
            setShopCartVisible(false);
            showEasyBuy(false, info);
            showButton(false, R.string.prd_not_sale, 4);
            buySingle.setVisibility(GONE);
        } else if (6 == buttonMode) {
            showEasyBuy(false, info);
            showButtonWithText(true, R.string.buy_now, 3, ClickView.STATUE_EXTENDED_WARRANTY_BUY_MOW);
        } else if (32 == buttonMode || 14 == buttonMode) {
            setShopCartVisible(false);
            // The open-test state is shown only after its request has come back; until then the
            // disabled loading text holds the place. The server button name is passed on as the
            // text for extended status 2 and the book-now button.
            if (isOpenTestRequested()) {
                handleOpenTest(buttonModeExtendStatus, buttonName, info);
            } else {
                showRushLoading();
            }
        } else if (22 == buttonMode) {
            // 购物车按钮
            setShopCartVisible(false);
            showEasyBuy(false, info);
            // Mode 22 ends not-for-sale once the deposit request is back and shows loading before
            // that.
            if (isDepositRequested()) {
                showButton(false, R.string.prd_not_sale, 4);
            } else {
                showRushLoading();
            }
        } else {
            handleButtonMode(hBKFlg, buttonMode, inventoryFlag, info, rOptionButtonFlag, buttonName, inventoryFlg, rushLimitQty, rushEarlyStart,
                newCard);
        }
    }

    // 定时开抢
    private void handleTimingToBuy(int isShowReminder, long startTime, long endTime, long nowTime, int appRushCountDown, String inventoryFlg,
        SkuInfo info, int newCard) {
        Logger2.INSTANCE.info(TAG, "handleTimingToBuy");
        // distanceTime is the wait until the sale starts in milliseconds; it is negative once the
        // start has passed, but that case takes the later branches.
        long distanceTime = startTime - nowTime;
        if (nowTime < startTime) {
            // 没有到达开售时间
            if ((1 == isShowReminder) && (distanceTime > appRushCountDown * 3600000L)) {
                showHintText(R.string.prd_sale_remind_hint);
                showButtonWithText(true, R.string.prd_sale_remind, 2, ClickView.PRD_SET_REMINDER);
                return;
            }
            // 显示按钮开售时间、开始倒计时
            showButton(false, R.string.activity_not_started, 5);
            // The countdown runs only while showHintOrBtns is true; otherwise the disabled
            // not-started button stays until the next bind.
            startCountDown(distanceTime, startTime, inventoryFlg, info);
        } else if (nowTime < endTime) {
            // 直接购买
            handleAddCartMode(inventoryFlg, info, newCard);
        } else {
            showButton(false, R.string.activity_end, 5);
        }
    }

    // 处理抢购状态码
    private void handleRushStatus(int hBKFlg, SkuInfo info) {
        // Codes reached here are those handleRushMode does not handle itself: 255 stock-out, 258
        // and 262 sold out, 261 loading or login, 264 early login with the rush header, 265 no
        // reservation qualification, and the rest go to handleRushMisc.
        switch (hBKFlg) {
            case 255:
                showStockOut(info);
                break;
            case 258:
            case 262:
                setShopCartVisible(false);
                showButton(false, R.string.rush_sold_out, 5);
                break;
            case 261:
                setShopCartVisible(false);
                // For modes 29 and 30, a user who is not logged in gets an enabled login button
                // instead of the loading text.
                if (info != null && info.productButton() != null
                    && (info.productButton().obtainButtonMode() == 30 || info.productButton().obtainButtonMode() == 29)
                    && !LoginUtils.isUserLoggedIn(context)) {
                    // 未登录时显示去登录
                    showButtonWithText(true, R.string.rush_login_now, 3, ClickView.RUSH_LOGIN_NOW);
                } else {
                    showButton(false, R.string.rush_is_loading, 5);
                }
                break;
            case 264:
                showTopLayoutRush();
                setShopCartVisible(false);
                showButtonWithText(true, R.string.rush_login_now, 3, ClickView.RUSH_LOGIN_NOW);
                break;
            case 265:
                // The disabled label uses pay-deposit wording for mode 30 and buy-now for other
                // modes, with a hint below; handleRushQualification also routes here when
                // qualification 2 is required and isYY is false.
                showButtonWithText(false, info.productButton().obtainButtonMode() == 30 ? R.string.pay_deposit : R.string.buy_now, 5,
                    ClickView.RUSH_BUY2_NOW);
                showHintText(R.string.prd_yy_remind_hint);
                setShopCartVisible(false);
                break;
            default:
                handleRushMisc(hBKFlg, info);
                break;
        }
    }

    // 处理团购状态
    private void showTeamBuyState(int newCard, SkuInfo info, TeamBuyInfo teamBuyInfo, boolean isLM) {
        // newCard here is the value given to bindSkuInfo, carried through handleDepActivity and
        // handleSpecialButton under other names. 0 draws the two-half bar or, for the lucky
        // variant, the single rounded group button; 2 and 3 hide both and show an ok button
        // raising BUY or GROUP_BUYING; other values change nothing.
        switch (newCard) {
            case 0:
                if (!isLM) {
                    luckSpellGroupBtn.setVisibility(GONE);
                    spellGroupBottom.setVisibility(VISIBLE);
                    // 展示团购价格
                    showTeamBuyPrice(info, teamBuyInfo);
                } else {
                    spellGroupBottom.setVisibility(GONE);
                    luckSpellGroupBtn.setVisibility(VISIBLE);
                    showLuckSpellPrice(teamBuyInfo);
                }
                break;
            case 2:
                spellGroupBottom.setVisibility(GONE);
                luckSpellGroupBtn.setVisibility(GONE);
                showButtonWithText(true, R.string.ok, 3, ClickView.BUY);
                break;
            case 3:
                spellGroupBottom.setVisibility(GONE);
                luckSpellGroupBtn.setVisibility(GONE);
                showButtonWithText(true, R.string.ok, 3, ClickView.GROUP_BUYING);
                break;
            default:
                break;
        }
    }

    // 展示体验购活动的状态信息
    private void handleOpenTest(int handyBuy, String inventoryFlg, SkuInfo info) {
        // handyBuy is the extended status from the bind: 2 shows the given text disabled, 1 is
        // open for joining, 3 shows the finished text, and anything else is not for sale.
        if (handyBuy == 2) {
            showSingleButton(false, inventoryFlg, 5, ClickView.DEFAULT);
        } else if (handyBuy == 1) {
            boolean isOnlyForBook = info.productButton().obtainButtonMode() == 32;
            int clickViewResId;
            ClickView clickView;
            // In a popup the label is ok, raising BOOK_NOW for mode 32 and OPEN_DOING otherwise;
            // outside a popup, mode 32 shows the given text with style 6 raising BOOK_NOW, and the
            // other modes show the join text.
            if (showedInPopWindow) {
                clickViewResId = R.string.ok;
                clickView = isOnlyForBook ? ClickView.BOOK_NOW : ClickView.OPEN_DOING;
            } else {
                if (isOnlyForBook) {
                    showSingleButton(true, inventoryFlg, 6, ClickView.BOOK_NOW);
                    return;
                }
                clickViewResId = R.string.join_open_test;
                clickView = ClickView.OPEN_DOING;
            }
            showButtonWithText(true, clickViewResId, 6, clickView);
        } else if (handyBuy == 3) {
            showButtonWithText(false, R.string.open_test_has_finished, 4, ClickView.DEFAULT);
        } else {// 默认为不可购买态
            showButton(false, R.string.prd_not_sale, 4);
        }
    }

    private void handleDepActivity(int newCard, String inventoryFlg, SkuInfo info, int hBKFlg) {
        // newCard here holds the button mode: 12 draws the buy button for BUY_HBK after a stock
        // check, 23 the large buy button, 24 the O2O states, and other modes go to
        // handleSpecialButton.
        if (12 == newCard) {
            setShopCartVisible(true);
            handleHbkBuy(inventoryFlg, info);
        } else if (23 == newCard) {
            setShopCartVisible(true);
            // When rush buying is not allowed, false is stored again and no button is drawn,
            // leaving the single button hidden as setDefault left it for this mode.
            if (rushBuyAllowed) {
                handleLargeSizedBtn(inventoryFlg, info);
            } else {
                setRushBuyAllowed(false);
            }
        } else if (24 == newCard) {
            // 购物车按钮
            setShopCartVisible(true);
            // LOADING and IDLE both show the loading text; a status outside the four tested here
            // leaves the main button untouched.
            if ((info.getDepActivityActiveStatus() == SkuInfo.O2OButtonStatus.LOADING)
                || (info.getDepActivityActiveStatus() == SkuInfo.O2OButtonStatus.IDLE)) {
                // 显示 正在加载
                showRushLoading();
            } else if (info.getDepActivityActiveStatus() == SkuInfo.O2OButtonStatus.ACTIVITYACTIVE) {
                /*
                 * o2o活动生效中
                 */
                int textResId = R.string.online_oppointment_offline_take;
                // Outside a popup the active O2O offer uses its own text and style 7; inside a
                // popup it becomes a style-3 ok button, and both raise BUY.
                int style = 7;
                if (showedInPopWindow) {
                    textResId = R.string.ok;
                    style = 3;
                }
                showButtonWithText(true, textResId, style, ClickView.BUY);
            } else if (info.getDepActivityActiveStatus() == SkuInfo.O2OButtonStatus.NOACTIVITY) {
                /*
                 * o2o活动未生效
                 */
                showButtonWithText(false, R.string.now_no_o2o_activity, 4, ClickView.BUY);
            } else if (info.getDepActivityActiveStatus() == SkuInfo.O2OButtonStatus.ACTIVITYACTIVENOINVENTORY) {
                /*
                 * o2o活动已生效，但是没有库存
                 */
                showButtonWithText(false, R.string.rush_sold_out, 4, ClickView.BUY);
            }
        } else {
            // 其他状态走下边分支处理
            handleSpecialButton(newCard, inventoryFlg, info, hBKFlg);
        }
    }

    // 处理团购、电池模式、预约等按钮
    private void handleSpecialButton(int newCard, String inventoryFlg, SkuInfo info, int hBKFlg) {
        // Group-buying modes 16 and 21 share one path, with 21 as the lucky variant; 19 is the
        // battery-mode buy button and 33 reservation, while any other mode shows not-for-sale.
        switch (newCard) {
            case 16:
                // Without team info and with stock available (including stock not yet reported),
                // the group data counts as still loading; with team info, checkInventory either
                // draws the reminder and stops or lets showGroupBuyButton draw the group state.
                if (canBuyWithoutTeam(info)) {
                    showRushLoading();
                    return;
                }
                if (checkInventory(inventoryFlg, info)) {
                    showGroupBuyButton(info, hBKFlg, false);
                }
                break;
            case 19:
                setShopCartVisible(false);
                showEasyBuy(false, info);
                showButtonWithText(true, R.string.buy_now, 3, ClickView.BATTERY_MODE_BUY_NOW);
                break;
            case 21:
                if (canBuyWithoutTeam(info)) {
                    showRushLoading();
                    return;
                }
                if (checkInventory(inventoryFlg, info)) {
                    showGroupBuyButton(info, hBKFlg, true);
                }
                break;
            case 33:
                // Reservation handling falls back to ordinary buying with hBKFlg, which carries
                // the bind's newCard, when there is no reservation info.
                handleReservation(inventoryFlg, info, hBKFlg);
                break;
            default:
                setShopCartVisible(false);
                showEasyBuy(false, info);
                showButton(false, R.string.prd_not_sale, 4);
                break;
        }
    }

    // 统一处理状态扩展
    private void handleStatusWithTime(int buttonStatus, String inventoryFlag, SkuInfo info, String buttonName, int rOptionButtonFlag,
        long rushEarlyStart) {
        // The cart is shown for every status, including ones with no case. The call from
        // refreshButtons passes the rushEarlyStartTime string as buttonName and the rush quantity
        // as rOptionButtonFlag, which become the selection header text and count for status 1.
        setShopCartVisible(true);
        switch (buttonStatus) {
            case 1:
                // 点击支付预约金
                if (checkInventory(inventoryFlag, info)) {
                    // Status 1 is deposit payment and draws only when stock passes; otherwise
                    // checkInventory has already drawn the loading, reminder or full-amount
                    // button.
                    showSelectedProInfo(buttonName, rOptionButtonFlag);
                    // 便捷购
                    showEasyBuy(false, info);
                    // 显示支付预约金
                    showButtonWithText(true, showedInPopWindow ? R.string.ok : R.string.pay_deposit, 3, ClickView.PAY_DEPOSIT);
                }
                break;
            case 2:
                showEasyBuy(true, info);
                // Status 2 shows the start time on a disabled button only when it is known; with 0
                // the main button is not redrawn.
                if (0L != rushEarlyStart) {
                    showRushStartTime(rushEarlyStart);
                }
                break;
            case 3:
                showEasyBuy(true, info);
                showButton(false, R.string.activity_end, 5);
                break;
            default:
                break;
        }
    }

    // 显示开抢时间
    private void showRushStartTime(long rushEarlyStart) {
        // The first entry of the formatted time is parsed as a 1-based month number and indexes
        // R.array.month, so 3 selects index 2; the same-day text uses only the third entry. A
        // month that is not a number is logged and leaves the label empty, so the disabled button
        // shows blank text.
        String[] beginTimes = DateUtil.timeToFormatStr(rushEarlyStart);
        StringBuilder btnName = new StringBuilder();
        // Comparing the yyyyMMdd forms of the start time and the current time picks the same-day
        // format without a month name.
        if (DateUtils.formatTimestamp(rushEarlyStart, "yyyyMMdd")
            .equals(DateUtils.formatTimestamp(System.currentTimeMillis(), "yyyyMMdd"))) {
            // 如果日期是今天，显示当天开抢时间
            btnName.append(MessageFormat.format(getContext().getString(R.string.rush_sale_time_now), beginTimes[2]));
        } else {
            // 否则显示月日时
            try {
                btnName.append(
                    MessageFormat.format(getContext().getString(R.string.rush_sale_time_next),
                        getContext().getResources().getStringArray(R.array.month)[Integer.parseInt(beginTimes[0]) - 1],
                        beginTimes[1],
                        beginTimes[2]
                    ));
            } catch (NumberFormatException exception) {
                Logger2.INSTANCE.error(TAG, "com.jallevio.client.product.view.ProductBuyBar.showRushStartBtn "
                    + "NumberFormatException");
            }
        }
        // The time label is shown disabled with DEFAULT as its tag.
        showSingleButton(false, btnName.toString(), 5, ClickView.DEFAULT);
    }

    // 启动计时器
    private void startCountDown(long distanceTime, long startTime, String inventoryFlag, SkuInfo info) {
        // Any running timer is cancelled first so that only one CountDownTimer updates the
        // countdown views; the new one ticks every 1000 ms over distanceTime and keeps the start
        // time and stock flag for the tick label and for the redraw in onFinish.
        if (showHintOrBtns) {
            countDownLayout.setVisibility(View.VISIBLE);
            if (null != countDownTimer) {
                countDownTimer.cancel();
            }
            countDownTimer = new PrdCountDownTimer(distanceTime, 1000L, startTime,
                inventoryFlag, info);
            countDownTimer.start();
        }
    }

    // 按抢购时间显示按钮
    private void handleRushTime(SkuInfo info, boolean isDepositSale, String inventoryFlg, int rushLimitQty, long rushEarlyStart) {
        // Reached through rush code 259 and expects non-null rush info. initCurrentTime stamps the
        // device clock into it before isInTime is asked; inside the window the user gets login or
        // the qualification check, outside it the rush header and, when known, the start time.
        SkuRushBuyInfo rushBuyInfo = info.getSkuRushBuyInfo();
        rushBuyInfo.initCurrentTime(System.currentTimeMillis());
        boolean rushInTime = rushBuyInfo.isInTime();
        setShopCartVisible(false);
        if (rushInTime) {
            if (!LoginUtils.isUserLoggedIn(context)) {
                // 显示去登录BTN
                showButtonWithText(true, R.string.rush_login_now, 3, ClickView.RUSH_LOGIN_NOW);
            } else {
                handleRushQualification(info, isDepositSale, rushBuyInfo, inventoryFlg, rushLimitQty);
            }
        } else {
            showTopLayoutRush();
            if (0L != rushEarlyStart) {
                showRushStartTime(rushEarlyStart);
            }
        }
    }

    // 重置视图状态
    private void initAll() {
        // Returns the bar to its base state before a bind: headers and countdown hidden with the
        // timer cancelled, side entries hidden, button row visible, single button re-enabled, and
        // pair and group views hidden. The single button's visibility, text and tag are left to
        // setDefault and the handlers.
        topLayout.setVisibility(View.GONE);
        topLayoutRush.setVisibility(View.GONE);
        countDownLayout.setVisibility(View.GONE);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // 客服
        setOnlineServiceVisible(null);
        setHomePageVisible(false);
        // 购物车
        setShopCartVisible(false);
        // 便捷购
        showEasyBuy(false, null);
        normalBuyButtonLayout.setVisibility(View.VISIBLE);
        // Re-enabling here means a button left visible by setDefault for modes 29 and 30 is
        // clickable again until a handler redraws it.
        buySingle.setEnabled(true);
        singleHintTv.setVisibility(GONE);
        buyContent.setVisibility(GONE);
        spellGroupBottom.setVisibility(GONE);
        spellGroupEndTv.setVisibility(GONE);
        luckSpellGroupBtn.setVisibility(GONE);
    }

    private void handleLargeSizedBtn(String inventoryFlg, SkuInfo info) {
        ProductButtonMode productBtn = info.productButton();
        Logger2.INSTANCE.info(TAG, "handleLargeSizedBtn");
        if (productBtn != null) {
            // The clock is server-adjusted by adding the stored server_time_minus offset, with 0
            // when nothing is stored. Example: device time 1,000,000, offset 5,000 and start
            // 1,010,000 give a corrected time of 1,005,000, so a 5,000 ms countdown starts.
            long sharedServerOffset = SharedPerformanceManager.getInstance(getContext()).getEncryptLong("server_time_minus", 0L);
            long scTime = System.currentTimeMillis() + sharedServerOffset;
            long startTime = productBtn.getStartTime();
            // Before the start the button is disabled with the upcoming text and the countdown's
            // onFinish later draws the buy button; after it a stock check decides between buy-now
            // (ok in a popup) and the reminder.
            if (scTime < startTime) {
                showButton(false, R.string.upcoming_open_for_sale, 5);
                startCountDown(startTime - scTime, startTime, inventoryFlg, info);
            } else {
                if (checkInventory(inventoryFlg, info)) {
                    showButtonWithText(true, showedInPopWindow ? R.string.ok : R.string.buy_now, 3, ClickView.BUY_NOW);
                }
            }
        }
    }

    // 处理预约购买逻辑
    private void handleReservation(String inventoryFlg, SkuInfo info, int hBKFlg) {
        ReservationInfoVO reservationInfoVO = info.getReservationInfo();
        Logger2.INSTANCE.info(TAG, "ReservationInfoVO = " + reservationInfoVO);
        // Without reservation info the product is treated as ordinary: cart plus the buy choice
        // picked by hBKFlg.
        if (null == reservationInfoVO) {
            setShopCartVisible(true);
            handleAddCartMode(inventoryFlg, info, hBKFlg);
            return;
        }
        // Codes 303 to 309 cover not started, full, booking open, booked, next sale time and sale
        // ended; the texts for 303, 306 and 307 are built from the reservation times through
        // formatTimeText.
        int resultType = reservationInfoVO.getReservationButtonMode();
        switch (resultType) {

            // 未开始预约
            case 303:
                setShopCartVisible(false);
                showTopLayoutRush();
                showSingleButton(false, formatTimeText(R.string.reservation_for_start,
                    reservationInfoVO.getReservationStartTime()), 5, ClickView.DEFAULT);
                break;

            case 304:
                setShopCartVisible(false);
                showTopLayoutRush();
                showButtonWithText(false, R.string.reservation_is_full, 5, ClickView.DEFAULT);
                break;

            // 已经开始预约
            case 305:
                setShopCartVisible(false);
                showTopLayoutRush();
                showButtonWithText(true, R.string.prd_book_now, 3, ClickView.RESERVATION_NOW);
                break;

            case 306:
                setShopCartVisible(false);
                showTopLayoutRush();
                // The booked and next-sale texts are enabled buttons tagged DEFAULT, so a tap
                // raises DEFAULT to the listener.
                showSingleButton(true, formatTimeText(R.string.reservationed_for_sale,
                    reservationInfoVO.getBuyTime()), 5, ClickView.DEFAULT);
                break;

            case 307:
                setShopCartVisible(false);
                showTopLayoutRush();
                showSingleButton(true, formatTimeText(R.string.rush_sale_time_next,
                    reservationInfoVO.getBuyTime()), 5, ClickView.DEFAULT);
                break;

            case 309:
                setShopCartVisible(true);
                showButtonWithText(false, R.string.end_of_sale, 5, ClickView.DEFAULT);
                break;
            default:
                // 四位数的状态码（3080 除外）显示去登录
                if (4 == String.valueOf(resultType).length() && 3080 != resultType) {
                    setShopCartVisible(false);
                    showButtonWithText(true, R.string.rush_login_now, 3, ClickView.RESERVATION_LOGIN);
                } else {
                    // 直接购买
                    setShopCartVisible(true);
                    handleAddCartMode(inventoryFlg, info, hBKFlg);
                }
                break;
        }
    }

    // 拼团状态显示
    private void showGroupBuyButton(SkuInfo info, int newCard, boolean isLuckSpell) {
        // Uses the team info copied in the last bind. Without it the lucky variant shows a
        // disabled loading text and the ordinary one a plain buy button (ok in a popup); with
        // state 0 the lucky variant shows not started and the ordinary one the plain buy button;
        // any other state goes to showTeamBuyState.
        setShopCartVisible(true);
        TeamBuyInfo teamBuyInfo = this.teamBuyInfo;
        if (teamBuyInfo == null) {
            if (isLuckSpell) {
                showButtonWithText(false, R.string.rush_is_loading, 5, ClickView.DEFAULT);
            } else {
                int resStringId;
                if (showedInPopWindow) {
                    resStringId = R.string.ok;
                } else {
                    resStringId = R.string.buy_now;
                }
                showButtonWithText(true, resStringId, 3, ClickView.BUY);
            }
        } else {
            // getState is unboxed here, so state 0 means the group has not started.
            if (teamBuyInfo.getState().intValue() != 0) {
                // 展示拼团状态
                showTeamBuyState(newCard, info, teamBuyInfo, isLuckSpell);
            } else {
                // 拼团未开始
                if (isLuckSpell) {
                    showButtonWithText(false, R.string.activity_not_started, 5, ClickView.DEFAULT);
                } else {
                    int resStringId;
                    if (showedInPopWindow) {
                        resStringId = R.string.ok;
                    } else {
                        resStringId = R.string.buy_now;
                    }
                    showButtonWithText(true, resStringId, 3, ClickView.BUY);
                }
            }
        }
    }

    // 处理抢购状态
    private void handleRushMode(SkuInfo info, int hBKFlg, boolean isDepositSale, String inventoryFlg, int rushLimitQty, long rushEarlyStart) {
        // 便捷购
        showEasyBuy(true, info);
        // hBKFlg here is the rush button mode from the callers. Easy-buy is evaluated first for
        // every code, and later steps may hide the cart but do not touch easy-buy; 256 is early
        // login with the rush header, 263 login or qualification, 268 a disabled buy-now, and
        // unknown codes go to handleRushStatus.
        switch (hBKFlg) {
            case 257:
                // For mode 30 whose rush start is still in the future, code 257 is redrawn as 259
                // so the start time shows instead of a pay button; otherwise handleRushPayDeposit
                // decides.
                if (info.productButton() != null && info.productButton().obtainButtonMode() == 30
                    && info.getSkuRushBuyInfo() != null
                    && info.getSkuRushBuyInfo().getStartTime() > System.currentTimeMillis()) {
                    // 尚未到开抢时间，按 259 处理
                    handleRushMode(info, 259, isDepositSale, inventoryFlg, rushLimitQty, rushEarlyStart);
                } else {
                    handleRushPayDeposit(info, isDepositSale, inventoryFlg, rushLimitQty);
                }
                break;

            case 259:
                handleRushTime(info, isDepositSale, inventoryFlg, rushLimitQty, rushEarlyStart);
                break;

            case 263:
                setShopCartVisible(false);
                if (!LoginUtils.isUserLoggedIn(context)) {
                    showButtonWithText(true, R.string.rush_login_now, 3, ClickView.RUSH_LOGIN_NOW);
                } else {
                    handleRushQualification(info, isDepositSale, info.getSkuRushBuyInfo(), inventoryFlg, rushLimitQty);
                }
                break;

            case 268:
                setShopCartVisible(false);
                showButtonWithText(false, R.string.buy_now, 5, ClickView.RUSH_BUY2_NOW);
                break;

            case 256:
                showTopLayoutRush();
                setShopCartVisible(false);
                showButtonWithText(true, R.string.rush_early_login, 3, ClickView.RUSH_EARLY_LOGIN);
                break;

            default:
                handleRushStatus(hBKFlg, info);
                break;
        }
    }

    // 显示团购价格
    private void showTeamBuyPrice(SkuInfo info, TeamBuyInfo teamBuyInfo) {
        // The original half shows the group price from getGroupPriceText when there is one and the
        // SKU price otherwise, each after the currency sign; with no SKU price at all it shows the
        // without-price text and the group price is not consulted.
        String originalSellPrice;

        if (!CommonUtils2.isEmpty(info.obtainSkuPrice())) {

            String groupPrice = getGroupPriceText(info);
            if (TextUtils.isEmpty(groupPrice)) {
                originalSellPrice = getContext().getString(R.string.common_cny_signal)
                    + CommonUtils2.formatPrice(info.obtainSkuPrice());
                originalPriceTv1.setText(originalSellPrice);
            } else {
                originalSellPrice = getContext().getString(R.string.common_cny_signal)
                    + groupPrice;
                originalPriceTv1.setText(originalSellPrice);
            }
        } else {
            originalSellPrice = getContext().getString(R.string.without_price);
            originalPriceTv1.setText(originalSellPrice);
        }
        originalPriceTv2.setText(getContext().getString(R.string.buy));
        // 拼团价格＆拼团按钮
        BigDecimal price = teamBuyInfo.getTeamBuyPrice();
        if (price != null) {
            spellPriceTv1.setText(getContext().getString(R.string.common_cny_signal) + CommonUtils2.formatPrice(price.toString()));
        }
        // The group half reads join when a team code was set and start otherwise.
        if (!TextUtils.isEmpty(teamCode)) {
            spellPriceTv2.setText(getContext().getString(R.string.join_group));
        } else {
            spellPriceTv2.setText(getContext().getString(R.string.start_group));
        }
        // 根据团购状态设置团购按钮状态
        switch (teamBuyInfo.getState()) {
            case 1:
                spellPrice.setEnabled(true);
                spellPrice.setBackgroundResource(R.drawable.right_radius_red);
                break;

            // State 3 shows the group-ended line and then falls through into state 2, so both end
            // disabled with the faded background.
            case 3:
                // 拼团已结束时显示拼团结束
                spellGroupEndTv.setVisibility(VISIBLE);
            case 2:
                spellPrice.setEnabled(false);
                spellPrice.setBackgroundResource(R.drawable.right_radius_alpha_red);
                break;
            default:
                break;
        }
    }

    // 显示幸运拼团价格和状态
    private void showLuckSpellPrice(TeamBuyInfo teamBuyInfo) {
        // The price is set before the state switch, so an unknown state still updates the price
        // while text and enabled state stay as they were.
        BigDecimal price = teamBuyInfo.getTeamBuyPrice();
        if (price != null) {
            luckSpellPrice.setText(getContext().getString(R.string.common_cny_signal) + CommonUtils2.formatPrice(price.toString()));
        }
        int statusResId;
        // State 1 enables the button with start-group text, or ok in a popup, and returns; 2 and 3
        // share the disabled faded look with start-group or ended text.
        switch (teamBuyInfo.getState()) {
            case 1:
                luckSpellStatus.setText(getContext().getString(showedInPopWindow ? R.string.ok : R.string.start_group));
                luckSpellGroupBtn.setEnabled(true);
                luckSpellGroupBtn.setBackgroundResource(R.drawable.left_right_radius_gradient_red);
                return;
            case 2:
                statusResId = R.string.start_group;
                break;
            case 3:
                statusResId = R.string.lucky_spell_act_end;
                break;
            default:
                return;
        }
        luckSpellStatus.setText(getContext().getString(statusResId));
        luckSpellGroupBtn.setEnabled(false);
        luckSpellGroupBtn.setBackgroundResource(R.drawable.left_right_radius_alpha_red);
    }

    // 展示预约购买
    private void showBookNow(SkuInfo info, String inventoryFlg) {
        // 便捷购
        showEasyBuy(true, info);
        // The given text labels the style-2 button raising BOOK_NOW, falling back to the default
        // book-now text when empty.
        String text = CommonUtils2.isEmpty(inventoryFlg)
            ? getContext().getString(R.string.prd_book_now)
            : inventoryFlg;
        showSingleButton(true, text, 2, ClickView.BOOK_NOW);
    }

    // 预约时间格式化显示
    private String formatTimeText(int resId, long timeInfo) {
        // Same month lookup as showRushStartTime: the first entry is a 1-based month number, and
        // the second and third entries fill the remaining placeholders. A month that is not a
        // number is logged and yields an empty string, which then becomes the button label.
        String[] beginTimes = DateUtil.timeToFormatStr(timeInfo);
        StringBuilder btnName = new StringBuilder();
        try {
            btnName.append(
                MessageFormat.format(
                    getContext().getString(resId),
                    getContext().getResources().getStringArray(R.array.month)[Integer.parseInt(beginTimes[0]) - 1],
                    beginTimes[1],
                    beginTimes[2]
                ));
        } catch (NumberFormatException exception) {
            Logger2.INSTANCE.error(TAG, "getReservationButtonTxt" + exception.getMessage());
        }
        return btnName.toString();
    }

    // 判断抢购资格
    private void handleRushQualification(SkuInfo info, boolean isDepositSale, SkuRushBuyInfo rushBuyInfo, String inventoryFlg, int rushLimitQty) {
        // Before the rush start the bar is redrawn as code 259 with that start time. Qualification
        // 3 requires isTarget and 2 requires isYY; failing either draws the 266 or 265 disabled
        // state with a hint, while null rush info or a null qualification skips these checks.
        if (rushBuyInfo != null) {
            if (System.currentTimeMillis() < rushBuyInfo.getStartTime()) {
                handleRushMode(info, 259, isDepositSale, inventoryFlg, rushLimitQty, rushBuyInfo.getStartTime());
                return;
            }
            Integer attendQualification = rushBuyInfo.getAttendQualification();
            if (attendQualification != null) {
                final boolean isTarget = rushBuyInfo.isTarget();
                final boolean isPony = rushBuyInfo.isYY();
                // Example: qualification 3 with isTarget false gives the no-condition hint and a
                // disabled button; qualification 3 with isTarget true goes on to the selection
                // header and the enabled button.
                if (attendQualification.intValue() == 3 && !isTarget) {
                    handleRushStatus(266, info);
                    return;
                }
                if (attendQualification.intValue() == 2 && !isPony) {
                    handleRushStatus(265, info);
                    return;
                }
            }
        }
        // A qualified user gets the selection header and pay-deposit, raising NEW_PAY_DEPOSIT2 for
        // mode 30 and RUSH_BUY2_NOW otherwise, or buy-now for non-deposit sales.
        showSelectedProInfo(inventoryFlg, rushLimitQty);
        if (isDepositSale) {
            boolean isNewDeposit = info.productButton().obtainButtonMode() == 30;
            showButtonWithText(true, R.string.pay_deposit, 3, isNewDeposit ? ClickView.NEW_PAY_DEPOSIT2 : ClickView.RUSH_BUY2_NOW);
        } else {
            showButtonWithText(true, R.string.buy_now, 3, ClickView.RUSH_BUY2_NOW);
        }
    }

    // 处理支付定金或立即抢购
    private void handleRushPayDeposit(SkuInfo info, boolean isDepositSale, String inventoryFlg, int rushLimitQty) {
        // Modes 29 and 30 draw nothing here, so the single button keeps the text and tag from its
        // previous draw, which setDefault leaves visible for those modes and initAll re-enabled.
        if (info.productButton().obtainButtonMode() == 29
            || info.productButton().obtainButtonMode() == 30) {
            return;
        }
        showSelectedProInfo(inventoryFlg, rushLimitQty);
        setShopCartVisible(false);
        int textResId = R.string.pay_deposit;
        if (!isDepositSale) {
            // A null result draws nothing here; this view is passed as AuthCallback, and
            // onLoginStatus draws the same RUSH_BUY_NOW button with the login-dependent text.
            Boolean isLogin = LoginUtils.resolveLoginState(getContext(), this);
            if (isLogin == null) {
                return;
            }
            // 判断用户登录状态
            textResId = isLogin.booleanValue() ? R.string.rush_purchase_now : R.string.rush_login_now;
        }
        showButtonWithText(true, textResId, 3, ClickView.RUSH_BUY_NOW);
    }

    private void handleRushMisc(int hBKFlg, SkuInfo info) {
        // 260 shows a disabled no-condition button without a hint; 266 and 267 show a disabled
        // button plus the no-condition hint, with 266 choosing its wording by mode 30 and 267
        // using pay-deposit; other codes only log.
        switch (hBKFlg) {
            case 260:
                setShopCartVisible(false);
                showButton(false, R.string.rush_no_condition, 4);
                break;
            case 266:
                showButtonWithText(false, info.productButton().obtainButtonMode() == 30
                    ? R.string.pay_deposit : R.string.buy_now, 5, ClickView.RUSH_BUY2_NOW);
                showHintText(R.string.sorry_rush_no_condition);
                setShopCartVisible(false);
                break;
            case 267:
                showHintText(R.string.sorry_rush_no_condition);
                showButtonWithText(false, R.string.pay_deposit, 5, ClickView.RUSH_BUY2_NOW);
                setShopCartVisible(false);
                break;
            default:
                Logger2.INSTANCE.info(TAG, "enter the default");
                break;
        }
    }

    /**
     * True only when the SKU has no team info and isInventoryAvailable accepts it;
     * handleSpecialButton then shows loading instead of group buttons.
     */
    private boolean canBuyWithoutTeam(SkuInfo info) {
        return info.getTeamBuyInfo() == null && isInventoryAvailable(info);
    }

    /**
     * These three sets of button modes are used only by refreshNumLayout to decide whether the
     * quantity selector is shown.
     */
    private boolean isDepositMode(int hBKFlg) {
        return hBKFlg == 10 || hBKFlg == 12 || hBKFlg == 14 || hBKFlg == 16 || hBKFlg == 21;
    }

    private boolean isPreSaleStatus(int hBKFlg) {
        return hBKFlg == 1 || hBKFlg == 5 || hBKFlg == 8 || hBKFlg == 29 || hBKFlg == 9;
    }

    private boolean isSpecialStatus(int hBKFlg) {
        return (hBKFlg == 23) || (hBKFlg == 24) || (hBKFlg == 30) || (hBKFlg == 31) || (hBKFlg == 32);
    }

    private void showHintText(int resId) {
        if (showHintOrBtns) {
            singleHintTv.setVisibility(VISIBLE);
            singleHintTv.setText(resId);
        }
    }

    // 库存不足时的显示
    private void showStockOut(SkuInfo info) {
        // A user who is not logged in gets the rush header and an enabled login button; a
        // logged-in user gets a disabled stock-out button.
        boolean isLogined = LoginUtils.isUserLoggedIn(context);
        if (!isLogined) {
            showTopLayoutRush();
            setShopCartVisible(false);
            // 显示登录btn
            showButtonWithText(true, R.string.rush_login_now, 3, ClickView.RUSH_LOGIN_NOW);
        } else {
            // The cart stays visible when both time-limited rush dates are set; otherwise it is
            // hidden for modes 29 and 30 and shown for other modes.
            setShopCartVisible(hasTimeLimitRush(info) ? true : (!(info.productButton().obtainButtonMode() == 29
                || info.productButton().obtainButtonMode() == 30)));
            showButton(false, R.string.rush_stock_out, 5);
        }
    }

    private boolean hasTimeLimitRush(SkuInfo info) {
        return !TextUtils.isEmpty(info.getTimeLimitRushBuyEndDate()) && !TextUtils.isEmpty(info.getTimeLimitRushBuyStartDate());
    }

    // 到货提醒
    private void handleArriveRemind(SkuInfo info) {
        // The reminder flag key is the SKU code followed by the URL-encoded stored uid, so SKU
        // code 100 and uid u1 give the key 100u1. A stored true draws the disabled already-set
        // text instead of the enabled reminder (ok in a popup), and the hint and easy-buy follow
        // in both cases.
        String uid = StringUtils.encodeUrlParam(sharedPrefs.getEncryptString("uid", ""));
        // 拼出key
        String tmpStr = info.getSkuCode() + uid;
        // 如果此key已经存在，说明已经设置过提醒
        if (sharedPrefs.getBoolean2(tmpStr, false)) {
            showButtonWithText(false, R.string.isseted_arrive_new, 2, ClickView.ARRIVE_REMIND);
        } else {
            showButtonWithText(true, showedInPopWindow ? R.string.ok : R.string.prd_arrive_remind, 2, ClickView.ARRIVE_REMIND);
        }
        showHintText(R.string.prd_arrive_remind_hint);
        showEasyBuy(true, info);
    }

    private boolean isDepositRequested() {
        return depositRequestBack;
    }

    private boolean isOpenTestRequested() {
        return openTestRequestBack;
    }

    private void showRushLoading() {
        // 显示 正在加载
        showButton(false, R.string.rush_is_loading, 5);
    }

    // 抢购头部布局显示
    private void showTopLayoutRush() {
        if (showHintOrBtns) {
            topLayoutRush.setVisibility(View.VISIBLE);
        }
    }

    /**
     * judging the other button is show 判断其他底部是否展示.
     * 
     * @return true is show
     */
    private boolean isAnyAuxVisible() {
        // setBtnPadding reads this to drop the left padding of the button row when any side entry
        // is visible.
        return onlineServiceLayout.getVisibility() == View.VISIBLE
            || shopCartLayout.getVisibility() == View.VISIBLE
            || sincerityBuyLayout.getVisibility() == View.VISIBLE
            || homePageLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * 根据商品状态控制选择数量视图.
     * 
     * @param inventoryFlg 状态标记
     * @param skuPbType 按钮模式
     * @param newCard 状态标记
     * @param ifGlobalGood 是否是进口
     * @param buyAmountViewHandler 选择数量视图控制
     */
    public void refreshNumLayout(int inventoryFlg, int skuPbType, int newCard, boolean ifGlobalGood, BuyAmountViewHandler buyAmountViewHandler) {
        // Reads the single button's current text, tag and visibility, so it gives the intended
        // result only after the bind that draws the buttons. Steps run in order and later ones
        // override earlier ones.
        Logger2.INSTANCE.info(TAG, "refreshNumLayout");
        if (null == buyAmountViewHandler) {
            return;
        }
        // The quantity selector is hidden unless skuPbType is a pre-sale, deposit or special mode;
        // mode 5 is hidden and returns early unless newCard is 4.
        if (!isPreSaleStatus(skuPbType) && !isDepositMode(skuPbType) && !isSpecialStatus(skuPbType)) {
            buyAmountViewHandler.hideNumLayout();
        } else {
            if (skuPbType == 5 && newCard != 4) {
                buyAmountViewHandler.hideNumLayout();
                return;
            }
            buyAmountViewHandler.showNumLayout();
        }
        // A non-zero inventoryFlg then forces the selector on; for example mode 2 with
        // inventoryFlg 1 ends shown unless the checks below hide it again.
        if (inventoryFlg != 0) {
            buyAmountViewHandler.showNumLayout();
        }
        // 判断单按钮，底部是否展示"到货提醒"
        if (buySingle.getVisibility() == View.VISIBLE
            && getResources().getString(R.string.prd_arrive_remind)
            .equals(buySingle.getText().toString())) {
            buyAmountViewHandler.hideNumLayout();
        }
        // In a popup, an ok button tagged ARRIVE_REMIND hides the selector unless skuPbType is 21.
        boolean isPopShow = showedInPopWindow && 21 != skuPbType
            && (buySingle.getTag() == ClickView.ARRIVE_REMIND) && buySingle.getVisibility() == View.VISIBLE
            && (getResources().getString(R.string.ok).equals(buySingle.getText().toString()));
        if (isPopShow) {
            buyAmountViewHandler.hideNumLayout();
        }
        // Global goods get the handler's extra treatment last, after the visibility decision.
        if (ifGlobalGood) {
            buyAmountViewHandler.handleGlobalGood();
        }
    }

    /**
     * 重置所有按钮.
     * 
     * @param info 商品详情
     * @param inventoryFlg 状态标记
     * @param buttonStatus 客服信息，为空时隐藏客服
     * @param teamBuyFlag 是否优先购买
     * @param rushEarlyStartTime 选择信息
     * @param rushBuyFlag 选择数量
     * @param newCard 状态标记
     * @param buttonModeExtendStatus 扩展状态
     * @param rushBuyListTime 未使用
     */
    public void bindSkuInfo(SkuInfo info, int inventoryFlg, String buttonStatus, boolean teamBuyFlag, String rushEarlyStartTime, int rushBuyFlag,
        int newCard, int buttonModeExtendStatus, String rushBuyListTime) {
        // Full redraw entry; null info is ignored and leaves the bar as it was.
        if (null == info) {
            return;
        }
        // 拼团信息
        teamBuyInfo = info.getTeamBuyInfo();
        // Team info and the deposit flag are refreshed before setDefault clears the bar, so the
        // handlers below read the values for this SKU.
        depositRequestBack = info.isDepositRequestBack();
        // 设置默认值
        setDefault(info);
        // 设置在线客服的显示
        setOnlineServiceVisible(buttonStatus);
        setHomePageVisible(true);
        // teamBuyFlag true skips the whole mode table and shows a priority buy-now button.
        if (teamBuyFlag) {
            showButtonWithText(true, R.string.buy_now, 3, ClickView.BUY_PRIORITY);
        } else {
            refreshButtons(info, inventoryFlg, rushEarlyStartTime, rushBuyFlag, newCard, buttonModeExtendStatus);
        }
        // Padding runs last because the left padding depends on which side entries ended visible.
        updatePadding();
    }

    /**
     * 注册点击回调.
     * 
     * @param onEventListener 点击事件监听
     */
    public void setClickListener(OnEventListener onEventListener) {
        this.clickListener = onEventListener;
    }

    /**
     * 注册点击抢购倒计时结束回调.
     * 
     * @param onRushFinishListener 抢购倒计时结束点击事件监听
     */
    public void setRushFinishListener(OnRushFinishListener onRushFinishListener) {
        this.rushFinishListener = onRushFinishListener;
    }

    /**
     * 显示客服.
     * 
     * @param buttonStatus 按钮状态
     */
    public void setOnlineServiceVisible(String buttonStatus) {
        onlineServiceLayout.setVisibility(!TextUtils.isEmpty(buttonStatus) && showHintOrBtns
            ? VISIBLE : GONE);
    }


    /**
     * 显示商品的选择信息.
     * 
     * @param selectInfo 选择信息
     * @param selectNum 选择数量
     */
    public void showSelectedProInfo(String selectInfo, final int selectNum) {
        // maxLines is reset to 3 before the empty check, so an empty selection leaves the header
        // and its text as they were.
        Logger2.INSTANCE.debug(TAG, "selectProInfo : " + selectInfo);
        productSelectText.setMaxLines(3);
        if (CommonUtils2.isEmpty(selectInfo)) {
            return;
        }
        // Full-width commas become spaces in the displayed selection.
        if (selectInfo.contains("，")) {
            // 全角逗号替换为空格
            selectInfo = selectInfo.replaceAll("，", " ");
            Logger2.INSTANCE.debug(TAG, "selectProInfo " + selectInfo);
        }
        topLayout.setVisibility(View.VISIBLE);
        // A zero quantity shows the selection alone; otherwise the quantity text is appended and
        // also placed in productSizeText for the wrapped case.
        if (selectNum != 0) {
            productSizeText.setText(getContext().getString(R.string.shopping_size_x) + selectNum);
            productSelectText.setText(selectInfo + " "
                + getContext().getString(R.string.shopping_size_x) + selectNum);
        } else {
            productSelectText.setText(selectInfo);
        }

        // The previous check is removed before a new one is added so repeated calls do not stack
        // listeners on the observer.
        removePreDrawListener(preDrawListener);
        final String finalSelectInfo = selectInfo;
        // Line count is known only after layout, so the decision runs in the next pre-draw pass.
        preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                final int lineCount = productSelectText.getLineCount();
                Logger2.INSTANCE.info(TAG, "lineCount = " + lineCount);
                // With no line count yet the listener stays registered and tries again on the next
                // pass; once counted it unregisters itself.
                if (lineCount > 0) {
                    removePreDrawListener(this);
                    // Wrapped text shows the selection alone on one ellipsized line and moves the
                    // quantity to productSizeText; text that fits on one line keeps the combined
                    // form and hides productSizeText.
                    if (1 < lineCount) {
                        // 多行时单行显示选择信息，数量单独显示
                        productSelectText.setMaxLines(1);
                        productSelectText.setEllipsize(TextUtils.TruncateAt.END);
                        productSelectText.setText(finalSelectInfo);
                        productSizeText.setVisibility(View.VISIBLE);
                    } else {
                        // When maxLines is already 1 the text is left unchanged.
                        if (1 == productSelectText.getMaxLines()) {
                            return false;
                        }
                        // 单行文字显示，数量和文字一起显示
                        productSelectText.setText(finalSelectInfo + " "
                            + getContext().getString(R.string.shopping_size_x) + selectNum);
                        productSizeText.setVisibility(View.GONE);
                    }
                }
                // Returning false cancels the current drawing pass, so the text is redrawn after
                // the change rather than before it.
                return false;
            }
        };
        productSelectText.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    /**
     * 设置购物按钮状态.
     * 
     * @param inventoryFlag 库存状态
     * @param info 当前skuInfo对象
     * @param addCartYnFlag 购物状态
     */
    public void handleAddCartMode(String inventoryFlag, SkuInfo info, int addCartYnFlag) {
        // checkInventory draws the reminder, full-amount or loading state itself when it fails,
        // and nothing else is done.
        if (checkInventory(inventoryFlag, info)) {
            showEasyBuy(false, info);
            int textResId;
            ClickView clickType;
            // 0 shows the buy/add-cart pair with styles re-applied; 1 and 2 show ok raising
            // ADD_CART or BUY; 4 shows buy-now raising BUY_ENGRAVE; other values draw nothing
            // beyond hiding easy-buy.
            switch (addCartYnFlag) {
                case 0:
                    // 显示立即购买和加入购物车
                    buyContent.setVisibility(View.VISIBLE);
                    addCartButton.setStyle(0);
                    buyButton.setStyle(1);
                    return;
                case 1:
                    buyContent.setVisibility(View.GONE);
                    textResId = R.string.ok;
                    clickType = ClickView.ADD_CART;
                    break;
                case 2:
                    buyContent.setVisibility(View.GONE);
                    textResId = R.string.ok;
                    clickType = ClickView.BUY;
                    break;
                case 4:
                    buyContent.setVisibility(View.GONE);
                    textResId = R.string.buy_now;
                    clickType = ClickView.BUY_ENGRAVE;
                    break;
                default:
                    return;
            }
            showButtonWithText(true, textResId, 3, clickType);
        }
    }

    /**
     * 登录状态返回并且点击立即购买走的方法.
     * 
     * @param hasLogined 是否登录
     */
    @Override
    public void onLoginStatus(boolean hasLogined) {
        // false 去登录，true 立即购买
        Logger2.INSTANCE.info(TAG, "getLoginStatus " + hasLogined);
        // Answer to the login query started in handleRushPayDeposit: logged in draws
        // rush-purchase, otherwise login, both raising RUSH_BUY_NOW.
        showButtonWithText(true, hasLogined ? R.string.rush_purchase_now : R.string.rush_login_now, 3, ClickView.RUSH_BUY_NOW);
    }

    // 显示不可点击的默认按钮
    private void showButton(boolean isCanClick, int strId, int iconId) {
        // Tagged DEFAULT, so even an enabled button drawn here raises only DEFAULT.
        showButtonWithText(isCanClick, strId, iconId, ClickView.DEFAULT);
    }

    /**
     * 显示按钮时加入设置提醒点击事件.
     * 
     * @param isCanClick 是否可以点击
     * @param strId 显示文本
     * @param iconId 按钮样式
     */
    public void showButtonWithRemind(boolean isCanClick, int strId, int iconId) {
        // Tagged ARRIVE_REMIND, which isSingleButtonClickable treats as not clickable for
        // purchase.
        showButtonWithText(isCanClick, strId, iconId, ClickView.ARRIVE_REMIND);
    }

    /**
     * 显示button.
     * 
     * @param isCanClick 是否可以点击
     * @param strId 文本
     * @param iconId 按钮样式
     * @param clickType 类型
     */
    public void showButtonWithText(boolean isCanClick, int strId, int iconId, ClickView clickType) {
        // Resolves the string resource and hands off to showSingleButton, which also hides the
        // pair.
        showSingleButton(isCanClick, getContext().getString(strId), iconId, clickType);
    }

    /**
     * 刷新Buy的状态.
     * 
     * @param showSingleBtnFlag 是否刻字购买
     * @param buySpecialFlag 是否购买赠品
     * @param info SkuInfo
     * @param specialMode 状态标记
     * @param inventoryFlg 未使用
     * @param buttonStatus 客服信息
     * @param pointPurchase 是否优先购买
     * @param teamBuyFlag 选择信息
     * @param rushBuyFlag 选择数量
     * @param newCard 状态标记
     * @param buttonModeExtendStatus 扩展状态
     * @param rushBuyListTime 未使用
     */
    public void bindBuyState(boolean showSingleBtnFlag, boolean buySpecialFlag, SkuInfo info, int specialMode, String inventoryFlg,
        String buttonStatus, boolean pointPurchase, String teamBuyFlag, int rushBuyFlag, int newCard, int buttonModeExtendStatus, String rushBuyListTime) {
        // showLeavePoint means the bar currently offers a purchase: a visible single button
        // reading buy-now or ok, or the visible pair.
        boolean showLeavePoint = (buySingle.getVisibility() == View.VISIBLE
            && (getResources().getString(R.string.buy_now).equals(buySingle.getText())
            || getResources().getString(R.string.ok).equals(buySingle.getText())))
            || (buyContent.getVisibility() == View.VISIBLE);
        int hBKFlgFin = info.productButton().obtainButtonMode();
        // The gift flag wins over the engraving flag when both are set; each first checks stock
        // unless the mode is 21.
        if (showLeavePoint && buySpecialFlag) {
            // checkInventory may itself draw loading or the reminder; the reminder drawn next
            // replaces whatever it drew.
            if (21 != hBKFlgFin && !checkInventory(info.getLatestInventory(), info)) {
                // 单按钮,显示"到货提醒"
                showButtonWithText(true, R.string.prd_arrive_remind, 2, ClickView.ARRIVE_REMIND);
                return;
            }
            // 显示 立即购买 并且进入赠品领取页
            showButtonWithText(true, R.string.buy_now, 3, ClickView.BUY_GIFT);
        } else if (showLeavePoint && showSingleBtnFlag) {
            if (21 != hBKFlgFin && !checkInventory(info.getLatestInventory(), info)) {
                // 显示"到货提醒"
                showButtonWithText(true, R.string.prd_arrive_remind, 2, ClickView.ARRIVE_REMIND);
                return;
            }
            // 显示 立即购买
            showButtonWithText(true, R.string.buy_now, 3, ClickView.BUY_ENGRAVE);
        } else {
            // 刷新按钮
            resetRushAndRefresh(info, specialMode, buttonStatus, pointPurchase, teamBuyFlag, rushBuyFlag, newCard, buttonModeExtendStatus,
                rushBuyListTime);
        }
    }

    // 根据抢购时间重置抢购按钮模式后刷新
    private void resetRushAndRefresh(SkuInfo info, int inventoryFlg, String buttonStatus, boolean teamBuyFlag, String rushEarlyStartTime,
        int rushBuyFlag, int newCard, int buttonModeExtendStatus, String rushBuyListTime) {
        // The rush mode is corrected from the device clock before rebinding: a rush whose end has
        // passed becomes 255, a rush inside its window with SKU status 0 or 2 becomes 258, and
        // other cases are only logged. Example: start 1,000, end 2,000, now 1,500 and status 2
        // give 258; now 2,000 gives 255.
        if (info.getSkuRushBuyInfo() != null) {
            if (info.getSkuRushBuyInfo().getEndTime() <= System.currentTimeMillis()) {
                info.resetRushBuyButtonMode(255);
            } else if (info.getSkuRushBuyInfo().getEndTime() <= System.currentTimeMillis()
                || info.getSkuRushBuyInfo().getStartTime() >= System.currentTimeMillis()
                || info.getSkuRushBuyInfo().getSkuStatus() != 2 && info.getSkuRushBuyInfo().getSkuStatus() != 0) {
                Logger2.INSTANCE.info(TAG, "-----reset else-----");
            } else {
                info.resetRushBuyButtonMode(258);
            }
        }
        bindSkuInfo(info, inventoryFlg, buttonStatus, teamBuyFlag, rushEarlyStartTime, rushBuyFlag, newCard, buttonModeExtendStatus,
            rushBuyListTime);
    }

    /**
     * 判断单按钮是否可点击.
     * 
     * @return 是否可以点击
     */
    public boolean isSingleButtonClickable() {
        // A hidden single button counts as clickable; a visible one must be enabled and tagged as
        // neither reminder type.
        return buySingle.getVisibility() != View.VISIBLE
            || (buySingle.isEnabled() && buySingle.getTag() != ClickView.ARRIVE_REMIND && buySingle.getTag() != ClickView.PRD_SET_REMINDER);
    }

    /**
     * 判断是否有库存.
     * 
     * @param inventoryFlag 是否有库存
     * @param info skuInfo对象
     * @return 返回状态
     */
    public boolean checkInventory(String inventoryFlag, SkuInfo info) {
        // Returns true for null info and for any stock flag that is empty or parses as true. A
        // false result means something was drawn: loading when stock has not been reported,
        // otherwise the reminder or, for mode 21, the disabled full-amount text.
        if (null != info) {
            // 如果支持库存返回
            if (info.isInventoryReturn()) {
                int skurushBuyFlag = info.productButton().obtainButtonMode();
                // Boolean.parseBoolean is true only for true in any case, so texts such as false,
                // 0 or no all count as out of stock.
                if (!CommonUtils2.isEmpty(inventoryFlag) && !Boolean.parseBoolean(inventoryFlag)) {
                    // An out-of-stock special SKU passes only when sincerityAllowed is true.
                    if (!PriceFormatter2.isSpecialSku(info) || !sincerityAllowed) {
                        // 无库存时显示到货提醒
                        if (21 != skurushBuyFlag) {
                            handleArriveRemind(info);
                        } else {
                            showButtonWithText(false, R.string.lucky_spell_full_amount, 5, ClickView.DEFAULT);
                        }
                        return false;
                    }
                }
            } else {
                // 库存尚未返回
                showRushLoading();
                return false;
            }
        }
        return true;
    }

    /**
     * 显示活动结束.
     */
    public void showActivityEnd() {
        showButton(false, R.string.activity_end, 5);
    }

    // 设置便捷购视图是否展示
    private void showEasyBuy(boolean isShow, SkuInfo skuInfo) {
        // skuInfo must be non-null whenever isShow is true. Easy-buy shows only when asked, when
        // showHintOrBtns is true, when the URL is non-empty and when the current time is between
        // start and end.
        if (isShow && showHintOrBtns) {
            String easyBuyUrl = skuInfo.getEasyBuyUrl();
            String easyBuyName = skuInfo.getEasyBuyName();
            if (!TextUtils.isEmpty(easyBuyUrl)) {
                try {
                    Date startTime = TimeUtil.parseDate(skuInfo.getEasyBuyStartTime());

                    // A missing end time means no upper bound; an end that fails to parse is
                    // logged and also keeps Long.MAX_VALUE.
                    long endMillisTime = Long.MAX_VALUE;
                    if (skuInfo.getEasyBuyEndTime() != null) {
                        try {
                            // Any other failure, such as a start time that fails to parse, falls
                            // through to hiding the entry.
                            endMillisTime = TimeUtil.parseDate(skuInfo.getEasyBuyEndTime()).getTime();
                        } catch (Exception e) {
                            Logger2.INSTANCE.error(TAG, "easyBuyEndTime: com.jallevio.client.product.view.ProductBuyBar.showSincerityBuy");
                        }
                    }

                    long curMillisTime = Long.valueOf(System.currentTimeMillis());
                    if (DateUtils.isBetween(curMillisTime, startTime.getTime(), endMillisTime)) {
                        // An empty name keeps the previously shown name.
                        if (!TextUtils.isEmpty(easyBuyName)) {
                            easyNameTv.setText(easyBuyName);
                        }
                        // 当前时间在指定的范围内才显示
                        sincerityBuyLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                } catch (Exception e) {
                    Logger2.INSTANCE.error(TAG, "com.jallevio.client.product.view.ProductBuyBar.showSincerityBuy");
                }
            }

        }
        // Reached whenever any condition above fails, so easy-buy is hidden unless every check
        // passed.
        sincerityBuyLayout.setVisibility(View.GONE);
    }

    // 显示单按钮
    private void showSingleButton(boolean isCanClick, String strId, int iconId, ClickView clickType) {
        // Single-button draws end here: the pair is hidden, the button is shown with its enabled
        // state, text, tag and style.
        Logger2.INSTANCE.info(TAG, "buttonTxt1" + strId);
        buyContent.setVisibility(View.GONE);
        buySingle.setVisibility(View.VISIBLE);
        buySingle.setEnabled(isCanClick);
        buySingle.setText(strId);
        // The tag is replaced on every draw, so the last draw decides the event onClick sends.
        buySingle.setTag(clickType);
        buySingle.setStyle(iconId);
    }

    // 判断是否有库存
    private boolean isInventoryAvailable(SkuInfo info) {
        // Same test as checkInventory without drawing: stock not yet reported counts as available.
        if (info.isInventoryReturn()) {
            String latestInventory = info.getLatestInventory();
            if (!CommonUtils2.isEmpty(latestInventory) && !Boolean.parseBoolean(latestInventory)) {
                return false;
            }
        }
        return true;
    }


    /**
     * 获取团购价格文本.
     * 
     * @param groupbuy 商品信息
     * @return 团购价格文本
     */
    private String getGroupPriceText(SkuInfo groupbuy) {
        // Returns null for missing info or price info.
        if (null == groupbuy) {
            return null;
        }
        SKUOrderPriceInfo groupPriceInfo = groupbuy.getSkuPriceInfo();
        if (null == groupPriceInfo) {
            return null;
        }
        // The group price is used only when there is no timing rush rule or its promo price is
        // exactly 0.0; otherwise null makes showTeamBuyPrice fall back to the SKU price.
        TimingRushBuyRuleBean securityKill = groupPriceInfo.getTimingRushBuyRule();
        if ((null == securityKill)
            || (securityKill.getPromoPrice() == 0.0)) {
            final BigDecimal displayPrice = groupPriceInfo
                .getGroupPrice();
            if (null != displayPrice) {
                return ViewUtils.formatPrice(displayPrice.toString());
            }
        }
        return null;
    }

    private void handleHbkBuy(String inventoryFlag, SkuInfo info) {
        // checkInventory draws the reminder or loading state itself when stock fails.
        if (checkInventory(inventoryFlag, info)) {
            showButtonWithText(true, showedInPopWindow ? R.string.ok : R.string.buy_now, 3, ClickView.BUY_HBK);
        }
    }

    /**
     * 首页按钮是否可见.
     * 
     * @param homePageVisible 是否可见
     */
    public void setHomePageVisible(boolean homePageVisible) {
        // Also gated by showHintOrBtns, so passing true still hides the entry when hints and side
        // buttons are off.
        homePageLayout.setVisibility(homePageVisible && showHintOrBtns ? VISIBLE : GONE);
    }

    /**
     * 启动购物车动画.
     */
    public void startCartAnimation() {
        if (cartNum != null && buttonAnimation != null) {
            cartNum.startAnimation(buttonAnimation);
        }
    }

    /**
     * 购物车是否可见.
     * 
     * @param shopCartVisibale 购物车视图是否可见
     */
    public void setShopCartVisible(boolean shopCartVisibale) {
        // Also gated by showHintOrBtns; padding is not updated here, so updatePadding must follow
        // a change that should move the button row.
        shopCartLayout.setVisibility(shopCartVisibale && showHintOrBtns ? VISIBLE : GONE);
    }

    /**
     * 设置padding.
     */
    public void updatePadding() {
        // The left and right paddings come from font16, with font24 on the right in screen mode 2.
        setBtnPadding(R.dimen.font16);
    }

    /**
     * 设置是否允许抢购.
     * 
     * @param allowed 是否允许抢购
     */
    public void setRushBuyAllowed(boolean allowed) {
        rushBuyAllowed = allowed;
    }

    /**
     * 隐藏倒计时分隔线.
     */
    public void hideCountDownDivider() {
        countDownDivider.setVisibility(View.INVISIBLE);
    }


    /**
     * 设置无库存时是否仍可购买.
     * 
     * @param sincerityAllowed 是否允许
     */
    public void setSincerityAllowed(boolean sincerityAllowed) {
        this.sincerityAllowed = sincerityAllowed;
    }

    /**
     * Destory child to ensure that the countdown thread is closed.
     */
    public void releaseTimer() {
        // Also called from onTick once the Activity is finishing or destroyed; a CountDownTimer
        // keeps ticking until it finishes or is cancelled, so the page should call this when it
        // closes.
        Logger2.INSTANCE.info(TAG, "release");
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 返回原价Tv2的文本内容.
     * 
     * @return 返回的文本内容
     */
    public String getOriginalpriceTv2() {
        // Falls back to the buy button's text when the original-price label is empty.
        CharSequence text = !CommonUtils2.isEmpty(originalPriceTv2.getText().toString())
            ? originalPriceTv2.getText()
            : buyButton.getText();
        return text.toString();
    }

    /**
     * 返回单个Btn的文本内容.
     * 
     * @return 返回单个的文本内容
     */
    public String getSingleBtnTxt() {
        CharSequence content = !CommonUtils2.isEmpty(buySingle.getText().toString())
            ? buySingle.getText()
            : buyButton.getText();
        return content.toString();
    }

    /**
     * 返回单个Btn是否可见.
     * 
     * @return 是否可见
     */
    public boolean getSingleBtnVisiable() {
        return (buySingle.getVisibility() == View.VISIBLE);
    }

    // 获取团购code
    public String getTeamCode() {
        return teamCode;
    }

    /**
     * 返回拼团Tv2的文本内容.
     * 
     * @return 返回的文本内容
     */
    public String getspellpriceTv2() {
        CharSequence content = !CommonUtils2.isEmpty(spellPriceTv2.getText().toString())
            ? spellPriceTv2.getText()
            : buyButton.getText();
        return content.toString();
    }

    /**
     * 根据视图的tag分发点击事件.
     * 
     * @param view 传入的事件对象
     */
    @Override
    public void onClick(View view) {
        // Offline taps show a toast and raise no event.
        if (!CommonUtils2.isNetworkAvailable(getContext())) {
            ToastUtils.getInstance().showToast(getContext(), R.string.net_error_toast);
            return;
        }
        // Untagged views, such as buySingle before its first draw, are ignored.
        Object tag = view.getTag();
        if (tag == null) {
            return;
        }
        if (tag instanceof ClickView) {
            ClickView type = (ClickView) tag;
            // A listener must be set through setClickListener before any tagged view can be
            // tapped.
            clickListener.onEvent(type);
        }
    }

    /**
     * 抢购倒计时结束接口.
     */
    public interface OnRushFinishListener {
        /**
         * 抢购倒计时完成后回调接口.
         */
        void onRushFinish();
    }

    /**
     * PrdCountDownTimer.
     *
     *  product count down timer
     */
    class PrdCountDownTimer extends CountDownTimer {
        // 开抢时间
        private long saleTime = 0;

        /**
         * The SKU captured at start; onFinish redraws from it even if a later bind used another
         * SKU, unless that bind's initAll cancelled this timer.
         */
        private SkuInfo skuInfo;

        /**
         * Stock flag string passed to checkInventory and handleAddCartMode when the countdown
         * ends.
         */
        private String label;

        /**
         * Instantiates a new Prd count down timer.
         *
         * @param millisInFuture the millis in future
         * @param countDownInterval the count down interval
         * @param time the time
         * @param inventoryFlag the inventory flag
         * @param info the sku info
         */
        public PrdCountDownTimer(long millisInFuture, long countDownInterval, long time, String inventoryFlag, SkuInfo info) {
            super(millisInFuture, countDownInterval);
            this.saleTime = time;
            this.label = inventoryFlag;
            this.skuInfo = info;
        }

        @Override
        public void onFinish() {
            // Hides the countdown, notifies the rush listener, then redraws without a new bind.
            Logger2.INSTANCE.info(TAG, "onTick onFinish");
            countDownLayout.setVisibility(View.GONE);
            if (rushFinishListener != null) {
                rushFinishListener.onRushFinish();
            }
            // Mode 23 gets the buy-now button (ok in a popup) after a stock check; other modes get
            // the ordinary buy choice with 0, which shows the buy/add-cart pair.
            if (23 == skuInfo.productButton().obtainButtonMode()) {
                if (checkInventory(label, skuInfo)) {
                    showButtonWithText(true, showedInPopWindow ? R.string.ok : R.string.buy_now, 3, ClickView.BUY_NOW);
                }
            } else {
                handleAddCartMode(label, skuInfo, 0);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Logger2.INSTANCE.info(TAG, "onTick millisUntilFinished:" + millisUntilFinished);

            // 页面已关闭时停止计时
            if (context != null && context instanceof Activity) {
                // Stops itself once the hosting Activity is finishing or destroyed, so no further
                // view updates go to a closing page.
                if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                    releaseTimer();
                    return;
                }
            }
            // Days are folded into hours for display: 1 day, 2 hours, 3 minutes and 4 seconds show
            // as 26, 3 and 4.
            int[] times = DateUtil.countDownTimeWithDay(millisUntilFinished);
            int day = times[0];
            int hour = times[1];
            int minute = times[2];
            int second = times[3];
            String[] beginTimes = DateUtil.timeToFormatStr(saleTime);
            try {
                // The month name from the 1-based first entry is joined directly to the second
                // entry, and the third fills the next placeholder; a month that is not a number is
                // logged and leaves the old label.
                rushStartTime.setText(MessageFormat.format(getContext().getString(R.string.rush_sale_time),
                    getContext().getResources().getStringArray(R.array.month)[Integer.parseInt(beginTimes[0]) - 1] + beginTimes[1], beginTimes[2]));
            } catch (NumberFormatException exception) {
                Logger2.INSTANCE
                    .error(TAG, "com.jallevio.client.product.view.ProductBuyBar.PrdCountDownTimer.onTick NumberFormatException");
            }
            // The countdown string is HTML-formatted so markup in the resource, such as styling of
            // the numbers, is rendered.
            rushCountTime.setText(Html.fromHtml(getContext().getString(R.string.rush_count_down_show, day * 24 + hour,
                minute, second)));
        }
    }

    /**
     * 设置底部按钮布局左右间距.
     * 
     * @param resId 资源
     */
    public void setBtnPadding(int resId) {
        boolean isHorizontal = (2 == JallevioFrameworkApplication.getInstance().getScreenMode());
        // 获取资源尺寸
        int paddingL = getContext().getResources().getDimensionPixelOffset(resId);
        int paddingR = getContext().getResources().getDimensionPixelOffset(isHorizontal ? R.dimen.font24 : resId);
        // 其他按钮显示时左侧不留间距
        if (showHintOrBtns && isAnyAuxVisible()) {
            // Any visible side entry sets the left padding of the button row to 0, while the right
            // padding applies in both cases.
            int paddingLeft = 0;
            normalBuyButtonLayout.setPadding(paddingLeft, 0, paddingR, 0);
        } else {
            normalBuyButtonLayout.setPadding(paddingL, 0, paddingR, 0);
        }
    }

    /**
     * 设置购物车数量.
     * 
     * @param count 当前个数
     */
    public void setCartNum(int count) {
        // Zero clears and hides the badge; other counts set text, background and width, then show
        // it.
        if (count == 0) {
            cartNum.setText("");
            cartNum.setVisibility(View.GONE); // 设置为0，隐藏数量
        } else {
            RelativeLayout.LayoutParams cartNumParam = null;
            if (cartNum.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                cartNumParam = (RelativeLayout.LayoutParams) cartNum.getLayoutParams();
            }
            // If the badge is not inside a RelativeLayout, nothing is changed and the badge keeps
            // its previous state.
            if (null == cartNumParam) {
                return;
            }
            int rightMargin;
            // Above 99 the badge reads 99+ with the max background, font21 width and font8_n
            // margin; 10 to 99 use font6_n margin with the two-digit background and font16 width,
            // as in 42.
            if (count > 99) { // 显示99+
                rightMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.font8_n);
                cartNumParam.rightMargin = rightMargin;
                cartNumParam.width = getContext().getResources().getDimensionPixelOffset(R.dimen.font21);
                cartNum.setText("99+");
                cartNum.setBackgroundResource(R.drawable.shopcart_num_max_bg);
            } else {
                rightMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.font6_n);
                cartNumParam.rightMargin = rightMargin;
                cartNum.setText(String.valueOf(count));
                // Counts up to 9, including negative counts because only greater-than tests are
                // made, take the narrow font13 badge; -3 would show as -3.
                if (count > 9) {
                    cartNum.setBackgroundResource(R.drawable.shopcart_num_digits_bg);
                    cartNumParam.width = getContext().getResources().getDimensionPixelOffset(R.dimen.font16);
                } else {
                    cartNum.setBackgroundResource(R.drawable.shopcart_num_digit_bg);
                    cartNumParam.width = getContext().getResources().getDimensionPixelOffset(R.dimen.font13);
                }
            }
            cartNum.setVisibility(View.VISIBLE);
            cartNum.setLayoutParams(cartNumParam);
        }
    }

    /**
     * 设置按钮状态为默认状态.
     * 
     * @param skuInfo skuInfo 数据对象
     */
    public void setDefault(SkuInfo skuInfo) {
        // initAll resets the bar first; then the single button is hidden unless the mode is 29 or
        // 30.
        initAll();
        // For modes 29 and 30 the single button stays visible with its previous text and tag until
        // a handler redraws it.
        if (skuInfo.productButton().obtainButtonMode() != 29
            && skuInfo.productButton().obtainButtonMode() != 30) {
            buySingle.setVisibility(GONE);
        }
    }

    /**
     * 设置定金请求是否已返回.
     * 
     * @param depositRequestBack 是否已返回
     */
    public void setDepositRequestBack(boolean depositRequestBack) {
        // Read by mode 22; bindSkuInfo also overwrites it from the SkuInfo on each bind.
        this.depositRequestBack = depositRequestBack;
    }

    /**
     * 设置体验购请求是否已返回.
     * 
     * @param openTestRequestBack 是否已返回
     */
    public void setOpenTestRequestBack(boolean openTestRequestBack) {
        // Read by modes 32 and 14 at the next bind; no bind here refreshes it.
        this.openTestRequestBack = openTestRequestBack;
    }

    /**
     * 设置是否显示提示和其他按钮.
     * 
     * @param showHintOrBtns 显示提示
     */
    public void setShowHintOrBtns(boolean showHintOrBtns) {
        // Takes effect from the next show call, so it should be set before the bind it should
        // affect.
        this.showHintOrBtns = showHintOrBtns;
    }

    /**
     * 设置是否在弹窗中显示.
     * 
     * @param showedInPopWindow 是否在弹窗中显示
     */
    public void setShowedInPopWindow(boolean showedInPopWindow) {
        // Switches many enabled labels to ok and changes the O2O button style and the open-test
        // tags at the next bind; refreshNumLayout also reads it.
        this.showedInPopWindow = showedInPopWindow;
    }

    /**
     * 设置拼团teamcode.
     * 
     * @param teamCode 拼团teamcode
     */
    public void setProductBasicInfoLogic(ProductBasicInfoLogic productBasicInfoLogic) {
        this.productBasicInfoLogic = productBasicInfoLogic;
    }

    public void setTeamCode(String teamCode) {
        // Read by showTeamBuyPrice at the next group draw; setting it does not change text that is
        // already drawn.
        this.teamCode = teamCode;
    }
}
