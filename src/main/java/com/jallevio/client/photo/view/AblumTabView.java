/*
 * Draws a two-tab bar with titles from resources, colours the selected title and draws an
 * underline that slides from the previous tab to the newly touched one. A press maps its x to a
 * tab slot, sets the selection, computes the slide with updateIndicator, moves the attached
 * ViewPager2 and starts the handler loop. Each tick redraws and adds 50 px to scrollOffset, and
 * drawIndicator clamps the line at the target title and cancels further ticks. Tab x positions are
 * recorded in drawTabs, so the slide uses the positions from the latest draw.
 */
package com.jallevio.client.photo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.jallevio.client.photo.R;

import java.util.ArrayList;
import java.util.List;

import com.jallevio.client.framework.utils2.FontUtils;

/**
 * 相册页面tab
 */
public class AblumTabView extends View {
    public int centerY; // pixel

    /**
     * Set in initPaints to two fixed titles; tabPositions has length 2 to match.
     */
    public String[] tabTitles; // TabItem

    /**
     * Field initializers run after the View constructor, so dpToPx can already reach getContext
     * here.
     */
    public final float tabWidth = dpToPx(82); // pixel

    public final float tabSpacing = dpToPx(16); // pixel
    public Paint selectedPaint;
    public Paint textPaint;
    public int selectedIndex = 0;
    public int strokeWidth = dpToPx(2); // pixel

    /**
     * Gap in px from the text baseline down to the underline.
     */
    public int lineOffset = dpToPx(12); // pixel
    /**
     * Width in px of each title, indexed like tabTitles; drawTabs and drawIndicator read it.
     */
    public List<Integer> textWidths = new ArrayList<>();
    public int textHeight;
    public boolean enabled = true;

    public ViewPager2 viewPager;
    /**
     * 下划线动画开始位置
     */
    public float startX = 0;
    /**
     * 下划线动画结束为止相对于开始位置的偏移量
     */
    public float indicatorOffset;
    /**
     * 上一个Tab index
     */
    public int lastIndex = 0;
    /**
     * 每个tab的X坐标
     */
    public float[] tabPositions = new float[2];

    /**
     * Pixels the underline has moved from startX so far. updateIndicator resets it to 0, and each
     * handler tick adds 50.
     */
    public int scrollOffset = 0;

    /**
     * Animation loop on the main thread: redraw, advance, reschedule. It stops when
     * drawIndicator reaches the target tab and removes the pending messages, or when the view is
     * hidden or detached, where the slide jumps to its end for the next draw.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (!isShown()) {
                scrollOffset = (int) Math.ceil(Math.abs(indicatorOffset));
                return;
            }
            invalidate();
            scrollOffset += 50;
            handler.sendEmptyMessageDelayed(1, 20);
        }
    };

    public AblumTabView(Context context) {
        super(context);
        initPaints();
    }


    public AblumTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public AblumTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public void setViewPager(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }

    public final void measureTextWidths() {
        // Called once, from initPaints. Because textWidths.add inserts, a second call would grow
        // the list beyond the titles. textHeight ends up as the last title's height.
        for (int i = 0, size = tabTitles.length; i < size; i++) {
            Rect bounds = new Rect();

            textPaint.getTextBounds(tabTitles[i], 0, tabTitles[i].length(), bounds);
            int textWidth = bounds.width();
            textWidths.add(i, textWidth);
            textHeight = bounds.height();

        }
    }

    /**
     * 更新移动下划线计算用的参数
     *
     * @param index Tab index
     */
    public final void updateIndicator(int index) {
        // startX is the old tab's x from the previous draw, and indicatorOffset is the signed
        // distance to the new tab; its sign picks the slide direction in drawIndicator. Example at
        // density 2 (164 px tabs, 32 px gap) with 60 px titles: the x values are 52 and 248, so
        // moving from tab 0 to tab 1 gives an offset of 196, starting at 52.
        if (lastIndex >= 0 && lastIndex < tabPositions.length) {
            startX = tabPositions[lastIndex];
        }
        if (lastIndex >= 0 && lastIndex < tabPositions.length && index >= 0 && index < tabPositions.length) {
            indicatorOffset = tabPositions[index] - tabPositions[lastIndex];

        }
        // Restarts the slide from startX and records this tab as the origin of the next move.
        scrollOffset = 0;
        lastIndex = index;
    }

    public final int dpToPx(float dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 16 dp at density 2.625 is 42, plus 0.5 gives 42.5, which
        // truncates to 42.
        return (int) ((dp * scale) + 0.5f);
    }

