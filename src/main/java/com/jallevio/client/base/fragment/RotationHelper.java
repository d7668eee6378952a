/*
 * Starts a 3D rotation of a container view about its centre with an accelerating interpolator, and
 * keeps a DisplayNextView built from the same context and type.
 */
package com.jallevio.client.base.fragment;

import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.view3.Rotate3dAnimation;

/**
 * 翻牌动效
 *
 */
public class RotationHelper {
    public DisplayNextView displayNext;

    /**
     * 构造函数
     * @param context activity的上下文，用于跳转至activity首页
     * @param type
     *            视图切换类型，可以是活动页翻牌为首页，或者首页翻牌为活动页
     */
    public RotationHelper(Context context, int type) {
        displayNext = new DisplayNextView(context, type);
    }

    /**
     * 翻转外延视图，应用动画
     *
     * @param containerView 翻转的容器视图
     * @param start 翻转开始角度
     * @param end 翻转结束角度
     */
    public void applyRotation(ViewGroup containerView, float start, float end) {
        if (containerView == null) {
            return;
        }
        // The pivot is the view's midpoint, e.g. width 1080 and height 1920 give centerX 540 and
        // centerY 960; a view not yet laid out, with size 0, rotates about 0,0.
        int width = containerView.getWidth();
        int height = containerView.getHeight();
        float centerX = (float) width / 2;
        float centerY = (float) height / 2;
        LogMaker.Companion.info("applyLastRotation：centerX =" + centerX, "centerX");
        LogMaker.Companion.info("applyLastRotation：centerY =" + centerY, "centerY");
        Animation rotation;
        rotation = new Rotate3dAnimation(start, end, centerX, centerY, 310.0f, false);
        // With fill-after off, the view returns to its untransformed state when the animation
        // ends.
        rotation.setFillAfter(false);
        rotation.setInterpolator(new AccelerateInterpolator());
        containerView.startAnimation(rotation);
    }
}
