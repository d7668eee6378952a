// Stand-in for the Huawei particle animation library com.huawei.particular.Particle: one particle's
// state (alpha with its initial and target values, scale) that the library's animators and properties
// set.
package com.huawei.particular;

public class Particle {
    private int initialAlpha = 255;

    private int targetAlpha = 255;

    private int alpha = 255;

    private float scaleX = 1f;

    private float scaleY = 1f;

    public int getInitialAlpha() {
        return initialAlpha;
    }

    public int getTargetAlpha() {
        return targetAlpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }
}
