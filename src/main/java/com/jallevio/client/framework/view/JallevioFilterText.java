/*
 * A TextView styled as a filter button. When selected it paints its text with a horizontal
 * gradient, and when deselected it goes back to a plain color and, if one was set, to the span
 * from setOriginalText. setEllipsize trims text that is too wide on a background AsyncTask, one
 * character at a time, appends "..." and sets the result on the UI thread. setOriginalText cancels
 * a pending trim so its result cannot replace the new span. setEnabled goes through setSelected,
 * so disabling also deselects and recolors.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.jallevio.client.framework.R;

public class JallevioFilterText extends TextView {
    /**
     * Span restored on every deselect; it replaces any ellipsized text.
     */
    private SpannableString originalText;

    private boolean hasOriginalText;

    /**
     * Most recent trim task, cancelled when a new one starts or the original text changes.
     */
    private EllipsizeTask mEllipsize;

    public JallevioFilterText(Context context) {
        this(context, null);
    }

    public JallevioFilterText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JallevioFilterText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setBackgroundResource(R.drawable.filter_button_bg);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);
        setTextColor(getResources().getColor(R.color.time_title));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if(enabled){
            // Re-applies the current selection to refresh colors; disabling instead forces the
            // unselected look.
            setSelected(isSelected());
        }else{
            setSelected(enabled);
        }
    }

    public void setOriginalText(SpannableString span){
        hasOriginalText = true;
        originalText = span;
        if (mEllipsize != null) {
            // cancel(false) does not stop a running background step, but AsyncTask skips
            // onPostExecute after cancel, so the stale text is never set.
            mEllipsize.cancel(false);
        }
        setText(span);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Measured with UNSPECIFIED specs to get the natural text width that the gradient spans.
        measure(MeasureSpec.makeMeasureSpec(0, 0), MeasureSpec.makeMeasureSpec(0, 0));
        if(selected){
            setTextColor(getResources().getColor(R.color.jallevio_reply_red));
            // The gradient runs from x 0 to the measured width; CLAMP holds the end colors beyond
            // it.
            getPaint().setShader(new LinearGradient(0, 0, getMeasuredWidth(), 0, new int[]{getContext().getResources().getColor(R.color.jallevio_reply_red), getContext().getResources().getColor(R.color.jallevio_filter_tv_endcolor)}, null, Shader.TileMode.CLAMP));
        }else {
            if(hasOriginalText && originalText != null){
                getPaint().setShader(null);
                setTextColor(getResources().getColor(R.color.time_title));
                setText(originalText);
            }else {
                getPaint().setShader(null);
                if(isEnabled()){//点击不可选时，字体为有效颜色
                    setTextColor(getResources().getColor(R.color.time_title));
                }else{
                    setTextColor(getResources().getColor(R.color.thirty_333_black));
                }
            }
        }
    }

    public void setEllipsize(int maxWidth) {
        ellipsize(getPaint(), getText().toString(), maxWidth);
    }


    private void ellipsize(Paint paint, String text, int maxWidth) {
        // Reserves 150 px; e.g. maxWidth 400 becomes 250, and text measuring 240 returns without
        // trimming.
        maxWidth -= 150;
        if (paint.measureText(getText().toString()) < maxWidth) {
            return;
        }
        if (mEllipsize != null) {
            mEllipsize.cancel(false);
        }
        mEllipsize = new EllipsizeTask(paint, text, maxWidth);
        mEllipsize.execute();
    }

    class EllipsizeTask extends AsyncTask<Object, Void, String> {
        Paint paint;
        String text;
        int maxWidth;

        public EllipsizeTask(Paint paint, String text, int maxWidth) {
            // Copy of the view's paint, so background measuring does not use the paint the UI
            // thread draws with.
            this.paint = new Paint(paint);
            this.text = text;
            this.maxWidth = maxWidth;
        }

        @Override
        protected String doInBackground(Object... params) {
            return buildEllipsized(params);
        }

        protected void onPostExecute(String result) {
            applyResult(result);
        }

        protected String buildEllipsized(Object[] params) {
            StringBuilder ellipsized = new StringBuilder(text);
            // Drops the last character until the text fits or is empty; "..." is appended after
            // fitting, so the result can be wider than maxWidth by the width of the dots.
            while (paint.measureText(ellipsized.toString()) > maxWidth) {
                if (ellipsized.length() > 0)
                    ellipsized.deleteCharAt(ellipsized.length() - 1);
                else
                    break;
            }
            ellipsized.append("...");
            return ellipsized.toString();
        }

        protected void applyResult(String result) {
            // Called from onPostExecute, so setText runs on the UI thread.
            super.onPostExecute(result);
            setText(result);
        }
    }

}
