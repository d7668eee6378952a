/*
 * Draws a dark rounded bubble with a small downward arrow behind the view's own text. onDraw
 * paints the rounded rectangle over all but the bottom 4dp of the view, fills that strip with a
 * triangle, and only then lets the text view draw its text on top.
 */
package com.jallevio.client.product.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.jallevio.client.framework.utils.UIUtils;

/**
 * 带箭头的协议提示文本
 */
public class ArrowAgreementTextView extends AppCompatTextView {

    public Context mContext;

    public ArrowAgreementTextView(Context context) {
        super(context);
        mContext = context;
    }

    public ArrowAgreementTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public ArrowAgreementTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
        int viewHeight = getHeight();
        int viewWidth = getWidth();
        paint.setColor(0xF24D4D4D);
        int dp = UIUtils.dpToPx(mContext, 4);
        // The bottom 4dp is left for the arrow: a 100px-tall view with 4dp = 12px gives an 88px
        // bubble, and the arrow tip sits at y=100.
        float rectHeight = viewHeight - dp;
        RectF rect = new RectF(0, 0, viewWidth, rectHeight);
        canvas.drawRoundRect(rect, 30, 30, paint);

        //三角形
        Path start = new Path();
        // The arrow tip is 20dp from the left edge, and its base is 2×4dp wide where it meets the
        // bubble's bottom edge.
        int dpX = UIUtils.dpToPx(mContext, 20);
        start.moveTo(dpX, viewHeight);
        start.lineTo(dpX - dp, rectHeight);
        start.lineTo(dpX + dp, rectHeight);
        start.close();
        canvas.drawPath(start, paint);
        // Calling super last draws the text over both shapes; calling it first would let the fill
        // cover the text.
        super.onDraw(canvas);
    }
}
