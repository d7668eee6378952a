/*
 * Image view that hands zooming, rotation, scale type, image matrix and click handling to a
 * PhotoViewAttacher created in the constructor. The view is forced into MATRIX scale type so the
 * attacher's matrix controls drawing, and image changes and real frame resizes call the attacher's
 * update so it can recompute from the new content or bounds. A scale type requested before the
 * attacher exists is held in pendingScaleType and applied once it does.
 */
package com.jallevio.client.framework.view.photo;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.PhotoViewAttacher;

/**
 * 定制的PhotoView类
 *
 */
public class CustomPhotoView extends AppCompatImageView
{
    public PhotoViewAttacher attacher;

    public ScaleType pendingScaleType;

    public CustomPhotoView(Context context)
    {
        this(context, null);
    }

    public final void initAttacher()
    {
        attacher = new PhotoViewAttacher(this);

        // 设置全局变换
        super.setScaleType(ScaleType.MATRIX);

        // 获取设定，如没有，则默认正常
        if (pendingScaleType != null)
        {
            setScaleType(pendingScaleType);
            pendingScaleType = null;
        }
    }

    public CustomPhotoView(Context context, AttributeSet attr)
    {
        this(context, attr, 0);
    }

    public CustomPhotoView(Context context, AttributeSet attr, int defStyle)
    {
        super(context, attr, defStyle);
        initAttacher();
    }

    /**
     * 获取定制的PhotoView属性
     *
     * @return PhotoViewAttacher
     */
    public PhotoViewAttacher getCustomPhotoViewAttacher()
    {
        return attacher;
    }

    @Override
    public Matrix getImageMatrix()
    {
        return attacher.getImageMatrix();
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener l)
    {
        attacher.setOnLongClickListener(l);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l)
    {
        attacher.setOnClickListener(l);
    }

    @Override
    public ImageView.ScaleType getScaleType()
    {
        return attacher.getScaleType();
    }

    /**
     * 旋转偏移量
     *
     * @param rotationDegree 旋转偏移度
     */
    public void setRotationBy(float rotationDegree)
    {
        attacher.setRotationBy(rotationDegree);
    }

    /**
     * 旋转到指定位置
     *
     * @param rotationDegree 目标度
     */
    public void setRotationTo(float rotationDegree)
    {
        attacher.setRotationTo(rotationDegree);
    }

    @Override
    public boolean setFrame(int l, int t, int r, int b)
    {
        boolean changed = super.setFrame(l, t, r, b);
        // Only a real change of bounds triggers an update; an unchanged frame keeps the current
        // matrix.
        if (changed)
        {
            attacher.update();
        }
        return changed;
    }

    @Override
    public void setImageDrawable(Drawable drawable)
    {
        super.setImageDrawable(drawable);
        // The ImageView constructor can set a drawable from layout attributes before initAttacher
        // runs, so attacher may still be null here; the same holds for the two setters below.
        if (null != attacher)
        {
            attacher.update();
        }
    }

    @Override
    public void setImageResource(int resId)
    {
        super.setImageResource(resId);
        if (null != attacher)
        {
            attacher.update();
        }
    }

    @Override
    public void setImageURI(Uri uri)
    {
        super.setImageURI(uri);
        if (null != attacher)
        {
            attacher.update();
        }
    }

    @Override
    public void setScaleType(ImageView.ScaleType scanType)
    {
        // Also reached from the ImageView constructor when a layout sets a scale type, before the
        // attacher is created; the value is kept and replayed by initAttacher.
        if (attacher == null)
        {
            pendingScaleType = scanType;
        }
        else
        {
            attacher.setScaleType(scanType);
        }
    }

}
