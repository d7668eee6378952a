/*
 * Binds one cart product row in edit mode. initView inflates the edit-item layout into the
 * ViewStub, finds its child views, wires the coupon and add-item buttons, and then calls
 * initOtherView. initOtherView builds the promotion tag list, the price block, the limited-time
 * countdown and the sold-out or invalid state. mFlagList is rebuilt on each bind: setSalesFlag and
 * its order- and product-level helpers fill it, and handleDiscount may insert at index 0, before
 * the entries are inflated as tags. One CountDownTimer lives across binds; onTick redraws the
 * countdown and calls releaseObj once the host Activity is finishing or destroyed.
 */
package com.jallevio.client.cart.event;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.CartItemInfo;
import com.huawei.jallevio.data.bean.GbomAttr;
import com.huawei.jallevio.data.bean.PromotionRulesBean;
import com.jallevio.client.cart.R;
import com.jallevio.client.cart.analytcs.HiAnalytcsCart;
import com.jallevio.client.cart.bean.CouponListEntity;
import com.jallevio.client.cart.manager.FreshCart;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.view.AutoWrapLinearLayout;
import com.jallevio.client.monitor.HiAnalyticsContent;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.AccountUtils;
import unnamed.LoginUtils;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.CartDataProvider;
import unnamed.CartEventHandler;
import unnamed.CartPriceUtils;
import unnamed.CommonUtils2;
import unnamed.ImageLoader;
import com.jallevio.client.framework.utils.BaseImageUtils;
import unnamed.Logger2;
import unnamed.PriceFormatter;
import unnamed.PageUtils;
import com.jallevio.client.framework.utils.UIUtils;
import unnamed.TimeFormatter;
import com.jallevio.client.framework.utils2.ViewUtils;

/**
 * Edit-mode row binder built on CartProductEvent. mCartItem, cartBPInfo, position, freshCart and
 * shared views such as select_state_bt, tv_limit_time and iv_bolt are inherited from it.
 */
public class ProductEditItemEvent extends CartProductEvent {
    private static final String TAG = "ProductEditItemEvent";

    ImageView shopcart_product_pic;

    TextView shopcart_product_colorVersion;

    TextView mTvGetCoupon;

    TextView tv_Price;

    TextView tv_promPrice_edit;

    TextView tv_promPrice_edit_flag;

    TextView tv_price_down_edit;

    TextView reselect_layout;

    TextView no_shopping_layout;

    LinearLayout mLlLimittimeView;

    AutoWrapLinearLayout mFlowAutoWLayout;

    RelativeLayout cart_re_discounts;

    LinearLayout price_layout;

    TextView tv_discounts;

    private TextView mAddItemTv;

    /**
     * Promotion tags for the current bind, in display order. initOtherView replaces it with a new
     * list, so it stays null until the first bind and never carries tags over from a previous
     * item.
     */
    private List<String> mFlagList = null;

    /**
     * Compared with the unboxed PromotionRulesBean.getPromoLevel(). Level 1 rules feed
     * addFlagList; level 2 rules feed addFlagOrderList and make the add-item button visible.
     */
    private static int PROMOLEVEL_PRODUCT = 1;

    private static int PROMOLEVEL_OLDER = 2;

    /**
     * Set by setSalesFlag when any rule has level PROMOLEVEL_OLDER. It decides whether the
     * add-item button is shown and which tag width is used.
     */
    private boolean isExit = false;

    private List<PromotionRulesBean> mPromotionRules;

    /**
     * Last contentType passed to addFlagOrderList that matched a level-2 rule with a non-empty
     * label. It is sent as "type" in the add-item report, and nothing in this class clears it
     * between binds.
     */
    private String mTypeData;

    /**
     * Countdown prefix, which is rendered bold. initLlLimittimeView picks it together with
     * cartLimitTimeOver from either the seckill or the regular string resources.
     */
    private String cartLimitTime;

    private String cartLimitTimeOver;

    /**
     * Created once by initTimer and cleared only by releaseObj. While it is non-null,
     * initLimitTimeView returns early and does not start another timer, so a rebind keeps the
     * running countdown.
     */
    private CountDownTimer countDownTimer;

    /**
     * Remaining milliseconds until the rush end, computed in getDay. It is used as the timer
     * duration and decides whether the countdown row is made visible.
     */
    private long mTime;

    /**
     * Whole days shown in the countdown text. onTick lowers it by one when the formatted remainder
     * reads 23:59:59.
     */
    private long mDay;

    /**
     * True when the framework reports device type 2. In setSalesFlag it raises the horizontal
     * inset subtracted from the screen width from 146dp to 162dp.
     */
    private boolean ring;

    Context mContext;

    // 服务器时间需要记下
    private String mServerTime = "";

    /**
     * Server now-time with everything from "+" onward removed, set by initLimitTimeView. getDay
     * recomputes mTime only when this differs from mServerTime or mTime is still zero, so
     * rebinding with the same server time keeps the running remainder.
     */
    private String mNowTime = "";

    private SpannableString resultTime;

    /**
     * Scratch reference for each inflated tag view in initOtherView. If an inflated root is not a
     * TextView, it keeps the previous value.
     */
    TextView textView;

