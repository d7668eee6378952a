/*
 * Bottom purchase bar of a product page. The constructor inflates product_buy_bar, injects the
 * child views with xUtils and tags each clickable child with a BuyAction, so one click handler can
 * pass the action to a BuyBarCallback. Callers push product state through updateState or
 * updateBuyState. updateBuyState first calls reset, then decides which of the single button, the
 * buy and add-cart pair, the message text, the cart or reminder entry and the subtitle row show.
 * Timed states start a RushBuyCountDown measured from the serverTime or localTime field, so that
 * field must be set first; the bar owns the timer, and reset or cancelCountDown cancels it.
 */
package com.jallevio.client.view;

import com.jallevio.client.JallevioApplication;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.client.R;
import com.jallevio.client.service.Logger;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.storage.entities.SkuRushBuyInfo;
import com.jallevio.client.utils.DateUtil;
import com.jallevio.client.utils.ToastUtils;
import com.jallevio.client.utils.Utils;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ProductBuyBar extends LinearLayout {
    @ViewInject(R.id.timer_layout)
    RelativeLayout timerLayout;
    @ViewInject(R.id.text_time_left)
    TextView timerText;
    @ViewInject(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @ViewInject(R.id.price_text)
    TextView priceText;
    @ViewInject(R.id.subtitle)
    TextView subtitleText;
    @ViewInject(R.id.divider)
    View divider;
    @ViewInject(R.id.shopping_cart_layout)
    private RelativeLayout shopCartLayout;
    @ViewInject(R.id.reminder_layout)
    private RelativeLayout reminderLayout;
    @ViewInject(R.id.shopping_cart_icon)
    private ImageView cartIcon;
    @ViewInject(R.id.cart_text)
    private TextView cartBadgeText;
    @ViewInject(R.id.message)
    private TextView messageText;
    @ViewInject(R.id.single_button)
    private JallevioButton singleButton;
    @ViewInject(R.id.buttons)
    private LinearLayout buttonGroup;
    @ViewInject(R.id.buy)
    private JallevioButton buyButton;
    @ViewInject(R.id.add_cart_button)
    private JallevioButton addCartButton;
    @ViewInject(R.id.honor_store_layout)
    private RelativeLayout honorStoreLayout;
    /**
     * The subtitle row, tagged SINCERITY_BUY; most branches of updateBuyState show it only when a
     * non-empty subTitle was passed.
     */
    @ViewInject(R.id.subtitle_layout)
    private RelativeLayout sincerityBuyLayout;
    Context context;
    /**
     * Base time for seckill countdowns, used when startCountDown gets a nonzero status.
     */
    private long localTime;
    /**
     * Boxed; startCountDown unboxes it on every call, so it must be set non-null before any
     * countdown starts, or a NullPointerException is thrown.
     */
    private Long serverTime;
    private BuyBarCallback listener;
    /**
     * At most one timer is held; startCountDown cancels the previous one before replacing it.
     */
    private RushBuyCountDown countDownTimer;

    public ProductBuyBar(Context context) {
        this(context, null);
    }

    public ProductBuyBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductBuyBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Default invisible.
        setVisibility(GONE);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        // Inflation must come before inject, and inject before the setTag calls, because the
        // injected fields are null until then.
        inflate(context, R.layout.product_buy_bar, this);
        x.view().inject(this, this);

        // These tags are what onClick forwards, so a clicked view without a BuyAction tag is
        // ignored.
        shopCartLayout.setTag(BuyAction.SHOP_CART);
        singleButton.setTag(BuyAction.SINGLE_BUTTON);
        buyButton.setTag(BuyAction.BUY);
        addCartButton.setTag(BuyAction.ADD_CART);
        honorStoreLayout.setTag(BuyAction.HONOR_STORE);
        reminderLayout.setTag(BuyAction.SET_REMINDER);
        sincerityBuyLayout.setTag(BuyAction.SINCERITY_BUY);
    }

    /**
     * xUtils binds these ids to this private method during the inject call in the constructor.
     */
    @Event({
            R.id.shopping_cart_layout, R.id.single_button, R.id.buy, R.id.add_cart_button,
            R.id.honor_store_layout, R.id.honor_store_layout, R.id.reminder_layout,
            R.id.subtitle_layout
    })
    private void onClick(View view) {
        // When offline a click only shows a toast; the callback is not called.
        if (!Utils.isNetworkConnected(context)) {
            ToastUtils.getInstance().showShortToast(R.string.network_exception);
        } else {
            Object action = view.getTag();
            if (action != null && action instanceof BuyAction) {
                if (listener != null) {
                    listener.onEvent((BuyAction) action);
                }
            }
        }
    }

    /**
     * Nulling the field lets startCountDown and reset see that no timer is running.
     */
    public final void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public final void setCartCount(int shoppingCartCount) {
        // Example: 0 hides the badge, 42 shows "42" and 150 shows "99+".
        if (shoppingCartCount == 0) {
            cartBadgeText.setVisibility(GONE);
        } else {
            if (shoppingCartCount > 99) {
                cartBadgeText.setText("99+");
            } else {
                cartBadgeText.setText(shoppingCartCount + "");
            }
            cartBadgeText.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置系列商品按钮状态
     *
     * @param state    系列商品状态
     */
    public final void updateState(int state, int seriesStateType, int skuStockCount) {
        // Unlike updateBuyState, this does not call reset first. For states it does not handle,
        // such as state 2 with seriesStateType 0, the views shown by earlier calls stay as they
        // were.
        if (seriesStateType != 0) {
            showButtonState(seriesStateType, skuStockCount);
        } else {
            switch (state) {
                case 1:
                    // checkStock shows the shortage button itself when stock is 0, so only the
                    // in-stock case needs handling here.
                    if (checkStock(skuStockCount)) {
                        setButtonsEnabled(true);
                    }
                    break;
                case 3:
                    showMessage(R.string.productdetail_sku_soldout);
                    break;
                case 9:
                    setBuyButton(true, R.string.productdetail_advance_buy, 0);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * In case 1 a stock of 0 leaves the shortage button set by checkStock; values other than 1, 2
     * and 3 show the sold-out message.
     */
    private void showButtonState(int seriesStateType, int skuStockCount) {
        switch (seriesStateType) {
            case 1:
                if (checkStock(skuStockCount)) {
                    setBuyButton(true, R.string.productdetail_sku_buy, 2130837525);
                }
                break;
            case 2:
                setBuyButton(false, R.string.productdetail_no_sale, 2130837525);
                break;
            case 3:
                setBuyButton(false, R.string.productdetail_sale_end, 2130837525);
                break;
            default:
                showMessage(R.string.productdetail_sku_soldout);
                break;
        }
    }

    /**
     * 更新系列商品购买状态和按钮状态
     *
     * @param state                   系列商品状态
     * @param buyState                购买状态
     * @param advanceBuyCountdownDay  倒计时时长（小时）
     * @param advanceBuyCountdownFlag 倒计时标志
     * @param preStartTime            开始时间
     * @param endTime                 结束时间
     * @param serverTime              服务器的时间
     * @param skuStockCount           库存
     * @param skuDevType              SKU类型
     * @param bundleId                bundleId
     * @param secKillSystemStatus     秒杀系统状态
     * @param rushBuyInfo             秒杀信息
     * @param secKillLocalStatus      秒杀本地状态
     * @param skuLimitCount           限购数量
     * @param subTitle                副标题
     */
    public final void updateBuyState(int state, int buyState, int advanceBuyCountdownDay,
                                     int advanceBuyCountdownFlag,
                                     long preStartTime,
                                     long endTime, long serverTime, int skuStockCount,
                                     String skuDevType,
                                     String bundleId, int secKillSystemStatus,
                                     SkuRushBuyInfo rushBuyInfo, int secKillLocalStatus,
                                     int skuLimitCount, String subTitle) {
        // Clears the previous state, including any running countdown, so each call starts from the
        // same layout.
        reset();

        // For skuDevType "1" only the buy button of the pair shows, so isAddCartShown returns
        // false afterwards; reset has already left both buttons enabled.
        if ("1".equals(skuDevType)) {
            sincerityBuyLayout.setVisibility(View.GONE);
            messageText.setVisibility(View.GONE);
            singleButton.setVisibility(View.GONE);
            buttonGroup.setVisibility(View.VISIBLE);
            addCartButton.setVisibility(View.GONE);
        } else {
            // For series products the button choice is delegated to showButtonState, and the
            // subtitle row is decided separately below.
            if (state != 0) {
                // 系列商品
                showButtonState(state, skuStockCount);
                if (TextUtils.isEmpty(subTitle)) {
                    sincerityBuyLayout.setVisibility(View.GONE);
                } else {
                    switch (state) {
                        case 1:
                            // This calls checkStock a second time after showButtonState; with
                            // stock 0 it sets the same shortage button again, and the row shows.
                            if (checkStock(skuStockCount)) {
                                sincerityBuyLayout.setVisibility(View.GONE);
                            } else {
                                sincerityBuyLayout.setVisibility(View.VISIBLE);
                            }
                            break;
                        case 2:
                            sincerityBuyLayout.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            sincerityBuyLayout.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }

            } else {
                // 是否设置了限购数量
                boolean isStockLimited = Integer.MAX_VALUE != skuLimitCount
                        && -1 != skuLimitCount;
                // isStockLimited above treats -1 and Integer.MAX_VALUE as no limit, so a limit of
                // 5 gives true and -1 gives false; a subtitle counts as usable when it is
                // non-empty.
                boolean isSubTitleUsful = !TextUtils.isEmpty(subTitle);

                switch (buyState) {
                    case 1:
                    case 3:
                        // In stock, this enables the buy and add-cart pair and hides the subtitle.
                        // Out of stock, checkStock has already shown the shortage button, and the
                        // subtitle appears if present.
                        if (checkStock(skuStockCount)) {
                            sincerityBuyLayout.setVisibility(View.GONE);
                            setButtonsEnabled(true);
                        } else {
                            if (isSubTitleUsful) {
                                sincerityBuyLayout.setVisibility(View.VISIBLE);
                            } else {
                                sincerityBuyLayout.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case 2:
                    case 4:
                    case 5:
                        sincerityBuyLayout.setVisibility(View.GONE);
                        showMessage(R.string.productdetail_cannot_buy);
                        break;
                    case 6:
                        sincerityBuyLayout.setVisibility(View.GONE);
                        showMessage(R.string.productdetail_sku_soldout);
                        break;
                    case 7: {
                        // With a limit, the subtitle shows only when stock is 0; without one, it
                        // shows whenever it is non-empty.
                        if (isStockLimited) {
                            updateSincerityBuy(isSubTitleUsful, skuStockCount);
                        } else {
                            if (isSubTitleUsful) {
                                sincerityBuyLayout.setVisibility(View.VISIBLE);
                            } else {
                                sincerityBuyLayout.setVisibility(View.GONE);
                            }
                        }
                        // This runs last, so its text replaces any shortage text that checkStock
                        // set inside updateSincerityBuy. For example, stock 0 with a limit of 5
                        // still ends with an enabled advanced-buy button.
                        setBuyButton(true, R.string.productdetail_sku_advanced_buy, 0);

                    }
                    break;
                    case 8: { // 秒杀
                        // Local status 4 takes precedence over every system status: the failure
                        // button shows and the rest of the method is skipped.
                        if (4 == secKillLocalStatus) {
                            //秒杀商品流标了, 显示秒杀流标
                            sincerityBuyLayout.setVisibility(View.GONE);
                            setBuyButton(true, R.string.productdetail_sku_rushbuy_failed, 0);
                            return;
                        }

                        // 257 hides the subtitle; 255, 256, 258, 259 and 260 show it when
                        // non-empty; any other value leaves it hidden, as reset set it.
                        if (secKillSystemStatus != 257) {
                            // 不是 已获取资格
                            if (secKillSystemStatus == 255 || secKillSystemStatus == 256 || secKillSystemStatus == 259
                                    || secKillSystemStatus == 258 || secKillSystemStatus == 260) {
                                if (isSubTitleUsful) {
                                    sincerityBuyLayout.setVisibility(View.VISIBLE);
                                } else {
                                    sincerityBuyLayout.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            sincerityBuyLayout.setVisibility(View.GONE);
                        }

                        // 256 and 259 go to showRushBuyState, which reads rushBuyInfo, so
                        // rushBuyInfo must be non-null for those two.
                        switch (secKillSystemStatus) {
                            case 255:
                                setReminderButton(false, R.string.productdetail_put_out_low,
                                        secKillSystemStatus);
                                break;
                            case 256:
                                showRushBuyState(secKillSystemStatus, rushBuyInfo, skuStockCount);
                                break;
                            case 257:
                                setReminderButton(true, R.string.productdetail_rushbuy_now,
                                        secKillSystemStatus);
                                break;
                            case 258:
                                setReminderButton(false, R.string.productdetail_person_limited,
                                        secKillSystemStatus);
                                break;
                            case 259:
                                showRushBuyState(secKillSystemStatus, rushBuyInfo, skuStockCount);
                                break;
                            case 260:
                                showMessage(R.string.mode_seckill_expired);
                                // This also hides the cart entry that showMessage has just shown.
                                shopCartLayout.setVisibility(GONE);
                                break;
                            default:
                                break;
                        }
                        break;

                    }
                    // Same subtitle rule as case 7, followed by the advance-buy button.
                    case 9: {
                        if (isStockLimited) {
                            updateSincerityBuy(isSubTitleUsful, skuStockCount);
                        } else {
                            if (isSubTitleUsful) {
                                sincerityBuyLayout.setVisibility(View.VISIBLE);
                            } else {
                                sincerityBuyLayout.setVisibility(View.GONE);
                            }
                        }

                        setBuyButton(true, R.string.productdetail_advance_buy, 0);
                    }
                    break;
                    case 10: {
                        sincerityBuyLayout.setVisibility(View.GONE);
                        // serverTime in this case is the parameter, which shadows the field;
                        // startCountDown measures from the field set by setServerTime.
                        boolean phoneInTime = DateUtil.isDateInRange(serverTime,
                                preStartTime, endTime);
                        long timeInterval = preStartTime - serverTime;
                        Logger.i("ProductBuyBar", "timeInterval = " + timeInterval
                                + "startTime = " + preStartTime);
                        // When the flag is 1, the sale window is judged by direct comparisons with
                        // the start and end times; otherwise it is judged by
                        // DateUtil.isDateInRange.
                        if (1 == advanceBuyCountdownFlag) {
                            // Before the start, the advance-buy button shows if the start is more
                            // than advanceBuyCountdownDay hours away (3600000 ms per hour);
                            // otherwise a countdown starts. For example, with 24 the threshold is
                            // 86,400,000 ms, so a start 2 days away shows the button and one 10
                            // hours away starts the countdown.
                            if (serverTime < preStartTime) {
                                // 未到预售时间
                                if (timeInterval > 3600000L * advanceBuyCountdownDay) {
                                    // A stored value under bundleId marks an existing reservation
                                    // and switches the text to cancel_advance_buy. The threshold
                                    // multiplication above is done in long, so large values do not
                                    // overflow int.
                                    String expirationDate = SharedPerformanceManager
                                            .newInstance(JallevioApplication.getInstance())
                                            .getString(bundleId, null);
                                    if (expirationDate != null) {
                                        //预约过 改为取消预约
                                        setBuyButton(true,
                                                R.string.productdetail_cancel_advance_buy, 0);
                                    } else {
                                        setBuyButton(true, R.string.productdetail_advance_buy, 0);
                                    }

                                } else {
                                    startCountDown(timeInterval, skuStockCount, 0, 0);
                                    return;
                                }
                            } else if (serverTime < endTime) {
                                // 预售中
                                if (checkStock(skuStockCount)) {
                                    setButtonsEnabled(true);
                                }
                            } else {
                                // 预售结束
                                setBuyButton(false, R.string.productdetail_sale_end,
                                        2130837525);
                            }
                        } else {
                            // Outside the range, a time before the start counts down and any other
                            // time shows the disabled sale-end button.
                            if (!phoneInTime) {
                                // 无预售
                                if (serverTime < preStartTime) {
                                    // 未到预售时间
                                    startCountDown(timeInterval, skuStockCount, 0, 0);
                                    return;
                                } else {
                                    // 预售结束
                                    setBuyButton(false, R.string.productdetail_sale_end,
                                            2130837525);
                                }
                            } else {
                                // 有预售
                                if (checkStock(skuStockCount)) {
                                    setButtonsEnabled(true);
                                }
                            }
                        }
                    }
                    break;
                    case 11:
                        sincerityBuyLayout.setVisibility(View.GONE);
                        showMessage(R.string.inside_buy_inside);
                        break;
                    default:
                        showMessage(R.string.productdetail_sku_soldout);
                        break;
                }
            }
        }
    }

    /**
     * Shows the subtitle only when stock is 0 and the subtitle is non-empty; in that case
     * checkStock also switches to the shortage button.
     */
    private void updateSincerityBuy(boolean isSubTitleUsful, int skuStockCount) {
        if (!checkStock(skuStockCount)) {
            if (isSubTitleUsful) {
                sincerityBuyLayout.setVisibility(View.VISIBLE);
            } else {
                sincerityBuyLayout.setVisibility(View.GONE);
            }
        } else {
            sincerityBuyLayout.setVisibility(View.GONE);
        }
    }

    private void startCountDown(long timeInterval, int stockCount,
                                int secKillSystemStatus, long startTime) {
        // Every call unboxes the serverTime field, even when localTime ends up being used.
        long baseTime = serverTime;
        // Status 0, which the case 10 paths pass, measures from serverTime and disables the buy
        // pair while the timer runs. A seckill status measures from localTime and leaves the
        // buttons as setReminderButton set them.
        if (secKillSystemStatus != 0) {
            baseTime = localTime;
        } else {
            setButtonsEnabled(false);
        }

        timerLayout.setVisibility(View.VISIBLE);
        timerText.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);

        // Cancelling first keeps two timers from updating this bar at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The length is timeInterval minus the time elapsed since baseTime. For example, an
        // interval of 600,000 ms with the clock 5,000 ms past baseTime runs the timer for 595,000
        // ms.
        countDownTimer = new RushBuyCountDown(this,
                timeInterval - (System.currentTimeMillis() - baseTime), stockCount,
                secKillSystemStatus, startTime);
        countDownTimer.start();
    }

    /**
     * 显示秒杀倒计时状态
     *
     * @param secKillSystemStatus 秒杀倒计时类型
     * @param rushBuyInfo         秒杀信息实体
     * @param skuStockCount       库存
     */
    private void showRushBuyState(int secKillSystemStatus, SkuRushBuyInfo rushBuyInfo,
                                  int skuStockCount) {
        // The time to the start is taken from the rush-buy entity's own clock. For example, start
        // 1,000,000 and current 940,000 give 60,000 ms, before startCountDown subtracts the time
        // elapsed since localTime.
        long timeInterval = rushBuyInfo.getStartTime() - rushBuyInfo.getCurrentTime();

        if (256 == secKillSystemStatus) {
            setReminderButton(true, R.string.productdetail_cancel_reminder,
                    secKillSystemStatus);
        } else if (259 == secKillSystemStatus) {
            setReminderButton(false, R.string.productdetail_rushbuy_notput,
                    secKillSystemStatus);
        }
        startCountDown(timeInterval, skuStockCount, secKillSystemStatus,
                rushBuyInfo.getStartTime());
    }

    /**
     * Does not hide the single button or the buy pair; callers rely on reset having hidden them.
     */
    private void showMessage(int textResId) {
        messageText.setText(textResId);
        messageText.setVisibility(VISIBLE);
        shopCartLayout.setVisibility(VISIBLE);
    }

    /**
     * 设置本地时间
     */
    public final void setLocalTime(long localTime) {
        this.localTime = localTime;
    }

    public final void setListener(BuyBarCallback listener) {
        this.listener = listener;
    }

    /**
     * 页面上设置服务器发来的时间
     *
     * @param currentTime 服务器的时间
     */
    public final void setServerTime(Long currentTime) {
        this.serverTime = currentTime;
    }

    /**
     * 设置是否可以显示购买理由
     *
     * @param isVisible 是否显示
     */
    public final void setSincerityBuyVisible(boolean isVisible) {
        if (isVisible) {
            sincerityBuyLayout.setVisibility(View.VISIBLE);
        } else {
            sincerityBuyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置购买按钮状态
     *
     * @param enabled 是否可用
     * @param text    文本资源
     * @param drawbleResId 背景资源
     */
    public final void setBuyButton(boolean enabled, int text, int drawbleResId) {
        // A value of 0 leaves the single button's current background unchanged.
        if (drawbleResId != 0) {
            singleButton.setBackgroundResource(drawbleResId);
        }

        // Hides the reminder and shows the cart; setReminderButton then changes these for its
        // statuses.
        reminderLayout.setVisibility(GONE);
        shopCartLayout.setVisibility(VISIBLE);
        singleButton.setText(text);
        singleButton.setVisibility(VISIBLE);
        singleButton.setEnabled(enabled);
    }

    /**
     * location needs room for at least two ints, which Android fills with the icon's x and y in
     * the window.
     */
    public final void getCartIconLocation(int[] location) {
        cartIcon.getLocationInWindow(location);
    }

    /**
     * 购物车显示状态
     */
    public final void showCartLayout() {
        shopCartLayout.setVisibility(VISIBLE);
    }

    /**
     * 立即购买、加入购物车按钮状态设置
     *
     * @param enabled 是否可用
     */
    public final void setButtonsEnabled(boolean enabled) {
        // Does not hide the single button; in updateBuyState, reset has already hidden it.
        buttonGroup.setVisibility(VISIBLE);
        buyButton.setEnabled(enabled);
        addCartButton.setEnabled(enabled);
        shopCartLayout.setVisibility(VISIBLE);
        reminderLayout.setVisibility(GONE);
    }

    /**
     * 设置提醒按钮
     *
     * @param enabled     按钮状态
     * @param text        文本
     * @param buttonState 按钮状态
     */
    public final void setReminderButton(boolean enabled, int text, int buttonState) {
        // setBuyButton first shows the cart and hides the reminder, and the switch below then
        // overrides that. For example, 257 ends with both hidden, leaving only the single button,
        // while 256 shows the reminder instead of the cart.
        setBuyButton(enabled, text, 0);

        switch (buttonState) {
            case 255:
                reminderLayout.setVisibility(GONE);
                shopCartLayout.setVisibility(VISIBLE);
                break;
            case 259:
            case 256:
                shopCartLayout.setVisibility(GONE);
                reminderLayout.setVisibility(VISIBLE);
                break;
            default:
                shopCartLayout.setVisibility(GONE);
                reminderLayout.setVisibility(GONE);
                break;
        }
    }

    /**
     * 验证当前库存,如果为0显示提示文案
     *
     * @param stockCount 库存
     *
     * @return 是否有库存
     */
    public final boolean checkStock(int stockCount) {
        // Only exactly 0 counts as out of stock, so negative counts pass as in stock. Before
        // returning false, it also shows the enabled shortage button as a side effect.
        boolean inStock = true;
        // 库存为0，提示缺货
        if (stockCount == 0) {
            setBuyButton(true, R.string.productdetail_sku_shortage, 0);
            inStock = false;
        }
        return inStock;
    }

    /**
     * 重置购买条按钮状态
     */
    public final void reset() {
        // Leaves the cart, reminder and honor-store entries as they are; the state methods set
        // those.
        buyButton.setEnabled(true);
        addCartButton.setEnabled(true);
        buttonGroup.setVisibility(GONE);
        messageText.setVisibility(GONE);
        singleButton.setVisibility(GONE);
        addCartButton.setVisibility(VISIBLE);
        timerText.setText("");
        timerLayout.setVisibility(GONE);
        timerText.setVisibility(GONE);
        divider.setVisibility(GONE);
        singleButton.setButtonStyle(0);
        sincerityBuyLayout.setVisibility(GONE);

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 设置荣耀专卖店入口的显示状态
     *
     * @param visible 是否显示荣耀专卖
     */
    public final void setHonorStoreVisible(boolean visible) {
        if (visible) {
            honorStoreLayout.setVisibility(View.VISIBLE);
        } else {
            honorStoreLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 是否显示了加入购物车
     *
     * @return 显示状态
     */
    public final boolean isAddCartShown() {
        // Returns false after the skuDevType "1" branch of updateBuyState, which hides add-cart
        // while the pair is visible.
        return buttonGroup.getVisibility() == VISIBLE && addCartButton.getVisibility() == VISIBLE;
    }

    /**
     * 获取购买按钮文本
     *
     * @return 文本数据
     */
    public final String getButtonText() {
        return singleButton.getText() != null ? singleButton.getText().toString() : "";
    }

}
