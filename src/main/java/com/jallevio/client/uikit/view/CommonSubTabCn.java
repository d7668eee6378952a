/*
 * A CommonSubTab variant whose only change is the layout resource returned from getlayoutRes. All
 * construction and behaviour are inherited.
 */
package com.jallevio.client.uikit.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.jallevio.client.uikit.R;

/**
 * CommonSubTabCn
 */
public class CommonSubTabCn extends CommonSubTab {
    public CommonSubTabCn(Context context) {
        super(context);
    }

    public CommonSubTabCn(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonSubTabCn(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the Cn tab layout in place of the base layout.
     */
    @Override
    public int getlayoutRes() {
        return R.layout.common_sub_tab_layout_cn;
    }
}
