/*
 * ImageView that draws its image clipped to a rectangle, circle, rounded rectangle or rounded
 * rectangle with chosen square corners, then adds a press overlay and an optional border. onDraw
 * turns the drawable into a bitmap, masks it with drawShape in an offscreen layer, paints the
 * press overlay with the shared paint whose alpha onTouchEvent toggles, and strokes the border
 * last. Shape codes are 0 rectangle, 1 circle, 2 rounded rectangle and 3 rounded rectangle with
 * per-corner squares. Sizes cached in onSizeChanged are used for the circle and the layer bounds.
 */
package com.jallevio.client.framework.view.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.jallevio.client.framework.R;

import unnamed.LogManager;

/**
 * 可圆角或圆形的图片（点击有背景色）
 *
 */
public class CircleBorderImageView extends ImageView {

    /**
     * Used only for bitmaps rendered from non-bitmap drawables, at two bytes per pixel.
     */
    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_4444;
    /**
     * 半径，默认
     */
    public int radius = 16;
    /**
     * 边框宽度
     */
    public int borderWidth;
    /**
     * 边框颜色
     */
    public int borderColor;
    /**
     * 点击的颜色
     */
    public int pressColor;
    /**
     * 点击颜色透明度
     */
    public int pressAlpha;
    /**
     * 形状类型
     */
    public int shapeType;
    /**
     * 左上角是否画正方形
     */
    public boolean rectLeftTop;
    /**
     * 左下角是否画正方形
     */
    public boolean rectLeftBottom;
    /**
     * 右上角是否画正方形角
     */
    public boolean rectRightTop;
    /**
     * 右下角是否画正方形角
     */
    public boolean rectRightBottom;
    /**
     * 控件的宽度
     */
    public int viewWidth;
    /**
     * 控件高度
     */
    public int viewHeight;
    /**
     * 画笔
     */
    public Paint paint;

    /**
     * 来自开发者指定的图片
     */
    public Bitmap currentBitmap;

