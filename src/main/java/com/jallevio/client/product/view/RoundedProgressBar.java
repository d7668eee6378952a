/*
 * Draws a horizontal pill-shaped progress bar: a rounded background rectangle, with a differently
 * coloured progress rectangle clipped to the same rounded outline. The width and height come from
 * onMeasure and onSizeChanged, and the corner radius is always half the height, so both ends are
 * semicircles. setProgress clamps its value into 0..maxProgress and triggers a redraw.
 */
package com.jallevio.client.product.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.jallevio.client.product.R;

/**
 * 设置圆角进度条
 */
public class RoundedProgressBar extends View {

    private Paint backgroundPaint;
    private Paint progressPaint;
    private Path clipPath;
    private float cornerRadius; // 圆角半径

    private int progress = 0; // 当前进度
    private int maxProgress = 100; // 最大进度

    private int viewWidth;
    private int viewHeight;

    public RoundedProgressBar(Context context) {
        this(context, null);
    }

    /**
     * 构造函数
     *
     * @param context
     * @param attrs
     */
    public RoundedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    private void initPaints(Context context){
        // Clears any background so that only the shapes from onDraw are visible.
        setBackgroundResource(0);
        backgroundPaint = new Paint();
        backgroundPaint.setFilterBitmap(false);
        backgroundPaint.setAntiAlias(true);


        progressPaint = new Paint();
        progressPaint.setFilterBitmap(false);
        progressPaint.setAntiAlias(true);


        // 裁剪路径
        clipPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制进度条
        drawProgress(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 获取控件的宽度和高度
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // For example, an 8 px tall view gets a 4 px radius, which makes fully round ends.
        cornerRadius = viewHeight / 2.0f;

    }

    /**
     * 重写此方法，用于在大小发生变化时获取控件的宽度和高度
     * @param w
     * @param h
     * @param oldw
     * @param oldh
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 更新宽度和高度
        viewWidth = w;
        viewHeight = h;
        cornerRadius = viewHeight / 2.0f;
        invalidate(); // 请求重绘
    }

    /**
     * 最大进度
     *
     * @param maxProgress
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    /**
     * 设置进度
     *
     * @param progress
     */
    public void setProgress(int progress) {
        // Clamps values, so -5 becomes 0 and 150 becomes 100 when the maximum is 100;
        // setMaxProgress does not re-clamp a value already stored.
        if (progress < 0) {
            progress = 0;
        }
        this.progress = progress > maxProgress ? maxProgress : progress;
        invalidate();
    }


    private void drawProgress(Canvas canvas) {
        // 绘制背景
        backgroundPaint.setColor(ContextCompat.getColor(getContext(),R.color.white_twenty));
        RectF backgroundRect = new RectF(0, 0, viewWidth, viewHeight);
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint);

        // 绘制进度
        float progressWidth = (progress * 1.0f) / maxProgress;
        // Rounds to the nearest pixel: with a width of 200 and progress 30 of 100, 0.3 × 200 + 0.5
        // = 60.5, which truncates to 60.
        int progressPixel = (int) (viewWidth * progressWidth + 0.5f);
        progressPaint.setColor(ContextCompat.getColor(getContext(),R.color.jallevio_white));
        // The progress rectangle is the full view width shifted left so its right edge sits at
        // progressPixel. At 60 px it spans -140 to 60, so only its rounded right end shows inside
        // the view.
        RectF progressRect = new RectF(progressPixel - viewWidth, 0, progressPixel, viewHeight);

        // 使用裁剪区域确保进度条内部颜色也是圆角
        canvas.save();
        // Clipping to the background outline keeps the progress fill inside the rounded left end
        // even when the progress is small.
        clipPath.addRoundRect(backgroundRect, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint);
        canvas.restore();
    }

}
