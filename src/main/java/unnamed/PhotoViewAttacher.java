/*
 * Keeps two matrices: baseMatrix fits the drawable to the padded view for the chosen scale type,
 * and suppMatrix holds the user's zoom, pan and rotation. Touches go to the scale detector first,
 * then to the gesture detector. Each change to suppMatrix passes through checkAndDisplayMatrix,
 * which pulls the picture back into bounds and pushes the combined matrix to the view. update
 * rebuilds the base on a layout or scale type change, so a new size starts again at the fit.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Zoom, pan and rotation for one ImageView (CustomPhotoView, JallevioPhotoView): pinch and double
 * tap scale the picture between the minimum, medium and maximum scale, a drag moves a zoomed
 * picture inside its bounds, and taps and long presses go to the listeners the view was given.
 * The view draws through getImageMatrix, the base matrix of the scale type times the user's
 * changes, so the view must draw in ScaleType.MATRIX. Written from its callers.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {
    /**
     * Default zoom bounds in units of the fit: 1 is the fitted picture, the medium step is 75%
     * larger, and the maximum is three times the fit.
     */
    private static final float DEFAULT_MIN_SCALE = 1.0f;
    private static final float DEFAULT_MID_SCALE = 1.75f;
    private static final float DEFAULT_MAX_SCALE = 3.0f;
    /**
     * Length in milliseconds of the animated zoom that setScale runs and that double tap uses.
     */
    private static final long ZOOM_DURATION = 200L;

    private final ImageView imageView;
    /**
     * Fit of the drawable to the view for scaleType; only updateBaseMatrix changes it.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * The user's zoom, pan and rotation, applied after the base fit; reset each time the base is
     * rebuilt.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Reused as the output of getImageMatrix and overwritten on each call, so a caller that keeps
     * it sees later changes.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * Reused by getDisplayRect to avoid an allocation on each touch; the next call overwrites the
     * rect it returned.
     */
    private final RectF displayRect = new RectF();
    private final float[] matrixValues = new float[9];
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    /**
     * Zoom bounds read by pinch, double tap, setScale and the snap-back on release.
     */
    private float minScale = DEFAULT_MIN_SCALE;
    private float midScale = DEFAULT_MID_SCALE;
    private float maxScale = DEFAULT_MAX_SCALE;
    /**
     * Fit used for the base matrix; MATRIX is never stored here.
     */
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    private View.OnClickListener onClickListener;
    private View.OnLongClickListener onLongClickListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        // Replaces any touch listener the view had; taps reach the view's callers only through the
        // listeners set here.
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(),
            new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    float factor = detector.getScaleFactor();
                    if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                        // A degenerate span can give a NaN or infinite factor, and posting it
                        // would fill the matrix with NaN.
                        return false;
                    }
                    float scale = getScale();
                    // Zooming in stops once scale reaches maxScale, and zooming out once it
                    // reaches half of minScale. A single step can pass a bound, and a pinch can
                    // end below the minimum, which onTouch animates back. At 0.5 with minScale 1,
                    // a factor of 0.9 is refused and 1.1 is applied.
                    if ((scale < maxScale || factor < 1f) && (scale > minScale / 2f || factor > 1f)) {
                        suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                        checkAndDisplayMatrix();
                    }
                    return true;
                }
            });
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // During a pinch, focus movement belongs to the scale detector, so the picture is
                // not dragged as well.
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                // Scroll distances are the finger's movement reversed: a finger moving right by 10
                // gives distanceX -10, which shifts the picture right by 10.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                checkAndDisplayMatrix();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (onLongClickListener != null) {
                    onLongClickListener.onLongClick(PhotoViewAttacher.this.imageView);
                }
            }
        });
        // Installs the default tap handling; it must run after gestureDetector is assigned.
        setOnDoubleTapListener(null);
        // Fits any drawable already set; while the view has no size, both matrices stay identity
        // until a layout change calls update.
        update();
    }

    /**
     * A null listener restores the default: a single tap is a click, a double tap steps the zoom
     * from below medium to medium, then to maximum, then back to minimum.
     */
    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        if (listener != null) {
            gestureDetector.setOnDoubleTapListener(listener);
            return;
        }
        gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onClickListener != null) {
                    onClickListener.onClick(imageView);
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // With the default bounds, 1.0 goes to 1.75, 1.75 to 3.0, and 3.0 back to 1.0; a
                // pinch left at 2.0 goes to 3.0.
                float scale = getScale();
                if (scale < midScale) {
                    setScale(midScale, e.getX(), e.getY(), true);
                } else if (scale < maxScale) {
                    setScale(maxScale, e.getX(), e.getY(), true);
                } else {
                    setScale(minScale, e.getX(), e.getY(), true);
                }
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });
    }

    public void setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        onLongClickListener = listener;
    }

    public float getMinimumScale() {
        return minScale;
    }

    public void setMinimumScale(float minimumScale) {
        minScale = minimumScale;
    }

    public float getMediumScale() {
        return midScale;
    }

    public float getMaximumScale() {
        return maxScale;
    }

    /**
     * The user's zoom on top of the scale type's fit: 1 is the picture as the scale type shows it.
     */
    public float getScale() {
        // Takes the length of the first column of scale and skew, so rotation does not change the
        // result: at 90 degrees with zoom 2, scaleX is 0 and skewY is 2, which gives 2.
        suppMatrix.getValues(matrixValues);
        float scaleX = matrixValues[Matrix.MSCALE_X];
        float skewY = matrixValues[Matrix.MSKEW_Y];
        return (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
    }

    /**
     * Scales to the given zoom around the focal point, animated or at once. Values outside the
     * minimum and maximum scale are ignored.
     */
    public void setScale(float scale, final float focalX, final float focalY, boolean animate) {
        if (scale < minScale || scale > maxScale) {
            return;
        }
        if (!animate) {
            // setScale replaces the whole supplementary matrix, dropping any pan and rotation,
            // before the bounds check.
            suppMatrix.setScale(scale, scale, focalX, focalY);
            checkAndDisplayMatrix();
            return;
        }
        // Each frame divides the animated target by the current zoom and posts that ratio, so the
        // last frame lands on the target even though each step scales the matrix as it stands: at
        // 1.0 with target 1.75, a frame value of 1.3 posts 1.3.
        ValueAnimator animator = ValueAnimator.ofFloat(getScale(), scale);
        animator.setDuration(ZOOM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float target = (Float) animation.getAnimatedValue();
                float factor = target / getScale();
                suppMatrix.postScale(factor, factor, focalX, focalY);
                checkAndDisplayMatrix();
            }
        });
        animator.start();
    }

    public void setRotationTo(float degrees) {
        // Replaces the supplementary matrix with a pure rotation around the origin, so any zoom
        // and pan are lost; the modulo turns 450 into 90.
        suppMatrix.setRotate(degrees % 360);
        checkAndDisplayMatrix();
    }

    public void setRotationBy(float degrees) {
        // Adds to the current rotation around the origin; the bounds check then shifts the picture
        // back into view.
        suppMatrix.postRotate(degrees % 360);
        checkAndDisplayMatrix();
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    /**
     * MATRIX is the view's own drawing mode and is not a fit, so it is ignored here.
     */
    public void setScaleType(ImageView.ScaleType scaleType) {
        // Setting the current type again does nothing, so the user's zoom survives; a new type
        // rebuilds the fit and resets the zoom.
        if (scaleType == null || scaleType == ImageView.ScaleType.MATRIX || scaleType == this.scaleType) {
            return;
        }
        this.scaleType = scaleType;
        update();
    }

    public Matrix getImageMatrix() {
        // Base first, then supplementary: postConcat applies the user's changes in view space
        // after the fit.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    /**
     * Refits the drawable to the view for the scale type and drops the user's zoom; called when
     * the drawable or the view size changes.
     */
    public void update() {
        updateBaseMatrix(imageView.getDrawable());
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // With no drawable the touch is not taken, so the view's own handling runs.
        if (imageView.getDrawable() == null) {
            return false;
        }
        // Both detectors see every event; the scale detector goes first, so onScroll can check
        // isInProgress for the same event.
        boolean handled = scaleDetector.onTouchEvent(event);
        handled = gestureDetector.onTouchEvent(event) || handled;
        int action = event.getActionMasked();
        // On release, a pinch that ended below the minimum animates back to it around the
        // picture's centre.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && getScale() < minScale) {
            RectF rect = getDisplayRect();
            if (rect != null) {
                setScale(minScale, rect.centerX(), rect.centerY(), true);
            }
        }
        if (view.getParent() != null) {
            // A zoomed picture keeps the drag to itself; at the fit scale a pager may take it.
            view.getParent().requestDisallowInterceptTouchEvent(getScale() > minScale);
        }
        // Claiming ACTION_DOWN keeps the rest of the gesture coming to this listener, even when
        // neither detector handled the down event.
        return handled || action == MotionEvent.ACTION_DOWN;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
        int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a real change of bounds refits; a layout pass at the same bounds keeps the user's
        // zoom.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            update();
        }
    }

    private RectF getDisplayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        // Maps the drawable's intrinsic rectangle through the full matrix to find where it is
        // drawn.
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(displayRect);
        return displayRect;
    }

    /**
     * Keeps a picture larger than the view from leaving a gap at an edge, and centres one that is
     * smaller.
     */
    private void checkAndDisplayMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            // The padding is taken off, so this is the same area the base fit used.
            int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
            int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
            float deltaX = boundsDelta(rect.left, rect.right, viewWidth);
            float deltaY = boundsDelta(rect.top, rect.bottom, viewHeight);
            // The correction goes into suppMatrix, so it stays in place for the next gesture.
            suppMatrix.postTranslate(deltaX, deltaY);
        }
        imageView.setImageMatrix(getImageMatrix());
    }

    /**
     * Returns the shift along one axis. A picture that fits is centred: size 200 starting at 50 in
     * a 400 view gives 200 minus 50, so 50. A larger picture is pushed to close a gap: a start of
     * 30 gives -30, and an end of 350 in a 400 view gives 50.
     */
    private static float boundsDelta(float start, float end, int viewSize) {
        float size = end - start;
        if (size <= viewSize) {
            return (viewSize - size) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }

    private void updateBaseMatrix(Drawable drawable) {
        // Both matrices are reset, so the new fit starts with no user change.
        baseMatrix.reset();
        suppMatrix.reset();
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        // Without a drawable, a measured view or a known intrinsic size no fit can be computed, so
        // the identity matrix is shown.
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0
            || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            imageView.setImageMatrix(getImageMatrix());
            return;
        }
        float drawableWidth = drawable.getIntrinsicWidth();
        float drawableHeight = drawable.getIntrinsicHeight();
        float widthScale = viewWidth / drawableWidth;
        float heightScale = viewHeight / drawableHeight;
        RectF source = new RectF(0, 0, drawableWidth, drawableHeight);
        RectF target = new RectF(0, 0, viewWidth, viewHeight);
        if (scaleType == ImageView.ScaleType.CENTER) {
            // CENTER does not scale; it only centres the picture, so a picture 100 wide in a 300
            // view moves right by 100.
            baseMatrix.postTranslate((viewWidth - drawableWidth) / 2f, (viewHeight - drawableHeight) / 2f);
        } else if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            // The larger ratio fills the view and crops the other axis: 200x100 in 400x400 gives
            // max(2, 4) = 4, so 800x400, shifted by -200 horizontally.
            float scale = Math.max(widthScale, heightScale);
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2f, (viewHeight - drawableHeight * scale) / 2f);
        } else if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            // The ratio is capped at 1, so a picture smaller than the view keeps its size and is
            // only centred.
            float scale = Math.min(1.0f, Math.min(widthScale, heightScale));
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2f, (viewHeight - drawableHeight * scale) / 2f);
        } else if (scaleType == ImageView.ScaleType.FIT_START) {
            baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.START);
        } else if (scaleType == ImageView.ScaleType.FIT_END) {
            baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.END);
        } else if (scaleType == ImageView.ScaleType.FIT_XY) {
            baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.FILL);
        } else {
            // Any other type, FIT_CENTER included, scales the whole picture to fit and centres it.
            baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
        }
        // Shows the new fit through the same bounds check as every other change.
        checkAndDisplayMatrix();
    }
}
