/*
 * Combines several property initialisers into one, applying each to the particle in insertion
 * order, so a later property can override an earlier one.
 */
package com.huawei.particular.property;

import com.huawei.particular.Particle;

import java.util.ArrayList;
import java.util.List;

/**
 * 粒子属性集合
 */
public class ParticleProperties implements IParticleProperty {
    /**
     * 属性集合
     */
    public List properties = new ArrayList<>();

    @Override
    public void apply(Particle particle) {
        // Elements are cast on use, so any non-IParticleProperty object placed directly into the
        // public list throws ClassCastException.
        for (Object particleProperty : properties) {
            ((IParticleProperty) particleProperty).apply(particle);
        }
    }

    public void addProperty(IParticleProperty property) {
        if (properties == null) {
            properties = new ArrayList<>();
        }
        properties.add(property);
    }
}
