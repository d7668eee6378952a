/*
 * Binds one normal product row of the shopping cart list. initView inflates the row layout into
 * its stub and looks up the views; initOtherView then fills the image, title, attribute text,
 * promotion labels, price and an optional countdown, and a status pass picks a normal or an
 * exception look from the item's invalid-cause reason. Shared state lives on the instance: the
 * current item and group info, flagList, and the countdown fields with their single
 * CountDownTimer. Order matters: setSalesFlag rebuilds flagList, the status pass may insert a
 * price-drop label at its front, and only after that does initFlagViews draw the labels.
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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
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

import unnamed.CartEventHandler;
import unnamed.CartPriceUtils;
import unnamed.PriceFormatter;
import unnamed.TimeFormatter;
import unnamed.ImageLoader;
import unnamed.AccountUtils;
import unnamed.LoginUtils;
import com.jallevio.client.framework.utils.BaseImageUtils;
import unnamed.CommonUtils2;
import unnamed.PageUtils;
import com.jallevio.client.framework.utils.UIUtils;
import unnamed.CartDataProvider;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.Logger2;
import com.jallevio.client.framework.utils2.ViewUtils;

/**
 * Uses fields it does not declare, such as mCartItem, cartBPInfo, position, select_state_bt,
 * prd_buy_layout, iv_bolt, tv_limit_time, tv_bundle_tag and shopcart_product_pic, which come from
 * CartProductEvent and are assigned by initView or super.initView.
 */
public class ProductNormalItemEvent extends CartProductEvent {

    private static final String TAG = "ProductNormalItemEvent";

    RelativeLayout cart_re_discounts;

    TextView tv_discounts;

    RelativeLayout price_layout;

    TextView tv_timeout;

    TextView tv_restriction;

    /**
     * Made visible only for invalid-cause reason 18, in setExceptionStatus and setNormmalStatus2.
     */
    private TextView limitExceeded;

    TextView reselectLayoutTv;

    TextView noShoppingLayoutTv;

    TextView tv_Price;

    TextView tv_promPrice;

    TextView tv_promPrice_flag;

    /** 添加商品. */
    private TextView mAddItem;

    /** 颜色版本. */
    TextView shopcart_product_colorVersion;

    /** 流式布局--标签. */
    AutoWrapLinearLayout mFlowLayout;

    /** 标签控件. */
    private TextView textView;

    /**
     * True when the application's device type is 2. setSalesFlag then reserves 162 dp instead of
     * 146 dp beside the label row.
     */
    private boolean ring;

    /** 是否添加商品显示. */
    private boolean isExit = false;

    /** 类型数据. */
    private String typeData;

    /** 标签集合. */
    private List<String> flagList = null;

    /** PROMO_PRODUCT_LEVEL. */
    private static int PROMOLEVEL_PRODUCT = 1;

    /** PROMO_ORDER_LEVEL. */
    private static int PROMOLEVEL_OLDER = 2;

    /**
     * The item's promotion rules as read in setSalesFlag. It is replaced by an empty list when the
     * item has none, so the label loops need no null check.
     */
    private List<PromotionRulesBean> promotionRules;

    TextView tv_price_down;

    /**
     * At most one timer runs per instance. initTimer returns early while this is non-null, and
     * releaseObj or onFinish clear it.
     */
    private CountDownTimer countDownTimer;

    /**
     * Whole days left in the countdown. getDay sets it, and initDayTime lowers it by one when the
     * clock rolls past midnight.
     */
    private long mDay;

    /**
     * The server time string of the bind that last reset nTime. When the next bind brings the same
     * string, the countdown resumes from the last tick instead of restarting.
     */
    private String mServerTime = "";

    /**
     * The server "now" string with everything from the first '+' removed.
     */
    private String nowTime = "";

    /**
     * Duration in milliseconds given to the next CountDownTimer.
     */
    private long nTime;

    /**
     * Remaining milliseconds reported by the latest onTick; it stays 0 until the first tick.
     */
    private long mMillisUntilFinished = 0;

    View view_cover;

    private SpannableString resultTime;// 时间格式化

    /**
     * Bold prefix of the countdown text. Its length marks the end of the bold span in handelNoDay
     * and handleDay.
     */
    private String cartLimitTime;

    private String cartLimitTimeOver;

    TextView mTvGetCoupon;

    LinearLayout mLlLimittimeView;

    private LinearLayout lin_price;

    /**
     * Assigned only by the short initView overload. The longer overload and every helper read it,
     * so that overload must have run on this instance first.
     */
    Context mContextt;

    public ProductNormalItemEvent(View.OnClickListener onClickListener,
                                  final CartEventHandler cartHelper,
                                  final CartDataProvider cartDataProvider, FreshCart freshCart,
                                  View.OnLongClickListener onLongClickListener) {
        super(onClickListener, cartHelper, cartDataProvider, freshCart, onLongClickListener);
    }

    /**
     * 添加标签.
     */
    private void addFlagListNormal(String type) {
        // Appends product-level labels (level PROMOLEVEL_PRODUCT) whose content type equals type,
        // in rule order. HE items are skipped because setSalesFlag has already added all of their
        // labels. flagList must exist before this runs, and empty labels are not filtered here.
        if (!CommonUtils2.isListEmpty(promotionRules)) {
            for (PromotionRulesBean bean : promotionRules) {
                if (bean.getPromoLevel() != null
                    && PROMOLEVEL_PRODUCT == bean.getPromoLevel() && type.equals(bean.getContentType())
                    && !"HE".equals(mCartItem.getItemType())) {
                    flagList.add(bean.getPromoLabel());
                }
            }
        }
    }

    /**
     * 添加标签集合.
     */
    private void addFlagOrderListNormal(String type) {
        // Unlike the product-level pass, this one skips empty labels. It also records type in
        // typeData even for HE items, which only lose the label itself. Because setSalesFlag calls
        // this for types 1 to 4 in turn, typeData ends as the last type that matched.
        if (!CommonUtils2.isListEmpty(promotionRules)) {
            for (PromotionRulesBean bean : promotionRules) {
                if (bean.getPromoLevel() != null
                    && PROMOLEVEL_OLDER == bean.getPromoLevel() && type.equals(bean.getContentType())
                    && !CommonUtils2.isStringEmpty(bean.getPromoLabel())) {
                    if (!"HE".equals(mCartItem.getItemType())) {
                        flagList.add(bean.getPromoLabel());
                    }
                    typeData = type;
                }
            }
        }
    }

