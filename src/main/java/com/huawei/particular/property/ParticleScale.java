/*
 * Gives a particle one random scale, used for both width and height so its aspect ratio is kept.
 * The factor is drawn uniformly between minScale and maxScale.
 */
package com.huawei.particular.property;

import com.huawei.particular.Particle;
import com.huawei.particular.utils.RandomUtil;

/**
 * 粒子缩放因子
 */
public class ParticleScale implements IParticleProperty {
    /**
     * 最小缩放系数
     */
    public final float minScale;

    /**
     * 最大缩放系数
     */
    public final float maxScale;

    /**
     * 粒子缩放因子(将粒子的宽度和高度乘以一个因子)
     *
     * @param minScale 最小缩放系数
     * @param maxScale 最大缩放系数
     */
    public ParticleScale(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
    }

    @Override
    public void apply(Particle particle) {
        float scale = maxScale;
        // Equal bounds skip the random draw. Otherwise, for example, min 0.5, max 1.5 and
        // nextFloat 0.4 give 0.5 + 0.4 = 0.9.
        if (maxScale != minScale) {
            scale = minScale + RandomUtil.randomFloatUpTo(maxScale - minScale);
        }
        particle.setScaleX(scale);
        particle.setScaleY(scale);
    }
}
