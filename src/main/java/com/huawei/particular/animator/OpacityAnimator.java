/*
 * Fades a particle's alpha between two values over a fixed time window. The constructor
 * precomputes the window length. On each call, animate turns the current time into a 0 to 1
 * fraction, shapes it with the interpolator, and blends between the resolved start and end alpha.
 * A value of -1 for either end defers to the particle's own initial or target alpha.
 */
package com.huawei.particular.animator;

import android.view.animation.Interpolator;

import com.huawei.particular.Particle;

public class OpacityAnimator implements IParticleAnimator {
    /**
     * 透明度起始值
     */
    public final int startValue;

    /**
     * 透明度结束值
     */
    public final int endValue;

    /**
     * 动画结束时间点
     */
    public final long endTime;

    /**
     * 动画总时长
     */
    public final float duration;

    /**
     * 动画开始时间点
     */
    public final long startTime;

    /**
     * 动画插值器
     */
    public final Interpolator interpolator;

    /**
     * 透明度动画
     *
     * @param startValue  透明度起始值
     * @param endValue    透明度结束值
     * @param startTime   动画开始时间点
     * @param endTime     动画结束时间点
     * @param interpolator 动画插值器
     */
    public OpacityAnimator(int startValue, int endValue, long startTime, long endTime,
            Interpolator interpolator) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.startTime = startTime;
        this.endTime = endTime;
        // Stored as a float so the division in animate is not integer division. Equal start and
        // end times give 0, which animate treats as a no-op.
        this.duration = (float) (endTime - startTime);
        this.interpolator = interpolator;
    }

    @Override
    public void animate(Particle particle, long currentTime) {
        // Outside the window the alpha is left as it is. The zero-duration check prevents dividing
        // by zero.
        if (currentTime < startTime || currentTime > endTime || Float.compare(duration, 0) == 0) {
            return;
        }
        // For example, start 1000, end 2000 and current 1250 give 0.25.
        float amount = (float) (currentTime - startTime) / duration;
        float interpolatedValue = interpolator.getInterpolation(amount);

        // With start 255, end 0 and an interpolated value of 0.25, this is 255 - 63.75 = 191.25,
        // which the int cast truncates to 191.
        int current = (int) (resolveStartValue(particle) + getValueRange(particle) * interpolatedValue);
        particle.setAlpha(current);
    }

    /**
     * 动画终点
     *
     * @param p particle对象
     *
     * @return 动画终值
     */
    public final int resolveEndValue(Particle p) {
        return (endValue == -1) ? p.getTargetAlpha() : endValue;
    }

    /**
     * 动画起点
     *
     * @param p particle对象
     *
     * @return 动画起始值
     */
    public final int resolveStartValue(Particle p) {
        return (startValue == -1) ? p.getInitialAlpha() : startValue;
    }

    /**
     * 动画范围
     *
     * @param p particle对象
     *
     * @return 动画范围
     */
    public final int getValueRange(Particle p) {
        return resolveEndValue(p) - resolveStartValue(p);
    }
}
