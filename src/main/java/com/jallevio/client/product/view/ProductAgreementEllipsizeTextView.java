/*
 * Shows a run of agreement descriptions and turns each bracketed title 《...》 into a colored,
 * clickable link. setAgreement joins the non-empty descriptions, adds spans over them with
 * buildAgreementText and sets the result as the text. updateText, an override of the parent,
 * rebuilds the same spans over either the full or the shortened text. A tap on a link passes its
 * AgreementBean to the listener given to setOnClickAgreementItem.
 */
package com.jallevio.client.product.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.jallevio.data.bean.AgreementBean;
import com.jallevio.client.product.R;

import java.util.List;

import unnamed.AgreementClickListener;
import com.jallevio.client.framework.utils.BaseUtils;

public class ProductAgreementEllipsizeTextView extends EllipsizeTextView {
    public List<AgreementBean> agreementList;
    public AgreementClickListener<AgreementBean> clickListener;

    public ProductAgreementEllipsizeTextView(Context context) {
        super(context);
    }

    public ProductAgreementEllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductAgreementEllipsizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reports whether the last line is wider than the view minus a 25 dp reserve (5 dp plus 20
     * dp). For example, on a 300 px view at density 2 the reserve is 50 px, so a 260 px last line
     * counts as overflowing. With no lines it returns false.
     */
    @Override
    public boolean isLastLineOverflowing() {
        if (getLineCount() == 0) {
            return false;
        }

        final Layout layout = getLayout();
        final int lineIndex = getLineCount() - 1;
        final float lineWidth = layout.getLineWidth(lineIndex);
        final int viewWidth = getWidth();
        final int horizontalPadding = BaseUtils.dpToPx(getContext(), 5)
                + BaseUtils.dpToPx(getContext(), 20);

        return lineWidth > viewWidth - horizontalPadding;

    }

    @Override
    public void updateText() {
        // Uses the full text when expanded and the shortened text otherwise, so the links are
        // present in both states.
        CharSequence textToBuild = expanded ? fullText : displayText;
        SpannableStringBuilder agreementText = buildAgreementText(textToBuild);
        setTextIfNeeded(agreementText);
    }

    /**
     * Finds each description's first 《 and first 》 and shifts both by the total length of the
     * earlier non-empty descriptions, which matches the joined text from setAgreement. For
     * example, "Read 《A》" followed by "and 《B》" gives spans 5-8 and 12-15.
     */
    public final SpannableStringBuilder buildAgreementText(CharSequence fullText) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(fullText.toString());
        if (BaseUtils.isListEmpty(agreementList)) {
            return spannableString;
        }
        int offset = 0;
        for (int i = 0; i < agreementList.size(); i++) {
            AgreementBean agreement = agreementList.get(i);
            if (agreement == null || BaseUtils.isEmpty(agreement.getDesc())) {
                continue;
            }
            String description = agreement.getDesc();
            int start = description.indexOf("《");
            if (start != -1) {
                start += offset;
            }
            int end = description.indexOf("》");
            if (end != -1) {
                end += offset;
            }
            // The + 1 includes the closing bracket, and the clamp keeps a link cut off by a
            // shortened text within bounds. With no 》, end becomes 0 and no span is made. A title
            // that starts at or past the end of a shortened text fails the start < end test and is
            // skipped.
            end = Math.min(end + 1, fullText.length());
            if (start != -1 && start < end) {
                applyAgreementSpan(spannableString, start, end, agreementList.get(i));
            }
            // The offset grows by every counted description, even one without a title, because its
            // characters still occupy the joined text.
            offset += description.length();
        }
        return spannableString;
    }

    public final void applyAgreementSpan(SpannableStringBuilder spannableString, int start, int end,
                                    final AgreementBean agreementBean) {
        // Inclusive on both ends, so text inserted at either edge of the span also becomes part of
        // the link.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (clickListener != null) {
                    clickListener.onNext(agreementBean);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in color_c35 without the default underline.
                ds.setColor(getResources().getColor(R.color.color_c35));
                ds.setUnderlineText(false);
            }
        }, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    /**
     * Null or empty descriptions are skipped here exactly as in buildAgreementText, which keeps
     * the offsets aligned. LinkMovementMethod lets the ClickableSpan receive taps, and the
     * transparent highlight hides the pressed background. displayText is cleared before the new
     * text is set.
     */
    public void setAgreement(List<AgreementBean> agreements) {
        this.agreementList = agreements;
        this.displayText = null;
        this.setMovementMethod(LinkMovementMethod.getInstance());
        this.setHighlightColor(Color.TRANSPARENT);
        StringBuilder allDescriptions = new StringBuilder();
        for (int i = 0; i < agreements.size(); i++) {
            AgreementBean agreement = agreements.get(i);
            if (agreement == null || BaseUtils.isEmpty(agreement.getDesc())) {
                continue;
            }
            allDescriptions.append(agreements.get(i).getDesc());
        }
        SpannableStringBuilder text = buildAgreementText(allDescriptions);
        setText(text);
    }

    public void setOnClickAgreementItem(AgreementClickListener<AgreementBean> clickListener) {
        this.clickListener = clickListener;
    }
}
