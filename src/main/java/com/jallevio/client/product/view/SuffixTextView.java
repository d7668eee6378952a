/*
 * Truncates text to the view's max line count and ends the last kept line with a custom suffix.
 * setText stores the caller's full text and marks it dirty. The next onDraw rebuilds the shown
 * text from that full text with a StaticLayout that uses the same paint, width and line spacing,
 * trimming the last line until the suffix fits. A rebuilding flag keeps the view's own setText
 * calls during a rebuild from replacing the stored full text.
 */
package com.jallevio.client.product.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

public class SuffixTextView extends AppCompatTextView {
    private Layout layout;
    private String text;
    private int maxLines;
    private int lineCount;
    private float lineSpacingMultiplier = 1.0F;
    private float lineSpacingExtra = 0.0F;
    private int lineStart;
    private int lineEnd;
    private float viewWidth;
    private float tailWidth;
    private float suffixWidth;
    /**
     * Set whenever text, suffix or ellipsis change. It is cleared only after a rebuild that ran
     * with a max line count.
     */
    private boolean dirty = true;
    private boolean rebuilding;
    private String fullText;
    private String headText = "";
    private String tailText = "";
    private String ellipsis = "...";
    /**
     * Shown as-is by default. setSuffix replaces it with the ellipsis followed by the given
     * suffix.
     */
    private String suffix = "...";

    public SuffixTextView(Context context) {
        super(context);
    }

    public SuffixTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SuffixTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private Layout createLayout(String text) {
        // Uses the content width and the same spacing values the text view uses, so its line
        // breaks match what will be drawn.
        return new StaticLayout(text, this.getPaint(), this.getWidth() - this.getPaddingLeft() - this.getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, this.lineSpacingMultiplier, this.lineSpacingExtra, false);
    }

    private void rebuildText() {
        this.maxLines = this.getMaxLines();
        this.text = this.fullText != null ? this.fullText : this.getText().toString();
        // A negative max line count means no truncation. dirty then stays true, and the check
        // repeats on every draw.
        if (this.maxLines > -1) {
            this.layout = this.createLayout(this.text);
            this.lineCount = this.layout.getLineCount();
            if (this.lineCount > this.maxLines) {
                for (int i = 0; i < this.maxLines; ++i) {
                    this.lineStart = this.layout.getLineStart(i);
                    this.lineEnd = this.layout.getLineEnd(i);
                    if (i == this.maxLines - 1) {
                        this.tailText = this.text.substring(this.lineStart, this.lineEnd);
                    } else {
                        this.headText = this.headText + this.text.substring(this.lineStart, this.lineEnd);
                    }
                }
                this.ellipsizeLastLine();
            } else {
                // Text that fits is shown untruncated. This also restores the full text after an
                // earlier truncation.
                super.setText(this.text);
            }

            // headText is built by appending, so both parts are cleared for the next rebuild.
            this.headText = "";
            this.tailText = "";
            this.dirty = false;
        }
    }

    private void ellipsizeLastLine() {
        this.viewWidth = (float) (this.getWidth() - this.getPaddingLeft() - this.getPaddingRight());
        this.tailWidth = this.getPaint().measureText(this.tailText);
        this.suffixWidth = this.getPaint().measureText(this.suffix);
        // A suffix wider than the view cannot fit on any line, so the text is left as it was.
        if (this.suffixWidth > this.viewWidth) {
            return;
        }

        // Drops one character at a time until the suffix plus 10 px fits beside the tail. With a
        // 300 px width and a 20 px suffix, the tail is trimmed to at most 270 px.
        while (!this.tailText.isEmpty() && this.viewWidth - this.tailWidth < this.suffixWidth + 10.0F) {
            this.tailText = this.tailText.substring(0, this.tailText.length() - 1);
            this.tailWidth = this.getPaint().measureText(this.tailText);
        }
        String ellipsized = this.headText + this.tailText + suffix;//设置替换后缀后文字
        super.setText(ellipsized);
    }

    @Override
    public int getMaxLines() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? super.getMaxLines() : TextViewCompat.getMaxLines(this);
    }
    //文字展示过程（开始展示，末尾处理，展示完成）

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.dirty) {
            // super.setText ends up calling the overridden setText, so this flag keeps rebuilt
            // text from replacing fullText.
            this.rebuilding = true;
            this.rebuildText();
            this.rebuilding = false;
        }
        super.onDraw(canvas);
    }

    //自定义省略符
    public void setELLIPSIS(String ellipsis) {
        // Only takes effect at the next setSuffix call, which prepends it.
        this.ellipsis = ellipsis;
        this.dirty = true;
        this.invalidate();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!this.rebuilding) {
            this.fullText = text == null ? "" : text.toString();
            this.dirty = true;
        }
        super.setText(text, type);
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        this.lineSpacingExtra = add;
        this.lineSpacingMultiplier = mult;
        super.setLineSpacing(add, mult);
    }

    public void setSuffix(String suffix) {
        this.suffix = this.ellipsis + suffix;
        this.dirty = true;
        this.invalidate();
    }
}
