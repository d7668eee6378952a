/*
 * Styles a TextView as a centered 12dp tag on a tab background and swaps its text color and border
 * drawable whenever its selected state changes; disabling it also clears the selection.
 */
package com.jallevio.client.discover_new.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.jallevio.client.discover_new.R;

public class DiscoverTageText extends TextView {

    private static final int PADDING = 10;
    private static final float ENABLE_ALPHA = 1.0F;
    private static final float DISABLE_ALPHA = 0.3F;
    private static final int TEXT_SIZE = 12;

    public DiscoverTageText(Context context) {
        this(context, null, 0);
    }

    public DiscoverTageText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscoverTageText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Sets the unselected look up front; setSelected later swaps the color and background.
     */
    private void init() {
        setBackgroundResource(R.drawable.discover_tage_tab_button);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE);
        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);
        setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling forces selected to false; enabling passes the current selection back through
        // setSelected, which reapplies the matching color and background.
        setSelected(enabled ? isSelected() : enabled);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        int backgroundRes;
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Selected tags get the prd_price color with the red-bordered drawable, others black text
        // with the plain one; the chosen background is applied once after the branch.
        if (selected) {
            // 选择标签字体颜色
            setTextColor(getResources().getColor(R.color.prd_price));
            // 设置边界颜色
            backgroundRes = R.drawable.auto_wrap_textview_red;
        } else {
            // 未选择的标签字体颜色
            setTextColor(getResources().getColor(R.color.black));
            // 设置边界颜色
            backgroundRes = R.drawable.auto_wrap_textview;
        }
        setBackgroundResource(backgroundRes);
    }
}