    /**
     * Hands all listeners and providers to CartProductEvent; the views themselves are bound later
     * by initView.
     */
    public ProductEditItemEvent(View.OnClickListener clickListener, CartEventHandler cartEventHandler,
        CartDataProvider cartDataProvider, FreshCart freshCart, View.OnLongClickListener longClickListener) {
        super(clickListener, cartEventHandler, cartDataProvider, freshCart, longClickListener);
    }

    /**
     * Appends product-level labels whose contentType equals flag, in list order, except for "HE"
     * items, which already hold every label. Empty labels are not filtered here.
     */
    private void addFlagList(String flag) {
        if (!CommonUtils2.isListEmpty(mPromotionRules)) {
            for (PromotionRulesBean promotionRulesBean : mPromotionRules) {
                // getPromoLevel() is compared after unboxing, so the null check must come first to
                // avoid a NullPointerException.
                if (promotionRulesBean.getPromoLevel() != null && PROMOLEVEL_PRODUCT == promotionRulesBean
                    .getPromoLevel() && flag.equals(promotionRulesBean.getContentType())
                    && !"HE".equals(mCartItem.getItemType())) {
                    mFlagList.add(promotionRulesBean.getPromoLabel());
                }
            }
        }
    }

    /**
     * Appends order-level labels whose contentType equals flag, skipping empty labels. "HE" items
     * get no label, but every match still records flag in mTypeData. After the calls with "1" to
     * "4" in setSalesFlag, it holds the last matching flag: rules of types "2" and "4" leave "4".
     */
    private void addFlagOrderList(String flag) {
        if (!CommonUtils2.isListEmpty(mPromotionRules)) {
            for (PromotionRulesBean promotionRulesBean : mPromotionRules) {
                if (promotionRulesBean.getPromoLevel() != null && PROMOLEVEL_OLDER == promotionRulesBean
                    .getPromoLevel() && flag.equals(promotionRulesBean.getContentType())) {
                    if (!CommonUtils2.isEmpty(promotionRulesBean.getPromoLabel())) {
                        if (!"HE".equals(mCartItem.getItemType())) {
                            mFlagList.add(promotionRulesBean.getPromoLabel());
                        }
                        mTypeData = flag;
                    }
                }
            }
        }
    }