    /**
     * 构造函数
     *
     * @param context context
     */
    public CircleBorderImageView(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * 构造函数
     *
     * @param context context
     * @param attrs attrs
     * @param defStyle defStyle
     */
    public CircleBorderImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * 构造函数
     *
     * @param context context
     * @param attrs attrs
     */
    public CircleBorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * 初始化控件属性
     *
     * @param context context
     * @param attrs attrs
     */
    public final void init(Context context, AttributeSet attrs) {
        // 初始化默认控件属性
        radius = 16;
        // Without attributes, the colours stay 0, which disables both the press overlay and the
        // border in onDraw.
        shapeType = 2;
        if (null != attrs) {
            // 获取xml文件自定义属性集合
            TypedArray meArray = context.obtainStyledAttributes(attrs, R.styleable.CircleBorderImageView);
            // 获取边框的颜色
            borderColor = meArray.getColor(R.styleable.CircleBorderImageView_border_color, borderColor);
            // 边框宽度，默认为0
            borderWidth = meArray.getDimensionPixelOffset(R.styleable.CircleBorderImageView_border_width, borderWidth);
            // 点击颜色透明度
            pressAlpha = meArray.getInteger(R.styleable.CircleBorderImageView_press_alpha, pressAlpha);
            // 点击的颜色
            pressColor = meArray.getColor(R.styleable.CircleBorderImageView_press_color, pressColor);
            // 半径，默认为16
            radius = meArray.getDimensionPixelOffset(R.styleable.CircleBorderImageView_radius, radius);
            // 形状类型
            shapeType = meArray.getInteger(R.styleable.CircleBorderImageView_shape_type, shapeType);
            // 左上角是否为正方形
            rectLeftTop = meArray.getBoolean(R.styleable.CircleBorderImageView_rectLeftTop, false);
            // 左下角是否为正方形
            rectLeftBottom = meArray.getBoolean(R.styleable.CircleBorderImageView_rectLeftBottom, false);
            // 右上角是否为正方形
            rectRightTop = meArray.getBoolean(R.styleable.CircleBorderImageView_rectRightTop, false);
            // 右下角是否为正方形
            rectRightBottom = meArray.getBoolean(R.styleable.CircleBorderImageView_rectRightBottom, false);
            // The TypedArray must be recycled after the last read and is not used again.
            meArray.recycle();
        }
        // 初始化画笔
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // setPressColor changes this colour later, keeping the alpha.
        paint.setColor(pressColor);
        // Alpha 0 keeps the overlay invisible until a touch down raises it to pressAlpha.
        paint.setAlpha(0);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // 设置控件可点击
        this.setClickable(true);
        setDrawingCacheEnabled(true);
        // Lets onDraw run for this view even where no background would otherwise be drawn.
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 当形状为矩形时，不做处理，直接调用父类方法
        if (shapeType == 0) {
            // Shape 0 uses plain ImageView drawing and so gets neither press overlay nor border.
            super.onDraw(canvas);
            return;
        }
        Drawable drawable = getDrawable();
        if (null == drawable) {
            return;
        }
        // 控件宽高为0时，直接返回
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // A BitmapDrawable hands back its own bitmap; any other drawable is rendered into a new
        // bitmap on every draw.
        currentBitmap = getBitmapFromDrawable(drawable);
        if (null != currentBitmap) {
            // 根据设置的形状来创建bitmap
            drawMaskedBitmap(canvas, currentBitmap);
        }
        // 画按下效果
        if (0 != pressColor) {
            // Drawn after the image so the translucent overlay tints it; a zero pressColor skips
            // it even when pressAlpha is set.
            drawPressEffect(canvas);
        }
        // 画边框
        if (0 != borderColor) {
            drawBorder(canvas);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cached for drawShape's circle and the saveLayer bounds, which read these rather than
        // getWidth and getHeight.
        viewWidth = w;
        viewHeight = h;
    }

    /**
     * 设置触摸事件
     * @param event event
     * @return 获取本次用户触摸的行为是否拦截本次产生的事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A move leaves the overlay as it is, so it stays visible while the finger slides off; up,
        // cancel and every other action hide it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 点击态
                paint.setAlpha(pressAlpha);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // 划出去
                break;
            default:
                // 取消点击态
                paint.setAlpha(0);
                invalidate();
                break;
        }
        // 点击事件交由父类处理
        return super.onTouchEvent(event);
    }

    /**
     * 画按下去的效果
     *
     * @param canvas canvas
     */
    public final void drawPressEffect(Canvas canvas) {
        // Uses the shared paint, so its alpha is whatever the last touch event set.
        drawShape(canvas, paint);
    }

    /**
     * 画形状
     *
     * @param canvas canvas
     * @param paint  paint
     */
    public final void drawShape(Canvas canvas, Paint paint) {
        // 圆形
        if (shapeType == 1) {
            // The radius is half the width, so in a 200 by 100 view the circle has radius 100
            // around (100, 50) and its top and bottom fall outside the view.
            canvas.drawCircle(viewWidth / 2f, viewHeight / 2f, viewWidth / 2f, paint);
        } else if (shapeType == 2) {
            // 画正常圆角或带边框的圆角
            // 默认制定区域画圆角
            if (borderWidth > 0) {
                // 有边框时画圆角
                RectF rect = new RectF(borderWidth, borderWidth, getWidth()
                        - borderWidth, getHeight() - borderWidth);
                canvas.drawRoundRect(rect, (float) radius, (float) radius, paint);
            } else {
                // 无边框画圆角
                RectF rect = new RectF(0f, 0f, (float) getWidth(), (float) getHeight());
                canvas.drawRoundRect(rect, (float) radius, (float) radius, paint);
            }
        } else if (shapeType == 3) {
            // Shape 3 draws the full rounded rectangle, then fills a radius-by-radius square at
            // each chosen corner to cover its rounding; with radius 16 the top-left square spans 0
            // to 16 on both axes.
            RectF rect = new RectF(0f, 0f, (float) getWidth(), (float) getHeight());
            canvas.drawRoundRect(rect, (float) radius, (float) radius, paint);
            if (rectLeftTop) {
                // 画左上角
                canvas.drawRect(0f, 0f, (float) radius, (float) radius, paint);
            }
            if (rectLeftBottom) {
                // 画左下角
                canvas.drawRect(0f, getHeight() - radius, (float) radius, (float) getHeight(), paint);
            }
            if (rectRightTop) {
                // 画右上角
                canvas.drawRect(getWidth() - radius, 0f, (float) getWidth(), (float) radius, paint);
            }
            if (rectRightBottom) {
                // 画右下角
                canvas.drawRect(getWidth() - radius, getHeight() - radius, (float) getWidth(), (float) getHeight(), paint);
            }
        } else {
            // Any other shape code draws nothing, so as a mask it leaves SRC_IN with an empty
            // destination and the image disappears.
            LogManager.getInstance().logError("", "");
        }
    }

    /**
     * 为图片设置遮罩层，以实现圆角或圆形
     *
     * @param canvas canvas
     * @param bitmap bitmap
     */
    public final void drawMaskedBitmap(Canvas canvas, Bitmap bitmap) {
        // Masking works by drawing the shape opaque into a fresh layer, then drawing the bitmap
        // with SRC_IN so only pixels inside the shape survive, and finally restoring to composite
        // the layer onto the canvas.
        Paint maskPaint = new Paint();
        maskPaint.setColor(Color.WHITE);
        maskPaint.setAntiAlias(true);
        // 在叠加图片上用srcIn 取两层绘图的交集,显示上层图片和交集部分.
        Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        // 创建一个新的和SRC图形一样大小的可以编辑的位图
        canvas.saveLayer(0f, 0f, (float) viewWidth, (float) viewHeight, null, Canvas.ALL_SAVE_FLAG);
        // 画上遮罩区域,圆角
        drawShape(canvas, maskPaint);
        // 设置两层的显示模式
        maskPaint.setXfermode(xfermode);
        // 将图片缩放至控件大小
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (0 != w && 0 != h) {
            // 计算出缩放比例
            float scaleW = (float) getWidth() / w;
            float scaleH = (float) getHeight() / h;
            // 缩放图片
            Matrix matrix = new Matrix();
            matrix.postScale(scaleW, scaleH);
            try {
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            } catch (OutOfMemoryError error) {
                LogManager.getInstance().logError("CircleBorderImageView", "create bitmap outofmemory");
            }
        }
        canvas.drawBitmap(bitmap, 0f, 0f, maskPaint);
        // Pops the layer from saveLayer and composites the masked result onto the view.
        canvas.restore();
    }

    /**
     * 画边框
     *
     * @param canvas canvas
     */
    public final void drawBorder(Canvas canvas) {
        // A stroke is centred on its path, so the geometry is inset by half the width to put the
        // outer edge on the view edge; for a 100-pixel circle with a 4-pixel border the radius is
        // 48 and the stroke covers 46 to 50.
        if (borderWidth > 0) {
            Paint paint = new Paint();
            paint.setStrokeWidth(borderWidth);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(borderColor);
            paint.setAntiAlias(true);
            if (shapeType == 1) {
                float cx = viewWidth / 2f;
                float cy = viewHeight / 2f;
                float radius = (viewWidth - borderWidth) / 2f;
                canvas.drawCircle(cx, cy, radius, paint);
            } else if (shapeType == 2) {
                RectF rect = new RectF(borderWidth / 2f, borderWidth / 2f,
                        getWidth() - borderWidth / 2f, getHeight() - borderWidth / 2f);
                canvas.drawRoundRect(rect, (float) radius, (float) radius, paint);
            } else {
                // Shape 3 reaches this branch, so it never gets a border.
                LogManager.getInstance().logError("", "");
            }
        }
    }

    /**
     * 获取Bitmap
     *
     * @param drawable drawable
     * @return Bitmap
     */
    public final Bitmap getBitmapFromDrawable(Drawable drawable) {
        try {
            if (drawable instanceof BitmapDrawable) {
                // No copy is made here; the scaled copy is created in drawMaskedBitmap.
                return ((BitmapDrawable) drawable).getBitmap();
            }
            Bitmap bitmap;
            if (drawable instanceof ColorDrawable) {
                // 单色图则默认创建1x1的bitmap,并设置颜色值
                bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
            } else {
                // A drawable without an intrinsic size is drawn at the view's size.
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth(),
                        drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight(), BITMAP_CONFIG);
            }
            Canvas canvas = new Canvas(bitmap);
            // Bounds match the bitmap so the whole drawable is rendered into it.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError error) {
            LogManager.getInstance().logInfo("CircleBorderImageView", "getBitmapFromDrawable OutOfMemoryError");
            // With a null bitmap onDraw skips the image but still draws the overlay and border.
            return null;
        }
    }

    /**
     * 设置边框颜色
     *
     * @param borderColor borderColor
     */
    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        // These setters call invalidate themselves to redraw.
        invalidate();
    }

