/*
 * An image view that fits its picture centered and can draw a rectangular border over it, plus
 * fields that hold the image's URL, URL type and file size for callers. Border color and width
 * come from the DataImageView styled attributes in the constructor. initData then copies them once
 * into a stroke Paint.
 */
package com.jallevio.client.discovernew.view.ugc;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.jallevio.client.discovernew.R;
import com.jallevio.client.framework.utils.BaseUtils;

public class DataImageView extends AppCompatImageView {

    private Paint paint;
    private boolean showBorder = false;
    private int borderColor = Color.GRAY;
    private int borderWidth = 5;
    private String url;
    private int urlType;
    private long fileSize;

    public DataImageView(Context context) {
        this(context,null);
    }

    public DataImageView(Context context, AttributeSet attr) {
        this(context,attr,0);
    }

    /**
     * Attributes must be read before initData, because the paint takes its color and stroke width
     * from these fields; the default width of 5 goes through BaseUtils.dpToPx only when the
     * attribute is absent.
     */
    public DataImageView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attr, R.styleable.DataImageView);
        borderColor = array.getColor(R.styleable.DataImageView_borderColor, borderColor);
        borderWidth = array.getDimensionPixelSize(R.styleable.DataImageView_borderWidth, BaseUtils.dpToPx(context, borderWidth));
        array.recycle();
        initData();
    }

    private void initData() {
        setScaleType(ScaleType.FIT_CENTER);
        paint = new Paint();
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(showBorder) {
            // The stroke is centered on the edges of the clip rectangle.
            canvas.drawRect(canvas.getClipBounds(), paint);
        }
    }

    public void setShowBorder(boolean show) {
        showBorder =show;
        // Forces onDraw to run again so the border appears or disappears.
        invalidate();
    }

    public long getFileSize() {
        return fileSize;
    }

    /**
     * Only stored; drawing never reads these values.
     */
    public void setUrl(String path,int type) {
        url = path;
        urlType = type;
    }

    public String getUrl() {
      return url;
    }

    public int getUrlType() {
        return urlType;
    }

    public void setFileSize(long size) {
        fileSize = size;
    }

}
