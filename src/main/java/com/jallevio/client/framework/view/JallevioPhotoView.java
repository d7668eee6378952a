/*
 * Photo view whose double tap cycles the zoom of the attacher obtained from
 * getCustomPhotoViewAttacher, and whose taps post EventBus events. setDoubleTapListener installs
 * either a caller's listener or the built-in doubleTapListener on that attacher. getRatio reports
 * a stored width-to-height ratio, with 1 standing in for an unset value.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.huawei.jallevio.data.bean.CommentContentContract;
import com.huawei.jallevio.data.bean.CommentPageFinish;
import com.jallevio.client.framework.view.photo.CustomPhotoView;

import org.greenrobot.eventbus.EventBus;

import unnamed.PhotoViewAttacher;
import unnamed.LogManager;

/**
 * 自定义图片显示
 *
 */
public class JallevioPhotoView extends CustomPhotoView {

    public static final String TAG = JallevioPhotoView.class.getSimpleName();

    /**
     * 图片的宽高比
     */
    public double ratio;

    /**
     * Built-in listener: a confirmed single tap posts CommentPageFinish and returns false, and a
     * double tap posts CommentContentContract before changing the zoom.
     */
    public GestureDetector.OnDoubleTapListener doubleTapListener = new GestureDetector.OnDoubleTapListener() {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            EventBus.getDefault().post(new CommentPageFinish());
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            LogManager.getInstance().logInfo(TAG, "onDoubleTap");
            EventBus.getDefault().post(new CommentContentContract());
            if (mAttacher == null) {
                return false;
            }
            try {
                float scale = mAttacher.getScale();
                float x = e.getX();
                float y = e.getY();
                // Zoom cycle: below medium or between medium and maximum goes to maximum, and at
                // or above maximum goes back to minimum; with minimum 1, medium 1.75 and maximum
                // 3, scale 1 goes to 3, 2 goes to 3, and 3 goes to 1.
                if (scale < mAttacher.getMediumScale()) {
                    mAttacher.setScale(mAttacher.getMaximumScale(), x, y, true);
                } else if (scale >= mAttacher.getMediumScale()
                        && scale < mAttacher.getMaximumScale()) {
                    mAttacher.setScale(mAttacher.getMaximumScale(), x, y, true);
                } else {
                    mAttacher.setScale(mAttacher.getMinimumScale(), x, y, true);
                }
            } catch (ArrayIndexOutOfBoundsException ex) {
                LogManager.getInstance().logWarn(TAG, "Can sometimes happen when getX() and getY() is called," + ex.getMessage());
            }
            // Returns true even after the exception is caught, so the double tap still counts as
            // handled.
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }
    };

    /**
     * Field initializers run after the superclass constructor returns, so mAttacher is still null
     * while that constructor runs.
     */
    public PhotoViewAttacher mAttacher = getCustomPhotoViewAttacher();

    public JallevioPhotoView(Context context) {
        super(context);
    }

    public JallevioPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public JallevioPhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * this function is to prevent no response about ArrayIndexOutOfBoundsException Added
     *
     * @param listener the listener
     */
    public void setDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        // Without an attacher the listener is neither installed nor stored.
        if (mAttacher == null) {
            return;
        }
        // A null listener restores the built-in doubleTapListener rather than clearing the
        // listener.
        if (listener != null) {
            mAttacher.setOnDoubleTapListener(listener);
        } else {
            mAttacher.setOnDoubleTapListener(doubleTapListener);
        }
    }

    public double getRatio() {
        // The field starts at 0, so until setRatio stores a nonzero value this returns 1; negative
        // values are returned unchanged.
        if (ratio == 0) {
            return 1;
        } else {
            return ratio;
        }
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public PhotoViewAttacher getmAttacher() {
        return mAttacher;
    }

    public void setmAttacher(PhotoViewAttacher mAttacher) {
        this.mAttacher = mAttacher;
    }

}
