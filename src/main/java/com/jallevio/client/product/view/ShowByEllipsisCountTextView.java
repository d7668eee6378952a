/*
 * Text view that flags whether its text is too wide for a given width. Construction in code
 * applies a fixed style (background, 12dp centred text, colour, 10dp/5dp padding) through init.
 * The XML constructors skip init and leave context unset. The caller passes the available width to
 * setEllipsize, which measures the text and sets overFlowed. setOverFlowed overwrites the flag
 * directly.
 */
package com.jallevio.client.product.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jallevio.client.product.R;

import unnamed.LogManager;
import com.jallevio.client.framework.utils.BaseUtils;

public class ShowByEllipsisCountTextView extends TextView{
    private Context context;

    /**
     * Only this constructor stores context before init, because init needs it to convert dp to
     * pixels.
     */
    public ShowByEllipsisCountTextView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ShowByEllipsisCountTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowByEllipsisCountTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init() {
        LogManager.Companion.i("ShowByEllipsisCountTextView","init");
        setBackgroundResource(R.drawable.releate_product_bg);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        setGravity(android.view.Gravity.CENTER);
        setIncludeFontPadding(false);
        setTextColor(getResources().getColor(R.color.offline_store_city_color));
        int px10 = BaseUtils.dpToPx(context, 10.f);
        int px5 = BaseUtils.dpToPx(context, 5.f);
        setPadding(px10, px5, px10, px5);
    }

    private boolean overFlowed = false;
    /**
     * Measures the current text with the view's paint and treats anything within 150 px of the
     * width as overflowing. For example, with width 400, text measuring 260 sets the flag because
     * 260 is not below 250, while text of 200 leaves it alone. This method only ever sets the flag
     * to true, so clearing it needs setOverFlowed.
     */
    private void checkOverflow(Paint mPaint, int width) {
        LogManager.Companion.i("ShowByEllipsisCountTextView","text width="+mPaint.measureText(getText().toString()));
        if (mPaint.measureText(getText().toString()) < width - 150) {
            LogManager.Companion.i("ShowByEllipsisCountTextView","setEllipsize 1");
            return;
        }
        overFlowed = true;
    }

    /**
     * Does not change the TextView ellipsize mode. It only runs the overflow check against the
     * given width, which is in the same pixel units the paint measures in.
     */
    public void setEllipsize(int width) {
        LogManager.Companion.i("ShowByEllipsisCountTextView","width="+width);
        final int widths = width;
        final Paint mPaint=getPaint();
        checkOverflow(mPaint, widths);
    }

    public void setOverFlowed(boolean isCheck) {
        overFlowed = isCheck;
    }
}