    public final void drawIndicator(Canvas canvas, int index, float textX, float textY) {
        // Only the selected tab draws an underline, and it is drawn at the slid position until the
        // slide reaches this tab's text.
        if (index == selectedIndex) {
            if (indicatorOffset > 0) {
                // 右滑动画
                float start = startX + scrollOffset;
                // Continuing the example, start steps 52, 102, 152, 202, then 252 passes 248, so
                // it is clamped to the tab and the loop is stopped.
                if (start > textX) {
                    start = textX;
                    handler.removeCallbacksAndMessages(null);
                }
                canvas.drawLine(start, textY + lineOffset, start + textWidths.get(index), textY + lineOffset, selectedPaint);
            } else {
                // 左滑动画
                float start = startX - scrollOffset;
                // Mirror of the case above: the line moves left until it reaches or passes the
                // target x.
                if (start < textX) {
                    start = textX;
                    handler.removeCallbacksAndMessages(null);
                }
                canvas.drawLine(start, textY + lineOffset, start + textWidths.get(index), textY + lineOffset, selectedPaint);
            }
        }
    }

    public final void drawTabs(Canvas canvas) {
        if (tabTitles.length < 1) {
            return;
        }

        for (int i = 0, size = tabTitles.length; i < size; i++) {
            // Centres each title in its slot: the slot's left edge is i * (tabWidth + tabSpacing),
            // plus half of the width the text leaves unused.
            float textX = i * tabWidth + i * tabSpacing + (tabWidth - textWidths.get(i)) / 2;
            // The baseline sits a third of the text height below the vertical centre.
            float textY = centerY + textHeight / 3F;

            if (i == selectedIndex) {
                textPaint.setColor(getContext().getResources().getColor(R.color.huawei_red));
            } else {
                textPaint.setColor(getContext().getResources().getColor(R.color.color_c13));
            }
            canvas.drawText(tabTitles[i], textX, textY, textPaint);
            // Positions are recorded while drawing, so updateIndicator uses the values from the
            // latest draw; before the first draw they are 0.
            tabPositions[i] = textX;
            drawIndicator(canvas, i, textX, textY);
        }
    }

    public final void onTabTouched(float x) {

        // Slot i spans i * (w + s) to that plus w. A touch in a gap selects nothing; for example,
        // x = 180 with 164 px tabs and 32 px gaps falls between 164 and 196.
        for (int i = 0, size = tabTitles.length; i < size; i++) {
            float start = i * tabWidth + i * tabSpacing;
            float end = start + tabWidth;
            if (start <= x && x <= end) {
                // selectedIndex changes first, then updateIndicator measures from lastIndex before
                // overwriting it.
                selectedIndex = i;
                updateIndicator(i);
                if (viewPager != null) {
                    viewPager.setCurrentItem(i);
                }
                // Pending ticks are dropped before a new one is sent, so only one animation loop
                // runs.
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessage(1);
                invalidate();
            }
        }
    }

    public final void initPaints() {
        selectedPaint = new Paint();
        selectedPaint.setAntiAlias(true);
        selectedPaint.setStyle(Paint.Style.STROKE);
        selectedPaint.setColor(getContext().getResources().getColor(R.color.huawei_red));
        selectedPaint.setStrokeWidth(strokeWidth);
        selectedPaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(dpToPx(FontUtils.scaleFontSize(16f, 1.45f)));
        textPaint.setColor(getContext().getResources().getColor(R.color.color_c13));
        // Titles must be set before measureTextWidths, which measures them with textPaint.
        tabTitles = new String[]{getContext().getResources().getString(R.string.camera_picture),
                getContext().getResources().getString(R.string.camera_video)};
        measureTextWidths();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTabs(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes from the tab count and ignores widthMeasureSpec: two tabs give 2 * tabWidth
        // + tabSpacing. Height is the size from heightMeasureSpec, despite the variable's name.
        int wSize = MeasureSpec.getSize(heightMeasureSpec);
        int w = (int) ((tabWidth * tabTitles.length) + ((tabTitles.length - 1) * tabSpacing)); // pixel
        setMeasuredDimension(w, wSize);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Vertical centre, which drawTabs uses as the reference for the text baseline.
        centerY = h / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            // Events are still consumed while disabled, so they do not reach views underneath.
            return true;
        }

        switch (event.getAction()) {
            // Only the press selects a tab; the rest of the gesture is consumed and ignored.
            case MotionEvent.ACTION_DOWN:
                onTabTouched(event.getX());
                break;
            default:
                break;
        }

        return true;
    }

    public void setTabSelected(int index) {
        // Changes only the highlight and redraws. lastIndex, the slide state and the pager are
        // left unchanged.
        selectedIndex = index;
        invalidate();
    }
}
