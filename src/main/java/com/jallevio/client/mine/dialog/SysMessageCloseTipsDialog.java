/*
 * Shows a confirmation dialog for closing system messages, with close and keep buttons. createView
 * inflates the layout, binds the views, recolors the styled parts of the body text, scales the
 * fonts and wires the buttons, in that order. show stores an optional listener before configuring
 * and displaying the dialog. Each button calls its matching listener method if a listener is set,
 * then dismisses the dialog.
 */
package com.jallevio.client.mine.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.client.framework.adapter.AdapterPadDialog;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.mine.R;

public class SysMessageCloseTipsDialog extends AdapterPadDialog {
    public TextView contentText;
    public TextView titleText;
    public TextView keepButton;

    /**
     * Exactly one of these methods runs per button tap, before the dialog is dismissed.
     */
    public interface OnNotifyDialogClickListener {
        void onKeep();

        void onClose();
    }

    public LinearLayout container;
    public TextView closeButton;
    /**
     * May be null; each click handler checks it before calling it.
     */
    public OnNotifyDialogClickListener listener;

    /**
     * Needs bindViews to have run first, because both buttons are dereferenced here.
     */
    public final void bindClickListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClose();
                }
                // Dismissal happens whether or not a listener is set.
                dismiss();
            }
        });

        keepButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onKeep();
                }
                dismiss();
            }
        });
    }

    public final void bindViews(View rootView) {
        container = rootView.findViewById(R.id.ll_sys_close_container);
        titleText = rootView.findViewById(R.id.tv_sys_close_tips_title);
        contentText = rootView.findViewById(R.id.tv_sys_close_tips_content);
        closeButton = rootView.findViewById(R.id.tv_close_msg);
        keepButton = rootView.findViewById(R.id.tv_keep_msg);
    }

    @Override
    public void createView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_notify_sys_message_close, null);
        bindViews(rootView);
        mDialog.setContentView(rootView);
        // Reads the text that the inflated layout put into contentText, so it must run after
        // bindViews and before anything replaces that text.
        highlightSpans(context);
        applyFonts(rootView);
        bindClickListeners();
    }

    public final void applyFonts(View rootLayout) {
        FontUtils.adaptTextSize(titleText, 18.0F, 1.35F);
        FontUtils.adaptTextSize(contentText, 14.0F, 1.75F);
        FontUtils.adaptTextSize(closeButton, 14.0F, 1.45F);
        FontUtils.adaptTextSize(keepButton, 14.0F, 1.45F);
    }

    /**
     * Sets the movement method and a transparent highlight for every text, but rewrites only
     * Spannable text; other text is left as is. For example, if characters 5 to 12 carry a
     * StyleSpan, the result is a copy with all spans removed and a color_c35 ForegroundColorSpan
     * on 5 to 12, so the bold or italic style is lost.
     */
    public final void highlightSpans(Context context) {
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setHighlightColor(Color.TRANSPARENT);
        CharSequence dynamicText = contentText.getText();
        if (dynamicText instanceof Spannable) {
            Spannable sourceText = (Spannable) dynamicText;
            int end = dynamicText.length();
            SpannableStringBuilder spannable = new SpannableStringBuilder(dynamicText);
            // Clearing the copy drops every original span, StyleSpans included. Offsets are
            // therefore read from sourceText, which still holds them.
            spannable.clearSpans();
            // recolor every styled range of the original text
            StyleSpan[] spans = sourceText.getSpans(0, end, StyleSpan.class);
            if (spans != null && spans.length > 0) {
                for (int k = 0; k < spans.length; k++) {
                    StyleSpan span = spans[k];
                    ForegroundColorSpan fontSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_c35));
                    int start = sourceText.getSpanStart(span);
                    int endss = sourceText.getSpanEnd(span);
                    // The exclusive flags keep text inserted at either edge of a range from taking
                    // on the color.
                    spannable.setSpan(fontSpan, start, endss, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            contentText.setText(spannable);
        }
    }

    public void show(Context context, OnNotifyDialogClickListener listener) {
        // Set before initConfigure so that the click handlers see it as soon as they are wired.
        this.listener = listener;
        initConfigure(context, R.style.AgreementDialog, R.style.BuyParametesAnimation);
        showDialog();
    }

    @Override
    public void settingDialogScreeHeight(Context context) {
        manageWindowHeight(context);
    }

    @Override
    public ViewGroup getContainerView() {
        // Null until bindViews has run.
        return container;
    }
}
