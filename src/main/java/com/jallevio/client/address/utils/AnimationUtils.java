package com.jallevio.client.address.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * The slides of the area pickers' hot-city panel: down from above its top into place
 * (moveToViewBottom, showing it) and up out of place (moveToViewLocation, hiding it).
 */
public class AnimationUtils {
    private static final long DURATION = 300L;

    public static TranslateAnimation moveToViewBottom() {
        return slide(-1.0f, 0.0f);
    }

    public static TranslateAnimation moveToViewLocation() {
        return slide(0.0f, -1.0f);
    }

    private static TranslateAnimation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }
}
