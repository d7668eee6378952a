// Stand-in for GSYVideoPlayer's render surface holder (com.shuyu.gsyvideoplayer.render.GSYRenderView),
// under the short member name the app calls.
package com.shuyu.gsyvideoplayer.render;

import android.view.View;

public class GSYRenderView {
    private final View view;

    public GSYRenderView(View view) {
        this.view = view;
    }

    /** Lays the surface out again after a change of display scaling. */
    public void a() {
        view.requestLayout();
    }
}
