/*
 * An ImageView that, unless the shape type is 0, redraws its drawable clipped to a circle or a
 * rounded rectangle, then overlays a press tint and an optional stroked border. onDraw turns the
 * drawable into a bitmap, stretches it to the view size and composites it inside the shape through
 * an offscreen layer with SRC_IN. onTouchEvent switches the shared paint's alpha between the press
 * alpha and zero and invalidates, so the tint shows only while pressed. The view size used for the
 * layer bounds and circle geometry comes only from onSizeChanged.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.jallevio.client.framework.R;

import unnamed.Logger2;

/**
 * CircleImageView
 */

public class CircleBorderImageView extends ImageView {

    /**
     * Config for bitmaps rendered from drawables that are not BitmapDrawable: four bits per
     * channel.
     */
    private static final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_4444;

    /**
     * Shared tint paint whose color is pressColor; onTouchEvent toggles its alpha between
     * pressAlpha and 0, so drawPressState is invisible unless pressed.
     */
    private Paint paint;

    /**
     * Alpha given to the tint on ACTION_DOWN; per the attribute comment it ranges 0-255, higher
     * being more opaque.
     */
    private int pressAlpha;

    /**
     * Set only in onSizeChanged; bounds the save layer and gives the circle center and radius.
     */
    private int viewWidth;

    private int viewHeight;

    /**
     * Tint color; 0 makes onDraw skip the press overlay entirely.
     */
    private int pressColor;

    /**
     * Reassigned on every draw; may be the drawable's own bitmap rather than a copy.
     */
    private Bitmap cachedBitmap;

    /**
     * Border color; 0 makes onDraw skip the border.
     */
    private int borderColor;

    /**
     * Border width in pixels; in shape 2 it also insets the image mask so the image sits inside
     * the stroke.
     */
    private int borderWidth;

    /**
     * Corner radius in pixels, default 16; in shape 3 it is also the side of each square drawn
     * over a corner.
     */
    private int radius;

    /**
     * In shape 3, each of these four flags, when true, fills that corner's square so the corner
     * stays sharp instead of rounded.
     */
    private boolean rectLeftTop;

    private boolean rectLeftBottom;

    private boolean rectRightTop;

    private boolean rectRightBottom;

    /**
     * 0表示不需要特殊背景，1表示要画个圆形的图片，2表示圆角矩形
     */
    private int shapeType;

    /**
     * 构造函数
     * @param context 应用程序的上下文
     */
    public CircleBorderImageView(Context context) {
        super(context);
        // Without an attribute set, init keeps the defaults: radius 16, shape 2, and zero colors,
        // width and alpha.
        init(context, null);
    }

