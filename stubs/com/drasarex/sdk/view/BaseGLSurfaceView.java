// Stand-in for the renamed AR/3D SDK's GL view base (com.drasarex.sdk.view.BaseGLSurfaceView): the
// platform GLSurfaceView.
package com.drasarex.sdk.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class BaseGLSurfaceView extends GLSurfaceView {
    public BaseGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
