/*
 * Image view that clips its drawing to a rounded outline before the image is painted. The corner
 * radius and which corners are rounded come from XML attributes read once at construction,
 * defaulting to 4 dp and all four corners. The view's size is cached in onSizeChanged, and onDraw
 * builds a fresh Path from that size on every draw, choosing one corner helper by mode. When
 * either side is not larger than the radius, the image is drawn without clipping.
 */
package com.jallevio.client.localAlbum.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jallevio.client.R;

import unnamed.Logger2;

/**
 * 类的介绍:自定义图片显示圆角
 */
public class RoundImageView extends AppCompatImageView {

    /**
     * Held in pixels; this initializer runs after the superclass constructor, so getContext()
     * inside dp2px already has a context, and init may overwrite the value afterwards.
     */
    private float radius = dp2px(4); //默认圆角半径为4dp
    private int cornerMode = 4;  //默认圆角模式为 4（四个角）
    /**
     * Zero until the first onSizeChanged call, so onDraw leaves the image unclipped until layout
     * has given the view a size.
     */
    private int width;  //宽度
    private int height; //高度

    public RoundImageView(Context context) {
        super(context);
        Logger2.INSTANCE.trace("RoundImageView", "RoundImageView");
        init(context, null);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Logger2.INSTANCE.trace("RoundImageView", "RoundImageView");
        init(context, attrs);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Logger2.INSTANCE.trace("RoundImageView", "RoundImageView");
        init(context, attrs);
    }

    /**
     * dp转换成px大小
     */
    private int dp2px(float dpValue) {
        Logger2.INSTANCE.trace("RoundImageView", "dp2px");
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 4 dp at density 2.75 gives
        // 11.5, cast to 11; at density 3 it gives 12.5, cast to 12.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取xml中设置的属性值
     */
    private void init(Context context, AttributeSet attrs) {
        Logger2.INSTANCE.trace("RoundImageView", "init");
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        if (typedArray != null) {
            // 索引0为圆角半径，索引1为圆角模式
            radius = typedArray.getDimension(0, dp2px(4));
            // Any mode other than 0 to 3 falls through to the all-four-corners branch in onDraw.
            cornerMode = typedArray.getInt(1, 4);
            typedArray.recycle();
        }
    }

    /**
     * 四个角都显示为圆角
     */
    private void handleAllFourCorners(Path path) {
        Logger2.INSTANCE.trace("RoundImageView", "handleAllFourCorners");
        // Starts its own subpath at (radius, 0) instead of the (0, 0) point set in onDraw. Each
        // quadTo uses the true corner as its control point, giving a curve close to a quarter
        // circle; with width 200, height 100 and radius 12 the top edge runs from (12, 0) to (188,
        // 0) and bends down to (200, 12).
        path.moveTo(radius, 0);
        path.lineTo(width - radius, 0);
        path.quadTo(width, 0, width, radius);
        path.lineTo(width, height - radius);
        path.quadTo(width, height, width - radius, height);
        path.lineTo(radius, height);
        path.quadTo(0, height, 0, height - radius);
        path.lineTo(0, radius);
        path.quadTo(0, 0, radius, 0);
    }

    /**
     * 左下角为圆角，左上、右下、右上都为方形
     */
    private void handleLeftBottom(Path path) {
        Logger2.INSTANCE.trace("RoundImageView", "handleLeftBottom");
        // Like the other single-corner helpers, this continues clockwise from the (0, 0) start set
        // in onDraw and ends back there, so only one corner is cut away.
        path.lineTo(width, 0);
        path.lineTo(width, height);
        path.lineTo(radius, height);
        path.quadTo(0, height, 0, height - radius);
        path.lineTo(0, 0);
    }

    /**
     * 右下角为圆角，左上、左下、右上都为方形
     */
    private void handleRightBottom(Path path) {
        Logger2.INSTANCE.trace("RoundImageView", "handleRightBottom");
        path.lineTo(width, 0);
        path.lineTo(width, height - radius);
        path.quadTo(width, height, width - radius, height);
        path.lineTo(0, height);
        path.lineTo(0, 0);
    }

    /**
     * 右上角为圆角，左上、左下、右下都为方形
     */
    private void handleRightTop(Path path) {
        Logger2.INSTANCE.trace("RoundImageView", "handleRightTop");
        path.lineTo(width - radius, 0);
        path.quadTo(width, 0, width, radius);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.lineTo(0, 0);
    }

    /**
     * 左上角为圆角，左下、右下、右上都为方形
     */
    private void handleLeftTop(Path path) {
        Logger2.INSTANCE.trace("RoundImageView", "handleLeftTop");
        path.lineTo(width, 0);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.lineTo(0, radius);
        path.quadTo(0, 0, radius, 0);
    }

    /**
     * 重写绘制图片方法，目的是显示圆角图片
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Logger2.INSTANCE.trace("RoundImageView", "onDraw");
        Path path = new Path();
        // The single-corner helpers depend on this start point; the four-corner helper moves away
        // from it.
        path.moveTo(0, 0);
        if (height > radius && width > radius) { //宽度或高度不大于圆角半径时不裁剪

            //圆角模式：0左上、1右上、2左下、3右下，其余为四个角
            switch (cornerMode) {
                case 0:
                    handleLeftTop(path);
                    break;
                case 1:
                    handleRightTop(path);
                    break;
                case 2:
                    handleLeftBottom(path);
                    break;
                case 3:
                    handleRightBottom(path);
                    break;
                default:
                    handleAllFourCorners(path);
            }
            // The clip must be set before super.onDraw, because the superclass paints the image
            // and only drawing done after this call stays inside the path.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    /**
     * 尺寸发生变化，就会回调该方法，可以在这里获取View的宽度和高度
     */
    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        Logger2.INSTANCE.trace("RoundImageView", "onSizeChanged");
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Stored for onDraw, which rebuilds the path from these values on each draw.
        this.width = width;
        this.height = height;
    }
}
