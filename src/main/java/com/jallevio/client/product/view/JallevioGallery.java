/*
 * Full-screen image gallery built on Android's Gallery that adds pinch zoom, panning of zoomed
 * images, a double-tap zoom toggle, tap-to-close and a long-press dialog. A touch listener set in
 * the two-argument constructor scales the selected JallevioImageView from the spread of two
 * fingers. onScroll decides on each move whether the drag pans the image or pages the Gallery.
 * onTouchEvent feeds every event to a GestureDetector and, on release, slides a tall image back so
 * no gap shows above or below it. The imageView field is reassigned whenever a handler finds a
 * JallevioImageView selected, and the long-press dialog reads it.
 */
package com.jallevio.client.product.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

import com.jallevio.client.product.fragment.GalleryActivity;

import common.ActivityDialogShowChangeListener;
import unnamed.DensityUtils;
import common.LongPressDialog;
import unnamed.Logger2;
import com.jallevio.client.framework.constant.Constants;

public class JallevioGallery extends Gallery {
    private static final String TAG = "JallevioGallery";

    private Context mContext;


    /**
     * Duration passed to every translate and scale animation below.
     */
    private static final float DURATION_MS = 200;
    /**
     * Set from DensityUtils.dip2px of 30 only by the two-argument constructor and left 0 by the
     * others; the tap-like fling test compares distances against it and velocities against four
     * times it.
     */
    private int scrollDis;

    private JallevioImageView imageView;

    /**
     * The listener stored here is handed to each LongPressDialog created on long press, and stays
     * null if this is never called.
     */
    public void setActivityDialogShowChangeListener(ActivityDialogShowChangeListener activityDialogShowChangeListener) {
        Logger2.LOGGER.log((new Boolean(true)), TAG, "setActivityDialogShowChangeListener[" + activityDialogShowChangeListener + "]");
        this.activityDialogShowChangeListener = activityDialogShowChangeListener;
    }

    private ActivityDialogShowChangeListener activityDialogShowChangeListener;

    private GestureDetector gestureScanner;

    public JallevioGallery(Context context) {
        super(context);
        Logger2.LOGGER.log((new Boolean(true)), TAG, "JallevioGallery[" + context + "]");
        this.mContext = context;
        // The detector only sees events that onTouchEvent forwards to it.
        gestureScanner = new GestureDetector(new SimpleGestureListener());
    }

