/*
 * A TextView that, when its text runs past two lines, cuts it to fit about two lines minus a 20dp
 * tail reserve and appends "...", while keeping the untouched text for an expanded state. onDraw
 * computes the cut once per text, with a null displayText marking it as pending. On every draw,
 * updateText then copies the first image span, first clickable span and a colour span over the
 * leading promotional word onto whichever version is current. setExpand switches between the full
 * and cut text, and setTimerPromWord resets the cut so the next draw recomputes it.
 */
package com.jallevio.client.product.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.jallevio.client.product.R;

import unnamed.CustomImageSpan;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * 多行自动添加尾部省略号
 */
public class EllipsizeTextView extends AppCompatTextView {

    /**
     * Cut text shown when collapsed; null means it is recomputed from getText() on the next draw.
     */
    public CharSequence displayText;
    /**
     * Text as it was before any cut, shown when expanded.
     */
    public CharSequence fullText;
    public boolean expanded;//当前的view是否展开
    public String promWord;//营销词
    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public EllipsizeTextView(@NonNull Context context) {
        super(context);
    }


    public EllipsizeTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsizeTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void ellipsize(TextPaint textPaint) {
        // 不超过两行时不进行截取
        if (getLineCount() <= 2) {
            return;
        }
        // 第一行宽度
        float firstLineRule = getLayout().getLineWidth(0);
        // 前两行总宽度
        float secondLineRule = getLayout().getLineWidth(1) + firstLineRule;
        // 预留尾部空间后的可用宽度
        float visibleThresholdRule;
        int canDisplayNum = 0;
        for (int i = 0; i < displayText.length(); i++) {
            // Rounded up so a fractional pixel never lets a prefix count as fitting.
            float textSize = (int) Math.ceil(textPaint.measureText(getText(), 0, i));
            if (textSize > secondLineRule) {
                // 如果还有不能放下的字符则进行截取操作
                displayText = displayText.subSequence(0, canDisplayNum) + "...";
                break;
            }
            visibleThresholdRule = secondLineRule - BaseUtils.dpToPx(getContext(), 20);
            // 挨个移动一个字符，判断可以放下时记录当前位置
            if (textSize <= visibleThresholdRule) {
                canDisplayNum = i;
            }
        }
    }

    /**
     * 计算需要展示的文本
     *
     * @param width view宽度
     * @return 需要展示的字符串
     */
    public final CharSequence computeEllipsizedText(int width) {
        // Both fields restart from the current text, discarding any earlier cut.
        fullText = getText();
        displayText = getText();
        TextPaint textPaint = getPaint();
        Rect bounds = new Rect();
        // 测量文本的显示范围
        textPaint.getTextBounds(getText().toString(), 0, displayText.length(), bounds);
        if (bounds.width() > width) {
            // 如果当前字符长度大于显示区域宽度才进行截取
            ellipsize(textPaint);
        }
        return displayText;
    }

    /**
     * 判断最后一行是否超出可用宽度
     *
     * @return 是否超出可用宽度
     */
    public boolean isLastLineOverflowing() {
        if (getLineCount() == 0) {
            return false;
        }
        // The last line overflows when it is wider than the view width less 35dp (5dp plus 30dp);
        // ExpandableTextView uses this to move its arrow below the text.
        return getLayout().getLineWidth(getLineCount() - 1) > getWidth() - BaseUtils.dpToPx(getContext(), 5) - BaseUtils.dpToPx(getContext(), 30);
    }

    /**
     * 更新文本
     */
    public void updateText() {
        CharSequence textContent = expanded ? fullText : displayText;
        // Spans are only rebuilt when the current text is Spanned; plain text is swapped in
        // directly.
        if (getText() instanceof Spanned) {
            Spanned text = (Spanned) getText();
            SpannableStringBuilder builder = new SpannableStringBuilder(textContent);
            CustomImageSpan[] imageSpans = text.getSpans(0, text.length(), CustomImageSpan.class);
            if (imageSpans != null && imageSpans.length > 0) {
                // Only the first image span is carried over, at its old start.
                int start = Math.min(text.getSpanStart(imageSpans[0]), textContent.length());
                // 防止ImageSpan在文本末尾时范围越界
                int end = Math.min(text.getSpanEnd(imageSpans[0]), textContent.length());
                builder.setSpan(imageSpans[0], start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // 营销词着色
            if (!TextUtils.isEmpty(promWord)) {
                // The promotional word is coloured from index 0, clamped to the shown text's
                // length; a new colour span is made on each call.
                int end = Math.min(promWord.length(), textContent.length());
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_c35)), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            ClickableSpan[] clickableSpans = text.getSpans(0, text.length(), ClickableSpan.class);
            if (clickableSpans != null && clickableSpans.length > 0) {
                int cstart = Math.min(text.getSpanStart(clickableSpans[0]), textContent.length());
                int cend = Math.min(text.getSpanEnd(clickableSpans[0]), textContent.length());
                // When the shown text is as long as the full text, the clickable range ends at
                // start plus the promotional word's length instead of the clamped end.
                if (textContent.length() == fullText.length() && promWord != null) {
                    cend = cstart + promWord.length();
                }
                builder.setSpan(clickableSpans[0], cstart, cend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // setTextIfNeeded compares plain strings, so a builder that differs only in spans does
            // not replace the shown text.
            setTextIfNeeded(builder);
        } else {
            setTextIfNeeded(textContent);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        Logger2.INSTANCE.info("ProductAgreementEllipsizeTextView  onDraw", "");
        // First draw for this text: compute the cut and apply it only if it differs from what is
        // shown; later draws go straight to updateText so expand and collapse take effect.
        if (displayText == null) {
            computeEllipsizedText(width);
            // 判断当前的显示是否是需要展示的
            // 不是，则刷新
            if (!displayText.equals(getText())) {
                updateText();
            }
        } else {
            updateText();
        }
        super.onDraw(canvas);
    }

    /**
     * 设置当前view状态是展开还是收起
     *
     * @param expanded 展开:true; 收起:false
     */
    public void setExpand(boolean expanded) {
        this.expanded = expanded;
        // The redraw reaches onDraw, which calls updateText to swap between full and cut text.
        invalidate();
    }

    /**
     * 设置文本
     *
     * @param text 文本
     */
    public void setTextIfNeeded(final CharSequence text) {
        if (text == null) {
            return;
        }
        // Equal plain strings return early, so onDraw setting the same text does not set it again.
        if (getText().toString().equals(text.toString())) {
            return;
        }
        setText(text);
    }

    public void setTimerPromWord(String promWord) {
        // Clearing displayText and expanded makes the next onDraw recompute the cut for new text
        // in collapsed form.
        this.promWord = promWord;
        this.displayText = null;
        this.expanded = false;
    }
}
