/*
 * Adds swipe-down-to-dismiss to a zoomable image on top of PhotoViewAttacher's touch handling.
 * onTouch sends single-finger events to handleTouchEvent while the zoom stays within 0.1 of 1.
 * ACTION_DOWN records the start point, handleMove shrinks the view and drags it with the finger
 * once a downward swipe begins, and handleUp may animate it back through DragRestoreListener. Drag
 * stages are posted to the EventBus as BEGIN, MOVE and END events. ACTION_DOWN must come first,
 * since every move is measured from downX and downY.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.JallevioPhotoView;
import com.jallevio.client.product.R;
import com.jallevio.client.product.fragment.GalleryActivity;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class GalleryDragDismissListener extends PhotoViewAttacher {
    public static final String TAG = GalleryDragDismissListener.class.getSimpleName();
    /**
     * Held weakly, and read only by init, which runs during construction while the caller still
     * holds the view.
     */
    public WeakReference<ImageView> imageView;
    /**
     * Action of the previous event, saved at the end of onTouch for shouldStartDrag to compare
     * against; -1 matches no MotionEvent action.
     */
    public int lastAction = -1;
    /**
     * Pointer count of the previous event; a change from 1 to 2 means a second finger landed and
     * sets needsRestore.
     */
    public int lastPointerCount = 0;
    /**
     * Raw screen coordinates of ACTION_DOWN, truncated to whole pixels; drag offset and progress
     * are measured from them.
     */
    public float downX;
    public float downY;
    /**
     * Set on the first accepted move and cleared in onTouch on ACTION_UP or ACTION_CANCEL; while
     * set, onTouch consumes events instead of passing them to PhotoViewAttacher.
     */
    public boolean dragging;
    /**
     * Stays 1.0 unless the view is a JallevioPhotoView. computeScaledHeight divides screenWidth by
     * it.
     */
    public double ratio = 1.0;
    /**
     * Both screen sizes are read once in init and not refreshed afterwards.
     */
    public int screenHeight;
    public int screenWidth;
    /**
     * Set when a second finger joins a one-finger gesture; handleUp clears it when it snaps a
     * near-1 zoom back to 1.
     */
    public boolean needsRestore;
    /**
     * Raw position of the previous handled event, so handleMove shifts the view by the per-event
     * delta.
     */
    public float lastX;
    public float lastY;
    /**
     * View height captured on the first ACTION_DOWN only, while it is still 0; DragRestoreListener
     * uses it for its target top.
     */
    public float measuredHeight;

    public GalleryDragDismissListener(ImageView imageView) {
        super(imageView);
        this.imageView = new WeakReference<>(imageView);
        init();
    }

    /**
     * Takes the aspect ratio only from a JallevioPhotoView; any other ImageView keeps 1.0, making
     * the scaled height equal to the screen width.
     */
    public final void init() {
        ImageView imageView = this.imageView.get();
        if (imageView instanceof JallevioPhotoView) {
            ratio = ((JallevioPhotoView) imageView).getRatio();
        }
        screenWidth = BaseUtils.getDialogWidth(JallevioFrameworkApplication.getInstance2());
        screenHeight = BaseUtils.getWindowHeight(JallevioFrameworkApplication.getInstance2());
    }

    /**
     * Switches between two layouts. useFixedSize gives a box screenWidth wide and
     * computeScaledHeight high at the given margins on color_c33. Otherwise the view becomes
     * MATCH_PARENT, centred in its parent, on a transparent background. Views whose params are not
     * RelativeLayout ones are left alone.
     */
    public final void changeLayout(View view, boolean useFixedSize, int leftMargin, int topMargin, MotionEvent motionEvent) {
        if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            LogManager.LogFacade.logDebug(TAG + "lyh_changeLayout0", leftMargin + "===" + topMargin + "==width=" + layoutParams.width + "height=" + layoutParams.height + "v=" + view.getScaleX());
            // A restore request is ignored when the view has a positive explicit width matching
            // neither fixed dimension; MATCH_PARENT is -1 and fails the width > 0 test, so a
            // full-size view goes on.
            if (layoutParams.width != screenWidth && layoutParams.height != computeScaledHeight() && !useFixedSize && layoutParams.width > 0) {
                return;
            }
            // Does nothing if the fixed box is already in place, so repeated handleMove calls keep
            // the position set by view.layout instead of resetting margins; a restore always
            // rebuilds the params.
            if (layoutParams.width != screenWidth || layoutParams.height != computeScaledHeight() || !useFixedSize) {
                if (useFixedSize) {
                    int scaledHeight = computeScaledHeight();
                    layoutParams.width = screenWidth;
                    layoutParams.height = scaledHeight;
                    layoutParams.leftMargin = leftMargin;
                    layoutParams.topMargin = topMargin;
                    view.setLayoutParams(layoutParams);
                    view.setBackground(view.getContext().getResources().getDrawable(R.color.color_c33));
                } else {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    view.setLayoutParams(params);
                    view.setBackground(view.getContext().getResources().getDrawable(R.color.transparent));
                }
                // In the restore case this logs the old params object, not the new one.
                LogManager.LogFacade.logDebug(TAG + "lyh_changeLayout", leftMargin + "===" + topMargin + "==width=" + layoutParams.width + "height=" + layoutParams.height);
            }
        }
    }

    /**
     * Called on each ACTION_MOVE. Once shouldStartDrag accepts, it puts the view in the fixed box,
     * moves it by the finger's delta, and scales it by the share of fingerToBottomHeight
     * travelled. Example: offsetY 450 of 2250 gives progress 0.2 and scale 0.8.
     */
    public final void handleMove(View view, MotionEvent motionEvent, float fingerToBottomHeight) {
        if (shouldStartDrag(motionEvent, motionEvent.getRawY() - downY, Math.abs(motionEvent.getRawX() - downX))) {
            // Top margin centres the box vertically: screenHeight 2000 and scaled height 1080 give
            // 1000 - 540 = 460.
            changeLayout(view, true, 0, (screenHeight / 2) - (computeScaledHeight() / 2), motionEvent);
            float dx = (float) ((int) motionEvent.getRawX()) - lastX;
            float dy = (float) ((int) motionEvent.getRawY()) - lastY;
            float left = view.getLeft() + dx;
            float right = ((float) view.getWidth()) + left;
            float top = view.getTop() + dy;
            float bottom = ((float) view.getHeight()) + top;
            // Sets the bounds directly, shifting the view while keeping its current width and
            // height.
            view.layout((int) left, (int) top, (int) right, (int) bottom);
            LogManager.LogFacade.logDebug(TAG + "lyhLayout", "left=" + left + "top=" + top + "right=" + right + "top=" + bottom + "wid=" + view.getWidth() + "hei=" + view.getHeight());
            lastX = (float) ((int) motionEvent.getRawX());
            lastY = (float) ((int) motionEvent.getRawY());
            float offsetY = ((float) ((int) motionEvent.getRawY())) - downY;
            float progress = offsetY / fingerToBottomHeight;
            // min caps the scale at 1 when the finger is above its start point, and such upward
            // moves are reported with scale 1 and are not applied.
            float scale = Math.min(1.0f - progress, 1.0f);
            LogManager.LogFacade.logDebug(TAG + "lyhTouch", "left=" + view.getLeft() + "bottom=" + view.getBottom() + "right=" + view.getRight() + "top=" + view.getTop() + "dx=" + dx + "dy=" + dy + "scale=" + scale);
            if (offsetY > 0.0f) {
                view.setScaleX(scale);
                view.setScaleY(scale);
            } else {
                scale = 1.0f;
            }
            ViewPagerDragEvent dragEvent;
            // The first accepted move posts only BEGIN with zero values and returns; the scale is
            // already applied, but MOVE events start with the next move.
            if (!dragging) {
                dragEvent = new ViewPagerDragEvent(0.0f, 0.0f, 0.0f, GalleryActivity.ViewPagerDragAnimateEventType.BEGIN, view);
                EventBus.getDefault().post(dragEvent);
                dragging = true;
                return;
            }
            dragEvent = new ViewPagerDragEvent(scale, scale, progress, GalleryActivity.ViewPagerDragAnimateEventType.MOVE, view);
            EventBus.getDefault().post(dragEvent);
        }
    }

    /**
     * Runs on ACTION_UP or ACTION_CANCEL. It recomputes scale and progress from the final position
     * and posts END if a drag was active. It then either restores a slightly-off zoom after a
     * pinch, or animates a short drag back.
     */
    public final void handleUp(View view, MotionEvent motionEvent, float fingerToBottomHeight) {
        float offsetY = ((float) ((int) motionEvent.getRawY())) - downY;
        float scale;
        if (offsetY > 0.0f) {
            scale = 1.0f - offsetY / fingerToBottomHeight;
        } else {
            scale = 1.0f;
        }
        float progress = offsetY / fingerToBottomHeight;
        if (dragging) {
            ViewPagerDragEvent dragEvent = new ViewPagerDragEvent(scale, scale, progress, GalleryActivity.ViewPagerDragAnimateEventType.END, view);
            EventBus.getDefault().post(dragEvent);
        }
        LogManager.LogFacade.logDebug(TAG + "lyh", scale + "=" + progress);
        // Taken only after a pinch (needsRestore) that left the zoom between 0.001 and 0.1 from 1.
        // It sets the zoom to 1, then switches back to the full layout 300 ms later.
        double scaleOffset = Math.abs(getScale() - 1.0f);
        if (scaleOffset < 0.1d && scaleOffset > 0.001d && needsRestore) {
            needsRestore = false;
            setScale(1.0f, motionEvent.getX(), motionEvent.getY(), true);
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    applyLayout(GalleryDragDismissListener.this, view, false, 0, 0, motionEvent);
                }
            }, 300);
        } else if (dragging) {
            // Short downward drags spring back: offsetY 300 of 2250 gives scale 0.867, inside
            // (0.82, 1); longer ones get no animation here. Upward drags have scale 1 and spring
            // back while within 0.27333334 of fingerToBottomHeight.
            if (scale > 0.82f && scale < 1.0f && progress > 0.0f) {
                animateBack(view, motionEvent, scale, progress);
            } else if (Math.abs(progress) <= 0.27333334f && scale == 1.0f && progress <= 0.0f) {
                animateBack(view, motionEvent, scale, progress);
            }
        }
    }

    public final void handleTouchEvent(View view, MotionEvent motionEvent, float fingerToBottomHeight) {
        // Only single-pointer events are handled.
        if (motionEvent.getPointerCount() == 1) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                lastX = (float) ((int) motionEvent.getRawX());
                downX = lastX;
                lastY = (float) ((int) motionEvent.getRawY());
                downY = lastY;
                if (measuredHeight == 0.0f) {
                    measuredHeight = (float) view.getMeasuredHeight();
                }
            } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                handleMove(view, motionEvent, fingerToBottomHeight);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                handleUp(view, motionEvent, fingerToBottomHeight);
            }
        }
    }

    /**
     * Accepts when the previous event had the same action or was ACTION_DOWN (0), and either a
     * drag is running or the finger moved more than 5 dp down and less sideways than down.
     * Example: where 5 dp is 15 px, 40 px down and 10 px sideways qualifies.
     */
    public final boolean shouldStartDrag(MotionEvent motionEvent, float offsetY, float offsetX) {
        boolean shouldStart = (lastAction == motionEvent.getAction() || lastAction == 0) && ((offsetY > ((float) BaseUtils.dpToPx(AppGlobals.getApplication(), 5.0f)) && offsetX < offsetY) || dragging);
        return shouldStart;
    }

    /**
     * Animates the left edge from its current value to 0 over 300 ms; DragRestoreListener derives
     * top and scale from that single value. Returns at once when the top edge is already 0.
     */
    public final void animateBack(View view, MotionEvent motionEvent, float scale, float progress) {
        LogManager.LogFacade.logDebug("lyhLayout2", view.getLeft() + "==" + view.getTop());
        if (view.getTop() == 0) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        float left = (float) view.getLeft();
        // A start of 0 would make DragRestoreListener divide 0 by 0 and get NaN, so 3 px gives the
        // animation a range.
        if (((double) Math.abs(left)) == 0.0d) {
            left = 3.0f;
        }
        ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{left, 0.0f});
        ofFloat.setDuration(300);
        ofFloat.addUpdateListener(new DragRestoreListener(view, left, motionEvent));
        animatorSet.play(ofFloat);
        animatorSet.start();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        LogManager.LogFacade.logDebug(TAG + "lyhonTouch", motionEvent.getRawX() + "===" + motionEvent.getRawY() + "eventtype=" + motionEvent.getAction() + "scale=" + getScale() + "finger=" + BaseUtils.dpToPx(AppGlobals.getApplication(), 160.0f));
        // Distance the finger may travel before progress reaches 1: the space below the down point
        // plus 250 dp. On ACTION_DOWN this still uses the previous downY, but DOWN does not use
        // the value.
        float fingerToBottomHeight = (((float) this.screenHeight) - this.downY) + ((float) BaseUtils.dpToPx(AppGlobals.getApplication(), 250.0f));
        Context context = view.getContext();
        if (context instanceof GalleryActivity) {
            // While a dialog is shown, or the menu is hidden at index 0, events are consumed with
            // no drag, no zoom and no update of lastAction.
            if (((GalleryActivity) context).getMActivityDialogIsShow() || (((GalleryActivity) context).isMenuHidden() && ((GalleryActivity) context).getCurrentIndex() == 0)) {
                return true;
            }
        }
        // Near zoom 1 the drag logic runs. Otherwise the event goes on to super.onTouch, unless a
        // drag is already active.
        if (Math.abs(getScale() - 1.0f) < 0.1) {
            handleTouchEvent(view, motionEvent, fingerToBottomHeight);
        }
        // Saved after handleTouchEvent, so shouldStartDrag always sees the previous event's
        // action.
        lastAction = motionEvent.getAction();
        int previousPointerCount = this.lastPointerCount;
        if (previousPointerCount == 1 && motionEvent.getPointerCount() == 2) {
            this.needsRestore = true;
        }
        this.lastPointerCount = motionEvent.getPointerCount();
        // Exposes the drag state to other code as a string tag on the view.
        view.setTag(this.dragging ? "bBeginDrag=1" : "bBeginDrag=0");
        // An active drag consumes the event so PhotoViewAttacher does not act on it too; the flag
        // is cleared only after handleUp has read it.
        if (this.dragging) {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                this.dragging = false;
            }
            return true;
        }
        return super.onTouch(view, motionEvent);
    }

    /**
     * Static bridges that give the delayed Runnable and DragRestoreListener access to this
     * listener's state.
     */
    public static void applyLayout(GalleryDragDismissListener listener, View view, boolean useFixedSize, int leftMargin, int topMargin, MotionEvent motionEvent) {
        listener.changeLayout(view, useFixedSize, leftMargin, topMargin, motionEvent);
    }

    public static float getMeasuredHeight(GalleryDragDismissListener listener) {
        return listener.measuredHeight;
    }

    public static int getScreenHeight(GalleryDragDismissListener listener) {
        return listener.screenHeight;
    }

    public static int getScaledHeight(GalleryDragDismissListener listener) {
        return listener.computeScaledHeight();
    }

    public static int getScreenWidth(GalleryDragDismissListener listener) {
        return listener.screenWidth;
    }

    /**
     * Height of a screen-wide image at the view's ratio: 1080 / 1.5 = 720; with the default ratio
     * of 1.0 it equals screenWidth.
     */
    public final int computeScaledHeight() {
        return (int) (((double) screenWidth) / ratio);
    }

    /**
     * Update listener for animateBack: the animated left edge drives top and scale as well, so all
     * three reach their targets together.
     */
    public class DragRestoreListener implements ValueAnimator.AnimatorUpdateListener {

        /**
         * Top and scale captured when animateBack creates the listener; each frame interpolates
         * away from them.
         */
        public float startTop;
        public float startScale;
        public float startLeft;
        public View view;
        /**
         * Target top is half the gap between the measured and screen heights plus the fixed box's
         * centring offset; heights 2000 and 2000 with scaled height 1080 give 0 + 460 = 460.
         */
        public float targetY;
        public MotionEvent event;


        public DragRestoreListener(View view, float startLeft, MotionEvent event) {
            this.view = view;
            this.startLeft = startLeft;
            this.event = event;
            startTop = view.getTop();
            startScale = view.getScaleY();
            targetY = ((getMeasuredHeight(GalleryDragDismissListener.this) - getScreenHeight(GalleryDragDismissListener.this)) / 2.0f)
                    + (float) (getScreenHeight(GalleryDragDismissListener.this) / 2 - getScaledHeight(GalleryDragDismissListener.this) / 2);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            float valueLeft = valueAnimator.getAnimatedValue() instanceof Float ? (Float) valueAnimator.getAnimatedValue() : 0.0f;
            // Distance already travelled by the left edge; divided by |startLeft| it runs from 0
            // to 1. Example: startLeft 120 and value 60 give 0.5, start top 900 toward 460 gives
            // 680, and start scale 0.8 gives 0.9.
            float currentLeft = Math.abs(startLeft) - Math.abs(valueLeft);
            float valueTop = targetY + ((startTop - targetY) * (1.0f - (currentLeft / Math.abs(startLeft))));
            float valueRight = ((float) getScreenWidth(GalleryDragDismissListener.this)) + valueLeft;
            float valueBottom = ((float) getScaledHeight(GalleryDragDismissListener.this)) + valueTop;

            // The view keeps the fixed box size, screenWidth by scaled height, while it moves.
            this.view.layout((int) valueLeft, (int) valueTop, (int) valueRight, (int) valueBottom);
            float scale = ((1.0f - startScale) * (currentLeft / Math.abs(startLeft))) + startScale;
            LogManager.LogFacade.logDebug("lyh_values",
                    valueLeft + "=" + valueTop + "preValue=" + this.startLeft
                            + "scale=" + scale + "preScale=" + this.startScale
                            + "preYValue=" + this.startTop + "toValue=" + this.targetY);

            // The NaN check comes after layout, so it skips only the scaling and the final
            // restore.
            if (Float.isNaN(valueTop)) {
                LogManager.LogFacade.logDebug("lyh_values3",
                        valueLeft + "=" + valueTop + "=" + this.targetY + "="
                                + this.startTop + "=" + currentLeft);
                return;
            }

            if (scale > 0.0f) {
                this.view.setScaleY(scale);
                this.view.setScaleX(scale);
            }

            // When the animated left reaches 0, the view returns to the full MATCH_PARENT layout.
            if (valueLeft == 0.0f) {
                changeLayout(this.view, false, 0, 0, this.event);
            }
        }
    }
}
