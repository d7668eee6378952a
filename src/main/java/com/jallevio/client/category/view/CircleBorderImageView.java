/*
 * An ImageView that clips its drawable to a circle, a rounded rectangle, or a rounded rectangle
 * with selected square corners, with an optional press tint and border. For shape types other than
 * 0, onDraw converts the drawable to a bitmap. It draws the shape into an offscreen layer and
 * composites the stretched bitmap with SRC_IN, so only pixels inside the shape survive. Then it
 * paints the press mask and border on top. onTouchEvent toggles the mask paint's alpha, and
 * onSizeChanged records the sizes used for the layer and the circle.
 */
package com.jallevio.client.category.view;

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

import com.jallevio.client.R;
import com.android.logmaker.LogMaker;

public class CircleBorderImageView extends ImageView {
    /**
     * Bitmaps created from non-bitmap drawables use 16 bits per pixel in this format.
     */
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_4444;
    /**
     * Press-mask paint in mPressColor. Its alpha is 0 at rest and mPressAlpha while a finger is
     * down.
     */
    private Paint mPaint;
    private int mViewWidth; // 控件宽度
    private int mViewHeight; // 控件高度

    private int mBorderColor; // 边框颜色
    private int mBorderWidth; // 边框宽度，默认0
    private int mPressAlpha; // 按下效果的透明度
    private int mPressColor; // 按下效果的颜色
    private int mRadius; // 圆角半径
    /**
     * 0 uses plain ImageView drawing; 1 is a circle; 2 is a rounded rect; 3 is a rounded rect with
     * per-corner square overrides. For any other value drawShape draws nothing, so the SRC_IN
     * image leaves nothing visible.
     */
    private int mShapeType; // 图片裁剪类型（圆形，圆角，矩形）

    /**
     * 是否左上角为矩形
     */
    private boolean mRectLeftTop;
    /**
     * 是否左下角为矩形
     */
    private boolean mRectLeftBottom;
    /**
     * 是否右上角为矩形
     */
    private boolean mRectRightTop;
    /**
     * 是否右下角为矩形
     */
    private boolean mRectRightBottom;

    /**
     * The bitmap from the last draw. It may be the drawable's own bitmap rather than a copy, which
     * recycleBitmap distinguishes.
     */
    private Bitmap mBitmap;

    public CircleBorderImageView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public CircleBorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public CircleBorderImageView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * 设置左上角为矩形
     * 
     * @param rectLeftTop
     */
    public void setRectLeftTop(boolean rectLeftTop) {
        mRectLeftTop = rectLeftTop;
    }

    /**
     * 设置左下角为矩形
     * 
     * @param rectLeftBottom
     */
    public void setRectLeftBottom(boolean rectLeftBottom) {
        mRectLeftBottom = rectLeftBottom;
    }

    /**
     * 设置右上角为矩形
     * 
     * @param rectRightTop
     */
    public void setRectRightTop(boolean rectRightTop) {
        mRectRightTop = rectRightTop;
    }

