/*
 * Shows a description line with a deal price and, when it is higher, a struck-through original
 * price, and can switch to new content with a cross-fade. initViews inflates one layout holding
 * two rows. showWithAnimation fades the first row out while it fills the second row and fades it
 * in. applyFirstAnimation copies the same content into the first row once its fade ends, so both
 * rows agree. showWithoutAnimation fills both rows at once and shows only the second, and all of
 * these methods share the last content and prices kept in fields.
 */
package com.jallevio.client.product.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallevio.client.product.R;

import java.math.BigDecimal;

import unnamed.PriceFormatter;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * 胶囊控件
 */
public class CapsuleFrameLayout extends FrameLayout {

    public TextView firstDescText;
    public TextView firstMoneyText;
    public TextView firstOriginMoneyText;
    public TextView secondDescText;
    public TextView secondMoneyText;
    public TextView secondOriginMoneyText;
    /**
     * Deal price and original price from the latest show call; the rows, the fade-end callback and
     * the getters all read these.
     */
    public BigDecimal priceUnion;
    public BigDecimal priceOriginal;
    public Context context;
    /**
     * Title and description joined by two spaces, or the description alone when the title is
     * empty.
     */
    public String contentText;
    public LinearLayout firstLayout;
    public LinearLayout secondLayout;

    public CapsuleFrameLayout(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public CapsuleFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CapsuleFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        this.context = context;
        // Inflated with no parent and then added as this layout's only child, so it gets default
        // params from addView.
        View item = LayoutInflater.from(context).inflate(R.layout.match_style_desc, null);
        firstLayout = item.findViewById(R.id.msd_first_llt);
        firstDescText = item.findViewById(R.id.msd_first_desc_tv);
        firstMoneyText = item.findViewById(R.id.msd_first_money_tv);
        firstOriginMoneyText = item.findViewById(R.id.msd_first_origin_money_tv);
        // Original prices are drawn struck through. setFlags replaces every paint flag, so
        // anti-aliasing must be set again here.
        firstOriginMoneyText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);

        secondLayout = item.findViewById(R.id.msd_second_llt);
        secondDescText = item.findViewById(R.id.msd_second_desc_tv);
        secondMoneyText = item.findViewById(R.id.msd_second_money_tv);
        secondOriginMoneyText = item.findViewById(R.id.msd_second_origin_money_tv);
        secondOriginMoneyText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        addView(item);
    }

    public void showWithAnimation(String titleText, String descText, BigDecimal price, BigDecimal priceOriginal) {
        // With no description or no price, nothing changes. An empty title only drops the prefix.
        if (TextUtils.isEmpty(descText) || price == null) {
            return;
        }
        if (BaseUtils.isEmpty(titleText)) {
            contentText = descText;
        } else {
            contentText = titleText + "  " + descText;
        }
        this.priceUnion = price;
        this.priceOriginal = priceOriginal;
        // The first row is made visible so its fade runs from full opacity to 0 over 500ms.
        firstLayout.setVisibility(VISIBLE);
        //第一行文本透明度 1~0 动画
        ValueAnimator desc = ValueAnimator.ofFloat(1, 0);
        desc.setDuration(500);
        desc.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyFirstAnimation(animation);
            }
        });
        desc.start();
        secondLayout.setVisibility(VISIBLE);
        //第二行文本透明
        secondDescText.setText(contentText);
        secondMoneyText.setText("¥" + PriceFormatter.format(priceUnion));
        // The original price is shown only when it is above the deal price, for example 2999
        // against 2499; an equal or lower price gives an empty string.
        if (this.priceOriginal != null && this.priceOriginal.compareTo(priceUnion) > 0) {
            secondOriginMoneyText.setText("¥" + PriceFormatter.format(this.priceOriginal));
        } else {
            secondOriginMoneyText.setText("");
        }
        // Alpha is set to 0 before the animator starts, so the freshly filled second row begins
        // invisible and fades in over 500ms.
        secondLayout.setAlpha(0);
        ValueAnimator price2 = ValueAnimator.ofFloat(0, 1);
        price2.setDuration(500);
        price2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applySecondAnimation(animation);
            }
        });
        price2.start();
    }

    public final void applyFirstAnimation(ValueAnimator animation) {
        // The animator yields Float values from 1 to 0; any other value is ignored.
        Object alpha = animation.getAnimatedValue();
        if (alpha instanceof Float) {
            float al = (float) alpha;
            if (al >= 0 && al <= 1) {
                firstLayout.setAlpha(al);
            }
            // On the end value the first row is hidden and gets the new content, so it already
            // matches the second row for the next swap.
            if (al == 0) {
                firstLayout.setVisibility(GONE);
                firstDescText.setText(contentText);
                firstMoneyText.setText("¥" + PriceFormatter.format(priceUnion));
                if (this.priceOriginal != null && this.priceOriginal.compareTo(priceUnion) > 0) {
                    firstOriginMoneyText.setText("¥" + PriceFormatter.format(this.priceOriginal));
                } else {
                    firstOriginMoneyText.setText("");
                }
            }
        }
    }

    public final void applySecondAnimation(ValueAnimator animation) {
        Object alpha = animation.getAnimatedValue();
        if (alpha instanceof Float) {
            float al = (float) alpha;
            if (al >= 0 && al <= 1) {
                secondLayout.setAlpha(al);
            }
        }
    }


    /**
     * Uses the same content and guard rules as showWithAnimation, but fills both rows right away
     * and leaves only the second visible.
     */
    public void showWithoutAnimation(String titleText, String descText, BigDecimal price, BigDecimal priceOriginal) {

        if (TextUtils.isEmpty(descText) || price == null) {
            return;
        }
        if (BaseUtils.isEmpty(titleText)) {
            contentText = descText;
        } else {
            contentText = titleText + "  " + descText;
        }
        this.priceUnion = price;
        this.priceOriginal = priceOriginal;
        firstLayout.setVisibility(GONE);
        firstDescText.setText(contentText);
        firstMoneyText.setText("¥" + PriceFormatter.format(this.priceUnion));

        secondLayout.setVisibility(VISIBLE);
        secondDescText.setText(contentText);
        secondMoneyText.setText("¥" + PriceFormatter.format(this.priceUnion));
        // Both original-price fields follow one rule: they are set only when the original price is
        // higher than the deal price.
        if (this.priceOriginal != null && this.priceOriginal.compareTo(priceUnion) > 0) {
            firstOriginMoneyText.setText("¥" + PriceFormatter.format(this.priceOriginal));
            secondOriginMoneyText.setText("¥" + PriceFormatter.format(this.priceOriginal));
        } else {
            firstOriginMoneyText.setText("");
            secondOriginMoneyText.setText("");
        }
    }

    public BigDecimal getPriceOriginal() {
        return priceOriginal;
    }

    public BigDecimal getPriceUnion() {
        return priceUnion;
    }
}
