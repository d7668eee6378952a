/*
 * Text tab that styles itself on creation and switches between a black-on-default look and a red
 * look with its selected state. Disabling it also clears the selection, and enabling it reapplies
 * the current state.
 */
package com.jallevio.client.discovernew.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.jallevio.client.discovernew.R;

/**
 * 功能描述：发现模块，可选textview，选中该textview后有背景变化动作
 *
 */

public class DiscoverTageText extends TextView {
    private static final int TEXT_SIZE = 12;
    private static final int PADDING = 10;
    private static final float DISABLE_ALPHA = 0.3f;
    private static final float ENABLE_ALPHA = 1f;

    public DiscoverTageText(Context context) {
        this(context, null);
    }

    public DiscoverTageText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscoverTageText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundResource(R.drawable.discover_tage_tab_button);
        // Size is in dip, so it does not follow the user's font scale.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE);
        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);
        setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Enabling re-runs setSelected with the current state to refresh colors; disabling forces
        // the unselected look.
        if (enabled) {
            setSelected(isSelected());
        } else {
            setSelected(enabled);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // Runs on every state change, including the one from setEnabled.
        super.setSelected(selected);
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Selected uses the prd_price color with the red drawable; unselected uses color_c11 with
        // the plain drawable, replacing the initial black text and tab background.
        if (selected) {
            setTextColor(getResources().getColor(R.color.prd_price));
            setBackgroundResource(R.drawable.auto_wrap_textview_red);
        } else {
            setTextColor(getResources().getColor(R.color.color_c11));
            setBackgroundResource(R.drawable.auto_wrap_textview);
        }
    }

}