    /**
     * 构造函数
     * @param context 应用程序的上下文
     * @param attrs 属性集合
     */
    public CircleBorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * 构造函数
     * @param context  应用程序的上下文
     * @param attrs    属性集合
     * @param defStyle 属性值
     */
    public CircleBorderImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // defStyle reaches only the superclass; init reads attrs without it.
        init(context, attrs);
    }

    /**
     * 设置左上角圆角属性
     * @param rectLeftTop 是否支持左上角圆角
     */
    public void setRectLeftTop(boolean rectLeftTop) {
        // The four corner setters do not invalidate, so a change shows on the next redraw.
        this.rectLeftTop = rectLeftTop;
    }

    /**
     * 设置左下角圆角属性
     * @param rectLeftBottom 是否支持左下角圆角
     */
    public void setRectLeftBottom(boolean rectLeftBottom) {
        this.rectLeftBottom = rectLeftBottom;
    }

    /**
     * 设置右上角圆角属性
     * @param rectRightTop 是否支持右上角圆角
     */
    public void setRectRightTop(boolean rectRightTop) {
        this.rectRightTop = rectRightTop;
    }

    /**
     * 设置右下角圆角属性
     * @param rectRightBottom 是否支持右下角圆角
     */
    public void setRectRightBottom(boolean rectRightBottom) {
        this.rectRightBottom = rectRightBottom;
    }

    private void init(Context context, AttributeSet attrs) {
        // Defaults used when attrs is null or an attribute is absent; shape 2 is the rounded
        // rectangle.
        radius = 16;
        shapeType = 2;
        if (attrs != null) {
            // Each read falls back to the field's current value, so unspecified colors, width and
            // alpha stay 0.
            TypedArray ta = context.obtainStyledAttributes(attrs
                    , R.styleable.CircleBorderImageView);
            borderColor = ta.getColor(R.styleable.CircleBorderImageView_border_color, borderColor);
            borderWidth = ta.getDimensionPixelOffset(R.styleable.CircleBorderImageView_border_width, borderWidth);
            pressAlpha = ta.getInteger(R.styleable.CircleBorderImageView_press_alpha, pressAlpha); // 0-255, 越大则越不透明
            pressColor = ta.getColor(R.styleable.CircleBorderImageView_press_color, pressColor);
            radius = ta.getDimensionPixelOffset(R.styleable.CircleBorderImageView_radius, radius);
            shapeType = ta.getInteger(R.styleable.CircleBorderImageView_shape_type, shapeType);

            rectLeftTop = ta.getBoolean(R.styleable.CircleBorderImageView_rectLeftTop, false);
            rectLeftBottom = ta.getBoolean(R.styleable.CircleBorderImageView_rectLeftBottom, false);
            rectRightTop = ta.getBoolean(R.styleable.CircleBorderImageView_rectRightTop, false);
            rectRightBottom = ta.getBoolean(R.styleable.CircleBorderImageView_rectRightBottom, false);
            // TypedArray must be recycled once all values are read.
            ta.recycle();
        }
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(pressColor);
        // Alpha is set after setColor because setColor replaces alpha with the color's own; 0
        // hides the tint until a press.
        paint.setAlpha(0);
        // setFlags replaces all flags, leaving only anti-aliasing.
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // Without clickable, the superclass onTouchEvent returns false and later events such as
        // ACTION_UP would not arrive to clear the tint.
        this.setClickable(true);
        this.setDrawingCacheEnabled(true);
        this.setWillNotDraw(false);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Shape 0 draws as a plain ImageView with no tint or border.
        if (shapeType == 0) {
            super.onDraw(canvas);
            return;
        }
        Drawable drawable = this.getDrawable();
        if (drawable == null) {
            return;
        }
        // Zero size is skipped because the fallback bitmap size and the scale factors both depend
        // on the view size.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // A null result from an out-of-memory failure skips the image, but tint and border are
        // still drawn.
        cachedBitmap = drawableToBitmap(drawable);

        if (cachedBitmap != null) {
            drawMaskedBitmap(canvas, cachedBitmap);
        }

        // Tint and border are drawn after the image so they lie on top of it.
        if (pressColor != 0) {
            drawPressState(canvas);
        }

        if (borderColor != 0) {
            drawBorder(canvas);
        }
    }

    /**
     * 画图片
     * @param canvas 需要绘制的canvas对象
     * @param originalBitmap 需要绘制的原始图片
     */
    private void drawMaskedBitmap(Canvas canvas, Bitmap originalBitmap) {
        Paint arcPaint = new Paint();
        // Opaque white draws the mask; its color never shows, since SRC_IN keeps only the image
        // pixels where the mask has alpha.
        arcPaint.setColor(0xFFFFFFFF);
        arcPaint.setAntiAlias(true);
        PorterDuffXfermode xfermode = new PorterDuffXfermode(
                PorterDuff.Mode.SRC_IN);
        // The offscreen layer makes SRC_IN composite against the shape alone, not against what is
        // already on the canvas; restore merges it back.
        canvas.saveLayer(0, 0, viewWidth, viewHeight, null,
                Canvas.ALL_SAVE_FLAG);
        drawShape(canvas, arcPaint);
        // The xfermode is set after the mask is drawn, so only the bitmap is masked.
        arcPaint.setXfermode(xfermode);

        int bitmapWidth = originalBitmap.getWidth();
        int bitmapHeight = originalBitmap.getHeight();
        Bitmap roundBitmap = originalBitmap;

        if (bitmapWidth != 0 && bitmapHeight != 0) {
            // Separate x and y scales stretch to fill, ignoring aspect ratio: a 200x100 bitmap in
            // a 100x100 view scales by 0.5 and 1.0.
            float scaleWidth = ((float) getWidth()) / bitmapWidth;
            float scaleHeight = ((float) getHeight()) / bitmapHeight;

            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);

            // 缩放失败时沿用原图
            Bitmap resizeBitmap = originalBitmap;

            // On out-of-memory the unscaled bitmap is drawn from the top-left corner.
            try {
                resizeBitmap = Bitmap.createBitmap(originalBitmap, 0, 0,
                        originalBitmap.getWidth(), originalBitmap.getHeight(),
                        matrix, true);
            } catch (OutOfMemoryError e) {
                Logger2.INSTANCE.error("CircleBorderImageView", "create bitmap outofmemory");
            }
            roundBitmap = resizeBitmap;
        }
        canvas.drawBitmap(roundBitmap, 0, 0, arcPaint);
        canvas.restore();
    }

    /**
     * 重置函数
     */
    public void reset() {
    }

    private void drawPressState(Canvas canvas) {
        drawShape(canvas, paint);
    }

    /**
     * 画图形
     * @param canvas 被画图的对象
     * @param paint 画笔对象
     */
    private void drawShape(Canvas canvas, Paint paint) {
        // The circle radius is half the width, so a 100x80 view gets radius 50, reaching past the
        // top and bottom edges.
        if (shapeType == 1) {
            canvas.drawCircle(viewWidth / 2, viewHeight / 2,
                    viewWidth / 2, paint);
        } else if (shapeType == 2) {
            if (borderWidth > 0) {
                RectF rectF = new RectF(borderWidth, borderWidth,
                        getWidth() - borderWidth, getHeight() - borderWidth);
                canvas.drawRoundRect(rectF, radius, radius, paint);
            } else {
                RectF rectF = new RectF(0, 0,
                        getWidth(), getHeight());
                canvas.drawRoundRect(rectF, radius, radius, paint);
            }
        } else if (shapeType == 3) {
            // Shape 3 ignores the border width, drawing a full-size rounded rectangle and then
            // squaring the chosen corners.
            RectF rectF = new RectF(0, 0,
                    getWidth(), getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
            if (rectLeftTop) {
                canvas.drawRect(0, 0, radius, radius, paint);
            }

            if (rectLeftBottom) {
                canvas.drawRect(0, getHeight() - radius, radius, getHeight(), paint);
            }

            if (rectRightTop) {
                canvas.drawRect(getWidth() - radius, 0, getWidth(), radius, paint);
            }

            if (rectRightBottom) {
                canvas.drawRect(getWidth() - radius, getHeight() - radius, getWidth(), getHeight(), paint);
            }
        }
    }

    private void drawBorder(Canvas canvas) {
        if (borderWidth > 0) {
            Paint pBoder = new Paint();
            pBoder.setStrokeWidth(borderWidth);
            pBoder.setStyle(Paint.Style.STROKE);
            pBoder.setColor(borderColor);
            pBoder.setAntiAlias(true);
            if (shapeType == 1) {
                // A stroke is centered on its path, so shrinking the radius by half the width
                // keeps it inside: width 100, border 4 gives radius 48, stroke spanning 46 to 50.
                canvas.drawCircle(viewWidth / 2, viewHeight / 2, (viewWidth - borderWidth) / 2, pBoder);
            } else if (shapeType == 2) {
                // Inset by half the border width so the stroke stays within the view; integer
                // division means border 5 insets by 2.
                RectF rectF = new RectF(borderWidth / 2, borderWidth / 2, getWidth() - borderWidth / 2, getHeight() - borderWidth / 2);
                canvas.drawRoundRect(rectF, radius, radius, pBoder);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A press shows the tint at pressAlpha.
                paint.setAlpha(pressAlpha);
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                paint.setAlpha(0);
                invalidate();
                break;
            // Moving keeps the current tint, even when the finger leaves the view.
            case MotionEvent.ACTION_MOVE:
                break;
            // Any other action clears the tint.
            default:
                paint.setAlpha(0);
                invalidate();
                break;

        }
        // The superclass handles clicks; its result decides whether later touch events arrive
        // here.
        return super.onTouchEvent(event);
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;
        Canvas canvas;
        try {
            if (drawable instanceof BitmapDrawable) {
                // A bitmap drawable's bitmap is returned directly without rendering.
                return ((BitmapDrawable) drawable).getBitmap();
            } else if (drawable instanceof ColorDrawable) {
                // A color drawable renders into 1x1, which drawMaskedBitmap then scales to fill
                // the view.
                bitmap = Bitmap.createBitmap(1, 1, bitmapConfig);
            } else {
                // Drawables without intrinsic size report a non-positive value, so the view size
                // is used instead.
                bitmap = Bitmap.createBitmap(
                        drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth(),
                        drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight(),
                        bitmapConfig);

            }
            canvas = new Canvas(bitmap);
            // Bounds match the bitmap so the drawable fills it; this changes the drawable's own
            // bounds.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            Logger2.INSTANCE.warn("CircleBorderImageView", "getBitmapFromDrawable OutOfMemoryError");
            return null;
        }
    }

    /**
     * Only the color, radius and shape setters invalidate; width, alpha and press color show on
     * the next redraw.
     */
    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setPressAlpha(int pressAlpha) {
        this.pressAlpha = pressAlpha;
    }

    public void setPressColor(int pressColor) {
        this.pressColor = pressColor;
        // The current alpha is kept across setColor so an active press stays visible.
        int alpha = paint.getAlpha();
        paint.setColor(pressColor);
        paint.setAlpha(alpha);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    /**
     * 0 plain, 1 circle, 2 rounded rectangle, 3 rounded rectangle with selectable square corners;
     * any other nonzero value draws no mask, so the image does not appear.
     */
    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

}
