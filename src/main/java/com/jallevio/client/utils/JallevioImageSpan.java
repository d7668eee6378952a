package com.jallevio.client.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 自定义的ImageSpan
 */

public class JallevioImageSpan extends ImageSpan {
    /**
     * 常量图片靠最下
     */
    public static final int IMG_BOTTOM = 2;
    /**
     * 常量图片靠最上
     */
    public static final int IMG_TOP = 1;
    /**
     * 常量图片中间
     */
    public static final int IMG_MIDDLE = 3;
    /**
     * 常量图片正常
     */
    public static final int IMG_NORMAL = 0;

    private Context mContext;
    private int imgLocation;
    private int mEndPadding = 0;
    private int mCustomWidth = 0;
    private int mCustomHeight = 0;

    /**
     * 图片紧贴在文字上，tv的gravity应该是center
     *
     * @param mContext mContext
     * @param resurce  resurce
     */
    public JallevioImageSpan(Context mContext, int resurce) {
        super(mContext, resurce);
        imgLocation = IMG_NORMAL;
        this.mContext = mContext;
    }

    /**
     * 图片靠上，靠下，tv的gravity应该是center
     *
     * @param mContext mContext
     * @param resurce  resurce
     * @param location location
     */
    public JallevioImageSpan(Context mContext, int resurce, int location) {
        super(mContext, resurce);
        this.imgLocation = location;
        this.mContext = mContext;
    }

    /**
     * 自定义图片的宽，高，endleft，和图片出现位置(靠上，靠下，紧贴)，tv的gravity应该是center
     *
     * @param context   context
     * @param resurce   resurce
     * @param location  location
     * @param cusWidth  cusWidth
     * @param cusHeight cusHeight
     * @param endPadding endPadding
     */
    public JallevioImageSpan(Context context, int resurce, int location, int cusWidth, int cusHeight, int endPadding) {
        super(context, resurce);
        this.mContext = context;
        this.imgLocation = location;
        this.mCustomWidth = cusWidth;
        this.mCustomHeight = cusHeight;
        this.mEndPadding = endPadding;
    }

    /**
     * Reports the drawn image width plus the end padding and 1 dp offset as the span width. When
     * fm is given, it also sets line metrics so the line is as tall as the image. Example: a 40 px
     * image and 20 px font give top 20-5=15 and bottom 20+5=25, so ascent is -25 and descent is 15.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getSizedDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;
            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        return rect.right + UIUtils.dpToPx(mContext, mEndPadding) + UIUtils.dpToPx(mContext, 1.0F);
    }

    /**
     * 调整图片在每行中的位置
     *
     * @param canvas    canvas
     * @param text      text
     * @param start     start
     * @param end       end
     * @param x         x
     * @param top       top
     * @param y         y
     * @param bottom    bottom
     * @param paint     paint
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        // IMG_NORMAL forces an 11 dp square and a 2 px downward nudge. A positive custom width and
        // height then override the size in dp.
        Drawable b = getSizedDrawable();
        // Without IMG_NORMAL, -1 lifts the image 1 px above the computed position.
        int miniValue = -1;
        if (imgLocation == IMG_NORMAL) {
            miniValue = 2;
        }
        // save and restore keep the translate from moving whatever is drawn after this span.
        canvas.save();
        // The free space (line height minus image height) is divided by locationImg and added to
        // top. Example: a 60 px line and a 20 px image give 40/4=10 for IMG_TOP, 40/1=40 for
        // IMG_BOTTOM (flush with the bottom), and 40/2=20 when centred.
        int transY = (bottom - top - b.getBounds().bottom) / locationImg(imgLocation) + top;
        // Horizontal offset is x plus mEndPadding dp plus a fixed 1 dp.
        canvas.translate(UIUtils.dpToPx(mContext, mEndPadding) + x + UIUtils.dpToPx(mContext, 1.0F), transY + miniValue);
        b.draw(canvas);
        canvas.restore();
    }

    /**
     * Sizes the drawable the same way for getSize and draw: IMG_NORMAL forces an 11 dp square, and
     * a positive custom width and height then override the size in dp.
     */
    private Drawable getSizedDrawable() {
        Drawable d = getDrawable();
        if (imgLocation == IMG_NORMAL) {
            d.setBounds(0, 0, UIUtils.dpToPx(mContext, 11.0F), UIUtils.dpToPx(mContext, 11.0F));
        }
        if (mCustomWidth > 0 && mCustomHeight > 0) {
            d.setBounds(0, 0, UIUtils.dpToPx(mContext, mCustomWidth), UIUtils.dpToPx(mContext, mCustomHeight));
        }
        return d;
    }

    /**
     *  loca Img
     * @param imgLocation imgLocation
     * @return int
     */
    private int locationImg(int imgLocation) {
        int location = 2;
        switch (imgLocation){
            case IMG_BOTTOM:
                location = 1;
                break;
            case IMG_TOP:
                location = 4;
                break;
            case IMG_MIDDLE:
                location = 2;
                break;
            case IMG_NORMAL:
                location = 2;
                break;
        }
        return location;
    }
}
