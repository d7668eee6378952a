/*
 * Gives the Cn category header its own layout by overriding getlayoutResId. Construction, binding
 * and click handling all stay with CategoryHeaderView.
 */
package com.jallevio.client.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.jallevio.client.uikit.R;

/**
 * CategoryHeaderViewCn
 */
public class CategoryHeaderViewCn extends CategoryHeaderView {
    public CategoryHeaderViewCn(Context context) {
        super(context);
    }

    public CategoryHeaderViewCn(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CategoryHeaderViewCn(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getlayoutResId() {
        return R.layout.item_layout_header_view_cn;
    }

    /**
     * Passes the click straight to CategoryHeaderView's handler and adds nothing.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
