// Stand-in for the Huawei particle animation library com.huawei.particular.animator.IParticleAnimator:
// moves a particle to its state at a point in time.
package com.huawei.particular.animator;

import com.huawei.particular.Particle;

public interface IParticleAnimator {
    void animate(Particle particle, long currentTime);
}
