/*
 * Animation update listener holding the header and a layout-params object for its per-frame
 * callback; the callback is native, so what each frame changes is not visible in Java.
 */
package com.jallevio.client.pay.view;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class UserRefreshScrollViewHeader$1 implements ValueAnimator.AnimatorUpdateListener {
    public final UserRefreshScrollViewHeader header;
    public final ViewGroup.LayoutParams finalP;

    public UserRefreshScrollViewHeader$1(UserRefreshScrollViewHeader header, ViewGroup.LayoutParams finalP) {
        this.header = header;
        this.finalP = finalP;
    }

    @Override
    public native void onAnimationUpdate(ValueAnimator animation);
}
