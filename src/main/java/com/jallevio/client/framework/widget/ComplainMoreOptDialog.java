/*
 * Shows a two-option sheet. buildMoreOptDialog runs the base build, whose buildContent inflates
 * the layout, caches the title and both option views, wires their clicks and scales their fonts.
 * The top option forwards its click to the shared clickListener and then dismisses; the bottom
 * option only dismisses, acting as a cancel.
 */
package com.jallevio.client.framework.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.FontUtils;

public class ComplainMoreOptDialog extends ComplainBaseDialog {
    public TextView titleView;
    public TextView topOptView;
    public TextView bottomOptView;

    public ComplainMoreOptDialog(Context context) {
        super(context);
    }

    @Override
    public void buildContent() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent because setContentView attaches it to the dialog afterwards.
        View contenView = inflater.inflate(R.layout.dialog_complain_more_opt,
                null);
        initViews(contenView);
        this.dialog.setContentView(contenView);
    }

    public final void initViews(View view) {
        titleView = view.findViewById(R.id.tv_opt_title);
        topOptView = view.findViewById(R.id.tv_top_opt);
        bottomOptView = view.findViewById(R.id.tv_bottom_opt);
        // Listeners and fonts are applied here, right after the three fields are assigned, because
        // both steps dereference those views.
        bindClickListeners();
        applyFonts();
    }

    public final void applyFonts() {
        // The title gets a base size of 20 and the options 16, all passing 2.0 as the last
        // argument.
        FontUtils.setTextSizeScaledWithMax(titleView, 20.0f, 2.0f);
        FontUtils.setTextSizeScaledWithMax(topOptView, 16.0f, 2.0f);
        FontUtils.setTextSizeScaledWithMax(bottomOptView, 16.0f, 2.0f);
    }

    public final void bindClickListeners() {
        topOptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps caught by the repeat-click guard are dropped, so a quick double tap neither
                // calls the listener twice nor dismisses twice.
                if (BaseUtils.isRepeatClick(300L, 50)) {
                    return;
                }
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                // Dismisses after the callback, so the listener runs while the dialog is still
                // open.
                dismiss();
            }
        });

        bottomOptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseUtils.isRepeatClick(300L, 50)) {
                    return;
                }
                dismiss();
            }
        });
    }

    public ComplainMoreOptDialog buildMoreOptDialog() {
        super.build();
        return this;
    }
}
