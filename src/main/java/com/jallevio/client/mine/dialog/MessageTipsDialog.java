/*
 * Shows a one-button tips dialog whose title and body come from string resource ids. show sets the
 * style and animation, fills in both texts and displays the dialog. The acknowledge button only
 * dismisses it, and fonts are scaled when the view is created.
 */
package com.jallevio.client.mine.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.client.framework.adapter.AdapterPadDialog;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.mine.R;

public class MessageTipsDialog extends AdapterPadDialog {
    public LinearLayout container;
    public TextView titleText;
    public TextView contentText;
    public TextView knownButton;

    @Override
    public void createView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_message_tips, null);
        bindViews(rootView, context);
        mDialog.setContentView(rootView);
        applyFonts();
    }

    public final void bindViews(View rootView, Context context) {
        container = rootView.findViewById(R.id.ll_tips_container);
        titleText = rootView.findViewById(R.id.tv_tips_title);
        contentText = rootView.findViewById(R.id.tv_tips_content);
        knownButton = rootView.findViewById(R.id.tv_tips_known);

        knownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public final void applyFonts() {
        FontUtils.adaptTextSize(titleText, 18.0F, 1.35F);
        FontUtils.adaptTextSize(contentText, 14.0F, 1.75F);
        FontUtils.adaptTextSize(knownButton, 14.0F, 1.75F);
    }

    /**
     * Takes resource ids, not literal strings, so setText(int) resolves them. titleText and
     * contentText must already be bound by createView, or this throws on null.
     */
    public final void setTexts(int title, int content) {
        titleText.setText(title);
        contentText.setText(content);
    }

    @Override
    public void settingDialogScreeHeight(Context context) {
        manageWindowHeight(context);
    }

    public void show(Context context, int title, int content) {
        initConfigure(context, R.style.AgreementDialog, R.style.BuyParametesAnimation);
        // Texts are set after configuration and before display, so the dialog never appears with
        // the layout's default text.
        setTexts(title, content);
        showDialog();
    }

    @Override
    public ViewGroup getContainerView() {
        // Null until createView has bound the views.
        return container;
    }
}
