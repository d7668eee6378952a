/*
 * Combines several animators into one, running each on the same particle and time in insertion
 * order, so a later one can overwrite what an earlier one set.
 */
package com.huawei.particular.animator;

import com.huawei.particular.Particle;

import java.util.ArrayList;
import java.util.List;

/**
 * 粒子组合动画效果
 */
public class ParticleAnimators implements IParticleAnimator {
    /**
     * 动画集合
     */
    public List animators = new ArrayList<>();

    @Override
    public void animate(Particle particle, long currentTime) {
        // The raw list is cast per element, so anything else put directly into the public field
        // throws ClassCastException here.
        for (Object animator : animators) {
            ((IParticleAnimator) animator).animate(particle, currentTime);
        }
    }

    public void addAnimator(IParticleAnimator animator) {
        if (animators == null) {
            animators = new ArrayList<>();
        }
        animators.add(animator);
    }
}