    /**
     * 设置圆角大小,默认16
     *
     * @param radius radius
     */
    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    /**
     * 设置圆角的类型,默认圆角类型，0为矩形，1为圆形，2为圆角
     *
     * @param shapeType shapeType
     */
    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    /**
     * 设置border宽度
     *
     * @param borderWidth borderWidth
     */
    public void setBorderWidth(int borderWidth) {
        // Unlike the colour, radius and shape setters, this does not invalidate, so the new width
        // appears on the next redraw.
        this.borderWidth = borderWidth;
    }

    /**
     * 按下效果时背景色的透明度
     *
     * @param pressAlpha pressAlpha
     */
    public void setPressAlpha(int pressAlpha) {
        // Read at the next touch down; an overlay already showing keeps its old alpha.
        this.pressAlpha = pressAlpha;
    }

    /**
     * 设置按下的颜色
     *
     * @param pressColor pressColor
     */
    public void setPressColor(int pressColor) {
        this.pressColor = pressColor;
        // Paint.setColor also overwrites alpha with the colour's own alpha byte, so the current
        // value is saved and restored to keep the pressed or unpressed state.
        int alpha = paint.getAlpha();
        paint.setColor(pressColor);
        paint.setAlpha(alpha);
    }

    /**
     * 设置左上角是否为正方形
     *
     * @param rectLeftTop rectLeftTop
     */
    public void setRectLeftTop(boolean rectLeftTop) {
        this.rectLeftTop = rectLeftTop;
    }

    /**
     * 设置左下角是否为正方形
     *
     * @param rectLeftBottom rectLeftBottom
     */
    public void setRectLeftBottom(boolean rectLeftBottom) {
        this.rectLeftBottom = rectLeftBottom;
    }

    /**
     * 设置右上角是否为正方形
     *
     * @param rectRightTop rectRightTop
     */
    public void setRectRightTop(boolean rectRightTop) {
        this.rectRightTop = rectRightTop;
    }

    /**
     * 设置右下角是否为正方形
     *
     * @param rectRightBottom rectRightBottom
     */
    public void setRectRightBottom(boolean rectRightBottom) {
        this.rectRightBottom = rectRightBottom;
    }
}
