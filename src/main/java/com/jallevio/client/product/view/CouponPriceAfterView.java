/*
 * Shows an after-coupon price line inside a RelativeLayout. bindPrice picks a format string from
 * the SKU's estimate detail and fills in the item count and price. It then sizes the parts of the
 * result with FontSizeSpan, so the yen sign and any trailing text render at 10dp and the price
 * digits at 14dp, all vertically centred on the line. The last price and formatted text stay in
 * fields for the getters. Tapping the inflated layout opens a tips dialog, whose reference is kept
 * so onDetachedFromWindow can close it.
 */
package com.jallevio.client.product.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.jallevio.data.bean.SkuInfo;
import com.jallevio.client.product.R;

import java.util.Locale;

import unnamed.CustomDialogBuilder;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * 券后价展示控件，包含到手价和商品件数
 */
public class CouponPriceAfterView extends RelativeLayout {
    /**
     * Kept for resource and string lookups in bindPrice.
     */
    public final Context context;

    /**
     * Last price passed to bindPrice, including an empty or null one; returned unchanged by
     * getTextPriceAfter.
     */
    public String textPriceAfter;
    /**
     * Formatted text from the last non-empty bindPrice; it keeps its previous value when an empty
     * price clears the view.
     */
    public String allText;

    public final TextView priceTextView;
    public final LinearLayout container;
    public final ImageView iconView;

    /**
     * Most recently created tips dialog; each tap builds a new one and overwrites this reference.
     */
    public Dialog dialog;

    /**
     * 构造方法
     *
     * @param context                      上下文
     */
    public CouponPriceAfterView(@NonNull Context context) {
        this(context, null);
    }