    public JallevioGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Logger2.LOGGER.log((new Boolean(true)), TAG, "JallevioGallery[" + context + "]" + "[" + attrs + "]" + "[" + defStyle + "]");
        this.mContext = context;
        gestureScanner = new GestureDetector(new SimpleGestureListener());
    }

    @SuppressLint("ClickableViewAccessibility")
    public JallevioGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        Logger2.LOGGER.log((new Boolean(true)), TAG, "JallevioGallery[" + context + "]" + "[" + attrs + "]");
        this.mContext = context;
        // dip2px needs mContext, so this must follow its assignment.
        scrollDis = DensityUtils.dip2px(mContext, 30);
        gestureScanner = new GestureDetector(new SimpleGestureListener());

        this.setOnTouchListener(new OnTouchListener() {
            // Kept on the listener object, so the baseline distance and starting scale carry
            // across the events of one gesture.
            float currentZoom, mStartDis;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Zoom applies only when the selected item is a JallevioImageView; other items are
                // left to the Gallery.
                View view = getSelectedView();
                if (view instanceof JallevioImageView) {
                    imageView = (JallevioImageView) view;
                    // A new touch clears the baseline so the next two-finger move records it, and
                    // snapshots the scale that later ratios multiply.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        mStartDis = 0;
                        currentZoom = imageView.getScale();
                    }
                    if (event.getAction() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 2) {
                        float endX = event.getX(0) - event.getX(1);
                        float endY = event.getY(0) - event.getY(1);
                        float endDis = (float) Math.sqrt(endX * endX + endY * endY);
                        // The first two-finger move only records the spread; later moves scale by
                        // the ratio to it, for example a spread from 200 px to 300 px at scale 1.5
                        // gives 1.5 × 1.5 = 2.25.
                        if (mStartDis == 0) {
                            mStartDis = endDis;
                        } else {
                            float s = (endDis / mStartDis);
                            float zoom = s * currentZoom;
                            // endX + getX(1) equals getX(0), so the pivot is the first pointer's
                            // position.
                            imageView.scaleAt(zoom, endX + event.getX(1), endY + event.getY(1));
                        }
                    }
                }

                // Returning false lets the Gallery's own onTouchEvent still receive the event.
                return false;
            }
        });
    }

    //判断图片是否在边界内
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        View view = getSelectedView();
        if (view instanceof JallevioImageView) {
            imageView = (JallevioImageView) view;
            float[] m = new float[9];
            imageView.getImageMatrix().getValues(m);
            float currentImageWidth = imageView.getImageWidth() * imageView.getScale();
            float currentImageHeight = imageView.getImageHeight() * imageView.getScale();
            // An image that fits the screen at its current scale never pans, so the drag pages the
            // Gallery.
            if ((int) currentImageWidth <= Constants.getScreenWidth() && (int) currentImageHeight <= Constants.getScreenHeight()) {
                super.onScroll(e1, e2, distanceX, distanceY);
            } else {
                // MTRANS_X is the image's left offset inside the view, and endX its right edge at
                // the current scale.
                float startX = m[Matrix.MTRANS_X];
                float endX = startX + currentImageWidth;
                Rect rect = new Rect();
                imageView.getGlobalVisibleRect(rect);
                // Positive distanceX means the finger moved left. If the view is still shifted
                // right (rect.left > 0) or the image's right edge is already on screen, the
                // Gallery pages; otherwise the image pans.
                if (distanceX > 0) {
                    if (rect.left > 0) {
                        super.onScroll(e1, e2, distanceX, distanceY);
                    } else {
                        if (endX <= Constants.getScreenWidth()) {
                            super.onScroll(e1, e2, distanceX, distanceY);
                        } else {
                            imageView.translate(-distanceX, -distanceY);
                        }
                    }
                } else if (distanceX < 0) {
                    // For a rightward drag the image pans while its left edge is not past the
                    // view's left and rect.right is nonzero; otherwise the Gallery pages.
                    if (rect.right != 0 && !(startX > 0)) {
                        imageView.translate(-distanceX, -distanceY);
                    } else {
                        super.onScroll(e1, e2, distanceX, distanceY);
                    }
                }
            }

        } else {
            super.onScroll(e1, e2, distanceX, distanceY);
        }
        return false;
    }

    private boolean isScrollLeft(MotionEvent me1, MotionEvent me2) {
        Logger2.LOGGER.log((new Boolean(true)), TAG, "isScrollLeft[" + me1 + "]" + "[" + me2 + "]");
        float value = me1.getX();
        float value1 = me2.getX();
        // True when the finger ended further right than it began, which is mapped to the previous
        // item.
        return (value1 > value) ? true : false;

    }

    /**
     * Replaces the Gallery's momentum fling, so each fling moves exactly one item through a
     * simulated D-pad key.
     */
    @Override
    public boolean onFling(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
        Logger2.LOGGER.log((new Boolean(true)), TAG, "onFling[" + arg0 + "]" + "[" + arg1 + "]" + "[" + arg2 + "]" + "[" + arg3 + "]");
        if (isScrollLeft(arg0, arg1)) {
            onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
        } else {
            onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
        }
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event reaches the detector before any early return, so taps, double taps, long
        // presses and flings are seen even when the Gallery also handles the event.
        gestureScanner.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            View view = getSelectedView();
            if (view instanceof JallevioImageView) {
                imageView = (JallevioImageView) view;
                float currentImageWidth = imageView.getImageWidth() * imageView.getScale();
                float currentImageHeight = imageView.getImageHeight() * imageView.getScale();

                if ((int) currentImageWidth <= Constants.getScreenWidth() && (int) currentImageHeight <= Constants.getScreenHeight()) {
                    return super.onTouchEvent(event);
                }

                float[] m = new float[9];
                imageView.getImageMatrix().getValues(m);
                // MTRANS_Y is the image's top offset. For a 3000 px tall image on a 2000 px
                // screen, a top of 100 animates up by 100, and a bottom of 1900 animates down by
                // 100.
                float top = m[Matrix.MTRANS_Y];
                float bottom = top + currentImageHeight;
                if (top > 0) {
                    imageView.animateTranslate(-top, DURATION_MS);
                }
                Logger2.LOGGER.log(TAG, "bottom:" + bottom);
                if (bottom < Constants.getScreenHeight()) {
                    imageView.animateTranslate((Constants.getScreenHeight() - bottom), DURATION_MS);
                }
            }
        }

        return super.onTouchEvent(event);
    }

    class SimpleGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Only logs; it holds no state.
         */
        private SimpleGestureListener() {
            Logger2.LOGGER.log((new Boolean(true)), TAG + "$MySimpleGesture", "JallevioGallery$MySimpleGesture[" + JallevioGallery.this + "]");
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Logger2.LOGGER.log((new Boolean(true)), TAG + "$MySimpleGesture", "onSingleTapConfirmed[" + e + "]");
            // A confirmed single tap closes the hosting GalleryActivity.
            finishActivity();
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            Logger2.LOGGER.log((new Boolean(true)), TAG + "$MySimpleGesture", "onDoubleTap[" + e + "]");
            View view = getSelectedView();
            if (view instanceof JallevioImageView) {
                imageView = (JallevioImageView) view;
                // Math.round returns an int here, so dividing by 100 truncates; scales 1.37 and
                // 1.0 both give 1 and count as equal, which zooms to 4.
                if ((Math.round(imageView.getScale() * 100) / 100) != (Math.round(imageView.getScaleRate() * 100) / 100)) {
                    // A scale different from getScaleRate animates back to it, centred on the
                    // screen.
                    imageView.animateScale(imageView.getScaleRate(), Constants.getScreenWidth() / 2.0F, Constants.getScreenHeight() / 2.0F, DURATION_MS);
                } else {
                    imageView.animateScale(4.0F, Constants.getScreenWidth() / 2.0F, Constants.getScreenHeight() / 2.0F, DURATION_MS);
                }
            }
            // Returning true consumes the double tap.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Logger2.LOGGER.log((new Boolean(true)), TAG + "$MySimpleGesture", "onFling[" + e1 + "]"
                    + "[" + e2 + "]" + "[" + velocityX + "]" + "[" + velocityY + "]");
            float distanceX = e1.getX() - e2.getX();
            float distanceY = e1.getY() - e2.getY();
            // A fling that moved less than scrollDis on both axes and had velocity below four
            // times scrollDis on both is treated as a tap and closes the activity.
            if (Math.abs(distanceX) < scrollDis &&
                    Math.abs(distanceY) < scrollDis &&
                    Math.abs(velocityX) < (scrollDis * 4) &&
                    Math.abs(velocityY) < (scrollDis * 4)) {
                finishActivity();
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }


        @Override
        public void onLongPress(MotionEvent e) {
            Logger2.LOGGER.log(TAG + "$MySimpleGesture", "onLongPress", "[" + e + "]");
            Logger2.LOGGER.log(TAG, "长按事件");
            // Uses the imageView field, which is whatever selected JallevioImageView a handler
            // last saw.
            LongPressDialog longPressDialog = new LongPressDialog(mContext, imageView, activityDialogShowChangeListener);
            longPressDialog.show();
            super.onLongPress(e);
        }
    }

    private void finishActivity() {
        Logger2.LOGGER.log(TAG, "finishActivity");
        // Does nothing unless the view was created with a GalleryActivity as its context.
        if (null != mContext) {
            if (mContext instanceof GalleryActivity) {
                GalleryActivity activity = ((GalleryActivity) mContext);
                activity.finish();
            }
        }
    }
}
