/*
 * Contract for a scrollable content wrapper. It is bound to a RefreshKernel, a header and a
 * content view, takes a ScrollBoundaryDecider, scrolls on request, handles touch events and
 * supplies an animator listener built from a start value; both view getters must return non-null.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public interface TouchScrollContainer {
    void bindViews(RefreshKernel kernel, View header, View refreshContentView);

    void setScrollBoundaryDecider(ScrollBoundaryDecider scrollBoundaryDecider);

    ValueAnimator.AnimatorUpdateListener createOffsetAnimatorListener(int startValue);

    void setScrollEnabled(boolean enabled);

    @NonNull
    View getContentView();

    boolean canScroll();

    void scrollBy(int dy, int scrollX, int scrollY);

    boolean isAtEnd();

    @NonNull
    View getView();

    void handleTouchEvent(MotionEvent ev);
}
