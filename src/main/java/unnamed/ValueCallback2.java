/*
 * Supplies a value for an animated property at each frame. getValueForFrame fills the single
 * reused FrameInfo with the frame range, endpoint values and progress figures, then passes it to
 * getValue. The base getValue ignores the frame and returns the fixed value; subclasses can
 * override it to compute a value per frame.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

public class ValueCallback2<T> {

    @Nullable
    public BaseKeyframeAnimation<?, ?> animation;
    public final FrameInfo<T> frameInfo;

    @Nullable
    public T value;

    public ValueCallback2(@Nullable T t) {
        this.frameInfo = new FrameInfo<>();
        this.value = t;
    }

    @Nullable
    @RestrictTo({RestrictTo.Scope.LIBRARY})
    public final T getValueForFrame(float startFrame, float endFrame, T startValue, T endValue, float linearKeyframeProgress, float interpolatedProgress, float overallProgress) {
        return getValue(this.frameInfo.set(startFrame, endFrame, startValue, endValue, linearKeyframeProgress, interpolatedProgress, overallProgress));
    }

    @Nullable
    public T getValue(FrameInfo<T> frameInfo) {
        return this.value;
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY})
    public final void setAnimation(@Nullable BaseKeyframeAnimation<?, ?> animation) {
        this.animation = animation;
    }

    /**
     * With no argument, value is null, so the base getValue returns null.
     */
    public ValueCallback2() {
        this.frameInfo = new FrameInfo<>();
        this.value = null;
    }
}
