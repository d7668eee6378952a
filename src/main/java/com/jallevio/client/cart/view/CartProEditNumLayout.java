/*
 * A horizontal quantity stepper for one cart line: minus and plus buttons around a number, kept
 * between 1 and an upper cap that defaults to 999. The owner sets the cap with setMinLimit, the
 * count with setEditText and the button states with setEnable. Each accepted tap changes prdNum,
 * reports the new value at once to the attached listener and redraws through initView. A shared
 * CountDownTimer restarts on every accepted tap, so the final notifyDataChanged or
 * onFinishNumChange fires only once taps stop for 800 ms.
 */
package com.jallevio.client.cart.view;

import android.content.Context;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.jallevio.client.cart.R;

import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.CartDataProvider;
import unnamed.LogManager;

public class CartProEditNumLayout extends LinearLayout implements View.OnClickListener {
    public static final String TAG = "CartProEditNumLayout";
    private static final int BUY_MAX_NUM = 999;
    private static final long INTERVAL_THREE = 300L;
    private static final int BUY_MIN_NUM = 1;
    private Button decrease;
    private Button increase;
    private CartDataProvider listener;
    private TextView numEditText;
    /**
     * Current quantity; taps keep it between 1 and minLimit, but setEditText can store a larger
     * value when showExceedMax is false.
     */
    private int prdNum = 1;
    /**
     * Acts as the upper cap on prdNum: init sets it to 999, plus taps stop at it and setEditText
     * can clamp to it.
     */
    private int minLimit;
    private boolean productIsNormal;
    private int diyPosition = 0;
    private DiyNumChangeListener diyListener;
    //屏蔽重复提交的键盘或按钮
    private ArrayMap<Integer, Long> clickMap = new ArrayMap<>();
    private LinearLayout llDecrease;
    private LinearLayout llIncrease;
    /**
     * Debounce timer of 800 ms whose 200 ms ticks are ignored; onClick cancels and restarts it, so
     * for taps at 0, 500 and 1000 ms the finish callbacks run once, at about 1800 ms.
     */
    private CountDownTimer cdt = new CountDownTimer(800, 200) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (listener != null) {
                listener.notifyDataChanged();
            }
            if (diyListener != null) {
                diyListener.onFinishNumChange(diyPosition);
            }
        }
    };

    public CartProEditNumLayout(Context context) {
        this(context, null);
    }

    public CartProEditNumLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartProEditNumLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 处理购物车商品数量的颜色
     */
    private void handleNumColor() {
        if (!productIsNormal) {
            // 按钮变灰时，商品数量对应的字体变灰
            numEditText.setTextColor(getResources().getColor(R.color.consultation_tip_color));
        } else {
            numEditText.setTextColor(getResources().getColor(R.color.time_title));
        }
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.cart_edit_num, this);
        minLimit = BUY_MAX_NUM;
        decrease = findViewById(R.id.decrease);
        increase = findViewById(R.id.increase);
        numEditText = findViewById(R.id.prd_edit_num);
        llDecrease = findViewById(R.id.ll_decrease);
        llIncrease = findViewById(R.id.ll_increase);
        decrease.setOnClickListener(this);
        increase.setOnClickListener(this);
        llDecrease.setOnClickListener(this);
        llIncrease.setOnClickListener(this);
        // 默认字体颜色
        numEditText.setTextColor(getResources().getColor(R.color.time_title));
    }

    /**
     * Shows the field prdNum but compares the parameter; every caller passes the field, so both
     * agree. With a cap of 1 plus is disabled outright; at any other cap, plus only gets the
     * disabled drawable and stays enabled, so a tap still reaches onClick and shows the max toast.
     */
    private void initView(final int prdNum) {
        if (numEditText == null) {
            return;
        }
        numEditText.setText(String.valueOf(this.prdNum));
        if (minLimit == BUY_MIN_NUM) {
            increase.setEnabled(false);
            increase.setBackgroundResource(R.drawable.anmout_add_disable);
            if (prdNum == BUY_MIN_NUM) {
                decrease.setEnabled(false);
                handleNumColor();
            } else {
                decrease.setEnabled(true);
                numEditText.setTextColor(getResources().getColor(R.color.time_title));
            }
        } else {
            if (prdNum == BUY_MIN_NUM) {
                increase.setBackgroundResource(R.drawable.prd_increase_selector);
                increase.setEnabled(true);
                decrease.setEnabled(false);
                handleNumColor();
            } else if (prdNum >= minLimit) {
                increase.setBackgroundResource(R.drawable.anmout_add_disable);
                decrease.setEnabled(true);
                numEditText.setTextColor(getResources().getColor(R.color.time_title));
            } else {
                increase.setBackgroundResource(R.drawable.prd_increase_selector);
                increase.setEnabled(true);
                decrease.setEnabled(true);
                numEditText.setTextColor(getResources().getColor(R.color.time_title));
            }
        }
    }

    /**
     * A tap is accepted only if more than interval ms passed since the last accepted tap for that
     * key, and only accepted taps update the stored time; with 300 ms and an accepted tap at 1000,
     * a tap at 1300 is dropped and one at 1301 passes.
     */
    private boolean isRepeatClick(long interval, int event) {
        long nowTime = System.currentTimeMillis();
        Long lastTime = clickMap.get(event);
        LogManager.Companion.i(TAG, "isRepeatClick event = " + event);
        if (lastTime == null || nowTime - lastTime > interval) {
            clickMap.put(event, nowTime);
            return false;
        }
        return true;
    }

    /**
     * Attaching one listener detaches the other, so each change is reported to at most one of
     * them.
     */
    public void addDiyNumChangeListener(DiyNumChangeListener listener) {
        this.diyListener = listener;
        this.listener = null;
    }

    public void addNumChangeListener(CartDataProvider listener) {
        this.listener = listener;
        this.diyListener = null;
    }

    public int getNumEditText() {
        try {
            return Integer.parseInt(this.numEditText.getText().toString());
        } catch (NumberFormatException e) {
            LogManager.Companion.e(TAG, "getNumEditText.NumberFormatException" + e.toString());
        }
        return 0;
    }

    public boolean isProductIsNormal() {
        return productIsNormal;
    }

    @Override
    public void onClick(View v) {
        // Both buttons share key 1, so a plus tap followed by a minus tap within 300 ms is dropped
        // too.
        if (isRepeatClick(INTERVAL_THREE, 1)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.ll_decrease || id == R.id.decrease) {
            if (prdNum <= 1) {
                return;
            } else {
                prdNum--;
                if (listener != null) {
                    listener.onNumChanged(prdNum);
                }
                if (diyListener != null) {
                    diyListener.onNumChange(prdNum, diyPosition);
                }

            }
        } else if (id == R.id.ll_increase || id == R.id.increase) {
            // The toast shows only when the count equals the cap exactly; a count already above
            // it, as setEditText can leave, is ignored silently.
            if (prdNum >= minLimit) {
                if (prdNum == minLimit) {
                    ToastUtils.getInstance().showToast(getContext(), getResources().getString(R.string.shop_max));
                } else {
                    LogManager.Companion.d(TAG, "onClick else");
                }
                return;
            } else {
                prdNum++;
                if (listener != null) {
                    listener.onNumChanged(prdNum);
                }
                if (diyListener != null) {
                    diyListener.onNumChange(prdNum, diyPosition);
                }
            }
        } else {
            LogManager.Companion.d(TAG, "onClick_ else");
            return;
        }
        initView(prdNum);
        cdt.cancel();
        cdt.start();
    }

    /**
     * The count is cut to the cap only when showExceedMax is true, so setMinLimit must run first
     * for the cap to apply; with cap 5 and number 8, true gives 5 and false keeps 8.
     */
    public void setEditText(int number, int diyPosition, boolean showExceedMax) {
        prdNum = number;
        if (number > minLimit && showExceedMax) {
            prdNum = minLimit;
        }
        this.diyPosition = diyPosition;
        initView(prdNum);
    }

    public void setEditText(int number, boolean showExceedMax) {
        prdNum = number;
        if (number > minLimit && showExceedMax) {
            prdNum = minLimit;
        }
        initView(prdNum);
    }

    /**
     * Overrides the states initView set. With enableSub false and a count above 1 it returns
     * early, leaving minus as it was and skipping the recolor, although productIsNormal is already
     * stored.
     */
    public void setEnable(boolean enableAdd, boolean enableSub, boolean isProductIsNormal) {
        LogManager.Companion.e("CartProE", "enableSub: " + enableSub + "--enableAdd=" + enableAdd + "--prdNum " + prdNum + "--productIsNormal=" + isProductIsNormal);
        this.productIsNormal = isProductIsNormal;
        increase.setEnabled(enableAdd);
        if (enableSub) {
            if (prdNum != 1) {
                decrease.setEnabled(enableSub);
            }
        } else {
            if (prdNum > 1) {
                return;
            }
            decrease.setEnabled(enableSub);
        }
        handleNumColor();
    }

    public void setMinLimit(int min) {
        // 0 maps to the default cap of 999; any other value, including 1, becomes the cap.
        this.minLimit = min == 0 ? BUY_MAX_NUM : min;
    }

    public void setProductIsNormal(boolean productIsNormal) {
        this.productIsNormal = productIsNormal;
    }
}
