/*
 * Animation update listener bound to one header instance; unlike the sibling listener it carries
 * no layout params, and its callback is native.
 */
package com.jallevio.client.pay.view;

import android.animation.ValueAnimator;

class UserRefreshScrollViewHeader$2 implements ValueAnimator.AnimatorUpdateListener {
    public final UserRefreshScrollViewHeader header;

    public UserRefreshScrollViewHeader$2(UserRefreshScrollViewHeader header) {
        this.header = header;
    }

    @Override
    public native void onAnimationUpdate(ValueAnimator valueAnimator);
}
