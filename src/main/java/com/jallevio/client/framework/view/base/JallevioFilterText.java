/*
 * A TextView for filter chips that sets its own background, scaled text size and colour, and
 * restyles itself by selected and enabled state. It can also shorten its text to fit a width.
 * ellipsizeText leaves text that already fits. Otherwise, at a font scale of at least 1.15, an
 * EllipsizeTask trims characters off the end on a background thread and sets the result with "..."
 * appended; below that scale it only sets the maximum width.
 */
package com.jallevio.client.framework.view.base;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.jallevio.client.framework.R;

import com.jallevio.client.framework.utils2.FontUtils;

public class JallevioFilterText extends TextView {
    public String ellipsis = "...";
    public boolean useEllipsizedText;
    public SpannableString ellipsizedText;

    public JallevioFilterText(Context context) {
        this(context, null, 0);
    }

    public JallevioFilterText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JallevioFilterText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initStyle();
    }

    public final void initStyle() {
        setBackgroundResource(R.drawable.filter_button_bg);
        FontUtils.setTextSizeScaled(this,12);
        setGravity(Gravity.CENTER_VERTICAL);
        setIncludeFontPadding(false);
        setTextColor(getResources().getColor(R.color.color_c13));
    }

    public void setEllipsize(int maxWidth) {
        String text = getText().toString();
        ellipsizeText(getPaint(), text, maxWidth);
    }

    public final void ellipsizeText(Paint paint, String text, int maxWidth) {
        float ellipsisWidth = paint.measureText(ellipsis);
        float textOriginalWidth = paint.measureText(getText().toString());
        // The room is maxWidth minus the ellipsis width and both horizontal paddings. The width
        // measured is that of the view's current text, not the text argument.
        if (textOriginalWidth < (maxWidth - ellipsisWidth - getPaddingRight() - getPaddingLeft())) {
            return;
        }
        if (FontUtils.isFontScaleAtLeast(1.15f)) {
            new EllipsizeTask(paint, text, maxWidth).execute();
        } else {
            setMaxWidth(maxWidth);
            setText(text);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if(enabled){
            // Re-enabling reapplies the current selected state so colour and typeface are
            // refreshed; disabling forces the unselected style.
            setSelected(isSelected());
        }else {
            setSelected(enabled);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        if (selected) {
            setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        } else {
            setTypeface(Typeface.create("normal", Typeface.NORMAL));
        }
        getPaint().setShader(null);
        if (selected) {
            setTextColor(getResources().getColor(R.color.color_c12));
        } else {
            // An unselected view shows ellipsizedText in colour c11 only when useEllipsizedText is
            // set and the text is non-null. Otherwise the colour follows the enabled state.
            if (useEllipsizedText && ellipsizedText != null) {
                setTextColor(getResources().getColor(R.color.color_c11));
                setText(ellipsizedText);
            } else {
                if (isEnabled()) {
                    setTextColor(getResources().getColor(R.color.color_c13));
                } else {
                    setTextColor(getResources().getColor(R.color.color1));
                }
            }
        }
    }

    public class EllipsizeTask extends AsyncTask<Object, Integer, String> {
        public Paint paint;
        public String text;
        public int maxWidth;
        public float ellipsisWidth;

        public EllipsizeTask(Paint paint, String text, int maxWidth) {
            // A copy of the paint is measured on the worker thread, so the view's own paint is not
            // used there.
            this.paint = new Paint(paint);
            this.text = text;
            this.maxWidth = maxWidth;
            ellipsisWidth = paint.measureText(ellipsis);
        }

        @Override
        public String doInBackground(Object[] params) {
            StringBuilder sb = new StringBuilder(text);
            // For example, with maxWidth 200, an ellipsis 12 px wide and 8 px padding on each
            // side, characters are removed until the text is at most 172 px. Empty text ends the
            // loop and yields just the ellipsis.
            while (paint.measureText(sb.toString()) >
                    maxWidth - ellipsisWidth - getPaddingRight() - getPaddingLeft()) {
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                } else {
                    break;
                }
            }
            return sb.append(ellipsis).toString();
        }

        @Override
        public void onPostExecute(String ellipsisText) {
            super.onPostExecute(ellipsisText);
            // Runs on the main thread once trimming is done, replacing whatever text the view
            // holds by then.
            setText(ellipsisText);
        }
    }
}