    /**
     * 添加商品监听.
     */
    private void addItemListener() {
        // The click handler reads mCartItem and typeData when the click happens, so it reports
        // whatever item the row holds at that moment. It opens the more-discount route for the
        // item code and then logs an analytics event with the SKU code, product id and type.
        mAddItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mCartItem) {
                    VMPostcard postcard = new VMPostcard("/product/morediscount");
                    postcard.withString("sbomCode", mCartItem.getItemCode());
                    VMRouter.navigation(mContextt, postcard);

                    LinkedHashMap<String, Object> mapValue = new LinkedHashMap<String, Object>();
                    mapValue.put("SKUCode", mCartItem.getItemCode());
                    mapValue.put("click", String.valueOf(1));
                    mapValue.put("productId", mCartItem.getSbom().getProductId());
                    mapValue.put("type", typeData == null ? null : typeData);
                    HiAnalyticsContent mContent = new HiAnalyticsContent(mapValue);
                    HiAnalyticsControl.onEvent(mContextt, "100031403", mContent);
                }

            }
        });
    }

    /**
     * 调整优惠栏的底部间距.
     */
    private void dealBottomMargin(boolean soldOut, boolean fromCartState) {
        // The margin is left alone for sold-out or unavailable rows and when the discount bar is
        // hidden. The bar is shown only if initFlagViews found labels.
        if (soldOut || fromCartState || cart_re_discounts.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean hasextendAccidentPrd = cartBPInfo.isHasextendAccidentPrd();
        boolean hasNewPage = cartBPInfo.isHasNewPage();
        boolean hasDiyPackage = cartBPInfo.isHasDiyPackage();
        boolean hasGift = cartBPInfo.isHasGift();
        boolean hasSelectDiyGift = cartBPInfo.isHasSelectDiyGift();
        LinearLayout.LayoutParams lp = null;
        // Other LayoutParams types leave the margin unchanged.
        if (cart_re_discounts.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            lp = (LinearLayout.LayoutParams) cart_re_discounts.getLayoutParams();
        }
        if (lp == null) {
            return;
        }
        // Gives 0 dp when any of the five group flags is set and 8 dp when none is.
        if (hasextendAccidentPrd || hasNewPage || hasDiyPackage || hasGift || hasSelectDiyGift) {
            lp.bottomMargin = UIUtils.dpToPx(mContextt, 0);
        } else {
            lp.bottomMargin = UIUtils.dpToPx(mContextt, 8);
        }
    }

    /**
     * 默认异常状态.
     */
    private void defaultExceptionStatus(int reason) {
        // Fallback for reasons that setExceptionStatus has no case for. It dims the row, hides
        // both limit texts and fully disables the buy layout. Reason 8 shows the quota message and
        // every other reason shows delete_invalid. The text is underlined and enabled, and
        // setClick has wired its click to onClickListener.
        setUIExceptionStatus();
        tv_restriction.setVisibility(View.GONE);
        limitExceeded.setVisibility(View.GONE);
        if (reason == 8) {
            tv_timeout.setText(R.string.more_than_the_quota);
        } else {
            tv_timeout.setText(mContextt.getResources().getString(R.string.delete_invalid));
        }
        if (prd_buy_layout != null) {
            prd_buy_layout.setEnable(false, false, false);
        }
        setTextViewUnderLine(tv_timeout);
        Logger2.Companion.info("refreshNum", "ShopCartConstans------default");
    }

    /**
     * 错误状态提示信息.
     */
    private void errorStatusTip(final CartItemInfo cartItem, boolean fromCartState) {
        // The fromCartState row offers a similar-items search, and the sold-out row offers to
        // reselect on the product detail page. Reasons 15 and 16 share the
        // unavailable_for_purchase text, and any other reason gets sku_invalid.
        if (fromCartState) {
            if (cartItem.getInvalidCauseReason() == 15
                || cartItem.getInvalidCauseReason() == 16) {
                noShoppingLayoutTv.setText(R.string.unavailable_for_purchase);
            } else {
                noShoppingLayoutTv.setText(R.string.sku_invalid);
            }
            reselectLayoutTv.setText(R.string.cart_similarities);
            reselectLayoutTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // FLAG_ACTIVITY_CLEAR_TOP is added to the route, and the converted item is
                    // passed under the CartItemInfo simple class name as its key.
                    VMPostcard postcard = new VMPostcard("/cart", "similar_activity");
                    postcard.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    postcard.withObject(CartItemInfo.class.getSimpleName(), CartPriceUtils.convertCartItem(mCartItem));
                    VMRouter.navigation(mContextt, postcard);
                    HiAnalyticsControl.onEvent(mContextt, "100031402", new HiAnalytcsCart(mCartItem.getItemCode(), 2));
                }
            });
        } else {
            noShoppingLayoutTv.setText(R.string.sku_sold_out);
            reselectLayoutTv.setText(R.string.reselect_oos);
            reselectLayoutTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mCartItem) {
                        // The "" concatenation turns the numeric SKU id into the String the detail
                        // page call takes.
                        PageUtils.startProductDetailDefault(mContextt, null, mCartItem.getSkuId() + "", mCartItem.getItemCode());
                        HiAnalyticsControl.onEvent(mContextt, "100031302", new HiAnalytcsCart(mCartItem.getItemCode(), 2));
                    }

                }
            });

        }
    }

    /**
     * Counts whole days by integer division, so an interval of 3 days and 5 hours gives 3. It
     * first copies the latest tick's remaining time into nTime, so handleWithin7Day can resume
     * from it when the server time has not changed.
     */
    private int getDay(long endD, long nowD) {
        nTime = mMillisUntilFinished;
        mDay = (int) ((endD - nowD) / (24 * 60 * 60 * 1000));
        return (int) mDay;
    }

    /**
     * Drops the decimal part only for whole numbers: 30.0 becomes "30", while 12.5 stays "12.5".
     */
    private String getDiscountPrice(double discount) {
        String discountPrice = discount + "";
        if (discount % 1 == 0) {
            if (discountPrice.length() > 0) {
                if (discountPrice.contains(".")) {
                    discountPrice = discountPrice.substring(0, discountPrice.indexOf("."));
                }
            }
        }
        return discountPrice;
    }

    /**
     * Used when no whole day remains. The text is the bold prefix, the suffix and the formatted
     * clock, with no day count.
     */
    private void handelNoDay(long mill) {
        resultTime = new SpannableString(cartLimitTime + " " + cartLimitTimeOver + " " + TimeFormatter.formatTime(mill));
        resultTime.setSpan(new StyleSpan(Typeface.BOLD), 0, cartLimitTime.length(),
            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_limit_time.setText(resultTime);
    }

    /**
     * Same text as handelNoDay, with mDay and the day-unit character inserted before the clock.
     */
    private void handleDay(long mill) {
        resultTime = new SpannableString(cartLimitTime + " " + cartLimitTimeOver + " " + mDay + "天 "
            + TimeFormatter.formatTime(mill));
        resultTime.setSpan(new StyleSpan(Typeface.BOLD), 0, cartLimitTime.length(),
            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_limit_time.setText(resultTime);
    }

    /**
     * A new server time resets the span to end minus now. An unchanged one keeps the resumed
     * nTime.
     */
    private void handleWithin7Day(long endD, long nowD) {
        if (!mServerTime.equals(nowTime)) {
            mServerTime = nowTime;
            nTime = endD - nowD;
        }
        if (nTime >= 0) {
            mLlLimittimeView.setVisibility(View.VISIBLE);
            // nTime is 0 when no tick has run since getDay copied mMillisUntilFinished, so the
            // full span is taken again. A negative span, meaning the end has passed, starts no
            // timer and leaves the bar as it was.
            if (nTime == 0) {
                nTime = endD - nowD;
            }
            initTimer();
        }
    }

    /**
     * Also writes the adjusted day count and remaining milliseconds back onto the item's rush-buy
     * rule. A later rebuild can then see the live values.
     */
    private void initDayTime(long millisUntilFinished) {
        mMillisUntilFinished = millisUntilFinished;
        // "23:59:59".equals(TimeFormatter.formatTime(millisUntilFinished)) 处理23点59分59秒跳到0点0分0秒，导致总时间多减了一天。
        if (mDay > 0 && "23:59:59".equals(TimeFormatter.formatTime(millisUntilFinished))) {
            mDay--;
        }
        // The day count is stored only while it is positive. The milliseconds are stored on every
        // tick.
        if (mDay > 0 && mCartItem.getTimingRushBuyRule() != null) {
            mCartItem.getTimingRushBuyRule().setEditdayNowTime(mDay);
        }
        if (mCartItem.getTimingRushBuyRule() != null) {
            mCartItem.getTimingRushBuyRule().setEditNowTime(mMillisUntilFinished);
        }
    }

    /**
     * Seckill items swap in the seckill prefix and suffix and a wider 12 dp icon in place of 8 dp.
     * MessageFormat fills the suffix's placeholder with an empty string.
     */
    private void initLlLimittimeView() {
        // 活动商品
        cartLimitTime = mContextt.getResources().getString(R.string.cart_limit_time_sales);
        cartLimitTimeOver = mContextt.getResources().getString(R.string.cart_limit_time_sales_over);
        int boltImg = R.drawable.cart_bolt;
        int imgWidth = CommonUtils2.dpToPx(mContextt, 8);
        if (isSeckill()) {
            cartLimitTimeOver = MessageFormat.format(mContextt.getResources().getString(
                R.string.cart_limit_time_seckill_over), "");
            cartLimitTime = mContextt.getResources().getString(R.string.cart_limit_time_seckill);
            boltImg = R.drawable.cart_seckill;
            imgWidth = CommonUtils2.dpToPx(mContextt, 12);
        }
        LinearLayout.LayoutParams lp = null;
        if (iv_bolt.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            lp = (LinearLayout.LayoutParams) iv_bolt.getLayoutParams();
        }
        if (lp != null) {
            lp.width = imgWidth;
        }
        iv_bolt.setLayoutParams(lp);
        iv_bolt.setImageResource(boltImg);
    }

    /**
     * The countdown needs all three rule times. The item's start time is checked here but never
     * used.
     */
    private void initOtherView(CartItemInfo cartItem, boolean anim, boolean facilitysoldOut,
                               boolean fromCartState) {
        if (mCartItem.getTimingRushBuyRule() != null
            && mCartItem.getTimingRushBuyRule().getStartTime() != null
            && mCartItem.getTimingRushBuyRule().getNowTime() != null
            && mCartItem.getTimingRushBuyRule().getEndTime() != null) {
            // Both strings have their offset removed and are parsed with the same pattern and the
            // default time zone, so their difference stays consistent. If parsing fails, both
            // values stay 0 and day is 0.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            nowTime = mCartItem.getTimingRushBuyRule().getNowTime()
                .substring(0, mCartItem.getTimingRushBuyRule().getNowTime().indexOf("+"));
            String endTime = mCartItem.getTimingRushBuyRule().getEndTime()
                .substring(0, mCartItem.getTimingRushBuyRule().getEndTime().indexOf("+"));
            long endD = 0;
            long nowD = 0;
            try {
                endD = sdf.parse(endTime).getTime();
                nowD = sdf.parse(nowTime).getTime();
            } catch (ParseException e1) {
                Logger2.Companion.error(TAG, "initView.ParseException" + e1.toString());
            }
            // 7天之内
            int day = getDay(endD, nowD);
            // HE items never show the bar. Other items show it for seckill rules at any distance,
            // and otherwise only when fewer than 7 whole days remain.
            if ((isSeckill() && !"HE".equals(mCartItem.getItemType())) || (day < 7 && !"HE".equals(mCartItem.getItemType()))) {
                initLlLimittimeView();
                handleWithin7Day(endD, nowD);
            } else {
                mLlLimittimeView.setVisibility(View.GONE);
            }
        } else {
            mLlLimittimeView.setVisibility(View.GONE);
        }
        // 名字
        setName();
        // 颜色标识
        setColorversionFlag();
        // 加点击事件
        setClick();
        // 营销标签
        setSalesFlag();
        // initOtherView2 may add a price-drop label to the flagList that setSalesFlag just built,
        // and initFlagViews draws the labels after that.
        initOtherView2(cartItem, anim, facilitysoldOut, fromCartState);
        initFlagViews();
    }

    private void initOtherView2(CartItemInfo cartItem, boolean anim, boolean facilitysoldOut,
                                boolean fromCartState) {
        // Single items and the two bundle kinds get the 11 dp price. Sold-out or unavailable rows
        // hide their detail views, show the reason and reselect texts, and lose the checkbox
        // listener so they cannot be toggled.
        if (cartBPInfo.isCartItem() || cartBPInfo.isNewBudle() || cartBPInfo.isDPBudle()) {
            tv_Price.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            setPrice();
            if (facilitysoldOut || fromCartState) { // 设备已经售完或者不可购买
                hideListView();
                setBundeViewVisisible(false);
                noShoppingLayoutTv.setVisibility(View.VISIBLE);
                reselectLayoutTv.setVisibility(View.VISIBLE);
                select_state_bt.setOnClickListener(null);
                errorStatusTip(cartItem, fromCartState);
            } else if (cartBPInfo.isNewBudle()) {
                noShoppingLayoutTv.setVisibility(View.GONE);
                reselectLayoutTv.setVisibility(View.GONE);
                setBundeViewVisisible(true);
                // New bundle rows get the checkbox listener back, because a previous bind of this
                // row may have removed it.
                select_state_bt.setOnClickListener(onClickListener);
            } else {
                Logger2.Companion.debug(TAG, "setLoading else");
            }
        } else if (cartBPInfo.isCartBundle()) {
            initViewCartBpInfo(cartItem);
        } else {
            Logger2.Companion.debug(TAG, "initOtherView2 else");
        }

        // 初始化勾选框
        if (anim) {
            // With anim false, the status, colours and checkbox image are not refreshed in this
            // bind.
            setDefaultStatus(facilitysoldOut, fromCartState);
        }
    }

    /**
     * Adds one inflated label view per entry to mFlowLayout, which setSalesFlag emptied. With no
     * labels, the whole discount bar is hidden.
     */
    private void initFlagViews() {
        // 标签值
        if (flagList != null && flagList.size() > 0) {
            cart_re_discounts.setVisibility(View.VISIBLE);
            tv_discounts.setVisibility(View.VISIBLE);
            mFlowLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < flagList.size(); i++) {
                String flag = flagList.get(i);
                if (LayoutInflater.from(mContextt)
                    .inflate(R.layout.cart_flag_tv, null, false) instanceof TextView) {
                    textView = (TextView) LayoutInflater.from(mContextt)
                        .inflate(R.layout.cart_flag_tv, null, false);
                }
                if (null != textView) {
                    textView.setText(flag);
                    // Only reasons 0, 7 and 18 keep the normal label colours. Any other reason
                    // gets the failure colour and background.
                    if (mCartItem.getInvalidCauseReason() != 0
                        && mCartItem.getInvalidCauseReason() != 7
                        && mCartItem.getInvalidCauseReason() != 18) {
                        textView.setTextColor(mContextt.getResources().getColor(
                            R.color.cart_flg_failure_color));
                        textView.setBackground(mContextt.getResources().getDrawable(
                            R.drawable.cart_flg_failure_bg));
                    } else {
                        textView.setTextColor(mContextt.getResources()
                            .getColor(R.color.home_goods_price_color));
                        textView.setBackground(mContextt.getResources()
                            .getDrawable(R.drawable.cart_flg_bg));
                    }
                    mFlowLayout.addView(textView);
                }
            }
        } else {
            cart_re_discounts.setVisibility(View.GONE);
        }
    }

    /**
     * An existing timer keeps running with its original duration, even if a rebind has computed a
     * different nTime.
     */
    private void initTimer() {
        if (countDownTimer != null) {
            return;
        }
        countDownTimer = new CountDownTimer(nTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Once the hosting activity is finishing or destroyed, the timer is cancelled
                // instead of updating views.
                if (mContextt != null && mContextt instanceof Activity
                    && (((Activity) mContextt).isFinishing()
                    || ((Activity) mContextt).isDestroyed())) {
                    releaseObj();
                    return;
                }
                initDayTime(millisUntilFinished);
                // The day count decides between the two text formats.
                if (mDay == 0) {
                    handelNoDay(millisUntilFinished);
                } else {
                    handleDay(millisUntilFinished);
                }
                // When the last day's clock reaches 00:00:00, the owner is asked to refresh this
                // position.
                if (mDay == 0 && "00:00:00".equals(TimeFormatter.formatTime(millisUntilFinished))) {
                    freshCart.refreshTimingRush(position);
                }
            }

            // Hides the bar, asks for a refresh and clears the field, so a later bind can start a
            // new timer.
            @Override
            public void onFinish() {
                mLlLimittimeView.setVisibility(View.GONE);
                freshCart.refreshTimingRush(position);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }
        }.start();
    }

    /**
     * Used for cart bundles: only the original price is shown, struck through at 13 dp, and the
     * promotional price and its flag are hidden.
     */
    private void initViewCartBpInfo(CartItemInfo cartItem) {
        if (price_layout != null) {
            price_layout.setVisibility(View.VISIBLE);
        }
        tv_Price.setVisibility(View.VISIBLE);
        tv_Price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_Price.getPaint().setAntiAlias(true);
        tv_promPrice.setVisibility(View.GONE);
        tv_promPrice_flag.setVisibility(View.GONE);
        tv_Price.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        tv_Price.setText(mContextt.getResources().getString(R.string.common_cny_signal)
            + PriceFormatter.format(cartItem.getOriginalPrice()));
        setBundeViewVisisible(true);
    }

    /**
     * Most lookups are cast and used without a null check. Only price_layout is type-checked
     * first.
     */
    private void initViewSub(View convertView) {
        tv_timeout = (TextView) ViewUtils.findViewByIdSafe(convertView, R.id.tv_timeout);
        tv_price_down = (TextView) ViewUtils.findViewByIdSafe(convertView, R.id.tv_price_down);
        tv_restriction = (TextView) ViewUtils.findViewByIdSafe(convertView, R.id.tv_restriction);
        limitExceeded = (TextView) ViewUtils.findViewByIdSafe(convertView, R.id.tv_limit_exceeded);
        if (ViewUtils.findViewByIdSafe(convertView, R.id.price_layout) instanceof RelativeLayout) {
            price_layout = (RelativeLayout) ViewUtils.findViewByIdSafe(convertView, R.id.price_layout);
        }
        if (price_layout != null) {
            price_layout.setVisibility(View.VISIBLE);
        }
        mAddItem = (TextView) ViewUtils.findViewByIdSafe(convertView, R.id.add_item);
        mAddItem.setText(mContextt.getResources().getString(com.jallevio.client.framework.R.string.add_item) + ">");
        // 颜色版本
        shopcart_product_colorVersion = (TextView) ViewUtils.findViewByIdSafe(convertView,
            R.id.shopcart_product_colorVersion);
        mFlowLayout = (AutoWrapLinearLayout) ViewUtils.findViewByIdSafe(convertView, R.id.flag_layout);
        mFlowLayout.setVisibility(View.VISIBLE);
        tv_discounts = (TextView) ViewUtils.findViewByIdSafe(convertView, R.id.tv_discounts);
        ring = (JallevioFrameworkApplication.getInstance().getDeviceType() == 2);
        tv_Price = (TextView) ViewUtils.findViewByIdSafe(convertView, R.id.tv_Price);
        reselectLayoutTv = (TextView) ViewUtils.findViewByIdSafe(convertView, R.id.reselect_layout);
        reselectLayoutTv.setVisibility(View.VISIBLE);
        tv_promPrice_flag = (TextView) ViewUtils.findViewByIdSafe(convertView, R.id.tv_promPrice_flag);
        noShoppingLayoutTv = (TextView) ViewUtils.findViewByIdSafe(convertView, R.id.no_shopping_layout);
        tv_promPrice = (TextView) ViewUtils.findViewByIdSafe(convertView, R.id.tv_promPrice);
        view_cover = ViewUtils.findViewByIdSafe(convertView, R.id.view_cover);
        cart_re_discounts = (RelativeLayout) ViewUtils.findViewByIdSafe(convertView, R.id.cart_re_discounts);
        mLlLimittimeView = (LinearLayout) ViewUtils.findViewByIdSafe(convertView, R.id.ll_limit_time_sales_view);
        mTvGetCoupon = (TextView) ViewUtils.findViewByIdSafe(convertView, R.id.tv_get_coupon);
        lin_price = (LinearLayout) ViewUtils.findViewByIdSafe(convertView, R.id.lin_price);
        // The coupon text colour is reset on every bind, whatever the status.
        mTvGetCoupon.setTextColor(mContextt.getResources().getColor(R.color.home_goods_price_color));
    }

    /**
     * False when the item has no rush-buy rule.
     */
    private boolean isSeckill() {
        return mCartItem.getTimingRushBuyRule() != null
            && mCartItem.getTimingRushBuyRule().isSeckill();
    }

    /**
     * Unlike onNotBuyRushbuy, this applies the dimmed look and the underline itself and does not
     * touch limitExceeded.
     */
    private void notBuy() {
        setUIExceptionStatus();
        tv_restriction.setVisibility(View.GONE);
        tv_timeout.setText(mContextt.getResources().getString(R.string.delete_non_purhase_new));
        if (prd_buy_layout != null) {
            prd_buy_layout.setEnable(false, false, false);
        }
        setTextViewUnderLine(tv_timeout);
        Logger2.Companion.info("refreshNum", "ShopCartConstans.INVALIDCAUSEREASON_NOT_BUY");
    }

    /**
     * The caller, case 5 of setExceptionStatus, applies the dimmed look and the underline around
     * this.
     */
    private void onNotBuyRushbuy() {
        tv_restriction.setVisibility(View.GONE);
        limitExceeded.setVisibility(View.GONE);
        tv_timeout.setText(mContextt.getResources().getString(R.string.delete_non_purhase_new));
        if (prd_buy_layout != null) {
            prd_buy_layout.setEnable(false, false, false);
        }
    }

    /**
     * Expects setUIExceptionStatus to have run already, as case 6 arranges.
     */
    private void ontUnderStock() {
        tv_restriction.setVisibility(View.GONE);
        limitExceeded.setVisibility(View.GONE);
        tv_timeout.setText(mContextt.getResources().getString(R.string.delete_oos));
        if (prd_buy_layout != null) {
            prd_buy_layout.setEnable(false, false, false);
        }
        setTextViewUnderLine(tv_timeout);
        Logger2.Companion.info("refreshNum", "ShopCartConstans.INVALIDCAUSEREASON_UNDERSTOCK");
    }

    /**
     * 设置勾选状态.
     */
    private void setCheckStatus(boolean selected, boolean quickBuySoldOut, boolean fromCartState) {
        // The checkbox shows checked only for a selected item that is neither sold out nor
        // unavailable.
        if (quickBuySoldOut || fromCartState || !selected) {
            select_state_bt.setImageResource(R.drawable.cbtn_check_off_normal);
        } else {
            select_state_bt.setImageResource(R.drawable.cbtn_check_on_normal);
        }
    }

    /**
     * onClickListener is shared by many views, so the group object is stored in the tag to tell it
     * which group was clicked.
     */
    private void setClick() {
        tv_timeout.setOnClickListener(onClickListener);
        // 将组信息赋值给控件保存tag
        tv_timeout.setTag(R.id.list_tag_object, cartBPInfo);
    }

    /**
     * Joins the attribute values by removing the brackets from Arrays.toString: ["Black","128GB"]
     * becomes "Black, 128GB", and an empty list gives "".
     */
    private void setColorversionFlag() {
        if (mCartItem.getSbom().getSkuAttrValues() != null) {
            List<GbomAttr> gbomAttr = mCartItem.getSbom().getSkuAttrValues();
            String[] strColor = new String[gbomAttr.size()];
            for (int i = 0; i < gbomAttr.size(); i++) {
                strColor[i] = gbomAttr.get(i).getAttrValue();
            }
            shopcart_product_colorVersion.setVisibility(View.VISIBLE);
            String tv_color = Arrays.toString(strColor).substring(1,
                Arrays.toString(strColor).length() - 1);
            shopcart_product_colorVersion.setText(tv_color);
        } else {
            // INVISIBLE, not GONE, keeps the line's space in the layout.
            shopcart_product_colorVersion.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置默认状态.
     */
    private void setDefaultStatus(boolean quickBuySoldOut, boolean fromCartState) {

        // Reads the reason, buy limit and selection from the current item. Only the two
        // availability flags come from the caller.
        setProductStatus(mCartItem.getInvalidCauseReason(), CartPriceUtils.getBuyLimit(mCartItem), mCartItem.isSelected(),
            quickBuySoldOut, fromCartState);
    }

    /**
     * Each case decides which of tv_timeout, tv_restriction and limitExceeded is visible. Reasons
     * without a case go to defaultExceptionStatus.
     */
    private void setExceptionStatus(int reason, int buyLimit) {
        switch (reason) {
            case 1:
                notBuy();
                break;
            case 5:
                setUIExceptionStatus();
                onNotBuyRushbuy();
                setTextViewUnderLine(tv_timeout);
                Logger2.Companion.info("refreshNum", "ShopCartConstans.INVALIDCAUSEREASON_NOT_BUY_RUSHBUY");
                break;
            case 6:
                setUIExceptionStatus();
                ontUnderStock();
                break;
            case 7:
                tv_restriction.setVisibility(View.VISIBLE);
                tv_timeout.setVisibility(View.GONE);
                limitExceeded.setVisibility(View.GONE);
                // getQuantityString uses buyLimit twice: once to pick the plural form and once as
                // the format argument.
                tv_restriction.setText(mContextt.getResources().getQuantityString(R.plurals.product_purchase_limit, buyLimit, buyLimit));
                if (prd_buy_layout != null) {
                    // The buy layout gets the pattern (false, true, false), not the fully disabled
                    // (false, false, false) used by the blocking reasons.
                    prd_buy_layout.setEnable(false, true, false);
                }
                tv_restriction.setEnabled(false);
                // setFlags(0) clears any underline left by an earlier bind, and anti-aliasing is
                // then turned back on.
                tv_restriction.getPaint().setFlags(0);
                tv_restriction.getPaint().setAntiAlias(true);
                Logger2.Companion.info("refreshNum", "ShopCartConstans.INVALIDCAUSEREASON_MORE_THAN_PURCHASE");
                break;
            case 18:
                tv_restriction.setVisibility(View.GONE);
                tv_timeout.setVisibility(View.GONE);
                limitExceeded.setVisibility(View.VISIBLE);
                limitExceeded.setEnabled(false);
                limitExceeded.getPaint().setFlags(0);
                limitExceeded.getPaint().setAntiAlias(true);
                if (prd_buy_layout != null) {
                    prd_buy_layout.setEnable(false, true, false);
                }
                break;
            // Dims the row like the other exceptions but hides all three status texts.
            case 20:
                setUIExceptionStatus();
                tv_timeout.setVisibility(View.GONE);
                tv_restriction.setVisibility(View.GONE);
                limitExceeded.setVisibility(View.GONE);
                break;
            default:
                defaultExceptionStatus(reason);
                break;
        }
    }

    /**
     * The image URL uses the "428_428_" size prefix. An empty URL falls back to the white
     * placeholder.
     */
    private void setName() {
        final String imgUrl = BaseImageUtils.buildImageUrl(mCartItem.getSbom().getPhotoPath(),
            "428_428_", mCartItem.getSbom().getPhotoName());
        if (!CommonUtils2.isStringEmpty(imgUrl)) {
            String oldImgUrl = "";
            if (shopcart_product_pic.getTag() instanceof String) {
                oldImgUrl = (String) shopcart_product_pic.getTag();
            }
            // Loading is skipped when the view's String tag already equals the new URL, which
            // avoids reloading the same image when a row is bound again.
            if (TextUtils.isEmpty(oldImgUrl) || !oldImgUrl.equals(imgUrl)) {
                ImageLoader.loadWithOptions(mContextt, imgUrl, shopcart_product_pic,
                    R.drawable.placeholder_white, false, false);
            }
        } else {
            shopcart_product_pic.setImageResource(R.drawable.placeholder_white);
        }
        shopcart_product_title.setText(mCartItem.getItemName());
    }

    /**
     * 正常状态.
     */
    private void setNormmalStatus(int reason, int buyLimit, boolean quickBuySoldOut,
                                  boolean fromCartState) {
        // The price-drop label needs both the product_add_price and product_add_time attributes
        // and a logged-in user. Both prices are formatted first, so the comparison and the
        // difference use the same rounding as the displayed values.
        select_state_bt.setVisibility(View.VISIBLE);
        if (mCartItem.getattrsMap().get("product_add_price") != null && mCartItem.getattrsMap().get("product_add_time") != null
            && LoginUtils.isUserLoggedIn(mContextt)) {
            String addPriceStr = PriceFormatter.format(
                new BigDecimal(mCartItem.getattrsMap().get("product_add_price")));
            BigDecimal addPrice = new BigDecimal(addPriceStr);
            String salePriceStr = PriceFormatter.format(mCartItem.getSalePrice());
            BigDecimal salePrice = new BigDecimal(salePriceStr);
            if (CartPriceUtils.isReduced(salePrice, addPrice) && !"HE".equals(mCartItem.getItemType())) {
                try {
                    String discountPrice = getDiscountPrice(CartPriceUtils.subtract(
                        Double.valueOf(addPriceStr), Double.valueOf(salePriceStr)));
                    tv_timeout.setVisibility(View.GONE);
                    tv_restriction.setVisibility(View.GONE);
                    limitExceeded.setVisibility(View.GONE);
                    // Inserted at index 0 so it comes before the promotion labels. With an add
                    // price of 199.00 and a sale price of 169.00, the difference 30.0 becomes the
                    // label text followed by "30元".
                    flagList.add(0, mContextt.getResources().getString(R.string.cart_favorable)
                        + discountPrice + "元");
                } catch (NumberFormatException e) {
                    Logger2.Companion.error(TAG, "setNormmalStatus.NumberFormatException" + e.toString());
                } catch (Resources.NotFoundException e) {
                    Logger2.Companion.error(TAG, "setNormmalStatus.NotFoundException" + e.toString());
                }
            } else {
                tv_timeout.setVisibility(View.GONE);
                tv_price_down.setVisibility(View.GONE);
                tv_restriction.setVisibility(View.GONE);
                limitExceeded.setVisibility(View.GONE);
            }
        } else {
            tv_timeout.setVisibility(View.GONE);
            tv_price_down.setVisibility(View.GONE);
            tv_restriction.setVisibility(View.GONE);
            limitExceeded.setVisibility(View.GONE);
        }
        setNormmalStatus2(reason, buyLimit, quickBuySoldOut, fromCartState);
    }

    /**
     * Resets the normal colours on every call, because a reused row may still carry exception
     * colours. Sold-out or unavailable rows are faded to 0.6 for the image and 0.38 for the title.
     */
    private void setNormmalStatus2(int reason, int buyLimit, boolean quickBuySoldOut, boolean fromCartState) {
        tv_promPrice
            .setTextColor(mContextt.getResources().getColor(R.color.home_goods_price_color));
        tv_promPrice_flag.setTextColor(
            mContextt.getResources().getColor(R.color.home_goods_price_color));
        // quickBuySoldOut:代表一键购被抢光的情况。售完的样式也应该是灰色。
        // fromCartState:代表商品下架的情况
        shopcart_product_title.setTextColor(
            mContextt.getResources().getColor(R.color.cart_normal_status_color));
        shopcart_product_colorVersion.setTextColor(
            mContextt.getResources().getColor(R.color.color_666666));
        if (quickBuySoldOut || fromCartState) {
            shopcart_product_pic.setAlpha(0.6f);
            shopcart_product_title.setAlpha(0.38f);
            shopcart_product_title.setTextColor(
                mContextt.getResources().getColor(R.color.shopcart_soldout_color));
        } else {
            view_cover.setVisibility(View.GONE);
            shopcart_product_pic.setAlpha(1f);
        }
        tv_bundle_tag.setTextColor(mContextt.getResources().getColor(R.color.home_goods_price_color));
        tv_bundle_tag.setBackgroundResource(R.drawable.red_circle_empty_small);
        iv_bolt.setAlpha(1f);
        tv_limit_time.setTextColor(mContextt.getResources().getColor(R.color.color_333333));
        // Checks both the item's own reason and the passed reason, so either source can trigger
        // the purchase-limit text.
        if (mCartItem.getInvalidCauseReason() == 7
            || reason == 7) {
            tv_restriction.setVisibility(View.VISIBLE);
            limitExceeded.setVisibility(View.GONE);
            tv_restriction.setText(mContextt.getResources().getQuantityString(R.plurals.product_purchase_limit, buyLimit, buyLimit));
            if (prd_buy_layout != null) {
                prd_buy_layout.setEnable(false, true, false);
            }
            tv_restriction.setEnabled(false);
            tv_restriction.getPaint().setFlags(0);
            tv_restriction.getPaint().setAntiAlias(true);
        } else {
            tv_restriction.setVisibility(View.GONE);
        }

        if (mCartItem.getInvalidCauseReason() == 18
            || reason == 18) {
            tv_restriction.setVisibility(View.GONE);
            limitExceeded.setVisibility(View.VISIBLE);
            if (prd_buy_layout != null) {
                prd_buy_layout.setEnable(false, true, false);
            }
            limitExceeded.setEnabled(false);
            limitExceeded.getPaint().setFlags(0);
            limitExceeded.getPaint().setAntiAlias(true);
        } else {
            limitExceeded.setVisibility(View.GONE);
        }

    }

    /**
     * 设置价格.
     */
    private void setPrice() {
        // Equal formatted prices hide the original price. Otherwise the original is shown struck
        // through with the currency sign.
        String strSale = PriceFormatter.format(mCartItem.getSalePrice());
        // Passes the range from the decimal point to the end of the sale price string, together
        // with the value 11, to buildSpannableText.
        SpannableString ss = ViewUtils.buildSpannableText(strSale, strSale.indexOf("."), strSale.length(), 11, null);
        String strOri = PriceFormatter.format(mCartItem.getOriginalPrice());
        boolean isSamePrice = strOri != null && strSale.compareTo(strOri) == 0;
        lin_price.setOrientation(LinearLayout.HORIZONTAL);
        if (isSamePrice) {
            tv_Price.setVisibility(View.GONE);
            tv_promPrice_flag.setVisibility(View.VISIBLE);
            tv_promPrice.setVisibility(View.VISIBLE);
            tv_promPrice.setText(ss);
        } else {
            tv_promPrice_flag.setVisibility(View.VISIBLE);
            tv_promPrice.setVisibility(View.VISIBLE);
            tv_promPrice.setText(ss);
            tv_Price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv_Price.getPaint().setAntiAlias(true);
            if (strOri != null) {
                tv_Price.setVisibility(View.VISIBLE);
                tv_Price.setText(mContextt.getResources().getString(R.string.common_cny_signal)
                    + strOri);
            }
            // Long prices stack vertically: for example, a 7-character sale text with a
            // 10-character original switches to vertical, while an original of 9 characters stays
            // horizontal.
            if (ss.length() > 4 && strOri != null && strOri.length() > 9) {
                lin_price.setOrientation(LinearLayout.VERTICAL);
            }
        }
    }

    /**
     * 初始化销售标签.
     */
    @SuppressLint("ResourceAsColor")
    private void setSalesFlag() {
        // Label order: all labels of an HE item, then the order-level labels for types 1 to 4, the
        // interest-free instalment label, and the product-level labels for types 2, 1 and 5. The
        // price-drop label may later be put in front.
        mFlowLayout.removeAllViews();
        flagList = new ArrayList<>();
        promotionRules = mCartItem.getPromotionRules();
        if (mCartItem.getPromotionRules() == null) {
            promotionRules = new ArrayList<>();
        }
        if ("HE".equals(mCartItem.getItemType())) {
            if (!CommonUtils2.isListEmpty(promotionRules)) {
                for (PromotionRulesBean bean : promotionRules) {
                    if (!TextUtils.isEmpty(bean.getPromoLabel())) {
                        flagList.add(bean.getPromoLabel());
                    }
                }
            }
        }
        // isExit becomes true as soon as any rule has promo level 2. It controls the add-item
        // link.
        isExit = false;
        for (int i = 0; i < promotionRules.size(); i++) {
            if (promotionRules.get(i).getPromoLevel() != null
                && promotionRules.get(i).getPromoLevel() == 2) {
                isExit = true;
                break;
            } else {
                isExit = false;
            }
        }
        addFlagOrderListNormal("1");
        addFlagOrderListNormal("2");
        addFlagOrderListNormal("3");
        addFlagOrderListNormal("4");

        if (mCartItem.getInstallmentFlag() == 1) {
            flagList.add(mContextt.getResources().getString(R.string.cart_flag_free_installment));
        }
        addFlagListNormal("2");
        addFlagListNormal("1");
        addFlagListNormal("5");
        // The label row width is the screen width minus 162 or 146 dp, and minus another 38 dp
        // when the add-item link takes space.
        if (isExit) {
            mAddItem.setVisibility(View.VISIBLE);
            mFlowLayout.setLayoutWidth(
                CommonUtils2.getScreenWidth() - CommonUtils2.dpToPx(mContextt, ring ? 162 : 146)
                    - CommonUtils2.dpToPx(mContextt, 38));
        } else {
            mAddItem.setVisibility(View.GONE);
            mFlowLayout.setLayoutWidth(
                CommonUtils2.getScreenWidth() - CommonUtils2.dpToPx(mContextt, ring ? 162 : 146));
        }
        mFlowLayout.setItemMarginRight(50);
        mFlowLayout.setItemMarginBottom(mContextt.getResources().getDimensionPixelOffset(R.dimen.font4));
        mFlowLayout.setEnabled(false);
        // The label row is limited to one line with a right margin of 50 between labels.
        mFlowLayout.setMaxLines(1);
    }

    /**
     * setFlags replaces all paint flags, so anti-aliasing has to be set again after the underline.
     */
    private void setTextViewUnderLine(TextView textView) {
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);
        textView.setEnabled(true);
    }

    /**
     * Shared dimmed look for exception rows. It shows tv_timeout, recolours the price, title,
     * bundle tag and most recent label view, and shows the cover view.
     */
    private void setUIExceptionStatus() {
        shopcart_product_pic.setAlpha(0.5f);
        iv_bolt.setAlpha(0.5f);
        tv_limit_time.setTextColor(mContextt.getResources().getColor(R.color.time_title_alpha));
        view_cover.setVisibility(View.VISIBLE);
        shopcart_product_title.setTextColor(
            mContextt.getResources().getColor(R.color.cart_exception_status_title_color));
        shopcart_product_colorVersion.setTextColor(
            mContextt.getResources().getColor(R.color.listcolor2));
        if (textView != null) {
            textView.setTextColor(mContextt.getResources().getColor(R.color.cart_flg_failure_color));
            textView.setBackground(mContextt.getResources().getDrawable(R.drawable.cart_flg_failure_bg));
        }
        tv_promPrice
            .setTextColor(mContextt.getResources().getColor(R.color.cart_exception_status_text_color));
        tv_promPrice_flag.setTextColor(
            mContextt.getResources().getColor(R.color.cart_exception_status_text_color));
        tv_timeout.setVisibility(View.VISIBLE);
        tv_price_down.setVisibility(View.GONE);
        tv_bundle_tag.setTextColor(mContextt.getResources().getColor(R.color.cart_exception_status_text_color));
        tv_bundle_tag.setBackgroundResource(R.drawable.gray_circle_empty_small);

    }

    /**
     * Can only hide a view. A true flag does nothing, and null views are ignored.
     */
    private void setVisibile(View view, boolean flag) {
        if (view != null && !flag) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    @Override
    public void hidListView() {
        super.hidListView();
    }

    /**
     * Hides every detail view, used for rows that are sold out or unavailable. Nothing here shows
     * the views again; later binds set their own visibility.
     */
    public void hideListView() {
        setVisibile(tv_price_down, false);
        setVisibile(tv_restriction, false);
        setVisibile(limitExceeded, false);
        setVisibile(price_layout, false);
        setVisibile(shopcart_product_colorVersion, false);
        setVisibile(mFlowLayout, false);
        setVisibile(tv_bundle_tag, false);
        setVisibile(prd_buy_layout, false);
        setVisibile(mLlLimittimeView, false);
        setVisibile(mTvGetCoupon, false);
        setVisibile(tv_discounts, false);
        setVisibile(tv_timeout, false);
        setVisibile(cart_re_discounts, false);
    }

    /**
     * Captures the row's context before delegating, always with anim true so the status pass runs.
     */
    public void initView(View convertView, int position, CartItemInfo cartItem,
                         CartItemInfo cartBPInfo, int firstItemPosition, boolean quickBuy,
                         boolean quickBuySoldOut, boolean fromCartState) {
        mContextt = convertView.getContext();
        initView(convertView, position, cartItem, true, cartBPInfo, firstItemPosition, quickBuy,
            quickBuySoldOut, fromCartState);
    }

    /**
     * 初始化view.
     */
    @SuppressLint({"ResourceAsColor", "UseSparseArrays"})
    public void initView(View convertView, int mPosition, CartItemInfo cartItem, boolean anim,
                         CartItemInfo cartBPInfo, int firstItemPosition, boolean quickBuy,
                         boolean quickBuySoldOut, boolean fromCartState) {
        // Does nothing if the view, the item or the group info is null. position, mCartItem and
        // cartBPInfo are set first, because every later step reads them.
        Logger2.Companion.info(TAG, "initView");
        if (convertView == null || null == cartItem || null == cartBPInfo) {
            return;
        }
        position = mPosition;
        mCartItem = cartItem;
        this.cartBPInfo = cartBPInfo;
        // A ViewStub removes itself when inflated, so a reused row no longer finds it and the
        // layout is inflated only once.
        ViewStub productViewStub = convertView.findViewById(R.id.product_viewstub);
        if (null != productViewStub) {
            productViewStub.setLayoutResource(R.layout.shopcart_product_normal_item);
            productViewStub.inflate();
        }
        super.initView(convertView, mPosition);
        initViewSub(convertView);
        addItemListener();
        if (null != mCartItem.getCouponCodeDataLocal() && mCartItem.getCouponCodeDataLocal().size() > 0
            && !"HE".equals(mCartItem.getItemType())) {
            mTvGetCoupon.setVisibility(View.VISIBLE);
        } else {
            mTvGetCoupon.setVisibility(View.GONE);
        }
        // The click posts a CouponListEntity on the default EventBus with the item's coupon data,
        // this row's position and the activity's simple class name. Nothing is posted without a
        // context.
        mTvGetCoupon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                CouponListEntity carta = new CouponListEntity();
                carta.setCouponCodeData(mCartItem.getCouponCodeDataLocal());
                carta.setPos(mPosition);
                if (mContextt != null) {
                    carta.setParentActivity(mContextt.getClass().getSimpleName());
                    EventBus.getDefault().post(carta);
                }
            }
        });
        initOtherView(cartItem, anim, quickBuySoldOut, fromCartState);
        // Runs after the status pass, so whenever the status message in tv_timeout is visible the
        // price block is hidden.
        if (null != price_layout) {
            if (tv_timeout.getVisibility() == View.VISIBLE) {
                price_layout.setVisibility(View.GONE);
            } else {
                price_layout.setVisibility(View.VISIBLE);
            }
        }
        // 控制底部间隔
        dealBottomMargin(quickBuySoldOut, fromCartState);
    }

    /**
     * Stops the countdown. onTick also calls this when the activity is going away.
     */
    public void releaseObj() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 设置商品状态.
     */
    public void setProductStatus(int reason, int buyLimit, boolean selected,
                                 boolean quickBuySoldOut, boolean fromCartState) {
        // Reasons 0 and 7 fully enable the buy layout and use the normal look, with 7 adding the
        // purchase-limit text. Every other reason goes through setExceptionStatus. The checkbox
        // image is updated last in every case.
        switch (reason) {
            case 0: // 无异常
            case 7:
                Logger2.Companion.error("CartProE", "enableSub -- : 1");
                if (prd_buy_layout != null) {
                    prd_buy_layout.setEnable(true, true, true);
                }
                setNormmalStatus(reason, buyLimit, quickBuySoldOut, fromCartState);
                break;
            default: // 异常类型
                setExceptionStatus(reason, buyLimit);
                break;
        }
        setCheckStatus(selected, quickBuySoldOut, fromCartState);
    }

    /**
     * Null checks allow this to be called before initView has looked up the views.
     */
    public void soldOuthideListView() {
        if (reselectLayoutTv != null) {
            reselectLayoutTv.setVisibility(View.GONE);
        }
        if (noShoppingLayoutTv != null) {
            noShoppingLayoutTv.setVisibility(View.GONE);
        }
    }
}
