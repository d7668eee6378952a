/*
 * Draws caller-supplied titles in fixed-width slots laid out from the left, colours the selected
 * one and underlines it near the bottom edge. A press picks the slot under its x, and both touch
 * and setTabSelected redraw and report the index to the OnItemClickListener when one is set. There
 * is no slide animation and no onMeasure override.
 */
package com.jallevio.client.photo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 相机页背景tab
 */
public class CameraTabView extends View {
    public int centerY; // pixel
    /**
     * Empty until setTitles is called, so drawTabs draws nothing and touches select nothing.
     */
    public String[] tabTitles = {};

    public final float tabSpacing = dpToPx(16); // pixel

    public final float tabWidth = dpToPx(82); // pixel

    public OnItemClickListener itemClickListener;
    public Paint textPaint;
    public Paint linePaint;
    public int selectedIndex = 0;
    public int strokeWidth = dpToPx(2); // pixel
    public boolean enabled = true;

    /**
     * Set in onSizeChanged; the underline is drawn 10 dp above this bottom edge.
     */
    public int viewHeight = 0;

    public CameraTabView(Context context) {
        super(context);
        initPaints();
    }

    public CameraTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CameraTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public void setTitles(String[] tabTitles) {
        // selectedIndex is kept, so if the new array is shorter than it, no tab is highlighted.
        this.tabTitles = tabTitles;
        invalidate();
    }

    public final int dpToPx(float dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) ((dp * scale) + 0.5f);
    }

    public final void drawTabs(Canvas canvas) {
        if (tabTitles.length < 1) {
            return;
        }

        for (int i = 0, size = tabTitles.length; i < size; i++) {
            // Text is measured on every draw, since titles can change through setTitles.
            Rect bounds = new Rect();
            textPaint.getTextBounds(tabTitles[i], 0, tabTitles[i].length(), bounds);
            int textWidth = bounds.width();
            int textHeight = bounds.height();

            // Centre of slot i. For example, at density 2 (164 px tabs, 32 px gaps), slot 1 is
            // centred at 164 + 32 + 82 = 278.
            float middleX = i * tabWidth + i * tabSpacing + (tabWidth / 2);

            float textX = middleX - textWidth / 2F;
            float textY = centerY + textHeight / 3F;
            if (i == selectedIndex) {
                textPaint.setColor(Color.parseColor("#CF0A2C"));
            } else {
                textPaint.setColor(Color.parseColor("#99FFFFFF"));
            }
            canvas.drawText(tabTitles[i], textX, textY, textPaint);
            if (i == selectedIndex) {
                // The underline spans exactly the text width of the selected tab.
                canvas.drawLine(textX, viewHeight - dpToPx(10), textX + textWidth, viewHeight - dpToPx(10), linePaint);
            }
        }
    }

    public final void onTabTouched(float x) {
        for (int i = 0, size = tabTitles.length; i < size; i++) {
            float start = i * tabWidth + i * tabSpacing;
            // Equal to start + tabWidth, so touches in the gaps between tabs hit nothing. The
            // listener fires even when the already selected tab is touched again.
            float end = (i + 1) * tabWidth + i * tabSpacing;
            if (start <= x && x <= end) {
                selectedIndex = i;
                invalidate();
                if (itemClickListener != null) {
                    itemClickListener.onItemSelected(i);
                }
            }
        }
    }

    public final void initPaints() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(dpToPx(16));
        textPaint.setColor(Color.parseColor("#E6FFFFFF"));

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.parseColor("#CF0A2C"));
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTabs(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerY = h / 2;
        viewHeight = h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            // Touch that is disabled still consumes the events.
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTabTouched(event.getX());
                break;
            default:
                break;
        }

        return true;
    }

    public void setTabSelected(int index) {
        // Also notifies the listener, so calling this from inside onItemSelected would call back
        // again without end.
        selectedIndex = index;
        invalidate();
        if (itemClickListener != null) {
            itemClickListener.onItemSelected(index);
        }
    }

    /**
     * 设置触摸是否可用
     *
     * @param enabled 是否可用
     */
    public void setTouchEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public interface OnItemClickListener {
        void onItemSelected(int index);
    }

}
