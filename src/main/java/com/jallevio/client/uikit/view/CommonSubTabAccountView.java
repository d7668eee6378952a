/*
 * Same sub-tab container as CommonSubTab, built from a different layout resource.
 */
package com.jallevio.client.uikit.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.jallevio.client.uikit.R;

public class CommonSubTabAccountView extends CommonSubTab {
    /**
     * parameterized constructor
     *
     * @param context .
     */
    public CommonSubTabAccountView(Context context) {
        super(context);
    }

    /**
     * parameterized constructor
     *
     * @param context .
     * @param attrs   .
     */
    public CommonSubTabAccountView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * parameterized constructor
     *
     * @param context      .
     * @param attrs        .
     * @param defStyleAttr .
     */
    public CommonSubTabAccountView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * CommonSubTab's constructors call initView, which calls this, so the account layout is
     * inflated during construction; it must hold a view with id hwsubtab for subTabWidget to be
     * found.
     */
    @Override
    public int getlayoutRes() {
        return R.layout.common_sub_tab_layout_account;
    }

}
