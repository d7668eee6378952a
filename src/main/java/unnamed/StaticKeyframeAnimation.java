/*
 * Animation with no keyframes whose value always comes from the value callback, passing the
 * default value as both start and end along with the current progress.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.Collections;

/**
 * 该类主要是用于解决，对外关键帧无数据，内部需要关键帧读写使用
 */
public class StaticKeyframeAnimation<K, A> extends Animation2<K, A> {
    // 默认数据
    public final A defaultValue;

    public StaticKeyframeAnimation(ValueCallback2<A> valueCallback) {
        this(valueCallback, null);
    }

    public StaticKeyframeAnimation(ValueCallback2<A> valueCallback, @Nullable A defaultValue) {
        // An empty keyframe list means values never come from keyframe interpolation.
        super(Collections.<Keyframe2<K>>emptyList());
        setValueCallback(valueCallback);
        this.defaultValue = defaultValue;
    }

    @Override
    public float getEndProgress() {
        // With no keyframes, the full 0 to 1 range is the animation.
        return 1.0f;
    }

    @Override
    public A getCurrentValue() {
        // Both frame times are 0, and the same progress fills all three progress arguments.
        return valueCallback.getValueForFrame(0f, 0f, defaultValue, defaultValue, getProgress(), getProgress(), getProgress());
    }

    @Override
    public A getValue(Keyframe2<K> keyframe, float frame) {
        return getCurrentValue();
    }

    @Override
    public void setProgress(float progress) {
        // Progress is stored as given, without clamping.
        this.progress = progress;
    }

    @Override
    public void reset() {
        // 仅在已设置回调时重置
        if (valueCallback != null) {
            super.reset();
        }
    }
}