    public CouponPriceAfterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as defStyleAttr to the three-argument constructor, which does all the
        // inflation.
        this(context, attrs, -1);
    }

    public CouponPriceAfterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        // Inflated with no parent and added as the only child at the end; the click listener sits
        // on that root, so a tap anywhere on it opens the dialog.
        View view = View.inflate(context, R.layout.coupon_price_view, null);
        priceTextView = view.findViewById(R.id.prd_coupon_price);
        container = view.findViewById(R.id.ll_prd_coupon_price);
        iconView = view.findViewById(R.id.prd_coupon_tips);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPriceTipsDialog(context);
            }
        });
        addView(view);
    }

    /**
     * 展示价格
     *
     * @param price    价格
     * @param skuInfo 商品信息
     */
    public void bindPrice(String price, SkuInfo skuInfo) {
        // Stored before the empty check, so getTextPriceAfter reflects even an empty price.
        textPriceAfter = price;
        // An empty or null price clears the text and skips formatting; skuInfo is only
        // dereferenced after this check.
        if (TextUtils.isEmpty(price) || price.length() <= 0) {
            priceTextView.setText("");
            return;
        }
        // Only counts of 2 or 3 produce a count string; any other count above 1 still picks the
        // multi-item format but fills it with an empty count.
        String prdCount = "";
        if (skuInfo.getEstPriceDetail().getEstPriceProductNum() == 2) {
            prdCount = "2";
        } else if (skuInfo.getEstPriceDetail().getEstPriceProductNum() == 3) {
            prdCount = "3";
        }
        // Status 4001 or 4003 selects the get_the_price strings and any other status the
        // coupon_after strings; within each, a count above 1 picks the variant that takes count,
        // then price.
        if (skuInfo.getEstPriceDetail().getEstStatus() == 4001 || skuInfo.getEstPriceDetail().getEstStatus() == 4003) {
            if (skuInfo.getEstPriceDetail().getEstPriceProductNum() > 1) {
                allText = String.format(Locale.ROOT, context.getResources().getString(R.string.get_the_price_other), prdCount, price);
            } else {
                allText = String.format(Locale.ROOT, context.getResources().getString(R.string.get_the_price), price);
            }
        } else {
            if (skuInfo.getEstPriceDetail().getEstPriceProductNum() > 1) {
                allText = String.format(Locale.ROOT, context.getResources().getString(R.string.coupon_after_and_other), prdCount, price);
            } else {
                allText = String.format(Locale.ROOT, context.getResources().getString(R.string.coupon_after_new), price);
            }
        }
        // priceStart is just after the first yen sign, or 0 when there is none; priceEnd is the
        // index of the price's last character, taking the price to follow the sign directly.
        // Example: if allText were "¥99 each" with price "99", priceStart is 1 and priceEnd is 2.
        int priceStart = allText.indexOf("¥") + 1;
        int priceEnd = priceStart + price.length() - 1;

        SpannableString ss = new SpannableString(allText);
        // The sign gets the smaller 10dp size; skipped when the chosen format has no sign.
        if (allText.contains("¥")) {
            ss.setSpan(new FontSizeSpan(BaseUtils.dpToPx(context, 10)), allText.indexOf("¥"), allText.indexOf("¥") + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Span ends are exclusive, so priceEnd + 1 covers the last price character at 14dp.
        ss.setSpan(new FontSizeSpan(BaseUtils.dpToPx(context, 14)), priceStart, priceEnd + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Text after the price is shrunk to 10dp; the check avoids an empty span when the price
        // ends the string.
        if (allText.length() > priceEnd + 1) {
            ss.setSpan(new FontSizeSpan(BaseUtils.dpToPx(context, 10)), priceEnd + 1, allText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        priceTextView.setText(ss);
    }

    /**
     * 指定字体大小并垂直居中绘制的Span
     */
    public class FontSizeSpan extends ReplacementSpan {
        /**
         * Text size in pixels; -1 keeps the paint's own size and typeface.
         */
        public int textSize;

        /**
         * 字体大小
         *
         * @param textSize 字体大小
         */
        public FontSizeSpan(int textSize) {
            this.textSize = textSize;
        }

        /**
         * Copies the line's paint so the one used for the rest of the text is untouched, then
         * overrides the size and sets a medium sans-serif typeface.
         */
        public final TextPaint createPaint(Paint paint) {
            TextPaint txtPaint = new TextPaint(paint);
            if (textSize != -1) {
                txtPaint.setTextSize(textSize);
                Typeface typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
                txtPaint.setTypeface(typeface);
            }
            return txtPaint;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
                         float x, int top, int y, int bottom, @NonNull Paint paint) {
            TextPaint txtPaint = createPaint(paint);
            Paint.FontMetricsInt fmInt = txtPaint.getFontMetricsInt();

            int transY = y;
            // Shifts the baseline so the glyph centre, (y + ascent + y + descent) / 2, meets the
            // line centre, (top + bottom) / 2. Example: y 40, ascent -30, descent 8, top 0, bottom
            // 50 give glyph centre 29 and line centre 25, so the text is drawn at baseline 36.
            transY = transY - ((y + y + fmInt.ascent + fmInt.descent) / 2 - (bottom + top) / 2);
            canvas.drawText(text, start, end, x, transY, txtPaint);
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            TextPaint tPaint = createPaint(paint);
            return (int) tPaint.measureText(text, start, end);
        }
    }

    public final void showPriceTipsDialog(Context context) {
        // Builds a new dialog on every tap with the price title and tips message; its positive
        // button only dismisses it.
        CustomDialogBuilder customAlertDialog = new CustomDialogBuilder(context, 22);
        customAlertDialog.initDefaultStyle();
        customAlertDialog.setTitle(R.string.price_title);
        customAlertDialog.setMessage(context.getString(R.string.price_tips));
        customAlertDialog.setContentMargin(30);
        customAlertDialog.setPositiveButton(R.string.sign_know, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Kept in the field so onDetachedFromWindow can close it if the view leaves the window
        // while it is open.
        dialog = customAlertDialog.create();
        dialog.show();
    }

    /**
     * 获取券后价格
     *
     * @return 券后价格
     */
    public String getTextPriceAfter() {
        return textPriceAfter;
    }

    /**
     * 获取完整展示文本
     *
     * @return 完整展示文本，未设置时为空字符串
     */
    public String getAllText() {
        // Returns an empty string instead of null until a non-empty price has been bound.
        if (!TextUtils.isEmpty(allText)) {
            return allText;
        }
        return "";
    }

    /**
     * 设置优惠券价格字体颜色
     *
     * @param color 字体颜色
     */
    public void setTextColorCouponPriceAfter(int color) {
        priceTextView.setTextColor(color);
    }

    /**
     * 设置优惠券背景
     *
     * @param resId 背景资源
     */
    public void setBackgroundCouponPriceAfter(int resId) {
        // Applies to the inner container, not to this outer layout.
        container.setBackgroundResource(resId);
    }

    public void setImageDrawable(Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dismisses a dialog that is still showing; the reference is cleared only in that case.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