    /**
     * 设置右下角为矩形
     * 
     * @param rectRightBottom
     */
    public void setRectRightBottom(boolean rectRightBottom) {
        mRectRightBottom = rectRightBottom;
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Defaults used when no attributes are given are a 16 px radius and shape 2. Border and
        // press colours stay 0, which means no border and no mask.
        mRadius = 16;
        mShapeType = 2;
        if (attrs != null) {
            // The indexes 0 to 9 are positions in the CircleBorderImageView styleable array, so
            // they must match the order its attributes are declared in.
            TypedArray array = context.obtainStyledAttributes(attrs,
                    R.styleable.CircleBorderImageView);
            mBorderColor = array.getColor(0, mBorderColor);
            mBorderWidth = array.getDimensionPixelOffset(1, mBorderWidth);
            mPressAlpha = array.getInteger(2, mPressAlpha);
            mPressColor = array.getColor(3, mPressColor);
            mRadius = array.getDimensionPixelOffset(4, mRadius);
            mShapeType = array.getInteger(5, mShapeType);
            mRectLeftTop = array.getBoolean(6, false);
            mRectLeftBottom = array.getBoolean(7, false);
            mRectRightTop = array.getBoolean(8, false);
            mRectRightBottom = array.getBoolean(9, false);
            array.recycle();
        }
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        // setColor also replaces the alpha, so the alpha is set to 0 afterwards; this keeps the
        // mask invisible until pressed.
        mPaint.setColor(mPressColor); // 设置按下效果颜色
        mPaint.setAlpha(0); // 透明度为0
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // Being clickable makes super.onTouchEvent accept ACTION_DOWN, so the later MOVE and UP
        // events that clear the mask also arrive.
        setClickable(true);
        setDrawingCacheEnabled(true);
        // 启用绘制
        setWillNotDraw(false);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mShapeType == 0) {
            super.onDraw(canvas);
        } else {
            Drawable mDrawable = getDrawable();
            // With no drawable or a zero size there is nothing to draw; a zero scale would also
            // give createBitmap a zero-sized target.
            if (mDrawable == null || getWidth() == 0 || getHeight() == 0) {
                return;
            }
            // This runs on every draw, so non-bitmap drawables get a new bitmap allocated each
            // frame.
            mBitmap = drawableToBitmap(mDrawable);
            if (mBitmap == null) {
                return;
            }
            drawScaledBitmap(canvas, mBitmap);
            // 画按下效果
            if (mPressColor != 0) {
                drawPressMask(canvas);
            }
            // 画边框
            if (mBorderColor != 0) {
                drawBorder(canvas);
            }
        }
    }

    /**
     * The shape is first painted opaque white into an offscreen layer. The bitmap drawn with
     * SRC_IN then keeps only its pixels where that shape has alpha, and restore composites the
     * result onto the canvas.
     */
    private void drawScaledBitmap(Canvas canvas, Bitmap bitmap) {
        Paint paint = new Paint();
        paint.setColor(0xffffffff);
        paint.setAntiAlias(true);
        // 设置图像重叠时的处理方式
        PorterDuffXfermode mode = new PorterDuffXfermode(
                PorterDuff.Mode.SRC_IN);

        int saveFlags = Canvas.ALL_SAVE_FLAG;

        // 分配一个离屏位图缓冲区
        canvas.saveLayer(0, 0, mViewWidth, mViewHeight, null, saveFlags);

        drawShape(canvas, paint);

        // The xfermode is set only after the shape is drawn, so the shape paints normally and just
        // the bitmap is masked.
        paint.setXfermode(mode);
        // 缩放图片
        float scaleWidth = (float) getWidth() / bitmap.getWidth();
        float scaleHeight = (float) getHeight() / bitmap.getHeight();

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 创建一个指定大小的图片
        Bitmap target = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
        // 在画布上画图片
        canvas.drawBitmap(target, 0, 0, paint);

        // 将离屏缓冲区合成到画布
        canvas.restore();
    }

    /**
     * When mBitmap is the displayed BitmapDrawable's own bitmap, only the reference is dropped,
     * because recycling it would break the drawable still in use. A generated copy is recycled.
     */
    public void recycleBitmap() {
        Drawable drawable = getDrawable();
        if (drawable instanceof BitmapDrawable
                && ((BitmapDrawable) drawable).getBitmap() == mBitmap) {
            mBitmap = null;
            return;
        }
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }

    /**
     * Uses the same shape as the clip so the tint matches the image outline; while mPaint's alpha
     * is 0 it paints nothing visible.
     */
    private void drawPressMask(Canvas canvas) {

        drawShape(canvas, mPaint);

    }

    private void drawShape(Canvas canvas, Paint paint) {
        if (mShapeType == 1) {// 圆形
            // The radius follows the width only. In a 200x100 view the radius is 100, so the
            // circle extends past the top and bottom edges.
            canvas.drawCircle(mViewWidth / 2, mViewHeight / 2, mViewWidth / 2,
                    paint);
        } else if (mShapeType == 2) {// 圆角矩形
            if (mBorderWidth > 0) {
                // With a border, the clip is inset by the full border width so the image stays
                // inside the border stroke.
                RectF rect = new RectF(mBorderWidth, mBorderWidth, getWidth()
                        - mBorderWidth, getHeight() - mBorderWidth);
                canvas.drawRoundRect(rect, mRadius, mRadius, paint);
            } else {
                RectF rect = new RectF(0, 0, getWidth(), getHeight());
                canvas.drawRoundRect(rect, mRadius, mRadius, paint);
            }
        } else if (mShapeType == 3) {// 圆角矩形，可指定直角
            // Draws the full rounded rect, then fills a radius-sized square over each chosen
            // corner to make it square. This type gets no border inset, and drawBorder draws
            // nothing for it.
            RectF rect = new RectF(0, 0, getWidth(), getHeight());
            canvas.drawRoundRect(rect, mRadius, mRadius, paint);
            if (mRectLeftTop) {
                canvas.drawRect(0, 0, mRadius, mRadius, paint);
            }
            if (mRectLeftBottom) {
                canvas.drawRect(0, getHeight() - mRadius, mRadius, getHeight(),
                        paint);
            }
            if (mRectRightTop) {
                canvas.drawRect(getWidth() - mRadius, 0, getWidth(), mRadius,
                        paint);
            }
            if (mRectRightBottom) {
                canvas.drawRect(getWidth() - mRadius, getHeight() - mRadius,
                        getWidth(), getHeight(), paint);
            }
        }
    }

    private void drawBorder(Canvas canvas) {
        if (mBorderWidth > 0) {
            Paint mBorderPaint = new Paint();
            mBorderPaint.setStrokeWidth(mBorderWidth);
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setColor(mBorderColor);
            mBorderPaint.setAntiAlias(true);

            if (mShapeType == 1) {
                // A radius of (w - b)/2 puts the stroke's outer edge at w/2. For example, w = 100
                // and b = 4 give radius 48, and the stroke covers 46 to 50.
                canvas.drawCircle(mViewWidth / 2, mViewHeight / 2,
                        (mViewWidth - mBorderWidth) / 2, mBorderPaint);
            } else if (mShapeType == 2) {
                // A stroke is centred on its path, so the rect is inset by half the width. A width
                // of 4 gives edges at 2 and w-2, and the stroke covers 0 to 4 px.
                RectF rect = new RectF(mBorderWidth / 2, mBorderWidth / 2,
                        getWidth() - mBorderWidth / 2, getHeight()
                                - mBorderWidth / 2);
                canvas.drawRoundRect(rect, mRadius, mRadius, mBorderPaint);
            }

        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        mViewHeight = h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // DOWN shows the mask at mPressAlpha. UP and any other action except MOVE, such as CANCEL,
        // hide it, and MOVE leaves it as it is. Every event still goes to super for click
        // handling.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPaint.setAlpha(mPressAlpha);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                mPaint.setAlpha(0);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                mPaint.setAlpha(0);
                invalidate();
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Returns the drawable's own bitmap for a BitmapDrawable. Other drawables are rendered into a
     * new bitmap at their intrinsic size (or the view's size when they have none), and a
     * ColorDrawable into a single pixel that scaling later stretches to fill the view. On
     * OutOfMemoryError it returns null.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        try {
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                bitmap = bitmapDrawable.getBitmap();
            } else {
                if (drawable instanceof ColorDrawable) {
                    bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
                } else
                    bitmap = Bitmap.createBitmap(
                            drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth(),
                            drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight(),
                            BITMAP_CONFIG);
                Canvas canvas = new Canvas(bitmap);
                // Bounds match the bitmap so the drawable fills it exactly; a ColorDrawable fills
                // its single pixel.
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            }
        } catch (OutOfMemoryError ex) {
            LogMaker.debug("CircleBorderImageView", "getBitmapFromDrawable OutOfMemoryError");
            bitmap = null;
        }

        return bitmap;

    }

    public void setBorderColor(int borderColor) {
        this.mBorderColor = borderColor;

        invalidate();
    }

    /**
     * Unlike the colour, radius and shape setters, this one and the two press setters do not call
     * invalidate, so the change shows at the next redraw.
     */
    public void setBorderWidth(int borderWidth) {
        this.mBorderWidth = borderWidth;
    }

    public void setPressAlpha(int pressAlpha) {
        this.mPressAlpha = pressAlpha;
    }

    public void setPressColor(int pressColor) {
        this.mPressColor = pressColor;
        // The current alpha is kept because setColor replaces it with the colour's own alpha;
        // otherwise a change mid-press or at rest would alter the mask's visibility.
        int alpha = mPaint.getAlpha();
        mPaint.setColor(pressColor);
        mPaint.setAlpha(alpha);
    }

    public void setRadius(int radius) {
        this.mRadius = radius;
        invalidate();

    }

    public void setShapeType(int shapeType) {
        this.mShapeType = shapeType;
        invalidate();
    }

}
