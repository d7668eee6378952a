/*
 * Abstract GLTextureView subclass whose three constructors only forward to the matching superclass
 * constructors; its one change is overriding getRenderMode to return 1, leaving the rest to
 * GLTextureView and subclasses.
 */
package com.drasarex.sdk.view.texture;

import android.content.Context;
import android.util.AttributeSet;

public abstract class GLContinuousTextureView extends GLTextureView {
    public GLContinuousTextureView(Context context) {
        super(context);
    }

    public GLContinuousTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GLContinuousTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 1: continuous rendering
    @Override
    protected int getRenderMode() {
        return 1;
    }
}
