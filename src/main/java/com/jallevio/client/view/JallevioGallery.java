/*
 * A Gallery that shares horizontal drags between paging and panning a zoomed image. When the
 * selected child is a ZoomImageView scaled beyond the screen, onScroll pans the image until the
 * edge being dragged toward is on screen, then hands the drag to the Gallery; any other child
 * scrolls normally. On finger lift, onTouchEvent shifts a tall zoomed image vertically so no gap
 * shows above or below it. Flings become one left or right key press each. The imageView field is
 * reassigned from getSelectedView before every use.
 */
package com.jallevio.client.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

import com.jallevio.client.service.Logger;
import com.jallevio.client.utils.constants.Constants;

public class JallevioGallery extends Gallery
{
    private static final String TAG = "JallevioGallery";

    /**
     * Receives every event passed to onTouchEvent, but its listener overrides nothing, so it
     * reacts to no gesture.
     */
    private GestureDetector gestureScanner = new GestureDetector(new GalleryGestureListener());

    ZoomImageView imageView;

    private static final float DURATION_MS = 200;

    public JallevioGallery(Context context)
    {
        super(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    public JallevioGallery(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Only this constructor installs the touch listener; because that listener returns false,
        // events still reach onTouchEvent.
        setOnTouchListener(new GalleryTouchListener());
    }

    public JallevioGallery(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    private class GalleryGestureListener extends GestureDetector.SimpleOnGestureListener
    {
    }

    /**
     * True when the finger ended right of where it started: e1.x 100, e2.x 300 gives true, so
     * onFling sends DPAD_LEFT and the gallery moves toward the previous item.
     */
    private boolean isScrollLeft(MotionEvent e1, MotionEvent e2)
    {
        float lastX = e1.getX();
        float currentX = e2.getX();
        return currentX > lastX;
    }

    /**
     * super.onFling is never called, so the Gallery's own fling animation does not run; each fling
     * is turned into one key press instead.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        if (isScrollLeft(e1, e2))
        {
            onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
        }
        else
        {
            onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);

        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        View childAt = getSelectedView();
        if (childAt instanceof ZoomImageView)
        {
            imageView = (ZoomImageView)childAt;
            Rect rectLimit = null;
            // In a 3x3 matrix's value array, index 2 is the x translation, which here is the
            // image's left edge in view coordinates.
            float[] fl = new float[9];
            imageView.getImageMatrix().getValues(fl);
            float valueX = fl[2];
            float imageWidth = imageView.getImageWidth() * imageView.getScale();
            float imageHeight = imageView.getImageHeight() * imageView.getScale();
            // An image that fits the screen in both width and height has nothing to pan, so the
            // drag pages the gallery as usual.
            if ((int)imageWidth <= Constants.getScreenWidth() && (int)imageHeight <= Constants.getScreenHeight())
            {
                super.onScroll(e1, e2, distanceX, distanceY);
            }
            else
            {
                float left = valueX;
                float right = left + imageWidth;
                rectLimit = new Rect();
                imageView.getGlobalVisibleRect(rectLimit);
                // A positive distanceX means the finger moves left. If the view is shifted right
                // on screen, the gallery keeps scrolling. Otherwise it pans until the image's
                // right edge is on screen. Example: screen 720, left -100, width 1000 gives right
                // 900 > 720, so the image pans.
                if (distanceX > 0)
                {
                    if (rectLimit.left > 0)
                    {
                        super.onScroll(e1, e2, distanceX, distanceY);
                    }
                    else
                    {
                        if (right <= Constants.getScreenWidth())
                        {
                            super.onScroll(e1, e2, distanceX, distanceY);
                        }
                        else
                        {
                            imageView.translate(-distanceX, -distanceY);
                        }
                    }
                }
                else
                {
                    // Finger moving right: the image pans while its left edge is at or past the
                    // screen's left side, then the gallery takes over. When distanceX is exactly 0
                    // neither branch runs, so a purely vertical drag moves nothing.
                    if (distanceX < 0)
                    {
                        if (rectLimit.right != 0)
                        {
                            if (!(left > 0))
                            {
                                imageView.translate(-distanceX, -distanceY);
                            }
                            else
                            {
                                super.onScroll(e1, e2, distanceX, distanceY);
                            }
                        }
                        else
                        {
                            super.onScroll(e1, e2, distanceX, distanceY);
                        }
                    }
                }
            }
        }
        else
        {
            super.onScroll(e1, e2, distanceX, distanceY);
        }

        return false;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event)
    {
        gestureScanner.onTouchEvent(event);
        // Only on lift is the vertical position corrected, and only for an image larger than the
        // screen.
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            View childAt = getSelectedView();
            if (childAt instanceof ZoomImageView)
            {
                imageView = (ZoomImageView)childAt;
                float imageWidth = imageView.getImageWidth() * imageView.getScale();
                float imageHeight = imageView.getImageHeight() * imageView.getScale();
                if ((int)imageWidth <= Constants.getScreenWidth() && (int)imageHeight <= Constants.getScreenHeight())
                {
                    return super.onTouchEvent(event);
                }
                float[] fl = new float[9];
                imageView.getImageMatrix().getValues(fl);
                // Index 5 of the matrix values is the y translation, the image's top edge; bottom
                // is computed from it before either shift is applied.
                float top = fl[5];
                float bottom = top + imageHeight;
                if (top > 0)
                {
                    imageView.translateY(-top);
                }
                Logger.i(TAG, "bottom:" + bottom);
                if (bottom < Constants.getScreenHeight())
                {
                    imageView.translateY(Constants.getScreenHeight() - bottom);
                }

            }
        }
        // Every event, corrected or not, still goes through the Gallery's own handling.
        return super.onTouchEvent(event);
    }

    private class GalleryTouchListener implements OnTouchListener
    {
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            return false;
        }
    }
}