    /**
     * 凑单按钮点击跳转
     *
     * @param info CartItemInfo
     */
    private void addItemListener(CartItemInfo info) {
        mAddItemTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // info is the item captured when the listener was set, and each bind replaces the
                // listener. With null the click does nothing; otherwise it routes to the
                // more-discount page keyed by the item code and then reports the click.
                if (info != null) {
                    VMPostcard postcard = new VMPostcard("/product/morediscount");
                    postcard.withString("sbomCode", info.getItemCode());
                    VMRouter.navigation(mContext, postcard);

                    reportAddItem(info);
                }
            }
        });
    }

    // 处理底边距
    private void dealBottomMargin(boolean flag, boolean isSoldOut) {
        // Acts only when both flags are false and the discount row is showing. The margin becomes
        // 0dp if cartBPInfo reports any attached extra (accident product, new page, DIY package,
        // gift or selected DIY gift), and 8dp otherwise. Layout params that are not LinearLayout
        // params leave the margin untouched.
        if (!flag && !isSoldOut && cart_re_discounts.getVisibility() == View.VISIBLE) {
            LinearLayout.LayoutParams layoutParams = null;
            if (cart_re_discounts.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                layoutParams = (LinearLayout.LayoutParams) cart_re_discounts.getLayoutParams();
            }
            if (layoutParams == null) {
                return;
            }
            boolean isAccidentPrd = cartBPInfo.isHasextendAccidentPrd();
            boolean isHasNewPage = cartBPInfo.isHasNewPage();
            boolean isHasDiyPackage = cartBPInfo.isHasDiyPackage();
            boolean isHasGift = cartBPInfo.isHasGift();
            boolean isHasSelectDiyGift = cartBPInfo.isHasSelectDiyGift();

            if (isAccidentPrd || isHasNewPage || isHasDiyPackage || isHasGift || isHasSelectDiyGift) {
                layoutParams.bottomMargin = UIUtils.dpToPx(mContext, 0f);
            } else {
                layoutParams.bottomMargin = UIUtils.dpToPx(mContext, 8f);
            }
        }
    }

    /**
     * 编辑态
     *
     * @param isSoldOut 是否售完 true:售完; false:未售完;
     */
    private void editStatus(boolean isSoldOut, boolean isProInvalid) {
        // The 428_428_ size prefix is joined with the SKU photo path and name. The image loads
        // only when the view's String tag is missing or differs from this URL, so rebinding the
        // same item does not reload it.
        String picUrl = BaseImageUtils.buildImageUrl(mCartItem.getSbom().getPhotoPath(), "428_428_",
                mCartItem.getSbom().getPhotoName());
        String tagPicUrl = "";
        if (shopcart_product_pic.getTag() instanceof String) {
            tagPicUrl = (String) shopcart_product_pic.getTag();
        }
        if (TextUtils.isEmpty(tagPicUrl) || !tagPicUrl.equals(picUrl)) {
            ImageLoader.loadWithOptions(mContext, picUrl, shopcart_product_pic, R.drawable.placeholder_white, false,
                false);
        }
        shopcart_product_title.setText(cartBPInfo.getItemName());
        // The checkbox icon mirrors cartBPInfo.isInEditSelect() on every bind, because the row
        // views may hold a previous item's state.
        if (cartBPInfo.isInEditSelect()) {
            select_state_bt.setImageResource(R.drawable.cbtn_check_on_normal);
        } else {
            select_state_bt.setImageResource(R.drawable.cbtn_check_off_normal);
        }
        // Sold-out or invalid rows hide the price, tags and buy controls. Invalid takes priority:
        // it offers the similar-items entry. Sold-out instead offers reselection through the
        // product detail page.
        if (isSoldOut || isProInvalid) {
            hidListView();
            setBundeViewVisisible(false);
            if (isProInvalid) {
                editStatusError();
            } else {
                no_shopping_layout.setText(R.string.sku_sold_out);
                reselect_layout.setText(R.string.reselect_oos);
                reselect_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mCartItem != null) {
                            // The listener reads mCartItem at click time, not at bind time. skuId
                            // is turned into a String by concatenation, and the click is reported
                            // with the main item code.
                            PageUtils.startProductDetailDefault(mContext, null, mCartItem.getSkuId() + "",
                                mCartItem.getItemCode());
                            String mainItemCode = mCartItem.getMainItemCode();
                            HiAnalytcsCart hiAnalytcsCart = new HiAnalytcsCart(mainItemCode, 2);
                            HiAnalyticsControl.onEvent(mContext, "100031302", hiAnalytcsCart);
                        }
                    }
                });
            }
        } else {// 还有货
            // In stock: new bundles hide the sold-out texts that initView made visible and show
            // the bundle view instead.
            if (cartBPInfo.isNewBudle()) {
                no_shopping_layout.setVisibility(View.GONE);
                reselect_layout.setVisibility(View.GONE);
                setBundeViewVisisible(true);
            } else {
                Logger2.INSTANCE.debug(TAG, "editStatus else");
            }
        }
        // Buy controls are re-enabled on every bind, whether or not the item is sold out or
        // invalid.
        if (prd_buy_layout != null) {
            prd_buy_layout.setEnable(true, true, true);
        }
        // The price-drop tag is computed only for invalid-cause reasons 0 and 7. It is inserted at
        // the front of mFlagList, before initOtherView renders the list.
        if (mCartItem.getInvalidCauseReason() == 0 || 7 == mCartItem.getInvalidCauseReason()) {
            handleDiscount();
        }
    }

    /**
     * 编辑态置灰时的视图
     */
    private void editStatusError() {
        // Reasons 15 and 16 show the unavailable-for-purchase text; any other reason falls back to
        // the generic invalid text.
        int reasonId = R.string.sku_invalid;
        if (cartBPInfo.getInvalidCauseReason() == 15 || cartBPInfo.getInvalidCauseReason() == 16) {
            reasonId = R.string.unavailable_for_purchase;
        }
        no_shopping_layout.setText(reasonId);
        reselect_layout.setText(R.string.cart_similarities);
        reselect_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the similar-items screen with FLAG_ACTIVITY_CLEAR_TOP, passing the item as
                // converted by CartPriceUtils.convertCartItem, then reports the click with the
                // main item code.
                VMPostcard postcard = new VMPostcard("/cart", "similar_activity");
                postcard.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                postcard.withObject("CartItemInfo", CartPriceUtils.convertCartItem(mCartItem));
                VMRouter.navigation(mContext, postcard);
                String mainItemCode = mCartItem.getMainItemCode();
                HiAnalytcsCart hiAnalytcsCart = new HiAnalytcsCart(mainItemCode, 2);
                HiAnalyticsControl.onEvent(mContext, "100031402", hiAnalytcsCart);
            }
        });
    }

    /**
     * Returns the whole days between endTime and nowTime, truncated by integer division:
     * 190,800,000 ms (2 days 5 hours) gives 2. It also updates mDay and mTime. mDay takes the
     * rule's edit-day value when days remain and that value is non-zero, but the return value
     * stays the raw day count. mTime takes the rule's edit-now-time when non-zero. Otherwise it is
     * refreshed only when mNowTime changed since the last call, or while mTime is still zero.
     */
    private int getDay(long endTime, long nowTime) {
        long temp = endTime - nowTime;
        int day = (int) (temp / (1000 * 60 * 60 * 24));
        mDay = day;
        if (mDay > 0 && 0 != mCartItem.getTimingRushBuyRule().getEditdayNowTime()) {
            mDay = mCartItem.getTimingRushBuyRule().getEditdayNowTime();
        }
        if (0 != mCartItem.getTimingRushBuyRule().getEditNowTime()) {
            temp = mCartItem.getTimingRushBuyRule().getEditNowTime();
        } else {
            if (!mServerTime.equals(mNowTime)) {
                mServerTime = mNowTime;
                mTime = temp;
            }
            if (mTime < 0 || mTime != 0) {
                return day;
            }
        }
        mTime = temp;
        return day;
    }

    /**
     * Drops the fraction of a whole amount: 30.0 becomes "30", while 30.5 stays "30.5".
     */
    private String getDiscountPrice(double prductcFavorablePrice) {
        String productFavorable = prductcFavorablePrice + "";
        if (prductcFavorablePrice % 1 == 0 && productFavorable.length() > 0) {
            if (productFavorable.contains(".")) {
                return productFavorable.substring(0, productFavorable.indexOf("."));
            }
        }
        return productFavorable;
    }

    /**
     * Builds "prefix suffix remaining-time" and bolds only the prefix; flag 18 is
     * Spanned.SPAN_INCLUSIVE_INCLUSIVE.
     */
    private void handelNoDay(long textTime) {
        resultTime =
                new SpannableString(cartLimitTime + " " + cartLimitTimeOver + " " + TimeFormatter.formatTime(
                        textTime));
        resultTime.setSpan(new StyleSpan(Typeface.BOLD), 0, cartLimitTime.length(), 18);
        tv_limit_time.setText(resultTime);
    }

    /**
     * Same as handelNoDay, but puts mDay followed by "天" before the formatted time.
     */
    private void handleDay(long textTime) {
        resultTime =
                new SpannableString(cartLimitTime + " " + cartLimitTimeOver + " " + mDay + "天 " + TimeFormatter
                        .formatTime(textTime));
        resultTime.setSpan(new StyleSpan(Typeface.BOLD), 0, cartLimitTime.length(), 18);
        tv_limit_time.setText(resultTime);
    }

    /**
     * 登录用户的降价优惠标签
     */
    private void handleDiscount() {
        // Needs both the add-price and add-time attributes and a logged-in user. Both prices pass
        // through PriceFormatter so they are compared at the same precision. The tag is added only
        // when CartPriceUtils.isLower(sku, rule) holds and the type is not "HE". Example: added at
        // 5999.00, now 5499.00. If subtract returns 500.0, the tag reads the cart_favorable text +
        // "500" + "元".
        if (mCartItem.getattrsMap().get("product_add_price") != null && mCartItem.getattrsMap()
            .get("product_add_time") != null && LoginUtils.isUserLoggedIn(mContext)) {
            BigDecimal bRulePrice =
                (new BigDecimal(mCartItem.getattrsMap().get("product_add_price")));
            String rulePrice = PriceFormatter.format(bRulePrice);
            BigDecimal bRulePrices = new BigDecimal(rulePrice);
            String skuPrice = PriceFormatter.format(mCartItem.getSalePrice());
            BigDecimal bSkuPrice = new BigDecimal(skuPrice);
            Logger2.INSTANCE.info(TAG, "data has product_add_time");
            if (CartPriceUtils.isLower(bSkuPrice, bRulePrices) && !"HE".equals(mCartItem.getItemType())) {
                try {
                    // A malformed number or a missing string resource is only logged, so the tag
                    // is skipped and the bind continues.
                    double ruleDoublePrice = Double.valueOf(rulePrice);
                    double skuDoublePrice = Double.valueOf(skuPrice);
                    double productFavorable = CartPriceUtils.subtract(ruleDoublePrice, skuDoublePrice);
                    String productFavorablePrice = getDiscountPrice(productFavorable);
                    mFlagList.add(0, mContext.getResources().getString(R.string.cart_favorable) + productFavorablePrice
                        + "元");
                } catch (NumberFormatException e) {
                    Logger2.INSTANCE.error(TAG, "editStatus.NumberFormatException" + e.toString());
                } catch (Resources.NotFoundException e) {
                    Logger2.INSTANCE.error(TAG, "editStatus.NotFoundException" + e.toString());
                }
            } else {
                tv_price_down_edit.setVisibility(View.GONE);
            }
        } else {
            tv_price_down_edit.setVisibility(View.GONE);
        }
    }

    /**
     * Needs start, now and end times. The now and end strings are cut before their "+" offset and
     * parsed as yyyy-MM-dd HH:mm:ss. A ParseException is only logged and leaves the affected time
     * at 0.
     */
    private void initLimitTimeView() {
        if (mCartItem.getTimingRushBuyRule() != null && mCartItem.getTimingRushBuyRule().getStartTime() != null
            && mCartItem.getTimingRushBuyRule().getNowTime() != null && mCartItem.getTimingRushBuyRule()
            .getEndTime() != null) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            mNowTime = mCartItem.getTimingRushBuyRule().getNowTime();
            mNowTime = mNowTime.substring(0, mNowTime.indexOf("+"));
            String endTime = mCartItem.getTimingRushBuyRule().getEndTime();
            endTime = endTime.substring(0, endTime.indexOf("+"));
            long endTimes = 0;
            long nowTimes = 0;
            try {
                endTimes = df.parse(endTime).getTime();
                nowTimes = df.parse(mNowTime).getTime();
            } catch (ParseException e) {
                Logger2.INSTANCE.error(TAG, "-------initView.ParseException");
            }
            // getDay runs even when no countdown follows, so mDay and mTime are always refreshed.
            // Seckill items get the countdown row at any distance; other items only when fewer
            // than 7 whole days remain. "HE" items never get it.
            int day = getDay(endTimes, nowTimes);
            if (isSeckill() && !"HE".equals(mCartItem.getItemType())) {
                initLlLimittimeView();
                // 倒计时没有销毁，不再定时器
                if (countDownTimer != null) {
                    return;
                }
                initTimer(mTime);
                return;
                // 副标题倒计时效果
            } else if (day < 7 && !"HE".equals(mCartItem.getItemType())) {
                initLlLimittimeView();
                // 倒计时没有销毁，不再定时器
                if (countDownTimer != null) {
                    return;
                }
                initTimer(mTime);
                return;
            }
        }
        // Reached when the rule is incomplete or neither countdown case applies, so stale
        // countdown rows from reused views are hidden.
        mLlLimittimeView.setVisibility(View.GONE);
    }

    /**
     * Shows the row only for a positive mTime. It picks the prefix and suffix strings and the bolt
     * icon: 8dp wide for regular rushes, and for seckill 12dp with the seckill icon. The seckill
     * suffix pattern is formatted with an empty argument.
     */
    private void initLlLimittimeView() {
        if (mTime > 0) {
            mLlLimittimeView.setVisibility(View.VISIBLE);
        }
        cartLimitTime = mContext.getResources().getString(R.string.cart_limit_time_sales);
        cartLimitTimeOver = mContext.getResources().getString(R.string.cart_limit_time_sales_over);
        int drawable = R.drawable.cart_bolt;
        int width = CommonUtils2.dpToPx(mContext, 8f);
        if (isSeckill()) {
            cartLimitTime = mContext.getResources().getString(R.string.cart_limit_time_seckill);
            cartLimitTimeOver = MessageFormat
                .format(mContext.getResources().getString(R.string.cart_limit_time_seckill_over), "");
            drawable = R.drawable.cart_seckill;
            width = CommonUtils2.dpToPx(mContext, 12f);
        }
        LinearLayout.LayoutParams layoutParams = null;
        if (iv_bolt.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            layoutParams = (LinearLayout.LayoutParams) iv_bolt.getLayoutParams();
        }
        if (layoutParams != null) {
            layoutParams.width = width;
        }
        iv_bolt.setLayoutParams(layoutParams);
        iv_bolt.setImageResource(drawable);
    }

    /**
     * 初始化价格、促销标签等视图
     *
     * @param isSoldOut boolean
     */
    private void initOtherView(boolean isSoldOut, boolean isProInvalid) {
        // Order matters here. The countdown comes first, then setSalesFlag fills the tags, then
        // the prices and colour are set. editStatus may prepend the price-drop tag, and the list
        // is rendered last.
        mFlagList = new ArrayList<>();
        initLimitTimeView();
        setSalesFlag();
        // Plain items, new bundles and DP bundles use setEditprice with an 11dip original price.
        // Cart bundles show only the struck-through original price at 13dip and hide the promo
        // price.
        if (cartBPInfo.isCartItem() || cartBPInfo.isNewBudle() || cartBPInfo.isDPBudle()) {
            if (tv_Price != null) {
                tv_Price.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            }
            setEditprice();
            if (cartBPInfo.isNewBudle()) {
                setBundeViewVisisible(true);
            }
        } else if (cartBPInfo.isCartBundle()) {
            tv_Price.setVisibility(View.VISIBLE);
            tv_Price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv_Price.getPaint().setAntiAlias(true);
            tv_promPrice_edit.setVisibility(View.GONE);
            tv_promPrice_edit_flag.setVisibility(View.GONE);
            tv_Price.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            tv_Price.setText(tv_Price.getResources().getString(R.string.common_cny_signal) + PriceFormatter
                .format(cartBPInfo.getOriginalPrice()));
            setBundeViewVisisible(true);
        } else {
            Logger2.INSTANCE.debug(TAG, "initOtherView else");
        }
        setEditcolorVersion();
        editStatus(isSoldOut, isProInvalid);
        // Each label is inflated from cart_flag_tv into the flow layout that setSalesFlag cleared,
        // so tags do not duplicate on rebind. If no TextView was ever obtained, the method returns
        // and the bottom margin is not adjusted.
        if (mFlagList.size() > 0) {
            cart_re_discounts.setVisibility(View.VISIBLE);
            tv_discounts.setVisibility(View.VISIBLE);
            mFlowAutoWLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < mFlagList.size(); i++) {
                if (LayoutInflater.from(mContext).inflate(R.layout.cart_flag_tv, null, false) instanceof TextView) {
                    textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.cart_flag_tv, null, false);
                }
                if (textView == null) {
                    return;
                }
                textView.setTextColor(mContext.getResources().getColor(R.color.home_goods_price_color));
                textView.setBackground(mContext.getResources().getDrawable(R.drawable.cart_flg_bg));
                String flag = mFlagList.get(i);
                textView.setText(flag);
                mFlowAutoWLayout.addView(textView);
            }
        } else {
            // With no tags the whole discount row is hidden, including the add-item button inside
            // it.
            cart_re_discounts.setVisibility(View.GONE);
        }
        // 处理btn底部边距
        dealBottomMargin(isSoldOut, isProInvalid);
    }

    /**
     * A non-positive duration does nothing. The timer ticks every second into onTick and hides the
     * row when it finishes. An existing timer is restarted by CountDownTimer.start(), which uses
     * the duration it was built with rather than textTime.
     */
    private void initTimer(long textTime) {
        if (textTime > 0) {
            mLlLimittimeView.setVisibility(View.VISIBLE);
            // 倒计时没有销毁，不再定时器
            if (countDownTimer == null) {
                countDownTimer = new CountDownTimer(textTime, 1 * 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        ProductEditItemEvent.this.onTick(millisUntilFinished);
                    }

                    @Override
                    public void onFinish() {
                        mLlLimittimeView.setVisibility(View.GONE);
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                    }
                }.start();
            } else {
                countDownTimer.start();
            }
        }
    }

    /**
     * False when the item has no timing rush rule.
     */
    private boolean isSeckill() {
        return mCartItem.getTimingRushBuyRule() != null && mCartItem.getTimingRushBuyRule().isSeckill();
    }

    /**
     * Calls releaseObj once the host Activity is finishing or destroyed, so ticks stop touching
     * views of a closing screen. With mDay 2 and a tick reading 23:59:59, mDay becomes 1 before
     * the text is drawn. At zero days, a 00:00:00 tick asks freshCart to refresh this row's
     * position.
     */
    private void onTick(long textTime) {
        if (mContext != null && mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed()) {
                releaseObj();
                return;
            }
        }
        if (mDay > 0) {
            String TempTime = TimeFormatter.formatTime(textTime);
            if (TempTime.equals("23:59:59")) {
                mDay = mDay - 1;
            }
        }
        if (mDay == 0) {
            handelNoDay(textTime);
        } else {
            handleDay(textTime);
        }
        if (mDay == 0) {
            String TempTime = TimeFormatter.formatTime(textTime);
            if (TempTime.equals("00:00:00")) {
                freshCart.refreshTimingRush(position);
            }
        }
    }

    /**
     * Sends SKU code, click "1", product id and mTypeData, which may be null. LinkedHashMap keeps
     * the keys in insertion order.
     */
    private void reportAddItem(CartItemInfo info) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("SKUCode", info.getItemCode());
        map.put("click", String.valueOf(1));
        map.put("productId", info.getSbom().getProductId());
        map.put("type", null == mTypeData ? null : mTypeData);

        HiAnalyticsContent hiAnalyticsContent = new HiAnalyticsContent(map);
        HiAnalyticsControl.onEvent(mContext, "100031403", hiAnalyticsContent);
    }

    /**
     * 编辑态商品颜色
     */
    private void setEditcolorVersion() {
        // Joins the attribute values with ", " by stripping the brackets from Arrays.toString, so
        // [Black, 256GB] becomes "Black, 256GB". An empty list gives empty visible text. A null
        // list makes the view INVISIBLE, which keeps its space.
        if (mCartItem.getSbom().getSkuAttrValues() != null) {
            List<GbomAttr> gbomAttrList = mCartItem.getSbom().getSkuAttrValues();
            String[] colorVersion = new String[gbomAttrList.size()];
            for (int i = 0; i < gbomAttrList.size(); i++) {
                colorVersion[i] = gbomAttrList.get(i).getAttrValue();
            }
            shopcart_product_colorVersion.setVisibility(View.VISIBLE);
            String temp = Arrays.toString(colorVersion).substring(1, Arrays.toString(colorVersion).length() - 1);
            shopcart_product_colorVersion.setText(temp);
        } else {
            shopcart_product_colorVersion.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The row is reset to horizontal on every bind because views are reused. Equality is a string
     * comparison of the formatted prices. When equal, the original price is hidden; otherwise it
     * is shown struck through after the currency sign.
     */
    private void setEditprice() {
        String saleprice = PriceFormatter.format(mCartItem.getSalePrice());
        SpannableString salepriceStr =
            ViewUtils.buildSpannableText(saleprice, saleprice.indexOf("."), saleprice.length(), 11, null);
        String originalprice = PriceFormatter.format(mCartItem.getOriginalPrice());
        boolean isPriceIsEqual = false;
        if (originalprice != null) {
            isPriceIsEqual = saleprice.compareTo(originalprice) == 0;
        }
        price_layout.setOrientation(LinearLayout.HORIZONTAL);
        if (isPriceIsEqual) {
            tv_Price.setVisibility(View.GONE);
            tv_promPrice_edit_flag.setVisibility(View.VISIBLE);
            tv_promPrice_edit.setVisibility(View.VISIBLE);
            tv_promPrice_edit.setText(salepriceStr);
        } else {
            tv_promPrice_edit_flag.setVisibility(View.VISIBLE);
            tv_promPrice_edit.setVisibility(View.VISIBLE);
            tv_promPrice_edit.setText(salepriceStr);
            tv_Price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv_Price.getPaint().setAntiAlias(true);
            if (originalprice != null) {
                tv_Price.setVisibility(View.VISIBLE);
                tv_Price.setText(tv_Price.getResources().getString(R.string.common_cny_signal) + originalprice);
            }
            // Long prices stack vertically: the sale text must exceed 4 chars and the original
            // price 9. With sale "5499.00", an original of "129999.00" (9 chars) stays horizontal,
            // while "1299999.00" (10 chars) goes vertical.
            if (salepriceStr.length() > 4 && originalprice != null && originalprice.length() > 9) {
                price_layout.setOrientation(LinearLayout.VERTICAL);
            }
        }
    }

    /**
     * 显示促销标签（订单级、商品级）
     */
    @SuppressLint("ResourceAsColor")
    private void setSalesFlag() {
        // 移除促销布局的所有View,避免重复添加出现重影现象
        mFlowAutoWLayout.removeAllViews();
        // Null rules become an empty list, so the loops and helpers below need no null checks.
        mPromotionRules = mCartItem.getPromotionRules();
        if (mCartItem.getPromotionRules() == null) {
            mPromotionRules = new ArrayList<>();
        }
        // "HE" items take every non-empty label here regardless of level. The helpers below skip
        // them, so tags are not added twice.
        if ("HE".equals(mCartItem.getItemType()) && !CommonUtils2.isListEmpty(mPromotionRules)) {
            for (PromotionRulesBean promotionRulesBean : mPromotionRules) {
                if (!TextUtils.isEmpty(promotionRulesBean.getPromoLabel())) {
                    mFlagList.add(promotionRulesBean.getPromoLabel());
                }
            }
        }

        // isExit becomes true on the first order-level rule. Tags are then appended in a fixed
        // order: order-level types 1 to 4, the installment tag, then product-level types 2, 1 and
        // 5.
        isExit = false;
        for (int i = 0; i < mPromotionRules.size(); i++) {
            if (mPromotionRules.get(i).getPromoLevel() != null && mPromotionRules.get(i).getPromoLevel()
                == PROMOLEVEL_OLDER) {
                isExit = true;
                break;
            } else {
                isExit = false;
            }
        }
        // 订单级
        addFlagOrderList("1");
        addFlagOrderList("2");
        addFlagOrderList("3");
        addFlagOrderList("4");

        if (mCartItem.getInstallmentFlag() == 1) {
            mFlagList.add(mContext.getResources().getString(R.string.cart_flag_free_installment));
        }
        // 商品级
        addFlagList("2");
        addFlagList("1");
        addFlagList("5");

        // The tag width is the screen width minus 146dp (162dp when ring), minus another 38dp when
        // the add-item button shows. If dpToPx scales by density 3, a 1080px screen gives 1080 −
        // 438 − 114 = 528px.
        if (isExit) {
            mAddItemTv.setVisibility(View.VISIBLE);
            int maxLineWidth;
            if (!ring) {
                maxLineWidth = CommonUtils2.getScreenWidth() - CommonUtils2.dpToPx(mContext, 146f)
                    - CommonUtils2.dpToPx(mContext, 38f);
            } else {
                maxLineWidth = CommonUtils2.getScreenWidth() - CommonUtils2.dpToPx(mContext, 162f)
                    - CommonUtils2.dpToPx(mContext, 38f);
            }

            mFlowAutoWLayout.setLayoutWidth(maxLineWidth);
            mFlowAutoWLayout.setMaxLines(50);
            mFlowAutoWLayout.setItemMarginRight(mContext.getResources().getDimensionPixelOffset(R.dimen.font4));
            mFlowAutoWLayout.setEnabled(false);
            //合并促销行 limit 1-只有1行
            mFlowAutoWLayout.setMaxLines(1);
        } else {
            mAddItemTv.setVisibility(View.GONE);
            int maxLineWidth = CommonUtils2.getScreenWidth() - CommonUtils2.dpToPx(mContext, !ring ? 146f : 162f);
            mFlowAutoWLayout.setLayoutWidth(maxLineWidth);
            mFlowAutoWLayout.setMaxLines(50);
            mFlowAutoWLayout.setItemMarginRight(mContext.getResources().getDimensionPixelOffset(R.dimen.font4));
            mFlowAutoWLayout.setEnabled(false);
            //合并促销行 limit 1-只有1行
            mFlowAutoWLayout.setMaxLines(1);
        }
    }

    /**
     * Only hides a view: when isVisibility is true it does nothing, so it never makes a view
     * visible.
     */
    private void setVisibile(View view, boolean isVisibility) {
        if (view != null && !isVisibility) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Posts a CouponListEntity on the default EventBus carrying the coupon data, the row position
     * and the host class's simple name. With a null item only the parent name is set; with no
     * context nothing is posted.
     */
    private void tvGetCouponClickListener(final int itemPosition, final CartItemInfo cartItem) {
        mTvGetCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponListEntity couponListEntity = new CouponListEntity();
                if (cartItem != null) {
                    couponListEntity.setCouponCodeData(cartItem.getCouponCodeDataLocal());
                    couponListEntity.setPos(itemPosition);
                }
                if (mContext != null) {
                    couponListEntity.setParentActivity(mContext.getClass().getSimpleName());
                    EventBus.getDefault().post(couponListEntity);
                }
            }
        });
    }

    /**
     * Hides this row's price, tag, buy, colour, bundle, countdown, coupon and discount views, then
     * lets the superclass hide its own.
     */
    @Override
    public void hidListView() {
        setVisibile(price_layout, false);
        setVisibile(mFlowAutoWLayout, false);
        setVisibile(prd_buy_layout, false);
        setVisibile(shopcart_product_colorVersion, false);
        setVisibile(tv_bundle_tag, false);
        setVisibile(mLlLimittimeView, false);
        setVisibile(mTvGetCoupon, false);
        setVisibile(tv_discounts, false);
        setVisibile(tv_price_down_edit, false);
        setVisibile(cart_re_discounts, false);
        super.hidListView();
    }

    /**
     * 初始化其他View
     *
     * @param headerView              View
     * @param position                int
     * @param currentCartItemInfo     CartItemInfo
     * @param nextCartItemInfo        CartItemInfo
     * @param showEditviewGroupHeader int
     * @param isListGroup             boolean
     * @param isSoldOut               是否售完 true:售完; false:未售完;
     * @param isProInvalid            boolean
     */
    public void initView(View headerView, int position, CartItemInfo currentCartItemInfo,
        CartItemInfo nextCartItemInfo, int showEditviewGroupHeader, boolean isListGroup, boolean isSoldOut,
        boolean isProInvalid) {
        // mContext must be set before the full overload, which reads resources from it right away;
        // hasHeader is passed as true.
        mContext = headerView.getContext();
        initView(headerView, position, currentCartItemInfo, nextCartItemInfo, true, showEditviewGroupHeader,
            isListGroup, isSoldOut, isProInvalid);
    }

    /**
     * 初始化其他view
     *
     * @param headerView              View
     * @param position                int
     * @param currentCartItemInfo     CartItemInfo
     * @param nextCartItemInfo        CartItemInfo
     * @param hasHeader               boolean
     * @param showEditviewGroupHeader int
     * @param isListGroup             boolean
     * @param isSoldOut               boolean
     * @param isProInvalid            boolean
     */
    public void initView(View headerView, int position, CartItemInfo currentCartItemInfo,
        CartItemInfo nextCartItemInfo, boolean hasHeader, int showEditviewGroupHeader, boolean isListGroup,
        boolean isSoldOut, boolean isProInvalid) {
        // The ViewStub inflates only on the first bind. After inflate() it leaves the hierarchy,
        // so later lookups return null and the step is skipped.
        this.position = position;
        mCartItem = currentCartItemInfo;
        cartBPInfo = nextCartItemInfo;
        ViewStub viewStub = headerView.findViewById(R.id.product_viewstub);
        if (viewStub != null) {
            viewStub.setLayoutResource(R.layout.shopcart_product_edit_item);
            viewStub.inflate();
        }
        super.initView(headerView, position);
        mTvGetCoupon = (TextView) ViewUtils.findViewByIdSafe(headerView, R.id.tv_get_coupon);
        mTvGetCoupon.setTextColor(mContext.getResources().getColor(R.color.home_goods_price_color));
        shopcart_product_colorVersion = (TextView) ViewUtils.findViewByIdSafe(headerView, R.id.shopcart_product_colorVersion);
        shopcart_product_pic = (ImageView) ViewUtils.findViewByIdSafe(headerView, R.id.shopcart_product_pic);
        // 限价价格
        tv_promPrice_edit_flag = (TextView) ViewUtils.findViewByIdSafe(headerView, R.id.tv_promPrice_edit_flag);

        reselect_layout = (TextView) ViewUtils.findViewByIdSafe(headerView, R.id.reselect_layout);
        reselect_layout.setVisibility(View.VISIBLE);
        no_shopping_layout = (TextView) ViewUtils.findViewByIdSafe(headerView, R.id.no_shopping_layout);
        no_shopping_layout.setVisibility(View.VISIBLE);

        tv_promPrice_edit = (TextView) ViewUtils.findViewByIdSafe(headerView, R.id.tv_promPrice_edit);
        // 原价
        tv_Price = (TextView) ViewUtils.findViewByIdSafe(headerView, R.id.tv_Price_edit);
        // 立减价
        tv_price_down_edit = (TextView) ViewUtils.findViewByIdSafe(headerView, R.id.tv_price_down_edit);
        // 限时折扣
        mLlLimittimeView = (LinearLayout) ViewUtils.findViewByIdSafe(headerView, R.id.ll_limit_time_sales_view);
        price_layout = (LinearLayout) ViewUtils.findViewByIdSafe(headerView, R.id.price_layout);
        price_layout.setVisibility(View.VISIBLE);
        mLlLimittimeView = (LinearLayout) ViewUtils.findViewByIdSafe(headerView, R.id.ll_limit_time_sales_view);
        cart_re_discounts = (RelativeLayout) ViewUtils.findViewByIdSafe(headerView, R.id.cart_re_discounts);
        mFlowAutoWLayout = (AutoWrapLinearLayout) ViewUtils.findViewByIdSafe(headerView, R.id.flag_layout);
        tv_discounts = (TextView) ViewUtils.findViewByIdSafe(headerView, R.id.tv_discounts);
        mAddItemTv = (TextView) ViewUtils.findViewByIdSafe(headerView, R.id.add_item);
        mAddItemTv.setText(
            mContext.getResources().getString(com.jallevio.client.framework.R.string.add_item) + ">");
        // Read on every bind; setSalesFlag uses it for the tag width.
        ring = JallevioFrameworkApplication.getInstance().getDeviceType() == 2;
        addItemListener(mCartItem);
        // The coupon button shows only with non-empty local coupon data and a non-"HE" type. Its
        // listener is set either way.
        if (mCartItem.getCouponCodeDataLocal() != null && mCartItem.getCouponCodeDataLocal().size() > 0 && !"HE"
            .equals(mCartItem.getItemType())) {
            mTvGetCoupon.setVisibility(View.VISIBLE);
        } else {
            mTvGetCoupon.setVisibility(View.GONE);
        }
        tvGetCouponClickListener(position, mCartItem);

        // Runs last because it needs every view looked up above.
        initOtherView(isSoldOut, isProInvalid);
    }

    /**
     * 释放倒计时对象置空
     */
    public void releaseObj() {
        // Cancels and drops the timer, so a later initLimitTimeView can create a new one. With no
        // timer it only logs.
        Logger2.INSTANCE.info(TAG, "releaseObj");
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void soldOuthideListView() {
        // Hides the sold-out texts that initView made visible. The null checks cover calls made
        // before the first bind.
        if (no_shopping_layout != null) {
            no_shopping_layout.setVisibility(View.GONE);
        }
        if (reselect_layout != null) {
            reselect_layout.setVisibility(View.GONE);
        }
    }
}
