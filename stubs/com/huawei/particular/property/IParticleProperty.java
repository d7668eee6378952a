// Stand-in for the Huawei particle animation library com.huawei.particular.property.IParticleProperty:
// sets a particle's starting properties.
package com.huawei.particular.property;

import com.huawei.particular.Particle;

public interface IParticleProperty {
    void apply(Particle particle);
}
