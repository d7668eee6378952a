/*
 * A single tab title: the view inflates index_table_item into itself and shows its title TextView
 * on one line, ellipsized at the end, centred, with 15dp of horizontal padding. It stores a normal
 * colour, a selected colour and a bold flag for other code to read; nothing in this class applies
 * them to the text. The getContent* methods report this view's own bounds within its parent.
 */
package com.jallevio.client.framework.view2;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * SimplePagerTitleView
 */
public class SimplePagerTitleView extends RelativeLayout {

    public boolean selectBold;

    public TextView titleView;

    public int normalColor;

    public int selectedColor;

    /**
     * @param context context
     */
    public SimplePagerTitleView(final Context context) {
        super(context, null);
        inflate(context, R.layout.index_table_item, this);
        titleView = findViewById(R.id.index_title);

        // 15dp is converted to pixels for the screen density, for example 45px at density 3.0.
        applyPadding(BaseUtils.dpToPx(context, 15.0F));
    }

    /**
     * applyPadding
     *
     * @param padding padding
     */
    public final void applyPadding(final int padding) {
        // Padding is applied only on the left and right; vertical placement comes from
        // Gravity.CENTER.
        setGravity(Gravity.CENTER);
        setPadding(padding, 0, padding, 0);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * The content bounds are the whole view's edges in parent coordinates, padding included.
     */
    public int getContentBottom() {
        return getBottom();
    }

    public int getContentLeft() {
        return getLeft();
    }

    public int getContentRight() {
        return getRight();
    }

    public int getContentTop() {
        return getTop();
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setNormalColor(final int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectBold(final boolean selectBold) {
        this.selectBold = selectBold;
    }

    public void setSelectedColor(final int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setText(final String content) {
        titleView.setText(content);
    }

    public void setTextSize(final float textSize) {
        // The unit is dp rather than sp, so the user's font scale does not change this size.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    }
}
